/*
 * Controls which amount fields of a CisMzdSloz record can be edited: when the record id changes,
 * the base handling runs, then each of four fields follows its matching vs* flag.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.mzdy.CisMzdSloz;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CisMzdSlozUzivAccessor extends UctoAccessor<CisMzdSloz>{
	
	private static final Logger LOG = LoggerFactory.getLogger(CisMzdSlozUzivAccessor.class);
	
	/**
	 * Constructor
	 * @param cisMzdSlozBL business logic instance
	 */
	public CisMzdSlozUzivAccessor(UctoBLImpl<CisMzdSloz> cisMzdSlozBL) {
		super(cisMzdSlozBL);
	}
	
	@Override
	public void propertyChangeId(CisMzdSloz vo) {
		super.propertyChangeId(vo);
		editaceMzdovychSlozek(vo);
	}
	
	/**
	 * Each flag can turn a field on or off, so a field locked for one record opens again for the
	 * next.
	 */
	private void editaceMzdovychSlozek(CisMzdSloz cisSloz) {
		setEditable(cisSloz.isVsCastNaHod(), "castkaHod");
		setEditable(cisSloz.isVsZaklMzd(), "zaklMzd");
		setEditable(cisSloz.isVsProcMzd(), "procMzd");
		setEditable(cisSloz.isVsCastMzd(), "castMzd");
	}	 
}
