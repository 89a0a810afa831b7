/*
 * Unchecked data-access exception that carries an optional cause and reads SQL details from it.
 * Its getMessage adds the details of every chained SQLException when the cause is a Hibernate
 * JDBCException. The other SQL accessors pass the cause to static helpers on WSDaoException and
 * return their result.
 */
package cz.talretro.dao;

import cz.talretro.WSApplicationRTException;

import java.sql.SQLException;

import org.hibernate.JDBCException;

public class WSDaoRTException extends WSApplicationRTException {

    public WSDaoRTException() {
    }

    public WSDaoRTException(String message) {
        super(message);
    }

    public WSDaoRTException(Throwable cause) {
        super(cause);
    }

    public WSDaoRTException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        Throwable cause = getCause();
        if (cause != null && (cause instanceof JDBCException)) {
            SQLException se = ((JDBCException) cause).getSQLException();
            // Follows the chain through getNextException, so a JDBCException with two linked
            // SQLExceptions adds two "SQL Exception (State: ...)" blocks, each after a blank line,
            // in chain order.
            while(se != null){
                if(se != null)
                    message += "\n\nSQL Exception (State: " + se.getSQLState() + "): " + se.getMessage();
                se = se.getNextException();
            }
        }
        return message;
    }

    /**
     * A NumberFormatException from parsing is caught and turned into 0, so 0 is returned both for
     * a state of 0 and for a state that cannot be parsed as a number.
     */
    public int getRootSQLUserState() {
        int statusCode = 0;
        try {
            statusCode = parseRootSQLUserState();
        } catch (NumberFormatException nfEx) {
            statusCode = 0;
        }
        return statusCode;
    }

    public int parseRootSQLUserState() throws NumberFormatException {
        return WSDaoException.parseSQLUserState(getRootSQLException());
    }

    public SQLException getSQLException() {
        Throwable cause = this.getCause();
        return WSDaoException.getSQLException(cause);
    }

    public SQLException getRootSQLException() {
        Throwable cause = this.getCause();
        return WSDaoException.getRootSQLException(cause);
    }

    public String getSQLExceptionsMessages() {
        Throwable cause = this.getCause();
        return WSDaoException.getSQLExceptionsMessages(cause);
    }
}
