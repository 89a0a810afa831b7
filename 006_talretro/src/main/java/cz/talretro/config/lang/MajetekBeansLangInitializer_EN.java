/*
 * Supplies English display texts for the property-management beans, as one table of setting
 * objects grouped by the class they describe. The constructor passes a fixed key and the code "en"
 * to WSAbstractLangInitializer. getBeans then builds the table, in which every group is two rows:
 * a one-element row holding either "global" or a fully qualified class name, followed by a row of
 * WSLangSetting objects for that name's properties. No fields are kept, so the only state is the
 * table, which is built fresh on each getBeans call.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * An English locale variant of WSAbstractLangInitializer. The constructor carries the identity
 * (key and language), and getBeans carries the data. Texts for another language would use the same
 * group and property names with different strings.
 */
public class MajetekBeansLangInitializer_EN extends WSAbstractLangInitializer
{
	/**
	 * Takes no arguments, so the key and language are fixed at compile time. Every instance of
	 * this class describes the same English set.
	 */
	public MajetekBeansLangInitializer_EN()
	{
		// Hands the superclass the key "lang.majetek.beans" and the language "en". The superclass
		// receives these before getBeans is ever reachable on the new object, so anything it
		// derives from them exists when the table is read.
		super("lang.majetek.beans", "en");
	}

