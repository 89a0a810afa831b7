package cz.talretro.service.w.impl;

import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.AllGroupKeysPristPravaFeatures;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.PristPravaFeaturesSettings;
import cz.talretro.service.PristPravaFeaturesable;
import cz.talretro.service.StandardPristPravaFactory;
import cz.talretro.service.StandardPristPravaSettings;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.vyk.DotazView;
import cz.talretro.vo.w.PristPravo;
import cz.talretro.vo.w.Role;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Caches access rights per role and answers privilege checks. Roles with the same standard access
 * type share one map instance, so changing a right through one role changes it for all of them.
 */
public class PristPravaHelper
{

	private static final Logger LOG = LoggerFactory.getLogger(PristPravaHelper.class);

	private Map<String, Map<String, PristPravo>> standardCacheMap = new HashMap<String, Map<String, PristPravo>>();

	private Map<Integer, Map<String, PristPravo>> allCacheMap = new HashMap<Integer, Map<String, PristPravo>>();

	private WSProject project;

	private PristPravoBLImpl pristPravoBL;

	private RoleBLImpl roleBL;

	public PristPravaHelper(WSProject project)
	{
		this(project, null);
	}

	public PristPravaHelper(WSProject project, PristPravoBLImpl pristPravoBL)
	{
		this.project = project;
		this.pristPravoBL = pristPravoBL;
	}

	/**
	 * Vratí standardní práva systémové role podle typu přístupu.
	 *
	 * @param role
	 * @return standardní práva
	 */
	public Map<String, PristPravo> loadStandardPristPrava(Role role)
	{
		// Only the first role of an access type builds and license-edits the map. Later roles with
		// that type are linked to the same instance.
		final String pristupK = role.getPristupK();
		if (!standardCacheMap.containsKey(pristupK))
		{
			final Map<String, PristPravo> kPp = StandardPristPravaFactory.getPristPrava(role);
			editPristPravaDleLicence(role, kPp);
			standardCacheMap.put(pristupK, kPp);
			allCacheMap.put(role.getId(), kPp);
		}
		else if (!allCacheMap.containsKey(role.getId()))
		{
			allCacheMap.put(role.getId(), standardCacheMap.get(pristupK));
		}
		return standardCacheMap.get(pristupK);
	}

	/**
	 * Changes the loaded rights in memory only. Without the user dashboard license,
	 * license-restricted groups become read-only. With it, standard roles other than superuser and
	 * admin get the dashboard panel read-only.
	 */
	private void editPristPravaDleLicence(final Role role, Map<String, PristPravo> kPp)
	{
		if (!((UctoProject)project).isUzivDashboardSupported())
		{
			for (PristPravo pravo : kPp.values())
			{
				if (DashboardPanelBLImpl.isLicenseRestrictedGroupKeyByUzivDashboardFeature(pravo.getGroupKey()))
				{
					restrictPravoToReadOnly(pravo);
				}
			}
		}
		else
		{
			if (role.isStandard() && 
				!"typPrav.superUzivatel".equals(role.getPristupK()) &&
				!"typPrav.admin".equals(role.getPristupK()))
			{
				PristPravo pravo = kPp.get(PristPravaConstants.DASHBOARD_PAN_KEY);
				if (pravo != null)
				{
					restrictPravoToReadOnly(pravo);
				}
			}

			if (isDotazyReadOnly())
			{
				// Keys missing from the map give null, which the varargs overload skips.
				restrictPravoToReadOnly(PristPravaConstants.DOTAZY_KEYS.stream()
						.map(kPp::get)
						.toArray(PristPravo[]::new));
			}
		}
	}

	private boolean isDotazyReadOnly()
	{
		// True only when queries may be read and executed but not fully edited.
		return ((UctoProject)project).isUzivDotazyReadAndExecuteSupported() &&
				!((UctoProject)project).isUzivDotazySupported();
	}

	public static void restrictPravoToReadOnly(PristPravo... prava)
	{
		Arrays.stream(prava)
				.filter(Objects::nonNull)
				.forEach(PristPravaHelper::restrictPravoToReadOnly);
	}

	/**
	 * A forbidden right stays forbidden, so restricting never grants access. Features are cleared
	 * so read-only carries no extra features.
	 */
	public static void restrictPravoToReadOnly(PristPravo pravo)
	{
		if (!"typPristPrav.nepripustne".equals(pravo.getTypeK()))
		{
			pravo.setTypeK("typPristPrav.pouzeCist");
			pravo.setFeaturesText(null);
		}
	}

