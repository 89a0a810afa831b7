/*
 * Loads templates as resources found through the given class, reusing the base loader's '..' check
 * and UTF-8 decoding.
 */
package cz.talretro.service.mail.template;

import java.io.InputStream;

public final class ClassTemplateLoader extends AbstractTemplateLoader {

  private final Class clazz;
  private final String rootPath;

  public ClassTemplateLoader(Class clazz, String rootPath) {
    this.clazz = clazz;
    this.rootPath = rootPath;
  }

  @Override
  protected InputStream getInputStream(String fileName) {
    // rootPath and fileName are joined with no separator added between them.
    return clazz.getResourceAsStream(rootPath + fileName);
  }
}
