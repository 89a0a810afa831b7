/*
 * Holds two UIManager key strings, for a normal and a light foreground colour.
 */
package cz.talretro.uiswing.ui;

public interface UctoUIConstants {
    public static final String DOKLAD_VYDEJ_COLOR = "Doklad.vydejForeground";
    public static final String DOKLAD_VYDEJ_COLOR_LIGTH = "Doklad.vydejForegroundLight";

}
