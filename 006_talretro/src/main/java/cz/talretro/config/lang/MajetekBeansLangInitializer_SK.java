/*
 * Supplies Slovak display texts for the asset-management data classes as one nested Object array.
 * The constructor hands the superclass the name "lang.majetek.beans" and the language code "sk".
 * getBeans returns the table itself. Rows in the table come in pairs. A one-element row names a
 * scope, either "global" or a fully qualified class name, and the row after it holds the
 * WSLangSetting entries for that scope. The class keeps no state between calls, so getBeans can be
 * called any number of times and in any order relative to other instances.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Nastaveni jazyka pro aplikace Majetek
 */
public class MajetekBeansLangInitializer_SK extends WSAbstractLangInitializer {

    /**
     * Takes no arguments, so the resource name and language code are fixed for this class and a
     * caller cannot choose another language through it.
     */
    public MajetekBeansLangInitializer_SK() {
        // "sk" is the ISO 639-1 code for Slovak and matches the _SK suffix of the class name and
        // the Slovak wording of the labels below. The first argument is a plain string, so a typo
        // in it still compiles; the compiler cannot check it against anything.
        super("lang.majetek.beans", "sk");
    }

    /**
     * Overrides the superclass hook that supplies the language data; everything the class
     * contributes beyond the two constructor arguments comes through this method.
     */
    @Override
    public Object[][] getBeans() {
        final Object[][] LANG_SETTINGS = {
                { "global" },
                {
                        new WSLangSetting("majetek", "Majetok", null,null,null,null,null, null),
                        new WSLangSetting("vozCislo", "Číslo", null,null,null,null,null, null),
                        new WSLangSetting("vozHavar", "Havarijné poistenie", null,null,null,null,null, null),
                        new WSLangSetting("vozHavarVyse", "Výška havarijného poistenia", null,null,null,null,null, null),
                        new WSLangSetting("vozModel", "Model", null,null,null,null,null, null),
                        new WSLangSetting("vozObjem", "Objem", null,null,null,null,null, null),
                        new WSLangSetting("vozSpz", "EČV", null,null,null,null,null, null),
                        new WSLangSetting("vozTyp", "Typ vozidla", null,null,null,null,null, null),
                        new WSLangSetting("vozVybava", "Výbava", null,null,null,null,null, null),
                        new WSLangSetting("vozZnacka", "Značka", null,null,null,null,null, null),
                        new WSLangSetting("zustVyrazUcet", "Účet zostatku vyrazenia", null,null,null,null,null, null)
                },
                { "cz.talretro.vo.adr.AdrUdalostMaj" },
                {
                        new WSLangSetting("_title", "Udalosti", null,null,null,null,null, null),
                        new WSLangSetting("actRuTask", "ActRuTask", null,null,null,null,null, null),
                        new WSLangSetting("celodenni", "Celodenný", null,null,null,null,null, null),
                        new WSLangSetting("dokonceni", "Čas dokončenia", null,null,null,null,null, null),
                        new WSLangSetting("osoby", "Osoby", null,null,null,null,null, null),
                        new WSLangSetting("predmet", "Predmet", null,null,null,null,null, null),
                        new WSLangSetting("prioritaK", "Priorita", null,null,null,null,null, null),
                        new WSLangSetting("processDefinitionId", "ProcessDefinitionId", null,null,null,null,null, null),
                        new WSLangSetting("stavUdalK", "Stav udalosti", null,null,null,null,null, null),
                        new WSLangSetting("taskDefinitionKey", "TaskDefinitionKey", null,null,null,null,null, null),
                        new WSLangSetting("termin", "Termín realizácie", null,null,null,null,null, null),
                        new WSLangSetting("typAkt", "Typ aktivity", null,null,null,null,null, null),
                        new WSLangSetting("umisteni", "Umiestnenie", null,null,null,null,null, null),
                        new WSLangSetting("volno", "Voľno", null,null,null,null,null, null),
                        new WSLangSetting("zahajeni", "Čas začatia", null,null,null,null,null, null)
                },
                { "cz.talretro.vo.maj.DanNakl" },
                {
                        new WSLangSetting("_title", "Daňové náklady", null,null,null,null,null, null),
                        new WSLangSetting("datVyst", "Dátum účtovania", null,null,null,null,null, null),
                        new WSLangSetting("kod", "Číslo dokladu", null,null,null,null,null, null),
                        new WSLangSetting("leasing", "Leasingový majetok", null,null,null,null,null, null),
                        new WSLangSetting("sumZkl", "Základ [%currency-symbol]", null,null,null,null,null, null),
                        new WSLangSetting("sumZklMen", "Základ [mena]", null,null,null,null,null, null),
                        new WSLangSetting("szbDph", "Sadzba DPH", null,null,null,null,null, null),
                        new WSLangSetting("zklDalUcet", "Účet DAL základu", null,null,null,null,null, null),
                        new WSLangSetting("zklMdUcet", "Účet MD základu", null,null,null,null,null, null)
                },
                { "cz.talretro.vo.maj.DanOdpis" },
                {
                        new WSLangSetting("_title", "Daňové odpisy", null,null,null,null,null, null),
                        new WSLangSetting("kod", "Číslo dokladu", null,null,null,null,null, null),
                        new WSLangSetting("majetek", "Majetok", null,null,null,null,null, null),
                        new WSLangSetting("stariMaj", "Vek majetku [Roky]", "Vek[Roky]",null,null,null,null, null),
                        new WSLangSetting("sumZkl", "Daň.odpis [%currency-symbol]", null,null,null,null,null, null),
                        new WSLangSetting("zklDalUcet", "Účet DAL odpisu", "Účet DAL",null,null,null,null, null),
                        new WSLangSetting("zklMdUcet", "Účet MD odpisu", "Účet MD",null,null,null,null, null)
                },
                { "cz.talretro.vo.maj.Leasing" },
                {
                        new WSLangSetting("_title", "Leasingový majetok", null,null,null,null,null, null),
                        new WSLangSetting("casUcet", "Účet časového rozlíšenia nákladov", "Úč.čas.rozl.",null,null,null,null, null),
                        new WSLangSetting("cena", "Cena [%currency-symbol]", null,null,null,null,null, null),
                        new WSLangSetting("cidPoriz", "Číslo zmluvy", null,null,null,null,null, null),
                        new WSLangSetting("datKoupe", "Dátum započatia leasingu", "Započatie",null,null,null,null, null),
                        new WSLangSetting("datVyroby", "Dátum výroby", "Vyrobené",null,null,null,null, null),
                        new WSLangSetting("dodavatel", "Dodávateľ", null,null,null,null,null, null),
                        new WSLangSetting("dphSnizUcet", "Účet DPH - znížená sadzba", "Úč.DPH zníž.",null,null,null,null, null),
                        new WSLangSetting("dphZaklUcet", "Účet DPH - základná sadzba", "Úč.DPH zákl.",null,null,null,null, null),
                        new WSLangSetting("druhK", "Druh", null,null,null,null,null, null),
                        new WSLangSetting("eanKod", "EAN kód", null,null,null,null,null, null),
                        new WSLangSetting("frekDanNaklK", "Frekvencia daňových nákladov", "Frekv.daň.nákl.",null,null,null,null, null),
                        new WSLangSetting("mena", "Mena", null,null,null,null,null, null),
                        new WSLangSetting("mjZarukyK", "MJ záruky", null,null,null,null,null, null),
                        new WSLangSetting("naklUcet", "Účet daňových nákladov", "Úč.daň.nákl.",null,null,null,null, null),
                        new WSLangSetting("pocetDanNakl", "Počet daňových nákladov [v mesiacoch]", "? daň.nákl",null,null,null,null, null),
                        new WSLangSetting("pocetSplatek", "Počet splátiek", "? splátiek",null,null,null,null, null),
                        new WSLangSetting("stredisko", "Stredisko", null,null,null,null,null, null),
                        new WSLangSetting("sumSplaceno", "Splatené [%currency-symbol]", null,null,null,null,null, null),
                        new WSLangSetting("sumZbyva", "Zostáva [%currency-symbol]", null,null,null,null,null, null),
                        new WSLangSetting("typLeasingu", "Typ", null,null,null,null,null, null),
                        new WSLangSetting("vyrCis", "Výrobné číslo", null,null,null,null,null, null),
                        new WSLangSetting("vyrobce", "Výrobca", null,null,null,null,null, null),
                        new WSLangSetting("zakazka", "Zákazka", null,null,null,null,null, null),
                        new WSLangSetting("zaruka", "Záruka", null,null,null,null,null, null),
                        new WSLangSetting("zavazUcet", "Účet záväzku", "Úč.záväzku",null,null,null,null, null)
                },
                { "cz.talretro.vo.maj.Majetek" },
                {
                        new WSLangSetting("_title", "Drobný, dlhodobý a neodpisovaný majetok", null,null,null,null,null, null),
                        new WSLangSetting("cena", "Cena pri zaradení [%currency-symbol]", "Cena",null,null,null,null, null),
                        new WSLangSetting("cidPoriz", "Doklad nadobudnutia", "Doklad",null,null,null,null, null),
                        new WSLangSetting("datKoupe", "Dátum nákupu", "Kúpené",null,null,null,null, null),
                        new WSLangSetting("datUdalVyr", "Dátum udalosti vyradenia", "Vyradené",null,null,null,null, null),
                        new WSLangSetting("datUdalZar", "Dátum udalosti zaradenia", "Dát. udal. zar.",null,null,null,null, null),
                        new WSLangSetting("datVyroby", "Dátum výroby", "Vyrobené",null,null,null,null, null),
                        new WSLangSetting("datZacDan", "Začiatok daňových odpisov", "Zač.daň.odp",null,null,null,null, null),
                        new WSLangSetting("datZacUcet", "Začiatok účtovných odpisov", "Zač.úč.odp.",null,null,null,null, null),
                        new WSLangSetting("datZar", "Dátum zaradenia", "Zaradené",null,null,null,null, null),
                        new WSLangSetting("dodavatel", "Dodávateľ", null,null,null,null,null, null),
                        new WSLangSetting("doklFaktury", "ID prijatej faktúry", null,null,null,null,null, null),
                        new WSLangSetting("druhK", "Druh", null,null,null,null,null, null),
                        new WSLangSetting("kod", "Inventárne číslo", "Inv.čís.",null,null,null,null, null),
                        new WSLangSetting("kusySoubor", "Kusov v súbore", "Kusov",null,null,null,null, null),
                        new WSLangSetting("mistnost", "Miestnosť", null,null,null,null,null, null),
                        new WSLangSetting("nahrUcetOdpK", "Vytvárať účtovné odpisy", "Účt. odp.?",null,null,null,null, null),
                        new WSLangSetting("objekt", "Objekt", null,null,null,null,null, null),
                        new WSLangSetting("odpisovyUcet", "Účet odpisu", "Účet odp.",null,null,null,null, null),
                        new WSLangSetting("opravnyUcet", "Účet oprávok", "Účet opr.",null,null,null,null, null),
                        new WSLangSetting("predpisUcetOdp", "Počet mesiacov odpisovania", "Doba úč.odp.",null,null,null,null, null),
                        new WSLangSetting("primarniUcet", "Primárny účet", "Prim.účet",null,null,null,null, null),
                        new WSLangSetting("protiUcetZarazeni", "Protiúčet zaradenia", "Protiúč.zar.",null,null,null,null, null),
                        new WSLangSetting("sazba", "Odpisová skupina", "Odp.skup.",null,null,null,null, null),
                        new WSLangSetting("sekce", "Sekcia", null,null,null,null,null, null),
                        new WSLangSetting("skp", "Štandardná klasifikácia produkcie", "ŠKP",null,null,null,null, null),
                        new WSLangSetting("stariPor", "Vek pri zaradení [Mesiace]", "Vek zar.",null,null,null,null, null),
                        new WSLangSetting("stariTechZhod", "Vek tech. zhod. [Mesiace]", "Vek tech.zh.",null,null,null,null, null),
                        new WSLangSetting("techZhod", "Pred zaradením bolo technické zhodnotenie", "Tech.zh.",null,null,null,null, null),
                        new WSLangSetting("typMajetku", "Typ", null,null,null,null,null, null),
                        new WSLangSetting("uctovatZar", "Účtovať zaradenie", null,null,null,null,null, null),
                        new WSLangSetting("vyrobce", "Výrobca", null,null,null,null,null, null),
                        new WSLangSetting("zpusOdpK", "Spôsob odpisovania", "Spôs.odp.",null,null,null,null, null),
                        new WSLangSetting("zpusPor", "Spôsob nadobudnutia", "Spôs.nad.",null,null,null,null, null),
                        new WSLangSetting("zustDan", "Zostatok daňový [%currency-symbol]", "Zost.daň.",null,null,null,null, null),
                        new WSLangSetting("zustUcet", "Zostatok účtovný [%currency-symbol]", "Zost.účt.",null,null,null,null, null),
                        new WSLangSetting("zvysZrychK", "Zvýšenie odpisu v 1. roku", "Zvýš.1.rok",null,null,null,null, null)
                },
                { "cz.talretro.vo.maj.MajetekStavKDatu" },
                {
                        new WSLangSetting("_title", "Stav majetku k dátumu", null,null,null,null,null, null),
                        new WSLangSetting("cena", "Cena", null,null,null,null,null, null),
                        new WSLangSetting("cenaAktualni", "Aktuálna cena", null,null,null,null,null, null),
                        new WSLangSetting("danoveOdpisy", "Daňové odpisy", null,null,null,null,null, null),
                        new WSLangSetting("danoveOdpisyObdobi", "Daňové odpisy za obdobie", null,null,null,null,null, null),
                        new WSLangSetting("datPuvZar", "Zaradenie", null,null,null,null,null, null),
                        new WSLangSetting("datUdalVyr", "Vyradenie", null,null,null,null,null, null),
                        new WSLangSetting("datZacDan", "Zač. daňových odp.", null,null,null,null,null, null),
                        new WSLangSetting("datZacUcet", "Zač. účtovných odp.", null,null,null,null,null, null),
                        new WSLangSetting("datZar", "Zaradenie do FlexiBee", null,null,null,null,null, null),
                        new WSLangSetting("dobaOdpMesic", "Doba odpisovania [měsíc]", null,null,null,null,null, null),
                        new WSLangSetting("idMajetekStavKDatu", "ID", null,null,null,null,null, null),
                        new WSLangSetting("odpUcet", "Účet odpisu", null,null,null,null,null, null),
                        new WSLangSetting("opravUcet", "Účet oprávok", null,null,null,null,null, null),
                        new WSLangSetting("predpisUcetOdp", "Počet mesiacov odpisovania", "Doba úč.odp.",null,null,null,null, null),
                        new WSLangSetting("protiUcetZar", "Protiúčet zaradenia", null,null,null,null,null, null),
                        new WSLangSetting("sazba", "Odp. skup.", null,null,null,null,null, null),
                        new WSLangSetting("stariPor", "Odpísané pri zr. [mesiace]", null,null,null,null,null, null),
                        new WSLangSetting("typMajetku", "Typ majetku", null,null,null,null,null, null),
                        new WSLangSetting("ucetniOdpisy", "Účtovné odpisy", null,null,null,null,null, null),
                        new WSLangSetting("ucetniOdpisyObdobi", "Účtovné odpisy za obdobie", null,null,null,null,null, null),
                        new WSLangSetting("ucetniStejneJakoDanove", "Účtovné odp. = daňové odp.", null,null,null,null,null, null),
                        new WSLangSetting("zustatekDanovy", "Daňový zostatok", null,null,null,null,null, null),
                        new WSLangSetting("zustatekUcetni", "Účtovný zostatok", null,null,null,null,null, null)
                },
                { "cz.talretro.vo.maj.Sazba" },
                {
                        new WSLangSetting("_title", "Odpisové skupiny", null,null,null,null,null, null),
                        new WSLangSetting("dobaOdp", "Doba odpisu", "Doba",null,null,null,null, null),
                        new WSLangSetting("koefZrOdp1", "Prvý rok", "1.rok zrých.",null,null,null,null, null),
                        new WSLangSetting("koefZrOdpDalsi", "Ďalšie roky", "Ďalšie r.zrých.",null,null,null,null, null),
                        new WSLangSetting("koefZrOdpZvCeny", "Zvýšenie vst. ceny", "Zvýšenie zrých.",null,null,null,null, null),
                        new WSLangSetting("minDobaOdp", "Min. doba odpisu", null,null,null,null,null, null),
                        new WSLangSetting("prcRoOdp1", "Prvý rok", "1.rok rovn.",null,null,null,null, null),
                        new WSLangSetting("prcRoOdpDalsi", "Ďalšie roky", "Ďalšie r.rovn.",null,null,null,null, null),
                        new WSLangSetting("prcRoOdpZvCeny", "Zvýšenie vst.ceny", "Zvýšenie rovn.",null,null,null,null, null),
                        new WSLangSetting("typOdpK", "Spôsob odp.", null,null,null,null,null, null),
                        new WSLangSetting("zmena", "Vytvorená užívateľom", "Vytvorená už.",null,null,null,null, null)
                },
                { "cz.talretro.vo.maj.SplatKal" },
                {
                        new WSLangSetting("_title", "Splátkový kalendár", null,null,null,null,null, null),
                        new WSLangSetting("clenDph", "Členenie DPH", null,"Členenie DPH určuje riadky formulára priznania DPH, do ktorého sú čiastky započítané",null,null,null, null),
                        new WSLangSetting("clenSplK", "Členenie splátky", null,null,null,null,null, null),
                        new WSLangSetting("datVyst", "Dátum splátky", null,null,null,null,null, null),
                        new WSLangSetting("doklFaktury", "Faktúra", null,null,null,null,null, null),
                        new WSLangSetting("dphDalUcet", "Účet DAL DPH", "Úč.DAL DPH",null,null,null,null, null),
                        new WSLangSetting("dphMdUcet", "Účet MD DPH", "Úč.MD DPH",null,null,null,null, null),
                        new WSLangSetting("kod", "Číslo dokladu", "Čís.dokl.",null,null,null,null, null),
                        new WSLangSetting("leasing", "Leasingový majetok", null,null,null,null,null, null),
                        new WSLangSetting("statDph", "Štát DPH", null,null,null,null,null, null),
                        new WSLangSetting("sumDph", "DPH [%currency-symbol]", null,null,null,null,null, null),
                        new WSLangSetting("sumDphMen", "DPH [mena]", null,null,null,null,null, null),
                        new WSLangSetting("sumZkl", "Základ [%currency-symbol]", null,null,null,null,null, null),
                        new WSLangSetting("sumZklMen", "Základ [mena]", null,null,null,null,null, null),
                        new WSLangSetting("szbDphK", "Sadzba DPH", null,null,null,null,null, null),
                        new WSLangSetting("typSplK", "Typ splátky", null,null,null,null,null, null),
                        new WSLangSetting("zavazek", "Záväzok", null,null,null,null,null, null),
                        new WSLangSetting("zklDalUcet", "Účet DAL základu", "Úč.DAL zakl.",null,null,null,null, null),
                        new WSLangSetting("zklMdUcet", "Účet MD základu", "Úč.MD zakl.",null,null,null,null, null)
                },
                { "cz.talretro.vo.maj.TypLeas" },
                {
                        new WSLangSetting("_title", "Typy leasingového majetku", null,null,null,null,null, null),
                        new WSLangSetting("casUcet", "Účet časového rozlíšenia nákladov", "Úč.čas.rozl.",null,null,null,null, null),
                        new WSLangSetting("druhK", "Druh", null,null,null,null,null, null),
                        new WSLangSetting("naklUcet", "Účet daňových nákladov", "Úč.daň.nákl.",null,null,null,null, null),
                        new WSLangSetting("zavazUcet", "Účet záväzku", "Úč.záväz.",null,null,null,null, null)
                },
                { "cz.talretro.vo.maj.TypMaj" },
                {
                        new WSLangSetting("_title", "Typy majetku - dlhodobý a drobný", null,null,null,null,null, null),
                        new WSLangSetting("druhK", "Druh", null,null,null,null,null, null),
                        new WSLangSetting("jeOdpis", "Majetok je odpisovaný", null,null,null,null,null, null),
                        new WSLangSetting("odpisovyUcet", "Účet odpisu", null,null,null,null,null, null),
                        new WSLangSetting("opravnyUcet", "Účet oprávok", null,null,null,null,null, null),
                        new WSLangSetting("primarniUcet", "Účet majetku", null,null,null,null,null, null),
                        new WSLangSetting("protiUcetZarazeni", "Účet zaradenia", null,null,null,null,null, null)
                },
                { "cz.talretro.vo.maj.UcetOdpis" },
                {
                        new WSLangSetting("_title", "Účtovné odpisy", null,null,null,null,null, null),
                        new WSLangSetting("kod", "Číslo dokladu", null,null,null,null,null, null),
                        new WSLangSetting("majetek", "Majetok", null,null,null,null,null, null),
                        new WSLangSetting("sumZkl", "Účet. odpis [%currency-symbol]", null,null,null,null,null, null),
                        new WSLangSetting("zklDalUcet", "Účet DAL odpisu", "Účet DAL",null,null,null,null, null),
                        new WSLangSetting("zklMdUcet", "Účet MD odpisu", "Účet MD",null,null,null,null, null)
                },
                { "cz.talretro.vo.maj.Udalost" },
                {
                        new WSLangSetting("_title", "Udalosti", null,null,null,null,null, null),
                        new WSLangSetting("datVys", "Dátum dokladu", null,null,null,null,null, null),
                        new WSLangSetting("dphDalUcet", "Účet DAL zostatku", "Úč.DAL zost.",null,null,null,null, null),
                        new WSLangSetting("dphMdUcet", "Účet MD zostatku", "Úč.MD zost.",null,null,null,null, null),
                        new WSLangSetting("kod", "Číslo dokladu", null,null,null,null,null, null),
                        new WSLangSetting("majetek", "Majetok", null,null,null,null,null, null),
                        new WSLangSetting("sumDph", "Čiastka účtovná [%currency-symbol]", null,null,null,null,null, null),
                        new WSLangSetting("sumDphDanove", "###Částka daňová [%currency-symbol]", null,null,null,null,null, null),
                        new WSLangSetting("sumZkl", "Čiastka [%currency-symbol]", null,null,null,null,null, null),
                        new WSLangSetting("sumZklMena", "Základ [mena]", null,null,null,null,null, null),
                        new WSLangSetting("typUdalostiK", "Typ udalosti", null,null,null,null,null, null),
                        new WSLangSetting("zklDalUcet", "Účet DAL udalosti", null,null,null,null,null, null),
                        new WSLangSetting("zklMdUcet", "Účet MD udalosti", null,null,null,null,null, null),
                        new WSLangSetting("zmena", "###Uživatelská změna zůstatku", "###Uživ. změna zůst.",null,null,null,null, null),
                        new WSLangSetting("zmenaDobyOdpis", "Zmena doby odpisu", "Zm.doby odp.",null,null,null,null, null)
                },
                { "cz.talretro.vo.maj.Umisteni" },
                {
                        new WSLangSetting("_title", "Umiestnenie", null,null,null,null,null, null)
                },
                { "cz.talretro.vo.maj.Zapujcka" },
                {
                        new WSLangSetting("_title", "Zápožičky/zodpovedná osoba", null,null,null,null,null, null),
                        new WSLangSetting("datKonec", "Do dátumu", null,null,null,null,null, null),
                        new WSLangSetting("datZahaj", "Od dátumu", null,null,null,null,null, null),
                        new WSLangSetting("leasing", "Leasing", null,null,null,null,null, null),
                        new WSLangSetting("majetek", "Majetok", null,null,null,null,null, null),
                        new WSLangSetting("osoba", "Osoba", null,null,null,null,null, null)
                },
                { "cz.talretro.vo.w.MajetekExtId" },
                {
                        new WSLangSetting("_title", "Externé identifikátory", null,null,null,null,null, null),
                        new WSLangSetting("extId", "Identifikátor", null,null,null,null,null, null),
                        new WSLangSetting("leasing", "Leasing", null,null,null,null,null, null),
                        new WSLangSetting("majetek", "Majetok", null,null,null,null,null, null),
                        new WSLangSetting("tabulka", "Tabuľka", null,null,null,null,null, null),
                        new WSLangSetting("typLeas", "Typ leasingu", null,null,null,null,null, null),
                        new WSLangSetting("typMaj", "Typ majetku", null,null,null,null,null, null),
                        new WSLangSetting("umisteni", "Umiestnenie", null,null,null,null,null, null)
                },
                { "cz.talretro.vo.w.PrilohaMajetek" },
                {
                        new WSLangSetting("_title", "Prílohy", null,null,null,null,null, null),
                        new WSLangSetting("data", "Dáta prílohy", null,null,null,null,null, null),
                        new WSLangSetting("dataHash", "Odtlačok dát prílohy (MD5 súčet)", null,null,null,null,null, null),
                        new WSLangSetting("leasing", "Leasing", null,null,null,null,null, null),
                        new WSLangSetting("majetek", "Majetok", null,null,null,null,null, null),
                        new WSLangSetting("prilozit", "Priložiť", "Priložiť",null,null,null,null, null),
                        new WSLangSetting("typK", "Typ prílohy", null,null,null,null,null, null)
                }
        };

        // Returns the freshly built table itself, not a copy, so its rows are the same arrays that
        // were just created in this call and shared with no earlier caller.
        return LANG_SETTINGS;
    }
}
