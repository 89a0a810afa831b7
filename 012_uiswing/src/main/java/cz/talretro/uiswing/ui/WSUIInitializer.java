/*
 * Fills the Swing UIManager default table with the application's colors, borders, fonts and texts,
 * once per class load. init() writes a common set of keys first, then the Mac step and the Linux
 * step overwrite or add keys for their platform only. Several values are derived from the look and
 * feel installed when init() runs, such as table and selection colors, so they follow whichever
 * look and feel is current at that moment.
 */
package cz.talretro.uiswing.ui;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSLangSetting;
import cz.talretro.uiswing.util.WSColorConstant;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSUIUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;

/**
 * Provides UI platform default initialization.
 * 
 */
public final class WSUIInitializer {
	/**
	 * Mac-only validation backgrounds, written by initMacDefaults over the WSUIUtil colors stored
	 * under the same keys in initDefaults.
	 */
	public static final Color MAC_BACKGROUND_MANDATORY = new Color(203, 223,
			246);
	public static final Color MAC_BACKGROUND_ERROR = new Color(253, 180, 180);
	public static final Color MAC_BACKGROUND_WARNING = new Color(255, 235, 166);

	/**
	 * Set only after all three steps finish, so if one of them throws, a later init() call runs
	 * the whole sequence again.
	 */
	private static boolean bInitialized = false;

	private WSUIInitializer() {
	}

	/**
	 * Initialize UI default settings.
	 */
	public static void init() {
		// Later calls do nothing, so a look and feel installed after the first call keeps any
		// defaults derived from the earlier one.
		if (!bInitialized) {
			UIDefaults table = UIManager.getDefaults();
			initDefaults(table);
			// The platform steps must run after initDefaults because putDefaults overwrites
			// existing keys; on a Mac the three Validation.*Background entries end up with the
			// MAC_ colors.
			initMacDefaults(table);
			initLinuxDefaults(table);
			bInitialized = true;
		}
	}

	private static void initDefaults(UIDefaults table) {

		// Copies the selection color with alpha 75 of 255 (about 30% opaque) for the column header
		// highlight; stays null when the look and feel defines no selection background.
		Color tbs = UIManager.getColor("Table.selectionBackground");
		Color tableSelectionBackground = tbs != null ? new Color(tbs.getRed(),
				tbs.getGreen(), tbs.getBlue(), 75) : null;

		WSBundle bundle = WSBundle.getDefaultBundle();
		// clearFieldLs is dereferenced for its title and icon below, so the default bundle must
		// return a setting for clearField in the actions group.
		WSLangSetting clearFieldLs = bundle.getLangSetting(
				WSBundleConstants.GID_ACTIONS, "clearField");

		// Ignores the white color and thickness given to LineBorder and draws only a right and a
		// left vertical line in gray 140, from top to bottom of the divider.
		Border splitPaneDividerBorder = new LineBorder(Color.WHITE) {
			@Override
			public void paintBorder(Component c, Graphics g, int x, int y,
					int width, int height) {
				g.setColor(new Color(140, 140, 140));
				g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
				g.drawLine(x, y + height - 1, x, y);
			}
		};

		WSColorConstant color = new WSColorConstant();

		// Read by putDefaults two entries at a time as key then value, so adding or removing a
		// single element shifts every later key onto the wrong value.
		Object[] uiDefaults = { "Validation.mandatoryBackground",
				WSUIUtil.BACKGROUND_MANDATORY, "Validation.errorBackground",
				WSUIUtil.BACKGROUND_ERROR, "Validation.warningBackground",
				WSUIUtil.BACKGROUND_WARNING,

				"Validation.mandatoryBorder", WSUIUtil.BORDER_MANDATORY,
				"Validation.errorBorder", WSUIUtil.BORDER_ERROR,
				"Validation.warningBorder", WSUIUtil.BORDER_WARNING,

				"Validation.mandatoryDisabledBackground",
				WSUIUtil.BACKGROUND_DISABLED_MANDATORY,
				"Validation.errorDisabledBackground",
				WSUIUtil.BACKGROUND_DISABLED_ERROR,
				"Validation.warningDisabledBackground",
				WSUIUtil.BACKGROUND_DISABLED_WARNING,

				"Validation.mandatoryDisabledBorder",
				WSUIUtil.BORDER_DISABLED_MANDATORY,
				"Validation.errorDisabledBorder",
				WSUIUtil.BORDER_DISABLED_ERROR,
				"Validation.warningDisabledBorder",
				WSUIUtil.BORDER_DISABLED_WARNING,

				"Validation.normalBorder", WSUIUtil.BORDER_NORMAL,
				"Validation.normalDisabledBorder",
				WSUIUtil.BORDER_DISABLED_NORMAL,

				"ArrowIcon.titleColor", Color.BLACK,
				"ArrowIcon.disabledTitleColor", Color.GRAY,
				"ArrowIcon.ovalBackgroundColor", WSColorConstant.GOLD,
				"ArrowIcon.ovalBorderColor", Color.GRAY,

				"Table.columnHeaderCellHighlightColor", tableSelectionBackground,

				"Table.greyForegroundColor", new Color(96, 96, 96),

				"ComboBox.filledFilterBackground", WSUIUtil.BACKGROUND_WARNING,
				"TextField.filledFilterBackground",
				WSUIUtil.BACKGROUND_WARNING,
				"TransparentComboBox.selectionForeground",
				WSColorConstant.FOCUS_COLOR,

				// combo with an action clearing the value
				"ComboBox.clearActionText", clearFieldLs.getTitle(),
				"ComboBox.clearActionIcon", clearFieldLs.getIcon(),

				// desktop pane colors, set explicitly
				"DesktopPane.background",
				new ColorUIResource(color.getDesktopPaneBackground()),
				"DesktopPane.foreground",
				color.getDesktopPaneForeground(),
				"DesktopPane.headerBackground",
				new ColorUIResource(color.getDesktopPaneHeaderBackground()),
				"DesktopPane.headerForeground",
				color.getDesktopPaneHeaderForeground(),
				"DesktopPane.separator",
				new ColorUIResource(color.getDesktopPaneSeparator()),

				"SplitPaneDivider.border", splitPaneDividerBorder,
				"SplitPane.dividerSize", new Integer(6),
				"SplitPane.centerOneTouchButtons", Boolean.TRUE, "Table.cellBorder", BorderFactory.createEmptyBorder(1, 4, 1, 4),
				"Table.showHorizontalLines", Boolean.FALSE,
				"Table.rowHeightCorrection", 4,
				"Table.rowColors",
				new ColorUIResource[] { new ColorUIResource(getTableRowColor()), new ColorUIResource(getTableRowSecondaryColor()) },

				// Menu color
				"TaskPane.foreground", color.getTaskPaneForeground(),
				"TaskPane.background", color.getTaskPaneBackground(),
				"TaskPane.specialTitleBackground", color.getTaskPaneSpecialTitleBackground(),
				"TaskPane.titleBackgroundGradientStart", color.getTaskPaneTitleBackgroundGradientStart(),
				"TaskPane.titleBackgroundGradientEnd", color.getTaskPaneTitleBackgroundGradientEnd(),
				"TaskPane.titleForeground", color.getMenuTitleForeground(),
				"TaskPane.titleOver", color.getTaskPaneTitleOver(),
				"TaskPane.specialTitleForeground", color.getTaskPaneSpecialTitleForeground(),
				"TaskPane.specialTitleOver", color.getTaskPaneSpecialTitleOver(),
				"TaskPane.borderColor", color.getTaskPaneBorderColor(), };

		// UIDefaults.putDefaults removes a key whose value is null, so a null
		// tableSelectionBackground removes Table.columnHeaderCellHighlightColor.
		table.putDefaults(uiDefaults);
	}

