package cz.talretro.service.adr.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.adr.Kontakt;

/** Accessor pro Kontakt. */
public class KontaktAccessor extends UctoAccessor<Kontakt> {

  /**
   * Vytvoří instanci.
   * 
   * @param voBL
   *          Business Logic, jehož metody používá.
   */
  public KontaktAccessor(UctoBLImpl<Kontakt> voBL) {
    // Adds no behaviour of its own. All access goes through the given business logic.
    super(voBL);
  }

}
