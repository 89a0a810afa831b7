package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.PolDoklValidator;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.DokladKontrolaHelper;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.cen.AtributController;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.util.DokladEBValidation;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

@SuppressWarnings({"MagicNumber"})
public abstract class DokladEB<T extends Doklad> extends UctoFormEB<T> implements WSScannerEventListener {

    // A null list means there are no item validators, and the check passes.
    private List<PolDoklValidator> polDoklBeforeSaveValidators;

    // Compared with the requested value in checkVyrobniCisla to detect a switch of stock
    // generation in either direction.
    protected boolean bindedGenerovatSkl = false; //dokladE.generovatSkl

    /**
     * Spusti validatory polozek pred ulozenim; pri chybe se zepta, zda pokracovat.
     */
    private boolean preSaveByBeforeSaveValidatorsWithWarnings(T d) {
        if (polDoklBeforeSaveValidators == null) {
            return true;//ok
        }
        try {
            for (PolDoklValidator validator : polDoklBeforeSaveValidators) {
                validator.reset();
                validator.check(d.getPolozkyDokladu());
                if (validator.isInvalid()) {
                    String msg = validator.buildErrorMsg();
                    if (msg != null) {
                        if (!askForPreSaveContinue(msg)) {
                            return false;
                        }
                    }
                }
            }
        }
        catch (WSBusinessException e) {
            WSHlaseni.showError(e.getMessage(), e);
            return false;
        }
        return true;
    }

