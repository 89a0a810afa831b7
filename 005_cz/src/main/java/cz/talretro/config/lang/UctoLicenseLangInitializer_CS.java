/*
 * Supplies the Czech ("cs") texts for the license language group "lang.ucto.license". The texts
 * are button captions, one dialog title, messages and labels, and each is a WSLangSetting built
 * from a key, a Czech string and six nulls. The constructor passes the group name and language
 * code to WSAbstractLangInitializer, and the four overridden getters each return an array of
 * settings. No state is kept between calls, so the getters can be called in any order and any
 * number of times. The texts cover license import, validity and limit checks, registration and
 * product activation; some contain %p markers or line breaks, which this class neither fills nor
 * interprets.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Holds no fields: everything it supplies comes from the two constructor literals and the array
 * literals inside the getters. Adding or rewording a text therefore means editing one entry in the
 * getter for its kind (button, dialog, message or label).
 */
public class UctoLicenseLangInitializer_CS extends WSAbstractLangInitializer {

    public UctoLicenseLangInitializer_CS() {
        // Both arguments are literals, so every instance reports the same group name and the same
        // language code.
        super("lang.ucto.license", "cs");
    }

    /**
     * Returns the captions for buttons and a checkbox-like option text. Keys starting with
     * startLicenceDialog, licenseDialog and registerLicenseDialog match the same prefixes used by
     * labels in getLabels.
     */
    @Override
	public WSLangSetting[] getButtons() {
        // Each call builds a new array and new WSLangSetting objects, so a caller that changes the
        // returned array does not affect later calls. Here there are ten entries; the trailing
        // comma after the last one is legal in a Java array initializer and adds no element.
        final WSLangSetting[] LANG_SETTINGS = {
                new WSLangSetting("registerLicenseDialogRegister", "Registrovat", null, null, null, null, null, null),
                new WSLangSetting("startLicenceDialogPokracovat", "Pokračovat", null, null, null, null, null, null),
                new WSLangSetting("startLicenceDialogImportovat", "Nahrát licenci", null, null, null, null, null, null),
                new WSLangSetting("startLicenceDialogAktivovat", "Aktivovat verzi zdarma", null, null, null, null, null, null),
                new WSLangSetting("startLicenceDialogBuy", "Koupit licenci", null, null, null, null, null, null),
                new WSLangSetting("licenseDialogZavrit", "Zavřít", null, null, null, null, null, null),
                new WSLangSetting("licenseDialogImportovat", "Importovat licenci", null, null, null, null, null, null),
                new WSLangSetting("licenseDialogRegister", "Registrovat", null, null, null, null, null, null),
                new WSLangSetting("registerLicenseDialogNewsLetter", "Chci dostávat informace o nových verzích", null, null, null, null, null, null),
                new WSLangSetting("licenseShowUsers", "Přihlášení uživatelé", null, null, null, null, null, null),
        };
        // registerLicenseDialogRegister and licenseDialogRegister both read "Registrovat" but are
        // separate entries, so rewording one leaves the other unchanged.
        return LANG_SETTINGS;
    }

    /**
     * Returns dialog titles; the single entry is keyed aktivaceProduktu.
     */
    @Override
	public WSLangSetting[] getDialogs() {
        // The activation texts in getMessages and getLabels use keys that start with the same
        // word, but they are independent entries; this class does not link them to this title.
        final WSLangSetting[] LANG_SETTINGS = {
                new WSLangSetting("aktivaceProduktu", "Průvodce aktivací produktu FlexiBee", null, null, null, null, null, null),
        };
        return LANG_SETTINGS;
    }

