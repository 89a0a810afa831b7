package cz.talretro.config;

import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.WSColumn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Generates the XML file with the table column settings of the beans.
 * 
 */
public class WSColumnsXmlWriter {

    //**************************************************************************
    //
    // STATICKÉ ATRIBUTY
    //
    //**************************************************************************
    /** Log4j logger */
    private static final Logger LOG = Logger.getLogger(WSColumnsXmlWriter.class);

    //**************************************************************************
    // Konstanty tagù v xml
    //**************************************************************************
    /** Root tag */
    private static final String TAG_ROOT = "tables";
    /** Tag of the list of bean column settings */
    private static final String TAG_BEANS = "beans";
    /** Konstanta tagu pro definici sloupcù Tabulky */
    private static final String TAG_BEAN = "bean";
    /** Konstanta tagu definice propName */
    private static final String TAG_PROP = "prop";
    /** Konstanta tagu definice system */
    private static final String TAG_SYSTEM = "system";
    /** Konstanta tagu definice width */
    private static final String TAG_WIDTH = "width";
    /** Konstanta tagu definice visible */
    private static final String TAG_VISIBLE = "visible";
    /** Konstanta tagu definice index */
    private static final String TAG_INDEX = "index";
    /** Konstanta jména atributu name*/
    public static final String ATR_NAME = "name";

    //**************************************************************************
    //
    // METODY
    //
    //**************************************************************************
    /**
     * Makes Columns definition file in xml format from map.
     * This map expects that key is name of bean and value is a Map of its columns by property name
     * @param beanColumnsMap column settings by bean name
     * @param path cesta do adresáøe kde bude uložen soubor se vyrobenou definicí
     * @param filename jméno výsledného souboru s definicí sloupcù
     * @param packageName jméno balíèku z jaké se mají vzít sloupce (null všechny)
     * @throws WSBusinessException on an error while writing the XML file
     */
    public void write(Map<String, Map<String, WSColumn>> beanColumnsMap, String path, String filename, String packageName) throws WSBusinessException {
        try {
            // jméno souboru
            String filepath = path + filename;

            // temporary file
            File outputFile = new File(filepath + "~");

            // vytvoøit output stream pro budoucí zápis do souboru
            FileOutputStream fos = new FileOutputStream(outputFile);
            // vytvoøit writer pro budoucí zápis do souboru
            Writer out = new OutputStreamWriter(fos, "ISO-8859-2");

            // vygenerovat soubor
            generateXML(out, beanColumnsMap, filename, packageName);
            
            out.close();
            
            // delete the original file
            File destFile = new File(filepath);
            destFile.delete();
            // and rename the temporary file to the original name
            outputFile.renameTo(destFile);
        } catch (IOException ioe) {
            // chyba pøi generování
            String errMsg = WSConfig.getMessageTitle(
                        "settingColumnsSelhaloUkladaniSloupcu", 
                        "Selhalo ukl\u00e1d\u00e1n\u00ed nastaven\u00ed sloupc\u016f tabulky do XML souboru!"
                    );
            throw new WSBusinessException(
                    errMsg + "\n" + 
                    ioe.getMessage()
                   );
        }

    } // write()

    /**
     * Tells whether the package returned by getBeanPackage for beanName equals packageName
     * @param beanName full bean name
     * @param packageName last part of the package name
     * @return true if the bean belongs to the package
     */
    public static boolean isBeanAtThisPackage(String beanName, String packageName) {
        return getBeanPackage(beanName).equals(packageName);
    }
    

    /**
     * Returns the last part of the package name of the bean
     * @param beanName celé jméno beanu (jméno obsahující i jméno balíèku)
     * @return the part between the last two dots, or an empty string
     */
    public static String getBeanPackage(String beanName) {
        int poslTecka = beanName.lastIndexOf(".");
        if (poslTecka == -1) {
            return "";
        } else {
            int predposlTecka = beanName.lastIndexOf(".", poslTecka - 1);
            if (predposlTecka == -1) {
                return "";
            } else {
                return beanName.substring(predposlTecka + 1, poslTecka);
            }
        }
    }

