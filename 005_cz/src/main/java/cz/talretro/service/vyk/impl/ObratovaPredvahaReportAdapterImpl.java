/*
 * Report adapter that hands reads of ledger movements to its ObratovaPredvahaBLImpl.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.service.vyk.ObratovaPredvahaReportAdapter;
import cz.talretro.vo.vyk.ObratovaPredvaha;
import cz.talretro.vo.vyk.PohybyNaUctech;

import java.util.List;

/**
 * Implementace adaptéru sestavy Obratová předvaha
 * 
 */
public class ObratovaPredvahaReportAdapterImpl extends UctoReportAdapterImpl<ObratovaPredvaha> implements ObratovaPredvahaReportAdapter {

	public ObratovaPredvahaReportAdapterImpl(final ObratovaPredvahaBLImpl obratovaPredvahaBL) {
		super(obratovaPredvahaBL);
	}

	/**
	 * The cast holds because the constructor accepts only ObratovaPredvahaBLImpl.
	 */
	@Override
	public List<PohybyNaUctech> readHlavniKnihaPohyby(final ObratovaPredvaha obratovaPredvaha) throws WSDaoException {
		return ((ObratovaPredvahaBLImpl) getVoBL()).readHlavniKnihaPohyby(obratovaPredvaha);
	}

}
