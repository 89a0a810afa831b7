/*
 * Exposes an int cisRad that can be both read and set.
 */
package cz.talretro.vo;

public interface WSOrderable {

	int   getCisRad();
	void  setCisRad(int cisRad);

}
