/*
 * Scans pages from the scanner named in the saved settings, collects them into one PDF, and hands
 * that PDF to a background task that stores it as an attachment of the form's current record and
 * then reloads the attachment table. It also shows a settings dialog that gathers scanner names
 * from every backend the OS offers and saves pixel type, dpi, source and duplex. scanAttachment
 * picks the backend by OS: on Windows it tries WIA, then the legacy Scan library with DLLs
 * extracted from the classpath, then TWAIN; Mac goes straight to WIA/ICA; Linux uses SANE on
 * localhost. Every public entry point re-reads the settings into instance fields first, because
 * the backend checks and scans compare against those fields. A single static Manager is shared by
 * all instances, guarded by the class lock, rebuilt when its delayed-init mode flips, and closed
 * when the window closes.
 */
package cz.talretro.uiswing.util;

import SK.gnome.morena.Morena;
import SK.gnome.morena.MorenaException;
import SK.gnome.morena.MorenaImage;
import SK.gnome.morena.MorenaSource;
import SK.gnome.sane.SaneConnection;
import SK.gnome.sane.SaneException;
import SK.gnome.sane.SaneSource;
import SK.gnome.twain.TwainManager;
import SK.gnome.twain.TwainSource;

import com.lowagie.text.DocumentException;

import cz.cymebex.fixopia.Fixopia;
import cz.cymebex.scan.ImageHistogram;
import cz.cymebex.scan.PDFConcater;
import cz.cymebex.scan.Scan;
import cz.talretro.WSApplicationException;
import cz.talretro.api.DataType;
import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.service.w.impl.PrilohaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSSpinner;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.form.w.PrilohyTableBController;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Priloha;

import eu.gnome.morena.Configuration;
import eu.gnome.morena.Device;
import eu.gnome.morena.Manager;
import eu.gnome.morena.Scanner;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper trida pro skenovani do pdf a vytvoreni prilohy z nej.
 *
 */
public class WSScannerAttachHelper {
    private static final Logger LOG = LoggerFactory.getLogger(WSScannerAttachHelper.class);

    /**
     * File names of the native libraries and their classpath folder; loadLibrariesWin copies both
     * from there into the temp directory and loads them from that copy.
     */
    private static final String MFC_DLL_NAME = "mfc71.dll";
    private static final String TWAIN_DLL_NAME = "TwainDll.dll";
    private static final String SCANNER_LIB_PATH = "extlibs/scanner/";
    /**
     * Set to true once both DLLs were copied, so later calls in the same JVM skip copying but
     * still call System.load on every call.
     */
    private static boolean libsCreated = false;

    /**
     * Dialog widgets, rebuilt by createSetupComponents each time setupScanner runs and read back
     * by saveScannerSettings.
     */
    private WSLabel pixelTypeLB;
    private WSComboBox pixelTypeCB;
    private WSLabel dpiLB;
    private WSSpinner dpiSP;
    private WSCheckBox doubleSidedCH;
    
    private WSLabel sourceLB;
    private WSComboBox sourceCB;
    
    /**
     * Current scanner settings, filled by readScannerSettings; the scan paths compare source
     * against each backend's source names and pass dpi, pixelType and doubleSided to the device.
     */
    private PixelType pixelType;
    private int dpi;
    private String source;
    /**
     * Host for SaneConnection.connect; readScannerSettings always sets it to localhost.
     */
    private String ipAdresa;
    private boolean doubleSided;

    /**
     * Lazily created by getManager and set back to null by closeManager; shared by all helper
     * instances.
     */
    public static Manager manager;

    /**
     * The enum name is what gets stored under scanPixelType and restored with valueOf, so renaming
     * a constant makes an old stored value throw IllegalArgumentException on the next read. The
     * int is passed to Scan.setPixelType only by the legacy path.
     */
    public enum PixelType {
        BlackAndWhite(0), // Bit-per-pixel black and white. This is a binary (1-bit) format.
        Grayscale(1), // 8-bit gray (1-channel 8-bits unsigned). This is a gray scale pixel format.
        RGB(2), // 24-bit RGB (3-channel 8-bits unsigned).
        Palette(3), // 8-bit pallet. This is the only block pixel format where the palette is available.
        CMY(4), // 24-bit color cyan/magenta/yellow.
        CMYK(5), // 32-bit color cyan/magenta/yellow/black.
        YUV(6), // 24-bit color component of the YUV color model.
        YUVK(7), // 32-bit color component of the YUV color model.
        CIEXYZ(8); // specifies that the block represents color data not in any other specified format.
        private int twainType;
        PixelType(int twainType) {
            this.twainType = twainType;
        }
        public int getTwainType() {
            return twainType;
        }
    }
    
    /**
     * A missing pixel type becomes Grayscale, and a stored dpi of 0 is treated as unset and
     * becomes 300. source may stay null when nothing was saved, in which case the backends simply
     * find no name equal to it.
     */
    private void readScannerSettings() {
        WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
        String ptValue = settingsHelper.getSetting("scanPixelType");
        if (ptValue == null) {
            this.pixelType = PixelType.Grayscale;
        } else {
            this.pixelType = PixelType.valueOf(ptValue);
        }
        this.dpi = settingsHelper.getIntSetting("scanDpi");
        if (dpi == 0) {
            this.dpi = 300;
        }
        this.source = settingsHelper.getSetting("scanSource");
        this.doubleSided = settingsHelper.getBooleanSetting("scanDoubleSided");
        this.ipAdresa = "localhost";
    }
    
