/*
 * Builds a modal About dialog with three tabs: contact details, a property/value table of client,
 * server and environment details, and third-party licences rendered as HTML from a bundled text
 * resource. The constructor runs init, which builds the generated layout, localizes it, installs a
 * DetailTableModel filled once from server info and system properties, and starts two
 * java.util.Timer threads. One timer pings the server through the static networkTester every 5
 * seconds; the other pings the web and proxy servers through an AdvancedNetworkTester with a delay
 * that keeps doubling. Both write into the model's data array only inside
 * SwingUtilities.invokeLater and then fire a table change, and dispose cancels both timers.
 */
package cz.talretro.uiswing.form.dialog;

import cz.talretro.AppConstants;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTable;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.ConnectionUtil;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSNetworkTester;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUserSettingsHome;
import cz.talretro.util.WSUtils;
import cz.talretro.util.ping.AdvancedNetworkTester;
import cz.talretro.util.ping.PingResult;
import cz.talretro.vo.ServerInfo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.apache.commons.lang3.StringUtils;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dialog zobrazujici informace o aplikaci.
 */
public class WSAboutDialog extends WSFormPane {
    private static final Logger LOG = LoggerFactory.getLogger(WSAboutDialog.class);

    /**
     * Row indexes into DetailTableModel.data; each must equal the position of its label row in
     * that array, because the constructor and the refresh methods write column 1 by these numbers,
     * e.g. ROW_PING_SERVER = 13 is the fourteenth row, labelled aboutDialogDobaOdezvy.
     */
    private static final int ROW_APP_VERSION = 0;
    private static final int ROW_SERVER_VERSION = 1;
    private static final int ROW_CENTRAL_SERVER_DBVERSION = 2;
    private static final int ROW_COMPANY_DBVERSION = 3;
    private static final int ROW_JAVA_VERSION_CLIENT = 4;
    private static final int ROW_JAVA_VERSION_SERVER = 5;
    private static final int ROW_OS_VERSION = 6;
    private static final int ROW_JAVA_MEMORY = 7;
    private static final int ROW_LANGUAGE = 8;
    private static final int ROW_GUI_ENVIRONMENT = 9;
    private static final int ROW_DB_VERSION = 10;
    private static final int ROW_IP_CLIENT = 11;
    private static final int ROW_IP_SERVER = 12;
    private static final int ROW_PING_SERVER = 13;
    private static final int ROW_PING_PROXY = 14;
    private static final int ROW_PING_WEB = 15;
    private static final int ROW_CONFIG_DIR = 16;
    private static final int ROW_USER_DIR = 17;
    private static final int ROW_TMP_DIR = 18;

    /** Časovač pro automatické aktualizování informací o doby odezvy k serveru. */
    private Timer nTesterTimer;
    /** Časovač pro automatické aktualizování informací o doby ping na nastavená webová umístění. */
    private Timer wTesterTimer;
    /** Source for advanced network tester. */
    private static final String ANETTESTER_SOURCE = "aboutDialog";
    /** Initial delay between pings in advanced network tester. */
    private static final int ANETTESTER_INIT_DELAY = 1000;
    /** Advanced network tester. */
    private AdvancedNetworkTester aNetTester;

    /**
     * All components below are created in initComponents, so none of them may be touched before
     * init has called it.
     */
    private JPanel autoriKontaktPN;
    private WSLabel autoriLB;
    private WSLabel autoriObchodLB;
    private WSLabel autoriObchodMailLB;
    private WSLabel autoriObchodTelLB;
    private JPanel autoriPN;
    private WSLabel autoriPodporaLB;
    private WSLabel autoriPodporaMailLB;
    private WSLabel autoriPodporaTelLB;
    private WSTextPane autoriTP;
    private WSLabel autoriWebLB;
    private WSLinkLabel autoriWebURLLL;
    private WSTable detailT;
    private JPanel detailyPN;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTextPane licenceTP;
    private JPanel licenceTab;
    private WSTabbedPane oAplikaciTP;
    private WSButton okBT;
    private WSLabel popisLB;
    private JScrollPane scrollLIcencePN;
    private JPanel titlePN;

    /** Network tester. */
    private static WSNetworkTester networkTester;

    /**
     * Constructor.
     *
     * @param formInfo form info.
     */
    public WSAboutDialog(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(gui, ownerForm);

        // Everything, including the server query and the start of both timers, happens here during
        // construction.
        init();
    }

