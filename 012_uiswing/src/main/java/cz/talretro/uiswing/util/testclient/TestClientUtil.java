/*
 * Records the outcome of each UI test-client action as a timestamped result and writes the results
 * to an XML file with XStream, through one lazily created shared instance. Creating that instance
 * starts a repeating Swing timer that runs a DialogKiller every 100 ms. startTestClient loads
 * settings from the second argument, takes the output path from the third, records a Startup
 * result and arms a one-shot watchdog. Each recorded result takes its time from startTime,
 * collects the dialog names gathered since the previous result, and updates lastAction, which
 * logException and the watchdog use to choose the action a failure belongs to.
 */
package cz.talretro.uiswing.util.testclient;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

import javax.swing.Timer;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TestClientUtil {

    private static final Logger LOG = LoggerFactory.getLogger(TestClientUtil.class);
    /**
     * Created on first getInstance call under the class lock, so every caller shares one instance
     * and one dialog-killer timer.
     */
    private static TestClientUtil instance;
    private TestClientSettings settings;
    private String outputFile = "output.xml";
    /**
     * Grows for the whole run; each save serializes the full list, not just new entries.
     */
    private final LinkedList<ActionResult> results = new LinkedList<>();
    /**
     * Dialog names gathered between results; the next recorded result takes them as one
     * comma-joined string and the list is emptied.
     */
    private final LinkedList<String> closedDialogs = new LinkedList<>();
    private Timer watchdogTimer;
    private Timer dialogKillerTimer;
    private DialogKiller dialogKiller;

    private TestClientAction lastAction;
    private long lastActionTime = System.currentTimeMillis();
    /**
     * Field initializers run in order, so startTime equals the initial lastActionTime and all
     * result times are milliseconds since the instance was created.
     */
    private final long startTime = lastActionTime;
    private static final int DIALOG_KILLER_DELAY = 100;

    private TestClientUtil() {
        startDialogKiller();
    }

    public static synchronized TestClientUtil getInstance() {
        if (instance == null) {
            instance = new TestClientUtil();
        }

        return instance;
    }

    public void startTestClient(String[] args) {

        // Exactly three arguments are expected; args[0] is not read here.
        if ((args == null) || (args.length != 3)) {
            addResult(new ActionResult(TestClientAction.Startup, ActionResultState.Fail));
        } else {
            readSettingsFromXMLFile(args[1]);
            setOutputFile(args[2]);
            addResult(new ActionResult(TestClientAction.Startup, ActionResultState.Success));
        }

        // Reached in both branches, so the timeout is read from whatever settings are loaded at
        // this point.
        startWatchdog(settings.getTimeout());
    }

    private synchronized void addResult(ActionResult result) {
        result.setTime(System.currentTimeMillis() - startTime);

        if (!closedDialogs.isEmpty()) {
            result.setClosedDialogs(StringUtils.join(closedDialogs, ", "));
            closedDialogs.clear();
        }

        results.add(result);

        lastAction = result.getAction();
        lastActionTime = System.currentTimeMillis();

        // Worked out from the action just recorded, not the one before it.
        TestClientAction nextAction = TestClientAction.getNextAction(lastAction);

        // A failed startup action saves what has been recorded and ends the JVM with status 0.
        if ((result.getResult() == ActionResultState.Fail) && (TestClientAction.isStartup(lastAction))) {
            saveResultsIntoXML();
            System.exit(0);
        } else if (result.getResult() == ActionResultState.Success) {
            // A success rewrites the file only when a next action exists and isStartup is false
            // for it.
            if ((nextAction != null) && (!TestClientAction.isStartup(nextAction))) {
                saveResultsIntoXML();
            }
        }
    }

    public void addResult(boolean success, TestClientAction action) {
        ActionResultState state;
        if (success) {
            state = ActionResultState.Success;
        } else {
            state = ActionResultState.Fail;
        }
        addResult(new ActionResult(action, state));
    }

    /**
     * Joins OS name and version plus Java version, vendor and runtime version into two strings,
     * which are stored with all results and the settings.
     */
    private void saveResultsIntoXML() {
        String os = System.getProperty("os.name") + " " + System.getProperty("os.version");
        String javaVer = System.getProperty("java.version") + " " + System.getProperty("java.vendor")
                + " " + System.getProperty("java.runtime.version");
        TestClientResult tcr = new TestClientResult(os, javaVer, results, settings);

        // Opened without append, so each save truncates the file and writes one complete document.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(outputFile), StandardCharsets.UTF_8)) {

            XStream xStream = new XStream(new DomDriver());
            xStream.alias("ActionResult", ActionResult.class);
            xStream.alias("TestClientResult", TestClientResult.class);
            // The aliases fix element names in the output instead of the Java class and field
            // names.
            xStream.aliasField("ActionResults", TestClientResult.class, "results");
            xStream.aliasField("TestClientSettings", TestClientResult.class, "settings");

            xStream.toXML(tcr, writer);
        } catch (IOException ex) {
            // The results stay in memory, so a later save writes them again.
            LOG.error("Couldn't write results into XML file.");
        }
    }

    public void appendExceptionToXML(final Exception ex, final TestClientAction action)
    {
        final ActionResult res = new ActionResult(action, ActionResultState.Fail);
        // Keeps only the localized message, whereas logException keeps the full stack trace.
        res.setException(ex.getLocalizedMessage());
        appendResultToXML(res);
    }

    /**
     * Appends one ActionResult element after a newline without adding it to results or changing
     * lastAction, so the next full save truncates the file and drops it.
     */
    public synchronized void appendResultToXML(final ActionResult result)
    {
        result.setTime(System.currentTimeMillis()-startTime);

        try (Writer writer = new OutputStreamWriter(new FileOutputStream(outputFile, true), StandardCharsets.UTF_8)) {
            writer.append('\n');

            XStream xStream = new XStream(new DomDriver());
            xStream.alias("ActionResult", ActionResult.class);
            xStream.toXML(result, writer);
        } catch (IOException ex) {
            LOG.error("Couldn't write results into XML file.");
        }
    }

    private void readSettingsFromXMLFile(String fileName) {
        XStream xStream = new XStream(new DomDriver());
        // XStream will only instantiate these two settings classes when reading the file.
        xStream.allowTypes(new Class[]{cz.talretro.uiswing.util.testclient.TestClientSettings.class, TestCaseSettings.class});
        xStream.alias("settings", TestClientSettings.class);
        xStream.alias("test", TestCaseSettings.class);

        settings = (TestClientSettings) xStream.fromXML(new File(fileName));
    }

    /**
     * Attributes the exception to the action expected after the last recorded one, or to the last
     * recorded one when no next action exists.
     */
    public void logException(Throwable t) {
        TestClientAction action = TestClientAction.getNextAction(lastAction);
        if (action == null) {
            action = lastAction;
        }
        logException(t, action);
    }

    /**
     * Goes through addResult, so a failed startup action also saves and exits here.
     */
    public void logException(Throwable t, TestClientAction action) {
        ActionResult result = new ActionResult(action, ActionResultState.Fail);
        result.setException(ExceptionUtils.getStackTrace(t));
        addResult(result);
    }

    public void addClosedDialog(String closedDialog) {
        // Locks the list itself rather than this instance.
        synchronized (closedDialogs) {
            closedDialogs.add(closedDialog);
        }
    }

    public void protectDialog(String marker) {
        // dialogKiller is set in the constructor, so it exists once getInstance has returned.
        dialogKiller.protect(marker);
    }

    public void protectDialog(String marker, long ttlMillis) {
        dialogKiller.protect(marker, ttlMillis);
    }

    public void releaseDialog(String marker) {
        dialogKiller.release(marker);
    }

    private void startWatchdog(int timeout) {
        // Fires once after timeout milliseconds on the event dispatch thread; it records TimedOut
        // for the next action, saves and exits only if isStartup holds for that action, and
        // otherwise does nothing.
        watchdogTimer = new Timer(timeout, new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                TestClientUtil instance = getInstance();
                if (TestClientAction.isStartup(TestClientAction.getNextAction(instance.getLastAction()))) {
                    instance.addResult(new ActionResult(TestClientAction.getNextAction(instance.getLastAction()), ActionResultState.TimedOut));
                    instance.saveResultsIntoXML();
                    System.exit(0);
                }
            }
        });
        watchdogTimer.setRepeats(false);
        watchdogTimer.start();
    }

    private void startDialogKiller() {
        dialogKiller = new DialogKiller();
        // DialogKiller is the timer's listener, so it runs on the event dispatch thread every
        // DIALOG_KILLER_DELAY ms.
        dialogKillerTimer = new Timer(DIALOG_KILLER_DELAY, dialogKiller);
        dialogKillerTimer.setRepeats(true);
        dialogKillerTimer.start();
    }

    public boolean isTestCaseSettingsAvailable(String test) {
        // The loop variable hides the field only inside the body; settings.getTests() is read from
        // the loaded field.
        for (TestCaseSettings settings : settings.getTests()) {
            if (settings.getName().equalsIgnoreCase(test)) {
                return true;
            }
        }
        return false;
    }

    public TestClientSettings getSettings() {
        return settings;
    }

    public void setSettings(TestClientSettings settings) {
        this.settings = settings;
    }

    public String getOutputFile() {
        return outputFile;
    }

    public void setOutputFile(String outputFile) {
        this.outputFile = outputFile;
    }

    public long getLastActionTime() {
        return lastActionTime;
    }

    public void setLastActionTime(long lastActionTime) {
        this.lastActionTime = lastActionTime;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Null until the first result has been recorded.
     */
    public TestClientAction getLastAction() {
        return lastAction;
    }
}
