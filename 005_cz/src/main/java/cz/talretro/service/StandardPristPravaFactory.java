/*
 * Builds the default access rights of a standard role, with one PristPravo per group key from
 * StandardPristPravaSettings, keyed by that group key. Each right starts as full, read-only or
 * forbidden, depending on whether the role's access type reaches the group. Roles other than admin
 * and super-user then get weinvoicing restricted to read-only. Read-only roles also get feature
 * refinements added to their rights.
 */
package cz.talretro.service;

import cz.talretro.service.w.impl.PristPravaHelper;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.w.PristPravo;
import cz.talretro.vo.w.Role;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 *
 * Factory na výrobu standardních přístupových práv skupin uživatelů.
 *
 *
 */
public final class StandardPristPravaFactory {

	private StandardPristPravaFactory() {
		// Nic
	}

	/**
	 * Vyrobí seznam výchozích přístupových práv pro jednotlvé skupiny podle přístupových práv role.
	 *
	 * @param role
	 *            role.
	 */
	public static Map<String, PristPravo> getPristPrava(Role role) {
		// Precondition: the role must be standard and must carry an access type; anything else
		// throws, with the role's id, code, access type and flag in the message.
		if (role.getPristupK() == null || !role.isStandard()) {
			throw new IllegalStateException(
					"Factory urcena pouze pro standardni role s pristupK != null " + role.getId() + " kod " + role.getKod()
							+ " pristup " + role.getPristupK() + " standard " + role.isStandard());
		}

		Map<String, PristPravo> groupKeyPPrava = new HashMap<String, PristPravo>();
		for (String groupKey : StandardPristPravaSettings.getAllGroupKeys()) {
			PristPravo pravo = new PristPravo();
			pravo.setGroupKey(groupKey);
			pravo.setRole(role);

			boolean hasPristup = StandardPristPravaSettings.hasPristupNaGroupKey(role.getPristupK(), groupKey);
			if (hasPristup) {
				// Rozdíl je jenom pro pouzeCist
				if ("typPrav.jenCist".equals(role.getPristupK())) {
					pravo.setTypeK("typPristPrav.pouzeCist");
				} else {
					pravo.setTypeK("typPristPrav.plny");
				}
			} else {
				pravo.setTypeK("typPristPrav.nepripustne");
			}

			groupKeyPPrava.put(groupKey, pravo);
		}

		// Admin and super-user are the two access types that keep weinvoicing unrestricted.
		boolean isSuperna = "typPrav.admin".equals(role.getPristupK())
				|| "typPrav.superUzivatel".equals(role.getPristupK());
		if (!isSuperna) {
			// Mimo administrátora a superuživatele je weinvoicing jen pro čtení
			PristPravaHelper.restrictPravoToReadOnly(groupKeyPPrava.get("weinvoicing"));
		}

		// Read-only roles get the Sumace and Vazby features on their listed groups and the common
		// reader features on every group. Each added feature also switches the right to the
		// upresneni type.
		if ("typPrav.jenCist".equals(role.getPristupK())) {
			// Sumace
			for (String groupKey : UctoPristPravaFeatures.Sumace.getClassNames()) {
				PristPravo pravo = groupKeyPPrava.get(groupKey);
				addFeature(pravo, UctoPristPravaFeatures.Sumace.getFeatureName());
			}
			// Vazby
			for (String groupKey : UctoPristPravaFeatures.Vazby.getClassNames()) {
				PristPravo pravo = groupKeyPPrava.get(groupKey);
				addFeature(pravo, UctoPristPravaFeatures.Vazby.getFeatureName());
			}

			// Společné vlastnosti pro režim jen číst se přidají všem skupinám
			EnumSet<AllGroupKeysPristPravaFeatures> commonFeaturesForReaders = EnumSet
					.noneOf(AllGroupKeysPristPravaFeatures.class);
			// Keeps the PRO_CTENI features that are also AllGroupKeysPristPravaFeatures constants,
			// compared by identity; the EnumSet drops duplicates.
			for (PristPravaFeaturesable  featureForReader: UctoPristPravaFeatures.PRO_CTENI) {
				for (AllGroupKeysPristPravaFeatures commonFeature : AllGroupKeysPristPravaFeatures.values()) {
					if (featureForReader == commonFeature) {
						commonFeaturesForReaders.add(commonFeature);
					}
				}
			}
			// When the common set is non-empty, every group ends with the upresneni type,
			// including groups first marked nepripustne.
			for (String groupKey : groupKeyPPrava.keySet()) {
				PristPravo pravo = groupKeyPPrava.get(groupKey);
				for (AllGroupKeysPristPravaFeatures f : commonFeaturesForReaders) {
					addFeature(pravo, f.getFeatureName());
				}
			}
		}

		return groupKeyPPrava;
	}

	/**
	 * Sets the refined type, adds the feature to the set from getFeaturesSet and rewrites the
	 * stored feature text from that set, so the text includes the new feature.
	 */
	private static void addFeature(PristPravo pravo, String feature) {
		pravo.setTypeK("typPristPrav.upresneni");
		Set<String> features = pravo.getFeaturesSet();
		features.add(feature);
		pravo.setFeaturesText(WSFormatUtil.formatToString(features));
	}

}
