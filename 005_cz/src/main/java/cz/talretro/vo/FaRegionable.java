/*
 * Single-property contract for reading and replacing the faRegion Region.
 */
package cz.talretro.vo;

import cz.talretro.vo.adr.Region;

public interface FaRegionable {

	public Region getFaRegion();

	public void setFaRegion(Region faRegion);
}
