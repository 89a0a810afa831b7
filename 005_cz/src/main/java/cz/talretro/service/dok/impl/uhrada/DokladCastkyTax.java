/*
 * Builds a tax breakdown of a Doklad as items derived from DokladCastky, each holding a base and a
 * VAT amount plus a parameter map of rate, rate type, account, centre, contract, activity, VAT
 * classifications and a reduction flag. addDoklad copies each selected line's amounts and
 * classifications as they are. addDokladPoSplatnosti swaps in classifications supplied by the
 * caller, and for non-VAT lines it moves the VAT into the base. Both feed the BigDecimal
 * addPolozka, which hands the parameter map to the superclass, whose newPolozkaInstance hook here
 * creates PolozkaCastkyTax. The nested DokladCastkyActualTaxRateDiff books VAT amounts as bases
 * and clears the classifications, and getAllOrdered returns the non-zero items sorted by
 * PolozkaCastkyTax.compareTo. isCiziMena selects the Men amounts throughout.
 */
package cz.talretro.service.dok.impl.uhrada;

import cz.talretro.service.dok.impl.DokladCastky;
import cz.talretro.service.dok.impl.PolozkaCastky;
import cz.talretro.service.dok.impl.PolozkaCastky.ParameterType;
import cz.talretro.util.WSUtils.WSMap;
import cz.talretro.service.dok.impl.TypSazby;
import cz.talretro.service.dok.impl.TypUctu;
import cz.talretro.service.ucto.impl.TypUcOpHelper;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static cz.talretro.service.dok.impl.PolozkaCastky.ParameterType.CINNOST;
import static cz.talretro.service.dok.impl.PolozkaCastky.ParameterType.CLEN_DPH;
import static cz.talretro.service.dok.impl.PolozkaCastky.ParameterType.CLEN_KON_VYK_DPH;
import static cz.talretro.service.dok.impl.PolozkaCastky.ParameterType.KRACENI_DPH;
import static cz.talretro.service.dok.impl.PolozkaCastky.ParameterType.SAZBA_PROCENTA;
import static cz.talretro.service.dok.impl.PolozkaCastky.ParameterType.STREDISKO;
import static cz.talretro.service.dok.impl.PolozkaCastky.ParameterType.TYP_SAZBY;
import static cz.talretro.service.dok.impl.PolozkaCastky.ParameterType.UCET;
import static cz.talretro.service.dok.impl.PolozkaCastky.ParameterType.ZAKAZKA;
import static cz.talretro.service.dok.impl.TypSazby.getByTypSazbyK;
import static cz.talretro.service.dok.impl.splatnost.NeuhrazenePoSplatnostiHelper.isClenDphKR;
import static cz.talretro.service.dok.impl.splatnost.NeuhrazenePoSplatnostiHelper.isClenDphProPoSplatnosti;
import static cz.talretro.service.dok.impl.splatnost.NeuhrazenePoSplatnostiHelper.isSkKraceni;
import static cz.talretro.util.WSMath.bd;
import static cz.talretro.util.WSMath.isNotZero;

public class DokladCastkyTax extends DokladCastky {
  /**
   * Starts from an empty breakdown and adds every line from getNestornovanePolozkyDokladu, with no
   * filtering.
   */
  public static DokladCastkyTax fromDoklad(Doklad doklad, boolean isCiziMena) {
    return new DokladCastkyTax().addDoklad(doklad, isCiziMena);
  }

  public static DokladCastkyTax fromDoklad(Doklad doklad, ClenDph clenDphBezVlivu, ClenKonVykDph clenKonVykDphBezDph,
                                           ClenDph clenDphDokl, ClenKonVykDph clenKonVykDphDokl, ClenKonVykDph clenKonVykDphSkKr,
                                           ClenDph clenDphBezKr, boolean isCiziMena) {
    // The predicate p -> true keeps every line, so all lines from getNestornovanePolozkyDokladu go
    // through the classification replacement below.
    return new DokladCastkyTax().addDokladPoSplatnosti(doklad, isCiziMena, p -> true, clenDphBezVlivu, clenKonVykDphBezDph, clenDphDokl, clenKonVykDphDokl, clenKonVykDphSkKr, clenDphBezKr);
  }

  public DokladCastkyTax addDoklad(Doklad doklad, boolean isCiziMena) {
    return addDoklad(doklad, isCiziMena, p -> true);
  }

