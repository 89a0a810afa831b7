package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Supplies Czech display text for buttons, radio buttons, check boxes and permission labels,
 * looked up by a string key. The class keeps no fields, so every instance returns the same content
 * and nothing here depends on earlier calls.
 */
public class UctoLangInitializer_CS extends WSAbstractLangInitializer {

    /**
     * Every entry has the same eight-argument shape. The first argument is the lookup key, the
     * second is the short Czech label, and the remaining arguments are null except the fourth,
     * which holds a longer Czech sentence in a few entries (cenikPrepocitat, vybKliceVyber,
     * vybKliceAktualizace, dataPravaPravaPristupu, showDashboard). A new entry should keep that
     * shape and argument order, because the arguments are positional and a shifted value still
     * compiles.
     */
    public WSLangSetting[] getButtons() {
        // Keys are plain strings, so a misspelled or renamed key still compiles and is not
        // reported here. Nothing in this method checks that keys are unique, so a key added twice
        // would yield two entries in the array. Equal labels under different keys are intended to
        // stay separate: "Odebrat" appears for nastaveniSmazLogo, nastaveniSmazPodRaz and
        // csCentralServerDialogOdebrat, so the wording of one control can change without touching
        // the others. Key styles differ (camelCase, dotted such as sestava.zobrazit, and a BT/RB
        // suffix on some), and each is used exactly as written. Texts are stored verbatim: the
        // html-wrapped labels, trailing colons, a trailing full stop and one trailing space are
        // all kept without trimming. Blank lines only group related keys visually and do not
        // affect the array.
        final WSLangSetting[] LANG_SETTINGS = new WSLangSetting[]{
                new WSLangSetting("nastaveniSazbyDPH", "Sazby DPH", null, null, null, null, null, null),
                new WSLangSetting("nastaveniLogoNahore", "Logo nahoře", null, null, null, null, null, null),
                new WSLangSetting("nastaveniLogoVlevo", "Logo vlevo", null, null, null, null, null, null),
                new WSLangSetting("nastaveniUprUcetObd", "Účetní období", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyInterniDoklady", "Interní doklady", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyProPohledavky", "Pohledávky", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyProZavazky", "Závazky", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyVydaneFaktury", "Vydané faktury", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyPrijateFaktury", "Přijaté faktury", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyBanka", "Banku", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyPokladna", "Pokladnu", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadySklad", "Dokladové řady pro sklad", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyPpp", "Poptávky přijaté", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyNav", "Nabídky vydané", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyObp", "Objednávky přijaté", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyPpv", "Poptávky vydané", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyNap", "Nabídky přijaté", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyObv", "Objednávky vydané", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyProdejna", "Dokladové řady pro prodejnu", null, null, null, null, null, null),
                new WSLangSetting("nastaveniSmazLogo", "Odebrat", null, null, null, null, null, null),
                new WSLangSetting("nastaveniSmazPodRaz", "Odebrat", null, null, null, null, null, null),
                new WSLangSetting("nastaveniPromitnout", "Do následujících nastavení", null, null, null, null, null, null),
                new WSLangSetting("nastaveniNepromitat", "Do aktuálního nastavení", null, null, null, null, null, null),
                new WSLangSetting("nastaveniPrefixCtecky", "Prefix EAN čtečky", null, null, null, null, null, null),
                new WSLangSetting("nastaveniZurnalButton", "Zapnout/vypnout", null, null, null, null, null, null),

                new WSLangSetting("novaFirmaVytvorCsFirmaBT", "Vytvořit firmu", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaTestVytvorCsFirmaBT", "Vytvořit testovací firmu", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaMigraceBT", "Migrovat firmu", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaNastaveniBT", "Vyplnit nastavení firmy", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaUzivateleBT", "Vytvořit další uživatele", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaUcetniObdobiBT", "Upravit účetní období", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaStrediskaBT", "Správa středisek", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaUcetniRozvrhBT", "Správa účetního rozvrhu", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaInterniDokladyBT", "Interní doklady", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaVydaneFakturyBT", "Vydané faktury", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaPrijateFakturyBT", "Přijaté faktury", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaPohledavkyBT", "Pohledávky", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaZavazkyBT", "Závazky", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaSkladBT", "Sklad", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaBankaBT", "Banka", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaPokladnaBT", "Pokladna", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaKurzyMenBT", "Zadat kurzy měn", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaAdresarBT", "Otevřít adresář", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaSkupinyFiremBT", "Otevřít skupiny firem", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaKatalogBT", "Otevřít ceník", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaSkupinyZboziBT", "Otevřít skupiny zboží", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaSBankSpojBT", "Seznam bankovních spojení", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaSPokladnaBT", "Seznam pokladen", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaSSkladBT", "Seznam skladů", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaTInterniDokladyBT", "Typy interních dokladů", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaTVydaneFakturyBT", "Typy vydaných faktur", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaTPrijateFakturyBT", "Typy přijatých faktur", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaTPohledavkyBT", "Typy pohledávek", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaTZavazkyBT", "Typy závazků", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaTMajetekBT", "Typy majetků", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaTLeasingBT", "Typy leasingů", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaNastaveniKonecBT", "Otevřít nastavení firmy", null, null, null, null, null, null),

                new WSLangSetting("vyberFirmyNovaFirmaBT", "Založit novou firmu", null, null, null, null, null, null),
                new WSLangSetting("vyberFirmyZvolitFirmuBT", "Zvolit firmu", null, null, null, null, null, null),
                new WSLangSetting("vyberFirmyPrejmenovat", "Přejmenovat", null, null, null, null, null, null),
                new WSLangSetting("vyberFirmyOdpojit", "Odpojit firmu", null, null, null, null, null, null),
                new WSLangSetting("vyberFirmyOdpojeneFirmy", "Odpojené firmy", null, null, null, null, null, null),
                new WSLangSetting("vyberFirmyObnovitFirmu", "Obnovit ze zálohy", null, null, null, null, null, null),
                new WSLangSetting("vyberFirmySmazatFirmu", "Smazat firmu", null, null, null, null, null, null),
                new WSLangSetting("smazatFirmuZaloha", "Provést zálohu", null, null, null, null, null, null),
                new WSLangSetting("spravaUcetnichObdobi", "Správa účetních období", null, null, null, null, null, null),
                new WSLangSetting("odpojeneFirmyPripojit", "Připojit", null, null, null, null, null, null),
                new WSLangSetting("odpojeneFirmySmazat", "Smazat", null, null, null, null, null, null),

                new WSLangSetting("csCentralServerDialogPridat", "Přidat", null, null, null, null, null, null),
                new WSLangSetting("csCentralServerDialogUpravit", "Upravit", null, null, null, null, null, null),
                new WSLangSetting("csCentralServerDialogOdebrat", "Odebrat", null, null, null, null, null, null),
                new WSLangSetting("csCentralServerDialogVychozi", "Výchozí", null, null, null, null, null, null),
                new WSLangSetting("csCentralServerDialogNalezt", "Nalézt", null, null, null, null, null, null),
                new WSLangSetting("csCentralServerDialogNovyPridat", "Přidat", null, null, null, null, null, null),
                new WSLangSetting("csCentralServerDialogNovyUpravit", "Upravit", null, null, null, null, null, null),

                new WSLangSetting("parovaniUhradVyhledatFakturu", "Vyhledat fakturu", null, null, null, null, null, null),
                new WSLangSetting("parovaniZalohBanka", "Banka", null, null, null, null, null, null),
                new WSLangSetting("parovaniZalohPokladna", "Pokladna", null, null, null, null, null, null),
                new WSLangSetting("parovaniZalohDoklad", "Doklad", null, null, null, null, null, null),
                new WSLangSetting("parovaniZalohPolozka", "Položku", null, null, null, null, null, null),

                new WSLangSetting("cenikPrepocitat", "Přepočítat", null, "Přepočte prodejní ceny", null, null, null, null),

                new WSLangSetting("prikazVyberDoklady", "Výběr dokladů k úhradě", null, null, null, null, null, null),

                new WSLangSetting("sestava.zobrazit", "Zobrazit", null, null, null, null, null, null),
                new WSLangSetting("sestava.prepocitat", "Přepočítat", null, null, null, null, null, null),

                new WSLangSetting("uzaverkaPrevodSkladu", "Provést převod skladu", null, null, null, null, null, null),

                new WSLangSetting("uzaverkaDoklRadaProZavSplatKal", "Řada závazků", null, null, null, null, null, null),

                new WSLangSetting("vybKliceSprava", "Správa štítků", null, null, null, null, null, null),
                new WSLangSetting("vybKliceVyber", "Připojit", null, "Připojením štítků můžete později filtrovat data podle individuálních kritérií.", null, null, null, null),
                new WSLangSetting("vybKliceAktualizace", "Aktualizace štítků", null, "Připojením štítků můžete později filtrovat data podle individuálních kritérií.", null, null, null, null),

                new WSLangSetting("prvniSpusteniVytvorit", "Založit uživatele", null, null, null, null, null, null),
                new WSLangSetting("prvniSpusteniUkoncit", "Ukončit", null, null, null, null, null, null),
                new WSLangSetting("prvniSpusteniNedelatNic", "Nedělat nic", null, null, null, null, null, null),
                new WSLangSetting("prvniSpusteniSpustit", "Spustit", null, null, null, null, null, null),
                new WSLangSetting("prvniSpusteniOpakovat", "Opakovat přihlášení", null, null, null, null, null, null),
                new WSLangSetting("prvniSpusteniSpravaCS", "Správa datových zdrojů", null, null, null, null, null, null),
                new WSLangSetting("prvniSpusteniZavrit", "Zavřít", null, null, null, null, null, null),

                new WSLangSetting("pravaFirmaPovol", "Povol", null, null, null, null, null, null),
                new WSLangSetting("pravaFirmaZakaz", "Zakaž", null, null, null, null, null, null),
                new WSLangSetting("pravaFirmaPridej", "Přidej z CS", null, null, null, null, null, null),

                new WSLangSetting("prehledPolozekFaktur.pocitatNekatalogove", "Počítat i nekatalogové položky", null, null, null, null, null, null),
                new WSLangSetting("prehledPolozekFaktur.vyloucitNeucetni", "Vyloučit neúčetní doklady", null, null, null, null, null, null),
                new WSLangSetting("prehledPolozekFaktur.sumaMesice", "Zobrazit sumy v jednotlivých měsících", null, null, null, null, null, null),

                new WSLangSetting("obchodGenerFakturaVse", "Vybrat vše", null, null, null, null, null, null),
                new WSLangSetting("obchodGenerFakturaNic", "Odebrat vše", null, null, null, null, null, null),

                new WSLangSetting("ulozit", "Uložit", null, null, null, null, null, null),

                new WSLangSetting("nastavServerSitovyZachovat", "Zachovat síťový přístup", null, null, null, null, null, null),
                new WSLangSetting("nastavServerSitovyVypnout", "Vypnout síťový přístup", null, null, null, null, null, null),

                new WSLangSetting("dataPravaPravaPristupu", "Práva viditelnosti dat", null,
                        "Nastavíte pro vybraného uživatele masku, která data smí vidět a aktualizovat ve všech seznamech dokladů a typech dokladů.",
                        null, null, null, null),

                new WSLangSetting("osCertNovyUvodServerRB", "<html><b>Uložit do bezpečného úložiště na serveru.</b></html>", null, null, null, null, null, null),
                new WSLangSetting("osCertNovyUvodDiskRB", "<html><b>Načítat vždy certifikát z vašeho počítače.</b></html>", null, null, null, null, null, null),

                new WSLangSetting("adrCertNovyImportovat", "Importovat", null, null, null, null, null, null),

                new WSLangSetting("unlockCertOdemknout", "Odemknout", null, null, null, null, null, null),
                new WSLangSetting("autCertNovyImportovat", "Importovat", null, null, null, null, null, null),

                new WSLangSetting("isDocImportWizardVyber", "Vyber", null, null, null, null, null, null),

                new WSLangSetting("polDoklEvyrobniCisla", "Výrobní čísla", null, null, null, null, null, null),

                new WSLangSetting("nastavHesloOk", "Změnit heslo", null, null, null, null, null, null),
                new WSLangSetting("interObchWizUlozitHeslo", "Pamatovat si heslo.", null, null, null, null, null, null),

                new WSLangSetting("interObchSynchCenSkl", "Ceník a sklady", null, null, null, null, null, null),
                new WSLangSetting("interObchSynchOdObrazky", "odeslat i obrázky", null, null, null, null, null, null),
                new WSLangSetting("interObchSynchPrObrazky", "přijmout i obrázky", null, null, null, null, null, null),
                new WSLangSetting("interObchSynchObjAdr", "Objednávky a adresář", null, null, null, null, null, null),
                new WSLangSetting("interObchSynchPrZmeny", "přijmout změny", null, null, null, null, null, null),
                new WSLangSetting("interObchSynchPrVse", "přijmout vše", null, null, null, null, null, null),
                new WSLangSetting("interObchSynchOdZmeny", "odeslat změny", null, null, null, null, null, null),
                new WSLangSetting("interObchSynchOdVse", "odeslat vše", null, null, null, null, null, null),
                new WSLangSetting("interObchPokrBezHesla", "Pokračovat", null, null, null, null, null, null),
                new WSLangSetting("interObchZadatHeslo", "Zadat heslo", null, null, null, null, null, null),

                new WSLangSetting("sestavaZaokrWiz.ok", "Připočítat", null, null, null, null, null, null),
                new WSLangSetting("sestavaZaokrWiz.storno", "Ignorovat", null, null, null, null, null, null),

                new WSLangSetting("uzelEsmazatObrazek", "Smazat", null, null, null, null, null, null),

                new WSLangSetting("oznacitVseBT", "Označit vše", null, null, null, null, null, null),
                new WSLangSetting("odznacitVseBT", "Odznačit vše", null, null, null, null, null, null),

                new WSLangSetting("mapSkladEVseStred", "pro všechny střediska", null, null, null, null, null, null),
                new WSLangSetting("mapSkladEVybStred", "pro vybrané", null, null, null, null, null, null),
                new WSLangSetting("mapSkladEVseZbozi", "pro všechno zboží", null, null, null, null, null, null),
                new WSLangSetting("mapSkladESkupZboz", "pro skupinu zboží", null, null, null, null, null, null),
                new WSLangSetting("mapSkladECenik", "pro položku ceníku", null, null, null, null, null, null),

                new WSLangSetting("pristPravaUprPridavat","Přidávat nové", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprMazat","Mazat", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprStorno","Stornovat", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprMenit","Měnit existující", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprSlevaZmenaCeny","Povolit slevu a změnu ceny", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprSumace","Sumace", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprNakupCena","Vidět nákupní cenu", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprMenitZauctovani","Měnit zaúčtování", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprMenitTuo","Měnit předpis zaúčtování", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprKusovnik","Kusovník", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprExport","Export", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprImport","Import", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprOteviratDetail","Otevírat detail", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprSloupce","Měnit sloupce", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprSluzby","Služby", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprVazby","Vazby", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprHromZmeny","Hromadné změny", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprGenerovatZeSmluv", "Generovat faktury ze smluv", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprPodepsatFaktury","Podepisovat faktury", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprProdejPodMinMarzi", "Prodávat pod minimální marží", null, null, null, null, null, null),

                new WSLangSetting("priznaniDphPapirove", "Papírové Přiznání DPH", null, null, null, null, null, null),
                new WSLangSetting("priznaniDphElektronicky", "Elektronické do formátu pro el. podatelnu", null, null, null, null, null, null),
                new WSLangSetting("priznaniDphElektronickySlovensko", "Elektronické do formátu pro aplikaci eDANE", null, null, null, null, null, null),
                new WSLangSetting("priznaniDph.radne", "Řádné přiznání", null, null, null, null, null, null),
                new WSLangSetting("priznaniDph.dodatecne", "Dodatečné přiznání", null, null, null, null, null, null),
                new WSLangSetting("priznaniDph.opravne", "Opravné přiznání", null, null, null, null, null, null),
                new WSLangSetting("priznaniDph.radneOpravne", "Řádné opravné přiznání", null, null, null, null, null, null),
                new WSLangSetting("priznaniDph.dodatecneOpravne", "Dodatečné opravné přiznaní", null, null, null, null, null, null),

                new WSLangSetting("upominkyVyberUpominku", "Výběr upomínky", null, null, null, null, null, null),
                new WSLangSetting("upominkyUpravUpominku", "Uprav upomínku pro tisk", null, null, null, null, null, null),
                new WSLangSetting("upominkyZapsat", "Zapsat", null, null, null, null, null, null),
                new WSLangSetting("upominkyNezapisovat", "Nezapisovat", null, null, null, null, null, null),

                new WSLangSetting("zapocty.vyberDokladuBTN", "Vyberte doklady", null, null, null, null, null, null),
                new WSLangSetting("zapocty.pomociPruvodce", "Pomocí průvodce", null, null, null, null, null, null),
                new WSLangSetting("zapocty.rucne", "Ručně", null, null, null, null, null, null),

                new WSLangSetting("upominky", "Upomínky", null, null, null, null, null, null),
                new WSLangSetting("stromCenikOdpojit", "Odpojit", null, null, null, null, null, null),
                new WSLangSetting("stromCenikPripojit", "Připojit", null, null, null, null, null, null),
                new WSLangSetting("obchodGenerHromObjRezOtevrit", "Otevřít doklad", null, null, null, null, null, null),
                new WSLangSetting("obchodGenerHromObjRezUlozit", "Uložit", null, null, null, null, null, null),

                // Prava v CS
                new WSLangSetting("csCreateCompany", "Zakládat firmy", null, null, null, null, null, null),
                new WSLangSetting("csManageAll", "Přistupovat do všech firem", null, null, null, null, null, null),
                new WSLangSetting("csCreateUser", "Zakládat uživatele", null, null, null, null, null, null),
                new WSLangSetting("csChangePassword", "Měnit heslo uživatelům", null, null, null, null, null, null),
                new WSLangSetting("csDeleteCompany", "Mazat firmy", null, null, null, null, null, null),
                new WSLangSetting("csGrantPermission", "Přiřazovat oprávnění", null, null, null, null, null, null),
                new WSLangSetting("csLicenseMgmt", "Spravovat licence", null, null, null, null, null, null),

                new WSLangSetting("migraceFiremMigruj","Migrovat firmy", null, null, null, null, null, null),

                new WSLangSetting("intrWizardPolozky","Položky vstupující do Intrastatu", null, null, null, null, null, null),
                new WSLangSetting("intrWizardRadky","Řádky Intrastatu", null, null, null, null, null, null),
                new WSLangSetting("intrWizardVykaz","Výkaz pro Intrastat", null, null, null, null, null, null),
                new WSLangSetting("intrWizardIdes","Data pro program IDES", null, null, null, null, null, null),
                new WSLangSetting("intrWizardIstat","Data ve formátu CSV Instat", null, null, null, null, null, null),
                new WSLangSetting("intrWizardXls","Data ve formátu Excel", null, null, null, null, null, null),
                new WSLangSetting("intrWizardXml","Data ve formátu XML", null, null, null, null, null, null),
                new WSLangSetting("intrWizardIntrastatCS","Data pro program Intrastat-CS", null, null, null, null, null, null),
                new WSLangSetting("intrWizardPrijem","Příjem zboží", null, null, null, null, null, null),
                new WSLangSetting("intrWizardVydej","Výdej zboží", null, null, null, null, null, null),
                new WSLangSetting("scannerDoubleSided", "Oboustranně", null, null, null, null, null, null),

                new WSLangSetting("dokladRozuctovaniNakladu.podleCenyButton", "podle ceny", null, null, null, null, null, null),
                new WSLangSetting("dokladRozuctovaniNakladu.podleKusuButton", "podle počtu kusů", null, null, null, null, null, null),
                new WSLangSetting("dokladRozuctovani.pridatPolozku", "Přidat položku", null, null, null, null, null, null),

                new WSLangSetting("dotazVlozParam", "Vlož parametr", null, null, null, null, null, null),
                new WSLangSetting("dotazVytvorParam", "Vytvoř parametr", null, null, null, null, null, null),
                new WSLangSetting("dotazCreateProps", "Vytvoř vlastnosti", null, null, null, null, null, null),
                new WSLangSetting("dotazSpustitDotaz", "Spustit dotaz", null, null, null, null, null, null),

                new WSLangSetting("paromod.varCasUcet", "párovat dle variabilního sym. a částky a účtu", null, null, null, null, null, null),
                new WSLangSetting("paromod.varCas", "párovat dle variabilního sym. a částky ", null, null, null, null, null, null),
                new WSLangSetting("paromod.jenVar", "párovat dle variabilního sym.", null, null, null, null, null, null),
                new WSLangSetting("paromod.jenCastka", "připojit - párovat kdy souhlasí částka a nesouhlasí VS", null, null, null, null, null, null),
                new WSLangSetting("paromod.jenUcet", "připojit - párovat dle čísla účtu - nesedí částka ani VS", null, null, null, null, null, null),

                new WSLangSetting("kasaUlozit", "Uložit", null, null, null, null, null, null),
                new WSLangSetting("kasaUpresnit", "Upřesnit", null, null, null, null, null, null),
                new WSLangSetting("kasaUhradit", "Platba", null, null, null, null, null, null),
                new WSLangSetting("kasaNaFakturu", "Převést na fakturu", null, null, null, null, null, null),

                new WSLangSetting("dphPren.dodavatel", "Dodavatel", null, null, null, null, null, null),
                new WSLangSetting("dphPren.odberatel", "Odběratel", null, null, null, null, null, null),

                new WSLangSetting("mesicne", "měsíčně", null, null, null, null, null, null),
                new WSLangSetting("ctvrtletne", "čtvrtletně", null, null, null, null, null, null),
                new WSLangSetting("zaObdobi", "za období", null, null, null, null, null, null),

                new WSLangSetting("cenyView.firma", "Pro firmu:", null, null, null, null, null, null),
                new WSLangSetting("cenyView.skupCen", "Pro ceníkovou skupinu:", null, null, null, null, null, null),
                new WSLangSetting("migS3ucDenik", "Migrovat účetní deník", null, null, null, null, null, null),
                new WSLangSetting("migS3PocStavy", "Migrovat počáteční stavy účtů", null, null, null, null, null, null),

                new WSLangSetting("pohybyNaUctech.seZustatky", "Pohyby na účtech se zůstatky", null, null, null, null, null, null),
                new WSLangSetting("pohybyNaUctech.sFiltraci", "Pohyby na účtech s většími možnostmi filtrace", null, null, null, null, null, null),

                new WSLangSetting("prevestNaDe", "Převést formu účetnictví", null, null, null, null, null, null),

                new WSLangSetting("saldoKdatu.uctovaniRB", "účtování", null, null, null, null, null, null),
                new WSLangSetting("saldoKdatu.vystaveniRB", "vystavení", null, null, null, null, null, null),

                new WSLangSetting("zauctovaniProdejek.tisk", "Vytisknout vytvořený pokladní doklad (report musí být vybrán na pokladně)", null, null, null, null, null, null),
                new WSLangSetting("zauctovaniProdejek.denniUzavPokl", "Provést na hardwarové prodejní kase denní uzávěrku", null, null, null, null, null, null),
                new WSLangSetting("vazbaTyp.rucni", "Ručně vytvářená vazba", null, null, null, null, null, null),
                new WSLangSetting("vazbaTyp.automaticka", "Automaticky vytvářená vazba", null, null, null, null, null, null),

                new WSLangSetting("ekokomVykaz.papirove", "Přehled položek", null, null, null, null, null, null),
                new WSLangSetting("ekokomVykaz.elektronicky", "Elektronicky ve formátu pro 602 filler", null, null, null, null, null, null),

                new WSLangSetting("odberatelE.proVsechny","Pro všechny firmy:", null, null, null, null, null, null),
                new WSLangSetting("odberatelE.proFirmu","Pro firmu:", null, null, null, null, null, null),
                new WSLangSetting("odberatelE.proCenSkup","Pro ceníkovou skupinu:", null, null, null, null, null, null),

                new WSLangSetting("realObjHrom.sklStop","Nefakturovat objednávku automaticky", null, null, null, null, null, null),
                new WSLangSetting("realObjHrom.sklNefak","Objednávku automaticky fakturovat, ale bez skladových dokladů", null, null, null, null, null, null),
                new WSLangSetting("realObjHrom.sklFak","Fakturovat včetně navázaných skladových dokladů", null, null, null, null, null, null),
                new WSLangSetting("realObjHrom.zalNeodp","Objednávku automaticky fakturovat, ale bez odpočtu záloh", null, null, null, null, null, null),
                new WSLangSetting("realObjHrom.zalOdp","Fakturovat včetně odpočtu navázaných záloh", null, null, null, null, null, null),

                new WSLangSetting("cislujBaliky.tisk","Tisk štítků na balíky", null, null, null, null, null, null),
                new WSLangSetting("cislujBaliky.export","Export dat pro předání dopravci", null, null, null, null, null, null),

                new WSLangSetting("loggedOutIgnorovat", "Pokračovat v práci", null, null, null, null, null, null),
                new WSLangSetting("loggedOutUkoncit", "Ukončit aplikaci", null, null, null, null, null, null),

                new WSLangSetting("datoveZdrojeRucne", "Nastavit ručně", null, null, null, null, null, null),

                new WSLangSetting("activationDialogNahrat", "Nahrát soubor", null, null, null, null, null, null),

                new WSLangSetting("poskoditData", "Poškodit data", null, null, null, null, null, null),

                new WSLangSetting("vykMoss.rezimEURB", "EU režim", null, null, null, null, null, null),
                new WSLangSetting("vykMoss.rezimNonEURB", "Non-EU režim", null, null, null, null, null, null),
                new WSLangSetting("vykMoss.polozkyRB", "Položky vstupující do přiznání", null, null, null, null, null, null),
                new WSLangSetting("vykMoss.radkyRB", "Řádky přiznání", null, null, null, null, null, null),
                new WSLangSetting("vykMoss.xmlRB", "Přiznání v XML", null, null, null, null, null, null),

                new WSLangSetting("ebanVyberBT", "Vybrat", null, null, null, null, null, null),
                new WSLangSetting("ebanCancelBT", "Zrušit", null, null, null, null, null, null),

                new WSLangSetting("rezimRezervaci.rucni", "Pouze ruční", null, null, null, null, null, null),
                new WSLangSetting("rezimRezervaci.zObj", "Automatická při vytvoření objednávky", null, null, null, null, null, null),
                new WSLangSetting("rezimRezervaci.zObjPriNaskladneni", "Automatická při vytvoření objednávky i naskladnění zboží", null, null, null, null, null, null),

                new WSLangSetting("showDashboard", "Zobrazit", null, "Zobrazit přehled", null, null, null, null)
        };
        // A new array and new WSLangSetting objects are built on every call. A caller may
        // therefore reorder or replace elements without affecting later calls, but each call pays
        // for constructing every entry again.
        return LANG_SETTINGS;
    }
}
