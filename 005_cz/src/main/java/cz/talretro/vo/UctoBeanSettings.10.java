package cz.talretro.vo;

import cz.talretro.dao.query.WSOrder;
import cz.talretro.vo.adr.AdrUdalost;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.SkupFir;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.PolSmlouvy;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.uses.TypOrganizace;
import cz.talretro.vo.w.DefiniceUcelu;
import cz.talretro.vo.w.Doplnek;
import cz.talretro.vo.w.Dotaz;
import cz.talretro.vo.w.DotazParam;
import cz.talretro.vo.w.DotazProp;
import cz.talretro.vo.w.EInvoicing;
import cz.talretro.vo.w.Filtr;
import cz.talretro.vo.w.Insight;
import cz.talretro.vo.w.Integrace;
import cz.talretro.vo.w.Konektor;
import cz.talretro.vo.w.Lock;
import cz.talretro.vo.w.ObjektDoplnku;
import cz.talretro.vo.w.OsCert;
import cz.talretro.vo.w.OsCertCipher;
import cz.talretro.vo.w.Parametr;
import cz.talretro.vo.w.Pozadavek;
import cz.talretro.vo.w.PrilohaData;
import cz.talretro.vo.w.PrilohaUcto;
import cz.talretro.vo.w.PristPravo;
import cz.talretro.vo.w.Report;
import cz.talretro.vo.w.Role;
import cz.talretro.vo.w.Sablona;
import cz.talretro.vo.w.SablonaMail;
import cz.talretro.vo.w.SkupVybKlic;
import cz.talretro.vo.w.Strom;
import cz.talretro.vo.w.Subjekt;
import cz.talretro.vo.w.TempObject;
import cz.talretro.vo.w.Text;
import cz.talretro.vo.w.UcelLog;
import cz.talretro.vo.w.Uzel;
import cz.talretro.vo.w.Uzivatel;

/**
 * Each nested class holds one SETTING table of eight rows that have no labels and are told apart
 * only by position. The order is: entity class, a boolean flag, a row holding one empty array,
 * sort order, relation triples, property-to-key pairs, the property list, and collection names.
 * Every bean keeps this order, so dropping or inserting a row shifts every row after it.
 */
public interface UctoBeanSettings {

    /**
     * A single empty row, so its length is one, not zero. It differs from "new Object[][] {}",
     * which the relation and key slots use when empty. Many beans share this one instance in their
     * last slot, so its inner array must never be filled in.
     */
    public static final Object[][] NONE = new Object[][] { new Object[0] };

