package cz.talretro.verificator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Certificates read from a PEM file on the class path. Blocks other than certificates are
 * skipped.
 */
public final class PemHolder {

	private static final Pattern CERTIFICATE_BLOCK = Pattern.compile(
			"-----BEGIN CERTIFICATE-----(.*?)-----END CERTIFICATE-----", Pattern.DOTALL);

	private final List<Certificate> certificates;

	private PemHolder(List<Certificate> certificates) {
		this.certificates = Collections.unmodifiableList(certificates);
	}

	/**
	 * Loads a PEM resource.
	 *
	 * @param path resource path on the class path, without a leading slash
	 * @param loader class loader to read it with, null for the loader of this class
	 * @throws PemException when the resource is missing or holds a broken certificate
	 */
	public static PemHolder load(String path, ClassLoader loader) throws PemException {
		ClassLoader cl = loader != null ? loader : PemHolder.class.getClassLoader();
		try (InputStream in = cl.getResourceAsStream(path)) {
			if (in == null) {
				throw new PemException("PEM file not found: " + path);
			}
			return parse(new String(in.readAllBytes(), StandardCharsets.US_ASCII));
		} catch (IOException e) {
			if (e instanceof PemException) {
				throw (PemException) e;
			}
			throw new PemException("Could not read PEM file " + path, e);
		}
	}

	private static PemHolder parse(String pem) throws PemException {
		List<Certificate> certificates = new ArrayList<>();
		Matcher m = CERTIFICATE_BLOCK.matcher(pem);
		try {
			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			while (m.find()) {
				byte[] der = Base64.getMimeDecoder().decode(m.group(1));
				certificates.add(factory.generateCertificate(new ByteArrayInputStream(der)));
			}
		} catch (CertificateException | IllegalArgumentException e) {
			throw new PemException("Invalid certificate in PEM file", e);
		}
		return new PemHolder(certificates);
	}

	public boolean hasCertificates() {
		return !certificates.isEmpty();
	}

	/**
	 * @return certificates in the order of the file
	 */
	public List<Certificate> getCertificates() {
		return certificates;
	}
}
