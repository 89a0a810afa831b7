/*
 * Lists Nepritomnost records. When the owning form is an AktualMzdyEB, the list is pinned to that
 * form's person: setOsoba stores the person and adds a BL property filter, and the "osoba" filter
 * combo is set to that person and locked. The table controller caches per-record deletability from
 * NepritomnostBLImpl. Whenever either export bit is requested, it also replaces the separate
 * export buttons with one combined import/export button. The three static factories build import
 * and export actions; each returns null when the project lacks the matching feature privilege, so
 * callers must check for null.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.AllGroupKeysPristPravaFeatures;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.importer.NepritomnostXmlImporter;
import cz.talretro.service.mzdy.impl.NepritomnostBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.export.NepritomnostXlsExportController;
import cz.talretro.uiswing.form.MzdyFormB;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.importer.ImportUtil;
import cz.talretro.uiswing.importer.NepritomnostXlsImportController;
import cz.talretro.uiswing.importer.XmlImportController;
import cz.talretro.uiswing.table.MzdyTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.table.WSTableFilter;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;

import java.awt.event.ActionEvent;
import java.util.Optional;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NepritomnostB extends MzdyFormB {

	private static final Logger LOG = LoggerFactory.getLogger(NepritomnostB.class);
	/**
	 * Null unless set through setOsoba; it is passed to the e-Neschopenka importer action.
	 */
	private OsobaHlav osoba;

    public NepritomnostB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents() {
        super.preInitComponents();
		// This runs in preInitComponents, so the BL property filter is in place before the table
		// is filled.
		if (getOwnerForm() instanceof AktualMzdyEB) {
			this.setOsoba(((AktualMzdyEB) getOwnerForm()).getVo().getOsobaHlav());
		}
	}

	@Override
	protected void postInitComponents() {
		super.postInitComponents();
		this.getTableBController().enableTableChecker();
	}

	@Override
	protected void postInitFiltersComboBoxes() {
		super.postInitFiltersComboBoxes();
		if (getOwnerForm() instanceof AktualMzdyEB) {
			WSTableFilter tfilter = getTableBController().getTableFilter();
			OsobaHlav osoba = ((AktualMzdyEB) getOwnerForm()).getVo().getOsobaHlav();
			WSComboBox osobaFilterCombo = tfilter.getFilterComboBox("osoba");
			// Items are compared with equalsIgnoreVersion, so an item holding another version of
			// the same person still matches. Every item is cast to WSFilterObject. If none
			// matches, the selection is left as it is, but the combo is still disabled.
			Optional<Object> currentOsoba = osobaFilterCombo.getAllItems().stream()
					.filter(i -> osoba.equalsIgnoreVersion(((WSFilterObject) i).getValue())).findFirst();
			currentOsoba.ifPresent(osobaFilterCombo::setSelectedItem);
			osobaFilterCombo.setEnabled(false);
			osobaFilterCombo.setEditable(false);
        }
    }

    @Override
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
		return new MzdyTableBController(this, tableModel, tableType) {
			// výsledek posledního dotazu na smazatelnost, aby se pro stejný záznam nevolal znovu
			private WSValueObject lastDeletableVo;
			// Holds the result for lastDeletableVo. It is recomputed only when a record that is
			// not equal to that one is asked about.
			private boolean lastDeletable;

			@Override
			public boolean isRowDeletable(WSValueObject vo) {
				boolean bDeletable = super.isRowDeletable(vo);
				if (bDeletable) {
					// Asking about the same record again, for example on each repaint of a
					// selected row, reuses the stored answer and does not query the BL again.
					if (!WSValueObject.equals(vo, lastDeletableVo)) {
						lastDeletableVo = vo;
						lastDeletable = ((NepritomnostBLImpl) getVoBL()).isVoDeletable((Nepritomnost) vo);
					}
					bDeletable = lastDeletable;
				}
				return bDeletable;
			}

			@Override
			protected WSToolBar createExtendedToolBar(int toolBarId) {
				// parametr je bitová kombinace pro přidání konkrétního tlačítka
				boolean bXls = isActionNeeded(toolBarId, WSTableConstants.EXPORT_XLS_ACTION);
				boolean bXml = isActionNeeded(toolBarId, WSTableConstants.EXPORT_XML_ACTION);
				if (bXls || bXml) {
					// Clearing both export bits keeps the base from adding its own buttons; one
					// combined import/export button is added below instead.
					toolBarId &= ~(WSTableConstants.EXPORT_XLS_ACTION | WSTableConstants.EXPORT_XML_ACTION);
				}
				WSToolBar toolBar = super.createExtendedToolBar(toolBarId);
				if (bXls || bXml) {
					ImportUtil importUtil = new ImportUtil(this);
					// toolBar from the base is used without a null check.
					WSComboButton btn = importUtil.createExportImportButton(bXls, false, bXml, false);
					// The person is null when the form was not opened from an AktualMzdyEB.
					Action eneschopenkaAction = NepritomnostB.importENeschopenkaAction(NepritomnostB.this,
							NepritomnostB.this.getOsoba());
					// Each factory returns null without the privilege, so only the permitted menu
					// entries are added.
					if (eneschopenkaAction != null) {
						btn.addMenuAction(eneschopenkaAction);
					}
					Action oznameniAction = NepritomnostB.importOznameniZamestnavateliXlsAction(
							NepritomnostB.this.getUctoProject(), NepritomnostB.this.getVoBL(), NepritomnostB.this);
					if (oznameniAction != null) {
						btn.addMenuAction(oznameniAction);
					}
					Action excelExportAction = NepritomnostB.exportOznameniZamestnavateliXlsAction(NepritomnostB.this.getUctoProject(), NepritomnostB.this.getVoBL(), NepritomnostB.this.getGui(), NepritomnostB.this.getOwnerForm(), NepritomnostB.this.getTableBController());
					if (excelExportAction != null) {
						btn.addMenuAction(excelExportAction);
					}

					toolBar.add(btn);
				}
				return toolBar;
			}
		};
	}

	/**
	 * Akce pro import e-Neschopenky
	 *
	 * @param formB						Formulář
	 * @param osoba	Osoba předaná importéru e-Neschopenky
	 */
	public static Action importENeschopenkaAction(final UctoFormB<?> formB, final OsobaHlav osoba) {
		Action action = null;
		// The privilege is checked once, when the action is built, not when it is clicked.
		if (formB.getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(formB.getVoBL().getFormInfo().getId(),
				AllGroupKeysPristPravaFeatures.Import)) {
			action = new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {
					XmlImportController xmlCtrl = new XmlImportController(formB.getFormId(), formB.getVoBL()
							.getProject(), formB.getGui(), formB.getOwnerForm()) {
						@Override
						public void modifyXmlImporter(XmlImporter importer) {
							if (importer instanceof NepritomnostXmlImporter) {
								((NepritomnostXmlImporter) importer).setOsobaHlavImportNeschopenkaGui(osoba);
							}
						}
					};
					xmlCtrl.start();
					xmlCtrl.dispose();
				}
			};
			WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "importXmlNeschopenka");
		}
		return action;
	}

	public static Action importOznameniZamestnavateliXlsAction(final UctoProject uctoProject, final WSValueObjectBL<?> voBL,
															   final WSFormPane formB) {
		Action action = null;
		if (uctoProject.hasFeaturePrivilegeOrUndefinedFeature(voBL.getFormInfo().getId(),
				AllGroupKeysPristPravaFeatures.Import)) {
			action = new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					OsobaHlav	osobaHlav	= null;
					// The person is read when the action is clicked, and only from an OsobaEB
					// owner that has a loaded record; in any other case the controller gets null.
					if (formB instanceof OsobaEB) {
						Osoba	osoba	= ((OsobaEB) formB).getVo();
						if (osoba != null) {
							osobaHlav = osoba.getOsobaHlav();
						}
					}
					NepritomnostXlsImportController xlsCtrl = new NepritomnostXlsImportController(formB.getFormId(),
							uctoProject, formB.getGui(), formB.getOwnerForm(), osobaHlav);
					xlsCtrl.start();
					xlsCtrl.dispose();
				}
			};
			WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "importXlsOznameniZamestnavateli");
		}
		return action;
	}

	public static Action exportOznameniZamestnavateliXlsAction(final UctoProject uctoProject, final WSValueObjectBL<?> voBL, final WSGUIPanel gui, final WSFormPane formB, final WSTableBController tableBController) {
		Action action = null;
		if (uctoProject.hasFeaturePrivilegeOrUndefinedFeature(voBL.getFormInfo().getId(),
				AllGroupKeysPristPravaFeatures.Export)) {
			action = new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					// With nothing selected in the table, an info message is shown and no export
					// controller is created.
					if (tableBController.getSelectedVosList().isEmpty()) {
						WSHlaseni.showInfo(WSConfig.getMessageTitle("zaznamNeniVybranaPolozka",
								"V tabulce není vybrána žádná položka."));
						return;
					}
					NepritomnostXlsExportController xlsCtrl = new NepritomnostXlsExportController(voBL, gui, formB, tableBController);
					try {
						xlsCtrl.start();
					} finally {
						xlsCtrl.dispose();
					}
				}
			};
			WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "exportXlsOznameniZamestnavateli");
		}
		return action;
	}

	public OsobaHlav getOsoba() {
		return osoba;
	}

	public void setOsoba(OsobaHlav osoba) {
		// The cast requires the form's BL to be a NepritomnostBLImpl. The field is stored before
		// the filter is built, so getOsoba and the BL filter refer to the same person.
		NepritomnostBLImpl nepritBL = (NepritomnostBLImpl) this.getVoBL();
		this.osoba = osoba;
		nepritBL.putPropertyFilter("osoba", WSFilters.eq("osoba", this.osoba));
	}

}
