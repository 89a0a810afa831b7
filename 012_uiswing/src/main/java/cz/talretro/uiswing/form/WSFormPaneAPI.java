package cz.talretro.uiswing.form;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSTabbedPane;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Rozhraní pro třídu WSFormPane.
 *
 * @see WSFormPane
 * @see WSFormImpl
 */
public interface WSFormPaneAPI {

    /**
     * Vyvolava se pri uvolnovani objektu - pro uvolneni prvku pouzivanych v
     * objektu.
     */
    public abstract void dispose();

    /**
     * Vraci priznak zniceni objektu.
     */
    public abstract boolean isDisposed();

    /**
     * Vrací informace o formuláři.
     *
     * @return informace o formuláři
     * @see WSFormInfo
     */
    public abstract WSFormInfo getFormInfo();

    /**
     * Vraci instanci GUI panelu
     *
     * @return instance GUI panelu
     */
    public abstract WSGUIPanel getGui();

    /**
     * Vraci titulek okna
     *
     * @return Titulek okna
     */
    public abstract String getTitle();

    /**
     * Vrati okno vlastnika formulare.
     *
     * @return okno vlastnika formulare
     */
    public abstract Window getOwnerWindow();

    /**
     * Vrátí lokalizovaný text tlačítka.
     *
     * @param id - identifikátor tlačítka
     * @return lokalizovaný text
     */
    public abstract String getButtonText(String id);

    /**
     * Vrátí lokalizovaný text dialogu.
     *
     * @param id - identifikátor dialogu
     * @return lokalizovaný text
     */
    public abstract String getDialText(String id);

    /**
     * Vrátí lokalizovaný text labelu.
     *
     * @param id - identifikátor labelu
     * @return lokalizovaný text
     */
    public abstract String getLabelText(String id);

    /**
     * Vrátí lokalizovaný text dialogového labelu.
     *
     * @param id - identifikátor dialogového labelu
     * @return lokalizovaný text
     */
    public abstract String getDialogText(String id);

    /**
     * Vrátí lokalizovanou zprávu.
     *
     * @param id - identifikátor zprávy
     * @param defaultMessage - default message
     * @return lokalizovaný text
     */
    public abstract String getMessage(String id, String defaultMessage);

    /**
     * Vrátí lokalizovanou parametrizovanou zprávu.
     *
     * @param id - identifikátor zprávy
     * @param defaultMessage - default message
     * @param args - pole parametrů zprávy
     * @return lokalizovaná parametrizovaná zpráva
     */
    public abstract String getMessage(String id, String defaultMessage, Object... args);

    /**
     * Lokalizuje label.
     *
     * @param label - objekt Labelu
     * @param nm - jméno Labelu
     */
    public abstract void localizeLabel(JLabel label, String nm);

    /**
     * Lokalizuje tab.
     *
     * @param pane - objekt WSTabbedPane
     * @param tab - objekt tabu
     * @param nm - jméno tabu
     */
    public abstract void localizeTab(WSTabbedPane pane, Component tab, String nm);

    /**
     * Lokalizuje TitledBorder.
     *
     * @param comp - objekt komponenty
     * @param nm - jméno komponenty
     */
    public abstract void localizeTitledBorder(JComponent comp, String nm);

    /**
     * Lokalizuje a nastavuje ikonu a Tip of the Day pro Tab.
     *
     * @param pane - WSTabbedPane
     * @param tab - Tab
     * @param nm - jméno tabu
     */
    public abstract void customizeTab(WSTabbedPane pane, Component tab, String nm);

    /**
     * Lokalizuje a nastavuje ikonu a Tip of the Day pro Tab.
     *
     * @param pane - WSTabbedPane
     * @param tab - Tab
     * @param nm - jméno tabu
     * @param iconFlg - příznak ikony tabu
     */
    public void customizeTab(WSTabbedPane pane, Component tab, String nm, boolean iconFlg);

}
