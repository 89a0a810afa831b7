package cz.talretro.vo;

import cz.talretro.util.Cloner;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.Region;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.FormaDopravy;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.KonSym;
import cz.talretro.vo.dok.PolozkaRady;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.Skonto;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.intr.DodPodm;
import cz.talretro.vo.intr.DruhDopr;
import cz.talretro.vo.intr.KrajUrc;
import cz.talretro.vo.intr.ObchTrans;
import cz.talretro.vo.intr.ZvlPoh;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.Uzivatel;

/**
 * Member classes declared in an interface are implicitly public and static, so each bean class
 * here is reached as UctoBeanSettings.DoklFakBean or UctoBeanSettings.DoklIntBean without an
 * instance.
 */
public interface UctoBeanSettings {
  public class DoklFakBean {

    // Bean mapping settings: bean class, flags, related objects, enumeration keys, fields and item lists
    private static final Object[][][] SETTING = {
        {
            { DoklFak.class } },
        {
            { false } },
        {
             { "modul" } },
        {
            new Object[0] },
        {
            { "typDokl", TypDokl.class, "typDokl" },
            { "mena", Mena.class, "mena" },
            { "konSym", KonSym.class, "konSym" },
            { "firma", Adresar.class, "firma" },
            { "stat", Stat.class, "stat" },
            { "faStat", Stat.class, "faStat" },
            { "region", Region.class, "region" },
            { "faRegion", Region.class, "faRegion" },
            { "mistUrc", MistUrc.class, "mistUrc" },
            { "banSpojDod", BanSpoj.class, "banSpojDod" },
            { "bsp", Bsp.class, "bsp" },
            { "bspBan", Bsp.class, "bspBan" },
            { "typDoklSkl", TypDokl.class, "typDoklSkl" },
            { "typUcOp", TypUcOp.class, "typUcOp" },
            { "primUcet", Ucet.class, "primUcet" },
            { "protiUcet", Ucet.class, "protiUcet" },
            { "dphZaklUcet", Ucet.class, "dphZaklUcet" },
            { "dphSnizUcet", Ucet.class, "dphSnizUcet" },
            { "dphSniz2Ucet", Ucet.class, "dphSniz2Ucet" },
            { "taxKeyZakl", TaxKey.class, "taxKeyZakl" },
            { "taxKeySniz", TaxKey.class, "taxKeySniz" },
            { "taxKeySniz2", TaxKey.class, "taxKeySniz2" },
            { "taxKeyOsv", TaxKey.class, "taxKeyOsv" },
            { "smerKod", SmerKod.class, "smerKod" },
            { "statDph", Stat.class, "statDph" },
            { "clenDph", ClenDph.class, "clenDph" },
            { "stredisko", Stredisko.class, "stredisko" },
            { "zakazka", Zakazka.class, "zakazka" },
            { "statOdesl", Stat.class, "statOdesl" },
            { "statUrc", Stat.class, "statUrc" },
            { "statPuvod", Stat.class, "statPuvod" },
            { "dodPodm", DodPodm.class, "dodPodm" },
            { "obchTrans", ObchTrans.class, "obchTrans" },
            { "druhDopr", DruhDopr.class, "druhDopr" },
            { "zvlPoh", ZvlPoh.class, "zvlPoh" },
            { "krajUrc", KrajUrc.class, "krajUrc" },
            { "uzivatel", Uzivatel.class, "uzivatel" },
            { "zodpOsoba", Uzivatel.class, "zodpOsoba" },
            { "kontaktOsoba", Kontakt.class, "kontaktOsoba" },
            { "rada", Rada.class, "rada" },
            { "polozkaRady", PolozkaRady.class, "polozkaRady" },
            { "sazbaDphOsv", SazbaDph.class, "sazbaDphOsv" },
            { "sazbaDphSniz", SazbaDph.class, "sazbaDphSniz" },
            { "sazbaDphSniz2", SazbaDph.class, "sazbaDphSniz2" },
            { "sazbaDphZakl", SazbaDph.class, "sazbaDphZakl" },
            { "cinnost", Cinnost.class, "cinnost" },
            { "smlouva", Smlouva.class, "smlouva" },
            { "formaDopravy", FormaDopravy.class, "formaDopravy" },
            { "dodatNa", Adresar.class, "dodatNa" },
            { "clenKonVykDph", ClenKonVykDph.class, "clenKonVykDph" },
            { "updatedBy", Uzivatel.class, "updatedBy" },
            { "formaUhradyCisKasa", FormaUhradyCis.class, "formaUhradyCisKasa" },
            { "formaUhradyCis", FormaUhradyCis.class, "formaUhradyCis" },
            { "skonto", Skonto.class, "skonto" },
        },
        {
            { "typPohybuK", "typPohybu" },
            { "stavUzivK", "stavUziv" },
            { "zamekK", "zamek" },
            { "zaokrJakSumK", "zaokrJak" },
            { "zaokrNaSumK", "zaokrNa" },
            { "zaokrJakDphK", "zaokrJak" },
            { "zaokrNaDphK", "zaokrNa" },
            { "ekokomK", "ekokom" },
            { "danEvidK", "danEvid" },
            { "formaUhrK", "formaUhr" },
            { "stavUhrK", "stavUhr" },
            { "stavOdpocetK", "stavOdp" },
            { "stavMailK", "stavMail" },
            { "stavEFakturaceK", "stavEFakturace" },
            { "eetTypK", "eetTyp" },
            { "eetStavK", "eetStav" },
            { "metodaZaokrDoklK", "metodaZaokr" },
        },
        {
            { "id", "lastUpdate", "kod", "modul", "typPohybuK", "cisDosle", "varSym", "cisSml", "cisObj", "datObj", "cisDodak", "doprava", "datVyst", "duzpPuv", "duzpUcto", "datSplat", "datUhr", "datTermin", "datReal", "popis", "poznam", "uvodTxt", "zavTxt", "sumOsv", "sumZklSniz", "sumZklSniz2", "sumZklZakl", "sumZklCelkem", "sumDphSniz", "sumDphSniz2", "sumDphZakl", "sumDphCelkem", "sumCelkSniz", "sumCelkSniz2", "sumCelkZakl", "sumCelkem", "sumOsvMen", "sumZklSnizMen", "sumZklSniz2Men", "sumZklZaklMen", "sumZklCelkemMen", "sumDphZaklMen", "sumDphSniz2Men", "sumDphSnizMen", "sumDphCelkemMen", "sumCelkSnizMen", "sumCelkSniz2Men", "sumCelkZaklMen", "sumCelkemMen", "sumNaklady", "dphSnizKoef", "dphSniz2Koef", "dphZaklKoef", "slevaDokl", "kurz", "kurzMnozstvi", "stavUzivK", "nazFirmy", "ulice", "mesto", "psc", "eanKod", "ic", "dic", "vatId", "postovniShodna", "faNazev", "faUlice", "faMesto", "faPsc", "faEanKod", "buc", "iban", "bic", "specSym", "bezPolozek", "ucetni", "szbDphSniz", "szbDphSniz2", "szbDphZakl", "uzpTuzemsko", "zuctovano", "datUcto", "datSazbyDph", "vyloucitSaldo", "storno", "zamekK", "zaokrJakSumK", "zaokrNaSumK", "zaokrJakDphK", "zaokrNaDphK", "stitky", "pocetPriloh", "uuid", "source", "kontaktJmeno", "kontaktTel", "kontaktEmail", "ekokomK", "balikPocet", "branchId", "balikZacislovan", "balikVytvXml", "faNazev2", "createdDate", "typDokl", "mena", "konSym", "firma", "stat", "faStat", "region", "faRegion", "mistUrc", "banSpojDod", "bsp", "bspBan", "typDoklSkl", "typUcOp", "primUcet", "protiUcet", "dphZaklUcet", "dphSnizUcet", "dphSniz2Ucet", "taxKeyZakl", "taxKeySniz", "taxKeySniz2", "taxKeyOsv", "smerKod", "statDph", "clenDph", "stredisko", "zakazka", "statOdesl", "statUrc", "statPuvod", "dodPodm", "obchTrans", "druhDopr", "zvlPoh", "krajUrc", "uzivatel", "zodpOsoba", "kontaktOsoba", "rada", "polozkaRady", "sazbaDphOsv", "sazbaDphSniz", "sazbaDphSniz2", "sazbaDphZakl", "cinnost", "smlouva", "formaDopravy", "dodatNa", "clenKonVykDph", "updatedBy", "datUp1", "datUp2", "datSmir", "datPenale", "podpisPrik", "prikazSum", "prikazSumMen", "danEvidK", "idJournal", "juhSum", "juhSumMen", "juhDat", "juhDatMen", "formaUhrK", "stavUhrK", "juhSumPp", "juhSumPpMen", "zbyvaUhradit", "zbyvaUhraditMen", "sumPrepl", "sumPreplMen", "sumZalohy", "sumZalohyMen", "stavOdpocetK", "sumCelkemBezZaloh", "sumCelkemBezZalohMen", "generovatSkl", "zdrojProSkl", "hromFakt", "zaokrouhlitPoOdpoctu", "prodejka", "stavMailK", "stavEFakturaceK", "zakazPlatba", "dobropisovano", "osobUpravaDph", "osobUpravaDphDodavatel", "odpocAuto", "eetPokladniZarizeni", "eetEvidJednotka", "eetEicPoverujiciho", "eetPovereniVicePopl", "eetTypK", "eetStavK", "eetPok", "eetPkp", "eetDatCasTrzby", "eetTisknoutPkp", "eetBkp", "metodaZaokrDoklK", "vytvaretKorPol", "skontoDatum", "skontoSleva", "sumCelkemSkonto", "sumCelkemSkontoMen", "formaUhradyCisKasa", "formaUhradyCis", "skonto" },
             Translations.DOKLFAK
            },
        {
            { "polozkyFaktury", "atributy", "ucely", "extIds" },
            { "invoiceItems", "attributes", "ucely", "extIds" } },
        {
            { "typDokl", new String[] {
                "polozkyFaktury"
            } } } };

