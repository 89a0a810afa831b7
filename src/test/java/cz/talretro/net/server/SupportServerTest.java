package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import ares.AresServer;
import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.service.MajetekModulInitializer;
import cz.talretro.service.MzdyModulInitializer;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.adr.impl.AdresarSearch;
import cz.talretro.service.cs.impl.CompanySettingsLoader;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.service.ucto.impl.MenaBLImpl;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.ucto.Mena;
import support.SupportServer;

/**
 * The company data and exchange rates that the program asks the support server for, and the ARES
 * tool's lookup, answered by their stand-ins from the register and rates files of stubs/data: the
 * test's JVM finds the servers' host names on this machine (the hosts file of the surefire options)
 * and trusts the support server stand-in's certificate.
 */
public class SupportServerTest {

	private static final String COMPANY = "unittest_support";
	private static final String[] KEYS = {"javax.net.ssl.keyStore", "javax.net.ssl.keyStorePassword",
			"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword"};
	private static final String[] SAVED = new String[KEYS.length];
	private static SSLSocketFactory savedFactory;
	private static SSLContext savedContext;
	private static Path dir;
	private static HttpServer support;
	private static HttpServer ares;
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
	public static void startStandIns() throws Exception {
		dir = Files.createTempDirectory("support");
		keytool("-genkeypair", "-alias", "support", "-keyalg", "RSA", "-dname", "CN=support.vendor.example",
				"-ext", "san=dns:support.vendor.example", "-keystore", "support.p12", "-storepass", "changeit");
		keytool("-exportcert", "-alias", "support", "-keystore", "support.p12", "-storepass", "changeit", "-file", "support.crt");
		keytool("-importcert", "-noprompt", "-alias", "support", "-file", "support.crt", "-keystore", "trust.p12",
				"-storepass", "changeit");
		String[] values = {dir.resolve("support.p12").toString(), "changeit", dir.resolve("trust.p12").toString(), "changeit"};
		// the JVM's default HTTPS connections take their trust store when first used
		savedContext = SSLContext.getDefault();
		savedFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
		for (int i = 0; i < KEYS.length; i++) {
			SAVED[i] = System.getProperty(KEYS[i]);
			System.setProperty(KEYS[i], values[i]);
		}
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(null, null, null);
		SSLContext.setDefault(ssl);
		HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
		support = SupportServer.start(Path.of("stubs/data/register.csv"), Path.of("stubs/data/rates.csv"), 443);
		ares = AresServer.start(Path.of("stubs/data/register.csv"), 80);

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
	public static void stopStandIns() throws Exception {
		if (central != null) {
			WSHibernateUtil.closeHibernateUtil(COMPANY);
			central.dropDatabase(COMPANY);
		}
		if (support != null) {
			support.stop(0);
		}
		if (ares != null) {
			ares.stop(0);
		}
		HttpsURLConnection.setDefaultSSLSocketFactory(savedFactory);
		SSLContext.setDefault(savedContext);
		for (int i = 0; i < KEYS.length; i++) {
			if (SAVED[i] == null) {
				System.clearProperty(KEYS[i]);
			} else {
				System.setProperty(KEYS[i], SAVED[i]);
			}
		}
		try (Stream<Path> files = Files.walk(dir)) {
			files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
		}
	}

	private static void execute(String sql) throws Exception {
		try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			s.execute(sql);
			c.commit();
		}
	}

	private static String query(String sql) throws Exception {
		try (Connection c = central.open(COMPANY); ResultSet rs = c.createStatement().executeQuery(sql)) {
			rs.next();
			return rs.getString(1);
		}
	}

	/** Job: Update from internet finds the partner of a registered IČ; an unknown IČ finds nothing. */
	@Test
	public void updateFromInternetFindsTheRegisteredCompany() throws Exception {
		Adresar adr = new Adresar();
		adr.setIc("25212885");
		List<Adresar> found = new AdresarSearch(project).searchByFirma(adr);
		assertEquals(1, found.size());
		assertEquals("Modrá Hora s.r.o.", found.get(0).getNazev());
		assertEquals("Vinohradská 151", found.get(0).getUlice());
		assertEquals("CZ25212885", found.get(0).getDic());
		assertTrue(found.get(0).isPlatceDph());

		adr.setIc("45689130");
		assertEquals(0, new AdresarSearch(project).searchByFirma(adr).size());
	}