	public static void elevateAccessToFullIfNotForbidden(PristPravo pravo)
	{
		// Forbidden is kept, so this never opens a group the role must not see.
		if (!"typPristPrav.nepripustne".equals(pravo.getTypeK()))
		{
			pravo.setTypeK("typPristPrav.plny");
			pravo.setFeaturesText(null);
		}
	}

	/**
	 * Vratí práva dané role.
	 *
	 * @param role
	 * @return práva dané role.
	 * @throws WSDaoLocalizedException
	 */
	public Map<String, PristPravo> loadPristPrava(Role role) throws WSDaoLocalizedException
	{
		if (!allCacheMap.containsKey(role.getId()))
		{
			if (role.isStandard())
			{
				loadStandardPristPrava(role);
			}
			else
			{
				loadPristPravaFixMissing(role);
			}
		}

		// Runs on every call and mutates the cached map. It is repeatable because it only sets
		// full access.
		if (isJenCist(role))
		{
			allowFullAccessToSpecialFormsEvenIfReadOnlyRole(allCacheMap.get(role.getId()));
		}

		return allCacheMap.get(role.getId());
	}

	/**
	 * Role jen pro cteni dostanou plny pristup ke skupinam wSetting a defstore
	 *
	 * @param map
	 */
	private void allowFullAccessToSpecialFormsEvenIfReadOnlyRole(Map<String, PristPravo> map)
	{
		PristPravo pravo = map.get(PristPravaConstants.SETTING_KEY);
		if (pravo != null)
		{
			elevateAccessToFullIfNotForbidden(pravo);
		}

		PristPravo defStorePravo = map.get(PristPravaConstants.DEF_STORE_KEY);
		if (defStorePravo != null)
		{
			elevateAccessToFullIfNotForbidden(defStorePravo);
		}
	}

	/**
	 * Under API v2, these two groups stay readable even when their right is forbidden.
	 */
	private boolean ensureReadAccessForFlexi(PristPravo pPravo)
	{
		return PristPravaConstants.NASTAVENI_KEY.equals(pPravo.getGroupKey()) || 
				PristPravaConstants.UCETNI_OBDOBI_KEY.equals(pPravo.getGroupKey());
	}

	/**
	 * Prida práva k roli
	 *
	 * @param roleId
	 * @param prava
	 */
	public void addPristPrava(Integer roleId, Map<String, PristPravo> prava)
	{
		// Ignored for roles that are not cached yet.
		if (allCacheMap.containsKey(roleId))
		{
			final Map<String, PristPravo> kPp = allCacheMap.get(roleId);
			kPp.putAll(prava);
		}
	}

	/**
	 * Vrátí práva dané role. Zkontroluje, zda-li práva mají všechny skupiny oprávnění 
	 * dle standardních práv.
	 * V případě, že nemají, pak jsou chybějící doplněna podle předka role. 
	 * 
	 * @param role
	 * @return uživatelská práva dané role.
	 * @throws WSDaoLocalizedException
	 */
	private Map<String, PristPravo> loadPristPravaFixMissing(Role role) throws WSDaoLocalizedException
	{
		WSBaseService baseService = null;
		try
		{
			Map<String, PristPravo> kPp = loadFromDB(role);
			//kontrola chybějících skupin oprávnění a fixace
			if (!getMissingGroupKeys(kPp).isEmpty())
			{
				// Repairing needs the BLs. A service created here is closed in finally, and the
				// injected BL is not.
				if (roleBL == null)
				{
					if (pristPravoBL == null)
					{
						baseService = new WSBaseService(UctoFormConstants.ROLE_ID, null, project);
						roleBL = (RoleBLImpl)baseService.getMasterVoBL();
						pristPravoBL = (PristPravoBLImpl)roleBL.getVoBL(UctoFormConstants.PRIST_PRAVA_ID);
					}
					else
					{
						roleBL = (RoleBLImpl)pristPravoBL.getVoBL(UctoFormConstants.ROLE_ID);
					}
					// Reloads the role so fixMissing adds rights to and updates an instance held
					// by the current session.
					if (!roleBL.getSessionManager().currentSession().contains(role))
					{
						role = roleBL.findByPk(role.getId());
					}
				}
				
				// Effectively final copy for the lambda, since role may have been reassigned.
				final Role sessionRole = role;
				kPp = roleBL
						.doTask(() -> fixMissing(sessionRole));
			}
			editPristPravaDleLicence(role, kPp);
			allCacheMap.put(role.getId(), kPp);
			return kPp;
		}
		catch (WSDaoException exc)
		{
			String errMsg = project.getBundle().getMessageTitle("pristPravaChybaCteniDB",
					"Nepodařilo se načíst práva přístupu z databáze.");
			throw new WSDaoLocalizedException(errMsg, exc);
		}
		finally {
			if (baseService != null)
			{
				baseService.close();
				roleBL = null;
				pristPravoBL = null;
			}
		}
	}

