package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportHelper;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.uses.impl.SestavaBLImpl;
import cz.talretro.service.uses.impl.SestavaReportAdapterImpl;
import cz.talretro.service.uses.impl.sestava.ParametryVypoctu;
import cz.talretro.service.vyk.impl.ObratovaPredvahaBLImpl;
import cz.talretro.service.vyk.impl.PoSplatnostiBLImpl;
import cz.talretro.service.vyk.impl.PohybyNaUctechBLImpl;
import cz.talretro.service.vyk.impl.SaldoKdatuBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.uses.Sestava;
import cz.talretro.vo.vyk.NeuhrazenePoSplatnosti;
import cz.talretro.vo.vyk.NeuhrazenePoSplatnosti2;

/**
 * The report screens of Accounting > Reports of a new Czech double-entry company (local
 * PostgreSQL as in CentralDatabaseTest) after an issued invoice (10,000 + 21 % VAT, due on 29
 * January) and a received one (1,000 + 120): each screen's reports, found in the report list by
 * its form code, print the rows its logic reads.
 */
public class AccountingListReportsTest {

	private static final String INVOICE = "INSERT INTO ddoklfak (iddoklfak, datvyst, datucto, duzpucto, duzppuv, datsplat, kod, varsym, "
			+ "nazfirmy, modul, typpohybuk, idtypdokl, ucetni, zuctovano, sumcelkem) SELECT %1$d, make_date(%2$d, 1, 15), make_date(%2$d, 1, 15), "
			+ "make_date(%2$d, 1, 15), make_date(%2$d, 1, 15), make_date(%2$d, 1, 29), '%3$s', '%4$s', '%5$s', '%6$s', '%7$s', min(idtypdokl), "
			+ "true, true, %8$s FROM dtypdokl WHERE modul = '%6$s'";
	private static final String ITEM = "INSERT INTO dpolfak (idpolfak, iddoklfak, datvyst, datucto, modul, typpolozkyk, ucetni, storno, "
			+ "sumzkl, sumdph, idzklmducet, idzkldalucet, iddphmducet, iddphdalucet) SELECT %d, %d, make_date(%d, 1, 15), make_date(%3$d, 1, 15), "
			+ "'%s', 'typPolozky.ucetni', true, false, %s, %s, (SELECT iducet FROM uucty WHERE kod = '%s'), "
			+ "(SELECT iducet FROM uucty WHERE kod = '%s'), (SELECT iducet FROM uucty WHERE kod = '%s'), "
			+ "(SELECT iducet FROM uucty WHERE kod = '%s')";

	private static final String COMPANY = "unittest_ucto_list_reports";
	private static CentralDatabase central;
	private static UctoProject project;
	private static int rok;

