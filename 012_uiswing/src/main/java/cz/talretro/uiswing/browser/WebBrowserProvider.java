/*
 * Factory for one browser backend, with support check, setup and teardown.
 */
package cz.talretro.uiswing.browser;

public interface WebBrowserProvider {

    public void init();

    public boolean isSupported();

    public WebBrowserPanel getNewBrowser();

    public void exit();
}
