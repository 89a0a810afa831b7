/*
 * Contract for a double mnozMj value with its property-name constant.
 */
package cz.talretro.vo;

public interface MnozMjable {

	public static final String MNOZ_MJ = "mnozMj";

	public double getMnozMj();

	public void setMnozMj(double mnozMj);
}
