package cz.talretro.service.dok.impl.parovani;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.ucto.KurzDao;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.importer.KurzImportHelper;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.service.ucto.impl.MenaBLImpl;
import cz.talretro.service.util.MathBL;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSProgressState;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.vo.Ciselnik;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Mena;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps per-run working state in fields (item maps, link list, batch counters, progress text);
 * processPreceneniFaktur replaces the maps and the link list at its start, so leftovers from an
 * earlier run are not reused.
 */
public class PreceneniHelper {

    private static final Logger LOG = LoggerFactory.getLogger(PreceneniHelper.class);

    /**
     * Number of invoice ids read and processed per business task; for example 25,000 ids are
     * handled as batches of 10,000, 10,000 and 5,000.
     */
    private static final int LIMIT_FAKTUR_PRECENENI = 10000;

    private final DoklIntBLImpl doklIntBL;
    private final DoklFakBLImpl doklFakBL;
    private final VazbaDoklBLImpl vazbyBL;
    /**
     * Period reference fixed at construction; its end date is the revaluation date used by every
     * lookup in this class.
     */
    private final UcetniObdobi ucetniObdobi;
    /**
     * Shared helper that sums payments and earlier differences and builds the exchange-difference
     * documents, used for invoices as well as for bank accounts.
     */
    private final KurzovyRozdilHelper krHelper;

    /**
     * Total batch count and the 1-based number of the batch in progress; here they feed the batch
     * prefix of progress messages.
     */
    private int batches;
    private int currentBatch;

    /**
     * Looks up the three business objects by form id and casts them to the concrete
     * implementations, so a different registered type fails here with a ClassCastException.
     */
    public PreceneniHelper(WSValueObjectBL voBL) {
        doklIntBL = (DoklIntBLImpl) voBL.getVoBL(UctoFormConstants.INT_DOKL_ID);
        doklFakBL = (DoklFakBLImpl) voBL.getVoBL(UctoFormConstants.DOKLFAK_MODULFREE_ID);
        vazbyBL = (VazbaDoklBLImpl) voBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);

        ucetniObdobi = doklIntBL.getUctoProject().getUcetniObdobi();