    /**
     * Returns false only when copying throws IOException, after showing an error to the user.
     * Copying happens once per JVM; both files are loaded from the temp path on each call, and an
     * UnsatisfiedLinkError from System.load is not caught here but propagates to the caller.
     */
    private boolean loadLibrariesWin(WSFormE formE) {
        String libPath = WSFileUtil.getTempPath();
        String mfcTempPath = libPath + MFC_DLL_NAME;
        String twainTempPath = libPath + TWAIN_DLL_NAME;
        // vytvori soubory
        try {
            if (!libsCreated) {
                String mfcJarPath = SCANNER_LIB_PATH + MFC_DLL_NAME;
                String twainJarPath = SCANNER_LIB_PATH + TWAIN_DLL_NAME;
                // && short-circuits, so the TWAIN DLL is copied only after the MFC copy returned
                // true; because createTempFileFromJar either returns true or throws, the flag
                // becomes true only when both copies succeed.
                libsCreated = createTempFileFromJar(MFC_DLL_NAME, mfcJarPath)
                    && createTempFileFromJar(TWAIN_DLL_NAME, twainJarPath);
            }
        } catch (IOException exc) {
            LOG.error("Could not create temp files.", exc);
            String errMsg = formE.getMessage("scannerChybaKopirovaniDLL",
                    "Nepodařilo se zkopírovat potřebné knihovny.");
            WSHlaseni.showError(errMsg, exc);
            return false;
        }
        // naloaduje soubory
        System.load(mfcTempPath);
        System.load(twainTempPath);
        return true;
    }
    
    /**
     * The leading slash makes getResourceAsStream resolve from the classpath root, e.g.
     * /extlibs/scanner/TwainDll.dll. The method returns true or throws, so its only failure signal
     * is IOException.
     */
    private boolean createTempFileFromJar(String tempName, String jarPath) throws IOException {
        WSFileUtil.createTempFile(tempName, WSScannerAttachHelper.class.getResourceAsStream("/" + jarPath));
        return true;
    }
    
    /**
     * Zobrazi nastaveni skeneru.
     */
    public void setupScanner(WSFormE formE) throws WSAppSettingsHelper.WSAppSettingsException {
        // Settings must be read before the components are preselected. The dialog is owned by the
        // form's window only when that window is a Frame, otherwise by null, and the settings are
        // written only when the user confirms with OK.
        this.readScannerSettings();
        String title = formE.getLabelText("scannerSetupTitle");
        this.createSetupComponents(formE);
        this.preselectScannerSettingsToComponents();
        JPanel panel = this.layoutComponents();

        Frame frame = formE.getOwnerWindow() instanceof Frame ? (Frame)formE.getOwnerWindow() : null;
        int result = WSOptionPane.showConfirmDialog(frame, panel, title, JOptionPane.OK_CANCEL_OPTION);
        if (result == JOptionPane.OK_OPTION) {
            this.saveScannerSettings();
        }
    }

    /**
     * Builds a single list of scanner names as strings from each backend available on the current
     * OS, each in its own try so a failing backend still leaves the others' names in the list. The
     * strings are the same toString values that isSelectedWiaOrIcaScanner, isSelectedLegacyScanner
     * and isSelectedTwainScanner later compare the saved source against. Windows and Mac query
     * WIA/ICA first; Windows then adds legacy Scan names and TWAIN names; Linux adds SANE sources
     * from localhost.
     */
    private void createSetupComponents(WSFormE formE) {
        this.pixelTypeLB = new WSLabel(formE.getLabelText("scannerPixelType"));
        this.pixelTypeCB = new WSComboBox(PixelType.values());
        this.dpiLB = new WSLabel(formE.getLabelText("scannerDpi"));
        this.dpiSP = new WSSpinner();
        this.doubleSidedCH = new WSCheckBox(formE.getButtonText("scannerDoubleSided"));
        this.sourceLB = new WSLabel(formE.getLabelText("scannerSource"));
        List<String> availableScanners = new ArrayList<String>();
        if (WSOSUtil.isWindows() || WSOSUtil.isMac()) {
            try {
                // listScannersWiaOrIca can flip the shared manager's delayed-init mode when the
                // first attempt finds nothing; the flipped mode then stays for later calls.
                this.addToStringToList(availableScanners, this.listScannersWiaOrIca(formE.getGui()));
            } catch (Exception ex) {
                LOG.error(ex.getMessage(), ex);
            }
        }
        if (WSOSUtil.isWindows()) {
            try {
                // Legacy sources are queried only when WIA found nothing, only when the
                // legacy-mode project parameter is on, and only after the DLLs loaded; catching
                // Throwable also covers Errors such as a failed native load, so they are logged
                // instead of aborting the dialog.
                if (availableScanners.isEmpty()) {
                    if (this.isMfc71Allowed(formE) && loadLibrariesWin(formE)) {
                        Collections.addAll(availableScanners, new Scan().getAvailableSources());
                    }
                }
            } catch (Throwable t) {
                LOG.error(t.getMessage(), t);
            }
            try {
                // TWAIN names are added on Windows whatever the earlier backends returned.
                this.addToStringToList(availableScanners, Arrays.asList(TwainManager.listSources()));
            } catch (Throwable t) {
                LOG.error(t.getMessage(), t);
            }
        }
         if (WSOSUtil.isLinux()) {
            try {
                SaneConnection sc = SaneConnection.connect(this.ipAdresa);
                this.addToStringToList(availableScanners, Arrays.asList(sc.listSources()));
            } catch (Exception ex) {
                LOG.error(ex.getMessage(), ex);
            } finally {
                // Morena is closed after the SANE listing even when connecting or listing fails.
                this.closeMorena();
            }
        }
        this.sourceCB = new WSComboBox(availableScanners.toArray());
        // Passing null to setPreferredSize restores the size Swing computes from each label's
        // text.
        pixelTypeLB.setPreferredSize(null);
        dpiLB.setPreferredSize(null);
    }

