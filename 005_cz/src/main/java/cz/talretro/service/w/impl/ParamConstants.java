/*
 * Defines a catalogue of configurable settings as enum constants. Each constant carries a value
 * class, a default value, a lookup key, a list of qualifier names and a Czech description. The
 * generic private constructor stores these values, and when the qualifier list is null it replaces
 * it with the result of createAllAddonParams(). The getters only return the stored values, except
 * getTitle, which resolves a display title from a WSBundle using the key. The static findByName
 * turns a key string into a parameter. It first scans the enum constants by exact key, then falls
 * back to building a WuiParametr for keys starting with "wui:", and otherwise returns null.
 */
package cz.talretro.service.w.impl;

import cz.talretro.config.WSBundle;

import cz.talretro.config.WSBundleConstants;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Interface used purely as a constant holder. Its field and nested enum are implicitly public and
 * static, and the field is also final, so any code importing ParamConstants can reach
 * DEFAULT_PLACEHOLDER and Parameter without an instance.
 */
public interface ParamConstants {

    /**
     * Sentinel text used as the default of UCETNI_DENIK_DEFAULT_FILTER. That constant's own
     * description says a stored value equal to this text means the filtering chosen by legislation
     * state is applied, so consumers must compare against this exact string.
     */
    String DEFAULT_PLACEHOLDER = "#default#";

    /**
     * Every constant passes five arguments in a fixed order: value class, default, key, qualifier
     * list (null, empty or explicit) and description. Because the constructor binds Class<T> to T,
     * the compiler checks each default against its class. For example, Boolean.class with 0D would
     * not compile, since Class is invariant and Boolean.class forces T to Boolean.
     */
    public static enum Parameter implements AbstractParametr {

