package cz.talretro.net.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bank.BankServer;
import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.MajetekModulInitializer;
import cz.talretro.service.MzdyModulInitializer;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.adr.impl.SmerKodBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.ElBanFormatBLImpl;
import cz.talretro.service.dok.impl.NacitaniVypisuHelper;
import cz.talretro.service.eban.impl.PolozkaPrikazuBLImpl;
import cz.talretro.service.eban.impl.PrikazBLImpl;
import cz.talretro.service.eban.impl.finbricks.FinbricksHelper;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.w.impl.OsCertBLImpl;
import cz.talretro.service.w.impl.PrivateKeyHelper;
import cz.talretro.util.ConnectionUtil;
import cz.talretro.util.HttpUtils;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.eban.PolozkaPrikazu;
import cz.talretro.vo.eban.PolozkaVypisu;
import cz.talretro.vo.eban.Prikaz;
import cz.talretro.vo.eban.Vypis;
import cz.talretro.vo.nast.Nastaveni;

/**
 * Online banking of a new company database against the stand-ins of the bank services
 * ({@code bank.BankServer} on 127.0.0.2, which the test JVM's hosts file names for the services'
 * host names): the test trusts the stand-ins' certificate.
 */
public class OnlineBankingTest {

	private static final String COMPANY = "unittest_banking";
	private static final String[] KEYS = {"javax.net.ssl.keyStore", "javax.net.ssl.keyStorePassword", "javax.net.ssl.trustStore",
			"javax.net.ssl.trustStorePassword"};

	private static Path dir;
	private static final String[] saved = new String[KEYS.length];
	private static BankServer server;
	private static SSLContext savedContext;
	private static SSLSocketFactory savedFactory;
	private static CentralDatabase central;
	private static UctoProject project;

	private static void keytool(String... args) throws Exception {
		List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/keytool"));
		command.addAll(List.of(args));
		Process p = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
		p.getInputStream().readAllBytes();
		assertEquals(0, p.waitFor());
	}

