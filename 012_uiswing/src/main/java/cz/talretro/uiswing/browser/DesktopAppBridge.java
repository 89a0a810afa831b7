package cz.talretro.uiswing.browser;

/**
 * Marker type for setDesktopAppBridge; it declares no methods.
 */
public interface DesktopAppBridge {

}
