/*
 * Static helpers and settings shared by the Swing client. When the class loads, its static block
 * reads an optional classpath bundle of test switches and sets the public test flags; every flag
 * stays false when the bundle is missing or when the JUnit platform engine is on the classpath.
 * The rest of the class is stateless utilities: image conversion, scaling and encoding; setting up
 * actions and buttons from localization settings looked up by group id and item name; switching
 * the look and feel; and building error texts with a localized technical-details section.
 */
package cz.talretro.util;

import cz.cymebex.svninfo.SVNInfo;
import cz.cymebex.svninfo.VersionInfo;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLangSetting;
import cz.talretro.service.LangBundleableException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Transparency;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;
import java.awt.image.PixelGrabber;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.imageio.IIOException;
import javax.imageio.ImageIO;
import javax.imageio.stream.ImageOutputStream;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.imgscalr.Scalr;
import org.slf4j.LoggerFactory;

/**
 * Only static members and a private constructor, so the class is never instantiated. LOG is
 * declared before the static block, so it is already set when that block logs.
 */
public final class WSUIUtil {
    private static final org.slf4j.Logger LOG = LoggerFactory.getLogger(WSUIUtil.class);

    /**
     * Base name given to ResourceBundle.getBundle, so the switches come from a properties file
     * with this base name on the classpath.
     */
    private static final String TALRETRO_TEST_PROPERTIES_FILENAME = "talretro_test";

    /**
     * Master test switch and the gate for every other test flag. It is not final, so other code
     * may reassign it after class initialization. Reassigning it does not recompute the flags
     * derived from it.
     */
    public static boolean TEST;

    /**
     * Test mode used for generating of bean properties localization file.
     * This testing mode should be turned off for client release.
     */
    public static final boolean TEST_GENERATE_BEAN_PROPERTIES_LOCALIZATION;

    /**
     * Test mode that leaves every field editable, to check the editability of all fields.
     */
    public static final boolean TEST_EDITABLE_ALL;

    /**
     * Stays null outside test mode, and also when the key is absent.
     */
    public static final String TEST_FILL_PASSWORD;
    public static final int TEST_SKIN_NUMBER;

    public static final String VALUE_PROP = "value";

    /**
     * Compile-time true constants, so any branch that tests them is always taken.
     */
    public static final boolean SELECTALL_WSCOMP = true;
    public static final boolean SELECTALL_TF = true;
    public static final boolean SELECTALL_PF = true;
    public static final boolean SELECTALL_CTF = true;
    public static final boolean SELECTALL_FTF = true;
    public static final boolean SELECTALL_IF = true;
    public static final boolean SELECTALL_DF = true;
    public static final boolean SELECTALL_CF = true;
    public static final boolean SELECTALL_DATEF = true;

    public static final boolean TRANSFER_FOCUS_WHEN_ERROR = true;

    /**
     * Label and text field defaults share one 160 by 20 size.
     */
    public static final int TEXTFIELD_PREFERRED_WIDTH = 160;
    public static final int TEXTFIELD_PREFERRED_HEIGHT = 20;
    public static final int LABEL_PREFERRED_WIDTH = 160;
    public static final int LABEL_PREFERRED_HEIGHT = 20;

    /**
     * Background and border pairs for the mandatory, error and warning field states, given as RGB
     * components.
     */
    public static final Color BACKGROUND_MANDATORY = new Color(227, 227, 253);
    public static final Color BACKGROUND_ERROR = new Color(255, 215, 215);
    public static final Color BACKGROUND_WARNING = new Color(255, 235, 205);
    public static final Color BORDER_MANDATORY = new Color(75, 136, 198);
    public static final Color BORDER_ERROR = new Color(210, 59, 29);
    public static final Color BORDER_WARNING = new Color(252, 255, 0);

    /**
     * The same three states for disabled fields, with muted background and border colours.
     */
    public static final Color BACKGROUND_DISABLED_MANDATORY = new Color(225, 225, 235);
    public static final Color BACKGROUND_DISABLED_ERROR = new Color(230, 215, 215);
    public static final Color BACKGROUND_DISABLED_WARNING = new Color(230, 220, 190);
    public static final Color BORDER_DISABLED_MANDATORY = new Color(101, 113, 145);
    public static final Color BORDER_DISABLED_ERROR = new Color(145, 112, 101);
    public static final Color BORDER_DISABLED_WARNING = new Color(144, 145, 101);

    /**
     * Border colours for fields in none of the marked states, enabled and disabled.
     */
    public static final Color BORDER_NORMAL = new Color(165, 165, 165);
    public static final Color BORDER_DISABLED_NORMAL = new Color(210, 210, 210);

    /**
     * Background used for fields that are not bound.
     */
    public static final Color BACKGROUND_UNBIND = new Color(220, 235, 220);

    public static final boolean TOOLBAR_ROLLOVER = true;
    /**
     * Function keys reserved for the browse dialog and for refresh.
     */
    public static final int BROWSE_DLG_KEY = KeyEvent.VK_F2;

    public static final int REFRESH_KEY = KeyEvent.VK_F9;

    public static final int ROW_COUNT_HIGH = 15;

