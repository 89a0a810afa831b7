/*
 * Builds control-statement XML with KonVykDphHelper from hand-made statement rows and checks the
 * resulting elements and attributes, for a Czech monthly statement and a Slovak supplementary one.
 * It also checks two mappings of the Slovak row class. In the Czech tests a project stub supplies
 * the settings and user, a KonVykDphBLImpl stub returns that project, and a helper subclass
 * returns the same settings and state and skips validaceCz. This lets createKonVykDphXml run from
 * memory alone. Rows come from row(), which fills the statement line, transaction code, invoice
 * number, tax ID, rate key and amounts.
 */
package cz.talretro.service.vyk.impl;

import static org.junit.Assert.assertEquals;

import cz.talretro.WSProject;
import cz.talretro.service.UctoProject;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.uses.TypOrganizace;
import cz.talretro.vo.vyk.KonVykDph;
import cz.talretro.vo.vyk.KonVykDphInfo;
import cz.talretro.vo.vyk.KonVykDphSkPol;
import cz.talretro.vo.w.Uzivatel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;
import javax.xml.transform.dom.DOMResult;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The control statement of a month with an issued invoice and two received ones: the rows go to
 * the lines of the statement by the 10 000 CZK limit, and its XML carries each invoice over the
 * limit with its number and the rest as a total. Only the company settings and the states come
 * from memory instead of the company database.
 */
public class KonVykDphTest {

    /**
     * Shared counter for row ids. It is static and never reset, so ids keep rising across tests in
     * one JVM, and every row gets a distinct id.
     */
    private static long id = 1;

    /**
     * Builds one row for the given statement line (clen) and transaction code, with the original
     * tax point on a day inside the reported month. The total without non-accounting advance is
     * set to base plus VAT, so a base of 10000 and VAT of 2100 give 12100.
     */
    private static KonVykDph row(String clen, String transakce, String kod, String dic, String typSzbDph,
            double zaklad, double dph) {
        ClenKonVykDph clenKonVykDph = new ClenKonVykDph();
        clenKonVykDph.setKod(clen);
        clenKonVykDph.setKodTransakce(transakce);
        KonVykDph kv = new KonVykDph();
        kv.setIdKonVykDph(id++);
        kv.setClenKonVykDph(clenKonVykDph);
        kv.setKod(kod);
        kv.setDic(dic);
        kv.setDuzpPuv(new GregorianCalendar(2026, Calendar.MAY, 10));
        kv.setTypSzbDphK(typSzbDph);
        kv.setSumZkl(zaklad);
        kv.setSumDph(dph);
        kv.setSumCelkemBezNeucetniZalohy(zaklad + dph);
        return kv;
    }

