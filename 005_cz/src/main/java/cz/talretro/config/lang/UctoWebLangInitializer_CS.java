/*
 * Supplies Czech display texts for a web interface as pairs of a lookup key and a text, split into
 * five groups: actions, buttons, dialogs, messages and labels. The constructor hands a set name
 * and the language code cs to the parent initializer, and each of the five getters builds and
 * returns its own array of WSLangSetting entries. The class declares no fields of its own, so the
 * getters share no state and may be called in any order and any number of times. A few keys belong
 * together across groups, such as an authentication type among the actions and its description
 * among the labels.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Nastaveni jazyka.
 */
public class UctoWebLangInitializer_CS extends WSAbstractLangInitializer {

    /**
     * Takes no arguments and only forwards fixed values to the parent, so every instance of this
     * class is configured the same way. Nothing is built here: the texts are created later, each
     * time one of the getter methods is called. Construction therefore stays cheap, and an
     * instance holds no text arrays between calls. A copy of this class for another language would
     * keep this shape and change both the values passed up and the wording of every entry below.
     */
    public UctoWebLangInitializer_CS() {
        // The first argument names this set of texts and the second is the language code for
        // Czech, which matches the suffix in the class name and the language of every text below.
        // How the two values are used is decided in the parent class. When deriving a variant for
        // another language from this class, the code here and all the texts must change together,
        // since nothing in this class checks that the code and the wording agree.
        super("lang.ucto.web", "cs");
    }

    /**
     * Builds the texts for actions. A new array is created from the initializer below on each call
     * and returned as it stands, with no sorting, filtering or caching. Its entries pair a key
     * with Czech wording, for example yes with Ano and logout with Odhlásit. A fresh array and
     * fresh WSLangSetting objects come back every time, so a caller that changes the returned
     * array does not affect what the next call returns. The method takes no input and so has
     * nothing to validate.
     */
    public WSLangSetting[] getActions() {
        // Each entry supplies only two real values, the key and its text; the remaining six
        // constructor arguments are passed as null in every entry of this class. The keys under
        // authn.type name authentication methods, and each has a matching key with .description
        // appended in getLabels, for example authn.type.SAML here and authn.type.SAML.description
        // there. When adding a method, add both keys together so that neither text is missing. The
        // text of authn.use_old_http_authn is split with + over two lines, and its first piece
        // ends in a comma and a space so the joined sentence reads correctly.
        WSLangSetting[] LANG_SETTINGS = new WSLangSetting[] {
                new WSLangSetting("vytvoritVazbuZDD", "Vytvořit vazbu ZDD", null, null, null, null, null, null),
                new WSLangSetting("zrusitVazbuZDD", "Zrušit vazbu ZDD", null, null, null, null, null, null),
                new WSLangSetting("yes", "Ano", null, null, null, null, null, null),
                new WSLangSetting("no", "Ne", null, null, null, null, null, null),
                new WSLangSetting("nastavServerVSiti", "Poskytovat službu FlexiBee v síti", null, null, null, null, null, null),
                new WSLangSetting("nastavServerMzdyPristup", "Umožnit přístup pro TalreTro Mzdy", null, null, null, null, null, null),
                new WSLangSetting("authn.type.INTERNAL", "Interní jméno a heslo (výchozí)", null, null, null, null, null, null),
                new WSLangSetting("authn.type.GOOGLE", "Google", null, null, null, null, null, null),
                new WSLangSetting("authn.type.IT_HIGHWAY", "IT Highway", null, null, null, null, null, null),
                new WSLangSetting("authn.type.UCTUJTE", "Web Účtujte.cz", null, null, null, null, null, null),
                new WSLangSetting("authn.type.OPENID", "Vlastní OpenID Provider", null, null, null, null, null, null),
                new WSLangSetting("authn.type.SAML", "Vlastní SAMLv2 Identity provider", null, null, null, null, null, null),
                new WSLangSetting("authn.require_otp", "Vyžadovat autentizaci pomocí jednorázového hesla (OTP)", null, null, null, null, null, null),
                new WSLangSetting("authn.use_old_http_authn", "Nepoužívat nový přihlašovací formulář, "
                        + "ale používat původní HTTP autentizaci.", null, null, null, null, null, null),
                new WSLangSetting("logout", "Odhlásit", null, null, null, null, null, null) };
        // Returns the array built just above. The uppercase local name makes it look like a shared
        // constant, but it is a local variable created inside the method. Nothing is kept between
        // calls, so each call builds the fifteen entries again. The content is the same on every
        // call, because every value in the initializer is a literal.
        return LANG_SETTINGS;
    }

