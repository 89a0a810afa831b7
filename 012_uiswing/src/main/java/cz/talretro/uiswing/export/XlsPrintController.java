/*
 * Exports a report to an Excel file through the report implementation's own exportToXls.
 * preProcess loads data for the current record when needed and works out a title and an optional
 * code for the file dialog. It then asks for the target file and notes whether its name ends in
 * xlsx. process fills in missing data and writes the file. zrusit marks a failed data read, and
 * together with exportFile it decides isProcessReadyForRun. On success the message matches the
 * chosen format, and a report chooser acting as owner form is accepted.
 */
package cz.talretro.uiswing.export;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSConfig;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSReportAdapterImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.WSKodable;

import java.awt.Component;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Slouzi k exportovani objektu do Xls souboru. 
 */
public class XlsPrintController extends ReportController {
	
	private static final Logger LOG = LoggerFactory.getLogger(XlsPrintController.class);
	
	private final WSReportImpl reportBL;

	protected String exportFile;
	private boolean isXlsx;
		
	/**
	 * Set when reading data fails in preProcess. It keeps the export from running even if a file
	 * is chosen afterwards.
	 */
	private boolean zrusit = false;

	public XlsPrintController(WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc,
							  WSReportImpl reportBL) {
		super(logika, gui, ownerForm, tbc, reportBL);
		this.reportBL = reportBL;
	}

	@Override
	protected boolean isProcessReadyForRun() {
		return exportFile != null && !zrusit;
	}

	@Override
	protected void preProcess() {
		// The whole selection is skipped once exportFile holds a path, so a repeated call keeps
		// the earlier choice.
		if (exportFile == null) {
			// Vybrana data reportu pro export
			try {
				// Data is read here only in current-record mode, and only when the report has none
				// yet.
				if (reportBL != null && reportBL.getData() == null
					&& TypVyberuDat.AKTUALNI_ZAZNAM.equals(typVyberuDat)) {
					reportBL.setData( readData(logika) );
				}
			} catch(WSBusinessException exc) {
				LOG.error("Could not read data.", exc);
				WSHlaseni.showError(logika.getMessage("reportNepodariloSeXls",
					  "Nepodařilo se vygenerovat soubor Xls."), exc);
				zrusit = true;
			}

			// Chci soubor do ktereho se to ma ulozit
			String reportName = logika.getFormInfo().getTitle();

			// With a report code present, the adapter's report title replaces the form title in
			// the dialog.
			if (reportBL != null && reportBL.getReportDescriptor() != null && reportBL.getReportDescriptor().getReportCode() != null) {
				WSReportAdapterImpl adapter = (WSReportAdapterImpl)logika.getReportAdapter();
				adapter.setReportDescriptor(reportBL.getReportDescriptor());
				adapter.setBundle(logika.getBundle());
				reportName = adapter.getReportTitle();
			}

			String codeAdded = null;

			// A single data row with a non-empty code passes that code to selectFile. For example,
			// one record with code ABC passes ABC, while several rows or an empty code pass null.
			if (reportBL != null && (reportBL.getData() != null && reportBL.getData().size() == 1)) {
				Object vo = reportBL.getData().get(0);
				if (vo instanceof WSKodable) {
					WSKodable kodableVo = (WSKodable) vo;
					if (kodableVo.getKod() != null && !kodableVo.getKod().isEmpty()) {
						codeAdded = kodableVo.getKod();
					}
				}
			}

			Component owner = gui;

			// The dialog is parented on the owner form when one exists, and on the panel
			// otherwise.
			if (ownerForm != null) owner = ownerForm;

			exportFile= selectFile(
					new String[]{ "xlsx", "xls" },
					new String[]{ "fileChooserSesitMicrosftExcelXlsx", "fileChooserSesitMicrosftExcel" },
					reportName, owner, codeAdded);

			// The check ignores case, so FILE.XLSX gives true; a null path gives false.
			isXlsx = exportFile != null && exportFile.toLowerCase().endsWith("xlsx");
		}
	}

	@Override
	protected void process() throws WSBusinessException {
		// Reads data for selection modes not loaded in preProcess before exporting.
		if (reportBL.getData() == null) reportBL.setData(readData(logika));
		reportBL.exportToXls(reportBL.getReportDescriptor(), reportBL.getParameters(), exportFile, isXlsx);
	}

	@Override
	protected void postProcessSuccess() {
		String msg = isXlsx ?
				WSConfig.getMessageTitle("reportXlsxExportUspesny",
						"Export do Xlsx proběhl úspěšně.") :
                WSConfig.getMessageTitle("reportXlsExportUspesny",
                		"Export do Xls proběhl úspěšně.");

		WSHlaseni.showInfo(msg);

		//zavreni WSReportChooseru
		if (ownerForm instanceof WSReportChooser) {
			((WSReportChooser)ownerForm).accept();
		}
	}

	@Override
	protected void postProcessError(WSApplicationException ex) {
		// The message follows the format chosen in preProcess. A business exception adds its
		// localized message on a new line.
		String errMsg = isXlsx ?
				WSConfig.getMessageTitle("reportNepodariloSeXlsx",
						"Nepodařilo se vygenerovat soubor Xlsx.") :
				WSConfig.getMessageTitle("reportNepodariloSeXls",
						"Nepodařilo se vygenerovat soubor Xls.");

		if (ex instanceof WSBusinessException) {
			errMsg += "\n" + ex.getLocalizedMessage();
		}
		WSHlaseni.showError( errMsg, ex );
		LOG.error(errMsg, ex);

	}

	@Override
	protected String getProcessDescrition() {
		return WSConfig.getLabelTitle("reportProgresDesc",
				"Probíhá plnění reportu...");
	}
}
// end XlsPrintController