    /**
     * Kontroly dokladu pred ulozenim; u kazdeho problemu se zepta, zda pokracovat.
     *
     * @return zda lze pokracovat v ukladani
     */
    @SuppressWarnings({"unchecked"})
    private boolean preSaveWithWarnings(T d) {
        DokladBL<T> doklBL = getDokladBL();
        // kontrola jestli neni doklad duplicitni
        // porovna se podle cisla dosleho a firmy
        // neni kontrolovano v bance
        if (isInternalSave() && !isIgnorePreSaveWarnings()) {
            Modul modul = getModul();
            // The duplicate check, based on the received number and company, is skipped in the BAN
            // module.
            if (!modul.isBan()) {
                String msg = testForDuplicitniDoklad(d);
                if (msg != null) {
                    if (!preSaveContinueAsk(msg)) {
                        return false;
                    }
                }
            }
            // kontrola zauctovani
            if (hasCheckZauctovani(d)) {
                String msg = doklBL.getZauctovaniErrorMessage(d);
                if (msg != null) {
                    if (!preSaveContinueAsk(msg)) {
                        return false;
                    }
                }
            }
            // datum vystaveni - jen nove prodejky
            boolean prodejka = d.getTypDokl() != null && d.getTypDokl().isProdejka();
            if (prodejka && isNewVo(d)) {
                Calendar today = WSCalendarUtil.getActualCalendar();
                // kontrola data vystaveni zda je dnesni
                String msg = ((DokladBLImpl) doklBL).getDatumVystaveniNeniDnesniErrorMessage(d);
                if (msg != null) {
                    // Declining keeps the old issue date but does not stop the save. Only agreeing
                    // changes the date to today.
                    if (preSaveContinueAsk(msg)) {
                        Calendar datVystOld = d.getDatVyst(); // predchozi datum vystaveni
                        d.setDatVyst(today); // set datum na dnesni
                        // aby se datum vystaveni aktualizoval na dokladu v modelu a na panelu
                        doklBL.postValidate("datVyst",
                                WSPropertyState.createPropertyState("datVyst", datVystOld),
                                WSPropertyState.createPropertyState("datVyst", today), d);
                    }
                }
            }
            // kontrola vyplnenosti firmy - jen novy doklad, mimo BAN, POK a INT
            if (!d.isPersistent() && !modul.isBan() && !modul.isPok()
                    && !modul.isInt() && WSValidationUtil.isBlank(d.getNazFirmy())) {
                //jen prodejky muzou mit prazdnou firmu
                if (prodejka) {
                    ; // Ok - bez firmy
                } else {
                    String msg = getMessage("doklNemaFirmu", "Doklad nemá vyplněnou firmu.");
                    if (!preSaveContinueAsk(msg)) {
                    	return false;
                    }
                }
            }
            // kontrola meny uctu
            if (!doklBL.checkMenyUctu(d, d.getMena(), false, null)) {
                String msg = getMessage("dokladMenaDokladuChyba",
                        "Měna dokladu by se měla shodovat s měnou účtu účtového rozvrhu.");
                if (!preSaveContinueAsk(msg)) {
                	return false;
                }
            }
            // kontrola stredisek dokladu a firmy
            if (!zkontrolujStrediskaDokladuAFirmy(d)) {
                String msg = getMessage("dokladStrediskaDokladuAFirmyChyba",
                        "Střediska dokladu a firmy jsou různá.");
                if (!preSaveContinueAsk(msg)) {
                    return false;
                }
            }
            if (!zkontrolujSazbyDphDokladuAPolozek(d)) {
                String msg = getMessage("dokladSazbyDphDokladuAPolozekChyba",
                        "Na položkách se vyskytují sazby DPH, které nejsou sazbami ze státu DPH dokladu.");
                if (!preSaveContinueAsk(msg)) {
                    return false;
                }
            }
            // misto plneni mimo Slovensko pri zvlastnim rezimu uplatnovani DPH
            if (!((DokladBLImpl) doklBL).zkontrolujOsobUpravaDph(d)) {
                String msg = getMessage("zvlRezimDphMistoPlneniMimoSk",
                        "Místo plnění není na Slovensku, ale faktura je ve zvláštním režimu uplatňování DPH.");
                if (!preSaveContinueAsk(msg)) {
                	return false;
                }
            }
            
            //PRODEJ POD MINIMALNI MARZI    
            String celkMsg = null;
            try {
                celkMsg = ((DokladBLImpl) doklBL).getProdejPodMinMarziErrorMessage(d);
            }
            catch (WSDaoLocalizedException e) {
                interrupt(e);
                return false;
            }
            
            // An empty message is treated the same as null.
            if (celkMsg != null && !celkMsg.isEmpty()) {
                boolean podMarzi = getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(),
                        UctoPristPravaFeatures.ProdejPodMinMarzi);
                // Without the ProdejPodMinMarzi privilege this is a hard stop with a warning only.
                // With it, the user may choose to continue.
                if (!podMarzi) {
                    WSHlaseni.showWarning(this, celkMsg);
                    return false;
                } else {
                    if(!askForPreSaveContinue(celkMsg)) {
                        return false;
                    }
                }
            }
            
            // kontrola povolenych editovanych polozek v dobropisu
            if (!((DokladBLImpl) doklBL).zkontrolujEditovanePolozkyDobropisu(d)) {
                String msg = ((DokladBLImpl) doklBL).getEditovanePolozkyDobropisuMessage(d);
                if (!preSaveContinueAsk(msg)) {
                    return false;
                }
            }
            
            // kontrola typu ceny DPH
            String msg = ((DokladBLImpl) doklBL).getValidateTypCenyDphKMsg(d);
            if (msg != null) {
                if (!preSaveContinueAsk(msg)) {
                    return false;
                }
            }

            // kontrola prenesene DPH u clenu DPH
            msg = ((DokladBLImpl)doklBL).getNevyplnenePrenDphProClenDphMsg(d);
            // The clenKonVykDph validation result is consulted only when there is no
            // transferred-VAT message. Any severity other than OK, including a warning, produces a
            // prompt.
            if (msg == null) {
                // je to validace pro clen DPH, hlaseni se zobrazi, i kdyz ma typ WARNING
                WSValidationResultEvent clenKonVykDphValResult = getValOrPostValResult("clenKonVykDph");
                if (clenKonVykDphValResult != null && !clenKonVykDphValResult.isSeverityOk()) {
                    msg = clenKonVykDphValResult.getMessage();
                }
            }

            if (msg != null) {
                if (!preSaveContinueAsk(msg)) {
                    return false;
                }
            }

            // kontrola firmy
            Nastaveni nastaveni;
            try {
                nastaveni = getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar());
            } catch (WSDaoLocalizedException e) {
                interrupt(e);
                return false;
            }

