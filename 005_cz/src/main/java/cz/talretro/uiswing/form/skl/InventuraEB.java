/*
 * Edit form for an Inventura document. It binds the header fields to the master value object and
 * hosts an item sub-table (form id 7027) of PolInventura rows. Toolbar actions bulk-insert items
 * from checked stock cards, run aktualizujStavyNaPolozkach, run
 * InventuraController.generujRozdiloveDoklady, and open the Cenik or SkladKarta of the selected
 * item. One check, getNepovoleneAkceMessage, decides whether item-changing actions are allowed,
 * and refreshAkcePovoleny re-applies it when the bound value object, the start date or the item
 * table model changes. Barcode scanner events either add the scanned count to a matching item or
 * create a new item.
 */
package cz.talretro.uiswing.form.skl;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.skl.impl.InventuraBLImpl;
import cz.talretro.service.skl.impl.PolInventuraBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.event.WSScannerEvent;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.cen.CenikHybridEB;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.uiswing.util.WSScannerHelper;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSRunnableTxTask;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.Inventura;
import cz.talretro.vo.skl.PolInventura;
import cz.talretro.vo.skl.SkladKarta;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formulář pro doklad Inventura.
 */
public class InventuraEB extends UctoFormEB<Inventura> implements WSScannerEventListener {
    private static final Logger LOG = LoggerFactory.getLogger(InventuraEB.class);

    /**
     * Created in createExtendedToolBar and null before that, which is why refreshAkcePovoleny
     * checks it for null.
     */
    private Action vygenerujDokladyAction;

    /**
     * Created together with vygenerujDokladyAction in createExtendedToolBar; its enablement
     * follows getNepovoleneAkceMessage.
     */
    private Action aktualizujStavyAction;

    /**
     * Created lazily by getOpenCenikAction and shared by the toolbar button and the sub-table's
     * refreshActions. It stays null when the user lacks read privilege on the Cenik form.
     */
    private Action openCenikAction;

    /**
     * Created lazily by getOpenSkladKartaAction; it is enabled only while the selected item has a
     * SkladKarta.
     */
    private Action openSklKartaAction;

    /**
     * Assigned when the 7027 sub-table controller is built in createSubTableBController, so it is
     * null until then.
     */
    private Action vlozPolozkyAction;

    public InventuraEB() {
        super(7026);
    }

    public InventuraEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    public InventuraEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    @Override
    protected void initEPanel() {
        initComponents();
        postInitComponents();
        customizeTabs();
        // Each newly bound Inventura gets its action enablement recomputed.
        addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());

