package cz.talretro.config;

import cz.talretro.util.WSAbstractXmlLoader;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.WSColumn;

import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Loads the XML file with the table column settings of the beans.
 */
public class WSColumnsXmlLoader extends WSAbstractXmlLoader {

    //**************************************************************************
    //
    // STATICKÉ ATRIBUTY
    //
    //**************************************************************************

    /** Log4j logger */
    private static final Logger LOG = Logger.getLogger(WSColumnsXmlLoader.class);

    //**************************************************************************
    // Konstanty tagù v xml
    //**************************************************************************
    /** Root tag */
    public static final String TAG_ROOT = "tables";
    /** Tag of the list of bean column settings */
    public static final String TAG_BEANS = "beans";
    /** Konstanta tagu pro definici sloupcù Tabulky */
    public static final String TAG_BEAN = "bean";
    /** Konstanta tagu definice propName */
    public static final String TAG_PROP = "prop";
    /** Konstanta tagu definice system */
    public static final String TAG_SYSTEM = "system";
    /** Konstanta tagu definice width */
    public static final String TAG_WIDTH = "width";
    /** Konstanta tagu definice visible */
    public static final String TAG_VISIBLE = "visible";
    /** Konstanta tagu definice index */
    public static final String TAG_INDEX = "index";
    /** Konstanta jména atributu name*/
    public static final String ATR_NAME = "name";

    //**************************************************************************
    //
    // KONSTRUKTORY
    //
    //**************************************************************************
    public WSColumnsXmlLoader() {
        // The expected root element name is the same "tables" tag that WSColumnsXmlWriter writes.
        super(TAG_ROOT);
    }

    //**************************************************************************
    //
    // METODY
    //
    //**************************************************************************
    /**
     * Loads the column settings from a stream
     * @param is stream with the column settings
     * @return column settings by bean name and property name
     * @throws WSXMLUncorrectException pøi neopravitelné chybì v souboru
     */
    public Map<String, Map<String, WSColumn>> loadColumns(InputStream is) throws WSXMLUncorrectException {
        // This unchecked cast relies on parseRootElement always returning the bean-to-columns map.
        return (Map<String, Map<String, WSColumn>>) this.load(is);
    }

    /**
     * Loads the column settings from a file
     * @param filepath path and name of the file with the column settings
     * @return column settings by bean name and property name
     * @throws WSXMLUncorrectException pøi neopravitelné chybì v souboru
     */
    public Map<String, Map<String, WSColumn>> loadColumns(String filepath) throws WSXMLUncorrectException {
        return (Map<String, Map<String, WSColumn>>) this.load(filepath);
    }

    /**
     * Processes the root element and reads the column settings from its
     * &lt;beans&gt; element
     *
     * @param rootElem korenovy element
     * @return column settings in a Map keyed by bean name
     * @throws WSXMLUncorrectException 
     */
    @Override
    protected final Object parseRootElement(Element rootElem) throws WSXMLUncorrectException {
        Element beansElem = WSXMLLoader.getFirstElement(rootElem, TAG_BEANS);
        // Beans are held in a TreeMap keyed by bean name, so the result iterates in name order.
        Map<String, Map<String, WSColumn>> beansColumns = getBeansColumns(beansElem);
        return beansColumns;
    }


