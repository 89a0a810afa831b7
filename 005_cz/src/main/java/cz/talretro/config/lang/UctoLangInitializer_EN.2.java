package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Supplies the English caption entries as WSLangSetting objects. The class keeps no fields, so
 * every instance returns the same content and none holds state between calls.
 */
public class UctoLangInitializer_EN extends WSAbstractLangInitializer {

  /**
   * Builds the whole table on each call. The result is never null and never empty, and its length
   * is fixed by the literal below. Each call allocates a new array and a new WSLangSetting for
   * every entry, so a caller that needs the table more than once should keep the result rather
   * than call again.
   */
  public WSLangSetting[] getButtons() {
	// In every entry the first argument is a key string and the second is its English caption. The
	// third argument and the last four are null throughout.
	WSLangSetting[] LANG_SETTINGS = {
	    new WSLangSetting("nastaveniSazbyDPH", "VAT rates", null, null, null, null, null, null),

	    // company settings
	    new WSLangSetting("nastaveniLogoNahore", "Logo top", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniLogoVlevo", "Logo left", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniUprUcetObd", "Accountig period", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniDoklRadyInterniDoklady", "Series for internal documents", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniDoklRadyProPohledavky", "Series for receivables", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniDoklRadyProZavazky", "Series for liabilities", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniDoklRadyVydaneFaktury", "Series for outgoing invoices", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniDoklRadyPrijateFaktury", "Series for incoming invoices", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniDoklRadyBanka", "Series for bank", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniDoklRadyPokladna", "Series for cash desk", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniDoklRadySklad", "Series for warehouse", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniDoklRadyPpp", "Received requests", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniDoklRadyNav", "Received supplies", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniDoklRadyObp", "Received orders", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniDoklRadyPpv", "Issued requests", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniDoklRadyNap", "Received supplies", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniDoklRadyObv", "Issued orders", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniDoklRadyProdejna", "Series for shop", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniSmazLogo", "Delete logo", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniSmazPodRaz", "Remove", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniPromitnout", "Update settings", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniNepromitat", "Do not update settigns", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniPrefixCtecky", "Prefix EAN reader", null, null, null, null, null, null),
	    new WSLangSetting("nastaveniZurnalButton", "Switch on/off", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaVytvorCsFirmaBT", "Create company", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaTestVytvorCsFirmaBT", "Create test company", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaMigraceBT", "Migrate company", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaNastaveniBT", "Fill in company settings", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaUzivateleBT", "Create users", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaUcetniObdobiBT", "Adjust accounting period", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaStrediskaBT", "Centres management", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaUcetniRozvrhBT", "Chart of accounts management", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaInterniDokladyBT", "Internal documents", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaVydaneFakturyBT", "Invoices out", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaPrijateFakturyBT", "Invoices in", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaPohledavkyBT", "Other receivables", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaZavazkyBT", "Other liabilities", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaSkladBT", "Warehouse", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaBankaBT", "Bank", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaPokladnaBT", "Cash desk", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaKurzyMenBT", "Enter currency exchange rate", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaAdresarBT", "Open address book", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaSkupinyFiremBT", "Open company groups", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaKatalogBT", "Open price list/catalogue", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaSkupinyZboziBT", "Open warehouse items groups", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaSBankSpojBT", "Bank accounts list", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaSPokladnaBT", "Cash desk list", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaSSkladBT", "Warehouse list", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaTInterniDokladyBT", "Internal document types", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaTVydaneFakturyBT", "Invoice out types", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaTPrijateFakturyBT", "Invoice in types", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaTPohledavkyBT", "Receivables types", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaTZavazkyBT", "Liabilities types", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaTMajetekBT", "Property types", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaTLeasingBT", "Leasing types", null, null, null, null, null, null),
	    new WSLangSetting("novaFirmaNastaveniKonecBT", "Open company settings", null, null, null, null, null, null),

	    // SELECT Company
	    new WSLangSetting("vyberFirmyNovaFirmaBT", "Create new company", null, null, null, null, null, null),
	    new WSLangSetting("vyberFirmyZvolitFirmuBT", "Select company", null, null, null, null, null, null),
	    new WSLangSetting("vyberFirmyPrejmenovat", "Rename company", null, null, null, null, null, null),
	    new WSLangSetting("vyberFirmyOdpojit", "Unlink company", null, null, null, null, null, null),
	    new WSLangSetting("vyberFirmyOdpojeneFirmy", "Unlinked companies", null, null, null, null, null, null),
	    new WSLangSetting("vyberFirmyObnovitFirmu", "Restore company from backup", null, null, null, null, null, null),
	    new WSLangSetting("vyberFirmySmazatFirmu", "Delete company", null, null, null, null, null, null),
	    new WSLangSetting("smazatFirmuZaloha", "Back up company", null, null, null, null, null, null),
	    new WSLangSetting("spravaUcetnichObdobi", "Accounting period management", null, null, null, null, null, null),
	    new WSLangSetting("odpojeneFirmyPripojit", "Link", null, null, null, null, null, null),
	    new WSLangSetting("odpojeneFirmySmazat", "Delete", null, null, null, null, null, null),

	    new WSLangSetting("csCentralServerDialogPridat", "Add", null, null, null, null, null, null),
	    new WSLangSetting("csCentralServerDialogUpravit", "Edit", null, null, null, null, null, null),
	    new WSLangSetting("csCentralServerDialogOdebrat", "Remove", null, null, null, null, null, null),
	    new WSLangSetting("csCentralServerDialogVychozi", "Default", null, null, null, null, null, null),
	    new WSLangSetting("csCentralServerDialogNalezt", "Search", null, null, null, null, null, null),
	    new WSLangSetting("csCentralServerDialogNovyPridat", "Add", null, null, null, null, null, null),
	    new WSLangSetting("csCentralServerDialogNovyUpravit", "Edit", null, null, null, null, null, null),
	    new WSLangSetting("parovaniUhradVyhledatFakturu", "Find inovoice", null, null, null, null, null, null),
	    new WSLangSetting("parovaniZalohBanka", "Bank", null, null, null, null, null, null),
	    new WSLangSetting("parovaniZalohPokladna", "Cash desk", null, null, null, null, null, null),
	    new WSLangSetting("parovaniZalohDoklad", "Document", null, null, null, null, null, null),
	    new WSLangSetting("parovaniZalohPolozka", "Item", null, null, null, null, null, null),
	    new WSLangSetting("cenikPrepocitat", "Recalculate", null, "This will recalculate selling prices", null, null, null, null),
	    new WSLangSetting("prikazVyberDoklady", "Select documents for settlement", null, null, null, null, null, null),
	    new WSLangSetting("sestava.zobrazit", "Display", null, null, null, null, null, null),
	    new WSLangSetting("sestava.prepocitat", "Recalculate", null, null, null, null, null, null),
	    new WSLangSetting("uzaverkaPrevodSkladu", "Execute stock conversion", null, null, null, null, null, null),
	    new WSLangSetting("uzaverkaDoklRadaProZavSplatKal", "Payment calandar series", null, null, null, null, null, null),
	    new WSLangSetting("vybKliceSprava", "Tags management", null, null, null, null, null, null),
	    new WSLangSetting("vybKliceVyber", "Add tags", null,
		"By joining tags you can later filter data by individual criterions.", null, null, null, null),
	    new WSLangSetting("vybKliceAktualizace", "Update tags", null,
		"By adding the labels you can later filter data by individual criterions.", null, null, null, null),
	    new WSLangSetting("prvniSpusteniVytvorit", "Create user", null, null, null, null, null, null),
	    new WSLangSetting("prvniSpusteniUkoncit", "Exit", null, null, null, null, null, null),
	    new WSLangSetting("prvniSpusteniNedelatNic", "No action", null, null, null, null, null, null),
	    new WSLangSetting("prvniSpusteniSpustit", "Start", null, null, null, null, null, null),
	    new WSLangSetting("prvniSpusteniOpakovat", "Restart", null, null, null, null, null, null),
	    new WSLangSetting("prvniSpusteniSpravaCS", "Data source management", null, null, null, null, null, null),
	    new WSLangSetting("prvniSpusteniZavrit", "Close", null, null, null, null, null, null),
	    new WSLangSetting("pravaFirmaPovol", "Allow", null, null, null, null, null, null),
	    new WSLangSetting("pravaFirmaZakaz", "Forbid", null, null, null, null, null, null),
	    new WSLangSetting("pravaFirmaPridej", "Add from central server", null, null, null, null, null, null),
	    // analytical overviews
	    new WSLangSetting("prehledPolozekFaktur.pocitatNekatalogove", "Calculate also uncatalogued items", null, null, null, null, null, null),
	    new WSLangSetting("prehledPolozekFaktur.vyloucitNeucetni", "Exclude non-accounting documents", null, null, null, null, null, null),
	    new WSLangSetting("prehledPolozekFaktur.sumaMesice", "Display totals for individual months", null, null, null, null, null, null),
	    // faktura z objednavky
	    new WSLangSetting("obchodGenerFakturaVse", "Select all", null, null, null, null, null, null),
	    new WSLangSetting("obchodGenerFakturaNic", "Remove all", null, null, null, null, null, null),
	    new WSLangSetting("ulozit", "Save", null, null, null, null, null, null),
	    new WSLangSetting("nastavServerSitovyZachovat", "Retain network access", null, null, null, null, null, null),
	    new WSLangSetting("nastavServerSitovyVypnout", "Cancel network access", null, null, null, null, null, null),
	    // Data visibility rights
	    new WSLangSetting("dataPravaPravaPristupu", "Data visibility rights", null,
		"For selected user you set mask, which determines which data can be seen updated in all document lists and all document type lists.",
		null, null, null, null),

	    // Import certificates
	    new WSLangSetting("osCertNovyUvodServerRB", "<html><b>Save to safety store on server.</b></html>", null, null, null, null, null, null),
	    new WSLangSetting("osCertNovyUvodDiskRB", "<html><b>Always read certificate from your computer.</b></html>", null, null, null, null,
		null, null),
	    new WSLangSetting("adrCertNovyImportovat", "Import", null, null, null, null, null, null),
	    new WSLangSetting("unlockCertOdemknout", "Unlock", null, null, null, null, null, null),
	    new WSLangSetting("autCertNovyImportovat", "Import", null, null, null, null, null, null),
	    new WSLangSetting("isDocImportWizardVyber", "Choose", null, null, null, null, null, null),
	    new WSLangSetting("polDoklEvyrobniCisla", "Serial numbers", null, null, null, null, null, null),
	    new WSLangSetting("nastavHesloOk", "Change password", null, null, null, null, null, null),
	    new WSLangSetting("interObchWizUlozitHeslo", "Remember password", null, null, null, null, null, null),
	    new WSLangSetting("interObchSynchCenSkl", "Price list and stocks", null, null, null, null, null, null),
	    new WSLangSetting("interObchSynchOdObrazky", "Send also pictures", null, null, null, null, null, null),
	    new WSLangSetting("interObchSynchPrObrazky", "Receive also pictures", null, null, null, null, null, null),
	    new WSLangSetting("interObchSynchObjAdr", "Orders and address book", null, null, null, null, null, null),
	    new WSLangSetting("interObchSynchPrZmeny", "Receive changes", null, null, null, null, null, null),
	    new WSLangSetting("interObchSynchPrVse", "Receive all", null, null, null, null, null, null),
	    new WSLangSetting("interObchSynchOdZmeny", "Send changes", null, null, null, null, null, null),
	    new WSLangSetting("interObchSynchOdVse", "Send all", null, null, null, null, null, null),
	    new WSLangSetting("interObchPokrBezHesla", "Continue", null, null, null, null, null, null),
	    new WSLangSetting("interObchZadatHeslo", "Enter password", null, null, null, null, null, null),
	    // Wizard for setting roundings
	    new WSLangSetting("sestavaZaokrWiz.ok", "Add", null, null, null, null, null, null),
	    new WSLangSetting("sestavaZaokrWiz.storno", "Ignore", null, null, null, null, null, null),
	    // uzel properties
	    new WSLangSetting("uzelEsmazatObrazek", "Delete", null, null, null, null, null, null),
	    new WSLangSetting("oznacitVseBT", "Select all", null, null, null, null, null, null),
	    new WSLangSetting("odznacitVseBT", "Remove all marks", null, null, null, null, null, null),
	    // Warehouse mapping entry side
	    new WSLangSetting("mapSkladEVseStred", "For all centres", null, null, null, null, null, null),
	    new WSLangSetting("mapSkladEVybStred", "For selected", null, null, null, null, null, null),
	    new WSLangSetting("mapSkladEVseZbozi", "For all goods", null, null, null, null, null, null),
	    new WSLangSetting("mapSkladESkupZboz", "For group of goods", null, null, null, null, null, null),
	    new WSLangSetting("mapSkladECenik", "For item of price list", null, null, null, null, null, null),
	    // access rights
	    new WSLangSetting("pristPravaUprPridavat", "Add new", null, null, null, null, null, null),
	    new WSLangSetting("pristPravaUprMazat", "Delete", null, null, null, null, null, null),
	    new WSLangSetting("pristPravaUprStorno", "Cancel", null, null, null, null, null, null),
	    new WSLangSetting("pristPravaUprMenit", "Modify existing", null, null, null, null, null, null),
	    new WSLangSetting("pristPravaUprSlevaZmenaCeny", "Allow discount and modify selling price", null, null, null, null, null, null),
	    new WSLangSetting("pristPravaUprSumace", "Summation", null, null, null, null, null, null),
	    new WSLangSetting("pristPravaUprNakupCena", "See purchasing price", null, null, null, null, null, null),
	    new WSLangSetting("pristPravaUprMenitZauctovani", "Change posting", null, null, null, null, null, null),
	    new WSLangSetting("pristPravaUprMenitTuo", "Change settlement rule", null, null, null, null, null, null),
	    new WSLangSetting("pristPravaUprKusovnik", "Production tree", null, null, null, null, null, null),
	    new WSLangSetting("pristPravaUprExport", "Export", null, null, null, null, null, null),
	    new WSLangSetting("pristPravaUprImport", "Import", null, null, null, null, null, null),
	    new WSLangSetting("pristPravaUprOteviratDetail", "Open detail", null, null, null, null, null, null),
	    new WSLangSetting("pristPravaUprSloupce", "Edit columns", null, null, null, null, null, null),
	    new WSLangSetting("pristPravaUprSluzby", "Services", null, null, null, null, null, null),
	    new WSLangSetting("pristPravaUprVazby", "Links", null, null, null, null, null, null),
	    new WSLangSetting("pristPravaUprHromZmeny", "Batch changes", null, null, null, null, null, null),
	    new WSLangSetting("pristPravaUprGenerovatZeSmluv", "Generate invoices from contract", null, null, null, null, null, null),
	    new WSLangSetting("pristPravaUprPodepsatFaktury", "Sign invoices", null, null, null, null, null, null),
	    new WSLangSetting("pristPravaUprProdejPodMinMarzi", "Sell below minimum margin", null, null, null, null, null, null),
	    // VAT return
	    new WSLangSetting("priznaniDphPapirove", "VAT return (Paper filing)", null, null, null, null, null, null),
	    new WSLangSetting("priznaniDphElektronicky", "VAT return (Electronic filing)", null, null, null, null, null, null),
	    new WSLangSetting("priznaniDphElektronickySlovensko", "VAT return (Electronic filing eDANE)", null, null, null, null, null, null),
	    new WSLangSetting("priznaniDph.radne", "Regular return", null, null, null, null, null, null),
	    new WSLangSetting("priznaniDph.dodatecne", "Supplemental return", null, null, null, null, null, null),
	    new WSLangSetting("priznaniDph.opravne", "Corrected return", null, null, null, null, null, null),
	    new WSLangSetting("priznaniDph.radneOpravne", "Regular corrected return", null, null, null, null, null, null),
	    new WSLangSetting("priznaniDph.dodatecneOpravne", "Supplmental corrected return", null, null, null, null, null, null),
	    // NewReminders
	    new WSLangSetting("upominkyVyberUpominku", "Selection of payment reminders", null, null, null, null, null, null),
	    new WSLangSetting("upominkyUpravUpominku", "Edit payment reminders for print", null, null, null, null, null, null),
	    new WSLangSetting("upominkyZapsat", "Enter", null, null, null, null, null, null),
	    new WSLangSetting("upominkyNezapisovat", "Do not enter", null, null, null, null, null, null),
	    new WSLangSetting("zapocty.vyberDokladuBTN", "Select documents", null, null, null, null, null, null),
	    new WSLangSetting("zapocty.pomociPruvodce", "Using wizard", null, null, null, null, null, null),
	    new WSLangSetting("zapocty.rucne", "Manually", null, null, null, null, null, null),
	    new WSLangSetting("upominky", "Payment reminders", null, null, null, null, null, null),
	    new WSLangSetting("stromCenikOdpojit", "Unlink", null, null, null, null, null, null),
	    new WSLangSetting("stromCenikPripojit", "Link", null, null, null, null, null, null),
	    // FromOrderGenerator
	    new WSLangSetting("obchodGenerHromObjRezOtevrit", "Open document", null, null, null, null, null, null),
	    new WSLangSetting("obchodGenerHromObjRezUlozit", "Save", null, null, null, null, null, null),

	    // prava v UCS
	    new WSLangSetting("csCreateCompany", "Create companies", null, null, null, null, null, null),
	    new WSLangSetting("csManageAll", "Access all companies", null, null, null, null, null, null),
	    new WSLangSetting("csCreateUser", "Create users", null, null, null, null, null, null),
	    new WSLangSetting("csChangePassword", "Change password for users", null, null, null, null, null, null),
	    new WSLangSetting("csDeleteCompany", "Remove companies", null, null, null, null, null, null),
	    new WSLangSetting("csGrantPermission", "Grant permissions", null, null, null, null, null, null),
	    new WSLangSetting("csLicenseMgmt", "License management", null, null, null, null, null, null),

	    // Migrace
	    new WSLangSetting("migraceFiremMigruj", "Migrate company", null, null, null, null, null, null),
	    // Intrastat
	    new WSLangSetting("intrWizardPolozky", "Intrastat entry items", null, null, null, null, null, null),
	    new WSLangSetting("intrWizardRadky", "Intrastat lines", null, null, null, null, null, null),
	    new WSLangSetting("intrWizardVykaz", "Intrastat report", null, null, null, null, null, null),
	    new WSLangSetting("intrWizardIdes", "IDES program data", null, null, null, null, null, null),
	    new WSLangSetting("intrWizardIstat", "CSV format Instat", null, null, null, null, null, null),
	    new WSLangSetting("intrWizardXls", "Excel format data", null, null, null, null, null, null),
	    new WSLangSetting("intrWizardXml", "XML format data", null, null, null, null, null, null),
	    new WSLangSetting("intrWizardIntrastatCS", "Intrastat-CS format data", null, null, null, null, null, null),
	    new WSLangSetting("intrWizardPrijem", "Warehouse receipt", null, null, null, null, null, null),
	    new WSLangSetting("intrWizardVydej", "Warehouse withdrawal", null, null, null, null, null, null),
	    // scanner
	    new WSLangSetting("scannerDoubleSided", "Double-sided", null, null, null, null, null, null),
	    // cost allocation
	    new WSLangSetting("dokladRozuctovaniNakladu.podleCenyButton", "Per price", null, null, null, null, null, null),
	    new WSLangSetting("dokladRozuctovaniNakladu.podleKusuButton", "Per number of pieces", null, null, null, null, null, null),
	    // settlement document
	    new WSLangSetting("dokladRozuctovani.pridatPolozku", "Add line item", null, null, null, null, null, null),
	    // dotaz
	    new WSLangSetting("dotazVlozParam", "Add parameter", null, null, null, null, null, null),
	    new WSLangSetting("dotazVytvorParam", "Create parameter", null, null, null, null, null, null),
	    new WSLangSetting("dotazCreateProps", "Create property", null, null, null, null, null, null),
	    new WSLangSetting("dotazSpustitDotaz", "Run query", null, null, null, null, null, null),
	    // payment matching modes
	    new WSLangSetting("paromod.varCasUcet", "Match per variable symbol, amount and bank account", null, null, null, null, null, null),
	    new WSLangSetting("paromod.varCas", "Match per variable symbol and amount", null, null, null, null, null, null),
	    new WSLangSetting("paromod.jenVar", "link payments as per variable symbol", null, null, null, null, null, null),
	    new WSLangSetting("paromod.jenCastka", "Match per amount, even when variable symbol does not", null, null, null, null, null, null),
	    new WSLangSetting("paromod.jenUcet", "Match per bank account, even when amount and variable symbol do not", null, null, null, null,
		null, null),
	    // kasa
	    new WSLangSetting("kasaUlozit", "Save", null, null, null, null, null, null),
	    new WSLangSetting("kasaUpresnit", "Specify", null, null, null, null, null, null),
	    new WSLangSetting("kasaUhradit", "Pay", null, null, null, null, null, null),
	    new WSLangSetting("kasaNaFakturu", "Carry to invoice", null, null, null, null, null, null),
	    // dphPren
	    new WSLangSetting("dphPren.dodavatel", "Supplier", null, null, null, null, null, null),
	    new WSLangSetting("dphPren.odberatel", "Customer", null, null, null, null, null, null),
	    // periods
	    new WSLangSetting("mesicne", "monthly", null, null, null, null, null, null),
	    new WSLangSetting("ctvrtletne", "quarterly", null, null, null, null, null, null),
	    new WSLangSetting("zaObdobi", "for period", null, null, null, null, null, null),
	    // CenyView
	    new WSLangSetting("cenyView.firma", "for Customer", null, null, null, null, null, null),
	    new WSLangSetting("cenyView.skupCen", "For price group:", null, null, null, null, null, null),
	    // Migrace
	    new WSLangSetting("migS3ucDenik", "Migrate general ledger journal", null, null, null, null, null, null),
	    new WSLangSetting("migS3PocStavy", "Migrate analytical account opening balances", null, null, null, null, null, null),
	    // pohyby na ucte
	    new WSLangSetting("pohybyNaUctech.seZustatky", "Account movements with balances", null, null, null, null, null, null),
	    new WSLangSetting("pohybyNaUctech.sFiltraci", "Account movements with more filtering options", null, null, null, null, null, null),
	    new WSLangSetting("prevestNaDe", "Convert accounting form", null, null, null, null, null, null),
	    // saldoKdatu
	    new WSLangSetting("saldoKdatu.uctovaniRB", "accounting", null, null, null, null, null, null),
	    new WSLangSetting("saldoKdatu.vystaveniRB", "issue", null, null, null, null, null, null),
	    // zauctovaniProdejek
	    new WSLangSetting("zauctovaniProdejek.tisk", "Print generated cash register document (report must be selected at register)", null,
		null, null, null, null, null),
	    new WSLangSetting("zauctovaniProdejek.denniUzavPokl", "Perform daily balance at register", null, null, null, null, null, null),
	    // VazbaTyp
	    new WSLangSetting("vazbaTyp.rucni", "Manually generated link", null, null, null, null, null, null),
	    new WSLangSetting("vazbaTyp.automaticka", "Automatically generated link", null, null, null, null, null, null),
	    // EKOKOM
	    new WSLangSetting("ekokomVykaz.papirove", "Overview of items", null, null, null, null, null, null),
	    new WSLangSetting("ekokomVykaz.elektronicky", "Electronically in a format for 602 filler", null, null, null, null, null, null),
	    // odberatelE
	    new WSLangSetting("odberatelE.proVsechny", "For all companies:", null, null, null, null, null, null),
	    new WSLangSetting("odberatelE.proFirmu", "For the company:", null, null, null, null, null, null),
	    new WSLangSetting("odberatelE.proCenSkup", "For the price list group:", null, null, null, null, null, null),
	    // real Objednavky hromadne
	    new WSLangSetting("realObjHrom.sklStop", "Do not invoice the order automatically", null, null, null, null, null, null),
	    new WSLangSetting("realObjHrom.sklNefak", "Automatically invoice the order, but without stock documents", null, null, null, null,
		null, null),
	    new WSLangSetting("realObjHrom.sklFak", "Invoice including corresponding stock documents", null, null, null, null, null, null),
	    new WSLangSetting("realObjHrom.zalNeodp", "Invoice order immediately, but without deduction of advances", null, null, null, null,
		null, null),
	    new WSLangSetting("realObjHrom.zalOdp", "Invoice including the deduction of corresponding advances", null, null, null, null, null,
		null),
	    // Cislovane baliky
	    new WSLangSetting("cislujBaliky.tisk", "Printing of tags for packages", null, null, null, null, null, null),
	    new WSLangSetting("cislujBaliky.export", "Export information about packages to XML", null, null, null, null, null, null),
	    new WSLangSetting("loggedOutIgnorovat", "Continue work", null, null, null, null, null, null),
	    new WSLangSetting("loggedOutUkoncit", "Exit the application", null, null, null, null, null, null),
	    new WSLangSetting("datoveZdrojeRucne", "Set manually", null, null, null, null, null, null),
	    // activation dialog
	    new WSLangSetting("activationDialogNahrat", "Upload file", null, null, null, null, null, null),
	    new WSLangSetting("poskoditData", "Damage data", null, null, null, null, null, null),

	    // VYKAZ MOSS
	    new WSLangSetting("vykMoss.rezimEURB", "EU regime", null, null, null, null, null, null),
	    new WSLangSetting("vykMoss.rezimNonEURB", "Non-EU regime", null, null, null, null, null, null),
	    new WSLangSetting("vykMoss.polozkyRB", "Items entering the tax return", null, null, null, null, null, null),
	    new WSLangSetting("vykMoss.radkyRB", "Tax return lines", null, null, null, null, null, null),
	    new WSLangSetting("vykMoss.xmlRB", "Tax return in XML", null, null, null, null, null, null),
	    // universalni dialog vyberu banky
	    new WSLangSetting("ebanVyberBT", "Select", null, null, null, null, null, null),
	    new WSLangSetting("ebanCancelBT", "Cancel", null, null, null, null, null, null),
	    // rezervacni rezim
	    new WSLangSetting("rezimRezervaci.rucni", "Only manualy", null, null, null, null, null, null),
	    new WSLangSetting("rezimRezervaci.zObj", "Automatically by creating order", null, null, null, null, null, null),
	    new WSLangSetting("rezimRezervaci.zObjPriNaskladneni", "Automatically by creating order and by goods income", null, null, null,
		null, null, null),

	    new WSLangSetting("showDashboard", "Display", null, "Display overview", null, null, null, null)

	};
	// This returns the local array itself, not a copy. That is enough here because the array is
	// created fresh on this call and is not reachable from anywhere else.
	return LANG_SETTINGS;
  }
}
