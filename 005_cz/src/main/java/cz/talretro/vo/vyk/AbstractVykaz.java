package cz.talretro.vo.vyk;

import cz.talretro.vo.WSValueObject;

import jakarta.persistence.MappedSuperclass;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tento JavaBean nema asociovanou Schema, je to vykazovy/prehledovy objekt. Pod timhle maji vetsinou predky jen
 * view tridy. Napriklad: <br/>
 * <br/>
 *          - {@link cz.talretro.vo.vyk.AllCenyView} <br/>
 *          - {@link cz.talretro.vo.vyk.CenyView} <br/>
 *          - {@link cz.talretro.vo.vyk.CenHladView} <br/>
 */
@MappedSuperclass
public abstract class AbstractVykaz extends WSValueObject
{

    /**************************************************************************
     * MEMBERS
     **************************************************************************/
    private static final Logger LOG = LoggerFactory.getLogger(AbstractVykaz.class);

}