    /**
     * Rigid spacers: each HGAP is n pixels wide and 1 high, and each VGAP is 1 wide and n high.
     */
    public static final Dimension HGAP02 = new Dimension(2, 1);
    public static final Dimension VGAP02 = new Dimension(1, 2);
    public static final Dimension HGAP05 = new Dimension(5, 1);
    public static final Dimension VGAP05 = new Dimension(1, 5);
    public static final Dimension HGAP10 = new Dimension(10, 1);
    public static final Dimension VGAP10 = new Dimension(1, 10);
    public static final Dimension HGAP15 = new Dimension(15, 1);
    public static final Dimension VGAP15 = new Dimension(1, 15);
    public static final Dimension HGAP20 = new Dimension(20, 1);
    public static final Dimension VGAP20 = new Dimension(1, 20);
    public static final Dimension HGAP25 = new Dimension(25, 1);
    public static final Dimension VGAP25 = new Dimension(1, 25);
    public static final Dimension HGAP30 = new Dimension(30, 1);
    public static final Dimension VGAP30 = new Dimension(1, 30);
    /**
     * Vertical gaps that match the 20 pixel label and text field heights.
     */
    public static final Dimension VGAPLB = new Dimension(1, 20);
    public static final Dimension VGAPTF = new Dimension(1, 20);

    /**
     * One million pixels.
     */
    public static final int MAX_IMAGE_SIZE_PX = 1000000;

    /**
     * Relative paths with no leading slash. createImageIcon adds the slash itself for classpath
     * lookups and uses the path as is for the working directory fallback.
     */
    public static final String RESOURCES_DIR = "resources";
    public static final String RESOURCES_PATH = RESOURCES_DIR + "/";
    public static final String VALIDATIONS_PATH = RESOURCES_PATH + "validations/";
    public static final String IMAGE_PATH = RESOURCES_PATH + "images/";

    private static final String IMAGE_CONTENT_TYPE_PREFIX = "image/";

    /**
     * These test flags are not final, unlike the TEST_ constants, so they can be toggled at
     * runtime after the static block sets them.
     */
    public static boolean testMarkL10nTitles;
    public static final boolean TEST_L10N_INIT_BY_XML = true;

    public static boolean testPropnameTitles;
    public static boolean testExceptions;

    public static boolean testMarkUnbind;
    public static boolean testMemoryMonitor;
    public static boolean testPreviewAll;
    public static boolean testPanels;
    public static boolean testEditableAll;
    public static boolean testLastupdateInMilis;

    public static boolean testShowSystemTables;
    public static boolean testLoginOff;
    public static boolean testBackupIgnored;
    public static boolean testShowNotvalidDials;
    public static boolean testShowIdColumnFirst;
    public static boolean testFormUserLocation;
    public static boolean testFormUserSize;
    public static boolean testReport;
    public static boolean testAutoReloadLocalisations;

    public static final boolean TEST_VAL_INIT_BY_XML = true;

    public static boolean testColumnsShowAll;
    public static final boolean TEST_COLUMNS_INIT_BY_XML = true;
    public static boolean testColumnsSaveToXml;

    public static boolean testLicenseOff;

    public static boolean testTimers;

    public static boolean testAutoUpdatesOff;

    /**
     * Set to an empty string outside test mode. In test mode each is null when its key is absent.
     */
    public static String testServerInternalVersion;
    public static String testClientInternalVersion;
    public static String testServerSvnVersion;
    public static String testInstallerUrl;

    /**
     * Computed once at class load from the version info.
     */
    private static final boolean SNAPSHOT_VERSION;

    /**
     * Column indexes into each LAFS row.
     */
    private static final int NAME_INDEX = 0;
    private static final int CLASS_INDEX = 1;

    /**
     * Row indexes into LAFS, in the same order as its entries.
     */
    public static final int LAF_KUNSTSTOFF = 0;
    public static final int LAF_MAC = 1;
    public static final int LAF_METAL = 2;
    public static final int LAF_MOTIF = 3;
    public static final int LAF_WINDOWS = 4;

