/*
 * Leaves only focusLost abstract, so gaining focus is ignored by default.
 */
package cz.talretro.uiswing.event;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public interface WSFocusLostListener extends FocusListener
{
   public default void focusGained(FocusEvent e) 
   {
   }
}
