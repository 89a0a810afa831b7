package cz.talretro.dao;

/**
 * Zaznam nelze smazat (ci zmenit), protoze na nej odkazuje jiny zaznam.
 */
public class WSForeignKeyException extends WSBundleableDaoException {

	public WSForeignKeyException(Throwable throwable, String messageKey, String defaultMessage) {
		super(throwable, messageKey, defaultMessage);
	}
}
