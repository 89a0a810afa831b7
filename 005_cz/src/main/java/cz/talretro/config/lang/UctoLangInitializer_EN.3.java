package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

// English language settings.
public class UctoLangInitializer_EN extends WSAbstractLangInitializer {
  // English dialog titles and prompts.
  public WSLangSetting[] getDialogs() {
    // Builds a new array and new WSLangSetting objects on every call, so each caller gets its own
    // copy, and changing one result leaves later calls unaffected. Each entry pairs a key string
    // with its English text. The six trailing arguments are null in every entry here. The entries
    // stay in the order written, so anything that walks the result by position sees this order.
    final WSLangSetting[] LANG_SETTINGS = {
      new WSLangSetting("doklIntZvolteTypDokladuZauctovaniKurzRozdilu", "Select document type to account realized FX differences", null, null, null, null, null, null),
      new WSLangSetting("doklIntZvolteTypDokladuZauctovaniKurzZisku", "Select document type to account realized FX gains", null, null, null, null, null, null),
      new WSLangSetting("doklIntZvolteTypDokladuZauctovaniKurzZtraty", "Select document type to account realized FX losses", null, null, null, null, null, null),
      new WSLangSetting("doklIntZvolteTypDokladuZauctovaniZbytku", "Select document type to account remainders", null, null, null, null, null, null),
      new WSLangSetting("doklIntZvolteTypDokladuZauctovaniZbytkuZisku", "Select the type of document for the settlement of the rest of the profit ...", null, null, null, null, null, null),
      new WSLangSetting("doklIntZvolteTypDokladuZauctovaniZbytkuZtraty", "Select the type of document for the settlement of the rest of the loss ...", null, null, null, null, null, null),
      new WSLangSetting("doklIntZvolteTypDokladuZauctovaniPreplatku", "Select the type of document for the settlement of the overpayment ...", null, null, null, null, null, null),
      new WSLangSetting("doklIntZvolteRaduZauctovaniKurzRozdilu", "Select document series to account realized FX differences", null, null, null, null, null, null),
      new WSLangSetting("doklIntZvolteRaduZauctovaniKurzZisku", "Select document series to account realized FX gains", null, null, null, null, null, null),
      new WSLangSetting("doklIntZvolteRaduZauctovaniKurzZtraty", "Select document series to account realized FX losses", null, null, null, null, null, null),
      new WSLangSetting("doklIntZvolteRaduZauctovaniZbytku", "Select document series to account remainders", null, null, null, null, null, null),
      new WSLangSetting("doklIntZvolteRaduZauctovaniZbytkuZisku", "Select the document line for the settlement of the rest of the profit ...", null, null, null, null, null, null),
      new WSLangSetting("doklIntZvolteRaduZauctovaniZbytkuZtraty", "Select the document line for the settlement of the rest of the loss ...", null, null, null, null, null, null),
      new WSLangSetting("doklIntZvolteRaduZauctovaniPreplatku", "Select the document line for the settlement of the overpayment ...", null, null, null, null, null, null),
      new WSLangSetting("doklIntZvolteTypDoklZDD", "Select document type to generate advance tax documents", null, null, null, null, null, null),
      new WSLangSetting("doklIntZvolteRaduZDD", "Select document series to generate advance tax documents", null, null, null, null, null, null),
      new WSLangSetting("doklIntZvolteClenDphZDD", "Select VAT category to generate advance tax documents", null, null, null, null, null, null),
      new WSLangSetting("zvoltePokladnu", "Select cash desk", null, null, null, null, null, null),
      new WSLangSetting("zvolteDoklRadu", "Select document series", null, null, null, null, null, null),
      new WSLangSetting("zvolteTypDokl", "Select document type", null, null, null, null, null, null),
      new WSLangSetting("zvolteClenDph", "Copy VAT category", null, null, null, null, null, null),
      new WSLangSetting("nastaveniFirmy", "Company settings", null, null, null, null, null, null),
      new WSLangSetting("pravaKFirme", "Company settings access rights", null, null, null, null, null, null),
      new WSLangSetting("vytvorNastaveniNadpis", "Set creation/update", null, null, null, null, null, null),
      new WSLangSetting("sestavaWizTitle", "Reporting wizard", null, null, null, null, null, null),
      new WSLangSetting("uzaverkaWizTitle", "Accounting close wizard", null, null, null, null, null, null),
      new WSLangSetting("castkyDaneTitle", "Select VAT category for price", null, null, null, null, null, null),
      new WSLangSetting("zadejteKurzyKMenam", "Enter currency exchange rates", null, null, null, null, null, null),
      new WSLangSetting("skladKartyVyberProVynechani", "Select warehouse cards to be excluded", null, null, null, null, null, null),
      new WSLangSetting("vyberSkladu", "Warehouse selection", null, null, null, null, null, null),
      new WSLangSetting("obnoveniFirmy", "Restore company", null, null, null, null, null, null),
      new WSLangSetting("obchodGenerZalohaTitle", "Entry of advance amount", null, null, null, null, null, null),
      new WSLangSetting("obchodGenerFakturaTitle", "Select goods for invoice", null, null, null, null, null, null),
      new WSLangSetting("obchodGenerFakturaTitleDobropis", "Selection of items and the quantity for the generation of a credit note / correction tax document", null, null, null, null, null, null),
      new WSLangSetting("obchodGenerHromObjTitle", "Batch goods selection for order", null, null, null, null, null, null),
      new WSLangSetting("obchodGenerHromPopTitle", "Batch goods selection for request", null, null, null, null, null, null),
      new WSLangSetting("obchodGenerRezervaceTitle", "Goods selection for reservation", null, null, null, null, null, null),
      new WSLangSetting("osCertNovyTitle", "Certificate generation wizard", null, null, null, null, null, null),
      new WSLangSetting("adrCertNovyTitle", "Add certificate to directory", null, null, null, null, null, null),
      new WSLangSetting("autCertNovyTitle", "Add certificate authority", null, null, null, null, null, null),
      new WSLangSetting("unlockCertDialog", "Invalid password", null, null, null, null, null, null),
      new WSLangSetting("isDocImportTitle", "Import invoice from e-invoice ISDOC", null, null, null, null, null, null),
      new WSLangSetting("isDocExportCertifikat", "Choose certificate for electronic document signature", null, null, null, null, null, null),
      new WSLangSetting("dokumentExportCertifikat", "Certificate selection for document signing", null, null, null, null, null, null),
      new WSLangSetting("prilohaNovyTitle", "Attachment addition", null, null, null, null, null, null),
      new WSLangSetting("konektorWizTitle", "New connector wizard", null, null, null, null, null, null),
      new WSLangSetting("konektorETitle", "Setup connector", null, null, null, null, null, null),
      new WSLangSetting("konektorSynchTitle", "Synchronize connector", null, null, null, null, null, null),
      new WSLangSetting("chooserSkupinZbozi", "Selection of groups of goods", null, null, null, null, null, null),
      new WSLangSetting("chooserOsob", "Selection of persons", null, null, null, null, null, null),
      new WSLangSetting("interObchSynchTitle", "Synchronization with internet store", null, null, null, null, null, null),
      new WSLangSetting("sestavaZaokrWizTitle", "Rounding wizard", null, null, null, null, null, null),
      new WSLangSetting("hotovUhrCastkaTitle", "Cash settlement wizard", null, null, null, null, null, null),
      new WSLangSetting("adresarAktInternetTitle", "Update from internet", null, null, null, null, null, null),
      new WSLangSetting("odpocetZalohyCastkaTitle", "Apply advances", null, null, null, null, null, null),
      new WSLangSetting("dokladKorekceCastek", "Rounding", null, null, null, null, null, null),
      new WSLangSetting("dokladKorekceTuzCastek", "Rounding (domestic currency)", null, null, null, null, null, null),
      new WSLangSetting("dokladRozuctovaniNakladu", "Capitalization of transportation costs", null, null, null, null, null, null),
      new WSLangSetting("dokladRozuctovaniNakladuIntrastat", "Settlement of incidental costs for intrastat", null, null, null, null, null, null),
      new WSLangSetting("dokladRozuctovaniDokladu", "Accounting adjustment", null, null, null, null, null, null),
      new WSLangSetting("zauctovaniProdejekWizard", "Cash sales posting wizard", null, null, null, null, null, null),
      new WSLangSetting("upominkyTitle", "Payments reminder wizard", null, null, null, null, null, null),
      new WSLangSetting("upominkaVyber", "Select payment reminder", null, null, null, null, null, null),
      new WSLangSetting("parovaniUhradRucne", "Manual creation of settlement link", null, null, null, null, null, null),
      new WSLangSetting("parovaniUhradAutoParomod", "Auto-generation of settlement links", null, null, null, null, null, null),
      new WSLangSetting("generovaniIntrastat", "Generate intrastat", null, null, null, null, null, null),
      new WSLangSetting("doplneniVyrCisel", "Addition of production numbers", null, null, null, null, null, null),
      new WSLangSetting("importObpEDIVyberSklad", "Input warehouse for orders received", null, null, null, null, null, null),
      new WSLangSetting("sumStavSkladuTitle", "Warehouse levels totals", null, null, null, null, null, null),
      new WSLangSetting("dotaz.mistaPouziti", "Use locations", null, null, null, null, null, null),
      new WSLangSetting("vazbaVytvorWizard", "New link generation", null, null, null, null, null, null),
      new WSLangSetting("vazbaDoklMulti", "Links", null, null, null, null, null, null),
      new WSLangSetting("cislujBalikyWizard", "Package numbering guide", null, null, null, null, null, null),
      new WSLangSetting("specialniSluzbyWizard", "Special transport services", null, null, null, null, null, null),
      new WSLangSetting("doklOdeslatEet", "Sending of revenue data to EET", null, null, null, null, null, null)
    };

    // Hands back the local array itself with no copy. Because it is allocated per call, nothing is
    // shared between callers. The result is never null or empty.
    return LANG_SETTINGS;
  }
}