	/**
	 * Doplní chybějící práva skupiny oprávnění dané role, vždy druh přístupu zdědí od jejího předka
	 * 
	 * @param role 
	 * @return doplněná práva skupin oprávnění
	 * @throws WSDaoException 
	 */
	private Map<String, PristPravo> fixMissing(Role role) throws WSDaoException
	{
		// Takes the lock and then reloads and re-checks, because another caller may have completed
		// the rights since the first check.
		roleBL.lockFixMissingPristPrava();

		Map<String, PristPravo> kPp = loadFromDB(role);
		final Collection<String> missing = getMissingGroupKeys(kPp);
		if (missing.isEmpty())
		{
			return kPp;
		}
		for (String groupKey : missing)
		{
			if (!kPp.containsKey(groupKey))
			{
				final Role otecRole = role.getOtecRole();
				if (otecRole != null)
				{
					Role parent = roleBL.findByPk(otecRole.getId());
					// Recursive; the parent's own missing groups are completed first. Fails if the
					// role has no parent or the parent lacks the group.
					Map<String, PristPravo> kPpparent = loadPristPrava(parent);
					PristPravo pPparent = kPpparent.get(groupKey);
					if (pPparent != null)
					{
						PristPravo pp = createAndGetPristPravoInternal(role, groupKey, pPparent);
						kPp.put(groupKey, pp);
					}
					else
					{
						throw new IllegalStateException("Nepodarilo se nalezt definici groupKey " + groupKey + " u zadneho predka role " + role.getKod());
					}
				}
				else
				{
					throw new IllegalStateException("Role " + role.getKod() + " nemá definovaného předka.");
				}
			}
		}
		roleBL.update(role);
		return kPp;
	}

	/**
	 * Vrátí chybějící práva skupin oprávnění
	 * 
	 * @param kPp
	 * @return chybějící práva skupin oprávnění
	 */
	private static Collection<String> getMissingGroupKeys(Map<String, PristPravo> kPp)
	{
		// Only standard group keys absent from the map count. Extra keys in the map are ignored.
		return WSUtils.subtract(StandardPristPravaSettings.getAllGroupKeys(), kPp.keySet());
	}

	/**
	 * Odstraní práva z cache.
	 *
	 * @param role
	 * @return true pokud se podaři odstranit.
	 */
	public boolean removePristPrava(Role role)
	{
		// Clears only the per-role entry. The access-type cache keeps its map, and the next load
		// of a standard role relinks it.
		if (allCacheMap.containsKey(role.getId()))
		{
			allCacheMap.remove(role.getId());
			return true;
		}
		return false;
	}

	/**
	 * Odstraní všechna práva z cache.
	 */
	public void removeAllPristPrava()
	{
		standardCacheMap.clear();
		allCacheMap.clear();
	}

	/**
	 * Kontrola práv čtení.
	 *
	 * @param role
	 * @param formId
	 * @return true pokud má právo na čtení.
	 */

	public boolean hasReadPrivilege(Role role, int formId)
	{
		final WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(formId);
		// A separator is always readable, even for a blocked role.
		if ("separator".equals(formInfo.getCode()))
		{
			return true;
		}

		// Checked before getPristPravo, which would throw for a missing right.
		final boolean b = !isZablokovan(role) && hasPristPravo(role, formId);
		if (!b)
		{
			return false;
		}
		else
		{
			PristPravo pPravo = getPristPravo(role, formId);
			if (ApiHelper.isV2() && ensureReadAccessForFlexi(pPravo))
			{
				return true;
			}
			else
			{
				return !"typPristPrav.nepripustne".equals(pPravo.getTypeK());
			}
		}
	}

