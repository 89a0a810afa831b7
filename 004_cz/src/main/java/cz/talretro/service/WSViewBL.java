package cz.talretro.service;

import cz.talretro.vo.WSValueObject;

/**
 * 
 * Rodicovske rozhrani pro BL formularu, ktere jsou konvertovatelne do ViewVo objektů.
 *
 */
public interface WSViewBL<T extends WSValueObject> extends WSValueObjectBL<T> {
	
	/** Vraci BL hlavniho VO.*/
	public WSValueObjectBL<T> getMasterBeanVoBL();
}
