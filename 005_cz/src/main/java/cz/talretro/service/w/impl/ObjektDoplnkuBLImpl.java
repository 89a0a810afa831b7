/*
 * Creates an ObjektDoplnku that ties a Doplnek to another value object through that object's id
 * and a bean resource key, then validates and persists it.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Doplnek;
import cz.talretro.vo.w.ObjektDoplnku;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObjektDoplnkuBLImpl extends WSValueObjectBLImpl<ObjektDoplnku>{

    private static final Logger LOG = LoggerFactory.getLogger(ObjektDoplnkuBLImpl.class);
    
    private static final Class<ObjektDoplnku> VO_CLAZZ = ObjektDoplnku.class;

    public ObjektDoplnkuBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }
    
    public ObjektDoplnku create(Doplnek doplnek, WSValueObject addonObjectParamObject, String beanResourceKey) throws WSDaoException, WSValidationException{
        ObjektDoplnku objektDoplnku = newVoInstance();
        initNewVoDefaults(objektDoplnku);
        objektDoplnku.setObjektId(addonObjectParamObject.getId());
        objektDoplnku.setBeanResourceKey(beanResourceKey);
        // New links are always created as non-owners.
        objektDoplnku.setIsOwner(false);
        objektDoplnku.setDoplnek(doplnek);
        // The link is added to the Doplnek's collection before validation, so it stays there even
        // if validate throws.
        doplnek.getObjektyDoplnku().add(objektDoplnku);
        validate(objektDoplnku);
        
        // Delegates to the inherited single-argument create; this method is a three-argument
        // overload that builds the object first.
        create(objektDoplnku);
        return objektDoplnku;
    }
}
