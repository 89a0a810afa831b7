/*
 * Reads a validation XML document into a map from bean name to an ordered map of property name to
 * WSValSetting. parseRootElement walks every bean element and, within it, every prop element,
 * building one WSValSetting per prop from its child elements. Bean keys are ordered by
 * WSVSBeanComparator, and each bean's properties are reordered by WSValSetting.WSVSComparator once
 * all of them are read. A repeated bean key or a faulty prop aborts the whole load with
 * WSXMLUncorrectException.
 */
package cz.talretro.config;

import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.util.WSAbstractXmlLoader;
import cz.talretro.util.WSXMLUncorrectException;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**<pre>
 * WSValSettingXmlLoader - nahrava validacni nastaveni beanu z XML souboru
 *
 * Vstupni XML soubor ma nasledujici strukturu:
 * validator
 *     bean xXx
 *      prop xPropXx
 *       type              - typ pole
 *       itemType          - typ polozky
 *       mandatory         - Informuje zda je dane pole povinne
 *       minLen            - Minimalni delka pole
 *       maxLen            - Maximalni delka pole
 *       picture           - vzor vstupu
 *       digits            - Pocet cislic
 *       decimal           - Pocet desetinnych mist
 *       minVal            - Minimalni hodnota pole
 *       maxVal            - Maximalni hodnota pole
 *       mask              - Maska pro hlidani zadavani
 *       highlight         - zvyrazneni pole
 *       link              - odkaz
 *       enumRange         - zda v hodnote muze byt vic hodnot
 *
 ***</pre>
 */
public class WSValSettingXmlLoader extends WSAbstractXmlLoader implements WSValSettingConstants {

    private static final Logger LOG = LoggerFactory.getLogger(WSValSettingXmlLoader.class);

    public WSValSettingXmlLoader() {
        // Root tag name handed to the base loader; it matches the validator root of the layout
        // described above.
        super("validator");
    }

    /**
     * The cast assumes load yields the map built in parseRootElement; the path overload below
     * relies on the same.
     */
    public Map<String, Map<String, WSValSetting>> loadSettings(InputStream is) throws WSXMLUncorrectException {
        return (Map<String, Map<String, WSValSetting>>) load(is);
    }

    public Map<String, Map<String, WSValSetting>> loadSettings(String filepath) throws WSXMLUncorrectException {
        return (Map<String, Map<String, WSValSetting>>) load(filepath);
    }

    @Override
    protected final Object parseRootElement(Element rootElem) throws WSXMLUncorrectException {
        return getBeansValidationSettings(rootElem);
    }

    private Map<String, Map<String, WSValSetting>> getBeansValidationSettings(Element beansElem) throws WSXMLUncorrectException {
        // Keys compare through WSVSBeanComparator, so names that are equal after lower-casing,
        // such as "Order" and "order", count as one key: the second is found by get below and
        // rejected as a duplicate.
        Map<String, Map<String, WSValSetting>> allVsMaps = new TreeMap<String, Map<String, WSValSetting>>(new WSVSBeanComparator());
        // getElementsByTagName returns all descendant bean elements in document order, not only
        // direct children.
        NodeList beanNL = beansElem.getElementsByTagName("bean");
        for (int i = 0; i < beanNL.getLength(); i++) {
            Element beanElem = (Element) beanNL.item(i);
            String beanName = beanElem.getAttribute("name");
            LOG.debug("Bean='" + beanName +"'");
            Map<String, WSValSetting> beanVsMap = allVsMaps.get(beanName);
            // A newly seen bean gets a LinkedHashMap, whose insertion order is what the re-sort
            // below relies on.
            if (beanVsMap == null) {
                beanVsMap = new LinkedHashMap<String, WSValSetting>();
                allVsMaps.put(beanName, beanVsMap);
            } else {
                LOG.error("Duplicate validation setting for bean "+beanName);
                String errMsg = WSConfig.getMessageTitle("settingValVicenasobnyElement", "Validační XML obsahuje vícekrát stejný element");
                // Any repeat stops loading, and nothing collected so far is returned.
                throw new WSXMLUncorrectException(errMsg+" [bean='" + beanName + "']");
            }

            // Props are looked up only under this bean element; a later prop with the same name
            // replaces the earlier entry.
            NodeList propNL = beanElem.getElementsByTagName("prop");
            for (int j = 0; j < propNL.getLength(); j++) {
                Element propElem = (Element) propNL.item(j);
                try {
                    WSValSetting vs = getValidationSetting(propElem);
                    beanVsMap.put(vs.getName(), vs);
                } catch (WSXMLUncorrectException e) {
                    String errMsg = WSConfig.getMessageTitle("settingChybaNacitaniElementu", "Chyba při načítání elementu");
                    // The nested message is prefixed with the bean and prop names so the failing
                    // element can be located.
                    throw new WSXMLUncorrectException(errMsg+" [bean='" + beanName + "',prop='" + propElem.getAttribute("name") + "']:\n" + e.getMessage());
                }
            }
            // A LinkedHashMap cannot be sorted in place, so the values are copied out, sorted with
            // WSVSComparator and reinserted after clear; iteration then follows comparator order
            // instead of document order.
            List<WSValSetting> vsList = new ArrayList<WSValSetting>();
            vsList.addAll(beanVsMap.values());
            Collections.sort(vsList, new WSValSetting.WSVSComparator());
            beanVsMap.clear();
            for (WSValSetting vs : vsList) {
                beanVsMap.put(vs.getName(), vs);
            }
        }

        return allVsMaps;
    }

