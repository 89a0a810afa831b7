/*
 * Supplies the English-language text for the "lang.ucto.web" bundle as five groups of key and text
 * pairs: actions, buttons, dialogs, messages and labels. The constructor passes the bundle name
 * and the language code "en" to the abstract superclass. Each getter builds a new array of
 * WSLangSetting entries on every call and returns it, so calls share no state and can come in any
 * order. Each entry pairs a lookup key with its display text and six null arguments. Many texts
 * begin with "###" followed by Czech wording, and the code returns them exactly as written, marker
 * included.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Declares no fields and keeps no mutable state of its own. Its content is either the two strings
 * given to the WSAbstractLangInitializer constructor or the arrays its five public getters build.
 * Each getter creates its array inside the method body, so callers on different threads each
 * receive an array of their own and never share one.
 */
public class UctoWebLangInitializer_EN extends WSAbstractLangInitializer {

	/**
	 * Takes no arguments. The bundle name and language are fixed here rather than supplied by a
	 * caller, so every instance of this class stands for the same bundle and language.
	 */
	public UctoWebLangInitializer_EN() {
		// Both strings go only to the superclass constructor, and none of the getters below reads
		// them. The entries themselves therefore carry no bundle or language marker. Moving this
		// text to another bundle or language means editing these two literals, not the arrays.
		super("lang.ucto.web", "en");
	}
	/**
	 * Texts for action-related keys: the pair of ZDD link keys, yes and no, two server access
	 * switches, the six authn.type.* choices, the OTP and old HTTP authorization options, and
	 * logout. The authn.type.* keys reappear in getLabels with a ".description" suffix. A new
	 * authentication type therefore needs an entry in both methods to get both a name and an
	 * explanation. Only some texts here are English; the others start with the ### marker and are
	 * returned with it.
	 */
	public WSLangSetting[] getActions() {
		// A new array and new WSLangSetting objects are created on each call. A caller that
		// reorders, replaces or nulls slots in the returned array does not change what the next
		// call returns. The final modifier only stops the local variable from being reassigned and
		// does not freeze the array contents. The upper-case name is a local variable, not a
		// shared constant. Each entry passes the key first, the display text second and then six
		// nulls, whose meaning is defined by WSLangSetting.
		final WSLangSetting[] LANG_SETTINGS = {
			new WSLangSetting("vytvoritVazbuZDD", "Generate ZDD link", null, null, null, null, null, null),
			new WSLangSetting("zrusitVazbuZDD", "###Zrušit vazbu ZDD", null, null, null, null, null, null),

        new WSLangSetting("yes", "Yes", null, null, null, null, null, null),
        new WSLangSetting("no", "No", null, null, null, null, null, null),

			new WSLangSetting("nastavServerVSiti", "###Poskytovat službu FlexiBee v síti", null, null,null, null, null, null),
			new WSLangSetting("nastavServerMzdyPristup", "###Umožnit přístup pro TalreTro Mzdy", null, null,null, null, null, null),

			new WSLangSetting("authn.type.INTERNAL", "###Interní jméno a heslo (výchozí)", null, null,null, null, null, null),
			new WSLangSetting("authn.type.GOOGLE", "###Google", null, null, null, null, null, null),
			new WSLangSetting("authn.type.IT_HIGHWAY", "###IT Highway", null, null, null, null, null, null),
			new WSLangSetting("authn.type.UCTUJTE", "###Web Účtujte.cz", null, null, null, null, null, null),
			new WSLangSetting("authn.type.OPENID", "###Vlastní OpenID Provider", null, null, null, null, null, null),
			new WSLangSetting("authn.type.SAML", "###Vlastní SAMLv2 Identity provider", null, null, null, null, null, null),

			new WSLangSetting("authn.require_otp", "###Vyžadovat autorizaci pomocí jednorázového hesla (OTP)", null, null, null, null, null, null),

			new WSLangSetting("authn.use_old_http_authn", "###Nepoužívat nový přihlašovací formulář, ale používat původní HTTP autorizaci.", null, null, null, null, null, null),

			new WSLangSetting("logout", "###Odhlásit", null, null, null, null, null, null)
		};
		// Hands back the freshly built array directly, with no caching. Each call constructs all
		// of its entries again, which is cheap for a list of this size.
		return LANG_SETTINGS;
  }

