package cz.talretro.vo;

import cz.talretro.dao.query.WSOrder;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.StavZakazky;
import cz.talretro.vo.ucto.StdUcet;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.TypZakazky;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.VyhZakazky;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.RozpadUce;
import cz.talretro.vo.uses.Sestava;
import cz.talretro.vo.uses.StdPredpis;
import cz.talretro.vo.uses.Sumace;
import cz.talretro.vo.uses.TypOrganizace;
import cz.talretro.vo.uses.UzivPredpis;
import cz.talretro.vo.w.ActClenstvi;
import cz.talretro.vo.w.ActDefinice;
import cz.talretro.vo.w.ActSkupina;
import cz.talretro.vo.w.AdrCert;
import cz.talretro.vo.w.AdrCertCipher;
import cz.talretro.vo.w.ApiToken;
import cz.talretro.vo.w.ApiTokenEndpoint;
import cz.talretro.vo.w.AutCert;
import cz.talretro.vo.w.AutCertCipher;
import cz.talretro.vo.w.Automation;
import cz.talretro.vo.w.AutomationType;
import cz.talretro.vo.w.CustomButton;
import cz.talretro.vo.w.DashboardPanel;
import cz.talretro.vo.w.DashboardSharing;
import cz.talretro.vo.w.DataPrava;
import cz.talretro.vo.w.Uzivatel;

/**
 * Each nested class holds one SETTING table of eight rows, always in the same order. The rows are:
 * the bean class; a boolean flag; a row with one empty entry; the ordering (WSOrder.asc("kod") or
 * one empty entry); relation triples; "K" key pairs; the property list, sometimes followed by a
 * Translations constant; and collection names. NONE is one empty entry, not zero entries. Its
 * single array instance is shared by every table that uses it, so its contents must never be
 * changed.
 */
public interface UctoBeanSettings {

    // no nesting
    static Object[][] NONE = { new Object[0] };

    /**
     * There are eleven relations, pointing to UcetniObdobi, Ucet and TaxKey, and two "K" pairs.
     * The flag is true. The collection row holds two identical {"extIds"} entries, and the
     * property list is followed by Translations.TYPUCOP.
     */
    static class TypUcOpBean {
        /**
         * Keep all eight rows even when a row is empty, because row positions line up across every
         * table in this file. new Object[0][] has no entries, while NONE and { new Object[0] }
         * have one empty entry, and the two forms are not interchangeable. In every relation
         * triple here the first and third strings are equal, and both appear in the property list.
         * The first string of every "K" pair also appears there, and every property list starts
         * with "id".
         */
        private static final Object[][][] SETTING = {
                { { TypUcOp.class } },
                { { true } },
                { new Object[0] },
                { { WSOrder.asc("kod") } },
                {
                        { "ucetObdobiOd", UcetniObdobi.class, "ucetObdobiOd" },
                        { "ucetObdobiDo", UcetniObdobi.class, "ucetObdobiDo" },
                        { "protiUcetPrijem", Ucet.class, "protiUcetPrijem" },
                        { "protiUcetVydej", Ucet.class, "protiUcetVydej" },
                        { "dphSnizUcet", Ucet.class, "dphSnizUcet" },
                        { "dphSniz2Ucet", Ucet.class, "dphSniz2Ucet" },
                        { "dphZaklUcet", Ucet.class, "dphZaklUcet" },
                        { "taxKeyOsv", TaxKey.class, "taxKeyOsv" },
                        { "taxKeySniz", TaxKey.class, "taxKeySniz" },
                        { "taxKeySniz2", TaxKey.class, "taxKeySniz2" },
                        { "taxKeyZakl", TaxKey.class, "taxKeyZakl" },
                },
                {
                        { "danEvidK", "danEvid" },
                        { "kodPlneniK", "kodPlneniTypUcOp" },
                },
                {
                        {
                                "id",
                                "lastUpdate",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "poznam",
                                "popis",
                                "visible",
                                "ucetObdobiOd",
                                "ucetObdobiDo",
                                "modulFav",
                                "modulFap",
                                "modulPhl",
                                "modulZav",
                                "modulTxp",
                                "modulTxz",
                                "modulBanP",
                                "modulBanV",
                                "modulPokP",
                                "modulPokV",
                                "modulSklP",
                                "modulSklV",
                                "modulInt",
                                "danEvidK",
                                "kodPlneniK",
                                "protiUcetPrijem",
                                "protiUcetVydej",
                                "dphSnizUcet",
                                "dphSniz2Ucet",
                                "dphZaklUcet",
                                "taxKeyOsv",
                                "taxKeySniz",
                                "taxKeySniz2",
                                "taxKeyZakl",
                        }, Translations.TYPUCOP
                },
                {
                        { "extIds" }, { "extIds" },
                },
        };
    }

