/*
 * Converts XML date-times for JAXB so that outgoing values are written to whole seconds with a
 * zone offset, while incoming text is parsed unchanged.
 */
package cz.talretro.service.vyk.eet;

import java.text.SimpleDateFormat;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class NoMillisXmlGregorianCalendarAdapter extends XmlAdapter<String, XMLGregorianCalendar> {

    @Override
    public String marshal(XMLGregorianCalendar v) throws Exception {
        // an optional time left out (dat_prij, dat_odmit) stays out
        if (v == null) {
            return null;
        }

        // The pattern drops milliseconds and writes the offset as "+01:00", or "Z" for UTC, in the
        // JVM default zone; a new formatter is made for each call because SimpleDateFormat is not
        // thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"); //$NON-NLS-1$
        return dateFormat.format(v.toGregorianCalendar().getTime());
    }

    @Override
    public XMLGregorianCalendar unmarshal(String v) throws Exception {
        // tohle ulozi tak jak se dodal
        DatatypeFactory dataTypeFactory = DatatypeFactory.newInstance();
        return dataTypeFactory.newXMLGregorianCalendar(v);
    }

}
