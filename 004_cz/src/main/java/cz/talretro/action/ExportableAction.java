/*
 * Abstract exportable action: a WSValueObject that is also an Action, whose go() runs the
 * subclass's prepare() and lets any WSBusinessException propagate; subclasses also supply a form
 * id.
 */
package cz.talretro.action;

import cz.talretro.api.actions.Action;
import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.WSValueObject;

/**
 * Trida abstraktni exportovatelne akce.
 *
 */
public abstract class ExportableAction 
	extends WSValueObject 
	implements Action {
	
	public abstract int getFormId();

	public abstract void prepare() throws WSBusinessException;

	public void go() throws WSBusinessException {
		prepare();
	}

}
