/*
 * Wraps one X.509 certificate with its optional chain and private key. It uses them to sign PDFs
 * through PdfSigner, to sign XML with an enveloped signature, to supply EET message signing, and
 * to report certificate details and status. Factory methods build instances from a PKCS#12 or
 * plain certificate file, from server-stored data encrypted with a password, or empty for
 * validation; validate then fills certificate and chain from the document's signature. Stored data
 * goes out through getCertificateData and getEncryptedData and comes back through getDecryptedData
 * and createHelperForServerType. Fields are mutable, so a validation helper changes after each
 * validate call.
 */
package cz.talretro.service.w.impl;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfSignatureAppearance;
import com.lowagie.text.pdf.PdfStamper;

import cz.talretro.WSProject;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.reports.PdfSigner;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.w.AdrCert;
import cz.talretro.vo.w.AdrCertCipher;
import cz.talretro.vo.w.CertInfo;
import cz.talretro.vo.w.OsCert;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.security.spec.KeySpec;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Práce s certifikátem (X.509) a případně jeho privátním klíčem: informace o certifikátu,
 * platnost, podepisování PDF a XML (ISDOC), ověření podpisu XML a šifrování uložených certifikátů.
 */
public class CertificateHelper implements PdfSigner {

	private static final Logger LOG = LoggerFactory.getLogger(CertificateHelper.class);

	/** stav certifikátu pro zobrazení */
	public enum CertificateStatus {
		/**
		 * ELSE_INVALID is returned for an expired certificate, YET_INVALID for one whose validity
		 * has not started, and ERROR when there is no certificate.
		 */
		OK, UNTRUSTED, ERROR, ELSE_INVALID, YET_INVALID
	}

	/**
	 * Stored data layout: a 16-byte random salt, a 12-byte GCM IV, then the ciphertext with a
	 * 128-bit tag. The 256-bit AES key comes from PBKDF2 with HMAC-SHA256 and 65536 iterations
	 * over the password.
	 */
	private static final String CIPHER = "AES/GCM/NoPadding";
	private static final int SALT_LENGTH = 16;
	private static final int IV_LENGTH = 12;
	private static final int KEY_ITERATIONS = 65536;

	/** certifikát, null u helperu pro ověřování dokumentů */
	protected X509Certificate certificate;
	/** řetěz certifikátů (pro podpis) */
	protected Certificate[] chain;
	/** privátní klíč, null pokud certifikát klíč nemá */
	protected PrivateKey privateKey;
	/** záznam certifikátu v databázi, pokud je znám */
	protected CertInfo certInfo;

	/**
	 * Leaves every field null. createHelperForValidation uses it, and validate fills certificate
	 * and chain later.
	 */
	protected CertificateHelper() {
	}

	/**
	 * A null chain is replaced by a one-element chain holding the certificate itself, so PDF
	 * signing has a chain to pass even for a single certificate.
	 */
	protected CertificateHelper(X509Certificate certificate, Certificate[] chain, PrivateKey privateKey) {
		this.certificate = certificate;
		this.chain = chain != null ? chain : new Certificate[] { certificate };
		this.privateKey = privateKey;
	}

	// ------------------------------------------------------------------ vytvoření

	/**
	 * Helper pro osobní certifikát ze souboru (PKCS#12, případně samotný certifikát X.509).
	 *
	 * @param password heslo k souboru; null pokud soubor heslo nemá
	 * @throws UnrecoverableKeyException pokud je k privátnímu klíči potřeba (jiné) heslo
	 */
	public static CertificateHelper createHelperOsobni(File certFile, String password)
			throws InitCertificateHelperException, IOException, UnrecoverableKeyException {
		// The file is read whole so the same bytes can be retried as a plain certificate.
		byte[] data = Files.readAllBytes(certFile.toPath());
		try {
			return createFromPkcs12(data, password);
		} catch (UnrecoverableKeyException e) {
			throw e;
		} catch (IOException e) {
			// An IOException from loading counts as a password error when isIncorectPassword finds
			// one in its cause chain or message. Any other IOException means the data is assumed
			// not to be PKCS#12.
			if (isIncorectPassword(e)) {
				throw new UnrecoverableKeyException(e.getMessage());
			}
			// není to PKCS#12, zkusíme samotný certifikát
			return createHelperForPem(new ByteArrayInputStream(data));
		}
	}

