package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.dao.dok.PolDoklDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.cen.impl.CenHladBLImpl;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.ParovaniInfo;
import cz.talretro.service.dok.impl.PolFakBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.dok.impl.TypDoklHelper;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.vyk.eet.EetCastky;
import cz.talretro.service.vyk.impl.CenyViewBLImpl;
import cz.talretro.service.vyk.impl.VazbaViewBLImpl;
import cz.talretro.service.vyk.impl.VazebniDokladBLImpl;
import cz.talretro.service.w.impl.VazbaBLImpl;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.vyk.VazbaView;
import cz.talretro.vo.vyk.VazebniDoklad;

/**
 * Sales on a new company database (the local PostgreSQL as in CentralDatabaseTest): the stock item
 * ZBOZI1 at 100.00 with 20 pieces in the warehouse SKLAD, and the partner ODBER.
 */
public class SalesDocumentsTest {

	private static final String COMPANY = "unittest_prodej";
	private static CentralDatabase central;
	private static UctoProject project;

	@BeforeClass
	public static void createCompany() throws Exception {
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		central = LocalDatabase.withNewCompany(conf, COMPANY, "PODNIKATELE", "UCTO");
		try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			LocalDatabase.insertUserAndSettings(s);
			s.execute("INSERT INTO aadresar (idfirmy, kod, nazev) VALUES (nextval('seq_aadresar'), 'ODBER', 'ODBER')");
			s.execute("INSERT INTO ccenik (idcenik, kod, nazev, cenazakl, cenjednotka, typvypoctuhlidatmink, typzasobyk, skladove) VALUES "
					+ "(nextval('seq_ccenik'), 'ZBOZI1', 'Zboží 1', 100, 1, 'typVypoctuHlidatMin.nehlidat', 'typZasoby.zbozi', true)");
			s.execute("INSERT INTO skarty (idkarty, idcenik, idskladu, iducetobdobi) SELECT nextval('seq_skarty'), currval('seq_ccenik'), "
					+ "b.idbsp, o.iducetobdobi FROM dbsp b, nucetobdobi o WHERE b.kod = 'SKLAD' AND current_date BETWEEN o.platioddata AND o.platidodata");
			s.execute("INSERT INTO ddoklsklad (iddoklsklad, datvyst, kod, modul, typpohybuk, idtypdokl, storno) SELECT nextval('seq_ddoklsklad'), "
					+ "current_date - 1, 'PRI1', 'SKL', 'typPohybu.prijem', min(idtypdokl), false FROM dtypdokl WHERE modul = 'SKL'");
			s.execute("INSERT INTO dpolsklad (idpolsklad, datvyst, modul, typpolozkyk, iddoklsklad, idkarty, idcenik, idbspskl, mnozmj, sumzkl) "
					+ "SELECT nextval('seq_dpolsklad'), current_date - 1, 'SKL', 'typPolozky.katalog', currval('seq_ddoklsklad'), idkarty, idcenik, idskladu, 20, 1000 FROM skarty");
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

	/** an issued invoice of the base data's type FAKTURA for ODBER with an item of mnozMj ZBOZI1 from SKLAD, as the item form fills it */
	private static DoklFak faktura(DoklFakBLImpl bl, double mnozMj) throws Exception {
		DoklFak d = bl.vytvorDoklad((TypDokl) bl.getVoBL(8001).findFirstTO(WSFilters.eq("kod", "FAKTURA")), null, "typPohybu.prijem");
		Adresar odber = (Adresar) bl.getVoBL(4002).findFirstTO(WSFilters.eq("kod", "ODBER"));
		d.setFirma(odber);
		bl.postValidate("firma", null, odber, d);
		PolFakBLImpl polBL = (PolFakBLImpl) bl.getPolDoklBL();
		PolFak pol = polBL.createPolozkaWithEanCode(d, (Cenik) bl.getVoBL(6005).findFirstTO(WSFilters.eq("kod", "ZBOZI1")),
				(Bsp) bl.getVoBL(7028).findFirstTO(WSFilters.eq("kod", "SKLAD")), null, mnozMj);
		d.getPolozkyDokladu().add(pol);
		return d;
	}

	/**
	 * Job: the price level SLEVA10 (10 % off the base price for ODBER, item ZBOZI1) is saved with its
	 * item; an invoice item for ODBER takes 90.00 for ZBOZI1 and the individual price list of ODBER
	 * lists 90.00.
	 */
	@Test
	public void priceLevelPricesTheInvoiceAndThePriceList() throws Exception {
		try (WSBaseService service = new WSBaseService(6002, null, project)) {
			CenHladBLImpl bl = (CenHladBLImpl) service.getMasterVoBL();
			CenHlad ch = bl.newVoInstance();
			bl.initNewVoDefaults(ch);
			ch.setKod("SLEVA10");
			ch.setNazev("Sleva 10 %");
			ch.setTypCenyVychoziK("typCenyVychozi.zaklCena");
			ch.setTypVypCenyK("typVypCeny.sleva");
			ch.setProcZakl(10);
			Adresar odber = (Adresar) bl.getVoBL(4002).findFirstTO(WSFilters.eq("kod", "ODBER"));
			ch.setFirmy(new HashSet<>(Collections.singleton(odber)));
			ch.setCeniky(new HashSet<>(Collections.singleton((Cenik) bl.getVoBL(6005).findFirstTO(WSFilters.eq("kod", "ZBOZI1")))));
			bl.create(ch);
			assertEquals(1.0, query("SELECT count(*) FROM cchl_cen"), 1e-9);

			try (WSBaseService fav = new WSBaseService(8002, null, project)) {
				DoklFak d = faktura((DoklFakBLImpl) fav.getMasterVoBL(), 1);
				PolFak pol = (PolFak) d.getPolozkyDokladu().iterator().next();
				assertEquals(90.0, pol.getCenaMj(), 1e-9);
			}
			try (WSBaseService ceny = new WSBaseService(24051, null, project)) {
				CenyViewBLImpl cenyBL = (CenyViewBLImpl) ceny.getMasterVoBL();
				cenyBL.setCenikForFirma(odber);
				assertEquals(90.0, query("SELECT cenazakl FROM " + cenyBL.createSqlSubselect() + " AS c WHERE kod = 'ZBOZI1'"), 1e-9);
			}
		}
	}

	/**
	 * Job: an issued invoice of 2 ZBOZI1 from SKLAD, of yesterday, is saved and makes its issue card of its date: the stock card
	 * falls from 20 to 18; the invoice's linked documents (its Links window, findVazbyDokladu) list the issue card at level 1.
	 */
	@Test
	public void issuedInvoiceMakesItsIssueCard() throws Exception {
		try (WSBaseService service = new WSBaseService(8002, null, project)) {
			DoklFakBLImpl bl = (DoklFakBLImpl) service.getMasterVoBL();
			DoklFak d = faktura(bl, 2);
			Calendar vcera = Calendar.getInstance();
			vcera.add(Calendar.DAY_OF_MONTH, -1);
			d.setDatVyst(vcera);
			bl.postValidate("datVyst", null, vcera, d);
			bl.create(d);
			assertEquals(18.0, query("SELECT stavmj FROM skarty"), 1e-9);
			assertEquals(1.0, query("SELECT count(*) FROM ddoklsklad WHERE typpohybuskladk = 'typPohybuSklad.vydejPoFak' AND datvyst = current_date - 1"), 1e-9);
			try (WSBaseService vazby = new WSBaseService(24090, null, project)) {
				VazebniDokladBLImpl vazbyBL = (VazebniDokladBLImpl) vazby.getMasterVoBL();
				vazbyBL.setMasterDoklad(d, 5);
				List<VazebniDoklad> rows = vazbyBL.readAll();
				assertEquals(1, rows.size());
				assertEquals(1.0, query("SELECT count(*) FROM ddoklsklad WHERE typpohybuskladk = 'typPohybuSklad.vydejPoFak' AND kod = '" + rows.get(0).getKod() + "'"), 1e-9);
				assertEquals(1, rows.get(0).getUroven());
			}
			bl.delete(d.getId());
			assertEquals(20.0, query("SELECT stavmj FROM skarty"), 1e-9);
		}
	}

	/**
	 * Job: a cash sale (form 8013) takes the base data's cash sale type as its form picks it, and a sale
	 * of 2 ZBOZI1 from SKLAD is numbered in the series PRD, posts its total (200.00) to 311000 as an
	 * issued invoice does and issues its stock: the stock card falls by 2.
	 */
	@Test
	public void cashSaleTakesItsTypePostsAndIssuesItsStock() throws Exception {
		try (WSBaseService service = new WSBaseService(8013, null, project)) {
			DoklFakBLImpl bl = (DoklFakBLImpl) service.getMasterVoBL();
			TypDokl td = new TypDoklHelper<DoklFak>(bl).getNewVoTypDokl(bl.newVoInstance());
			DoklFak d = bl.vytvorDoklad(td, null, "typPohybu.prijem");
			PolFak pol = ((PolFakBLImpl) bl.getPolDoklBL()).createPolozkaWithEanCode(d,
					(Cenik) bl.getVoBL(6005).findFirstTO(WSFilters.eq("kod", "ZBOZI1")),
					(Bsp) bl.getVoBL(7028).findFirstTO(WSFilters.eq("kod", "SKLAD")), null, 2);
			d.getPolozkyDokladu().add(pol);
			String obrat311 = "SELECT coalesce(sum(o.obrmd), 0) FROM uobraty o JOIN uucty u USING (iducet) WHERE u.kod = '311000'";
			double stav = query("SELECT stavmj FROM skarty");
			double obrat = query(obrat311);
			bl.create(d);
			assertTrue(d.getKod(), d.isProdejka() && d.getKod().startsWith("PRD"));
			assertEquals(stav - 2, query("SELECT stavmj FROM skarty"), 1e-9);
			assertEquals(obrat + 200.0, query(obrat311), 1e-9);
			bl.delete(d.getId());
			assertEquals(stav, query("SELECT stavmj FROM skarty"), 1e-9);
		}
	}

	/**
	 * Job: a link made from an issued invoice to another (as the Links form's wizard makes it) is listed
	 * on the Links form of either invoice with the other's code, partner, module, total and date (under the
	 * view's own column titles).
	 */
	@Test
	public void linkOfInvoicesListsTheLinkedInvoice() throws Exception {
		try (WSBaseService service = new WSBaseService(8002, null, project)) {
			DoklFakBLImpl bl = (DoklFakBLImpl) service.getMasterVoBL();
			DoklFak a = faktura(bl, 1);
			bl.create(a);
			DoklFak b = faktura(bl, 2);
			bl.create(b);
			((VazbaBLImpl) bl.getVoBL(30028)).createVazby(bl, a.getId(), null, 8002, new int[] {b.getId()}, "dobropis", null);
			VazbaView v = null;
			for (DoklFak[] ab : new DoklFak[][] {{a, b}, {b, a}}) {
				try (WSBaseService vazby = new WSBaseService(30029, null, project)) {
					VazbaViewBLImpl vazbyBL = (VazbaViewBLImpl) vazby.getMasterVoBL();
					vazbyBL.setMasterObject(8002, ab[0].getId());
					List<VazbaView> rows = vazbyBL.readAll();
					assertEquals(1, rows.size());
					v = rows.get(0);
					assertNotNull(vazbyBL.getLanguageSettings(VazbaView.CASTKA));
					assertEquals(ab[1].getKod() + " ODBER FAV dobropis", v.getKod() + " " + v.getNazev() + " " + v.getModul() + " " + v.getPopis());
					assertEquals(ab[1].getSumCelkem(), v.getCastka(), 1e-9);
					assertEquals(ab[1].getDatVyst().getTime().toString(), v.getDatum().getTime().toString());
				}
			}
			bl.getVoBL(30028).delete(v.getVazba().getId());
			bl.delete(b.getId());
			bl.delete(a.getId());
		}
	}

	/** Job: a cancelled payment link of an issued invoice does not count into its paid amount. */
	@Test
	public void cancelledPaymentIsNotPaid() throws Exception {
		try (WSBaseService service = new WSBaseService(8002, null, project)) {
			DoklFakBLImpl bl = (DoklFakBLImpl) service.getMasterVoBL();
			DoklFak a = faktura(bl, 1);
			bl.create(a);
			try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
				s.execute("INSERT INTO ddoklint (iddoklint, datvyst, datucto, kod, modul, typpohybuk, idtypdokl) SELECT 900101, "
						+ "current_date - 1, current_date - 1, 'UHR1', 'INT', 'typPohybu.prijem', min(idtypdokl) FROM dtypdokl WHERE modul = 'INT'");
				s.execute("INSERT INTO dvazebtab (idvazby, idtaba, idtabb, modula, modulb, typvazbyk, castka, storno) "
						+ "VALUES (900101, " + a.getId() + ", 900101, 'FAV', 'INT', 'typVazbyDokl.uhrada', 50, true)");
				c.commit();
			}
			assertEquals(0.0, bl.findCastkyKNeuhrazenymDoklFak(Collections.singletonList(a), Calendar.getInstance()).get(a.getId()), 1e-9);
			try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
				s.execute("DELETE FROM dvazebtab WHERE idvazby = 900101");
				s.execute("DELETE FROM ddoklint WHERE iddoklint = 900101");
				c.commit();
			}
			bl.delete(a.getId());
		}
	}

	/**
	 * Job: a cancelled issued invoice whose original has no EET record stores the amounts computed from
	 * the invoice itself in its own EET record.
	 */
	@Test
	public void cancelledInvoiceWithoutOriginalEetRecordStoresItsAmounts() throws Exception {
		try (WSBaseService service = new WSBaseService(8002, null, project)) {
			DoklFakBLImpl bl = (DoklFakBLImpl) service.getMasterVoBL();
			DoklFak d = faktura(bl, 1);
			bl.create(d);
			try {
				d.setStorno(true);
				Nastaveni nastaveni = ((NastaveniBLImpl) bl.getVoBL(1004)).readNastaveniFirmy(d.getDatVyst());
				EetCastky castky = bl.pripravEetCastky(d, null, nastaveni);
				try (Connection c = central.open(COMPANY);
						PreparedStatement ps = c.prepareStatement("SELECT coalesce(celktrzba, -1) FROM deetkom WHERE storno AND iddokl = ?")) {
					ps.setInt(1, d.getId());
					try (ResultSet rs = ps.executeQuery()) {
						rs.next();
						assertEquals(castky.getCelkTrzba().doubleValue(), rs.getDouble(1), 1e-9);
					}
				}
			} finally {
				try (Connection c = central.open(COMPANY); PreparedStatement ps = c.prepareStatement("DELETE FROM deetkom WHERE iddokl = ?")) {
					ps.setInt(1, d.getId());
					ps.execute();
					c.commit();
				}
				d.setStorno(false);
				bl.delete(d.getId());
			}
		}
	}

	/** Job: the deposits and tax documents to deduct on an invoice for a business document are looked up in one query. */
	@Test
	public void depositsForABusinessDocumentAreFound() throws Exception {
		try (WSBaseService service = new WSBaseService(8002, null, project)) {
			assertTrue(((DoklFakBLImpl) service.getMasterVoBL()).findDokladyVhodneProOdpocetUnion(null, null, 0, 0).isEmpty());
		}
	}

	/** Job: 5 pieces of ZBOZI1 of the batch S1 received and 3 returned on an issue card (-3) make 8 pieces of S1 available. */
	@Test
	public void returnedIssueAddsToTheAvailableBatch() throws Exception {
		try (WSBaseService service = new WSBaseService(8002, null, project);
				Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			DoklFakBLImpl bl = (DoklFakBLImpl) service.getMasterVoBL();
			for (String[] row : new String[][] {{"prijem", "5"}, {"vydej", "-3"}}) {
				s.execute("INSERT INTO ddoklsklad (iddoklsklad, datvyst, kod, modul, typpohybuk, idtypdokl, storno) SELECT nextval('seq_ddoklsklad'), "
						+ "current_date - 1, 'S1" + row[0] + "', 'SKL', 'typPohybu." + row[0] + "', min(idtypdokl), false FROM dtypdokl WHERE modul = 'SKL'");
				s.execute("INSERT INTO dpolsklad (idpolsklad, datvyst, modul, typpolozkyk, iddoklsklad, idkarty, idcenik, idbspskl, mnozmj, sumzkl, sarze) SELECT "
						+ "nextval('seq_dpolsklad'), current_date - 1, 'SKL', 'typPolozky.katalog', currval('seq_ddoklsklad'), idkarty, idcenik, idskladu, " + row[1] + ", 0, 'S1' FROM skarty");
			}
			c.commit();
			try {
				List<PolDoklDao.SarzeInfo> sarze = new PolDoklDao(bl.getDao()).readDostupneSarze((Bsp) bl.getVoBL(7028).findFirstTO(WSFilters.eq("kod", "SKLAD")),
						(Cenik) bl.getVoBL(6005).findFirstTO(WSFilters.eq("kod", "ZBOZI1")), null, null, false, -1);
				assertEquals(8.0, sarze.get(0).getPocet().doubleValue(), 1e-9);
			} finally {
				s.execute("DELETE FROM dpolsklad WHERE sarze = 'S1'");
				s.execute("DELETE FROM ddoklsklad WHERE kod LIKE 'S1%'");
				c.commit();
			}
		}
	}

	/**
	 * Job: a new company's settings take the base data's exchange gain and loss types, whose internal
	 * document posts the gain to 663000 and the loss to 563000.
	 */
	@Test
	public void exchangeDifferencesPostTo663And563() throws Exception {
		try (WSBaseService service = new WSBaseService(1004, null, project)) {
			NastaveniBLImpl bl = (NastaveniBLImpl) service.getMasterVoBL();
			Nastaveni n = bl.initNastaveniDefaults(bl.newVoInstance());
			try (WSBaseService intService = new WSBaseService(2102, null, project)) {
				DoklIntBLImpl intBL = (DoklIntBLImpl) intService.getMasterVoBL();
				TypDokl zisk = (TypDokl) intBL.getVoBL(2101).findByPk(n.getTdKurzovyRozdilVynos().getId());
				TypDokl ztrata = (TypDokl) intBL.getVoBL(2101).findByPk(n.getTdKurzovyRozdilNaklad().getId());
				assertEquals("663000", intBL.vytvorDoklad(zisk, null, "typPohybu.prijem").getProtiUcet().getKod());
				assertEquals("563000", intBL.vytvorDoklad(ztrata, null, "typPohybu.prijem").getPrimUcet().getKod());
			}
		}
	}

	/** Job: saving the type PRODEJKA, not primary, leaves FAKTURA the primary invoice type. */
	@Test
	public void savingAnotherTypeKeepsThePrimaryType() throws Exception {
		try (WSBaseService service = new WSBaseService(8002, null, project)) {
			TypDoklBLImpl bl = (TypDoklBLImpl) service.getMasterVoBL().getVoBL(8001);
			TypDokl faktura = (TypDokl) bl.findFirstTO(WSFilters.eq("kod", "FAKTURA"));
			faktura.setPrimarni(true);
			bl.update(faktura);
			bl.update((TypDokl) bl.findByPk((int) query("SELECT idtypdokl FROM dtypdokl WHERE kod = 'PRODEJKA'")));
			assertEquals(1.0, query("SELECT count(*) FROM dtypdokl WHERE primarni AND kod = 'FAKTURA'"), 1e-9);
			faktura = (TypDokl) bl.findFirstTO(WSFilters.eq("kod", "FAKTURA"));
			faktura.setPrimarni(false);
			bl.update(faktura);
		}
	}

	/** Job: a copy of a saved issued invoice of 15 ZBOZI1 is refused while SKLAD holds only the 5 pieces left. */
	@Test
	public void copyOfAnInvoiceChecksTheStockForItsItems() throws Exception {
		try (WSBaseService service = new WSBaseService(8002, null, project)) {
			DoklFakBLImpl bl = (DoklFakBLImpl) service.getMasterVoBL();
			DoklFak d = faktura(bl, 15);
			bl.create(d);
			try {
				bl.cloneVo(d);
				fail();
			} catch (WSBusinessException expected) {
			} finally {
				bl.delete(d.getId());
			}
		}
	}

	/**
	 * Job: a proforma paired with an order and saved with it again (as realising the order into an
	 * existing invoice does) keeps its one header link to the order.
	 */
	@Test
	public void proformaSavedAgainWithItsOrderKeepsOneLink() throws Exception {
		try (WSBaseService service = new WSBaseService(8002, null, project);
				Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			s.execute("INSERT INTO ddoklobch (iddoklobch, datvyst, kod, modul, typpohybuk, idtypdokl, idfirmy) SELECT nextval('seq_ddoklobch'), "
					+ "current_date, 'OBJ1', 'OBP', 'typPohybu.vydej', min(idtypdokl), (SELECT idfirmy FROM aadresar WHERE kod = 'ODBER') FROM dtypdokl WHERE modul = 'OBP'");
			s.execute("CREATE TEMP TABLE proforma AS SELECT * FROM dtypdokl WHERE kod = 'FAKTURA'");
			s.execute("UPDATE proforma SET idtypdokl = nextval('seq_dtypdokl'), kod = 'PROFORMA', typdoklk = 'typDokladu.proforma', primarni = false");
			s.execute("INSERT INTO dtypdokl SELECT * FROM proforma");
			c.commit();
			DoklFakBLImpl bl = (DoklFakBLImpl) service.getMasterVoBL();
			DoklObch obj = (DoklObch) bl.getVoBL(15502).findByPk((int) query("SELECT iddoklobch FROM ddoklobch WHERE kod = 'OBJ1'"));
			DoklFak d = bl.vytvorDoklad((TypDokl) bl.getVoBL(8001).findFirstTO(WSFilters.eq("typDoklK", "typDokladu.proforma")), null, "typPohybu.prijem");
			d.setFirma(obj.getFirma());
			bl.postValidate("firma", null, obj.getFirma(), d);
			try {
				bl.createOrUpdateVoAndParujDoklObch(d, new ParovaniInfo(obj, new HashMap<>(), null), null);
				bl.createOrUpdateVoAndParujDoklObch(d, new ParovaniInfo(obj, new HashMap<>(), null), null);
				assertEquals(1.0, query("SELECT count(*) FROM dvazebtab WHERE typvazbyk LIKE 'typVazbyDokl.obchod_%_hla'"), 1e-9);
			} finally {
				s.execute("DELETE FROM dvazebtab WHERE typvazbyk LIKE 'typVazbyDokl.obchod_%'");
				c.commit();
				if (d.isPersistent()) {
					bl.delete(d.getId());
				}
				s.execute("DELETE FROM ddoklobch WHERE kod = 'OBJ1'");
				s.execute("DELETE FROM dtypdokl WHERE kod = 'PROFORMA'");
				c.commit();
			}
		}
	}
}
