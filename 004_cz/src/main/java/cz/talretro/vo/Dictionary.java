package cz.talretro.vo;

import cz.talretro.service.WSBusinessException;

import java.util.HashMap;
import java.util.Map;

/**
 * Two-way dictionary of Czech and English names (properties, relations, code values). A name it
 * does not know goes to {@link #throwUnknownTextException(String)}.
 */
public class Dictionary {

    private final Map<String, String> czToEn = new HashMap<>();
    private final Map<String, String> enToCz = new HashMap<>();

    public void insert(String textCz, String textEn) {
        czToEn.put(textCz, textEn);
        enToCz.put(textEn, textCz);
    }

    public void insertAll(Dictionary other) {
        if (other != null) {
            for (Map.Entry<String, String> e : other.czToEn.entrySet()) {
                insert(e.getKey(), e.getValue());
            }
        }
    }

    /**
     * Inserts the pairs, keyed by the Czech text.
     */
    public void insertAll(Map<String, String> pairs) {
        if (pairs != null) {
            for (Map.Entry<String, String> e : pairs.entrySet()) {
                insert(e.getKey(), e.getValue());
            }
        }
    }

    /**
     * English name of the Czech one; null stays null.
     */
    public String translateToEn(String textCz) throws WSBusinessException {
        if (textCz == null) {
            return null;
        }
        if (!czToEn.containsKey(textCz)) {
            throwUnknownTextException(textCz);
            return null;
        }
        return czToEn.get(textCz);
    }

    /**
     * Czech name of the English one; a Czech name given here is returned as it is.
     */
    public String translateToCz(String textEn) throws WSBusinessException {
        if (textEn == null) {
            return null;
        }
        if (enToCz.containsKey(textEn)) {
            return enToCz.get(textEn);
        }
        if (czToEn.containsKey(textEn)) {
            return textEn;
        }
        throwUnknownTextException(textEn);
        return null;
    }

    /**
     * Reports a name the dictionary does not know.
     */
    protected void throwUnknownTextException(String translatedText) throws WSBusinessException {
        throw new WSBusinessException("Neznámý text '" + translatedText + "'"); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
