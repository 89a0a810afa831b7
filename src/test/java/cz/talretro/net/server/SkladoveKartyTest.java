/*
 * Exercises stock cards in fresh company databases: the tests insert price list items, cards and
 * warehouse documents with SQL, then read back the card columns the database keeps up to date, or
 * run the warehouse, stocktaking, order and bill of materials business logic and check its results
 * by SQL. pohyb writes a document header and one item for each existing card, and query reads the
 * first column of the first row. companyWithCard gives the later tests a common start of user,
 * settings and one WID1 card. Every test drops its database in finally, and those that open a
 * project close the company's Hibernate setup first.
 */
package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.cen.impl.KusovnikBLImpl;
import cz.talretro.service.dok.impl.DoklSkladBLImpl;
import cz.talretro.service.dok.impl.PolSkladBLImpl;
import cz.talretro.service.skl.impl.InventuraBLImpl;
import cz.talretro.service.skl.impl.PolInventuraBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.skl.impl.StavSkladuBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Kusovnik;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.skl.Inventura;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.skl.StavSkladu;

/**
 * The stock card of a new company's database (local PostgreSQL as for CentralDatabaseTest): its
 * state follows the receipts and issues of its items.
 */
public class SkladoveKartyTest {

	/**
	 * Reads the first column of the first row as a double; per JDBC, an SQL NULL comes back as 0.
	 */
	private static double query(Connection c, String sql) throws Exception {
		try (ResultSet rs = c.createStatement().executeQuery(sql)) {
			rs.next();
			return rs.getDouble(1);
		}
	}

	/**
	 * Inserts the header first so that currval('seq_ddoklsklad') in the item insert refers to it;
	 * the storno flag sits on the header only.
	 */
	private static void pohyb(Statement st, String kod, String typPohybuK, double mnozMj, boolean storno) throws Exception {
		st.execute("INSERT INTO ddoklsklad (iddoklsklad, datvyst, kod, modul, typpohybuk, idtypdokl, storno) "
				+ "SELECT nextval('seq_ddoklsklad'), current_date, '" + kod + "', 'SKL', '" + typPohybuK + "', "
				+ "(SELECT min(idtypdokl) FROM dtypdokl WHERE modul = 'SKL'), " + storno);
		// One item is written for every row of skarty, each for the card's item and warehouse,
		// with a base of 50 per unit, so 10 units give 500.
		st.execute("INSERT INTO dpolsklad (idpolsklad, datvyst, modul, typpolozkyk, iddoklsklad, idkarty, idcenik, idbspskl, mnozmj, sumzkl) "
				+ "SELECT nextval('seq_dpolsklad'), current_date, 'SKL', 'typPolozky.katalog', currval('seq_ddoklsklad'), k.idkarty, k.idcenik, "
				+ "k.idskladu, " + mnozMj + ", " + (mnozMj * 50) + " FROM skarty k");
	}

	/** Job: a receipt of 10 pieces and an issue of 3 leave 7 on the card; a cancelled issue changes nothing. */
	@Test
	public void receiptAndIssueLeaveTheBalance() throws Exception {
		ServerConfiguration conf = LocalDatabase.configuration();
		String company = "unittest_sklad";
		CentralDatabase central = LocalDatabase.withNewCompany(conf, company, "PODNIKATELE", "UCTO");
		try {
			try (Connection c = central.open(company); Statement st = c.createStatement()) {
				// With autocommit on, each statement is committed at once and is visible to the
				// connections opened later.
				c.setAutoCommit(true);
				st.execute("INSERT INTO ccenik (idcenik, kod, nazev, typvypoctuhlidatmink, typzasobyk) "
						+ "VALUES (nextval('seq_ccenik'), 'WID1', 'Widget', 'typVypoctuHlidatMin.nehlidat', 'typZasoby.zbozi')");
				st.execute("INSERT INTO skarty (idkarty, idcenik, idskladu, iducetobdobi) "
						+ "SELECT nextval('seq_skarty'), currval('seq_ccenik'), (SELECT min(idbsp) FROM dbsp WHERE modul = 'SKL'), "
						+ "(SELECT iducetobdobi FROM nucetobdobi WHERE current_date BETWEEN platioddata AND platidodata)");

				pohyb(st, "PRI1", "typPohybu.prijem", 10, false);
				pohyb(st, "VYD1", "typPohybu.vydej", 3, false);
				pohyb(st, "VYD2", "typPohybu.vydej", 2, true);

				// Receipt 10 minus issue 3 leaves 7; the cancelled issue of 2 is not counted. The
				// value is 7 × 50 = 350.
				assertEquals(7.0, query(c, "SELECT stavmj FROM skarty"), 1e-9);
				assertEquals(350.0, query(c, "SELECT stavtuz FROM skarty"), 1e-9);
				// The database function gives the same 7 as the card's stored balance when asked
				// for today's stock.
				assertEquals(7.0, query(c, "SELECT dgetstavnaskladeaktualni(-1, idcenik, idskladu, current_date) FROM skarty"), 1e-9);

				// cancelling the issue document gives its 3 pieces back
				st.execute("UPDATE ddoklsklad SET storno = true WHERE kod = 'VYD1'");
				// With both issues cancelled, only the receipt of 10 remains.
				assertEquals(10.0, query(c, "SELECT stavmj FROM skarty"), 1e-9);
			}
		} finally {
			central.dropDatabase(company);
		}
	}