    /**
     * Inicializuje formulář.
     */
    private void init() {
        setWindowType(DIALOG_WINDOW);

        setModal(true);
        setResizable(true);

        // Sizes are read before initComponents adds the dialog's content; the minimum width
        // becomes that preferred width while the minimum height is kept.
        Dimension prefSize = getPreferredSize();
        Dimension minSize = getMinimumSize();
        setMinimumSize(new Dimension(prefSize.width, minSize.height));

        // postInitComponents must come after initComponents because it localizes and configures
        // fields that initComponents creates.
        initComponents();
        postInitComponents();

        // Replaces the 4x4 placeholder model set in initComponents; constructing DetailTableModel
        // queries the server and reads system properties synchronously on the calling thread.
        TableModel model = new DetailTableModel();
        detailT.setModel(model);

        // Sorting changes only the view; refreshes write by fixed model row index, so a sorted
        // view still gets the right rows updated.
        TableRowSorter<TableModel> sorter = new TableRowSorter<>(model);
        detailT.setRowSorter(sorter);

        // Loading and parsing the licence file is queued as a later event, so construction does
        // not wait for it.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                initLicencesPanel();
            }
        });

        // Časovač pro automatické aktualizování údaje o době odezvy k serveru.
        initNetworkTesterTimer();
        // Časovač pro automatické aktualizování údajů webového monitoringu.
        initAdvancedNetworkTesterTimer();

        // Puts initial focus on the OK button once the dialog is showing.
        new WSUISwingUtil.WSLaterFocusManager(okBT).invokeLaterRequestFocus();

        // Pri prvnim zobrazeni zalozky licenci posune jeji obsah na zacatek.
        oAplikaciTP.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                // Runs once: after the first switch to the licence tab the listener removes
                // itself, and the scroll reset is queued so it happens after the tab change has
                // been processed.
                if (oAplikaciTP.getSelectedComponent() == licenceTab) {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            scrollLIcencePN.getVerticalScrollBar().setValue(0);
                        }
                    });
                    
                    oAplikaciTP.removeChangeListener(this);
                }
            }
        });
    }

    /**
     * Converts the licence text file into HTML, one block per library. A trimmed line starting
     * with "* " opens an item as a bold name cut before " | v" with underscores turned to spaces,
     * so "* some_lib | vX" gives "some lib". A line starting with "http" adds its first token as a
     * link; if it ends with " + COMMENT:" the following lines up to ":COMMENT" become italic text.
     * A "-----" line closes the item, which is kept only if it contains "http"; an item not
     * followed by such a line is never added.
     */
    private void initLicencesPanel() {
        // If the resource is missing this is null, the InputStreamReader constructor then throws
        // NullPointerException, and the catch below only logs it, leaving the pane empty.
        InputStream is = this.getClass().getResourceAsStream("/licenses/third-party-licenses.txt");
        try (InputStreamReader isr = new InputStreamReader(is, StandardCharsets.UTF_8);
             BufferedReader br = new BufferedReader(isr)){

            String line;
            StringBuilder sb = new StringBuilder();
            StringBuilder item = new StringBuilder();
            while ((line = br.readLine()) != null) {
                line = line.trim();

                if (StringUtils.startsWith(line, "* ")) {
                    String lib = StringUtils.removeStart(line, "* ");
                    // substringBefore returns the whole string when " | v" is absent, so lines
                    // without that separator keep their full name.
                    lib = StringUtils.substringBefore(lib, " | v");

                    item.append("<b>").append(lib.replace('_', ' ')).append("</b><br/>\n");
                }
                else if (StringUtils.startsWith(line, "http")) {
                    // Only the text before the first space is used as the URL; a line without a
                    // space is used whole.
                    String href = StringUtils.substringBefore(line, " ");
                    href = WSStringUtils.makeHref(href, href);

                    item.append("-&nbsp;").append(href).append("<br/>\n");

                    if (line.endsWith(" + COMMENT:")) {
                        // Consumes lines from the same reader, so the outer loop resumes after the
                        // ":COMMENT" marker.
                        String comment = readLinesUntil(br, ":COMMENT");
                        // A comment block with no text adds nothing.
                        if (!comment.isEmpty()) item.append("<i>").append(comment).append("</i><br/>\n");
                    }
                }
                else if (StringUtils.startsWith(line, "-----")) {
                    // Items without any link are dropped; the buffer is cleared in both cases so
                    // the next item starts empty.
                    if (item.indexOf("http") != -1) sb.append(item).append("<br/>\n");
                    item.setLength(0);
                }
            }

            // The content type must be set before setText so the built string is parsed as HTML
            // instead of shown as plain text.
            licenceTP.setContentType("text/html");
            licenceTP.setText(sb.toString());
            licenceTP.addHyperlinkListener(new OpenUrlListener());

            licenceTP.setEditable(false);
            // A unit increment of 5 pixels makes scrolling by arrow or wheel finer.
            scrollLIcencePN.getVerticalScrollBar().setUnitIncrement(5);

        } catch (Exception e) {
            // Any failure while reading or parsing is only logged; the dialog stays open with
            // whatever the pane already shows.
            LOG.error(e.getMessage(), e);
        }
    }

    /**
     * Reads and trims lines, joining them with no separator, until a line equals stopLine exactly
     * or the input ends. The stop line is consumed but not included; at end of input whatever was
     * collected is returned, possibly empty.
     */
    private String readLinesUntil(BufferedReader br, String stopLine) throws IOException {
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            line = line.trim();
            if (line.equals(stopLine)) break;

            sb.append(line);
        }

        return sb.toString();
    }

    /**
     * Inicializuje časovač pro automatické aktualizování údaje o času odezvy k serveru.
     */
    private void initNetworkTesterTimer() {
        // Guards against starting a second timer; init is the only caller.
        if (nTesterTimer != null) {
            return;
        }

        nTesterTimer = new Timer();
        // new Timer() owns a non-daemon thread that runs the blocking ping off the event thread;
        // it keeps running until dispose cancels it.
        nTesterTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // networkTester is static and set only through setNetworkTester; while it is null
                // each tick does nothing.
                if (networkTester != null) {
                    networkTester.ping();

                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            // The model is checked each time so a tick cannot write into any other
                            // model; the timer starts after init has installed DetailTableModel.
                            if (detailT.getModel() instanceof DetailTableModel) {
                                DetailTableModel tm = (DetailTableModel) detailT.getModel();

                                // Only the server-ping cell is rewritten; fireTableDataChanged
                                // then repaints the whole table.
                                refreshDobyOdezvy(tm.data);
                                tm.fireTableDataChanged();
                            }
                        }
                    });
                }
            }
        }, 0, 5 * 1000);
    }

    /**
     * Init advanced net tester timer.
     */
    private void initAdvancedNetworkTesterTimer() {
        // Guards against a second start, like initNetworkTesterTimer.
        if (wTesterTimer != null) {
            return;
        }

        // getServerInfo is called again here rather than reusing the model's result, so this makes
        // another server request; on failure it still returns a non-null fallback.
        aNetTester = new AdvancedNetworkTester(ANETTESTER_SOURCE, getServerInfo().isCloud());
        wTesterTimer = new Timer();
        // First run is immediate, then every 1000 ms; the task itself later replaces its schedule
        // with longer periods.
        wTesterTimer.schedule(new ANetTesterTask(ANETTESTER_INIT_DELAY), 0, ANETTESTER_INIT_DELAY);
    }

    /**
     * <p>Timer task for network tester waiting period. It doubles the delay between pings after every 10 iterations
     * until the maximum delay is reached.</p>
     *
     */
    private class ANetTesterTask extends TimerTask {

        /** In millisecond. */
        private static final int MAX_DELAY = 32000;

        /** Count of already performed iterations. */
        private int iterations = 0;

        /** Current delay. */
        private int currentDelay;

        /** Timer. */
        private final Timer timer;

        /**
         * Constructor.
         *
         * @param initDelay init delay
         */
        public ANetTesterTask(int initDelay) {
            // The delay this task was scheduled with; it is doubled when the task hands over to
            // its successor.
            this.currentDelay = initDelay;
            // Captures the timer at construction so rescheduling still has it after dispose has
            // set the field to null; scheduling on the cancelled timer then throws
            // IllegalStateException, which is caught below.
            this.timer = wTesterTimer;
        }

        @Override
        public void run() {
            if (aNetTester != null) {
                // Runs on the timer thread; the table is updated afterwards on the event thread.
                aNetTester.ping(1);

                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        if (detailT.getModel() instanceof DetailTableModel) {
                            DetailTableModel tm = (DetailTableModel) detailT.getModel();

                            refreshWebovaOdezva(tm.data);
                            tm.fireTableDataChanged();
                        }
                    }
                });

                // Back-off: after 10 runs at the current delay it doubles, 1000, 2000, 4000, 8000,
                // 16000, 32000 ms. Once currentDelay reaches 32000 the first test fails, the
                // short-circuit stops counting iterations, and the task keeps running every 32 s
                // forever.
                if (currentDelay < MAX_DELAY && ++iterations >= 10) {
                    currentDelay = currentDelay * 2;
                    iterations = 0;

                    // Cancelling only this task, not the timer, ensures a single tester task stays
                    // scheduled.
                    this.cancel();

                    try {
                        // The successor starts with its iterations counter at 0 and waits a full
                        // new delay before its first run.
                        timer.schedule(new ANetTesterTask(currentDelay), currentDelay, currentDelay);
                    } catch (IllegalStateException ex) {
                        // Casovac uz byl zrusen.
                    }
                }
            }
        }
    }

    @Override
    public void dispose() {
        // Timer.cancel stops future runs but does not interrupt one in progress, so a ping already
        // running may still queue one more table update after dispose.
        if (nTesterTimer != null) {
            nTesterTimer.cancel();
            nTesterTimer = null;
        }

        if (wTesterTimer != null) {
            wTesterTimer.cancel();
            wTesterTimer = null;
        }

        // The superclass dispose runs only after both timer threads have been told to stop.
        super.dispose();
    }

    /**
     * Funkce volana po inicializaci komponent.
     */
    private void postInitComponents() {
        // Inicializace horni cedi okna, ktera se jeví jako logo
        WSUISwingUtil.initHeaderLogoPanel(titlePN);
        // Nastavim titulek
        setTitle(WSConfig.getTitle(WSBundleConstants.GID_LABELS, "oProgramu", true));
        // Lokalizace komponent ...
        localizeButton(okBT, "ok");
        // Replaces the generated Czech placeholder texts with localized texts from the label
        // bundle.
        localizeLabel(popisLB, "aboutDialogPopis");
        localizeTab(oAplikaciTP, autoriTP, "aboutDialogAutori");
        localizeTab(oAplikaciTP, detailyPN, "aboutDialogDetaily");
        localizeTab(oAplikaciTP, licenceTab, "aboutDialogLicenceTretichStranTab");
        localizeLabel(autoriLB, "aboutDialogAutoriPopis");
        localizeLabel(autoriWebLB, "aboutDialogWeb");
        localizeLabel(autoriPodporaLB, "aboutDialogAutoriPodpora");
        localizeLabel(autoriObchodLB, "aboutDialogAutoriObchod");

        autoriWebURLLL.setText(AppConstants.getApplicationWeb());
        autoriWebURLLL.setLinkUrl("https://" + AppConstants.getApplicationWeb() + "/flexi/");

        // Queued so the widths are applied to the columns of the DetailTableModel that init
        // installs after this method returns, not to the placeholder model's columns.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                // Property column 185 px, value column 400 px; with AUTO_RESIZE_LAST_COLUMN the
                // value column takes up later width changes, and the horizontal scroll bar shows
                // when the total is wider than the view.
                setColumnWidth(0, 185);
                setColumnWidth(1, 400);
            }
        });
    }

    /**
     * Nastavi sirku sloupce na WSTable
     *
     * @param colIndex - oznaceni sloupce
     * @param width - sirka sloupce
     */
    private void setColumnWidth(int colIndex, int width) {
        // colIndex is a view column index; callers pass 0 and 1, which exist in the two-column
        // model.
        TableColumn col = detailT.getColumnModel().getColumn(colIndex);

        col.setPreferredWidth(width);
    }

    /**
     * Aktualizuje data o odezve k serveru.
     *
     * @param data data k serveru.
     */
    private void refreshDobyOdezvy(Object[][] data) {
        // Builds "actual/min/max/average ms", with "?" for any statistic the tester lacks, e.g.
        // "12/8/40/15 ms". Both testers must be set even though only networkTester is read; the
        // fallback has four question marks and no " ms". When the model's constructor calls this,
        // aNetTester is still null, so the first text is "?/?/?/?" until the first timer tick.
        String text;
        if (networkTester != null && aNetTester != null) {
            text = networkTester.getActualPing() != null ? String.valueOf(networkTester.getActualPing()) : "?";
            text += "/";
            text += networkTester.getMinimumPing() != null ? String.valueOf(networkTester.getMinimumPing()) : "?";
            text += "/";
            text += networkTester.getMaximumPing() != null ? String.valueOf(networkTester.getMaximumPing()) : "?";
            text += "/";
            text += networkTester.getAveragePing() != null ? String.valueOf(networkTester.getAveragePing()) : "?";
            text += " ms";
        } else {
            text = "?/?/?/?";
        }

        // Writes only the value column of the server-ping row; the caller fires the table change.
        data[ROW_PING_SERVER][1] = text;
    }

    /**
     * Refresh data about web and proxy responses.
     *
     * @param data data
     */
    private void refreshWebovaOdezva(Object[][] data) {
        // Fills the proxy and web rows from the advanced tester's latest results; without a tester
        // both show five question marks, matching the five fields of a full result.
        String odezvaWeb;
        String odezvaProxy;
        if (aNetTester != null) {
            PingResult pr = aNetTester.getWebserverPR();
            odezvaWeb = getResultStringFromPingResult(pr);

            pr = aNetTester.getProxyServerPR();
            odezvaProxy = getResultStringFromPingResult(pr);
        } else {
            odezvaWeb = "?/?/?/?/?";
            odezvaProxy = "?/?/?/?/?";
        }

        data[ROW_PING_PROXY][1] = odezvaProxy;
        data[ROW_PING_WEB][1] = odezvaWeb;
    }

    /**
     * Create result string from ping result.
     *
     * @param pr ping result
     * @return result string
     */
    private String getResultStringFromPingResult(PingResult pr) {
        // Compared by identity with the shared EMPTY constant; in that case the row is left blank
        // rather than filled with question marks.
        if (pr == PingResult.EMPTY) {
            return "";
        }

        // Format "act/min/max/avg ms (loss%)"; each missing value becomes "?". Worked case: times
        // 20, 18, 35, 22 and loss 12.5 give "20/18/35/22 ms (12%)", since the "#" pattern prints
        // no decimals and DecimalFormat rounds half to even.
        String result = pr.getActTime() != null ? String.valueOf(pr.getActTime()) : "?";
        result += "/";
        result += pr.getMinTime() != null ? String.valueOf(pr.getMinTime()) : "?";
        result += "/";
        result += pr.getMaxTime() != null ? String.valueOf(pr.getMaxTime()) : "?";
        result += "/";
        result += pr.getAvgTimeAsInteger() != null ? String.valueOf(pr.getAvgTimeAsInteger()) : "?";
        result += " ms (";
        result += pr.getPacketLoss() != null ? new DecimalFormat("#").format(pr.getPacketLoss()) : "?";
        result += "%)";

        return result;
    }

    /**
     * Read-only two-column model: column 0 holds localized property names, column 1 the values.
     * AbstractTableModel makes no cell editable, and the timers mutate the data array in place
     * from the event thread.
     */
    class DetailTableModel extends AbstractTableModel {
        /**
         * Field initializers run before the constructor body, so labels are looked up with the
         * dialog's getLabelText as the model is created.
         */
        private final String[] columnNames = {getLabelText("aboutDialogVlastnost"), getLabelText("aboutDialogHodnota")};
        /**
         * The order of these rows must stay in step with the ROW_ constants; adding or moving a
         * row means renumbering them.
         */
        private final Object[][] data = {
                {getLabelText("aboutDialogVerze"), ""},
                {getLabelText("aboutDialogVerzeCentralServeru"), ""},
                {getLabelText("aboutDialogVerzeCentralDatabase"), ""},
                {getLabelText("aboutDialogVerzeDatabazeFirmy"), ""},
                {getLabelText("aboutDialogVerzeJavy"), ""},
                {getLabelText("aboutDialogVerzeJavyServer"), ""},
                {getLabelText("aboutDialogOperacniSystem"), ""},
                {getLabelText("aboutDialogPamet"), ""},
                {getLabelText("aboutDialogJazyk"), ""},
                {getLabelText("aboutDialogGrafickeProstredi"), ""},
                {getLabelText("aboutDialogDetailyDBServeru"), ""},
                {getLabelText("aboutDialogIPAdresa"), ""},
                {getLabelText("aboutDialogCsAdresa"), ""}, // Aktualni adresa, na co se klient pripojil (jmeno, IP)
                {getLabelText("aboutDialogDobaOdezvy"), ""}, // Doba odezvy oddelena lomitky
                {getLabelText("aboutDialogDobaOdezvyProxy"), ""},
                {getLabelText("aboutDialogDobaOdezvyWeb"), ""},
                {getLabelText("aboutDialogConfigDir"), ""},
                {getLabelText("aboutDialogUserDir"), ""},
                {getLabelText("aboutDialogTmpDir"), ""}
        };

        /**
         * Values are filled once here; only the three ping rows are refreshed later, so for
         * example the memory figures are a snapshot from when the dialog opened.
         */
        public DetailTableModel() {
            data[ROW_APP_VERSION][1] = WSConfig.getApplicationVersionDetail();
            // Never null: on failure a fallback ServerInfo carrying an error message is returned,
            // so the server rows still get filled.
            ServerInfo serverInfo = getServerInfo();
            data[ROW_SERVER_VERSION][1] = serverInfo.getServerVersion();
            data[ROW_CENTRAL_SERVER_DBVERSION][1] = serverInfo.getDbCsVersion();
            data[ROW_COMPANY_DBVERSION][1] = serverInfo.getDatabaseVersion();
            data[ROW_JAVA_VERSION_CLIENT][1] = WSUtils.getJavaVersion();
            data[ROW_JAVA_VERSION_SERVER][1] = serverInfo.getJavaVersion();
            // A missing property is concatenated as the text "null", e.g. when sun.os.patch.level
            // is not defined on the platform.
            data[ROW_OS_VERSION][1] = System.getProperty("os.name") + " " +
                    System.getProperty("os.version") + " " +
                    System.getProperty("sun.os.patch.level");
            // Free, total and maximum heap in whole megabytes, in that order.
            data[ROW_JAVA_MEMORY][1] =
                    bytesToMegabytes(Runtime.getRuntime().freeMemory()) + "/" +
                    bytesToMegabytes(Runtime.getRuntime().totalMemory()) + "/" +
                    bytesToMegabytes(Runtime.getRuntime().maxMemory());
            // Shown as "language (country)".
            data[ROW_LANGUAGE][1] = System.getProperty("user.language") + " (" + System.getProperty("user.country") + ")";
            data[ROW_GUI_ENVIRONMENT][1] = System.getProperty("java.awt.graphicsenv");
            data[ROW_DB_VERSION][1] = serverInfo.getDbServerVersion();
            data[ROW_IP_CLIENT][1] = getMyIPAdrresses();
            String address = TalreTroClient.getHostAndPort();
            // Shows the resolved IP address followed by the host and port as configured.
            data[ROW_IP_SERVER][1] = ConnectionUtil.resolveIpAddress(address) + " (" + TalreTroClient.getHostAndPort() + ")";
            data[ROW_CONFIG_DIR][1] = WSUserSettingsHome.getDefaultConfigurationDirectory();
            data[ROW_USER_DIR][1] = WSUserSettingsHome.getUserSettingsDirectory();
            data[ROW_TMP_DIR][1] = WSFileUtil.getTempPath();

            // Sets the initial server-ping text; the timers replace it later.
            refreshDobyOdezvy(data);
        }

        /**
         * Vrati lokalni IP adresy.
         *
         * @return lokalni adresy / adresa.
         */
        private String getMyIPAdrresses() {
            // Joins all local addresses with ", ". If listing them fails the error is logged and
            // shown to the user, and whatever was collected, usually an empty string, is returned.
            StringBuilder buff = new StringBuilder();

            try {
                List<String> ips = ConnectionUtil.getMyIPAddresses();

                for (String ip : ips) {
                    if (buff.length() != 0) {
                        buff.append(", ");
                    }
                    buff.append(ip);
                }

            } catch (SocketException exc) {
                LOG.error("Could not get local IP address.", exc);

                String errMsg = getMessage("aboutDialogChybaNacitaniIP",
                        "Nepodařilo se získat IP adresu místního počítače.");
                WSHlaseni.showError(errMsg);
            }

            return buff.toString();
        }

        /**
         * Převede number (bajty) na megabajty
         *
         * @return - Texotva reprezentace v MB
         */
        private String bytesToMegabytes(long number) {
            // Integer division truncates: 268435456 bytes gives "256 MB", and anything under
            // 1048576 bytes gives "0 MB".
            return number / (1024 * 1024) + " MB";
        }

        @Override
        public int getRowCount() {
            return data.length;
        }

        @Override
        public int getColumnCount() {
            return columnNames.length;
        }

        @Override
        public String getColumnName(int col) {
            return columnNames[col];
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            // JTable passes model indexes here, already converted from view order by the row
            // sorter.
            return data[rowIndex][columnIndex];
        }
    }

    /**
     * Fetch info about central server objects or info with error (IS NOT null).
     *
     * @return info or it returns "fake" info with filled error message.
     */
    private ServerInfo getServerInfo() {
        // Returns the server's info when available; otherwise a fallback whose message tells what
        // failed: null means not connected, then communication, binding and I/O failures.
        // RemoteException extends IOException, so its catch must stay ahead of the IOException one
        // to keep its own message.
        String errMsg = null;

        try {
            ServerInfo info = TalreTroClient.getServerInfo(false);
            if (info != null) {
                return info;
            }

            errMsg = WSConfig.getMessageTitle("centServerNepripojen",
                    "Nejste připojeni k centrálnímu serveru.");
        } catch (RemoteException exc) {
            LOG.error("Could not get server info.", exc);

            errMsg = WSConfig.getMessageTitle("centServerChybaKomunikace",
                    "Při komunikaci s centrálním serverem nastala chyba.");
        } catch (NotBoundException exc) {
            LOG.error("Could not get server info.", exc);

            errMsg = WSConfig.getMessageTitle("centServerChybaNavazani",
                    "Při navazování spojení s centrálním serverm nastala chyba.");
        } catch (IOException exc) {
            LOG.error("Could not get server info.", exc);

            errMsg = WSConfig.getMessageTitle("centServerChybaIO",
                    "Vstupně/výstupní chyba při komunikaci s centrálním serverem.");
        }

        return new ServerInfo(true, errMsg, false);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Generated layout; the table model and Czech texts set here are placeholders that init
        // and postInitComponents replace.
        jPanel1 = new JPanel();
        popisLB = new WSLabel();
        okBT = new WSButton();
        titlePN = new JPanel();
        oAplikaciTP = new WSTabbedPane();
        autoriPN = new JPanel();
        autoriTP = new WSTextPane();
        autoriLB = new WSLabel();
        autoriKontaktPN = new JPanel();
        autoriWebLB = new WSLabel();
        autoriWebURLLL = new WSLinkLabel();
        autoriPodporaLB = new WSLabel();
        autoriPodporaTelLB = new WSLabel();
        autoriPodporaMailLB = new WSLabel();
        autoriObchodLB = new WSLabel();
        autoriObchodTelLB = new WSLabel();
        autoriObchodMailLB = new WSLabel();
        detailyPN = new JPanel();
        jScrollPane1 = new JScrollPane();
        detailT = new WSTable();
        licenceTab = new JPanel();
        scrollLIcencePN = new JScrollPane();
        licenceTP = new JTextPane();

        // A one-row GridLayout makes jPanel1 fill the whole pane.
        setLayout(new GridLayout(1, 0));

        jPanel1.setName("ePanel"); // NOI18N

        popisLB.setText("Internetový ekonomický systém.");

        okBT.setText("OK");
        okBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okBTActionPerformed(evt);
            }
        });

        titlePN.setBackground(new Color(204, 255, 204));

        GroupLayout titlePNLayout = new GroupLayout(titlePN);
        titlePN.setLayout(titlePNLayout);
        titlePNLayout.setHorizontalGroup(
            titlePNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 0, Short.MAX_VALUE)
        );
        titlePNLayout.setVerticalGroup(
            titlePNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 42, Short.MAX_VALUE)
        );

        autoriTP.setEditable(false);
        autoriTP.setBorder(null);
        // Multi-line company name and address shown in the read-only text pane on the authors tab.
        autoriTP.setText(AppConstants.getCompanyName() +"\nVzorová 1\n000 00 Vzorov");
        autoriTP.setOpaque(false);

        autoriLB.setText("Kontakt na autory programu.");

        // Null layout: every contact label is placed by absolute setBounds, so the web row at y =
        // 140 sits below the sales mail at y = 110 despite being added first.
        autoriKontaktPN.setLayout(null);

        autoriWebLB.setText("Web:");
        autoriKontaktPN.add(autoriWebLB);
        autoriWebLB.setBounds(10, 140, 60, 20);
        autoriKontaktPN.add(autoriWebURLLL);
        autoriWebURLLL.setBounds(80, 140, 200, 20);

        autoriPodporaLB.setText("Podpora:");
        autoriKontaktPN.add(autoriPodporaLB);
        autoriPodporaLB.setBounds(10, 0, 300, 20);

        autoriPodporaTelLB.setText("+420 000 000 000");
        autoriKontaktPN.add(autoriPodporaTelLB);
        autoriPodporaTelLB.setBounds(10, 20, 260, 20);

        // The HTML only draws a link; the click is handled by the mouse listener, which opens the
        // mail client.
        autoriPodporaMailLB.setText("<html><a href=\"mailto:support@vendor.example\">support@vendor.example</a></html>");
        autoriPodporaMailLB.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                autoriPodporaMailLBMouseClicked(evt);
            }
        });
        autoriKontaktPN.add(autoriPodporaMailLB);
        autoriPodporaMailLB.setBounds(10, 40, 260, 20);

        autoriObchodLB.setText("Obchod:");
        autoriKontaktPN.add(autoriObchodLB);
        autoriObchodLB.setBounds(10, 70, 300, 20);

        autoriObchodTelLB.setText(AppConstants.getSalesPhoneNumber());
        autoriKontaktPN.add(autoriObchodTelLB);
        autoriObchodTelLB.setBounds(10, 90, 260, 20);

        autoriObchodMailLB.setText("<html><a href=\"mailto:" + AppConstants.getSalesEmail() + "\">" + AppConstants.getSalesEmail() + "</a></html>");
        autoriObchodMailLB.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                autoriObchodMailLBMouseClicked(evt);
            }
        });
        autoriKontaktPN.add(autoriObchodMailLB);
        autoriObchodMailLB.setBounds(10, 110, 260, 20);

        GroupLayout autoriPNLayout = new GroupLayout(autoriPN);
        autoriPN.setLayout(autoriPNLayout);
        autoriPNLayout.setHorizontalGroup(
            autoriPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, autoriPNLayout.createSequentialGroup()
                .add(autoriPNLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, autoriKontaktPN, GroupLayout.DEFAULT_SIZE, 660, Short.MAX_VALUE)
                    .add(autoriPNLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(autoriPNLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(autoriLB, GroupLayout.DEFAULT_SIZE, 648, Short.MAX_VALUE)
                            .add(autoriTP, GroupLayout.DEFAULT_SIZE, 648, Short.MAX_VALUE))))
                .addContainerGap())
        );
        autoriPNLayout.setVerticalGroup(
            autoriPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(autoriPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(autoriLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(autoriTP, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(autoriKontaktPN, GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE))
        );

        oAplikaciTP.addTab("Auto\u0159i", autoriPN);

        // Placeholder 4x4 model, replaced by DetailTableModel in init.
        detailT.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        detailT.setAutoResizeMode(WSTable.AUTO_RESIZE_LAST_COLUMN);
        jScrollPane1.setViewportView(detailT);

        GroupLayout detailyPNLayout = new GroupLayout(detailyPN);
        detailyPN.setLayout(detailyPNLayout);
        detailyPNLayout.setHorizontalGroup(
            detailyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(detailyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 648, Short.MAX_VALUE)
                .addContainerGap())
        );
        detailyPNLayout.setVerticalGroup(
            detailyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(detailyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 398, Short.MAX_VALUE)
                .addContainerGap())
        );

        oAplikaciTP.addTab("Detaily o aplikaci", detailyPN);

        scrollLIcencePN.setViewportView(licenceTP);

        GroupLayout licenceTabLayout = new GroupLayout(licenceTab);
        licenceTab.setLayout(licenceTabLayout);
        licenceTabLayout.setHorizontalGroup(
                licenceTabLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(0, 672, Short.MAX_VALUE)
                        .add(licenceTabLayout.createParallelGroup(GroupLayout.LEADING)
                                .add(licenceTabLayout.createSequentialGroup()
                                        .addContainerGap()
                                        .add(scrollLIcencePN)
                                        .addContainerGap()))
        );
        licenceTabLayout.setVerticalGroup(
                licenceTabLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(0, 422, Short.MAX_VALUE)
                        .add(licenceTabLayout.createParallelGroup(GroupLayout.LEADING)
                                .add(licenceTabLayout.createSequentialGroup()
                                        .addContainerGap()
                                        .add(scrollLIcencePN)
                                        .addContainerGap()))
        );

        oAplikaciTP.addTab("Licence", licenceTab);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(titlePN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                        .add(0, 0, Short.MAX_VALUE)
                        .add(okBT, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                        .add(19, 19, 19))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(oAplikaciTP, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(popisLB, GroupLayout.PREFERRED_SIZE, 233, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                )
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(titlePN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(13, 13, 13)
                .add(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(oAplikaciTP, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(okBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The whole dialog content hangs under jPanel1.
        add(jPanel1);
    }// </editor-fold>

    private void okBTActionPerformed(ActionEvent evt) {
        // The OK button closes the dialog through accept.
        accept();
    }

    private void autoriObchodMailLBMouseClicked(MouseEvent evt) {
        // Opens the default mail client through WSDesktopUtil with a fixed sales address.
        WSDesktopUtil.launchMail("mailto:sales@vendor.example");
    }

    private void autoriPodporaMailLBMouseClicked(MouseEvent evt) {
        // Opens the default mail client with a fixed support address.
        WSDesktopUtil.launchMail("mailto:support@vendor.example");
    }

    /**
     * Set network tester.
     *
     * @param tester network tester.
     */
    public static void setNetworkTester(WSNetworkTester tester) {
        // Static, so it is shared by every dialog instance; the server-ping timer reads it on each
        // tick, and a tester set after the dialog opens is used from the next tick on.
        networkTester = tester;
    }

}
