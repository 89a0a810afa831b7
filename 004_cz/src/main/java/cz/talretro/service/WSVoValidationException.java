/*
 * A validation exception that carries the failing entity's Serializable identifier and entity name
 * in addition to the property name and message handled by WSValidationException.
 */
package cz.talretro.service;

import java.io.Serializable;

public class WSVoValidationException extends WSValidationException implements VoIdentifiableExpection {

  private final Serializable identifier;
  
  private final String entityName;
  
  
  /**
   * Both constructors forward the property name, message and optional cause to the superclass and
   * fix the two extra fields, which are stored without null checks.
   */
  public WSVoValidationException(Serializable identifier, String entityName, String propertyName, String message) {
    super(propertyName, message);
    this.identifier = identifier;
    this.entityName = entityName;
  }
  


  public WSVoValidationException(Serializable identifier, String entityName, String propertyName, String message, Throwable cause) {
    super(propertyName, message, cause);
    this.identifier = identifier;
    this.entityName = entityName;
  }
  
  public String getEntityName() {
    return entityName;
  }



  @Override
  public Serializable getIdentifier() {
    return identifier;
  }

}
