package cz.talretro.service.dok.impl;

import cz.talretro.api.actions.Action;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.adr.impl.StatBLImpl;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.cen.impl.KusovnikBLImpl;
import cz.talretro.service.dok.impl.parovani.HromadnaFakturaceHelper;
import cz.talretro.service.dok.impl.parovani.ParovaniPolozekSklHelper;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.service.dok.impl.parovani.PolozkaOdpoctu;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.util.MathBL;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.service.w.impl.VybKlicBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.cen.Baleni;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.RozpadKusovniku;
import cz.talretro.vo.cen.Sada;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.vo.w.VybKlic;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds nothing besides the source BL, so the methods depend only on their arguments and on that
 * BL; this code saves nothing itself.
 */
public class ParovaniObchoduHelper {

    /**
     * Used only when the primary bank account cannot be looked up, so that failure is logged
     * instead of thrown.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ParovaniObchoduHelper.class);

    /**
     * BL of the source trade documents; every method reads messages, modules and parameters
     * through it and calls getVoBL on it to reach target BLs by form id.
     */
    private DoklObchBLImpl doklObchBL;

    public ParovaniObchoduHelper(DoklObchBLImpl doklObchBL) {
        this.doklObchBL = doklObchBL;
    }

    /**
     * Kontroluje stav dokladu a vyhodi vyjimku, pokud z nej nelze vytvaret doklady.
     *
     * @param dokl
     * @param sklad
     * @throws ParovaniObchoduException
     */
    private void checkDokladHotovo(DoklObch dokl, boolean sklad) throws ParovaniObchoduException {
        // The checks run in a fixed order, so a cancelled document that is also in the Hotovo
        // state gets the Hotovo message, not the cancellation one.
        if ("stavDoklObch.hotovo".equals(dokl.getStavUzivK())) {
            String msg = doklObchBL.getMessage("obchodGenerDokladHotovo", "Doklad je ve stavu Hotovo, nen\u00ed mo\u017en\u00e9 z n\u011bj vytv\u00e1\u0159et doklady.");
            throw new ParovaniObchoduException(msg);
        }
        // With sklad true the Vydano state blocks stock documents, but invoices can still be made
        // from it, which matches isRealizovatelna returning !sklad for that state.
        if (sklad && "stavDoklObch.vydano".equals(dokl.getStavUzivK())) {
            String msg = doklObchBL.getMessage("obchodGenerDokladVydano", "Doklad je ve stavu Vyd\u00e1no/p\u0159ijato, nen\u00ed mo\u017en\u00e9 z n\u011bj vytv\u00e1\u0159et skladov\u00e9 doklady.");
            throw new ParovaniObchoduException(msg);
        }
        // Catches cancelled documents and the remaining finished states; every case rejected here
        // gets the cancellation message text.
        if (!isRealizovatelna(dokl, sklad)) {
            String msg = doklObchBL.getMessage("stornoDokladAkceNelze", "Akce nelze prov\u00e9st na stornovan\u00e9m dokladu.");
            throw new ParovaniObchoduException(msg);
        }
    }

    /**
     * Settings are read with a null argument and are used only for fallback document types;
     * realizujObjFillDoklad instead reads settings for the current calendar.
     */
    protected Nastaveni getNastaveni(DokladBLImpl dokladBL) {
        return dokladBL.getNastaveni(null);
    }

    /**
     * Vytvori novou nabidku z poptavky.
     *
     * @param fromDokl
     * @param selTd
     * @throws ParovaniObchoduException
     * @throws cz.talretro.service.WSBusinessException
     */
    public ObchodniAction createNabidku(DoklObch fromDokl, TypDokl selTd) throws ParovaniObchoduException, WSBusinessException {
        // The type for the offer comes from selTd first, then from the inquiry's getTypDoklNabFak,
        // and then from the module default in settings.
        checkDokladHotovo(fromDokl, false);
        Modul modul = doklObchBL.getModul(fromDokl);
        int newFormId;
        TypDokl newTypDokl = selTd;
        if (newTypDokl == null) {
            newTypDokl = fromDokl.getTypDoklNabFak();
        }
        /* podle modulu vybere formId a typ dokladu */
        if (modul.isPpp()) {
            newFormId = UctoFormConstants.NAV_DOKL_ID;
            if (newTypDokl == null) {
                newTypDokl = getNastaveni(doklObchBL).getTdObchodNav();
            }
        } else if (modul.isPpv()) {
            newFormId = UctoFormConstants.NAP_DOKL_ID;
            if (newTypDokl == null) {
                newTypDokl = getNastaveni(doklObchBL).getTdObchodNap();
            }
        } else {
            throw new IllegalArgumentException("Nepripustna akce pro tento modul (value=" + modul + ").");
        }
        // The cast assumes the form id maps to a trade-document BL; the new document belongs to
        // that BL, not to the source BL.
        DoklObchBLImpl newBL = (DoklObchBLImpl) doklObchBL.getVoBL(newFormId);
        // Throws WSBusinessException if no type could be found or the type has no series.
        DoklObch newDokl = vytvorDoklObch(newBL, newTypDokl);
        Map<Integer, PolDokl> vazby = null;
        if (newDokl != null) {
            if (modul.isPpp()) {
                // The copy returns, for each source item id, the item created from it, and that
                // map becomes the link data for pairing.
                vazby = DokladCopyUtil.copyPppToNav(fromDokl, newDokl, newBL);
            } else if (modul.isPpv()) {
                vazby = DokladCopyUtil.copyPpvToNap(fromDokl, newDokl, newBL);
            }
            // Nothing is saved here; the source moves to Hotovo only when the returned action's
            // go() saves the offer and pairs it.
            ParovaniInfo parovaniInfo = new ParovaniInfo(fromDokl, vazby, "stavDoklObch.hotovo");
            return new ObchodniAction(newBL, newDokl, parovaniInfo);
        }
        return null;
    }

    /**
     * vytvori novou objednavku z poptavky/nabidky
     *
     * @param fromDokl
     * @param selTd
     * @throws ParovaniObchoduException
     * @throws cz.talretro.service.WSBusinessException
     */
    public ObchodniAction createObjednavku(DoklObch fromDokl, TypDokl selTd)
            throws ParovaniObchoduException, WSBusinessException {
        // Unlike offers, the source is checked only against the non-stock rules, so an order in
        // the Vydano state can still be used.
        checkDokladHotovo(fromDokl, false);
        Modul modul = doklObchBL.getModul(fromDokl);
        int newFormId;
        TypDokl newTypDokl = selTd;
        // PPP and NAV sources go to received orders (OBP), PPV and NAP to issued orders (OBV);
        // only NAV and NAP fall back to the source's getTypDoklNabFak before the settings default.
        if (modul.isPpp()) {
            newFormId = UctoFormConstants.OBP_DOKL_ID; /* objednávky přijaté */
        } else if (modul.isPpv()) {
            newFormId = UctoFormConstants.OBV_DOKL_ID; /* objednávky vydané */
        } else if (modul.isNav()) {
            newFormId = UctoFormConstants.OBP_DOKL_ID; /* objednávky přijaté */
            if (newTypDokl == null) {
                newTypDokl = fromDokl.getTypDoklNabFak();
            }
        } else if (modul.isNap()) {
            newFormId = UctoFormConstants.OBV_DOKL_ID; /* objednávky vydané */
            if (newTypDokl == null) {
                newTypDokl = fromDokl.getTypDoklNabFak();
            }
        } else {
            throw new IllegalArgumentException("Nepripustna akce pro tento modul.");
        }
        // 2. automaticke nastaveni typu dokladu.
        if (newTypDokl == null) {
            // Example: a PPP inquiry with no selTd skips getTypDoklNabFak entirely and takes
            // getTdObchodObp from the settings.
            if (modul.isPpp() || modul.isNav()) {
                newTypDokl = getNastaveni(doklObchBL).getTdObchodObp();
            } else if (modul.isPpv() || modul.isNap()) {
                newTypDokl = getNastaveni(doklObchBL).getTdObchodObv();
            }
        }
        DoklObchBLImpl newBL = (DoklObchBLImpl) doklObchBL.getVoBL(newFormId);
        // For received orders the primary bank account is set on the target BL before the document
        // is created; a lookup failure is only logged.
        if ("OBP".equals(newBL.getModulKey())) {
            nastavPrimarniBuc(newBL);
        }
        DoklObch newDokl = vytvorDoklObch(newBL, newTypDokl);
        Map<Integer, PolDokl> vazby = null;
        if (newDokl != null) {
            if (modul.isPpp()) {
                vazby = DokladCopyUtil.copyPppToObp(fromDokl, newDokl, newBL);
            } else if (modul.isPpv()) {
                vazby = DokladCopyUtil.copyPpvToObv(fromDokl, newDokl, newBL);
            } else if (modul.isNav()) {
                vazby = DokladCopyUtil.copyNavToObp(fromDokl, newDokl, newBL);
            } else if (modul.isNap()) {
                vazby = DokladCopyUtil.copyNapToObv(fromDokl, newDokl, newBL);
            }
            // As for offers, the new order is only built in memory and the source becomes Hotovo
            // when the returned action runs.
            ParovaniInfo parovaniInfo = new ParovaniInfo(fromDokl, vazby, "stavDoklObch.hotovo");
            return new ObchodniAction(newBL, newDokl, parovaniInfo);
        }
        return null;
    }

    /**
     * Builds one new order per firm from the grouped demand in dataObj, splits each firm's demand
     * onto the original source items, and returns each new order with its pairing data. Nothing is
     * saved. The result is a HashMap, so the order of the created documents is not kept.
     */
    public Map<DoklObch, ParovaniInfo> zpracujHromadneObpNew(TypDokl newTypDokl, DoklObchBLImpl newBL,
            Map<Adresar, List<DokladCopyUtil.HromadnaObjInfo>> dataObj, boolean copyPol, boolean validate)
            throws WSBusinessException {
        Map<DoklObch, ParovaniInfo> newDokls = new HashMap<>();
        // 2. create objedavky
        Rada rada = null;
        for (Adresar firma : dataObj.keySet()) { // tady by to chtělo ošetřit stav, kdy bude pracováno s nosnou firmou (kvuli fakturaci)!
            // If creation yields null, the orders built so far are returned and the remaining
            // firms are skipped, together with the optional validation at the end.
            DoklObch newDokl = this.vytvorDoklObch(newBL, newTypDokl);
            if (newDokl == null) {
                return newDokls;
            }
            // Once the first order exists, its type is reused for every later firm even when none
            // was passed in.
            if (newTypDokl == null) {
                newTypDokl = newDokl.getTypDokl();
            }
            if (rada == null) {
                rada = newDokl.getRada();
            }
            // Rates are refreshed before the firm is set on the document.
            newBL.refreshSazbyDph(newDokl);
            List<DokladCopyUtil.HromadnaObjInfo> infoPolozky = dataObj.get(firma);
            // nastaveni firmy na novy doklad
            newBL.postValidate("firma", null, firma, newDokl);
            //rozpust oddelene i sdruzene baleni a dohledej puvodni skutecne objednane polozky
            Set<DoklObch> doklady = new LinkedHashSet<>();
            // Reserved quantities from several demand entries are merged with putAll, so a later
            // entry for the same item replaces an earlier one.
            Map<PolObch, Double> rezerMj = new HashMap<>();
            Map<PolObch, Double> objMj = new HashMap<>();
            for (DokladCopyUtil.HromadnaObjInfo infoPolozka : infoPolozky) {
                rozpustObjednanoNaPolozky(infoPolozka, objMj, doklady, copyPol);
                rezerMj.putAll(infoPolozka.getRezerPol());
            }
            //stred, cinnost, zakazka a zodp osoba se prevezmou, jen pokud se na vsech dokladech shoduji; klice jen spolecne
            Stredisko stred = null;
            Cinnost cinnost = null;
            Zakazka zakazka = null;
            Uzivatel zodpOsoba = null;
            Set<VybKlic> klice = new HashSet<>();
            // The first document in the LinkedHashSet, which is the first one reached while
            // splitting the demand, seeds the values; each later document can only clear them.
            // Example: documents with centres S1 and S1 keep S1, while S1 and S2 leave null.
            int i = 0;
            for (DoklObch dokl : doklady) {
                if (i == 0) {
                    stred = dokl.getStredisko();
                    cinnost = dokl.getCinnost();
                    zakazka = dokl.getZakazka();
                    // Only the first document's keys are filtered by whether the target module
                    // allows them; the later retainAll can only shrink that set.
                    Set<VybKlic> allowedKeys = dokl.getVybKlice().stream()
                            .filter(k -> VybKlicBLImpl.isVybKlicAllowedForModul(k, new Modul(newDokl.getModul()))).collect(Collectors.toSet());
                    klice.addAll(allowedKeys);
                    zodpOsoba = dokl.getZodpOsoba();
                } else {
                    if (!WSValidationUtil.equals(stred, dokl.getStredisko())) {
                        stred = null;
                    }
                    if (!WSValidationUtil.equals(cinnost, dokl.getCinnost())) {
                        cinnost = null;
                    }
                    if (!WSValidationUtil.equals(zakazka, dokl.getZakazka())) {
                        zakazka = null;
                    }
                    if (!WSValidationUtil.equals(zodpOsoba, dokl.getZodpOsoba())) {
                        zodpOsoba = null;
                    }
                    klice.retainAll(dokl.getVybKlice());
                }
                i++;
            }
            // The centre is taken only when the new order has none yet, while activity, contract
            // and responsible person are overwritten even with null.
            if (newDokl.getStredisko() == null) {
                newDokl.setStredisko(stred);
            }
            newDokl.setCinnost(cinnost);
            newDokl.setZakazka(zakazka);
            newDokl.setZodpOsoba(zodpOsoba);
            newDokl.getVybKlice().addAll(klice);
            // The mapping goes from each new item to the set of source items it covers, so one new
            // line can close several source lines.
            Map<PolObch, Set<PolObch>> newPolozky = DokladCopyUtil.copyObjInfoToObjednavka(infoPolozky, newDokl, newBL, false);
            // The source items are paired with the objednat.objednano state, and the reserved and
            // ordered quantities go with them.
            newDokls.put(newDokl, new ParovaniInfo(doklady, newPolozky, "objednat.objednano", rezerMj, objMj));
        }
        // Validation runs only after every order is built, so the first invalid order throws and
        // none of the results are returned.
        if (validate) {
            for (DoklObch doklObch : newDokls.keySet()) {
                newBL.validateForService(doklObch);
            }
        }
        return newDokls;
    }

