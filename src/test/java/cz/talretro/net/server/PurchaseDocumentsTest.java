package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.dok.impl.DoklObchBLImpl;
import cz.talretro.service.dok.impl.PolObchBLImpl;
import cz.talretro.service.eban.impl.PolozkaPrikazuBLImpl;
import cz.talretro.service.eban.impl.PrikazBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.eban.PolozkaPrikazu;
import cz.talretro.vo.eban.Prikaz;
import cz.talretro.vo.skl.SkladKarta;

/**
 * Purchases on a new company database (the local PostgreSQL as in CentralDatabaseTest): an order
 * issued for the stock item SESIT (7 pieces in the warehouse SKLAD), its issue and a payment order.
 */
public class PurchaseDocumentsTest {

	private static final String COMPANY = "unittest_nakup";
	private static CentralDatabase central;
	private static UctoProject project;

	@BeforeClass
	public static void createCompany() throws Exception {
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		central = LocalDatabase.withNewCompany(conf, COMPANY, "PODNIKATELE", "UCTO");
		try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			LocalDatabase.insertUserAndSettings(s);
			// the price-list item, its stock card in SKLAD and a receipt of 7 pieces
			s.execute("INSERT INTO ccenik (idcenik, kod, nazev, typvypoctuhlidatmink, typzasobyk, skladove) "
					+ "VALUES (nextval('seq_ccenik'), 'SESIT', 'Sešit', 'typVypoctuHlidatMin.nehlidat', 'typZasoby.zbozi', true)");
			s.execute("INSERT INTO skarty (idkarty, idcenik, idskladu, iducetobdobi) SELECT nextval('seq_skarty'), currval('seq_ccenik'), "
					+ "b.idbsp, o.iducetobdobi FROM dbsp b, nucetobdobi o WHERE b.kod = 'SKLAD' AND current_date BETWEEN o.platioddata AND o.platidodata");
			s.execute("INSERT INTO ddoklsklad (iddoklsklad, datvyst, kod, modul, typpohybuk, idtypdokl, storno) SELECT nextval('seq_ddoklsklad'), "
					+ "current_date, 'PRI1', 'SKL', 'typPohybu.prijem', min(idtypdokl), false FROM dtypdokl WHERE modul = 'SKL'");
			s.execute("INSERT INTO dpolsklad (idpolsklad, datvyst, modul, typpolozkyk, iddoklsklad, idkarty, idcenik, idbspskl, mnozmj, sumzkl) "
					+ "SELECT nextval('seq_dpolsklad'), current_date, 'SKL', 'typPolozky.katalog', currval('seq_ddoklsklad'), idkarty, idcenik, idskladu, 7, 70 FROM skarty");
			c.commit();
		}
		project = LocalDatabase.openProject(central, conf, COMPANY);
	}

	@AfterClass
	public static void dropCompany() throws Exception {
		if (central != null) {
			WSHibernateUtil.closeHibernateUtil(COMPANY);
			central.dropDatabase(COMPANY);
		}
	}

	private static double query(String sql) throws Exception {
		try (Connection c = central.open(COMPANY); ResultSet rs = c.createStatement().executeQuery(sql)) {
			rs.next();
			return rs.getDouble(1);
		}
	}

	private static void execute(String... sqls) throws Exception {
		try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			for (String sql : sqls) {
				s.execute(sql);
			}
			c.commit();
		}
	}

	/** a stock document of SESIT at 10 with one item saved as PolSklad saves it (no planned quantity) */
	private static void pohyb(String kod, String typPohybuK, double mnozMj) throws Exception {
		execute("INSERT INTO ddoklsklad (iddoklsklad, datvyst, kod, modul, typpohybuk, idtypdokl, sumosv, sumcelkem) SELECT "
				+ "nextval('seq_ddoklsklad'), current_date, '" + kod + "', 'SKL', '" + typPohybuK + "', min(idtypdokl), "
				+ (mnozMj * 10) + ", " + (mnozMj * 10) + " FROM dtypdokl WHERE modul = 'SKL'",
				"INSERT INTO dpolsklad (idpolsklad, datvyst, modul, typpolozkyk, iddoklsklad, idkarty, idcenik, idbspskl, mnozmj, sumzkl) "
				+ "SELECT nextval('seq_dpolsklad'), current_date, 'SKL', 'typPolozky.katalog', currval('seq_ddoklsklad'), idkarty, idcenik, "
				+ "idskladu, " + mnozMj + ", " + (mnozMj * 10) + " FROM skarty");
	}

	/**
	 * Job: with the requests for withdrawal on in the settings, an issue of 20 SESIT issues the 7 in
	 * stock and leaves 13 requested, which the update of the requests issues once a receipt covers them;
	 * the document's total follows what is issued.
	 */
	@Test
	public void issueBeyondTheStockBecomesARequest() throws Exception {
		execute("UPDATE nnastav SET sklgenerovatpozadavky = true");
		try {
			pohyb("VYD1", "typPohybu.vydej", 20);
			assertEquals(0.0, query("SELECT stavmj + stavtuz FROM skarty"), 1e-9);
			assertEquals(13.0, query("SELECT sum(mnozmjplan) FROM dpolsklad WHERE mnozmj = 0"), 1e-9);
			assertEquals(70.0, query("SELECT sumcelkem FROM ddoklsklad WHERE kod = 'VYD1'"), 1e-9);
			pohyb("PRI2", "typPohybu.prijem", 20);
			try (WSBaseService service = new WSBaseService(7002, null, project)) {
				assertEquals(null, ((SkladKartaBLImpl) service.getMasterVoBL()).realizujPozadavkyNaVydej(-1, 100, true, false));
			}
			assertEquals(7.0, query("SELECT stavmj FROM skarty"), 1e-9);
			assertEquals(0.0, query("SELECT count(*) FROM dpolsklad WHERE mnozmj = 0"), 1e-9);
			assertEquals(200.0, query("SELECT sumcelkem FROM ddoklsklad WHERE kod = 'VYD1'"), 1e-9);
		} finally {
			execute("UPDATE nnastav SET sklgenerovatpozadavky = false", "DELETE FROM svazbypolsklad",
					"DELETE FROM dpolsklad p USING ddoklsklad d WHERE d.iddoklsklad = p.iddoklsklad AND d.kod IN ('VYD1', 'PRI2')");
		}
	}

	/**
	 * Job: the stock that Reserve shows for an order item is the stock less the reservations not ended
	 * of other orders: 7 less 3, the order's own 2 and a reservation ended yesterday left out.
	 */
	@Test
	public void orderItemStockLessOtherReservations() throws Exception {
		execute("INSERT INTO aadresar (idfirmy, kod, nazev) VALUES (nextval('seq_aadresar'), 'ODB1', 'ODB1')",
				"INSERT INTO ddoklobch (iddoklobch, datvyst, kod, modul, typpohybuk, idtypdokl, idfirmy) SELECT nextval('seq_ddoklobch'), "
				+ "current_date, 'OBP' || i, 'OBP', 'typPohybu.vydej', min(idtypdokl), currval('seq_aadresar') FROM dtypdokl, "
				+ "generate_series(1, 2) AS i WHERE modul = 'OBP' GROUP BY i",
				"INSERT INTO dpolobch (idpolobch, datvyst, modul, typpolozkyk, iddoklobch, idcenik, idbspskl) SELECT nextval('seq_dpolobch'), "
				+ "current_date, 'OBP', 'typPolozky.katalog', d.iddoklobch, k.idcenik, k.idskladu FROM skarty k, ddoklobch d, "
				+ "generate_series(1, 2) AS i WHERE d.kod = 'OBP1' AND i = 1 OR d.kod = 'OBP2' ORDER BY d.kod, i",
				"INSERT INTO srezervace (idrezervace, mnozstvi, idcenik, idsklad, idfirmy, iduziv, idpolobch, datumdo) SELECT "
				+ "nextval('seq_srezervace'), (ARRAY[2, 3, 1])[n], idcenik, idbspskl, currval('seq_aadresar'), (SELECT min(iduzivatel) FROM wuzivatel), "
				+ "idpolobch, CASE WHEN n = 3 THEN current_date - 1 END FROM (SELECT p.*, row_number() OVER (ORDER BY idpolobch) AS n FROM dpolobch p) AS p");
		WSBaseService service = new WSBaseService(15603, null, project);
		try {
			PolObchBLImpl bl = (PolObchBLImpl) service.getMasterVoBL();
			PolObch pol = (PolObch) bl.findByPk((int) query("SELECT min(idpolobch) FROM dpolobch"));
			List<Integer> polIds = pol.getDoklad().getRezervacePolozkyDokladu().stream().map(p -> p.getId()).collect(Collectors.toList());
			assertEquals(4.0, bl.readStavNaSkladeAktualni(pol, WSCalendarUtil.getActualCalendar(), polIds, true), 1e-9);
		} finally {
			service.close();
			execute("DELETE FROM srezervace");
		}
	}

	/** the stock that Reserve shows for the item of an order, as ParovaniObchoduController reads it */
	private static double reserveStock(PolObchBLImpl bl, PolObch pol) throws Exception {
		List<Integer> polIds = pol.getDoklad().getRezervacePolozkyDokladu().stream().map(p -> p.getId()).collect(Collectors.toList());
		return bl.readStavNaSkladeAktualni(pol, WSCalendarUtil.getActualCalendar(), polIds, true);
	}

	/**
	 * Job: Reserve on an order (its item ticked and the order saved, as ParovaniObchoduController
	 * does) stores the reservation of 2 SESIT: another order's Reserve shows 7 less these 2 and may
	 * reserve only those 5, the order's own still shows 7, and unticking ends the reservation.
	 */
	@Test
	public void orderReserveStoresItsReservation() throws Exception {
		execute("INSERT INTO aadresar (idfirmy, kod, nazev) VALUES (nextval('seq_aadresar'), 'ODB2', 'ODB2')",
				"INSERT INTO ddoklobch (iddoklobch, datvyst, kod, modul, typpohybuk, idtypdokl, idfirmy) SELECT nextval('seq_ddoklobch'), "
				+ "current_date, 'REZ' || i, 'OBP', 'typPohybu.vydej', min(idtypdokl), currval('seq_aadresar') FROM dtypdokl, "
				+ "generate_series(1, 2) AS i WHERE modul = 'OBP' GROUP BY i",
				"INSERT INTO dpolobch (idpolobch, datvyst, modul, typpolozkyk, iddoklobch, idcenik, idbspskl, mnozmj) SELECT nextval('seq_dpolobch'), "
				+ "current_date, 'OBP', 'typPolozky.katalog', d.iddoklobch, k.idcenik, k.idskladu, CASE d.kod WHEN 'REZ1' THEN 2 ELSE 6 END "
				+ "FROM skarty k, ddoklobch d WHERE d.kod LIKE 'REZ%'");
		WSBaseService service = new WSBaseService(15502, null, project);
		try {
			DoklObchBLImpl bl = (DoklObchBLImpl) service.getMasterVoBL();
			PolObchBLImpl polBL = (PolObchBLImpl) bl.getPolDoklBL();
			DoklObch prvni = bl.findByPk((int) query("SELECT iddoklobch FROM ddoklobch WHERE kod = 'REZ1'"));
			PolObch pol = prvni.getPolozkyObchDokladu().iterator().next();
			pol.setRezervovat(true);
			pol.setRezervovatMj(2);
			bl.update(prvni);
			PolObch druha = bl.findByPk((int) query("SELECT iddoklobch FROM ddoklobch WHERE kod = 'REZ2'")).getPolozkyObchDokladu().iterator().next();
			assertEquals(5.0, reserveStock(polBL, druha), 1e-9);
			assertEquals(5.0, polBL.readMoznoRezervovat(druha), 1e-9);
			assertEquals(7.0, reserveStock(polBL, pol), 1e-9);
			pol.setRezervovat(false);
			pol.setRezervovatMj(0);
			bl.update(prvni);
			assertEquals(7.0, reserveStock(polBL, druha), 1e-9);
		} finally {
			service.close();
			execute("DELETE FROM dpolobch p USING ddoklobch d WHERE d.iddoklobch = p.iddoklobch AND d.kod LIKE 'REZ%'",
					"DELETE FROM ddoklobch WHERE kod LIKE 'REZ%'");
		}
	}

	/**
	 * Job: an order item of 10 SESIT, with 3 reserved by another firm: the order's realisation shows
	 * 7 less the 3 (and none of a batch never received, its issue check without the reservations),
	 * and the order list's Recalculate feasibility percentages makes the order 40 % feasible.
	 */
	@Test
	public void orderStockFiguresAndFeasibility() throws Exception {
		execute("INSERT INTO aadresar (idfirmy, kod, nazev) VALUES (nextval('seq_aadresar'), 'ODB3', 'ODB3')",
				"INSERT INTO srezervace (idrezervace, mnozstvi, idcenik, idsklad, idfirmy, iduziv) SELECT nextval('seq_srezervace'), 3, "
				+ "idcenik, idskladu, currval('seq_aadresar'), (SELECT min(iduzivatel) FROM wuzivatel) FROM skarty",
				"INSERT INTO aadresar (idfirmy, kod, nazev) VALUES (nextval('seq_aadresar'), 'ODB4', 'ODB4')",
				"INSERT INTO ddoklobch (iddoklobch, datvyst, kod, modul, typpohybuk, idtypdokl, idfirmy) SELECT nextval('seq_ddoklobch'), "
				+ "current_date, 'REAL1', 'OBP', 'typPohybu.vydej', min(idtypdokl), currval('seq_aadresar') FROM dtypdokl WHERE modul = 'OBP'",
				"INSERT INTO dpolobch (idpolobch, datvyst, modul, typpolozkyk, iddoklobch, idcenik, idbspskl, mnozmj) SELECT nextval('seq_dpolobch'), "
				+ "current_date, 'OBP', 'typPolozky.katalog', currval('seq_ddoklobch'), idcenik, idskladu, 10 FROM skarty");
		WSBaseService service = new WSBaseService(15502, null, project);
		try {
			DoklObchBLImpl bl = (DoklObchBLImpl) service.getMasterVoBL();
			PolObchBLImpl polBL = (PolObchBLImpl) bl.getPolDoklBL();
			PolObch pol = bl.findByPk((int) query("SELECT iddoklobch FROM ddoklobch WHERE kod = 'REAL1'")).getPolozkyObchDokladu().iterator().next();
			assertEquals(4.0, polBL.readStavNaSklade(pol, null, null, WSCalendarUtil.getActualCalendar(), pol.getDoklad().getFirma()), 1e-9);
			SkladKartaBLImpl kartaBL = (SkladKartaBLImpl) bl.getVoBL(7002);
			SkladKarta karta = kartaBL.findByPk((int) query("SELECT idkarty FROM skarty"));
			assertEquals(0.0, kartaBL.readStavNaSklade(karta, null, null, "typPohybu.vydej", null, "B1", null, true, -1), 1e-9);
			bl.updateRefreshRealizovano();
			assertEquals(40.0, query("SELECT procreal FROM ddoklobch WHERE kod = 'REAL1'"), 1e-9);
		} finally {
			service.close();
			execute("DELETE FROM srezervace", "DELETE FROM dpolobch p USING ddoklobch d WHERE d.iddoklobch = p.iddoklobch AND d.kod = 'REAL1'",
					"DELETE FROM ddoklobch WHERE kod = 'REAL1'");
		}
	}

	/** Job: a new item of an order issued may reserve the 7 pieces of SESIT in SKLAD, at most its quantity. */
	@Test
	public void orderItemMayReserveTheStock() throws Exception {
		WSBaseService service = new WSBaseService(15603, null, project);
		try {
			PolObchBLImpl bl = (PolObchBLImpl) service.getMasterVoBL();
			Cenik sesit = (Cenik) bl.getVoBL(6005).findFirstTO(WSFilters.eq("kod", "SESIT"));
			Bsp sklad = (Bsp) bl.getVoBL(7028).findFirstTO(WSFilters.eq("kod", "SKLAD"));
			assertEquals(7.0, bl.readMoznoRezervovat(null, sesit, sklad, 10.0, null), 1e-9);
			assertEquals(5.0, bl.readMoznoRezervovat(null, sesit, sklad, 5.0, null), 1e-9);
		} finally {
			service.close();
		}
	}

	/** Job: a payment order saved with its line of 1 210 keeps the total 1 210 the form shows. */
	@Test
	public void paymentOrderSavesItsTotal() throws Exception {
		WSBaseService service = new WSBaseService(23004, null, project);
		try {
			PrikazBLImpl bl = (PrikazBLImpl) service.getMasterVoBL();
			Prikaz prikaz = bl.newVoInstance();
			bl.initNewVoDefaults(prikaz);
			prikaz.setBanka((Bsp) bl.getVoBL(13020).findFirstTO(WSFilters.eq("kod", "BANKA")));
			bl.create(prikaz);

			PolozkaPrikazuBLImpl polBL = (PolozkaPrikazuBLImpl) bl.getVoBL(bl.getPolozkyPrikazuFormId());
			PolozkaPrikazu pol = polBL.newVoInstance();
			pol.setPrikaz(prikaz);
			polBL.initNewVoDefaults(pol);
			pol.setBuc("123456789");
			pol.setCastka(1210);
			prikaz.getPolozky().add(pol);
			bl.update(prikaz);
			assertEquals(1210.0, query("SELECT celcastka FROM dprikazuhr WHERE idprikazuhr = " + prikaz.getId()), 1e-9);
		} finally {
			service.close();
		}
	}

	/** Job: the total of a payment order follows its lines saved and deleted on their own, as its form saves them. */
	@Test
	public void paymentOrderFollowsItsSavedLines() throws Exception {
		WSBaseService service = new WSBaseService(23004, null, project);
		try {
			PrikazBLImpl bl = (PrikazBLImpl) service.getMasterVoBL();
			Prikaz prikaz = bl.newVoInstance();
			bl.initNewVoDefaults(prikaz);
			prikaz.setBanka((Bsp) bl.getVoBL(13020).findFirstTO(WSFilters.eq("kod", "BANKA")));
			bl.create(prikaz);

			PolozkaPrikazuBLImpl polBL = (PolozkaPrikazuBLImpl) bl.getVoBL(bl.getPolozkyPrikazuFormId());
			PolozkaPrikazu pol = null;
			for (double castka : new double[] {1000, 210, 5}) {
				pol = polBL.newVoInstance();
				pol.setPrikaz(prikaz);
				polBL.initNewVoDefaults(pol);
				pol.setBuc("123456789");
				pol.setCastka(castka);
				prikaz.getPolozky().add(pol);
				polBL.create(pol);
			}
			try (WSBaseService lines = new WSBaseService(bl.getPolozkyPrikazuFormId(), null, project)) {
				lines.getMasterVoBL().delete(pol.getId());
			}
			assertEquals(1210.0, query("SELECT celcastka FROM dprikazuhr WHERE idprikazuhr = " + prikaz.getId()), 1e-9);
		} finally {
			service.close();
		}
	}
}
