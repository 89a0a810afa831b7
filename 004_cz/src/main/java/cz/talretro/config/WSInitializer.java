package cz.talretro.config;

/**
 * Rozhraní pro bloky nastavení poskytující inicializační informace bibovaných objektů.
 *
 */
public interface WSInitializer {

  /**
   * Provede inicializaci nastaveních.
   */
  public void initialize();
}
