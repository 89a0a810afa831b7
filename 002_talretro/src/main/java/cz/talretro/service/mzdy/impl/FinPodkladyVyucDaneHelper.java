/*
 * Builds the annual tax settlement material for the tax office, Czech legislation only, in two
 * steps. createFinPodkladyVyucDaneData gathers the company settings, the logged-in user and the
 * monthly records from LegislVystupyHelper into one FinPodkladyVyucDane.
 * createFinPodkladyVyucDaneXml then writes that object into the inherited DOM document as a
 * Pisemnost root with one form element holding VetaD, VetaP and one VetaO per monthly record. The
 * zalohova flag chooses between the two form variants at every stage, so the data must be created
 * with the same flag the XML is meant to carry.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.AppConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.vyk.impl.UcetniVystupyHelper;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.reports.FinPodkladyVyucDane;
import cz.talretro.vo.reports.PodkladyFinInfo;
import cz.talretro.vo.w.Uzivatel;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Helper pro vygenerovani podkladu financnimu uradu pro vyuctovani dane.</p>
 * <p>Vztahuje se vyhradne k CR.</p>
 * 
 */
public class FinPodkladyVyucDaneHelper extends XMLCreator {

    private static final Logger LOG = LoggerFactory.getLogger(FinPodkladyVyucDaneHelper.class);

    /**
     * Supplies the project, the settings BL, localized messages and the current user, and is
     * handed on to LegislVystupyHelper to read the monthly records.
     */
    private UctoBLImpl<?> bl;

    
    /**
     * Konstruktor.
     * 
     * @param bl business layer
     */
    public FinPodkladyVyucDaneHelper(UctoBLImpl<?> bl) {
        this.bl = bl;
    }

    
    /**
     * Vytvori datovy podklad pro vystup.
     * 
     * @param rok rok
     * @param zalohova zda jde o zalohovou
     * @return objekt obsahující data
     * @throws WSDaoException výjimka z DAO vrstvy
     * @throws WSBusinessException chybový stav
     */
    public FinPodkladyVyucDane createFinPodkladyVyucDaneData(int rok, boolean zalohova) throws WSDaoException, WSBusinessException {
        // Rejects any project not under Czech legislation before anything is read.
        if (!bl.getUctoProject().isCeskaLegislativa()) {
            throw new UnsupportedOperationException();
        }
        
        NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) bl.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
        Nastaveni nast = nastaveniBL.readAktualniNastaveniFirmy();
        // Both the tax office region and the territorial office must be set, because their codes
        // are read below with getKodPojistovny; if either is missing a localized
        // XmlBusinessException is thrown instead.
        if (nast.getFuKraj() == null || nast.getFuUzemPrac() == null) {
            String msg = bl.getMessage("uctoVystupNeniFinUrad", "V nastavení není uveden finanční úřad.");
            throw new XmlBusinessException(msg);
        }
        
        // nacist data
        List<PodkladyFinInfo> podkladyRokFinInfo = new LegislVystupyHelper(bl).readDataForPodkladyVucDane(rok, zalohova);
        
        // vytvorit objekt
        FinPodkladyVyucDane data = new FinPodkladyVyucDane(rok, zalohova, podkladyRokFinInfo);
        
        // Uladis - hlavicka prilohy
        data.setKodFinUrad(nast.getFuKraj().getKodPojistovny());
        // Both tax office codes are taken from the getKodPojistovny value of the selected code
        // list items.
        data.setKodUzemPrac(nast.getFuUzemPrac().getKodPojistovny());
        // These three values are set to null here and are the source of d_zjist, k_rozl and d_ins
        // in VetaD.
        data.setDatumZjist(null);
        data.setKodRozl(null);
        data.setDatumIns(null);
        // The period is the whole calendar year, e.g. rok 2023 gives 1 January 2023 to 31 December
        // 2023; Calendar.JANUARY is month 0, so the month constants must be used rather than plain
        // numbers.
        data.setDatumOd(new GregorianCalendar(rok, Calendar.JANUARY, 1));
        data.setDatumDo(new GregorianCalendar(rok, Calendar.DECEMBER, 31));

