package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.MajetekModulInitializer;
import cz.talretro.service.MzdyModulInitializer;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessibilityManager;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.mzdy.impl.AktualMzdyBLImpl;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.service.mzdy.impl.PracPomBLImpl;
import cz.talretro.service.mzdy.impl.SmenyBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PrehledZamestnancu;
import cz.talretro.vo.mzdy.Smeny;

/**
 * The month's wages of part 002 on a new company database (the local PostgreSQL as in
 * CentralDatabaseTest): an employee with a standard employment, a monthly salary of 40 000 and 20 days
 * of annual holiday.
 */
public class MonthlyWagesTest {

	private static final String COMPANY = "unittest_wages";
	private static CentralDatabase central;
	private static UctoProject project;

	@BeforeClass
	public static void createCompany() throws Exception {
		UctoModulInitializer.initialize(false);
		MajetekModulInitializer.initialize();
		MzdyModulInitializer.initialize();
		ServerConfiguration conf = LocalDatabase.configuration();
		central = LocalDatabase.withNewCompany(conf, COMPANY, "typOrganizace.obchodniSpolecnost", null);
		try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			// what the new-company wizard and the person and employment forms save
			LocalDatabase.insertUserAndSettings(s);
			s.execute("INSERT INTO posobahlav (idosobahlav, osbcis) VALUES (nextval('seq_posobahlav'), '1')");
			s.execute("INSERT INTO posoba (idosoba, osbcis, idosobahlav, jmeno, prijmeni, podpisprohl)"
					+ " SELECT nextval('seq_posoba'), '1', idosobahlav, 'Jan', 'Novák', true FROM posobahlav");
			s.execute("INSERT INTO ppracpomhlav (idpracpomhlav, kod, idosoba, hlavni)"
					+ " SELECT nextval('seq_ppracpomhlav'), 'PP1', idosobahlav, true FROM posobahlav");
			s.execute("INSERT INTO ppracpom (idpracpom, kod, idosoba, idpracpomhlav, idtyppracpom, mesicnimzda, aktivniod, zacatek, hlavni, dovolenerocne,"
					+ " pracrozvrhk, uvazhoddenne, uvazdnutydne, zacpracdoby, uvazpo, uvazut, uvazst, uvazct, uvazpa)"
					+ " SELECT nextval('seq_ppracpom'), 'PP1', h.idosoba, h.idpracpomhlav, t.idtyppracpom, 40000, DATE '2026-01-01', DATE '2026-01-01', true, 20,"
					+ " 'pracRozvrh.pravidelny', 8, 5, 8, true, true, true, true, true"
					+ " FROM ppracpomhlav h, ptyppracpom t WHERE t.kod = '1-STANDARD'");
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

	private static AktualMzdy computeJanuary(WSBaseService service) throws Exception {
		AktualMzdyBLImpl bl = (AktualMzdyBLImpl) service.getMasterVoBL();
		bl.vypoctiMzdy(2026, 1);
		bl.initParameters();
		bl.putSecondaryFilter(WSFilters.and(WSFilters.eq("rok", 2026), WSFilters.eq("mesic", 1)));
		List<AktualMzdy> wages = bl.readAll();
		assertEquals(1, wages.size());
		return wages.get(0);
	}

	/**
	 * Job: the month's computation. Social insurance 7.1 % (2 840) and 24.8 % (9 920), health
	 * insurance 13.5 % = 5 400 of which a third (1 800) the employee's, tax 15 % of 40 000 = 6 000
	 * less the taxpayer's discount 2 570 = 3 430, net 40 000 - 2 840 - 1 800 - 3 430 = 31 930, paid
	 * out in full (cash on delivery); the unrounded tax base, which the annual outputs read, 40 000.
	 */
	@Test
	public void computesGrossInsuranceTaxAndNet() throws Exception {
		WSBaseService service = new WSBaseService(58201, null, project);
		try {
			AktualMzdy m = computeJanuary(service);
			assertEquals(40000, m.getHrubaMzda(), 0.001);
			assertEquals(2840, m.getSocPojPrac(), 0.001);
			assertEquals(9920, m.getSocPojFirma(), 0.001);
			assertEquals(12760, m.getSocPojCelk(), 0.001);
			assertEquals(1800, m.getZdravPojPrac(), 0.001);
			assertEquals(3600, m.getZdravPojFirma(), 0.001);
			assertEquals(40000, m.getDanZaklSum(), 0.001);
			assertEquals(6000, m.getDanVypocet(), 0.001);
			assertEquals(2570, m.getDanSlevSum(), 0.001);
			assertEquals(3430, m.getDanZaloha(), 0.001);
			assertEquals(3430, m.getDan(), 0.001);
			assertEquals(31930, m.getCistaMzda(), 0.001);
			assertEquals(31930, m.getDobirka(), 0.001);
			assertEquals(40000, m.getZakladDaneNezaokr(), 0.001);
		} finally {
			service.close();
		}
	}

	/** Job: the code list of wage units lists the components a user enters for the month: the surcharges of the base data. */
	@Test
	public void wageUnitsListTheSurcharges() throws Exception {
		WSBaseService service = new WSBaseService(58114, null, project);
		try {
			List<CisMzdSloz> units = service.getMasterVoBL().readAll();
			assertEquals(4, units.size());
			for (CisMzdSloz unit : units) {
				assertEquals("skupinaSlozky.priplatky", unit.getSkupSlozkyK());
			}
		} finally {
			service.close();
		}
	}

	/** Job: the payslip of the computed month is printed to PDF through the form's default report. */
	@Test
	public void printsPayslipToPdf() throws Exception {
		WSBaseService service = new WSBaseService(58201, null, project);
		try {
			AktualMzdy m = computeJanuary(service);
			WSReportDescriptor rd = new WSReportImpl().getDefaultReportForForm(service.getMasterVoBL().getFormInfo(), project);
			assertEquals("vyplatniPaska", rd.getReportCode());
			WSReportImpl report = new WSReportImpl(rd);
			report.setDataBL(service.getMasterVoBL());
			report.setData(Arrays.<WSValueObject>asList(m));
			File pdf = File.createTempFile("payslip", ".pdf");
			try {
				report.exportToPdf(pdf.getPath());
				byte[] bytes = Files.readAllBytes(pdf.toPath());
				assertTrue(new String(bytes, 0, 5, "ISO-8859-1").startsWith("%PDF"));
			} finally {
				pdf.delete();
			}
		} finally {
			service.close();
		}
	}

	/**
	 * Job: the holiday left and taken, which the employee overview reads from the month's computation:
	 * 20 days less the 2 days of holiday entered in January on two shifts of the employment's regular
	 * plan, in February too.
	 */
	@Test
	public void overviewShowsHolidayLeft() throws Exception {
		try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			s.execute("INSERT INTO pnepritomnost (idnepritomnost, platiod, platido, idcismzdsloz, idosoba, idpracpom)"
					+ " SELECT nextval('seq_pnepritomnost'), DATE '2026-01-12', DATE '2026-01-13', c.idcismzdsloz, h.idosoba, h.idpracpomhlav"
					+ " FROM pcismzdsloz c, ppracpomhlav h WHERE c.uuid = 'DOVOLENA'");
			c.commit();
		}
		// each month computed as the form computes it, on a service of its own
		for (int month = 1; month <= 2; month++) {
			WSBaseService service = new WSBaseService(58201, null, project);
			try {
				((AktualMzdyBLImpl) service.getMasterVoBL()).vypoctiMzdy(2026, month);
			} finally {
				service.close();
			}
		}
		WSBaseService service = new WSBaseService(58912, null, project);
		try {
			PrehledZamestnancu overview = (PrehledZamestnancu) service.getMasterVoBL().readAll().get(0);
			assertEquals(18, overview.getDovolZbyva(), 0.001);
			assertEquals(2, overview.getDovolVybrano(), 0.001);
		} finally {
			service.close();
		}
	}

