/*
 * Contract for entities that get and set a single Region.
 */
package cz.talretro.vo;

import cz.talretro.vo.adr.Region;

public interface Regionable {

    public Region getRegion();

    public void setRegion( Region region );
}
