package cz.talretro.uiswing.form;

import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSEscapeDialog;
import cz.talretro.uiswing.form.dialog.WSHlaseni;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class represents a dialog for forms. It contains static
 * members for windows management.
 * 
 */

public class WSFormDialog extends WSEscapeDialog implements WSFormWindowAPI {
	
	private static final Logger LOG = LoggerFactory.getLogger(WSFormDialog.class);
	
	/** reference on WSGUIPanel */
	protected WSGUIPanel gui;
	
	/** form in the dialog */
	private WSFormPane formPane;
	
	/** number of untitled dialogs. it is used for placing new dialogs localization */
	private static int openDlgsCount = 0;
	
	/** offset coordinates, used for open new uners in korect possition */
	private static final int OFFSET_X = 15;
	private static final int OFFSET_Y = 15;
	
	/**
	 * Create dialog without parent
	 */
	public WSFormDialog(boolean modal) {
	    // Resolves to the (String, boolean) constructor with a null title, so the dialog has no
	    // owner and gets a numbered default title.
	    this(null, modal);
	}
	
	/**
	 * Create modeless dialog with parent
	 */
	public WSFormDialog(Frame owner) {
	    // The null title gives a numbered default title, and the dialog counts toward placement.
	    this(owner, null, false);
	}
	
	/**
	 * Create dialog without parent
	 * 
	 * @param title
	 *            dialog title
	 * @param modal
	 *            modal dialog
	 */
	public WSFormDialog(String title, boolean modal) {
		// The cast selects the Frame overload. Without it a null owner would be ambiguous between
		// the Frame and Dialog constructors.
		this((Frame) null, title, modal);
	}
	
	/**
	 * Create dialog
	 * 
	 * @param owner
	 *            parent window
	 * @param title
	 *            dialog title. If title is <code>null</code>, result title is
	 *            "Dialog #X", where X is current number of dialogs.
	 * @param modal
	 *            awt modal dialog
	 */
	public WSFormDialog(Frame owner, String title, boolean modal) {
		
		super(owner, title, modal);
		init(title);
	}
	
	/**
	 * Create dialog
	 * 
	 * @param owner
	 *            parent window
	 * @param title
	 *            dialog title. If title is <code>null</code>, result title is
	 *            "Dialog #X", where X is current number of dialogs.
	 * @param modal
	 *            awt modal dialog
	 */
	public WSFormDialog(Dialog owner, String title, boolean modal) {
		
		super(owner, title, modal);
		init(title);
	}
	
	/**
	 * Component initialization
	 * 
	 * @param title
	 *            dialog title
	 */
	private void init(String title) {
		
		// Only untitled dialogs advance the shared counter, but every dialog is placed by it. The
		// nth untitled dialog is "Dialog #n" at (15n, 15n), e.g. the third at (45, 45). A titled
		// dialog reuses the current count.
		if (title == null) {
			setTitle("Dialog #" + (++openDlgsCount));
		}
		
		// closing is handled by the window listener
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		
		// set dialog possition
		setLocation(OFFSET_X * openDlgsCount, OFFSET_Y * openDlgsCount);
		
		// references does not set (will be set in setters)
		gui = null;
		formPane = null;
		
		// add listeners
		addListeners();
	}
	
	/**
	 * Add window listener
	 */
	private void addListeners() {
		
		WSFDlgListener listener = new WSFDlgListener();
		addWindowListener(listener);
	}
	
	@Override
	public void performEscapeAction(KeyEvent e) {
		
		// Escape is forwarded to the form, and without a form it does nothing.
		if (formPane != null) {
			formPane.performEscapeAction(e);
		}
	}
	
	@Override
	public WSFormPane getFormPane() {
		
		return formPane;
	}
	
	@Override
	public void setFormPane(WSFormPane formPane) {
		
        this.formPane = formPane;
        
        // pane
        if (formPane != null) {
            // A null form leaves an empty panel as content. The dialog is packed to the new
            // content either way.
            setContentPane(formPane);
        } else {
            setContentPane(new JPanel());
        }
		
		pack();
	}
	
	@Override
	public WSGUIPanel getGui() {
		
		return gui;
	}
	
	@Override
	public void setGui(WSGUIPanel gui) {
		
		this.gui = gui;
	}
	
	@Override
	public boolean activate() {
		
		toFront();
		requestFocus();
		return true;
	}
	
	/** flag dialog is open on the right way */
	private boolean bRightOpening = false;
	
	@Override
	public void open() {
		
		if (gui != null) {
			// The dialog is registered with gui before being shown, using the same modal flag that
			// dispose passes to removeForm.
			gui.addForm(this, isModal());
		}
		
        // Must be set before setVisible, or the check in setVisible reports an internal error.
        bRightOpening = true;
		setVisible(true);
	}
	
