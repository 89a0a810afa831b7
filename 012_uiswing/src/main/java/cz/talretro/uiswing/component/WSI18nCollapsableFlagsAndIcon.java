/*
 * Shows a column of language flags in which the first flag shares a row with a fixed-size toggle
 * button, and drives attached label, text field and combo text area panels. The setters for
 * expansion, languages and two-row mode first apply the change here through the superclass, then
 * pass it to each attached panel that is not null. Panels must therefore be attached before
 * setLangs or setExpanded for them to stay in step. The button's action flips the expanded state,
 * and setExpanded updates the icon, mnemonic and tooltip to match.
 */
package cz.talretro.uiswing.component;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;

/**
 *<p>
 * Vlajky pro 2, 3 nebo 4 jazyky s tlačítkem pro rozbalení ostatních jazyků. Připojené komponenty (popisky, textová
 * pole, textové plochy) se rozbalují a sbalují spolu s ní.
 * </p>
 * 
 */
@SuppressWarnings("serial")
public class WSI18nCollapsableFlagsAndIcon extends WSI18nCollapsablePanel<WSI18nFlag> {

	private static final String FLAGS_DIR = "flags/";
	private static final String PLUS_DIR = "win/i18nPlus.png";
	private static final String MINUS_DIR = "win/i18nMinus.png";

	private static final ImageIcon UNPACK_ICON = WSUIUtil.createImageIcon(PLUS_DIR);
	private static final ImageIcon PACK_ICON = WSUIUtil.createImageIcon(MINUS_DIR);

	/**
	 * Copied into each instance's fields at construction, so later changes reach only new
	 * instances.
	 */
	public static String defaultPackIconTooltip = "Schovat ostatní jazyky.";
	public static String defaultUnpackIconTooltip = "Zobrazit ostatní jazyky.";

	private static final ImageIcon FLAG_ICON = WSUIUtil.createImageIcon(FLAGS_DIR + "cs.png");

	private JButton collapseButton;
	private String packIconTooltip = defaultPackIconTooltip;
	private String unpackIconTooltip = defaultUnpackIconTooltip;
        /**
         * The mnemonic is switched with the state: while collapsed, Alt with the add key expands;
         * while expanded, Alt with the subtract key collapses, matching the hint
         * refreshToolTipText appends.
         */
        private int packMnemonic = KeyEvent.VK_SUBTRACT;
        private int unpackMnemonic = KeyEvent.VK_ADD;

	private int beforeFlagSize = 5;
	private int beforeFirstFlagHeight = 5;
	private int between2FlagsHeight = 3;

	/**
	 * Attached panels; any of them may be null, and null ones are skipped when state is passed on.
	 */
	private WSI18nCollapsableLabels labels;
	private WSI18nCollapsableTextFields textFields;
	private WSI18nCollapsableComboTextAreas textAreas;

	public WSI18nCollapsableFlagsAndIcon() {
		super();
		// The superclass constructor has already added a placeholder title flag directly; the
		// button is first needed when setLangs calls addItemToPanel.
		initCollapseButton();
	}

	private void initCollapseButton() {
		collapseButton = new WSButton(createCollapseAction());
		collapseButton.setIcon(UNPACK_ICON);
		collapseButton.setMnemonic(unpackMnemonic);
		// Equal minimum, preferred and maximum sizes fix the button at 20 by 20 pixels whatever
		// the layout offers.
		Dimension dim = new Dimension(20, 20);
		collapseButton.setMinimumSize(dim);
		collapseButton.setPreferredSize(dim);
		collapseButton.setMaximumSize(dim);
		// Clicking the button does not take keyboard focus.
		collapseButton.setFocusable(false);
		collapseButton.setRequestFocusEnabled(false);

		refreshToolTipText();
	}

