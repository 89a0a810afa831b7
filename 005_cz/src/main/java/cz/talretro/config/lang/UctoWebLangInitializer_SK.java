/*
 * Supplies the Slovak texts of a web interface as five arrays of key and text pairs, one for each
 * kind of UI element: actions, buttons, dialogs, messages and labels. The constructor passes the
 * base class a dotted key and the language code; each overridden getter then builds and returns
 * its own array, and the class declares no fields, so the getters share no state. Every entry sets
 * only a key and a display string, and the other six constructor arguments are null throughout.
 * Values are stored exactly as written, including HTML markup, substitution tokens such as %p and
 * {0}, and a leading ### on some entries. No getter calls another, so callers may use them in any
 * order.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Overrides the five getters of the abstract initializer and adds nothing else. Related keys can
 * sit in different getters, for example authn.type.SAML in getActions and
 * authn.type.SAML.description in getLabels, and backup.confirmQuestion in getMessages with its two
 * answers in getButtons. An edit to one half of such a pair therefore has to be found in another
 * method.
 */
public class UctoWebLangInitializer_SK extends WSAbstractLangInitializer {

	/**
	 * Takes no arguments. The language and the dotted key are fixed here, so each instance of this
	 * class yields the same settings.
	 */
	public UctoWebLangInitializer_SK() {
		// "sk" is the ISO 639-1 code for Slovak and matches the language of the translated values.
		// The entries prefixed with ### are the exception and hold Czech wording.
		super("lang.ucto.web", "sk");
	}

	/**
	 * Builds a new array and new setting objects on every call, because the initializer runs each
	 * time the method runs. A caller that writes into the returned array therefore cannot change
	 * what the next call returns. Holds short command captions: creating and cancelling a binding,
	 * yes and no, two server network options, the short names of the sign-in types under
	 * authn.type.*, the OTP and old HTTP sign-in switches, and sign-out.
	 */
	@Override
	public WSLangSetting[] getActions() {
		// The authn.type.* keys here hold only the name of each sign-in type. The longer
		// explanation of each type sits in getLabels under the same key with a .description
		// suffix, so a new type needs an entry in both methods to be presented like the existing
		// ones.
		WSLangSetting[] LANG_SETTINGS = {
			new WSLangSetting("vytvoritVazbuZDD", "Vytvoriť väzbu ZDD", null, null, null, null, null, null),
			new WSLangSetting("zrusitVazbuZDD", "Zrušiť väzbu ZDD", null, null, null, null, null, null),
			new WSLangSetting("yes", "Áno", null, null, null, null, null, null),
			new WSLangSetting("no", "Nie", null, null, null, null, null, null),
			new WSLangSetting("nastavServerVSiti", "Poskytovať službu FlexiBee v sieti", null, null, null, null, null, null),
			new WSLangSetting("nastavServerMzdyPristup", "Umožniť prístup pre TalreTro Mzdy", null, null, null, null, null, null),
			new WSLangSetting("authn.type.INTERNAL", "Interné meno a heslo (východzie)", null, null, null, null, null, null),
			new WSLangSetting("authn.type.GOOGLE", "Google", null, null, null, null, null, null),
			new WSLangSetting("authn.type.IT_HIGHWAY", "IT Highway", null, null, null, null, null, null),
			new WSLangSetting("authn.type.UCTUJTE", "Web Účtujte.cz", null, null, null, null, null, null),
			new WSLangSetting("authn.type.OPENID", "Vlastný OpenID Provider", null, null, null, null, null, null),
			new WSLangSetting("authn.type.SAML", "Vlastný SAMLv2 Identity provider", null, null, null, null, null, null),
			new WSLangSetting("authn.require_otp", "Vyžadovať autorizáciu pomocou jednorázového hesla (OTP)", null, null, null, null, null, null),
			new WSLangSetting("authn.use_old_http_authn", "Nepoužívať nový prihlasovací formulár, ale pôvodnu HTTP autorizáciu.", null, null, null, null, null, null),
			new WSLangSetting("logout", "Odhlásiť", null, null, null, null, null, null)
		};
		// LANG_SETTINGS is a local variable that is created anew on each call, not a shared
		// constant, even though the other getters use the same name.
		return LANG_SETTINGS;
	}