    /**
     * The flag is false, and the collection row holds a single {"extIds"} entry. No Translations
     * constant follows the property list. ZakazkaBean's typZakazky relation targets this bean.
     */
    static class TypZakazkyBean {
        private static final Object[][][] SETTING = {
                { { TypZakazky.class } },
                { { false } },
                { new Object[0] },
                { { WSOrder.asc("kod") } },
                {
                        { "stredisko", Stredisko.class, "stredisko" },
                        { "zodpPrac", Uzivatel.class, "zodpPrac" },
                },
                {
                        { "druhZakK", "typZak" },
                },
                {
                        {
                                "id",
                                "lastUpdate",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "poznam",
                                "popis",
                                "visible",
                                "platiOd",
                                "platiDo",
                                "druhZakK",
                                "workFlow",
                                "stredisko",
                                "zodpPrac",
                        }
                },
                {
                        { "extIds" },
                },
        };
    }

    /**
     * druhUctuK pairs with "druhUctuAnalUcty" here but with "druhUctuStdPredpis" in
     * StdPredpisBean. A shared property name does not mean a shared second string, so each table's
     * pair must be edited on its own. The collection row holds two identical {"extIds"} entries.
     */
    static class UcetBean {
        private static final Object[][][] SETTING = {
                { { Ucet.class } },
                { { true } },
                { new Object[0] },
                { { WSOrder.asc("kod") } },
                {
                        { "ucetObdobiOd", UcetniObdobi.class, "ucetObdobiOd" },
                        { "ucetObdobiDo", UcetniObdobi.class, "ucetObdobiDo" },
                        { "mena", Mena.class, "mena" },
                        { "stdUcet", StdUcet.class, "stdUcet" },
                        { "typOrganizace", TypOrganizace.class, "typOrganizace" },
                },
                {
                        { "typUctuK", "typUctu" },
                        { "druhUctuK", "druhUctuAnalUcty" },
                        { "ledgerTypeK", "ledgerType" },
                },
                {
                        {
                                "id",
                                "lastUpdate",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "poznam",
                                "popis",
                                "visible",
                                "ucetObdobiOd",
                                "ucetObdobiDo",
                                "danovy",
                                "saldo",
                                "typUctuK",
                                "druhUctuK",
                                "prijemFav",
                                "vydejFap",
                                "prijemSkl",
                                "vydejSkl",
                                "prijemBan",
                                "vydejBan",
                                "prijemPok",
                                "vydejPok",
                                "ledgerTypeK",
                                "mena",
                                "stdUcet",
                                "typOrganizace",
                        }, Translations.UCET
                },
                {
                        { "extIds" }, { "extIds" },
                },
        };
    }

    /**
     * There are no relations and no "K" pairs, and both rows are zero-entry arrays. A Translations
     * constant follows the property list, yet the collection row is NONE. ZakazkaBean's vyhZakazky
     * relation targets this bean.
     */
    static class VyhZakazkyBean {
        private static final Object[][][] SETTING = {
                { { VyhZakazky.class } },
                { { false } },
                { new Object[0] },
                { { WSOrder.asc("kod") } },
                new Object[0][],
                new Object[0][],
                {
                        {
                                "id",
                                "lastUpdate",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "poznam",
                                "popis",
                                "visible",
                                "platiOd",
                                "platiDo",
                        }, Translations.VYHZAKAZKY
                },
                NONE,
        };
    }

