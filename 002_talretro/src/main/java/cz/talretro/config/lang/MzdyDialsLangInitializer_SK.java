/*
 * Supplies the Slovak display texts for the payroll code lists as an array of key and text pairs,
 * which the override of getDials builds. The constructor gives the base class a fixed group name
 * and the language code "sk", so the instance holds no other settings of its own. Each key joins a
 * list prefix, a dot and an item name; for example, "pohlavi.muz" carries the text "Muž". Nothing
 * is kept between calls: each call of getDials allocates a new array with new entries, and in
 * every entry only the first two arguments hold values while the last six are null.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * The class declares no fields and overrides only getDials, so it can differ from its base class
 * only through the constructor arguments and the returned array. A new Slovak label or key
 * therefore belongs in that array and nowhere else in this class.
 */
public class MzdyDialsLangInitializer_SK extends WSAbstractLangInitializer {

    /**
     * Takes no arguments, so it can be created with a plain no-argument call. Both values it needs
     * are fixed in the superclass call below.
     */
    public MzdyDialsLangInitializer_SK() {
        // The first argument is the name "lang.mzdy.dials" and the second is the code "sk". The
        // keys built in getDials repeat neither value, so an entry's key is "pohlavi.zena", not
        // "lang.mzdy.dials.pohlavi.zena". Changing "sk" here changes only what the base receives;
        // the texts in the array stay Slovak.
        super("lang.mzdy.dials","sk");
    }