    /**
     * Method parse element <beans> other elements and save it to Map
     * 
     * @param beansElem <beans> element
     * @return Map where keys are names of the bean and value is a Map of its <prop> columns
     * @throws WSXMLUncorrectException 
     */
    private Map<String, Map<String, WSColumn>> getBeansColumns(Element beansElem) throws WSXMLUncorrectException {
        // výsledná mapa
        Map<String, Map<String, WSColumn>> beansColumns = new TreeMap<>();

        // kaodý element v seznamu elementù <bean> ...
        NodeList beanNL = beansElem.getElementsByTagName(TAG_BEAN);

        // read the column settings of each bean into the map
        for (int i = 0; i < beanNL.getLength(); i++) {
            // This cast holds because getElementsByTagName returns only Element nodes.
            Element beanElem = (Element) beanNL.item(i);
            String beanName = beanElem.getAttribute(ATR_NAME);
            LOG.debug("Bean='" + beanName + "'");

            // map of the columns of this bean
            Map<String, WSColumn> beanColumns = beansColumns.get(beanName);
            // A repeated bean name is only logged. Its props are merged into the existing map
            // rather than rejected or replacing it.
            if (beanColumns == null) {
                // mapa pro ukládání sloupcù definovaných beanu ještì neexistuje, 
                // takže ji vytvoøit a pøidat do hlavní mapy
                beanColumns = new TreeMap<>();
                // The inner TreeMap orders a bean's columns by property name, not by their index.
                beansColumns.put(beanName, beanColumns);
            } else {
                // chyba - opakované definice nastavení sloupcù gridu pro daný bean
                LOG.error("Duplicate column setting for bean " + beanName);
            }

            // list of the <prop> elements of the bean
            NodeList propNL = beanElem.getElementsByTagName(TAG_PROP);
            // pro každý <prop> element ...
            for (int j = 0; j < propNL.getLength(); j++) {
                // getElementsByTagName matches every descendant <prop>, not only direct children
                // of this <bean>.
                Element propElem = (Element) propNL.item(j);
                try {
                    WSColumn column = getColumn(propElem);
                    // The bean key comes from the enclosing <bean> element, because the <prop>
                    // element carries only the property name.
                    column.setBeanKey(beanName);
                    // Columns are keyed by property name, so a repeated <prop> name within a bean
                    // replaces the earlier column and the last one wins.
                    beanColumns.put(column.getPropName(), column);
                } catch (WSXMLUncorrectException ex) {
                    // name the faulty bean and prop in the error message
                    String errMsg = WSConfig.getMessageTitle(
                            "settingChybaNacitaniElementu",
                            "Chyba p\u0159i na\u010d\u00edt\u00e1n\u00ed elementu"
                    );
                    errMsg += " ["
                            + TAG_BEAN + "='" + beanName + "',"
                            + TAG_PROP + "='" + propElem.getAttribute(ATR_NAME) + "']:\n"
                            + ex.getMessage();
                    // One faulty <prop> aborts the whole load, and no partial map is returned. The
                    // message adds context to the cause's text, for example
                    // "[bean='x',prop='y']:".
                    throw new WSXMLUncorrectException(
                            errMsg,
                            ex
                    );
                }
            }// prop, for
        } // bean, for


        return beansColumns;
    }

    /**
     * Method parses a <prop> element and saves it into a WSColumn instance
     * 
     * @param columnElem element <prop>
     * @return Column object containing readed data from XML
     * @throws WSXMLUncorrectException 
     */
    private WSColumn getColumn(Element columnElem) throws WSXMLUncorrectException {
        // property name
        String name = columnElem.getAttribute(ATR_NAME);
        // system column flag (optional)
        Boolean systemObj = getBooleanContent(columnElem, TAG_SYSTEM);
        // visibility (optional)
        Boolean visibleObj = getBooleanContent(columnElem, TAG_VISIBLE);
        // width (optional)
        Integer widthObj = getIntegerContent(columnElem, TAG_WIDTH);
        // column order (optional)
        Integer indexObj = getIntegerContent(columnElem, TAG_INDEX);

        // Absent optional elements fall back to defaults: hidden, width 50, index -1 and not a
        // system column.
        boolean visible = visibleObj != null ? visibleObj.booleanValue() : false;
        int width = widthObj != null ? widthObj.intValue() : 50;
        // The value -1 means the column has no order set.
        int index = indexObj != null ? indexObj.intValue() : -1;
        boolean system = systemObj != null ? systemObj.booleanValue() : false;

        WSColumn column = new WSColumn();
        column.setPropName(name);
        column.setSirka(width);
        column.setVisible(visible);
        column.setPoradi(index);
        column.setSystem(system);

        // pokud dht, vypiš všechny naèítané prvky
        if (LOG.isDebugEnabled()) { printDebugInfo(column); }

        return column;

    }


    /**
     * pokud dht, vypiš všechny naèítané prvky
     * @param c column whose data are written to the log
     */
    private static void printDebugInfo(WSColumn c) {
        LOG.debug("propName='" + c.getPropName() + "' width='" + c.getSirka() + "' "
                + "visible='" + c.isVisible() + "' index='" + c.getPoradi() + "'");
    }
    
} // WSColumnsXmlLoader
