package cz.talretro.vo;

import cz.talretro.dao.query.WSOrder;
import cz.talretro.vo.adr.AdrUdalost;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.Region;
import cz.talretro.vo.adr.SkupFir;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.adr.TypAkt;
import cz.talretro.vo.adr.TypNaklAkt;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Dodavatel;
import cz.talretro.vo.cen.Kusovnik;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.cen.Odberatel;
import cz.talretro.vo.cen.Podobne;
import cz.talretro.vo.cen.Poplatek;
import cz.talretro.vo.cen.Sada;
import cz.talretro.vo.cen.SkupZboz;
import cz.talretro.vo.cen.TypSazbyDph;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.PolSmlouvy;
import cz.talretro.vo.dok.SkupPlneni;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.dok.StavSmlouvy;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.TypSmlouvy;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.skl.MapSklad;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TaxKeyItem;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.TypZakazky;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.Sestava;
import cz.talretro.vo.uses.StdPredpis;
import cz.talretro.vo.uses.Sumace;
import cz.talretro.vo.uses.UzivPredpis;
import cz.talretro.vo.w.CustomButton;
import cz.talretro.vo.w.DefiniceUcelu;
import cz.talretro.vo.w.Doplnek;
import cz.talretro.vo.w.Dotaz;
import cz.talretro.vo.w.DotazParam;
import cz.talretro.vo.w.DotazProp;
import cz.talretro.vo.w.Integrace;
import cz.talretro.vo.w.PrilohaUcto;
import cz.talretro.vo.w.Report;
import cz.talretro.vo.w.Role;
import cz.talretro.vo.w.SkupVybKlic;
import cz.talretro.vo.w.Strom;
import cz.talretro.vo.w.Text;
import cz.talretro.vo.w.UcelLog;
import cz.talretro.vo.w.UcelUcto;
import cz.talretro.vo.w.UctoExtId;
import cz.talretro.vo.w.Uzel;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.vo.w.VazUzel;
import cz.talretro.vo.w.Vazba;
import cz.talretro.vo.w.VazbaTyp;
import cz.talretro.vo.w.VybKlic;
import cz.talretro.vo.w.Xslt;
import cz.talretro.vo.w.Zamek;
import cz.talretro.vo.w.ZarizeniKom;
import cz.talretro.vo.w.Zastupnost;
import cz.talretro.vo.w.Zurnal;

/**
 * Each nested class holds one SETTING table of eight rows, read by position and marked by the
 * trailing comments: the bean class, a single boolean flag, an empty row, the default order,
 * foreign keys, name pairs, properties, and sub-endpoint names. Rows a bean does not use stay
 * present but empty, so every later row keeps its index.
 */
public interface UctoBeanSettings {
  /**
   * Shared by every bean with no sub-endpoint names. It is a one-row table whose only row has
   * length zero, so it fits the same slot that other beans fill with a row such as { "extIds" }.
   */
  public static final Object[][] NONE = { new Object[0] };

  /**
   * Every foreign-key entry is { name, target class, name } with both names equal. Every
   * foreign-key name also appears in the properties row, after the plain fields. A key added or
   * renamed here must change in both places.
   */
  public static class UcelUctoBean {
    private static final Object[][][] SETTING = //
    {{{ UcelUcto.class }}, //
        { { false } }, //
        { new Object[0] }, //
        { new Object[0] }, // no order
        { // foreign keys
            { "definiceUcelu", DefiniceUcelu.class, "definiceUcelu" }, //
            { "doklFak", DoklFak.class, "doklFak" }, //
            { "adresar", Adresar.class, "adresar" }, //
            { "doklObch", DoklObch.class, "doklObch" }, //
            { "doklSklad", DoklSklad.class, "doklSklad" }, //
            { "doklInt", DoklInt.class, "doklInt" }, //
            { "kontakt", Kontakt.class, "kontakt" }, //
            { "mistUrc", MistUrc.class, "mistUrc" }, //
            { "dodatNa", Adresar.class, "dodatNa" }, //
            { "smlouva", Smlouva.class, "smlouva" }, //
            { "zakazka", Zakazka.class, "zakazka" }, //
            { "zodpOsoba", Uzivatel.class, "zodpOsoba" }, //
            { "ucelLog", UcelLog.class, "ucelLog" }, //
            { "adrUdalost", AdrUdalost.class, "adrUdalost" }, //
        }, //
        { //
        }, //
        { // properties
            { "id", "platiOd", "platiDo", "pozastaveno", "vyreseno", "definiceUcelu", "doklFak", "adresar", "doklObch", "doklSklad", "doklInt", "kontakt", "mistUrc", "dodatNa", "smlouva", "zakazka", "zodpOsoba", "ucelLog", "adrUdalost" } }, //
        NONE // sub-endpoint names
    };
  }

