package cz.talretro.vo;

import cz.talretro.dao.query.WSOrder;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.KonSym;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.SkupPlneni;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.DphPren;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.Uzivatel;

/**
 * Each nested class holds one SETTING table of eight slots in a fixed order: bean class, a boolean
 * flag, read-only const fields, default order, foreign keys, enums, property list with its
 * translations, and a final pair of parallel name rows. Slots are found by index, so adding,
 * removing or reordering a slot shifts every later one.
 */
public interface UctoBeanSettings {

    /**
     * One row with no elements, not zero rows, so code that reads row 0 of this slot finds an
     * empty array rather than going past the end.
     */
    public static final Object[][] NONE = {{}};

    /**
     * The smallest table here. It has no foreign keys or enums, it orders by "kod", and its flag
     * is true, where every item bean below has false.
     */
    public class KonSymBean {
        /**
         * Empty slots are written two ways. {} gives zero rows (foreign keys, enums), while {{}}
         * and NONE give one empty row (read-only fields, final slot). Keep each slot's form, since
         * the two differ in length.
         */
        private static final Object[][][] SETTING = {
                {{KonSym.class}},
                {{true}},
                {{}},
                {{WSOrder.asc("kod")}},
                {},
                {},
                {{"id","lastUpdate","kod","nazev","nazevA","nazevB","nazevC","poznam","popis","visible","platiOd","platiDo"},Translations.KONSYM},
                NONE
        };
    }

    /**
     * Invoice item table. Its foreign keys end with its own header, doklFak, and its own parent
     * charge item, poplatekParentPolFak. Its enums include danEvidK and eetTypPlatbyK, which the
     * order and stock item tables lack.
     */
    public class PolFakBean {
        /**
         * In each foreign key triple the first and third entries are equal throughout this file.
         * In each enum pair the second entry can differ from the property name (typCenyDphK maps
         * to typCenyUzi, typVypoctuHlidatMinK to typVypCenyMP), so it cannot be derived by
         * dropping the K. Every foreign key, every enum property, the read-only "modul" and the
         * order fields "datVyst" and "id" also appear in the property list, so renaming one means
         * changing every slot that names it. Ordering by datVyst and then id keeps items with the
         * same date in a fixed order. In the final slot, row one holds property names and row two
         * holds names at the same positions ("poplatkyPolFak" pairs with "chargesInvoiceItem"), so
         * both rows must keep the same length and order.
         */
        private static final Object[][][] SETTING = {
                {{PolFak.class}},
                {{false}},
                {{"modul"}}, //read-only const field values
                {{WSOrder.asc("datVyst"),WSOrder.asc("id")}}, //default order
                {{"sklad", Bsp.class, "sklad"},{"stredisko", Stredisko.class, "stredisko"},{"mena", Mena.class, "mena"},{"typUcOp", TypUcOp.class, "typUcOp"},{"zklMdUcet", Ucet.class, "zklMdUcet"},{"zklDalUcet", Ucet.class, "zklDalUcet"},{"dphMdUcet", Ucet.class, "dphMdUcet"},{"dphDalUcet", Ucet.class, "dphDalUcet"},{"taxKey", TaxKey.class, "taxKey"},{"cenHlad", CenHlad.class, "cenHlad"},{"zakazka", Zakazka.class, "zakazka"},{"dodavatel", Adresar.class, "dodavatel"},{"clenDph", ClenDph.class, "clenDph"},{"cenik", Cenik.class, "cenik"},{"mj", MerJed.class, "mj"},{"mjObjem", MerJed.class, "mjObjem"},{"sazbaDph", SazbaDph.class, "sazbaDph"},{"sazbaDphPuv", SazbaDph.class, "sazbaDphPuv"},{"cinnost", Cinnost.class, "cinnost"},{"dphPren", DphPren.class, "dphPren"},{"clenKonVykDph", ClenKonVykDph.class, "clenKonVykDph"},{"skupPlneni", SkupPlneni.class, "skupPlneni"},{"updatedBy", Uzivatel.class, "updatedBy"},{"createdBy", Uzivatel.class, "createdBy"},{"doklFak", DoklFak.class, "doklFak"},{"poplatekParentPolFak", PolFak.class, "poplatekParentPolFak"}}, //foreign keys
                {{"typPolozkyK", "typPolozky"},{"typCenyDphK", "typCenyUzi"},{"typSzbDphK", "typSzbDph"},{"typVypCenyK", "typVypCenyMRSN"},{"zaokrJakK", "zaokrJak"},{"zaokrNaK", "zaokrNa"},{"stavUzivK", "stavUziv"},{"objednatK", "objednat"},{"ekokomK", "ekokom"},{"typVypoctuHlidatMinK", "typVypCenyMP"},{"danEvidK", "danEvid"},{"eetTypPlatbyK", "eetTypPlatby"}}, //enums
                {{"id","lastUpdate","ucetni","modul","kod","eanKod","nazev","nazevA","nazevB","nazevC","cisRad","typPolozkyK","baleniId","mnozBaleni","typCenyDphK","typSzbDphK","szbDph","cenaMj","slevaPol","uplSlevaDokl","skontoApplicable","sumZkl","sumDph","sumCelkem","sumZklMen","sumDphMen","sumCelkemMen","mnozMjPrijem","mnozMjVydej","objem","cenJednotka","typVypCenyK","cenaMjNakup","cenaMjProdej","cenaMjCenikTuz","procZakl","slevaMnoz","zaokrJakK","zaokrNaK","sarze","expirace","datTrvan","datVyroby","stavUzivK","objednatK","rezervovat","mnozMjReal","mnozMjZbyva","autoZaokr","autogen","poznam","slevaDokl","datVyst","kopZklMdUcet","kopZklDalUcet","kopDphMdUcet","kopDphDalUcet","kopTaxKey","kopTypUcOp","kopZakazku","kopStred","kopKlice","kopClenDph","kopClenKonVykDph","kopCinnost","kopDatUcto","datUcto","storno","stornoPol","vyrobniCislaOk","idPolDobropis","stitky","source","ekokomK","kopEkokom","ciselnyKodZbozi","druhZbozi","marze","minMarze","prirazka","typVypoctuHlidatMinK","stavSkladu","rezervovano","idPolObchZdroj","createdDate","sklad","stredisko","mena","typUcOp","zklMdUcet","zklDalUcet","dphMdUcet","dphDalUcet","taxKey","cenHlad","zakazka","dodavatel","clenDph","cenik","mj","mjObjem","sazbaDph","sazbaDphPuv","cinnost","dphPren","clenKonVykDph","skupPlneni","updatedBy","createdBy","kopDanEvid","danEvidK","zdrojProSkl","prodejka","zaloha","sumVedlNaklIntrMen","eetTypPlatbyK","mnozMjPlan","mnozMj","doklFak","poplatekParentPolFak"},Translations.POLFAK},
                {{"poplatkyPolFak","extIds"},{"chargesInvoiceItem","extIds"}}
        };
    }