    /**
     * Each element's toString goes into destination in source order; a null element would throw
     * NullPointerException.
     */
    private void addToStringToList(List<String> destination, List source) {
        for (Object obj : source) {
            destination.add(obj.toString());
        }
    }
    
    /**
     * The spinner allows 100 to 1000 dpi in steps of 10, starting at the saved dpi;
     * SpinnerNumberModel throws IllegalArgumentException when the start value lies outside that
     * range, for example a stored 1200.
     */
    private void preselectScannerSettingsToComponents() {
        pixelTypeCB.setSelectedItem(pixelType);
        SpinnerModel sp = new SpinnerNumberModel(dpi, 100, 1000, 10);
        dpiSP.setModel(sp);
        sourceCB.setSelectedItem(source);
        doubleSidedCH.setSelected(doubleSided);
    }

    /**
     * Horizontally there are two columns, labels plus the duplex check box on the left and the
     * inputs on the right; vertically each label sits in a row with its input, rows 3 pixels
     * apart, and the check box alone in the last row.
     */
    private JPanel layoutComponents() {
        JPanel panel = new JPanel();
        GroupLayout gl = new GroupLayout(panel);
        panel.setLayout(gl);

        gl.setHorizontalGroup(gl.createSequentialGroup()
        	.addGroup(gl.createParallelGroup()
        	    .addComponent(this.pixelTypeLB)
                    .addComponent(this.dpiLB)
        	    .addComponent(this.sourceLB)
        	    .addComponent(this.doubleSidedCH))
        	.addGroup(gl.createParallelGroup()
        	    .addComponent(this.pixelTypeCB)
        	    .addComponent(this.dpiSP)
        	    .addComponent(this.sourceCB)));

        gl.setVerticalGroup(gl.createSequentialGroup()
        	.addGroup(gl.createParallelGroup()
        	    .addComponent(this.pixelTypeLB)
        	    .addComponent(this.pixelTypeCB))
                .addGap(3)
                .addGroup(gl.createParallelGroup()
        	    .addComponent(this.dpiLB)
        	    .addComponent(this.dpiSP))
        	.addGap(3)
                .addGroup(gl.createParallelGroup()
                    .addComponent(this.sourceLB)
                    .addComponent(this.sourceCB))
                .addGap(3)
                .addComponent(this.doubleSidedCH));
        return panel;
    }

    /**
     * Values are put one by one and written once by saveAppSettings at the end. The spinner value
     * is converted through its string form, e.g. Integer 300 gives "300" and then 300, and the
     * source is stored as null when nothing is selected.
     */
    private void saveScannerSettings() throws WSAppSettingsHelper.WSAppSettingsException {
        WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();

        PixelType pt = (PixelType)pixelTypeCB.getSelectedItem();
        settingsHelper.putSetting("scanPixelType", pt.name());

        settingsHelper.putIntSetting("scanDpi", Integer.parseInt(dpiSP.getValue().toString()));

        settingsHelper.putSetting("scanSource", sourceCB.getSelectedItem() != null ?
            sourceCB.getSelectedItem().toString() : null);

        settingsHelper.putBooleanSetting("scanDoubleSided", this.doubleSidedCH.isSelected());

        settingsHelper.saveAppSettings();
    }

    /**
     * Ensures the close task is registered with the GUI only once per JVM, even though the manager
     * itself may be closed and recreated many times.
     */
    private static AtomicBoolean closingTaskAdded = new AtomicBoolean(false);

    /**
     * Delayed-init mode of the current or next manager; starts as true.
     */
    private static AtomicBoolean delayedInit = new AtomicBoolean(true);

    public static Manager getManager(WSGUIPanel gui) {
        return getManager(gui, delayedInit.get());
    }

    /**
     * compareAndSet(!useDelayedInit, useDelayedInit) succeeds only when the requested mode differs
     * from the stored one. Example: stored true and a request for false gives compareAndSet(true,
     * false), which succeeds, so the old manager is closed and a new one is made with property
     * mode 0. With the same mode requested the CAS fails and the cached manager is returned. The
     * property mode is set just before Manager.getInstance, as 1 for delayed init and 0 otherwise.
     */
    public synchronized static Manager getManager(WSGUIPanel gui, boolean useDelayedInit) {
        if (delayedInit.compareAndSet(!useDelayedInit, useDelayedInit)) {
            // cached value changed so we need to recreate Manager object
            closeManager();
        }
        if (manager == null) {
            LOG.info("Creating new Manager with delayedInit = " + useDelayedInit);
            Configuration.setPropertyMode(useDelayedInit ? 1 : 0);
            WSScannerAttachHelper.manager = Manager.getInstance();
            if (closingTaskAdded.compareAndSet(false, true)) {
                gui.addWindowCloseTask(new Runnable() {
                    @Override
                    public void run() {
                        closeManager();
                    }
                });
            }
        }
        return manager;
    }

    /**
     * Uses the same class lock as getManager and does nothing when there is no manager; clearing
     * the field makes the next getManager build a new one.
     */
    public static synchronized void closeManager() {
        if (manager != null) {
            manager.close();
            manager = null;
        }
    }
    
    /**
     * Doskenuje stranku do pdf souboru/pojde vytvorit prilohu.
     */
    public void scanAttachment(WSFormE formE, PrilohyTableBController ptbc) {
        // The OS check picks the backend; an OS that is neither Windows, Mac nor Linux only gets
        // an error message.
        if (WSOSUtil.isWindows()) {
            this.scanAttachmentWindows(formE, ptbc);
        } else if (WSOSUtil.isMac()) {
            this.scanAttachmentWiaOrIca(formE, ptbc);
        } else if (WSOSUtil.isLinux()) {
            this.scanAttachmentSane(formE, ptbc);
        } else {
            String error = formE.getMessage("osNotSupportsScanning",
                    "Na vašem operačním systému není možné skenovat.");
            WSHlaseni.showError(error);
        }
    }

