/*
 * Business logic for Podobne records on top of UctoBLImpl, with no rules of its own beyond a
 * form-specific DAO projection.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSStatusSupport;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.cen.Podobne;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PodobneBLImpl extends UctoBLImpl<Podobne> {
    private static final Logger LOG = LoggerFactory.getLogger(PodobneBLImpl.class);
    private static final Class<Podobne> VO_CLAZZ = Podobne.class;

    public PodobneBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    protected void initProjectionsForGui() {
        // Only for this form id does the DAO get status support that loads the listed cenik fields
        // along with the master projection. Other forms leave it untouched.
        if (getFormInfo().getId() == 6025) {
            WSStatusSupport ss = new WSStatusSupport(getVoClass());
            ss.setMasterProjection(getViewMasterProjectionPropertiesArray());
            ss.putAssociationProjection("cenik", new String[]{
                    "kod", "nazev", "nazevA", "nazevB", "nazevC",
                    "mj1", "cenaZakl"});
            getDao().setStatusSupport(ss);
        }
    }
}