	/** Job: three letters of a registered name offer the company in the partner and new-company whisperers. */
	@Test
	public void whisperersOfferTheCompaniesOfThreeLetters() throws Exception {
		List<Adresar> partners = new AdresarSearch(project).suggestByName("mod", "CZ", "CZ", null);
		assertEquals(List.of("Modelárna Kovář s.r.o.", "Modrá Hora s.r.o."),
				partners.stream().map(Adresar::getNazev).sorted().collect(Collectors.toList()));
		List<AdresarSearch.AdresarItem> companies = new AdresarSearch(null).suggestAdresarItemByName("Zel", "CZ", "CZ");
		assertEquals(1, companies.size());
		assertEquals("63041910", companies.get(0).getIc());
		assertEquals(List.of("code:PODNIKATELE+DE"), companies.get(0).getTypOrganizace());
	}

	/** Job: Update all updates the partners that the register knows and leaves the others. */
	@Test
	public void updateAllUpdatesTheRegisteredPartners() throws Exception {
		execute("INSERT INTO aadresar (idfirmy, kod, nazev, ic) VALUES (nextval('seq_aadresar'), 'SEVER', 'Sever', '27184650'),"
				+ " (nextval('seq_aadresar'), 'JINA', 'Jiná firma', '45689130')");
		try (WSBaseService service = new WSBaseService(4002, null, project)) {
			AdresarBLImpl bl = (AdresarBLImpl) service.getMasterVoBL();
			for (AdresarSearch.Kondenzat kondenzat : bl.getAdrSearchKondenzat(1000)) {
				bl.aktualizovatDavkuVseInternet(kondenzat);
			}
		}
		assertEquals("Sever Stavby a.s.|Husova 8|CZ27184650", query("SELECT nazev || '|' || ulice || '|' || dic FROM aadresar WHERE kod = 'SEVER'"));
		assertEquals("Jiná firma", query("SELECT nazev FROM aadresar WHERE kod = 'JINA'"));
	}

	/** Job: a new company typed with a registered IČ gets its settings. */
	@Test
	public void newCompanyOfARegisteredIcGetsItsSettings() {
		CompanySettingsLoader.CompanySettings settings = new CompanySettingsLoader("CZ", "04728939", null).getSettings(true);
		assertEquals("CZ04728939", settings.dic);
		assertEquals("Nádražní 5", settings.uliceNazev);
		assertEquals("Brno", settings.mesto);
		assertEquals("C 98765 vedená u Krajského soudu v Brně", settings.spisZnac);
	}

	/** Job: an EUR document on a day without a rate takes the rate of the last day before it. */
	@Test
	public void eurDocumentOnADayWithoutARateTakesTheLastRateBefore() throws Exception {
		// the currency's download mode, as the user sets it in the currencies
		execute("UPDATE umeny SET zpusobstahkurzk = 'zpusobStahKurz.denne' WHERE kod = 'EUR'");
		try (WSBaseService service = new WSBaseService(20006, null, project)) {
			KurzBLImpl kurzBL = (KurzBLImpl) service.getMasterVoBL();
			Mena eur = (Mena) ((MenaBLImpl) kurzBL.getVoBL(20005)).findByCode("EUR");
			assertEquals(24.285, kurzBL.findKurzByDatum(eur, new GregorianCalendar(2026, Calendar.DECEMBER, 12)).getKurz(), 1e-9);
		}
	}

	/** Job: the ARES tool prints the company of its IČ. */
	@Test
	public void aresToolPrintsTheCompanyOfItsIc() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			cz.talretro.ares.Main.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains("25212885 Modrá Hora s.r.o. Vinohradská 151 Praha 13000"));
	}
}
