package cz.talretro.uiswing.export;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.exportimport.PagingIterator;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSFileChooser;
import cz.talretro.uiswing.form.WSFormAPI;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.WSFileFilter;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSEmailable;
import cz.talretro.vo.WSValueObject;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.filechooser.FileFilter;

import org.apache.commons.lang3.StringUtils;

/**
 * Základní kontroler pro řízení exportu.
 * 
 */
public abstract class WSAbstractExportController {

    /**
     * gui supplies the owner frame of the progress dialog. It is null when the controller is built
     * from value-object logic alone.
     */
    protected final WSGUIPanel gui;

    /** ID formuláře. */
    protected final int formId;

    /** Logika, ze které se přebírají data. */
    protected final WSValueObjectBL logika;

    /** Formulář, ze kterého je export spuštěný nebo <code>null</code>. */
    protected final WSFormPane ownerForm;

    /**
     * Kontrolér tabulky nebo <code>null</code>, pokud není formulář v tabulce.
     */
    protected WSTableBController tbc;

    /** Obsahuje hodnotu typu výběru dat z enumu. */
    protected TypVyberuDat typVyberuDat;

    /** Pořadí prvního záznamu při výběru od-do. */
    protected int dataOd;

    /** Pořadí posledního záznamu při výběru od-do. */
    protected int dataDo;

    /** Vlastní služba vytvořená podle předané logiky nebo <code>null</code>. */
    private final WSBaseService baseService;

    /** Běh exportu. */
    protected WSRunnableTask task;

    /**
     * Typ výběru dat.
     */
    public static enum TypVyberuDat {
        /** Typ výběru dat je aktuální záznam. */
        AKTUALNI_ZAZNAM,
        /** Typ výběru dat je všechny záznamy. */
        VSECHNY_ZAZNAMY,
        /** Typ výběru dat je záznamy od-do. */
        ZAZNAMY_OD_DO,
        /** Typ výběru dat je výbrané záznamy. */
        VYBRANE_ZAZNAMY
    }

    /**
     * Vytvoří instanci kontroleru dialogu pro export master záznamů.
     * <p>
     * Vzniklý master business objekt je implicitně shodný s původním
     * master business objektem. Pokud by došlo v kontroleru k nastavení
     * jiného master business objekt, pak je nutné dbát zvýšené opatrnosti.
     *
     * @param tbc kontrolér pro tabulku, na kterou se aplikuje export
     */
    public WSAbstractExportController(WSTableBController tbc) {
        // tbc must not be null, because its logic, gui and parent form are passed to the main
        // constructor.
        this(tbc.getVoBL(), tbc.getGui(), tbc.getParentForm(), tbc);
    }

    /**
     * Vytvoří instanci kontroleru bez logiky.
     *
     * @param gui gui, nad kterým probíhá export
     * @param ownerForm formulář, ze kterého je export spouštěn
     */
    protected WSAbstractExportController(WSGUIPanel gui, WSFormPane ownerForm) {
        this.gui = gui;
        this.ownerForm = ownerForm;
        baseService = null;
        logika = null;
        // -1 marks a controller without a form or logic. tbc and logika stay null.
        formId = -1;
    }

