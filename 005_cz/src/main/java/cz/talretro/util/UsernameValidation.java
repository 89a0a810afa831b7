/*
 * Checks a proposed login and returns a message key for the first rule it breaks, or an empty
 * string when every check passes. The checks run in a fixed order: blank, invalid characters, the
 * reserved admin name, a change of an existing name, and then, only when checkDB is set,
 * uniqueness in the local store and through CsUzivatelHelper. Lookup failures are logged and
 * reported as a key, not thrown.
 */
package cz.talretro.util;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.cs.impl.CsUzivatelHelper;
import cz.talretro.service.w.impl.UzivatelBLImpl;
import cz.talretro.vo.UserInfo;
import cz.talretro.vo.w.Uzivatel;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UsernameValidation {

    private static final Logger LOG = LoggerFactory.getLogger(UsernameValidation.class);

    /**
     * isAllowed compares this with exact, case-sensitive equals.
     */
    public static final  String ADMIN_USERNAME            = "dba";
    public static final  String UZIVATEL_LOGIN_OBSAZEN    = "uzivatelLoginObsazen";
    /**
     * May be null; the local uniqueness lookup is then skipped with an error log, but the
     * CsUzivatelHelper lookup still runs.
     */
    private              UzivatelBLImpl voBL              = null;

    public UsernameValidation(UzivatelBLImpl voBL) {
        this.voBL = voBL;

    }

    public String validate(String oldUserName, String newUserName, boolean checkDB) {
        if (StringUtils.isBlank(newUserName)) {
            return "uzivatelLoginNutneZadat";
        }
        if (!WSValidationUtil.isValidUserName(newUserName)) {
            return "uzivatelLoginNeplatneZnaky";
        }
        if (!isAllowed(newUserName)) {
            return "uzivatelJmenoNeniPovoleno";
        }
        // A blank old name means a new user; any non-blank old name that differs from the new one
        // is refused.
        if (StringUtils.isNotBlank(oldUserName) && !StringUtils.equals(oldUserName, newUserName)) {
            return "uzivatelJmenoNeniMozneMenit";
        }

        if (checkDB) {
            if (voBL != null) {
                // The lower-cased, trimmed value is used for both lookups below; without voBL the
                // CsUzivatelHelper lookup gets the name as entered.
                newUserName = newUserName.toLowerCase().trim();
                try {
                    Uzivatel uziv0 = voBL.findByCode(newUserName);
                    if (uziv0 != null) {
                        return "uzivatelLoginDuplicitni";
                    }
                } catch (WSDaoException e) {
                    LOG.error(e.getMessage(), e);
                    return "uzivatelLoginNepodariloOverit";
                }
            } else {
                LOG.error("Pozadujeme overeni username v DB, ale neni k dizpozici BL.");
            }

            UserInfo csUzivatel = null;
            try {
                csUzivatel = CsUzivatelHelper.findUzivatelByLogin(newUserName);
            } catch (WSServerException e) {
                LOG.error(e.getMessage(), e);
                return "uzivatelLoginNepodariloOverit";
            }
            if (csUzivatel != null) {
                return UZIVATEL_LOGIN_OBSAZEN;
            }
        }

        return "";
    }

    private boolean isAllowed(String userName) {
        return !ADMIN_USERNAME.equals(userName);
    }

}
