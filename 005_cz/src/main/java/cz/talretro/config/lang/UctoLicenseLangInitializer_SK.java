/*
 * Supplies the Slovak texts for the license screens, grouped into button captions, dialog titles,
 * messages and labels. The constructor hands a resource name and the language code "sk" to the
 * base class, and each of the four overriding getters returns an array of WSLangSetting entries
 * pairing a key with its text. No state is kept between calls: each call allocates a new array and
 * new entries, so a caller that changes one result does not affect later calls. Some values are
 * web addresses rather than prose, and some texts begin with "###", which the code stores exactly
 * as written.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Holds only literal data: every entry is built from a key and a text, with the other six
 * constructor arguments passed as null. Keys are the lookup side and must stay unchanged when
 * editing, while the texts can be reworded, as long as the %p tokens, the "\n" breaks and the HTML
 * tags inside them are kept where the sentence needs them.
 */
public class UctoLicenseLangInitializer_SK extends WSAbstractLangInitializer {

	/**
	 * Takes no arguments, so the locale and resource name are fixed in this class rather than
	 * chosen by the caller.
	 */
	public UctoLicenseLangInitializer_SK() {
		// The first argument names the group these texts belong to and the second is the language
		// code. Both are plain string literals, so a typo here would file the texts under a
		// different group or language, and the compiler would not catch it.
		super("lang.ucto.license", "sk");
	}

	/**
	 * Returns the captions for the registration, start and license dialog buttons. The array has
	 * exactly ten entries, because the trailing comma after the last one adds no element. Two
	 * different keys, registerLicenseDialogRegister and licenseDialogRegister, carry the same
	 * text. They must stay separate entries, since each key is looked up on its own.
	 */
	@Override
	public WSLangSetting[] getButtons() {
		// The upper-case name belongs to a local variable, not a constant. Building the array
		// inside the method is what gives each call a fresh copy.
		final WSLangSetting[] LANG_SETTINGS = new WSLangSetting[] {
			new WSLangSetting("registerLicenseDialogRegister", "Registrovať", null, null, null, null, null, null),
			new WSLangSetting("startLicenceDialogPokracovat", "Pokračovať", null, null, null, null, null, null),
			new WSLangSetting("startLicenceDialogImportovat", "Nahrať licenciu", null, null, null, null, null, null),
			new WSLangSetting("startLicenceDialogAktivovat", "###Aktivovat verzi zdarma", null, null, null, null, null, null),
			new WSLangSetting("startLicenceDialogBuy", "###Koupit licenci", null, null, null, null, null, null),
			new WSLangSetting("licenseDialogZavrit", "Zatvoriť", null, null, null, null, null, null),
			new WSLangSetting("licenseDialogImportovat", "Importovať licenciu", null, null, null, null, null, null),
			new WSLangSetting("licenseDialogRegister", "Registrovať", null, null, null, null, null, null),
			new WSLangSetting("registerLicenseDialogNewsLetter", "Chcem dostávať informácie o nových verziách", null, null, null, null, null, null),
			new WSLangSetting("licenseShowUsers", "###Přihlášení uživatelé", null, null, null, null, null, null),
		};
		// Returns the array as built, without copying, so the caller owns this instance.
		return LANG_SETTINGS;
	}

	/**
	 * Returns a single entry, the title for the product activation wizard. An array of length one
	 * still lets this group follow the same array-returning contract as the other three getters.
	 */
	@Override
	public WSLangSetting[] getDialogs() {
		// Its key, aktivaceProduktu, is also the prefix of several message and label keys further
		// down. Each of those is a distinct, longer key, not a reuse of this one.
		final WSLangSetting[] LANG_SETTINGS = new WSLangSetting[] {
				new WSLangSetting("aktivaceProduktu", "Sprievodca aktiváciou produktu FlexiBee", null, null, null, null, null, null),
		};
		// A fresh one-element array is returned on every call, just as in the other getters.
		return LANG_SETTINGS;
	}

