/*
 * Generates the Java source of a WSAbstractLangInitializer subclass from a WSLangSettingBL, so
 * loaded settings can be saved as code. The bundle name picks the module directory and, through
 * the WSLangSettingBL, the class name. The file-level write streams into a temporary file ending
 * in ~ and then puts it in place of the target. The Writer-level write emits a header, one
 * overriding getter per non-empty group and a footer. The getters produce the same array layouts
 * that WSAbstractLangInitializer reads back in getLangSettingBL.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;
import cz.talretro.config.WSLangSettingBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.util.WSUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Třída pro generování lokalizačního nastavení do souboru včetně jeho uložení.
 *
 */
public class WSLangJavaWriter {
  
  private static final Logger LOG = Logger.getLogger(WSLangJavaWriter.class);

  //==========================================================================

  /** Parametr označuje umístění podle modulů. */
  public static final String MODUL_PARAM = "%modul%";
  public static final String DEFAULT_PATH = "../%modul%/src/main/";

  //==========================================================================
  
  private String defaultPath;
  
  public WSLangJavaWriter(String defaultPath) {
    // The package directory is appended to the base. With DEFAULT_PATH as base, the result is
    // ../%modul%/src/main/cz/talretro/config/lang/.
    this.defaultPath = WSUtils.defaultIfNull(defaultPath, DEFAULT_PATH)
        +"cz.talretro.config.lang".replace(".", "/") +"/";
  }
  
  //==========================================================================

  public String createPath(String bundleName) {
    String modul = "core";

    if(bundleName != null) {
      // The module is the second dot-separated part, e.g. lang.admin.cs gives admin, and a bundle
      // name without a dot makes parts[1] throw ArrayIndexOutOfBoundsException. With a null bundle
      // the module is core, and a base without %modul% is returned unchanged.
      String[] parts = bundleName.split("\\.");
      modul = parts[1];
    }
    return this.defaultPath.replace(MODUL_PARAM, modul);
  }

  public void write(WSLangSettingBL lsBL, String bundleName) throws WSBusinessException  {
    String path = createPath(bundleName);
    write(lsBL, path, bundleName);
  }
  
  public void write(WSLangSettingBL lsBL, String path, String bundleName) throws WSBusinessException  {
    String classSimpleName = lsBL.convertOutputClassName(bundleName);
    String filename = classSimpleName + ".java";

    write(lsBL, path, filename, bundleName, classSimpleName);
  }

  public void write(WSLangSettingBL lsBL, String path, String filename, String bundleName,
                                                           String classSimpleName)
                                                                                          throws WSBusinessException  {
    try {
      String filepath = path + filename;

      // The class is written to a sibling file with ~ appended and put in place only after the
      // writer is closed, so a failure while writing leaves the previous target untouched.
      File outputFile = new File(filepath + "~");
      FileOutputStream fos = new FileOutputStream(outputFile);

      Writer out = new OutputStreamWriter(fos, "UTF-8");
      write(out, lsBL, bundleName, classSimpleName);
      out.close();

      File destFile = new File(filepath);
      destFile.delete();
      outputFile.renameTo(destFile);

      LOG.info("Generating localization to "+ filepath);
      
    } catch (IOException ex) {
      String errMsg = "Selhalo ukládání lokalizačního nastavení do Java souboru";
      // IO failures surface as WSBusinessException, carrying the cause's message on a new line.
      throw new WSBusinessException(errMsg +"\n"+ ex.getMessage());
    }
  }

  public void write(Writer out, WSLangSettingBL lsBL, String bundleName, String classSimpleName)
      throws IOException {

    // The header leaves the class body open and the footer closes it. In between, the nine groups
    // are written in the order getLangSettingBL builds them, and each gives an empty string when
    // its map is empty.
    out.write(generateClassHeader(bundleName, classSimpleName, lsBL.getLocaleCode()));
    
    out.write(generateGetLangSettingMethod("Actions", lsBL.getActionsMap()));
    out.write(generateGetLangSettingMethod("Buttons", lsBL.getButtonsMap()));
    out.write(generateGetLangSettingMethod("Dialogs", lsBL.getDialogsMap()));
    out.write(generateGetLangSettingMethod("Messages", lsBL.getMessagesMap()));
    out.write(generateGetLangSettingMethod("FormsInfo", lsBL.getFormsInfoMap()));
    out.write(generateGetLangSettingMethod("Labels", lsBL.getLabelsMap()));
    out.write(generateGetLangSettingMethod("Dials", lsBL.getDialsMap()));
    out.write(generateGetLangSetting2DimMethod("Beans", lsBL.getBeansMap()));
    out.write(generateGetLangSetting2DimMethod("Reports", lsBL.getReportsMap()));
    
    out.write(generateClassFooter(bundleName, classSimpleName));
  }
  
  
  /**
   * The bundle name and locale code are placed inside quotes in the generated super call, so a
   * null value becomes the text null rather than a null argument.
   */
  public String generateClassHeader(String bundleName, String classSimpleName, String localeCode) {
    return "/*\n"+
           " * "+ classSimpleName +".java\n"+
           " *\n"+
           " * Vytvořeno 25.9.2009, 16:06:24\n"+
           " */\n"+
           "\n"+
           "package cz.talretro.config.lang;\n"+
           "\n"+
           "import cz.talretro.config.WSLangSetting;\n"+
           "\n"+
           "/**\n"+
           " * Inicializér nastavení lokalizačního nastavení pro bundle "+ bundleName +".\n"+
           " *\n"+
           " * <p>Copyright: Copyright (c) 2009</p>\n"+
           " * <p>Company: <b>Example Software</b></p>\n"+
           " *\n"+
           " * @author Example Author\n"+
           " * @since 25.9.2009\n"+
           " * @version $Id$\n"+
           " */\n"+
           "public class "+ classSimpleName +" extends WSAbstractLangInitializer {\n"+
           "\n"+
           "    public "+ classSimpleName +"() {\n"+
           "        super(\""+ bundleName +"\", \""+ localeCode +"\");\n"+
           "    }\n"+
           "\n";
  }

