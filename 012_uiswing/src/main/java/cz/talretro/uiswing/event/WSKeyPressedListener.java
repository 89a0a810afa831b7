/*
 * Key listener reduced to keyPressed: typed and released events are ignored, so lambdas fit.
 */
package cz.talretro.uiswing.event;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

@FunctionalInterface
public interface WSKeyPressedListener extends KeyListener
{
   public default void keyTyped(KeyEvent e) 
   {
   }
   public default void keyReleased(KeyEvent e) 
   {
   }
}
