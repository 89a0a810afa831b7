/*
 * Keeps one process-wide store of column settings, keyed first by bean key and then by property
 * name, and fills it from XML resources or by running an initializer class looked up by name.
 * Static methods keep the set of registered bundle names. Adding or removing a name flags the
 * lazily created singleton for a reload, which loadAllBundles then runs, visiting names in
 * registration order. Saving is allowed only when a test flag is set; it groups stored beans by
 * package and writes one XML file per package. A static table and a size heuristic supply
 * preferred column widths.
 */
package cz.talretro.config;

import cz.talretro.config.column.WSColumnsXmlLoader;
import cz.talretro.config.column.WSColumnsXmlWriter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSTimer;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.WSColumn;

import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Instance balíčku konfigurace sloupců (tabulek) napříč proměnnými třídami. Jedná se o množinu konfigurací propert VO.
 */
public class WSColumnsBundle {

    private static final Logger LOG = LoggerFactory.getLogger(WSColumnsBundle.class);
    private static final String COL_SETTINGS_PATH = "cols/";
    /**
     * Classpath prefix for bundle XML; getBundleResourcePath appends the bundle name and ".xml",
     * so bundle "a.b.vo" maps to "resources/cols/a.b.vo.xml".
     */
    public static final String SETTINGS_RESOURCEPATH = "resources/" + COL_SETTINGS_PATH;
    /**
     * Relative directory that saveAllBundles passes to the XML writer as the output location.
     */
    public static final String DEFAULT_SETTINGS_DIRPATH = "../common/etc/resources/" + COL_SETTINGS_PATH;

    /**
     * Vrací jména grupýrujících balíčků konfigurace (obyčejně názvy balíčků s třídami - VO).
     */
    public static Set<String> getBundlesNames() {
        // The returned set is a read-only view, not a copy, so it also shows names registered
        // later.
        return Collections.unmodifiableSet(bundleNames);
    }

    /**
     * Registruje název balíčku konfigurace (obyčejně typ "org.hlavnirepo.vo", ale lze například také OBR) a označí
     * konfiguraci k novému načtení.
     */
    public static void putBundleName(String bundleName) {
        // Before the singleton exists, needReload does nothing; the new instance starts with
        // needLoadAll set, so the name is still loaded.
        bundleNames.add(bundleName);
        needReload();
    }

    public static boolean removeBundleName(String bundleName) {
        // The reload flag is set even when the name was absent. Columns already stored from a
        // removed bundle stay in beanColumnsMap, because loading only adds or overwrites entries.
        boolean result = bundleNames.remove(bundleName);
        needReload();
        return result;
    }
    /**
     * Insertion order sets the load order, so a later bundle overwrites an earlier bundle's
     * settings for the same bean and property.
     */
    private static Set<String> bundleNames = new LinkedHashSet<String>();
    private static WSColumnsBundle instance = null;

    public static WSColumnsBundle getInstance() {
        // The unsynchronized check serves the common case; getInstance0 checks again under the
        // class lock so only one instance is created.
        if (instance == null) {
            return getInstance0();
        }
        return instance;
    }

    private static synchronized WSColumnsBundle getInstance0() {
        if (instance == null) {
            instance = new WSColumnsBundle();
        }
        return instance;
    }

    public static Runnable getLoaderTask() {
        return new Runnable() {

            @Override
            public void run() {
                // Any WSConfigRTException from loading ends the calling thread, since nothing here
                // catches it.
                WSColumnsBundle.getInstance().loadAllBundles();
            }
        };
    }

    public static void runLoaderThread() {
        Runnable task = getLoaderTask();
        Thread t = new Thread(task);
        // The caller does not wait for this thread. Other synchronized instance methods block
        // until the load releases the lock.
        t.start();
    }

    public static void needReload() {
        if (instance != null && !instance.needLoadAll) {
            instance.needLoadAll = true;
        }
    }
    /**
     * Both map levels are TreeMaps, so bean keys and property names are iterated in sorted order.
     */
    private Map<String, Map<String, WSColumn>> beanColumnsMap = new TreeMap<String, Map<String, WSColumn>>();
    /**
     * Starts true so the first call to loadAllBundles performs a load.
     */
    private boolean needLoadAll = true;

    public synchronized void loadAllBundles() throws WSConfigRTException {
        if (!needLoadAll) {
            return;
        }

        WSTimer timer = null;
        if (LOG.isInfoEnabled() && WSUIUtil.testTimers) {
            timer = new WSTimer("Loaded columns bundles");
        }
        for (String bundleName : bundleNames) {
            // Thread.interrupted clears the interrupt status. Returning here leaves needLoadAll
            // true, so the next call starts again from the first name.
            if (Thread.interrupted()) {
                return;
            }
            loadBundle(bundleName);
        }
        if (LOG.isInfoEnabled() && WSUIUtil.testTimers) {
            timer.stop();
            LOG.info(timer.getMessageWithTime());
        }
        // The flag is cleared only after every bundle loaded without an exception; a failure
        // leaves it set for a retry.
        needLoadAll = false;
    }