    /**
     * List dostupnych WIA/ICA scanneru. Kdyz zadny neni nalezen, zkusi to znovu s opacnym nastavenim delayedInit.
     */
    private List<Scanner> listScannersWiaOrIca(WSGUIPanel gui) {
        // First lists with the current mode; when that finds nothing, the opposite mode is
        // requested, which closes and rebuilds the manager, and the list from that second manager
        // is returned, possibly also empty.
        List<Scanner> scannerList = this.listScannersWiaOrIca(getManager(gui));
        if (scannerList.isEmpty()) {
            scannerList = this.listScannersWiaOrIca(getManager(gui, !delayedInit.get()));
        }
        return scannerList;
    }

    /**
     * List scanneru daneho managera, ktere podporuji aspon jeden rezim skenovani.
     */
    private List<Scanner> listScannersWiaOrIca(Manager manager) {
        // Keeps only devices that are Scanner instances and report at least one supported mode;
        // other devices and scanners with a null or empty mode list are skipped.
        List<Device> devices = manager.listDevices();
        List<Scanner> scanners = new ArrayList<Scanner>();
        for (Device device : devices) {
            if (device instanceof Scanner) {
                Scanner scanner = (Scanner) device;
                if (scanner.getSupportedModes() != null && !scanner.getSupportedModes().isEmpty()) {
                    scanners.add(scanner);
                    LOG.info("Found scanner: " + scanner.toString());
                }
            }
        }
        LOG.info("Found " + scanners.size() + " scanner(s).");
        return scanners;
    }

