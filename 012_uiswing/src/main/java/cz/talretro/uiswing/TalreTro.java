/*
 * Starts the Swing client either as an applet or as a standalone program and, in the program case,
 * keeps the starting thread alive until the GUI signals quit. main records the arguments, loads
 * and reconfigures logging, picks a look and feel, sorts the first argument into one of the static
 * path fields, and calls runApplication. runApplication queues createAndShowGUI on the event
 * thread and blocks on a QuitWatcher. Both the applet path (init, createGUI) and the program path
 * run initApplication first and end the JVM if it fails. Window size and maximized state are read
 * from WSAppSettingsHelper at startup and written back under the same keys.
 */
package cz.talretro.uiswing;

import cz.talretro.AppConstants;
import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSConfig;
import cz.talretro.launcher.tool.InstanceRunner;
import cz.talretro.launcher.tool.LauncherTool;
import cz.talretro.logging.LoggingConfiguratorSingleton;
import cz.talretro.uiswing.cloud.IsCloudInfoImpl;
import cz.talretro.uiswing.component.WSComboTextArea;
import cz.talretro.uiswing.component.WSI18nCollapsableFields;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.talkback.ExceptionHandler;
import cz.talretro.uiswing.ui.WSUIInitializer;
import cz.talretro.uiswing.util.AppSettingsValidator;
import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.uiswing.util.testclient.TestClientUtil;
import cz.talretro.util.ConnectionUtil;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * TalreTro Applet. Main entrance point of the Applet. Initializes the
 * environment and the GUI of the application.
 * 
 */

@SuppressWarnings("serial")
public class TalreTro extends JApplet {

    private static final Logger LOG = LoggerFactory.getLogger(TalreTro.class);

    /**
     * Screen menu property key (macOS).
     */
    private static final String SCREEN_MENU_BAR_PROPERTY = "apple.laf.useScreenMenuBar";

    // ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Properties //
    // ////////////////////////////////////////////////////////////////////////////////////////////////////

    static {
        // Allow setting of restricted HTTP headers.
        System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
    }

    /**
     * Kdyz je tahle promenna nastavena na true, aplikace bezi jako testovaci klient (autotest).
     */
    public static boolean testClient = false;

    /**
     * Filled by main from the first command-line argument. The checks form one if/else chain, so
     * at most one of licensePath, isDocPath, backupPath and connectionPath is set in a run.
     */
    public static String licensePath = null;
    public static String isDocPath = null;
    public static String backupPath = null;
    public static String connectionPath = null;
    /**
     * Holds the arguments after the /migrace keyword, without the keyword itself. It is an empty
     * array when /migrace is the only argument.
     */
    public static String[] companyMigration = null;
    public static String licenseActivationPath = null;
    public static String connectionActivationPath = null;

    /**
     * Run in this order by initAllApplicationModuls. Each class is looked up by name, so this
     * class needs no compile-time reference to the modules.
     */
    public static final String[] INITIALIZER_CLASSNAMES = new String[]{
            "cz.talretro.service.UctoModulInitializer",
            "cz.talretro.service.MajetekModulInitializer",
            "cz.talretro.service.MzdyModulInitializer"
    };

    /**
     * Both are created in createGUI and used by start, stop and destroy. They are only non-null if
     * createGUI got past initApplication and the panel constructor.
     */
    private WSGUIPanel guiPN;
    private NewsBreakerThread newsBreaker;

    // //////////////////////////////////////////////////////////////////////////////////////////////////
    // Init logic //
    // //////////////////////////////////////////////////////////////////////////////////////////////////

    private static boolean initConfig() {
        boolean result = false;
        // Any Throwable from loading the config or setting the tooltips is shown in a modal dialog
        // and turned into false instead of propagating. The dialog has a null parent because no
        // window exists yet.
        try {
            // Called only to force the configuration singleton to load, so a load failure lands in
            // the catch below.
            WSConfig.getInstance();
            initTalreTroComponentsMessages();
            result = true;
        } catch (Throwable e) {
            JOptionPane.showMessageDialog(null, "Došlo k chybě, ze které se aplikace nedokáže zotavit:\n\n" + e.getMessage(),
                    "Fatální chyba", JOptionPane.ERROR_MESSAGE);
        }
        return result;
    }

