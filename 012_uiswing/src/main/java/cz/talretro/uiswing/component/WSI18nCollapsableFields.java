/*
 * Builds a panel of up to four labelled text fields, one per language. The first row is always
 * visible, and the other rows sit in a collapsible grey centre panel that an icon button beside
 * the first flag opens and closes. The constructor creates all four fields but lays out only a
 * provisional first row. setLangs then rebuilds the top row and appends a row for each further
 * language to the centre panel, and addRow builds every row with GroupLayout. The toggle action
 * from initActions flips the centre panel's visibility, repacks the window and swaps the button's
 * icon and tooltip. initActions must run before any addRow for the title field, because that row
 * contains visibilityButton.
 */
package cz.talretro.uiswing.component;

import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.VerticalLayout;

/**
 * 
 * <p>
 * Komponenta pro vice jazyku. Prvni (horni) textove pole s vlajkou prvniho jazyka je vzdy zobrazeno, pole pro dalsi
 * jazyky jsou zobrazena pouze na zadost uzivatele (tlacitkem vedle prvni vlajky).
 * </p>
 * 
 */

@SuppressWarnings("serial")
public class WSI18nCollapsableFields extends JPanel {

	public static final int PAGE_START_CONTROL = 0; // -- nahore
	public static final int PAGE_END_CONTROL = 1; // -- dole
	public static final int LEFT_CONTROL = 2; // -- vlevo
	public static final int RIGHT_CONTROL = 3; // -- vpravo

	private static final int POSITION = RIGHT_CONTROL;

	public static final int PREFERRED_WIDTH = 160;
	public static final int PREFERRED_HEIGHT = 36;
	private static final String FLAGS_DIR = "flags/";
	private static final String PLUS_DIR = "win/i18nPlus.png";
	private static final String MINUS_DIR = "win/i18nMinus.png";

	/**
	 * Loaded once per class and shared by every instance: the plus icon shows while the other
	 * languages are hidden, the minus icon while they are shown.
	 */
	private static final ImageIcon UNPACK_ICON = WSUIUtil.createImageIcon(PLUS_DIR);
	private static final ImageIcon PACK_ICON = WSUIUtil.createImageIcon(MINUS_DIR);

	/**
	 * Public and not final, so a change affects only instances created afterwards, because each
	 * instance copies these texts into its own fields when it is constructed.
	 */
	public static String defaultPackIconTooltip = "Schovat ostatní jazyky.";
	public static String defaultUnpackIconTooltip = "Zobrazit ostatní jazyky.";

	public static final int ICON_WIDTH = 20;
	/**
	 * Half the preferred height less 3: 36 / 2 - 3 = 15 pixels.
	 */
	public static final int ICON_HEIGHT = PREFERRED_HEIGHT / 2 - 3;

	private JPanel topPanel;
	private JPanel centerPanel;
	/**
	 * tf1 is the title field shown in the top row; tf2 to tf4 go to the centre panel in language
	 * order.
	 */
	private WSI18nCollapsableField tf1, tf2, tf3, tf4;
	/**
	 * Starts at 4, so the constructor's provisional title row already gets the expand button;
	 * setLangs replaces it with the array length.
	 */
	private int numberOfLang = 4;
	/**
	 * Pixel widths and gaps read by addRow when it builds a row's groups, so a change affects only
	 * rows built afterwards.
	 */
	private int textFieldSize = 320;
	private int labelSize = 80;
	private int beforeTextSize = 11;
	
	private int beforeLabelSize = 11;
	
	/**
	 * Only sets the centre panel's initial visibility; after that the toggle reads the panel's own
	 * visibility as the state.
	 */
	private boolean isExpand = false;

	private JButton visibilityButton;
	private String packIconTooltip = defaultPackIconTooltip;
	private String unpackIconTooltip = defaultUnpackIconTooltip;