    static {
        // The URL is resolved only for logging; a null here shows that no test properties file is
        // on the classpath.
        URL url = WSUIUtil.class.getClassLoader().getResource(TALRETRO_TEST_PROPERTIES_FILENAME + ".properties");
        LOG.info("TEST properties: {}", url);
        LOG.info("Conf dir: {}", WSUserSettingsHome.getDefaultConfigurationDirectory());
        LOG.info("User dir: {}", WSUserSettingsHome.getUserSettingsDirectory());
        LOG.info("Temp dir: {}", WSFileUtil.getTempPath());
        // Finding the JUnit platform engine forces TEST off, so unit test runs ignore a test
        // properties file left on the classpath. Each flag below is ANDed with TEST, so none can
        // be true when TEST is false.
        TEST = !isJUnitOnClasspath() && isModeEnabled("talretro.test");
        if (TEST){
            FlexiContainer.addMainComponent("TEST_MODE");
        }
        // These final fields may be assigned only once, and this static block does it.
        TEST_GENERATE_BEAN_PROPERTIES_LOCALIZATION = TEST
                && isModeEnabled("talretro.test.generate_bean_properties_localization");
        TEST_EDITABLE_ALL = TEST && isModeEnabled("talretro.test.editable_all");
        // the password is read without logging its value
        TEST_FILL_PASSWORD = TEST ? getResourceString(TALRETRO_TEST_PROPERTIES_FILENAME, "talretro.test.password") : null;
        // A value that is not an integer throws NumberFormatException here, and that makes class
        // initialization fail.
        TEST_SKIN_NUMBER = TEST ? getModeIntegerValue("talretro.test.skin_number") : 0;

        testMarkL10nTitles = TEST && isModeEnabled("talretro.test.text.mark_l10n_titles");
        testPropnameTitles = TEST && isModeEnabled("talretro.test.text.propname_titles");
        testExceptions = TEST && isModeEnabled("talretro.test.text.exception_messages");

        testMarkUnbind = TEST && isModeEnabled("talretro.test.view.mark_unbind");
        testMemoryMonitor = TEST && isModeEnabled("talretro.test.view.memory_monitor");
        testPreviewAll = TEST && isModeEnabled("talretro.test.view.show_all_panels");
        testPanels = TEST && isModeEnabled("talretro.test.view.show_test_panels");
        testEditableAll = TEST && isModeEnabled("talretro.test.view.editable_all");
        testLastupdateInMilis = TEST && isModeEnabled("talretro.test.view.lastupdate_in_milis");

        testShowSystemTables = TEST && isModeEnabled("talretro.test.window.show_system_tables");
        testLoginOff = TEST && isModeEnabled("talretro.test.window.login_off");
        testBackupIgnored = TEST && isModeEnabled("talretro.test.window.backup_ignored");
        testShowNotvalidDials = TEST && isModeEnabled("talretro.test.window.show_notvalid_dials");
        testShowIdColumnFirst = TEST && isModeEnabled("talretro.test.window.show_id_column_first");
        testFormUserLocation = TEST && isModeEnabled("talretro.test.window.user_location");
        testFormUserSize = TEST && isModeEnabled("talretro.test.window.user_size");
        testReport = TEST && isModeEnabled("talretro.test.report");
        // Gated on testReport rather than TEST. Because testReport already implies TEST, this flag
        // needs both the report switch and its own key.
        testAutoReloadLocalisations = testReport && isModeEnabled("talretro.test.autoReloadLocalisations");

        testColumnsShowAll = TEST && isModeEnabled("talretro.test.window.columns_show_all");
        // Showing all columns rules out saving the column layout to XML, so the two flags are
        // never both true.
        testColumnsSaveToXml = TEST && !testColumnsShowAll && isModeEnabled("talretro.test.save_columns_xml");

        testLicenseOff = TEST && isModeEnabled("talretro.test.license_off");

        testTimers = TEST && isModeEnabled("talretro.test.timers");

        testAutoUpdatesOff = TEST && isModeEnabled("talretro.test.auto_updates_off");

        // Empty strings rather than null outside test mode, so callers can use these strings
        // without a null check in normal runs.
        testServerInternalVersion = !TEST ? ""
                : getResourceStringAndLogIfNotNull("talretro.test.server_internal_version");
        testClientInternalVersion = !TEST ? ""
                : getResourceStringAndLogIfNotNull("talretro.test.client_internal_version");
        testServerSvnVersion = !TEST ? "" : getResourceStringAndLogIfNotNull("talretro.test.server_svn_version");
        testInstallerUrl = !TEST ? "" : getResourceStringAndLogIfNotNull("talretro.test.installer_url");

        // Runs last in the block. LAFS, declared below, is set only after this block finishes, and
        // nothing in the block reads it.
        SNAPSHOT_VERSION = isSnapshotVersion();
    }

    /**
     * Each row holds a display name and a class name for the look and feel. The trailing numbers
     * match the LAF_ constants used as row indexes.
     */
    private static final String[][] LAFS = new String[][] {
        { "Kunststoff", "com.incors.plaf.kunststoff.KunststoffLookAndFeel" }, // 0
        { "Mac", "com.sun.java.swing.plaf.mac.MacLookAndFeel" }, // 1
        { "Metal", "javax.swing.plaf.metal.MetalLookAndFeel" }, // 2
        { "Motif", "com.sun.java.swing.plaf.motif.MotifLookAndFeel" }, // 3
        { "Windows", "com.sun.java.swing.plaf.windows.WindowsLookAndFeel" } // 4
    };

    private WSUIUtil() {
    }

    /**
     * A missing key gives null, and Boolean.parseBoolean(null) is false. Only a case-insensitive
     * "true" turns a mode on.
     */
    private static boolean isModeEnabled(String testModeKey) {
        String val = getResourceStringAndLogIfNotNull(testModeKey);
        return Boolean.parseBoolean(val);
    }