    /**
     * The final modifier on SETTING fixes only the reference, and the nested arrays stay writable.
     * This method therefore passes SETTING through Cloner's deepClone instead of returning the
     * field itself. The result is cast to Object[][][], so a deepClone result of any other type
     * fails here with ClassCastException.
     */
    public static Object[][][] getSetting() {
      return (Object[][][]) Cloner.instance().deepClone(SETTING);
    }

  }

  /**
   * Mapping table for DoklInt, using the same positional layout as DoklFakBean with
   * Translations.DOKLINT in group 6. It stops after the item list group, so it has eight groups,
   * not nine, and there is no group tying "typDokl" to an item list. Its enumeration keys differ:
   * jakUhrK maps to "jakUhrazeno", and formaUhrK maps to "formaUhrPok" rather than "formaUhr". The
   * relations add menaAlt and drop formaUhradyCisKasa and skonto. The item rows pair
   * "polozkyIntDokladu" with "internalDocItems" at index 0.
   */
  public class DoklIntBean {

  // Bean mapping settings: bean class, flags, related objects, enumeration keys, fields and item lists
  private static final Object[][][] SETTING = {
      {
          { DoklInt.class } },
      {
          { false } },
      {
           { "modul" } },
      {
          new Object[0] },
      {
          { "typDokl", TypDokl.class, "typDokl" },
          { "mena", Mena.class, "mena" },
          { "konSym", KonSym.class, "konSym" },
          { "firma", Adresar.class, "firma" },
          { "stat", Stat.class, "stat" },
          { "faStat", Stat.class, "faStat" },
          { "region", Region.class, "region" },
          { "faRegion", Region.class, "faRegion" },
          { "mistUrc", MistUrc.class, "mistUrc" },
          { "banSpojDod", BanSpoj.class, "banSpojDod" },
          { "bsp", Bsp.class, "bsp" },
          { "bspBan", Bsp.class, "bspBan" },
          { "typDoklSkl", TypDokl.class, "typDoklSkl" },
          { "typUcOp", TypUcOp.class, "typUcOp" },
          { "primUcet", Ucet.class, "primUcet" },
          { "protiUcet", Ucet.class, "protiUcet" },
          { "dphZaklUcet", Ucet.class, "dphZaklUcet" },
          { "dphSnizUcet", Ucet.class, "dphSnizUcet" },
          { "dphSniz2Ucet", Ucet.class, "dphSniz2Ucet" },
          { "taxKeyZakl", TaxKey.class, "taxKeyZakl" },
          { "taxKeySniz", TaxKey.class, "taxKeySniz" },
          { "taxKeySniz2", TaxKey.class, "taxKeySniz2" },
          { "taxKeyOsv", TaxKey.class, "taxKeyOsv" },
          { "smerKod", SmerKod.class, "smerKod" },
          { "statDph", Stat.class, "statDph" },
          { "clenDph", ClenDph.class, "clenDph" },
          { "stredisko", Stredisko.class, "stredisko" },
          { "zakazka", Zakazka.class, "zakazka" },
          { "statOdesl", Stat.class, "statOdesl" },
          { "statUrc", Stat.class, "statUrc" },
          { "statPuvod", Stat.class, "statPuvod" },
          { "dodPodm", DodPodm.class, "dodPodm" },
          { "obchTrans", ObchTrans.class, "obchTrans" },
          { "druhDopr", DruhDopr.class, "druhDopr" },
          { "zvlPoh", ZvlPoh.class, "zvlPoh" },
          { "krajUrc", KrajUrc.class, "krajUrc" },
          { "uzivatel", Uzivatel.class, "uzivatel" },
          { "zodpOsoba", Uzivatel.class, "zodpOsoba" },
          { "kontaktOsoba", Kontakt.class, "kontaktOsoba" },
          { "rada", Rada.class, "rada" },
          { "polozkaRady", PolozkaRady.class, "polozkaRady" },
          { "sazbaDphOsv", SazbaDph.class, "sazbaDphOsv" },
          { "sazbaDphSniz", SazbaDph.class, "sazbaDphSniz" },
          { "sazbaDphSniz2", SazbaDph.class, "sazbaDphSniz2" },
          { "sazbaDphZakl", SazbaDph.class, "sazbaDphZakl" },
          { "cinnost", Cinnost.class, "cinnost" },
          { "smlouva", Smlouva.class, "smlouva" },
          { "formaDopravy", FormaDopravy.class, "formaDopravy" },
          { "dodatNa", Adresar.class, "dodatNa" },
          { "clenKonVykDph", ClenKonVykDph.class, "clenKonVykDph" },
          { "updatedBy", Uzivatel.class, "updatedBy" },
          { "formaUhradyCis", FormaUhradyCis.class, "formaUhradyCis" },
          { "menaAlt", Mena.class, "menaAlt" },
      },
      {
          { "typPohybuK", "typPohybu" },
          { "stavUzivK", "stavUziv" },
          { "zamekK", "zamek" },
          { "zaokrJakSumK", "zaokrJak" },
          { "zaokrNaSumK", "zaokrNa" },
          { "zaokrJakDphK", "zaokrJak" },
          { "zaokrNaDphK", "zaokrNa" },
          { "ekokomK", "ekokom" },
          { "danEvidK", "danEvid" },
          { "jakUhrK", "jakUhrazeno" },
          { "formaUhrK", "formaUhrPok" },
          { "eetTypK", "eetTyp" },
          { "eetStavK", "eetStav" },
          { "metodaZaokrDoklK", "metodaZaokr" },
      },
      {
          { "id", "lastUpdate", "kod", "modul", "typPohybuK", "cisDosle", "varSym", "cisSml", "cisObj", "datObj", "cisDodak", "doprava", "datVyst", "duzpPuv", "duzpUcto", "datSplat", "datUhr", "datTermin", "datReal", "popis", "poznam", "uvodTxt", "zavTxt", "sumOsv", "sumZklSniz", "sumZklSniz2", "sumZklZakl", "sumZklCelkem", "sumDphSniz", "sumDphSniz2", "sumDphZakl", "sumDphCelkem", "sumCelkSniz", "sumCelkSniz2", "sumCelkZakl", "sumCelkem", "sumOsvMen", "sumZklSnizMen", "sumZklSniz2Men", "sumZklZaklMen", "sumZklCelkemMen", "sumDphZaklMen", "sumDphSniz2Men", "sumDphSnizMen", "sumDphCelkemMen", "sumCelkSnizMen", "sumCelkSniz2Men", "sumCelkZaklMen", "sumCelkemMen", "sumNaklady", "dphSnizKoef", "dphSniz2Koef", "dphZaklKoef", "slevaDokl", "kurz", "kurzMnozstvi", "stavUzivK", "nazFirmy", "ulice", "mesto", "psc", "eanKod", "ic", "dic", "vatId", "postovniShodna", "faNazev", "faUlice", "faMesto", "faPsc", "faEanKod", "buc", "iban", "bic", "specSym", "bezPolozek", "ucetni", "szbDphSniz", "szbDphSniz2", "szbDphZakl", "uzpTuzemsko", "zuctovano", "datUcto", "datSazbyDph", "vyloucitSaldo", "storno", "zamekK", "zaokrJakSumK", "zaokrNaSumK", "zaokrJakDphK", "zaokrNaDphK", "stitky", "pocetPriloh", "uuid", "source", "kontaktJmeno", "kontaktTel", "kontaktEmail", "ekokomK", "balikPocet", "branchId", "balikZacislovan", "balikVytvXml", "faNazev2", "createdDate", "typDokl", "mena", "konSym", "firma", "stat", "faStat", "region", "faRegion", "mistUrc", "banSpojDod", "bsp", "bspBan", "typDoklSkl", "typUcOp", "primUcet", "protiUcet", "dphZaklUcet", "dphSnizUcet", "dphSniz2Ucet", "taxKeyZakl", "taxKeySniz", "taxKeySniz2", "taxKeyOsv", "smerKod", "statDph", "clenDph", "stredisko", "zakazka", "statOdesl", "statUrc", "statPuvod", "dodPodm", "obchTrans", "druhDopr", "zvlPoh", "krajUrc", "uzivatel", "zodpOsoba", "kontaktOsoba", "rada", "polozkaRady", "sazbaDphOsv", "sazbaDphSniz", "sazbaDphSniz2", "sazbaDphZakl", "cinnost", "smlouva", "formaDopravy", "dodatNa", "clenKonVykDph", "updatedBy", "danEvidK", "idJournal", "sparovano", "jakUhrK", "formaUhrK", "generovatSkl", "zdrojProSkl", "zapocet", "vypisHash", "vypisCisDokl", "osobUpravaDph", "cisSouhrnne", "eetPokladniZarizeni", "eetEvidJednotka", "eetEicPoverujiciho", "eetPovereniVicePopl", "eetTypK", "eetStavK", "eetPok", "eetPkp", "eetDatCasTrzby", "eetTisknoutPkp", "eetBkp", "metodaZaokrDoklK", "vytvaretKorPol", "sumCelkemAlt", "formaUhradyCis", "menaAlt" },
           Translations.DOKLINT
          },
      {
          { "polozkyIntDokladu", "atributy", "ucely", "extIds" },
          { "internalDocItems", "attributes", "ucely", "extIds" } },};

}

}
