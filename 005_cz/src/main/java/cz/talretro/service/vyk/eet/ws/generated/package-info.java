/**
 * QUALIFIED puts every local element in the EET namespace. Both adapters apply to every class in
 * this package.
 */
@XmlSchema(namespace = "http://fs.gov.cz/eet/schema/v4", elementFormDefault = XmlNsForm.QUALIFIED)
@XmlJavaTypeAdapters({@XmlJavaTypeAdapter(NoMillisXmlGregorianCalendarAdapter.class),
        @XmlJavaTypeAdapter(BigDecimalAdapter.class)})
package cz.talretro.service.vyk.eet.ws.generated;

import cz.talretro.service.vyk.eet.BigDecimalAdapter;
import cz.talretro.service.vyk.eet.NoMillisXmlGregorianCalendarAdapter;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapters;
