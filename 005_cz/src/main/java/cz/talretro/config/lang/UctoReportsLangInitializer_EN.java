/*
 * Supplies English display texts for accounting reports as a fixed table that the parent
 * initializer class asks for through getReports. The constructor passes the bundle name and the
 * language code "en" up to the parent. The override then builds a two-dimensional array. In it, a
 * one-element row naming a report group is followed by a row of WSLangSetting entries, each
 * pairing a key with its English text. Nothing is stored in fields, so the class holds no state
 * between calls, and calling order matters only as far as the parent requires.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Adds no fields or helpers of its own; everything language-specific lives in the constructor
 * arguments and the array returned by getReports, so a sibling initializer for another language
 * would follow the same pattern with a different code and different texts.
 */
public class UctoReportsLangInitializer_EN extends WSAbstractLangInitializer
  {

  /**
   * The two literals handed to the parent are the only per-instance configuration; how the parent
   * uses them is decided there, so changing either string changes which bundle or language these
   * texts are registered under, not the texts themselves.
   */
  public UctoReportsLangInitializer_EN() {
    super("lang.ucto.reports", "en");
  }
  

  /**
   * The annotation makes the compiler check that a matching getReports exists in the parent type,
   * so renaming or re-typing the method here fails the build instead of silently adding an
   * unrelated method. The array is rebuilt on every call because it is a local variable. Each call
   * therefore allocates new rows and new WSLangSetting objects, and two calls never share an array
   * a caller could have changed.
   */
  @Override
  public Object[][] getReports()
    {
    // Rows come in pairs: an even index holds a one-element Object[] with the group name, such as
    // {"global"} or {"faktura"}, and the following odd index holds the Object[] of WSLangSetting
    // for that group. Inserting a group means adding both rows in that order; adding only one
    // shifts every later pair. Group names are plain literals, and names like
    // "cashFlow$$MIN_OBDOBI" are stored whole, since nothing here splits them. The same key can
    // appear in several groups with different text: "celkem" is "Total:" under "global" but
    // "Total" under "faktura", and "rozdil" is "Difference" under "global" but "Balance" under
    // "analyzaZakazkyRozsirena". Texts may hold tokens such as %p or %currency-symbol, which are
    // kept as written. "\n" puts a line feed into the text, and "\\" puts in one backslash
    // character. Marking the variable final only stops reassignment of the reference; the rows
    // stay mutable.
    final Object[][] LANG_SETTINGS = {
	{"global"},
	    {

	    new WSLangSetting("celkem", "Total:", null, null, null, null, null, null),
	    new WSLangSetting("celkemKc", "Total in %currency-symbol", null, null, null, null, null, null),
	    new WSLangSetting("celkemMena", "Total in currency", null, null, null, null, null, null),
	    new WSLangSetting("celkemNeucetni", "Non-accounting in total:", null, null, null, null, null, null),
	    new WSLangSetting("celkemPrijem", "Income in total:", null, null, null, null, null, null),
	    new WSLangSetting("celkemUcetni", "Accounting in total:", null, null, null, null, null, null),
	    new WSLangSetting("celkemVydej", "Issue in total:", null, null, null, null, null, null),
	    new WSLangSetting("clenEU", "Member of EU", null, null, null, null, null, null),
	    new WSLangSetting("developerMode", "Invalid print", null, null, null, null, null, null),
	    new WSLangSetting("dodaciList", "Delivery note", null, null, null, null, null, null),
	    new WSLangSetting("dodavatel", "Supplier", null, null, null, null, null, null),
	    new WSLangSetting("dph", "VAT", null, null, null, null, null, null),
	    new WSLangSetting("eetBkp", "BKP", null, null, null, null, null, null),
	    new WSLangSetting("error", "ERROR", null, null, null, null, null, null),
	    new WSLangSetting("juh", "Already paid", null, null, null, null, null, null),
	    new WSLangSetting("konSymbol", "Types", null, null, null, null, null, null),
	    new WSLangSetting("konverzniKurz", "conversion exchange rate", null, null, null, null, null, null),
	    new WSLangSetting("kUhrade", "To payment", null, null, null, null, null, null),
	    new WSLangSetting("kUhradekDatu", "To payment to date", null, null, null, null, null, null),
	    new WSLangSetting("kUhradeMen", "To settlement [currency]", null, null, null, null, null, null),
	    new WSLangSetting("mena", "Currency", null, null, null, null, null, null),
	    new WSLangSetting("predvaha", "Turnover trial balance", null, null, null, null, null, null),
	    new WSLangSetting("merJed", "Units of measure", null, null, null, null, null, null),
	    new WSLangSetting("mesic", "Month", null, null, null, null, null, null),
	    new WSLangSetting("mobil", "Mobile phone", null, null, null, null, null, null),
	    new WSLangSetting("nazFirmy", "Company name", null, null, null, null, null, null),
	    new WSLangSetting("nevyplnen", "Unfilled", null, null, null, null, null, null),
	    new WSLangSetting("odberatel", "Customer", null, null, null, null, null, null),
	    new WSLangSetting("PenUstav", "Finance company", null, null, null, null, null, null),
	    new WSLangSetting("prevzalDne", "Taken over on date", null, null, null, null, null, null),
	    new WSLangSetting("prodejkaNeplatce", "Simplified tax document", null, null, null, null, null, null),
	    new WSLangSetting("prodejkaZaHotove", "Receipt", null, null, null, null, null, null),
	    new WSLangSetting("prodejkaZaHotoveDobropis", "Sales draft in cash - credit note", null, null, null, null, null, null),
	    new WSLangSetting("provozovna", "Branch", null, null, null, null, null, null),
	    new WSLangSetting("razitko", "Stamp", null, null, null, null, null, null),
	    new WSLangSetting("reportVytiskl", "Printed by", null, null, null, null, null, null),
	    new WSLangSetting("rozdil", "Difference", null, null, null, null, null, null),
	    new WSLangSetting("rozvaha", "Balance sheet budget", null, null, null, null, null, null),
	    new WSLangSetting("specSymbol", "Specific symbol", null, null, null, null, null, null),
	    new WSLangSetting("stornovano", "Cancelled", null, null, null, null, null, null),
	    new WSLangSetting("stranka", "Page", null, null, null, null, null, null),
	    new WSLangSetting("sumacePotlacena", "(without summations)", null, null, null, null, null, null),
	    new WSLangSetting("sumCelkemMen", "Total [currency]", null, null, null, null, null, null),
	    new WSLangSetting("syntetickyUcet", "Syntetic account", null, null, null, null, null, null),
	    new WSLangSetting("tisknutoDne", "Printed on day", null, null, null, null, null, null),
	    new WSLangSetting("ucetniObdobiNeniUzavreno", "Accounting period isn't closed!", null, null, null, null, null, null),
	    new WSLangSetting("uhrazeneDoklady", "Settled documents", null, null, null, null, null, null),
	    new WSLangSetting("varSymbol", "Variable symbol", null, null, null, null, null, null),
	    new WSLangSetting("vysledovka", "Profit and loss statement", null, null, null, null, null, null),
	    new WSLangSetting("vytistenoSystemem", "Printed by system %p", null, null, null, null, null, null),
	    new WSLangSetting("ZbyvaUhradit", "Remain to payment", null, null, null, null, null, null) },
	{"adresar"},
	    {
	    new WSLangSetting("_title", "Address book", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniSidlo", "Company address", null, null, null, null, null, null) },
	{"adrUdalosti"},
	    {
	    new WSLangSetting("_title", "Events", null, null, null, null, null, null) },
	{"analyzaZakazky"},
	    {
	    new WSLangSetting("_title", "Order accounting analysis", null, null, null, null, null, null),
	    new WSLangSetting("sumaZaUcet", "Amount per account", null, null, null, null, null, null),
	    new WSLangSetting("sumaZaZakazku", "Amount per order", null, null, null, null, null, null),
	    new WSLangSetting("zisk", "Profit", null, null, null, null, null, null) },
	{"analyzaZakazkyRozsirena"},
	    {
	    new WSLangSetting("_title", "Order card", null, null, null, null, null, null),
	    new WSLangSetting("celkovaBilanceZakazky", "Total order balance", null, null, null, null, null, null),
	    new WSLangSetting("cisDokl", "Document", null, null, null, null, null, null),
	    new WSLangSetting("naklad", "Costs", null, null, null, null, null, null),
	    new WSLangSetting("polozkyFaktur", "Invoice items", null, null, null, null, null, null),
	    new WSLangSetting("polozkyPokladny", "Sales document items", null, null, null, null, null, null),
	    new WSLangSetting("polozkySkladu", "Stock document items", null, null, null, null, null, null),
	    new WSLangSetting("rozdil", "Balance", null, null, null, null, null, null),
	    new WSLangSetting("ucetniAnalyzaZakazky", "Accounting analysis of order", null, null, null, null, null, null),
	    new WSLangSetting("vynos", "Revenues", null, null, null, null, null, null) },
	{"analyzaZakazkyRozsirena$$NES"},
	    {
	    new WSLangSetting("_title", "Order analysis", null, null, null, null, null, null) },
	{"balikNaPostu"},
	    {
	    new WSLangSetting("_title", "Package to Post Office / Personal delivery", null, null, null, null, null, null) },
	{"balikovyPodaciArch"},
	    {
	    new WSLangSetting("_title", "Postal filing folder for packages", null, null, null, null, null, null) },
	{"Bsp$$BAN"},
	    {
	    new WSLangSetting("_title", "Bank account list", null, null, null, null, null, null) },
	{"Bsp$$POK"},
	    {
	    new WSLangSetting("_title", "Cash desk list", null, null, null, null, null, null) },
	{"Bsp$$SKL"},
	    {
	    new WSLangSetting("_title", "Store list", null, null, null, null, null, null) },
	{"cashFlow"},
	    {
	    new WSLangSetting("_title", "Cash flow overview", null, null, null, null, null, null),
	    new WSLangSetting("cashFlow", "Cash flow overview", null, null, null, null, null, null) },
	{"cashFlow$$MIN_OBDOBI"},
	    {
	    new WSLangSetting("_title", "###Přehled o peněžních tocích (včetně údajů za minulé období)", null, null, null, null, null, null),
	    new WSLangSetting("cashFlow", "###Přehled o peněžních tocích", null, null, null, null, null, null) },
	{"cenHladPrehled"},
	    {
	    new WSLangSetting("_title", "Price levels overview", null, null, null, null, null, null) },
	{"cenik"},
	    {
	    new WSLangSetting("_title", "Price list/Catalogue", null, null, null, null, null, null),
	    new WSLangSetting("cenaBezDph", "Price without VAT", null, null, null, null, null, null),
	    new WSLangSetting("cenaSDph", "Total amount", null, null, null, null, null, null) },
	{"cenikBezNakupni"},
	    {
	    new WSLangSetting("_title", "Price list/catalogue (without buying prices)", null, null, null, null, null, null) },
	{"cenikIndividualniVystupni"},
	    {
	    new WSLangSetting("_title", "Selling price list", null, null, null, null, null, null) },
	{"cenikIndividualniVystupniMnoz"},
	    {
	    new WSLangSetting("_title", "Price list (volume discounts w/o VAT)", null, null, null, null, null, null),
	    new WSLangSetting("od", "from", null, null, null, null, null, null) },
	{"cenikIndividualniVystupniMnozDph"},
	    {
	    new WSLangSetting("_title", "Price list (volume discounts with VAT)", null, null, null, null, null, null) },
	{"cenikNakupProdej"},
	    {
	    new WSLangSetting("_title", "Price list with purchase and sales prices", null, null, null, null, null, null) },
	{"cenikVystupni"},
	    {
	    new WSLangSetting("_title", "Selling price list", null, null, null, null, null, null) },
	{"cenikVystupniSPoplatky"},
	    {
	    new WSLangSetting("_title", "Retail Price List (including fees)", null, null, null, null, null, null),
	    new WSLangSetting("cenaVcetnePoplatku", "Price including fees:", null, null, null, null, null, null),
	    new WSLangSetting("poplatky", "Fees:", null, null, null, null, null, null) },
	{"chart-landscape"},
	    {
	    new WSLangSetting("_title", "-", null, null, null, null, null, null) },
	{"cisClenDph"},
	    {
	    new WSLangSetting("_title", "Classification of VAT", null, null, null, null, null, null) },
	{"danovaEvidence"},
	    {
	    new WSLangSetting("_title", "Tax record statement", null, null, null, null, null, null),
	    new WSLangSetting("danEvid.NeDa", "Does not fall into the tax audit", null, null, null, null, null, null),
	    new WSLangSetting("danEvid.Par1", "§10", null, null, null, null, null, null),
	    new WSLangSetting("danEvid.Par7", "§7", null, null, null, null, null, null),
	    new WSLangSetting("danEvid.Par8", "§8", null, null, null, null, null, null),
	    new WSLangSetting("danEvid.Par9", "§9", null, null, null, null, null, null),
	    new WSLangSetting("danEvid.SocP", "Payment of social insurance", null, null, null, null, null, null),
	    new WSLangSetting("danEvid.Zdra", "Payment of health insurance", null, null, null, null, null, null),
	    new WSLangSetting("nevyplnenTypUcOp", "Settlement rule not completed", null, null, null, null, null, null),
	    new WSLangSetting("rozdilPrijemVydej", "Difference of receipts and issues:", null, null, null, null, null, null) },
	{"dodaciList"},
	    {
	    new WSLangSetting("_title", "Delivery note", null, null, null, null, null, null),
	    new WSLangSetting("hmotnost", "Weight [kg]", null, null, null, null, null, null),
	    new WSLangSetting("kFAVtypPohybu.prijem", "to invoice out", null, null, null, null, null, null),
	    new WSLangSetting("kPOKtypPohybu.prijem", "to cash desk receipt", null, null, null, null, null, null),
	    new WSLangSetting("kPOKtypPohybu.vydej", "to cash desk expense voucher", null, null, null, null, null, null),
	    new WSLangSetting("kSKLtypPohybu.prijem", "to receipt card", null, null, null, null, null, null),
	    new WSLangSetting("kSKLtypPohybu.vydej", "to issue card", null, null, null, null, null, null),
	    new WSLangSetting("prevzatoDne", "Taken over on date", null, null, null, null, null, null) },
	{"dodaciList$$SUM_CEN"},
	    {
	    new WSLangSetting("_title", "Delivery note with sales prices", null, null, null, null, null, null) },
	{"Doklady"},
	    {
	    new WSLangSetting("_title", "Documents", null, null, null, null, null, null) },
	{"Doklady$$FAV"},
	    {
	    new WSLangSetting("_title", "List of invoices issued", null, null, null, null, null, null) },
	{"Doklady$$PHL"},
	    {
	    new WSLangSetting("_title", "Other debts list", null, null, null, null, null, null) },
	{"Doklady$$ZAV"},
	    {
	    new WSLangSetting("_title", "Other obligations list", null, null, null, null, null, null) },
	{"DokladyAdresar$$FAV"},
	    {
	    new WSLangSetting("_title", "List of invoices issued (summation according to the firm)", null, null, null, null, null, null) },
	{"DokladyAdresarFAP$$FAP"},
	    {
	    new WSLangSetting("_title", "List of invoices in (summation by company)", null, null, null, null, null, null) },
	{"DokladyBanPok$$BAN"},
	    {
	    new WSLangSetting("_title", "Bank documents list", null, null, null, null, null, null) },
	{"DokladyBanPok$$POK"},
	    {
	    new WSLangSetting("_title", "Cash vouchers list", null, null, null, null, null, null) },
	{"DokladyFAP$$FAP"},
	    {
	    new WSLangSetting("_title", "Invoices in list (landscape)", null, null, null, null, null, null) },
	{"DokladyINT$$INT"},
	    {
	    new WSLangSetting("_title", "Internal vouchers list", null, null, null, null, null, null) },
	{"dokladyObchod"},
	    {
	    new WSLangSetting("zbyvaRealizovat", "Remain to realize", null, null, null, null, null, null) },
	{"dokladyObchod$$NAP"},
	    {
	    new WSLangSetting("_title", "Received offers overview", null, null, null, null, null, null) },
	{"dokladyObchod$$NAV"},
	    {
	    new WSLangSetting("_title", "Issued offers overview", null, null, null, null, null, null) },
	{"dokladyObchod$$OBP"},
	    {
	    new WSLangSetting("_title", "Received orders overview", null, null, null, null, null, null) },
	{"dokladyObchod$$OBV"},
	    {
	    new WSLangSetting("_title", "Issued orders overview", null, null, null, null, null, null) },
	{"dokladyObchod$$PPP"},
	    {
	    new WSLangSetting("_title", "Received demands overview", null, null, null, null, null, null) },
	{"dokladyObchod$$PPV"},
	    {
	    new WSLangSetting("_title", "Issued demands overview", null, null, null, null, null, null) },
	{"dokladySRekapitulaciDph"},
	    {
	    new WSLangSetting("_title", "List of documents (w/ VAT summary)", null, null, null, null, null, null),
	    new WSLangSetting("celkemNeucetniPrijem", "Total non-accounting income:", null, null, null, null, null, null),
	    new WSLangSetting("celkemNeucetniVydej", "Total non-accounting expense:", null, null, null, null, null, null),
	    new WSLangSetting("celkemUcetniPrijem", "Total accounting income:", null, null, null, null, null, null),
	    new WSLangSetting("celkemUcetniVydej", "Total accounting expense:", null, null, null, null, null, null),
	    new WSLangSetting("datVyst", "Issued", null, null, null, null, null, null),
	    new WSLangSetting("duzpUcto", "Tax Date", null, null, null, null, null, null),
	    new WSLangSetting("kod", "Document #", null, null, null, null, null, null),
	    new WSLangSetting("snizena", "Reduced", null, null, null, null, null, null),
	    new WSLangSetting("sumCelkem", "Total [%currency-symbol]", null, null, null, null, null, null),
	    new WSLangSetting("sumDph", "VAT [%currency-symbol]", null, null, null, null, null, null),
	    new WSLangSetting("sumOsv", "Exempt [%currency-symbol]", null, null, null, null, null, null),
	    new WSLangSetting("sumZkl", "Base [%currency-symbol]", null, null, null, null, null, null),
	    new WSLangSetting("ucetni", "Accounting", null, null, null, null, null, null),
	    new WSLangSetting("zakladni", "Base", null, null, null, null, null, null) },
	{"dokladySRekapitulaciDph$$BAN"},
	    {
	    new WSLangSetting("_title", "List of banking documents (w/ VAT summary)", null, null, null, null, null, null) },
	{"dokladySRekapitulaciDph$$FAP"},
	    {
	    new WSLangSetting("_title", "List of invoices received (w/ VAT summary)", null, null, null, null, null, null) },
	{"dokladySRekapitulaciDph$$FAV"},
	    {
	    new WSLangSetting("_title", "List of invoices issued (w/ VAT summary)", null, null, null, null, null, null) },
	{"dokladySRekapitulaciDph$$INT"},
	    {
	    new WSLangSetting("_title", "List of internal documents (w/ VAT summary)", null, null, null, null, null, null) },
	{"dokladySRekapitulaciDph$$PHL"},
	    {
	    new WSLangSetting("_title", "List of other receivables (w/ VAT summary)", null, null, null, null, null, null) },
	{"dokladySRekapitulaciDph$$POK"},
	    {
	    new WSLangSetting("_title", "List of cash desk documents (w/ VAT summary)", null, null, null, null, null, null) },
	{"dokladySRekapitulaciDph$$ZAV"},
	    {
	    new WSLangSetting("_title", "List of other liabilities (w/ VAT summary)", null, null, null, null, null, null) },
	{"doklSklad"},
	    {
	    new WSLangSetting("_title", "Stock documents list", null, null, null, null, null, null) },
	{"eetOznameni"},
	    {
	    new WSLangSetting("duleziteOznameni", "Information notices", null, null, null, null, null, null),
	    new WSLangSetting("textBezny", "Under the Act on Revenue Registration, the Seller is required to issue the Buyer a receipt.\nThe Seller is also required to record the received revenue for the tax administrator to view online; or in the event of a technical outage at the latest within 48 hours.", null, null, null, null, null, null),
	    new WSLangSetting("textZjednoduseny", "Under the Act on Revenue Registration, the Seller is required to issue the Buyer a Receipt.\\The recipient of the revenue shall record revenue in a simplified mode, and is required to record the received revenue with the tax administrator no later than within 5 days.", null, null, null, null, null, null) },
	{"eetOznameni$$NES"},
	    {
	    new WSLangSetting("_title", "EET Information notices - simplified mode", null, null, null, null, null, null) },
	{"eetOznameni$$SUM"},
	    {
	    new WSLangSetting("_title", "EET Information notices - regular mode", null, null, null, null, null, null) },
	{"fakPol$$FAP"},
	    {
	    new WSLangSetting("_title", "Invoices in item overview", null, null, null, null, null, null) },
	{"fakPol$$FAV"},
	    {
	    new WSLangSetting("_title", "Invoices out item overview", null, null, null, null, null, null) },
	{"fakPol$$NAP"},
	    {
	    new WSLangSetting("_title", "Offers received item overview", null, null, null, null, null, null) },
	{"fakPol$$NAV"},
	    {
	    new WSLangSetting("_title", "Offers issued item overview", null, null, null, null, null, null) },
	{"fakPol$$OBP"},
	    {
	    new WSLangSetting("_title", "Orders received item overview", null, null, null, null, null, null) },
	{"fakPol$$OBV"},
	    {
	    new WSLangSetting("_title", "Orders issued item overview", null, null, null, null, null, null) },
	{"fakPol$$POK"},
	    {
	    new WSLangSetting("_title", "Overview of cash voucher items", null, null, null, null, null, null) },
	{"fakPol$$PPP"},
	    {
	    new WSLangSetting("_title", "Demands received item overview", null, null, null, null, null, null) },
	{"fakPol$$PPV"},
	    {
	    new WSLangSetting("_title", "Demands issued item overview", null, null, null, null, null, null) },
	{"Fakt_PRI"},
	    {
	    new WSLangSetting("konSymbol", "Type", null, null, null, null, null, null),
	    new WSLangSetting("specSymbol", "Specific", null, null, null, null, null, null),
	    new WSLangSetting("SymbolPlateb", "Symbol of payments", null, null, null, null, null, null),
	    new WSLangSetting("varSymPrikaz", "Variable", null, null, null, null, null, null) },
	{"Fakt_VYD"},
	    {
	    new WSLangSetting("datSmir", "Date of concilation", null, null, null, null, null, null),
	    new WSLangSetting("datUp1", "Date of 1st Demand for Payment", null, null, null, null, null, null),
	    new WSLangSetting("datUp2", "2nd Demand for Payment", null, null, null, null, null, null),
	    new WSLangSetting("stav", "State of document", null, null, null, null, null, null) },
	{"faktura"},
	    {
	    new WSLangSetting("banka", "Bank", null, null, null, null, null, null),
	    new WSLangSetting("celkem", "Total", null, null, null, null, null, null),
	    new WSLangSetting("celkemBezZaloh", "Total without advances", null, null, null, null, null, null),
	    new WSLangSetting("celkemDph", "Total VAT", null, null, null, null, null, null),
	    new WSLangSetting("celkemFakturovano", "Total Invoiced", null, null, null, null, null, null),
	    new WSLangSetting("celkemKUhrade", "Total amount", null, null, null, null, null, null),
	    new WSLangSetting("celkemPredSlevou", "Total before discount", null, null, null, null, null, null),
	    new WSLangSetting("celkemZaklad", "Total base", null, null, null, null, null, null),
	    new WSLangSetting("danOdvadiPrijemce", "Reverse charge.", null, null, null, null, null, null),
	    new WSLangSetting("danPriPrijetiPlatby", "Tax is applied on the basis of payment receipt.", null, null, null, null, null, null),
	    new WSLangSetting("datumZdanitelnehoPlneni", "Date of taxable supplies", null, null, null, null, null, null),
	    new WSLangSetting("datumZdanitelnehoPlneniOsobUpravaDph", "Delivery date", null, null, null, null, null, null),
	    new WSLangSetting("dodavatel-sidlo", "Supplier - centre", null, null, null, null, null, null),
	    new WSLangSetting("doprava", "Mode of transport", null, null, null, null, null, null),
	    new WSLangSetting("dph19", "VAT 19%", null, null, null, null, null, null),
	    new WSLangSetting("dph9", "VAT 9%", null, null, null, null, null, null),
	    new WSLangSetting("dphCelkem", "VAT", null, null, null, null, null, null),
	    new WSLangSetting("formaDopravy", "Form of transport", null, null, null, null, null, null),
	    new WSLangSetting("jizUhrazeno", "Already settled", null, null, null, null, null, null),
	    new WSLangSetting("mistoUrceni", "Destination", null, null, null, null, null, null),
	    new WSLangSetting("nejsemPlatceDph", "I am not a VAT payer", null, null, null, null, null, null),
	    new WSLangSetting("objednavka", "Order", null, null, null, null, null, null),
	    new WSLangSetting("odberatel-sidlo", "Billing\naddress", null, null, null, null, null, null),
	    new WSLangSetting("oznaceniDodavky", "Item description", null, null, null, null, null, null),
	    new WSLangSetting("postovniAdresa", "Shipping address", null, null, null, null, null, null),
	    new WSLangSetting("predSlevou", "Before discount", null, null, null, null, null, null),
	    new WSLangSetting("preplatky", "Overpayment", null, null, null, null, null, null),
	    new WSLangSetting("puvodniDoklad", "Original invoice no.", null, null, null, null, null, null),
	    new WSLangSetting("razitkoAPodpis", "Stamp and signature", null, null, null, null, null, null),
	    new WSLangSetting("registraceU", "Registration", null, null, null, null, null, null),
	    new WSLangSetting("rekapitulaceDph", "VAT recapitulation", null, null, null, null, null, null),
	    new WSLangSetting("rekapitulaceDphV", "VAT recapitulation in", null, null, null, null, null, null),
	    new WSLangSetting("sazbaDph", "VAT [%]", null, null, null, null, null, null),
	    new WSLangSetting("za", "For", null, null, null, null, null, null),
	    new WSLangSetting("zaklad", "Base", null, null, null, null, null, null),
	    new WSLangSetting("zaklad0", "Price with 0% VAT", null, null, null, null, null, null),
	    new WSLangSetting("zaklad19", "Price with 19% VAT", null, null, null, null, null, null),
	    new WSLangSetting("zaklad9", "Price with 9% VAT", null, null, null, null, null, null),
	    new WSLangSetting("zakladCelkem", "Price total", null, null, null, null, null, null),
	    new WSLangSetting("zakladOdpocet", "Advance tax document base", null, null, null, null, null, null),
	    new WSLangSetting("zbyvaUhradit", "Remains to pay", null, null, null, null, null, null),
	    new WSLangSetting("zeDne", "Date of issue of the original invoice", null, null, null, null, null, null) },
	{"fakturaKB"},
	    {
	    new WSLangSetting("_title", "Invoice", null, null, null, null, null, null),
	    new WSLangSetting("bspBan", "Bank account", null, null, null, null, null, null),
	    new WSLangSetting("konSym", "Type", null, null, null, null, null, null),
	    new WSLangSetting("specSym", "Spec. sym.", null, null, null, null, null, null),
	    new WSLangSetting("varSym", "Var. sym.", null, null, null, null, null, null) },
	{"fakturaKB$$R_DPH_V_MENE"},
	    {
	    new WSLangSetting("_title", "Invoice (w/ VAT summary in original currency)", null, null, null, null, null, null) },
	{"fakturaKB$$SUM_BEZ_QR"},
	    {
	    new WSLangSetting("_title", "Invoice (w/o QR code)", null, null, null, null, null, null) },
	{"geisPredavaciProtokol"},
	    {
	    new WSLangSetting("_title", "Geis handover record", null, null, null, null, null, null),
	    new WSLangSetting("adresat", "Addressee", null, null, null, null, null, null),
	    new WSLangSetting("balikCislo", "Package No.", null, null, null, null, null, null),
	    new WSLangSetting("celkemBaliku", "Packaging total", null, null, null, null, null, null),
	    new WSLangSetting("celkemCod", "COD total", null, null, null, null, null, null),
	    new WSLangSetting("cod", "Cash on Delivery (COD)", null, null, null, null, null, null),
	    new WSLangSetting("datum", "Date", null, null, null, null, null, null),
	    new WSLangSetting("exw", "EXW", null, null, null, null, null, null),
	    new WSLangSetting("geisNazev", "GEIS Parcel CZ s.r.o", null, null, null, null, null, null),
	    new WSLangSetting("paticka1", "Shipping is done based on the General Commercial Terms current status GEIS PARCEL CZ, spol. s r. o., Reg. No.: 63077051.", null, null, null, null, null, null),
	    new WSLangSetting("paticka2", "The company is registered in the Commercial Register at the Regional Court in Plzeň, Section C, File 9503.", null, null, null, null, null, null),
	    new WSLangSetting("podpisOdesilatele", "Sender’s signature", null, null, null, null, null, null),
	    new WSLangSetting("podpisRidice", "Driver's signature", null, null, null, null, null, null),
	    new WSLangSetting("potvrzeniOPrevzeti", "Confirmation for receipt of parcels for shipping", null, null, null, null, null, null),
	    new WSLangSetting("poz", "Note:", null, null, null, null, null, null),
	    new WSLangSetting("poznam", "Note", null, null, null, null, null, null),
	    new WSLangSetting("prikazce", "Originator (sender)", null, null, null, null, null, null),
	    new WSLangSetting("pripojisteni", "Supplementary insurance", null, null, null, null, null, null),
	    new WSLangSetting("strana", "Party", null, null, null, null, null, null),
	    new WSLangSetting("varSym", "Variable symbol", null, null, null, null, null, null),
	    new WSLangSetting("zasilkyBezPoskozeni", "The aforementioned parcels were handed over without damage", null, null, null, null, null, null) },
	{"geisstitek"},
	    {
	    new WSLangSetting("_title", "Geis Etiketa (arch A4)", null, null, null, null, null, null),
	    new WSLangSetting("geisNazev", "Geis Parcel CZ, s.r.o.", null, null, null, null, null, null),
	    new WSLangSetting("odesilatel", "Sender", null, null, null, null, null, null),
	    new WSLangSetting("prijemce", "Addressee", null, null, null, null, null, null),
	    new WSLangSetting("tel", "Tel.", null, null, null, null, null, null),
	    new WSLangSetting("vs", "VS", null, null, null, null, null, null) },
	{"Hl_Kniha"},
	    {
	    new WSLangSetting("_title", "Main book", null, null, null, null, null, null),
	    new WSLangSetting("doklad", "Internal number", null, null, null, null, null, null),
	    new WSLangSetting("duzpUcto", "Total taxable supplies", null, null, null, null, null, null),
	    new WSLangSetting("obratDAL", "Credit turnover", null, null, null, null, null, null),
	    new WSLangSetting("obratMD", "Debit turnover", null, null, null, null, null, null),
	    new WSLangSetting("sledovaneObdobi", "Monitored period", null, null, null, null, null, null),
	    new WSLangSetting("sumDal", "Amount credit", null, null, null, null, null, null),
	    new WSLangSetting("sumMd", "Amount debit", null, null, null, null, null, null),
	    new WSLangSetting("varSym", "Var.sym.", null, null, null, null, null, null),
	    new WSLangSetting("zacatek", "Beginning", null, null, null, null, null, null),
	    new WSLangSetting("zuctovano", "Settlement", null, null, null, null, null, null) },
	{"intPol"},
	    {
	    new WSLangSetting("doklad", "Document", null, null, null, null, null, null) },
	{"intPol$$BAN$$SUM_BAN"},
	    {
	    new WSLangSetting("_title", "Overview of bank document items", null, null, null, null, null, null) },
	{"intPol$$BAN$$SUM_ZAP"},
	    {
	    new WSLangSetting("_title", "Overview of settlement items", null, null, null, null, null, null) },
	{"intPol$$INT"},
	    {
	    new WSLangSetting("_title", "Overview of internal document items", null, null, null, null, null, null) },
	{"intPol$$PHL"},
	    {
	    new WSLangSetting("_title", "Overview of other receivables", null, null, null, null, null, null) },
	{"intPol$$ZAV"},
	    {
	    new WSLangSetting("_title", "Overview of other liabilities", null, null, null, null, null, null) },
	{"intPol$$TXP"},
	    {
	    new WSLangSetting("_title", "Overview of tax receivables", null, null, null, null, null, null) },
	{"intPol$$TXZ"},
	    {
	    new WSLangSetting("_title", "Overview of tax liabilities", null, null, null, null, null, null) },
	{"inventarizacePohledavek"},
	    {
	    new WSLangSetting("_title", "Inventory of receivables and payables", null, null, null, null, null, null),
	    new WSLangSetting("datSplat", "Maturity", null, null, null, null, null, null),
	    new WSLangSetting("datVyst", "Issue date", null, null, null, null, null, null),
	    new WSLangSetting("dekujeme", "Thank you for your cooperation and with regards", null, null, null, null, null, null),
	    new WSLangSetting("dokladyVMene", "Individual receivables documents in currency", null, null, null, null, null, null),
	    new WSLangSetting("dokladyVTuz", "Individual receivables documents in %currency-symbol", null, null, null, null, null, null),
	    new WSLangSetting("firma", "Company:", null, null, null, null, null, null),
	    new WSLangSetting("inventurizace", "Inventory of receivables and payables at that date", null, null, null, null, null, null),
	    new WSLangSetting("juhSum", "Already settled", null, null, null, null, null, null),
	    new WSLangSetting("kod", "Int. doc. nr.", null, null, null, null, null, null),
	    new WSLangSetting("pokud", "If we do not receive a confirmed receipt or your statement of accounts receivable in %p, we consider receivables as approved and recognized.", null, null, null, null, null, null),
	    new WSLangSetting("potvrzeny", "Confirm the form with eventually quantified differences by return to our address or e-mail to", null, null, null, null, null, null),
	    new WSLangSetting("sumCelkem", "Total", null, null, null, null, null, null),
	    new WSLangSetting("varSym", "Var. symb.", null, null, null, null, null, null),
	    new WSLangSetting("vDne", "In %p on the day %p", null, null, null, null, null, null),
	    new WSLangSetting("zadame", "We ask you to compare our reported status and your records. Please, for different receivables indicate your registered value or provide the relevant proofs relating to the difference.", null, null, null, null, null, null),
	    new WSLangSetting("zakon", "Pursuant to Act No. 563/1991 Coll. On Accounting, as amended, we request the reconciliation of the receivables of our organization as at the date", null, null, null, null, null, null),
	    new WSLangSetting("zakonSk", "In accordance with Act No. 431/2002 Coll. On Accounting, as amended, we ask you to reconcile the receivables of our organization as at the date", null, null, null, null, null, null),
	    new WSLangSetting("zbyvaUhradit", "Amount due", null, null, null, null, null, null) },
	{"inventura"},
	    {
	    new WSLangSetting("_title", "Inventory list of goods", null, null, null, null, null, null) },
	{"inventura$$SUM_ROZDILY"},
	    {
	    new WSLangSetting("_title", "Inventory list of goods (differences)", null, null, null, null, null, null) },
	{"inventuraUctu"},
	    {
	    new WSLangSetting("_title", "Accounts inventory", null, null, null, null, null, null),
	    new WSLangSetting("datum", "Date", null, null, null, null, null, null),
	    new WSLangSetting("podpisInventarizacniKomise", "Signature of stocktaking commission", null, null, null, null, null, null) },
	{"kartaZakazky"},
	    {
	    new WSLangSetting("_title", "Order card", null, null, null, null, null, null) },
	{"knihaFakCzk"},
	    {
	    new WSLangSetting("nedoplatek", "Due [%currency-symbol]", null, null, null, null, null, null),
	    new WSLangSetting("nedoplatekMen", "Due [Currency]", null, null, null, null, null, null),
	    new WSLangSetting("sumaCastka", "Total amount::", null, null, null, null, null, null),
	    new WSLangSetting("sumaNedoplatek", "Total due:", null, null, null, null, null, null) },
	{"knihaFakCzk$$FAP"},
	    {
	    new WSLangSetting("_title", "List of invoices received (module)", null, null, null, null, null, null) },
	{"knihaFakCzk$$FAP$$SUM_USERORDER"},
	    {
	    new WSLangSetting("_title", "List of received invoices (balance, according to the user categorization)", null, null, null, null, null, null) },
	{"knihaFakCzk$$FAV"},
	    {
	    new WSLangSetting("_title", "List of invoices issued (module)", null, null, null, null, null, null) },
	{"knihaFakCzk$$FAV$$SUM_USERORDER"},
	    {
	    new WSLangSetting("_title", "A list of issued invoices (balance, according to the user categorization)", null, null, null, null, null, null) },
	{"knihaFakCzk$$PHL"},
	    {
	    new WSLangSetting("_title", "List of other receivables (module)", null, null, null, null, null, null) },
	{"knihaFakCzk$$PHL$$SUM_USERORDER"},
	    {
	    new WSLangSetting("_title", "List of miscellaneous receivables (balance according to the user categorization)", null, null, null, null, null, null) },
	{"knihaFakCzk$$vykazSaldoKdatu"},
	    {
	    new WSLangSetting("_title", "Payment status by date", null, null, null, null, null, null) },
	{"knihaFakCzk$$vykazSaldoKdatu$$SUM_USERORDER"},
	    {
	    new WSLangSetting("_title", "Status of reimbursements by the date (according to the user categorization)", null, null, null, null, null, null) },
	{"knihaFakCzk$$ZAV"},
	    {
	    new WSLangSetting("_title", "List of other liabilties (module)", null, null, null, null, null, null) },
	{"knihaFakCzk$$ZAV$$SUM_USERORDER"},
	    {
	    new WSLangSetting("_title", "List of miscellaneous liabilities (balance according to the user categorization)", null, null, null, null, null, null) },
	{"knihaFakMen$$FAP"},
	    {
	    new WSLangSetting("_title", "List of invoices received (module in currency)", null, null, null, null, null, null) },
	{"knihaFakMen$$FAV"},
	    {
	    new WSLangSetting("_title", "List of invoices issued (module in currency)", null, null, null, null, null, null) },
	{"knihaFakMen$$PHL"},
	    {
	    new WSLangSetting("_title", "List of other receivables (module in currency)", null, null, null, null, null, null) },
	{"knihaFakMen$$vykazSaldoKdatu"},
	    {
	    new WSLangSetting("_title", "Payment status by date in currency", null, null, null, null, null, null) },
	{"knihaFakMen$$ZAV"},
	    {
	    new WSLangSetting("_title", "List of other liabilties (module in currency)", null, null, null, null, null, null) },
	{"konSym"},
	    {
	    new WSLangSetting("_title", "Types", null, null, null, null, null, null) },
	{"kontakty"},
	    {
	    new WSLangSetting("_title", "Contacts", null, null, null, null, null, null) },
	{"kontrolniVykazPrehled"},
	    {
	    new WSLangSetting("_title", "VAT control report (overview)", null, null, null, null, null, null) },
	{"kontrolniVykazPrehledCZ"},
	    {
	    new WSLangSetting("44zdph", "Section 44 of the VAT Act", null, null, null, null, null, null),
	    new WSLangSetting("_title", "VAT control report (Czech overview)", null, null, null, null, null, null),
	    new WSLangSetting("duzp", "Date of taxable supplies", null, null, null, null, null, null),
	    new WSLangSetting("kod", "Record No.of \\invoice", null, null, null, null, null, null),
	    new WSLangSetting("kodPredmetuPlneni", "Code of subject of fulfilment", null, null, null, null, null, null),
	    new WSLangSetting("kodRezimuPlneni", "Code of fulfilment mode", null, null, null, null, null, null),
	    new WSLangSetting("pouzityPomer", "Used ratio", null, null, null, null, null, null) },
	{"kontrolniVykazPrehledCZ$$SUM"},
	    {
	    new WSLangSetting("_title", "Control lines on the VAT return (DAP)", null, null, null, null, null, null) },
	{"kontrolniVykazPrehledCZ$$SUMACE"},
	    {
	    new WSLangSetting("_title", "Control VAT reporting (Czech overview, summational lines)", null, null, null, null, null, null) },
	{"kurzy"},
	    {
	    new WSLangSetting("_title", "Rates", null, null, null, null, null, null) },
	{"kusovnik"},
	    {
	    new WSLangSetting("_title", "BOM", null, null, null, null, null, null),
	    new WSLangSetting("celkem", "Total w/o VAT", null, null, null, null, null, null),
	    new WSLangSetting("celkemMj", "Total units", null, null, null, null, null, null),
	    new WSLangSetting("cenaBezDph", "Total w/o VAT per unit", null, null, null, null, null, null),
	    new WSLangSetting("cenaSDph", "Price w/ VAT per unit", null, null, null, null, null, null) },
	{"kusovnikNakup"},
	    {
	    new WSLangSetting("_title", "BOM with purchase prices", null, null, null, null, null, null),
	    new WSLangSetting("nakupCenaCelkem", "Purchase price total", null, null, null, null, null, null),
	    new WSLangSetting("nakupCenaZaMj", "Purchase price per unit", null, null, null, null, null, null) },
	{"leasing"},
	    {
	    new WSLangSetting("_title", "Leasing - overview", null, null, null, null, null, null),
	    new WSLangSetting("kartaLeasingu", "Leasing card:", null, null, null, null, null, null) },
	{"leasingWithSubreports"},
	    {
	    new WSLangSetting("_title", "Leasing (Schedule of payments,Tax costs)", null, null, null, null, null, null) },
	{"Majetek"},
	    {
	    new WSLangSetting("datVyst", "Rejection date", null, null, null, null, null, null),
	    new WSLangSetting("datZar", "Filing date", null, null, null, null, null, null) },
	{"majetek$$SUM"},
	    {
	    new WSLangSetting("_title", "Property - overview", null, null, null, null, null, null) },
	{"majetekStav"},
	    {
	    new WSLangSetting("_title", "State of property", null, null, null, null, null, null),
	    new WSLangSetting("aktualniCena", "Current price [%currency-symbol]", null, null, null, null, null, null),
	    new WSLangSetting("cenaZarazeni", "Capitalization price [%currency-symbol]", null, null, null, null, null, null),
	    new WSLangSetting("datVyr", "Retired", null, null, null, null, null, null),
	    new WSLangSetting("datZacatDan", "Tax begin", null, null, null, null, null, null),
	    new WSLangSetting("datZacatUcet", "Account begin", null, null, null, null, null, null),
	    new WSLangSetting("datZar", "Capitalized", null, null, null, null, null, null),
	    new WSLangSetting("odpisovaSkupina", "Deprec. group tax", null, null, null, null, null, null),
	    new WSLangSetting("pocetUcetnichOdpisu", "Begin acct. deprec.", null, null, null, null, null, null),
	    new WSLangSetting("rokDanOdpis", "Tax write-off for period", null, null, null, null, null, null),
	    new WSLangSetting("rokUcetOdpis", "Book depreciation for period", null, null, null, null, null, null),
	    new WSLangSetting("sumDanOdpis", "Total tax write-off", null, null, null, null, null, null),
	    new WSLangSetting("sumUcetOdpis", "Total book depreciation", null, null, null, null, null, null) },
	{"majetekStavKDatu"},
	    {
	    new WSLangSetting("_title", "Overview of asset balance", null, null, null, null, null, null),
	    new WSLangSetting("cenaAktualni", "Current\nprice [%currency-symbol]", null, null, null, null, null, null),
	    new WSLangSetting("cenaZarazeni", "Price\nclassifiaction [%currency-symbol]", null, null, null, null, null, null),
	    new WSLangSetting("danoveOdpisy", "Tax depreciation\ntotal", null, null, null, null, null, null),
	    new WSLangSetting("danoveOdpisyObdobi", "Tax depreciation\n for period", null, null, null, null, null, null),
	    new WSLangSetting("datPuvZar", "Included", null, null, null, null, null, null),
	    new WSLangSetting("datVyr", "Excluded", null, null, null, null, null, null),
	    new WSLangSetting("datZacDan", "Start\nof tax depreciation", null, null, null, null, null, null),
	    new WSLangSetting("datZacUcet", "Start\nof accounting depreciation", null, null, null, null, null, null),
	    new WSLangSetting("dobaOdp", "Depreciation period [month]", null, null, null, null, null, null),
	    new WSLangSetting("kod", "Inventory\nNo.", null, null, null, null, null, null),
	    new WSLangSetting("odpisovaSkupina", "Group tax depreciation", null, null, null, null, null, null),
	    new WSLangSetting("pocetUcetnichOdpisu", "Number of accounting depreciations", null, null, null, null, null, null),
	    new WSLangSetting("ucetniOdpisy", "Accounting depreciation\ntotal", null, null, null, null, null, null),
	    new WSLangSetting("ucetniOdpisyObdobi", "Accounting depreciation\nfor period", null, null, null, null, null, null),
	    new WSLangSetting("zustatekDanovy", "Tax\nbalance", null, null, null, null, null, null),
	    new WSLangSetting("zustatekUcetni", "Accounting\nbalance", null, null, null, null, null, null) },
	{"majetekStavKDatu$$SUM"},
	    {
	    new WSLangSetting("_title", "Overview of asset balance (with summation for groups)", null, null, null, null, null, null) },
	{"majetekWithSubreports"},
	    {
	    new WSLangSetting("_title", "Property (Tax write-off, Events, Accounting write-off)", null, null, null, null, null, null),
	    new WSLangSetting("danoveAUcetniStejne", "Tax depreciations are the same as accounting depreciations", null, null, null, null, null, null),
	    new WSLangSetting("kartaMajetku", "Property card:", null, null, null, null, null, null),
	    new WSLangSetting("schvalilVyrazeni", "Approved exclusion", null, null, null, null, null, null),
	    new WSLangSetting("schvalilZarazeni", "Approved inclusion", null, null, null, null, null, null) },
	{"majOdpisSkup"},
	    {
	    new WSLangSetting("_title", "Property - depreciation groups", null, null, null, null, null, null),
	    new WSLangSetting("koefProZrychOdpis", "Coef. for accelerated depreciations", null, null, null, null, null, null),
	    new WSLangSetting("procProRovnOdpis", "Perc. for uniform depreciations", null, null, null, null, null, null) },
	{"majTyp"},
	    {
	    new WSLangSetting("_title", "Types of property", null, null, null, null, null, null) },
	{"majUdalosti"},
	    {
	    new WSLangSetting("_title", "Property - events", null, null, null, null, null, null) },
	{"majUmisteni"},
	    {
	    new WSLangSetting("_title", "Property - placement", null, null, null, null, null, null) },
	{"meny"},
	    {
	    new WSLangSetting("_title", "Currencies", null, null, null, null, null, null) },
	{"merJed"},
	    {
	    new WSLangSetting("_title", "Units of measure", null, null, null, null, null, null) },
	{"obalkaC5"},
	    {
	    new WSLangSetting("_title", "Address to envelope C5 (162x229mm)", null, null, null, null, null, null) },
	{"obalkaC6"},
	    {
	    new WSLangSetting("_title", "Address to envelope C6 (114x162mm)", null, null, null, null, null, null) },
	{"obalkaDL"},
	    {
	    new WSLangSetting("_title", "Addresa to envelope DL (110x220mm)", null, null, null, null, null, null) },
	{"obchodDoklad"},
	    {
	    new WSLangSetting("_title", "Documents (copies of indivuduals)", null, null, null, null, null, null),
	    new WSLangSetting("celkem", "Total", null, null, null, null, null, null),
	    new WSLangSetting("celkemZakladniSazba", "including VAT - basic rate", null, null, null, null, null, null),
	    new WSLangSetting("ciziMena", "Currency", null, null, null, null, null, null),
	    new WSLangSetting("domaciMena", "Domestic currency", null, null, null, null, null, null),
	    new WSLangSetting("dphSnizenaSazba", "VAT - reduced rate", null, null, null, null, null, null),
	    new WSLangSetting("dphZakladniSazba", "VAT - basic rate", null, null, null, null, null, null),
	    new WSLangSetting("hotovo", "Finished", null, null, null, null, null, null),
	    new WSLangSetting("nakladyNaDoklad", "Cost for document", null, null, null, null, null, null),
	    new WSLangSetting("odberatelDodavatel", "Customer / supplier", null, null, null, null, null, null),
	    new WSLangSetting("titleNAP", "Received supply", null, null, null, null, null, null),
	    new WSLangSetting("titleNAV", "Issued supply", null, null, null, null, null, null),
	    new WSLangSetting("titleOBP", "Received order", null, null, null, null, null, null),
	    new WSLangSetting("titleOBV", "Issued order", null, null, null, null, null, null),
	    new WSLangSetting("titlePPP", "Received demand", null, null, null, null, null, null),
	    new WSLangSetting("titlePPV", "Isued demand", null, null, null, null, null, null),
	    new WSLangSetting("zakladOsvobozeno", "Freed", null, null, null, null, null, null),
	    new WSLangSetting("zakladSnizenaSazba", "Base - reduced rate", null, null, null, null, null, null),
	    new WSLangSetting("zakladZakladniSazba", "Base - basic rate", null, null, null, null, null, null) },
	{"obchodDoklad$$NES"},
	    {
	    new WSLangSetting("_title", "Internal copy of document (w/o summation)", null, null, null, null, null, null) },
	{"obchodDokladVystupni"},
	    {
	    new WSLangSetting("_title", "Documents (separately)", null, null, null, null, null, null) },
	{"obchodDokladVystupni$$BEZ"},
	    {
	    new WSLangSetting("_title", "Copy for client (w/o prices)", null, null, null, null, null, null) },
	{"obchodDokladVystupni$$NES"},
	    {
	    new WSLangSetting("_title", "Copy for client (w/o summation)", null, null, null, null, null, null) },
	{"obchodDokladVystupni$$NES_BEZ_DPH"},
	    {
	    new WSLangSetting("_title", "Copy for client (w/o VAT, w/o summation)", null, null, null, null, null, null) },
	{"obchodDokladVystupni$$SUM_BEZ_DPH"},
	    {
	    new WSLangSetting("_title", "Copy for client (w/o VAT)", null, null, null, null, null, null) },
	{"obchodDokladVystupniOBP"},
	    {
	    new WSLangSetting("_title", "Document for client", null, null, null, null, null, null),
	    new WSLangSetting("cisDosle", "# Order received", null, null, null, null, null, null) },
	{"obchodDokladVystupniOBP$$NES"},
	    {
	    new WSLangSetting("_title", "Copy for client (w/o summation)", null, null, null, null, null, null) },
	{"obratyPocatky"},
	    {
	    new WSLangSetting("_title", "Opening account balances", null, null, null, null, null, null) },
	{"opisDokladu"},
	    {
	    new WSLangSetting("_title", "Document copy", null, null, null, null, null, null) },
	{"opravaSkladu"},
	    {
	    new WSLangSetting("_title", "Items running into negative values", null, null, null, null, null, null),
	    new WSLangSetting("idPolSklad", "Warehouse document items item ID", null, null, null, null, null, null),
	    new WSLangSetting("idSkladKarty", "Warehouse card ID", null, null, null, null, null, null),
	    new WSLangSetting("pocetRozbiti", "No. of negative items", null, null, null, null, null, null) },
	{"penezniDenik"},
	    {
	    new WSLangSetting("_title", "Cash book", null, null, null, null, null, null),
	    new WSLangSetting("castka", "Amount in %currency-symbol", null, null, null, null, null, null),
	    new WSLangSetting("doklad", "Document number", null, null, null, null, null, null),
	    new WSLangSetting("prijem", "Income", null, null, null, null, null, null),
	    new WSLangSetting("vydej", "Expense", null, null, null, null, null, null) },
	{"podaciListek"},
	    {
	    new WSLangSetting("_title", "Filing receipt", null, null, null, null, null, null) },
	{"podkladyDPH"},
	    {
	    new WSLangSetting("bezDane", "Without tax", null, null, null, null, null, null),
	    new WSLangSetting("castkaZaPlneni", "Amount for fulfilment", null, null, null, null, null, null),
	    new WSLangSetting("celkem", "Total", null, null, null, null, null, null),
	    new WSLangSetting("ctvrtleti", "Quarter", null, null, null, null, null, null),
	    new WSLangSetting("dalsiUdaje", "Another data:", null, null, null, null, null, null),
	    new WSLangSetting("danNaVystupu", "Output date", null, null, null, null, null, null),
	    new WSLangSetting("danoveIdentifikacniCislo", "Tax identificational number", null, null, null, null, null, null),
	    new WSLangSetting("datum", "Date", null, null, null, null, null, null),
	    new WSLangSetting("dodaniProstrednikem", "Delivery of goods by middle person", null, null, null, null, null, null),
	    new WSLangSetting("dodatecne", "additional", null, null, null, null, null, null),
	    new WSLangSetting("doplnujiciUdaje", "Additional data", null, null, null, null, null, null),
	    new WSLangSetting("dph", "VAT", null, null, null, null, null, null),
	    new WSLangSetting("duvodyProDodatecne", "Reasons for (additional)making returns acknowledged on day", null, null, null, null, null, null),
	    new WSLangSetting("financnimuUradu", "For revenue authority at", null, null, null, null, null, null),
	    new WSLangSetting("financniUradPriznanouDanVymeril", "Revenue authority assessed (additionally) tax according to § 46 law ČNR č. 337/1992 Sb., about tax and charge management, in version", null, null, null, null, null, null),
	    new WSLangSetting("fyzickaOsoba", "Natural person:", null, null, null, null, null, null),
	    new WSLangSetting("hlavniEkonomickaCinnost", "Main economic activity", null, null, null, null, null, null),
	    new WSLangSetting("hodnota", "Value", null, null, null, null, null, null),
	    new WSLangSetting("kDPH", "To VAT", null, null, null, null, null, null),
	    new WSLangSetting("keDni", "to date", null, null, null, null, null, null),
	    new WSLangSetting("koeficient", "Coefficient", null, null, null, null, null, null),
	    new WSLangSetting("kraceniRadek1", "Calculated relative part of tax deduction (§ 76)", null, null, null, null, null, null),
	    new WSLangSetting("kraceniRadek2", "Tax deduction settlement (§ 76 par 7-10)", null, null, null, null, null, null),
	    new WSLangSetting("kraceniRadek3", "Tax deduction adjustment (§ 78)", null, null, null, null, null, null),
	    new WSLangSetting("kraceniRadek4", "Tax deduction compensation (§ 79)", null, null, null, null, null, null),
	    new WSLangSetting("kraceniVyporadavaniUprava", "Shortage, settlement, adjustment, compensation of tax deduction", null, null, null, null, null, null),
	    new WSLangSetting("kracenyNarok", "Shortened claim", null, null, null, null, null, null),
	    new WSLangSetting("kraj", "Region", null, null, null, null, null, null),
	    new WSLangSetting("MFin5401", "25 5401 MFin 5401 - pattern # 14", null, null, null, null, null, null),
	    new WSLangSetting("narokNaOdpocet", "Claim for tax deduction of fulfilment for", null, null, null, null, null, null),
	    new WSLangSetting("nazevPravnickeOsoby", "Legal entity name", null, null, null, null, null, null),
	    new WSLangSetting("neplatceDane", "Bad payer of tax § 19 / 5, 6, § 108", null, null, null, null, null, null),
	    new WSLangSetting("nezZacnete", "Before you start filling in a form, please read the instructions.", null, null, null, null, null, null),
	    new WSLangSetting("oddil", "Section", null, null, null, null, null, null),
	    new WSLangSetting("odOsobNeregistrovanych", "From persons non-registered to tax in another member country (§ 19 par 4)", null, null, null, null, null, null),
	    new WSLangSetting("odOsobRegistrovanych", "From persons registered to tax in another member country (§ 19 par 3)", null, null, null, null, null, null),
	    new WSLangSetting("odpocetDane", "Tax deduction", null, null, null, null, null, null),
	    new WSLangSetting("odpocetRadek1", "Received taxable fulfilments with places of fulfilment at home", null, null, null, null, null, null),
	    new WSLangSetting("odpocetRadek7", "By regime change", null, null, null, null, null, null),
	    new WSLangSetting("odpocetRadek8", "Total sum for shortage of claim for tax deduction\n(row. 310 + 315 + 320 + 325 + 330 + 335 + 340 + 345 + 350 + 355 + 360 + 365 + 370)", null, null, null, null, null, null),
	    new WSLangSetting("odpocetRadek9", "Total sum of full claim for tax deduction\n(row. 310 + 315 + 320 + 325 + 330 + 335 + 340 + 345 + 350 + 355 + 360 + 365 + 370)", null, null, null, null, null, null),
	    new WSLangSetting("opravne", "correction amount", null, null, null, null, null, null),
	    new WSLangSetting("osobaIdentifikovanaKDani", "Person identified to tax § 96", null, null, null, null, null, null),
	    new WSLangSetting("osobaOpravnenaKPodpisu", "Justified person to signature for tax subject", null, null, null, null, null, null),
	    new WSLangSetting("otiskRazitka", "Imprint of a stamp", null, null, null, null, null, null),
	    new WSLangSetting("otiskRazitkaFU", "Imprint of a presentation stamp of revenue office", null, null, null, null, null, null),
	    new WSLangSetting("platceDane", "Taxpayer § 94", null, null, null, null, null, null),
	    new WSLangSetting("plnyNarok", "Full claim", null, null, null, null, null, null),
	    new WSLangSetting("podpis", "Signature", null, null, null, null, null, null),
	    new WSLangSetting("podpisOpravnenehoPracovnikaDPH", "Signature of justified tax administrator", null, null, null, null, null, null),
	    new WSLangSetting("porizeniProstrednikem", "Cost of merchandise by middle person", null, null, null, null, null, null),
	    new WSLangSetting("postaveniVzhledemKPravnickeOsobe", "At legal entity: status to legal entity", null, null, null, null, null, null),
	    new WSLangSetting("povinnostPriznatDanZa", "Tax return liability for", null, null, null, null, null, null),
	    new WSLangSetting("pozdejsichPredpisu", "later regilations, on day", null, null, null, null, null, null),
	    new WSLangSetting("pravnickaOsoba", "Legal entity:", null, null, null, null, null, null),
	    new WSLangSetting("priznani", "Tax return", null, null, null, null, null, null),
	    new WSLangSetting("priznaniSestavil", "Tax return set up by", null, null, null, null, null, null),
	    new WSLangSetting("priznatRadek1", "Executed taxable fulfilments with places of fulfilment at home", null, null, null, null, null, null),
	    new WSLangSetting("priznatRadek2", "Cost of merchandise from different member state (§ 16 a § 17 par 6 letter e); except § 19)", null, null, null, null, null, null),
	    new WSLangSetting("priznatRadek3", "Providing a service by person registered to tax in another member country (§ 15 and § 13 par 8)", null, null, null, null, null, null),
	    new WSLangSetting("priznatRadek4", "Goods sending from different member state with places of fulfilment at home (§ 18)", null, null, null, null, null, null),
	    new WSLangSetting("priznatRadek5", "New means of transport acquisition", null, null, null, null, null, null),
	    new WSLangSetting("priznatRadek6", "Import of goods (§ 20)", null, null, null, null, null, null),
	    new WSLangSetting("priznatRadek7", "Service provision by foreign person liable to tax(§ 15 and § 13 par 8)", null, null, null, null, null, null),
	    new WSLangSetting("prohlaseni", "I declare, that all data given by me in this tax return are true and complete.", null, null, null, null, null, null),
	    new WSLangSetting("proskrtneteNevzniklaDanovaPovinnost", "Cross out, if the tax liability didn't arise.", null, null, null, null, null, null),
	    new WSLangSetting("radek", "row", null, null, null, null, null, null),
	    new WSLangSetting("radne", "regular", null, null, null, null, null, null),
	    new WSLangSetting("rok", "year", null, null, null, null, null, null),
	    new WSLangSetting("sDani", "With tax", null, null, null, null, null, null),
	    new WSLangSetting("sidloNeboBydliste", "Seat of legal entity or permanent residence of natural person.", null, null, null, null, null, null),
	    new WSLangSetting("sSnizSazbou", "With reduced tax rate", null, null, null, null, null, null),
	    new WSLangSetting("sZklSazbou", "With base tax rate.", null, null, null, null, null, null),
	    new WSLangSetting("ulice", "Street and orientational number (or district and descriptive number )", null, null, null, null, null, null),
	    new WSLangSetting("uskutecnenaCelkemRadek1", "Total amount of executed fulfilments with claim for tax deduction (§ 72 par 2 letters a) to d))", null, null, null, null, null, null),
	    new WSLangSetting("uskutecnenaCelkemRadek2", "Executed fulfilments which aren't included in coefficient calculation (§ 76 par 3) from mentioned in row 510", null, null, null, null, null, null),
	    new WSLangSetting("uskutecnenaCelkemRadek3", "Total amount of executed fulfilments free of tax without claim for tax deduction (§ 51)", null, null, null, null, null, null),
	    new WSLangSetting("uskutecnenaCelkemRadek4", "Executed fulfilments which aren't included in coefficient calculation (§ 76 par 3) from mentioned in row 530", null, null, null, null, null, null),
	    new WSLangSetting("uskutecnenaPlneniCelkem", "Executed fulfilments in total", null, null, null, null, null, null),
	    new WSLangSetting("uskutecnenaPlneniOsvobozena", "Executed fulfilments free of tax without claim for tax deduction", null, null, null, null, null, null),
	    new WSLangSetting("uskutecnenaRadek1", "Delivery of goods to different member state (§ 64 except § 64 par 2 and § 17 par 2)", null, null, null, null, null, null),
	    new WSLangSetting("uskutecnenaRadek2", "New means of transport delivery to different member state (§ 64 par 2)\nto person registered to tax in member state", null, null, null, null, null, null),
	    new WSLangSetting("uskutecnenaRadek3", "New means of transport delivery to different member state (§ 64 par 2)\nto person non-registered to tax in member state", null, null, null, null, null, null),
	    new WSLangSetting("uskutecnenaRadek4", "Export of goods (§ 66)", null, null, null, null, null, null),
	    new WSLangSetting("uskutecnenaRadek5", "Other fulfilments freed of tax with claim for tax deduction", null, null, null, null, null, null),
	    new WSLangSetting("uvedeniHodnotyPriZjednoduseni", "Value introduction when simplified procedure is used\nwhen goods is delivered inside European union by tripartide trade form (§ 17)", null, null, null, null, null, null),
	    new WSLangSetting("vraceniDane", "Tax refund (§ 84)", null, null, null, null, null, null),
	    new WSLangSetting("vraceniDaneRadek1", "Tax refund", null, null, null, null, null, null),
	    new WSLangSetting("vypocetDaneRadek1", "Tax settlement at output (§ 91)", null, null, null, null, null, null),
	    new WSLangSetting("vypocetDaneRadek2", "Tax at output (rows 210 + 215 + 220 + 225 + 230 + 235 + 240 + 245 + 250 + 255 + 260 + 265 + 270 + 275 - 600 + 710)", null, null, null, null, null, null),
	    new WSLangSetting("vypocetDaneRadek3", "Tax deduction (rows 390 + 550 + 560 + 570 + 580)", null, null, null, null, null, null),
	    new WSLangSetting("vypocetDaneRadek4", "Own tax liability (rows 730 - 750)", null, null, null, null, null, null),
	    new WSLangSetting("vypocetDaneRadek5", "Excessive deduction (rows 750 - 730)", null, null, null, null, null, null),
	    new WSLangSetting("vypocetDaneRadek6", "Tax liability change when supplementary returns are made (rows 730 - 750)", null, null, null, null, null, null),
	    new WSLangSetting("vypocetDanovePovinnosti", "Tax liability calculation", null, null, null, null, null, null),
	    new WSLangSetting("zakladDane", "Tax base", null, null, null, null, null, null),
	    new WSLangSetting("zaObdobi", "In tax period:month", null, null, null, null, null, null),
	    new WSLangSetting("zauctovanoVObdobi", "Posted during the period", null, null, null, null, null, null),
	    new WSLangSetting("zmenaOdpoctuDane", "Tax deduction change", null, null, null, null, null, null) },
	{"podkladyDph$$NES"},
	    {
	    new WSLangSetting("_title", "VAT supporting documentation per post date", null, null, null, null, null, null) },
	{"podkladyDph$$SUM"},
	    {
	    new WSLangSetting("_title", "VAT documents", null, null, null, null, null, null) },
	{"podkladyDphBezUctovani$$NES"},
	    {
	    new WSLangSetting("_title", "VAT data documents by settlement date (grouped)", null, null, null, null, null, null) },
	{"podkladyDphBezUctovani$$SUM"},
	    {
	    new WSLangSetting("_title", "VAT data documents (grouped)", null, null, null, null, null, null) },
	{"podkladyDphNaVysku$$SUMACE"},
	    {
	    new WSLangSetting("_title", "VAT data documents (only summed lines)", null, null, null, null, null, null) },
	{"pohybyNaUctech"},
	    {
	    new WSLangSetting("_title", "Movements on accounts", null, null, null, null, null, null) },
	{"pohybyNaUctechZjednodusene"},
	    {
	    new WSLangSetting("_title", "Accounts inventory", null, null, null, null, null, null),
	    new WSLangSetting("doklad", "Document", null, null, null, null, null, null),
	    new WSLangSetting("pocatek", "Beginning", null, null, null, null, null, null),
	    new WSLangSetting("sumTuzDal", "Turnover DAL [%currency-symbol]", null, null, null, null, null, null),
	    new WSLangSetting("sumTuzMd", "Turnover MD [%currency-symbol]", null, null, null, null, null, null),
	    new WSLangSetting("ucetDAL", "Account DAL", null, null, null, null, null, null),
	    new WSLangSetting("ucetMD", "Account MD", null, null, null, null, null, null),
	    new WSLangSetting("zustatek", "Balance", null, null, null, null, null, null),
	    new WSLangSetting("zustatekTuz", "Balance [%currency-symbol]", null, null, null, null, null, null) },
	{"pohybyNaUctechZjednodusene$$SUM"},
	    {
	    new WSLangSetting("_title", "Movements in accounts - inventory", null, null, null, null, null, null) },
	{"pokDoklad"},
	    {
	    new WSLangSetting("_title", "Cash document", null, null, null, null, null, null),
	    new WSLangSetting("bezDane2", "VAT 0%", null, null, null, null, null, null),
	    new WSLangSetting("castkaSlovy", "Sum in words", null, null, null, null, null, null),
	    new WSLangSetting("dan2", "VAT", null, null, null, null, null, null),
	    new WSLangSetting("dne", "Day", null, null, null, null, null, null),
	    new WSLangSetting("podpisPokladnika", "Cashier's signature", null, null, null, null, null, null),
	    new WSLangSetting("prevzal", "Taken over", null, null, null, null, null, null),
	    new WSLangSetting("prijatoOd", "Recieved from", null, null, null, null, null, null),
	    new WSLangSetting("prijmovyDoklad", "Receipt cash voucher", null, null, null, null, null, null),
	    new WSLangSetting("prijmovyDokladVratka", "Income cash voucher - return premium", null, null, null, null, null, null),
	    new WSLangSetting("schvalil", "Approved by", null, null, null, null, null, null),
	    new WSLangSetting("soucet", "Sum", null, null, null, null, null, null),
	    new WSLangSetting("ucel", "Purpose", null, null, null, null, null, null),
	    new WSLangSetting("vydejovyDoklad", "Issue cash voucher", null, null, null, null, null, null),
	    new WSLangSetting("vydejovyDokladVratka", "Expenditure cash voucher - return premium", null, null, null, null, null, null),
	    new WSLangSetting("vyplacenoKomu", "Paid out to", null, null, null, null, null, null),
	    new WSLangSetting("zaklad", "Base", null, null, null, null, null, null),
	    new WSLangSetting("zauctoval", "Brought to book by", null, null, null, null, null, null) },
	{"pokDoklad$$SUM_UHR_DOKL"},
	    {
	    new WSLangSetting("_title", "Cash desk voucher (w/ list of settled documents)", null, null, null, null, null, null) },
	{"pokDoklad$$SUM_ZAUCT"},
	    {
	    new WSLangSetting("_title", "Cash voucher (with bookkeeping)", null, null, null, null, null, null) },
	{"PokladniDenik"},
	    {
	    new WSLangSetting("hotove", "By cash", null, null, null, null, null, null),
	    new WSLangSetting("kartou", "By card", null, null, null, null, null, null),
	    new WSLangSetting("koncovyZustatek", "Final balance", null, null, null, null, null, null),
	    new WSLangSetting("pocatecniZustatek", "Initial balance", null, null, null, null, null, null),
	    new WSLangSetting("prijem", "Receipt", null, null, null, null, null, null),
	    new WSLangSetting("vydej", "Issue", null, null, null, null, null, null),
	    new WSLangSetting("zustatek", "Balance", null, null, null, null, null, null) },
	{"PokladniDenik$$BAN"},
	    {
	    new WSLangSetting("_title", "Bank book", null, null, null, null, null, null) },
	{"PokladniDenik$$POK"},
	    {
	    new WSLangSetting("_title", "Cash desk book", null, null, null, null, null, null) },
	{"PokladniDenikPort$$BAN"},
	    {
	    new WSLangSetting("_title", "Bank book (portrait layout)", null, null, null, null, null, null) },
	{"PokladniDenikPort$$POK"},
	    {
	    new WSLangSetting("_title", "Register book (portrait layout)", null, null, null, null, null, null) },
	{"polozkyFaktur"},
	    {
	    new WSLangSetting("_title", "Sale analysis", null, null, null, null, null, null),
	    new WSLangSetting("idCenik", "Goods", null, null, null, null, null, null),
	    new WSLangSetting("idFirmy", "Company", null, null, null, null, null, null),
	    new WSLangSetting("idMistUrc", "Destination", null, null, null, null, null, null),
	    new WSLangSetting("idSkladu", "Stock", null, null, null, null, null, null),
	    new WSLangSetting("idSkupCen", "Price group", null, null, null, null, null, null),
	    new WSLangSetting("idSkupFir", "Group of companies", null, null, null, null, null, null),
	    new WSLangSetting("idSkupZboz", "Group of goods", null, null, null, null, null, null),
	    new WSLangSetting("idStred", "Centre", null, null, null, null, null, null),
	    new WSLangSetting("idZakazky", "Order", null, null, null, null, null, null),
	    new WSLangSetting("idZodpOsoba", "Person in charge", null, null, null, null, null, null),
	    new WSLangSetting("idZodpOsobaAdresar", "Responsible person from directory", null, null, null, null, null, null),
	    new WSLangSetting("procObchodniRozpeti", "% Range", null, null, null, null, null, null),
	    new WSLangSetting("procSumZkl", "% Total", null, null, null, null, null, null) },
	{"polozkyFaktur$$NES"},
	    {
	    new WSLangSetting("_title", "Sales analysis (w/o summation)", null, null, null, null, null, null) },
	{"polozkyFaktur$$NES_NAKUP"},
	    {
	    new WSLangSetting("_title", "Purchases analysis (w/o summation)", null, null, null, null, null, null) },
	{"polozkyFaktur$$SUM_NAKUP"},
	    {
	    new WSLangSetting("_title", "Purchases analysis", null, null, null, null, null, null) },
	{"poSplatnosti"},
	    {
	    new WSLangSetting("_title", "Outstanding receivables/payables overdue", null, null, null, null, null, null),
	    new WSLangSetting("celkem", "Total", null, null, null, null, null, null),
	    new WSLangSetting("celkemPoSplatnosti", "Total overdue", null, null, null, null, null, null),
	    new WSLangSetting("datSplat", "Maturity", null, null, null, null, null, null),
	    new WSLangSetting("datUcto", "Book date", null, null, null, null, null, null),
	    new WSLangSetting("firma", "Firm", null, null, null, null, null, null),
	    new WSLangSetting("firmaNevyplnena", "Firm is not filled in", null, null, null, null, null, null),
	    new WSLangSetting("kod", "Document no.", null, null, null, null, null, null),
	    new WSLangSetting("neuhrazenePohledavky", "Outstanding receivables overdue", null, null, null, null, null, null),
	    new WSLangSetting("neuhrazeneZavazky", "Outstanding payables overdue", null, null, null, null, null, null),
	    new WSLangSetting("rozmezi", "%p to %p days overdue", null, null, null, null, null, null),
	    new WSLangSetting("rozmeziKonec", "%p or more days overdue", null, null, null, null, null, null),
	    new WSLangSetting("symbolSplatnosti.stav0", "Not overdue", null, null, null, null, null, null),
	    new WSLangSetting("symbolSplatnosti.stavZnevyplneno", "Due date not filled in", null, null, null, null, null, null),
	    new WSLangSetting("uhrazeno", "Paid", null, null, null, null, null, null),
	    new WSLangSetting("zbyva", "Unpaid", null, null, null, null, null, null) },
	{"poSplatnostiDleDokladu"},
	    {
	    new WSLangSetting("_title", "Unpaid receivables/liabilities based on maturity", null, null, null, null, null, null),
	    new WSLangSetting("neuhrazenePohledavky", "Unpaid receivables based on maturity", null, null, null, null, null, null),
	    new WSLangSetting("neuhrazeneZavazky", "Unpaid liabilities based on maturity", null, null, null, null, null, null) },
	{"poSplatnostiDleFirmy"},
	    {
	    new WSLangSetting("_title", "Outstanding receivables/payables overdue (by firm)", null, null, null, null, null, null),
	    new WSLangSetting("neuhrazenePohledavky", "Outstanding receivables overdue (by firm)", null, null, null, null, null, null),
	    new WSLangSetting("neuhrazeneZavazky", "Outstanding payables overdue (by firm)", null, null, null, null, null, null) },
	{"postovniPodaciArch"},
	    {
	    new WSLangSetting("_title", "Postal filing sheet", null, null, null, null, null, null) },
	{"pplstitek"},
	    {
	    new WSLangSetting("_title", "PPL Tag (size A4)", null, null, null, null, null, null),
	    new WSLangSetting("dobirka", "Cash on Delivery:", null, null, null, null, null, null),
	    new WSLangSetting("dokladCislo", "Document number:", null, null, null, null, null, null),
	    new WSLangSetting("email", "email: info@ppl.cz", null, null, null, null, null, null),
	    new WSLangSetting("expresnibalikovasluzba", "Express package service", null, null, null, null, null, null),
	    new WSLangSetting("flexibee", "FlexiBee", null, null, null, null, null, null),
	    new WSLangSetting("modralinka", "Info line: 840 775 775", null, null, null, null, null, null),
	    new WSLangSetting("odesilatel", "Consignor/Sender:", null, null, null, null, null, null),
	    new WSLangSetting("prijemce", "Consignee/Recipient:", null, null, null, null, null, null),
	    new WSLangSetting("www", "http://www.ppl.cz", null, null, null, null, null, null) },
	{"pplstitekJeden"},
	    {
	    new WSLangSetting("_title", "PPL Tag (individual, 102x126mm)", null, null, null, null, null, null) },
	{"predvaha"},
	    {
	    new WSLangSetting("_title", "Turnover trial balance", null, null, null, null, null, null),
	    new WSLangSetting("dal", "Credit", null, null, null, null, null, null),
	    new WSLangSetting("koncovyZustatek", "Closing balance", null, null, null, null, null, null),
	    new WSLangSetting("md", "Debit", null, null, null, null, null, null),
	    new WSLangSetting("obratyZaObdobi", "Turnovers for period", null, null, null, null, null, null),
	    new WSLangSetting("pocatecniZustatek", "Opening balance", null, null, null, null, null, null),
	    new WSLangSetting("uctovaTrida", "Account class", null, null, null, null, null, null) },
	{"Predvaha$$SUM"},
	    {
	    new WSLangSetting("_title", "Turnover trial balance", null, null, null, null, null, null) },
	{"PredvahaPort"},
	    {
	    new WSLangSetting("_title", "Trial balance sheet (portrait)", null, null, null, null, null, null) },
	{"prehled_a4$$FAP"},
	    {
	    new WSLangSetting("_title", "Invoices in list (Portrait)", null, null, null, null, null, null) },
	{"prehledSmluv"},
	    {
	    new WSLangSetting("_title", "Overview of contracts", null, null, null, null, null, null) },
	{"prehledSmluv$$SUM_POL"},
	    {
	    new WSLangSetting("_title", "Overview of contracts (w/ list of items)", null, null, null, null, null, null) },
	{"prijemkaVydejka"},
	    {
	    new WSLangSetting("_title", "Stock documents - individual", null, null, null, null, null, null),
	    new WSLangSetting("cisFak", "Invoice number", null, null, null, null, null, null),
	    new WSLangSetting("cislo", "Number", null, null, null, null, null, null),
	    new WSLangSetting("maFakturu", "Have a invoice", null, null, null, null, null, null),
	    new WSLangSetting("prijemkaVydejkaUmisteni", "Receipt or withdrawal (w/ location)", null, null, null, null, null, null),
	    new WSLangSetting("typPohybu.prijem", "Receipt card", null, null, null, null, null, null),
	    new WSLangSetting("typPohybu.vydej", "Issue card", null, null, null, null, null, null),
	    new WSLangSetting("umisteni", "Location", null, null, null, null, null, null),
	    new WSLangSetting("vydal", "Issued by", null, null, null, null, null, null) },
	{"Prikaz$$BAN$$elInkaso"},
	    {
	    new WSLangSetting("_title", "BATCH WIRE TRANSFER INSTRUCTION", null, null, null, null, null, null) },
	{"Prikaz$$BAN$$elPrikaz"},
	    {
	    new WSLangSetting("_title", "Mass payment order", null, null, null, null, null, null) },
	{"prikazDoVyroby"},
	    {
	    new WSLangSetting("_title", "Command to production", null, null, null, null, null, null),
	    new WSLangSetting("cisloPrikazu", "Order number", null, null, null, null, null, null),
	    new WSLangSetting("datumVyhotoveni", "Date of completion", null, null, null, null, null, null),
	    new WSLangSetting("mezioperacniKontrola", "Intermediate examination", null, null, null, null, null, null),
	    new WSLangSetting("ostatniSuroviny", "Other materials and justification", null, null, null, null, null, null),
	    new WSLangSetting("sarze", "Charge", null, null, null, null, null, null),
	    new WSLangSetting("skladVyrobku", "Stock products", null, null, null, null, null, null),
	    new WSLangSetting("uzavreni", "Conclusion", null, null, null, null, null, null),
	    new WSLangSetting("vystupniKontrola", "Final inspection", null, null, null, null, null, null),
	    new WSLangSetting("zamestnanci", "Employees", null, null, null, null, null, null) },
	{"Prikazy_kniha$$BAN$$elInkaso"},
	    {
	    new WSLangSetting("_title", "Batch inkaso instruction", null, null, null, null, null, null) },
	{"Prikazy_kniha$$BAN$$elPrikaz"},
	    {
	    new WSLangSetting("_title", "Book of payments orders", null, null, null, null, null, null) },
	{"priznaniDPH"},
	    {
	    new WSLangSetting("_title", "VAT return (valid to year 2008)", null, null, null, null, null, null) },
	{"priznaniDPH2009"},
	    {
	    new WSLangSetting("_title", "VAT return (valid from year 2009)", null, null, null, null, null, null) },
	{"priznaniDPH2009SK"},
	    {
	    new WSLangSetting("_title", "VAT return (Slovakian printed matter)", null, null, null, null, null, null) },
	{"priznaniDPH2010"},
	    {
	    new WSLangSetting("_title", "VAT return specimen no. č. 16 (from 1.1.2010)", null, null, null, null, null, null) },
	{"priznaniDPH2010SK"},
	    {
	    new WSLangSetting("_title", "VAT returns from 2010 - 01 (from 1.1.2010) (Slovak form)", null, null, null, null, null, null) },
	{"priznaniDPH2011"},
	    {
	    new WSLangSetting("_title", "VAT return specimen no, 17 (since 1.1.2011)", null, null, null, null, null, null) },
	{"priznaniDPH2011SK"},
	    {
	    new WSLangSetting("_title", "VAT return specimen 2011 - 01 (since 1.1.2011) (Slovakia form)", null, null, null, null, null, null) },
	{"priznaniDPH2012SK"},
	    {
	    new WSLangSetting("_title", "VAT Return 2012 - 01 (from 1.1.2012) (Slovak version)", null, null, null, null, null, null) },
	{"priznaniDPH2013"},
	    {
	    new WSLangSetting("_title", "VAT return specimen no. 18 (since 1.1.2013)", null, null, null, null, null, null) },
	{"priznaniDPH2015"},
	    {
	    new WSLangSetting("_title", "VAT return specimen no. 19 (since 1.1.2015)", null, null, null, null, null, null) },
	{"priznaniDPH2016"},
	    {
	    new WSLangSetting("_title", "VAT return template No. (from 29/7/2016)", null, null, null, null, null, null) },
	{"prodejka"},
	    {
	    new WSLangSetting("_title", "Simplified tax certificate", null, null, null, null, null, null),
	    new WSLangSetting("celkem", "Total", null, null, null, null, null, null) },
	{"prodejka60mm"},
	    {
	    new WSLangSetting("_title", "Simplified tax certificate (60mm)", null, null, null, null, null, null),
	    new WSLangSetting("celkem", "Total", null, null, null, null, null, null),
	    new WSLangSetting("celkemV", "Total in", null, null, null, null, null, null),
	    new WSLangSetting("datVyst", "Date", null, null, null, null, null, null),
	    new WSLangSetting("duzp", "Taxable supp.", null, null, null, null, null, null),
	    new WSLangSetting("mj", "Amount", null, null, null, null, null, null) },
	{"prodejkaZaHotove"},
	    {
	    new WSLangSetting("_title", "Receipt", null, null, null, null, null, null) },
	{"prodejniPrehled"},
	    {
	    new WSLangSetting("_title", "Sales overview", null, null, null, null, null, null),
	    new WSLangSetting("celkem", "Total", null, null, null, null, null, null),
	    new WSLangSetting("sumCelkem", "Total [%p]", null, null, null, null, null, null),
	    new WSLangSetting("sumDph", "VAT [%p]", null, null, null, null, null, null),
	    new WSLangSetting("sumZkl", "Base [%p]", null, null, null, null, null, null),
	    new WSLangSetting("uhrazeno", "Paid", null, null, null, null, null, null) },
	{"pruvodka"},
	    {
	    new WSLangSetting("_title", "Route-sheet", null, null, null, null, null, null),
	    new WSLangSetting("celkem", "Total", null, null, null, null, null, null),
	    new WSLangSetting("kBAN", "Bank document", null, null, null, null, null, null),
	    new WSLangSetting("kFAP", "Invoice in", null, null, null, null, null, null),
	    new WSLangSetting("kFAV", "Invoice out", null, null, null, null, null, null),
	    new WSLangSetting("kINT", "Internal document", null, null, null, null, null, null),
	    new WSLangSetting("kPHL", "Receivables", null, null, null, null, null, null),
	    new WSLangSetting("kPOK", "Cash document", null, null, null, null, null, null),
	    new WSLangSetting("kSKL", "Stock document", null, null, null, null, null, null),
	    new WSLangSetting("kZapoctu", "Mutual credit", null, null, null, null, null, null),
	    new WSLangSetting("kZAV", "Obligation", null, null, null, null, null, null),
	    new WSLangSetting("rekapitulaceDph", "VAT recapitulation", null, null, null, null, null, null),
	    new WSLangSetting("sazbaDph", "VAT rate", null, null, null, null, null, null),
	    new WSLangSetting("suma", "Sum", null, null, null, null, null, null),
	    new WSLangSetting("ucetDal", "Credit account", null, null, null, null, null, null),
	    new WSLangSetting("ucetMD", "Debit account", null, null, null, null, null, null),
	    new WSLangSetting("uctovani", "Posting", null, null, null, null, null, null),
	    new WSLangSetting("zdanitelnePlneni", "Taxable fulfilment", null, null, null, null, null, null) },
	{"radkySestavy"},
	    {
	    new WSLangSetting("rozsahPredSestavy", "Prior period from:", null, null, null, null, null, null),
	    new WSLangSetting("rozsahSestavy", "For period beginning:", null, null, null, null, null, null),
	    new WSLangSetting("rozsahSestavyDo", "to:", null, null, null, null, null, null) },
	{"rady"},
	    {
	    new WSLangSetting("_title", "Document series", null, null, null, null, null, null) },
	{"rozvaha"},
	    {
	    new WSLangSetting("_title", "Balance sheet in full extent", null, null, null, null, null, null),
	    new WSLangSetting("bilance", "(bilance)", null, null, null, null, null, null),
	    new WSLangSetting("doDne", "since", null, null, null, null, null, null),
	    new WSLangSetting("keDni", "to date", null, null, null, null, null, null),
	    new WSLangSetting("nazevASidloUcetniJednotky", "Seat, residence or place\nof business of accounting unit", null, null, null, null, null, null),
	    new WSLangSetting("obchodniFirma", "Business company or another\naccounting item name", null, null, null, null, null, null),
	    new WSLangSetting("odDne", "to", null, null, null, null, null, null),
	    new WSLangSetting("okamzikSestaveni", "Arrangement moment", null, null, null, null, null, null),
	    new WSLangSetting("podpisOrganu", "Signature record of statutory authority or natural person which is accounting unit", null, null, null, null, null, null),
	    new WSLangSetting("podpisOsoby", "Signature record of person responsible for closing of books arrangement", null, null, null, null, null, null),
	    new WSLangSetting("pravniFormaUcetniJednotky", "Legal form of accounting unit", null, null, null, null, null, null),
	    new WSLangSetting("predmetPodnikani", "Bussiness or another activity objective", null, null, null, null, null, null),
	    new WSLangSetting("rozvaha", "Balance sheet", null, null, null, null, null, null),
	    new WSLangSetting("schvalenoMFCR", "Proccessed in accordance with official announcement no. 500/2002\nSb. in version of later regulations", null, null, null, null, null, null),
	    new WSLangSetting("schvalenoMFCRnezisk", "Processed in accordance with Decree No. 504/2002\nColl., as amended", null, null, null, null, null, null),
	    new WSLangSetting("schvalenoMFCRprispevk", "Proccessed in accordance with official announcement no. 505/2002\nSb. in version of later regulations", null, null, null, null, null, null),
	    new WSLangSetting("schvalenoMFCRprispevk2010", "Proccessed in accordance with official announcement no. 410/2009\nSb. in version of later regulations", null, null, null, null, null, null),
	    new WSLangSetting("schvalenoMFCRslovaci", "Proccessed in accordance with official announcement no. 500/2002\nSb. in version of later regulations", null, null, null, null, null, null),
	    new WSLangSetting("vKC", "(in whole thousands %currency-symbol)", null, null, null, null, null, null),
	    new WSLangSetting("zakladniVerze", "In basic extent", null, null, null, null, null, null),
	    new WSLangSetting("zjednodusenaVerze", "in simplified extent", null, null, null, null, null, null),
	    new WSLangSetting("zkracenaVerze", "shortened", null, null, null, null, null, null) },
	{"rozvaha$$SUM"},
	    {
	    new WSLangSetting("_title", "Balance sheet in simplified extent", null, null, null, null, null, null) },
	{"rozvaha$$SUM_ZAKL"},
	    {
	    new WSLangSetting("_title", "Balance sheet in basic extent", null, null, null, null, null, null) },
	{"rozvahaPoUctechObraty"},
	    {
	    new WSLangSetting("_title", "Assets and liabilities list (turnovers)", null, null, null, null, null, null) },
	{"rozvahaPoUctechStavy"},
	    {
	    new WSLangSetting("_title", "Assets and liabilities list (balances)", null, null, null, null, null, null) },
	{"rozvahaVysledovkaPoUctech$$vykazRozvahaPoUctech$$SUM"},
	    {
	    new WSLangSetting("_title", "Assets and liabilities schedule", null, null, null, null, null, null) },
	{"rozvahaVysledovkaPoUctech$$vykazVysledovkaPoUctech$$SUM"},
	    {
	    new WSLangSetting("_title", "Expenses and gains schedule", null, null, null, null, null, null) },
	{"rozvahaVysledovkaPoUctech"},
	    {
	    new WSLangSetting("aktiva", "Assets", null, null, null, null, null, null),
	    new WSLangSetting("konecnyZustatek", "Closing balance", null, null, null, null, null, null),
	    new WSLangSetting("naklady", "Expenses", null, null, null, null, null, null),
	    new WSLangSetting("pasiva", "Liabilities", null, null, null, null, null, null),
	    new WSLangSetting("soucet", "Sum", null, null, null, null, null, null),
	    new WSLangSetting("uctovaTrida", "Accounting class", null, null, null, null, null, null),
	    new WSLangSetting("vynosy", "Profits", null, null, null, null, null, null),
	    new WSLangSetting("vysledek", "Result", null, null, null, null, null, null) },
	{"saldo"},
	    {
	    new WSLangSetting("_title", "Balance", null, null, null, null, null, null) },
	{"saldo$$GRUP"},
	    {
	    new WSLangSetting("_title", "Balance (grouped)", null, null, null, null, null, null) },
	{"saldoNaVysku"},
	    {
	    new WSLangSetting("_title", "Balance (high size)", null, null, null, null, null, null) },
	{"saldoNaVysku$$GRUP"},
	    {
	    new WSLangSetting("_title", "Balance (portrait, grouped)", null, null, null, null, null, null) },
	{"Sazby_DPH"},
	    {
	    new WSLangSetting("_title", "VAT rates", null, null, null, null, null, null) },
	{"sesRadky"},
	    {
	    new WSLangSetting("_title", "Composition rows", null, null, null, null, null, null) },
	{"sesRadkyPort$$SES$$uSestavy$$BEZ_ROZPADU"},
	    {
	    new WSLangSetting("_title", "Composition rows", null, null, null, null, null, null) },
	{"sesRadkyPort$$SES$$uSestavy$$ROZPAD_PREDPIS"},
	    {
	    new WSLangSetting("_title", "Composition rows (Standard regulation, User regulation)", null, null, null, null, null, null) },
	{"sesRadkyPort$$SES$$uSestavy$$ROZPAD_UCET"},
	    {
	    new WSLangSetting("_title", "Composition rows (Disintegration to accounts)", null, null, null, null, null, null) },
	{"sesRadkyRozpadUce"},
	    {
	    new WSLangSetting("_title", "Composition rows (Disintegration to accounts)", null, null, null, null, null, null) },
	{"sesRadkyStdPred"},
	    {
	    new WSLangSetting("_title", "Composition rows (Standard regulation, User regulation)", null, null, null, null, null, null) },
	{"sestavy"},
	    {
	    new WSLangSetting("_title", "Accounting compositions", null, null, null, null, null, null) },
	{"skladKarty"},
	    {
	    new WSLangSetting("_title", "Stock cards", null, null, null, null, null, null),
	    new WSLangSetting("cenaTuz", "Price [%currency-symbol]", null, null, null, null, null, null),
	    new WSLangSetting("poslCenaTuz", "Last", null, null, null, null, null, null),
	    new WSLangSetting("prumCenaTuz", "Average", null, null, null, null, null, null),
	    new WSLangSetting("stav", "Goods level", null, null, null, null, null, null),
	    new WSLangSetting("stavMen", "[currency]", null, null, null, null, null, null),
	    new WSLangSetting("stavMJ", "in units", null, null, null, null, null, null),
	    new WSLangSetting("stavTuz", "[%currency-symbol]", null, null, null, null, null, null),
	    new WSLangSetting("sumPrijem", "Receipt:", null, null, null, null, null, null),
	    new WSLangSetting("sumVydej", "Withdrawal:", null, null, null, null, null, null) },
	{"skladKarty$$SKL$$NES"},
	    {
	    new WSLangSetting("_title", "Overview of warehouse cards (w/ movements)", null, null, null, null, null, null) },
	{"skladKarty$$SKL$$NES_STR"},
	    {
	    new WSLangSetting("_title", "Overview of warehouse cards (w/ movements, paginated)", null, null, null, null, null, null) },
	{"skladKartyInventura"},
	    {
	    new WSLangSetting("_title", "Stocktacking list of goods", null, null, null, null, null, null),
	    new WSLangSetting("naSklade", "Real status", null, null, null, null, null, null) },
	{"skladKartyInventura$$NES"},
	    {
	    new WSLangSetting("_title", "Inventory list of goods (without balances)", null, null, null, null, null, null) },
	{"sklPol$$SKL"},
	    {
	    new WSLangSetting("_title", "Stock movements list", null, null, null, null, null, null) },
	{"sklRezervace"},
	    {
	    new WSLangSetting("_title", "Bookings list", null, null, null, null, null, null) },
	{"sklVyrCis"},
	    {
	    new WSLangSetting("_title", "Serial numbers list", null, null, null, null, null, null) },
	{"skupFir"},
	    {
	    new WSLangSetting("_title", "Groups of companies", null, null, null, null, null, null) },
	{"skupZboz"},
	    {
	    new WSLangSetting("_title", "Groups of goods", null, null, null, null, null, null) },
	{"slozenkaA"},
	    {
	    new WSLangSetting("_title", "Postal COD type A", null, null, null, null, null, null) },
	{"smerKod"},
	    {
	    new WSLangSetting("_title", "Directional codes", null, null, null, null, null, null) },
	{"souhrnneHlaseni"},
	    {
	    new WSLangSetting("_title", "Summary report", null, null, null, null, null, null) },
	{"Staty"},
	    {
	    new WSLangSetting("_title", "Countries", null, null, null, null, null, null) },
	{"stavSkladu"},
	    {
	    new WSLangSetting("_title", "Stock status to the date", null, null, null, null, null, null) },
	{"stavyHlavniKniha"},
	    {
	    new WSLangSetting("_title", "Main book (total turnovers for months)", null, null, null, null, null, null) },
	{"stavyUctu"},
	    {
	    new WSLangSetting("_title", "States of accounts", null, null, null, null, null, null),
	    new WSLangSetting("Dal", "Credit", null, null, null, null, null, null),
	    new WSLangSetting("Md", "Debit", null, null, null, null, null, null),
	    new WSLangSetting("obrat", "Turnover", null, null, null, null, null, null),
	    new WSLangSetting("zaUcetObdobi", "For accounting period", null, null, null, null, null, null),
	    new WSLangSetting("zustatek", "Balance", null, null, null, null, null, null) },
	{"stavyUctuPocatky"},
	    {
	    new WSLangSetting("_title", "Initial accounts statuses - control print", null, null, null, null, null, null) },
	{"stitky"},
	    {
	    new WSLangSetting("_title", "Shelf labels (70x30 mm)", null, null, null, null, null, null),
	    new WSLangSetting("za", "for", null, null, null, null, null, null) },
	{"strediska"},
	    {
	    new WSLangSetting("_title", "Centres", null, null, null, null, null, null) },
	{"TypDokl"},
	    {
	    new WSLangSetting("_title", "Document types overview", null, null, null, null, null, null) },
	{"TypDokl$$BAN"},
	    {
	    new WSLangSetting("_title", "List of types of bank documents", null, null, null, null, null, null) },
	{"TypDokl$$POK"},
	    {
	    new WSLangSetting("_title", "List of types of cash vouchers", null, null, null, null, null, null) },
	{"typDoklSkl$$SKL"},
	    {
	    new WSLangSetting("_title", "List of types of stock documents", null, null, null, null, null, null) },
	{"typLeasingu"},
	    {
	    new WSLangSetting("_title", "Types of leasing", null, null, null, null, null, null) },
	{"typUcetOp"},
	    {
	    new WSLangSetting("_title", "Bookkeeping methods list", null, null, null, null, null, null) },
	{"ucetniDenik"},
	    {
	    new WSLangSetting("_title", "Accounting diary", null, null, null, null, null, null) },
	{"ucetniObdobi"},
	    {
	    new WSLangSetting("_title", "Accounting period", null, null, null, null, null, null) },
	{"ucetniOsnova"},
	    {
	    new WSLangSetting("_title", "Accounting classsifications", null, null, null, null, null, null) },
	{"ucetniRozvrh"},
	    {
	    new WSLangSetting("_title", "Accounting schedule", null, null, null, null, null, null) },
	{"uhrazeneDoklady"},
	    {
	    new WSLangSetting("_title", "Paid documents", null, null, null, null, null, null),
	    new WSLangSetting("castka", "Amount", null, null, null, null, null, null),
	    new WSLangSetting("sumCelkem", "Total", null, null, null, null, null, null),
	    new WSLangSetting("zbyvaSparovat", "Remaining to pair", null, null, null, null, null, null),
	    new WSLangSetting("zbyvaUhradit", "Remaining to pay", null, null, null, null, null, null) },
	{"upominka"},
	    {
	    new WSLangSetting("_title", "Demand for Payment", null, null, null, null, null, null),
	    new WSLangSetting("adresaDodavatele", "Supplier Address:", null, null, null, null, null, null) },
	{"uzaverkoveOperace"},
	    {
	    new WSLangSetting("_title", "Closing operations", null, null, null, null, null, null),
	    new WSLangSetting("celkem", "Total", null, null, null, null, null, null),
	    new WSLangSetting("mezisoucetObratu", "Subtotal turnovers", null, null, null, null, null, null),
	    new WSLangSetting("zisk", "Profit 710 / 702", null, null, null, null, null, null),
	    new WSLangSetting("ztrata", "Loss 702 / 710", null, null, null, null, null, null) },
	{"vykazCenPohyby"},
	    {
	    new WSLangSetting("_title", "Purchasing, sales and stock movements", null, null, null, null, null, null),
	    new WSLangSetting("sumCelkemFAP", "Incomming invoices", null, null, null, null, null, null),
	    new WSLangSetting("sumCelkemFAV", "Outgoing invoices", null, null, null, null, null, null),
	    new WSLangSetting("sumCelkemPOKPrijem", "Cash desk - received", null, null, null, null, null, null),
	    new WSLangSetting("sumCelkemPOKVydej", "Cash desk - issued", null, null, null, null, null, null),
	    new WSLangSetting("sumCelkemSKLPrijem", "Stock - received", null, null, null, null, null, null),
	    new WSLangSetting("sumCelkemSKLVydej", "Stock - issued", null, null, null, null, null, null) },
	{"vykazHospodareni"},
	    {
	    new WSLangSetting("_title", "Czech statement of income", null, null, null, null, null, null),
	    new WSLangSetting("mesic", "Month", null, null, null, null, null, null),
	    new WSLangSetting("rok", "Year", null, null, null, null, null, null),
	    new WSLangSetting("vykazHospodareniZa", "Czech statement of income monthly", null, null, null, null, null, null),
	    new WSLangSetting("zahrnovany", "included", null, null, null, null, null, null),
	    new WSLangSetting("ziskZtrata", "profit (+), loss (-)", null, null, null, null, null, null) },
	{"vykazMossPrehled"},
	    {
	    new WSLangSetting("_title", "MOSS tax return MOSS (overview)", null, null, null, null, null, null) },
	{"vykazOssPrehled"},
	    {
	    new WSLangSetting("_title", "OSS tax return (overview)", null, null, null, null, null, null) },
	{"vykazPrenDphPrehled"},
	    {
	    new WSLangSetting("_title", "Evidence per §92a (overview)", null, null, null, null, null, null) },
	{"vysledovka"},
	    {
	    new WSLangSetting("_title", "Profit and loss statement in full extent", null, null, null, null, null, null),
	    new WSLangSetting("vysledovka", "Loss and profit statement", null, null, null, null, null, null) },
	{"vysledovka$$NES"},
	    {
	    new WSLangSetting("_title", "Profit and loss statement in full extent", null, null, null, null, null, null) },
	{"vysledovka$$SUM"},
	    {
	    new WSLangSetting("_title", "Profit and loss statement in simplified extent", null, null, null, null, null, null) },
	{"vysledovka$$SUM_ZAKL"},
	    {
	    new WSLangSetting("_title", "Basic Profit and Loss Statement", null, null, null, null, null, null) },
	{"vysledovkaPoUctechObraty"},
	    {
	    new WSLangSetting("_title", "List of expenses and profits (turnovers)", null, null, null, null, null, null) },
	{"vysledovkaPoUctechStavy"},
	    {
	    new WSLangSetting("_title", "List of expenses and profits (balances)", null, null, null, null, null, null) },
	{"Zakazka"},
	    {
	    new WSLangSetting("_title", "Orders", null, null, null, null, null, null) },
	{"zapocetPohledavek"},
	    {
	    new WSLangSetting("_title", "Agreement on reciprocal credit of receivables", null, null, null, null, null, null),
	    new WSLangSetting("a", "and", null, null, null, null, null, null),
	    new WSLangSetting("celkemZapocteno", "Total accounted:", null, null, null, null, null, null),
	    new WSLangSetting("cisDokl", "Document", null, null, null, null, null, null),
	    new WSLangSetting("cisloZapoctu", "Credit number", null, null, null, null, null, null),
	    new WSLangSetting("datSplat", "Maturity", null, null, null, null, null, null),
	    new WSLangSetting("datVyst", "Issue date", null, null, null, null, null, null),
	    new WSLangSetting("dohoda", "Agreement on reciprocal credit of receivables", null, null, null, null, null, null),
	    new WSLangSetting("obeStrany", "On the day of %p both parties agreed on reciprocal credit of the amount of %p %p.", null, null, null, null, null, null),
	    new WSLangSetting("podleParagrafu", "Under § 364 of the Commercial Code and § 580 of the Civil Code", null, null, null, null, null, null),
	    new WSLangSetting("podleParagrafu1982", "Under § 1982 of the Civil Code", null, null, null, null, null, null),
	    new WSLangSetting("pohledavka", "Receivables to the firm %p from the firm %p:", null, null, null, null, null, null),
	    new WSLangSetting("potvrzenouKopii", "Please send confirmed copy back to our address.", null, null, null, null, null, null),
	    new WSLangSetting("seDohodli", "They conclude an agreement on reciprocal credits of the following receivables and liabilities", null, null, null, null, null, null),
	    new WSLangSetting("sumCelkem", "Invoiced", null, null, null, null, null, null),
	    new WSLangSetting("varSym", "VS", null, null, null, null, null, null),
	    new WSLangSetting("za", "for the period of %p", null, null, null, null, null, null),
	    new WSLangSetting("zapocteno", "Accounted", null, null, null, null, null, null),
	    new WSLangSetting("zavazek", "Liabilities of the firm %p to the firm %p:", null, null, null, null, null, null),
	    new WSLangSetting("zbyvaUhradit", "Remains to be paid", null, null, null, null, null, null) },
	{"zapocetPohledavekJednostranny"},
	    {
	    new WSLangSetting("_title", "Unilateral set-off of receivables", null, null, null, null, null, null),
	    new WSLangSetting("dohoda", "Unilateral set-off of receivables and liabilities", null, null, null, null, null, null),
	    new WSLangSetting("podleParagrafu", "Under § 364-368 of the Commercial Code and § 580-581 of the Civil Code", null, null, null, null, null, null),
	    new WSLangSetting("podleParagrafu1982", "Under § 1982 of the Civil Code", null, null, null, null, null, null),
	    new WSLangSetting("sdelujemeVam", "We hereby notify you that by the date %p we are figuring in the following receivables and liabilities:", null, null, null, null, null, null),
	    new WSLangSetting("sPozdravem", "Sincerely", null, null, null, null, null, null),
	    new WSLangSetting("vSidloOrganizaceDne", "In %p dated %p.", null, null, null, null, null, null) },
	{"zapujcky"},
	    {
	    new WSLangSetting("_title", "Property - loans", null, null, null, null, null, null) },
	{"zebraStitkyMaster$$cenAkt$$SUM"},
	    {
	    new WSLangSetting("_title", "Shelf tags (Zebra, 50x30mm)", null, null, null, null, null, null) },
	{"zebraStitkyMaster$$NES"},
	    {
	    new WSLangSetting("_title", "Tags (Zebra, 50x30mm, for piece in document item)", null, null, null, null, null, null) },
	{"zebraStitkyMaster$$SUM"},
	    {
	    new WSLangSetting("_title", "Tags (Zebra, 50x30mm, for document item)", null, null, null, null, null, null) } };

    // Hands the freshly built array to the caller, which becomes its only holder, so any edits the
    // caller makes to rows or entries do not affect the result of later getReports calls.
    return LANG_SETTINGS;
    }
  }