        /**
         * Boolean setting defaulting to false. Its null qualifier list is not kept as null; the
         * constructor substitutes createAllAddonParams(), unlike the constants that pass
         * Collections.emptyList().
         */
        SHOW_CONTACT_PASSWORD(Boolean.class, false, "paramShowContactPasswordArit",
                null, "Umožní přístup k heslu u kontaktu. Pro Acme aby jim fungovala autentizace."),
        /**
         * A null qualifier list here means getAddonParams() returns whatever
         * createAllAddonParams() built, never null.
         */
        ENABLE_SKONTO(Boolean.class, false, "paramEnableSkonto", null, "Povolí podporu Skonto."),
        ENABLE_ACT_TAX(Boolean.class, false, "paramEnableActualTaxation", null, "Povolí podporu Actual taxation mimo slovenskou legislativu."),
        /**
         * One of the Boolean settings whose default is true, so an unset value enables the
         * behaviour rather than disabling it.
         */
        VALIDACE_SUM_FAKTURY(Boolean.class, true, "paramValidateSumFak", null, "Při vytváření faktury dochází k ověření správnosti součtu jednotlivých položek."),
        SKRYT_NEUHR_FAKT_NA_TISKU_VISIBLE(Boolean.class, false, "paramSkrytNeuhrFaktNaTiskuVisible", null, "Zpřístupní na adresáři možnost zakázat tisk neuhrazených daňových dokladů na faktuře."),
        ZMENA_ZUSTATKOVE_HODNOTY_POSSIBLE(Boolean.class, false, "paramZmenaZustatkoveHodnotyPossible", null, "Zpřístupní u majetku v událostech možnost změny zůstatkové hodnoty."),
        VNITROPODNIKOVE_DO_VYKAZU_HOSPODARENI(Boolean.class, false, "paramVnitropodnikoveDoVykazuHospodareni", null, "Do výkazu hospodaření za měsíc se budou započítávat i vnitropodnikové účty"),
        /**
         * First constant given Collections.emptyList() explicitly. An empty list is non-null, so
         * the constructor keeps it as is, and this parameter reports no qualifiers at all. That is
         * a different outcome from passing null.
         */
        JEDNA_PLUS_JEDNA(String.class, null, "paramJednaPlusJedna", Collections.emptyList(), "Povolí aktivování funkce 1+1 ZDARMA na vybraných dokladech. Hodnoty parametru: auto, man"),
        /**
         * String keys with null defaults. The description ties the stored value to the suffix of a
         * database function name, so the value is used as text and is not parsed.
         */
        GENERACE_KODU_FIRMY(String.class, null, "paramGenFunkceKoduFirmy", Collections.emptyList(), "Nastavení funkce pro generování kódu firmy - DB funkce generujKod_[hodnota parametru]."),
        GENERACE_KODU_SMLOUVY(String.class, null, "paramGenFunkceKoduSmlouvy", Collections.emptyList(), "Nastavení funkce pro generování kódu smlouvy - DB funkce generujKod_[hodnota parametru]."),
        GENERACE_KODU_CENIKU(String.class, null, "paramGenFunkceKoduCeniku", Collections.emptyList(), "Nastavení funkce pro generování kódu ceníku - DB funkce generujKod_[hodnota parametru]."),
        /**
         * Boolean default false with an explicit empty qualifier list, so it has no qualifiers,
         * unlike a null list.
         */
        DAT_ZALOZ_A_VYPOZ(Boolean.class, false, "paramDatZalozAVypoz", Collections.emptyList(), "Zpřístupní datum založení a vypovězení smlouvy."),
        /**
         * Single qualifier "typDokl". Arrays.asList returns a fixed-size list backed by the array,
         * so adding to or removing from the list returned by getAddonParams() throws
         * UnsupportedOperationException.
         */
        OBJEDNAVKA_KOMPLET(Boolean.class, false, "paramObjednavkaRealizaceKomplet", Arrays.asList("typDokl"), "Nastavení zda je možno objednávku realizovat pouze kompletně."),
        /**
         * Default true with four qualifiers. The list keeps the written order: typDokl, stredisko,
         * firma, skupFir.
         */
        REFUNDACE_SKLADOVE(Boolean.class, true, "paramRefundaceSkladove", Arrays.asList("typDokl", "stredisko", "firma", "skupFir"), "Nastavení zda je možno v kase vracet skladové zboží."),
        /**
         * Default true with a null qualifier list, so the constructor fills the qualifiers from
         * createAllAddonParams().
         */
        SARZE_MANDATORY(Boolean.class, true, "paramSarzeMandatory", null, "Nastavení povinnosti zadání šarže na položce dokladu. Pokud je nastaveno true, u ceníků s evidovat šarže je šarže vyžadována."),
        EXPIRACE_MANDATORY(Boolean.class, true, "paramExpiraceMandatory", null, "Nastavení povinnosti zadání expirace na položce dokladu. Pokud je nastaveno true, u ceníků s evidovat expirace je expirace vyžadována."),
        GENERACE_SMLUV_POSUN_ZA_ZAMEK(Boolean.class, false, "paramGenSmlouvyPosunZaZamek", Collections.emptyList(), "Při generaci faktur ze smluv se faktury generují až za zamčené období."),
        //parovani uhrad drgn
        PAROVANI_UHRAD_LIMIT_PREPLATEK_DRGN(Double.class, 0D, "paramCastkaPreplatekDrgn", Collections.emptyList(), "Limitní částka přeplatku."),
        /**
         * The D suffix is required: with Double.class, T is Double, and a plain 0 literal would
         * box to Integer and fail to compile.
         */
        PAROVANI_UHRAD_LIMIT_NEDOPLATEK_DRGN(Double.class, 0D, "paramCastkaNedoplatekDrgn", Collections.emptyList(), "Limitní částka nedoplatku."),
        /**
         * Master switch of the payment-matching group declared around it. The neighbouring limits
         * and document-type codes share the same key naming and empty qualifier lists.
         */
        PAROVANI_UHRAD_DRGN(Boolean.class, false, "paramParovaniUhradDrgn", Collections.emptyList(), "Speciální párování úhrad."),
        /**
         * String default null, so callers receive null from getDefaultValue() when nothing is
         * configured.
         */
        PAROVANI_UHRAD_TYP_DOKL_PREPLATEK_DRGN(String.class, null, "paramParovaniUhradTypDoklPreplatekDrgn", Collections.emptyList(), "Zkratka typu dokladu pro přeplatek."),
        PAROVANI_UHRAD_TYP_DOKL_NEDOPLATEK_DRGN(String.class, null, "paramParovaniUhradTypDoklNedoplatekDrgn", Collections.emptyList(), "Zkratka typu dokladu pro nedoplatek."),
        /**
         * Non-null String default "#". The description calls it the separator between the root of
         * a document number and the split sequence number.
         */
        PAROVANI_UHRAD_DRGN_ROZDELENI_PREFIX(String.class, "#", "paramParovaniUhradRozdeleniPrefixDrgn", Collections.emptyList(), "Oddělovač kořenové části čísla dokladu od pořadového čísla rozdělení platby."),
        /**
         * Integer default 2, autoboxed because T is Integer. The description relates it to the
         * digit count of the split sequence number that follows the separator configured just
         * above.
         */
        PAROVANI_UHRAD_DRGN_ROZDELENI_POCET_CISLIC(Integer.class, 2, "paramParovaniUhradPocetCislicDeleniDrgn", Collections.emptyList(), "Počet číslic pořadového čísla rozdělení platby."),
        /**
         * Stored as a free-form String with no default, so any format rules for the period
         * restriction lie with the code that reads it.
         */
        PAROVANI_UHRAD_DRGN_OMEZENI_OBDOBI(String.class, null, "paramParovaniUhradOmezeniObdobiDrgn", Collections.emptyList(), "Omezení období, ve kterých se budou hledat doklady k úhradě."),
        /**
         * Key text does not follow the constant name, so lookups must use the key, not the enum
         * name.
         */
        PAROVANI_UHRAD_DRGN_PREF_SHODA_VS(Boolean.class, false, "paramParovaniUhradEanPreferujShodnyVs", Collections.emptyList(), "Pro faktury nalezené dle EAN, prefereruje ty se shodným VS."),
        //komonikce s tiskarnou
        DEFAULT_PRINTER(String.class, null, "paramVychoziTiskarna", Arrays.asList("kodReportu"), "Nastavení výchozí tiskárny pro tisk. Pokud je nastaven, nepoužije se výchozí tiskárna na počítači, ale tato."),
        //text ze zálohové faktury do faktury
        TEXTS_FROM_ZALOHA_TO_FAKTURA(Boolean.class, false, "paramCopyTextsFromZalohaToFaktura", Arrays.asList("typDokl", "stredisko", "firma"), "Nastavení zda se má při tvorbě faktury ze zálohy kopírovat úvodní a závěrečný text."),
        //konzistence střediska a firmy
        KONZISTENCE_STREDISEK_DOKLADU_A_FIRMY(Boolean.class, false, "paramKonzistenceStredisekDokladuAFirmy", Collections.emptyList(), "Kontrolovat konzistenci střediska dokladu a firmy."),
        //import ISDOC
        IMPORT_ISDOC_AS_FAV(Boolean.class, false, "paramImportIsdocFav", Collections.emptyList(), "Povolujeme import formátu ISDOC i jako FAV?"),
        IMPORT_ISDOC_DEFAULT_CISLO_DOSLE(String.class, "", "paramImportIsdocDefaultCisDosle", Collections.emptyList(), "Výchozí číslo došlé přijaté faktury, pokud není vyplněno v importovaném ISDOC dokumentu."),
        /**
         * Double default 1D with four qualifiers; kodReportu comes first in this list, unlike the
         * lists starting with typDokl.
         */
        IMPORT_ISDOC_MAX_ZAOKROUHLENI(Double.class, 1D, "paramImportIsdocMaxZaokrouhleni", Arrays.asList("kodReportu", "typDokl", "firma", "skupFir"), "Maximální částka, na kterou je možné automaticky zaokrouhlit doklad, pokud nesedí součet částek v sumáři importovaného ISDOC dokumentu."),
        /**
         * String default null with no qualifiers.
         */
        IMPORT_ISDOC_VYCHOZI_SKLAD(String.class, null, "paramImportIsdocVychoziSklad", Collections.emptyList(), "Kód výchozího skladu pro import ISDOC."),
        //XLS
        IMPORT_XLS_ATOMIC_FALSE_POSSIBLE(Boolean.class, false, "paramImportXlsAtomicFalsePossible", Collections.emptyList(), "Umožňujeme import z XLS v modu atomic-false"),
        //login import
        LOGIN_IMPORT_ISDOC_DIRECTORY(String.class, null, "paramLoginImportIsdocDirectory", Collections.emptyList(), "Zdrojový adresář pro automatický import ISDOC souborů při přihlášení."),
        /**
         * Pairs with the directory key above it: one names the source directory, this one the
         * destination for processed files. Both default to null.
         */
        LOGIN_IMPORT_ISDOC_MOVE_TO(String.class, null, "paramLoginImportIsdocMoveTo", Collections.emptyList(), "Adresář pro přesunutí souborů ve formátu ISDOC, které byly naimportované při přihlášení."),
        /**
         * This key and the following directory keys all use String defaults of null and empty
         * qualifier lists.
         */
        LOGIN_IMPORT_EDI_DIRECTORY(String.class, null, "paramLoginImportEDIDirectory", Collections.emptyList(), "Zdrojový adresář pro automatický import EDI souborů při přihlášení."),
        LOGIN_IMPORT_EDI_MOVE_TO(String.class, null, "paramLoginImportEDIMoveTo", Collections.emptyList(), "Adresář pro přesunutí souborů ve formátu EDI, které byly naimportované při přihlášení."),
        LOGIN_IMPORT_EDI_FAP_DIRECTORY(String.class, null, "paramLoginImportEDIFapDirectory", Collections.emptyList(), "Zdrojový adresář pro automatický import EDI souborů INVOIC (faktury přijaté) při přihlášení."),
        LOGIN_IMPORT_EDI_FAP_MOVE_TO(String.class, null, "paramLoginImportEDIFapMoveTo", Collections.emptyList(), "Adresář pro přesunutí souborů ve formátu EDI INVOIC (faktury přijaté), které byly naimportované při přihlášení."),
        LOGIN_IMPORT_EDI_SKL_DIRECTORY(String.class, null, "paramLoginImportEDISklDirectory", Collections.emptyList(), "Zdrojový adresář pro automatický import EDI souborů DESADV (příjemky) při přihlášení."),
        LOGIN_IMPORT_EDI_SKL_MOVE_TO(String.class, null, "paramLoginImportEDISklMoveTo", Collections.emptyList(), "Adresář pro přesunutí souborů ve formátu EDI DESADV (příjemky), které byly naimportované při přihlášení."),
        /**
         * Only qualifier is "uzivatel", the sole constant in this login-import group that is not
         * given an empty list.
         */
        LOGIN_IMPORT_EDI_SKLAD(String.class, null, "paramLoginImportEDISklad", Arrays.asList("uzivatel"), "Sklad pro import objednávek z EDI."),
        //ostatní závazky
        MZDY_OSTATNI_ZAVAZKY_BEZ_JMENA(Boolean.class, false, "paramMzdyOstatniZavazkyBezJmena", null, "Skrýt jméno zaměstnance v ostatních závazcích generovaných z mezd?"),
        //Hlášení pro ZP
        PREHLED_POJ_ZP_XML(Boolean.class, false, "paramPrehledPojZpXml", null, "Nový formát XML pro Přehled o platbě pojistného na ZP (dle XSD, od roku 2026)."),
        //tisk zakázky ve standardních sestavách
        ROZSIRENA_ZAKAZKA(Boolean.class, false, "paramRozsirenaZakazka", null, "Tisk rozšířených parametrů zakázky na tiskovou sestavu."),
        //filtrovat hotové zakázky
        ZAKAZKY_FILTROVAT_HOTOVE(Boolean.class, true, "filtrovatZamykatHotoveZakazky", null, "Aktivní nedovoluje zadat/odebrat hotovou zakázku na dokladu či položce."),
        PRENASET_FIRMU_ZE_ZAKAZKY_NA_DOKLAD(Boolean.class, true, "paramPrenasetFirmuZeZakazkyNaDokl", Arrays.asList("typDokl", "kodReportu"), "Přenášet firmu ze zakázky na dokladu, pokud není firma na dokladu vyplněná. Je možné definovat pro konkrétní modul a typ dokladu."),
        /**
         * String default null with a null qualifier list, so its qualifiers again come from
         * createAllAddonParams().
         */
        KOPIROVANI_Z_OBP_DO_AUTO_ZAKAZKY(String.class, null, "paramKopirovaniZOBPdoAutoZakazky", null, "Když se na OBP vytváří automatická zakázka, tak co se do ní má zkopírovat."),
        /**
         * Boolean.class with a null default is accepted because T=Boolean admits null.
         * getDefaultValue() therefore yields null, a third state besides true and false that
         * consumers must handle.
         */
        EDI_SAVE_ORDER_LINNR(Boolean.class, null, "paramEDISaveOrderLinnr", null, "Na výdejce jsou použity čísla řádku shodné s čísly příslušných řádku na objednávce."),
        EDI_AISA(Boolean.class, false, "paramEDIAisa", null, "Firma Northwind má jiný import z EDI. Tímto parametrem jsou zapínány speciální úpravy pro ně."),
        EDI_FAP_SAVE_ORDER_NR(Boolean.class, false, "paramEDIFAPSaveOrderNr", null, "Při importu FAP se do poznámky položky uloží číslo objednávky."),
        EDI_EAN_OBJEDNATELE_Z_MISTA_URCENI(Boolean.class, false, "paramEDIEanObjednateleZMistaUrceni", null, "True pokud se má při EDI exportu používat jako GLN objednatele EAN z místa určení, False pokud má být standardní chování (EAN z dokladu)."),
        /**
         * Keys do not share a common prefix ("ediEanSklad" lacks "param"), and findByName matches
         * the full text exactly.
         */
        EDI_EAN_SKLAD(Boolean.class, false, "ediEanSklad", null, "Nový způsob určování skladu."),
        //EDI Invoic
        EDI_FAV_LIN_EAN_ZBOZI_POVINNY(Boolean.class, true, "ediInvoicLinEanZboziPovinny", null, "Pokud FALSE, při exportu FAV do EDI nebude vyžadován EAN položek."),
        EDI_FAV_LIN_CISLO_OBJEDNAVKY_ZAKAZNIKA_UVADET(Boolean.class, false, "ediFavLinCisloObjednavkyZakaznikaUvadet", null, "Jestli uvádět v exportu FAV do EDI na řádcích položek číslo objednávky."),
        EDI_FAV_LIN_CISLO_DODACIHO_LISTU_UVADET(Boolean.class, false, "ediFavLinCisloDodacihoListuUvadet", null, "Jestli uvádět v exportu FAV do EDI na řádcích položek číslo dodacího listu (kód výdejky)."),
        /**
         * Its description refers to the key 'ediFavLinCisloDodacihoListuUvadet', which is the key
         * of the constant on the line above. The two are meant to be read together.
         */
        EDI_FAV_LIN_CISLO_DODACIHO_LISTU_VYCHOZI(String.class, "", "ediFavLinCisloDodacihoListuVychozi", null, "Pokud je aktivován parametr 'ediFavLinCisloDodacihoListuUvadet' ale nejedná se o skladové zboží, bude použita výchozí hodnota tohoto z tohoto parametru."),
        EDI_FAV_LIN_CASTKA_DPH_UVADET(Boolean.class, false, "ediFavLinCastkaDphUvadet", null, "Jestli uvádět v exportu FAV do EDI na řádcích položek částka DPH."),
        //EDI výdejka
        EDI_EXPORT_VYDEJKA_DATUM_DODANI_POSUN_DNY(Integer.class, null, "paramEDIExportVydejkaDatumDodaniPosunDny", null, "Počet pracovních dní, který bude přičten k datu vystavení a použit jako očekávané datum dodání, v případě exportu výdejky do EDI."),
        /**
         * This constant and the EDI export constants below use null qualifier lists, so their
         * qualifiers come from createAllAddonParams().
         */
        EDI_EXPORT_PODLE_ZASKRTAVATEK(Boolean.class, false, "paramEDIExportPodleZaskrtavatek", null, "Zohledňovat při exportu do EDI výběr dokladů?"),
        EDI_EXPORT_DIRECTORY(String.class, null, "paramEDIExportDirectory", null, "Adresář pro uložení vyexportovaných souborů ve formátu EDI."),
        EDI_EXPORT_BALENI(Boolean.class, true, "paramEDIExportBaleni", null, "Zohledňovat při exportu do EDI balení?"),
        EDI_IMPORT_HDR_NEOMEZENE_POSLEDNI_POLE(Boolean.class, false, "paramEDIImportHDRNeomezenePosledniPole", null, "Při importu EDI do posledního pole načíst zbytek HDR."),
        EDI_IMPORT_LIN_NEOMEZENE_POSLEDNI_POLE(Boolean.class, false, "paramEDIImportLINNeomezenePosledniPole", null, "Při importu EDI do posledního pole načíst zbytek LIN."),
        EDI_IMPORT_LIN_EAN_NEPOVINNY(Boolean.class, false, "paramEDIImportLINEanNepovinny", null, "Při importu EDI INVOIC u LIN nevyžadovat EAN."),
        /**
         * Boolean default false; as with the neighbouring EDI import flags, only the key and
         * description distinguish it.
         */
        EDI_IMPORT_BALENI_PODLE_MNOZ_V_BAL(Boolean.class, false, "paramEDIImportBaleniPodleMmozMjVBal", null, "Při importu EDI hledat nejprve balení podle množství v balení."),
        EDI_IMPORT_IGNORUJ_MNOZSTVI_V_BALENI(Boolean.class, false, "paramEDIImportIgnorujMnozstviVBaleni", null, "Při importu EDI ignorovat Počet spotřebitelských jednotek při výpočtu množství."),
        //sirka sloupcu v okne pro realizaci objednavky
        PAROVANI_OBCHOD_FAKTURACE_FORM_SIRKY_SLOUPCU(String.class, null, "parovaniObchodFakturaceFormSirkySloupcu", Arrays.asList("typDokl", "kodReportu"),
                "Šířky sloupců v okně pro realizaci objednávky. 0 sloupec skrývá. Ukázka: \"Kod:200,Nazev:0,Mj:0,Objednano:60,Realizovano:0,Nevyfakt:0,Zbyva:0,Stav:0,Vysledek:60,NakupCen:0,Sarze:0,Expirace:0,VyrCis:0,Zahrnout:70,Kopiruj:0\". Je možné použít pro konkrétní typ dokladu nebo konrétní zdrojový modul (odkud nikoliv kam)."),
        /**
         * The description gives a comma-separated sample of field names, so this String is split
         * by its reader and not by the enum.
         */
        EXPORT_DOPLNOVAT_DO_JMENA_SOUBORU(String.class, null, "exportDoplnovatDoJmenaSouboru", null, "Co se má doplňovat do jména souboru v případě exportu. Ukázka \"kod,ic,dic,nazFirmy\""),
        //Účetní deník
        UCETNI_DENIK_POPIS(String.class, null, "paramUcetniDenikPopis", null, "Pokud je potřeba do účetního deníku načítat jako popis něco jiného. Výchozí hodnota je \"název položky v případě nekatalogové položky, jinak popis z hlavičky dokladu\"."),
        /**
         * String settings for the accounting journal default to null. The descriptions state the
         * built-in text used when the value is empty, which lies with the consumer.
         */
        UCETNI_DENIK_LEASING_POPIS(String.class, null, "paramUcetniDenikLeasingPopis", null, "Pokud je potřeba z leasingu do účetního deníku načítat jako popis něco jiného. Výchozí hodnota je text \"Daňové náklady - Zkratka leasingu\"."),
        /**
         * Same pattern as the journal settings around it: a String with a null default and a null
         * qualifier list.
         */
        UCETNI_DENIK_DOKLINT_DOKLAD(String.class, null, "paramUcetniDenikDoklIntDoklad", null, "Pokud je potřeba u interních dokladů do účetního deníku načítat jako doklad něco jiného. Výchozí hodnota je \"souhrnné číslo - číslo dokladu\"."),
        /**
         * Uses DEFAULT_PLACEHOLDER as its default, so an unconfigured value is the sentinel text,
         * not null.
         */
        UCETNI_DENIK_DEFAULT_FILTER(String.class, DEFAULT_PLACEHOLDER, "paramUcetniDeniklFilter", null, "Výchozí filtrace pro Účetní deník. Pokud je zadána hodnota '#default#' tak se použije výchozí filtrace podle státu legislativy."),
        STREDISKO_IC_DIC_VATID(Boolean.class, false, "paramStrediskoIcDicVatId", null, "Zpřístupňuje na středisku pole IČO, DIČ a VatID."),
        /**
         * Three qualifiers: typDokl, uzivatel and stredisko.
         */
        FORCE_TYP_DOKL_EDITABLE(Boolean.class, false, "paramForceTypDoklEditable", Arrays.asList("typDokl", "uzivatel", "stredisko"), "Povoluje změnu typu dokladu i přes stav uhrazení dokladu."),
        DOBROPIS_PRODEJKY(Boolean.class, false, "paramDobropisujProdejku", null, "Povoluje dobropisy na prodejní kase."),
        DOBROPIS_POUZIT_SKLAD_PRODEJKY(Boolean.class, false, "paramDobropisSkladZProdejky", null, "Použije sklad z prodejky na typu dokladu, pokud je nastaven."),
        TESTOVACI_REZIM_NA_SESTAVY(Boolean.class, false, "paramTestovaciRezimNaSestavy", null, "Povoluje testovací režim na sestavy i ve vydaných verzí. Možnost přidávat std. účty, zaškrtávat na sestavách věci, které nejsou vidět."),
        /**
         * Single qualifier kodReportu, matching the description's statement that it applies per
         * module.
         */
        DAT_SPLAT_Z_DUZP(Boolean.class, false, "paramDatSplatZDuzp", Arrays.asList("kodReportu"), "Nastavuje, že datum splatnosti bude využívat pro určitý modul jako výchozí datum DUZP místo data vystavení."),
        KASA_JEN_CENIKOVE(Boolean.class, false, "paramKasaJenCenikove", null, "Pokud je true tak na prodejní kase je možné zadávat jen ceníkové položky."),
        /**
         * Boolean with a null default and a kodReportu qualifier, so the default can be neither
         * true nor false.
         */
        POVOLIT_NULOVE_MNOZSTVI_NA_POLOZCE(Boolean.class, null, "paramPovolitNuloveMnozstviNaPolozce", Arrays.asList("kodReportu"), "Určuje, zda je do položky dokladu s daným modulem možné zadat ceníkovou nebo obecnou položku s nulovým množstvím."),
        ZAKAZAT_PRODEJ_NEKOMPLETNICH_BALENI(Boolean.class, false, "paramZakazatProdejNekompletnichBaleni", null, "Zakazuje prodej nekompletnich baleni"),
        EET_PLNIT_ZAKL_NEPODLH_DPH_CLEN_DPH(Boolean.class, false, "paramPlnitEetZaklNepodlDphDleClenDph", null, "Atribut datové věty EET 'zakl_nepodl_dph' je vyplněn pouze při výběru vybraných řádků DPH"),
        /**
         * The two string literals are concatenated at compile time into one description.
         */
        TISKNOUT_STAROU_VERZI_REKAPITULACE_DPH(Boolean.class, false, "paramTisknoutStarouVerziRekapitulaceDph", null, "True v případě, že se na faktuře má tisknout původní rekapitulace DPH. " +
                "(Záchraná brzda, pro případ, že by bylo něco hodně špatně)"),
        /**
         * Null Double default. The description says the effective bound then comes from validation
         * settings, so this enum supplies no number itself.
         */
        SLEVA_MIN_VALUE(Double.class, null, "paramSlevaMinValue", null, "Nastavuje minimální hodnotu slevy, která je povolena. Pokud je null tak se bere z validačních nastavení a to je -100."),
        SLEVA_MAX_VALUE(Double.class, null, "paramSlevaMaxValue", null, "Nastavuje maximální hodnotu slevy, která je povolena. Pokud je null tak se bere z validačních nastavení a to je 100."),
        MAJETEK_UCETNI_ODPIS_SETINY(Boolean.class, false, "paramUcetOdpisSetiny", null, "Použije se v případě, že je potřeba generovat ucetni odpisy na 2 desetinná místa."),
        MAJETEK_POVOLIT_NULOVE_PRODLOUZENI_U_TZ(Boolean.class, false, "paramPovolitNuloveProdlouzeniUTZ", null, "Povolí zadat nulové prodloužení u události technického zhodnocení."),
        SALDO_DUPLICITNI_CISLA_FAKTUR(Boolean.class, false, "paramDuplCislaFaktur", null, "Použije se v případě, že existují duplicitní variabilní symboly vydaných faktur."),
        /**
         * Stored as a String, not a date type. The description asks for the form YYYY-MM-DD, so
         * parsing is left to the reader.
         */
        SALDO_NOVY_VYPOCET_PAR_SYM_PRECENENI_OD(String.class, null, "paramSaldoNovyVypocetParSymPreceneniOd", null, "Nastavuje datum, od kdy se má použít nový způsob výpočtu párovacího symbolu v saldu pro doklady přecenění. Zadávejte ve formátu YYYY-MM-DD."),
        PREVODKA_NEZAMYKAT_POLOZKY(Boolean.class, false, "paramPrevodkaNezamykatPolozky", Arrays.asList("typDokl", "uzivatel", "stredisko"), "Na dokončené skladové převodce umožní přidávat / mazat položky."),
        PAYPAL_FORMAT_DATA(String.class, null, "paramPaypalFormatData", null, "Formát data při načítání výpisů z Paypal. (ovlivňuje pouze základní PAYPAL - výchozí je dd. MM. yyyy"),
        /**
         * Default "0.0" is kept as a String format pattern, not a number.
         */
        PAYPAL_FORMAT_AMOUNT(String.class, "0.0", "paramPaypalFormatAmount", null, "Vlastní formát částek při načítání výpisů z Paypal - výchozí je \"0.0\"."),
        /**
         * Default "cs-CZ" is a language tag string, per the description used to choose
         * locale-dependent separators when reading amounts.
         */
        PAYPAL_FORMAT_LOCALE(String.class, "cs-CZ", "paramPaypalFormatLocale", null, "LanguageTag pro volbu lokalizace pro načítání výpisů z Paypal - výchozí je \"cs-CZ\". Ovlivňuje formátovací symboly (oddělovače) načítání částek ve vlastním formátu."),
        PAYPAL_VS_FROM_ITEM_TITLE(Boolean.class, false, "paypalVsFromItemTitle", null, "Při načítání PayPal výpisů v UK formátu se VS načítá z Item Title, nikoliv z Invoice Number."),
        SCANNER_LEGACY_MODE(Boolean.class, false, "paramScannerLegacyMode", null, "Povolí detekci a používání skenerů pomocí MFC71.dll. Pravděpodobně nebude fungovat na Windows 7+. Vyžaduje 32bit Javu."),
        NASEPTAVANI_FIREM_SK(Boolean.class, true, "paramNaseptavaniFiremSk", null, "Zda se má i u slovenské firmy zapnout našeptávání firem ze systému ARES"),
        /**
         * URL settings have null defaults; without configuration the getter returns null.
         */
        NASEPTAVANI_FIREM_URL(String.class, null, "paramNaseptavaniFiremUrl", null, "URL pro našeptávač firem."),
        FIRMA_INFO_URL(String.class, null, "paramFirmaInfoUrl", null, "URL pro aktualizaci údajů firmy"),
        FIRMY_DAVKA_INFO_URL(String.class, null, "paramFirmyDavkaInfoUrl", null, "URL pro hromadnou aktualizaci firem."),
        FIRMY_DAVKA_AKTUALIZOVAT_BANKU(Boolean.class, true, "paramFirmyDavkaAktualizovatBanku", null, "Mají-li se při hromadné aktualizaci ůdajů firem aktualizovat pouze bankovní údaje."),
        EDI_EPICO(Boolean.class, false, "paramEDIEpico", null, "Parametr aktivuje specifické úpravy importu OBP a exportu FAV pro firmu Contoso."),
        EDI_EPICO_EAN_SWITCH(String.class, null, "paramEDIEpicoEanSwitch", Arrays.asList("kodReportu"), "Nastavuje EAN odběratele, pro které probíhá nahrazování při importu OBP a exportu FAV."),
        EDI_EPICO_CENOVY_DOBROPIS(String.class, null, "paramEDIEpicoCenovyDobropis", null, "Obsahuje typ dokladu určený pro cenový dobropis."),
        EDI_EPICO_DESADV_SSCC(String.class, null, "paramEDIEpicoSSCC", null, "Obsahuje IČO, pro které se má tisknou kód SSCC na DESADV (pro více IČO lze uvést parametr opakovaně)"),
        /**
         * Single qualifier "bsp". The description defines the value format as semicolon-separated
         * "bank code:statement format" pairs.
         */
        NACITANI_VYPISU_DAT_POL_Z_HLAVICKY(String.class, null, "nacitaniVypisuDatumZHlavicky", Arrays.asList("bsp"), "Při zaplém parametru je použito jako datum načtené položky datum z hlavičky výpisu (místo data z položky). Hodnota ve tvaru \"<kód banky>:<formát výpisu>;<kód banky>:<formát výpisu>;\""),
        CUSTOM_ZDD_POPIS(String.class, null, "paramCustomZddPopisWithZalohaKod", null, "Text zobrazující se spolu s interním číslem zálohové faktury v poli Popis na ZDD."),

