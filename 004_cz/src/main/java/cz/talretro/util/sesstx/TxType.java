package cz.talretro.util.sesstx;

/**
 * Constants are read from Tx.value(), so renaming one breaks every annotated method.
 */
public enum TxType {
	/**
	 * Metoda pouzije transakci z pozadavku, resp. si ji vytvori a zavola metodu v ni.
	 */
	REQUIRED,

	/**
	 * Metoda si vzdy vytvori novou transakci a v ni vyvola metodu.
	 */
	REQUIRED_NEW;
}
