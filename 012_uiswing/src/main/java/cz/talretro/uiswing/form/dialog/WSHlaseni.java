/*
 * Static dialog facade that turns messages, questions and choices into calls on WSOptionPane and
 * decides how each text is presented. Plain text is measured by getVisibleLineCount and
 * getVisibleLineWidth; usePane then sends long or wide text to createTextPane, which wraps it in a
 * scrollable, read-only JTextPane sized from the same measures. Short text goes straight to the
 * matching WSOptionPane method. Calls without an explicit parent use getDefParentComponent, which
 * reads the shared default set by setParentComponent. Internal errors are passed to
 * FixopiaReporter, and the private test methods and main open sample dialogs by hand.
 */
package cz.talretro.uiswing.form.dialog;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.form.WSFormDialog;
import cz.talretro.uiswing.talkback.FixopiaReporter;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds only static members; the private constructor prevents instances.
 */
public final class WSHlaseni {

    private static final Logger LOG = LoggerFactory.getLogger(WSHlaseni.class);

    private WSHlaseni() {
    }

    // - interface for show message adapter
    public interface ShowMessageAdapter {
        /**
         * Lets a caller pass a severity around as an object and later show text with it, without
         * knowing which WSHlaseni method is behind it.
         */
        void showMessage(String msg);

        /**
         * Each of the three constants forwards to the single-argument show method of its severity,
         * so it uses the default parent and the usual pane-or-dialog choice.
         */
        public static ShowMessageAdapter INFO = new ShowMessageAdapter() {
            @Override
            public void showMessage(String msg) {
                WSHlaseni.showInfo(msg);
            }
        };
        public static ShowMessageAdapter WARNING = new ShowMessageAdapter() {
            @Override
            public void showMessage(String msg) {
                WSHlaseni.showWarning(msg);
            }
        };
        public static ShowMessageAdapter ERROR = new ShowMessageAdapter() {
            @Override
            public void showMessage(String msg) {
                WSHlaseni.showError(msg);
            }
        };
    }

    /**
     * These option and message constants have the same numeric values as
     * javax.swing.JOptionPane's. For example, YES_OPTION and OK_OPTION are both 0, and
     * CLOSED_OPTION and PLAIN_MESSAGE are both -1, so results must be compared in the context of
     * the option type used.
     */
    public static final int DEFAULT_OPTION = -1;