        /**
         * Default true with qualifiers typDokl, uzivatel and stredisko.
         */
        DOKLAD_KONTROLA_DPH_ZAKL(Boolean.class, true, "dokladKontrolaDphZakl", Arrays.asList("typDokl", "uzivatel", "stredisko"), "Parametr aktivuje na hlavičce kontrolu, jestli dph = X % +- 1 % ze základu (X = sazba daně)."),
        /**
         * Qualifiers start with bsp, followed by typDokl and uzivatel.
         */
        VS_V_ZAHR_PRIKAZU_K_UHRADE(Boolean.class, false, "prikazZahrVsPopis", Arrays.asList("bsp", "typDokl", "uzivatel"), "Parametr aktivuje, že se VS v případě vytváření zahraničního příkazu propíše do popisu."),
        PAROVANI_ZAPORNE_UHRADY_POVOLENO(Boolean.class, false, "parovaniZaporneUhradyPovoleno", null, "Povoluje párování se zápornou úhradou."),
        PAROVANI_BANKA_FAKTURA_RUZNE_MENY(Boolean.class, false, "parovaniBankaFakturaRuzneMeny", Collections.emptyList(), "Umožňuje automatické párování plateb dle VS i pro doklady v různých měnách a současně zapíná párování účetních pohybů jen podle shody v Kč."),
        NEOMEZOVAT_MNOZSTVI_OBV_VYROBA(Boolean.class, false, "paramNeomezovatMnozstviObv", null, "Zda se u objednávky do výroby nemá snižovat přednastavené množství o skladem dostupné a rezervované."),
        DESADV_OCEKAVANI_DODAVKY_OBP_TERMIN(Boolean.class, false, "desadvOcekavaniDodavkyObpTermin", null, "Aktivuje přenos termínu z OBP do - Čas očekávané dodávky (EDITEL)"),
        INVOICE_CISLO_DODACIHO_LISTU_Z_VYDEJKY(Boolean.class, false, "invoiceCisloDodacihoListuZVydejky", null, "Aktivuje přenos interního čísla výdejky do čísla dodacího listu ve faktuře (EDITEL)"),
        PLATCE_DPH_PODLE_VYPLNENEHO_DIC(Boolean.class, false, "platceDphPodleVyplnenehoDic", null, "Aktivuje rozpoznávání plátce DPH na dokladech bez firmy podle toho, zda je či není vyplněné DIČ (u SK firem podle IČ DPH)"),
        POVOLIT_ZMENU_POHYBU_PO_REALIZACI(Boolean.class, false, "zmenaPohybuRealizace", null, "Umožní změnit typ pohybu na výdejce/prodejce z objednávky/faktury"),
        POVOLIT_MA_DATI_DAL_POLOZKY_API(Boolean.class, false, "editMaDatiDalAPI", null, "Umožní měnit 'Má dáti' a 'Dal' na položce faktury přes API"),
        IMPORTOVAT_STORNO_PRI_NACITANI_BANK_VYPISU(Boolean.class, true, "importovatStornoPriNacitaniBankVypisu", null, "Při načítání bankovního výpisu importovat stornované pohyby."),
        NULOVA_CENA_OBJEDNAVKY_DO_FAKTURY(Boolean.class, false, "nulovaCenaZboziVObjednavceDoFaktury", null, "Pokud zboží má v objednávce nulovou cenu, bude použita pro generování faktury namísto ceny ve výdejce"),
        UPOZORNOVAT_NA_POZNAMKY_STITKU_NA_DOKLADECH(Boolean.class, false, "upozornovatNaPoznamkyStitkuNaDokladech", null, "Zpřístupní upozornění pro štítky začínající !! u adresáře a ceníku.Upozornění se zobrazí při vstupu do dokladu"),
        /**
         * Default true with a typDokl qualifier, so the recalculation stays on unless turned off.
         */
        PREPOCITAT_CENY_PRI_ZMENE_DATVYST(Boolean.class, true, "prepocitatCenyPriZmeneDatVyst", Arrays.asList("typDokl"), "Podmiňuje automatický přepočet cen při změně data vystavení dokladu (implicitně zapnuto)."),
        SARZE_EDITOVATELNE_NA_ROZPADU_SADY(Boolean.class, false, "paramSarzeEditovatelneNaRozpaduSady", null, "Umožňuje editaci šarže na položce výdejky, která je rozpadem sady"),
        REPORTS_SAVE_JRXML_ON_SHOW(Boolean.class, false, "reportSaveJrxml", null, "Při zobrazení uživatelského reportu uloží jeho zdrojový kód (JRXML) do temp adresáře."),
        PODPORA_DOPRAVCU_VYSTUPY(Boolean.class, false, "podporaDopravcuVystupy", null, "Zpřístupní výstupy pro dopravce."),
        POVOLIT_AUTOMATICKE_ODVOZOVANI_VAR_SYM_NA_FAP(Boolean.class, true, "automatickeOdvozovaniVarSymNaFap", null, "Aktivuje automatické odvozování variabilního symbolu z čísla došlého na faktuře přijaté"),
        POVOLIT_BANKU_S_POLOZKAMI(Boolean.class, true, "povolitBankuSPolozkami", null, "Umožní vytvářet bankovní doklady s položkami"),
        POVOLIT_PAROVANI_POLOZKOVYCH_DOKLADU(Boolean.class, false, "povolitParovaniPolozkovychDokladu", null, "Umožní párovat doklady s více položkami (2 a více)"),
        KURZOVE_ROZDILY_JEN_POKUD_JE_RUZNY_KURZ(Boolean.class, false, "kurzoveRozdilyJenPokudJeRuznyKurz", null, "Kurzove rozdíly při párování se budou počítat a vytvářet jen v případě, že je rozdílný kurz na uhrazovaném (faktura) a uhrazujícím dokladu (banka)"),
        //Finbricks
        FINBRICKS_TRANSACTION_HISTORY_DAYS(Integer.class, 7, "finbricksTransactionsHistoryDays", Arrays.asList("bsp"), "Získá historii transakcí N dní před datem poslední transakce. " +
                "Pokud neexistuje žádná transakce, použije jako datum poslední transakce akt. den. Při výchozí hodnotě kontroluje zda se stahuje historie max. 90 dní."),
        /**
         * This constant and the next two are the external bank-data connector group. The Integer
         * history setting above them defaults to 7 days.
         */
        FINBRICKS_USE_SANDBOX(Boolean.class, false, "finbricksUseSandbox", null, "Použije URL sanboxu pro komunikaci s Finbricks"),
        /**
         * String setting with a null default and null qualifiers; the description marks it as for
         * testing.
         */
        FINBRICKS_USE_MOCK(String.class, null, "finbricksUseMock", null, "Pro testovací účely"),
        FINBRICKS_USE_FBXREFERENCE(String.class, null, "finbricksUseFbxReference", null, "Používá identifikátor fbxReference namísto entryReference pro transakce od uvedeného data."),
        AKTUALIZACE_POZADAVKU_FAIL_ZAMCENY_DOKLAD(Boolean.class, true, "aktualizacePozadavkuFailZamcenyDoklad", null, "Aktualizace požadavků na výdej selže pokud je doklad zamčený."),
        POVOLIT_ZMENU_PORADI_JAZYKU(Boolean.class, false, "allowLanguagesOrderChange", null, "Povolit změnu nastavení pořadí jazyků."),