	/**
	 * Job: the year-end closing carries the cards into the next period as SkladKartaDao calls the
	 * procedure: the card of 7 pieces opens the new year with 7, a card left at zero is omitted.
	 */
	@Test
	public void closingCarriesTheCardsIntoTheNewYear() throws Exception {
		ServerConfiguration conf = LocalDatabase.configuration();
		String company = "unittest_sklad_prevod";
		CentralDatabase central = LocalDatabase.withNewCompany(conf, company, "PODNIKATELE", "UCTO");
		try {
			try (Connection c = central.open(company); Statement st = c.createStatement()) {
				c.setAutoCommit(true);
				st.execute("INSERT INTO ccenik (idcenik, kod, nazev, typvypoctuhlidatmink, typzasobyk) "
						+ "VALUES (nextval('seq_ccenik'), 'WID1', 'Widget', 'typVypoctuHlidatMin.nehlidat', 'typZasoby.zbozi')");
				st.execute("INSERT INTO skarty (idkarty, idcenik, idskladu, iducetobdobi) "
						+ "SELECT nextval('seq_skarty'), currval('seq_ccenik'), (SELECT min(idbsp) FROM dbsp WHERE modul = 'SKL'), "
						+ "(SELECT iducetobdobi FROM nucetobdobi WHERE current_date BETWEEN platioddata AND platidodata)");
				pohyb(st, "PRI1", "typPohybu.prijem", 10, false);
				pohyb(st, "VYD1", "typPohybu.vydej", 3, false);
				st.execute("INSERT INTO ccenik (idcenik, kod, nazev, typvypoctuhlidatmink, typzasobyk) "
						+ "VALUES (nextval('seq_ccenik'), 'WID0', 'Empty', 'typVypoctuHlidatMin.nehlidat', 'typZasoby.zbozi')");
				// Copies the warehouse and period of the only existing card, giving the second
				// item an empty card with no movements.
				st.execute("INSERT INTO skarty (idkarty, idcenik, idskladu, iducetobdobi) SELECT nextval('seq_skarty'), "
						+ "currval('seq_ccenik'), idskladu, iducetobdobi FROM skarty");
				// Adds the next period starting the day after the current one ends and spanning
				// 365 days, with the year one higher; this relies on there being a single period
				// row.
				st.execute("INSERT INTO nucetobdobi (iducetobdobi, kod, platioddata, platidodata, rokproradu) "
						+ "SELECT nextval('seq_nucetobdobi'), 'NEXT', platidodata + 1, platidodata + 365, rokproradu + 1 FROM nucetobdobi");

				// The procedure takes eight arguments; the first two are the old period (lowest
				// id) and the new one (highest id).
				try (CallableStatement call = c.prepareCall("{ call skladprevedskladkarty ( ?, ?, ?, ?, ?, ?, ?, ? ) }")) {
					call.setObject(1, (int) query(c, "SELECT min(iducetobdobi) FROM nucetobdobi"));
					call.setObject(2, (int) query(c, "SELECT max(iducetobdobi) FROM nucetobdobi"));
					call.setObject(3, -1);
					call.setObject(4, 1000);
					call.setObject(5, false);
					call.setObject(6, new Integer[] { -1 });
					call.setObject(7, true);
					call.setObject(8, null);
					try (ResultSet rs = call.executeQuery()) {
						rs.next();
						// The first column of the single result row is null.
						assertNull(rs.getObject(1));
					}
				}
				String novy = " FROM skarty WHERE iducetobdobi = (SELECT max(iducetobdobi) FROM nucetobdobi)";
				// Only one card reaches the new period, so the card at zero was not carried over.
				assertEquals(1.0, query(c, "SELECT count(*)" + novy), 1e-9);
				// The opening and current values of the carried card both equal the closing 7
				// units and 7 × 50 = 350.
				assertEquals(7.0, query(c, "SELECT pocatmj" + novy), 1e-9);
				assertEquals(350.0, query(c, "SELECT pocattuz" + novy), 1e-9);
				assertEquals(7.0, query(c, "SELECT stavmj" + novy), 1e-9);
			}
		} finally {
			central.dropDatabase(company);
		}
	}