    /**
     * Builds the button captions the same way as the other getters: one array initializer,
     * evaluated anew on each call and returned unchanged. The five entries cover navigation and
     * confirmation captions, for example goBack with Zpět and continue with Pokračovat. The array
     * follows the source order, so anything that shows the buttons in array order shows them in
     * this order. Moving lines here changes that order but not which text belongs to which key.
     */
    public WSLangSetting[] getButtons() {
        // backup.confirmYes and backup.confirmNo are the two answers to the question stored under
        // backup.confirmQuestion in getMessages, so these three texts live in two different
        // methods. When rewording the question, check that Ano, zálohovat and Ne, zpět still
        // answer it, because nothing ties the three entries together except their shared backup
        // prefix. The last entry closes the initializer without a trailing comma, so adding a
        // button after modify means first adding a comma to that line.
        WSLangSetting[] LANG_SETTINGS = new WSLangSetting[] {
                new WSLangSetting("goBack", "Zpět", null, null, null, null, null, null),
                new WSLangSetting("backup.confirmYes", "Ano, zálohovat", null, null, null, null, null, null),
                new WSLangSetting("backup.confirmNo", "Ne, zpět", null, null, null, null, null, null),
                new WSLangSetting("continue", "Pokračovat", null, null, null, null, null, null),
                new WSLangSetting("modify", "Změnit", null, null, null, null, null, null) };
        // Hands back the freshly built array, and this object keeps no reference to it afterwards.
        // The initializer always produces an array object, so this method never returns null. The
        // six trailing arguments of each entry, by contrast, are all null here.
        return LANG_SETTINGS;
    }

    /**
     * Builds the titles and headers for dialogs and admin pages, including the titles of error
     * pages. Like the other getters, it allocates a new array on every call from literal values
     * only, so the result never depends on earlier calls or on any state of this object. Keys
     * ending in .title, .header or .list are plain strings. Each suffix is part of its key as
     * written, and nothing here derives one key from another.
     */
    public WSLangSetting[] getDialogs() {
        // The authn.additional_sso_settings.header text contains an abbr element whose title
        // attribute is written with escaped double quotes. The backslashes exist only in the Java
        // source, and the stored text holds plain quote marks; removing them would end the string
        // early and break compilation. admin.server_params.title and
        // admin.server_params.title.short are two independent keys with a long and a short form,
        // so editing one leaves the other as it was. The key error.503-service_unavailable
        // contains a hyphen and digits, which is fine because a key here is just a string.
        WSLangSetting[] LANG_SETTINGS = new WSLangSetting[] {
                new WSLangSetting("devdoc.developers", "Vývojářská dokumentace", null, null, null, null, null, null),
                new WSLangSetting("company.dashboard", "Informace o firmě", null, null, null, null, null, null),
                new WSLangSetting("actions.title", "Přehled akcí", null, null, null, null, null, null),
                new WSLangSetting("reports.title", "Přehled tiskových sestav", null, null, null, null, null, null),
                new WSLangSetting("evidences.title", "Přehled evidencí", null, null, null, null, null, null),
                new WSLangSetting("relations.title", "Přehled relací", null, null, null, null, null, null),
                new WSLangSetting("properties.title", "Přehled položek", null, null, null, null, null, null),
                new WSLangSetting("toolbars.title", "Toolbar", null, null, null, null, null, null),
                new WSLangSetting("admin.title", "Administrace", null, null, null, null, null, null),
                new WSLangSetting("sum.title", "Sumace", null, null, null, null, null, null),
                new WSLangSetting("users.title", "Osoby a uživatelé", null, null, null, null, null, null),
                new WSLangSetting("user_access.title", "Přístup uživatele", null, null, null, null, null, null),
                new WSLangSetting("users_access.title", "Přístupy uživatelů", null, null, null, null, null, null),
                new WSLangSetting("companies.title", "Seznam firem", null, null, null, null, null, null),
                new WSLangSetting("license.title", "Licence", null, null, null, null, null, null),
                new WSLangSetting("status.title", "Status", null, null, null, null, null, null),
                new WSLangSetting("authentications.list", "Přehled přihlášených uživatelů", null, null, null, null, null, null),
                new WSLangSetting("connections.list", "Přehled připojených uživatelů", null, null, null, null, null, null),
                new WSLangSetting("authn.basic_settings.header", "Základní nastavení serveru", null, null, null, null, null, null),
                new WSLangSetting("authn.authn_settings.header", "Nastavení autentizace", null, null, null, null, null, null),
                new WSLangSetting("authn.additional_settings.header", "Doplňující nastavení autentizace", null, null, null, null, null, null),
                new WSLangSetting("authn.additional_sso_settings.header", "Doplňující nastavení pro <abbr title=\"Single sign-on\">SSO</abbr>", null, null, null, null, null, null),
                new WSLangSetting("admin.server.title", "FlexiBee server", null, null, null, null, null, null),
                new WSLangSetting("admin.parameters.title", "Parametry", null, null, null, null, null, null),
                new WSLangSetting("admin.users_logged_in.title", "Přihlášení uživatelé", null, null, null, null, null, null),
                new WSLangSetting("admin.run_in_cluster.title", "Clusterový provoz", null, null, null, null, null, null),
                new WSLangSetting("admin.users.title", "Uživatelé", null, null, null, null, null, null),
                new WSLangSetting("admin.license_groups.title", "Licenční skupiny", null, null, null, null, null, null),
                new WSLangSetting("admin.accounting_units.title", "Účetní jednotky", null, null, null, null, null, null),
                new WSLangSetting("admin.default_licence.title", "Výchozí licence", null, null, null, null, null, null),
                new WSLangSetting("admin.accesses.title", "Přístupy", null, null, null, null, null, null),
                new WSLangSetting("admin.authorization.title", "Autorizace", null, null, null, null, null, null),
                new WSLangSetting("admin.server_params.title", "Parametry serveru", null, null, null, null, null, null),
                new WSLangSetting("admin.server_params.title.short", "Serveru", null, null, null, null, null, null),
                new WSLangSetting("admin.ssl_certificate.title", "SSL certifikát", null, null, null, null, null, null),
                new WSLangSetting("error.could_not_complete_operation.title", "Operaci nelze provést", null, null, null, null, null, null),
                new WSLangSetting("error.503-service_unavailable", "503 - Služba není dostupná", null, null, null, null, null, null),
        };

        // Returns the dialog array. Its initializer ends with a comma after the last entry, which
        // Java accepts without adding an element, so the array holds exactly the entries listed. A
        // new entry can also be appended after the last one without touching the line before it.
        // Keys in this group are organised by prefix rather than by position, so reordering the
        // lines changes only the array order.
        return LANG_SETTINGS;
    }

