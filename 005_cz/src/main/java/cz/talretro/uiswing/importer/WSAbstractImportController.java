/*
 * Base for import controllers. The constructor opens a WSBaseService for the form and keeps its
 * master business logic in logika. start runs preProcess, checks that a file and validations were
 * set, and runs process inside a WSProgressProcess, once or twice depending on supportTwoRuns. It
 * then calls the success, batch, interrupt or error hook, and always closes the service
 * afterwards. Static helpers show result lists in dialogs, and saveVoList persists value objects
 * through ImportSaver, returning unused document numbers to their series when saving fails.
 */
package cz.talretro.uiswing.importer;

import cz.talretro.WSApplicationException;
import cz.talretro.WSProject;
import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.exportimport.SaveDataImportProgressListener;
import cz.talretro.exportimport.XmlExporter;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.UctoImportLicenseCompliance;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSFileChooser;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSListChooserForm;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.util.WSFileFilter;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.PaymentRequiredException;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Doklad;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Abstraktní třída pro import dat z XLS.
 */
public abstract class WSAbstractImportController {

    /**
     * Message types for showTextAreaWindow. ERROR and WARN add a heading text, ERROR also selects
     * the error icon, and CHOICE shows a yes/no dialog whose answer is returned.
     */
    public static final int MSG_TYPE_ERROR = 1;
    public static final int MSG_TYPE_INFO = 2;
    public static final int MSG_TYPE_CHOICE = 3;
    public static final int MSG_TYPE_WARN = 4;

    /**
     * Path of the chosen file. start only runs the import when it is non-null and non-empty.
     */
    protected String importFile;

    protected WSGUIPanel gui;
    protected WSFormPane ownerForm;
    protected WSValueObjectBLImpl logika;
    /**
     * Must be non-null after preProcess, or isProcessReadyForRun stops the import.
     */
    protected List<WSValSetting> validace;
    protected List<String> errorList;

    /**
     * Session owned by this controller. It is closed and cleared in dispose, which start calls in
     * its finally block.
     */
    private WSBaseService baseService;

    protected WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();

    /** Obecný konstruktor. */
    public WSAbstractImportController(int formId, WSProject project, WSGUIPanel gui, WSFormPane ownerForm) {
        this.gui = gui;
        this.ownerForm = ownerForm;
        // Sets both baseService and logika. The returned service is not used here.
        createNewBL(formId, project);
    }

    private WSBaseService createNewBL(int formId, WSProject project) {
        baseService = new WSBaseService(formId, null, project);
        logika = (WSValueObjectBLImpl) baseService.getMasterVoBL();
        return baseService;
    }

    /** 
     * Zavře uzavře session skrze {@link cz.talretro.service.WSBaseService#close()}
     */
    public void dispose() {
        if (baseService != null) {
            // Clearing the field makes later dispose calls do nothing.
            baseService.close();
            baseService = null;
        }
    }

    protected String selectFile(String extension, String descriptionLabelKey) {
        return selectFile(new String[] { extension }, new String[] { descriptionLabelKey });
    }

    protected String selectFile(String[] extensions, String[] descriptionLabelKeys) {
        File result = null;
        // The dialog opens in the directory last stored under "importDirectory".
        // descriptionLabelKeys is indexed in step with extensions, so it must be at least as long.
        // A null key gives a filter with a null description.
        WSFileChooser fileChooser = new WSFileChooser(settingsHelper.getInitialDataDirectory("importDirectory"));
        fileChooser.setMultiSelectionEnabled(false);
        for (int i = 0; i < extensions.length; i++) {
            String desc = (descriptionLabelKeys[i] != null)
            		? WSConfig.getLabelTitle(descriptionLabelKeys[i], null)
            		: null;
            WSFileFilter filter = new WSFileFilter(extensions[i], desc);
            fileChooser.addChoosableFileFilter(filter);
        }
        int akce = fileChooser.showOpenDialog(getGui());
        if (akce == JFileChooser.APPROVE_OPTION) {
            result = fileChooser.getSelectedFile();
        }
        // On cancel, or when nothing is selected, maybeDeleteDataDirectory is called and null is
        // returned.
        if (result == null) {
            settingsHelper.maybeDeleteDataDirectory();
            return null;
        }
        try {
            // If storing the directory fails, the error is shown but the chosen path is still
            // returned.
            settingsHelper.saveDataDirectory(result, "importDirectory");
        } catch (WSAppSettingsHelper.WSAppSettingsException exc) {
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
        }
        return result.getPath();
    }