        /**
         * Boolean default false with a null qualifier list.
         */
        POVOLIT_NULA_SAZBY_PRO_AUTO_RADKY_V_KONTROLNIM_HLASENI(Boolean.class, false, "paramNulaSazbyProAutoRadkyVKH", null, "Do kontrolniho hlaseni pro AUTO řádky (A.4-5.AUTO a B.2-3.AUTO) povolí i položky s nulovou sazbou DPH. Díky tomu se jinak určuje hodnota dokladu."),
        //Zdd
        ODPOCET_ZDD_ZAKAZAT_ZMENU_PROC_SAZBY(Boolean.class, false, "odpocetZddZakazatZmenuProcSazby", Arrays.asList("typDokl"), "Zakáže při odpočtech ZDD změnu sazby DPH v procentech (např. 15% na 12% ale obojí je znížená)"),
        ODPOCET_ZDD_ZAKAZAT_ZMENU_TYPU_SAZBY(Boolean.class, false, "odpocetZddZakazatZmenuTypuSazby", Arrays.asList("typDokl"), "Zakáže při odpočtech ZDD změnu typu sazby DPH (např. 2. znížená na snížená)"),
        /**
         * This constant and the nearby deduction settings each take the single qualifier typDokl.
         */
        ODPOCET_ZDD_DPH_ZE_ZDD(Boolean.class, false, "odpocetZddDphZeZdd", Arrays.asList("typDokl"), "Při zapnuté korekci DPH se na fakturu za určitých podmínek přenese částka DPH ze ZDD."),
        ODPOCET_ZAPORNE_ZDD(Boolean.class, false, "odpocetZapornychZdd", Arrays.asList("typDokl"), "Povolit odpočítávání záporných ZDD."),
        ZAOKROUHLENI_CEN_NA_FAV(Boolean.class, false, "akceZaokrouhleniCenNaFav", null, "Zpřístupní akci 'Zaokrouhlení cen dokladu' na vydaných fakturách."),
        DISABLE_UPDATE_UCELY_IF_NEEDED(Boolean.class, false, "disableUpdateUcelyIfNeeded", null, "Vypne volani funkce updateUcelyIfNeeded. Pro kazdy zaznma se pak nezjistuje min z insertZurnalu"),
        DISABLE_CHECK_CODE_DUPLICITY(Boolean.class, false, "disableCheckCodeDuplicity", null, "Vypne kontrolu duplicity kodu ktera dela \"zbytecny\" dotaz do databaze"),
        DISABLE_WORKFLOW_CHECKING(Boolean.class, false, "disableWorkflowChecking", null, "Vypne startovani workflow u novych zaznamu."),
        /**
         * Boolean default false with a null qualifier list.
         */
        MULTI_ID_FILTER_ENABLED(Boolean.class, false, "multiIdFilterEnabled", null, "Podle vice identifikatoru nejdrive zkusime najit zaznam odpovidajici vsem zaznamum."),
        /**
         * Boolean with a null default and qualifiers kodReportu then typDokl, so an unconfigured
         * value is neither true nor false.
         */
        PRIKLADAT_PRILOHU_DO_MAILU(Boolean.class, null, "paramPrikladatPrilohuDoMailu", Arrays.asList("kodReportu", "typDokl"), "Výchozí hodnota pro příznak \"Přiložit\" u přílohy typu soubor."),
        POVOLIT_PREPOCET_STAVU_UCTU(Boolean.class, false, "povolitPrepocetStavuUctu", null, "Umožní přepočet stavu účtů."),
        POVOLIT_ZMENU_EVIDENCE_SARZI_A_EXPIRACI(Boolean.class, false, "povolitZmenuEvidenceSarziAExpiraci", null, "Umožní zapnout a vypnout evidenci šarží a expirací na ceníku i když je ceník už použit."),
        //EVIDENCE
        IGNORED_EVIDENCES_ENABLED(Boolean.class, false, "ignoredEvidencesEnabled", null, "Povolí ignorované evidence."),