    /**
     * Passes no movement type, so vytvorDoklad throws UnsupportedOperationException for a BL that
     * supports both receipt and issue.
     */
    protected DoklObch vytvorDoklObch(DoklObchBLImpl newDoklBL, TypDokl newTypDokl) throws WSBusinessException {
        return (DoklObch) vytvorDoklad(newDoklBL, newTypDokl, null, null, null, null);
    }

    /**
     * zkusi z dodanych polozek najit sdruzene baleni a pokusi rozpustit na oddelena baleni a samotne polozky
     *
     * @param infoPolozka polozky vstupni (sdruzeny baleni)
     * @param objMj      rozbite polozky na vystupu
     * @param doklady    doklady, kde byly puvodni objednavkove polozky
     */
    private void rozpustObjednanoNaPolozky(DokladCopyUtil.HromadnaObjInfo infoPolozka, Map<PolObch, Double> objMj, Set<DoklObch> doklady, boolean copyPol) {
        // mj is the demand still to be placed, in measurement units. The fast path spends whole
        // packages per packaging type; any rest is spread in units over the same items. objMj
        // receives, per source item, how many units this run adds to its ordered quantity.
        double mj = infoPolozka.getMnozstvi();
        ParamProvider pp = doklObchBL.getUctoProject().getParamProvider();
        // The packaging path is used only when package quantities exist and items are being
        // copied; otherwise the plain unit path below runs.
        if (infoPolozka.getMnozstviBal() != null && copyPol) {
            // RYCHLÉ ROZPOUŠTĚNÍ - bere balení
            for (Baleni baleni : infoPolozka.getMnozstviBal().keySet()) {
                double mjBal = infoPolozka.getMnozstviBal().get(baleni);
                for (PolObch pol : infoPolozka.getZdrojPol()) {
                    doklady.add(pol.getDoklObch());
                    // The document is recorded before the skip, so documents of items with another
                    // packaging, or reached after that packaging's demand is used up, still count
                    // for the shared header values.
                    if (mjBal <= 0 || pol.getBaleniId() != baleni.getId()) {
                        continue;
                    }
                    //zkus rozpustit sdruzene baleni
                    double polObjBal = WSMath.roundFraction(pol.getObjednanoMj() / baleni.getPocetMj());
                    if (pp.getBooleanValue(ParamConstants.Parameter.ZAKAZAT_PRODEJ_NEKOMPLETNICH_BALENI)) {
                        polObjBal = WSMath.roundDown(pol.getObjednanoMj() / baleni.getPocetMj());
                    }
                    //kolik muzu v tomto balení vypotřebovat?
                    double realBal = Math.min(mjBal, (pol.getMnozBaleni() - polObjBal));
                    //odecti vypotrebovane
                    if (realBal > 0) {
                        mjBal -= realBal;
                        mj -= realBal * baleni.getPocetMj();
                        // Stores the added units, not the new total, so the caller can add them to
                        // the item's ordered quantity.
                        objMj.put(pol, WSMath.roundFraction((realBal + polObjBal) * baleni.getPocetMj()) - pol.getObjednanoMj());
                    }
                }
            }
            //a kdyz jeste zbyde, rozpustim pouze MJ, ale musim dohledat polozky
            if (mj > 0) {
                for (PolObch pol : infoPolozka.getZdrojPol()) {
                    //rozpustim MJ
                    double jizObjTed = objMj.containsKey(pol) ? objMj.get(pol) : 0;
                    double mnozVbal = pol.getCenik().getBaleni(pol.getBaleniId()).getPocetMj();
                    double polObjBal = WSMath.roundFraction((pol.getObjednanoMj() + jizObjTed) / mnozVbal);
                    double realBal = Math.min(WSMath.roundFraction(mj / mnozVbal), (pol.getMnozBaleni() - polObjBal));
                    // Example with the parameter on: packaging of 6 units, mj 15, nothing ordered
                    // yet, 10 packages on the item; realBal is min(roundDown(2.5) = 2, 10) = 2, so
                    // 12 units are placed and mj drops to 3.
                    if (pp.getBooleanValue(ParamConstants.Parameter.ZAKAZAT_PRODEJ_NEKOMPLETNICH_BALENI)) {
                        polObjBal = WSMath.roundDown((pol.getObjednanoMj() + jizObjTed) / mnozVbal);
                        realBal = Math.min(WSMath.roundDown(mj / mnozVbal), (pol.getMnozBaleni() - polObjBal));
                    }
                    if (realBal > 0) {
                        mj -= realBal * mnozVbal;
                        // Adds jizObjTed back so the entry holds everything this run placed on the
                        // item across both passes.
                        objMj.put(pol, realBal * mnozVbal + jizObjTed);
                    }
                }
            }
        } else {
            // NORMÁLNÍ ROZPOUŠTĚNÍ - nebere balení
            for (PolObch polozka : infoPolozka.getZdrojPol()) {
                if (copyPol) {
                    if (mj > 0) {
                        // Greedy fill in source order. Example: demand 7 over items with 5 and 4
                        // units still open gives 5 and then 2; items reached after the demand is
                        // used up get no entry.
                        double realPol = Math.min(mj, (polozka.getMnozMj() - polozka.getObjednanoMj()));
                        mj -= realPol;
                        objMj.put(polozka, realPol);
                    }
                } else {
                    // Without copying, every source item is marked with its whole open quantity,
                    // whatever the demand.
                    objMj.put(polozka, (polozka.getMnozMj() - polozka.getObjednanoMj()));
                }
                doklady.add(polozka.getDoklObch());
            }
        }
    }

    /**
     * Defers saving: the document is built in memory first, and go() saves it and pairs it with
     * the source through the target BL in one call.
     */
    public static final class ObchodniAction implements Action {

        private DoklObchBLImpl newBl;
        private DoklObch newDokl;
        private ParovaniInfo parInfo;

        public ObchodniAction(DoklObchBLImpl newBl, DoklObch newDokl, ParovaniInfo parInfo) {
            this.newBl = newBl;
            this.newDokl = newDokl;
            this.parInfo = parInfo;
        }

        @Override
        public void go() throws WSBusinessException {
            newBl.createOrUpdateVoAndParujDoklObch(newDokl, parInfo, null);
        }

        public DoklObchBLImpl getNewBL() {
            return newBl;
        }

        public DoklObch getNewDokl() {
            return newDokl;
        }
    }

    /**
     * vyplni doklad zalohy, do ktereho zkopiruje udaje z objednavky
     * a vyplni zadanou castku v sumach
     *
     * @param newDokl
     * @param fromDokl
     * @param newBL
     * @param castka
     * @throws ParovaniObchoduException
     */
    public ParovaniInfo fillZalohu(DoklFak newDokl, DoklObch fromDokl, DoklFakBLImpl newBL, double castka)
            throws ParovaniObchoduException {
        // The DPH country is captured before the copy because the copy can replace it; a change
        // triggers a refill of the VAT classification below.
        Stat statObp = newDokl.getStatDph();
        try {
            DokladCopyUtil.copyObpToFav(fromDokl, newDokl, newBL, false, null, null);
        } catch (WSBusinessException ex) {
            // Only the localized message is carried into the new exception; the original cause is
            // not attached.
            throw new ParovaniObchoduException(ex.getLocalizedMessage());
        }
        //pri zmene statu DPH je potreba znovu doplnit cleneni DPH
        if (!Stat.equalsIgnoreVersion(statObp, newDokl.getStatDph())) {
            newBL.fillCleneniDph(newDokl, newDokl.getTypUcOp(), newDokl.getTypPohybuK(), true);
        }
        newDokl.setBezPolozek(true); //pro doklad zalohy nemeli by byt polozky

        // For accounting document types the amount is split by the order's VAT-rate proportions;
        // otherwise the whole amount goes into the exempt sum. Example: 1000 in the home currency
        // on a non-accounting type sets sumOsv to 1000.
        if (newDokl.getTypDokl() != null && newDokl.getTypDokl().isUcetni()) {
            DokladCopyUtil.copyCastkyRozdelCastkuPomeremDleSazbyDph(newDokl, fromDokl, castka, newBL);
        } else {
            // vyber dle zvolene meny pro novy doklad
            if (newBL.isCiziMena(newDokl)) {
                newDokl.setSumOsvMen(castka);
            } else {
                newDokl.setSumOsv(castka);
            }
        }
        // For a foreign currency the exchange rate is applied before VAT is computed, so the
        // home-currency sums come from the rate; refreshAllSumy then writes the calculator results
        // onto the document.
        DphCalculatorUtil dphCalc = newBL.createDphCalculator(newDokl);
        if (newBL.isCiziMena(newDokl)) {
            dphCalc.applyKurz();
        }
        dphCalc.calcDph();
        newBL.refreshAllSumy(newDokl, dphCalc);
        // Automatic items and rate correction run only when the BL supports VAT; DAO errors become
        // ParovaniObchoduException with the cause kept.
        if (newBL.isDphSupported()) {
            try {
                newBL.processAutoPolDoklGeneration(newDokl);
                newBL.correctSazbyDphWithPolozky(newDokl);
            } catch (WSDaoException e) {
                throw new ParovaniObchoduException(e);
            }
        }
        // A description copied from the order is kept; the label with the order code is used only
        // when the description is blank.
        if (WSValidationUtil.isBlank(newDokl.getPopis())) {
            String popis = newBL.getLabelText("obchodGenerZalohaPopisZal", new Object[]{fromDokl.getKod()});
            newDokl.setPopis(popis);
        }
        // Passes null for both item links and target state, because a deposit invoice has no items
        // to pair.
        return new ParovaniInfo(fromDokl, null, null);
    }

