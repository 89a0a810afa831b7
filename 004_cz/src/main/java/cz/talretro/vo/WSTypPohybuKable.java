package cz.talretro.vo;

/**
 * Kanonicke ID typu pohybu
 *
 */
public interface WSTypPohybuKable {

	/**
	 * Read-only here: this interface declares no setter.
	 */
	String getTypPohybuK();

}
