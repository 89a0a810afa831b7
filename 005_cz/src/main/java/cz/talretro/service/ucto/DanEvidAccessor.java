/*
 * Accessor for DanEvid records that leaves no property editable once the defaults are initialised.
 */
package cz.talretro.service.ucto;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.ucto.DanEvid;

public class DanEvidAccessor extends UctoAccessor<DanEvid> {

    public DanEvidAccessor(WSValueObjectBL<DanEvid> voBL) {
        super(voBL);
    }

    @Override
    protected void initDefaults() {
        // Inherited defaults run first, so the read-only flags from the loop below are applied
        // after them.
        super.initDefaults();
        for (String propertyName : this.voBL.getAllPropertiesNames())
            setEditable(false, propertyName);
    }
}
