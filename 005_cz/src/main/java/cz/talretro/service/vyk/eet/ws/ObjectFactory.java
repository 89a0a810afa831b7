package cz.talretro.service.vyk.eet.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the cz.talretro.service.vyk.eet.ws package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Both root element names live in the service namespace. They must match the schema's global
     * elements exactly, or unmarshalling will not recognise the document.
     */
    private final static QName _Trzba_QNAME = new QName("http://fs.mfcr.cz/eet/schema/v3", "Trzba");
    private final static QName _Odpoved_QNAME = new QName("http://fs.mfcr.cz/eet/schema/v3", "Odpoved");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: cz.talretro.service.vyk.eet.ws
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TrzbaType }
     * 
     */
    public TrzbaType createTrzbaType() {
        // Each create method returns an empty instance. Required fields stay null, or 0 for
        // primitives, until the caller sets them.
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
     * Create an instance of {@link BkpElementType }
     * 
     */
    public BkpElementType createBkpElementType() {
        return new BkpElementType();
    }

    /**
     * Create an instance of {@link TrzbaKontrolniKodyType }
     * 
     */
    public TrzbaKontrolniKodyType createTrzbaKontrolniKodyType() {
        return new TrzbaKontrolniKodyType();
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
     * Create an instance of {@link PkpElementType }
     * 
     */
    public PkpElementType createPkpElementType() {
        return new PkpElementType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TrzbaType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://fs.mfcr.cz/eet/schema/v3", name = "Trzba")
    public JAXBElement<TrzbaType> createTrzba(TrzbaType value) {
        // Wraps the value as a root Trzba element. A null scope makes JAXBElement treat it as a
        // global declaration.
        return new JAXBElement<TrzbaType>(_Trzba_QNAME, TrzbaType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link OdpovedType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://fs.mfcr.cz/eet/schema/v3", name = "Odpoved")
    public JAXBElement<OdpovedType> createOdpoved(OdpovedType value) {
        // Odpoved is handled as a root element. Unmarshalling it yields a
        // JAXBElement<OdpovedType>, so callers read the payload through getValue().
        return new JAXBElement<OdpovedType>(_Odpoved_QNAME, OdpovedType.class, null, value);
    }

}