	/**
	 * Job: the stocktaking's "insert items" (as InventuraEB runs it) puts the chosen card into the
	 * stocktaking with a counted 0 and its book stock of 7.
	 */
	@Test
	public void stocktakingInsertsTheChosenCards() throws Exception {
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		String company = "unittest_sklad_inventura";
		CentralDatabase central = LocalDatabase.withNewCompany(conf, company, "PODNIKATELE", "UCTO");
		try {
			try (Connection c = central.open(company); Statement st = c.createStatement()) {
				c.setAutoCommit(true);
				LocalDatabase.insertUserAndSettings(st);
				st.execute("INSERT INTO ccenik (idcenik, kod, nazev, typvypoctuhlidatmink, typzasobyk) "
						+ "VALUES (nextval('seq_ccenik'), 'WID1', 'Widget', 'typVypoctuHlidatMin.nehlidat', 'typZasoby.zbozi')");
				st.execute("INSERT INTO skarty (idkarty, idcenik, idskladu, iducetobdobi) "
						+ "SELECT nextval('seq_skarty'), currval('seq_ccenik'), (SELECT min(idbsp) FROM dbsp WHERE modul = 'SKL'), "
						+ "(SELECT iducetobdobi FROM nucetobdobi WHERE current_date BETWEEN platioddata AND platidodata)");
				pohyb(st, "PRI1", "typPohybu.prijem", 10, false);
				pohyb(st, "VYD1", "typPohybu.vydej", 3, false);
				// The stocktaking is opened today for the warehouse of the only card.
				st.execute("INSERT INTO sinventura (idinventura, datzahaj, idsklad) "
						+ "SELECT nextval('seq_sinventura'), current_date, idskladu FROM skarty");
			}
			UctoProject project = LocalDatabase.openProject(central, conf, company);
			try (Connection c = central.open(company);
					WSBaseService service = new WSBaseService(7026, null, project)) {
				InventuraBLImpl bl = (InventuraBLImpl) service.getMasterVoBL();
				PolInventuraBLImpl polBL = (PolInventuraBLImpl) bl.getVoBL(7027);
				// Reads the stocktaking and the card ids by SQL on the second connection, since
				// the business logic has no other means here to find them.
				Inventura inventura = bl.findByPk((int) query(c, "SELECT idinventura FROM sinventura"));
				List<Integer> karty = List.of((int) query(c, "SELECT idkarty FROM skarty"));
				// insertPolozky runs inside doBusinessTask and reports 1 inserted item for the one
				// card, with a counted quantity of 0.0.
				assertEquals(Integer.valueOf(1), polBL.doBusinessTask(() -> polBL.insertPolozky(inventura, karty, 0.0)));
				// The book stock of each item is filled in by this call, so mnozmjkarta shows 7
				// only after it.
				bl.aktualizujStavyNaPolozkach(inventura);

				assertEquals(1.0, query(c, "SELECT count(*) FROM spolinventura"), 1e-9);
				assertEquals(0.0, query(c, "SELECT mnozmjreal FROM spolinventura"), 1e-9);
				assertEquals(7.0, query(c, "SELECT mnozmjkarta FROM spolinventura"), 1e-9);
			}
		} finally {
			WSHibernateUtil.closeHibernateUtil(company);
			central.dropDatabase(company);
		}
	}

