package cz.talretro.config.val;

import cz.talretro.config.WSValSetting;
import cz.talretro.config.WSValSettingBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Generátor java konfigurace pro validační nastavení
 */
public class WSValJavaWriter {

    private static final Logger LOG = Logger.getLogger(WSValJavaWriter.class);

    /** Parametr pro název modulu ve výstupní cestě. */
    public static final String MODUL_PARAM = "%modul%";
    /** Defaultní cesta k sourcům. */
    public static final String DEFAULT_PATH = "../%modul%/src/main/";
    private String defaultPath;

    /**
     * Konstruktor.
     * 
     * @param defaultPath defaultní výstupní cesta
     */
    public WSValJavaWriter(String defaultPath) {
        // The path is plain concatenation, so a supplied defaultPath must end with "/". With null
        // the result is "../%modul%/src/main/cz/talretro/config/val/".
        this.defaultPath = WSUtils.defaultIfNull(defaultPath, DEFAULT_PATH) + "cz.talretro.config.val".replace(".", "/") + "/";
    }

    /**
     * Vytvoří cestu k bundlu nahrazením parametru %modul% podle kódu v bundle name.
     *
     * @param bundleName bundle
     * @return výsledná cesta
     */
    public String createPath(String bundleName) {
        // A null bundle name maps to the "core" module.
        String modul = "core";
        if (bundleName != null) {
            String[] parts = bundleName.split("\\.");
            // The bundle name must contain at least one dot, or this throws
            // ArrayIndexOutOfBoundsException. For example, "val.core" gives "core" and then
            // "../core/src/main/cz/talretro/config/val/".
            modul = parts[1];
        }
        return defaultPath.replace(MODUL_PARAM, modul);
    }

    /**
     * Zápis do souboru podle defaultní cesty a pojmenování class.
     * 
     * @param vsBL logika, ze kterého vzejde načtení do mapy
     * @param bundleName bundle
     * @throws WSBusinessException chyba
     */
    public void write(WSValSettingBL vsBL, String bundleName) throws WSBusinessException {
        String path = createPath(bundleName);
        write(vsBL, path, bundleName);
    }
    
    /**
     * Zápis do souboru s definovanou cestou a pojmenováním class.
     *
     * @param vsBL logika, ze kterého vzejde načtení do mapy
     * @param path výstupní adresář
     * @param bundleName bundle
     * @throws WSBusinessException chyba
     */
    public void write(WSValSettingBL vsBL, String path, String bundleName) throws WSBusinessException {
        // spočítej název souboru
        String classSimpleName = WSValSettingBL.convertOutputClassName(bundleName);
        // path is concatenated directly with the file name, so it must end with a separator.
        String filename = classSimpleName + ".java";
        write(vsBL, path, filename, bundleName, classSimpleName);
    }

    /**
     * Zápis do souboru s definovanou cestou a jménem souboru.
     *
     * @param vsBL logika, ze kterého vzejde načtení do mapy
     * @param path cesta k souboru
     * @param filename název souboru
     * @param bundleName bundle
     * @param classSimpleName název classy
     * @throws WSBusinessException chyba
     */
    public void write(WSValSettingBL vsBL, String path, String filename, String bundleName, String classSimpleName) throws WSBusinessException {
        try {
            // nastavení výstupního .java souboru
            String filepath = path + filename;
            // Generation goes to a "~" file first, so an existing target is replaced only after
            // the whole class has been written.
            File outputFile = new File(filepath + "~");
            FileOutputStream fos = new FileOutputStream(outputFile);
            // UTF-8 is required because the generated header contains Czech diacritics.
            Writer out = new OutputStreamWriter(fos, "UTF-8");

            write(out, vsBL, bundleName, classSimpleName);
            out.close();

            // smazat a přejmenovat na produkční
            File destFile = new File(filepath);
            // The existing file is deleted first because File.renameTo may fail when the
            // destination exists.
            destFile.delete();
            outputFile.renameTo(destFile);

            LOG.info("Generating validation to " + filepath);

        } catch (IOException ex) {
            String errMsg = "Selhalo ukládání validačního nastavení do Java souboru";
            // Only the message of the IOException is carried over into the business exception.
            throw new WSBusinessException(errMsg + "\n" + ex.getMessage());
        }
    }

    /**
     * Zápis konfigurace na výstup.
     *
     * @param out výstup
     * @param vsBL logika, ze kterého vzejde načtení do mapy
     * @param bundleName bundle
     * @param classSimpleName název classy
     * @throws IOException chyba zápisu
     */
    public void write(Writer out, WSValSettingBL vsBL, String bundleName, String classSimpleName) throws IOException  {
        out.write(generateClassHeader(bundleName, classSimpleName));
        // Order matters: the header opens the class, this emits the nested classes and
        // getValSettings, and the footer closes the class.
        out.write(generateGetValSetting2DimMethod(vsBL.getBeansSettings()));
        out.write(generateClassFooter(bundleName, classSimpleName));
    }