  DokladCastkyTax addDoklad(Doklad doklad, boolean isCiziMena, Predicate<PolDokl> filter) {
    // Only lines from getNestornovanePolozkyDokladu that satisfy filter are added;
    // addKurzRozdilDoklad passes a narrower predicate through this package-private overload.
    for(PolDokl polDokl : WSUtils.filter(doklad.getNestornovanePolozkyDokladu(), filter)) {
      // Base and VAT both come from the Men sums when isCiziMena is set, so the two amounts never
      // mix currencies; the VAT account depends on the document type via getTypUctu, and the
      // reduction flag is always false.
      addPolozka(isCiziMena ? polDokl.getSumZklMen() : polDokl.getSumZkl(),
                 isCiziMena ? polDokl.getSumDphMen() : polDokl.getSumDph(),
                 polDokl.getSzbDph(),
                 getByTypSazbyK(polDokl.getTypSzbDphK()),
                 getTypUctu(doklad).getUcet(polDokl),
                 polDokl.getStredisko(),
                 polDokl.getZakazka(),
                 polDokl.getCinnost(),
                 polDokl.getClenDph(),
                 polDokl.getClenKonVykDph(), false);
    }

    return this;
  }

  DokladCastkyTax addDokladPoSplatnosti(Doklad doklad, boolean isCiziMena, Predicate<PolDokl> filter,
                                        ClenDph clenDphBezVlivu, ClenKonVykDph clenKonVykDphBezDph,
                                        ClenDph clenDphDokl, ClenKonVykDph clenKonVykDphDokl, ClenKonVykDph clenKonVykDphKr, ClenDph clenDphBezKr) {
    Modul modul = Modul.of(doklad);
    for(PolDokl polDokl : WSUtils.filter(doklad.getNestornovanePolozkyDokladu(), filter)) {
      // Every selected line must be a PolFak, otherwise this cast throws ClassCastException.
      boolean bSkKraceni = isSkKraceni((PolFak) polDokl);
      ClenDph clenDph = getClenDph(polDokl.getClenDph(), clenDphBezVlivu, doklad, clenDphDokl, clenDphBezKr, polDokl.getTypSzbDphK());
      // The VAT decision uses the resolved classification, not the line's own one, so a line whose
      // classification is VAT can still be treated as non-VAT when clenDphBezVlivu is not a VAT
      // one.
      boolean polSDph = clenDph != null && clenDph.isJeDph();

      // For a line that is neither VAT nor under bSkKraceni, VAT and rate become 0 and the rate
      // type is forced to "typSzbDph.dphOsv". Example: base 100, VAT 21, not CZ PDP gives base 121
      // and VAT 0. The account is always null here, and the reduction flag is taken from the
      // line's original classification.
      addPolozka(getSumZklPol(polDokl, polSDph, bSkKraceni, isCiziMena, polDokl.getClenDph()),
              (polSDph || bSkKraceni) ? isCiziMena ? polDokl.getSumDphMen() : polDokl.getSumDph() : 0,
              (polSDph || bSkKraceni) ? polDokl.getSzbDph() : 0,
              getByTypSazbyK((polSDph || bSkKraceni) ? polDokl.getTypSzbDphK() : "typSzbDph.dphOsv"),
              null,
              polDokl.getStredisko(),
              polDokl.getZakazka(),
              polDokl.getCinnost(),
              clenDph,
              bSkKraceni ? clenKonVykDphKr : getClenKonVykDph(clenKonVykDphBezDph, isClenDphProPoSplatnosti(clenDph, modul), clenKonVykDphDokl),
              isClenDphKR(polDokl.getClenDph()));
    }
    return this;
  }

  private double getSumZklPol(PolDokl polDokl, boolean polSDph, boolean bSkKr, boolean isCiziMena, ClenDph clenDph) {
    // isCzPdp is called with the line's original classification, not the resolved one that decided
    // polSDph.
    BigDecimal zkl = isCiziMena ? bd(polDokl.getSumZklMen()) : bd(polDokl.getSumZkl());
    // pokud je položka bez DPH
    if (!polSDph && !isCzPdp(clenDph) && !bSkKr) {
      if (isCiziMena) {
        zkl = zkl.add(bd(polDokl.getSumDphMen()));
      } else if (!isCiziMena) {
        zkl = zkl.add(bd(polDokl.getSumDph()));
      }
    }
    return zkl.doubleValue();
  }

