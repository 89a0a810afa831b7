/*
 * Form accessor for Automation. Whenever the id changes, it marks read-only every property that
 * AutomationBLImpl reports as not client-writable for that automation.
 */
package cz.talretro.service.w.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.w.Automation;

/**
 * Přístup k VO pro formuláře.
 * 
 */
public class AutomationAccessor extends UctoAccessor<Automation> {

    /**
     * Konstruktor.
     * @param voBL business logika aplikační nebo externí
     */
    public AutomationAccessor(WSValueObjectBL<Automation> voBL) {
        super(voBL);
    }

    @Override
    public void propertyChangeId(Automation automation) {
        // The parent's handling runs first. The loop then only turns editability off and never
        // turns it back on.
        super.propertyChangeId(automation);
        for (String property : getVoBL().getAllProperties()) {
            if (!AutomationBLImpl.isClientWritable(automation, property)) {
                setEditable(false, property);
            }
        }
    }
}
