/*
 * Runs background tasks and shows their progress in one shared panel holding a label and an
 * indeterminate progress bar. addAndRun registers a task under a unique key, starts its worker and
 * shows its message. When the Runnable ends, a removal is queued on the event thread; it drops the
 * entry and then shows another pending message or hides the panel. The task map behind
 * isSomeTaskRunning, getTaskStatus and cancelTasks counts a task as running until that queued
 * removal has run.
 */
package cz.talretro.uiswing.util;

import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;

import java.awt.FlowLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TaskMonitor {

    private static final Logger LOG = LoggerFactory.getLogger(TaskMonitor.class);
    private static TaskMonitor instance;
    private Map<String, TaskInfo> tasks = new HashMap<String, TaskInfo>();
    private JProgressBar progressBar;
    private JLabel progressMessage;
    private JPanel taskPanel;

    private TaskMonitor() {
        progressBar = new JProgressBar();
        progressBar.setIndeterminate(true);
        progressMessage = new JLabel();
        taskPanel = new JPanel();
        taskPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 5, 0));
        taskPanel.setOpaque(false);
        taskPanel.add(progressMessage);
        taskPanel.add(progressBar);
        taskPanel.setVisible(false);
    }

    /**
     * Creates the single instance lazily on the first call; there is no locking around the check.
     */
    public static TaskMonitor getInstance() {
        if (instance == null) {
            instance = new TaskMonitor();
        }
        return instance;
    }

    public void addAndRun(final String message, final Runnable task) {
        addAndRun(message, task, 0, null);
    }

    public void addAndRun(final String message, final Runnable task, final int voId, final WSFormE form) {
        // A form is kept only as its class, and the form itself is looked up again by class and
        // voId each time the panel refreshes.
        TaskInfo tmp = new TaskInfo(message, task, voId, (form != null) ? form.getClass() : null);
        tasks.put(tmp.key, tmp);
        // The task is put in the map before the worker starts, so the key is already present when
        // the removal for it is queued.
        tmp.worker.start(1);
        refreshProgressComponent(tmp, true);
    }

    public boolean isSomeTaskRunning() {
        return !tasks.isEmpty();
    }

    /**
     * Expects the form class name followed by voId: "a.B7" matches the keys "a.B7-" and "a.B7-1"
     * but not "a.B70-". With several matches the first in HashMap order wins, and null means the
     * form has no task.
     */
    public String getTaskStatus(final String formVo) {
        for (String key : tasks.keySet()) {
            if (key.startsWith(formVo + "-")) {
                return tasks.get(key).message;
            }
        }
        return null;
    }

    public boolean cancelTasks() {
        if (getInstance().isSomeTaskRunning()) {
            String question = WSConfig.getMessageTitle("taskMonitorEndTasksQuestion",
                    "Na pozad\u00ed b\u011b\u017e\u00ed nedokon\u010den\u00e9 \u00falohy. D\u016frazn\u011b doporu\u010dujeme po\u010dkat na jejich dokon\u010den\u00ed.");
            String options[] = new String[]{WSConfig.getButtonTitle("taskMonitorWait", "Po\u010dkat"),
                WSConfig.getButtonTitle("taskMonitorEndTasks", "Zru\u0161it \u00falohy")};

            int result = WSHlaseni.showChoice(question, WSOptionPane.titleConfirm, options, options[0]);
            // Only the second option, ending the tasks, counts as cancel; any other result is
            // treated as waiting.
            boolean cancel = (result == 1);

            if (cancel) {
                for (TaskInfo tmp : tasks.values()) {
                    // Workers are only interrupted here. Their entries leave the map later, when
                    // each task's finally block runs on the event thread.
                    tmp.worker.interrupt();
                }
            }
            return cancel;
        }
        return true;
    }

    public JPanel getWorkersPanel() {
        return taskPanel;
    }

    private void refreshProgressComponent(TaskInfo tnp, boolean show) {
        // Pokud jiz nenechal vysit instanci formulare
        if (tnp.formClass != null) {
            WSFormE formE = WSFormFactory.gui.getForm(tnp.formClass, tnp.voId);
            if (formE != null) {
                formE.refreshTaskPanel();
            }
        }
        // An empty map hides the panel. Otherwise, with show set the given task's message is
        // displayed, while after a removal an arbitrary remaining task's message is shown.
        if (!tasks.values().iterator().hasNext()) {
            taskPanel.setVisible(false);
        } else {
            if (!show) {
                tnp = tasks.values().iterator().next();
            }
            progressMessage.setText(tnp.message);
            taskPanel.setVisible(true);
        }
    }

    private final class TaskInfo {

        private String key;
        private String message;
        private Runnable task;
        private int voId;
        private SwingWorker worker;
        private Class formClass;

        private TaskInfo(final String message, final Runnable task, final int voId, final Class formClass) {
            if (formClass == null) {
                // Keys without a form repeat voId until they are unique: with voId 0 the first
                // task gets "0", the next "00", then "000".
                key = "" + voId;
                while (tasks.containsKey(key)) {
                    key += voId;
                }
            } else {
                // Form keys end with "-" so getTaskStatus can match them by prefix. Duplicates
                // append 1, so "a.B7-" is followed by "a.B7-1".
                key = formClass.getName() + voId + "-";
                while (tasks.containsKey(key)) {
                    key += "1";
                }
            }
            this.message = message;
            this.task = task;
            this.voId = voId;
            final TaskInfo ti = this;
            this.formClass = formClass;
            worker = new SwingWorker() {

                @Override
                public Object construct() {
                    try {
                        // The Runnable runs inside ActualTask's constructor, called from
                        // construct. A RuntimeException there is reported to the user and
                        // rethrown.
                        return new ActualTask(ti);
                    } catch (RuntimeException exc) {
                        showInternalError("Nastala chyba p\u0159i spou\u0161t\u011bn\u00ed \u00falohy na pozad\u00ed.", exc);
                        throw exc;
                    }
                }
            };
        }
    }

    protected void showInternalError(final String errMsg, final Throwable cause) {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                // Pokud probehla akce QUIT, nemelo by se hlasit
                if (!WSFormFactory.gui.isQuit()) {
                    WSHlaseni.showInternalError(errMsg, cause);
                }
            }
        });
    }

    private final class ActualTask {

        private ActualTask(final TaskInfo tmp) throws RuntimeException {
            try {
                tmp.task.run();
            } catch (RuntimeException exc) {
                LOG.error("Task failed.", exc);
                throw exc;
            } finally {
                // Removal and refresh are queued on the event thread inside finally, so a failed
                // task is removed too, and the Swing components are touched only from that thread.
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        tasks.remove(tmp.key);
                        refreshProgressComponent(tmp, false);
                    }
                });
            }
        }
    }
}
