package cz.talretro.uiswing.actions;

import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.util.WSDesktopUtil;

import java.awt.event.ActionEvent;

/**
 * Akce otevre predanou URL ve webovem prohlizeci.
 */
public class OpenURLAction extends WSGUIAbstractAction {

    /**
     * When key is null, url is used as given. Otherwise url is the default passed along with the
     * key to the configuration lookup.
     */
    private String key;
    private String url;
    
    public OpenURLAction(String key, String url) {
    	this.key = key;
    	this.url = url;
    }

    public OpenURLAction(String url) {
    	this.url = url;
    	this.key = null;
    }

    @Override
    public void doActionPerformed(ActionEvent e) {
        // Subclasses may rewrite the URL in prepareUrl before it is launched.
        String webUrl = prepareUrl(e);
        
        WSDesktopUtil.launchBrowser(webUrl);
    }
    
    /**
     * Vrati URL k otevreni; je-li definovany klic, prelozi ji pres konfiguraci.
     *
     * @param e event object
     * @return URL k otevreni
     */
    protected String prepareUrl(ActionEvent e) {
    	// Je definovany klic?
    	return (key!=null) ? WSConfig.getMessageTitle(key, url) : url;
    }

}
