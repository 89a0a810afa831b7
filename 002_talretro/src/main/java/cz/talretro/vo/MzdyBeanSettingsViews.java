/*
 * Holds one fixed table of DAO settings for thirteen payroll classes, named in its comments as
 * permitted views. For each class the table gives the source class, a distinct flag, required
 * items, default ordering, entity joins, code-table joins and the list of permitted properties.
 * The table is built once, when the class loads. It is handed out only through getVosSettings,
 * which passes it through Cloner's deepClone. The class keeps no other state, and callers need no
 * particular call order.
 */
package cz.talretro.vo;

import cz.talretro.dao.query.WSOrder;
import cz.talretro.util.Cloner;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.mzdy.DovolenaCerpani;
import cz.talretro.vo.mzdy.GenerovaniZavazkuMezd;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.mzdy.PracPomPodanoView;
import cz.talretro.vo.mzdy.PracPomView;
import cz.talretro.vo.mzdy.PracPravPrumer;
import cz.talretro.vo.mzdy.PrehledMzdSlozky;
import cz.talretro.vo.mzdy.PrehledPracPom;
import cz.talretro.vo.mzdy.PrehledPracPomJmhz;
import cz.talretro.vo.mzdy.PrehledZamestnancu;
import cz.talretro.vo.mzdy.SkupOsob;
import cz.talretro.vo.mzdy.StalaMzdSloz;
import cz.talretro.vo.mzdy.TypPracPom;
import cz.talretro.vo.mzdy.VypocetMezd;
import cz.talretro.vo.mzdy.VypocetMzdy;
import cz.talretro.vo.mzdy.ZruseniVypoctuMzdy;
import cz.talretro.vo.ucto.Stredisko;

/**
 * Povolene pohledy (objekty) pro dao objekty Mzdy.
 */
public final class MzdyBeanSettingsViews {

    /**
     * The private constructor stops instantiation. The class is final and has only static members,
     * so getVosSettings is its whole public surface.
     */
    private MzdyBeanSettingsViews() {
    }

