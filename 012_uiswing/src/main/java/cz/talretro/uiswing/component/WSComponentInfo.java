/*
 * Base BeanInfo that gives subclasses a shared classpath folder for their icon images.
 */
package cz.talretro.uiswing.component;

import java.beans.SimpleBeanInfo;

public class WSComponentInfo extends SimpleBeanInfo {

    protected static final String IMAGE_RESOURCE_PATH = "/resources/images/components/";

}
