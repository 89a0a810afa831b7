/*
 * Attachment service for PrilohaMajetek records that adds three owner types, Majetek, Leasing and
 * AdrUdalostMaj, on top of PrilohaBLImpl. getPropertyPrilohaFor and attachPrilohaVo test these
 * types in the same order and map each to one link property of the attachment, "majetek",
 * "leasing" or "adrUdalost". Any other type goes to the base class. getFkPropertyFormId supplies
 * the form id for the adrUdalost link.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.util.WSClassUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.AdrUdalostMaj;
import cz.talretro.vo.maj.Leasing;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.w.PrilohaMajetek;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrilohaMajetekBLImpl extends PrilohaBLImpl<PrilohaMajetek> {

    private static final Logger LOG = LoggerFactory.getLogger(PrilohaMajetekBLImpl.class);

    private static final Class<PrilohaMajetek> VO_CLAZZ = PrilohaMajetek.class;

    public PrilohaMajetekBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * The first matching interface wins, so a class implementing both Majetek and Leasing yields
     * "majetek".
     */
    @Override
    public String getPropertyPrilohaFor(Class voClass) {


        String property;
        if (WSClassUtil.implementsInterface(voClass, Majetek.class)) {
            property = "majetek";
        } else if (WSClassUtil.implementsInterface(voClass, Leasing.class)) {
            property = "leasing";
        } else if (WSClassUtil.implementsInterface(voClass, AdrUdalostMaj.class)) {
            property = "adrUdalost";
        } else {
            property = super.getPropertyPrilohaFor(voClass);
        }
        return property;
    }

    /**
     * Keep the branch order the same as in getPropertyPrilohaFor, so that an object is attached
     * through the same link property that is reported for its class.
     */
    @Override
    public void attachPrilohaVo(WSValueObject vo, PrilohaMajetek priloha) throws WSDaoException {
        if (vo instanceof Majetek) {
            priloha.setMajetek((Majetek) vo);
        } else if (vo instanceof Leasing) {
            priloha.setLeasing((Leasing) vo);
        } else if (vo instanceof AdrUdalostMaj) {
            priloha.setAdrUdalost((AdrUdalostMaj) vo);
        } else {
            super.attachPrilohaVo(vo, priloha);
        }
    }

    /**
     * Only the adrUdalost link is resolved here; majetek, leasing and any other name fall through
     * to the base class.
     */
    @Override
    public int getFkPropertyFormId(String fkPropName) throws IllegalArgumentException {
        if ("adrUdalost".equals(fkPropName)) {
            return 57131;
        }

        return super.getFkPropertyFormId(fkPropName);
    }


}