  private boolean isCzPdp(ClenDph clenDph) {
    // A non-null clenDph must have a non-null getStat(), otherwise this throws
    // NullPointerException.
    if (clenDph != null && "CZ".equals(clenDph.getStat().getKod())) {
      return TypUcOpHelper.isPDP(clenDph.getKodPlneniK());
    }
    return false;
  }

  /**
   * Returns clenDphBezVlivu unless the rate type is not "typSzbDph.dphOsv", the line's
   * classification is a VAT one and isClenDphProPoSplatnosti holds. In that case it returns
   * clenDphDokl when the line's classification is KR and clenDphBezKr otherwise. Reassigning
   * clenDphDokl changes only the local copy.
   */
  private ClenDph getClenDph(ClenDph clenDph, ClenDph clenDphBezVlivu, Doklad doklad, ClenDph clenDphDokl, ClenDph clenDphBezKr, String typSzbDphK) {
    Modul modul = Modul.of(doklad);
    if (!"typSzbDph.dphOsv".equals(typSzbDphK) && clenDph != null && clenDph.isJeDph()) {
      if (isClenDphProPoSplatnosti(clenDph, modul)) {
        if (!isClenDphKR(clenDph)) {
          clenDphDokl = clenDphBezKr;
        }
        return clenDphDokl;
      } else {
        return clenDphBezVlivu;
      }
    } else {
      return clenDphBezVlivu;
    }
  }

  private ClenKonVykDph getClenKonVykDph(ClenKonVykDph clenKonVykDphBezDph, boolean clenDphProPoSplatnosti, ClenKonVykDph clenKonVykDphDokl) {
    if (clenDphProPoSplatnosti) {
      return clenKonVykDphDokl;
    } else {
      return clenKonVykDphBezDph;
    }
  }

  /**
   * PRIMARNI_DPH is used only for "typDokladu.actualTaxation" and PROTI_DPH for every other type;
   * getTypDokl() must not be null.
   */
  private static TypUctu getTypUctu(Doklad doklad) {
    TypUctu typUctu;
    if ("typDokladu.actualTaxation".equals(doklad.getTypDokl().getTypDoklK())) {
      typUctu = TypUctu.PRIMARNI_DPH;
    } else {
      typUctu = TypUctu.PROTI_DPH;
    }
    return typUctu;
  }

  public PolozkaCastkyTax addPolozka(double zakl, double dph, double sazbaProcenta, TypSazby typSazby, Ucet ucetDph, Stredisko stredisko, Zakazka zakazka, Cinnost cinnost, ClenDph clenDph, ClenKonVykDph clenKonVykDph, boolean kraceni) {
    // Converts both amounts with bd and delegates, so overrides of the BigDecimal overload also
    // apply to this entry point.
    return addPolozka(bd(zakl), bd(dph), sazbaProcenta, typSazby, ucetDph, stredisko, zakazka, cinnost, clenDph, clenKonVykDph, kraceni);
  }

  public PolozkaCastkyTax negateAndAdd(PolozkaCastkyTax polozka) {
    // Adds an item with the same parameters as polozka but with base and VAT negated, for example
    // base 100 and VAT 21 become -100 and -21.
    return addPolozka(polozka.getZkl().negate(),
                      polozka.getDph().negate(),
                      polozka.getSazbaProcenta(),
                      polozka.getTypSazby(),
                      polozka.getUcetDph(),
                      polozka.getStredisko(),
                      polozka.getZakazka(),
                      polozka.getCinnost(),
                      polozka.getClenDph(),
                      polozka.getClenKonVykDph(), polozka.isKraceni());
  }

  public PolozkaCastkyTax addPolozka(BigDecimal zakl, BigDecimal dph, double sazbaProcenta, TypSazby typSazby, Ucet ucetDph, Stredisko stredisko, Zakazka zakazka, Cinnost cinnost, ClenDph clenDph, ClenKonVykDph clenKonVykDph, Boolean kraceni) {
    // KRACENI_DPH goes into the map only when kraceni is non-null, so a null leaves the key out.
    // The cast holds only if the superclass returns items made by newPolozkaInstance.
    return (PolozkaCastkyTax) super.addPolozka(zakl, dph, WSMap.<ParameterType, Object>of(SAZBA_PROCENTA, sazbaProcenta)
      .and(TYP_SAZBY, typSazby)
      .and(UCET, ucetDph)
      .and(STREDISKO, stredisko)
      .and(ZAKAZKA, zakazka)
      .and(CINNOST, cinnost)
      .and(CLEN_DPH, clenDph)
      .and(CLEN_KON_VYK_DPH, clenKonVykDph)
      .andNotNull(KRACENI_DPH, kraceni));
  }

