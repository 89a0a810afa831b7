package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSMassUpdateableBL;
import cz.talretro.service.cen.impl.BaleniableBL;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.impl.WSLokCiselnikBLImpl;
import cz.talretro.util.ValueSetter;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.cen.TypSazbyDph;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.ucto.ClenKonVykDph;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public abstract class PolDoklBLImpl<T extends PolDokl> extends ModulableVoBLImpl<T> implements PolDoklBL<T>, WSMassUpdateableBL, BaleniableBL<T> {

    @Override
    public T cloneVo(T sourceVo) throws WSBusinessException {
        // The check runs before anything is cloned, so a refused copy leaves the document
        // untouched.
        String msg = canCopyPol(sourceVo);
        if (WSStringUtils.isNotEmpty(msg)) {
            throw new WSBusinessException(msg);
        }
        T pol = super.cloneVo(sourceVo);
        fillNextCisloRadkyDatovePolozky(pol);

        // fee items are copied along with their parent item and numbered right after it
        int nextCisRad = pol.getCisRad() + 1;
        if (isPoplatkySupported() && !sourceVo.getPoplatkyPolDokl().isEmpty()) {
            for (PolDokl sourcePopl : sourceVo.getPoplatkyPolDokl()) {
                // Each fee goes through cloneVo itself, so it is checked by canCopyPol and its own
                // fees are copied as well.
                T poplPol = (T) cloneVo((T) sourcePopl);
                // The fee copy is added to the source item's document, alongside the copied
                // parent.
                sourceVo.getDoklad().getPolozkyDokladu().add(poplPol);
                poplPol.setPoplatekParentPolDokl(pol);
                pol.getPoplatkyPolDokl().add(poplPol);
                // This overwrites the row number the recursive clone assigned. For example, a
                // parent copied to row 5 with two fees puts the fees on rows 6 and 7.
                poplPol.setCisRad(nextCisRad++);
            }
        }
        if (pol instanceof PolFak) {
            ((PolFak) pol).setZdrojProSkl(true);
        } else if (pol instanceof PolInt) {
            ((PolInt) pol).setZdrojProSkl(true);
        }
        // The copy is not linked to the source item's trade origin.
        pol.setIdPolObchZdroj(null);
        return pol;

    }

    /**
     * Returns null when the copy is allowed. A message is returned only when serial numbers are
     * supported and the item's price-list entry records them; a null item always yields null.
     */
    public String canCopyPol(T pol) {
        String msg = null;
        if (pol != null && isVyrobniCislaSupported() && pol.getCenik() != null) {
            if (pol.getCenik().isEvidVyrCis()) {
                msg = getMessage("polDoklKopieNelzeSVyrobnimiCisly", "Nelze kopírovat položku s výrobními čísly.");
            }
        }
        return msg;
    }

    @Override
    public List<WSLokCiselnik> readLokCiselnikValuesForExportImport(String propertyName, String lokCiselnikName) throws WSDaoException {
        return readLokCiselnikValues(propertyName, lokCiselnikName, null, false);
    }

    @Override
    public List<WSLokCiselnik> readImportableLokCiselnikValues(String propertyName, String lokCiselnikName, T polDokl) throws WSDaoException {
        return readLokCiselnikValues(propertyName, lokCiselnikName, polDokl, true);
    }

    private List<WSLokCiselnik> readLokCiselnikValues(String propertyName, String lokCiselnikName, T polDokl, boolean onlyImportable) throws WSDaoException {
        if ("typPolozkyK".equals(propertyName)) {
            Set<String> dostupneTypy = getDostupneTypyPolozkyComplete();
            Set<String> importovatelneTypy = getImportovatelneTypyPolozky();
            WSLokCiselnikBLImpl lokCisBl = (WSLokCiselnikBLImpl) getVoBL(100);
            List<WSLokCiselnik> allValues = lokCisBl.readCiselnikItems("typPolozkyAll");
            // For export, every available type is offered. For import, only types that are both
            // importable and available are offered.
            List<WSLokCiselnik> values = allValues.stream()
                    .filter(c -> !onlyImportable || importovatelneTypy.contains(c.getKod()))
                    .filter(c -> dostupneTypy.contains(c.getKod()))
                    .collect(Collectors.toList());
            // the item's current type is always offered, even when it is not otherwise importable
            if (onlyImportable && polDokl != null && polDokl.getTypPolozkyK() != null && values.stream().noneMatch(v -> polDokl.getTypPolozkyK().equals(v.getKod()))) {
                // In this case the list holds only the item's current type, taken from the full
                // list without the availability filter.
                values = allValues.stream().filter(c -> polDokl.getTypPolozkyK().equals(c.getKod())).collect(Collectors.toList());
            }
            return values;
        }
        return onlyImportable ? super.readImportableLokCiselnikValues(propertyName, lokCiselnikName, polDokl) : super.readLokCiselnikValuesForExportImport(propertyName, lokCiselnikName);
    }

    public Set<String> getImportovatelneTypyPolozky() {
        Set<String> typy = new HashSet<>();
        typy.add("typPolozky.obecny");
        typy.add("typPolozky.katalog");
        typy.add("typPolozky.text");
        typy.add("typPolozky.ucetni");
        return typy;
    }

    /**
     * A set is used because the same type, such as typPolozky.ucetni, can be added by more than
     * one branch. An empty module still gets the feature-dependent types.
     */
    private Set<String> getDostupneTypyPolozkyComplete() {
        Modul modul = getModul();
        DokladBLImpl dokladBL = (DokladBLImpl) getDokladBL();
        Set<String> dostupneTypy = new LinkedHashSet<>();
        if (!modul.isEmpty()) {
            dostupneTypy.addAll(getDostupneTypyPolozkyList());
        }
        if (modul.isZaokrouhleniSupported()) {
            dostupneTypy.add("typPolozky.ucetni");
            dostupneTypy.add("typPolozky.korekceRekapitulace");
        }
        if (getDokladBL().isOdpocetZalohySupported()) {
            dostupneTypy.add("typPolozky.odpocetZalohy");
            dostupneTypy.add("typPolozky.odpocetZdd");
            if (modul.isZaokrouhleniSupported()) {
                dostupneTypy.add("typPolozky.korekceOdpoctu");
                dostupneTypy.add("typPolozky.zaokrPoOdpoctu");
            }
        }
        if (dokladBL.isKorekceCenPossible()) {
            dostupneTypy.add("typPolozky.dorovnaniTuz");
            dostupneTypy.add("typPolozky.korekceTuz");
        }
        return dostupneTypy;
    }

    /**
     * Matches items that are not fees attached to another item.
     */
    public static <U extends PolDokl> Predicate<U> nepoplatek() {
        return p -> p.getPoplatekParentPolDokl() == null;
    }

    public static <U extends PolDokl> Predicate<U> skladova() {
        // Matches only catalog items with a price-list entry that is kept in stock; an item
        // without a price-list entry never matches.
        return p -> "typPolozky.katalog".equals(p.getTypPolozkyK()) && p.getCenik() != null && CenikBLImpl.isSkladove(p.getCenik());
    }

    public boolean jeMoznoMenitHodnotuDokladu(T polDokl) {
        Doklad doklad = polDokl.getDoklad();
        // An item not yet attached to a document may always change the value.
        return doklad == null || ((DokladBLImpl) getDokladBL()).jeMoznoMenitHodnotuDokladu(doklad);
    }

    @Override
    public WSFilters.WSFilter getFilterForProperty(String propertyName, T polozka) throws WSBusinessException {
        WSFilters.WSFilter propertyFilter = super.getFilterForProperty(propertyName, polozka);
        WSFilters.WSFilter newFilter = null;
        switch (propertyName) {
            case "taxKey":
                newFilter = getTaxKeyFilter(polozka);
                break;
        }
        // For any property other than taxKey, newFilter stays null, so only the inherited filter
        // applies.
        return WSFilters.andSkipNulls(new WSFilters.WSFilter[]{propertyFilter, newFilter});
    }

    public WSFilters.WSFilter getTaxKeyFilter(T polDokl) throws WSBusinessException {
        // Without an item, the filter uses this BL's module and no VAT clause.
        return ((DokladBLImpl) getDokladBL()).getTaxKeyFilter(
                polDokl == null ? getModul() : Modul.of(polDokl),
                polDokl == null ? null : polDokl.getClenDph(),
                TypSazby.from(polDokl));
    }

    interface PolDoklMatcher<T extends PolDokl> {
        boolean match(T pol);
    }

    @FunctionalInterface
    interface TypSazbyDphPropGetter extends Function<TypSazbyDph, String> {
    }

    public static class ClenKonVykDphSetter implements ValueSetter<ClenKonVykDph> {
        private final PolDokl pol;

        public ClenKonVykDphSetter(PolDokl pol) {
            this.pol = pol;
        }

        @Override
        public void setValue(ClenKonVykDph value) {
            pol.setClenKonVykDph(value);
            // the item keeps copying the document's clause only while both agree
            ClenKonVykDph valDokl = pol.getDoklad().getClenKonVykDph();
            if (ClenKonVykDph.equalsIgnoreVersion(value, valDokl)) {
                if (pol.isAutogen()) {
                    pol.setKopClenKonVykDph(true);
                }
            } else {
                pol.setKopClenKonVykDph(false);
            }
        }
    }

    /**
     * Sets the clause without touching the copy-from-document flag.
     */
    public static class ClenKonVykDphPolSetter implements ValueSetter<ClenKonVykDph> {
        private final PolDokl polDokl;

        public ClenKonVykDphPolSetter(PolDokl polDokl) {
            this.polDokl = polDokl;
        }

        @Override
        public void setValue(ClenKonVykDph value) {
            polDokl.setClenKonVykDph(value);
        }
    }
}