	/**
	 * Kontrola práva přídávat.
	 *
	 * @param role
	 * @param formId
	 * @return true pokud role má právo přídávat daný objekt.
	 */
	public boolean hasCreatePrivilege(Role role, int formId)
	{
		if (isZablokovan(role) || !hasPristPravo(role, formId))
		{
			return false;
		}

		// Read-only roles may only write to the forms listed in isWritableEvenIfReadOnlyAccess.
		if (isJenCist(role) && !isWritableEvenIfReadOnlyAccess(formId))
		{
			return false;
		}

		PristPravo pPravo = getPristPravo(role, formId);
		// Full access grants every operation; otherwise the specific feature must be set.
		return "typPristPrav.plny".equals(pPravo.getTypeK())
				|| hasFeature(pPravo, AllGroupKeysPristPravaFeatures.Pridavat);
	}

	/**
	 * Kontrola práva měnit.
	 *
	 * @param role
	 * @param formId
	 * @return true pokud má právo editovat daný objekt.
	 */
	public boolean hasUpdatePrivilege(Role role, int formId)
	{
		if (isZablokovan(role) || !hasPristPravo(role, formId))
		{
			return false;
		}

		if (isJenCist(role) && !isWritableEvenIfReadOnlyAccess(formId))
		{
			return false;
		}

		PristPravo pPravo = getPristPravo(role, formId);
		return "typPristPrav.plny".equals(pPravo.getTypeK())
				|| hasFeature(pPravo, AllGroupKeysPristPravaFeatures.Menit);
	}

	/**
	 * Kontrola práva mazat.
	 *
	 * @param role
	 * @param formId
	 * @return true pokud má právo mazat daný objekt.
	 */
	public boolean hasDeletePrivilege(Role role, int formId)
	{
		if (isZablokovan(role) || !hasPristPravo(role, formId))
		{
			return false;
		}

		if (isJenCist(role) && !isWritableEvenIfReadOnlyAccess(formId))
		{
			return false;
		}

		PristPravo pPravo = getPristPravo(role, formId);
		return "typPristPrav.plny".equals(pPravo.getTypeK())
				|| hasFeature(pPravo, AllGroupKeysPristPravaFeatures.Mazat);
	}

	/**
	 * Formuláře, které musí být zapisovatelné i pro read-only role
	 *
	 * @param formId
	 * @return true if write access should be allowed for form even if role has read-only features
	 */
	public static boolean isWritableEvenIfReadOnlyAccess(int formId)
	{
		return formId == WSBaseFormConstants.SETTING_ID || formId == UctoFormConstants.CIS_DEF_STORE_ID;
	}

	/**
	 * Zjistí, zda-li pro celou skupinu oprávnění je dostupné dané právo.
	 *
	 * @param role
	 * @param formId
	 * @param feature
	 * @return true pokud pro celou skupinu oprávnění je dostupné dané právo.
	 */
	public boolean isPristPravaFeatureSupported(Role role, final int formId, PristPravaFeaturesable feature)
	{
		// The role is not consulted, only the features allowed for the form's group.
		String gk = getGroupKey(formId, project);
		return gk != null && getAllowedFeatures(gk).contains(feature);
	}

	/**
	 * Kontrola práva na právo.
	 * 
	 * @param role
	 * @param formId
	 * @param feature
	 * @return true pokud role má pro skupinu oprávnění formuláře dané právo.
	 */
	public boolean hasPristPravaFeaturePrivilege(Role role, final int formId,
			PristPravaFeaturesable feature)
	{
		boolean b = !isZablokovan(role) && hasPristPravo(role, formId);
		if (!b)
		{
			return false;
		}

		String gk = getGroupKey(formId, project);

		if (gk == null || !getAllowedFeatures(gk).contains(feature))
		{
			return false;
		}

		PristPravo pPravo = getPristPravo(role, formId);
		if ("typPristPrav.plny".equals(pPravo.getTypeK()))
		{
			return true;
		}
		else if ("typPristPrav.pouzeCist".equals(pPravo.getTypeK()) && UctoPristPravaFeatures.PRO_CTENI.contains(feature))
		{
			return true;
		}
		else
		{
			return hasFeature(pPravo, feature);
		}
	}