  @Override
  protected PolozkaCastky newPolozkaInstance(Map<ParameterType, Object> parameters) {
    // Items start with zero base and VAT and carry the given parameters.
    return new PolozkaCastkyTax(BigDecimal.ZERO, BigDecimal.ZERO, parameters);
  }

  public List<PolozkaCastkyTax> getAllOrdered() {
    // An item is dropped only when both its VAT and its base are zero, and the rest are sorted by
    // PolozkaCastkyTax.compareTo.
    return getActTaxPolozky().stream()
      .filter(p -> isNotZero(p.getDph()) || isNotZero(p.getZkl()))
      .sorted()
      .collect(Collectors.toList());
  }

  @Override
  public BigDecimal getSumCelkem() {
    // Sums getSumCelkem over all items, including any that are not PolozkaCastkyTax, whereas
    // getActTaxPolozky filters those out.
    return getPolozky().stream().map(PolozkaCastky::getSumCelkem).reduce(BigDecimal.ZERO, BigDecimal::add);
  }

  public List<PolozkaCastkyTax> getActTaxPolozky() {
    return getPolozky().stream().filter(p -> p instanceof PolozkaCastkyTax).map(p -> (PolozkaCastkyTax) p).collect(Collectors.toList());
  }

  /**
   * Every entry path ends in the overridden addPolozka below, including negateAndAdd and the
   * double overload, so each item here has null VAT classifications and a false reduction flag.
   */
  public static class DokladCastkyActualTaxRateDiff extends DokladCastkyTax {
    public static DokladCastkyTax.DokladCastkyActualTaxRateDiff fromDokladDph(Doklad doklad, boolean isCiziMena) {
      DokladCastkyActualTaxRateDiff doc = new DokladCastkyActualTaxRateDiff();
      return doc.addDokladDph(doklad, isCiziMena);
    }

    public DokladCastkyActualTaxRateDiff addDokladDph(Doklad doklad, boolean forCiziMena) {
      return addDokladDph(doklad, forCiziMena, false);
    }

    public DokladCastkyActualTaxRateDiff substractDokladDph(Doklad doklad, boolean forCiziMena) {
      return addDokladDph(doklad, forCiziMena, true);
    }

    private DokladCastkyActualTaxRateDiff addDokladDph(Doklad doklad, boolean forCiziMena, boolean negate) {
      for (PolDokl polDokl : doklad.getNestornovanePolozkyDokladu()) {
        // Lines whose rate type resolves to OSVOBOZENA contribute nothing.
        if (TypSazby.OSVOBOZENA == TypSazby.from(polDokl)) {
          continue;
        }

        // The line's VAT amount becomes the item's base and the VAT stays zero. Example: VAT 21
        // gives base 21, or -21 when subtracting.
        BigDecimal zakl = bd(forCiziMena ? polDokl.getSumDphMen() : polDokl.getSumDph());
        addPolozka(
                negate ? zakl.negate() : zakl,
                BigDecimal.ZERO,
                polDokl.getSzbDph(),
                getByTypSazbyK(polDokl.getTypSzbDphK()),
                getTypUctu(doklad).getUcet(polDokl),
                polDokl.getStredisko(),
                polDokl.getZakazka(),
                polDokl.getCinnost(),
                polDokl.getClenDph(),
                polDokl.getClenKonVykDph(),
                false);
      }
      return this;
    }

    public DokladCastkyTax.DokladCastkyActualTaxRateDiff addKurzRozdilDoklad(Doklad doklad) {
      // Selects only the "typPolozky.korekceKRZisk" and "typPolozky.korekceKRZtrata" lines, and
      // always uses the domestic sums, not the Men ones.
      Predicate<PolDokl> filter = p -> "typPolozky.korekceKRZisk".equals(p.getTypPolozkyK()) || "typPolozky.korekceKRZtrata".equals(p.getTypPolozkyK());
      for (PolDokl polDokl : WSUtils.filter(doklad.getNestornovanePolozkyDokladu(), filter)) {
        // Profit lines are booked to getZklDalUcet and loss lines to getZklMdUcet.
        boolean isProfit = "typPolozky.korekceKRZisk".equals(polDokl.getTypPolozkyK());
        addPolozka(
                polDokl.getSumZkl(),
                polDokl.getSumDph(),
                polDokl.getSzbDph(),
                getByTypSazbyK(polDokl.getTypSzbDphK()),
                isProfit ? polDokl.getZklDalUcet() : polDokl.getZklMdUcet(),
                polDokl.getStredisko(),
                polDokl.getZakazka(),
                polDokl.getCinnost(),
                polDokl.getClenDph(),
                polDokl.getClenKonVykDph(), false);
      }
      // The same filtered lines are added a second time, with the account from getTypUctu, so each
      // such line yields two items. The cast holds because addDoklad returns this.
      return (DokladCastkyActualTaxRateDiff) addDoklad(doklad, false, filter);
    }