        // Only the part returned by WSFormatUtil.extractVatIdRoot is stored as the DIC.
        String dic = WSFormatUtil.extractVatIdRoot(nast.getDic());
        data.setDic(dic);
        
        // VetaP
        data.setUlice(nast.getUliceNazev());
        data.setCisOr(nast.getCisOr());
        data.setCisPop(nast.getCisPop());
        data.setNazObce(nast.getMesto());
        // Whitespace is removed from the postal code, e.g. "110 00" becomes "11000".
        data.setPsc(StringUtils.deleteWhitespace(nast.getPsc()));
        
        // A natural person fills title, name and surname with typ_ds "F"; otherwise the company
        // name and the authorized person's data are filled with typ_ds "P". The fields of the
        // other branch are not set.
        boolean isFyzickaOsoba = nast.isFyzOsoba();
        if (isFyzickaOsoba) {
            data.setTitul(nast.getFyzOsTitul());
            data.setJmeno(nast.getFyzOsJmeno());
            data.setPrijmeni(nast.getFyzOsPrijmeni());
            data.setTypDs("F");
        } else {
            data.setZkrObchJm(nast.getNazFirmy());
            data.setTypDs("P");
            data.setOprJmeno(nast.getOprJmeno());
            data.setOprPostaveni(nast.getOprPostav());
            data.setOprPrijmeni(nast.getOprPrijmeni());
        }

        // udaje o sestaviteli;
        // zjednodusene - podle pracovnika uzivajiciho SW
        Uzivatel uziv = bl.getUctoProject().getUzivatel();
        // The compiler of the filing is the user working in the application, not a value from the
        // settings; only the phone number also depends on the settings, through
        // UcetniVystupyHelper.getTelUzivatel.
        data.setSestEmail(uziv.getEmail());
        data.setSestJmeno(uziv.getJmeno());
        data.setSestPrijmeni(uziv.getPrijmeni());
        data.setSestTelefon(UcetniVystupyHelper.getTelUzivatel(uziv, nast));
        data.setSestTitul(uziv.getTitul());

        // udaje o zastupci
        data.setZastDatNar(nast.getZastupceDatNar());
        data.setZastEvCislo(nast.getZastupceEvCislo());
        data.setZastIc(nast.getZastupceIc());
        data.setZastJmeno(nast.getZastupceJmeno());
        data.setZastKod(nast.getZastupceKod());
        data.setZastNazev(nast.getZastupceNazev());
        data.setZastPrijmeni(nast.getZastupcePrijmeni());
        // Maps the representative type key to the form code: "zastupceTyp.fo" gives "F",
        // "zastupceTyp.po" gives "P", and any other value, null included, leaves the type null.
        String typ = null;
        if ("zastupceTyp.fo".equals(nast.getZastupceTypK())) {
            typ = "F";
        } else if ("zastupceTyp.po".equals(nast.getZastupceTypK())) {
            typ = "P";
        }
        data.setZastTyp(typ);
        