    /**
     * Copies localized tooltip texts into static defaults of the collapsible i18n fields and the
     * combo text area, with a default text passed as the second argument. It runs inside
     * initConfig, right after the configuration has loaded.
     */
    private static void initTalreTroComponentsMessages() {
        WSI18nCollapsableFields.defaultPackIconTooltip = WSConfig.getMessageTitle("i18nFieldSchovatOstatniJazyky",
                "Schovat ostatní jazyky.");
        WSI18nCollapsableFields.defaultUnpackIconTooltip = WSConfig.getMessageTitle("i18nFieldZobrazitOstatniJazyky",
                "Zobrazit ostatní jazyky.");
        WSI18nCollapsableFlagsAndIcon.defaultPackIconTooltip = WSConfig.getMessageTitle("i18nFieldSchovatOstatniJazyky",
                "Schovat ostatní jazyky.");
        WSI18nCollapsableFlagsAndIcon.defaultUnpackIconTooltip = WSConfig.getMessageTitle("i18nFieldZobrazitOstatniJazyky",
                "Zobrazit ostatní jazyky.");
        WSComboTextArea.defaultButtonTooltip = WSConfig.getMessageTitle("comboTextAreaTooltip", "Otevřít v okně.");
    }

    /**
     * Initialize the specific aplication module using the component with the
     * given class name.
     */
    private static boolean initApplicationModul(String className) {
        boolean result = false;
        try {
            Class[] NO_PARAMETERS = new Class[0];
            Object[] NO_ARGUMENTS = new Object[0];

            // Looked up reflectively; an initialize method with no parameters is then invoked
            // through WSClassUtil.
            Class clazz = Class.forName(className);
            if (clazz == null) {
                throw new NullPointerException("Class " + className + " not found.");
            }
            WSClassUtil.invokeMethod(clazz, "initialize", NO_PARAMETERS, NO_ARGUMENTS);
            result = true;
        } catch (Throwable e) {
            // The failure is only logged here; initAllApplicationModuls turns the false into an
            // aborted start.
            LOG.error("Module initialization failed for " + className, e);
        }

        return result;
    }

