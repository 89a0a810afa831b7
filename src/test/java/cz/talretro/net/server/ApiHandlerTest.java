/*
 * Sets up one throwaway company database for the whole class and seeds it with SQL the way the
 * forms would save rows, then drives ApiHandler and the business-logic services directly against
 * it. createCompany must run first. It initializes the accounting, asset and payroll modules,
 * inserts a sales-role user, one person and one employment, commits, and only then opens the
 * shared project that the bank and wage tests use. The rights tests open their own project bound
 * to a user found by code, so the role checks see that user's role. dropCompany closes the
 * Hibernate state for the company before dropping its database.
 */
package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import cz.talretro.api.DataType;
import cz.talretro.api.EvidenceType;
import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.net.connector.AuthSessionId;
import cz.talretro.net.connector.ClientAuthenticator;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.MajetekModulInitializer;
import cz.talretro.service.MzdyModulInitializer;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.importer.BatchImportHelper;
import cz.talretro.service.mzdy.impl.AktualMzdyBLImpl;
import cz.talretro.service.w.impl.UzivatelBLImpl;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.eban.Vypis;
import cz.talretro.vo.w.Uzivatel;

/**
 * What the REST API runs for the client and for a REST user, on a new company database (the local
 * PostgreSQL as in CentralDatabaseTest): the bank statement upload of the bank form, the rights of
 * a listing and of an EET action, and the listing of a view evidence.
 */
public class ApiHandlerTest {

	/**
	 * The database name used by setup, by every test's direct SQL and by teardown, so the drop
	 * removes exactly the database that setup created.
	 */
	private static final String COMPANY = "unittest_api";
	/**
	 * Stays null when withNewCompany fails, and dropCompany then skips the drop.
	 */
	private static CentralDatabase central;
	/**
	 * Opened only after the seed rows are committed, and shared by the bank, wage and listing
	 * tests.
	 */
	private static UctoProject project;

