/*
 * Supplies the application's colors in two ways: fixed static Color and CSS string constants, and
 * instance getters that read from one of five FlexiSkin definitions. The skin is picked by getSkin
 * on every getter call from the mutable static cisloSkinu, so changing that field affects the next
 * call on every instance without any notification. Several getters forward to other getters,
 * mostly getTitleForeground, so one skin value can color many elements. Static helpers test
 * whether a color is dark and shift a color 5% toward white or black while keeping its alpha.
 */
package cz.talretro.uiswing.util;

import cz.talretro.util.WSUIUtil;

import java.awt.Color;

/**
 * Trida vraci barvy a konstanty, ktere se v aplikaci pouzivaji.
 */
public class WSColorConstant {

    /**
     * Index aktuálního skinu v poli skinů. Platí následující mapování:
     * <ul>
     * <li> 0 - žlutý (výchozí)
     * <li> 1 - modrý
     * <li> 2 - zelený
     * <li> 3 - LILA
     * <li> 4 - šedohnědý
     * </ul>
     * Hodnota mimo rozsah znamená výchozí skin.
     */
    public static int cisloSkinu = WSUIUtil.TEST_SKIN_NUMBER;


    //Žlutá
    public static final Color GOLD_DARK = new Color(0xFF, 0xC8, 0x00);
    //Světle zlatá
    public static final Color GOLD = new Color(0xFF, 0xDC, 0x77);
    //Světle zlatá
    public static final Color GOLD_LIGHT = new Color(0xFC, 0xEC, 0xBD);
    //Lehka zlata (Pro vyber polozek)
    public static final Color GOLD_SELECTION = new Color(0xF6, 0xC2, 0x2B);
    //Hnědá
    public static final Color GOLD_BROWN = new Color(206, 164, 30);

    // světle modrá
    public static final Color BLUE_LIGHT = new Color(193, 223, 253);

    //Šedivá
    public static final Color GRAY_DARK = new Color(150, 150, 150);
    /**
     * The gray constants are fixed values and do not follow the selected skin.
     */
    public static final Color GRAY = new Color(204, 204, 204);


    //Světle šedivá
    public static final Color GRAY_LIGHT1 = new Color(241, 241, 241);
    public static final Color GRAY_LIGHT7 = new Color(247, 247, 247);
    public static final Color GRAY_LIGHT9 = new Color(249, 249, 249);

    // bila barva pozadi
    public static final Color DEFAULT_BACKGROUND = Color.WHITE;

    // Barva pro desktop plochu
    public static final Color DESKTOP_BACKGROUND = new Color(190, 235, 153);

    // Barva pro polozky
    public static final String LARGE_ITEM_COLOR_CSS = "#007c00";
    /**
     * Both item colors hold the same CSS hex string. They are plain strings for markup rather than
     * Color objects, so changing one leaves the other as it is.
     */
    public static final String SMALL_ITEM_COLOR_CSS = "#007c00";

    // tmavá barva pro texty
    public static final String TITLE_COLOR_CSS = "black";

    //Barva focusu
    public static final Color FOCUS_COLOR = GOLD_LIGHT; //Zlatá

    /**
     * These title and panel constants are fixed. The skin-aware getters getTitleForeground and
     * getPanelBackground read from the current skin instead and may return different colors.
     */
    public static final Color BACKGROUND_TITLE = new Color(211, 244, 201);
    public static final Color TITLE_FOREGROUND = Color.decode("#563D2E");
    /**
     * The yellow skin definition below takes PANEL_BACKGROUND, GOLD, GOLD_LIGHT and GOLD_BROWN as
     * arguments, so changing these constants changes that skin too.
     */
    public static final Color PANEL_BACKGROUND = new Color(248, 246, 241);

    /**
     * Decodes the same hex string as TITLE_FOREGROUND, so the two colors are equal but are
     * separate objects.
     */
    public static final Color SPECIAL_TITLE_FOREGROUND = Color.decode("#563D2E");

    /**
     * Holds null, so code that uses this constant as a border color must check for null first.
     */
    public static final Color BORDER_COLOR = null;

