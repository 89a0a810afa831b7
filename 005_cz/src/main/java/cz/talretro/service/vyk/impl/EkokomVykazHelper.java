/*
 * Turns grouped packaging-report rows into an XML filing document. initMapy fills three lookup
 * tables: material to row number, usage plus EKOKOM code to page, and packaging type plus origin
 * to column number. prepareMap uses those tables to sum row weights into page, row and column
 * cells. createXml writes the Info and Header elements from the settings, then one Page per used
 * page with one C cell per summed value. The lookup tables are instance state that prepareMap
 * rebuilds on every call.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.util.XMLCreator;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.vyk.EkokomVykaz;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Tato třída generuje XML podle šablony pro podání hlášení do EKOKOMu.
 */
public class EkokomVykazHelper extends XMLCreator {
    private EkokomVykazBLImpl ekokomBL;

    public EkokomVykazHelper(EkokomVykazBLImpl ekokomBL) {
        this.ekokomBL = ekokomBL;
    }

    /**
     * Row numbers keyed by material code; the numbering jumps from 26 to 29.
     */
    private final Map<String, Integer> radkyMap = new HashMap<String, Integer>();
    /**
     * Keys are the usage code and the EKOKOM code joined with no separator, matching the
     * concatenation in prepareMap.
     */
    private final Map<String, Stranka> strankyMap = new HashMap<String, Stranka>();
    /**
     * Keys are the packaging-type code and the origin code joined with no separator.
     */
    private final Map<String, Integer> sloupceMap = new HashMap<String, Integer>();

    /**
     * Clears and refills all three maps, so each run starts with fresh Stranka objects and weights
     * summed by an earlier run are dropped.
     */
    private void initMapy() {
        radkyMap.clear();
        radkyMap.put("material.mekPlastPet", 1);
        radkyMap.put("material.mekPlastPe", 2);
        radkyMap.put("material.mekPlastPvc", 3);
        radkyMap.put("material.mekPlastPp", 4);
        radkyMap.put("material.mekPlastPs", 5);
        radkyMap.put("material.mekPlastJine", 6);
        radkyMap.put("material.pevDutePlastPet", 7);
        radkyMap.put("material.pevDutePlastPe", 8);
        radkyMap.put("material.pevDutePlastPvc", 9);
        radkyMap.put("material.pevDutePlastPp", 10);
        radkyMap.put("material.pevDutePlastPs", 11);
        radkyMap.put("material.pevDutePlastJine", 12);
        radkyMap.put("material.pevDut5PlastPet", 13);
        radkyMap.put("material.pevDut5PlastPe", 14);
        radkyMap.put("material.pevDut5PlastPvc", 15);
        radkyMap.put("material.pevDut5PlastPp", 16);
        radkyMap.put("material.pevDut5PlastPs", 17);
        radkyMap.put("material.pevDut5PlastJine", 18);
        radkyMap.put("material.vlnitaLepenka", 19);
        radkyMap.put("material.papir", 20);
        radkyMap.put("material.sklo", 21);
        radkyMap.put("material.kovyFe", 22);
        radkyMap.put("material.kovyAl", 23);
        radkyMap.put("material.kovy5Fe", 24);
        radkyMap.put("material.kovy5Al", 25);
        radkyMap.put("material.napojoveKartony", 26);
        radkyMap.put("material.drevo", 29);
        radkyMap.put("material.textil", 30);
        radkyMap.put("material.jine", 31);

        strankyMap.clear();
        // Arguments are page ID, retail flag, description, order and page number; the retail flag
        // is "1" only on pages 11, 14, 21 and 24.
        strankyMap.put("typPouziti.1pouzitiekokom.zpoplatneneObaly", new Stranka("11", "1", "List 1-1", "1", 1));
        strankyMap.put("typPouziti.1pouzitiekokom.predplaceneObaly", new Stranka("12", "0", "List 1-2", "2", 2));
        strankyMap.put("typPouziti.1pouzitiekokom.nezaplaceneObaly", new Stranka("13", "0", "List 1-3", "3", 3));
        strankyMap.put("typPouziti.1pouzitiekokom.exportovaneObaly", new Stranka("14", "1", "List 1-4", "4", 4));
        strankyMap.put("typPouziti.opakovaneekokom.zpoplatneneObaly", new Stranka("21", "1", "List 2-1", "5", 5));
        strankyMap.put("typPouziti.opakovaneekokom.predplaceneObaly", new Stranka("22", "0", "List 2-2", "6", 6));
        strankyMap.put("typPouziti.opakovaneekokom.nezaplaceneObaly", new Stranka("23", "0", "List 2-3", "7", 7));
        strankyMap.put("typPouziti.opakovaneekokom.exportovaneObaly", new Stranka("24", "1", "List 2-4", "8", 8));
        strankyMap.put("typPouziti.opakovaneekokom.vyrazeneObaly", new Stranka("31", "0", "List 3-1", "9", 9));


        sloupceMap.clear();
        sloupceMap.put("typObalu.obchodProdejtypVzniku.vyrobeneVCr", 1);
        sloupceMap.put("typObalu.obchodProdejtypVzniku.importovaneDoCr", 2);
        sloupceMap.put("typObalu.obchodProdejtypVzniku.nakoupeneVCr", 3);
        sloupceMap.put("typObalu.obchodSkupinatypVzniku.vyrobeneVCr", 4);
        sloupceMap.put("typObalu.obchodSkupinatypVzniku.importovaneDoCr", 5);
        sloupceMap.put("typObalu.obchodSkupinatypVzniku.nakoupeneVCr", 6);
        sloupceMap.put("typObalu.obchodPrepravatypVzniku.vyrobeneVCr", 7);
        sloupceMap.put("typObalu.obchodPrepravatypVzniku.importovaneDoCr", 8);
        sloupceMap.put("typObalu.obchodPrepravatypVzniku.nakoupeneVCr", 9);
        sloupceMap.put("typObalu.prumysltypVzniku.vyrobeneVCr", 10);
        sloupceMap.put("typObalu.prumysltypVzniku.importovaneDoCr", 11);
        sloupceMap.put("typObalu.prumysltypVzniku.nakoupeneVCr", 12);
    }

