/*
 * Creates a fresh company database in each test, writes document and item rows straight by SQL,
 * and reads back the account turnovers in uobraty that the database fills from them; no test
 * writes uobraty itself. balances sums debit and credit per account code into "debit/credit"
 * strings, and the ITEM and STOCK templates each insert one posted item with its accounts looked
 * up by code. The closing test calls the database function uUzavriUcetniObdobi on the current
 * period and then checks closing period 99 and opening period 0. The overlap test goes through
 * UcetniObdobiBLImpl validation on an opened project.
 */
package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.nast.UcetniObdobi;

/**
 * A Czech double-entry company as the server creates it: its chart of accounts and VAT members,
 * the turnovers of the accounts that the trial balance and the account balances read, following a
 * posted document, and the closing of the accounting book. On the local PostgreSQL of the README.
 */
public class CompanyAccountingTest {

	/**
	 * Placeholders in order: item id, base, VAT, then the account codes for base debit, base
	 * credit, VAT debit and VAT credit. Every item goes on document 900001 as posted and not
	 * cancelled.
	 */
	private static final String ITEM = "INSERT INTO dpolint (idpolint, datvyst, datucto, modul, typpolozkyk, iddoklint, ucetni, storno, "
			+ "sumzkl, sumdph, idzklmducet, idzkldalucet, iddphmducet, iddphdalucet) SELECT %d, current_date, current_date, 'INT', "
			+ "'typPolozky.ucetni', 900001, true, false, %s, %s, (SELECT iducet FROM uucty WHERE kod = '%s'), "
			+ "(SELECT iducet FROM uucty WHERE kod = '%s'), (SELECT iducet FROM uucty WHERE kod = '%s'), "
			+ "(SELECT iducet FROM uucty WHERE kod = '%s')";

	/**
	 * An account with no turnover under the filter is absent, so get returns null for it. The
	 * filter is pasted into the SQL as given.
	 */
	private static Map<String, String> balances(Statement st, String where) throws Exception {
		Map<String, String> result = new HashMap<>();
		// Each value is the debit sum, a slash and the credit sum as PostgreSQL prints them, for
		// example "1200.00/180.00".
		try (ResultSet rs = st.executeQuery("SELECT u.kod, sum(o.obrmd) || '/' || sum(o.obrdal) FROM uobraty o "
				+ "JOIN uucty u ON u.iducet = o.iducet WHERE " + where + " GROUP BY u.kod")) {
			while (rs.next()) {
				result.put(rs.getString(1), rs.getString(2));
			}
		}
		return result;
	}

	/**
	 * %1$d reuses the item id as the stock document id, so item 900001 sits on document 900001.
	 * The SELECT yields one row per skarty card, and the test inserts only one.
	 */
	private static final String STOCK = "INSERT INTO dpolsklad (idpolsklad, datvyst, datucto, modul, typpolozkyk, iddoklsklad, idkarty, "
			+ "idcenik, idbspskl, mnozmj, ucetni, sumzkl, idzklmducet, idzkldalucet) SELECT %d, current_date, current_date, 'SKL', "
			+ "'typPolozky.katalog', %1$d, k.idkarty, k.idcenik, k.idskladu, 1, true, %s, (SELECT iducet FROM uucty WHERE kod = '%s'), "
			+ "(SELECT iducet FROM uucty WHERE kod = '%s') FROM skarty k";

