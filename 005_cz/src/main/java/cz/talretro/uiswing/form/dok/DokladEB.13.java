package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSForeignKeyException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.custom.JednaPlusJednaMode;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.StornoSuppressedException;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSMassUpdateController;
import cz.talretro.uiswing.form.cen.CenikHybridEB;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.ucto.Mena;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.SwingUtilities;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DokladEB<T extends Doklad> extends UctoFormEB<T> implements WSScannerEventListener {

    private static final Logger LOG = LoggerFactory.getLogger(DokladEB.class);
    protected int polDoklFormId;

    private Action stornoAction;

    /**
     * Each sum listener below rebinds the item sub-table later on the event thread whenever its
     * sum changes.
     */
    private class SumCelkSnizPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumCelkSniz2PCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumCelkZaklPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumCelkemPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumOsvMenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumZklSnizMenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumZklSniz2MenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumZklZaklMenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumZklCelkemMenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumDphSnizMenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumDphSniz2MenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumDphZaklMenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumDphCelkemMenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumCelkSnizMenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumCelkSniz2MenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumCelkZaklMenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumCelkemMenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    /**
     * When the currency changes, item prices are recalculated from the old currency to the new
     * one. The exchange-rate check is queued after that, then the item table is rebound. Both
     * event values are expected to be property states.
     */
    private class SumMenaPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            WSPropertyState oldPS = (WSPropertyState) evt.getOldValue();
            WSPropertyState newPS = (WSPropertyState) evt.getNewValue();
            invokeRefreshCenyPolozekByMena((Mena) oldPS.getValue(), (Mena) newPS.getValue());
            SwingUtilities.invokeLater(() -> checkKurz(getVo()));
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumKurzPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumKurzMnozstviPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    /**
     * The controller for the document item table. Rows are not loaded automatically.
     */
    protected class PolDoklTableBController extends UctoTableBController {

        private Action newPolObecAction;
        private Action newPolTextAction;
        private Action newPolUcetniAction;
        private Action stornoAction;
        private Action upAction;
        private Action downAction;
        private WSComboButton hromZmenyAction;
        private Action openCenikAction;
        private Action jednaPlusJednaAction;

        public PolDoklTableBController(WSFormPane parentForm) {
            super(parentForm, WSTableConstants.TableType.WITHOUT_AUTOLOADING);
        }

        /**
         * Several new-item actions go into one combo button, a single action gets a plain large
         * button, and none adds nothing. The cancel button appears only with the cancel feature
         * privilege on the item form.
         */
        @Override
        protected WSToolBar createFileToolBar(int toolBarId) {
            WSToolBar toolBar = new WSToolBar();
            toolBar.setRollover(true);
            if (isActionNeeded(toolBarId, 1024)) {
                List<Action> list = createNewActions();
                if (list.size() > 1) {
                    WSComboButton newBT = WSUISwingUtil.createToolBarComboButton(WSUISwingUtil.SizeButton.LARGE);
                    newBT.setDefaultAction(list.get(0));
                    newBT.setDefaultActionEnable(true);
                    newBT.setDefaultActionChangeAllowed(false);
                    newBT.addMenuActions(list);
                    String title = getBundle().getTitle(1, "add", true);
                    newBT.setText(title);
                    toolBar.add(newBT);
                } else if (list.size() == 1) {
                    toolBar.addLargeButton(list.get(0));
                }
            }
            addToolBarActionIfNeeded(toolBar, toolBarId, 2048, true);
            addToolBarActionIfNeeded(toolBar, toolBarId, 4096, true);
            // This local variable shadows the outer field of the same name.
            int polDoklFormId = getVoBL().getFormInfo().getId();
            if (DokladEB.this.getUctoProject().hasFeaturePrivilege(polDoklFormId, UctoPristPravaFeatures.Storno)) {
                toolBar.addLargeButton(createStornoAction());
            }
            addToolBarActionIfNeeded(toolBar, toolBarId, 16384, false);
            return toolBar;
        }

        /**
         * With exactly one available item type, the table's generic new action is used. Otherwise
         * each known type gets its own action, and unrecognised types are skipped, so the list can
         * be empty.
         */
        protected List<Action> createNewActions() {
            List<Action> list = new ArrayList<>();
            PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getPolDoklBL();
            String[] typyPolozky = polDoklBL.getDostupneTypyPolozky();
            if (typyPolozky.length == 1) {
                list.add(getTableActions().getNewAction());
            } else {
                for (String typPolozkyK : typyPolozky) {
                    if ("typPolozky.obecny".equals(typPolozkyK)) {
                        newPolObecAction = createNewPolozkaAction(this, "typPolozky.obecny", "newPolozkaObecna");
                        list.add(newPolObecAction);
                    } else if ("typPolozky.katalog".equals(typPolozkyK)) {
                        // catalog items get no own action here
                    } else if ("typPolozky.text".equals(typPolozkyK)) {
                        newPolTextAction = createNewPolozkaAction(this, "typPolozky.text", "newPolozkaTextova");
                        list.add(newPolTextAction);
                    } else if ("typPolozky.ucetni".equals(typPolozkyK)) {
                        newPolUcetniAction = createNewPolozkaAction(this, "typPolozky.ucetni", "newPolozkaUcetni");
                        list.add(newPolUcetniAction);
                    }
                }
            }
            return list;
        }

        protected Action createNewPolozkaAction(WSTableBController tbc, final String typPolozky, String actionName) {
            Action action = new AbstractAction() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    newPolozkaDokladu(typPolozky);
                }
            };
            WSUIUtil.initActionProps(action, 1, actionName);
            return action;
        }

        /**
         * A new item needs its master document saved first; if that save is declined or fails, no
         * item is created. The chosen type is recorded before defaults are initialised. If
         * initialisation fails, the form is interrupted and no editor opens.
         */
        protected void newPolozkaDokladu(String typPolozky) {
            if (!saveOwnerMasterVoIfNeeded()) {
                return;
            }
            PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getPolDoklBL();
            PolDokl polDokl = polDoklBL.newPolDoklInstance(DokladEB.this.getVo());
            polDoklBL.setLastTypPolozky(typPolozky, false);
            try {
                polDoklBL.initNewVoDefaults(polDokl);
            } catch (WSDaoLocalizedException e) {
                DokladEB.this.interrupt(e);
                return;
            }
            editVo(polDokl);
        }

        /**
         * The move buttons use the outer form id field, not the item business-logic form id. The
         * 1+1 button appears only in manual mode.
         */
        @Override
        protected WSToolBar createUserToolBar() {
            WSToolBar toolBar = new WSToolBar();
            toolBar.setRollover(true);
            upAction = DokladEB.this.createMoveUpAction(DokladEB.this.polDoklFormId);
            toolBar.addSmallButton(upAction);
            downAction = DokladEB.this.createMoveDownAction(DokladEB.this.polDoklFormId);
            toolBar.addSmallButton(downAction);

            if (DokladEB.this.getUctoProject().hasReadPrivilege(6003)) {
                toolBar.addLargeButton(getOpenCenikAction());
            }

            JednaPlusJednaMode mode = DokladEB.this.getUctoProject().getParamProvider().getEnumValue(JednaPlusJednaMode.class, ParamConstants.Parameter.JEDNA_PLUS_JEDNA);
            if (JednaPlusJednaMode.MANUAL.equals(mode)) {
                toolBar.addLargeButton(getJednaPlusJednaAction());
            }

            PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getPolDoklBL();
            Set<String> massUpdateProperties = polDoklBL.createMassUpdateProperties();
            // Mass update needs a non-empty property set, project support and the feature
            // privilege on the item form. The combo button is added only if the controller created
            // one.
            if (WSUtils.isNotEmpty(massUpdateProperties) && DokladEB.this.getUctoProject().isHromadneZmenySupported()) {
                int formId = polDoklBL.getFormInfo().getId();
                if (DokladEB.this.getUctoProject().hasFeaturePrivilege(formId, UctoPristPravaFeatures.HromZmeny)) {
                    enableTableChecker();
                    WSMassUpdateController hzCtrl = new UctoMassUpdateController(DokladEB.this, polDoklBL.getFormInfo().getId());
                    hzCtrl.setAvailableProperties(massUpdateProperties);
                    hzCtrl.setValidator();
                    hromZmenyAction = hzCtrl.createMassUpdateComboButton();
                    if (hromZmenyAction != null) {
                        toolBar.add(hromZmenyAction);
                    }
                }
            }
            return toolBar;
        }

        private Action createStornoAction() {
            stornoAction = new AbstractAction() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    stornoSelectedPolDokl();
                }
            };
            WSUIUtil.initActionProps(stornoAction, 1, "stornoPolDokl");
            return stornoAction;
        }

        /**
         * Returns false when no row is selected.
         */
        private boolean stornoSelectedPolDokl() {
            PolDokl pol = (PolDokl) getSelectedRowVo();
            if (pol != null) {
                return storno(pol);
            }
            return false;
        }

        /**
         * The item must belong to the document shown in this form; otherwise this throws instead
         * of cancelling something the user cannot see. The checks run in a fixed order: whether
         * the item can be cancelled at all, then serial-number blocking, then the user's
         * confirmation, and only then a save. A refusal at any step returns false with nothing
         * changed.
         */
        public final boolean storno(PolDokl pol) {
            if (!DokladEB.this.getVo().getPolozkyDokladu().contains(pol)) {
                throw new UnsupportedOperationException("Nelze stornovat polo\u017eku dokladu, ktera neni obsazena v zobrazovanem dokladu.");
            }
            boolean result = false;
            WSBaseService baseService = null;
            try {
                getPolDoklBL().throwIfNotStornable(pol);
                if (isDeletionForbiden(pol)) {
                    WSHlaseni.showWarning("Polo\u017eku nen\u00ed mo\u017en\u00e9 stornovat proto\u017ee n\u011bkter\u00e1 v\u00fdrobn\u00ed \u010d\u00edsla na n\u00ed ji\u017e byla vyskladn\u011bna.");
                    return false;
                }
                String msg = DokladEB.this.getMessage("stornoPolDoklMyslisToVazne", "Opravdu chcete polo\u017eku dokladu stornovat?");
                int option = WSHlaseni.showConfirm(msg, 0);
                if (option != 0) {
                    return false;
                }
                // The separate session reads the item from storage by its id, so pending form
                // edits are saved first. If the save fails, nothing is cancelled.
                if (!saveVoIfNeeded()) {
                    return false;
                }
                // The cancellation runs in a separate service session that reloads the item by id.
                // The finally block closes that session on every path, including after errors.
                baseService = new WSBaseService(getPolDoklBL().getFormInfo().getId(), null, DokladEB.this.getProject());
                PolDoklBLImpl nsPolDoklBL = (PolDoklBLImpl) baseService.getMasterVoBL();
                PolDokl newSessionPol = (PolDokl) nsPolDoklBL.findByPk(pol.getId());
                nsPolDoklBL.storno(newSessionPol);
                Doklad nsD = newSessionPol.getDoklad();
                // A failure here only shows a warning and is logged. The cancellation is still
                // reported as successful.
                applyJednaPlusJednaInBL(nsPolDoklBL, nsD);
                // The form reloads so it shows the changes made in the other session, both to the
                // cancelled item and to any 1+1 items.
                DokladEB.this.refreshVo();
                result = true;
            } catch (StornoSuppressedException ex) {
                WSHlaseni.showWarning(ex.getLocalizedMessage());
            } catch (WSStaleStateException ex) {
                String errMsg = DokladEB.this.getMessage("stornoPolDoklSelhalo", "Polo\u017eku dokladu se nepoda\u0159ilo stornovat.");
                errMsg += "\n" + DokladEB.this.getMessage("duvod", "D\u016fvod") + ": " + ex.getLocalizedMessage();
                WSHlaseni.showError(errMsg, ex);
                // After a stale-state or data error, the form is restored, because the displayed
                // document may no longer match storage.
                restoreAfterCriticalError();
            } catch (WSDaoException ex) {
                String errMsg = DokladEB.this.getMessage("stornoPolDoklSelhalo", "Polo\u017eku dokladu se nepoda\u0159ilo stornovat.");
                // Foreign-key and localized errors carry a message for the user, so it is shown as
                // is. Any other data error gets a generic text.
                if (ex instanceof WSForeignKeyException) {
                    errMsg += "\n" + ex.getLocalizedMessage();
                } else if (ex instanceof WSDaoLocalizedException) {
                    errMsg += "\n" + ex.getLocalizedMessage();
                } else {
                    errMsg += "\n" + DokladEB.this.getMessage("formDaoException", "Nastal probl\u00e9m v komunikaci s datov\u00fdm zdrojem.");
                }
                WSHlaseni.showError(errMsg, ex);
                restoreAfterCriticalError();
            } finally {
                if (baseService != null) {
                    baseService.close();
                }
            }
            return result;
        }

        /**
         * Items that belong to a price-list set get their own confirmation, which defaults to No.
         * If the set check itself fails, the error is shown and true is returned without asking.
         */
        @Override
        public boolean askBeforeDelete() {
            PolDokl pol = (PolDokl) getSelectedRowVo();
            boolean isPolSada;
            try {
                isPolSada = ((PolDoklBLImpl) getPolDoklBL()).isCenikPolSada(pol);
            } catch (WSBusinessException e) {
                WSHlaseni.showError(e.getMessage());
                return true;
            }
            if (isPolSada) {
                String msg = DokladEB.this.getMessage("opravduSmazatSadaPolDokl", "Opravdu chcete smazat polo\u017eku sady?");
                int i = WSHlaseni.showConfirmDefaultNo(DokladEB.this, msg, 1);
                return (0 == i);
            } else {
                return super.askBeforeDelete();
            }
        }

        private void applyJednaPlusJednaInBL(PolDoklBLImpl nsPolDoklBL, Doklad nsD) {
            try {
                DokladBL nsDokBl = nsPolDoklBL.getDokladBL();
                // The offer is applied only when it is valid for automatic mode. Errors are turned
                // into a warning and a log entry and are not rethrown, so the caller carries on.
                if (nsDokBl.isJednaPlusJednaApplicable(nsD, JednaPlusJednaMode.AUTOMATIC)) {
                    nsDokBl.applyJednaPlusJedna(nsD);
                    nsDokBl.update(nsD);
                }
            } catch (WSDaoException ex) {
                String msg = DokladEB.this.getMessage("jednaPlusJednaAfterStornoFailed", "Po stornování položky se nepodařilo aplikovat akci 1+1 zdarma. Při uložení dokladu by mělo dojít k opravě.");
                WSHlaseni.showWarning(msg);
                DokladEB.LOG.error(msg, ex);
            }
        }

        /**
         * One action instance is created lazily and reused on later calls.
         */
        protected Action getOpenCenikAction() {
            if (openCenikAction == null) {
                openCenikAction = createOpenCenikAction();
            }
            return openCenikAction;
        }

        protected Action createOpenCenikAction() {
            Action action = new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Nothing happens without a selected row or when the item has no price-list
                    // entry.
                    PolDokl pol = (PolDokl) getSelectedRowVo();
                    if (pol != null && pol.getCenik() != null) {
                        CenikHybridEB.showCenik(DokladEB.this, pol.getCenik().getId());
                    }
                }
            };
            WSUIUtil.initActionProps(action, 1, "openCenik");
            return action;
        }

        protected Action getJednaPlusJednaAction() {
            if (jednaPlusJednaAction == null) {
                jednaPlusJednaAction = createJednaPlusJednaAction();
            }
            return jednaPlusJednaAction;
        }

        protected Action createJednaPlusJednaAction() {
            Action action = new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    String errMsg;
                    try {
                        // The document is saved before the task runs because the task reloads it
                        // by id in its own session. The id is read only after the save.
                        final Doklad dokl = DokladEB.this.getVo();
                        saveVoIfNeeded();
                        final int doklId = dokl.getId();
                        WSRunnableTask task = new WSRunnableTask() {
                            public void processRun() throws Throwable {
                                WSBaseService service = new WSBaseService(DokladEB.this.getFormInfo().getId(), null, getGui().getProject());
                                try {
                                    DokladBL doklBl = (DokladBL) service.getMasterVoBL();
                                    Doklad doklad = (Doklad) doklBl.findByPk(doklId);
                                    // If the document is no longer found, the task does nothing.
                                    // Any exception inside it is wrapped in a business exception
                                    // carrying the localized message.
                                    if (doklad != null) {
                                        doklBl.applyJednaPlusJedna(doklad);
                                        doklBl.update(doklad);
                                    }
                                } catch (Exception ex) {
                                    throw new WSBusinessException(service.getMasterVoBL().getMessage("chybaJednaPlusJedna", "Chyba v průběhu aplikování akce 1+1 zdarma.", new Object[]{ex}));
                                } finally {
                                    service.close();
                                }
                            }
                        };
                        WSProgressProcess proc = new WSProgressProcess(getGui().getFrame(), task, WSConfig.getLabelTitle("jednaPlusJednaTitle", "Aplikování akce 1+1 ZDARMA."));
                        proc.process();
                        // The reload runs only when processing returns normally. Any throwable
                        // from saving or processing is logged and shown instead.
                        DokladEB.this.refreshVo();
                    } catch (Throwable t) {
                        errMsg = DokladEB.this.getMessage("jednaPlusJednaFailed", "Nepodařilo se aplikovat akci 1+1 ZDARMA.");
                        LOG.error(errMsg, t);
                        WSHlaseni.showError(errMsg, t);
                    }
                }
            };
            WSUIUtil.initActionProps(action, 1, "jednaPlusJedna");
            return action;
        }
    }
}
