package cz.talretro.config.column;

import cz.talretro.config.WSConfig;
import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.WSColumn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSColumnsXmlWriter extends WSColumnsAbstractWriter {
    private static final Logger LOG = LoggerFactory.getLogger(WSColumnsXmlWriter.class);

    private static final String TAG_ROOT         = "tables";
    private static final String TAG_BEANS = "beans";
    private static final String TAG_BEAN  = "bean";
    private static final String TAG_PROP  = "prop";
    private static final String TAG_SYSTEM = "system";
    private static final String TAG_WIDTH   = "width";
    private static final String TAG_VISIBLE = "visible";
    public static final String ATR_NAME        = "name";

    public void write(Map<String, Map<String, WSColumn>> beanColumnsMap,
                             String path,
                             String filename,
                             String packageName) throws WSBusinessException {
        try {
            String filepath = path + filename;
            File outputFile = new File(filepath + "~");
            FileOutputStream fos = new FileOutputStream(outputFile);
            Writer out = new OutputStreamWriter(fos, "UTF-8");
            generateXML(out, beanColumnsMap, filename, packageName);
            out.close();
            File destFile = new File(filepath);
            destFile.delete();
            outputFile.renameTo(destFile);
        } catch (IOException ioe) {
            String errMsg = WSConfig.getMessageTitle("settingColumnsSelhaloUkladaniSloupcu", "Selhalo ukládání nastavení sloupců tabulky do XML souboru!");
            throw new WSBusinessException(errMsg+"\n" + ioe.getMessage());
        }
    }

    private void generateXML(Writer out, Map<String, Map<String,WSColumn>> beanColumnsMap, String filename, String beanPackage) throws IOException {
        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+"\n"+
                  "\n" +
                  "<!--"+"\n"+
                  "   Document    : "+filename+"\n"+
                  "   Author      : TalreTro generator"+"\n"+
                  "   Description : Purpose of the document follows. Do not edit this document manually."+"\n"+
                  "-->"+"\n"+
                  "\n" +
                  "<"+TAG_ROOT+">"+"\n");


        generateBeansColumns(out, beanColumnsMap, beanPackage);


        out.write("</"+TAG_ROOT+">"+"\n");
    }

    private void generateBeansColumns(Writer out, Map<String, Map<String,WSColumn>> beanColumnsMap, String beanPackage) throws IOException{
        out.write("    <"+TAG_BEANS+">"+"\n"+"\n");
        if (beanColumnsMap != null && beanColumnsMap.size() > 0) {
            Set<Map.Entry<String, Map<String, WSColumn>>> entrySet = beanColumnsMap.entrySet();
            Iterator<Map.Entry<String, Map<String, WSColumn>>> i = entrySet.iterator();
            while (i.hasNext()) {
                Map.Entry<String, Map<String, WSColumn>> entry = i.next();
                if (beanPackage != null && !isBeanAtThisPackage(entry.getKey(), beanPackage)) {
                    continue;
                }
                String beanKey = entry.getKey();
                if (beanKey.contains("DotazView")) continue;
                generateBeanColumns(out, beanKey, entry.getValue());
            }
        }
        out.write("    </"+TAG_BEANS+">\n");
    }

    private void generateBeanColumns(Writer out, String beanKey, Map<String, WSColumn> csMap) throws IOException {
        out.write("        <"+TAG_BEAN+" "+ATR_NAME+"=\""+beanKey+"\">\n");
        for (WSColumn cs : csMap.values().stream().sorted(Comparator.comparing(WSColumn::getPoradi)).collect(Collectors.toList())) {
            out.write("            <"+TAG_PROP+" "+ATR_NAME+"=\""+cs.getPropName()+"\">\n");
            out.write("                <"+TAG_SYSTEM+">"+cs.isSystem()+"</"+TAG_SYSTEM+">\n");
            out.write("                <"+TAG_WIDTH+">"+cs.getSirka()+"</"+TAG_WIDTH+">\n");
            out.write("                <"+TAG_VISIBLE+">"+cs.isVisible()+"</"+TAG_VISIBLE+">\n");
            out.write("            </"+TAG_PROP+">\n");
        }
        out.write("        </"+TAG_BEAN+">\n\n");
    }

}
