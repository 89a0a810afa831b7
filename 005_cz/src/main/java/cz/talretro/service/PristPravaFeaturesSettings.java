/*
 * Keeps a static, shared registry from class names to access-right feature lists, where each
 * stored list begins with all AllGroupKeysPristPravaFeatures constants. putFeatureClassNames fills
 * the registry from the class names each feature reports. getFeatures reads it and falls back to
 * the group keys alone. getClassNames turns Class objects, arrays, iterables or other values into
 * name strings that features can return.
 */
package cz.talretro.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PristPravaFeaturesSettings {

    /**
     * Vlastnosti pristupovych prav pro jednotlive classNames.
     */
    private static Map<String, List<PristPravaFeaturesable>> classNameFeatures = new HashMap<String, List<PristPravaFeaturesable>>();

    private PristPravaFeaturesSettings() {
    }

    /**
     * Zaregistruje vlastnosti pro classNames, ktere vraceji.
     *
     * @param features
     */
    public static void putFeatureClassNames(PristPravaFeaturesable[] features) {
        for (PristPravaFeaturesable feature : features) {
            for (String className : feature.getClassNames()) {
                // The first time a class name is seen, its list is seeded with the seven group
                // keys, so registered features follow them. For example, one feature registered
                // for "Faktura" gives the seven keys and then that feature.
                if (!classNameFeatures.containsKey(className)) {
                    classNameFeatures.put(className, new ArrayList<PristPravaFeaturesable>());
                    classNameFeatures.get(className).addAll(Arrays.asList(AllGroupKeysPristPravaFeatures.values()));
                }
                // Duplicates are not filtered, so registering the same feature twice adds it
                // twice.
                classNameFeatures.get(className).add(feature);
            }
        }
    }

    public static List<PristPravaFeaturesable> getFeatures(String className) {
        if (classNameFeatures.containsKey(className)) {
            // This returns the stored list itself, so changes a caller makes to it alter the
            // registry.
            return classNameFeatures.get(className);
        } else {
            // An unknown name gets a new list of only the group keys, and that list is not stored
            // in the map.
            List<PristPravaFeaturesable> stFeatures = new ArrayList<PristPravaFeaturesable>();
            stFeatures.addAll(Arrays.asList(AllGroupKeysPristPravaFeatures.values()));
            return stFeatures;
        }
    }

    public static List<String> getClassNames(Object... classNamesObjects) {
        List<String> classNames = new ArrayList<String>();
        for (Object o : classNamesObjects) {
            // Only one level is flattened: the elements of an Iterable or array are named one by
            // one, and a nested collection is named through its toString.
            if (o instanceof Iterable) {
                for (Object innerObject : (Iterable) o) {
                    classNames.add(getClassName(innerObject));
                }
            } else if (o instanceof Object[]) {
                for (Object innerObject : (Object[]) o) {
                    classNames.add(getClassName(innerObject));
                }
            } else {
                classNames.add(getClassName(o));
            }
        }
        return classNames;
    }

    private static String getClassName(Object o) {
        if (o instanceof Class) {
            // A Class gives its simple name, without the package.
            return ((Class) o).getSimpleName();
        } else {
            // Any other value gives its toString, so a null element throws NullPointerException
            // here.
            return o.toString();
        }
    }
}
