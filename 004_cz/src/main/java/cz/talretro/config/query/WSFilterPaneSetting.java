/*
 * Holds the settings of one form filter pane as a mutable bean: the property it filters on, the
 * filter type and up to two operands, set and read through plain accessors.
 */
package cz.talretro.config.query;

import cz.talretro.dao.query.WSQueryConstants;

/**
 * Nastaveni jednoho filtru (panelu) formulare: vlastnost, typ filtru a jeho operandy.
 */
public class WSFilterPaneSetting {

  private String propertyName;
  private WSQueryConstants.FilterType filterType;
  /**
   * Operands are kept as Object; how many of them apply and of what type is left to the code that
   * reads filterType.
   */
  private Object value1;
  private Object value2;

  public String getPropertyName() {
    return propertyName;
  }

  public void setPropertyName(String propertyName) {
    this.propertyName = propertyName;
  }

  public WSQueryConstants.FilterType getFilterType() {
    return filterType;
  }

  public void setFilterType(WSQueryConstants.FilterType filterType) {
    this.filterType = filterType;
  }

  public Object getValue1() {
    return value1;
  }

  public void setValue1(Object value1) {
    this.value1 = value1;
  }

  public Object getValue2() {
    return value2;
  }

  public void setValue2(Object value2) {
    this.value2 = value2;
  }
}
