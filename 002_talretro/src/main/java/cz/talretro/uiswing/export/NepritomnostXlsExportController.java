/*
 * Exports the selected Nepritomnost records to Excel, one file per record. preProcess asks whether
 * to prefill the workbook and lets the user pick a target path that still holds the three %
 * placeholders of DEFAULT_FILE_NAME. process then fills those placeholders for each record and
 * writes the file through NepritomnostXlsExporter. A null exportFile, left by cancelling either
 * step, makes isProcessReadyForRun false and turns process into a no-op. Error messages from
 * single records are collected and raised together at the end.
 */
package cz.talretro.uiswing.export;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.exporter.NepritomnostXlsExporter;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.mzdy.Nepritomnost;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NepritomnostXlsExportController extends WSAbstractExportController {


  /** Key for storing into db for remember last default extension*/
  public static final String PRESELECTED_EXTENSION_DB_KEY = "XLS_EXPORT_EXTENSION";


  public static final String XLS = "xls";
  public static final String XLSX = "xlsx";

  /** Instance loggeru. */
  private static final Logger LOG = LoggerFactory.getLogger(NepritomnostXlsExportController.class);

  /**
   * Placeholders in the chosen file name. process replaces them with the kod of getCisMzdSloz
   * (empty if missing), the person's getPrijmeni and the person's getOsbCis.
   */
  private static final String DUVOD_NEPRITOMNOSTI = "%DuvodNepr%";
  private static final String PRIJMENI_PRO_NEPRITOMNOST = "%Prijmeni%";
  private static final String OSOB_CIS = "%OsobCis%";

  /**
   * Default name offered in the file chooser; a record with kod X, surname Y and osbCis 7 ends up
   * in a file named X-Y-7.
   */
  public static final String DEFAULT_FILE_NAME = DUVOD_NEPRITOMNOSTI + "-" + PRIJMENI_PRO_NEPRITOMNOST + "-" + OSOB_CIS;



  /**
   * Generovany soubor
   */
  private String exportFile;

  /**
   * Holds the JOptionPane answer from preProcess; only YES_OPTION turns on prefilling in process.
   */
  private int predvyplnitData;


  public NepritomnostXlsExportController(WSTableBController tbc) {
    super(tbc);
    init();
  }

  public NepritomnostXlsExportController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc) {
    super(bl, gui, ownerForm, tbc);
    init();
  }

  public void init() {
    // Checked records become the data scope only when the table checker is on and has at least one
    // key selected; otherwise the current record is used.
    if ((tbc != null) && (tbc.isTableCheckerEnabled())) {
      int[] pole = tbc.getTableChecker().getSelectedOrderedKeys();
      if (pole.length > 0) {
        typVyberuDat = TypVyberuDat.VYBRANE_ZAZNAMY;
      } else {
        typVyberuDat = TypVyberuDat.AKTUALNI_ZAZNAM;
      }
    } else {
      typVyberuDat = TypVyberuDat.AKTUALNI_ZAZNAM;
    }
  }


  /**
   * Pripravuje metadata pro export.
   */
  protected void preProcess() {
    String question = WSConfig.getMessageTitle("predvyplnitExcel", "Přejete si předvyplnit excel údaji o vybraném uživateli?");

    // Cancelling or closing the dialog aborts the export by clearing exportFile; answering NO
    // still exports, just without prefilled data.
    predvyplnitData = WSHlaseni.showConfirm(question, JOptionPane.YES_NO_CANCEL_OPTION);

    if (predvyplnitData == JOptionPane.CANCEL_OPTION || predvyplnitData == JOptionPane.CLOSED_OPTION) {
      exportFile = null;
      return;
    }


    String[] extensions = new String[]{NepritomnostXlsExportController.XLSX, NepritomnostXlsExportController.XLS};
    String[] descLabelKeys = new String[]{"fileChooserSesitMicrosftExcelXlsx", "fileChooserSesitMicrosftExcel"};

    WSDbSettingHelper dbSettingHelper = logika.getProject().getDbSettingHelper();

    // The last used extension is read from the database setting, with xlsx as the default. The
    // name passed to the chooser carries the % placeholders that process replaces later.
    String preselectedExtension = dbSettingHelper.getValueString(NepritomnostXlsExportController.PRESELECTED_EXTENSION_DB_KEY);
    WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
    String initDir = settingsHelper.getInitialDataDirectory("exportDirectory");
    File result = selectFileWithoutReplacingSpecialCharsInFileName(extensions, descLabelKeys, DEFAULT_FILE_NAME, gui, null, initDir, WSUtils.defaultIfNull(preselectedExtension, XLSX));
    // If no file is chosen, exportFile is cleared and the settings helper decides whether to drop
    // the remembered directory. A chosen file stores its directory, showing a settings error
    // without stopping, and its extension is remembered for the next export.
    if (result == null) {
      settingsHelper.maybeDeleteDataDirectory();
      this.exportFile = null;
    } else {
      try {
        settingsHelper.saveDataDirectory(result, "exportDirectory");
      } catch (WSAppSettingsHelper.WSAppSettingsException exc) {
        WSHlaseni.showError(exc.getLocalizedMessage(), exc);
      }
      this.exportFile = result.getPath();
      String extension = WSFileUtil.extractFileExtension(this.exportFile);
      if (extension != null)
      {
        dbSettingHelper.putValue(PRESELECTED_EXTENSION_DB_KEY, extension);
      }
    }
  }

  protected void process() throws WSBusinessException {
    if (this.exportFile != null) {
      // The single answer from preProcess decides prefilling for every record in this run.
      boolean predvyplnit = predvyplnitData == JOptionPane.YES_OPTION;

      // A Set, so records that fail with the same message report it only once.
      Set<String> pocetVyskutuErroru = new HashSet<>();

      for (Object o : tbc.getSelectedVosList()) {
        Nepritomnost nepritomnost = (Nepritomnost) o;
        String kodNepritomnosti = WSUtils.getKodOrDefault(nepritomnost.getCisMzdSloz(), "");

        String prijmeniOsobyUNepritomnosti = nepritomnost.getOsoba().getPrijmeni();
        String osobCis = nepritomnost.getOsoba().getOsbCis();

        String newFileName = this.exportFile.replace(DUVOD_NEPRITOMNOSTI, kodNepritomnosti);

        newFileName = newFileName.replace(PRIJMENI_PRO_NEPRITOMNOST, prijmeniOsobyUNepritomnosti);

        newFileName = newFileName.replace(OSOB_CIS, osobCis);
        File uniqueFile = WSFileUtil.getUniqueFile(new File(newFileName));

        NepritomnostXlsExporter exporter = new NepritomnostXlsExporter(uniqueFile.getPath(), this.logika);
        // A failing record only adds its message; the loop goes on with the remaining records.
        try {
          exporter.generateNepritomnostExcel(nepritomnost, predvyplnit);
        } catch (WSBusinessException ex) {
          pocetVyskutuErroru.add(ex.getLocalizedMessage());
        }
      }

      // All collected messages, one per line, become one WSBusinessException, which
      // postProcessError appends below its general failure text.
      if (pocetVyskutuErroru.size() > 0) {
        StringBuilder sb = new StringBuilder();
        pocetVyskutuErroru.forEach((v) -> {
          sb.append(v).append("\n");
        });
        throw new WSBusinessException(sb.toString());
      }

    }
  }

  /** {@inheritDoc} */
  protected void postProcessSuccess() {
    WSHlaseni.showInfo(WSConfig.getMessageTitle("exportXlsProbehlUspesne", "Export do Excelu proběhl úspěšně."));
  }

  /**
   * Post-proces operace v pripade vyskytnuti chyby.
   *
   * @param ex vzniknuta vyjimka
   */
  protected void postProcessError(WSApplicationException ex) {
    String errMsg = WSConfig.getMessageTitle("exportXlsNeprobehlUspesne", "Export do Excelu se nepodařil.");

    // Only business exceptions add their own message beneath the general failure text; other
    // exceptions show the general text with the exception attached.
    if (ex instanceof WSBusinessException) {
      errMsg += '\n' + ex.getLocalizedMessage();
    }

    WSHlaseni.showError(errMsg, ex);
    LOG.error(errMsg, ex);
  }

  /** {@inheritDoc} */
  protected String getProcessDescrition() {
    return WSConfig.getLabelTitle("exportProgresDesc", "Probíhá export do Excelu...");
  }

  /** {@inheritDoc} */
  protected boolean isProcessReadyForRun() {
    return this.exportFile != null;
  }
}
