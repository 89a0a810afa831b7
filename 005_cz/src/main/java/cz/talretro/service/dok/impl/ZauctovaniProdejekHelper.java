/*
 * Posts one day's sales receipts of one receipt type. It reads the receipts and their payment
 * records and groups the payments per receipt. It checks which non-cash payment forms need a
 * receivable and rejects overpaid receipts. calculateCastky splits each receipt into a cash part
 * and amounts per payment form, and those two maps are the input of zauctujProdejky.
 * zauctujProdejky builds one cash document and one receivable per payment form, reusing matching
 * documents from oldZauc, and hands them to the cash business object to save and pair. All
 * business objects are reached through the doklBL given to the constructor.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.FormaUhrady;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.FormaUhradyZauc;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Ucet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZauctovaniProdejekHelper {

    private static final Logger LOG = LoggerFactory.getLogger(ZauctovaniProdejekHelper.class);

    public static final int BEZ_POLOZEK = 0;

    public static final int PO_POLOZKACH = 1;
    
    public static final int GRUPACE_POLOZEK = 2;

    /**
     * Tolerance used with WSMath.gt/lt in findPotrebneFormyUhrady, so a rounding residue smaller
     * than 0.0001 counts as zero.
     */
    private static final double DELTA = 0.0001;

    /**
     * Business object of the receipts. It also supplies the other business objects by form id,
     * localized messages and the project's currency settings.
     */
    private DoklFakBLImpl doklBL;

    public ZauctovaniProdejekHelper(DoklFakBLImpl doklBL) {
        this.doklBL = doklBL;
    }

    /**
     * Vyhledá všechny existující záúčtování prodejek vytvořené k danému dni a
     * typu dokladu. Pokud <code>bStornedAllowed</code> je true, jsou v nabídce
     * ke stornování vrácena i storna.
     *
     * @param datum
     * @param typProd
     * @param bStornedAllowed
     * @return
     * @throws WSDaoException
     */
    public List<Doklad> findZauctovaniProdejek(Calendar datum, TypDokl typProd, boolean bStornedAllowed)
            throws WSDaoException {
        // The lookup is delegated to the document-link business object; the cast relies on that
        // form id returning a VazbaDoklBLImpl.
        VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) doklBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        return vazbaBL.findZauctovaniProdejek(datum, typProd, bStornedAllowed);
    }

    /**
     * Zjistí, pro které FU jsou potřebné doklady, kromě hotovostní FU.
     *
     * @param prods
     * @param fus
     * @param typProd
     * @return Map FU -> TypDokladu potřebného doklady
     * @throws WSBusinessException
     */
    public Map<FormaUhradyCis, TypDokl> findPotrebneFormyUhrady(List<DoklFak> prods, List<FormaUhrady> fus, TypDokl typProd)
            throws WSBusinessException {

        // Maps each payment form to the receivable document type chosen in
        // addPotrebnouFormuUhrady; a value can be null when no posting setting matches.
        Map<FormaUhradyCis, TypDokl> fucs = new HashMap<>();

        // First pass: every non-cash form that appears in any payment record is needed.
        for (FormaUhrady fu : fus) {
            FormaUhradyCis fuc = fu.getFormaUhradyCis();
            if (!"formaUhr.hotove".equals(fuc.getFormaUhrK())) {
                addPotrebnouFormuUhrady(fucs, fuc, typProd);
            }
        }

        List<DoklFak> chybne = new ArrayList<>();
        // Second pass: a receipt's unpaid remainder is posted to the receipt's own payment form,
        // so that form may be needed too.
        for (DoklFak prod : prods) {
            double sumUhr = 0;
            for (FormaUhrady fu : fus) {
                if (prod.equals(fu.getDoklFak())) {
                    sumUhr += fu.getCastka() - fu.getVratit();
                }
            }
            double celkem = prod.getSumCelkem();
            // Totals are compared in the receipt's currency: the foreign-currency total when the
            // currency is foreign.
            if (doklBL.getUctoProject().isCiziMena(prod.getMena())) {
                celkem = prod.getSumCelkemMen();
            }
            // The difference is multiplied by the sign of the total, so refunds compare like
            // sales. Total -100 paid -60 gives (-100+60)*-1 = 40 unpaid; total 100 paid 120 gives
            // -20, which means overpaid.
            int zapor = (celkem < 0) ? -1: 1;
            double sumsSubstracted = (celkem - sumUhr) * zapor;
            double sumsOrNull = Math.max(0, sumsSubstracted);
            if (WSMath.gt(sumsOrNull, 0, DELTA)) {
                FormaUhradyCis fuc = prod.getFormaUhradyCis();
                // A remainder on a cash receipt goes into the cash document, so only a non-cash
                // default form needs a receivable.
                if (fuc != null && !"formaUhr.hotove".equals(fuc.getFormaUhrK())) {
                    addPotrebnouFormuUhrady(fucs, prod.getFormaUhradyCis(), typProd);
                }
            } else if (WSMath.lt(sumsSubstracted, 0, DELTA)) {
                chybne.add(prod);
            }         
        }

        // Any overpaid receipt aborts the whole posting with a message that lists the codes of all
        // overpaid receipts.
        if (!chybne.isEmpty()) {
            StringBuilder sb = new StringBuilder(
                    doklBL.getMessage(
                        "zauctovaniProdejekPreplacene",
                        "Následující doklady mají nastaveny platby na větší částku než je částka dokladu. Je potřeba je opravit."));
            sb.append("\n");
            
            // Codes are comma-separated with a line break after every six: when the seventh code
            // comes, ", " and "\n" are added, the counter resets and that code starts the new
            // line.
            int pocet = 0;
            for (DoklFak df : chybne) {
                if (pocet > 0) {
                    sb.append(", ");
                    
                    if (pocet == 6) {
                        sb.append("\n");
                        pocet = 0;
                    }
                }
                sb.append(df.getKod());
                
                pocet++;
            }
            
            throw new WSBusinessException(sb.toString());
        }

        return fucs;
    }

    /**
     * Each form is resolved only once. A setting whose kasa equals the receipt type wins;
     * otherwise the first setting with no kasa is used. Settings [no kasa A, kasa=typProd B] give
     * B, and so do [B, A], because A only applies while nothing is chosen yet.
     */
    private void addPotrebnouFormuUhrady(Map<FormaUhradyCis, TypDokl> fucs, FormaUhradyCis fuc, TypDokl typProd) {
        if (!fucs.containsKey(fuc)) {
            TypDokl typPohl = null;
            for (FormaUhradyZauc fuz : fuc.getZauctovani()) {
                if ((typPohl == null && fuz.getKasa() == null) || typProd.equals(fuz.getKasa())) {
                    typPohl = fuz.getTypDokl();
                }
            }
            fucs.put(fuc, typPohl);
        }
    }

    /**
     * Vyhledá všechny formy úhrady ke všem prodejkám.
     *
     * @param prodejky
     * @return List<FormaUhrady>
     * @throws WSDaoException
     */
    public List<FormaUhrady> findFormyUhradyProProdejky(List<DoklFak> prodejky) throws WSDaoException {
        // Empty or null input returns a new empty list without querying.
        if (prodejky == null || prodejky.isEmpty()) {
            return new ArrayList<>();
        }
        FormaUhradyBLImpl fuBL = (FormaUhradyBLImpl) doklBL.getVoBL(UctoFormConstants.FAV_PRODEJKY_PLATBY_ID);
        // Reads every payment record whose doklFak is one of the given receipts.
        return fuBL.readTO(WSFilters.in("doklFak", prodejky));
    }

    /**
     * Vyhledá všechny prodejky pro zaúčtování.
     *
     * @param datum
     * @param typProd
     * @return List<DoklFak>
     * @throws WSDaoException
     */
    public List<DoklFak> findProdejky(Calendar datum, TypDokl typProd) throws WSDaoException {
        // Receipts of the given type issued on the given day, excluding cancelled ones.
        WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{
            WSFilters.eq("datVyst", datum),
            WSFilters.eq("typDokl", typProd),
            WSFilters.eq("storno", false)
        });
        List<DoklFak> prodejky = doklBL.readTO(filter);
        return prodejky;
    }

    /**
     * Roztřídí úhrady ke všem prodejkám.
     *
     * @param prods
     * @param fus
     * @return Map DoklFak -> List<FormaUhrady>
     */
    public Map<DoklFak, List<FormaUhrady>> findProdejkySUhradama(List<DoklFak> prods, List<FormaUhrady> fus) {
        // Every receipt gets an entry, even with an empty list. calculateCastky and calcZbytek
        // read these lists by key and need a non-null list.
        Map<DoklFak, List<FormaUhrady>> out = new HashMap<>();

        for (DoklFak prod : prods) {
            List<FormaUhrady> fusProd = new ArrayList<>();
            for (FormaUhrady fu : fus) {
                if (prod.equals(fu.getDoklFak())) {
                    fusProd.add(fu);
                }
            }
            out.put(prod, fusProd);
        }

        return out;
    }

    /**
     * Uloží do databáze preparovaný doklad Pok, pohledávky a spáruje s vybranými prodejkami.
     *
     * @param castkyHotTuz
     * @param castkyPhl
     * @param datum
     * @param typProd
     * @param bspPok
     * @param typPok
     * @param oldZauc
     * @param rada
     * @param tds
     * @param nulovaPokladna 
     * @return pokladní doklad či null, pokud není potřeba
     * @throws cz.talretro.service.WSBusinessException
     */
    public DoklInt zauctujProdejky(Map<DoklFak, Double> castkyHotTuz, Map<FormaUhradyCis, Map<DoklFak, Double>> castkyPhl, Calendar datum,
            TypDokl typProd, Bsp bspPok, TypDokl typPok, int zpusob, List<Doklad> oldZauc, Rada rada,
            Map<FormaUhradyCis, TypDokl> tds, boolean nulovaPokladna) throws WSBusinessException {
        
        // The cash document, when present, is the first key of the returned LinkedHashMap. The key
        // is null when no cash document was built, and instanceof rejects null, so the method then
        // returns null.
        Map<Doklad, Integer> doklsFormIds = zauctujProdejky(castkyHotTuz, castkyPhl, datum, typProd, bspPok, typPok, oldZauc, rada, tds, nulovaPokladna);
        for (Doklad dokl : doklsFormIds.keySet()) {
            if (dokl instanceof DoklInt) {
                return (DoklInt) dokl;
            }
        }
        return null;
    }
    
    /**
     * Uloží do databáze preparované doklady k zaúčtování.
     *
     * @param castkyHotTuz
     * @param castkyPhl
     * @param datum
     * @param typProd
     * @param bspPok
     * @param typPok
     * @param oldZauc
     * @param rada
     * @param tds
     * @param nulovaPokladna 
     * @return Map<Doklad, id formuláře>
     * @throws cz.talretro.service.WSBusinessException
     */
    public Map<Doklad, Integer> zauctujProdejky(Map<DoklFak, Double> castkyHotTuz, Map<FormaUhradyCis, Map<DoklFak, Double>> castkyPhl, Calendar datum,
            TypDokl typProd, Bsp bspPok, TypDokl typPok, List<Doklad> oldZauc, Rada rada, Map<FormaUhradyCis, TypDokl> tds, boolean nulovaPokladna)
            throws WSBusinessException {

        try {
            // Replaces null with an empty list so the remove calls below and in createPohledavky
            // work.
            oldZauc = WSUtils.defaultIfNull(oldZauc, new ArrayList<>());

            // Total cash part over all receipts; it decides whether a cash document is built.
            BigDecimal castkaHotTuz = WSMath.sum(castkyHotTuz.values().toArray(new Double[0]));

            DoklIntBLImpl intBL = (DoklIntBLImpl) doklBL.getVoBL(UctoFormConstants.POK_AKT_ID);
            DoklInt pok = null;
            // A cash document is built only when the cash total is nonzero or a zero cash document
            // is explicitly requested.
            if (WSMath.isNotZero(castkaHotTuz) || nulovaPokladna) {
                pok = createPok(datum, typProd, bspPok, rada, typPok, oldZauc, castkaHotTuz);
            }
            // Takes a reused cash document out of oldZauc; createPohledavky likewise removes each
            // receivable it reuses. Only the documents not reused stay in oldZauc when it is
            // passed on.
            oldZauc.remove(pok);

            Map<DoklFak, Map<DoklFak, Double>> pohls = createPohledavky(castkyPhl, datum, typProd, oldZauc, tds);

            // Saving the documents and pairing them with the receipts happen in this one call,
            // after all documents have been built and validated.
            intBL.createZauctovaniProdejekAndSparuj(pok, pohls, castkyHotTuz, oldZauc);

            // Insertion order keeps the cash document first, then the receivables. Each document
            // maps to its form id, with one value for the cash document and another for every
            // receivable.
            Map<Doklad, Integer> doklsFormIds = new LinkedHashMap<>();
            doklsFormIds.put(pok, 14002);        
            for (DoklFak pohl : pohls.keySet()) {
                doklsFormIds.put(pohl, 8102);
            }
            
            return doklsFormIds;

        } catch (WSValidationException ex) {
            throw new WSBusinessException(ex.getLocalizedMessage(), ex);
        } catch (WSBusinessException ex) {
            String msg = doklBL.getMessage("zauctovaniProdejekChybaVytvareni", "Při vytváření zaúčtování prodejky nastala chyba.");
            throw new WSBusinessException(msg, ex);
        }
    }

    /**
     * Builds one receivable per payment form whose per-receipt amounts add up to a nonzero sum;
     * null amounts are skipped. The result maps each receivable to those per-receipt amounts,
     * which are later used for pairing.
     */
    private Map<DoklFak, Map<DoklFak, Double>> createPohledavky(Map<FormaUhradyCis, Map<DoklFak, Double>> castkyPhl, Calendar datum,
            TypDokl typProd, List<Doklad> oldZauc, Map<FormaUhradyCis, TypDokl> tds) throws WSBusinessException {
        DoklFakBLImpl pohlBL = (DoklFakBLImpl) doklBL.getVoBL(UctoFormConstants.PHL_AKT_ID);

        Map<DoklFak, Map<DoklFak, Double>> pohls = new HashMap<>();
        for (FormaUhradyCis fuc : castkyPhl.keySet()) {

            double castka = 0;
            Map<DoklFak, Double> doklady = castkyPhl.get(fuc);
            for (Double castkaDokl : doklady.values()) {
                if (castkaDokl != null) {
                    castka += castkaDokl;
                }
            }
            
            if (castka == 0) {
                continue;
            }

            DoklFak newPhl = null;
            // Reuses the first old receivable-module document bound to this payment form and
            // removes it from oldZauc, so no other form can claim it.
            for (Doklad oldDokl : oldZauc) {
                if (oldDokl instanceof DoklFak && new Modul(oldDokl.getModul()).isPhl()) {
                    if (fuc.equals(((DoklFak) oldDokl).getFormaUhradyCisKasa())) {
                        newPhl = (DoklFak) oldDokl;
                        oldZauc.remove(newPhl);
                        break;
                    }
                }
            }

            // The receivable type comes from tds. The counter-account and currency are taken from
            // the receipt type.
            newPhl = createPohl(newPhl, pohlBL, tds.get(fuc), datum, typProd.getPrimUcet(), fuc, castka, typProd.getMena());
            // Validation runs before the receivable is collected; a failure surfaces as the
            // general error in zauctujProdejky.
            pohlBL.validate(newPhl);

            pohls.put(newPhl, doklady);
        }
        return pohls;
    }

    /**
     * Rozdělí částky prodejek na hotovostní část a částky podle ostatních forem úhrady.
     */
    public void calculateCastky(Map<DoklFak, List<FormaUhrady>> prodejky, Map<DoklFak, Double> castkyHotTuz,
            Map<FormaUhradyCis, Map<DoklFak, Double>> castkyPhl) {

        // Both output maps are filled in place. Cash payments add their amount minus change. A
        // non-cash payment adds its full amount to its form but subtracts its change from the cash
        // part: card 120 with 20 returned gives 120 to the card form and -20 to cash. Repeated
        // records of one form add up.
        for (DoklFak prod : prodejky.keySet()) {
            double hotTuz = 0;
            for (FormaUhrady fu : prodejky.get(prod)) {
                if ("formaUhr.hotove".equals(fu.getFormaUhradyCis().getFormaUhrK())) {
                    hotTuz += fu.getCastka() - fu.getVratit();
                    
                } else {
                    hotTuz -= fu.getVratit();
                    
                    Map<DoklFak, Double> doklady = castkyPhl.computeIfAbsent(fu.getFormaUhradyCis(), k -> new HashMap<>()); 
                    double puvCastka = doklady.getOrDefault(prod, 0.0);
                    doklady.put(prod, fu.getCastka() + puvCastka);
                }
            }

            // A remainder goes to the receipt's default payment form when that form is set and is
            // not cash; otherwise it goes to cash.
            double zbyva = calcZbytek(prod, prodejky.get(prod));
            if (zbyva != 0) {
                FormaUhradyCis fuc = prod.getFormaUhradyCis();
                if (prod.getFormaUhradyCis() != null && !"formaUhr.hotove".equals(fuc.getFormaUhrK())) {
                    Map<DoklFak, Double> doklady = castkyPhl.computeIfAbsent(fuc, k -> new HashMap<>());
                    double puvCastka = doklady.getOrDefault(prod, 0.0);
                    doklady.put(prod, zbyva + puvCastka);
                    zbyva = 0;
                } 
            }
            
            hotTuz += zbyva;
            
            castkyHotTuz.put(prod, hotTuz);
        }
    }
    
    /**
     * Vrátí neuhrazený zbytek prodejky se znaménkem celkové částky (nebo 0 při přeplacení).
     */
    public double calcZbytek(DoklFak prod, List<FormaUhrady> uhrady) {
        double suma = 0;
        for (FormaUhrady fu : uhrady) {
            suma += fu.getCastka() - fu.getVratit();
        }
        
        double celkem = prod.getSumCelkem();
        if (doklBL.getUctoProject().isCiziMena(prod.getMena())) {
            celkem = prod.getSumCelkemMen();
        }

        int zapor = (celkem < 0) ? -1 : 1;
        return Math.max(0, (celkem - suma) * zapor) * zapor;
    }

    /**
     * Zjistí jestli je potřeba dokladu pokladní.
     *
     * @param fus
     * @param prodejky
     * @return boolean
     */
    public boolean isRequirePokladna(List<FormaUhrady> fus, Map<DoklFak, List<FormaUhrady>> prodejky) {
        
        // A cash document is needed when any payment is cash or any receipt has a remainder, even
        // one that calculateCastky would post to a non-cash form.
        Predicate<DoklFak> maZbytek = p -> calcZbytek(p, prodejky.get(p)) != 0;        
        return fus.stream().anyMatch(hotovostni()) || prodejky.keySet().stream().anyMatch(maZbytek);
    }

    /**
     * Same condition that zauctujProdejky uses to build the cash document, so a series is required
     * exactly when one is built.
     */
    public boolean isRequireRada(Map<DoklFak, Double> castkyHotTuz, boolean nulovaPokladna) {
        BigDecimal castkaHotTuz = WSMath.sum(castkyHotTuz.values().toArray(new Double[0]));
        return WSMath.isNotZero(castkaHotTuz) || nulovaPokladna;
    }
    
    private Predicate<FormaUhrady> hotovostni() {
        // Tolerates a null record but expects every record to have a payment form.
        return fu -> (fu != null && "formaUhr.hotove".equals(fu.getFormaUhradyCis().getFormaUhrK()));
    }

    /**
     * Reuses the first cash-module DoklInt in oldZauc and leaves removing it to the caller. On
     * reuse, type and bsp are reapplied only when they differ. In a foreign currency only
     * sumOsvMen is set and postValidate recomputes from it; otherwise sumOsv and sumCelkem are set
     * directly. A series is assigned only when missing, and validation runs last.
     */
    private DoklInt createPok(Calendar datum, TypDokl typProd, Bsp bspPok, Rada rada, TypDokl typPok, List<Doklad> oldZauc, BigDecimal castkaHotTuz) throws WSBusinessException {

        DoklInt pok = null;
        for (Doklad oldDokl : oldZauc) {
            if (oldDokl instanceof DoklInt && new Modul(oldDokl.getModul()).isPok()) {
                pok = (DoklInt) oldDokl;
                break;
            }
        }
        
        DoklIntBLImpl intBL = (DoklIntBLImpl) doklBL.getVoBL(UctoFormConstants.POK_AKT_ID);
        if (pok == null) {            
            pok = createNewPokDokl(intBL, bspPok, typPok, datum, typProd.getMena());
            
        } else {
            if (!TypDokl.equals(pok.getTypDokl(), typPok)) {
                intBL.fillDokladTypemDokladu(pok, typPok, pok.getTypDokl(), true);
            }
            if (!Bsp.equals(pok.getBsp(), bspPok)) {
                intBL.fillByBsp(pok, bspPok, pok.getBsp(), true);
            }
        }

        pok.setProtiUcet(typProd.getPrimUcet());
        pok.setBezPolozek(true);

        if (doklBL.getUctoProject().isCiziMena(pok.getMena())) {
            double oldSumOsvMen = pok.getSumOsvMen();
            pok.setSumOsvMen(castkaHotTuz.doubleValue());
            intBL.postValidate("sumOsvMen", oldSumOsvMen, castkaHotTuz.doubleValue(), pok);
        } else {
            pok.setSumOsv(castkaHotTuz.doubleValue());
            pok.setSumCelkem(castkaHotTuz.doubleValue());
        }

        if (pok.getRada() == null) {
            intBL.refreshRadu(pok, rada);
        }

        intBL.validate(pok);
        return pok;
    }

    private DoklInt createNewPokDokl(DoklIntBLImpl intBL, Bsp bsp, TypDokl typ, Calendar datum, Mena mena) throws WSBusinessException {

        // Order matters: the type is filled before the dates, because isUcetni is tested on the
        // filled document.
        DoklInt newDok = intBL.newVoInstance();
        intBL.initNewVoDefaults(newDok);

        intBL.fillDokladTypemDokladu(newDok, typ, false);
        newDok.setDatVyst(datum);

        if (newDok.isUcetni()) {
            newDok.setDatUcto(datum);
            newDok.setDuzpPuv(datum);
            newDok.setDuzpUcto(datum);
        }

        intBL.fillByBsp(newDok, bsp, null, true);

        Mena oldMena = newDok.getMena();
        newDok.setMena(mena);
        // postValidate lets the business object react to the currency change from the default one.
        intBL.postValidate("mena", oldMena, mena, newDok);

        newDok.setZdrojProSkl(false);
        newDok.setGenerovatSkl(false);
        newDok.setStavUzivK("stavUziv.genKasa");
        intBL.refreshSazbyDph(newDok);
        String popis = intBL.getLabelTitle("zauctovaniProdejekPopisDokladu", "Záúčtování prodejek ze dne %p", new Object[]{WSFormatUtil.formatToShortDate(datum)});
        newDok.setPopis(popis);

        return newDok;
    }

    /**
     * Updates the old receivable or creates a new one. An old document with items has them cleared
     * and its sums recalculated before it becomes an item-less document whose total is set
     * directly. The description is the dated title plus the payment form code.
     */
    private DoklFak createPohl(DoklFak oldPhl, DoklFakBLImpl phlBl, TypDokl td, Calendar datum, Ucet primUcet,
            FormaUhradyCis fuc, double castka, Mena mena)
            throws WSBusinessException {

        DoklFak newDok = oldPhl;
        if (newDok == null) {
            newDok = phlBl.newVoInstance();
            phlBl.initNewVoDefaults(newDok);
            phlBl.fillDokladTypemDokladu(newDok, td, true);
            
        } else {
            if (!TypDokl.equals(newDok.getTypDokl(), td)) {
                phlBl.fillDokladTypemDokladu(newDok, td, true);
            }
            if (!newDok.isBezPolozek()) {
                newDok.getPolozkyFaktury().clear();
                phlBl.refreshAllSumyByPolozky(newDok);
            }           
        }                       

        newDok.setDatVyst(datum);

        if (newDok.isUcetni()) {
            newDok.setDatUcto(datum);
            newDok.setDuzpPuv(datum);
            newDok.setDuzpUcto(datum);
        }

        Mena oldMena = newDok.getMena();
        newDok.setMena(mena);
        phlBl.postValidate("mena", oldMena, mena, newDok);

        newDok.setZdrojProSkl(false);
        newDok.setGenerovatSkl(false);
        newDok.setFormaUhradyCisKasa(fuc);
        phlBl.refreshSazbyDph(newDok);

        newDok.setProtiUcet(primUcet);
        newDok.setBezPolozek(true);

        if (doklBL.getUctoProject().isCiziMena(newDok.getMena())) {
            double oldSumOsvMen = newDok.getSumOsvMen();
            newDok.setSumOsvMen(castka);
            phlBl.postValidate("sumOsvMen", oldSumOsvMen, castka, newDok);
        } else {
            newDok.setSumOsv(castka);
            newDok.setSumCelkem(castka);
        }

        String popis = phlBl.getLabelTitle("zauctovaniProdejekPopisDokladu", "Záúčtování prodejek ze dne %p", new Object[]{WSFormatUtil.formatToShortDate(datum)});
        popis += " - " + fuc.getKod();
        newDok.setPopis(popis);

        return newDok;
    }
}