	/**
	 * Button captions, all plain English with no ### marker and no placeholders. backup.confirmYes
	 * and backup.confirmNo share the "backup." prefix with backup.confirmQuestion, which is in
	 * getMessages. The question and its two answers are therefore split across two methods and
	 * must be reworded together to stay consistent. The goBack key and its caption are separate
	 * strings, so changing the caption leaves the key, and any lookup by it, unaffected.
	 */
	public WSLangSetting[] getButtons() {
		// Array order follows source order, and nothing here sorts, merges or deduplicates the
		// entries. If a key were repeated, both entries would be returned, and which one takes
		// effect would depend on whatever reads the array. A new key is therefore best checked
		// against all five methods before it is added.
		final WSLangSetting[] LANG_SETTINGS = {
			new WSLangSetting("goBack", "Backup", null, null, null, null, null, null),
			new WSLangSetting("backup.confirmYes", "Yes, backup", null, null, null, null, null, null),
			new WSLangSetting("backup.confirmNo", "No, backk", null, null, null, null, null, null),
			new WSLangSetting("continue", "Continue", null, null, null, null, null, null),
			new WSLangSetting("modify", "Change", null, null, null, null, null, null)
		};
		// The caller receives the only reference to this array, so it can keep or modify the array
		// without affecting this class. The array length equals the five entries listed above.
		return LANG_SETTINGS;
  }

	/**
	 * Titles and headers for pages and dialogs, grouped by key prefix: *.title for list pages,
	 * admin.*.title for administration sections, authn.*.header for authorization settings, and
	 * error.* for error dialog titles. admin.server_params.title.short is a second, shorter text
	 * kept under its own key next to admin.server_params.title, so the two are edited separately.
	 * The error.503-service_unavailable key contains a hyphen where the others use dots or
	 * underscores, and it must be matched exactly as spelled.
	 */
	public WSLangSetting[] getDialogs() {
		// The authn.additional_sso_settings.header text embeds an HTML abbr element whose title
		// attribute is quoted with escaped \" characters. In Java these become plain double quotes
		// inside the string. Removing a backslash would end the literal early and break
		// compilation. The last entry has no trailing comma, so appending a new entry after it
		// means adding one.
		final WSLangSetting[] LANG_SETTINGS = {
			new WSLangSetting("devdoc.developers", "Developers documentation", null, null, null, null, null, null),
			new WSLangSetting("company.dashboard", "Dashboard", null, null, null, null, null, null),
			new WSLangSetting("actions.title", "List of actions", null, null, null, null, null, null),
			new WSLangSetting("reports.title", "List of reports", null, null, null, null, null, null),
			new WSLangSetting("evidences.title", "List of evidences", null, null, null, null, null, null),
			new WSLangSetting("relations.title", "List of relations", null, null, null, null, null, null),
			new WSLangSetting("properties.title", "List of fields", null, null, null, null, null, null),
			new WSLangSetting("toolbars.title", "Toolbar", null, null, null, null, null, null),
			new WSLangSetting("admin.title", "Administration", null, null, null, null, null, null),
			new WSLangSetting("sum.title", "Sum", null, null, null, null, null, null),
			new WSLangSetting("users.title", "Users", null, null, null, null, null, null),
			new WSLangSetting("user_access.title", "###Přístup uživatele", null, null, null, null, null, null),
			new WSLangSetting("users_access.title", "###Přístupy uživatelů", null, null, null, null, null, null),
			new WSLangSetting("companies.title", "List of companies", null, null, null, null, null, null),
			new WSLangSetting("license.title", "License", null, null, null, null, null, null),
			new WSLangSetting("status.title", "Status", null, null, null, null, null, null),
			new WSLangSetting("authentications.list", "List of logged in users", null, null, null, null, null, null),
			new WSLangSetting("connections.list", "List of conntected users", null, null, null, null, null, null),
			new WSLangSetting("authn.basic_settings.header", "###Základní nastavení serveru", null, null, null, null, null, null),
			new WSLangSetting("authn.authn_settings.header", "###Nastavení autorizace", null, null, null, null, null, null),
			new WSLangSetting("authn.additional_settings.header", "###Doplňující nastavení autorizace", null, null, null, null, null, null),
			new WSLangSetting("authn.additional_sso_settings.header", "###Doplňující nastavení pro <abbr title=\"Single sign-on\">SSO</abbr>", null, null, null, null, null, null),

			new WSLangSetting("admin.server.title", "###FlexiBee server", null, null, null, null, null, null),
			new WSLangSetting("admin.parameters.title", "###Parametry", null, null, null, null, null, null),
			new WSLangSetting("admin.users_logged_in.title", "###Přihlášení uživatelé", null, null, null, null, null, null),
			new WSLangSetting("admin.run_in_cluster.title", "###Clusterový provoz", null, null, null, null, null, null),
			new WSLangSetting("admin.users.title", "###Uživatelé", null, null, null, null, null, null),
			new WSLangSetting("admin.license_groups.title", "###Licenční skupiny", null, null, null, null, null, null),
			new WSLangSetting("admin.accounting_units.title", "###Účetní jednotky", null, null, null, null, null, null),
			new WSLangSetting("admin.default_licence.title", "###Výchozí licence", null, null, null, null, null, null),
			new WSLangSetting("admin.accesses.title", "###Přístupy", null, null, null, null, null, null),
			new WSLangSetting("admin.authorization.title", "###Autorizace", null, null, null, null, null, null),
			new WSLangSetting("admin.server_params.title", "###Parametry serveru", null, null, null, null, null, null),
			new WSLangSetting("admin.server_params.title.short", "###Serveru", null, null, null, null, null, null),
			new WSLangSetting("admin.ssl_certificate.title", "###SSL certifikát", null, null, null, null, null, null),

			new WSLangSetting("error.could_not_complete_operation.title", "###Operaci nelze provést", null, null, null, null, null, null),
			new WSLangSetting("error.503-service_unavailable", "###503 - Služba není dostupná", null, null, null, null, null, null)

		};
		// Returned exactly as built. The list is fixed and non-empty, so this getter never returns
		// an empty array or null.
		return LANG_SETTINGS;
  }