    /**
     * A row is counted only when all three lookups succeed, and any other row is skipped without
     * notice. For example, two papir rows with weights 1.5 and 2.0 in column 10 add up to 3.5 in
     * cell row 20, column 10.
     */
    private Map<Integer, Stranka> prepareMap(List<EkokomVykaz> radkyVykazu) {
        initMapy();
        Map<Integer, Stranka> mapa = new HashMap<Integer, Stranka>();
        for (EkokomVykaz ekokomVykaz : radkyVykazu) {
            Stranka stranka = strankyMap.get(ekokomVykaz.getTypPouzitiK() + ekokomVykaz.getEkokomK());
            Integer cisloSloupce = sloupceMap.get(ekokomVykaz.getTypObaluK() + ekokomVykaz.getTypVznikuK());
            Integer cisloRadky = radkyMap.get(ekokomVykaz.getMaterialK());

            if (stranka != null && cisloSloupce != null && cisloRadky != null) {
                // Each page number maps to one Stranka in strankyMap, so the first row of a page
                // stores that same object and later rows add to it.
                Stranka strankaMap = mapa.get(stranka.cisStranky);
                if (strankaMap == null) {
                    strankaMap = stranka;
                }

                int cisRad = cisloRadky.intValue();
                Map<Integer, Double> radka = strankaMap.mapa.get(cisRad);
                if (radka == null) {
                    radka = new HashMap<Integer, Double>();
                }
                int cisSloupce = cisloSloupce.intValue();
                Double sloupec = radka.get(cisSloupce);
                if (sloupec == null) {
                    sloupec = new Double(0d);
                }
                sloupec += ekokomVykaz.getSumHmotnost();
                radka.put(cisSloupce, sloupec);
                // Putting the row map back matters when it was just created; for an existing map
                // it is a no-op.
                strankaMap.mapa.put(cisRad, radka);

                mapa.put(stranka.cisStranky, strankaMap);
            }

        }
        return mapa;
    }