    /**
     * One chunk of a selected source item: its quantity, batch, expiry, serial numbers and an
     * optional purchase price. polDoklTo is the item created from the chunk. Quantities of all
     * chunks of one source item are summed in several places, and nakupCena, when set, overrides
     * the computed unit price.
     */
    public static class PolDoklExt {

        public PolDokl polDoklFrom;
        public PolDokl polDoklTo;
        public String sarze;
        public Calendar expirace;
        public double mnozMj;
        public Double nakupCena;
        public Set<VyrobniCislo> vyrobniCisla;
    }

    /**
     * Carries everything between realizujObjPrepare and the later fill, deduction and
     * slip-invoicing steps. The prepare step sets target BL, type, movement, item mode, pending
     * slips and deposits; the caller adds the new document and the item selection before the fill.
     */
    public static class RealizaceObjInfo {

        private DoklObch fromDokl;
        private boolean sklad;
        private boolean prodejka;
        private DoklFak oldDokl;
        private String newTypPohybuK;
        private TypDokl newTypDokl;
        private DokladBLImpl newBL;
        private boolean polozkovy = false;
        private LinkedHashMap<PolObch, List<PolSklad>> polObchPolSkladMap = null;
        private Doklad newDokl = null;
        private boolean askForPozadavkyVydej = false;
        private Map<DoklFak, Double[]> navazZalohy = null;
        private String warning;

        private Map<PolDokl, Double> polozky = null;
        private Map<PolDokl, List<PolDoklExt>> polozkyExt;
        private Map<PolDokl, Map<Sada, ParovaniInfo.CenikCisla>> vyrobniCislaSad;

        public RealizaceObjInfo(DoklObch fromDokl, boolean sklad, boolean prodejka, DoklFak oldDokl
                , DokladBLImpl newBL, TypDokl newTypDokl, String newTypPohybuK) {
            this.fromDokl = fromDokl;
            this.sklad = sklad;
            this.prodejka = prodejka;
            this.oldDokl = oldDokl;
            this.newBL = newBL;
            this.newTypDokl = newTypDokl;
            this.newTypPohybuK = newTypPohybuK;
        }

        public DoklObch getFromDokl() {
            return fromDokl;
        }

        public boolean isSklad() {
            return sklad;
        }

        public boolean isProdejka() {
            return prodejka;
        }

        public DoklFak getOldDokl() {
            return oldDokl;
        }

        public String getNewTypPohybuK() {
            return newTypPohybuK;
        }

        public TypDokl getNewTypDokl() {
            return newTypDokl;
        }

        public void setNewTypDokl(TypDokl newTypDokl) {
            this.newTypDokl = newTypDokl;
        }

        public DokladBLImpl getNewBL() {
            return newBL;
        }

        public boolean isPolozkovy() {
            return polozkovy;
        }

        public void setPolozkovy(boolean polozkovy) {
            this.polozkovy = polozkovy;
        }

        public LinkedHashMap<PolObch, List<PolSklad>> getPolObchPolSkladMap() {
            return polObchPolSkladMap;
        }

        public void setPolObchPolSkladMap(LinkedHashMap<PolObch, List<PolSklad>> polObchPolSkladMap) {
            this.polObchPolSkladMap = polObchPolSkladMap;
        }

        /**
         * True only when pending issue slips were found; prepare stores the map only when it is
         * non-empty.
         */
        public boolean existsNevyfakturovaneVydejky() {
            return polObchPolSkladMap != null && !polObchPolSkladMap.isEmpty();
        }

        public Map<DoklFak, Double[]> getNavazZalohy() {
            return navazZalohy;
        }

        public void setNavazZalohy(Map<DoklFak, Double[]> navazZalohy) {
            this.navazZalohy = navazZalohy;
        }

        /**
         * The three maps are set together because the fill step reads all three for the same
         * selection.
         */
        public void setDataVyberPolozek(Map<PolDokl, Double> polozky, Map<PolDokl, List<PolDoklExt>> polozkyExt,
                Map<PolDokl, Map<Sada, ParovaniInfo.CenikCisla>> vyrobniCislaSad) {
            this.polozky = polozky;
            this.polozkyExt = polozkyExt;
            this.vyrobniCislaSad = vyrobniCislaSad;
        }

        public Map<PolDokl, Double> getPolozky() {
            return polozky;
        }

        public Map<PolDokl, List<PolDoklExt>> getPolozkyExt() {
            return polozkyExt;
        }

        public Map<PolDokl, Map<Sada, ParovaniInfo.CenikCisla>> getVyrobniCislaSad() {
            return vyrobniCislaSad;
        }

        public Doklad getNewDokl() {
            return newDokl;
        }

        public void setNewDokl(Doklad newDokl) {
            this.newDokl = newDokl;
        }

        public boolean isAskForPozadavkyVydej() {
            return askForPozadavkyVydej;
        }

        public void setAskForPozadavkyVydej(boolean askForPozadavkyVydej) {
            this.askForPozadavkyVydej = askForPozadavkyVydej;
        }

        public String getWarning() {
            return warning;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }
    }

    /**
     * Checked subtype of the business exception, so callers of the realization steps can catch it
     * like any other business error.
     */
    public static class ParovaniObchoduException extends WSBusinessException {

        public ParovaniObchoduException() {
        }

        public ParovaniObchoduException(String message) {
            super(message);
        }

        public ParovaniObchoduException(Throwable cause) {
            super(cause);
        }

        public ParovaniObchoduException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Zjistí, zda je u objednávky vydané při příjmu na sklad třeba ověřit
     * realizovatelnost (výroba dle kusovníku).
     *
     * @param info
     */
    public boolean isNeedOverRealizovatelnost(RealizaceObjInfo info) {
        // Both rules apply only to issued orders realized to stock. The first covers item-based
        // realization from a firm with the vyrobna relation; the second, prepared stock documents
        // whose movement is already prijemVyrob.
        DoklObch fromDokl = info.getFromDokl();
        Modul modul = doklObchBL.getModul(fromDokl);
        // ověření podle typu vztahu firmy (výrobna)
        if (info.isPolozkovy() && modul.isObv() && info.isSklad()
                && fromDokl.getFirma() != null && "typVztahu.vyrobna".equals(fromDokl.getFirma().getTypVztahuK())) {
            return true;
        }
        // ověření podle typu pohybu připraveného skladového dokladu
        if (info.getNewDokl() != null && modul.isObv() && info.isSklad()) {
            // The cast holds because stock realization targets the stock form.
            DoklSklad doklSklad = (DoklSklad) info.getNewDokl();
            if ("typPohybuSklad.prijemVyrob".equals(doklSklad.getTypPohybuSkladK())) {
                return true;
            }
        }
        return false;
    }

    public Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> overRealizovatelnost(DoklObchBLImpl doklObchBL
            , Map<PolDokl, Double> polozkyExt) throws ParovaniObchoduException {
        return null;
    }

    /**
     * Ověří dostupnost zboží na skladě včetně rozpadu kusovníků.
     *
     * @param polozkyExt vybrané položky z objednávky a dodatečné nastavení
     * týkající se skladových položek / neskladových položek
     * @return chybějící množství dle ceníku a skladu, null pokud nic nechybí
     */
    public Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> overRealizovatelnostExt(DoklObchBLImpl doklObchBL
            , Map<PolDokl, List<PolDoklExt>> polozkyExt) throws ParovaniObchoduException {
        // Collects each selected item's ceník, centre and summed chunk quantity into three lists
        // that share one index, then lets the recursion fill demand and stock per ceník and
        // warehouse. Items without a ceník are skipped, and the source items are grouped by ceník
        // and centre so breakdown components can be traced back to them.
        KusovnikBLImpl kusBL = (KusovnikBLImpl) doklObchBL.getVoBL(UctoFormConstants.CEN_KUSOVNIK_ID);
        PolObchBLImpl polBL = (PolObchBLImpl) doklObchBL.getPolDoklBL();
        try {
            Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> mj = new HashMap<>();
            //nacitam na sklade volne dle cenik + sklad
            List<Integer> ceniky = new ArrayList<>();
            List<Integer> strediska = new ArrayList<>();
            List<Double> mnozstvi = new ArrayList<>();
            // pracuju se strediskama
            Map<Integer, Map<Integer, Set<PolObch>>> polozky = new HashMap<>();
            for (PolDokl polDokl : polozkyExt.keySet()) {
                if (polDokl.getCenik() == null) {
                    continue;
                }
                ceniky.add(polDokl.getCenik().getId());
                Integer idStred = polDokl.getStredisko() != null ? polDokl.getStredisko().getId() : null;
                strediska.add(idStred);
                List<PolDoklExt> mnoz = polozkyExt.get(polDokl);
                double mnozMj = 0;
                // An item whose chunk list is empty contributes a quantity of 0.
                for (PolDoklExt polDoklExt : mnoz) {
                    mnozMj += polDoklExt.mnozMj;
                }
                mnozstvi.add(mnozMj);
                // The cast assumes the selected items come from a trade document.
                findPolozkyForCenStred(polozky, polDokl.getCenik().getId(), idStred).add((PolObch) polDokl);
            }
            //a udelej realizovatelnost
            Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> chybi = new HashMap<>();
            // A false result leads to an empty map being returned, which differs from the null
            // returned when nothing is missing.
            if (!overRealizovatelnostRekurze(kusBL, polBL, mj, ceniky, strediska, mnozstvi, polozky)) {
                return chybi;
            }
            //spocitat, co chybi
            for (Cenik cenik : mj.keySet()) {
                Map<Bsp, DokladCopyUtil.HromadnaObjInfo> mjCen = mj.get(cenik);
                for (Bsp sklad : mjCen.keySet()) {
                    DokladCopyUtil.HromadnaObjInfo mjSkl = mjCen.get(sklad);
                    // Any shortfall orders the whole required quantity, not the difference.
                    // Example: 10 required with 4 in stock sets mjObjednat to 10.
                    if (mjSkl.getMnozstviSkl() < mjSkl.getMnozstvi()) {
                        mjSkl.setMjObjednat(mjSkl.getMnozstvi());
                        // chybi starts empty, so the existing info object is stored as is; the 0.0
                        // leaves its quantity unchanged.
                        addToInfa(chybi, cenik, sklad, 0.0, mjSkl, null);
                    }
                }
            }
            if (chybi.size() > 0) {
                return chybi;
            }
            return null;
        } catch (WSDaoException ex) {
            String msg = doklObchBL.getMessage("obchodGenerHromObjOverRealizovatelnostHledChyba", "Při ověřování realizovatelnosti položek pro objednání došlo k chybě.");
            throw new ParovaniObchoduException(msg, ex);
        }
    }

    /**
     * Two-level get-or-create keyed by ceník id and then centre id; a null centre is a valid key
     * in HashMap. The returned set is the stored one, so callers add to it directly.
     */
    private Set<PolObch> findPolozkyForCenStred(Map<Integer, Map<Integer, Set<PolObch>>> data, Integer idCenik, Integer idStred) {
        Map<Integer, Set<PolObch>> polCen = data.get(idCenik);
        if (polCen == null) {
            polCen = new HashMap<>();
            data.put(idCenik, polCen);
        }
        Set<PolObch> polStred = polCen.get(idStred);
        if (polStred == null) {
            polStred = new HashSet<>();
            polCen.put(idStred, polStred);
        }
        return polStred;
    }