	@BeforeClass
	public static void start() throws Exception {
		dir = Files.createTempDirectory("bank");
		for (int i = 0; i < KEYS.length; i++) {
			saved[i] = System.getProperty(KEYS[i]);
		}
		// the JVM's default HTTPS connections take their trust store when first used
		savedContext = SSLContext.getDefault();
		savedFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
		keytool("-genkeypair", "-alias", "bank", "-keyalg", "RSA", "-dname", "CN=fioapi.fio.cz", "-ext",
				"san=dns:fioapi.fio.cz,dns:api.finbricks.com,dns:api.sandbox.finbricks.com", "-keystore", "bank.p12", "-storepass", "changeit");
		keytool("-exportcert", "-alias", "bank", "-keystore", "bank.p12", "-storepass", "changeit", "-file", "bank.crt");
		keytool("-importcert", "-noprompt", "-alias", "bank", "-file", "bank.crt", "-keystore", "trust.p12", "-storepass", "changeit");
		System.setProperty(KEYS[0], dir.resolve("bank.p12").toString());
		System.setProperty(KEYS[1], "changeit");
		System.setProperty(KEYS[2], dir.resolve("trust.p12").toString());
		System.setProperty(KEYS[3], "changeit");
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(null, null, null);
		SSLContext.setDefault(ssl);
		HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
		server = BankServer.start("127.0.0.2", 443, 80, Path.of("stubs/bank"));

		// the modules as the server starts them (the evidence mapping is kept for the JVM)
		UctoModulInitializer.initialize(false);
		MajetekModulInitializer.initialize();
		MzdyModulInitializer.initialize();
		ServerConfiguration conf = LocalDatabase.configuration();
		central = LocalDatabase.withNewCompany(conf, COMPANY, "PODNIKATELE", "UCTO");
		try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			LocalDatabase.insertUserAndSettings(s);
			c.commit();
		}
		project = LocalDatabase.openProject(central, conf, COMPANY);
	}

	@AfterClass
	public static void stop() throws Exception {
		try {
			if (central != null) {
				WSHibernateUtil.closeHibernateUtil(COMPANY);
				central.dropDatabase(COMPANY);
			}
		} finally {
			if (server != null) {
				server.stop();
			}
			SSLContext.setDefault(savedContext);
			HttpsURLConnection.setDefaultSSLSocketFactory(savedFactory);
			for (int i = 0; i < KEYS.length; i++) {
				if (saved[i] == null) {
					System.clearProperty(KEYS[i]);
				} else {
					System.setProperty(KEYS[i], saved[i]);
				}
			}
			try (Stream<Path> files = Files.walk(dir)) {
				files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		}
	}

	/** The company's Fio account with the stand-in's tokens and the statement format SEPA XML (camt.053). */
	private static Bsp fioUcet(DoklIntBLImpl bl) throws Exception {
		Bsp ucet = (Bsp) bl.getVoBL(13020).findFirstTO(WSFilters.eq("kod", "BANKA"));
		ucet.setBuc("2001234588");
		ucet.setIban("CZ6220100000002001234588");
		ucet.setSmerKod(((SmerKodBLImpl) bl.getVoBL(20010)).findByCode("2010"));
		ucet.setElBanFormatVypis(((ElBanFormatBLImpl) bl.getVoBL(20026)).getFormatSepa053Xml());
		ucet.setTokenPrikaz("fio-prikaz-2001234588");
		ucet.setTokenVypis("fio-vypis-2001234588");
		Calendar od = Calendar.getInstance();
		od.add(Calendar.DAY_OF_MONTH, -1);
		ucet.setStahovatVypisOd(od);
		return ucet;
	}

	/**
	 * Job: the two payments of an order in pain.001 as the program writes it, sent to the bank,
	 * come back in the online statement of the account, read as its statement format reads them;
	 * a token the bank was not given gets the bank's message.
	 */
	@Test
	public void paymentsSentComeBackInTheOnlineStatement() throws Exception {
		try (WSBaseService prikazy = new WSBaseService(23004, null, project); WSBaseService banka = new WSBaseService(13002, null, project)) {
			DoklIntBLImpl bl = (DoklIntBLImpl) banka.getMasterVoBL();
			Bsp ucet = fioUcet(bl);
			PrikazBLImpl prikazBL = (PrikazBLImpl) prikazy.getMasterVoBL();
			Prikaz prikaz = prikazBL.newVoInstance();
			prikazBL.initNewVoDefaults(prikaz);
			prikaz.setBanka(ucet);
			PolozkaPrikazuBLImpl polBL = (PolozkaPrikazuBLImpl) prikazBL.getVoBL(prikazBL.getPolozkyPrikazuFormId());
			String[][] platby = {{"CZ4608000000002345678908", "1210", "2026001"}, {"CZ0901000000190123456796", "500.50", "77"}};
			for (String[] platba : platby) {
				PolozkaPrikazu pol = polBL.newVoInstance();
				pol.setPrikaz(prikaz);
				polBL.initNewVoDefaults(pol);
				pol.setIban(platba[0]);
				pol.setCastka(Double.parseDouble(platba[1]));
				pol.setVarSymPrijem(platba[2]);
				prikaz.getPolozky().add(pol);
			}
			File pain = dir.resolve("prikaz.xml").toFile();
			Files.writeString(pain.toPath(), prikazBL.getPain001Helper(prikaz).createPrikazPain001AsString(prikaz));
			// sent as PrikazBLImpl.sendOnline sends it
			try (CloseableHttpClient client = HttpUtils.createClient()) {
				HttpPost post = new HttpPost("https://fioapi.fio.cz/v1/rest/import/");
				MultipartEntity data = new MultipartEntity();
				data.addPart("token", new StringBody(ucet.getTokenPrikaz()));
				data.addPart("type", new StringBody("pain001_xml"));
				data.addPart("file", new FileBody(pain));
				post.setEntity(data);
				try (CloseableHttpResponse response = client.execute(post)) {
					assertTrue(EntityUtils.toString(response.getEntity()).contains("<errorCode>0</errorCode>"));
				}
			}

			NacitaniVypisuHelper helper = new NacitaniVypisuHelper(bl);
			List<File> soubory = helper.stahniVypisFio(bl, ucet, dir.resolve("vypis.gpc").toString()).get(ucet);
			Map<File, List<Vypis>> vypisy = new HashMap<>();
			helper.nactiVypisyZeSouboru(soubory.toArray(new File[0]), ucet.getElBanFormatVypis(), vypisy, true);
			List<PolozkaVypisu> polozky = vypisy.get(soubory.get(0)).get(0).getPolozky();
			assertEquals(2, polozky.size());
			assertEquals(1210.0, polozky.get(0).getCastka(), 1e-9);
			assertEquals(-1.0, polozky.get(0).getCastkaZnam(), 1e-9);
			assertEquals("0002026001", polozky.get(0).getVarSymbol());
			assertEquals("0800", polozky.get(0).getKodBanky());
			assertEquals(500.5, polozky.get(1).getCastka(), 1e-9);
			assertEquals("000019", polozky.get(1).getPredcisloUctu());

			ucet.setTokenVypis("neznamy-token");
			try {
				helper.stahniVypisFio(bl, ucet, dir.resolve("chyba.gpc").toString());
				fail("an unknown token is refused");
			} catch (WSBusinessException e) {
				assertTrue(e.getMessage(), e.getMessage().endsWith("Token is not valid."));
			}
		}
	}

	/**
	 * Job: the documents of a new company's downloaded statements get the bank document type of the
	 * settings that the new-company wizard makes, and the series of the bank account.
	 */
	@Test
	public void newCompanyHasTheBankDocumentTypeAndSeries() throws Exception {
		try (WSBaseService nastaveni = new WSBaseService(1004, null, project); WSBaseService banka = new WSBaseService(13002, null, project)) {
			NastaveniBLImpl bl = (NastaveniBLImpl) nastaveni.getMasterVoBL();
			Nastaveni nove = bl.initNastaveniDefaults((Nastaveni) bl.newVoInstance());
			assertEquals("BAN", nove.getTdBanPrijem().getModul());
			assertEquals(nove.getTdBanPrijem(), nove.getTdBanVydej());
			Bsp ucet = fioUcet((DoklIntBLImpl) banka.getMasterVoBL());
			assertEquals("BAN", ucet.getRadaPrijem().getKod());
			assertEquals("BAN", ucet.getRadaVydej().getKod());
		}
	}

	/**
	 * Job: a Finbricks key (a PKCS#8 private key, no certificate) saved as Tools > Bank connection
	 * certificates saves it is the key and customer ID that the Finbricks requests are signed with.
	 */
	@Test
	public void finbricksKeyImportedSignsTheRequests() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		PrivateKey key = generator.generateKeyPair().getPrivate();
		Path pem = dir.resolve("finbricks.pem");
		Files.writeString(pem, "-----BEGIN PRIVATE KEY-----\n" + Base64.getMimeEncoder().encodeToString(key.getEncoded()) + "\n-----END PRIVATE KEY-----\n");
		try (WSBaseService banka = new WSBaseService(13002, null, project)) {
			DoklIntBLImpl bl = (DoklIntBLImpl) banka.getMasterVoBL();
			((OsCertBLImpl) bl.getVoBL(1044)).createServerCertificate(PrivateKeyHelper.createHelperForFinbricks(pem.toFile()),
					cert -> cert.setCertNazev("3f0c2b9e-7d41-4c5a-9b8e-2a6f1d0c4e57"));
			FinbricksHelper.KeyIdPair pair = new FinbricksHelper(bl).readPrivateKey();
			assertArrayEquals(key.getEncoded(), pair.key.getEncoded());
			assertEquals("3f0c2b9e-7d41-4c5a-9b8e-2a6f1d0c4e57", pair.merchantId);
		}
	}

	/** Job: the public address that Finbricks requests carry (PSU-IP-Address) is this machine's. */
	@Test
	public void publicAddressIsThisMachines() throws Exception {
		assertTrue(ConnectionUtil.getPublicIpAddress().startsWith("127."));
	}
}
