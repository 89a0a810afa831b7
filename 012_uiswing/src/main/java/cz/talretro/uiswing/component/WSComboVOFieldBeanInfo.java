/*
 * Supplies the designer icon: mono and colour requests at 16x16 and 32x32 all load the same GIF,
 * and any other kind gets null.
 */
package cz.talretro.uiswing.component;

import java.awt.Image;

public class WSComboVOFieldBeanInfo extends WSComponentInfo {

    @Override
    public Image getIcon(int iconKind) {
        if (iconKind == ICON_MONO_32x32 || iconKind == ICON_MONO_16x16) {
            return loadImage(IMAGE_RESOURCE_PATH + "wscombovofield.gif");
        }

        if (iconKind == ICON_COLOR_32x32 || iconKind == ICON_COLOR_16x16) {
            return loadImage(IMAGE_RESOURCE_PATH + "wscombovofield.gif");
        }

        return null;
    }
}
