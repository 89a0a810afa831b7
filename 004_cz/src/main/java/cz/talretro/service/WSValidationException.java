package cz.talretro.service;

import cz.talretro.vo.PathPart;

import java.util.ArrayList;
import java.util.List;

/**
 * Výjimka validace.
 *
 */
public class WSValidationException extends WSBusinessException implements PropertyPathException {

    /**
     * Starts empty. getPath returns this list itself, so parts added by callers stay in the
     * exception.
     */
    private List<PathPart> path = new ArrayList<>();

    private String propertyName;

    /**
     * Vytvořit výjimku validace.
     * @param propertyName kód vlastnosti byznys objektu
     * @param message zpráva k chybě
     */
    public WSValidationException(String propertyName, String message) {
        super(message);
        // The property name may differ from the owner of the path held in the list.
        this.propertyName = propertyName;
    }

    /**
     * Vytvořit výjimku validace.
     * @param propertyName kód vlastnosti byznys objektu
     * @param message zpráva k chybě
     * @param cause vnitřní chyba
     */
    public WSValidationException(String propertyName, String message, Throwable cause) {
        super(message, cause);
        this.propertyName = propertyName;
    }

    /**
     * Vrátit kód validované vlastnosti (properties) objektu.
     * @return kód validované vlastnosti
     */
    @Override
    public String getPropertyName() {
        return this.propertyName;
    }

    @Override
    public List<PathPart> getPath() {
        return path;
    }
}
