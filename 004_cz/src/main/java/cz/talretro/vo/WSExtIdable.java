/*
 * Two string properties, extId and tabulka, with accessors and matching property-name constants.
 */
package cz.talretro.vo;

public interface WSExtIdable {
  public static final String EXT_ID = "extId";
  public static final String TABULKA = "tabulka";

  public String getExtId();

  public void setExtId(String extId);

  public String getTabulka();

  public void setTabulka(String tabulka);
}
