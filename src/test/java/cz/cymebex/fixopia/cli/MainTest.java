/*
 * Runs the command-line main on the Swing event thread with real arguments, then reads back what
 * the report dialog showed. A self-rescheduling event polls until a showing JDialog appears. It
 * copies the dialog's table rows and list items into fields, then disposes the dialog so main can
 * return. The assertions then check the project name and version, the user option, the interface
 * flag and both attachments.
 */
package cz.cymebex.fixopia.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cz.cymebex.fixopia.impl.FixopiaComponentImpl;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The error-report tool's command line: -project, -version and -attach are taken, every other
 * option goes into the report as a name/value pair (CliFixopiaAddon). The report dialog is closed
 * as soon as it shows.
 */
public class MainTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Map<String, String> rows = new HashMap<>();

    private final List<String> attachments = new ArrayList<>();

    /**
     * Walks the tree depth first. Table rows are keyed by the text of column 0, so a repeated name
     * keeps only the last row's value; list items are appended in display order.
     */
    private void collect(Component c) {
        if (c instanceof JTable) {
            JTable t = (JTable) c;
            for (int i = 0; i < t.getRowCount(); i++) {
                rows.put(String.valueOf(t.getValueAt(i, 0)), String.valueOf(t.getValueAt(i, 1)));
            }
        } else if (c instanceof JList) {
            JList<?> l = (JList<?>) c;
            for (int i = 0; i < l.getModel().getSize(); i++) {
                attachments.add(String.valueOf(l.getModel().getElementAt(i)));
            }
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                collect(child);
            }
        }
    }

    @Test(timeout = 30000)
    public void argumentsGoIntoTheReport() throws Exception {
        final File a = tmp.newFile("a.log");
        final File b = tmp.newFile("b.log");
        // -VERSION is upper case, yet the version is expected to be 2026.1, so option names must
        // match ignoring case; -attach carries both paths joined by a comma.
        final String[] args = {"-project", "ucetnictvi", "-user", "jan", "-attach", a.getPath() + "," + b.getPath(),
                "-VERSION", "2026.1"};
        // A one-element array lets the lambda pass an exception from main out to the test thread,
        // which rethrows it after invokeAndWait returns.
        final Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            // runs inside the modal loop of the dialog that main shows
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing()) {
                            collect(w);
                            // Disposing closes the modal dialog; main can then return and
                            // invokeAndWait can finish.
                            w.dispose();
                            return;
                        }
                    }
                    // With no dialog yet, the task queues itself again instead of sleeping, so the
                    // event thread keeps dispatching; the 30-second test timeout ends an endless
                    // wait.
                    SwingUtilities.invokeLater(this);
                }
            });
            try {
                Main.main(args);
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
        assertEquals("ucetnictvi", FixopiaComponentImpl.getProjectName());
        assertEquals("2026.1", FixopiaComponentImpl.getProjectVersion());
        assertEquals("true", rows.get("Command Line Interface"));
        assertEquals("jan", rows.get("-user"));
        // Each attachment is shown as its path followed by a content type in parentheses, and
        // text/plain is expected for both .log files.
        assertEquals(2, attachments.size());
        assertTrue(attachments.toString(), attachments.get(0).startsWith(a.getPath() + " (text/plain")
                && attachments.get(1).startsWith(b.getPath() + " (text/plain"));
    }
}
