/*
 * Evidence that may sit under a parent record, exposing the parent, its evidence type and whether
 * one is required.
 */
package cz.talretro.api;

import cz.talretro.vo.WSIdable;

public interface SubEvidence extends Evidence {

	boolean hasParent();

	WSIdable getParent();

	EvidenceType getParentEvidenceType();

	boolean isParentRequired();

	default boolean isIncludedInAllRelations() {
		return true;
	}
}
