/*
 * Work run by go, which may fail with a WSBusinessException.
 */
package cz.talretro.api.actions;

import cz.talretro.service.WSBusinessException;

public interface Action {
	/**
	 * Shared action that does nothing when run.
	 */
	public static final Action EMPTY = new Action() {
		@Override
		public void go() throws WSBusinessException {
		};
	};
	public void go() throws WSBusinessException;
}