    /**
     * Builds the texts for notices, confirmations and errors. As elsewhere, a new array is created
     * from literals on each call and returned unchanged, so the method has no input to validate
     * and no failure path of its own. Several texts here are templates with marks meant to be
     * replaced by values. This method only stores the templates and performs no substitution;
     * filling the marks is left to the code that reads the array.
     */
    public WSLangSetting[] getMessages() {
        // The templates use three styles of mark: named braces such as {start}, {end}, {total} and
        // {name}, an indexed brace {0}, and %p, which appears once or twice in a text. Keep each
        // mark exactly as written when rewording, and keep their number, so that a text still has
        // one mark for each value it is meant to show. As a worked case, if {start}, {end} and
        // {total} are replaced with 1, 20 and 57, suggest.summary reads 1 až 20 z celkem 57. If
        // the two %p marks of parseParameterNumberError are filled in order with limit and abc,
        // the text names the parameter limit and the found value abc.
        WSLangSetting[] LANG_SETTINGS = new WSLangSetting[] {
                new WSLangSetting("suggest.nothingFound", "Nic nenalezeno", null, null, null, null, null, null),
                new WSLangSetting("suggest.summary", "{start} až {end} z celkem {total}", null, null, null, null, null, null),
                new WSLangSetting("suggest.watermark", "{name} (pište název)", null, null, null, null, null, null),

                new WSLangSetting("unsavedChanges.confirm", "Na stránce jsou neuložené změny. "
                        + "Opravdu ji chcete opustit?", null, null, null, null, null, null),
                new WSLangSetting("wait", "Čekejte...", null, null, null, null, null, null),
                new WSLangSetting("backup.confirmQuestion", "Opravdu zálohovat firmu?", null, null, null, null, null, null),
                new WSLangSetting("internetUpdate.ic_dic_empty",
                        "Není vyplněné IČ ani DIČ.", null, null, null, null, null, null),
                new WSLangSetting("no.records", "Žádné záznamy", null, null, null, null, null, null),
                new WSLangSetting("pageLoad.loadNext", "Načíst další stránku", null, null, null, null, null, null),
                new WSLangSetting("pageLoad.end",
                        "Načteny všechny stránky.", null, null, null, null, null, null),
                new WSLangSetting("pageLoad.loading",
                        "Načítám další stránku ...", null, null, null, null, null, null),
                new WSLangSetting("creditcheck.ok",
                        "Nebyla zachycena žádná informace negativně ovlivňující bonitu firmy.", null, null, null, null, null, null),
                new WSLangSetting("creditcheck.end",
                        "Společnost byla ukončena nebo je v likvidaci.", null, null, null, null, null, null),
                new WSLangSetting("creditcheck.unknown", "Stav bonity neznámý.", null, null, null, null, null, null),
                new WSLangSetting("creditcheck.warning",
                        "Jsou k dispozici informace o skutečnostech nebo změnách ve firmě, které mohou (ale nemusí) mít vliv na bonitu.", null, null, null, null, null, null),
                new WSLangSetting("creditcheck.problem",
                        "Jsou k dispozici informace mající zpravidla negativní vliv na bonitu firmy.", null, null, null, null, null, null),
                new WSLangSetting("prilohaNepatriKObjektu",
                        "Příloha %p nepatří objektu %p.", null, null, null, null, null, null),
                new WSLangSetting("udalostNepatriKObjektu",
                        "Událost %p nepatří objektu %p.", null, null, null, null, null, null),
                new WSLangSetting("automatickeParovaniJinyModul",
                        "Automatické párování lze provést pouze v bance a pokladně.", null, null, null, null, null, null),
                new WSLangSetting("bankUcetNemaFormatElVypisu",
                        "U bankovního účtu není definován formát elektronického výpisu.", null, null, null, null, null, null),
                new WSLangSetting("kopieDokladuNemaTypDokl",
                        "Není vybrán typ dokladu.", null, null, null, null, null, null),
                new WSLangSetting("priznaniDphNeProSlovaky",
                        "Pro slovenskou legislativu není elektronické podání podporováno.", null, null, null, null, null, null),
                new WSLangSetting("chybnyFormatCastky", "Chybný formát částky", null, null, null, null, null, null),
                new WSLangSetting("chybnyFormatDatumu", "Chybný formát data", null, null, null, null, null, null),
                new WSLangSetting("hotovUhrNemaTypPoklPoh",
                        "Není vybrán typ pokladního pohybu", null, null, null, null, null, null),
                new WSLangSetting("parseParameterNumberError",
                        "V parametru %p očekáváno číslo, ale nalezeno %p.", null, null, null, null, null, null),
                new WSLangSetting("parametrPovinny", "Parametr %p je povinný.", null, null, null, null, null, null),
                new WSLangSetting("neexistujeReport",
                        "Neexistuje žádný report.", null, null, null, null, null, null),
                new WSLangSetting("invalidDate", "{0} není platný formát data.", null, null, null, null, null, null),
                new WSLangSetting("invalidNumber",
                        "{0} není platný formát čísla.", null, null, null, null, null, null),
                new WSLangSetting("invalidBoolean", "{0} není platný logický typ.", null, null, null, null, null, null),
                new WSLangSetting("missing_param_exception",
                        "K provedení operace je vyžadován parametr '%p'", null, null, null, null, null, null),
                new WSLangSetting("resource_not_found_exception",
                        "Potřebný zdroj '%p' nebyl nalezen", null, null, null, null, null, null),
                new WSLangSetting("unsupported_param_value_exception",
                        "Parametr '%p' má nepodporovanou hodnotu! Zvolte jednu z následujících možností: %p", null, null, null, null, null, null),
                new WSLangSetting("incompatible_param_values_exception",
                        "Hodnoty parametrů %p nejsou vzájemně slučitelné", null, null, null, null, null, null),
                new WSLangSetting("error.not_sha1_hash",
                        "Toto není platný formát SHA1 otisku. Správný má 20 hexa bajtů oddělených dvojtečkami.", null, null, null, null, null, null),
                new WSLangSetting("error.company_in_wrong_state", "Firma '%p' je ve stavu '%p'.", null, null, null, null, null, null), };

        // Returns the message array. error.not_sha1_hash describes the expected fingerprint form
        // as 20 hexadecimal bytes separated by colons. Worked through, that is 20 pairs of hex
        // digits, or 40 characters, plus 19 colons between them, so a correct value is 59
        // characters long and starts like AB:CD:EF. The text only describes that form, and this
        // class performs no check of it. The initializer again ends with a trailing comma before
        // the closing brace, which adds no element.
        return LANG_SETTINGS;
    }

