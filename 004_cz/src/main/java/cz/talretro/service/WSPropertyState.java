package cz.talretro.service;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Uchovává stav/hodnotu vlastnosti (property).
 */
public final class WSPropertyState {
    private static final Logger LOG = LoggerFactory.getLogger(WSPropertyState.class);
    /**
     * These fields are assigned only in the constructor.
     */
    private String propName;
    private String text;
    private Object value;

    /**
     * Vytvořit stav vlastnosti.
     * @param propName kód vlastnosti
     * @param text textová reprezentace stavu/hodnoty vlastnosti
     * @param value hodnota stavu
     */
    public WSPropertyState(String propName, String text, Object value) {
        this.propName = propName;
        this.text = text;
        this.value = value;
    }

    /**
     * Vrátit kód vlastnosti.
     * @return kód vlastnosti
     */
    public String getPropName() {
        return propName;
    }

    /**
     * Vrátit textovou reprezentaci stavu vlastnosti.
     * @return textová reprezentace
     */
    public String getText() {
        return text;
    }

    /**
     * Vrátit hodnotu (objektovou) vlastnosti.
     * @return hodnota vlastnosti
     */
    public Object getValue() {
        return value;
    }

    /**
     * Textová reprezentace hodnoty vlastnosti.
     * @return textová reprezentace hodnoty vlastnosti
     */
    @Override
    public String toString() {
        // Returns the text, not the value. The text may be null.
        return getText();
    }

    /**
     * Je hodnota <code>true</code>?
     *
     * @return <code>true</code>, jestliže je hodnota pravdivá, jinak <code>false</code>
     */
    public final boolean booleanValue() {
        // No conversion is done. A null value throws NullPointerException, and a non-Boolean value
        // throws ClassCastException.
        return ((Boolean) value).booleanValue();
    }

    /**
     * Primitivní double hodnota vlastnosti.
     * @return double hodnota vlastnosti
     * @throws NullPointerException pokud objektová hodnota je <code>null</code>
     */
    public final double doubleValue() {
        // The cast requires exactly a Double. For example, an Integer or Float value throws
        // ClassCastException.
        return ((Double) value).doubleValue();
    }

    /**
     * Objektová Double hodnota vlastnosti.
     * @return objektová hodnota vlastnosti
     */
    public final Double doubleValueObj() {
        // A null value gives null, but any type other than Double throws ClassCastException.
        return (Double) value;
    }

    /**
     * Primitivní float hodnota vlastnosti.
     * @return float hodnota vlastnosti
     * @throws NullPointerException pokud objektová hodnota je <code>null</code>
     */
    public final float floatValue() {
        // The cast requires exactly a Float. A Double value throws ClassCastException.
        return ((Float) value).floatValue();
    }

    /**
     * Primitivní integer hodnota vlastnosti.
     * @return integer hodnota vlastnosti
     * @throws NullPointerException pokud objektová hodnota je <code>null</code>
     */
    public final int intValue() {
        // The cast requires exactly an Integer. A Long or Short value throws ClassCastException.
        return ((Integer) value).intValue();
    }

    /**
     * Primitivní long hodnota vlastnosti.
     * @return long hodnota vlastnosti
     * @throws NullPointerException pokud objektová hodnota je <code>null</code>
     */
    public final long longValue() {
        // The cast requires exactly a Long. An Integer value throws ClassCastException rather than
        // widening.
        return ((Long) value).longValue();
    }

    /**
     * Řetězcová hodnota vlastnosti.
     * @return řetězcová hodnota vlastnosti
     */
    public String stringValue() {
        // Casts without conversion. A non-String value throws ClassCastException; getText is the
        // way to get the text form.
        return (String) value;
    }

    /**
     * Hodnota vlastnosti.
     * @return hodnota vlastnosti
     */
    public Calendar calendarValue() {
        return (Calendar) value;
    }

    /**
     * Hodnota vlastnosti.
     * @return hodnota vlastnosti
     */
    public GregorianCalendar gregorianCalendarValue() {
        // A Calendar that is not a GregorianCalendar throws ClassCastException here, even though
        // calendarValue accepts it.
        return (GregorianCalendar) value;
    }

    /**
     * Vytvořit nový stav vlastnosti pro název vlastnosti a hodnotu.
     * @param propName název vlastnosti
     * @param value hodnota vlastnosti
     * @return nová instance stavu vlastnosti
     */
    public static WSPropertyState createPropertyState(String propName, Object value) {
        // The text is taken from value.toString(). A null value gives null text, so toString of
        // the state also returns null.
        return new WSPropertyState(propName, value != null ? value.toString() : null, value);
    }

    /**
     * Vytvořit nový stav vlastnosti pro název vlastnosti, textový popis hodnoty a hodnotu.
     * @param propName název vlastnosti
     * @param text textový popis hodnoty vlastnosti
     * @param value hodnota vlastnosti
     * @return nová instance stavu vlastnosti
     */
    public static WSPropertyState createPropertyState(String propName, String text, Object value) {
        return new WSPropertyState(propName, text, value);
    }

}
