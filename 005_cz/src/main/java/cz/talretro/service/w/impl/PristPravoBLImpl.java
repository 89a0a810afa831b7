package cz.talretro.service.w.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.PristPravo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PristPravoBLImpl extends UctoBLImpl<PristPravo> {

    private static final Logger LOG = LoggerFactory.getLogger(PristPravoBLImpl.class);

    private static final Class<PristPravo> VO_CLAZZ = PristPravo.class;

    public PristPravoBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }


    @Override
    public void initNewVoDefaults(PristPravo pristPravo) {
    		super.initNewVoDefaults(pristPravo);
    		// Set after the superclass defaults so this type key is the one a new record starts
    		// with.
    		pristPravo.setTypeK("typPristPrav.nepripustne");
    }
}
