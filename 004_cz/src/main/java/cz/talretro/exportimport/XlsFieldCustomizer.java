package cz.talretro.exportimport;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.WSValueObject;

/**
 * Import values from XLS should be set into fields as strings. 
 * Instances of this interface could be used if we need something better.
 * 
 */
public interface XlsFieldCustomizer<T extends WSValueObject, B extends WSValueObjectBL<T>> {

	/**
	 * Umožňuje definovat postup, jakým vznikne hodnota při importu
	 * @param rawCellValue hodnota načtená z buňky
	 * @return pozměněná hodnota
	 * @throws WSBusinessException
	 */
	public default Object importValue(Object rawCellValue) throws WSBusinessException {
		// By default the cell value passes through unchanged.
		return rawCellValue;
	}

	/**
	 * Umožňuje definovat postup, jakým vznikne hodnota při exportu
	 * @param originalValue originální hodnota
	 * @return pozměněná hodnota
	 * @throws WSBusinessException
	 */
	public default Object exportValue(Object originalValue) throws WSBusinessException {
		// By default the exported value passes through unchanged.
		return originalValue;
	}

	/**
	 * The business-logic object is supplied through setBl; the default methods here do not use it.
	 */
	public B getBl();

	public void setBl(B blObject);
}