    // barvy pro chevron a taskpane
    public static final Color CHEVRON_ICON_OVER_COLOR = new Color(124, 120, 33);
    /**
     * Chevron and task-pane colors come in _S/_E pairs and are fixed values, not taken from the
     * skin.
     */
    public static final Color CHEVRON_ICON_COLOR = new Color(29, 135, 29);
    public static final Color CHEVRON_FIRST_GRADIENT_S = new Color(151, 210, 103);
    public static final Color CHEVRON_FIRST_GRADIENT_E = new Color(207, 234, 190);
    public static final Color CHEVRON_SECOND_GRADIENT_S = new Color(228, 246, 211);
    public static final Color CHEVRON_SECOND_GRADIENT_E = new Color(168, 218, 128);
    public static final Color CHEVRON_OVER_FIRST_GRADIENT_S = new Color(254, 204, 0);
    public static final Color CHEVRON_OVER_FIRST_GRADIENT_E = new Color(254, 253, 193);
    public static final Color CHEVRON_OVER_SECOND_GRADIENT_S = new Color(255, 241, 187);
    public static final Color CHEVRON_OVER_SECOND_GRADIENT_E = new Color(255, 249, 224);
    public static final Color OVAL_BORDER_COLOR = new Color(89, 166, 83);
    public static final Color OVAL_OVER_BORDER_COLOR = new Color(167, 163, 48);
    public static final Color TASKPANE_FIRST_GRADIENT_S = new Color(211, 237, 188);
    public static final Color TASKPANE_FIRST_GRADIENT_E = new Color(168, 218, 128);
    public static final Color TASKPANE_SECOND_GRADIENT_S = new Color(151, 210, 103);
    public static final Color TASKPANE_SECOND_GRADIENT_E = new Color(207, 234, 190);
    public static final Color TASKPANE_OVER_FIRST_GRADIENT_S = new Color(183, 221, 185);
    public static final Color TASKPANE_OVER_FIRST_GRADIENT_E = new Color(126, 190, 121);
    public static final Color TASKPANE_OVER_SECOND_GRADIENT_S = new Color(107, 180, 101);
    public static final Color TASKPANE_OVER_SECOND_GRADIENT_E = new Color(198, 227, 165);
    public static final Color INFO_PANEL_BACKGROUND = new Color(255, 249, 189);

    // barvy pro PrefixPopup
    public static final Color PREFIX_POPUP_BORDER = new Color(158, 215, 116);
    /**
     * The popup's inner background is plain white, the same as DEFAULT_BACKGROUND.
     */
    public static final Color PREFIX_POPUP_OUTER_BACKGROUND = new Color(187, 225, 159);
    public static final Color PREFIX_POPUP_INNER_BACKGROUND = Color.WHITE;


    /**
     * Inicializace konkrétních skinů
     */

    //Skin: žlutý (ABRA Zlatá)
    private static final FlexiSkin ABRA_YELLOW = new FlexiSkin.Definition(
            Color.WHITE,
            GOLD,
            GOLD_LIGHT,
            Color.decode("#563D2E"),
            GOLD_BROWN,
            Color.decode("#563D2E"),

            PANEL_BACKGROUND,
            Color.decode("#EBE5D3"),
            Color.decode("#F8F6F1"),
            Color.WHITE,

            Color.decode("#FFDB75"),
            Color.BLACK,

            Color.decode("#F8F6F1"),
            Color.decode("#EBE5D3"),

            Color.WHITE,
            new Color(214, 215, 224),
            new Color(126, 124, 124),
            new Color(241, 241, 241)
    );

    //Skin: modrý
    private static final FlexiSkin BLUE = new FlexiSkin.Definition(
            Color.WHITE,
            new Color(193, 223, 253),
            new Color(233, 243, 254),
            new Color(154, 109, 82),
            new Color(165, 186, 207),
            Color.decode("#563D2E"),

            new Color(245, 248, 250),
            new Color(216, 235, 254),
            new Color(245, 248, 250),
            Color.WHITE,

            new Color(193, 223, 253),
            Color.BLACK,

            new Color(248, 246, 241),
            new Color(216, 235, 254),
            Color.WHITE,
            new Color(214, 215, 224),
            new Color(126, 124, 124),
            new Color(241, 241, 241)
    );