            // The company checks depend on the settings valid for today, not for the document
            // date. If kontrolaFirmyNaDokladu returns false, the save stops with no further prompt
            // here.
            if (nastaveni.isAdrKontrolovatFirmy()) {
                if (!DokladKontrolaHelper.kontrolaFirmyNaDokladu(d, doklBL, null, this)) {
                    return false;
                }

                // pri clen DPH kodPlneni = prenDanPov, firma neni platce - chyba
                if (modul.isFav() && d.getFirma() != null) {
                    ClenDph clenDph = d.getClenDph();
                    if (clenDph != null && "kodPlneni.prenDanPov".equals(clenDph.getKodPlneniK())
                            && !d.getFirma().isPlatceDph()) {
                        msg = getMessage("dokladFirmaNeplatceDphPrenesenaDph", "U neplátce DPH je vyplněna přenesená daňová povinnost.");
                        if (!preSaveContinueAsk(msg)) {
                            return false;
                        }
                    }
                }

                // Insolvency, cancellation and a red credit check are asked about separately. A
                // company with all three gets three prompts in turn.
                if ((modul.isFav() || modul.isObp()) && d.getFirma() != null) {
                    if (d.getFirma().isInsolvence()) {
                        msg = getMessage("dokladFirmaInsolvence", "Firma %p je insolvenci.",
                                new Object[]{d.getFirma().getNazev()});
                        if (!preSaveContinueAsk(msg)) {
                            return false;
                        }
                    }
                    if (d.getFirma().isCanceled()) {
                        msg = getMessage("dokladFirmaCanceled", "Firma %p je zrušená.",
                                new Object[]{d.getFirma().getNazev()});
                        if (!preSaveContinueAsk(msg)) {
                            return false;
                        }
                    }
                    if ("creditCheck.red".equals(d.getFirma().getCreditCheckK())) {
                        msg = getMessage("dokladFirmaCreditCheckRed", "Firma %p má červený creditcheck.",
                                new Object[]{d.getFirma().getNazev()});
                        if (!preSaveContinueAsk(msg)) {
                            return false;
                        }
                    }
                }
            }

