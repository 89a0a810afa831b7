/*
 * Turns Hibernate exceptions raised by PostgreSQL into localized DAO exceptions. It supplies the
 * PostgreSQL SQLSTATE codes and unique-constraint messages to the inherited wrapper, and handles
 * generic JDBC errors itself. For a raise exception (SQLSTATE P0001), a numeric user state chosen
 * by the database-side code picks a bundle key and a Czech default text. Any parameters are read
 * from the server message, after its first "::" separator. Every handling path ends in a thrown
 * exception, so callers never get a return value from the handlers.
 */
package cz.talretro.dao;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleable;
import cz.talretro.config.WSConfig;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.math3.util.Pair;
import org.hibernate.HibernateException;
import org.hibernate.JDBCException;
import org.hibernate.exception.GenericJDBCException;
import org.postgresql.util.PSQLException;

/**
 * PostgreSQL database version of the exception wrapper.
 *
 */
public class WSPostgreSQLExceptionWrapper extends WSHibernateExceptionWrapper {

    /**
     * Passes the Hibernate exception straight to the base wrapper and declares the same DAO
     * exceptions its constructor can throw.
     */
    public WSPostgreSQLExceptionWrapper(HibernateException ex)
            throws WSDaoException, WSDaoRTException {
        super(ex);
    }

    /**
     * PostgreSQL SQLSTATE for a NOT NULL violation, used by the base wrapper to recognise that
     * case.
     */
    @Override
    protected int getJdbcCannotNullValueCode() {
        return 23502;
    }

    /**
     * PostgreSQL SQLSTATE for a foreign key violation, such as deleting a row that is still
     * referenced.
     */
    @Override
    protected int getJdbcReferencedForeignCode() {
        return 23503;
    }

    /**
     * PostgreSQL SQLSTATE for a unique violation; the base wrapper then asks
     * getUniqueConstraintMessage for the text.
     */
    @Override
    protected int getJdbcNotUniqueCode() {
        return 23505;
    }

    /**
     * Maps the three known constraint or index names to a pair of bundle key and Czech default
     * text. A null name or any other name falls through to the base implementation.
     */
    @Override
    protected Pair<String, String> getUniqueConstraintMessage(String constraintName) {
        if (constraintName != null) {
            // Lower-casing with Locale.ROOT makes the match independent of the JVM default locale,
            // so "AADRESAR_CUSTOMERNUMBER_INDEX" still matches under a Turkish locale.
            switch (constraintName.toLowerCase(Locale.ROOT)) {
                case "aadresar_customernumber_index":
                    return new Pair<>("daoNeniUnikatniCisloOdberatele", "Zadané číslo odběratele již existuje. Číslo odběratele musí být unikátní.");
                case "aadresar_suppliernumber_index":
                    return new Pair<>("daoNeniUnikatniCisloDodavatele", "Zadané číslo dodavatele již existuje. Číslo dodavatele musí být unikátní.");
                case "acustomersuppliernumbers_number_key":
                    return new Pair<>("daoNeniUnikatniCisloOdberatelDodavatel", "Zadané číslo odběratele/dodavatele koliduje s již existujícím číslem.");
            }
        }
        return super.getUniqueConstraintMessage(constraintName);
    }

    /**
     * P0001 is the PostgreSQL SQLSTATE that PL/pgSQL RAISE EXCEPTION gives when no explicit code
     * is set, so it marks errors deliberately raised by database functions or triggers.
     */
    protected String getRaiseExceptionCode() {
        return "P0001";
    }

    /**
     * Always throws. A P0001 error is routed to handleRaiseException, which never returns
     * normally. Every other state ends in the generic database-error exception below.
     */
    @Override
    protected void handleGenericJDBCException(GenericJDBCException jdbcEx)
            throws WSDaoLocalizedException, WSDaoException, WSDaoRTException {
        SQLException exception = jdbcEx.getSQLException();
        String errorCode = exception.getSQLState();
        // if the error code is not informative enough, try to pick up another error code
        while ((errorCode == null) && (exception.getNextException() != null)) {
            exception = exception.getNextException();
            errorCode = exception.getSQLState();
        }
        if (getRaiseExceptionCode().equals(errorCode)) {
            handleRaiseException(jdbcEx);
        }
        // Reached only for non-P0001 states, because the raise handler always throws first.
        throw new WSBundleableDaoException(exception,
                super.chybaPraceSDatabazi,
                "GenericJDBCException: " + exception.getMessage());
    }

