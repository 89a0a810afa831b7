/*
 * Builds a fresh company database, posts accounting items into it with plain SQL, then drives the
 * statement business logic to find, compute and print standard statements and checks their row
 * values. item writes one accounting item that belongs to document 900001, so that document row
 * must be inserted and committed before the project is opened and reads it. compute generates the
 * user rules, computes months 1 to 12 of the accounting year, exports page 1 to PDF and returns
 * the row values keyed by row designation. The second test builds a statement in memory and
 * supplies fixed account totals through its own VypoctiSoucty, so it needs no postings. Both tests
 * drop their database in finally, after closing the service and the company's Hibernate setup.
 */
package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.uses.impl.SestavaBLImpl;
import cz.talretro.service.uses.impl.SestavaReportAdapterImpl;
import cz.talretro.service.uses.impl.sestava.ParametryVypoctu;
import cz.talretro.service.uses.impl.sestava.VypoctiSoucty;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.StdUcet;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.Sestava;
import cz.talretro.vo.uses.Sumace;
import cz.talretro.vo.uses.UzivPredpis;

/**
 * The standard statements of a new Czech double-entry company (local PostgreSQL as in
 * CentralDatabaseTest), found and computed as Accounting > Reports does, after one issued invoice
 * of 10,000 + 21 % VAT paid in cash.
 */
public class SestavaTest {

	/**
	 * Each of the four account ids is looked up by account code; a null code matches no row, so
	 * that scalar subselect yields a null id, which is how the cash payment leaves its VAT
	 * accounts empty.
	 */
	private static final String ITEM = "INSERT INTO dpolint (idpolint, datvyst, datucto, modul, typpolozkyk, iddoklint, ucetni, storno, "
			+ "sumzkl, sumdph, idzklmducet, idzkldalucet, iddphmducet, iddphdalucet) SELECT nextval('seq_dpolint'), current_date, "
			+ "current_date, 'INT', 'typPolozky.ucetni', 900001, true, false, ?, ?, (SELECT iducet FROM uucty WHERE kod = ?), "
			+ "(SELECT iducet FROM uucty WHERE kod = ?), (SELECT iducet FROM uucty WHERE kod = ?), (SELECT iducet FROM uucty WHERE kod = ?)";

	/**
	 * The six arguments bind in order to the six placeholders of ITEM: base, VAT, then the two
	 * accounts for the base and the two for the VAT.
	 */
	private static void item(Connection c, double zaklad, double dph, String md, String dal, String dphMd, String dphDal) throws Exception {
		try (PreparedStatement st = c.prepareStatement(ITEM)) {
			st.setDouble(1, zaklad);
			st.setDouble(2, dph);
			st.setString(3, md);
			st.setString(4, dal);
			st.setString(5, dphMd);
			st.setString(6, dphDal);
			st.executeUpdate();
		}
	}

	/** The statement of the type, its source statement's user rules generated first, computed for the whole year and printed. */
	private static Map<String, Double> compute(SestavaBLImpl bl, UctoProject project, String typ, double printed) throws Exception {
		// The year is taken from the start of the accounting period and serves both to find the
		// statement and as the computed range.
		int rok = project.getUcetniObdobiPlatiOd().get(Calendar.YEAR);
		// The statement is looked up by the organisation type in the settings valid at the period
		// start; assertNotNull reports the type that was not found.
		Sestava sestava = bl.findSestava(project.getNastaveni(project.getUcetniObdobiPlatiOd()).getTypOrganizace(), typ, rok, true, false);
		assertNotNull(typ, sestava);
		bl.vytvorUzivatelskyPredpis(sestava, null);
		// A statement with a source gets that source's user rules generated too, so both are in
		// place before vypoctiSestavu runs.
		if (bl.hasSestavaZdroj(sestava)) {
			bl.vytvorUzivatelskyPredpis(sestava.getSestavaZdroj(), null);
		}
		ParametryVypoctu params = bl.initVychoziParametryVypoctu(sestava);
		params.setUcetniObdobi(project.getUcetniObdobi());
		params.setRokOd(rok);
		params.setOdObdobi(1);
		params.setRokDo(rok);
		params.setDoObdobi(12);
		// An empty set of centres is passed rather than leaving the default.
		params.setStrediska(new HashSet<>());
		bl.vypoctiSestavu(sestava, params);
		// the statement prints as the form's print offers it
		String path = "/resources/wsreports/" + bl.getFormInfo().getCode() + "/"
				+ SestavaReportAdapterImpl.getVybranyReport(sestava, project).getLeft();
		WSReportImpl report = new WSReportImpl();
		report.setDataBL(bl);
		report.setData(Collections.singletonList(sestava));
		// The report path is built from the form code plus the report that the adapter picks for
		// this statement and project, which is the same choice the form's print offers.
		byte[] pdf = report.exportToPdf(new WSReportDescriptor(path, bl.getFormInfo().getCode(), null, true, false)).getData();
		String text = new PdfTextExtractor(new PdfReader(pdf)).getTextFromPage(1);
		// DecimalFormat uses the JVM's default locale, so 12100 is looked for as 12,100.00 under
		// an English locale and with Czech separators under a Czech one.
		assertTrue(text, text.contains(new DecimalFormat("#,##0.00").format(printed)));
		Map<String, Double> rows = new HashMap<>();
		for (Radek radek : sestava.getRadkySestavy()) {
			// The balance sheet is read from its third value column, the other statements from
			// their first.
			rows.put(radek.getOznaceni(), "typSestavy.rozvaha".equals(typ) ? radek.getHod3() : radek.getHod1());
		}
		return rows;
	}