	@BeforeClass
	public static void createCompany() throws Exception {
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		central = LocalDatabase.withNewCompany(conf, COMPANY, "PODNIKATELE", "UCTO");
		rok = Calendar.getInstance().get(Calendar.YEAR);
		try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			LocalDatabase.insertUserAndSettings(s);
			s.execute(String.format(INVOICE, 900001, rok, "FAV-1", "VS-1", "Odberatel", "FAV", "typPohybu.vydej", "12100"));
			s.execute(String.format(INVOICE, 900002, rok, "FAP-1", "VS-2", "Dodavatel", "FAP", "typPohybu.prijem", "1120"));
			s.execute(String.format(ITEM, 900001, 900001, rok, "FAV", "10000", "2100", "311000", "602000", "311000", "343200"));
			s.execute(String.format(ITEM, 900002, 900002, rok, "FAP", "1000", "120", "518000", "321000", "343100", "321000"));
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

	/** Every report of the form code, filled with the rows as its screen's print fills it; the text of each PDF. */
	private static List<String> print(String formCode, int reports, WSValueObjectBL bl, List<? extends WSValueObject> rows)
			throws Exception {
		List<WSReportDescriptor> descriptors = new WSReportHelper().getReportsForForm(formCode, project, "CZ", "PODNIKATELE");
		assertEquals(formCode, reports, descriptors.size());
		List<String> texts = new ArrayList<>();
		for (WSReportDescriptor descriptor : descriptors) {
			texts.add(print(descriptor, bl, rows));
		}
		return texts;
	}

	private static String print(WSReportDescriptor descriptor, WSValueObjectBL bl, List<? extends WSValueObject> rows) throws Exception {
		WSReportImpl report = new WSReportImpl();
		report.setDataBL(bl);
		report.setData(new ArrayList<WSValueObject>(rows));
		PdfReader pdf = new PdfReader(report.exportToPdf(descriptor).getData());
		StringBuilder text = new StringBuilder();
		for (int page = 1; page <= pdf.getNumberOfPages(); page++) {
			text.append(new PdfTextExtractor(pdf).getTextFromPage(page)).append('\n');
		}
		return text.toString();
	}

	/** Without spaces and number separators, as a report locale's amount (12 100,00 or 12,100.00) compares. */
	private static String squash(String text) {
		return text.replaceAll("[\\s\u00a0,.]", "");
	}

	private static void assertAllContain(List<String> texts, String... parts) {
		for (String text : texts) {
			assertContains(text, parts);
		}
	}

	private static void assertContains(String text, String... parts) {
		for (String part : parts) {
			assertTrue(part + " in " + text, squash(text).contains(squash(part)));
		}
	}

	/**
	 * Job: account movements, control account balances, the order analysis and the general
	 * ledger with movements print the postings of the two invoices.
	 */
	@Test
	public void movementReportsPrintThePostings() throws Exception {
		for (int formId : new int[] {24003, 24021, 24033}) {
			WSBaseService service = new WSBaseService(formId, null, project);
			try {
				PohybyNaUctechBLImpl bl = (PohybyNaUctechBLImpl) service.getMasterVoBL();
				bl.clearParameters();
				if (formId == 24033) {
					// as its wizard: the cost and revenue accounts, by order and account
					WSValueObjectBL ucty = bl.getVoBL(2001);
					bl.setFiltrUcty(null, null, new Ucet[] {(Ucet) ucty.findFirstTO(WSFilters.eq("kod", "518000")),
							(Ucet) ucty.findFirstTO(WSFilters.eq("kod", "602000"))});
					bl.setOrder(new IOrder[] {WSOrder.asc("zakazka"), WSOrder.asc("ucet"), WSOrder.asc("datUcto")});
				}
				bl.rebuildParameters();
				@SuppressWarnings("unchecked")
				List<WSValueObject> rows = (List<WSValueObject>) (List<?>) bl.readPage(0, 100);
				if (formId == 24003) {
					assertAllContain(print("vykazPohybyNaUctech", 2, bl, rows), "311000", "FAV-1", "12,100.00", "13,220.00");
				} else if (formId == 24021) {
					assertAllContain(print("vykazSaldo", 4, bl, rows), "Odberatel", "VS-1", "12,100.00", "1,120.00");
				} else {
					// the order card's item lists of rows without an order are empty
					List<String> texts = print("vykazAnalyzaZakazky", 3, bl, rows);
					assertAllContain(texts, "602000", "518000", "10,000.00");
					assertContains(texts.get(0), "Zisk 9,000.00");
				}
			} finally {
				service.close();
			}
		}

		WSBaseService ledger = new WSBaseService(24020, null, project);
		try {
			ObratovaPredvahaBLImpl bl = (ObratovaPredvahaBLImpl) ledger.getMasterVoBL();
			bl.clearParameters();
			bl.setFiltrObdobi(project.getUcetniObdobi(bl.getSessionManager()));
			bl.setObdobiObratu(rok, 12, 12);
			bl.rebuildParameters();
			assertAllContain(print("vykazHlavniKniha", 1, bl, bl.readPage(0, 100)), "311000", "FAV-1", "FAP-1", "12,100.00");
		} finally {
			ledger.close();
		}
	}

	/**
	 * Job: the aging report puts the unpaid receivable into the band of its days after the due
	 * date, and the payment status to a date (its inventory letter) lists it for its company.
	 */
	@Test
	public void unpaidReportsPrintTheOpenInvoices() throws Exception {
		WSBaseService aging = new WSBaseService(24036, null, project);
		try {
			PoSplatnostiBLImpl bl = (PoSplatnostiBLImpl) aging.getMasterVoBL();
			Calendar datum = new GregorianCalendar(rok, Calendar.JANUARY, 29);
			datum.add(Calendar.DAY_OF_MONTH, 400);
			bl.setDatVypocet(datum);
			bl.rebuildParameters();
			assertAllContain(print("vykazPoSplatnostiWizard", 1, bl, bl.readAll()), "361 až 540 dní po splatnosti", "FAV-1", "12,100.00");
		} finally {
			aging.close();
		}

		WSBaseService saldo = new WSBaseService(24062, null, project);
		try {
			SaldoKdatuBLImpl bl = (SaldoKdatuBLImpl) saldo.getMasterVoBL();
			bl.setDatum(new GregorianCalendar(rok, Calendar.DECEMBER, 31));
			bl.rebuildParameters();
			List<String> saldoTexts = print("vykazSaldoKdatu", 4, bl, bl.readAll());
			assertAllContain(saldoTexts, "Odberatel", "FAV-1");
			// the books in the document's currency leave a CZK invoice's amounts out
			assertAllContain(saldoTexts.stream().filter(t -> !t.contains("měně")).collect(Collectors.toList()), "12,100.00");
		} finally {
			saldo.close();
		}

		// the VAT correction lists read only documents with domestic VAT rows (by company also a VAT
		// return and its payment): one row each
		NeuhrazenePoSplatnosti doklad = new NeuhrazenePoSplatnosti();
		doklad.setKod("FAP-1");
		doklad.setNazFirmy("Dodavatel");
		doklad.setFakturovano(1120);
		NeuhrazenePoSplatnosti2 firma = new NeuhrazenePoSplatnosti2();
		firma.setKod("FAP-1");
		firma.setNazFirmy("Dodavatel");
		firma.setFakturovano(1120);
		firma.setUhrazeno(120);
		for (int formId : new int[] {24110, 24111}) {
			WSBaseService service = new WSBaseService(formId, null, project);
			try {
				WSValueObjectBL bl = service.getMasterVoBL();
				String formCode = formId == 24110 ? "neuhrazenePoSplatnosti" : "neuhrazenePoSplatnosti2";
				WSValueObject row = formId == 24110 ? doklad : firma;
				assertAllContain(print(formCode, 1, bl, Collections.singletonList(row)), "Dodavatel", "FAP-1",
						formId == 24110 ? "1,120.00" : "1,000.00");
			} finally {
				service.close();
			}
		}
	}

	/**
	 * Job: the statement rows broken down to accounts print each row's accounts through the
	 * subreport the report adapter names, and the standard and user rules variant its rules.
	 */
	@Test
	public void statementRowsPrintTheirAccounts() throws Exception {
		WSBaseService service = new WSBaseService(3102, null, project);
		try {
			SestavaBLImpl bl = (SestavaBLImpl) service.getMasterVoBL();
			Sestava sestava = bl.findSestava(project.getNastaveni(project.getUcetniObdobiPlatiOd()).getTypOrganizace(),
					"typSestavy.rozvaha", rok, true, false);
			bl.vytvorUzivatelskyPredpis(sestava, null);
			if (bl.hasSestavaZdroj(sestava)) {
				bl.vytvorUzivatelskyPredpis(sestava.getSestavaZdroj(), null);
			}
			ParametryVypoctu params = bl.initVychoziParametryVypoctu(sestava);
			params.setUcetniObdobi(project.getUcetniObdobi());
			params.setRokOd(rok);
			params.setOdObdobi(1);
			params.setRokDo(rok);
			params.setDoObdobi(12);
			params.setStrediska(new HashSet<>());
			bl.vypoctiSestavu(sestava, params);

			List<Sestava> data = Collections.singletonList(sestava);
			int rozpady = 0;
			for (WSReportDescriptor descriptor : ((SestavaReportAdapterImpl) bl.getReportAdapter()).getReports(sestava)) {
				if ("ROZPAD_UCET".equals(descriptor.getSumKod())) {
					String text = print(descriptor, bl, data);
					assertContains(text, "311000", "12,100.00", "321000", "1,120.00");
					rozpady++;
				} else if ("ROZPAD_PREDPIS".equals(descriptor.getSumKod())) {
					String text = print(descriptor, bl, data);
					assertContains(text, "Sloupec 1");
					rozpady++;
				}
			}
			assertEquals(2, rozpady);
		} finally {
			service.close();
		}
	}
}
