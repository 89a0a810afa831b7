/*
 * Payroll variant of the key-selection controller: it only forwards construction and fixes the
 * list of visibility property names.
 */
package cz.talretro.uiswing.form;

import cz.talretro.uiswing.component.WSButton;

public class MzdyVybKliceController extends VybKliceController {

	public MzdyVybKliceController(WSFormB ownerB) {
		super(ownerB);
	}

	public MzdyVybKliceController(WSFormE owner, WSButton button) {
		super(owner, button);
	}

	/**
	 * Ignores both arguments and returns a new one-element array holding "vsbAdr" on each call.
	 */
	public String[] getVisibilityPropertiesNames(WSForm form, String modul) {
		return new String[] { "vsbAdr" };
	}

	public static VybKliceController createVybKliceController(WSFormE owner, WSButton button) {
		return new MzdyVybKliceController(owner, button);
	}
}