	/** Job: Czech balance sheet, statement of income and cash flow overview compute from the postings and print. */
	@Test
	public void statementsComputeFromThePostings() throws Exception {
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		String company = "unittest_sestavy";
		CentralDatabase central = LocalDatabase.withNewCompany(conf, company, "PODNIKATELE", "UCTO");
		try {
			try (Connection c = central.open(company); Statement s = c.createStatement()) {
				LocalDatabase.insertUserAndSettings(s);
				// Document 900001 is the header that every item written by item() points to.
				s.execute("INSERT INTO ddoklint (iddoklint, datvyst, kod, modul, typpohybuk, idtypdokl) SELECT 900001, "
						+ "current_date, 'INT-1', 'INT', 'typPohybu.prijem', min(idtypdokl) FROM dtypdokl WHERE modul = 'INT'");
				// the issued invoice and its payment in cash
				item(c, 10000, 2100, "311000", "602000", "311000", "343200");
				// The cash payment debits 211000 with 12,100 and credits 311000, so 311000 nets to
				// zero and only the cash remains as an asset.
				item(c, 12100, 0, "211000", "311000", null, null);
				// Committed so that the project, which opens its own sessions next, sees the rows.
				c.commit();
			}
			UctoProject project = LocalDatabase.openProject(central, conf, company);
			WSBaseService service = new WSBaseService(3102, null, project);
			try {
				SestavaBLImpl bl = (SestavaBLImpl) service.getMasterVoBL();
				// Assets 12,100 are the cash; liabilities 12,100 split into 10,000 from the
				// revenue and the 2,100 of VAT owed.
				Map<String, Double> rozvaha = compute(bl, project, "typSestavy.rozvaha", 12100);
				assertEquals(12100, rozvaha.get("A"), 0.001);
				assertEquals(12100, rozvaha.get("A.C."), 0.001);
				assertEquals(12100, rozvaha.get("P"), 0.001);
				assertEquals(10000, rozvaha.get("P.A.V."), 0.001);
				assertEquals(2100, rozvaha.get("P.B.+C."), 0.001);

				// Only the revenue of 10,000 reaches the statement of income; the VAT goes to the
				// balance sheet.
				Map<String, Double> vysledovka = compute(bl, project, "typSestavy.vysledov", 10000);
				assertEquals(10000, vysledovka.get("I."), 0.001);
				assertEquals(10000, vysledovka.get("***"), 0.001);

				// 10,000 plus the 2,100 change gives the 12,100 of cash, which is also the printed
				// figure checked.
				Map<String, Double> cashflow = compute(bl, project, "typSestavy.cashflow", 12100);
				assertEquals(10000, cashflow.get("Z."), 0.001);
				assertEquals(2100, cashflow.get("A.2."), 0.001);
				assertEquals(12100, cashflow.get("F."), 0.001);
				assertEquals(12100, cashflow.get("R."), 0.001);
			} finally {
				service.close();
			}
		} finally {
			// Hibernate for the company is closed before the database is dropped, so no open
			// session holds it.
			WSHibernateUtil.closeHibernateUtil(company);
			central.dropDatabase(company);
		}
	}

