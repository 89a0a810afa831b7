/*
 * Translates a Hibernate exception into the application's DAO exceptions, doing all its work in
 * the constructor, which either throws or returns. JDBC-based exceptions are sent by their
 * concrete subtype to one protected handler each, and every handler throws. A
 * PropertyValueException becomes a WSDaoRTException carrying its message. Any other
 * HibernateException, or a JDBCException of none of the six listed subtypes, leaves the
 * constructor without throwing. The SQL state codes and the unique-constraint message come from
 * protected hooks with fixed defaults, so subclasses change the mapping by overriding them.
 */
package cz.talretro.dao;

import java.sql.SQLException;

import org.apache.commons.math3.util.Pair;
import org.hibernate.HibernateException;
import org.hibernate.JDBCException;
import org.hibernate.PropertyValueException;
import org.hibernate.exception.ConstraintViolationException;
import org.hibernate.exception.DataException;
import org.hibernate.exception.GenericJDBCException;
import org.hibernate.exception.JDBCConnectionException;
import org.hibernate.exception.LockAcquisitionException;
import org.hibernate.exception.SQLGrammarException;

public class WSHibernateExceptionWrapper {
    /**
     * Standard SQLSTATE text for a numeric value out of range; handleDataException compares the
     * exception's SQL state against it.
     */
    private static final String SQLSTATE_NUMERIC_VALUE_OUT_OF_RANGE = "22003";

    /**
     * Message key and default text shared by the data, not-null, lock and grammar handlers; it is
     * protected, so a subclass can put its own pair in place.
     */
    protected Pair<String, String> chybaPraceSDatabazi = new Pair<>(
            "daoChybaPraceSDatabaziParam",
            "Nastala chyba při práci s databází!\n"
    );

    public WSHibernateExceptionWrapper(HibernateException ex) throws WSDaoException, WSDaoRTException {
        if (ex instanceof JDBCException) {
            handleJDBCConnectionException((JDBCException) ex);
        }
        else if (ex instanceof PropertyValueException) {
            String msgErr = "PropertyValueException:" + ex.getMessage();

            throw new WSDaoRTException(msgErr, ex);
        }
    }


    /**
     * Slouží ke zpracování jednotlivých hibernate VÝJIMEK, které dědí
     * z JDBCException.
     *
     * @param ex zpracovávaná výjimka
     *
     * @throws WSDaoException nebo potommek
     * @throws WSDaoRTException nebo potommek
     */
    private void handleJDBCConnectionException(JDBCException ex) throws WSDaoException, WSDaoRTException {
        // The first matching instanceof wins; a JDBCException matching none of these falls through
        // and the constructor returns normally.
        if (ex instanceof ConstraintViolationException) {
            handleConstraintViolationException((ConstraintViolationException) ex);
        }
        else if (ex instanceof DataException) {
            handleDataException((DataException) ex);
        }
        else if (ex instanceof GenericJDBCException) {
            handleGenericJDBCException((GenericJDBCException) ex);
        }
        else if (ex instanceof JDBCConnectionException) {
            // Because of the cast this resolves to the overload taking JDBCConnectionException,
            // not back to this method, so there is no recursion.
            handleJDBCConnectionException((JDBCConnectionException) ex);
        }
        else if (ex instanceof LockAcquisitionException) {
            handleLockAcquisitionException((LockAcquisitionException) ex);
        }
        else if (ex instanceof SQLGrammarException) {
            handleSQLGrammarException((SQLGrammarException) ex);
        }
    }

