/*
 * Form accessor for storage locations that makes the location type read-only whenever the BL fixes
 * that type for the current form.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.skl.UmisteniSkl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UmisteniSklAccessor extends UctoAccessor<UmisteniSkl> {

    private static final Logger LOG = LoggerFactory.getLogger(UmisteniSklAccessor.class);

    public UmisteniSklAccessor(UctoBLImpl<UmisteniSkl> umisteniSklUctoBL) {
        super(umisteniSklUctoBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
        // A non-null default is also written into new records and used as the list filter by the
        // BL, so the field is locked to keep them consistent.
        if (((UmisteniSklBLImpl) getVoBL()).getDefaultTypUmisteniK() != null) {
            setEditable(false, "typUmisteniK");
        }
    }
}
