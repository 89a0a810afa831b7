package cz.talretro.service.uses.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.uses.impl.sestava.ZacykleniException;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.Sestava;
import cz.talretro.vo.uses.Sumace;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SumaceBLImpl extends UctoBLImpl<Sumace> {
	
	private static final Logger LOG = LoggerFactory.getLogger(SumaceBLImpl.class);

    private static final Class<Sumace> VO_CLAZZ = Sumace.class;

	public SumaceBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }


    @Override
    public UctoAccessor<Sumace> createAccessor() {
        return new SumaceAccessor(this);
    }

    /**
     * vrati true pokud je sestava s vybranym prepisem radku ucetni (tj. ne standard)
     * @see cz.talretro.service.impl.UctoBLImpl#isVoEditable(cz.talretro.vo.WSPersistentObject)
     */
    @Override
	public boolean isVoEditable(Sumace vo) {
		// Sums under a standard report can be neither edited nor deleted.
		return !vo.getRadek().getUcetniSestava().isStandard();
	}

    @Override
    public boolean isVoDeletable(Sumace vo) {
        return !vo.getRadek().getUcetniSestava().isStandard();
    }
    
    /**
     * Testuje zacykleni sum, tj. zda by v ucetni sestave nevznikl cyklus:
     * Ucetni sestava X - radek Y - suma radek Z zahrnuje radek Y (nebo dal).
     * Sumace se docasne prida k radku a po kontrole se zase odebere.
     * @param sumace 
     * @throws ZacykleniException pokud by doslo k zacykleni 
     */
    public void otestujRekurzi(Sumace sumace) throws ZacykleniException {
    	SestavaBLImpl ucetniSestavaBL = null;
		Radek radek = sumace.getRadek();
		boolean added = false; 
		try {
			// The sum is added only if it is absent. The finally block then removes only what this
			// call added, and a sum already present stays.
			if (!radek.getSumace().contains(sumace)) {
				added = true;
				radek.getSumace().add(sumace);
			}
			// The report BL is closed in finally, even when checkRekurze throws
			// ZacykleniException.
			ucetniSestavaBL = (SestavaBLImpl)WSBLFactory.createBL(UctoFormConstants.UC_SEST_UCET_ID, getSessionManager(), getProject()); 
			ucetniSestavaBL.checkRekurze(radek.getUcetniSestava()); 
		} finally {
			if (added) {
				radek.getSumace().remove(sumace);
			}
			if (ucetniSestavaBL != null) {
				ucetniSestavaBL.close();
			}
		}
    	
    }
    
    /**
     * Navic validuje sumovany radek v ramci sestavy
     */
    @Override
    public void validate(Sumace sum) throws WSValidationException, WSDaoException {
    	super.validate(sum);
    	
    	Radek radekSum = sum.getRadekSum();
    	if (radekSum != null) {
    		Sestava ses = sum.getRadek().getUcetniSestava();
    		// The summed row must pass the same row check as the report itself. errorMsg decides
    		// the result of radekSum.
    		String errorMsg = SestavaBLImpl.validateRadekSestavyAndGetError(ses, radekSum, this);
    	    finishValidation("radekSum", errorMsg, true, WSValidationConstants.ERROR_SEVERITY);
    	}
    }
    
}
