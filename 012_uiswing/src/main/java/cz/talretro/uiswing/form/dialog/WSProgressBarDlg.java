/*
 * Shows a modal dialog with an optional message, an optional note and an indeterminate progress
 * bar above a Cancel button. Cancelling goes through cancel, by the button or by closing the
 * window when enableCancel is true. It can ask for confirmation and whether to save. It then calls
 * an OnCancelListener if one is set, and otherwise disposes the dialog itself. isCanceled and
 * isDisposed report the outcome. setMessage, setNote and setPrototypeDisplayValue resize the
 * dialog when a label appears or disappears or the requested width changes.
 */
package cz.talretro.uiswing.form.dialog;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSValidationUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Progres bar dialog.
 */
public class WSProgressBarDlg extends JDialog {

	private static final Logger LOG = LoggerFactory.getLogger(WSProgressBarDlg.class);
	
	/**
	 * Padding around the body panel; LEFT_INSET, RIGHT_INSET and TOP_INSET also go into the width
	 * refreshSize computes.
	 */
	private static final int TOP_INSET = 10;

	private static final int LEFT_INSET = 20;

	private static final int BOTTOM_INSET = 3;

	private static final int RIGHT_INSET = 20;

	/**
	 * Only the width is forced; the bar keeps its look-and-feel preferred height.
	 */
	private static final int PREFERRED_PROGRESS_WIDTH = 200;
	
	private JLabel messageLabel;

	private JLabel noteLabel;

	private JProgressBar progressBar;

	private JPanel managePN;
	
	private WSButton cancelBT;

	private String message, note;

	private String prototypeDisplayValue;

	/**
	 * Set only in cancel, after the confirmation questions pass and after the listener has run.
	 */
	private boolean bCanceled = false;

	/**
	 * Width from the first pack, restored by refreshSize whenever no prototype value is set.
	 */
	private int defaultWidth;
	
	/**
	 * Decides both whether the Cancel button is enabled and whether closing the window cancels.
	 */
	private boolean enableCancel;
	
	public WSProgressBarDlg(Frame owner, String title) {
		this(owner, title, null, true);
	}

	public WSProgressBarDlg(Frame owner, String title, String message, boolean enableCancel) {
		// true makes the dialog modal, so setVisible(true) blocks the caller until the dialog is
		// hidden or disposed.
		super(owner, title, true);
		init(owner, message, enableCancel);
	}

	public WSProgressBarDlg(Window owner, String title, String message, boolean enableCancel) {
		super(owner, title, Dialog.ModalityType.APPLICATION_MODAL);
		init(owner, message, enableCancel);
	}

	private void init(Component owner, String message, boolean enableCancel) {
		// The close box never disposes directly; the window listener routes it through cancel.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setResizable(false);
		this.enableCancel = enableCancel;
		// initComponents packs the dialog before it is centred on the owner; a null owner skips
		// the centring.
		initComponents(message);
		if (owner != null) {
			WSUISwingUtil.locateOnParentCenter(this, owner);
		}
		addListeners();
	}

	private void initComponents(String message) {
		setLayout(new BorderLayout());
		JPanel bodyPN = new JPanel();
		bodyPN.setBorder(new EmptyBorder(TOP_INSET, LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));
		bodyPN.setLayout(new BoxLayout(bodyPN, BoxLayout.PAGE_AXIS));
		// description panel
		JPanel descPN = new JPanel();
		descPN.setLayout(new BorderLayout());
		// Only the label gets the constructor's message; the message field stays null until
		// setMessage is called.
		this.messageLabel = new JLabel(message);
		this.messageLabel.setBorder(new EmptyBorder(1, 0, 1, 0));
		this.messageLabel.setVisible(message != null);
		descPN.add(this.messageLabel, BorderLayout.CENTER);
		bodyPN.add(descPN);
		// note panel
		JPanel notePN = new JPanel();
		notePN.setLayout(new BorderLayout());
		// note is still null on every constructor path here, so the note label starts hidden until
		// setNote gives it text.
		this.noteLabel = new JLabel(this.note);
		this.noteLabel.setBorder(new EmptyBorder(1, 0, 1, 0));
		this.noteLabel.setVisible(this.note != null);
		notePN.add(this.noteLabel);
		bodyPN.add(notePN);
		// progress bar
		this.progressBar = createProgressBar();
		bodyPN.add(this.progressBar);
		getContentPane().add(bodyPN, BorderLayout.CENTER);
		// getManagePane creates the button through getCancelButton, so cancelBT is non-null on the
		// next line.
		getContentPane().add(getManagePane(), BorderLayout.PAGE_END);
		this.cancelBT.setEnabled(enableCancel);
		pack();
		this.defaultWidth = getSize().width;
	}

