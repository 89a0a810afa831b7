/*
 * Runs a browser form over DoklFak records and supplies its service actions, its toolbar
 * export/import menu and the ParovaniZalohSaver callback. The inner DoklFakTableBController builds
 * the action list. getSluzbyActions creates each Action on first need, stores it in a field of the
 * outer form and adds it according to module, form id, project support flags and parameters.
 * refreshVoStateActions then enables or disables those stored actions for the selected record,
 * skipping any field that is still null. postInitComponents binds keyboard accelerators for
 * actions that already exist, and createDoklFakBProParovani opens a read-only copy of the form
 * with a preselected row.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSForeignKeyException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.elcom.TestCommunicationTask;
import cz.talretro.rxtx.PosInitializer;
import cz.talretro.rxtx.PosSettings;
import cz.talretro.service.AllGroupKeysPristPravaFeatures;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.export.ICalendarExportController;
import cz.talretro.uiswing.export.WSAbstractExportController;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.importer.ImportUtil;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.UpominkyUtil;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Doklad;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoklFakB extends DokladB<DoklFak> implements ParovaniZalohController.ParovaniZalohSaver {

	private static final Logger LOG = LoggerFactory.getLogger(DoklFakB.class);

	/**
	 * Each action field starts null and is assigned the first time it is needed, by
	 * getSluzbyActions or, for the two isDoc fields, by createExtendedToolBar. Later calls reuse
	 * the same instance, so refreshVoStateActions updates exactly the objects placed in the menus
	 * and must null-check every field.
	 */
	private Action tiskAction;

	private Action souhrnInfoAction;

	private Action vytvoritMajetekAction;

	private Action podepsatFakturuAction;

	private Action parovaniZDDAction;

	private Action vytvorFakturuAction;

	private Action hotovostAction;

	private Action uhradaPreplatkuAction;

	private Action penaleAction;

	private Action isDocAction;

	private Action isDocImportAsFavAction;

	private Action zaucProdejkyAction;

	private Action upominkyAction;

	private Action saldoKdatuAction;

	private Action generovaniNakladuAVynosuAction;

	private Action dobropisujAction;

	private Action navazDobropisAction;

	/**
	 * This field and the three after it get a new instance, possibly null, on every
	 * getSluzbyActions call, unlike the lazily kept fields above.
	 */
	private Action cislujBalikyAction;

	private Action dopravciCiselnikyAction;

	private Action odeslatUpominkyAction;

	private Action ecrTestAction;


	public DoklFakB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	@Override
	protected void preInitComponents() {
		super.preInitComponents();
	}

	@Override
	protected void postInitComponents() {
		// Only actions created before this point get a key binding. A field that is still null is
		// skipped by registerAcceleratorAction, so an action created later can be reached from its
		// menu but not from its accelerator.
		super.postInitComponents();

		registerAcceleratorAction(tiskAction);
		registerAcceleratorAction(souhrnInfoAction);
		registerAcceleratorAction(hotovostAction);
		registerAcceleratorAction(podepsatFakturuAction);
		registerAcceleratorAction(parovaniZDDAction);
		registerAcceleratorAction(isDocAction);
		registerAcceleratorAction(isDocImportAsFavAction);
	}


	@Override
	public void dispose() {
		// Clearing happens before super.dispose and empties this panel's whole input and action
		// maps, not only the entries added by registerAcceleratorAction.
		getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).clear();
		getActionMap().clear();
		super.dispose();
	}

	private void registerAcceleratorAction(Action action) {
		// Binds the action's ACCELERATOR_KEY while focus is anywhere inside this panel, using the
		// action's NAME as the key shared by the input map and the action map. Null actions and
		// actions whose accelerator is not a KeyStroke are ignored. Two actions with equal names
		// share one action-map slot, and the later one wins.
		if (action != null && action.getValue(Action.ACCELERATOR_KEY) instanceof KeyStroke) {
			Object actionName = action.getValue(Action.NAME);
			getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put((KeyStroke) action.getValue(Action.ACCELERATOR_KEY),
					actionName);
			getActionMap().put(actionName, action);
		}
	}

	private Action createSouhrnInfoAction() {
		return new SouhrnneInfoController(this).createSouhrnInfoAction();
	}

	private Action createUhradaAction() {
		Action action = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
			}

		};

		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "prehledUhrad", true, true, true, true, true);
		return action;
	}

	private Action createHotovostAction() {
		Action action = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				uhradFakturu();
			}
		};

		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "hotovostniUhrada", true, true, true, true, true);
		return action;
	}

	private Action createPenaleAction() {
		Action action = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				GeneracePenaleWizard wizard = new GeneracePenaleWizard(getGui(), DoklFakB.this);
				wizard.showForm();
			}
		};

		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "generovaniPenale", true, true, true, true, true);
		return action;
	}

	private Action createPodepsatFakturuAction() {
		Action action = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				// One instance serves both directions. An event command equal to
				// dokladPodepsatKUhrade signs, and any other command passes false to
				// podepsatFakturu. refreshVoStateActions relabels this same instance with the
				// cancel key when the selected record is already signed.
				boolean podepsat = "dokladPodepsatKUhrade".equals(e.getActionCommand());
				podepsatFakturu(podepsat);
			}
		};

		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "dokladPodepsatKUhrade", true, true, true, true,
				true);
		return action;
	}

	private Action createParovaniZDDAction() {
		Action parovaniZddAction = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				// Each invocation builds a fresh controller through createParovaniZalohController,
				// bound to this form and to its DoklFakBLImpl.
				createParovaniZalohController().vytvorNeboZrusVazbuZDD(getVo());
			}

		};

		WSUIUtil.initActionProps(parovaniZddAction, WSBundleConstants.GID_ACTIONS, "parovaniZDD", true, true, true, true,
				true);
		return parovaniZddAction;
	}

	private Action createVytvorFakturuAction() {
		Action action = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				createParovaniZalohController().vytvorFakturu(getVo());
			}

		};

		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "vytvorFakturuZeZalohy", true, true, true, true,
				true);
		return action;
	}

	private Action createIsDocAction(final boolean bExport) {
		Action action = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				// With bExport true the action exports the selected record and does nothing when
				// none is selected. With false it runs the import wizard. The bundle key becomes
				// isDocFAVExport or isDocFAPImport, so the flag also chooses the label.
				if (bExport) {
					if (getVo() != null) {
						(new IsDocExportController(DoklFakB.this, (DoklFakBLImpl) getVoBL())).exportIsDoc(getVo());
					}
				} else {
					IsDocImportWizard isiw = null;
					try {
						// If the constructor throws, isiw stays null and the finally block has
						// nothing to dispose. Access denial is shown as an error instead of being
						// propagated.
						isiw = new IsDocImportWizard(getGui(), DoklFakB.this);
						isiw.showForm();
					} catch (WSAccessDeniedException ex) {
						WSHlaseni.showError(ex.getLocalizedMessage());
					} finally {
						if (isiw != null) {
							isiw.dispose();
						}
					}
				}
			}

		};

		String itemName = "isDoc" + (bExport ? "FAVExport" : "FAPImport");
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, itemName, true, true, true, true, true);
		return action;
	}

	private Action createZaucProdejkyAction() {
		Action zaucAction = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				ZauctovaniProdejekWizard zpw = null;
				// Once the wizard is constructed, dispose runs on every exit path, including when
				// showForm throws.
				try {
					zpw = new ZauctovaniProdejekWizard(getGui(), DoklFakB.this);
					zpw.showForm();
				} finally {
					if (zpw != null) {
						zpw.dispose();
					}
				}
			}

		};

		WSUIUtil.initActionProps(zaucAction, WSBundleConstants.GID_ACTIONS, "zauctujProdejky", true, true, true, true,
				true);
		return zaucAction;
	}

	private Action createUpominkyAction() {
		Action upAction = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				UpominkyWizard uw = new UpominkyWizard(getGui(), DoklFakB.this);
				uw.showForm();
			}

		};

		WSUIUtil.initActionProps(upAction, WSBundleConstants.GID_ACTIONS, "upominky", true, true, true, false);
		return upAction;
	}

	private Action createGenerovaniNakladuAVynosuAction() {
		Action nvAction = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				// Nothing happens without a selected record. The record is handed to the wizard as
				// its source before the wizard is shown.
				if (getVo() != null) {
					GenerovaniNakladuVynosuWizard wizard = new GenerovaniNakladuVynosuWizard(getGui(),
							DoklFakB.this);
					wizard.setFromDokl((Doklad) getVo());
					wizard.showForm();
				}
			}
		};

		WSUIUtil.initActionProps(nvAction, WSBundleConstants.GID_ACTIONS, "nakladyVynosy", true, true, true, false);
		return nvAction;
	}

	private Action createSaldoKdatuAction() {
		Action action = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				try {
					WSFormPane wizard = WSFormFactory.createForm(UctoFormConstants.VYS_SALDO_KDATU_WIZARD_ID, DoklFakB.this);
					wizard.showForm();
				} catch (WSAccessDeniedException ex) {
					// Access denial is shown here as a warning, whereas the isDoc import reports
					// it as an error.
					WSHlaseni.showWarning(ex.getLocalizedMessage());
				}
			}

		};

		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "saldoKdatu", true, true, true, false);
		return action;
	}

	private Action createUhradaPreplatkuAction() {
		Action action = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				DoklFak d = getVo();
				if (d != null) {
					try {
						ParovaniUhradController puCtrl = new ParovaniUhradController(DoklFakB.this);
						puCtrl.vytvorSpojeniUhradyPreplatkem(d);
					} catch (WSBusinessException ex) {
						// Business failures while building the link are shown with the exception
						// attached instead of being propagated.
						WSHlaseni.showError(ex.getMessage(), ex);
					}
				}
			}

		};

		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "parovaniUhradPreplatky");
		return action;
	}

	private Action createDobropisujAction() {
		Action action = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				DoklFak d = getVo();
				if (d != null) {
					// The form id comes from the business object, and FAV_PRODEJKY_ID is replaced
					// by FAV_AKT_ID. For example, an id equal to FAV_PRODEJKY_ID reaches the
					// controller as FAV_AKT_ID, while any other id passes unchanged.
					int blFormId = getVoBL().getFormInfo().getId();
					if (blFormId == UctoFormConstants.FAV_PRODEJKY_ID) {
						blFormId = UctoFormConstants.FAV_AKT_ID;
					}
					ParovaniDobropisuController pdCtrl = new ParovaniDobropisuController(DoklFakB.this,
							blFormId);
					pdCtrl.dobropisuj(d);
				}
			}

		};

		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "parovaniDobropisuj");
		return action;
	}

	private Action createNavazDobropisAction() {
		Action action = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				DoklFak d = getVo();
				if (d != null) {
					// Unlike dobropisuj, this passes the form id without substitution.
					ParovaniDobropisuController pdCtrl = new ParovaniDobropisuController(DoklFakB.this,
							getVoBL().getFormInfo().getId());
					pdCtrl.navazDobropis(d);				}
			}

		};

		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "parovaniNavazDobropis");
		return action;
	}

	private Action createOdeslatUpominkyAction() {
		// Returns null unless isSluzbaUpominkySupported and isPrijemSupported hold and the module
		// is not tax. getSluzbyActions adds the result only when it is non-null.
		if (getUctoProject().isSluzbaUpominkySupported() && getModul().isPrijemSupported() && !getModul().isTax()) {
			Action action = new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {
					new UpominkyUtil().odeslatUpominky(getUctoProject());
				}
			};

			WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "sluzbaUpominky");
			return action;
		} else {
			return null;
		}
	}

	private Action createTestKomunikaceEcr() {
		// Returns an action only when isKasaFiskalSupported holds and the form id is 8013, the
		// same id getSluzbyActions treats as bProdejky. Otherwise it returns null.
		if (getUctoProject().isKasaFiskalSupported()
			&& 8013 == getFormInfo().getId()) {
			Action action = new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {

					// The loop reruns the test only through the continue after a new port has been
					// saved. Every other path reaches break, so the loop ends after a success, a
					// blank or unchanged port entry, or a failed save. Example: the test fails,
					// the user types a port that differs from the stored one and writePostSettings
					// succeeds, so a second attempt runs; if that also fails and the user leaves
					// the field unchanged, the loop ends.
					do {
						try {
							runTest();
						} catch (Exception ex) {
							LOG.error(ex.getMessage(), ex);
							String msg = getVoBL().getMessage("ecrChyba",
								"Chyba při komunikaci s hardwarovou kasou: %p", new Object[] { ex.getMessage() });
							WSHlaseni.showError(msg, ex);

							// nabidne zmenu portu
							String cashRegisterPortXml = null;
							PosSettings posSettings = null;
							// A failure to read the settings is only logged. The prompt is then
							// shown with no preset value, and a new PosSettings is created if the
							// user enters a port.
							try {
								posSettings = PosInitializer.readPosSettings();
								cashRegisterPortXml = posSettings.getCashRegisterPort();
							} catch (WSBusinessException exc) {
								LOG.error(exc.getMessage(), exc);
							}
							String cashRegisterPort = WSHlaseni.showInput(
								WSConfig.getMessageTitle("ecrPortAsk", "Přejete si změnit nastavení portu?"),
								cashRegisterPortXml);
							if (!WSValidationUtil.isBlank(cashRegisterPort)
								&& !WSStringUtils.equals(cashRegisterPort, cashRegisterPortXml)) {
								if (posSettings == null) {
									posSettings = new PosSettings();
								}
								posSettings.setCashRegisterPort(cashRegisterPort);
								try {
									PosInitializer.writePostSettings(posSettings);
									continue;     // rozjede se znovu test
								} catch (WSBusinessException exc) {
									LOG.error(exc.getMessage(), exc);
									String msg2 = getVoBL().getMessage("posXmlNejdeUlozit",
										"Soubor pos.xml (%p) nelze uložit.", new Object[] { PosInitializer.getPosXmlPath() });
									WSHlaseni.showError(msg2, ex);
								}
							}
						}
						break;
					} while (true);
				}

				/** Spusti test komunikace s ECR. */
				private void runTest() throws WSApplicationException {
					// Runs TestCommunicationTask under a progress process tied to the application
					// frame. A null device info is turned into a WSBusinessException, so the
					// caller's catch offers the port change just as it does for a communication
					// exception.
					WSProgressProcess process = new WSProgressProcess(getGui().getFrame());
					TestCommunicationTask task = new TestCommunicationTask();
					process.setTask(task);
					process.processAndCatchForeignExceptions();

					String deviceInfo = task.getDeviceInfo();
					if (deviceInfo != null) {
						String msg = getVoBL().getMessage("ecrTestOk",
							"Test komunikace s hardwarovou kasou proběhl úspěšně.\nInformace o kase: %p.", new Object[] { deviceInfo });
						WSHlaseni.showInfo(msg);
					} else {    // deviceInfo nedostal zpet, nastala chyba behem komunikace
						throw new WSBusinessException(getVoBL().getMessage("emptyResponse", "prázdná odpověď"));
					}
				}
			};
			WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "testFiscalKasa");
			return action;
		}
		return null;
	}

	@Override
	public void refreshVoStateActions(DoklFak d) {
		super.refreshVoStateActions(d);

		// d may be null. enabled is true only for a non-null record that passes
		// isEditationEnabled. It gates vytvoritMajetekAction, podepsatFakturuAction and
		// parovaniZDDAction, while the remaining actions use their own checks.
		boolean enabled = d != null && isEditationEnabled(d);

		if (vytvoritMajetekAction != null) {
			vytvoritMajetekAction.setEnabled(enabled);
		}

		if (podepsatFakturuAction != null) {
			boolean podepsat = d != null && d.isPodpisPrik();

			boolean podpisEnabled = enabled;
			podpisEnabled = podpisEnabled && ((DoklFakBLImpl) getDokladBL()).isSigningForPaymentPossible(d);

			// The label follows the record's current signature: no record or an unsigned record
			// gives the sign key, and a signed record gives the cancel key. Enabling also needs
			// isSigningForPaymentPossible.
			String itemName = !podepsat ? "dokladPodepsatKUhrade" : "dokladPodepsatKUhradeZrusit";
			WSUIUtil.initActionProps(podepsatFakturuAction, WSBundleConstants.GID_ACTIONS, itemName);
			podepsatFakturuAction.setEnabled(podpisEnabled);
		}

		if (parovaniZDDAction != null) {
			parovaniZDDAction.setEnabled(enabled && ((DoklFakBLImpl) getDokladBL()).isDokladZDD(d));
		}

		if (vytvorFakturuAction != null) {
			String typDoklK = null;
			if (d != null && d.getTypDokl() != null) {
				typDoklK = d.getTypDokl().getTypDoklK();
			}
			WSTableBController tbc = getTableBController();
			// This ignores isEditationEnabled and depends on update mode, update privilege and
			// ParovaniZalohHelper accepting the type key. A record without a type passes null as
			// that key.
			boolean bVytvFak = tbc.isUpdateModeEnabled() && tbc.hasUpdatePrivilege(d);
			bVytvFak &= ParovaniZalohHelper.isTypDoklZalohyOrZdd(typDoklK, true, false);
			vytvorFakturuAction.setEnabled(bVytvFak);
		}

		if (hotovostAction != null) {
			DoklIntBLImpl pokBL = (DoklIntBLImpl) getVoBL().getVoBL(UctoFormConstants.POK_AKT_ID);
			// Needs a record that is not storno and update privilege on this table. It also needs
			// create privilege on form POK_AKT_ID and a createable form info from that form's
			// business object, which is fetched through getVoBL.
			boolean hotov = d != null && !d.isStorno() && getTableBController().isUpdateModeEnabled()
					&& getTableBController().hasUpdatePrivilege(d) && getUctoProject().hasCreatePrivilege(UctoFormConstants.POK_AKT_ID)
					&& pokBL.getFormInfo().isCreateable();

			hotovostAction.setEnabled(hotov);
		}

		if (isDocAction != null) {
			// In Fap modules the isDoc action is the import and follows isCreationEnabled.
			// Otherwise it is the Fav export and stays enabled, and the action itself handles a
			// missing record.
			if (getModul().isFap()) {
				isDocAction.setEnabled(isCreationEnabled());
			} else {
				isDocAction.setEnabled(true);
			}
		}

		if (isDocImportAsFavAction != null) {
			isDocImportAsFavAction.setEnabled(isCreationEnabled());
		}

		if (upominkyAction != null) {
			WSTableBController tbc = getTableBController();
			// Passing null checks update privilege without reference to a record, so this state
			// does not change with the selection.
			boolean bUpom = tbc.isUpdateModeEnabled() && tbc.hasUpdatePrivilege(null);
			upominkyAction.setEnabled(bUpom);
		}

		// A record of type typDokladu.dobropis enables navazDobropisAction and disables
		// dobropisujAction, and any other selected record does the reverse; both also need the
		// Sluzby feature privilege. Example: a selected record of that type with the privilege
		// gives dobropisuj false and navaz true. With no record, both are false.
		boolean bDobropis = d != null && d.getTypDokl() != null
				&& "typDokladu.dobropis".equals(d.getTypDokl().getTypDoklK());

		boolean hasPrivilege = getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(),
				UctoPristPravaFeatures.Sluzby);

		if (dobropisujAction != null) {
			dobropisujAction.setEnabled(getVo() != null && !bDobropis && hasPrivilege);
		}
		if (navazDobropisAction != null) {

			navazDobropisAction.setEnabled(bDobropis && hasPrivilege);
		}
		if (uhradaPreplatkuAction != null) {
			// These two depend only on the Sluzby privilege, never on the selected record.
			uhradaPreplatkuAction.setEnabled(hasPrivilege);
		}
		if (penaleAction != null) {
			penaleAction.setEnabled(hasPrivilege);
		}
		if (saldoKdatuAction != null) {
			saldoKdatuAction.setEnabled(getUctoProject().hasReadPrivilege(UctoFormConstants.VYS_SALDO_KDATU_ID));
		}
	}


	@Override
	protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel,
			WSTableConstants.TableType tableType) {
		return new DoklFakTableBController(this, tableModel, tableType);
	}

	private void showNotImplemented() {
		WSOptionPane.showMessageDialog(this, getLabelText("neniImplementovano"));
	}

	private void podepsatFakturu(boolean bPodpis) {
		DoklFakBLImpl fakturaBL = (DoklFakBLImpl) getVoBL();
		try {
			// Returns silently without the PodepsatFaktury feature privilege. Any
			// WSBusinessException from the business layer is reported with one fixed informational
			// message, whatever its cause.
			if (!getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(),
					UctoPristPravaFeatures.PodepsatFaktury)) {
				return; // nema pravo podepisovat faktury
			}
			fakturaBL.podepsatFakturu(getVo(), bPodpis);
			getTableBController().refreshActions();
			repaint();
		} catch (WSBusinessException ex) {
			WSHlaseni.showInfo(getMessage(
					"doklFakNeniPovolenoPodepisovani2",
// @formatter:off Ignore
"Není povoleno podepisování faktur. Nastavit ho můžete v dialogu\n" +
"Nastavení -> Moduly -> Nákup -> Nákup -> Vyžadovat podpis před vystavením příkazu k úhradě."
// @formatter:on
					));
		}
	}

	private void uhradFakturu() {
		final DoklFak doklFak = getVo();
		// Does nothing without a current record. The controller is disposed in finally even when
		// the payment call throws.
		if (doklFak != null) {
			HotovostniUhradaController huc = new HotovostniUhradaController(
					this, getProject(), getFormInfo().getId());
			try {
				huc.uhradFakturu(doklFak);
			} finally {
				huc.dispose();
			}
		}
	}

	private ParovaniZalohController createParovaniZalohController() {
		return new ParovaniZalohController(this, (DoklFakBLImpl) getVoBL());
	}

	@Override
	public boolean saveParovaniZalohy(ParovaniZalohController parovaniZalohController) {
		// Persists the controller's changes and returns whether that worked. On success the table
		// is told its data changed. On every failure a message is shown and the table reloads its
		// data before false is returned.
		try {
			parovaniZalohController.save();
			getTableBController().getTableModel().fireTableDataChanged();
			return true;
		} catch (WSStaleStateException ex) {
			String errMsg = getMessage("formZaznamNelzeUlozit", "Záznam nelze uložit.") + "\n"
					+ getMessage("duvod", "Důvod") + ": " + ex.getLocalizedMessage();
			WSHlaseni.showError(errMsg);
			getTableBController().reloadData();
			return false;
		} catch (WSBusinessException be) {
			// Foreign-key errors show only their own text. Other business errors are prefixed with
			// the generic saving-failed message.
			if (be instanceof WSForeignKeyException) {
				WSHlaseni.showError(be.getLocalizedMessage());
			} else {
				String errMsg = getMessage("formUkladaniSelhalo", "Ukládání selhalo");
				WSHlaseni.showError(errMsg + ":\n" + be.getLocalizedMessage());
			}
			getTableBController().reloadData();
			return false;
		}
	}

	/**
	 * Vytvoří a vrátí inicializovaný browser formulář určený pro výběr dokladu vhodného k
	 * jeho párování s jiným dokladem. Seznam se automaticky přednastaví na doklad s
	 * odpovídajícími kritérii.
	 */
	public static DoklFakB createDoklFakBProParovani(int formId, WSFormPane ownerForm,
													 WSFilters.WSFilter filter, String prefVarSym, double prefSumCelkem,
													 boolean bCiziMena, Adresar prefFirma) throws WSAccessDeniedException {
		// Update, create and delete are all disabled, so this copy is read-only. The casts to
		// DoklFakBLImpl and DoklFakB require formId to name a form built on those classes;
		// otherwise a ClassCastException follows.
		WSFormB formB = WSFormFactory.createBrowserForm(formId, ownerForm, true);
		formB.setUpdateModeEnabled(false);
		formB.setCreateModeEnabled(false);
		formB.setDeleteModeEnabled(false);

		WSValueObjectBL voBL = formB.getVoBL();

		// Rows sort ascending by sumCelkem, or by sumCelkemMen when bCiziMena is true.
		String celkemPropName = !bCiziMena ? "sumCelkem" : "sumCelkemMen";
		voBL.setOrder(new IOrder[] { WSOrder.asc(celkemPropName) });

		if (filter != null) {
			voBL.putSecondaryFilter(filter);
		}

		try {
			DoklFakBLImpl doklFakBL = (DoklFakBLImpl) voBL;
			// findNearestPk returns -1 when there is nothing to preselect, and the selection is
			// then left untouched. A business failure is only logged, so the form is still
			// returned, without a preselected row.
			int prefDokFakId = doklFakBL.findNearestPk(prefVarSym, prefSumCelkem, bCiziMena, prefFirma);
			if (prefDokFakId != -1) {
				formB.getTableBController().selectVoById(prefDokFakId);
			}
		} catch (WSBusinessException ex) {
			LOG.error(ex.getLocalizedMessage());
		}

		return (DoklFakB) formB;
	}

	protected class DoklFakTableBController extends DokladTableBController {

		public DoklFakTableBController(WSFormPane parentForm, WSDefaultTableModel tableModel,
				WSTableConstants.TableType tableType) {
			super(parentForm, tableModel, tableType);
		}

		@Override
		protected WSToolBar createExtendedToolBar(int toolBarId) {
			// Both flags are read from the original toolBarId before the masking below removes
			// those bits.
			boolean bXls = isActionNeeded(toolBarId, EXPORT_XLS_ACTION);
			boolean bXml = isActionNeeded(toolBarId, EXPORT_XML_ACTION);
			if (bXls || bXml) {
				// Both bits are cleared before the superclass builds the toolbar. The superclass then
				// never sees the XLS and XML requests, and the single export/import combo button
				// built below replaces them.
				toolBarId &= ~(EXPORT_XLS_ACTION | EXPORT_XML_ACTION);
			}

			WSToolBar toolBar = super.createExtendedToolBar(toolBarId);

			if (bXls || bXml) {
				Modul modul = getModul();
				ImportUtil importUtil = new ImportUtil(this);
				ParamProvider pp = getUctoProject().getParamProvider();
				boolean importFav = getUctoProject().isImportXlsFavSupported();
				boolean importFap = getUctoProject().isImportXlsFapSupported();
				boolean exportXls = bXls;
				// XLS import needs the XLS bit plus a module condition. Fap and Fav qualify only
				// with their project import flag, while Phl, Zav, Txp and Txz qualify
				// unconditionally. XML import is limited to Fav and Fap.
				boolean importXls = bXls && ((modul.isFap() && importFap) || (modul.isFav() && importFav) || modul.isPhl() || modul.isZav() || modul.isTxp() || modul.isTxz());
				boolean exportXml = bXml;
				boolean importXml = bXml && (modul.isFav() || modul.isFap());
				WSComboButton comboButton = importUtil.createExportImportButton(exportXls, importXls,
					exportXml, importXml);

				// The isDoc entry is offered to Fap with the Import privilege or to Fav with the
				// Export privilege. It is created with isFav, so Fav gets the export and Fap the
				// import. It is cached in the outer field that refreshVoStateActions enables.
				if ((modul.isFap() && getUctoProject().
					hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(),
					AllGroupKeysPristPravaFeatures.Import))
					|| (modul.isFav() && getUctoProject().
					hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(),
					AllGroupKeysPristPravaFeatures.Export))) {
					if (isDocAction == null) {
						isDocAction = createIsDocAction(getModul().isFav());
					}
					comboButton.addMenuAction(isDocAction);
				}
				Boolean importIsdocAsFav = pp.getBooleanValue(ParamConstants.Parameter.IMPORT_ISDOC_AS_FAV);
				// The parameter is a Boolean that may be null, and null counts as false.
				if (importIsdocAsFav != null && importIsdocAsFav && modul.isFav()
					&& getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(),
					AllGroupKeysPristPravaFeatures.Import)) {
					if (isDocImportAsFavAction == null) {
						isDocImportAsFavAction = createIsDocAction(false);
					}
					comboButton.addMenuAction(isDocImportAsFavAction);
				}
				// Everything in this block needs the Export feature privilege, so the Fap EDI
				// import further down requires both the Export and the Import privilege.
				if (getUctoProject().
					hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(),
					AllGroupKeysPristPravaFeatures.Export)) {
					Action iCalAction = new AbstractAction() {
						public void actionPerformed(ActionEvent e) {
							ICalendarExportController ctrl = new ICalendarExportController(getTableBController());
							// The iCal export always covers all records, not the current
							// selection.
							ctrl.setTypVyberuDat(WSAbstractExportController.TypVyberuDat.VSECHNY_ZAZNAMY);
							ctrl.start();
						}
					};
					WSUIUtil.initActionProps(iCalAction, WSBundleConstants.GID_ACTIONS, "exportICal");
					comboButton.addMenuAction(iCalAction);
					if (modul.isFav() && getUctoProject().isEdiSupported()) {
						if (exportEDIAction == null) {
							exportEDIAction = createExportEDIAction();
							WSUIUtil.initActionProps(exportEDIAction, WSBundleConstants.GID_ACTIONS, "exportFavEDI");
						}
						comboButton.addMenuAction(exportEDIAction);
					}
					if (modul.isFap() && getUctoProject().isEdiSupported()
						&& getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(),
						AllGroupKeysPristPravaFeatures.Import)) {
						if (importEDIAction == null) {
							importEDIAction = createImportEDIAction();
							WSUIUtil.initActionProps(importEDIAction, WSBundleConstants.GID_ACTIONS, "importFapEDI");
						}
						comboButton.addMenuAction(importEDIAction);
					}
				}
				toolBar.add(comboButton);
			}
			return toolBar;
		}

		@Override
		protected List<Action> getSluzbyActions() {
			// If the table is WITHOUT_AUTOLOADING or isFakturaceOrTax is false, the superclass
			// list is returned unchanged. Otherwise this form's actions are appended in a fixed
			// order, starting with printing.
			List<Action> actions = super.getSluzbyActions();
			// Form id 8013 leaves out hotovostAction and uhradaPreplatkuAction and adds
			// zaucProdejkyAction. In Fav it also drops navazDobropisAction, and it drops
			// dobropisujAction unless DOBROPIS_PRODEJKY is set.
			boolean bProdejky = getFormInfo().getId() == 8013;
			Modul modul = getModul();
			if (getTableType() != WSTableConstants.TableType.WITHOUT_AUTOLOADING && modul.isFakturaceOrTax()) {
				if (tiskAction == null && modul.isFakturaceOrTax()) {
					tiskAction = createTiskAction();
				}
				actions.add(tiskAction);
			} else {
				return actions;
			}

			if (((DoklFakBLImpl) getDokladBL()).isSigningForPaymentSupported()) {
				if (podepsatFakturuAction == null) {
					podepsatFakturuAction = createPodepsatFakturuAction();
				}
				actions.add(podepsatFakturuAction);
			}
			if (souhrnInfoAction == null) {
				souhrnInfoAction = createSouhrnInfoAction();
			}
			actions.add(souhrnInfoAction);

			if (!bProdejky && !modul.isTax()) {
				if (hotovostAction == null) {
					hotovostAction = createHotovostAction();
				}
				actions.add(hotovostAction);
			}

			if (getUctoProject().isPreplatkySupported()
					&& getFormInfo().getId() != 8013
					&& !modul.isTax()) {
				if (uhradaPreplatkuAction == null) {
					uhradaPreplatkuAction = createUhradaPreplatkuAction();
				}
				actions.add(uhradaPreplatkuAction);
			}

			if (modul.isFav() && getUctoProject().isPenaleSupported()) {
				if (penaleAction == null) {
					penaleAction = createPenaleAction();
				}
				actions.add(penaleAction);
			}

			if (modul.isFap()) {
				if (vytvoritMajetekAction == null) {
					vytvoritMajetekAction = createVytvoritMajetekAction();
				}
				actions.add(vytvoritMajetekAction);
			}

			if (((DoklFakBLImpl) getDokladBL()).isOdpocetZalohySupported()) {
				if (parovaniZDDAction == null) {
					parovaniZDDAction = createParovaniZDDAction();
				}
				actions.add(parovaniZDDAction);

				if (vytvorFakturuAction == null) {
					vytvorFakturuAction = createVytvorFakturuAction();
				}
				actions.add(vytvorFakturuAction);
			}

			if (bProdejky) {
				if (zaucProdejkyAction == null) {
					zaucProdejkyAction = createZaucProdejkyAction();
				}
				actions.add(zaucProdejkyAction);
			}

			if (modul.isFav() && getUctoProject().isUpominkySupported()) {
				if (upominkyAction == null) {
					upominkyAction = createUpominkyAction();
				}
				actions.add(upominkyAction);
			}

			if (!modul.isTax()) {
				if (saldoKdatuAction == null) {
					saldoKdatuAction = createSaldoKdatuAction();
				}

				actions.add(saldoKdatuAction);
			}

			ParamProvider pp = getUctoProject().getParamProvider();
			boolean dobropisProdejky = pp.getBooleanValue(ParamConstants.Parameter.DOBROPIS_PRODEJKY);

			// Example for a Fav module on form 8013: with DOBROPIS_PRODEJKY true, dobropisujAction
			// is added, with false it is not, and navazDobropisAction is never added there. Fap
			// modules get both actions regardless of form id.
			if ((modul.isFav() && (dobropisProdejky || !bProdejky)) || modul.isFap()) {
				if (dobropisujAction == null) {
					dobropisujAction = createDobropisujAction();
				}
				actions.add(dobropisujAction);
			}
			if ((modul.isFav() && !bProdejky) || modul.isFap()) {
				if (navazDobropisAction == null) {
					navazDobropisAction = createNavazDobropisAction();
				}
				actions.add(navazDobropisAction);
			}

			// These four are rebuilt on every call and added only when their factory returns
			// non-null.
			cislujBalikyAction = createCislujBalikyAction();
			if (cislujBalikyAction != null) {
				actions.add(cislujBalikyAction);
			}

			dopravciCiselnikyAction = createDopravciCiselnikyAction();
			if (dopravciCiselnikyAction != null) {
				actions.add(dopravciCiselnikyAction);
			}

			odeslatUpominkyAction = createOdeslatUpominkyAction();
			if (odeslatUpominkyAction != null) {
				actions.add(odeslatUpominkyAction);
			}

			ecrTestAction = DoklFakB.this.createTestKomunikaceEcr();
			if (ecrTestAction != null) {
				actions.add(ecrTestAction);
			}

			return actions;
		}

		@Override
		public void refreshActions() {
			super.refreshActions();
			// This runs after super.refreshActions, so it can only narrow the superclass result.
			// The filter action stays enabled only if the superclass enabled it and filters are
			// supported.
			boolean fsupport = ((DoklFakBLImpl) getDokladBL()).createFiltersPreparer().isFiltersSupported();
			Action filterAction = getTableActions().getFilterAction();
			filterAction.setEnabled(filterAction.isEnabled() && fsupport);
		}
	}
}