  public String generateClassFooter(String bundleName, String classSimpleName) {
    return "} // end class "+ classSimpleName +"\n";
  }

  public String generateGetLangSettingMethod(String groupName, Map<String, WSLangSetting> langSettingsMap) {
    // An empty group writes nothing, so the generated class keeps the base method's empty array.
    if(langSettingsMap.size() == 0) {
      return "";
    }
    String text = "    //==========================================================================\n\n"+
           "    @Override\n"+
           "    public WSLangSetting[] get"+ groupName +"() {\n"+
           "        final WSLangSetting[] LANG_SETTINGS = new WSLangSetting[] {\n"+
           "            // WSLangSetting(String name, String title, String abbreviation, String description, String iconFileName, Integer mnemonicKey, Integer accKey, Integer accMod)\n";

    // Rows follow the map's iteration order. Each ends with a comma, which a Java array
    // initializer accepts after its last element.
    for(WSLangSetting ls : langSettingsMap.values()) {
      text += "            "+ generateLangSettingRow(ls) +"\n";
    }
           
    text += "        };\n\n"+
           "        return LANG_SETTINGS;\n"+
           "    }\n\n";
    
    return text;
  }
  
  public String generateGetLangSetting2DimMethod(String groupName, Map<String, Map<String, WSLangSetting>> langSettings2DimMap) {
    
    if(langSettings2DimMap.size() == 0) {
      return "";
    }
    
    String text = "    //==========================================================================\n\n"+
           "    @Override\n"+
           "    public Object[][] get"+ groupName +"() {\n"+
           "        final Object[][] LANG_SETTINGS = new Object[][] {\n";

    StringBuffer dataSb = new StringBuffer();
    for(String beanKey : langSettings2DimMap.keySet()) {
      Map<String, WSLangSetting> langSettingsMap = langSettings2DimMap.get(beanKey);

      // Each bean key becomes a one-element row followed by a row of its settings. This is the
      // pair layout that WSAbstractLangInitializer.convertToMap(Object[][]) reads back, e.g. two
      // bean keys give four rows.
      dataSb.append("            { \""+ beanKey +"\" },\n"+
                    "            {\n"+
                    "                // WSLangSetting(String name, String title, String abbreviation, String description, String iconFileName, Integer mnemonicKey, Integer accKey, Integer accMod)\n");

      for(WSLangSetting ls : langSettingsMap.values()) {
        dataSb.append("                "+ generateLangSettingRow(ls) +"\n");
      }

      dataSb.append("            },\n");
    }

    text += dataSb.toString();
           
    text += "        };\n\n"+
           "        return LANG_SETTINGS;\n"+
           "    }\n\n";
    
    return text;
  }
  
  public String generateLangSettingRow(WSLangSetting ls) {
    // String fields go through convertToText. The three key values are concatenated as they are,
    // so a null one is written as the literal null, which fits the Integer parameters listed in
    // the generated comment.
    return "new WSLangSetting("+ convertToText(ls.getName()) +", "+ convertToText(ls.getTitle()) +", "+
           convertToText(ls.getAbbreviation()) +", "+ convertToText(ls.getDescription()) +", "+
           convertToText(ls.getIconFileName()) +", "+ ls.getMnemonicKey() +", "+ ls.getAcceleratorKey() +", "+
           ls.getAcceleratorModifier() +"),";
  }

  public String convertToText(String value) {
    // A null value becomes the unquoted literal null, not a quoted string.
    if(value == null) {
      return "null";
    }
    // Mozna i \t
    if(value.contains("\\")) value = value.replace("\\", "\\\\");
    // These escapes run after backslashes were doubled, so the backslashes they add are not
    // doubled again. For example, the four characters a"b\ come out as "a\"b\\".
    if(value.contains("\"")) value = value.replace("\"", "\\\"");
    if(value.contains("\n")) value = value.replace("\n", "\\n");
    if(value.contains("\r")) value = value.replace("\r", "\\r");
    return "\"" + value + "\"";
  }
}
