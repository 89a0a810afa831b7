/*
 * Shows one of four text fields at a time in a CardLayout, with each row pairing its field and a
 * button that opens a shared popup of four radio items. Each button and each popup item carries
 * one of four actions, and every action calls showCard with its card name, so all switching goes
 * through showCard. showCard changes the visible card and also records the name in showedCardName.
 * The inner field class reads that name for isSelected and uses its own card name in requestFocus
 * to bring itself forward first. The actions must exist before the popup and the buttons that wrap
 * them are built.
 */
package cz.talretro.uiswing.component;

import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToggleButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Komponenta pro zadávání jazykových mutací textu.
 */
public class WSI18nTextFields extends JPanel implements ActionListener {

	private static final Logger LOG = LoggerFactory.getLogger(WSI18nTextFields.class);

	// Konstanty
	private static final boolean POPUPVERSION = true;
	public static final int LEFT_CONTROL = 2;
	public static final int RIGHT_CONTROL = 3;
	public static final int PAGE_START_CONTROL = 0;
	public static final int PAGE_END_CONTROL = 1;
	/**
	 * With POPUPVERSION true this resolves to RIGHT_CONTROL, i.e. 3.
	 */
	private static final int POSITION = (POPUPVERSION ? RIGHT_CONTROL : PAGE_END_CONTROL);

	public static final int PREFERRED_WIDTH = 160;
	public static final int PREFERRED_HEIGHT = 36;
	public static final int ICON_WIDTH = 16;
	public static final int ICON_HEIGHT = 10;

	public static final String COMP1 = "comp1";
	public static final String COMP2 = "comp2";
	public static final String COMP3 = "comp3";
	public static final String COMP4 = "comp4";
	/**
	 * Prefix joined to a flag file name to form each action's icon path.
	 */
	private static final String FLAGS_DIR = "flags/";

	private JPanel cardsPN;
	private JToggleButton tbt1;
	private JToggleButton tbt2;
	private JToggleButton tbt3;
	private JToggleButton tbt4;
	private WSI18nTextField tf1;
	private WSI18nTextField tf2;
	private WSI18nTextField tf3;
	private WSI18nTextField tf4;
	private JPopupMenu popup;
	/**
	 * Holds the last name given to showCard; the constructor sets it to COMP1.
	 */
	private String showedCardName = null; // zobrazena karta
	private Action lang1Action;
	private Action lang2Action;
	private Action lang3Action;
	private Action lang4Action;

