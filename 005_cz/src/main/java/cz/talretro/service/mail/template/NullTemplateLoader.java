/*
 * Loader that finds no template at all, shared as one instance for an empty loader chain.
 */
package cz.talretro.service.mail.template;

public final class NullTemplateLoader implements TemplateLoader {

  public static final TemplateLoader INSTANCE = new NullTemplateLoader();

  private NullTemplateLoader() {
  }

  @Override
  public Template loadTemplate(String fileName) {
    return null;
  }
}