        /**
         * List.of creates an unmodifiable list that also rejects null elements, so even set()
         * fails, unlike the Arrays.asList lists.
         */
        UVADET_ATRIBUT_STANDALONE_V_XML_PRIKAZECH(Boolean.class, false, "uvadetAtributStandaloneVXmlPrikazech", List.of("bsp"), "Uvádět atribut standalone v hlavičce xml příkazu."),

        //Elektronický příkaz (VYSTUP)
        EL_PRIKAZ_POPLATEK_VYCHOZI(String.class, null, "elPrikazPoplatekVychozi", Collections.emptyList(), "Plátce poplatků zahraničního příkazu k úhradě."),
        /**
         * Its description says it is meant for testing only, like the next several constants.
         */
        NEZAPISOVAT_CASTKU_DO_VAZBY_PRECENENI(Boolean.class, false, "nezapisovatCastkuDoVazbyPreceneni", null, "POkud je true, tak do vazby preceneni nebude zapisovana castka a tim padem vypocet KR bude vestit z kristalove koule. JEN PRO TESTOVACI UCELY!"),
        NEZAPISOVAT_CASTKU_DO_VAZBY_KR(Boolean.class, false, "nezapisovatCastkuDoVazbyKr", null, "Pokud je true, tak do vazby kr a uhrada kr nebude zapisovana castka a tim padem vypocet KR bude vestit z kristalove koule. JEN PRO TESTOVACI UCELY!"),
        POVOLEN_ODPOCET_NEUHRAZENEHO_ZDD_PRI_REALIZACI_OBJ(Boolean.class, false, "povolenOdpocetNeuhrazenehoZddPriRealizaciObj", null, "Povolení odpočtu neuhrazeného ZDD při realizaci objednváky. JEN PRO TESTOVACI UCELY!"),
        VYPNUTI_VALIDACE_NA_DOSTUPNE_MNOZ_NA_SKLADE_PRO_POL_DOKL(Boolean.class, false, "vypnutiValidaceNaDostupneMnozstviNaSklade", null, "Vypnuti validace na dostupné množství na skladě na položce dokladu. JEN PRO TESTOVACI UCELY!"),
        VYPNUTI_VALIDACE_NASTAVENI_PLATI_OD_DATA(Boolean.class, false, "vypnutiValidaceNastaveniPlatiOdData", null, "Vypnutí validace duplicitního platiOdData v nastavení firmy. JEN PRO TESTOVACI UCELY!"),
        API_DISABLE_FIT_TO_UCETNI_OBDOBI(Boolean.class, false, "apiDisableFitToUcetniObdobi", null, "Doklad vytvořený k akt. datu neposouvá do akt. účetního období"),
        CONFIGURABLE_REPORT_AS_DEFAULT(Boolean.class, false, "configurableReportAsDefault", null, "Konfigurovatelný report je použit jako výchozí."),
        TAX_KEY_ZOBRAZIT_DPH_FIELDY(Boolean.class, false, "taxKeyDisplayVatAccounts", null, "Zobrazovat pole pro účty MD a DAL DPH na dokladu i v režimu Tax keys."),
        /**
         * Single "uzivatel" qualifier, again held in an unmodifiable List.of list.
         */
        KONTROLOVAT_LAST_UPDATE_PRI_ULOZENI_VO(Boolean.class, false, "checkLastUpdateWhileSavingVO", List.of("uzivatel"), "Kontrolovat konzistenci last update na objektu při ukládání."),
        SHORT_INFO_ADMIN_MENU(Boolean.class, false, "shortInfoAdminMenu", null, "Zobrazí menu pro úpravu parametrů, podle kterých se vyhledávají krátké zprávy."),
        SHORT_INFO(Boolean.class, true, "shortInfo", null, "Zobrazení krátkých zpráv v klientovi."),
        DOPLNKY_TESTOVACI_REZIM(Boolean.class, false, "addonsTestMode", null, "Doplňky běží v testovacím režimu."),
        DOPLNKY_ZAKLADNI_URL(String.class, null, "addonsBaseUrl", null, "Základní URL, na kterou se v testovacím režimu přesměrují volání doplňků."),
        /**
         * The semicolon ends the constant list; Java requires enum constants to come before the
         * fields and constructor.
         */
        IMPORT_ODLOZENA_VALIDACE(Boolean.class, false, "importOdlozenaValidace", Collections.emptyList(), "Aktivuje optimalizovanou odloženou validaci při importu XML. Při zapnutí se kolekce validují až po naimportování všech položek a validují se pouze entity, které byly během importu změněny (označeny jako dirty). Nezměněné entity se vůbec nevalidují, což v některých případech zrychluje import.");

