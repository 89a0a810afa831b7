/*
 * String klic property accessors with its KLIC property-name constant.
 */
package cz.talretro.vo;

public interface WSKlicable {

    public static final String KLIC = "klic";

    public String getKlic();

    public void setKlic(String klic);

}
