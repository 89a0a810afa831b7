package cz.talretro.service.maj.impl;

import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.maj.DanOdpis;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.UcetOdpis;
import cz.talretro.vo.maj.Udalost;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Ucet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Pomocná třída volající hromadné změny v modulu majetku
 */
public class HromAkceHelper {

    /**
     * These values are the typOperace keys that hromadneOperuj dispatches on. Changing one breaks
     * the match with the entries built in createHromadneOperace.
     */
    public static final String HROM_VYRAZENI = "hromVyrazeni";
    public static final String HROM_PRERUSENI_DAN = "hromPreruseniDan";
    public static final String HROM_ZAHAJENI_DAN = "hromZahajeniDan";
    public static final String HROM_PRERUSENI_UCET = "hromPreruseniUcet";
    public static final String HROM_ZAHAJENI_UCET = "hromZahajeniUcet";
    public static final String HROM_ZMENA_ZAUCTOVANI_DAN = "hromZmenaZauctovaniDan";
    public static final String HROM_ZMENA_ZAUCTOVANI_UCET = "hromZmenaZauctovaniUcet";
    public static final String HROM_ZMENA_PREPOCET = "hromZmenaPrepocetOdpisuOdAktObdobi";

    /**
     * Hromadna operace
     */
    public static class HromadnaOperace {

        /** Nazev operace */
        private String nazev;

        /** Identifikace typu operace */
        public final String typOperace;

        /**
         * The caller fills the public fields before hromadneOperuj. majetky and majetekBL are
         * always used. datum is used by every type except the prepocet. ucetMD and ucetDal are
         * read only by the zauctovani changes, and a null one leaves that side unchanged.
         */
        public Calendar datum;

        public Ucet ucetMD;

        public Ucet ucetDal;

        public List<Majetek> majetky;

        public MajetekBLImpl majetekBL;

        public HromadnaOperace(String nazev, String typOperace) {
            this.nazev = nazev;
            this.typOperace = typOperace;
        }

        @Override
        public String toString() {
            // Returns the localized label passed in by createHromadneOperace.
            return nazev;
        }
    }

    /**
     * Vráti zoznam možných hromadných operácií
     *
     * @param bundle lokalizácia
     * @return zoznam možných hromadných operácií
     */
    public List<HromadnaOperace> createHromadneOperace(final WSBundle bundle) {
        final List<HromadnaOperace> res = new ArrayList<HromadnaOperace>();
        res.add(new HromadnaOperace(bundle.getLabelTitle("hromOperace.uplneVyrazeni"), HROM_VYRAZENI));
        res.add(new HromadnaOperace(bundle.getLabelTitle("hromOperace.preruseniUcetOdpisu"), HROM_PRERUSENI_UCET));
        res.add(new HromadnaOperace(bundle.getLabelTitle("hromOperace.zahajeniUcetOdpisu"), HROM_ZAHAJENI_UCET));
        res.add(new HromadnaOperace(bundle.getLabelTitle("hromOperace.preruseniDanOdpisu"), HROM_PRERUSENI_DAN));
        res.add(new HromadnaOperace(bundle.getLabelTitle("hromOperace.zahajeniDanOdpisu"), HROM_ZAHAJENI_DAN));
        res.add(new HromadnaOperace(bundle.getLabelTitle("hromOperace.zmenaZauctovaniDan"), HROM_ZMENA_ZAUCTOVANI_DAN));
        res.add(new HromadnaOperace(bundle.getLabelTitle("hromOperace.zmenaZauctovaniUcet"), HROM_ZMENA_ZAUCTOVANI_UCET));
        res.add(new HromadnaOperace(bundle.getLabelTitle("hromOperace.prepocetDanOdpisuOdAktObdobi"), HROM_ZMENA_PREPOCET));
        return res;
    }

