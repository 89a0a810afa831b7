/*
 * Accessor for ActDefinice records that keeps the UctoAccessor defaults and then locks the kod
 * property against editing.
 */
package cz.talretro.service.w.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.ActDefinice;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActDefiniceAccessor  extends UctoAccessor<ActDefinice> {

    private static final Logger LOG = LoggerFactory.getLogger(ActDefiniceAccessor.class);
    
    public ActDefiniceAccessor(final UctoBLImpl<ActDefinice> udaBL) {
        super(udaBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
        // Runs after super.initDefaults, so the base defaults cannot make kod editable again
        // through this accessor.
        setEditable(false, "kod");
    }
    
}//end ActDefiniceAccessor