	public WSI18nCollapsableFields() {
		super();
		setLayout(new BorderLayout());

		topPanel = new JPanel();
		centerPanel = new JPanel();

		// Must come before addRow for tf1, which places visibilityButton in the title row.
		initActions();

		// Only tf1 is a title field, so only its row can get the expand button.
		tf1 = new WSI18nCollapsableField(true);
		tf2 = new WSI18nCollapsableField();
		tf3 = new WSI18nCollapsableField();
		tf4 = new WSI18nCollapsableField();

		(topPanel).setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
		// tf1 has no flag yet, so addRow falls back to the default flag icon for this provisional
		// row.
		addRow(topPanel, tf1);
		add(topPanel, BorderLayout.NORTH);

		add(centerPanel, BorderLayout.CENTER);
		// Hidden at start, so only the title row shows until the button is pressed.
		centerPanel.setVisible(isExpand);

		centerPanel.setBackground(new Color(220, 220, 220));
		centerPanel.setBorder(new CenterPanelBorder());
	}

	/**
	 * Prida do kontejneru radek s popiskem, textovym polem a vlajkou (u titulniho pole i tlacitko pro rozbaleni).
	 * 
	 * @param container
	 * @param field
	 */
	private void addRow(final JPanel container, final WSI18nCollapsableField field) {

		JLabel lb = field.getLabel();
		JLabel flag = field.getFlag();
		// A field without a flag, as before setLangs, gets a fallback icon so the row still has
		// its flag column.
		if (flag == null) {
			flag = new JLabel(WSUIUtil.createImageIcon("flags/cz.gif"));
		}
		JTextField tf = field;

		// Each row gets its own transparent sub-panel, so the container's grey background shows
		// behind the rows.
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		container.add(panel);

		GroupLayout pl = new GroupLayout(panel);
		panel.setLayout(pl);

		GroupLayout.SequentialGroup sgHorizontal = pl.createSequentialGroup();
		// The fixed gaps use the same minimum, preferred and maximum, so they never stretch; with
		// PREFERRED_SIZE bounds, the label and field stay at exactly labelSize and textFieldSize,
		// by default 80 and 320 pixels.
		sgHorizontal.add(getBeforeLabelSize(), getBeforeLabelSize(), getBeforeLabelSize())
					.add(lb,
						GroupLayout.PREFERRED_SIZE,
						labelSize,
						GroupLayout.PREFERRED_SIZE)
					.add(getBeforeTextSize(), getBeforeTextSize(), getBeforeTextSize())
					.add(tf,
						GroupLayout.PREFERRED_SIZE,
						textFieldSize,
						GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(flag);
		// The button goes only in the title row and only with more than one language; its trailing
		// gap may grow to Short.MAX_VALUE, so spare width ends up right of the button.
		if (field.isTitle() && getNumberOfLang() > 1) {
			sgHorizontal.addPreferredGap(LayoutStyle.RELATED, 10, 10)
						.add(visibilityButton)
						.addPreferredGap(LayoutStyle.RELATED, 10, Short.MAX_VALUE);
		}
		sgHorizontal.addContainerGap();

		pl.setHorizontalGroup(pl.createParallelGroup(GroupLayout.LEADING)
								.add(sgHorizontal));

		// The vertical axis holds one baseline-aligned group, so flag, button, field and label
		// line up on a common text baseline.
		GroupLayout.SequentialGroup sgVertical = pl.createSequentialGroup();

		pl.setVerticalGroup(pl.createParallelGroup(GroupLayout.LEADING)
								.add(sgVertical));

		GroupLayout.ParallelGroup pg = pl.createParallelGroup(GroupLayout.BASELINE);
		sgVertical.add(pg);
		pg
			.add(flag);
		// Same condition as the horizontal axis, since GroupLayout needs each component placed in
		// both axes.
		if (field.isTitle() && getNumberOfLang() > 1) {
			pg
				.add(visibilityButton);
		}
		pg
			.add(tf,
				GroupLayout.PREFERRED_SIZE,
				GroupLayout.DEFAULT_SIZE,
				GroupLayout.PREFERRED_SIZE)
			.add(lb);
	}

	private void initActions() {

		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The window is repacked after the visibility change, so it grows or shrinks to
				// the new preferred size.
				centerPanel.setVisible(!centerPanel.isVisible());
				// getRootPane() is dereferenced directly, so the panel must sit in a root pane
				// when the button is pressed; pack runs only if that root pane's parent is a
				// Window.
				Container rootParent = getRootPane().getParent();
				if (rootParent instanceof Window) {
					((Window) rootParent).pack();
				}

				// The icon follows the new state: minus while the other languages are shown, plus
				// while they are hidden.
				if (centerPanel.isVisible()) {
					visibilityButton.setIcon(PACK_ICON);
				} else {
					visibilityButton.setIcon(UNPACK_ICON);
				}
				refreshPackIconTooltip();
			}
		};

