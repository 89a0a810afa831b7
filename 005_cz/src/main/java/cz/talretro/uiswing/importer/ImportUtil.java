/*
 * Builds the XLS and XML import and export Swing actions for a table view or for the standalone
 * import dialog, and chooses which import controller class handles a given form id. The
 * constructors store the GUI panel, owner form, form id, project and optional table controller,
 * then fill the list of tables the import dialog can offer. The header and item tables of each
 * document type are added only when the UctoProject reports that type as supported. Actions
 * created later read these fields when they fire: XLS and XML import use importFormId, XML export
 * uses formId, and the export actions and the combo button rely on the table controller tbc. The
 * dialog path shows ImportForm, lets the user pick an ImportInfo, then starts the controller for
 * that table's form id.
 */
package cz.talretro.uiswing.importer;

import cz.talretro.WSProject;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.service.AllGroupKeysPristPravaFeatures;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.exporter.ExporterFactory;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.TalreTro;
import cz.talretro.uiswing.actions.WSGUIAbstractAction;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.export.DokladXlsExportController;
import cz.talretro.uiswing.export.RadekXlsExportController;
import cz.talretro.uiswing.export.WSAbstractExportController;
import cz.talretro.uiswing.export.XmlExportController;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dok.IsDocImportWizard;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.uses.Radek;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Creates the XLS and XML import and export actions and the import
 * controllers for the supported tables.
 */

public class ImportUtil {
	protected WSGUIPanel gui;
	protected WSFormPane ownerForm;
	// id formInfo
	protected int formId = -1;

	/**
	 * Form id given to the XLS and XML imports. It equals formId unless the two-argument table
	 * constructor overrides it.
	 */
	protected int importFormId;
	protected WSProject project;

	/**
	 * Table controller. The four-argument constructor and the static actions leave it null, and
	 * then createExportImportButton returns null and importXls skips reloading.
	 */
	private WSTableBController tbc;

	// tables offered in the import form
	private List<ImportInfo> importInfos = new ArrayList<ImportInfo>();

	/**
	 * The project may be null here; the main constructor then takes it from the panel.
	 */
	public ImportUtil(WSGUIPanel gui, WSFormPane ownerForm, int formId, WSProject project) {
		this(gui, ownerForm, formId, project, null);
	}

	/**
	 * The import target is set after delegation, so it replaces the formId default assigned in the
	 * main constructor.
	 */
	public ImportUtil(WSTableBController tbc, int importFormId) {
		this(tbc);
		this.importFormId = importFormId;
	}

	/**
	 * Panel, owner form, form id and project all come from the table controller and its VO
	 * business layer.
	 */
	public ImportUtil(WSTableBController tbc) {
		this(tbc.getGui(), tbc.getParentForm(), tbc.getVoBL().getFormInfo().getId(), tbc.getVoBL().getProject(), tbc);
	}

