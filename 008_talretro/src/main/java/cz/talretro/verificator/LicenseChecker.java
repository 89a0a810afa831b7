package cz.talretro.verificator;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.List;

import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.KeySelectorException;
import javax.xml.crypto.KeySelectorResult;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureException;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.X509Data;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Verifies the XML signature of a licence. The signing certificate (from the signature's key info
 * or the licence's certBytes element) must be issued by the given certification authority.
 */
public class LicenseChecker {

	private static final Logger LOG = LoggerFactory.getLogger(LicenseChecker.class);

	private static final String CERT_BYTES = "certBytes";

	private final X509Certificate ca;

	private final boolean checkCertificateValidity;

	private final boolean verbose;

	/**
	 * @param ca certification authority the signing certificate must be issued by
	 * @param checkCertificateValidity also require the certificates to be within their validity
	 * @param verbose log each verification step
	 */
	public LicenseChecker(X509Certificate ca, boolean checkCertificateValidity, boolean verbose) {
		this.ca = ca;
		this.checkCertificateValidity = checkCertificateValidity;
		this.verbose = verbose;
	}

	/**
	 * @throws LicenseVerificationException when the licence is not signed, the signer is not
	 *             issued by the authority or the signature does not match the content
	 */
	public void verifyLicense(License license) throws LicenseVerificationException {
		if (ca == null) {
			throw new LicenseVerificationException("No certification authority to verify the licence against");
		}
		Document doc = license.getDocument();
		NodeList signatures = doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
		if (signatures.getLength() == 0) {
			throw new LicenseVerificationException("The licence is not signed");
		}
		try {
			DOMValidateContext context = new DOMValidateContext(new SignerKeySelector(readCertBytes(doc)),
					signatures.item(0));
			context.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.TRUE);
			XMLSignature signature = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(context);
			boolean valid = signature.validate(context);
			if (verbose) {
				LOG.info("Licence signature valid: {}", valid);
			}
			if (!valid) {
				throw new LicenseVerificationException("The licence signature is not valid");
			}
		} catch (MarshalException | XMLSignatureException e) {
			throw new LicenseVerificationException("The licence signature could not be verified", e);
		}
	}

	private static X509Certificate readCertBytes(Document doc) throws LicenseVerificationException {
		Element root = doc.getDocumentElement();
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && CERT_BYTES.equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName())) {
				try {
					byte[] der = Base64.getMimeDecoder().decode(n.getTextContent().trim());
					return (X509Certificate) CertificateFactory.getInstance("X.509")
							.generateCertificate(new ByteArrayInputStream(der));
				} catch (CertificateException | IllegalArgumentException e) {
					throw new LicenseVerificationException("Invalid signing certificate in the licence", e);
				}
			}
		}
		return null;
	}

	/**
	 * Checks that the certificate is issued by the authority (or is the authority itself).
	 */
	private void verifyIssuedByCa(X509Certificate cert) throws GeneralSecurityException {
		if (checkCertificateValidity) {
			ca.checkValidity();
			cert.checkValidity();
		}
		if (!cert.equals(ca)) {
			cert.verify(ca.getPublicKey());
		}
		if (verbose) {
			LOG.info("Licence signed by {}", cert.getSubjectX500Principal());
		}
	}

	/**
	 * Takes the signer's key from a certificate issued by the authority: the first X.509
	 * certificate of the key info, else the licence's certBytes.
	 */
	private final class SignerKeySelector extends KeySelector {

		private final X509Certificate certBytes;

		private SignerKeySelector(X509Certificate certBytes) {
			this.certBytes = certBytes;
		}

		@Override
		public KeySelectorResult select(KeyInfo keyInfo, Purpose purpose, AlgorithmMethod method,
				XMLCryptoContext context) throws KeySelectorException {
			X509Certificate cert = null;
			if (keyInfo != null) {
				for (Object info : keyInfo.getContent()) {
					if (info instanceof X509Data) {
						for (Object data : (List<?>) ((X509Data) info).getContent()) {
							if (data instanceof X509Certificate) {
								cert = (X509Certificate) data;
								break;
							}
						}
					}
					if (cert != null) {
						break;
					}
				}
			}
			if (cert == null) {
				cert = certBytes;
			}
			if (cert == null) {
				throw new KeySelectorException("The licence carries no signing certificate");
			}
			try {
				verifyIssuedByCa(cert);
			} catch (GeneralSecurityException e) {
				throw new KeySelectorException("The signing certificate is not issued by the licence authority", e);
			}
			final Key key = cert.getPublicKey();
			return () -> key;
		}
	}
}
