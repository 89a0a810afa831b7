package cz.talretro.util;

import cz.talretro.service.WSFormInfo;

/**
 * Object (an action) that is told the form it belongs to.
 */
public interface WSFormInfoHaving {

    WSFormInfo getFormInfo();

    void setFormInfo(WSFormInfo formInfo);
}