    /**
     * Internal document item table. It differs from PolFak in its header (doklInt), its parent
     * charge item (poplatekParentPolInt), "zapocet" in place of "prodejka" and "zaloha", and
     * "chargesInt" as the paired name in the final slot.
     */
    public class PolIntBean {
        /**
         * Follows the same slot layout and cross-slot rules as PolFakBean.
         */
        private static final Object[][][] SETTING = {
                {{PolInt.class}},
                {{false}},
                {{"modul"}}, //read-only const field values
                {{WSOrder.asc("datVyst"),WSOrder.asc("id")}}, //default order
                {{"sklad", Bsp.class, "sklad"},{"stredisko", Stredisko.class, "stredisko"},{"mena", Mena.class, "mena"},{"typUcOp", TypUcOp.class, "typUcOp"},{"zklMdUcet", Ucet.class, "zklMdUcet"},{"zklDalUcet", Ucet.class, "zklDalUcet"},{"dphMdUcet", Ucet.class, "dphMdUcet"},{"dphDalUcet", Ucet.class, "dphDalUcet"},{"taxKey", TaxKey.class, "taxKey"},{"cenHlad", CenHlad.class, "cenHlad"},{"zakazka", Zakazka.class, "zakazka"},{"dodavatel", Adresar.class, "dodavatel"},{"clenDph", ClenDph.class, "clenDph"},{"cenik", Cenik.class, "cenik"},{"mj", MerJed.class, "mj"},{"mjObjem", MerJed.class, "mjObjem"},{"sazbaDph", SazbaDph.class, "sazbaDph"},{"sazbaDphPuv", SazbaDph.class, "sazbaDphPuv"},{"cinnost", Cinnost.class, "cinnost"},{"dphPren", DphPren.class, "dphPren"},{"clenKonVykDph", ClenKonVykDph.class, "clenKonVykDph"},{"skupPlneni", SkupPlneni.class, "skupPlneni"},{"updatedBy", Uzivatel.class, "updatedBy"},{"createdBy", Uzivatel.class, "createdBy"},{"doklInt", DoklInt.class, "doklInt"},{"poplatekParentPolInt", PolInt.class, "poplatekParentPolInt"}}, //foreign keys
                {{"typPolozkyK", "typPolozky"},{"typCenyDphK", "typCenyUzi"},{"typSzbDphK", "typSzbDph"},{"typVypCenyK", "typVypCenyMRSN"},{"zaokrJakK", "zaokrJak"},{"zaokrNaK", "zaokrNa"},{"stavUzivK", "stavUziv"},{"objednatK", "objednat"},{"ekokomK", "ekokom"},{"typVypoctuHlidatMinK", "typVypCenyMP"},{"danEvidK", "danEvid"},{"eetTypPlatbyK", "eetTypPlatby"}}, //enums
                {{"id","lastUpdate","ucetni","modul","kod","eanKod","nazev","nazevA","nazevB","nazevC","cisRad","typPolozkyK","baleniId","mnozBaleni","typCenyDphK","typSzbDphK","szbDph","cenaMj","slevaPol","uplSlevaDokl","skontoApplicable","sumZkl","sumDph","sumCelkem","sumZklMen","sumDphMen","sumCelkemMen","mnozMjPrijem","mnozMjVydej","objem","cenJednotka","typVypCenyK","cenaMjNakup","cenaMjProdej","cenaMjCenikTuz","procZakl","slevaMnoz","zaokrJakK","zaokrNaK","sarze","expirace","datTrvan","datVyroby","stavUzivK","objednatK","rezervovat","mnozMjReal","mnozMjZbyva","autoZaokr","autogen","poznam","slevaDokl","datVyst","kopZklMdUcet","kopZklDalUcet","kopDphMdUcet","kopDphDalUcet","kopTaxKey","kopTypUcOp","kopZakazku","kopStred","kopKlice","kopClenDph","kopClenKonVykDph","kopCinnost","kopDatUcto","datUcto","storno","stornoPol","vyrobniCislaOk","idPolDobropis","stitky","source","ekokomK","kopEkokom","ciselnyKodZbozi","druhZbozi","marze","minMarze","prirazka","typVypoctuHlidatMinK","stavSkladu","rezervovano","idPolObchZdroj","createdDate","sklad","stredisko","mena","typUcOp","zklMdUcet","zklDalUcet","dphMdUcet","dphDalUcet","taxKey","cenHlad","zakazka","dodavatel","clenDph","cenik","mj","mjObjem","sazbaDph","sazbaDphPuv","cinnost","dphPren","clenKonVykDph","skupPlneni","updatedBy","createdBy","kopDanEvid","danEvidK","zdrojProSkl","zapocet","eetTypPlatbyK","mnozMjPlan","mnozMj","doklInt","poplatekParentPolInt"},Translations.POLINT},
                {{"poplatkyPolInt","extIds"},{"chargesInt","extIds"}}
        };
    }

