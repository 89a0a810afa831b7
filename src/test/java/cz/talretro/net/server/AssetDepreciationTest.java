/*
 * Creates a business-corporation company database, adds four accounts and one depreciable asset
 * type 'STROJ' by SQL, opens a shared project, and then builds assets through MajetekBLImpl as the
 * asset form would. newAsset fills in everything an asset needs except its dates. The first test
 * can therefore show validation naming datKoupe, and the second sets the dates, saves the asset,
 * generates its depreciation plan and reads it back. Setup commits before the project opens, and
 * teardown releases Hibernate before dropping the database.
 */
package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.MajetekModulInitializer;
import cz.talretro.service.MzdyModulInitializer;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.maj.impl.MajetekBLImpl;
import cz.talretro.vo.maj.DanOdpis;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Sazba;
import cz.talretro.vo.maj.TypMaj;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;

/**
 * An asset of part 006 on a new company database (the local PostgreSQL as in CentralDatabaseTest):
 * bought for 120 000 in the second tax depreciation group, straight-line.
 */
public class AssetDepreciationTest {

	private static final String COMPANY = "unittest_assets";
	private static CentralDatabase central;
	private static UctoProject project;

	@BeforeClass
	public static void createCompany() throws Exception {
		UctoModulInitializer.initialize(false);
		MajetekModulInitializer.initialize();
		MzdyModulInitializer.initialize();
		ServerConfiguration conf = LocalDatabase.configuration();
		// Unlike the other server tests, the company is created with the corporation organisation
		// type and no second argument.
		central = LocalDatabase.withNewCompany(conf, COMPANY, "typOrganizace.obchodniSpolecnost", null);
		try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			// what the new-company wizard and the forms of cost centres, accounts and asset types save
			LocalDatabase.insertUserAndSettings(s);
			// Four accounts, each named by its own code under organisation type PODNIKATELE;
			// newAsset looks them up by code.
			s.execute("INSERT INTO uucty (iducet, kod, nazev, idtyporg) SELECT nextval('seq_uucty'), v.kod, v.kod, t.idtyporg"
					+ " FROM (VALUES ('022000'), ('042000'), ('082000'), ('551000')) AS v (kod), utyporg t WHERE t.kod = 'PODNIKATELE'");
			// A cross join with ustrediska, so one STROJ type is inserted for each cost centre;
			// newAsset takes the first one found by code.
			s.execute("INSERT INTO mtypmaj (idtypmaj, kod, nazev, druhk, jeodpis, idtyporg, idstred) SELECT nextval('seq_mtypmaj'), 'STROJ', 'Stroje', 'druhMaj.hmDl', true, t.idtyporg, s.idstred"
					+ " FROM utyporg t, ustrediska s WHERE t.kod = 'PODNIKATELE'");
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

	/**
	 * Returns an unsaved straight-line asset priced at 120000, with both remaining balances at
	 * 120000, the four accounts set and no dates.
	 */
	private static Majetek newAsset(MajetekBLImpl bl) throws Exception {
		Majetek m = bl.newVoInstance();
		bl.initNewVoDefaults(m);
		m.setNazev("Stroj");
		// Each lookup takes the first record whose code matches, through the logic that getVoBL
		// returns for the given number.
		m.setTypMajetku((TypMaj) bl.getVoBL(57004).findFirstTO(WSFilters.eq("kod", "STROJ")));
		m.setDruhK("druhMaj.hmDl");
		// Cost centre code "C" has to exist in the new company's data, or the asset gets no cost
		// centre.
		m.setStredisko((Stredisko) bl.getVoBL(20001).findFirstTO(WSFilters.eq("kod", "C")));
		m.setCena(120000);
		// the balances that the form's price field fills in
		m.setZustDan(120000);
		m.setZustUcet(120000);
		m.setZpusOdpK("typOdp.rovn");
		// The rate is filtered by straight-line type as well as by code "2", so an accelerated
		// rate with the same code is not taken.
		m.setSazba((Sazba) bl.getVoBL(57106).findFirstTO(WSFilters.and(WSFilters.eq("kod", "2"), WSFilters.eq("typOdpK", "typOdp.rovn"))));
		m.setNahrUcetOdpK("nahrUcet.ne");
		m.setPrimarniUcet(ucet(bl, "022000"));
		m.setProtiUcetZarazeni(ucet(bl, "042000"));
		m.setOpravnyUcet(ucet(bl, "082000"));
		m.setOdpisovyUcet(ucet(bl, "551000"));
		m.setZustVyrazUcet(ucet(bl, "551000"));
		return m;
	}

	private static Ucet ucet(MajetekBLImpl bl, String kod) throws Exception {
		return (Ucet) bl.getVoBL(2001).findFirstTO(WSFilters.eq("kod", kod));
	}

	/** An asset without its date of acquisition is refused by the validation that the form runs before saving. */
	@Test
	public void refusesAssetWithoutAcquisitionDate() throws Exception {
		WSBaseService service = new WSBaseService(57002, null, project);
		try {
			MajetekBLImpl bl = (MajetekBLImpl) service.getMasterVoBL();
			Majetek m = newAsset(bl);
			try {
				// validate is called directly rather than create, so nothing is saved.
				bl.validate(m);
				fail("valid without a date of acquisition");
			} catch (WSValidationException e) {
				assertEquals("datKoupe", e.getPropertyName());
			}
		} finally {
			service.close();
		}
	}

	/**
	 * Job: the tax depreciation plan of the second group (5 years, 11 % then 22.25 %): 13 200 in
	 * the first year, 26 700 in each of the four others, down to nothing left; the first year's
	 * depreciation carries its posting date.
	 */
	@Test
	public void plansTaxDepreciationEachYear() throws Exception {
		WSBaseService service = new WSBaseService(57002, null, project);
		try {
			MajetekBLImpl bl = (MajetekBLImpl) service.getMasterVoBL();
			Majetek m = newAsset(bl);
			// Calendar months count from 0, so month 0 is January and month 1 is February.
			m.setDatKoupe(new GregorianCalendar(2026, 0, 15));
			m.setDatZar(new GregorianCalendar(2026, 0, 15));
			m.setDatZacDan(new GregorianCalendar(2026, 1, 1));
			m.setDatZacUcet(new GregorianCalendar(2026, 1, 1));
			// The asset is created and reloaded by id before the plan is generated, and update
			// then saves the plan with the asset.
			bl.create(m);
			m = bl.findByPk(m.getId());
			bl.generujMajetek(m, null, false, true, false, null);
			bl.update(m);

			@SuppressWarnings("unchecked")
			List<DanOdpis> plan = new ArrayList<>(bl.getVoBL(57112).readTO(WSFilters.eq(DanOdpis.MAJETEK, m)));
			plan.sort(Comparator.comparing(DanOdpis::getDatVyst));
			assertEquals(5, plan.size());
			// 120000 × 11 % = 13200 in the first year and 120000 × 22.25 % = 26700 in each later
			// year; 13200 + 4 × 26700 = 120000, which leaves 0 after the fifth row.
			double[] expected = {13200, 26700, 26700, 26700, 26700};
			for (int i = 0; i < 5; i++) {
				assertEquals(2026 + i, plan.get(i).getDatVyst().get(java.util.Calendar.YEAR));
				assertEquals(expected[i], plan.get(i).getSumZkl(), 0.001);
			}
			assertEquals(0, plan.get(4).getZustPoOdp(), 0.001);
			// Only the first year's posting date is checked.
			assertEquals(2026, plan.get(0).getDatUcto().get(java.util.Calendar.YEAR));
		} finally {
			service.close();
		}
	}
}