    /**
     * Zakazka relates to Uzivatel three times (zodpPrac, updatedBy, createdBy), told apart only by
     * name. Its "K" row has zero entries. The collection row repeats { "extIds", "ucely" } twice,
     * and the two entries are kept identical.
     */
    static class ZakazkaBean {
        private static final Object[][][] SETTING = {
                { { Zakazka.class } },
                { { false } },
                { new Object[0] },
                { { WSOrder.asc("kod") } },
                {
                        { "firma", Adresar.class, "firma" },
                        { "mistUrc", MistUrc.class, "mistUrc" },
                        { "stredisko", Stredisko.class, "stredisko" },
                        { "stavZakazky", StavZakazky.class, "stavZakazky" },
                        { "typZakazky", TypZakazky.class, "typZakazky" },
                        { "zodpPrac", Uzivatel.class, "zodpPrac" },
                        { "vyhZakazky", VyhZakazky.class, "vyhZakazky" },
                        { "kontaktOsoba", Kontakt.class, "kontaktOsoba" },
                        { "mena", Mena.class, "mena" },
                        { "updatedBy", Uzivatel.class, "updatedBy" },
                        { "createdBy", Uzivatel.class, "createdBy" },
                },
                new Object[0][],
                {
                        {
                                "id",
                                "lastUpdate",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "poznam",
                                "popis",
                                "visible",
                                "platiOd",
                                "platiDo",
                                "datZahaj",
                                "datKonec",
                                "procVyh",
                                "termin",
                                "splatDny",
                                "rozsah",
                                "nakladyPredpoklad",
                                "ziskPredpoklad",
                                "pocetPriloh",
                                "varSym",
                                "stitky",
                                "cisObj",
                                "cisSml",
                                "datZahajPlan",
                                "datPredaniPlan",
                                "datPredani",
                                "zaruka",
                                "datZaruky",
                                "createdDate",
                                "firma",
                                "mistUrc",
                                "stredisko",
                                "stavZakazky",
                                "typZakazky",
                                "zodpPrac",
                                "vyhZakazky",
                                "kontaktOsoba",
                                "mena",
                                "updatedBy",
                                "createdBy",
                        }, Translations.ZAKAZKA
                },
                {
                        { "extIds", "ucely" }, { "extIds", "ucely" },
                },
        };
    }

    /**
     * Radek has no ordering. Its collection names pair with back-references defined in this file:
     * StdPredpisBean, UzivPredpisBean, SumaceBean and RozpadUceBean each relate "radek" to Radek.
     * Its own ucetniSestava relation points to Sestava, whose collection row names "radkySestavy".
     * Radek and Sestava therefore refer to each other, so renaming a relation on one side affects
     * the other.
     */
    static class RadekBean {
        private static final Object[][][] SETTING = {
                { { Radek.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "ucetniSestava", Sestava.class, "ucetniSestava" },
                },
                new Object[0][],
                {
                        {
                                "id",
                                "lastUpdate",
                                "cisRad",
                                "kodRad",
                                "cisRadXml",
                                "oznaceni",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "zjednodusena",
                                "zakladni",
                                "poznam",
                                "popis",
                                "hod1",
                                "hod2",
                                "hod3",
                                "hod4",
                                "hod5",
                                "hod6",
                                "ucetniSestava",
                        }
                },
                {
                        { "stdPredpisy", "uzivPredpisy", "sumace", "rozpadRadku", "extIds" },
                },
        };
    }

    /**
     * The "radek" relation matches the "rozpadRadku" collection name in RadekBean. hod1 to hod6
     * appear here as in RadekBean. The collection row is NONE.
     */
    static class RozpadUceBean {
        private static final Object[][][] SETTING = {
                { { RozpadUce.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "radek", Radek.class, "radek" },
                        { "ucet", Ucet.class, "ucet" },
                },
                new Object[0][],
                {
                        {
                                "id",
                                "lastUpdate",
                                "hod1",
                                "hod2",
                                "hod3",
                                "hod4",
                                "hod5",
                                "hod6",
                                "nazevUctu",
                                "radek",
                                "ucet",
                        }
                },
                NONE,
        };
    }