  /**
   * The foreign-key list and the properties row run in the same order. Properties start with "id",
   * "extId" and "tabulka", then list every foreign-key name. Adding a linked type means adding a
   * row here and the same name at the matching place in properties. DefinitionStore has no import
   * because it lives in this package.
   */
  public static class UctoExtIdBean {
    private static final Object[][][] SETTING = //
    {{{ UctoExtId.class }}, //
        { { false } }, //
        { new Object[0] }, //
        { new Object[0] }, // no order
        { // foreign keys
            { "adresar", Adresar.class, "adresar" }, //
            { "cenik", Cenik.class, "cenik" }, //
            { "doklObch", DoklObch.class, "doklObch" }, //
            { "doklFak", DoklFak.class, "doklFak" }, //
            { "doklSklad", DoklSklad.class, "doklSklad" }, //
            { "doklInt", DoklInt.class, "doklInt" }, //
            { "polObch", PolObch.class, "polObch" }, //
            { "polFak", PolFak.class, "polFak" }, //
            { "polSklad", PolSklad.class, "polSklad" }, //
            { "polInt", PolInt.class, "polInt" }, //
            { "skladKarta", SkladKarta.class, "skladKarta" }, //
            { "kurz", Kurz.class, "kurz" }, //
            { "odberatel", Odberatel.class, "odberatel" }, //
            { "dodavatel", Dodavatel.class, "dodavatel" }, //
            { "sada", Sada.class, "sada" }, //
            { "poplatek", Poplatek.class, "poplatek" }, //
            { "podobne", Podobne.class, "podobne" }, //
            { "kusovnik", Kusovnik.class, "kusovnik" }, //
            { "priloha", PrilohaUcto.class, "priloha" }, //
            { "cenHlad", CenHlad.class, "cenHlad" }, //
            { "stredisko", Stredisko.class, "stredisko" }, //
            { "cinnost", Cinnost.class, "cinnost" }, //
            { "merJed", MerJed.class, "merJed" }, //
            { "vybKlic", VybKlic.class, "vybKlic" }, //
            { "typUcOp", TypUcOp.class, "typUcOp" }, //
            { "texty", Text.class, "texty" }, //
            { "adrUdalost", AdrUdalost.class, "adrUdalost" }, //
            { "banSpoj", BanSpoj.class, "banSpoj" }, //
            { "mistUrc", MistUrc.class, "mistUrc" }, //
            { "kontakt", Kontakt.class, "kontakt" }, //
            { "skupFir", SkupFir.class, "skupFir" }, //
            { "skupZboz", SkupZboz.class, "skupZboz" }, //
            { "typDokl", TypDokl.class, "typDokl" }, //
            { "mapSklad", MapSklad.class, "mapSklad" }, //
            { "zakazka", Zakazka.class, "zakazka" }, //
            { "ucet", Ucet.class, "ucet" }, //
            { "report", Report.class, "report" }, //
            { "uzel", Uzel.class, "uzel" }, //
            { "vazUzel", VazUzel.class, "vazUzel" }, //
            { "sazbaDph", SazbaDph.class, "sazbaDph" }, //
            { "bsp", Bsp.class, "bsp" }, //
            { "dotaz", Dotaz.class, "dotaz" }, //
            { "dotazParam", DotazParam.class, "dotazParam" }, //
            { "typSazbyDph", TypSazbyDph.class, "typSazbyDph" }, //
            { "dotazProp", DotazProp.class, "dotazProp" }, //
            { "smlouvy", Smlouva.class, "smlouvy" }, //
            { "polSml", PolSmlouvy.class, "polSml" }, //
            { "typSml", TypSmlouvy.class, "typSml" }, //
            { "stavSml", StavSmlouvy.class, "stavSml" }, //
            { "uzivatel", Uzivatel.class, "uzivatel" }, //
            { "typAkt", TypAkt.class, "typAkt" }, //
            { "typNaklAkt", TypNaklAkt.class, "typNaklAkt" }, //
            { "typZakazky", TypZakazky.class, "typZakazky" }, //
            { "vazbaTyp", VazbaTyp.class, "vazbaTyp" }, //
            { "vazba", Vazba.class, "vazba" }, //
            { "skupVybKlic", SkupVybKlic.class, "skupVybKlic" }, //
            { "zastupnost", Zastupnost.class, "zastupnost" }, //
            { "customButton", CustomButton.class, "customButton" }, //
            { "radek", Radek.class, "radek" }, //
            { "sumace", Sumace.class, "sumace" }, //
            { "stdPredpis", StdPredpis.class, "stdPredpis" }, //
            { "ucetniSestava", Sestava.class, "ucetniSestava" }, //
            { "uzivPredpis", UzivPredpis.class, "uzivPredpis" }, //
            { "skupPlneni", SkupPlneni.class, "skupPlneni" }, //
            { "taxKey", TaxKey.class, "taxKey" }, //
            { "taxKeyItem", TaxKeyItem.class, "taxKeyItem" }, //
            { "defStore", DefinitionStore.class, "defStore" }, //
            { "role", Role.class, "role" }, //
            { "doplnek", Doplnek.class, "doplnek" }, //
            { "integrace", Integrace.class, "integrace" }, //
        }, //
        { //
        }, //
        { // properties
            { "id", "extId", "tabulka", "adresar", "cenik", "doklObch", "doklFak", "doklSklad", "doklInt", "polObch", "polFak", "polSklad", "polInt", "skladKarta", "kurz", "odberatel", "dodavatel", "sada", "poplatek",
                "podobne", "kusovnik", "priloha", "cenHlad", "stredisko", "cinnost", "merJed", "vybKlic", "typUcOp", "texty", "adrUdalost", "banSpoj", "mistUrc", "kontakt", "skupFir", "skupZboz", "typDokl", "mapSklad",
                "zakazka", "ucet", "report", "uzel", "vazUzel", "sazbaDph", "bsp", "dotaz", "dotazParam", "typSazbyDph", "dotazProp", "smlouvy", "polSml", "typSml", "stavSml", "uzivatel", "typAkt", "typNaklAkt",
                "typZakazky", "vazbaTyp", "vazba", "skupVybKlic", "zastupnost", "customButton", "radek", "sumace", "stdPredpis", "ucetniSestava", "uzivPredpis", "skupPlneni", "taxKey", "taxKeyItem", "defStore", "role",
                "doplnek", "integrace" } }, NONE // sub-endpoint names
    };
  }