    @Test
    public void xmlListsTheInvoicesOverTheLimitAndSumsTheRest() throws Exception {
        final Stat cz = new Stat();
        cz.setKod("CZ");
        TypOrganizace typOrg = new TypOrganizace();
        typOrg.setKod("typOrganizace.obchodniSpolecnost");
        final Nastaveni nastaveni = new Nastaveni();
        nastaveni.setStatLegislativa(cz);
        nastaveni.setTypOrganizace(typOrg);
        nastaveni.setNazFirmy("Alfa Trade s.r.o.");
        nastaveni.setDic("CZ12345678");
        final Uzivatel uzivatel = new Uzivatel();
        // Overrides the settings, user and user-name lookups so they return in-memory objects
        // instead of reading the company database.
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
        // The service's only override returns the project stub, so anything the helper asks of the
        // service's project reaches these settings.
        KonVykDphBLImpl bl = new KonVykDphBLImpl(null) {
            @Override
            public WSProject getProject() {
                return project;
            }
        };
        KonVykDphHelper helper = new KonVykDphHelper(bl) {
            @Override
            protected Nastaveni getNastaveni() {
                return nastaveni;
            }

            @Override
            protected Stat getStat(String kod) {
                return cz;
            }

            // validaceCz gets an empty body, so the state built here passes without any other
            // checks.
            @Override
            public void validaceCz(Stat stat) {
            }
        };

        List<KonVykDph> data = new ArrayList<>();
        // Worked case: the issued invoice totals 12100 with VAT, over the 10 000 limit, so it is
        // expected as its own A.4 record. Of the received invoices, FP-1 totals 22400 and goes to
        // B.2, while FP-2 totals only 1120 and goes to B.3.
        data.add(row("A.4-5.AUTO", "A4A5", "FV-1/2026", "CZ87654321", "typSzbDph.dphZakl", 10000.0, 2100.0));
        data.add(row("B.2-3.AUTO", "B2B3", "FP-1/2026", "CZ11223344", "typSzbDph.dphSniz", 20000.0, 2400.0));
        data.add(row("B.2-3.AUTO", "B2B3", "FP-2/2026", "CZ55667788", "typSzbDph.dphSniz", 1000.0, 120.0));
        KonVykDphInfo info = new KonVykDphInfo("CZ");
        info.setRok(2026);
        info.setMesic(5);
        info.setDruh(KonVykDphHelper.DRUH_B);
        info.setVyhotoveno(new GregorianCalendar(2026, Calendar.JUNE, 1));
        info.setData(data);

        Document doc = helper.createKonVykDphXml(info, cz, false);

        NodeList a4 = doc.getElementsByTagName("VetaA4");
        assertEquals(1, a4.getLength());
        Element vetaA4 = (Element) a4.item(0);
        assertEquals("FV-1/2026", vetaA4.getAttribute("c_evid_dd"));
        // The customer's tax ID is written without its two-letter state prefix, so CZ87654321
        // becomes 87654321.
        assertEquals("87654321", vetaA4.getAttribute("dic_odb"));
        // Amounts are written with two decimals. Base and VAT at the standard rate use suffix 1,
        // and the reduced rate uses suffix 2 below.
        assertEquals("10000.00", vetaA4.getAttribute("zakl_dane1"));
        assertEquals("2100.00", vetaA4.getAttribute("dan1"));

        NodeList b2 = doc.getElementsByTagName("VetaB2");
        assertEquals(1, b2.getLength());
        Element vetaB2 = (Element) b2.item(0);
        assertEquals("FP-1/2026", vetaB2.getAttribute("c_evid_dd"));
        assertEquals("20000.00", vetaB2.getAttribute("zakl_dane2"));
        assertEquals("2400.00", vetaB2.getAttribute("dan2"));

        // B.3 has no per-invoice record, so the one invoice under the limit appears only in the
        // total: base 1000.00 and VAT 120.00.
        Element vetaB3 = (Element) doc.getElementsByTagName("VetaB3").item(0);
        assertEquals("1000.00", vetaB3.getAttribute("zakl_dane2"));
        assertEquals("120.00", vetaB3.getAttribute("dan2"));
    }

    /** Job: a received credit note of two rows, each under the limit but together over 10 000 CZK in minus, is listed in B2. */
    @Test
    public void creditNoteOverTheLimitInMinusIsListed() throws Exception {
        // Same in-memory settings, project, service and helper stubs as in the test above.
        final Stat cz = new Stat();
        cz.setKod("CZ");
        TypOrganizace typOrg = new TypOrganizace();
        typOrg.setKod("typOrganizace.obchodniSpolecnost");
        final Nastaveni nastaveni = new Nastaveni();
        nastaveni.setStatLegislativa(cz);
        nastaveni.setTypOrganizace(typOrg);
        nastaveni.setNazFirmy("Alfa Trade s.r.o.");
        nastaveni.setDic("CZ12345678");
        final Uzivatel uzivatel = new Uzivatel();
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
        KonVykDphBLImpl bl = new KonVykDphBLImpl(null) {
            @Override
            public WSProject getProject() {
                return project;
            }
        };
        KonVykDphHelper helper = new KonVykDphHelper(bl) {
            @Override
            protected Nastaveni getNastaveni() {
                return nastaveni;
            }

            @Override
            protected Stat getStat(String kod) {
                return cz;
            }

            @Override
            public void validaceCz(Stat stat) {
            }
        };

        List<KonVykDph> data = new ArrayList<>();
        // Worked case: both rows carry the invoice number DOB-1/2026. Their totals are -7260 and
        // -4480, each under 10 000 in absolute value, but together they make -11740. The test
        // therefore expects the rows to be combined per invoice and the absolute value of the sum
        // to be compared with the limit.
        data.add(row("B.2-3.AUTO", "B2B3", "DOB-1/2026", "CZ11223344", "typSzbDph.dphZakl", -6000.0, -1260.0));
        data.add(row("B.2-3.AUTO", "B2B3", "DOB-1/2026", "CZ11223344", "typSzbDph.dphSniz", -4000.0, -480.0));
        KonVykDphInfo info = new KonVykDphInfo("CZ");
        info.setRok(2026);
        info.setMesic(5);
        info.setDruh(KonVykDphHelper.DRUH_B);
        info.setVyhotoveno(new GregorianCalendar(2026, Calendar.JUNE, 1));
        info.setData(data);

        Document doc = helper.createKonVykDphXml(info, cz, false);

        NodeList b2 = doc.getElementsByTagName("VetaB2");
        assertEquals(1, b2.getLength());
        // A single B.2 record under that number shows that the two rows were written as one
        // invoice.
        assertEquals("DOB-1/2026", ((Element) b2.item(0)).getAttribute("c_evid_dd"));
    }