    /**
     * Zjisti jeslti je vybrany scanner Wia nebo Ica scanner
     */
    private boolean isSelectedWiaOrIcaScanner(WSGUIPanel gui) {
        // True only when the saved source equals the toString of one listed WIA/ICA scanner;
        // building that list may flip the manager's mode as a side effect.
        List<Scanner> scanners = listScannersWiaOrIca(gui);
        if (scanners.isEmpty()) {
            return false;
        }
        for (Scanner s : scanners) {
            if (WSValidationUtil.equals(this.source, s.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the DLLs and creates a legacy Scan instance only to compare its source names with the
     * saved source; any Throwable, including native load errors, is logged and counted as not
     * selected.
     */
    private boolean isSelectedLegacyScanner(WSFormE formE) {
        if (!this.isMfc71Allowed(formE)) {
            return false;
        }
        try {
            this.loadLibrariesWin(formE);
            Scan scan = new Scan();
            String[] scannersOrig = scan.getAvailableSources();
            if (scannersOrig == null || scannersOrig.length == 0) {
                return false;
            }
            for (int i = 0; i < scannersOrig.length; ++i) {
                if (WSValidationUtil.equals(this.source, scannersOrig[i])) {
                    return true;
                }
            }
            return false;
        } catch (Throwable t) {
            LOG.error(t.getMessage(), t);
            return false;
        }
    }
    
    /**
     * Always false off Windows; on Windows the answer is the SCANNER_LEGACY_MODE project
     * parameter, read after casting the project to UctoProject.
     */
    private boolean isMfc71Allowed(WSFormE formE) {
        if (!WSOSUtil.isWindows()) {
            return false;
        }
        ParamProvider pp = ((UctoProject)formE.getGui().getProject()).getParamProvider();
        return pp.isTrue(ParamConstants.Parameter.SCANNER_LEGACY_MODE);
    }

    /**
     * Compares the saved source with each TWAIN source's toString; a null or empty source list, or
     * any Throwable while listing, gives false.
     */
    private boolean isSelectedTwainScanner() {
        try {
            TwainSource[] tsources = TwainManager.listSources();
            if (tsources == null || tsources.length == 0) {
                return false;
            }
            for (TwainSource ts : tsources) {
                if (WSValidationUtil.equals(this.source, ts.toString())) {
                    return true;
                }
            }
            return false;
        } catch (Throwable t) {
            LOG.error(t.getMessage(), t);
            return false;
        }
    }
    
    /**
     * Pokusi se nalezt vybrany skener pres WIA, Mfc71.dll a Twain.
     */
    private void scanAttachmentWindows(WSFormE formE, PrilohyTableBController ptbc) {
        // Settings are read first because each check compares this.source. The first backend whose
        // names contain the saved source does the scan, in the order WIA, legacy, TWAIN.
        this.readScannerSettings();
        if (this.isSelectedWiaOrIcaScanner(formE.getGui())) {
            this.scanAttachmentWiaOrIca(formE, ptbc);
        } else if (this.isSelectedLegacyScanner(formE)) {
            this.scanAttachmentMfc71(formE, ptbc);
        } else if (this.isSelectedTwainScanner()) {
            this.scanAttachmentTwain(formE, ptbc);
        } else {
            WSHlaseni.showError(formE.getMessage("scannerNevyplnen",
                    "Skener není dostupný.\nVyberte prosím v nastavení skeneru jiný."));
        }
    }

    /**
     * Scanning runs inside a WSRunnableTask under a progress dialog, and createPriloha runs after
     * the dialog ends even when the scan failed, so pages added before an error are still attached
     * and an empty PDF is skipped. DocumentException from creating the PDFConcater or from
     * createPriloha ends up in the outer catch.
     */
    private void scanAttachmentWiaOrIca(final WSFormE formE, final PrilohyTableBController ptbc) {
        try {
            this.readScannerSettings();
            final PDFConcater pdfConcater = new PDFConcater(false);
            WSRunnableTask task = new WSRunnableTask() {
                public void processRun() throws Throwable {
                    // Prefers the scanner whose name equals the saved source and falls back to the
                    // first scanner listed, so a saved name that no longer exists still scans.
                    List<Scanner> scanners = listScannersWiaOrIca(formE.getGui());
                    Scanner scanner = null;
                    if (!scanners.isEmpty()) {
                        for (Scanner scanner1 : scanners) {
                            if (WSValidationUtil.equals(source, scanner1.toString())) {
                                scanner = scanner1;
                                break;
                            }
                        }
                        if (scanner == null) {
                            scanner = scanners.get(0);
                        }
                    }
                    if (scanner != null) {
                        scanner.setMode(-8);
                        int resolution = dpi;
                        // if not in supported resolution list then use the last supported resolution
                        if (!scanner.getSupportedResolutions().contains(resolution)) {
                            resolution = scanner.getSupportedResolutions().get(scanner.getSupportedResolutions().size() - 1);
                        }
                        scanner.setResolution(resolution);
                        // duplex zapni pokud je zaskrtle a pokud jej skener umi
                        if (scanner.isDuplexSupported() && doubleSided) {
                            scanner.setDuplexEnabled(true);
                        }
                        // pro oboustranny tisk
                        int feederUnit = scanner.getFeederFunctionalUnit();
                        // The feeder path runs only when the scanner reports a feeder unit
                        // (non-negative) and double-sided scanning is on. The session loop takes
                        // one image file per page until getImageFile returns null.
                        if (feederUnit >= 0 && doubleSided) {
                            File file = null;
                            ScanSession session = new ScanSession();
                            try {
                                session.startSession(scanner, feederUnit);
                                while (null != (file = session.getImageFile())) {
                                    file.deleteOnExit(); // unfortunately files will persist until java process exits TODO maybe we should delete them immediately
                                    BufferedImage bimage = ImageIO.read(file);
                                    addPageToPdf(bimage, pdfConcater);
                                }
                            } catch (Exception ex) {
                                // An exception while the session reports an empty feeder just ends
                                // the run and is logged; any other exception is wrapped and
                                // rethrown, and pages already added stay in the PDF.
                                if (!session.isEmptyFeeder()) {
                                    throw new WSBusinessException(ex);
                                } else { // this is not an error just a feeder is empty
                                    LOG.error("No more sheets in the document feeder", ex);
                                }
                            }
                        } else { // pro jednostranny tisk
                            try {
                                // Without the feeder path exactly one page is scanned
                                // synchronously.
                                BufferedImage bimage = SynchronousHelper.scanImage(scanner);
                                addPageToPdf(bimage, pdfConcater);
                            } catch (Exception ex) {
                                throw new WSBusinessException(ex);
                            }
                        }
                    } else {
                        WSHlaseni.showError(formE.getMessage("scannerNevyplnen",
                                "Skener není dostupný.\nVyberte prosím v nastavení skeneru jiný."));
                    }
                }
            };
            
            String msg = formE.getMessage("scannerScannuje",
                    "Probíhá skenování...");
            WSProgressProcess process = new WSProgressProcess(formE.getGui().getFrame(), task, msg);
            try {
                // WSApplicationException from the task is shown to the user here and not rethrown,
                // so the attachment step below still runs.
                process.processAndCatchForeignExceptions();
            } catch (WSApplicationException ex) {
                String errMsg = formE.getMessage("scannerDosloKChybe",
                        "Během skenování dokumentu došlo k chybě.");
                WSHlaseni.showError(errMsg, ex);
            }
            this.createPriloha(formE, ptbc, pdfConcater);
        } catch (DocumentException ex) {
            LOG.error("Scanning to pdf failed.", ex);
            String errMsg = WSConfig.getMessageTitle("scannerChybaSlucovaniPdf",
                    "Nepodařilo se převést naskenované obrázky do pdf souboru.");
            this.showError(errMsg, ex);
        }
    }
    
    /**
     * Each page is encoded as JPEG, turned into a one-page PDF stream and appended, so the PDF's
     * page order follows the order of calls.
     */
    private void addPageToPdf(BufferedImage bimage, PDFConcater pdfConcater) throws IOException, DocumentException {
        byte[] data = WSUIUtil.encodeImage(bimage, "image/jpeg");
        InputStream pdfPage = pdfConcater.createPdfFromImage(new ByteArrayInputStream(data));
        pdfConcater.addPdf(pdfPage);
    }

    /**
     * The loop does not break, so when several SANE sources match the saved name the last match
     * wins; with no match the user picks one in a dialog, and a cancelled dialog returns quietly.
     * The task calls scanImage once, so this path adds a single page. Each exception type is
     * logged and shown; ImageConsumerRTException uses its error type as the message key. The
     * finally block closes Morena on every exit, early returns included.
     */
    private void scanAttachmentSane(final WSFormE formE, final PrilohyTableBController ptbc) {
        try {
            this.readScannerSettings();
            final PDFConcater pdfConcater = new PDFConcater(false);
            SaneConnection sc = SaneConnection.connect(this.ipAdresa);
            SaneSource[] ssources = sc.listSources();
            SaneSource sSource = null;
            for (SaneSource saneSource : ssources) { // najde podle jmena aktualni zarizeni
                // WSValidationUtil.compareTo is used here as a boolean name match.
                if (WSValidationUtil.compareTo(this.source, saneSource.toString())) {
                    sSource = saneSource;
                }
            }
            if (sSource == null) {
                sSource = sc.selectSource(formE, null);
            }
            if (sSource == null) { // nevybrano
                return;
            }
            final SaneSource finalSource = sSource;
            WSRunnableTask task = new WSRunnableTask() {
                public void processRun() throws Throwable {
                    scanImage(finalSource, pdfConcater);
                }
            };
            
            String msg = formE.getMessage("scannerScannuje",
                    "Probíhá skenování...");
            WSProgressProcess process = new WSProgressProcess(formE.getGui().getFrame(), task, msg);
            try {
                process.processAndCatchForeignExceptions();
            } catch (WSApplicationException ex) {
                String errMsg = formE.getMessage("scannerDosloKChybe",
                        "Během skenování dokumentu došlo k chybě.");
                WSHlaseni.showError(errMsg, ex);
            }
            this.createPriloha(formE, ptbc, pdfConcater);
        } catch (SaneException ex) {
            LOG.error(ex.getMessage(), ex);
            WSHlaseni.showError(ex.getLocalizedMessage(), ex);
            return;
        } catch (DocumentException ex) {
            LOG.error(ex.getMessage(), ex);
            WSHlaseni.showError(ex.getLocalizedMessage(), ex);
            return;
        } catch (IOException ex) {
            LOG.error(ex.getMessage(), ex);
            WSHlaseni.showError(ex.getLocalizedMessage(), ex);
            return;
        } catch (ImageConsumerRTException ex) {
            LOG.error("Vysledek skenovani: " + ex.getErrorType(), ex);
            String errMsg = WSConfig.getMessageTitle(ex.getErrorType(),
                "Při skenování došlo k neznámé chybě.");
            WSHlaseni.showError(errMsg, ex);
            return;
        } finally {
            closeMorena();
        }
    }
    
    /**
     * Unlike the WIA and SANE paths, this runs on the calling thread without a progress task. The
     * do-while scans at least one page and keeps going while the source reports more images; the
     * attachment is created only when a source was matched or picked. IOException,
     * DocumentException and MorenaException share one message, and errors are shown through
     * showError.
     */
    private void scanAttachmentTwain(WSFormE formE, PrilohyTableBController ptbc) {
        try {
            this.readScannerSettings();
            PDFConcater pdfConcater = new PDFConcater(false);
            TwainSource[] tsources = TwainManager.listSources();
            TwainSource twSource = null;
            for (TwainSource twainSource : tsources) { // najde podle jmena aktualni zarizeni
                if (WSValidationUtil.compareTo(this.source, twainSource.toString())) {
                    twSource = twainSource;
                }
            }
            if (twSource == null) {
                twSource = TwainManager.selectSource(formE, null);
            }
            if (twSource != null) {
                do {
                    this.scanImage(twSource, pdfConcater);
                } while (twSource.hasMoreImages());
                this.createPriloha(formE, ptbc, pdfConcater);
            }
        } catch (IOException exc) {
            LOG.error(exc.getMessage(), exc);
            String errMsg = WSConfig.getMessageTitle("scannerChybaSlucovaniPdf",
                    "Nepodařilo se převést naskenované obrázky do pdf souboru.");
            this.showError(errMsg, exc);
        } catch (DocumentException exc) {
            LOG.error(exc.getMessage(), exc);
            String errMsg = WSConfig.getMessageTitle("scannerChybaSlucovaniPdf",
                    "Nepodařilo se převést naskenované obrázky do pdf souboru.");
            this.showError(errMsg, exc);
        } catch (MorenaException exc) {
            LOG.error(exc.getMessage(), exc);
            String errMsg = WSConfig.getMessageTitle("scannerChybaSlucovaniPdf",
                    "Nepodařilo se převést naskenované obrázky do pdf souboru.");
            this.showError(errMsg, exc);
        } catch (ImageConsumerRTException exc) {
            LOG.error("Vysledek skenovani: " + exc.getErrorType(), exc);
            String errMsg = WSConfig.getMessageTitle(exc.getErrorType(),
                    "Při skenování došlo k neznámé chybě.");
            this.showError(errMsg, exc);
        } finally {
            this.closeMorena();
        }
    }
    
    private void scanAttachmentMfc71(WSFormE formE, PrilohyTableBController ptbc) {
        // Returns silently when the DLL copy failed, since loadLibrariesWin already showed that
        // error.
        if (!this.loadLibrariesWin(formE)) {
            return;
        }
        // Scanned pages reach the PDF through ScanImpl's callbacks, not through a return value, so
        // attaching happens in fireStopScanning.
        Scan scan = new ScanImpl(formE, ptbc);
        scan.initInstance();
        scan.setShowUI(false);
        
        this.readScannerSettings();
        if (pixelType == null) {
            pixelType = PixelType.Grayscale;
        }

        List<String> sources = Arrays.asList(scan.getAvailableSources());
        // The saved source must be one of the legacy sources; otherwise the user is told to choose
        // another scanner and nothing is scanned.
        if (!sources.contains(this.source)) {
            WSHlaseni.showError(formE.getMessage("scannerNevyplnen",
                    "Skener není dostupný.\nVyberte prosím v nastavení skeneru jiný."));
            return;
        }
        this.setScannerSettings(scan);
        if (scan.isScanning()) {
            WSHlaseni.showError(formE.getMessage("scannerZaneprazdnen",
                    "Skener je momentálně zaneprázdněn.\n"
                    + "Vyčkejte na dokončení jeho úlohy a opakujte akci znovu."));
            return;
        }
        // releaseInstance runs in finally, so the instance initialised above is released even when
        // scan throws.
        try {
            scan.scan(-1);
        } finally {
            scan.releaseInstance();
        }
    }
    
    /**
     * Hides the source's UI, applies colour mode and the saved dpi, and collects one image into a
     * ScannerImageConsumer. When the consumer holds no image, no page is added and no exception is
     * thrown; a debug mail reports the source name and the current page count instead, so the
     * TWAIN loop carries on.
     */
    private void scanImage(MorenaSource scannerSource, PDFConcater pdfConcater) throws IOException, DocumentException, MorenaException {
        scannerSource.setVisible(false);
        scannerSource.setColorMode();
        scannerSource.setResolution(this.dpi);
        MorenaImage morenaImage = new MorenaImage(scannerSource);

        ScannerImageConsumer sic = new ScannerImageConsumer();
        morenaImage.startProduction(sic);

        if (sic.hasImage()) {
            byte[] data = WSUIUtil.encodeImage(sic.getBi(), "image/jpeg");
            InputStream pdfPage = pdfConcater.createPdfFromImage(new ByteArrayInputStream(data));
            pdfConcater.addPdf(pdfPage);
        } else {
            String extMsg = "ScannerImageConsumer bez BufferedImage. Source name: " + scannerSource.toString()
                    + ", no. of pages in pdf: " + pdfConcater.getNumberOfPages();
            Fixopia.sendDebugMail(extMsg);
        }
    }

    /**
     * Failures are logged and swallowed, so calling this in a finally block never replaces an
     * exception already on its way out.
     */
    private void closeMorena() {
        try {
            Morena.close();
        } catch (MorenaException ex) {
            LOG.error("Morena.close failed.", ex);
        }
    }

    /**
     * Receives the legacy library's callbacks: fireStartScanning creates a new PDF for each run,
     * fireNewImage appends each page, and fireStopScanning hands the finished PDF to an upload
     * task. The form's record and form info id are taken at construction, so the callbacks use the
     * record that was current when the scan started.
     */
    private final class ScanImpl extends Scan {
        private WSFormE formE;
        private PrilohyTableBController ptbc;
        private int formInfoId;
        private WSValueObject sanonVo;
        private PDFConcater pdfConcater;
        
        private ScanImpl(WSFormE formE, PrilohyTableBController ptbc) {
            this.formE = formE;
            this.ptbc = ptbc;
            this.formInfoId = formE.getFormInfo().getId();
            this.sanonVo = formE.getVo();
        }
        
        public void fireStartScanning() {
            try {
                this.pdfConcater = new PDFConcater(false);
            } catch (DocumentException exc) {
                LOG.error("Could not initialize the PDFConcater.", exc);
                String errMsg = WSConfig.getMessageTitle("scannerChybaInitPdfKnihovny",
                        "Při inicializaci pdf knihovny nastala chyba.");
                WSScannerAttachHelper.this.showError(errMsg, exc);
            }
        }
        
        /**
         * Only UctoProject forms get an attachment; a run with zero pages, as after cancelling,
         * stores nothing.
         */
        public void fireStopScanning() {
            if (formE.getGui().getProject() instanceof UctoProject) {
                if (this.pdfConcater.getNumberOfPages() == 0) {
                    // v pripade prerusit
                    return;
                }
                UctoProject uctoProject = (UctoProject)formE.getGui().getProject();
                    
                InputStream pdfIs = this.pdfConcater.getConcatenatedPDF();
                Priloha priloha = WSScannerAttachHelper.this.createPriloha(this.pdfConcater.getCurrentDocumentSize(),
                        uctoProject, this.ptbc.getPrilohaFormId(), formE);
                
                Runnable task = new PrilohaCreator(pdfIs, this.sanonVo, this.formInfoId,
                        uctoProject, this.ptbc, priloha);
                String msg = WSConfig.getLabelTitle("taskAddAttachment",
                        "Nahrávám:");
                TaskMonitor.getInstance().addAndRun(msg.concat(" ").concat(priloha.getNazSoub()),
                        task, this.sanonVo.getId(), formE); // TODO odmazavat obrazky
            }
        }
        
        /**
         * Decodes the page bytes, normalises and thresholds the image, re-encodes it and appends
         * it as one PDF page; a failure is reported through showError and the page is skipped.
         */
        public void fireNewImage(byte[] image) {
            try {
                BufferedImage bImage = ImageIO.read(new ByteArrayInputStream(image));
                BufferedImage nImage = WSScannerAttachHelper.this.normalizeAndTresholdImage(bImage);
                byte[] data = WSUIUtil.encodeImage(nImage);
                InputStream pdfPage = this.pdfConcater.createPdfFromImage(new ByteArrayInputStream(data));
                this.pdfConcater.addPdf(pdfPage);
            } catch (DocumentException | IOException exc) {
                LOG.error("Could not add an image to the pdf.", exc);
                String errMsg = WSConfig.getMessageTitle("scannerChybaSlucovaniPdf",
                        "Nepodařilo se převést naskenované obrázky do pdf souboru.");
                WSScannerAttachHelper.this.showError(errMsg, exc);
            }
        }
    }
    
    /**
     * Stores nothing unless the project is a UctoProject and the PDF has at least one page. The
     * upload is queued in TaskMonitor under the label plus the generated file name, tied to the
     * record id and the form.
     */
    private void createPriloha(WSFormE formE, PrilohyTableBController ptbc, PDFConcater pdfConcater) {
        if (formE.getGui().getProject() instanceof UctoProject) {
            if (pdfConcater.getNumberOfPages() == 0) {
                // v pripade prerusit neni co ukladat
                return;
            }
            UctoProject uctoProject = (UctoProject)formE.getGui().getProject();

            InputStream pdfIs = pdfConcater.getConcatenatedPDF();
            Priloha priloha = this.createPriloha(pdfConcater.getCurrentDocumentSize(),
                    uctoProject, ptbc.getPrilohaFormId(), formE);

            Runnable task = new PrilohaCreator(pdfIs, formE.getVo(), formE.getFormInfo().getId(),
                    uctoProject, ptbc, priloha);
            String msg = WSConfig.getLabelTitle("taskAddAttachment",
                    "Nahrávám:");
            TaskMonitor.getInstance().addAndRun(msg.concat(" ").concat(priloha.getNazSoub()),
                    task, formE.getVo().getId(), formE);
        }
    }

    /**
     * Holds the table controller through a WeakReference, so a queued upload does not keep a
     * closed table reachable. prilohaFormId is read in the constructor because the reference may
     * be cleared before run executes.
     */
    private final class PrilohaCreator implements Runnable {
        private InputStream dataIs;
        private WSValueObject vo;
        private int formInfoId;
        private UctoProject project;
        private WeakReference<PrilohyTableBController> ptbc;
        private Priloha priloha;
        private int prilohaFormId;
        
        private PrilohaCreator(InputStream dataIs, WSValueObject vo, int formInfoId,
                UctoProject project, PrilohyTableBController ptbc, Priloha priloha) {
            this.dataIs = dataIs;
            this.vo = vo;
            this.formInfoId = formInfoId;
            this.project = project;
            this.ptbc = new WeakReference<PrilohyTableBController>(ptbc);
            this.priloha = priloha;
            this.prilohaFormId = ptbc.getPrilohaFormId();
        }
        
        @Override
        public void run() {
            // Opens a service on the attachment form, links the attachment to the record, then
            // stores the PDF stream filtered to that record's id; the service is closed in finally
            // on both outcomes.
            WSBaseService service = new WSBaseService(this.prilohaFormId, null, project);
            PrilohaBLImpl prilohaBL = (PrilohaBLImpl)service.getMasterVoBL();
            try {
                prilohaBL.attachPrilohaVo(this.vo, this.priloha);

                WSValueObjectBL voBL = service.getVoBL(this.formInfoId);
                WSFilters.WSFilter filter = WSFilters.eq("id", this.vo.getId());
                prilohaBL.createPriloha(this.dataIs, null, this.priloha, null, voBL, filter);
            } catch (IOException | WSDaoException exc) {
                LOG.error("Could not add an attachement.", exc);
                String errMsg = WSConfig.getMessageTitle("taskAddAttachmentError",
                        "Nastala chyba při přidávání přílohy.");
                WSScannerAttachHelper.this.showError(errMsg, exc);
            } finally {
                service.close();
            }

            // nacte data tabulky znovu
            Runnable reloadPrilohy = new Runnable() {
                @Override
                public void run() {
                    if (ptbc.get() != null && !ptbc.get().getParentForm().isDisposed()) {
                        ptbc.get().reloadData();
                    }
                }
            };
            SwingUtilities.invokeLater(reloadPrilohy);
        }
    };

    /**
     * Posting through invokeLater lets background tasks and scanner callbacks report errors on the
     * Swing event thread; nothing is shown once the GUI is quitting.
     */
    protected void showError(final String errMsg, final Throwable cause) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (! WSFormFactory.gui.isQuit()) {
                    WSHlaseni.showError(errMsg, cause);
                }
            }
        });
    }