    /**
     * sestavaZdroj relates Sestava to itself, and six further relations (radkaCil, radkaZdroj,
     * radkaRozdil1/2, radkaZaokr1/2) all target Radek. They are told apart only by name.
     * RadekBean's ucetniSestava relation points back here and pairs with the "radkySestavy"
     * collection.
     */
    static class SestavaBean {
        private static final Object[][][] SETTING = {
                { { Sestava.class } },
                { { false } },
                { new Object[0] },
                { { WSOrder.asc("kod") } },
                {
                        { "typOrganizace", TypOrganizace.class, "typOrganizace" },
                        { "radkaCil", Radek.class, "radkaCil" },
                        { "sestavaZdroj", Sestava.class, "sestavaZdroj" },
                        { "radkaZdroj", Radek.class, "radkaZdroj" },
                        { "radkaRozdil1", Radek.class, "radkaRozdil1" },
                        { "radkaRozdil2", Radek.class, "radkaRozdil2" },
                        { "radkaZaokr1", Radek.class, "radkaZaokr1" },
                        { "radkaZaokr2", Radek.class, "radkaZaokr2" },
                },
                {
                        { "typSesK", "typSestavy" },
                        { "typVypSestavyK", "typVypSestavy" },
                },
                {
                        {
                                "id",
                                "lastUpdate",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "poznam",
                                "popis",
                                "visible",
                                "platiOd",
                                "platiDo",
                                "typSesK",
                                "standard",
                                "vypMinObd",
                                "nazevSloup1",
                                "nazevSloupA1",
                                "nazevSloupB1",
                                "nazevSloupC1",
                                "zobrazit1",
                                "nazevSloup2",
                                "nazevSloupA2",
                                "nazevSloupB2",
                                "nazevSloupC2",
                                "zobrazit2",
                                "nazevSloup3",
                                "nazevSloupA3",
                                "nazevSloupB3",
                                "nazevSloupC3",
                                "zobrazit3",
                                "nazevSloup4",
                                "nazevSloupA4",
                                "nazevSloupB4",
                                "nazevSloupC4",
                                "zobrazit4",
                                "nazevSloup5",
                                "nazevSloupA5",
                                "nazevSloupB5",
                                "nazevSloupC5",
                                "zobrazit5",
                                "nazevSloup6",
                                "nazevSloupA6",
                                "nazevSloupB6",
                                "nazevSloupC6",
                                "zobrazit6",
                                "sloupec3Sum12",
                                "sloupec6Sum45",
                                "rokOd",
                                "rokDo",
                                "mesicOd",
                                "mesicDo",
                                "predRokOd",
                                "predRokDo",
                                "predMesicOd",
                                "predMesicDo",
                                "datVypocet",
                                "strediska",
                                "typVypSestavyK",
                                "typJednotkyMikro",
                                "typOrganizace",
                                "radkaCil",
                                "sestavaZdroj",
                                "radkaZdroj",
                                "radkaRozdil1",
                                "radkaRozdil2",
                                "radkaZaokr1",
                                "radkaZaokr2",
                        }
                },
                {
                        { "radkySestavy", "extIds" },
                },
        };
    }

    /**
     * cisloUctuSyn targets StdUcet, while UzivPredpisBean's cisloUctuAna targets Ucet. zpusobVypK
     * pairs with "zpusobVypo" in both tables. The "radek" relation links each entry back to Radek
     * and matches the "stdPredpisy" name in RadekBean.
     */
    static class StdPredpisBean {
        private static final Object[][][] SETTING = {
                { { StdPredpis.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "radek", Radek.class, "radek" },
                        { "cisloUctuSyn", StdUcet.class, "cisloUctuSyn" },
                },
                {
                        { "druhUctuK", "druhUctuStdPredpis" },
                        { "zpusobVypK", "zpusobVypo" },
                },
                {
                        {
                                "id",
                                "lastUpdate",
                                "druhUctuK",
                                "cisSloup",
                                "zpusobVypK",
                                "prevratZnam",
                                "jenKladne",
                                "radek",
                                "cisloUctuSyn",
                        }
                },
                {
                        { "extIds" },
                },
        };
    }

    /**
     * Both relations target Radek, with "radek" and "radekSum" told apart only by name. The
     * property list is a single row with no Translations constant after it.
     */
    static class SumaceBean {
        private static final Object[][][] SETTING = {
                { { Sumace.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "radek", Radek.class, "radek" },
                        { "radekSum", Radek.class, "radekSum" },
                },
                new Object[0][],
                {
                        { "id", "lastUpdate", "prevratZnam", "radek", "radekSum" },
                },
                {
                        { "extIds" },
                },
        };
    }

