package cz.talretro.vo;

import cz.talretro.dao.query.WSOrder;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Region;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Dodavatel;
import cz.talretro.vo.cen.EkoKom;
import cz.talretro.vo.cen.Kusovnik;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.cen.Odberatel;
import cz.talretro.vo.cen.Podobne;
import cz.talretro.vo.cen.Poplatek;
import cz.talretro.vo.cen.Prislusenstvi;
import cz.talretro.vo.cen.Sada;
import cz.talretro.vo.cen.SkupCen;
import cz.talretro.vo.cen.SkupZboz;
import cz.talretro.vo.cen.StavCen;
import cz.talretro.vo.cen.TypAtributu;
import cz.talretro.vo.cen.TypSazbyDph;
import cz.talretro.vo.cen.TypZbozi;
import cz.talretro.vo.dok.AutoTisk;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.CisloBal;
import cz.talretro.vo.dok.DiraRady;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.ElBanFormat;
import cz.talretro.vo.dok.FormaDopravy;
import cz.talretro.vo.dok.PolozkaRady;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.intr.Nomen;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.DphPren;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.uses.TypOrganizace;
import cz.talretro.vo.w.Uzivatel;

/**
 * Seznam settings pro jednotlivé easy EntityBeany
 */
public interface UctoBeanSettings {
    
    /**
     * A single row holding an empty array, so NONE.length is 1 and NONE[0].length is 0. It differs
     * from new Object[0][], whose length is 0. The classes below use NONE only in the last slot.
     * Slots 2 and 3 write the same one-empty-row shape out literally as {new Object[0]}.
     */
    Object[][] NONE = {new Object[0]};
    
    /**
     * Every SETTING below uses the same eight slots in this order: the entity class, a boolean
     * flag, a name list, the ordering, relation triples {property, target class, name}, key pairs
     * {property ending in K, second name}, the property list, and collection names. The slots
     * carry no labels and are told apart only by position. Keep both the count and the order when
     * adding a class or changing one.
     */
    public static class CenikBean {

