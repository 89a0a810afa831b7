/*
 * Holds validation settings grouped by bean key and then by property name, loads them from XML
 * bundles on the classpath or from initializer classes, and writes them back to an XML file.
 * loadFromXml turns a bundle name into a resource path. If the resource exists, load parses it
 * with WSValSettingXmlLoader; otherwise an initializer class derived from the bundle name supplies
 * the map. Both routes merge into vsMaps through putValidationSetting, where a later entry
 * replaces an earlier one with the same bean and property. The path kept by load is the default
 * target of save and appears in duplicate warnings.
 */
package cz.talretro.config;

import cz.talretro.config.val.WSAbstractValInitializer;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSXMLUncorrectException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSValSettingBL implements WSValSettingConstants
{
    private final static Logger LOG =
        LoggerFactory.getLogger(WSValSettingBL.class);


    public final static String DEFAULT_SETTINGS_DIR =
        "../../common/etc/resources/validations/";
    public final static String DEFAULT_SETTINGS_FILENAME =
        "../../common/etc/resources/validations/val.core.xml";
    public static final String INITIALIZER_PACKAGE = "cz.talretro.config.val";

    private String filepath;
    /**
     * The outer and inner LinkedHashMaps keep bean and property order as loaded, and save writes
     * them in that order.
     */
    private Map<String, Map<String, WSValSetting>> vsMaps = new LinkedHashMap<>();

    public void loadBundle(String bundleName) throws WSConfigRTException {

        loadFromXml(bundleName);
    }

    public void loadFromXml(String bundleName) throws WSConfigRTException {
        String path = getBundlePath(bundleName);
        String resourcePath = "/"+path;
        // The leading slash makes getResourceAsStream resolve from the classpath root, e.g. bundle
        // "val.core" becomes "/resources/validations/val.core.xml".
        InputStream is = WSUIUtil.class.getResourceAsStream(resourcePath);

        if (is == null) {
            // chybejici soubor neni chyba, validace pro dany bundle nemusi existovat; jinak se
            // bere z inicializacni tridy bundle, pokud existuje
            try {
                // The class name is INITIALIZER_PACKAGE plus the result of convertOutputClassName,
                // and the instance is created through its no-argument constructor. A missing
                // class, or a bundle name without a dot (which makes convertOutputClassName index
                // past the split array), is only logged at debug level and leaves the settings
                // unchanged.
                putValidationSetting(((WSAbstractValInitializer) Class.forName(INITIALIZER_PACKAGE + "." + convertOutputClassName(bundleName))
                        .getDeclaredConstructor().newInstance()).getValSettingsMap());
            } catch (ReflectiveOperationException | ArrayIndexOutOfBoundsException e) {
                LOG.debug("No validation settings for bundle {}", bundleName);
            }
            return;
        }

        try {
            // The path without the leading slash is passed on, so it becomes the filepath used by
            // save() and by duplicate warnings.
            load(is, path);
        } catch (WSXMLUncorrectException ex) {
            String errMsg = WSConfig.getMessageTitle("settingValLoadError", "Načtení validačního nastavení selhalo.");
            throw new WSConfigRTException(errMsg, ex);
        }
    }

    protected String getBundlePath(String bundleName) {
        return "resources/validations/"+bundleName+".xml";
    }

    public void load(InputStream is, String filepath) throws WSXMLUncorrectException {
        this.filepath = filepath;

        Map<String, Map<String, WSValSetting>> loadedVsMaps;
        try {
            WSValSettingXmlLoader loader = new WSValSettingXmlLoader();
            // With no stream, the loader reads the file at filepath directly; loader failures are
            // rethrown with the file path put before their message.
            if (is != null) {
                loadedVsMaps = loader.loadSettings(is);
            }
            else {
                loadedVsMaps = loader.loadSettings(filepath);
            }
        }
        catch (WSXMLUncorrectException ex) {
            throw getDetailedXMLUncorrectException(filepath, ex);
        }

        LOG.info("Loading validation settings from '{}' ...", filepath);
        // Settings are merged into the existing maps rather than replacing them, so several
        // bundles can be loaded one after another.
        putValidationSetting(loadedVsMaps);
    }

    private WSXMLUncorrectException getDetailedXMLUncorrectException(String filepath,
                                                                     WSXMLUncorrectException ex) {
        String errMsg = WSConfig.getMessageTitle("settingValNastaveniProblem", "Problém se souborem s validačními nastaveními");
        return new WSXMLUncorrectException(errMsg + " '"+filepath+"':\n"+ex.getMessage());
    }

    public void putValidationSetting(Map<String, Map<String, WSValSetting>> vsMaps) {
        for (String beanKey : vsMaps.keySet()) {
            Map<String, WSValSetting> beanVsMap = vsMaps.get(beanKey);

            for (WSValSetting vs : beanVsMap.values()) {
                putValidationSetting(beanKey, vs.getName(), vs);
            }

            // This second lookup makes sure a bean listed with no settings still gets an empty
            // map, so it appears in getBeansSettings and as an empty bean element in the saved
            // XML.
            beanVsMap = this.vsMaps.get(beanKey);
            if (beanVsMap == null) {
                beanVsMap = new LinkedHashMap<>();
                this.vsMaps.put(beanKey, beanVsMap);
            }
        }
    }

    public void save() throws WSBusinessException {
        save(filepath);
    }

    public void save(String filepath) throws WSBusinessException {
        Writer out = null;
        Writer txtOut = null;

        try {
            // Content goes first to a sibling file with "~" appended, e.g. "val.core.xml~", and
            // replaces the target only after the whole document is written, so a failed write
            // leaves the old file in place.
            File outputFile = new File(filepath+"~");
            FileOutputStream fos = new FileOutputStream(outputFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            generateXML(out, txtOut);
            // Closing flushes the UTF-8 encoder before the temporary file is renamed.
            out.close();

            File destFile = new File(filepath);
            // An existing target is deleted before the rename; a failed delete or rename becomes
            // an IOException and then a WSBusinessException with the localized message.
            if ((destFile.exists() && !destFile.delete()) || !outputFile.renameTo(destFile)) {
                throw new IOException("Odepřen přístup k souboru "+destFile.getAbsolutePath());
            }
        }
        catch (IOException ioe) {
            String errMsg = WSConfig.getMessageTitle("settingValSelhaloUkladani", "Selhalo ukládání validačního nastavení do XML souboru!");
            throw new WSBusinessException(errMsg+"\n"+ioe.getMessage());
        }
        finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (txtOut != null) {
                    txtOut.close();
                }
            }
            catch (IOException e) {
                // do nothing
            }
        }
    }

    private void generateXML(Writer out, Writer txtOut) throws IOException {
        GregorianCalendar date = new GregorianCalendar();
        // The header comment records the target path and the current time as day. month. year,
        // hour:minute.
        SimpleDateFormat s = new SimpleDateFormat("dd. MM. yyyy, HH:mm");

        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
 "\n" +
 "<!--\n" +
 "   Document    : "+filepath+"\n" +
 "   Created on  : "+s.format(date.getTime())+"\n" +
 "   Author      : Win-Strom generator\n" +
 "   Description : Purpose of the document follows.\n" +
 "-->\n" +
 "\n" +
 "<!--!DOCTYPE graphic SYSTEM \"ws.val.dtd\"-->\n" +
 "<validator>\n");

        if (vsMaps != null && vsMaps.size() > 0) {
            Set<Map.Entry<String, Map<String, WSValSetting>>> entrySet = vsMaps.entrySet();

            for (Iterator<Map.Entry<String, Map<String, WSValSetting>>> i = entrySet.iterator(); i.hasNext(); ) {
                Map.Entry<String, Map<String, WSValSetting>> entry = i.next();

                out.write("    <bean name=\""+entry.getKey()+"\">\n");
                Map<String, WSValSetting> vsHM = entry.getValue();

                for (WSValSetting vs : vsHM.values()) {
                    out.write(vs.toXML());
                }

                // generovani vystupu otisknuti definice propert do textoveho souboru
                if ("global".equals(entry.getKey())) {
                    for (WSValSetting vs : vsHM.values()) {
                        // For the "global" bean only, each name is padded with spaces to 15
                        // characters: "min" gets 12 spaces, longer names stay as they are, and a
                        // null name becomes 15 spaces. A line is written only when txtOut is
                        // given.
                        String nameStr = (vs.getName() != null ? vs.getName() : "");
                        for (int k=nameStr.length() ; k<15 ;k++) {
                            nameStr += " ";
                        }

                        if (txtOut != null) {
                            txtOut.write(nameStr + vs.getTypeName()+"\n");
                        }
                    }
                }

                out.write("    </bean>\n");
            }
        }

        out.write("</validator>\n");
    }

    public void clearBeansSettings() {
        if (vsMaps != null) {
            vsMaps.clear();
        }
    }

    public Map<String, Map<String, WSValSetting>> getBeansSettings() {
        // Returns the live map, so changes made by callers affect what save writes.
        return vsMaps;
    }


    public Map<String, WSValSetting> getBeanSettings(String beanKey) {
        // An unknown bean gives an immutable empty map instead of null, so callers can iterate
        // without a check.
        return vsMaps.getOrDefault(beanKey, Collections.emptyMap());
    }

    private void putValidationSetting(String beanKey, String propertyName,
                                      WSValSetting validationSettings) {
        Map<String, WSValSetting> beanVsMap = vsMaps.get(beanKey);
        if (beanVsMap == null) {
            beanVsMap = new LinkedHashMap<>();
            vsMaps.put(beanKey, beanVsMap);
        }

        // A duplicate bean and property pair is logged with the kept filepath, and the new setting
        // replaces the old one.
        if (beanVsMap.containsKey(propertyName)) {
            LOG.warn("Soubor '"+filepath+"' obsahuje duplicitni validacni polozku pro "+
                "beanKey='"+beanKey+"' propertyName='"+propertyName+"'.");
        }
        beanVsMap.put(propertyName, validationSettings);
    }

    /**
     * Převod názvu souboru s validacemi na prefix třídy s initializací validací.
     */
    public static String convertOutputClassName(String bundleName) {
        // "val.core" splits into "val" and "core" and yields "CoreValInitializer"; only the second
        // segment is used, so "a.b.c" gives "BValInitializer".
        String[] parts = bundleName.split("\\.");

        String className = convertToName(parts[1]);
        className += "ValInitializer";

        return className;
    }

    public static String convertToName(String text) {
        // Null and empty text are returned as they are.
        if (text != null && text.length() > 0) {
            return Character.toUpperCase(text.charAt(0))+text.substring(1);
        }
        else {
            return text;
        }
    }
}