	/**
	 * Vrací seznam práv, které jsou přípustné pro s danou skupinu oprávnění spojenou s formId
	 * 
	 * @param formId 
	 * @return seznam přípustných práv. v sadě
	 */
	public List<PristPravaFeaturesable> getPristPravaFeatures(int formId)
	{
		String groupKey = getGroupKey(formId, project);
		
		return getAllowedFeatures(groupKey);
	}

	/**
	 * Vrací seznam práv, které jsou přípůstné pro danou skupinu oprávnění.
	 *
	 * @param groupKey
	 * @return právo
	 */
	public List<PristPravaFeaturesable> getPristPravaFeatures(String groupKey)
	{
		return getAllowedFeatures(groupKey);
	}

	private List<PristPravaFeaturesable> getAllowedFeatures(String groupKey)
	{
		List<PristPravaFeaturesable> allPpf = PristPravaFeaturesSettings.getFeatures(groupKey);
		// Copy, so removing a feature does not alter the list held by the settings.
		List<PristPravaFeaturesable> allowedPpf = new ArrayList<PristPravaFeaturesable>(allPpf);
		if ((project.isDachLegislativa() || project.isDe()) &&
				allPpf.contains(UctoPristPravaFeatures.MenitZauctovani))
		{
			allowedPpf.remove(UctoPristPravaFeatures.MenitZauctovani);
		}
		return allowedPpf;
	}

	//util metody
	public Map<String, PristPravo> getPristPrava(Role role)
	{
		// Null when the role has not been loaded into the cache.
		return allCacheMap.get(role.getId());
	}

	/**
	 * Kontrola je daná role zablokovaná.
	 *
	 * @param role
	 * @return true pokud je daná role zablokovaná.
	 */
	public boolean isZablokovan(Role role)
	{
		return "typPrav.zablokovan".equals(role.getPristupK());
	}

	/**
	 * Kontrola je daná role jen pro čtení.
	 *
	 * @param role
	 * @return true pokud je daná role jen pro čtení.
	 */
	public boolean isJenCist(Role role)
	{
		return "typPrav.jenCist".equals(role.getPristupK());
	}

	public static boolean hasFeature(PristPravo pristPravo, PristPravaFeaturesable feature)
	{
		return pristPravo.getFeaturesSet().contains(feature.getFeatureName());
	}

	/**
	 * Kontrola zda role má právo na daný formulář.
	 *
	 * @param role
	 * @param formId
	 * @return true pokud má právo na daný formulář.
	 */

	public boolean hasPristPravo(Role role, int formId)
	{
		return getPristPravoInternal(role, formId) != null;
	}

	/**
	 * Vrátí práva na daný formulář pro roli.
	 *
	 * @param role
	 * @param formId
	 * @return právo na obrazovku
	 */
	public PristPravo getPristPravo(Role role, int formId)
	{
		// Unlike getPristPravoInternal, this throws instead of returning null.
		final PristPravo pp = getPristPravoInternal(role, formId);
		if (pp != null)
		{
			return pp;
		}
		final WSFormInfo fi = WSFormInfoSettings.getFormInfo(formId);
		throw new IllegalStateException("Neni definovan pristup k formulari " + fi.getId() + " "+fi.getCode());
	}

	private PristPravo getPristPravoInternal(Role role, int formId)
	{
		Map<String, PristPravo> kPp = getPristPrava(role);
		String groupKey = getGroupKey(formId, project);
		return kPp != null ? kPp.get(groupKey) : null;
	}

	/**
	 * Vytvořit právo potomka formuláře.
	 *
	 * @param role
	 * @param formId
	 * @param parent
	 * @return právo potomka
	 * @throws WSDaoLocalizedException
	 */
	public PristPravo createAndGetPristPravo(Role role, int formId, PristPravo parent) throws WSDaoLocalizedException
	{
		// The role must already be cached, or put fails on a null map. The new right is only added
		// to the role and the cache, not saved here.
		final String groupKey = getGroupKey(formId, project);
		PristPravo pp = createAndGetPristPravoInternal(role, groupKey, parent);
		Map<String, PristPravo> pPrava = getPristPrava(role);
		pPrava.put(groupKey, pp);
		return pp;
	}

