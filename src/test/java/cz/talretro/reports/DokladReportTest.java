package cz.talretro.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import cz.talretro.reports.impl.WSBeanCollectionDataSource;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportHelper;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.service.dok.impl.DokladReportAdapterImpl;
import cz.talretro.service.w.impl.UpominkaInfo;
import cz.talretro.service.w.impl.UpominkaOdberatel;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.w.Sablona;

/** The reports that the document forms of part 005 offer, found through the report list and filled as the forms fill them. */
public class DokladReportTest {

	private static WSReportDescriptor reportFor(String formCode) throws Exception {
		List<WSReportDescriptor> reports = new WSReportHelper().getAppReports().stream()
				.filter(r -> formCode.equals(r.getFormInfoCode()) && r.isDefault()).collect(Collectors.toList());
		assertEquals(formCode, 1, reports.size());
		return reports.get(0);
	}

	/** Job: the issued invoice prints to a PDF that holds its number, customer and total. */
	@Test
	public void issuedInvoicePrintsToPdf() throws Exception {
		DoklFak faktura = new DoklFak();
		faktura.setKod("FAV0001/2026");
		Adresar firma = new Adresar();
		firma.setNazev("Alfa Trade");
		faktura.setFirma(firma);
		faktura.setSumCelkem(233.0);

		WSReportImpl report = new WSReportImpl();
		report.setData(Collections.<WSValueObject>singletonList(faktura));
		WSReportDescriptor descriptor = reportFor("favAkt");
		assertTrue(descriptor.isDefault());
		byte[] pdf = report.exportToPdf(descriptor).getData();

		String text = new PdfTextExtractor(new PdfReader(pdf)).getTextFromPage(1);
		assertTrue(text, text.contains("FAV0001/2026"));
		assertTrue(text, text.contains("Alfa Trade"));
		assertTrue(text, text.contains(new DecimalFormat("#,##0.00").format(233.0)));
	}

	/**
	 * Job: the cash document's print takes its EET data from the report adapter's
	 * createDataSourceForEet (which sends an unsent sale before the print) and prints the FIK it
	 * gets back.
	 */
	@Test
	public void cashDocumentPrintsTheFikOfItsEetDataSource() throws Exception {
		DoklInt doklad = new DoklInt();
		doklad.setKod("PPD0001/2026");
		doklad.setEetTypK("eetTyp.anoBezny");
		DokladReportAdapterImpl<Doklad> adapter = new DokladReportAdapterImpl<Doklad>(null) {
			@Override
			public WSBeanCollectionDataSource createDataSourceForEet(Doklad d) {
				((DoklInt) d).setEetPok("fik-from-eet");
				return new WSBeanCollectionDataSource(Collections.singletonList(d));
			}
		};

		WSReportImpl report = new WSReportImpl();
		report.setData(Collections.<WSValueObject>singletonList(doklad));
		byte[] pdf = report.exportToPdf(reportFor("pokAkt"), Map.<String, Object>of("_ADAPTER", adapter)).getData();

		String text = new PdfTextExtractor(new PdfReader(pdf)).getTextFromPage(1);
		assertTrue(text, text.contains("FIK: fik-from-eet"));
	}

	/** Job: the payment reminder prints the texts of its template (header, introduction, texts above and under, footer). */
	@Test
	public void paymentReminderPrintsItsTemplateTexts() throws Exception {
		DoklFak faktura = new DoklFak();
		faktura.setKod("FAV0002/2026");
		faktura.setNazFirmy("Alfa Trade");
		Sablona sablona = new Sablona();
		sablona.setHlavicka("Hlavicka upominky");
		sablona.setUvod("Vazeny zakazniku,");
		sablona.setTextNad("neevidujeme platbu faktur:");
		sablona.setTextPod("Prosime o uhradu do 7 dnu.");
		sablona.setZapati("Zapati upominky");

		WSReportImpl report = new WSReportImpl();
		report.setDataIgnoreType(Collections.singletonList(
				new UpominkaInfo(sablona, Collections.singletonList(faktura), new UpominkaOdberatel(faktura))));
		byte[] pdf = report.exportToPdf(reportFor("upominky")).getData();

		String text = new PdfTextExtractor(new PdfReader(pdf)).getTextFromPage(1);
		for (String s : new String[] { "Hlavicka upominky", "Vazeny zakazniku,", "neevidujeme platbu faktur:",
				"FAV0002/2026", "Prosime o uhradu do 7 dnu.", "Zapati upominky" }) {
			assertTrue(text, text.contains(s));
		}
	}
}