	/** a new company with the user, the settings and the card of the stock item WID1 in the first warehouse */
	private static CentralDatabase companyWithCard(ServerConfiguration conf, String company) throws Exception {
		CentralDatabase central = LocalDatabase.withNewCompany(conf, company, "PODNIKATELE", "UCTO");
		try (Connection c = central.open(company); Statement st = c.createStatement()) {
			c.setAutoCommit(true);
			LocalDatabase.insertUserAndSettings(st);
			// Unlike the earlier tests, this item is inserted with skladove set to true.
			st.execute("INSERT INTO ccenik (idcenik, kod, nazev, typvypoctuhlidatmink, typzasobyk, skladove) "
					+ "VALUES (nextval('seq_ccenik'), 'WID1', 'Widget', 'typVypoctuHlidatMin.nehlidat', 'typZasoby.zbozi', true)");
			st.execute("INSERT INTO skarty (idkarty, idcenik, idskladu, iducetobdobi) "
					+ "SELECT nextval('seq_skarty'), currval('seq_ccenik'), (SELECT min(idbsp) FROM dbsp WHERE modul = 'SKL'), "
					+ "(SELECT iducetobdobi FROM nucetobdobi WHERE current_date BETWEEN platioddata AND platidodata)");
		}
		return central;
	}

	/** Job: the stock of a card to a day before its receipt and issue, asked without a stock item, is that day's stock. */
	@Test
	public void stockToADayCountsOnlyTheMovementsUpToIt() throws Exception {
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		String company = "unittest_sklad_kdatu";
		CentralDatabase central = companyWithCard(conf, company);
		try {
			try (Connection c = central.open(company); Statement st = c.createStatement()) {
				c.setAutoCommit(true);
				pohyb(st, "PRI1", "typPohybu.prijem", 10, false);
				pohyb(st, "VYD1", "typPohybu.vydej", 3, false);
			}
			UctoProject project = LocalDatabase.openProject(central, conf, company);
			try (Connection c = central.open(company); WSBaseService service = new WSBaseService(7002, null, project)) {
				SkladKartaBLImpl bl = (SkladKartaBLImpl) service.getMasterVoBL();
				SkladKarta karta = bl.findByPk((int) query(c, "SELECT idkarty FROM skarty"));
				// Both movements are dated today, so at yesterday's date the stock is 0, while no
				// date gives the full 7.
				Calendar vcera = WSCalendarUtil.getRelativeCalendar(WSCalendarUtil.getActualCalendar(), -1);
				assertEquals(7.0, bl.readStavNaSklade(karta, null, null, "typPohybu.vydej", null, null, null, true, -1), 1e-9);
				assertEquals(0.0, bl.readStavNaSklade(karta, vcera, null, "typPohybu.vydej", null, null, null, true, -1), 1e-9);
			}
		} finally {
			WSHibernateUtil.closeHibernateUtil(company);
			central.dropDatabase(company);
		}
	}