    /**
     * Slouží ke zpracování výjimky ConstraintViolationException, kdy se
     * podle SQL stavu nahlásí čitelnější chyba nebo jiný druh výjimky.
     *
     * @throws WSDaoException nebo potommek
     * @throws WSDaoRTException nebo potommek
     */
    protected void handleConstraintViolationException(ConstraintViolationException cvEx) throws WSDaoException, WSDaoRTException {
        SQLException exception = cvEx.getSQLException();

        String errorCode = exception.getSQLState();
        // The SQL state may be null on the first exception, so the getNextException chain is
        // walked to the first non-null state. If none has one, errorCode stays null and only the
        // final generic throw can apply.
        while (errorCode == null && exception.getNextException() != null) {
            exception = exception.getNextException();
            errorCode = exception.getSQLState();
        }

        // The hook codes are ints turned into text: a subclass returning 23505 makes this match a
        // SQL state of "23505". With the default -1 the comparison is against "-1".
        if (String.valueOf(getJdbcNotUniqueCode()).equals(errorCode)) {
            String constraintName = cvEx.getConstraintName();
            Pair<String, String> msg = getUniqueConstraintMessage(constraintName);

            throw new WSNotUniqueIndexException(exception, msg.getFirst(), msg.getSecond());
        }
        else if (String.valueOf(getJdbcReferencedForeignCode()).equals(errorCode)) {
            String exMsg = exception.getMessage();

            // A blocked delete is told apart from other foreign-key problems only by the lowercase
            // word delete in the driver message; a message worded otherwise takes the runtime
            // branch.
            if (exMsg != null && exMsg.contains("delete")) {
                throw new WSForeignKeyException(
                        exception,
                        "daoNejdeSmazatOdkaz",
                        "Záznam nelze smazat, protože na něj odkazuje jiný záznam."
                );
            } else {
                throw new WSBundleableDaoRTException(
                        cvEx,
                        "daoPokusOPoruseniIntegrity",
                        "Detekovan pokus o poruseni integritnich omezeni."
                );
            }
        }
        else if (String.valueOf(getJdbcCannotNullValueCode()).equals(errorCode)) {
            throw new WSBundleableDaoRTException(cvEx, chybaPraceSDatabazi, "ConstraintViolationException: " + cvEx.getMessage());
        }

        // Reached when no hook code matches, including a null state; the details text combines the
        // SQL message and the constraint name.
        throw new WSBundleableDaoException(
                cvEx,
                "daoPoruseniIntegrity",
                "Porušení integritních omezení.",
                "    ConstraintViolationException: " + exception.getMessage() + "\n"
                        + "    ConstraintName='" + cvEx.getConstraintName() + "'",
                cvEx
        );
    }

    protected void handleDataException(DataException dataEx) throws WSDaoException, WSDaoRTException {
        // Only this one state gets its own message key; every other data error uses the shared
        // generic pair.
        if (SQLSTATE_NUMERIC_VALUE_OUT_OF_RANGE.equals(dataEx.getSQLState())) {
            throw new WSBundleableDaoException(
                    dataEx,
                    "daoCisloMimoRozsahSloupce",
                    "Zadaná hodnota je příliš velká a nelze ji uložit.",
                    "DataException: " + dataEx.getMessage()
            );
        }
        // dalsi datove vyjimky - zatim nemame, dale zpracovat
        else {
            throw new WSBundleableDaoRTException(dataEx, chybaPraceSDatabazi, "DataException: " + dataEx.getMessage());
        }
    }

    protected void handleGenericJDBCException(GenericJDBCException jdbcEx) throws WSDaoException, WSDaoRTException {
        throw new WSBundleableDaoException(
                jdbcEx,
                "daoChybaPraceSDatabaziParam",
                "Nastala chyba při práci s databází!",
                "GenericJDBCException: " + jdbcEx.getMessage()
        );
    }

    /**
     * This handler declares only WSBundleableDaoException, and its message carries no driver
     * detail, unlike the other handlers.
     */
    protected void handleJDBCConnectionException(JDBCConnectionException laEx) throws WSBundleableDaoException {
        throw new WSBundleableDaoException(
                laEx,
                "daoSelhaloPripojeniKDatovemuZdroji",
                "Selhalo připojení k datovému zdroji."
        );
    }

    protected void handleLockAcquisitionException(LockAcquisitionException laEx) throws WSDaoException, WSDaoRTException {
        throw new WSBundleableDaoRTException(laEx, chybaPraceSDatabazi, "LockAcquisitionException: " + laEx.getMessage());
    }

    protected void handleSQLGrammarException(SQLGrammarException sqlGrEx) throws WSDaoRTException {
        throw new WSBundleableDaoRTException(sqlGrEx, chybaPraceSDatabazi, "SQLGrammarException: " + sqlGrEx.getMessage());
    }




    /**
     * The default hooks return -1, and the default unique message ignores constraintName;
     * subclasses override them to supply their database's codes and a message per constraint.
     */
    protected int getJdbcCannotNullValueCode() {
        return -1;
    }
    protected int getJdbcReferencedForeignCode() {
        return -1;
    }
    protected int getJdbcNotUniqueCode() {
        return -1;
    }
    protected Pair<String, String> getUniqueConstraintMessage(String constraintName) {
        return new Pair(
                "daoNeniUnikatniKod",
                "Pod zadaným kódem již existuje záznam. Zadaný kód musí být unikátní."
        );
    }
}
