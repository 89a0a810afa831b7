package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.MajetekModulInitializer;
import cz.talretro.service.MzdyModulInitializer;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSLokCiselnikBL;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.mzdy.impl.AktualMzdyBLImpl;
import cz.talretro.service.mzdy.impl.CisMzdSlozBLImpl;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.mzdy.impl.MzdSlozBLImpl;
import cz.talretro.service.mzdy.impl.PrehledMzdSlozkyBLImpl;
import cz.talretro.service.mzdy.impl.VycetkaPlatidelInfo;
import cz.talretro.vo.UctoLokCiselnikDictionary;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PrehledPracPom;
import cz.talretro.vo.mzdy.PrehledZamestnancu;
import cz.talretro.vo.mzdy.ZapoctakInfo;
import cz.talretro.vo.reports.DanVypocet;
import cz.talretro.vo.reports.PodkladyFinInfo;
import cz.talretro.vo.reports.PotOZdanPrijmech;

/**
 * The payroll reports of the Employees screens on a new company (the local PostgreSQL as in
 * MonthlyWagesTest) with one computed month: an employee paid in cash, a standard employment and a
 * monthly salary of 40 000, net 31 930. Each report is found as its screen finds it (the report
 * list by the screen's form code, or the template the screen's code names) and filled with the
 * rows the screen gives. The employment holds 20 days of annual holiday.
 */
public class PayrollReportsTest {

	private static final String COMPANY = "unittest_payroll_reports";
	private static final String DIR = "/resources/wsreports/zamestnanci/";
	private static CentralDatabase central;
	private static UctoProject project;
	private static WSBaseService wages;
	private static List<AktualMzdy> january;

