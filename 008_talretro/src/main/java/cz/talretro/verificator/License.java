package cz.talretro.verificator;

import java.io.ByteArrayOutputStream;

import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * A parsed, signed licence document. It is not verified until {@link LicenseChecker} says so.
 */
public final class License {

	private final Document document;

	License(Document document) {
		this.document = document;
	}

	Document getDocument() {
		return document;
	}

	/**
	 * @return the licence document serialized again as UTF-8 XML
	 */
	public byte[] toBytes() throws LicenseException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			TransformerFactory.newInstance().newTransformer()
					.transform(new DOMSource(document), new StreamResult(out));
			return out.toByteArray();
		} catch (TransformerException e) {
			throw new LicenseException("Could not serialize the licence", e);
		}
	}
}
