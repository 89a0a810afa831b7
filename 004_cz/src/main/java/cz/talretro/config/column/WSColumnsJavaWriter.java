/*
 * Generates Java source for column-settings initializer classes from a map of bean name to
 * property name to WSColumn. writeByPackages picks each package's output directory and class name.
 * The file-level write streams the text into a temporary file ending in ~ and then puts it in
 * place of the target. The Writer-level write emits a header, one WSColumn constructor line per
 * column and a footer. The generated class extends WSAbstractColumnsInitializer, so its columns
 * reach WSColumnsBundle again when its initialize runs.
 */
package cz.talretro.config.column;

import cz.talretro.config.WSColumnsBundle;
import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.WSColumn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Třída pro ukládání sloupců tabulek do java souboru.
 *
 */
public class WSColumnsJavaWriter extends WSColumnsAbstractWriter {

  private static final Logger LOG = Logger.getLogger(WSColumnsJavaWriter.class);

  //==========================================================================

  /** Parametr označuje umístění podle modulů. */
  public static final String MODUL_PARAM = "%modul%";
  /**
   * %modul% is replaced by the module from createPath, e.g. module core gives
   * ../core/src/main/cz/talretro/config/column/.
   */
  public static final String DEFAULT_PATH = "../%modul%/src/main/cz/talretro/config/column/";

  //==========================================================================

  public String createOutputClassName(String packageName) {
    // With no package name the class is WSColumnsInitializer. Otherwise the first letter is
    // capitalised, e.g. core gives CoreColumnsInitializer.
    String className = "WS";
    if(packageName != null && packageName.length() > 0) {
      className = Character.toUpperCase(packageName.charAt(0)) + packageName.substring(1);
    }
    className += "ColumnsInitializer";
    return className;
  }

  public String createPath(String packageName) {
    String modul = "core";
    String bundle = WSColumnsBundle.getInstance().getBundleName(packageName);
    if(bundle != null) {
      // The module is the text between the first four characters and the next dot, e.g.
      // col.admin.x gives admin. The prefix itself is not checked, and a bundle name with no dot
      // after position 4 makes substring throw StringIndexOutOfBoundsException. With no bundle for
      // the package, the module stays core.
      int beginIndex = "col.".length();
      int endIndex = bundle.indexOf(".", beginIndex);
      modul = bundle.substring(beginIndex, endIndex);
    }
    return DEFAULT_PATH.replace(MODUL_PARAM, modul);
  }

  public void writeByPackages(Map<String, Map<String, WSColumn>> beanColumnsMap) throws WSBusinessException {
    Set<String> packageNames = getBeanPackages(beanColumnsMap);
    for(String packageName : packageNames) {
      String bundleName = WSColumnsBundle.getInstance().getBundleName(packageName);
      String path = createPath(packageName);
      File dir = new File(path);
      // A package whose module directory is missing is logged and skipped, so the remaining
      // packages are still written.
      if(!dir.exists()) {
        LOG.warn("Nepodarilo se nalezt cestu "+ path);
        continue;
      }
      write(beanColumnsMap, path, bundleName, packageName);
    }
  }

  public void write(Map<String, Map<String, WSColumn>> beanColumnsMap, String path) throws WSBusinessException  {
    // Without a package, every bean goes into WSColumnsInitializer.java. The generated constructor
    // then passes the text null as bundle name, because the null is concatenated inside quotes.
    write(beanColumnsMap, path, null, null);
  }

  public void write(Map<String, Map<String, WSColumn>> beanColumnsMap, String path, String bundleName, String packageName)
                                                                                          throws WSBusinessException  {
    String classSimpleName = createOutputClassName(packageName);
    String filename = classSimpleName + ".java";

    write(beanColumnsMap, path, filename, bundleName, classSimpleName, packageName);
  }

