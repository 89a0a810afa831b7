package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.cen.impl.PoplatekBLImpl;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Poplatek;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.TypDokl;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PoplatkyHelper<T extends PolDokl> {

    private static final Logger LOG = LoggerFactory.getLogger(PoplatkyHelper.class);

    private final PolDoklBLImpl<T> polBL;

    public PoplatkyHelper(PolDoklBLImpl<T> polDoklBL) {
        this.polBL = polDoklBL;
    }

    /**
     * Aktualizuje pevne poplatky hlavni polozky dokladu {@code pol} na aktualni
     * seznam poplatku vybraneho ceniku {@code newCenik}.
     *
     * Pokud bude novy cenik = NULL, nic se neaktualizuje.
     *
     * @param pol Hlavni polozka dokladu
     * @param newCenik Novy cenik
     */
    public void refreshPoplatkyByCenik(T pol, Cenik newCenik) throws WSBusinessException {

        LOG.trace("refreshPoplatkyByCenik pol: {} [{}], newCenik: {}", pol, pol.getId(), newCenik);

        // Unlike a zero quantity, a null price list leaves the existing fee items in place.
        if (newCenik == null) {
            // Bez ceniku neni co aktualizovat
            return;
        }

        boolean zahrnoutRecyklacniPoplatky
                = pol.getDoklad().getTypDokl().isGenerovatRecyklacniPoplatky();

        List<Poplatek> poplatky = readPoplatky(newCenik, zahrnoutRecyklacniPoplatky);
        Set<PolDokl> toRemove = new HashSet<>();

        // A separate BL instance is used for the fee items and is closed at the end. Validation
        // errors are rethrown as WSBusinessException.
        try (PolDoklBLImpl<T> poplPolBL = (PolDoklBLImpl<T>) polBL.createVoBL(polBL.getFormInfo().getId())) {

            // Zkontroluj vsechny pevne poplatky pripojene k hl. polozce dokladu
            for (PolDokl polDokl : pol.getPoplatkyPolDokl()) {
                Optional<Poplatek> poplatekOpt = findPoplatekForPolozka(poplatky, polDokl);

                if (poplatekOpt.isPresent()) {
                    // Aktualizuj existujici polozku
                    Poplatek poplatek = poplatekOpt.get();
                    PolDokl poplatekParentPolDokl = polDokl.getPoplatekParentPolDokl();

                    if (poplatekParentPolDokl != null) {
                        double mnozMj = poplatekParentPolDokl.getMnozMj();
                        refreshMnozMj(mnozMj, poplPolBL, polDokl, poplatek);

                        if (poplatek.isParentTypSzbDph()) {
                            String typSzbDphK = poplatekParentPolDokl.getTypSzbDphK();
                            refreshTypSzbDphK(typSzbDphK, poplPolBL, polDokl);
                        }
                    }

                    // Removing the matched fee does two things: whatever is left in the list after
                    // the loop is exactly the set of fees still missing on the item, which line
                    // 102 then adds, and a second fee item that matches the same fee no longer
                    // finds it, so it is dropped as a duplicate.
                    poplatky.remove(poplatek);
                } else {
                    // Odstran existujici polozku
                    toRemove.add(polDokl);
                }
            }

            // Removal is deferred until after the loop over getPoplatkyPolDokl(), so that list is
            // not changed while it is being iterated. Each item is taken out of both the parent's
            // fee list and the document.
            if (!toRemove.isEmpty()) {
                pol.getPoplatkyPolDokl().removeAll(toRemove);
                toRemove.forEach((polDokl) ->
                        pol.getDoklad().removePolDokl(polDokl));
            }

            // Nove poplatky prirad k hl. polozce dokladu
            for (Poplatek poplatek : poplatky) {
                addPoplatekForPolDokl(pol, poplPolBL, poplatek);
            }
        } catch (WSValidationException ex) {
            String msg = polBL.getMessage(
                    "polDoklPoplatkyRefreshChyba", "Chyba během aktualizace poplatků.");
            throw new WSBusinessException(msg, ex);
        }
    }

    /**
     * Pripoji dany poplatek ({@code popl}) k hlavni polozce
     * dokladu ({@code pol}).
     */
    private void addPoplatekForPolDokl(T pol, PolDoklBLImpl<T> poplPolBL, Poplatek popl) throws
            WSValidationException, WSDaoLocalizedException {
        Doklad d = pol.getDoklad();

        // Vytvor novy pevny poplatek a zaloz ho na aktualni polozce dokladu
        T poplPol = poplPolBL.newPolDoklInstance(d);
        // The link is kept on both sides: the new item is among the document items, and it is in
        // the parent's fee list with the parent set.
        d.getPolozkyDokladu().add(poplPol);

        poplPol.setPoplatekParentPolDokl(pol);
        pol.getPoplatkyPolDokl().add(poplPol);

        poplPolBL.initNewVoDefaults(poplPol);
        poplPol.setCenik(popl.getCenik());
        poplPol.setUplSlevaDokl(false);

        // oldMnozMj is read after the price-list fill, so post-validation compares against the
        // quantity that the fill produced.
        poplPolBL.fillPolDoklCenikem(poplPol, popl.getCenik(), null);

        // Zaloz mnozstvi poplatku podle mnozstvi polozky dokladu a mnozstvi poplatku
        double oldMnozMj = poplPol.getMnozMj();
        // The fee quantity is the main item quantity times the per-unit fee quantity, e.g. 3 units
        // × 2 = 6, then rounded by roundFraction.
        double newMnozMj = pol.getMnozMj() * popl.getMnozMj();
        newMnozMj = WSMath.roundFraction(newMnozMj);
        poplPol.setMnozMj(newMnozMj);
        poplPolBL.postValidate("mnozMj", oldMnozMj, newMnozMj, poplPol);
    }

    /**
     * Nacte seznam poplatku k danemu ceniku; recyklacni poplatky jen pokud jsou povoleny.
     * @param newCenik - cenik, ke kteremu se poplatky nacitaji
     */
    private List<Poplatek> readPoplatky(Cenik newCenik, boolean zahrnoutRecyklacniPoplatky) throws WSBusinessException {
        try {
            Predicate<Poplatek> filter;
            // Recycling fees pass the filter only when the document type allows generating them.
            filter = (poplatek) -> zahrnoutRecyklacniPoplatky
                    || !"typPoplatku.recyklacni".equals(poplatek.getTypPoplatkuK());

            PoplatekBLImpl poplBL = (PoplatekBLImpl) polBL.getVoBL(UctoFormConstants.CEN_POPLATEK_ID);
            List<Poplatek> poplatky = poplBL.readPoplatky(newCenik);

            return WSUtils.emptyIfNull(poplatky)
                    .filter(filter)
                    .collect(Collectors.toList());
        } catch (WSDaoException ex) {
            String msg = polBL.getMessage("polDoklPoplatkyRefreshChyba",
                    "Chyba během aktualizace poplatků.");
            throw new WSBusinessException(msg, ex);
        }
    }

    /**
     * Aktualizuje pevne poplatky hlavni polozky dokladu {@code pol} na nove
     * mnozstvi hlavni polozky {@code newMnozMj}.
     */
    public void refreshPoplatkyByMnozMj(T pol, double newMnozMj, double oldMnozMj) throws WSBusinessException {

        Cenik cenik = pol.getCenik();

        // A zero quantity or a missing price list removes every fee item of the main item.
        if (newMnozMj == 0 || cenik == null) {
            // Bez ceniku nebo s nulovym mnozstvim se poplatky odstrani
            removeAllPoplatky(pol);
            return;
        }

        // A zero quantity removed all fees (see above), so going from zero to non-zero needs a
        // full rebuild from the price list rather than a quantity update.
        if (oldMnozMj == 0) {
            // Puvodne nulove mnozstvi -> budou doplneny vsechny poplatky z ceniku
            refreshPoplatkyByCenik(pol, cenik);
            return;
        }

        boolean zahrnoutReycklacniPoplatky
                = pol.getDoklad().getTypDokl().isGenerovatRecyklacniPoplatky();
        List<Poplatek> poplatky = readPoplatky(cenik, zahrnoutReycklacniPoplatky);

        try (PolDoklBLImpl<T> poplPolBL = (PolDoklBLImpl<T>) polBL.createVoBL(polBL.getFormInfo().getId())) {

            // Aktualizuj mnozstvi u vsech existujicich poplatku
            for (PolDokl poplPol : pol.getPoplatkyPolDokl()) {
                // Only existing fee items are updated here. Items with no matching fee are kept,
                // and fees missing on the item are not added.
                Poplatek poplatek = findPoplatekForPolozka(poplatky, poplPol).orElse(null);
                if (poplatek == null) {
                    continue;
                }

                if (poplatek.isParentTypSzbDph()) {
                    // Nastav sazbu DPH u pevneho poplatku podle sazby u hlavni
                    // polozky
                    PolDokl poplatekParentPolDokl = poplPol.getPoplatekParentPolDokl();
                    if (poplatekParentPolDokl != null) {
                        refreshTypSzbDphK(poplatekParentPolDokl.getTypSzbDphK(), poplPolBL, poplPol);
                    }
                }

                refreshMnozMj(newMnozMj, poplPolBL, poplPol, poplatek);
                poplatky.remove(poplatek);
            }
        } catch (WSValidationException ex) {
            String msg = polBL.getMessage(
                    "polDoklPoplatkyRefreshChyba", "Chyba během aktualizace poplatků.");
            throw new WSBusinessException(msg, ex);
        }
    }

    private void refreshMnozMj(double newMnozMj, PolDoklBLImpl poplPolBL,
            PolDokl poplPol, Poplatek poplatek) throws WSValidationException {
        double oldPoplMnozMj = poplPol.getMnozMj();
        // Aktualizuj mnozstvi pevneho poplatku podle mnozstvi polozky dokladu a mnozstvi poplatku
        double newPoplMnozMj = WSMath.roundFraction(newMnozMj * poplatek.getMnozMj());
        // This is an exact double comparison. When the rounded value is unchanged, the quantity is
        // not set and no post-validation runs.
        if (oldPoplMnozMj == newPoplMnozMj) {
            return;
        }
        poplPol.setMnozMj(newPoplMnozMj);
        WSPropertyState oldMnozMjState = WSPropertyState.createPropertyState("mnozMj", oldPoplMnozMj);
        WSPropertyState newMnozMjState = WSPropertyState.createPropertyState("mnozMj", newPoplMnozMj);
        poplPolBL.postValMnozMj(poplPol, oldMnozMjState, newMnozMjState);
    }

    /**
     * Nastavi danou sazbu DPH i pevnemu poplatku {@code poplPol}
     */
    public void refreshTypSzbDphK(String newTypSzbDphK, PolDoklBLImpl poplPolBL,
            PolDokl poplPol) throws WSBusinessException {

        String oldPoplTypSzbDphK = poplPol.getTypSzbDphK();
        // When the rate is unchanged, the VAT refresh and post-validation are skipped.
        if (WSStringUtils.equals(oldPoplTypSzbDphK, newTypSzbDphK)) {
            return; // sazba se nezmenila
        }
        poplPol.setTypSzbDphK(newTypSzbDphK);
        poplPolBL.refreshSazbuDph(poplPol, newTypSzbDphK, false);

        WSPropertyState oldTypSzbState = WSPropertyState.createPropertyState("typSzbDphK", oldPoplTypSzbDphK);
        WSPropertyState newTypSzbState = WSPropertyState.createPropertyState("typSzbDphK", newTypSzbDphK);
        poplPolBL.postValTypSzbDphK(poplPol, oldTypSzbState, newTypSzbState);
    }

    /**
     * Pri zmene priznaku generovani recyklacnich poplatku aktualizuje poplatky
     * vsech datovych polozek dokladu.
     */
    public void refreshPoplatkyByTypDokl(Doklad doklad, boolean oldIsGenerovat, boolean newIsGenerovat) throws WSBusinessException {
        // Fees are rebuilt only when the flag actually changes. Turning it off drops recycling
        // fees from the list, so they are removed; turning it on adds them.
        if (oldIsGenerovat == newIsGenerovat) {
            return; // priznak se nezmenil
        }

        List<PolDokl> polDokls = doklad.getDatovePolozkyDokladu();

        for (PolDokl polDokl : polDokls) {
            // Each data item is refreshed against its own price list. Items without one are
            // skipped by the early return.
            refreshPoplatkyByCenik((T) polDokl, polDokl.getCenik());
        }
    }

    /**
     * Najde v seznamu poplatku ten, ktery odpovida pevnemu poplatku
     * na polozce dokladu.
     *
     * @param polPopl Pevny poplatek navazany na hlavni polozku dokladu
     * @return Odpovidajici poplatek
     */
    public Optional<Poplatek> findPoplatekForPolozka(List<Poplatek> poplatky, PolDokl polPopl) {
        PolDokl parent = polPopl.getPoplatekParentPolDokl();
        // Throws NullPointerException for a fee item without a parent item.
        Objects.requireNonNull(parent, "Poplatek musi mit definovanou parent polozku.");

        Cenik parentCenik = parent.getCenik();

        // Poplatek se hleda dle ceniku a ceniku otce
        Predicate<Poplatek> matchingPoplatek = (p) -> {
            // A fee matches only when both its price list and the parent's price list agree. The
            // first match wins.
            return WSValueObject.equals(polPopl.getCenik(), p.getCenik())
                    && WSValueObject.equals(parentCenik, p.getCenikOtec());
        };

        return poplatky.stream()
                .filter(matchingPoplatek)
                .findFirst();
    }

    /**
     * Odebere z parent polozky vsechny jeji pevne poplatky
     */
    public void removeAllPoplatky(T pol) {
        if (!pol.getPoplatkyPolDokl().isEmpty()) {
            // Works on a snapshot so the loop does not depend on the fee list staying unchanged
            // while items are removed from the document. The list is cleared afterwards.
            PolDokl[] poplPolAr = pol.getPoplatkyPolDokl().toArray(new PolDokl[0]);
            for (PolDokl poplPol : poplPolAr) {
                pol.getDoklad().removePolDokl(poplPol);
            }

            pol.getPoplatkyPolDokl().clear();
        }
    }

    /**
     * Najde poplatek dle ceniku a ceniku otce
     *
     * @param cenik Cenik
     * @param otecCenik Rodicovsky cenik
     * @return Nalezeny poplatek
     */
    public Poplatek findPoplatek(Cenik cenik, Cenik otecCenik) throws WSDaoException {
        PoplatekBLImpl poplBL = (PoplatekBLImpl) polBL.getVoBL(UctoFormConstants.CEN_POPLATEK_ID);
        // Returns only the first record that matches both price lists.
        return poplBL.findFirstTO(
                WSFilters.and(WSFilters.eq("cenik", cenik),
                        WSFilters.eq("cenikOtec", otecCenik)));
    }
}
