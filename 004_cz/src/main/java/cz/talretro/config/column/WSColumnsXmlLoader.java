/*
 * Reads a table-column XML document into a map from bean name to a map of property name to
 * WSColumn. The first beans element under the root is searched for bean elements, and each prop
 * element becomes a WSColumn carrying its name, system flag, width, visibility, its position
 * within the bean element and the bean name. Missing values fall back to defaults, a faulty prop
 * aborts the load, and a repeated bean name is only logged.
 */
package cz.talretro.config.column;

import cz.talretro.config.WSConfig;
import cz.talretro.util.WSAbstractXmlLoader;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.WSColumn;

import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**<pre>
 *
 * Vstupni XML soubor ma nasledujici strukturu:
 * tables
 *  beans
 *    bean xXx
 *      prop xPropXx
 *       system
 *       width
 *       visible
 *
 *</pre>
 */
public class WSColumnsXmlLoader extends WSAbstractXmlLoader {

    private static final Logger LOG = LoggerFactory.getLogger(WSColumnsXmlLoader.class);

    /**
     * Tag and attribute names of the column XML; they match the layout described above.
     */
    public static final String TAG_ROOT = "tables";
    public static final String TAG_BEANS  = "beans";
    public static final String TAG_BEAN  = "bean";
    public static final String TAG_PROP  = "prop";
    public static final String TAG_SYSTEM = "system";
    public static final String TAG_WIDTH   = "width";
    public static final String TAG_VISIBLE = "visible";
    public static final String ATR_NAME        = "name";


    public WSColumnsXmlLoader() {
        super(TAG_ROOT);
    }

    public Map<String, Map<String, WSColumn>> loadColumns(InputStream is) throws WSXMLUncorrectException {
        // The cast assumes load yields the map returned from parseRootElement.
        return (Map<String, Map<String, WSColumn>>) load(is);
    }

    public Map<String, Map<String, WSColumn>> loadColumns(String filepath) throws WSXMLUncorrectException {
        return (Map<String, Map<String, WSColumn>>) load(filepath);
    }

    @Override
    protected final Object parseRootElement(Element rootElem) throws WSXMLUncorrectException {
        // Only bean elements beneath this first beans element are read.
        Element beansElem = WSXMLLoader.getFirstElement(rootElem, TAG_BEANS);
        Map<String, Map<String, WSColumn>> beansColumns = getBeansColumns(beansElem);
        return beansColumns;
    }

    private Map<String, Map<String, WSColumn>> getBeansColumns(Element beansElem) throws WSXMLUncorrectException {
        // Both levels are TreeMaps with natural, case-sensitive String order, so document order
        // survives only in the poradi value set below.
        Map<String, Map<String, WSColumn>> beansColumns = new TreeMap<String, Map<String, WSColumn>>();
        NodeList beanNL = beansElem.getElementsByTagName(TAG_BEAN);
        for (int i = 0; i < beanNL.getLength(); i++) {
            Element beanElem = (Element) beanNL.item(i);
            String beanName = beanElem.getAttribute(ATR_NAME);
            LOG.debug("Bean='" + beanName + "'");
            Map<String, WSColumn> beanColumns = beansColumns.get(beanName);
            if (beanColumns == null) {
                beanColumns = new TreeMap<String, WSColumn>();
                beansColumns.put(beanName, beanColumns);
            } else {
                // Unlike the validation loader, this does not reject a repeated bean: its props
                // are merged into the existing map, replacing same-named entries, and their
                // positions restart at 0.
                LOG.error("Duplicate column setting for bean " + beanName);
            }
            NodeList propNL = beanElem.getElementsByTagName(TAG_PROP);
            for (int j = 0; j < propNL.getLength();j++) {
                Element propElem = (Element) propNL.item(j);
                try {
                    WSColumn column = getColumn(propElem);
                    // j is the prop's index among this bean element's props, e.g. the third prop
                    // gets 2; it keeps the document order that the prop-name-keyed TreeMap loses.
                    column.setPoradi(j);
                    column.setBeanKey(beanName);
                    beanColumns.put(column.getPropName(), column);
                } catch (WSXMLUncorrectException ex) {
                    String errMsg = WSConfig.getMessageTitle("settingChybaNacitaniElementu", "Chyba při načítání elementu");
                    // The cause is kept, and the message names the bean and prop that failed.
                    throw new WSXMLUncorrectException(errMsg+" [bean='" + beanName + "',prop='" + propElem.getAttribute(ATR_NAME) + "']:\n" + ex.getMessage(), ex);
                }
            }
        }

        return beansColumns;
    }

    private WSColumn getColumn(Element columnElem) throws WSXMLUncorrectException {
        String name = columnElem.getAttribute(ATR_NAME);
        Boolean systemObj = getBooleanContent(columnElem, TAG_SYSTEM);
        Boolean visibleObj = getBooleanContent(columnElem, TAG_VISIBLE);
        Integer widthObj = getIntegerContent(columnElem, TAG_WIDTH);
        // Defaults when a child is absent: hidden, width 50, not a system column. Example: a prop
        // with only a width of 120 yields visible false, width 120, system false.
        boolean visible = (visibleObj != null ? visibleObj.booleanValue() : false);
        int width = (widthObj != null ? widthObj.intValue() : 50);
        boolean system = (systemObj != null ? systemObj.booleanValue() : false);

        WSColumn column = new WSColumn();
        column.setPropName(name);
        column.setSirka(width);
        column.setVisible(visible);
        column.setSystem(system);
        if (LOG.isDebugEnabled()) {
            printDebugInfo(column);
        }
        return column;
    }

    private static void printDebugInfo(WSColumn c) {
        LOG.debug("propName='"+c.getPropName()+"' width='"+c.getSirka()+"' visible='"+c.isVisible()+ "' index='" + c.getPoradi()+"'");
    }

}
