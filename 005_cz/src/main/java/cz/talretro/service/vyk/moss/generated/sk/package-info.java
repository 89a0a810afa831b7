/**
 * Puts every element in this package, including local elements, in one namespace.
 */
@XmlSchema(namespace = "https://ekr.financnasprava.sk/Formulare/mossVatreturn", elementFormDefault = XmlNsForm.QUALIFIED)
package cz.talretro.service.vyk.moss.generated.sk;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
