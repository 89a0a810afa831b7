/*
 * Static lookup from a value-object class to the evidence types whose view forms use that class.
 * The map is built once by walking every EvidenceTypeMapping, resolving each mapping's view form
 * to its business logic, and grouping the evidence types by that logic's value-object class. Both
 * public lookups build the map first if needed.
 */
package cz.talretro.service.impl;

import cz.talretro.api.EvidenceType;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.WSValueObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class MultiEvidenceTypeProcessor {
	private MultiEvidenceTypeProcessor() {
	}

	private static Map<Class<? extends WSValueObject>, Set<EvidenceType>> reverseMap;

	/**
	 * Synchronized, so only one caller builds the map; later calls see it non-null and return,
	 * ignoring the baseService they pass.
	 */
	private static synchronized void initCache(WSBaseService baseService) {
		if (reverseMap == null) {
			reverseMap = new HashMap<>();
			for (EvidenceTypeMapping etm : EvidenceTypeMapping.mappings.values()) {
				WSValueObjectBL voBL = baseService.getVoBL(EvidenceTypeMapping.getViewFormIdForEvidenceType(etm.getEvidenceType()));
				Set<EvidenceType> list = reverseMap.computeIfAbsent(voBL.getVoClass(), k -> new HashSet<>());
				list.add(etm.getEvidenceType());
			}
		}
	}

	public static Set<EvidenceType> getEvidenceSubTypes(WSBaseService baseService, Class vo) {
		initCache(baseService);
		// Returns null for a class that no evidence maps to.
		return reverseMap.get(vo);
	}


	public static Set<String> getEvidenceSubTags(WSBaseService baseService, Class vo) {
		initCache(baseService);
		// The paths are collected into a TreeSet, so the returned tags are sorted and unique.
		Set<String> list = new TreeSet<>();
		Set<EvidenceType> ev = reverseMap.get(vo);
		if (ev == null) {
			return null;
		}
		for (EvidenceType e : ev) {
			list.add(e.getPath());
		}
		return list;
	}

}
