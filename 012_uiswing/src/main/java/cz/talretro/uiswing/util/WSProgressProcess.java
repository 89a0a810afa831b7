/*
 * Runs a WSRunnableTask while showing a progress dialog that mirrors the task's state. process
 * creates the dialog, starts a SwingWorker whose ActualTask runs the task, and starts a Swing
 * Timer before showing the dialog. The timer copies progress, range and message from the task into
 * the dialog until it is canceled or the worker ends. When the task finishes, finishWork closes
 * the dialog on the event thread. After setVisible returns, process checks cancellation and the
 * task's stored throwable to decide the result.
 */
package cz.talretro.uiswing.util;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.WSGUIFrame;
import cz.talretro.uiswing.form.WSFormDialog;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSProgressBarDlg;
import cz.talretro.uiswing.talkback.ExceptionHandler;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSRunnableTask;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Process long running task with progress dialog
 *
 *
 */
public class WSProgressProcess implements WSProgressBarDlg.OnCancelListener {

	private static final Logger LOG = LoggerFactory.getLogger(WSProgressProcess.class);

	/**
	 * Timer period in milliseconds between progress polls; setTimerDelay can change it.
	 */
	private static final int DEFAULT_DELAY = 100;
	private static final String DEFAULT_TITLE = WSConfig.getLabelTitle("progressDesc", "Čekejte prosím...");
	private Frame frame;
	private WSRunnableTask task;
	private String title;
	private boolean disableCancel;
	private WSProgressBarDlg progressDlg;
	private SwingWorker worker;
	private Timer timer;
	private String successMessage;
	private String failureMessage;
	private String prototypeDisplayValue;

	public WSProgressProcess(Frame frame) {
		this(frame, null, DEFAULT_TITLE);
	}

	public WSProgressProcess(Frame frame, boolean disableCancel) {
		this(frame, null, DEFAULT_TITLE);
		this.disableCancel = disableCancel;
	}

	/**
	 * The timer is created here but only started in process, so polling never runs before the
	 * dialog and worker exist.
	 */
	public WSProgressProcess(Frame frame, WSRunnableTask task, String title) {
		if (frame == null) {
			throw new NullPointerException("Parent frame must be defined");
		}
		this.frame = frame;
		this.task = task;
		this.title = title;
		this.timer = new Timer(DEFAULT_DELAY, new TimerListener());
	}

	public WSProgressProcess(Frame frame, WSRunnableTask task, String title, boolean disableCancel) {
		this(frame, task, title);
		this.disableCancel = disableCancel;
	}

	public WSRunnableTask getTask() {
		return task;
	}

	public void setTask(WSRunnableTask task) {
		this.task = task;
	}

	public int getTimerDelay() {
        return timer.getDelay();
    }

	public void setTimerDelay(int delay) {
        this.timer.setDelay(delay);
    }

	public Frame getFrame() {
		return frame;
	}

	public String getTitle() {
		return title;
	}

	public String getSuccessMessage() {
		return successMessage;
	}

	public void setSuccessMessage(String successMessage) {
		this.successMessage = successMessage;
	}

	public String getFailureMessage() {
		return failureMessage;
	}

	public void setFailureMessage(String failureMessage) {
		this.failureMessage = failureMessage;
	}

	public String getPrototypeDisplayValue() {
		return prototypeDisplayValue;
	}

	public void setPrototypeDisplayValue(String prototypeDisplayValue) {
		this.prototypeDisplayValue = prototypeDisplayValue;
	}

	/**
	 * Fills the prototype with that many "x" characters; 12 gives "xxxxxxxxxxxx".
	 */
	public void setPrototypeDisplayValueLength(int chars) {
		setPrototypeDisplayValue(StringUtils.repeat("x", chars));
	}

	private boolean confirmOnCancelEnabled = false;
	private boolean confirmSaveOnCancelEnabled = false;
	private String confirmOnCancelMessage;
	private String confirmSaveOnCancelMessage;

	public boolean isConfirmOnCancelEnabled() {
		return confirmOnCancelEnabled;
	}

	public void setConfirmOnCancelEnabled(boolean b) {
		confirmOnCancelEnabled = b;
	}

	public boolean isConfirmSaveOnCancelEnabled() {
		return confirmSaveOnCancelEnabled;
	}

	public void setConfirmSaveOnCancelEnabled(boolean confirmSaveOnCancelEnabled) {
		this.confirmSaveOnCancelEnabled = confirmSaveOnCancelEnabled;
	}

	public String getConfirmOnCancelMessage() {
		return confirmOnCancelMessage;
	}

	public void setConfirmOnCancelMessage(String message) {
		this.confirmOnCancelMessage = message;
	}

	public String getConfirmSaveOnCancelMessage() {
		return confirmSaveOnCancelMessage;
	}

	public void setConfirmSaveOnCancelMessage(String confirmSaveOnCancelMessage) {
		this.confirmSaveOnCancelMessage = confirmSaveOnCancelMessage;
	}

