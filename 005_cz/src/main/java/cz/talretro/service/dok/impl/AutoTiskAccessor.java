/*
 * Accessor for AutoTisk records, built over their UctoBLImpl, that sets the editability of the
 * sumovany and rozsireny properties in one call.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.dok.AutoTisk;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutoTiskAccessor extends UctoAccessor<AutoTisk> {

    private static final Logger LOG = LoggerFactory.getLogger(AutoTiskAccessor.class);

    public AutoTiskAccessor(UctoBLImpl<AutoTisk> autoTiskUctoBL) {
        super(autoTiskUctoBL);
    }

    /**
     * Each flag governs only its own property, so callers pass both states at once, e.g. true and
     * false makes sumovany editable and rozsireny not.
     */
    public void setEditableSumovanyARozsireny(boolean sumovany, boolean rozsireny) {
        setEditable(sumovany, "sumovany");
        setEditable(rozsireny, "rozsireny");
    }
}
