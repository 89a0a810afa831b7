/*
 * Editing rules for users: account and system fields are read-only from the start, and each time a
 * user is loaded the add-user, code and role fields are switched for that user.
 */
package cz.talretro.service.w.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.Uzivatel;

public class UzivatelAccessor extends UctoAccessor<Uzivatel> {

	public UzivatelAccessor(UctoBLImpl<Uzivatel> voBL) {
		super(voBL);
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();
		setEditable(false, "dbUserName");
		setEditable(false, "deleted");		
		setEditable(false, "systemUser");
		setEditable(false, "hasCompanyAccess");
	}

	@Override
	public void propertyChangeId(Uzivatel uzivatel) {
		super.propertyChangeId(uzivatel);
		Uzivatel currentUser = getUctoProject().getUzivatel();
		// False with nobody logged in and when editing oneself, so nobody can change addUser on
		// their own record.
		boolean notLoggedUser = currentUser != null && (uzivatel.getId() != currentUser.getId());
		setEditable(notLoggedUser, "addUser");	
		setEditable(canEditableKod(uzivatel), "kod");
		setEditable(canEditableRole(uzivatel), "role");
	}
	
	private boolean canEditableRole(Uzivatel uzivatel) {
		try {
			// propertyChangeId declares no checked exceptions, so the business exception is
			// rethrown unchecked.
			return ((UzivatelBLImpl) getVoBL()).canUpdateRoleForUser(uzivatel);
		} catch (WSBusinessException e) {
			throw new WSBusinessRTException(e);
		}
	}

	public boolean canEditableKod(Uzivatel uz) {
		// The code can be set only while the user is not yet stored.
		return !uz.isPersistent();
	}

}