    /**
     * Final, so subclasses change behaviour only through the hooks it calls. A controller is
     * disposed after one call.
     */
    public final void start() {
        try {
            preProcess();
            if (isProcessReadyForRun()) {
                // vlastní běh transakcí
                ImportRunnableTask task = new ImportRunnableTask() {
                    @Override
                    public void processRun() throws WSBusinessException, FileNotFoundException, IOException {
                        // process receives the task's firstRun flag: true on the first pass, false
                        // on the optional second one.
                        WSAbstractImportController.this.process(firstRun, this);
                    }
                };
                task.setMessage(getProcessDescrition());

                try {
                    WSProgressProcess process = new WSProgressProcess(getGui().getFrame());
                    process.setConfirmOnCancelEnabled(true);
                    process.setConfirmOnCancelMessage(WSConfig.getMessageTitle("importUkoncitProcesDotaz", "Opravdu chcete ukončit probíhající import?"));
                    process.setTask(task);
                    // The hooks run only after a successful pass. With two runs,
                    // postProcessSuccess(true) decides whether the same task reruns with firstRun
                    // false. Without two runs, postProcessBatch is called, which by default shows
                    // the success message.
                    if (process.processAndCatchForeignExceptions()) {
                        if (supportTwoRuns()) {
                            if (postProcessSuccess(true)) {
                                task.setFirstRun(false);
                                process.setTask(task);
                                if (process.processAndCatchForeignExceptions()) {
                                    postProcessSuccess(false);
                                }
                            }
                        }
                        else {
                            postProcessBatch();
                        }
                    }
                    else if (task.isInterrupted()) {
                        postProcessInterrupt();
                    }
                    // Kept so callers can query isInterrupted after start has returned.
                    isInterrupted = task.isInterrupted();
                } catch (WSApplicationException ex) {
                    postProcessError(ex);
                }
            }
        } catch (PaymentRequiredException e) {
            WSHlaseni.showError(WSConfig.getMessageTitle("featureNotSupportedByLicence", "Vaše licence Vás neoprávňuje k použití této funkce."));
        } finally {
            // Always closes the service, even after errors or when the import did not start.
            dispose();
        }
    }

    private boolean isInterrupted = false;

    public boolean isInterrupted() {
        return isInterrupted;
    }

    /**
     * Relies on preProcess having set both importFile and validace.
     */
    protected boolean isProcessReadyForRun()  {
        return (importFile != null) && (!importFile.isEmpty()) && (validace != null);
    }

    protected abstract void preProcess();

    protected abstract void process(boolean firstRun, ImportRunnableTask task) throws WSBusinessException;

    protected void postProcessSuccess() {
        WSHlaseni.showInfo(WSConfig.getMessageTitle("importXlsImportProbehlUspesne", "Import proběhl úspěšně."));
    }

    protected void postProcessBatch() {
        postProcessSuccess();
    }

    /**
     * The default returns true, which lets a two-run import go on to its second pass.
     */
    protected boolean postProcessSuccess(boolean firstRun) {
        return true;
    }

    protected abstract void postProcessError(WSApplicationException exc);

    protected void postProcessInterrupt() {
    }

    protected String getProcessDescrition() {
        return WSConfig.getLabelTitle("importXlsProbihaImport", "Probíhá import...");
    }

    /**
     * Shows at most 30 non-null items in a 6-row area, in error style.
     */
    public static int showResult(Component owner, String formatImportu, Collection<? extends Object> result) {
        return showTextAreaWindow(owner, formatImportu, result, WSConfig.getLabelTitle("importXlsVysledekImportu", "Výsledek importu"),
                30, 6, MSG_TYPE_ERROR);
    }

    public static int showResult(Component owner, String formatImportu, Collection<? extends Object> result, boolean warning) {
        return showTextAreaWindow(owner, formatImportu, result, WSConfig.getLabelTitle("importXlsVysledekImportu", "Výsledek importu"),
                30, 6, (warning ? MSG_TYPE_WARN : MSG_TYPE_ERROR));
    }