    /**
     * Initialize the specific application modules using the component with the
     * given class name.
     */
    public static boolean initAllApplicationModuls() {
        // Stops at the first failing initializer, so later modules are never initialized. For
        // example, if the second class fails, the third is not tried.
        for (String initializerClassName : INITIALIZER_CLASSNAMES) {
            if (!initApplicationModul(initializerClassName)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Initialize the environment for the starting of the TalreTro application.
     * Initialization of the config, l10n messages, loading of the needed data.
     * This method should be run before creating the UI components.
     */
    public static boolean initApplication() {
        // Each failed step returns false before any global handler, focus manager or container
        // component is installed, so a failed start installs none of them.
        if (!WSUtils.isCurrentJavaVersionSupported()) {
            // The message fills its placeholder with 11 and appends the running java.version
            // directly after the second text.
            String infoMsg = WSConfig.getMessageTitle(
                    "nelzeNaleztJavu", "Nepodařilo se nalézt Java %p.", new Object[]{Integer.valueOf(11)}) + '\n'
                    + WSConfig.getMessageTitle("aplikaceBudeUkoncena", "Aplikace bude ukončena.") + System.getProperty("java.version");
            WSHlaseni.showError(infoMsg);
            return false;
        }
        if (!new AppSettingsValidator().validateSettings()) {
            return false;
        }

        // The config must load before the module initializers run, and the tooltips are set as
        // part of this step.
        if (!initConfig()) {
            return false;
        }
        if (!initAllApplicationModuls()) {
            return false;
        }

        // Global exception handling, focus handling, the DAO interceptor and UI defaults are
        // installed only after every module initialized successfully.
        ExceptionHandler.register();
        WSUISwingUtil.installDefaultFocusTraversalPolicy();
        WSUISwingUtil.installDefaultKeyboardFocusManager();
        WSFormFactory.installDaoInterceptor();
        WSUIInitializer.init();
        // Registered as main components in FlexiContainer as the last step of a successful
        // initialization.
        FlexiContainer.addMainComponent(new IsCloudInfoImpl());
        FlexiContainer.addMainComponent(new UiUsageCollector());
        return true;
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////////
    // Implementation of Applet's lifecycle methods //
    // //////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void init() {
        try {
            // invokeAndWait blocks the applet thread until createGUI has run on the event dispatch
            // thread. The panel therefore exists before init returns.
            SwingUtilities.invokeAndWait(new Runnable() {

                public void run() {
                    createGUI();
                }
            });
        } catch (Exception e) {
            // Only a console line is written; guiPN and newsBreaker may then still be null.
            System.err.println("createGUI didn't successfully complete");
        }
    }

    private void createGUI() {
        if (!initApplication()) {
            // A failed initialization ends the JVM with status 0 instead of leaving an empty
            // applet.
            System.exit(0);
        }
        try {
            guiPN = new WSGUIPanel(this, null);
            getContentPane().add(guiPN, BorderLayout.CENTER);
            // The news thread is given the panel and is closed again in destroy.
            newsBreaker = new NewsBreakerThread(guiPN);
            newsBreaker.start();
        } catch (Throwable e) {
            String message = WSConfig.getMessageTitle("aplikaceBudeUkoncena", "Aplikace bude ukončena.-FIX");
            System.err.println(message);
            WSHlaseni.showError(message + e.getMessage());
            System.exit(0);
        }
    }

    @Override
    public void start() {
        guiPN.windowActivated();
    }

    @Override
    public void stop() {
        guiPN.windowDeactivated();
    }

    @Override
    public void destroy() {
        // The news thread is closed first. If guiPN.destroy returns false, windowClosed is skipped
        // and the method returns early.
        newsBreaker.close();
        if (!guiPN.destroy()) {
            return;
        }

        guiPN.windowClosed();
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////////
    // Started as an application //
    // //////////////////////////////////////////////////////////////////////////////////////////////////

    private static WSGUIPanel createAndShowGUI(final QuitWatcher synchro) {
        // Runs before initApplication, ahead of config and module loading.
        ConnectionUtil.fixClassLoaderSettings();

        if (!initApplication()) {
            System.exit(0);
        }

        if (LOG.isInfoEnabled()) {
            LOG.info("Starting graphic user interface ...");
        }
        // The watcher passed here is the same one runApplication waits on. Nothing in this class
        // calls setQuit, so the quit signal must come through the panel.
        WSGUIPanel guiPN = new WSGUIPanel(synchro);
        guiPN.setOpaque(true);
        WSGUIFrame frame = new WSGUIFrame("Hlavni okno");
        // A close request does not dispose the frame on its own. TalreTroWL hands it to
        // CloseApplicationAction, which decides.
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frame.setContentPane(guiPN);
        // The owner is set after the frame holds the panel as its content pane.
        guiPN.setOwner(frame);

        // On this path the news thread is kept on the frame, not in a field of this class as on
        // the applet path.
        frame.newsBreaker = new NewsBreakerThread(guiPN);
        frame.newsBreaker.start();
        // Size, location and maximized state are applied before setVisible, so the frame first
        // appears with its final bounds.
        initWindowLocationAndSize(frame);

        frame.setTitle(WSConfig.getApplicationTitle(null));
        Image icon = WSConfig.getApplicationIcon();
        if (icon != null) {
            frame.setIconImage(icon);
        }

        // The listener forwards open, close, activate and deactivate events to the panel and
        // passes close requests to CloseApplicationAction.
        frame.addWindowListener(new TalreTroWL(guiPN));
        frame.setVisible(true);
        return guiPN;
    }

    private static void initWindowLocationAndSize(WSGUIFrame frame) {
        WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
        int width = settingsHelper.getIntSetting("windowWidth");
        int height = settingsHelper.getIntSetting("windowHeight");
        // A zero width or height counts as no saved size, and test mode always uses the fixed
        // size. For example, a saved 1280 by 0 becomes 1024 by 768.
        if ((width == 0) || (height == 0) || WSUIUtil.TEST) {
            width = 1024;
            height = 768;
        }
        frame.setPreferredSize(new Dimension(width, height));

        // Clip the window to fit into the screen.
        WSUISwingUtil.fitToMaximumWindowBounds(frame);
        // Centered after clipping, so the centering uses the clipped size.
        WSUISwingUtil.locateOnScreenCenter(frame);

        // initialize the maximized state:
        Boolean maximized = settingsHelper.getBooleanObjSetting("windowsMaximized");
        // With no stored value, the window starts maximized outside tests and normal in tests. A
        // stored value wins in both cases.
        if (maximized == null) {
            // For tests it should not be maximized, for testing purposes:
            maximized = !WSUIUtil.TEST;
        }
        if (maximized != null && maximized) {
            frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
        }

        // register window state listener:
        frame.addWindowStateListener(new java.awt.event.WindowAdapter() {

            @Override
            public void windowStateChanged(WindowEvent evt) {
                // Only transitions into or out of MAXIMIZED_BOTH are recorded. For example, going
                // from state 0 to MAXIMIZED_BOTH matches the first branch and stores true.
                int oldState = evt.getOldState();
                int newState = evt.getNewState();
                // save maximized:
                WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();

                boolean bSaveAppSettings = false;

                // If the last settings was not maximized.
                if (((oldState & JFrame.MAXIMIZED_BOTH) == 0) && ((newState & JFrame.MAXIMIZED_BOTH) != 0)) {
                    settingsHelper.putBooleanSetting("windowsMaximized", true);
                    bSaveAppSettings = true;
                }
                // If the last settings was maximized:
                else if (((oldState & JFrame.MAXIMIZED_BOTH) != 0) && ((newState & JFrame.MAXIMIZED_BOTH) == 0)) {
                    settingsHelper.putBooleanSetting("windowsMaximized", false);
                    bSaveAppSettings = true;
                }
                // Settings are written only when the flag changed. A save failure is logged and
                // does not affect the window.
                if (bSaveAppSettings) {
                    try {
                        settingsHelper.saveAppSettings();
                    } catch (WSAppSettingsHelper.WSAppSettingsException ex) {
                        LOG.error("Could not save the app settings.", ex);
                    }
                }
            }
        });
    }

    /**
     * Ulozi do souboru parametru se sirkou a vyskou okna jen pokud okno neni
     * maximalizovano.
     * 
     * @param frame
     *            - okno
     */
    public static void saveWindowLocationAndSize(WSGUIFrame frame) {
        // Ulozime jen pokud okno neni maximalizovane.
        if ((frame.getExtendedState() & JFrame.MAXIMIZED_BOTH) == 0) {
            // Skipping maximized frames keeps screen-sized bounds from overwriting the normal size
            // restored at the next start.
            saveWindowLocationAndSize(frame, "windowWidth", "windowHeight");
        }
    }

    /**
     * Store the window location and size into application settings.
     * 
     * @param component
     *            A component that size is measured.
     * @param widthParam
     *            Key for width.
     * @param heightParam
     *            Key of height.
     */
    public static void saveWindowLocationAndSize(Component component, String widthParam, String heightParam) {
        // Only the component's size is read; its position is not stored.
        Dimension dim = component.getSize();
        saveWindowLocationAndSize(dim, widthParam, heightParam);
    }

    /**
     * Store the window location and size into application settings.
     * 
     * @param dim
     *            A dimension to store.
     * @param widthParam
     *            Key for width.
     * @param heightParam
     *            Key of height.
     */
    public static void saveWindowLocationAndSize(Dimension dim, String widthParam, String heightParam) {
        WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
        boolean bSaveAppSettings = false;

        // Set directly width and height:
        int dimWidth = (int) dim.getWidth();
        int dimHeight = (int) dim.getHeight();
        int lastWidth = settingsHelper.getIntSetting(widthParam);
        int lastHeight = settingsHelper.getIntSetting(heightParam);

        // Both keys are written together when either dimension differs. For example, stored
        // 1024x768 with current 1024x768 writes nothing, while a current 1100x768 rewrites both
        // keys and saves.
        if (dimWidth != lastWidth || dimHeight != lastHeight) {
            settingsHelper.putIntSetting(widthParam, dimWidth);
            settingsHelper.putIntSetting(heightParam, dimHeight);
            bSaveAppSettings = true;
        }

        if (bSaveAppSettings) {
            try {
                settingsHelper.saveAppSettings();
            } catch (WSAppSettingsHelper.WSAppSettingsException ex) {
                LOG.error("Could not save the app settings.", ex);
            }
        }
    }

    /**
     * Objekt pro uspani vlakna v metode main a budeni v aktualni GUI metode.
     */
    public static class QuitWatcher {

        /**
         * Guarded by this object's monitor, and never reset to false once set.
         */
        private boolean quit = false;

        public synchronized void setQuit() {
            // The flag is set before notifyAll, so the thread woken in runApplication sees true
            // when its loop checks again.
            quit = true;
            notifyAll();
        }

        public synchronized boolean isQuit() {
            return quit;
        }

    }

    /**
     * Run the application. This method runs initializations of the application
     * and shows the user interface.
     */
    public static void runApplication() {
        String applicationName = AppConstants.getApplicationTitle();
        // On Linux the toolkit's private awtAppClassName field is overwritten by reflection so
        // that the toolkit reports the application title as its class name. Any failure is only
        // logged, and startup continues.
        if (WSOSUtil.isLinux()) {
            try {
                Toolkit xToolkit = Toolkit.getDefaultToolkit();
                Field awtAppClassNameField = xToolkit.getClass().getDeclaredField("awtAppClassName");
                awtAppClassNameField.setAccessible(true);
                awtAppClassNameField.set(xToolkit, applicationName);
            } catch (Throwable e) {
                LOG.error("Could not run the application: " + applicationName, e);
            }
        }
        final QuitWatcher synchro = new QuitWatcher();

        // GUI creation is queued on the event dispatch thread. Any Throwable there is logged,
        // shown to the user and ends the JVM with status 0.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                try {
                    createAndShowGUI(synchro);
                } catch (Throwable e) {
                    String message = "Aplikace bude ukoncena.";
                    System.err.println(message);
                    LOG.error("Could not create and show GUI.", e);
                    WSHlaseni.showError(message + e.getClass().getSimpleName() + ": " + e.getMessage());
                    System.exit(0);
                }
            }
        });

        // wait for ending application:
        synchronized (synchro) {
            // The calling thread blocks here until setQuit is called. The loop rechecks the flag,
            // so a spurious wakeup or an interrupt just resumes waiting.
            while (!synchro.isQuit()) {
                try {
                    synchro.wait();
                } catch (InterruptedException ex) {
                    // ignore and keep waiting.
                }
            }
        }
    }