    public synchronized void loadBundle(String bundleName) throws WSConfigRTException {
        String path = getBundleResourcePath(bundleName);
        // Bundle bez XML souboru v resourcech se bere z jeho inicializacni tridy, napr. "col.ucto.cen"
        // z CenColumnsInitializer.
        if (WSUIUtil.class.getResource("/" + path) == null) {
            // The class name is built from the text after the last dot, run through convertToName.
            // A name with no dot uses the whole name, because lastIndexOf returns -1.
            String className = "cz.talretro.config.column."
                    + WSValSettingBL.convertToName(bundleName.substring(bundleName.lastIndexOf('.') + 1)) + "ColumnsInitializer";
            try {
                ((WSInitializer) Class.forName(className).getDeclaredConstructor().newInstance()).initialize();
            } catch (ReflectiveOperationException e) {
                // Only reflective failures are logged and skipped; exceptions thrown by initialize
                // itself, or a class that is not a WSInitializer, propagate.
                LOG.error("Soubor s nastavením sloupců '/" + path + "' ani třídu " + className + " se nepodařilo nalézt.");
            }
            return;
        }
        loadBundleFromPath(path);
    }

    /*
     * resource path
     */
    public synchronized void loadBundleFromPath(String path) throws WSConfigRTException {
        String resourcePath = "/" + path;
        InputStream is = WSUIUtil.class.getResourceAsStream(resourcePath);
        // A missing resource is only logged. loadXml then receives a null stream and falls back to
        // loading by the path string.
        if (is == null) {
            LOG.error("Soubor s nastavením sloupců '" + resourcePath + "' se nepodařilo nalézt v resourcech jar souboru.");
        }
        try {
            loadXml(is, path);
        } catch (WSXMLUncorrectException ex) {
            String errMsg = WSConfig.getMessageTitle("settingColumnsLoadError", "Načtení nastavení sloupců selhalo.");
            // Turns the checked XML error into the runtime configuration exception that
            // loadAllBundles declares.
            throw new WSConfigRTException(errMsg, ex);
        }
    }

    /**
     * Merges into the existing store instead of replacing it: other beans stay, and matching
     * bean/property entries are overwritten.
     */
    public synchronized void loadXml(InputStream is, String filepath) throws WSXMLUncorrectException {
        if (LOG.isInfoEnabled()) {
            LOG.info("Loading columns settings from '" + filepath + "' ...");
        }
        Map<String, Map<String, WSColumn>> beansColumns;
        try {
            WSColumnsXmlLoader loader = new WSColumnsXmlLoader();
            if (is != null) {
                beansColumns = loader.loadColumns(is);
            } else {
                beansColumns = loader.loadColumns(filepath);
            }
        } catch (WSXMLUncorrectException ex) {
            String errMsg = WSConfig.getMessageTitle("settingColumnsSouborProblem", "Problém se souborem s nastaveními sloupců tabulky");
            // Rethrown with the file path prepended so the message names the faulty file.
            throw new WSXMLUncorrectException(errMsg + " '" + filepath + "':\n" + ex.getMessage(), ex);
        }

        for (String beanKey : beansColumns.keySet()) {
            Map<String, WSColumn> beanColumn = beansColumns.get(beanKey);
            for (WSColumn column : beanColumn.values()) {
                // The inner map key is taken from the column's own property name, not from the
                // loader's inner map key.
                putColumn(beanKey, column.getPropName(), column);
            }
        }
    }

    public synchronized void saveAllBundles() throws WSConfigRTException {
        // Saving is allowed only when the test flag is set.
        if (!WSUIUtil.testColumnsSaveToXml) {
            throw new UnsupportedOperationException("Supported only under test run");
        }

        try {
            String path = getBundleDefaultDirPath();
            saveXml(path);
        } catch (WSBusinessException be) {
            String errMsg = WSConfig.getMessageTitle("settingColumnsSaveError", "Uložení nastavení sloupců selhalo.");
            throw new WSConfigRTException(errMsg + "\n" + be.getMessage());
        }
    }

    /*
     * filesystem - full path
     *
     * Všechny stráněné - součást bundlu - sloučení do jednoho souboru - v rámci jednoho package jeden output(input)
     */
    public synchronized void saveXml(String path) throws WSBusinessException {
        // The TreeSet removes duplicate packages, so each package is written once, in sorted
        // order.
        Set<String> packageNames = new TreeSet<String>();
        for (String beanName : beanColumnsMap.keySet()) {
            // A writer is created for each bean here only to derive that bean's package.
            WSColumnsXmlWriter writer = new WSColumnsXmlWriter();
            packageNames.add(writer.getBeanPackage(beanName));
        }
        for (String packageName : packageNames) {
            String filename = getBundleOutputFileName(packageName);
            saveXml(path, filename, packageName);
        }
    }