    /**
     * A non-null result means the entry was created by this call; an existing entry yields null.
     * In both cases the finally block adds mj to the entry and merges srcPol into its source
     * items.
     */
    private DokladCopyUtil.HromadnaObjInfo addToInfa(Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> infa, Cenik cenik, Bsp sklad, double mj, DokladCopyUtil.HromadnaObjInfo newInfo, Set<PolObch> srcPol) {
        Map<Bsp, DokladCopyUtil.HromadnaObjInfo> mjCen = infa.get(cenik);
        if (mjCen == null) {
            mjCen = new HashMap<>();
            infa.put(cenik, mjCen);
        }
        DokladCopyUtil.HromadnaObjInfo mjSkl = mjCen.get(sklad);
        try {
            if (mjSkl != null) {
                return null;
            }
            // A supplied newInfo is stored as is, so callers can share one info object between
            // maps.
            mjSkl = newInfo != null ? newInfo : new DokladCopyUtil.HromadnaObjInfo(cenik, sklad);
            mjCen.put(sklad, mjSkl);
            return mjSkl;
        } finally {
            mjSkl.setMnozstvi(mjSkl.getMnozstvi() + mj);
            if (srcPol != null) {
                // Removing before adding keeps the list free of duplicates and moves those items
                // to the end. Example: [A, B] merged with {B, C} becomes A followed by B and C.
                mjSkl.getZdrojPol().removeAll(srcPol);
                mjSkl.getZdrojPol().addAll(srcPol);
            }
        }
    }

    /**
     * Turns one level of breakdown rows into demand. Totals accumulate in mj, and only this
     * level's amounts go into the returned map. Rows are traced back to the source items of their
     * original ceník and centre, and the source items are also registered under the component
     * ceník so the next level finds them.
     */
    private Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> prevedRozpadyNaObjInfa(List<RozpadKusovniku> rozpady, Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> mj, PolObchBLImpl polBL, Map<Integer, Map<Integer, Set<PolObch>>> mapPol) throws WSDaoException, ParovaniObchoduException {
        Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> nove = new HashMap<>();
        Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> aktual = new HashMap<>();
        for (RozpadKusovniku rozpad : rozpady) {
            Cenik cenik = rozpad.getCenik();
            Bsp sklad = rozpad.getSklad();
            // Every component needs a warehouse from warehouse mapping; the first one without it
            // stops the whole check with its ceník code.
            if (sklad == null) {
                String msg = doklObchBL.getMessage("mapSkladChybi", "Pro položku ceníku '%p' není nastaveno mapování skladů.", new Object[]{cenik.getKod()});
                throw new ParovaniObchoduException(msg);
            }
            Set<PolObch> srcPol = findPolozkyForCenStred(mapPol, rozpad.getIdCenikPuv(), rozpad.getIdStredisko());
            DokladCopyUtil.HromadnaObjInfo newInfo = addToInfa(mj, cenik, sklad, rozpad.getMnozstvi(), null, srcPol);
            // Entries first seen at this level are collected so stock, reserved and ordered
            // figures are read in one batch for them only; the info objects are shared with mj, so
            // the read updates the cumulative entries too.
            if (newInfo != null) {
                addToInfa(nove, cenik, sklad, 0.0, newInfo, null);
            }
            addToInfa(aktual, cenik, sklad, rozpad.getMnozstvi(), null, srcPol);
            findPolozkyForCenStred(mapPol, cenik.getId(), rozpad.getIdStredisko()).addAll(srcPol);
        }
        if (nove.size() > 0) {
            polBL.readNaSkladeRezervovanoObjednano(nove, false);
        }
        return aktual;
    }

    /**
     * Breaks the requested quantities down one kusovník level at a time and then recurses with
     * only the part that stock cannot cover. The loop ends when a level yields no breakdown rows
     * or no entries. The three lists are cleared and refilled, so the caller's lists change.
     */
    private boolean overRealizovatelnostRekurze(KusovnikBLImpl kusBL, PolObchBLImpl polBL
            , Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> mj
            , List<Integer> ceniky, List<Integer> strediska, List<Double> mnozstvi
            , Map<Integer, Map<Integer, Set<PolObch>>> mapPol) throws WSDaoException, ParovaniObchoduException {
        //kontrola skladu a dopocteni kusovniku
        List<RozpadKusovniku> rozpady = kusBL.findRozpadyKusovniku(ceniky, strediska, mnozstvi, false, 1, true);
        // existuje jeste zbozi k rozpadu?
        if (rozpady.size() > 0) {
            Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> nove = prevedRozpadyNaObjInfa(rozpady, mj, polBL, mapPol);
            if (nove == null) {
                return false;
            }
            //kopiruji data pro hledani dalsiho zbozi k rozpadu
            ceniky.clear();
            strediska.clear();
            mnozstvi.clear();
            for (Cenik cenik : nove.keySet()) {
                Map<Bsp, DokladCopyUtil.HromadnaObjInfo> mjCen = nove.get(cenik);
                for (Bsp sklad : mjCen.keySet()) {
                    DokladCopyUtil.HromadnaObjInfo mjAkt = mjCen.get(sklad);
                    DokladCopyUtil.HromadnaObjInfo mjSuma = mj.get(cenik).get(sklad);
                    // Passes down only this level's part of the cumulative shortfall. Example:
                    // this level needs 5, the cumulative need is 12 and stock is 9, so min(5, 3) =
                    // 3 goes down; with stock 15 it is 0.
                    double mjChybi = Math.min(mjAkt.getMnozstvi(), Math.max(0, mjSuma.getMnozstvi() - mjSuma.getMnozstviSkl()));
                    ceniky.add(cenik.getId());
                    // strediska
                    Stredisko stred = mjAkt.getZdrojPol().get(0).getStredisko();
                    strediska.add(stred != null ? stred.getId() : null);
                    mnozstvi.add(mjChybi);
                }
            }
            if (ceniky.size() > 0) {
                return overRealizovatelnostRekurze(kusBL, polBL, mj, ceniky, strediska, mnozstvi, mapPol);
            }
        }
        return true;
    }

    /**
     * Picks the first bank BSP flagged bucPrimarni and sets it as the target BL's default; a DAO
     * failure is logged and creation goes on without a default.
     */
    private void nastavPrimarniBuc(DokladBLImpl doklBL) {
        BspBLImpl typBanBL = (BspBLImpl) doklBL.getVoBL(UctoFormConstants.BAN_BSP_ID);
        WSFilters.WSFilter primBuc = WSFilters.eq("bucPrimarni", true);
        try {
            doklBL.setDefaultBspBan(typBanBL.findFirstTO(primBuc));
        } catch (WSDaoException ex) {
            LOG.error("Could not set primary Buc; exception ignored.", ex);
        }
    }

    /**
     * Prida do souhrnne faktury polozku se souctem zakladu pro danou sazbu DPH.
     *
     * @param fromDokl
     * @param toDokl
     * @param doklFakBL
     * @param typSazbyDphK
     * @param bAddNeeded pridat polozku i s nulovou castkou, pokud doklad zatim nema zadne polozky
     * @param souhrFakTxt nazev pridavane polozky
     * @throws WSDaoException
     * @throws WSValidationException
     */
    private void addPolToSouhrnFakt(Doklad fromDokl, DoklFak toDokl, DoklFakBLImpl doklFakBL, String typSazbyDphK,
            boolean bAddNeeded, String souhrFakTxt) throws WSDaoException, WSValidationException {
        // Chooses the base sum, rate and rate percentage for the requested VAT type, in the home
        // or the foreign currency to match the target invoice; the exempt type uses a rate of 0.
        boolean bZaklMena = !doklFakBL.isCiziMena(toDokl);
        double cenaMj;
        double szbDph;
        SazbaDph sazbaDph;

        if ("typSzbDph.dphOsv".equals(typSazbyDphK)) {
            cenaMj = bZaklMena ? fromDokl.getSumOsv() : fromDokl.getSumOsvMen();
            sazbaDph = fromDokl.getSazbaDphOsv();
            szbDph = 0.0;
        } else if ("typSzbDph.dphSniz".equals(typSazbyDphK)) {
            cenaMj = bZaklMena ? fromDokl.getSumZklSniz() : fromDokl.getSumZklSnizMen();
            sazbaDph = fromDokl.getSazbaDphSniz();
            szbDph = fromDokl.getSzbDphSniz();
        } else if ("typSzbDph.dphSniz2".equals(typSazbyDphK)) {
            cenaMj = bZaklMena ? fromDokl.getSumZklSniz2() : fromDokl.getSumZklSniz2Men();
            sazbaDph = fromDokl.getSazbaDphSniz2();
            szbDph = fromDokl.getSzbDphSniz2();
        } else if ("typSzbDph.dphZakl".equals(typSazbyDphK)) {
            cenaMj = bZaklMena ? fromDokl.getSumZklZakl() : fromDokl.getSumZklZaklMen();
            sazbaDph = fromDokl.getSazbaDphZakl();
            szbDph = fromDokl.getSzbDphZakl();
        } else {
            throw new IllegalArgumentException("Unsupported typSazbyDphK (value=\"" + typSazbyDphK + "\")");
        }

        // A zero base is skipped unless bAddNeeded is set and the invoice has no items yet.
        // Example: a zero reduced base with bAddNeeded false adds nothing.
        if (cenaMj == 0 && (!bAddNeeded || !toDokl.getPolozkyDokladu().isEmpty())) {
            return;
        }
        PolFakBLImpl polFakBL = (PolFakBLImpl) doklFakBL.getPolDoklBL();
        PolFak polTo = polFakBL.newPolDoklInstance(toDokl);
        polFakBL.initNewVoDefaults(polTo);
        // The item type is set first because the defaults that follow depend on it.
        polTo.setTypPolozkyK("typPolozky.obecny");
        polFakBL.initAllPolDoklDefaults(polTo, polTo.getTypPolozkyK());

        polTo.setNazev(souhrFakTxt);
        polTo.setCenaMj(cenaMj);
        polTo.setTypCenyDphK("typCeny.bezDph");
        polTo.setSazbaDph(sazbaDph);
        polTo.setTypSzbDphK(typSazbyDphK);
        polTo.setSzbDph(szbDph);

        // Fields implied by the invoice's accounting operation type are filled before quantity 1
        // is set and sums are computed, so the base sum becomes the item total.
        polFakBL.fillPolDoklByTypUcOp(polTo, toDokl.getTypUcOp());
        polTo.setMnozMj(1.0);
        polFakBL.calcAllSumy(polTo);

        // set nakup cena
        double cenaMjNakup = 0;
        for (PolDokl polFrom : fromDokl.getPolozkyDokladu()) {
            cenaMjNakup += MathBL.round(polFrom.getMnozMj() * polFrom.getCenaMjNakup(), "cenaMjNakup", polFakBL);
        }
        polTo.setCenaMjNakup(cenaMjNakup);

        // Validation runs before the item is attached, so a failing item never reaches the
        // invoice.
        polFakBL.validate(polTo);
        toDokl.getPolozkyDokladu().add(polTo);
    }

    /**
     * Re-keys the chunks by the item created from them, which is how items on the new document
     * find their chunk; null input gives an empty map, and a later chunk with the same created
     * item replaces an earlier one.
     */
    private Map<PolDokl, PolDoklExt> prevedMapuExtPolozek(Map<PolDokl, List<PolDoklExt>> polozkyExt) {
        if (polozkyExt == null) {
            return Collections.emptyMap();
        } else {
            Map<PolDokl, PolDoklExt> result = new HashMap<>();
            for (List<PolDoklExt> list : polozkyExt.values()) {
                for (PolDoklExt polDoklExt : list) {
                    result.put(polDoklExt.polDoklTo, polDoklExt);
                }
            }
            return result;
        }
    }

    /**
     * For every source item with set serial numbers, looks up the items created from it by source
     * id and passes them with the numbers to VyrobniCislaHelper.
     */
    private void doplnVyrobniCislaSad(Map<Integer, List<PolDokl>> vazbyPol, Map<PolDokl, Map<Sada, ParovaniInfo.CenikCisla>> vyrobniCislaSad)
    {
        if (vyrobniCislaSad == null || vyrobniCislaSad.isEmpty()) {
            return;
        }

        VyrobniCislaHelper vch = new VyrobniCislaHelper(null);

        for (PolDokl zdrojPol : vyrobniCislaSad.keySet()) {
            List<PolDokl> vyslPols = vazbyPol.get(zdrojPol.getId());
            Map<Sada, ParovaniInfo.CenikCisla> cisla = vyrobniCislaSad.get(zdrojPol);
            vch.doplnVyrobniCislaSady(vyslPols, cisla);
        }
    }

