package cz.talretro.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import cz.talretro.AppConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportHelper;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.vyk.CenikovePohyby;
import cz.talretro.vo.vyk.DanovaEvidence;
import cz.talretro.vo.vyk.DphPrenPol;
import cz.talretro.vo.vyk.KonVykDph;
import cz.talretro.vo.vyk.PodkladyDph;
import cz.talretro.vo.vyk.PrehledPolozekFaktur;
import cz.talretro.vo.vyk.SouhrnneHlaseni;
import cz.talretro.vo.vyk.VykMoss;
import cz.talretro.vo.vyk.VykOss;

/**
 * The reports of the VAT and tax records screens, the invoice items analyses, the price movements
 * and the document items overviews, found through the report list by the screen's form code and
 * filled with a row of the screen as the screen hands it on.
 */
public class OverviewReportsTest {

	private static final double ZAKLAD = 456.78;

	private static String pdfText(WSReportDescriptor descriptor, List<WSValueObject> rows, Map<String, Object> parameters)
			throws Exception {
		WSReportImpl report = new WSReportImpl();
		report.setData(rows);
		PdfReader reader = new PdfReader(report.exportToPdf(descriptor, parameters).getData());
		return new PdfTextExtractor(reader).getTextFromPage(1);
	}

	/** One row of each screen, keyed by the screen's form code. */
	private static Map<String, WSValueObject> rowsByForm() {
		Map<String, WSValueObject> rows = new LinkedHashMap<>();

		PodkladyDph podklad = new PodkladyDph();
		ClenDph clen = new ClenDph();
		clen.setTypPlneniK("typPlneni.uskutecnena");
		podklad.setClenDph(clen);
		podklad.setSumZklTuz(ZAKLAD);
		rows.put("vykazPodkladyDph", podklad);

		DanovaEvidence evidence = new DanovaEvidence();
		evidence.setSumPrijem(ZAKLAD);
		rows.put("vykazDanEvid", evidence);

		PrehledPolozekFaktur polozky = new PrehledPolozekFaktur();
		polozky.setSumSumZkl(ZAKLAD);
		rows.put("vykazPolozkyFaktur", polozky);
		rows.put("analyzaNakupu", polozky);

		CenikovePohyby pohyb = new CenikovePohyby();
		pohyb.setModulK("modulUcetni.FAV");
		pohyb.setSumCelkem(ZAKLAD);
		rows.put("vykazCenPohyby", pohyb);

		KonVykDph kontrolni = new KonVykDph();
		kontrolni.setClenKonVykDphVysledny("A.4.-0");
		kontrolni.setSumZkl(ZAKLAD);
		rows.put("vykazKonVykDph", kontrolni);

		SouhrnneHlaseni hlaseni = new SouhrnneHlaseni();
		hlaseni.setSumZkl(ZAKLAD);
		rows.put("vykazSouhrnneHlaseni", hlaseni);

		VykMoss moss = new VykMoss();
		moss.setSumZkl(ZAKLAD);
		rows.put("vykazMoss", moss);

		VykOss oss = new VykOss();
		oss.setSumZkl(ZAKLAD);
		rows.put("vykazOss", oss);

		DphPrenPol prenesena = new DphPrenPol();
		prenesena.setSum(ZAKLAD);
		rows.put("vykazPrenDph", prenesena);

		// the items overviews read their rows through the view query: a view row with the list's columns
		WSViewVo polozka = new WSViewVo(PolFak.class);
		polozka.setValue("sumZkl", ZAKLAD);
		for (String form : new String[] {"favPol", "fapPol", "obchodPppPol", "obchodNavPol", "obchodObpPol", "obchodNapPol",
				"obchodPpvPol", "obchodObvPol", "pokPol", "intPol", "banPol", "banZapoctyPol", "phlPol", "zavPol", "txpPol", "txzPol"}) {
			rows.put(form, polozka);
		}
		return rows;
	}

	/**
	 * Job: each report of these screens (the screen's variants too) prints the screen's figure;
	 * the summed-lines-only variants print it in their sums, the output tax apart from the input
	 * tax, the sections of the control statement apart, each module of the movements apart.
	 */
	@Test
	public void eachScreenPrintsItsRowToPdf() throws Exception {
		Map<String, WSValueObject> rows = rowsByForm();
		List<WSReportDescriptor> reports = new WSReportHelper().getAppReports().stream()
				.filter(r -> rows.containsKey(r.getFormInfoCode())).collect(Collectors.toList());
		assertEquals(reports.stream().map(WSReportDescriptor::getFormInfoCode).distinct().count(), rows.size());

		// the reports print in the program's default language
		String figure = new DecimalFormat("#,##0.00",
				DecimalFormatSymbols.getInstance(WSConfig.createCorrectLocale(AppConstants.getDefaultLang()))).format(ZAKLAD);
		for (WSReportDescriptor descriptor : reports) {
			String text = pdfText(descriptor, Collections.singletonList(rows.get(descriptor.getFormInfoCode())),
					Collections.emptyMap());
			String report = descriptor.getFormInfoCode() + ":" + descriptor.getReportCode() + ":" + descriptor.getSumKod();
			assertTrue(report + "\n" + text, text.contains(figure));
		}
	}

	/**
	 * Job: the chart of the invoice items analysis (the report its form names by file) prints the
	 * chart image the form passes, on a landscape page.
	 */
	@Test
	public void invoiceItemsAnalysisChartPrintsTheChartImage() throws Exception {
		WSReportDescriptor chart = new WSReportDescriptor("/resources/wsreports/_globalreports/chart-landscape.jasper",
				null, "N", false, false);
		WSReportImpl report = new WSReportImpl();
		report.setData(Collections.<WSValueObject>emptyList());
		PdfReader reader = new PdfReader(report.exportToPdf(chart,
				Map.<String, Object>of("_CHART_IMAGE", new BufferedImage(900, 650, BufferedImage.TYPE_INT_RGB))).getData());

		assertEquals(1, reader.getNumberOfPages());
		assertTrue(reader.getPageSizeWithRotation(1).getWidth() > reader.getPageSizeWithRotation(1).getHeight());
		assertNotNull(reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT));
	}
}
