/*
 * Bean info that gives the code-list combo box the combo-box icon, from one image for both the
 * 16x16 and 32x32 kinds.
 */
package cz.talretro.uiswing.component;

import java.awt.Image;
import java.beans.BeanInfo;

public class WSLokCiselnikCBBeanInfo extends WSComponentInfo {

    @Override
    public Image getIcon(int iconKind) {
        if (iconKind == BeanInfo.ICON_COLOR_16x16 ||
                iconKind == BeanInfo.ICON_MONO_16x16) {
        
            return loadImage("/resources/images/components/wscombobox.gif");
        }
        
        if (iconKind == BeanInfo.ICON_COLOR_32x32 ||
                iconKind == BeanInfo.ICON_MONO_32x32) {
            
            return loadImage("/resources/images/components/wscombobox.gif");
        }
        
        // Other icon kinds get no icon.
        return null;
    }
}
