/*
 * Supplies a fixed table of field validation settings for payroll-related entities, which
 * getValSettings returns as one two-dimensional array. The table pairs each one-element key row
 * with the def array of a nested static holder class. A key is either a plain key such as
 * "vzor-mzdy" or "global", or a fully qualified class name. Each def array lists WSValSetting
 * objects built from twelve positional constructor arguments: a property name, a type tag
 * (integer, numeric, date, string, logic or object), and ten further values that are mostly null.
 * The holders keep no other state, and the class needs no particular call order, so getValSettings
 * can be called any number of times.
 */
package cz.talretro.config.val;

import cz.talretro.config.WSValSetting;

/**
 * Holds no fields of its own: all setting data lives in the static def arrays of the nested
 * holders, and getValSettings is the only method here that reads them. Holder names follow a fixed
 * pattern, so key "cz.talretro.vo.mzdy.Dite" maps to CzTalretroVoMzdyDiteValSettings. A new entity
 * needs both a holder and a matching key row and def row pair in getValSettings.
 */
public class MzdyValInitializer extends WSAbstractValInitializer {

    /**
     * Takes no arguments, so every instance is built the same way with the same identifier; the
     * setting table is not built here but anew on each getValSettings call.
     */
    public MzdyValInitializer() {
        // Passes the fixed string "val.mzdy" to the parent constructor, which Java requires to run
        // before anything else in this constructor; changing the literal changes what every
        // instance hands its parent.
        super("val.mzdy");
    }

    // Alternating rows: entity key, followed by that entity's validation settings
    public Object[][] getValSettings() {
        // Builds a new outer array on every call, with 30 key rows alternating with 30 def rows,
        // 60 rows in all. Row 2k holds a one-element key and row 2k+1 holds its settings, so row 0
        // is {"vzor-mzdy"} and row 1 is VzorMzdyValSettings.def. Adding a key without its def row
        // would shift every later pair by one and pair keys with the wrong settings. Reading a def
        // field loads and initializes its holder class the first time, so the first call
        // initializes all 30 holders.
        final Object[][] VAL_SETTINGS = new Object[][] {
            {"vzor-mzdy"}, VzorMzdyValSettings.def
            ,{"global"}, GlobalValSettings.def
            ,{"cz.talretro.vo.mzdy.AktualMzdy"}, CzTalretroVoMzdyAktualMzdyValSettings.def
            ,{"cz.talretro.vo.mzdy.BanSpojMzdy"}, CzTalretroVoMzdyBanSpojMzdyValSettings.def
            ,{"cz.talretro.vo.mzdy.CisMzdSloz"}, CzTalretroVoMzdyCisMzdSlozValSettings.def
            ,{"cz.talretro.vo.mzdy.Dite"}, CzTalretroVoMzdyDiteValSettings.def
            ,{"cz.talretro.vo.mzdy.DovolenaCerpani"}, CzTalretroVoMzdyDovolenaCerpaniValSettings.def
            ,{"cz.talretro.vo.mzdy.MzdCalc"}, CzTalretroVoMzdyMzdCalcValSettings.def
            ,{"cz.talretro.vo.mzdy.MzdCalcHlav"}, CzTalretroVoMzdyMzdCalcHlavValSettings.def
            ,{"cz.talretro.vo.mzdy.MzdCalcHrom"}, CzTalretroVoMzdyMzdCalcHromValSettings.def
            ,{"cz.talretro.vo.mzdy.MzdCalcInit"}, CzTalretroVoMzdyMzdCalcInitValSettings.def
            ,{"cz.talretro.vo.mzdy.MzdSloz"}, CzTalretroVoMzdyMzdSlozValSettings.def
            ,{"cz.talretro.vo.mzdy.Nepritomnost"}, CzTalretroVoMzdyNepritomnostValSettings.def
            ,{"cz.talretro.vo.mzdy.Osoba"}, CzTalretroVoMzdyOsobaValSettings.def
            ,{"cz.talretro.vo.mzdy.OsobaHlav"}, CzTalretroVoMzdyOsobaHlavValSettings.def
            ,{"cz.talretro.vo.mzdy.PraceStred"}, CzTalretroVoMzdyPraceStredValSettings.def
            ,{"cz.talretro.vo.mzdy.PracPom"}, CzTalretroVoMzdyPracPomValSettings.def
            ,{"cz.talretro.vo.mzdy.PracPravPrumer"}, CzTalretroVoMzdyPracPravPrumerValSettings.def
            ,{"cz.talretro.vo.mzdy.PrehledMzdSlozky"}, CzTalretroVoMzdyPrehledMzdSlozkyValSettings.def
            ,{"cz.talretro.vo.mzdy.PrehledPracPom"}, CzTalretroVoMzdyPrehledPracPomValSettings.def
            ,{"cz.talretro.vo.mzdy.PrehledZamestnancu"}, CzTalretroVoMzdyPrehledZamestnancuValSettings.def
            ,{"cz.talretro.vo.mzdy.Prumer"}, CzTalretroVoMzdyPrumerValSettings.def
            ,{"cz.talretro.vo.mzdy.SkupOsob"}, CzTalretroVoMzdySkupOsobValSettings.def
            ,{"cz.talretro.vo.mzdy.Smeny"}, CzTalretroVoMzdySmenyValSettings.def
            ,{"cz.talretro.vo.mzdy.Srazka"}, CzTalretroVoMzdySrazkaValSettings.def
            ,{"cz.talretro.vo.mzdy.StalaMzdSloz"}, CzTalretroVoMzdyStalaMzdSlozValSettings.def
            ,{"cz.talretro.vo.mzdy.TypPracPom"}, CzTalretroVoMzdyTypPracPomValSettings.def
            ,{"cz.talretro.vo.mzdy.TypPracPomParam"}, CzTalretroVoMzdyTypPracPomParamValSettings.def
            ,{"cz.talretro.vo.w.MzdyExtId"}, CzTalretroVoWMzdyExtIdValSettings.def
            ,{"cz.talretro.vo.w.PrilohaMzdy"}, CzTalretroVoWPrilohaMzdyValSettings.def
        };
        // Returns the freshly built outer array, but its def rows are the holders' own static
        // arrays, not copies. Writing into a def row of the result changes what every later call
        // returns. Replacing a whole row in the outer array affects only this result.
        return VAL_SETTINGS;
    }

