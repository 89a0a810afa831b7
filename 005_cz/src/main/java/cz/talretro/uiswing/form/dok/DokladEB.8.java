package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSForeignKeyException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.PolDoklValidator;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessTxTask;
import cz.talretro.service.custom.JednaPlusJednaMode;
import cz.talretro.service.dok.StornoSuppressedException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.ParovaniInfo;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.dok.impl.parovani.OdpocetZalohKrHelper;
import cz.talretro.service.dok.impl.parovani.PolozkaOdpoctu;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.adr.OpenUdalostController;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.w.PrilohyTableBController;
import cz.talretro.uiswing.util.WSStaleStateSolver;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.VazbaDokl;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Action;
import javax.swing.SwingUtilities;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DokladEB<T extends Doklad> extends UctoFormEB<T> implements WSScannerEventListener {
    private static final Logger LOG = LoggerFactory.getLogger(DokladEB.class);
    // kontroler tabulky pro prilohy
    protected PrilohyTableBController prilohyTableBController;
    /** validator poloziek dokladu */
    private PolDoklValidator polDoklValidator;
    /** validator poloziek dokladu spoustejici se pred ulozenim dokladu */
    private List<PolDoklValidator> polDoklBeforeSaveValidators;
    private Action stornoAction;
    private ParovaniObchoduController callFromParovaniObchoduController = null;
    private ParovaniPolozekSklController callFromParovaniSkladuController = null;
    private ParovaniZalohController callFromParovaniZalohController = null;
    private ParovaniDobropisuController callFromParovaniDobropisuController = null;
    private IsDocImportWizard callFromIsDocImport = null;
    private Action korekceCastekAction;
    protected Action korekceTuzCastekAction;
    private Action rozuctovaniDokladuAction;
    private Action rozuctovaniNakladuAction;

    private OpenUdalostController openUdalostCtrl;
    /** kontroler zamku dokladu */
    private ZamekController<T> zamekCtrl;

    private String bindedCisDokl = null;
    private String preSaveCisDokl = null;
    private WSButton cisBalBT;
    private WSComboVOField firmaCVF;
    protected WSLabel osobUpravaDphLB;
    private WSButton specialniSluzbyBT;
    private WSComboVOBox statDphCVB;
    private WSComboVOBox statDphDeCVB;
    private WSComboVOBox statDphInCVB;
    protected WSComboVOBox statDphObCVB;

    @Override
    protected void postSave(T d, boolean bFinalSave) {
        String postSaveCisDokl = d.getKod();
        // The number is compared with preSaveCisDokl. If saving changed it, for example because
        // the original number was not unique, the user is told both the old and the new number.
        if (!WSValidationUtil.compareTo(preSaveCisDokl, postSaveCisDokl)) {
            String msg = getMessage("doklZmenenoCislaDokladu",
                                    "Jeliko\u017e p\u016fvodn\u00ed \u010d\u00edslo dokladu %p nebylo unik\u00e1tn\u00ed,"
                                    + "\nbylo ho nutn\u00e9 zm\u011bnit na %p",
                                    new Object[]{preSaveCisDokl, postSaveCisDokl});
            WSHlaseni.showInfo(msg);
        }
        if (!bFinalSave) {
            // This runs after the current event finishes and reads getVo() at that time, not d. It
            // happens only for non-final saves, where the form stays open and its sub tables must
            // show the stored items.
            SwingUtilities.invokeLater(() -> bindSubTables(getVo()));
        }
    }

    public void setPolDoklValidator(PolDoklValidator polDoklValidator) {
        this.polDoklValidator = polDoklValidator;
    }

    public void addpolDoklBeforeSaveValidator(PolDoklValidator polDoklValidator) {
        // The list is created on first use, so it stays null when no before-save validator has
        // been added.
        if (polDoklBeforeSaveValidators == null) {
            polDoklBeforeSaveValidators = new ArrayList<>();
        }
        polDoklBeforeSaveValidators.add(polDoklValidator);
    }

    @Override
    public final boolean saveVoExc(T d, boolean bFinalSave, boolean bSolveStaleState)
            throws WSStaleStateSolver.WSUnresolvableStaleStateException, WSDaoException, WSBusinessException {
        if (polDoklValidator != null) {
            // The validator is reset before each validate call, so every save starts it from its
            // reset state rather than from the previous run.
            polDoklValidator.reset();
            polDoklValidator.validate(d.getPolozkyDokladu());
        }

        // The caller's bSolveStaleState is ignored and false is always passed on, so a stale state
        // during saving is not solved here and reaches the caller as an exception.
        return super.saveVoExc(d, bFinalSave, false);
    }

    @Override
    public boolean doActionsBeforeSave() {
        T doklad = getVo();
        if (doklad == null) {
            return true;
        }

        if (getDokladBL().isJednaPlusJednaApplicable(doklad, JednaPlusJednaMode.MANUAL)) {
            getDokladBL().applyJednaPlusJedna(doklad);
            doklad.setDirty(true);
        }

        // A mismatch with the control-statement group is only a warning. The user may confirm it
        // and continue saving.
        if (!getDokladBL().checkKonVykDph(doklad)) {
            String msg = getMessage("dokladSpatnyRadekKontrolniHlaseni",
                                    "Celkov\u00e1 \u010d\u00e1stka na dokladu neodpov\u00edd\u00e1 skupin\u011b %p,"
                                    + " ale n\u011bkdy to m\u016f\u017ee b\u00fdt spr\u00e1vn\u011b. Jste si jisti?",
                                    new Object[]{doklad.getClenKonVykDph().getKod()});
            if (!preSaveContinueAsk(msg)) {
                return false;
            }
        }

        // Both failure paths return false, so the save does not go ahead. A DAO error interrupts
        // the form, while a business error is only shown.
        try {
            return checkDokladPDP(doklad);
        } catch (WSDaoException ex) {
            interrupt(ex);
        } catch (WSBusinessException e) {
            LOG.error("checkDokladPDP() failed for document: " + doklad, e);
            WSHlaseni.showError(e.getMessage());
        }
        return false;
    }

    private boolean checkDokladPDP(T d) throws WSDaoLocalizedException, WSBusinessException {
        String msg = getDokladBL().getInvalidPolozkyOmezDphPrenMessage(d);
        if (msg != null) {
            // Option 0 is the confirmation. Any other answer cancels the save, and the items are
            // fixed only after the user agrees.
            int option = WSHlaseni.showConfirm(msg, 0);
            if (option != 0) {
                return false;
            }
            getDokladBL().fixPolozkyOmezDphPren(d);
        }
        return true;
    }

    @Override
    protected boolean insertVo(T doklad) throws WSStaleStateException, WSDaoException, WSBusinessException {
        // Only the first non-null pairing source is used. Each branch saves the document together
        // with its pairing instead of a plain insert. It then clears its field, so the next save
        // of the form is an ordinary insert.
        if (callFromParovaniObchoduController != null) {
            // The form may only save the document the pairing was prepared for. Any other document
            // is a programming error, so it is thrown instead of shown to the user.
            if (!Doklad.equals(doklad, callFromParovaniObchoduController.getCilovyDoklad())) {
                throw new IllegalArgumentException("Nelze ulozit " + doklad.toInfoLog()
                        + " kdyz je pro parovani pripraven " + callFromParovaniObchoduController.getCilovyDoklad().toInfoLog());
            }
            ((DokladBLImpl) getVoBL()).createOrUpdateVoAndParujDoklObch(doklad, callFromParovaniObchoduController.getParovaniInfo(),
                                                                        callFromParovaniObchoduController.getParovaniInfoSkl());
            callFromParovaniObchoduController.refreshOwnerForm();
            callFromParovaniObchoduController = null;
            return true;
        } else if (callFromParovaniSkladuController != null) {
            if (!Doklad.equals(doklad, callFromParovaniSkladuController.getCilovyDoklad())) {
                throw new IllegalArgumentException("Nelze ulozit " + doklad.toInfoLog()
                        + " kdyz je pro parovani pripraven " + callFromParovaniSkladuController.getCilovyDoklad().toInfoLog());
            }

            ParovaniInfo parovaniSklInfo = callFromParovaniSkladuController.getParovaniSklInfo();

            // A document generated from a transfer must be a receipt. Returning false without
            // clearing the controller leaves the pairing in place, so the user can change the
            // movement type and save again.
            if (parovaniSklInfo.isPrevodka() && !"typPohybu.prijem".equals(doklad.getTypPohybuK())) {
                String msg = getMessage("dokladEBzPrevodkyMusiBytGenerovanaPrijemka",
                                        "Z p\u0159evodky mus\u00ed b\u00fdt generov\u00e1na p\u0159\u00edjemka.");
                WSHlaseni.showWarning(msg);
                return false;
            }

            ((DokladBLImpl) getVoBL()).createVoAndParujDoklSklad(doklad, parovaniSklInfo);
            callFromParovaniSkladuController.refreshOwnerForm();
            callFromParovaniSkladuController = null;
            return true;
        } else if (callFromIsDocImport != null) {
            if (!Doklad.equals(doklad, callFromIsDocImport.getNactenyDoklad())) {
                throw new IllegalArgumentException("Nelze ulozit " + doklad.toInfoLog()
                        + " kdyz je pro parovani pripraven " + callFromIsDocImport.getNactenyDoklad().toInfoLog());
            }
            ((DoklFakBLImpl) getVoBL()).createVoAndParujIsDoc((DoklFak) doklad, callFromIsDocImport.getParovaniInfo(),
                                                              callFromIsDocImport.getImportedFile());
            callFromIsDocImport.refreshOwnerForm();
            callFromIsDocImport = null;
            return true;
        } else if (callFromParovaniZalohController != null) {
            if (!Doklad.equals(doklad, callFromParovaniZalohController.getVytvorenyDoklad())) {
                throw new IllegalArgumentException("Nelze ulozit " + doklad.toInfoLog()
                        + " kdyz je pro ulozeni pripraven " + callFromParovaniZalohController.getVytvorenyDoklad().toInfoLog());
            }
            // Creating the document, its deduction links and the exchange-rate difference
            // documents run as one business task. This branch does not call refreshOwnerForm.
            getVoBL().doBusinessTask(new WSBusinessTxTask<Boolean>() {
                @Override
                public Boolean execute() throws WSBusinessException, WSDaoException {
                    ((DoklFakBLImpl) getVoBL()).createDokladAndCreateVazbyOdpocet(callFromParovaniZalohController.getVytvorenyDoklad(),
                                                                                  callFromParovaniZalohController.getVazbyOdpoctuVytvoreneFaktury());

                    //akce v ramci transakce po vytvoreni dokladu
                    if (getDokladBL() instanceof DoklFakBLImpl) {
                        DoklFakBLImpl fakBL = (DoklFakBLImpl) getDokladBL();
                        for (PolozkaOdpoctu odpPol : callFromParovaniZalohController.getPolozkyOdpoctuVsechny()) {
                            // A new helper is created for each deduction item, and each item may
                            // produce its own exchange-rate difference record.
                            OdpocetZalohKrHelper helper = new OdpocetZalohKrHelper(fakBL);
                            helper.createZddKurzRozdilIfNeeded(callFromParovaniZalohController.getVytvorenyDoklad(),
                                                               odpPol.getOdecitanaZaloha(), odpPol.getOdecitanaPol(),
                                                               odpPol.getPolOdpocet());
                        }
                    }

                    return true;
                }
            });
            callFromParovaniZalohController = null;
            return true;
        } else if (callFromParovaniDobropisuController != null) {
            if (!Doklad.equals(doklad, callFromParovaniDobropisuController.getCilovyDoklad())) {
                throw new IllegalArgumentException("Nelze ulozit " + doklad.toInfoLog()
                        + " kdyz je pro ulozeni pripraven " + callFromParovaniDobropisuController.getCilovyDoklad().toInfoLog());
            }

            ((DokladBLImpl) getVoBL()).createVoAndParujDobropis(doklad, callFromParovaniDobropisuController.getParovaniInfo());

            //vytvorit vzajemne zapocty
            DoklFak faktura = (DoklFak) callFromParovaniDobropisuController.getParovaniInfo().getPuvodniDoklad();
            // Mutual offsets are created only after the credit note is saved and paired. They link
            // it to the original invoice taken from the pairing info.
            callFromParovaniDobropisuController.vytvorVzajemneZapocty(faktura, (DoklFak) doklad, (DoklFakBLImpl) getDokladBL());

            callFromParovaniDobropisuController.refreshOwnerForm();
            callFromParovaniDobropisuController = null;
            return true;
        } else
            return super.insertVo(doklad);
    }

    /**
     * Cancels a stored document after confirmation. It returns true only when the storno itself
     * succeeded. Failures in the later sending steps do not change the result.
     */
    private boolean storno(T doklad) {
        boolean result = false;
        WSBaseService baseService = null;
        try {
            // This is checked before asking, so the user is never asked to confirm a storno that
            // cannot be done.
            getDokladBL().throwIfNotStornable(doklad);
            String msg = getMessage("stornoDoklMyslisToVazne", "Storno dokladu je nevratn\u00e1 akce." + "\nOpravdu chcete doklad stornovat?");
            int option = WSHlaseni.showConfirm(msg, 0);
            if (option != 0) {
                return false;
            }

            // Pending changes are saved first, so the storno works on the stored state. If the
            // checks or the save fail, nothing is cancelled and false is returned.
            if (doActionsBeforeSave() && saveVoIfNeeded()) {
                VazbaDoklBLImpl vazbaDoklBLImpl = (VazbaDoklBLImpl) getDokladBL().getVoBL(30003);
                //existuje na dokladu jina vazba, krom vazby na parovaciho partnera?
                List<VazbaDokl> vazby = vazbaDoklBLImpl.findVazby(doklad);
                if (vazby.size() > 1) {
                    List<String> navazane = vazbaDoklBLImpl.popisNavazaneZaznamy(doklad, vazby);
                    msg = getMessage("stornoDoklMyslisToVazneSVazbami",
                                     "K dokladu jsou p\u0159iv\u00e1z\u00e1ny jin\u00e9 doklady: %p."
                                     + "\nOpravdu chcete doklad stornovat?",
                                     new Object[]{WSStringUtils.join(navazane, ", ")});
                    option = WSHlaseni.showConfirm(msg, 0);
                    if (option != 0) {
                        return false;
                    }
                }

                //baseService s NS sessions
                baseService = new WSBaseService(getDokladBL().getFormInfo().getId(), null, getProject());
                DokladBLImpl nsDokladBL = (DokladBLImpl) baseService.getMasterVoBL();
                Doklad nsDoklad = (Doklad) nsDokladBL.findByPk(doklad.getId());
                nsDokladBL.storno(nsDoklad);
                // The form's document is reloaded so it shows the state left by the storno before
                // the follow-up sending steps read it.
                refreshVo();
                result = true;
                try {
                    askOdeslatStornoEetDokladIfNeeded(getVo());
                    DokladB.askOdeslatElcomDokladIfNeeded(getVo(), (DokladBLImpl) getVoBL());
                } catch (WSBusinessException e) {
                    WSHlaseni.showError(e.getMessage());
                }
            }
        } catch (StornoSuppressedException ex) {
            WSHlaseni.showWarning(ex.getLocalizedMessage());
        } catch (WSStaleStateException ex) {
            String errMsg = getMessage("stornoDokladSelhalo", "Doklad se nepoda\u0159ilo stornovat.");
            errMsg += "\n" + getMessage("duvod", "D\u016fvod") + ": " + ex.getLocalizedMessage();
            errMsg += "\n" + getMessage("formBudeUzavren", "Formul\u00e1\u0159 bude uzav\u0159en.");
            WSHlaseni.showError(errMsg, ex);
            interrupt(ex, false);
        } catch (WSDaoException ex) {
            String errMsg = getMessage("stornoDokladSelhalo", "Doklad se nepoda\u0159ilo stornovat.");
            if (ex instanceof WSForeignKeyException) {
                errMsg += "\n" + ex.getLocalizedMessage();
            } else if (ex instanceof WSDaoLocalizedException) {
                errMsg += "\n" + ex.getLocalizedMessage();
            } else {
                errMsg += "\n" + getMessage("formDaoException", "Nastal probl\u00e9m v komunikaci s datov\u00fdm zdrojem.");
            }
            errMsg += "\n" + getMessage("formBudeUzavren", "Formul\u00e1\u0159 bude uzav\u0159en.");
            WSHlaseni.showError(errMsg, ex);
            interrupt(ex, false);
        } finally {
            if (baseService != null) {
                baseService.close();
            }
        }
        return result;
    }

    @Override
    protected boolean processDeleteVo(T d, boolean bAsk) {
        boolean result = super.processDeleteVo(d, bAsk);
        if (result) {
            // The number is returned only after the delete succeeded.
            putBackCisloDokladuIfNeeded(d);
        }
        return result;
    }

    @Override
    protected boolean notSaveVo(T d, boolean bClosingForm) {
        // If the number cannot be returned, the discard is stopped and the form is interrupted.
        // The form is refreshed only when it is not closing.
        if (!putBackCisloDokladuIfNeeded(d)) {
            interrupt(null, !bClosingForm);
            return false;
        }

        boolean result = super.notSaveVo(d, bClosingForm);

        if (bClosingForm) {
            setBrowserFormNeedRefresh(true);
        } else {//refresh polozek dokladu:
            try {
                // Only persistent items are reloaded, because new items have no stored row to
                // reload from.
                for (PolDokl pol : d.getPolozkyDokladu()) {
                    if (pol.isPersistent()) {
                        getPolDoklBL().refresh(pol);
                    }
                }
            } catch (WSDaoException ex) {
                interrupt(ex, !bClosingForm);
                return true;
            }
        }

        // The pairing sources are cleared only when the discard succeeded, so a failed discard
        // keeps the pending pairing.
        if (result && callFromParovaniObchoduController != null) {
            callFromParovaniObchoduController = null;
        }

        if (result && callFromParovaniSkladuController != null) {
            callFromParovaniSkladuController = null;
        }

        if (result && callFromIsDocImport != null) {
            callFromIsDocImport = null;
        }

        return result;
    }

    /**
     * Returns the document number to its series when the number will not stay used. For a new
     * document, or one whose number differs from bindedCisDokl, the number goes back if a series
     * and series item are set. It returns false only when the business layer refuses.
     */
    private boolean putBackCisloDokladuIfNeeded(T d) {
        String cisDokl = d.getKod();
        if (cisDokl != null) {
            try {
                if ((!d.isPersistent() || !WSValidationUtil.compareTo(bindedCisDokl, cisDokl)) && d.getRada() != null
                        && d.getPolozkaRady() != null) {
                    getDokladBL().putBackCisloDokladu(d);
                }
            } catch (WSBusinessException ex) {
                WSHlaseni.showError(ex.getMessage());
                return false;
            }
        }
        return true;
    }

    @Override
    protected void refreshVoStateActions(T d) {
        super.refreshVoStateActions(d);
        // With no document, every action that depends on editing is disabled.
        boolean bEditationEnabled = (d != null && isEditationEnabled(d));
        if (stornoAction != null) {
            boolean bPersistent = (d != null && d.isPersistent());
            // Storno needs a stored, editable document and the Storno privilege for this form.
            boolean bStornoEnabled = (bPersistent && bEditationEnabled && getUctoProject().hasFeaturePrivilege(getFormInfo().getId(),
                                                                                                               UctoPristPravaFeatures.Storno));
            stornoAction.setEnabled(bStornoEnabled);
        }

        if (zamekCtrl != null) {
            zamekCtrl.refreshActions();
        }

        if (korekceCastekAction != null) {
            korekceCastekAction.setEnabled(bEditationEnabled);
        }
        if (korekceTuzCastekAction != null) {
            korekceTuzCastekAction.setEnabled(bEditationEnabled);
        }

        if (rozuctovaniDokladuAction != null) {
            rozuctovaniDokladuAction.setEnabled(bEditationEnabled && getDokladBL().isRozuctovaniEnabled(d));
        }

        if (rozuctovaniNakladuAction != null) {
            rozuctovaniNakladuAction.setEnabled(bEditationEnabled);
        }

        if (openUdalostCtrl != null) {
            openUdalostCtrl.refreshActions();
        }

        if (cisBalBT != null) {
            cisBalBT.setEnabled(bEditationEnabled);
        }

        if (specialniSluzbyBT != null) {
            specialniSluzbyBT.setEnabled(bEditationEnabled);
        }

        refreshPolDoklAccessibity(d);
        refreshTypDoklAccessibity(d);
        refreshFirmaAccessibity(d);
        refreshStatDphAccessibility(d);
    }

    protected void refreshTypDoklAccessibity(T d) {

    }

    private void refreshFirmaAccessibity(T d) {
        firmaCVF.setEnabled(getDokladAccessor().canEditableFirma(d));
    }

    private void refreshStatDphAccessibility(T d) {
        // All four VAT country boxes follow the same rule.
        statDphCVB.setEnabled(getDokladAccessor().canEnableStatDph(d));
        statDphDeCVB.setEnabled(getDokladAccessor().canEnableStatDph(d));
        statDphInCVB.setEnabled(getDokladAccessor().canEnableStatDph(d));
        statDphObCVB.setEnabled(getDokladAccessor().canEnableStatDph(d));
    }

    private void refreshOsobUpravaAccessibility() {
        osobUpravaDphLB.setEnabled(getDokladAccessor().canEnableOsUpravaDph(getVo()));
    }

    private void refreshCisDosleAccessibility(boolean selected) {
        getAccessor().setEditable(selected, "cisDosle");
        invokeUseAccessibilityManager();
    }

    @Override
    protected final void bindSubTables(T d) {
        super.bindSubTables(d);
        refreshPolDoklAccessibity(d);
        // Attachments are bound after the items, using the same document.
        prilohyTableBController.bindPrilohySubTable(d);
    }

    public void invokeLaterRebindPolDoklSubTable() {
        // The check runs when the task executes, because the form may have no document or item
        // table by then.
        SwingUtilities.invokeLater(() -> {
            if (getVo() != null && getPolDoklTableController() != null) {
                rebindSubTable(getPolDoklTableController());
            }
        });
    }

}
