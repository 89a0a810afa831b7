/*
 * Business layer for user prescriptions (UzivPredpis), which copy a standard prescription's
 * settings onto a specific account. Records belonging to a standard report can be neither edited
 * nor deleted, matching the locking done in UzivPredpisAccessor. New records default to column 1.
 * generujUzivPredpis builds a record from a StdPredpis and attaches it to that prescription's row.
 */
package cz.talretro.service.uses.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.uses.StdPredpis;
import cz.talretro.vo.uses.UzivPredpis;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UzivPredpisBLImpl extends UctoBLImpl<UzivPredpis> {
	private static final Logger LOG = LoggerFactory.getLogger(UzivPredpisBLImpl.class);	
		
	private static final Class<UzivPredpis> VO_CLAZZ = UzivPredpis.class;

	public UzivPredpisBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	public UctoAccessor<UzivPredpis> createAccessor() {
		return new UzivPredpisAccessor(this);
	}
	
	@Override
	public boolean isVoEditable(UzivPredpis vo) {
		return !vo.getRadek().getUcetniSestava().isStandard();		
	}
	
	@Override
	public boolean isVoDeletable(UzivPredpis vo) {
		return !vo.getRadek().getUcetniSestava().isStandard();		
	}

	
	@Override
	public void initNewVoDefaults(UzivPredpis sesUzivPr) throws WSDaoLocalizedException {
		super.initNewVoDefaults(sesUzivPr);
		sesUzivPr.setCisSloup(1);
	}

	public UzivPredpis generujUzivPredpis(Ucet u, StdPredpis std) throws WSDaoLocalizedException {
		UzivPredpis uzivPredpis = new UzivPredpis();
		initNewVoDefaults(uzivPredpis);
		uzivPredpis.setCisloUctuAna(u);
		// nastavUzivPredpis runs after initNewVoDefaults, so the standard prescription's column
		// replaces the default column 1.
		nastavUzivPredpis(uzivPredpis, std);
		
		//vysledne pridani do kolekce predpisu radku
		std.getRadek().getUzivPredpisy().add(uzivPredpis);
		
		return uzivPredpis;
	}
	
	/**
	 * It copies five settings from the standard prescription, including its row, and leaves the
	 * account untouched.
	 */
	public void nastavUzivPredpis(UzivPredpis uzivPredpis, StdPredpis std) {
		uzivPredpis.setCisSloup(std.getCisSloup());
		uzivPredpis.setRadek(std.getRadek());			
		uzivPredpis.setJenKladne(std.isJenKladne());
		uzivPredpis.setPrevratZnam(std.isPrevratZnam());
		uzivPredpis.setZpusobVypK(std.getZpusobVypK());		
	}

}
