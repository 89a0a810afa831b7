package cz.talretro.uiswing.component;

import java.awt.Image;

public class WSComboVOBoxBeanInfo extends WSComponentInfo {
    
    //--------------------------------------------------------------------------
    //
    // Constructor
    //
    //--------------------------------------------------------------------------
    
    /**
     * Creates the bean info.
     */
    public WSComboVOBoxBeanInfo() {
    }
    
    //--------------------------------------------------------------------------
    //
    // WSComboVOBoxBeanInfo API
    //
    //--------------------------------------------------------------------------

    /**
     * This method returns an image object that can be used to
     * represent the bean in toolboxes, toolbars, etc.
     */
    public Image getIcon(int iconKind) {
    	// Both sizes load the same image file. Other icon kinds yield null.
    	switch (iconKind) {
	    	case ICON_COLOR_16x16: 	case ICON_MONO_16x16:
	    		return loadImage("/resources/images/components/wscombovobox.gif");
	    	case ICON_COLOR_32x32: case ICON_MONO_32x32:
	    		return loadImage("/resources/images/components/wscombovobox.gif");
    	}
    	return null;
    }
}
