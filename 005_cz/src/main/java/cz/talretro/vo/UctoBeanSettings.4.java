package cz.talretro.vo;

import cz.talretro.dao.query.WSOrder;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.Region;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.EetKom;
import cz.talretro.vo.dok.ElBanFormat;
import cz.talretro.vo.dok.FormaDopravy;
import cz.talretro.vo.dok.FormaUhrady;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.FormaUhradyZauc;
import cz.talretro.vo.dok.KonSym;
import cz.talretro.vo.dok.PolozkaRady;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.Skonto;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.dok.StavDoklObchCis;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.intr.DodPodm;
import cz.talretro.vo.intr.DruhDopr;
import cz.talretro.vo.intr.KrajUrc;
import cz.talretro.vo.intr.ObchTrans;
import cz.talretro.vo.intr.ZvlPoh;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.skl.Inventura;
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
 * Holds one positional SETTING table per bean type. Interface fields are implicitly public static
 * final, so NONE needs no modifiers.
 */
public interface UctoBeanSettings {

    /**
     * This is one row with no entries, used as an empty BeanProps section and shared by reference
     * among several beans. It differs from an empty section {}, which has zero rows: NONE[0]
     * exists, while indexing [0] on {} throws ArrayIndexOutOfBoundsException, so the two cannot be
     * swapped.
     */
    Object[][] NONE = {{}};