        /**
         * Rules every class here keeps. The first and third element of each relation triple are
         * equal. Every relation name and every K property from the key pairs also appears in the
         * property list, so adding a relation or key pair means adding its name there too. An
         * ascending "kod" order is given only when the property list contains "kod".
         */
        private static final Object[][][] SETTING = {{{Cenik.class}}, {{false}}, {new Object[0]},
                {{WSOrder.asc("kod")}},
                {{"skupZboz", SkupZboz.class, "skupZboz"}, {"mj1", MerJed.class, "mj1"}, {"mj2", MerJed.class, "mj2"},
                {"mj3", MerJed.class, "mj3"}, {"mjHmot", MerJed.class, "mjHmot"}, {"mjObj", MerJed.class, "mjObj"},
                {"stat", Stat.class, "stat"}, {"nomen", Nomen.class, "nomen"},
                {"dodavatel", Adresar.class, "dodavatel"}, {"vyrobce", Adresar.class, "vyrobce"},
                {"dphPren", DphPren.class, "dphPren"}, {"mjDodaciLhuta", MerJed.class, "mjDodaciLhuta"},
                {"updatedBy", Uzivatel.class, "updatedBy"}, {"createdBy", Uzivatel.class, "createdBy"}},
                {{"typCenyDphK", "typCenyDef"}, {"zaokrJakK", "zaokrJak"}, {"zaokrNaK", "zaokrNa"},
                {"typSzbDphK", "typSzbDph"}, {"typCenyVychoziK", "typCenyVychoziN"}, {"typVypCenyK", "typVypCenyMR"},
                {"typCenyVychozi25K", "typCenyVychoziNZ"}, {"typVypCeny25K", "typVypCenyMRSN"},
                {"mjZarukyK", "mjZaruky"}, {"typProdejK", "typProdej"}, {"typZasobyK", "typZasoby"},
                {"typVypoctuHlidatMinK", "typVypCenyMP"}, {"eetTypPlatbyK", "eetTypPlatby"}},
                {{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible",
                "platiOd", "platiDo", "eanKod", "kodPlu", "cenaZakl", "cenaZaklBezDph", "cenaZaklVcDph",
                "cenaZaklBezDphTmp", "cenaZaklVcDphTmp", "typCenyDphK", "procZakl", "individCena", "stavMj", "limMnoz2",
                "limMnoz3", "limMnoz4", "limMnoz5", "procento2", "procento3", "procento4", "procento5", "cena2",
                "cena3", "cena4", "cena5", "procZaklSkut", "proc2Skut", "proc3Skut", "proc4Skut", "proc5Skut",
                "zaokrJakK", "zaokrNaK", "typSzbDphK", "desetinMj", "nakupCena", "cenJednotka", "typCenyVychoziK",
                "typVypCenyK", "typCenyVychozi25K", "typVypCeny25K", "evidVyrCis", "unikVyrCis",
                "vyloucitZJednaPlusJedna", "zaruka", "mjZarukyK", "mjKoef2", "mjKoef3", "prodejMj", "hmotMj",
                "hmotObal", "objem", "zatrid", "skladove", "typProdejK", "typZasobyK", "baleniNazev1", "baleniNazev2",
                "baleniNazev3", "baleniNazev4", "baleniNazev5", "baleniMj1", "baleniMj2", "baleniMj3", "baleniMj4",
                "baleniMj5", "baleniEan1", "baleniEan2", "baleniEan3", "baleniEan4", "baleniEan5", "dokCesta",
                "dokProgram", "inEvid", "inKoefMj", "inKoefStat", "inKodSled", "wnahrat", "wzmena", "wkatalog",
                "wtopCena", "skontoApplicable", "wsleva", "wslevaOd", "wslevaDo", "www", "wobrNormal", "wobrMini",
                "wskladem", "wpriprav", "wnovinka", "wvyprodej", "wneni", "popisA", "popisB", "popisC", "cenaBezna",
                "stitky", "stavy", "pocetPriloh", "exportNaEshop", "minMarzeCenik", "minMarze", "typVypoctuHlidatMinK",
                "evidSarze", "evidExpir", "sada", "dnyTrvanPoExpir", "neseskupovatObj", "kratkyPopis", "klicSlova",
                "techParam", "dodaciLhuta", "prodejKasa", "ciselnyKodZbozi", "druhZbozi", "eetTypPlatbyK",
                "kodGenerated", "createdDate", "skupZboz", "mj1", "mj2", "mj3", "mjHmot", "mjObj", "stat", "nomen",
                "dodavatel", "vyrobce", "dphPren", "mjDodaciLhuta", "updatedBy", "createdBy"}, Translations.CENIK},
                {{"skladKarty", "rezervace", "atributy", "odberatele", "dodavatele", "poplatky", "sady", "typySazebDph",
                "extIds"},
                {"skladKarty", "rezervace", "atributy", "odberatele", "dodavatele", "poplatky", "sady", "typySazebDph",
                "extIds"}}};
    }

    public static class DodavatelBean {

        /**
         * With no key pairs, slot 5 is the zero-length new Object[0][] rather than NONE. The same
         * holds in every class below that lacks relations or key pairs.
         */
        private static final Object[][][] SETTING = {{{Dodavatel.class}}, {{false}}, {new Object[0]}, {new Object[0]},
                {{"cenik", Cenik.class, "cenik"}, {"firma", Adresar.class, "firma"},
                {"mjDodaciLhuta", MerJed.class, "mjDodaciLhuta"}, {"mena", Mena.class, "mena"}}, new Object[0][],
                {{"id", "lastUpdate", "kodIndi", "nakupCena", "poznam", "primarni", "stavMJ", "dodaciLhuta", "stitky",
                "limMnoz2", "limMnoz3", "limMnoz4", "limMnoz5", "nakupCena2", "nakupCena3", "nakupCena4", "nakupCena5",
                "cenik", "firma", "mjDodaciLhuta", "mena"}}, {{"extIds"}}};
    }

    public static class EkoKomBean {

        private static final Object[][][] SETTING = {{{EkoKom.class}}, {{false}}, {new Object[0]}, {new Object[0]},
                {{"cenik", Cenik.class, "cenik"}},
                {{"mjHmotK", "mjHmot"}, {"typObaluK", "typObalu"}, {"typVznikuK", "typVzniku"},
                {"typPouzitiK", "typPouziti"}, {"materialK", "material"}, {"surovinaK", "surovina"},
                {"barvaMaterialuK", "barvaMaterialu"}, {"litterObalK", "litterObal"}},
                {{"id", "lastUpdate", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd",
                "platiDo", "hmotnost", "mjHmotK", "typObaluK", "typVznikuK", "typPouzitiK", "materialK", "surovinaK",
                "barvaMaterialuK", "obsahujeNapoje", "litterObalK", "litterObalHmotnostPlast", "cenik"}},
                UctoBeanSettings.NONE};
    }

