/*
 * Accessor for MapSklad records that only hands its business-logic object to UctoAccessor and adds
 * no behaviour.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.skl.MapSklad;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MapSkladAccessor extends UctoAccessor<MapSklad> {
    
    private static final Logger LOG = LoggerFactory.getLogger(MapSkladAccessor.class);
    
    public MapSkladAccessor(UctoBLImpl<MapSklad> mapSkladUctoBL) {
        super(mapSkladUctoBL);
    }

}
