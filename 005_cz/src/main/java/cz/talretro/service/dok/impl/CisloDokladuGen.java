/*
 * Obtains, checks and returns document numbers of a number series (Rada) through three stored
 * procedures called via the document business layer. findCisloDokladu issues the next number,
 * isUniqueCisDokl checks a number for a document, and putBackCisloDokladu hands a number back to
 * its series for an accounting period. DAO failures are rewrapped as localized exceptions with a
 * message title. Series problems that the procedure reports as a status code become
 * CisloDokladuException.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.dok.Rada;

import java.util.List;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CisloDokladuGen {

    private static final Logger LOG = LoggerFactory.getLogger(CisloDokladuGen.class);

    private static final boolean RANDOM_GENERATOR = false;

    private static Random generator = new Random();

    private DokladBLImpl doklBL;

    public CisloDokladuGen(DokladBLImpl doklBL) {
        this.doklBL = doklBL;
    }

    public String findCisloDokladu(int idDokl, Rada rada, int idUcetniObdobi, String modul, String typPohybuK) throws WSDaoLocalizedException, CisloDokladuException {
        List rslt;
        try {
            // The argument order must match the procedure's parameter list.
            rslt = doklBL.callStoredProcedure("dGetCisDokl", new Object[]{idDokl, rada.getId(), idUcetniObdobi, modul, typPohybuK});
        } catch (WSDaoException ex) {
            String errMsg = WSConfig.getMessageTitle("radaZiskavaniCislaChyba", "Chyba během získávání čísla dokladu z číselné řady.");
            throw new WSDaoLocalizedException(errMsg, ex);
        }
        // prvni radek obsahuje vygenerovane cislo a kod chyby
        Object[] row = (Object[]) rslt.get(0);
        // Column 0 of the first row holds the number and column 1 an integer status; only status 0
        // yields a number.
        String cisDokl = (String) row[0];
        int err = (Integer) row[1];
        // Statuses 1 to 3 mean an exhausted range, a generated number over 20 characters and a
        // numeric part over 12 characters; any other nonzero status gets the generic message.
        switch (err) {
            case 0:
                return cisDokl;
            case 1:
                String errMsg = WSConfig.getMessageTitle("radaRozsahVycerpan", "Rozsah číselné řady vyčerpán.");
                throw new CisloDokladuException(errMsg);
            case 2:
                errMsg = WSConfig.getMessageTitle("radaPrilisDlouheCislo", "Délka vygenerovaného čísla smí být maximálně 20 znaků.\n Upravte celkovou délku prefixu, čísla a postfixu dokladové řady.");
                throw new CisloDokladuException(errMsg);
            case 3:
                errMsg = WSConfig.getMessageTitle("radaPrilisDlouhaCiselnaCast", "Číselná část dokladové řady smí být maximálně 12 znaků dlouhá.");
                throw new CisloDokladuException(errMsg);
            default:
                errMsg = WSConfig.getMessageTitle("radaNespecifikovanaChyba", "Nespecifikovaná chyba během získávání čísla dokladu z číselné řady.");
                throw new CisloDokladuException(errMsg);
        }
    }

    public boolean isUniqueCisDokl(String cisDokl, int idDokl, String modul, String typPohybuK) throws WSDaoLocalizedException {
        try {
            List rslt = doklBL.callStoredProcedure("dUniqueCisDokl", new Object[]{idDokl, modul, typPohybuK, cisDokl});
            // The first element of the result is read as the uniqueness flag.
            return (Boolean) rslt.get(0);
        } catch (WSDaoException ex) {
            String errMsg = WSConfig.getMessageTitle("radaUnikatniCisloChyba", "Chyba během testování unikátnosti čísla dokladu z číselné řady.");
            throw new WSDaoLocalizedException(errMsg, ex);
        }
    }

    public void putBackCisloDokladu(String cisDokl, Rada rada, int idUcetniObdobi) throws WSDaoLocalizedException {
        try {
            // Only the series, the period and the number are passed, unlike the document id and
            // module used when issuing a number.
            doklBL.callStoredProcedure("dVratCisDokl", new Object[]{rada.getId(), idUcetniObdobi, cisDokl});
        } catch (WSDaoException ex) {
            String errMsg = WSConfig.getMessageTitle("radaNavratCislaChyba", "Chyba během vracení čísla dokladu zpět do číselné řady.");
            throw new WSDaoLocalizedException(errMsg, ex);
        }
    }


    /**
     * As an inner class it needs an enclosing CisloDokladuGen instance; findCisloDokladu throws it
     * for every status other than 0.
     */
    public class CisloDokladuException extends WSBusinessException {

        public CisloDokladuException(String errMsg) {
            super(errMsg);
        }
    }
}
