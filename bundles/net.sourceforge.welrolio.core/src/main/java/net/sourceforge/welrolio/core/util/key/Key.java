package net.sourceforge.welrolio.core.util.key;

/**
 * A Key serves as identifying object in formation to entities. A key
 * consists of a typename, specifying what object type this key points
 * to and a id number, specifying which instance of the type this key
 * points to.
 */
public final class Key  {
    
	public static final long MINIMUM_ID = 0L;

	public static final long NULL_ID = -1L;

    /**
     * NULL_ID yields the null key and any other negative id throws. Zero and above give a normal
     * key.
     */
    public static Key createKey(String type, long id) {
    	if(id==NULL_ID) {
    		return createNullKey(type);
    	} else if(id<MINIMUM_ID){
    		throw new IllegalArgumentException("id must be greater 0");
    	} else {
        	return new Key(type,id);
    	}
    }
    
	public static Key createNullKey(String type) {
		return new Key(type,NULL_ID);
	}    
    

    private final String type;
    private final long id;

    private Key(String type, long id) {
        if(type==null) {
        	throw new IllegalArgumentException("type must not be null");
        }
    	this.type=type;
        this.id=id;
    }

    public boolean equals(Object obj) {
        if(!(obj instanceof Key)) {
            return false;
        } else {
            Key other=(Key)obj;
            if(other.id != id) {
                return false;
            }
            if(!other.type.equals(type)) {
               return false; 
            }
            return true;
        }
    }
    
    public long getID() {
        return this.id;
    }
    
    public String getType() {
        return this.type;
    }

    public int hashCode() {
        // The long sum is cast to int before multiplying. For example, id 0 gives 2 times the type
        // hash, and NULL_ID gives the plain type hash.
        return (int)(id + 2) * type.hashCode();
    }

	public String toString() {
		return type + ":" + id;
	}

	/**
	 * Checks only the id, so null keys of every type count as null.
	 */
	public static boolean isNull(Key key) {
		if(key.id==NULL_ID) {
			return true;
		} else {
			return false;
		}
	}
}
