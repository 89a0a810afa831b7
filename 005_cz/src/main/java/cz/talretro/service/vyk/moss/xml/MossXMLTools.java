/*
 * Serializes already-built VAT return objects to XML with JAXB, using one method per schema. The
 * Czech method marshals a Pisemnost with the main generated ObjectFactory, and the Slovak method
 * marshals a JAXBElement of ZMOSSSWEBVATRETURN with the sk ObjectFactory. Both write straight into
 * the caller's stream and neither closes it, so the caller owns the stream. The methods share no
 * state and can be called in any order.
 */
package cz.talretro.service.vyk.moss.xml;

import cz.talretro.service.vyk.moss.generated.ObjectFactory;
import cz.talretro.service.vyk.moss.generated.Pisemnost;
import cz.talretro.service.vyk.moss.generated.sk.ZMOSSSWEBVATRETURN;

import java.io.OutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MossXMLTools {

    private static final Logger LOG = LoggerFactory.getLogger(MossXMLTools.class);
    
    /**
     * A new JAXBContext is built from ObjectFactory on every call. A JAXBException is logged and
     * rethrown wrapped in an IllegalStateException, so the caller sees that marshalling failed.
     */
    public void pripravXmlCz(Pisemnost pisemnost, OutputStream os) {
        JAXBContext c;
        try {
            c = JAXBContext.newInstance(ObjectFactory.class);
            Marshaller m = c.createMarshaller();
            // The marshaller keeps its default properties, so by JAXB defaults the output is
            // unformatted and UTF-8 encoded.
            m.marshal(pisemnost, os);
        } catch (JAXBException e) {
            LOG.error(e.getMessage(), e);
            throw new IllegalStateException(e);
        }
    }

    /**
     * Follows the same steps as pripravXmlCz, but the context comes from the sk ObjectFactory and
     * the root arrives already wrapped in a JAXBElement.
     */
    public void pripravXmlSk(JAXBElement<ZMOSSSWEBVATRETURN> zmossswebvatreturn, OutputStream os) {
        try {
            JAXBContext c = JAXBContext.newInstance(cz.talretro.service.vyk.moss.generated.sk.ObjectFactory.class);
            Marshaller m = c.createMarshaller();
            m.marshal(zmossswebvatreturn, os);
        } catch (JAXBException e) {
            LOG.error(e.getMessage(), e);
            throw new IllegalStateException(e);
        }
    }
}
