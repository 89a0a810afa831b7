package cz.talretro.service.importer;

import cz.talretro.config.WSValSetting;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;

import java.math.BigDecimal;
import java.util.Calendar;

import javax.xml.bind.DatatypeConverter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes values as XML elements through StAX. Each writeTag variant opens and closes its own
 * element, so a call never leaves an element open for the caller.
 */
public class TalretroXmlWriter {
	
	/** Napise tag a ulozi do nej hodnotu pricemz u retezcu zkrati hodnotu na maximalni
	 * povolenou delku <code>valSet.getMaxLength()</code>. 
	 * <p>Zapise tim padem vzdy do tagu validni hodnotu.  
	 */
	public void writeTagStringAndTrimLongValues(WSValueObjectBL voBL, XMLStreamWriter xml, String tagName, String value)  throws XMLStreamException {		
		writeTag(xml, tagName, trimToMaxLength(voBL, tagName, value));
	}
	
	/**
	 * Static so a value can be trimmed without writing it. A null setting or a maximum of -1
	 * returns the value unchanged.
	 */
	public static String trimToMaxLength(WSValueObjectBL voBL, String propertyName, String value) {
		WSValSetting valSet = voBL.getValidationSetting(propertyName);
		
		boolean tooLong = (valSet != null) && (valSet.getMaxLength() != -1) && (value.length() > valSet.getMaxLength());
		if (!tooLong) {
			return value;
		}

		int maxLength = valSet.getMaxLength();
		// nerozdelit surrogate pair na hranici zkraceni
		boolean pulZnaku = maxLength > 0 && Character.isHighSurrogate(value.charAt(maxLength - 1));  
		return WSStringUtils.cut(value, pulZnaku ? maxLength - 1 : maxLength);
	}
		
	/** Napise tag s nastavenym atributem 'if-not-found' dle modu. */
	public void writeTag(XMLStreamWriter xml, String tagName, Object value, String notFoundMode) throws XMLStreamException {
		xml.writeStartElement(tagName);
		// A blank mode writes no attribute at all rather than an empty one.
		if (WSValidationUtil.isNotBlank(notFoundMode)) {
			xml.writeAttribute("if-not-found", notFoundMode);
		}
		// A null value still produces an empty element; only its text is skipped.
		writeValueIfNotNull(xml, value);
		xml.writeEndElement();
	}

	/** Vypise hodnotu, pokud je NotNull */
	private void writeValueIfNotNull(XMLStreamWriter xml, Object value) throws XMLStreamException {
		String stringValue = getStringValueOrNull(value);
        if (stringValue != null)
        {
            xml.writeCharacters(stringValue);
        }
	}
	
	private String getStringValueOrNull(Object value) {
		if (value != null)
		{
			// Calendar is written in xsd:date form. BigDecimal goes through toPlainString, so 1E+3
			// is written as 1000 rather than in exponent form. Any other type, Double included,
			// uses toString.
			if (value instanceof Calendar) {
				value = DatatypeConverter.printDate((Calendar)value);
			}
			else if (value instanceof BigDecimal) {
				value = ((BigDecimal) value).toPlainString();
			}
			return value.toString();
		}
		else {
			return null;
		}
	}

	/** Napise tag a ulozi do nej hodnotu */
	public void writeTag(XMLStreamWriter xml, String tagName, Object value) throws XMLStreamException {
		writeTag(xml, tagName, value, null);
	}
	
	/** Napise tag a ulozi do nej hodnotu pokud je delka retezce vetsi nez nula. 
	 * Pred hodnotu se muze pridat pripadny prefix. Metoda je null-safe. */
	private void writeTagIfValueNotBlank(XMLStreamWriter xml, String tagName, Object value, String valuePrefix, String notFoundMode) throws XMLStreamException {
		String stringValue = getStringValueOrNull(value);
		// The blank check runs before the prefix is added, so a prefix is never written on its
		// own.
		if (WSValidationUtil.isNotBlank(stringValue)) {
			writeTag(xml, tagName, (WSValidationUtil.isNotBlank(valuePrefix) ? valuePrefix : "") + stringValue, notFoundMode);
		}
	}
	
	/** Napise tag a ulozi do nej hodnotu pokud je delka retezce vetsi nez nula. 
	 * Pred hodnotu se muze pridat pripadny prefix. Metoda je null-safe. */
	public void writeTagIfValueNotBlank(XMLStreamWriter xml, String tagName, Object value, String valuePrefix) throws XMLStreamException {
		writeTagIfValueNotBlank(xml,tagName, value, valuePrefix, null);
	}
	
	/** Napise tag a ulozi do nej hodnotu pokud je delka retezce vetsi nez nula. 
	 */
	public void writeTagIfValueNotBlankNotFoundNull(XMLStreamWriter xml, String tagName, Object value, String valuePrefix) throws XMLStreamException {
		writeTagIfValueNotBlank(xml, tagName, value, valuePrefix, "null");
	}

	/** Napise tag a ulozi do nej hodnotu pokud je delka retezce vetsi nez nula. 
	 * Metoda je null-safe. */
	public void writeTagIfValueNotBlank(XMLStreamWriter xml, String tagName, Object value) throws XMLStreamException {
		writeTagIfValueNotBlank(xml, tagName, value, null);
	}
	
	/** Napise tag s atributem if-not-found=null a metoda je null-safe. */
	public void writeTagIfNotFoundNull(XMLStreamWriter xml, String tagName, Object value) throws XMLStreamException {
		writeTag(xml, tagName, value, "null");
	}
	
	/** Napise tag s atributem if-not-found=create a metoda je null-safe. */
	public void writeTagIfNotFoundCreate(XMLStreamWriter xml, String tagName, Object value) throws XMLStreamException {
		writeTag(xml, tagName, value, "create");
	}
	
	/** Napise tag a ulozi do nej hodnotu pokud je hodnota nenulova. */ 
	public void writeTagIfValueNotZero(XMLStreamWriter xml, String tagName, Double value) throws XMLStreamException {
		// The boxed value is compared numerically, so null, 0.0 and -0.0 are all skipped.
		if (value != null && value != 0) {
			writeTag(xml, tagName, value);
		}  
	}
}
