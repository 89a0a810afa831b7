package cz.talretro.service;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Validacni trida pro polozky dokladu, validaci provadi BL.
 *
 * @param <T>
 */
public class PolDoklValidator<T extends PolDokl> {

    /**
     * Zpet na BL, kde je validator pouzit.
     */
    final PolDoklBLImpl<T> bl;

    /**
     * Nalezene udalosti.
     */
    final List<WSValidationResultEvent> validationEvents = new ArrayList<WSValidationResultEvent>();


    /**
     * Konstruktor.
     *
     * @param bl BL, ke kteremu se chceme validovat.
     */
    public PolDoklValidator(PolDoklBLImpl<T> bl) {
        this.bl = bl;
    }


    /**
     * Validuje set polozek.
     *
     * @param pols polozky k validaci
     * @throws WSBusinessException v pripade neplatnosti predlozene polozky
     */
    public void validate(Set<T> pols) throws WSBusinessException {
        // Uses severity 120, while check uses 110. Events accumulate until reset(), so events
        // recorded by an earlier check also make this call throw.
        validateInternal(pols, WSValidationConstants.ERROR_SEVERITY);
        if (isInvalid()) {
            throw new WSBusinessException(buildErrorMsg());
        }
    }

    /**
     * Validuje set polozek.
     *
     * @param pols polozky k validaci
     */
    private void validateInternal(Set<T> pols, int severity) throws WSDaoException {
        // Each item is validated on its own, and a validation failure only records an event, so
        // every failing item is reported. A WSDaoException is not caught: it ends the loop, and
        // events recorded before it stay in the list.
        for (T pol : pols) {
            try {
                validate(pol);
            } catch (WSValidationException e) {
                WSValidationResultEvent event = new WSValidationResultEvent(pol, e.getPropertyName(), severity, e.getLocalizedMessage());
                validationEvents.add(event);
            }
        }
    }

    /**
     * Kontroluje polozky pomoci validatoru. Nalezene problemy se pouze zaznamenaji, vyjimka se nevyhazuje.
     *
     * @param pols                polozky k validaci
     * @throws cz.talretro.service.WSBusinessException v prupade chyby
     */
    public void check(Set<T> pols) throws WSBusinessException {
        // Validation failures are only recorded and are never thrown; read them through
        // getValidationEvents or isInvalid.
        validateInternal(pols, WSValidationConstants.WARNING_SEVERITY);
    }

    /**
     * Validuje polozku doklad.
     *
     * @param pol položka
     * @throws WSValidationException
     * @throws WSDaoException
     */
    public void validate(T pol) throws WSValidationException, WSDaoException {
        bl.validate(pol);
    }


    /**
     * Vraci vysledou zpravu s chybami pro uzovatele.
     *
     * @return sestavena zpava
     */
    public String buildErrorMsg() {
        List<String> errors = new ArrayList<String>();
        List<WSValidationResultEvent> validationEvents = getValidationEvents();
        for (WSValidationResultEvent event : validationEvents) {
            // Assumes every event source is a PolFak, because its cisRad supplies the line number
            // substituted for %p in the title.
            String title = bl.getMessage("doklProdejPodMinMarziPolozka", "Položka č. %p:",
                    new Object[]{Integer.valueOf(((PolFak) event.getSource()).getCisRad())});
            String msg = String.format("%s %s", title, event.getMessage());
            errors.add(msg);

        }

        return WSStringUtils.join(errors, "\n");
    }

    /**
     * Vraci nalezene udalosti.
     *
     * @return Seznam udalosti pro jednotlive polozky
     */
    public List<WSValidationResultEvent> getValidationEvents() {
        // Returns the internal list itself, so callers see later additions, and a call to reset()
        // empties it.
        return validationEvents;
    }

    /**
     * Zda byla nalezena nejaka udalost.
     *
     * @return true pokud nalezena chyba nebo false v opacnem stavu
     */
    public boolean isInvalid() {
        return !validationEvents.isEmpty();
    }


    /**
     * Vymaze nahromadene chyby.
     */
    public void reset() {
        // Call this between runs, because validate and check share one event list.
        validationEvents.clear();
    }
}