    //Skin: zelený (Nostalgic Green)
    private static final FlexiSkin NOSTALGIC_GREEN = new FlexiSkin.Definition(
            Color.WHITE,
            new Color(188, 226, 157),
            new Color(212, 234, 180),
            new Color(154, 109, 82),
            new Color(166, 213, 159),
            Color.decode("#563D2E"),

            new Color(246, 255, 244),
            new Color(220, 234, 217),
            new Color(220, 234, 217),
            Color.WHITE,

            new Color(188, 226, 157),
            Color.BLACK,

            new Color(248, 246, 241),
            new Color(221, 254, 216),
            Color.WHITE,
            Color.WHITE,
            new Color(126, 124, 124),
            new Color(241, 241, 241)
    );

    //Skin: LILA
    private static final FlexiSkin LILA = new FlexiSkin.Definition(
            Color.WHITE,
            new Color(226, 210, 227),
            new Color(245, 236, 255),
            new Color(165, 186, 207),
            new Color(184, 181, 225),
            Color.decode("#563D2E"),

            new Color(254, 250, 255),
            new Color(251, 231, 251),
            new Color(251, 231, 251),
            Color.WHITE,

            new Color(226, 210, 227),
            Color.BLACK,

            new Color(248, 246, 241),
            new Color(216, 235, 254),
            Color.WHITE,
            Color.WHITE,
            new Color(126, 124, 124),
            new Color(241, 241, 241)
    );

    //Skin: šedi (Quiet Gray Brown)
    private static final FlexiSkin QUIET_GRAY_BROWN = new FlexiSkin.Definition(
            Color.WHITE,
            new Color(234, 225, 208),
            new Color(243, 243, 243),
            new Color(154, 109, 82),
            new Color(0, 0, 0),
            Color.decode("#563D2E"),

            new Color(255, 255, 255),
            new Color(238, 238, 238),
            new Color(241, 235, 224),
            Color.WHITE,

            new Color(234, 225, 208),
            Color.BLACK,

            new Color(248, 246, 241),
            new Color(216, 235, 254),
            Color.WHITE,
            Color.WHITE,
            new Color(126, 124, 124),
            new Color(241, 241, 241)
    );

    //Pole, kde mša být vloženy vytvořené nové skiny
    private static final FlexiSkin[] SKINS = new FlexiSkin[]{
            ABRA_YELLOW, BLUE, NOSTALGIC_GREEN, LILA, QUIET_GRAY_BROWN
    };

    //Koeficient pro ztmavení/zesvětolvání barvy v metodě brighter nebo darker
    private static final double FACTOR = 0.95;


    /**
     * Tato metoda vraci aktualni skin.
     * @return skin dle cisloSkinu, mimo rozsah vychozi skin
     */
    private FlexiSkin getSkin() {
        // The range check keeps an out-of-range cisloSkinu from throwing
        // ArrayIndexOutOfBoundsException. With five skins, -1 and 5 both fall back to index 0,
        // while 2 selects the third entry. The static field is read on each call, so every getter
        // follows a change at once.
        return SKINS[(cisloSkinu >= 0 && cisloSkinu < SKINS.length) ? cisloSkinu : 0];
    }


    // GUI metody...

    public Color getGoldDark() {
        // Each getter asks getSkin afresh, so its result depends on cisloSkinu at call time.
        // getGoldDark returns the skin's dark main color, not the static GOLD_DARK constant.
        return getSkin().getMainColorDark();
    }

    public Color getGold() {
        return getSkin().getMainColor();
    }

    public Color getGoldLight() {
        return getSkin().getMainColorLight();
    }

    public Color getGoldSelection() {
        return getSkin().getMainColorSelection();
    }

    public Color getGoldBrown() {
        return getSkin().getMainColorBorder();
    }


    /**
     * Follows the skin's light main color. The static FOCUS_COLOR stays tied to GOLD_LIGHT.
     */
    public Color getFocusColor() {
        return getGoldLight();
    }

    public Color getTitleForeground() {
        return getSkin().getTitleForeground();
    }

    /**
     * The menu, special, desktop-pane and task-pane title foreground getters all end in
     * getTitleForeground. A single skin value therefore colors all of them.
     */
    public Color getMenuTitleForeground() {
        return getTitleForeground();
    };

    public Color getPanelBackground() {
        return getSkin().getPanelBackground();
    }


    public Color getSpecialTitleForeground() {
        return getTitleForeground();
    }

