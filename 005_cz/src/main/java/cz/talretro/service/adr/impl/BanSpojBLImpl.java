/*
 * Business logic for BanSpoj records, which belong to a firma and carry a primarni flag. When a
 * new record is initialised it becomes primary if it is the firm's only one. When primarni is
 * later set to true, the flag is cleared on every other record of the same firm, and the table
 * view is refreshed if any of them changed.
 */
package cz.talretro.service.adr.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.vo.adr.BanSpoj;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BanSpojBLImpl extends BanSpojAbstractBLImpl<BanSpoj> {

    private static final Logger LOG = LoggerFactory.getLogger(BanSpojBLImpl.class);
    private static final Class<BanSpoj> VO_CLAZZ = BanSpoj.class;

    public BanSpojBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public void initNewVoDefaults(BanSpoj bs) throws WSDaoLocalizedException {
        super.initNewVoDefaults(bs);

        // Without a firma there is no sibling collection to inspect, so the flag is left as it is.
        if (bs.getFirma() != null) {
            Collection banSpojs = bs.getFirma().getBankovniSpojeni();

            // Primary is set when the firm has no records yet, or its single record is this one
            // (contains uses equals). With one other record already present, size is 1 but
            // contains is false, so the flag stays as it is.
            if (banSpojs.size() == 0
                    || ((banSpojs.size() == 1) && banSpojs.contains(bs))) {
                bs.setPrimarni(true);
            }
        }
    }

    public void postValPrimarni(BanSpoj bs,
                                WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {

        final String propName = "primarni";
        final boolean newPrimarni = newPropState.booleanValue();

        if (newPrimarni) {
            boolean bChanged = false;

            // Precondition: bs must have a firma, because getFirma() is dereferenced without a
            // check.
            for (BanSpoj bs2 : bs.getFirma().getBankovniSpojeni()) {
                if (!bs2.equals(bs) && bs2.isPrimarni()) {
                    bs2.setPrimarni(false);
                    bChanged = true;
                }
            }

            // The refresh is fired only when at least one sibling actually lost its flag.
            if (bChanged) {
                fireTableRowsUpdated();
            }
        }

        // The OK result is reported whether the new value was true or false.
        fireOkPostValidationResult(propName);
    }
}