    /**
     * Loads the class without initializing it, only to test whether it is present.
     */
    private static boolean isJUnitOnClasspath() {
        try {
            Class.forName("org.junit.platform.engine.TestEngine", false, WSUIUtil.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * A missing key gives 0.
     */
    private static int getModeIntegerValue(String testModeKey) {
        String val = getResourceStringAndLogIfNotNull(testModeKey);
        return val != null ? Integer.parseInt(val) : 0;
    }

    /**
     * Logs each key it finds together with its value. This is why the password is read through
     * getResourceString directly.
     */
    protected static String getResourceStringAndLogIfNotNull(String testModeKey) {
        String val = getResourceString(TALRETRO_TEST_PROPERTIES_FILENAME, testModeKey);
        if (val != null) {
            LOG.info(String.format("%s = %s", testModeKey, val));
        }
        return val;
    }

    /**
     * Returns null when either the bundle or the key is missing. ResourceBundle caches loaded
     * bundles, so the repeated calls from the static block do not reread the file.
     */
    public static String getResourceString(String bundleName, String resourceKey) {
        try {
            ResourceBundle resourceBundle = ResourceBundle.getBundle(bundleName);
            return resourceBundle.getString(resourceKey);
        } catch (MissingResourceException ex) {
            return null;
        }
    }

    /**
     * Missing version info and a missing version string both count as a snapshot. Otherwise the
     * result is true only when the version contains "SNAPSHOT".
     */
    public static boolean isSnapshotVersion() {
        VersionInfo vInfo = SVNInfo.fetchVersion("talretro");
        return vInfo == null || vInfo.getVersion() == null || vInfo.getVersion().contains("SNAPSHOT");
    }

    /**
     * Builds the user text in two stages. The detail of a LangBundleableException is appended
     * directly to the message. The root cause then supplies the technical details, but only when
     * its text is not already in the message. Example: message "Save failed" with a root cause
     * that says "No space left on device" gives "Save failed", then the separator and label, then
     * the localized no-space text.
     */
    public static String concatDetailMessage(String message, Throwable ex) {
        // jestlize existuje localizovana hlaska a je rozna od puvodni, tak ji prida ke standardni
        message = WSUtils.defaultIfNull(message, "");

        // This uses the outer exception only; its root cause is checked separately below.
        if (ex instanceof LangBundleableException && ((LangBundleableException) ex).getDetailMessage() != null) {
            message += "\n" + ((LangBundleableException) ex).getDetailMessage();
        }
        String detailMessage = null;
        if (ex != null) {
            // If ex has no cause this returns ex itself, so a single exception can supply both the
            // detail line above and the technical details.
            Throwable addEx = WSUtils.getRootCauseOrThis(ex);

            // The contains check stops text that is already in the message from being repeated in
            // the details section.
            if (addEx != null && addEx.getLocalizedMessage() != null
                    && !message.contains(addEx.getLocalizedMessage())) {
                if (addEx instanceof LangBundleableException
                        && ((LangBundleableException) addEx).getDetailMessage() != null) {

                    detailMessage = localizeExceptionMessage(addEx.getLocalizedMessage() + "\n"
                            + ((LangBundleableException) addEx).getDetailMessage());
                } else {
                    detailMessage = localizeExceptionMessage(addEx.getLocalizedMessage());
                }
            }
        }
        // A null detailMessage means there are no technical details, and the overload then returns
        // only the trimmed message.
        return concatDetailMessage(message, detailMessage);
    }

    /**
     * The message is trimmed and the details are not. A null message becomes an empty string, so
     * the result is never null.
     */
    public static String concatDetailMessage(String message, String detailMessage) {
        StringBuilder retVal = new StringBuilder();
        message = WSUtils.defaultIfNull(message, "");
        retVal.append(message.trim());

        if (detailMessage != null) {
            // The line and the localized label separate the user text from the technical details.
            retVal.append("\n________________________________________________________________________________\n");
            retVal.append(WSConfig.getLabelTitle("technickePodrobnosti", "Technické podrobnosti") + ":\n");
            retVal.append(localizeExceptionMessage(detailMessage));
        }

        return retVal.toString();
    }

    /**
     * Swaps disk-full texts for one localized message and returns any other message, including
     * null, unchanged. The match is a substring match, so "IO error: No space left on device" is
     * replaced as a whole.
     */
    public static String localizeExceptionMessage(String message) {
        if (message != null && (message.contains("No space left on device")
                || message.contains("Check free disk space"))) {
            return WSConfig.getMessageTitle("noSpaceLeftOnDevice", "Nedostatek místa v úložišti.");
        }

        return message;
    }

    /**
     * Returns the look and feel's colour for the key, or the default when the current look and
     * feel defines none.
     */
    public static Color getColor(String key, Color defaultColor) {
        Color color = UIManager.getColor(key);
        if (color == null) {
            color = defaultColor;
        }
        return color;
    }

    public static void playNotificationSound() {
        playSoundEffect("/resources/sounds/notification.wav");
    }

    /**
     * The sound is a classpath resource path. Every failure, including a missing resource or no
     * audio line, is caught as a Throwable and only logged.
     */
    public static void playSoundEffect(String sound) {
        // The stream may be closed when the try exits, because Clip.open has already loaded the
        // audio data.
        try (BufferedInputStream bis = new BufferedInputStream(WSUIUtil.class.getResourceAsStream(sound))) {
            AudioInputStream audioInputStream = AudioSystem.getAudioInputStream(bis);
            DataLine.Info info = new DataLine.Info(Clip.class, audioInputStream.getFormat());
            Clip clip = (Clip) AudioSystem.getLine(info);
            // start returns at once and the clip plays on its own thread.
            clip.open(audioInputStream);
            clip.start();
        } catch (Throwable t) {
            LOG.error("Failed to play sound effect.", t);
        }
    }

    /**
     * Returns null when the mask is invalid, so callers must handle a null formatter.
     */
    public static javax.swing.text.MaskFormatter createMaskFormatter(String s) {
        javax.swing.text.MaskFormatter formatter = null;
        try {
            formatter = new javax.swing.text.MaskFormatter(s);
        } catch (java.text.ParseException e) {
            LOG.error("Formatter is bad: " + e.getMessage());
        }
        return formatter;
    }

    /**
     * Returns an image that is already a BufferedImage as the same object, not a copy. Other
     * images are drawn into a new buffer whose format depends on whether they have alpha.
     */
    public static BufferedImage createBufferedImage(Image image) {
        // A null image passes through this cast and returns null.
        if (image == null || (image instanceof BufferedImage)) {
            return (BufferedImage) image;
        }
        // This code ensures that all the pixels in the image are loaded
        image = new ImageIcon(image).getImage();

        // Determine if the image has transparent pixels
        boolean hasAlpha = hasAlpha(image);

        // Create a buffered image with a format that's compatible with the
        // screen
        BufferedImage bimage = null;
        // getDefaultScreenDevice throws HeadlessException when there is no display. That case
        // falls through to the plain BufferedImage below.
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        try {
            // Determine the type of transparency of the new buffered image
            int transparency = Transparency.OPAQUE;
            // BITMASK keeps only fully opaque and fully transparent pixels, so partly transparent
            // pixels are not kept exactly in a screen-compatible image.
            if (hasAlpha) {
                transparency = Transparency.BITMASK;
            }

            // Create the buffered image
            GraphicsDevice gs = ge.getDefaultScreenDevice();
            GraphicsConfiguration gc = gs.getDefaultConfiguration();
            // The width and height are read from the image object returned by ImageIcon, which by
            // then has loaded its pixels.
            bimage = gc.createCompatibleImage(image.getWidth(null), image.getHeight(null), transparency);
        } catch (HeadlessException e) {
            // The system does not have a screen
        }

        // Used only in headless mode: ARGB when the image has alpha, RGB otherwise.
        if (bimage == null) {
            // Create a buffered image using the default color model
            int type = BufferedImage.TYPE_INT_RGB;
            if (hasAlpha) {
                type = BufferedImage.TYPE_INT_ARGB;
            }
            // ARGB here keeps full alpha, unlike the BITMASK screen image.
            bimage = new BufferedImage(image.getWidth(null), image.getHeight(null), type);
        }

        // Copy image to buffered image
        Graphics g = bimage.createGraphics();

        // Paint the image onto the buffered image
        g.drawImage(image, 0, 0, null);
        g.dispose();

        return bimage;
    }

    /**
     * A BufferedImage reports its colour model directly. Any other image has one pixel grabbed
     * without forcing RGB, so the grabber reports the image's own colour model.
     */
    public static boolean hasAlpha(Image image) {
        // If buffered image, the color model is readily available
        if (image instanceof BufferedImage) {
            BufferedImage bimage = (BufferedImage) image;
            return bimage.getColorModel().hasAlpha();
        }

        // Use a pixel grabber to retrieve the image's color model;
        // grabbing a single pixel is usually sufficient
        PixelGrabber pg = new PixelGrabber(image, 0, 0, 1, 1, false);
        try {
            // An interrupt is swallowed and the method goes on to read the colour model.
            pg.grabPixels();
        } catch (InterruptedException e) {
        }

        // Get the image's color model
        ColorModel cm = pg.getColorModel();
        // The answer comes from the colour model, not from actual pixel values.
        return cm.hasAlpha();
    }

    /**
     * Scales image uniformly by the smaller of both axis ratios, so that it
     * fits into the given dimension while keeping its aspect ratio.
     *
     * @param buffImage
     *            original image
     * @param dimension
     *            target dimension
     * @return rescaled image
     */
    public static BufferedImage scaleImageEnlarge(BufferedImage buffImage, Dimension dimension) {
        // Example: a 400 by 200 image fit into 200 by 200 gives scaleX 0.5 and scaleY 1.0. The
        // smaller value, 0.5, is used for both axes, so the result is 200 by 100. Despite the
        // name, a small image is enlarged the same way, for example 50 by 50 into 200 by 200 at
        // scale 4.
        double scaleX = dimension.getWidth() / buffImage.getWidth();
        double scaleY = dimension.getHeight() / buffImage.getHeight();
        // Choosing the smaller ratio keeps both sides within the target dimension.
        double scale = scaleX < scaleY ? scaleX : scaleY;
        return scaleImage(buffImage, scale, scale);
    }

    /**
     * Scales image to fill the given dimension; the aspect ratio is not kept.
     *
     * @param buffImage
     *            original image
     * @param dimension
     *            target dimension
     * @return rescaled image
     */
    public static BufferedImage scaleImageFill(BufferedImage buffImage, Dimension dimension) {
        // FIT_EXACT makes Scalr produce exactly the rounded target size, stretching when the
        // proportions differ.
        return Scalr.resize(buffImage, Scalr.Method.ULTRA_QUALITY, Scalr.Mode.FIT_EXACT,
                (int) Math.round(dimension.getWidth()), (int) Math.round(dimension.getHeight()),
                new BufferedImageOp[]{Scalr.OP_ANTIALIAS});
    }

    /**
     * Scales image by the ratio between the adjusted and the original dimension.
     *
     * @param buffImage
     *            original image
     * @param original
     *            original dimension
     * @param adjust
     *            max adjusted dimension
     * @return rescaled image
     */
    public static BufferedImage scaleImage(BufferedImage buffImage, Dimension original, Dimension adjust) {
        // Example: original 800 by 600 adjusted to 400 by 300 gives coefficients of 0.5 on each
        // axis.
        double koefX = adjust.getWidth() / original.getWidth();
        double koefY = adjust.getHeight() / original.getHeight();
        return scaleImage(buffImage, koefX, koefY);
    }

    /**
     * Resizes image by the given coefficients.
     *
     * @param buffImage
     *            original image
     * @param koefX
     *            width koeficient
     * @param koefY
     *            hight koeficient
     * @return rescaled image
     */
    public static BufferedImage scaleImage(BufferedImage buffImage, double koefX, double koefY) {

        // New sizes are rounded, so a 101 pixel side scaled by 0.5 becomes 51.
        int height = buffImage.getHeight();
        int width = buffImage.getWidth();

        int newHeight = (int) Math.round(height * koefY);
        int newWidth = (int) Math.round(width * koefX);
        // In AUTOMATIC mode Scalr keeps the image's proportions and honours one of the two sizes,
        // so unequal coefficients do not stretch the image as FIT_EXACT would.
        BufferedImage thumbnail =
                Scalr.resize(buffImage, Scalr.Method.ULTRA_QUALITY, Scalr.Mode.AUTOMATIC, newWidth, newHeight,
                        new BufferedImageOp[]{Scalr.OP_ANTIALIAS});
        return thumbnail;
    }

    /**
     * Creates an icon from the image resource directory.
     *
     * @param path
     *            icon path
     * @return icon, or null if not found
     */
    public static ImageIcon createImageIcon(String path) {
        return createImageIcon(path, null);
    }

    /**
     * A given description is kept. Otherwise the URL's external form is used, or the path when
     * there is no URL.
     */
    private static String fixDescription(String description, URL url, String path) {
        String retVal = description;
        if (retVal == null) {
            if (url != null) {
                retVal = url.toExternalForm();
            } else {
                retVal = path;
            }
        }

        return retVal;
    }


    /**
     * Paths are resolved under the image resources directory; for example "/icons/a.png" and
     * "icons/a.png" both become resource "/resources/images/icons/a.png". Only a null path returns
     * null. A missing image still gives an ImageIcon.
     */
    public static ImageIcon createImageIcon(String path, String description) {
        if (path == null) {
            return null;
        }

        // doplni se o adresar pro obrazky
        String realPath = path;
        // kdyz zacina v realPath /, tak se vysekne
        if (realPath.startsWith("/")) {
            // A leading slash is removed so that IMAGE_PATH can be prepended without a double
            // slash.
            realPath = realPath.substring(1);
        }
        // realPath stays relative, which lets the fallback below treat it as a path under the
        // working directory.
        realPath = IMAGE_PATH + realPath;

        ImageIcon ii = null;
        // jako ikonu vezme prvni nalezeny
        String resourcePath = "/" + realPath;
        // A leading slash makes Class.getResource search from the classpath root rather than from
        // this class's package.
        java.net.URL imgURL = WSUIUtil.class.getResource(resourcePath);
        if (imgURL != null) {
            description = fixDescription(description, imgURL, realPath);
            ii = new ImageIcon(imgURL, description);
        } else {
            LOG.warn("Couldn't find file at resource path: " + resourcePath
                    + " Follows attemption to working the directory path.");
            // The fallback path is relative to the working directory. The description is not
            // applied here, and a blank placeholder is returned when neither location has the file.
            File f = new File(realPath);
            // Uses the working directory only when that path is an existing regular file.
            if (f.exists() && f.isFile()) {
                ii = new ImageIcon(realPath);
            } else {
                // Transparent 16 by 16 placeholder, so callers get an empty icon instead of null.
                ii = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), description);
            }
        }

        return ii;
    }

    /**
     * A missing file throws FileNotFoundException before any decoding. A corrupt file, reported as
     * IIOException, and a format with no ImageIO reader both give null.
     */
    public static BufferedImage readImage(String path) throws FileNotFoundException, IOException {
        File imageFile = new File(path);
        FileInputStream fis = new FileInputStream(imageFile);

        BufferedImage image = null;
        try {
            // Decodes through decodeImage(InputStream), the same path used for byte arrays.
            image = decodeImage(fis);
        } catch (IIOException e) {
            image = null;
        } finally {
            fis.close();
        }
        // The null check and the final return give the same result.
        if (image == null) {
            return null;
        }

        return image;
    }

    /**
     * Writes PNG regardless of the image's source format. The image output stream is closed, and
     * so flushed, before the bytes are read.
     */
    public static byte[] encodeImage(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ImageOutputStream iout = ImageIO.createImageOutputStream(out)) {
            // always encoded as png
            ImageIO.write(image, "png", iout);
        }
        return out.toByteArray();
    }