    @Override
    public PolozkaCastkyTax addPolozka(BigDecimal zakl, BigDecimal dph, double sazbaProcenta, TypSazby typSazby, Ucet ucetDph, Stredisko stredisko, Zakazka zakazka, Cinnost cinnost, ClenDph clenDph, ClenKonVykDph clenKonVykDph, Boolean kraceni) {
      // Discards the incoming clenDph, clenKonVykDph and kraceni values, whatever the caller
      // passed.
      return super.addPolozka(zakl, dph, sazbaProcenta, typSazby, ucetDph, stredisko, zakazka, cinnost, null, null, false);
    }
  }

  public static class PolozkaCastkyTax extends PolozkaCastky implements Comparable<PolozkaCastkyTax> {

    public PolozkaCastkyTax(BigDecimal zkl, BigDecimal dph, double sazbaProcenta, TypSazby typSazby, Ucet ucetDph, Stredisko stredisko, Zakazka zakazka, Cinnost cinnost, ClenDph clenDph, ClenKonVykDph clenKonVykDph) {
      // Defaults the reduction flag to false.
      this(zkl, dph, sazbaProcenta, typSazby, ucetDph, stredisko, zakazka, cinnost, clenDph, clenKonVykDph, false);
    }

    public PolozkaCastkyTax(BigDecimal zkl, BigDecimal dph, double sazbaProcenta, TypSazby typSazby, Ucet ucetDph, Stredisko stredisko, Zakazka zakazka, Cinnost cinnost, ClenDph clenDph, ClenKonVykDph clenKonVykDph, boolean kraceni) {
      // Unlike the outer addPolozka, this constructor always puts KRACENI_DPH into the map.
      this(zkl, dph, WSMap.<ParameterType, Object>of(SAZBA_PROCENTA, sazbaProcenta)
        .and(TYP_SAZBY, typSazby)
        .and(UCET, ucetDph)
        .and(STREDISKO, stredisko)
        .and(ZAKAZKA, zakazka)
        .and(CINNOST, cinnost)
        .and(CLEN_DPH, clenDph)
        .and(CLEN_KON_VYK_DPH, clenKonVykDph)
        .and(KRACENI_DPH, kraceni));
    }

    protected PolozkaCastkyTax(BigDecimal zkl, BigDecimal dph, Map<ParameterType, Object> parameters) {
      super(zkl, dph, parameters);
    }

    public Ucet getUcetDph() {
      // Reads the UCET parameter, which may be null, as it is for items from
      // addDokladPoSplatnosti.
      return (Ucet) getValue(UCET);
    }

    @Override
    public String toString() {
      return "ActTax." + super.toString();
    }

    @Override
    public int compareTo(PolozkaCastkyTax other) {
      // Orders by VAT ascending, then rate descending, then by the codes of account, centre,
      // contract, activity and both classifications, with a missing one counted as "". Example:
      // two items with VAT 10 and rates 21 and 12 put 21 first.
      return Comparator.comparing(PolozkaCastkyTax::getDph)
        .thenComparing(Comparator.comparing((PolozkaCastkyTax p) -> (Double) p.getSazbaProcenta()).reversed())
        .thenComparing(p -> p.getUcetDph() == null ? "" : p.getUcetDph().getKod())
        .thenComparing(p -> p.getStredisko() == null ? "" : p.getStredisko().getKod())
        .thenComparing(p -> p.getZakazka() == null ? "" : p.getZakazka().getKod())
        .thenComparing(p -> p.getCinnost() == null ? "" : p.getCinnost().getKod())
        .thenComparing(p -> p.getClenDph() == null ? "" : p.getClenDph().getKod())
        .thenComparing(p -> p.getClenKonVykDph() == null ? "" : p.getClenKonVykDph().getKod())
        .compare(this, other);
    }
  }

}
