/*
 * Holds a user-aware flag and a run hook for a logout step. The run method does nothing here, but
 * it declares CancelLogoutException, so a subclass can override it and throw that exception.
 */
package cz.talretro.uiswing.ui;

import cz.talretro.uiswing.exception.CancelLogoutException;

public class LogoutTask {

	/*
	 * =========================================================================
	 * Attributes
	 * =========================================================================
	 */

	private boolean userAware = false;

	/*
	 * =========================================================================
	 * Getter and Setter Methods
	 * =========================================================================
	 */
	public boolean isUserAware() {
		return userAware;
	}

	public void setUserAware(boolean userAware) {
		this.userAware = userAware;
	}

	public void run() throws CancelLogoutException {
	}

}
