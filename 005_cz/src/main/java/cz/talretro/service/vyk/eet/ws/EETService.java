/*
 * JAX-WS client for the EETServiceSOAP endpoint: the no-argument constructor uses a WSDL found
 * once on the classpath by a static initializer, and the getEETServiceSOAP methods return a typed
 * EET port proxy, optionally configured with WebServiceFeature instances. The other constructors
 * let callers supply their own WSDL URL and service name.
 */
package cz.talretro.service.vyk.eet.ws;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "EETService", targetNamespace = "http://fs.mfcr.cz/eet/schema/v3", wsdlLocation = "file:/home/user/Downloads/EETServiceSOAP.wsdl")
public class EETService extends Service {

    private final static URL EETSERVICE_WSDL_LOCATION;
    private final static WebServiceException EETSERVICE_EXCEPTION;
    private final static QName EETSERVICE_QNAME = new QName("http://fs.mfcr.cz/eet/schema/v3", "EETService");

    /**
     * Resolved on the classpath, not at the file URL in the annotation; the leading slash makes
     * the lookup absolute rather than relative to this package.
     */
    private static final String WSDL_RESOURCE_LOCATION = "/resources/ws/eet/EETServiceSOAP.wsdl";

    static {
        URL url = EETService.class.getResource(WSDL_RESOURCE_LOCATION);
        WebServiceException e = null;
        // A missing resource is not thrown here, which would fail class loading; the exception is
        // stored and thrown only when the default constructor asks for the URL.
        if (url == null) {
            e = new WebServiceException("WSDL not found at "+ WSDL_RESOURCE_LOCATION);
        }
        EETSERVICE_WSDL_LOCATION = url;
        EETSERVICE_EXCEPTION = e;
    }

    public EETService() {
        super(__getWsdlLocation(), EETSERVICE_QNAME);
    }

    /**
     * These constructors skip the bundled-resource check, so they still work when the resource is
     * absent.
     */
    public EETService(URL wsdlLocation) {
        super(wsdlLocation, EETSERVICE_QNAME);
    }

    public EETService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * 
     * @return
     *     returns EET
     */
    @WebEndpoint(name = "EETServiceSOAP")
    public EET getEETServiceSOAP() {
        // The port QName must match a port in the WSDL, otherwise getPort throws a
        // WebServiceException.
        return super.getPort(new QName("http://fs.mfcr.cz/eet/schema/v3", "EETServiceSOAP"), EET.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns EET
     */
    @WebEndpoint(name = "EETServiceSOAP")
    public EET getEETServiceSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://fs.mfcr.cz/eet/schema/v3", "EETServiceSOAP"), EET.class, features);
    }

    /**
     * Returns the cached URL, or rethrows the same stored exception instance on every call.
     */
    private static URL __getWsdlLocation() {
        if (EETSERVICE_EXCEPTION!= null) {
            throw EETSERVICE_EXCEPTION;
        }
        return EETSERVICE_WSDL_LOCATION;
    }

}
