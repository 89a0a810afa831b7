/*
 * Declares the SOAP port contract: a single operation that sends a TrzbaType request and receives
 * an OdpovedType reply, both in the v4 schema namespace.
 */
package cz.talretro.service.vyk.eet.ws.generated;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://fs.gov.cz/eet/schema/v4", name = "EET")
@XmlSeeAlso({ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface EET {

    // With the bare parameter style, the TrzbaType itself is the Trzba body element and the reply
    // is the Odpoved element, with no wrapper.
    @WebMethod(operationName = "OdeslaniTrzby", action = "http://fs.gov.cz/eet/OdeslaniTrzby")
    @WebResult(name = "Odpoved", targetNamespace = "http://fs.gov.cz/eet/schema/v4", partName = "parameters")
    public OdpovedType odeslaniTrzby(
            @WebParam(partName = "parameters", name = "Trzba", targetNamespace = "http://fs.gov.cz/eet/schema/v4")
            TrzbaType parameters
    );
}
