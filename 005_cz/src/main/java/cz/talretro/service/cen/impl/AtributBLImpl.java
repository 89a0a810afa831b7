/*
 * Business logic for Atribut records: it passes the Atribut class and a session manager to the
 * shared base, builds an AtributAccessor on itself for property handling, and overrides the lookup
 * of which form opens for a foreign-key property.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.cen.Atribut;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AtributBLImpl extends UctoBLImpl<Atribut> {

    private static final Logger LOG = LoggerFactory.getLogger(AtributBLImpl.class);
    
    private static final Class<Atribut> VO_CLAZZ 
        = Atribut.class;
    
    public AtributBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public AtributAccessor createAccessor() {
        return new AtributAccessor(this);
    }
    
    /**
     * Returns ID of form associated with property of VO.
     * @param fkPropName
     * @return form id
     * @throws IllegalArgumentException
     */
    @Override
    public int getFkPropertyFormId(String fkPropName)
            throws IllegalArgumentException {

        // Only doklSklad is mapped here, straight to form id 7003; every other property name goes
        // on to the base class lookup.
        if ("doklSklad".equals(fkPropName)) {
            return 7003;
        }

        return super.getFkPropertyFormId(fkPropName);
    }
}