    public static int showTextAreaWindow(Component owner, String formatImportu, Collection<? extends Object> result, String title,
            int pocetZobrazenychRadek, int pocetViditelnychRadek) {
        return showTextAreaWindow(owner, formatImportu, result, title, pocetZobrazenychRadek, pocetViditelnychRadek, MSG_TYPE_INFO);
    }

    public static int showTextAreaWindow(Component owner, String formatImportu, Collection<? extends Object> result, String title,
            int pocetZobrazenychRadek, int pocetViditelnychRadek, int msgType) {
        String msg = null;
        if (msgType == MSG_TYPE_ERROR) {
            msg = WSConfig.getMessageTitle("importSeNepodarilZDuvodu", "Import z %p se nezdařil.", new Object[] { formatImportu });
        }
        else if (msgType == MSG_TYPE_WARN) {
            msg = WSConfig.getMessageTitle("importSkoncilSVarovanim", "Import z %p skončil s varováním.", new Object[] { formatImportu });
        }
        return showTextAreaWindow(owner, formatImportu, result, title, pocetZobrazenychRadek, pocetViditelnychRadek, msgType, msg);
    }

    public static int showTextAreaWindow(Component owner, String formatImportu, Collection<? extends Object> result, String title,
            int pocetZobrazenychRadek, int pocetViditelnychRadek, int msgType, String errorMsg) {
        // Builds one line per non-null item. The limit counts only non-null items, and a limit of
        // zero or less shows everything. For example, with 40 items and a limit of 30, the first
        // 30 non-null items are shown.
        String vysledky = "";
        int i = 0;
        for (Object item : result) {
            if (item == null) {
                continue;
            }
            i++;
            vysledky += item.toString() + "\n";
            if (pocetZobrazenychRadek > 0 && i >= pocetZobrazenychRadek) {
                break;
            }
        }
        JPanel panel = new JPanel(new BorderLayout());
        // The heading appears only when errorMsg is non-empty. The INFO type passes a null
        // message, so it shows just the list.
        if (WSStringUtils.isNotEmpty(errorMsg)) {
            WSTextPane textPane = new WSTextPane();
            textPane.setBorder(null);
            textPane.setEditable(false);
            textPane.setFocusable(false);
            textPane.setOpaque(false);
            textPane.setText(errorMsg);
            panel.add(textPane, BorderLayout.NORTH);
        }

        WSTextArea wta = new WSTextArea(vysledky, pocetViditelnychRadek, 80);
        wta.getTextArea().setFont(new Font("Monospaced", Font.PLAIN, 12));
        wta.getTextArea().setEditable(false);
        JScrollPane scrollPane = new JScrollPane(wta, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setPreferredSize(new Dimension(640, 360));
        panel.add(scrollPane, BorderLayout.CENTER);

        // Only ERROR gets the error icon. WARN and INFO both use the information icon.
        int icon = JOptionPane.INFORMATION_MESSAGE;
        if (msgType == MSG_TYPE_ERROR) {
            icon = JOptionPane.ERROR_MESSAGE;
        }

        // Every type except CHOICE returns YES_OPTION without asking the user.
        int resultOption = JOptionPane.YES_OPTION;
        if (msgType == MSG_TYPE_CHOICE) {
            resultOption = WSOptionPane.showConfirmDialog(owner, panel, title, JOptionPane.YES_NO_OPTION);
        }
        else {
            WSOptionPane.showMessageDialog(owner, panel, title, icon);
        }
        return resultOption;
    }

    public void showColumnTypesProperties(List<ColumnType> columnTypes) throws WSBusinessException {
        List<ColumnType> lokCiselnikList = new ArrayList<ColumnType>();
        List<String> propertyList = new ArrayList<String>();
        for (ColumnType columnType : columnTypes) {
            // Each line is the column title followed by the type description that XmlExporter
            // builds for its value setting.
            String info = columnType.jmeno + " " + XmlExporter.createTypeDescription(columnType.getValSetting(), logika) ;
            if (columnType.getValSetting().isLokCiselnik()) {
                lokCiselnikList.add(columnType);
            }
            propertyList.add(info);
        }

        if (!propertyList.isEmpty()) {
            String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "importXlsVlastnostiSloupcu", true);
            // Owned by the GUI frame when there is no owner form. It shows up to 1500 lines in 30
            // visible rows, without a heading.
            showTextAreaWindow((ownerForm == null) ? gui.getFrame() : ownerForm, "Xls", propertyList, title, 1500, 30);
        }
    }