        return data;
    }

    
    /**
     * Vytvori XML dokument s informací o podkladyFinInfo.
     * 
     * @param data data reportu
     * @return XML dokument
     */
    public Document createFinPodkladyVyucDaneXml(FinPodkladyVyucDane data) {
        // createXml starts the document in the inherited doc field with root Pisemnost, and the
        // method returns that same field.
        createXml(null, "Pisemnost", null);
        Element pisemnost = doc.getDocumentElement();
        // <Pisemnost> elementu
        pisemnost.setAttribute("nazevSW", AppConstants.getApplicationTitle());
        // The software name and version attributes come from application configuration, not from
        // the report data.
        pisemnost.setAttribute("verzeSW", WSConfig.getApplicationVersionDetail());

        // An advance form uses element DPZVD6 with verzePis 09.02.03; otherwise DPSVD2 with
        // 09.02.02.
        String pisemnostTagName = data.isZalohova() ? "DPZVD6" : "DPSVD2";
        Element dpElem = addNewElement(pisemnost, pisemnostTagName, null);
        
        String verzePis = data.isZalohova() ? "09.02.03" : "09.02.02";
        dpElem.setAttribute("verzePis", verzePis);
        
        // The sentences are appended in the order D, P, O.
        vyplnVetuD(dpElem, data);
        vyplnVetuP(dpElem, data);
        vyplnVetuO(dpElem, data);
        
        return doc;
    }
    
    
    /**
     * Vyplni VetaD.
     * 
     * @param dpElem element, do ktereho se bude vkladat
     * @param data data reportu
     */
    private void vyplnVetuD(Element dpElem, FinPodkladyVyucDane data) {
        Element veta = addNewElement(dpElem, "VetaD", null);
        
        // dokument and k_uladis follow the same flag as the form element: VD6 and DPZ for an
        // advance form, VD2 and DPS otherwise.
        String dokument = data.isZalohova() ? "VD6" : "VD2";
        String k_uladis = data.isZalohova() ? "DPZ" : "DPS";
        
        addAttributeNNull(veta, "c_ufo_cil",  data.getKodFinUrad());
        addAttributeNNull(veta, "d_ins",      data.getDatumIns());
        addAttributeNNull(veta, "d_zjist",    data.getDatumZjist());
        addAttributeNNull(veta, "dokument",   dokument);
        addAttributeNNull(veta, "k_rozl",     data.getKodRozl());
        addAttributeNNull(veta, "k_uladis",   k_uladis);
        addAttributeNNull(veta, "zdobd_od",   data.getDatumOd());
        addAttributeNNull(veta, "zdobd_do",   data.getDatumDo());
        // getTypHlaseni is not set by createFinPodkladyVyucDaneData, so this value is whatever the
        // data object holds by itself.
        addAttributeNNull(veta, "vda_typ",    data.getTypHlaseni());    // K
        
        // For an advance form each monthly record adds an attribute named by its month, e.g. month
        // 3 gives poc_zam3 with that month's employee count.
        if (data.isZalohova()) {
            addAttributeNNull(veta, "vdadpz_typ", "B");     // K - B: Bezna podoba prohlaseni
            
            for (PodkladyFinInfo podkladyMesic : data.getPodkladyRokFinInfo()) {
                addAttributeNNull(veta, "poc_zam" + podkladyMesic.getMesic(), podkladyMesic.getPocetZamestnancu()); 
            }
            
        } else {
            // The non-advance form gets fixed values for its form type and c_drp instead of
            // monthly counts.
            addAttributeNNull(veta, "dapdps_forma", "B");  // K - B: Bezna podoba prohlaseni
            addAttributeNNull(veta, "c_drp", "772");       // K
        }
    }

    
    /**
     * Vyplni VetaO.
     * 
     * @param dpElem element, do ktereho se bude vkladat
     * @param data data reportu
     */
    private void vyplnVetuO(Element dpElem, FinPodkladyVyucDane data) {
        // Writes one VetaO per monthly record in list order; an empty list writes none.
        for (PodkladyFinInfo podkladyMesic : data.getPodkladyRokFinInfo()) {
            Element veta = addNewElement(dpElem, "VetaO", null);
            
            addAttributeNNull(veta, "mesic", podkladyMesic.getMesic());
            
            if (data.isZalohova()) {
                // Amounts are written with Double.toString, so 10000 becomes "10000.0".
                addAttributeNNull(veta, "kc_dpzi01", Double.toString(podkladyMesic.getDan()));
                addAttributeNNull(veta, "kc_dpzi02", Double.toString(podkladyMesic.getDan()));
                // Worked example: dan 10000, bonus 500, vyuctovaniPredchoziho 200 and
                // vyuctovaniBonusu 100 give kc_dpzi11 "9200.0", kc_dpzi05 "600.0" and kc_dpzi04
                // "200.0".
                addAttributeNNull(veta, "kc_dpzi11", Double.toString(podkladyMesic.getDan() - podkladyMesic.getBonus() - podkladyMesic.getVyuctovaniPredchoziho() - podkladyMesic.getVyuctovaniBonusu()));     // odecita se jak bonus, tak i bonus z vyuctovani
                addAttributeNNull(veta, "kc_dpzi05", Double.toString(podkladyMesic.getBonus() + podkladyMesic.getVyuctovaniBonusu()));
                addAttributeNNull(veta, "kc_dpzi04", Double.toString(podkladyMesic.getVyuctovaniPredchoziho()));
                addAttributeNNull(veta, "kc_dpzi08", Double.toString(podkladyMesic.getOpravaDane()));
            } else {
                // In the non-advance form all four amounts carry the same monthly tax.
                addAttributeNNull(veta, "kc_dpsi01", Double.toString(podkladyMesic.getDan()));     // K
                addAttributeNNull(veta, "kc_dpsi02", Double.toString(podkladyMesic.getDan()));     // K
                addAttributeNNull(veta, "kc_dpsi08a", Double.toString(podkladyMesic.getDan()));    // K
                addAttributeNNull(veta, "kc_dpsi10", Double.toString(podkladyMesic.getDan()));     // K
            }
        }
    }
    
    
    /**
     * Vyplni VetaP.
     * 
     * @param dpElem element, do ktereho se bude vkladat
     * @param data data reportu
     */
    private void vyplnVetuP(Element dpElem, FinPodkladyVyucDane data) {
        // c_obce is read from getCisObce, which createFinPodkladyVyucDaneData does not set.
        Element veta = addNewElement(dpElem, "VetaP", null);
        addAttributeNNull(veta, "c_obce", data.getCisObce());
        addAttributeNNull(veta, "c_orient", data.getCisOr());
        addAttributeNNull(veta, "c_pop", data.getCisPop());
        addAttributeNNull(veta, "c_pracufo", data.getKodUzemPrac());  // K
        addAttributeNNull(veta, "dic", data.getDic());  // K
        addAttributeNNull(veta, "jmeno", data.getJmeno());
        addAttributeNNull(veta, "naz_obce", data.getNazObce());  // K
        addAttributeNNull(veta, "opr_jmeno", data.getOprJmeno());
        addAttributeNNull(veta, "opr_postaveni", data.getOprPostaveni());
        addAttributeNNull(veta, "opr_prijmeni", data.getOprPrijmeni());
        addAttributeNNull(veta, "prijmeni", data.getPrijmeni());
        // Whitespace is stripped again here, so a data object built elsewhere also gets a compact
        // postal code.
        addAttributeNNull(veta, "psc", StringUtils.deleteWhitespace(data.getPsc()));  // K
        addAttributeNNull(veta, "sest_email", data.getSestEmail());
        addAttributeNNull(veta, "sest_jmeno", data.getSestJmeno());  // K
        addAttributeNNull(veta, "sest_prijmeni", data.getSestPrijmeni());  // K
        addAttributeNNull(veta, "sest_telef", data.getSestTelefon());
        addAttributeNNull(veta, "sest_titul", data.getSestTitul());
        addAttributeNNull(veta, "titul", data.getTitul());
        addAttributeNNull(veta, "typ_ds", data.getTypDs());  // K
        addAttributeNNull(veta, "ulice", data.getUlice());
        addAttributeNNull(veta, "zast_dat_nar", data.getZastDatNar());
        addAttributeNNull(veta, "zast_ev_cislo", data.getZastEvCislo());
        addAttributeNNull(veta, "zast_ic", data.getZastIc());
        addAttributeNNull(veta, "zast_jmeno", data.getZastJmeno());
        addAttributeNNull(veta, "zast_kod", data.getZastKod());
        addAttributeNNull(veta, "zast_nazev", data.getZastNazev());
        addAttributeNNull(veta, "zast_prijmeni", data.getZastPrijmeni());
        addAttributeNNull(veta, "zast_typ", data.getZastTyp());
        addAttributeNNull(veta, "zkrobchjm", data.getZkrObchJm());
    }
}