    public static class KusovnikBean {

        /**
         * The "otec" relation targets Kusovnik itself, so one Kusovnik row refers to another of
         * the same type. "otecCenik" and "cenik" both target Cenik under different property names.
         */
        private static final Object[][][] SETTING = {{{Kusovnik.class}}, {{false}}, {new Object[0]}, {new Object[0]},
                {{"otecCenik", Cenik.class, "otecCenik"}, {"cenik", Cenik.class, "cenik"},
                {"otec", Kusovnik.class, "otec"}}, new Object[0][],
                {{"id", "lastUpdate", "nazev", "nazevA", "nazevB", "nazevC", "mnoz", "hladina", "poradi", "cesta",
                "otecCenik", "cenik", "otec"}}, {{"extIds"}}};
    }

    public static class MerJedBean {

        /**
         * Only MerJedBean, SkupZbozBean and BspBean set the flag in slot 1 to true. All other
         * classes set it to false.
         */
        private static final Object[][][] SETTING = {{{MerJed.class}}, {{true}}, {new Object[0]},
                {{WSOrder.asc("kod")}}, new Object[0][], {{"typMjK", "typMj"}, {"normalMjK", "normalMj"}},
                {{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible",
                "platiOd", "platiDo", "typMjK", "normalMjK", "kodTisk", "kodTiskA", "kodTiskB", "kodTiskC"},
                Translations.MERJED}, {{"extIds"}, {"extIds"}}};
    }

    public static class OdberatelBean {

        private static final Object[][][] SETTING = {{{Odberatel.class}}, {{false}}, {new Object[0]}, {new Object[0]},
                {{"cenik", Cenik.class, "cenik"}, {"firma", Adresar.class, "firma"},
                {"skupCen", SkupCen.class, "skupCen"}, {"stredisko", Stredisko.class, "stredisko"},
                {"mena", Mena.class, "mena"}}, new Object[0][],
                {{"id", "lastUpdate", "kodIndi", "prodejCena", "poznam", "platiOdData", "platiDoData", "rucneVybrat",
                "limMnoz2", "limMnoz3", "limMnoz4", "limMnoz5", "prodejCena2", "prodejCena3", "prodejCena4",
                "prodejCena5", "cenik", "firma", "skupCen", "stredisko", "mena"}}, {{"extIds"}}};
    }

    public static class PodobneBean {

        private static final Object[][][] SETTING = {{{Podobne.class}}, {{false}}, {new Object[0]}, {new Object[0]},
                {{"cenikOtec", Cenik.class, "cenikOtec"}, {"cenik", Cenik.class, "cenik"}}, new Object[0][],
                {{"id", "lastUpdate", "poznam", "cenikOtec", "cenik"}}, {{"extIds"}}};
    }

    public static class PoplatekBean {

        private static final Object[][][] SETTING = {{{Poplatek.class}}, {{false}}, {new Object[0]}, {new Object[0]},
                {{"cenikOtec", Cenik.class, "cenikOtec"}, {"cenik", Cenik.class, "cenik"}},
                {{"typPoplatkuK", "typPoplatku"}},
                {{"id", "lastUpdate", "mnozMj", "poznam", "typPoplatkuK", "parentTypSzbDph", "cenikOtec", "cenik"}},
                {{"extIds"}}};
    }

    public static class PrislusenstviBean {

        /**
         * Apart from the class, this matches PodobneBean in relations and property list. The only
         * other difference is the last slot: NONE here, {"extIds"} there.
         */
        private static final Object[][][] SETTING = {{{Prislusenstvi.class}}, {{false}}, {new Object[0]},
                {new Object[0]}, {{"cenikOtec", Cenik.class, "cenikOtec"}, {"cenik", Cenik.class, "cenik"}},
                new Object[0][], {{"id", "lastUpdate", "poznam", "cenikOtec", "cenik"}}, UctoBeanSettings.NONE};
    }

    public static class SadaBean {

        private static final Object[][][] SETTING = {{{Sada.class}}, {{false}}, {new Object[0]}, {new Object[0]},
                {{"cenikSada", Cenik.class, "cenikSada"}, {"cenik", Cenik.class, "cenik"}}, new Object[0][],
                {{"id", "lastUpdate", "mnozMj", "poznam", "baleniId", "mnozBaleni", "cenikSada", "cenik"}},
                {{"extIds"}}};
    }