	/** Job: the trial balance takes a stock receipt and an issue card as the accounting journal posts them. */
	@Test
	public void turnoversTakeTheStockPostings() throws Exception {
		ServerConfiguration conf = LocalDatabase.configuration();
		String company = "unittest_ucto_sklad";
		CentralDatabase central = LocalDatabase.withNewCompany(conf, company, "PODNIKATELE", "UCTO");
		try {
			try (Connection c = central.open(company); Statement st = c.createStatement()) {
				st.execute("INSERT INTO ccenik (idcenik, kod, nazev, typvypoctuhlidatmink, typzasobyk) "
						+ "VALUES (900001, 'WID1', 'Widget', 'typVypoctuHlidatMin.nehlidat', 'typZasoby.zbozi')");
				// The card sits in the lowest-id SKL store, in the accounting period that contains
				// today.
				st.execute("INSERT INTO skarty (idkarty, idcenik, idskladu, iducetobdobi) SELECT 900001, 900001, "
						+ "(SELECT min(idbsp) FROM dbsp WHERE modul = 'SKL'), iducetobdobi FROM nucetobdobi "
						+ "WHERE current_date BETWEEN platioddata AND platidodata");
				st.execute("INSERT INTO ddoklsklad (iddoklsklad, datvyst, kod, modul, typpohybuk, idtypdokl) SELECT v.id, current_date, "
						+ "v.kod, 'SKL', v.typ, (SELECT min(idtypdokl) FROM dtypdokl WHERE modul = 'SKL') "
						+ "FROM (VALUES (900001, 'PRI0001', 'typPohybu.prijem'), (900002, 'VYD0001', 'typPohybu.vydej')) AS v (id, kod, typ)");
				// The receipt of 1200 goes debit 132000 / credit 131000, and the issue of 180 goes
				// debit 504000 / credit 132000; so 132000 ends at 1200 debit and 180 credit.
				st.execute(String.format(STOCK, 900001, "1200", "132000", "131000"));
				st.execute(String.format(STOCK, 900002, "180", "504000", "132000"));

				// Periods 1 to 12 leave out the opening period 0 and the closing period 99.
				Map<String, String> turnovers = balances(st, "o.obdobi BETWEEN 1 AND 12");
				assertEquals("1200.00/180.00", turnovers.get("132000"));
				assertEquals("0.00/1200.00", turnovers.get("131000"));
				assertEquals("180.00/0.00", turnovers.get("504000"));
			}
		} finally {
			central.dropDatabase(company);
		}
	}

	@Test
	public void turnoversFollowThePostingsAndTheClosingZeroesTheAccounts() throws Exception {
		ServerConfiguration conf = LocalDatabase.configuration();
		String company = "unittest_ucto";
		CentralDatabase central = LocalDatabase.withNewCompany(conf, company, "PODNIKATELE", "UCTO");
		try {
			try (Connection c = central.open(company); Statement st = c.createStatement()) {
				// The new company has to carry the VAT members '01-02' and '40-41' and the state
				// CZ with uuid CZ_CZ.
				try (ResultSet rs = st.executeQuery("SELECT (SELECT count(*) FROM uclendph WHERE kod IN ('01-02', '40-41')), "
						+ "(SELECT uuid FROM astaty WHERE kod = 'CZ')")) {
					rs.next();
					assertEquals(2, rs.getInt(1));
					assertEquals("CZ_CZ", rs.getString(2));
				}
				// The document 900001 that every ITEM row attaches to.
				st.execute("INSERT INTO ddoklint (iddoklint, datvyst, kod, modul, typpohybuk, idtypdokl) SELECT 900001, "
						+ "current_date, 'INT-1', 'INT', 'typPohybu.prijem', min(idtypdokl) FROM dtypdokl WHERE modul = 'INT'");
				// an issued invoice at 21 % and a received one at 12 %
				st.execute(String.format(ITEM, 900001, "10000", "2100", "311000", "604000", "311000", "343200"));
				// Issued: base and VAT debit 311000 → 12100, with 10000 credit to 604000 and 2100
				// to 343200. Received: 1000 debit 504000 and 120 debit 343100, with both credit to
				// 321000 → 1120.
				st.execute(String.format(ITEM, 900002, "1000", "120", "504000", "321000", "343100", "321000"));

				Map<String, String> turnovers = balances(st, "o.obdobi BETWEEN 1 AND 12");
				assertEquals("12100.00/0.00", turnovers.get("311000"));
				assertEquals("0.00/10000.00", turnovers.get("604000"));
				assertEquals("0.00/2100.00", turnovers.get("343200"));
				assertEquals("120.00/0.00", turnovers.get("343100"));
				assertEquals("1000.00/0.00", turnovers.get("504000"));
				assertEquals("0.00/1120.00", turnovers.get("321000"));

				// the next period as the accounting period form creates it
				st.execute("INSERT INTO nucetobdobi (iducetobdobi, kod, platioddata, platidodata, rokproradu) SELECT 900001, "
						+ "'NEXT', platidodata + 1, platidodata + 365, rokproradu + 1 FROM nucetobdobi "
						+ "WHERE current_date BETWEEN platioddata AND platidodata");
				// Closes the current period towards period 900001, inserted just above, with the
				// opening, closing, profit-and-loss and profit accounts given by code.
				st.execute("SELECT uUzavriUcetniObdobi(o.iducetobdobi, 900001, "
						+ "(SELECT iducet FROM uucty WHERE kod = '701000'), (SELECT iducet FROM uucty WHERE kod = '702000'), "
						+ "(SELECT iducet FROM uucty WHERE kod = '710000'), (SELECT iducet FROM uucty WHERE kod = '431000')) "
						+ "FROM nucetobdobi o WHERE current_date BETWEEN o.platioddata AND o.platidodata");
				// Period 99 holds the closing entries.
				Map<String, String> closing = balances(st, "o.obdobi = 99");
				// the profit of 9000 goes from the profit and loss account to the closing balance account
				assertEquals("10000.00/10000.00", closing.get("710000"));
				// The closing balance account takes 12220 of assets (12100 + 120) against 2100 +
				// 1120 + 9000 profit = 12220.
				assertEquals("12220.00/12220.00", closing.get("702000"));
				// After closing, no account may keep a nonzero debit-minus-credit in any period
				// other than the new one.
				try (ResultSet rs = st.executeQuery("SELECT count(*) FROM (SELECT iducet FROM uobraty WHERE iducetobdobi <> 900001 "
						+ "GROUP BY iducet HAVING sum(obrmd - obrdal) <> 0) AS open")) {
					rs.next();
					assertEquals(0, rs.getInt(1));
				}
				// job: the next period opens with the balance sheet accounts and the profit on 431000
				Map<String, String> opening = balances(st, "o.obdobi = 0 AND o.iducetobdobi = 900001");
				assertEquals("12100.00/0.00", opening.get("311000"));
				assertEquals("0.00/2100.00", opening.get("343200"));
				assertEquals("0.00/1120.00", opening.get("321000"));
				assertEquals("0.00/9000.00", opening.get("431000"));
				assertEquals("12220.00/12220.00", opening.get("701000"));
				// Revenue account 604000 is not carried over, so it has no opening row and get
				// returns null.
				assertEquals(null, opening.get("604000"));
			}
		} finally {
			central.dropDatabase(company);
		}
	}