    /**
     * Připraví informace pro realizaci objednávky. Metoda by neměla ukládat žádná
     * data (ani dočasně)
     *
     * @param fromDokl doklad, ze kterého se kopíruje
     * @param sklad realizovat na sklad / ze skladu
     * @param prodejka jednorázová fakturace
     * @param oldDokl vybraný doklad (nadřízený pro položky)
     * @throws ParovaniObchoduException
     */
    public RealizaceObjInfo realizujObjPrepare(DoklObch fromDokl, boolean sklad, boolean prodejka
            , DoklFak oldDokl) throws ParovaniObchoduException {
        // Adding to an existing document is possible only for invoices; stock realization always
        // creates a new document.
        if (sklad && oldDokl != null) {
            throw new IllegalArgumentException("Pridavani do skladoveho dokladu neni podporovano");
        }
        // Nothing is created or saved here. The method picks the target form, type and movement,
        // checks stock cards, and gathers pending issue slips and deposits that can be deducted.
        checkDokladHotovo(fromDokl, sklad);
        Modul modul = doklObchBL.getModul(fromDokl);

        // 1. souhrnna faktura muze byt jen z objednavky ve stavu vydano.
        if (modul.isObp() && !sklad && fromDokl.isFaktSouhrn() && !"stavDoklObch.vydano".equals(fromDokl.getStavUzivK())) {
            String msg = doklObchBL.getMessage("polObchFaktSouhrnMusiBytVydano",
                    "Pro souhrnnou fakturaci musí být objednávka ve stavu \"vydáno\".");
            throw new ParovaniObchoduException(msg);
        }
        int formId = -1;
        String typPohybuK = null;
        TypDokl newTypDokl = null;
        LinkedHashMap<PolObch, List<PolSklad>> polObchPolSkladMap = new LinkedHashMap<>();
        /* 3. pri pridani do existujiciho dokladu prevezmi jeho typ */
        if (oldDokl != null) {
            // With an existing invoice its type, movement and form are taken; when that invoice
            // has no type, the module branch below still runs and sets the form again.
            newTypDokl = oldDokl.getTypDokl();
            typPohybuK = oldDokl.getTypPohybuK();
            formId = DokladBLImpl.getFormIdForVO(oldDokl);
        }
        /* zjisteni cilove formy */
        if (newTypDokl == null) {
            if (modul.isObp()) { /* objednavka prijata */
                if (sklad) { /* 1. varianta - generuju skladove polozky pro vyskladneni */

                    // Received order to stock gives an issue: the source type's counter type for
                    // issues, then the settings default.
                    formId = UctoFormConstants.SKL_AKT_ID;
                    typPohybuK = "typPohybu.vydej";
                    if (newTypDokl == null && fromDokl.getTypDokl() != null) {
                        newTypDokl = fromDokl.getTypDokl().getTypProtiDokladuVydej();
                    }
                    if (newTypDokl == null) {
                        newTypDokl = getNastaveni(doklObchBL).getTdObchodSklVyd();
                    }

                } else { /* 2. varianta - generuji fakturu pro odberatele */

                    // For a prodejka no type is picked here, so the info carries null unless the
                    // caller sets one through setNewTypDokl.
                    formId = UctoFormConstants.FAV_AKT_ID;
                    if (!prodejka) {
                        newTypDokl = fromDokl.getTypDoklNabFak();
                        if (newTypDokl == null && fromDokl.getTypDokl() != null) {
                            newTypDokl = fromDokl.getTypDokl().getTypDoklFak();
                        }
                        if (newTypDokl == null) {
                            newTypDokl = getNastaveni(doklObchBL).getTdObchodFav();
                        }
                    }
                }

            } else { /* objednavka vydana - 2 moznosti */
                // Only received and issued orders can be realized; any other module fails with an
                // unchecked exception.
                if (!modul.isObv()) {
                    throw new IllegalArgumentException("Nepripustna akce pro tento modul.");
                }

                if (sklad) { /*  1. varianta - generuju skladove polozky pro prijem */

                    formId = UctoFormConstants.SKL_AKT_ID;
                    typPohybuK = "typPohybu.prijem";
                    // For receipts the source's getTypDoklNabFak is tried before the counter type
                    // for receipts.
                    newTypDokl = fromDokl.getTypDoklNabFak();
                    if (newTypDokl == null && fromDokl.getTypDokl() != null) {
                        newTypDokl = fromDokl.getTypDokl().getTypProtiDokladuPrijem();
                    }
                    if (newTypDokl == null) {
                        newTypDokl = getNastaveni(doklObchBL).getTdObchodSklPri();
                    }

                } else { /* 2. varianta - generuju fakturu pro dodavatele */

                    formId = UctoFormConstants.FAP_AKT_ID;

                    // Supplier invoices skip the source's getTypDoklNabFak and go straight to the
                    // type's invoice type, then the settings default.
                    if (newTypDokl == null && fromDokl.getTypDokl() != null) {
                        newTypDokl = fromDokl.getTypDokl().getTypDoklFak();
                    }
                    if (newTypDokl == null) {
                        newTypDokl = getNastaveni(doklObchBL).getTdObchodFap();
                    }
                }

            }
        }

        // 4. prodejka se realizuje na jinem formu
        if (UctoFormConstants.FAV_AKT_ID == formId && prodejka) {
            formId = UctoFormConstants.FAV_PRODEJKY_ID;
        }

        DokladBLImpl newBL = (DokladBLImpl) doklObchBL.getVoBL(formId);

        // Checked after the prodejka switch, so only ordinary customer invoices get the primary
        // bank account.
        if (UctoFormConstants.FAV_AKT_ID == formId) {
            nastavPrimarniBuc(newBL);
        }
        /* 5. typ dokladu, ktery nepatri k modulu cilove formy, se nepouzije */
        if (newTypDokl != null && !WSValidationUtil.compareTo(newTypDokl.getModul(), newBL.getModulKey())) {
            newTypDokl = null;
        }

        RealizaceObjInfo info = new RealizaceObjInfo(fromDokl, sklad, prodejka, oldDokl, newBL, newTypDokl, typPohybuK);
        /* 6. polozkova realizace - kontrola skladu a skladovych karet */
        if (!fromDokl.isBezPolozek() && (!fromDokl.isFaktSouhrn() || sklad)) {
            info.setPolozkovy(true);
            for (PolObch polObch : doklObchBL.getRealizovatelnePolozkyDokladu(fromDokl)) {
                Cenik cenik = polObch.getCenik();
                // Every stock item needs a warehouse and a stock card in the current accounting
                // period; the first item that fails stops preparation.
                if (cenik != null && CenikBLImpl.isSkladove(cenik)) {
                    Bsp skladPol = polObch.getSklad();
                    if (skladPol == null) {
                        String msg = doklObchBL.getMessage("polObchDoplnteSklad",
                                "Doplňte sklad u položky s pořadovým číslem %p.",
                                new Object[]{polObch.getCisRad()});
                        throw new ParovaniObchoduException(msg);
                    }
                    SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) doklObchBL.getVoBL(UctoFormConstants.SKL_KAR_ID);
                    UcetniObdobi ucetniObdobi = doklObchBL.getUctoProject().getUcetniObdobi();
                    try {
                        SkladKarta skladKarta = skladKartaBL.findSkladKartu(skladPol, cenik, ucetniObdobi);
                        if (skladKarta == null) {
                            String msg = doklObchBL.getMessage("polObchNeexistujeSkladKarta",
                                    "Pro zboží %p a sklad %p neexistuje v účetním období %p skladová karta.\nDoplňte ji prosím.",
                                    new Object[]{cenik.getKod(), skladPol.getKod(), ucetniObdobi.getKod()});
                            throw new ParovaniObchoduException(msg);
                        }
                    } catch (WSDaoException ex) {
                        String msg = doklObchBL.getMessage("polObchNepodariloSeNacistSkladKarty",
                                "Nepodařilo se načíst skladové karty.");
                        throw new ParovaniObchoduException(msg, ex);
                    }
                }
            }
            /* u faktury z objednavky prijate dohledej nevyfakturovane vydejky */
            if (!sklad && modul.isObp()) {
                ParovaniPolozekSklHelper parovaniPolozekSklHelper = new ParovaniPolozekSklHelper(doklObchBL);
                try {
                    // Errors keep both their message and their cause.
                    polObchPolSkladMap.putAll(parovaniPolozekSklHelper.createNevyfakturovanePolSkladPolObchMap(fromDokl));
                } catch (WSBusinessException e) {
                    throw new ParovaniObchoduException(e.getMessage(), e);
                }
            }
            if (polObchPolSkladMap.size() > 0) {
                info.setPolObchPolSkladMap(polObchPolSkladMap);
            }
            /* zalohy a ZDD vhodne k odpoctu */
            if (UctoFormConstants.FAV_AKT_ID == formId && !prodejka) {
                try {
                    int idDoklObch = doklObchBL.getUctoProject().getParamProvider()
                            .isTrue(ParamConstants.Parameter.POVOLEN_ODPOCET_NEUHRAZENEHO_ZDD_PRI_REALIZACI_OBJ) ? -1
                            : fromDokl.getId();
                    Map<DoklFak, Double[]> zals = ((DoklFakBLImpl) newBL)
                            .findDokladyVhodneProOdpocetZalohyOrZdd(fromDokl.getFirma(), fromDokl.getMena(), true, true,
                                    idDoklObch);
                    info.setNavazZalohy(zals);
                } catch (WSBusinessException ex) {
                    String msg = doklObchBL.getMessage("doklObchNavazaneZalSeNepodariloNacist",
                            "Nepodařilo se načíst navázané zálohové doklady.");
                    throw new ParovaniObchoduException(msg, ex);
                }
            }
        }
        // The caller must create the document and call setNewDokl and setDataVyberPolozek before
        // realizujObjFillDoklad.
        return info;
    }

    /**
     * Builds deduction items for each linked deposit and appends them to the invoice's items. It
     * returns, per deposit, the items created for it. It expects getNavazZalohy to be non-null,
     * which odpoctiZalohy checks first.
     */
    private Map<DoklFak, PolozkaOdpoctu[]> getPolozkaOdpoctu(DoklFak newDf, DokladBLImpl newBL, RealizaceObjInfo info)
            throws ParovaniObchoduException {
        ParovaniZalohHelper helper = new ParovaniZalohHelper((DoklFakBLImpl) newBL);

        HashMap<DoklFak, PolozkaOdpoctu[]> polOdpoctu = new HashMap<>();

        try {
            // Deposits are ordered by VAT date and then by id, so older deposits are deducted
            // first and ties are broken the same way each time.
            List<DoklFak> serazeneZalohy = info.getNavazZalohy().keySet().stream()
                    .sorted(Comparator.comparing((DoklFak zaloha) -> zaloha.getDatumDokladuProDph())
                            .thenComparing((DoklFak zaloha) -> zaloha.getId())
                    ).collect(Collectors.toList());

            for (DoklFak zaloha : serazeneZalohy) {
                Double[] zbyvaOdpoc = info.getNavazZalohy().get(zaloha);

                String tdK = zaloha.getTypDokl().getTypDoklK();
                if ("typDokladu.zalohFaktura".equals(tdK) || "typDokladu.proforma".equals(tdK)) {
                    PolozkaOdpoctu[] polozkyOdpoctu;
                    // Accounting deposits get items built the same way as tax documents for
                    // received payments; others get one item for the summed remaining amount.
                    if (zaloha.getTypDokl().isUcetni()) {
                        List<PolozkaOdpoctu> polList = helper.createPolFakFromZdd(newDf, zaloha, zbyvaOdpoc); // stejna metoda se vola i pro zalohy s naúčtovanou zálohou
                        polozkyOdpoctu = polList.toArray(new PolozkaOdpoctu[polList.size()]);
                    } else {
                        PolozkaOdpoctu pf = helper.createPolFakFromZaloha(newDf, zaloha, helper.sumCastkaOdpocet(zbyvaOdpoc));
                        polozkyOdpoctu = new PolozkaOdpoctu[]{pf};
                    }
                    for (PolozkaOdpoctu pf : polozkyOdpoctu) {
                        newDf.getPolozkyFaktury().add(pf.getPolOdpocet());
                    }
                    polOdpoctu.put(zaloha, polozkyOdpoctu);
                } else if ("typDokladu.zdd".equals(tdK)) {
                    List<PolozkaOdpoctu> pfs = helper.createPolFakFromZdd(newDf, zaloha, zbyvaOdpoc);
                    for (PolozkaOdpoctu po : pfs) {
                        newDf.getPolozkyFaktury().add(po.getPolOdpocet());
                    }
                    polOdpoctu.put(zaloha, pfs.toArray(new PolozkaOdpoctu[pfs.size()]));
                } else {
                    // Any other document type among the deposits stops the deduction with a
                    // runtime exception.
                    throw new WSBusinessRTException("Nepodporovaný typ dokladu pro odpočet: '" + tdK + "'");
                }
            }
            return polOdpoctu;
        } catch (WSBusinessException ex) {
            throw new ParovaniObchoduException(ex.getMessage(), ex);
        }
    }