	private void addListeners() {
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// With cancelling disabled, closing the window does nothing.
				if (enableCancel) 
					cancel();
			}
		});
	}

	protected JProgressBar createProgressBar() {
		JProgressBar progress = new JProgressBar();
		progress.setIndeterminate(true);
		Dimension prefSize = progress.getPreferredSize();
		prefSize.width = PREFERRED_PROGRESS_WIDTH;
		progress.setPreferredSize(prefSize);
		return progress;
	}

	private JPanel createManagePanel() {
		JPanel panel = new JPanel();
		panel.setBorder(new EmptyBorder(1, 0, 7, 0));
		WSButton cancelBT = getCancelButton();
		panel.add(cancelBT);
		return panel;
	}

	public JProgressBar getProgressBar() {
		return this.progressBar;
	}

	public WSButton getCancelButton() {
		// Created once, lazily, so the listener that calls cancel is attached only once.
		if (this.cancelBT == null) {
			this.cancelBT = new WSButton(WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "cancel", true));
			this.cancelBT.setName("cancel");
			this.cancelBT.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					
					cancel();
				}
			});
		}
		return this.cancelBT;
	}

	public JPanel getManagePane() {
		if (this.managePN == null) {
			this.managePN = createManagePanel();
		}
		return this.managePN;
	}

	public boolean isCanceled() {
		return this.bCanceled;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
		if (this.messageLabel != null) {
			this.messageLabel.setText(message);
			// Re-layout happens only when the label appears or disappears; a new text with
			// unchanged visibility keeps the current size.
			boolean oldVisible = this.messageLabel.isVisible();
			boolean newVisible = message != null;
			if (newVisible != oldVisible) {
				this.messageLabel.setVisible(newVisible);
				refreshSize();
			}
		}
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
		if (this.noteLabel != null) {
			this.noteLabel.setText(note);
			boolean oldVisible = this.noteLabel.isVisible();
			boolean newVisible = note != null;
			if (newVisible != oldVisible) {
				this.noteLabel.setVisible(newVisible);
				refreshSize();
			}
		}
	}

	public String getPrototypeDisplayValue() {
		return prototypeDisplayValue;
	}

	public void setPrototypeDisplayValue(String prototypeDisplayValue) {
		// Resizes only when WSValidationUtil.compareTo reports the new value as different from the
		// current one.
		if (!WSValidationUtil.compareTo(this.prototypeDisplayValue, prototypeDisplayValue)) {
			this.prototypeDisplayValue = prototypeDisplayValue;
			refreshSize();
		}
	}

    /**
     * Set to false the first time cancel calls a listener and never reset, so from then on cancel
     * leaves closing the dialog to the listener.
     */
    private boolean disposeOnCancel = true;

    private boolean confirmOnCancelEnabled = false;
    
    private boolean confirmSaveOnCancelEnabled = false;

    private String confirmOnCancelMessage;
    
    private String confirmSaveOnCancelMessage;
    
    private OnCancelListener onCancelListener;

    
    public boolean isConfirmOnCancelEnabled() {
        return confirmOnCancelEnabled;
    }

    public void setConfirmOnCancelEnabled(boolean b) {
        this.confirmOnCancelEnabled = b;
    }

    public boolean isConfirmSaveOnCancelEnabled() {
        return confirmSaveOnCancelEnabled;
    }

    
    public void setConfirmSaveOnCancelEnabled(boolean confirmSaveOnCancelEnabled) {
        this.confirmSaveOnCancelEnabled = confirmSaveOnCancelEnabled;
    }

    
    public String getConfirmOnCancelMessage() {
        // Without a set message, the text comes from the default bundle under the key, with the
        // built-in string as fallback.
        if (confirmOnCancelMessage == null)
            return WSBundle.getDefaultBundle().getMessageTitle("progressDlg.ukoncitProcesDotaz", "Opravdu chcete ukončit probíhající proces?");
        else
            return confirmOnCancelMessage;
    }

    public void setConfirmOnCancelMessage(String message) {
        this.confirmOnCancelMessage = message;
    }

    
    public String getConfirmSaveOnCancelMessage() {
        if (confirmSaveOnCancelMessage == null)
            return WSBundle.getDefaultBundle().getMessageTitle("progressDlg.ukoncitUlozitProcesDotaz", "Probíhající proces bude ukončen. Přejete si uložit provedené změny?");
        else
            return confirmSaveOnCancelMessage;
    }

    
    public void setConfirmSaveOnCancelMessage(String confirmSaveOnCancelMessage) {
        this.confirmSaveOnCancelMessage = confirmSaveOnCancelMessage;
    }

    public void close() {
        dispose();
    }
    
    /**
     * Returns false when the user backs out of a question and true once the dialog is marked
     * cancelled. Example: both questions on, answers Yes then No gives save = false,
     * onCancel(false) if a listener is set, and bCanceled = true.
     */
    public boolean cancel() {
        boolean save = false;
        if (isConfirmOnCancelEnabled()) {
            int result = WSHlaseni.showConfirm(
                this, 
                getConfirmOnCancelMessage(), 
                JOptionPane.YES_NO_OPTION);
            // Any answer other than Yes keeps the process running.
            if (result != JOptionPane.YES_OPTION) 
                return false;
        }
        if (isConfirmSaveOnCancelEnabled()) {
            int result = WSHlaseni.showConfirm(
                this, 
                getConfirmSaveOnCancelMessage(), 
                JOptionPane.YES_NO_CANCEL_OPTION);
            // For the save question, Cancel aborts the cancel, Yes cancels and saves, and any other
            // answer cancels without saving.
            if (result == JOptionPane.CANCEL_OPTION)
                return false;
            if (result == JOptionPane.YES_OPTION)
                save = true;
        }
        if (onCancelListener != null) {
            //listener aby uzaviral dialog
            disposeOnCancel = false;
            onCancelListener.onCancel(save);
        }
        // Set after the listener runs, so isCanceled is still false inside onCancel.
        bCanceled = true;
        if (disposeOnCancel) {
            dispose();
        }
        return true;
    }
    
	private void refreshSize() {
		int newWidth;
		if (this.prototypeDisplayValue != null) {
			// Component.getGraphics returns null when the bar isn't displayable, so this branch
			// needs the dialog shown.
			Graphics g = this.progressBar.getGraphics();
			FontMetrics fm = g.getFontMetrics();
			// Example: a prototype 180 px wide gives 180 + 20 + 20 + 10 = 230 px.
			newWidth = fm.stringWidth(this.prototypeDisplayValue) + LEFT_INSET + RIGHT_INSET + TOP_INSET;
		} else {
			newWidth = this.defaultWidth;
		}
		// pack fits the height to the visible labels, then the packed width is replaced by
		// newWidth.
		pack();
		Dimension size = getSize();
		size.width = newWidth;
		setSize(size.width, size.height);
	}

	// test
    public static void main(String[] args) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                WSProgressBarDlg dlg = new WSProgressBarDlg(null, "Čekejte prosím...", "Počítám do deseti.", true);
                dlg.setVisible(true);
            }
        });
    }

	public static interface OnCancelListener {
		
		/**
		 * save is true only when the save question was asked and answered Yes; it is false when
		 * that question is disabled.
		 */
		public void onCancel(boolean save);
		
	}

	public void setOnCancelListener(OnCancelListener onCancelListener) {
		this.onCancelListener = onCancelListener;
	}

    private boolean disposed = false;
    
    public void dispose() {
        // The flag is set on every dispose path (close, cancel, or any outside call), so
        // isDisposed reflects each of them.
        disposed = true;
        super.dispose();
    }
    
    public boolean isDisposed() {
        return disposed;
    }
    
}
