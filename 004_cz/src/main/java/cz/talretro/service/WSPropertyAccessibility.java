package cz.talretro.service;

import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Přístupnost vlastnosti/property daného bean/objektu jako
 * viditelnost, povolení a editovatelnost.
 */
public class WSPropertyAccessibility {

    private static final Logger LOG = LoggerFactory.getLogger(WSPropertyAccessibility.class);

    private String beanName;
    private String propertyName;
    /**
     * Each map keeps one flag per level. The overall answer is the AND over all levels present, so
     * a single false level hides, disables or locks the property.
     */
    private Map<Integer, Boolean> visibleMap;
    private Map<Integer, Boolean> enabledMap;
    private Map<Integer, Boolean> editableMap;

    /**
     * Vytvořit přístupnost.
     * @param beanName kód bean/objektu
     * @param propertyName kód vlastnosti (property)
     */
    public WSPropertyAccessibility(String beanName, String propertyName) {
        this.visibleMap = new TreeMap<Integer, Boolean>();
        this.enabledMap = new TreeMap<Integer, Boolean>();
        this.editableMap = new TreeMap<Integer, Boolean>();

        this.beanName = beanName;
        this.propertyName = propertyName;

        // Level 0 starts false in every map. The property stays invisible, disabled and read-only
        // until level 0 is set to true.
        visibleMap.put(0, false);
        enabledMap.put(0, false);
        editableMap.put(0, false);
    }

    /**
     * Získat kód bean/objektu.
     * @return kód bean/objektu
     */
    public String getBeanName() {
        return beanName;
    }

    /**
     * Získat kód vlastnosti (property).
     * @return kód vlastnosti
     */
    public String getPropertyName() {
        return propertyName;
    }

    /**
     * Vlastnost je viditelná (na všech úrovních)?
     * @return pokud je viditelná, pak <code>true</code>, jinak <code>false</code>
     */
    public boolean isVisible() {
        // Starts true and ANDs every stored level. For example, levels {0: true, 1: false} give
        // false. Level 0 is always present, so the map is never empty.
        boolean visible = true;
        for (Boolean bObj: visibleMap.values()) {
            visible &= bObj;
        }

        return visible;
    }

    /**
     * Viditelnost na konkrétní úrovni.
     * @param place úroveň nastavení (0 - výchozí)
     * @return pokud je viditelné, pak <code>true</code>, jinak <code>false</code>
     */
    public boolean isVisible(int place) {
        // A level that was never set counts as false here. The all-levels check above ignores such
        // a level entirely.
        Boolean bObj = visibleMap.get(place);
        return bObj != null ? bObj : false;
    }

    /**
     * Nastavit viditelnost.
     * @param b hodnota viditelnosti
     * @param place úroveň nastavení (0 - výchozí)
     */
    public void setVisible(boolean b, int place) {
        visibleMap.put(place, b);
    }

    /**
     * Vlastnost je povolena (na všech úrovních)?
     * @return pokud je povolena, pak <code>true</code>, jinak <code>false</code>
     */
    public boolean isEnabled() {
        boolean enabled = true;
        for (Boolean bObj: enabledMap.values()) {
            enabled &= bObj;
        }

        return enabled;
    }

    /**
     * Povolení na konkrétní úrovni.
     * @param place úroveň nastavení (0 - výchozí)
     * @return pokud je povolena, pak <code>true</code>, jinak <code>false</code>
     */
    public boolean isEnabled(int place) {
        Boolean bObj = enabledMap.get(place);
        return bObj != null ? bObj : false;
    }

    /**
     * Nastavit povolení.
     * @param b hodnota povolení
     * @param place úroveň nastavení (0 - výchozí)
     */
    public void setEnabled(boolean b, int place) {
        enabledMap.put(place, b);
    }

    /**
     * Vlastnost je editovatelná (na všech úrovních)?
     * @return pokud je editovatelná, pak <code>true</code>, jinak <code>false</code>
     */
    public boolean isEditable() {
        boolean editable = true;
        for (Boolean bObj: editableMap.values()) {
            editable &= bObj;
        }

        return editable;
    }

    /**
     * Editovatelnost na konkrétní úrovni.
     * @param place úroveň nastavení (0 - výchozí)
     * @return pokud je editovatelná, pak <code>true</code>, jinak <code>false</code>
     */
    public boolean isEditable(int place) {
        Boolean bObj = editableMap.get(place);
        return bObj != null ? bObj : false;
    }

    /**
     * Nastavit editovatelnost.
     * @param b hodnota editovatelnosti
     * @param place úroveň nastavení (0 - výchozí)
     */
    public void setEditable(boolean b, int place) {
        editableMap.put(place, b);
    }

}
