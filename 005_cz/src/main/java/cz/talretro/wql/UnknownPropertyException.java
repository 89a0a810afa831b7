/*
 * Business exception signalling that a named property does not exist, keeping that name so callers
 * can read it through getPropertyName.
 */
package cz.talretro.wql;

import cz.talretro.service.WSBusinessException;

public final class UnknownPropertyException extends WSBusinessException {
  private final String propertyName;

  public UnknownPropertyException(String propertyName) {
    super("Vlastnost '" + propertyName + "' neexistuje");
    this.propertyName = propertyName;
  }

  public String getPropertyName() {
    return propertyName;
  }
}
