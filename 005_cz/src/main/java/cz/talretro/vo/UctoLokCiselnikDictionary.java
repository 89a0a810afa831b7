/*
 * Builds, once at class initialization, a read-only two-level lookup table. The outer map is keyed
 * by a code list name, and each inner map turns one code of that list into a counterpart code
 * string. The static initializer fills a fresh HashMap for each list, wraps it with
 * Collections.unmodifiableMap, files it under its list name, and finally wraps the outer map into
 * DATA. Callers only read DATA, typically as DATA.get(listName).get(code); for example,
 * DATA.get("formaUhr").get("formaUhr.hotove") yields "settledType.cash". Many lists repeat the
 * entries of a wider list verbatim, so an edit to a shared code must be made in every list that
 * carries it.
 */
package cz.talretro.vo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Dictionary mapping Talretro code list values to their counterpart codes, grouped by code list name.
 */
public final class UctoLokCiselnikDictionary {

  /**
   * Outer keys are list names such as "danEvidSk". Inner keys carry the prefix of their code
   * family (for example "danEvid.mzdy" inside "danEvidSk"), not the list name. Both levels reject
   * put, remove and clear with UnsupportedOperationException. Map.get returns null for an unknown
   * list name, so chaining a second get on it throws NullPointerException, while an unknown code
   * inside a known list just returns null. Iteration order at both levels follows HashMap, is
   * unspecified, and need not match the order of the put calls below.
   */
  public static final Map<String, Map<String, String>> DATA;