    /**
     * The annotation makes the compiler check that this method really overrides one inherited from
     * WSAbstractLangInitializer. If that method's name or parameters change, this class fails to
     * compile instead of quietly gaining a method that nothing calls.
     */
    @Override
    public WSLangSetting[] getDials() {
        // Built as a local array on every call, so a caller that replaces or nulls an element
        // changes only its own copy, and the next call again returns the full list. Keys are plain
        // strings compared character by character, so the suffix is text: "typEldp.01" and
        // "typEldp.1" are different keys, and the leading zero matters. Each key appears once in
        // the array, while a text may repeat under different keys; "Daň", for example, sits under
        // both skupinaSlozky.dan and vyznamSlozky.dan. The formula-like mzdCalcOper texts are
        // labels only, since nothing here evaluates them.
        WSLangSetting[] LANG_SETTINGS = new WSLangSetting[] {
                // cislovniky mzdCalcOper
                new WSLangSetting("mzdCalcOper.krat", "Krát (Out = In * Koef1 * Out + Koef2)", null, null, null, null, null, null),
                new WSLangSetting("mzdCalcOper.lomeno", "Lomené (Out = In * Koef1 / Out)", null, null, null, null, null, null),
                new WSLangSetting("mzdCalcOper.max", "max (Out = max(In1*K1, In2*K2, Out*K3))", null, null, null, null, null, null),
                new WSLangSetting("mzdCalcOper.mensi", "< (Out = (In1 < K1) then K2 else K3)", null, null, null, null, null, null),
                new WSLangSetting("mzdCalcOper.mensiRovno", "<= (Out = (In1 <= K1) then K2 else K3)", null, null, null, null, null, null),
                new WSLangSetting("mzdCalcOper.plus", "Plus (Out = In * Koef1 + Out * Koef2)", null, null, null, null, null, null),
                new WSLangSetting("mzdCalcOper.rovno", "= (Out = (In1 = K1) then K2 else K3)", null, null, null, null, null, null),
                new WSLangSetting("mzdCalcOper.rozdelPomer", "Rozdelí In1 v pomere In2 do Out", null, null, null, null, null, null),
                new WSLangSetting("mzdCalcOper.sinus", "sin (Out = sin(In1 * K1 + K2) * K3)", null, null, null, null, null, null),
                // cislovniky mzdCalcPlatnost
                new WSLangSetting("mzdCalcPlatnost.prvniCtvrtleti", "Prvý štvrťrok pracovného pomeru", null, null, null, null, null, null),
                new WSLangSetting("mzdCalcPlatnost.prvniMesic", "Prvý mesiac pracovného pomeru", null, null, null, null, null, null),
                new WSLangSetting("mzdCalcPlatnost.prvniRok", "Prvý rok pracovného pomeru", null, null, null, null, null, null),
                new WSLangSetting("mzdCalcPlatnost.vzdy", "Vždy", null, null, null, null, null, null),
                new WSLangSetting("mzdCalcPlatnost.zacatekPrvniRok", "Prvý rok pracovného pomeru podľa začiatku", null, null, null, null, null, null),
                // cislovniky mzdCalcSuma
                new WSLangSetting("mzdCalcSuma.konecPredchoziRok", "Mesiace na konci minulého roku", null, null, null, null, null, null),
                new WSLangSetting("mzdCalcSuma.obdobi", "Deľba roka na obdobia o zadanom počte mesiacov", null, null, null, null, null, null),
                new WSLangSetting("mzdCalcSuma.obdobiAkt", "Deľba roka na obdobia o zadanom počte mesiacov - aktuálne obdobie mesiaca pred aktuálnym", null, null, null, null, null, null),
                new WSLangSetting("mzdCalcSuma.obdProplat", "Mesiace, kde súhlasí mesiac platby s aktuálnym", null, null, null, null, null, null),
                new WSLangSetting("mzdCalcSuma.predchozi", "Zadaný počet predchádzajúcich mesiacov", null, null, null, null, null, null),
                new WSLangSetting("mzdCalcSuma.rokPred", "Predchádzajúce mesiace v roku", null, null, null, null, null, null),
                // cislovniky mzdCalcZdroj
                new WSLangSetting("mzdCalcZdroj.nastaveni", "Nastavenie", null, null, null, null, null, null),
                new WSLangSetting("mzdCalcZdroj.osoba", "Osoba", null, null, null, null, null, null),
                new WSLangSetting("mzdCalcZdroj.ostatni", "Ostatné", null, null, null, null, null, null),
                new WSLangSetting("mzdCalcZdroj.pracPom", "Pracovný pomer", null, null, null, null, null, null),
                // cislovniky mzdCalcZpracDatum
                new WSLangSetting("mzdCalcZpracDatum.denVroce", "Poradový deň v roku - 0 mimo aktuálny rok", null, null, null, null, null, null),
                new WSLangSetting("mzdCalcZpracDatum.mesic", "Mesiac v roku - 0 mimo aktuálny rok", null, null, null, null, null, null),
                new WSLangSetting("mzdCalcZpracDatum.mesicNaslPoc", "Najbližší následujúci počiatok mesiaca - mesiac - 0 mimo aktuálny rok", null, null, null, null, null, null),
                new WSLangSetting("mzdCalcZpracDatum.mesicPredKon", "Najbližší (predchádzajúci) koniec mesiaca - mesiac - 0 mimo aktuálny rok", null, null, null, null, null, null),
                // cislovniky plneniOdprDoby
                new WSLangSetting("plneniOdprDoby.automaticky", "Automaticky", null, null, null, null, null, null),
                new WSLangSetting("plneniOdprDoby.rucne", "Ručne", null, null, null, null, null, null),
                // cislovniky pohlavi
                new WSLangSetting("pohlavi.muz", "Muž", null, null, null, null, null, null),
                new WSLangSetting("pohlavi.zena", "Žena", null, null, null, null, null, null),
                // cislovniky pracRozvrh
                new WSLangSetting("pracRozvrh.nepravidelny", "Nepravidelný", null, null, null, null, null, null),
                new WSLangSetting("pracRozvrh.pravidelny", "Pravidelný", null, null, null, null, null, null),
                // cislovniky rodStav
                new WSLangSetting("rodStav.druh", "Družka/druh", null, null, null, null, null, null),
                new WSLangSetting("rodStav.rozvedeny", "Rozvedená(ý)", null, null, null, null, null, null),
                new WSLangSetting("rodStav.svobodny", "Slobodná(ý)", null, null, null, null, null, null),
                new WSLangSetting("rodStav.vdana_zenaty", "Vydatá/ženatý", null, null, null, null, null, null),
                new WSLangSetting("rodStav.vdovec", "Vdova(ec)", null, null, null, null, null, null),
                // cislovniky skupinaSlozky
                new WSLangSetting("skupinaSlozky.dan", "Daň", null, null, null, null, null, null),
                new WSLangSetting("skupinaSlozky.danSleva", "Daň - zľava", null, null, null, null, null, null),
                new WSLangSetting("skupinaSlozky.doba", "Fond pracovnej doby", null, null, null, null, null, null),
                new WSLangSetting("skupinaSlozky.duchod", "Dôchodok", null, null, null, null, null, null),
                new WSLangSetting("skupinaSlozky.hrubaMzda", "Hrubá mzda", null, null, null, null, null, null),
                new WSLangSetting("skupinaSlozky.ispvFirma", "ISPV - firma", null, null, null, null, null, null),
                new WSLangSetting("skupinaSlozky.ispvZamestnanec", "ISPV - zamestnanec", null, null, null, null, null, null),
                new WSLangSetting("skupinaSlozky.nemocNahrad", "Náhrady nemoc", null, null, null, null, null, null),
                new WSLangSetting("skupinaSlozky.nepritKaran", "Neprítomnosť - karanténa", null, null, null, null, null, null),
                new WSLangSetting("skupinaSlozky.nepritNemoc", "Neprítomnosť - nemoc", null, null, null, null, null, null),
                new WSLangSetting("skupinaSlozky.nepritNeplac", "Neprítomnosť - neplatená", null, null, null, null, null, null),
                new WSLangSetting("skupinaSlozky.nepritomnost", "Neprítomnosť", null, null, null, null, null, null),
                new WSLangSetting("skupinaSlozky.odmeny", "Odmeny", null, null, null, null, null, null),
                new WSLangSetting("skupinaSlozky.ostatNahrad", "Ostatné náhrady", null, null, null, null, null, null),
                new WSLangSetting("skupinaSlozky.priplatky", "Príplatky", null, null, null, null, null, null),
                new WSLangSetting("skupinaSlozky.socPoj", "Sociálne poistenie", null, null, null, null, null, null),
                new WSLangSetting("skupinaSlozky.srazky", "Zrážky", null, null, null, null, null, null),
                new WSLangSetting("skupinaSlozky.vyneti", "Vyňatie", null, null, null, null, null, null),
                new WSLangSetting("skupinaSlozky.vyplata", "Výplata", null, null, null, null, null, null),
                new WSLangSetting("skupinaSlozky.zakladMzda", "Základná mzda", null, null, null, null, null, null),
                new WSLangSetting("skupinaSlozky.zaloha", "Záloha", null, null, null, null, null, null),
                new WSLangSetting("skupinaSlozky.zdravPoj", "Zdravotné poistenie", null, null, null, null, null, null),
                // cislovniky typDuchodu
                new WSLangSetting("typDuchodu.invalidniCast", "Čiastočný invalidný dôchodok", null, null, null, null, null, null),
                new WSLangSetting("typDuchodu.invalidniPlny", "Plný invalidný dôchodok", null, null, null, null, null, null),
                new WSLangSetting("typDuchodu.sirotci", "Sirotský dôchodok", null, null, null, null, null, null),
                new WSLangSetting("typDuchodu.starobni", "Starobný dôchodok ", null, null, null, null, null, null),
                new WSLangSetting("typDuchodu.starobniPredcas", "Predčasný starobný dôchodok", null, null, null, null, null, null),
                new WSLangSetting("typDuchodu.vdovecky", "Vdovecký dôchodok ", null, null, null, null, null, null),
                new WSLangSetting("typDuchodu.vdovsky", "Vdovský dôchodok", null, null, null, null, null, null),
                // cislovniky typEldp
                new WSLangSetting("typEldp.01", "Zamestnanie trvá", null, null, null, null, null, null),
                new WSLangSetting("typEldp.02", "Zamestnanie ukončené", null, null, null, null, null, null),
                new WSLangSetting("typEldp.03", "Zamestnanie ukončené smrťou", null, null, null, null, null, null),
                new WSLangSetting("typEldp.51", "Opravný - Zamestnanie trvá", null, null, null, null, null, null),
                new WSLangSetting("typEldp.52", "Opravný - Zamestnanie ukončené", null, null, null, null, null, null),
                new WSLangSetting("typEldp.53", "Opravný - Zamestnanie ukončené smrťou", null, null, null, null, null, null),
                new WSLangSetting("typEldp.91", "Rekonštruovaný - Zamestnanie trvá", null, null, null, null, null, null),
                new WSLangSetting("typEldp.92", "Rekonštruovaný - Zamestnanie ukončené", null, null, null, null, null, null),
                new WSLangSetting("typEldp.93", "Rekonštruovaný - Zamestnanie ukončené smrťou", null, null, null, null, null, null),
                // cislovniky typMzdy
                new WSLangSetting("typMzdy.hodinova", "Hodinová", null, null, null, null, null, null),
                new WSLangSetting("typMzdy.jina", "Iná", null, null, null, null, null, null),
                new WSLangSetting("typMzdy.mesicni", "Mesačný", null, null, null, null, null, null),
                new WSLangSetting("typMzdy.podilova", "Podielová", null, null, null, null, null, null),
                new WSLangSetting("typMzdy.smisena", "Zmiešaná", null, null, null, null, null, null),
                new WSLangSetting("typMzdy.ukolova", "Úkolová", null, null, null, null, null, null),
                // cislovniky typOdecitPol
                new WSLangSetting("typOdecitPol.dite", "Dieťa", null, null, null, null, null, null),
                new WSLangSetting("typOdecitPol.invalCast", "Čiastočný invalidný dôchodok", null, null, null, null, null, null),
                new WSLangSetting("typOdecitPol.invalPlny", "Plný invalidný dôchodok", null, null, null, null, null, null),
                new WSLangSetting("typOdecitPol.manzel", "Na manželku/manžela", null, null, null, null, null, null),
                new WSLangSetting("typOdecitPol.poplatnik", "Na poplatníka", null, null, null, null, null, null),
                new WSLangSetting("typOdecitPol.student", "Študent", null, null, null, null, null, null),
                new WSLangSetting("typOdecitPol.ztpP", "ZTP/P", null, null, null, null, null, null),
                // cislovniky typSlozky
                new WSLangSetting("typSlozky.dlouhodobNep", "Dlhodobá neprítomnosť", null, null, null, null, null, null),
                new WSLangSetting("typSlozky.info", "Info", null, null, null, null, null, null),
                new WSLangSetting("typSlozky.inicializace", "Inicializačná zložka", null, null, null, null, null, null),
                new WSLangSetting("typSlozky.kopie", "Položka vznikla kópiou z iného zoznamu", null, null, null, null, null, null),
                new WSLangSetting("typSlozky.vstup", "Zložku zadá užívateľ", null, null, null, null, null, null),
                new WSLangSetting("typSlozky.vypocet", "Zložka je automaticky generovaná", null, null, null, null, null, null),
                // cislovniky typVztahuOsoba
                new WSLangSetting("typVztahuOsoba.externi", "Externá osoba", null, null, null, null, null, null),
                new WSLangSetting("typVztahuOsoba.uchazec", "Uchádzač", null, null, null, null, null, null),
                new WSLangSetting("typVztahuOsoba.zamestnanec", "Zamestnanec", null, null, null, null, null, null),
                // cislovniky vyznamSlozky
                new WSLangSetting("vyznamSlozky.bezneNahrady", "Bežné náhrady", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.cistaMzda", "Čistá mzda", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.dan", "Daň", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.danBonus", "Daňový bonus", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.danRezident", "Daň rezident", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.danSlevPrac", "Zľava - poplatníka", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.danSlevSum", "Zľava na dani celkom", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.danSrazka", "Daň zrážková", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.danVypocet", "Daň výpočet", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.danZaklSraz", "Základ pre výpočet zrážkovej dane pre pracovný pomer", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.danZaklSrazSum", "Základ pre výpočet zrážkovej dane", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.danZaklSum", "Základ pre výpočet dane", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.danZaloha", "Záloha na daň - výsledok po zľavách a opravách", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.dobaDovol", "Dovolenka", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.dobaFond", "Fond pracovnej doby", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.dobaNeodpr", "Neodpracovaná doba celkom", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.dobaOdpr", "Odpracovaná doba celkom", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.dobirka", "Dobierka", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.dovolPocatek", "Dovolenka začiatok", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.dovolVybrano", "Vybraná dovolenka - celkom", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.dovolZbyva", "Zostáva dovolenky v roku", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.hrubaMzda", "Hrubá mzda", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.hrubaPrumer", "Základ pre priemerný zárobok", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.mzdaMesicni", "Mesačná mzda (plat)", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.mzdaNahrada", "Náhrada mzdy", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.nahradaNeschop", "Náhrada mzdy za prac. neschopnosť", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.nemoc", "Choroba", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.nepenezPrijmy", "Nepeňažné príjmy", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.nepritCelk", "Neodpracovaná doba - neprítomnosť", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.nocniPripl", "Príplatok za nočnú prácu", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.odmeny", "Odmeny", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.podilNaZisku", "Podiel na zisku", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.pracPracPrum", "Pracovno-právny hodinový priemer", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.premiePevna", "Prémie pevnou čiastkou", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.premieProc", "Prémie % zo základnej mzdy", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.premieProcUkaz", "Prémie % z ukazateľa / základu", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.prescas", "Mzda za prácu cezčas", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.prescasPripl", "Príplatok za prácu cezčas", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.prescasy", "Odpracované - z toho  cezčas", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.refundNeschop", "Refundácia náhrady za prac. neschopnosť", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.slevaDeti", "Zľava deti", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.socPojCelk", "Sociálne poistenie celkom", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.socPojCelkDp", "Sociálne poistenie celkom - len DP", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.socPojFirma", "Soc. poistenie - firma", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.socPojPrac", "Soc. poistenie - pracovník", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.socPojSleva", "Zľava na sociálnom poistení", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.socPojZakl", "Základ pre sociálne poistenie", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.socPojZaklDp", "Základ pre sociálne poistenie - len DP", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.srazkaSporeni", "Sporenie", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.superhrubaMzda", "Superhrubá mzda", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.svatek", "Odpracované - z toho  sviatok", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.svatekNahrada", "Náhráda za sviatok", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.weekend", "Odpracované - z toho v sobotu a v nedeľu", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.zalohaMimoradna", "Záloha mimoriadna", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.zalohaRadna", "Záloha riadna", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.zdravPojCelk", "Zdravotné poistenie celkom", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.zdravPojFirma", "Zdrav. poistenie - zamestnávateľ", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.zdravPojPrac", "Zdrav. poistenie - pracovník", null, null, null, null, null, null),
                new WSLangSetting("vyznamSlozky.zdravPojZakl", "Základ pre zdravotne poistenie", null, null, null, null, null, null),
                // cislovniky zpusobPlatby
                new WSLangSetting("zpusobPlatby.adresa", "Na adresu", null, null, null, null, null, null),
                new WSLangSetting("zpusobPlatby.pokladna", "Pokladňou", null, null, null, null, null, null),
                new WSLangSetting("zpusobPlatby.ucet", "Na účet", null, null, null, null, null, null),
        };

        // Returns the array just built, which is never null and never empty. Its entries keep the
        // written order: groups follow their prefix comments, and items within each group stay in
        // the order listed.
        return LANG_SETTINGS;
    }

}
