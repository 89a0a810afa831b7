/*
 * Business logic for stock items edited without serial numbers. It keeps the inherited behaviour
 * and only declares which properties are active while editing.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.skl.DPolSkladFbezVC;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BL pro editaci polozek skladu bez vyrobniho cisla.
 */
public class DPolSkladFbezVCBLImpl extends UctoBLImpl<DPolSkladFbezVC> {

    private static final Logger LOG = LoggerFactory.getLogger(DPolSkladFbezVCBLImpl.class);
    private static final Class<DPolSkladFbezVC> VO_CLAZZ = DPolSkladFbezVC.class;

    public DPolSkladFbezVCBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    protected void initPropertiesActivityState() {
        super.initPropertiesActivityState();

        // Flat array of name and flag pairs, so its length must stay even. zakazka is the only
        // entry whose flag depends on the form.
        Object[] PROPERTIES_ACCESSIBILITY = new Object[]{
                "pocet", true,
                "cenaMj", true,
                "datVyst", true,
                "datSklad", true,
                "datTrvan", true,
                "datVyroby", true,
                "expirace", true,
                "sarze", true,
                "typPohybuK", true,
                "zakazka", getFormInfo().getId() != 7031,  // na formulari 7031 neni zakazka aktivni
                "sklad", true,
                "cenik", true,
        };
        putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
    }
}
