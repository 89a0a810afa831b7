/*
 * Swing list form for AktualMzdy records that adds year, month, person-group and two person filter
 * combos, and a table controller with payroll toolbars. The person-group combo drives the two
 * person combos through one OsobaComboController, so a group change refills both. Calculation and
 * document generation each ask for a year and month in a VypocetMezdForm and open a WSBaseService
 * for the form. They check locks and business rules, then run the work as a WSRunnableTask inside
 * a WSProgressProcess and show its warnings or message. The service is closed in a finally block
 * or by try-with-resources on every path, including early returns.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.AllGroupKeysPristPravaFeatures;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.AktualMzdyBLImpl;
import cz.talretro.service.mzdy.impl.MzdSlozBLImpl;
import cz.talretro.service.mzdy.impl.VycetkaPlatidelInfo;
import cz.talretro.service.w.impl.ZamekBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.MzdyFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.report.MzdyReportChooser;
import cz.talretro.uiswing.report.VyplatniPaskyPdfPrintController;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.table.FilterObject;
import cz.talretro.uiswing.table.MzdyTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.SkupOsob;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AktualMzdyB extends MzdyFormB<AktualMzdy> {

	@SuppressWarnings("hiding")
	private static final Logger LOG =LoggerFactory.getLogger(AktualMzdyB.class);

	/**
	 * Person-group filter; its selection listener decides which persons the two person combos
	 * below offer.
	 */
	private WSComboBox skupOsobCB;
	/**
	 * The two person combos are filled together by occ, never directly by this form.
	 */
	private WSComboBox osobaCisCB;
	private WSComboBox osobaPrijmCB;

	/**
	 * Assigned in initFilters before the group listener is attached, so the listener never sees it
	 * null.
	 */
	private OsobaComboController occ;

	public AktualMzdyB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	@Override
	protected void preInitComponents() {
		super.preInitComponents();
		initFilters();
	}

	@Override
	protected void postInitComponents() {
		super.postInitComponents();
		getTableBController().enableTableChecker();
	}

	/**
	 * Adds the filters in this order: year, month, person group, then the two person combos. The
	 * group combo gets a listener that refills the person combos on each selection change.
	 */
	protected void initFilters() {
		createRokFilterCB("rok", "aktualMzdyB.rok");
		createMesicCB();
		osobaCisCB = new WSComboBox();
		osobaCisCB.setName("aktualMzdyB.osobaKod");
		osobaPrijmCB = new WSComboBox();
		osobaPrijmCB.setName("aktualMzdyB.osobaPrijm");
		this.occ = new OsobaComboController(this.getVoBL(), osobaCisCB, osobaPrijmCB);
		// Title text for the unrestricted choice, passed to addFilterComboBox together with the
		// filter key.
		String skupFirNeomezenaTitle = getLabelText("filterSkupOsobNeomezena");
		skupOsobCB = addFilterComboBox("skupOsob", skupFirNeomezenaTitle);
		skupOsobCB.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				skupOsobValueChanged();
			}
		});
		addFilterComboBox(osobaCisCB);
		addFilterComboBox(osobaPrijmCB);

	}

	/**
	 * A SkupOsob selection becomes an equality filter on skupOsob. Any other item, such as a label
	 * entry, leaves the filter null, so the person combos are refilled with no group condition.
	 */
	private void skupOsobValueChanged() {
		Object obj = skupOsobCB.getSelectedItem();
		WSFilters.WSFilter filter = null;
		if (obj instanceof SkupOsob) {
			filter = WSFilters.eq("skupOsob", obj);
		}
		try {
			occ.fillDataAsFilterObject(filter, "osobaHlav");
		} catch (WSDaoException ex) {
			// Chyba při načtení osob se ignoruje.
		}
	}

	/**
	 * Builds thirteen entries. Index 0 is the unrestricted label with no filter, and indexes 1 to
	 * 12 each filter on one month number.
	 */
	private void createMesicCB() {
		String[] mesice = this.getBundle().getMonthsUpperCase();
		final FilterObject[] filters = new FilterObject[13];
		filters[0] = createFilterObject("filterMesicMzdyNeomezen", null, WSFilterObject.KeyType.LABEL);

		for (int i = 0; i < 12; i++) {
			final WSFilters.WSFilter filter;

			filter = WSFilters.eq("mesic", i + 1);

			// The key is the zero-based index while the filter value is one-based: for i = 0 the
			// entry has key "0", text mesice[0] and filter mesic = 1; for i = 11 it has key "11",
			// text mesice[11] and mesic = 12. The mesice array must hold at least twelve names or
			// this throws ArrayIndexOutOfBoundsException.
			filters[i + 1] = new FilterObject("" + i, mesice[i], filter);
		}
		WSComboBox mesicMzdCB = new WSComboBox();
		mesicMzdCB.setName("aktualMzdyB.mesic");
		// Thirteen visible rows show every entry without scrolling.
		mesicMzdCB.setMaximumRowCount(13);

		for (FilterObject filterObject : filters) {
			mesicMzdCB.addItem(filterObject);
		}
		addFilterComboBox(mesicMzdCB);
	}

    /**
     * Supplies VykazTableController so the table gets the payroll toolbars defined below; the
     * model and type are passed through unchanged.
     */
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
		return new VykazTableController(this, tableModel, tableType);
	}

	/**
	 * Opens the AktualMzdyEB form with this form as owner and reloads the table after showForm
	 * returns, so changes made there appear in the list. A denied access shows an error instead
	 * and leaves the table as it was.
	 */
	private void editSelectedMzda() {
        try {
			@SuppressWarnings("deprecation")
			AktualMzdyEB aktMzdyEB = (AktualMzdyEB)WSFormFactory.createForm(MzdyFormConstants.PER_AKTUAL_MZDY_E_ID, this, true);
			aktMzdyEB.showForm();
			getTableBController().refreshOrReloadData();
        }
        catch (WSAccessDeniedException ex) {
			WSHlaseni.showError(ex.getLocalizedMessage(), ex);
        }
	}

	/**
	 * Background task for the payroll calculation of one year and month. The warnings field is set
	 * only when vypoctiMzdy returns, so it stays null if the run fails or never starts.
	 */
	private static class VypocetTask extends WSRunnableTask {

		private AktualMzdyBLImpl aktBL;
		private int rok;
		private int mesic;

		private String[] warnings;

		public VypocetTask(AktualMzdyBLImpl aktBL, int rok, int mesic) {
			this.aktBL = aktBL;
			this.rok = rok;
			this.mesic = mesic;
			setMessage(WSConfig.getMessageTitle("mzdyVypocetProgressInfo", "Probíhá výpočet mezd..."));
		}

		public void processRun() throws Throwable {
			warnings = aktBL.vypoctiMzdy(rok, mesic);
		}

		public String[] getWarnings() {
			return warnings;
		}
	}

	/**
	 * Background task that optionally deletes the month's existing documents and then generates
	 * new ones in a single run.
	 */
	private static class GenZavTask extends WSRunnableTask {

		private AktualMzdyBLImpl aktBL;
		private int rok;
		private int mesic;
		private boolean deletePrev;

		private String zprava;

		public GenZavTask(AktualMzdyBLImpl aktBL, int rok, int mesic, boolean deletePrev) {
			this.aktBL = aktBL;
			this.rok = rok;
			this.mesic = mesic;
			this.deletePrev = deletePrev;
			setMessage(WSConfig.getMessageTitle("mzdyGeneraceZavProgressInfo", "Probíhá generace závazků..."));
		}

		public void processRun() throws Throwable {
			// Deletion precedes generation inside the same processRun. If deleteDoklady throws,
			// nothing is generated and zprava stays null.
			if (deletePrev) {
				aktBL.deleteDoklady(rok, mesic);
			}
			zprava = aktBL.generujZavazky(rok, mesic);
		}

		/**
		 * Null when generation did not finish; the caller shows it only when it is non-null.
		 */
		public String getZprava() {
			return zprava;
		}
	}

	/**
	 * Inner table controller, so its actions can reach the enclosing form's project, GUI, message
	 * lookup and table controller.
	 */
	protected class VykazTableController extends MzdyTableBController {

		/**
		 * Set in createUserToolBar and kept so refreshActions can toggle them; both are null until
		 * that toolbar is built.
		 */
		private Action vypocetAction;
		private Action genZavAction;

		public VykazTableController(WSFormPane parentForm, WSDefaultTableModel tm, WSTableConstants.TableType tableType) {
			super(parentForm, tm, tableType);
		}

		@Override
		public void refreshActions() {
			super.refreshActions();

			// Both payroll actions follow the update privilege for the selected row's value
			// object. The null checks cover calls made before createUserToolBar has created the
			// actions.
			final boolean bUpdate = hasUpdatePrivilege(getSelectedRowVo());
			if (vypocetAction != null) {
				vypocetAction.setEnabled(bUpdate);
			}
			if (genZavAction != null) {
				genZavAction.setEnabled(bUpdate);
			}
		}

		@Override
        protected WSToolBar createFileToolBar(int toolBarId) {
			// Overrides without calling super, so the file toolbar holds only the edit button.
			WSToolBar fileToolBar = new WSToolBar();
			fileToolBar.setRollover(true);

			// Jednoduchá akce pro editaci.
			Action editAction = new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {
					editSelectedMzda();
				}
			};
			WSUIUtil.initActionProps(editAction, WSBundleConstants.GID_ACTIONS, "edit", true);

			fileToolBar.addLargeButton(editAction);
			// The same edit action is registered as the table's default action, so the table's
			// default trigger opens the editor just as the button does.
			getTableActions().setDefaultAction(editAction);

			return fileToolBar;
		}

		@Override
        protected WSToolBar createExtendedToolBar(int toolBarId) {
			// Keeps the inherited extended toolbar. The two export buttons are added only when the
			// project grants the Export feature for this form or leaves that feature undefined.
			WSToolBar extToolBar = super.createExtendedToolBar(toolBarId);

			if (AktualMzdyB.this.getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(
		            getVoBL().getFormInfo().getId(), AllGroupKeysPristPravaFeatures.Export)) {
				addToolBarActionIfNeeded(extToolBar, toolBarId, WSTableConstants.EXPORT_XLS_ACTION);
				addToolBarActionIfNeeded(extToolBar, toolBarId, WSTableConstants.EXPORT_XML_ACTION);
			}

			return extToolBar;
		}

		@Override
        protected WSToolBar createUserToolBar() {
			// The superclass may return no toolbar; a new rollover toolbar is then made so the
			// payroll buttons still have a place.
			WSToolBar toolBar = super.createUserToolBar();
			if (toolBar == null) {
				toolBar = new WSToolBar();
				toolBar.setRollover(true);
			}
			// Stored for refreshActions. The report, pay-slip and service actions are not stored
			// and are not toggled there.
			vypocetAction = createVypoctiMzdyAction();
			genZavAction = createGenerujZavazkyAction();

			toolBar.addLargeButton(vypocetAction);
			toolBar.addLargeButton(genZavAction);
			toolBar.addLargeButton(createVycetPlatidelAction());
			toolBar.addLargeButton(createUlozVyplatniPaskyAction());

			List<Action> sluzbyActions = getSluzbyActions();
			// The service menu button is added only for a non-empty list, which matters for
			// subclasses that override getSluzbyActions.
			if (sluzbyActions != null && sluzbyActions.size() > 0) {
				WSComboButton sluzbyBT = WSUISwingUtil.createToolBarComboButton("sluzby", WSUISwingUtil.SizeButton.LARGE);
				sluzbyBT.addMenuActions(sluzbyActions);
				toolBar.add(sluzbyBT);
			}

			return toolBar;
		}

		private Action createVypoctiMzdyAction() {
			Action action = new AbstractAction() {

				@Override
				public void actionPerformed(ActionEvent e) {
					vypoctiMzdy();
				}
			};
			WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "vypoctiMzdy");
			return action;
		}

		private Action createGenerujZavazkyAction() {
			Action action = new AbstractAction() {

				@Override
				public void actionPerformed(ActionEvent e) {
					generujZavazky();
				}
			};
			WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "generujZavazky");
			return action;
		}

		private Action createVycetPlatidelAction() {
			Action action = new AbstractAction() {

				@Override
				public void actionPerformed(ActionEvent e) {
					tiskVycetPlatidel();
				}
			};
			WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "tiskVycetPlatidel");
			return action;
		}

		private Action createUlozVyplatniPaskyAction() {
			Action action = new AbstractAction() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// A new print controller is built on the form's table controller and started
					// on each click.
					VyplatniPaskyPdfPrintController ctrl = new VyplatniPaskyPdfPrintController(
		                    AktualMzdyB.this.getTableBController());
					ctrl.start();
				}
			};
			WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "tiskExportVyplatnichPasek");
			return action;
		}

		/**
		 * With the holiday-hours entry held as null, the list contains only the action that opens
		 * ZmenaCiselnikuSlozkyWizard for this form.
		 */
		protected List<Action> getSluzbyActions() {
			final ArrayList<Action> actions = new ArrayList<Action>();

			AktualMzdyB.this.getUctoProject().getUcetniObdobi();
			AktualMzdyB.this.getUctoProject().hasUpdatePrivilege(MzdyFormConstants.PER_PRAC_POM_ID, null);
			// Akce pro předvyplnění hodin dovolené je vypnutá.
			Action predvyplnitDovoleneHodAction = null;
			if (predvyplnitDovoleneHodAction != null) {
				actions.add(predvyplnitDovoleneHodAction);
			}

			Action zmenSlozkuAction = new AbstractAction() {

				@Override
				public void actionPerformed(ActionEvent e) {
					ZmenaCiselnikuSlozkyWizard wizard = new ZmenaCiselnikuSlozkyWizard(getGui(), AktualMzdyB.this);
					wizard.showForm();
				}
			};
			WSUIUtil.initActionProps(zmenSlozkuAction, WSBundleConstants.GID_ACTIONS, "zmenaCisMzdSlozAction");
			actions.add(zmenSlozkuAction);

		    return actions;
		}

        /**
         * Asks for a period, then runs the checks under one WSBaseService in this order: period
         * lock, calculation outside the accounting period, getErrorSlozkyUkoncene2024Exists, then
         * the rule-driven notices. Three checks show an error and return, one notice only informs,
         * and three confirmations abort unless OK. Early returns skip the table reload at the end,
         * while the finally block still closes the service.
         */
        private void vypoctiMzdy() {
            VypocetMezdForm mzdyF = new VypocetMezdForm(getGui(), AktualMzdyB.this, "mzdyVypocetVyberMesice",
                    "mzdyVypocetMesic");
            // The dialog is given the current accounting period, as are the other period dialogs
            // in this controller.
            mzdyF.setUcetniObdobi(AktualMzdyB.this.getUctoProject().getUcetniObdobi());
            mzdyF.showForm();

			if (mzdyF.isAccepted()) {
				WSBaseService baseService = null;
				try {
					baseService = new WSBaseService(AktualMzdyB.this.getFormInfo().getId(), null, AktualMzdyB.this.getProject());

					ZamekBLImpl zamekBL = (ZamekBLImpl) baseService.getVoBL(UctoFormConstants.ZAMKY_ID);
					// A locked period shows only a warning; the else branch is skipped, yet the
					// table is still reloaded after the finally block.
					if (zamekBL.isMzdyZamcene(mzdyF.getRok(), mzdyF.getMesic())) {
						String msg = AktualMzdyB.this.getMessage("mzdyVypocetZamceno", "Výpočet mezd nelze provézt, "
		                        +"protože zvolené období je zamčené.");
						WSHlaseni.showWarning(msg);
					} else {
						AktualMzdyBLImpl aktualMzdyBLImpl = (AktualMzdyBLImpl) baseService.getMasterVoBL();
						if (aktualMzdyBLImpl.isVypocetMimoUcetniObdobi(mzdyF.getRok(), mzdyF.getMesic())) {
							String msg = AktualMzdyB.this.getMessage("mzdyVypocetMimoUcetniObdobi", "Není možné spočítat "
		                            +"mzdu mimo aktuálně vytvořené účetní období. Nejprve je nutné vytvořit nové účetní období.");
							WSHlaseni.showError(msg);
							return;
						}
						// A non-null text means the calculation cannot proceed, and it is shown as
						// is; null passes the check.
						final String errNeplatneSlozky = aktualMzdyBLImpl.getErrorSlozkyUkoncene2024Exists(
		                        mzdyF.getRok(), mzdyF.getMesic(), null);
						if (errNeplatneSlozky != null) {
							WSHlaseni.showError(errNeplatneSlozky);
							return;
						}
						// This notice depends on the project settings for the calendar from
						// getActualCalendar, not on the chosen period, and it never stops the
						// calculation.
						if (AktualMzdyB.this.getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar()).isMzdNemocProplatVarov()) {
							String msg = AktualMzdyB.this.getMessage("mzdyVypocetNemocProplatVarov",
									"Před výpočtem je vhodné zkontrontrolovat období proplacení náhrad nemocí.");
							WSHlaseni.showInfo(msg);
						}
						boolean zobrazUpozorneniNastaveniDeti =
				                aktualMzdyBLImpl.mameZobrazitUpozorneniNastaveniDeti(mzdyF.getRok(), mzdyF.getMesic());
						if (zobrazUpozorneniNastaveniDeti) {
							String msg = AktualMzdyB.this.getMessage("mzdyVypocetNastaveniDetiVarov",
									"Pokud u některého zaměstnance nejsou správně nastavené děti pro odpočet slev na dani,\n"
									+"nebudou spočtená daňová zvýhodnění odpovídat platným zákonům.");
							// Only OK continues the calculation. Any other answer aborts
							// before the task starts.
							if (WSHlaseni.showConfirm(msg, JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
		                        return;
		                    }
	                    }

						boolean zobrazitUpozorneniNastaveniPracPomProminutiSPFirmaKonec = aktualMzdyBLImpl
		                        .mameZobrazitUpozorneniNastaveniPracPomProminutiSPFirmaKonec(mzdyF.getRok(), mzdyF.getMesic());
						if (zobrazitUpozorneniNastaveniPracPomProminutiSPFirmaKonec) {
							// The text is converted to HTML before display, and this check ends
							// the calculation without offering a choice.
							String msg = WSStringUtils.transformToHtml(
		                            AktualMzdyB.this.getMessage("mzdyVypocetUpozorneniVypnutiProminutiSPFirma",
		                                    "Za období červen - srpen 2020 bylo možné využít prominutí sociálního pojištění za"
		                                    +" firmu..."));
							WSHlaseni.showError(msg);
							return;
		                }

			            // The year test short-circuits, so getIsVypocetProUcastnikaIIPilire is
			            // called only for 2016 and later; a 2015 period skips this prompt
			            // entirely.
			            if (mzdyF.getRok() >= 2016
		                        && aktualMzdyBLImpl.getIsVypocetProUcastnikaIIPilire(mzdyF.getRok(), mzdyF.getMesic())) {
							String msg = AktualMzdyB.this.getMessage("mzdyVypocetNastaveniDruhyPilirVarov",
		                            "Vzhledem ke zrušení II. pilíře od 1.1.2016 je nutné u zaměstnanců, "
		                            +"kteří byli účastníky II. pilíře, přidat v Personalistice nové nastavení zaměstnance"
		                            +" a zrušit II. pilíř (Personalistika - Parametry mzdy - Sociální pojištění"
		                            +" - Je účastníkem důchodového spoření).\n\n"
		                            +"Pokračováním dojde k chybnému výpočtu sociálního pojištění.");
							if (WSHlaseni.showConfirm(msg, JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
		                        return;
		                    }
			            }

		                // The marker "INFO_DOVOLENA_X" and the year 2021 are passed to the BL,
		                // which decides whether the notice applies to the chosen period.
		                if (aktualMzdyBLImpl.mameZobrazitUpozorneniDovolena("INFO_DOVOLENA_X", 2021, mzdyF.getRok(),
		                        mzdyF.getMesic())) {
							String msg = AktualMzdyB.this.getMessage("mzdyVypocetDovolena2021Info",
		                            "Pro správný výpočet dovolené v roce 2021 je potřeba nastavit na pracovním poměru v "
		                            +"Personalistice počet hodin dovolené.\n"
		                            +"Lze využít nové služby \"Předvyplnit počet hodin dovolené\" a pak použít výpočet mezd v Aktualizaci mezd.\n"
		                            +"V případě převodu dovolené z minulého roku je potřeba v lednu přidat složku \"Převod dovolené z roku 2020 do roku 2021\"\n"
		                            +"a v ní vyplnit hodiny a zvolit, že se jedná o uživatelskou změnu času.\n"
		                            +"Pro přidání této složky lze využít službu \"Předvyplnit počet hodin převedené dovolené\" v Aktualizaci mezd.\n"
		                            +"Po přidání této složky je potřeba provést přepočet mezd.\n"
		                            +"Při výpočtu mzdy za leden doporučujeme zkontrolovat hodiny v poli \"Zbývající dovolená\"\n"
		                            +", \"Převod dovolené z minulého roku\" a \"Převod dovolené z roku 2020 do roku 2021\"."
		                            +"V případě výběru nevyčerpané dovolené z roku 2020 doporučujeme zkontrolovat počet hodin ve složce \"Dovolená\" na \n"
		                            +"záložce Nepřítomnost."
		                            +" V případě potřeby je upravit a provést přepočet mezd.");
			                int pokracovat = WSHlaseni.showConfirm(msg, JOptionPane.OK_CANCEL_OPTION);
			                if (pokracovat != JOptionPane.OK_OPTION) {
		                        return;
		                    }
		                }

						// Warnings are read right after processAndCatchForeignExceptions returns,
						// and each one is shown in its own dialog, one after another.
						WSProgressProcess process = new WSProgressProcess(getGui().getFrame());
						VypocetTask task = new VypocetTask(aktualMzdyBLImpl, mzdyF.getRok(), mzdyF.getMesic());
						process.setTask(task);
						process.processAndCatchForeignExceptions();
						String[] warnings = task.getWarnings();
						if (warnings != null && warnings.length > 0) {
							for (String warning : warnings) {
								WSHlaseni.showWarning(warning);
							}
						}
					}
				} catch (WSDaoException ex) {
					String msg = AktualMzdyB.this.getMessage("daoChybaPraceSDatabazi", "Nastala chyba při práci s databází.");
					WSHlaseni.showError(msg, ex);
				} catch (WSBusinessException ex) {
					WSHlaseni.showError(ex.getMessage(), ex);
				} catch (WSApplicationException ex) {
					// Other application exceptions are rethrown unchecked; the finally block
					// closes the service first, and the reload below is skipped.
					throw new WSBusinessRTException(ex);
				} finally {
					if (baseService != null) {
						baseService.close();
					}
				}
				// Reached after a completed run, after a lock warning, and after a handled
				// database or business error.
				refreshOrReloadData();
			}
		}

        /**
         * Uses the same period dialog and service handling as the calculation, but tests the locks
         * on a date, and existing documents lead to a delete question rather than an abort.
         */
        private void generujZavazky() {
            VypocetMezdForm mzdyF = new VypocetMezdForm(getGui(), AktualMzdyB.this, "mzdyGeneraceZavVyberMesice",
                    "mzdyGeneraceZavMesic");
            mzdyF.setUcetniObdobi(AktualMzdyB.this.getUctoProject().getUcetniObdobi());
            mzdyF.showForm();

			if (mzdyF.isAccepted()) {
				WSBaseService baseService = null;
				try {
					baseService = new WSBaseService(AktualMzdyB.this.getFormInfo().getId(), null, AktualMzdyB.this.getProject());

					ZamekBLImpl zamekBL = (ZamekBLImpl) baseService.getVoBL(UctoFormConstants.ZAMKY_ID);
					// GregorianCalendar months are zero-based, hence mesic-1. For mesic 3 the
					// calendar starts on 1 March, and the calendar that getEndOfThisMonth returns
					// for it is tested against both lock kinds.
					Calendar zamekCal = WSCalendarUtil.getEndOfThisMonth(
	                        new GregorianCalendar(mzdyF.getRok(), mzdyF.getMesic()-1, 1));
					// A lock of either kind, "ZAV" or "INT", blocks generation; the second test
					// runs only when the first is false.
					if (zamekBL.isDatumVZamcenemObdobi(zamekCal, "ZAV", true)
		                    || zamekBL.isDatumVZamcenemObdobi(zamekCal, "INT", true)) {
						String msg = AktualMzdyB.this.getMessage("mzdyGeneraceZavZamceno",
		                        "Generaci dokladů nelze provézt, protože zvolené období je zamčené.");
						WSHlaseni.showWarning(msg);
					} else {
						AktualMzdyBLImpl aktMzdBL = (AktualMzdyBLImpl) baseService.getMasterVoBL();
						boolean delete = false;
						// The question is asked only when the period already has documents. With
						// none, delete stays false and generation runs directly.
						if (aktMzdBL.readCountDokladu(mzdyF.getRok(), mzdyF.getMesic()) > 0) {
							String msg = AktualMzdyB.this.getMessage("mzdyGeneraceZavJizExistuji",
		                            "Pro vybrané období již existují závazky nebo interní doklady.\n"
									+"Chcete je smazat?");
							// Deletion happens only on a yes. Any other answer still generates
							// documents, but without deleting the existing ones first.
							if (WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			                    delete = true;
			                }
		                }

						WSProgressProcess process = new WSProgressProcess(getGui().getFrame());
						GenZavTask task = new GenZavTask(aktMzdBL, mzdyF.getRok(), mzdyF.getMesic(), delete);
						process.setTask(task);
						process.processAndCatchForeignExceptions();
						String zprava = task.getZprava();
						// Null both when generation reports nothing and when the task failed; only
						// a non-null text is shown.
						if (zprava != null) {
							WSHlaseni.showWarning(zprava);
	                    }
                    }
				} catch (WSDaoException ex) {
					String msg = AktualMzdyB.this.getMessage("daoChybaPraceSDatabazi", "Nastala chyba při práci s databází.");
					WSHlaseni.showError(msg, ex);
				} catch (WSBusinessException ex) {
					WSHlaseni.showError(ex.getMessage(), ex);
				} catch (WSApplicationException ex) {
					throw new WSBusinessRTException(ex);
				} finally {
					if (baseService != null) {
						baseService.close();
					}
				}
			}
		}

		/**
		 * Collects report rows for the chosen year, month and selected fields, then opens
		 * MzdyReportChooser with one fixed compiled Jasper report. The try-with-resources closes
		 * the service after the chooser's showForm returns.
		 */
		private void tiskVycetPlatidel() {
			VycetPlatidelForm vycetF = new VycetPlatidelForm(getGui(), AktualMzdyB.this, "mzdyVycetPlatidelVyberMesice",
					"mzdyVycetPlatidelMesic");
			vycetF.setUcetniObdobi(AktualMzdyB.this.getUctoProject().getUcetniObdobi());
			vycetF.showForm();

			if (vycetF.isAccepted()) {
				try (WSBaseService baseService = new WSBaseService(AktualMzdyB.this.getFormInfo().getId(), null, AktualMzdyB.this.getProject())) {
					List<VycetkaPlatidelInfo> data = ((AktualMzdyBLImpl) baseService.getMasterVoBL())
							.createDataVycetkaPlatidel(vycetF.getRok(), vycetF.getMesic(), vycetF.getPoleProVycetPlatidel());

					List<WSReportDescriptor> reporty = new ArrayList<>();
					String reportPath = "/resources/wsreports/zamestnanci/zamVycetPlatidel/vycetkaPlatidel.jasper";
					reporty.add(new WSReportDescriptor(reportPath, AktualMzdyB.this.getFormInfo().getCode(), null, true));

					WSReportChooser vypis = new MzdyReportChooser<>(baseService.getMasterVoBL(), getGui(), getParentForm(), data,
							reporty, "vycetkaPlatidel");
					vypis.showForm();
				} catch (WSDaoException ex) {
					String msg = AktualMzdyB.this.getMessage("daoChybaPraceSDatabazi", "Nastala chyba při práci s databází.");
					WSHlaseni.showError(msg, ex);
				}
			}
		}

		/**
		 * On click, calls nastavHodinyDovolenaPrevod on MzdSlozBLImpl and reports both returned
		 * lists in one info pane. A database error shows only its localized message.
		 */
		protected Action createPredvyplnitDovoleneHodAction() {
			Action action = new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {
					MzdSlozBLImpl bl = (MzdSlozBLImpl) getVoBL().getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
					try {
						Pair<List<PracPom>, List<PracPom>> nastavenePracPomy = bl.nastavHodinyDovolenaPrevod();
						// The code treats the left list as the records that were updated and the
						// right as those that were not, matching the two message sections below.
						List<PracPom> aktualizovanePracPom = nastavenePracPomy.getLeft();
						List<PracPom> neaktualizvanePracPom = nastavenePracPomy.getRight();

						// The intro count is the sum of both lists; for example, 3 updated and 2
						// not updated pass 5 as the message argument.
						String uvod = getVoBL().getMessage("mzdyDoplneniHodDovolUvod",
								"Ve vypočtených mzdách za leden 2021 bylo nalezeno %p složek s převodem dovolené.",
								new Object[]{aktualizovanePracPom.size() + neaktualizvanePracPom.size()});

						String aktualizovaneMsg;
						if (aktualizovanePracPom.size() > 0) {
							aktualizovaneMsg = getVoBL().getMessage("mzdyDoplneniHodDovolNastavenoPocet",
									"Složkám převodu dovolené následujících osob - prac. poměrů byl nastaven počet hodin dovolené:");
							aktualizovaneMsg += "\n";
							aktualizovaneMsg += getPopisPracPomOsoba(aktualizovanePracPom);
						} else {
							aktualizovaneMsg = getVoBL().getMessage("mzdyDoplneniHodDovolNastavenoNic",
									"Nebyla nalezena žádná složka s převodem dovolené, kterou by bylo možné aktualizovat.");
						}

						String neaktualizovaneMsg;
						if (neaktualizvanePracPom.size() > 0) {
							neaktualizovaneMsg = getVoBL().getMessage("mzdyDoplneniHodDovolNenastavenoPocet",
									"Složkám převodu dovolené následujících osob - prac. poměrů NEbyl nastaven počet hodin dovolené:");
							neaktualizovaneMsg += "\n";
							neaktualizovaneMsg += getPopisPracPomOsoba(neaktualizvanePracPom);
						} else {
							neaktualizovaneMsg = getVoBL().getMessage("mzdyDoplneniHodDovolNenastavenoNic",
									"Nebyla nalezena žádná složka s převodem dovolené, kterou by NEbylo možné aktualizovat.");
						}

						// Joins the intro, a blank line, the updated section and the not-updated
						// section. Each section is either a header plus one line per record or a
						// fixed no-match sentence.
						String msg = uvod + "\n\n" + aktualizovaneMsg + "\n" + neaktualizovaneMsg + "\n\n";
						WSHlaseni.showInfoPane(AktualMzdyB.this.getOwnerForm(), msg, "");
					} catch (WSDaoException ex) {
						WSHlaseni.showError(ex.getLocalizedMessage());
					}
				}

				// Builds one line per record from the person's text, a dash and the record's text.
				// An empty list gives an empty string, though callers pass only non-empty lists.
				private String getPopisPracPomOsoba(List<PracPom> pomy) {
					String msg = "";
					for (PracPom pom : pomy) {
						msg += pom.getOsoba().toString() + " - " + pom.toString() + "\n";
					}
					return msg;
				}
			};
			WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "predvyplnitPrevedeneDovoleneHod");
			return action;
		}
	}
}
