package cz.talretro.dao;

import cz.talretro.service.WSBusinessException;

import java.sql.SQLException;

import org.hibernate.JDBCException;

/**
 * Kontrolovana vyjimka databazove vrstvy. Staticke pomocne metody cte i {@link WSDaoRTException},
 * takze kontrolovane i nekontrolovane vyjimky ctou SQL pricinu stejne.
 */
public class WSDaoException extends WSBusinessException {

    public WSDaoException() {
    }

    public WSDaoException(String message) {
        super(message);
    }

    public WSDaoException(Throwable cause) {
        super(cause);
    }

    public WSDaoException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Appends every SQLException chained under a JDBCException cause, each with its SQL state.
     */
    @Override
    public String getMessage() {
        String message = super.getMessage();
        Throwable cause = getCause();
        if (cause instanceof JDBCException) {
            for (SQLException se = ((JDBCException) cause).getSQLException(); se != null; se = se.getNextException()) {
                message += "\n\nSQL Exception (State: " + se.getSQLState() + "): " + se.getMessage();
            }
        }
        return message;
    }

    /**
     * Returns 0 when the root SQL state cannot be parsed as a number.
     */
    public int getRootSQLUserState() {
        try {
            return parseRootSQLUserState();
        } catch (NumberFormatException nfEx) {
            return 0;
        }
    }

    public int parseRootSQLUserState() throws NumberFormatException {
        return parseSQLUserState(getRootSQLException());
    }

    public SQLException getSQLException() {
        return getSQLException(getCause());
    }

    public SQLException getRootSQLException() {
        return getRootSQLException(getCause());
    }

    public String getSQLExceptionsMessages() {
        return getSQLExceptionsMessages(getCause());
    }

    /**
     * SQL stav vyjimky jako cislo (uzivatelske stavy vyvolane v databazi).
     * @throws NumberFormatException stav chybi nebo neni cislo
     */
    public static int parseSQLUserState(SQLException se) throws NumberFormatException {
        return Integer.parseInt(se != null ? se.getSQLState() : null);
    }

    /**
     * SQL vyjimka z pricin vyjimky (JDBCException nebo primo SQLException), jinak null.
     */
    public static SQLException getSQLException(Throwable cause) {
        for (Throwable t = cause; t != null; t = (t.getCause() == t ? null : t.getCause())) {
            if (t instanceof JDBCException) {
                return ((JDBCException) t).getSQLException();
            }
            if (t instanceof SQLException) {
                return (SQLException) t;
            }
        }
        return null;
    }

    /**
     * Posledni (nejkonkretnejsi) SQL vyjimka v retezu {@link SQLException#getNextException()}.
     */
    public static SQLException getRootSQLException(Throwable cause) {
        SQLException se = getSQLException(cause);
        while (se != null && se.getNextException() != null) {
            se = se.getNextException();
        }
        return se;
    }

    /**
     * Zpravy vsech SQL vyjimek v retezu, kazda na samostatnem radku; bez SQL vyjimky prazdny text.
     */
    public static String getSQLExceptionsMessages(Throwable cause) {
        StringBuilder sb = new StringBuilder();
        for (SQLException se = getSQLException(cause); se != null; se = se.getNextException()) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(se.getMessage());
        }
        return sb.toString();
    }
}