    /**
     * ImageHistogram normalises the image and then applies whiteTreshold with the fixed value 240;
     * the returned image is the one held by the histogram.
     */
    private BufferedImage normalizeAndTresholdImage(BufferedImage bImage) {
        ImageHistogram hist = new ImageHistogram();
        hist.setImage(bImage);
        hist.normalizeImage();
        hist.whiteTreshold(240);
        return hist.getImage();
    }

    /**
     * The same dpi is used for both axes, and the source is chosen by its saved name.
     */
    private void setScannerSettings(Scan scan) {
        scan.setPixelType(this.pixelType.getTwainType());
        scan.setDPI(this.dpi, this.dpi);
        scan.selectSource(this.source);
        scan.setDoubleSided(this.doubleSided);
    }

    /**
     * Fills a new attachment record with PDF content type, a file name of "priloha " plus the
     * current date and time formatted for file names plus ".pdf", the project user, the byte size
     * of the finished PDF and the fixed type key typPrilohy.ostatni.
     */
    private Priloha createPriloha(long dataSize, UctoProject uctoProject, int prilohaFormId, WSFormE formE) {
        Priloha priloha = (Priloha)formE.getVoBL().getVoBL(prilohaFormId).newVoInstance();
        priloha.setContentType(DataType.pdf.getContentType());
        Calendar cal = Calendar.getInstance();
        priloha.setNazSoub("priloha " + WSFormatUtil.getDateAndTimeForFileName(cal) + ".pdf");
        priloha.setUzivatel(uctoProject.getUzivatel());
        priloha.setDataSize(dataSize);
        priloha.setTypK("typPrilohy.ostatni");
        return priloha;
    }
    
    /**
     * Testovaci main.
     */
    public static void main(String[] args) throws IOException, MorenaException {
        // Manual test: lists the SANE sources on localhost, scans one image from the first at 300
        // dpi and writes it to /tmp using the MIME subtype as the format, e.g. image/png gives png
        // and /tmp/image.png. With no sources, sources[0] throws ArrayIndexOutOfBoundsException.
        SaneConnection sc = SaneConnection.connect("localhost");
        SaneSource[] sources = sc.listSources();
        for (SaneSource source : sources) {
            System.out.println(source.toString());
        }
        SaneSource scannerSource = sources[0];
        scannerSource.setVisible(false);
        scannerSource.setColorMode();
        scannerSource.setResolution(300);
        MorenaImage morenaImage = new MorenaImage(scannerSource);

        ScannerImageConsumer sic = new ScannerImageConsumer();
        morenaImage.startProduction(sic);
        Morena.close();
        String mimeType = sic.getMimeType();
        String format = mimeType.substring(mimeType.indexOf('/') + 1);
        ImageIO.write(sic.getBi(), format, new File("/tmp/image." + format));
    }
    
}
