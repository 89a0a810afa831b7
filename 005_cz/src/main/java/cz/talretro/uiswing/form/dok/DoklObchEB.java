/*
 * Builds the edit panel for business documents (DoklObch) and its toolbar of follow-up actions,
 * and reacts to changes of the user state. initEPanel sets feature flags from the module and
 * business layer, runs the inherited setup, then binds and shows or hides components by those
 * flags. createUserToolBar creates only the actions that fit the module; refreshVoStateActions
 * later enables each created one from the current document, privileges and the target form. A
 * listener on "stavDoklObch" asks for confirmation before leaving or entering finished states, and
 * a deferred StavUzivRunnable puts the state back if the user declines.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DoklObchBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.StavDoklObchCisBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.StavDoklObchCis;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoklObchEB extends DokladEB<DoklObch> {
    private static final Logger LOG = LoggerFactory.getLogger(DoklObchEB.class);

    /**
     * Form id the state combo was last reloaded with; it starts at 0, so a computed id of 0 is
     * treated as already loaded and never triggers a reload.
     */
    private int lastStavDoklObchCisFormId;
    /**
     * Each action field stays null unless createUserToolBar created it for the current module,
     * which is why refreshVoStateActions checks every one for null.
     */
    private Action nabidnoutAction;
    private Action objednatAction;
    private Action fakturujAction;
    private Action zalohujAction;
    private Action prodejkujAction;
    private Action skladujAction;
    private Action objednatObpAction;
    private Action poptatObpAction;
    private Action poptatJindeAction;
    private Action rezervujAction;

    /**
     * Uses the PPP_DOKL_ID form constant when no form info is passed in.
     */
    public DoklObchEB() {
        super(UctoFormConstants.PPP_DOKL_ID);
    }

    public DoklObchEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    public DoklObchEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    @Override
    protected void initEPanel() {
        // Order matters: the flags are set before the inherited panel setup runs, and
        // postInitComponents then reads them to bind and hide components.
        enableAccessibilityManager();
        preInitEPanel();
        super.initEPanel();
        postInitComponents();
    }

    private void preInitEPanel() {
        Modul modul = getModul();
        DoklObchBLImpl doklBL = getDoklObchBL();
        bHlavniOb = true;
        // bDoplnekOb and bDoplnekObp are always opposites, so exactly one payment-form combo is
        // bound in postInitComponents.
        bDoplnekObp = modul.isObp();
        bDoplnekOb = !bDoplnekObp;
        bPoznamka = true;
        bUvod = doklBL.isActiveProperty("uvodTxt");
        bZaver = doklBL.isActiveProperty("zavTxt");
        bFakturace = modul.isObp();
        bObchodStatDph = modul.isObchodPrijem();
        bUctoOb = true;
        // bKcFa and bKcBa are likewise exclusive, chosen by whether the business layer supports a
        // discount.
        bKcFa = doklBL.isSlevaSupported();
        bKcBa = !doklBL.isSlevaSupported();
        bMenaFa = true;
    }

    private void postInitComponents() {
        getModul();
        WSValueObjectBL<DoklObch> voBL = getVoBL();

        // Each postInitComponent call pairs a component with its label and a property of the
        // "master" object; optional fields are then hidden when the business layer reports the
        // property as inactive.
        if (bHlavniOb) {
            postInitComponent(procRealNF, procRealLB, "master", "procReal");
            postInitComponent(typDoklNabFakCVB, typDoklNabFakLB, "master", "typDoklNabFak");
            postInitComponent(stavDoklObchCVB, stavDoklObchLB, "master", "stavDoklObch");
            boolean bProcReal = voBL.isActiveProperty("procReal");
            procRealNF.setVisible(bProcReal);
            procRealLB.setVisible(bProcReal);
            boolean bTypDoklNabFak = voBL.isActiveProperty("typDoklNabFak");
            typDoklNabFakCVB.setVisible(bTypDoklNabFak);
            typDoklNabFakLB.setVisible(bTypDoklNabFak);
        }

        if (bUctoOb) {
            postInitComponent(skladCilObCVB, skladCilObLB, "master", "skladCil", UctoFormConstants.SKL_BSP_CIL_ID);
        }

        if (bDoplnekObp) {
            postInitComponent(formaUhrObpCVB, formaUhrObpLB, "master", "formaUhradyCis");
        }

        if (bDoplnekOb) {
            postInitComponent(formaUhrObCVB, formaUhrObLB, "master", "formaUhradyCis");
        }
        if (bFakturace) {
            postInitComponent(faktSouhrnCH, null, "master", "faktSouhrn");
            postInitComponent(faktTxtTA, faktTxtLB, "master", "faktTxt");
        }

        if (bObchodStatDph) {
            postInitComponent(datumSazebDphObCDF, datumSazebDphObLB, "master", "datSazbyDph");
            postInitComponent(statDphObCVB, statDphObLB, "master", "statDph");
            disableAutoLoadingAndSetActiveVOComboForStatyDph(statDphObCVB);
        } else {
            statDphObCVB.setVisible(false);
            statDphObLB.setVisible(false);
            datumSazebDphObLB.setVisible(false);
            datumSazebDphObCDF.setVisible(false);
        }

        if (WSUIUtil.testPanels) {
            postInitComponent(formaUhrKCB, formaUhrKLB, "master", "formaUhrK");
        }
    }

    private void invokeLaterRefreshStavDoklObchCisComboBox() {
        // Deferred to the Swing event queue, so it runs after the current listener setup returns;
        // with no document it does nothing.
        SwingUtilities.invokeLater(() -> {
            Doklad d = (Doklad) getVo();
            if (d == null) {
                return;
            }
            int stavDoklObchCisFormId = StavDoklObchCisBLImpl.getStavDoklObchCisFormId(getModul().getKod());
            // Skips the reload when the module maps to the same form id as last time, so repeated
            // calls cost nothing.
            if (stavDoklObchCisFormId == lastStavDoklObchCisFormId) {
                return;
            }
            if (bHlavniOb) {
                stavDoklObchCVB.setFormId(stavDoklObchCisFormId);
                stavDoklObchCVB.getVOBox().reloadVoList(false);
            }
            // The id is remembered even when bHlavniOb is false and no combo was reloaded.
            lastStavDoklObchCisFormId = stavDoklObchCisFormId;


        });
    }


    private void refreshActionByFormIdCreate(Action action, DoklObch d, int secFormId) {
        refreshActionByFormIdCreate(action, d, secFormId, true);
    }

    /**
     * Enabled only when there is a non-storno document, update mode is on, the user may create on
     * the target form, that form is createable, and addCond holds. The cast throws
     * ClassCastException if the business layer for secFormId is not a WSValueObjectBLImpl.
     */
    private void refreshActionByFormIdCreate(Action action, DoklObch d, int secFormId, boolean addCond) {
        boolean bEditable = (d != null) && isUpdateModeEnabled() && !(d.isStorno());
        WSValueObjectBLImpl secBL = (WSValueObjectBLImpl) getVoBL().getVoBL(secFormId);
        boolean bCreate = getUctoProject().hasCreatePrivilege(secFormId) && secBL.getFormInfo().isCreateable();
        action.setEnabled(bEditable && bCreate && addCond);
    }

    @Override
    protected void refreshVoStateActions(DoklObch d) {
        super.refreshVoStateActions(d);

        // Unlike refreshActionByFormIdCreate, this check also needs update privilege on the
        // document and creation enabled; only the two actions without a target form use it.
        boolean bEditable = (d != null) && isUpdateModeEnabled() && hasUpdatePrivilege(d) && !(d.isStorno());
        boolean enabled = bEditable && isCreationEnabled();

        if (nabidnoutAction != null) {
            // The target form id depends only on whether the module is obchod prijem;
            // refreshActionByFormIdCreate checks create rights on that form.
            int secId = getModul().isObchodPrijem() ? 15202 : 15102;
            refreshActionByFormIdCreate(nabidnoutAction, d, secId);
        }

        if (objednatAction != null) {
            int secId = getModul().isObchodPrijem() ? 15502 : 15602;
            refreshActionByFormIdCreate(objednatAction, d, secId);
        }

        if (fakturujAction != null) {
            int secId = getModul().isObchodPrijem() ? 8002 : 11002;
            refreshActionByFormIdCreate(fakturujAction, d, secId);
        }

        if (zalohujAction != null) {
            // The advance invoice is created on the same form as the invoice, see zalohujObj.
            refreshActionByFormIdCreate(zalohujAction, d, UctoFormConstants.FAV_AKT_ID);
        }

        if (prodejkujAction != null) {
            refreshActionByFormIdCreate(prodejkujAction, d, UctoFormConstants.FAV_PRODEJKY_ID);
        }

        if (skladujAction != null) {
            // Storing needs items as well: a document flagged bezPolozek keeps this action
            // disabled even when everything else allows it.
            refreshActionByFormIdCreate(skladujAction, d, UctoFormConstants.SKL_AKT_ID, (d != null && !d.isBezPolozek()));
        }

        if (objednatObpAction != null) {
            refreshActionByFormIdCreate(objednatObpAction, d, UctoFormConstants.OBV_DOKL_ID);
        }

        if (poptatObpAction != null) {
            refreshActionByFormIdCreate(poptatObpAction, d, UctoFormConstants.PPV_DOKL_ID);
        }

        if (poptatJindeAction != null) {
            poptatJindeAction.setEnabled(enabled);
        }

        if (rezervujAction != null) {
            rezervujAction.setEnabled(enabled);
        }
    }

    @Override
    protected WSToolBar createUserToolBar() {
        WSToolBar toolBar = super.createUserToolBar();
        // The inherited toolbar may be null, so a fresh one is used to hold the services button.
        if (toolBar == null) {
            toolBar = new WSToolBar();
        }

        // Without the Sluzby feature privilege no action fields are created, and every later null
        // check in refreshVoStateActions skips them.
        if (!getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(), UctoPristPravaFeatures.Sluzby)) {
            return toolBar;
        }

        Modul modul = getModul();
        WSComboButton sluzbyBT = WSUISwingUtil.createToolBarComboButton("sluzby", WSUISwingUtil.SizeButton.LARGE);
        // Each module gets its own set of items; for example an Obp module with kasa supported
        // gets rezervuj, zalohuj, fakturuj, prodejkuj, skladuj, poptatObp and objednatObp, plus
        // the summary item, eight in all.
        if (modul.isPpv() || modul.isObv() || modul.isNav()) {
            this.poptatJindeAction = createPoptejJindeAction();
            sluzbyBT.addMenuAction(poptatJindeAction);
        }
        if (modul.isObp()) {
            this.rezervujAction = createRezervovatAction();
            sluzbyBT.addMenuAction(rezervujAction);
        }
        if (modul.isPpp() || modul.isPpv()) {
            this.nabidnoutAction = createNabidniAction();
            sluzbyBT.addMenuAction(nabidnoutAction);
        }
        if (modul.isPpp() || modul.isPpv() || modul.isNav() || modul.isNap()) {
            this.objednatAction = createObjednejAction();
            sluzbyBT.addMenuAction(objednatAction);
        }
        if (modul.isObp()) {
            this.zalohujAction = createZalohujAction();
            sluzbyBT.addMenuAction(zalohujAction);
        }
        if (modul.isObp() || modul.isObv()) {
            this.fakturujAction = createFakturujAction();
            sluzbyBT.addMenuAction(fakturujAction);
        }
        if (modul.isObp() && getUctoProject().isKasaSupported()) {
            this.prodejkujAction = createProdejkujAction();
            sluzbyBT.addMenuAction(prodejkujAction);
        }
        if (modul.isObp() || modul.isObv()) {
            this.skladujAction = createSkladujAction();
            sluzbyBT.addMenuAction(skladujAction);
        }
        if (modul.isObp() || modul.isPpp()) {
            this.poptatObpAction = createPoptejObpAction();
            sluzbyBT.addMenuAction(poptatObpAction);
        }
        if (modul.isObp()) {
            this.objednatObpAction = createObjednejObpAction();
            sluzbyBT.addMenuAction(objednatObpAction);
        }
        // The summary item is added in every case that reaches here and is not tracked in a field,
        // so its enabled state is not refreshed here.
        sluzbyBT.addMenuAction(new SouhrnneInfoController(this).createSouhrnInfoAction());
        toolBar.add(sluzbyBT);
        return toolBar;
    }

    /**
     * The action creators share one pattern: do nothing without a document or when saveVoIfNeeded
     * returns false, otherwise hand the document to a new ParovaniObchoduController. Label keys
     * are the action name plus the module code, except for poptatObp and objednatObp.
     */
    private Action createZalohujAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                DoklObch vo = getVo();
                if (vo == null || !saveVoIfNeeded()) {
                    return;
                }

                createParovaniObchoduController().zalohujObj(vo);
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "obchodZalohovat" + getModul().getKod());
        return action;
    }

    private Action createNabidniAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() == null || !saveVoIfNeeded()) {
                    return;
                }

                createParovaniObchoduController().nabidni(getVo());
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "obchodNabidnout" + getModul().getKod());
        return action;
    }

    private Action createObjednejAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() == null || !saveVoIfNeeded()) {
                    return;
                }

                createParovaniObchoduController().objednej(getVo());
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "obchodObjednat" + getModul().getKod());
        return action;
    }

    private Action createFakturujAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() == null || !saveVoIfNeeded()) {
                    return;
                }

                // realizujObj is called with two flags: fakturuj passes (false, false), prodejkuj
                // (false, true) and skladuj (true, false).
                createParovaniObchoduController().realizujObj(getVo(), false, false);
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "obchodFakturovat" + getModul().getKod());
        return action;
    }

    private Action createProdejkujAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() == null || !saveVoIfNeeded()) {
                    return;
                }

                createParovaniObchoduController().realizujObj(getVo(), false, true);
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "obchodProdejkovat" + getModul().getKod());
        return action;
    }

    private Action createSkladujAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() == null || !saveVoIfNeeded()) {
                    return;
                }

                createParovaniObchoduController().realizujObj(getVo(), true, false);
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "obchodSkladovat" + getModul().getKod());
        return action;
    }

    private Action createPoptejObpAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() == null || !saveVoIfNeeded()) {
                    return;
                }

                createParovaniObchoduController().poptejObp(getVo());
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "obchodPoptatObp");
        return action;
    }

    private Action createObjednejObpAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() == null || !saveVoIfNeeded()) {
                    return;
                }

                createParovaniObchoduController().objednejObp(getVo());
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "obchodObjednatObp");
        return action;
    }

    private Action createPoptejJindeAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() == null || !saveVoIfNeeded()) {
                    return;
                }

                createParovaniObchoduController().poptejJinde(getVo());
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "obchodPoptatJinde" + getModul().getKod());
        return action;
    }

    private Action createRezervovatAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() == null || !saveVoIfNeeded()) {
                    return;
                }

                createParovaniObchoduController().rezervuj(getVo());
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "obchodRezervovat" + getModul().getKod());
        return action;
    }

    /**
     * Cast of the inherited business layer; throws ClassCastException if the form was built with
     * another type.
     */
    public DoklObchBLImpl getDoklObchBL() {
        return (DoklObchBLImpl) getVoBL();
    }

    /**
     * A new controller is made on each call, so no state is kept between action invocations.
     */
    ParovaniObchoduController createParovaniObchoduController() {
        return new ParovaniObchoduController(this, getDoklObchBL());
    }

    @Override
    protected void initPropertyValueChangeListeners() {
        super.initPropertyValueChangeListeners();
        // The listener handles every change of the state combo; the combo refresh is queued
        // afterwards and runs once the listener setup is done.
        addMasterPropertyValueChangeListener("stavDoklObch", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                valueChangeStavUzivK(evt);
            }
        });
        invokeLaterRefreshStavDoklObchCisComboBox();
    }

    /**
     * Compares the new state with the previous one and with the committed (saved) value. A change
     * back to the committed value, or one made while binding is processing, asks nothing, so
     * loading a document or undoing an edit raises no dialog.
     */
    private void valueChangeStavUzivK(PropertyChangeEvent evt) {
        StavDoklObchCis oldStavCis = (StavDoklObchCis) evt.getOldValue();
        StavDoklObchCis newStavCis = (StavDoklObchCis) evt.getNewValue();
        StavDoklObchCis commitedCis = (StavDoklObchCis) stavDoklObchCVB.getValComp().getCommitedValue();

        String oldStav = oldStavCis == null ? null : oldStavCis.getStavUzivK();
        String newStav = newStavCis == null ? null : newStavCis.getStavUzivK();
        String commited = commitedCis == null ? null : commitedCis.getStavUzivK();

        Modul modul = new Modul(getVo().getModul());

        if (WSValidationUtil.equals(newStav, oldStav)) {
            return;
        }

        if (isBindingProcessing() || WSValidationUtil.equals(newStav, commited)) {
            return;
        }

        // Obv and Obp only: leaving a finished or partly finished state that is also the committed
        // one, for any state other than hotovo or vydano, asks before resetting realised
        // quantities. Declining restores the committed state.
        if ((modul.isObv() || modul.isObp())
                && !"stavDoklObch.hotovo".equals(newStav) && !"stavDoklObch.vydano".equals(newStav)
                && ("stavDoklObch.hotovo".equals(oldStav) && "stavDoklObch.hotovo".equals(commited)
                || "stavDoklObch.castHotovo".equals(oldStav) && "stavDoklObch.castHotovo".equals(commited)
                || "stavDoklObch.vydano".equals(oldStav) && "stavDoklObch.vydano".equals(commited)
                || "stavDoklObch.castVydano".equals(oldStav) && "stavDoklObch.castVydano".equals(commited))) {
            String msg = getMessage("doklObchStavUzivZmenaDotaz", "Přepnutím ze stavu hotovo se u položek vynulují realizovaná množství.\nOpravdu chcete provést tuto změnu?");
            if (WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_OPTION) == WSHlaseni.YES_OPTION) {
                ((DoklObchBLImpl) getVoBL()).resetRealizovano(getVo());
            } else {
                // Deferred with invokeLater, so the revert runs after the current property-change
                // dispatch has finished, not inside it.
                SwingUtilities.invokeLater(new StavUzivRunnable(commited));
            }
        }

        // Obp only: entering hotovo, vydano or storno from a state that is none of these, both old
        // and committed. With old and committed both castHotovo and new storno, this check and the
        // one above both run.
        if (modul.isObp()
                && ("stavDoklObch.hotovo".equals(newStav) || "stavDoklObch.vydano".equals(newStav) || "stavDoklObch.storno".equals(newStav))
                && !"stavDoklObch.hotovo".equals(commited) && !"stavDoklObch.vydano".equals(commited) && !"stavDoklObch.storno".equals(commited)
                && !"stavDoklObch.hotovo".equals(oldStav) && !"stavDoklObch.vydano".equals(oldStav) && !"stavDoklObch.storno".equals(oldStav)) {
            boolean rezerAktiv = false;
            for (PolObch polObch : getVo().getPolozkyObchDokladu()) {
                // An item counts as holding a reservation only if it is marked rezervovat and
                // quantity is still open; for example mnozMj 10 with mnozMjReal 4 leaves 6 and
                // counts, while 10 with 10 leaves 0 and does not.
                if (polObch.isRezervovat() && polObch.getMnozMj() - polObch.getMnozMjReal() > 0) {
                    rezerAktiv = true;
                }
            }
            if (rezerAktiv) {
                String msg = getMessage("doklObchStavUzivZmenaHotovoDotaz", "Přepnutím do stavu hotovo/vydáno/storno dojde u položek ke zrušení rezervací.\nOpravdu chcete provést tuto změnu?");
                if (WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_OPTION) == WSHlaseni.YES_OPTION) {
                    ((DoklObchBLImpl) getVoBL()).resetRezervovano(getVo());
                } else {
                    // Declining here restores the previous state (oldStav), not the committed
                    // value restored in the check above.
                    SwingUtilities.invokeLater(new StavUzivRunnable(oldStav));
                }
            }
        }
    }

    /* Sets the user state back after a declined confirmation. */
    private class StavUzivRunnable implements Runnable {

        private String stavUziv;

        public StavUzivRunnable(String stavUziv) {
            this.stavUziv = stavUziv;
        }

        /**
         * Writes the state straight onto the document rather than through the combo, then calls
         * postValidate with the old and new values so business rules tied to "stavUzivK" still
         * run; does nothing if the document has gone.
         */
        public void run() {
            if (getVo() == null) return;
            DokladBLImpl doklObchBL = (DokladBLImpl) getVoBL();
            String oldStav = getVo().getStavUzivK();
            getVo().setStavUzivK(this.stavUziv);
            doklObchBL.postValidate("stavUzivK", oldStav, this.stavUziv, getVo());
        }

    }


}