	/** Job: a new accounting period of June, inside the current year's period, is refused as an overlap. */
	@Test
	public void periodInsideTheCurrentOneIsRefused() throws Exception {
		// The project opened below needs the accounting module initialized first.
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		String company = "unittest_ucto_obdobi";
		CentralDatabase central = LocalDatabase.withNewCompany(conf, company, "PODNIKATELE", "UCTO");
		try {
			try (Connection c = central.open(company); Statement st = c.createStatement()) {
				// Auto-commit saves the seed rows without an explicit commit.
				c.setAutoCommit(true);
				LocalDatabase.insertUserAndSettings(st);
			}
			UctoProject project = LocalDatabase.openProject(central, conf, company);
			// Try-with-resources closes the service before the database is dropped.
			try (WSBaseService service = new WSBaseService(1005, null, project)) {
				UcetniObdobiBLImpl bl = (UcetniObdobiBLImpl) service.getMasterVoBL();
				int rok = WSCalendarUtil.getActualCalendar().get(Calendar.YEAR);
				UcetniObdobi obdobi = new UcetniObdobi();
				obdobi.setKod("CERVEN");
				// The year kept for numbering is the two-digit year, for example 26 for 2026.
				obdobi.setRokProRadu(rok % 100);
				obdobi.setPlatiOdData(new GregorianCalendar(rok, Calendar.JUNE, 1));
				obdobi.setPlatiDoData(new GregorianCalendar(rok, Calendar.JUNE, 30));
				// June lies inside the current year's period, so validation must fail on
				// platiOdData without saving anything.
				WSValidationException ex = assertThrows(WSValidationException.class, () -> bl.validate(obdobi));
				assertEquals("platiOdData", ex.getPropertyName());
			}
		} finally {
			// Hibernate is released before the drop, as in the other tests.
			WSHibernateUtil.closeHibernateUtil(company);
			central.dropDatabase(company);
		}
	}

}
