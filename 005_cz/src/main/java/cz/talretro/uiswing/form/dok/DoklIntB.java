/*
 * Adapts the generic DokladB form to DoklInt records by adding new-record, toolbar and service
 * actions, and it gives one shared save path to ParovaniUhradController and
 * ParovaniZalohController. The inner DoklIntTableBController builds the service actions lazily and
 * stores each Action in a field of the outer form, so refreshVoStateActions can later enable or
 * disable those same instances for the selected record. A pairing save sets one controller field,
 * calls the private save and then clears the field, which tells save which controller should write
 * the data. After a successful save the table is redrawn and the previous selection is restored.
 * After a failed one the table data is reloaded.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSForeignKeyException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.importer.ImportUtil;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.DoklInt;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoklIntB
	extends DokladB<DoklInt>
	implements ParovaniUhradController.ParovaniUhradSaver,
			ParovaniZalohController.ParovaniZalohSaver
{
	/**
	 * Used only for error logging, in save and in the no-questions action.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(DoklIntB.class);

	/**
	 * Each action field stays null until getSluzbyActions first creates it. refreshVoStateActions
	 * skips null fields, so an action that was never offered for the current module is never
	 * touched.
	 */
	private Action parovaniUhradAction;
	private Action parovaniUhradRucneAction;
	private Action parovaniUhradHromAction;
	private Action parovaniUhradHromDragonAction;
	private Action vytvorPreplatekAction;
	private Action vytvorZDDAction;
	private Action createZDDWithoutQuestionsAction;
	private Action vytvorFakturuAction;
	private Action vytvoritMajetekAction;

	
	/**
	 * These two fields are non-null only while saveParovaniUhrady or saveParovaniZalohy runs. save
	 * checks them in this order to pick the controller that writes the data.
	 */
	private ParovaniUhradController parovaniUhradController;
	private ParovaniZalohController parovaniZalohController;

	public DoklIntB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm)
	{
		super(formInfo, gui, ownerForm);
	}
	
	@Override
	protected void preInitComponents()
	{
		super.preInitComponents();
	}
	
	@Override
	protected void postInitComponents()
	{
		super.postInitComponents();
	}

	@Override
	protected WSTableBController createDefaultTableBController(
			WSDefaultTableModel tableModel, WSTableConstants.TableType tableType)
	{
		// Returning the inner controller makes the table use the module-specific new-record,
		// toolbar and service actions defined below.
		return new DoklIntTableBController(this, tableModel, tableType);
	}

	

	/**
	 * The action works on the record currently shown. With a record, a fresh
	 * ParovaniUhradController bound to this form's DoklIntBLImpl creates or removes the link.
	 * Without one, only an info message appears.
	 */
	private Action createParovaniUhradAction()
	{
		Action action = new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				DoklInt doklInt = DoklIntB.this.getVo();

				if (doklInt != null) {
					createParovaniUhradController().vytvorNeboZrusSpojeniUhrady(doklInt);
				}
				else {
					String msg = getMessage("parovaniUhradyNejprveZvolteZaznam",
							"Nejprve musíte zvolit záznam, který se má spárovat úhradou.");
					WSHlaseni.showInfo(msg);
				}
			}
		};

		// The action's display properties are initialised from the GID_ACTIONS bundle group under
		// the key given here.
		WSUIUtil.initActionProps(action,
				WSBundleConstants.GID_ACTIONS,
				"parovaniUhradVytvorNeboZrus");

		return action;
	}
	private Action createParovaniUhradHromAction()
	{
		Action action = new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
                // No selected record is needed here, because a new controller is built from the
                // form alone on every click.
                ParovaniUhradHromController ctrl = new ParovaniUhradHromController(DoklIntB.this);
                ctrl.parujUhradouAutomaticky();
        	}
		};

		WSUIUtil.initActionProps(action,
				WSBundleConstants.GID_ACTIONS,
				"parovaniUhradAutomaticke");

		return action;
	}
	

	private Action createVytvorPreplatekAction()
	{
		Action action = new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				DoklInt d = DoklIntB.this.getVo();

				if (d != null) {
					try {
						// This uses the one-argument constructor, so unlike
						// createParovaniUhradController no DoklIntBLImpl is handed over. With no
						// record selected the click does nothing.
						ParovaniUhradController puCtrl =
								new ParovaniUhradController(DoklIntB.this);
						puCtrl.vytvorSpojeniPreplatek(d);
					}
					catch (WSBusinessException ex) {
						// The business error is shown in a dialog tied to this form, and the
						// action then ends.
						WSHlaseni.showError(DoklIntB.this, ex.getMessage(), ex);
					}
				}
			}
		};

		WSUIUtil.initActionProps(action,
				WSBundleConstants.GID_ACTIONS,
				"vytvorPreplatek");

		return action;
	}

	private Action createVytvorZDDAction()
	{
		Action action = new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (DoklIntB.this.getVo() != null) {
					createParovaniZalohController().vytvorZDD(DoklIntB.this.getVo());
				}
				else {
					String msg = getMessage("zalohyZvolteZaznamProZdd",
							"Nejprve musíte zvolit záznam, pro který se má vytvořit ZDD.");
					WSHlaseni.showInfo(msg);
				}
			}
		};

		WSUIUtil.initActionProps(action,
				WSBundleConstants.GID_ACTIONS,
				"vytvorZDD");

		return action;
	}

	private Action createCreateZDDWihthoutQuestionsAction()
	{
		Action action = new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				DoklInt payment = DoklIntB.this.getVo();
				if (payment != null) {
					// The work runs in a separate service session. A new WSBaseService for this
					// form id supplies its own DoklIntBLImpl, the record is re-read there by
					// primary key, and the finally block closes the business layer first and then
					// the service, even when the call throws.
					WSBaseService bs = null;
					DoklIntBLImpl doklIntBLnewSession = null;
				    try {
				        bs = new WSBaseService(getFormInfo().getId(), null, getProject());
				        doklIntBLnewSession = (DoklIntBLImpl) bs.getMasterVoBL();
				        DoklInt paymentNewSession = doklIntBLnewSession.findByPk(payment.getId());
				        // A non-null result counts as success and shows an info message, while
				        // null shows a warning.
				        if (doklIntBLnewSession.createZDDWithoutQuestions(paymentNewSession, null) != null) {
				            String msg = getMessage("zalohyZddVygenerovan",
				                "Zálohový daňový doklad byl úspěšně vygenerován.");
				            WSHlaseni.showInfo(msg);
				        }
				        else {
				            String msg = getMessage("zalohyZddNevygenerovan",
				                "Zálohový daňový doklad nebyl vygenerován.");
				            WSHlaseni.showWarning(msg);
				        }
				    }
				    catch (WSBusinessException ex) {
				        DoklIntB.LOG.error(ex.getMessage(), ex);
				        WSHlaseni.showError(ex.getMessage(), ex);
				    }
				    finally {
				        if (doklIntBLnewSession != null) {
				            doklIntBLnewSession.close();
				        }
				        if (bs != null) {
				            bs.close();
				        }
				    }
				}
				else {
					String msg = getMessage("zalohyZvolteZaznamProZdd",
							"Nejprve musíte zvolit záznam, pro který se má vytvořit ZDD.");
					WSHlaseni.showInfo(msg);
				}
			}
		};

		WSUIUtil.initActionProps(action,
				WSBundleConstants.GID_ACTIONS,
				"vytvorZDDWithoutQuestions");

		return action;
	}
	
	private Action createVytvorFakturuAction()
	{
		Action action = new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The current record goes straight to the controller, even when it is null.
				createParovaniZalohController().vytvorFakturu(DoklIntB.this.getVo());
			}
		};

		WSUIUtil.initActionProps(action,
				WSBundleConstants.GID_ACTIONS,
				"vytvorFakturuZeZaloh");

		return action;
	}


	//---------------------------------------------------------------------------------------------

	public void refreshVoStateActions(DoklInt d)
	{
		super.refreshVoStateActions(d);

		// Most actions require a selected record that may be edited. The two bulk pairing actions
		// instead follow the table's update mode and its update privilege, so they can be enabled
		// with no record selected.
		boolean enabled = (d != null) && isEditationEnabled(d);

		if (parovaniUhradAction != null) {
					// The controller may adjust this action's properties for the record before its
					// enabled state is set from the shared flag.
					ParovaniUhradController.refreshActionProperties(parovaniUhradAction,
							this, getDoklIntBL(), d);
			parovaniUhradAction.setEnabled(enabled);
		}

		if (parovaniUhradRucneAction != null) {
			parovaniUhradRucneAction.setEnabled(enabled);
		}
		
		if (parovaniUhradHromAction != null) {		
			WSTableBController tbc = getTableBController();
			boolean b = tbc.isUpdateModeEnabled() && tbc.hasUpdatePrivilege(null);
			parovaniUhradHromAction.setEnabled(b);			
		}
		if (parovaniUhradHromDragonAction != null) {		
			WSTableBController tbc = getTableBController();
			boolean b = tbc.isUpdateModeEnabled() && tbc.hasUpdatePrivilege(null);
			parovaniUhradHromDragonAction.setEnabled(b);			
		}
		
		if (vytvorPreplatekAction != null) {
			vytvorPreplatekAction.setEnabled(enabled);
		}

		if (vytvorZDDAction != null) {
			vytvorZDDAction.setEnabled(enabled);
		}

		if (vytvorFakturuAction != null) {
					vytvorFakturuAction.setEnabled(enabled);
				}

		if (vytvoritMajetekAction != null) {
			vytvoritMajetekAction.setEnabled(enabled);
		}
	}

	public DoklIntBLImpl getDoklIntBL()
	{
		// The cast assumes getVoBL returns a DoklIntBLImpl. Any other type fails with
		// ClassCastException.
		return (DoklIntBLImpl) getVoBL();
	}

	private ParovaniUhradController createParovaniUhradController()
	{
		return new ParovaniUhradController(this, getDoklIntBL());
	}

	private ParovaniZalohController createParovaniZalohController()
	{
		return new ParovaniZalohController(this, getDoklIntBL());
	}

	/**
	 * This is the callback used by ParovaniUhradController. The controller is held only while save
	 * runs and is then cleared, so a later save from the other saver is not routed to it.
	 */
	public boolean saveParovaniUhrady(ParovaniUhradController parovaniUhradController)
	{
		this.parovaniUhradController = parovaniUhradController;

		boolean result = save();

		this.parovaniUhradController = null;
		return result;
	}

	/**
	 * Mirrors saveParovaniUhrady for the ParovaniZalohController saver and returns save's result
	 * unchanged.
	 */
	public boolean saveParovaniZalohy(ParovaniZalohController parovaniZalohController)
	{
		this.parovaniZalohController = parovaniZalohController;

		boolean result = save();

		this.parovaniZalohController = null;
		return result;
	}

	/**
	 * Returns true only when the chosen controller saved without raising one of the three caught
	 * exceptions. Any other exception propagates, but the reload in finally still runs first.
	 */
	private boolean save()
	{
		boolean result = false;

		try {
			if (parovaniUhradController != null) {
				parovaniUhradController.save();
			}
			else if (parovaniZalohController != null) {
				parovaniZalohController.save();
			}
			else {
				// This branch is reached when save is called with neither controller set. The
				// exception is not caught here, so the table is reloaded and the exception then
				// leaves the method.
				throw new UnsupportedOperationException("Unsupported Operation");
			}

			WSTableBController tbc = getTableBController();
			// The view index is read before fireTableDataChanged, which clears the JTable
			// selection, and is applied again afterwards. For example, if row 4 was selected, it
			// is selected again after the redraw.
			int selRow = tbc.getSelectedRowViewIndex();
			tbc.getTableModel().fireTableDataChanged();
			tbc.selectRow(selRow);

			result = true;
		}
		catch (WSStaleStateException e) {
			LOG.error("Save failed.", e);
			String errMsg = getMessage("formZaznamNelzeUlozit", "Záznam nelze uložit.") + "\n" +
					getMessage("duvod", "Důvod") + ": " + e.getLocalizedMessage();
			WSHlaseni.showError(errMsg, e);
		}
		catch (WSForeignKeyException e) {
			LOG.error("Save failed.", e);
			WSHlaseni.showError(e.getLocalizedMessage(), e);
		}
		catch (WSBusinessException be) {
			LOG.error("Save failed.", be);
			String errMsg = getMessage("formUkladaniSelhalo", "Ukládání selhalo");
			WSHlaseni.showError(errMsg + ":\n" + be.getLocalizedMessage(),
					be);
		}
		finally {
			// On any failure, caught or not, the table is reloaded so it shows the stored data
			// instead of the unsaved edits.
			if (!result) {
				getTableBController().refreshData();
			}
		}

		return result;
	}

	
	//---------------------------------------------------------------------------------------------
	
	protected class DoklIntTableBController
		extends DokladTableBController
	{
		/**
		 * Provides this form's own table actions and reaches the outer form's action fields
		 * directly through DoklIntB.this.
		 */
		public DoklIntTableBController(WSFormPane parentForm,
				WSDefaultTableModel tableModel, WSTableConstants.TableType tableType)
		{
			super(parentForm, tableModel, tableType);
		}

		protected List<Action> createNewActions()
		{
			List<Action> result = super.createNewActions();
			int formId = getFormInfo().getId();
			
			// Two extra new-record actions are added when the module is Ban and the form is not
			// BAN_ZAPOCTY_ID, or whenever the module is Pok. Each action key gets the module code
			// appended, for example newDoklIntPrijem followed by that code.
			if ((getModul().isBan() && UctoFormConstants.BAN_ZAPOCTY_ID != formId) || getModul().isPok()){
				Action newDoklSkladAction = null;
				
				//Příjem
				newDoklSkladAction = createNewDokladAction(this, "typPohybu.prijem", "newDoklIntPrijem" + getModul().getKod());
				result.add(newDoklSkladAction);
				
				//Výdej
				newDoklSkladAction = createNewDokladAction(this, "typPohybu.vydej", "newDoklIntVydej" + getModul().getKod());
				result.add(newDoklSkladAction);
			}
			return result;
		}
		
		protected Action createNewDokladAction(final WSTableBController tbc, final String typPohybuK, String actionName) {
			Action action = new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					// The captured typPohybuK is passed on each click, so the two actions differ
					// only in that key.
					newDoklad(typPohybuK);
				}
			};
			WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, actionName);

			return action;
		}
		
		protected void newDoklad(String typPohybuK) {
			DoklIntBLImpl dokladBL = (DoklIntBLImpl) getVoBL();
			// The key is stored on the business layer first, and then newVo runs, which is the
			// overridden version further down in this class.
			dokladBL.setLastTypPohybuK(typPohybuK);
			newVo();
		}
		
		protected WSToolBar createExtendedToolBar(int toolBarId)
		{
			// Both bits are cleared before the parent builds the toolbar. This class then adds one
			// combined export/import button for them.
			boolean bXls = isActionNeeded(toolBarId, EXPORT_XLS_ACTION);
			boolean bXml = isActionNeeded(toolBarId, EXPORT_XML_ACTION);
			if (bXls || bXml) {
				toolBarId &= ~(EXPORT_XLS_ACTION | EXPORT_XML_ACTION);
			}

			WSToolBar toolBar = super.createExtendedToolBar(toolBarId);

			if (bXls || bXml) {
				Modul modul = getModul();
				ImportUtil importUtil = new ImportUtil(this);
				boolean importPok = getUctoProject().isImportXlsPokSupported();
				boolean importBan = getUctoProject().isImportXlsBanSupported();
				boolean importInt = getUctoProject().isImportXlsIntSupported();
				boolean exportXls = bXls;
				// XLS import needs the XLS bit plus the project flag that matches the module: Pok,
				// Ban and Int each have their own flag. XML import needs only the XML bit and
				// modul.isFinance().
				boolean importXls = bXls && (
						(modul.isPok() && importPok) ||
						(modul.isBan() && importBan) ||
						(modul.isInt() && importInt)
					);

					boolean exportXml = bXml;
					boolean importXml = bXml && (modul.isFinance());

				WSComboButton comboButton = importUtil.createExportImportButton(
						exportXls, importXls, exportXml, importXml);
				toolBar.add(comboButton);
			}

			return toolBar;
		}

		protected List<Action> getSluzbyActions() {
			
			List<Action> actions = super.getSluzbyActions();
			
			// Tables without autoloading get only the inherited actions.
			if(getTableType()==WSTableConstants.TableType.WITHOUT_AUTOLOADING){
				return actions;
			}
			int formId = getFormInfo().getId();
			Modul modul = getModul();
			// Each action is created once and reused on later calls, so the instance listed here
			// is the same one that refreshVoStateActions toggles.
			if (modul.isFinance()) {
                if (DoklIntB.this.parovaniUhradAction == null){
                    DoklIntB.this.parovaniUhradAction = createParovaniUhradAction();
                }
				actions.add(DoklIntB.this.parovaniUhradAction);

                if (DoklIntB.this.parovaniUhradRucneAction == null) {
                    DoklIntB.this.parovaniUhradRucneAction = ParovaniUhradRucneForm.createParovaniUhradRucneAction(DoklIntB.this);
                }
				actions.add(DoklIntB.this.parovaniUhradRucneAction);

				// The bulk pairing actions are left out on the BAN_ZAPOCTY_ID form. The Dragon
				// variant additionally needs isCustomPairingDrgnSupported.
				if (UctoFormConstants.BAN_ZAPOCTY_ID != formId) {
                    if (DoklIntB.this.parovaniUhradHromAction == null) {
                        DoklIntB.this.parovaniUhradHromAction = createParovaniUhradHromAction();
                    }
					actions.add(DoklIntB.this.parovaniUhradHromAction);
					if (getUctoProject().isCustomPairingDrgnSupported()) {
                        if (DoklIntB.this.parovaniUhradHromDragonAction == null) {
                            DoklIntB.this.parovaniUhradHromDragonAction = ParovaniUhradHromDragon.createParovaniUhradHromAction(DoklIntB.this);
                        }
						actions.add(DoklIntB.this.parovaniUhradHromDragonAction);
					}
				}

                if (getUctoProject().isPreplatkySupported()) {
                    if (DoklIntB.this.vytvorPreplatekAction == null) {
                        DoklIntB.this.vytvorPreplatekAction = createVytvorPreplatekAction();
                    }
                    actions.add(DoklIntB.this.vytvorPreplatekAction);
                }

                if (DoklIntB.this.vytvorZDDAction == null) {
                    DoklIntB.this.vytvorZDDAction = createVytvorZDDAction();
                }
				actions.add(DoklIntB.this.vytvorZDDAction);

                // The no-questions variant is listed only when WSUIUtil.TEST is set.
                if (WSUIUtil.TEST) {
                    if (DoklIntB.this.createZDDWithoutQuestionsAction == null) {
                        DoklIntB.this.createZDDWithoutQuestionsAction = createCreateZDDWihthoutQuestionsAction();
                    }
                    actions.add(DoklIntB.this.createZDDWithoutQuestionsAction);
                }

                if (DoklIntB.this.vytvorFakturuAction == null) {
                    DoklIntB.this.vytvorFakturuAction = createVytvorFakturuAction();
                }
				actions.add(DoklIntB.this.vytvorFakturuAction);

			}// MODUL Finanční účetnictví

			// This check is independent of the isFinance branch, so Pok modules get
			// vytvoritMajetekAction whether or not that branch ran.
			if(getModul().isPok())
			{
                if(DoklIntB.this.vytvoritMajetekAction == null)
                {
                    DoklIntB.this.vytvoritMajetekAction = createVytvoritMajetekAction();
                }
				actions.add(DoklIntB.this.vytvoritMajetekAction);
			}
			
			return actions;
		}

		@Override
		public void refreshActions()
		{
			super.refreshActions();
		}

		public void newVo()
		{
			// Form id 13011 opens ZapoctyWizard with the BAN_ZAPOCTY_ID form info instead of
			// creating a record. The normal empty record is created only when the wizard was not
			// accepted and its bRucne flag is set.
			if (13011 == getFormInfo().getId()) {
				WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(UctoFormConstants.BAN_ZAPOCTY_ID);
				WSGUIPanel gui = getGui();
				ZapoctyWizard wiz = new ZapoctyWizard(formInfo, gui, getParentForm());
				wiz.showForm();
				
				if (!wiz.isAccepted() && wiz.bRucne) {
					super.newVo();
				}
			}
			else {
				super.newVo();
			}
		}
	}
}