            visibilityButton = WSUISwingUtil.createIconOnlyButton(action);

		// Starts in the collapsed look to match the hidden centre panel.
		visibilityButton.setIcon(UNPACK_ICON);
		visibilityButton.setToolTipText(unpackIconTooltip);
		visibilityButton.setBorder(null);
		visibilityButton.setRolloverEnabled(false);
	}

	private void refreshPackIconTooltip() {
		// Chosen from the panel's current visibility, so the tooltip matches the state whenever it
		// is refreshed.
		String tooltip = centerPanel.isVisible() ? packIconTooltip : unpackIconTooltip;
		visibilityButton.setToolTipText(tooltip);
	}

	/**
	 * The unpack text comes first, then the pack text; the shown tooltip updates at once.
	 */
	public void setPackIconTooltip(String unpackIconTooltip, String packIconTooltip) {
		this.unpackIconTooltip = unpackIconTooltip;
		this.packIconTooltip = packIconTooltip;
		refreshPackIconTooltip();
	}

	/**
	 * The same field objects serve the component's whole life; setLangs attaches flags to them
	 * without replacing them.
	 */
	public WSI18nCollapsableField getTextField1() {
		return tf1;
	}

	public WSI18nCollapsableField getTextField2() {
		return tf2;
	}

	public WSI18nCollapsableField getTextField3() {
		return tf3;
	}

	public WSI18nCollapsableField getTextField4() {
		return tf4;
	}

	/**
	 * Text field that carries its own label and optional flag; as an inner class, it can only be
	 * created through an enclosing instance.
	 */
	public class WSI18nCollapsableField extends WSTextField {

		private WSLabel label;
		private boolean isTitle = false;
		private JLabel button = null;
		private JLabel flag = null;

		public WSI18nCollapsableField() {
			this(false);
		}

		public WSI18nCollapsableField(boolean isTitle) {
			super();
			// Every field gets the same fixed label text; callers can change it through
			// getLabel().
			this.label = new WSLabel("Název:", SwingConstants.LEFT);
			this.isTitle = isTitle;
		}

		/**
		 * Must be set before addRow builds the row, or the fallback icon is used.
		 */
		public void setFlag(JLabel flag) {
			this.flag = flag;
		}

		public JLabel getFlag() {
			return this.flag;
		}

		public WSLabel getLabel() {
			return this.label;
		}

		public JLabel getButton() {
			return this.button;
		}

		public boolean isTitle() {
			return isTitle;
		}

	}

	/**
	 * 4 until setLangs runs, then the length of the last array passed.
	 */
	public int getNumberOfLang() {
		return this.numberOfLang;
	}

	/**
	 * Na podle zadaneho pole langs a podle jeho delky (<=4) vykresluje flagy a podporu pro i18n
	 * 
	 * @param langs
	 */
	public void setLangs(String[] langs) {

		// Set before the addRow calls below, because addRow reads it to decide whether the title
		// row gets the button; a single language leaves no button.
		numberOfLang = langs.length;

		// Centre rows are stacked 3 pixels apart, and the top panel switches from the
		// constructor's horizontal BoxLayout to a vertical layout.
		centerPanel.setLayout(new VerticalLayout(3));
		// Drops the provisional title row so it can be rebuilt with the real first flag.
		topPanel.removeAll();
		(topPanel).setLayout(new VerticalLayout(0));

		// Each condition adds one more row: two languages build the title row for langs[0] and one
		// centre row for langs[1], and tf3 and tf4 stay out of the layout.
		if (numberOfLang >= 1) {
			// The flag path is "flags/" plus the code plus ".gif", so "gb" gives "flags/gb.gif".
			tf1.setFlag(new JLabel(WSUIUtil.createImageIcon(FLAGS_DIR + langs[0] + ".gif")));
			addRow(topPanel, tf1);
		}
		if (numberOfLang >= 2) {
			tf2.setFlag(new JLabel(WSUIUtil.createImageIcon(FLAGS_DIR + langs[1] + ".gif")));
			addRow(centerPanel, tf2);
		}
		if (numberOfLang >= 3) {
			tf3.setFlag(new JLabel(WSUIUtil.createImageIcon(FLAGS_DIR + langs[2] + ".gif")));
			addRow(centerPanel, tf3);
		}
		if (numberOfLang == 4) {
			tf4.setFlag(new JLabel(WSUIUtil.createImageIcon(FLAGS_DIR + langs[3] + ".gif")));
			addRow(centerPanel, tf4);
		}
	}

	/**
	 * Line border whose painting is replaced: a grey band at the top and at the bottom of the
	 * centre panel.
	 */
	public class CenterPanelBorder extends LineBorder {

		CenterPanelBorder() {
			super(Color.WHITE);
		}

		@Override
		public Insets getBorderInsets(Component c) {
			// Insets of 7 pixels at the top and 5 at the bottom keep the rows clear of the painted
			// lines.
			return new Insets(7, 0, 5, 0);
		}

		@Override
		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {

			g.setColor(new Color(220, 220, 220));
			// Two light lines at the outer edge, then one darker line just inside them.
			g.drawLine(x, y, x + width - 1, y);
			g.drawLine(x, y + 1, x + width - 1, y + 1);
			g.setColor(new Color(180, 180, 180));
			g.drawLine(x, y + 2, x + width - 1, y + 2);

			g.setColor(new Color(220, 220, 220));
			// Mirrors the top band upward from the bottom edge.
			g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
			g.drawLine(x, y + height - 2, x + width - 1, y + height - 2);
			g.setColor(new Color(180, 180, 180));
			g.drawLine(x, y + height - 3, x + width - 1, y + height - 3);

		}
	}

	public int getTextFieldSize() {
		return textFieldSize;
	}

	/**
	 * Takes effect only for rows built later, for example by the next setLangs call.
	 */
	public void setTextFieldSize(int textFieldSize) {
		this.textFieldSize = textFieldSize;
	}

	public int getLabelSize() {
		return labelSize;
	}

	public void setLabelSize(int labelSize) {
		this.labelSize = labelSize;
	}

	public int getBeforeTextSize() {
		return beforeTextSize;
	}

	public void setBeforeTextSize(int beforeTextSize) {
		this.beforeTextSize = beforeTextSize;
	}
	
	public int getBeforeLabelSize() {
		return beforeLabelSize;
	}

	public void setBeforeLabelSize(int beforeLabelSize) {
		this.beforeLabelSize = beforeLabelSize;
	}

	/**
	 * Demo that shows two components, each with four languages, in one frame.
	 */
	public static void main(String[] args) {
		final WSI18nCollapsableFields i18nComp = new WSI18nCollapsableFields();
		i18nComp.setLangs(new String[]{"cz", "gb", "de", "fr"});

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(i18nComp, BorderLayout.NORTH);
		final WSI18nCollapsableFields i18nComp1 = new WSI18nCollapsableFields();
		i18nComp1.setLangs(new String[]{"cz", "gb", "de", "fr"});
		panel.add(i18nComp1, BorderLayout.CENTER);

		WSUISwingUtil.showFrame(panel);
	}
}