	public ImportUtil(WSGUIPanel gui, WSFormPane ownerForm, int formId, WSProject project, WSTableBController tbc) {
		this.tbc = tbc;
		this.gui = gui;
		this.ownerForm = ownerForm;
		this.formId = formId;
		this.project = project;
		// Falls back to the panel's project, so gui must be non-null whenever project is null.
		if (this.project == null)
			this.project = this.gui.getProject();

		this.importFormId = formId;
		// All flags stay false unless the project is an UctoProject, so other projects are offered
		// only the unconditional tables.
		boolean importFav = false;
		boolean importFap = false;
		boolean importPok = false;
		boolean importBan = false;
		boolean importInt = false;
		boolean importSkl = false;
		boolean importObp = false;
		boolean importObv = false;
		boolean importNap = false;
		boolean importNav = false;
		boolean importPpp = false;
		boolean importPpv = false;
		boolean importKusovnik = false;
		boolean importZakazka = false;
		if (this.project instanceof UctoProject) {
			UctoProject up = (UctoProject) this.project;
			importFav = up.isImportXlsFavSupported();
			importFap = up.isImportXlsFapSupported();
			importPok = up.isImportXlsPokSupported();
			importBan = up.isImportXlsBanSupported();
			importInt = up.isImportXlsIntSupported();
			importSkl = up.isImportXlsSklSupported();
			importObp = up.isImportXlsObpSupported();
			importObv = up.isImportXlsObvSupported();
			importNap = up.isImportXlsNapSupported();
			importNav = up.isImportXlsNavSupported();
			importPpp = up.isImportXlsPppSupported();
			importPpv = up.isImportXlsPpvSupported();
			importKusovnik = up.isImportXlsKusovnikSupported();
			importZakazka = up.isImportXlsZakazkySupported();
		}
		// Insertion order is the order ImportForm lists the tables, after it drops those without
		// create privilege.
		importInfos.add(new ImportInfo(UctoFormConstants.ADR_FIR_ID));
		importInfos.add(new ImportInfo(UctoFormConstants.ADR_KON_ID));
		importInfos.add(new ImportInfo(UctoFormConstants.ADR_BAN_ID));
		importInfos.add(new ImportInfo(UctoFormConstants.ADR_MUR_ID));
		importInfos.add(new ImportInfo(UctoFormConstants.CEN_AKT_ID));
		importInfos.add(new ImportInfo(UctoFormConstants.SKL_KAR_ID));
		importInfos.add(new ImportInfo(UctoFormConstants.CEN_ODBERATELE_ID));
		importInfos.add(new ImportInfo(UctoFormConstants.CEN_DODAVATELE_ID));
		importInfos.add(new ImportInfo(UctoFormConstants.CEN_TYP_SAZBY_DPH_ID));
		importInfos.add(new ImportInfo(UctoFormConstants.CEN_ATRIBUT_ID));
		importInfos.add(new ImportInfo(UctoFormConstants.CEN_EKOKOM_ID));
		// Optional single tables are added only when their import flag is on.
		if (importKusovnik)
			importInfos.add(new ImportInfo(UctoFormConstants.CEN_KUSOVNIK_ID));
		if (importZakazka)
			importInfos.add(new ImportInfo(UctoFormConstants.CIS_ZAK_ID));
		importInfos.add(new ImportInfo(UctoFormConstants.UC_DOKL_UCTY_ID));
		importInfos.add(new ImportInfo(UctoFormConstants.MAJ_MAJETEK_ID));
		// Each supported document type contributes a pair: its header table, then its item table.
		if (importFav) {
			importInfos.add(new ImportInfo(UctoFormConstants.FAV_AKT_ID));
			importInfos.add(new ImportInfo(UctoFormConstants.FAV_POL_ID));
		}
		if (importFap) {
			importInfos.add(new ImportInfo(UctoFormConstants.FAP_AKT_ID));
			importInfos.add(new ImportInfo(UctoFormConstants.FAP_POL_ID));
		}
		importInfos.add(new ImportInfo(UctoFormConstants.PHL_AKT_ID));
		importInfos.add(new ImportInfo(UctoFormConstants.ZAV_AKT_ID));
		importInfos.add(new ImportInfo(UctoFormConstants.TXP_AKT_ID));
		importInfos.add(new ImportInfo(UctoFormConstants.TXZ_AKT_ID));
		if (importPok) {
			importInfos.add(new ImportInfo(UctoFormConstants.POK_AKT_ID));
			importInfos.add(new ImportInfo(UctoFormConstants.POK_POL_ID));
		}
		if (importBan) {
			importInfos.add(new ImportInfo(UctoFormConstants.BAN_AKT_ID));
			importInfos.add(new ImportInfo(UctoFormConstants.BAN_POL_ID));
		}
		if (importInt) {
			importInfos.add(new ImportInfo(UctoFormConstants.INT_DOKL_ID));
			importInfos.add(new ImportInfo(UctoFormConstants.INT_POL_ID));
		}
		if (importSkl) {
			importInfos.add(new ImportInfo(UctoFormConstants.SKL_AKT_ID));
			importInfos.add(new ImportInfo(UctoFormConstants.SKL_POL_ID));
		}
		if (importObp) {
			importInfos.add(new ImportInfo(UctoFormConstants.OBP_DOKL_ID));
			importInfos.add(new ImportInfo(UctoFormConstants.OBP_POL_ID));
		}
		if (importObv) {
			importInfos.add(new ImportInfo(UctoFormConstants.OBV_DOKL_ID));
			importInfos.add(new ImportInfo(UctoFormConstants.OBV_POL_ID));
		}
		if (importNap) {
			importInfos.add(new ImportInfo(UctoFormConstants.NAP_DOKL_ID));
			importInfos.add(new ImportInfo(UctoFormConstants.NAP_POL_ID));
		}
		if (importNav) {
			importInfos.add(new ImportInfo(UctoFormConstants.NAV_DOKL_ID));
			importInfos.add(new ImportInfo(UctoFormConstants.NAV_POL_ID));
		}
		if (importPpp) {
			importInfos.add(new ImportInfo(UctoFormConstants.PPP_DOKL_ID));
			importInfos.add(new ImportInfo(UctoFormConstants.PPP_POL_ID));
		}
		if (importPpv) {
			importInfos.add(new ImportInfo(UctoFormConstants.PPV_DOKL_ID));
			importInfos.add(new ImportInfo(UctoFormConstants.PPV_POL_ID));
		}
		importInfos.add(new ImportInfo(UctoFormConstants.PER_OSOBA_ID));

	}

