/*
 * Renders a combo box with no focus, no border and no opaque background, and paints its
 * current-value background only while highlighted. Mouse listeners on both the combo box and its
 * arrow button track rollover. The popup also triggers a refresh whenever it is shown or hidden,
 * so highlighting is true while the pointer is inside or the popup is open. The arrow icon's
 * rollover state follows that flag. A proxy renderer recolours each cell from the list colours and
 * draws the shown value centred and transparent, while popup rows are opaque and left-aligned.
 */
package cz.talretro.uiswing.ui;

import cz.talretro.uiswing.util.ArrowIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSTransparentComboBoxUI extends MetalComboBoxUI {

	private static final Logger LOG = LoggerFactory.getLogger(WSTransparentComboBoxUI.class);

	/***************************************************************************
	 * Helper constants
	 * ************************************************************************/

	static public final int BUTTON_SIZE = 16;

	static public final int BUTTON_BORDER_TOP_INSETS = 1;

	static public final int BUTTON_BORDER_LEFT_INSETS = 4;

	static public final int BUTTON_BORDER_BOTTOM_INSETS = 1;

	static public final int BUTTON_BORDER_RIGHT_INSETS = 2;

	/**
	 * The left and right insets plus BUTTON_SIZE give the 22 px offset that paintCurrentValue
	 * uses.
	 */
	static public final Border BUTTON_BORDER = BorderFactory.createEmptyBorder(
			BUTTON_BORDER_TOP_INSETS,
			BUTTON_BORDER_LEFT_INSETS,
			BUTTON_BORDER_BOTTOM_INSETS,
			BUTTON_BORDER_RIGHT_INSETS);

	/***************************************************************************
	 * Attributes
	 * ************************************************************************/

	private ArrowIcon icon;

	/**
	 * rollover records whether the pointer is over the combo box or its arrow button. highlighting
	 * is true when rollover is true or the popup is open, and refreshHighlighting recomputes it.
	 */
	private boolean rollover;

	private boolean highlighting;

	/***************************************************************************
	 * Constructors
	 * ************************************************************************/

	/**
	 * Platform function for the ui code
	 */
	public static ComponentUI createUI(JComponent c) {
		return new WSTransparentComboBoxUI();
	}

	/***************************************************************************
	 * Implementation operations
	 * ************************************************************************/

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);

		// By now super.installUI has created the arrow button and popup through the factory
		// methods below, so comboBox and icon are set.
		comboBox.setFocusable(false);
		comboBox.setOpaque(false);
		comboBox.setBorder(null);

		// The default renderer is wrapped rather than replaced, so its cell component is kept and
		// only colours, opacity and alignment are adjusted.
		ListCellRenderer renderer = createRenderer();
		comboBox.setRenderer(new ProxyComboBoxRenderer(renderer));

		// The arrow button gets its own listener as well, since moving onto it sends an exit event
		// to the combo box.
		comboBox.addMouseListener(createMouseListener());
	}

	@SuppressWarnings("unused")
	private void printContainer(Container con, String offset) {
		// This debug helper prints the component tree to standard output, indenting each nesting
		// level by one more space.
		for (Component comp : con.getComponents()) {
			printComponent(comp, offset);
		}
	}

	@SuppressWarnings("unused")
	private void printComponent(Component comp, String offset) {
		if (comp instanceof Container) {
			Container con = (Container) comp;
			System.out.println(offset + "con=" + comp.getClass().getName() + " ref=" + comp + " size="+con.getComponentCount());
			printContainer(con, " " + offset);
		} else {
			System.out.println(offset + "comp=" + comp.getClass().getName() + " ref=" + comp);
		}
	}

	@Override
	protected JButton createArrowButton() {
		JButton button = new JButton();
		button.setBorder(BUTTON_BORDER);
		button.setContentAreaFilled(false);
		button.setFocusable(false);
		button.setFocusPainted(false);

		// The icon is kept in a field so refreshHighlighting can switch its rollover state.
		icon = createArrowIcon();
		button.setIcon(icon);

		button.addMouseListener(createMouseListener());

		return button;
	}

	protected ArrowIcon createArrowIcon() {
		return new ArrowIcon(BUTTON_SIZE, false, false);
	}

	protected MouseListener createMouseListener() {
		return new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				rollover = true;
				// The null check covers mouse events that arrive while no combo box is installed.
				if (comboBox != null) {
					refreshHighlighting(rollover);
					comboBox.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				}
			}

			@Override
			public void mouseExited(MouseEvent e) {
				rollover = false;
				if (comboBox != null) {
					refreshHighlighting(rollover);
					comboBox.setCursor(null);
				}
			}
		};
	}

	@Override
	protected ComboPopup createPopup() {
		return new BasicComboPopup(comboBox) {
			@Override
			public void setVisible(boolean b) {
				// The refresh runs after super.setVisible, so isPopupVisible already reports the
				// new state. Closing the popup with the pointer outside therefore turns
				// highlighting off.
				super.setVisible(b);
				refreshHighlighting(rollover);
			}
		};
	}

	private void refreshHighlighting(boolean mouseInside) {
		// Until both the icon and the combo box exist, the flag is left unchanged.
		if (icon == null || comboBox == null) {
			// do NOT change value now!
		} else {
			highlighting = mouseInside || comboBox.isPopupVisible();
			icon.setRollover(highlighting);
			comboBox.repaint();
		}
	}

	@Override
	public void paintCurrentValue(Graphics g, Rectangle bounds, boolean hasFocus) {
		// 16 + 4 + 2 = 22, so the value is shifted right by 22 px and narrowed by 22 px before
		// normal painting; the passed Rectangle is changed in place.
		int offset = BUTTON_SIZE+BUTTON_BORDER_LEFT_INSETS+BUTTON_BORDER_RIGHT_INSETS;
		bounds.x += offset;
		bounds.width -= offset;
		super.paintCurrentValue(g, bounds, hasFocus);
	}

	@Override
	public void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean hasFocus) {
		// Without highlighting nothing is filled, which leaves the area transparent.
		if (highlighting) {
			super.paintCurrentValueBackground(g, bounds, hasFocus);
		}
	}

	/***************************************************************************
	 * Special internal static utility classes
	 * ************************************************************************/

	static public class ProxyComboBoxRenderer implements ListCellRenderer {
		private final ListCellRenderer renderer;

		public ProxyComboBoxRenderer(ListCellRenderer realRenderer) {
			this.renderer = realRenderer;
		}

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			// The delegate's component is used as returned, and only JComponent results are
			// restyled.
			Component rv = renderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

			if (rv instanceof JComponent) {
				JComponent comp = (JComponent) rv;
				if (isSelected) {
					// A colour under this UIManager key becomes the selected background; if none
					// is set, the list's selection background is used.
					Color bgColor = UIManager.getColor("TransparentComboBox.selectionForeground");
					if (bgColor == null) {
						bgColor = list.getSelectionBackground();
					}
					comp.setBackground(bgColor);
					comp.setForeground(list.getForeground());
				} else {
					comp.setBackground(list.getBackground());
					comp.setForeground(list.getForeground());
				}
				// Index -1 is the value shown in the closed combo box, which stays transparent and
				// centred, while popup rows are opaque and left-aligned. Both branches set these
				// values because a renderer commonly reuses one component for every cell.
				if (index == -1) {
					comp.setOpaque(false);
				} else {
					comp.setOpaque(true);
				}
				if (comp instanceof JLabel) {
					JLabel label = ((JLabel) comp);
					if (index == -1) {
						label.setHorizontalAlignment(SwingConstants.CENTER);
					} else {
						label.setHorizontalAlignment(SwingConstants.LEFT);
					}
				}
			}

			return rv;
		}
	}


}
