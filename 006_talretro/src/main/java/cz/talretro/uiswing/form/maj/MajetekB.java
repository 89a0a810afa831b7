/*
 * Asset form on the accounting form base. It opens a new asset prefilled from a document found by
 * id. It links the year filter combo to the period filter group, so choosing a year refills the
 * periods. It supplies a table controller customised for assets, which adds lock, import/export,
 * "state as of date" and mass-change buttons to its toolbars. That controller refuses to edit or
 * delete rows whose lock applies to the current user.
 */
package cz.talretro.uiswing.form.maj;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.MajetekFormConstants;
import cz.talretro.service.MajetekPristPravaFeatures;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.maj.impl.MajetekBLImpl;
import cz.talretro.service.util.DateFilterUtil;
import cz.talretro.service.w.impl.ZamekBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSMassUpdateController;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dok.UctoMassUpdateController;
import cz.talretro.uiswing.form.dok.ZamekController;
import cz.talretro.uiswing.importer.ImportUtil;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.table.WSTableFilter;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.maj.Majetek;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MajetekB extends UctoFormB implements MajetekBAPI {

	private static final Logger LOG = LoggerFactory.getLogger(MajetekB.class);

	public MajetekB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	/**
	 * The document service is chosen by module, with FAP and POK each mapped to their own service.
	 * Any other module yields no service, and the method then does nothing. A document that is not
	 * found is also ignored. Only a DAO failure shows an error message. A found document becomes a
	 * new asset that is handed to the table controller's editVo.
	 */
	public void createMajetek(int idDokladu, Modul modul) {
		MajetekBLImpl majetekBL = (MajetekBLImpl) getVoBL();
		DokladBLImpl dokladBL = null;
		if (modul.isFap())
			dokladBL = (DokladBLImpl) getVoBL().getVoBL(UctoFormConstants.FAP_AKT_ID);
		else if (modul.isPok())
			dokladBL = (DokladBLImpl) getVoBL().getVoBL(UctoFormConstants.POK_AKT_ID);
		if (dokladBL != null) {
			try {
				Doklad doklad = (Doklad) dokladBL.findByPk(idDokladu);
				if (doklad != null) {
					Majetek majetek = majetekBL.createNewMajetek(doklad);
					getTableBController().editVo(majetek);
				}
			} catch (WSDaoException daoex) {
				WSHlaseni.showError(
						getMessage("majetekNepodariloSeNajitDokladProVytvoreniMajetku",
								"Nepodařilo se najít doklad pro vytvoření majetku."), daoex);
			}
		}
	}

	@Override
	protected void postInitComponents() {
		super.postInitComponents();
		// Turns on the table checker; its checked keys later decide which assets the mass action
		// in provedHromadnouAkci processes.
		getTableBController().enableTableChecker();
	}

	@Override
	protected void postInitFiltersComboBoxes() {
		// The listener is attached before delegating, so any combo selection change made during
		// the superclass step already reaches it.
		initRokComboBoxListener();
		super.postInitFiltersComboBoxes();
	}

	private void initRokComboBoxListener() {
		final WSComboBox cb = getTableBController().getTableFilter().getFilterGroupComboBox(
				"filterRok.datZar");
		// If the "filterRok.datZar" group has no combo box, no listener is attached and the period
		// filter does not follow the year.
		if (cb != null) {
			cb.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					rokFilterComboBoxValueChanged(cb);
				}
			});
		}
	}

	private void rokFilterComboBoxValueChanged(WSComboBox rokFilterCB) {
		final WSFilterObject<Integer> rokFilter = (WSFilterObject<Integer>) rokFilterCB.getSelectedItem();
		// No selection, or a filter object with a null value, maps to year -1. That value is still
		// passed on to refill the periods.
		int rok = ((rokFilter != null && rokFilter.getValue() != null) ? rokFilter.getValue().intValue() : -1);
		DateFilterUtil dateFilterUtil = ((MajetekBLImpl) getVoBL()).getDateFilterUtil();
		final WSTableFilter tfilter = getTableBController().getTableFilter();
		WSFilterGroups fgroups = tfilter.getFilterGroups();
		WSFilterGroup fgroup = fgroups.get("filterObdobi.datZar");
		// The period group is refilled for the chosen year. The filter view is only refreshed when
		// the "filterObdobi.datZar" group exists.
		dateFilterUtil.fillObdobiFilterItems(fgroup, rok, true);
		if (fgroup != null)
			tfilter.setFilterGroupItemsToView(fgroup);
	}

	protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel,
			WSTableConstants.TableType tableType) {
		return new UctoTableBController(this, tableModel, tableType) {

			// Created lazily by getZamekController, so it stays null if the lock button was never
			// built; refreshActions checks for that.
			private ZamekController<Majetek> zamekCtrl;

			protected WSToolBar createFileToolBar(int toolBarId) {
				final WSToolBar toolBar = super.createFileToolBar(toolBarId);
				// The lock button appears only when advanced locking is supported and the current
				// user also holds the lock privilege.
				if (MajetekB.this.getUctoProject().isZamykaniPokrocileSupported()) {
					if (MajetekB.this.getUctoProject().getUzivatel().isPravoZamykat())
						toolBar.add(getZamekController().getZamekComboButton());
				}
				return toolBar;
			}

			@Override
			protected WSToolBar createExtendedToolBar(int toolBarId) {
				// pokud je pouzito jedno z importnich/exportnich tlacitek,
				// pridame samo importni a exportni tlacitko
				boolean bXls = isActionNeeded(toolBarId, WSTableConstants.EXPORT_XLS_ACTION);
				boolean bXml = isActionNeeded(toolBarId, WSTableConstants.EXPORT_XML_ACTION);
				// Both export bits are cleared so the superclass adds neither standard export
				// button, and a single combined import/export button replaces them. Example: an id
				// with only XLS set gives bXls true and bXml false. The superclass then receives
				// the id without XLS, and the combined button offers XLS import and export only.
				if (bXls || bXml)
					toolBarId &= ~(WSTableConstants.EXPORT_XLS_ACTION | WSTableConstants.EXPORT_XML_ACTION);
				WSToolBar toolBar = super.createExtendedToolBar(toolBarId);
				if (bXls || bXml) {
					final ImportUtil importUtil = new ImportUtil(this);
					toolBar.add(importUtil.createExportImportButton(bXls, bXls, bXml, bXml));
				}
				// tlacitko "Stav majetku k datu"
				final Action majStavAction = new AbstractAction() {
					public void actionPerformed(ActionEvent e) {
						MajetekFormConstants.MAJETEK_STAV_K_DATU_ACTION.getAction().actionPerformed(e);
					}
				};
				WSUIUtil.initActionProps(majStavAction, WSBundleConstants.GID_ACTIONS, "majetekStavKDatu");
				toolBar.addButton(majStavAction, WSUISwingUtil.SizeButton.LARGE);
				return toolBar;
			}

			@Override
			protected WSToolBar createUserToolBar() {
				WSToolBar toolBar = super.createUserToolBar();
				// The superclass may return null; a fresh rollover toolbar is then created so the
				// mass-change buttons still have a place.
				if (toolBar == null) {
					toolBar = new WSToolBar();
					toolBar.setRollover(true);
				}
				// hromadne zmeny
				if (MajetekB.this.getUctoProject().isHromadneZmenySupported()
						&& MajetekB.this.getUctoProject().hasFeaturePrivilege(MajetekB.this.getFormInfo().getId(), MajetekPristPravaFeatures.HromZmeny)) {
					WSMassUpdateController hzCtrl = new UctoMassUpdateController(MajetekB.this, MajetekB.this.getFormInfo().getId());
					hzCtrl.setAvailableProperties(((MajetekBLImpl) getVoBL()).listMassUpdateProperties());
					WSComboButton button = hzCtrl.createMassUpdateComboButton();
					// The enabled state is fixed when the toolbar is built, from
					// isEditationEnabled.
					button.setEnabled(isEditationEnabled());
					toolBar.add(button);
                    Action hromZmenaAction = new AbstractAction() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                provedHromadnouAkci();
                            }
                        };
                    WSUIUtil.initActionProps(hromZmenaAction, WSBundleConstants.GID_ACTIONS, "hromOperace");
                    toolBar.addLargeButton(hromZmenaAction);
				}
				return toolBar;
			}
                
            // Opens the mass-action wizard over the checked assets. When none are checked, it uses
            // every record matched by the service's full filter set. It uses its own
            // WSBaseService, which is closed in finally even when reading fails. A read error
            // shows a message instead of the wizard.
            private void provedHromadnouAkci() {
                WSBaseService bs = new WSBaseService(MajetekB.this.getFormInfo().getId(), null, MajetekB.this.getProject());
                try {
                    MajetekBLImpl majetekBL = (MajetekBLImpl) bs.getMasterVoBL();
                    // The keys come back in check order. Example: checking ids 5 then 9 gives the
                    // filter id in [5, 9].
                    int[] vybraneMajetkyIds = getTableChecker().getSelectedOrderedKeys();
                    WSFilters.WSFilter filter;
                    if (vybraneMajetkyIds == null || vybraneMajetkyIds.length == 0) {
                        filter = getVoBL().getAllFilters();
                    } else {
                        filter = WSFilters.in("id", vybraneMajetkyIds);
                    }
                    List<Majetek> majetky = majetekBL.readTO(filter, false);
                    final HromAkceWizard wiz = new HromAkceWizard(getGui(), MajetekB.this, majetekBL, majetky);
                    wiz.showForm();
                } catch (WSDaoException ex) {
                    String msg = MajetekB.this.getMessage("hromOperace.chybaPriNacitani", "Majetek se nepodařilo načíst.");
                    WSHlaseni.showError(msg, ex);
                } finally {
                    bs.close();
                }
            }
			
			// Created on first use and reused afterwards, so the toolbar button and refreshActions
			// share one controller.
			protected ZamekController<Majetek> getZamekController() {
				if (zamekCtrl == null) {
					zamekCtrl = new ZamekController<Majetek>((WSFormB) MajetekB.this);
				}
				return zamekCtrl;
			}

			public boolean isRowEditable(WSValueObject vo) {
				Majetek m = (Majetek) vo;
				// A row is editable unless ZamekBLImpl reports its lock as locked for the current
				// user. isRowDeletable applies the same rule.
				return !ZamekBLImpl.isZamknuto(m.getZamekK(), MajetekB.this.getUctoProject().getUzivatel());
			}

			public boolean isRowDeletable(WSValueObject vo) {
				return isRowEditable(vo);
			}

			public void refreshActions() {
				super.refreshActions();
				if (zamekCtrl != null)
					zamekCtrl.refreshActions();
			}
		};
	}

}
