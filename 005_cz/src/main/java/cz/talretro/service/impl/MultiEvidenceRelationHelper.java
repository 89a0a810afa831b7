/*
 * Finds the one business logic that can resolve a relation value when the relation's target type
 * is shared by several evidences. It collects candidate form ids from the type's default forms and
 * its evidence subtypes, which come from MultiEvidenceTypeProcessor. It then looks up the value in
 * each candidate that has a module key and requires exactly one hit.
 */
package cz.talretro.service.impl;

import cz.talretro.api.EvidenceType;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.importer.actions.FindObjectLikeImport;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Pomocna trida k nalezeni jedine vhodne relacni BL
 */
public class MultiEvidenceRelationHelper {

	private WSValueObjectBL voBl;

	public MultiEvidenceRelationHelper(WSValueObjectBL voBl) {
		this.voBl = voBl;
	}



	/**
	 * Returns the only logic whose import-style lookup finds relValue. If no logic finds it, or
	 * more than one does, it throws a WSBusinessException with a localized message.
	 */
	public WSValueObjectBL determineVoBl(String relName, String relValue) throws WSBusinessException {
		Class<?> relType = voBl.getFkPropertyVoClazz(relName);
		// A TreeSet removes duplicate ids coming from both sources and visits candidates in
		// ascending id order.
		Set<Integer> possibleFormIds = new TreeSet<>();

		List<WSValueObjectBL> possibleLogics = new ArrayList<>();
		possibleFormIds.addAll(WSFormInfoSettings.getDefaultFormIdsByVoClass(relType));
		Set<EvidenceType> evidences = MultiEvidenceTypeProcessor.getEvidenceSubTypes(voBl.getBaseService(), relType);
		// A target type with no evidence subtypes yields null here, so only the default form ids
		// are used.
		if (evidences != null) {
			for (EvidenceType et : evidences) {
				possibleFormIds.add(EvidenceTypeMapping.getViewFormIdForEvidenceType(et));
			}
		}
		// The id -1 is excluded so it is never passed to getVoBL.
		possibleFormIds.remove(-1);
		for (Integer relFormId : possibleFormIds) {
			WSValueObjectBL relBl = voBl.getVoBL(relFormId);
			// Logics without a module key are skipped and never searched.
			if (relBl.getModulKey() != null) {
				WSValueObject relVo = new FindObjectLikeImport<>(relBl).forString(relValue);
				if (relVo != null) {
					possibleLogics.add(relBl);
				}
			}
		}
		if (possibleLogics.isEmpty()) {
			throw new WSBusinessException(voBl.getMessage("nenalezenaBlProRelaci", "Pro relaci \"%p\" s hodnotou \"%p\" nebyla nalezena žádná vyhovující BL.", new Object[]{relName, relValue}));
		}
		if (possibleLogics.size() > 1) {
			throw new WSBusinessException(voBl.getMessage("relaceNeniUnikatni", "Relace \"%p\" s hodnotou \"%p\" není v rámci dostupných BL unikátní.", new Object[]{relName, relValue}));
		}
		return possibleLogics.get(0);
	}
}