	@BeforeClass
	public static void createCompany() throws Exception {
		UctoModulInitializer.initialize(false);
		MajetekModulInitializer.initialize();
		MzdyModulInitializer.initialize();
		ServerConfiguration conf = LocalDatabase.configuration();
		central = LocalDatabase.withNewCompany(conf, COMPANY, "typOrganizace.obchodniSpolecnost", null);
		try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			LocalDatabase.insertUserAndSettings(s);
			s.execute("INSERT INTO posobahlav (idosobahlav, osbcis, jmeno, prijmeni) VALUES (nextval('seq_posobahlav'), '1', 'Jan', 'Novak')");
			s.execute("INSERT INTO posoba (idosoba, osbcis, idosobahlav, jmeno, prijmeni, podpisprohl, zpusplatbyk)"
					+ " SELECT nextval('seq_posoba'), '1', idosobahlav, 'Jan', 'Novak', true, 'zpusobPlatby.pokladna' FROM posobahlav");
			s.execute("INSERT INTO ppracpomhlav (idpracpomhlav, kod, idosoba, hlavni)"
					+ " SELECT nextval('seq_ppracpomhlav'), 'PP1', idosobahlav, true FROM posobahlav");
			s.execute("INSERT INTO ppracpom (idpracpom, kod, idosoba, idpracpomhlav, idtyppracpom, mesicnimzda, aktivniod, zacatek, hlavni, tydenpracdobak, dovolenerocne)"
					+ " SELECT nextval('seq_ppracpom'), 'PP1', h.idosoba, h.idpracpomhlav, t.idtyppracpom, 40000, DATE '2026-01-01', DATE '2026-01-01', true,"
					+ " 'tydenPracDoba.standard', 20"
					+ " FROM ppracpomhlav h, ptyppracpom t WHERE t.kod = '1-STANDARD'");
			c.commit();
		}
		project = LocalDatabase.openProject(central, conf, COMPANY);
		wages = new WSBaseService(58201, null, project);
		AktualMzdyBLImpl bl = (AktualMzdyBLImpl) wages.getMasterVoBL();
		bl.vypoctiMzdy(2026, 1);
		bl.initParameters();
		bl.putSecondaryFilter(WSFilters.and(WSFilters.eq("rok", 2026), WSFilters.eq("mesic", 1)));
		january = bl.readAll();
		assertEquals(1, january.size());
	}

	@AfterClass
	public static void dropCompany() throws Exception {
		if (wages != null) {
			wages.close();
		}
		if (central != null) {
			WSHibernateUtil.closeHibernateUtil(COMPANY);
			central.dropDatabase(COMPANY);
		}
	}

	/** The amount as the reports print it in their locale, spaces left out. */
	private static String amount(double value) {
		Locale locale = WSConfig.createCorrectLocale(new WSReportImpl().getLocaleCode());
		return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(locale)).format(value).replaceAll("[\\s\\u00a0\\u202f]", "");
	}

	/** The text of the PDF of the report filled with the rows and the parameters, as the report chooser fills it. */
	private static String print(WSReportDescriptor descriptor, WSValueObjectBL bl, List<?> rows, Map<String, Object> parameters)
			throws Exception {
		WSReportImpl report = new WSReportImpl(descriptor);
		report.setDataBL(bl);
		report.setDataIgnoreType(rows);
		byte[] pdf = report.exportToPdf(descriptor, new HashMap<>(parameters)).getData();
		PdfReader reader = new PdfReader(pdf);
		StringBuilder text = new StringBuilder();
		for (int page = 1; page <= reader.getNumberOfPages(); page++) {
			text.append(new PdfTextExtractor(reader).getTextFromPage(page));
		}
		return text.toString().replaceAll("[\\s\\u00a0\\u202f]", "");
	}

	/** The one report of the form in the report list. */
	private static WSReportDescriptor reportOf(int formId) throws Exception {
		WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(formId);
		List<WSReportDescriptor> reports = new WSReportImpl().getReportsForForm(formInfo, project);
		assertEquals(formInfo.getCode(), 1, reports.size());
		return reports.get(0);
	}

	/**
	 * Job: the wage update form offers the payslip and the month's lists; each prints the computed
	 * month of the employee, the lists with their figures (net 31 930, social insurance 12 760,
	 * health insurance 5 400, advance tax 3 430).
	 */
	@Test
	public void wageUpdateFormPrintsItsReports() throws Exception {
		WSValueObjectBL bl = wages.getMasterVoBL();
		Map<String, Double> figures = new HashMap<>();
		figures.put("zamPrehledMezd", 31930.0);
		figures.put("zamPodpisArch", 31930.0);
		figures.put("socPrehledPoj", 12760.0);
		figures.put("zdrPrehledPoj", 5400.0);
		figures.put("finPrehledDan", 3430.0);
		List<WSReportDescriptor> reports = new WSReportImpl().getReportsForForm(bl.getFormInfo(), project);
		assertEquals(new TreeSet<>(Arrays.asList("vyplatniPaska", "zamPrehledMezd", "zamPodpisArch", "socPrehledPoj", "zdrPrehledPoj",
				"finPrehledDan", "finPrehledDanSrazka", "dovolena", "neodpracDobaNemocPojist")),
				reports.stream().map(WSReportDescriptor::getReportCode).collect(Collectors.toCollection(TreeSet::new)));
		for (WSReportDescriptor report : reports) {
			String text = print(report, bl, january, Collections.emptyMap());
			assertTrue(report.getReportCode() + ": " + text, text.contains("Novak"));
			if (figures.containsKey(report.getReportCode())) {
				assertTrue(report.getReportCode() + ": " + text, text.contains(amount(figures.get(report.getReportCode()))));
			}
		}
	}

	/**
	 * Job: the other Employees screens and output wizards print their one report with the rows
	 * they give: the persons, the wage items, the overviews, the payroll sheet and the recalculated
	 * number of employees; the employee overview shows the holiday entered on the employment (20
	 * days), the overview of employment relationships its monthly wage (40 000).
	 */
	@Test
	public void employeeScreensPrintTheirReports() throws Exception {
		AktualMzdyBLImpl aktualMzdyBL = (AktualMzdyBLImpl) wages.getMasterVoBL();
		LegislVystupyHelper helper = new LegislVystupyHelper(aktualMzdyBL);
		List<WSBaseService> services = new ArrayList<>();
		try {
			// the screens: their logic gives the rows and fills the report
			Map<Integer, WSValueObjectBL> logic = new HashMap<>();
			Map<Integer, List<?>> rows = new HashMap<>();
			for (int formId : new int[] {58102, 58113, 58117, 58909, 58912, 58922, 58923, 58924}) {
				WSBaseService service = new WSBaseService(formId, null, project);
				services.add(service);
				logic.put(formId, service.getMasterVoBL());
			}
			((PrehledMzdSlozkyBLImpl) logic.get(58909)).addFilters(new ArrayList<>(), 2026, Collections.singletonList(1), null, null, true,
					new String[0]);
			for (int formId : logic.keySet()) {
				rows.put(formId, logic.get(formId).readAll());
			}
			// the output wizards: the rows they compute, printed with the logic they print with
			rows.put(58904, helper.createDataForMzdovyList(january));
			logic.put(58904, aktualMzdyBL);
			rows.put(58925, Collections.singletonList(new LegislVystupyHelper(logic.get(58117)).createPrepocData(2026, 1, 1)));
			logic.put(58925, logic.get(58117));
			rows.remove(58113);

			assertEquals(20, ((PrehledZamestnancu) rows.get(58912).get(0)).getDovolPocatek(), 0.001);
			assertEquals(40000, ((PrehledPracPom) rows.get(58924).get(0)).getCastMes(), 0.001);
			Map<Integer, String> expected = new HashMap<>();
			for (int formId : rows.keySet()) {
				expected.put(formId, "Novak");
			}
			expected.put(58909, amount(31930));
			expected.put(58924, amount(40000));
			// no shifts and no quarter averages in a new company: the holiday and average overviews list nothing
			expected.put(58922, "Rok");
			expected.put(58923, "Rok");
			for (Map.Entry<Integer, List<?>> screen : rows.entrySet()) {
				String text = print(reportOf(screen.getKey()), logic.get(screen.getKey()), screen.getValue(), Collections.emptyMap());
				assertTrue(screen.getKey() + ": " + text, text.contains(expected.get(screen.getKey())));
			}
		} finally {
			for (WSBaseService service : services) {
				service.close();
			}
		}
	}

	/**
	 * Job: the certificate of employment's wizard reads the sickness and quarantine of the
	 * employment's last year (none here), finds the reasons of absence it counts by code and prints
	 * them with the person and the employment.
	 */
	@Test
	public void certificateOfEmploymentPrints() throws Exception {
		AktualMzdyBLImpl aktualMzdyBL = (AktualMzdyBLImpl) wages.getMasterVoBL();
		try (WSBaseService persons = new WSBaseService(58102, null, project);
				WSBaseService employments = new WSBaseService(58113, null, project)) {
			ZapoctakInfo zapoctak = new ZapoctakInfo();
			zapoctak.setOsoba((Osoba) persons.getMasterVoBL().readAll().get(0));
			zapoctak.setPracPom((PracPom) employments.getMasterVoBL().readAll().get(0));
			zapoctak.setNepritomnosti(aktualMzdyBL.readNepritomnostProZapoctak(zapoctak.getOsoba(), zapoctak.getPracPom()));
			zapoctak.setSrazky(new ArrayList<>());
			assertTrue(zapoctak.getNepritomnosti().isEmpty());
			CisMzdSlozBLImpl units = (CisMzdSlozBLImpl) aktualMzdyBL.getVoBL(58115);
			for (String kod : new String[] {"VOLNO PLACENÉ", "VOLNO NEPLACENÉ", "ABSENCE NEOMLUVENÁ"}) {
				assertNotNull(kod, units.findByCode(kod));
			}
			String text = print(reportOf(58907), aktualMzdyBL, Collections.singletonList(zapoctak), Collections.emptyMap());
			assertTrue(text, text.contains("Novak"));
		}
	}

	/**
	 * Job: the basis of the tax statements reads the year's computed months as its wizard does:
	 * the advance tax of January (3 430, one employee), no withholding tax; each prints with the
	 * year as a parameter.
	 */
	@Test
	public void taxStatementBasisReadsTheComputedYear() throws Exception {
		try (WSBaseService items = new WSBaseService(58117, null, project)) {
			WSValueObjectBL bl = items.getMasterVoBL();
			LegislVystupyHelper helper = new LegislVystupyHelper(bl);
			List<PodkladyFinInfo> zalohova = helper.readDataForPodkladyVucDane(2026, true);
			assertEquals(12, zalohova.size());
			assertEquals(3430, zalohova.get(0).getDan(), 0.001);
			assertEquals(1, zalohova.get(0).getPocetZamestnancu());
			List<PodkladyFinInfo> srazkova = helper.readDataForPodkladyVucDane(2026, false);
			assertEquals(12, srazkova.size());
			assertEquals(0, srazkova.stream().mapToDouble(PodkladyFinInfo::getDan).sum(), 0.001);
			Map<String, Object> rok = Collections.singletonMap("_ROK", 2026);
			String text = print(new WSReportDescriptor(DIR + "finPodkladyDan/finPodkladyDan.jasper", "mzdyVystupPodklVyucDane", "N", false, true),
					bl, zalohova, rok);
			assertTrue(text, text.contains("2026") && text.contains(amount(3430)));
			text = print(new WSReportDescriptor(DIR + "finPodkladyDan/finPodkladyDanSrazka.jasper", "mzdyVystupPodklVyucDane", "N", false, true),
					bl, srazkova, rok);
			assertTrue(text, text.contains("2026"));
		}
	}

	/**
	 * Job: the reports the code names by file print their rows: the liability insurance (the
	 * wages of the chosen months) and the cash denominations of the wages paid in cash (the net
	 * 31 930 as six 5 000 notes, 1 000, 500, two 200, 20 and 10).
	 */
	@Test
	public void reportsNamedInCodePrint() throws Exception {
		AktualMzdyBLImpl bl = (AktualMzdyBLImpl) wages.getMasterVoBL();
		Map<String, Object> obdobi = new HashMap<>();
		obdobi.put("_ROK", 2026);
		obdobi.put("_MESIC_OD", 1);
		obdobi.put("_MESIC_DO", 12);
		String pojisteni = print(new WSReportDescriptor(DIR + "socPojOdpovednosti/socPojOdpovednosti.jasper", "mzdyVystupPojOdpovednosti", "N", false, true),
				bl, january, obdobi);
		assertTrue(pojisteni, pojisteni.contains("Novak") && pojisteni.contains(amount(40000)));
		List<VycetkaPlatidelInfo> platidla = bl.createDataVycetkaPlatidel(2026, 1, "dobirka");
		assertEquals(31930, platidla.get(0).getDobirka(), 0.001);
		assertEquals(Arrays.asList(6, 0, 1, 1, 2, 0, 0, 1, 1, 0), Arrays.asList(platidla.get(0).getPocet5000(), platidla.get(0).getPocet2000(),
				platidla.get(0).getPocet1000(), platidla.get(0).getPocet500(), platidla.get(0).getPocet200(), platidla.get(0).getPocet100(),
				platidla.get(0).getPocet50(), platidla.get(0).getPocet20(), platidla.get(0).getPocet10(), platidla.get(0).getPocet5()));
		String vycetka = print(new WSReportDescriptor(DIR + "zamVycetPlatidel/vycetkaPlatidel.jasper", "perAktualMzdy", null, true),
				bl, platidla, Collections.emptyMap());
		assertTrue(vycetka, vycetka.contains("Novak") && vycetka.contains(amount(31930)));
	}

	/**
	 * Job: the annual outputs read the year's computed months as their wizards do: the
	 * confirmation of taxable earnings and the calculation of tax show the income of January
	 * (40 000) and its advance (3 430).
	 */
	@Test
	public void annualTaxOutputsShowTheYearsIncome() throws Exception {
		try (WSBaseService items = new WSBaseService(58117, null, project)) {
			MzdSlozBLImpl bl = (MzdSlozBLImpl) items.getMasterVoBL();
			Osoba osoba = january.get(0).getOsoba();
			bl.putSecondaryFilter(WSFilters.and(WSFilters.eq("osoba", osoba.getOsobaHlav()), WSFilters.eq("rok", 2026)));
			PotOZdanPrijmech potvrzeni = new LegislVystupyHelper(bl).createPotOZdanPrijmech(osoba, 2026);
			assertEquals(40000, potvrzeni.getUhrnPrijmu(), 0.001);
			assertEquals(3430, potvrzeni.getZalohaR2(), 0.001);
			assertFalse(potvrzeni.getJmenoAdresaPlatce(), potvrzeni.getJmenoAdresaPlatce().contains("null"));
			DanVypocet vypocet = new LegislVystupyHelper(bl).readDataDanVypocet(osoba.getOsobaHlav(), 2026);
			assertEquals(40000, vypocet.getHodnota(1), 0.001);
			assertEquals(3430, vypocet.getHodnota(22), 0.001);
		}
	}

	/** Job: Edit on the wage update list opens the computed row: its form finds the row by its id. */
	@Test
	public void wageEditFindsTheComputedRow() throws Exception {
		AktualMzdy row = january.get(0);
		AktualMzdy found = (AktualMzdy) wages.getMasterVoBL().findByPk(row.getId(), true);
		assertEquals(row.getOsobaHlav(), found.getOsobaHlav());
		assertEquals(31930, found.getCistaMzda(), 0.001);
	}

	/** Job: the tax record list of a Czech company (an invoice line's) holds the Czech entries only. */
	@Test
	public void czechTaxRecordListHoldsItsOwnEntries() throws Exception {
		WSLokCiselnikBL lists = (WSLokCiselnikBL) wages.getMasterVoBL().getVoBL(100);
		Set<String> kody = lists.readCiselnikItems("danEvid").stream().map(WSLokCiselnik::getKod).collect(Collectors.toSet());
		assertEquals(UctoLokCiselnikDictionary.DATA.get("danEvid").keySet(), kody);
	}

	/** Job: the overview of wage items opened before any filter is chosen lists the computed items. */
	@Test
	public void wageItemOverviewOpensUnfiltered() throws Exception {
		try (WSBaseService overview = new WSBaseService(58909, null, project)) {
			assertFalse(overview.getMasterVoBL().readAll().isEmpty());
		}
	}

	/**
	 * Job: the quarter's sum of social insurance bases counts January's base (40 000) also when the
	 * employment's version ends within the month.
	 */
	@Test
	public void quarterInsuranceBaseCountsAVersionEndingInTheMonth() throws Exception {
		try (WSBaseService items = new WSBaseService(58117, null, project);
				Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			s.execute("UPDATE ppracpom SET platido = DATE '2026-01-15'");
			c.commit();
			try {
				assertEquals(40000, ((MzdSlozBLImpl) items.getMasterVoBL()).readSouhrnVymerZakladu(2026, 1), 0.001);
			} finally {
				s.execute("UPDATE ppracpom SET platido = NULL");
				c.commit();
			}
		}
	}
}