	/**
	 * Messages shown to the user: search suggestions, the unsaved-changes prompt, paging progress,
	 * credit-check results, validation errors and exception texts. Three placeholder styles appear
	 * side by side. suggest.summary uses named braces {start}, {end} and {total}, and
	 * suggest.watermark uses {name}. The invalid* entries use the indexed {0}. The object,
	 * parameter and exception messages use %p. This class substitutes none of them, so a rewording
	 * must keep each token spelled and counted exactly as it is. For example,
	 * udalostNepatriKObjektu and error.company_in_wrong_state each contain two %p.
	 */
	public WSLangSetting[] getMessages() {
		// The final entry, error.company_in_wrong_state, is followed by a comma before the closing
		// brace. Java accepts a trailing comma in an array initializer, so a new message can be
		// appended without touching that line. The error.not_sha1_hash text and the
		// authn.sso_cert_fingerprint description in getLabels both concern the same SHA1
		// fingerprint format, so the two texts should be kept consistent when either changes.
		final WSLangSetting[] LANG_SETTINGS = {
			new WSLangSetting("suggest.nothingFound", "Nothing found", null, null, null, null, null, null),
			new WSLangSetting("suggest.summary", "{start} to {end} of {total}", null, null, null, null, null, null),
			new WSLangSetting("suggest.watermark", "{name} (search)", null, null, null, null, null, null),
			new WSLangSetting("unsavedChanges.confirm", "Page contains unsaved changes. Leave page?", null, null, null, null, null, null),
			new WSLangSetting("wait", "Working ...", null, null, null, null, null, null),
			new WSLangSetting("backup.confirmQuestion", "Back up database?", null, null, null, null, null, null),
			new WSLangSetting("internetUpdate.ic_dic_empty", "Neither Company ID nor Company VAT # has been filled in.", null, null, null, null, null, null),
			new WSLangSetting("no.records", "No entries", null, null, null, null, null, null),
			new WSLangSetting("pageLoad.loadNext", "Load next page", null, null, null, null, null, null),
			new WSLangSetting("pageLoad.end", "All pages loaded.", null, null, null, null, null, null),
			new WSLangSetting("pageLoad.loading", "Loading next page  ...", null, null, null, null, null, null),
			new WSLangSetting("creditcheck.ok", "No information identified that negatively impacts creditworthiness of company", null, null, null, null, null, null),
			new WSLangSetting("creditcheck.end", "Company has ceased to exist or is in liquidation.", null, null, null, null, null, null),
			new WSLangSetting("creditcheck.unknown", "Creditworthiness of company unknown.", null, null, null, null, null, null),
			new WSLangSetting("creditcheck.warning", "Information is available about the facts or changes in the company that may (but do not necessarily have) impact on creditworthiness of company.", null,null, null, null, null, null),
			new WSLangSetting("creditcheck.problem", "Information is available that likelyl has a negative impact on the creditworthienss of the company.", null, null, null, null, null, null),
			new WSLangSetting("prilohaNepatriKObjektu", "Attachment %p does not belong to object %p.", null, null, null, null, null, null),
			new WSLangSetting("udalostNepatriKObjektu", "Event %p does not belong to object %p.", null, null, null, null, null, null),
			new WSLangSetting("automatickeParovaniJinyModul", "Automatic matching may be executed only in bank and cash desk.", null, null, null, null, null, null),
			new WSLangSetting("bankUcetNemaFormatElVypisu", "Format of electronic statements is not defined ffor this bank account.", null, null, null, null, null, null),
			new WSLangSetting("kopieDokladuNemaTypDokl", "Document type not selected.", null, null, null, null, null, null),
			new WSLangSetting("priznaniDphNeProSlovaky", "Slovak authorities do not support electronic submission at this time.", null, null, null, null, null, null),
			new WSLangSetting("chybnyFormatCastky", "Incorrect amount format", null, null, null, null, null, null),
			new WSLangSetting("chybnyFormatDatumu", "Incorrect date format", null, null, null, null, null, null),
			new WSLangSetting("hotovUhrNemaTypPoklPoh", "Cash desk movement type not selected.", null, null, null, null, null, null),
			new WSLangSetting("parseParameterNumberError", "Parameter %p requires a number, but this is entered: %p.", null, null, null, null, null, null),
			new WSLangSetting("parametrPovinny", "Parameter %p is required.", null, null, null, null, null, null),
			new WSLangSetting("neexistujeReport", "There is no report", null, null, null, null, null, null),
			new WSLangSetting("invalidDate", "{0} is not a valid date format", null, null, null, null, null, null),
			new WSLangSetting("invalidNumber", "{0} is not a valid number format", null, null, null, null, null, null),
			new WSLangSetting("invalidBoolean", "{0} is not a valid logic type", null, null, null, null, null, null),

			new WSLangSetting("missing_param_exception", "###K provedení operace je vyžadován parametr '%p'", null, null, null, null, null, null),
			new WSLangSetting("resource_not_found_exception", "###Potřebný zdroj '%p' nebyl nalezen", null, null, null, null, null, null),
			new WSLangSetting("unsupported_param_value_exception", "###Parametr '%p' má nepodporovanou hodnotu! Zvolte jednu z následujících možností: %p", null, null, null, null, null, null),
			new WSLangSetting("incompatible_param_values_exception", "###Hodnoty parametrů %p nejsou vzájemně slučitelné", null, null, null, null, null, null),
			new WSLangSetting("error.not_sha1_hash", "###Toto není platný formát SHA1 otisku. Správný má 20 hexa bajtů oddělených dvojtečkami.", null, null, null, null, null, null),
			new WSLangSetting("error.company_in_wrong_state", "###Firma '%p' je ve stavu '%p'.", null, null, null, null, null, null),
		};
		// Returned without filtering. The ### entries reach the caller alongside the English ones
		// with the marker still at the start of the text.
		return LANG_SETTINGS;
  }