    protected void saveVoList(List<ImportSaver.ItemForPersister> vocka, ImportRunnableTask task) throws WSBusinessException {
        try {
            // A new ImportSaver is created for each call, with licence compliance and progress
            // reported to the task.
            ImportSaver persister = new ImportSaver(logika, new UctoImportLicenseCompliance());
            persister.setProgressListener(new SaveDataImportProgressListener(task));
            persister.saveVoList(vocka);
        }
        catch(WSBusinessException ex) {
            // On a business or runtime failure, document numbers are handed back first, and then
            // the same exception is rethrown.
            notSaveVoList(vocka);
            throw ex;
        }
        catch (RuntimeException ex) {
            notSaveVoList(vocka);
            throw ex;
        }
    }

    protected void notSaveVoList(List<ImportSaver.ItemForPersister> vocka) {
        // pokud se nepodaří uložit, vrátit číslo dokladu do rady
        for (ImportSaver.ItemForPersister item : vocka) {
            WSValueObject vocko = item.getValueObject();
            if (vocko instanceof Doklad) {
                try {
                    Doklad d = (Doklad) vocko;
                    // Only a document that is not yet persistent and has both a series and a
                    // series item gets its number returned. The business logic used is chosen by
                    // that document's form id.
                    if (!d.isPersistent() && d.getRada() != null && d.getPolozkaRady() != null) {
                        DokladBLImpl doklBL = (DokladBLImpl) logika.getVoBL(DokladBLImpl.getFormIdForVO((Doklad) vocko));
                        doklBL.putBackCisloDokladu((Doklad) vocko);
                    }
                } catch (WSDaoLocalizedException ex) { }
            }
        }
    }

    public WSGUIPanel getGui() {
        return gui;
    }

    public WSFormPane getOwnerForm() {
        return ownerForm;
    }

    /**  ListChooser pro výebr ValSettings
     */
    public class ValSettingsListChooser extends WSListChooserForm<ColumnType> {

        public ValSettingsListChooser(WSGUIPanel gui, WSFormPane ownerForm, String title) {
            super(gui, ownerForm, title);
        }

        @Override
        protected boolean isDeselectionPossible(ColumnType item) {
            // Mandatory columns cannot be deselected, except "kod", which always can be. A refusal
            // shows a warning.
            boolean result = !item.getValSetting().isMandatory();
            if ("kod".equals(item.getValSetting().getName())) {
                result = true; // prvek kod muze byt kdykoliv deaktivovan
            }
            if (!result) {
                String msg = WSConfig.getMessageTitle("importXlsPolozkuNelzeOdstranit", "Vybraná položka musí být importována.");
                WSHlaseni.showWarning(msg);
            }
            return result;
        }
    }

    /** Má by identifikovat sloupec */
    public class ColumnType {
        private WSValSetting valSetting;
        private String jmeno;

        public ColumnType(WSValSetting valSetting, String jmeno) {
            this.valSetting = valSetting;
            this.jmeno = jmeno;
        }

        @Override
        public String toString() {
            return jmeno;
        }

        public WSValSetting getValSetting() {
            return valSetting;
        }
    }
    
    public static class WSImportException extends WSBusinessException {
        public WSImportException(String msg) {
            super(msg);
        }
    }

    public WSValueObjectBLImpl getVoBL() {
        return logika;
    }

    /**
     * firstRun starts true, and start sets it to false before the second pass.
     */
    public static abstract class ImportRunnableTask extends WSRunnableTask {

        protected boolean firstRun = true;

        public boolean isFirstRun() {
            return firstRun;
        }

        public void setFirstRun(boolean firstRun) {
            this.firstRun = firstRun;
        }

        public abstract void processRun() throws WSBusinessException, FileNotFoundException, IOException;
    }

    /**
     * The default is a single pass, after which postProcessBatch is called.
     */
    public boolean supportTwoRuns() {
        return false;
    }

    /**
     * Defaults to the active property names of the form's business logic.
     */
    protected String[] getImportedPropertiesNames() {
        return logika.getActivePropertiesNames();
    }

}