	//------------------------------------------------------------------
	public WSI18nTextFields() {
		super();
		this.setLayout(new BorderLayout(0, 0));
		this.setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));

		// Each field gets its own card name, which is also the key its row is added under in
		// cardsPN below.
		tf1 = new WSI18nTextField(COMP1);
		tf2 = new WSI18nTextField(COMP2);
		tf3 = new WSI18nTextField(COMP3);
		tf4 = new WSI18nTextField(COMP4);

		cardsPN = new JPanel(new CardLayout());

		// Varianta s jednym manage tlacitkem
		initActions();
		// initActions must already have run, because createPopup and createManageButton wrap
		// lang1Action to lang4Action; called earlier, they would read still-null fields.
		popup = createPopup();
		JButton bt1 = createManageButton(lang1Action);
		JButton bt2 = createManageButton(lang2Action);
		JButton bt3 = createManageButton(lang3Action);
		JButton bt4 = createManageButton(lang4Action);

		// Vytvoreni radku
		cardsPN.add(createRowPane(tf1, bt1), COMP1);
		cardsPN.add(createRowPane(tf2, bt2), COMP2);
		cardsPN.add(createRowPane(tf3, bt3), COMP3);
		cardsPN.add(createRowPane(tf4, bt4), COMP4);

		// Shows the first row so the visible card agrees with the popup item that createPopup
		// preselects, and sets showedCardName.
		showCard(COMP1);
		add(cardsPN, BorderLayout.CENTER);
	}

	// Vytvoreni radky.
	private JPanel createRowPane(Component dataComp, Component manageComp) {
		JPanel pn = new JPanel(new BorderLayout(0, 0));
		pn.add(dataComp, BorderLayout.CENTER);
		pn.add(manageComp, BorderLayout.EAST);
		return pn;
	}

	/**
	 * The name serves as both label and tooltip; the icon comes from WSUIUtil.createImageIcon, so
	 * that helper decides how the image is loaded.
	 */
	public static void initActionProps(Action action, String name, String imagePath) {
		action.putValue(Action.NAME, name);
		action.putValue(Action.SHORT_DESCRIPTION, name);
		action.putValue(Action.SMALL_ICON, WSUIUtil.createImageIcon(imagePath));
	}

	private void initActions() {
		// Each action only switches to its card; the buttons and popup items built from it share
		// its name, tooltip and icon.
		lang1Action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				showCard(COMP1);
			}
		};
		initActionProps(lang1Action, COMP1, FLAGS_DIR + "cz.gif");

		lang2Action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				showCard(COMP2);
			}
		};
		initActionProps(lang2Action, COMP2, FLAGS_DIR + "gb.gif");

		lang3Action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				showCard(COMP3);
			}
		};
		initActionProps(lang3Action, COMP3, FLAGS_DIR + "de.gif");

		lang4Action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				showCard(COMP4);
			}
		};
		initActionProps(lang4Action, COMP4, FLAGS_DIR + "fr.gif");
	}

	private JPopupMenu createPopup() {
		JPopupMenu menu = new JPopupMenu();
		ButtonGroup group = new ButtonGroup();
		// All four items share one ButtonGroup, so picking one deselects the rest; the first
		// starts selected to match showCard(COMP1) in the constructor.
		JRadioButtonMenuItem mi1 = createRBMenuItem(lang1Action, group);
		mi1.setSelected(true);
		menu.add(mi1);
		menu.add(createRBMenuItem(lang2Action, group));
		menu.add(createRBMenuItem(lang3Action, group));
		menu.add(createRBMenuItem(lang4Action, group));
		return menu;
	}

	private JLabel createL10nLabel(String defaultText, String imagePath) {
		JLabel label = new JLabel(defaultText);
		// ImageIcon reports a height of -1 when its image could not be loaded, so in that case the
		// text is kept as a fallback.
		Icon icon = new ImageIcon(imagePath);
		if ((icon != null) && (icon.getIconHeight() != -1)) {
			label.setText(null);
			label.setIcon(icon);
		}
		return label;
	}

	private JButton createManageButton(Action action) {
		JButton button = new JButton(action);
		button.setOpaque(false);
		button.setFocusable(false);
		button.setRequestFocusEnabled(false);
		Icon icon = button.getIcon();
		// When the action's icon loaded, the text is dropped and the button becomes a fixed 20 by
		// 20 square; otherwise it shows the action's name, e.g. comp1.
		if ((icon != null) && (icon.getIconHeight() != -1)) {
			button.setText(null);
			int height = 20;
			int width = height;
			Dimension dim = new Dimension(width, height);
			button.setPreferredSize(dim);
		}
		// A click fires the button's action, which reshows this row's own card. The click also
		// opens the shared popup at the click point in button coordinates, and the language is
		// chosen there.
		button.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				popup.show((Component) e.getSource(), e.getX(), e.getY());
			}
		});
		return button;
	}

	private JToggleButton createL10nToggleButton(String defaultText, String imagePath, ButtonGroup buttonGroup,
			String actionCommand) {
		JToggleButton button = new JToggleButton(defaultText);
		button.setFocusable(false);
		button.setRequestFocusEnabled(false);
		button.setRolloverEnabled(false);
		// Starts at 16 by 10; when the icon loads, adjustSize then fixes the size to the icon's
		// width and ICON_HEIGHT.
		Dimension dim = new Dimension(16, 10);
		button.setPreferredSize(dim);
		Icon icon = WSUIUtil.createImageIcon(imagePath);
		if ((icon != null) && (icon.getIconHeight() != -1)) {
			button.setText(null);
			button.setIcon(icon);
			adjustSize(button, icon);
		}
		buttonGroup.add(button);
		// The action command must be a card name, because actionPerformed passes it straight to
		// showCard.
		button.setActionCommand(actionCommand);
		button.addActionListener(this);
		return button;
	}

	private JRadioButtonMenuItem createRBMenuItem(Action action, ButtonGroup buttonGroup) {
		JRadioButtonMenuItem rbMenuItem = new JRadioButtonMenuItem(action);
		buttonGroup.add(rbMenuItem);
		return rbMenuItem;
	}

	private void adjustSize(Component comp, Icon icon) {
		// Without an icon the width falls back to ICON_WIDTH, and the height is always
		// ICON_HEIGHT. For example, an 18-pixel-wide icon gives 18 by 10 for the minimum,
		// preferred and maximum size alike.
		int width = (icon != null ? icon.getIconWidth() : ICON_WIDTH);
		int height = ICON_HEIGHT;
		Dimension dim = new Dimension(width, height);
		comp.setMinimumSize(dim);
		comp.setPreferredSize(dim);
		comp.setMaximumSize(dim);
	}

	public void actionPerformed(ActionEvent e) {
		System.out.println("Command=" + e.getActionCommand());
		// Routes toggle-button clicks to showCard, using the action command as the card name.
		showCard(e.getActionCommand());
	}

	public void showCard(String cardName) {
		CardLayout cl = (CardLayout) (cardsPN.getLayout());
		// CardLayout.show does nothing for a name it does not know, but the name is still stored
		// below, so getShowedCard and isSelected then reflect the request rather than the visible
		// card.
		cl.show(cardsPN, cardName);
		showedCardName = cardName;
	}

	/**
	 * The getters expose the inner fields under their WSTextField supertype; tf1 to tf4 sit on
	 * cards COMP1 to COMP4 in that order.
	 */
	public WSTextField getTextField1() {
		return tf1;
	}

	public WSTextField getTextField2() {
		return tf2;
	}

	public WSTextField getTextField3() {
		return tf3;
	}

	public WSTextField getTextField4() {
		return tf4;
	}

	/**
	 * A non-static inner class, so each field can reach the enclosing panel to switch cards and to
	 * read showedCardName.
	 */
	public class WSI18nTextField extends WSTextField {
		private String cardLayoutName;

		public WSI18nTextField(String cardName) {
			super(cardName);
			this.cardLayoutName = cardName;
		}

		public void requestFocus() {
			// Brings this field's card forward before focus is requested, so the field is on the
			// visible card.
			showCard(this.cardLayoutName);
			super.requestFocus();
		}

		public boolean isSelected() {
			// True when this field's card was the last name passed to showCard; equals returns
			// false if showedCardName is null.
			return this.cardLayoutName.equals(showedCardName);
		}
	}

	public static void main(String[] args) {
		WSI18nTextFields i18nComp = new WSI18nTextFields();
		// Demo only: widens the preferred size to 250 by 36 and shows the panel in a frame through
		// WSUISwingUtil.showFrame.
		i18nComp.setPreferredSize(new Dimension(250, 36));
		JPanel panel = new JPanel();
		panel.add(i18nComp);
		WSUISwingUtil.showFrame(panel);
	}

	public JPopupMenu getPopup() {
		return popup;
	}

	/**
	 * Returns the last name passed to showCard, which is COMP1 right after construction.
	 */
	public String getShowedCard() {
		return showedCardName;
	}

}