    /**
     * The inherited createXml call comes first because the root element is read from doc right
     * after it.
     */
    public Document createXml(List<EkokomVykaz> radkyVykazu, int rok, int ctvrtleti, Nastaveni nastaveni,
                              String ekokomId, String cisObj, String osoba, String verzeFormulare) {
        createXml(null, "Vykaz", null);
        Element vykaz = doc.getDocumentElement();

        Element info = addNewElement(vykaz, "Info", null);
        info.setAttribute("Document", "KliVykaz");
        info.setAttribute("SWVer", "SW602");
        info.setAttribute("TempVer", verzeFormulare);
        // The internal version is the form version plus ".00", so "5" becomes "5.00".
        info.setAttribute("TempVerInterni", verzeFormulare + ".00");
        info.setAttribute("FillerID", "2329657");

        Element header = addNewElement(vykaz, "Header", null);
        header.setAttribute("Rok", "" + rok);
        header.setAttribute("Kvartal", "" + ctvrtleti);
        header.setAttribute("Lang", "Cz");
        header.setAttribute("OpravnyVykaz", "0");
        header.setAttribute("Retail", "0");
        addNewElement(header, "Nazev", nastaveni.getNazFirmy());
        // Street, then ", " and postcode, then a space and city; for example "Hlavní 5", "11000"
        // and "Praha" give "Hlavní 5, 11000 Praha". Empty parts are left out with their separator.
        String sidlo = "";
        if (StringUtils.isNotEmpty(nastaveni.getUlice())) {
            sidlo += nastaveni.getUlice();
        }
        if (StringUtils.isNotEmpty(nastaveni.getPsc())) {
            sidlo += ", " + nastaveni.getPsc();
        }
        if (StringUtils.isNotEmpty(nastaveni.getMesto())) {
            sidlo += " " + nastaveni.getMesto();
        }
        addNewElement(header, "Sidlo", sidlo);
        addNewElement(header, "IC", nastaveni.getIc());
        addNewElement(header, "DIC", nastaveni.getDic());
        addNewElement(header, "CisloObjednavky", cisObj);
        addNewElement(header, "EKID", ekokomId);
        addNewElement(header, "Osoba", osoba);
        addNewElement(header, "Telefon", UcetniVystupyHelper.getTelSubjekt(nastaveni));
        addNewElement(header, "Fax", nastaveni.getFax());
        addNewElement(header, "Email", nastaveni.getEmail());
        // The same settings address fills both e-mail elements.
        addNewElement(header, "EmailProPrijemFaktur", nastaveni.getEmail());


        Element pages = addNewElement(vykaz, "Pages", null);
        Map<Integer, Stranka> mapa = prepareMap(radkyVykazu);
        // Pages, rows and columns come out in HashMap iteration order, which is not guaranteed to
        // be sorted; the Order attribute carries each page's sequence.
        for (Integer cislo : mapa.keySet()) {
            Stranka stranka = mapa.get(cislo);
            Element page = addNewElement(pages, "Page", null);
            page.setAttribute("ID",stranka.id);
            page.setAttribute("Retail",stranka.retail);
            page.setAttribute("Desc",stranka.desc);
            page.setAttribute("Order",stranka.order);
            for (Integer cisRadky : stranka.mapa.keySet()) {
                Map<Integer, Double> radka = stranka.mapa.get(cisRadky);
                for (Integer cisSloupce : radka.keySet()) {
                    Double hmotnost = radka.get(cisSloupce);
                    // The cast drops the fraction, so a summed weight of 3.97 is written as "3".
                    Element bunka = addNewElement(page, "C", "" + (int) hmotnost.doubleValue());
                    // The value is "row:column", so row 19 and column 4 give "19:4".
                    bunka.setAttribute("MatID_TypObID", cisRadky + ":" + cisSloupce);
                }
            }
        }

        return doc;
    }


    /**
     * One form page: fixed metadata plus the weights summed by prepareMap.
     */
    private class Stranka {
        public String id;
        public String retail;
        public String desc;
        public String order;
        public int cisStranky;

        /**
         * The outer key is the row number, the inner key the column number, and the value the
         * summed weight.
         */
        public Map<Integer, Map<Integer, Double>> mapa;

        public Stranka(String id, String retail, String desc, String order, int cisStranky) {
            this.id = id;
            this.retail = retail;
            this.desc = desc;
            this.order = order;
            this.cisStranky = cisStranky;
            this.mapa = new HashMap<Integer, Map<Integer, Double>>();
        }
    }


}
