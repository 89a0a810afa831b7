/*
 * Supplies the bean icon for WSButton: 16x16 and 32x32 requests, colour or mono, all load the same
 * GIF through the inherited loadImage, and any other size yields null.
 */
package cz.talretro.uiswing.component;

import java.awt.Image;
import java.beans.BeanInfo;

public class WSButtonBeanInfo extends WSComponentInfo {

	/**
	 * Vrati ikonu komponenty.
	 * @param size typ ikony (viz BeanInfo.ICON_COLOR_16x16 ...)
	 */
	@Override
	public Image getIcon(int size) {
		switch (size) {
			case BeanInfo.ICON_COLOR_16x16:
			case BeanInfo.ICON_MONO_16x16 :
				return loadImage("/resources/images/components/wsbutton.gif");
			case BeanInfo.ICON_COLOR_32x32 :
			case BeanInfo.ICON_MONO_32x32 :
				return loadImage("/resources/images/components/wsbutton.gif");
			default :
		}
		return null;
	}
}
