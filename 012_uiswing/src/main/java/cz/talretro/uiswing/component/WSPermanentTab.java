package cz.talretro.uiswing.component;

import cz.talretro.uiswing.event.WSTabEvent;
import cz.talretro.uiswing.form.WSFormTab;

import java.awt.event.MouseEvent;

/**
 * Implementace <code>WSTab</code>, mající zvláštní grafickou podobu.
 */
public class WSPermanentTab extends WSFormTab {
    
    /**
     * Přepsání metody pro odchycení událostí v záhlaví.
     * Obrazová rutina záhlaví, viz bMouseEntered.
     * @param e
     */
    @Override
    public void headerMouseExited(MouseEvent e) {
        // Only clears the hover flag. The superclass handler is not called.
        bMouseEntered = false;
    }
    
    /**
     * Zpracuje zadanou událost, která se týká této komponenty.
     * Předefinovaná metoda filtruje přijaté události tak, že událost
     * s ID TAB_CLOSING nezpracuje.
     * @param e událost
     */
    @Override
    protected void processTabEvent(WSTabEvent e) {
        // TAB_CLOSING events are dropped here. Every other event goes to the superclass as usual.
        if (e.getID() != WSTabEvent.TAB_CLOSING) {
            super.processTabEvent(e);
        }
    }    
}