    /**
     * Builds the largest group: field labels and longer help texts, including per-field help under
     * the devdoc prefix and descriptions of the authentication settings. Some texts repeat word
     * for word under different keys. For example, Další appears under majetek_dalsi, zbozi_dalsi
     * and three other keys, and the same note about copying from the address book appears under
     * several devdoc keys. Each is a separate entry, so rewording one does not change its twins.
     * odpocetZalohy ends with the word do and has no mark, so any upper bound shown after it comes
     * from outside this text.
     */
    public WSLangSetting[] getLabels() {
        // Many of these texts carry HTML markup and entities such as &nbsp;, <i>, <tt>, <abbr> and
        // <br/>. They read correctly only where the text goes into a page unescaped; shown as
        // plain text, the tags would appear literally. Long texts are joined with +, which Java
        // folds into one constant. Each piece ends with its own space, and dropping it would run
        // two words together.
        WSLangSetting[] LANG_SETTINGS = new WSLangSetting[] {
                new WSLangSetting("eula", "Podmínky služby", null, null, null, null, null, null),
                new WSLangSetting("loginWithDesktopApp", "Přihlášení klientskou aplikací", null, null, null, null, null, null),
                new WSLangSetting("loginWithDesktopAppToCloud", "Přihlášení klientskou aplikací do cloudu", null, null, null, null, null, null),
                new WSLangSetting("search", "Hledat", null, null, null, null, null, null),
                new WSLangSetting("filter", "Filtrace", null, null, null, null, null, null),
                new WSLangSetting("doklFak.cancelled", "STORNOVÁNO", null, null, null, null, null, null),
                new WSLangSetting("root.version", "Verze", null, null, null, null, null, null),
                new WSLangSetting("root.explanation",
                        "FlexiBee je moderní účetní a ekonomický systém schopný zajistit kvalitní zpracování účetnictví a navazujících agend v širokém spektru společností. "
                                + "Za jednoduše ovladatelným uživatelským prostředím je skryta robustní a výkonná aplikace typu client/server, kterou je možné provozovat na platformách Windows, Linux a Mac OS X. "
                                + "Ekonomické systémy řady FlexiBee působí na trhu od roku 1991.", null, null, null, null, null, null),
                new WSLangSetting("identifier", "Identifikátor", null, null, null, null, null, null),
                new WSLangSetting("name", "Název", null, null, null, null, null, null),
                new WSLangSetting("actions.needInstance",
                        "Potřebuje instanci objektu", null, null, null, null, null, null),
                new WSLangSetting("evidences.description",
                        "Tento přehled slouží k&nbsp;výpisu evidencí, ke kterým lze v této firmě přistupovat. "
                                + "Je možné jej převést do formátu XML či do JSON a následně strojově zpracovávat.", null, null, null, null, null, null),
                new WSLangSetting("properties.description",
                        "Tento přehled slouží k&nbsp;výpisu položek, které tato evidence může obsahovat. "
                                + "Je možné jej převést do formátu XML či do JSON a následně strojově zpracovávat.", null, null, null, null, null, null),
                new WSLangSetting("actions.description",
                        "Tento přehled slouží k&nbsp;výpisu podporovaných akcí.", null, null, null, null, null, null),
                new WSLangSetting("url", "URL", null, null, null, null, null, null),
                new WSLangSetting("devdoc", "Dokumentace", null, null, null, null, null, null),
                new WSLangSetting("ucetni.denik.castky", "Částky", null, null, null, null, null, null),
                new WSLangSetting("backTo", "Zpět na", null, null, null, null, null, null),
                new WSLangSetting("backToDocument", "Zpět na doklad", null, null, null, null, null, null),
                new WSLangSetting("openRecord", "Otevřít záznam", null, null, null, null, null, null),
                new WSLangSetting("odpocetZalohy", "Zvolte částku pro odpočet od 0 do", null, null, null, null, null, null),
                new WSLangSetting("cleneniDph", "Členění DPH", null, null, null, null, null, null),
                new WSLangSetting("zaloha", "Záloha", null, null, null, null, null, null),
                new WSLangSetting("vytvorZdd.faktury", "Faktury", null, null, null, null, null, null),
                new WSLangSetting("automatickeParovani", "Automatické párování", null, null, null, null, null, null),
                new WSLangSetting("vygenerovatFaktury", "Vygenerovat faktury", null, null, null, null, null, null),
                new WSLangSetting("nactiVypis", "Načíst výpis", null, null, null, null, null, null),
                new WSLangSetting("odeslaniDokladu", "Odeslání dokladu", null, null, null, null, null, null),
                new WSLangSetting("podepsatKUhrade", "Podepsat k úhradě", null, null, null, null, null, null),
                new WSLangSetting("zrusitPodpisKUhrade", "Zrušit podpis k úhradě", null, null, null, null, null, null),
                new WSLangSetting("majetek_dalsi", "Další", null, null, null, null, null, null),
                new WSLangSetting("obchPartneri_dalsi", "Další", null, null, null, null, null, null),
                new WSLangSetting("penize_dalsi", "Další", null, null, null, null, null, null),
                new WSLangSetting("prodej_dalsi", "Další", null, null, null, null, null, null),
                new WSLangSetting("zbozi_dalsi", "Další", null, null, null, null, null, null),
                new WSLangSetting("zbozi_atributy", "Atributy", null, null, null, null, null, null),
                new WSLangSetting("ucetnictvi_uctovani", "Nastavení účtování", null, null, null, null, null, null),
                new WSLangSetting("ucetnictvi_vystupy", "Účetní výstupy", null, null, null, null, null, null),
                new WSLangSetting("std_ciselniky", "Standardní číselníky", null, null, null, null, null, null),
                new WSLangSetting("actions.confirm.dokoncit-prevodku", "Chcete vytvořit převodku?", null, null, null, null, null, null),
                new WSLangSetting("actions.confirm.storno", "Opravdu chcete doklad stornovat?", null, null, null, null, null, null),
                new WSLangSetting("actions.confirm.sign-for-payment", "Opravdu chcete podepsat doklad k úhradě?", null, null, null, null, null, null),
                new WSLangSetting("actions.confirm.unsign-for-payment", "Opravdu chcete zrušit podpis k úhradě dokladu?", null, null, null, null, null, null),
                new WSLangSetting("actions.confirm.uhrad-preplatky", "Opravdu chcete uhradit z přeplatků v bance a pokladně?", null, null, null, null, null, null),
                new WSLangSetting("actions.confirm.uhrad-zapoctem", "Opravdu chcete uhradit doklad automatizovaným vzájemným zápočtem?", null, null, null, null, null, null),
                new WSLangSetting("actions.confirm.lock", "Opravdu chcete doklad zamknout?", null, null, null, null, null, null),
                new WSLangSetting("actions.confirm.lock-for-ucetni", "Opravdu chcete doklad zamknout mimo účetní?", null, null, null, null, null, null),
                new WSLangSetting("actions.confirm.unlock", "Opravdu chcete doklad odemknout?", null, null, null, null, null, null),
                new WSLangSetting("company.settings", "Nastavení firmy", null, null, null, null, null, null),
                new WSLangSetting("company.backup", "Záloha firmy", null, null, null, null, null, null),
                new WSLangSetting("devdoc.slevaDokl", "Celková sleva na dokladu, která se aplikuje na výslednou cenu.", null, null, null, null, null, null),
                new WSLangSetting("devdoc.bezPolozek", "Obsahuje tento doklad položky? Pokud obsahuje, je cena určena jejich součtem. V&nbsp;opačném případě je možné určovat výslednou cenu (sumCelkSniz apod.)", null, null, null, null, null, null),
                new WSLangSetting("devdoc.datUhr", "Datum úhrady. Je vyplněno až po uhrazení dokladu.", null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumOsv", "Celková suma základů osvobozených od DPH v základní měně firmy. <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumZklSniz", "Celková suma základů se sníženou DPH v základní měně firmy. <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumZklZakl", "Celková suma základů se základní DPH v základní měně firmy. <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumZklCelkem", "Celková suma všech základů (tj. částka bez DPH)  v základní měně firmy. Toto je výsledná částka bez DPH. <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumDphSniz", "Celková částka DPH ve snížené sazbě DPH v základní měně firmy. <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumDphZakl", "Celková částka DPH v základní sazbě DPH v základní měně firmy. <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumDphCelkem", "Celková částka DPH (součet snížené a základní sazby) v základní měně firmy. <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumCelkem", "Celková suma včetně DPH v základní měně firmy. (tj. kolik má zákazník zaplatit). <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumCelkSniz", "Celková suma všech základů a DPH ve snížené sazbě DPH (tj. částka s DPH) v základní měně firmy. <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumCelkZakl", "Celková suma všech základu a DPH v základní sazbě DPH (tj. částka s DPH) v základní měně firmy. <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumOsvMen", "Celková suma základů osvobozených od DPH v měně dokladu. <i>Pokud je měna dokladu shodná se základní měnou firmy, je tato položka nulová. Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumZklSnizMen", "Celková suma základů se sníženou DPH v měně dokladu. <i>Pokud je měna dokladu shodná se základní měnou firmy, je tato položka nulová. Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumZklZaklMen", "Celková suma základů se základní DPH v měně dokladu. <i>Pokud je měna dokladu shodná se základní měnou firmy, je tato položka nulová. Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumZklCelkemMen", "Celková suma všech základů (tj. částka bez DPH)  v měně dokladu. Pokud je měna dokladu shodná se základní měnou firmy, je tato položka nulová. Toto je výsledná částka bez DPH. <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumDphSnizMen", "Celková částka DPH ve snížené sazbě DPH v měně dokladu. <i>Pokud je měna dokladu shodná se základní měnou firmy, je tato položka nulová. Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumDphZaklMen", "Celková částka DPH v základní sazbě DPH v měně dokladu. <i>Pokud je měna dokladu shodná se základní měnou firmy, je tato položka nulová. Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumDphCelkemMen", "Celková částka DPH (součet snížené a základní sazby) v měně dokladu. <i>Pokud je měna dokladu shodná se základní měnou firmy, je tato položka nulová. Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumCelkemMen", "Celková suma včetně DPH v měně dokladu. Pokud je měna dokladu shodná se základní měnou firmy, je tato položka nulová. (tj. kolik má zákazník zaplatit). <i>Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumCelkSnizMen", "Celková suma všech základů ve snížené sazbě DPH (tj. částka bez DPH) v měně dokladu. <i>Pokud je měna dokladu shodná se základní měnou firmy, je tato položka nulová. Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumCelkZaklMen", "Celková suma všech základů v základní sazbě DPH (tj. částka bez DPH) v měně dokladu. <i>Pokud je měna dokladu shodná se základní měnou firmy, je tato položka nulová. Pokud je doklad položkový, je automaticky dopočítáváno z položek.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.dphSnizKoef", "Byl při výpočtu sníženého DPH použit koeficient pro výpočet DPH? (dle § 37 Zákona o DPH). Ovlivňuje kontrolní součty.", null, null, null, null, null, null),
                new WSLangSetting("devdoc.dphZaklKoef", "Byl při výpočtu základního DPH použit koeficient pro výpočet DPH? (dle § 37 Zákona o DPH). Ovlivňuje kontrolní součty.", null, null, null, null, null, null),
                new WSLangSetting("devdoc.kurz", "Kurz, který určuje přepočet mezi měnou firmy a měnou dokladu. Pokud není vyplněna měna, je roven nule.", null, null, null, null, null, null),
                new WSLangSetting("devdoc.kurzMnozstvi", "Kurzové množství, které určuje vztah mezi základní měnou firmy a měnou dokladu. Např. kurz mezi Kč a Japonským jenem se určuje jako 1 CZK : 100 JPY.", null, null, null, null, null, null),
                new WSLangSetting("devdoc.firma", "Vazba na firmu v adresáři. Pokud není vyplněna, měly by být vyplněny položky s detailními informacemi o firmě.", null, null, null, null, null, null),
                new WSLangSetting("devdoc.nazFirmy", "<i>Pokud se vyplní položka 'firma' není potřeba doplňovat, protože bude zkopírováno z adresáře.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.ulice", "<i>Pokud se vyplní položka 'firma' není potřeba doplňovat, protože bude zkopírováno z adresáře.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.mesto", "<i>Pokud se vyplní položka 'firma' není potřeba doplňovat, protože bude zkopírováno z adresáře.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.psc", "<i>Pokud se vyplní položka 'firma' není potřeba doplňovat, protože bude zkopírováno z adresáře.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.eanKod", "<i>Pokud se vyplní položka 'firma' není potřeba doplňovat, protože bude zkopírováno z adresáře.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.faNazev", "Poštovní adresa. Vyplňuje se jen pokud postovniShodna je false. <i>Pokud se vyplní položka 'firma' není potřeba doplňovat, protože bude zkopírováno z adresáře.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.faUlice", "Poštovní adresa. Vyplňuje se jen pokud postovniShodna je false. <i>Pokud se vyplní položka 'firma' není potřeba doplňovat, protože bude zkopírováno z adresáře.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.faMesto", "Poštovní adresa. Vyplňuje se jen pokud postovniShodna je false. <i>Pokud se vyplní položka 'firma' není potřeba doplňovat, protože bude zkopírováno z adresáře.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.faPsc", "Poštovní adresa. Vyplňuje se jen pokud postovniShodna je false. <i>Pokud se vyplní položka 'firma' není potřeba doplňovat, protože bude zkopírováno z adresáře.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.faEanKod", "Poštovní adresa. Vyplňuje se jen pokud postovniShodna je false. <i>Pokud se vyplní položka 'firma' není potřeba doplňovat, protože bude zkopírováno z adresáře.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.ic", "<i>Pokud se vyplní položka 'firma' není potřeba doplňovat, protože bude zkopírováno z adresáře.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.dic", "<i>Pokud se vyplní položka 'firma' není potřeba doplňovat, protože bude zkopírováno z adresáře.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.postovniShodna", "Pokud je true, je poštovní adresa shodná s fakturační. <i>Pokud se vyplní položka 'firma' není potřeba doplňovat, protože bude zkopírováno z adresáře.</i>", null, null, null, null, null, null),

                /*
                 * Progress dialog title
                 */
                new WSLangSetting("zalohaProgressDownloadTitle", "Záloha bude po chvíli nabídnuta ke stažení.", null, null, null, null, null, null),
                new WSLangSetting("authn.type.INTERNAL.description",
                        "Je používáno jméno a heslo uložené ve FlexiBee.", null, null, null, null, null, null),
                new WSLangSetting("authn.type.GOOGLE.description",
                        "Autorizace je provedena oproti serverům Google. Lze využít jak placené tak i zadarmo varianty Google Apps.", null, null, null, null, null, null),
                new WSLangSetting("authn.type.IT_HIGHWAY.description",
                        "Autorizace prostřednictvím sítě integrovaných služeb <i>IT Highway</i>.", null, null, null, null, null, null),
                new WSLangSetting("authn.type.UCTUJTE.description",
                        "Speciální autentizace na webu <tt>uctujte.cz</tt>.", null, null, null, null, null, null),
                new WSLangSetting("authn.type.OPENID.description",
                        "Autorizace je provedena oproti běžnému OpenID providerovi. Je nutné provést nastavení.", null, null, null, null, null, null),
                new WSLangSetting("authn.type.SAML.description",
                        "Autorizace je provedena oproti běžnému SAMLv2 Identity Providerovi. Je nutné provést nastavení.", null, null, null, null, null, null),
                /*
                 * Posznik nastaveni serveru, idp, sso
                 */
                new WSLangSetting("authn.password_quality", "Vyžadovaná kvalita hesla", null, null, null, null, null, null),
                new WSLangSetting("authn.sso_login_url", "Přihlašovací URL pro SSO", null, null, null, null, null, null),
                new WSLangSetting("authn.sso_login_url.description", "URL na které bude FlexiBee (služba) "
                        + "odesílat požadavky na autentizaci uživatele. Požadavek obsahuje všechny "
                        + "potřebné údaje k provedení autentizace, nicméně často ještě bývá nutné "
                        + "vytvořit pro danou službu konfiguraci na straně poskytovatele ID. Obvykle "
                        + "je zde zapotřebí uvést URL pro zpracování odpovědi a některé další parametry "
                        + "autentizačního protokolu:", null, null, null, null, null, null),
                new WSLangSetting("authn.sso_logout_url", "Odhlašovací URL pro SSO", null, null, null, null, null, null),
                new WSLangSetting("authn.sso_chng_passwd_url", "URL s detailem SSO účtu", null, null, null, null, null, null),
                new WSLangSetting("authn.sso_chng_passwd_url.description", "URL na které bude "
                        + "možné uživatele přesměrovat za účelem centrálního odhlášení nebo "
                        + "změny hesla u poskytovatele ID.", null, null, null, null, null, null),
                new WSLangSetting("authn.service_provider_id", "Service Provider identifikátor", null, null, null, null, null, null),
                new WSLangSetting("authn.service_provider_id.description", "Identifikátor poskytovatele "
                        + "služby, který figuruje jako žadatel o autentizaci uživatele. Je možné použít "
                        + "doménu druhého řádu (např. <b><tt>sluzba.example</tt></b>) případně celé URL "
                        + "služby. Pro zadaný identifikátor bývá často nezbytné nakonfigurovat stranu "
                        + "poskytovatele ID viz popis k <i>Přihlašovací URL pro SSO</i>.", null, null, null, null, null, null),
                new WSLangSetting("authn.sso_cert_fingerprint", "Otisk certifikátu <abbr title=\"Identity Provider\">IDP</abbr>", null, null, null, null, null, null),
                new WSLangSetting("authn.sso_cert_fingerprint.description", "Zde lze zadat SHA1 otisk certifikátu, "
                        + "kterým budou podepisované odpovědi IDP. Správný formát lze získat např. příkazem: "
                        + "<tt>openssl x509 -noout -in cert.pem -fingerprint -sha1</tt><br/>"
                        + "Pokud se validace certifikátu nemá provádět, ponechte prázdné.", null, null, null, null, null, null),
                new WSLangSetting("authn.idp_settings.response_consumer_url", "URL pro příjem odpovědi", null, null, null, null, null, null),
                new WSLangSetting("authn.idp_settings.single_logout_url", "URL pro odhlášení uživatele", null, null, null, null, null, null),
                new WSLangSetting("authn.idp_settings.name_id_format", "Formát identifikátoru uživatele", null, null, null, null, null, null),
                new WSLangSetting("authn.ACCESS_CONTROL_ALLOW_ORIGIN", "Síťový přístup k datům FlexiBee", null, null, null, null, null, null),
                new WSLangSetting("authn.ACCESS_CONTROL_ALLOW_ORIGIN.description", "Ovlivňuje nastavení "
                        + "HTTP hlavičky Access-Control-Allow-Origin (domény oddělené mezerou)", null, null, null, null, null, null),
                new WSLangSetting("settings.ITH_USERS_MANAGEMENT", "Správa uživatelů \"IT Highway\"", null, null, null, null, null, null),
                new WSLangSetting("settings.ITH_USERS_MANAGEMENT.description", "Omezuje v aplikaci "
                        + "přiřazování role <code>ADMIN</code> a změnu údajů o uživateli. Správa "
                        + "uživatelů probíhá primárně prostřednictvím <i>Batch API</i>.", null, null, null, null, null, null)
        };

        // Returns the label array. Unlike the dialog and message groups, this initializer ends
        // without a trailing comma, so a new label appended after
        // settings.ITH_USERS_MANAGEMENT.description needs a comma added to that entry first.
        // authn.ACCESS_CONTROL_ALLOW_ORIGIN.description refers to the standard
        // Access-Control-Allow-Origin response header and says the domains are separated by a
        // space. This class only holds that explanation for the page reader and does not set the
        // header itself.
        return LANG_SETTINGS;
    }

}
