/*
 * Supplies a new Date holding the moment of each create call.
 */
package net.sourceforge.welrolio.core.util.factory;

import java.util.Date;

public class CurrentDateFactory implements IFactory<Date> {

    public Date create() {
        return new Date();
    }
  
}