    /**
     * Returns message texts: errors, confirmation questions and success notices for the license,
     * registration and activation flows, plus two address entries.
     */
    @Override
	public WSLangSetting[] getMessages() {
        // Builds 35 entries in blocks separated by blank lines: license loading and limit errors,
        // then verification and logged-in-elsewhere conflicts, then registration feedback, then
        // activation feedback, then two addresses. Entries such as
        // licenceCheckLimitVycerpanNelzeNovyZaznam carry one %p marker, which this class leaves
        // unreplaced. A \n inside a Java string literal is a real newline character, so those
        // messages hold two lines of text.
        final WSLangSetting[] LANG_SETTINGS = {
                new WSLangSetting("licenceChybaPodepisovani", "Licenci se nepodařilo podepsat.", null, null, null, null, null, null),
                new WSLangSetting("licenceChybaNacitani", "Při načítání licence nastala chyba.", null, null, null, null, null, null),
                new WSLangSetting("licenceChybaStruktury", "Licence má poškozenou strukturu.", null, null, null, null, null, null),
                new WSLangSetting("licencePrepsat", "Licence již existuje. Přejete si ji přepsat?", null, null, null, null, null, null),
                new WSLangSetting("licenceChybaVytvareni", "Při vytváření licence nastala chyba.", null, null, null, null, null, null),
                new WSLangSetting("licenceNeniPlatnyTyp", "Soubor s licencí není platný. Je skutečně podepsán?", null, null, null, null, null, null),
                new WSLangSetting("licenceNeniPlatna", "Licence není platná. Zadejte prosím platnou licenci.", null, null, null, null, null, null),
                new WSLangSetting("licenceNotOnPremisesServer", "Vaše licence nepovoluje provoz na vlastním serveru. Pro změnu licence, prosím, kontaktuje obchodní oddělení.", null, null, null, null, null, null),
                new WSLangSetting("licenseProslaZaruka", "Licenci, kterou se snažíte nahrát, skončila záruka dne %p. Aplikace je ovšem novější a proto nelze licenci nahrát.", null, null, null, null, null, null),
                new WSLangSetting("licenceImportDotaz", "Spustili jste soubor s licencí FlexiBee. Přejete si ji naimportovat?", null, null, null, null, null, null),
                new WSLangSetting("licenseImportTitleOk", "Licence byla naimportována.", null, null, null, null, null, null),
                new WSLangSetting("licenseImportMessageOk", "Licence byla úspěšně naimportována.", null, null, null, null, null, null),
                new WSLangSetting("licenceCheckLimitChybaPriKontrole", "Nepodařilo se provést kontrolu počtu záznamů podle licence.", null, null, null, null, null, null),
                new WSLangSetting("licenceCheckLimitVycerpanNelzeNovyZaznam", "Nelze vytvořit nový záznam.\nVaše licence umožňuje v tomto modulu vytvořit pouze %p záznamů.", null, null, null, null, null, null),
                new WSLangSetting("licenceCheckLimitVycerpanNelzeNovyDoklad", "Nelze vytvořit nový doklad.\nVaše licence umožňuje v tomto modulu vytvořit pouze %p dokladů.", null, null, null, null, null, null),
                new WSLangSetting("licenceCheckValidToPrekrocenNaDokladech", "Licence vyprší %p.\nNelze zadávat doklady s datumem vystavením následujícím po tomto datu.", null, null, null, null, null, null),
                new WSLangSetting("licenceCheckUsersLimitVycerpan", "Nelze přidat dalšího uživatele.\nVaše licence umožňuje spravovat pouze %p uživatelů.", null, null, null, null, null, null),
                new WSLangSetting("licenceCheckCompaniesLimitVycerpan", "Nelze přidat další firmu.\nPodle Vaší licence může být maximální počet založených firem: %p.", null, null, null, null, null, null),
                new WSLangSetting("licenceNeumoznujePodvojneUcetnictvi", "Snažíte se vytvořit firmu s podvojným účetnictvím, ale licence to neumožňuje.", null, null, null, null, null, null),

                new WSLangSetting("licenceChybaPriOverovaniLicence", "Nastala nespecifikovaná chyba při ověřování licence.", null, null, null, null, null, null),
                new WSLangSetting("licenceCheckApplicationCount", "Byl překročen maximální počet uživatelů povolených licencí.", null, null, null, null, null, null),
                new WSLangSetting("licenceUzivatelPrihlasenYindeChceteYindeOdhlasit", "Jste přihlášen na jiném zařízení. Chcete tam provést odhlášení?", null, null, null, null, null, null),

                new WSLangSetting("registerLicenseDialogPodekovaniTitle", "Registrace proběhla úspěšně", null, null, null, null, null, null),
                new WSLangSetting("registerLicenseDialogPodekovaniText", "Děkujeme za registraci aplikace FlexiBee Start.", null, null, null, null, null, null),
                new WSLangSetting("registerLicenseDialogNotMandatory", "Musíte vyplnit všechna pole, u nichž je popisek s hvězdičkou.", null, null, null, null, null, null),
                new WSLangSetting("registerLicenseDialogUnvalidEmail", "Neplatný formát e-mailu. Zadejte e-mail ve tvaru: jmeno@server.domena", null, null, null, null, null, null),
                new WSLangSetting("registerLicenseDialogUnvalidTelephone", "Neplatný formát telefonu. Zadejte +420 XXX XXX XXX, kde X nahrazuje Vaše telefonní číslo.", null, null, null, null, null, null),
                new WSLangSetting("registerLicenseDialogRegisterError", "Při registraci přes aplikaci nastala chyba. Registrujte se prosím přes webové rozhraní.", null, null, null, null, null, null),

                new WSLangSetting("aktivaceProduktuTestNotMandatory", "Musíte vyplnit všechna pole prodejního a aktivačního kódu.", null, null, null, null, null, null),
                new WSLangSetting("aktivaceProduktuNotMandatory", "Musíte vyplnit všechna tučně označená pole.", null, null, null, null, null, null),
                new WSLangSetting("aktivaceProduktuJizProbehla", "Zadaný kód byl již jednou aktivován.", null, null, null, null, null, null),
                new WSLangSetting("aktivaceProduktuChybaServeru", "Aktivaci nelze nyní provést. Zkuste to, prosím, později.", null, null, null, null, null, null),
                new WSLangSetting("licenceNepodporujePristupSpecAplikaci", "Vaše licence nepodporuje přístup specializovanou aplikací.", null, null, null, null, null, null),

                new WSLangSetting("urlBuy", "https://support.vendor.example/redirect/buy/", null, null, null, null, null, null),
                new WSLangSetting("urlActivate", "https://support.vendor.example/redirect/use-for-free/", null, null, null, null, null, null),
        };
        // urlBuy and urlActivate are stored like the other messages but hold web addresses rather
        // than Czech prose, so translating them as text would change the address itself. The
        // e-mail and telephone format hints above are display text only; no check of those formats
        // happens here.
        return LANG_SETTINGS;
    }