    /**
     * Run the application after switching to new Look And Feel. This method
     * runs initializations of the application and shows the user interface.
     * 
     * @param lookAndFeelId
     *            An Id of a new Look and Feel.
     */
    public static void runApplication(int lookAndFeelId) {
        // -1 means keep the current look and feel.
        if (lookAndFeelId != -1) {
            WSUIUtil.changeLookAndFeel(lookAndFeelId);
        }
        TalreTro.runApplication();
    }

    /**
     * Run the application after switching to new Look And Feel. This method
     * runs initializations of the application and shows the user interface.
     * 
     * @param lookAndFeelClassName
     *            A class name of a new Look And Feel.
     */
    public static void runApplication(String lookAndFeelClassName) {
        // null keeps the current look and feel; main passes null when --no-laf is given.
        if (lookAndFeelClassName != null) {
            WSUIUtil.changeLookAndFeel(lookAndFeelClassName);
        }
        TalreTro.runApplication();
    }

    /**
     * Acts only on macOS, and only when the macShowSwingMenuBar setting is true. It then forces
     * the screen menu bar property to false so menus stay inside the window. main calls it before
     * runApplication, ahead of any frame creation.
     */
    private static void applyClientScreenMenuBarSetting() {
        if (!WSOSUtil.isMac()) {
            return;
        }
        try {
            if (WSAppSettingsHelper.getInstance().getBooleanSetting("macShowSwingMenuBar")) {
                System.setProperty(SCREEN_MENU_BAR_PROPERTY, Boolean.FALSE.toString());
                LOG.info("Menu will be shown in the application window ({}=false).", SCREEN_MENU_BAR_PROPERTY);
            }
        } catch (RuntimeException e) {
            // If the settings cannot be read, the property is left as it was.
            LOG.warn("Could not read application settings, keeping the macOS screen menu bar.", e);
        }
    }

