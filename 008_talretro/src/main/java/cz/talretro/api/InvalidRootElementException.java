/*
 * Business exception naming the root element that was rejected; the name follows "Invalid root
 * element: " in the message and is also available from getElementName.
 */
package cz.talretro.api;

import cz.talretro.service.WSBusinessException;

public class InvalidRootElementException extends WSBusinessException {

  private static final long serialVersionUID = 1L;

  private final String elementName;

  public InvalidRootElementException(String elementName) {
    super("Invalid root element: " + elementName);
    this.elementName = elementName;
  }

  public String getElementName() {
    return this.elementName;
  }
}