        /**
         * Runtime class of the value. The enum itself is not generic, so the type is kept as
         * Class<?> and the default as Object.
         */
        private Class<?> type;
        /**
         * May be null for many constants; only the constructor assigns it in the shown code.
         */
        private Object defaultValue;
        /**
         * Single key used both for exact matching in findByName and as the bundle key in getTitle.
         */
        private String nameK;
        /**
         * Never null after construction, because the constructor substitutes a list when given
         * null.
         */
        private List<String> addonParams;
        /**
         * Plain description text returned as is; unlike the title, it does not go through the
         * bundle.
         */
        private String desc;

        /**
         * Enum constructors are implicitly private. The method-level type parameter T makes the
         * compiler check each constant's default against its class.
         */
        private <T> Parameter(Class<T> type, T defaultValue, String name, List<String> addonParams, String desc) {
            this.type = type;
            this.defaultValue = defaultValue;
            this.nameK = name;
            // Only null triggers createAllAddonParams(). An explicit empty list is stored
            // unchanged, so passing null and passing Collections.emptyList() lead to different
            // qualifier sets.
            this.addonParams = addonParams != null ? addonParams : createAllAddonParams();
            this.desc = desc;
        }

        @Override
        public Class<?> getType() {
            // Gives callers the class to convert stored values into, such as Boolean, String,
            // Integer or Double.
            return type;
        }