	/**
	 * Returns 34 rows in 17 groups: "global" first, then 16 classes from AdrUdalostMaj through
	 * PrilohaMajetek. Each call allocates a new outer array, new inner arrays and new
	 * WSLangSetting objects. A caller that edits or reorders the returned array therefore does not
	 * change what the next call returns. Each class group contains a "_title" entry and the global
	 * group does not. Labels are set per class, so one property name can carry different text in
	 * different groups. For example, "zakazka" is "Job" under Majetek but "Order" under Leasing.
	 */
	public Object[][] getBeans()
	{
		// The layout is positional: an even row (0, 2, 4 …) names the owner and the following odd
		// row lists its settings. A new class must be added as both rows together, or every later
		// name would line up with the wrong settings. In every entry the first argument is the
		// property name and the second is the main label, and arguments five to eight are null. A
		// third string, often a short form such as "Acc. credit", appears on some entries. The
		// only fourth string is the VAT-classification sentence under SplatKal "clenDph". Labels
		// containing "[%currency-symbol]" are stored with that token unchanged.
		final Object[][] LANG_SETTINGS = new Object[][]{
				{"global"},
				{
						new WSLangSetting("majetek", "Property", null, null, null, null, null, null),
						new WSLangSetting("vozCislo", "Number", null, null, null, null, null, null),
						new WSLangSetting("vozHavar", "Accident insurance", null, null, null, null, null, null),
						new WSLangSetting("vozHavarVyse", "Accident coverage amount", null, null, null, null, null, null),
						new WSLangSetting("vozModel", "Model", null, null, null, null, null, null),
						new WSLangSetting("vozObjem", "Displacement", null, null, null, null, null, null),
						new WSLangSetting("vozSpz", "Licence plate No.", null, null, null, null, null, null),
						new WSLangSetting("vozTyp", "Type of vehicle", null, null, null, null, null, null),
						new WSLangSetting("vozVybava", "Equipment", null, null, null, null, null, null),
						new WSLangSetting("vozZnacka", "Brand", null, null, null, null, null, null),
						new WSLangSetting("zustVyrazUcet", "Account balance for exclusion", null, null, null, null, null, null)
				},

				// ADRUDALOSTMAJ
				{"cz.talretro.vo.adr.AdrUdalostMaj"},
				{
						new WSLangSetting("_title", "Events", null, null, null, null, null, null),
						new WSLangSetting("actRuTask", "ActRuTask", null, null, null, null, null, null),
						new WSLangSetting("celodenni", "All-day", null, null, null, null, null, null),
						new WSLangSetting("dokonceni", "Time of completion", null, null, null, null, null, null),
						new WSLangSetting("osoby", "Persons", null, null, null, null, null, null),
						new WSLangSetting("predmet", "Subject", null, null, null, null, null, null),
						new WSLangSetting("prioritaK", "Priority", null, null, null, null, null, null),
						new WSLangSetting("processDefinitionId", "ProcessDefinitionId", null, null, null, null, null, null),
						new WSLangSetting("stavUdalK", "Event status", null, null, null, null, null, null),
						new WSLangSetting("taskDefinitionKey", "TaskDefinitionKey", null, null, null, null, null, null),
						new WSLangSetting("termin", "Implementation deadline", null, null, null, null, null, null),
						new WSLangSetting("typAkt", "Activity type", null, null, null, null, null, null),
						new WSLangSetting("umisteni", "Location", null, null, null, null, null, null),
						new WSLangSetting("volno", "Free", null, null, null, null, null, null),
						new WSLangSetting("zahajeni", "Start time", null, null, null, null, null, null)

				},

				// DANNAKLD
				{"cz.talretro.vo.maj.DanNakl"},
				{
						new WSLangSetting("_title", "Tax costs", null, null, null, null, null, null),
						new WSLangSetting("datVyst", "Date", null, null, null, null, null, null),
						new WSLangSetting("kod", "Document number", null, null, null, null, null, null),
						new WSLangSetting("leasing", "Leasing", null, null, null, null, null, null),
						new WSLangSetting("sumZkl", "Basic [%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("sumZklMen", "Basic [curr.]", null, null, null, null, null, null),
						new WSLangSetting("szbDph", "VAT rate", null, null, null, null, null, null),
						new WSLangSetting("zklDalUcet", "Base account credit", null, null, null, null, null, null),
						new WSLangSetting("zklMdUcet", "Base account debit", null, null, null, null, null, null)
				},

				// DANODPISD
				{"cz.talretro.vo.maj.DanOdpis"},
				{
						new WSLangSetting("datUcto", "Posting date", null, null, null, null, null, null),
						new WSLangSetting("datVyst", "Issue date", null, null, null, null, null, null),
						new WSLangSetting("id", "ID", null, null, null, null, null, null),
						new WSLangSetting("modul", "Module", null, null, null, null, null, null),
						new WSLangSetting("poznam", "Note", null, null, null, null, null, null),
						new WSLangSetting("stredisko", "Cost centre", null, null, null, null, null, null),
						new WSLangSetting("ucetni", "Accounting", null, null, null, null, null, null),
						new WSLangSetting("zakazka", "Job", null, null, null, null, null, null),
						new WSLangSetting("zamek", "Lock", null, null, null, null, null, null),
						new WSLangSetting("zmena", "User change of balance", "User change of balance", null, null, null, null, null),
						new WSLangSetting("zustPoOdp", "Balance after depreciation", null, null, null, null, null, null),
						new WSLangSetting("_title", "Tax depreciations", null, null, null, null, null, null),
						new WSLangSetting("kod", "Document number", null, null, null, null, null, null),
						new WSLangSetting("majetek", "Property", null, null, null, null, null, null),
						new WSLangSetting("stariMaj", "Age", "Age [year]", null, null, null, null, null),
						new WSLangSetting("sumZkl", "Tax write-off [%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("zklDalUcet", "Account credit of depreciation", "Acc. credit", null, null, null, null, null),
						new WSLangSetting("zklMdUcet", "Account debit of depreciation", "Acc. debit", null, null, null, null, null)
				},

				// LEASINGL
				{"cz.talretro.vo.maj.Leasing"},
				{
						new WSLangSetting("id", "ID", null, null, null, null, null, null),
						new WSLangSetting("kod", "Code", null, null, null, null, null, null),
						new WSLangSetting("nazev", "Name", null, null, null, null, null, null),
						new WSLangSetting("nazevA", "Name A", null, null, null, null, null, null),
						new WSLangSetting("nazevB", "Name B", null, null, null, null, null, null),
						new WSLangSetting("nazevC", "Name C", null, null, null, null, null, null),
						new WSLangSetting("platiDo", "Valid to", null, null, null, null, null, null),
						new WSLangSetting("platiOd", "Valid from", null, null, null, null, null, null),
						new WSLangSetting("pocetPriloh", "Attachments", null, null, null, null, null, null),
						new WSLangSetting("popis", "Description", null, null, null, null, null, null),
						new WSLangSetting("poznam", "Note", null, null, null, null, null, null),
						new WSLangSetting("uzivatel", "User", null, null, null, null, null, null),
						new WSLangSetting("zamek", "Lock", null, null, null, null, null, null),
						new WSLangSetting("_title", "Leasing", null, null, null, null, null, null),
						new WSLangSetting("casUcet", "Account of accrual and deferral costs", "Acc. def. costs", null, null, null, null, null),
						new WSLangSetting("cena", "Price [%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("cidPoriz", "Number of comments", null, null, null, null, null, null),
						new WSLangSetting("datKoupe", "Purchase date", "Pur. date", null, null, null, null, null),
						new WSLangSetting("datVyroby", "Production date", "Prod. date", null, null, null, null, null),
						new WSLangSetting("dodavatel", "supplier", null, null, null, null, null, null),
						new WSLangSetting("dphSnizUcet", "Account VAT reduced", "Acc. VAT:", null, null, null, null, null),
						new WSLangSetting("dphZaklUcet", "Account VAT basic", "Acc. VAT b.", null, null, null, null, null),
						new WSLangSetting("druhK", "Leasing type", null, null, null, null, null, null),
						new WSLangSetting("eanKod", "EAN", null, null, null, null, null, null),
						new WSLangSetting("frekDanNaklK", "frequency of tax costs", "Frequency", null, null, null, null, null),
						new WSLangSetting("mena", "Currency", null, null, null, null, null, null),
						new WSLangSetting("mjZarukyK", "Guarantee unit", null, null, null, null, null, null),
						new WSLangSetting("naklUcet", "Account of tax costs", "Acc tax. costs", null, null, null, null, null),
						new WSLangSetting("pocetDanNakl", "Number of tax costs", "# tax costs", null, null, null, null, null),
						new WSLangSetting("pocetSplatek", "Number of lease instalment", "# instalment", null, null, null, null, null),
						new WSLangSetting("stredisko", "Centre", null, null, null, null, null, null),
						new WSLangSetting("sumSplaceno", "Pay off [%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("sumZbyva", "Remain [%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("typLeasingu", "Leasingu type", null, null, null, null, null, null),
						new WSLangSetting("vyrCis", "Serial number", null, null, null, null, null, null),
						new WSLangSetting("vyrobce", "Producer", null, null, null, null, null, null),
						new WSLangSetting("zakazka", "Order", null, null, null, null, null, null),
						new WSLangSetting("zaruka", "Guarantee", null, null, null, null, null, null),
						new WSLangSetting("zavazUcet", "Account of obligation", "Obl.acc.", null, null, null, null, null)
				},

				// MAJETEKL
				{"cz.talretro.vo.maj.Majetek"},
				{
						new WSLangSetting("cenaDanova", "Tax price [%currency-symbol]", "Tax price", null, null, null, null, null),
						new WSLangSetting("doklFak", "Invoice", null, null, null, null, null, null),
						new WSLangSetting("eanKod", "EAN", null, null, null, null, null, null),
						new WSLangSetting("id", "ID", null, null, null, null, null, null),
						new WSLangSetting("katastrUzemi", "Cadastral area", null, null, null, null, null, null),
						new WSLangSetting("mjZarukyK", "Guarantee unit", null, null, null, null, null, null),
						new WSLangSetting("nazev", "Name", null, null, null, null, null, null),
						new WSLangSetting("nazevA", "Name A", null, null, null, null, null, null),
						new WSLangSetting("nazevB", "Name B", null, null, null, null, null, null),
						new WSLangSetting("nazevC", "Name C", null, null, null, null, null, null),
						new WSLangSetting("parcela", "Plot", null, null, null, null, null, null),
						new WSLangSetting("platiDo", "Valid to", null, null, null, null, null, null),
						new WSLangSetting("platiOd", "Valid from", null, null, null, null, null, null),
						new WSLangSetting("pocetPriloh", "Attachments", null, null, null, null, null, null),
						new WSLangSetting("popis", "Description", null, null, null, null, null, null),
						new WSLangSetting("poznam", "Note", null, null, null, null, null, null),
						new WSLangSetting("rozdilnaCenaDanova", "Different tax price", null, null, null, null, null, null),
						new WSLangSetting("stredisko", "Cost centre", null, null, null, null, null, null),
						new WSLangSetting("uzivatel", "User", null, null, null, null, null, null),
						new WSLangSetting("vyrCis", "Serial number", null, null, null, null, null, null),
						new WSLangSetting("zakazka", "Job", null, null, null, null, null, null),
						new WSLangSetting("zamekK", "Lock", null, null, null, null, null, null),
						new WSLangSetting("zaruka", "Guarantee", null, null, null, null, null, null),
						new WSLangSetting("_title", "Property", null, null, null, null, null, null),
						new WSLangSetting("cena", "Price [%currency-symbol]", "Price", null, null, null, null, null),
						new WSLangSetting("cidPoriz", "Document number", "Document #", null, null, null, null, null),
						new WSLangSetting("datKoupe", "Purchase date", "Pur. date", null, null, null, null, null),
						new WSLangSetting("datUdalVyr", "Date of deletion", "Deleted", null, null, null, null, null),
						new WSLangSetting("datUdalZar", "Event date - filing", "Fil. event date", null, null, null, null, null),
						new WSLangSetting("datVyroby", "Production date", "Prod. date", null, null, null, null, null),
						new WSLangSetting("datZacDan", "Start tax depreciations", "Start tax dep.", null, null, null, null, null),
						new WSLangSetting("datZacUcet", "Start accounting depreciations", "Start acc. dep.", null, null, null, null, null),
						new WSLangSetting("datZar", "Filing date", "Fil. date", null, null, null, null, null),
						new WSLangSetting("dodavatel", "Supplier", null, null, null, null, null, null),
						new WSLangSetting("doklFaktury", "ID incoming invoice", null, null, null, null, null, null),
						new WSLangSetting("druhK", "Property class", null, null, null, null, null, null),
						new WSLangSetting("kod", "Inventory number", "Inventory #", null, null, null, null, null),
						new WSLangSetting("kusySoubor", "Units in set", "Units", null, null, null, null, null),
						new WSLangSetting("mistnost", "Room", null, null, null, null, null, null),
						new WSLangSetting("nahrUcetOdpK", "Generate accounting depreciations", "Acc. dep.?", null, null, null, null, null),
						new WSLangSetting("objekt", "Site", null, null, null, null, null, null),
						new WSLangSetting("odpisovyUcet", "Account of depreciation", "Dep. acc.", null, null, null, null, null),
						new WSLangSetting("opravnyUcet", "Acc. of accumulated depreciation", "Acc. dep. acc.", null, null, null, null, null),
						new WSLangSetting("predpisUcetOdp", "Month of depreciations", "Dep. #", null, null, null, null, null),
						new WSLangSetting("primarniUcet", "Primary account", "Prim.acc.", null, null, null, null, null),
						new WSLangSetting("protiUcetZarazeni", "Counteracc. of filing", "Countercc.", null, null, null, null, null),
						new WSLangSetting("sazba", "Rate of depreciation", "Rate", null, null, null, null, null),
						new WSLangSetting("sekce", "Section", null, null, null, null, null, null),
						new WSLangSetting("skp", "Standard Classification of Production", "SCP", null, null, null, null, null),
						new WSLangSetting("stariPor", "Written off during filing (in months)", "Written off months", null, null, null, null, null),
						new WSLangSetting("stariTechZhod", "Technical valorization age [Months]", "Tech. age", null, null, null, null, null),
						new WSLangSetting("techZhod", "Increase in value before filing", "Increase", null, null, null, null, null),
						new WSLangSetting("typMajetku", "Property type", null, null, null, null, null, null),
						new WSLangSetting("uctovatZar", "Account entry", null, null, null, null, null, null),
						new WSLangSetting("vyrobce", "Producer", null, null, null, null, null, null),
						new WSLangSetting("zpusOdpK", "Depreciation's method", "Method", null, null, null, null, null),
						new WSLangSetting("zpusPor", "Acquisition method", "Acq. method", null, null, null, null, null),
						new WSLangSetting("zustDan", "Tax balance [%currency-symbol]", "Tax bal.", null, null, null, null, null),
						new WSLangSetting("zustUcet", "Accounting balance [%currency-symbol]", "Acc. bal", null, null, null, null, null),
						new WSLangSetting("zvysZrychK", "Depreciation in first period", "a.First per.", null, null, null, null, null)
				},

				// MAJETEKSTAVKDATUL
				{"cz.talretro.vo.maj.MajetekStavKDatu"},
				{
						new WSLangSetting("_title", "Balance of assets as at", null, null, null, null, null, null),
						new WSLangSetting("cena", "Value", null, null, null, null, null, null),
						new WSLangSetting("cenaAktualni", "Current value", null, null, null, null, null, null),
						new WSLangSetting("danoveOdpisy", "Tax write-off", null, null, null, null, null, null),
						new WSLangSetting("danoveOdpisyObdobi", "Tax write-off for period", null, null, null, null, null, null),
						new WSLangSetting("datPuvZar", "Inclusion", null, null, null, null, null, null),
						new WSLangSetting("datUdalVyr", "Exclusion", null, null, null, null, null, null),
						new WSLangSetting("datZacDan", "Start of tax write-off", null, null, null, null, null, null),
						new WSLangSetting("datZacUcet", "Start of book depreciation", null, null, null, null, null, null),
						new WSLangSetting("datZar", "Inclusion in FlexiBee", null, null, null, null, null, null),
						new WSLangSetting("dobaOdpMesic", "Depreciation period [month]", null, null, null, null, null, null),
						new WSLangSetting("idMajetekStavKDatu", "ID", null, null, null, null, null, null),
						new WSLangSetting("odpUcet", "Depreciation account", null, null, null, null, null, null),
						new WSLangSetting("opravUcet", "Allowance account", null, null, null, null, null, null),
						new WSLangSetting("predpisUcetOdp", "Number of months of depreciation", "Accounting depreciation duration", null, null, null, null, null),
						new WSLangSetting("protiUcetZar", "Contra account for inclusion", null, null, null, null, null, null),
						new WSLangSetting("sazba", "Depreciation group", null, null, null, null, null, null),
						new WSLangSetting("stariPor", "Depreciated during inclusion [month]", null, null, null, null, null, null),
						new WSLangSetting("typMajetku", "Asset type", null, null, null, null, null, null),
						new WSLangSetting("ucetniOdpisy", "Account depreciation", null, null, null, null, null, null),
						new WSLangSetting("ucetniOdpisyObdobi", "Accounting depreciation for period", null, null, null, null, null, null),
						new WSLangSetting("ucetniStejneJakoDanove", "Accounting depreciation = tax write-off", null, null, null, null, null, null),
						new WSLangSetting("zustatekDanovy", "Tax balance", null, null, null, null, null, null),
						new WSLangSetting("zustatekUcetni", "Accounting balance", null, null, null, null, null, null)
				},

				// SAZBAL
				{"cz.talretro.vo.maj.Sazba"},
				{
						new WSLangSetting("id", "ID", null, null, null, null, null, null),
						new WSLangSetting("kod", "Code", null, null, null, null, null, null),
						new WSLangSetting("nazev", "Name", null, null, null, null, null, null),
						new WSLangSetting("nazevA", "Name A", null, null, null, null, null, null),
						new WSLangSetting("nazevB", "Name B", null, null, null, null, null, null),
						new WSLangSetting("nazevC", "Name C", null, null, null, null, null, null),
						new WSLangSetting("platiDo", "Valid to", null, null, null, null, null, null),
						new WSLangSetting("platiOd", "Valid from", null, null, null, null, null, null),
						new WSLangSetting("popis", "Description", null, null, null, null, null, null),
						new WSLangSetting("poznam", "Note", null, null, null, null, null, null),
						new WSLangSetting("zamek", "Lock", null, null, null, null, null, null),
						new WSLangSetting("_title", "Deprecation tariff", null, null, null, null, null, null),
						new WSLangSetting("dobaOdp", "Deprecation period", "a.period", null, null, null, null, null),
						new WSLangSetting("koefZrOdp1", "First year", "a.1.year", null, null, null, null, null),
						new WSLangSetting("koefZrOdpDalsi", "Next years", "a.next", null, null, null, null, null),
						new WSLangSetting("koefZrOdpZvCeny", "Raising input price", "a.raising", null, null, null, null, null),
						new WSLangSetting("minDobaOdp", "Min. Deprecation period", null, null, null, null, null, null),
						new WSLangSetting("prcRoOdp1", "First year", "u.1.year", null, null, null, null, null),
						new WSLangSetting("prcRoOdpDalsi", "Next years", "u.next", null, null, null, null, null),
						new WSLangSetting("prcRoOdpZvCeny", "Input price rise", "u.raising", null, null, null, null, null),
						new WSLangSetting("typOdpK", "deduction method", null, null, null, null, null, null),
						new WSLangSetting("zmena", "Created by user", "Cre. by u.", null, null, null, null, null)
				},

				// SPLATKALL
				{"cz.talretro.vo.maj.SplatKal"},
				{
						new WSLangSetting("_title", "Schedule of payments", null, null, null, null, null, null),
						new WSLangSetting("clenDph", "VAT category", null, "VAT classification determines rows of VAT return form, to which the prices are included.", null, null, null, null),
						new WSLangSetting("clenSplK", "Lease instalment category", null, null, null, null, null, null),
						new WSLangSetting("datVyst", "Date lease instalment", null, null, null, null, null, null),
						new WSLangSetting("doklFaktury", "Invoice", null, null, null, null, null, null),
						new WSLangSetting("dphDalUcet", "VAT account credit", "VAT acc.cr.", null, null, null, null, null),
						new WSLangSetting("dphMdUcet", "VAT account debit", "VAT acc.deb.", null, null, null, null, null),
						new WSLangSetting("kod", "Document number", "Document #", null, null, null, null, null),
						new WSLangSetting("leasing", "Leasing property", null, null, null, null, null, null),
						new WSLangSetting("statDph", "Country VAT", null, null, null, null, null, null),
						new WSLangSetting("sumDph", "VAT [%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("sumDphMen", "VAT [curr.]", null, null, null, null, null, null),
						new WSLangSetting("sumZkl", "Base [%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("sumZklMen", "Base[curr.]", null, null, null, null, null, null),
						new WSLangSetting("szbDphK", "VAT rate", null, null, null, null, null, null),
						new WSLangSetting("typSplK", "Lease instalment type", null, null, null, null, null, null),
						new WSLangSetting("zavazek", "Obligation", null, null, null, null, null, null),
						new WSLangSetting("zklDalUcet", "Base account credit", "Base acc.cr.", null, null, null, null, null),
						new WSLangSetting("zklMdUcet", "Base account debit", "Base acc.deb.", null, null, null, null, null)

				},

				// TYPLEAS
				{"cz.talretro.vo.maj.TypLeas"},
				{
						new WSLangSetting("dphSnizUcet", "Account VAT reduced", null, null, null, null, null, null),
						new WSLangSetting("dphZaklUcet", "Account VAT basic", null, null, null, null, null, null),
						new WSLangSetting("id", "ID", null, null, null, null, null, null),
						new WSLangSetting("kod", "Code", null, null, null, null, null, null),
						new WSLangSetting("nazev", "Name", null, null, null, null, null, null),
						new WSLangSetting("nazevA", "Name A", null, null, null, null, null, null),
						new WSLangSetting("nazevB", "Name B", null, null, null, null, null, null),
						new WSLangSetting("nazevC", "Name C", null, null, null, null, null, null),
						new WSLangSetting("popis", "Description", null, null, null, null, null, null),
						new WSLangSetting("poznam", "Note", null, null, null, null, null, null),
						new WSLangSetting("stredisko", "Cost centre", null, null, null, null, null, null),
						new WSLangSetting("typOrganizace", "Organisation type", null, null, null, null, null, null),
						new WSLangSetting("ucetObdobiDo", "Accounting period to", null, null, null, null, null, null),
						new WSLangSetting("ucetObdobiOd", "Accounting period from", null, null, null, null, null, null),
						new WSLangSetting("workFlow", "Work flow", null, null, null, null, null, null),
						new WSLangSetting("zakazka", "Job", null, null, null, null, null, null),
						new WSLangSetting("_title", "Leasing types", null, null, null, null, null, null),
						new WSLangSetting("casUcet", "Account of accrual and deferral costs", "Acc. def. costs", null, null, null, null, null),
						new WSLangSetting("druhK", "Leasing class", null, null, null, null, null, null),
						new WSLangSetting("naklUcet", "Account of tax costs", "Acc tax. costs", null, null, null, null, null),
						new WSLangSetting("zavazUcet", "Account of obligation", "Obl.acc", null, null, null, null, null)
				},

				// TYPMAJ
				{"cz.talretro.vo.maj.TypMaj"},
				{
						new WSLangSetting("id", "ID", null, null, null, null, null, null),
						new WSLangSetting("kod", "Code", null, null, null, null, null, null),
						new WSLangSetting("nazev", "Name", null, null, null, null, null, null),
						new WSLangSetting("nazevA", "Name A", null, null, null, null, null, null),
						new WSLangSetting("nazevB", "Name B", null, null, null, null, null, null),
						new WSLangSetting("nazevC", "Name C", null, null, null, null, null, null),
						new WSLangSetting("popis", "Description", null, null, null, null, null, null),
						new WSLangSetting("poznam", "Note", null, null, null, null, null, null),
						new WSLangSetting("stredisko", "Cost centre", null, null, null, null, null, null),
						new WSLangSetting("typOrganizace", "Organisation type", null, null, null, null, null, null),
						new WSLangSetting("ucetObdobiDo", "Accounting period to", null, null, null, null, null, null),
						new WSLangSetting("ucetObdobiOd", "Accounting period from", null, null, null, null, null, null),
						new WSLangSetting("workFlow", "Work flow", null, null, null, null, null, null),
						new WSLangSetting("zakazka", "Job", null, null, null, null, null, null),
						new WSLangSetting("_title", "Property types", null, null, null, null, null, null),
						new WSLangSetting("druhK", "Property class", null, null, null, null, null, null),
						new WSLangSetting("jeOdpis", "Property is depreciated", null, null, null, null, null, null),
						new WSLangSetting("odpisovyUcet", "Account of depreciation", null, null, null, null, null, null),
						new WSLangSetting("opravnyUcet", "Account of accumulated d.", null, null, null, null, null, null),
						new WSLangSetting("primarniUcet", "Primary account", null, null, null, null, null, null),
						new WSLangSetting("protiUcetZarazeni", "Contra acc.file", null, null, null, null, null, null)
				},

				// UCETODPISD
				{"cz.talretro.vo.maj.UcetOdpis"},
				{
						new WSLangSetting("datUcto", "Posting date", null, null, null, null, null, null),
						new WSLangSetting("datVyst", "Issue date", null, null, null, null, null, null),
						new WSLangSetting("id", "ID", null, null, null, null, null, null),
						new WSLangSetting("modul", "Module", null, null, null, null, null, null),
						new WSLangSetting("poznam", "Note", null, null, null, null, null, null),
						new WSLangSetting("stredisko", "Cost centre", null, null, null, null, null, null),
						new WSLangSetting("ucetni", "Accounting", null, null, null, null, null, null),
						new WSLangSetting("zakazka", "Job", null, null, null, null, null, null),
						new WSLangSetting("zamek", "Lock", null, null, null, null, null, null),
						new WSLangSetting("zmena", "User change of balance", "User change of balance", null, null, null, null, null),
						new WSLangSetting("zustPoOdp", "Balance after depreciation", null, null, null, null, null, null),
						new WSLangSetting("_title", "Accounting depreciations", null, null, null, null, null, null),
						new WSLangSetting("kod", "Document number", null, null, null, null, null, null),
						new WSLangSetting("majetek", "Property", null, null, null, null, null, null),
						new WSLangSetting("sumZkl", "Accounting depreciation [%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("zklDalUcet", "Account credit of depreciation", "Acc. credit", null, null, null, null, null),
						new WSLangSetting("zklMdUcet", "Account debit of depreciation", "Acc. debit", null, null, null, null, null)
				},

				// UDALOSTL
				{"cz.talretro.vo.maj.Udalost"},
				{
						new WSLangSetting("datUcto", "Posting date", null, null, null, null, null, null),
						new WSLangSetting("datVyst", "Issue date", null, null, null, null, null, null),
						new WSLangSetting("id", "ID", null, null, null, null, null, null),
						new WSLangSetting("modul", "Module", null, null, null, null, null, null),
						new WSLangSetting("poznam", "Note", null, null, null, null, null, null),
						new WSLangSetting("stredisko", "Cost centre", null, null, null, null, null, null),
						new WSLangSetting("ucetni", "Accounting", null, null, null, null, null, null),
						new WSLangSetting("zakazka", "Job", null, null, null, null, null, null),
						new WSLangSetting("zamek", "Lock", null, null, null, null, null, null),
						new WSLangSetting("nahrUcetOdpK", "Generate accounting depreciations", "Acc. dep.?", null, null, null, null, null),
						new WSLangSetting("sumDphMen", "VAT [curr.]", null, null, null, null, null, null),
						new WSLangSetting("sumZklMen", "Basic [curr.]", null, null, null, null, null, null),
						new WSLangSetting("_title", "Events", null, null, null, null, null, null),
						new WSLangSetting("datVys", "Document date", null, null, null, null, null, null),
						new WSLangSetting("dphDalUcet", "Account Credit balance", "Bal.acc. credit", null, null, null, null, null),
						new WSLangSetting("dphMdUcet", "Account Debit balance", "Bal.acc.debit", null, null, null, null, null),
						new WSLangSetting("kod", "Document number", null, null, null, null, null, null),
						new WSLangSetting("majetek", "Property", null, null, null, null, null, null),
						new WSLangSetting("sumDph", "Balance [%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("sumDphDanove", "Tax amount [%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("sumZkl", "Basic [%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("sumZklMena", "Basic [Currency]", null, null, null, null, null, null),
						new WSLangSetting("typUdalostiK", "Event type", null, null, null, null, null, null),
						new WSLangSetting("zklDalUcet", "Account Credit event", null, null, null, null, null, null),
						new WSLangSetting("zklMdUcet", "Account Debit event", null, null, null, null, null, null),
						new WSLangSetting("zmena", "User change of balance", "User change of balance", null, null, null, null, null),
						new WSLangSetting("zmenaDobyOdpis", "Depreciation period change", "Dep.per.ch.", null, null, null, null, null)
				},

				// UMISTENI
				{"cz.talretro.vo.maj.Umisteni"},
				{
						new WSLangSetting("id", "ID", null, null, null, null, null, null),
						new WSLangSetting("kod", "Code", null, null, null, null, null, null),
						new WSLangSetting("nazev", "Name", null, null, null, null, null, null),
						new WSLangSetting("nazevA", "Name A", null, null, null, null, null, null),
						new WSLangSetting("nazevB", "Name B", null, null, null, null, null, null),
						new WSLangSetting("nazevC", "Name C", null, null, null, null, null, null),
						new WSLangSetting("platiDo", "Valid to", null, null, null, null, null, null),
						new WSLangSetting("platiOd", "Valid from", null, null, null, null, null, null),
						new WSLangSetting("popis", "Description", null, null, null, null, null, null),
						new WSLangSetting("poznam", "Note", null, null, null, null, null, null),
						new WSLangSetting("_title", "Location", null, null, null, null, null, null)
				},

				// ZAPUJCKA
				{"cz.talretro.vo.maj.Zapujcka"},
				{
						new WSLangSetting("createdDate", "Created", null, null, null, null, null, null),
						new WSLangSetting("email", "E-mail", null, null, null, null, null, null),
						new WSLangSetting("fax", "Fax", null, null, null, null, null, null),
						new WSLangSetting("id", "ID", null, null, null, null, null, null),
						new WSLangSetting("jmeno", "First name", null, null, null, null, null, null),
						new WSLangSetting("mesto", "City", null, null, null, null, null, null),
						new WSLangSetting("mobil", "Mobile", null, null, null, null, null, null),
						new WSLangSetting("poznam", "Note", null, null, null, null, null, null),
						new WSLangSetting("prijmeni", "Last name", null, null, null, null, null, null),
						new WSLangSetting("psc", "Postcode", null, null, null, null, null, null),
						new WSLangSetting("stat", "Country", null, null, null, null, null, null),
						new WSLangSetting("tel", "Phone", null, null, null, null, null, null),
						new WSLangSetting("ulice", "Street", null, null, null, null, null, null),
						new WSLangSetting("www", "Website", null, null, null, null, null, null),
						new WSLangSetting("_title", "Loan / answerable person", null, null, null, null, null, null),
						new WSLangSetting("datKonec", "to", null, null, null, null, null, null),
						new WSLangSetting("datZahaj", "from", null, null, null, null, null, null),
						new WSLangSetting("leasing", "Leasing", null, null, null, null, null, null),
						new WSLangSetting("majetek", "Property", null, null, null, null, null, null),
						new WSLangSetting("osoba", "ID of person", null, null, null, null, null, null)
				},

				// MAJETEKEXTID
				{"cz.talretro.vo.w.MajetekExtId"},
				{
						new WSLangSetting("_title", "External identifier", null, null, null, null, null, null),
						new WSLangSetting("extId", "Identifier", null, null, null, null, null, null),
						new WSLangSetting("leasing", "Leasing", null, null, null, null, null, null),
						new WSLangSetting("majetek", "Property", null, null, null, null, null, null),
						new WSLangSetting("tabulka", "Table", null, null, null, null, null, null),
						new WSLangSetting("typLeas", "Types of leasing", null, null, null, null, null, null),
						new WSLangSetting("typMaj", "Types of property", null, null, null, null, null, null),
						new WSLangSetting("umisteni", "Location", null, null, null, null, null, null)
				},

				// PRILOHAMAJETEK
				{"cz.talretro.vo.w.PrilohaMajetek"},
				{
						new WSLangSetting("adrUdalost", "Event", null, null, null, null, null, null),
						new WSLangSetting("adresar", "Company", null, null, null, null, null, null),
						new WSLangSetting("cenik", "Price list", null, null, null, null, null, null),
						new WSLangSetting("contentType", "Content type", null, null, null, null, null, null),
						new WSLangSetting("dataSize", "Data size", null, null, null, null, null, null),
						new WSLangSetting("doklFak", "Invoice", null, null, null, null, null, null),
						new WSLangSetting("doklInt", "Internal document", null, null, null, null, null, null),
						new WSLangSetting("doklObch", "Trade document", null, null, null, null, null, null),
						new WSLangSetting("doklSklad", "Warehouse document", null, null, null, null, null, null),
						new WSLangSetting("exportNaEshop", "Export to e-shop", null, null, null, null, null, null),
						new WSLangSetting("id", "ID", null, null, null, null, null, null),
						new WSLangSetting("konektor", "Connector", null, null, null, null, null, null),
						new WSLangSetting("kontakt", "Contact", null, null, null, null, null, null),
						new WSLangSetting("link", "Link", null, null, null, null, null, null),
						new WSLangSetting("linkPicture", "Link picture", null, null, null, null, null, null),
						new WSLangSetting("mainAttachment", "Main attachment", null, null, null, null, null, null),
						new WSLangSetting("nastaveni", "Settings", null, null, null, null, null, null),
						new WSLangSetting("nazSoub", "File name", null, null, null, null, null, null),
						new WSLangSetting("pictureHeight", "Picture height", null, null, null, null, null, null),
						new WSLangSetting("pictureRate", "Picture rate", null, null, null, null, null, null),
						new WSLangSetting("pictureWidth", "Picture width", null, null, null, null, null, null),
						new WSLangSetting("polSmlouvy", "Item contract", null, null, null, null, null, null),
						new WSLangSetting("poznam", "Note", null, null, null, null, null, null),
						new WSLangSetting("preview", "Preview", null, null, null, null, null, null),
						new WSLangSetting("report", "Report", null, null, null, null, null, null),
						new WSLangSetting("smlouva", "Contract", null, null, null, null, null, null),
						new WSLangSetting("uzel", "Node", null, null, null, null, null, null),
						new WSLangSetting("uzivatel", "User", null, null, null, null, null, null),
						new WSLangSetting("zakazka", "Job", null, null, null, null, null, null),
						new WSLangSetting("_title", "Attachments", null, null, null, null, null, null),
						new WSLangSetting("data", "Attachment data", null, null, null, null, null, null),
						new WSLangSetting("dataHash", "Attachment data copy (MD5 sum)", null, null, null, null, null, null),
						new WSLangSetting("leasing", "Leasing", null, null, null, null, null, null),
						new WSLangSetting("majetek", "Property", null, null, null, null, null, null),
						new WSLangSetting("prilozit", "Attach", "Attach", null, null, null, null, null),
						new WSLangSetting("typK", "Attachment type", null, null, null, null, null, null)
				}
		};
		// Returns the local array directly, without caching or copying it, so the caller owns the
		// only reference to this instance of the table.
		return LANG_SETTINGS;
	}
}
