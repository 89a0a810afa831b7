package cz.talretro.service.impl;

import cz.talretro.service.WSBusinessException;

import java.util.Collections;
import java.util.List;

public final class TransactionalProcess {

	private final WSValueObjectBLImpl voBL;

	public TransactionalProcess(WSValueObjectBLImpl voBL) {
		this.voBL = voBL;
	}

	public void process(TxAction action) throws WSBusinessException {
		process(Collections.singletonList(action));
	}

	public void process(List<TxAction> actions) throws WSBusinessException {
		// A null or empty list returns without opening a transaction.
		if (actions == null || actions.isEmpty())
			return;

        boolean happyEnd = false;
		boolean beginTx = voBL.beginTransaction();
		try {
			for (TxAction action: actions) {
				// Actions run in list order inside one transaction. A Rollback skips the remaining
				// actions and is not propagated. Any failure ends the transaction with happyEnd
				// false.
				action.exec();
			}
            happyEnd = true;
        } catch (Rollback rb) {
		    // transakce se tise vrati zpet
			happyEnd = false;
		} finally {
			voBL.endTransaction(happyEnd, beginTx);
		}
	}

	/** Signal, že je potřeba vrátit transakci zpět; další akce se nevolají a proces tiše skončí. */
	public static final class Rollback extends Exception {
	}

}
