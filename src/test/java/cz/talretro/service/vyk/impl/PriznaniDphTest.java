/*
 * Builds a VAT return logic object whose project, parameter rebuild, row reading and payer check
 * are replaced by fixed answers, so every figure comes from two base rows. setUp fills the
 * return's shared info object with the state, the period (May 2026) and the regular filing state
 * before each test. The tests then read the same results three ways: the line sums straight from
 * the logic, the XML written by PriznaniDphHelper, and the texts of the filled Jasper report.
 */
package cz.talretro.service.vyk.impl;

import static org.junit.Assert.assertEquals;

import cz.talretro.WSProject;
import cz.talretro.service.UctoProject;
import cz.talretro.vo.UctoLokCiselniky;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.uses.TypOrganizace;
import cz.talretro.vo.vyk.PriznaniDph;
import cz.talretro.vo.vyk.PriznaniDphInfo;
import cz.talretro.vo.w.Uzivatel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The VAT return of a month with one issued invoice at the basic rate and one received invoice at
 * the reduced rate: the rows of the return that the wizard prints and the XML it writes. Only the
 * reading of the VAT bases from the company database is replaced by these two rows.
 */
public class PriznaniDphTest {

    /**
     * Shared by the project stub and the helper stub, so the sums, the XML and the report all see
     * the same company settings.
     */
    private Nastaveni nastaveni;
    private PriznaniDphBLImpl bl;

    /**
     * One base row keyed by the return's line code and the rate type, with base and tax in
     * domestic currency.
     */
    private static PriznaniDph row(String clenDph, String typSzbDph, double zaklad, double dph) {
        ClenDph clen = new ClenDph();
        clen.setKod(clenDph);
        PriznaniDph row = new PriznaniDph();
        row.setClenDph(clen);
        row.setTypSzbDphK(typSzbDph);
        row.setSumZklTuz(zaklad);
        row.setSumDphTuz(dph);
        return row;
    }

    @Before
    public void setUp() {
        Stat cz = new Stat();
        cz.setKod("CZ");
        TypOrganizace typOrg = new TypOrganizace();
        typOrg.setKod("typOrganizace.obchodniSpolecnost");
        nastaveni = new Nastaveni();
        nastaveni.setStatLegislativa(cz);
        nastaveni.setTypOrganizace(typOrg);
        nastaveni.setNazFirmy("Alfa Trade s.r.o.");
        nastaveni.setDic("CZ12345678");
        final Uzivatel uzivatel = new Uzivatel();
        // Answers the settings and user queries from fixed values instead of a running project.
        final UctoProject project = new UctoProject("unittest") {
            @Override
            public Nastaveni getNastaveniReadOnly() {
                return nastaveni;
            }

            @Override
            public Uzivatel getUzivatel() {
                return uzivatel;
            }

            @Override
            public String getUzivJmenoReal() {
                return "Jan";
            }

            @Override
            public String getUzivPrijmeni() {
                return "Novak";
            }
        };
        // The tax is 21 % of 10000 = 2100 at the basic rate and 12 % of 1000 = 120 at the reduced
        // rate.
        final List<PriznaniDph> rows = Arrays.asList(
                row("01-02", "typSzbDph.dphZakl", 10000.0, 2100.0),
                row("40-41", "typSzbDph.dphSniz", 1000.0, 120.0));
        // The constructor gets null; the overrides replace the project, skip the parameter
        // rebuild, feed the two rows as the read result and treat the company as a VAT payer for
        // the period.
        bl = new PriznaniDphBLImpl(null) {
            @Override
            public WSProject getProject() {
                return project;
            }

            @Override
            public void rebuildParameters() {
            }

            @Override
            public List<PriznaniDph> readAll() {
                return rows;
            }

            @Override
            public boolean isPlatceDphInPeriod() {
                return true;
            }
        };
        // The info object is filled in place, so the logic and the XML helper read the same period
        // and state.
        PriznaniDphInfo info = bl.getPriznaniDphInfo();
        info.setStat(cz);
        info.setRok(2026);
        info.setMesic(5);
        info.getIntervalOdDo().setObdobiMesic(2026, 5);
        bl.setStavPriznaniDph(UctoLokCiselniky.STAV_PRIZNANI_DPH_RADNE);
    }

