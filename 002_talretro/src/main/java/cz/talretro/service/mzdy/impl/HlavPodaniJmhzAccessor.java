/*
 * Gives access to the HlavPodaniJmhz form through its BL and makes fields read-only.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.mzdy.HlavPodaniJmhz;

/**
 * Přístupové formuláře <code>HlavPodaniJmhz</code>.
 */
public class HlavPodaniJmhzAccessor extends UctoAccessor<HlavPodaniJmhz> {

    public HlavPodaniJmhzAccessor(WSValueObjectBLImpl<HlavPodaniJmhz> hlavPodaniJmhzBL) {
        super(hlavPodaniJmhzBL);
    }
    
    
    @Override
    protected void initDefaults() {
        super.initDefaults();
        // Period, filing date, GUID, XML, filing type and the item set cannot be edited in this
        // form.
        setEditable(false, "rok", "mesic", "datumPodani", "guid", "xml", "typPodaniK", "polPodaniJmhzSet");
    }
}
