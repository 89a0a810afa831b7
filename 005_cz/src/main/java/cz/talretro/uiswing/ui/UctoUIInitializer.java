/*
 * Registers the two colour keys from UctoUIConstants in the Swing defaults table and uses them to
 * colour a component's text. The light colour is chosen on a background that
 * WSColorConstant.isDarkColor judges dark, and the darker one otherwise. init must run first,
 * because until then UIManager holds no colour under these keys.
 */
package cz.talretro.uiswing.ui;

import cz.talretro.uiswing.util.WSColorConstant;

import java.awt.Color;
import java.awt.Component;

import javax.swing.UIDefaults;
import javax.swing.UIManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class UctoUIInitializer implements UctoUIConstants {

    private static final Logger LOG = LoggerFactory.getLogger(UctoUIInitializer.class);

    private UctoUIInitializer() {}

    public static void init() {
        UIDefaults table = UIManager.getDefaults();
        initDefaults(table);
    }

    private static void initDefaults(UIDefaults table) {
        // The array alternates keys and values, which is the form putDefaults expects.
        Object[] uiDefaults = {
                DOKLAD_VYDEJ_COLOR, new Color(180, 0, 0),
                DOKLAD_VYDEJ_COLOR_LIGTH, new Color(255, 155, 155)
        };
        table.putDefaults(uiDefaults);
    }

    public static void setCellComponentRedFont(Component comp) {
        comp.setForeground(
                WSColorConstant.isDarkColor(comp.getBackground()) ?
                UIManager.getColor(DOKLAD_VYDEJ_COLOR_LIGTH) : UIManager.getColor(DOKLAD_VYDEJ_COLOR));
    }

}
