/*
 * Builds a fixed table of WSValSetting entries for the key "val.majetek", which the constructor
 * hands to the WSAbstractValInitializer superclass. Each static nested holder keeps its entries in
 * one static def array. getValSettings strings the holders together into rows that alternate
 * between a one-element array holding a key string and that key's def array. The holders share no
 * state with each other or with instances, and the JVM builds a holder's def array the first time
 * that holder is touched, which in this class happens inside getValSettings. Each entry is
 * positional: twelve constructor arguments, most of them left null.
 */
package cz.talretro.config.val;

import cz.talretro.config.WSValSetting;

/**
 * Each nested holder is named after its key in getValSettings, with the dots dropped and each
 * segment capitalized: "cz.talretro.vo.maj.Leasing" pairs with CzTalretroVoMajLeasingValSettings.
 * Only "vzor-majetek" and "global" fall outside this pattern.
 */
public class MajetekValInitializer extends WSAbstractValInitializer {

  /**
   * Takes no arguments, so every instance is built with the same key string below; the settings
   * rows themselves come from getValSettings, not from the constructor.
   */
  public MajetekValInitializer() {
    // The literal "val.majetek" is the only value this class sends to the superclass constructor;
    // the row keys returned by getValSettings are separate strings and do not include it.
    super("val.majetek");
  }

  /**
   * Holds one entry, id, the only entry here that fills its fourth through eleventh arguments: 0,
   * 10, "@!", 12, 2, 0.0, 10000.0 and "###-######". No other entry in the class passes a non-null
   * fourth or eleventh argument, and this is the only place "@!" appears on a non-object type.
   */
  static class VzorMajetekValSettings {
    static Object[] def = new Object[] {
      new WSValSetting("id", "integer", true, 0, 10, "@!", 12, 2, 0.0, 10000.0, "###-######", null)
    };
  }

