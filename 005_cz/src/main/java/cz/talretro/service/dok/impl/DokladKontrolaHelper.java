/*
 * Static checks on documents. One check compares VAT amounts with their rates, one checks the
 * partner firm's VAT status and reliability, and one checks the document's bank account. The VAT
 * check compares the percentage implied by base and tax with the rate, and its String variant
 * collects a localized message for each failing rate. The firm check asks the user through the
 * form and stops at the first refusal. The account check turns a failed validation into a message.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.eban.impl.PrikazBLImpl;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.util.WSMath;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.DokladGen;
import cz.talretro.vo.eban.Prikaz;
import cz.talretro.vo.nast.SazbaDph;

import java.math.BigDecimal;

public final class DokladKontrolaHelper
{    
    private DokladKontrolaHelper()
    {
    }
    
    /**
     * Returns true when tax divided by base, in percent, lies within one point of the rate, bounds
     * included. Example: base 1000 and VAT 210 at rate 21 give 21 %, inside 20 to 22, so true; VAT
     * 250 gives 25 %, so false.
     */
    protected static boolean zkontrolujZklDph(Double zkl, Double dph, SazbaDph sazba)
    {
        if (sazba == null)
            return true;

        BigDecimal zklBd = WSMath.bd(zkl);
        BigDecimal dphBd = WSMath.bd(dph);

        // With no rate nothing is checked, and a line with zero base and zero tax always passes.
        if (WSMath.isZero(zklBd) && WSMath.isZero(dphBd))
            return true;

        BigDecimal szbBd = WSMath.bd(sazba.getSzbDph());
        // A nonzero rate needs nonzero tax, and tax without a base is rejected. After these tests
        // the base is nonzero, so the division below never divides by zero.
        if (WSMath.isNotZero(szbBd) && WSMath.isZero(dphBd))
            return false;

        if (WSMath.isZero(zklBd) && WSMath.isNotZero(dphBd))
            return false;

        BigDecimal proc = WSMath.divide(dphBd, zklBd).multiply(WSMath.BD_100);
        BigDecimal szbOd = szbBd.subtract(BigDecimal.ONE);
        BigDecimal szbDo = szbBd.add(BigDecimal.ONE);

        // compareTo not -1 and not 1 means proc >= rate-1 and proc <= rate+1.
        if (proc.compareTo(szbOd) != -1 && proc.compareTo(szbDo) != 1)
        {
            return true;
        }

        return false;
    }
    
    /**
     * Runs the check for the second reduced, reduced and standard rates, first on home-currency
     * sums and then on foreign-currency sums, using the same rate objects. One localized message
     * is appended per failure, and an empty string means all six passed. The rate is read for a
     * message only after a failed check, which a null rate never produces.
     */
    public static String zkontrolujZklDph(DokladGen doklad,WSBundle bundle)
    {
        
        String msg = "";
        
        if (!zkontrolujZklDph(doklad.getSumZklSniz2(), doklad.getSumDphSniz2(), doklad.getSazbaDphSniz2()))
        {
                msg += bundle.getMessageTitle("doklKontrolaZklDphTuz", "Výše DPH v domácí měně u sazby %p % neodpovídá základu.\n", doklad.getSazbaDphSniz2().getSzbDph());
        }
        if (!zkontrolujZklDph(doklad.getSumZklSniz(), doklad.getSumDphSniz(), doklad.getSazbaDphSniz()))
        {
            msg += bundle.getMessageTitle("doklKontrolaZklDphTuz", "Výše DPH v domácí měně u sazby %p % neodpovídá základu.\\n", doklad.getSazbaDphSniz().getSzbDph());
        }
        if (!zkontrolujZklDph(doklad.getSumZklZakl(), doklad.getSumDphZakl(), doklad.getSazbaDphZakl()))
        {
            msg += bundle.getMessageTitle("doklKontrolaZklDphTuz", "Výše DPH v domácí měně u sazby %p % neodpovídá základu.\\n", doklad.getSazbaDphZakl().getSzbDph());
        }
        if (!zkontrolujZklDph(doklad.getSumZklSniz2Men(), doklad.getSumDphSniz2Men(), doklad.getSazbaDphSniz2()))
        {
            msg += bundle.getMessageTitle("doklKontrolaZklDphMen", "Výše DPH v cizí měně u sazby %p % neodpovídá základu.\\n", doklad.getSazbaDphSniz2().getSzbDph());
        }
        if (!zkontrolujZklDph(doklad.getSumZklSnizMen(), doklad.getSumDphSnizMen(), doklad.getSazbaDphSniz()))
        {
            msg += bundle.getMessageTitle("doklKontrolaZklDphMen", "Výše DPH v cizí měně u sazby %p % neodpovídá základu.\\n", doklad.getSazbaDphSniz().getSzbDph());
        }
        if (!zkontrolujZklDph(doklad.getSumZklZaklMen(), doklad.getSumDphZaklMen(), doklad.getSazbaDphZakl()))
        {
            msg +=  bundle.getMessageTitle("doklKontrolaZklDphMen", "Výše DPH v cizí měně u sazby %p % neodpovídá základu.\\n", doklad.getSazbaDphZakl().getSzbDph());
        }
        
        return msg;
        
    }
    
    /**
     * Shows up to three warnings in order: VAT filled in for a non-payer, firm flagged as an
     * unreliable VAT payer, and firm account not registered. The last two run only when the
     * business logic requests them. Returns false as soon as the user declines one warning, and
     * true when no warning appears or every warning is accepted.
     */
    public static boolean kontrolaFirmyNaDokladu(Doklad doklad, WSValueObjectBL bl,String askMessage,WSForm wsForm)
    {
        DoklFakBLImpl doklBL = ((DoklFakBLImpl)bl.getVoBL(UctoFormConstants.FAP_AKT_ID));
        String msg = doklBL.isVyplneneDphUNeplatceDph(doklad) ? doklBL.getMessage(
                    "ebanVlozeniDphUNeplatceDph",
                    "U neplátce DPH je vyplněna částka DPH.") : null;
        
        if (msg != null && !wsForm.askForPreSaveContinue(msg, askMessage))
            return false;

        if (doklBL.isCheckNespolehlivehoPlatceAUcet(doklad))
        {
            AdresarBLImpl adresarBL = ((AdresarBLImpl)bl.getVoBL(UctoFormConstants.ADR_FIR_ID));
            msg = adresarBL.isNespolehlivyPlatceDph(doklad.getFirma()) ? adresarBL.getMessage(
                        "ebanVlozeniFirmaNespolehlivyPlatceDph",
                        "Firma %p je nespolehlivý plátce DPH.", doklad.getFirma().getNazev()) : null;

            if (msg != null && !wsForm.askForPreSaveContinue(msg, askMessage))
                return false;

            msg = !adresarBL.isRegistrovanyUcetNeboNepodlehaKontrole(doklad) ? adresarBL.getMessage(
                        "ebanVlozeniUcetFirmyNeniRegistrovan",
                        "Zadaný účet firmy %p není zaregistrován.", doklad.getFirma().getNazev()) : null;

            if (msg != null && !wsForm.askForPreSaveContinue(msg, askMessage))
                return false;
        }
        return true;
    }
    
    /**
     * Returns null when the account is valid for the order and the exception text when validation
     * itself throws. Otherwise it returns a localized message worded for direct debit when
     * isInkaso is set, or for payment.
     */
    public static String kontrolaUctuNaDokladu(PrikazBLImpl prikazBL, DoklFak doklad, Prikaz prikaz,boolean zahranicni,String kodStatuProtistrany,boolean isInkaso)
    {
        boolean isUcetDokladuValid;
        try
        {
            isUcetDokladuValid = prikazBL.validateUcetDokladu(
                    doklad, prikaz, zahranicni, kodStatuProtistrany);
        }
        catch (WSDaoException e)
        {
            return e.getMessage();
        }
        if (!isUcetDokladuValid)
        {
            String msg = null;
            if (isInkaso){
               msg = prikazBL.getMessage(
                    "ebanVlozeniInkasoInvalidUcet",
                    "Zvolený doklad má nevyplněný nebo nevalidní účet odběratele a proto nelze přidat do inkasa.");
            }else{
            msg = prikazBL.getMessage(
                    "ebanVlozeniInvalidUcet",
                    "Zvolený doklad má nevyplněný nebo nevalidní účet příjemce a proto nelze uhradit.");
            }
            return msg;
        }
        return null;
    }
    
    
}
