/*
 * Turns exceptions and validation results into short fixed codes. forException first unwraps one
 * level when a business exception wraps another business exception, then checks the result against
 * known exception types in order, the first match deciding the code; some codes append details
 * taken from the exception. Anything unmatched, a null argument included, yields null.
 */
package cz.talretro.exportimport;

import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.ConcurrentAccessException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValidationResultEvent;

import org.hibernate.StaleStateException;

/**
 * Trida pro generovani tzv. "machine-readable" chybovych hlasek.
*/
public final class MachineReadableMessage {

    private MachineReadableMessage() {
    }

    /**
     * Vygeneruje machine-readable hlaseni pro vnitrni vyjimku
     *
     * @param e vyjimka
     * @return machine-readable hlaseni ci <code>null</code>, neni-li hlaseni znamo
     */
    public static String forException(final Throwable e) {
        Throwable actualE = e;
        // Only one level is unwrapped, and only when both the outer exception and its cause are
        // business exceptions; any other cause is ignored and the outer exception is classified.
        if ((e instanceof WSBusinessException || e instanceof WSBusinessRTException) && e.getCause() instanceof WSBusinessException) {
            actualE = e.getCause();
        }

        // The branches are tested in this order, so an exception matching more than one type gets
        // the code of the first branch it matches.
        if (actualE instanceof WSPropertyImportException) {
            return "PROP";
        } else if (actualE instanceof WSValidationException) {
            return "INVALID";
        } else if (actualE instanceof WSObjectNotFoundException) {
            WSObjectNotFoundException onfe = (WSObjectNotFoundException) actualE;
            return "NOT-FOUND(" + onfe.getEntityName() + ")(" + onfe.getIdentifier() + ")";
        } else if (actualE instanceof MultiIdsMismatchException) {
            MultiIdsMismatchException mime = (MultiIdsMismatchException) actualE;
            return "MULTI-IDS(" + mime.getTitle() + ")(" + mime.getObjects() + ")";
        } else if (actualE instanceof WSStaleStateException) {
            String message = "STALE-STATE";
            // The Hibernate message is appended with no separator, e.g. a cause message "x" gives
            // "STALE-STATEx"; without such a cause only "STALE-STATE" is returned.
            if (actualE.getCause() instanceof StaleStateException) {
                message += actualE.getCause().getMessage();
            }
            return message;
        } else if (actualE instanceof ConcurrentAccessException) {
            return "CONFLICT";
        }
        return null;
    }

    public static String forValidationResult(final WSValidationResultEvent event) {
        // An event with OK severity yields null, so no message is produced for it; every other
        // severity yields "INVALID".
        if (event.isSeverityOk()) {
            return null;
        }
        return "INVALID";
    }

    public static String tooManyErrors(final int errCount) {
        // E.g. 150 gives "TOO-MANY-ERRORS(150)".
        return "TOO-MANY-ERRORS(" + errCount + ")";
    }
}