    /**
     * Provede jednu hromadnou operaci nad danymi majetky.
     *
     * @param ho  hromadna operace k provedeni
     * @param task monitor progressu nebo <code>null</code>
     * @return seznam hlasek nebo prazdny seznam
     * @throws WSValidationException
     * @throws WSDaoException
     * @throws WSBusinessException
     */
    public List<String> hromadneOperuj(final HromadnaOperace ho, final WSRunnableTask task)
            throws WSValidationException, WSDaoException, WSBusinessException {

        final List<String> result = new ArrayList<String>();

        // Each majetek is processed and saved on its own, so a failure later in the list does not
        // undo earlier ones.
        for (final Majetek majetek : ho.majetky) {
            String res = null;
            try {
                // An unknown typOperace leaves res null. The majetek is then counted in progress
                // without any message.
                if (HROM_VYRAZENI.equals(ho.typOperace)) {
                    res = hromadnePridejUdalostNaMajetek(majetek, ho.majetekBL, "typUdal.uplVyr", ho.datum);
                }
                else if (HROM_PRERUSENI_DAN.equals(ho.typOperace)) {
                    res = hromadnePridejUdalostNaMajetek(majetek, ho.majetekBL, "typUdal.prerOdpDan", ho.datum);
                }
                else if (HROM_PRERUSENI_UCET.equals(ho.typOperace)) {
                    res = hromadnePridejUdalostNaMajetek(majetek, ho.majetekBL, "typUdal.prerOdpUcet", ho.datum);
                }
                else if (HROM_ZAHAJENI_DAN.equals(ho.typOperace)) {
                    res = hromadnePridejUdalostNaMajetek(majetek, ho.majetekBL, "typUdal.zahOdpDan", ho.datum);
                }
                else if (HROM_ZAHAJENI_UCET.equals(ho.typOperace)) {
                    res = hromadnePridejUdalostNaMajetek(majetek, ho.majetekBL, "typUdal.zahOdpUcet", ho.datum);
                }
                else if (HROM_ZMENA_ZAUCTOVANI_DAN.equals(ho.typOperace)) {
                    res = hromadneZmenZauctovaniOdpisu(majetek, ho.majetekBL, false, ho.datum, ho.ucetMD, ho.ucetDal);
                }
                else if (HROM_ZMENA_ZAUCTOVANI_UCET.equals(ho.typOperace)) {
                    res = hromadneZmenZauctovaniOdpisu(majetek, ho.majetekBL, true, ho.datum, ho.ucetMD, ho.ucetDal);
                }
                else if (HROM_ZMENA_PREPOCET.equals(ho.typOperace)) {
                    // The prepocet runs from the start of the project's current ucetni obdobi.
                    res = hromadnePrepoctiDanOdpisy(majetek, ho.majetekBL, ho.majetekBL.getUctoProject().getAllUcetniObdobi(),
                            ho.majetekBL.getUctoProject().getUcetniObdobi());
                }
            } catch (final WSValidationException ex) {
                // chybu validace pridam do seznamu problemu a pokracuji dale
                result.add(ex.getMessage());
            } catch (final WSDaoException ex) {
                // A WSBusinessException is not caught. It propagates, and the messages collected
                // so far are lost.
                result.add(ex.getMessage());
                // chyba databaze ukonci zpracovani dalsich majetku
                return result;
            }

            if (!WSValidationUtil.isBlank(res)) {
                result.add(res);
            }

            // Progress advances once per majetek, including after a validation error, but not
            // after the DAO error that ends the loop.
            if (task != null) {
                task.setProgress(task.getProgress() + 1);
            }
        }
        return result;
    }

    /**
     * provede vyrazeni vlozenych majetku
     * @param majetky seznam majetku k vyrazeni
     * @param majetekBL businesová třída majetku
     * @param datumVyrazeni datum vyrazeni
     * @return hlaska nebo null
     */
    public String hromadneVyradMajetek(final List<Majetek> majetky, final MajetekBLImpl majetekBL, final Calendar datumVyrazeni) throws WSValidationException, WSDaoException, WSBusinessException {
        return hromadnePridejUdalostNaMajetek(majetky, majetekBL, "typUdal.uplVyr", datumVyrazeni);
    }