  static {
    // This block runs once, when the class is first initialized. Because DATA is a static final
    // field assigned at its end, JVM class initialization makes the finished table visible to
    // every thread that reads it. If any line here threw, class initialization would fail and
    // later uses of the class would fail with an error. This local staging map never escapes
    // except through its unmodifiable view, so no list names can be added afterwards.
    final Map<String, Map<String, String>> codeLists = new HashMap<String, Map<String, String>>();

    // This is the widest list of the danEvid family, with eleven codes. It includes
    // danEvid.NeDanEvid, danEvid.SocPoj and danEvid.ZdravPoj, which the wizard variant below
    // leaves out.
    final Map<String, String> danEvidCodes = new HashMap<String, String>();
    danEvidCodes.put("danEvid.NeDanEvid", "tax.noTax");
    danEvidCodes.put("danEvid.Par10Ostatni", "tax.other");
    danEvidCodes.put("danEvid.Par7JinePodn", "tax.otherIncome");
    danEvidCodes.put("danEvid.Par7PodilySpol", "tax.partnership");
    danEvidCodes.put("danEvid.Par7Prava", "tax.rights");
    danEvidCodes.put("danEvid.Par7ZemVyroba", "tax.agricultural");
    danEvidCodes.put("danEvid.Par7Zivnost", "tax.selfEmployment");
    danEvidCodes.put("danEvid.Par8KapMaj", "tax.capital");
    danEvidCodes.put("danEvid.Par9Pronajem", "tax.rental");
    danEvidCodes.put("danEvid.SocPoj", "tax.socialInsurance");
    danEvidCodes.put("danEvid.ZdravPoj", "tax.healthInsurance");
    // Each inner map is wrapped before it is stored, so a caller holding DATA.get("danEvid")
    // cannot change it; the same put-then-wrap step closes every block below. Putting a second
    // list under an existing name would silently replace the first, so each list name must be new.
    codeLists.put("danEvid", Collections.unmodifiableMap(danEvidCodes));

    // Same mappings as danEvid minus danEvid.NeDanEvid, danEvid.SocPoj and danEvid.ZdravPoj. A
    // lookup of danEvid.SocPoj therefore returns null here, while the same key in danEvid returns
    // "tax.socialInsurance".
    final Map<String, String> danEvidWizardCodes = new HashMap<String, String>();
    danEvidWizardCodes.put("danEvid.Par10Ostatni", "tax.other");
    danEvidWizardCodes.put("danEvid.Par7JinePodn", "tax.otherIncome");
    danEvidWizardCodes.put("danEvid.Par7PodilySpol", "tax.partnership");
    danEvidWizardCodes.put("danEvid.Par7Prava", "tax.rights");
    danEvidWizardCodes.put("danEvid.Par7ZemVyroba", "tax.agricultural");
    danEvidWizardCodes.put("danEvid.Par7Zivnost", "tax.selfEmployment");
    danEvidWizardCodes.put("danEvid.Par8KapMaj", "tax.capital");
    danEvidWizardCodes.put("danEvid.Par9Pronajem", "tax.rental");
    codeLists.put("danEvidWizard", Collections.unmodifiableMap(danEvidWizardCodes));

    // Keys share the danEvid. prefix with the danEvid list, yet most are different codes.
    // "tax.otherIncome" is reached from danEvid.ostatnePrijmy here and from danEvid.Par7JinePodn
    // in danEvid, so a reverse lookup by value is only unambiguous within a single list.
    final Map<String, String> danEvidSkCodes = new HashMap<String, String>();
    danEvidSkCodes.put("danEvid.NeDanEvid", "tax.noTax");
    danEvidSkCodes.put("danEvid.mzdy", "tax.salaries");
    danEvidSkCodes.put("danEvid.ostatnePrijmy", "tax.otherIncome");
    danEvidSkCodes.put("danEvid.ostatneVydavky", "tax.otherOutcome");
    danEvidSkCodes.put("danEvid.platbyPojistnehoAPrispevkov", "tax.insurancePayment");
    danEvidSkCodes.put("danEvid.predajTovaru", "tax.goodsSale");
    danEvidSkCodes.put("danEvid.predajVyrobkovSluzieb", "tax.productAndServiceSale");
    danEvidSkCodes.put("danEvid.sluzby", "tax.services");
    danEvidSkCodes.put("danEvid.tvorbaSocialnihoFondu", "tax.socialFund");
    danEvidSkCodes.put("danEvid.zasoby", "tax.reserves");
    codeLists.put("danEvidSk", Collections.unmodifiableMap(danEvidSkCodes));

    // This is danEvidSk without danEvid.NeDanEvid, mirroring how danEvidWizard drops that key from
    // danEvid. The remaining nine entries repeat danEvidSk exactly.
    final Map<String, String> danEvidSkWizardCodes = new HashMap<String, String>();
    danEvidSkWizardCodes.put("danEvid.mzdy", "tax.salaries");
    danEvidSkWizardCodes.put("danEvid.ostatnePrijmy", "tax.otherIncome");
    danEvidSkWizardCodes.put("danEvid.ostatneVydavky", "tax.otherOutcome");
    danEvidSkWizardCodes.put("danEvid.platbyPojistnehoAPrispevkov", "tax.insurancePayment");
    danEvidSkWizardCodes.put("danEvid.predajTovaru", "tax.goodsSale");
    danEvidSkWizardCodes.put("danEvid.predajVyrobkovSluzieb", "tax.productAndServiceSale");
    danEvidSkWizardCodes.put("danEvid.sluzby", "tax.services");
    danEvidSkWizardCodes.put("danEvid.tvorbaSocialnihoFondu", "tax.socialFund");
    danEvidSkWizardCodes.put("danEvid.zasoby", "tax.reserves");
    codeLists.put("danEvidSkWizard", Collections.unmodifiableMap(danEvidSkWizardCodes));

    // Keys use their own danEvidSkupina. prefix rather than danEvid., and values use taxGroup.;
    // the par07 to par10 codes keep the same suffix on both sides, e.g. danEvidSkupina.par08 maps
    // to taxGroup.par08.
    final Map<String, String> danEvidSkupinaCodes = new HashMap<String, String>();
    danEvidSkupinaCodes.put("danEvidSkupina.nespada", "taxGroup.noTax");
    danEvidSkupinaCodes.put("danEvidSkupina.nevyplneno", "taxGroup.notFilled");
    danEvidSkupinaCodes.put("danEvidSkupina.ostatni", "taxGroup.other");
    danEvidSkupinaCodes.put("danEvidSkupina.par07", "taxGroup.par07");
    danEvidSkupinaCodes.put("danEvidSkupina.par08", "taxGroup.par08");
    danEvidSkupinaCodes.put("danEvidSkupina.par09", "taxGroup.par09");
    danEvidSkupinaCodes.put("danEvidSkupina.par10", "taxGroup.par10");
    danEvidSkupinaCodes.put("danEvidSkupina.prijem", "taxGroup.income");
    danEvidSkupinaCodes.put("danEvidSkupina.vydej", "taxGroup.outcome");
    codeLists.put("danEvidSkupina", Collections.unmodifiableMap(danEvidSkupinaCodes));

    // Full account type list with five codes; typUctuRucne below is a two-entry subset of it with
    // identical values.
    final Map<String, String> typUctuCodes = new HashMap<String, String>();
    typUctuCodes.put("typUctu.podrozvahovy", "accountType.offBalance");
    typUctuCodes.put("typUctu.rozvahovy", "accountType.balance");
    typUctuCodes.put("typUctu.vnitropodnikovy", "accountType.intercompany");
    typUctuCodes.put("typUctu.vysledkovy", "accountType.income");
    typUctuCodes.put("typUctu.zaverkovy", "accountType.closing");
    codeLists.put("typUctu", Collections.unmodifiableMap(typUctuCodes));

    // Holds only typUctu.podrozvahovy and typUctu.vnitropodnikovy, so a lookup of
    // typUctu.rozvahovy, typUctu.vysledkovy or typUctu.zaverkovy returns null here.
    final Map<String, String> typUctuRucneCodes = new HashMap<String, String>();
    typUctuRucneCodes.put("typUctu.podrozvahovy", "accountType.offBalance");
    typUctuRucneCodes.put("typUctu.vnitropodnikovy", "accountType.intercompany");
    codeLists.put("typUctuRucne", Collections.unmodifiableMap(typUctuRucneCodes));

    // This is the widest druhUctu list, with ten codes. It is exactly the union of
    // druhUctuRozvahovy (five), druhUctuVysledkovy (two) and druhUctuZaverkovy (three) below,
    // which share no key: 5 + 2 + 3 = 10, with identical values throughout.
    final Map<String, String> druhUctuSyntUctyCodes = new HashMap<String, String>();
    druhUctuSyntUctyCodes.put("druhUctu.aktivni", "accountClass.active");
    druhUctuSyntUctyCodes.put("druhUctu.aktpasvo", "accountClass.activePassiveChoice");
    druhUctuSyntUctyCodes.put("druhUctu.aktpasvy", "accountClass.activePassiveResult");
    druhUctuSyntUctyCodes.put("druhUctu.naklady", "accountClass.costs");
    druhUctuSyntUctyCodes.put("druhUctu.otevknih", "accountClass.openLedger");
    druhUctuSyntUctyCodes.put("druhUctu.pasivhvy", "accountClass.liabilitiesProfit");
    druhUctuSyntUctyCodes.put("druhUctu.pasivni", "accountClass.passive");
    druhUctuSyntUctyCodes.put("druhUctu.prhosvys", "accountClass.profitTransfer");
    druhUctuSyntUctyCodes.put("druhUctu.uzavknih", "accountClass.closeLedger");
    druhUctuSyntUctyCodes.put("druhUctu.vynosy", "accountClass.profit");
    codeLists.put("druhUctuSyntUcty", Collections.unmodifiableMap(druhUctuSyntUctyCodes));

    // druhUctuSyntUcty minus druhUctu.aktpasvo, the only key dropped. The similarly spelled
    // druhUctu.aktpasvy stays, so the two keys must not be confused when editing.
    final Map<String, String> druhUctuAnalUctyCodes = new HashMap<String, String>();
    druhUctuAnalUctyCodes.put("druhUctu.aktivni", "accountClass.active");
    druhUctuAnalUctyCodes.put("druhUctu.aktpasvy", "accountClass.activePassiveResult");
    druhUctuAnalUctyCodes.put("druhUctu.naklady", "accountClass.costs");
    druhUctuAnalUctyCodes.put("druhUctu.otevknih", "accountClass.openLedger");
    druhUctuAnalUctyCodes.put("druhUctu.pasivhvy", "accountClass.liabilitiesProfit");
    druhUctuAnalUctyCodes.put("druhUctu.pasivni", "accountClass.passive");
    druhUctuAnalUctyCodes.put("druhUctu.prhosvys", "accountClass.profitTransfer");
    druhUctuAnalUctyCodes.put("druhUctu.uzavknih", "accountClass.closeLedger");
    druhUctuAnalUctyCodes.put("druhUctu.vynosy", "accountClass.profit");
    codeLists.put("druhUctuAnalUcty", Collections.unmodifiableMap(druhUctuAnalUctyCodes));

    // Six codes: druhUctu.aktivni, druhUctu.aktpasvo, druhUctu.aktpasvy and druhUctu.pasivni,
    // together with druhUctu.naklady and druhUctu.vynosy. No druhUctuZaverkovy key and no
    // druhUctu.pasivhvy appear here.
    final Map<String, String> druhUctuStdPredpisCodes = new HashMap<String, String>();
    druhUctuStdPredpisCodes.put("druhUctu.aktivni", "accountClass.active");
    druhUctuStdPredpisCodes.put("druhUctu.aktpasvo", "accountClass.activePassiveChoice");
    druhUctuStdPredpisCodes.put("druhUctu.aktpasvy", "accountClass.activePassiveResult");
    druhUctuStdPredpisCodes.put("druhUctu.naklady", "accountClass.costs");
    druhUctuStdPredpisCodes.put("druhUctu.pasivni", "accountClass.passive");
    druhUctuStdPredpisCodes.put("druhUctu.vynosy", "accountClass.profit");
    codeLists.put("druhUctuStdPredpis", Collections.unmodifiableMap(druhUctuStdPredpisCodes));

    // Five codes; druhUctuRozvahovyAktpas and druhUctuRozvahovyBezVolby below are both subsets of
    // this list with the same values.
    final Map<String, String> druhUctuRozvahovyCodes = new HashMap<String, String>();
    druhUctuRozvahovyCodes.put("druhUctu.aktivni", "accountClass.active");
    druhUctuRozvahovyCodes.put("druhUctu.aktpasvo", "accountClass.activePassiveChoice");
    druhUctuRozvahovyCodes.put("druhUctu.aktpasvy", "accountClass.activePassiveResult");
    druhUctuRozvahovyCodes.put("druhUctu.pasivhvy", "accountClass.liabilitiesProfit");
    druhUctuRozvahovyCodes.put("druhUctu.pasivni", "accountClass.passive");
    codeLists.put("druhUctuRozvahovy", Collections.unmodifiableMap(druhUctuRozvahovyCodes));

    // Only druhUctu.aktivni and druhUctu.pasivni; any other druhUctu key returns null from this
    // list.
    final Map<String, String> druhUctuRozvahovyAktpasCodes = new HashMap<String, String>();
    druhUctuRozvahovyAktpasCodes.put("druhUctu.aktivni", "accountClass.active");
    druhUctuRozvahovyAktpasCodes.put("druhUctu.pasivni", "accountClass.passive");
    codeLists.put("druhUctuRozvahovyAktpas", Collections.unmodifiableMap(druhUctuRozvahovyAktpasCodes));

    // druhUctuRozvahovy without druhUctu.aktpasvo, the same single key that druhUctuAnalUcty drops
    // from druhUctuSyntUcty.
    final Map<String, String> druhUctuRozvahovyBezVolbyCodes = new HashMap<String, String>();
    druhUctuRozvahovyBezVolbyCodes.put("druhUctu.aktivni", "accountClass.active");
    druhUctuRozvahovyBezVolbyCodes.put("druhUctu.aktpasvy", "accountClass.activePassiveResult");
    druhUctuRozvahovyBezVolbyCodes.put("druhUctu.pasivhvy", "accountClass.liabilitiesProfit");
    druhUctuRozvahovyBezVolbyCodes.put("druhUctu.pasivni", "accountClass.passive");
    codeLists.put("druhUctuRozvahovyBezVolby", Collections.unmodifiableMap(druhUctuRozvahovyBezVolbyCodes));

    // Two codes, druhUctu.naklady and druhUctu.vynosy, which druhUctuStdPredpis, druhUctuSyntUcty
    // and druhUctuAnalUcty also carry with the same values.
    final Map<String, String> druhUctuVysledkovyCodes = new HashMap<String, String>();
    druhUctuVysledkovyCodes.put("druhUctu.naklady", "accountClass.costs");
    druhUctuVysledkovyCodes.put("druhUctu.vynosy", "accountClass.profit");
    codeLists.put("druhUctuVysledkovy", Collections.unmodifiableMap(druhUctuVysledkovyCodes));

    // Three codes, disjoint from druhUctuRozvahovy and druhUctuVysledkovy; together with those two
    // lists it reproduces druhUctuSyntUcty key for key.
    final Map<String, String> druhUctuZaverkovyCodes = new HashMap<String, String>();
    druhUctuZaverkovyCodes.put("druhUctu.otevknih", "accountClass.openLedger");
    druhUctuZaverkovyCodes.put("druhUctu.prhosvys", "accountClass.profitTransfer");
    druhUctuZaverkovyCodes.put("druhUctu.uzavknih", "accountClass.closeLedger");
    codeLists.put("druhUctuZaverkovy", Collections.unmodifiableMap(druhUctuZaverkovyCodes));

    // Nine codes. formaUhr.nespec is absent here and appears only in formaUhr below, while
    // formaUhr.cenina and formaUhr.jina are absent there, so neither list contains the other.
    final Map<String, String> formaUhrVseCodes = new HashMap<String, String>();
    formaUhrVseCodes.put("formaUhr.cenina", "settledType.valuable");
    formaUhrVseCodes.put("formaUhr.dobirka", "settledType.cashOnDelivery");
    formaUhrVseCodes.put("formaUhr.hotove", "settledType.cash");
    formaUhrVseCodes.put("formaUhr.jina", "settledType.other");
    formaUhrVseCodes.put("formaUhr.platKart", "settledType.card");
    formaUhrVseCodes.put("formaUhr.prevod", "settledType.transfer");
    formaUhrVseCodes.put("formaUhr.sek", "settledType.cheque");
    formaUhrVseCodes.put("formaUhr.slozenka", "settledType.foldout");
    formaUhrVseCodes.put("formaUhr.zapocet", "settledType.offset");
    codeLists.put("formaUhrVse", Collections.unmodifiableMap(formaUhrVseCodes));

    // Eight codes; this is the only list mapping formaUhr.nespec, to "settledType.unspecified". A
    // formaUhr.cenina lookup returns null here but "settledType.valuable" in formaUhrVse.
    final Map<String, String> formaUhrCodes = new HashMap<String, String>();
    formaUhrCodes.put("formaUhr.dobirka", "settledType.cashOnDelivery");
    formaUhrCodes.put("formaUhr.hotove", "settledType.cash");
    formaUhrCodes.put("formaUhr.nespec", "settledType.unspecified");
    formaUhrCodes.put("formaUhr.platKart", "settledType.card");
    formaUhrCodes.put("formaUhr.prevod", "settledType.transfer");
    formaUhrCodes.put("formaUhr.sek", "settledType.cheque");
    formaUhrCodes.put("formaUhr.slozenka", "settledType.foldout");
    formaUhrCodes.put("formaUhr.zapocet", "settledType.offset");
    codeLists.put("formaUhr", Collections.unmodifiableMap(formaUhrCodes));

    // Two codes, formaUhr.hotove and formaUhr.platKart, both also present with the same values in
    // each of the other three formaUhr lists.
    final Map<String, String> formaUhrPokCodes = new HashMap<String, String>();
    formaUhrPokCodes.put("formaUhr.hotove", "settledType.cash");
    formaUhrPokCodes.put("formaUhr.platKart", "settledType.card");
    codeLists.put("formaUhrPok", Collections.unmodifiableMap(formaUhrPokCodes));

    // Five codes, all taken from formaUhrVse with identical values; formaUhr.dobirka,
    // formaUhr.sek, formaUhr.slozenka and formaUhr.zapocet return null here.
    final Map<String, String> formaUhrAvizoCodes = new HashMap<String, String>();
    formaUhrAvizoCodes.put("formaUhr.cenina", "settledType.valuable");
    formaUhrAvizoCodes.put("formaUhr.hotove", "settledType.cash");
    formaUhrAvizoCodes.put("formaUhr.jina", "settledType.other");
    formaUhrAvizoCodes.put("formaUhr.platKart", "settledType.card");
    formaUhrAvizoCodes.put("formaUhr.prevod", "settledType.transfer");
    codeLists.put("formaUhrAvizo", Collections.unmodifiableMap(formaUhrAvizoCodes));

    // Two codes whose key suffix and value suffix match: edi maps to exportFormat.edi and xml maps
    // to exportFormat.xml.
    final Map<String, String> formExportCodes = new HashMap<String, String>();
    formExportCodes.put("formExport.edi", "exportFormat.edi");
    formExportCodes.put("formExport.xml", "exportFormat.xml");
    codeLists.put("formExport", Collections.unmodifiableMap(formExportCodes));

    // Two codes. The same prijem and vydej suffixes appear in danEvidSkupina, but those keys carry
    // a different prefix and map to taxGroup values, so the lists are not interchangeable.
    final Map<String, String> typPohybuCodes = new HashMap<String, String>();
    typPohybuCodes.put("typPohybu.prijem", "moveType.in");
    typPohybuCodes.put("typPohybu.vydej", "moveType.out");
    codeLists.put("typPohybu", Collections.unmodifiableMap(typPohybuCodes));

    // Four base item codes. The typPolozky lists nest as typPolozkyObchod (3) inside typPolozky
    // (4) inside typPolozkyExt (9) inside typPolozkyAll (13), and each repeats the smaller list's
    // values.
    final Map<String, String> typPolozkyCodes = new HashMap<String, String>();
    typPolozkyCodes.put("typPolozky.katalog", "itemType.catalogue");
    typPolozkyCodes.put("typPolozky.obecny", "itemType.general");
    typPolozkyCodes.put("typPolozky.text", "itemType.text");
    typPolozkyCodes.put("typPolozky.ucetni", "itemType.accounting");
    codeLists.put("typPolozky", Collections.unmodifiableMap(typPolozkyCodes));

    // typPolozky plus five codes: dorovnaniTuz, korekceTuz, odpocetZalohy, odpocetZdd and
    // zaokrPoOdpoctu.
    final Map<String, String> typPolozkyExtCodes = new HashMap<String, String>();
    typPolozkyExtCodes.put("typPolozky.dorovnaniTuz", "itemType.roundingDomestic");
    typPolozkyExtCodes.put("typPolozky.katalog", "itemType.catalogue");
    typPolozkyExtCodes.put("typPolozky.korekceTuz", "itemType.correctionDomestic");
    typPolozkyExtCodes.put("typPolozky.obecny", "itemType.general");
    typPolozkyExtCodes.put("typPolozky.odpocetZalohy", "itemType.advance");
    typPolozkyExtCodes.put("typPolozky.odpocetZdd", "itemType.advanceTaxDoc");
    typPolozkyExtCodes.put("typPolozky.text", "itemType.text");
    typPolozkyExtCodes.put("typPolozky.ucetni", "itemType.accounting");
    typPolozkyExtCodes.put("typPolozky.zaokrPoOdpoctu", "itemType.roundingAfterAdvance");
    codeLists.put("typPolozkyExt", Collections.unmodifiableMap(typPolozkyExtCodes));

    // typPolozkyExt plus four codes found in no other list: korekceKRZisk, korekceKRZtrata,
    // korekceOdpoctu and korekceRekapitulace.
    final Map<String, String> typPolozkyAllCodes = new HashMap<String, String>();
    typPolozkyAllCodes.put("typPolozky.dorovnaniTuz", "itemType.roundingDomestic");
    typPolozkyAllCodes.put("typPolozky.katalog", "itemType.catalogue");
    typPolozkyAllCodes.put("typPolozky.korekceKRZisk", "itemType.correctionKrProfit");
    typPolozkyAllCodes.put("typPolozky.korekceKRZtrata", "itemType.correctionKrLoss");
    typPolozkyAllCodes.put("typPolozky.korekceOdpoctu", "itemType.correctionOfAdvance");
    typPolozkyAllCodes.put("typPolozky.korekceRekapitulace", "itemType.correctionOfVatRecap");
    typPolozkyAllCodes.put("typPolozky.korekceTuz", "itemType.correctionDomestic");
    typPolozkyAllCodes.put("typPolozky.obecny", "itemType.general");
    typPolozkyAllCodes.put("typPolozky.odpocetZalohy", "itemType.advance");
    typPolozkyAllCodes.put("typPolozky.odpocetZdd", "itemType.advanceTaxDoc");
    typPolozkyAllCodes.put("typPolozky.text", "itemType.text");
    typPolozkyAllCodes.put("typPolozky.ucetni", "itemType.accounting");
    typPolozkyAllCodes.put("typPolozky.zaokrPoOdpoctu", "itemType.roundingAfterAdvance");
    codeLists.put("typPolozkyAll", Collections.unmodifiableMap(typPolozkyAllCodes));

    // typPolozky without typPolozky.ucetni, so a lookup of that key returns null here but
    // "itemType.accounting" in the three wider lists.
    final Map<String, String> typPolozkyObchodCodes = new HashMap<String, String>();
    typPolozkyObchodCodes.put("typPolozky.katalog", "itemType.catalogue");
    typPolozkyObchodCodes.put("typPolozky.obecny", "itemType.general");
    typPolozkyObchodCodes.put("typPolozky.text", "itemType.text");
    codeLists.put("typPolozkyObchod", Collections.unmodifiableMap(typPolozkyObchodCodes));

    // Same three entries as typCenyUzi below. They are separate map objects, so changing the puts
    // of one leaves the other as it is.
    final Map<String, String> typCenyDefCodes = new HashMap<String, String>();
    typCenyDefCodes.put("typCeny.bezDph", "priceType.withoutVat");
    typCenyDefCodes.put("typCeny.sDph", "priceType.vatInclude");
    typCenyDefCodes.put("typCeny.sDphKoef", "priceType.vatIncludeCoeff");
    codeLists.put("typCenyDef", Collections.unmodifiableMap(typCenyDefCodes));

    // Key-for-key copy of typCenyDef, stored under its own name so each list can be looked up
    // separately.
    final Map<String, String> typCenyUziCodes = new HashMap<String, String>();
    typCenyUziCodes.put("typCeny.bezDph", "priceType.withoutVat");
    typCenyUziCodes.put("typCeny.sDph", "priceType.vatInclude");
    typCenyUziCodes.put("typCeny.sDphKoef", "priceType.vatIncludeCoeff");
    codeLists.put("typCenyUzi", Collections.unmodifiableMap(typCenyUziCodes));

    // Four codes; dphSniz and dphSniz2 are distinct keys with the distinct values vatReduced and
    // vatReduced2.
    final Map<String, String> typSzbDphCodes = new HashMap<String, String>();
    typSzbDphCodes.put("typSzbDph.dphOsv", "vatRateType.vatFree");
    typSzbDphCodes.put("typSzbDph.dphSniz", "vatRateType.vatReduced");
    typSzbDphCodes.put("typSzbDph.dphSniz2", "vatRateType.vatReduced2");
    typSzbDphCodes.put("typSzbDph.dphZakl", "vatRateType.vatBasic");
    codeLists.put("typSzbDph", Collections.unmodifiableMap(typSzbDphCodes));

    // Eleven codes. Some key suffixes begin with a digit (zaokrNa.5desetiny) and map to values
    // that also begin with one (roundDegree.5tenths). Lookups match the whole string exactly,
    // digit and case included.
    final Map<String, String> zaokrNaCodes = new HashMap<String, String>();
    zaokrNaCodes.put("zaokrNa.5desetiny", "roundDegree.5tenths");
    zaokrNaCodes.put("zaokrNa.5jednotky", "roundDegree.5units");
    zaokrNaCodes.put("zaokrNa.5setiny", "roundDegree.5hundredth");
    zaokrNaCodes.put("zaokrNa.desetiny", "roundDegree.tenths");
    zaokrNaCodes.put("zaokrNa.desitky", "roundDegree.tens");
    zaokrNaCodes.put("zaokrNa.jednotky", "roundDegree.units");
    zaokrNaCodes.put("zaokrNa.setiny", "roundDegree.hundredth");
    zaokrNaCodes.put("zaokrNa.stovky", "roundDegree.hundreds");
    zaokrNaCodes.put("zaokrNa.tisice", "roundDegree.thousands");
    zaokrNaCodes.put("zaokrNa.tisiciny", "roundDegree.thousandths");
    zaokrNaCodes.put("zaokrNa.zadne", "roundDegree.noRounding");
    codeLists.put("zaokrNa", Collections.unmodifiableMap(zaokrNaCodes));

    // Three codes whose values use the roundMethod. prefix, the same value prefix as metodaZaokr
    // below, so a value alone does not tell which list it came from.
    final Map<String, String> zaokrJakCodes = new HashMap<String, String>();
    zaokrJakCodes.put("zaokrJak.dolu", "roundMethod.down");
    zaokrJakCodes.put("zaokrJak.matem", "roundMethod.math");
    zaokrJakCodes.put("zaokrJak.nahoru", "roundMethod.up");
    codeLists.put("zaokrJak", Collections.unmodifiableMap(zaokrJakCodes));

    // Keys use the metodaZaokr. prefix, but values share roundMethod. with zaokrJak.
    // roundMethod.0Vat, roundMethod.individ and roundMethod.baseVat do not collide with zaokrJak's
    // three values.
    final Map<String, String> metodaZaokrCodes = new HashMap<String, String>();
    metodaZaokrCodes.put("metodaZaokr.0sazba", "roundMethod.0Vat");
    metodaZaokrCodes.put("metodaZaokr.individ", "roundMethod.individ");
    metodaZaokrCodes.put("metodaZaokr.zklDph", "roundMethod.baseVat");
    codeLists.put("metodaZaokr", Collections.unmodifiableMap(metodaZaokrCodes));

    // Three codes: marze, prirazka and rabat. typVypCenyMRSN below is exactly this list plus
    // typVypCenyS plus typVypCeny.neuveden.
    final Map<String, String> typVypCenyMRCodes = new HashMap<String, String>();
    typVypCenyMRCodes.put("typVypCeny.marze", "calculationForm.margin");
    typVypCenyMRCodes.put("typVypCeny.prirazka", "calculationForm.markup");
    typVypCenyMRCodes.put("typVypCeny.rabat", "calculationForm.rebate");
    codeLists.put("typVypCenyMR", Collections.unmodifiableMap(typVypCenyMRCodes));

    // Single-entry list: only typVypCeny.sleva resolves, to calculationForm.discount, and every
    // other key returns null.
    final Map<String, String> typVypCenySCodes = new HashMap<String, String>();
    typVypCenySCodes.put("typVypCeny.sleva", "calculationForm.discount");
    codeLists.put("typVypCenyS", Collections.unmodifiableMap(typVypCenySCodes));

    // Five codes; this is the widest typVypCeny list and the only one holding typVypCeny.neuveden.
    final Map<String, String> typVypCenyMRSNCodes = new HashMap<String, String>();
    typVypCenyMRSNCodes.put("typVypCeny.marze", "calculationForm.margin");
    typVypCenyMRSNCodes.put("typVypCeny.neuveden", "calculationForm.noSpecify");
    typVypCenyMRSNCodes.put("typVypCeny.prirazka", "calculationForm.markup");
    typVypCenyMRSNCodes.put("typVypCeny.rabat", "calculationForm.rebate");
    typVypCenyMRSNCodes.put("typVypCeny.sleva", "calculationForm.discount");
    codeLists.put("typVypCenyMRSN", Collections.unmodifiableMap(typVypCenyMRSNCodes));

    // typVypCenyMR without typVypCeny.rabat, which returns null here.
    final Map<String, String> typVypCenyMPCodes = new HashMap<String, String>();
    typVypCenyMPCodes.put("typVypCeny.marze", "calculationForm.margin");
    typVypCenyMPCodes.put("typVypCeny.prirazka", "calculationForm.markup");
    codeLists.put("typVypCenyMP", Collections.unmodifiableMap(typVypCenyMPCodes));

    // Nine relation codes. typVztahu.vsechno maps to relationType.all as an ordinary entry, and
    // nothing here expands it into the other codes.
    final Map<String, String> typVztahuCodes = new HashMap<String, String>();
    typVztahuCodes.put("typVztahu.dodavatel", "relationType.supplier");
    typVztahuCodes.put("typVztahu.financniUrad", "relationType.financialRegulator");
    typVztahuCodes.put("typVztahu.odberDodav", "relationType.customerSupplier");
    typVztahuCodes.put("typVztahu.odberatel", "relationType.customer");
    typVztahuCodes.put("typVztahu.socialka", "relationType.socialInsurance");
    typVztahuCodes.put("typVztahu.vsechno", "relationType.all");
    typVztahuCodes.put("typVztahu.vyrobce", "relationType.producer");
    typVztahuCodes.put("typVztahu.vyrobna", "relationType.factory");
    typVztahuCodes.put("typVztahu.zdravotka", "relationType.healthInsurance");
    codeLists.put("typVztahu", Collections.unmodifiableMap(typVztahuCodes));

    // Five codes mapped to unitType values; normalMj below is a separate list that uses the
    // standardUnitK. value prefix instead.
    final Map<String, String> typMjCodes = new HashMap<String, String>();
    typMjCodes.put("typMj.cas", "unitType.time");
    typMjCodes.put("typMj.delka", "unitType.length");
    typMjCodes.put("typMj.hmotnost", "unitType.weight");
    typMjCodes.put("typMj.objem", "unitType.volume");
    typMjCodes.put("typMj.plocha", "unitType.surface");
    codeLists.put("typMj", Collections.unmodifiableMap(typMjCodes));

    // Five codes, three of which carry an RCH suffix on both key and value, e.g.
    // typPlneni.prijataRCH maps to fulfilmentType.receivedRCH.
    final Map<String, String> typPlneniCodes = new HashMap<String, String>();
    typPlneniCodes.put("typPlneni.obojiRCH", "fulfilmentType.bothRCH");
    typPlneniCodes.put("typPlneni.prijata", "fulfilmentType.received");
    typPlneniCodes.put("typPlneni.prijataRCH", "fulfilmentType.receivedRCH");
    typPlneniCodes.put("typPlneni.uskutecnena", "fulfilmentType.realized");
    typPlneniCodes.put("typPlneni.uskutecnenaRCH", "fulfilmentType.realizedRCH");
    codeLists.put("typPlneni", Collections.unmodifiableMap(typPlneniCodes));

    // typPlneni without typPlneni.prijataRCH and typPlneni.uskutecnenaRCH. typPlneni.obojiRCH is
    // kept, so not every RCH code is removed.
    final Map<String, String> typPlneniChCodes = new HashMap<String, String>();
    typPlneniChCodes.put("typPlneni.obojiRCH", "fulfilmentType.bothRCH");
    typPlneniChCodes.put("typPlneni.prijata", "fulfilmentType.received");
    typPlneniChCodes.put("typPlneni.uskutecnena", "fulfilmentType.realized");
    codeLists.put("typPlneniCh", Collections.unmodifiableMap(typPlneniChCodes));

    // Four codes. Key and value casing differ (EUneplat maps to vatNonPayerEU), and lookups are
    // case-sensitive, so typObchodu.euneplat would return null.
    final Map<String, String> typObchoduCodes = new HashMap<String, String>();
    typObchoduCodes.put("typObchodu.EUneplat", "businessType.vatNonPayerEU");
    typObchoduCodes.put("typObchodu.EUplatce", "businessType.vatPayerEU");
    typObchoduCodes.put("typObchodu.cizina", "businessType.excludeEU");
    typObchoduCodes.put("typObchodu.tuzem", "businessType.domestic");
    codeLists.put("typObchodu", Collections.unmodifiableMap(typObchoduCodes));

    // typObchodu without the two keys starting with EU, leaving typObchodu.cizina and
    // typObchodu.tuzem with their values unchanged.
    final Map<String, String> typObchoduChCodes = new HashMap<String, String>();
    typObchoduChCodes.put("typObchodu.cizina", "businessType.excludeEU");
    typObchoduChCodes.put("typObchodu.tuzem", "businessType.domestic");
    codeLists.put("typObchoduCh", Collections.unmodifiableMap(typObchoduChCodes));

    // Sixteen codes. kodPlneniTypUcOp adds kodPlneni.bezVlivu, kodPlneni.nespec and
    // kodPlneni.ostatni to this list with no other change.
    final Map<String, String> kodPlneniCodes = new HashMap<String, String>();
    kodPlneniCodes.put("kodPlneni.doprProstr", "fulfilmentCode.vehicle");
    kodPlneniCodes.put("kodPlneni.dovozOSS", "fulfilmentCode.importOSS");
    kodPlneniCodes.put("kodPlneni.knihy", "fulfilmentCode.books");
    kodPlneniCodes.put("kodPlneni.majetek", "fulfilmentCode.property");
    kodPlneniCodes.put("kodPlneni.mimoEuOSS", "fulfilmentCode.outsideEuOSS");
    kodPlneniCodes.put("kodPlneni.neuhrazeneFak", "fulfilmentCode.unpaidInvoices");
    kodPlneniCodes.put("kodPlneni.oprava", "fulfilmentCode.correction");
    kodPlneniCodes.put("kodPlneni.osv", "fulfilmentCode.exempt");
    kodPlneniCodes.put("kodPlneni.prenDanPov", "fulfilmentCode.reverseCharge");
    kodPlneniCodes.put("kodPlneni.prenDanPovOprava", "fulfilmentCode.reverseChargeFix");
    kodPlneniCodes.put("kodPlneni.sluzby", "fulfilmentCode.services");
    kodPlneniCodes.put("kodPlneni.sluzbyMOSS", "fulfilmentCode.miniOneStopShop");
    kodPlneniCodes.put("kodPlneni.sluzbyOSS", "fulfilmentCode.servicesOSS");
    kodPlneniCodes.put("kodPlneni.tristran", "fulfilmentCode.threeWay");
    kodPlneniCodes.put("kodPlneni.zbozi", "fulfilmentCode.goods");
    kodPlneniCodes.put("kodPlneni.zboziOSS", "fulfilmentCode.goodsOSS");
    codeLists.put("kodPlneni", Collections.unmodifiableMap(kodPlneniCodes));

    // Nineteen codes; this is the widest kodPlneni list. Every key in kodPlneni and in
    // kodPlneniTypUcOpBezMoss is also here, with the same value.
    final Map<String, String> kodPlneniTypUcOpCodes = new HashMap<String, String>();
    kodPlneniTypUcOpCodes.put("kodPlneni.bezVlivu", "fulfilmentCode.noImpact");
    kodPlneniTypUcOpCodes.put("kodPlneni.doprProstr", "fulfilmentCode.vehicle");
    kodPlneniTypUcOpCodes.put("kodPlneni.dovozOSS", "fulfilmentCode.importOSS");
    kodPlneniTypUcOpCodes.put("kodPlneni.knihy", "fulfilmentCode.books");
    kodPlneniTypUcOpCodes.put("kodPlneni.majetek", "fulfilmentCode.property");
    kodPlneniTypUcOpCodes.put("kodPlneni.mimoEuOSS", "fulfilmentCode.outsideEuOSS");
    kodPlneniTypUcOpCodes.put("kodPlneni.nespec", "fulfilmentCode.unspecified");
    kodPlneniTypUcOpCodes.put("kodPlneni.neuhrazeneFak", "fulfilmentCode.unpaidInvoices");
    kodPlneniTypUcOpCodes.put("kodPlneni.oprava", "fulfilmentCode.correction");
    kodPlneniTypUcOpCodes.put("kodPlneni.ostatni", "fulfilmentCode.other");
    kodPlneniTypUcOpCodes.put("kodPlneni.osv", "fulfilmentCode.exempt");
    kodPlneniTypUcOpCodes.put("kodPlneni.prenDanPov", "fulfilmentCode.reverseCharge");
    kodPlneniTypUcOpCodes.put("kodPlneni.prenDanPovOprava", "fulfilmentCode.reverseChargeFix");
    kodPlneniTypUcOpCodes.put("kodPlneni.sluzby", "fulfilmentCode.services");
    kodPlneniTypUcOpCodes.put("kodPlneni.sluzbyMOSS", "fulfilmentCode.miniOneStopShop");
    kodPlneniTypUcOpCodes.put("kodPlneni.sluzbyOSS", "fulfilmentCode.servicesOSS");
    kodPlneniTypUcOpCodes.put("kodPlneni.tristran", "fulfilmentCode.threeWay");
    kodPlneniTypUcOpCodes.put("kodPlneni.zbozi", "fulfilmentCode.goods");
    kodPlneniTypUcOpCodes.put("kodPlneni.zboziOSS", "fulfilmentCode.goodsOSS");
    codeLists.put("kodPlneniTypUcOp", Collections.unmodifiableMap(kodPlneniTypUcOpCodes));

    // kodPlneniTypUcOp minus exactly the five keys whose names contain OSS (dovozOSS, mimoEuOSS,
    // sluzbyMOSS, sluzbyOSS, zboziOSS), leaving fourteen: 19 - 5 = 14.
    final Map<String, String> kodPlneniTypUcOpBezMossCodes = new HashMap<String, String>();
    kodPlneniTypUcOpBezMossCodes.put("kodPlneni.bezVlivu", "fulfilmentCode.noImpact");
    kodPlneniTypUcOpBezMossCodes.put("kodPlneni.doprProstr", "fulfilmentCode.vehicle");
    kodPlneniTypUcOpBezMossCodes.put("kodPlneni.knihy", "fulfilmentCode.books");
    kodPlneniTypUcOpBezMossCodes.put("kodPlneni.majetek", "fulfilmentCode.property");
    kodPlneniTypUcOpBezMossCodes.put("kodPlneni.nespec", "fulfilmentCode.unspecified");
    kodPlneniTypUcOpBezMossCodes.put("kodPlneni.neuhrazeneFak", "fulfilmentCode.unpaidInvoices");
    kodPlneniTypUcOpBezMossCodes.put("kodPlneni.oprava", "fulfilmentCode.correction");
    kodPlneniTypUcOpBezMossCodes.put("kodPlneni.ostatni", "fulfilmentCode.other");
    kodPlneniTypUcOpBezMossCodes.put("kodPlneni.osv", "fulfilmentCode.exempt");
    kodPlneniTypUcOpBezMossCodes.put("kodPlneni.prenDanPov", "fulfilmentCode.reverseCharge");
    kodPlneniTypUcOpBezMossCodes.put("kodPlneni.prenDanPovOprava", "fulfilmentCode.reverseChargeFix");
    kodPlneniTypUcOpBezMossCodes.put("kodPlneni.sluzby", "fulfilmentCode.services");
    kodPlneniTypUcOpBezMossCodes.put("kodPlneni.tristran", "fulfilmentCode.threeWay");
    kodPlneniTypUcOpBezMossCodes.put("kodPlneni.zbozi", "fulfilmentCode.goods");
    codeLists.put("kodPlneniTypUcOpBezMoss", Collections.unmodifiableMap(kodPlneniTypUcOpBezMossCodes));

    // Ten access codes; typPravB below keeps four of them with the same values.
    final Map<String, String> typPravCodes = new HashMap<String, String>();
    typPravCodes.put("typPrav.admin", "accessType.admin");
    typPravCodes.put("typPrav.jenCist", "accessType.readOnly");
    typPravCodes.put("typPrav.mzdovyUcetni", "accessType.wagesAccountant");
    typPravCodes.put("typPrav.obchodnik", "accessType.salesman");
    typPravCodes.put("typPrav.skladnik", "accessType.warehouseman");
    typPravCodes.put("typPrav.skladnikSPokladnou", "accessType.warehousemanCashDesk");
    typPravCodes.put("typPrav.superUzivatel", "accessType.superUser");
    typPravCodes.put("typPrav.ucetni", "accessType.accountant");
    typPravCodes.put("typPrav.uzivatel", "accessType.user");
    typPravCodes.put("typPrav.zablokovan", "accessType.nonactive");
    codeLists.put("typPrav", Collections.unmodifiableMap(typPravCodes));

    // Only admin, jenCist, uzivatel and zablokovan; codes such as typPrav.ucetni or
    // typPrav.superUzivatel return null here.
    final Map<String, String> typPravBCodes = new HashMap<String, String>();
    typPravBCodes.put("typPrav.admin", "accessType.admin");
    typPravBCodes.put("typPrav.jenCist", "accessType.readOnly");
    typPravBCodes.put("typPrav.uzivatel", "accessType.user");
    typPravBCodes.put("typPrav.zablokovan", "accessType.nonactive");
    codeLists.put("typPravB", Collections.unmodifiableMap(typPravBCodes));

    // Two values, emailStatus.Sent and emailStatus.Send, start with a capital after the prefix and
    // differ only in their final letter, so the odeslano and odeslat entries are easy to swap when
    // editing.
    final Map<String, String> stavMailCodes = new HashMap<String, String>();
    stavMailCodes.put("stavMail.neodesilat", "emailStatus.doNotSend");
    stavMailCodes.put("stavMail.odeslano", "emailStatus.Sent");
    stavMailCodes.put("stavMail.odeslat", "emailStatus.Send");
    codeLists.put("stavMail", Collections.unmodifiableMap(stavMailCodes));

    // Three settlement codes; stavUhrRucne below holds only stavUhr.uhrazenoRucne, with the same
    // value.
    final Map<String, String> stavUhrCodes = new HashMap<String, String>();
    stavUhrCodes.put("stavUhr.castUhr", "settledStatus.settledPartially");
    stavUhrCodes.put("stavUhr.uhrazeno", "settledStatus.settled");
    stavUhrCodes.put("stavUhr.uhrazenoRucne", "settledStatus.settledManually");
    codeLists.put("stavUhr", Collections.unmodifiableMap(stavUhrCodes));

    // Single-entry list; stavUhr.uhrazeno and stavUhr.castUhr return null here.
    final Map<String, String> stavUhrRucneCodes = new HashMap<String, String>();
    stavUhrRucneCodes.put("stavUhr.uhrazenoRucne", "settledStatus.settledManually");
    codeLists.put("stavUhrRucne", Collections.unmodifiableMap(stavUhrRucneCodes));

    // Nine codes. nactenoEl and nactenoElPosledni are separate keys, and a lookup must use the
    // full key, since HashMap matches whole strings, not prefixes.
    final Map<String, String> stavUzivCodes = new HashMap<String, String>();
    stavUzivCodes.put("stavUziv.bezPrikazu", "userStatus.withoutOrder");
    stavUzivCodes.put("stavUziv.castPrikaz", "userStatus.partialOrder");
    stavUzivCodes.put("stavUziv.celPrikaz", "userStatus.wholeOrder");
    stavUzivCodes.put("stavUziv.genKasa", "userStatus.cashDeskGenerated");
    stavUzivCodes.put("stavUziv.nactenoEl", "userStatus.electronicInput");
    stavUzivCodes.put("stavUziv.nactenoElPosledni", "userStatus.electronicInputLast");
    stavUzivCodes.put("stavUziv.obsaPrikaz", "userStatus.includedInOrder");
    stavUzivCodes.put("stavUziv.zaucZmena", "userStatus.alteredInCashDesk");
    stavUzivCodes.put("stavUziv.zauctovano", "userStatus.inCashDesk");
    codeLists.put("stavUziv", Collections.unmodifiableMap(stavUzivCodes));

    // Three codes; the value deduction.createdZdd keeps the Zdd suffix of its key stavOdp.vytvZdd.
    final Map<String, String> stavOdpCodes = new HashMap<String, String>();
    stavOdpCodes.put("stavOdp.cast", "deduction.filledPartially");
    stavOdpCodes.put("stavOdp.komplet", "deduction.filled");
    stavOdpCodes.put("stavOdp.vytvZdd", "deduction.createdZdd");
    codeLists.put("stavOdp", Collections.unmodifiableMap(stavOdpCodes));

    // The key objednat.objednat repeats the list name as its suffix. It maps to order.order, which
    // is distinct from the order.alreadyOrdered value of objednat.objednano.
    final Map<String, String> objednatCodes = new HashMap<String, String>();
    objednatCodes.put("objednat.neobjednat", "order.doNotOrder");
    objednatCodes.put("objednat.objednano", "order.alreadyOrdered");
    objednatCodes.put("objednat.objednat", "order.order");
    codeLists.put("objednat", Collections.unmodifiableMap(objednatCodes));

    // Eleven codes whose suffix is carried unchanged into the value, e.g. jazyk.de maps to
    // language.de.
    final Map<String, String> jazykCodes = new HashMap<String, String>();
    jazykCodes.put("jazyk.cs", "language.cs");
    jazykCodes.put("jazyk.de", "language.de");
    jazykCodes.put("jazyk.en", "language.en");
    jazykCodes.put("jazyk.es", "language.es");
    jazykCodes.put("jazyk.fr", "language.fr");
    jazykCodes.put("jazyk.hu", "language.hu");
    jazykCodes.put("jazyk.it", "language.it");
    jazykCodes.put("jazyk.pl", "language.pl");
    jazykCodes.put("jazyk.ro", "language.ro");
    jazykCodes.put("jazyk.ru", "language.ru");
    jazykCodes.put("jazyk.sk", "language.sk");
    codeLists.put("jazyk", Collections.unmodifiableMap(jazykCodes));

    // jazyk plus jazyk.none mapped to language.none; the other eleven entries are identical to
    // jazyk.
    final Map<String, String> jazykWithNoneCodes = new HashMap<String, String>();
    jazykWithNoneCodes.put("jazyk.cs", "language.cs");
    jazykWithNoneCodes.put("jazyk.de", "language.de");
    jazykWithNoneCodes.put("jazyk.en", "language.en");
    jazykWithNoneCodes.put("jazyk.es", "language.es");
    jazykWithNoneCodes.put("jazyk.fr", "language.fr");
    jazykWithNoneCodes.put("jazyk.hu", "language.hu");
    jazykWithNoneCodes.put("jazyk.it", "language.it");
    jazykWithNoneCodes.put("jazyk.none", "language.none");
    jazykWithNoneCodes.put("jazyk.pl", "language.pl");
    jazykWithNoneCodes.put("jazyk.ro", "language.ro");
    jazykWithNoneCodes.put("jazyk.ru", "language.ru");
    jazykWithNoneCodes.put("jazyk.sk", "language.sk");
    codeLists.put("jazykWithNone", Collections.unmodifiableMap(jazykWithNoneCodes));

    // Four lock codes. zamekObdobi drops zamek.prohlednuto, and zamekOmezeny keeps only
    // zamek.otevreno and zamek.zamceno.
    final Map<String, String> zamekCodes = new HashMap<String, String>();
    zamekCodes.put("zamek.otevreno", "lock.open");
    zamekCodes.put("zamek.polozamceno", "lock.halfLocked");
    zamekCodes.put("zamek.prohlednuto", "lock.viewed");
    zamekCodes.put("zamek.zamceno", "lock.locked");
    codeLists.put("zamek", Collections.unmodifiableMap(zamekCodes));

    // zamek without zamek.prohlednuto, so a lookup of that key returns null here.
    final Map<String, String> zamekObdobiCodes = new HashMap<String, String>();
    zamekObdobiCodes.put("zamek.otevreno", "lock.open");
    zamekObdobiCodes.put("zamek.polozamceno", "lock.halfLocked");
    zamekObdobiCodes.put("zamek.zamceno", "lock.locked");
    codeLists.put("zamekObdobi", Collections.unmodifiableMap(zamekObdobiCodes));

    // Two-entry subset of zamekObdobi; zamek.polozamceno returns null here.
    final Map<String, String> zamekOmezenyCodes = new HashMap<String, String>();
    zamekOmezenyCodes.put("zamek.otevreno", "lock.open");
    zamekOmezenyCodes.put("zamek.zamceno", "lock.locked");
    codeLists.put("zamekOmezeny", Collections.unmodifiableMap(zamekOmezenyCodes));

    // Four codes. zpusobStahKurz.nikdy maps to rateDownloadMethod.never as a normal value rather
    // than being an absent key.
    final Map<String, String> zpusobStahKurzCodes = new HashMap<String, String>();
    zpusobStahKurzCodes.put("zpusobStahKurz.denne", "rateDownloadMethod.daily");
    zpusobStahKurzCodes.put("zpusobStahKurz.mesicne", "rateDownloadMethod.monthly");
    zpusobStahKurzCodes.put("zpusobStahKurz.nikdy", "rateDownloadMethod.never");
    zpusobStahKurzCodes.put("zpusobStahKurz.rocne", "rateDownloadMethod.annually");
    codeLists.put("zpusobStahKurz", Collections.unmodifiableMap(zpusobStahKurzCodes));

    // Three codes whose values use the standardUnitK. prefix exactly as written; zero matching is
    // done, and tuna maps to standardUnitK.ton.
    final Map<String, String> normalMjCodes = new HashMap<String, String>();
    normalMjCodes.put("normalMj.gram", "standardUnitK.gram");
    normalMjCodes.put("normalMj.kilogram", "standardUnitK.kilogram");
    normalMjCodes.put("normalMj.tuna", "standardUnitK.ton");
    codeLists.put("normalMj", Collections.unmodifiableMap(normalMjCodes));

    // Two codes. The threshold lives only in the strings (odCastky100k maps to
    // vatTransferLimit.over100kCZK), and nothing here computes or checks an amount.
    final Map<String, String> omezPrenDanPovCodes = new HashMap<String, String>();
    omezPrenDanPovCodes.put("omezPrenDanPov.bezOmezeni", "vatTransferLimit.withoutLimit");
    omezPrenDanPovCodes.put("omezPrenDanPov.odCastky100k", "vatTransferLimit.over100kCZK");
    codeLists.put("omezPrenDanPov", Collections.unmodifiableMap(omezPrenDanPovCodes));

    // Assigned last, after every inner map is stored, so DATA never exposes a partly filled table.
    // The view wraps codeLists directly, and because codeLists is local to this block, no
    // reference remains through which the table could change.
    DATA = Collections.unmodifiableMap(codeLists);
  }

  /**
   * Private and empty so the class cannot be instantiated; all access goes through the static DATA
   * field.
   */
  private UctoLokCiselnikDictionary() {}
}
