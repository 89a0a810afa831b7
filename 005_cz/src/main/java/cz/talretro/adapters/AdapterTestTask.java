package cz.talretro.adapters;

/**
 * isOk reflects only the most recent process() call.
 */
public interface AdapterTestTask extends AdapterTask {
	/**
	 * Zjisti, zda-li test dopadl dobre (po poslednim volani process()).
	 */
	public boolean isOk();
}