    /**
     * Settings for DoklObch. Each BeanBeans row is name, target class, name, and in every row the
     * first and third entries match. One class can serve several names: Stat appears six times and
     * Ucet five. Every bean name and every translation key also appears in BeanField, so a new
     * reference has to be added in both places. Several keys share a target, e.g. zaokrJakSumK and
     * zaokrJakDphK both map to zaokrJak, so only the left column is unique within a bean.
     */
    static class DoklObchBean {
        /**
         * Sections are told apart only by their index; the comments merely label them. The indices
         * are 0 class, 1 deleted flag, 2 path, 3 order, 4 referenced beans, 5 translations, 6
         * fields and 7 collections. Each section is an array of rows, hence the three array
         * levels. For example, SETTING[0][0][0] is DoklObch.class and SETTING[6][0] is the
         * field-name array. Inserting or dropping a section shifts every later index.
         */
        private static final Object[][][] SETTING = {
                {
                        // BeanClass
                        {DoklObch.class},
                },
                // BeanDeleted
                { {false} },
                // BeanPath
                { {"modul"} },
                // BeanOrder
                { {} },
                // BeanBeans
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
                        { "typDoklNabFak", TypDokl.class, "typDoklNabFak" },
                        { "formaUhradyCis", FormaUhradyCis.class, "formaUhradyCis" },
                        { "skladCil", Bsp.class, "skladCil" },
                        { "stavDoklObch", StavDoklObchCis.class, "stavDoklObch" },
                        { "skonto", Skonto.class, "skonto" }
                },
                // BeanTranslation
                {
                        {"typPohybuK", "typPohybu"},
                        {"stavUzivK", "stavUziv"},
                        {"zamekK", "zamek"},
                        {"zaokrJakSumK", "zaokrJak"},
                        {"zaokrNaSumK", "zaokrNa"},
                        {"zaokrJakDphK", "zaokrJak"},
                        {"zaokrNaDphK", "zaokrNa"},
                        {"ekokomK", "ekokom"},
                        {"formaUhrK", "formaUhr"},
                        {"metodaZaokrDoklK", "metodaZaokr"}
                },
                // BeanField
                {
                        {
                        "id", "lastUpdate", "kod", "modul", "typPohybuK", "cisDosle", "varSym",
                        "cisSml", "cisObj", "datObj", "cisDodak", "doprava", "datVyst", "duzpPuv",
                        "duzpUcto", "datSplat", "datUhr", "datTermin", "datReal", "popis",
                        "poznam", "uvodTxt", "zavTxt", "sumOsv", "sumZklSniz", "sumZklSniz2",
                        "sumZklZakl", "sumZklCelkem", "sumDphSniz", "sumDphSniz2", "sumDphZakl",
                        "sumDphCelkem", "sumCelkSniz", "sumCelkSniz2", "sumCelkZakl", "sumCelkem",
                        "sumOsvMen", "sumZklSnizMen", "sumZklSniz2Men", "sumZklZaklMen", "sumZklCelkemMen",
                        "sumDphZaklMen", "sumDphSniz2Men", "sumDphSnizMen", "sumDphCelkemMen", "sumCelkSnizMen",
                        "sumCelkSniz2Men", "sumCelkZaklMen", "sumCelkemMen", "sumNaklady", "dphSnizKoef", "dphSniz2Koef",
                        "dphZaklKoef", "slevaDokl", "kurz", "kurzMnozstvi", "stavUzivK", "nazFirmy",
                        "ulice", "mesto", "psc", "eanKod", "ic", "dic",
                        "vatId", "postovniShodna", "faNazev", "faUlice", "faMesto", "faPsc", "faEanKod",
                        "buc", "iban", "bic", "specSym", "bezPolozek", "ucetni", "szbDphSniz", "szbDphSniz2",
                        "szbDphZakl", "uzpTuzemsko", "zuctovano", "datUcto", "datSazbyDph", "vyloucitSaldo", "storno",
                        "zamekK", "zaokrJakSumK", "zaokrNaSumK", "zaokrJakDphK", "zaokrNaDphK", "stitky", "pocetPriloh",
                        "uuid", "source", "kontaktJmeno", "kontaktTel", "kontaktEmail", "ekokomK",
                        "balikPocet", "branchId", "balikZacislovan", "balikVytvXml", "faNazev2", "createdDate",
                        "typDokl", "mena", "konSym", "firma", "stat", "faStat", "region", "faRegion", "mistUrc", "banSpojDod", "bsp",
                        "bspBan", "typDoklSkl", "typUcOp", "primUcet", "protiUcet", "dphZaklUcet", "dphSnizUcet",
                        "dphSniz2Ucet", "taxKeyZakl", "taxKeySniz", "taxKeySniz2", "taxKeyOsv", "smerKod", "statDph",
                        "clenDph", "stredisko", "zakazka", "statOdesl", "statUrc", "statPuvod", "dodPodm", "obchTrans",
                        "druhDopr", "zvlPoh", "krajUrc", "uzivatel", "zodpOsoba", "kontaktOsoba", "rada", "polozkaRady",
                        "sazbaDphOsv", "sazbaDphSniz", "sazbaDphSniz2", "sazbaDphZakl", "cinnost", "smlouva", "formaDopravy", "dodatNa",
                        "clenKonVykDph", "updatedBy", "juhSum", "juhSumMen", "formaUhrK", "procReal", "faktSouhrn",
                        "faktTxt", "metodaZaokrDoklK", "vytvaretKorPol", "sumCelkemSkonto", "sumCelkemSkontoMen",
                        "typDoklNabFak", "formaUhradyCis", "skladCil", "stavDoklObch", "skonto"
                        }
                },
                // BeanProps
                {
                        { "polozkyObchDokladu", "atributy", "extIds", "ucely" }
                }
        };
    }

    /**
     * Settings for DoklSklad. Its lists mostly repeat DoklObchBean but are not identical. juhSum,
     * formaUhrK and skonto appear only there, while hromFakt, idJournal, zdrojProFak, stavSkladK
     * and inventura appear only here. Its first BeanProps row also lists ucely before extIds, the
     * reverse of DoklObchBean. Both BeanProps rows hold four entries in the same order and must
     * change together.
     */
    static class DoklSkladBean {
        /**
         * This has the same layout as DoklObchBean plus a ninth section, BeanMigrateReferences,
         * which no other bean here has. Code walking these tables therefore meets both eight and
         * nine sections. Its single row pairs typPohybuSkladK, which is also translated and listed
         * as a field, with skladovePolozky from BeanProps.
         */
        private static final Object[][][] SETTING = {
                {
                        // BeanClass
                        {DoklSklad.class},
                },
                // BeanDeleted
                { {false} },
                // BeanPath
                { {"modul"} },
                // BeanOrder
                { {} },
                // BeanBeans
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
                        { "skladCil", Bsp.class, "skladCil" },
                        { "inventura", Inventura.class, "inventura" }
                },
                // BeanTranslation
                {
                        {"typPohybuK", "typPohybu"},
                        {"stavUzivK", "stavUziv"},
                        {"zamekK", "zamek"},
                        {"zaokrJakSumK", "zaokrJak"},
                        {"zaokrNaSumK", "zaokrNa"},
                        {"zaokrJakDphK", "zaokrJak"},
                        {"zaokrNaDphK", "zaokrNa"},
                        {"ekokomK", "ekokom"},
                        {"stavSkladK", "stavSklad"},
                        {"typPohybuSkladK", "typPohybuSklad"}
                },
                // BeanField
                {
                        {
                        "id", "lastUpdate", "kod", "modul", "typPohybuK", "cisDosle", "varSym",
                        "cisSml", "cisObj", "datObj", "cisDodak", "doprava", "datVyst", "duzpPuv",
                        "duzpUcto", "datSplat", "datUhr", "datTermin", "datReal", "popis",
                        "poznam", "uvodTxt", "zavTxt", "sumOsv", "sumZklSniz", "sumZklSniz2",
                        "sumZklZakl", "sumZklCelkem", "sumDphSniz", "sumDphSniz2", "sumDphZakl",
                        "sumDphCelkem", "sumCelkSniz", "sumCelkSniz2", "sumCelkZakl", "sumCelkem",
                        "sumOsvMen", "sumZklSnizMen", "sumZklSniz2Men", "sumZklZaklMen", "sumZklCelkemMen",
                        "sumDphZaklMen", "sumDphSniz2Men", "sumDphSnizMen", "sumDphCelkemMen", "sumCelkSnizMen",
                        "sumCelkSniz2Men", "sumCelkZaklMen", "sumCelkemMen", "sumNaklady", "dphSnizKoef", "dphSniz2Koef",
                        "dphZaklKoef", "slevaDokl", "kurz", "kurzMnozstvi", "stavUzivK", "nazFirmy",
                        "ulice", "mesto", "psc", "eanKod", "ic", "dic",
                        "vatId", "postovniShodna", "faNazev", "faUlice", "faMesto", "faPsc", "faEanKod",
                        "buc", "iban", "bic", "specSym", "bezPolozek", "ucetni", "szbDphSniz", "szbDphSniz2",
                        "szbDphZakl", "uzpTuzemsko", "zuctovano", "datUcto", "datSazbyDph", "vyloucitSaldo", "storno",
                        "zamekK", "zaokrJakSumK", "zaokrNaSumK", "zaokrJakDphK", "zaokrNaDphK", "stitky", "pocetPriloh",
                        "uuid", "source", "kontaktJmeno", "kontaktTel", "kontaktEmail", "ekokomK",
                        "balikPocet", "branchId", "balikZacislovan", "balikVytvXml", "faNazev2", "createdDate",
                        "typDokl", "mena", "konSym", "firma", "stat", "faStat", "region", "faRegion", "mistUrc", "banSpojDod", "bsp",
                        "bspBan", "typDoklSkl", "typUcOp", "primUcet", "protiUcet", "dphZaklUcet", "dphSnizUcet",
                        "dphSniz2Ucet", "taxKeyZakl", "taxKeySniz", "taxKeySniz2", "taxKeyOsv", "smerKod", "statDph",
                        "clenDph", "stredisko", "zakazka", "statOdesl", "statUrc", "statPuvod", "dodPodm", "obchTrans",
                        "druhDopr", "zvlPoh", "krajUrc", "uzivatel", "zodpOsoba", "kontaktOsoba", "rada", "polozkaRady",
                        "sazbaDphOsv", "sazbaDphSniz", "sazbaDphSniz2", "sazbaDphZakl", "cinnost", "smlouva", "formaDopravy",
                        "dodatNa", "clenKonVykDph", "updatedBy", "hromFakt", "idJournal", "zdrojProFak", "stavSkladK",
                        "typPohybuSkladK", "skladCil", "inventura"
                        },
                        Translations.DOKLSKLAD
                },
                // BeanProps
                {
                        { "skladovePolozky", "atributy", "ucely", "extIds" },
                        { "stockItems", "attributes", "purposes", "extIds" }
                },
                // BeanMigrateReferences
                {
                        { "typPohybuSkladK", new String[] { "skladovePolozky" } }
                }
        };
    }

    /**
     * Settings for EetKom. It is the only bean here ordered descending, by cas, which is also
     * listed in BeanField. Its path row is empty where the document beans use modul, and its field
     * list has no lastUpdate, unlike the others.
     */
    static class EetKomBean {
        /**
         * Both translations drop the trailing K, eetModK to eetMod and eetTypK to eetTyp, and both
         * keys also appear in BeanField.
         */
        private static final Object[][][] SETTING = {
                {
                        // BeanClass
                        {EetKom.class},
                },
                // BeanDeleted
                { {false} },
                // BeanPath
                { {} },
                // BeanOrder
                { {WSOrder.desc("cas")} },
                // BeanBeans
                {
                        // prazdne
                },
                // BeanTranslation
                {
                        {"eetModK", "eetMod"},
                        {"eetTypK", "eetTyp"}
                },
                // BeanField
                {
                        {
                        "id", "idDokl", "formId", "verze", "modul", "storno",
                        "cas", "casPosl", "eetModK", "eetTypK", "chyba", "varovani",
                        "zprava", "odpoved", "zpravaPosl", "odpovedPosl", "celkTrzba", "sumOsv",
                        "sumZklZakl", "sumDphZakl", "sumZklSniz", "sumDphSniz", "sumZklSniz2",
                        "sumDphSniz2", "cestSluz", "pouzitZboz1", "pouzitZboz2", "pouzitZboz3",
                        "urcenoCerpZuct", "cerpZuct"
                        }
                },
                // BeanProps
                UctoBeanSettings.NONE
        };
    }

    /**
     * This is declared without static, but a class nested in an interface is implicitly static and
     * public. It behaves exactly like its static siblings, and adding or dropping the modifier
     * changes nothing.
     */
    class ElBanFormatBean {

        /**
         * BeanDeleted is true here, as in FormaDopravyBean and FormaUhradyCisBean, the beans
         * sorted ascending by kod; the other beans here carry false. There are neither references
         * nor translations, so both sections are {} with zero rows.
         */
        private static final Object[][][] SETTING = {
                {
                        // BeanClass
                        {ElBanFormat.class},
                },
                // BeanDeleted
                { {true} },
                // BeanPath
                { {}},
                // BeanOrder
                { {WSOrder.asc("kod")} },
                // BeanBeans
                {
                        // prazdne
                },
                // BeanTranslation
                {
                        // prazdne
                },
                // BeanField
                {
                        {
                        "id", "lastUpdate", "kod", "nazev", "nazevA",
                        "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd",
                        "platiDo", "priVypis", "priPrikaz", "priPrikazZahr", "formatVypis",
                        "formatPrikaz", "formatPrikazZahr", "kodovaniVypis", "bicPovinny"
                        }
                },
                // BeanProps
                UctoBeanSettings.NONE
        };
    }

    /**
     * Settings for FormaDopravy, one of the three beans with BeanDeleted set to true.
     */
    static class FormaDopravyBean {
        /**
         * formaDopravyK translates to formaDopravy. BeanField lists the key with its K, not the
         * target name. The single reference, dopravne, points at Cenik and must stay in BeanField
         * as well.
         */
        private static final Object[][][] SETTING = {
                {
                        // BeanClass
                        {FormaDopravy.class},
                },
                // BeanDeleted
                { {true} },
                // BeanPath
                { {} },
                // BeanOrder
                { {WSOrder.asc("kod")} },
                // BeanBeans
                {
                        { "dopravne", Cenik.class, "dopravne" },
                },
                // BeanTranslation
                {
                        {"formaDopravyK", "formaDopravy"}
                },
                // BeanField
                {
                        {
                        "id", "lastUpdate", "kod", "nazev", "nazevA",
                        "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd",
                        "platiDo", "exportEshop", "cisBal", "cisBalPrefix", "cisBalPostfix",
                        "cisBalCislic", "cisBalOd", "cisBalDo", "cisBalAkt", "cisBalOdBud",
                        "cisBalDoBud", "cisBalKodZak", "cisBalDepo", "formaDopravyK", "specialniSluzby",
                        "cisBalIdZak", "poradoveCislo", "cisBalKonCis", "stitky", "dopravne"
                        }
                },
                // BeanProps
                UctoBeanSettings.NONE
        };
    }

    /**
     * Settings for FormaUhrady. No order is given, so BeanOrder is an empty row rather than a
     * WSOrder.
     */
    static class FormaUhradyBean {
        /**
         * BeanField here carries a second element, Translations.FORMAUHRADY, after the name array.
         * DoklObchBean and others have only the name array, so whatever reads index 6 has to
         * accept both one and two elements.
         */
        private static final Object[][][] SETTING = {
                {
                        // BeanClass
                        {FormaUhrady.class},
                },
                // BeanDeleted
                { {false} },
                // BeanPath
                { {} },
                // BeanOrder
                { {} },
                // BeanBeans
                {
                        { "formaUhradyCis", FormaUhradyCis.class, "formaUhradyCis"},
                        { "doklFak", DoklFak.class, "doklFak" },
                        { "mena", Mena.class, "mena" },
                },
                // BeanTranslation
                {
                        // prazdne
                },
                // BeanField
                {
                        {
                                "id", "lastUpdate", "kurz", "kurzMnozstvi",
                                "castka", "castkaMen", "mnozCenin", "castkaCenin",
                                "strojParamUhr", "cisloKarty", "vratit", "stitky",
                                "formaUhradyCis", "doklFak", "mena"
                        },
                        Translations.FORMAUHRADY
                },
                // BeanProps
                UctoBeanSettings.NONE
        };
    }

    /**
     * Like ElBanFormatBean, this class omits static but is implicitly static as a member of an
     * interface.
     */
    class FormaUhradyCisBean {

        /**
         * Translation keys are resolved per bean: formaUhrK maps to formaUhrVse here but to
         * formaUhr in DoklObchBean. BeanProps has two rows of one entry each, zauctovani and
         * bookkeeping, kept in the same order like the two rows in DoklSkladBean.
         */
        private static final Object[][][] SETTING = {
                {
                        // BeanClass
                        {FormaUhradyCis.class},
                },
                // BeanDeleted
                { {true} },
                // BeanPath
                { {}},
                // BeanOrder
                { {WSOrder.asc("kod")} },
                // BeanBeans
                {
                        { "mena", Mena.class, "mena" },
                },
                // BeanTranslation
                {
                        {"formaUhrK", "formaUhrVse"},
                        {"metodaZaokrDoklK", "metodaZaokr"},
                        {"zaokrNaSumK", "zaokrNa"}
                },
                // BeanField
                {
                        {
                        "id", "lastUpdate", "kod", "nazev", "nazevA",
                        "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd",
                        "platiDo", "formaUhrK", "kurz", "kurzMnozstvi", "limitVratky",
                        "vsbFak", "vsbPok", "vsbKasa", "metodaZaokrDoklK", "zaokrNaSumK",
                        "stitky", "mena"
                        },
                        Translations.FORMAUHRADYCIS
                },
                // BeanProps
                {
                        {"zauctovani"},
                        {"bookkeeping"}
                }
        };
    }

    /**
     * Settings for FormaUhradyZauc. Both typDokl and kasa reference TypDokl, which shows that the
     * target class comes from the middle column of each row, not from the name.
     */
    static class FormaUhradyZaucBean {
        /**
         * The three reference names reappear in BeanField after id and lastUpdate. The field
         * section again carries Translations.FORMAUHRADYZAUC as its second element.
         */
        private static final Object[][][] SETTING = {
                {
                        // BeanClass
                        {FormaUhradyZauc.class},
                },
                // BeanDeleted
                { {false} },
                // BeanPath
                { {} },
                // BeanOrder
                { {} },
                // BeanBeans
                {
                        { "formaUhradyCis", FormaUhradyCis.class, "formaUhradyCis"},
                        { "typDokl", TypDokl.class, "typDokl" },
                        { "kasa", TypDokl.class, "kasa" },
                },
                // BeanTranslation
                {
                        // prazdne
                },
                // BeanField
                {
                        {
                                "id", "lastUpdate", "formaUhradyCis", "typDokl",
                                "kasa"
                        },
                        Translations.FORMAUHRADYZAUC
                },
                // BeanProps
                UctoBeanSettings.NONE
        };
    }

}
