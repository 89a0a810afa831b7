package cz.talretro.util;

public class Diff {
    //nazev property, pres kterou se vytahuji stare a nove hodnoty
    public String propertyName;
    public String title;
    public Object  oldValue;
    public Object  newValue;
    public String  oldValText;
    public String  newValText;
    /**
     * A new diff starts checked, so the change is applied unless the user unchecks it.
     */
    public boolean applyChange = true; //True by default - zaskrtnuto.
    public static final String EMPTY_VALUE_PLACEHOLDER = "-";
}