    /**
     * Unlike getSpecialTitleForeground, this reads its own value from the skin.
     */
    public Color getSpecialPanelForeground() {
        return getSkin().getSpecialPanelForeground();
    }

    public Color getDesktopPaneHeaderBackground() {
        return getSkin().getDesktopPaneHeaderBackground();
    }


    public Color getDesktopPaneHeaderForeground() {
        return getTitleForeground();
    }


    public Color getDesktopPaneForeground() {
        return getTitleForeground();
    }


    public Color getDesktopPaneBackground() {
        return getSkin().getDesktopPaneBackground();
    }

    public Color getDesktopPaneSeparator() {
        return getSkin().getDesktopPaneSeparator();
    }

    public Color getTaskPaneForeground() {
        return getSkin().getTaskPaneForeground();
    }


    public Color getTaskPaneBackground() {
        return getSkin().getTaskPaneBackground();
    }


    public Color getTaskPaneSpecialTitleBackground() {
        return getSkin().getTaskPaneSpecialTitleBackground();
    }


    /**
     * The start and end of the title gradient come from the skin, unlike the fixed TASKPANE
     * gradient constants above.
     */
    public Color getTaskPaneTitleBackgroundGradientStart() {
        return getSkin().getTaskPaneTitleBackgroundGradientStart();
    }


    public Color getTaskPaneTitleBackgroundGradientEnd() {
        return getSkin().getTaskPaneTitleBackgroundGradientEnd();
    }


    public Color getTaskPaneTitleForeground() {
        return getTitleForeground();
    }


    /**
     * Delegation runs in two steps, through getTaskPaneTitleForeground to getTitleForeground. A
     * subclass that overrides the middle getter therefore changes both results.
     */
    public Color getTaskPaneSpecialTitleForeground() {
        return getTaskPaneTitleForeground();
    }


    public Color getTaskPaneTitleOver() {
        return getSkin().getTaskPaneTitleOver();
    }


    /**
     * The hover color for the special title reuses getTaskPaneTitleOver rather than a separate
     * skin value.
     */
    public Color getTaskPaneSpecialTitleOver() {
        return getTaskPaneTitleOver();
    }


    public Color getTaskPaneBorderColor() {
        return getSkin().getTaskPaneBorderColor();
    }


    /**
     * Test jasu barvy a vraceni true pokud jde o tmavou barvu
     * @param color
     * @return
     */
    public static boolean isDarkColor(Color color) {
        // The weights add up to 1, so luminance stays between 0 and 255, and 128 splits that range
        // near the middle. Example: pure green (0,128,0) gives 0.7152 × 128 ≈ 91.5, which counts
        // as dark, while white gives 255, which does not. Alpha is ignored.
        float luminance = 0.2126f * color.getRed() + 0.7152f * color.getGreen() + 0.0722f * color.getBlue();
        return luminance < 128;
    }


    /**
     * Metoda vraci barvu color zesvetlenou o 5 % smerem k bile. Metoda respektuje i transparence.
     * @param color
     * @return
     */
    public static Color brighter(Color color) {
        // Each channel moves 5% of its distance toward 255, and the result is truncated. Red 100
        // gives 255 − 0.95 × 155 = 107.75, so 107; 255 stays 255 and 0 becomes 12. Results stay
        // within 0 to 255, so the Color constructor accepts them.
        Color result = new Color((int) (255 - FACTOR * (255 - color.getRed())),
                (int) (255 - FACTOR * (255 - color.getGreen())),
                (int) (255 - FACTOR * (255 - color.getBlue())),
                color.getAlpha());
        return result;
    }


    /**
     * Metoda vraci barevne ztmaveni barvy color o faktor 0.95.
     * Metoda respektuje i transparence.
     * @param color
     * @return
     */
    public static Color darker(Color color) {
        // Each channel is scaled by 0.95 and truncated: 100 becomes 95, 255 becomes 242 (from
        // 242.25), and 0 stays 0, so black cannot get any darker. Alpha is passed through
        // unchanged.
        Color result = new Color((int) (FACTOR * color.getRed()),
                (int) (FACTOR * color.getGreen()),
                (int) (FACTOR * color.getBlue()),
                color.getAlpha());
        return result;
    }


}