	/**
	 * Job: with the requests for withdrawal on, an item of 5 added to a saved issue document and saved
	 * with it (the header written after the items), the card holding 2: 2 are issued and 3 requested, the document's total is that of the 2 issued,
	 * the card shows the 3 requested; once a receipt covers them and Update requests issues them, the
	 * card and the stock status to date show none requested.
	 */
	@Test
	public void overIssueKeepsTheRequestsAndTheTotal() throws Exception {
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		String company = "unittest_sklad_pozadavky";
		CentralDatabase central = companyWithCard(conf, company);
		try {
			try (Connection c = central.open(company); Statement st = c.createStatement()) {
				c.setAutoCommit(true);
				// Turns on request generation in the settings, then receives only 2 units so that
				// an issue of 5 runs short.
				st.execute("UPDATE nnastav SET sklgenerovatpozadavky = true");
				pohyb(st, "PRI1", "typPohybu.prijem", 2, false);
			}
			UctoProject project = LocalDatabase.openProject(central, conf, company);
			try (Connection c = central.open(company); WSBaseService service = new WSBaseService(7008, null, project)) {
				DoklSkladBLImpl bl = (DoklSkladBLImpl) service.getMasterVoBL();
				PolSkladBLImpl polBL = (PolSkladBLImpl) bl.getPolDoklBL();
				SkladKarta karta = ((SkladKartaBLImpl) bl.getVoBL(7002)).findByPk((int) query(c, "SELECT idkarty FROM skarty"));
				DoklSklad doklad = bl.newVoInstance();
				bl.initNewVoDefaults(doklad);
				bl.fillDokladTypemDokladu(doklad, (TypDokl) bl.getVoBL(7001).findFirstTO(WSFilters.eq("kod", "SKLAD")));
				doklad.setTypPohybuK("typPohybu.vydej");
				doklad.setBsp(karta.getSklad());
				doklad.setKod("VYD1");
				// The header is created first; the item is then added to its collection and update
				// saves them together.
				bl.create(doklad);
				PolSklad pol = polBL.newPolDoklInstance(doklad);
				polBL.initNewVoDefaults(pol);
				pol.setCenik((Cenik) bl.getVoBL(6005).findFirstTO(WSFilters.eq("kod", "WID1")));
				pol.setSkladovaKarta(karta);
				pol.setSklad(karta.getSklad());
				// 5 units at 50, with calcAllSumy deriving the item's sums before it is saved.
				pol.setMnozMj(5);
				pol.setCenaMj(50);
				polBL.calcAllSumy(pol);
				doklad.getPolozkyDokladu().add(pol);
				bl.update(doklad);

				// Only 2 units could be issued, so the total is 2 × 50 = 100; the other 3 stay as
				// requests.
				assertEquals(100.0, query(c, "SELECT sumcelkem FROM ddoklsklad WHERE typpohybuk = 'typPohybu.vydej'"), 1e-9);
				assertEquals(3.0, query(c, "SELECT pozadavkymj FROM skarty"), 1e-9);
				// The stock with requests is the on-hand 0 minus the 3 requested.
				assertEquals(-3.0, query(c, "SELECT stavmjspozadavky FROM skarty"), 1e-9);

				try (Statement st = c.createStatement()) {
					c.setAutoCommit(true);
					// Receiving 10 more brings the card to 10 on hand, enough to cover the 3
					// requested.
					pohyb(st, "PRI2", "typPohybu.prijem", 10, false);
				}
				// Issuing the requests returns null; the issue then holds all 5 units, so its
				// total grows to 5 × 50 = 250.
				assertNull(((SkladKartaBLImpl) bl.getVoBL(7002)).realizujPozadavkyNaVydej(-1, 100, true, false));
				assertEquals(0.0, query(c, "SELECT pozadavkymj FROM skarty"), 1e-9);
				assertEquals(250.0, query(c, "SELECT sumcelkem FROM ddoklsklad WHERE typpohybuk = 'typPohybu.vydej'"), 1e-9);
				StavSkladuBLImpl stavBL = (StavSkladuBLImpl) bl.getVoBL(7017);
				stavBL.setParameters(WSCalendarUtil.getActualCalendar(), karta);
				StavSkladu stav = stavBL.readAll().get(0);
				// Stock to date is 2 + 10 − 5 = 7, with no requests left.
				assertEquals(7.0, stav.getStavMJ(), 1e-9);
				assertEquals(0.0, stav.getPozadavkyMJ(), 1e-9);
			}
		} finally {
			WSHibernateUtil.closeHibernateUtil(company);
			central.dropDatabase(company);
		}
	}

	/**
	 * Job: an order item that reserves 2 of the card's item (as Reserve of an order stores it) shows
	 * 2 reserved on the stock card; unticked, the card shows none.
	 */
	@Test
	public void cardShowsTheReservations() throws Exception {
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		String company = "unittest_sklad_rezervace";
		CentralDatabase central = companyWithCard(conf, company);
		try {
			try (Connection c = central.open(company); Statement st = c.createStatement()) {
				c.setAutoCommit(true);
				st.execute("INSERT INTO aadresar (idfirmy, kod, nazev) VALUES (nextval('seq_aadresar'), 'ODB1', 'ODB1')");
				st.execute("INSERT INTO ddoklobch (iddoklobch, datvyst, kod, modul, typpohybuk, idtypdokl, idfirmy) SELECT nextval('seq_ddoklobch'), "
						+ "current_date, 'OBP1', 'OBP', 'typPohybu.vydej', min(idtypdokl), currval('seq_aadresar') FROM dtypdokl WHERE modul = 'OBP'");
				// The order item is for 5 units, of which 2 are to be reserved, with the first
				// user as its author.
				st.execute("INSERT INTO dpolobch (idpolobch, datvyst, modul, typpolozkyk, iddoklobch, idcenik, idbspskl, mnozmj, rezervovat, rezervovatmj, idcreatedby) SELECT nextval('seq_dpolobch'), "
						+ "current_date, 'OBP', 'typPolozky.katalog', currval('seq_ddoklobch'), idcenik, idskladu, 5, true, 2, (SELECT min(iduzivatel) FROM wuzivatel) FROM skarty");
			}
			UctoProject project = LocalDatabase.openProject(central, conf, company);
			try (Connection c = central.open(company); WSBaseService service = new WSBaseService(7002, null, project)) {
				SkladKartaBLImpl bl = (SkladKartaBLImpl) service.getMasterVoBL();
				int idKarty = (int) query(c, "SELECT idkarty FROM skarty");
				// The card shows the 2 reserved units, not the 5 ordered.
				assertEquals(2.0, bl.findByPk(idKarty).getRezervMJ(), 1e-9);
				// This connection is not in autocommit, so the change is committed explicitly
				// before the card is read again.
				c.createStatement().execute("UPDATE dpolobch SET rezervovat = false");
				c.commit();
				SkladKarta karta = bl.findByPk(idKarty);
				// refresh reloads the card from the database; without it the already loaded entity
				// could still show the old 2 reserved.
				bl.refresh(karta);
				assertEquals(0.0, karta.getRezervMJ(), 1e-9);
			}
		} finally {
			WSHibernateUtil.closeHibernateUtil(company);
			central.dropDatabase(company);
		}
	}