	/**
	 * Returns the message texts: errors while loading, signing or importing a license, limit
	 * violations, registration form validation, and activation server replies. The array holds
	 * thirty-six entries. The last two are web addresses kept in the same key-and-text shape as
	 * the prose, so they are fetched the same way as any message.
	 */
	@Override
	public WSLangSetting[] getMessages() {
		// Several texts mark where a value goes with a %p token. For example,
		// licenceCheckUsersLimitVycerpan has one %p where the allowed user count sits in the
		// sentence, and licenseProslaZaruka has one where the warranty end date sits. Others
		// contain "\n" to split a heading line from an explanation. Dropping a token or a break
		// from one of these texts changes how the message reads.
		final WSLangSetting[] LANG_SETTINGS = new WSLangSetting[] {
			new WSLangSetting("licenceChybaPodepisovani", "Licenciu sa nepodarilo podpísať.", null, null, null, null, null, null),
			new WSLangSetting("licenceChybaNacitani", "Pri načítaní licencie nastala chyba.", null, null, null, null, null, null),
			new WSLangSetting("licenceChybaStruktury", "Licencia má poškodenú štruktúru.", null, null, null, null, null, null),
			new WSLangSetting("licencePrepsat", "Licencia už existuje. Prajete si ju prepísať?", null, null, null, null, null, null),
			new WSLangSetting("licenceChybaVytvareni", "Pri vytváraní licencie nastala chyba.", null, null, null, null, null, null),
			new WSLangSetting("licenceNeniPlatnyTyp", "Súbor s licenciou nie je platný. Je skutočne podpísaný?", null, null, null, null, null, null),
			new WSLangSetting("licenceNeniPlatna", "Licencia nie je platná. Zadajte prosím platnú licenciu.", null, null, null, null, null, null),
			new WSLangSetting("licenceNotOnPremisesServer", "###Vaše licence nepovoluje provoz na vlastním serveru. Pro změnu licence, prosím, kontaktuje obchodní oddělení.", null, null, null, null, null, null),
			new WSLangSetting("licenseProslaZaruka", "Licencii, ktorú sa snažíte nahrať, skončila záruka dňa %p. Aplikácia je ovšem novšia a preto nie je možné licenciu nahrať.", null, null, null, null, null, null),
			new WSLangSetting("licenceImportDotaz", "Spustili ste súbor s licenciou FlexiBee. Prajete si ju naimportovať?", null, null, null, null, null, null),
			new WSLangSetting("licenseImportTitleOk", "Licencia bola naimportovaná.", null, null, null, null, null, null),
			new WSLangSetting("licenseImportMessageOk", "Licencia bola úspešne naimportovaná.", null, null, null, null, null, null),
			new WSLangSetting("licenceCheckLimitChybaPriKontrole", "Nepodarilo sa vykonať kontrolu počtu záznamov podľa licencie.", null, null, null, null, null, null),
			new WSLangSetting("licenceCheckLimitVycerpanNelzeNovyZaznam", "Nie je možné vytvoriť nový záznam.\nVaša licencia umožňuje v tomto module vytvoriť len %p záznamov.", null, null, null, null, null, null),
			new WSLangSetting("licenceCheckLimitVycerpanNelzeNovyDoklad", "Nie je možné vytvoriť nový doklad.\nVaša licencia umožňuje v tomto module vytvoriť len %p dokladov.", null, null, null, null, null, null),
			new WSLangSetting("licenceCheckValidToPrekrocenNaDokladech", "Licencia vyprší %p.\nNie je možné zadávať doklady s dátumom vystavenia nasledujúcom po tomto dátume.", null, null, null, null, null, null),
			new WSLangSetting("licenceCheckUsersLimitVycerpan", "Nie je možné pridať ďalšieho užívateľa.\nVaša licencia umožňuje spravovať len %p užívateľov.", null, null, null, null, null, null),
			new WSLangSetting("licenceCheckCompaniesLimitVycerpan", "Nie je možné pridať ďalšiu firmu.\nPodľa Vašej licencie môže byť maximálny počet založených firiem: %p.", null, null, null, null, null, null),
			new WSLangSetting("licenceNeumoznujePodvojneUcetnictvi", "Snažíte sa vytvoriť firmu s podvojným účtovníctvom, ale licencia to neumožňuje.", null, null, null, null, null, null),
			new WSLangSetting("licenceChybaPriOverovaniLicence", "Nastala nešpecifikovaná chyba pri overovaní licencie.", null, null, null, null, null, null),
			new WSLangSetting("licenceCheckApplicationCount", "Bol prekročený maximálny počet užívateľov povolených licencií.", null, null, null, null, null, null),
			new WSLangSetting("licenceUzivatelPrihlasenYindeChceteYindeOdhlasit", "###Jste přihlášen na jiném zařízení. Chcete tam provést odhlášení?", null, null, null, null, null, null),
			new WSLangSetting("registerLicenseDialogPodekovaniTitle", "Registrácia prebehla úspešne", null, null, null, null, null, null),
			new WSLangSetting("registerLicenseDialogPodekovaniText", "Ďakujeme za registráciu aplikácie FlexiBee Start.", null, null, null, null, null, null),
			new WSLangSetting("registerLicenseDialogNotMandatory", "Musíte vyplniť všetky polia, u ktorých je popis s hviezdičkou.", null, null, null, null, null, null),
			new WSLangSetting("registerLicenseDialogUnvalidEmail", "Neplatný formát e-mailu. Zadajte e-mail v tvare: meno@server.domena", null, null, null, null, null, null),
			new WSLangSetting("registerLicenseDialogUnvalidTelephone", "Neplatný formát telefónu. Zadajte +420 XXX XXX XXX, kde X nahradzuje Vaše telefónne číslo.", null, null, null, null, null, null),
			new WSLangSetting("registerLicenseDialogRegisterError", "Pri registrácii cez aplikáciu nastala chyba. Registrujte sa prosím cez webové rozhranie.", null, null, null, null, null, null),
			new WSLangSetting("aktivaceProduktuTestNotMandatory", "Musíte vyplniť všetky polia jak predajného tak aktivačného kódu.", null, null, null, null, null, null),
			new WSLangSetting("aktivaceProduktuNotMandatory", "Musíte vyplniť všetky tučne označené polia.", null, null, null, null, null, null),
			new WSLangSetting("aktivaceProduktuJizProbehla", "Zadaný kód bol už raz aktivovaný.", null, null, null, null, null, null),
			new WSLangSetting("aktivaceProduktuChybaServeru", "Aktiváciu nie je možné teraz uskutočniť. Skuste to, prosím, neskôr.", null, null, null, null, null, null),
			new WSLangSetting("licenceNepodporujePristupSpecAplikaci", "Vaša licencia nepodporuje prístup špecializovanou aplikáciou.", null, null, null, null, null, null),
			new WSLangSetting("urlBuy", "https://support.vendor.example/redirect/buy/", null, null, null, null, null, null),
			new WSLangSetting("urlActivate", "https://support.vendor.example/redirect/use-for-free/", null, null, null, null, null, null),
		};
		// As in the other getters, the returned array is newly allocated, so sorting or
		// overwriting it in the caller leaves later results intact.
		return LANG_SETTINGS;
	}

