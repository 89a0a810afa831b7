/*
 * String ic property with accessors and its IC property-name constant.
 */
package cz.talretro.vo;

public interface WSINable {

    public static final String IC = "ic";

    public String getIc();

    public void setIc(String ic);

}