        krHelper = createKurzovyRozdilHelper();
    }

    /**
     * Gives each invoice run fresh item maps and a fresh link list; doklIntToDelete is not reset
     * here and is assigned in deleteZombieVazbyPreceneni.
     */
    private void reset() {
        newPreceneniMap = new HashMap<>();
        editPreceneniMap = new HashMap<>();
        vazby = new ArrayList<>();
    }

    /**
     * Returns a new helper on each call; the constructor keeps one instance in krHelper for the
     * whole run.
     */
    public final KurzovyRozdilHelper createKurzovyRozdilHelper() {
        return new KurzovyRozdilHelper(doklIntBL);
    }

    public Calendar getDatumPreceneni() {
        return ucetniObdobi.getPlatiDoData();
    }

    public int getBatches() {
        return batches;
    }

    public void setBatches(int batches) {
        this.batches = batches;
    }

    public int getCurrentBatch() {
        return currentBatch;
    }

    public void setCurrentBatch(int currentBatch) {
        this.currentBatch = currentBatch;
    }

    /**
     * Passes the revaluation date for both date arguments together with a fixed list of two
     * document type codes, and returns invoice ids rather than loaded invoices.
     */
    public ArrayList<Integer> findAllNeuhrazeneDoklFakVCiziMene() throws WSDaoException, WSBusinessException {
        Calendar datPreceneni = getDatumPreceneni();
        return doklFakBL.findNeuhrazeneDoklFakVCiziMene(datPreceneni, datPreceneni,
                Arrays.asList(new String[]{"TXP", "TXZ"}));
    }

    /**
     * Collects every currency found on unpaid invoices or on flagged bank accounts and cash desks,
     * resolves one rate per currency without manual overrides, and sorts the rates by currency
     * code.
     */
    public List<Kurz> getVsechnyKurzyProPreceneni() throws WSBusinessException {
        ArrayList<Integer> neuhrDokladyFaktur = findAllNeuhrazeneDoklFakVCiziMene();
        List<Bsp> banAPokKPreceneni = findAllBanAPokKPreceneni();
        Map<String, Mena> ciziMeny = getAllMeny(neuhrDokladyFaktur, banAPokKPreceneni);
        return getKurzyProPreceneniNoSave(ciziMeny.values(), List.of()).stream()
            .sorted(Comparator.comparing(Kurz::getMena, Comparator.comparing(Ciselnik::getKod)))
            .collect(Collectors.toList());
    }

    /**
     * Starts from the currencies of the given invoices and adds each account's currency under its
     * code, so a currency used on both sides appears once; a null account list is accepted and
     * accounts with no currency are skipped.
     */
    public Map<String, Mena> getAllMeny(List<Integer> dokladyFaktur, List<Bsp> banAPokKPreceneni) throws WSDaoException {
        Map<String, Mena> meny = ((MenaBLImpl) doklIntBL.getVoBL(UctoFormConstants.CIS_MENY_ID)).getMenyPouziteVObdobiNaDoklFak(dokladyFaktur);
        if (banAPokKPreceneni != null) {
            banAPokKPreceneni.forEach(bsp -> {
                if (bsp.getMena() != null) meny.put(bsp.getMena().getKod(), bsp.getMena());
            });
        }
        return meny;
    }

    /**
     * Vrati kurzy pro preceneni pro vsechny zadane meny, bez jejich ulozeni.
     *
     * @param meny podle ceho se najdou kurzy
     * @param kurzyToOverride kurzy, ktere chce uzivatel manualne nastavit, ty jsou do nich doplneny
     * @return kurzy pro preceneni
     */
    public List<Kurz> getKurzyProPreceneniNoSave(Collection<Mena> meny, List<SimpleKurz> kurzyToOverride) throws WSDaoException {
        // Order of resolution per currency: the stored revaluation rate for the date, otherwise a
        // new zero rate filled from the central bank set when that set has the currency; a
        // matching manual override then replaces rate and quantity on whichever object was
        // obtained.
        List<Kurz> kurzy = new ArrayList<>();

        KurzBLImpl kurzBL = (KurzBLImpl) doklFakBL.getVoBL(UctoFormConstants.CIS_KURZY_PRECEN_ID);
        Calendar datum = getDatumPreceneni();
        Set<Kurz> kurzCBXml;
        try {
            // Failure to get central bank rates, whether IO or business, is swallowed and an empty
            // set used instead, so currencies missing in the database keep a zero rate unless
            // overridden.
            kurzCBXml = KurzImportHelper.getKurzyProPreceneniFromCB(doklFakBL.getProject(), new ArrayList<>(meny), datum);
        } catch (IOException | WSBusinessException e) {
            kurzCBXml = Collections.emptySet();
        }
        KurzDao kurzDao = new KurzDao(kurzBL.getDao());
        for (Mena mena : meny) {
            String kodMeny = mena.getKod();
            // Skips a currency whose code already has a rate, so two Mena objects with the same
            // code produce a single rate.
            if (kurzy.stream().noneMatch(k -> k.getMena().getKod().equals(kodMeny))) {
                Kurz kurz = kurzDao.selectKurz(mena, datum, false, "typKurzu.preceneni");
                if (kurz == null) {
                    // Example: no stored rate and no central bank entry leave this 0.0 rate in the
                    // result; its coefficient is not above zero, so getMenyBezKurzu reports the
                    // currency.
                    kurz = kurzBL.newVoInstance(mena, 0.0, datum);
                    // pokud kurz neni v db tak ho jeste zkusime najit v kurzech centralni banky
                    Optional<Kurz> kurzZCentralBank = kurzCBXml.stream()
                        .filter(p -> p.getMena().getKod().equals(mena.getKod()))
                        .findFirst();
                    if (kurzZCentralBank.isPresent()) {
                        kurz.setKurzMnozstvi(kurzZCentralBank.get().getKurzMnozstvi());
                        kurz.setKurz(kurzZCentralBank.get().getKurz());
                    }
                }
                // Overrides are matched by currency code only; if the list repeats a code, the
                // first entry wins.
                Optional<SimpleKurz> kurzToOverride = kurzyToOverride.stream()
                    .filter(k -> mena.getKod().equals(k.getMenaKod()))
                    .findFirst();
                if (kurzToOverride.isPresent()) {
                    kurz.setKurz(kurzToOverride.get().getKurz());
                    kurz.setKurzMnozstvi(kurzToOverride.get().getKurzMnozstvi());
                }

                kurzy.add(kurz);
            }
        }
        return kurzy;
    }

    /**
     * Kurz pro menu zadanou kodem, pouzity pro preceneni.
     */
    public static class SimpleKurz {
        /**
         * Manual rate for one currency code: rate value and the quantity of foreign units it
         * refers to, copied onto the Kurz found for that code.
         */
        private String menaKod;
        private double kurz;
        private double kurzMnozstvi;

        public SimpleKurz(String menaKod, double kurz, double kurzMnozstvi) {
            this.menaKod = menaKod;
            this.kurz = kurz;
            this.kurzMnozstvi = kurzMnozstvi;
        }

        public String getMenaKod() {
            return menaKod;
        }

        public double getKurz() {
            return kurz;
        }

        public double getKurzMnozstvi() {
            return kurzMnozstvi;
        }

        /**
         * Setters return the instance so several adjustments can be chained.
         */
        public SimpleKurz setKurz(double kurz) {
            this.kurz = kurz;
            return this;
        }

        public SimpleKurz setKurzMnozstvi(double kurzMnozstvi) {
            this.kurzMnozstvi = kurzMnozstvi;
            return this;
        }
    }

    /**
     * Vrati seznam men, ktere nemaji vyplneny kurz
     */
    public List<Mena> getMenyBezKurzu(List<Kurz> kurzy) {
        // Tests the rate coefficient rather than the raw rate, so a rate whose coefficient is zero
        // or negative, such as the 0.0 placeholder made when no rate was found, puts its currency
        // in the result.
        List<Mena> retList = new ArrayList<>();
        kurzy.forEach(kurz -> {
            if (kurz.getKurzKoeficient() <= 0.0) {
                retList.add(kurz.getMena());
            }
        });
        return retList;
    }

    /**
     * Provede prepocet vsech zadanych neuhrazenych dokladu a ulozi vysledky do DB.
     */
    public void processPreceneniFaktur(WSRunnableTask rTask, List<Integer> neuhrDokladyFakturIds, Map<String, Kurz> kurzyPreceneni)
            throws WSDaoException, WSBusinessException {

        // Must come first so item maps and the link list from an earlier run are dropped.
        reset();
        // Example: 25,000 ids give 25000 / 10000 + 1 = 3 batches; an empty list gives 1 and the
        // loop below does not run at all.
        setBatches(neuhrDokladyFakturIds.size() / LIMIT_FAKTUR_PRECENENI + 1);

        // nacteni vsech vazeb preceneni faktur k datu preceneni
        vazby = vazbyBL.findVazbyPreceneniFaktur(getDatumPreceneni());

        // velikost davky
        int davkaVelikost = LIMIT_FAKTUR_PRECENENI;
        // Each pass covers ids from i up to i + 10000 (exclusive), clipped to the list size;
        // currentBatch is 1-based, so i = 20,000 is batch 3.
        for (int i = 0; i < neuhrDokladyFakturIds.size(); i += davkaVelikost) {
            setCurrentBatch(i / davkaVelikost + 1);

            int toindex = Math.min(neuhrDokladyFakturIds.size(), i + davkaVelikost);
            // subList is a view of the caller's list and is read inside the business task below.
            List<Integer> sublist = neuhrDokladyFakturIds.subList(i, toindex);

            rTask.setProgressMessage(WSConfig.getMessageTitle("uzaverkaPreceneniDavkaStart",
                    "Zpracovávám dávku %p/%p (celkem nalezeno %p dokladů)", getCurrentBatch(), getBatches(), neuhrDokladyFakturIds.size()));
            // Each batch runs as a separate business task in COMMIT flush mode; the invoices are
            // read by id inside it and the prepared documents are written by persistPreceneni
            // before it returns.
            doklIntBL.doBusinessTask(() -> {
                List<DoklFak> faktury = doklFakBL.readTO(WSFilters.in("id", sublist));
                processPreceneniFakturInternal(rTask, faktury, kurzyPreceneni);
                setCommitingProgressState(rTask, newPreceneniMap.size() + editPreceneniMap.size());
                return null;
            }, WSDaoConstants.WSFlushMode.COMMIT);

        }
        // Saved so the progress changes made by the deletion phase can be undone afterwards.
        WSProgressState state = rTask.saveState();

        // smazani prebytecnych vazeb a kurzovych rozdilu
        if (!vazby.isEmpty()) {
            // Runs only when some links were not matched to an invoice with a non-zero difference
            // in any batch; the links are deleted before their documents, and
            // deleteZombieVazbyPreceneni must run first because it fills the list the second call
            // deletes from.
            vazbyBL.doBusinessTask(() -> {
                deleteZombieVazbyPreceneni(rTask);
                deleteZobmieDoklIntPreceneni(rTask);
                setCommitingProgressState(rTask, vazby.size());
                return null;
            }, WSDaoConstants.WSFlushMode.WRITE);
        }

        rTask.restoreState(state);
        // Evicts every cached link and internal document held by the two business objects once the
        // run is over.
        cleanUpAfterRun();
    }

    /**
     * Saves the caller's progress, runs preparation and persistence on a ten-step bar, then
     * restores the saved progress; a business exception is rethrown with a localized message
     * saying the receivables and payables could not be revalued, with the original as cause.
     */
    private void processPreceneniFakturInternal(WSRunnableTask rTask, List<DoklFak> neuhrDokladyFaktur, Map<String, Kurz> kurzyPreceneni)
            throws WSBusinessException {
        try {
            WSProgressState state = rTask.saveState();

            rTask.setIndeterminate(false);
            rTask.setMaximum(10); // 10 kroku pro preparePreceneni
            prepareDataPreceneni(rTask, neuhrDokladyFaktur, kurzyPreceneni);
            persistPreceneni(rTask);

            rTask.restoreState(state);
        } catch (WSBusinessException ex) {
            String msg = WSConfig.getMessageTitle("dokladPreceneniNeuhrPohlZavChybaPreceneni", "Neuhrazené pohledávky/závazky se nepodařilo přecenit.");
            msg = msg + "\n" + ex.getLocalizedMessage();
            throw new WSBusinessException(msg, ex);
        }
    }

    private double calcKurzovyRozdil(DoklFak doklFak, double juhCastka, Map<String, Kurz> kurzyPreceneni)
            throws WSDaoException, KurzBLImpl.KurzNotFoundException, WSBusinessException {
        // Remaining foreign amount is the invoice total in its currency minus the amount paid up
        // to the revaluation date, rounded by MathBL; when it is zero the difference is zero and
        // no lookups follow.
        double zbyvaUhraditKeDniPreceneni = MathBL.roundFraction(doklFak.getSumCelkemMen() - juhCastka);

        // pokud je zbyvajici castka k preceneni nula, tak nema smysl doklady preceneni provadet - urcite budou vychazet +-0
        if (zbyvaUhraditKeDniPreceneni == 0) {
            return 0.0;
        }

        // Rate is looked up by the invoice's currency code; a missing entry throws a business
        // error naming the currency and the period end date.
        Kurz preceneniKurzObject = kurzyPreceneni.get(doklFak.getMena().getKod());
        if (preceneniKurzObject != null) {
            double preceneniKurz = preceneniKurzObject.getKurzKoeficient();
            Calendar datumPreceneni = getDatumPreceneni();

            double castkaFakturyTuz = doklFak.getSumCelkem();
            double korekceOdpoctuZalohy = DokladBLImpl.getSumCelkemPolKrOdpoctu(doklFak);
            double uhradyTuz = krHelper.spoctiUhrady(doklFak, datumPreceneni);
            double kr = krHelper.spoctiKR(doklFak, datumPreceneni);
            double preceneni = krHelper.spoctiPreceneni(doklFak, datumPreceneni);

            // Difference is remaining foreign amount times the rate coefficient, minus the home
            // value already booked (total minus advance correction minus home payments plus
            // earlier differences plus earlier revaluations), rounded to 2 places. Example: 600
            // remaining at 25.0 gives 15,000; total 24,500, correction 0, payments 9,800,
            // differences 0 and revaluations 0 give 14,700; result 300.00.
            BigDecimal poPreceneni = WSMath.multiply(WSMath.bd(zbyvaUhraditKeDniPreceneni), WSMath.bd(preceneniKurz));
            BigDecimal sumDokl = WSMath.bd(castkaFakturyTuz)
                    .subtract(WSMath.bd(korekceOdpoctuZalohy)).subtract(WSMath.bd(uhradyTuz))
                    .add(WSMath.bd(kr)).add(WSMath.bd(preceneni));

            return WSMath.round(poPreceneni.subtract(sumDokl).doubleValue(), 2);
        } else {
            String msg = doklIntBL.getMessage("kurzProMenuKeDniNotFound",
                    "Není zadán kurz pro měnu %p platný k datu %p.", doklFak.getMena().getKod(), WSFormatUtil.formatToShortDate(ucetniObdobi.getPlatiDoData()));
            throw new WSBusinessException(msg);
        }
    }

    /**
     * Starts a progress phase: saves the current state for the caller to restore, resets the bar
     * to 0 of max, sets the message with the batch prefix and restarts the speed clock.
     */
    private WSProgressState getCurrentProgressStateAndSet(WSRunnableTask rTask, String message, int max) {
        WSProgressState state = rTask.saveState();
        rTask.setMaximum(max);
        rTask.setProgress(0);
        progressMessage = getDavkaMsgPrefix() + message;
        progressStartTime = System.currentTimeMillis();
        refreshProgressMessage(rTask);
        return state;
    }

    /**
     * Message and start time of the current progress phase, set by getCurrentProgressStateAndSet
     * and read on every refresh.
     */
    private String progressMessage = "";
    private long progressStartTime = 0;

    private void refreshProgressMessage(WSRunnableTask rTask) {
        // Speed counts the item just finished (+1) against elapsed milliseconds; example: progress
        // 499 after 2,000 ms gives 500 × 1000 / 2000 = 250 documents per second. It is float
        // division, so zero elapsed time gives infinity instead of an exception.
        float speed = (rTask.getProgress() + 1.0F) * 1000f / (System.currentTimeMillis() - progressStartTime);
        rTask.setMessage(progressMessage + " (" + rTask.getProgress() + "/" + rTask.getMaximum() + ", " + WSFormatUtil.format(speed, 0, 2) + " dokl/s)");
    }

    private void incProgressAndRefreshMessage(WSRunnableTask rTask) {
        rTask.incProgress();
        refreshProgressMessage(rTask);
    }

    /**
     * Items of the current batch keyed by invoice: new documents still to be created with a link,
     * and existing documents to update together with their link amount; both maps are emptied when
     * the batch is persisted.
     */
    private Map<DoklFak, PreceneniMapItem> newPreceneniMap;
    private Map<DoklFak, PreceneniMapItem> editPreceneniMap;

    /**
     * Documents the unmatched links point to, read after those links are deleted and then deleted
     * themselves.
     */
    private List<DoklInt> doklIntToDelete;
    /**
     * Revaluation links at the revaluation date, loaded once per run; links matched to an existing
     * document are removed from it batch by batch, so what remains at the end is deleted.
     */
    private List<VazbaDokl> vazby;

    private void prepareDataPreceneni(WSRunnableTask rTask, List<DoklFak> neuhrazeneDoklFak, Map<String, Kurz> kurzyPreceneni) throws WSDaoException, KurzBLImpl.KurzNotFoundException, WSBusinessException {
        Map<Integer, Double> uhrazeno = doklFakBL.findCastkyKNeuhrazenymDoklFak(neuhrazeneDoklFak, getDatumPreceneni());
        // Step 1 of 10, after payments for the whole batch are loaded.
        rTask.incProgress();

        WSProgressState state = getCurrentProgressStateAndSet(rTask, doklIntBL.getMessage("uzaverkaHledaniDokladu",
                "Hledám neuhrazené doklady k přecenění"), neuhrazeneDoklFak.size());
        Map<DoklFak, Double> krDoklFakMap = new HashMap<>();
        for (DoklFak doklFak : neuhrazeneDoklFak) {
            // Every invoice in the batch needs an entry in the payment map, because the Double is
            // unboxed to double here.
            double juhCastka = uhrazeno.get(doklFak.getId());

            double krCastka = calcKurzovyRozdil(doklFak, juhCastka, kurzyPreceneni);

            // Invoices whose difference is exactly zero get neither a new document nor an update,
            // and any old link for them stays in vazby and is deleted at the end of the run.
            if (krCastka != 0.0) {
                krDoklFakMap.put(doklFak, krCastka);
            }

            // Each invoice is evicted right after its difference is computed; the same object
            // stays referenced as a key in krDoklFakMap for the later steps.
            doklFakBL.evict(doklFak);
            incProgressAndRefreshMessage(rTask);
        }

        rTask.restoreState(state);
        rTask.incProgress(); // krok 2/10

        // seznam neuhrazenych dokladu uz neni potreba
        neuhrazeneDoklFak.clear();

        // With no non-zero difference the batch ends after step 2, leaving the links for the
        // end-of-run cleanup.
        if (krDoklFakMap.isEmpty()) {
            return;
        }
        prepareDataPreceneni(rTask, krDoklFakMap, kurzyPreceneni, vazby);
    }

    /**
     * Splits invoices with a difference into edits of existing documents and new documents; the
     * vazby parameter is the same list as the field, and when it is empty no lookup is done and
     * every invoice becomes new.
     */
    private void prepareDataPreceneni(WSRunnableTask rTask, Map<DoklFak, Double> allKrDoklFakMap, Map<String, Kurz> kurzyPreceneni, List<VazbaDokl> vazby) throws WSDaoException, WSBusinessException {
        rTask.incProgress(); // krok 3/10

        Map<Integer, DoklInt> editKrDoklMap = new HashMap<>();
        List<VazbaDokl> editVazbyList = vazby;
        if (vazby.size() > 0) {
            // Finds revaluation documents of these invoices at the date; only links pointing to
            // one of them are taken out of vazby and treated as alive.
            List<DoklInt> preceneniList = vazbyBL.findPreceneniFaktur(allKrDoklFakMap.keySet(), getDatumPreceneni());
            preceneniList.forEach(d -> editKrDoklMap.put(d.getId(), d));
            // z nactenych vazeb vybrat ty, ktere patri k existujicim preceneni (k editaci)
            editVazbyList = prepareZombiePreceneniAndGetAlive(editKrDoklMap);
        }
        rTask.incProgress(); // krok 4/10

        Map<Integer, VazbaDokl> editVazbyFakturMap = new HashMap<>();
        // Links are keyed by invoice id (idTabA) and the linked document is found by idTabB; if
        // two links share an invoice, the later one replaces the earlier.
        for (VazbaDokl vazba : editVazbyList) {
            editVazbyFakturMap.put(vazba.getIdTabA(), vazba);
        }
        Map<DoklFak, Double> newKrDoklFakMap = new HashMap<>();
        Map<DoklFak, Double> editKrDoklFakMap = new HashMap<>();

        // Example: invoice 7 with a live link to document 42 goes to the edit items with document
        // 42 and that link, while invoice 8 without one goes to the new items.
        allKrDoklFakMap.keySet().forEach(df -> {
            if (editVazbyFakturMap.containsKey(df.getId())) {
                Double castka = allKrDoklFakMap.get(df);
                editKrDoklFakMap.put(df, castka);
                VazbaDokl vazba1 = editVazbyFakturMap.get(df.getId());
                DoklInt doklInt = editKrDoklMap.get(vazba1.getIdTabB());
                PreceneniMapItem preceneniItem = new PreceneniMapItem(doklInt, castka, vazba1);
                editPreceneniMap.put(df, preceneniItem);
            } else {
                newKrDoklFakMap.put(df, allKrDoklFakMap.get(df));
            }
        });

        rTask.incProgress(); // krok 5/10
        prepareNovaPreceneni(newKrDoklFakMap, kurzyPreceneni, getDatumPreceneni(), rTask);
        rTask.incProgress(); // krok 6/10
        prepareEditovanaPreceneni(editKrDoklFakMap, kurzyPreceneni, getDatumPreceneni(), editPreceneniMap, rTask);
        rTask.incProgress(); // krok 7/10
    }

    private void prepareNovaPreceneni(Map<DoklFak, Double> newKrDoklFakMap, Map<String, Kurz> kurzyPreceneni, Calendar datPreceneni, WSRunnableTask rTask)
            throws WSBusinessException {
        // Builds one unsaved document per new invoice difference, choosing the type from the
        // invoice and the amount and the receipt series of that type; the link is only created
        // when the document is stored, so the item's link is null.
        WSProgressState state = getCurrentProgressStateAndSet(rTask, doklIntBL.getMessage("uzaverkaVytvarimKurzoveRozdily",
                "Vytvářím kurzové rozdíly"), newKrDoklFakMap.keySet().size());
        // nejdrive si vytvorit instance DoklInt preceneni

        for (DoklFak doklFak : newKrDoklFakMap.keySet()) {
            double krCastka = newKrDoklFakMap.get(doklFak);
            if (krCastka != 0.0) {
                TypDokl krTypDokl = krHelper.getTypDoklProKurzRozdil(doklFak, krCastka);
                // A missing type setting aborts the batch with a business error before anything is
                // stored.
                if (krTypDokl == null) {
                    String msg = doklIntBL.getMessage("nastaveniTdProKrIsNull", "V nastavení není vyplněn typ dokladu pro kurzový zisk nebo ztrátu.");
                    throw new WSBusinessException(msg);
                }
                DoklInt krDokl = krHelper.createKurzovyRozdil(doklFak, krTypDokl, krTypDokl.getRadaPrijem(), krCastka, datPreceneni);
                fillRozsirenyPopis(krDokl, new KurzovyRozdilSourceData(doklFak), kurzyPreceneni);
                newPreceneniMap.put(doklFak, new PreceneniMapItem(krDokl, krCastka, null));
            }

            incProgressAndRefreshMessage(rTask);
        }
        rTask.restoreState(state);
    }

    /**
     * Applies a type and amount to an existing difference document; it returns false and changes
     * nothing when the type is equal ignoring version and the absolute amount equals the stored
     * total, and any type change forces a full refill. Example: stored total 300 and new amount
     * -300 with the same type return false.
     */
    public boolean updateDoklPreceneni(DoklInt krDokl, TypDokl newTypDokl, double krCastka, KurzovyRozdilSourceData sourceData, Calendar datPreceneni, Map<String, Kurz> kurzyPreceneni) throws WSBusinessException {
        boolean zmenaTD = false;
        if (!TypDokl.equalsIgnoreVersion(krDokl.getTypDokl(), newTypDokl)) {
            doklIntBL.fillDokladTypemDokladu(krDokl, newTypDokl);
            zmenaTD = true;
        }

        // beze zmeny typu dokladu a castky neni co aktualizovat
        if (!zmenaTD && Math.abs(krCastka) == krDokl.getSumCelkem()) {
            // jen kdyz neni zmena TD tak vracim takhle, jinak update musi probehnout
            return false;
        }

        krHelper.fillKurzovyRozdil(krDokl, sourceData, krCastka, datPreceneni);
        fillRozsirenyPopis(krDokl, sourceData, kurzyPreceneni);

        return true;
    }

    /**
     * Appends " k <source code> (<rate> <home symbol>/<quantity> <foreign symbol>)" to a non-null
     * description, leaving out the quantity and its space when it is 1; the rate map must contain
     * the source currency or a NullPointerException follows.
     */
    void fillRozsirenyPopis(DoklInt kr, KurzovyRozdilSourceData doklSource, Map<String, Kurz> kurzyPreceneni) {
        String popis = kr.getPopis();
        if (popis != null) {
            double kurz = kurzyPreceneni.get(doklSource.getMena().getKod()).getKurz();
            double kurzMnozstvi = kurzyPreceneni.get(doklSource.getMena().getKod()).getKurzMnozstvi();
            String kurzText = WSFormatUtil.format(kurz, 0, 6);
            String kurzMnozstviText = (kurzMnozstvi == 1.0) ? "" : (WSFormatUtil.format(kurzMnozstvi, 0, 6) + " ");
            String symbolTuzMenyText = doklIntBL.getUctoProject().getZaklMena().getSymbolOrKod();
            String symbolCiziMenyText = doklSource.getMena().getSymbolOrKod();
            popis +=  " k " + doklSource.getKod() + " (" + kurzText + " " + symbolTuzMenyText +
                    "/" + kurzMnozstviText + symbolCiziMenyText + ")";
            kr.setPopis(popis);
        }
    }

    /**
     * Vyjme z nactenych vazeb ty, ktere odkazuji na existujici preceneni, a vrati je.
     * Ve {@code vazby} zustanou jen vazby k odstraneni.
     */
    private List<VazbaDokl> prepareZombiePreceneniAndGetAlive(Map<Integer, DoklInt> editKrDoklMap) throws WSDaoException {
        // Matches links only by their target document id (idTabB) against the found revaluation
        // documents.
        List<VazbaDokl> retVazbyList = new ArrayList<>();
        Iterator<VazbaDokl> iter = vazby.iterator();
        while (iter.hasNext()) {
            VazbaDokl vazba = iter.next();
            if (editKrDoklMap.containsKey(vazba.getIdTabB())) {
                retVazbyList.add(vazba);
                iter.remove();
            }
        }
        return retVazbyList;
    }

    private void prepareEditovanaPreceneni(Map<DoklFak, Double> editKrDoklFakMap, Map<String, Kurz> kurzyPreceneni,
                                           Calendar datPreceneni, Map<DoklFak, PreceneniMapItem> editPreceneniMap, WSRunnableTask rTask) throws WSBusinessException {
        WSProgressState state = getCurrentProgressStateAndSet(rTask, doklIntBL.getMessage("uzaverkaUpravujiKurzoveRozdily",
                "Upravuji existující kurzové rozdíly"), editPreceneniMap.keySet().size());
        // Iterates over a copy of the keys because unchanged items are removed from the map inside
        // the loop.
        for (DoklFak doklFak : new HashSet<>(editPreceneniMap.keySet())) {
            PreceneniMapItem preceneniItem = editPreceneniMap.get(doklFak);
            DoklInt krDokl = preceneniItem.getDoklInt();
            // Every key of the edit item map is also in editKrDoklFakMap, since both are filled
            // together in prepareDataPreceneni.
            double krCastka = editKrDoklFakMap.get(doklFak);

            TypDokl correctKrTypDokl = krHelper.getTypDoklProKurzRozdil(doklFak, krCastka);
            boolean updated = updateDoklPreceneni(krDokl, correctKrTypDokl, krCastka, new KurzovyRozdilSourceData(doklFak), datPreceneni, kurzyPreceneni);
            // Unchanged documents are removed from the items and evicted so
            // updateEditovanaPreceneni does not save them; their links were already taken out of
            // vazby and are not deleted.
            if (!updated) {
                editPreceneniMap.remove(doklFak);
                doklIntBL.evict(krDokl);
            }
            incProgressAndRefreshMessage(rTask);
        }
        rTask.restoreState(state);
    }

    /**
     * Edits are stored before new documents are inserted, as steps 8 and 9 of 10.
     */
    private void persistPreceneni(WSRunnableTask rTask) throws WSBusinessException {
        updateEditovanaPreceneni(rTask);
        rTask.incProgress(); // krok 8/10

        insertNovaPreceneni(rTask);
        rTask.incProgress(); // krok 9/10
    }

    private void insertNovaPreceneni(WSRunnableTask rTask) throws WSBusinessException {
        // Null only before the first reset of this instance.
        if (null == newPreceneniMap) return;

        WSProgressState state = getCurrentProgressStateAndSet(rTask, doklIntBL.getMessage("uzaverkaUkladaniNovychRozdilu",
                "Ukládám nové kurzové rozdíly"), newPreceneniMap.size());
        for (DoklFak doklFak : newPreceneniMap.keySet()) {
            PreceneniMapItem preceneniItem = newPreceneniMap.get(doklFak);

            DoklInt doklInt = preceneniItem.getDoklInt();
            // The document is created before its link so the link can refer to it; the link
            // records the difference amount.
            doklIntBL.create(doklInt);

            vazbyBL.createVazbuPreceneni(doklFak, doklInt, preceneniItem.getCastka());
            incProgressAndRefreshMessage(rTask);
        }

        // Cleared so the next batch starts with no new items.
        newPreceneniMap.clear();
        rTask.restoreState(state);
    }

    /**
     * Switches the bar to indeterminate while the task's changes go to the database and shows the
     * given document count in the message.
     */
    private void setCommitingProgressState(WSRunnableTask rTask, int count) {
        rTask.setIndeterminate(true);
        rTask.setMessage(getDavkaMsgPrefix() + doklIntBL.getMessage("uzaverkaUkladaniTransakce",
                "Probíhá přenos %p dokladů do databáze.", count));
    }

    /**
     * Example: batch 2 of 3 gives the prefix "Dávka 2/3: " unless the message key is localized
     * differently.
     */
    private String getDavkaMsgPrefix() {
        return doklIntBL.getMessage("uzaverkaPreceneniDavka", "Dávka %p/%p", getCurrentBatch(), getBatches()) + ": ";
    }

    /**
     * Ulozi upravena existujici preceneni a castky jejich vazeb.
     *
     * @throws WSBusinessException
     */
    private void updateEditovanaPreceneni(WSRunnableTask rTask) throws WSBusinessException {
        // Stores each changed document and writes the new difference amount into its existing link
        // through the link business object.
        if (null == editPreceneniMap) return;

        WSProgressState state = getCurrentProgressStateAndSet(rTask, doklIntBL.getMessage("uzaverkaUkladaniUpravenychRozdilu",
                "Ukládám změny kurzových rozdílů"), editPreceneniMap.size());

        for (PreceneniMapItem preceneniItem: editPreceneniMap.values()) {
            DoklInt krDokl = preceneniItem.getDoklInt();
            doklIntBL.update(krDokl);

            VazbaDokl vazbaDokl = preceneniItem.getVazbaDokl();
            vazbaDokl.setCastka(preceneniItem.getCastka());
            doklIntBL.getVazbyDoklBL().update(vazbaDokl);

            incProgressAndRefreshMessage(rTask);
        }

        editPreceneniMap.clear();
        rTask.restoreState(state);
    }

    private void deleteZombieVazbyPreceneni(WSRunnableTask rTask) throws WSDaoException {
        // processPreceneniFaktur calls this only with a non-empty list, so doklIntToDelete is
        // assigned on every run that reaches deletion.
        if (vazby.isEmpty()) return;

        doklIntToDelete = new ArrayList<>();

        WSProgressState state = getCurrentProgressStateAndSet(rTask, doklIntBL.getMessage("uzaverkaMazaniRozdilu", "Odstraňuji staré kurzové rozdíly"), vazby.size());
        List<Integer> doklIntIds = new ArrayList<>();
        for (VazbaDokl vazba : vazby) {
            vazbyBL.deleteVazbuPreceneni(vazba);
            doklIntIds.add(vazba.getIdTabB());
            incProgressAndRefreshMessage(rTask);
        }
        // Documents are read by the target ids of the links only after all those links are
        // deleted.
        doklIntToDelete = doklIntBL.readTO(WSFilters.in("id", doklIntIds));
        vazby.clear();
        rTask.restoreState(state);
    }

    /**
     * Deletes the documents read by deleteZombieVazbyPreceneni; calling it first would find
     * doklIntToDelete not yet assigned.
     */
    private void deleteZobmieDoklIntPreceneni(WSRunnableTask rTask) throws WSDaoException {
        WSProgressState state = getCurrentProgressStateAndSet(rTask, doklIntBL.getMessage("uzaverkaMazaniRozdilu", "Odstraňuji staré kurzové rozdíly"), doklIntToDelete.size());
        for (DoklInt doklInt : doklIntToDelete) {
            doklIntBL.delete(doklInt);
            incProgressAndRefreshMessage(rTask);
        }
        doklIntToDelete.clear();
        rTask.restoreState(state);
    }

    private void cleanUpAfterRun() {
        vazbyBL.evictAll();
        doklIntBL.evictAll();
    }

    /*
     * BANKOVNI UCTY A POKLADNY
     */

    public void processPreceneniBankAPokladen(WSRunnableTask rTask, UcetniObdobi oldO, Map<String, Kurz> kurzyPreceneni, List<Bsp> banAPokSPohybemVJineMene) throws WSBusinessException {
        // Runs the bank and cash desk revaluation inside one business task of the internal
        // document object and discards the returned account list.
        doklIntBL.doBusinessTask(() -> {
            preceneniBankAPokladen(rTask, oldO, kurzyPreceneni, banAPokSPohybemVJineMene);
            return null;
        });
    }

    /**
     * Lists are equal when their lengths match, null counting as empty, and the ids match position
     * by position, so the same accounts in another order count as different.
     */
    private boolean isBspsAreSame(List<Bsp> bspSPohybemVJineMeneActual, List<Bsp> bspSPohybemVJineMenePrevious) {
        int sizeActual = Optional.ofNullable(bspSPohybemVJineMeneActual).map(List::size).orElse(0);
        int sizePrevious = Optional.ofNullable(bspSPohybemVJineMenePrevious).map(List::size).orElse(0);
        return sizeActual == sizePrevious && IntStream.range(0, sizeActual).allMatch(i ->
                bspSPohybemVJineMeneActual.get(i).getId() == bspSPohybemVJineMenePrevious.get(i).getId());
    }

    /** <b>Pozor:</b> je potreba volat uvnitr business tasku! */
    public List<Bsp> preceneniBankAPokladen(WSRunnableTask rTask, UcetniObdobi oldO, Map<String, Kurz> kurzyPreceneni,
                                            List<Bsp> banAPokSPohybemVJineMenePrevious)
            throws WSBusinessException {

        List<Bsp> banAPokKPreceneni = findAllBanAPokKPreceneni();

        BspBLImpl bspBL = (BspBLImpl) doklIntBL.getVoBL(UctoFormConstants.BAN_POK_BSP_ID);
        List<Bsp> bspSPohybemVJineMeneActual = bspBL.getBanAPokSPohybemVJineNetuzemskeMene(oldO);

        // The account list must equal the one from the previous call; a difference means movements
        // were added or removed meanwhile, and the run stops asking for the closing to be
        // repeated.
        if (!isBspsAreSame(bspSPohybemVJineMeneActual, banAPokSPohybemVJineMenePrevious)) {
            String msg = doklIntBL.getMessage("uzaverkaPreceneniBanAPokNotSame",
                    "Nastala chyba při přeceňování bankovních účtů a pokladen. " +
                            "Byl přidán nebo odebrán pohyb, který ovlivnil seznam nevalidních bankovních účtu a pokladen v průběhu výpočtu přecenění. " +
                            "Zkuste provést uzávěrku znovu.");
            throw new WSBusinessException(msg);
        }

        // Accounts in the current list are not revalued; contains depends on Bsp.equals.
        banAPokKPreceneni.removeIf(bspSPohybemVJineMeneActual::contains);

        UcetniObdobiBLImpl uoBL = (UcetniObdobiBLImpl) doklIntBL.getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
        // prvni neuzavrene ucetni obdobi
        UcetniObdobi prvniNeuzavreneUO = uoBL.findPrvniNeuzavreneUcetniObdobi(oldO.getPlatiOdData());

        // vsechna preceneni bankovnich uctu a pokladen
        List<DoklInt> dokladyPreceneni = doklIntBL.findAllPreceneniBanAPok(oldO.getPlatiDoData());

        // 1-based counter shown in the progress message.
        int i = 1;
        for (Bsp bsp : banAPokKPreceneni) {
            String msg = doklIntBL.getMessage("uzaverkaPreceneniBanAPokProgress", "Přeceňuji bankovní účty a pokladny (%p/%p)...", i++, banAPokKPreceneni.size());
            rTask.setProgressMessage(msg);

            Modul modul = new Modul(bsp.getModul());

            // Balances for the period are read twice for the account: once in its own currency and
            // once in home currency (last argument true).
            DoklIntBLImpl.StavyResult stavMena = doklIntBL.readStavy(bsp, oldO.getPlatiOdData(), oldO.getPlatiDoData(), false);
            DoklIntBLImpl.StavyResult stavTuzMena = doklIntBL.readStavy(bsp, oldO.getPlatiOdData(), oldO.getPlatiDoData(), true);

            // Cash desks (isPok) add the card balance to the cash balance; bank accounts use the
            // cash balance alone.
            double zustatekMena = stavMena.getZustatekCash().add(modul.isPok() ? stavMena.getZustatekKartou() : BigDecimal.ZERO).doubleValue();
            double zustatekTuzMena = stavTuzMena.getZustatekCash().add(modul.isPok() ? stavTuzMena.getZustatekKartou() : BigDecimal.ZERO).doubleValue();

            // od jakeho data se zapocitavaji drivejsi preceneni (null = vsechna pred zacatkem obdobi)
            Calendar datumOd = !doklIntBL.getUctoProject().isDe() && bsp.getPrimUcet() != null ?
                    (null != prvniNeuzavreneUO ? prvniNeuzavreneUO.getPlatiOdData() : oldO.getPlatiOdData())
                    : null;

            // pricist drivejsi preceneni k zustatku v tuzemske mene
            zustatekTuzMena += sumAllPreceneni(dokladyPreceneni, datumOd, oldO.getPlatiOdData(), bsp);

            // existujici preceneni v tomto obdobi
            DoklInt oldActPreceneni = dokladyPreceneni.stream()
                    .filter(d1 -> bsp.equals(d1.getBspBan()) && doklIntBL.isDokladBetweenDates(d1, oldO.getPlatiOdData(), oldO.getPlatiDoData()))
                    .findFirst().orElse(null);

            // The home balance now includes earlier revaluations: for non-DE projects with a
            // primary account those from the first unclosed period start (or this period's start)
            // up to this period's start, otherwise all dated before it. The rate map must have the
            // account's currency.
            double kurzProPreceneni = kurzyPreceneni.get(bsp.getMena().getKod()).getKurzKoeficient();
            // Zero difference means no document is created or kept for this account, so any
            // document of it in this period is deleted below.
            double kurzRozdil = KurzovyRozdilHelper.calcPreceneni(zustatekMena, zustatekTuzMena, kurzProPreceneni);

            if (kurzRozdil != 0.0) {
                // True only when an existing document of this period was reused; removing it from
                // the list keeps it out of the deletion below.
                boolean removeDokl = createOrUpdatePreceneni(oldO, kurzyPreceneni, bsp, oldActPreceneni, kurzRozdil);
                if (removeDokl) {
                    dokladyPreceneni.remove(oldActPreceneni);
                }
            }
        }

        // smazat zbyla preceneni v tomto obdobi
        for (DoklInt d: dokladyPreceneni) {
            // Documents still listed and dated within this period were not reused, such as those
            // of accounts with zero difference, excluded accounts or accounts no longer flagged;
            // documents of earlier periods are only summed, never deleted here.
            if (doklIntBL.isDokladBetweenDates(d, oldO.getPlatiOdData(), oldO.getPlatiDoData())) {
                doklIntBL.delete(d);
            }
        }

        // Returned so the caller can pass it back as the previous list on the next call.
        return bspSPohybemVJineMeneActual;
    }

    private boolean createOrUpdatePreceneni(UcetniObdobi oldO, Map<String, Kurz> kurzyPreceneni, Bsp bsp, DoklInt oldActPreceneni,
                                         double kurzRozdil) throws WSBusinessException {
        // Gain or loss follows from the account's module and the sign of the difference; the type
        // must be set and a preferred receipt series found for the account, type and current user,
        // otherwise a business error stops the run.
        boolean isKurzovyZisk = KurzovyRozdilHelper.isKurzovyZisk(bsp.getModul(), kurzRozdil);
        TypDokl krTypDokl = krHelper.getTypDoklProKurzRozdil(isKurzovyZisk);
        if (krTypDokl == null) {
            String msgErr = doklIntBL.getMessage("nastaveniTdProKrIsNull", "V nastavení není vyplněn typ dokladu pro kurzový zisk nebo ztrátu.");
            throw new WSBusinessException(msgErr);
        }

        Rada rada = doklIntBL.getPreferredRadu(bsp, krTypDokl, "typPohybu.prijem", doklIntBL.getUctoProject().getUzivatel());
        if (rada == null) {
            String msgErr = doklIntBL.getMessage("uzaverkaPreceneniRadaNotFound", "Řada dokladu pro vytvoření kurzového rozdílu bankovního účtu nebo pokladny nebyla nalezena.");
            throw new WSBusinessException(msgErr);
        }

        // preceneni zatim neexistuje - vytvorit nove
        if (oldActPreceneni == null) {
            // A newly created document is not in dokladyPreceneni, so nothing needs to be kept
            // from deletion.
            createPreceneniPokABan(bsp, kurzRozdil, oldO.getPlatiDoData(), doklIntBL, krTypDokl, rada, kurzyPreceneni);
            return false;
        } else {
            // update existujiciho preceneni
            updatePreceneniPokABan(bsp, oldActPreceneni, kurzRozdil, oldO.getPlatiDoData(), doklIntBL, kurzyPreceneni, krTypDokl);
            // Returns true even when updateDoklPreceneni found nothing to change, so an unchanged
            // document also survives the deletion.
            return true;
        }
    }

    /**
     * Sums earlier revaluation documents of the account: with no start date every one dated before
     * doData (accounting date for accounting documents, else issue date), otherwise those between
     * the two dates. Gains count positive and other types negative; a gain of 120 and a loss of 50
     * add 70.
     */
    private double sumAllPreceneni(List<DoklInt> dokladyPreceneni, Calendar odData, Calendar doData, Bsp bsp) {
        return dokladyPreceneni.stream().filter(d -> bsp.equals(d.getBspBan()) && (
                odData == null ? (d.isUcetni() ? d.getDatUcto() : d.getDatVyst()).before(doData) :
                    doklIntBL.isDokladBetweenDates(d, odData, doData)
        ))
                .mapToDouble(d -> "typDokladu.krZisk".equals(d.getTypDokl().getTypDoklK()) ? d.getSumCelkem() : -d.getSumCelkem())
                .sum();
    }

    /**
     * Builds a new difference document for the account, binds it to the account, sets the lock
     * code, extends the description, then validates and creates it through the given business
     * object; a validation error stops before creation.
     */
    public void createPreceneniPokABan(Bsp bsp, double kurzRozdil, Calendar datDokladu,
                                        DoklIntBLImpl doklIntBL,
                                        TypDokl typDokl, Rada rada, Map<String, Kurz> kurzyPreceneni)
            throws WSBusinessException {

        KurzovyRozdilSourceData sourceBsp = new KurzovyRozdilSourceData(bsp);

        DoklInt krDokl = krHelper.createKurzovyRozdil(new KurzovyRozdilSourceData(bsp), typDokl, rada, kurzRozdil, datDokladu);
        krDokl.setBspBan(bsp);
        krDokl.setZamekK("zamek.zamceno");
        fillRozsirenyPopis(krDokl, sourceBsp, kurzyPreceneni);
        doklIntBL.validate(krDokl);

        doklIntBL.create(krDokl);
    }

    /**
     * Validates and updates the document only when updateDoklPreceneni reports a change.
     */
    public void updatePreceneniPokABan(Bsp bsp, DoklInt oldPreceneni,
                                        double kurzRozdil, Calendar datDokladu,
                                        DoklIntBLImpl doklIntBL, Map<String, Kurz> kurzyPreceneni, TypDokl newKrTypDokl)
            throws WSBusinessException {

        boolean updated = updateDoklPreceneni(oldPreceneni, newKrTypDokl, kurzRozdil,
                new KurzovyRozdilSourceData(bsp), datDokladu, kurzyPreceneni);

        if (updated) { // update jen pokud se doklad zmenil
            doklIntBL.validate(oldPreceneni);
            doklIntBL.update(oldPreceneni);
        }
    }

    /**
     * Returns the foreign-currency accounts and cash desks flagged for revaluation, as listed by
     * the account business object.
     */
    public List<Bsp> findAllBanAPokKPreceneni() throws WSDaoLocalizedException {
        BspBLImpl bl = (BspBLImpl) doklIntBL.getVoBL(UctoFormConstants.BAN_POK_BSP_ID);
        return bl.findBankyAPokladnyVCiziMeneSPriznakemPreceneni();
    }

    /**
     * Returns the first error message among the given types in argument order, or null when all
     * pass or none are given.
     */
    public String isTypyDoklProPreceneniValid(TypDokl... typDokls) {
        return Arrays.stream(typDokls)
                .map(this::isTypDoklProPreceneniValid)
                .filter(Objects::nonNull)
                .findFirst()
                .orElse(null);
    }

    /**
     * Returns a message rather than a boolean, null meaning valid; checks run in order (type
     * present, both accounting operation types, both series) and only the first failure is
     * reported.
     */
    public String isTypDoklProPreceneniValid(TypDokl typDokl) {
        boolean isTypDoklPreceneniFilled = typDokl != null;
        if (!isTypDoklPreceneniFilled) {
            return doklIntBL.getMessage("uzaverkaChybiTypDoklProBanAPok",
                "Typ dokladu pro přecenění bankovních účtů a pokladen musí být vyplněn.");
        }

        boolean isVyplneneTypyUcOp = typDokl.getTypUcOpPrijem() != null && typDokl.getTypUcOpVydej() != null;
        if (!isVyplneneTypyUcOp) {
            return doklIntBL.getMessage("uzaverkaChybiTypUcOpProBanAPok",
                "U vybraného typu dokladu %p musí být vyplněn typ účetní operace pro příjem i výdej.", typDokl.getKod());
        }

        boolean isVyplneneRady = typDokl.getRadaVydej() != null && typDokl.getRadaPrijem() != null;
        if (!isVyplneneRady) {
            return doklIntBL.getMessage("uzaverkaChybiRadyUTypDokl",
                "U vybraného typu dokladu %p musí být vyplněna dokladová řada pro příjem i výdej.", typDokl.getKod());
        }

        return null;
    }

    /**
     * Pairs a difference document with its amount and, for edits, its existing link; new items
     * carry a null link.
     */
    private class PreceneniMapItem {

        private DoklInt doklInt;
        private double castka;
        private VazbaDokl vazbaDokl;

        public PreceneniMapItem(DoklInt doklInt, double castka, VazbaDokl vazba) {
            this.doklInt = doklInt;
            this.castka = castka;
            this.vazbaDokl = vazba;
        }

        public DoklInt getDoklInt() {
            return doklInt;
        }

        public double getCastka() {
            return castka;
        }

        public VazbaDokl getVazbaDokl() {
            return vazbaDokl;
        }
    }

}
