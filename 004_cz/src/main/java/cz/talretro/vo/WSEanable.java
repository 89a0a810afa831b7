/*
 * String eanKod property accessors plus its EAN_KOD property-name constant.
 */
package cz.talretro.vo;

public interface WSEanable {

  public static final String EAN_KOD = "eanKod";

  public String getEanKod();

  public void setEanKod(String eanKod);

}
