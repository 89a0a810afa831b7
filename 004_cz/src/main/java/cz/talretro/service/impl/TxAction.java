/*
 * A unit of work for TransactionalProcess; exec may throw Rollback to undo the transaction, and
 * EMPTY does nothing.
 */
package cz.talretro.service.impl;

import cz.talretro.service.WSBusinessException;

public interface TxAction {
	public static final TxAction EMPTY = new TxAction() {
		@Override
		public void exec() throws WSBusinessException, TransactionalProcess.Rollback {
			// nic se nedeje
		}
	};
	void exec() throws WSBusinessException, TransactionalProcess.Rollback;
}
