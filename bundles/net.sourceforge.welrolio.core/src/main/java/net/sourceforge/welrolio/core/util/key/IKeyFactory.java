/*
 * Contract for producing Key objects, either picking the id itself or taking a given id.
 */
package net.sourceforge.welrolio.core.util.key;

public interface IKeyFactory {
    
    public Key generateKey();

	public Key generateKey(long id);

}