    /**
     * zastavi zauctovani ucetnich odpisu od vlozeneho data
     * @param majetky seznam majetku k zastaveni zauctovani ucetnich odpisu
     * @param majetekBL businesová třída majetku
     * @param datumPreruseni datum, od ktereho se zastavuji ucetni odpisy
     * @return hlaska nebo null
     * @throws WSValidationException
     * @throws WSDaoException
     * @throws WSBusinessException
     */
    public String hromadnePrerusUcetniOdpisy(final List<Majetek> majetky, final MajetekBLImpl majetekBL, final Calendar datumPreruseni) throws WSValidationException, WSDaoException, WSBusinessException {
        return hromadnePridejUdalostNaMajetek(majetky, majetekBL, "typUdal.prerOdpUcet", datumPreruseni);
    }

    /**
     * zastavi zauctovani danovych odpisu od vlozeneho data
     * @param majetky seznam majetku k zastaveni zauctovani danovych odpisu
     * @param majetekBL businesová třída majetku
     * @param datumPreruseni datum, od ktereho se zastavuji danove odpisy
     * @return hlaska nebo null
     * @throws WSValidationException
     * @throws WSDaoException
     * @throws WSBusinessException
     */
    public String hromadnePrerusDanoveOdpisy(final List<Majetek> majetky, final MajetekBLImpl majetekBL, final Calendar datumPreruseni) throws WSValidationException, WSDaoException, WSBusinessException {
        return hromadnePridejUdalostNaMajetek(majetky, majetekBL, "typUdal.prerOdpDan", datumPreruseni);
    }

    /**
     * hromadne vlozi ke vsem vlozenym majetkum, udalost daneho typu k vlozenemu datu
     * @param majetky seznam majetku ke zpracovani
     * @param majetekBL businesová třída majetku
     * @param typUdalosti nazev typu pridavane udalosti
     * @param datum datum pridavane udalosti
     * @return hlaska nebo null
     * @throws WSValidationException
     * @throws WSDaoException
     * @throws WSBusinessException
     */
    private String hromadnePridejUdalostNaMajetek(final List<Majetek> majetky, final MajetekBLImpl majetekBL, final String typUdalosti, final Calendar datum) throws WSValidationException, WSDaoException, WSBusinessException {
        // Stops at the first non-blank message. Later majetky are skipped, and the earlier ones
        // are already saved.
        for (final Majetek majetek : majetky) {
            final String res = hromadnePridejUdalostNaMajetek(majetek, majetekBL, typUdalosti, datum);
            if (!WSValidationUtil.isBlank(res)) {
                return res;
            }
        }
        return null;
    }

    /**
     * Změní pro daný majetek zaúčtování daňových nebo účetních odpisů od zadaného data
     *
     * @param majetek majetek
     * @param majetekBL businessová třída majetku
     * @param ucetni jedná se o změnu účetních odpisů, nebo odpisů daňových?
     * @param datum datum
     * @param ucetMD účet MD
     * @param ucetDal účet Dal
     * @return výstupní hláška
     * @throws WSDaoException dao výjimka
     */
    private String hromadneZmenZauctovaniOdpisu(final Majetek majetek, final MajetekBLImpl majetekBL,
                                                final boolean ucetni, final Calendar datum, final Ucet ucetMD, final Ucet ucetDal)
            throws WSDaoException {

        // An entry is changed when its datUcto, or datVyst if datUcto is null, is on or after
        // datum. zmena is set only when an account is actually replaced.
        if (ucetni) {
            for (UcetOdpis odpis : majetek.getUcetniOdpisy()) {
                Calendar datumOdpisu = odpis.getDatUcto();
                if (datumOdpisu == null) {
                    datumOdpisu = odpis.getDatVyst();
                }
                if (!datumOdpisu.before(datum)) {
                    if (ucetMD != null) {
                        odpis.setZklMdUcet(ucetMD);
                        odpis.setZmena(true);
                    }
                    if (ucetDal != null) {
                        odpis.setZklDalUcet(ucetDal);
                        odpis.setZmena(true);
                    }
                }
            }
        }
        else {
            for (DanOdpis odpis : majetek.getDanoveOdpisy()) {
                Calendar datumOdpisu = odpis.getDatUcto();
                if (datumOdpisu == null) {
                    datumOdpisu = odpis.getDatVyst();
                }
                if (!datumOdpisu.before(datum)) {
                    if (ucetMD != null) {
                        odpis.setZklMdUcet(ucetMD);
                        odpis.setZmena(true);
                    }
                    if (ucetDal != null) {
                        odpis.setZklDalUcet(ucetDal);
                        odpis.setZmena(true);
                    }
                }
            }
        }

        // The majetek is saved even if no entry changed. This always returns null.
        majetekBL.update(majetek);
        return null;
    }