    /**
     * Run the application as main program. This method executes initializations
     * of the application environment and shows the GUI.
     * 
     * @param args
     *            Input parameters passed on the execution.
     */
    public static void main(String[] args) {

        // The arguments are recorded and LauncherTool.acquire runs before logging is configured.
        InstanceRunner.setProgramArgs(args);
        LauncherTool.acquire();

        try {
            // Class.forName runs the class's static initialization. A missing class aborts startup
            // with a RuntimeException.
            Class.forName("cz.talretro.uiswing.LoggingConfiguratorClient");
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Failed to load LoggingConfiguratorClient", e);
        }

        LoggingConfiguratorSingleton.getInstance().reconfigure(null);

        LOG.info("Log4j configuration: {}", LoggingConfiguratorSingleton.getInstance().getConfigurationFile());
        LOG.info(String.format("Java: %s (%s; %s)", System.getProperty("java.version"), System.getProperty("java.vendor"),
                System.getProperty("java.home")));

        applyClientScreenMenuBarSetting();

        // When the system look and feel is Metal, GTK is tried first, then two Nimbus class names.
        // The first class that loads is used; otherwise Metal stays.
        String lookAndFeelClassName = UIManager.getSystemLookAndFeelClassName();

        // set other LaF for Linux:
        if (MetalLookAndFeel.class.getName().equals(lookAndFeelClassName)) {
            try {
                String className = "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";
                Class.forName(className);
                lookAndFeelClassName = className;
            } catch (ClassNotFoundException ex) {
                // will try next.
                try {
                    String className = "org.jdesktop.swingx.plaf.nimbus.NimbusLookAndFeel";
                    Class.forName(className);
                    lookAndFeelClassName = className;
                } catch (ClassNotFoundException ex2) {
                    // will try next.
                    try {
                        String className = "com.sun.java.swing.plaf.nimbus.NimbusLookAndFeel";
                        Class.forName(className);
                        lookAndFeelClassName = className;
                    } catch (ClassNotFoundException ex1) {
                        // will run default LAF.
                    }
                }
            }
        }

        // --no-laf may appear at any position and matches case-insensitively after trimming. It
        // sets the look and feel to null, so the current one is kept.
        if (args.length > 0) {
            boolean hasNoLaf = false;
            for (int i = 0; i < args.length; i++) {
                if ("--no-laf".equalsIgnoreCase(args[i].trim())) {
                    hasNoLaf = true;
                    break;
                }
            }
            if (hasNoLaf) {
                System.out.println("Using default LaF");
                lookAndFeelClassName = null;
            }

            // Check the file path
            if (new File(args[0]).exists()) {
                if (args[0].toLowerCase().endsWith("isdoc") || args[0].toLowerCase().endsWith("isdocx")) {
                    // either file of ISDOC format
                    isDocPath = args[0];
                } else if (args[0].toLowerCase().endsWith("talretro-backup") || args[0].toLowerCase().endsWith("flexibee-backup")) {
                    // is a backup file
                    backupPath = args[0];
                } else if (args[0].toLowerCase().endsWith("flexibee-connection")) {
                    // is a connection file
                    connectionPath = args[0];
                } else {
                    licensePath = args[0];
                }
            } else if ("/migrace".equals(args[0].toLowerCase())) {
                // For example, the arguments /migrace a b give companyMigration {a, b}.
                companyMigration = new String[args.length - 1];
                System.arraycopy(args, 1, companyMigration, 0, args.length - 1);
            } else if ("/autotest".equals(args[0].toLowerCase())) {
                // Exactly three arguments are required: the keyword plus two file paths.
                // testClient is set before the whole array is handed to the test client.
                if (args.length != 3) {
                    throw new IllegalArgumentException("AutoTest usage: /autotest settings.xml output.xml");
                } else {
                    testClient = true;
                    TestClientUtil.getInstance().startTestClient(args);
                }
            }
        }

        // Blocks inside runApplication until the GUI signals quit through the QuitWatcher.
        TalreTro.runApplication(lookAndFeelClassName);
    }
}
