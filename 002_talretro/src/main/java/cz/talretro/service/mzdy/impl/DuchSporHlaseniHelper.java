/*
 * Turns one month's payroll rows into a pension-saving report and then into an XML "Pisemnost"
 * document for the tax office. createDuchSporHlaseniData is called first: it keeps only the rows
 * of people taking part in pension saving, sums their bases and contributions, and copies payer,
 * filer and representative details from the company settings and the current user.
 * createDuchSporHlaseniXml then writes that data object out, element by element, into the document
 * built by the inherited XML support. The report type given to the constructor decides both the
 * header type code and which XML elements and attributes are written.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.AppConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.vyk.impl.UcetniVystupyHelper;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.reports.DuchSporHlaseni;
import cz.talretro.vo.w.Uzivatel;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DuchSporHlaseniHelper extends XMLCreator {

    @SuppressWarnings("hiding")
    private static final Logger LOG = LoggerFactory.getLogger(DuchSporHlaseniHelper.class);

    /**
     * Report type keys accepted by the constructor; only TYP_OPRAVNE and TYP_NASLEDNE are compared
     * anywhere, so any other value, TYP_RADNE included, is handled as the regular report.
     */
    public static final String TYP_RADNE = "typHlaseniRadne";
    public static final String TYP_OPRAVNE = "typHlaseniOpravne";
    public static final String TYP_NASLEDNE = "typHlaseniNasledne";

    /**
     * The payroll service supplies the project, the settings service, the current user and
     * localized messages; only createDuchSporHlaseniData uses it, so the XML step also works with
     * null, as main shows.
     */
    private AktualMzdyBLImpl aktMzdyBL;
    private String typHlaseni;
    /**
     * Worked out once from the type, this flag picks the subsequent-report layout throughout: the
     * PDSNA1 element, a reduced VetaD, the differences in VetaC and a VetaS in place of VetaA.
     */
    private boolean bNasledne;

    public DuchSporHlaseniHelper(AktualMzdyBLImpl aktMzdyBL, String typHlaseni) {
        this.aktMzdyBL = aktMzdyBL;
        this.typHlaseni = typHlaseni;
        this.bNasledne = TYP_NASLEDNE.equals(typHlaseni);
    }

    /**
     * Vytvori data hlaseni o duchodovem sporeni za dany mesic.
     */
    public DuchSporHlaseni createDuchSporHlaseniData(List<AktualMzdy> aktMzdy, int rok, int mesic) throws WSDaoLocalizedException, WSBusinessException {

        // Works only when the project's isCeskaLegislativa is true; otherwise it fails at once,
        // before any settings are read.
        if (!this.aktMzdyBL.getUctoProject().isCeskaLegislativa()) {
            throw new UnsupportedOperationException();
        }

        NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) this.aktMzdyBL.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
        Nastaveni nast = nastaveniBL.readAktualniNastaveniFirmy();

        // Both tax office codes are copied into the header further down, so a missing one stops
        // the build with a localized message, falling back to the given text.
        if (nast.getFuKraj() == null || nast.getFuUzemPrac() == null) {
            String msg = this.aktMzdyBL.getMessage("uctoVystupNeniFinUrad", "V nastavení není uveden finanční úřad.");
            throw new XmlBusinessException(msg);
        }

        // Zjistime, v kterych aktMzdach je duchodove sporeni. Potrebujeme techto osob poplatniku
        List<AktualMzdy> aktMzdyDuchSpor = new ArrayList<>();
        // The filter keeps the input order, and that order later sets each taxpayer's sequence
        // number.
        for (AktualMzdy aktMzda : aktMzdy) {
            if (aktMzda.getOsoba().isUcastnikDuchSpor()) {
                aktMzdyDuchSpor.add(aktMzda);
            }
        }

        // Sums are taken on the unrounded values and rounded once, so the header totals can differ
        // from the sum of the rounded per-person values, e.g. bases 100.4 and 200.4 give a total
        // of 301 while the records show 100 and 200. An empty list gives 0.
        int zspDs = getSumaSloupceInt(aktMzdyDuchSpor, "socPojZakl");
        int cspDs = getSumaSloupceInt(aktMzdyDuchSpor, "duchodSpor");

        DuchSporHlaseni dsh = new DuchSporHlaseni();
        dsh.setKodFinUrad(nast.getFuKraj().getKodPojistovny());
        dsh.setKodUzemPrac(nast.getFuUzemPrac().getKodPojistovny());

        // A subsequent report gets no header type code; otherwise TYP_OPRAVNE gives "O" and every
        // other type gives "B".
        if (!this.bNasledne) {
            dsh.setTypHlaseni(TYP_OPRAVNE.equals(this.typHlaseni) ? "O" : "B");
        }
        dsh.setMesic(mesic);
        dsh.setRok(rok);
        dsh.setUhrnVymerovacichZakladu(zspDs);
        dsh.setZalohaNaPojistne(cspDs);

        // Both the advance and the last advance are taken from the same contribution total, so the
        // header difference always comes out 0, e.g. 500 - 500.
        if (this.bNasledne) {
            dsh.setZalohaNaPojistne(cspDs);
            dsh.setPoslZaloha(cspDs);
            int rozdil = dsh.getZalohaNaPojistne() - dsh.getPoslZaloha();
            dsh.setRozdil(rozdil);
        }

        String dic = WSFormatUtil.extractVatIdRoot(nast.getDic());
        dsh.setDic(dic);
        dsh.setUlice(nast.getUliceNazev());
        dsh.setCisOr(nast.getCisOr());
        dsh.setCisPop(nast.getCisPop());
        dsh.setNazObce(nast.getMesto());
        // Whitespace is removed from the postcode, e.g. "110 00" becomes "11000"; null stays null.
        dsh.setPsc(nast.getPsc() == null ? null : StringUtils.deleteWhitespace(nast.getPsc()));

        // A natural person reports title and names under type "F"; otherwise the company name and
        // the authorised person's details are used under type "P".
        if (nast.isFyzOsoba()) {
            dsh.setTitul(nast.getFyzOsTitul());
            dsh.setJmeno(nast.getFyzOsJmeno());
            dsh.setPrijmeni(nast.getFyzOsPrijmeni());
            dsh.setTypDs("F");
        } else {
            dsh.setZkrObchJm(nast.getNazFirmy());
            dsh.setTypDs("P");
            dsh.setOprJmeno(nast.getOprJmeno());
            dsh.setOprPostaveni(nast.getOprPostav());
            dsh.setOprPrijmeni(nast.getOprPrijmeni());
        }

        Uzivatel uziv = this.aktMzdyBL.getUctoProject().getUzivatel();
        dsh.setSestEmail(uziv.getEmail());
        dsh.setSestJmeno(uziv.getJmeno());
        dsh.setSestPrijmeni(uziv.getPrijmeni());
        // The phone number is taken from the user and the settings together through the shared
        // accounting output helper.
        dsh.setSestTelefon(UcetniVystupyHelper.getTelUzivatel(uziv, nast));
        dsh.setSestTitul(uziv.getTitul());

        dsh.setZastDatNar(nast.getZastupceDatNar());
        dsh.setZastEvCislo(nast.getZastupceEvCislo());
        dsh.setZastIc(nast.getZastupceIc());
        dsh.setZastJmeno(nast.getZastupceJmeno());
        dsh.setZastKod(nast.getZastupceKod());
        dsh.setZastNazev(nast.getZastupceNazev());
        dsh.setZastPrijmeni(nast.getZastupcePrijmeni());

        String typ = null;
        // Only the two known settings keys map to "F" or "P"; any other value, or none, leaves the
        // representative type null.
        if ("zastupceTyp.fo".equals(nast.getZastupceTypK())) {
            typ = "F";
        } else if ("zastupceTyp.po".equals(nast.getZastupceTypK())) {
            typ = "P";
        }
        dsh.setZastTyp(typ);

        // Sequence numbers start at 1 and rise by one for each participant, in the filtered order.
        int cisRad = 1;
        for (AktualMzdy aktMzda : aktMzdyDuchSpor) {
            DuchSporHlaseni.ZaznamPoplatnika zp = new DuchSporHlaseni.ZaznamPoplatnika();
            zp.setCisRad(cisRad++);
            zp.setCisUcastDuchSpor(aktMzda.getOsoba().getCisUcastDuchSpor());
            zp.setJmeno(aktMzda.getOsoba().getJmeno());
            zp.setPrijmeni(aktMzda.getOsoba().getPrijmeni());

            // Each person's base and contribution are rounded to whole units, e.g. 1234.5 becomes
            // 1235, and the withheld advance is set equal to the advance.
            int zkl = (int) Math.round(aktMzda.getSocPojZakl());
            int poj = (int) Math.round(aktMzda.getDuchodSpor());

            // Every record starts with no overpayment, both overpayment flags false, no
            // overpayment DIC and assessment base marker 1.
            zp.setPojPreplatek(0);
            zp.setPojZaklad(zkl);
            zp.setPojZaloha(poj);
            zp.setSraZaloha(poj);
            zp.setOznVymZakladu(1);
            zp.setPreplTypA(false);
            zp.setPreplTypB(false);
            zp.setPreplatekDic(null);

            // As in the header, the last advance equals the current one, so the per-person
            // difference is always 0.
            if (this.bNasledne) {
                zp.setZalohaPoplPosl(poj);
                int rozdilPopl = zp.getPojZaloha() - zp.getZalohaPoplPosl();
                zp.setRozdilPopl(rozdilPopl);
            }

            dsh.getZaznamyPoplatniku().add(zp);
        }

        return dsh;
    }

    /**
     * Reads each row's value by property name through getDouble and adds them up.
     */
    private double getSumaSloupce(List<AktualMzdy> mzdy, String property) {
        double vysledek = 0;
        for (AktualMzdy mzda : mzdy) {
            vysledek += mzda.getDouble(property);
        }
        return vysledek;
    }

    private int getSumaSloupceInt(List<AktualMzdy> mzdy, String property) {
        return (int) Math.round(getSumaSloupce(mzdy, property));
    }

    /**
     * Vytvori XML dokument "Pisemnost" hlaseni o duchodovem sporeni na zaklade
     * dodanych dat.
     *
     * @param info
     *            informace o duchodovem sporeni
     * @return XML dokument hlaseni
     * @throws XmlBusinessException
     * @throws WSDaoException
     */
    public Document createDuchSporHlaseniXml(DuchSporHlaseni info) throws WSDaoException, XmlBusinessException {
        // createXml must run first, because it creates the doc field that every later step appends
        // to and that is returned at the end.
        createXml(null, "Pisemnost", null);

        Element pisemnost = doc.getDocumentElement();
        pisemnost.setAttribute("nazevSW", AppConstants.getApplicationTitle());
        pisemnost.setAttribute("verzeSW", WSConfig.getApplicationVersionDetail());

        // The report body element is PDSNA1 for a subsequent report and PDSHL1 for any other;
        // years up to 2013 get form version 01.01.01 and later years get 02.01.01.
        String pisStr = !this.bNasledne ? "PDSHL1" : "PDSNA1";

        Element pdsShl = addNewElement(pisemnost, pisStr, null);
        String verzePis;
        if (info.getRok() <= 2013) {
            verzePis = "01.01.01";
        } else {
            verzePis = "02.01.01";
        }
        pdsShl.setAttribute("verzePis", verzePis);

        // Child elements are appended in this fixed order: the header, the payer, one VetaC per
        // taxpayer, then VetaA overpayment entries or the VetaS summary, then the optional
        // attachment.
        vyplnZaznamHlaseni13(pdsShl, info);
        vyplnZaznamPlatce13(pdsShl, info);
        vyplnZaznamPoplatniku13(pdsShl, info);
        if (!this.bNasledne) {
            vyplnZaznamPreplatky13(pdsShl, info);
        } else {
            vyplnZaznamZaPlatce13(pdsShl, info);
        }
        vyplnZaznamPrilohy13(pdsShl, info);

        return doc;
    }

    private void vyplnZaznamHlaseni13(Element pdsShl, DuchSporHlaseni dsh) {
        Element veta = addNewElement(pdsShl, "VetaD", null);

        // The regular and corrective header carries the type code, totals and month with document
        // code "HL1"; the subsequent header keeps only the office, the "NA1" code and the year.
        if (!this.bNasledne) {
            addAttributeNNull(veta, "c_ufo_cil", dsh.getKodFinUrad());
            addAttributeNNull(veta, "dokument", "HL1");
            addAttributeNNull(veta, "hlas_typ", dsh.getTypHlaseni());
            addAttributeNNull(veta, "k_uladis", "PDS");
            addAttributeNNull(veta, "kc_pojcelk", dsh.getZalohaNaPojistne());
            addAttributeNNull(veta, "kc_pojzaklcelk", dsh.getUhrnVymerovacichZakladu());
            addAttributeNNull(veta, "mesic", dsh.getMesic());
            addAttributeNNull(veta, "rok", dsh.getRok());
        } else {
            addAttributeNNull(veta, "c_ufo_cil", dsh.getKodFinUrad());
            addAttributeNNull(veta, "dokument", "NA1");
            addAttributeNNull(veta, "k_uladis", "PDS");
            addAttributeNNull(veta, "rok", dsh.getRok());
        }
    }

    private void vyplnZaznamPlatce13(Element pdsShl, DuchSporHlaseni dsh) {
        Element veta = addNewElement(pdsShl, "VetaP", null);
        addAttributeNNull(veta, "c_obce", dsh.getCisObce());
        addAttributeNNull(veta, "c_orient", dsh.getCisOr());
        addAttributeNNull(veta, "c_pop", dsh.getCisPop());
        addAttributeNNull(veta, "c_pracufo", dsh.getKodUzemPrac());
        addAttributeNNull(veta, "dic", dsh.getDic());
        addAttributeNNull(veta, "jmeno", dsh.getJmeno());
        addAttributeNNull(veta, "naz_obce", dsh.getNazObce());
        addAttributeNNull(veta, "opr_jmeno", dsh.getOprJmeno());
        addAttributeNNull(veta, "opr_postaveni", dsh.getOprPostaveni());
        addAttributeNNull(veta, "opr_prijmeni", dsh.getOprPrijmeni());
        addAttributeNNull(veta, "prijmeni", dsh.getPrijmeni());
        // The postcode is stripped of whitespace again here, because the data object may have come
        // from a caller other than createDuchSporHlaseniData.
        addAttributeNNull(veta, "psc", StringUtils.deleteWhitespace(dsh.getPsc()));
        addAttributeNNull(veta, "sest_email", dsh.getSestEmail());
        addAttributeNNull(veta, "sest_jmeno", dsh.getSestJmeno());
        addAttributeNNull(veta, "sest_prijmeni", dsh.getSestPrijmeni());
        addAttributeNNull(veta, "sest_telef", dsh.getSestTelefon());
        addAttributeNNull(veta, "sest_titul", dsh.getSestTitul());
        addAttributeNNull(veta, "titul", dsh.getTitul());
        addAttributeNNull(veta, "typ_ds", dsh.getTypDs());
        addAttributeNNull(veta, "ulice", dsh.getUlice());
        addAttributeNNull(veta, "zast_dat_nar", dsh.getZastDatNar());
        addAttributeNNull(veta, "zast_ev_cislo", dsh.getZastEvCislo());
        addAttributeNNull(veta, "zast_ic", dsh.getZastIc());
        addAttributeNNull(veta, "zast_jmeno", dsh.getZastJmeno());
        addAttributeNNull(veta, "zast_kod", dsh.getZastKod());
        addAttributeNNull(veta, "zast_nazev", dsh.getZastNazev());
        addAttributeNNull(veta, "zast_prijmeni", dsh.getZastPrijmeni());
        addAttributeNNull(veta, "zast_typ", dsh.getZastTyp());
        addAttributeNNull(veta, "zkrobchjm", dsh.getZkrObchJm());
    }

    private void vyplnZaznamPoplatniku13(Element pdsShl, DuchSporHlaseni dsh) {
        for (DuchSporHlaseni.ZaznamPoplatnika zp : dsh.getZaznamyPoplatniku()) {
            vyplnZaznamPoplatnika13(pdsShl, dsh, zp);
        }
    }

    private void vyplnZaznamPoplatnika13(Element pdsShl, DuchSporHlaseni dsh, DuchSporHlaseni.ZaznamPoplatnika zp) {
        Element veta = addNewElement(pdsShl, "VetaC", null);
        // Regular and corrective records carry the sequence number and overpayment fields;
        // subsequent records carry the last advance, the difference and the month instead.
        if (!this.bNasledne) {
            addAttributeNNull(veta, "c_popl", zp.getCisUcastDuchSpor());
            addAttributeNNull(veta, "c_rad", zp.getCisRad());
            addAttributeNNull(veta, "jmeno", zp.getJmeno());
            addAttributeNNull(veta, "kc_pojpreplcelk", zp.getPojPreplatek());
            addAttributeNNull(veta, "kc_pojzaklad", zp.getPojZaklad());
            addAttributeNNull(veta, "kc_pojzaloha", zp.getPojZaloha());
            addAttributeNNull(veta, "kc_srazaloha", zp.getSraZaloha());
            addAttribute(veta, "prepl_typ_a", zp.isPreplTypA());
            addAttribute(veta, "prepl_typ_b", zp.isPreplTypB());
            addAttributeNNull(veta, "preplatek_dic", zp.getPreplatekDic());
            addAttributeNNull(veta, "prijmeni", zp.getPrijmeni());
        } else {
            addAttributeNNull(veta, "c_popl", zp.getCisUcastDuchSpor());
            addAttributeNNull(veta, "jmeno", zp.getJmeno());
            addAttributeNNull(veta, "kc_pojzaklad", zp.getPojZaklad());
            addAttributeNNull(veta, "kc_pojzaloha", zp.getPojZaloha());
            addAttributeNNull(veta, "kc_rozdilpopl", zp.getRozdilPopl());
            addAttributeNNull(veta, "kc_zalohapopl", zp.getZalohaPoplPosl());
            addAttributeNNull(veta, "mesic", dsh.getMesic());
            addAttributeNNull(veta, "prijmeni", zp.getPrijmeni());
        }
        // The assessment base marker is written only for 2014 and later, matching the 02.01.01
        // form version chosen above.
        if (dsh.getRok() >= 2014) {
            addAttributeNNull(veta, "ozn_vz", zp.getOznVymZakladu());
        }
    }

    private void vyplnZaznamPreplatky13(Element pdsShl, DuchSporHlaseni dsh) {
        // One VetaA is written per overpayment entry in the data; createDuchSporHlaseniData adds
        // none, so these come only from the caller.
        for (DuchSporHlaseni.ZaznamPreplatku zp : dsh.getZaznamPreplatku()) {
            vyplnZaznamPreplatek13(pdsShl, dsh, zp);
        }
    }

    private void vyplnZaznamPreplatek13(Element pdsShl, DuchSporHlaseni dsh, DuchSporHlaseni.ZaznamPreplatku zp) {
        Element veta = addNewElement(pdsShl, "VetaA", null);
        addAttributeNNull(veta, "c_rad", zp.getCisRad());
        addAttributeNNull(veta, "kc_prepl", zp.getPreplatek());
        addAttributeNNull(veta, "prepl_dic", zp.getPreplDic());
        addAttributeNNull(veta, "prepl_typ", zp.getPreplTyp());
    }

    private void vyplnZaznamZaPlatce13(Element pdsShl, DuchSporHlaseni dsh) {
        Element veta = addNewElement(pdsShl, "VetaS", null);
        addAttributeNNull(veta, "kc_pojcelk", dsh.getZalohaNaPojistne());
        addAttributeNNull(veta, "kc_poslzaloha", dsh.getPoslZaloha());
        addAttributeNNull(veta, "kc_rozdil", dsh.getRozdil());
        addAttributeNNull(veta, "s_mesic", dsh.getMesic());
    }

    private void vyplnZaznamPrilohy13(Element pdsShl, DuchSporHlaseni dsh) {
        // The attachment element is written only when attachment text is present;
        // createDuchSporHlaseniData never sets it, so a caller has to fill it in.
        if (WSValidationUtil.isBlank(dsh.getTextPrilohy())) {
            return;
        }
        Element veta = addNewElement(pdsShl, "VetaR", null);
        addAttributeNNull(veta, "kod_sekce", dsh.getKodSekce());
        addAttributeNNull(veta, "poradi", dsh.getPoradi());
        addAttributeNNull(veta, "t_prilohy", dsh.getTextPrilohy());
    }

    // *****************************************************************************
    //
    // DEBUG
    //
    // *****************************************************************************
    /**
     * Zkusebni zapis XML hlaseni do souboru duchspor.xml.
     */
    public static void main(String[] args) throws Exception {
        // Builds an almost empty January 2013 regular report with no payroll service and writes it
        // to duchspor.xml in the working directory, printing that path first; only file and
        // transformer errors are logged, and any other exception leaves main.
        DuchSporHlaseni dsh = new DuchSporHlaseni();
        dsh.setRok(2013);
        dsh.setMesic(1);
        try {
            DuchSporHlaseniHelper helper = new DuchSporHlaseniHelper(null, TYP_RADNE);
            Document doc = helper.createDuchSporHlaseniXml(dsh);
            File out = new File("duchspor.xml");
            System.out.println(out.getAbsolutePath());
            helper.writeXml(doc, out);
        } catch (FileNotFoundException | TransformerException ex) {
            LOG.error("Could not write the XML.", ex);
        }
    }

}