	/**
	 * Helper pro samotný certifikát (PEM nebo DER), bez privátního klíče.
	 */
	public static CertificateHelper createHelperForPem(InputStream is) throws InitCertificateHelperException {
		try {
			// The X.509 factory accepts both DER and base64 PEM input; input it cannot parse
			// surfaces as InitCertificateHelperException.
			X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(is);
			return new CertificateHelper(cert, null, null);
		} catch (GeneralSecurityException e) {
			throw new InitCertificateHelperException(e.getMessage(), e);
		}
	}

	/**
	 * Helper pro certifikát uložený na serveru (zašifrovaný heslem uživatele).
	 *
	 * @param key heslo; null znamená heslo přihlášeného uživatele
	 */
	public static CertificateHelper createHelperForServerType(InputStream encrypted, OsCert osCert, String key)
			throws InitCertificateHelperException, FailPasswordCertHelperException, IOException {
		// With a null key the logged-in user's password is used. It must match the password
		// getEncryptedData used, or decryption fails with FailPasswordCertHelperException.
		byte[] data = getDecryptedData(encrypted, key != null ? key : loggedUserPassword());
		try {
			// The decrypted bytes are expected to be the store written by getCertificateData with
			// an empty password, hence "". The OsCert record is attached as certInfo.
			CertificateHelper helper = createFromPkcs12(data, "");
			helper.certInfo = osCert;
			return helper;
		} catch (UnrecoverableKeyException e) {
			// A key that cannot be recovered here is reported as an initialization error, not as a
			// password error.
			throw new InitCertificateHelperException(e.getMessage(), e);
		}
	}

	/**
	 * Helper bez certifikátu, slouží k ověření podpisu dokumentu ({@link #validate(Document, WSProject)}).
	 */
	public static CertificateHelper createHelperForValidation() throws InitCertificateHelperException {
		return new CertificateHelper();
	}

	protected static CertificateHelper createFromPkcs12(byte[] data, String password)
			throws IOException, UnrecoverableKeyException, InitCertificateHelperException {
		try {
			// A null password loads the store without an integrity check, but key recovery below
			// still needs an array, so an empty one is passed.
			char[] pass = password != null ? password.toCharArray() : null;
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(new ByteArrayInputStream(data), pass);
			Enumeration<String> aliases = ks.aliases();
			String certAlias = null;
			// The first key entry found is returned with its chain. Certificate-only entries are
			// remembered in case there is no key entry, so a store with a certificate alias and a
			// key alias yields the key alias whatever their order.
			while (aliases.hasMoreElements()) {
				String alias = aliases.nextElement();
				if (ks.isKeyEntry(alias)) {
					Key key = ks.getKey(alias, pass != null ? pass : new char[0]);
					Certificate[] chain = ks.getCertificateChain(alias);
					X509Certificate cert = (X509Certificate) ks.getCertificate(alias);
					return new CertificateHelper(cert, chain, (PrivateKey) key);
				}
				if (certAlias == null && ks.isCertificateEntry(alias)) {
					certAlias = alias;
				}
			}
			// A store with neither kind of entry is rejected with a localized message.
			if (certAlias == null) {
				throw new InitCertificateHelperException(
						WSConfig.getMessageTitle("certHelperNeniCertifikat", "Soubor neobsahuje žádný certifikát."));
			}
			return new CertificateHelper((X509Certificate) ks.getCertificate(certAlias), null, null);
		} catch (UnrecoverableKeyException e) {
			// UnrecoverableKeyException is a GeneralSecurityException, so it has to be caught
			// first to leave the method unwrapped.
			throw e;
		} catch (GeneralSecurityException e) {
			throw new InitCertificateHelperException(e.getMessage(), e);
		}
	}

	// ------------------------------------------------------------------ šifrování uložených dat

	/**
	 * Zašifruje data certifikátu heslem přihlášeného uživatele.
	 */
	public static byte[] getEncryptedData(InputStream data) throws IOException {
		// Reads the whole stream. With nobody logged in the password is null, and deriveKey uses
		// an empty string instead.
		return encrypt(data.readAllBytes(), loggedUserPassword());
	}