    public static class SkupCenBean {

        private static final Object[][][] SETTING = {{{SkupCen.class}}, {{false}}, {new Object[0]},
                {{WSOrder.asc("kod")}}, new Object[0][], new Object[0][],
                {{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible",
                "platiOd", "platiDo"}}, UctoBeanSettings.NONE};
    }

    public static class SkupZbozBean {

        /**
         * Six relations target Ucet under different property names. Each name must appear in both
         * the triple and the property list, as the rules above require.
         */
        private static final Object[][][] SETTING = {{{SkupZboz.class}}, {{true}}, {new Object[0]},
                {{WSOrder.asc("kod")}},
                {{"ucetProtiPfa", Ucet.class, "ucetProtiPfa"}, {"ucetProtiVfa", Ucet.class, "ucetProtiVfa"},
                {"ucetProtiSklp", Ucet.class, "ucetProtiSklp"}, {"ucetProtiSklv", Ucet.class, "ucetProtiSklv"},
                {"ucetProtiSklHolyv", Ucet.class, "ucetProtiSklHolyv"},
                {"ucetProtiSklPrevv", Ucet.class, "ucetProtiSklPrevv"},
                {"typOrganizace", TypOrganizace.class, "typOrganizace"}},
                {{"typCenyDphK", "typCenyDef"}, {"typCenyVychoziK", "typCenyVychoziN"}, {"typVypCenyK", "typVypCenyMR"},
                {"typCenyVychozi25K", "typCenyVychoziNZ"}, {"typVypCeny25K", "typVypCenyMRSN"},
                {"zaokrJakK", "zaokrJak"}, {"zaokrNaK", "zaokrNa"}, {"typVypoctuHlidatMinK", "typVypCenyMP"},
                {"danEvidK", "danEvid"}},
                {{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible",
                "platiOd", "platiDo", "typCenyDphK", "typCenyVychoziK", "typVypCenyK", "procZakl", "typCenyVychozi25K",
                "typVypCeny25K", "limMnoz2", "limMnoz3", "limMnoz4", "limMnoz5", "procento2", "procento3", "procento4",
                "procento5", "zaokrJakK", "zaokrNaK", "skontoApplicable", "hlidatMinMarzi", "minMarze",
                "typVypoctuHlidatMinK", "workFlow", "danEvidK", "stitky", "ucetProtiPfa", "ucetProtiVfa",
                "ucetProtiSklp", "ucetProtiSklv", "ucetProtiSklHolyv", "ucetProtiSklPrevv", "typOrganizace"}},
                {{"extIds"}}};
    }

    public static class StavCenBean {

        private static final Object[][][] SETTING = {{{StavCen.class}}, {{false}}, {new Object[0]},
                {{WSOrder.asc("kod")}}, new Object[0][], new Object[0][],
                {{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible",
                "platiOd", "platiDo", "neprodejne", "stitky"}}, UctoBeanSettings.NONE};
    }

    public static class TypAtributuBean {

        private static final Object[][][] SETTING = {{{TypAtributu.class}}, {{false}}, {new Object[0]},
                {{WSOrder.asc("kod")}}, {{"mj", MerJed.class, "mj"}}, {{"typAtributK", "typAtribut"}},
                {{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible",
                "platiOd", "platiDo", "typAtributK", "beanKeysA", "standard", "uuid", "mj"}}, UctoBeanSettings.NONE};
    }

    public static class TypSazbyDphBean {

        /**
         * "kodPlneniK" pairs with "kodPlneniTypUcOp", another case where the second name does not
         * follow from the property name.
         */
        private static final Object[][][] SETTING = {{{TypSazbyDph.class}}, {{false}}, {new Object[0]}, {new Object[0]},
                {{"cenik", Cenik.class, "cenik"}, {"stat", Stat.class, "stat"}},
                {{"typSzbDphK", "typSzbDph"}, {"kodPlneniK", "kodPlneniTypUcOp"}},
                {{"id", "lastUpdate", "typSzbDphK", "kodPlneniK", "platiOd", "platiDo", "cenik", "stat"},
                Translations.TYPSAZBYDPH}, {{"extIds"}, {"extIds"}}};
    }

    public static class TypZboziBean {