    /**
     * Vytvoří instanci kontroleru dialogu pro master záznam.
     * <p>
     * Vzniklý master business objekt je implicitně shodný s vybraným master
     * business objektem. Nastavení atributů master business objektu
     * je převzato z vybraného objektu,
     * se zachováním možnosti změny těchto atributů.
     * Pokud by došlo v kontroleru k nastavení jiného master business objektu,
     * pak je nutné dbát zvýšené opatrnosti.
     *
     * @param gui gui, nad kterým probíhá export
     * @param ownerForm formulář, ze kterého je export spouštěn
     * @param bl logika nad kterou se aplikuje export
     * @param tbc kontrolér tabulky korespondující s položkou <code>bl</code>
     */
    public WSAbstractExportController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc) {
        // logika is the master logic of a new service whose settings are copied from bl; it is not
        // bl itself. The export reads through its own service, and dispose closes that service.
        this.gui = gui;
        this.ownerForm = ownerForm;
        baseService = createNewBL(bl);
        if (baseService != null) {
            logika = baseService.getMasterVoBL();
        }
        else {
            logika = null;
        }
        // bl must not be null, because formId is read from it.
        formId = bl.getFormInfo().getId();
        this.tbc = tbc;
    }

    /**
     * Konstruktor s předáním VO business logiky.
     */
    public WSAbstractExportController(WSValueObjectBL<?> voBL){
        gui = null;
        ownerForm = null;
        baseService = null;
        // The passed logic is used as is and baseService stays null, so dispose leaves this logic
        // open for the caller.
        logika = voBL;
        formId = voBL.getFormInfo().getId();
    }

    /**
     * Vytvoří novou business logiku podle {@code oldBl} a nastaví jí stejné atributy.
     * Pokud {@code oldBl} je {@code null}, pak vrací {@code null}.
     */
    private WSBaseService createNewBL(WSValueObjectBL oldBl) {
        if (oldBl != null) {
            WSBaseService newService = new WSBaseService(oldBl.getFormInfo().getId(), null, oldBl.getProject());
            WSValueObjectBL newBl = newService.getMasterVoBL();

            newBl.copySettings(oldBl);
            return newService;
        }
        return null;
    }

    /**
     * Uvolní business logiky. Tuto metodu je nutné volat po skončení práce s kontrolerem.
     */
    public void dispose() {
        // Only the service created by this controller is closed. start calls this method itself in
        // its finally block.
        if (baseService != null) {
            baseService.close();
        }
    }

    private List<WSValueObject> readAllData(WSValueObjectBL voBL) throws WSDaoException {
        List<WSValueObject> data = null;
        WSTableConstants.TableType tableType = tbc != null ? tbc.getTableType() : null;
        if (tableType == WSTableConstants.TableType.AUTOLOADING_WITHOUT_PAGING) {
            // An autoloading table without paging already holds every row, so its model list is
            // exported without reading from the logic.
            data = (List)tbc.getTableModel().getData();
        }
        else if (tableType == WSTableConstants.TableType.WITHOUT_AUTOLOADING) {
            data = new ArrayList<WSValueObject>();
            // The array maps view rows to model rows, so the export keeps the order the user sees
            // after sorting.
            int[] modelToView = tbc.getTableSorter().getViewToModelIndexes();
            for (int i : modelToView) {
                data.add((WSValueObject)tbc.getTableModel().getRowObject(i));
            }
        }
        else if (voBL.existsViewQuery() && canUseViewQuery()) {
            WSQuery query = voBL.getViewQuery();
            data = voBL.readViewTO(query);
        }
        else {
            data = voBL.readAll();
        }
        return data;
    }

    /**
     * dataOd and dataDo are 1-based and both inclusive. A range of 3 to 5 gives startIndex 2 and
     * pageSize 3, which reads the rows at indexes 2, 3 and 4.
     */
    private List<WSValueObject> readOdDoData(WSValueObjectBL voBL, int from, int to) throws WSDaoException {
        int startIndex = from - 1;
        int pageSize = to - startIndex;
        List<WSValueObject> data = null;
        // Every table type except AUTOLOADING_WITH_PAGING slices the rows the model already holds,
        // so the range must lie within the loaded rows or List.get throws. A paged table, or no
        // table, reads the page from the logic instead.
        if (tbc != null && !tbc.getTableType().equals(WSTableConstants.TableType.AUTOLOADING_WITH_PAGING)) {
            List<WSValueObject> allData = (List)tbc.getTableModel().getData();
            data = new ArrayList<WSValueObject>();
            for (int i = startIndex; i < startIndex + pageSize; i++) {
                data.add(allData.get(i));
            }
        }
        else if (voBL.existsViewQuery() && canUseViewQuery()) {
            WSQuery query = voBL.getViewQuery();
            data = voBL.readViewTO(query, startIndex, pageSize);
        }
        else {
            data = voBL.readPage(startIndex, pageSize);
        }
        return data;
    }

    /**
     * Přečte z logiky <code>voBL</code> data podle nastavení typ výběru
     * exportovaných dat.
     *
     * @return načtené záznamy
     * @throws WSBusinessException v případě chyby při komunikaci s databází
     */
    protected List<WSValueObject> readData(WSValueObjectBL voBL) throws WSBusinessException {
        // typVyberuDat must be set before this call, because a null value throws on the first
        // equals.
        List<WSValueObject> data = null;
        if (typVyberuDat.equals(TypVyberuDat.VSECHNY_ZAZNAMY)) {
            data = readAllData(voBL);
        }
        else if (typVyberuDat.equals(TypVyberuDat.AKTUALNI_ZAZNAM)) {
            // With a table but no selected row, the result is an empty list.
            if (tbc != null) {
                data = new ArrayList<WSValueObject>();
                WSValueObject vo = tbc.getSelectedRowVo();
                if (vo != null) {
                    // A view logic row is exported exactly as the table holds it. Other logics
                    // read the record again by its id.
                    if (voBL instanceof WSViewBLImpl) {
                        data.add(vo);
                    }
                    else {
                        if (voBL.existsViewQuery() && canUseViewQuery()) {
                            WSQuery query = voBL.getViewQuery();
                            query.add(WSFilters.eq("id", vo.getId()));
                            data = voBL.readViewTO(query);
                        }
                        else {
                            data.add(voBL.findByPk(vo.getId()));
                        }
                    }
                }
            }
            else if (ownerForm instanceof WSFormAPI) {
                data = Collections.singletonList(((WSFormAPI)ownerForm).getVo());
            }
        }
        else if (typVyberuDat.equals(TypVyberuDat.VYBRANE_ZAZNAMY)) {
            if (tbc != null && tbc.isTableCheckerEnabled()) {
                data = new ArrayList<WSValueObject>();
                if (voBL instanceof WSViewBLImpl) {
                    Object[] orderedObjects = tbc.getTableChecker().getSelectedOrderedObjects();
                    for (Object orderedObject : orderedObjects) {
                        data.add((WSValueObject)orderedObject);
                    }
                }
                else {
                    // There is one read per selected key, in the order the checker returns. The
                    // exported order follows the checker, and the number of reads grows with the
                    // number of checked rows.
                    int[] orderedKeys = tbc.getTableChecker().getSelectedOrderedKeys();
                    for (int i : orderedKeys) {
                        if (voBL.existsViewQuery() && canUseViewQuery()) {
                            WSQuery query = voBL.getViewQuery();
                            query.add(WSFilters.eq("id", i));
                            // addAll is used because the view query may return any number of rows
                            // for the id filter, including none.
                            data.addAll(voBL.readViewTO(query));
                        }
                        else {
                            data.add(voBL.findByPk(i));
                        }
                    }
                }
            }
        }
        else if (typVyberuDat.equals(TypVyberuDat.ZAZNAMY_OD_DO)) {
            data = readOdDoData(voBL, dataOd, dataDo);
        }
        invokeLazyLoading(data);
        return data;
    }

    /**
     * Při exportu vyvolá načtení transientních hodnot.
     * V metodě jsou volány metody z interface {@link cz.talretro.vo.WSEmailable},
     * které nastaví transientní hodnoty.
     *
     * @param data Data pro export.
     */
    protected void invokeLazyLoading(Collection<WSValueObject> data) {
        // readData passes null here when the selection type yields no list.
        if (data == null) {
            return;
        }

        // The getter results are discarded. The calls exist only for their side effect of filling
        // transient values before the export, so they must not be removed as unused.
        for (WSValueObject vo : data) {
            if (vo instanceof WSEmailable) {
                ((WSEmailable)vo).getEmail();
                ((WSEmailable)vo).getEmailForSending();
                ((WSEmailable)vo).getEmails();
                ((WSEmailable)vo).getText4Email();

            }
        }
    }
    
    /**
     * Je možné použít view query při exportu VO (true) nebo budou přečteny ze service 
     * čistá VO (false).
     * 
     * Výchozí implementace vrací {@code true}.
     * 
     * @return true nebo false
     */
    protected boolean canUseViewQuery() {
        // Subclasses return false to make readData and readAllData skip the view query and read
        // plain value objects.
        return true;
    }

    /**
     * Vypíše dialog pro výběr souboru, ve kterém bude proveden export dat.
     *
     * @param extension přípona exportovaného souboru
     * @param descriptionLabelKey klíč pro popis typu exportovaného souboru
     * @param formTitle název formuláře, jehož název slouží pro návrh jména
     *  souboru
     * @param owner komponenta, pro kterou je volán dialog
     * @return vybraný soubor nebo <code>null</code>
     */
    public static String selectFile(
            String extension,
            String descriptionLabelKey,
            String formTitle,
            Component owner) {
        return selectFile(extension, descriptionLabelKey, formTitle, owner, null);
    }

    /**
     * Vypíše dialog pro výběr souboru, ve kterém bude proveden export dat.
     *
     * @param extension přípona exportovaného souboru
     * @param descriptionLabelKey klíč pro popis typu exportovaného souboru
     * @param formTitle název formuláře, jehož název slouží pro návrh jména
     *  souboru
     * @param owner komponenta, pro kterou je volán dialog
     * @param codeAdded string, který se obsahuje na konec jména souboru
     * @return vybraný soubor nebo <code>null</code>
     */
    public static String selectFile(
            String extension,
            String descriptionLabelKey,
            String formTitle,
            Component owner,
            String codeAdded) {
        return selectFile(new String[] { extension }, new String[] { descriptionLabelKey }, formTitle, owner,
                codeAdded);
    }

    /**
     * Vypíše dialog pro výběr souboru, ve kterém bude proveden export dat.
     *
     * @param extensions pole obsahující přípony povolených typů exportovaných souborů
     * @param descriptionLabelKeys pole obsahující klíče pro popis typů exportovaných
     *         souborů, velikost pole musí být stejná jako pole s příponami
     * @param formTitle název formuláře, jehož název slouží pro návrh jména souboru
     * @param owner komponenta, pro kterou je volán dialog
     * @return vybraný soubor nebo <code>null</code>
     */
    public static String selectFile(
            String[] extensions,
            String[] descriptionLabelKeys,
            String formTitle,
            Component owner,
            String codeAdded) {
        WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
        String initDir = settingsHelper.getInitialDataDirectory("exportDirectory");
        File result = selectFile(extensions, descriptionLabelKeys, formTitle, owner, codeAdded, initDir);
        // On cancel, the remembered directory may be cleared and null is returned.
        if (result == null) {
            settingsHelper.maybeDeleteDataDirectory();
            return null;
        }
        try {
            // The directory of the chosen file is stored under the same key it was read from. If
            // storing fails, the error is shown to the user, but the path is still returned.
            settingsHelper.saveDataDirectory(result, "exportDirectory");
        }
        catch (WSAppSettingsHelper.WSAppSettingsException exc) {
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
        }
        return result.getPath();
    }

    /**
     * Vypíše dialog pro výběr souboru, ve kterém bude proveden export dat.
     *
     * @param extension přípona exportovaného souboru
     * @param descriptionLabelKey klíč pro popis typu exportovaného souboru
     * @param formTitle název formuláře, jehož název slouží pro návrh jména souboru
     * @param owner komponenta, pro kterou je volán dialog
     * @param initDir adresář, ve kterém se dialog inicializuje, pokud je uveden
     *         <code>null</code>, pak se použije aktuální adresář
     * @return vybraný soubor nebo <code>null</code>
     */
    public static File selectFile(String extension, String descriptionLabelKey, String formTitle, Component owner,
            String codeAdded, String initDir) {
        return selectFile(new String[] { extension }, new String[] { descriptionLabelKey }, formTitle, owner,
                codeAdded, initDir, null);
    }

    /**
     * Vypíše dialog pro výběr souboru, ve kterém bude proveden export dat.
     *
     * @param extensions pole obsahující přípony povolených typů exportovaných souborů
     * @param descriptionLabelKeys pole obsahující klíče pro popis typů exportovaných
     *         souborů, velikost pole musí být stejná jako pole s příponami
     * @param formTitle název formuláře, jehož název slouží pro návrh jména souboru
     * @param owner komponenta, pro kterou je volán dialog
     * @param initDir adresář, ve kterém se dialog inicializuje, pokud je uveden
     *         <code>null</code>, pak se použije aktuální adresář
     * @return vybraný soubor nebo <code>null</code>
     */
    public static File selectFile(String[] extensions, String[] descriptionLabelKeys, String formTitle,
            Component owner, String codeAdded, String initDir) {
        return selectFile(extensions, descriptionLabelKeys, formTitle, owner, codeAdded, initDir, null);
    }

    /**
     * Vypíše dialog pro výběr souboru, ve kterém bude proveden export dat.
     *
     * @param extensions pole obsahující přípony povolených typů exportovaných souborů
     * @param descriptionLabelKeys pole obsahující klíče pro popis typů exportovaných
     *         souborů, velikost pole musí být stejná jako pole s příponami
     * @param formTitle název formuláře, jehož název slouží pro návrh jména souboru
     * @param owner komponenta, pro kterou je volán dialog
     * @param initDir adresář, ve kterém se dialog inicializuje, pokud je uveden
     *         <code>null</code>, pak se použije aktuální adresář
     * @param initExt výchozí přípona, která dialog nastaví jako vybranou.
     *         Pokud je null, vezme první z <code>extensions</code>.
     * @return vybraný soubor nebo <code>null</code>
     */
    public static File selectFile(String[] extensions, String[] descriptionLabelKeys, String formTitle,
            Component owner, String codeAdded, String initDir, String initExt) {
        // Characters that are not letters or digits in the title become underscores.
        // selectFileWithoutReplacingSpecialCharsInFileName then collapses runs of them.
        String fileName = WSFormatUtil.replaceNonLetterOrDigitsCharsWithChar(formTitle, '_');
        return selectFileWithoutReplacingSpecialCharsInFileName(extensions, descriptionLabelKeys, fileName,
                owner, codeAdded, initDir, initExt);
    }

    /**
     * Vypíše dialog pro výběr souboru, ve kterém bude proveden export dat.
     * 
     * @param extensions pole obsahující přípony povolených typů exportovaných souborů
     * @param descriptionLabelKeys pole obsahující klíče pro popis typů exportovaných
     *         souborů, velikost pole musí být stejná jako pole s příponami
     * @param formTitle název formuláře, jehož název slouží pro návrh jména souboru
     * @param owner komponenta, pro kterou je volán dialog
     * @param initDir adresář, ve kterém se dialog inicializuje, pokud je uveden
     *         <code>null</code>, pak se použije aktuální adresář
     * @param initExt výchozí přípona, která dialog nastaví jako vybranou.
     *         Pokud je null, vezme první z <code>extensions</code>.
     * @return vybraný soubor nebo <code>null</code>
     */
    public static File selectFileWithoutReplacingSpecialCharsInFileName(String[] extensions,
            String[] descriptionLabelKeys, String formTitle, Component owner, String codeAdded, String initDir,
            String initExt) {
        WSFileChooser fileChooser = new WSFileChooser();
        boolean dobre = false;
        File result = null;
        // Runs of underscores collapse to one, so a title that yields "A___B" suggests "A_B".
        String fileName = WSFormatUtil.replacePatternSafe(formTitle, "_+", "_");
        // The dialog repeats until the user cancels, picks a file that does not exist, or confirms
        // overwriting. Declining the overwrite resets result and shows the dialog again.
        while (!dobre) {
            fileChooser.setMultiSelectionEnabled(false);
            FileFilter selectedFF = null;
            String selectedExt = null;
            Map<FileFilter, String> fileFiltersMap = new HashMap<FileFilter, String>();
            for (int i = 0; i < extensions.length; i++) {
                String ext = extensions[i];
                // descriptionLabelKeys must be at least as long as extensions, otherwise this
                // array access throws.
                String descLabelKey = descriptionLabelKeys[i];
                String desc = (descLabelKey != null) ? WSConfig.getLabelTitle(descLabelKey, null) : null;
                WSFileFilter ff = new WSFileFilter(ext, desc);
                fileChooser.addChoosableFileFilter(ff);
                fileFiltersMap.put(ff, ext);
                // prvni pridany je zaroven i defaultni
                if (selectedFF == null || ext.equals(initExt)) {
                    // A filter whose extension equals initExt replaces the first one as the
                    // default. When several extensions match, the last one wins.
                    selectedFF = ff;
                    selectedExt = ext;
                }
            }
            fileChooser.setFileFilter(selectedFF);
            String initFile = getSelectedFile(initDir == null ? "." : initDir, fileName, selectedExt, codeAdded);
            fileChooser.setSelectedFile(new File(initFile));
            int akce = fileChooser.showSaveDialog(owner);
            if (akce == JFileChooser.APPROVE_OPTION) {
                result = fileChooser.getSelectedFile();
                if (result != null) {
                    FileFilter ff = fileChooser.getFileFilter();
                    // A filter that is not in the map gives null, and the extension then falls
                    // back to initExt.
                    String extension = fileFiltersMap.get(ff);
                    // The name is forced to the chosen extension. A new File is created only when
                    // the name actually changes.
                    String replacedName = WSFileUtil.replaceExtension(result.getName(),
                            WSUtils.defaultIfNull(extension, initExt));
                    result = result.getName().equals(replacedName) ? result : new File(result.getParent(),
                            replacedName);
                    // The existence check uses the name after the extension change, so it tests
                    // the file that will really be written.
                    if (result.exists()) {
                        int vysledek = WSOptionPane.showWSConfirmDialog(null, WSConfig.getMessageTitle(
                                "filePrepsatSoubor", "Chcete soubor p\u0159epsat?"),
                                JOptionPane.YES_NO_OPTION);
                        if (vysledek == JOptionPane.YES_OPTION) {
                            dobre = true;
                        }
                        else {
                            result = null;
                        }
                    }
                    else {
                        dobre = true;
                    }
                }
            }
            else {
                // Canceled
                dobre = true;
            }
        }
        return result;
    }

    /**
     * Sestaví výchozí cestu k souboru pro dialog.
     *
     * @param initDir Inicializační adresář
     * @param fileName Základ jména souboru
     * @param extension Přípona
     * @param codeAdded Text přidaný na konec jména souboru, jinak datum a čas
     * @return Cesta k souboru
     */
    private static String getSelectedFile(String initDir, String fileName, String extension,
                String codeAdded) {
        // Builds "<initDir><separator><fileName>-<suffix>.<extension>". With initDir ".", fileName
        // "Faktury", codeAdded "A/1", extension "csv" and "/" as the separator, the result is
        // "./Faktury-A_1.csv".
        StringBuilder buff = new StringBuilder();
        buff.append(initDir);
        buff.append(File.separator);
        buff.append(fileName);
        buff.append("-");
        if (StringUtils.isNotBlank(codeAdded)) {
            codeAdded = WSFormatUtil.replaceNonLetterOrDigitsCharsWithChar(codeAdded, '_');
            buff.append(codeAdded);
        }
        else {
            // A blank codeAdded is replaced by the current date and time, so repeated exports
            // suggest different names.
            buff.append(WSFormatUtil.getDateAndTimeForFileName(GregorianCalendar.getInstance()));
        }
        buff.append(".");
        buff.append(extension);
        return buff.toString();
    }

    /**
     * Spuštění procesu v testech
     */
    public void startInTest() {}

    /**
     * This method is final so the order stays fixed: preProcess, the readiness check, task
     * creation, initTask, then the progress run. dispose runs in every case, even when the process
     * is not ready or a hook throws. A controller whose constructor created a service therefore
     * cannot be started a second time.
     */
    public final void start() {
        try {
            preProcess();
            if (isProcessReadyForRun()) {
                task = new WSRunnableTask() {

                    @Override
                    public void processRun() throws WSBusinessException {
                        WSAbstractExportController.this.process();
                    }
                };
                initTask();
                try {
                    // gui must not be null here, so a controller built only from value-object
                    // logic cannot use start.
                    Frame frame = gui.getFrame();
                    // When there is an owner form, the progress dialog belongs to the frame
                    // holding it. Otherwise it belongs to the frame of gui.
                    if (ownerForm != null) {
                        JRootPane rootPane = ownerForm.getRootPane();
                        if (rootPane != null) {
                            Object owner = rootPane.getParent();
                            if (owner instanceof Frame) {
                                frame = (Frame)owner;
                            }
                        }
                    }
                    WSProgressProcess process = new WSProgressProcess(frame);
                    process.setTask(task);
                    // postProcessSuccess runs only when the progress process reports success. Only
                    // a WSApplicationException reaches postProcessError; anything thrown by
                    // preProcess or the readiness check leaves start after dispose has run.
                    if (process.processAndCatchForeignExceptions()) {
                        postProcessSuccess();
                    }
                }
                catch (WSApplicationException ex) {
                    postProcessError(ex);
                }
            }
        }
        finally {
            dispose();
        }
    }

    /**
     * Označuje, zda-li je proces připraven k běhu.
     *
     * @return pravdivostní hodnotu
     */
    protected abstract boolean isProcessReadyForRun();

    /**
     * Metoda volaná před spuštěním procesu.
     */
    protected abstract void preProcess();

    /**
     * Metoda volaná pro běh procesu vlastní exportu.
     */
    protected abstract void process() throws WSBusinessException;

    /**
     * Metoda volaná při úspěšném vykonání procesu.
     */
    protected abstract void postProcessSuccess();

    /**
     * Metoda volaní při nezvládnutém vyjímkou v procesu.
     *
     * @param ex vyjímka
     */
    protected abstract void postProcessError(WSApplicationException ex);

    /**
     * Metoda vrací textový název procesu. Ten je použit jako zpráva tasku.
     *
     * @return název procesu
     */
    protected abstract String getProcessDescrition();


    /**
     * Getter hodnoty pro <code>typVyberuDat</code>.
     *
     * @return the typVyberuDat
     */
    public TypVyberuDat getTypVyberuDat() {
        return typVyberuDat;
    }

    /**
     * Setter hodnoty pro <code>typVyberuDat</code>.
     *
     * @param typVyberuDat the typVyberuDat to set
     */
    public void setTypVyberuDat(TypVyberuDat typVyberuDat) {
        this.typVyberuDat = typVyberuDat;
    }

    /**
     * Getter hodnoty pro <code>dataOd</code>.
     *
     * @return the dataOd
     */
    public int getDataOd() {
        return dataOd;
    }

    /**
     * Setter hodnoty pro <code>dataOd</code>.
     *
     * @param dataOd the dataOd to set
     */
    public void setDataOd(int dataOd) {
        this.dataOd = dataOd;
    }

    /**
     * Getter hodnoty pro <code>dataDo</code>.
     *
     * @return the dataDo
     */
    public int getDataDo() {
        return dataDo;
    }

    /**
     * Setter hodnoty pro <code>dataDo</code>.
     *
     * @param dataDo the dataDo to set
     */
    public void setDataDo(int dataDo) {
        this.dataDo = dataDo;
    }

    /**
     * Getter hodnoty pro VoBL
     * @return the voBL
     */
    public WSValueObjectBL getVoBL() {
        return logika;
    }

    /**
     * Vrací iterátor přes VO nad kterými se provádí export.
     *
     * @return Iterátor.
     * @throws WSBusinessException Výjimka při získávání dat.
     */
    protected Iterator<WSValueObject> getIterator() throws WSBusinessException {
        // A table without autoloading always exports through readData, whatever the selection
        // type, so the whole selection is held as one list. The other branches stream all records,
        // or a range, page by page.
        if (tbc != null && tbc.getTableType().equals(WSTableConstants.TableType.WITHOUT_AUTOLOADING)) {
            // tabulka bez automatického načítání
            List<WSValueObject> data = readData(logika);
            return data.iterator();
        }
        else if (typVyberuDat.equals(TypVyberuDat.VSECHNY_ZAZNAMY)) {
            PagingIterator<WSValueObject> iter = new PagingIterator<WSValueObject>(logika, null, true, null, null,
                    true);
            return iter;
        }
        else if (typVyberuDat.equals(TypVyberuDat.ZAZNAMY_OD_DO)) {
            // Converts the 1-based dataOd into the 0-based start offset that the paging iterator
            // expects.
            PagingIterator<WSValueObject> iter = new PagingIterator<WSValueObject>(logika, null, true, new Long(
                    dataOd - 1), new Long(dataDo - dataOd + 1), true);
            return iter;
        }
        else {
            // readData returns null in two cases: a current-record export with neither a table nor
            // a WSFormAPI owner, and a selected-records export without a table checker. Such
            // selections cannot produce an iterator here.
            List<WSValueObject> data = readData(logika);
            return data.iterator();
        }
    }

    /**
     * Nastaví zprávu tasku podle názvu procesu.
     */
    protected void initTask() {
        // task must already exist. start creates it just before calling this method.
        task.setMessage(getProcessDescrition());
    }

    /**
     * Nastaví task jako determinate.
     */
    protected void setTaskDeterminate() {
        // This and the other task helpers need the task created by start, so they work only during
        // or after start.
        task.setIndeterminate(false);
    }
    
    /**
     * Nastaví task maximum.
     * 
     * @param max  maximální počet kroků tasku
     */
    protected void setTaskMaximum(int max) {
        task.setMaximum(max);
    }

    /**
     * Inkrementuje progressbar tasku.
     */
    protected void incTaskProgress() {
        task.incProgress();
    }

}