	/**
	 * Dešifruje data certifikátu zadaným heslem.
	 */
	public static byte[] getDecryptedData(InputStream encrypted, String password)
			throws IOException, FailPasswordCertHelperException {
		byte[] all = encrypted.readAllBytes();
		// Input shorter than salt plus IV (28 bytes) cannot be in the stored format.
		if (all.length < SALT_LENGTH + IV_LENGTH) {
			throw new IOException("Encrypted certificate data too short");
		}
		try {
			byte[] salt = new byte[SALT_LENGTH];
			byte[] iv = new byte[IV_LENGTH];
			// Splits the input back into the layout encrypt writes: bytes 0 to 15 are the salt, 16
			// to 27 the IV, and the rest is ciphertext and tag.
			System.arraycopy(all, 0, salt, 0, SALT_LENGTH);
			System.arraycopy(all, SALT_LENGTH, iv, 0, IV_LENGTH);
			Cipher cipher = Cipher.getInstance(CIPHER);
			cipher.init(Cipher.DECRYPT_MODE, deriveKey(password, salt), new GCMParameterSpec(128, iv));
			return cipher.doFinal(all, SALT_LENGTH + IV_LENGTH, all.length - SALT_LENGTH - IV_LENGTH);
		} catch (BadPaddingException e) {
			throw new FailPasswordCertHelperException(
					WSConfig.getMessageTitle("osCertSpatneHeslo", "Chybné heslo pro dešifrování certifikátu."), e);
		} catch (GeneralSecurityException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	private static byte[] encrypt(byte[] data, String password) throws IOException {
		try {
			// A fresh random salt and IV per call mean the same data encrypted twice gives
			// different output.
			SecureRandom random = new SecureRandom();
			byte[] salt = new byte[SALT_LENGTH];
			byte[] iv = new byte[IV_LENGTH];
			random.nextBytes(salt);
			random.nextBytes(iv);
			Cipher cipher = Cipher.getInstance(CIPHER);
			cipher.init(Cipher.ENCRYPT_MODE, deriveKey(password, salt), new GCMParameterSpec(128, iv));
			byte[] enc = cipher.doFinal(data);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(salt);
			out.write(iv);
			out.write(enc);
			return out.toByteArray();
		} catch (GeneralSecurityException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	private static SecretKeySpec deriveKey(String password, byte[] salt) throws GeneralSecurityException {
		// A null password is treated as empty. The same password and salt always derive the same
		// key, which is what lets getDecryptedData rebuild it from the stored salt.
		KeySpec spec = new PBEKeySpec((password != null ? password : "").toCharArray(), salt, KEY_ITERATIONS, 256);
		byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
		return new SecretKeySpec(key, "AES");
	}

	private static String loggedUserPassword() {
		// Returns null when no user is logged in.
		return LoggedUserHolder.getCsLoggedUser() != null ? LoggedUserHolder.getCsLoggedUser().getPassword() : null;
	}

	/**
	 * @return chyba vznikla kvůli špatnému heslu
	 */
	public static boolean isIncorectPassword(Exception exc) {
		// Walks the cause chain and returns true on the first password-related exception type, or
		// on a message containing "password" in any case; an IOException with the message "Wrong
		// Password" matches.
		Throwable t = exc;
		while (t != null) {
			if (t instanceof BadPaddingException || t instanceof UnrecoverableKeyException
					|| t instanceof FailPasswordCertHelperException
					|| (t.getMessage() != null && t.getMessage().toLowerCase().contains("password"))) {
				return true;
			}
			t = t.getCause();
		}
		return false;
	}

	/**
	 * Data certifikátu i s klíčem pro uložení na server (PKCS#12 bez hesla; šifruje se
	 * {@link #getEncryptedData(InputStream)}).
	 */
	public InputStream getCertificateData() throws IOException {
		try {
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(null, null);
			// With a key, the key and its chain are stored under alias cert; without a key only
			// the certificate is stored. Both the entry and the store use an empty password, which
			// createHelperForServerType relies on when it loads with "".
			if (privateKey != null) {
				ks.setKeyEntry("cert", privateKey, new char[0], chain);
			} else {
				ks.setCertificateEntry("cert", certificate);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ks.store(out, new char[0]);
			return new ByteArrayInputStream(out.toByteArray());
		} catch (GeneralSecurityException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	// ------------------------------------------------------------------ informace o certifikátu

	public X509Certificate getCertificate() {
		return certificate;
	}

	public PrivateKey getPrivate() {
		return privateKey;
	}

	public CertInfo getCertInfo() {
		return certInfo;
	}

	/** certifikát lze použít k podpisu (má privátní i veřejný klíč) */
	public boolean canSign() {
		// A helper built from a plain certificate, or filled by validate, has no key and cannot
		// sign.
		return certificate != null && privateKey != null;
	}

	public boolean isValid() {
		try {
			// Checks validity against the current system time.
			certificate.checkValidity();
			return true;
		} catch (CertificateExpiredException | CertificateNotYetValidException e) {
			return false;
		}
	}

	/**
	 * @return popis platnosti certifikátu
	 */
	public String getValidityState() {
		if (certificate == null) {
			return WSConfig.getMessageTitle("certHelperNeniCertifikat", "Soubor neobsahuje žádný certifikát.");
		}
		try {
			certificate.checkValidity();
			return WSConfig.getMessageTitle("certHelperPlatny", "Certifikát je platný.");
		} catch (CertificateExpiredException e) {
			return WSConfig.getMessageTitle("certHelperProslyPlatnost", "Certifikát již není platný.");
		} catch (CertificateNotYetValidException e) {
			return WSConfig.getMessageTitle("certHelperJesteNeplatny", "Certifikát ještě není platný.");
		}
	}

	/**
	 * Stav certifikátu: platnost a důvěryhodnost (autorizační certifikáty projektu).
	 */
	public CertificateStatus getCertificateStatus(UctoProject project) {
		// Order matters: first a missing certificate, then the validity dates, then trust. An
		// expired certificate is therefore reported as ELSE_INVALID even if it is trusted.
		if (certificate == null) {
			return CertificateStatus.ERROR;
		}
		try {
			certificate.checkValidity();
		} catch (CertificateExpiredException e) {
			return CertificateStatus.ELSE_INVALID;
		} catch (CertificateNotYetValidException e) {
			return CertificateStatus.YET_INVALID;
		}
		try {
			// Trust is decided by the project's authorization certificate helper; any exception
			// there is treated as untrusted instead of being propagated.
			return project.getAutCertHelper().isTrusted(certificate) ? CertificateStatus.OK : CertificateStatus.UNTRUSTED;
		} catch (Exception e) {
			LOG.debug("Certificate trust check failed", e);
			return CertificateStatus.UNTRUSTED;
		}
	}

	/** certifikát vydala certifikační autorita EET */
	public boolean isVydanProEet() {
		// Matches when the issuer CN contains EET in any case; an issuer CN of "Test EET CA"
		// matches.
		String issuer = getIssuerCommonName();
		return issuer != null && issuer.toUpperCase().contains("EET");
	}

	public String getSubjectCommonName() {
		// Attribute values come from the RFC 2253 form of the principal through getRdn; a missing
		// attribute gives null.
		return getRdn(certificate.getSubjectX500Principal().getName(), "CN");
	}

	public String getSubjectOrganization() {
		return getRdn(certificate.getSubjectX500Principal().getName(), "O");
	}

	public String getSubjectOrganizationUnit() {
		return getRdn(certificate.getSubjectX500Principal().getName(), "OU");
	}

	public String getIssuerCommonName() {
		return getRdn(certificate.getIssuerX500Principal().getName(), "CN");
	}

	public String getIssuerOrganization() {
		return getRdn(certificate.getIssuerX500Principal().getName(), "O");
	}

	public String getIssuerOrganizationUnit() {
		return getRdn(certificate.getIssuerX500Principal().getName(), "OU");
	}

	public String getSerialNumber() {
		// Gives the serial number as upper-case hex without leading zeros; 4095 gives "FFF".
		return certificate.getSerialNumber().toString(16).toUpperCase();
	}

	public Calendar getNotBefore() {
		// Returns a new Calendar in the default time zone on each call, so changing it does not
		// affect the certificate.
		Calendar cal = Calendar.getInstance();
		cal.setTime(certificate.getNotBefore());
		return cal;
	}

	public Calendar getNotAfter() {
		Calendar cal = Calendar.getInstance();
		cal.setTime(certificate.getNotAfter());
		return cal;
	}

	/** otisk SHA-1 ve tvaru AA:BB:... */
	public String getSHA1formattedHash() throws CertificateEncodingException {
		return formattedHash("SHA-1");
	}

	/** otisk MD5 ve tvaru AA:BB:... */
	public String getMD5formattedHash() throws CertificateEncodingException {
		return formattedHash("MD5");
	}

	/**
	 * Hashes the DER encoding and joins the bytes as two-digit upper-case hex separated by colons,
	 * so bytes 0x0a and 0xff give "0A:FF". SHA-1 yields 20 groups and MD5 yields 16. A helper
	 * without a certificate returns null.
	 */
	private String formattedHash(String algorithm) throws CertificateEncodingException {
		if (certificate == null) {
			return null;
		}
		try {
			byte[] digest = MessageDigest.getInstance(algorithm).digest(certificate.getEncoded());
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				if (sb.length() > 0) {
					sb.append(':');
				}
				sb.append(String.format("%02X", b));
			}
			return sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String getRdn(String dn, String type) {
		try {
			// Returns the first RDN of the given type, compared ignoring case; for "CN=Test,O=Org"
			// and type "o" the result is "Org". A name that cannot be parsed is logged and gives
			// null.
			List<Rdn> rdns = new LdapName(dn).getRdns();
			for (Rdn rdn : rdns) {
				if (type.equalsIgnoreCase(rdn.getType())) {
					return rdn.getValue().toString();
				}
			}
		} catch (InvalidNameException e) {
			LOG.debug("Invalid DN {}", dn, e);
		}
		return null;
	}

	/**
	 * Doplní do záznamu certifikátu platnost a názvy z certifikátu.
	 */
	public void fillCertDatesAndNames(CertInfo info) {
		// Copies the validity dates and the subject CN and O; other fields of the record are left
		// unchanged.
		info.setPlatiOd(getNotBefore());
		info.setPlatiDo(getNotAfter());
		info.setCertNazev(getSubjectCommonName());
		info.setCertOrgan(getSubjectOrganization());
	}

	/**
	 * Vytvoří záznam certifikátu pro firmu z adresáře.
	 */
	public AdrCert createAdrCert(Adresar adresar) {
		AdrCert adrCert = new AdrCert();
		fillCertDatesAndNames(adrCert);
		adrCert.setUzivNazev(getSubjectCommonName());
		adrCert.setAdresar(adresar);
		return adrCert;
	}

	/**
	 * Uloží certifikát (z podpisu dokumentu) k firmě z adresáře.
	 */
	public void importCertificate(Adresar firma, WSProject project)
			throws WSDaoException, CertificateEncodingException, IOException {
		AdrCertBLImpl adrCertBL = null;
		try {
			// The BL object is created per call and closed in finally, even when creating the
			// record fails.
			adrCertBL = (AdrCertBLImpl) WSBLFactory.createBL(UctoFormConstants.ADRCERT_ID, project);
			AdrCert adrCert = createAdrCert(firma);
			AdrCertCipher cipher = new AdrCertCipher();
			// The stored record holds the DER certificate and its SHA-1 fingerprint, the same
			// fingerprint validate later looks up.
			cipher.setCertifikat(certificate.getEncoded());
			cipher.setOtisk(getSHA1formattedHash());
			adrCertBL.create(adrCert, cipher);
		} finally {
			if (adrCertBL != null) {
				adrCertBL.close();
			}
		}
	}

	// ------------------------------------------------------------------ podpis PDF

	@Override
	public byte[] signPdf(byte[] pdf) {
		// On failure the error is only logged and the original unsigned bytes are returned.
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			signPdf(pdf, out);
			return out.toByteArray();
		} catch (IOException | DocumentException e) {
			LOG.error("PDF signing failed", e);
			return pdf;
		}
	}

	@Override
	public void signPdf(byte[] pdf, String pdfResource) throws IOException, DocumentException {
		// The file stream is closed even when signing throws.
		try (OutputStream out = new FileOutputStream(pdfResource)) {
			signPdf(pdf, out);
		}
	}

	private void signPdf(byte[] pdf, OutputStream out) throws IOException, DocumentException {
		PdfReader reader = new PdfReader(pdf);
		// Passing '\0' as the version keeps the PDF version of the input. The signature is written
		// when the stamper is closed.
		PdfStamper stamper = PdfStamper.createSignature(reader, out, '\0');
		PdfSignatureAppearance appearance = stamper.getSignatureAppearance();
		// Uses this helper's key and chain, with no CRL list.
		appearance.setCrypto(privateKey, chain, null, PdfSignatureAppearance.WINCER_SIGNED);
		stamper.close();
	}

	// ------------------------------------------------------------------ podpis a ověření XML

	/**
	 * Podepíše XML dokument (obálkový podpis XMLDSig) a zapíše ho do výstupu.
	 */
	public void sign(InputStream xml, OutputStream out) {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Namespace awareness is needed for the XML signature API to create and find its
			// elements.
			dbf.setNamespaceAware(true);
			Document doc = dbf.newDocumentBuilder().parse(xml);

			XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");
			// The empty URI references the whole document, and the enveloped transform leaves the
			// Signature element itself out of the digest, so the signature can sit inside the
			// root.
			Reference ref = fac.newReference("", fac.newDigestMethod(DigestMethod.SHA256, null),
					Collections.singletonList(fac.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null)),
					null, null);
			SignedInfo si = fac.newSignedInfo(
					fac.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
					fac.newSignatureMethod(SignatureMethod.RSA_SHA256, null), Collections.singletonList(ref));
			KeyInfoFactory kif = fac.getKeyInfoFactory();
			// The signer certificate is embedded in KeyInfo, which X509KeySelector reads back when
			// validating.
			X509Data x509 = kif.newX509Data(Collections.singletonList(certificate));
			KeyInfo ki = kif.newKeyInfo(Collections.singletonList(x509));

			// The Signature element is appended as the last child of the document root.
			DOMSignContext dsc = new DOMSignContext(privateKey, doc.getDocumentElement());
			fac.newXMLSignature(si, ki).sign(dsc);

			// An identity transformer writes the signed document. Any failure in this method
			// becomes an IllegalStateException.
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * Ověří podpis dokumentu. Certifikát podpisu je pak k dispozici v tomto helperu.
	 *
	 * @throws DocumentValidationErrorException dokument není podepsán nebo podpis neplatí
	 * @throws DocumentValidationWarningException podpis platí, ale certifikát není mezi známými
	 */
	public void validate(Document doc, WSProject project)
			throws DocumentValidationErrorException, DocumentValidationWarningException, WSDaoException {
		// Only the first Signature element in the document is checked.
		NodeList nl = doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
		if (nl.getLength() == 0) {
			throw new DocumentValidationErrorException(
					WSConfig.getMessageTitle("certHelperDokumentNepodepsan", "Dokument není elektronicky podepsán."));
		}
		boolean valid;
		try {
			XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");
			// X509KeySelector takes the public key from the certificate embedded in the signature
			// itself. A valid result therefore shows only that the document matches that
			// certificate; the checks below decide whether the certificate is acceptable.
			DOMValidateContext ctx = new DOMValidateContext(new X509KeySelector(), nl.item(0));
			XMLSignature signature = fac.unmarshalXMLSignature(ctx);
			valid = signature.validate(ctx);
			// The helper's certificate and chain are replaced by the signer's even when the
			// signature turns out to be invalid.
			certificate = X509KeySelector.findCertificate(signature.getKeyInfo());
			chain = certificate != null ? new Certificate[] { certificate } : null;
		} catch (Exception e) {
			throw new DocumentValidationErrorException(
					WSConfig.getMessageTitle("certHelperVerifChybaOvereni", "Při ověřování dokumentu nastala chyba."), e);
		}
		if (!valid || certificate == null) {
			throw new DocumentValidationErrorException(
					WSConfig.getMessageTitle("certHelperPodpisNeplatny", "Elektronický podpis dokumentu není platný."));
		}
		// An expired or not yet valid certificate yields a warning with the validity text before
		// trust is checked.
		if (!isValid()) {
			throw new DocumentValidationWarningException(getValidityState());
		}

		boolean known = false;
		try {
			// A certificate is known when the project's authorization helper trusts it, or failing
			// that when its SHA-1 fingerprint was stored through importCertificate. An exception
			// in the trust check only falls through to the fingerprint lookup.
			if (project instanceof UctoProject && ((UctoProject) project).getAutCertHelper().isTrusted(certificate)) {
				known = true;
			}
		} catch (Exception e) {
			LOG.debug("Certificate trust check failed", e);
		}
		if (!known) {
			AdrCertCipherBLImpl certBL = null;
			try {
				certBL = (AdrCertCipherBLImpl) WSBLFactory.createBL(UctoFormConstants.ADRCERT_CIPHER_ID, project);
				known = certBL.findCertificate(getSHA1formattedHash()) != null;
			} catch (CertificateEncodingException e) {
				// A certificate that cannot be encoded is treated as unknown.
				known = false;
			} finally {
				if (certBL != null) {
					certBL.close();
				}
			}
		}
		// An unknown certificate is a warning, not an error, because the signature itself has
		// already been verified. The subject CN is passed into the message.
		if (!known) {
			throw new DocumentValidationWarningException(WSConfig.getMessageTitle("certHelperNeznamyCertifikat",
					"Dokument je podepsán certifikátem, který zatím není mezi známými certifikáty (%p).",
					getSubjectCommonName()));
		}
	}

	/**
	 * Vybírá klíč pro ověření podpisu z certifikátu v KeyInfo.
	 */
	private static class X509KeySelector extends javax.xml.crypto.KeySelector {

		/**
		 * Returns the first X509Certificate found across the X509Data items in KeyInfo order;
		 * other KeyInfo content is skipped, and a null KeyInfo gives null.
		 */
		static X509Certificate findCertificate(KeyInfo keyInfo) {
			if (keyInfo == null) {
				return null;
			}
			for (Object o : keyInfo.getContent()) {
				if (o instanceof X509Data) {
					for (Object c : ((X509Data) o).getContent()) {
						if (c instanceof X509Certificate) {
							return (X509Certificate) c;
						}
					}
				}
			}
			return null;
		}

		@Override
		public javax.xml.crypto.KeySelectorResult select(KeyInfo keyInfo, Purpose purpose,
				javax.xml.crypto.AlgorithmMethod method, javax.xml.crypto.XMLCryptoContext context)
				throws javax.xml.crypto.KeySelectorException {
			final X509Certificate cert = findCertificate(keyInfo);
			if (cert == null) {
				throw new javax.xml.crypto.KeySelectorException("No X509 certificate in KeyInfo");
			}
			// The result supplies the certificate's public key whatever the purpose or algorithm.
			return () -> cert.getPublicKey();
		}
	}

	// ------------------------------------------------------------------ výjimky

	/** chyba při načtení certifikátu */
	public static class InitCertificateHelperException extends WSBusinessException {
		private static final long serialVersionUID = 1L;

		public InitCertificateHelperException(String message) {
			super(message);
		}

		public InitCertificateHelperException(String message, Throwable cause) {
			super(message, cause);
		}
	}

	/** chybné heslo k certifikátu */
	public static class FailPasswordCertHelperException extends WSBusinessException {
		private static final long serialVersionUID = 1L;

		public FailPasswordCertHelperException(String message) {
			super(message);
		}

		public FailPasswordCertHelperException(String message, Throwable cause) {
			super(message, cause);
		}
	}

	/** certifikát nebyl nalezen */
	public static class CertificateNotFoundException extends Exception {
		private static final long serialVersionUID = 1L;

		public CertificateNotFoundException(String message) {
			super(message);
		}
	}

	/** podpis dokumentu nelze ověřit nebo neplatí */
	public static class DocumentValidationErrorException extends Exception {
		private static final long serialVersionUID = 1L;

		public DocumentValidationErrorException(String message) {
			super(message);
		}

		public DocumentValidationErrorException(String message, Throwable cause) {
			super(message, cause);
		}
	}

	/** podpis dokumentu platí, ale certifikát je neznámý nebo neplatný */
	public static class DocumentValidationWarningException extends Exception {
		private static final long serialVersionUID = 1L;

		public DocumentValidationWarningException(String message) {
			super(message);
		}
	}
}