    /**
     * Each top-level entry has seven sections, in this order: FROM, DISTINCT, REQUIRED, ORDERS,
     * JOINS, JOINS TABULKY, FIELDS. The labels are only comments, so a section is known by its
     * index, and dropping one shifts every later section. JOINS rows are triples of property,
     * class and alias, and these can differ: PracPomView joins "osobaHlav" as Osoba.class with
     * alias "osoba". JOINS TABULKY rows pair a code property with a table name. REQUIRED and
     * ORDERS hold one row, which may be empty. JOINS TABULKY may hold no rows at all. In every
     * entry, each join property and each code property also appears in that entry's FIELDS row.
     */
    private static final Object[][][][] VOS_SETTINGS = {
            /*AktualMzdy*/
            {
                    /*FROM*/ {
                    {AktualMzdy.class}
            },
                    /*DISTINCT*/ {
                    {Boolean.FALSE}
            },
                    /*REQUIRED*/ {
                    {}
            },
                    /*ORDERS*/ {
                    {WSOrder.asc("rok"), WSOrder.asc("mesic")}
            },
                    /*JOINS*/ {
                    {"osobaHlav", OsobaHlav.class, "osobaHlav"},
                    {"osoba", Osoba.class, "osoba"},
                    {"skupOsob", SkupOsob.class, "skupOsob"},
                    {"stredisko", Stredisko.class, "stredisko"},
                    {"zdravPoj", Adresar.class, "zdravPoj"},
                    {"pracPom", PracPom.class, "pracPom"}
            },
                    /*JOINS TABULKY*/ {
            },
                    /*FIELDS*/ {
                    {"idAktualMzdy", "rok", "mesic", "datumVypocet", "datum", "osbCis", "password", "jmeno", "osobaHlav", "osoba", "skupOsob", "stredisko", "zdravPoj", "pracPom", "dobaFond", "dobaNeodpr",
                            "dobaOdpr", "dobaOdprDny", "nemoc", "dobaDovol", "dobaDovolCastka", "dovolVybrano", "dovolZbyva", "dovolZbyvaPoKraceni", "dobaVolnoPlac", "dobaVolnoPlacCastka", "nepritCelk",
                            "prescasHodiny", "svatekHodiny", "weekendHodiny", "mzdaMesicni", "svatekCastka", "weekendCastka", "prescasCastka", "prescasPripl", "nocniPripl", "svatekNahrada",
                            "svatekNahradaHodiny", "premieProc", "premiePevna", "premieProcUkaz", "podilNaZisku", "pracPracPrum", "nepenezPrijmy", "bezneNahrady", "odmeny", "hrubaPrumer", "cistaMzda",
                            "hrubaMzda", "superhrubaMzda", "mzdaNahrada", "prispIzolacka", "slevaSpFirma", "dan", "danBonus", "danSlevPrac", "danSlevSum", "danZaklSraz", "danZaklSrazSum",
                            "danZaklSum", "danZaloha", "danSrazka", "danRezident", "danVypocet", "slevaDeti", "socPojCelk", "socPojCelkSniz", "socPojZakl", "socPojZaklSniz", "socPojFirma",
                            "socPojFirmaSniz", "socPojFirmaSnizZap", "socPojPrac", "socPojZaklDp", "socPojCelkDp", "socPojSleva", "nahradaNeschop", "refundNeschop", "zdravPojCelk", "zdravPojZakl",
                            "zdravPojFirma", "zdravPojPrac", "srazkaSporeni", "zalohaRadna", "dobirka", "zalohaMimoradna", "socPojCelkSpada", "duchodSpor", "zakladDaneNezaokr", "prostrediPripl"
                    }
            }},
            /*VypocetMzdy*/
            {
                    /*FROM*/ {
                    {VypocetMzdy.class}
            },
                    /*DISTINCT*/ {
                    {Boolean.FALSE}
            },
                    /*REQUIRED*/ {
                    {}
            },
                    /*ORDERS*/ {
                    {}
            },
                    /*JOINS*/ {
                    {"mzda", AktualMzdy.class, "mzda"}
            },
                    /*JOINS TABULKY*/ {
            },
                    /*FIELDS*/ {
                    {"mzda"}
            }},
            /*ZruseniVypoctuMzdy*/
            {
                    /*FROM*/ {
                    {ZruseniVypoctuMzdy.class}
            },
                    /*DISTINCT*/ {
                    {Boolean.FALSE}
            },
                    /*REQUIRED*/ {
                    {}
            },
                    /*ORDERS*/ {
                    {}
            },
                    /*JOINS*/ {
                    {"mzda", AktualMzdy.class, "mzda"}
            },
                    /*JOINS TABULKY*/ {
            },
                    /*FIELDS*/ {
                    {"mzda", "uzivatelskeZmeny"}
            }},
            /*VypocetMezd*/
            {
                    /*FROM*/ {
                    {VypocetMezd.class}
            },
                    /*DISTINCT*/ {
                    {Boolean.FALSE}
            },
                    /*REQUIRED*/ {
                    {}
            },
                    /*ORDERS*/ {
                    {}
            },
                    /*JOINS*/ {
            },
                    /*JOINS TABULKY*/ {
            },
                    /*FIELDS*/ {
                    {"rok", "mesic"}
            }},
            
            /*GenerovaniZavazkuMezd*/
            {
                    /*FROM*/ {
                    {GenerovaniZavazkuMezd.class}
            },
                    /*DISTINCT*/ {
                    {Boolean.FALSE}
            },
                    /*REQUIRED*/ {
                    {}
            },
                    /*ORDERS*/ {
                    {}
            },
                    /*JOINS*/ {
            },
                    /*JOINS TABULKY*/ {
            },
                    /*FIELDS*/ {
                    {"rok", "mesic", "smazatPredchozi"}
            }},

            /*PracPomView*/
            {
                    /*FROM*/ {
                    {PracPomView.class}
            },
                    /*DISTINCT*/ {
                    {Boolean.FALSE}
            },
                    /*REQUIRED*/ {
                    {}
            },
                    /*ORDERS*/ {
                    {WSOrder.asc("osbCis")}
            },
                    /*JOINS*/ {
                    {"osobaHlav", Osoba.class, "osoba"},
                    {"pracPom", PracPom.class, "pracPom"},
                    {"typPracPom", TypPracPom.class, "typPracPom"}
            },
                    /*JOINS TABULKY*/ {
                    {"duvodSlevaSPFirmaK", "duvodSlevaSpFirma"}
            },
                    /*FIELDS*/ {
                    {"idPracPomView", "osbCis", "jmeno", "prijmeni", "platiOd", "platiDo", "platiOdOsoba", "platiDoOsoba", "idOsoba", "platnostOdeDne", "kod", "nazev", "aktivniOd", "aktivniDo", "hlavni",
                            "zamNenastoupil", "pracRozvrhK", "zacatek", "nastup", "uvazHodTydne", "uvazHodDenne", "uvazDnuTydne", "slevaSPFirma", "duvodSlevaSPFirmaK", "slevaSpFirmaOd",
                            "slevaSpFirmaDo", "konecPomeru", "idPpv", "pracPom", "osobaHlav", "typPracPom"}
            }},
            /*PracPomPodanoView*/
            {
                    /*FROM*/ {
                    {PracPomPodanoView.class}
            },
                    /*DISTINCT*/ {
                    {Boolean.FALSE}
            },
                    /*REQUIRED*/ {
                    {}
            },
                    /*ORDERS*/ {
                    {WSOrder.asc("osbCis")}
            },
                    /*JOINS*/ {
                    {"osobaHlav", Osoba.class, "osoba"},
                    {"pracPom", PracPom.class, "pracPom"},
                    {"typPracPom", TypPracPom.class, "typPracPom"}
            },
                    /*JOINS TABULKY*/ {
                    {"duvodSlevaSPFirmaK", "duvodSlevaSpFirma"}
            },
                    /*FIELDS*/ {
                    {"idPracPomView", "osbCis", "podano", "jmeno", "prijmeni", "platiOd", "platiDo", "platiOdOsoba", "platiDoOsoba", "idOsoba", "platnostOdeDne", "kod", "nazev", "aktivniOd", "aktivniDo",
                            "hlavni", "pracRozvrhK", "zacatek", "nastup", "uvazHodTydne", "uvazHodDenne", "uvazDnuTydne", "slevaSPFirma", "duvodSlevaSPFirmaK", "slevaSpFirmaOd", "slevaSpFirmaDo",
                            "konecPomeru", "idPpv", "pracPom", "osobaHlav", "typPracPom"}
            }},
            /*PrehledMzdSlozky*/
            {
                    /*FROM*/ {
                    {PrehledMzdSlozky.class}
            },
                    /*DISTINCT*/ {
                    {Boolean.FALSE}
            },
                    /*REQUIRED*/ {
                    {}
            },
                    /*ORDERS*/ {
                    {}
            },
                    /*JOINS*/ {
                    {"stredisko", Stredisko.class, "stredisko"}
            },
                    /*JOINS TABULKY*/ {
            },
                    /*FIELDS*/ {
                    {"idPrehledMzdSlozky", "cisRad", "nazev", "zaklad", "castka", "dny", "hodiny", "pocetPolozek", "stredisko"}
            }},
            /*PrehledZamestnancu*/
            {
                    /*FROM*/ {
                    {PrehledZamestnancu.class}
            },
                    /*DISTINCT*/ {
                    {Boolean.FALSE}
            },
                    /*REQUIRED*/ {
                    {}
            },
                    /*ORDERS*/ {
                    {}
            },
                    /*JOINS*/ {
                    {"osoba", Osoba.class, "osoba"},
                    {"pracPom", PracPom.class, "pracPom"},
                    {"typPracPom", TypPracPom.class, "typPracPom"}
            },
                    /*JOINS TABULKY*/ {
            },
                    /*FIELDS*/ {
                    {"idPrehledZamestnancu", "rok", "osbCis", "jmeno", "funkce", "datNaroz", "odpocetDeti", "zacatek", "konecPomeru", "konecZkusDoby", "konecUrciteDoby", "uvazHodTydne", "uvazKoef",
                            "dovolPocatek", "dovolVybrano", "dovolZbyva", "pracPravPrum", "dobaOdpr", "osoba", "pracPom", "typPracPom"}
            }},
            /*PracPravPrumer*/
            {
                    /*FROM*/ {
                    {PracPravPrumer.class}
            },
                    /*DISTINCT*/ {
                    {Boolean.FALSE}
            },
                    /*REQUIRED*/ {
                    {}
            },
                    /*ORDERS*/ {
                    {}
            },
                    /*JOINS*/ {
                    {"osobaHlav", OsobaHlav.class, "osobaHlav"},
                    {"pracPomHlav", PracPomHlav.class, "pracPomHlav"},
                    {"skupOsob", SkupOsob.class, "skupOsob"},
                    {"stredisko", Stredisko.class, "stredisko"}
            },
                    /*JOINS TABULKY*/ {
            },
                    /*FIELDS*/ {
                    {"idPracPravPrumer", "rok", "osbCis", "jmeno", "prum1", "prum2", "prum3", "prum4", "osobaHlav", "pracPomHlav", "skupOsob", "stredisko"}
            }},
            /*DovolenaCerpani*/
            {
                    /*FROM*/ {
                    {DovolenaCerpani.class}
            },
                    /*DISTINCT*/ {
                    {Boolean.FALSE}
            },
                    /*REQUIRED*/ {
                    {}
            },
                    /*ORDERS*/ {
                    {}
            },
                    /*JOINS*/ {
                    {"osobaHlav", OsobaHlav.class, "osobaHlav"},
                    {"pracPomHlav", PracPomHlav.class, "pracPomHlav"},
                    {"skupOsob", SkupOsob.class, "skupOsob"},
                    {"stredisko", Stredisko.class, "stredisko"}
            },
                    /*JOINS TABULKY*/ {
            },
                    /*FIELDS*/ {
                    {"idDovolenaCerpani", "rok", "osbCis", "jmeno", "narok", "pomCast", "lonska", "celkem", "kraceno", "vybrano", "zbyva", "zbyvaPoKraceni", "narokAktualni", "narokZbyva", "necerpana",
                            "osobaHlav", "pracPomHlav", "skupOsob", "stredisko"}
            }},
            /*PrehledPracPom*/
            {
                    /*FROM*/ {
                    {PrehledPracPom.class}
            },
                    /*DISTINCT*/ {
                    {Boolean.FALSE}
            },
                    /*REQUIRED*/ {
                    {}
            },
                    /*ORDERS*/ {
                    {}
            },
                    /*JOINS*/ {
                    {"osoba", Osoba.class, "osoba"},
                    {"pracPom", PracPom.class, "pracPom"},
                    {"stalaMzdSloz", StalaMzdSloz.class, "stalaMzdSloz"},
                    {"skupOsob", SkupOsob.class, "skupOsob"},
                    {"stredisko", Stredisko.class, "stredisko"}
            },
                    /*JOINS TABULKY*/ {
            },
                    /*FIELDS*/ {
                    {"idPrehledPracPom", "rok", "mesic", "osbCis", "jmeno", "nastup", "ukonceni", "konecZkusDoby", "konecUrciteDoby", "funkce", "pracRozvrhK", "uvazek", "castMes", "castHod", "osoba",
                            "pracPom", "stalaMzdSloz", "skupOsob", "stredisko"}
            }},
            /*PrehledPracPomJmhz*/
            {
                    /*FROM*/ {
                    {PrehledPracPomJmhz.class}
            },
                    /*DISTINCT*/ {
                    {Boolean.FALSE}
            },
                    /*REQUIRED*/ {
                    {}
            },
                    /*ORDERS*/ {
                    {}
            },
                    /*JOINS*/ {
                    {"osoba", Osoba.class, "osoba"},
                    {"pracPom", PracPom.class, "pracPom"},
                    {"pracPomHlav", PracPomHlav.class, "pracPomHlav"},
                    {"typPracPom", TypPracPom.class, "typPracPom"},
                    {"skupOsob", SkupOsob.class, "skupOsob"},
                    {"stredisko", Stredisko.class, "stredisko"}
            },
                    /*JOINS TABULKY*/ {
                    {"pracovniRezimK", "mzdPracRezim"},
                    {"praceProbihaK", "mzdPrubehPrace"},
                    {"nastrojApzK", "mzdNastrojAPZ"},
                    {"blizsiUrceniPpvK", "mzdyBlizsiUrceniPPV"},
                    {"profeseMinVzdelaniK", "mzdKatDosazVzdelani"},
            },
                    /*FIELDS*/ {
                    {"idPrehledPracPomJmhz", "osbCis", "jmeno", "zacatek", "konecPomeru", "zamNenastoupil", "idPpv", "pracovniRezimK", "nepretrzityProvoz", "praceProbihaK", "mistoVykPracePredpokl",
                            "mistoVykPracePracSmlouva", "mistoVykPracePracSmlouvaObec", "mistoVykPraceObecPracSmlouvaKod", "mistoVykPraceObec", "mistoVykPraceObecKod", "prispevekApz", "nastrojApzK",
                            "profeseKod", "poziceNazev", "vedouciPozice", "blizsiUrceniPpvK", "profeseMinVzdelaniK", "postaveniVZamestnani",
                            "osoba", "pracPom", "pracPomHlav", "typPracPom", "skupOsob", "stredisko"}
            }},

    };

    /**
     * Vraci deep clone kopii.
     *
     * @return settings pro dao
     */
    public static Object[][][][] getVosSettings() {
        // The final modifier fixes the reference but not the array contents. The static table is
        // therefore returned only through the Cloner's deepClone call. Returning VOS_SETTINGS
        // directly would let one caller's edit reach every later caller.
        return Cloner.instance().deepClone(VOS_SETTINGS);
    }


}