	/**
	 * Captions for buttons: back, continue, modify, and the two answers to the backup
	 * confirmation. backup.confirmYes and backup.confirmNo answer the question stored as
	 * backup.confirmQuestion in getMessages, so a reworded question may need reworded answers
	 * here.
	 */
	@Override
	public WSLangSetting[] getButtons() {
		// goBack here and backToDocument in getLabels are separate keys with different wording.
		// Changing one caption leaves the other as it is.
		WSLangSetting[] LANG_SETTINGS = {
			new WSLangSetting("goBack", "Späť", null, null, null, null, null, null),
			new WSLangSetting("backup.confirmYes", "Áno, zálohovať", null, null, null, null, null, null),
			new WSLangSetting("backup.confirmNo", "Nie, späť", null, null, null, null, null, null),
			new WSLangSetting("continue", "Pokračovať", null, null, null, null, null, null),
			new WSLangSetting("modify", "Zmeniť", null, null, null, null, null, null)
		};
		// Returns the five-entry array. Button captions are kept apart from the action captions in
		// getActions even where the wording overlaps, as with yes and backup.confirmYes, which
		// both begin with "Áno".
		return LANG_SETTINGS;
	}

	/**
	 * Titles and headers for pages and dialogs. These are the overview pages under *.title, the
	 * administration sections under admin.*.title, the sign-in settings headers under
	 * authn.*.header, and two error headings. admin.server_params.title has a .short variant that
	 * holds only the shorter text "Servera", so a change to the full title may also call for a
	 * change to its short form.
	 */
	@Override
	public WSLangSetting[] getDialogs() {
		// In authn.additional_sso_settings.header, the quotes of the abbr title attribute are
		// written as \" so that the Java string literal stays open until its real end. Dropping a
		// backslash ends the literal early, and the class no longer compiles.
		// error.503-service_unavailable carries the HTTP status code 503 in both its key and its
		// text.
		WSLangSetting[] LANG_SETTINGS = {
			new WSLangSetting("devdoc.developers", "Vývojarská dokumentácia", null, null, null, null, null, null),
			new WSLangSetting("company.dashboard", "Informácie o firme", null, null, null, null, null, null),
			new WSLangSetting("actions.title", "Prehľad akcií", null, null, null, null, null, null),
			new WSLangSetting("reports.title", "Prehľad tlačových zostáv", null, null, null, null, null, null),
			new WSLangSetting("evidences.title", "Prehľad evidencií", null, null, null, null, null, null),
			new WSLangSetting("relations.title", "Prehľad relácii", null, null, null, null, null, null),
			new WSLangSetting("properties.title", "Prehľad položiek", null, null, null, null, null, null),
			new WSLangSetting("toolbars.title", "Toolbar", null, null, null, null, null, null),
			new WSLangSetting("admin.title", "Administrácia", null, null, null, null, null, null),
			new WSLangSetting("sum.title", "Sumácie", null, null, null, null, null, null),
			new WSLangSetting("users.title", "Osoby a užívatelia", null, null, null, null, null, null),
			new WSLangSetting("user_access.title", "Prístup užívateľa", null, null, null, null, null, null),
			new WSLangSetting("users_access.title", "Prístupy užívateľov", null, null, null, null, null, null),
			new WSLangSetting("companies.title", "Zoznam firiem", null, null, null, null, null, null),
			new WSLangSetting("license.title", "Licencia", null, null, null, null, null, null),
			new WSLangSetting("status.title", "Status", null, null, null, null, null, null),
			new WSLangSetting("authentications.list", "Prehľad prihlásených užívateľov", null, null, null, null, null, null),
			new WSLangSetting("connections.list", "Prehľad pripojených užívateľov", null, null, null, null, null, null),
			new WSLangSetting("authn.basic_settings.header", "Základní nastavenie servera", null, null, null, null, null, null),
			new WSLangSetting("authn.authn_settings.header", "Nastavenie autorizácie", null, null, null, null, null, null),
			new WSLangSetting("authn.additional_settings.header", "Doplňujúce nastavenie autorizácie", null, null, null, null, null, null),
			new WSLangSetting("authn.additional_sso_settings.header", "Doplňujúce nastavenie pre <abbr title=\"Single sign-on\">SSO</abbr>", null, null, null, null, null, null),
			new WSLangSetting("admin.server.title", "FlexiBee server", null, null, null, null, null, null),
			new WSLangSetting("admin.parameters.title", "Parametre", null, null, null, null, null, null),
			new WSLangSetting("admin.users_logged_in.title", "Prihlásení užívatelia", null, null, null, null, null, null),
			new WSLangSetting("admin.run_in_cluster.title", "Clusterová prevádzka", null, null, null, null, null, null),
			new WSLangSetting("admin.users.title", "Užívatelia", null, null, null, null, null, null),
			new WSLangSetting("admin.license_groups.title", "Licenčné skupiny", null, null, null, null, null, null),
			new WSLangSetting("admin.accounting_units.title", "Účtovné jednotky", null, null, null, null, null, null),
			new WSLangSetting("admin.default_licence.title", "Východzia licencia", null, null, null, null, null, null),
			new WSLangSetting("admin.accesses.title", "Prístupy", null, null, null, null, null, null),
			new WSLangSetting("admin.authorization.title", "Autorizácia", null, null, null, null, null, null),
			new WSLangSetting("admin.server_params.title", "Parametre servera", null, null, null, null, null, null),
			new WSLangSetting("admin.server_params.title.short", "Servera", null, null, null, null, null, null),
			new WSLangSetting("admin.ssl_certificate.title", "SSL certifikát", null, null, null, null, null, null),
			new WSLangSetting("error.could_not_complete_operation.title", "Operáciu nie je možné vykonať", null, null, null, null, null, null),
			new WSLangSetting("error.503-service_unavailable", "503 - Služba nie je dostupná", null, null, null, null, null, null)
		};
		// Key names in this group follow two patterns: area.item.title for headings, and error.*
		// for error headings. A renamed key no longer matches the name it had before, so it has to
		// change together with every place that asks for it.
		return LANG_SETTINGS;
	}