    /**
     * The flag is true and the only relation is stat → Stat. UcetBean and SestavaBean both relate
     * "typOrganizace" to this bean.
     */
    static class TypOrganizaceBean {
        private static final Object[][][] SETTING = {
                { { TypOrganizace.class } },
                { { true } },
                { new Object[0] },
                { { WSOrder.asc("kod") } },
                {
                        { "stat", Stat.class, "stat" },
                },
                new Object[0][],
                {
                        {
                                "id",
                                "lastUpdate",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "poznam",
                                "popis",
                                "visible",
                                "platiOd",
                                "platiDo",
                                "stat",
                        }, Translations.TYPORGANIZACE
                },
                NONE,
        };
    }

    /**
     * This table has the same shape as StdPredpisBean, minus druhUctuK, and cisloUctuAna targets
     * Ucet rather than StdUcet. The "radek" relation matches "uzivPredpisy" in RadekBean's
     * collection row.
     */
    static class UzivPredpisBean {
        private static final Object[][][] SETTING = {
                { { UzivPredpis.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "radek", Radek.class, "radek" },
                        { "cisloUctuAna", Ucet.class, "cisloUctuAna" },
                },
                {
                        { "zpusobVypK", "zpusobVypo" },
                },
                {
                        {
                                "id",
                                "lastUpdate",
                                "cisSloup",
                                "zpusobVypK",
                                "prevratZnam",
                                "jenKladne",
                                "radek",
                                "cisloUctuAna",
                        }
                },
                {
                        { "extIds" },
                },
        };
    }

    /**
     * There are five relations and no ordering. typRoleK pairs with "typRole", the same string
     * ActSkupinaBean uses. actSkupina points to that bean.
     */
    static class ActClenstviBean {
        private static final Object[][][] SETTING = {
                { { ActClenstvi.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "actSkupina", ActSkupina.class, "actSkupina" },
                        { "uzivatel", Uzivatel.class, "uzivatel" },
                        { "zakazka", Zakazka.class, "zakazka" },
                        { "firma", Adresar.class, "firma" },
                        { "stredisko", Stredisko.class, "stredisko" },
                },
                {
                        { "typRoleK", "typRole" },
                },
                {
                        {
                                "id",
                                "lastUpdate",
                                "typRoleK",
                                "actSkupina",
                                "uzivatel",
                                "zakazka",
                                "firma",
                                "stredisko",
                        }
                },
                NONE,
        };
    }


    /**
     * The flag is true and rows are ordered by "kod". The only relation is uzivatel → Uzivatel.
     */
    static class ActDefiniceBean {
        private static final Object[][][] SETTING = {
                { { ActDefinice.class } },
                { { true } },
                { new Object[0] },
                { { WSOrder.asc("kod") } },
                {
                        { "uzivatel", Uzivatel.class, "uzivatel" },
                },
                new Object[0][],
                {
                        {
                                "id",
                                "lastUpdate",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "poznam",
                                "popis",
                                "visible",
                                "platiOd",
                                "platiDo",
                                "beanKeys",
                                "autorun",
                                "uzivatel",
                        }
                },
                NONE,
        };
    }

    /**
     * The relation row has zero entries. typRoleK → "typRole" matches ActClenstviBean, whose
     * actSkupina relation targets this bean.
     */
    static class ActSkupinaBean {
        private static final Object[][][] SETTING = {
                { { ActSkupina.class } },
                { { true } },
                { new Object[0] },
                { { WSOrder.asc("kod") } },
                new Object[0][],
                {
                        { "typRoleK", "typRole" },
                },
                {
                        {
                                "id",
                                "lastUpdate",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "poznam",
                                "popis",
                                "visible",
                                "platiOd",
                                "platiDo",
                                "typRoleK",
                        }
                },
                NONE,
        };
    }

