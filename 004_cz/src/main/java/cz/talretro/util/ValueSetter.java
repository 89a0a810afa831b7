package cz.talretro.util;

/**
 * Generic value setter callback.
 * 
 */
public interface ValueSetter<T> {
	
	/**
	 * Receives a value; counterpart of ValueGetter.
	 */
	void setValue(T value);
}
