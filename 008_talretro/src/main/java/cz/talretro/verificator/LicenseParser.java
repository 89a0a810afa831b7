package cz.talretro.verificator;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Reads a signed licence document from bytes, a file or the class path.
 */
public class LicenseParser {

	public License parse(byte[] license) throws LicenseException {
		if (license == null) {
			throw new LicenseException("No licence data");
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			return new License(factory.newDocumentBuilder().parse(new ByteArrayInputStream(license)));
		} catch (ParserConfigurationException | SAXException | IOException e) {
			throw new LicenseException("The licence is not a valid XML document", e);
		}
	}

	public License parse(File license) throws LicenseException {
		try {
			return parse(Files.readAllBytes(license.toPath()));
		} catch (IOException e) {
			throw new LicenseException("Could not read licence file " + license, e);
		}
	}

	/**
	 * @param path resource path on the class path, without a leading slash
	 * @param loader class loader to read it with, null for the loader of this class
	 */
	public License parse(String path, ClassLoader loader) throws LicenseException {
		ClassLoader cl = loader != null ? loader : LicenseParser.class.getClassLoader();
		try (InputStream in = cl.getResourceAsStream(path)) {
			if (in == null) {
				throw new LicenseException("Licence not found: " + path);
			}
			return parse(in.readAllBytes());
		} catch (IOException e) {
			if (e instanceof LicenseException) {
				throw (LicenseException) e;
			}
			throw new LicenseException("Could not read licence " + path, e);
		}
	}
}
