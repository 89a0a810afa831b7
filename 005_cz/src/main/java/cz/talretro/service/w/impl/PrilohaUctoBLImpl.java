/*
 * Attachment business logic for PrilohaUcto records. It adds AdrUdalost owners, which are linked
 * through the adrUdalost property, and hands every other owner type to the inherited handling.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.util.WSClassUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.AdrUdalost;
import cz.talretro.vo.w.PrilohaUcto;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrilohaUctoBLImpl extends PrilohaBLImpl<PrilohaUcto> {

    private static final Logger LOG = LoggerFactory.getLogger(PrilohaUctoBLImpl.class);
    private static final Class<PrilohaUcto> VO_CLAZZ = PrilohaUcto.class;

    public PrilohaUctoBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public String getPropertyPrilohaFor(Class voClass) {
        String property;
        if (WSClassUtil.implementsInterface(voClass, AdrUdalost.class)) {
            property = "adrUdalost";
        } else {
            property = super.getPropertyPrilohaFor(voClass);
        }
        return property;
    }

    @Override
    public void attachPrilohaVo(WSValueObject vo, PrilohaUcto priloha) throws WSDaoException {
        if (vo instanceof AdrUdalost) {
            priloha.setAdrUdalost((AdrUdalost) vo);
        } else {
            super.attachPrilohaVo(vo, priloha);
        }
    }
}