        @Override
        public Object getDefaultValue() {
            // Returns the stored object without conversion, so callers must cast it using
            // getType() and handle null.
            return defaultValue;
        }

        @Override
        public String getNameK() {
            // Returns the lookup key, not the enum constant name; the two differ.
            return nameK;
        }

        @Override
        public List<String> getAddonParams() {
            // Returns the stored list itself, not a copy. Lists from emptyList and List.of reject
            // changes, and Arrays.asList lists reject size changes.
            return addonParams;
        }

        @Override
        public String getTitle(WSBundle bundle) {
            // The title is resolved at call time from the given bundle, under group GID_DIALS,
            // using the key. A null bundle would throw NullPointerException here.
            return bundle.getTitle(WSBundleConstants.GID_DIALS, nameK, true);
        }

        @Override
        public String getDescription() {
            // Returns the fixed description passed to the constructor.
            return desc;
        }

        @Override
        public AbstractParametr.ParametrType getParametrType() {
            // Every constant in this enum reports STANDARD_ENUM; a WuiParametr returned by
            // findByName is a separate class.
            return AbstractParametr.ParametrType.STANDARD_ENUM;
        }


        /**
         * Declared to return AbstractParametr rather than Parameter so that it can also return a
         * WuiParametr for "wui:" keys.
         */
        public static AbstractParametr findByName(String name) {
            // Linear scan in declaration order. values() returns a fresh array copy on each call,
            // so every lookup costs one pass over all constants.
            for (Parameter p : values()) {
                // Matching is exact and case-sensitive. If name is null, equals(null) is false for
                // every constant, so the loop falls through without throwing. If two constants
                // shared a key, the one declared first would be returned.
                if (p.getNameK().equals(name)) {
                    return p;
                }
            }
            // Checked only after the enum scan, so an enum key starting with "wui:" would be
            // matched first. StringUtils.startsWith returns false for a null name and is
            // case-sensitive. For example, "wui:x" yields a new WuiParametr("wui:x") on each call,
            // with no caching.
            if (StringUtils.startsWith(name, "wui:")) {
                return new WuiParametr(name);
            }
            // Unknown keys that do not start with "wui:", and null input, end here, so callers
            // must be ready for null.
            return null;
        }
    }
}
