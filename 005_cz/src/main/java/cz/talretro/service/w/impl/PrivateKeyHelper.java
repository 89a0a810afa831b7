package cz.talretro.service.w.impl;

import cz.talretro.vo.w.CertInfo;
import cz.talretro.vo.w.OsCert;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Calendar;

/**
 * Helper pro samotný privátní klíč bez certifikátu (klíč pro Finbricks, soubor PEM/DER PKCS#8).
 */
public class PrivateKeyHelper extends CertificateHelper {

	private final byte[] keyData;

	private PrivateKeyHelper(PrivateKey privateKey, byte[] keyData) {
		this.privateKey = privateKey;
		this.keyData = keyData;
	}

	/**
	 * Načte privátní klíč ze souboru.
	 */
	public static CertificateHelper createHelperForFinbricks(File keyFile) throws InitCertificateHelperException, IOException {
		return create(Files.readAllBytes(keyFile.toPath()));
	}

	/**
	 * Načte privátní klíč uložený na serveru (zašifrovaný heslem uživatele).
	 *
	 * @param key heslo; null znamená heslo přihlášeného uživatele
	 */
	public static CertificateHelper createHelperForFinbricks(InputStream encrypted, OsCert osCert, String key)
			throws InitCertificateHelperException, FailPasswordCertHelperException, IOException {
		String password = key;
		if (password == null && cz.talretro.util.LoggedUserHolder.getCsLoggedUser() != null) {
			password = cz.talretro.util.LoggedUserHolder.getCsLoggedUser().getPassword();
		}
		PrivateKeyHelper helper = create(getDecryptedData(encrypted, password));
		helper.certInfo = osCert;
		return helper;
	}

	private static PrivateKeyHelper create(byte[] data) throws InitCertificateHelperException {
		byte[] der = data;
		String text = new String(data, StandardCharsets.US_ASCII);
		if (text.contains("-----BEGIN")) {
			String base64 = text.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
			der = Base64.getDecoder().decode(base64);
		}
		PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(der);
		for (String algorithm : new String[] { "RSA", "EC" }) {
			try {
				return new PrivateKeyHelper(KeyFactory.getInstance(algorithm).generatePrivate(spec), data);
			} catch (GeneralSecurityException e) {
				// zkusíme další algoritmus
			}
		}
		throw new InitCertificateHelperException("Unsupported private key");
	}

	@Override
	public boolean canSign() {
		return privateKey != null;
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public boolean isVydanProEet() {
		return false;
	}

	/**
	 * Klíč nemá certifikát, tedy ani subjekt a konec platnosti: platí ode dne importu bez omezení
	 * (rok 9999 jako u číselníků); název i organizace subjektu je jeho merchantId z formuláře.
	 */
	@Override
	public void fillCertDatesAndNames(CertInfo info) {
		info.setPlatiOd(Calendar.getInstance());
		Calendar platiDo = Calendar.getInstance();
		platiDo.set(9999, Calendar.DECEMBER, 31);
		info.setPlatiDo(platiDo);
		info.setCertOrgan(info.getCertNazev());
	}

	@Override
	public InputStream getCertificateData() {
		return new ByteArrayInputStream(keyData);
	}
}