	/**
	 * Job: the Bill of materials tab of an item reads its nodes, among them its component that has a
	 * bill of materials of its own, with that one's nodes; a component is let in but not an item
	 * whose own bill of materials holds the item it would be put in.
	 */
	@Test
	public void billOfMaterialsReadsItsComponents() throws Exception {
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		String company = "unittest_sklad_kusovnik";
		CentralDatabase central = companyWithCard(conf, company);
		try {
			try (Connection c = central.open(company); Statement st = c.createStatement()) {
				c.setAutoCommit(true);
				// Inserts three items, each using its code as its name.
				st.execute("INSERT INTO ccenik (idcenik, kod, nazev, typvypoctuhlidatmink, typzasobyk) SELECT nextval('seq_ccenik'), k, k, "
						+ "'typVypoctuHlidatMin.nehlidat', 'typZasoby.zbozi' FROM unnest(ARRAY['STUL', 'DESKA', 'JINY']) AS k");
				// STUL: the desk DESKA, whose own bill of materials holds WID1; JINY has one of its own
				for (String uzel : new String[] { "'1/', 1, 'STUL', 'STUL'", "'1/1/', 2, 'DESKA', 'STUL'", "'1/', 1, 'DESKA', 'DESKA'",
						"'1/1/', 2, 'WID1', 'DESKA'", "'1/', 1, 'JINY', 'JINY'" }) {
					st.execute("INSERT INTO ckusovnik (idkusovnik, cesta, hladina, mnoz, poradi, idcenik, idoteccenik, idotec) SELECT "
							+ "nextval('seq_ckusovnik'), n.cesta, n.hladina, 1, 1, (SELECT idcenik FROM ccenik WHERE kod = n.cenik), (SELECT idcenik FROM ccenik "
							+ "WHERE kod = n.otec), (SELECT max(idkusovnik) FROM ckusovnik WHERE n.hladina = 2) FROM (VALUES (" + uzel + ")) AS n(cesta, hladina, cenik, otec)");
				}
			}
			UctoProject project = LocalDatabase.openProject(central, conf, company);
			try (WSBaseService service = new WSBaseService(6031, null, project)) {
				KusovnikBLImpl bl = (KusovnikBLImpl) service.getMasterVoBL();
				Cenik stul = (Cenik) bl.getVoBL(6005).findFirstTO(WSFilters.eq("kod", "STUL"));
				// Sorted by id, the nodes are STUL's root, DESKA under it, DESKA's own root and
				// WID1 under that: four nodes read through the component.
				assertEquals(List.of("STUL", "DESKA", "DESKA", "WID1"), bl.findKusovnikyFor(stul).stream()
						.sorted(Comparator.comparing(Kusovnik::getId)).map(k -> k.getCenik().getKod()).collect(Collectors.toList()));
				assertTrue(bl.isKusovnik(stul));
				List<Kusovnik> uzly = bl.findKusovnikyFor(stul).stream().sorted(Comparator.comparing(Kusovnik::getId)).collect(Collectors.toList());
				// Node 0 is STUL's root; JINY's own bill does not hold STUL, so it is accepted.
				assertTrue(bl.canKusovnikHaveCenik(uzly.get(0), (Cenik) bl.getVoBL(6005).findFirstTO(WSFilters.eq("kod", "JINY"))));
				// Node 2 is DESKA's own root; putting STUL there is refused, because STUL's bill
				// already holds DESKA.
				assertFalse(bl.canKusovnikHaveCenik(uzly.get(2), stul));
			}
		} finally {
			WSHibernateUtil.closeHibernateUtil(company);
			central.dropDatabase(company);
		}
	}
}
