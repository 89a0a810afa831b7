package cz.talretro.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportHelper;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.skl.impl.InventuraReportAdapterImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.maj.Leasing;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.MajetekStavKDatu;
import cz.talretro.vo.maj.Sazba;
import cz.talretro.vo.skl.Inventura;
import cz.talretro.vo.skl.PolInventuraView;
import cz.talretro.vo.skl.Rezervace;
import cz.talretro.vo.skl.StavSkladu;
import cz.talretro.vo.vyk.VyrCislaHlav;

/**
 * The reports of the warehouse and asset screens, found through the report list by the screen's
 * form code and filled with rows of the screen, as their Print fills them.
 */
public class StockAssetReportsTest {

	/** The report of the list line "formCode:reportCode" with sumKod, filled with the rows. */
	private static String pdfText(String formAndReport, String sumKod, List<? extends WSValueObject> rows,
			Map<String, Object> parameters) throws Exception {
		List<WSReportDescriptor> reports = new WSReportHelper().getAppReports().stream()
				.filter(r -> formAndReport.equals(r.getFormInfoCode() + ":" + r.getReportCode()) && sumKod.equals(r.getSumKod()))
				.collect(Collectors.toList());
		assertEquals(formAndReport + " " + sumKod, 1, reports.size());
		WSReportImpl report = new WSReportImpl();
		report.setData(new ArrayList<WSValueObject>(rows));
		byte[] pdf = report.exportToPdf(reports.get(0), parameters).getData();
		PdfReader reader = new PdfReader(pdf);
		StringBuilder text = new StringBuilder();
		for (int i = 1; i <= reader.getNumberOfPages(); i++) {
			text.append(new PdfTextExtractor(reader).getTextFromPage(i));
		}
		return text.toString();
	}

	private static String pdfText(String formAndReport, String sumKod, WSValueObject row) throws Exception {
		return pdfText(formAndReport, sumKod, Collections.singletonList(row), Collections.<String, Object>emptyMap());
	}

	private static Cenik cenik(String kod) {
		Cenik cenik = new Cenik();
		cenik.setKod(kod);
		return cenik;
	}

	private static WSViewVo pohyb(String doklad, String typPohybuK, double sumCelkem) {
		DoklSklad dokl = new DoklSklad();
		dokl.setKod(doklad);
		WSViewVo row = new WSViewVo(cz.talretro.vo.dok.PolSklad.class);
		row.setValue("doklSklad", dokl);
		row.setValue("doklSklad_typPohybuK", typPohybuK);
		row.setValue("cenik", cenik("SROUB"));
		row.setValue("sumCelkem", sumCelkem);
		return row;
	}

	/** Job: the stock state, stock movements, reservations and serial numbers print their screen's rows. */
	@Test
	public void warehouseListsPrintTheirRows() throws Exception {
		StavSkladu stav = new StavSkladu();
		stav.setCenik(cenik("SROUB"));
		stav.setStavMJ(7);
		stav.setTuz(700);
		String text = pdfText("stavSkl:stavSkladu", "SUM", stav);
		assertTrue(text, text.contains("SROUB") && text.contains("7,00") && text.contains("700,00"));

		// the movements overview reads its rows through the list's view query, receipts and issues summed apart
		text = pdfText("sklPolPrehled:sklPol", "SUM", Arrays.asList(pohyb("PRI0001/2026", "typPohybu.prijem", 100),
				pohyb("VYD0001/2026", "typPohybu.vydej", 30)), Collections.<String, Object>emptyMap());
		assertTrue(text, text.contains("PRI0001/2026") && text.contains("VYD0001/2026") && text.contains("SROUB"));
		assertTrue(text, text.replace("\u00a0", " ").matches("(?s).*Celkem p.*jem: *100,00.*Celkem v.*dej: *30,00.*"));

		Rezervace rezervace = new Rezervace();
		Adresar firma = new Adresar();
		firma.setKod("ALFA");
		rezervace.setFirma(firma);
		rezervace.setCenik(cenik("SROUB"));
		rezervace.setMnozstvi(2);
		text = pdfText("sklRezervace:sklRezervace", "SUM", rezervace);
		assertTrue(text, text.contains("ALFA") && text.contains("SROUB") && text.contains("2,00"));

		VyrCislaHlav vyrCislo = new VyrCislaHlav();
		vyrCislo.setKod("VC-0001");
		vyrCislo.setCenik(cenik("SROUB"));
		text = pdfText("sklVyrCisHlavView:sklVyrCis", "SUM", vyrCislo);
		assertTrue(text, text.contains("VC-0001") && text.contains("SROUB"));
	}

