/*
 * Carries the values of one stored filter: its id, code, name, owning business-logic key, text
 * form, composed WSFilters.WSFilter and three flags. Each string constant matches the property
 * name of a getter and setter pair, so code that addresses properties by name can use the
 * constants. saveColumns is the only property without a constant.
 */
package cz.talretro.config.query;

import cz.talretro.dao.query.WSFilters;

/**
 * Predanavani hodnot objektu pro tabulku FILT.
 */
public class WSUserFilterSetting {
  /** ID */
  public static final String ID = "id";
  /** Kod */
  public static final String KOD = "kod";
  /** Nazev */
  public static final String NAZEV = "nazev";
  /** Kod BL */
  public static final String BEAN_KEY = "beanKey";
  /** Textova podoba filtru */
  public static final String OBSAH_FILTRU = "obsahFiltru";
  /** Skladany filtr */
  public static final String FILTER = "filter";
  /** Soukromy */
  public static final String PRIVATNI = "privatni";
  /** Navrhar */
  public static final String NAVRHAR = "navrhar";

  /**
   * Starts at -1 rather than Java's default 0 and keeps that value until setId is called.
   */
  private int id = -1;
  private String kod;
  private String nazev;
  private String beanKey;
  /**
   * The text form and the composed filter are kept separately, and nothing here keeps them in
   * step: setting one leaves the other unchanged.
   */
  private String obsahFiltru;
  private WSFilters.WSFilter filter;
  private boolean privatni;
  private boolean navrhar;
  private boolean saveColumns;
  
  @Override
  public String toString() {
    // Shows the filter by its name, so this returns null while nazev is unset.
    return nazev;
  }
  
  public int getId() {
    return id;
  }
  public void setId(int id) {
    this.id = id;
  }
  public String getKod() {
    return kod;
  }
  public void setKod(String kod) {
    this.kod = kod;
  }
  public String getNazev() {
    return nazev;
  }
  public void setNazev(String nazev) {
    this.nazev = nazev;
  }
  public String getBeanKey() {
    return beanKey;
  }
  public void setBeanKey(String beanKey) {
    this.beanKey = beanKey;
  }
  public String getObsahFiltru() {
    return obsahFiltru;
  }
  public void setObsahFiltru(String obsahFiltru) {
    this.obsahFiltru = obsahFiltru;
  }
  public WSFilters.WSFilter getFilter() {
    return filter;
  }
  public void setFilter(WSFilters.WSFilter filter) {
    this.filter = filter;
  }
  public boolean isPrivatni() {
    return privatni;
  }
  public void setPrivatni(boolean privatni) {
    this.privatni = privatni;
  }
  public boolean isNavrhar() {
    return navrhar;
  }
  public void setNavrhar(boolean navrhar) {
    this.navrhar = navrhar;
  }

  public boolean isSaveColumns() {
    return saveColumns;
  }

  public void setSaveColumns(boolean saveColumns) {
    this.saveColumns = saveColumns;
  }

}