        private static final Object[][][] SETTING = {{{TypZbozi.class}}, {{false}}, {new Object[0]},
                {{WSOrder.asc("kod")}}, new Object[0][], new Object[0][],
                {{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible",
                "platiOd", "platiDo", "stitky", "beanKeysA", "standard", "uuid"}}, UctoBeanSettings.NONE};
    }

    public static class AutoTiskBean {

        private static final Object[][][] SETTING = {{{AutoTisk.class}}, {{false}}, {new Object[0]}, {new Object[0]},
                {{"typDokl", TypDokl.class, "typDokl"}}, {{"typTiskDoklK", "typTiskDokladu"}},
                {{"id", "lastUpdate", "pocet", "typTiskDoklK", "report", "sumovany", "rozsireny", "typDokl"}},
                UctoBeanSettings.NONE};
    }

    public static class BspBean {

        /**
         * This is the only class that fills the name list slot, with "modul", and "modul" also
         * appears in its property list. It also has the most relations here, fourteen, including
         * two each targeting UcetniObdobi, Rada, Mena and ElBanFormat.
         */
        private static final Object[][][] SETTING = {{{Bsp.class}}, {{true}}, {{"modul"}}, {{WSOrder.asc("kod")}},
                {{"ucetObdobiOd", UcetniObdobi.class, "ucetObdobiOd"},
                {"ucetObdobiDo", UcetniObdobi.class, "ucetObdobiDo"}, {"radaPrijem", Rada.class, "radaPrijem"},
                {"radaVydej", Rada.class, "radaVydej"}, {"stredisko", Stredisko.class, "stredisko"},
                {"mena", Mena.class, "mena"}, {"menaBanky", Mena.class, "menaBanky"},
                {"elBanFormatVypis", ElBanFormat.class, "elBanFormatVypis"},
                {"elBanFormatPrikaz", ElBanFormat.class, "elBanFormatPrikaz"}, {"smerKod", SmerKod.class, "smerKod"},
                {"stat", Stat.class, "stat"}, {"region", Region.class, "region"}, {"primUcet", Ucet.class, "primUcet"},
                {"typOrganizace", TypOrganizace.class, "typOrganizace"}},
                {{"vypisDuplicitaK", "elVypisDuplicita"}, {"dativeryStatusK", "statusDoplnku"}},
                {{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible",
                "ucetObdobiOd", "ucetObdobiDo", "modul", "platiOd", "platiDo", "eanKod", "buc", "iban", "bic",
                "specSym", "bucPrimarni", "besrId", "nazBanky", "ulice", "mesto", "psc", "tel", "mobil", "fax", "email",
                "www", "zkrKlienta", "sloVypis", "priVypis", "sloPrikaz", "priPrikaz", "priPrikazZahr", "prikPopKlient",
                "prikPopPopis", "vypisDuplicitaK", "tokenVypis", "tokenPrikaz", "tokenVypisPlatiDo",
                "tokenPrikazPlatiDo", "stahovatVypisOd", "dativeryNapojeno", "automatickySklad", "vytvaretPreceneni",
                "stitky", "dativeryStatusK", "radaPrijem", "radaVydej", "stredisko", "mena", "menaBanky",
                "elBanFormatVypis", "elBanFormatPrikaz", "smerKod", "stat", "region", "primUcet", "typOrganizace"}},
                {{"extIds"}}};
    }

    public static class CisloBalBean {

        private static final Object[][][] SETTING = {{{CisloBal.class}}, {{false}}, {new Object[0]}, {new Object[0]},
                {{"formaDopravy", FormaDopravy.class, "formaDopravy"}, {"doklFak", DoklFak.class, "doklFak"},
                {"doklSklad", DoklSklad.class, "doklSklad"}, {"doklObch", DoklObch.class, "doklObch"}}, new Object[0][],
                {{"id", "lastUpdate", "cislo", "formaDopravy", "doklFak", "doklSklad", "doklObch"}},
                UctoBeanSettings.NONE};
    }

    public static class DiraRadyBean {

        /**
         * The relation to PolozkaRady is the only link this class has. Its property list holds
         * just "id", "lastUpdate", "cisDira" and that relation name.
         */
        private static final Object[][][] SETTING = {{{DiraRady.class}}, {{false}}, {new Object[0]}, {new Object[0]},
                {{"polRady", PolozkaRady.class, "polRady"}}, new Object[0][],
                {{"id", "lastUpdate", "cisDira", "polRady"}}, UctoBeanSettings.NONE};
    }
}