    /**
     * The wrapper is built before the switch because its getRootSQLUserState supplies the case
     * number. In the default branch the wrapper itself is what gets thrown. Cases with parameters
     * read them from the last exception in the chain, through getMostSpecificErrorMsg.
     */
    private void handleRaiseException(JDBCException jdbcEx)
            throws WSDaoLocalizedException, WSDaoException, WSDaoRTException {
        WSDaoRTException dsEx = new WSBundleableDaoRTException(jdbcEx, super.chybaPraceSDatabazi,
                "GenericJDBCException: " + jdbcEx.getMessage());
        switch (dsEx.getRootSQLUserState()) {
            case 1:
                throw new WSBundleableDaoException(jdbcEx, "postgreSQLExceptionNeexistujeKurzSklad",
                        "V tabulce kurzu neexistuje kurz pro nabídku skladu.");
            case 2:
                throw new WSBundleableDaoException(jdbcEx, "postgreSQLExceptionZapornySklad",
                        "Není povolen záporný stav skladu.");
            case 3:
                throw new WSBundleableDaoException(jdbcEx, "postgreSQLExceptionZustavajiVazbyPolozky",
                        "Ve vazbební tabulce zůstávají vazby na položku dokladu.");
            case 4:
                throw new WSBundleableDaoException(jdbcEx, "postgreSQLExceptionZustavajiVazbyDoklad",
                        "Ve vazební tabulce zůstávají vazby na doklad.");
            case 6:
                throw new WSBundleableDaoException(jdbcEx, "postgreSQLExceptionZPrijemkyCerpaVydejka",
                        "Nelze smazat nebo stornovat naskladnění, ze kterého již čerpá výdejka.");
            case 7:
                // Case 7 skips the bundle and uses the raw database message as the exception text.
                // Messages of 12 characters or fewer, and a null message, are kept as they are.
                String errMsg = "";
                if (dsEx.getSQLException() != null) {
                    errMsg = dsEx.getSQLException().getMessage();
                    if (errMsg != null)
                        if (errMsg.length() > 12)
                            errMsg = errMsg.substring(12); // strip the fixed-length message prefix
                }
                throw new WSDaoException(errMsg);
            case 8:
                throw new WSBundleableDaoException(jdbcEx, "postgreSQLUcetNavazanaPolozka",
                        "Nelze změnit účet u navázané položky.");
            case 9:
                throw new WSBundleableDaoException(jdbcEx, "postgreSQLzboziZpolozkyVyskladneno",
                        "Zboží z položky již bylo vyskladněno.");
            case 10:
                // Expects exactly one parameter after "::". If the message has none, pars.get(0)
                // is null and is passed on as the placeholder value.
                errMsg = getMostSpecificErrorMsg(jdbcEx);
                Map<Integer, String> pars = parseListOfParameters(errMsg, 1);
                throw new WSBundleableDaoException(jdbcEx, "postgreSQLduplVyrCis",
                        "Duplicitní výrobní číslo %p.", null, pars.get(0));
            case 11:
                throw new WSBundleableDaoException(jdbcEx, "sadaNelzeRekurzeNeprima",
                        "Nelze vytvořit položku sady, která nepřímo obsahuje nadřazený ceník.");
            case 12:
                errMsg = getMostSpecificErrorMsg(jdbcEx);
                pars = parseListOfParameters(errMsg, 1);
                throw new WSBundleableDaoException(jdbcEx, "stavSkladSadaNelzeRekurzeNeprima",
                        "Definice sad obsahuje cyklickou závislost na cestě: %p", null, pars.get(0));
            case 13:
                errMsg = getMostSpecificErrorMsg(jdbcEx);
                // Five parameters: the first is a dialog title key, and the other four fill the
                // warehouse and document type placeholders in order.
                pars = parseListOfParameters(errMsg, 5);
                // dialTitleParam have to be final
                final String dialTitleParam = pars.get(0);
                // The title is not resolved here. It is resolved only when localize is called,
                // either through the given bundle (cast to WSBundle) or through WSConfig.
                LangBundleableParam langBundleableParam = new LangBundleableParam() {
                    @Override
                    public String localize(WSBundleable bundle) {
                        return ((WSBundle) bundle).getDialTitle(dialTitleParam);
                    }

                    @Override
                    public String localize() {
                        return WSConfig.getDialTitle(dialTitleParam);
                    }
                };
                throw new WSBundleableDaoException(jdbcEx, "postgreSQLChybiDokladovaRada",
                        "Zkontrolujte nastavení dokladové řady pro %p: sklad \"%p: %p\", typ dokladu \"%p: %p\".",
                        null, langBundleableParam, pars.get(1), pars.get(2), pars.get(3), pars.get(4));
            case 14:
                errMsg = getMostSpecificErrorMsg(jdbcEx);
                pars = parseListOfParameters(errMsg, 2);
                throw new WSBundleableDaoException(jdbcEx, "ucetniSkladNeucetniTypDokl",
                        "Nastavili jste účetní sklad, ale typ skladového dokladu \"%p: %p\" je neúčetní.",
                        null, pars.get(0), pars.get(1));
            case 15:
                errMsg = getMostSpecificErrorMsg(jdbcEx);
                pars = parseListOfParameters(errMsg, 2);
                throw new WSBundleableDaoException(jdbcEx, "neucetniSkladucetniTypDokl",
                        "Nastavili jste neúčetní sklad, ale typ skladového dokladu \"%p: %p\" je účetní.",
                        null, pars.get(0), pars.get(1));
            case 16:
                errMsg = getMostSpecificErrorMsg(jdbcEx);
                pars = parseListOfParameters(errMsg, 2);
                throw new WSBundleableDaoException(jdbcEx, "postgreSQLNelzeZmeniVydCis",
                        "Měníte ceník %p u již vydaného výrobního čísla %p.", null, pars.get(0), pars.get(1));
            case 17:
                errMsg = getMostSpecificErrorMsg(jdbcEx);
                pars = parseListOfParameters(errMsg, 3);
                throw new WSBundleableDaoException(jdbcEx, "dokladNeexistujeSkladKarta",
                        "V účetním obodobí %p neexistuje skladová karta pro zboží %p a sklad %p.", null, pars.get(0), pars.get(1), pars.get(2));
            case 18:
                errMsg = getMostSpecificErrorMsg(jdbcEx);
                pars = parseListOfParameters(errMsg, 1);
                throw new WSBundleableDaoException(jdbcEx, "vKusovnikuJeSada",
                        "Kusovník vybraného ceníku obsahuje ceník %p, který je sada. Kusovník nesmí obsahovat sady.", null, pars.get(0));
            case 19:
                errMsg = getMostSpecificErrorMsg(jdbcEx);
                // Six parameters in this order: product, material, warehouse, required quantity,
                // available quantity, decimal places. The two quantities are parsed as doubles and
                // formatted with that many decimal places. For example, parameters 3 and 5 of
                // "2.5" and "2" give WSFormatUtil.format(2.5, 2).
                pars = parseListOfParameters(errMsg, 6);
                String vyrobek = pars.get(0);
                String material = pars.get(1);
                String sklad = pars.get(2);
                int desetinnychMist = Integer.parseInt(pars.get(5));
                String pozadovano = WSFormatUtil.format(Double.parseDouble(pars.get(3)), desetinnychMist);
                String dostupne = WSFormatUtil.format(Double.parseDouble(pars.get(4)), desetinnychMist);
                throw new WSBundleableDaoException(jdbcEx, "postgreSQLVytvorPrijemkuVKusovnikuChybiDostatekMaterialu",
                        "Nelze vytvořit příjemku výrobku '%p' kvůli chybějícímu materiálu '%p' na skladu '%p' (požadováno: %p, dostupné: %p).",
                        null, vyrobek, material, sklad, pozadovano, dostupne);
            case 20:
                errMsg = getMostSpecificErrorMsg(jdbcEx);
                pars = parseListOfParameters(errMsg, 2);
                throw new WSBundleableDaoException(jdbcEx, "polSkladNaSkladeNeniDostatekZboziNerez",
                        "Na skladě %p není dostatek nerezervovaného zboží %p.",
                        null, pars.get(0), pars.get(1));
            case 21:
                errMsg = getMostSpecificErrorMsg(jdbcEx);
                pars = parseListOfParameters(errMsg, 2);
                throw new WSBundleableDaoException(jdbcEx, "polSkladNaSkladeNeniDostatekZboziRezZaporNe",
                        "Nelze snížit dostupné množství %p na skladě %p. Rezervace do záporu není povolena.",
                        null, pars.get(0), pars.get(1));
            case 22:
                errMsg = getMostSpecificErrorMsg(jdbcEx);
                pars = parseListOfParameters(errMsg, 1);
                throw new WSBundleableDaoException(jdbcEx, "realizujPozadavkyChybaZamcenyDoklad",
                        "Aktualizace požadavků na výdej se nepodařila. Doklad %p je zamčený.",
                        null, pars.get(0));
            case 23:
                errMsg = getMostSpecificErrorMsg(jdbcEx);
                pars = parseListOfParameters(errMsg, 2);
                throw new WSBundleableDaoException(jdbcEx, "vyrobaNeniSkladKarta",
                        "Nebyla nalezena skladová karta k položce ceníku %p. Definujte mapování skladu pro tuto položku nebo ji přidejte na sklad %p.",
                        null, pars.get(0), pars.get(1));
            case 24:
                errMsg = getMostSpecificErrorMsg(jdbcEx);
                pars = parseListOfParameters(errMsg, 1);
                // The database sends the literal "<NULL>" when the clashing setting is the first
                // one. That value selects the message variant without a placeholder.
                boolean isPrvniNastaveni = "<NULL>".equals(pars.get(0));
                if (isPrvniNastaveni) {
                    throw new WSBundleableDaoException(jdbcEx, "nastaveniVytvorStejnyDatumNastaveniPrvniNastaveni",
                            "Od zadaného data již platí jiné nastavení '(první nastavení)'.");
                } else {
                    throw new WSBundleableDaoException(jdbcEx, "nastaveniVytvorStejnyDatumNastaveni",
                            "Od zadaného data již platí jiné nastavení '%p'.", null, pars.get(0));
                }
            case 25:
                errMsg = getMostSpecificErrorMsg(jdbcEx);
                pars = parseListOfParameters(errMsg, 1);
                throw new WSBundleableDaoException(jdbcEx, "ucetNotFound",
                        "Nebyl nalezen účet s uuid = '%p'", null, pars.get(0));
            case 26:
                errMsg = getMostSpecificErrorMsg(jdbcEx);
                pars = parseListOfParameters(errMsg, 2);
                // actionKey has to be final
                final String actionKey = pars.get(0);
                // The action key is both the message-title key and its fallback text, so an
                // unknown key is shown as-is.
                LangBundleableParam actionType = new LangBundleableParam() {
                    @Override
                    public String localize(WSBundleable bundle) {
                        return bundle.getMessageTitle(actionKey, actionKey);
                    }

                    @Override
                    public String localize() {
                        return WSConfig.getMessageTitle(actionKey, actionKey);
                    }
                };
                throw new WSBundleableDaoException(jdbcEx, "actionNotAvailableForCompany",
                        "Akce '%p' není na této firmě dostupná.", null, actionType);
            case 27:
                throw new WSBundleableDaoException(jdbcEx,
                    "radaZiskavaniCislaChyba", "Chyba během získávání čísla dokladu z číselné řady.");
            case 28:
                errMsg = getMostSpecificErrorMsg(jdbcEx);
                pars = parseListOfParameters(errMsg, 2);
                throw new WSBundleableDaoException(jdbcEx, "mzdyPlatiOdDoPlatiOdNullCount",
                        "Osoba s ID %p musí mít právě jedno nastavení bez začátku platnosti. Aktuální počet: %p.",
                        null, pars.get(0), pars.get(1));
            case 29:
                errMsg = getMostSpecificErrorMsg(jdbcEx);
                pars = parseListOfParameters(errMsg, 2);
                throw new WSBundleableDaoException(jdbcEx, "mzdyPlatiOdDoPlatiDoNullCount",
                        "Osoba s ID %p musí mít právě jedno nastavení bez konce platnosti. Aktuální počet: %p.",
                        null, pars.get(0), pars.get(1));
            case 30:
                throw new WSBundleableDaoException(jdbcEx, "mzdyPlatiOdDoNotConsistent",
                        "Období nastavení netvoří souvislou chronologickou řadu.");
            default:
                // For any user state not listed above, the wrapper is asked to parse its root user
                // state. If that succeeds, the wrapper itself is thrown. If the parse fails with
                // NumberFormatException, a runtime exception is thrown instead, carrying the SQL
                // message when present, the parse error and the JDBC message.
                try {
                    dsEx.parseRootSQLUserState();
                    throw dsEx;
                } catch (NumberFormatException nfex) {
                    String sqlExcMessage = (dsEx.getSQLException() != null) ? ("SQLException: " + dsEx.getSQLException().getMessage() + "\n") : "";
                    throw new WSBundleableDaoRTException(jdbcEx, super.chybaPraceSDatabazi,
                            sqlExcMessage + "NumberFormatException: " + nfex.getMessage() + "\n" +
                            "GenericJDBCException: " + jdbcEx.getMessage());
                }
        }
    }

