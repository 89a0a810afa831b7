/*
 * Loads shared application icons once, when the class is first used, and hands them out through
 * public constants or getters; the class cannot be instantiated.
 */
package cz.talretro.uiswing.component;

import cz.talretro.util.WSUIUtil;

import javax.swing.ImageIcon;

/**
 * Spolecne ikony aplikace (obrazky z resources/images).
 */
public final class WSIcons {

    public static final ImageIcon FIND_ICON = WSUIUtil.createImageIcon("find.png");
    public static final ImageIcon OPEN_ICON = WSUIUtil.createImageIcon("open.png");

    /**
     * These icons are reached only through the getters below, which return the same shared
     * instance on every call, so a change made by one caller is seen by all.
     */
    private static final ImageIcon INFO_ICON = WSUIUtil.createImageIcon("info.png");
    private static final ImageIcon WARNING_ICON = WSUIUtil.createImageIcon("warning.png");
    private static final ImageIcon ERROR_ICON = WSUIUtil.createImageIcon("error.png");
    private static final ImageIcon SMALL_WARNING_ICON = WSUIUtil.createImageIcon("win/warning-small.png");
    private static final ImageIcon SMALL_ERROR_ICON = WSUIUtil.createImageIcon("win/error-small.png");

    private WSIcons() {
    }

    public static ImageIcon getInfoIcon() {
        return INFO_ICON;
    }

    public static ImageIcon getWarningIcon() {
        return WARNING_ICON;
    }

    public static ImageIcon getErrorIcon() {
        return ERROR_ICON;
    }

    public static ImageIcon getSmallWarningIcon() {
        return SMALL_WARNING_ICON;
    }

    public static ImageIcon getSmallErrorIcon() {
        return SMALL_ERROR_ICON;
    }
}
