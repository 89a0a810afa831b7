/*
 * Exports table rows to an Excel workbook in two phases. preProcess shows a column chooser, whose
 * bottom pane holds two option checkboxes, and then asks for a target file. process writes the
 * chosen columns through a VoExporter inside a business transaction. The chosen columns and the
 * file path are kept in columnHeaders and exportFile between the phases, and isProcessReadyForRun
 * reports whether both are set. The checkbox states, the last file extension and the export
 * directory are read from settings and written back, so the next export starts from the previous
 * choices. Protected hooks let subclasses replace the column lists, widths, title, validation
 * source and exporter.
 */
package cz.talretro.uiswing.export;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessTxTask;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSListChooserForm;
import cz.talretro.uiswing.table.WSLocalizedTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSValueObject;

import java.awt.BorderLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Slouzi k exportovani objektu do Xls souboru. 
 */
public class XlsExportController extends WSAbstractExportController {
	
	private static final Logger LOG = LoggerFactory.getLogger(XlsExportController.class);
	
	/**
	 * Setting key that stores whether to open the file after saving. It is also the label key for
	 * the checkbox text.
	 */
	private static final String EXPORT_AND_SAVE_SETTING_KEY = "exportOtevritPoUlozeni";
	/**
	 * Setting key for the native-export checkbox state, also used as that checkbox's label key.
	 */
	private static final String EXPORT_NATIVNI_SETTING_KEY = "exportXlsNativni";
	
	public static final int PAGE_SIZE = 200;

	/**
	 * DB setting key that remembers the extension of the last chosen file. It preselects the file
	 * type in the next save dialog, falling back to xlsx when unset.
	 */
	public static final String PRESELECTED_EXTENSION_DB_KEY = "XLS_EXPORT_EXTENSION";

	public static final String XLS = "xls";
	public static final String XLSX = "xlsx";

	/**
	 * Set in preProcess. It is null after a cancelled file dialog, and process then does nothing.
	 */
	protected String exportFile;

	/**
	 * Columns accepted in the chooser dialog. They drive the types, widths and headers passed to
	 * the exporter.
	 */
	protected WSLocalizedTableModel.WSColumnHeader[] columnHeaders;

	// Controles navic
	private WSCheckBox openAfterSaveCH = new WSCheckBox();
	/**
	 * Its state is passed to the exporter in process and stored by saveValues.
	 */
	protected WSCheckBox nativniExportCH = new WSCheckBox();

	public XlsExportController(WSTableBController tbc) {
		super(tbc);
		init();
	}

	public XlsExportController(WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc) {
		super(logika, gui, ownerForm, tbc);
		init();
	}

	/**
	 * Picks the default data selection. It uses selected records when the table has a checker with
	 * at least one checked row, and all records otherwise. It runs at the end of both
	 * constructors.
	 */
	public void init() {
		if (tbc != null && tbc.isTableCheckerEnabled()) {
			//exportovat se budou pouze radky z checkeru, pokud jsou nejake vybrane
			long[] pole = tbc.getTableChecker().getSelectedOrderedLongKeys();
			if (pole.length > 0) {
				typVyberuDat = WSAbstractExportController.TypVyberuDat.VYBRANE_ZAZNAMY;
			} else {
				//bylo by mozne taky vychozi nastaveni aktualniho zaznamu
				typVyberuDat = WSAbstractExportController.TypVyberuDat.VSECHNY_ZAZNAMY;
			}
		} else {
			//vychozi hodnota se nastavuje na vsechny zaznamy
			typVyberuDat = WSAbstractExportController.TypVyberuDat.VSECHNY_ZAZNAMY;
		}
	}

	/**
	 * Returns a new list built from the visible headers, so changes to it never write into the
	 * array returned by tbc.
	 */
	protected List<WSLocalizedTableModel.WSColumnHeader> getPreselectedColumns() {
		return new ArrayList<>(Arrays.asList(tbc.getVisibleColumnsHeaders()));
	}

	/**
	 * Copies every header from getColumnHeaders into a new list. These are the items offered in
	 * the chooser.
	 */
	protected List<WSLocalizedTableModel.WSColumnHeader> getAllAvailableColumns() {
		List<WSLocalizedTableModel.WSColumnHeader> result = new ArrayList<>();
		for (WSLocalizedTableModel.WSColumnHeader colHeader: tbc.getColumnHeaders()) {
			result.add(colHeader);
		}
		return result;
	}

	/**
	 * The boxed width is added to the width list exactly as the column manager returns it.
	 */
	protected Integer getColumnWidth(String propName) {
		return tbc.getColumnManager().getColumnWidth(propName);
	}

