package cz.talretro.verificator;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * The licence check must refuse every licence that is not signed by a certificate of the licence
 * authority. Only refusals are tested: the signing key here is made in the test and is issued by
 * no authority; the "authority" is a public root certificate of the JDK trust store.
 */
public class LicenseCheckerTest {

	private static final String LICENCE = "<license><company>Test s.r.o.</company><users>5</users></license>";

	private static X509Certificate authority;

	private static X509Certificate otherRoot;

	private static KeyPair signer;

	@BeforeClass
	public static void setUp() throws Exception {
		File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
		KeyStore store = KeyStore.getInstance(cacerts, (char[]) null);
		List<X509Certificate> valid = new ArrayList<>();
		for (String alias : Collections.list(store.aliases())) {
			Certificate c = store.getCertificate(alias);
			if (c instanceof X509Certificate && "RSA".equals(c.getPublicKey().getAlgorithm())) {
				try {
					((X509Certificate) c).checkValidity();
					valid.add((X509Certificate) c);
				} catch (CertificateExpiredException | CertificateNotYetValidException e) {
					// skip
				}
			}
		}
		authority = valid.get(0);
		otherRoot = valid.get(1);
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(2048);
		signer = gen.generateKeyPair();
	}

	private static byte[] sign(String xml, X509Certificate shownCert) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");
		Reference ref = fac.newReference("", fac.newDigestMethod(DigestMethod.SHA256, null),
				Collections.singletonList(fac.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null)), null, null);
		SignedInfo si = fac.newSignedInfo(
				fac.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
				fac.newSignatureMethod(SignatureMethod.RSA_SHA256, null), Collections.singletonList(ref));
		KeyInfoFactory kif = fac.getKeyInfoFactory();
		KeyInfo ki = shownCert != null
				? kif.newKeyInfo(Collections.singletonList(kif.newX509Data(Collections.singletonList(shownCert))))
				: kif.newKeyInfo(Collections.singletonList(kif.newKeyValue(signer.getPublic())));
		fac.newXMLSignature(si, ki).sign(new DOMSignContext(signer.getPrivate(), doc.getDocumentElement()));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
		return out.toByteArray();
	}

	private static void assertRefused(X509Certificate ca, byte[] licence, String expectedText) throws Exception {
		License parsed = new LicenseParser().parse(licence);
		try {
			new LicenseChecker(ca, true, false).verifyLicense(parsed);
			fail("licence accepted");
		} catch (LicenseVerificationException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().contains(expectedText));
		}
	}

	@Test
	public void unsignedLicenceRefused() throws Exception {
		assertRefused(authority, LICENCE.getBytes(StandardCharsets.UTF_8), "not signed");
	}

	/** Signed, but with a bare key and no certificate of the authority. */
	@Test
	public void licenceWithoutCertificateRefused() throws Exception {
		assertRefused(authority, sign(LICENCE, null), "could not be verified");
	}

	/** Signed under a certificate the authority did not issue. */
	@Test
	public void certificateOfOtherIssuerRefused() throws Exception {
		assertRefused(authority, sign(LICENCE, otherRoot), "could not be verified");
	}

	/** Claims the authority's own certificate, but the signature was made with another key. */
	@Test
	public void signatureNotMatchingCertificateRefused() throws Exception {
		// depending on the key sizes the check ends as "not valid" or "could not be verified"
		assertRefused(authority, sign(LICENCE, authority), "The licence signature");
	}

	/** A certBytes element that is no certificate is refused. */
	@Test
	public void brokenCertBytesRefused() throws Exception {
		String xml = LICENCE.replace("</license>", "<certBytes>" + Base64.getEncoder().encodeToString(new byte[] { 1, 2, 3 })
				+ "</certBytes></license>");
		assertRefused(authority, sign(xml, null), "Invalid signing certificate");
	}

	/** Without an authority nothing is accepted. */
	@Test
	public void noAuthorityRefusesAll() throws Exception {
		assertRefused(null, sign(LICENCE, authority), "No certification authority");
	}

	/** A document type declaration (entity tricks) is not read at all. */
	@Test
	public void doctypeRefused() throws Exception {
		try {
			new LicenseParser().parse(("<!DOCTYPE license [<!ENTITY x \"y\">]>" + LICENCE).getBytes(StandardCharsets.UTF_8));
			fail("doctype accepted");
		} catch (LicenseException expected) {
			// refused
		}
	}
}