	private XlsImportController tryMajetek(int formId) {
		return tryClass("cz.talretro.uiswing.importer.MajetekImportUtil", formId);
	}

	private XlsImportController tryMzdy(int formId) {
		return tryClass("cz.talretro.uiswing.importer.MzdyImportUtil", formId);
	}

	/**
	 * Loads the class by name and invokes its createXlsImportController(Integer, WSGUIPanel,
	 * WSFormPane) with a null target, so that method must be static. The int formId is autoboxed
	 * to match the Integer parameter. Each reflection failure is wrapped in WSBusinessRTException,
	 * so if a class cannot be loaded the whole controller lookup fails instead of falling through
	 * to the form-id checks.
	 */
	private XlsImportController tryClass(String className, int formId) {
		try {
			Class importUtil = Class.forName(className);
			Method method = importUtil.getMethod("createXlsImportController", new Class[] { Integer.class,
					WSGUIPanel.class, WSFormPane.class });
			// InvocationTargetException, caught below, carries any exception thrown inside the
			// invoked method.
			Object result = method.invoke(null, new Object[] { formId, gui, ownerForm });
			return (XlsImportController) result;
		} catch (ClassNotFoundException e) {
			throw new WSBusinessRTException(e);
		} catch (NoSuchMethodException e) {
			throw new WSBusinessRTException(e);
		} catch (IllegalAccessException e) {
			throw new WSBusinessRTException(e);
		} catch (InvocationTargetException e) {
			throw new WSBusinessRTException(e);
		}
	}