	private PristPravo createAndGetPristPravoInternal(Role role, String groupKey, PristPravo parent) throws WSDaoLocalizedException
	{
		PristPravoBLImpl pPravoBL = pristPravoBL;
		boolean created = false;
		if (pPravoBL == null)
		{
			// A BL created here is closed in finally; the injected one is left open.
			pPravoBL = (PristPravoBLImpl)WSBLFactory.createBL(UctoFormConstants.PRIST_PRAVA_ID, project);
			created = true;
		}
		try
		{
			PristPravo pristPravo = pPravoBL.newVoInstance();
			pPravoBL.initNewVoDefaults(pristPravo);
			pristPravo.setGroupKey(groupKey);
			pristPravo.setRole(role);
			role.getPristPrava().add(pristPravo);
			if (parent != null)
			{
				copyAttributes(pristPravo, parent);
			}
			return pristPravo;
		}
		finally
		{
			if (created)
			{
				pPravoBL.close();
			}
		}
	}

	public void propagateChanges(Role role, List<WSFormInfo> offsprings, WSFormInfo parentFi) throws WSDaoLocalizedException
	{
		PristPravo parent = getPristPravo(role, parentFi.getId());
		for (WSFormInfo fi : offsprings)
		{
			PristPravo pp = hasPristPravo(role, fi.getId())
					? getPristPravo(role, fi.getId()) : createAndGetPristPravo(role, fi.getId(), parent);
			// Also applied to newly created rights; copying twice gives the same result.
			copyAttributes(pp, parent);
		}
	}

	/**
	 * The child receives the parent's access type and only those parent features allowed for the
	 * child's group. The HashSet drops duplicates but not order guarantees.
	 */
	private void copyAttributes(PristPravo to, PristPravo parent)
	{
		to.setTypeK(parent.getTypeK());
		Set<String> parentFeats = parent.getFeaturesSet();
		List<String> toFeats = new ArrayList<String>();
		for (PristPravaFeaturesable ppAble : getAllowedFeatures(to.getGroupKey()))
		{
			if (parentFeats.contains(ppAble.getFeatureName()))
			{
				toFeats.add(ppAble.getFeatureName());
			}
		}
		to.setFeaturesText(WSFormatUtil.joinString(new HashSet<String>(toFeats)));
	}

	private Map<String, PristPravo> loadFromDB(Role role) throws WSDaoLocalizedException
	{
		Map<String, PristPravo> groupKeyPPrava = new HashMap<String, PristPravo>();
		PristPravoBLImpl pPravaBL = pristPravoBL;
		boolean created = false;
		if (pPravaBL == null)
		{
			pPravaBL = (PristPravoBLImpl)WSBLFactory.createBL(UctoFormConstants.PRIST_PRAVA_ID, project);
			created = true;
		}
		try
		{
			List<PristPravo> pristPrava = pPravaBL.readTO(WSFilters.eq("role", role));
			for (PristPravo pravo : pristPrava)
			{
				if (!groupKeyPPrava.containsKey(pravo.getGroupKey()))
				{
					groupKeyPPrava.put(pravo.getGroupKey(), pravo);
				}
				else
				{
					// Each role may hold one right per group key. This exception is not wrapped,
					// since only WSDaoException is caught.
					throw new IllegalStateException("Pravo se skupinovym klicem " + pravo.getGroupKey() + " se v cache jiz vyskytuje.");
				}
			}
		}
		catch (WSDaoException exc)
		{
			String errMsg = pPravaBL.getMessage("pristPravaChybaCteniDB",
					"Nepodařilo se načíst práva přístupu z databáze.");
			throw new WSDaoLocalizedException(errMsg, exc);
		}
		finally
		{
			if (created)
			{
				pPravaBL.close();
			}
		}
		return groupKeyPPrava;
	}

	/**
	 * Static, so it is shared by all helper instances.
	 */
	private static Map<Integer, String> groupKeyCache = new HashMap<Integer, String>();

	private Set<Integer> groupingMap = new HashSet<Integer>();

	/**
	 * Synchronized is reentrant, so recursive lookups in the same thread reach the groupingMap
	 * guard. The recursive call gets "", and only the outer result is cached. If getGroupKey0
	 * throws, nothing is cached and the form is unmarked in finally.
	 */
	public synchronized String getGroupKey(int formId0, WSProject project)
	{
		int formId = correctFormId(formId0);

		String groupKey;
		if (groupKeyCache.containsKey(formId))
		{
			groupKey = groupKeyCache.get(formId);
			return groupKey;
		}

		if (groupingMap.contains(formId))
		{
			// reentrantní volání pro stejný formulář
			return "";
		}
		groupingMap.add(formId);
		try
		{
			groupKey = getGroupKey0(formId, project);
			groupKeyCache.put(formId, groupKey);
			return groupKey;
		}
		finally
		{
			groupingMap.remove(formId);
		}
	}

