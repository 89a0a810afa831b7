/*
 * Manages RozpadUce records, each holding six amounts for one account within one Radek. Through
 * this class every record is non-editable and non-deletable, and every form property is reported
 * as non-editable. generujRozpad creates a record and attaches it to its row. prictiHodnoty adds
 * further amounts to an existing record, and resetHodnoty zeroes all six, so a caller can create
 * one record per account and then accumulate or recompute into it.
 */
package cz.talretro.service.uses.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.RozpadUce;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BL třída pro rozpad řádků účetních sestav na účty
 */
public class RozpadUceBLImpl extends UctoBLImpl<RozpadUce> {

    private static final Logger LOG = LoggerFactory.getLogger(RozpadUceBLImpl.class);

    private static final Class<RozpadUce> VO_CLAZZ = RozpadUce.class;

    public RozpadUceBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public UctoAccessor<RozpadUce> createAccessor() {
        return new RozpadUceAccessor(this);
    }

    /**
     * Returns false for any record, so none is editable here.
     */
    @Override
	public boolean isVoEditable(RozpadUce vo) {
		return false;
	}

    @Override
    public boolean isVoDeletable(RozpadUce vo) {
		return false;
	}

    @Override
    public boolean isPropertyOnFormEditable(int formId, String propertyName) {
		return false;
	}

    /**
     * initNewVoDefaults runs first so that the values set afterwards override any defaults. The
     * new record is also appended to radek.getRozpadRadku(), which therefore must not be null; the
     * returned object is what later prictiHodnoty calls add into.
     */
    public RozpadUce generujRozpad(Ucet u, Radek radek, double hod1, double hod2, double hod3, double hod4, double hod5, double hod6) throws WSDaoLocalizedException {
    	RozpadUce rozpadNaUctySes = new RozpadUce();
    	initNewVoDefaults(rozpadNaUctySes);
    	rozpadNaUctySes.setRadek(radek);
    	rozpadNaUctySes.setUcet(u);
    	rozpadNaUctySes.setHod1(hod1);
    	rozpadNaUctySes.setHod2(hod2);
    	rozpadNaUctySes.setHod3(hod3);
    	rozpadNaUctySes.setHod4(hod4);
    	rozpadNaUctySes.setHod5(hod5);
    	rozpadNaUctySes.setHod6(hod6);
    	radek.getRozpadRadku().add(rozpadNaUctySes);
    	return rozpadNaUctySes;
    }
    
	/**
	 * Adds each amount to the matching column, e.g. hod1 of 100 plus 50 gives 150.
	 */
	public void prictiHodnoty(RozpadUce rozpadNaUctySes, double hod1, double hod2, double hod3, double hod4,
			double hod5, double hod6) {
		rozpadNaUctySes.setHod1(rozpadNaUctySes.getHod1() + hod1);
		rozpadNaUctySes.setHod2(rozpadNaUctySes.getHod2() + hod2);
		rozpadNaUctySes.setHod3(rozpadNaUctySes.getHod3() + hod3);
		rozpadNaUctySes.setHod4(rozpadNaUctySes.getHod4() + hod4);
		rozpadNaUctySes.setHod5(rozpadNaUctySes.getHod5() + hod5);
		rozpadNaUctySes.setHod6(rozpadNaUctySes.getHod6() + hod6);
	}
	
	/**
	 * Static, so a record can be zeroed without a BL instance.
	 */
	public static void resetHodnoty(RozpadUce rozpadNaUctySes) {
		rozpadNaUctySes.setHod1(0);
		rozpadNaUctySes.setHod2(0);
		rozpadNaUctySes.setHod3(0);
		rozpadNaUctySes.setHod4(0);
		rozpadNaUctySes.setHod5(0);
		rozpadNaUctySes.setHod6(0);
 	}
	
}
