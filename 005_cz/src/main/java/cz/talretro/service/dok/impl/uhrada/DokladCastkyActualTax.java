/*
 * Collects tax base and VAT amounts from document items into entries described by rate percentage,
 * rate type, VAT account, cost centre and two further classifiers, building on DokladCastky.
 * addDoklad walks the non-cancelled items, takes foreign-currency or domestic amounts, and picks
 * the account through the document type before handing everything to the BigDecimal addPolozka.
 * The nested rate-difference variant books each item's VAT amount as a base with zero VAT, can
 * subtract a document, skips exempt items and stores the two classifiers as null. getAllOrdered
 * drops entries with both amounts zero and sorts the rest with PolozkaCastkyActualTax.compareTo.
 */
package cz.talretro.service.dok.impl.uhrada;

import cz.talretro.service.dok.impl.DokladCastky;
import cz.talretro.service.dok.impl.PolozkaCastky;
import cz.talretro.service.dok.impl.PolozkaCastky.ParameterType;
import cz.talretro.service.dok.impl.TypSazby;
import cz.talretro.service.dok.impl.TypUctu;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class DokladCastkyActualTax extends DokladCastky {

    /**
     * Starts from an empty accumulator; isCiziMena true makes every item contribute its Men
     * (foreign-currency) base and VAT instead of the domestic ones.
     */
    public static DokladCastkyActualTax fromDoklad(final Doklad doklad, boolean isCiziMena) {
        return new DokladCastkyActualTax().addDoklad(doklad, isCiziMena);
    }

    public DokladCastkyActualTax addDoklad(final Doklad doklad, boolean isCiziMena) {
        return addDoklad(doklad, isCiziMena, p -> true);
    }

    /**
     * The filter narrows the non-cancelled items before anything is added; the public overload
     * passes a filter accepting all. The account is looked up per item, since getUcet receives the
     * item itself.
     */
    DokladCastkyActualTax addDoklad(final Doklad doklad, boolean isCiziMena, final Predicate<PolDokl> filter) {
        for (final PolDokl polDokl : WSUtils.filter(doklad.getNestornovanePolozkyDokladu(), filter)) {
            addPolozka(isCiziMena ? polDokl.getSumZklMen() : polDokl.getSumZkl(),
                    isCiziMena ? polDokl.getSumDphMen() : polDokl.getSumDph(),
                    polDokl.getSzbDph(),
                    TypSazby.getByTypSazbyK(polDokl.getTypSzbDphK()),
                    getTypUctu(doklad).getUcet(polDokl),
                    polDokl.getStredisko(),
                    polDokl.getClenDph(),
                    polDokl.getClenKonVykDph());
        }
        return this;
    }

    /**
     * Only the type code "typDokladu.actualTaxation" yields PRIMARNI_DPH; any other code, null
     * included, yields PROTI_DPH because equals is called on the literal.
     */
    private static TypUctu getTypUctu(Doklad doklad) {
        final TypUctu typUctu;
        if ("typDokladu.actualTaxation".equals(doklad.getTypDokl().getTypDoklK())) {
            typUctu = TypUctu.PRIMARNI_DPH;
        } else {
            typUctu = TypUctu.PROTI_DPH;
        }
        return typUctu;
    }

    /**
     * Converts the doubles with WSMath.bd and goes through the overridable BigDecimal overload, so
     * on a rate-difference instance the classifiers are dropped here too.
     */
    public PolozkaCastkyActualTax addPolozka(double zakl, double dph, double sazbaProcenta, TypSazby typSazby, Ucet ucetDph, Stredisko stredisko, ClenDph clenDph, ClenKonVykDph clenKonVykDph) {
        return addPolozka(WSMath.bd(zakl), WSMath.bd(dph), sazbaProcenta, typSazby, ucetDph, stredisko, clenDph, clenKonVykDph);
    }

    /**
     * Re-adds an entry with both amounts sign-flipped and the same parameters, e.g. base 100 and
     * VAT 21 are added as -100 and -21.
     */
    public PolozkaCastkyActualTax negateAndAdd(PolozkaCastkyActualTax polozka) {
        return addPolozka(polozka.getZkl().negate(), polozka.getDph().negate(),
                polozka.getSazbaProcenta(), polozka.getTypSazby(), polozka.getUcetDph(),
                polozka.getStredisko(), polozka.getClenDph(), polozka.getClenKonVykDph());
    }

    public PolozkaCastkyActualTax addPolozka(BigDecimal zakl, BigDecimal dph, double sazbaProcenta, TypSazby typSazby, Ucet ucetDph, Stredisko stredisko, ClenDph clenDph, ClenKonVykDph clenKonVykDph) {
        // The cast expects the base class to return a PolozkaCastkyActualTax, which
        // newPolozkaInstance below produces.
        return (PolozkaCastkyActualTax) super.addPolozka(zakl, dph, WSUtils.WSMap.<ParameterType, Object>of(ParameterType.SAZBA_PROCENTA, sazbaProcenta).and(ParameterType.TYP_SAZBY, typSazby).and(ParameterType.UCET, ucetDph).and(ParameterType.STREDISKO, stredisko).and(ParameterType.CLEN_DPH, clenDph).and(ParameterType.CLEN_KON_VYK_DPH, clenKonVykDph));
    }

    @Override
    protected PolozkaCastky newPolozkaInstance(Map<ParameterType, Object> parameters) {
        // New entries start at zero amounts; the amounts passed to addPolozka are applied
        // afterwards by the base class.
        return new PolozkaCastkyActualTax(BigDecimal.ZERO, BigDecimal.ZERO, parameters);
    }

    public List<PolozkaCastkyActualTax> getAllOrdered() {
        // An entry stays when either amount is non-zero, e.g. base 0 with VAT 5 is kept, while
        // base 0 with VAT 0 is left out.
        return getActTaxPolozky().stream().filter(p -> WSMath.isNotZero(p.getDph()) || WSMath.isNotZero(p.getZkl())).sorted().collect(Collectors.toList());
    }

    @Override
    public BigDecimal getSumCelkem() {
        // Sums over every item, not only the PolozkaCastkyActualTax ones; with no items the result
        // is BigDecimal.ZERO.
        return getPolozky().stream().map(PolozkaCastky::getSumCelkem).reduce(BigDecimal.ZERO, BigDecimal::add);
    }


    public List<PolozkaCastkyActualTax> getActTaxPolozky() {
        // Items of any other PolozkaCastky type are skipped so callers get the typed list.
        return getPolozky().stream().filter(p -> p instanceof PolozkaCastkyActualTax).map(PolozkaCastkyActualTax.class::cast).collect(Collectors.toList());
    }

    public static class DokladCastkyActualTaxRateDiff extends DokladCastkyActualTax {

        public static DokladCastkyActualTaxRateDiff fromDokladDph(final Doklad doklad, boolean isCiziMena) {
            DokladCastkyActualTaxRateDiff doc = new DokladCastkyActualTaxRateDiff();
            return doc.addDokladDph(doklad, isCiziMena);
        }

        public DokladCastkyActualTaxRateDiff addDokladDph(final Doklad doklad, boolean forCiziMena) {
            return addDokladDph(doklad, forCiziMena, false);
        }

        public DokladCastkyActualTaxRateDiff substractDokladDph(final Doklad doklad, boolean forCiziMena) {
            return addDokladDph(doklad, forCiziMena, true);
        }

        /**
         * Each item's VAT becomes the base and the VAT column stays zero; with negate the sign
         * flips, e.g. VAT 21 is subtracted as base -21. Exemption is tested with TypSazby.from,
         * while the stored rate type comes from the item's rate type code.
         */
        private DokladCastkyActualTaxRateDiff addDokladDph(final Doklad doklad, boolean forCiziMena, boolean negate) {
            for (final PolDokl polDokl : doklad.getNestornovanePolozkyDokladu()) {
                if (TypSazby.OSVOBOZENA == TypSazby.from(polDokl)) {
                    continue; //neprovadime kurzove rozdily u osvobozenych polozek
                }
                BigDecimal zakl = WSMath.bd(forCiziMena ? polDokl.getSumDphMen() : polDokl.getSumDph());
                addPolozka(negate ? zakl.negate() : zakl,
                        BigDecimal.ZERO,
                        polDokl.getSzbDph(),
                        TypSazby.getByTypSazbyK(polDokl.getTypSzbDphK()),
                        DokladCastkyActualTax.getTypUctu(doklad).getUcet(polDokl),
                        polDokl.getStredisko(),
                        polDokl.getClenDph(),
                        polDokl.getClenKonVykDph());
            }
            return this;
        }

        public DokladCastkyActualTaxRateDiff addKurzRozdilDoklad(final Doklad doklad) {
            // Only gain and loss correction items pass this filter; it is reused for the second
            // pass below.
            Predicate<PolDokl> filter = p -> ("typPolozky.korekceKRZisk".equals(p.getTypPolozkyK()) || "typPolozky.korekceKRZtrata".equals(p.getTypPolozkyK()));
            // First pass books each correction item in domestic amounts on its base account: the
            // Dal account for a gain, the Md account for a loss.
            for (final PolDokl polDokl : WSUtils.filter(doklad.getNestornovanePolozkyDokladu(), filter)) {
                boolean isProfit = "typPolozky.korekceKRZisk".equals(polDokl.getTypPolozkyK());
                addPolozka(polDokl.getSumZkl(),
                        polDokl.getSumDph(),
                        polDokl.getSzbDph(),
                        TypSazby.getByTypSazbyK(polDokl.getTypSzbDphK()),
                        isProfit ? polDokl.getZklDalUcet() : polDokl.getZklMdUcet(),
                        polDokl.getStredisko(),
                        polDokl.getClenDph(),
                        polDokl.getClenKonVykDph());
            }
            // Second pass adds the same correction items again, this time with the VAT account
            // chosen by document type, so each correction item contributes two entries; the cast
            // holds because addDoklad returns this.
            return (DokladCastkyActualTaxRateDiff) addDoklad(doklad, false, filter);
        }

        @Override
        public PolozkaCastkyActualTax addPolozka(BigDecimal zakl, BigDecimal dph, double sazbaProcenta, TypSazby typSazby, Ucet ucetDph, Stredisko stredisko, ClenDph clenDph, ClenKonVykDph clenKonVykDph) {
            // Unlike the parent version, both classifiers are stored as null whatever is passed
            // in.
            return (PolozkaCastkyActualTax) super.addPolozka(zakl, dph, WSUtils.WSMap.<ParameterType, Object>of(ParameterType.SAZBA_PROCENTA, sazbaProcenta).and(ParameterType.TYP_SAZBY, typSazby).and(ParameterType.UCET, ucetDph).and(ParameterType.STREDISKO, stredisko).and(ParameterType.CLEN_DPH, null).and(ParameterType.CLEN_KON_VYK_DPH, null));
        }
    }

    /**
     * A single accumulated amount pair whose parameters live in the base class map; ordering is
     * defined by compareTo.
     */
    public static class PolozkaCastkyActualTax extends PolozkaCastky implements Comparable<PolozkaCastkyActualTax> {

        public PolozkaCastkyActualTax(BigDecimal zkl, BigDecimal dph, double sazbaProcenta, TypSazby typSazby, Ucet ucetDph, Stredisko stredisko, ClenDph clenDph, ClenKonVykDph clenKonVykDph) {
            this(zkl, dph, WSUtils.WSMap.<ParameterType, Object>of(ParameterType.SAZBA_PROCENTA, sazbaProcenta).and(ParameterType.TYP_SAZBY, typSazby).and(ParameterType.UCET, ucetDph).and(ParameterType.STREDISKO, stredisko).and(ParameterType.CLEN_DPH, clenDph).and(ParameterType.CLEN_KON_VYK_DPH, clenKonVykDph));
        }

        protected PolozkaCastkyActualTax(BigDecimal zkl, BigDecimal dph, Map<ParameterType, Object> parameters) {
            super(zkl, dph, parameters);
        }

        public Ucet getUcetDph() {
            return (Ucet) getValue(ParameterType.UCET);
        }

        @Override
        public String toString() {
            return "ActTax." + super.toString();
        }

        @Override
        public int compareTo(PolozkaCastkyActualTax other) {
            // Orders by VAT ascending, then rate percentage descending, then by the codes of
            // account, cost centre and the two classifiers, with a missing object counting as ""
            // and so sorting before any non-empty code. Example: VAT 10 comes before VAT 20; with
            // equal VAT, rate 21 comes before rate 12.
            return Comparator.comparing(PolozkaCastkyActualTax::getDph)
                    .thenComparing(Comparator.comparing((PolozkaCastkyActualTax p) -> p.getSazbaProcenta()).reversed())
                    .thenComparing(p -> p.getUcetDph() == null ? "" : p.getUcetDph().getKod())
                    .thenComparing(p -> p.getStredisko() == null ? "" : p.getStredisko().getKod())
                    .thenComparing(p -> p.getClenDph() == null ? "" : p.getClenDph().getKod())
                    .thenComparing(p -> p.getClenKonVykDph() == null ? "" : p.getClenKonVykDph().getKod())
                    .compare(this, other);
        }
    }
}