    /**
     * Unlike handleGenericJDBCException, which stops at the first non-null state, this goes to the
     * very last exception in the chain. It uses that exception's server error message text, which
     * is what the parameter parsing reads.
     */
    private String getMostSpecificErrorMsg(JDBCException jdbcEx) throws WSDaoLocalizedException {
        SQLException exception = jdbcEx.getSQLException();
        // find the most specific
        SQLException sqlEx = exception.getNextException();
        // Advances exception and its successor together, so the loop ends with exception on the
        // final link. A chain of one leaves the original exception unchanged.
        while (sqlEx != null) {
            exception = exception.getNextException();
            sqlEx = exception.getNextException();
        }
        // Only the PostgreSQL driver exception carries the structured server message. Any other
        // type ends in a localized processing error rather than a string.
        if (exception instanceof PSQLException) {
            return ((PSQLException) exception).getServerErrorMessage().getMessage();
        } else {
            throw new WSBundleableDaoException(exception,
                    "chybaPriZpracovaniVyjimkyZDatabaze",
                    "Nastala chyba při zpracování výjimky z databáze.");
        }
    }

    /**
     * Parse string containing list of parameters and return them as a map.
     * The parameters follow the first "::" in the string and are separated by "::".
     * Fills the map with keys 0 to X in the order of occurence in the string.
     *
     * @param errMsg the error message to parse
     * @param expectedParamCount the maximum number of parameters expected
     * @return the parameters by position, empty if there are none
     * @throws cz.talretro.dao.WSDaoLocalizedException if the number of parsed parameters exceeds the expected count.
     */
    public static Map<Integer, String> parseListOfParameters(String errMsg, int expectedParamCount)
            throws WSDaoLocalizedException {
        // A null or blank message yields the empty map. A message without "::" does too, because
        // substringAfter then returns an empty string.
        if (WSStringUtils.isNotBlank(errMsg)) {
            String end = StringUtils.substringAfter(errMsg, "::");
            if (!end.isEmpty()) {
                // The regex matches exactly two colons, so it splits the same as "::". Because
                // String.split drops trailing empty strings, "text::A::B::" gives {0:"A", 1:"B"}.
                // A doubled separator gives an empty entry: "text::A::::B" gives {0:"A", 1:"",
                // 2:"B"}.
                String[] split = end.split(":{2}");
                int j = 0;
                HashMap<Integer,String> pars = new HashMap<>();
                for (String v : split) {
                    pars.put(j++, v);
                    // The counter drops by one per value and fails as soon as it goes below zero.
                    // For example, "x::A::B" with an expected count of 1 throws on the second
                    // value. Fewer values than expected is allowed, and the missing keys then
                    // return null from get.
                    expectedParamCount--;
                    if (expectedParamCount < 0) {
                        throw new WSBundleableDaoException("chybaPriZpracovaniVyjimkyZDatabaze", "Nastala chyba při zpracování výjimky z databáze.");
                    }
                }
                return pars;
            }
        }
        // The empty map is immutable, so callers may only read from it.
        return Collections.emptyMap();
    }

}
