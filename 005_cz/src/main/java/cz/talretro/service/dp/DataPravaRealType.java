/*
 * Describes one property of a form's value object that a data right maps to. It holds the form id,
 * the property name, an optional module and a null-allowed flag. When no module is given, the
 * module comes from the form info looked up by id in WSFormInfoSettings. The value-object class is
 * loaded by name from that form info.
 */
package cz.talretro.service.dp;

import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;

public class DataPravaRealType {

  private int formId;

  private String property;

  private String modul;

  private boolean allowNull;

  /**
   * Nulls are allowed unless stated otherwise.
   */
  public DataPravaRealType(int formId, String property) {
    this(formId, property, true);
  }

  public DataPravaRealType(int formId, String property, boolean allowNull) {
    this.formId = formId;
    this.property = property;
    this.allowNull = allowNull;
  }

  /**
   * The module comes before the property here, unlike the boolean constructor above.
   */
  public DataPravaRealType(int formId, String modul, String property) {
    this(formId, modul, property, true);
  }

  public DataPravaRealType(int formId, String modul, String property,
      boolean allowNull) {
    // Only the four-argument path sets modul; otherwise it stays null and getModul falls back to
    // the form info.
    this(formId, property, allowNull);
    this.modul = modul;
  }

  public Integer getFormId() {
    return formId;
  }

  public WSFormInfo getFormInfo() {
    return WSFormInfoSettings.getFormInfo(formId);
  }

  public String getModul() {
    if (modul != null) {
      return modul;
    }
    WSFormInfo fi = getFormInfo();
    return fi.getModul();
  }

  public Class getVoClass() {
    try {
      WSFormInfo fi = getFormInfo();
      Class voClass = Class.forName(fi.getVoClassName());
      return voClass;
    } catch (ClassNotFoundException ex) {
      // An unknown class name becomes an unchecked exception carrying the form id.
      throw new RuntimeException("VoClass for formId=" + formId + " not found.", ex);
    }
  }

  public String getPropertyName() {
    return property;
  }

  public boolean isAllowNull() {
    return allowNull;
  }

}