        // The form registers itself, so its own scannerEventOccured receives every scanner read.
        addScannerEventListener(this);
    }

    private void postInitComponents() {
        // Each call pairs an editor with its label and with the name of the master property it
        // edits.
        postInitComponent(typInventuryTF, typInventuryLB, "master", "typInventury");
        postInitComponent(stavKCB, stavKLB, "master", "stavK");
        postInitComponent(datZahajCDF, datZahajLB, "master", "datZahaj");
        postInitComponent(datKonecCDF, datKonecLB, "master", "datKonec");
        postInitComponent(vedouciTF, vedouciLB, "master", "vedouci");
        postInitComponent(osobyTA, osobyLB, "master", "osoby");
        postInitComponent(skladCVB, skladLB, "master", "sklad");
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        postInitComponent(popisInventuryTA, popisInventuryLB, "master", "popisInventury");

        // Applies the initial enablement once the bindings exist. With no VO bound yet,
        // getNepovoleneAkceMessage returns null and everything present is enabled.
        refreshAkcePovoleny();
    }

    private void customizeTabs() {
        // The last argument is a key passed to customizeTab for each panel that was added to
        // tabbedPane in initComponents.
        customizeTab(tabbedPane, upresneniPN1, "upresneniPN");
        customizeTab(tabbedPane, osobyPN1, "osobyPN");
        customizeTab(tabbedPane, textyPN, "textyPN");
    }

    /**
     * Vrací hlášku o nepovolené akci.
     *
     * @return hláška o nepovolené akci nebo <code>null</code>, pokud je akce povolena.
     */
    private String getNepovoleneAkceMessage() {
        // Checks run in a fixed order and the first failing one supplies the message. No bound VO
        // means nothing is refused.
        Inventura inventura = getVo();
        if (inventura == null) {
            return null;
        }

        // A read-only user is refused before any date check is made.
        if (!isEditationEnabled(inventura)) {
            return getMessage("uzivatelReadOnly", "U\u017eivateli typu pouze pro \u010dten\u00ed nen\u00ed povoleno prov\u00e1d\u011bt zm\u011bny v datech.");
        }

        final boolean inventuraJeNova = !inventura.isPersistent();
        final boolean inventuraNemaDatZahajeni = inventura.getDatZahaj() == null;

        // Only the combination of an unsaved record and a missing start date is refused here. A
        // persistent record without a start date falls through to the period check below.
        if (inventuraJeNova && inventuraNemaDatZahajeni) {
            return getMessage("inventuraNemaDatumZahajeni", "Inventura je nov\u00e1 a nem\u00e1 datum zah\u00e1jen\u00ed \u00fa\u010detn\u00edho obdob\u00ed.");
        }

        InventuraBLImpl invBL = (InventuraBLImpl) getVoBL();
        // The start date must lie in the accounting period that InventuraBLImpl treats as current.
        // For example, a saved Inventura whose start date is outside that period yields this
        // message.
        boolean datZahajeniVAktUcetObdobi = invBL.jeVAktualnimUcetnimObdobi(inventura.getDatZahaj());
        if (!datZahajeniVAktUcetObdobi) {
            return getMessage("inventuraDatumZahajeniUcetniObdobi", "Datum zah\u00e1jen\u00ed mus\u00ed b\u00fdt v aktu\u00e1ln\u00edm \u00fa\u010detn\u00edm obdob\u00ed.");
        }

        return null;
    }

    private void refreshAkcePovoleny() {
        // Actions are enabled exactly when no refusal message exists.
        final boolean akcePovoleny = (null == getNepovoleneAkceMessage());
        if (vlozPolozkyAction != null) {
            vlozPolozkyAction.setEnabled(akcePovoleny);
        }
        if (vygenerujDokladyAction != null) {
            vygenerujDokladyAction.setEnabled(akcePovoleny);
        }
        if (aktualizujStavyAction != null) {
            aktualizujStavyAction.setEnabled(akcePovoleny);
        }

        // Create mode of the item sub-table follows the same rule, so no new item rows can be
        // started while the header refuses changes.
        WSTableBController tbc = getSubTableController(7027);
        if (tbc != null) {
            tbc.setCreateModeEnabled(akcePovoleny);
        }
    }

    @Override
    protected void refreshAllActions() {
        // After the inherited refresh, the current refusal reason is only printed through the
        // controller; enablement itself is changed in refreshAkcePovoleny.
        super.refreshAllActions();

        String errorMsg = getNepovoleneAkceMessage();
        if (errorMsg != null) {
            getController().printError(errorMsg);
        }
    }

    @Override
    protected void initPropertyValueChangeListeners() {
        super.initPropertyValueChangeListeners();

        // Editing the start date can move it into or out of the current accounting period, so
        // enablement is recomputed on every change.
        addMasterPropertyValueChangeListener("datZahaj", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                refreshAkcePovoleny();
            }
        });
    }

    /**
     * Registered in initEPanel for the bindedVoProperty property.
     */
    private class WSBindedVoPCHL implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			refreshAkcePovoleny();
		}

    }

    /**
     * Attached to the item table model in createSubTableBController, so each change to item data
     * rechecks enablement.
     */
    protected class WSPolInventuraTableModelListener implements TableModelListener {
		@Override
		public void tableChanged(TableModelEvent e) {
			//tento eventlistener reaguje kdyz je tabulka jiste inicializovana
            if (getVo() == null) {
                // No refresh happens while no header is bound.
                return;
            }

            refreshAkcePovoleny();
		}
    }
    
    @Override
    protected WSTableBController createSubTableBController(int formId,
            String collectionName, String fkPropName, WSTableConstants.TableType tableType) {
        // Only the 7027 item sub-table gets this customised controller; any other form id uses the
        // inherited one.
        if (formId == 7027) {
            WSTableBController tbc = new WSTableBController(this, null, tableType) {
                @Override
                protected WSToolBar createUserToolBar() {
                    // Each open button is added only when the user has read privilege on the
                    // target form. Calling the getter here also creates the lazy action.
                    WSToolBar wsToolBar = new WSToolBar();
                    if(InventuraEB.this.getUctoProject().hasReadPrivilege(UctoFormConstants.CEN_AKT_ID)) {
                        wsToolBar.addLargeButton(InventuraEB.this.getOpenCenikAction());
                    }
                    if(InventuraEB.this.getUctoProject().hasReadPrivilege(UctoFormConstants.SKL_KAR_ID)) {
                        wsToolBar.addLargeButton(InventuraEB.this.getOpenSkladKartaAction());
                    }
                    return wsToolBar;
                }

                @Override
                public WSValueObject getSelectedRowVo() {
                    // Rows may arrive as WSViewVo view rows. These are converted through the 7027
                    // BL into full PolInventura objects, so callers can cast and read getCenik or
                    // getSkladKarta. Any other value, including null, is returned as is.
                    WSValueObject selVo = super.getSelectedRowVo();
                    if (selVo instanceof WSViewVo) {
                        PolInventura pol = (PolInventura)
                            getVoBL(7027)
                                .convertToVo((WSViewVo) selVo);

                        return pol;
                    }

                    return selVo;
                }

                @Override
                public void refreshActions() {
                    super.refreshActions();

                    // The cast relies on the override above, which returns a PolInventura or null
                    // for this table.
                    PolInventura pol = (PolInventura) getSelectedRowVo();

                    if(openCenikAction != null) {
                        // Open actions are enabled only for a selected item whose reference is
                        // present; with no selection both are disabled.
                        boolean bOpenCenikEnabled = pol != null && pol.getCenik() != null;
                        openCenikAction.setEnabled(bOpenCenikEnabled);
                    }
                    if(openSklKartaAction != null) {
                        boolean bOpenSklKartuEnabled = pol != null && pol.getSkladKarta() != null;
                        openSklKartaAction.setEnabled(bOpenSklKartuEnabled);
                    }
                }
            };
            // Initialises the controller; its toolbar and table model are used only after this
            // call.
            initSubTableBController(tbc, formId, collectionName, fkPropName, tableType);

            WSToolBar newTool = new WSToolBar();
            newTool.setRollover(true);

            // Kept in a field so refreshAkcePovoleny can toggle it together with the other header
            // actions.
            vlozPolozkyAction = createPridejPolozkyAction();
            newTool.addLargeButton(vlozPolozkyAction);

            JToolBar origTool = tbc.getToolBar();
            // Inserts the extra toolbar at index 1 of the controller's toolbar, which places it
            // after that toolbar's first component.
            origTool.add(newTool, 1);

            // Lets item changes made through this table re-run refreshAkcePovoleny.
            tbc.getTableModel().addTableModelListener(new WSPolInventuraTableModelListener());

            return tbc;
        } else {
            return super.createSubTableBController(formId, collectionName,
                    fkPropName, tableType);
        }
    }

    protected Action getOpenCenikAction() {
        // Lazy creation keeps a single instance, so the toolbar button and refreshActions act on
        // the same Action.
        if (openCenikAction == null) {
            openCenikAction = createOpenCenikAction();
        }

        return openCenikAction;
    }

    protected Action createOpenCenikAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // The selection is read at click time through the overridden getSelectedRowVo, so
                // view rows are already converted to PolInventura.
                WSTableBController polTbc = getSubTableController(7027);
                PolInventura pol = (PolInventura) polTbc.getSelectedRowVo();
                if (pol != null && pol.getCenik() != null) {
                    CenikHybridEB.showCenik(InventuraEB.this, pol.getCenik().getId());
                }
            }
        };
        // Name, icon and similar properties come from the actions bundle under the given key.
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "openCenik"); //Otevřít ceník
        return action;
    }

    protected Action getOpenSkladKartaAction() {
        // Same lazy pattern as getOpenCenikAction, with one instance for both the button and the
        // enablement logic.
        if (openSklKartaAction == null) {
            openSklKartaAction = createOpenSkladKartaAction();
        }

        return openSklKartaAction;
    }

    protected Action createOpenSkladKartaAction() {
        Action action = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                WSTableBController polTbc = getSubTableController(7027);
                PolInventura pol = (PolInventura) polTbc.getSelectedRowVo();
                if(pol != null && pol.getSkladKarta() != null) {
                    // Opens the selected item's stock card by its id, with this form as the owner.
                    SkladKartaEB.showSkladKarta(InventuraEB.this, pol.getSkladKarta().getId());
                }
            }

        };

        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "openSkladKarta"); //Otevřít skladovou kartu
        return action;
    }

    protected Action createPridejPolozkyAction() {
        // Bulk insert flow: save the header, let the user tick stock cards in a browser, ask for a
        // zero initial quantity, insert in batches inside a progress process, then reload the
        // items. The browser is disposed in finally on every path.
        Action pridejMultiAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                
                // Nothing happens when saveVoIfNeeded returns false.
                if (!saveVoIfNeeded()) {
                    return;
                }

                WSFormB formB = null;
                try {
                    // The stock-card browser gets a row checker so several cards can be ticked.
                    // HIDE_ON_CLOSE keeps the form object usable after closing, so isAccepted and
                    // the checked keys can still be read before dispose.
                    formB = WSFormFactory.createBrowserForm(
                        UctoFormConstants.SKL_KAR_ID, getOwnerForm(), true, true);
                    formB.getTableBController().enableTableChecker();
                    formB.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
                    // The secondary filter offers only cards whose cenik has sada equal to false.
                    formB.getVoBL().putSecondaryFilter(WSFilters.subselect("cenik",
                            WSFilters.eq("sada", false)));
                    formB.showForm();
                    final WSFormB finalB = formB;
                    // User has hit cancel.
                    if (!formB.isAccepted()) {
                        return;
                    }
					
					Double initialValue;
					
					// Yes gives every inserted item an initial quantity of 0.0. No passes null, so
					// insertPolozky receives no initial value.
					if (WSHlaseni.showConfirm(InventuraEB.this, getMessage("inventuraVlozitPolozkySNulovymMnozstvim", "Maj\u00ed se polo\u017eky do inventury vlo\u017eit s nulov\u00fdm mno\u017estv\u00edm?"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
						initialValue = 0.0;
					} else {
						initialValue = null;
					}

                    // An empty selection skips both the processing and the table refresh.
                    final int[] ids = finalB.getTableBController().getTableChecker().getSelectedKeys();
                    if (ids.length != 0) {
                        Frame ownerFrame = getGui().getFrame();
                        WSProgressProcess process = new WSProgressProcess(ownerFrame);
                        process.setConfirmSaveOnCancelEnabled(true);
                        process.setTask(new WSRunnableTxTask<Void>() {
                            // The item BL of sub-form 7027 is resolved once, when the task object
                            // is created, and shared by execute and processRun.
                            final PolInventuraBLImpl polBL = (PolInventuraBLImpl) InventuraEB.this.getVoBL().getVoBL(7027);

                            @Override
                            public String getMessage() {
                                return InventuraEB.this.getMessage("inventuraPripravujiPolozky", "P\u0159ipravuji polo\u017eky pro inventuru.");
                            }

                            @Override
                            public Void execute() throws WSBusinessException, WSDaoException {
                                Inventura inventura = InventuraEB.this.getVo();
                                List<Integer> list = WSUtils.convertToIntList(ids);
                                // Ids are inserted in batches of 5000. For example, 12000 checked
                                // cards give partitions of 5000, 5000 and 2000, and progress is
                                // incremented once per finished batch.
                                List<List<Integer>> partitions = WSUtils.partition(list, 5000);
                                setMaximum(5000, list.size());
                                setIndeterminate(false);
                                for(List<Integer> partition : partitions) {
                                    polBL.insertPolozky(inventura, partition, initialValue);
                                    // Cancel stops after the current batch, and the state update
                                    // below still runs on the batches inserted so far.
                                    // Interruption instead throws TX_CANCELLED_BY_USER and skips
                                    // that update.
                                    if(isCanceled()) {
                                        break;
                                    }
                                    if(isInterrupted()) {
                                        throw new WSBusinessException("TX_CANCELLED_BY_USER");
                                    }
                                    incProgress();
                                }
                                ((InventuraBLImpl) InventuraEB.this.getVoBL()).aktualizujStavyNaPolozkach(inventura);
                                return null;
                            }

							@Override
							public void processRun() throws Throwable {
								// The item BL runs this task through doBusinessTask, which in turn
								// leads to execute.
								polBL.doBusinessTask(this);
							}
                        });

                        try {
                            // The info message is shown only when processing returns true.
                            // Exceptions are shown as errors, and the item table is reloaded in
                            // every case.
                            if(process.processAndCatchForeignExceptions()) {
                                WSHlaseni.showInfo(WSConfig.getMessageTitle("InventuraPridanoHotovo",
                                    "Inventurn\u00ed polo\u017eky byly dopln\u011bny do inventury."));
                            }
                        } catch (WSApplicationException ex) {
                            WSHlaseni.showError("Chyba", ex);
                        } catch (RuntimeException ex) {
                            WSHlaseni.showError("Chyba", ex);
                        }

                        WSTableBController polTbc = getSubTableController(7027);
                        polTbc.refreshOrReloadData();
                    }
                } catch (WSAccessDeniedException ex) {
                    WSHlaseni.showError(ex.getLocalizedMessage(), ex);
                } finally {
                    if(formB != null) {
                        formB.dispose();
                    }
                }
            }
        };

        WSUIUtil.initActionProps(pridejMultiAction, WSBundleConstants.GID_ACTIONS, "inventuraPridejMulti", true); //Přidej položky
        return pridejMultiAction;
    }

    protected Action createAktualizujStavMjKartaAction() {
        // Runs aktualizujStavyNaPolozkach for the bound header inside a progress dialog, then
        // reloads the item table whether the run succeeded or not.
        Action aktualizujStavMjAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Frame ownerFrame = getGui().getFrame();
                WSProgressProcess process = new WSProgressProcess(ownerFrame);
                process.setTask(new WSRunnableTask() {
                    @Override
                    public String getMessage() {
                        return InventuraEB.this.getMessage("inventuraAktualizujiMnozstvi", "Aktualizuji stavy na polo\u017ek\u00e1ch.");
                    }

					@Override
					public void processRun() throws Throwable {
						((InventuraBLImpl) InventuraEB.this.getVoBL()).aktualizujStavyNaPolozkach(InventuraEB.this.getVo());
					}

                });

                try {
                    // Both catch branches below show the same localized error text, with the
                    // exception attached.
                    process.processAndCatchForeignExceptions();
                    String msg = InventuraEB.this.getMessage("inventuraAktualizaceMnozstviVPoradku", "Stavy byly \u00fasp\u011b\u0161n\u011b zaktualizov\u00e1ny.");
                    WSHlaseni.showInfo(msg);
                } catch (WSApplicationException ex) {
                    String errMsg = InventuraEB.this.getMessage("inventuraAktualizaceMnozstviSpatne", "B\u011bhem aktualizace stav\u016f na polo\u017ek\u00e1ch do\u0161lo k chyb\u011b.");
                    WSHlaseni.showError(errMsg, ex);
                } catch (RuntimeException ex) {
                    String errMsg = InventuraEB.this.getMessage("inventuraAktualizaceMnozstviSpatne", "B\u011bhem aktualizace stav\u016f na polo\u017ek\u00e1ch do\u0161lo k chyb\u011b.");
                    WSHlaseni.showError(errMsg, ex);
                }

                WSTableBController polTbc = getSubTableController(7027);
                polTbc.refreshOrReloadData();
            }

        };

        WSUIUtil.initActionProps(aktualizujStavMjAction, WSBundleConstants.GID_ACTIONS, "inventuraAktualizujMnozstvi", true); //Aktualizuj stavy na položkách
        return aktualizujStavMjAction;
    }

    protected Action createGenerujDokladyAction() {
        Action generujDokladyAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Delegates to InventuraController with the header id and this form as owner, then
                // reloads the items so their changes become visible.
                InventuraController ctrl = new InventuraController();
                ctrl.generujRozdiloveDoklady(getVoId(), InventuraEB.this);

                WSTableBController polTbc = getSubTableController(7027);
                polTbc.refreshOrReloadData();
            }
        };

        WSUIUtil.initActionProps(generujDokladyAction, WSBundleConstants.GID_ACTIONS, "inventuraGenerujDoklady", true); //Generuj rozdílové doklady

        return generujDokladyAction;
    }

    @Override
    protected WSToolBar createExtendedToolBar() {
        // Both actions are created before the inherited toolbar is built and are kept in fields so
        // refreshAkcePovoleny can toggle them.
        vygenerujDokladyAction = createGenerujDokladyAction();
        aktualizujStavyAction = createAktualizujStavMjKartaAction();
        WSToolBar toolBar = super.createExtendedToolBar();
        toolBar.addButton(vygenerujDokladyAction, WSUISwingUtil.SizeButton.LARGE);
        toolBar.addButton(aktualizujStavyAction, WSUISwingUtil.SizeButton.LARGE);
        return toolBar;
    }

	@Override
	public void scannerEventOccured(WSScannerEvent evt) {
        
        // The header must be saved first, because items are looked up by its id.
        if (!saveVoIfNeeded()) {
            return;
        }

		// The same refusal rules as the toolbar actions apply to scanned input.
		String errorMsg = getNepovoleneAkceMessage();
        if (errorMsg != null) {
			WSScannerHelper.showError(errorMsg);
			return;
        }
		
        // The warehouse is required both to filter existing items and to find the stock card of a
        // new one.
        if(getVo().getSklad() == null) {
            errorMsg = getMessage("inventuraNeniSklad", "Pro p\u0159id\u00e1n\u00ed polo\u017eky inventury pomoc\u00ed \u010dte\u010dky \u010d\u00e1rov\u00e9ho k\u00f3du je nutn\u00e9 m\u00edt vypln\u011bn sklad na hlavi\u010dce inventury.");
			WSScannerHelper.showError(errorMsg);
            return;
        }
		
		InventuraBLImpl voBL = (InventuraBLImpl) getVoBL();
		try {
			PolInventuraBLImpl polBL = (PolInventuraBLImpl) getVoBL().getVoBL(7027);
			// Loads only items of this header that belong to the header's warehouse.
			WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("inventura", getVo().getId()),
                WSFilters.eq("sklad", getVo().getSklad()));
			
			List<PolInventura> list = polBL.readTO(filter);
			
			boolean addNew = true;
			// The loop stops at the first item whose cenik EAN equals the scanned data. If that
			// cenik has isEvidSarze or isEvidExpir set, addNew stays true and a separate item is
			// created. Otherwise the count is added in place, with null counted as 0: for example
			// 3.0 plus a count of 2 gives 5.0, followed by an update.
			for(PolInventura polInventura : list) {
				if(!evt.getData().equals(polInventura.getCenik().getEanKod())) {
					continue;	//not equals
				} else if(polInventura.getCenik().isEvidSarze() || polInventura.getCenik().isEvidExpir()) {
					break;	//exit cycle for list and add new record
				} else {
					if(polInventura.getMnozMjReal() == null) {
						polInventura.setMnozMjReal(.0);
					}
					polInventura.setMnozMjReal(polInventura.getMnozMjReal() + evt.getCount());
					addNew = false;
                    
                    polBL.update(polInventura);
					break;
				}
			}

			if(addNew) {
				// Passes the period returned by findNejblizsiUcetniObdobiKDatu for the start date
				// into the stock-card lookup below.
				UcetniObdobiBLImpl ucetniObdobiBL = (UcetniObdobiBLImpl) voBL.getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
                UcetniObdobi uo = ucetniObdobiBL.findNejblizsiUcetniObdobiKDatu(getVo().getDatZahaj());

				CenikBLImpl cenikBLImpl = (CenikBLImpl) voBL.getVoBL(UctoFormConstants.CEN_AKT_ID);
				// A CenikNotFoundException from this lookup is caught at the end and shown as a
				// scanner error.
				Cenik cenik = cenikBLImpl.findCenik(evt.getData(), false);
				// A cenik that is not a stock item cannot become an inventory item.
				if(!cenik.isSkladove()) {
					errorMsg = getMessage("inventuraNeskladovyCenik", "Nelze p\u0159idat neskladovou polo\u017eku.");
					WSScannerHelper.showError(errorMsg);
					return;
				}
				
				SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) voBL.getVoBL(UctoFormConstants.SKL_KAR_ID);
                // A stock card is searched for by warehouse, cenik and period; when none exists,
                // the scan is refused.
                SkladKarta skladKarta = skladKartaBL.findSkladKartu(getVo().getSklad(), cenik, uo);
				if (skladKarta == null) {
					errorMsg = getMessage("inventuraNeniSkladKarta", "Pro dan\u00fd cen\u00edk a sklad nebyla nalezena skladov\u00e1 karta.");
					WSScannerHelper.showError(errorMsg);
					return;
				}
				
				PolInventura polInventura = polBL.newVoInstance();
				polInventura.setCenik(cenik);
				polInventura.setInventura(getVo());
				polInventura.setSklad(getVo().getSklad());
                polInventura.setMj(cenik.getMj1());
                polInventura.setSkladKarta(skladKarta);
				// newVoInstance may leave mnozMjReal null, so it is set to 0 before the scanned
				// count is added; a count of 1 gives 1.0.
				if (polInventura.getMnozMjReal() == null) {
					polInventura.setMnozMjReal(.0);
				}
				
				polInventura.setMnozMjReal(polInventura.getMnozMjReal() + evt.getCount());

				// For a cenik with isEvidSarze or isEvidExpir set, the item edit form opens
				// prefilled, with focus on the field matching the flag (batch before expiry),
				// instead of saving directly.
				if(cenik.isEvidSarze() || cenik.isEvidExpir()) {
					PolInventuraE polInventuraE = new PolInventuraE(polBL.getFormInfo(), getGui(), this);
					polInventuraE.newVo(polInventura);
					if(cenik.isEvidSarze()) {
						polInventuraE.setFocusSarze();
					} else if(cenik.isEvidExpir()) {
						polInventuraE.setFocusExpirace();
					}
					polInventuraE.showForm();
				} else {
					// Other items are created and validated without opening a form; a
					// WSValidationException is reported through the scanner helper.
					polBL.create(polInventura);
                    polBL.validate(polInventura);
				}
			}

			// Reloads items on each path that reaches this point, including after opening the edit
			// form.
			WSTableBController tableController = getSubTableController(7027);
			tableController.refreshOrReloadData();
			
		} catch(WSDaoException e) {
			WSScannerHelper.showWarning(getMessage("inventuraCteckouChyba", "P\u0159i zpracov\u00e1n\u00ed polo\u017eky inventury do\u0161lo k chyb\u011b."));
        } catch (WSValidationException | CenikBLImpl.CenikNotFoundException e) {
            WSScannerHelper.showError(e.getLocalizedMessage());
		}
	}

	
    /** This method is called from initEPanel to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bodyPN = new JPanel();
        hlavniPN = new JPanel();
        typInventuryLB = new WSLabel();
        typInventuryTF = new WSTextField();
        datZahajLB = new WSLabel();
        datZahajCDF = new WSComboDateField();
        datKonecCDF = new WSComboDateField();
        datKonecLB = new WSLabel();
        tabbedPane = new WSTabbedPane();
        upresneniPN1 = new JPanel();
        skladLB = new WSLabel();
        stavKLB = new WSLabel();
        stavKCB = new WSLokCiselnikCB();
        skladCVB = new WSComboVOBox();
        osobyPN1 = new JPanel();
        osobyLB = new WSLabel();
        vedouciLB = new WSLabel();
        vedouciTF = new WSTextField();
        osobyTA = new WSTextArea();
        textyPN = new JPanel();
        popisInventuryTA = new WSTextArea();
        poznamTA = new WSTextArea();
        popisTA = new WSTextArea();
        popisLB = new WSLabel();
        poznamLB = new WSLabel();
        popisInventuryLB = new WSLabel();

        bodyPN.setName("ePanel"); // NOI18N

        // With a null layout, every child is placed by its setBounds call as x, y, width and
        // height in pixels.
        hlavniPN.setLayout(null);

        typInventuryLB.setText("Typ inventury:");
        hlavniPN.add(typInventuryLB);
        typInventuryLB.setBounds(10, 10, 120, 20);

        typInventuryTF.setText("123456789012345");
        hlavniPN.add(typInventuryTF);
        typInventuryTF.setBounds(130, 10, 340, 20);

        datZahajLB.setText("Datum zah\u00e1jen\u00ed:");
        hlavniPN.add(datZahajLB);
        datZahajLB.setBounds(10, 30, 120, 20);
        hlavniPN.add(datZahajCDF);
        // Date fields share column x 130 with the text field, stacked 20 pixels apart at y 30 and
        // 50.
        datZahajCDF.setBounds(130, 30, 120, 20);
        hlavniPN.add(datKonecCDF);
        datKonecCDF.setBounds(130, 50, 120, 20);

        datKonecLB.setText("Datum ukon\u010den\u00ed:");
        hlavniPN.add(datKonecLB);
        datKonecLB.setBounds(10, 50, 120, 20);

        upresneniPN1.setLayout(null);

        skladLB.setText("Sklad");
        upresneniPN1.add(skladLB);
        skladLB.setBounds(10, 10, 120, 20);

        stavKLB.setText("Stav inventury:");
        upresneniPN1.add(stavKLB);
        stavKLB.setBounds(10, 30, 120, 20);
        upresneniPN1.add(stavKCB);
        stavKCB.setBounds(130, 30, 160, 20);
        upresneniPN1.add(skladCVB);
        skladCVB.setBounds(130, 10, 160, 20);

        // Tab titles are set here; customizeTabs later applies its own settings to the same
        // panels.
        tabbedPane.addTab("Up\u0159esn\u011bn\u00ed", upresneniPN1);

        osobyPN1.setLayout(null);

        osobyLB.setText("Osoby:");
        osobyPN1.add(osobyLB);
        osobyLB.setBounds(10, 30, 120, 20);

        vedouciLB.setText("Vedouc\u00ed:");
        osobyPN1.add(vedouciLB);
        vedouciLB.setBounds(10, 10, 120, 20);

        vedouciTF.setText("123456789012345");
        osobyPN1.add(vedouciTF);
        vedouciTF.setBounds(130, 10, 340, 20);

        osobyTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        osobyPN1.add(osobyTA);
        osobyTA.setBounds(130, 30, 340, 80);

        tabbedPane.addTab("Osoby", osobyPN1);

        textyPN.setLayout(null);

        popisInventuryTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(popisInventuryTA);
        // The three text areas are 40 pixels high and stacked at y 10, 50 and 90, each aligned
        // with its label at x 10.
        popisInventuryTA.setBounds(130, 90, 340, 40);

        poznamTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(poznamTA);
        poznamTA.setBounds(130, 50, 340, 40);

        popisTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(popisTA);
        popisTA.setBounds(130, 10, 340, 40);

        popisLB.setText("Popis: ");
        textyPN.add(popisLB);
        popisLB.setBounds(10, 10, 120, 20);

        poznamLB.setText("Pozn\u00e1mka: ");
        textyPN.add(poznamLB);
        poznamLB.setBounds(10, 50, 120, 20);

        popisInventuryLB.setText("Popis inventury: ");
        textyPN.add(popisInventuryLB);
        popisInventuryLB.setBounds(10, 90, 120, 20);

        tabbedPane.addTab("Texty", textyPN);

        hlavniPN.add(tabbedPane);
        // The tabbed pane sits below the date rows at y 80 and is 590 by 180 pixels.
        tabbedPane.setBounds(10, 80, 590, 180);

        // The org.jdesktop.layout GroupLayout lets hlavniPN stretch horizontally from 606 up to
        // Short.MAX_VALUE, while its height stays fixed at 269.
        org.jdesktop.layout.GroupLayout bodyPNLayout = new org.jdesktop.layout.GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 606, Short.MAX_VALUE)
        );
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 269, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );

        // The form itself holds bodyPN, stretched horizontally and kept at its preferred height.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, bodyPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bodyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Shows this form through createAndShowFormPreview.
     */
    public static void main(String args[]) {
        createAndShowFormPreview(InventuraEB.class);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel bodyPN;
    private WSComboDateField datKonecCDF;
    private WSLabel datKonecLB;
    private WSComboDateField datZahajCDF;
    private WSLabel datZahajLB;
    private JPanel hlavniPN;
    private WSLabel osobyLB;
    private JPanel osobyPN1;
    private WSTextArea osobyTA;
    private WSLabel popisInventuryLB;
    private WSTextArea popisInventuryTA;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    /**
     * Bound to the master sklad property; scannerEventOccured refuses scans while this value is
     * empty.
     */
    private WSComboVOBox skladCVB;
    private WSLabel skladLB;
    private WSLokCiselnikCB stavKCB;
    private WSLabel stavKLB;
    private WSTabbedPane tabbedPane;
    private JPanel textyPN;
    private WSLabel typInventuryLB;
    private WSTextField typInventuryTF;
    private JPanel upresneniPN1;
    private WSLabel vedouciLB;
    private WSTextField vedouciTF;
    // End of variables declaration//GEN-END:variables
}
