/*
 * Business logic for dashboard panels: it links each panel to a form info in the shared
 * WSFormInfoSettings registry, creating one in the free ID range 65002–65099 when none exists, and
 * builds access privileges for the panels. When the project does not support user dashboards,
 * reads are filtered to standard panels, editing and deletion are refused and privileges are
 * limited to read-only. initDashboardPanels runs the main flow: for each panel it gets or creates
 * the form info, resolves a privilege from the role's loaded privileges, and then registers all
 * privileges for the role at once. New panels get an empty definition and a shared visibility, and
 * a blank kod is derived from the name.
 */
package cz.talretro.service.w.impl;

import cz.talretro.WSProject;
import cz.talretro.api.DashboardDescriptor;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.w.DashboardPanelDao;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSServerRTException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.sql.VarResourceProvider;
import cz.talretro.util.WSKodUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.w.DashboardPanel;
import cz.talretro.vo.w.PristPravo;
import cz.talretro.vo.w.Role;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DashboardPanelBLImpl extends UctoBLImpl<DashboardPanel> {
	/**
	 * Joined with a panel's kod to form its form-info code, e.g. kod "sales" gives
	 * "dashboardsales". It is also used to recognise dashboard group keys.
	 */
	public static final String PANEL_CODE_PREFIX = "dashboard";

	private static final Logger LOG = LoggerFactory
	    .getLogger(DashboardPanelBLImpl.class);

	private static final Class<DashboardPanel> VO_CLAZZ = DashboardPanel.class;

	/**
	 * In an API project every panel gets this one code, so all panels there share a single form
	 * info.
	 */
	public static final String DEFAULT_PANEL_CODE = "dashboard1";

	/**
	 * Konstruktor which satisfy {@link UctoBLImpl} initialization
	 */
	public DashboardPanelBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	public void setProject(WSProject project) {
		super.setProject(project);
		// Without user-dashboard support, a filter on standard = true is registered so that only
		// standard panels are read.
		if (!getUctoProject().isUzivDashboardSupported()) {
			WSFilters.WSFilter standard = WSFilters.eq("standard", true);
			putPropertyFilter("standard", standard);
		}
	}

	
	public DashboardPanelDao getDashboardPanelDao() {
		// A new DAO is built on each call, using the same standards-only flag as the property
		// filter.
		boolean standardsOnly = !getUctoProject().isUzivDashboardSupported();
		return new DashboardPanelDao(getDao(), standardsOnly);	
	}
	
	@Override
	public void initNewVoDefaults(DashboardPanel dashboardPanel)
	    throws WSDaoLocalizedException {
		super.initNewVoDefaults(dashboardPanel);
		dashboardPanel.setDefinition(readEmptyPanelDefinition());
		dashboardPanel.setVisibilityK("dashboardPanelVisibility.shared-all");
	}

	@Override
	public boolean isVoDeletable(DashboardPanel vo) {
		return super.isVoDeletable(vo) && getUctoProject().isUzivDashboardSupported();
	}
	
	@Override
	public boolean isVoEditable(DashboardPanel vo) {
		// Unlike isVoDeletable, the base class result is not consulted here; only the project flag
		// decides.
		return getUctoProject().isUzivDashboardSupported();
	}

	@Override
	public boolean isPropertyChangePossible(DashboardPanel vo, String propertyName,
	    Object newPropertyValue) {

		// The kod can be set only once: a blank kod may still be filled in (as postValNazev does),
		// but a non-blank one is locked.
		if ("kod".equals(propertyName) && !WSValidationUtil.isBlank(vo.getKod())) {
			return false;
		}
		return super.isPropertyChangePossible(vo, propertyName, newPropertyValue);
	}

	@Override
	public UctoAccessor<DashboardPanel> createAccessor() {
		return new DashboardPanelAccessor(this);
	}

	public List<DashboardDescriptor> initDashboardPanels(
	    List<DashboardPanel> panels, Map<Integer, WSFormInfo> dashInfos) {
		Role role = getUctoProject().getUzivatel().getRole();

		ArrayList<DashboardDescriptor> dashboards = new ArrayList<DashboardDescriptor>();
		Map<String, PristPravo> prava = new HashMap<String, PristPravo>();

		for (DashboardPanel panel : panels) {
			// A panel without a form info gets neither a descriptor nor a privilege.
			WSFormInfo panelFormInfo = getFormInfoForPanel(panel);
			if (panelFormInfo == null) {
				LOG.warn("FormInfo is NULL! The {} skipped from initialization.", panel);
				continue;
			}

			if (dashInfos != null) {
				dashInfos.put(panel.getId(), panelFormInfo);
			}

			Map<String, PristPravo> pristPrava = new HashMap<String, PristPravo>();
			// Privileges are reloaded for each panel. If loading fails, the map stays empty, so
			// the panel falls back to "typPristPrav.nepripustne".
			try {
				// Load existing privileges of the role
				pristPrava = getUctoProject().getPristPravaHelper()
				    .loadPristPrava(role);
			} catch (WSDaoLocalizedException e) {
				LOG.error("error", e);
			}

			// Add dynamic dashboards
			PristPravo pravo = new PristPravo();
			pravo.setGroupKey(panelFormInfo.getCode());
			// Try to set up a privilege by exactly Uzivatelem defined privileges
			PristPravo loadedPravo = pristPrava.get(panelFormInfo.getCode());
			// Example: for code "dashboardsales" with no entry of its own, the privilege stored
			// under the dashboard root's code is used. If neither exists, access is set to not
			// permitted.
			if (loadedPravo == null) {
				// Setup a privilege by top level Uzivatel group privilege
				WSFormInfo rootFormInfo = WSFormInfoSettings.getFormInfo(UctoFormConstants.DASHBOARD_000_ID);
				loadedPravo = pristPrava.get(rootFormInfo.getCode());
			}
			if (loadedPravo != null) {
				pravo.setTypeK(loadedPravo.getTypeK());
				pravo.setFeaturesText(loadedPravo.getFeaturesText());
				pravo.setRole(loadedPravo.getRole());
			} else {
				pravo.setTypeK("typPristPrav.nepripustne");
			}
			if (!getUctoProject().isUzivDashboardSupported()) {
				PristPravaHelper.restrictPravoToReadOnly(pravo);
			}
			
			// Entries are keyed by form code, so panels that share a code (as in an API project)
			// overwrite each other, and the last one wins.
			prava.put(panelFormInfo.getCode(), pravo);

			dashboards.add(new DashboardDescriptor(panel.getId(), panelFormInfo
			    .getId(), panelFormInfo.getTitle(), panel.isStandard()));
		}

		// All dashboards privileges as one entity
		getUctoProject().getPristPravaHelper().addPristPrava(role.getId(), prava);
		return dashboards;
	}

	/**
	 * Removes all the Dashboard FormInfos.
	 */
	public void clearDashboardPanels() {
		WSFormInfo fiDashboardRoot = WSFormInfoSettings.getFormInfo(UctoFormConstants.DASHBOARD_000_ID);
		// The children are copied into an array first, so the loop works on a fixed snapshot while
		// form infos are removed.
		WSFormInfo[] oldDashboardsInfos = fiDashboardRoot.getNavigChilds().toArray(
		    new WSFormInfo[0]);
		for (WSFormInfo existing : oldDashboardsInfos) {
			WSFormInfoSettings.removeFormInfo(existing);
			// The cached group privileges for each removed form ID are cleared as well.
			getUctoProject().getPristPravaHelper().clearGroupCache(existing.getId());
		}
	}

	/**
	 * Load {@link WSFormInfo}s for given {@link DashboardPanel}s.
	 */
	private List<WSFormInfo> getFormInfos(List<DashboardPanel> panels) {
		List<WSFormInfo> infos = new ArrayList<WSFormInfo>();
		for (DashboardPanel panel : panels) {
			WSFormInfo fi = getFormInfoForPanel(panel);
			if (fi != null) {
				infos.add(fi);
			}
		}
		return infos;
	}

	public String getCodeForPanel(DashboardPanel panel) {
		if (isApiProject()) {
	    return DEFAULT_PANEL_CODE;
    }
		return PANEL_CODE_PREFIX + panel.getKod();
	}

	public WSFormInfo getFormInfoForPanel(DashboardPanel panel) {
		// Lock on the registry class so that the lookup, the search for a free ID and putFormInfo
		// run as one step for every caller that locks the same class; without it, two panels could
		// claim the same ID.
		synchronized (WSFormInfoSettings.class) {
			return getFormInfoForPanel0(panel);
		}
	}

	private WSFormInfo getFormInfoForPanel0(DashboardPanel panel) {
		String code = getCodeForPanel(panel);

		WSFormInfo info = null;
		if (WSFormInfoSettings.hasFormInfo(code)) {
			info = WSFormInfoSettings.getFormInfoByCode(code);
		}

		// For API projects the shared form info is retitled with the current panel's localized
		// name on every lookup.
		if (info != null && isApiProject()) {
			info.setTitle(getProject().getLocalizedText(panel.getNazev(),
			    panel.getNazevA(), panel.getNazevB(), panel.getNazevC()));
		}

		if (info == null) {
			WSFormInfo fiDashboard = WSFormInfoSettings.getFormInfo(UctoFormConstants.DASHBOARD_ID);
			WSFormInfo fiDashboardRoot = WSFormInfoSettings.getFormInfo(UctoFormConstants.DASHBOARD_000_ID);
			// Takes the first unused ID from 65002 to 65099, so at most 98 panel form infos can be
			// created.
			for (int formId = 65002; formId <= 65099; formId++) {
				if (WSFormInfoSettings.hasFormInfo(formId)) {
					// Try next available FormInfo ID
					continue;
				}
				info = new WSFormInfo(formId, code,
				    65000,
				    65000, 65000,
				    65000, null);
				info.setTitle(getProject().getLocalizedText(panel.getNazev(),
				    panel.getNazevA(), panel.getNazevB(), panel.getNazevC()));
				// The VO, form and BL class names are copied from the dashboard form info, so a
				// panel opens with the same classes as the dashboard.
				info.setVoClassName(fiDashboard.getVoClassName());
				info.setDefaultFormClassName(fiDashboard.getDefaultFormClassName());
				info.setBlClassName(fiDashboard.getBlClassName());
				info.setRelevant(true);
				// The top level group must not have been changed (must remain
				// 65000)
				if (panel.isStandard())
					info
					    .setCodeVisual(fiDashboardRoot.getCode() + "-konkretni");
				else
					info.setCodeVisual(fiDashboard.getCode() + "-konkretni");
				// Registered only after all fields are set; the break stops the scan at the first
				// free ID.
				WSFormInfoSettings.putFormInfo(info);
				break;
			}

			// A null here means every ID up to 65099 was taken, or the limit was not the cause.
			// The log says which, and the caller receives null.
			if (info == null) {
				LOG
				    .error(
				        "FormInfo for the {} with code {} was not created. The maximal count of dashboard panels {}.",
				        panel, code,
				        WSFormInfoSettings.hasFormInfo(65099) ? "was reached"
				            : "was NOT reached yet");
			}
		}

		return info;
	}

	public static boolean isLicenseRestrictedGroupKeyByUzivDashboardFeature(
	    String groupKey) {
		// True for the panel entity key itself and for any code starting with the prefix, e.g.
		// "dashboardsales". groupKey must not be null, because startsWith is called on it.
		return "wdashboardpanel".equals(groupKey)
		    || groupKey.startsWith(PANEL_CODE_PREFIX);
	}

	/**
	 * Reads an empty dashboard panel definition.
	 */
	private String readEmptyPanelDefinition() {
		try {
			VarResourceProvider provider = new VarResourceProvider();
			return provider.getEmptyDashboardDefinition();
		} catch (RuntimeException e) {
			// Runtime failures while reading the resource are wrapped in a server exception that
			// carries the original cause.
			throw new WSServerRTException("Nastal problém při načítání "
			    + "definice prázdného přehledu", e);
		}
	}

	
	
	@Override
	public void validate(DashboardPanel dp) throws WSValidationException,
	    WSDaoException {
		super.validate(dp);
		validateKod(dp, dp.getKod(), true);
	}

	/**
	 * Returns all public {@link DashboardPanel}s.
	 * 
	 * @return List of all public {@link DashboardPanel}s
	 */
	public List<DashboardPanel> findPublicDashboardPanels() throws WSDaoException {
		return getDashboardPanelDao().findPublicDashboardPanels();
	}		
	
	/**
	 * Returns {@link DashboardPanel}s available to the given user.
	 *
	 * @param uzivId User ID
	 */
	public List<DashboardPanel> findPublicDashboardPanelsForUser(int uzivId) throws WSDaoException {
		// Goes through the same standards-only DAO as every other query.
		return getDashboardPanelDao().findDashboardPanels(uzivId);
	}	
	
	

	/**
	 * Returns Visual {@link WSFormInfo}s for public dashboards.
	 */
	public List<WSFormInfo> getFormInfosForPublicDashboards()
	    throws WSDaoException {
		return getFormInfos(findPublicDashboardPanels());
	}
	

	public void postValNazev(DashboardPanel d, WSPropertyState oldPropState,
	    WSPropertyState newPropState) throws WSValidationException {
		final String propName = "nazev";
		String nazev = (String) newPropState.getValue();

		// vyrobit kod z nazvu pokud neni zadany kod
		if (WSValidationUtil.isBlank(d.getKod())
		    && !WSValidationUtil.isBlank(nazev)) {
			// A kod is derived from the name only when the kod is blank and the name is not. It is
			// shortened to the kod's max length and made unique against this BL's records.
			int kodMaxLen = getValidationSetting("kod").getMaxLength();
			String newKod = new WSKodUtil(AdresarBLImpl.createKodFromNazev(nazev,
			    kodMaxLen), kodMaxLen).getUniqueKod(this);
			String oldKod = d.getKod();
			d.setKod(newKod);
			// The kod then goes through its own post-validation, just as if it had been changed
			// with a blank old value.
			postValidate("kod", oldKod, newKod, d);
		}

		// The name is always reported as valid here, even when no kod was derived.
		fireOkPostValidationResult(propName);
	}

	@Override
	protected Set<String> createEditableStandardProperties() {
		Set<String> esp = super.createEditableStandardProperties();
		// Priority stays editable on standard panels, on top of the properties the base class
		// allows.
		esp.add("priority");
		return esp;
	}
	
}
