/*
 * Serves storage locations for several forms; form ids 7022, 7023 and 7024 each fix one location
 * type through getDefaultTypUmisteniK. That type suffixes the evidence resource key, is filled
 * into new records, and becomes a property filter once the form info is set. Any other form id
 * gets no suffix, a null type and no filter, so all location types are shown.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.skl.UmisteniSkl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UmisteniSklBLImpl extends UctoBLImpl<UmisteniSkl> {

    private static final Logger LOG = LoggerFactory.getLogger(UmisteniSklBLImpl.class);
    private static final Class<UmisteniSkl> VO_CLAZZ = UmisteniSkl.class;

    public UmisteniSklBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public UmisteniSklAccessor createAccessor() {
        return new UmisteniSklAccessor(this);
    }

    @Override
    public String getEvidenceResourceKey() {
        String resKey = super.getEvidenceResourceKey();
        // For example, form 7023 turns the base key into the key followed by $$regal.
        switch (getFormInfo().getId()) {
            case 7022:
                resKey += "$$mistnost";
                break;
            case 7023:
                resKey += "$$regal";
                break;
            case 7024:
                resKey += "$$police";
                break;
            default:
                break;
        }
        return resKey;
    }

    @Override
    public void initNewVoDefaults(UmisteniSkl umisteniSkl) throws WSDaoLocalizedException {
        super.initNewVoDefaults(umisteniSkl);
        // For forms other than the three with a fixed type this sets null, replacing whatever the
        // record held.
        umisteniSkl.setTypUmisteniK(getDefaultTypUmisteniK());
    }

    @Override
    public void setFormInfo(WSFormInfo formInfo) {
        // Super must run first because getDefaultTypUmisteniK reads the form info that is set
        // here.
        super.setFormInfo(formInfo);
        String typUmistK = getDefaultTypUmisteniK();
        if (typUmistK != null) {
            putPropertyFilter("typUmisteniK", WSFilters.eq("typUmisteniK", typUmistK));
        }
    }

    public String getDefaultTypUmisteniK() {
        String typUmistK = null;
        if (getFormInfo().getId() == 7022) {
            typUmistK = "typUmisteniSklad.mistnost";
        } else if (getFormInfo().getId() == 7023) {
            typUmistK = "typUmisteniSklad.regal";
        } else if (getFormInfo().getId() == 7024) {
            typUmistK = "typUmisteniSklad.police";
        }
        return typUmistK;
    }
}