	/**
	 * Job: the stocktaking prints the items its report adapter reads with the counted quantity of
	 * the current wave and the difference; the differences variant says so in its title.
	 */
	@Test
	public void stocktakingPrintsItsItemsAndDifferences() throws Exception {
		Inventura inventura = new Inventura();
		inventura.setTypInventury("Rocni");
		PolInventuraView pol = new PolInventuraView();
		pol.setInventura(inventura);
		pol.setCenik(cenik("SROUB"));
		pol.setMnozMjKarta(7);
		pol.setMnozMjReal(6.0);
		InventuraReportAdapterImpl adapter = new InventuraReportAdapterImpl(null) {
			@Override
			public List<PolInventuraView> readPolozkyInventury(Inventura i) {
				return i == inventura ? Collections.singletonList(pol) : Collections.<PolInventuraView>emptyList();
			}
		};
		Map<String, Object> parameters = Map.<String, Object>of("_ADAPTER", adapter);

		String text = pdfText("sklInventura:inventura", "SUM", Collections.singletonList(inventura), parameters);
		assertTrue(text, text.contains("SROUB") && text.contains("7,00") && text.contains("6,00") && text.contains("-1,00"));
		assertFalse(text, text.contains("(rozd"));
		text = pdfText("sklInventura:inventura", "SUM_ROZDILY", Collections.singletonList(inventura), parameters);
		assertTrue(text, text.contains("(rozd") && text.contains("-1,00"));
	}

	/**
	 * Job: the asset list and its state, the state by date with
	 * and without the sums of its depreciation groups, the depreciation groups and the leasing
	 * list print their screen's rows.
	 */
	@Test
	public void assetReportsPrintTheirRows() throws Exception {
		Sazba sazba = new Sazba();
		sazba.setKod("2");
		sazba.setPrcRoOdp1(11);
		Majetek majetek = new Majetek();
		majetek.setKod("M00001");
		majetek.setSazba(sazba);
		majetek.setCena(900);
		majetek.setZustDan(834);
		majetek.setZustUcet(900);

		String text = pdfText("majMajetek:majetek", "SUM", Collections.singletonList(majetek), Collections.<String, Object>emptyMap());
		assertTrue(text, text.contains("M00001") && text.contains("900,00"));
		// its figures come from the asset logic (_LOGIKA), which the program gives it and a test without a company has not
		text = pdfText("majMajetek:majetekStav", "SUM", majetek);
		assertTrue(text, text.contains("M00001") && text.contains("900,00"));

		MajetekStavKDatu kDatu = new MajetekStavKDatu();
		kDatu.setKod("M00001");
		kDatu.setSazba(sazba);
		kDatu.setCena(900);
		kDatu.setDanoveOdpisy(66);
		kDatu.setZustatekDanovy(834);
		text = pdfText("majStavKDatu:majetekStavKDatu", "NES", kDatu);
		assertTrue(text, text.contains("M00001") && text.contains("834,00"));
		assertFalse(text, text.contains("Celkem za skupinu"));
		text = pdfText("majStavKDatu:majetekStavKDatu", "SUM", kDatu);
		assertTrue(text, text.contains("Celkem za skupinu 2"));

		text = pdfText("majSazby:majOdpisSkup", "SUM", sazba);
		assertTrue(text, text.contains("11,00"));

		Leasing leasing = new Leasing();
		leasing.setKod("L00001");
		leasing.setCena(500);
		text = pdfText("majLeasing:leasing", "SUM", leasing);
		assertTrue(text, text.contains("L00001") && text.contains("500,00"));
	}
}
