/*
 * Supplies the bean icon for the combo box component: the 16x16 and 32x32 kinds, colour or mono,
 * all load the same GIF resource, and any other kind returns null.
 */
package cz.talretro.uiswing.component;

import java.awt.Image;
import java.beans.BeanInfo;

/**
 * Combobox bean info class.
 */
public class WSComboBoxBeanInfo extends WSComponentInfo {
   /**
    * @inheritDoc
    */
   public Image getIcon(int iconKind) {
      if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16) {
         return loadImage("/resources/images/components/wscombobox.gif");
      }
      if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32) {
         return loadImage("/resources/images/components/wscombobox.gif");
      }
      return null;
   }
}