    /**
     * Order item table. It has ten enum pairs, with no danEvidK or eetTypPlatbyK. It adds the
     * rezervovatMj, objednanoMj, neseskupovatObj, datTermin and kopDatTermin properties and pairs
     * poplatkyPolObch with chargesOrderItem.
     */
    public class PolObchBean {
        private static final Object[][][] SETTING = {
                {{PolObch.class}},
                {{false}},
                {{"modul"}}, //read-only const field values
                {{WSOrder.asc("datVyst"),WSOrder.asc("id")}}, //default order
                {{"sklad", Bsp.class, "sklad"},{"stredisko", Stredisko.class, "stredisko"},{"mena", Mena.class, "mena"},{"typUcOp", TypUcOp.class, "typUcOp"},{"zklMdUcet", Ucet.class, "zklMdUcet"},{"zklDalUcet", Ucet.class, "zklDalUcet"},{"dphMdUcet", Ucet.class, "dphMdUcet"},{"dphDalUcet", Ucet.class, "dphDalUcet"},{"taxKey", TaxKey.class, "taxKey"},{"cenHlad", CenHlad.class, "cenHlad"},{"zakazka", Zakazka.class, "zakazka"},{"dodavatel", Adresar.class, "dodavatel"},{"clenDph", ClenDph.class, "clenDph"},{"cenik", Cenik.class, "cenik"},{"mj", MerJed.class, "mj"},{"mjObjem", MerJed.class, "mjObjem"},{"sazbaDph", SazbaDph.class, "sazbaDph"},{"sazbaDphPuv", SazbaDph.class, "sazbaDphPuv"},{"cinnost", Cinnost.class, "cinnost"},{"dphPren", DphPren.class, "dphPren"},{"clenKonVykDph", ClenKonVykDph.class, "clenKonVykDph"},{"skupPlneni", SkupPlneni.class, "skupPlneni"},{"updatedBy", Uzivatel.class, "updatedBy"},{"createdBy", Uzivatel.class, "createdBy"},{"doklObch", DoklObch.class, "doklObch"},{"poplatekParentPolObch", PolObch.class, "poplatekParentPolObch"}}, //foreign keys
                {{"typPolozkyK", "typPolozky"},{"typCenyDphK", "typCenyUzi"},{"typSzbDphK", "typSzbDph"},{"typVypCenyK", "typVypCenyMRSN"},{"zaokrJakK", "zaokrJak"},{"zaokrNaK", "zaokrNa"},{"stavUzivK", "stavUziv"},{"objednatK", "objednat"},{"ekokomK", "ekokom"},{"typVypoctuHlidatMinK", "typVypCenyMP"}}, //enums
                {{"id","lastUpdate","ucetni","modul","kod","eanKod","nazev","nazevA","nazevB","nazevC","cisRad","typPolozkyK","baleniId","mnozBaleni","typCenyDphK","typSzbDphK","szbDph","cenaMj","slevaPol","uplSlevaDokl","skontoApplicable","sumZkl","sumDph","sumCelkem","sumZklMen","sumDphMen","sumCelkemMen","mnozMjPrijem","mnozMjVydej","objem","cenJednotka","typVypCenyK","cenaMjNakup","cenaMjProdej","cenaMjCenikTuz","procZakl","slevaMnoz","zaokrJakK","zaokrNaK","sarze","expirace","datTrvan","datVyroby","stavUzivK","objednatK","rezervovat","mnozMjReal","mnozMjZbyva","autoZaokr","autogen","poznam","slevaDokl","datVyst","kopZklMdUcet","kopZklDalUcet","kopDphMdUcet","kopDphDalUcet","kopTaxKey","kopTypUcOp","kopZakazku","kopStred","kopKlice","kopClenDph","kopClenKonVykDph","kopCinnost","kopDatUcto","datUcto","storno","stornoPol","vyrobniCislaOk","idPolDobropis","stitky","source","ekokomK","kopEkokom","ciselnyKodZbozi","druhZbozi","marze","minMarze","prirazka","typVypoctuHlidatMinK","stavSkladu","rezervovano","idPolObchZdroj","createdDate","sklad","stredisko","mena","typUcOp","zklMdUcet","zklDalUcet","dphMdUcet","dphDalUcet","taxKey","cenHlad","zakazka","dodavatel","clenDph","cenik","mj","mjObjem","sazbaDph","sazbaDphPuv","cinnost","dphPren","clenKonVykDph","skupPlneni","updatedBy","createdBy","rezervovatMj","objednanoMj","neseskupovatObj","datTermin","kopDatTermin","mnozMjPlan","mnozMj","doklObch","poplatekParentPolObch"},Translations.POLOBCH},
                {{"poplatkyPolObch","extIds"},{"chargesOrderItem","extIds"}}
        };
    }