	/**
	 * User-facing messages, covering the suggest box, confirmations, page-loading progress,
	 * credit-check results and validation errors. Values carry substitution tokens in three forms:
	 * named braces such as {start}, {end}, {total} and {name}; the indexed brace {0}; and the
	 * unindexed %p. This class fills none of them and stores each one verbatim, so a translation
	 * must keep every token spelled exactly as it appears here.
	 */
	@Override
	public WSLangSetting[] getMessages() {
		// With start 1, end 20 and total 57, suggest.summary reads "1 až 20 z celkom 57" once its
		// three named tokens are replaced. The %p tokens carry no index. prilohaNepatriKObjektu,
		// parseParameterNumberError and error.company_in_wrong_state each hold two of them, and
		// unsupported_param_value_exception places its second one after a colon. A translation
		// that drops or reorders one of these tokens stops lining up with two values supplied in
		// sequence.
		WSLangSetting[] LANG_SETTINGS = {
			new WSLangSetting("suggest.nothingFound", "Nič nenájdené", null, null, null, null, null, null),
			new WSLangSetting("suggest.summary", "{start} až {end} z celkom {total}", null, null, null, null, null, null),
			new WSLangSetting("suggest.watermark", "{name} (píšte názov)", null, null, null, null, null, null),
			new WSLangSetting("unsavedChanges.confirm", "Na stránke sú neuložené zmeny. Skutočne ju chcete opustiť?", null, null, null, null, null, null),
			new WSLangSetting("wait", "Pracujem...", null, null, null, null, null, null),
			new WSLangSetting("backup.confirmQuestion", "Skutočne zálohovať firmu?", null, null, null, null, null, null),
			new WSLangSetting("internetUpdate.ic_dic_empty", "Nie je vyplnené IČ ani DIČ.", null, null, null, null, null, null),
			new WSLangSetting("no.records", "Žiadné záznamy", null, null, null, null, null, null),
			new WSLangSetting("pageLoad.loadNext", "Načítať ďalšiu stránku", null, null, null, null, null, null),
			new WSLangSetting("pageLoad.end", "Načítané všetky stránky.", null, null, null, null, null, null),
			new WSLangSetting("pageLoad.loading", "Načítam ďalšiu stránku ...", null, null, null, null, null, null),
			new WSLangSetting("creditcheck.ok", "Nebola zachytená žiadna informácia negativne ovlivňujúca bonitu firmy.", null, null, null, null, null, null),
			new WSLangSetting("creditcheck.end", "Spoločnosť bola ukončená alebo je v likvidácii.", null, null, null, null, null, null),
			new WSLangSetting("creditcheck.unknown", "Stav bonity neznámy.", null, null, null, null, null, null),
			new WSLangSetting("creditcheck.warning", "Sú k dispozícii informácie o skutočnostiach alebo zmenách vo firme, ktoré môžu (ale nemusia) mať vplyv na bonitu.", null, null, null, null, null, null),
			new WSLangSetting("creditcheck.problem", "Sú k dispozícii informácie majúce spravidla negatívny vplyv na bonitu firmy.", null, null, null, null, null, null),
			new WSLangSetting("prilohaNepatriKObjektu", "Príloha %p nepatrí objektu %p.", null, null, null, null, null, null),
			new WSLangSetting("udalostNepatriKObjektu", "Udalosť %p nepatrí objektu %p.", null, null, null, null, null, null),
			new WSLangSetting("automatickeParovaniJinyModul", "Automatické párovanie je možné vykonať len v banke a pokladni.", null, null, null, null, null, null),
			new WSLangSetting("bankUcetNemaFormatElVypisu", "U bankového účtu nie je definovaný formát elektronického výpisu.", null, null, null, null, null, null),
			new WSLangSetting("kopieDokladuNemaTypDokl", "nie je vybraný typ dokladu.", null, null, null, null, null, null),
			new WSLangSetting("priznaniDphNeProSlovaky", "Pre slovenskú legislatívu nie je elektronické podanie podporované.", null, null, null, null, null, null),
			new WSLangSetting("chybnyFormatCastky", "Chybný formát čiastky", null, null, null, null, null, null),
			new WSLangSetting("chybnyFormatDatumu", "Chybný formát dátumu", null, null, null, null, null, null),
			new WSLangSetting("hotovUhrNemaTypPoklPoh", "nie je vybraný typ pokladničného pohybu", null, null, null, null, null, null),
			new WSLangSetting("parseParameterNumberError", "V parametri %p očakávané číslo, ale nájdené %p.", null, null, null, null, null, null),
			new WSLangSetting("parametrPovinny", "Parameter %p je povinný.", null, null, null, null, null, null),
			new WSLangSetting("neexistujeReport", "Neexistuje žiadný report.", null, null, null, null, null, null),
			new WSLangSetting("invalidDate", "{0} nie je platný formát dátumu.", null, null, null, null, null, null),
			new WSLangSetting("invalidNumber", "{0} nie je platný formát čísla.", null, null, null, null, null, null),
			new WSLangSetting("invalidBoolean", "{0} nie je platný logický typ.", null, null, null, null, null, null),
			new WSLangSetting("missing_param_exception", "K vykonaniu operácie je vyžadovaný parameter '%p'", null, null, null, null, null, null),
			new WSLangSetting("resource_not_found_exception", "Potrebný zdroj '%p' nebol nájdený", null, null, null, null, null, null),
			new WSLangSetting("unsupported_param_value_exception", "Parameter '%p' má nepodporovanú hodnotu! Zvoľte jednu z následujúcich možností: %p", null, null, null, null, null, null),
			new WSLangSetting("incompatible_param_values_exception", "Hodnoty parametrov %p nie sú vzájomne zlučiteľné", null, null, null, null, null, null),
			new WSLangSetting("error.not_sha1_hash", "Toto nie je platný formát SHA1 otlačku. Správny má 20 hexa bajtov oddelených dvojbodkami.", null, null, null, null, null, null),
			new WSLangSetting("error.company_in_wrong_state", "Firma '%p' je v stave '%p'.", null, null, null, null, null, null)
		};
		// Like the other getters, returns a newly built array. The creditcheck.* entries cover
		// five outcomes: ok, end, unknown, warning and problem.
		return LANG_SETTINGS;
	}