    /**
     * Plnění obchodního/skladového dokladu, který má vzniknout.
     *
     * @param info připravené informace pro vygenerování/doplnění dokladu
     * @return informace pro spárování s objednávkou, null pokud nový doklad neexistuje
     * @throws ParovaniObchoduException
     */
    public ParovaniInfo realizujObjFillDoklad(RealizaceObjInfo info) throws ParovaniObchoduException {
        // Fills the prepared document from the order, fills stock cards and unit prices, checks
        // stock for received orders, and works out the state the order should take. Nothing is
        // saved; the returned ParovaniInfo carries the links, the quantities per source item and
        // any serial numbers of sets still to apply.
        DoklObch fromDokl = info.getFromDokl();
        Modul modul = doklObchBL.getModul(fromDokl);
        Doklad newDokl = info.getNewDokl();
        DokladBLImpl newBL = info.getNewBL();
        // Automatic mailing is marked only on new invoices whose type asks for it; the instanceof
        // test also covers a missing document.
        if (info.getOldDokl() == null && newDokl instanceof DoklFak && newDokl.getTypDokl().isAutoMail()) {
            ((DoklFak) newDokl).setStavMailK("stavMail.odeslat");
        }

        // Missing selections are treated as empty maps, so the code below does not check them for
        // null.
        Map<PolDokl, Double> polozky = (Map<PolDokl, Double>) WSUtils.defaultIfNull(info.getPolozky(), Collections.emptyMap());
        Map<PolDokl, List<PolDoklExt>> polozkyExt = (Map<PolDokl, List<PolDoklExt>>) WSUtils.defaultIfNull(info.getPolozkyExt(), Collections.emptyMap());
        Map<PolDokl, Map<Sada, ParovaniInfo.CenikCisla>> vyrobniCislaSad = info.getVyrobniCislaSad();

        // The default target state is Vydano for stock and Hotovo for invoices; item-based
        // realization can lower it to a partial state.
        String stavPuvDokl = info.isSklad() ? "stavDoklObch.vydano" : "stavDoklObch.hotovo";

        if (info.isPolozkovy()) {
            stavPuvDokl = this.getStavPuvDoklForPolozkovyDokl(info, fromDokl, polozky, polozkyExt, stavPuvDokl);
        }

        // A stock realization on an order already in castHotovo keeps that state.
        if (info.isSklad() && "stavDoklObch.castHotovo".equals(fromDokl.getStavUzivK())) {
            stavPuvDokl = fromDokl.getStavUzivK();
        }

        Map<Integer, List<PolDokl>> vazbyPol = null;
        List<PolDokl> vazbyPolMapovaniSkladu = new ArrayList<>();
        // pokud neni novy doklad zalozen, vraci se null
        if (newDokl == null) {
            return null;
        }
        try {
            /* tady vznikaji vazby polozka -> polozky, ktere z ni vznikly */
            if (modul.isObp()) {        //objednavka prijata

                // vazbyPol maps each source item id to the items created from it;
                // vazbyPolMapovaniSkladu collects items placed by warehouse mapping.
                vazbyPol = this.fillDokladForObjPrijatou(info, fromDokl, newDokl, newBL, polozky, polozkyExt, vazbyPol, vazbyPolMapovaniSkladu);
            } else if (modul.isObv()) { //objednavka vydana

                vazbyPol = this.fillDokladForObjVydanou(info, fromDokl, newDokl, newBL, polozky, polozkyExt);
            }
        } catch (WSBusinessException ex) {
            // Only the localized message is carried over; the cause is not attached.
            throw new ParovaniObchoduException(ex.getLocalizedMessage());
        }

        // Runs after copying because it needs the finished items and the list of items placed by
        // warehouse mapping.
        this.fillSkladKartyAndCenaMj(info, newDokl, newBL, polozkyExt, vazbyPolMapovaniSkladu);

        /* skladovy doklad ze souhrnne fakturovane objednavky je nefakturovatelny */
        if (info.isSklad()) {

            if (fromDokl.isFaktSouhrn() && newDokl instanceof DoklSklad) {
                ((DoklSklad) newDokl).setStavSkladK("stavSklad.nefakturovatelne");
            }

            //doplnit vyrobni cisla sad
            this.doplnVyrobniCislaSad(vazbyPol, vyrobniCislaSad);
            vyrobniCislaSad = null;
        }

        /* 7. ukladam objednane mnozstvi */
        Map<Integer, Double> objMnoz = new LinkedHashMap<>();
        {
            // zachovava poradi polozek
            if (polozkyExt != null) {
                // Keys are source item ids in the selection map's iteration order; the stock check
                // below relies on this order matching its reservations.
                for (PolDokl polDokl : polozkyExt.keySet()) {
                    double mnozMj = 0;
                    for (PolDoklExt polDoklExt : polozkyExt.get(polDokl)) {
                        mnozMj += polDoklExt.mnozMj;
                    }
                    objMnoz.put(polDokl.getId(), mnozMj);
                }
            }
        }

        /* 8. kontrola skladu */
        Nastaveni nast = doklObchBL.getNastaveni(WSCalendarUtil.getActualCalendar());
        boolean sklGenerovatPozadavky = nast.isSklGenerovatPozadavky();
        // Stock is checked for received orders when going to stock or when the invoice type also
        // generates stock documents. A shortage fails unless settings allow stock requests; then
        // it only sets askForPozadavkyVydej and the fill goes on.
        if (modul.isObp() && (info.isSklad() || info.getNewTypDokl().isGenerovatSkl())) {

            try {
                //objMnoz musi byt ve stejnem poradi, jako mam rezervace
                ArrayList<Integer> idRealizovanychPolObch = new ArrayList<>(objMnoz.keySet());

                if (!newBL.checkStavSkladu(newDokl, idRealizovanychPolObch, false, true)) {
                    if (!sklGenerovatPozadavky) {
                        String msg = WSConfig.getMessageTitle("polSkladNaSkladeNeniDostatekZbozi", "Na skladě není dostatek zboží.");
                        throw new ParovaniObchoduException(msg);
                    }
                    info.setAskForPozadavkyVydej(true);
                }
            } catch (WSDaoException ex) {
                String msg = WSConfig.getMessageTitle("polSkladSelhalaKontrolaStavuSkladu", "Selhala kontrola stavu skladu.");
                throw new ParovaniObchoduException(msg, ex);
            } catch (WSBusinessException ex) {
                String msg = ex.getLocalizedMessage();
                throw new ParovaniObchoduException(msg, ex);
            }

        }

        /* prepocet nakupnich cen polozek */
        if (info.isPolozkovy() && modul.isObp()) {
            for (PolDokl p : newDokl.getPolozkyDokladu()) {
                try {
                    ((PolDoklBLImpl) info.getNewBL().getPolDoklBL()).refreshCenaMjNakup(p);
                } catch (WSDaoException ex) {
                    throw new ParovaniObchoduException(ex);
                }
            }
        }
        // A firm flagged for automatic completion moves a partial order straight to Hotovo.
        // Example: a partial invoice for such a firm still sets the order to Hotovo.
        if ("stavDoklObch.castHotovo".equals(stavPuvDokl)
                && newDokl.getFirma() != null && newDokl.getFirma().isObpAutomHotovo()) {
            stavPuvDokl = "stavDoklObch.hotovo";
        }
        // The target BL has the last word: if it says the order will not be set to Hotovo, no
        // state is passed, whatever was decided above.
        if (!newBL.budeObjednavceNastavenStavHotovo(newDokl)) {
            stavPuvDokl = null;
        }
        return new ParovaniInfo(fromDokl, vazbyPol, stavPuvDokl, objMnoz, vyrobniCislaSad);
    }

    /**
     * Works only when deposits were found. Rounding items and item-based sums come first so
     * deductions see the final totals; then deduction items are added and the invoice is
     * corrected. The cast assumes an invoice, and null is returned when there are no deposits.
     */
    public Map<DoklFak, PolozkaOdpoctu[]> odpoctiZalohy(RealizaceObjInfo info, DokladBLImpl newBL, Doklad newDokl)
            throws ParovaniObchoduException {
        // vygeneruje zaokrouhlovaci polozky a odecte navazane zalohy
        Map<DoklFak, PolozkaOdpoctu[]> polOdpoctu = null;
        if (info.getNavazZalohy() != null && !info.getNavazZalohy().isEmpty()) {
            try {
                newBL.generateZaokrPolDokl(newDokl);
                newBL.refreshAllSumyByPolozky(newDokl);
            } catch (WSDaoLocalizedException ex) {
                throw new ParovaniObchoduException(ex);
            }

            DoklFak newDf = (DoklFak) newDokl;
            polOdpoctu = this.getPolozkaOdpoctu(newDf, newBL, info);
            ((DoklFakBLImpl) newBL).correctDokladPoOdpoctu(newDf);
        }
        return polOdpoctu;
    }

    public List<ParovaniInfo> navazSkladoveDoklady(DoklObchBLImpl doklObchBL, DoklFak oldDokl, RealizaceObjInfo info, DoklFak newDokl)
            throws WSBusinessException {
        /* fakturuje nevyfakturovane vydejky */
        if (info.existsNevyfakturovaneVydejky()) {
            // The flag tells the bulk invoicing helper whether the slips are added to an existing
            // invoice.
            List<ParovaniInfo> parovaniInfos = this.generujFakturaci(info, doklObchBL, newDokl, oldDokl != null);

            /* po pridani polozek z vydejek znovu opravit doklad po odpoctu zaloh */
            if (info.getNavazZalohy() != null && !info.getNavazZalohy().isEmpty()) {
                ((DoklFakBLImpl) info.getNewBL()).correctDokladPoOdpoctu(newDokl);
            }
            return parovaniInfos;
        }
        return Collections.emptyList();
    }