	@BeforeClass
	public static void createCompany() throws Exception {
		// All three module initializers run before any project or service is opened.
		UctoModulInitializer.initialize(false);
		MajetekModulInitializer.initialize();
		MzdyModulInitializer.initialize();
		ServerConfiguration conf = LocalDatabase.configuration();
		central = LocalDatabase.withNewCompany(conf, COMPANY, "PODNIKATELE", "UCTO");
		try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			// what the new-company wizard, the settings, the user form and the person and employment forms save
			LocalDatabase.insertUserAndSettings(s);
			// Points both the bank receipt and bank issue document types in the settings at the
			// document type of module 'BAN'.
			s.execute("UPDATE nnastav SET idtdbanprijem = t.idtypdokl, idtdbanvydej = t.idtypdokl FROM dtypdokl t WHERE t.modul = 'BAN'");
			// INSERT ... SELECT inserts nothing when no role has code OBCHODNIK, and the lookup by
			// code in listingAppliesRoleRights then finds no user.
			s.execute("INSERT INTO wuzivatel (iduzivatel, kod, idrole) SELECT nextval('seq_wuzivatel'), 'novak', idrole FROM wrole WHERE kod = 'OBCHODNIK'");
			s.execute("INSERT INTO posobahlav (idosobahlav, osbcis) VALUES (nextval('seq_posobahlav'), '1')");
			// This SELECT has no WHERE and copies every posobahlav row, so it relies on the header
			// inserted just above being the only one.
			s.execute("INSERT INTO posoba (idosoba, osbcis, idosobahlav, jmeno, prijmeni, podpisprohl)"
					+ " SELECT nextval('seq_posoba'), '1', idosobahlav, 'Jan', 'Novák', true FROM posobahlav");
			s.execute("INSERT INTO ppracpomhlav (idpracpomhlav, kod, idosoba, hlavni)"
					+ " SELECT nextval('seq_ppracpomhlav'), 'PP1', idosobahlav, true FROM posobahlav");
			// An active employment with a monthly wage of 40000 of the type '1-STANDARD'; it is
			// the data the wage computation in viewEvidenceIsListed runs over.
			s.execute("INSERT INTO ppracpom (idpracpom, kod, idosoba, idpracpomhlav, idtyppracpom, mesicnimzda, aktivniod, zacatek, hlavni)"
					+ " SELECT nextval('seq_ppracpom'), 'PP1', h.idosoba, h.idpracpomhlav, t.idtyppracpom, 40000, DATE '2026-01-01', DATE '2026-01-01', true"
					+ " FROM ppracpomhlav h, ptyppracpom t WHERE t.kod = '1-STANDARD'");
			// The connection does not commit on its own; without this commit the seed rows vanish
			// when it closes, and the project opened next sees none of them.
			c.commit();
		}
		project = LocalDatabase.openProject(central, conf, COMPANY);
	}

	@AfterClass
	public static void dropCompany() throws Exception {
		if (central != null) {
			// Hibernate's hold on the company is released first, so the drop does not meet this
			// class's own open connections.
			WSHibernateUtil.closeHibernateUtil(COMPANY);
			central.dropDatabase(COMPANY);
		}
	}

	/**
	 * Job: a bank account of a new company takes the statement format of the base data, and a
	 * camt.053 statement with one payment, uploaded in that format, becomes one bank document.
	 */
	@Test
	public void statementInCamt053MakesBankDocument() throws Exception {
		// The temporary file is removed in the finally block even when an assertion fails.
		File file = File.createTempFile("vypis", ".xml");
		// The form id is resolved from the bank evidence's path rather than given as a number.
		WSBaseService service = new WSBaseService(EvidenceTypeMapping.getFormIdForPath(EvidenceType.BANKA.getPath()), null, project);
		try {
			// One credited entry of 1500.00 CZK with legal sequence number 7 and end-to-end id
			// "/VS2026001/SS/KS". The asserts below expect 7 as the statement number and 2026001
			// as the variable symbol taken from the VS segment.
			Files.write(file.toPath(), ("<Document xmlns=\"urn:iso:std:iso:20022:tech:xsd:camt.053.001.02\"><BkToCstmrStmt><Stmt>"
					+ "<LglSeqNb>7</LglSeqNb><Ntry><Amt Ccy=\"CZK\">1500.00</Amt><CdtDbtInd>CRDT</CdtDbtInd>"
					+ "<BookgDt><Dt>2026-03-02</Dt></BookgDt><NtryDtls><TxDtls><Refs><EndToEndId>/VS2026001/SS/KS</EndToEndId></Refs>"
					+ "<RltdPties><Dbtr><Nm>Alfa s.r.o.</Nm></Dbtr></RltdPties><RmtInf><Ustrd>Platba</Ustrd></RmtInf>"
					+ "</TxDtls></NtryDtls></Ntry></Stmt></BkToCstmrStmt></Document>").getBytes(StandardCharsets.UTF_8));
			try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
				// Gives every bank-module account the format whose stylesheet file is
				// camt_053.xslt, committed before the logic reads the account below.
				s.execute("UPDATE dbsp SET idelbanformat = (SELECT idelbanformat FROM delbanformat WHERE formatvypis = 'camt_053.xslt')"
						+ " WHERE modul = 'BAN'");
				c.commit();
			}
			DoklIntBLImpl bl = (DoklIntBLImpl) service.getMasterVoBL();
			Bsp ucet = bl.getBspBL().findFirstTO(WSFilters.eq("modul", "BAN"), false);
			// The format key is the stylesheet file name without its extension: "camt_053.xslt"
			// becomes "camt_053".
			String format = ucet.getElBanFormatVypis().getFormatVypis().replace(".xslt", "");
			Vypis vypis = new Vypis();
			// vypis is filled in by the call; its result code and statement number are checked
			// below.
			BatchImportHelper batch = bl.zpracujXsltVypisyServer(file, format, ucet, vypis);
			// The results are passed as the failure message, so a count other than 1 shows what
			// the import produced.
			assertEquals(String.valueOf(batch.getResults()), 1, batch.getImportStats().getCreated());
			assertEquals(0, vypis.getVysledek());
			assertEquals(7, vypis.getCisloVypisu());
			// The created document is read back by plain SQL, using the id of the first import
			// result.
			try (Connection c = central.open(COMPANY); ResultSet rs = c.createStatement().executeQuery(
					"SELECT sumcelkem, varsym, typpohybuk, idbsp FROM ddoklint WHERE iddoklint = " + batch.getResults().get(0).getId())) {
				assertTrue(rs.next());
				assertEquals(1500, rs.getDouble(1), 0.001);
				assertEquals("2026001", rs.getString(2));
				// The CRDT credit indicator has to come out as a receipt movement.
				assertEquals("typPohybu.prijem", rs.getString(3));
				assertEquals(ucet.getId(), rs.getInt(4));
			}
		} finally {
			service.close();
			file.delete();
		}
	}

	/** Job: the listing applies the role's rights: a salesman lists the address book, not the employees. */
	@Test
	public void listingAppliesRoleRights() throws Exception {
		// A separate project for the sales-role user, so the rights are checked against that
		// user's role and not the shared project's.
		UctoProject novak = new UctoProject(COMPANY);
		novak.initTestValuesFromDataSource();
		// This service is used only to reach UzivatelBLImpl and look the user up by code.
		WSBaseService users = new WSBaseService(20024, null, novak);
		try {
			novak.setUzivatel((Uzivatel) ((UzivatelBLImpl) users.getMasterVoBL()).findByCode("novak"));
			// Only mayList is exercised; the handler's constructor arguments are left null.
			ApiHandler handler = new ApiHandler(null, null, null);
			ClientAuthenticator auth = new ClientAuthenticator("novak", AuthSessionId.valueOf("unittest"));
			// The same user is refused the "osoba" listing and allowed "adresar", by the role set
			// in createCompany.
			assertFalse(handler.mayList(auth, novak, "osoba"));
			assertTrue(handler.mayList(auth, novak, "adresar"));
		} finally {
			users.close();
			novak.dispose();
		}
	}

	/** Job: an EET action of an evidence applies the role's rights as its listing does: a warehouseman may not send an issued invoice. */
	@Test
	public void eetActionAppliesRoleRights() throws Exception {
		try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			// The warehouse-role user is committed before the lookup by code and stays in the
			// class's database for the tests that follow.
			s.execute("INSERT INTO wuzivatel (iduzivatel, kod, idrole) SELECT nextval('seq_wuzivatel'), 'skladnik', idrole FROM wrole WHERE kod = 'SKLADNIK'");
			c.commit();
		}
		UctoProject skladnik = new UctoProject(COMPANY);
		skladnik.initTestValuesFromDataSource();
		WSBaseService users = new WSBaseService(20024, null, skladnik);
		// Port 0 lets the system pick a free loopback port, which the request URL reads back from
		// getAddress().
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		try {
			skladnik.setUzivatel((Uzivatel) ((UzivatelBLImpl) users.getMasterVoBL()).findByCode("skladnik"));
			ClientAuthenticator auth = new ClientAuthenticator("skladnik", AuthSessionId.valueOf("unittest"));
			// The handler may throw only IOException, so any other exception from listOrSendEet is
			// wrapped and rethrown.
			server.createContext("/c/", exchange -> {
				try {
					new ApiHandler(null, null, null).listOrSendEet(exchange, skladnik, "faktura-vydana", DataType.xml, auth, true);
				} catch (Exception e) {
					throw new IOException(e);
				}
			});
			server.start();
			// A PUT to the EET send route of issued invoice 1 has to be answered 403 for this
			// role.
			HttpURLConnection put = (HttpURLConnection) new URL("http://localhost:" + server.getAddress().getPort() + "/c/"
					+ COMPANY + "/faktura-vydana/1/odeslat-eet.xml").openConnection();
			put.setRequestMethod("PUT");
			assertEquals(403, put.getResponseCode());
		} finally {
			// stop(0) shuts the server down at once, without waiting for exchanges to finish.
			server.stop(0);
			users.close();
			skladnik.dispose();
		}
	}

	/** Job: a view evidence (the month's wages) is listed as its logic reads it. */
	@Test
	public void viewEvidenceIsListed() throws Exception {
		// The wages are computed and the service closed before the listing, so list reads what the
		// computation saved.
		WSBaseService service = new WSBaseService(58201, null, project);
		try {
			((AktualMzdyBLImpl) service.getMasterVoBL()).vypoctiMzdy(2026, 1);
		} finally {
			service.close();
		}
		String json = new String(new ApiHandler(null, null, null).list(project, "mzda", DataType.json), StandardCharsets.UTF_8);
		// The listing must hold a non-empty "mzda" array, and the JSON is the failure message.
		assertTrue(json, json.contains("\"mzda\":[{"));
	}

	/** Job: a listing gives each record's id as the per-record routes ({@code /c/<company>/<evidence>/<id>/...}) take it. */
	@Test
	public void listingGivesIdsOfTheRecordRoutes() throws Exception {
		// createCompany seeds one person, so the first posoba row is the record the listing must
		// carry.
		String json = new String(new ApiHandler(null, null, null).list(project, "osoba", DataType.json), StandardCharsets.UTF_8);
		try (Connection c = central.open(COMPANY); ResultSet rs = c.createStatement().executeQuery("SELECT idosoba FROM posoba")) {
			assertTrue(rs.next());
			// The id appears in the JSON as a quoted string, the form in which the per-record
			// routes take it.
			assertTrue(json, json.contains("\"id\":\"" + rs.getInt(1) + "\""));
		}
	}
}
