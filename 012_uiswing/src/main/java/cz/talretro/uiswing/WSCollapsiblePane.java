package cz.talretro.uiswing;

import org.jdesktop.swingx.JXCollapsiblePane;

/**
 * Sbalitelny panel s obsahem {@link WSTaskPane}.
 */
public class WSCollapsiblePane extends JXCollapsiblePane {
}
