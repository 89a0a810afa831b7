/*
 * Works out rounding settings and the change to give back for a kasa document from its payment
 * forms, and checks those forms. calcKasaValue applies the chosen metodaZaokrDoklK and zaokrNaSumK
 * to a clone, so calcCastkaKasa and calcVratit can read totals without touching the real document;
 * applyZaokrouhleniFromUhrady writes the same values into the real one. getUhradyVcVratit builds
 * on calcVratit and on the priority comparators also used by loadFormyUhradyCis to pick which
 * payment form carries the change. All work goes through the FormaUhradyBLImpl passed to the
 * constructor.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.util.MathBL;
import cz.talretro.util.WSChainedComparator;
import cz.talretro.util.WSComparator;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSPriorityComparator;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValueObjectComparator;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.FormaUhrady;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.ucto.Mena;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ProdejkaHelper {
    private final FormaUhradyBLImpl uhradaBL;

    public ProdejkaHelper(FormaUhradyBLImpl uhradaBL) {
        this.uhradaBL = uhradaBL;
    }

    /**
     * Returns a copy of the kasa document with zaokrNaSumK and metodaZaokrDoklK
     * determined from the given payment forms. Needed only for calculations.
     *
     * @param kasa kasa document
     * @param fus payment forms
     * @return recalculated copy of the kasa document
     */
    public DoklFak calcKasaValue(DoklFak kasa, List<FormaUhrady> fus) {
        // The clone owns its own item collections, so setting the payment form values below
        // changes only kasaTest. The FormaUhradyCis built here is a throwaway carrier for just the
        // two derived values.
        DoklFakBLImpl kasaBL = (DoklFakBLImpl) uhradaBL.getVoBL(UctoFormConstants.FAV_PRODEJKY_ID);
        DoklFak kasaTest = kasaBL.cloneVoWithOwnsCollectionOfItems(kasa);

        FormaUhradyCis fuc = new FormaUhradyCis();
        String metodaZaokrouhleni = urciMetodaZaokrDoklK(kasa, fus);
        fuc.setMetodaZaokrDoklK(metodaZaokrouhleni);
        String radZaokrouhleni = urciZaokrNaSumK(kasa, fus);
        fuc.setZaokrNaSumK(radZaokrouhleni);
        uhradaBL.setFormaUhrKToDoklad(kasaTest, fuc);
        return kasaTest;
    }

    /**
     * Changes the kasa in place, unlike calcKasaValue. A null result leaves the field alone. Each
     * changed field gets postValidate as a field edit, and true comes back if either field
     * changed.
     */
    public boolean applyZaokrouhleniFromUhrady(DoklFak kasa, List<FormaUhrady> uhrady) {
        DoklFakBLImpl kasaBL = (DoklFakBLImpl) uhradaBL.getVoBL(UctoFormConstants.FAV_PRODEJKY_ID);
        boolean isChanged = false;

        String metodaZaokrouhleni = urciMetodaZaokrDoklK(kasa, uhrady);
        if (metodaZaokrouhleni != null && !metodaZaokrouhleni.equals(kasa.getMetodaZaokrDoklK())) {
            kasa.setMetodaZaokrDoklK(metodaZaokrouhleni);
            kasaBL.postValidate("metodaZaokrDoklK", null, metodaZaokrouhleni, kasa);
            isChanged = true;
        }

        String urciRadZaokrouhleni = urciZaokrNaSumK(kasa, uhrady);
        if (urciRadZaokrouhleni != null && !urciRadZaokrouhleni.equals(kasa.getZaokrNaSumK())) {
            kasa.setZaokrNaSumK(urciRadZaokrouhleni);
            kasaBL.postValidate("zaokrNaSumK", null, urciRadZaokrouhleni, kasa);
            isChanged = true;
        }

        return isChanged;
    }

    /**
     * @param uloz waiting for save
     * @param smaz waiting for delete
     */
    public void saveUhradyKasy(Collection<FormaUhrady> uloz, Collection<FormaUhrady> smaz, int idKasa) throws WSDaoException {
        uhradaBL.saveUhradyKasy(uloz, smaz, idKasa, true);
    }

    /**
     * Distinct non-null methods of the payment forms are gathered, falling back to the kasa's own
     * method when none is set. One value is returned as is, several give "metodaZaokr.zklDph", and
     * none gives null. For example, forms with methods A, A and B give "metodaZaokr.zklDph".
     */
    public String urciMetodaZaokrDoklK(DoklFak kasa, List<FormaUhrady> uhrady) {
        Set<String> metodySet = uhrady.
                stream().
                map(u -> u.getFormaUhradyCis().getMetodaZaokrDoklK()).
                filter(Objects::nonNull).
                collect(Collectors.toSet());
        if (metodySet.isEmpty() && kasa.getMetodaZaokrDoklK() != null) {
            metodySet.add(kasa.getMetodaZaokrDoklK());
        }
        String metodaZaokrDoklK = null;
        if (metodySet.size() == 1) {
            metodaZaokrDoklK = metodySet.iterator().next();
        } else if (metodySet.size() > 1) {
            metodaZaokrDoklK = "metodaZaokr.zklDph";
        }
        return metodaZaokrDoklK;
    }

    public String urciZaokrNaSumK(DoklFak kasa, List<FormaUhrady> uhrady) {
        List<String> zaokrkNaSumKs = uhrady.
                stream().
                filter(u -> !uhradaBL.getUctoProject().isCiziMena(u.getMena())).
                filter(u -> u.getVratit() == 0 || u.getCastka() != 0).
                map(u -> u.getFormaUhradyCis().getZaokrNaSumK()).
                map(z -> WSUtils.defaultIfNull(z, kasa.getZaokrNaSumK())).
                map(z -> WSUtils.defaultIfNull(z, "zaokrNa.zadne")).
                distinct().
                collect(Collectors.toList());
        // If every form was filtered out, the kasa's own value, or "zaokrNa.zadne", is used so a
        // unit can always be found.
        if (zaokrkNaSumKs.isEmpty()) {
            zaokrkNaSumKs.add(WSUtils.defaultIfNull(kasa.getZaokrNaSumK(), "zaokrNa.zadne"));
        }
        BigDecimal min = findMinUnitZaokNa(zaokrkNaSumKs);
        return MathBL.zaokrNaKForUnit(min);
    }

    /**
     * Returns the smallest unit that MathBL.unitForZaokrNaK gives for the codes, or null for an
     * empty list.
     */
    public BigDecimal findMinUnitZaokNa(List<String> zaokrkNaSumKs) {
        return zaokrkNaSumKs.
                stream().
                map(MathBL::unitForZaokrNaK).
                min(Comparator.naturalOrder()).
                orElse(null);
    }

    public List<FormaUhradyCis> loadFormyUhradyCis(Mena mena) throws WSDaoException {
        // Rows are read ordered by kod before the in-memory priority sort below.
        FormaUhradyCisBLImpl uhrCisBL = (FormaUhradyCisBLImpl) uhradaBL.getVoBL(UctoFormConstants.CIS_FORMA_UHRADY_KASA_ID);
        uhrCisBL.setOrder(new IOrder[]{WSOrder.asc("kod")});

        List<FormaUhradyCis> fucs;
        // For a foreign currency only forms with no mena are read; otherwise every form is read.
        if (uhradaBL.getUctoProject().isCiziMena(mena)) {
            WSFilters.WSFilter filter = WSFilters.isNull("mena");
            fucs = uhrCisBL.readTO(filter);
        } else {
            fucs = uhrCisBL.readAll();
        }
        sortByPriority(fucs, mena);
        return fucs;
    }

    /**
     * Ranking is by form kind (formaUhr.hotove, formaUhr.platKart), then by matching the given
     * mena when there is one, then by smallest zaokrNaSumK unit.
     */
    private void sortByPriority(List<FormaUhradyCis> fucs, Mena mena) {
        List<Comparator<FormaUhradyCis>> comparators = new ArrayList<>();
        comparators.add(new WSComparator(byFormaUhradyComparator()));
        WSValueObjectComparator<Mena> byMenaComparator = byMenaComparator(mena);
        if (byMenaComparator != null) {
            comparators.add(new WSComparator(byMenaComparator));
        }

        comparators.add(new WSComparator(byLowestZaokrNa()));
        fucs.sort(new WSChainedComparator(comparators));
    }

    private WSValueObjectComparator<String> byLowestZaokrNa() {
        // A smaller unit from MathBL.unitForZaokrNaK sorts first.
        return new WSValueObjectComparator<String>("zaokrNaSumK", (String o1, String o2) -> {
            BigDecimal bd1 = MathBL.unitForZaokrNaK(o1);
            BigDecimal bd2 = MathBL.unitForZaokrNaK(o2);
            return bd1.compareTo(bd2);
        });
    }

    private WSValueObjectComparator<Mena> byMenaComparator(Mena mena) {
        // A null mena gives no comparator, and callers then leave out the mena step.
        if (mena != null) {
            return new WSValueObjectComparator("mena", new WSPriorityComparator(new Mena[]{mena}));
        }
        return null;
    }

    private WSValueObjectComparator<String> byFormaUhradyComparator() {
        String[] formy = {"formaUhr.hotove", "formaUhr.platKart"};
        return new WSValueObjectComparator("formaUhrK", new WSPriorityComparator(formy));
    }

    /**
     * Returns the list of existing fu; the amount to return is set on a matching fu,
     * or a new fu carrying it is added.
     *
     * @param kasa     kasa doklad
     * @param zadaneUhrady entered payment forms
     * @return payment forms including the one with the amount to return
     * @throws WSBusinessException when no payment form is suitable for returning
     */
    public List<FormaUhrady> getUhradyVcVratit(DoklFak kasa, List<FormaUhrady> zadaneUhrady) throws WSBusinessException {
        // The input list is copied so it gets no new element, but an existing form in it may still
        // get its vratit changed below.
        List<FormaUhrady> out = new ArrayList<>(zadaneUhrady);

        BigDecimal vratit = calcVratit(kasa, zadaneUhrady);
        if (WSMath.isNotZero(vratit)) {
            // The smallest unit over the entered forms is preferred when picking the form for the
            // change.
            List<String> zaokrkNaSumKs = zadaneUhrady
                    .stream()
                    .map(u -> u.getFormaUhradyCis().getZaokrNaSumK())
                    .distinct()
                    .collect(Collectors.toList());
            BigDecimal minUnitZaokNa = findMinUnitZaokNa(zaokrkNaSumKs);
            List<Comparator<FormaUhradyCis>> comparators = byPriorityForVratit(kasa.getMena(), minUnitZaokNa);

            List<FormaUhradyCis> formaUhradyCis = loadFormyUhradyCis(kasa.getMena());

            // payment forms usable for returning change
            List<FormaUhradyCis> formaUhradyCisForVratit = formaUhradyCis
                    .stream()
                    .filter(filterFuForVratit(kasa.getMena())).collect(Collectors.toList());

            // min over the chained comparators picks the best-ranked form that may take change.
            Optional<FormaUhradyCis> first = formaUhradyCisForVratit.stream().min(new WSChainedComparator(comparators));
            if (!first.isPresent()) {
                throw new WSBusinessException(uhradaBL.getMessage("prodejkaPnVratitNoFu", "Neexistuje forma úhrady vhodná pro vrácení."));
            }
            FormaUhradyCis fUhrCisVratit = first.get();

            // An entered form is matched to the chosen one by code, so a form already present
            // takes the change instead of a second row being added.
            Optional<FormaUhrady> fUhrVratitOpt = out.stream().filter(u -> WSValueObjectUtils.equalsByCode(u.getFormaUhradyCis(), fUhrCisVratit)).findFirst();
            if (fUhrVratitOpt.isPresent()) {
                FormaUhrady fUhrVratit = fUhrVratitOpt.get();
                // vratit is set and the form marked dirty only when the amount differs from the
                // form's castka.
                if (WSMath.ne(vratit, WSMath.bd(fUhrVratit.getCastka()))) {
                    fUhrVratit.setVratit(vratit.doubleValue());
                    fUhrVratit.setDirty(true);
                }
            }
            else {
                // With no matching entered form, a new one is created for the kasa and carries the
                // whole change.
                FormaUhrady newFuVratit = createNewFu(kasa, fUhrCisVratit);
                newFuVratit.setVratit(vratit.doubleValue());
                out.add(newFuVratit);
            }
        }

        return out;
    }

    /**
     * The chain is form kind, then mena when given, then a form whose zaokrNaSumK equals the code
     * for minUnitZaokNa, then the smallest unit.
     */
    public List<Comparator<FormaUhradyCis>> byPriorityForVratit(Mena mena, BigDecimal minUnitZaokNa) {
        List<Comparator<FormaUhradyCis>> comparators = new ArrayList<>();
        comparators.add(new WSComparator(byFormaUhradyComparator()));
        WSValueObjectComparator<Mena> comparator = byMenaComparator(mena);
        if (comparator != null) {
            comparators.add(new WSComparator(comparator));
        }
        WSComparator<FormaUhradyCis> byZaokrNaEqual = new WSComparator(new WSValueObjectComparator("zaokrNaSumK", new WSPriorityComparator(new String[]{MathBL.zaokrNaKForUnit(minUnitZaokNa)})));
        comparators.add(byZaokrNaEqual);
        //nejnizsi zaokrNa
        comparators.add(new WSComparator(byLowestZaokrNa()));
        return comparators;
    }

    /**
     * Forms with a foreign mena other than the document's are excluded from taking change.
     */
    private Predicate<FormaUhradyCis> filterFuForVratit(Mena mena) {
        //retain only fuCis without mena, in domestic currency, or with the same mena
        return fuc -> fuc.getMena() == null || !uhradaBL.getUctoProject().isCiziMena(fuc.getMena()) || WSValueObjectUtils.equalsIfDefined(fuc.getMena(), mena);
    }

    /**
     * Defaults come first, then the kasa and the form type are set, then postValidate runs as
     * though formaUhradyCis had been edited.
     */
    public FormaUhrady createNewFu(DoklFak kasa, FormaUhradyCis fuc) throws WSDaoLocalizedException {
        FormaUhrady newFu = new FormaUhrady();
        uhradaBL.initNewVoDefaults(newFu);
        newFu.setDoklFak(kasa);
        newFu.setFormaUhradyCis(fuc);
        uhradaBL.postValidate("formaUhradyCis", null, fuc, newFu);
        return newFu;
    }

    /**
     * Validate assigned fu and vratit amounts
     */
    public void validateVratit(List<FormaUhrady> uhrady) throws WSBusinessException {
        for (FormaUhrady fu : uhrady) {
            if (fu.getVratit() == 0) {
                continue;
            }

            if ("formaUhr.cenina".equals(fu.getFormaUhradyCis().getFormaUhrK()) && fu.getVratit() > fu.getFormaUhradyCis().getLimitVratky()) {
                String msg = uhradaBL.getMessage("prodejkaPnNelzeVratitLimit", "Částka vrátit %p přesahuje limit pro vrácení %p formy úhrady '%p'.", new Object[]{fu.getVratit(), fu.getFormaUhradyCis().getLimitVratky(), fu.getFormaUhradyCis()});
                throw new WSBusinessException(msg);
            } else if (!"formaUhr.cenina".equals(fu.getFormaUhradyCis().getFormaUhrK()) && !"formaUhr.hotove".equals(fu.getFormaUhradyCis().getFormaUhrK())) {
                String dialText = uhradaBL.getDialText("formaUhr.hotove");
                String msg = uhradaBL.getMessage("prodejkaPnNelzeVratit", "Vrátit je možné jen pokud existuje forma úhrady '%p'.", new Object[]{dialText});
                throw new WSBusinessException(msg);
            }
        }
    }

    /**
     * Each form's amount must already equal its value rounded with the kasa's zaokrJakSumK and the
     * form's own zaokrNaSumK, or the check stops with a localized error.
     */
    public void validateCastka(List<FormaUhrady> uhrady, DoklFak kasa) throws WSBusinessException {
        for (FormaUhrady fu : uhrady) {
            //cizi mena - do zaokrouhleni vzdy pouzivam menovou castku
            double castka = fu.getCastkaMen() != 0 ? fu.getCastkaMen() : fu.getCastka();
            String zaokrJakSumK = kasa.getZaokrJakSumK();
            String zaokrNaSumK = fu.getFormaUhradyCis().getZaokrNaSumK();
            boolean isValidCastka = isValidCastka(castka, zaokrJakSumK, zaokrNaSumK);

            if (!isValidCastka) {

                String dialText = uhradaBL.getDialText(zaokrNaSumK);
                String msg = uhradaBL.getMessage("amountInvalidRoundingTypeForFu", "Částka %p [%p] neodpovídá řádu zaokrouhlení %p.", new Object[]{fu.getCastka(), fu.getFormaUhradyCis(), dialText});
                throw new WSBusinessException(msg);
            }
        }
    }

    /**
     * The amount counts as valid when it equals its rounded form within 0.001.
     */
    public boolean isValidCastka(double inputValue, String zaokrJakSumK, String zaokrNaSumK) {
        double computedValue = MathBL.round(inputValue, zaokrJakSumK, zaokrNaSumK);
        return WSMath.eq(inputValue, computedValue, 0.001);
    }

    public BigDecimal sumZaplacenaCastka(List<FormaUhrady> fus) {
        return WSMath.sum(fus.stream().map(u -> WSMath.bd(u.getCastka())));
    }

    /**
     * The totals come from the clone made by calcKasaValue. A foreign-currency kasa uses
     * sumCelkemMen, otherwise sumCelkem.
     */
    public BigDecimal calcCastkaKasa(DoklFak kasa, List<FormaUhrady> fus) {
        DoklFak virtKasa = calcKasaValue(kasa, fus);
        return uhradaBL.getUctoProject().isCiziMena(virtKasa.getMena()) ? WSMath.bd(virtKasa.getSumCelkemMen()) : WSMath.bd(virtKasa.getSumCelkem());
    }

    /**
     * A formaUhr.cenina form counts only up to its limitVratky, and other forms count in full.
     * Example: cenina castka 300 with limit 100 plus cash 200 gives 300.
     */
    public BigDecimal sumMoznoVratit(List<FormaUhrady> fus) {
        return WSMath.sum(fus.stream().map(u -> {
            if ("formaUhr.cenina".equals(u.getFormaUhradyCis().getFormaUhrK())) {
                return WSMath.bd(Math.min(u.getCastka(), u.getFormaUhradyCis().getLimitVratky()));
            }
            else {
                return WSMath.bd(u.getCastka());
            }
        }));
    }

    /**
     * The change is overpayment capped by what may be returned and never below zero. Example: paid
     * 500 (cash 200 + cenina 300 with limit 100), kasa total 420, overpayment 80, returnable 300,
     * result 80. With a total of 600, overpayment -100 gives 0.
     */
    public BigDecimal calcVratit(DoklFak kasa, List<FormaUhrady> fus) {
        BigDecimal preplatek = sumZaplacenaCastka(fus).subtract(calcCastkaKasa(kasa, fus));
        return WSMath.max(WSMath.min(preplatek, sumMoznoVratit(fus)), BigDecimal.ZERO);
    }
}