	/**
	 * The reflective helpers are asked first, and the first non-null result wins. Otherwise the
	 * form id picks a class: for example FAV_POL_ID matches the item branch and gets
	 * PolDoklXlsImportController. CIS_ZAK_ID and every unmatched id get a plain
	 * XlsImportController. Controllers here use gui.getProject(), not the project field.
	 */
	public XlsImportController createXlsImportController(int formId) {
		XlsImportController controller = null;
		controller = tryMajetek(formId);
		if (controller != null)
			return controller;
		controller = tryMzdy(formId);
		if (controller != null)
			return controller;

		if (UctoFormConstants.ADR_FIR_ID == formId) {
			controller = new AdresarXlsImportController(formId, gui.getProject(), gui, ownerForm);
		} else if (UctoFormConstants.CEN_AKT_ID == formId) {
			controller = new CenikXlsImportController(formId, gui.getProject(), gui, ownerForm);
		} else if (UctoFormConstants.SKL_KAR_ID == formId) {
			controller = new SkladKartaXlsImportController(formId, gui.getProject(), gui, ownerForm);
		} else if (UctoFormConstants.CEN_DODAVATELE_ID == formId) {
			controller = new DodavatelXlsImportController(formId, gui.getProject(), gui, ownerForm);
		} else if (UctoFormConstants.CEN_TYP_SAZBY_DPH_ID == formId) {
			controller = new TypSazbyDphXlsImportController(formId, gui.getProject(), gui, ownerForm);
		} else if (UctoFormConstants.PHL_AKT_ID == formId || UctoFormConstants.ZAV_AKT_ID == formId
				|| UctoFormConstants.TXP_AKT_ID == formId || UctoFormConstants.TXZ_AKT_ID == formId
				|| UctoFormConstants.FAV_AKT_ID == formId || UctoFormConstants.FAP_AKT_ID == formId
				|| UctoFormConstants.POK_AKT_ID == formId || UctoFormConstants.BAN_AKT_ID == formId
				|| UctoFormConstants.INT_DOKL_ID == formId || UctoFormConstants.SKL_AKT_ID == formId
				|| UctoFormConstants.OBP_DOKL_ID == formId || UctoFormConstants.OBV_DOKL_ID == formId
				|| UctoFormConstants.NAP_DOKL_ID == formId || UctoFormConstants.NAV_DOKL_ID == formId
				|| UctoFormConstants.PPP_DOKL_ID == formId || UctoFormConstants.PPV_DOKL_ID == formId) {
			// The header forms of all document types share one controller class.
			controller = new DokladXlsImportController(formId, gui.getProject(), gui, ownerForm);
		} else if (UctoFormConstants.PHL_POL_ID == formId || UctoFormConstants.ZAV_POL_ID == formId
				|| UctoFormConstants.TXP_POL_ID == formId || UctoFormConstants.TXZ_POL_ID == formId
				|| UctoFormConstants.FAV_POL_ID == formId || UctoFormConstants.FAP_POL_ID == formId
				|| UctoFormConstants.POK_POL_ID == formId || UctoFormConstants.BAN_POL_ID == formId
				|| UctoFormConstants.INT_POL_ID == formId || UctoFormConstants.SKL_POL_ID == formId
				|| UctoFormConstants.OBP_POL_ID == formId || UctoFormConstants.OBV_POL_ID == formId
				|| UctoFormConstants.NAP_POL_ID == formId || UctoFormConstants.NAV_POL_ID == formId
				|| UctoFormConstants.PPP_POL_ID == formId || UctoFormConstants.PPV_POL_ID == formId) {
			// The item forms of all document types share one controller class.
			controller = new PolDoklXlsImportController(formId, gui.getProject(), gui, ownerForm);
		} else if (UctoFormConstants.CEN_ATRIBUT_ID == formId) {
			controller = new AtributXlsImportController(formId, gui.getProject(), gui, ownerForm);
		} else if (UctoFormConstants.ADR_BAN_ID == formId) {
			controller = new BanSpojXlsImportController(formId, gui.getProject(), gui, ownerForm);
		} else if (UctoFormConstants.CEN_KUSOVNIK_ID == formId) {
			controller = new KusovnikXlsImportController(formId, gui.getProject(), gui, ownerForm);
		} else if (UctoFormConstants.CEN_EKOKOM_ID == formId) {
			controller = new EkoKomXlsImportController(formId, gui.getProject(), gui, ownerForm);
		} else if (UctoFormConstants.CIS_ZAK_ID == formId) {
			controller = new XlsImportController(formId, gui.getProject(), gui, ownerForm);
		} else {
			controller = new XlsImportController(formId, gui.getProject(), gui, ownerForm);
		}

		return controller;
	}