	/**
	 * Returns the largest group, eighty entries, covering the license service notice, the license
	 * information dialog, the registration form, the start dialog and the activation wizard.
	 * Within the notice, keys share a suffix per situation: Konci, NemaJinaVerze, UzNeplatna,
	 * JesteNeplatna, MiniNeViceJazyku and the remote-access variants. Each suffix combines with
	 * prefixes such as Nadpis, Text1, Text2, Link and Accept. Adding a new situation therefore
	 * means adding one entry per prefix that the situation uses, under matching key names.
	 */
	@Override
	public WSLangSetting[] getLabels() {
		// Dated notices such as licenseServiceText1Konci and licenseKonciTitle carry one %p for
		// the date. licenseDialogOdkazLink is the only label here with two %p tokens, so the order
		// of the two path segments it builds matters. licenseDialogOdkazAktHtml is wrapped in html
		// tags with a br inside, so its line break comes from the markup rather than from "\n".
		// Several link values repeat the same address under different keys. They are kept separate
		// so one notice's link can change without touching the others. Two registration and
		// activation link values have no scheme prefix, unlike the rest.
		final WSLangSetting[] LANG_SETTINGS = new WSLangSetting[] {
			new WSLangSetting("importLicenseJenomLicenseMgmt", "Import licencie je povolený len užívateľom s právom spravovať licencie.", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceNadpisKonci", "Licencia skoro vyprší.", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceNadpisNemaJinaVerze", "Import licencie", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceNadpisUzNeplatna", "Licencia už nie je platná.", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceNadpisJesteNeplatna", "Licencia ešte nie je platná.", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceNadpisMiniNeViceJazyku", "Licencia Mini nepovoľuje tento jazyk.", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceNadpisNeVzdalenyPristup", "Licencia nepovoľuje vzdialený prístup.", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceText1Konci", "Licencia, ktorú používate, vyprší dňa %p.", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceText1NemaJinaVerze", "Aplikácia nemá platnú licenciu.", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceText1UzNeplatna", "Platnosť licencie vypršala dňa %p.", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceText1JesteNeplatna", "Platnosť licencie začína dňa %p.", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceText2MiniNeViceJazyku", "Pre používanie ostatných jazykov si zakúpte licenciu z adresy:", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceText2MiniNeVzdalenyPristup", "Pre používanie vzdialeného prístupu si zakúpte licenciu z adresy:", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceText2Konci", "Požiadajte, prosím, o predĺženie licencie na adrese:", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceText2NemaJinaVerze", "Naimportujte licenciu, ktorú získate na adrese:", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceText2UzNeplatna", "Získajte, prosím, novú licenciu na adrese:", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceLinkKonci", "http://www.vendor.example", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceLinkNemaJinaVerze", "http://www.vendor.example/licence", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceLinkUzNeplatna", "http://www.vendor.example/licence", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceLinkMiniNeViceJazyku", "http://www.vendor.example/licence", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceLinkMiniNeVzdalenyPristup", "http://www.vendor.example/licence", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceAcceptKonci", "Importovať licenciu", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceAcceptNemaJinaVerze", "Importovať licenciu", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceAcceptUzNeplatna", "Importovať novú licenciu", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceAcceptJesteNeplatna", "Importovať inú licenciu", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceAcceptMiniNeViceJazyku", "Importovať inú licenciu", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceAcceptMiniNeVzdalenyPristup", "Importovať inú licenciu", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceCancelUkonci", "Ukončiť aplikáciu", null, null, null, null, null, null),
			new WSLangSetting("licenseServiceCancelPokracuj", "Pokračovať", null, null, null, null, null, null),
			new WSLangSetting("licenseDialogNapis", "Licencia", null, null, null, null, null, null),
			new WSLangSetting("licenseDialogVarianta", "Variant licencie:", null, null, null, null, null, null),
			new WSLangSetting("licenseDialogRegistrovan", "Registrovanie pre:", null, null, null, null, null, null),
			new WSLangSetting("licenseDialogCisloZakaznika", "Číslo zákazníka:", null, null, null, null, null, null),
			new WSLangSetting("licenseDialogPlatnostDo", "Platnosť do:", null, null, null, null, null, null),
			new WSLangSetting("licenseDialogZarukaDo", "Roční podpora do:", null, null, null, null, null, null),
			new WSLangSetting("licenseDialogPronajemDo", "###Pronájem do:", null, null, null, null, null, null),
			new WSLangSetting("licenseDialogFirem", "Počet firiem:", null, null, null, null, null, null),
			new WSLangSetting("licenseDialogAktualne", "Aktuálne:", null, null, null, null, null, null),
			new WSLangSetting("licenseDialogPripojeno", "###Připojeno:", null, null, null, null, null, null),
			new WSLangSetting("licenseDialogUzivatelu", "Počet užívaťeľov:", null, null, null, null, null, null),
			new WSLangSetting("licenseDialogLicUzivatelu", "###Počet licenc. uživ.:", null, null, null, null, null, null),
			new WSLangSetting("licenseDialogOdkazAktHtml", "<html>Licenciu môžete aktualizovať<br>na adrese:<html>", null, null, null, null, null, null),
			new WSLangSetting("licenseDialogOdkaz", "http://www.vendor.example", null, null, null, null, null, null),
			new WSLangSetting("licenseDialogOdkazLink", "http://www.vendor.example/licence/info/%p/%p", null, null, null, null, null, null),
			new WSLangSetting("licenseUnlimited", "Neobmedzené", null, null, null, null, null, null),
			new WSLangSetting("licenseNeuvedeno", "Neuvedené", null, null, null, null, null, null),
			new WSLangSetting("licenseFileFilter", "Súbory s licenciou", null, null, null, null, null, null),
			new WSLangSetting("licenseKonciTitle", "Licencia vyprší %p", null, null, null, null, null, null),
			new WSLangSetting("registerLicenseDialogAdress", "Adresa:", null, null, null, null, null, null),
			new WSLangSetting("registerLicenseDialogCompany", "Spoločnosť:", null, null, null, null, null, null),
			new WSLangSetting("registerLicenseDialogEmail", "E-mail:", null, null, null, null, null, null),
			new WSLangSetting("registerLicenseDialogFirstname", "Meno:", null, null, null, null, null, null),
			new WSLangSetting("registerLicenseDialogJobPosition", "Pozícia:", null, null, null, null, null, null),
			new WSLangSetting("registerLicenseDialogFillDataRequest", "Vyplňte, prosím, nasledujúce údaje:", null, null, null, null, null, null),
			new WSLangSetting("registerLicenseDialogSurname", "Priezvisko:", null, null, null, null, null, null),
			new WSLangSetting("registerLicenseDialogTelephone", "Telefón:", null, null, null, null, null, null),
			new WSLangSetting("registerLicenseDialogTitle", "Registrácia FlexiBee Start", null, null, null, null, null, null),
			new WSLangSetting("registerLicenseDialogZipcode", "PSČ:", null, null, null, null, null, null),
			new WSLangSetting("registerLicenseDialogInfo", "Práve používate neregistrovanú aplikáciu FlexiBee Start. Registráciou získate možnost evidovať viac položiek a tiež automaticky získavať informácie o nových verziách programu.", null, null, null, null, null, null),
			new WSLangSetting("registerLicenseDialogStartRegisterLink", "support.vendor.example/redirect/register-start/", null, null, null, null, null, null),
			new WSLangSetting("registerLicenseDialogStartLicenseServerLink", "http://support.vendor.example/remote/register/start/", null, null, null, null, null, null),
			new WSLangSetting("startLicenceDialogNadpis", "###Neregistrovaná verze", null, null, null, null, null, null),
			new WSLangSetting("startLicenceDialogKoupit", "Kúpiť aplikáciu", null, null, null, null, null, null),
			new WSLangSetting("startLicenceDialogTextImportovatNeboAktivovat", "Ak už máte aplikáciu zakúpenú, môžete:", null, null, null, null, null, null),
			new WSLangSetting("startLicenceDialogTextImportovat", "Ak už máte licenciu zakúpenú, nahrajte ju do aplikácie.", null, null, null, null, null, null),
			new WSLangSetting("startLicenceDialogTextInfo", "###Provedli jste instalaci účetního software ABRA FlexiBee.\nNacházíte se v základním omezeném režimu, kde nejsou přístupné všechny funkce.", null, null, null, null, null, null),
			new WSLangSetting("startLicenceDialogKoupitLink", "http://www.vendor.example/licence/", null, null, null, null, null, null),
			new WSLangSetting("startLicenceDialogImportovatTooltip", "Umožní vybrať licenčný súbor.", null, null, null, null, null, null),
			new WSLangSetting("buyLicenceDialogKoupit", "Vo verzii Start môžete vykonávať všetky operácie s obmedzeným počtom záznamov. Všetky obmedzenia odstránite zakúpením aplikácie.", null, null, null, null, null, null),
			new WSLangSetting("aktivaceProduktuNadpis", "Aktivácia produktu pomocou aktivačného kódu", null, null, null, null, null, null),
			new WSLangSetting("aktivaceProduktuKontrolaProlog", "Ak ste zakúpili produkt v kamennej predajni, je nutné ho aktivovať. Budete tak môcť využívať technickú podporu a získavať aktualizácie.", null, null, null, null, null, null),
			new WSLangSetting("aktivaceProduktuVyzva", "Zadanie aktivačného kódu", null, null, null, null, null, null),
			new WSLangSetting("aktivaceProduktuProdejKod", "Predajný kód:", null, null, null, null, null, null),
			new WSLangSetting("aktivaceProduktuAktivaceKod", "Aktivačný kód:", null, null, null, null, null, null),
			new WSLangSetting("aktivaceProduktuAktivaceProlog", "Aby sme Vám mohli poskytnúť technickú podporu a aktualizácie aplikácie, potrebujeme vyplniť nasledujúce informácie.", null, null, null, null, null, null),
			new WSLangSetting("aktivaceProduktuIc", "IČ:", null, null, null, null, null, null),
			new WSLangSetting("aktivaceProduktuDic", "DIČ:", null, null, null, null, null, null),
			new WSLangSetting("aktivaceProduktuMesto", "Mesto:", null, null, null, null, null, null),
			new WSLangSetting("aktivaceProduktuServerLink", "support.vendor.example/remote/activation/", null, null, null, null, null, null),
		};
		// Like every getter here, this returns the local array it just built, so the only way to
		// change a label is to edit the literal above.
		return LANG_SETTINGS;
	}
}