	/**
	 * Reads the task, so a task must be set before process. The cancel listener is attached only
	 * for transactional tasks, which then get a choice between stopping by flag and interrupting
	 * through onCancel.
	 */
	protected WSProgressBarDlg createProgressDialog() {
		WSProgressBarDlg dlg = getProgressBarDlgInstance();
		dlg.getProgressBar().setIndeterminate(task.isIndeterminate());
		dlg.getProgressBar().setMinimum(task.getMinimum());
		dlg.getProgressBar().setMaximum(task.getMaximum());
		dlg.setMessage(task.getMessage());
		dlg.setPrototypeDisplayValue(prototypeDisplayValue);
		dlg.setConfirmOnCancelEnabled(confirmOnCancelEnabled);
		dlg.setConfirmOnCancelMessage(confirmOnCancelMessage);
		dlg.setConfirmSaveOnCancelEnabled(confirmSaveOnCancelEnabled);
		dlg.setConfirmSaveOnCancelMessage(confirmSaveOnCancelMessage);
		if (task.isTransactional()) {
			dlg.setOnCancelListener(this);
		}
		return dlg;
	}

	/**
	 * On Mac, when the parent is the main application frame, the dialog is owned by the topmost
	 * form dialog if one exists, and by the frame otherwise.
	 */
	private WSProgressBarDlg getProgressBarDlgInstance() {
		if (WSOSUtil.isMac() && frame instanceof WSGUIFrame) {
			WSFormDialog ownerWindow = WSUISwingUtil.getTopMostWSFormDialog();
			if (ownerWindow != null) {
				// The cancel button is enabled unless disableCancel was set.
				return new WSProgressBarDlg(ownerWindow, title, task.getMessage(), !disableCancel);
			}
		}
		return new WSProgressBarDlg(frame, title, task.getMessage(), !disableCancel);
	}

	/**
	 * Installs ExceptionHandler on the calling thread before anything else is created.
	 */
	public boolean process() throws Throwable {
		Thread.currentThread().setUncaughtExceptionHandler(new ExceptionHandler());
		this.progressDlg = createProgressDialog();
		// The worker and timer start before setVisible so they keep running while the dialog is
		// shown.
		startWorker();
		timer.start();
		LOG.debug("progressDlg.setVisible(true);");
		progressDlg.setVisible(true);
		// Cancellation is read once the dialog has closed; a canceled run also stops the worker
		// and the task.
		if (progressDlg.isCanceled()) {
			LOG.debug("Progress dialog was canceled -> Call interrupt");
			interruptWorker();
		}
		// A failure stored by the task takes priority over the result: the failure message is
		// shown, then the same throwable is rethrown.
		Throwable t = task.getThrowable();
		if(t != null) {
			processingFailed(t);
			throw t;
		}
		boolean result = !progressDlg.isCanceled();
		if (result) {
			processingSuccessFull();
		}
		return result;
	}

	/**
	 * Process the task; checked exceptions other than WSApplicationException
	 * are wrapped into a runtime exception
	 */
	public boolean processAndCatchForeignExceptions() throws WSApplicationException, RuntimeException {
		try {
			return process();
		} catch (Error | RuntimeException | WSApplicationException e) { // rethrow standard exceptions
			throw e;
		} catch (Throwable t) {
			throw new RuntimeException(t);
		}
	}

	public void processingSuccessFull() {
		if(successMessage != null) {
			WSHlaseni.showInfo(successMessage);
		}
	}

	public void processingFailed(Throwable t) {
		if(failureMessage != null) {
			WSHlaseni.showError(failureMessage, t);
		}
	}

	/**
	 * Called from the worker side, so closing the dialog is queued onto the event thread. The beep
	 * marks only runs that were not canceled.
	 */
	private void finishWork() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				progressDlg.close();
				if (!progressDlg.isCanceled()) {
					Toolkit.getDefaultToolkit().beep();
				}
			}
		});
	}

	class TimerListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent evt) {
			// Stopping once canceled or once the worker has ended prevents polling a finished task
			// and updating a closed dialog.
			boolean bCanceled = progressDlg.isCanceled();
			if (bCanceled || !worker.isAlive()) {
				timer.stop();
			} else {
				// The task may switch between indeterminate and determinate mode while running, so
				// the bar's mode is synced on every tick.
				if (task.isIndeterminate() != progressDlg.getProgressBar().isIndeterminate()) {
					progressDlg.getProgressBar().setIndeterminate(task.isIndeterminate());
				}
				// Range and value matter only in determinate mode, so they are skipped otherwise.
				if (!progressDlg.getProgressBar().isIndeterminate()) {
					progressDlg.getProgressBar().setMinimum(task.getMinimum());
					progressDlg.getProgressBar().setMaximum(task.getMaximum());
					progressDlg.getProgressBar().setValue(task.getProgress());
				}
				progressDlg.setMessage(task.getMessage());
			}
		}
	}

	/**
	 * Starts the worker thread that runs the task
	 */
	private void startWorker() {
		// The task runs inside the ActualTask constructor, so construct returns only after the
		// task has finished.
		worker = new SwingWorker() {
			@Override
			public Object construct() {
				return new ActualTask();
			}
		};
		worker.start();
	}

	private void interruptWorker() {
		worker.interrupt();
		task.interrupt();
	}

	/**
	 * Runs in a separate thread and processes task
	 */
	class ActualTask {
		/**
		 * The finally block ensures the dialog is closed even when run throws.
		 */
		ActualTask() {
			try {
				task.run();
			} finally {
				finishWork();
			}
		}
	}

	@Override
	public void onCancel(boolean save) {
		if(save) {
			task.setCanceled(true);
		} else {
			task.interrupt();
		}
	}
}
