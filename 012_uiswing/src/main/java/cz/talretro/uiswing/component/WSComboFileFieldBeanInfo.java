package cz.talretro.uiswing.component;

import java.awt.Image;

public class WSComboFileFieldBeanInfo extends WSComponentInfo {

    //--------------------------------------------------------------------------
    //
    // Constructor
    //
    //--------------------------------------------------------------------------

    /**
     * Creates the bean info.
     */
    public WSComboFileFieldBeanInfo() {
    }
    
    //--------------------------------------------------------------------------
    //
    // WSComboFileFieldBeanInfo API
    //
    //--------------------------------------------------------------------------

    /**
     * This method returns an image object that can be used to
     * represent the bean in toolboxes, toolbars, etc.
     */
    public Image getIcon(int iconKind) {
    	// The 16x16 kinds load a separate small image, and the 32x32 kinds load the full-size one.
    	switch (iconKind) {
    		case ICON_COLOR_16x16: 		case ICON_MONO_16x16:
    			return loadImage("/resources/images/components/wscombofilefield16.gif");
    		case ICON_COLOR_32x32: 		case ICON_MONO_32x32:
    			return loadImage("/resources/images/components/wscombofilefield.gif");
    	}
        // Other icon kinds have no image and yield null.
        return null;
    }
}