	private String getGroupKey0(int formId, WSProject project)
	{
		final WSFormInfo fi = WSFormInfoSettings.getFormInfo(formId);
		String groupKey;
		if (fi == null)
		{
			throw new IllegalArgumentException("FormInfo pro formId = '" + formId + "' neni definovan.");
		}
		// Shares the group key of form 2102.
		if (fi.getId() == 58203)
		{
			groupKey = getGroupKey(2102, project);
		}
		//special blocks 
		else if (formId > 65001 && formId <= 65099)
		{
			groupKey = fi.getCode();
		}
		else if (formId == UctoFormConstants.CEN_AKT_ID)
		{
			groupKey = "cenAkt";
		}
		else
		{
			groupKey = fi.getCode();
			// Forms without a VO class, and query views, keep their form code.
			if (fi.getVoClassName() != null && fi.getVoClass() != DotazView.class)
			{
				WSBaseService service = new WSBaseService(formId, null, project);
				try
				{
					WSValueObjectBL voBL = service.getMasterVoBL();
					// A view with a master bean form uses its master entity's key, so both share
					// one right.
					if (voBL instanceof WSViewBLImpl && ((WSViewBLImpl)voBL).getMasterBeanFormId() != -1)
					{
						voBL = ((WSViewBLImpl)voBL).getMasterBeanVoBL();
					}
					groupKey = voBL.getDao().getMapping().convertToColumn(voBL.getVoClassName(), "entity");
					String subModulKey = voBL.getSubModulKey();
					if (subModulKey != null)
					{
						// For example, entity column "x" with submodule "y" gives "x$$y".
						// Submodule takes precedence over module.
						groupKey += "$$" + subModulKey;
					}
					else if (fi.getModul() != null)
					{
						groupKey += "$$" + fi.getModul();
					}
				}
				catch (Exception ex)
				{
					// The failure is only logged. The key keeps the value it had at that point,
					// initially the form code.
					LOG.error(ex+fi.getCode()+fi.getId());
				}
				finally
				{
					service.close();
				}
			}
		}
		return groupKey;
	}

	/**
	 * Maps alias forms onto one form, so they share the group key and its cache entry; for
	 * example, 7013 becomes 7010.
	 */
	private int correctFormId(int formId)
	{
		switch (formId)
		{
			case UctoFormConstants.SKL_VYR_CIS_HLAV_ID:
			case UctoFormConstants.SKL_VYR_CIS_VIEW_ID:
			case UctoFormConstants.SKL_VYR_CIS_HLAV_VIEW_ID:
				formId = UctoFormConstants.SKL_VYR_CIS_ID;
				break;
			case 7027:
				formId = 7026;
				break;
			case UctoFormConstants.EBAN_PRIKAZ_POLOZKA_ID:
				formId = UctoFormConstants.EBAN_PRIKAZ_ID;
				break;
			case UctoFormConstants.EBAN_INKASO_POLOZKA_ID:
				formId = UctoFormConstants.EBAN_INKASO_ID;
				break;
			case MzdyFormConstants.PER_PRAC_POM_VYSTUP_K_DATU_PODANO_ID:
				formId = MzdyFormConstants.PER_PRAC_POM_VYSTUP_K_DATU_ID;
				break;
		}
		return formId;
	}

	public void clearGroupCache(int formId0)
	{
		// Corrected so clearing an alias removes the shared entry for all instances.
		final int formId = correctFormId(formId0);
		groupKeyCache.remove(formId);
	}

	/**
	 * Práva skupin dotazů nelze editovat, pokud jsou dotazy dostupné jen pro čtení a spouštění.
	 *
	 * @param groupKey
	 * @return true pokud je povoleno editovat právo
	 */
	public boolean isPristPravoEnabled(String groupKey)
	{
		// Empty and null keys are always editable.
		if (WSStringUtils.isNotEmpty(groupKey) &&
				PristPravaConstants.DOTAZY_KEYS.contains(groupKey))
		{
			return !isDotazyReadOnly();
		}

		return true;
	}
}