	/**
	 * The largest group: labels, field help and sign-in settings. Many texts contain HTML entities
	 * and tags (&nbsp;, <i>, <tt>, <b>, <code>, <br/>), which are stored verbatim. An edit must
	 * keep the entities escaped and the tags balanced.
	 */
	@Override
	public WSLangSetting[] getLabels() {
		// Entries whose value starts with ### hold Czech rather than Slovak wording, for example
		// eula, openRecord and several actions.confirm.* keys. The marker is part of the stored
		// string, so it is returned together with the text. Many values repeat word for word: the
		// five *_dalsi keys all hold "Ďalší", and several devdoc.* address fields share the same
		// italic note. Each key is independent, so a change to a shared sentence has to be
		// repeated by hand in every copy.
		WSLangSetting[] LANG_SETTINGS = {
			new WSLangSetting("eula", "###Podmínky služby", null, null, null, null, null, null),
			new WSLangSetting("loginWithDesktopApp", "###Přihlášení klientskou aplikací", null, null, null, null, null, null),
			new WSLangSetting("loginWithDesktopAppToCloud", "###Přihlášení klientskou aplikací do cloudu", null, null, null, null, null, null),
			new WSLangSetting("search", "Hľadať", null, null, null, null, null, null),
			new WSLangSetting("filter", "Filtrácia", null, null, null, null, null, null),
			new WSLangSetting("doklFak.cancelled", "STORNOVANÉ", null, null, null, null, null, null),
			new WSLangSetting("root.version", "Verzia", null, null, null, null, null, null),
			new WSLangSetting("root.explanation", "FlexiBee je moderný účtovný a ekonomický systém schopný zaistiť kvalitné spracovanie účtovníctva a naväzujúcich agend v širokom spektre spoločností. Za jednoducho ovládateľným užívateľským prostredím je skrytá robustná a výkonná aplikácia typu client/server, kterú je možné prevádzkovať na platformách Windows, Linux a Mac OS X. Ekonomické systémy rady FlexiBee pôsobia na trhu od roku 1991.", null, null, null, null, null, null),
			new WSLangSetting("identifier", "Identifikátor", null, null, null, null, null, null),
			new WSLangSetting("name", "Názov", null, null, null, null, null, null),
			new WSLangSetting("actions.needInstance", "Potrebuje inštanciu objektu", null, null, null, null, null, null),
			new WSLangSetting("evidences.description", "Tento prehľad slúži k&nbsp;výpisu evidencií, ku ktorým je možné v tejto firme pristupovať. Je možné ho previesť do formátu XML či do JSON a následne strojovo spracovávať.", null, null, null, null, null, null),
			new WSLangSetting("properties.description", "Tento prehľad slúži k&nbsp;výpisu položiek, ktoré táto evidencia môže obsahovať. Je možné ho previesť do formátu XML či do JSON a následne strojovo spracovávať.", null, null, null, null, null, null),
			new WSLangSetting("actions.description", "Tento prehľad slúži k&nbsp;výpisu podporovaných akcií.", null, null, null, null, null, null),
			new WSLangSetting("url", "URL", null, null, null, null, null, null),
			new WSLangSetting("devdoc", "Dokumentácia", null, null, null, null, null, null),
			new WSLangSetting("ucetni.denik.castky", "čiastky", null, null, null, null, null, null),
			new WSLangSetting("backTo", "###Zpět na", null, null, null, null, null, null),
			new WSLangSetting("backToDocument", "Späť na doklad", null, null, null, null, null, null),
			new WSLangSetting("openRecord", "###Otevřít záznam", null, null, null, null, null, null),
			new WSLangSetting("odpocetZalohy", "Zvoľte čiastku pre odpočet od 0 do", null, null, null, null, null, null),
			new WSLangSetting("cleneniDph", "Členenie DPH", null, null, null, null, null, null),
			new WSLangSetting("zaloha", "Záloha", null, null, null, null, null, null),
			new WSLangSetting("vytvorZdd.faktury", "Faktúry", null, null, null, null, null, null),
			new WSLangSetting("automatickeParovani", "Automatické párovanie", null, null, null, null, null, null),
			new WSLangSetting("vygenerovatFaktury", "Vygenerovať faktúry", null, null, null, null, null, null),
			new WSLangSetting("nactiVypis", "Načítať výpis", null, null, null, null, null, null),
			new WSLangSetting("odeslaniDokladu", "Odeoslanie dokladu", null, null, null, null, null, null),
			new WSLangSetting("podepsatKUhrade", "Podpísať k úhrade", null, null, null, null, null, null),
			new WSLangSetting("zrusitPodpisKUhrade", "Zrušiť podpis k úhrade", null, null, null, null, null, null),
			new WSLangSetting("majetek_dalsi", "Ďalší", null, null, null, null, null, null),
			new WSLangSetting("obchPartneri_dalsi", "Ďalší", null, null, null, null, null, null),
			new WSLangSetting("penize_dalsi", "Ďalší", null, null, null, null, null, null),
			new WSLangSetting("prodej_dalsi", "Ďalší", null, null, null, null, null, null),
			new WSLangSetting("zbozi_dalsi", "Ďalší", null, null, null, null, null, null),
			new WSLangSetting("zbozi_atributy", "Atribúty", null, null, null, null, null, null),
			new WSLangSetting("ucetnictvi_uctovani", "Nastavenie účtovania", null, null, null, null, null, null),
			new WSLangSetting("ucetnictvi_vystupy", "Účtovné výstupy", null, null, null, null, null, null),
			new WSLangSetting("std_ciselniky", "Štandardné číselníky", null, null, null, null, null, null),
			new WSLangSetting("actions.confirm.dokoncit-prevodku", "###Chcete vytvořit převodku?", null, null, null, null, null, null),
			new WSLangSetting("actions.confirm.storno", "Skutočne chcete doklad stornovať?", null, null, null, null, null, null),
			new WSLangSetting("actions.confirm.sign-for-payment", "Skutočne chcete podpísať doklad k úhrade?", null, null, null, null, null, null),
			new WSLangSetting("actions.confirm.unsign-for-payment", "Skutočne chcete zrušiť podpis k úhrade dokladu?", null, null, null, null, null, null),
			new WSLangSetting("actions.confirm.uhrad-preplatky", "###Opravdu chcete uhradit z přeplatků v bance a pokladně?", null, null, null, null, null, null),
			new WSLangSetting("actions.confirm.uhrad-zapoctem", "###Opravdu chcete uhradit doklad automatizovaným vzájemným zápočtem?", null, null, null, null, null, null),
			new WSLangSetting("actions.confirm.lock", "###Opravdu chcete doklad zamknout?", null, null, null, null, null, null),
			new WSLangSetting("actions.confirm.lock-for-ucetni", "###Opravdu chcete doklad zamknout mimo účetní?", null, null, null, null, null, null),
			new WSLangSetting("actions.confirm.unlock", "###Opravdu chcete doklad odemknout?", null, null, null, null, null, null),
			new WSLangSetting("company.settings", "Nastavenie firmy", null, null, null, null, null, null),
			new WSLangSetting("company.backup", "Záloha firmy", null, null, null, null, null, null),
			new WSLangSetting("devdoc.slevaDokl", "Celková zľava na doklade, ktorá sa aplikuje na výslednú cenu.", null, null, null, null, null, null),
			new WSLangSetting("devdoc.bezPolozek", "Obsahuje tento doklad položky? Ak obsahuje, je cena určená ich súčtom. V&nbsp;opačnom prípade je možné určovať výslednu cenu (sumCelkSniz apod.)", null, null, null, null, null, null),
			new WSLangSetting("devdoc.datUhr", "Dátum úhrady. Je vyplnený až po uhradení dokladu.", null, null, null, null, null, null),
			new WSLangSetting("devdoc.sumOsv", "Celková suma základov oslobodených od DPH v základnej mene firmy. <i>Ak je doklad položkový, je automaticky dopočítavané z položiek.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.sumZklSniz", "Celková suma základov so zníženou DPH v základnej mene firmy. <i>Ak je doklad položkový, je automaticky dopočítavané z položiek.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.sumZklZakl", "Celková suma základov so základnej DPH v základnej mene firmy. <i>Ak je doklad položkový, je automaticky dopočítavané z položiek.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.sumZklCelkem", "Celková suma všetkých základov (tj. čiastka bez DPH)  v základnej mene firmy. Toto je výsledná čiastka bez DPH. <i>Ak je doklad položkový, je automaticky dopočítavané z položiek.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.sumDphSniz", "Celková čiastka DPH v zníženej sadzbe DPH v základnej mene firmy. <i>Ak je doklad položkový, je automaticky dopočítavané z položiek.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.sumDphZakl", "Celková čiastka DPH v základnej sadzbe DPH v základnej mene firmy. <i>Ak je doklad položkový, je automaticky dopočítavané z položiek.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.sumDphCelkem", "Celková čiastka DPH (súčet zníženej a základnej sadzby) v základnej mene firmy. <i>Ak je doklad položkový, je automaticky dopočítavané z položiek.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.sumCelkem", "Celková suma vrátane DPH v základnej mene firmy. (tj. koľko má zákazník zaplatiť). <i>Ak je doklad položkový, je automaticky dopočítavané z položiek.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.sumCelkSniz", "Celková suma všetkých základov v zníženej sadzbe DPH (tj. čiastka bez DPH) v základnej mene firmy. <i>Ak je doklad položkový, je automaticky dopočítavané z položiek.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.sumCelkZakl", "Celková suma všetkých základov v základnej sadzbe DPH (tj. čiastka bez DPH) v základnej mene firmy. <i>Ak je doklad položkový, je automaticky dopočítavané z položiek.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.sumOsvMen", "Celková suma základov oslobodených od DPH v mene dokladu. <i>Ak je mena dokladu zhodná so základnou menou firmy, je táto položka nulová. Ak je doklad položkový, je automaticky dopočítavané z položiek.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.sumZklSnizMen", "Celková suma základov so zníženou DPH v mene dokladu. <i>Ak je mena dokladu zhodná so základnou menou firmy, je táto položka nulová. Ak je doklad položkový, je automaticky dopočítavané z položiek.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.sumZklZaklMen", "Celková suma základov so základnou DPH v mene dokladu. <i>Ak je mena dokladu zhodná so základnou menou firmy, je táto položka nulová. Ak je doklad položkový, je automaticky dopočítavané z položiek.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.sumZklCelkemMen", "Celková suma všetkých základov (tj. čiastka bez DPH)  v mene dokladu. Ak je mena dokladu zhodná so základnou menou firmy, je táto položka nulová. Toto je výsledná čiastka bez DPH. <i>Ak je doklad položkový, je automaticky dopočítavané z položiek.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.sumDphSnizMen", "Celková čiastka DPH v zníženej sadzbe DPH v mene dokladu. <i>Ak je mena dokladu zhodná so základnou menou firmy, je táto položka nulová. Ak je doklad položkový, je automaticky dopočítavané z položiek.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.sumDphZaklMen", "Celková čiastka DPH v základnej sadzbe DPH v mene dokladu. <i>Ak je mena dokladu zhodná so základnou menou firmy, je táto položka nulová. Ak je doklad položkový, je automaticky dopočítavané z položiek.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.sumDphCelkemMen", "Celková čiastka DPH (súčet zníženej a základnej sadzby) v mene dokladu. <i>Ak je mena dokladu zhodná so základnou menou firmy, je táto položka nulová. Ak je doklad položkový, je automaticky dopočítavané z položiek.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.sumCelkemMen", "Celková suma vrátane DPH v mene dokladu. Ak je mena dokladu zhodná so základnou menou firmy, je táto položka nulová. (tj. koľko má zákazník zaplatiť). <i>Ak je doklad položkový, je automaticky dopočítavané z položiek.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.sumCelkSnizMen", "Celková suma všetkých základov v zníženej sadzbe DPH (tj. čiastka bez DPH) v mene dokladu. <i>Ak je mena dokladu zhodná so základnou menou firmy, je táto položka nulová. Ak je doklad položkový, je automaticky dopočítavané z položiek.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.sumCelkZaklMen", "Celková suma všetkých základov v základnej sadzbe DPH (tj. čiastka bez DPH) v mene dokladu. <i>Ak je mena dokladu zhodná so základnou menou firmy, je táto položka nulová. Ak je doklad položkový, je automaticky dopočítavané z položiek.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.dphSnizKoef", "bol pri výpočte zníženej DPH použitý koeficient pre výpočet DPH? (podľa § 37 Zákona o DPH). Ovplyvňuje kontrolné súčty.", null, null, null, null, null, null),
			new WSLangSetting("devdoc.dphZaklKoef", "bol pri výpočte zníženej DPH použitý koeficient pre výpočet DPH? (podľa § 37 Zákona o DPH). Ovplyvňuje kontrolné súčty.", null, null, null, null, null, null),
			new WSLangSetting("devdoc.kurz", "Kurz, ktorý určuje prepočet medzi menou firmy a menou dokladu. Ak nie je vyplnená mena, je rovný nule.", null, null, null, null, null, null),
			new WSLangSetting("devdoc.kurzMnozstvi", "Kurzové množstvo, ktoré určuje vzťah medzi základnou menou firmy a menou dokladu. Napr. kurz medzi Kč a Japonským jenom sa určuje ako 1 CZK : 100 JPY.", null, null, null, null, null, null),
			new WSLangSetting("devdoc.firma", "Väzba na firmu v adresári. Ak nie je vyplnená, mali by byť vyplnené položky s detailnými informáciami o firme.", null, null, null, null, null, null),
			new WSLangSetting("devdoc.nazFirmy", "<i>Ak sa vyplní položka 'firma' nie je treba doplňovať, pretože bude skopírovaná z adresára.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.ulice", "<i>Ak sa vyplní položka 'firma' nie je treba doplňovať, pretože bude skopírovaná z adresára.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.mesto", "<i>Ak sa vyplní položka 'firma' nie je treba doplňovať, pretože bude skopírovaná z adresára.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.psc", "<i>Ak sa vyplní položka 'firma' nie je treba doplňovať, pretože bude skopírovaná z adresára.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.eanKod", "<i>Ak sa vyplní položka 'firma' nie je treba doplňovať, pretože bude skopírovaná z adresára.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.faNazev", "Poštová adresa. Vyplňuje sa len ak postovniShodna je false. <i>Ak sa vyplní položka 'firma' nie je treba doplňovať, pretože bude skopírovaná z adresára.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.faUlice", "Poštová adresa. Vyplňuje sa len ak postovniShodna je false. <i>Ak sa vyplní položka 'firma' nie je treba doplňovať, pretože bude skopírovaná z adresára.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.faMesto", "Poštová adresa. Vyplňuje sa len ak postovniShodna je false. <i>Ak sa vyplní položka 'firma' nie je treba doplňovať, pretože bude skopírovaná z adresára.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.faPsc", "Poštová adresa. Vyplňuje sa len ak postovniShodna je false. <i>Ak sa vyplní položka 'firma' nie je treba doplňovať, pretože bude skopírovaná z adresára.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.faEanKod", "Poštová adresa. Vyplňuje sa len ak postovniShodna je false. <i>Ak sa vyplní položka 'firma' nie je treba doplňovať, pretože bude skopírovaná z adresára.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.ic", "<i>Ak sa vyplní položka 'firma' nie je treba doplňovať, pretože bude skopírovaná z adresára.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.dic", "Poštová adresa. Vyplňuje sa len ak postovniShodna je false. <i>Ak sa vyplní položka 'firma' nie je treba doplňovať, pretože bude skopírovaná z adresára.</i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.postovniShodna", "Ak je true, je Poštová adresa zhodná s fakturačnou. <i>Ak sa vyplní položka 'firma' nie je treba doplňovať, pretože bude skopírovaná z adresára.</i>", null, null, null, null, null, null),
			new WSLangSetting("zalohaProgressDownloadTitle", "Záloha bude po chvíli ponúknuta k stiahnutiu.", null, null, null, null, null, null),
			new WSLangSetting("authn.type.INTERNAL.description", "Je používané meno a heslo uložené vo FlexiBee.", null, null, null, null, null, null),
			new WSLangSetting("authn.type.GOOGLE.description", "Autorizácia je vykonaná oproti serverom Google. Je možné využiť jak platené tak i zadarmo varianty Google Apps.", null, null, null, null, null, null),
			new WSLangSetting("authn.type.IT_HIGHWAY.description", "Autorizácia prostredníctvom siete integrovaných služieb <i>IT Highway</i>.", null, null, null, null, null, null),
			new WSLangSetting("authn.type.UCTUJTE.description", "Špeciálna autentizácia na webe <tt>uctujte.cz</tt>.", null, null, null, null, null, null),
			new WSLangSetting("authn.type.OPENID.description", "Autorizácia je vykonaná oproti bežnému OpenID providerovi. Je nutné vykonať nastavenie.", null, null, null, null, null, null),
			new WSLangSetting("authn.type.SAML.description", "Autorizácia je vykonaná oproti bežnému SAMLv2 Identity Providerovi. Je nutné vykonať nastavenie.", null, null, null, null, null, null),
			new WSLangSetting("authn.password_quality", "Vyžadovaná kvalita hesla", null, null, null, null, null, null),
			new WSLangSetting("authn.sso_login_url", "Prihlasovacie URL pre SSO", null, null, null, null, null, null),
			new WSLangSetting("authn.sso_login_url.description", "URL na ktoré bude FlexiBee (služba) odosielať požiadavky na autentizáciu užívateľa. Požiadavka obsahuje všetky potrebné údaje k vykonaniu autentizácie, no často ešte býva nutné vytvoriť pre danú službu konfiguráciu na strane poskytovateľa ID. Obvykle je tu treba uviesť URL pre spracovanie odpovede a niektoré ďalšie parametre autentizačného protokolu:", null, null, null, null, null, null),
			new WSLangSetting("authn.sso_logout_url", "Odhlasovacie URL pre SSO", null, null, null, null, null, null),
			new WSLangSetting("authn.sso_chng_passwd_url", "URL pre zmenu hesla u SSO", null, null, null, null, null, null),
			new WSLangSetting("authn.sso_chng_passwd_url.description", "URL na ktoré bude možné užívateľa presmerovať za účelom centrálneho odhlásenia alebo zmeny hesla u poskytovateľa ID.", null, null, null, null, null, null),
			new WSLangSetting("authn.service_provider_id", "Service Provider identifikátor", null, null, null, null, null, null),
			new WSLangSetting("authn.service_provider_id.description", "Identifikátor poskytovateľa služby, ktorý figuruje ako žiadateľ o autentizáciu užívateľa. Typicky doména druhého rádu (napr. <b><tt>provider.example</tt></b>).", null, null, null, null, null, null),
			new WSLangSetting("authn.sso_cert_fingerprint", "Otlačok certifikátu <abbr title=\"Identity Provider\">IDP</abbr>", null, null, null, null, null, null),
			new WSLangSetting("authn.sso_cert_fingerprint.description", "Tu sa zadáva SHA1 otlačok certifikátu, ktorým budú podpisované odpovede. Správny formát je možné získať napr. príkazom: <tt>openssl x509 -noout -in cert.pem -fingerprint -sha1</tt><br/>Ak sa validácia certifikátu nemá vykonávať, ponechajte prázdne.", null, null, null, null, null, null),
			new WSLangSetting("authn.idp_settings.response_consumer_url", "URL pre príjem odpovede", null, null, null, null, null, null),
			new WSLangSetting("authn.idp_settings.single_logout_url", "URL pre odhlásenie užívateľa", null, null, null, null, null, null),
			new WSLangSetting("authn.idp_settings.name_id_format", "Formát identifikátora užívateľa", null, null, null, null, null, null),
			new WSLangSetting("authn.ACCESS_CONTROL_ALLOW_ORIGIN", "Sieťový prístup k dátam FlexiBee", null, null, null, null, null, null),
			new WSLangSetting("authn.ACCESS_CONTROL_ALLOW_ORIGIN.description", "Ovplyvňuje nastavenie HTTP hlavičky Access-Control-Allow-Origin (domény oddelené medzerou)", null, null, null, null, null, null),
			new WSLangSetting("settings.ITH_USERS_MANAGEMENT", "Správa užívateľov \"IT Highway\"", null, null, null, null, null, null),
			new WSLangSetting("settings.ITH_USERS_MANAGEMENT.description", "Obmedzuje v aplikácii priraďovanie úlohy <code>ADMIN</code> a zmenu údajov o užívateľovi. Správa užívateľov prebieha primárne prostredníctvom <i>Batch API</i>.", null, null, null, null, null, null)
		};
		// authn.sso_login_url.description ends in a colon with nothing after it, and odpocetZalohy
		// ends at "do" with no bound or token. Any list or number shown after these texts
		// therefore does not come from this class. authn.sso_cert_fingerprint.description asks for
		// the format that error.not_sha1_hash in getMessages describes: 20 bytes written as hex
		// pairs and joined by colons. That comes to 40 hex digits plus 19 colons, 59 characters in
		// all.
		return LANG_SETTINGS;
	}

}
