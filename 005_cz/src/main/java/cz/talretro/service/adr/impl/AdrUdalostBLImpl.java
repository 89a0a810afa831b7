/*
 * Business logic for AdrUdalost value objects, built on the shared abstract base; each override
 * takes the base class's set or map and removes or adds property names. GDPR checks use "predmet"
 * as the identifier and drop five document and contact relations. License checks restrict more
 * properties when module access or project features such as sync and contracts are missing.
 * Copying a record leaves out "uzivatel".
 */
package cz.talretro.service.adr.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.gdpr.GdprFieldType;
import cz.talretro.vo.adr.AdrUdalost;

import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * B.L. implementace pro tridu AdrUdalost.
 */
public class AdrUdalostBLImpl extends AdrUdalostAbstractBLImpl<AdrUdalost> {
	private static final Logger LOG = LoggerFactory.getLogger(AdrUdalostBLImpl.class);
	private static final Class<AdrUdalost> VO_CLAZZ = AdrUdalost.class;

	public AdrUdalostBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}
	
	@Override
	public void initNewVoDefaults(AdrUdalost ud) throws WSDaoLocalizedException {
		super.initNewVoDefaults(ud);
	}

	@Override
	public Map<String, GdprFieldType> getGdprRestrictedRelations() {
		// The base map is changed in place, so it must be modifiable; removing a key that is not
		// present leaves the map unchanged.
		Map<String, GdprFieldType> relations = super.getGdprRestrictedRelations();
		relations.remove("doklFak");
		relations.remove("doklObch");
		relations.remove("doklInt");
		relations.remove("doklSklad");
		relations.remove("kontakt");
		return relations;
	}
	
	@Override
	public String getIdentifierForGdprCheck() {
		return "predmet";
	}

	@Override
	protected Set<String> createDefaultLicenseRestrictedProperties() {
		Set<String> set = super.createDefaultLicenseRestrictedProperties();
		addIfNotHavingModulAccess(set, "doklObch", "OBP", "OBV", "NAP", "PPP", "PPV");
		addIfNotHavingModulAccess(set, "SKL", "doklSklad");
		
		// Properties added to the set count as restricted: "konektor" when the project lacks sync
		// support, both contract properties when contracts are unsupported.
		if (!getUctoProject().isSyncSupported()) {
			set.add("konektor");
		}
		if (!getUctoProject().isSmlouvySupported()) {
			set.add("smlouva");
			set.add("polSmlouvy");			
		}
		return set;
	}
	
	@Override
	public Set<String> getPropertiesForCopy() {
		// The base set is edited in place, so a copied event does not carry over "uzivatel".
		Set<String> propertiesForCopy = super.getPropertiesForCopy();
		propertiesForCopy.remove("uzivatel");
		return propertiesForCopy;
	}
}