    public synchronized void saveXml(String path, String filename, String packageName) throws WSBusinessException {
        WSColumnsXmlWriter saver = new WSColumnsXmlWriter();
        // The whole store is passed along with the package name, so the same map serves every
        // per-package file.
        saver.write(beanColumnsMap, path, filename, packageName);
    }

    public synchronized void putColumn(String beanKey, String propertyName, WSColumn columnSettings) {
        Map<String, WSColumn> allVoColumns = beanColumnsMap.get(beanKey);
        if (allVoColumns == null) {
            // The inner map for a bean is created lazily with its first column.
            allVoColumns = new TreeMap<String, WSColumn>();
            beanColumnsMap.put(beanKey, allVoColumns);
        }
        allVoColumns.put(propertyName, columnSettings);
    }

    public synchronized Map<String, Map<String, WSColumn>> getBeanColumnsMap() {
        // Returns the live internal map, not a copy; callers then read it outside the lock.
        return beanColumnsMap;
    }

    public String getBundleResourcePath(String bundleName) {
        return SETTINGS_RESOURCEPATH + bundleName + ".xml";
    }

    public String getBundleDefaultDirPath() {
        return DEFAULT_SETTINGS_DIRPATH;
    }

    /*
     * Musí končit na, ne postačí obsahovat
     */
    public String getBundleName(String packageName) {
        // The first registered match wins: with "a.vo" and "b.vo" registered, package "vo" yields
        // "a.vo". Returns null when no name matches.
        for (String bundle : getBundlesNames()) {
            if (bundle.endsWith(packageName)) {
                return bundle;
            }
        }
        return null;
    }

    public String getBundleOutputFileName(String packageName) {
        return getBundleName(packageName) + ".xml";
    }
    /**
     * Fixed widths matched by exact property name; a hit here skips the size heuristic entirely.
     */
    private static final Object[][] PREFERRED_WIDTHS = new Object[][]{
        {"id", 40},
        {"lastUpdate", 150},
        {"lastUpdateTimestamp", 150},
        // Označení
        {"kod", 90},
        {"eanKod", 90},
        {"nazev", 120},
        {"nazevA", 120},
        {"nazevB", 120},
        {"nazevC", 120},
        {"poznam", 120},
        {"popis", 120},
        {"platiOd", 75},
        {"platiDo", 75},
        {"visible", 65},
        {"ulice", 120},
        {"mesto", 80},
        {"psc", 50},
        {"stat", 100},
        {"faUlice", 120},
        {"faMesto", 80},
        {"faPsc", 50},
        {"faStat", 100},
        {"tel", 70},
        {"mobil", 70},
        {"fax", 70},
        {"email", 110},
        {"www", 95},
        {"ic", 70},
        {"dic", 70}
    };

    /**
     * Example: a string property with maxLength 50 gives 50*5.5+10=285, capped to 200 for the
     * data. A 40-character header gives about 40*5.5+10=230, so the result is 230, within the 300
     * cap.
     */
    public static int getPreferredWidth(String propName, WSValSetting valSetting, String columnName) {
        for (int i = 0; i < PREFERRED_WIDTHS.length; i++) {
            if (propName.equals(PREFERRED_WIDTHS[i][0])) {
                return (Integer) PREFERRED_WIDTHS[i][1];
            }
        }
        int maxWidth = 300;
        int margin = 10;
        double charSize = 5.5;
        // Stays 70 when valSetting is null or its type matches none of the cases below, since the
        // switch has no default branch.
        int dataSize = 70;
        int columnNameSize = 0;
        if (valSetting != null) {
            switch (valSetting.getPropertyType()) {
                case logic:
                    dataSize = 35;
                    break;
                case integer:
                    dataSize = 50;
                    break;
                case yearMonth:
                    dataSize = 60;
                    break;
                case numeric:
                case date:
                    dataSize = 70;
                    break;
                case relation:
                case datetime:
                case select:
                    dataSize = 120;
                    break;
                case string:
                    // A maxLength of zero or less is treated as unbounded and gets 200.
                    double stringSize = valSetting.getMaxLength() > 0 ? (valSetting.getMaxLength() * charSize + 10) : 200;
                    dataSize = (int) Math.min(200, WSMath.round(stringSize));
                    break;
            }
        }
        if (columnName != null) {
            // The header estimate uses the same 5.5 per character plus a 10 margin, so long titles
            // can widen narrow data columns.
            columnNameSize = (int) WSMath.round(columnName.length() * charSize) + margin;
        }
        // The wider of data and header estimates is used, never beyond 300.
        return Math.min(maxWidth, Math.max(dataSize, columnNameSize));
    }
}
