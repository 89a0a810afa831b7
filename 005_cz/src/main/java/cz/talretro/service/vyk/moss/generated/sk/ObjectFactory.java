/*
 * Lets a JAXBContext for the sk package create each of the four element classes. It also wraps the
 * top-level type in a JAXBElement carrying the root element name, because that type has no
 * root-element annotation of its own.
 */
package cz.talretro.service.vyk.moss.generated.sk;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Root element name, whose namespace matches the one that package-info declares for this
     * package.
     */
    private static final QName _ZMOSSSWEBVATRETURN_QNAME = new QName("https://ekr.financnasprava.sk/Formulare/mossVatreturn", "ZMOSS_S_WEB_VATRETURN");

    public ObjectFactory() {
    }

    public ZMOSSSWEBVATRETURN createZMOSSSWEBVATRETURN() {
        return new ZMOSSSWEBVATRETURN();
    }

    public ZVATSWDMSID createZVATSWDMSID() {
        return new ZVATSWDMSID();
    }

    public ZVATSWDHEADER createZVATSWDHEADER() {
        return new ZVATSWDHEADER();
    }

    public ZVATTMSID createZVATTMSID() {
        return new ZVATTMSID();
    }

    /**
     * Wraps a value for marshalling as the document root; the null scope declares it a global
     * element, so marshalling the bare object without this wrapper has no root name to use.
     */
    @XmlElementDecl(namespace = "https://ekr.financnasprava.sk/Formulare/mossVatreturn", name = "ZMOSS_S_WEB_VATRETURN")
    public JAXBElement<ZMOSSSWEBVATRETURN> createZMOSSSWEBVATRETURN(ZMOSSSWEBVATRETURN value) {
        return new JAXBElement<>(_ZMOSSSWEBVATRETURN_QNAME, ZMOSSSWEBVATRETURN.class, null, value);
    }

}