    public static byte[] encodeImage(BufferedImage image, String contentType) throws IOException {
        if (!contentType.startsWith(IMAGE_CONTENT_TYPE_PREFIX)) {
            throw new IllegalArgumentException(String.format(
                    "Wrong contentType=%s (only image/* types are expected)", contentType));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ImageOutputStream iout = ImageIO.createImageOutputStream(out)) {
            // ImageIO.write returns false when no writer handles the format, and that becomes a
            // null result.
            if (!ImageIO.write(image, contentType.substring(IMAGE_CONTENT_TYPE_PREFIX.length()),
                    iout)) {
                return null;
            }
        }
        return out.toByteArray();
    }

    /**
     * Returns null, not an exception, when no ImageIO reader recognises the data.
     */
    public static BufferedImage decodeImage(byte[] data) throws IOException {
        return decodeImage(new ByteArrayInputStream(data));
    }

    /**
     * The stream is not closed here; the caller keeps it.
     */
    public static BufferedImage decodeImage(InputStream stream) throws IOException {
        return ImageIO.read(stream);
    }

    /**
     * Reads the image file at the given path and encodes it through encodeImage, which writes PNG.
     */
    public static byte[] encodeImageToJpeg(String cesta) throws IOException {
        BufferedImage image;
        try (java.io.FileInputStream fis = new java.io.FileInputStream(cesta)) {
            image = ImageIO.read(fis);
        }

        return encodeImage(image);
    }

