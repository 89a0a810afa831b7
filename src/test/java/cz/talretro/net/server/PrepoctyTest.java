/*
 * Tests the server's recalculations against a throwaway company database. createCompany builds the
 * company once, with one price-list item and its single stock card. dropCompany removes the
 * database after every test has run. The query and execute helpers each open their own JDBC
 * connection. pohyb uses execute to write a stock document whose item goes on every card, and
 * since all the tests share that one card, the stock tests first delete the earlier documents. One
 * test checks HTTP routing only, and the others call the business-logic classes directly through
 * WSBaseService.
 */
package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.ucto.impl.DanEvidBLImpl;
import cz.talretro.service.ucto.impl.ObratBLImpl;

/**
 * The recalculations of the client's tools on a new company database (the local PostgreSQL as in
 * CentralDatabaseTest), through the business logic that the server's REST API runs for them: the
 * stock, the requests for withdrawal, the states of accounts and the tax records.
 */
public class PrepoctyTest {

	/**
	 * Database name shared by setup, teardown and both helpers.
	 */
	private static final String COMPANY = "unittest_prepocty";
	private static CentralDatabase central;
	private static UctoProject project;

	@BeforeClass
	public static void createCompany() throws Exception {
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		// The new company database; every helper opens connections to it through central.
		central = LocalDatabase.withNewCompany(conf, COMPANY, "PODNIKATELE", "UCTO");
		try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			LocalDatabase.insertUserAndSettings(s);
			// Exactly one price-list item, so the SELECT ... FROM skarty inserts and reads below
			// each touch a single card.
			s.execute("INSERT INTO ccenik (idcenik, kod, nazev, typvypoctuhlidatmink, typzasobyk) "
					+ "VALUES (nextval('seq_ccenik'), 'WID1', 'Widget', 'typVypoctuHlidatMin.nehlidat', 'typZasoby.zbozi')");
			// The card goes in the lowest-numbered SKL warehouse, for the accounting period whose
			// dates contain today.
			s.execute("INSERT INTO skarty (idkarty, idcenik, idskladu, iducetobdobi) "
					+ "SELECT nextval('seq_skarty'), currval('seq_ccenik'), (SELECT min(idbsp) FROM dbsp WHERE modul = 'SKL'), "
					+ "(SELECT iducetobdobi FROM nucetobdobi WHERE current_date BETWEEN platioddata AND platidodata)");
			// The rows are committed before the project is opened on the same database.
			c.commit();
		}
		project = LocalDatabase.openProject(central, conf, COMPANY);
	}

	@AfterClass
	public static void dropCompany() throws Exception {
		// central stays null if createCompany failed before creating the database, and then there
		// is nothing to drop.
		if (central != null) {
			// Hibernate is closed first, because PostgreSQL refuses to drop a database that still
			// has open connections.
			WSHibernateUtil.closeHibernateUtil(COMPANY);
			central.dropDatabase(COMPANY);
		}
	}

	/**
	 * Returns the first column of the first row as a double. A SQL NULL reads as 0.0, and an empty
	 * result makes getDouble throw because no row is current.
	 */
	private static double query(String sql) throws Exception {
		try (Connection c = central.open(COMPANY); ResultSet rs = c.createStatement().executeQuery(sql)) {
			rs.next();
			return rs.getDouble(1);
		}
	}

	/**
	 * All the statements run on one connection and are committed once. A failing statement skips
	 * the commit, and the statements that ran before it are not committed.
	 */
	private static void execute(String... sqls) throws Exception {
		try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			for (String sql : sqls) {
				s.execute(sql);
			}
			c.commit();
		}
	}

	/** a stock document of the card with one item: mnozMj issued or received, mnozMjPlan planned */
	private static void pohyb(String kod, String typPohybuK, double mnozMj, double mnozMjPlan) throws Exception {
		// The item refers to the document through currval, which only works because both inserts
		// run on the same session inside execute. Its sumzkl is mnozMj * 50, so an issue of 4 is
		// written with 200.
		execute("INSERT INTO ddoklsklad (iddoklsklad, datvyst, kod, modul, typpohybuk, idtypdokl) "
				+ "SELECT nextval('seq_ddoklsklad'), current_date, '" + kod + "', 'SKL', '" + typPohybuK + "', "
				+ "(SELECT min(idtypdokl) FROM dtypdokl WHERE modul = 'SKL')",
				"INSERT INTO dpolsklad (idpolsklad, datvyst, modul, typpolozkyk, iddoklsklad, idkarty, idcenik, idbspskl, "
				+ "mnozmj, mnozmjplan, sumzkl) SELECT nextval('seq_dpolsklad'), current_date, 'SKL', 'typPolozky.katalog', "
				+ "currval('seq_ddoklsklad'), k.idkarty, k.idcenik, k.idskladu, " + mnozMj + ", " + mnozMjPlan + ", "
				+ (mnozMj * 50) + " FROM skarty k");
	}

	/**
	 * Job: the server routes each call of the client's tools (it asks for the user, 401) and no other
	 * action (404).
	 */
	@Test
	public void theToolsCallsAreRouted() throws Exception {
		// Port 0 lets the system choose a free port, which is read back when the URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/c/", new ApiHandler(null, null, null));
		server.start();
		try {
			String url = "http://localhost:" + server.getAddress().getPort() + "/c/firma/";
			// Each pair is a path and its expected status. A recalculation call is answered 401,
			// which shows the handler accepted the route and then asked for a user, and any other
			// path gets 404.
			String[][] calls = {{"sklad/prepocet.xml?ucetniObdobi=code:2026&reload-project", "401"},
					{"skladova-karta/12/prepocet.xml?reload-project", "401"},
					{"sklad/aktualizace-pozadavku.xml?reload-project", "401"},
					{"stav-uctu/prepocet.xml?ucetniObdobi=code:2026&reload-project", "401"},
					{"danova-evidence/prepocet.xml?ucetniObdobi=code:2026&reload-project", "401"},
					{"skladova-karta/prepocet.xml", "404"}, {"sklad/12/prepocet.xml", "404"}, {"adresar/prepocet.xml", "404"}};
			for (String[] call : calls) {
				// The path serves as the assertion message, so a failure names the call that
				// failed.
				HttpURLConnection put = (HttpURLConnection) new URL(url + call[0]).openConnection();
				put.setRequestMethod("PUT");
				assertEquals(call[0], Integer.parseInt(call[1]), put.getResponseCode());
				put.disconnect();
			}
		} finally {
			// Stopping with no delay in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	/** Job: a card whose state was changed behind the program's back is put right, the whole stock and the one card. */
	@Test
	public void stockRecalculationPutsTheCardRight() throws Exception {
		execute("DELETE FROM dpolsklad", "DELETE FROM ddoklsklad");
		pohyb("PRI1", "typPohybu.prijem", 10, 0);
		pohyb("VYD1", "typPohybu.vydej", 3, 0);
		// Overwrites the card state. The recalculation must rebuild it from the items: 10 received
		// less 3 issued gives 7.
		execute("UPDATE skarty SET stavmj = 99");
		try (WSBaseService service = new WSBaseService(7002, null, project)) {
			SkladKartaBLImpl bl = (SkladKartaBLImpl) service.getMasterVoBL();
			// A null card recalculates the whole stock, and the second call passes the one card's
			// id.
			bl.prepoctiSklad(project.getUcetniObdobi(), null);
			assertEquals(7.0, query("SELECT stavmj FROM skarty"), 1e-9);
			// Reset again, so the single-card call has to prove its own work.
			execute("UPDATE skarty SET stavmj = 99");
			bl.prepoctiSklad(project.getUcetniObdobi(), (int) query("SELECT idkarty FROM skarty"));
			assertEquals(7.0, query("SELECT stavmj FROM skarty"), 1e-9);
		}
	}

	/**
	 * Job: updating the requests for withdrawal issues a request that the stock now covers and leaves
	 * one that it does not cover on the card's requests.
	 */
	@Test
	public void updateOfRequestsIssuesWhatTheStockCovers() throws Exception {
		execute("DELETE FROM dpolsklad", "DELETE FROM ddoklsklad");
		pohyb("PRI2", "typPohybu.prijem", 10, 0);
		// Two requests, planned at 4 and 20, with nothing issued yet.
		pohyb("POZ1", "typPohybu.vydej", 0, 4);
		pohyb("POZ2", "typPohybu.vydej", 0, 20);
		try (WSBaseService service = new WSBaseService(7002, null, project)) {
			SkladKartaBLImpl bl = (SkladKartaBLImpl) service.getMasterVoBL();
			// Only the request of 4 fits the 10 in stock, so its item id comes back, and a second
			// call finds nothing more to issue.
			assertEquals(Integer.valueOf((int) query("SELECT min(idpolsklad) FROM dpolsklad WHERE mnozmjplan = 4")),
					bl.realizujPozadavkyNaVydej(-1, 1, true, false));
			assertEquals(null, bl.realizujPozadavkyNaVydej(-1, 100, true, false));
		}
		// The 4 is issued at pohyb's price of 50, which gives 200. The stock falls to 10 - 4 = 6,
		// the 20 stays requested, and the state with requests is 6 - 20 = -14.
		assertEquals(4.0, query("SELECT mnozmj FROM dpolsklad WHERE mnozmjplan = 4"), 1e-9);
		assertEquals(200.0, query("SELECT sumzkl FROM dpolsklad WHERE mnozmjplan = 4"), 1e-9);
		assertEquals(6.0, query("SELECT stavmj FROM skarty"), 1e-9);
		assertEquals(20.0, query("SELECT pozadavkymj FROM skarty"), 1e-9);
		assertEquals(-14.0, query("SELECT stavmjspozadavky FROM skarty"), 1e-9);

		// a request on a locked document fails the update, or else stays open
		pohyb("POZ3", "typPohybu.vydej", 0, 1);
		// Locks the document holding the new request of 1.
		execute("UPDATE ddoklsklad SET zamekk = 'zamek.zamceno' WHERE kod = 'POZ3'");
		try (WSBaseService service = new WSBaseService(7002, null, project)) {
			SkladKartaBLImpl bl = (SkladKartaBLImpl) service.getMasterVoBL();
			// With the third argument true, the locked request makes the update throw. With it
			// false, the update skips the request, which stays open: 0 issued, and requests grow
			// from 20 to 21.
			assertThrows(WSDaoException.class, () -> bl.realizujPozadavkyNaVydej(-1, 100, true, true));
			assertEquals(null, bl.realizujPozadavkyNaVydej(-1, 100, false, true));
		}
		assertEquals(0.0, query("SELECT mnozmj FROM dpolsklad WHERE mnozmjplan = 1"), 1e-9);
		assertEquals(21.0, query("SELECT pozadavkymj FROM skarty"), 1e-9);
	}

	/**
	 * Job: the turnovers of the period deleted behind the program's back come back; an item without a cost
	 * centre counts in the first one, beside an item of that cost centre.
	 */
	@Test
	public void statesOfAccountsRecalculationRestoresTheTurnovers() throws Exception {
		// One booked item of 1000 debits 311000 and credits 604000, a copy of it gets the lowest
		// cost centre, and then every turnover is deleted. Both items must come back: 1000 + 1000
		// = 2000 on 311000.
		execute("INSERT INTO ddoklint (iddoklint, datvyst, datucto, kod, modul, typpohybuk, idtypdokl) SELECT 900001, "
				+ "current_date, current_date, 'INT-1', 'INT', 'typPohybu.prijem', min(idtypdokl) FROM dtypdokl WHERE modul = 'INT'",
				"INSERT INTO dpolint (idpolint, datvyst, datucto, modul, typpolozkyk, iddoklint, ucetni, sumzkl, idzklmducet, "
				+ "idzkldalucet) SELECT 900001, current_date, current_date, 'INT', 'typPolozky.ucetni', 900001, true, 1000, "
				+ "(SELECT iducet FROM uucty WHERE kod = '311000'), (SELECT iducet FROM uucty WHERE kod = '604000')",
				"INSERT INTO dpolint (idpolint, datvyst, datucto, modul, typpolozkyk, iddoklint, ucetni, sumzkl, idzklmducet, idzkldalucet, "
				+ "idstred) SELECT 900005, datvyst, datucto, modul, typpolozkyk, iddoklint, ucetni, sumzkl, idzklmducet, idzkldalucet, "
				+ "(SELECT min(idstred) FROM ustrediska) FROM dpolint WHERE idpolint = 900001",
				"DELETE FROM uobraty");
		try (WSBaseService service = new WSBaseService(2006, null, project)) {
			((ObratBLImpl) service.getMasterVoBL()).prepoctiObraty(project.getUcetniObdobi());
		}
		assertEquals(2000.0, query("SELECT sum(o.obrmd) FROM uobraty o JOIN uucty u ON u.iducet = o.iducet WHERE u.kod = '311000'"), 1e-9);
	}

	/** Job: the tax records of the period are made from the cash items, one row per tax records code. */
	@Test
	public void taxRecordsRecalculationMakesTheRows() throws Exception {
		// A cash document coded danEvid.Par7Zivnost holds two uncoded items (1000 + 210 VAT, and
		// 500) and one item of 300 with its own code. The uncoded items are expected under the
		// document's code, 1000 + 210 + 500 = 1710, which makes two rows.
		execute("INSERT INTO ddoklint (iddoklint, datvyst, kod, modul, typpohybuk, idtypdokl, danevidk) SELECT 900002, "
				+ "current_date, 'POK-1', 'POK', 'typPohybu.prijem', min(idtypdokl), 'danEvid.Par7Zivnost' FROM dtypdokl",
				"INSERT INTO dpolint (idpolint, datvyst, modul, typpolozkyk, iddoklint, sumzkl, sumdph, danevidk) VALUES "
				+ "(900002, current_date, 'POK', 'typPolozky.obecny', 900002, 1000, 210, null), "
				+ "(900003, current_date, 'POK', 'typPolozky.obecny', 900002, 500, 0, null), "
				+ "(900004, current_date, 'POK', 'typPolozky.obecny', 900002, 300, 0, 'danEvid.Par10Ostatni')");
		try (WSBaseService service = new WSBaseService(2007, null, project)) {
			DanEvidBLImpl bl = (DanEvidBLImpl) service.getMasterVoBL();
			// Running the recalculation twice checks that the second run leaves the count at 2
			// rather than adding rows.
			bl.prepoctiDanEvid(project.getUcetniObdobi());
			bl.prepoctiDanEvid(project.getUcetniObdobi());
		}
		assertEquals(2.0, query("SELECT count(*) FROM udanevid WHERE iddoklint = 900002"), 1e-9);
		assertEquals(1710.0, query("SELECT sum(sumzkl + sumdph) FROM udanevid WHERE danevidk = 'danEvid.Par7Zivnost'"), 1e-9);
	}
}