	/**
	 * The action calls importXls when fired, so it reads importFormId at that moment, not at
	 * creation.
	 */
	public Action createXlsImportAction() {
		Action importAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				importXls();
			}
		};
		WSUIUtil.initActionProps(importAction, WSBundleConstants.GID_ACTIONS, "importXls");
		return importAction;
	}

	public Action createXmlImportAction() {
		Action xmlImportAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// Uses importFormId and the stored project. The controller is disposed once start
				// returns.
				XmlImportController xmlCtrl = new XmlImportController(importFormId, project, gui, ownerForm);
				xmlCtrl.start();
				xmlCtrl.dispose();
			}
		};
		WSUIUtil.initActionProps(xmlImportAction, WSBundleConstants.GID_ACTIONS, "importXml");
		return xmlImportAction;
	}

	public Action createXmlExportAction() {
		Action xmlExportAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// Needs a non-null tbc, because the constructor reads tbc.getVoBL().
				XmlExportController xmlCtrl = new XmlExportController(tbc.getVoBL(), gui, ownerForm, tbc);
				// Exports all records by default. It switches to selected records only when the
				// table checker is enabled and at least one key is selected; an enabled checker
				// with zero selected keys still exports everything.
				WSAbstractExportController.TypVyberuDat typVyberuDat = WSAbstractExportController.TypVyberuDat.VSECHNY_ZAZNAMY;
				if (tbc != null && tbc.isTableCheckerEnabled()) {
					int[] pole = tbc.getTableChecker().getSelectedOrderedKeys();
					if (pole.length > 0)
						typVyberuDat = WSAbstractExportController.TypVyberuDat.VYBRANE_ZAZNAMY;
				}
				xmlCtrl.setTypVyberuDat(typVyberuDat);
				// The exporter is built for formId, the table's own form, even when importFormId
				// differs.
				xmlCtrl.setExporter(ExporterFactory.createXmlExporter(formId, project, null));
				xmlCtrl.start();
				xmlCtrl.dispose();
			}
		};
		WSUIUtil.initActionProps(xmlExportAction, WSBundleConstants.GID_ACTIONS, "exportXml");
		return xmlExportAction;
	}

	/**
	 * Chooses by the table's VO class: Doklad subtypes get a document export controller and Radek
	 * subtypes a line export controller. Any other class reuses the table's existing export
	 * action. Doklad is tested first, so a class assignable to both gets the Doklad controller.
	 */
	public Action createXlsExportAction() {
		if (Doklad.class.isAssignableFrom(tbc.getVoClazz())) {
			Action exportXlsAction = new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					DokladXlsExportController controller = new DokladXlsExportController(tbc);
					// The finally block disposes the controller even when start throws.
					try {
						controller.start();
					} finally {
						controller.dispose();
					}
				}
			};
			WSUIUtil.initActionProps(exportXlsAction, WSBundleConstants.GID_ACTIONS, "exportXLS");
			return exportXlsAction;
		} else if (Radek.class.isAssignableFrom(tbc.getVoClazz())) {
			Action exportXlsAction = new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					RadekXlsExportController controller = new RadekXlsExportController(tbc);
					try {
						controller.start();
					} finally {
						controller.dispose();
					}
				}
			};
			WSUIUtil.initActionProps(exportXlsAction, WSBundleConstants.GID_ACTIONS, "exportXLS");
			return exportXlsAction;
		} else {
			return tbc.getTableActions().getExportXlsAction();
		}
	}

	/**
	 * Menu-level entry point. It builds an ImportUtil from the event's panel with no owner form,
	 * form id -1 and a null project, so the project comes from the panel and no table controller
	 * exists.
	 */
	public static Action createImportFormAction() {
		Action importFormAction = new WSGUIAbstractAction() {
			public void doActionPerformed(ActionEvent e) {
				ImportUtil importUtil = new ImportUtil(getGui(e), null, -1, null);
				importUtil.showXlsImportForm();
			}

		};
		WSUIUtil.initActionProps(importFormAction, WSBundleConstants.GID_ACTIONS, "excel");
		return importFormAction;
	}

	/**
	 * Opens the IsDoc import wizard. An access-denied exception is shown as an error message, and
	 * the wizard is disposed whenever it was created.
	 */
	public static Action createImportIsDocAction() {
		Action importIsDocAction = new WSGUIAbstractAction() {
			public void doActionPerformed(ActionEvent e) {
				IsDocImportWizard isiw = null;
				try {
					isiw = new IsDocImportWizard(getGui(e), null);
					isiw.showForm();
				} catch (WSAccessDeniedException ex) {
					WSHlaseni.showError(ex.getLocalizedMessage());
				} finally {
					if (isiw!=null) {
						isiw.dispose();
					}	
				}
			}

		};
		return importIsDocAction;
	}
	
	public static Action createImportXmlAction() {
		Action importXmlAction = new WSGUIAbstractAction() {
			public void doActionPerformed(ActionEvent e) {
				WSGUIPanel gui = getGui(e);
				// Imports against the NASTAV_NASTAVENI_ID form with no owner form, independent of
				// any table.
				XmlImportController xmlCtrl = new XmlImportController(UctoFormConstants.NASTAV_NASTAVENI_ID, gui.getProject(), gui, null);
				xmlCtrl.start();
				xmlCtrl.dispose();
			}

		};
		return importXmlAction;
	}

	/**
	 * After the import finishes, a table-bound instance reloads its data so imported rows show up;
	 * without a table controller nothing is reloaded.
	 */
	private void importXls() {
		WSAbstractImportController controller = createXlsImportController(importFormId);
		controller.start();
		if (tbc != null)
			tbc.reloadData();
	}

	/**
	 * Each requested flag is ANDed with the matching Export or Import feature privilege of the
	 * table's form. The button is hidden when neither privilege holds or no action survives.
	 * Example: only importXls is requested and the Import feature is allowed, but create privilege
	 * is missing. The list is then empty, so the button is hidden.
	 */
	public WSComboButton createExportImportButton(boolean exportXls, boolean importXls, boolean exportXml,
			boolean importXml) {
		if (tbc == null)
			return null;
		// The cast assumes the table's project is an UctoProject.
		UctoProject uctoProject = (UctoProject) tbc.getVoBL().getProject();
		boolean canExp = uctoProject.hasFeaturePrivilegeOrUndefinedFeature(tbc.getVoBL().getFormInfo().getId(),
				AllGroupKeysPristPravaFeatures.Export);
		boolean canImp = uctoProject.hasFeaturePrivilegeOrUndefinedFeature(tbc.getVoBL().getFormInfo().getId(),
				AllGroupKeysPristPravaFeatures.Import);
		exportXls &= canExp;
		importXls &= canImp;
		exportXml &= canExp;
		importXml &= canImp;
		List<Action> actions = createExportImportActions(exportXls, importXls, exportXml, importXml);
		WSComboButton button = WSUISwingUtil.createToolBarComboButton("exportImport", WSUISwingUtil.SizeButton.LARGE);
		button.addMenuActions(actions);
		button.setShowTextOnButton(false);
		button.setVisible((canExp || canImp) && !actions.isEmpty());
		return button;
	}

	/**
	 * Import actions additionally need create privilege on formId. Actions are added in a fixed
	 * order: XLS export, XLS import, XML export, XML import.
	 */
	protected List<Action> createExportImportActions(boolean exportXls, boolean importXls, boolean exportXml,
			boolean importXml) {
		List<Action> actions = new ArrayList<Action>();
		if (exportXls) {
			actions.add(createXlsExportAction());
		}
		if (importXls && project.hasCreatePrivilege(formId)) {
			actions.add(createXlsImportAction());
		}
		if (exportXml) {
			actions.add(createXmlExportAction());
		}
		if (importXml && project.hasCreatePrivilege(formId)) {
			actions.add(createXmlImportAction());
		}
		return actions;
	}

	/**
	 * Shows the table chooser modally and runs an import only if the dialog was accepted. A
	 * WSBaseService for the chosen form is opened around the import and closed in finally even if
	 * the import fails. The local formId shadows the field.
	 */
	public void showXlsImportForm() {
		ImportForm importForm = new ImportForm(gui, ownerForm, importInfos);
		importForm.setModal(true);
		importForm.setWindowType(WSFormPane.DIALOG_WINDOW);
		importForm.showForm();
		if (importForm.isAccepted()) {
			ImportInfo importInfo = importForm.getSelectedImportInfo();
			int formId = importInfo.getFormInfo().getId();
			WSBaseService baseService = new WSBaseService(formId, null, gui.getProject());
			try {
				WSAbstractImportController controller = createXlsImportController(formId);
				controller.start();
			} finally {
				baseService.close();
			}
		}
	}

	/**
	 * Inner, non-static dialog: it reads the enclosing ImportUtil's panel and owner form through
	 * ImportUtil.this.
	 */
	public class ImportForm extends WSFormPane {
		/**
		 * Database setting key under which the last chosen table's form id is stored.
		 */
		public static final String IMPORT_XLS_EVIDENCE_SETTING_KEY = "importXls.evidence";
		private List<ImportInfo> importInfos;
		private WSComboBox formInfoCB;

		public ImportForm(WSGUIPanel gui, WSFormPane ownerFrom, List<ImportInfo> importInfos) {
			super(gui, ImportUtil.this.ownerForm, WSConfig.getTitle(WSBundleConstants.GID_FORMS_INFO, "importExcel", true));
			this.importInfos = importInfos;
			init();
		}

		protected void init() {
			JPanel panel = new JPanel(new BorderLayout());
			JPanel headPanel = new JPanel();
			headPanel.add(new JLabel(getLabelText("importXlsVyberTabulky")));
			// Only tables the user may create records in are offered; the project is cast to
			// UctoProject.
			List<ImportInfo> tablesReadyForImport = new ArrayList<ImportInfo>();
			for (ImportInfo importInfo : importInfos) {
				if (((UctoProject) ImportUtil.this.gui.getProject()).hasCreatePrivilege(importInfo.getFormInfo().getId())) {
					tablesReadyForImport.add(importInfo);
				}
			}
			formInfoCB = new WSComboBox(tablesReadyForImport.toArray());
			formInfoCB.setPreferredSize(new Dimension(250, 20));
			formInfoCB.setMaximumRowCount(20);
			headPanel.add(formInfoCB);
			WSDbSettingHelper helper = getGui().getProject().getDbSettingHelper();
			// Preselects the table saved by accept. The search covers only the filtered list, so a
			// saved id the user can no longer create in is ignored and the combo keeps its default
			// selection.
			Integer evidenceId = helper.getValueInteger(IMPORT_XLS_EVIDENCE_SETTING_KEY);
			if (evidenceId != null) {
				ImportInfo selectedItem = null;
				for (ImportInfo importInfo : tablesReadyForImport) {
					// The Integer is unboxed for this comparison, so ids are compared by value.
					if (importInfo.getFormInfo().getId() == evidenceId) {
						selectedItem = importInfo;
						break;
					}
				}
				if (selectedItem != null)
					formInfoCB.setSelectedItem(selectedItem);
			}
			JPanel buttonsPanel = new JPanel();
			buttonsPanel.add(new WSButton(createAcceptAction()));
			buttonsPanel.add(new WSButton(createCancelAction()));
			panel.add(headPanel, BorderLayout.CENTER);
			panel.add(buttonsPanel, BorderLayout.PAGE_END);
			add(panel);
		}

		public ImportInfo getSelectedImportInfo() {
			return (ImportInfo) formInfoCB.getSelectedItem();
		}

		/**
		 * Stores the chosen table's form id so the next opening preselects it. The instanceof test
		 * also rules out a null selection.
		 */
		protected void accept() {
			super.accept();
			Object selObj = formInfoCB.getSelectedItem();
			if (selObj != null && selObj instanceof ImportInfo) {
				ImportInfo importInfo = (ImportInfo) selObj;
				WSDbSettingHelper helper = getGui().getProject().getDbSettingHelper();
				helper.putValue(IMPORT_XLS_EVIDENCE_SETTING_KEY, importInfo.getFormInfo().getId());
			}
		}

		protected void cancel() {
			super.cancel();
		}
	}

	/**
	 * Wraps a form's metadata for the combo box, which displays the form title through toString.
	 */
	public class ImportInfo {
		private WSFormInfo formInfo;

		public ImportInfo(int formId) {
			formInfo = WSFormInfoSettings.getFormInfo(formId);
		}

		public WSFormInfo getFormInfo() {
			return formInfo;
		}

		public String toString() {
			return formInfo.getTitle();
		}
	}

	/**
	 * Initializes all application modules, then opens the import dialog on a fresh panel with no
	 * table controller.
	 */
	public static void main(String[] args) {
		TalreTro.initAllApplicationModuls();
		ImportUtil importUtil = new ImportUtil(new WSGUIPanel(), null, -1, null);
		importUtil.showXlsImportForm();
	}
}