  /**
   * "otec" points back to Uzel, so nodes can reference a parent node of the same type, under a
   * "strom". This is the only bean here that uses a self-reference for hierarchy.
   */
  public static class UzelBean {
    private static final Object[][][] SETTING = //
    {{{ Uzel.class }}, //
        { { false } }, //
        { new Object[0] }, //
        { new Object[0] }, // no order
        { // foreign keys
            { "strom", Strom.class, "strom" }, //
            { "otec", Uzel.class, "otec" }, //
        }, //
        { //
        }, //
        { // properties
            { "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "strobr", "hladina", "poradi", "cesta", "kratkyPopis", "klicSlova", "popis", "txtNad", "txtPod", "pocetPriloh", "strom", "otec" } }, //
        { { "extIds" } } // sub-endpoint names
    };
  }

  /**
   * Default order is by "prijmeni", then by "jmeno" for equal surnames. Both names are listed in
   * the properties row. "updatedBy" and "createdBy" point back to Uzivatel. The name-pair row
   * links "jazykK" (a listed property) with "jazyk". The properties row has a second entry,
   * Translations.UZIVATEL, after the name list. The sub-endpoint row holds two identical rows,
   * unlike the single row in the other beans.
   */
  public static class UzivatelBean {
    private static final Object[][][] SETTING = //
    {{{ Uzivatel.class }}, //
        { { true } }, //
        { new Object[0] }, //
        { { WSOrder.asc("prijmeni"), WSOrder.asc("jmeno") } }, //
        { // foreign keys
            { "stat", Stat.class, "stat" }, //
            { "region", Region.class, "region" }, //
            { "role", Role.class, "role" }, //
            { "updatedBy", Uzivatel.class, "updatedBy" }, //
            { "createdBy", Uzivatel.class, "createdBy" } }, //
        { //
            { "jazykK", "jazyk" }, //
        }, //
        { // properties
            { "id", "lastUpdate", "ulice", "mesto", "psc", "stat", "region", "kod", "prijmeni", "jmeno", "titul", "titulZa", "funkce", "tel", "mobil", "fax", "email", "www", "poznam", "popis", "platiOd", "platiDo", "jazykK",
                "pravoZamykat", "addUser", "dbUserName", "deleted", "systemUser", "stitky", "hasCompanyAccess", "createdDate", "role", "updatedBy", "createdBy" }, //
            Translations.UZIVATEL }, //
        { { "extIds", "ucely" }, { "extIds", "ucely" } } // sub-endpoint names
    };
  }

  /**
   * The smallest shape that still has a foreign key and sub-endpoints: one key, "uzel", which is
   * also the last property.
   */
  public static class VazUzelBean {
    private static final Object[][][] SETTING = //
    {{{ VazUzel.class }}, //
        { { false } }, //
        { new Object[0] }, //
        { new Object[0] }, // no order
        { // foreign keys
            { "uzel", Uzel.class, "uzel" } }, //
        { //
        }, //
        { // properties
            { "id", "lastUpdate", "idZaznamu", "uzel" } }, //
        { { "extIds" } } // sub-endpoint names
    };
  }

  /**
   * Ordered ascending by "kod". The only foreign key, "vazbaTyp", is the last property. The A/B
   * field pairs are plain properties, not foreign keys.
   */
  public static class VazbaBean {
    private static final Object[][][] SETTING = //
    {{{ Vazba.class }}, //
        { { false } }, //
        { new Object[0] }, //
        { { WSOrder.asc("kod") } }, //
        { // foreign keys
            { "vazbaTyp", VazbaTyp.class, "vazbaTyp" } }, //
        { //
        }, //
        { // properties
            { "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "beanKeyA", "beanKeyB", "visibleA", "visibleB", "idTabA", "idTabB", "tableNameA", "tableNameB", "pkDbNameA",
                "pkDbNameB", "vazbaTyp" } }, //
        { { "extIds" } } // sub-endpoint names
    };
  }

  /**
   * No foreign keys, so the foreign-key row stays present but empty to keep later rows at their
   * positions. Ordered by "kod", which is a listed property.
   */
  public static class VazbaTypBean {
    private static final Object[][][] SETTING = //
    {{{ VazbaTyp.class }}, //
        { { true } }, //
        { new Object[0] }, //
        { { WSOrder.asc("kod") } }, //
        { // foreign keys
        }, //
        { //
        }, //
        { // properties
            { "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo", "automaticka", "beanKeysA", "beanKeysB", "visibleA", "visibleB", "fkNameB", "tableNameB",
                "fkDbNameB", "pkDbNameB", "modulB", "stitky" } }, //
        { { "extIds" } } // sub-endpoint names
    };
  }

  /**
   * The single foreign key "skupVybKlic" comes last in properties. The many "vsb…" flags are plain
   * properties.
   */
  public static class VybKlicBean {
    private static final Object[][][] SETTING = //
    {{{ VybKlic.class }}, //
        { { true } }, //
        { new Object[0] }, //
        { { WSOrder.asc("kod") } }, //
        { // foreign keys
            { "skupVybKlic", SkupVybKlic.class, "skupVybKlic" } }, //
        { //
        }, //
        { // properties
            { "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo", "vsbAdr", "vsbKatalog", "vsbSkl", "vsbFav", "vsbPhl", "vsbFap", "vsbZav", "vsbTxp",
                "vsbTxz", "vsbBan", "vsbPok", "vsbInt", "vsbMaj", "vsbObp", "vsbNav", "vsbPpp", "vsbObv", "vsbNap", "vsbPpv", "vsbMzd", "vsbCis", "skupVybKlic" } }, //
        { { "extIds" } } // sub-endpoint names
    };

  }

  /**
   * No foreign keys, no name pairs and no sub-endpoints. Only the order row and properties carry
   * data.
   */
  public static class XsltBean {
    private static final Object[][][] SETTING = //
    {{{ Xslt.class }}, //
        { { true } }, //
        { new Object[0] }, //
        { { WSOrder.asc("kod") } }, //
        { // foreign keys
        }, //
        { //
        }, //
        { // properties
            { "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "transformace" } }, //
        NONE // sub-endpoint names
    };
  }

  /**
   * Ordered by "platiOdData", which is a listed property. The name-pair row links "zamekK" with
   * "zamekObdobi". Like the other pair rows, its first name is a listed property and its second is
   * not.
   */
  public static class ZamekBean {
    private static final Object[][][] SETTING = //
    {{{ Zamek.class }}, //
        { { true } }, //
        { new Object[0] }, //
        { { WSOrder.asc("platiOdData") } }, //
        { // foreign keys
        }, //
        { //
            { "zamekK", "zamekObdobi" } }, //
        { // properties
            { "id", "lastUpdate", "zamekK", "platiOdData", "platiDoData", "modulFav", "modulFap", "modulPhl", "modulZav", "modulTxp", "modulTxz", "modulBan", "modulPok", "modulInt", "modulSkl", "modulPpp", "modulPpv",
                "modulNap", "modulNav", "modulObp", "modulObv", "modulMaj", "modulLea", "modulMzd", "neucetni" } }, //
        NONE // sub-endpoint names
    };
  }

  /**
   * The only bean sorted descending: by "casZprava", so later values come first. It has no
   * sub-endpoints even though it has a foreign key.
   */
  public static class ZarizeniKomBean {
    private static final Object[][][] SETTING = //
    {{{ ZarizeniKom.class }}, //
        { { false } }, //
        { new Object[0] }, //
        { { WSOrder.desc("casZprava") } }, //
        { // foreign keys
            { "uzivatel", Uzivatel.class, "uzivatel" } }, //
        { //
        }, //
        { // properties
            { "id", "idDokl", "formId", "identifikace", "casZprava", "casOdpoved", "zprava", "odpoved", "chyba", "uzivatel" } }, //
        NONE // sub-endpoint names
    };
  }

  /**
   * Both foreign keys target Uzivatel under different names ("uzivatelKdo", "uzivatelKoho"). Each
   * name needs its own entry, because the names are how the two links are told apart.
   */
  public static class ZastupnostBean {
    private static final Object[][][] SETTING = //
    {{{ Zastupnost.class }}, //
        { { true } }, //
        { new Object[0] }, //
        { new Object[0] }, // no order
        { // foreign keys
            { "uzivatelKdo", Uzivatel.class, "uzivatelKdo" }, //
            { "uzivatelKoho", Uzivatel.class, "uzivatelKoho" } }, //
        { //
        }, //
        { // properties
            { "id", "lastUpdate", "datumOd", "datumDo", "schvaleno", "datumSchvaleni", "vyuzito", "datumVyuziti", "zablokovano", "datumZablokovani", "uzivatelKdo", "uzivatelKoho" } }, //
        { { "extIds" } } // sub-endpoint names
    };
  }

  /**
   * No foreign keys and no order. "uziv" is a plain property, not a link to Uzivatel. The
   * name-pair row links "transakceK" with "transakceTyp".
   */
  public static class ZurnalBean {
    private static final Object[][][] SETTING = //
    {{{ Zurnal.class }}, //
        { { false } }, //
        { new Object[0] }, //
        { new Object[0] }, // no order
        { // foreign keys
        }, //
        { //
            { "transakceK", "transakceTyp" } }, //
        { // properties
            { "id", "tabulka", "idZaznamu", "sloupec", "novaHod", "staraHod", "op", "transakceK", "uziv", "datCas" } }, //
        NONE // sub-endpoint names
    };
  }
}
