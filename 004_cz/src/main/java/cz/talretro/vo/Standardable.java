/*
 * Boolean standard flag accessors plus its property-name constant.
 */
package cz.talretro.vo;

public interface Standardable {
	public static final String STANDARD = "standard";

	public boolean isStandard();

	public void setStandard(boolean standard);
}
