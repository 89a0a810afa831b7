/*
 * Supplies the task pane UI for menu panes. Each action becomes a styled hyperlink, and clicks on
 * the pane's chevron or border change its collapsed, selected and pinned state. Links for menu
 * actions with a positive form id get a context popup from the nested listener. That popup is
 * built once per listener and always offers opening the form in a new window, plus a plain open
 * entry when enabled. The static factory hands the same listener to other callers.
 */
package cz.talretro.uiswing.ui;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.uiswing.WSDefaultMenuAction;
import cz.talretro.uiswing.WSMenuActionFactory;
import cz.talretro.uiswing.WSTaskPane;
import cz.talretro.util.WSUIUtil;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;

import org.jdesktop.swingx.JXHyperlink;

public class WSMenuTaskPaneUI extends WSAbstractTaskPaneUI {

	/*
	 * =========================================================================
	 * Constructor
	 * =========================================================================
	 */
	public WSMenuTaskPaneUI() {
		super(1, 38, 0, 1, 0);

	}

	/**
	 * Platform function for the ui code
	 */
	public static ComponentUI createUI(JComponent c) {
		// Each call returns a new instance, so panes share no UI state.
		return new WSMenuTaskPaneUI();
	}

	/*
	 * =========================================================================
	 * Public Methods
	 * =========================================================================
	 */

	/**
	 * Creates a component to represent the given action in the task pane.
	 * 
	 * @return the components to represent the action
	 */
	@Override
	public Component createAction(Action action) {
		// The override reapplies configure after every look-and-feel update, so the reinstalled
		// defaults do not replace the transparency, border and colour set below.
		JXHyperlink link = new JXHyperlink(action) {

			@Override
			public void updateUI() {
				super.updateUI();
				configure(this);
			}

		};

		// Only menu actions with a positive form id get the popup. Here enableOpen is true, so
		// both popup entries appear.
		if (action instanceof WSDefaultMenuAction) {
			int formId = ((WSDefaultMenuAction) action).getFormId();
			if (formId > 0) {
				link.addMouseListener(new WSPopupMenuAction(formId, true));
			}
		}
		link.setUI(new WSHyperlinkUI());
		configure(link);
		return link;
	}

	protected void configure(JXHyperlink link) {
		link.setOpaque(false);
		// The empty border is 3 px at top and bottom, 15 px on the left and 10 px on the right; no
		// border is painted.
		link.setBorder(BorderFactory.createEmptyBorder(3, 15, 3, 10));
		link.setBorderPainted(false);
		link.setFocusPainted(true);
		link.setForeground(UIManager.getColor("TaskPane.titleForeground"));
	}

	@Override
	public Border createPaneBorder() {
		// This is the usual pane border, except the expanded controls are suppressed because the
		// override paints nothing.
		return new PaneBorder() {

			@Override
			protected void paintExpandedControls(WSTaskPane group, Graphics g, int x, int y, int width, int height) {
			}

		};
	}

	@Override
	protected void paneMouseClicked(MouseEvent e) {
		// A chevron click toggles the pane. Expanding also sets keepExpanded, while collapsing
		// clears keepExpanded and the selection, and both cases set addPin. Here isInChevron
		// returns false, so clicks reach only the border branch.
		if (isInChevron(e)) {
			if (group.isCollapsed()) {
				group.setCollapsed(false);
				group.setKeepExpanded(true);
			} else {
				group.setCollapsed(true);
				group.setKeepExpanded(false);
				group.setSelected(false);
			}
			group.setAddPin(true);
		} else if (isInBorder(e) && !group.isSelected() && group.isCollapsed()) {
			// A border click on a collapsed, unselected pane first calls the container's
			// collapsedTaskPanes and then expands this pane.
			group.getContainer().collapsedTaskPanes();
			group.setCollapsed(false);
		}
	}

	@Override
	protected boolean isInChevron(MouseEvent event) {
		return false;
	}

	public static WSPopupMenuAction createPopupMenuAction(int formId, boolean enableOpen) {
		return new WSPopupMenuAction(formId, enableOpen);
	}

	protected static class WSPopupMenuAction implements MouseListener {

		/* [#] Attributes */
		private int formId;

		private JPopupMenu popup;

		/* [c] Constructor */
		public WSPopupMenuAction(int formId, boolean enableOpen) {
			this.formId = formId;

			// The popup is built once and reused for every trigger. Entries keep insertion order,
			// so the open entry, when present, comes before the new-window entry.
			popup = new JPopupMenu();
			int groupId = WSBundleConstants.GID_ACTIONS;
			if (enableOpen) {
				Action openAction = WSMenuActionFactory.createOpenFormAction(formId, "", "", null, 0, null);
				WSUIUtil.initActionProps(openAction, groupId, "open", true, true, false, false, false);
				popup.add(openAction);
			}

			Action openNewAction = WSMenuActionFactory.createOpenFormInNewWindowAction(formId, "", "", null, 0, null);
			WSUIUtil.initActionProps(openNewAction, groupId, "openNewWindow", true, true, false, false, false);
			popup.add(openNewAction);

		}

		public void mouseClicked(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		/**
		 * Both press and release are checked because the popup trigger arrives on press on some
		 * platforms and on release on others.
		 */
		public void mousePressed(MouseEvent e) {
			maybeShowPopup(e);
		}

		public void mouseReleased(MouseEvent e) {
			maybeShowPopup(e);
		}

		private void maybeShowPopup(MouseEvent e) {
			if (e.isPopupTrigger()) {
				popup.show((Component) e.getSource(), e.getX(), e.getY());
			}
		}
	}
}