	/**
	 * A calendar-year accounting period from 1 January to 31 December of the given year.
	 */
	private static UcetniObdobi obdobi(int rok) {
		UcetniObdobi obdobi = new UcetniObdobi();
		obdobi.setPlatiOdData(new GregorianCalendar(rok, Calendar.JANUARY, 1));
		obdobi.setPlatiDoData(new GregorianCalendar(rok, Calendar.DECEMBER, 31));
		return obdobi;
	}

	/**
	 * Job: the 2024 statement of income, last computed for 2024, computed for 2025; its turnover row
	 * (a total of the sales row) keeps the 2024 turnover as the previous period. The account totals
	 * come from a stand-in: 1,000 for 2025 and 800 for 2024.
	 */
	@Test
	public void turnoverOf2024IsThePreviousPeriodOf2025() throws Exception {
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		String company = "unittest_sestavy_vzz2024";
		CentralDatabase central = LocalDatabase.withNewCompany(conf, company, "PODNIKATELE", "UCTO");
		try {
			try (Connection c = central.open(company); Statement s = c.createStatement()) {
				LocalDatabase.insertUserAndSettings(s);
				c.commit();
			}
			UctoProject project = LocalDatabase.openProject(central, conf, company);
			WSBaseService service = new WSBaseService(3102, null, project);
			try {
				SestavaBLImpl bl = (SestavaBLImpl) service.getMasterVoBL();
				Sestava sestava = new Sestava();
				sestava.setKod("VÝSLEDOVKA2024");
				// The statement is marked as computed with the previous period and is last set to
				// 2024 only.
				sestava.setVypMinObd(true);
				sestava.setRokOd(2024);
				sestava.setRokDo(2024);
				StdUcet std = new StdUcet();
				std.setKod("602");
				Ucet ucet = new Ucet();
				ucet.setKod("602000");
				ucet.setStdUcet(std);
				Radek trzby = new Radek();
				trzby.setCisRad(10);
				trzby.setUcetniSestava(sestava);
				UzivPredpis predpis = new UzivPredpis();
				predpis.setCisSloup(1);
				predpis.setCisloUctuAna(ucet);
				predpis.setRadek(trzby);
				trzby.setUzivPredpisy(new HashSet<>(Collections.singleton(predpis)));
				Radek obrat = new Radek();
				// The turnover row takes the row number held by the SestavaBLImpl constant, so the
				// logic that treats that row specially applies to it.
				obrat.setCisRad(SestavaBLImpl.VZZ_2025_CISLO_RADKU_OBRAT);
				obrat.setUcetniSestava(sestava);
				Sumace sumace = new Sumace();
				sumace.setRadek(obrat);
				sumace.setRadekSum(trzby);
				// The turnover row's only sum points at the sales row, so its values are copied
				// from that row.
				obrat.setSumace(new HashSet<>(Collections.singleton(sumace)));
				sestava.setRadkySestavy(new LinkedHashSet<>());
				sestava.getRadkySestavy().add(trzby);
				sestava.getRadkySestavy().add(obrat);

				// The current range is 2025 months 1 to 12, and the previous range set next is
				// 2024 months 1 to 12.
				ParametryVypoctu params = new ParametryVypoctu(2025, 1, 2025, 12, null);
				params.setRokOdPred(2024);
				params.setOdObdobiPred(1);
				params.setRokDoPred(2024);
				params.setDoObdobiPred(12);
				params.setUcetniObdobi(obdobi(2025));
				params.setMinuleUcetniObdobi(obdobi(2024));
				params.setStrediska(new HashSet<>());
				// pocitej returns 1000 when the range ends in 2025 and 800 otherwise, so the
				// current column becomes 1,000 and the previous one 800; pridejObrat does nothing.
				bl.vypoctiSestavu4Test(sestava, new VypoctiSoucty() {
					@Override
					public double pocitej(Ucet u, ParametryVypoctu p) {
						return p.getRokDo() == 2025 ? 1000 : 800;
					}

					@Override
					public void pridejObrat(Ucet u, int rok, int obdobi, double maDati, double dal, Stredisko stredisko) {
					}
				}, params);

				// Computing for 2025 moves the statement's end year from 2024 to 2025.
				assertEquals(2025, sestava.getRokDo());
				assertEquals(1000, obrat.getHod1(), 0.001);
				// The fourth value column holds the previous period, the 2024 turnover of 800.
				assertEquals(800, obrat.getHod4(), 0.001);
			} finally {
				service.close();
			}
		} finally {
			WSHibernateUtil.closeHibernateUtil(company);
			central.dropDatabase(company);
		}
	}
}