    /**
     * Stock item table. Its second extra foreign key is skladovaKarta rather than a parent charge
     * item, so its final slot pairs only "extIds" with itself. Like PolObch it has no danEvidK or
     * eetTypPlatbyK enum, and it adds the stock price fields cenaMjSkl through cenaMjNakl.
     */
    public class PolSkladBean {
        private static final Object[][][] SETTING = {
                {{PolSklad.class}},
                {{false}},
                {{"modul"}}, //read-only const field values
                {{WSOrder.asc("datVyst"),WSOrder.asc("id")}}, //default order
                {{"sklad", Bsp.class, "sklad"},{"stredisko", Stredisko.class, "stredisko"},{"mena", Mena.class, "mena"},{"typUcOp", TypUcOp.class, "typUcOp"},{"zklMdUcet", Ucet.class, "zklMdUcet"},{"zklDalUcet", Ucet.class, "zklDalUcet"},{"dphMdUcet", Ucet.class, "dphMdUcet"},{"dphDalUcet", Ucet.class, "dphDalUcet"},{"taxKey", TaxKey.class, "taxKey"},{"cenHlad", CenHlad.class, "cenHlad"},{"zakazka", Zakazka.class, "zakazka"},{"dodavatel", Adresar.class, "dodavatel"},{"clenDph", ClenDph.class, "clenDph"},{"cenik", Cenik.class, "cenik"},{"mj", MerJed.class, "mj"},{"mjObjem", MerJed.class, "mjObjem"},{"sazbaDph", SazbaDph.class, "sazbaDph"},{"sazbaDphPuv", SazbaDph.class, "sazbaDphPuv"},{"cinnost", Cinnost.class, "cinnost"},{"dphPren", DphPren.class, "dphPren"},{"clenKonVykDph", ClenKonVykDph.class, "clenKonVykDph"},{"skupPlneni", SkupPlneni.class, "skupPlneni"},{"updatedBy", Uzivatel.class, "updatedBy"},{"createdBy", Uzivatel.class, "createdBy"},{"doklSklad", DoklSklad.class, "doklSklad"},{"skladovaKarta", SkladKarta.class, "skladovaKarta"}}, //foreign keys
                {{"typPolozkyK", "typPolozky"},{"typCenyDphK", "typCenyUzi"},{"typSzbDphK", "typSzbDph"},{"typVypCenyK", "typVypCenyMRSN"},{"zaokrJakK", "zaokrJak"},{"zaokrNaK", "zaokrNa"},{"stavUzivK", "stavUziv"},{"objednatK", "objednat"},{"ekokomK", "ekokom"},{"typVypoctuHlidatMinK", "typVypCenyMP"}}, //enums
                {{"id","lastUpdate","ucetni","modul","kod","eanKod","nazev","nazevA","nazevB","nazevC","cisRad","typPolozkyK","baleniId","mnozBaleni","typCenyDphK","typSzbDphK","szbDph","cenaMj","slevaPol","uplSlevaDokl","skontoApplicable","sumZkl","sumDph","sumCelkem","sumZklMen","sumDphMen","sumCelkemMen","mnozMjPrijem","mnozMjVydej","objem","cenJednotka","typVypCenyK","cenaMjNakup","cenaMjProdej","cenaMjCenikTuz","procZakl","slevaMnoz","zaokrJakK","zaokrNaK","sarze","expirace","datTrvan","datVyroby","stavUzivK","objednatK","rezervovat","mnozMjReal","mnozMjZbyva","autoZaokr","autogen","poznam","slevaDokl","datVyst","kopZklMdUcet","kopZklDalUcet","kopDphMdUcet","kopDphDalUcet","kopTaxKey","kopTypUcOp","kopZakazku","kopStred","kopKlice","kopClenDph","kopClenKonVykDph","kopCinnost","kopDatUcto","datUcto","storno","stornoPol","vyrobniCislaOk","idPolDobropis","stitky","source","ekokomK","kopEkokom","ciselnyKodZbozi","druhZbozi","marze","minMarze","prirazka","typVypoctuHlidatMinK","stavSkladu","rezervovano","idPolObchZdroj","createdDate","sklad","stredisko","mena","typUcOp","zklMdUcet","zklDalUcet","dphMdUcet","dphDalUcet","taxKey","cenHlad","zakazka","dodavatel","clenDph","cenik","mj","mjObjem","sazbaDph","sazbaDphPuv","cinnost","dphPren","clenKonVykDph","skupPlneni","updatedBy","createdBy","cenaMjSkl","cenaMjNeskl","cenaMjPoriz","cenaMjNakl","prevodka","zdrojProFak","cenyRucne","mnozMjPlan","mnozMj","doklSklad","skladovaKarta"},Translations.POLSKLAD},
                {{"extIds"},{"extIds"}}
        };
    }
}