  /**
   * Twelve entries, none with true as the third argument. String entries pass 255 as the fifth
   * argument except vozVybava, which leaves it null, and the two numeric entries pass 15 and 2 as
   * the seventh and eighth. Of the two object entries only majetek carries 20 and "@!";
   * zustVyrazUcet leaves every argument after its type null.
   */
  static class GlobalValSettings {
    /**
     * Like every def field here, this is a static array whose WSValSetting objects are created
     * once, when the holder class is first initialized; each call to getValSettings returns a
     * reference to this same array, not a copy.
     */
    static Object[] def = new Object[] {
      new WSValSetting("vozCislo", "string", null, null, 255, null, null, null, null, null, null, null),
      new WSValSetting("vozHavar", "string", null, null, 255, null, null, null, null, null, null, null),
      new WSValSetting("vozHavarVyse", "numeric", null, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("vozModel", "string", null, null, 255, null, null, null, null, null, null, null),
      new WSValSetting("vozObjem", "numeric", null, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("vozSpz", "string", null, null, 255, null, null, null, null, null, null, null),
      new WSValSetting("vozTyp", "string", null, null, 255, null, null, null, null, null, null, null),
      new WSValSetting("vozVybava", "string", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("vozZnacka", "string", null, null, 255, null, null, null, null, null, null, null),
      new WSValSetting("zapujcky", "collection", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("majetek", "object", null, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("zustVyrazUcet", "object", null, null, null, null, null, null, null, null, null, null)
    };
  }

  /**
   * The key for this table sits under cz.talretro.vo.adr rather than cz.talretro.vo.maj. typAkt is
   * its only object entry and carries the usual 20 and "@!".
   */
  static class CzTalretroVoAdrAdrUdalostMajValSettings {
    /**
     * Fourteen entries, none with true as the third argument. It is the only holder using the
     * "datetime" type (dokonceni, termin, zahajeni), where other holders use "date". The
     * fifth-argument values vary: 63 for actRuTask and processDefinitionId, 50 for prioritaK and
     * stavUdalK, and 255 for the other string entries.
     */
    static Object[] def = new Object[] {
      new WSValSetting("actRuTask", "string", null, null, 63, null, null, null, null, null, null, null),
      new WSValSetting("celodenni", "logic", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("dokonceni", "datetime", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("naklady", "collection", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("predmet", "string", null, null, 255, null, null, null, null, null, null, null),
      new WSValSetting("prioritaK", "string", null, null, 50, null, null, null, null, null, null, null),
      new WSValSetting("processDefinitionId", "string", null, null, 63, null, null, null, null, null, null, null),
      new WSValSetting("stavUdalK", "string", null, null, 50, null, null, null, null, null, null, null),
      new WSValSetting("taskDefinitionKey", "string", null, null, 255, null, null, null, null, null, null, null),
      new WSValSetting("termin", "datetime", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("umisteni", "string", null, null, 255, null, null, null, null, null, null, null),
      new WSValSetting("volno", "logic", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("zahajeni", "datetime", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("typAkt", "object", null, null, 20, "@!", null, null, null, null, null, null)
    };
  }

  /**
   * Twelve entries; datVyst, poradi, sumZkl and stredisko pass true as the third argument. sumZkl
   * is the only entry in the class with 0.1 as its ninth argument, while the other entries that
   * set it use 0.0, or 1.0 for kusySoubor.
   */
  static class CzTalretroVoMajDanNaklValSettings {
    /**
     * zklDalUcet and zklMdUcet pass 6 as the fifth argument, where the other object entries here
     * pass 20. Both leave the third argument null, unlike the same two names in
     * CzTalretroVoMajUcetOdpisValSettings.
     */
    static Object[] def = new Object[] {
      new WSValSetting("datVyst", "date", true, null, null, null, null, null, null, null, null, null),
      new WSValSetting("obdobi", "integer", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("poradi", "string", true, null, 8, null, null, null, null, null, null, null),
      new WSValSetting("sumZkl", "numeric", true, null, null, null, 15, 2, 0.1, null, null, null),
      new WSValSetting("sumZklMen", "numeric", null, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("ucetni", "logic", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("uzivZmena", "logic", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("leasing", "object", null, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("stredisko", "object", true, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("zakazka", "object", null, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("zklDalUcet", "object", null, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("zklMdUcet", "object", null, null, 6, "@!", null, null, null, null, null, null)
    };
  }

  /**
   * Eleven entries, six of them with true as the third argument: datVyst, stariMaj, sumZkl,
   * sumZklMen, zustDan and stredisko.
   */
  static class CzTalretroVoMajDanOdpisValSettings {
    /**
     * Compared with CzTalretroVoMajUcetOdpisValSettings, this array adds poradiMaj, stariMaj and
     * zustDan, and zustDan is its only numeric entry with a ninth argument, 0.0. Its sumZklMen
     * passes true, while the sumZklMen entries under the DanNakl and SplatKal keys do not.
     */
    static Object[] def = new Object[] {
      new WSValSetting("datVyst", "date", true, null, null, null, null, null, null, null, null, null),
      new WSValSetting("kod", "string", null, null, 20, null, null, null, null, null, null, null),
      new WSValSetting("poradiMaj", "integer", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("stariMaj", "integer", true, null, null, null, null, null, null, null, null, null),
      new WSValSetting("sumZkl", "numeric", true, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("sumZklMen", "numeric", true, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("zmena", "logic", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("zustDan", "numeric", true, null, null, null, 15, 2, 0.0, null, null, null),
      new WSValSetting("zustPoOdp", "numeric", null, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("majetek", "object", null, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("stredisko", "object", true, null, 20, "@!", null, null, null, null, null, null)
    };
  }

  /**
   * Twenty-nine entries: eighteen non-object ones followed by eleven object ones. Three integers,
   * pocetDanNakl, pocetSplatek and zaruka, pass 2 as the fifth argument. The integers in the Sazba
   * holder leave that slot null and fill the seventh instead.
   */
  static class CzTalretroVoMajLeasingValSettings {
    /**
     * sumSplaceno is the only entry outside CzTalretroVoMajSazbaValSettings and
     * VzorMajetekValSettings that sets both the ninth and tenth arguments, to 0.0 and 100.0.
     * cidPoriz here passes true and 255, while cidPoriz under the Majetek key passes null and 20.
     * The same field name can therefore take different settings depending on the key it sits
     * under.
     */
    static Object[] def = new Object[] {
      new WSValSetting("cena", "numeric", null, null, null, null, 15, 2, 0.0, null, null, null),
      new WSValSetting("cidPoriz", "string", true, null, 255, null, null, null, null, null, null, null),
      new WSValSetting("danNaklad", "collection", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("datKoupe", "date", true, null, null, null, null, null, null, null, null, null),
      new WSValSetting("datVyroby", "date", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("druhK", "string", true, null, 50, null, null, null, null, null, null, null),
      new WSValSetting("druhLeasK", "string", true, null, 50, null, null, null, null, null, null, null),
      new WSValSetting("eanKod", "string", null, null, 20, null, null, null, null, null, null, null),
      new WSValSetting("frekDanNaklK", "string", true, null, 50, null, null, null, null, null, null, null),
      new WSValSetting("mjZarukyK", "string", null, null, 50, null, null, null, null, null, null, null),
      new WSValSetting("pocetDanNakl", "integer", true, null, 2, null, null, null, 0.0, null, null, null),
      new WSValSetting("pocetSplatek", "integer", true, null, 2, null, null, null, 0.0, null, null, null),
      new WSValSetting("splatKalendar", "collection", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("sumSplaceno", "numeric", null, null, null, null, 15, 2, 0.0, 100.0, null, null),
      new WSValSetting("sumZbyva", "numeric", null, null, null, null, 15, 2, 0.0, null, null, null),
      new WSValSetting("vyrCis", "string", null, null, 255, null, null, null, null, null, null, null),
      new WSValSetting("zamek", "logic", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("zaruka", "integer", null, null, 2, null, null, null, null, null, null, null),
      new WSValSetting("casUcet", "object", null, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("dodavatel", "object", null, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("dphSnizUcet", "object", null, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("dphZaklUcet", "object", null, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("mena", "object", null, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("naklUcet", "object", null, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("stredisko", "object", true, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("typLeasingu", "object", true, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("vyrobce", "object", null, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("zakazka", "object", null, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("zavazUcet", "object", null, null, 6, "@!", null, null, null, null, null, null)
    };
  }

  /**
   * The largest holder, with forty-three entries: thirty non-object followed by thirteen object
   * entries. True appears as the third argument on datKoupe, datZar, druhK, kusySoubor, techZhod,
   * zpOdpDrK, zpOdpHmK, zpOdpNhK, stredisko and typMajetku.
   */
  static class CzTalretroVoMajMajetekValSettings {
    /**
     * predpisUcetOdp passes 12 and 2 as the seventh and eighth arguments, where the other numerics
     * here pass 15 and 2. kusySoubor is the only entry with 1.0 as the ninth argument.
     * danoveOdpisy, ucetniOdpisy and udalosti are collections here, whereas danoveOdpisy and
     * ucetniOdpisy are numeric under the MajetekStavKDatu key.
     */
    static Object[] def = new Object[] {
      new WSValSetting("cena", "numeric", null, null, null, null, 15, 2, 0.0, null, null, null),
      new WSValSetting("cidPoriz", "string", null, null, 20, null, null, null, null, null, null, null),
      new WSValSetting("danoveOdpisy", "collection", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("datKoupe", "date", true, null, null, null, null, null, null, null, null, null),
      new WSValSetting("datUdalVyr", "date", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("datUdalZar", "date", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("datVyroby", "date", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("datZacDan", "date", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("datZacUcet", "date", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("datZar", "date", true, null, null, null, null, null, null, null, null, null),
      new WSValSetting("druhK", "string", true, null, 50, null, null, null, null, null, null, null),
      new WSValSetting("kusySoubor", "integer", true, null, null, null, null, null, 1.0, null, null, null),
      new WSValSetting("nahrUcetOdpK", "string", null, null, 50, null, null, null, null, null, null, null),
      new WSValSetting("predpisUcetOdp", "numeric", null, null, null, null, 12, 2, null, null, null, null),
      new WSValSetting("skp", "string", null, null, 50, null, null, null, null, null, null, null),
      new WSValSetting("stariPor", "integer", null, null, null, null, null, null, 0.0, null, null, null),
      new WSValSetting("stariTechZhod", "integer", null, null, null, null, null, null, 0.0, null, null, null),
      new WSValSetting("techZhod", "logic", true, null, null, null, null, null, null, null, null, null),
      new WSValSetting("ucetniOdpisy", "collection", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("uctovatZar", "logic", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("udalosti", "collection", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("zamek", "logic", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("zpOdpDrK", "string", true, null, 50, null, null, null, null, null, null, null),
      new WSValSetting("zpOdpHmK", "string", true, null, 50, null, null, null, null, null, null, null),
      new WSValSetting("zpOdpNhK", "string", true, null, 50, null, null, null, null, null, null, null),
      new WSValSetting("zpusOdpK", "string", null, null, 50, null, null, null, null, null, null, null),
      new WSValSetting("zpusPor", "string", null, null, 255, null, null, null, null, null, null, null),
      new WSValSetting("zustDan", "numeric", null, null, null, null, 15, 2, 0.0, null, null, null),
      new WSValSetting("zustUcet", "numeric", null, null, null, null, 15, 2, 0.0, null, null, null),
      new WSValSetting("zvysZrychK", "string", null, null, 50, null, null, null, null, null, null, null),
      new WSValSetting("dodavatel", "object", null, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("doklFaktury", "object", null, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("mistnost", "object", null, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("objekt", "object", null, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("odpisovyUcet", "object", null, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("opravnyUcet", "object", null, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("primarniUcet", "object", null, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("protiUcetZarazeni", "object", null, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("sazba", "object", null, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("sekce", "object", null, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("stredisko", "object", true, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("typMajetku", "object", true, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("vyrobce", "object", null, null, 20, "@!", null, null, null, null, null, null)
    };
  }

  /**
   * Twenty-seven entries, none with true as the third argument and none with a ninth or tenth
   * argument. Its five object entries leave every argument after the type null. The same-named
   * sazba and typMajetku entries under the Majetek key carry 20 and "@!".
   */
  static class CzTalretroVoMajMajetekStavKDatuValSettings {
    /**
     * Each numeric entry passes 15 and 2 except predpisUcetOdp, which passes 12 and 2, as it does
     * under the Majetek key. The integer, date and logic entries leave arguments three through
     * twelve null.
     */
    static Object[] def = new Object[] {
      new WSValSetting("cena", "numeric", null, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("cenaAktualni", "numeric", null, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("danoveOdpisy", "numeric", null, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("danoveOdpisyObdobi", "numeric", null, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("datPoslDanOdpis", "date", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("datPoslUcetOdpis", "date", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("datPuvZar", "date", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("datUdalVyr", "date", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("datZacDan", "date", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("datZacUcet", "date", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("datZar", "date", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("dobaOdpMesic", "integer", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("idMajetekStavKDatu", "integer", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("predpisUcetOdp", "numeric", null, null, null, null, 12, 2, null, null, null, null),
      new WSValSetting("stariPor", "integer", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("sumPoslDanOdpis", "numeric", null, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("sumPoslUcetOdpis", "numeric", null, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("ucetniOdpisy", "numeric", null, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("ucetniOdpisyObdobi", "numeric", null, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("ucetniStejneJakoDanove", "logic", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("zustatekDanovy", "numeric", null, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("zustatekUcetni", "numeric", null, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("odpUcet", "object", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("opravUcet", "object", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("protiUcetZar", "object", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("sazba", "object", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("typMajetku", "object", null, null, null, null, null, null, null, null, null, null)
    };
  }

  /**
   * Ten entries and no object entries. The five integers pass 4, null, 0.0 and 9999.0 as arguments
   * seven to ten, and the three numerics pass 6, 2, 0.0 and 100.0. typOdpK and zmena are the only
   * entries with true as the third argument.
   */
  static class CzTalretroVoMajSazbaValSettings {
    /**
     * zmena here is a logic entry with true as its third argument, while the zmena entries in the
     * DanOdpis, UcetOdpis and Udalost holders leave it null.
     */
    static Object[] def = new Object[] {
      new WSValSetting("dobaOdp", "integer", null, null, null, null, 4, null, 0.0, 9999.0, null, null),
      new WSValSetting("koefZrOdp1", "integer", null, null, null, null, 4, null, 0.0, 9999.0, null, null),
      new WSValSetting("koefZrOdpDalsi", "integer", null, null, null, null, 4, null, 0.0, 9999.0, null, null),
      new WSValSetting("koefZrOdpZvCeny", "integer", null, null, null, null, 4, null, 0.0, 9999.0, null, null),
      new WSValSetting("minDobaOdp", "integer", null, null, null, null, 4, null, 0.0, 9999.0, null, null),
      new WSValSetting("prcRoOdp1", "numeric", null, null, null, null, 6, 2, 0.0, 100.0, null, null),
      new WSValSetting("prcRoOdpDalsi", "numeric", null, null, null, null, 6, 2, 0.0, 100.0, null, null),
      new WSValSetting("prcRoOdpZvCeny", "numeric", null, null, null, null, 6, 2, 0.0, 100.0, null, null),
      new WSValSetting("typOdpK", "string", true, null, 50, null, null, null, null, null, null, null),
      new WSValSetting("zmena", "logic", true, null, null, null, null, null, null, null, null, null)
    };
  }

  /**
   * Twenty-three entries, twelve non-object then eleven object. True as the third argument appears
   * on datVyst, poradi, sumZkl, szbDphK, typSplK, clenDph, statDph and stredisko.
   */
  static class CzTalretroVoMajSplatKalValSettings {
    /**
     * Among the "@!" object entries, statDph is the only one in the class passing 3 as the fifth
     * argument. zavazek passes 6, like dphDalUcet, dphMdUcet, zklDalUcet and zklMdUcet. Its sumZkl
     * carries no ninth argument, where the DanNakl holder's sumZkl passes 0.1.
     */
    static Object[] def = new Object[] {
      new WSValSetting("clenSplK", "string", null, null, 50, null, null, null, null, null, null, null),
      new WSValSetting("datVyst", "date", true, null, null, null, null, null, null, null, null, null),
      new WSValSetting("obdobi", "integer", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("poradi", "string", true, null, 8, null, null, null, null, null, null, null),
      new WSValSetting("sumDph", "numeric", null, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("sumDphMen", "numeric", null, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("sumZkl", "numeric", true, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("sumZklMen", "numeric", null, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("szbDphK", "string", true, null, 50, null, null, null, null, null, null, null),
      new WSValSetting("typSplK", "string", true, null, 50, null, null, null, null, null, null, null),
      new WSValSetting("ucetni", "logic", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("uzZmena", "logic", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("clenDph", "object", true, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("doklFaktury", "object", null, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("dphDalUcet", "object", null, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("dphMdUcet", "object", null, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("leasing", "object", null, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("statDph", "object", true, null, 3, "@!", null, null, null, null, null, null),
      new WSValSetting("stredisko", "object", true, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("zakazka", "object", null, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("zavazek", "object", null, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("zklDalUcet", "object", null, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("zklMdUcet", "object", null, null, 6, "@!", null, null, null, null, null, null)
    };
  }

  /**
   * Seven entries; typOrganizace is the only one with true as the third argument. druhK here
   * passes null there, unlike the druhK entries under the Leasing, Majetek and TypMaj keys.
   */
  static class CzTalretroVoMajTypLeasValSettings {
    /**
     * casUcet, dphSnizUcet, dphZaklUcet, naklUcet and zavazUcet repeat, argument for argument, the
     * same-named entries in CzTalretroVoMajLeasingValSettings: object type, then 6 and "@!".
     */
    static Object[] def = new Object[] {
      new WSValSetting("druhK", "string", null, null, 50, null, null, null, null, null, null, null),
      new WSValSetting("casUcet", "object", null, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("dphSnizUcet", "object", null, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("dphZaklUcet", "object", null, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("naklUcet", "object", null, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("typOrganizace", "object", true, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("zavazUcet", "object", null, null, 6, "@!", null, null, null, null, null, null)
    };
  }

  /**
   * Ten entries; druhK, stredisko and typOrganizace pass true as the third argument, and majetky
   * is the only collection.
   */
  static class CzTalretroVoMajTypMajValSettings {
    /**
     * odpisovyUcet, opravnyUcet, primarniUcet and protiUcetZarazeni match the same-named entries
     * in CzTalretroVoMajMajetekValSettings exactly, each with 6 and "@!".
     */
    static Object[] def = new Object[] {
      new WSValSetting("druhK", "string", true, null, 50, null, null, null, null, null, null, null),
      new WSValSetting("jeOdpis", "logic", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("majetky", "collection", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("odpisovyUcet", "object", null, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("opravnyUcet", "object", null, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("primarniUcet", "object", null, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("protiUcetZarazeni", "object", null, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("stredisko", "object", true, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("typOrganizace", "object", true, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("zakazka", "object", null, null, 20, "@!", null, null, null, null, null, null)
    };
  }

  /**
   * Ten entries; six of them, datVyst, sumZkl, sumZklMen, stredisko, zklDalUcet and zklMdUcet,
   * pass true as the third argument.
   */
  static class CzTalretroVoMajUcetOdpisValSettings {
    /**
     * It is the only holder whose zklDalUcet and zklMdUcet pass true. DanNakl and SplatKal declare
     * the same names with 6 and "@!" but null in the third argument.
     */
    static Object[] def = new Object[] {
      new WSValSetting("datVyst", "date", true, null, null, null, null, null, null, null, null, null),
      new WSValSetting("kod", "string", null, null, 20, null, null, null, null, null, null, null),
      new WSValSetting("sumZkl", "numeric", true, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("sumZklMen", "numeric", true, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("zmena", "logic", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("zustPoOdp", "numeric", null, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("majetek", "object", null, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("stredisko", "object", true, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("zklDalUcet", "object", true, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("zklMdUcet", "object", true, null, 6, "@!", null, null, null, null, null, null)
    };
  }

  /**
   * Twelve entries; datUcto, datVyst and typUdalostiK pass true as the third argument.
   */
  static class CzTalretroVoMajUdalostValSettings {
    /**
     * poradi passes 5 as the fifth argument, against 8 in the DanNakl and SplatKal holders, and
     * has no true third argument here. The object names dphDalUce and dphMdUce differ from
     * dphDalUcet and dphMdUcet under the SplatKal key, though both pairs pass 6 and "@!".
     */
    static Object[] def = new Object[] {
      new WSValSetting("datUcto", "date", true, null, null, null, null, null, null, null, null, null),
      new WSValSetting("datVyst", "date", true, null, null, null, null, null, null, null, null, null),
      new WSValSetting("kod", "string", null, null, 20, null, null, null, null, null, null, null),
      new WSValSetting("poradi", "string", null, null, 5, null, null, null, null, null, null, null),
      new WSValSetting("sumDphDanove", "numeric", null, null, null, null, 15, 2, null, null, null, null),
      new WSValSetting("typUdalostiK", "string", true, null, 50, null, null, null, null, null, null, null),
      new WSValSetting("zamek", "logic", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("zmena", "logic", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("zmenaDobyOdpis", "integer", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("dphDalUce", "object", null, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("dphMdUce", "object", null, null, 6, "@!", null, null, null, null, null, null),
      new WSValSetting("majetek", "object", null, null, 20, "@!", null, null, null, null, null, null)
    };
  }

  /**
   * Seven entries, none with true as the third argument.
   */
  static class CzTalretroVoMajZapujckaValSettings {
    /**
     * osoba is the only entry in the class with "@." as the sixth argument and with 254 as the
     * fifth. Every other object entry that sets the sixth argument uses "@!".
     */
    static Object[] def = new Object[] {
      new WSValSetting("datKonec", "date", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("datZahaj", "date", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("insertZurnaly", "collection", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("ucely", "collection", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("leasing", "object", null, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("majetek", "object", null, null, 20, "@!", null, null, null, null, null, null),
      new WSValSetting("osoba", "object", null, null, 254, "@.", null, null, null, null, null, null)
    };
  }

  /**
   * Seven entries, none with true as the third argument; the five object entries leave everything
   * after the type null.
   */
  static class CzTalretroVoWMajetekExtIdValSettings {
    static Object[] def = new Object[] {
      new WSValSetting("extId", "string", null, null, 127, null, null, null, null, null, null, null),
      new WSValSetting("tabulka", "string", null, null, null, "@c", null, null, null, null, null, null),
      new WSValSetting("leasing", "object", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("majetek", "object", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("typLeas", "object", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("typMaj", "object", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("umisteni", "object", null, null, null, null, null, null, null, null, null, null)
    };
  }

  /**
   * Four entries: dataHash, a string with 50 as the fifth argument, and three object entries with
   * no further arguments.
   */
  static class CzTalretroVoWPrilohaMajetekValSettings {
    /**
     * Within each array here, non-object entries come first and object entries after, each group
     * in alphabetical order; that is why data follows dataHash.
     */
    static Object[] def = new Object[] {
      new WSValSetting("dataHash", "string", null, null, 50, null, null, null, null, null, null, null),
      new WSValSetting("data", "object", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("leasing", "object", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("majetek", "object", null, null, null, null, null, null, null, null, null, null)
    };
  }

  /**
   * Nine entries; platiOd and definiceUcelu pass true as the third argument.
   */
  static class CzTalretroVoWUcelMajetekValSettings {
    /**
     * definiceUcelu is the only object entry with true as the third argument that leaves the fifth
     * and sixth arguments null. Other true object entries, such as stredisko, pass 20 or 6 with
     * "@!".
     */
    static Object[] def = new Object[] {
      new WSValSetting("platiDo", "date", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("platiOd", "date", true, null, null, null, null, null, null, null, null, null),
      new WSValSetting("pozastaveno", "logic", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("vyreseno", "logic", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("adresar", "object", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("definiceUcelu", "object", true, null, null, null, null, null, null, null, null, null),
      new WSValSetting("doklFak", "object", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("ucelLog", "object", null, null, null, null, null, null, null, null, null, null),
      new WSValSetting("zapujcka", "object", null, null, null, null, null, null, null, null, null, null)
    };
  }

  /**
   * Returns rows in pairs: row 2k is a one-element array holding a key, and row 2k+1 is that key's
   * def array, so the eighteen keys give thirty-six rows. For example, row 0 is {"vzor-majetek"}
   * and row 1 holds the single id entry; row 10 is {"cz.talretro.vo.maj.Leasing"} and row 11 its
   * twenty-nine entries.
   */
  @Override
  public Object[][] getValSettings() {
    // The outer array and the key rows are new on every call, but the odd rows are the shared
    // static def arrays, so a caller that writes into one changes what later calls return. The
    // first call also initializes each holder class as its def is read, in the order listed.
    Object[][] VAL_SETTINGS = {
      {"vzor-majetek"},
      VzorMajetekValSettings.def,
      {"global"},
      GlobalValSettings.def,
      {"cz.talretro.vo.adr.AdrUdalostMaj"},
      CzTalretroVoAdrAdrUdalostMajValSettings.def,
      {"cz.talretro.vo.maj.DanNakl"},
      CzTalretroVoMajDanNaklValSettings.def,
      {"cz.talretro.vo.maj.DanOdpis"},
      CzTalretroVoMajDanOdpisValSettings.def,
      {"cz.talretro.vo.maj.Leasing"},
      CzTalretroVoMajLeasingValSettings.def,
      {"cz.talretro.vo.maj.Majetek"},
      CzTalretroVoMajMajetekValSettings.def,
      {"cz.talretro.vo.maj.MajetekStavKDatu"},
      CzTalretroVoMajMajetekStavKDatuValSettings.def,
      {"cz.talretro.vo.maj.Sazba"},
      CzTalretroVoMajSazbaValSettings.def,
      {"cz.talretro.vo.maj.SplatKal"},
      CzTalretroVoMajSplatKalValSettings.def,
      {"cz.talretro.vo.maj.TypLeas"},
      CzTalretroVoMajTypLeasValSettings.def,
      {"cz.talretro.vo.maj.TypMaj"},
      CzTalretroVoMajTypMajValSettings.def,
      {"cz.talretro.vo.maj.UcetOdpis"},
      CzTalretroVoMajUcetOdpisValSettings.def,
      {"cz.talretro.vo.maj.Udalost"},
      CzTalretroVoMajUdalostValSettings.def,
      {"cz.talretro.vo.maj.Zapujcka"},
      CzTalretroVoMajZapujckaValSettings.def,
      {"cz.talretro.vo.w.MajetekExtId"},
      CzTalretroVoWMajetekExtIdValSettings.def,
      {"cz.talretro.vo.w.PrilohaMajetek"},
      CzTalretroVoWPrilohaMajetekValSettings.def,
      {"cz.talretro.vo.w.UcelMajetek"},
      CzTalretroVoWUcelMajetekValSettings.def

    };
    // Never null or empty: the length is fixed at thirty-six and each key row is followed by its
    // settings row, so a reader can step through it two rows at a time.
    return VAL_SETTINGS;
  }
}
