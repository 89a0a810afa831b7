/*
 * Maps each of four rate types (exempt, second reduced, reduced, base) onto the matching getters
 * and setters of Doklad, TypUcOp and DphCalculatorUtil.MultiDphCalculator, so callers can handle
 * one rate type without naming each field. Static lookups turn a typSazbyK key, a SazbaDph or a
 * PolDokl into a constant; a null input in all three resolves to OSVOBOZENA. The poradi field
 * ranks the constants from 1 to 4 and drives the sorted lists and getVyssiNeboOsvobozeno. The
 * instance methods each switch on this, and OSVOBOZENA is handled differently in most of them: it
 * gives zero tax, it has no tax account, and its base and total share one osv value.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.util.WSMath;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public enum TypSazby {

    /**
     * Constructor arguments are ordered poradi, key, array index. poradi runs 1 to 4 from
     * OSVOBOZENA to ZAKLADNI, while the array index is 0 for ZAKLADNI, 1 for SNIZENA, 2 for
     * OSVOBOZENA and 3 for SNIZENA2, so the two orders differ.
     */
    OSVOBOZENA(1, "typSzbDph.dphOsv", 2), SNIZENA2(2, "typSzbDph.dphSniz2", 3), SNIZENA(3, "typSzbDph.dphSniz", 1),
    ZAKLADNI(4, "typSzbDph.dphZakl", 0);

    /**
     * Rank from 1 to 4, unique per constant. Sorting and the next-higher lookup in
     * getVyssiNeboOsvobozeno depend on these values being consecutive.
     */
    final int poradi;
    /**
     * Each constant holds a distinct index from 0 to 3, so an array of length 4 can hold one slot
     * per rate type.
     */
    final int odpocetZalohArrayIndex;
    final String typSazbyK;

    TypSazby(int poradi, String typSazbyK, int odpocetZalohArrayIndex) {
        this.poradi = poradi;
        this.typSazbyK = typSazbyK;
        this.odpocetZalohArrayIndex = odpocetZalohArrayIndex;
    }

    public static Stream<TypSazby> stream() {
        return Stream.of(values());
    }

    public static List<TypSazby> getOdNejvyssi() {
        // Sorts by descending poradi, giving ZAKLADNI, SNIZENA, SNIZENA2, OSVOBOZENA. The cast in
        // the lambda gives the comparator its type before reversed() is applied.
        return stream().sorted(Comparator.comparingInt((TypSazby t) -> t.poradi).reversed()).collect(Collectors.toList());
    }

    public static List<TypSazby> getOdNejnizsi() {
        // Ascending poradi: OSVOBOZENA, SNIZENA2, SNIZENA, ZAKLADNI.
        return stream().sorted(Comparator.comparingInt(t -> t.poradi)).collect(Collectors.toList());
    }

    public static TypSazby getBySazbaDph(SazbaDph sazbaDph) {
        // A missing rate counts as exempt instead of failing.
        if (sazbaDph == null) {
            return OSVOBOZENA;
        } else {
            return getByTypSazbyK(sazbaDph.getTypSzbDphK());
        }
    }

    public static TypSazby getByTypSazbyK(String typSazbyK) {
        // A null key is treated as exempt. Any non-null key must match a constant's key exactly,
        // case-sensitive, or an IllegalArgumentException is thrown.
        if (typSazbyK == null) {
            return OSVOBOZENA;
        } else {
            return stream().filter(t -> t.typSazbyK.equals(typSazbyK)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("Unsupported typSazbyK: " + typSazbyK));
        }
    }

    public static TypSazby from(PolDokl polDokl) {
        // A null item and an item with a null key both give OSVOBOZENA.
        return getByTypSazbyK(polDokl == null ? null : polDokl.getTypSzbDphK());
    }

    public String getTypSazbyK() {
        return typSazbyK;
    }

    public int getPoradi() {
        return poradi;
    }

    public int getOdpocetZalohArrayIndex() {
        return odpocetZalohArrayIndex;
    }

    public double getSumDph(DphCalculatorUtil calcUtil, boolean ciziMena) {
        // The flag picks the foreign-currency calculator or the base-currency one, and the work is
        // then delegated to the calculator overload. The getCelkem and getSumZkl pairs below
        // follow the same pattern.
        return getSumDph(ciziMena ? calcUtil.getMultiDphCalcProCiziMenu() : calcUtil.getMultiDphCalcProZaklMenu());
    }

    public double getSumDph(DphCalculatorUtil.MultiDphCalculator calc) {
        switch (this) {
            case OSVOBOZENA:
                // Exempt always reports zero tax without reading the calculator.
                return 0;
            case SNIZENA2:
                return calc.getDphSniz2();
            case SNIZENA:
                return calc.getDphSniz();
            case ZAKLADNI:
                return calc.getDphZakl();
            // Unreachable while every constant has a case. It throws only if a constant is added
            // without extending this switch, and the same holds for the other switches.
            default:
                throw getUnsupportedSazbaExp();
        }
    }

    public double getCelkem(DphCalculatorUtil calcUtil, boolean isCiziMena) {
        return getCelkem(isCiziMena ? calcUtil.getMultiDphCalcProCiziMenu() : calcUtil.getMultiDphCalcProZaklMenu());
    }

    public double getCelkem(DphCalculatorUtil.MultiDphCalculator calc) {
        switch (this) {
            case OSVOBOZENA:
                // For exempt, the total and the base (see getSumZkl) both read the single osv
                // value.
                return calc.getOsv();
            case SNIZENA2:
                return calc.getCelkSniz2();
            case SNIZENA:
                return calc.getCelkSniz();
            case ZAKLADNI:
                return calc.getCelkZakl();
            default:
                throw getUnsupportedSazbaExp();
        }
    }

    public double getSumZkl(DphCalculatorUtil calcUtil, boolean isCiziMena) {
        return getSumZkl(isCiziMena ? calcUtil.getMultiDphCalcProCiziMenu() : calcUtil.getMultiDphCalcProZaklMenu());
    }

    public double getSumZkl(DphCalculatorUtil.MultiDphCalculator calc) {
        switch (this) {
            case OSVOBOZENA:
                return calc.getOsv();
            case SNIZENA2:
                return calc.getZklSniz2();
            case SNIZENA:
                return calc.getZklSniz();
            case ZAKLADNI:
                return calc.getZklZakl();
            default:
                throw getUnsupportedSazbaExp();
        }
    }

    public void setDphProc(DphCalculatorUtil.MultiDphCalculator calc, double dphProc) {
        switch (this) {
            case OSVOBOZENA:
                // The exempt type has no tax percentage, so the call is ignored silently. setDph
                // does the same.
                break;
            case SNIZENA2:
                calc.setDphSniz2Proc(dphProc);
                break;
            case SNIZENA:
                calc.setDphSnizProc(dphProc);
                break;
            case ZAKLADNI:
                calc.setDphZaklProc(dphProc);
                break;
            default:
                throw getUnsupportedSazbaExp();
        }
    }

    public void setDph(DphCalculatorUtil.MultiDphCalculator calc, double castkaDph) {
        switch (this) {
            case OSVOBOZENA:
                break;
            case SNIZENA2:
                calc.setDphSniz2(castkaDph);
                break;
            case SNIZENA:
                calc.setDphSniz(castkaDph);
                break;
            case ZAKLADNI:
                calc.setDphZakl(castkaDph);
                break;
            default:
                throw getUnsupportedSazbaExp();
        }
    }

    public void addZkl(DphCalculatorUtil.MultiDphCalculator calc, BigDecimal castkaZakladu, boolean calcDph) {
        // Read-add-write through BigDecimal. For example, a current base of 100.10 plus 0.20
        // writes 100.30 back through setZkl, which avoids adding the two doubles directly. For
        // OSVOBOZENA the amount goes into osv.
        double sumZkl = this.getSumZkl(calc);
        this.setZkl(calc, WSMath.bd(sumZkl).add(castkaZakladu).doubleValue(), calcDph);
    }

    public void setZkl(DphCalculatorUtil.MultiDphCalculator calc, double castkaZakladu, boolean calcDph) {
        switch (this) {
            case OSVOBOZENA:
                // The exempt setter takes no calcDph flag, so the flag only matters for the other
                // three types.
                calc.setOsv(castkaZakladu);
                break;
            case SNIZENA2:
                calc.setZklSniz2(castkaZakladu, calcDph);
                break;
            case SNIZENA:
                calc.setZklSniz(castkaZakladu, calcDph);
                break;
            case ZAKLADNI:
                calc.setZklZakl(castkaZakladu, calcDph);
                break;
            default:
                throw getUnsupportedSazbaExp();
        }
    }

    public void setCelk(DphCalculatorUtil.MultiDphCalculator calc, double castkaCelkem, boolean calcDph) {
        switch (this) {
            case OSVOBOZENA:
                // Writes the same osv field as setZkl, so for exempt a total and a base overwrite
                // each other.
                calc.setOsv(castkaCelkem);
                break;
            case SNIZENA2:
                calc.setCelkSniz2(castkaCelkem, calcDph);
                break;
            case SNIZENA:
                calc.setCelkSniz(castkaCelkem, calcDph);
                break;
            case ZAKLADNI:
                calc.setCelkZakl(castkaCelkem, calcDph);
                break;
            default:
                throw getUnsupportedSazbaExp();
        }
    }

    private UnsupportedOperationException getUnsupportedSazbaExp() throws UnsupportedOperationException {
        // Returns the exception instead of throwing it, so each switch can write `throw
        // getUnsupportedSazbaExp()` and the compiler sees the branch end.
        return new UnsupportedOperationException("Unsupported type of sazba: " + this);
    }

    public SazbaDph getSazbaDph(Doklad doklad) {
        switch (this) {
            case OSVOBOZENA:
                return doklad.getSazbaDphOsv();
            case SNIZENA2:
                return doklad.getSazbaDphSniz2();
            case SNIZENA:
                return doklad.getSazbaDphSniz();
            case ZAKLADNI:
                return doklad.getSazbaDphZakl();
            default:
                throw getUnsupportedSazbaExp();
        }
    }

    public double getSzbDph(Doklad doklad) {
        switch (this) {
            case OSVOBOZENA:
                // Exempt has a fixed rate of 0 and never reads the document.
                return 0;
            case SNIZENA2:
                return doklad.getSzbDphSniz2();
            case SNIZENA:
                return doklad.getSzbDphSniz();
            case ZAKLADNI:
                return doklad.getSzbDphZakl();
            default:
                throw getUnsupportedSazbaExp();
        }
    }

    public double getSumCelk(Doklad doklad, boolean isCiziMena) {
        switch (this) {
            case OSVOBOZENA:
                // The flag picks the foreign-currency (Men) sum or the base-currency sum. For
                // exempt this is the same field that getSumZkl(Doklad, boolean) returns.
                return isCiziMena ? doklad.getSumOsvMen() : doklad.getSumOsv();
            case SNIZENA2:
                return isCiziMena ? doklad.getSumCelkSniz2Men() : doklad.getSumCelkSniz2();
            case SNIZENA:
                return isCiziMena ? doklad.getSumCelkSnizMen() : doklad.getSumCelkSniz();
            case ZAKLADNI:
                return isCiziMena ? doklad.getSumCelkZaklMen() : doklad.getSumCelkZakl();
            default:
                throw getUnsupportedSazbaExp();
        }
    }

    public Ucet getDphUcet(Doklad doklad) {
        switch (this) {
            case OSVOBOZENA:
                // Exempt has no tax account, so callers must accept null here.
                return null;
            case SNIZENA2:
                return doklad.getDphSniz2Ucet();
            case SNIZENA:
                return doklad.getDphSnizUcet();
            case ZAKLADNI:
                return doklad.getDphZaklUcet();
            default:
                throw getUnsupportedSazbaExp();
        }
    }

    public Ucet getDphUcet(TypUcOp typUcOp) {
        if (typUcOp == null) {
            // A null operation type yields null for every constant, just as OSVOBOZENA does.
            return null;
        } else
            switch (this) {
                case OSVOBOZENA:
                    return null;
                case SNIZENA2:
                    return typUcOp.getDphSniz2Ucet();
                case SNIZENA:
                    return typUcOp.getDphSnizUcet();
                case ZAKLADNI:
                    return typUcOp.getDphZaklUcet();
                default:
                    throw getUnsupportedSazbaExp();
            }
    }

    public double getSumZkl(Doklad doklad, boolean isCiziMena) {
        switch (this) {
            case OSVOBOZENA:
                return isCiziMena ? doklad.getSumOsvMen() : doklad.getSumOsv();
            case SNIZENA2:
                return isCiziMena ? doklad.getSumZklSniz2Men() : doklad.getSumZklSniz2();
            case SNIZENA:
                return isCiziMena ? doklad.getSumZklSnizMen() : doklad.getSumZklSniz();
            case ZAKLADNI:
                return isCiziMena ? doklad.getSumZklZaklMen() : doklad.getSumZklZakl();
            default:
                throw getUnsupportedSazbaExp();
        }
    }

    public BigDecimal getSumZkl(Collection<PolDokl> polozky, boolean isCiziMena) {
        // Each item's key goes through getByTypSazbyK: items with a null key count toward
        // OSVOBOZENA, and an unknown key throws out of the stream. Matching amounts are added as
        // BigDecimal, and an empty or non-matching collection gives BigDecimal.ZERO.
        return polozky.stream().filter(pol -> getByTypSazbyK(pol.getTypSzbDphK()) == this)
                .map(pol -> WSMath.bd(isCiziMena ? pol.getSumZklMen() : pol.getSumZkl()))
                .reduce(BigDecimal::add).orElse(BigDecimal.ZERO);
    }

    public BigDecimal getSumCelkem(Collection<PolDokl> polozky, boolean isCiziMena) {
        // Same filtering and summing as getSumZkl above, applied to item totals.
        return polozky.stream().filter(pol -> getByTypSazbyK(pol.getTypSzbDphK()) == this)
                .map(pol -> WSMath.bd(isCiziMena ? pol.getSumCelkemMen() : pol.getSumCelkem()))
                .reduce(BigDecimal::add).orElse(BigDecimal.ZERO);
    }


    public TypSazby getVyssiNeboOsvobozeno() {
        // Looks for the constant whose poradi is one higher: OSVOBOZENA (1) gives SNIZENA2 (2),
        // and SNIZENA (3) gives ZAKLADNI (4). ZAKLADNI (4) has no successor and wraps to
        // OSVOBOZENA.
        return Arrays.stream(TypSazby.values()).filter(t -> t.poradi == this.poradi + 1)
                .findFirst().orElse(TypSazby.OSVOBOZENA);
    }

    public Optional<TaxKey> getTaxKey(Doklad doklad) {
        if (doklad == null) {
            // Both a null document and a null stored key give an empty Optional.
            return Optional.empty();
        }
        switch (this) {
            case OSVOBOZENA:
                return Optional.ofNullable(doklad.getTaxKeyOsv());
            case SNIZENA2:
                return Optional.ofNullable(doklad.getTaxKeySniz2());
            case SNIZENA:
                return Optional.ofNullable(doklad.getTaxKeySniz());
            case ZAKLADNI:
                return Optional.ofNullable(doklad.getTaxKeyZakl());
            default:
                throw new IllegalArgumentException("Unknow type: " + this);
        }
    }

    public void setTaxKey(Doklad doklad, TaxKey taxKey) {
        if (doklad == null) {
            // A null document makes this a no-op. A null taxKey is passed on, which clears the
            // stored key.
            return;
        }
        switch (this) {
            case OSVOBOZENA:
                doklad.setTaxKeyOsv(taxKey);
                break;
            case SNIZENA2:
                doklad.setTaxKeySniz2(taxKey);
                break;
            case SNIZENA:
                doklad.setTaxKeySniz(taxKey);
                break;
            case ZAKLADNI:
                doklad.setTaxKeyZakl(taxKey);
                break;
            default:
                throw new IllegalArgumentException("Unknow type: " + this);
        }
    }

    public void setTaxKey(TypUcOp typUcOp, TaxKey taxKey) {
        if (typUcOp == null) {
            // Same contract as setTaxKey(Doklad, TaxKey): a null operation type does nothing.
            return;
        }
        switch (this) {
            case OSVOBOZENA:
                typUcOp.setTaxKeyOsv(taxKey);
                break;
            case SNIZENA2:
                typUcOp.setTaxKeySniz2(taxKey);
                break;
            case SNIZENA:
                typUcOp.setTaxKeySniz(taxKey);
                break;
            case ZAKLADNI:
                typUcOp.setTaxKeyZakl(taxKey);
                break;
            default:
                throw new IllegalArgumentException("Unknow type: " + this);
        }
    }

    public Optional<TaxKey> getTaxKey(TypUcOp typUcOp) {

        if (typUcOp == null) {
            // A null operation type, or no key stored for this rate type, gives an empty Optional.
            return Optional.empty();
        }

        switch (this) {
            case OSVOBOZENA:
                return Optional.ofNullable(typUcOp.getTaxKeyOsv());
            case SNIZENA2:
                return Optional.ofNullable(typUcOp.getTaxKeySniz2());
            case SNIZENA:
                return Optional.ofNullable(typUcOp.getTaxKeySniz());
            case ZAKLADNI:
                return Optional.ofNullable(typUcOp.getTaxKeyZakl());
            default:
                throw new IllegalArgumentException("Unknow type: " + this);
        }
    }

    public void setDphUcet(Doklad doklad, Ucet ucet) {
        switch (this) {
            case OSVOBOZENA:
                // Unlike getDphUcet, which returns null for exempt, setting an account for exempt
                // is rejected. The document is not null-checked here.
                throw new IllegalArgumentException("OSVOBOZENO is not supported");
            case SNIZENA2:
                doklad.setDphSniz2Ucet(ucet);
                break;
            case SNIZENA:
                doklad.setDphSnizUcet(ucet);
                break;
            case ZAKLADNI:
                doklad.setDphZaklUcet(ucet);
                break;
            default:
                throw new IllegalArgumentException("Unknow type: " + this);
        }
    }
}
