/*
 * Abstract yes-or-no check; subclasses implement validate and may read the stored form.
 */
package cz.talretro.uiswing.table;

import cz.talretro.uiswing.form.WSFormB;

public abstract class WSBeforeAcceptValidator {

	
	/**
	 * Stays null until setForm is called.
	 */
	protected WSFormB form;


	public abstract boolean validate();
	
	public void setForm(WSFormB form) {
		this.form = form;
	}

}