    /**
     * The last slot holds "subjekty". SubjektBean points back to this bean through "definiceUcel",
     * and "typVztahuK" maps to the same key "gdprTypVztahu" in both beans.
     */
    class DefiniceUceluBean {
        /**
         * Every name in the relation triples and in the key pairs also appears in the property
         * list, and so does the property named in the sort order. Relation names close the
         * property list in triple order, so keep the rows in step when adding or renaming a
         * property. In each triple the first and last entries are the same name.
         */
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { {DefiniceUcelu.class } },
            new Object[][] { {false} },
            new Object[][] { new Object[0] },
            new Object[][] { {WSOrder.asc("kod")} },
            new Object[][] { {"zodpOsoba", Uzivatel.class, "zodpOsoba"} },
            new Object[][] { {"typPravniTitulK", "gdprPravTit"},{"typVztahuK", "gdprTypVztahu"},{"typPlatnostiK", "gdprPlatnost"} },
            new Object[][] { {"id","lastUpdate","kod","nazev","nazevA","nazevB","nazevC","poznam","popis","visible",
                    "platiOd","platiDo","platnostDen","platnostMesic","platnostRok",
                    "beanKey","columnKeys","postupPoVyprseni","typOsobniUdaje","zpusobPraceData","relationKeys",
                    "typPravniTitulK","typVztahuK","typPlatnostiK","standard","automaticky",
                    "platceDph","vsechnySubjekty","zodpOsoba"
                } },
            new Object[][] { { "subjekty" } },
        };
    }

    /**
     * Points to Integrace through "integrace", and IntegraceBean lists "doplnky" as a collection.
     * ObjektDoplnkuBean points back here through "doplnek", while this bean lists
     * "objektyDoplnku".
     */
    class DoplnekBean {
        /**
         * Here the property slot has a second row, Translations.DOPLNEK, after the names. The last
         * slot has two rows that hold the same single name.
         */
        private static final Object[][][] SETTING = new Object[][][] {
                new Object[][] { { Doplnek.class } },
                new Object[][] { { false } },
                new Object[][] { new Object[0] },
                new Object[][] { new Object[0] },
                new Object[][] { { "integrace", Integrace.class, "integrace" },
                    { "apiUser", Uzivatel.class, "apiUser" },
                    { "updatedBy", Uzivatel.class, "updatedBy" },
                    { "createdBy", Uzivatel.class, "createdBy" } },
                new Object[][] { { "statusK", "statusDoplnku" } },
                new Object[][] { { "id","kod","nazev","integratorAddonId","statusK","version",
                        "price","priceUrl","activateUrl",
                        "configUrl","pauseUrl","unpauseUrl","statusUrl","statusMessage",
                        "deactivateUrl","cenikKodFakturace","addonStoreId","createdDate",
                        "integrace","apiUser","updatedBy","createdBy"
                }, Translations.DOPLNEK },
                new Object[][] { {"objektyDoplnku" }, {"objektyDoplnku" } }
        };
    }

    /**
     * "params" and "props" in the last slot pair with the "dotaz" relations of DotazParamBean and
     * DotazPropBean. The key slot is an empty array with no rows.
     */
    class DotazBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { Dotaz.class } },
            new Object[][] { { true } },
            new Object[][] { new Object[0] },
            new Object[][] { { WSOrder.asc("kod") } },
            new Object[][] { { "uzivatel", Uzivatel.class, "uzivatel" }, },
            new Object[][] {},
            new Object[][] { { "id","lastUpdate","kod","nazev","nazevA","nazevB","nazevC","poznam","popis","visible",
                "dotaz","masterBeanKey","showBeanKeys","privatni","report","uuid","masterFormId","uzivatel" } },
            new Object[][] { { "params","props","extIds" } },
        };
    }

    /**
     * Sorted by "cisRad" instead of "kod", as is DotazPropBean.
     */
    class DotazParamBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { DotazParam.class } },
            new Object[][] { { true } },
            new Object[][] { new Object[0] },
            new Object[][] { { WSOrder.asc("cisRad") } },
            new Object[][] { { "dotaz", Dotaz.class, "dotaz" }, },
            new Object[][] { { "typParamK", "datazTypParam"}, },
            new Object[][] { { "id","lastUpdate","kod","nazev","nazevA","nazevB","nazevC","poznam","popis","visible",
                "cisRad","typParamK","vychozi","mohutnostN","beanKey","povinny","dotaz" } },
            new Object[][] { { "extIds" } },
        };
    }

    class DotazPropBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { DotazProp.class } },
            new Object[][] { { true } },
            new Object[][] { new Object[0] },
            new Object[][] { { WSOrder.asc("cisRad") } },
            new Object[][] { { "dotaz", Dotaz.class, "dotaz" }, },
            new Object[][] { { "typPropK", "datazTypProp"}, },
            new Object[][] { { "id","lastUpdate","kod","nazev","nazevA","nazevB","nazevC","poznam","popis","visible",
                "cisRad","typPropK","hideColumn","beanKeyOpen","width","resourceBeanKey","resourcePropName","dotaz" } },
            new Object[][] { { "extIds" } },
        };
    }

    /**
     * As in DoplnekBean, a Translations row follows the property list. There is no sort order, and
     * NONE fills the last slot.
     */
    class EInvoicingBean {
        private static final Object[][][] SETTING = new Object[][][] {
                new Object[][] { { EInvoicing.class } },
                new Object[][] { { false } },
                new Object[][] { new Object[0] },
                new Object[][] { new Object[0] },
                new Object[][] { { "updatedBy", Uzivatel.class, "updatedBy" },
                    { "createdBy", Uzivatel.class, "createdBy" } },
                new Object[][] { { "statusK", "integrationStatus" }, { "providerK", "eInvoicingProvider" } },
                new Object[][] { { "id","statusK","providerK","documentsStatusTime","peppolIdScheme",
                        "peppolIdValue","providerClientId","providerSecret","companyName","companyId",
                        "vatId","taxId","country","address","contactPerson","contactPhone","contactEmail",
                        "suggestRegistration","importActive","exportActive","createdDate","updatedBy","createdBy" },
                        Translations.EINVOICING },
                NONE,
        };
    }

    /**
     * The only bean here sorted by "nazev".
     */
    class FiltrBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { Filtr.class } },
            new Object[][] { { true } },
            new Object[][] { new Object[0] },
            new Object[][] { { WSOrder.asc("nazev") } },
            new Object[][] { { "uzivatel", Uzivatel.class, "uzivatel" }, },
            new Object[][] {},
            new Object[][] { { "id","lastUpdate","kod","nazev","beanKey","obsahFiltru","privatni","navrhar",
                "saveColumns","lastUsage","usageCnt","uzivatel" } },
            NONE,
        };
    }

    /**
     * The relation and key slots are arrays with no rows. It is sorted by "kod".
     */
    class InsightBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { Insight.class } },
            new Object[][] { { false } },
            new Object[][] { new Object[0] },
            new Object[][] { { WSOrder.asc("kod") } },
            new Object[][] {},
            new Object[][] {},
            new Object[][] { { "id","lastUpdate","kod","nazev","nazevA","nazevB","nazevC","poznam","popis","visible",
                "data","lastRun","resultKey","state" } },
            NONE,
        };
    }

    /**
     * The trailing comma after "statusK" adds no element, so the property list ends at "statusK".
     */
    class IntegraceBean {
        private static final Object[][][] SETTING = new Object[][][] {
                new Object[][] { { Integrace.class } },
                new Object[][] { { false } },
                new Object[][] { new Object[0] },
                new Object[][] { new Object[0] },
                new Object[][] {},
                new Object[][] { { "statusK", "statusIntegrace" } },
                new Object[][] { { "id","nazev","kod","registerUrl","authTokenPart","orgId","instanceId",
                        "addonStoreId","statusK", } },
                new Object[][] { { "doplnky","extIds" } },
        };
    }

    /**
     * The trailing comma after "skladPolObj" adds no element. This bean has two relations and
     * three key pairs.
     */
    class KonektorBean {
        private static final Object[][][] SETTING = new Object[][][] {
                new Object[][] { { Konektor.class } },
                new Object[][] { { false } },
                new Object[][] { new Object[0] },
                new Object[][] { new Object[0] },
                new Object[][] { { "typDoklObj", TypDokl.class, "typDoklObj" }, { "skladPolObj", Bsp.class, "skladPolObj" } },
                new Object[][] { { "frekvenceK", "frekAkt" }, { "typKonK", "typKonektoru" }, { "typSynchCenikK", "typSynchCenik" } },
                new Object[][] { { "id","lastUpdate","adresa","nazev","organizace","typ","frekvenceK",
                        "poslSynch","typKonK","login","heslo","lastImportStock","lastExportStock",
                        "lastImportOrder","lastExportOrder","typSynchCenikK","typDoklObj","skladPolObj",} },
                NONE,
        };
    }

    /**
     * The relation and key slots are arrays with no rows, unlike the third row, which holds one
     * empty array.
     */
    class LockBean {
        private static final Object[][][] SETTING = new Object[][][] {
                new Object[][] { { Lock.class } },
                new Object[][] { { false } },
                new Object[][] { new Object[0] },
                new Object[][] { new Object[0] },
                new Object[][] {},
                new Object[][] {},
                new Object[][] { { "id","idZaznamu","beanKey","typ","doba","platiDo" } },
                NONE,
        };
    }

    /**
     * Translations.OBJEKTDOPLNKU follows the property names as a second row. The single relation
     * leads to Doplnek.
     */
    class ObjektDoplnkuBean {
        private static final Object[][][] SETTING = new Object[][][] {
                new Object[][] { { ObjektDoplnku.class } },
                new Object[][] { { false } },
                new Object[][] { new Object[0] },
                new Object[][] { new Object[0] },
                new Object[][] { { "doplnek", Doplnek.class, "doplnek" }, },
                new Object[][] {},
                new Object[][] { { "id","objektId","beanResourceKey","isOwner","doplnek" }, Translations.OBJEKTDOPLNKU },
                NONE,
        };
    }

    /**
     * The pair for "ucelCertK" repeats "ucelCertK" as its second entry, while every other pair
     * here names a different key. OsCertCipherBean points back through "osCertifikat".
     */
    class OsCertBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { OsCert.class } },
            new Object[][] { { false } },
            new Object[][] { new Object[0] },
            new Object[][] { new Object[0] },
            new Object[][] { { "uzivatel", Uzivatel.class, "uzivatel" }, },
            new Object[][] { { "typCertK", "typCert" }, { "ucelCertK", "ucelCertK"} },
            new Object[][] { { "id","lastUpdate","uzivNazev","certNazev","certOrgan","platiOd","platiDo",
                "typCertK","ucelCertK","cesta","eetEvidJednotka","uzivatel" } },
            NONE,
        };
    }

    class OsCertCipherBean {
        private static final Object[][][] SETTING = new Object[][][] {
                new Object[][] { { OsCertCipher.class } },
                new Object[][] { { false } },
                new Object[][] { new Object[0] },
                new Object[][] { new Object[0] },
                new Object[][] { { "osCertifikat", OsCert.class, "osCertifikat" }, },
                new Object[][] {},
                new Object[][] { { "id","certifikat","osCertifikat" } },
                NONE,
        };
    }

    /**
     * Eight relations, each repeated in the same order at the end of the property list. The flag
     * in the second row is true.
     */
    class ParametrBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { Parametr.class } },
            new Object[][] { { true } },
            new Object[][] { new Object[0] },
            new Object[][] { new Object[0] },
            new Object[][] { { "uzivatel", Uzivatel.class, "uzivatel" }, { "role", Role.class, "role" },
                { "stredisko", Stredisko.class, "stredisko" }, { "bsp", Bsp.class, "bsp" },
                { "typDokl", TypDokl.class, "typDokl" }, { "firma", Adresar.class, "firma" },
                { "skupFir", SkupFir.class, "skupFir" }, { "zakazka", Zakazka.class, "zakazka" } },
            new Object[][] { { "paramK", "paramTyp" } },
            new Object[][] { { "id","lastUpdate","paramK","hodnota","kodReportu","enabled","uzivatel","role",
                "stredisko","bsp","typDokl","firma","skupFir","zakazka" } },
            NONE,
        };
    }

    /**
     * Two of its three relations lead to Uzivatel, under "uzivatel" and "resitel".
     */
    class PozadavekBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { Pozadavek.class } },
            new Object[][] { { false } },
            new Object[][] { new Object[0] },
            new Object[][] { new Object[0] },
            new Object[][] { { "uzivatel", Uzivatel.class, "uzivatel" }, { "resitel", Uzivatel.class, "resitel" },
                { "adresar", Adresar.class, "adresar" } },
            new Object[][] { { "stavK", "pozadavekStav" }, { "typK", "pozadavekTyp" } },
            new Object[][] { { "id","kod","poznam","stavK","typK","vyreseni","termin","zahajeni",
                "okolnosti","komunikace","pocetPriloh","uzivatel","resitel","adresar" } },
            NONE,
        };
    }

    /**
     * Lists only id and two data properties, with no relations, sort order or key pairs.
     */
    class PrilohaDataBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { PrilohaData.class } },
            new Object[][] { { false } },
            new Object[][] { new Object[0] },
            new Object[][] { new Object[0] },
            new Object[][] {  },
            new Object[][] {  },
            new Object[][] { { "id", "byteData","blobData" } },
            NONE,
        };
    }

    /**
     * Has eighteen relations, each repeated at the end of the property list in the same order. It
     * reaches the stored bytes through "data" to PrilohaData.
     */
    class PrilohaUctoBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { PrilohaUcto.class } },
            new Object[][] { { false } },
            new Object[][] { new Object[0] },
            new Object[][] { new Object[0] },
            new Object[][] { { "uzivatel", Uzivatel.class, "uzivatel" }, { "data", PrilohaData.class, "data" },
                { "doklFak", DoklFak.class, "doklFak" }, { "doklInt", DoklInt.class, "doklInt" },
                { "doklObch", DoklObch.class, "doklObch" }, { "doklSklad", DoklSklad.class, "doklSklad" },
                { "nastaveni", Nastaveni.class, "nastaveni" }, { "cenik", Cenik.class, "cenik" },
                { "adresar", Adresar.class, "adresar" }, { "kontakt", Kontakt.class, "kontakt" },
                { "konektor", Konektor.class, "konektor" }, { "report", Report.class, "report" },
                { "zakazka", Zakazka.class, "zakazka" }, { "smlouva", Smlouva.class, "smlouva" },
                { "polSmlouvy", PolSmlouvy.class, "polSmlouvy" }, { "uzel", Uzel.class, "uzel" },
                { "pozadavek", Pozadavek.class, "pozadavek" }, { "adrUdalost", AdrUdalost.class, "adrUdalost" }
            },
            new Object[][] { { "typK", "typPrilohy" } },
            new Object[][] { { "id", "lastUpdate", "nazSoub", "poznam", "contentType", "preview", "typK", "prilozit",
                "pictureRate", "dataSize", "exportNaEshop", "link", "linkPicture", "mainAttachment", "dataHash",
                "pictureWidth", "pictureHeight", "uzivatel", "data", "doklFak", "doklInt", "doklObch",
                "doklSklad", "nastaveni", "cenik", "adresar", "kontakt", "konektor", "report", "zakazka",
                "smlouva", "polSmlouvy", "uzel", "pozadavek", "adrUdalost"
                } },
            new Object[][] { { "extIds" } },
        };
    }

    class PristPravoBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { PristPravo.class } },
            new Object[][] { { false } },
            new Object[][] { new Object[0] },
            new Object[][] { new Object[0] },
            new Object[][] { { "role", Role.class, "role" }, },
            new Object[][] { { "typeK", "pravoTyp" }, },
            new Object[][] { { "id","lastUpdate","typeK","groupKey","featuresText","role" } },
            NONE,
        };
    }

    /**
     * "hlavniReport" points to PrilohaUcto, and PrilohaUctoBean points back to Report through
     * "report", so the two beans refer to each other.
     */
    class ReportBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { Report.class } },
            new Object[][] { { true } },
            new Object[][] { new Object[0] },
            new Object[][] { new Object[0] },
            new Object[][] { { "hlavniReport", PrilohaUcto.class, "hlavniReport" }, { "stat", Stat.class, "stat" },
                             { "typOrganizace", TypOrganizace.class, "typOrganizace" } },
            new Object[][] { { "predvybranyPocetK", "predvybranyPocet" } },
            new Object[][] { { "id","lastUpdate","kod","nazev","formInfoCode","nazevPrilohy","rozsiritelny",
                    "sumovany","ordering","addonLocales","predvybranyPocetK","pocetPriloh","versionForCaching",
                    "configurable","hlavniReport","stat","typOrganizace" } },
            new Object[][] { { "extIds" } },
        };
    }

    /**
     * Both relations point back to Role itself. The last slot has two rows of equal length:
     * "pristPrava" in the first row stands where "accessRights" stands in the second.
     * PristPravoBean points to Role through "role".
     */
    class RoleBean {
        /**
         * As in DoplnekBean, Translations.ROLE follows the property names as a second row of the
         * same slot.
         */
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { Role.class } },
            new Object[][] { { false } },
            new Object[][] { new Object[0] },
            new Object[][] { { WSOrder.asc("kod") } },
            new Object[][] { { "standardRole", Role.class, "standardRole" }, { "otecRole", Role.class, "otecRole" } },
            new Object[][] { { "pristupK", "typPrav" }, },
            new Object[][] { { "id","lastUpdate","kod","nazev","nazevA","nazevB","nazevC","poznam","popis","visible","standard",
                                    "pristupK","standardRole","otecRole"}, Translations.ROLE },
            new Object[][] { { "pristPrava","extIds" },{ "accessRights","extIds" } },
        };
    }

    /**
     * No sort order and no relations. The property list ends with its only key property,
     * "typSablonyK".
     */
    class SablonaBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { Sablona.class } },
            new Object[][] { { false } },
            new Object[][] { new Object[0] },
            new Object[][] { new Object[0] },
            new Object[][] {  },
            new Object[][] { { "typSablonyK", "typSablony" }, },
            new Object[][] { { "id","lastUpdate","datum","datuma","datumb","datumc","hlavicka",
                    "hlavickaa","hlavickab","hlavickac","odberatel","odberatela","odberatelb","odberatelc",
                    "uvod","uvoda","uvodb","uvodc","textNad","textNada","textNadb","textNadc","textPod",
                    "textPoda","textPodb","textPodc","zapati","zapatia","zapatib","zapatic","typSablonyK" } },
            NONE,
        };
    }

    /**
     * Sorted by "kod". It has no relations and no key pairs.
     */
    class SablonaMailBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { SablonaMail.class } },
            new Object[][] { { false } },
            new Object[][] { new Object[0] },
            new Object[][] { { WSOrder.asc("kod") } },
            new Object[][] {},
            new Object[][] {},
            new Object[][] { { "id","lastUpdate","kod","nazev","nazevA","nazevB","nazevC",
                    "poznam","popis","visible",
                    "beanKeys","textSablona","defaultFrom","subject" } },
            NONE,
        };
    }

    /**
     * Sorted by "kod", with the flag set to true. The relation and key slots are arrays with no
     * rows.
     */
    class SkupVybKlicBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { SkupVybKlic.class } },
            new Object[][] { { true } },
            new Object[][] { new Object[0] },
            new Object[][] { { WSOrder.asc("kod") } },
            new Object[][] {},
            new Object[][] {},
            new Object[][] { { "id","lastUpdate","kod","nazev","nazevA","nazevB","nazevC","poznam","popis","visible",
                                    "platiOd","platiDo","pouzeJeden" } },
            new Object[][] { { "extIds" } },
        };
    }

    /**
     * Sorted by "kod", with one relation to Uzivatel.
     */
    class StromBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { Strom.class } },
            new Object[][] { { false } },
            new Object[][] { new Object[0] },
            new Object[][] { { WSOrder.asc("kod") } },
            new Object[][] { { "uzivatel", Uzivatel.class, "uzivatel" }, },
            new Object[][] {},
            new Object[][] { { "id","lastUpdate","kod","nazev","nazevA","nazevB","nazevC","poznam","popis","visible",
                                    "platiOd","platiDo","tabulka","primarni","idzaznamu","uzivatel" } },
            NONE,
        };
    }

    /**
     * Joins Adresar and DefiniceUcelu through two relations. Its one key pair matches the
     * "typVztahuK" pair in DefiniceUceluBean.
     */
    class SubjektBean {
        private static final Object[][][] SETTING = new Object[][][] {
                new Object[][] { { Subjekt.class } },
                new Object[][] { { false } },
                new Object[][] { new Object[0] },
                new Object[][] { new Object[0] },
                new Object[][] { { "adresar", Adresar.class, "adresar" }, { "definiceUcel", DefiniceUcelu.class, "definiceUcel" },  },
                new Object[][] { { "typVztahuK", "gdprTypVztahu" } },
                new Object[][] { { "id","platiOd","platiDo","typVztahuK","definice","poznam","tretiZeme",
                        "adresar","definiceUcel" } },
                NONE,
        };
    }

    /**
     * A single relation to Uzivatel and a single key pair, "purposeK".
     */
    class TempObjectBean {
        private static final Object[][][] SETTING = new Object[][][] {
                new Object[][] { { TempObject.class } },
                new Object[][] { { false } },
                new Object[][] { new Object[0] },
                new Object[][] { new Object[0] },
                new Object[][] { { "uzivatel", Uzivatel.class, "uzivatel" }, },
                new Object[][] { { "purposeK", "tempObjPurpose" } },
                new Object[][] { { "id", "storageKey","storagePath","contentType","validTo","createdDate",
                                    "purposeK","uzivatel" } },
                NONE,
        };
    }

    /**
     * The relation and key slots are arrays with no rows. "extIds" is its only collection.
     */
    class TextBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { Text.class } },
            new Object[][] { { true } },
            new Object[][] { new Object[0] },
            new Object[][] { new Object[0] },
            new Object[][] {  },
            new Object[][] {  },
            new Object[][] { { "id", "lastUpdate","popis","nazev","vsbFav","vsbPhl","vsbFap","vsbZav",
                                    "vsbTxp","vsbTxz","vsbSkl","vsbBan","vsbPok","vsbInt",
                                    "vsbObp","vsbNav","vsbPpp","vsbObv","vsbNap","vsbPpv",
                                    "vsbPopis","vsbPoznamka","vsbDoprava",
                                    "vsbUvod","vsbZaver","vsbNazevPol","vsbPoznamPol" } },
            new Object[][] { { "extIds" } },
        };
    }
    /**
     * One relation to Uzivatel and no key pairs.
     */
    class UcelLogBean {
        private static final Object[][][] SETTING = new Object[][][] {
                new Object[][] { { UcelLog.class } },
                new Object[][] { { false } },
                new Object[][] { new Object[0] },
                new Object[][] { new Object[0] },
                new Object[][] { { "uzivatel", Uzivatel.class, "uzivatel" }, },
                new Object[][] {},
                new Object[][] { { "id","poznam","datVznik", "uzivatel" } },
                NONE,
        };
    }
}
/* vi: set tabstop=4 shiftwidth=4 expandtab: */