    /**
     * Collects the distinct slip documents in first-seen order and invoices them into newDokl,
     * passing the item-to-slip map so the helper can link each slip item to its order item.
     */
    private List<ParovaniInfo> generujFakturaci(RealizaceObjInfo info, DoklObchBLImpl doklObchBL, DoklFak newDokl, boolean doJizExistujicicho)
            throws WSBusinessException {
        HromadnaFakturaceHelper hromFakHelper = new HromadnaFakturaceHelper((DoklFakBLImpl) info.getNewBL());
        DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl) doklObchBL.getVoBL(UctoFormConstants.SKL_AKT_ID);
        Set<DoklSklad> nevyfakturovaneDoklSklady = new LinkedHashSet<>();
        for (List<PolSklad> polSkladList : info.getPolObchPolSkladMap().values()) {
            for (PolSklad polSklad : polSkladList) {
                nevyfakturovaneDoklSklady.add(polSklad.getDoklSklad());
            }
        }
        final List<DoklSklad> doklSklads = new ArrayList<>(nevyfakturovaneDoklSklady);
        return hromFakHelper.generujFakturaci(newDokl, doklSklads, doklSkladBL, info.getPolObchPolSkladMap(), true, doJizExistujicicho);
    }

    private String getStavPuvDoklForPolozkovyDokl(RealizaceObjInfo info, DoklObch fromDokl, Map<PolDokl, Double> polozky
            , Map<PolDokl, List<PolDoklExt>> polozkyExt, String stavPuvDokl) throws ParovaniObchoduException {

        /* 0  musi byt alespon jedna polozka */
        if (polozky.isEmpty() && !info.existsNevyfakturovaneVydejky()) {
            String msg = doklObchBL.getMessage("obchodGenerNicProFakturaci", "Nezvolili jste žádné položky pro realizaci, doklad nebude vytvořen.");
            throw new ParovaniObchoduException(msg);
        }

        /* 1. mam celkove mnozstvi zdrojovych polozek */
        for (PolDokl polDokl : fromDokl.getPolozkyDokladu()) {
            Cenik cenik = polDokl.getCenik();
            // Fee child items, cancelled items and, for stock, items without a stock ceník do not
            // affect completeness.
            if (polDokl.getPoplatekParentPolDokl() != null || (info.isSklad() && (cenik == null || !CenikBLImpl.isSkladove(cenik))) || polDokl.isStorno()) {
                continue;
            }
            double now;
            {
                now = 0;
                if (polozkyExt.containsKey(polDokl)) {
                    List<PolDoklExt> pols = polozkyExt.get(polDokl);
                    for (PolDoklExt polDoklExt : pols) {
                        now += polDoklExt.mnozMj;
                    }
                }
            }
            // The first source item not fully covered by earlier and current realization makes the
            // order partial. Example: 10 ordered, 4 realized and 5 selected gives 10 > 9, so
            // partial; with 6 selected it is complete.
            if (polDokl.getMnozMj() > polDokl.getMnozMjReal() + now) {
                stavPuvDokl = info.isSklad() ? "stavDoklObch.castVydano" : "stavDoklObch.castHotovo";
                break;
            }
        }
        return stavPuvDokl;
    }

    /* plneni noveho dokladu z objednavky prijate (vydejka/faktura pro odberatele) */
    private Map<Integer, List<PolDokl>> fillDokladForObjPrijatou(RealizaceObjInfo info, DoklObch fromDokl
            , Doklad newDokl, DokladBLImpl newBL, Map<PolDokl, Double> polozky, Map<PolDokl, List<PolDoklExt>> polozkyExt
            , Map<Integer, List<PolDokl>> vazbyPol, List<PolDokl> vazbyPolMapovaniSkladu) throws WSBusinessException {
        StatBLImpl statBL = newBL.getStatBL();
        if (info.isSklad()) { /* 3.1 generace vydejky */

            DoklSklad doklSklad = (DoklSklad) newDokl;
            // The issue movement is forced when the parameter does not allow changing it, and
            // otherwise set only when none is set yet.
            if (this.isNepovolitZmenuTypuPohybu() || doklSklad.getTypPohybuSkladK() == null) {
                doklSklad.setTypPohybuSkladK("typPohybuSklad.vydejPoObch");
                doklSklad.setTypPohybuK("typPohybu.vydej");
            }
            try {
                // Also fills vazbyPolMapovaniSkladu with the items placed by warehouse mapping.
                vazbyPol = DokladCopyUtil.copyObpToSkl(fromDokl, (DoklSklad) newDokl, newBL, polozky, polozkyExt, vazbyPolMapovaniSkladu);
            } catch (WSDaoException ex) {
                String msg = doklObchBL.getMessage("obchodGenerDokladSeNepodariloVygenerovat", "Doklad se nepodařilo vygenerovat.");
                throw new ParovaniObchoduException(msg, ex);
            }

        } else { /* 3.2 generace faktury */

            // The invoice's DPH country is captured before the copy so the refill below can move
            // from it to the copied one.
            Stat oldStatDph = newDokl.getStatDph();
            if (fromDokl.isFaktSouhrn() && !info.isSklad()) { /* souhrnna faktura */

                // A new summary invoice copies the header only; an unsaved helper order with all
                // source items yields sums per VAT rate, and each non-zero rate becomes one item.
                // When adding to an existing invoice this branch adds nothing and vazbyPol stays
                // null.
                if (info.getOldDokl() == null) { /* polozky se souctem za sazby DPH z pomocneho dokladu s polozkami objednavky */

                    DokladCopyUtil.copyObpToFav(fromDokl, (DoklFak) newDokl, newBL, false, null, null);
                    updateStatDphInNewFakFromObp(newDokl, newBL);
                    newBL.fillDokladByStatDph(newDokl, oldStatDph, newDokl.getStatDph());
                    DoklObch tmpDoklad = doklObchBL.vytvorDoklad(fromDokl.getTypDokl(), fromDokl.getBsp(), fromDokl.getTypPohybuK(), false);
                    DokladCopyUtil.copyDokladToDokladBezPol(fromDokl, tmpDoklad, doklObchBL, true);

                    DokladCopyUtil.copyPolozkyFromDokladToDoklad(fromDokl, tmpDoklad, doklObchBL.getPolObchBL(), null, false, null, null, null, false, false);
                    if (doklObchBL.isDphSupported()) {
                        doklObchBL.correctSazbyDphWithPolozky(tmpDoklad);
                    }
                    String faktTxt = fromDokl.getFaktTxt();
                    addPolToSouhrnFakt(tmpDoklad, (DoklFak) newDokl, (DoklFakBLImpl) newBL, "typSzbDph.dphOsv", false, faktTxt);
                    addPolToSouhrnFakt(tmpDoklad, (DoklFak) newDokl, (DoklFakBLImpl) newBL, "typSzbDph.dphSniz2", false, faktTxt);
                    addPolToSouhrnFakt(tmpDoklad, (DoklFak) newDokl, (DoklFakBLImpl) newBL, "typSzbDph.dphSniz", false, faktTxt);
                    // Passing true only for the standard rate makes sure the invoice gets at least
                    // one item even when every sum is zero.
                    addPolToSouhrnFakt(tmpDoklad, (DoklFak) newDokl, (DoklFakBLImpl) newBL, "typSzbDph.dphZakl", true, faktTxt); /* pokud doklad zatim nema polozky, prida se polozka i s nulovou castkou */

                    // The invoice counts as item-less when no data items were added.
                    newDokl.setBezPolozek(newDokl.getDatovePolozkyDokladu().isEmpty());
                    /* jen v pripade jineho statu - zmen doklad */
                    if (!statBL.equalsIgnoreVerWithDefault(fromDokl.getStat(), newDokl.getStatDph())) {
                        newBL.fillDokladByStatDph(newDokl, fromDokl.getStat(), newDokl.getStatDph());
                    }
                    this.refreshSumy(newDokl, newBL);
                }
            } else { /* b) OBYC FAKTURACE */

                if (info.getOldDokl() == null) {
                    Stat statDphBeforeCopy = newDokl.getStatDph();
                    vazbyPol = DokladCopyUtil.copyObpToFav(fromDokl, (DoklFak) newDokl, newBL, true, polozky, polozkyExt);
                    updateStatDphInNewFakFromObp(newDokl, newBL);
                    // When the invoice's country differs from the order's DPH country, the
                    // document is refilled and its sums recomputed; when only the copy changed the
                    // country, just the VAT classification is refreshed.
                    if (!statBL.equalsIgnoreVerWithDefault(newDokl.getStatDph(), fromDokl.getStatDph())) { /* pokud se lisi staty */
                        newBL.fillDokladByStatDph(newDokl, fromDokl.getStatDph(), newDokl.getStatDph());
                        this.refreshSumy(newDokl, newBL);
                    } else if (!statBL.equalsIgnoreVerWithDefault(newDokl.getStatDph(), statDphBeforeCopy)) {
                        newBL.refreshCleneniDphByStatDph(newDokl);
                    }
                    if (newBL.isDphSupported()) {
                        newBL.correctSazbyDphWithPolozky(newDokl);
                    }
                } else {
                    // existujici polozky dokladu se neprepocitavaji
                    List<PolDokl> alreadyExistingItems = newDokl.getDatovePolozkyDokladu();
                    vazbyPol = DokladCopyUtil.addObpToFav(fromDokl, (DoklFak) newDokl, newBL, polozky, polozkyExt);
                    if (!statBL.equalsIgnoreVerWithDefault(fromDokl.getStatDph(), newDokl.getStatDph())) { /* pokud se lisi staty */
                        // nove pridane polozky se prepocitaji na sazby statu cile
                        for (PolDokl pol : newDokl.getDatovePolozkyDokladu()) {
                            if (!alreadyExistingItems.contains(pol)) {
                                newBL.refreshSazbyPolozky(newDokl, false, pol);
                            }
                        }
                        this.refreshSumy(newDokl, newBL);
                    }
                }
            }
            // A control-statement line that does not fit the new items is cleared on the document
            // and its items, and a warning is stored in info instead of failing the realization.
            if (newDokl.getClenKonVykDph() != null) {
                String msg = newBL.getValidatePolozkyKonVykDphMessage(newDokl);
                if (msg != null) {
                    ClenKonVykDph oldClenKonVykDph = newDokl.getClenKonVykDph();
                    newDokl.setClenKonVykDph(null);
                    newBL.getPolDoklBL().refreshPolozkyByClenKonVykDph(newDokl, oldClenKonVykDph, null);
                    info.setWarning(newBL.getMessage("nelzeVyplnitKonVykDph", "Nelze vyplnit řádek kontrolního hlášení.") + " " + msg);
                }
            }
        }
        return vazbyPol;
    }

    /**
     * Sums come from the header fields for item-less documents and from the items otherwise;
     * automatic items are then generated quietly.
     */
    private void refreshSumy(Doklad newDokl, DokladBLImpl newBL) {
        if (newDokl.isBezPolozek()) {
            newBL.refreshAllSumy(newDokl);
        } else {
            newBL.refreshAllSumyByPolozky(newDokl);
        }
        newBL.processAutoPolDoklGenerationSilently(newDokl);
    }

    /**
     * U prodejky nebo typu dokladu se statem DPH nastavi stat DPH z typu dokladu,
     * pokud na nem neni vyplnen, tak stat legislativy.
     * @param newDokl
     * @param newBL
     */
    private void updateStatDphInNewFakFromObp(Doklad newDokl, DokladBLImpl newBL) {
        // Applies to prodejka types and to types that carry their own DPH country: that country is
        // used, or the legislation country when the type has none.
        if((newDokl.getTypDokl() != null && newDokl.getTypDokl().isProdejka()) ||
                (newDokl.getTypDokl() != null && newDokl.getTypDokl().isStatDphTd())) {
            if(newDokl.getTypDokl().getStatDph() != null) {
                newDokl.setStatDph(newDokl.getTypDokl().getStatDph());
            } else {
                newDokl.setStatDph(newBL.getUctoProject().getNastaveniReadOnly().getStatLegislativa());
            }
        }
    }

    private Map<Integer, List<PolDokl>> fillDokladForObjVydanou(RealizaceObjInfo info, DoklObch fromDokl
            , Doklad newDokl, DokladBLImpl newBL, Map<PolDokl, Double> polozky, Map<PolDokl, List<PolDoklExt>> polozkyExt)
            throws WSBusinessException {
        Map<Integer, List<PolDokl>> vazbyPol;
        if (info.isSklad()) { /* 5.1 generace prijemky */

            DoklSklad doklSklad = (DoklSklad) newDokl;
            // A movement already set on the receipt is kept. With no movement set, only the
            // vyrobna-firm rule of isNeedOverRealizovatelnost can apply, and it selects the
            // production receipt.
            if (doklSklad.getTypPohybuSkladK() == null) {
                if (this.isNeedOverRealizovatelnost(info)) {
                    doklSklad.setTypPohybuSkladK("typPohybuSklad.prijemVyrob");
                } else {
                    doklSklad.setTypPohybuSkladK("typPohybuSklad.prijemPoObch");
                }
            }
            try {
                vazbyPol = DokladCopyUtil.copyObvToSkl(fromDokl, (DoklSklad) newDokl, newBL, polozky, polozkyExt);
            } catch (WSDaoException ex) {
                String msg = doklObchBL.getMessage("obchodGenerDokladSeNepodariloVygenerovat", "Doklad se nepodařilo vygenerovat.");
                throw new ParovaniObchoduException(msg, ex);
            }
        } else { /* 5.2 generace faktury */
            // existujici polozky dokladu se neprepocitavaji
            List<PolDokl> existujiciPolozky = newDokl.getDatovePolozkyDokladu();

            if (info.getOldDokl() == null) {
                vazbyPol = DokladCopyUtil.copyObvToFap(fromDokl, (DoklFak) newDokl, newBL, polozky, polozkyExt);
            } else /* pridani do existujiciho dokladu */ {
                vazbyPol = DokladCopyUtil.addObvToFap(fromDokl, (DoklFak) newDokl, newBL, polozky, polozkyExt);
            }

            // pokud se stat DPH faktury lisi od statu legislativy, prepocitaji se nove polozky
            Stat statLegislativa = newBL.getUctoProject().getStatLegislativa(Calendar.getInstance());
            if (!newBL.getStatBL().equalsIgnoreVerWithDefault(newDokl.getStatDph(), statLegislativa)) {
                if (newDokl.isBezPolozek()) {
                    newBL.fillDokladByStatDph(newDokl, fromDokl.getStatDph(), statLegislativa);
                }
                for (PolDokl pol : newDokl.getDatovePolozkyDokladu()) {
                    if (!existujiciPolozky.contains(pol)) {
                        newBL.refreshSazbyPolozky(newDokl, true, pol);
                    }
                }
                this.refreshSumy(newDokl, newBL);
            }
        }
        return vazbyPol;
    }

    /**
     * True unless the parameter that allows changing the movement after realization is explicitly
     * true.
     */
    private boolean isNepovolitZmenuTypuPohybu() {
        return doklObchBL.getUctoProject().getParamProvider().isNotTrue(ParamConstants.Parameter.POVOLIT_ZMENU_POHYBU_PO_REALIZACI);
    }

    /**
     * Doplni skladove karty a ceny za MJ polozek noveho dokladu.
     *
     * @param info
     * @param newDokl
     * @param newBL
     * @param polozkyExt
     * @param vazbyPolMapovaniSkladu
     * @throws ParovaniObchoduException
     */
    private void fillSkladKartyAndCenaMj(RealizaceObjInfo info, Doklad newDokl, DokladBLImpl newBL, Map<PolDokl, List<PolDoklExt>> polozkyExt, List<PolDokl> vazbyPolMapovaniSkladu) throws ParovaniObchoduException {
        // Stock documents get a stock card for every item and a unit price: issues read the
        // purchase price from stock, receipts use the chunk's price or the item's base sum per
        // unit. Other documents only take chunk prices and only when they are issues.
        if (info.isSklad()) {
            Map<PolDokl, PolDoklExt> mapa = this.prevedMapuExtPolozek(polozkyExt);
            PolSkladBLImpl polSklBL = (PolSkladBLImpl) newBL.getPolDoklBL();
            for (PolDokl polDokl : newDokl.getPolozkyDokladu()) {
                try {

                    // The flag says whether the item was placed by warehouse mapping.
                    polSklBL.doplnSkladKartu((PolSklad) polDokl, vazbyPolMapovaniSkladu.contains(polDokl));
                    double cenaMj;
                    if ("typPohybu.vydej".equals(polDokl.getDoklad().getTypPohybuK())) {
                        // 1. vyrobni cisla vydana po zmenach
                        VyrobniCislaHelper helper = polSklBL.getVyrobniCislaHelper();
                        Set<VyrobniCislo> vc = helper.getVyrobniCislaVydanaPoZmenach(polDokl);
                        // 2. nacti nakupni cenu
                        cenaMj = polSklBL.readCenaMjNakup(polDokl, polDokl.getMnozMj(),
                                polDokl.getCenik(), polDokl.getSklad(),
                                polDokl.getDatVyst(), polDokl.getSarze(), polDokl.getExpirace(),
                                polDokl.getDatTrvan(), vc, polDokl.getStredisko());
                        // prevod do cizi meny
                        if (newBL.isCiziMena(newDokl)) {
                            // Stock prices are in the home currency. Example: 250 at a rate of 25
                            // per unit gives 10.
                            cenaMj /= newDokl.getKurzZaJednotku();
                        }
                    } else {
                        PolDoklExt polExt = mapa.get(polDokl);
                        // zadana nakupni cena ma prednost
                        if (polExt != null && polExt.nakupCena != null) {
                            cenaMj = polExt.nakupCena;
                        } else {
                            cenaMj = newBL.isCiziMena(newDokl) ? polDokl.getSumZklMen() : polDokl.getSumZkl();
                            // Example: a base sum of 300 over 4 units gives 75; with quantity 0
                            // the base sum itself is used.
                            if (polDokl.getMnozMj() != 0) {
                                cenaMj /= polDokl.getMnozMj();
                            }
                        }
                    }
                    // The price is rounded by the cenaMj rule before the item sums are recomputed
                    // from it.
                    polDokl.setCenaMj(MathBL.round(cenaMj, "cenaMj", polSklBL));
                    polSklBL.calcAllSumy((PolSklad) polDokl);
                } catch (WSDaoException ex) {
                    String msg = doklObchBL.getMessage("polSkladSkladKartaNepodariloSeNajit", "Nepodařilo se nalézt skladovou kartu.");
                    throw new ParovaniObchoduException(msg, ex);
                }
            }
        } else {
            // Receipts and other non-issue documents return here, before the final sum refresh.
            if (!"typPohybu.vydej".equals(newDokl.getTypPohybuK())) {
                return;
            }
            Map<PolDokl, PolDoklExt> mapa = this.prevedMapuExtPolozek(polozkyExt);
            PolDoklBLImpl polDoklBL = (PolDoklBLImpl) newBL.getPolDoklBL();
            for (PolDokl polDokl : newDokl.getPolozkyDokladu()) {
                PolDoklExt polExt = mapa.get(polDokl);
                // zadana nakupni cena ma prednost
                if (polExt != null && polExt.nakupCena != null) {
                    polDokl.setCenaMj(MathBL.round(polExt.nakupCena.doubleValue(), "cenaMj", polDoklBL));
                    try {
                        polDoklBL.calcAllSumy(polDokl);
                    } catch (WSDaoException e) {
                        throw new ParovaniObchoduException(e.getMessage(), e);
                    }
                }
            }
        }
        // Document sums are rebuilt from the items once all unit prices are set.
        newBL.refreshAllSumyByPolozky(newDokl);
    }

    /**
     * Vytvori doklad a naplni ho daty z typu dokladu, skladu a rady.
     *
     * @param sklad sklad; pokud neni zadan, pouzije se sklad z typu dokladu
     * @param typDoklSkl typ skladoveho dokladu nastaveny na nove vytvoreny neskladovy doklad
     * @param rada rada dokladu; pokud neni zadana, pouzije se rada z typu dokladu nebo skladu
     */
    public Doklad vytvorDoklad(DokladBLImpl newDoklBL, TypDokl typDokl, TypDokl typDoklSkl, Bsp sklad, Rada rada, String typPohybuK) throws WSBusinessException {
        // The movement can be left null only when the BL supports just one of receipt and issue;
        // then that direction is chosen. A warehouse is needed only where the form has the bsp
        // property.
        if (typPohybuK == null && newDoklBL.isPrijemSupported() && newDoklBL.isVydejSupported()) {
            throw new UnsupportedOperationException("Neni zadan typ pohybu pro modul '" + newDoklBL.getModulKey() + "', kde neni jednoznacny");
        }
        if (typDokl == null) {
            throw new WSBusinessException(newDoklBL.getMessage("typDoklMustBeSet", "Typ dokladu musí být zadaný nebo přednastavený na objednávce/nastavení"));
        }
        Bsp bsp = null;
        // The warehouse comes from the argument, then from the type, or fails with a message
        // naming the type.
        if (newDoklBL.isActiveProperty("bsp")) {
            bsp = sklad;
            if (bsp == null) {
                bsp = typDokl.getBsp();
            }
            if (bsp == null) {
                String msg = newDoklBL.getMessage("realizaceObjNeniSklad", "Sklad musí být zadán nebo vyplněn na typu dokladu %p.", new Object[]{typDokl});
                throw new WSBusinessException(msg);
            }
        }
        // 1.2 rada dokladu
        boolean bPrijem = "typPohybu.prijem".equals(typPohybuK) || (typPohybuK == null
                && newDoklBL.isPrijemSupported());
        // The series comes from the argument, then the type, then the warehouse, for the chosen
        // direction.
        if (rada == null) {
            rada = bPrijem ? typDokl.getRadaPrijem() : typDokl.getRadaVydej();
        }
        if (rada == null && bsp != null) {
            rada = bPrijem ? bsp.getRadaPrijem() : bsp.getRadaVydej();
        }
        if (rada == null) {
            String msg = newDoklBL.getMessage("realizaceObjTypDoklNeniRada", "Na typu dokladu %p musí být zadána řada.", new Object[]{typDokl});
            throw new WSBusinessException(msg);
        }
        // 1.1 prepare + typ dokladu
        Doklad newDokl = (Doklad) newDoklBL.newVoInstance();
        newDoklBL.initNewVoDefaults(newDokl);

        // The movement is set before the type fills the document.
        if (typPohybuK != null) {
            newDokl.setTypPohybuK(typPohybuK);
        }

        newDoklBL.fillDokladTypemDokladu(newDokl, typDokl, false);
        if (bsp != null) {
            newDoklBL.fillByBsp(newDokl, bsp, null, false);
        }
        newDoklBL.refreshRadu(newDokl, rada);
        // The stock document type is stored only on documents outside the stock module.
        if (typDoklSkl != null && !"SKL".equals(newDokl.getModul())) {
            newDokl.setTypDoklSkl(typDoklSkl);
        }
        return newDokl;
    }

    /**
     * Vyřeší korektní nastavení objednaného množství na položkách objednávek
     * při stornování položky výdeje.
     *
     * @param polVyd položka výdeje
     * @throws WSDaoException
     */
    public void realizujStornoPolObvPpv(PolObch polVyd) throws WSDaoException {
        // Lowers the ordered quantity on the linked received-order items by the cancelled issue
        // quantity, item by item in lookup order, using BigDecimal to avoid floating-point drift.
        // Example: issue of 7 over items ordered 5 and 4 sets the first to 0 with 2 left, then the
        // second to 2, and stops.
        VazbaDoklBLImpl vazbaDoklBL = doklObchBL.getVazbyDoklBL();
        List<PolObch> polObpList = vazbaDoklBL.findPolObp(polVyd);
        BigDecimal objMnozZbyva = WSMath.bd(polVyd.getMnozMj());
        for (PolObch polObp : polObpList) {
            BigDecimal objMnoz = WSMath.bd(polObp.getObjednanoMj());
            if (WSMath.lt(objMnoz, objMnozZbyva)) {
                polObp.setObjednanoMj(0);
            } else {
                polObp.setObjednanoMj(objMnoz.subtract(objMnozZbyva).doubleValue());
            }
            // An item marked not to order keeps that mark; any other order flag is cleared.
            if (!"objednat.neobjednat".equals(polObp.getObjednatK())) {
                polObp.setObjednatK(null);
            }
            objMnozZbyva = objMnozZbyva.subtract(objMnoz);
            if (WSMath.le(objMnozZbyva, BigDecimal.ZERO)) {
                break;
            }
        }
        // polozky se zde neukladaji
    }

    /**
     * Cancelled documents cannot be realized. Among finished states only Vydano still allows
     * realization, and only for non-stock documents such as invoices.
     */
    public boolean isRealizovatelna(DoklObch fromDokl, boolean sklad) {
        if (fromDokl.isStorno()) {
            return false;
        } else if (PolObchBLImpl.DOKONCENE_STAVY_OBJ.contains(fromDokl.getStavUzivK())) {

            if ("stavDoklObch.vydano".equals(fromDokl.getStavUzivK())) {
                return !sklad;
            }
            return false;
        }
        return true;
    }

}
