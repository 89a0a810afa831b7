package cz.talretro.service.cen.impl;

import cz.talretro.service.PostValResult;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.util.MathBL;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Baleniable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Baleni;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.PolDokl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extends behavior of BL class for objects implementing <code>Baleniable</code> interface.
 *
 */
public interface BaleniableBL<T extends WSValueObject> extends WSValueObjectBL<T> {

    static final Logger LOG = LoggerFactory.getLogger(BaleniableBL.class);

    /**
     * Fails only when the packaging exists but is not filled in; an id with no packaging passes.
     * The result is fired before the exception is thrown.
     */
    default void validateBaleniExists(Baleniable pol, Cenik cenik) throws WSValidationException {
        int baleniId = pol.getBaleniId();
        Baleni baleni = cenik.getBaleni(baleniId);
        if (baleni != null && !baleni.isVyplneno()) {
            String defaultMessage = "Vybrané balení (id: %p) není u této katalogové položky (kód: %p) definováno.";
            String msg = getMessage("polDoklVyberNedefinovanehoBaleni", defaultMessage, new Object[] {Integer.valueOf(baleniId), cenik.getKod()});
            fireValidationResult("baleniId", WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException("baleniId", msg);
        }

    }

            /**
             * Calculates quantity (mnozMj) based on mnozBaleni
             * and new baleni.
             */
            default void defaultPostValBaleniId(Baleniable pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
                String  propName      = "baleniId";
                int     newBaleniId   = newPropState.intValue();

                LOG.debug("postValBaleniId VO='" + pol.getBaleniId() + "' new='" + newPropState + "' old='" + oldPropState  + "'");

                // Captured before baleniIdChanged, which modifies mnozMj on the item.
                double  oldMnozMj = pol.getMnozMj();

                // mnozMj is post-validated only when the quantity actually changed, which avoids
                // needless events.
                if (baleniIdChanged(pol, newBaleniId)) {
                    postValidate("mnozMj", Double.valueOf(oldMnozMj), Double.valueOf(pol.getMnozMj()), pol);
                }

                fireOkPostValidationResult(propName);
            }

    /**
     * Podle nově vybraného balení nastaví "položce" EAN kód a spočítá
     * nový počet měrných jednotek ("baleni.pocetMj").
     * Modifikuje VO.
     * @return Zda se změnilo množství v MJ.
     */
    default boolean baleniIdChanged(Baleniable pol, int newBaleniId) {
        // Keeps mnozBaleni and mnozMj consistent for the new packaging. With no package count yet,
        // it takes whole packages from mnozMj (25 with size 10 -> 2 packages, mnozMj 20, returns
        // true). Otherwise mnozMj = packages × size. Without packaging, the count is reset to 0
        // and false is returned.
        Cenik cenik = pol.getCenik();

        Baleni bal;
        if (cenik != null && (bal = cenik.getBaleni(newBaleniId)) != null) {

            String baleniEanKod = bal.getEanKod();

            if (pol instanceof PolDokl) {
                if (WSValidationUtil.isBlank(baleniEanKod)) {
                    // balení nemá EAN => EAN z ceníku
                    ((PolDokl) pol).setEanKod(cenik.getEanKod());

                } else {
                    ((PolDokl) pol).setEanKod(baleniEanKod);

                }
            }

            if (pol.getMnozBaleni() == 0 &&
                     pol.getMnozMj() != 0 && bal.getPocetMj() !=0.0) {
                // Pokud nebyly předtím nastaveny kusy => vypočítat z MJ

                //předpokladem je odsekání a nastavení plného balení
                int pocetBal = (int)(pol.getMnozMj() / bal.getPocetMj());
                pol.setMnozBaleni(pocetBal);

                double realMnozstvi = pol.getMnozBaleni() * bal.getPocetMj();
                // roundFraction removes floating-point noise before the exact != comparison.
                realMnozstvi = WSMath.roundFraction(realMnozstvi);


                if (realMnozstvi != pol.getMnozMj()) {
                    pol.setMnozMj(realMnozstvi);
                    return true;
                }

            } else {
                //vypocte se nove realne mnozstvi podle mnoz baleni

                double newMnozMj = pol.getMnozBaleni() * bal.getPocetMj();

                newMnozMj = WSMath.roundFraction(newMnozMj);


                if (newMnozMj != pol.getMnozMj()) {
                    pol.setMnozMj(newMnozMj);

                    return true;
                }
            }
        } else {
            if (pol instanceof PolDokl && cenik != null) {
                // bez balení => EAN z ceníku
                ((PolDokl) pol).setEanKod(cenik.getEanKod());

            }
            pol.setMnozBaleni(0);
        }
        return false;
    }

    /**
     * Calculates quantity (mnozMj)
     * based on baleniPocet.
     */
    default void defaultPostValMnozBaleni(Baleniable pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String  propName        = "mnozBaleni";
        double  newBaleniPocet  = newPropState.doubleValue();

        LOG.debug("postValBaleniPocet VO='" + pol.getMnozBaleni() + "' new='" + newPropState + "' old='" + oldPropState  + "'");

        double  oldMnozMj = pol.getMnozMj();
        // Computed before any change so it can be compared with the current mnozMj.
        double  newMnozMj = calcMnozMjByMnozBaleni(pol, newBaleniPocet);

        // test na změnu MnozMj - jinak zbytečně fire-uje
        if (newMnozMj != pol.getMnozMj()) {
            // mnozBaleni se v refreshValBal nemá přepočítávat
            setIgnoreRefreshBaleniPocet(true);
            try {
                pol.setMnozMj(newMnozMj);
                postValidate("mnozMj", Double.valueOf(oldMnozMj), Double.valueOf(newMnozMj), pol);
            } finally {
                setIgnoreRefreshBaleniPocet(false);
            }
        }

        fireOkPostValidationResult(propName);
    }

    /**
     * @return nové množství v MJ zaokrouhlené na počet desetinných míst ceníku.
     */
    default double calcMnozMjByMnozBaleni(Baleniable pol, double mnozBaleni) {
        // Throws when the item has no price list or its baleniId matches no packaging, so callers
        // must ensure both. Example: 2.5 packages of 12 give 30, rounded to the price list's
        // desetinMj decimals.
        Cenik cenik = pol.getCenik();
        Baleni bal = cenik!=null ? cenik.getBaleni(pol.getBaleniId()) : null;
        if (bal != null) {
            double newMnozMjPresne = mnozBaleni * bal.getPocetMj();
                newMnozMjPresne = WSMath.roundFraction(newMnozMjPresne);
            return WSMath.round(newMnozMjPresne, cenik.getDesetinMj());
        } else {
            throw new UnsupportedOperationException("Unsupported method when 'baleni' is null");
        }
    }


    /**
     * Handles situations, when changes in mnozstvi are done in a variable way,
     * so "position" items are left partly full packed, in some moment.
     *
     * @param result If mnozMj is not a multiple of the package size, a warning is set.
     */
    default void refreshValBal(Baleniable pol, double newMnozMj, PostValResult result) {
        // While this is false, mnozMj is never corrected, and only the "not a multiple" message
        // can be set.
        boolean bCorrectMnozMjPodlePoctuBaleni = false;     //Jen pro dočasné nastavování chování

        Cenik cenik = pol.getCenik();

        if (!isIgnoreRefreshBaleniPocet()) {
            // Skipped while mnozBaleni post-validation sets mnozMj, so the package count entered
            // by the user survives. The check below uses whatever count is then stored.
            pol.setMnozBaleni(getMnozBaleni(pol, newMnozMj));
        }

        // kontrola, zda mnozMj odpovídá počtu balení
        Baleni bal;
        if (cenik != null && (bal = cenik.getBaleni(pol.getBaleniId())) != null) {
            double validMnoz = pol.getMnozBaleni() * bal.getPocetMj();
                validMnoz = WSMath.roundFraction(validMnoz);

            if (validMnoz != newMnozMj) {
                if (bCorrectMnozMjPodlePoctuBaleni) {
                    pol.setMnozMj(validMnoz);
                }

                // Rounded with the "mnozMj" precision; only the correcting branch's message shows
                // it.
                double diff = MathBL.round(newMnozMj - validMnoz, "mnozMj", this);

                result.setSeverity(WSValidationConstants.WARNING_SEVERITY);
                if (bCorrectMnozMjPodlePoctuBaleni) {
                    result.setMessage(getMessage("polDoklBaleniNelzeVyjmout",
                        "Z balení o %p ks nelze vyjmout %p ks.",
                        new Object[]{String.valueOf(bal.getPocetMj()), WSFormatUtil.format(diff)}
                        ));

                } else {
                    result.setMessage(getMessage("polDoklBaleniVyjmutaCast",
                            "Celkové množství není násobkem počtu balení.",
                            new Object[]{String.valueOf(bal.getPocetMj())}
                            ));
                }
            }
        }
    }


    public boolean isIgnoreRefreshBaleniPocet();
    public void setIgnoreRefreshBaleniPocet(boolean b);


    /**
     * Spočítá počet balení pro dané množství v MJ.
     */
    static double getMnozBaleni(Baleniable pol, double mnozstvi) {
        double baleniPocet;

        Cenik cenik = pol.getCenik();
        Baleni bal;
        if (cenik != null && (bal = cenik.getBaleni(pol.getBaleniId())) != null) {
            if (bal.getPocetMj() != 0.0) { //deleni nulou by nebylo korektni
                double baleniPocetDouble = mnozstvi / bal.getPocetMj();
                    baleniPocetDouble = WSMath.roundFraction(baleniPocetDouble);
                baleniPocet = baleniPocetDouble;
            } else {
                baleniPocet = 0.0;
            }
        } else {
            baleniPocet = 0.0;
        }

        return baleniPocet;
    }

}
