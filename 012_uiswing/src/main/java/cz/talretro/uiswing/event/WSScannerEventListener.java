/*
 * Listener interface receiving WSScannerEvent notifications through one callback method.
 */
package cz.talretro.uiswing.event;

import java.util.EventListener;

public interface WSScannerEventListener extends EventListener
{
	void scannerEventOccured(WSScannerEvent evt);
}