	@Override
	public void close() {
		
		dispose();
	}
	
	@Override
	public void dispose() {
		
		if (gui != null) {
			gui.removeForm(this, isModal());
		}
		super.dispose();
	}
	
	@Override
	public void setVisible(boolean b) {
		
		// For a modal dialog, super.setVisible(true) returns only after the dialog closes, so the
		// check below runs then.
		super.setVisible(b);
        
        // dialog is open wrong way ?
		if (b && !bRightOpening) {
            WSHlaseni.showInternalError("Formulář by měl být otevřen metodou open()", this, "setVisible(" + b + ")");
		}
	}
	
	// static section
	
	/**
	 * This method creates instace of this type of dialog. Type of parent window
	 * is used for dialog constructor selection.
	 * 
	 * @param owner
	 *            parent window for dialog
	 * @param title
	 *            dialog title. If title is <code>null</code>, result title is
	 *            "Dialog #X", where X is current number of dialogs.
	 * @param modal
	 *            awt modal dialog
	 * @return correct form dialog
	 */
	public static WSFormDialog createFormDialogIntance(Window owner, String title, boolean modal) {
		
		WSFormDialog dlg;
		
		// The constructor is chosen by owner type. Any other window, or null, gives a dialog
		// without an owner.
		if (owner instanceof Frame) {
			dlg = new WSFormDialog((Frame) owner, title, modal);
		} else if (owner instanceof Dialog) {
            dlg = new WSFormDialog((Dialog) owner, title, modal);
		} else {
			dlg = new WSFormDialog(title, modal);
		}
		return dlg;
	}
	
	// internal classes
	
	/**
	 * Listener implementation for WS form dialog
	 * 
	 */
	class WSFDlgListener implements WindowListener {
		
		/**
		 * Each window event is passed on as a numeric form event, and only while a form is set.
		 */
		@Override
		public void windowOpened(WindowEvent e) {
			
			if (LOG.isInfoEnabled()) {
                LOG.info("windowOpened");
			}

			if (formPane != null) {
				formPane.fireFormEvent(WSFormPane.FORM_OPENED);
			}
		}
		
		@Override
		public void windowClosed(WindowEvent e) {
			
			if (LOG.isInfoEnabled()) {
                LOG.info("windowClosed");
			}

			if (formPane != null) {
				formPane.fireFormEvent(WSFormPane.FORM_CLOSED);
				
				// With HIDE_ON_CLOSE the dialog keeps its form. Otherwise the form reference and
				// children are dropped after the close event is fired.
				if (getDefaultCloseOperation() != WindowConstants.HIDE_ON_CLOSE) {
					// remove reference on inside form
					formPane = null;
					
					// clearing content pane
					removeAll();
				}
			}
		}
		
		@Override
		public void windowClosing(WindowEvent e) {
			
			if (LOG.isInfoEnabled()) {
                LOG.info("windowClosing");
			}

			// focused component must be de-focused
			getContentPane().requestFocus();
			
			// Cancel runs in a later event, after the focus request above. Closing is left to the
			// form's cancel, since init sets the default close operation to do nothing.
			SwingUtilities.invokeLater(new Runnable() {
				
				@Override
				public void run() {
					
					if (formPane != null) {
						formPane.cancel();
					}
				}
			});
		}
		
		@Override
		public void windowIconified(WindowEvent e) {
			
			if (LOG.isInfoEnabled()) {
                LOG.info("windowIconified");
			}

			if (formPane != null) {
				formPane.fireFormEvent(WSFormPane.FORM_ICONIFIED);
			}
		}
		
		@Override
		public void windowDeiconified(WindowEvent e) {
			
			if (LOG.isInfoEnabled()) {
                LOG.info("windowDeiconified");
			}

			if (formPane != null) {
				formPane.fireFormEvent(WSFormPane.FORM_DEICONIFIED);
			}
		}
		
		@Override
		public void windowActivated(WindowEvent e) {
			
			if (LOG.isInfoEnabled()) {
                LOG.info("windowActivated");
			}

			if (formPane != null) {
				formPane.fireFormEvent(WSFormPane.FORM_ACTIVATED);
			}
		}
		
		@Override
		public void windowDeactivated(WindowEvent e) {
			
			if (LOG.isInfoEnabled()) {
                LOG.info("windowDeactivated");
			}

			if (formPane != null) {
				formPane.fireFormEvent(WSFormPane.FORM_DEACTIVATED);
			}
		}
	}
	
}
