/*
 * Turns already aggregated recapitulative-statement rows into an XML document, choosing a Slovak
 * or a Czech layout from the VAT state of the passed BL. Both builders start the inherited doc
 * with createXml, add nodes through addNewElement and return that doc. Company data comes from the
 * current settings, read through bl. The Slovak layout spreads rows over pages of 27 before 2020
 * and 12 from 2020, padding the last page with empty records. The Czech layout writes flat VetaR
 * rows numbered within blocks of 99.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.AppConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.vyk.impl.epoXml.EpoVykazXmlCreator;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.vyk.SouhrnneHlaseni;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SouhrnneHlaseniHelper extends EpoVykazXmlCreator {

    /**
     * Used to fetch the settings BL; the Czech path also casts it to UctoViewBLImpl, so it must be
     * of that type there.
     */
    private WSValueObjectBL bl;
    public static final List<String> STATY_SUPPORTED = Collections.unmodifiableList(Arrays.asList("CZ", "SK"));
    /**
     * Records per Slovak page before 2020; from 2020 the 2020 constant applies.
     */
    public static final int SK_POCET_ZAZNAMU_NA_STRANCE = 27;
    public static final int SK_POCET_ZAZNAMU_NA_STRANCE_2020 = 12;
    public static final int CZ_POCET_ZAZNAMU_NA_STRANCE = 99;

    public SouhrnneHlaseniHelper(WSValueObjectBL bl) {
        this.bl = bl;
    }

    /**
     * Any state other than SK, including none, goes to the Czech layout.
     */
    public Document createSouhrnneHlaseniXml(List<SouhrnneHlaseni> data, int rok, int ctvrt, Integer mesic, SouhrnneHlaseniBLImpl souhrnneHlaseniBL) throws XMLCreator.XmlBusinessException, WSDaoException {
        Document dokument = null;
        if (souhrnneHlaseniBL.isStatDphSk()) {
            dokument = createSouhrnneHlaseniXmlSk(data, rok, ctvrt, mesic, souhrnneHlaseniBL.getStatDph());
        } else {
            dokument = createSouhrnneHlaseniXmlCz(data, rok, ctvrt, mesic, souhrnneHlaseniBL.getStatDph());
        }
        return dokument;
    }

    protected Document createSouhrnneHlaseniXmlSk(List<SouhrnneHlaseni> data, int rok, int ctvrt, Integer mesic, Stat statDph) throws XMLCreator.XmlBusinessException, WSDaoException {
        Nastaveni nast = getNastaveni();

        createXml(null, "dokument", null);

        Element dokument = doc.getDocumentElement();

        Element hlavicka = addNewElement(dokument, "hlavicka", null);

        Element identifikacneCislo = addNewElement(hlavicka, "identifikacneCislo", null);
        addNewElement(identifikacneCislo, "kodStatu", "SK");

        // Falls back to the settings VAT id when the state has none, then drops the first two
        // characters, e.g. "SK1234567890" becomes "1234567890"; ids of two characters or fewer
        // stay as they are.
        String vatId = statDph.getVatId();
        if (WSValidationUtil.isBlank(vatId)) {
            vatId = nast.getVatId();
        }
        if ((vatId != null) && (vatId.length() > 2)) {
            vatId = vatId.substring(2);
        }
        addNewElement(identifikacneCislo, "dic", vatId);

        addNewElement(hlavicka, "danovyUrad", null);

        Element druhSV = addNewElement(hlavicka, "druhSV", null);
        addNewElement(druhSV, "riadny", "1");// vzdy je: "1"
        addNewElement(druhSV, "opravny", "0");// vzdy je: "0"
        addNewElement(druhSV, "dodatocny", "0");// vzdy je: "0"

        Element obdobie = addNewElement(hlavicka, "obdobie", null);
        addNewElement(obdobie, "mesiac", (mesic != null ? Integer.toString(mesic) : ""));

        String stvrtrok;
        // Quarters 2 to 4 map to Roman numerals; any other value, including 0, becomes "I".
        switch (ctvrt) {
            case 2:
                stvrtrok = "II";
                break;
            case 3:
                stvrtrok = "III";
                break;
            case 4:
                stvrtrok = "IV";
                break;
            default:
                stvrtrok = "I";
        }
        // Month and quarter are exclusive: a month leaves stvrtrok empty, and no month leaves
        // mesiac empty.
        addNewElement(obdobie, "stvrtrok", (mesic != null ? "" : stvrtrok));
        addNewElement(obdobie, "rok", "" + rok);

        Element obchodneMeno = addNewElement(hlavicka, "obchodneMeno", null);
        // The name block always has four riadok lines, and only the first is filled.
        addNewElement(obchodneMeno, "riadok", nast.getNazFirmy());
        addNewElement(obchodneMeno, "riadok", "");
        addNewElement(obchodneMeno, "riadok", "");
        addNewElement(obchodneMeno, "riadok", "");

        Element adresa = addNewElement(hlavicka, "adresa", null);
        addNewElement(adresa, "ulica", nast.getUliceBezCisla());
        addNewElement(adresa, "cislo", nast.getCisloPopisAOrient());
        addNewElement(adresa, "psc", StringUtils.deleteWhitespace(nast.getPsc()));
        addNewElement(adresa, "obec", nast.getMesto());

        Element tel = addNewElement(adresa, "tel", null);
        String telCislo = UcetniVystupyHelper.getTelSubjekt(nast);
        // Before 2020 the phone is split into a prefix and a number; from 2020 the whole string is
        // the element's text.
        if (rok < 2020) {
            addNewElement(tel, "predcislie", WSFormatUtil.getPredTelefon(telCislo, 6));
            addNewElement(tel, "cislo", WSFormatUtil.getTelefon(telCislo, 6));
        } else {
            tel.setTextContent(telCislo);
        }

        if (rok < 2020) {
            Element fax = addNewElement(adresa, "fax", null);
            addNewElement(fax, "predcislie", WSFormatUtil.getPredTelefon(nast.getFax(), 6));
            addNewElement(fax, "cislo", WSFormatUtil.getTelefon(nast.getFax(), 6));
        }
        if (rok >= 2020) {
            addNewElement(adresa, "email", nast.getEmail());
        }

        // The (int) cast truncates toward zero, e.g. 100.7 counts as 100, matching the truncated
        // hodnota written for each record below.
        int celkovaHodnota = 0;
        for (SouhrnneHlaseni radka : data) {
            Integer sumZkl = new Integer((int) radka.getSumZkl());
            celkovaHodnota += sumZkl.intValue();
        }
        addNewElement(hlavicka, "celkovaHodnota", "" + celkovaHodnota);

        int pocetZaznamuNaStrance = rok < 2020 ? SK_POCET_ZAZNAMU_NA_STRANCE : SK_POCET_ZAZNAMU_NA_STRANCE_2020;

        // For example, with 27 per page, 27 rows give (26 / 27) + 1 = 1 page and 28 rows give 2;
        // empty data still gets one page.
        int pocetStranek = data.isEmpty() ? 1 : (data.size() - 1) / pocetZaznamuNaStrance + 1;
        if (rok < 2020) {
            addNewElement(hlavicka, "pocet2Stran", "" + pocetStranek);
        }

        // Missing name parts become empty strings, and trim removes the joining space when one or
        // both are missing.
        String menoPrie = (nast.getOprJmeno() != null ? nast.getOprJmeno() : "") + " " + (nast.getOprPrijmeni() != null ? nast.getOprPrijmeni() : "");
        addNewElement(hlavicka, "konatel", menoPrie.trim());

        Element konatelTel = addNewElement(hlavicka, "konatelTel", null);
        if (rok < 2020) {
            addNewElement(konatelTel, "predcislie", WSFormatUtil.getPredTelefon(telCislo, 6));
            addNewElement(konatelTel, "cislo", WSFormatUtil.getTelefon(telCislo, 6));
        } else {
            konatelTel.setTextContent(telCislo);
            addNewElement(hlavicka, "konatelEmail", nast.getEmail());
        }

        Element datumVyhlasenia = addNewElement(hlavicka, "datumVyhlasenia", null);

        // The date text is split on dashes and read as year, month, day at indexes 0, 1 and 2.
        String datum = WSFormatUtil.formatToShortSqlDate(Calendar.getInstance());
        String[] pole = datum.split("-");

        addNewElement(datumVyhlasenia, "den", pole[2]);
        addNewElement(datumVyhlasenia, "mesiac", pole[1]);
        addNewElement(datumVyhlasenia, "rok", pole[0]);


        Element telo = addNewElement(dokument, "telo", null);

        // All pages are created first so that records can be appended by page index.
        List<Element> stranky = new ArrayList<Element>();
        for (int i = 1; i <= pocetStranek; i++) {
            Element strana = addNewElement(telo, "strana", null);
            if (rok < 2020) {
                Element oznacenie = addNewElement(strana, "oznacenie", null);
                addNewElement(oznacenie, "aktualna", "" + i);
                addNewElement(oznacenie, "celkovo", "" + pocetStranek);
            }

            stranky.add(strana);
        }

        int i = 0;
        int iNaPosledniStrance = 0;
        for (SouhrnneHlaseni radka : data) {
            // The page index is the running row number divided by the page size, e.g. with 12 per
            // page the 13th row (i = 12) lands on the second page.
            int indexStranky = i++ / pocetZaznamuNaStrance;
            Element strana = stranky.get(indexStranky);

            Element zaznam = addNewElement(strana, "zaznam", null);

            addNewElement(zaznam, "kodStatu", radka.getKodDphStatu());
            addNewElement(zaznam, "idCislo", WSFormatUtil.extractVatIdRoot(radka.getDic()));
            Integer sumZkl = new Integer((int) radka.getSumZkl());
            addNewElement(zaznam, "hodnota", sumZkl.toString());
            String kodPlneni = radka.getKodPlneni();
            if ("0".equals(kodPlneni)) {
                kodPlneni = ""; // kód 0 se do výkazu nevyplňuje
            }
            addNewElement(zaznam, "kod", kodPlneni);

            // Counts how many real records reach the last page, which sets how much padding
            // follows.
            if (indexStranky == pocetStranek - 1) {
                iNaPosledniStrance++;
            }

        }

        // poslední stránka se doplní prázdnými záznamy do plného počtu
        Element posledniStrana = stranky.get(stranky.size() - 1);
        // For example, 30 rows at 27 per page leave 3 on the last page, so 24 empty records are
        // added; with no data, the single page gets all 27 or 12.
        for (; iNaPosledniStrance < pocetZaznamuNaStrance; iNaPosledniStrance++) {
            Element zaznam = addNewElement(posledniStrana, "zaznam", null);
            addNewElement(zaznam, "kodStatu", "");
            addNewElement(zaznam, "idCislo", "");
            addNewElement(zaznam, "hodnota", "");
            addNewElement(zaznam, "kod", "");
        }

        // This block is added regardless of the data.
        if (rok >= 2020) {
            // každá stránka obsahuje 12 prázdných záznamů druhé části
            for (int indexStranky = 0; indexStranky < pocetStranek;) {
                Element strana = stranky.get(indexStranky++);
                for (int k = 0; k < 12; k++) {
                    Element zaznamCast2 = addNewElement(strana, "zaznamCast2", null);
                    addNewElement(zaznamCast2, "kodStatu", "");
                    addNewElement(zaznamCast2, "idCislo", "");
                    addNewElement(zaznamCast2, "idCislo2", "");
                    addNewElement(zaznamCast2, "vratenieTovaru", "");
                    addNewElement(zaznamCast2, "oprava", "");
                }
            }
        }

        return doc;
    }

    /**
     * The settings object is refreshed after being read, before any field is used.
     */
    protected Nastaveni getNastaveni() throws WSDaoException {
        final NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) bl.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
        final Nastaveni nast = nastaveniBL.readAktualniNastaveniFirmy();
        nastaveniBL.refresh(nast);
        return nast;
    }

    protected Document createSouhrnneHlaseniXmlCz(List<SouhrnneHlaseni> data, int rok, int ctvrt, Integer mesic, Stat statDph) throws XMLCreator.XmlBusinessException, WSDaoException {
        Nastaveni nast = getNastaveni();

        createXml(null, "Pisemnost", null);

        Element pisemnost = doc.getDocumentElement();
        pisemnost.setAttribute("nazevSW", AppConstants.getApplicationTitle());
        pisemnost.setAttribute("verzeSW", WSConfig.getApplicationVersionDetail());

        Element dphShv = addNewElement(pisemnost, "DPHSHV", null);
        dphShv.setAttribute("verzePis", "01.01");

        Element vetaD = addNewElement(dphShv, "VetaD", null);
        vetaD.setAttribute("d_poddp", WSFormatUtil.formatToShortDate(Calendar.getInstance()));
        vetaD.setAttribute("dokument", "SHV");
        vetaD.setAttribute("k_uladis", "DPH");
        vetaD.setAttribute("rok", Integer.toString(rok));
        // Either the quarter or the month attribute is written, never both.
        if (mesic == null) {
            vetaD.setAttribute("ctvrt", Integer.toString(ctvrt));
        } else {
            vetaD.setAttribute("mesic", String.valueOf(mesic));
        }
        vetaD.setAttribute("shvies_forma", "R");

        Element vetaP = addNewElement(dphShv, "VetaP", null);
        // From 2013 the regional and local office codes come from separate settings; before 2013
        // only the single office code is written.
        if (rok >= 2013) {
            addAttributeNNull(vetaP, "c_ufo", nast.getFuKraj() != null ? nast.getFuKraj().getKodPojistovny() : null);
            addAttributeNNull(vetaP, "c_pracufo", nast.getFuUzemPrac() != null ? nast.getFuUzemPrac().getKodPojistovny() : null);
        } else {
            addAttributeNNull(vetaP, "c_ufo", nast.getFinUrad() != null ? nast.getFinUrad().getKodPojistovny() : null);
        }

        vyplnZakladniUdajeDoVetyP(vetaP, nast, (UctoViewBLImpl) bl);

        int zaznam = 0;
        for (SouhrnneHlaseni radka : data) {
            // Row numbers run 1 to 99 and restart on each page, e.g. the 100th record (zaznam 99)
            // gets c_rad 1 and page 2.
            int c_rad = zaznam % CZ_POCET_ZAZNAMU_NA_STRANCE + 1;
            int strana = zaznam / CZ_POCET_ZAZNAMU_NA_STRANCE + 1;
            zaznam++;

            Element vetaR = addNewElement(dphShv, "VetaR", null);
            vetaR.setAttribute("c_rad", Integer.toString(c_rad));
            addAttributeNNull(vetaR, "c_vat", WSFormatUtil.extractVatIdRoot(radka.getDic()));
            addAttributeNNull(vetaR, "k_pln_eu", radka.getKodPlneni());
            // The country comes from the prefix of the partner's VAT id, not from kodDphStatu as
            // in the Slovak layout.
            addAttributeNNull(vetaR, "k_stat", WSFormatUtil.extractVatIdCountry(radka.getDic()));
            // Unlike the Slovak layout, which truncates, the base is rounded up here before being
            // cast to int.
            addAttributeNNull(vetaR, "pln_hodnota", new Integer((int) WSMath.roundUp(radka.getSumZkl())).toString());
            addAttributeNNull(vetaR, "pln_pocet", new Integer(radka.getPocetPlneni()).toString());
            addAttributeNNull(vetaR, "por_c_stran", Integer.valueOf(strana));
        }

        return doc;
    }
}
