/*
 * Business exception for a rejected user type value. It keeps the value in both the message and a
 * getter, along with a systemType flag that the thrower sets.
 */
package cz.talretro.api;

import cz.talretro.service.WSBusinessException;

public class InvalidUserTypeException extends WSBusinessException {

  private static final long serialVersionUID = 1L;

  private final String value;
  private final boolean systemType;

  public InvalidUserTypeException(String value, boolean systemType) {
    super("Invalid user type: " + value);
    this.value = value;
    this.systemType = systemType;
  }

  public String getValue() {
    return this.value;
  }

  public boolean isSystemType() {
    return this.systemType;
  }
}