            ParamProvider pp = ((DokladBLImpl)doklBL).getUctoProject().getParamProvider();
            // The parameter is resolved for this document's type, the current user and the
            // document's centre. It therefore can differ between documents.
            boolean kontrolaDphZakl = pp.isTrue(ParamConstants.Parameter.DOKLAD_KONTROLA_DPH_ZAKL,
                    d.getTypDokl(),
                    pp.getUzivatel(),
                    d.getStredisko());
            if (kontrolaDphZakl && (modul.isFav() || modul.isFap())) {
                String msgKontrola = DokladKontrolaHelper.zkontrolujZklDph(d, getBundle());
                if (!msgKontrola.isEmpty()) {
                    if (!preSaveContinueAsk(msgKontrola)) {
                        return false;
                    }
                }
            }

        }
        return true;
    }

    private boolean bLimitPoSplatPrekroceniPovoleno = false;

    public boolean checkLimitPoSplat(T d) {
        // Only FAV, OBP and SKL support this. Any other module throws
        // UnsupportedOperationException.
        if (!getModul().isFav() && !getModul().isObp() && !getModul().isSkl()) {
            throw new UnsupportedOperationException("Unsupported method for modul '"
                    + getModul() + "'");
        }
        // Saved documents and credit notes skip the limit check.
        if (d.isPersistent()) {
            return true; // ulozeny doklad se nekontroluje
        }
        if (getDokladBL().isDobropis(d)) {
            return true; // dobropis nema kontrolu limitu
        }
        try {
            DoklFakBLImpl dfBL = (DoklFakBLImpl) getVoBL().getVoBL(8002);
            // df is null for documents that are not DoklFak, and the business method receives it
            // as it is.
            DoklFak df = (d instanceof DoklFak) ? (DoklFak) d : null;
            Adresar firma = d.getFirma();
            if (dfBL.isLimitPoSplatPrekrocen(df, firma)) {
                // Once the user has agreed, later calls return true without asking again. The flag
                // is cleared only by a call that finds the limit no longer exceeded, so consent
                // lasts until then.
                if (bLimitPoSplatPrekroceniPovoleno) {
                    return true;
                }

                String msg = getMessage("dokladLimitPoSplatPrekrocen", "Byl překročen limit po splatnosti nastavený pro firmu %p.", new Object[]{firma});
                // A company flagged with isLimitPoSplatZakaz gets an error only, with no option to
                // continue.
                if (firma.isLimitPoSplatZakaz()) {
                    // error
                    WSHlaseni.showError(msg);
                    return false;
                }

                // zeptat se, zda presto povolit vystaveni
                msg += "\n" + getMessage("dokladPokerVystDokl", "Chcete přesto povolit vystavení tohoto dokladu?");
                int result = WSHlaseni.showConfirm(this, msg, 1);
                // Only a result of 0 counts as consent and records it in the flag. Any other
                // answer refuses.
                if (result == 0) {
                    bLimitPoSplatPrekroceniPovoleno = true;
                    return true;
                }
                // jinak return false
                return false;
            }
            if (bLimitPoSplatPrekroceniPovoleno) {
                bLimitPoSplatPrekroceniPovoleno = false;
            }
            // vse ok
            return true;
        } catch (WSDaoException ex) {
            interrupt(ex);
            return false;
        } catch (WSBusinessException ex) {
            // nepovedlo se overit
            String errMsg = getMessage("dokladLimitPoSplatOvereniSelhalo", "Nepodařilo se ověřit limit po splatnosti.");
            WSHlaseni.showError(this, errMsg, ex);
            return true;
        }
    }

    private boolean bLimitFakPrekroceniPovoleno = false;

    private int lastTuoFormId;

    /**
     * Kontroluje limit fakturace firmy, obdobne jako checkLimitPoSplat(d).
     */
    public boolean checkLimitFakturace(T d) {
        if (!getModul().isFav() && !getModul().isObp() && !getModul().isSkl()) {
            throw new UnsupportedOperationException("Unsupported method for modul '"
                    + getModul() + "'");
        }
        if (getDokladBL().isDobropis(d)) {
            return true; // dobropis nema kontrolu fakturace
        }
        try {
            DoklFakBLImpl dfBL = (DoklFakBLImpl) getVoBL().getVoBL(8002);
            DoklFak df = (d instanceof DoklFak) ? (DoklFak) d : null;
            Adresar firma = d.getFirma();
            if (dfBL.isLimitFakturacePrekrocen(df, firma)) {
                if (bLimitFakPrekroceniPovoleno) {
                    return true;
                }
                String castkaStr = WSFormatUtil.formatCurrency(firma.getLimitFak());
                Mena mena = getUctoProject().getZaklMena();
                // The amount text is the formatted company limit followed by a space and the base
                // currency symbol or code. With no base currency the suffix is empty.
                castkaStr += (mena != null) ? (" " + mena.getSymbolOrKod()) : "";
                String msg = getMessage("dokladLimitFakturacePrekrocen", "Byl překročen limit fakturace %p nastavený pro firmu %p.", new Object[]{castkaStr, firma});
                // zeptat se, zda presto povolit vystaveni
                msg += "\n" + getMessage("dokladPokerVystDokl", "Chcete přesto povolit vystavení tohoto dokladu?");
                int result = WSHlaseni.showConfirm(this, msg, 1);
                if (result == 0) {
                    bLimitFakPrekroceniPovoleno = true;
                    return true;
                }
                // jinak return false
                return false;
            }
            if (bLimitFakPrekroceniPovoleno) {
                bLimitFakPrekroceniPovoleno = false;
            }
            // vse ok
            return true;
        } catch (WSDaoException ex) {
            interrupt(ex);
            return false;
        } catch (WSBusinessException ex) {
            // nepovedlo se overit
            String errMsg = getMessage("dokladLimitFakturaceOvereniSelhalo", "Nepodařilo se ověřit limit fakturace");
            WSHlaseni.showError(this, errMsg, ex);
            return true;
        }
    }

    /**
     * Zkontroluje, zda doklad obsahuje polozky s vyrobnimi cisly.
     * Pokud ano a meni se generovani skladu, zepta se uzivatele:
     * a. kdyz se negeneruje, vyrobni cisla odvaze
     * b. kdyz se generuje, zobrazi formular k doplneni vyrobnich cisel
     *
     * @param newGenerovatSkl
     * @return ok or not
     */
    protected boolean checkVyrobniCisla(T d, boolean newGenerovatSkl) {
        boolean hasVc = false;
        PolDokl polDokl;
        PolDoklBLImpl polBL = (PolDoklBLImpl) getPolDoklBL();
        for (Iterator<PolDokl> it = d.getPolozkyDokladu().iterator(); it.hasNext();) {
            polDokl = it.next();
            // Items with a quantity of exactly 0.0 are ignored even when they would need serial
            // numbers. The loop stops at the first item that counts.
            if (polBL.isVyrCislaNeeded(polDokl, true) && polDokl.getMnozMj() != 0.0) {
                hasVc = true;
                break; //polozka s vyr.cislem nalezena
            }
        }

        if (!hasVc) {
            return true; //neni potreba prekontrolovat
        }

        DokladBLImpl doklBL = (DokladBLImpl) getDokladBL();
        // Only a change of the stock-generation flag leads to a prompt. If it is unchanged, the
        // method returns true without asking.
        if (bindedGenerovatSkl && !newGenerovatSkl) {
            // techto vyr.cisel se zbavim
            String msg = getMessage("dokladCheckVyrCisOdvaz",
                    "Jelikož doklad nyní negeneruje skladový doklad, dojde k odvázání výrobních čísel.");
            if (!preSaveContinueAsk(msg)) {
                return false;
            }
            try {
                // The serial numbers are removed only after the user agrees. A DAO failure here
                // interrupts and returns false.
                doklBL.removeVyrobniCislaZDokladu(d);
            } catch (WSDaoException ex) {
                interrupt(ex);
                return false;
            }

        }
        else if (!bindedGenerovatSkl && newGenerovatSkl) {
            // je potreba vyr.cisla zadat
            String msg = getMessage("dokladCheckVyrCisNavaz",
                    "Jelikož doklad nyní generuje skladový doklad, je třeba zadat výrobní čísla.");
            if (!preSaveContinueAsk(msg)) {
                return false;
            }
            // zobrazim dialog k zadani vyr. cisel
            DoplnVyrCislaForm dvcf = new DoplnVyrCislaForm(this, (DokladBLImpl) getDokladBL(), (Doklad) getVo());
            // The dialog is opened only when it has at least one panel. Cancelling it aborts the
            // check.
            if (dvcf.getPanelCount() > 0) {
                dvcf.showForm();
                if (!dvcf.isAccepted()) {
                    return false; // VC dodefinovani zrusil
                }
            }
        }

        return true;
    }

    /**
     * Test polozek dokladu zda-li je vse OK
     */
    private boolean checkTypDoklProGenerovaniSkladu(T dokl) {
        return checkTypDoklProGenerovaniSkladu(dokl, getPolDoklBL(), this);
    }

    public static boolean checkTypDoklProGenerovaniSkladu(Doklad dokl, PolDoklBL polBL, WSFormPane owner) {
        boolean isOk = true;
        // Stops at the first item that fails. Items before it have already been processed, and an
        // empty item list returns true.
        for (PolDokl polDokl : dokl.getPolozkyDokladu()) {
            isOk = PolDoklE.checkTypDoklProGenerovaniSkladu(polDokl, polBL, owner);
            if (!isOk) {
                return false;
            }
        }
        return isOk;
    }

    /**
     * Kontrola skladu a rady u polozek dokladu, pripadne jejich oprava.
     */
    private boolean checkSkladRaduAndRepairIfNeeded(T dokl) {
        return checkSkladRaduAndRepairIfNeeded(dokl, getPolDoklBL(), this);
    }

    public static boolean checkSkladRaduAndRepairIfNeeded(Doklad dokl, PolDoklBL polBL, WSFormPane owner) {
        boolean isOk = true;
        // Stops at the first item for which PolDoklE returns false. Items processed before it keep
        // any changes made to them.
        for (PolDokl polDokl : dokl.getPolozkyDokladu()) {
            isOk = PolDoklE.checkSkladRaduAndRepairIfNeeded(polDokl, polBL, owner);
            if (!isOk) {
                return false;
            }
        }
        return isOk;
    }

    protected boolean hasCheckZauctovani(T d) {
        DokladBL<T> doklBL = getDokladBL();
        // All three conditions must hold: accounting is supported, the document is an accounting
        // one, and the user has the MenitZauctovani privilege or the feature is undefined.
        return getUctoProject().isUctovaniSupported()
                && d.isUcetni()
                && getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(),
                        UctoPristPravaFeatures.MenitZauctovani);
    }

    private boolean zkontrolujStrediskaDokladuAFirmy(T d) {
        Modul modul = getModul();
        // The centre consistency check applies only to OBP and FAV, and only when the parameter is
        // enabled.
        if (!modul.isObp() && !modul.isFav()) {
            return true;
        }
        boolean kontrolaPovolena = getUctoProject().getParamProvider().
                getBooleanValue(ParamConstants.Parameter.KONZISTENCE_STREDISEK_DOKLADU_A_FIRMY);
        if (!kontrolaPovolena) {
            return true;
        }

        Stredisko strediskoDok = d.getStredisko();
        Stredisko strediskoFa = null;
        if (d.getFirma() != null) {
            strediskoFa = d.getFirma().getStredisko();
        }
        // Both centres missing counts as consistent. Exactly one missing counts as different;
        // otherwise they must be equal.
        if (strediskoDok == null && strediskoFa == null) {
            return true;
        }
        if (strediskoDok == null && strediskoFa != null) {
            return false;
        }
        if (strediskoDok != null && strediskoFa == null) {
            return false;
        }

        return strediskoDok.equals(strediskoFa);
    }

    private boolean zkontrolujSazbyDphDokladuAPolozek(T d) {
        SazbaDphBLImpl bl = (SazbaDphBLImpl)getVoBL().getVoBL(1003);
        DokladEBValidation v = new DokladEBValidation();
        return v.zkontrolujSazbyDphDokladuAPolozek(d, bl);
    }
    
    protected void vyberSpecialniSluzby()  {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // The document is saved before the transport attributes are edited, and nothing
                // happens if that save fails. It is saved again only when the attributes were
                // changed.
                if(!saveVoIfNeeded()) {
                    return;
                }
                AtributController atc = new AtributController(DokladEB.this, null);
                if(atc.aktualizujAtributyDopravy()) {
                     saveVoIfNeeded();
                }
            }
        };
        // The action runs at once with a null event; it is not bound to any control.
        action.actionPerformed(null);
    }

    protected void zobrazKomunikaciEet() {
        Doklad vo = (Doklad) getVo();
        // The communication is shown only for a document sent to EET that has at least one
        // communication record.
        if (vo != null
                && vo.isDokladOdeslanEet()
                && ((DokladBLImpl) getVoBL()).readEetKomunikaceCount(vo) > 0 ) {
            
            EetKomE.showKomunikaceForDoklad(this, vo.getId(), ((DokladBLImpl) getVoBL()).getFormIdForEet());
        }
    }

    /**
     * Ochrana proti duplicitnímu číslu došlého dokladu.
     *
     * @return Vraci null, pokud doklad neexistuje - tedy pokud je vse ok.
     */
    private String testForDuplicitniDoklad(T d) {
        final DokladBL<T> doklBL = getDokladBL();
        try {
            T duplDokl = doklBL.findDublicitniDoklad(d);
            Modul modul = doklBL.getModul(d);
            if (duplDokl == null) {
                return null;
            }

            // A lookup failure is returned as its localized text instead of null. The caller then
            // shows it as an ordinary continue-or-stop prompt.
            String msg = doklBL.getMessage("dokladTestDuplicityExistujeDoklad", "Se zadaným číslem došlým '%p' již u stejné firmy existuje doklad č. '%p'.", new Object[]{d.getCisDosle(), duplDokl.getKod()});
            return msg;
        } catch (WSDaoLocalizedException ex) {
            return ex.getLocalizedMessage();
        }
    }

    // Calls the UctoFormEB version explicitly, so a subclass override of askForPreSaveContinue is
    // skipped here. The validator loop and the minimum-margin check call it unqualified and do
    // reach such an override.
    private boolean preSaveContinueAsk(String message) {
        return super.askForPreSaveContinue(message);
    }

    /**
     * Vyber rady dokladu.
     *
     * @param formId
     */
    protected Rada chooseRadu(int formId) {
        return (Rada) chooseVo(formId, "zvolteDoklRadu");
    }

    protected TypDokl chooseTypDokladu() {
        // The chooser form is the one registered for the typDokl foreign key.
        int formId = getDokladBL().getFkPropertyFormId("typDokl");
        return (TypDokl) chooseVo(formId, "zvolteTypDokl");
    }
}
