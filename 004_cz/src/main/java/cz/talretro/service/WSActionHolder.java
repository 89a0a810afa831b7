package cz.talretro.service;

import java.util.function.Supplier;

import javax.swing.Action;

/**
 * Trida obaluje dodavatele akce; akce se ziska az pri volani getAction.
 *
 */
public final class WSActionHolder {

	/**
	 * Called on every getAction, so each call may produce a new Action; nothing is cached.
	 */
	private final Supplier<Action> actionSupplier;
	
	private WSActionHolder(Supplier<Action> supplier) {
		this.actionSupplier = supplier;
	}
	
	public static WSActionHolder getInstance(Supplier<Action> supplier) {
		return new WSActionHolder(supplier);
	}
	
	public Action getAction() {
		return actionSupplier.get();
	}

}