	private Action createCollapseAction() {
		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setExpanded(!isExpanded());
			}
		};
		return action;
	}

	@Override
	public void addItemToPanel(WSI18nFlag flag) {
		// Counts the non-null codes after the first. With no further language, the item is not
		// placed, so neither flag nor button shows; for example {"cz", null} counts 0. addItem
		// still stores the item, so index lookups stay aligned.
		int langsCount = 0;
		String[] langs = getLangs();
		for (int i = 1; i < langs.length; i++) {
			if (langs[i] != null) {
				langsCount++;
			}
		}
		if (langsCount == 0) {
			return;
		}

		// Chosen before the item is stored: the first item goes to the top panel and later ones to
		// the centre panel, the second also to the top panel in two-row mode.
		JPanel container = getPanelForNextComponent();
		boolean titleFlag = flag.isTitle();

		if (!titleFlag)
                {
                    container.add(flag);
                }
                else
                {
                    // titulni vlajka je v radku spolu s tlacitkem pro rozbaleni
                    JPanel panel = new JPanel();
                    // Zero gaps and left alignment keep the flag, a 10-pixel spacer and the button
                    // tight on one line.
                    panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
                    panel.add(flag);
                    panel.add(Box.createRigidArea(new Dimension(10, 0)));
                    panel.add(collapseButton);
                    container.add(panel);
                }
	}

	private void refreshToolTipText() {
		// Built from the current state plus a key hint; collapsed with the defaults, it gives the
		// unpack text followed by " (Alt+Plus)".
		String tooltip = isExpanded() ? packIconTooltip : unpackIconTooltip;
                String mnemonicText = isExpanded() ? "Alt+Minus" : "Alt+Plus";
                tooltip += " (" + mnemonicText + ")";
		collapseButton.setToolTipText(tooltip);
	}

	@Override
	public void setExpanded(boolean value) {
		// Must run first, because the icon, mnemonic and tooltip below read isExpanded(); each
		// attached panel then receives the same value and repacks the window on its own.
		super.setExpanded(value);
                if (isExpanded())
                {
                    collapseButton.setIcon(PACK_ICON);
                    collapseButton.setMnemonic(packMnemonic);
                }
                else
                {
                    collapseButton.setIcon(UNPACK_ICON);
                    collapseButton.setMnemonic(unpackMnemonic);
                }
                refreshToolTipText();

		if (textFields != null) {
			textFields.setExpanded(value);
		}
		if (textAreas != null) {
			textAreas.setExpanded(value);
		}
		if (labels != null) {
			labels.setExpanded(value);
		}
	}

	/**
	 * The unpack text comes first, then the pack text.
	 */
	public void setPackIconTooltip(String unpackIconTooltip, String packIconTooltip) {
		this.unpackIconTooltip = unpackIconTooltip;
		this.packIconTooltip = packIconTooltip;
		refreshToolTipText();
	}

	@Override
	public void setLangs(String[] langs) {
		// The superclass rejects a null array, an empty array or more than four codes before
		// anything is passed on; the attached panels are then rebuilt from the same array.
		super.setLangs(langs);

		if (textFields != null) {
			textFields.setLangs(langs);
		}
		if (textAreas != null) {
			textAreas.setLangs(langs);
		}
		if (labels != null) {
			labels.setLangs(langs);
		}
	}

	@Override
	public void setTwoRowsTopPanel(boolean bTwoRowsTopPanel) {
		super.setTwoRowsTopPanel(bTwoRowsTopPanel);
		if (textFields != null) {
			textFields.setTwoRowsTopPanel(bTwoRowsTopPanel);
		}
		if (textAreas != null) {
			textAreas.setTwoRowsTopPanel(bTwoRowsTopPanel);
		}
		if (labels != null) {
			labels.setTwoRowsTopPanel(bTwoRowsTopPanel);
		}
	}

	/**
	 * Returns null without an attached labels panel; otherwise valid only after setLangs, with
	 * indexes 0 to 3 in language order, hidden slots included.
	 */
	public WSLabel getLabel(int index) {
		return labels != null ? labels.getItem(index) : null;
	}

	public void setLabels(WSI18nCollapsableLabels labels) {
		this.labels = labels;
	}

	public WSTextField getTextField(int index) {
		return textFields != null ? textFields.getItem(index) : null;
	}

	public void setTextFields(WSI18nCollapsableTextFields textFields) {
		this.textFields = textFields;
	}

	public WSComboTextArea getComboTextArea(int index) {
		return textAreas != null ? textAreas.getItem(index) : null;
	}

	public void setComboTextAreas(WSI18nCollapsableComboTextAreas textAreas) {
		this.textAreas = textAreas;
	}

	@Override
	protected WSI18nFlag createIdentifiableItem(boolean isTitle, String lang) {
		WSI18nFlag flag = new WSI18nFlag(isTitle);
		flag.setPreferredSize(new Dimension(20, 20));
		if (StringUtils.isNotEmpty(lang)) {
			flag.setIcon(WSUIUtil.createImageIcon(FLAGS_DIR + lang + ".png"));
			String key = "jazyk." + lang;
			String text = WSConfig.getTitle(WSBundleConstants.GID_DIALS, key, false);
			flag.setToolTipText(text);
		}
		return flag;
	}

	/**
	 * Demo that stacks a single-line field, a multi-line field and a bare flag column in one
	 * frame.
	 */
	public static void main(String[] args) {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

		panel.add(createSingleLineTextField());
		panel.add(createMultiLineTextField());

		final WSI18nCollapsableFlagsAndIcon i18nComp1 = new WSI18nCollapsableFlagsAndIcon();
		i18nComp1.setLangs(new String[]{"cz", "gb", "de", "fr"});
		panel.add(i18nComp1);

		WSUISwingUtil.showFrame(panel);
	}

	/**
	 * Panels are attached before setLangs, so they receive the languages as well.
	 */
	private static JPanel createSingleLineTextField() {
		WSI18nCollapsableLabels labels = new WSI18nCollapsableLabels();
		WSI18nCollapsableTextFields textFields = new WSI18nCollapsableTextFields();
		WSI18nCollapsableFlagsAndIcon i18nComp = new WSI18nCollapsableFlagsAndIcon();
		i18nComp.setLabels(labels);
		i18nComp.setTextFields(textFields);
		i18nComp.setLangs(new String[]{"cz", "gb", "de", "fr"});

		JPanel panel = new JPanel();
		panel.add(labels);
		panel.add(textFields);
		panel.add(i18nComp);

		return panel;
	}

	private static JPanel createMultiLineTextField() {
		WSI18nCollapsableLabels labels = new WSI18nCollapsableLabels();
		WSI18nCollapsableComboTextAreas textAreas = new WSI18nCollapsableComboTextAreas();
		WSI18nCollapsableFlagsAndIcon i18nComp = new WSI18nCollapsableFlagsAndIcon();
		i18nComp.setLabels(labels);
		i18nComp.setComboTextAreas(textAreas);
		i18nComp.setLangs(new String[]{"cz", "gb"});

		JPanel panel = new JPanel();
		panel.add(labels);
		panel.add(textAreas);
		panel.add(i18nComp);

		return panel;
	}
}
