package cz.talretro.service;

import cz.talretro.vo.PathPart;

import java.util.ArrayList;
import java.util.List;

/**
 * Zaznam mezitim zmenil jiny uzivatel (nesouhlasi lastUpdate) - konflikt soubezneho pristupu.
 */
public class ConcurrentAccessException extends WSBusinessException implements PropertyPathException {

    private static final long serialVersionUID = 1L;

    /** Vlastnost, jejiz nesouhlas konflikt odhalil. */
    private static final String PROPERTY_NAME = "lastUpdate";

    /**
     * Starts empty; getPath returns this list itself, so callers may add the parts.
     */
    private final List<PathPart> path = new ArrayList<>();

    public ConcurrentAccessException(String message) {
        super(message);
    }

    @Override
    public String getPropertyName() {
        return PROPERTY_NAME;
    }

    @Override
    public List<PathPart> getPath() {
        return path;
    }
}
