package cz.talretro.service;

import cz.talretro.api.EvidenceFilter;
import cz.talretro.dao.query.WSFilters;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Trida slouzi jako filtr prvek vybirajici zaznam z dane wsfiltergroup a obsahuje klic, UI nazev,
 * pripadny filtr a volitelne hodnotu, ktera je pro vybrany zaznam dostupna.
 */
public class WSFilterObject<T> implements EvidenceFilter {

    private static final Logger LOG = LoggerFactory.getLogger(WSFilterObject.class);

    /**
     * Typ klice
     */
    public enum KeyType {
        LABEL,
        DIAL,
        NO_L10N
    };

    /**
     *  klic
     */
    private String key;

    /**
     * UI nazev
     */
    private String title = null;

    /**
     * pripradny filtr
     */
    private WSFilters.WSFilter filter;

    /**
     * pripradna hodnota
     */
    private T value;

    /**
     * Konstruktor
     *
     * @param key klic
     * @param title UI nazev
     * @param filter pripadny filtr
     */
    public WSFilterObject(String key, String title, WSFilters.WSFilter filter) {
        this(key, title, filter, null);
    }

    /**
     * Konstruktor
     *
     * @param key klic
     * @param title UI nazev
     * @param filter pripadny filtr
     * @param value pripadna hodnota
     */
    public WSFilterObject(String key, String title, WSFilters.WSFilter filter, T value) {
        // The constructor rejects a null key or title; filter and value may be null.
        if (key == null) {
            throw new IllegalArgumentException("Given key cannot be null");
        }
        if (title == null) {
            throw new IllegalArgumentException("Given title cannot be null");
        }

        this.key = key;
        this.title = title;
        this.filter = filter;
        this.value = value;
    }

    @Override
    public String toString() {
        // Anything that shows this object through toString shows the UI title.
        return title;
    }

    /**
     * @return the key
     */
    public String getKey() {
        return key;
    }

    /**
     * @param key the key to set
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the filter
     */
    public WSFilters.WSFilter getFilter() {
        return filter;
    }

    /**
     * @param filter the filter to set
     */
    public void setFilter(WSFilters.WSFilter filter) {
        this.filter = filter;
    }

    /**
     * @return the value
     */
    public T getValue() {
        return value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(T value) {
        this.value = value;
    }

    /**
     * Vytvori novy filtr objekt.
     * @param key klic
     * @param title UI nazev
     * @param filter pripadny filtr
     */
    public static WSFilterObject createFilterObject(String key, String title, WSFilters.WSFilter filter) {
        // Returns a raw WSFilterObject; the caller assigns it to the typed form it needs.
        return new WSFilterObject(key, title, filter);
    }

    /**
     * Vytvori novy filtr objekt s hodnotou.
     * @param key klic
     * @param title UI nazev
     * @param filter pripadny filtr
     * @param value pripadna hodnota
     */
    public static <T> WSFilterObject createFilterObject(String key, String title, WSFilters.WSFilter filter, T value) {
        return new WSFilterObject(key, title, filter, value);
    }
}