    private WSValSetting getValidationSetting(Element elem) throws WSXMLUncorrectException {
        String name = elem.getAttribute("name");
        String typeName = getStringContent(elem, "type");
        String itemTypeName = getStringContent(elem, "itemType");
        Boolean mandatory = getBooleanContent(elem, "mandatory");
        Integer minLength = getIntegerContent(elem, "minLen");
        Integer maxLength = getIntegerContent(elem, "maxLen");
        String picture = getStringContent(elem, "picture");
        Integer digits = getIntegerContent(elem, "digits");
        Integer decimal = getIntegerContent(elem, "decimal");
        Double minValue = getDoubleContent(elem, "minVal");
        Double maxValue = getDoubleContent(elem, "maxVal");
        String mask = getStringContent(elem, "mask");
        Boolean highlight = getBooleanContent(elem, "highlight");
        String link = getStringContent(elem, "link");
        // Each prop child element is read separately; enumRange is applied through a setter
        // because the constructor takes no parameter for it.
        WSValSetting vs = new WSValSetting(name,typeName, mandatory, minLength, maxLength, picture,
                                           digits, decimal, minValue, maxValue, mask, highlight, link, itemTypeName);
        vs.setEnumRange(getBooleanContent(elem, "enumRange"));
        if (LOG.isDebugEnabled()) {
            printDebugInfo(vs);
        }
        return vs;
    }

    private static void printDebugInfo(WSValSetting vs) {
        LOG.debug("VS propName='"+vs.getName()+"' typeName='"+vs.getTypeName()+"' ");
     }

    /**
     * Komparator pro nazvy beanu.
     * Ve vysledne mape jsou nejdrive nazvy vzoru (serazene dle abecedy), pak globalni
     * nastaveni a nakonec ostatni beany (serazene bez ohledu na velikost pismen).
     */
    protected static class WSVSBeanComparator implements Comparator<String> {
        /**
         * Maps a key to the string actually compared. Example: "vzorA" becomes "..vzorA", "global"
         * becomes ".global" and "Customer" becomes "customer"; '.' sorts before letters and digits
         * and ".." before ".g", so vzor keys come first, then global, then the rest.
         */
        private String getComparationName(String beanKey) {
            // Only keys that are neither vzor keys nor global are lower-cased, so vzor keys still
            // compare case-sensitively among themselves.
            if (beanKey.startsWith("vzor")) {
                return ".."+beanKey;
            } else if ("global".equals(beanKey)) {
                return "."+beanKey;
            }
            return beanKey.toLowerCase();
        }

        @Override
        public int compare(String beanKey1, String beanKey2) {
            beanKey1 = getComparationName(beanKey1);
            beanKey2 = getComparationName(beanKey2);
            return beanKey1.compareTo(beanKey2);
        }
    }

    /**
     * Loads a fixed file relative to the directory in args[0] only to check that it parses; the
     * resulting map is discarded, and any XML error is printed and logged.
     */
    public static void main(String[] args) {
        String filepath = args[0]+File.separatorChar+"../../common/etc/resources/validations/val.core.xml";

        try {
            WSValSettingXmlLoader loader = new WSValSettingXmlLoader();
            loader.loadSettings(filepath);
        } catch (WSXMLUncorrectException ex) {
            System.err.println("Problem s XML souborem '"+filepath+"':\n"+ex.getMessage());
            LOG.error("Could not load settings.", ex);
        }
    }
}
