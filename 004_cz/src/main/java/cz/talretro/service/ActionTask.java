package cz.talretro.service;

import cz.talretro.vo.WSValueObject;

/**
 * Base for work run against a single value object; failures are reported as WSBusinessException.
 */
public abstract class ActionTask<T extends WSValueObject> {
	
	/**
	 * Act on value object
	 * @param vo
	 * @throws WSBusinessException
	 */
	public abstract void perform(T vo) throws WSBusinessException;
}
