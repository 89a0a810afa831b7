/*
 * Supplies user-defined buttons for each evidence type and opens their link templates.
 * getAvailableActionsAttrForEvidence keeps a map from evidence path to button attribute maps,
 * reloads it from CustomButtonBLImpl once it is older than 15 minutes, and filters it by location.
 * initToolbar turns each matching button into a Swing action. On click, openUrlInDialog validates
 * the link, saves the record if needed and resolves the template against the company URL and the
 * selected records. openBrowser then sends the result to the desktop browser or to an in-app
 * dialog.
 */
package cz.talretro.custombutton;

import cz.talretro.WSProject;
import cz.talretro.api.CustomButtonProvider;
import cz.talretro.api.EvidenceType;
import cz.talretro.client.TalreTroClient;
import cz.talretro.service.CustomButtonHolder;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.activiti.OpenDialogProvider;
import cz.talretro.service.w.impl.CustomButtonBLImpl;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.WSValueObject;

import freemarker.template.TemplateException;

import java.awt.event.ActionEvent;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementace tovarny pro uzivatelske tlacitka.
 */
public class CustomButtonProviderImpl implements CustomButtonProvider {
	
	private static final Logger LOG = LoggerFactory.getLogger(CustomButtonProviderImpl.class);
	
	/**
	 * maximalni platnost cache je 15 min.
	 */
	private static final long VALID_PERIOD_MS = 15 * 60 * 1000;

	/**
	 * Keyed by each button's "evidence" attribute. The whole map is replaced on reload and never
	 * edited in place.
	 */
	private Map<String, List<Map<String, Object>>> buttons = Collections.emptyMap();
	private long lastUpdate = 0;
	
	public List<Map<String, Object>> getAvailableActionsAttrForEvidence(WSProject project, EvidenceType evidenceType, String location) {
		List<Map<String, Object>> actionAttrsFiltered = new ArrayList<Map<String, Object>>();
		
		if (evidenceType == null) {
			return actionAttrsFiltered;
		}
		
		long now = System.currentTimeMillis();
		// lastUpdate starts at 0, and 0 is below now - 900000 for any current clock value, so the
		// first call always loads. Later calls within 900000 ms reuse the map.
		if (lastUpdate < now - VALID_PERIOD_MS) {
			Map<String, List<Map<String, Object>>> buttonsCacheNew = new HashMap<String, List<Map<String, Object>>>();
			WSBaseService service = new WSBaseService(UctoFormConstants.CUSTOM_BUTTON_ID, null, project);
			// There is no catch here: if loading throws, the service is still closed, lastUpdate
			// and buttons keep their old values, and the next call tries again.
			try {
				CustomButtonBLImpl customButtonBL = (CustomButtonBLImpl) service.getVoBL(UctoFormConstants.CUSTOM_BUTTON_ID);
				List<Map<String, Object>> allButtons = customButtonBL.getAvailableActionsAttr();
				for (Map<String, Object> but : allButtons) {
					String evidence = (String) but.get("evidence");
					// Buttons with a null "evidence" value are grouped under a null key, which
					// HashMap allows.
					List<Map<String, Object>> list = buttonsCacheNew.get(evidence);
					if (list == null) {
						list = new ArrayList<Map<String, Object>>();
						buttonsCacheNew.put(evidence, list);
					}
					list.add(but);
				}
				lastUpdate = now;
				// The old map stays in place until the new one is fully built.
				buttons = buttonsCacheNew;
			} finally {
				service.close();
			}
		}
		
		String path = evidenceType.getPath();
		List<Map<String, Object>> actionAttrs = buttons.get(path);
		if (actionAttrs != null) {
			for (Map<String, Object> actionAttr : actionAttrs) {
				// A null location means no filtering. Otherwise "location" must match exactly: for
				// "toolbar", buttons with "detail" or no location are skipped.
				if (location != null && !location.equals(actionAttr.get("location"))) {
					continue;
				}
				actionAttrsFiltered.add(actionAttr);
			}
		}
		
		return actionAttrsFiltered;
	}



