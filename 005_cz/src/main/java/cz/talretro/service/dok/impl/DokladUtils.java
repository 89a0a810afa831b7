/*
 * Selects one of a document's per-rate base sums by VAT rate key and returns it as a BigDecimal,
 * in home or foreign currency.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.util.WSMath;
import cz.talretro.vo.dok.Doklad;

import java.math.BigDecimal;

public final class DokladUtils {

    private DokladUtils() {
    }

    /**
     * Maps the four known keys to the standard, reduced, second reduced and exempt sums. Any other
     * key throws IllegalArgumentException, and a null key makes the String switch throw
     * NullPointerException.
     */
    public static BigDecimal getSumZklBySazba(Doklad d, String typSzbDphK) {
        double sum = 0;
        switch (typSzbDphK) {
            case "typSzbDph.dphZakl":
                sum = d.getSumZklZakl();
                break;
            case "typSzbDph.dphSniz":
                sum = d.getSumZklSniz();
                break;
            case "typSzbDph.dphSniz2":
                sum = d.getSumZklSniz2();
                break;
            case "typSzbDph.dphOsv":
                sum = d.getSumOsv();
                break;
            default:
                throw new IllegalArgumentException("Unsupported typSzbDphK (=\"" + typSzbDphK + "\")");
        }

        return WSMath.bd(sum);
    }

    /**
     * Uses the same key mapping as getSumZklBySazba but reads the foreign-currency sums, so both
     * methods accept exactly the same keys.
     */
    public static BigDecimal getSumZklMenBySazba(Doklad d, String typSzbDphK) {
        double sum = 0;
        switch (typSzbDphK) {
            case "typSzbDph.dphZakl":
                sum = d.getSumZklZaklMen();
                break;
            case "typSzbDph.dphSniz":
                sum = d.getSumZklSnizMen();
                break;
            case "typSzbDph.dphSniz2":
                sum = d.getSumZklSniz2Men();
                break;
            case "typSzbDph.dphOsv":
                sum = d.getSumOsvMen();
                break;
            default:
                throw new IllegalArgumentException("Unsupported typSzbDphK (=\"" + typSzbDphK + "\")");
        }

        return WSMath.bd(sum);
    }
}
