package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportHelper;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.CenikView;
import cz.talretro.vo.cen.Kusovnik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Zakazka;

/**
 * The reports of the list screens (address book, price lists, code lists, invoice books), found
 * through the report list by the screen's form code and filled with rows of the screen, as their
 * Print fills them (the price list's records read from a new company database, local PostgreSQL as
 * in CentralDatabaseTest).
 */
public class ListReportsTest {

	/** The report of the list line "formCode:reportCode" with sumKod, filled with the rows. */
	private static String pdfText(String formAndReport, String sumKod, WSValueObject... rows) throws Exception {
		return pdfText(formAndReport, sumKod, Arrays.asList(rows));
	}

	private static String pdfText(String formAndReport, String sumKod, List<? extends WSValueObject> rows) throws Exception {
		List<WSReportDescriptor> reports = new WSReportHelper().getAppReports().stream()
				.filter(r -> formAndReport.equals(r.getFormInfoCode() + ":" + r.getReportCode()) && sumKod.equals(r.getSumKod()))
				.collect(Collectors.toList());
		assertEquals(formAndReport + " " + sumKod, 1, reports.size());
		WSReportImpl report = new WSReportImpl();
		report.setData(new ArrayList<WSValueObject>(rows));
		byte[] pdf = report.exportToPdf(reports.get(0), Collections.<String, Object>emptyMap()).getData();
		PdfReader reader = new PdfReader(pdf);
		StringBuilder text = new StringBuilder();
		for (int i = 1; i <= reader.getNumberOfPages(); i++) {
			text.append(new PdfTextExtractor(reader).getTextFromPage(i));
		}
		// without spaces, as the PDF's text splits the thousands of an amount
		return text.toString().replaceAll("[\\s\u00a0]", "");
	}

	private static Cenik cenik(String kod, double nakupCena) {
		Cenik cenik = new Cenik();
		cenik.setKod(kod);
		cenik.setNakupCena(nakupCena);
		return cenik;
	}

	private static DoklFak faktura(String kod, String firma, double sumCelkem, double juhSum) {
		DoklFak faktura = new DoklFak();
		faktura.setKod(kod);
		faktura.setNazFirmy(firma);
		faktura.setSumCelkem(sumCelkem);
		faktura.setJuhSum(juhSum);
		return faktura;
	}

	/** Rule: every line of the report list names a compiled template that the class path holds. */
	@Test
	public void everyReportLineHasItsTemplate() throws Exception {
		for (WSReportDescriptor report : new WSReportHelper().getAppReports()) {
			assertNotNull(report.getFormInfoCode() + ":" + report.getReportCode() + " " + report.getName(),
					getClass().getResource(report.getName()));
		}
	}

	/**
	 * Job: the address book lists its companies; the sales price list prints the sales prices
	 * without the purchase price, the bill of materials with purchase prices prints them.
	 */
	@Test
	public void addressBookAndPriceListsPrintTheirRows() throws Exception {
		Adresar firma = new Adresar();
		firma.setKod("ALFA");
		firma.setNazev("Alfa s.r.o.");
		firma.setMesto("Brno");
		String text = pdfText("adrAdresar:adresar", "SUM", firma);
		assertTrue(text, text.contains("ALFA") && text.contains("Alfas.r.o.") && text.contains("Brno"));

		CenikView polozka = new CenikView();
		polozka.setKod("SROUB");
		polozka.setCenaZaklBezDph(100);
		polozka.setNakupCena(60);
		text = pdfText("cenAkt:cenikVystupni", "SUM", polozka);
		assertTrue(text, text.contains("SROUB") && text.contains("100,00"));
		assertFalse(text, text.contains("60,00"));

		Kusovnik kusovnik = new Kusovnik();
		kusovnik.setOtecCenik(cenik("SKRIN", 0));
		kusovnik.setCenik(cenik("SROUB", 60));
		kusovnik.setMnoz(4);
		text = pdfText("kusovnik:kusovnikNakup", "SUM", kusovnik);
		assertTrue(text, text.contains("SKRIN") && text.contains("SROUB") && text.contains("4,00") && text.contains("60,00"));
	}

