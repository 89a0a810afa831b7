/*
 * Opens a URL in the same way as OpenURLAction, but first lets the custom-button BL fill in
 * dynamic parameters. prepareUrl takes the key-translated URL from the superclass. It builds the
 * company base URL and the server root from the client's host and port, then passes both to
 * resolveLink.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.client.TalreTroClient;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.w.impl.CustomButtonBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.vo.DatabaseInfo;

import java.awt.event.ActionEvent;
import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Akce otevre predanou URL. Do url se pred predanim klientovi pokusi vyresit
 * hodnoty dynamickych parametru.
 * 
 */
public class OpenResolvableUrlAction extends OpenURLAction {

	private static final long serialVersionUID = 1L;
	private static final Logger LOG = LoggerFactory.getLogger(OpenResolvableUrlAction.class);

	public OpenResolvableUrlAction(String url) {
	    super(url);
	}
    
    @Override
    protected String prepareUrl(ActionEvent e) {
        String parametrizedUrl = super.prepareUrl(e);

        WSGUIPanel gui = getGui(e);
        UctoProject project = (UctoProject) gui.getProject();

        // The service is closed in finally on every path, including the fallback.
        WSBaseService baseService = new WSBaseService(UctoFormConstants.CUSTOM_BUTTON_ID, null, project);
        try {
            CustomButtonBLImpl customButtonBL = (CustomButtonBLImpl) baseService.getMasterVoBL();
            
            DatabaseInfo databaseInfo = customButtonBL.getUctoProject().getAktualniFirma();
            String companyUrl = "https://" + TalreTroClient.getHostAndPort() + "/c/" + databaseInfo.getDbNazev();
            return customButtonBL.resolveLink(parametrizedUrl, companyUrl, null, 
            		URI.create("https://" + TalreTroClient.getHostAndPort()));
        } catch (WSBusinessException ex) {
            // If resolving fails, the unresolved URL is returned and opened instead of aborting
            // the action.
            LOG.error("Link resolvation failed:" + ex.getMessage(), ex);
            return parametrizedUrl;
        } finally {
            baseService.close();
        }
    }

}