    /**
     * Returns label texts: headings, explanations, links, field captions and the captions of the
     * accept and cancel choices for the license, registration and activation screens.
     */
    @Override
	public WSLangSetting[] getLabels() {
        // The licenseService entries form families: a base key (Nadpis, Text1, Text2, Link,
        // Accept) followed by a situation suffix such as Konci, NemaJinaVerze, UzNeplatna or
        // JesteNeplatna. Not every situation has every part. For example, Konci has all five: the
        // heading "Licence brzy vyprší.", Text1 with one %p where the expiry date goes, Text2, the
        // link and the accept caption. JesteNeplatna has only Nadpis, Text1 and Accept, with no
        // Text2 or Link. The five Link entries hold the same address, and licenseDialogOdkazLink
        // holds two %p markers.
        final WSLangSetting[] LANG_SETTINGS = {
                new WSLangSetting("importLicenseJenomLicenseMgmt", "Import licence je povolen pouze uživateli s právem spravovat licence.", null, null, null, null, null, null),

                new WSLangSetting("licenseServiceNadpisKonci", "Licence brzy vyprší.", null, null, null, null, null, null),
                new WSLangSetting("licenseServiceNadpisNemaJinaVerze", "Import licence", null, null, null, null, null, null),
                new WSLangSetting("licenseServiceNadpisUzNeplatna", "Licence již není platná.", null, null, null, null, null, null),
                new WSLangSetting("licenseServiceNadpisJesteNeplatna", "Licence ještě není platná.", null, null, null, null, null, null),
                new WSLangSetting("licenseServiceNadpisMiniNeViceJazyku", "Licence Mini nepovoluje tento jazyk.", null, null, null, null, null, null),
                new WSLangSetting("licenseServiceNadpisNeVzdalenyPristup", "Licence nepovoluje vzdálený přístup.", null, null, null, null, null, null),

                new WSLangSetting("licenseServiceText1Konci", "Licence, kterou používáte, vyprší dne %p.", null, null, null, null, null, null),
                new WSLangSetting("licenseServiceText1NemaJinaVerze", "Aplikace nemá platnou licenci.", null, null, null, null, null, null),
                new WSLangSetting("licenseServiceText1UzNeplatna", "Platnost licence vypršela dne %p.", null, null, null, null, null, null),
                new WSLangSetting("licenseServiceText1JesteNeplatna", "Platnost licence začíná dne %p.", null, null, null, null, null, null),

                new WSLangSetting("licenseServiceText2MiniNeViceJazyku", "Pro používání ostatních jazyků si zakupte licenci z adresy:", null, null, null, null, null, null),
                new WSLangSetting("licenseServiceText2MiniNeVzdalenyPristup", "Pro používání vzdáleného přístupu si zakupte licenci z adresy:", null, null, null, null, null, null),
                new WSLangSetting("licenseServiceText2Konci", "Požádejte, prosím, o prodloužení licence na adrese:", null, null, null, null, null, null),
                new WSLangSetting("licenseServiceText2NemaJinaVerze", "Naimportujte licenci, kterou získáte na adrese:", null, null, null, null, null, null),
                new WSLangSetting("licenseServiceText2UzNeplatna", "Získejte, prosím, novou licenci na adrese:", null, null, null, null, null, null),

                new WSLangSetting("licenseServiceLinkKonci", "http://www.vendor.example/licence", null, null, null, null, null, null),
                new WSLangSetting("licenseServiceLinkNemaJinaVerze", "http://www.vendor.example/licence", null, null, null, null, null, null),
                new WSLangSetting("licenseServiceLinkUzNeplatna", "http://www.vendor.example/licence", null, null, null, null, null, null),
                new WSLangSetting("licenseServiceLinkMiniNeViceJazyku", "http://www.vendor.example/licence", null, null, null, null, null, null),
                new WSLangSetting("licenseServiceLinkMiniNeVzdalenyPristup", "http://www.vendor.example/licence", null, null, null, null, null, null),

                new WSLangSetting("licenseServiceAcceptKonci", "Importovat licenci", null, null, null, null, null, null),
                new WSLangSetting("licenseServiceAcceptNemaJinaVerze", "Importovat licenci", null, null, null, null, null, null),
                new WSLangSetting("licenseServiceAcceptUzNeplatna", "Importovat novou licenci", null, null, null, null, null, null),
                new WSLangSetting("licenseServiceAcceptJesteNeplatna", "Importovat jinou licenci", null, null, null, null, null, null),
                new WSLangSetting("licenseServiceAcceptMiniNeViceJazyku", "Importovat jinou licenci", null, null, null, null, null, null),
                new WSLangSetting("licenseServiceAcceptMiniNeVzdalenyPristup", "Importovat jinou licenci", null, null, null, null, null, null),

                new WSLangSetting("licenseServiceCancelUkonci", "Ukončit aplikaci", null, null, null, null, null, null),
                new WSLangSetting("licenseServiceCancelPokracuj", "Pokračovat", null, null, null, null, null, null),

                new WSLangSetting("licenseDialogNapis", "Licence", null, null, null, null, null, null),
                new WSLangSetting("licenseDialogVarianta", "Varianta licence:", null, null, null, null, null, null),
                new WSLangSetting("licenseDialogRegistrovan", "Registrování pro:", null, null, null, null, null, null),
                new WSLangSetting("licenseDialogCisloZakaznika", "Číslo zákazníka:", null, null, null, null, null, null),
                new WSLangSetting("licenseDialogPlatnostDo", "Platnost do:", null, null, null, null, null, null),
                new WSLangSetting("licenseDialogZarukaDo", "Roční podpora do:", null, null, null, null, null, null),
                new WSLangSetting("licenseDialogPronajemDo", "Pronájem do:", null, null, null, null, null, null),
                new WSLangSetting("licenseDialogFirem", "Počet firem:", null, null, null, null, null, null),
                new WSLangSetting("licenseDialogAktualne", "Aktuálně:", null, null, null, null, null, null),
                new WSLangSetting("licenseDialogPripojeno", "Připojeno:", null, null, null, null, null, null),
                new WSLangSetting("licenseDialogUzivatelu", "Počet uživatelů:", null, null, null, null, null, null),
                new WSLangSetting("licenseDialogLicUzivatelu", "Počet licenc. uživ.:", null, null, null, null, null, null),

                new WSLangSetting("licenseDialogOdkazAktHtml", "<html>Licenci můžete aktualizovat<br>na adrese:<html>", null, null, null, null, null, null),
                new WSLangSetting("licenseDialogOdkaz", "http://www.vendor.example", null, null, null, null, null, null),
                new WSLangSetting("licenseDialogOdkazLink", "http://www.vendor.example/licence/info/%p/%p", null, null, null, null, null, null),

                new WSLangSetting("licenseUnlimited", "Neomezeno", null, null, null, null, null, null),
                new WSLangSetting("licenseNeuvedeno", "Neuvedeno", null, null, null, null, null, null),
                new WSLangSetting("licenseFileFilter", "Soubory s licencí", null, null, null, null, null, null),

                new WSLangSetting("licenseKonciTitle", "Licence vyprší %p", null, null, null, null, null, null),

                new WSLangSetting("registerLicenseDialogAdress", "Adresa:", null, null, null, null, null, null),
                new WSLangSetting("registerLicenseDialogCompany", "Společnost:", null, null, null, null, null, null),
                new WSLangSetting("registerLicenseDialogEmail", "E-mail:", null, null, null, null, null, null),
                new WSLangSetting("registerLicenseDialogFirstname", "Jméno:", null, null, null, null, null, null),
                new WSLangSetting("registerLicenseDialogJobPosition", "Pozice:", null, null, null, null, null, null),
                new WSLangSetting("registerLicenseDialogFillDataRequest", "Vyplňte, prosím, následující údaje:", null, null, null, null, null, null),
                new WSLangSetting("registerLicenseDialogSurname", "Příjmení:", null, null, null, null, null, null),
                new WSLangSetting("registerLicenseDialogTelephone", "Telefon:", null, null, null, null, null, null),
                new WSLangSetting("registerLicenseDialogTitle", "Registrace FlexiBee Start", null, null, null, null, null, null),
                new WSLangSetting("registerLicenseDialogZipcode", "PSČ:", null, null, null, null, null, null),

                new WSLangSetting("registerLicenseDialogInfo", "Právě používáte neregistrovanou aplikaci FlexiBee Start. Registrací získáte možnost evidovat více položek a také automaticky získávat informace o nových verzích programu.", null, null, null, null, null, null),
                new WSLangSetting("registerLicenseDialogStartRegisterLink", "support.vendor.example/redirect/register-start/", null, null, null, null, null, null),
                new WSLangSetting("registerLicenseDialogStartLicenseServerLink", "https://support.vendor.example/remote/register/start/", null, null, null, null, null, null),

                new WSLangSetting("startLicenceDialogNadpis", "Neregistrovaná verze", null, null, null, null, null, null),
                new WSLangSetting("startLicenceDialogKoupit", "Koupit aplikaci", null, null, null, null, null, null),
                new WSLangSetting("startLicenceDialogTextImportovatNeboAktivovat", "Máte-li již aplikaci zakoupenou, můžete:", null, null, null, null, null, null),
                new WSLangSetting("startLicenceDialogTextImportovat", "Máte-li již licenci zakoupenou, nahrajte ji do aplikace.", null, null, null, null, null, null),
                new WSLangSetting("startLicenceDialogTextInfo", "Provedli jste instalaci účetního software ABRA FlexiBee.\nNacházíte se v základním omezeném režimu, kde nejsou přístupné všechny funkce.", null, null, null, null, null, null),
                new WSLangSetting("startLicenceDialogKoupitLink", "http://www.vendor.example/licence/", null, null, null, null, null, null),
                new WSLangSetting("startLicenceDialogImportovatTooltip", "Umožní vybrat licenční soubor.", null, null, null, null, null, null),

                new WSLangSetting("buyLicenceDialogKoupit", "Ve verzi Start můžete provádět veškeré operace s omezeným počtem záznamů. Všechna omezení odstraníte zakoupením aplikace.", null, null, null, null, null, null),

                new WSLangSetting("aktivaceProduktuNadpis", "Aktivace produktu pomocí aktivačního kódu", null, null, null, null, null, null),
                new WSLangSetting("aktivaceProduktuKontrolaProlog", "Pokud jste zakoupili produkt v kamenné prodejně, je nutné jej aktivovat. Budete tak moci využívat technické podpory a získávat aktualizace.", null, null, null, null, null, null),
                new WSLangSetting("aktivaceProduktuVyzva", "Zadání aktivačního kódu", null, null, null, null, null, null),
                new WSLangSetting("aktivaceProduktuProdejKod", "Prodejní kód:", null, null, null, null, null, null),
                new WSLangSetting("aktivaceProduktuAktivaceKod", "Aktivační kód:", null, null, null, null, null, null),
                new WSLangSetting("aktivaceProduktuAktivaceProlog", "Abychom Vám mohli poskytnout technickou podporu a aktualizace aplikace, potřebujeme vyplnit následující informace.", null, null, null, null, null, null),
                new WSLangSetting("aktivaceProduktuIc", "IČ:", null, null, null, null, null, null),
                new WSLangSetting("aktivaceProduktuDic", "DIČ:", null, null, null, null, null, null),
                new WSLangSetting("aktivaceProduktuMesto", "Město:", null, null, null, null, null, null),
                new WSLangSetting("aktivaceProduktuServerLink", "support.vendor.example/remote/activation/", null, null, null, null, null, null),
        };
        // The final block holds the activation screen labels. Field captions such as "Prodejní
        // kód:", "IČ:" and "DIČ:" end with a colon, while prologue and prompt texts do not. IČ and
        // DIČ are the usual Czech abbreviations for the company identification number and the tax
        // identification number. startLicenceDialogTextInfo, like several messages, contains a \n
        // that splits it into two lines.
        return LANG_SETTINGS;
    }
}
