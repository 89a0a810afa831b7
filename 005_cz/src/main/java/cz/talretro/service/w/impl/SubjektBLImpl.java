/*
 * Checks the order of the platiOd and platiDo dates on a Subjekt through
 * validatePosloupnostPlatiOdPlatiDo, both during full validation and when either field changes.
 * The change hooks check the incoming value of the changed field against the stored value of the
 * other one.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.Subjekt;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SubjektBLImpl extends UctoBLImpl<Subjekt> {

    private static final Logger LOG = LoggerFactory.getLogger(SubjektBLImpl.class);

    private static final Class<Subjekt> VO_CLAZZ = Subjekt.class;

    public SubjektBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * After the superclass checks, the stored pair is checked with the result reported under
     * platiDo. The final argument is true here and false in both change hooks.
     */
    @Override
    public void validate(Subjekt s) throws WSValidationException, WSDaoException {
        super.validate(s);
        validatePosloupnostPlatiOdPlatiDo("platiDo", "platiOd",
                "platiDo", s.getPlatiOd(), s.getPlatiDo(), true);
    }

    /**
     * Pairs the incoming platiOd from newPropState with the platiDo now on the subject, and
     * reports the result under platiOd. oldPropState is not consulted.
     */
    public void postValPlatiOd(Subjekt subjekt, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        String propName = "platiOd";
        Calendar newPlatiOd = newPropState.calendarValue();
        validatePosloupnostPlatiOdPlatiDo(propName, "platiOd", "platiDo",
                newPlatiOd, subjekt.getPlatiDo(), false);
    }

    /**
     * Pairs the stored platiOd with the incoming platiDo from newPropState, and reports the result
     * under platiDo.
     */
    public void postValPlatiDo(Subjekt subjekt, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        String propName = "platiDo";
        Calendar newPlatiDo = newPropState.calendarValue();
        validatePosloupnostPlatiOdPlatiDo(propName, "platiOd", "platiDo",
                subjekt.getPlatiOd(), newPlatiDo, false);
    }
}
