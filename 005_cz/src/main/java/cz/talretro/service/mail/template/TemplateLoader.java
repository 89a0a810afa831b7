package cz.talretro.service.mail.template;

/**
 * Rozhrani pro nacitani sablon, mohou existovat ruzne implementace - nacitani ze souboroveho
 * systemu,{@link java.lang.Class#getResourceAsStream(String)} atd.
 */
public interface TemplateLoader {

  /**
   * Nacte sablonu jmenem souboru
   *
   * @param fileName jmeno souboru (relativni cesta)
   * @return sablona nebo <code>null</code>, pokud neexistuje
   */
  public Template loadTemplate(String fileName);

}