	/**
	 * The largest group: field labels, menu section captions, action confirmations under
	 * actions.confirm.*, developer documentation for document fields under devdoc.*, and names
	 * with descriptions for the authentication and server settings. The devdoc.sum* keys come in
	 * pairs, one without and one with the Men suffix, and each Men text carries one more sentence
	 * than its partner. A change to the shared wording must be made in both halves of each pair.
	 * Several literals contain non-ASCII characters, so the source must be compiled with its
	 * matching encoding, or those characters will be stored garbled.
	 */
	public WSLangSetting[] getLabels() {
		// Several keys carry identical text: the *_dalsi entries all read "More", and the devdoc
		// address and ID fields share one sentence. They are separate literals, so a wording
		// change has to be repeated in each. Tags and entities such as <i>, <tt>, <code>, <b>,
		// <br/> and &nbsp; are part of the text and are edited as markup, keeping tags paired.
		final WSLangSetting[] LANG_SETTINGS = {

			new WSLangSetting("eula", "###Podmínky služby", null, null, null, null, null, null),

			new WSLangSetting("loginWithDesktopApp", "###Přihlášení klientskou aplikací", null, null, null,	null, null, null),
			new WSLangSetting("loginWithDesktopAppToCloud", "###Přihlášení klientskou aplikací do cloudu", null, null, null, null, null, null),
			new WSLangSetting("search", "Search", null, null, null, null, null, null),
			new WSLangSetting("filter", "Filter", null, null, null, null, null, null),
			new WSLangSetting("doklFak.cancelled", "CANCELED", null, null, null, null, null, null),
			new WSLangSetting("root.version", "Version", null, null, null, null, null, null),
			new WSLangSetting("root.explanation", "FlexiBee js a modern accounting and management system competent for the quality processing of accounting and related agendas for a broad spectrum of companies. Hidden behind an easy-to-use user interfaceis a robust and powerful client - server application that can be run on Windows, Linux and Mac OS X. Economic systems produced by FlexiBee been on the market since 1991", null, null, null, null, null, null),
			new WSLangSetting("identifier", "Identifier", null, null, null, null, null, null),
			new WSLangSetting("name", "Name", null, null, null, null, null, null),
			new WSLangSetting("actions.needInstance", "Needs object instance", null, null, null, null, null, null),
			new WSLangSetting("evidences.description", "###Tento přehled slouží k&nbsp;výpisu evidencí, ke kterým lze v této firmě přistupovat. Je možné jej převést do formátu XML či do JSON a následně strojově zpracovávat.", null,null, null, null, null, null),
			new WSLangSetting("properties.description", "###Tento přehled slouží k&nbsp;výpisu položek, které tato evidence může obsahovat. Je možné jej převést do formátu XML či do JSON a následně strojově zpracovávat.", null,null, null, null, null, null),
			new WSLangSetting("actions.description", "###Tento přehled slouží k&nbsp;výpisu podporovaných akcí.", null, null, null, null, null, null),
			new WSLangSetting("url", "URL", null, null, null, null, null, null),
			new WSLangSetting("devdoc", "Documentation", null, null, null, null, null, null),
			new WSLangSetting("ucetni.denik.castky", "Amount", null, null, null, null, null, null),
			new WSLangSetting("backTo", "###Zpět na", null, null, null, null, null, null),
			new WSLangSetting("backToDocument", "Back to document", null, null, null, null, null, null),
			new WSLangSetting("openRecord", "###Otevřít záznam", null, null, null, null, null, null),
			new WSLangSetting("odpocetZalohy", "Select an amount from 0 to", null, null, null, null, null, null),

			new WSLangSetting("cleneniDph", "VAT category", null, null, null, null, null, null),
			new WSLangSetting("zaloha", "Advance", null, null, null, null, null, null),
			new WSLangSetting("vytvorZdd.faktury", "Invoice", null, null, null, null, null, null),
			new WSLangSetting("automatickeParovani", "Automatic matching", null, null, null, null, null, null),
			new WSLangSetting("vygenerovatFaktury", "Generate invoices", null, null, null, null, null, null),
			new WSLangSetting("nactiVypis", "Read statement", null, null, null, null, null, null),
			new WSLangSetting("odeslaniDokladu", "Send document", null, null, null, null, null, null),

			new WSLangSetting("podepsatKUhrade", "###Podepsat k úhradě", null, null, null, null, null, null),
			new WSLangSetting("zrusitPodpisKUhrade", "###Zrušit podpis k úhradě", null, null, null, null, null, null),

			new WSLangSetting("majetek_dalsi", "More", null, null, null, null, null, null),
			new WSLangSetting("obchPartneri_dalsi", "More", null, null, null, null, null, null),
			new WSLangSetting("penize_dalsi", "More", null, null, null, null, null, null),
			new WSLangSetting("prodej_dalsi", "More", null, null, null, null, null, null),
			new WSLangSetting("zbozi_dalsi", "More", null, null, null, null, null, null),
			new WSLangSetting("zbozi_atributy", "###Atributy", null, null, null, null, null, null),
			new WSLangSetting("ucetnictvi_uctovani", "Accounting settings", null, null, null, null, null, null),
			new WSLangSetting("ucetnictvi_vystupy", "Accounting outputs", null, null, null, null, null, null),
			new WSLangSetting("std_ciselniky", "Standard code sets", null, null, null, null, null, null),

			new WSLangSetting("actions.confirm.dokoncit-prevodku", "###Chcete vytvořit převodku?", null, null, null, null, null, null),
			new WSLangSetting("actions.confirm.storno", "Do you really want to cancel this document?", null, null, null, null, null, null),

			new WSLangSetting("actions.confirm.sign-for-payment", "###Opravdu chcete podepsat doklad k úhradě?", null, null, null, null, null, null),
			new WSLangSetting("actions.confirm.unsign-for-payment", "###Opravdu chcete zrušit podpis k úhradě dokladu?", null, null, null, null, null, null),

			new WSLangSetting("actions.confirm.uhrad-preplatky", "###Opravdu chcete uhradit z přeplatků v bance a pokladně?", null, null, null, null, null, null),
			new WSLangSetting("actions.confirm.uhrad-zapoctem", "###Opravdu chcete uhradit doklad automatizovaným vzájemným zápočtem?", null, null, null, null, null, null),

			new WSLangSetting("actions.confirm.lock", "###Opravdu chcete doklad zamknout?", null, null, null, null, null, null),
			new WSLangSetting("actions.confirm.lock-for-ucetni", "###Opravdu chcete doklad zamknout mimo účetní?", null, null, null, null, null, null),
			new WSLangSetting("actions.confirm.unlock", "###Opravdu chcete doklad odemknout?", null, null, null, null, null, null),

			new WSLangSetting("company.settings", "Company settings", null, null, null, null, null, null),
			new WSLangSetting("company.backup", "Backup company", null, null, null, null, null, null),

			new WSLangSetting("devdoc.slevaDokl", "###Celková sleva na dokladu, která se aplikuje na výslednou cenu.", null, null, null, null, null, null),

			new WSLangSetting("devdoc.bezPolozek", "###Obsahuje tento doklad položky? Pokud obsahuje, je cena určena jejich součtem. V&nbsp;opačném případě je možné určovat výslednou cenu (sumCelkSniz apod.)", null, null, null, null, null, null),


			new WSLangSetting("devdoc.datUhr", "###Datum úhrady. Je vyplněno až po uhrazení dokladu.", null, null, null, null, null, null),

			new WSLangSetting("devdoc.sumOsv", "###Celková suma základů osvobozených od DPH v základní měně firmy. <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),

			new WSLangSetting("devdoc.sumZklSniz", "###Celková suma základů se sníženou DPH v základní měně firmy. <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),

			new WSLangSetting("devdoc.sumZklZakl", "###Celková suma základů se základní DPH v základní měně firmy. <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>" , null, null, null, null, null, null),

			new WSLangSetting("devdoc.sumZklCelkem", "###Celková suma všech základů (tj. částka bez DPH)  v základní měně firmy. Toto je výsledná částka bez DPH. <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),

			new WSLangSetting("devdoc.sumDphSniz", "###Celková částka DPH ve snížené sazbě DPH v základní měně firmy. <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),

			new WSLangSetting("devdoc.sumDphZakl", "###Celková částka DPH v základní sazbě DPH v základní měně firmy. <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),


			new WSLangSetting("devdoc.sumDphCelkem", "###Celková částka DPH (součet snížené a základní sazby) v základní měně firmy. <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),

			new WSLangSetting("devdoc.sumCelkem", "###Celková suma včetně DPH v základní měně firmy. (tj. kolik má zákazník zaplatit). <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),

			new WSLangSetting("devdoc.sumCelkSniz", "###Celková suma všech základů ve snížené sazbě DPH (tj. částka bez DPH) v základní měně firmy. <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),

			new WSLangSetting("devdoc.sumCelkZakl", "###Celková suma všech základů v základní sazbě DPH (tj. částka bez DPH) v základní měně firmy. <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),

			new WSLangSetting("devdoc.sumOsvMen", "###Celková suma základů osvobozených od DPH v měně dokladu. <i>Pokud je měna dokladu shodná se základní měnou firmy, je tato položka nulová. Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),

			new WSLangSetting("devdoc.sumZklSnizMen", "###Celková suma základů se sníženou DPH v měně dokladu. <i>Pokud je měna dokladu shodná se základní měnou firmy, je tato položka nulová. Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),

			new WSLangSetting("devdoc.sumZklZaklMen", "###Celková suma základů se základní DPH v měně dokladu. <i>Pokud je měna dokladu shodná se základní měnou firmy, je tato položka nulová. Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),

			new WSLangSetting("devdoc.sumZklCelkemMen", "###Celková suma všech základů (tj. částka bez DPH)  v měně dokladu. Pokud je měna dokladu shodná se základní měnou firmy, je tato položka nulová. Toto je výsledná částka bez DPH. <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),

			new WSLangSetting("devdoc.sumDphSnizMen", "###Celková částka DPH ve snížené sazbě DPH v měně dokladu. <i>Pokud je měna dokladu shodná se základní měnou firmy, je tato položka nulová. Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),

			new WSLangSetting("devdoc.sumDphZaklMen", "###Celková částka DPH v základní sazbě DPH v měně dokladu. <i>Pokud je měna dokladu shodná se základní měnou firmy, je tato položka nulová. Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),


			new WSLangSetting("devdoc.sumDphCelkemMen", "###Celková částka DPH (součet snížené a základní sazby) v měně dokladu. <i>Pokud je měna dokladu shodná se základní měnou firmy, je tato položka nulová. Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),

			new WSLangSetting("devdoc.sumCelkemMen", "###Celková suma včetně DPH v měně dokladu. Pokud je měna dokladu shodná se základní měnou firmy, je tato položka nulová. (tj. kolik má zákazník zaplatit). <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),

			new WSLangSetting("devdoc.sumCelkSnizMen", "###Celková suma všech základů ve snížené sazbě DPH (tj. částka bez DPH) v měně dokladu. <i>Pokud je měna dokladu shodná se základní měnou firmy, je tato položka nulová. Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),

			new WSLangSetting("devdoc.sumCelkZaklMen", "###Celková suma všech základů v základní sazbě DPH (tj. částka bez DPH) v měně dokladu. <i>Pokud je měna dokladu shodná se základní měnou firmy, je tato položka nulová. Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),

			new WSLangSetting("devdoc.dphSnizKoef", "###Byl při výpočtu sníženého DPH použit koeficient pro výpočet DPH? (dle § 37 Zákona o DPH). Ovlivňuje kontrolní součty.", null, null, null, null, null, null),
			new WSLangSetting("devdoc.dphZaklKoef", "###Byl při výpočtu základního DPH použit koeficient pro výpočet DPH? (dle § 37 Zákona o DPH). Ovlivňuje kontrolní součty.", null, null, null, null, null, null),

			new WSLangSetting("devdoc.kurz", "###Kurz, který určuje přepočet mezi měnou firmy a měnou dokladu. Pokud není vyplněna měna, je roven nule.", null, null, null, null, null, null),

			new WSLangSetting("devdoc.kurzMnozstvi", "###Kurzové množství, které určuje vztah mezi základní měnou firmy a měnou dokladu. Např. kurz mezi Kč a Japonským jenem se určuje jako 1 CZK : 100 JPY.", null, null, null, null, null, null),

			new WSLangSetting("devdoc.firma", "###Vazba na firmu v adresáři. Pokud není vyplněna, měly by být vyplněny položky s detailními informacemi o firmě.", null, null, null, null, null, null),

			new WSLangSetting("devdoc.nazFirmy", "<i>If the item 'company' is filled in, it is not necessary to add additional information as the information will be copied form the address book. </i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.ulice", "<i>If the item 'company' is filled in, it is not necessary to add additional information as the information will be copied form the address book. </i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.mesto", "<i>If the item 'company' is filled in, it is not necessary to add additional information as the information will be copied form the address book. </i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.psc", "<i>If the item 'company' is filled in, it is not necessary to add additional information as the information will be copied form the address book. </i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.eanKod", "<i>If the item 'company' is filled in, it is not necessary to add additional information as the information will be copied form the address book. </i>", null, null, null, null, null, null),

			new WSLangSetting("devdoc.faNazev", "Postal address. Fill in only if postovniShodna is false. <i>If the item 'company' is filled in, it is not necessary to add additional information as the information will be copied form the address book. </i>", null, null, null, null,null, null),
			new WSLangSetting("devdoc.faUlice", "Postal address. Fill in only if postovniShodna is false. <i>If the item 'company' is filled in, it is not necessary to add additional information as the information will be copied form the address book. </i>", null, null, null, null,null, null),
			new WSLangSetting("devdoc.faMesto", "Postal address. Fill in only if postovniShodna is false. <i>If the item 'company' is filled in, it is not necessary to add additional information as the information will be copied form the address book. </i>", null, null, null, null,null, null),
			new WSLangSetting("devdoc.faPsc", "Postal address. Fill in only if postovniShodna is false. <i>If the item 'company' is filled in, it is not necessary to add additional information as the information will be copied form the address book. </i>", null, null, null, null,null, null),
			new WSLangSetting("devdoc.faEanKod", "Postal address. Fill in only if postovniShodna is false. <i>If the item 'company' is filled in, it is not necessary to add additional information as the information will be copied form the address book. </i>", null, null, null, null,null, null),

			new WSLangSetting("devdoc.ic", "<i>If the item 'company' is filled in, it is not necessary to add additional information as the information will be copied form the address book. </i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.dic", "<i>If the item 'company' is filled in, it is not necessary to add additional information as the information will be copied form the address book. </i>", null, null, null, null, null, null),
			new WSLangSetting("devdoc.postovniShodna", "If it is true, that postal address = invoice address. <i>if the item 'company' is filled in, it is not necessary to add additional information as the information will be copied form the address book. </i>", null, null, null, null, null, null),

			new WSLangSetting("zalohaProgressDownloadTitle", "Advance will be available for download in a moment..", null, null, null, null, null, null),

			new WSLangSetting("authn.type.INTERNAL.description", "###Je používáno jméno a heslo uložené ve FlexiBee.", null, null, null, null, null, null),
			new WSLangSetting("authn.type.GOOGLE.description", "###Autorizace je provedena oproti serverům Google. Lze využít jak placené tak i zadarmo varianty Google Apps.", null, null, null, null, null, null),
			new WSLangSetting("authn.type.IT_HIGHWAY.description", "###Autorizace prostřednictvím sítě integrovaných služeb <i>IT Highway</i>.", null, null, null, null, null, null),
			new WSLangSetting("authn.type.UCTUJTE.description", "###Speciální autentizace na webu <tt>uctujte.cz</tt>.", null, null, null, null, null, null),
			new WSLangSetting("authn.type.OPENID.description", "###Autorizace je provedena oproti běžnému OpenID providerovi. Je nutné provést nastavení.", null, null, null, null, null, null),
			new WSLangSetting("authn.type.SAML.description", "###Autorizace je provedena oproti běžnému SAMLv2 Identity Providerovi. Je nutné provést nastavení.", null, null, null, null, null, null),

			new WSLangSetting("authn.password_quality", "###Vyžadovaná kvalita hesla", null, null, null, null, null, null),
			new WSLangSetting("authn.sso_login_url", "###Přihlašovací URL pro SSO", null, null, null, null, null, null),
			new WSLangSetting("authn.sso_login_url.description", "###URL na které bude FlexiBee (služba) odesílat požadavky na autentizaci uživatele. Požadavek obsahuje všechny potřebné údaje k provedení autentizace, nicméně často ještě bývá nutné vytvořit pro danou službu konfiguraci na straně poskytovatele ID. Obvykle je zde zapotřebí uvést URL pro zpracování odpovědi a některé další parametry autentizačního protokolu:", null, null, null, null, null, null),
			new WSLangSetting("authn.sso_logout_url", "###Odhlašovací URL pro SSO", null, null, null, null, null, null),
			new WSLangSetting("authn.sso_chng_passwd_url", "###URL pro změnu hesla u SSO", null, null, null, null, null, null),
			new WSLangSetting("authn.sso_chng_passwd_url.description", "###URL na které bude možné uživatele přesměrovat za účelem centrálního odhlášení nebo změny hesla u poskytovatele ID.", null, null, null, null, null, null),
			new WSLangSetting("authn.service_provider_id", "###Service Provider identifikátor", null, null, null, null, null, null),
			new WSLangSetting("authn.service_provider_id.description", "###Identifikátor poskytovatele služby, který figuruje jako žadatel o autentizaci uživatele. Typicky doména druhého řádu (např. <b><tt>provider.example</tt></b>).", null, null, null, null, null, null),

			new WSLangSetting("authn.sso_cert_fingerprint", "###Otisk certifikátu <abbr title=\"Identity Provider\">IDP</abbr>", null, null, null, null, null, null),
			new WSLangSetting("authn.sso_cert_fingerprint.description", "###Zde se zadává SHA1 otisk certifikátu, kterým budou podepisované odpovědi. Správný formát lze získat např. příkazem: <tt>openssl x509 -noout -in cert.pem -fingerprint -sha1</tt><br/>Pokud se validace certifikátu nemá provádět, ponechte prázdné.", null, null, null, null, null, null),

			new WSLangSetting("authn.idp_settings.response_consumer_url", "###URL pro příjem odpovědi", null, null, null, null, null, null),
			new WSLangSetting("authn.idp_settings.single_logout_url", "###URL pro odhlášení uživatele", null, null, null, null, null, null),
			new WSLangSetting("authn.idp_settings.name_id_format", "###Formát identifikátoru uživatele", null, null, null, null, null, null),

			new WSLangSetting("authn.ACCESS_CONTROL_ALLOW_ORIGIN", "###Síťový přístup k datům FlexiBee", null, null, null, null, null, null),
			new WSLangSetting("authn.ACCESS_CONTROL_ALLOW_ORIGIN.description", "###Ovlivňuje nastavení HTTP hlavičky Access-Control-Allow-Origin (domény oddělené mezerou)", null, null, null, null, null, null),

			new WSLangSetting("settings.ITH_USERS_MANAGEMENT", "###Správa uživatelů \"IT Highway\"", null, null, null, null, null, null),
			new WSLangSetting("settings.ITH_USERS_MANAGEMENT.description", "###Omezuje v aplikaci přiřazování role <code>ADMIN</code> a změnu údajů o uživateli. Správa uživatelů probíhá primárně prostřednictvím <i>Batch API</i>.", null, null, null, null, null, null)

		};
		// Returned as a new array on each call, like the other four getters. The
		// settings.ITH_USERS_MANAGEMENT text contains escaped \" quotes, like the SSO header in
		// getDialogs. When it is edited, the backslashes must stay so that the literal stays
		// closed.
		return LANG_SETTINGS;
  }

}
