package cz.talretro.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportHelper;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.DoklFak;

/** The reports that the document forms of part 005 offer, found through the report list and filled as the forms fill them. */
public class DokladReportTest {

	private static WSReportDescriptor reportFor(String formCode) throws Exception {
		List<WSReportDescriptor> reports = new WSReportHelper().getAppReports().stream()
				.filter(r -> formCode.equals(r.getFormInfoCode())).collect(Collectors.toList());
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
}
