/*
 * Wraps the tax-depreciation business logic in the generic accounting accessor. It changes only
 * the default editability set up in initDefaults.
 */
package cz.talretro.service.maj.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.maj.DanOdpis;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Accessor danovych odpisu; pole zmena a stariMaj nejsou editovatelna.
 */
public class DanOdpisAccessor extends UctoAccessor<DanOdpis> {
    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(DanOdpisAccessor.class);

    public DanOdpisAccessor(final UctoBLImpl<DanOdpis> danOdpisUctoBL) {
        super(danOdpisUctoBL);
    }

    @Override
    protected void initDefaults() {
        // The inherited defaults run first, so the two read-only settings are applied after them.
        super.initDefaults();
        setEditable(false, "zmena");
        setEditable(false, "stariMaj");
    }
}
