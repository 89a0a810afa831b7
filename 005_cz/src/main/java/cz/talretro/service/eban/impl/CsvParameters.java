package cz.talretro.service.eban.impl;

import java.text.NumberFormat;

/**
 * Trida reprezentuje parametry pouzitelne pro generovani CSV souboru.
 * 
 */
class CsvParameters {

  /**
   * Package-private fields, so classes in this package may set them without the setters.
   */
  String dateFormat;
  NumberFormat[] numberFormats;

  /**
   * @return the dateFormat
   */
  public String getDateFormat() {
    return dateFormat;
  }

  /**
   * @param dateFormat the dateFormat to set
   */
  public void setDateFormat(String dateFormat) {
    this.dateFormat = dateFormat;
  }

  /**
   * @return the numberFormats
   */
  public NumberFormat[] getNumberFormats() {
    return numberFormats;
  }

  /**
   * @param numberFormats the numberFormats to set
   */
  public void setNumberFormats(NumberFormat[] numberFormats) {
    // Stores the array as given; later changes to it are seen here.
    this.numberFormats = numberFormats;
  }

}