    /**
     * Generuje začátek class.
     *
     * @param bundleName bundle
     * @param classSimpleName název class
     * @return class
     */
    public String generateClassHeader(String bundleName, String classSimpleName) {
        return "" +
                "/*\n" +
                " * " + classSimpleName + ".java\n" +
                " *\n" +
                " * Vytvořeno 30.9.2009, 13:42:08\n" +
                " */\n" +
                "\n" +
                "package cz.talretro.config.val;\n" +
                "\n" +
                "import cz.talretro.config.WSValSetting;\n" +
                "\n" +
                "/**\n" +
                " * Inicializér nastavení validačního nastavení pro bundle " + bundleName + ".\n" +
                " *\n" +
                " * <p>Copyright: Copyright (c) 2009</p>\n" +
                " * <p>Company: <b>Example Company</b></p>\n" +
                " *\n" +
                " * @author Jan Vzorový\n" +
                " * @since 30.9.2009\n" +
                " * @version $Id$\n" +
                " */\n" +
                "public class " + classSimpleName + " extends WSAbstractValInitializer {\n" +
                "\n" +
                "    public " + classSimpleName + "() {\n" +
                "        super(\"" + bundleName + "\");\n" +
                "    }\n" +
                "\n";
    }

    /**
     * Generuje konec class.
     *
     * @param bundleName bundle
     * @param classSimpleName název class
     * @return class
     */
    public String generateClassFooter(String bundleName, String classSimpleName) {
        return "" +
                "} // end class " + classSimpleName + "\n";
    }

    /**
     * Generování metody pro načtení 2D mapy valSettings.
     *
     * @param valSettings2DimMap valSettings mapa
     * @return metoda ve String
     */
    public String generateGetValSetting2DimMethod(Map<String, Map<String, WSValSetting>> valSettings2DimMap) {
        // With no beans, nothing is emitted between the header and the footer.
        if (valSettings2DimMap.size() == 0) {
            return "";
        }
        String text = "" +
                "    public Object[][] getValSettings() {\n" +
                "        final Object[][] VAL_SETTINGS = new Object[][] {\n";

        // The nested def classes go into classSb and the array rows into dataSb. The classes are
        // placed before the method at the end.
        StringBuffer dataSb = new StringBuffer();
        StringBuffer classSb = new StringBuffer();

        for (String beanKey : valSettings2DimMap.keySet()) {
            Map<String, WSValSetting> valSettingsMap = valSettings2DimMap.get(beanKey);
            // Dots and hyphens become spaces before capitalize, e.g. "vzor-core" is passed as
            // "vzor core". The resulting name must be a valid Java identifier and unique across
            // beanKeys.
            final String className = WSStringUtils.capitalize(beanKey.replace(".", " ").replace("-", " ")) + "ValSettings";
            classSb.append("    static class " + className + " {\n");
            classSb.append("        static Object[] def = {\n");
            classSb.append("                // WSValSetting(name, typeName, mandatory, minLength, maxLength, picture, digits, decimal, minValue, maxValue, mask, highlight)\n");
            for (WSValSetting vs : valSettingsMap.values()) {
                classSb.append("                " + generateValSettingRow(vs) + "\n");
            }
            classSb.append("            };\n" +
                           "    }\n" +
                           "\n");
        
            // Emits the {beanKey}, Class.def pair layout that convertToMap reads two rows at a
            // time.
            dataSb.append("            { \"" + beanKey + "\" }, " + className + ".def,\n");
        }

        text += dataSb.toString();


        text += "        };\n" +
                "\n" +
                "        return VAL_SETTINGS;\n" +
                "    }\n" +
                "\n";
        // concat classSb before method
        return classSb.toString() + "\n" + text;
    }
    
    /**
     * Generuje konstruktor voláním objectu WSValSetting.
     *
     * @param vs nastavení
     * @return konstruktor
     */
    public String generateValSettingRow(WSValSetting vs) {
        // The order must match the WSValSetting constructor, with getLink filling the last
        // position. Numbers and Booleans are printed by string concatenation, so null prints as
        // null and a Double such as 0.0 stays a valid literal. The trailing comma is legal in the
        // array initializer.
        return "new WSValSetting(" + convertToText(vs.getName()) + ", "
                                   + convertToText(vs.getTypeName()) + ", "
                                   + vs.getMandatory() + ", "

                                   + vs.getMinLengthObj() + ", "
                                   + vs.getMaxLengthObj() + ", "

                                   + convertToText(vs.getPicture()) + ", "

                                   + vs.getDigitsObj() + ", "
                                   + vs.getDecimalObj() + ", "

                                   + vs.getMinValueObj() + ", "
                                   + vs.getMaxValueObj() + ", "

                                   + convertToText(vs.getMask()) + ", "

                                   + convertToText(vs.getLink()) + "),";
    }

    /**
     * Konvertuje text na stringovou konstantu v uvozovkách s escapovanými zpětnými lomítky a uvozovkami.
     *
     * @param value řetězec
     * @return řetězec s uvozovkami
     */
    public String convertToText(String value) {
        // null becomes the literal null, not the string "null".
        if (value == null) {
            return "null";
        }
        // Backslashes must be doubled before quotes are escaped. Otherwise the backslashes added
        // for quotes would be doubled again. For example, a\"b becomes "a\\\"b".
        if (value.contains("\\")) {
            value = value.replace("\\", "\\\\");
        }
        if (value.contains("\"")) {
            value = value.replace("\"", "\\\"");
        }
        return "\"" + value + "\"";
    }
    
}
