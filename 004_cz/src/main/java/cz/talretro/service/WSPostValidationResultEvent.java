package cz.talretro.service;

import cz.talretro.vo.WSValueObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Událost post-validace nějaké vlastnosti (property).
 *
 */
public final class WSPostValidationResultEvent extends WSValidationResultEvent {

    private static final Logger LOG = LoggerFactory.getLogger(WSPostValidationResultEvent.class);

    /**
     * Vytvořit událost (stav) validace.
     * @param source zdroj události
     * @param propertyName název vlastnosti
     * @param severity stupeň události (důležitost zprávy)
     */
    public WSPostValidationResultEvent(Object source, String propertyName, int severity) {
        this(source, propertyName, severity, null);
    }

    /**
     * Vytvořit událost (stav) validace.
     * @param source zdroj události
     * @param propertyName název vlastnosti
     * @param severity stupeň události (důležitost zprávy)
     * @param message zpráva k události
     */
    public WSPostValidationResultEvent(Object source, String propertyName, int severity, String message) {
        super(source, propertyName, severity, message);
        // Runs after the superclass constructor has set the ID to VALIDATION_ID, and replaces it
        // with POST_VALIDATION_ID.
        init();
    }

    /**
     * Inicializace události.
     */
    private void init() {
        setID(WSValidationConstants.POST_VALIDATION_ID);
    }

    /**
     * Není podporováno, vždy vyhodí výjimku.
     * @throws UnsupportedOperationException vždy
     */
    @Override
    public WSValueObject getFkVO() {
        // A post-validation event never carries a referenced object, because both constructors
        // pass none to the superclass.
        throw new UnsupportedOperationException("Metoda 'getForeignVO()' není v této entitě podporována!");
    }

}
