/*
 * Dialog that reacts to Escape by hiding itself and to Enter by calling an overridable hook that
 * does nothing here. The dialog registers itself as key and container listener through
 * WSUISwingUtil. It keeps that registration in step as children are added or removed, so key
 * presses in any contained component reach keyPressed. Keys that a child has already consumed are
 * ignored.
 */
package cz.talretro.uiswing.component;

import cz.talretro.uiswing.util.WSUISwingUtil;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementace JDialog, který umožňuje uzavření dialogu pomocí klávesy Escape
 * a při stisknutí klávesy Enter bude vyvolána akce pro Enter
 */
public class WSEscapeDialog extends WSDialog
	implements ContainerListener, KeyListener {

	private final static Logger LOG = LoggerFactory.getLogger(WSEscapeDialog.class);

	public WSEscapeDialog() throws HeadlessException {
		this((Frame) null, false);
	}

	public WSEscapeDialog(Frame owner) throws HeadlessException {
		this(owner, false);
	}

	public WSEscapeDialog(Frame owner, boolean modal) throws HeadlessException {
		this(owner, null, modal);
	}

	public WSEscapeDialog(Frame owner, String title) throws HeadlessException {
		this(owner, title, false);
	}

	public WSEscapeDialog(Frame owner, String title, boolean modal) throws HeadlessException {
		super(owner, title, modal);
		init();
	}

	public WSEscapeDialog(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
		super(owner, title, modal, gc);
		init();
	}

	public WSEscapeDialog(Dialog owner) throws HeadlessException {
		this(owner, false);
	}

	public WSEscapeDialog(Dialog owner, boolean modal) throws HeadlessException {
		this(owner, null, modal);
	}

	public WSEscapeDialog(Dialog owner, String title) throws HeadlessException {
		this(owner, title, false);
	}

	public WSEscapeDialog(Dialog owner, String title, boolean modal) throws HeadlessException {
		super(owner, title, modal);
		init();
	}

	public WSEscapeDialog(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) throws HeadlessException {
		super(owner, title, modal, gc);
		init();
	}

	private void init() {
		// The dialog passes itself as both the key listener and the container listener.
		WSUISwingUtil.addKeyAndContainerListenerRecursively(this, this, this);
	}

	@Override
	public void componentAdded(ContainerEvent e) {
		// Components added later receive the same listeners, and removed ones have them detached
		// below.
		WSUISwingUtil.addKeyAndContainerListenerRecursively(e.getChild(), this, this);
	}

	@Override
	public void componentRemoved(ContainerEvent e) {
		WSUISwingUtil.removeKeyAndContainerListenerRecursively(e.getChild(), this, this);
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Skipping consumed events leaves keys that a child handles, such as the arrow keys in
		// WSDateField, to that child.
		if (e.isConsumed()) {
			return;
		}

		int code = e.getKeyCode();
		if (code == KeyEvent.VK_ESCAPE) {
			performEscapeAction(e);
		} else if (code == KeyEvent.VK_ENTER) {
			performEnterAction(e);
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// do nothing
	}

	@Override
	public void keyTyped(KeyEvent e) {
		// do nothing
	}

	public void performEscapeAction(KeyEvent e) {
		// Only hides the dialog; it is not disposed. Subclasses may override this.
		setVisible(false);
	}

	/**
	 * Empty hook for subclasses; Enter does nothing unless this is overridden.
	 */
	public void performEnterAction(KeyEvent e) {
		// do nothing
	}
}
