/*
 * Gives every WebBrowserListener callback an empty body, so a listener such as the heavy panel's
 * debug listener overrides only the events it needs.
 */
package cz.talretro.uiswing.browser;

public abstract class WebBrowserListenerAdapter implements WebBrowserPanel.WebBrowserListener {

    @Override
    public void titleChanged(String newTitle) {
        ;
    }

    @Override
    public void exception(String location, Throwable exception) {
        ;
    }

    @Override
    public void statusChanged(String status) {
        ;
    }

    @Override
    public void locationChanged(String url) {
        ;
    }

    @Override
    public void progressChanged(int percent) {
        ;
    }

}
