/*
 * Backs a query view with at most one record for the report given through setSestava. readAll
 * returns a single PricteniRozdilu whose options are the summation rows that
 * SestavaBLImpl.vyberSumacniRadky picks from that report. It returns an empty list when no report
 * is set.
 */
package cz.talretro.service.uses.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.vyk.impl.AbstractQueryViewBLImpl;
import cz.talretro.vo.uses.PricteniRozdilu;
import cz.talretro.vo.uses.Sestava;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PricteniRozdiluBLImpl extends AbstractQueryViewBLImpl<PricteniRozdilu> {

    private static final Class<PricteniRozdilu> VO_CLAZZ = PricteniRozdilu.class;

	/**
	 * Must be set before readAll; while it is null the view stays empty.
	 */
	private Sestava sestava;
	
	public PricteniRozdiluBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	public void setSestava(Sestava sestava) {
		this.sestava = sestava;
	}

	@Override
	public List<PricteniRozdilu> readAll() throws WSDaoException {
		// The SestavaBL lookup happens before the null check, so it runs even when the result is
		// empty.
		SestavaBLImpl sestavaBL = (SestavaBLImpl) getVoBL(UctoFormConstants.UC_SEST_UCET_ID);
		if (sestava == null) {
			return Collections.emptyList();
		}
		List<PricteniRozdilu> pricteni = new ArrayList<PricteniRozdilu>();
		PricteniRozdilu pricteniRozdilu = new PricteniRozdilu();
		pricteniRozdilu.setMoznosti(sestavaBL.vyberSumacniRadky(sestava));
    	pricteni.add(pricteniRozdilu);
		return pricteni;
    }

}