    /**
     * adresar targets Adresar. AdrCertCipherBean relates "adrCertifikat" back to this bean, while
     * this table's own collection row is NONE.
     */
    static class AdrCertBean {
        private static final Object[][][] SETTING = {
                { { AdrCert.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "adresar", Adresar.class, "adresar" },
                },
                {
                        { "duveryhodnostK", "duverCert" },
                },
                {
                        {
                                "id",
                                "lastUpdate",
                                "uzivNazev",
                                "certNazev",
                                "certOrgan",
                                "platiOd",
                                "platiDo",
                                "duveryhodnostK",
                                "adresar",
                        }
                },
                NONE,
        };
    }

    /**
     * Only id, certifikat, otisk and the relation are listed, with no lastUpdate, unlike
     * AdrCertBean.
     */
    static class AdrCertCipherBean {
        private static final Object[][][] SETTING = {
                { { AdrCertCipher.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "adrCertifikat", AdrCert.class, "adrCertifikat" },
                },
                new Object[0][],
                {
                        {
                                "id",
                                "certifikat",
                                "otisk",
                                "adrCertifikat",
                        }
                },
                NONE,
        };
    }

    /**
     * No lastUpdate is listed, unlike most tables here. The collection row repeats {"endpoints"}
     * twice. ApiTokenEndpointBean relates "apiToken" back to ApiToken, which pairs with that
     * collection name.
     */
    static class ApiTokenBean {
        private static final Object[][][] SETTING = {
                { { ApiToken.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "owner", Uzivatel.class, "owner" },
                },
                new Object[0][],
                {
                        {
                                "id",
                                "tokenHash",
                                "active",
                                "description",
                                "consumerType",
                                "consumerId",
                                "createdDate",
                                "revokedDate",
                                "revokedReason",
                                "owner",
                        }, Translations.APITOKEN
                },
                {
                        { "endpoints" }, { "endpoints" },
                },
        };
    }

    /**
     * The only relation is apiToken → ApiToken, and Translations.APITOKENENDPOINT follows the
     * property list.
     */
    static class ApiTokenEndpointBean {
        private static final Object[][][] SETTING = {
                { { ApiTokenEndpoint.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "apiToken", ApiToken.class, "apiToken" },
                },
                new Object[0][],
                {
                        {
                                "id",
                                "endpoint",
                                "httpMethod",
                                "apiToken",
                        }, Translations.APITOKENENDPOINT
                },
                NONE,
        };
    }

