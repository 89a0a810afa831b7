package cz.talretro.service.mail.template;

import cz.talretro.util.WSStreamUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

abstract class AbstractTemplateLoader implements TemplateLoader {

  @Override
  public Template loadTemplate(String fileName) {
    // Any name containing "..", even inside one segment such as "a..b", is rejected before a
    // loader looks it up.
    if (fileName.contains("..")) {
      throw new IllegalArgumentException("Path to template '" + fileName + "' contains '..', that's illegal");
    }

    InputStream templateInput = getInputStream(fileName);
    // A missing template gives null, not an exception, so CompoundTemplateLoader can move on to
    // the next loader.
    if (templateInput == null) {
      return null;
    }
    byte[] templateBytes;
    try {
      templateBytes = WSStreamUtil.readWholeStream(templateInput);
    } catch (IOException e) {
      throw new IllegalArgumentException("Error reading '" + fileName + "'", e);
    }
    try {
      // Bytes are always decoded as UTF-8, whatever the platform default charset is.
      String templateString = new String(templateBytes, "utf-8");
      return new Template(templateString);
    } catch (UnsupportedEncodingException e) {
      // UTF-8 by se melo vzdycky podporovat...
      throw new IllegalArgumentException("Unknown error", e);
    }
  }

  /**
   * Vraci {@link InputStream} na soubor <code>fileName</code>
   *
   * @param fileName jmeno souboru
   * @return {@link InputStream} nebo <code>null</code>, pokud takovy soubor neexistuje
   */
  protected abstract InputStream getInputStream(String fileName);

}