    /**
     * Settings for the plain key "vzor-mzdy", which is not a class name, with a single entry for
     * id. It is the only entry in the table that fills every position from the third through the
     * eleventh, so it shows all of those argument slots in use at once.
     */
    static class VzorMzdyValSettings {
        /**
         * The id entry passes true, 0, 10, the pattern "@!", the integer pair 12 and 2, the
         * doubles 0.0 and 10000.0, and the pattern "###-######". No other entry in the table has a
         * non-null fourth or eleventh argument. The twelfth argument stays null here, as in every
         * entry.
         */
        static Object[] def = {
            new WSValSetting("id","integer",true,0,10,"@!",12,2,0.0,10000.0,"###-######",null)
        };
    }
    /**
     * Settings under the plain key "global", with five object-typed entries: osoba, osobaHlav,
     * pracPom, pracPomHlav and skupOsob. Several of these names come back as object entries in the
     * per-class holders below, for example osoba in the AktualMzdy, Dite and MzdSloz holders.
     */
    static class GlobalValSettings {
        /**
         * Every entry here passes only a name and the type tag "object", with the other ten
         * arguments null, so none is flagged with true in the third position.
         */
        static Object[] def = {
            new WSValSetting("osoba","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("osobaHlav","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pracPom","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pracPomHlav","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("skupOsob","object",null,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.AktualMzdy. They are mostly numeric entries, plus two dates
     * (datum, datumVypocet), two strings (jmeno, osbCis), two integers (idAktualMzdy, mesic) and
     * four object entries at the end.
     */
    static class CzTalretroVoMzdyAktualMzdyValSettings {
        /**
         * Unlike most holders, no numeric entry here has an integer pair in the seventh and eighth
         * positions, and no entry is flagged with true. Every entry gives only a name and a type
         * tag, with scalar entries first and object entries after them.
         */
        static Object[] def = {
            new WSValSetting("bezneNahrady","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("cistaMzda","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("dan","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("danBonus","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("danRezident","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("danSlevPrac","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("danSlevSum","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("danSrazka","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("danVypocet","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("danZaklSraz","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("danZaklSrazSum","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("danZaklSum","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("danZaloha","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("datum","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("datumVypocet","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("dobaDovol","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("dobaDovolCastka","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("dobaFond","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("dobaNeodpr","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("dobaOdpr","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("dobaOdprDny","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("dobirka","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("dovolVybrano","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("dovolZbyva","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("duchodSpor","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("hrubaMzda","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("hrubaPrumer","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("idAktualMzdy","integer",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("jmeno","string",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("mesic","integer",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("mzdaMesicni","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("mzdaNahrada","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("nahradaNeschop","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("nemoc","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("nepenezPrijmy","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("nepritCelk","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("nocniPripl","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("odmeny","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("osbCis","string",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("podilNaZisku","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pracPracPrum","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("premiePevna","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("premieProc","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("premieProcUkaz","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("prescasCastka","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("prescasHodiny","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("prescasPripl","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("refundNeschop","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("slevaDeti","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("socPojCelk","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("socPojCelkDp","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("socPojCelkSpada","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("socPojFirma","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("socPojPrac","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("socPojSleva","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("socPojZakl","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("socPojZaklDp","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("srazkaSporeni","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("superhrubaMzda","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("svatekCastka","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("svatekHodiny","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("svatekNahrada","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("svatekNahradaHodiny","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("weekendCastka","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("weekendHodiny","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("zalohaMimoradna","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("zalohaRadna","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("zdravPojCelk","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("zdravPojFirma","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("zdravPojPrac","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("zdravPojZakl","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("osoba","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("osobaHlav","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("skupOsob","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("zdravPoj","object",null,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.BanSpojMzdy, made up of a single object entry named osoba.
     */
    static class CzTalretroVoMzdyBanSpojMzdyValSettings {
        /**
         * The osoba entry passes null for all ten further arguments, so it is not flagged with
         * true in the third position. The osoba entries of the MzdSloz and PracPom holders do pass
         * true there.
         */
        static Object[] def = {
            new WSValSetting("osoba","object",null,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.CisMzdSloz. They mix numerics, day and hour counts, short
     * string keys and a long run of logic entries whose names start with vs. The holder has no
     * object entries.
     */
    static class CzTalretroVoMzdyCisMzdSlozValSettings {
        /**
         * Numerics such as castkaDen, castkaHod, castMzd, procMzd and zaklMzd pass 15 and 2 in the
         * seventh and eighth positions, while dnyKal, dnyPrac, dnySvatek and hodiny pass 6 and 2.
         * Strings pass 50 or 255 in the fifth position. Only skupSlozkyK and typSlozkyK are
         * flagged with true, although the same names in the MzdSloz, Srazka and StalaMzdSloz
         * holders are not.
         */
        static Object[] def = {
            new WSValSetting("castkaDen","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("castkaHod","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("castMzd","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("cisDoklNem","integer",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("dnyKal","numeric",null,null,null,null,6,2,null,null,null,null)
            ,new WSValSetting("dnyPrac","numeric",null,null,null,null,6,2,null,null,null,null)
            ,new WSValSetting("dnySvatek","numeric",null,null,null,null,6,2,null,null,null,null)
            ,new WSValSetting("doplatZdravK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("hodiny","numeric",null,null,null,null,6,2,null,null,null,null)
            ,new WSValSetting("naOsobu","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("paskaMala","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("paskaPole","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("paskaVelka","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("platiDo","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("platiOd","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pocetMes","integer",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pracovni","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("procMzd","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("prumNaDenNem","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("prumNaHodNem","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("skupSlozkyK","string",true,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("typSlozkyK","string",true,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("ukladatNulove","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("uuid","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("vsCastMzd","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("vsCastNaDen","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("vsCastNaHod","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("vsCisDoklNem","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("vsDatDo","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("vsDatOd","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("vsDnyKal","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("vsDnyPrac","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("vsDnySvatek","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("vsDoplatZdrPoj","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("vsHodiny","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("vsHodinySvatek","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("vsPocetMes","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("vsProcMzd","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("vsPrumNaDenNem","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("vsPrumNaHodNem","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("vsZaklJeKracen","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("vsZaklMzd","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("vsZmenaCastMzd","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("vyznamK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("zaklJeKracen","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("zaklMzd","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("zapoctovyList","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("zmenaCastMzd","logic",null,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.Dite: the birth date datNaroz, the string key pohlaviK,
     * rodCis, three entries whose names begin with ztp_P, and an osoba object entry.
     */
    static class CzTalretroVoMzdyDiteValSettings {
        /**
         * rodCis passes 20 and the pattern "@!", the same two values as the rodCis and nezRodCis
         * entries of the Osoba holder. No entry here is flagged with true. The underscore in
         * ztp_P, ztp_PDo and ztp_POd is part of the names as written.
         */
        static Object[] def = {
            new WSValSetting("datNaroz","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pohlaviK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("rodCis","string",null,null,20,"@!",null,null,null,null,null,null)
            ,new WSValSetting("ztp_P","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("ztp_PDo","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("ztp_POd","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("osoba","object",null,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.DovolenaCerpani: eight numerics, one integer id, the string
     * osbCis and three object entries (osobaHlav, pracPomHlav, skupOsob).
     */
    static class CzTalretroVoMzdyDovolenaCerpaniValSettings {
        /**
         * Every numeric here passes 15 and 2, and idDovolenaCerpani is the only entry flagged with
         * true. osbCis passes no fifth argument, unlike the osbCis of the Osoba holder, which
         * passes 20 and "@!" and is flagged.
         */
        static Object[] def = {
            new WSValSetting("celkem","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("idDovolenaCerpani","integer",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("kraceno","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("lonska","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("narok","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("necerpana","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("osbCis","string",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pomCast","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("vybrano","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("zbyva","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("osobaHlav","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pracPomHlav","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("skupOsob","object",null,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.MzdCalc. The in and out names poleIn, poleOut, mzdSlozIn
     * and mzdSlozOut sit alongside numerics such as doHodnoty, odHodnoty and three koeficient
     * entries, plus the string keys operaceK and sumTypK.
     */
    static class CzTalretroVoMzdyMzdCalcValSettings {
        /**
         * Every numeric here passes 19 and 6, wider than the 15 and 2 used by most other holders.
         * The entries flagged with true are ispv, operaceK, poleIn, poleOut, mzdCalcHlav,
         * mzdSlozIn and mzdSlozOut. The second-input entries poleIn2 and mzdSlozIn2 are left
         * unflagged.
         */
        static Object[] def = {
            new WSValSetting("doHodnoty","numeric",null,null,null,null,19,6,null,null,null,null)
            ,new WSValSetting("ispv","logic",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("koeficient","numeric",null,null,null,null,19,6,null,null,null,null)
            ,new WSValSetting("koeficient2","numeric",null,null,null,null,19,6,null,null,null,null)
            ,new WSValSetting("koeficient3","numeric",null,null,null,null,19,6,null,null,null,null)
            ,new WSValSetting("odHodnoty","numeric",null,null,null,null,19,6,null,null,null,null)
            ,new WSValSetting("operaceK","string",true,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("poleIn","string",true,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("poleIn2","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("poleOut","string",true,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("sumMesicu","integer",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("sumTypK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("vstupNapricPomery","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("vyhodnotRocne","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("vyslDoHodnoty","numeric",null,null,null,null,19,6,null,null,null,null)
            ,new WSValSetting("vyslOdHodnoty","numeric",null,null,null,null,19,6,null,null,null,null)
            ,new WSValSetting("mzdCalcHlav","object",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("mzdSlozIn","object",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("mzdSlozIn2","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("mzdSlozOut","object",true,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.MzdCalcHlav: the date pair platiOd and platiDo and one
     * object entry, radkaHromadne.
     */
    static class CzTalretroVoMzdyMzdCalcHlavValSettings {
        /**
         * None of the three entries is flagged with true or passes any further argument. By
         * contrast, mzdCalcHlav is flagged as an object entry in the MzdCalc, MzdCalcHrom,
         * MzdCalcInit and TypPracPomParam holders.
         */
        static Object[] def = {
            new WSValSetting("platiDo","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("platiOd","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("radkaHromadne","object",null,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.MzdCalcHrom, a five-entry subset of the MzdCalc names:
     * poleIn, poleOut, mzdCalcHlav, mzdSlozIn and mzdSlozOut.
     */
    static class CzTalretroVoMzdyMzdCalcHromValSettings {
        /**
         * Every entry here is flagged with true. Apart from the single-entry vzor-mzdy holder, it
         * is the only holder where that is so. The two strings pass 255, just as their namesakes
         * in MzdCalc do.
         */
        static Object[] def = {
            new WSValSetting("poleIn","string",true,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("poleOut","string",true,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("mzdCalcHlav","object",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("mzdSlozIn","object",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("mzdSlozOut","object",true,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.MzdCalcInit. Like MzdCalc it has poleIn, poleOut,
     * mzdCalcHlav and mzdSlozOut but no mzdSlozIn. It adds the string keys platnostK, zdrojK and
     * zpracDatumK and an unflagged typPracPom object entry.
     */
    static class CzTalretroVoMzdyMzdCalcInitValSettings {
        /**
         * The entries flagged with true are poleIn, poleOut, zdrojK, mzdCalcHlav and mzdSlozOut,
         * while platnostK, zpracDatumK and typPracPom are not. The string keys pass 50 and the
         * pole strings 255 in the fifth position.
         */
        static Object[] def = {
            new WSValSetting("platnostK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("poleIn","string",true,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("poleOut","string",true,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("zdrojK","string",true,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("zpracDatumK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("mzdCalcHlav","object",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("mzdSlozOut","object",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("typPracPom","object",null,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.MzdSloz. Many numeric names are shared with the CisMzdSloz
     * and StalaMzdSloz holders. The holder adds mesic, rok, mesicPlatba, rokPlatba and the dates
     * datumOd, datumDo and datumDoklad, and ends with seven object entries.
     */
    static class CzTalretroVoMzdyMzdSlozValSettings {
        /**
         * Shared numerics keep the same pairs as in CisMzdSloz: 15 and 2 for castkaDen, castMzd,
         * zaklMzd and the like, and 6 and 2 for dnyKal, dnyPrac and hodiny. dnyKalReal and
         * hodinySvatek also pass 6 and 2. The entries flagged with true are mesic, rok, zmenaCasu,
         * cisMzdSloz and osoba, while mesicPlatba, rokPlatba, skupSlozkyK and typSlozkyK are not.
         */
        static Object[] def = {
            new WSValSetting("castkaDen","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("castkaHod","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("castMzd","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("cisDoklNem","integer",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("datumDo","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("datumDoklad","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("datumOd","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("dnyKal","numeric",null,null,null,null,6,2,null,null,null,null)
            ,new WSValSetting("dnyKalReal","numeric",null,null,null,null,6,2,null,null,null,null)
            ,new WSValSetting("dnyPrac","numeric",null,null,null,null,6,2,null,null,null,null)
            ,new WSValSetting("dnySvatek","numeric",null,null,null,null,6,2,null,null,null,null)
            ,new WSValSetting("doplatZdravK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("hodiny","numeric",null,null,null,null,6,2,null,null,null,null)
            ,new WSValSetting("hodinySvatek","numeric",null,null,null,null,6,2,null,null,null,null)
            ,new WSValSetting("mesic","integer",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("mesicPlatba","integer",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pocetMes","integer",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pracovni","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("procMzd","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("prumNaDenNem","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("prumNaHodNem","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("rok","integer",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("rokPlatba","integer",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("skupSlozkyK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("typSlozkyK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("zaklJeKracen","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("zaklMzd","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("zmenaCastMzd","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("zmenaCasu","logic",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("cisMzdSloz","object",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("nepritomnost","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("odmena","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("osoba","object",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pracPom","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("srazka","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("stalaMzdSloz","object",null,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.Nepritomnost: two hour numerics, the date pair platiOd and
     * platiDo, and three object entries.
     */
    static class CzTalretroVoMzdyNepritomnostValSettings {
        /**
         * hodin1Den and hodinXDen pass 6 and 2 plus the doubles 0.0 and 24.0, the same doubles as
         * uvazHodDenne in the PracPom holder. Of the date pair, only platiOd is flagged with true.
         * Of the object entries, cisMzdSloz and pracPom are flagged but osoba is not.
         */
        static Object[] def = {
            new WSValSetting("hodin1Den","numeric",null,null,null,null,6,2,0.0,24.0,null,null)
            ,new WSValSetting("hodinXDen","numeric",null,null,null,null,6,2,0.0,24.0,null,null)
            ,new WSValSetting("platiDo","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("platiOd","date",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("cisMzdSloz","object",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("osoba","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pracPom","object",true,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.Osoba, the longest list in the table. It has string, date,
     * logic, integer and numeric entries, followed by a block of object entries. The only entries
     * flagged with true are osbCis, osobaHlav and stredisko, so osbCisAlter stays unflagged even
     * though it passes the same 20 and "@!" as osbCis.
     */
    static class CzTalretroVoMzdyOsobaValSettings {
        /**
         * Strings pass 20 with the pattern "@!" (osbCis, rodCis, pscKon, cisDomu and similar), 50
         * for names ending in K and for cisUcastDuchSpor, or 255 for most others. ispvOkres,
         * ispvPostaveni, ispvVzdelani and ispvZamest pass 6, 4, 1 and 5. odpocetDeti, odpocetDeti3
         * and odpocetDetiZtp pass 0.0 in the ninth position and null in the tenth. minuleSoc and
         * minuleZdrav pass 15 and 2.
         */
        static Object[] def = {
            new WSValSetting("cisDomu","string",null,null,20,"@!",null,null,null,null,null,null)
            ,new WSValSetting("cisDomuKon","string",null,null,20,"@!",null,null,null,null,null,null)
            ,new WSValSetting("cisDomuKonTuz","string",null,null,20,"@!",null,null,null,null,null,null)
            ,new WSValSetting("cisPojist","string",null,null,20,"@!",null,null,null,null,null,null)
            ,new WSValSetting("cisPrukaz","string",null,null,20,"@!",null,null,null,null,null,null)
            ,new WSValSetting("cisUcastDuchSpor","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("cizPojCisDomu","string",null,null,20,"@!",null,null,null,null,null,null)
            ,new WSValSetting("cizPojCislo","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("cizPojMesto","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("cizPojNazev","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("cizPojPsc","string",null,null,20,"@!",null,null,null,null,null,null)
            ,new WSValSetting("cizPojSpec","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("cizPojUlice","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("danNerezid","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("datNaroz","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("duchodOd","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("invalCast","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("invalOd","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("invalPlna","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("ispvOkres","string",null,null,6,null,null,null,null,null,null,null)
            ,new WSValSetting("ispvPostaveni","string",null,null,4,null,null,null,null,null,null,null)
            ,new WSValSetting("ispvVedouci","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("ispvVzdelani","string",null,null,1,null,null,null,null,null,null,null)
            ,new WSValSetting("ispvZamest","string",null,null,5,null,null,null,null,null,null,null)
            ,new WSValSetting("kvalifikace","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("mestoKon","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("mestoKonTuz","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("minuleSoc","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("minuleZdrav","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("mistoNaroz","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("nezDatNaroz","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("nezDo","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("nezJmeno","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("nezOd","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("nezPartner","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("nezPohlaviK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("nezPrijmeni","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("nezPrijmeniRod","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("nezRodCis","string",null,null,20,"@!",null,null,null,null,null,null)
            ,new WSValSetting("nezTitul","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("nezZTP","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("nezZTPDo","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("nezZTPOd","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("odpocetDeti","integer",null,null,null,null,null,null,0.0,null,null,null)
            ,new WSValSetting("odpocetDeti3","integer",null,null,null,null,null,null,0.0,null,null,null)
            ,new WSValSetting("odpocetDetiZtp","integer",null,null,null,null,null,null,0.0,null,null,null)
            ,new WSValSetting("odpocetDite1Ztp","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("odpocetDite2Ztp","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("odpracDnuPred","integer",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("odpracRokuPred","integer",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("osbCis","string",true,null,20,"@!",null,null,null,null,null,null)
            ,new WSValSetting("osbCisAlter","string",null,null,20,"@!",null,null,null,null,null,null)
            ,new WSValSetting("platiDo","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("platiOd","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("podpisProhl","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pohlaviK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("posta","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("postaKon","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("postaKonTuz","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("predNemPoj","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("prijmeniPred","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("prijmeniRod","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("prukazZTP","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pscKon","string",null,null,20,"@!",null,null,null,null,null,null)
            ,new WSValSetting("pscKonTuz","string",null,null,20,"@!",null,null,null,null,null,null)
            ,new WSValSetting("rodCis","string",null,null,20,"@!",null,null,null,null,null,null)
            ,new WSValSetting("rodStavK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("sirotciDuch","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("slevaPoplat","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("snizVymZaklZp","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("soucNemPoj","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("starobniDuch","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("starobniPredDuch","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("student","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("telefon","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("typVztahuK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("ucastnikDuchSpor","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("uliceKon","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("uliceKonTuz","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("vdovskyDuch","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("zahranicniDuch","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("zdrPojDoplat","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("zdrPojDoplatRozdel","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("zpusPlatbyK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("cizPojStat","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("diteOdpoc1","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("diteOdpoc2","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("nadzizeny","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("osobaHlav","object",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("skupOsob","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("statKon","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("statKonTuz","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("statNaroz","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("statObcan","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("stredisko","object",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("tdDobirka","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("tdZaloha","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("zdravPoj","object",null,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.OsobaHlav, holding only osbCis.
     */
    static class CzTalretroVoMzdyOsobaHlavValSettings {
        /**
         * osbCis here passes nothing after its type tag. It has neither the 20, the "@!" nor the
         * true flag that the Osoba holder gives its own osbCis.
         */
        static Object[] def = {
            new WSValSetting("osbCis","string",null,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.PraceStred: the dates datumOd and datumDo, mesic, two
     * numerics and two object entries.
     */
    static class CzTalretroVoMzdyPraceStredValSettings {
        /**
         * hodin passes 6 and 2 with 0.0 in the ninth position and null in the tenth, while
         * procento passes 6 and 2 with 0.0 and 100.0. pracPom is flagged with true but osoba is
         * not.
         */
        static Object[] def = {
            new WSValSetting("datumDo","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("datumOd","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("hodin","numeric",null,null,null,null,6,2,0.0,null,null,null)
            ,new WSValSetting("mesic","integer",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("procento","numeric",null,null,null,null,6,2,0.0,100.0,null,null)
            ,new WSValSetting("osoba","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pracPom","object",true,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.PracPom. Unlike the other holders, its entries are not
     * grouped with scalars first and objects last: idPrehledPracPomJmhz and the stredisko object
     * entry sit between aktivniDo and aktivniOd.
     */
    static class CzTalretroVoMzdyPracPomValSettings {
        /**
         * The seven logic entries uvazPo, uvazUt, uvazSt, uvazCt, uvazPa, uvazSo and uvazNe are
         * all flagged with true, as are osoba, pracPomHlav and typPracPom. The double pairs are
         * 0.0 and 7.0 for uvazDnuTydne, 0.0 and 24.0 for uvazHodDenne, and 0.0 and 23.0 for
         * zacPracDoby. dovoleneRocne and uvazHodTydne give only 0.0. zlistSdeleni passes no fifth
         * argument, while zlistDuvod and zlistUkonceni pass 255.
         */
        static Object[] def = {
            new WSValSetting("aktivniDo","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("idPrehledPracPomJmhz","integer",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("stredisko","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("aktivniOd","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("dovoleneRocne","numeric",null,null,null,null,6,2,0.0,null,null,null)
            ,new WSValSetting("hlavni","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("hodinovaMzda","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("kodELDP","string",null,null,20,null,null,null,null,null,null,null)
            ,new WSValSetting("konecPomeru","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("malyRozsah","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("mesicniMzda","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("nastup","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("platiDo","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("platiOd","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("plneniOdprDobyK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("pracRozvrhK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("predHrubPrijem","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("procMinMzd","integer",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("svatkyPrumer","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("tarifTrida","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("tydenPracDobaK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("typMzdyK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("uvazCt","logic",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("uvazDnuTydne","integer",null,null,null,null,null,null,0.0,7.0,null,null)
            ,new WSValSetting("uvazHodDenne","numeric",null,null,null,null,6,2,0.0,24.0,null,null)
            ,new WSValSetting("uvazHodTydne","numeric",null,null,null,null,6,2,0.0,null,null,null)
            ,new WSValSetting("uvazNe","logic",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("uvazPa","logic",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("uvazPo","logic",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("uvazSo","logic",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("uvazSt","logic",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("uvazUt","logic",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("zacatek","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("zacPracDoby","numeric",null,null,null,null,6,2,0.0,23.0,null,null)
            ,new WSValSetting("zlistDuvod","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("zlistSdeleni","string",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("zlistUkonceni","string",null,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("osoba","object",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pracPomHlav","object",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("tdIntCestDoLim","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("tdIntHruba","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("tdIntNahrad","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("tuoZavDan","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("tuoZavSocFir","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("tuoZavSocZam","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("tuoZavZdrFir","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("tuoZavZdrZam","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("typPracPom","object",true,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.PracPravPrumer: an id, osbCis, the four numerics prum1 to
     * prum4, and three object entries.
     */
    static class CzTalretroVoMzdyPracPravPrumerValSettings {
        /**
         * Only idPracPravPrumer is flagged with true, and prum1 to prum4 each pass 15 and 2. The
         * object entries osobaHlav, pracPomHlav and skupOsob are the same three object names as in
         * the DovolenaCerpani holder.
         */
        static Object[] def = {
            new WSValSetting("idPracPravPrumer","integer",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("osbCis","string",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("prum1","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("prum2","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("prum3","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("prum4","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("osobaHlav","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pracPomHlav","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("skupOsob","object",null,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.PrehledMzdSlozky, which has only numeric and integer
     * entries and no string, date or object entries.
     */
    static class CzTalretroVoMzdyPrehledMzdSlozkyValSettings {
        /**
         * The four numerics castka, dny, hodiny and zaklad pass 10 and 6 rather than the 15 and 2
         * common elsewhere. cisRad and idPrehledMzdSlozky are flagged with true, but pocetPolozek
         * is not.
         */
        static Object[] def = {
            new WSValSetting("castka","numeric",null,null,null,null,10,6,null,null,null,null)
            ,new WSValSetting("cisRad","integer",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("dny","numeric",null,null,null,null,10,6,null,null,null,null)
            ,new WSValSetting("hodiny","numeric",null,null,null,null,10,6,null,null,null,null)
            ,new WSValSetting("idPrehledMzdSlozky","integer",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pocetPolozek","integer",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("zaklad","numeric",null,null,null,null,10,6,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.PrehledPracPom. It repeats PracPom names such as nastup and
     * pracRozvrhK alongside castHod, castMes, ukonceni, uvazek and a stalaMzdSloz object entry.
     */
    static class CzTalretroVoMzdyPrehledPracPomValSettings {
        /**
         * Here pracRozvrhK passes no fifth argument, while PracPom gives it 50. uvazek passes no
         * seventh and eighth arguments, while castHod and castMes pass 15 and 2. idPrehledPracPom
         * is not flagged, unlike the id entries of DovolenaCerpani, PracPravPrumer and
         * PrehledMzdSlozky.
         */
        static Object[] def = {
            new WSValSetting("castHod","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("castMes","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("idPrehledPracPom","integer",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("mesic","integer",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("nastup","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("osbCis","string",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pracRozvrhK","string",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("ukonceni","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("uvazek","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("stalaMzdSloz","object",null,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.PrehledZamestnancu. Its names also appear in the Osoba and
     * PracPom holders, such as datNaroz, odpocetDeti, uvazHodTydne, zacatek and konecPomeru, and
     * it ends with three object entries.
     */
    static class CzTalretroVoMzdyPrehledZamestnancuValSettings {
        /**
         * No entry here is flagged, and none passes any argument after its type tag. So
         * uvazHodTydne and odpocetDeti here lack the 6 and 2 and the 0.0 that their PracPom and
         * Osoba namesakes carry.
         */
        static Object[] def = {
            new WSValSetting("datNaroz","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("dobaOdpr","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("dovolPocatek","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("dovolVybrano","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("dovolZbyva","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("idPrehledZamestnancu","integer",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("konecPomeru","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("odpocetDeti","integer",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("osbCis","string",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pracPravPrum","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("uvazHodTydne","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("uvazKoef","numeric",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("zacatek","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("osoba","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pracPom","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("typPracPom","object",null,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.Prumer: three numerics, the integer mesicCtvrtleti and a
     * pracPom object entry.
     */
    static class CzTalretroVoMzdyPrumerValSettings {
        /**
         * hrubaHodMzda, nemocDenPrum and pracPravPrum each pass 10 and 6, the same pair as the
         * PrehledMzdSlozky numerics, while pracPravPrum in PrehledZamestnancu passes no pair at
         * all. Nothing here is flagged with true.
         */
        static Object[] def = {
            new WSValSetting("hrubaHodMzda","numeric",null,null,null,null,10,6,null,null,null,null)
            ,new WSValSetting("mesicCtvrtleti","integer",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("nemocDenPrum","numeric",null,null,null,null,10,6,null,null,null,null)
            ,new WSValSetting("pracPravPrum","numeric",null,null,null,null,10,6,null,null,null,null)
            ,new WSValSetting("pracPom","object",null,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.SkupOsob: the date pair platiOd and platiDo,
     * tydenPracDobaK, and eight object entries.
     */
    static class CzTalretroVoMzdySkupOsobValSettings {
        /**
         * The eight object names, and tydenPracDobaK with its 50, also appear in the PracPom
         * holder, where they are likewise unflagged. Each holder builds its own WSValSetting
         * objects, so editing one set of these entries leaves the other unchanged.
         */
        static Object[] def = {
            new WSValSetting("platiDo","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("platiOd","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("tydenPracDobaK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("tdIntCestDoLim","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("tdIntHruba","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("tdIntNahrad","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("tuoZavDan","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("tuoZavSocFir","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("tuoZavSocZam","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("tuoZavZdrFir","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("tuoZavZdrZam","object",null,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.Smeny: mesic, the two strings planovane and skutecne, and
     * three object entries.
     */
    static class CzTalretroVoMzdySmenyValSettings {
        /**
         * planovane and skutecne pass no fifth argument, unlike most string entries in this table,
         * and none of the six entries is flagged with true.
         */
        static Object[] def = {
            new WSValSetting("mesic","integer",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("planovane","string",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("skutecne","string",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("osoba","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pracPom","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("skupOsob","object",null,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.Srazka: numerics, the dates deponovatDo, kdatu, srazkaOd
     * and srazkaDo, the integers poradi and splatnost, the logic prednostni, string keys and five
     * object entries.
     */
    static class CzTalretroVoMzdySrazkaValSettings {
        /**
         * Most numerics here pass 15 and 2, but procMzd passes 10 and 6, whereas procMzd in
         * CisMzdSloz, MzdSloz and StalaMzdSloz passes 15 and 2. splatnost is an integer with 1.0
         * and 31.0 in the ninth and tenth positions. Only cisMzdSloz is flagged with true;
         * banSpoj, osoba, typIntDokl and typOstZav are not.
         */
        static Object[] def = {
            new WSValSetting("castka","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("celkem","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("deponovatDo","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("kdatu","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pocatek","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("poradi","integer",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("prednostni","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("procMzd","numeric",null,null,null,null,10,6,null,null,null,null)
            ,new WSValSetting("skupSlozkyK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("splatnost","integer",null,null,null,null,null,null,1.0,31.0,null,null)
            ,new WSValSetting("srazkaDo","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("srazkaOd","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("typSlozkyK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("zbyva","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("zpusobPlatbyK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("banSpoj","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("cisMzdSloz","object",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("osoba","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("typIntDokl","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("typOstZav","object",null,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.StalaMzdSloz. It reuses the MzdSloz numeric names with the
     * same pairs and adds podil and typPodilK.
     */
    static class CzTalretroVoMzdyStalaMzdSlozValSettings {
        /**
         * podil passes 6 and 2, and typPodilK passes 50 like the other string keys. cisMzdSloz and
         * pracPom are flagged with true while osoba is not. This is the reverse of MzdSloz, where
         * osoba is flagged and pracPom is not.
         */
        static Object[] def = {
            new WSValSetting("castkaDen","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("castkaHod","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("castMzd","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("datumDo","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("datumOd","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("dnyKal","numeric",null,null,null,null,6,2,null,null,null,null)
            ,new WSValSetting("dnyPrac","numeric",null,null,null,null,6,2,null,null,null,null)
            ,new WSValSetting("dnySvatek","numeric",null,null,null,null,6,2,null,null,null,null)
            ,new WSValSetting("hodiny","numeric",null,null,null,null,6,2,null,null,null,null)
            ,new WSValSetting("hodinySvatek","numeric",null,null,null,null,6,2,null,null,null,null)
            ,new WSValSetting("pocetMes","integer",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("podil","numeric",null,null,null,null,6,2,null,null,null,null)
            ,new WSValSetting("procMzd","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("prumNaDenNem","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("prumNaHodNem","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("skupSlozkyK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("typPodilK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("typSlozkyK","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("zaklJeKracen","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("zaklMzd","numeric",null,null,null,null,15,2,null,null,null,null)
            ,new WSValSetting("cisMzdSloz","object",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("osoba","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pracPom","object",true,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.TypPracPom, holding only the date pair platiOd and platiDo.
     */
    static class CzTalretroVoMzdyTypPracPomValSettings {
        /**
         * Both dates pass nothing after the type tag, and neither is flagged, unlike platiOd in
         * the Nepritomnost holder.
         */
        static Object[] def = {
            new WSValSetting("platiDo","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("platiOd","date",null,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.mzdy.TypPracPomParam: eight logic entries whose names start with
     * act, three numerics, the date pair platiOd and platiDo, the strings poleNuluj and poleTest,
     * and three object entries.
     */
    static class CzTalretroVoMzdyTypPracPomParamValSettings {
        /**
         * doHodnoty and odHodnoty pass 19 and 6 as in MzdCalc, but koeficient here passes 10 and
         * 6, whereas all three koeficient entries of MzdCalc pass 19 and 6. The entries flagged
         * with true are poleNuluj, poleTest, cisMzdSloz and mzdCalcHlav; typPracPom is not. Both
         * pole strings pass 255.
         */
        static Object[] def = {
            new WSValSetting("actDanNerez","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("actDanRez","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("actMalyRoz","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("actMaProhl","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("actNemaProhl","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("actVelkyRoz","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("actZdrDopl","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("actZdrNedopl","logic",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("doHodnoty","numeric",null,null,null,null,19,6,null,null,null,null)
            ,new WSValSetting("koeficient","numeric",null,null,null,null,10,6,null,null,null,null)
            ,new WSValSetting("odHodnoty","numeric",null,null,null,null,19,6,null,null,null,null)
            ,new WSValSetting("platiDo","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("platiOd","date",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("poleNuluj","string",true,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("poleTest","string",true,null,255,null,null,null,null,null,null,null)
            ,new WSValSetting("cisMzdSloz","object",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("mzdCalcHlav","object",true,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("typPracPom","object",null,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.w.MzdyExtId, one of the two keys outside the cz.talretro.vo.mzdy
     * package. It lists extId, tabulka and thirteen object entries.
     */
    static class CzTalretroVoWMzdyExtIdValSettings {
        static Object[] def = {
            new WSValSetting("extId","string",null,null,127,null,null,null,null,null,null,null)
            ,new WSValSetting("tabulka","string",null,null,null,"@c",null,null,null,null,null,null)
            ,new WSValSetting("banSpojMzdy","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("dite","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("mzdSloz","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("nepritomnost","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("osoba","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("osobaHlav","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("praceStred","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pracPom","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("pracPomHlav","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("skupOsob","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("smeny","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("srazka","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("stalaMzdSloz","object",null,null,null,null,null,null,null,null,null,null)
        };
    }
    /**
     * Settings for cz.talretro.vo.w.PrilohaMzdy: the string dataHash and the object entries osoba
     * and uzivatel.
     */
    static class CzTalretroVoWPrilohaMzdyValSettings {
        /**
         * uzivatel is the only object entry in the table that passes anything beyond the third
         * position: it gives 254 and the pattern "@.", and it is flagged with true. osoba is not
         * flagged, and dataHash passes 50.
         */
        static Object[] def = {
            new WSValSetting("dataHash","string",null,null,50,null,null,null,null,null,null,null)
            ,new WSValSetting("osoba","object",null,null,null,null,null,null,null,null,null,null)
            ,new WSValSetting("uzivatel","object",true,null,254,"@.",null,null,null,null,null,null)
        };
    }
}
