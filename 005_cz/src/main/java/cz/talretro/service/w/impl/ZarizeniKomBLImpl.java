/*
 * Business logic for ZarizeniKom records: each new record is assigned to the user of the current
 * project, and its identifikace value is adjusted to the validation settings during data
 * normalization.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoProject;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.w.ZarizeniKom;

public class ZarizeniKomBLImpl extends WSValueObjectBLImpl<ZarizeniKom> {

    private static final Class<ZarizeniKom> VO_CLAZZ = ZarizeniKom.class;

    /**
     * @param sessionManager
     *            spravce session
     */
    public ZarizeniKomBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public void initNewVoDefaults(ZarizeniKom zarizeniKom) throws WSDaoLocalizedException {
        super.initNewVoDefaults(zarizeniKom);
        // The project must be an UctoProject or the cast fails; this runs after the superclass
        // defaults, so it replaces any user those defaults set.
        zarizeniKom.setUzivatel(((UctoProject) getProject()).getUzivatel());
    }

    @Override
    public void normalizeData(ZarizeniKom vo) {
        super.normalizeData(vo);
        // upravi hodnotu identifikace podle nastaveni validace
        vo.setIdentifikace(fixStringValueByValidationSetting("identifikace", vo.getIdentifikace()));
    }
}