	public void initToolbar(UctoProject uctoProject, final CustomButtonHolder holder, final String actionLocation){
		final EvidenceType evidenceType = EvidenceTypeMapping.getEvidenceTypeForVoBL(holder.getVoBL());
		CustomButtonProvider customButtonProvider = uctoProject.getCustomButtonProvider();
		// The lookup goes through the project's provider, cast to this class, so the cache
		// consulted is that provider's. If evidenceType is null, the list is empty and no actions
		// are added.
		List<Map<String, Object>> actionsAttr = ((CustomButtonProviderImpl) customButtonProvider).getAvailableActionsAttrForEvidence(uctoProject, evidenceType, actionLocation);
		for (final Map<String, Object> actionAttr : actionsAttr) {
			Action action = new AbstractAction() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					try {
						openUrlInDialog(actionAttr, holder, evidenceType.getPath());
					} catch (WSBusinessException ex) {
						holder.showError(ex.getMessage());
					} catch (Exception ex) {
						LOG.error(ex.getMessage(), ex);
						holder.showError(holder.getVoBL().getMessage("custButTempltError", "Chybn\u00e1 definice odkazu u\u017eivatelsk\u00e9ho tla\u010d\u00edtka: '%p'.\n%p", new Object[]{ex.getMessage()}));
					}
				}
			};
			
			// For example, kod "X1" gives the command "customButton-X1".
			action.putValue(Action.ACTION_COMMAND_KEY, "customButton-" + actionAttr.get("kod"));
			holder.addAction(action, actionAttr);
		}
	}

	/**
	 * otevre odkaz uzivatelskeho tlacitka v prohlizeci
	 */
	private void openUrlInDialog(Map<String, Object> actionAttr, CustomButtonHolder holder, String path) throws WSBusinessException, TemplateException {
		WSValueObject[] vos = holder.getVos();
		if (vos == null) {
			// No selection becomes an empty array, which the length check of the object branch
			// catches.
			vos = new WSValueObject[0];
		}
		
		String linkTemplate = (String) actionAttr.get("url"); //NON-NLS
		String browser = (String) actionAttr.get("browser"); //NON-NLS

		CustomButtonBLImpl customButtonBL = (CustomButtonBLImpl) holder.getVoBL().getVoBL(UctoFormConstants.CUSTOM_BUTTON_ID);
		try {
			customButtonBL.validateProtocol(linkTemplate);
		} catch (WSBusinessException e) {
			// The rejected template text is put in front of the validation message.
			throw new WSBusinessException(holder.getVoBL().getMessage("custButTempltError", "Chybn\u00e1 definice odkazu: '%p'.\n%p", new Object[]{linkTemplate, e.getMessage()}));
		}

		UctoProject uctoProject = (UctoProject) holder.getVoBL().getProject();

		DatabaseInfo databaseInfo = uctoProject.getAktualniFirma();

		String companyUrl = "https://" + TalreTroClient.getHostAndPort() + "/c/" + databaseInfo.getDbNazev();
		URI serverBaseUri = URI.create("https://" + TalreTroClient.getHostAndPort()); //NON-NLS

		// If saving returns false, nothing is opened.
		if (!holder.saveVoIfNeeded()) {
			// ukoncili jsme s chybou
			return;
		}

		// A list template is resolved once with all selected records. An object template is
		// resolved per record, so three selected records open three links. Any other template is
		// resolved once without records.
		if (customButtonBL.isUrlForList(linkTemplate)) {
			String url = customButtonBL.resolveLink(linkTemplate, companyUrl, path, serverBaseUri, vos);
			openBrowser(holder, url, browser);
		} else if (customButtonBL.isUrlForObject(linkTemplate)) {
			// An empty selection, including one that started as null, is rejected only for object
			// links.
			if (vos.length <= 0) {
				throw new WSBusinessException(customButtonBL
						.getMessage("neniVybranZaznam", "Nen\u00ed vybr\u00e1n \u017e\u00e1dn\u00fd z\u00e1znam."));
			}
			for (WSValueObject vo : vos) {
				String url = customButtonBL.resolveLink(linkTemplate, companyUrl, path, serverBaseUri, vo);
				openBrowser(holder, url, browser);
			}
		} else {
			String url = customButtonBL.resolveLink(linkTemplate, companyUrl, path, serverBaseUri);
			openBrowser(holder, url, browser);
		}
	}

	private void openBrowser(CustomButtonHolder holder, String url, String browser) {
		// Any other browser value, including null, opens nothing.
		if ("desktop".equals(browser)) {
			holder.launchBrowser(url);
		} else if ("automatic".equals(browser)) {
			OpenDialogProvider.getProvider().openDialog(url);
		}
	}
}