    @Test
    public void returnSumsOutputAndInputTax() throws Exception {
        assertEquals(10000.0, bl.getZkl("cs-v17-r01-02", "typSzbDph.dphZakl"), 0.001);
        assertEquals(2100.0, bl.getDph("cs-v17-r01-02", "typSzbDph.dphZakl"), 0.001);
        assertEquals(120.0, bl.getDph("cs-v17-r40-41d", "typSzbDph.dphSniz"), 0.001);
        assertEquals(2100.0, bl.getDph("cs-v17-r62", null), 0.001);
        assertEquals(120.0, bl.getDph("cs-v17-r63", null), 0.001);
        assertEquals(1980.0, bl.getDph("cs-v17-r64", null), 0.001);
    }

    @Test
    public void xmlOfTheReturnCarriesTheTaxes() throws Exception {
        PriznaniDphHelper helper = new PriznaniDphHelper(bl) {
            @Override
            protected Nastaveni getNastaveni(Calendar cal) {
                return nastaveni;
            }
        };
        // getNastaveni is stubbed so the XML takes the test settings whatever date it asks for.
        Document doc = helper.createPriznaniDphXml(bl.getPriznaniDphInfo());
        Element vetaD = (Element) doc.getElementsByTagName("VetaD").item(0);
        assertEquals("5", vetaD.getAttribute("mesic"));
        assertEquals("B", vetaD.getAttribute("dapdph_forma"));
        assertEquals("A", vetaD.getAttribute("trans"));
        Element veta1 = (Element) doc.getElementsByTagName("Veta1").item(0);
        // Attribute values are the plain Java double text, hence "10000.0" and not "10000".
        assertEquals("10000.0", veta1.getAttribute("obrat23"));
        assertEquals("2100.0", veta1.getAttribute("dan23"));
        Element veta4 = (Element) doc.getElementsByTagName("Veta4").item(0);
        assertEquals("120.0", veta4.getAttribute("odp_tuz5_nar"));
        Element veta6 = (Element) doc.getElementsByTagName("Veta6").item(0);
        assertEquals("2100.0", veta6.getAttribute("dan_zocelk"));
        assertEquals("120.0", veta6.getAttribute("odp_zocelk"));
        assertEquals("1980.0", veta6.getAttribute("dano_da"));
        // With tax owed, the excess-deduction attribute is 0.0.
        assertEquals("0.0", veta6.getAttribute("dano_no"));
    }

    @Test
    public void printedReturnShowsNoExcessDeductionWhenTaxIsOwed() throws Exception {
        // Loads the compiled report from the test classpath; this test fails if the resource is
        // absent.
        JasperReport report = (JasperReport) JRLoader.loadObject(
                getClass().getResource("/resources/wsreports/vykazPriznaniDph/priznaniDPH2016.jasper"));
        Map<String, Object> params = new HashMap<>();
        params.put("_LOGIKA", bl);
        // The report reads the logic through _LOGIKA; Locale.US makes 1980 print as "1,980.00".
        params.put(JRParameter.REPORT_LOCALE, Locale.US);
        // An empty source with zero records, so every value on the page comes from the logic
        // object.
        JasperPrint print = JasperFillManager.fillReport(report, params, new JREmptyDataSource(0));
        // Collects the text of each text element, page by page in element order.
        List<String> texts = new ArrayList<>();
        for (JRPrintPage page : print.getPages()) {
            for (JRPrintElement element : page.getElements()) {
                if (element instanceof JRPrintText) {
                    texts.add(((JRPrintText) element).getFullText());
                }
            }
        }
        // Each value is the text element right after its label, so this depends on the report's
        // element order.
        assertEquals("1,980.00", texts.get(texts.indexOf("ř. 64 Vlastní daňová povinnost") + 1));
        assertEquals("0.00", texts.get(texts.indexOf("ř. 65 Nadměrný odpočet") + 1));
    }
}