	/**
	 * Job: the price list's Print of all records reads the price list's items with their prices
	 * without and with VAT, which the screen's logic fills after reading, and prints them (the
	 * new company's VAT rates are not loaded, so both print the base price).
	 */
	@Test
	public void priceListPrintsThePricesOfAllRecords() throws Exception {
		String company = "unittest_ucto_list_reports_cenik";
		UctoModulInitializer.initialize(false);
		cz.talretro.api.ServerConfiguration conf = LocalDatabase.configuration();
		CentralDatabase central = LocalDatabase.withNewCompany(conf, company, "PODNIKATELE", "UCTO");
		try {
			try (Connection c = central.open(company); Statement s = c.createStatement()) {
				LocalDatabase.insertUserAndSettings(s);
				s.execute("INSERT INTO ccenik (idcenik, kod, nazev, typvypoctuhlidatmink, typzasobyk, cenazakl, typcenydphk, typszbdphk)"
						+ " VALUES (nextval('seq_ccenik'), 'SROUB', 'Sroub M6', 'typVypCeny.prirazka', 'typZasoby.zbozi', 12.5,"
						+ " 'typCeny.bezDph', 'typSzbDph.dphZakl')");
				c.commit();
			}
			UctoProject project = LocalDatabase.openProject(central, conf, company);
			WSBaseService service = new WSBaseService(6007, null, project);
			try {
				String text = pdfText("cenAkt:cenikVystupni", "SUM", service.getMasterVoBL().readAll());
				// without the filled values the prices print as 0,00
				assertTrue(text, text.contains("SROUB") && text.contains("12,50"));
				assertFalse(text, text.contains("0,00"));
			} finally {
				service.close();
			}
		} finally {
			WSHibernateUtil.closeHibernateUtil(company);
			central.dropDatabase(company);
		}
	}

	/**
	 * Job: the jobs list's Print reads its rows through the list's view query, whose row keeps each
	 * column's value by name; the company column's value gives the job's company code.
	 */
	@Test
	public void jobsListPrintsTheCompanyOfItsViewRows() throws Exception {
		Adresar firma = new Adresar();
		firma.setKod("NOVAK");
		WSViewVo zakazka = new WSViewVo(Zakazka.class);
		zakazka.setValue("kod", "ZAK1");
		zakazka.setValue("firma", firma);
		String text = pdfText("cisZak:Zakazka", "SUM", zakazka);
		assertTrue(text, text.contains("ZAK1") && text.contains("NOVAK"));
	}

	/** Job: the code lists of currencies and of bank accounts print their rows. */
	@Test
	public void codeListsPrintTheirRows() throws Exception {
		Mena mena = new Mena();
		mena.setKod("EUR");
		mena.setNazev("Euro");
		String text = pdfText("cisMeny:meny", "SUM", mena);
		assertTrue(text, text.contains("EUR") && text.contains("Euro"));

		Bsp ucet = new Bsp();
		ucet.setKod("BANKOVNI");
		ucet.setMena(mena);
		text = pdfText("banBsp:Bsp", "SUM", ucet);
		assertTrue(text, text.contains("BANKOVNI") && text.contains("EUR"));
	}

	/**
	 * Job: the invoice book lists the invoices with what each still owes and sums both; the list
	 * with VAT recapitulation sums the documents' totals.
	 */
	@Test
	public void invoiceBooksSumTheirInvoices() throws Exception {
		DoklFak prvni = faktura("FAV-1", "Odberatel", 1210, 1210);
		DoklFak druha = faktura("FAV-2", "Odberatel", 12100, 0);
		String text = pdfText("favAkt:knihaFakCzk", "SUM_USERORDER", prvni, druha);
		assertTrue(text, text.contains("FAV-1") && text.contains("FAV-2") && text.contains("Odberatel"));
		assertTrue(text, text.contains("Celkem13310,0012100,00"));

		text = pdfText("fapAkt:dokladySRekapitulaciDph", "SUM", prvni, druha);
		assertTrue(text, text.matches("(?s).*Celkem.*13310,00.*"));
	}

	/** Job: the cash sales list prints its cash sales and sums them; the cash-sale types list prints its types. */
	@Test
	public void cashSalesAndTheirTypesPrintTheirRows() throws Exception {
		String text = pdfText("favProdejky:prodejniPrehled", "SUM", faktura("FAV-1", null, 146.41, 0), faktura("FAV-2", null, 60.5, 0));
		assertTrue(text, text.contains("FAV-1") && text.contains("FAV-2") && text.contains("Celkem206,91"));

		TypDokl typ = new TypDokl();
		typ.setKod("PRODEJKA");
		typ.setNazev("Prodejka");
		text = pdfText("favTypProdejky:TypDokl", "SUM", typ);
		assertTrue(text, text.contains("PRODEJKA"));
	}
}