    /**
     * The relation and "K" rows are both zero-entry arrays. AutCertCipherBean's autCertifikat
     * relation targets this bean.
     */
    static class AutCertBean {
        private static final Object[][][] SETTING = {
                { { AutCert.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                new Object[0][],
                new Object[0][],
                {
                        {
                                "id",
                                "lastUpdate",
                                "uzivNazev",
                                "certNazev",
                                "certOrgan",
                                "platiOd",
                                "platiDo",
                        }
                },
                NONE,
        };
    }

    /**
     * This table lists fewer properties than AdrCertCipherBean, with no otisk and no lastUpdate.
     * The only relation points to AutCert.
     */
    static class AutCertCipherBean {
        private static final Object[][][] SETTING = {
                { { AutCertCipher.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "autCertifikat", AutCert.class, "autCertifikat" },
                },
                new Object[0][],
                {
                        {
                                "id",
                                "certifikat",
                                "autCertifikat",
                        }
                },
                NONE,
        };
    }

    /**
     * httpMethodK pairs with "automationHttpMethod", the same string AutomationTypeBean uses for
     * its httpMethodK. automatizaceTyp targets AutomationType. updatedBy and createdBy are
     * relations, but no lastUpdate is listed.
     */
    static class AutomationBean {
        private static final Object[][][] SETTING = {
                { { Automation.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "automatizaceTyp", AutomationType.class, "automatizaceTyp" },
                        { "owner", Uzivatel.class, "owner" },
                        { "updatedBy", Uzivatel.class, "updatedBy" },
                        { "createdBy", Uzivatel.class, "createdBy" },
                },
                {
                        { "httpMethodK", "automationHttpMethod" },
                        { "scheduleFrequencyK", "automationFrequency" },
                        { "scheduleTimeSlotK", "automationTimeSlot" },
                },
                {
                        {
                                "id",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "targetEndpoint",
                                "httpMethodK",
                                "parameters",
                                "scheduleFrequencyK",
                                "scheduleTimeSlotK",
                                "scheduleWeekday",
                                "scheduleDayOfMonth",
                                "scheduleRunAt",
                                "cronicleJobId",
                                "active",
                                "createdDate",
                                "automatizaceTyp",
                                "owner",
                                "updatedBy",
                                "createdBy",
                        }, Translations.AUTOMATION
                },
                NONE,
        };
    }

    /**
     * This table shares httpMethodK → "automationHttpMethod" with AutomationBean, so changing the
     * second string in one table leaves the other unchanged. "kod" is listed, yet the ordering row
     * is empty, and the collection row is NONE.
     */
    static class AutomationTypeBean {
        private static final Object[][][] SETTING = {
                { { AutomationType.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "updatedBy", Uzivatel.class, "updatedBy" },
                        { "createdBy", Uzivatel.class, "createdBy" },
                },
                {
                        { "httpMethodK", "automationHttpMethod" },
                        { "ownerTypeK", "automationOwnerType" },
                },
                {
                        {
                                "id",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "popis",
                                "targetEndpointPattern",
                                "targetEvidence",
                                "httpMethodK",
                                "parameters",
                                "allowHourly",
                                "allowDaily",
                                "allowWeekly",
                                "allowMonthly",
                                "allowOneTime",
                                "active",
                                "standard",
                                "category",
                                "ownerTypeK",
                                "createdDate",
                                "updatedBy",
                                "createdBy",
                        }, Translations.AUTOMATIONTYPE
                },
                NONE,
        };
    }

    /**
     * There are no relations and no "K" pairs. "kod" is listed but the ordering row is empty, and
     * the collection row holds {"extIds"}.
     */
    static class CustomButtonBean {
        private static final Object[][][] SETTING = {
                { { CustomButton.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                new Object[0][],
                new Object[0][],
                {
                        {
                                "id",
                                "kod",
                                "url",
                                "title",
                                "description",
                                "evidence",
                                "location",
                                "browser",
                        }
                },
                {
                        { "extIds" },
                },
        };
    }

    /**
     * The "sharing" collection pairs with DashboardSharingBean's "dashboardpanel" relation back to
     * DashboardPanel. That name is all lowercase and is used exactly as written in both of its
     * strings. "kod" is listed, yet the ordering row is empty.
     */
    static class DashboardPanelBean {
        private static final Object[][][] SETTING = {
                { { DashboardPanel.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "author", Uzivatel.class, "author" },
                },
                {
                        { "visibilityK", "dashboardPanelVisibility" },
                },
                {
                        {
                                "id",
                                "lastUpdate",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "popis",
                                "popisA",
                                "popisB",
                                "popisC",
                                "definition",
                                "visibilityK",
                                "priority",
                                "standard",
                                "author",
                        }
                },
                {
                        { "sharing" },
                },
        };
    }

    /**
     * Two relations: user → Uzivatel and dashboardpanel → DashboardPanel. This table lists no
     * lastUpdate, and the collection row is NONE.
     */
    static class DashboardSharingBean {
        private static final Object[][][] SETTING = {
                { { DashboardSharing.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "user", Uzivatel.class, "user" },
                        { "dashboardpanel", DashboardPanel.class, "dashboardpanel" },
                },
                new Object[0][],
                {
                        {
                                "id",
                                "hidden",
                                "priority",
                                "user",
                                "dashboardpanel",
                        }
                },
                NONE,
        };
    }

    /**
     * The flag is true here. idUzivatel and idObjektu are plain properties rather than relation
     * triples, so this table attaches no bean class to them. The relation row has zero entries,
     * and the two "K" pairs map typDatK and modulK.
     */
    static class DataPravaBean {
        private static final Object[][][] SETTING = {
                { { DataPrava.class } },
                { { true } },
                { new Object[0] },
                { new Object[0] },
                new Object[0][],
                {
                        { "typDatK", "dataPravaTyp" },
                        { "modulK", "dataPravaModul" },
                },
                {
                        {
                                "id",
                                "idUzivatel",
                                "typDatK",
                                "modulK",
                                "idObjektu",
                                "editovat",
                        }
                },
                NONE,
        };
    }
}
