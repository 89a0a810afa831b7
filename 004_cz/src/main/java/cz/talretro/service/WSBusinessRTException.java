/*
 * Runtime business exception whose message is extended with the chained SQL errors whenever its
 * cause is a Hibernate JDBCException.
 */
package cz.talretro.service;

import cz.talretro.WSApplicationRTException;

import java.sql.SQLException;

import org.hibernate.JDBCException;

/**
 * <p>Title: WSBusinessRTException</p>
 */
public class WSBusinessRTException extends WSApplicationRTException {

	public WSBusinessRTException() {
		super();
	}

 	public WSBusinessRTException(String message) {
		super(message);
	}

    public WSBusinessRTException(Throwable cause) {
		super(cause);
	}

    public WSBusinessRTException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public String getMessage() {
		String message = super.getMessage();
		Throwable cause = getCause();
		if (cause != null) {
			if (cause instanceof JDBCException) {
				// Walks the SQLException chain through getNextException, appending each entry's
				// SQLState and text; two chained errors add two blocks after the base message.
				for (SQLException se = ((JDBCException)cause).getSQLException(); se != null; se = se.getNextException()) {
					if (se != null) {
						message += "\n\nSQL Exception (State: "+se.getSQLState()+"): "+se.getMessage();
					}
				}
			}
		}
        return message;
    }
}
