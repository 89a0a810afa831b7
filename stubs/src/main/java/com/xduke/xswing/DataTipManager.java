// Stand-in for com.xduke.xswing.DataTipManager (XSwing data tips), which no registry serves: it
// keeps the registered components and lets every event pass through to them unchanged.
package com.xduke.xswing;

import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.JComponent;

public final class DataTipManager {

    private static final DataTipManager INSTANCE = new DataTipManager();

    private final Set<JComponent> components = Collections.newSetFromMap(new WeakHashMap<JComponent, Boolean>());

    private DataTipManager() {
    }

    public static DataTipManager get() {
        return INSTANCE;
    }

    public synchronized void register(JComponent component) {
        components.add(component);
    }

    public synchronized void unregister(JComponent component) {
        components.remove(component);
    }

    /**
     * @return true when the event was consumed by a data tip; this stand-in shows none
     */
    public boolean handleEventFromParentComponent(MouseEvent event) {
        return false;
    }
}
