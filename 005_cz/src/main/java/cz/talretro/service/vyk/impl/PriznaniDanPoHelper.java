/*
 * Builds the DOM XML filing for legal-entity income tax, with a Pisemnost root holding a DPPDP8 or
 * DPPDP9 element, from a PriznaniPoInfo, the current company settings and the Czech state record.
 * fillInfo is the step that chooses the year, balance sheet, income statement and period, and it
 * rejects unsupported report pairings and uncalculated reports. createPriznaniDphXml then writes
 * the VetaD header, the VetaP taxpayer record and an empty VetaO. After those come one element per
 * statement row, chosen and sorted by radkyProXml. The document is built in the doc field
 * inherited from XMLCreator, and createXml sets it up at the start of each build.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.AppConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.adr.impl.StatBLImpl;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.uses.impl.SestavaBLImpl;
import cz.talretro.util.NumberComparator;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSValueObjectComparator;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.Sestava;
import cz.talretro.vo.uses.TypOrganizace;
import cz.talretro.vo.vyk.PriznaniPoInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PriznaniDanPoHelper extends XMLCreator {

    public static final String ZDAN_OBDOBI_A = "A";
    public static final String ZDAN_OBDOBI_B = "B";
    public static final String ZDAN_OBDOBI_C = "C";
    public static final String ZDAN_OBDOBI_D = "D";

    public static final String DRUH_B = "B";
    public static final String DRUH_O = "O";
    public static final String DRUH_D = "D";
    public static final String DRUH_E = "E";

    /**
     * Accounting-unit category letters that getKatUj writes into kat_uj, one for each recognised
     * unit-type key.
     */
    public static final String TYP_UJ_M = "M";
    public static final String TYP_UJ_L = "L";
    public static final String TYP_UJ_S = "S";
    public static final String TYP_UJ_V = "V";

    public static final String TYP_A = "A";
    public static final String TYP_POPL_1 = "1";

    /**
     * When info carries VYHL_325, zpracujCzD leaves out kat_uj even for years from 2018 on.
     */
    public static final String VYHL_500 = "500";
    public static final String VYHL_325 = "325";
    
    /**
     * Report codes compared in fillInfo. Only four balance-sheet/income-statement pairings of
     * these are accepted there.
     */
    public static final String ROZVAHA_2006 = "ROZVAHA2006";
    public static final String ROZVAHA_2016 = "ROZVAHA2016";
    public static final String ROZVAHA_2018 = "ROZVAHA2018";
    public static final String VYSLEDOVKA_2003 = "VÝSLEDOVKA2003";
    public static final String VYSLEDOVKA_2016 = "VÝSLEDOVKA2016";
    public static final String VYSLEDOVKA_2024 = "VÝSLEDOVKA2024";

    /**
     * AKTIVA and PASIVA make radkyProXml take only asset or only liability rows, and AKTIVA_PASIVA
     * takes every row. PASIVA and ROZSAH_PLNY share the value "P" but are matched against
     * different parameters.
     */
    public static final String AKTIVA = "A";
    public static final String PASIVA = "P";
    public static final String AKTIVA_PASIVA = "AP";
    public static final String ROZSAH_PLNY = "P";
    public static final String ROZSAH_ZJEDNODUSENY = "Z";
    
    /**
     * Supplies the project, localized labels and messages, BL lookups by form id, and the
     * asset/liability row selection used by radkyProXml.
     */
    private SestavaBLImpl bl;

    public PriznaniDanPoHelper(SestavaBLImpl bl) {
        this.bl = bl;
    }

    /**
     * Always targets the Czech state record, looked up by code "CZ", and then delegates the whole
     * build.
     */
    public Document createPriznaniDphXml(PriznaniPoInfo info) throws WSDaoException, XmlBusinessException {
        Stat stat = getStat("CZ");
        return createPriznaniDphXmlInterniCeske(info, stat);
    }


    private Document createPriznaniDphXmlInterniCeske(PriznaniPoInfo info, Stat stat) throws WSDaoException, XmlBusinessException {
        Nastaveni nast = getNastaveni();

        createXml(null, "Pisemnost", null);
        Element pisemnost = doc.getDocumentElement();
        pisemnost.setAttribute("nazevSW", AppConstants.getApplicationTitle());
        pisemnost.setAttribute("verzeSW", WSConfig.getApplicationVersionDetail());

        // The year picks the schema generation: 2021 and later give DPPDP9, earlier years give
        // DPPDP8.
        String dppdpVersion = (info.getRok() >= 2021) ? "DPPDP9" : "DPPDP8";
        Element dppdp = addNewElement(pisemnost, dppdpVersion, null);
        String dppdpVersionNumber;
        
        // Version string traced by year: 2024 gives "03.02.01", 2022 gives "02.01.01" and 2019
        // gives "06.02.01".
        if (info.getRok() >= 2024) {
            dppdpVersionNumber = "03.02.01";
        } else {
            dppdpVersionNumber = (info.getRok() >= 2021) ? "02.01.01" : "06.02.01";
        }
        dppdp.setAttribute("verzePis", dppdpVersionNumber);
        Element vetaD = addNewElement(dppdp, "VetaD", null);
        zpracujCzD(vetaD, nast, stat, info);

        Element vetaP = addNewElement(dppdp, "VetaP", null);
        zpracujCzP(vetaP, nast, stat);

        // VetaO is always written, with no attributes or content.
        addNewElement(dppdp, "VetaO", null);

        // Child elements appear in call order. The balance sheet is therefore tested twice, so
        // that the VetaUB income-statement rows sit between the VetaUA asset rows and the VetaUD
        // liability rows.
        if (info.getRozvaha() != null) {
            vyplnRozvahaVetaUa(dppdp, info);
        }
        if (info.getVysledovka() != null) {
            vyplnVysledovkaVetaUb(dppdp, info);
        }
        if (info.getRozvaha() != null) {
            vyplnRozvahaVetaUd(dppdp, info);
        }

        return doc;
    }

    /**
     * Writes the header attributes: the target tax office code, the filing type, the period and
     * the document name. The schema-dependent parts are switched on info.getRok() in the same way
     * as in the caller.
     */
    private void zpracujCzD(Element veta, Nastaveni nast,
            Stat stat, PriznaniPoInfo info) throws XmlBusinessException {
        Adresar fuKraj = UcetniVystupyHelper.getFuKraj(nast, stat);
        addAttributeNNull(veta, "c_nace", nast.getNace());
        // The tax office for the region can be absent, and then null is passed on for c_ufo_cil.
        addAttributeNNull(veta, "c_ufo_cil", (fuKraj != null) ? fuKraj.getKodPojistovny() : null);
        addAttributeNNull(veta, "typ_zo", info.getZdanObdobi());
        if (info.getRok() >= 2021) {
            addAttributeNNull(veta, "dokument", "DP9");
        } else {
            addAttributeNNull(veta, "dokument", "DP8");
        }
        addAttributeNNull(veta, "k_uladis", info.getUloha());
        addAttributeNNull(veta, "typ_dapdpp", info.getTyp());
        addAttributeNNull(veta, "uv_vyhl", info.getVyhl());
        addAttributeNNull(veta, "typ_popldpp", info.getTypPopl());
        addAttributeNNull(veta, "dapdpp_forma", info.getDruh());
        addAttributeNNull(veta, "zdobd_od", info.getZdanObdOd());
        addAttributeNNull(veta, "zdobd_do", info.getZdanObdDo());
        // Example: rok 2019, vyhl "500" and key "typUcetniJednotkyCz.mala" give kat_uj "L". A
        // missing or unknown key makes getKatUj throw, which aborts the whole XML build.
        if (info.getRok() >= 2018 && !VYHL_325.equals(info.getVyhl())) {
            addAttributeNNull(veta, "kat_uj", getKatUj(info.getTypUcetniJednotkyK()));
        }                
        if (info.getRok() >= 2024) {
            // From 2024 the project's base currency code is added as uv_mena.
            addAttributeNNull(veta, "uv_mena", bl.getUctoProject().getKodZaklMeny());
        }
    }

    /**
     * Maps exactly four unit-type keys to their letters. Any other value throws an
     * XmlBusinessException naming the localized property label. A null key gets the
     * "undefinedProperty" message, and any other value gets "unknownPropertyValue" quoting the
     * value.
     */
    private String getKatUj(String typUcetniJednotkyK) throws XmlBusinessException {
        if ("typUcetniJednotkyCz.mikro".equals(typUcetniJednotkyK)) {
            return TYP_UJ_M;
        } else if ("typUcetniJednotkyCz.mala".equals(typUcetniJednotkyK)) {
            return TYP_UJ_L;
        } else if ("typUcetniJednotkyCz.stredni".equals(typUcetniJednotkyK)) {
            return TYP_UJ_S;
        } else if ("typUcetniJednotkyCz.velka".equals(typUcetniJednotkyK)) {
            return TYP_UJ_V;
        } else {
            String propertyName = bl.getLabelText("typUcetniJednotky");
            if (typUcetniJednotkyK == null) {
                throw new XmlBusinessException(bl.getMessage("undefinedProperty",
                        "Není definována vlastnost \"%p\"", new Object[]{propertyName}));
            } else {
                throw new XmlBusinessException(bl.getMessage("unknownPropertyValue",
                        "Neznámá hodnota \"%p\" vlastnosti \"%p\"", new Object[]{typUcetniJednotkyK, propertyName}));
            }
        }
    }

    /**
     * Writes the taxpayer's identity, address, authorised person and optional representative into
     * VetaP, all taken from the company settings.
     */
    private void zpracujCzP(Element vetaP, Nastaveni nast, Stat stat) {
        Adresar fuPrac = UcetniVystupyHelper.getFuPrac(nast, stat);
        addAttributeNNull(vetaP, "c_pracufo", (fuPrac != null) ? fuPrac.getKodPojistovny() : null);

        String icDph = nast.getDic();
        // A non-blank VAT id on the state record overrides the settings DIC. Either value is
        // reduced by extractVatIdRoot before it is written.
        if (stat != null && !WSValidationUtil.isBlank(stat.getVatId())) {
            icDph = stat.getVatId();
        }
        addAttributeNNull(vetaP, "dic", WSFormatUtil.extractVatIdRoot(icDph));

        // Whitespace is removed from numeric fields such as house numbers and the postcode, while
        // name and address texts are only trimmed.
        addAttributeNNull(vetaP, "c_orient", WSStringUtils.deleteWhitespace(nast.getCisOr()));
        addAttributeNNull(vetaP, "c_pop", WSStringUtils.deleteWhitespace(nast.getCisPop()));
        addAttributeNNull(vetaP, "psc", WSStringUtils.deleteWhitespace(nast.getPsc()));
        addAttributeNNull(vetaP, "c_telef", UcetniVystupyHelper.getTelSubjekt(nast));

        addAttributeNNull(vetaP, "prijmeni", WSStringUtils.trim(nast.getFyzOsPrijmeni()));
        addAttributeNNull(vetaP, "naz_obce", WSStringUtils.trim(nast.getMesto()));
        addAttributeNNull(vetaP, "ulice", WSStringUtils.trim(nast.getUlice()));
        addAttributeNNull(vetaP, "zkrobchjm", WSStringUtils.trim(nast.getNazFirmy()));

        addAttributeNNull(vetaP, "opr_postaveni", WSStringUtils.trim(nast.getOprPostav()));
        addAttributeNNull(vetaP, "opr_jmeno", WSStringUtils.trim(nast.getOprJmeno()));
        addAttributeNNull(vetaP, "opr_prijmeni", WSStringUtils.trim(nast.getOprPrijmeni()));

        // A natural-person representative writes "F" with name, birth date and registration
        // number. A legal-person representative writes "P" with name and IC. Any other type key
        // writes neither block, but zast_kod is still written in every case.
        if ("zastupceTyp.fo".equals(nast.getZastupceTypK())) {
            addAttributeNNull(vetaP, "zast_typ", "F");
            addAttributeNNull(vetaP, "zast_jmeno", WSStringUtils.trim(nast.getZastupceJmeno()));
            addAttributeNNull(vetaP, "zast_prijmeni", WSStringUtils.trim(nast.getZastupcePrijmeni()));
            addAttributeNNull(vetaP, "zast_dat_nar", nast.getZastupceDatNar());
            addAttributeNNull(vetaP, "zast_ev_cislo", WSStringUtils.trim(nast.getZastupceEvCislo()));
        } else if ("zastupceTyp.po".equals(nast.getZastupceTypK())) {
            addAttributeNNull(vetaP, "zast_typ", "P");
            addAttributeNNull(vetaP, "zast_nazev", WSStringUtils.trim(nast.getZastupceNazev()));
            addAttributeNNull(vetaP, "zast_ic", WSStringUtils.trim(nast.getZastupceIc()));
        }
        addAttributeNNull(vetaP, "zast_kod", nast.getZastupceKod());
    }

    /**
     * Writes one VetaUA per asset row in scope, in row order. The correction column (hod2) is
     * written as an absolute value, so a stored -1500.5 is written as 1500.5.
     */
    private void vyplnRozvahaVetaUa(Element dppdp8, PriznaniPoInfo info) {
        Sestava rozvaha = info.getRozvaha();
        List<Radek> radky = radkyProXml(rozvaha, AKTIVA, info.getRozsahRozvaha());
        for (Radek radek : radky) {
            Element ua = addNewElement(dppdp8, "VetaUA");
            ua.setAttribute("c_radku", Integer.toString(radek.getCisRadXml()));
            ua.setAttribute("kc_brutto", formatNumber(radek.getHod1()));
            ua.setAttribute("kc_korekce", formatNumber(Math.abs(radek.getHod2())));
            ua.setAttribute("kc_netto", formatNumber(radek.getHod3()));
            ua.setAttribute("kc_netto_min", formatNumber(radek.getHod6()));
        }
    }

    /**
     * With AKTIVA_PASIVA, every income-statement row that has an XML row number and passes the
     * scope filter becomes a VetaUB: hod4 goes to kc_min and hod1 to kc_sled.
     */
    private void vyplnVysledovkaVetaUb(Element dppdp8, PriznaniPoInfo info) {
        Sestava vysledovka = info.getVysledovka();
        List<Radek> radky = radkyProXml(vysledovka, AKTIVA_PASIVA, info.getRozsahVysledovka());
        for (Radek radek : radky) {
            Element ua = addNewElement(dppdp8, "VetaUB");
            ua.setAttribute("c_radku", Integer.toString(radek.getCisRadXml()));
            ua.setAttribute("kc_min", formatNumber(radek.getHod4()));
            ua.setAttribute("kc_sled", formatNumber(radek.getHod1()));
        }
    }

    /**
     * Liability rows become VetaUD: hod6 goes to kc_min and hod3 to kc_sled, the same two columns
     * the asset rows use for kc_netto_min and kc_netto.
     */
    private void vyplnRozvahaVetaUd(Element dppdp8, PriznaniPoInfo info) {
        Sestava rozvaha = info.getRozvaha();
        List<Radek> radky = radkyProXml(rozvaha, PASIVA, info.getRozsahRozvaha());
        for (Radek radek : radky) {
            Element ua = addNewElement(dppdp8, "VetaUD");
            ua.setAttribute("c_radku", Integer.toString(radek.getCisRadXml()));
            ua.setAttribute("kc_min", formatNumber(radek.getHod6()));
            ua.setAttribute("kc_sled", formatNumber(radek.getHod3()));
        }
    }

    /**
     * Collects the report's rows into a HashSet, so rows equal under Radek.equals are written only
     * once. It keeps rows that have an XML row number and match the scope, then sorts them. The
     * sort is what fixes the output order, because HashSet iteration order is arbitrary.
     */
    private List<Radek> radkyProXml(Sestava sestava, String aktPas, String rozsah) {
        List<Radek> radky = new ArrayList<Radek>();
        Set<Radek> radkySet = new HashSet<Radek>();
        if (AKTIVA.equals(aktPas)) {
            radkySet.addAll(bl.selectAktiva(sestava.getRadkySestavy()));
        } else if (PASIVA.equals(aktPas)) {
            radkySet.addAll(bl.selectPasiva(sestava.getRadkySestavy()));
        } else {
            radkySet.addAll(sestava.getRadkySestavy());
        }
        for (Radek radek : radkySet) {
            // Rows without an XML row number never reach the output, whatever the scope.
            if (radek.getCisRadXml() != null) {
                // plny rozsah bere vsechny radky, zjednoduseny jen radky oznacene jako zjednodusene
                if (ROZSAH_PLNY.equals(rozsah)
                        || ROZSAH_ZJEDNODUSENY.equals(rozsah) && radek.isZjednodusena()) {
                    // && binds tighter than ||, so the test reads full OR (simplified AND row
                    // flagged). Any other scope value, null included, adds no rows and leaves an
                    // empty list.
                    radky.add(radek);
                }
            }
        }
        // Sorting uses the cisRad property, not cisRadXml, so the written c_radku values follow
        // the report's own row order.
        WSValueObjectComparator<Integer> cmp = new WSValueObjectComparator<Integer>("cisRad", new NumberComparator());
        Collections.sort(radky, cmp);
        return radky;
    }

    /**
     * Every amount attribute in VetaUA, VetaUB and VetaUD goes through this one formatter, so a
     * change here changes all of them.
     */
    private String formatNumber(double number) {
        return WSFormatUtil.formatToXml(number, 0, 2);
    }

    /**
     * Resolves the settings BL by form id, reads the company's current settings and refreshes that
     * object before returning it.
     */
    protected Nastaveni getNastaveni() throws WSDaoException {
        NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) bl.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
        Nastaveni nastaveni = nastaveniBL.readAktualniNastaveniFirmy();
        nastaveniBL.refresh(nastaveni);
        return nastaveni;
    }

    /**
     * Looks the state up by code and refreshes it before returning it.
     */
    protected Stat getStat(String kod) throws WSDaoException {
        StatBLImpl statBL = (StatBLImpl) bl.getVoBL(UctoFormConstants.CIS_STATY_ID);
        Stat stat = statBL.findByCode(kod);
        statBL.refresh(stat);
        return stat;
    }

    /**
     * Fills info with the year, both reports and the period dates, all derived from the start of
     * the project's accounting period. It throws a WSValidationException when the report pairing
     * is unsupported or the reports are not calculated.
     */
    public void fillInfo(PriznaniPoInfo info, SestavaBLImpl sestavaBL) throws WSBusinessException {
        Calendar proDatum = sestavaBL.getProject().getUcetniObdobiPlatiOd();
        Nastaveni nast = ((UctoProject) sestavaBL.getProject()).getNastaveni(proDatum);
        TypOrganizace organizace = ((UctoProject) sestavaBL.getProject()).getNastaveni(proDatum).getTypOrganizace();
        // The micro variant is requested only under Slovak legislation with the
        // "typUcJednotky.mikro" key. This is a different key family from the
        // "typUcetniJednotkyCz.*" keys read by getKatUj.
        boolean mikro = ((UctoProject) sestavaBL.getProject()).isSlovenskaLegislativa()
                && "typUcJednotky.mikro".equals(nast.getTypUcJednotkyK());
        int rok = proDatum.get(Calendar.YEAR);
        Sestava rozvaha = sestavaBL.findSestava(organizace,
                "typSestavy.rozvaha", rok, true, mikro);
        Sestava vysledovka = sestavaBL.findSestava(organizace,
                "typSestavy.vysledov", rok, true, mikro);
        
        String rozvahaKod = (rozvaha != null) ? rozvaha.getKod() : null;
        String vysledovkaKod = (vysledovka != null) ? vysledovka.getKod() : null;
        // A missing report gives a null code and so counts as unsupported. This guarantees both
        // reports are non-null before getNazev is called below. Example: ROZVAHA2016 with
        // VÝSLEDOVKA2024 is rejected.
        boolean supported = (ROZVAHA_2006.equals(rozvahaKod) && VYSLEDOVKA_2003.equals(vysledovkaKod))
                || (ROZVAHA_2016.equals(rozvahaKod) && VYSLEDOVKA_2016.equals(vysledovkaKod))
                || (ROZVAHA_2018.equals(rozvahaKod) && VYSLEDOVKA_2016.equals(vysledovkaKod))
                || (ROZVAHA_2018.equals(rozvahaKod) && VYSLEDOVKA_2024.equals(vysledovkaKod));

        if (!supported) {
            String title = sestavaBL.getFormInfoText("priznaniDanPo");
            String errMsg = sestavaBL.getMessage("priznaniDanPoNelzeAktObdobi",
                    "Pro období %p dosud nebyla přidána podpora výstupu %p.",
                    new Object[]{Integer.valueOf(rok), title});
            throw new WSValidationException(null, errMsg);
        }

        if (!SestavaBLImpl.checkSestavyVypoctene(rozvaha, vysledovka)) {
            String errMsg = sestavaBL.getMessage("priznaniDanPoNeniVypocet",
                    "Pro vygenerování Rozvaha a výkaz zisku a ztráty v XML musí být vypočtené sestavy %p a %p.",
                    new Object[]{rozvaha.getNazev(), vysledovka.getNazev()});
            throw new WSValidationException(null, errMsg);
        }
        // info is written only after both checks pass, so a rejected call leaves these fields as
        // they were.
        info.setRok(rok);
        info.setRozvaha(rozvaha);
        info.setVysledovka(vysledovka);
        info.setZdanObdOd(proDatum);
        info.setZdanObdDo(sestavaBL.getProject().getUcetniObdobiPlatiDo());
    }

}
