/*
 * Provider for the system-browser backend: supported whenever java.awt.Desktop is, needs no init
 * or exit work, and creates a DesktopOpenWebBrowserPanel per request.
 */
package cz.talretro.uiswing.browser;

import java.awt.Desktop;

public class DesktopOpenWebBrowserProvider implements WebBrowserProvider {

    @Override
    public void init() {
        ;
    }

    @Override
    public boolean isSupported() {
        return Desktop.isDesktopSupported();
    }

    @Override
    public WebBrowserPanel getNewBrowser() {
        return new DesktopOpenWebBrowserPanel();
    }

    @Override
    public void exit() {
        ;
    }

}