	private static Color getTableRowColor() {
		return UIManager.getColor("Table.background");
	}
	
	/**
	 * Moves the second alternating row color away from the base background, brighter on a dark
	 * table and darker on a light one, so the two row colors stay distinguishable.
	 */
	private static Color getTableRowSecondaryColor() {
		Color c = getTableRowColor();
		return WSColorConstant.isDarkColor(c) ? WSColorConstant.brighter(c) : WSColorConstant.darker(c);
	}

	/**
	 * UIDefaults calls createValue the first time a key holding this object is read and stores the
	 * result under that key, so each font key gets its own plain 12-point Dialog FontUIResource.
	 */
	private static final UIDefaults.LazyValue VIEW_FONT = new UIDefaults.LazyValue() {
		@Override
		public Object createValue(UIDefaults table) {
			return new FontUIResource("Dialog", Font.PLAIN, new Integer(12)
					.intValue());
		}
	};

	private static void initMacDefaults(UIDefaults table) {
		if (!WSOSUtil.isMac()) {
			return;
		}
		// Zero insets remove the padding around tabbed pane content; the font keys share VIEW_FONT
		// with the Linux step.
		Object[] macFontDefaults = { "Validation.mandatoryBackground",
				MAC_BACKGROUND_MANDATORY, "Validation.errorBackground",
				MAC_BACKGROUND_ERROR, "Validation.warningBackground",
				MAC_BACKGROUND_WARNING, "TabbedPane.contentBorderInsets",
				new Insets(0, 0, 0, 0), "Label.font", VIEW_FONT,
				"CheckBox.font", VIEW_FONT, "ComboBox.font", VIEW_FONT,
				"RadioButton.font", VIEW_FONT, "Button.font", VIEW_FONT,
				"TitledBorder.font", VIEW_FONT, "Panel.font", VIEW_FONT,
				"defaultFont", VIEW_FONT, "TabbedPane.useSmallLayout",
				Boolean.TRUE, "ComboBox.disabledBackground", Color.DARK_GRAY };
		table.putDefaults(macFontDefaults);
	}

	private static void initLinuxDefaults(UIDefaults table) {
		if (!WSOSUtil.isLinux()) {
			return;
		}
		// Linux gets only the font overrides; validation colors and tab settings keep the values
		// from initDefaults or the look and feel.
		Object[] linuxFontDefaults = { "Label.font", VIEW_FONT, "CheckBox.font",
				VIEW_FONT, "ComboBox.font", VIEW_FONT, "RadioButton.font",
				VIEW_FONT, "Button.font", VIEW_FONT, "defaultFont", VIEW_FONT };
		table.putDefaults(linuxFontDefaults);
	}
}