  public void write(Map<String, Map<String, WSColumn>> beanColumnsMap, String path, String filename, String bundleName,
                                                           String classSimpleName, String packageName)
                                                                                          throws WSBusinessException  {
    try {
      String filepath = path + filename;

      // Writing goes to a sibling file with ~ appended. The target is deleted and replaced only
      // after the whole class is written and the writer closed, so a failure during writing leaves
      // any earlier target file in place.
      File outputFile = new File(filepath + "~");
      FileOutputStream fos = new FileOutputStream(outputFile);

      Writer out = new OutputStreamWriter(fos, "UTF-8");
      write(out, beanColumnsMap, bundleName, classSimpleName, packageName);
      out.close();

      File destFile = new File(filepath);
      destFile.delete();
      outputFile.renameTo(destFile);

    } catch (IOException ex) {
      String errMsg = "Selhalo ukládání nastavení sloupců tabulky do Java souboru";
      // IO failures surface as WSBusinessException, with the cause's message appended on a new
      // line.
      throw new WSBusinessException(errMsg +"\n"+ ex.getMessage());
    }
  }

  /**
   * Zapisuje do writeru.
   * @throws java.io.IOException v případě chyby zápisu.
   */
  public void write(Writer out, Map<String, Map<String, WSColumn>> beanColumnsMap, String bundleName,
                                                          String classSimpleName, String packageName)
                                                          throws IOException {
    // Header, body and footer must come in this order. The header opens the class, getColumns and
    // an array initializer, and the footer closes them.
    out.write(generateClassHeader(bundleName, classSimpleName));

    writeBody(out, beanColumnsMap, classSimpleName, packageName);

    out.write(generateClassFooter(bundleName, classSimpleName));
  }

  public void writeBody(Writer out, Map<String, Map<String, WSColumn>> beanColumnsMap, String classSimpleName,
      String packageName) throws IOException {

    for(String beanName : beanColumnsMap.keySet()) {

      // Pouze size beany daneho modulu
      if(packageName != null && !isBeanAtThisPackage(beanName, packageName)) continue;

      // Beans whose name contains DotazView are never written, even when the package matches.
      if(beanName.contains("DotazView")) {
        continue;
      }

      Map<String, WSColumn> beanColumns = beanColumnsMap.get(beanName);
      writeBody(out, beanName, beanColumns);
    }
  }

  /**
   * napiše sloupce beanu.
   */
  public void writeBody(Writer out, String beanKey, Map<String, WSColumn> columnsMap)
                                                          throws IOException {

    // Columns are written in the map's iteration order, one line each, followed by one blank line
    // per bean.
    for(WSColumn column : columnsMap.values()) {

      writeBody(out, column);
    }
    out.write("\n");
  }

  public void writeBody(Writer out, WSColumn column)
                                                          throws IOException {
    // Arguments reach the generated WSColumn constructor in the order property name, bean key,
    // sirka, visible, poradi. Each line ends with a comma, which a Java array initializer accepts
    // after its last element.
    out.write("            new WSColumn(\""+ column.getPropName() +"\", "+
              "\""+ column.getBeanKey() +"\", "+
              column.getSirka() +", "+
              column.isVisible() +", "+
              column.getPoradi() +"),\n");
  }

  public String generateClassHeader(String bundleName, String classSimpleName) {
    return "/*\n"+
           " * "+ classSimpleName +".java\n"+
           " *\n"+
           " * Vytvořeno 24.9.2009, 14:05:29\n"+
           " */\n"+
           "\n"+
           "package cz.talretro.config.column;\n"+
           "\n"+
           "import cz.talretro.vo.WSColumn;\n"+
           "\n"+
           "/**\n"+
           " * Inicializér nastavení sloupců pro bundle "+ bundleName +".\n"+
           " *\n"+
           " * <p>Copyright: Copyright (c) 2009</p>\n"+
           " * <p>Company: <b>Example Software</b></p>\n"+
           " *\n"+
           " * @author Example Author\n"+
           " * @since 24.9.2009\n"+
           " * @version $Id$\n"+
           " */\n"+
           "public class "+ classSimpleName +" extends WSAbstractColumnsInitializer {\n"+
           "\n"+
           "    public "+ classSimpleName +"() {\n"+
           "        super(\""+ bundleName +"\");\n"+
           "    }\n"+
           "\n"+
           "    public WSColumn[] getColumns() {\n"+
           "        final WSColumn[] COLUMNS = new WSColumn[]{\n";
  }

  public String generateClassFooter(String bundleName, String classSimpleName) {
    // Closes the array, returns it, and closes getColumns and the class opened by the header.
    return "        };\n\n"+
           "        return COLUMNS;\n"+
           "    }\n\n"+
           "} // end class "+ classSimpleName +"\n";
  }
}
