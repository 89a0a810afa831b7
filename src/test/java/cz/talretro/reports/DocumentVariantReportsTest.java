package cz.talretro.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportHelper;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolObch;

/**
 * The variants a document's Print offers besides its own report (delivery note, receipts, copy,
 * client documents, envelopes, carriers' labels and handover sheets), found through the report
 * list by the form code and filled with the document as its Print fills it.
 */
public class DocumentVariantReportsTest {

	/** The text of the report of the list line "formCode:reportCode" with sumKod, filled with the rows. */
	private static String pdfText(String formAndReport, String sumKod, List<? extends WSValueObject> rows) throws Exception {
		List<WSReportDescriptor> reports = new WSReportHelper().getAppReports().stream()
				.filter(r -> formAndReport.equals(r.getFormInfoCode() + ":" + r.getReportCode()) && sumKod.equals(r.getSumKod()))
				.collect(Collectors.toList());
		assertEquals(formAndReport + " " + sumKod, 1, reports.size());
		WSReportImpl report = new WSReportImpl();
		report.setData(new ArrayList<WSValueObject>(rows));
		PdfReader reader = new PdfReader(report.exportToPdf(reports.get(0), Collections.<String, Object>emptyMap()).getData());
		StringBuilder text = new StringBuilder();
		for (int i = 1; i <= reader.getNumberOfPages(); i++) {
			text.append(new PdfTextExtractor(reader).getTextFromPage(i));
		}
		return text.toString();
	}

	private static String f(double d) {
		return new DecimalFormat("#,##0.00").format(d);
	}

	private static DoklFak faktura(String kod, String firma, double cena) {
		DoklFak faktura = new DoklFak();
		faktura.setKod(kod);
		faktura.setVarSym(kod.replaceAll("\\D", ""));
		faktura.setNazFirmy(firma);
		faktura.setUlice("Dlouha 5");
		faktura.setMesto("Praha");
		faktura.setPsc("11000");
		PolFak pol = new PolFak();
		pol.setNazev("Sroub M8");
		pol.setMnozMj(10);
		pol.setCenaMj(cena);
		pol.setSumCelkem(10 * cena);
		faktura.setPolozkyFaktury(new HashSet<>(Collections.singletonList(pol)));
		faktura.setSumCelkem(10 * cena);
		return faktura;
	}

	/** Job: the delivery note, the cash sale receipt and the copy print the document's partner and items; only the priced variants print prices. */
	@Test
	public void documentVariantsPrintPartnerAndItems() throws Exception {
		List<DoklFak> fa = Collections.singletonList(faktura("FAV0001/2026", "Alfa s.r.o.", 123.45));
		String text = pdfText("favAkt:dodaciList", "SUM", fa);
		assertTrue(text, text.contains("Dodací list") && text.contains("FAV0001/2026") && text.contains("Alfa s.r.o.")
				&& text.contains("11000 Praha") && text.contains("Sroub M8") && text.contains(f(10)));
		assertFalse(text, text.contains(f(123.45)));
		text = pdfText("favAkt:dodaciList", "SUM_CEN", fa);
		assertTrue(text, text.contains(f(123.45)) && text.contains(f(1234.5)));
		text = pdfText("favAkt:prodejkaZaHotove", "SUM", fa);
		assertTrue(text, text.contains("Prodejka za hotov") && text.contains("Sroub M8") && text.contains(f(123.45)));
		text = pdfText("favAkt:opisDokladu", "SUM", fa);
		assertTrue(text, text.contains("Opis dokladu") && text.contains("Sroub M8"));

		DoklObch objednavka = new DoklObch();
		objednavka.setKod("OBP0001/2026");
		PolObch pol = new PolObch();
		pol.setNazev("Matice");
		pol.setMnozMj(3);
		pol.setCenaMj(77);
		objednavka.setPolozkyObchDokladu(new HashSet<>(Collections.singletonList(pol)));
		text = pdfText("obchodNavDokl:obchodDokladVystupni", "BEZ", Collections.singletonList(objednavka));
		assertTrue(text, text.contains("Doklad pro klienta") && text.contains("Matice") && text.contains(f(3)));
		assertFalse(text, text.contains(f(77)));
	}

	/** Job: the envelope prints the partner's address, the PPL label the recipient and the document number, the handover sheet one row a shipment and their sum. */
	@Test
	public void envelopeLabelAndHandoverSheetPrintTheShipments() throws Exception {
		DoklFak alfa = faktura("FAV0001/2026", "Alfa s.r.o.", 100);
		String text = pdfText("favAkt:obalkaDL", "SUM", Collections.singletonList(alfa));
		assertTrue(text, text.contains("Alfa s.r.o.") && text.contains("Dlouha 5") && text.contains("11000 Praha"));
		text = pdfText("favAkt:pplstitek", "SUM", Collections.singletonList(alfa));
		assertTrue(text, text.contains("PPL") && text.contains("jemce") && text.contains("Alfa s.r.o.") && text.contains("FAV0001/2026"));
		text = pdfText("favAkt:postovniPodaciArch", "SUM", Arrays.asList(alfa, faktura("FAV0002/2026", "Beta a.s.", 50)));
		assertTrue(text, text.contains("podací arch") && text.contains("FAV0001/2026") && text.contains("Beta a.s."));
		assertTrue(text, text.matches("(?s).*Celkem COD *" + f(1500) + ".*"));
	}
}