    /** A row copied for the corrective statement keeps its VAT without the reduction as OR. */
    @Test
    public void copiedRowKeepsVatWithoutReductionAsOr() {
        // A Slovak row whose VAT of 200 differs from its VAT without reduction of 150, so the two
        // mapped values can be told apart.
        KonVykDph kv = row("C.2", "C2", "FV-7/2026", "SK2020123456", "typSzbDph.dphZakl", 1000.0, 200.0);
        kv.setSumDphBezKr(150.0);
        // The copy constructor is expected to map the VAT without reduction to OR and the full VAT
        // to DR.
        KonVykDphSkPol pol = new KonVykDphSkPol(kv);
        assertEquals(150.0, pol.getSumDphOR(), 0.001);
        assertEquals(200.0, pol.getSumDphDR(), 0.001);
    }

    /** A supplementary SK statement that cancels the old B.3.1 total and adds B.3.2 rows writes both. */
    @Test
    public void skSupplementWritesCancelledB31TotalBesideB32Rows() throws Exception {
        final Stat sk = new Stat();
        sk.setKod("SK");
        final ClenKonVykDph b3 = new ClenKonVykDph();
        b3.setKod("B.3.");
        b3.setKodTransakce("B3");
        b3.setUuid("SK B.3.");
        // The helper is built with no service. Only the loading of statement lines for a state is
        // replaced, returning the single B.3. line, so createKonVykDphXmlSk reads its lines from
        // memory.
        KonVykDphHelper helper = new KonVykDphHelper(null) {
            @Override
            protected List<ClenKonVykDph> loadClenKonVykDphList(Stat stat) {
                return Collections.singletonList(b3);
            }
        };
        // The old row being cancelled, with result line B.3.1 and correction code 1.
        KonVykDphSkPol stary = new KonVykDphSkPol();
        stary.setClenKonVykDphKodTransakce("B3");
        stary.setClenKonVykDphVysledny("B.3.1");
        stary.setSumZkl(1000.0);
        stary.setSumDph(200.0);
        stary.setSumOdpocDph(200.0);
        stary.setKodOpravy("1");
        // The new row, with its own VAT ID, result line B.3.2 and correction code 2.
        KonVykDphSkPol novy = new KonVykDphSkPol();
        novy.setClenKonVykDphKodTransakce("B3");
        novy.setClenKonVykDphVysledny("B.3.2");
        novy.setVatId("SK2020123456");
        novy.setSumZkl(20000.0);
        novy.setSumDph(4000.0);
        novy.setSumOdpocDph(4000.0);
        novy.setKodOpravy("2");
        KonVykDphInfo info = new KonVykDphInfo("SK");
        info.setRok(2026);
        info.setMesic(5);
        info.setDruh(KonVykDphHelper.DRUH_SK_DODATECNY);
        info.setData(new ArrayList<KonVykDph>(Arrays.asList(stary, novy)));
        Nastaveni nastaveni = new Nastaveni();
        nastaveni.setNazFirmy("Beta s.r.o.");

        Document doc = helper.createKonVykDphXmlSk(info, nastaveni, sk);

        // Exactly one B31 element is expected. It carries the old base 1000.00 and code 1, written
        // beside the B32 row with code 2.
        assertEquals(1, doc.getElementsByTagName("B31").getLength());
        Element b31 = (Element) doc.getElementsByTagName("B31").item(0);
        assertEquals("1000.00", b31.getAttribute("Z"));
        assertEquals("1", b31.getAttribute("KOpr"));
        assertEquals("2", ((Element) doc.getElementsByTagName("B32").item(0)).getAttribute("KOpr"));
    }

    /** A statement row written by JAXB carries its deductible VAT as one O attribute. */
    @Test
    public void skRowMarshalsDeductibleVatOnceAsO() throws Exception {
        // Both the deductible VAT and its second amount are set. The expected O value is 200.0,
        // taken from sumOdpocDph, not 150.
        KonVykDphSkPol pol = new KonVykDphSkPol();
        pol.setSumOdpocDph(200.0);
        pol.setSumOdpocDphZakl(150.0);
        DOMResult result = new DOMResult();
        // Wrapping the row in a JAXBElement named B1 lets the class be marshalled under that
        // element name into a DOM tree.
        JAXBContext.newInstance(KonVykDphSkPol.class).createMarshaller()
                .marshal(new JAXBElement<>(new QName("B1"), KonVykDphSkPol.class, pol), result);
        // JAXB writes a double in its plain text form, hence 200.0 rather than 200.00.
        assertEquals("200.0", ((Document) result.getNode()).getDocumentElement().getAttribute("O"));
    }
}