    /**
     * Draws the source into a new image of the same size and type, so later drawing on the copy
     * leaves the source unchanged. A TYPE_CUSTOM source is rejected by the BufferedImage
     * constructor.
     */
    public static BufferedImage copyImage(BufferedImage source) {
        BufferedImage b =
            new BufferedImage(source.getWidth(), source.getHeight(), source.getType());
        java.awt.Graphics g = b.getGraphics();
        g.drawImage(source, 0, 0, null);
        g.dispose();
        return b;
    }

    /**
     * Paints the icon onto an ARGB canvas of the icon's size, so transparency is kept. No
     * component is passed to paintIcon.
     */
    public static BufferedImage getBufferedImageFromImage(ImageIcon image) {
        BufferedImage b = new java.awt.image.BufferedImage(image.getIconWidth(), image.
                                                getIconHeight(),
                                                java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics g = b.getGraphics();
        image.paintIcon(null, g, 0, 0);
        g.dispose();
        return b;
    }

    /**
     * Shrinks both sides together in 1% steps until the pixel count is at most maxPxCount.
     * Example: height 2000, width 1000 with a limit of 1,000,000. At 71% the size is 1420 by 710,
     * or 1,008,200 pixels, which is too many. At 70% it is 1400 by 700, or 980,000, so the result
     * is Dimension(700, 1400), which is width first even though the parameters put height first.
     */
    public static Dimension calculateImageSize(int height, int width, int maxPxCount) {
        int newHeight = height;
        int newWidth = width;

        int i = 100;
        // The first pass uses 100% and leaves the sizes unchanged. The last factor tried is 2%, so
        // a very large image can still exceed the limit. Sizes already within the limit are
        // returned as they are.
        while (i > 1 && newHeight * newWidth > maxPxCount) {
            double k = (double) i / 100;
            newHeight = (int) Math.round(height * k);
            newWidth = (int) Math.round(width * k);
            i--;
        }
        // Dimension takes the width first.
        return new Dimension(newWidth, newHeight);
    }

    public static void initActionProps(Action action, int groupId, String itemName) {
        initActionProps(action, groupId, itemName, true);
    }

    /**
     * The command key is always the item name. When no localization setting exists, the name is
     * "#" plus the item name and no other property is set, which marks the missing entry in the
     * UI.
     */
    public static void initActionProps(Action action, int groupId, String itemName, boolean bEnabled) {
        WSLangSetting ls = WSConfig.getLangSetting(groupId, itemName);
        action.setEnabled(bEnabled);
        action.putValue(Action.ACTION_COMMAND_KEY, itemName);
        // A mnemonic of -1 means none, and MNEMONIC_KEY is then left unset.
        if (ls == null) {
            action.putValue(Action.NAME, "#" + itemName);
        } else {
            action.putValue(Action.NAME, ls.getTitle());
            action.putValue(Action.SHORT_DESCRIPTION, ls.getDescription());
            // Only the actions group gets an icon from this overload.
            if (WSBundleConstants.GID_ACTIONS == groupId) {
                action.putValue(Action.SMALL_ICON, ls.getIcon());
            }
            if (ls.getMnemonic() != -1) {
                action.putValue(Action.MNEMONIC_KEY, ls.getMnemonic());
            }
        }
    }

    /**
     * Specialni pro centralni buttony, aby byl akcely pokud mozno ulozeny v buttonu.
     */
     public static void initButtonsProps(javax.swing.AbstractButton button, int groupId, String itemName,
             boolean bEnabled) {
        // A missing setting leaves the button's text, icon and tooltip as they were, and only the
        // enabled state changes.
        WSLangSetting ls = WSConfig.getLangSetting(groupId, itemName);
        button.setEnabled(bEnabled);
        // The mnemonic is applied before the text.
        if (ls == null) {
            return;
        }
        if (ls.getMnemonic() != -1) {
            button.setMnemonic(ls.getMnemonic());
        }
        button.setText(ls.getTitle()); // zaedno s mnemenem
        button.setIcon(ls.getIcon());
        button.setToolTipText(ls.getDescription()); // zaedno i s pripadnym acc
    }

    /**
     * Copies only the name and short description from the map, and always enables the action. A
     * key missing from the map puts a null value.
     */
    public static void initActionProps(Action action, Map<String, Object> attr) {
        action.setEnabled(true);
        action.putValue(Action.NAME, attr.get(Action.NAME));
        action.putValue(Action.SHORT_DESCRIPTION, attr.get(Action.SHORT_DESCRIPTION));
    }

    public static void initActionProps(Action action, int groupId, String itemName,
                                       boolean bEnabled, boolean bIcon, boolean bMnem, boolean bAcc) {
        initActionProps(action, groupId, itemName, bEnabled, bIcon, bMnem, bAcc, true);
    }

    /**
     * Each flag selects one localized property; the title is always set. The seven-argument
     * overload passes true for the description. An accelerator is set only when the flag is true
     * and the setting defines one.
     */
    public static void initActionProps(Action action, int groupId, String itemName,
            boolean bEnabled, boolean bIcon, boolean bMnem, boolean bAcc, boolean bDesc) {
        WSLangSetting ls = WSConfig.getLangSetting(groupId, itemName);
        action.setEnabled(bEnabled);
        action.putValue(Action.ACTION_COMMAND_KEY, itemName);
        if (ls == null) {
            action.putValue(Action.NAME, "#" + itemName);
        } else {
            action.putValue(Action.NAME, ls.getTitle());
            if (bDesc) {
                action.putValue(Action.SHORT_DESCRIPTION, ls.getDescription());
            }
            if (bIcon) {
                action.putValue(Action.SMALL_ICON, ls.getIcon());
            }
            if (bMnem && ls.getMnemonic() != -1) {
                action.putValue(Action.MNEMONIC_KEY, Integer.valueOf(ls.getMnemonic()));
            }
            KeyStroke acc;
            // The assignment inside the condition runs only when bAcc is true, because &&
            // short-circuits.
            if ((bAcc) && (acc = ls.getAccelerator()) != null) {
                action.putValue(Action.ACCELERATOR_KEY, acc);
            }
        }
    }

    /**
     * Unlike getResourceString, a missing bundle or key throws MissingResourceException here
     * instead of returning null.
     */
    @SuppressWarnings({"squid:CallToDeprecatedMethod", "deprecation"})
    public static void displayPropertyValue(Locale currentLocale, String bundleName, String key) {
        ResourceBundle labels = ResourceBundle.getBundle(bundleName, currentLocale);
        String value = labels.getString(key);
        System.out.println("Locale = " + currentLocale.toString() +
                            ", key = " + key + ", value = " + value);
    }

    /**
     * lafId must be one of the LAF_ constants. Any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void changeLookAndFeel(int lafId) {
        changeLookAndFeel(LAFS[lafId][CLASS_INDEX]);
    }

    /**
     * Failures to load or set the look and feel are logged and not rethrown.
     */
    public static void changeLookAndFeel(String className) {
        try {
            UIManager.setLookAndFeel(className);
            // GTK and Nimbus on Linux get 3 pixel left and right margins for text and password
            // fields.
            if (WSOSUtil.isLinux()) {
                LookAndFeel laf = UIManager.getLookAndFeel();
                if ("GTK".equals(laf.getID()) || "Nimbus".equals(laf.getID())){
                    laf.getDefaults().putDefaults(new Object[]{
                            "TextField.contentMargins", new Insets(0, 3, 0, 3),
                            "TextField.margin", new Insets(0, 3, 0, 3),
                            "PasswordField.contentMargins", new Insets(0, 3, 0, 3),
                            "PasswordField.margin", new Insets(0, 3, 0, 3)
                    });
                }
            }
        } catch (UnsupportedLookAndFeelException exc) {
            // Each checked exception from setLookAndFeel is logged under its own label.
            WSUIUtil.LOG.error("Unsupported Look and Feel Error:" + exc);
        } catch (IllegalAccessException exc) {
            WSUIUtil.LOG.error("IllegalAccessException Error:" + exc);
        } catch (ClassNotFoundException exc) {
            WSUIUtil.LOG.error("ClassNotFoundException Error:" + exc);
        } catch (InstantiationException exc) {
            WSUIUtil.LOG.error("InstantiateException Error:" + exc);
        }
    }

    /**
     * True on every system not detected as Windows, including macOS.
     */
    public static boolean isLinuxLikeButtonOrder() {
        return !WSOSUtil.isWindows();
    }

}