    /** Titulek dotazu (potvrzeni), stejny jako u potvrzovacich dialogu. */
    public static final String TITLE_CONFIRM = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "dotaz", true);

    public static final int YES_NO_OPTION = 0;

    public static final int YES_NO_CANCEL_OPTION = 1;

    public static final int OK_CANCEL_OPTION = 2;

    public static final int YES_OPTION = 0;

    public static final int NO_OPTION = 1;

    public static final int CANCEL_OPTION = 2;

    public static final int OK_OPTION = 0;
    
    public static final int CLOSED_OPTION = -1;

    public static final int ERROR_MESSAGE = 0;

    public static final int INFORMATION_MESSAGE = 1;

    public static final int WARNING_MESSAGE = 2;

    public static final int QUESTION_MESSAGE = 3;

    public static final int PLAIN_MESSAGE = -1;

    /**
     * Shared mutable default parent for every overload without a Component argument. It stays null
     * until setParentComponent is called.
     */
    private static Component defParentComponent = null;

    /**
     * Both a threshold and a cap. usePane switches to a scroll pane at 15 or more counted lines,
     * and getVisibleLineCount never reports more than this.
     */
    private static final int LINE_COUNT = 15;

    /**
     * Width in characters at which usePane switches to a scroll pane. It is also the largest value
     * getVisibleLineWidth returns.
     */
    private static final int LINE_WIDTH = 80;

    /**
     * Text longer than this many characters is cut in createTextPane before it reaches the
     * JTextPane.
     */
    private static final int MAX_THROWABLE_MESSAGE_LENGTH = 32000;

    /**
     * Replaces the default parent for all later parentless calls. Passing null clears it.
     */
    public static void setParentComponent(final Component aparentComponent) {
        defParentComponent = aparentComponent;
    }

    /**
     * On macOS the top-most WSFormDialog, when one exists, wins over the stored default. Otherwise
     * the stored default is returned, which may be null.
     */
    private static Component getDefParentComponent() {
        if (WSOSUtil.isMac()) {
            WSFormDialog window = WSUISwingUtil.getTopMostWSFormDialog();
            if (window != null)
                return window;
        }
        return defParentComponent;
    }

    public static int showConfirm(final Object message, final int optionType) {
        return WSOptionPane.showWSConfirmDialog(getDefParentComponent(), message, optionType);
    }
    
    /**
     * Always uses the scroll pane, whatever the message length, with the default parent.
     */
    public static int showTextPaneConfirm(final String msg, final int optionType) {
        JScrollPane sp = createTextPane(msg);
        return WSOptionPane.showWSConfirmDialog(getDefParentComponent(), sp, optionType);
    }

    public static int showConfirm(final Component parentComponent, final Object message, final int optionType) {
        return WSOptionPane.showWSConfirmDialog(parentComponent, message, optionType);
    }

    /**
     * A String message with a parent selects this overload rather than the Object one. Long text
     * is then shown through showErrorPaneConfirm, and the answer is still returned.
     */
    public static int showConfirm(final Component parentComponent, final String message, final int optionType) {
        if (usePane(message))
            return showErrorPaneConfirm(parentComponent, message, optionType);
        else
            return WSOptionPane.showWSConfirmDialog(parentComponent, message, optionType);
    }

    /**
     * Same routing as showConfirm, but both paths use the WSOptionPane variants whose names say No
     * is the default.
     */
    public static int showConfirmDefaultNo(final Component parentComponent, final String message, final int optionType) {
        if (usePane(message))
            return showTextPaneConfirmDefaultNo(parentComponent, message, optionType);
        else
            return WSOptionPane.showWSConfirmDialogDefaultNo(parentComponent, message, optionType);
    }

    public static void showError(final String message) {
        showError(message, null);
    }

    /**
     * The cause is folded into the text by the three-argument overload, so a long detail can push
     * a short message into the scroll pane.
     */
    public static void showError(String message, Throwable cause) {
        showError(getDefParentComponent(), message, cause);
    }

    public static void showError(Component parentComponent, String message) {
        // The cast to Throwable picks the Throwable overload; a bare null would match both that
        // overload and the String detail overload.
        showError(parentComponent, message, (Throwable) null);
    }

    public static void showError(Component parentComponent, String message, Throwable cause) {
        String extMessage = WSUIUtil.concatDetailMessage(message, cause);
        showErrorInternal(parentComponent, extMessage);
    }

    public static void showError(Component parentComponent, String message, String detailMessage) {
        String extMessage = WSUIUtil.concatDetailMessage(message, detailMessage);
        showErrorInternal(parentComponent, extMessage);
    }

    private static void showErrorInternal(Component parentComponent, String extMessage) {
        // The length test runs on the combined text, message plus detail, not on the message
        // alone.
        if (usePane(extMessage))
            showErrorPane(parentComponent, extMessage);
        else
            WSOptionPane.showWSErrorDialog(parentComponent, extMessage);
    }

    public static void showErrorPane(final String msg) {
        showErrorPane(getDefParentComponent(), msg);
    }

    public static void showErrorPane(final Component parent, final String msg) {
        showTextPane(parent, msg, WSOptionPane.titleError, WSHlaseni.ERROR_MESSAGE);
    }

    /**
     * The subtitle is appended to the standard error title with " - " between them.
     */
    public static void showErrorPane(final Component parent, final String msg, final String subtitle) {
        showTextPane(parent, msg, WSOptionPane.titleError + " - " + subtitle, WSHlaseni.ERROR_MESSAGE);
    }

    /**
     * Despite the name, this just wraps msg in a scroll pane and returns the confirm result;
     * nothing here marks it as an error.
     */
    public static int showErrorPaneConfirm(final Component parent, final String msg, final int optionType) {
        JScrollPane sp = createTextPane(msg);
        return WSOptionPane.showWSConfirmDialog(parent, sp, optionType);
    }

    public static int showTextPaneConfirmDefaultNo(final Component parent, final String msg, final int optionType) {
        JScrollPane sp = createTextPane(msg);
        return WSOptionPane.showWSConfirmDialogDefaultNo(parent, sp, optionType);
    }

    private static void showTextPane(final Component parent, final String msg, final String title, final int mesageType) {
        JScrollPane sp = createTextPane(msg);
        WSOptionPane.showMessageDialog(parent, sp, title, mesageType);
    }

    public static JScrollPane createTextPane(final  String msg) {
        // Line count and width are measured on separately cleaned versions of msg, passed through
        // replaceHtmlNewLine and removeHtml, so that markup does not distort the size. The cleaned
        // copies are used only for sizing; the original msg is what gets displayed.
        int visibleLineCount = getVisibleLineCount(WSStringUtils.replaceHtmlNewLine(msg));
        int visibleLineWidth = getVisibleLineWidth(WSStringUtils.removeHtml(msg));
        return createTextPane(msg, visibleLineCount, visibleLineWidth);
    }

    private static JScrollPane createTextPane(String msg, final int rows, final int columns) {
        JTextPane tp = new JTextPane();

        // A null message is replaced by a bundle text, so callers may pass null.
        if (msg == null)
            msg = WSConfig.getDefaultBundle().getMessageTitle("noMessageError", "Bez popisu chyby.");

        // workaround for huge exception messages (use only 32000 characters)
        if (msg != null && msg.length() > MAX_THROWABLE_MESSAGE_LENGTH) {
            // After the cut, the localized note about removed text is appended. The shown text is
            // therefore slightly longer than 32000 characters.
            msg = msg.substring(0, MAX_THROWABLE_MESSAGE_LENGTH);
            msg += "\n ... " + WSConfig.getDefaultBundle().getMessageTitle("longExceptionMessageCut", "Zbytek textu o\u0159\u00edznut.");
        }

        // When msg contains HTML, the content type is switched before setText, so that setText
        // parses the text as HTML rather than showing the tags literally.
        boolean isHtml = WSBundle.containsHtml(msg);
        if (isHtml) {
            msg = WSStringUtils.transformToHtml(msg);
            tp.setContentType("text/html");
            // A hyperlink listener is added only when an anchor is present. Plain HTML without
            // links gets none.
            if (msg.contains("<a href=")) {
                tp.addHyperlinkListener(new OpenUrlListener());
            }
        }
        tp.setText(msg);
        tp.setEditable(false);

        // The JTextArea is never shown; it only turns rows and columns into a pixel size for the
        // pane. For example, 3 lines of 20 characters give 7 rows by 40 columns. Capped input of
        // 15 lines by 80 characters gives at most 19 by 90, and anything larger scrolls.
        JTextArea ta = new JTextArea("", Math.max(4, rows + 4), Math.max(40, columns + 10));
        tp.setPreferredSize(ta.getPreferredSize());

        return new JScrollPane(tp);
    }

    public static void showWarningWithUrl(final String msg, final String url) {
        showDialogWithUrl(msg, url, WSOptionPane.titleWarning, WSHlaseni.WARNING_MESSAGE);
    }

    public static void showDialogWithUrl(final String msg, final String url, final String title, final int mesageType) {
        // Link labels longer than 80 characters are shortened for display, while the full url
        // stays the link target.
        showDialogWithUrl(msg, WSFormatUtil.getShortenStringTo(url, 80), url, title, mesageType, false);
    }

    /**
     * Method shows dialog with message and link url.
     * 
     * @return in case of isConfirm == false returns JOptionPane.CLOSED_OPTION, otherwise returns proper JOptionPane value.
     */
    public static int showDialogWithUrl(final String msg, final String urlLabel,
            final String url, final String title, final int mesageType, boolean isConfirm) {

        // msg must be non-null here. Newlines become <br> inside a nowrap div, so the label keeps
        // each line unwrapped.
        String tmp = msg.replace("\n", "<br>");
        tmp = "<html><div style=\"white-space: nowrap;\">" + tmp + "</div></html>";
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.add(new JLabel(tmp));
        panel.add(Box.createRigidArea(new Dimension(5, 0)));
        // The link label shows urlLabel while linking to url, so the two can differ.
        WSLinkLabel linkLabel = new WSLinkLabel(urlLabel);
        linkLabel.setLinkUrl(url);
        panel.add(linkLabel);
        if (isConfirm) {
            return WSOptionPane.showConfirmDialog(
                    getDefParentComponent(), panel, title, mesageType);
        } else {
            WSOptionPane.showMessageDialog(
                    getDefParentComponent(), panel, title, mesageType);
            // Message dialogs give no answer, so CLOSED_OPTION (-1) stands in for one.
            return CLOSED_OPTION;
        }
    }

    public static void showInfo(final String message) {
        showInfo(getDefParentComponent(), message);
    }

    public static void showInfo(final String message, final String title) {
        showInfo(getDefParentComponent(), message, title);
    }

    public static void showInfo(final Component parentComponent, final String message) {
        showInfo(parentComponent, message, WSOptionPane.titleInfo);
    }

    /**
     * All showInfo overloads end here. Long text goes to an information scroll pane with the same
     * title.
     */
    public static void showInfo(final Component parentComponent, final String message, final String title) {
        if (usePane(message))
            showInfoPane(parentComponent, message, title);
        else
            WSOptionPane.showWSInfoDialog(parentComponent, message, title);
    }

    public static void showInfoPane(final Component parent, final String msg, final String title) {
    	showTextPane(parent, msg, title, WSHlaseni.INFORMATION_MESSAGE);
    }

    /**
     * Show text pane with A4 height
     */
    public static void showA4Pane(final Component parent, final String msg, final String title, int messageType) {
        // The text area only supplies a width from 60 columns. Its height is then replaced by
        // width × 297 / 210, the A4 portrait ratio; for example, a width of 600 px gives 848 px.
        JTextArea ta = new JTextArea("", 30, 60);
        final Dimension ps = ta.getPreferredSize();
        ta.setPreferredSize(new Dimension(ps.width, ps.width * 297 / 210));
        JTextPane tp = new JTextPane();
        tp.setContentType("text/html");
        tp.setPreferredSize(ta.getPreferredSize());
        tp.setText(msg);
        tp.setEditable(false);

        // make the enclosing dialog resizable once the pane is placed in it
        tp.addHierarchyListener(e -> {
            // The listener fires on hierarchy changes, so once the pane sits inside a Dialog, that
            // dialog is made resizable if it is not already.
            Window window = SwingUtilities.getWindowAncestor(tp);
            if (window instanceof Dialog) {
                Dialog dialog = (Dialog)window;
                if (!dialog.isResizable()) {
                    dialog.setResizable(true);
                }
            }
        });

        WSOptionPane.showMessageDialog(parent, new JScrollPane(tp), title, messageType);
    }

    public static void showInternalError(final String message, final Object whereObject, final String whereMethod) {
        // whereObject must be non-null. An ArrayList with method "load" gives the prefix
        // "ArrayList.load:" followed by a newline and the message. No Throwable is passed to the
        // reporter.
        String text = whereObject.getClass().getSimpleName() + "." + whereMethod + ":\n" + message;
        FixopiaReporter.showReportDialog(getDefParentComponent(), text, null);
    }

    public static void showInternalError(final String message, final Throwable cause) {
        // Unlike showError, the cause is also handed to the reporter separately from the combined
        // text.
        String extMessage = WSUIUtil.concatDetailMessage(message, cause);
        FixopiaReporter.showReportDialog(getDefParentComponent(), extMessage, cause);
    }

    public static void showWarning(final String message) {
        showWarning(getDefParentComponent(), message);
    }

    public static void showWarning(final Component parentComponent, final String message) {
        // Same pane-or-dialog split as showInfo, using the warning title and type.
        if (usePane(message))
            showWarningPane(parentComponent, message);
        else
            WSOptionPane.showWSWarningDialog(parentComponent, message);
    }

    public static void showWarningPane(final Component parent, final String msg) {
        showWarningPane(parent, msg, WSOptionPane.titleWarning);
    }

    public static void showWarningPane(final Component parent, final String msg, final String title) {
    	showTextPane(parent, msg, title, WSHlaseni.WARNING_MESSAGE);
    }

    private static boolean usePane(final String message) {
        // Both helpers stop counting early at their caps, so even very long messages are measured
        // quickly.
        int visibleLineCount = getVisibleLineCount(message);
        int visibleLineWidth = getVisibleLineWidth(message);
        // A message of exactly 15 lines or exactly 80 characters already counts as long, because
        // the tests use >=.
        return ((visibleLineCount >= LINE_COUNT) || (visibleLineWidth >= LINE_WIDTH));
    }

    /**
     * The choice overloads only add the default parent or pass values through. The int result
     * comes straight from WSOptionPane.showWSChoiceDialog.
     */
    public static int showChoice(final Object message, final String title, final Object[] options, final Object initialValue) {
        return WSOptionPane.showWSChoiceDialog(getDefParentComponent(), message, title, options, initialValue);
    }

    public static int showChoice(final Object message, final String title, final int optionType,
            final int messageType, final Icon icon, final Object[] options, final Object initialValue) {
        return WSOptionPane.showWSChoiceDialog(getDefParentComponent(), message, title, optionType, messageType,
                icon, options, initialValue);
    }

    public static int showChoice(final Component parentComponent, final Object message, final String title,
            final Object[] options, final Object initialValue) {
        return WSOptionPane.showWSChoiceDialog(parentComponent, message, title, options, initialValue);
    }

    public static int showChoice(final Component parentComponent, final Object message, final String title,
            final int optionType, final int messageType, final Icon icon, final Object[] options,
            final Object initialValue) {
        return WSOptionPane.showWSChoiceDialog(parentComponent, message, title, optionType, messageType, icon,
                options, initialValue);
    }

    /**
     * Returns what WSOptionPane.showInputDialog returns for the typed text; no length-based pane
     * choice applies here.
     */
    public static String showInput(final Object message, final Object initialSelectionValue) {
        return WSOptionPane.showInputDialog(getDefParentComponent(), message, initialSelectionValue);
    }

    public static String showInput(final Component parentComponent, final Object message, final Object initialSelectionValue) {
        return WSOptionPane.showInputDialog(parentComponent, message, initialSelectionValue);
    }

    public static void showMessageDialog(final Component parentComponent, final String message, final String title, final int messageType) {
        // Always a fixed 18 by 70 monospaced, read-only text area, whatever the message length.
        WSTextArea wta = new WSTextArea(message, 18, 70);
        wta.getTextArea().setFont(new Font("Monospaced", Font.PLAIN, 12));
        wta.getTextArea().setEditable(false);
        WSOptionPane.showMessageDialog(parentComponent, wta, title, messageType);
    }

    /*
     * - returns 0 if null or 0 chars, returns the line count, returns LINE_COUNT if contains > LINE_COUNT lines -
     * doesn't count with proportional text width
     */
    public static int getVisibleLineCount(final String s) {
        if (s == null || s.isEmpty()) {
        	return 0;
        }
        int lines = 0;
        // Each pass counts one line and jumps pos just past the next newline, or to the end when
        // none is left. For "a\nb", the passes start at 0 and 2, giving 2. For "a\n", the second
        // pass never starts, so a trailing newline adds no line.
        for (int pos = 0, newLine = 0; pos < s.length(); pos += (newLine > -1 ? newLine - pos + 1 : s.length())) {
            newLine = s.indexOf("\n", pos);
            lines++;
            // On the 16th line the loop stops and returns 15, so 15 and more than 15 lines look
            // the same.
            if (lines > LINE_COUNT)
                return LINE_COUNT;
        }

        return lines;
    }

    /*
     * - returns 0 if null or 0 chars, returns the longest line length (at most LINE_WIDTH) - doesn't count with
     * proportional text width
     */
    public static int getVisibleLineWidth(final String s) {
        if (s == null || s.isEmpty()) {
        	return 0;
        }
        int newLine = 0;
        int prevPos = 0;
        int max = 0;
        for (int pos = 0; pos < s.length(); pos++) {
            // pos jumps to the next newline, or, in the last line, moves one character at a time.
            // len is the span from prevPos to pos minus any newline at either end. For "ab\ncde",
            // the first line gives 3 - 1 = 2, and the tail grows to 3, so the result is 3.
            newLine = s.indexOf("\n", pos);
            pos = newLine > -1 ? newLine : pos;
            int len = pos - prevPos + 1;
            if (s.charAt(prevPos) == '\n')
                len--;
            if (s.charAt(pos) == '\n')
                len--;
            if (len > max)
                max = len;

            // As soon as any line passes 80 characters, 80 is returned without scanning the rest.
            if (max > LINE_WIDTH)
                return LINE_WIDTH;

            // prevPos moves to the newline just found, so the next span starts there. At the last
            // line no newline is found and it stays put while pos advances.
            prevPos = newLine > 0 ? newLine : prevPos;
        }
        return max;
    }

    private static void showTestInfo() {
        WSHlaseni.showInfo("Info");
    }

    private static void showTestWarning() {
        WSHlaseni.showWarning("Warning");
    }

    private static void showTestError() {
        WSHlaseni.showError("Error");
    }

    private static void showTestInput() {
        WSHlaseni.showInput("Něco napiš", "Počáteční text");
    }

    private static void showTestConfirm() {
        WSHlaseni.showConfirm("Confirm", WSHlaseni.YES_NO_CANCEL_OPTION);
    }

    private static void showTestChoice() {
        String[] options = { "Item1", "Item2", "Item3", "Item4" };
        WSHlaseni.showChoice("Vyberte možnost", "title", options, options[0]);
    }

    private static void showTestErrorPane() {
        String textS = "text";
        // 30 lines of 200 characters exceed both limits, so each long call takes the pane path,
        // while the short "text" takes the plain dialog.
        String textL = StringUtils.repeat(StringUtils.repeat(textS, 50) + "\n", 30);
        WSHlaseni.showWarning(textL);
        WSHlaseni.showWarning(textS);
        WSHlaseni.showInfo(textL);
        WSHlaseni.showInfo(textS);
        WSHlaseni.showError(textL);
        WSHlaseni.showError(textS);
    }

    private static void testAllDialogs() {
        showTestErrorPane();
    }

    private static void testResponsivity1() {
        String textS = "text";
        WSHlaseni.showError(textS);
    }

    private static void testResponsivity2() {
        // Builds about 20 million characters. Measuring stops at the caps, and createTextPane cuts
        // the text to 32000 characters before display.
        String textL = StringUtils.repeat(StringUtils.repeat("text", 50) + "\n", 100000);
        WSHlaseni.showError(textL);
    }

    private static void processTest() {
        showTestConfirm();
    }

    private static void testLocale() {
        // Each block sets both the JVM default locale and the Swing component default, then shows
        // the same confirm, so button texts can be compared across languages.
        Locale.setDefault(Locale.ENGLISH);
        JComponent.setDefaultLocale(Locale.getDefault());
        processTest();
        LOG.debug("before:" + javax.swing.UIManager.getDefaults().getDefaultLocale());
        Locale.setDefault(Locale.FRENCH);
        JComponent.setDefaultLocale(Locale.getDefault());
        LOG.debug("after:" + javax.swing.UIManager.getDefaults().getDefaultLocale());
        processTest();
        Locale.setDefault(new Locale("cs"));
        JComponent.setDefaultLocale(Locale.getDefault());
        processTest();
        Locale.setDefault(Locale.GERMAN);
        JComponent.setDefaultLocale(Locale.getDefault());
        processTest();
        Locale.setDefault(Locale.US);
        JComponent.setDefaultLocale(Locale.getDefault());
        processTest();
        Locale.setDefault(new Locale("cs"));
        JComponent.setDefaultLocale(Locale.getDefault());
        processTest();
        Locale.setDefault(Locale.FRENCH);
        JComponent.setDefaultLocale(Locale.getDefault());
        processTest();
    }

    public static void main(String[] args) {
        // Configuration is obtained before any dialog is shown.
        WSConfig.getInstance();
        String kunststoff = "Kunststoff";
        String kunststoffClassName = "com.incors.plaf.kunststoff.KunststoffLookAndFeel";
        String mac = "Mac";
        String macClassName = "com.sun.java.swing.plaf.mac.MacLookAndFeel";
        String metal = "Metal";
        String metalClassName = "javax.swing.plaf.metal.MetalLookAndFeel";
        String motif = "Motif";
        String motifClassName = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
        String windows = "Windows";
        String windowsClassName = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";

        // If the Windows look and feel cannot be set, the error is printed and the tests run with
        // the current look and feel.
        try {
            UIManager.setLookAndFeel(windowsClassName);
        }
        catch (UnsupportedLookAndFeelException exc) {
            System.err.println("Unsupported Look and Feel Error:" + exc);
        }
        catch (IllegalAccessException exc) {
            System.err.println("IllegalAccessException Error:" + exc);
        }
        catch (ClassNotFoundException exc) {
            System.err.println("ClassNotFoundException Error:" + exc);
        }
        catch (InstantiationException exc) {
            System.err.println("InstantiateException Error:" + exc);
        }
        testAllDialogs();
        // An explicit exit ends the program after the dialogs, since the AWT event thread started
        // by showing windows keeps the JVM alive.
        System.exit(0);
    }
}
