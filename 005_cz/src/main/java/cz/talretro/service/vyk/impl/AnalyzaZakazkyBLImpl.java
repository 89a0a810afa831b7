/*
 * Reuses the PohybyNaUctechBLImpl business logic and changes only two things: the resource key,
 * which becomes the AnalyzaZakazky class name, and the report adapter.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.vo.vyk.AnalyzaZakazky;

/**
 * Business logika analyzy zakazky
 * 
 */
public class AnalyzaZakazkyBLImpl extends PohybyNaUctechBLImpl {

	/**
	 * konstruktor
	 */
	public AnalyzaZakazkyBLImpl(WSSessionManager sessionManager) {
		super(sessionManager);
	}

	/**
	 * Vrací klíč resourcu analýzy zakázky
	 */
	@Override
	public String getEvidenceResourceKey() {
		return AnalyzaZakazky.class.getName();
	}
	
	@Override
	public WSReportAdapter createReportAdapter() {
		// Passes itself so the adapter reads through this business logic.
		return new AnalyzaZakazkyReportAdapterImpl(this);
	}
}
