/*
 * Chains several template loaders, asking each in list order and returning the first non-null
 * template, or null when none has it.
 */
package cz.talretro.service.mail.template;

import java.util.Collections;
import java.util.List;

public final class CompoundTemplateLoader implements TemplateLoader {


  private List<TemplateLoader> loaders;

  private CompoundTemplateLoader(List<TemplateLoader> loaders) {
    this.loaders = Collections.unmodifiableList(loaders);
  }

  @Override
  public Template loadTemplate(String fileName) {
    for (TemplateLoader loader : loaders) {
      Template template = loader.loadTemplate(fileName);
      if (template != null) {
        return template;
      }
    }
    return null;
  }

  /**
   * An empty list yields the shared null loader, and a one-element list returns that loader itself
   * without wrapping it.
   */
  public static TemplateLoader compoundLoader(List<TemplateLoader> loaders) {
    if (loaders.isEmpty()) {
      return NullTemplateLoader.INSTANCE;
    }
    if (loaders.size() == 1) {
      return loaders.get(0);
    }
    return new CompoundTemplateLoader(loaders);
  }

}
