/*
 * Holds four values set once in the constructor: a VO class, a property name, a second VO class
 * and an alias; only getters expose them, and nulls are not checked.
 */
package cz.talretro.vo;

public class WSFkProperty {

  private Class voClass;

  private String propertyName;

  private Class fkVoClass;

  private String fkAlias;

  public WSFkProperty(Class voClass, String propertyName, Class fkVoClass, String fkAlias) {
    this.voClass = voClass;
    this.propertyName = propertyName;
    this.fkVoClass = fkVoClass;
    this.fkAlias = fkAlias;
  }

  public Class getVoClass() {
    return voClass;
  }

  public String getPropertyName() {
    return propertyName;
  }

  public Class getFkVoClass() {
    return fkVoClass;
  }

  public String getFkAlias() {
    return fkAlias;
  }
}
