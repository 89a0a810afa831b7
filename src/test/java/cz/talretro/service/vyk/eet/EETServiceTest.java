package cz.talretro.service.vyk.eet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.junit.Test;

import com.sun.net.httpserver.HttpsServer;

import cz.talretro.service.vyk.eet.ws.generated.OdpovedType;
import cz.talretro.service.w.impl.CertificateHelper;
import cz.talretro.vo.dok.DoklInt;
import eet.EETServer;

/**
 * A sale of a cash document as the program sends it to the EET service (EetHelper builds it,
 * EETClient signs it with the company's certificate and sends it to the service's playground),
 * answered by the stand-in of the service: the test's JVM finds the service's host names on this
 * machine (the hosts file of the surefire options) and trusts the stand-in's certificate.
 */
public class EETServiceTest {

	private static void keytool(Path dir, String... args) throws Exception {
		List<String> command = new java.util.ArrayList<>(List.of(System.getProperty("java.home") + "/bin/keytool"));
		command.addAll(List.of(args));
		Process p = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
		p.getInputStream().readAllBytes();
		assertEquals(0, p.waitFor());
	}

	private static OdpovedType send(CertificateHelper cert, String dic) throws Exception {
		DoklInt d = new DoklInt();
		d.setKod("PPD0001/2026");
		d.setEetEvidJednotka(11);
		d.setEetPokladniZarizeni("POKL1");
		d.setEetDatCasTrzby(Calendar.getInstance());
		EetCastky castky = new EetCastky(false);
		castky.setCelkTrzba(new BigDecimal("121.00"));
		return new EETClient(new Conversation(), cert, 10, true)
				.callOdeslaniTrzby(new EetHelper().createTrzba(d, castky, dic, false, true));
	}

	/** Job: a sale gets a new FIK; a sale whose DIČ is malformed gets the service's error 6. */
	@Test
	public void saleGetsFikAndMalformedSaleTheServiceError() throws Exception {
		Path dir = Files.createTempDirectory("eet");
		String[] keys = {"javax.net.ssl.keyStore", "javax.net.ssl.keyStorePassword", "javax.net.ssl.trustStore",
				"javax.net.ssl.trustStorePassword"};
		String[] saved = new String[keys.length];
		// the JVM's default HTTPS connections take their trust store when first used
		SSLContext savedContext = SSLContext.getDefault();
		SSLSocketFactory savedFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
		for (int i = 0; i < keys.length; i++) {
			saved[i] = System.getProperty(keys[i]);
		}
		try {
			keytool(dir, "-genkeypair", "-alias", "eet", "-keyalg", "RSA", "-dname", "CN=trzbyeet.gov.cz",
					"-ext", "san=dns:trzbyeet.gov.cz,dns:pg.trzbyeet.gov.cz", "-keystore", "service.p12", "-storepass", "changeit");
			keytool(dir, "-exportcert", "-alias", "eet", "-keystore", "service.p12", "-storepass", "changeit", "-file", "service.crt");
			keytool(dir, "-importcert", "-noprompt", "-alias", "eet", "-file", "service.crt", "-keystore", "trust.p12",
					"-storepass", "changeit");
			keytool(dir, "-genkeypair", "-alias", "firma", "-keyalg", "RSA", "-dname", "CN=CZ12345678", "-keystore", "firma.p12",
					"-storepass", "heslo123");
			System.setProperty(keys[0], dir.resolve("service.p12").toString());
			System.setProperty(keys[1], "changeit");
			System.setProperty(keys[2], dir.resolve("trust.p12").toString());
			System.setProperty(keys[3], "changeit");
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(null, null, null);
			SSLContext.setDefault(ssl);
			HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
			HttpsServer server = EETServer.start(443);
			try {
				CertificateHelper cert = CertificateHelper.createHelperOsobni(new File(dir.toFile(), "firma.p12"), "heslo123");
				OdpovedType accepted = send(cert, "CZ12345678");
				assertNull(accepted.getChyba());
				assertTrue(accepted.getPotvrzeni().getPok(),
						accepted.getPotvrzeni().getPok().matches("[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}-[0-9a-f]{2}"));
				assertTrue(accepted.getPotvrzeni().isTest());

				OdpovedType refused = send(cert, "CZ1234");
				assertNull(refused.getPotvrzeni());
				assertEquals(6, refused.getChyba().getKod());
			} finally {
				server.stop(0);
			}
		} finally {
			SSLContext.setDefault(savedContext);
			HttpsURLConnection.setDefaultSSLSocketFactory(savedFactory);
			for (int i = 0; i < keys.length; i++) {
				if (saved[i] == null) {
					System.clearProperty(keys[i]);
				} else {
					System.setProperty(keys[i], saved[i]);
				}
			}
			try (Stream<Path> files = Files.walk(dir)) {
				files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		}
	}
}
