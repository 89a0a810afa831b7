/*
 * Supplies the design-time icon for WSTextField: both 16x16 and 32x32 requests, in color or mono,
 * load the same GIF resource, and any other icon kind gets null.
 */
package cz.talretro.uiswing.component;

import java.awt.Image;
import java.beans.BeanInfo;

/**
 * BeanInfo definice pro komponentu {@link WSTextField}.
 * 
 */
public class WSTextFieldBeanInfo extends WSComponentInfo {

    @Override
    public Image getIcon( int iconKind ) {
    	if ( iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16 ) {
        	return loadImage( "/resources/images/components/wstextfield.gif" );
    	}
    	else if ( iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32 ) {
    		// 32x32 requests reuse the small image path rather than a separate larger file.
    		return loadImage( "/resources/images/components/wstextfield.gif" );
    	}
		return null;
    }
}
