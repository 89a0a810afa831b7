/*
 * Builds the Swing actions bound to menu entries and desktop tasks. Apart from a user-supplied
 * action, each one is a WSDefaultMenuAction holding the form id and an operation code, with name,
 * icon, mnemonic and accelerator copied from the form info by initActionProperties.
 * createDefaultMenuAction is the general entry point: it prefers the form's own user action and
 * otherwise dispatches on the form's defined type through createDefinedMenuAction. The WSFormInfo
 * overloads only unpack the form info into the explicit-parameter variants.
 */
package cz.talretro.uiswing;

import cz.talretro.service.WSFormInfo;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

public final class WSMenuActionFactory {
	
	private WSMenuActionFactory() {
	}
	
	/**
	 * Copies only values that are present: a null title, icon or accelerator, or a mnemonic of -1,
	 * leaves that key unset on the action.
	 */
	private static void initActionProperties(Action action, String title, String description, Icon icon, int mnemonic, KeyStroke accelerator) {
		if (title != null)
			action.putValue(Action.NAME, title);
		if (icon != null)
			action.putValue(Action.SMALL_ICON, icon);
		if (mnemonic != -1)
			action.putValue(Action.MNEMONIC_KEY, mnemonic);
		if (accelerator != null)
			action.putValue(Action.ACCELERATOR_KEY, accelerator);		
	}

	public static final Action createDefaultMenuAction(WSFormInfo fi) {
		// A user action from the form info wins over the type code. It is changed in place: its
		// name is overwritten with the form title, and its icon only when the form has one, so an
		// icon it already carries survives a form without an icon.
		Action action = fi.getUserMenuAction();
		if (action != null) {
			action.putValue(Action.NAME, fi.getTitle()); 
			if (fi.getIcon() != null)
				action.putValue(Action.SMALL_ICON, fi.getIcon()); 
		} else {
			action = createDefinedMenuAction(fi, fi.getDefinedMenuActionType());
		}
		return action;
	}
	/**
	 * Vraci akci zvlast definovanou daneho typu
	 * @param fi Info o formulari
	 * @param type Typ akce
	 * @return Akce pro praci s formularem
	 */
	public static final Action createDefinedMenuAction(WSFormInfo fi, int type) {
		Action action;
		// Each case wraps the form id in a WSDefaultMenuAction with the same type code; OPEN_FORM
		// and any unknown type open the form.
		switch (type) {
		case WSFormInfo.OPEN_FORM_IN_NEW_WINDOW:
			action =createOpenFormInNewWindowAction(fi);
			break;
		case WSFormInfo.OPEN_FORM_AND_NEW_VO:
			action =createOpenFormAndNewVoAction(fi);
			break;
		case WSFormInfo.OPEN_DESKTOP_FORM:
			action =createDesktopFormAction(fi);
			break;
		case WSFormInfo.OPEN_POPUP:
			action =createOpenPopupAction(fi);
			break;
		default:
			action =createOpenFormAction(fi);
			break;
		}
		return action;
	}
	
	public static final Action createDesktopFormAction(WSFormInfo fi) {
		// Desktop and popup actions have no explicit-parameter overload, so the action is built
		// here directly.
		Action action = new WSDefaultMenuAction(fi.getId(), WSDefaultMenuAction.OPEN_DESKTOP_FORM);
		initActionProperties(action, fi.getTitle(), fi.getDescription(), fi.getIcon(), fi.getMnemonic(), fi.getAccelerator());

		return action;
	}
	
	public static final Action createOpenPopupAction(WSFormInfo fi) {
		Action action = new WSDefaultMenuAction(fi.getId(), WSDefaultMenuAction.OPEN_POPUP);
		initActionProperties(action, fi.getTitle(), fi.getDescription(), fi.getIcon(), fi.getMnemonic(), fi.getAccelerator());

		return action;
	}
	
	public static final Action createOpenFormAction(WSFormInfo fi) {		
		return createOpenFormAction(fi.getId(), fi.getTitle(), fi.getDescription(), fi.getIcon(), fi.getMnemonic(), fi.getAccelerator());
	}

	/**
	 * Explicit-parameter variant for callers without a form info; a mnemonic of -1 means none.
	 */
	public static final Action createOpenFormAction(int formId, String title, String description, Icon icon, int mnemonic, KeyStroke accelerator) {		
		Action action = new WSDefaultMenuAction(formId, WSDefaultMenuAction.OPEN_FORM);
		initActionProperties(action, title, description, icon, mnemonic, accelerator);

		return action;
	}
	
	public static final Action createOpenFormInNewWindowAction(WSFormInfo fi) {		
		return createOpenFormInNewWindowAction(fi.getId(), fi.getTitle(), fi.getDescription(), fi.getIcon(), fi.getMnemonic(), fi.getAccelerator());
	}
	
	public static final Action createOpenFormInNewWindowAction(int formId, String title, String description, Icon icon, int mnemonic, KeyStroke accelerator) {		
		Action action = new WSDefaultMenuAction(formId, WSDefaultMenuAction.OPEN_FORM_IN_NEW_WINDOW);
		initActionProperties(action, title, description, icon, mnemonic, accelerator);

		return action;
	}
	
	public static final Action createOpenFormAndNewVoAction(WSFormInfo fi) {
		return createOpenFormAndNewVoAction(fi.getId(), fi.getTitle(), fi.getDescription(), fi.getIcon(), fi.getMnemonic(), fi.getAccelerator());
	}
	
	public static final Action createOpenFormAndNewVoAction(int formId, String title, String description, Icon icon, int mnemonic, KeyStroke accelerator) {				
		Action action = new WSDefaultMenuAction(formId, WSDefaultMenuAction.OPEN_FORM_AND_NEW_VO);
		initActionProperties(action, title, description, icon, mnemonic, accelerator);

		return action;
	}

}
