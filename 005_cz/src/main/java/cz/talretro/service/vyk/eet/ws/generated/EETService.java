/*
 * Builds the JAX-WS client that hands out EET port proxies. A static initializer looks up the
 * bundled WSDL on the classpath once and keeps either its URL or a deferred exception. The
 * no-argument constructor throws that exception or passes the URL to Service, while the other
 * constructors use a URL the caller supplies.
 */
package cz.talretro.service.vyk.eet.ws.generated;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "EETService", 
                  wsdlLocation = "file:/home/jdoe/Downloads/EETServiceSOAP.wsdl",
                  targetNamespace = "http://fs.gov.cz/eet/schema/v4") 
public class EETService extends Service {
	
	/**
	 * The leading slash resolves this from the classpath root; the default constructor uses this
	 * path, not the wsdlLocation in the annotation above.
	 */
	private static final String WSDL_RESOURCE_LOCATION = "/resources/ws/eet/EETServiceSOAP.wsdl";

    private final static URL EETSERVICE_WSDL_LOCATION;

    private final static WebServiceException EETSERVICE_EXCEPTION;
    private final static QName EETSERVICE_QNAME = new QName("http://fs.gov.cz/eet/schema/v4", "EETService");

    static {
        URL url = EETService.class.getResource(WSDL_RESOURCE_LOCATION);
        WebServiceException e = null;
        // A missing resource does not fail class loading; the exception is stored and thrown only
        // when the no-argument constructor runs.
        if (url == null) {
            e = new WebServiceException("WSDL not found at " + WSDL_RESOURCE_LOCATION);
        }
        EETSERVICE_WSDL_LOCATION = url;
        EETSERVICE_EXCEPTION = e;
    }

    public EETService() {
        super(__getWsdlLocation(), EETSERVICE_QNAME);
    }

    /**
     * Skips the classpath lookup, so this works even when the bundled WSDL is absent.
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
        // The port QName has to name a port of this service in the loaded WSDL.
        return super.getPort(new QName("http://fs.gov.cz/eet/schema/v4", "EETServiceSOAP"), EET.class);
    }

    /**
     *
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns EET
     */
    @WebEndpoint(name = "EETServiceSOAP")
    public EET getEETServiceSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://fs.gov.cz/eet/schema/v4", "EETServiceSOAP"), EET.class, features);
    }

    private static URL __getWsdlLocation() {
        if (EETSERVICE_EXCEPTION != null) {
            throw EETSERVICE_EXCEPTION;
        }
        return EETSERVICE_WSDL_LOCATION;
    }

}
