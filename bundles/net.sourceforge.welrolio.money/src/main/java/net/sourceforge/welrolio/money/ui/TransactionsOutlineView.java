/*
 * Shows, in a single-selection tree, each year that has at least one transaction. The tree's
 * content comes from a TransactionsOutlineTableContentProvider over the core space. Selecting a
 * year walks every view reference of the active page and calls setYear on each view that
 * implements IYearSetable. This is how TransactionsView learns which year to filter on.
 */
package net.sourceforge.welrolio.money.ui;

import net.sourceforge.welrolio.core.CoreFacade;
import net.sourceforge.welrolio.core.space.ISpace;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.part.ViewPart;

/**
 * Shows the years with transactions in a tree.
 * If the user selects a year, all open {@link IYearSetable} views are set to this year.
 *
 */
public class TransactionsOutlineView extends ViewPart {
	public static final String ID = "net.sourceforge.welrolio.money.ui.SmartView";
	private TreeViewer viewer;

	/**
	 * Labels are each element's toString, which for the Integer years is the year number.
	 */
	private final class TabelLabelProvider extends LabelProvider {

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			return element.toString();
		}
	}

	public void createPartControl(Composite parent) {
		Composite top = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		top.setLayout(layout);
		Tree tree = new Tree(top, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		tree.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL));

		viewer = new TreeViewer(tree);
		// The same space feeds the content provider's constructor and is set as the viewer input.
		ISpace space = CoreFacade.getSpace();
		
		viewer.setLabelProvider(new TabelLabelProvider());
		viewer.setContentProvider(new TransactionsOutlineTableContentProvider(space));
		viewer.setInput(space);
		getSite().setSelectionProvider(viewer);

		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				// The content provider only supplies Integer years, so the cast holds; the first
				// element is null when the selection is cleared, and then nothing is done.
				Integer year = (Integer) selection.getFirstElement();
				if (year == null) {
					return;
				}
				IWorkbenchPage page = Workbench.getInstance().getActiveWorkbenchWindow().getActivePage();
				IViewReference[] views = page.getViewReferences();
				for (int i = 0; i < views.length; i++) {
					// getPart(true) restores views that have not been created yet, so views that
					// are not yet shown also receive the year.
					IWorkbenchPart viewPart = views[i].getPart(true);
					if (viewPart instanceof IYearSetable) {
						IYearSetable view = (IYearSetable) viewPart;
						// The Integer is unboxed to the int that setYear takes.
						view.setYear(year);
					}
				}
			}
			
		});
	}
	
	public TreeViewer getViewer() {
		return viewer;
	}

	public void setFocus() {
		viewer.getTree().setFocus();
	}
}
