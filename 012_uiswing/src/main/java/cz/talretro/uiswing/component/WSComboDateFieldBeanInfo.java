package cz.talretro.uiswing.component;

import java.awt.Image;

public class WSComboDateFieldBeanInfo extends WSComponentInfo {

    //--------------------------------------------------------------------------
    //
    // Constructor
    //
    //--------------------------------------------------------------------------

    /**
     * Creates the bean info.
     */
    public WSComboDateFieldBeanInfo() {
    }

    //--------------------------------------------------------------------------
    //
    // WSComboDateFieldBeanInfo API
    //
    //--------------------------------------------------------------------------
    
    /**
     * This method returns an image object that can be used to
     * represent the bean in toolboxes, toolbars, etc.
     */
    public Image getIcon(int iconKind) {
    	// Both the 16x16 and the 32x32 kinds load the same image file, so a toolbox asking for the
    	// larger icon gets the same picture.
    	switch (iconKind) {
	    	case ICON_COLOR_16x16:
	    	case ICON_MONO_16x16:
	    		return loadImage("/resources/images/components/wscombodatefield.gif");
	    	case ICON_COLOR_32x32: 	case ICON_MONO_32x32:
	    		return loadImage("/resources/images/components/wscombodatefield.gif");
    	}
        // Any other icon kind has no image and yields null.
        return null;
    }

}