    /**
     * vlozi ke danemu majetku, udalost daneho typu k vlozenemu datu
     *
     * @param majetek       majetek ke zpracovani
     * @param majetekBL     businesová třída majetku
     * @param typUdalosti   nazev typu pridavane udalosti
     * @param datum         datum pridavane udalosti
     * @return hlaska nebo null
     * @throws cz.talretro.service.WSBusinessException pri chybe pri vytvareni businessove tridy udalosti
     */
    private String hromadnePridejUdalostNaMajetek(final Majetek majetek, final MajetekBLImpl majetekBL, final String typUdalosti, final Calendar datum) throws WSBusinessException {
        final UdalostBLImpl udalostBL = (UdalostBLImpl) majetekBL.getVoBL(UctoFormConstants.MAJ_UDALOSTI_ID);
        // Duplicates are checked only for complete vyrazeni. Other event types can be added
        // repeatedly.
        if ("typUdal.uplVyr".equals(typUdalosti)) {
            if (udalostBL.hasUdalost(majetek, typUdalosti)) {
                return majetekBL.getMessage("hromOperace.uzJeVyrazeno", "Majetek %p už je vyřazen.", new Object[] {majetek.getKod()});
            }
        }

        final Udalost udalost = udalostBL.newVoInstance();
        udalost.setMajetek(majetek);
        udalostBL.initNewVoDefaults(udalost);
        // Both dates are set after initNewVoDefaults, so the defaults cannot overwrite them.
        udalost.setDatVyst(datum);
        udalost.setDatUcto(datum);
        udalost.setTypUdalostiK(typUdalosti);
        udalostBL.postValidate("typUdalostiK", null, typUdalosti, udalost);
        udalostBL.validate(udalost);

        // The udalost joins the majetek only after validation passes, so a rejected one never
        // reaches the asset.
        majetek.getUdalosti().add(udalost);

        // Depreciation is regenerated from datum with the new udalost before the majetek is saved.
        majetekBL.generujMajetek(majetek, datum, false, false, false, udalost);
        majetekBL.update(majetek);
        return null;
    }

    /**
     * prepocita danove odpisy majetku od pocatku aktualniho ucetniho obdobi
     * @param majetek majetek ke zpracovani
     * @param majetekBL businesová třída majetku
     * @param ucetniObdobiList možná uctovaci obdobi v projektu
     * @param aktUcetniOdobi aktualni ucetni obdobi v projektu
     * @return hlaska nebo null
     * @throws WSBusinessException pri chybe prepoctu
     */
    private String hromadnePrepoctiDanOdpisy(final Majetek majetek, final MajetekBLImpl majetekBL, final List<UcetniObdobi> ucetniObdobiList, final UcetniObdobi aktUcetniOdobi) throws WSBusinessException {
        // Recalculation starts at getPlatiOdData of the current obdobi, and earlier periods are
        // left as they are.
        majetekBL.aktualizujOdpisyMajetku(majetek, aktUcetniOdobi.getPlatiOdData(), ucetniObdobiList, aktUcetniOdobi);
        return null;
    }


}
