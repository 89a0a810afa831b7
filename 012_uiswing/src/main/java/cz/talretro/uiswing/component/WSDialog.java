/*
 * JDialog that changes two defaults. A modal dialog gets document-modal blocking instead of
 * JDialog's application-wide default, both when constructed modal and when setModal is called
 * later. An optional flag makes a resize listener grow the dialog back to its minimum size
 * whenever it is made smaller. Every constructor chain ends in a super call followed by init,
 * which installs the modality and the listener.
 */
package cz.talretro.uiswing.component;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JDialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSDialog extends JDialog {
	private final static Logger LOG = LoggerFactory.getLogger(WSDialog.class);

	/**
	 * DOCUMENT_MODAL blocks only windows under the same top-level owner, not every window of the
	 * application.
	 */
	public static final ModalityType DEFAULT_MODALITY_TYPE = ModalityType.DOCUMENT_MODAL;

	/**
	 * Off by default; componentResized reads it on every resize.
	 */
	private boolean bMinimumSizeGuaranteed;

	public WSDialog() throws HeadlessException {
		// The Frame cast selects the Frame overload for a null owner.
		this((Frame) null, false);
	}

	public WSDialog(Frame owner) throws HeadlessException {
		this(owner, false);
	}

	public WSDialog(Frame owner, boolean modal) throws HeadlessException {
		this(owner, null, modal);
	}

	public WSDialog(Frame owner, String title) throws HeadlessException {
		this(owner, title, false);
	}

	public WSDialog(Frame owner, String title, boolean modal) throws HeadlessException {
		super(owner, title, modal);
		init();
	}

	public WSDialog(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
		super(owner, title, modal, gc);
		init();
	}

	public WSDialog(Dialog owner) throws HeadlessException {
		this(owner, false);
	}

	public WSDialog(Dialog owner, boolean modal) throws HeadlessException {
		this(owner, null, modal);
	}

	public WSDialog(Dialog owner, String title) throws HeadlessException {
		this(owner, title, false);
	}

	public WSDialog(Dialog owner, String title, boolean modal) throws HeadlessException {
		super(owner, title, modal);
		init();
	}

	public WSDialog(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) throws HeadlessException {
		super(owner, title, modal, gc);
		init();
	}

	private void init() {
		// defualtní nastavení ModalityType
		if (isModal()) {
			// Dialog(owner, title, true) sets APPLICATION_MODAL, so a modal dialog is switched to
			// document-modal here.
			setModalityType(DEFAULT_MODALITY_TYPE);
		}
		
		// přidání komponentního listeneru
		addComponentListener(new WSDlgComponentListener());
	}

	@Override
	public void setModal(boolean modal) {
		super.setModal(modal);
		// Calling only super.setModal(true) would restore APPLICATION_MODAL, so the modality type
		// is set again to keep the document-modal rule.
		setModalityType((modal) ? DEFAULT_MODALITY_TYPE : ModalityType.MODELESS);
	}

	public boolean isMinimumSizeGuaranteed() {
		return bMinimumSizeGuaranteed;
	}

	public void setMinimumSizeGuaranteed(boolean b) {
		this.bMinimumSizeGuaranteed = b;
	}

	// ====== LISTENERS

	class WSDlgComponentListener extends ComponentAdapter {
		@Override
		public void componentResized(ComponentEvent e) {
			Component comp = (Component) e.getSource();

			// debug
			if (LOG.isDebugEnabled()) {
				LOG.debug("[width,height]=[" + comp.getSize().getWidth() + "," + comp.getSize().getHeight() + "]");
			}

			// kontrola minimal size
			if (isMinimumSizeGuaranteed()) {
				Dimension actSize = comp.getSize();
				Dimension minSize = comp.getMinimumSize();
				// Each dimension is raised on its own. With a minimum of 300x200 and a resize to
				// 250x400, the dialog becomes 300x400. The resulting resize event passes the check
				// and changes nothing.
				if (actSize.width < minSize.width || actSize.height < minSize.height) {
					int newWidth = Math.max(actSize.width, minSize.width);
					int newHeight = Math.max(actSize.height, minSize.height);
					comp.setSize(newWidth, newHeight);
				}
			}
		}

		@Override
		public void componentMoved(ComponentEvent e) {
			if (LOG.isDebugEnabled()) {
				Component comp = (Component) e.getSource();
				LOG.debug("[X,Y]=[" + comp.getBounds().x + "," + comp.getBounds().y + "]");
			}
		}
	}
}
