/*
 * Contract for objects carrying a source string, with its property-name constant.
 */
package cz.talretro.vo;

public interface Sourceable {

	public static final String SOURCE = "source";

	public String getSource();

	public void setSource(String source);
}
