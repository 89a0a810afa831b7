package cz.talretro.service.vyk.eet.ws.generated;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * JAXB reads this registry for the two element declarations below. The plain create methods only
 * call no-argument constructors.
 */
@XmlRegistry
public class ObjectFactory {
	
	private final static QName _Trzba_QNAME = new QName("http://fs.gov.cz/eet/schema/v4", "Trzba");
    private final static QName _Odpoved_QNAME = new QName("http://fs.gov.cz/eet/schema/v4", "Odpoved");
	
	/**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: cz.talretro.service.vyk.eet.ws.generated
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TrzbaType }
     * 
     */
    public TrzbaType createTrzbaType() {
        return new TrzbaType();
    }

    /**
     * Create an instance of {@link OdpovedType }
     * 
     */
    public OdpovedType createOdpovedType() {
        return new OdpovedType();
    }

    /**
     * Create an instance of {@link OdpovedPotvrzeniType }
     * 
     */
    public OdpovedPotvrzeniType createOdpovedPotvrzeniType() {
        return new OdpovedPotvrzeniType();
    }

    /**
     * Create an instance of {@link TrzbaDataType }
     * 
     */
    public TrzbaDataType createTrzbaDataType() {
        return new TrzbaDataType();
    }

    /**
     * Create an instance of {@link OdpovedChybaType }
     * 
     */
    public OdpovedChybaType createOdpovedChybaType() {
        return new OdpovedChybaType();
    }

    /**
     * Create an instance of {@link TrzbaHlavickaType }
     * 
     */
    public TrzbaHlavickaType createTrzbaHlavickaType() {
        return new TrzbaHlavickaType();
    }

    /**
     * Create an instance of {@link OdpovedHlavickaType }
     * 
     */
    public OdpovedHlavickaType createOdpovedHlavickaType() {
        return new OdpovedHlavickaType();
    }

    /**
     * Create an instance of {@link OdpovedVarovaniType }
     * 
     */
    public OdpovedVarovaniType createOdpovedVarovaniType() {
        return new OdpovedVarovaniType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TrzbaType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://fs.gov.cz/eet/schema/v4", name = "Trzba")
    public JAXBElement<TrzbaType> createTrzba(TrzbaType value) {
        // A null scope makes this a global element declaration. Wrap a TrzbaType here when
        // marshalling it on its own as a document root.
        return new JAXBElement<TrzbaType>(_Trzba_QNAME, TrzbaType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link OdpovedType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://fs.gov.cz/eet/schema/v4", name = "Odpoved")
    public JAXBElement<OdpovedType> createOdpoved(OdpovedType value) {
        // Same global scope for the response element. The value passed in may be null.
        return new JAXBElement<OdpovedType>(_Odpoved_QNAME, OdpovedType.class, null, value);
    }
	
}
