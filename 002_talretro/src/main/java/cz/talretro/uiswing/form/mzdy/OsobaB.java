/*
 * Swing browse form for persons (Osoba) in the payroll module. On construction it narrows the list
 * to records valid on the current day. Its anonymous table controller builds the toolbars. The
 * file toolbar and refreshActions block copying records. The extended toolbar swaps the standard
 * XLS/XML export buttons for an import/export combo and a JMHZ combo. The user toolbar adds mass
 * updates and a services combo. Service and JMHZ actions are small AbstractActions that each open
 * a wizard or controller and always dispose it in a finally block.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.MzdyPristPravaFeatures;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.service.mzdy.impl.PracPomBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.export.OsobaJmhzXlsExportController;
import cz.talretro.uiswing.export.PracPomJmhzXlsExportController;
import cz.talretro.uiswing.form.MzdyFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dok.UctoMassUpdateController;
import cz.talretro.uiswing.importer.CsszPracPomJmhzXlsImportController;
import cz.talretro.uiswing.importer.ImportUtil;
import cz.talretro.uiswing.importer.OsobaJmhzXlsImportController;
import cz.talretro.uiswing.importer.PracPomJmhzXlsImportController;
import cz.talretro.uiswing.table.MzdyTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.nast.UcetniObdobi;

import java.awt.event.ActionEvent;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class OsobaB extends MzdyFormB<Osoba> {

	// region Konstruktory

	/**
	 * @param formInfo   Konfigurace formulare
	 * @param gui parent komponenta
	 */
	public OsobaB(WSFormInfo formInfo, WSGUIPanel gui,WSFormPane ownerForm) {
		// The base form is set up first, so getVoBL() is available when the date filters are
		// registered below.
		super(formInfo, gui,ownerForm);


		Calendar now = WSCalendarUtil.getActualCalendar();
		// The list therefore starts filtered to persons valid today; callers can call
		// initPropertyFilters again with another date to re-filter.
		initPropertyFilters(now);
	}


	@Override
	protected void postInitComponents() {
		super.postInitComponents();
		// The table checker is enabled only for form id 58102; other ids sharing this class keep
		// the base controller behaviour.
		if(getFormInfo().getId() == 58102) {
			getTableBController().enableTableChecker();
		}
	}

	// endregion Konstruktory
	//
	// region Pomocne metody

	public final void initPropertyFilters(Calendar date) {
		// Form id 58130 gets no validity filters at all, so it lists every record regardless of
		// its platiOd/platiDo range. The method is final because the constructor calls it, and an
		// override would run before a subclass finished initialising.
		if(getFormInfo().getId() == 58130) {
			return;
		}
		// A record passes if it has no end date or ends on or after the given date. For a date of
		// the 15th, a record ending on the 10th is dropped, and one with platiDo null is kept.
		WSFilters.WSFilter filterPlatiDo = WSFilters.or(WSFilters.isNull("platiDo"), WSFilters.ge("platiDo", date));
		filterPlatiDo.setName("dontLocalize");
		getVoBL().putPropertyFilter("platiDo", filterPlatiDo);

		// This is the mirror condition on the start: no start date, or a start on or before the
		// date. Together with the platiDo filter this keeps only records whose validity range
		// contains the date.
		WSFilters.WSFilter filterPlatiOd = WSFilters.or(WSFilters.isNull("platiOd"), WSFilters.le("platiOd", date));
		filterPlatiOd.setName("dontLocalize");
		getVoBL().putPropertyFilter("platiOd", filterPlatiOd);
	}

	// endregion Pomocne metody


	/** Metoda slouzi k vypinani prominuti vymeru spolecnosti. Spousti wizard. */
	protected void vypnoutProminutiSPFirma() {
		// The employment-relation BL is looked up as a child of this form's BL by PER_PRAC_POM_ID.
		// The cast fails with ClassCastException if another implementation is registered.
		PracPomBLImpl bl = (PracPomBLImpl) getVoBL().getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
		// The false flag selects the switch-off mode of the same wizard that
		// zapnoutProminutiSPFirma opens with true.
		ProminutiSPWizard wizard = new ProminutiSPWizard(this, bl, false);
		try {
			wizard.showForm();
		} finally {
			// Disposing in finally releases the wizard even if showForm throws.
			wizard.dispose();
		}
	}

	/** Metoda slouzi k zapinani prominuti vymeru spolecnosti. Spousti wizard. */
	protected void zapnoutProminutiSPFirma() {
		PracPomBLImpl bl = (PracPomBLImpl) getVoBL().getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
		ProminutiSPWizard wizard = new ProminutiSPWizard(this, bl, true);
		try {
			wizard.showForm();
		} finally {
			wizard.dispose();
		}
	}

	/**
	 * Vytvori kontorler tabulky
	 * 
	 * @param tableModel
	 *            Model tabulky
	 * @param type
	 *            Typ tabulky
	 * @return Vytvoreny kontroler.
	 */
	protected WSTableBController<Osoba> createDefaultTableBController(
			WSDefaultTableModel tableModel, WSTableConstants.TableType type) {

		// Each override below adjusts the toolbars or actions of the standard payroll table
		// controller for this form.
		return new MzdyTableBController<Osoba>(this, tableModel, type) {

			// Port not supported
			@Override
			protected WSToolBar createFileToolBar(int toolBarId) {
				// This clears the copy bit so the base class builds no new-with-copy button.
				// Example: a mask of A|NEW_WITH_COPY becomes just A.
				toolBarId &= ~WSTableConstants.NEW_WITH_COPY_ACTION;

				return super.createFileToolBar(toolBarId);
			};

			@Override
			protected WSToolBar createExtendedToolBar(int toolBarId) {

				// The flags are read before they are cleared, because the custom buttons below
				// still need to know which formats were requested.
				boolean bXls = isActionNeeded(toolBarId,WSTableConstants.EXPORT_XLS_ACTION);
				boolean bXml = isActionNeeded(toolBarId,WSTableConstants.EXPORT_XML_ACTION);

				// aby univerzalni parser nevytvoril akce na tlacitka vstupu vystupu
				if(bXls || bXml) {
					// Clearing both bits stops the base class from creating its own export
					// buttons, so the toolbar does not show the same function twice.
					toolBarId &= ~WSTableConstants.EXPORT_XLS_ACTION;
					toolBarId &= ~WSTableConstants.EXPORT_XML_ACTION;
				}

				WSToolBar toolBar = super.createExtendedToolBar(toolBarId);

				if(bXls || bXml) {
					ImportUtil importUtil = new ImportUtil(this);
					// XLS and XML each enable both import and export in the combo, according to
					// which flags were set.
					WSComboButton btn = importUtil.createExportImportButton(bXls, bXls, bXml, bXml);
					// The sick-note import action may be null, and is added only when present.
					Action action = NepritomnostB.importENeschopenkaAction(OsobaB.this, null);
					if(action != null) {
						btn.addMenuAction(action);
					}
					toolBar.add(btn);

					//import/export JMHZ
					WSComboButton jmhzBtn = WSUISwingUtil.createToolBarComboButton("JMHZ", null, WSUISwingUtil.SizeButton.LARGE);
					// The CSSZ-format import is offered only while WSCalendarUtil.isAfterOrSameDay
					// holds for the fixed day in the code against the current calendar. The other
					// four JMHZ actions are always listed.
					if (WSCalendarUtil.isAfterOrSameDay(
							WSCalendarUtil.toCalendar(LocalDate.of(2026, 3, 1)),
							WSCalendarUtil.getActualCalendar())) {
						//import pracovnich pomeru JMHZ ve formatu CSSZ
						jmhzBtn.addMenuAction(createImportPracPomJmhzCsszXlsAction(this));
					}
					jmhzBtn.addMenuAction(createImportOsobaJmhzXlsAction(this));
					jmhzBtn.addMenuAction(createImportPracPomJmhzXlsAction(this));
					jmhzBtn.addMenuAction(createExportOsobaJmhzXlsAction(this));
					jmhzBtn.addMenuAction(createExportPracPomJmhzXlsAction(this));
					toolBar.add(jmhzBtn);
				}
				return toolBar;
			}

			@Override
			protected WSToolBar createUserToolBar() {
				// The base class may return null here, in which case a fresh rollover toolbar is
				// created so the buttons below have somewhere to go.
				WSToolBar toolBar = super.createUserToolBar();

				if(toolBar == null) {
					toolBar = new WSToolBar();
					toolBar.setRollover(true);
				}

				// Mass updates need both project support and the HromZmeny feature privilege for
				// this form id.
				if (OsobaB.this.getUctoProject().isHromadneZmenySupported() && OsobaB.this.getUctoProject().hasFeaturePrivilege(OsobaB.this.getFormInfo().getId(), MzdyPristPravaFeatures.HromZmeny)) {
					OsobaBLImpl osobaBL = (OsobaBLImpl) getVoBL();
					Set<String> massUpdateProperties = osobaBL.listMassUpdateProperties();

					//vytvor tlacitko hromadnych uprav jen pokud jsou dostupne nejake propertaky k hromadne editaci
					if(WSUtils.isNotEmpty(massUpdateProperties)) {
						UctoMassUpdateController hzCtrl = new UctoMassUpdateController(OsobaB.this, OsobaB.this.getFormInfo().getId());
						hzCtrl.setAvailableProperties(massUpdateProperties);
						WSComboButton button = hzCtrl.createMassUpdateComboButton();
						if(button != null) {
							toolBar.add(button);
						}
					}
				}


				List<Action> sluzbyActions = getSluzbyActions();
				// The services combo appears only if at least one service action passed its
				// checks, so an empty dropdown is never shown.
				if (sluzbyActions != null && sluzbyActions.size() > 0) {
					// Akce zapnuti/vypnuti prominuti SP firma
					WSComboButton sluzbyBT = WSUISwingUtil.createToolBarComboButton("sluzby", WSUISwingUtil.SizeButton.LARGE);
					sluzbyBT.addMenuActions(sluzbyActions);
					toolBar.add(sluzbyBT);
				}


				return toolBar;
			}

			@Override
			public void refreshActions() {
				super.refreshActions();
				// Kopirovani zaznamu neni podporovano
				if (getTableActions().getNewWithCopyAction() != null) {
					// The action is disabled on every refresh, since the base refresh may enable
					// it again. The null check covers toolbars built without it.
					getTableActions().getNewWithCopyAction().setEnabled(false);
				}
			}

			@Override
			protected WSValueObject getVoForDeletion(Osoba vo) {
				// Deleting a row deletes the person's getOsobaHlav() object rather than the row
				// value itself, and does so under form id 58101 below.
				return vo.getOsobaHlav();
			}

			@Override
			protected int getFormIdForDeletion() {
				return 58101;
			}

			@Override
			public void newVoWithCopySelectedVo() {
				// This is the last guard behind the cleared toolbar bit and the disabled action:
				// any path that still reaches copying fails with the form id in the message.
				throw new UnsupportedOperationException(
						"Nepodporovana operace 'newVoWithCopy' pro formId = "
								+ OsobaB.this.getFormInfo().getId());
			}

			/** Metoda zjisti, ktere akce je mozne zobrazit a vrati je v listu */
			protected List<Action> getSluzbyActions() {
				ArrayList<Action> actions = new ArrayList<Action>();
				UcetniObdobi uo = OsobaB.this.getUctoProject().getUcetniObdobi();
				// zjisti, ze lze upravovat pracovni pomer
				boolean pracPomEditable = OsobaB.this.getUctoProject().hasUpdatePrivilege(MzdyFormConstants.PER_PRAC_POM_ID, null);

				Action zapnoutProminutiSPFirmaAction = null;
				// Switching on is offered only when the accounting period overlaps the waiver
				// window: it starts before PROMINUTI_SP_FIRMA_DO and ends after
				// PROMINUTI_SP_FIRMA_OD.
				if (pracPomEditable && uo.getPlatiOdData().before(PracPomBLImpl.PROMINUTI_SP_FIRMA_DO) && uo.getPlatiDoData().after(PracPomBLImpl.PROMINUTI_SP_FIRMA_OD)) {
					zapnoutProminutiSPFirmaAction = createZapnoutProminutiSPFirmaAction();
				}
				// Vypinat lze maximalne o mesic dele nez konci platnost prominuti.
				Action vypnoutProminutiSPFirmaAction = null;
				Calendar vypnutiMozneDoNasledujicihoMesice = WSCalendarUtil.getRelativeCalendarMonth(PracPomBLImpl.PROMINUTI_SP_FIRMA_DO, 1);
				// Here the upper bound is moved forward by one month, so a period that starts just
				// after the window closes still gets the switch-off action but not the switch-on
				// one.
				if (pracPomEditable && uo.getPlatiOdData().before(vypnutiMozneDoNasledujicihoMesice) && uo.getPlatiDoData().after(PracPomBLImpl.PROMINUTI_SP_FIRMA_OD)) {
					vypnoutProminutiSPFirmaAction = createVypnoutProminutiSPFirmaAction();
				}
				Action predvyplnitDovoleneHodAction = null;


				// The list order fixes the menu order: switch on, then switch off, then any
				// further service.
				if (zapnoutProminutiSPFirmaAction!=null) {
					actions.add(zapnoutProminutiSPFirmaAction);
				}
				if (vypnoutProminutiSPFirmaAction!=null) {
					actions.add(vypnoutProminutiSPFirmaAction);
				}
				if (predvyplnitDovoleneHodAction!=null) {
					actions.add(predvyplnitDovoleneHodAction);
				}
				return actions;
			}
		};
	}

	// region Akce default pro tabulky

	/**
	 * Akce prominuti VZ na SP a ZP.
	 */
	protected  Action createZapnoutProminutiSPFirmaAction() {
		Action action = new AbstractAction()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// The action only forwards to the form method, which runs the wizard in switch-on
				// mode.
				zapnoutProminutiSPFirma();
			}
		};
		// The name, and presumably label and icon, come from the GID_ACTIONS bundle under this
		// key.
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "zapnoutProminutiSPFirma");
		return action;
	}

	/**
	 * Akce zruseni prominuti VZ na SP a ZP.
	 */
	protected  Action createVypnoutProminutiSPFirmaAction() {
		Action action = new AbstractAction()
		{
			@Override
			public void actionPerformed(ActionEvent e) {
				// The action only forwards to the form method, which runs the wizard in switch-off
				// mode.
				vypnoutProminutiSPFirma();
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "vypnoutProminutiSPFirma");
		return action;
	}

	/**
	 * Akce pro predvyplneni hodin dovolene rocne u pracovnich pomeru.
	 */
	protected  Action createPredvyplnitDovoleneHodAction() {
		Action action = new AbstractAction()
		{
			@Override
			public void actionPerformed(ActionEvent e) {

				PracPomBLImpl bl = (PracPomBLImpl) getVoBL().getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
				try {
					// The BL fills in the yearly holiday hours and returns the number of
					// employment relations it changed.
					int pocet = bl.initDovoleneRocneHod();
					// A positive count gives a message with the count in place of %p. Zero falls
					// back to the no-active-relation message. Each message key has a built-in
					// default text.
					String msg = pocet > 0 ?
							getVoBL().getMessage("predvyplneniHodDovolPocetInfo", "U %p pracovních poměrů byl doplněn počet hodin dovolené ročně.", pocet)
							: getVoBL().getMessage("predvyplneniHodDovolZadnyPPInfo", "Nebyl nalezen žádný aktivní pracovní poměr, kde by bylo možné předvyplnit počet hodin dovolené.");
					WSHlaseni.showInfo(msg);
				} catch (WSDaoException e1) {
					// Data-layer failures are shown as an error dialog rather than passed on to
					// the Swing event thread.
					WSHlaseni.showError(e1.getLocalizedMessage());
				}
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "predvyplnitDovoleneHod");
		return action;
	}

	// region Action

	/**
	 * vytvari akci pro import osoby z JMHZ xls
	 * @param tbc
	 */
	protected Action createImportOsobaJmhzXlsAction(final WSTableBController<Osoba> tbc) {
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// The person importer is built for the PER_OSOBA_ID form with the project, the GUI
				// and this form as owner.
				OsobaJmhzXlsImportController controller = new OsobaJmhzXlsImportController(UctoFormConstants.PER_OSOBA_ID, getUctoProject(), getGui(), OsobaB.this);
				try{
					// start runs the import, and finally guarantees dispose even if it throws.
					controller.start();
				} finally {
					controller.dispose();
				}

			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,"importOsobaJmhzXls");
		return action;
	}
	/**
	 * vytvari akci pro import prac pomeru z JMHZ xls
	 * @param tbc
	 */
	protected Action createImportPracPomJmhzXlsAction(final WSTableBController<Osoba> tbc) {
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// The importer is built for the PER_PRAC_POM_ID form, so imported rows become
				// employment relations rather than persons.
				PracPomJmhzXlsImportController controller= new PracPomJmhzXlsImportController(MzdyFormConstants.PER_PRAC_POM_ID,getUctoProject(), getGui(), OsobaB.this);
				try {
					controller.start();
				}finally {
					controller.dispose();
				}

			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,"importPracPomJmhzXls");
		return action;
	}

	/**
	 * vytvari akci pro import prac pomeru z JMHZ xls ve formatu CSSZ
	 * @param tbc
	 */
	protected Action createImportPracPomJmhzCsszXlsAction(final WSTableBController<Osoba> tbc) {
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// Same wiring as the plain employment-relation import, but the controller reads
				// the CSSZ file format.
				CsszPracPomJmhzXlsImportController controller= new CsszPracPomJmhzXlsImportController(MzdyFormConstants.PER_PRAC_POM_ID,getUctoProject(), getGui(), OsobaB.this);
				try {
					controller.start();
				}finally {
					controller.dispose();
				}

			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,"importPracPomJmhzCsszXls");
		return action;
	}

	/**
	 * vytvari akci pro export osob do JMHZ xls
	 * @param tbc
	 */

	protected Action createExportOsobaJmhzXlsAction(final WSTableBController<Osoba> tbc) {
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// Unlike the importers, the exporter is built from the passed table controller
				// rather than from the form and project.
				OsobaJmhzXlsExportController controller = new OsobaJmhzXlsExportController(tbc);
				try{
					controller.start();
				} finally {
					controller.dispose();
				}

			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,"exportOsobaJmhzXls");
		return action;
	}
	/**
	 * vytvari akci pro export prac pomeru do JMHZ xls
	 * @param tbc
	 */
	protected Action createExportPracPomJmhzXlsAction(final WSTableBController<Osoba> tbc) {
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// This is built from the table controller like the person export, but it produces
				// employment-relation data.
				PracPomJmhzXlsExportController controller = new PracPomJmhzXlsExportController(tbc);
				try {
					controller.start();
				}finally {
					controller.dispose();
				}

			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,"exportPracPomJmhzXls");
		return action;
	}

	// endregion Akce
}