	/**
	 * Job: the month's computation gives the regular employment the month's shift plan (Monday to
	 * Friday), from which the absences make their items: the holiday on Thursday and Friday 12.-13.11.
	 * 2 days, 16 hours, the sickness on Monday 23.11. 1 day, 8 hours; the worked time is the fund (21
	 * days, 168 hours) less both. The public holiday on Tuesday 17.11. (Czech base data) is the plan's
	 * holiday shift from 8:00. November's items are then dropped again (the overview reads the year's
	 * last month).
	 */
	@Test
	public void regularEmploymentAbsencesMakeTheirItems() throws Exception {
		try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			s.execute("INSERT INTO pnepritomnost (idnepritomnost, platiod, platido, idcismzdsloz, idosoba, idpracpom)"
					+ " SELECT nextval('seq_pnepritomnost'), d.od, d.dod, c.idcismzdsloz, h.idosoba, h.idpracpomhlav FROM pcismzdsloz c, ppracpomhlav h,"
					+ " (VALUES ('DOVOLENA', DATE '2026-11-12', DATE '2026-11-13'), ('NEMOC', DATE '2026-11-23', DATE '2026-11-23')) AS d (uuid, od, dod)"
					+ " WHERE c.uuid = d.uuid");
			c.commit();
		}
		WSBaseService service = new WSBaseService(58201, null, project);
		try {
			((AktualMzdyBLImpl) service.getMasterVoBL()).vypoctiMzdy(2026, 11);
		} finally {
			service.close();
		}
		try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			ResultSet rs = s.executeQuery("SELECT string_agg(c.uuid || ' ' || m.dnyprac || ' ' || m.hodiny, ', ' ORDER BY c.uuid)"
					+ " FROM pmzdsloz m JOIN pcismzdsloz c ON c.idcismzdsloz = m.idcismzdsloz"
					+ " WHERE m.rok = 2026 AND m.mesic = 11 AND c.uuid IN ('DOVOLENA', 'NEMOC', 'ODPRACOVANO VYPOCET')");
			assertTrue(rs.next());
			assertEquals("DOVOLENA 2.00 16.00, NEMOC 1.00 8.00, ODPRACOVANO VYPOCET 18.00 144.00", rs.getString(1));
			rs = s.executeQuery("SELECT planovane FROM psmeny WHERE rok = 2026 AND mesic = 11");
			assertTrue(rs.next());
			assertTrue(rs.getString(1).contains(";s1:" + (16 * 1440 + 8 * 60) + ":"));
			s.execute("DELETE FROM pmzdsloz WHERE rok = 2026 AND mesic = 11");
			c.commit();
		}
	}

	/** Job: a person renamed on its form: its header, whose name the employment pickers and the wage lists show, takes the new name. */
	@Test
	public void renamedPersonNamesItsHeader() throws Exception {
		WSBaseService service = new WSBaseService(58102, null, project);
		try {
			OsobaBLImpl bl = (OsobaBLImpl) service.getMasterVoBL();
			Osoba osoba = bl.findFirstTO(WSFilters.eq("osbCis", "1"), false);
			osoba.setJmeno("Pavel");
			bl.update(osoba);
		} finally {
			service.close();
		}
		try (Connection c = central.open(COMPANY); ResultSet rs = c.createStatement().executeQuery("SELECT jmeno, prijmeni FROM posobahlav")) {
			assertTrue(rs.next());
			assertEquals("Pavel", rs.getString(1));
			assertEquals("Novák", rs.getString(2));
		}
	}

	/** Job: a shift plan added on the Shifts tab takes its year and month, read-only once the plan is saved. */
	@Test
	public void newShiftPlanTakesYearAndMonth() throws Exception {
		WSBaseService service = new WSBaseService(58108, null, project);
		try {
			WSAccessibilityManager<Smeny> manager = new WSAccessibilityManager<>();
			manager.setMasterVoAccessor(((SmenyBLImpl) service.getMasterVoBL()).createAccessor());
			manager.initMasterVoAccessibility(new Smeny());
			assertTrue(manager.getMasterVoAccessor().isEditable("rok"));
			assertTrue(manager.getMasterVoAccessor().isEditable("mesic"));
		} finally {
			service.close();
		}
	}

	/**
	 * Job: the employment saved as turned irregular clears its plan (SmenyDao.updateSmenyNulovanim), except in a
	 * month whose payroll is locked (pismzdyzamek): November 2025, locked, keeps its plan, December is cleared.
	 */
	@Test
	public void irregularEmploymentClearsPlanOutsideLockedMonths() throws Exception {
		try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			s.execute("INSERT INTO psmeny (idsmeny, rok, mesic, planovane, idosoba, idpracpom)"
					+ " SELECT nextval('seq_psmeny'), 2025, m, '1:480:959', idosoba, idpracpomhlav FROM ppracpomhlav, generate_series(11, 12) m");
			s.execute("INSERT INTO wzamky (idzamku, modulmzd, zamekk, platioddata, platidodata)"
					+ " VALUES (nextval('seq_wzamky'), true, 'zamek.zamceno', DATE '2025-11-01', DATE '2025-11-30')");
			c.commit();
		}
		WSBaseService service = new WSBaseService(58113, null, project);
		try {
			PracPomBLImpl bl = (PracPomBLImpl) service.getMasterVoBL();
			bl.updateAndDeleteSmeny(bl.findFirstTO(WSFilters.eq("kod", "PP1"), false));
		} finally {
			service.close();
		}
		try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			try (ResultSet rs = s.executeQuery("SELECT planovane FROM psmeny WHERE rok = 2025 ORDER BY mesic")) {
				assertTrue(rs.next());
				assertEquals("1:480:959", rs.getString(1));
				assertTrue(rs.next());
				assertEquals("", rs.getString(1));
			}
			s.execute("DELETE FROM psmeny WHERE rok = 2025");
			s.execute("DELETE FROM wzamky WHERE platioddata = DATE '2025-11-01'");
			c.commit();
		}
	}

	/**
	 * Job: the Shifts tab saves the plan. A holiday shift from 22:00 on 1 January (a public holiday)
	 * to 6:00 on the 2nd, then a working shift from 8:00 to 16:00: the working shift is the month's
	 * first, numbered 1.
	 */
	@Test
	public void holidayShiftOverMidnightKeepsWorkingShiftNumber() throws Exception {
		WSBaseService service = new WSBaseService(58108, null, project);
		try {
			boolean[][][] data = new boolean[31][24][4];
			for (int hod = 22; hod < 24; hod++) {
				Arrays.fill(data[0][hod], true);
			}
			for (int hod = 0; hod < 16; hod++) {
				Arrays.fill(data[1][hod], hod < 6 || hod >= 8);
			}
			Smeny smeny = new Smeny();
			smeny.setRok(2026);
			smeny.setMesic(1);
			((SmenyBLImpl) service.getMasterVoBL()).ulozSmeny(smeny, data, 0, 31);
			assertEquals("s1:1320:1799;1:1920:2399", smeny.getPlanovane());
		} finally {
			service.close();
		}
	}
}