    /**
     * Metoda generuje obsah XML souboru s definicemi sloupcù do streamu
     * 
     * @param out stream pro ukládání výsledkù
     * @param beanColumnsMap column settings by bean name
     * @param filename jméno souboru, který se ukládá
     * @param beanPackage jméno balíèku, jehož se mají uložit sloupce (null všechny)
     * @throws IOException pøi chybì zápisu do streamu
     */
    private void generateXML(Writer out, Map<String, Map<String, WSColumn>> beanColumnsMap, String filename, String beanPackage) throws IOException {
        // hlavièka a kommentáø v XML
        out.write(
                "<?xml version=\"1.0\" encoding=\"ISO-8859-2\"?>\n"
                + "\n"
                + "<!--\n"
                + "   Document    : " + filename + "\n"
                + "   Author      : TalreTro generator\n"
                + "   Description : Purpose of the document follows. Do not edit this document manually.\n"
                + "-->\n"
                + "\n"
                + "<" + TAG_ROOT + ">\n"
                );

        // doplnit definice
        this.generateBeansColumns(out, beanColumnsMap, beanPackage);

        // ukonèující tagy
        out.write("</" + TAG_ROOT + ">\n");
    }

    /**
     * Metoda generuje obsah tagu beans streamu v tomto pøípadu obsahem jsou definice sloupcù
     * @param out stream pro ukládání výsledkù
     * @param beanColumnsMap column settings by bean name
     * @param beanPackage jméno balíèku, jehož se mají uložit sloupce (null všechny)
     * @throws IOException pøi chybì zápisu do streamu
     */
    private void generateBeansColumns(Writer out, Map<String, Map<String, WSColumn>> beanColumnsMap, String beanPackage) throws IOException {
        // otevírací tag
        out.write("    <" + TAG_BEANS + ">\n\n");

        // write the column settings of each bean
        if (beanColumnsMap != null && beanColumnsMap.size() > 0) {
            Set<Map.Entry<String, Map<String, WSColumn>>> entrySet = beanColumnsMap.entrySet();
            Iterator<Map.Entry<String, Map<String, WSColumn>>> i = entrySet.iterator();
            while (i.hasNext()) {
                Map.Entry<String, Map<String, WSColumn>> entry = i.next();
                // pro tvorbu definice sloupcù je brán ohled na balíèek
                if (beanPackage != null && !isBeanAtThisPackage(entry.getKey(), beanPackage)) {
                    continue;
                }
                this.generateBeanColumns(out, entry.getKey(), entry.getValue());
            }
        }

        // uzavírací tag
        out.write("    </" + TAG_BEANS + ">\n");
    }

    /**
     * Metoda generuje obsah tagu beansu streamu
     * @param out stream pro ukládání výsledkù
     * @param beanKey jméno bean jehoe sloupce se generují
     * @param csMap vlastní definice sloupcù beany
     * @throws IOException pøi chybì zápisu do streamu
     */
    private void generateBeanColumns(Writer out, String beanKey, Map<String, WSColumn> csMap) throws IOException {
        // otevírací tag
        out.write("        <" + TAG_BEAN + " " + ATR_NAME + "=\"" + beanKey + "\">\n");
        // one <prop> element per column
        for (Iterator<WSColumn> iter = csMap.values().iterator(); iter.hasNext();) {
            WSColumn cs = iter.next();
            out.write("            <"+ TAG_PROP + " " + ATR_NAME + "=\"" + cs.getPropName() + "\">\n");
            out.write(
                    "                <" + TAG_WIDTH + ">" + cs.getSirka() + "</" + TAG_WIDTH + ">\n"
                    );
            out.write(
                    "                <" + TAG_VISIBLE + ">" + cs.isVisible() + "</" + TAG_VISIBLE + ">\n"
                    );
            out.write(
                    "                <" + TAG_INDEX + ">" + cs.getPoradi() + "</" + TAG_INDEX + ">\n"
                    );
            out.write("            </"+ TAG_PROP + ">\n");
        }
        
        // uzavírací tag
        out.write("        </" + TAG_BEAN + ">\n\n");
    }
    
} // WSColumnsXmlWriter
