package net.sourceforge.welrolio.core.internal.space;

/**
 * Register types and their {@link ISpaceTypeConfiguration} in this space. Each
 * space type must be registered beforehand.
 * 
 */
public interface ISpaceTypeRegistry {

	/**
	 * Registeres an {@link ISpaceTypeConfiguration} representing a type and its
	 * specific behavior (see {@link ISpaceTypeConfiguration}.
	 * <p>
	 * The configuration already offers an {@link IType} representing the type.
	 * </p>
	 * 
	 * @param <T>
	 *            Type of the backing object.
	 * @param configuration
	 *            {@link ISpaceTypeConfiguration} for the type
	 */
	public <T> void register(ISpaceTypeConfiguration<T> configuration);
}
