/*
 * Converts a semicolon-separated string of bean keys to and from a list of key elements.
 * extractKeysFromString reads the key elements under a property's element on import, and
 * exportKeys writes the string back as an array of key values. Both keep only keys that the given
 * logic resolves through getBeanKey.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSFormInfoBeanKey;
import cz.talretro.vo.WSValueObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Utility pro extrakci a export klíčů {@code WSFormInfoBeanKey}.
 */
public final class ShowBeanKeysUtil {

    /**
     * Element name of a single key, used both when reading and when writing.
     */
    public static final String SHOW_BEAN_KEY = "key";

    private ShowBeanKeysUtil() {
    }

    public static String extractKeysFromString(Element voElem, Class<? extends WSValueObject> entityClass, String propertyName, WSValueObjectBLImpl<?> logika) {
        List<String> keys = new ArrayList<String>();
        Element keysElement = XmlReadValue.childOf(voElem, entityClass, propertyName);
        if (keysElement != null) {
            // getElementsByTagName matches key elements at any depth below the property element,
            // not only its direct children.
            NodeList keyNodes = keysElement.getElementsByTagName(SHOW_BEAN_KEY);
            for (int i = 0; i < keyNodes.getLength(); i++) {
                String key = keyNodes.item(i).getTextContent();
                WSFormInfoBeanKey beanKey = logika.getBeanKey(key);
                // Keys that do not resolve are dropped without error; e.g. keys a and zz where
                // only a resolves give the string a.
                if (beanKey != null) {
                    keys.add(key);
                }
            }
        }
        return WSFormatUtil.joinString(keys, ';');
    }

    public static void exportKeys(DataWriter writer, String propertyName, String showBeanKeys, WSValueObjectBLImpl<?> logika) throws IOException {
        // An empty key string writes nothing, not even an empty array.
        if (!WSValidationUtil.isEmpty(showBeanKeys)) {
            writer.startArray(propertyName, SHOW_BEAN_KEY);
            for (String key : showBeanKeys.split(";")) {
                WSFormInfoBeanKey beanKey = logika.getBeanKey(key);
                // Keys that no longer resolve are skipped here, matching the filtering on import.
                if (beanKey != null) {
                    writer.value(SHOW_BEAN_KEY, key);
                }
            }
            writer.endArray();
        }
    }
}
