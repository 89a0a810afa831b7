/*
 * Declares access to a side-bar toggle button, an ItemListener registration for Vyrobce changes,
 * and the selected Adresar.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.vo.adr.Adresar;

import java.awt.event.ItemListener;

import javax.swing.JToggleButton;

public interface VybStromCenikBAPI {
    
    JToggleButton getSideBarTBN();
    
    void addUzivZmenaVyrobceListener(ItemListener listener);
    
    Adresar getSelectedVyrobce();
}
