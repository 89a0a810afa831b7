/*
 * Switches field editability on a payment as its properties change: once an inputDocument is set
 * it stops being editable, and the three rate fields stay editable only while isCiziMena holds for
 * that document's currency.
 */
package cz.talretro.service.ucto.uhrada.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.ucto.uhrada.HotovostniUhradaDokladu;

public class HotovostniUhradaDokladuAccessor<T extends HotovostniUhradaDokladu> extends UctoAccessor<T> {

  public HotovostniUhradaDokladuAccessor(WSValueObjectBL<T> voBL) {
    super(voBL);
  }

  public void propertyChangeInputDocument(T uhrada) {
    DoklFak doklad = uhrada.getInputDocument();
    setEditable(doklad == null, "inputDocument");
    setEditable(doklad == null || getUctoProject().isCiziMena(doklad.getMena()), "kurzKDatuUhrady", "kurz",
        "kurzMnozstvi");
  }

  public void propertyChangeRezimK(T uhrada) {
    // castka is locked only in the rezimHotovUhr.uplnaUhrada mode; any other or null mode leaves
    // it editable.
    setEditable(!"rezimHotovUhr.uplnaUhrada".equals(uhrada.getRezimK()), "castka");
  }

}
