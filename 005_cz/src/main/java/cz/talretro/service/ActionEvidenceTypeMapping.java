/*
 * Maps action evidence types to integer form ids in both directions. One static map is filled once
 * at class load, and the class cannot be instantiated.
 */
package cz.talretro.service;

import cz.talretro.api.ActionEvidenceType;

import java.util.HashMap;
import java.util.Map;

/**
 * Immutable strategie mapování typů akcí na reálně existující evidence Winstromu.
 *
 */
public final class ActionEvidenceTypeMapping {

	private static final Map<ActionEvidenceType, Integer> ACTION_MAPPINGS;

	static {
		ACTION_MAPPINGS = new HashMap<>();
		ACTION_MAPPINGS.put(ActionEvidenceType.INICIALIZACE_OBDOBI, Integer.valueOf(30999));
		ACTION_MAPPINGS.put(ActionEvidenceType.VYTVORENI_ZALOHY, Integer.valueOf(50003));
		ACTION_MAPPINGS.put(ActionEvidenceType.REALIZACE_POZADAVU, Integer.valueOf(1040));
		ACTION_MAPPINGS.put(ActionEvidenceType.NASTAVENI_SMTP, Integer.valueOf(1054));
	}

	private ActionEvidenceTypeMapping() {
	}

	/**
	 * An unmapped type throws IllegalStateException. A null argument also fails: containsKey
	 * returns false, and name() then throws NullPointerException.
	 */
	public static int getFormId(ActionEvidenceType evidenceType) {
		if (!ACTION_MAPPINGS.containsKey(evidenceType)) {
			throw new IllegalStateException("Zatím neznámá evidence " + evidenceType.name());
		}
		return ACTION_MAPPINGS.get(evidenceType).intValue();
	}

	/**
	 * Reverse lookup by a linear scan of the map entries; an unknown form id returns null rather
	 * than throwing.
	 */
	public static ActionEvidenceType getEvidenceType(int formId) {
		for (Map.Entry<ActionEvidenceType, Integer> entry : ACTION_MAPPINGS.entrySet()) {
			if (entry.getValue().intValue() == formId) {
				return entry.getKey();
			}
		}
		return null;
	}

}
