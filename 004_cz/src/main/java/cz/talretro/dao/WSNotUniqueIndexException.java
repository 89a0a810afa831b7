package cz.talretro.dao;

/**
 * Poruseni unikatniho indexu (zaznam se stejnym klicem uz existuje).
 */
public class WSNotUniqueIndexException extends WSBundleableDaoException {

	public WSNotUniqueIndexException(Throwable throwable, String messageKey, String defaultMessage) {
		super(throwable, messageKey, defaultMessage);
	}
}
