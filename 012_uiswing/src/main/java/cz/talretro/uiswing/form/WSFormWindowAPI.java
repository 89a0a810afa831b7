package cz.talretro.uiswing.form;

import cz.talretro.uiswing.WSGUIPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

/**
 * Rozhraní pro společné jádro tříd WSFormFrame, WSFormIFrame a WSFormTab.
 *
 * @see WSFormPaneAPI
 * @see WSFormFrame
 * @see WSFormIFrame
 * @see WSFormTab
 */
public interface WSFormWindowAPI {

    /**
     * Vraci instanci okna (panel).
     *
     * @return instance okna (panel)
     */
    public WSFormPane getFormPane();

    /**
     * Nastavuje instanci okna (panel).
     *
     * @param formPane instance okna (panel)
     * @see WSForm
     */
    public void setFormPane(WSFormPane formPane);

    /**
     * Vrací instanci GUI panelu, který vyvolal formulář.
     *
     * @return instance GUI panelu, který vyvolal formulář.
     * @see WSGUIPanel
     */
    public WSGUIPanel getGui();

    /**
     * Nastavuje instanci GUI panelu pro formulář.
     *
     * @param gui instance GUI panelu pro formulář.
     */
    public void setGui(WSGUIPanel gui);

    /**
     * Vraci komponent ve formulari ktery ma fokus
     *
     * @return komponent ve formulari ktery ma fokus
     * @see Component
     */
    public Component getFocusOwner();
    
    /**
     * These signatures match java.awt.Component, so Swing-based implementations fulfil them
     * through inheritance.
     */
    public Point getLocation();
    /**
     * The frame and internal-frame constructors use this to cascade new windows by 15 px per
     * counted form.
     */
    public void setLocation(int x, int y);
    public Dimension getSize();
    /**
     * Only the Dimension overload is part of the interface. Callers holding just this type cannot
     * pass width and height separately.
     */
    public void setSize(Dimension dim);
    /**
     * Equivalent to setLocation(int, int) with the point's coordinates.
     */
    public void setLocation(Point p);

    /**
     * Vraci priznak, zda lze menit velikost okna.
     *
     * @see #setResizable(boolean)
     */
    public boolean isResizable();

    /**
     * Nastavuje priznak, zda lze menit velikost okna.
     *
     * @see #isResizable()
     */
    public void setResizable(boolean b);

    /**
     * Vraci titulek okna
     *
     * @return Titulek okna
     */
    public String getTitle();

    /**
     * Nastavuje titulek okna.
     *
     * @param n titulek okna
     */
    public void setTitle(String n);

    /**
     * Vraci priznak viditelnosti okna.
     *
     * @return priznak viditelnosti okna
     */
    public boolean isVisible();

    /**
     * Nastavuje priznak viditelnosti okna.
     *
     * @param b - priznak viditelnosti okna
     */
    public void setVisible(boolean b);

    /**
     * Metoda aktivuje formular.
     *
     * @return Vraci priznak uspechu operace.
     */
    public boolean activate();

    /**
     * Otevře formulář (=gui.addForm(form))
     */
    public void open();

    /**
     * Zavře formulář (=gui.removeForm(form))
     */
    public void close();
}