	protected String getExportTitle() {
		return logika.getFormInfo().getTitle();
	}

	/**
	 * Builds the extra pane shown under the column chooser. Each checkbox takes its label from the
	 * parent form under its setting key, and its initial state from the last saved DB value.
	 */
	protected JPanel createRozsirujiciPanel() {
		// Clears any fixed preferred size so the checkbox sizes itself to its label text.
		openAfterSaveCH.setPreferredSize(null);
		openAfterSaveCH.setText(tbc.getParentForm().getLabelText(EXPORT_AND_SAVE_SETTING_KEY));
		//nejdriv se nastavi podle posledni hodnoty
		WSDbSettingHelper settingHelper = tbc.getVoBL().getProject().getDbSettingHelper();
		boolean selected = settingHelper.getValueBoolean(EXPORT_AND_SAVE_SETTING_KEY);
		openAfterSaveCH.setSelected(selected);

		nativniExportCH.setPreferredSize(null);
		nativniExportCH.setText(tbc.getParentForm().getLabelText(EXPORT_NATIVNI_SETTING_KEY));
		boolean nativni = settingHelper.getValueBoolean(EXPORT_NATIVNI_SETTING_KEY);
		nativniExportCH.setSelected(nativni);

		// The two checkboxes are stacked, with open-after-save above native export.
		JPanel attrPN = new JPanel(new BorderLayout());
		attrPN.setBorder(new EmptyBorder(5, 0, 0, 0));
		attrPN.add(openAfterSaveCH, BorderLayout.NORTH);
		attrPN.add(nativniExportCH, BorderLayout.CENTER);

		return attrPN;
	}

	/**
	 * The save dialog opens only when the chooser is accepted with at least one column. For
	 * example, accepting columns A and B and picking report.xlsx sets columnHeaders to [A, B] and
	 * exportFile to that path. It also saves the directory and stores xlsx as the preselected
	 * extension.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void preProcess() {
		//vyber sloupcu k exportu
		WSListChooserForm<WSLocalizedTableModel.WSColumnHeader> colHeaderChF = new WSListChooserForm<WSLocalizedTableModel.WSColumnHeader>(
				gui,
				ownerForm,
				WSConfig.getLabelTitle("exportVyberteSloupce",
						"Vyberte sloupce, které se mají exportovat.")) {
			// Puts the option checkboxes into the chooser, so their state is reloaded from
			// settings each time the dialog builds its bottom pane.
			@Override
			protected JComponent createBottomPane() {
				return XlsExportController.this.createRozsirujiciPanel();
			}
		};
		colHeaderChF.setDeselectedItemsTitle(WSConfig.getLabelTitle("exportNevybraneSloupce",
				"Neexportované sloupce"));
		colHeaderChF.setSelectedItemsTitle(WSConfig.getLabelTitle("exportVybraneSloupce",
				"Exportované sloupce"));
		List<WSLocalizedTableModel.WSColumnHeader> hlavicky = getAllAvailableColumns();
		List<WSLocalizedTableModel.WSColumnHeader> vybraneHlavicky = getPreselectedColumns();
		// The chooser lists all available columns and starts with the table's visible ones
		// selected.
		colHeaderChF.setItems(hlavicky.toArray(new WSLocalizedTableModel.WSColumnHeader[0]), true);
		colHeaderChF.setSelectedItems(vybraneHlavicky);
		colHeaderChF.showForm();
		//vysledek vyberu
		if (colHeaderChF.isAccepted()) {
			columnHeaders = colHeaderChF.getSelectedItems(new WSLocalizedTableModel.WSColumnHeader[0]);
			if (columnHeaders != null && columnHeaders.length > 0) {
				// XLS soubory
				String[] extensions = new String[] { XLSX, XLS};
				String[] descLabelKeys = new String[] { "fileChooserSesitMicrosftExcelXlsx",
						"fileChooserSesitMicrosftExcel"};
				WSDbSettingHelper dbSettingHelper = logika.getProject().getDbSettingHelper();
				String preselectedExtension = dbSettingHelper.getValueString(PRESELECTED_EXTENSION_DB_KEY);
				WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
				String initDir = settingsHelper.getInitialDataDirectory("exportDirectory");
				File result = selectFile(extensions, descLabelKeys, getExportTitle(), gui, (String)null, initDir,
						WSUtils.defaultIfNull(preselectedExtension, XLSX));
				// On cancel it calls maybeDeleteDataDirectory and clears exportFile, so
				// isProcessReadyForRun reports false.
				if(result == null) {
					settingsHelper.maybeDeleteDataDirectory();
					exportFile = null;
				} else {
					// A failure to save the directory is only shown to the user; the export still
					// uses the chosen path.
					try {
						settingsHelper.saveDataDirectory(result, "exportDirectory");
					} catch(WSAppSettingsHelper.WSAppSettingsException exc) {
						WSHlaseni.showError(exc.getLocalizedMessage(), exc);
					}
					exportFile = result.getPath();
					// Only a non-null extension updates the preselected type. Otherwise the last
					// stored value stays.
					String extension = WSFileUtil.extractFileExtension(exportFile);
					if(extension != null) {
						dbSettingHelper.putValue(PRESELECTED_EXTENSION_DB_KEY, extension);
					}
				}
			}
		}
	}

	/**
	 * Builds one validation setting and one width for each non-null header and configures the
	 * exporter. It then feeds rows from getIterator into the exporter inside a business
	 * transaction. After the task returns it closes the exporter, opens the file if requested, and
	 * finally saves the checkbox states.
	 */
	@Override
	protected void process() throws WSBusinessException {
		if (exportFile != null && columnHeaders != null) {

			final VoExporter exporter = createVoExporter(exportFile);

			List<WSValSetting> valSetings = new ArrayList<>();
			List<Integer> widthList = new ArrayList<>();
			for (WSLocalizedTableModel.WSColumnHeader columnHeader: columnHeaders) {
				if (columnHeader != null) {
					String propName = columnHeader.getCode();
					valSetings.add(getValidationSettingForExport(propName));
					widthList.add(getColumnWidth(propName));
				}
			}
			exporter.setTypes(valSetings);
			exporter.setNativniExport(nativniExportCH.isSelected());
			exporter.setColumnWidths(widthList);
			exporter.setHeaders(columnHeaders);

			// The iterator is obtained and consumed inside the task, so rows are read while the
			// transaction is active.
			logika.doBusinessTask(new WSBusinessTxTask<Boolean>() {
				@Override
				public Boolean execute() throws WSBusinessException, WSDaoException {
                    Iterator<WSValueObject> pi = getIterator();
					exporter.setValues(pi);
					return true;
				}
			});
			// The workbook is closed before the desktop is asked to open it.
			exporter.close();
			if (openAfterSaveCH.isSelected()) {
				WSDesktopUtil.editOrOpenFile(new File(exportFile));
			}

			// Checkbox states are saved only at the end of a completed export.
			saveValues();
		}
	}

	/**
	 * Factory hook that subclasses can override to supply a different exporter for the file.
	 */
	protected VoExporter createVoExporter(String exportFileName) {
		return new VoExporter(exportFileName);
	}

	protected WSValueObjectBL<?> getValidationBL() {
		return logika;
	}

	/**
	 * Looks up the per-property validation setting from getValidationBL, which returns the form's
	 * logic unless a subclass overrides it.
	 */
	protected WSValSetting getValidationSettingForExport(String propName) {
		return getValidationBL().getValidationSetting(propName);
	}

	/**
	 * Stores both checkbox states under their keys, so createRozsirujiciPanel restores them the
	 * next time.
	 */
	protected void saveValues() {
		WSDbSettingHelper settingHelper = tbc.getVoBL().getProject().getDbSettingHelper();
		settingHelper.putValue(EXPORT_AND_SAVE_SETTING_KEY, openAfterSaveCH.isSelected());
		settingHelper.putValue(EXPORT_NATIVNI_SETTING_KEY, nativniExportCH.isSelected());
	}

	@Override
	protected void postProcessSuccess() {
		WSHlaseni.showInfo(WSConfig.getMessageTitle("exportXlsProbehlUspesne",
				"Export do Excelu proběhl úspěšně."));
	}

	@Override
	protected void postProcessError(WSApplicationException ex) {
		String errMsg = WSConfig.getMessageTitle("exportXlsNeprobehlUspesne",
				"Export do Excelu se nepodařil.");
		// For business exceptions, their localized message is appended on a new line to the
		// generic text. The result is then shown and logged.
		if (ex instanceof WSBusinessException) {
			errMsg += "\n" + ex.getLocalizedMessage();
		}
		WSHlaseni.showError(errMsg, ex);
		LOG.error(errMsg, ex);
	}

	@Override
	protected String getProcessDescrition() {
		return WSConfig.getLabelTitle("exportProgresDesc",
				"Probíhá export do Excelu...");
	}

	@Override
	protected boolean isProcessReadyForRun() {
		// True only when a file was chosen and at least one column was selected.
		return exportFile != null && columnHeaders != null && columnHeaders.length > 0;
	}
}
// end XlsExportController
