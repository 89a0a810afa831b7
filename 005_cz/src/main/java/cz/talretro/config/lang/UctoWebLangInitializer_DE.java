/*
 * Supplies German display texts for a group of language keys. The constructor hands the superclass
 * a key prefix and the code "de". Five overridden getters each return an array of WSLangSetting
 * entries, split into actions, buttons, dialogs, messages and labels. Each getter builds its array
 * anew on every call, so no state is shared between calls or between getters, and they can be
 * called in any order. Entries pass a key and a text followed by six nulls. Texts starting with
 * "###" keep that marker in the stored value, because nothing in this class strips or interprets
 * it.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

public class UctoWebLangInitializer_DE extends WSAbstractLangInitializer {

    /**
     * A no-argument constructor, so the class can be instantiated without any parameters. The only
     * work it does is the superclass call below; the getters do not depend on anything it sets.
     */
    public UctoWebLangInitializer_DE() {
        // Must be the first statement, as Java requires for an explicit super call. The first
        // argument names the key group and the second the language; WSAbstractLangInitializer
        // decides how both are used. Changing "de" while leaving the arrays untouched would label
        // these German texts with another language code.
        super("lang.ucto.web", "de");
    }

    @Override
    public WSLangSetting[] getActions() {
        // The local array literal is evaluated on each call, so a new array and new WSLangSetting
        // objects are created every time. Upper-case naming aside, it is not a constant. Six keys
        // of the form authn.type.X appear here (INTERNAL, GOOGLE, IT_HIGHWAY, UCTUJTE, OPENID,
        // SAML), and each has a matching authn.type.X.description entry in getLabels. A new
        // authentication type therefore needs an entry in both getters. The trailing comma after
        // the last element is legal Java and lets lines be appended without editing the one
        // before.
        WSLangSetting[] LANG_SETTINGS = { new WSLangSetting("vytvoritVazbuZDD", "Bindung Vorschusssteuerbeleg bilden", null, null, null, null, null, null),
                new WSLangSetting("zrusitVazbuZDD", "Bindung Vorschusssteuerbeleg aufheben", null, null, null, null, null, null),
                new WSLangSetting("yes", "Ja", null, null, null, null, null, null),
                new WSLangSetting("no", "Nein", null, null, null, null, null, null),
                new WSLangSetting("nastavServerVSiti", "###Poskytovat slu\u017ebu FlexiBee v s\u00edti", null, null, null, null, null, null),
                new WSLangSetting("nastavServerMzdyPristup", "###Umo\u017enit p\u0159\u00edstup pro TalreTro Mzdy", null, null, null, null, null, null),
                new WSLangSetting("authn.type.INTERNAL", "###Intern\u00ed jm\u00e9no a heslo (v\u00fdchoz\u00ed)", null, null, null, null, null, null),
                new WSLangSetting("authn.type.GOOGLE", "###Google", null, null, null, null, null, null),
                new WSLangSetting("authn.type.IT_HIGHWAY", "###IT Highway", null, null, null, null, null, null),
                new WSLangSetting("authn.type.UCTUJTE", "###Web accounting-portal.example", null, null, null, null, null, null),
                new WSLangSetting("authn.type.OPENID", "###Vlastn\u00ed OpenID Provider", null, null, null, null, null, null),
                new WSLangSetting("authn.type.SAML", "###Vlastn\u00ed SAMLv2 Identity provider", null, null, null, null, null, null),
                new WSLangSetting("authn.require_otp", "###Vy\u017eadovat autorizaci pomoc\u00ed jednor\u00e1zov\u00e9ho hesla (OTP)", null, null, null, null, null, null),
                new WSLangSetting("authn.use_old_http_authn", "###Nepou\u017e\u00edvat nov\u00fd p\u0159ihla\u0161ovac\u00ed formul\u00e1\u0159, ale pou\u017e\u00edvat p\u016fvodn\u00ed HTTP autorizaci.", null, null, null, null, null, null),
                new WSLangSetting("logout", "###Odhl\u00e1sit", null, null, null, null, null, null),
        };
        // Hands back the freshly built array. A caller that sorts, overwrites or nulls elements
        // affects only its own copy, because the next call rebuilds the array from the literal
        // above.
        return LANG_SETTINGS;
    }

    /**
     * Returns the button captions. The two backup.confirm* keys here are the answers to the
     * backup.confirmQuestion text in getMessages. Changing that confirmation flow therefore means
     * editing both getters, while the keys tie them together.
     */
    @Override
    public WSLangSetting[] getButtons() {
        // Five entries, each a key plus a caption and six nulls. Keys such as "goBack" and
        // "continue" carry no prefix while the backup answers do, so lookups depend on the exact
        // key string including dots. Renaming a key here without renaming it where it is looked up
        // would leave that caption without a German text.
        WSLangSetting[] LANG_SETTINGS = { new WSLangSetting("goBack", "Zur\u00fcck", null, null, null, null, null, null),
                new WSLangSetting("backup.confirmYes", "Ja, sichern", null, null, null, null, null, null),
                new WSLangSetting("backup.confirmNo", "Nein, zur\u00fcck", null, null, null, null, null, null),
                new WSLangSetting("continue", "Fortschreitten", null, null, null, null, null, null),
                new WSLangSetting("modify", "\u00c4ndern", null, null, null, null, null, null),
        };
        // Returns a new five-element array per call. No copy or caching is involved, so repeated
        // calls allocate repeatedly. This is harmless for correctness, because the content is
        // fixed by the literal.
        return LANG_SETTINGS;
    }

    /**
     * Returns titles and headers, mostly keys ending in ".title" or ".header". It also carries two
     * list captions (authentications.list, connections.list) and two error titles. Keys are
     * free-form strings, so "error.503-service_unavailable" with its hyphen and digits is as valid
     * a key as any dotted name.
     */
    @Override
    public WSLangSetting[] getDialogs() {
        WSLangSetting[] LANG_SETTINGS = { new WSLangSetting("devdoc.developers", "Entwicklerdokumentation", null, null, null, null, null, null),
                new WSLangSetting("company.dashboard", "Informationen \u00fcber Firma", null, null, null, null, null, null),
                new WSLangSetting("actions.title", "\u00dcbersicht der Aktionen", null, null, null, null, null, null),
                new WSLangSetting("reports.title", "\u00dcbersicht der Druckzusammenstellungen", null, null, null, null, null, null),
                new WSLangSetting("evidences.title", "\u00dcbersicht der Evidenzen", null, null, null, null, null, null),
                new WSLangSetting("relations.title", "Relationen\u00fcbersicht", null, null, null, null, null, null),
                new WSLangSetting("properties.title", "Posten\u00fcbersicht", null, null, null, null, null, null),
                new WSLangSetting("toolbars.title", "Toolbar", null, null, null, null, null, null),
                new WSLangSetting("admin.title", "Administration", null, null, null, null, null, null),
                new WSLangSetting("sum.title", "Summation", null, null, null, null, null, null),
                new WSLangSetting("users.title", "Personen und Anwender", null, null, null, null, null, null),
                new WSLangSetting("user_access.title", "###P\u0159\u00edstup u\u017eivatele", null, null, null, null, null, null),
                new WSLangSetting("users_access.title", "###P\u0159\u00edstupy u\u017eivatel\u016f", null, null, null, null, null, null),
                new WSLangSetting("companies.title", "Liste der Firmen", null, null, null, null, null, null),
                new WSLangSetting("license.title", "Lizenz", null, null, null, null, null, null),
                new WSLangSetting("status.title", "Status", null, null, null, null, null, null),
                new WSLangSetting("authentications.list", "\u00dcbersicht der angemeldeten Benutzer", null, null, null, null, null, null),
                new WSLangSetting("connections.list", "\u00dcbersicht der verbundenen Benutzer", null, null, null, null, null, null),
                new WSLangSetting("authn.basic_settings.header", "###Z\u00e1kladn\u00ed nastaven\u00ed serveru", null, null, null, null, null, null),
                new WSLangSetting("authn.authn_settings.header", "###Nastaven\u00ed autorizace", null, null, null, null, null, null),
                new WSLangSetting("authn.additional_settings.header", "###Dopl\u0148uj\u00edc\u00ed nastaven\u00ed autorizace", null, null, null, null, null, null),
                new WSLangSetting("authn.additional_sso_settings.header", "###Dopl\u0148uj\u00edc\u00ed nastaven\u00ed pro <abbr title=\"Single sign-on\">SSO</abbr>", null, null, null, null, null, null),
                new WSLangSetting("admin.server.title", "###FlexiBee server", null, null, null, null, null, null),
                new WSLangSetting("admin.parameters.title", "###Parametry", null, null, null, null, null, null),
                new WSLangSetting("admin.users_logged_in.title", "###P\u0159ihl\u00e1\u0161en\u00ed u\u017eivatel\u00e9", null, null, null, null, null, null),
                new WSLangSetting("admin.run_in_cluster.title", "###Clusterov\u00fd provoz", null, null, null, null, null, null),
                new WSLangSetting("admin.users.title", "###U\u017eivatel\u00e9", null, null, null, null, null, null),
                new WSLangSetting("admin.license_groups.title", "###Licen\u010dn\u00ed skupiny", null, null, null, null, null, null),
                new WSLangSetting("admin.accounting_units.title", "###\u00da\u010detn\u00ed jednotky", null, null, null, null, null, null),
                new WSLangSetting("admin.default_licence.title", "###V\u00fdchoz\u00ed licence", null, null, null, null, null, null),
                new WSLangSetting("admin.accesses.title", "###P\u0159\u00edstupy", null, null, null, null, null, null),
                new WSLangSetting("admin.authorization.title", "###Autorizace", null, null, null, null, null, null),
                new WSLangSetting("admin.server_params.title", "###Parametry serveru", null, null, null, null, null, null),
                new WSLangSetting("admin.server_params.title.short", "###Serveru", null, null, null, null, null, null),
                new WSLangSetting("admin.ssl_certificate.title", "###SSL certifik\u00e1t", null, null, null, null, null, null),
                new WSLangSetting("error.could_not_complete_operation.title", "###Operaci nelze prov\u00e9st", null, null, null, null, null, null),
                new WSLangSetting("error.503-service_unavailable", "###503 - Slu\u017eba nen\u00ed dostupn\u00e1", null, null, null, null, null, null),
        };
        // Returns the dialog array. The "admin.server_params.title" and
        // "admin.server_params.title.short" entries are separate keys, so the short form must be
        // kept in step by hand when the long form changes.
        return LANG_SETTINGS;
    }

    /**
     * Returns message texts, several with placeholders. Two styles are mixed: named or numbered
     * braces ({start}, {end}, {total}, {name}, {0}) and %p tokens. The tokens are stored literally
     * and nothing in this class fills them. A translation edit must keep each token as written and
     * keep their count, or whatever substitutes values will have fewer or more slots than
     * arguments.
     */
    @Override
    public WSLangSetting[] getMessages() {
        // suggest.summary shows the brace style. If {start}=1, {end}=10 and {total}=42 were each
        // replaced by name, the text would read "1 bis 10 von insgesamt 42". Keys like
        // prilohaNepatriKObjektu, udalostNepatriKObjektu and parseParameterNumberError hold two %p
        // tokens. Since %p carries no index, the tokens can only be told apart by position, so
        // reordering the sentence in a translation swaps which value lands where. invalidDate,
        // invalidNumber and invalidBoolean use {0} instead and must keep that form.
        WSLangSetting[] LANG_SETTINGS = { new WSLangSetting("suggest.nothingFound", "Nichts gefunden", null, null, null, null, null, null),
                new WSLangSetting("suggest.summary", "{start} bis {end} von insgesamt {total}", null, null, null, null, null, null),
                new WSLangSetting("suggest.watermark", "{name} (schreiben Sie Namen)", null, null, null, null, null, null),
                new WSLangSetting("unsavedChanges.confirm", "Auf der Seite sind nicht gespeicherte \u00c4nderungen. Wollen Sie die Seite wirklich verlassen?", null, null, null, null, null, null),
                new WSLangSetting("wait", "Arbeite...", null, null, null, null, null, null),
                new WSLangSetting("backup.confirmQuestion", "Soll man die Firma wirklich speichern?", null, null, null, null, null, null),
                new WSLangSetting("internetUpdate.ic_dic_empty", "Keine Id-Nr und Ust-Ident-Nr eingetragen.", null, null, null, null, null, null),
                new WSLangSetting("no.records", "Keine Eintragungen", null, null, null, null, null, null),
                new WSLangSetting("pageLoad.loadNext", "N\u00e4chste Seite einlesen", null, null, null, null, null, null),
                new WSLangSetting("pageLoad.end", "Alle Seiten eingelesen", null, null, null, null, null, null),
                new WSLangSetting("pageLoad.loading", "Weitere Seiten werden eingelesen...", null, null, null, null, null, null),
                new WSLangSetting("creditcheck.ok", "Keine die Bonit\u00e4t der Firma negativ beeinflussennde Information gefunden.", null, null, null, null, null, null),
                new WSLangSetting("creditcheck.end", "Gesellschaft ist geschlossen worden oder wird likvidiert.", null, null, null, null, null, null),
                new WSLangSetting("creditcheck.unknown", "Bonit\u00e4tsstand unbekannt", null, null, null, null, null, null),
                new WSLangSetting("creditcheck.warning", "Es bestehen Informationen \u00fcber Tatsachen oder \u00c4nderungen in der Firma, die deren Bonit\u00e4t negativ beeinflussen k\u00f6nnen (aber nicht m\u00fcssen).",
                        null, null, null, null, null, null),
                new WSLangSetting("creditcheck.problem", "Es bestehen die die Bonit\u00e4t der Firma in der Regel negativ  beeinflussenden Informationen.", null, null, null, null, null, null),
                new WSLangSetting("prilohaNepatriKObjektu", "Anlage %p geh\u00f6rt nicht dem Objekt %p an.", null, null, null, null, null, null),
                new WSLangSetting("udalostNepatriKObjektu", "Vorfall %p geh\u00f6rt nicht dem Objekt %p an.", null, null, null, null, null, null),
                new WSLangSetting("automatickeParovaniJinyModul", "Automatische Paarung ist nur auf der Bank und in der Kasse durchzuf\u00fchren.", null, null, null, null, null, null),
                new WSLangSetting("bankUcetNemaFormatElVypisu", "Kein Format des elektronischen Auszugs bei dem Bankkonto deffiniert.", null, null, null, null, null, null),
                new WSLangSetting("kopieDokladuNemaTypDokl", "Kein Belegtyp ausgew\u00e4hlt.", null, null, null, null, null, null),
                new WSLangSetting("priznaniDphNeProSlovaky", "F\u00fcr slovakische Legislative keine elektronische Einreichung unterst\u00fctzt.", null, null, null, null, null, null),
                new WSLangSetting("chybnyFormatCastky", "Falsches Format der Summe", null, null, null, null, null, null),
                new WSLangSetting("chybnyFormatDatumu", "Falsches Datumformat", null, null, null, null, null, null),
                new WSLangSetting("hotovUhrNemaTypPoklPoh", "Kein Typ der Kassenbewegung ausgew\u00e4hlt.", null, null, null, null, null, null),
                new WSLangSetting("parseParameterNumberError", "Im Parameter %p erwartet man eine Nummer, gefunden aber %p.", null, null, null, null, null, null),
                new WSLangSetting("parametrPovinny", "Parametr %p ist eine Pflichtangabe.", null, null, null, null, null, null),
                new WSLangSetting("neexistujeReport", "Es gibt kein Report.", null, null, null, null, null, null),
                new WSLangSetting("invalidDate", "{0} ist kein g\u00fcltiges Datenformat.", null, null, null, null, null, null),
                new WSLangSetting("invalidNumber", "{0} ist kein g\u00fcltiges Nummerformat.", null, null, null, null, null, null),
                new WSLangSetting("invalidBoolean", "{0} ist kein g\u00fcltiger logischer Typ.", null, null, null, null, null, null),
                new WSLangSetting("missing_param_exception", "###K proveden\u00ed operace je vy\u017eadov\u00e1n parametr '%p'", null, null, null, null, null, null),
                new WSLangSetting("resource_not_found_exception", "###Pot\u0159ebn\u00fd zdroj '%p' nebyl nalezen", null, null, null, null, null, null),
                new WSLangSetting("unsupported_param_value_exception", "###Parametr '%p' m\u00e1 nepodporovanou hodnotu! Zvolte jednu z n\u00e1sleduj\u00edc\u00edch mo\u017enost\u00ed: %p", null, null, null, null, null, null),
                new WSLangSetting("incompatible_param_values_exception", "###Hodnoty parametr\u016f %p nejsou vz\u00e1jemn\u011b slu\u010diteln\u00e9", null, null, null, null, null, null),
                new WSLangSetting("error.not_sha1_hash", "###Toto nen\u00ed platn\u00fd form\u00e1t SHA1 otisku. Spr\u00e1vn\u00fd m\u00e1 20 hexa bajt\u016f odd\u011blen\u00fdch dvojte\u010dkami.", null, null, null, null, null, null),
                new WSLangSetting("error.company_in_wrong_state", "###Firma '%p' je ve stavu '%p'.", null, null, null, null, null, null),
        };
        // Returns the message array built above. The five creditcheck.* keys (ok, end, unknown,
        // warning, problem) form one family that is looked up by suffix, so adding a state means
        // adding another key of the same shape here.
        return LANG_SETTINGS;
    }

    @Override
    public WSLangSetting[] getLabels() {
        // Many devdoc texts embed HTML tags such as <i>, <b>, <tt>, <br/> and the entity &nbsp;.
        // The markup sits inside the string, so it is handled wherever the text is shown, not
        // here.
        WSLangSetting[] LANG_SETTINGS = {
                new WSLangSetting("eula", "###Podm\u00ednky slu\u017eby", null, null, null, null, null, null),
                new WSLangSetting("loginWithDesktopApp", "###P\u0159ihl\u00e1\u0161en\u00ed klientskou aplikac\u00ed", null, null, null, null, null, null),
                new WSLangSetting("loginWithDesktopAppToCloud", "###P\u0159ihl\u00e1\u0161en\u00ed klientskou aplikac\u00ed do cloudu", null, null, null, null, null, null),
                new WSLangSetting("search", "Suchen", null, null, null, null, null, null),
                new WSLangSetting("filter", "Filtration", null, null, null, null, null, null),
                new WSLangSetting("doklFak.cancelled", "STORNIERT", null, null, null, null, null, null),
                new WSLangSetting("root.version", "Version", null, null, null, null, null, null),
                new WSLangSetting("root.explanation",
                        "FlexiBee ist ein modernes Warenwirtschaftssystem, das die Verarbeitung der Buchhaltung und der aufgebundenen Agenden in einer hohen Qualit\u00e4t und in einem breiten Spektrum der Unternehmen gew\u00e4hrleistet. FlexiBee verf\u00fcgt \u00fcber eine einfache Bedienung, die Applikation vom Typ Kunde/Server ist allerdings robust und  leistungsf\u00e4hig und kann auf  Windows-, Linux- und Mac OS X- Plattformen betreiben werden. Wirtschaftssysteme der FlexiBee-Reihe sind seit 1991 auf dem Markt t\u00e4tig.",
                        null, null, null, null, null, null),
                new WSLangSetting("identifier", "Identifikator", null, null, null, null, null, null),
                new WSLangSetting("name", "Name", null, null, null, null, null, null),
                new WSLangSetting("actions.needInstance", "Erfordert Objektinstanz.", null, null, null, null, null, null),
                new WSLangSetting("evidences.description",
                        "Diese \u00dcbersicht dient zu k&nbsp; zum Auszug der Evidenzen, die  dieser Firma verf\u00fcgbar sind . Man kann den Auszug in XML oder JSON Format \u00fcbef\u00fchren und diesen weiter verarbeiten.", null,
                        null, null, null, null, null),
                new WSLangSetting("properties.description",
                        "Diese \u00dcbersicht dient zu k&nbsp; dem Auszug der Posten, die diese Evidenz beinhalten kann. Man kann den Auszug in XML oder JSON Format \u00fcbef\u00fchren und diesen weiter verarbeiten.", null, null, null, null,
                        null, null),
                new WSLangSetting("actions.description", "Diese \u00dcbersicht dient zu k&nbsp;dem Auszug der unterst\u00fctzten Aktionen.", null, null, null, null, null, null),
                new WSLangSetting("url", "URL", null, null, null, null, null, null),
                new WSLangSetting("devdoc", "Dokumentation", null, null, null, null, null, null),
                new WSLangSetting("ucetni.denik.castky", "Summen", null, null, null, null, null, null),
                new WSLangSetting("backTo", "###Zp\u011bt na", null, null, null, null, null, null),
                new WSLangSetting("backToDocument", "Zur\u00fcck auf Beleg", null, null, null, null, null, null),
                new WSLangSetting("openRecord", "###Otev\u0159\u00edt z\u00e1znam", null, null, null, null, null, null),
                new WSLangSetting("odpocetZalohy", "W\u00e4hlen Sie die Summe f\u00fcr Abrechnung von 0 bis", null, null, null, null, null, null),
                new WSLangSetting("cleneniDph", "MWSt. - Gliederung", null, null, null, null, null, null),
                new WSLangSetting("zaloha", "Vorschuss", null, null, null, null, null, null),
                new WSLangSetting("vytvorZdd.faktury", "Fakturen", null, null, null, null, null, null),
                new WSLangSetting("automatickeParovani", "Automatische Paarung", null, null, null, null, null, null),
                new WSLangSetting("vygenerovatFaktury", "###Vygenerovat faktury", null, null, null, null, null, null),
                new WSLangSetting("nactiVypis", "Auszug einlesen", null, null, null, null, null, null),
                new WSLangSetting("odeslaniDokladu", "Absendung des Belegs", null, null, null, null, null, null),
                new WSLangSetting("podepsatKUhrade", "###Podepsat k \u00fahrad\u011b", null, null, null, null, null, null),
                new WSLangSetting("zrusitPodpisKUhrade", "###Zru\u0161it podpis k \u00fahrad\u011b", null, null, null, null, null, null),
                new WSLangSetting("majetek_dalsi", "Weitere", null, null, null, null, null, null),
                new WSLangSetting("obchPartneri_dalsi", "Weitere", null, null, null, null, null, null),
                new WSLangSetting("penize_dalsi", "Weitere", null, null, null, null, null, null),
                new WSLangSetting("prodej_dalsi", "Weitere", null, null, null, null, null, null),
                new WSLangSetting("zbozi_dalsi", "Weitere", null, null, null, null, null, null),
                new WSLangSetting("zbozi_atributy", "###Atributy", null, null, null, null, null, null),
                new WSLangSetting("ucetnictvi_uctovani", "Einstellung der Verbuchung", null, null, null, null, null, null),
                new WSLangSetting("ucetnictvi_vystupy", "Buchungsoutputs", null, null, null, null, null, null),
                new WSLangSetting("std_ciselniky", "Standardnummernverzeichnisse", null, null, null, null, null, null),
                new WSLangSetting("actions.confirm.dokoncit-prevodku", "###Chcete vytvo\u0159it p\u0159evodku?", null, null, null, null, null, null),
                new WSLangSetting("actions.confirm.storno", "Wollen Sie wirklich den Beleg stornieren?", null, null, null, null, null, null),
                new WSLangSetting("actions.confirm.sign-for-payment", "###Opravdu chcete podepsat doklad k \u00fahrad\u011b?", null, null, null, null, null, null),
                new WSLangSetting("actions.confirm.unsign-for-payment", "###Opravdu chcete zru\u0161it podpis k \u00fahrad\u011b dokladu?", null, null, null, null, null, null),
                new WSLangSetting("actions.confirm.uhrad-preplatky", "###Opravdu chcete uhradit z p\u0159eplatk\u016f v bance a pokladn\u011b?", null, null, null, null, null, null),
                new WSLangSetting("actions.confirm.uhrad-zapoctem", "###Opravdu chcete uhradit doklad automatizovan\u00fdm vz\u00e1jemn\u00fdm z\u00e1po\u010dtem?", null, null, null, null, null, null),
                new WSLangSetting("actions.confirm.lock", "###Opravdu chcete doklad zamknout?", null, null, null, null, null, null),
                new WSLangSetting("actions.confirm.lock-for-ucetni", "###Opravdu chcete doklad zamknout mimo \u00fa\u010detn\u00ed?", null, null, null, null, null, null),
                new WSLangSetting("actions.confirm.unlock", "###Opravdu chcete doklad odemknout?", null, null, null, null, null, null),
                new WSLangSetting("company.settings", "Einstellung der Firma", null, null, null, null, null, null),
                new WSLangSetting("company.backup", "Firmensicherung", null, null, null, null, null, null),
                new WSLangSetting("devdoc.slevaDokl", "###Celkov\u00e1 sleva na dokladu, kter\u00e1 se aplikuje na v\u00fdslednou cenu.", null, null, null, null, null, null),
                new WSLangSetting("devdoc.bezPolozek",
                        "###Beinhaltet dieser Beleg Posten? Falls der Beleg Posten beinhaltet,  ist der Preis von deren Summation bestimmt. je cena ur\u010dena jejich sou\u010dtem. V&nbsp;opa\u010dn\u00e9m p\u0159\u00edpad\u011b je mo\u017en\u00e9 ur\u010dovat v\u00fdslednou cenu (sumCelkSniz apod.)", null, null,
                        null, null, null, null),
                new WSLangSetting("devdoc.datUhr", "Zahlungsdatum. Wird erst nach der Zahlung des Belegs eingetragen.", null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumOsv", "Gesamtsumme der von der MWSt, befreiten Grundlagen in Grundw\u00e4hrung der Firma.<i> Falls Beleg Posten beinhaltet, wird die Summe automatisch aus den Posten berechnet.</i>", null,
                        null, null, null, null, null),
                new WSLangSetting("devdoc.sumZklSniz", "Gesamtsumme der Grundlagen mit dem erm\u00e4\u00dfigten MWSt.-Satz in Grundndw\u00e4hrung der Firma.<i> Falls Beleg Posten beinhaltet, wird die Summe automatisch aus den Posten berechnet.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumZklZakl", "Gesamtsumme der Grundlagen mit dem MWSt.-Grundsatz in Grundndw\u00e4hrung der Firma.<i> Falls Beleg Posten beinhaltet, wird die Summe automatisch aus den Posten berechnet.</i>", null, null, null,
                        null, null, null),
                new WSLangSetting("devdoc.sumZklCelkem", "Gesamtsumme aller Grundlagen (d. h. Summe ohne MWSt.) in Grundw\u00e4hrung der Firma.   Das ist die Endsumme ohne MWSt. <i>Falls Beleg Posten beinhaltet, wird die Summe automatisch aus den Posten berechnet.</i>", null,
                        null, null, null, null, null),
                new WSLangSetting("devdoc.sumDphSniz", "Gesamtsumme MWSt.  im erm\u00e4\u00dfigten Steuersatz in Grundw\u00e4hrung der Firma. <i>Falls Beleg Posten beinhaltet, wird die Summe automatisch aus den Posten berechnet.</i>", null, null, null, null,
                        null, null),
                new WSLangSetting("devdoc.sumDphZakl", "Gesamtsumme MWSt. im Grundsatz in Grundw\u00e4hrung der Firma <i>Falls Beleg Posten beinhaltet, wird die Summe automatisch aus den Posten berechnet.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumDphCelkem", "Gesamtsumme MWSt. (erm\u00e4\u00dfigter Satz+Grundsatz) in Grundw\u00e4hrung der Firma. <i>Falls Beleg Posten beinhaltet, wird die Summe automatisch aus den Posten berechnet.</i>", null,
                        null, null, null, null, null),
                new WSLangSetting("devdoc.sumCelkem",
                        "Gesamtsumme mit MWSt.in der Grundw\u00e4hrung der Firma (d. h. wie viel der Kunde bezahlen soll). <i>Falls Beleg Posten beinhaltet, wird die Summe automatisch aus den Posten berechnet.</i>", null, null, null, null,
                        null, null),
                new WSLangSetting("devdoc.sumCelkSniz",
                        "Gesamtsumme aller Grundlagen im erm\u00e4\u00dfigten MWSt.-Satz (d. h. Summe ohne MWSt.) in Grundw\u00e4hrung der Firma. <i>Falls Beleg Posten beinhaltet, wird die Summe automatisch aus den Posten berechnet.</i>", null,
                        null, null, null, null, null),
                new WSLangSetting("devdoc.sumCelkZakl",
                        "Gesamtsumme aller Grundlagen im MWSt.-Grundsatz (d. h.Summe ohne MWSt.) in Grundw\u00e4hrung der Firma. <i>Falls Beleg Posten beinhaltet, wird die Summe automatisch aus den Posten berechnet.</i>", null,
                        null, null, null, null, null),
                new WSLangSetting("devdoc.sumOsvMen",
                        "Gesamtsumme der von der MWSt, befreiten Grundlagen in W\u00e4hrung des Belegs.<i> Falls die W\u00e4hrung des Belegs mit der Grundw\u00e4hrung der Firma identhisch, ist dieser Posten nullwertig. Falls Beleg Posten beinhaltet, wird die Summe automatisch aus den Posten berechnet.</i>",
                        null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumZklSnizMen",
                        "Gesamtsumme der Grundlagen mit dem erm\u00e4\u00dfigten MWSt.-Satz in der W\u00e4hrung des Belegs. <i>Falls die W\u00e4hrung des Belegs mit der Grundw\u00e4hrung der Firma identhisch, ist dieser Posten nullwertig.Falls Beleg Posten beinhaltet, wird die Summe automatisch aus den Posten berechnet.</i> ",
                        null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumZklZaklMen",
                        "Gesamtsumme der  Grundlagen mit dem MWSt.-Grundsatz in W\u00e4hrung des Belegs.<i> Falls die W\u00e4hrung des Belegs mit der Grundw\u00e4hrung der Firma identhisch ist, ist dieser Posten nullwertig. Falls Beleg Posten beinhaltet, wird die Summe automatisch aus den Posten berechnet.</i>",
                        null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumZklCelkemMen",
                        "Gesamtsumme aller  Grundlagen (d. h. Summer ohne MWSt.) in W\u00e4hrung des Belegs.<i> Falls die W\u00e4hrung des Belegs mit der Grundw\u00e4hrung der Firma identhisch ist, ist dieser Posten nullwertig. Falls Beleg Posten beinhaltet, wird die Summe automatisch aus den Posten berechnet.</i>",
                        null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumDphSnizMen",
                        "Gesamtsumme MWSt. im erm\u00e4\u00dfigten MWSt-Satz in der W\u00e4hrung des Belegs. <i>Falls die W\u00e4hrung des Belegs mit der Grundw\u00e4hrung der Firma identhisch ist, ist dieser Posten nullwertig. Falls Beleg Posten beinhaltet, wird die Summe automatisch aus den Posten berechnet.</i>",
                        null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumDphZaklMen",
                        "Gesamtsumme MWSt. im MWSt.-Grundsatz in der W\u00e4hrung des Belegs. <i>Falls die W\u00e4hrung des Belegs mit der Grundw\u00e4hrung der Firma identhisch ist, ist dieser Posten nullwertig. Falls Beleg Posten beinhaltet, wird die Summe automatisch aus den Posten berechnet.</i>",
                        null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumDphCelkemMen",
                        "Gesamtsumme MWSt. (erm\u00e4\u00dfigter + Grundsatz)in der W\u00e4hrung des Belegs. <i>Falls die W\u00e4hrung des Belegs mit der Grundw\u00e4hrung der Firma identhisch ist, ist dieser Posten nullwertig. Falls Beleg Posten beinhaltet, wird die Summe automatisch aus den Posten berechnet.</i>",
                        null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumCelkemMen",
                        "Gesamtsumme mit MWSt. in der W\u00e4hrung des Belegs (d. h. wie viel der Kunde bezahlen soll). </i>Falls die W\u00e4hrung des Belegs mit der Grundw\u00e4hrung der Firma identhisch ist, ist dieser Posten nullwertig. Falls Beleg Posten beinhaltet, wird die Summe automatisch aus den Posten berechnet.</i> ",
                        null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumCelkSnizMen",
                        "Gesamtsumme aller Grundlagen im erm\u00e4\u00dfigten MWSt.-Satz (d.h. Summe ohne MWSt.)in W\u00e4hrung des Belegs. <i>Falls die W\u00e4hrung des Belegs mit der Grundw\u00e4hrung der Firma identhisch ist, ist dieser Posten nullwertig. Falls Beleg Posten beinhaltet, wird die Summe automatisch aus den Posten berechnet.</i> ",
                        null, null, null, null, null, null),
                new WSLangSetting("devdoc.sumCelkZaklMen",
                        "Gesamtsumme aller Grundlagen im MWSt.-Grundsatz (d. h. Summe ohne MWSt.) in W\u00e4hrung des Belegs. <i>Falls die W\u00e4hrung des Belegs mit der Grundw\u00e4hrung der Firma identhisch ist, ist dieser Posten nullwertig. Falls Beleg Posten beinhaltet, wird die Summe automatisch aus den Posten berechnet.</i> ",
                        null, null, null, null, null, null),
                new WSLangSetting("devdoc.dphSnizKoef", "Ist bei der Berechnung der erm\u00e4\u00dfigten MWSt. der MWSt. Koeffizient (laut \u00a7 37 MWSt. Gesetz) benutzt worden? Dieser beeinflusst Kontrollsummationen.", null, null, null,
                        null, null, null),
                new WSLangSetting("devdoc.dphZaklKoef", "Ist bei der Berechnung der Grund-MWSt. der MWSt. Koeffizient (laut \u00a7 37 MWSt. Gesetz) benutzt worden? Dieser beeinflusst Kontrollsummationen.", null, null, null, null,
                        null, null),
                new WSLangSetting("devdoc.kurz",
                        "W\u00e4hrungskurs, der die Umrechnung zwischen der W\u00e4hrung der Firma und der W\u00e4hrung des Belegs bestimmt.  Falls die W\u00e4hrung nicht eingetragen ist, ist der Kurs gleich 0.", null, null, null, null, null,
                        null),
                new WSLangSetting("devdoc.kurzMnozstvi",
                        "Kursmenge, die das Verh\u00e4ltnis zwischen der Grundw\u00e4hrung und der W\u00e4hrung des Belegs bestimmt, z. B. Den Kurs von zwischen K\u010d und dem japanischen Jen bestimmt man  als 1 CZK : 100 JPY.",
                        null, null, null, null, null, null),
                new WSLangSetting("devdoc.firma", "Bindung auf eine Firma im Adressbuch, Falls diese nicht im Adressbuch eingetragen ist, muss man Posten mit detaillierten Informationen \u00fcber Firma eintragen.", null, null, null, null,
                        null, null),
                new WSLangSetting("devdoc.nazFirmy",
                        "</i>Falls der Posten \u00b4Firma\u00b4eingetragen ist, muss man die Angaben nicht erg\u00e4nzen, sie werden aus dem Adressbuch kopiert.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.ulice",
                        "</i>Falls der Posten \u00b4Firma\u00b4eingetragen ist, muss man die Angaben nicht erg\u00e4nzen, sie werden aus dem Adressbuch kopiert.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.mesto",
                        "</i>Falls der Posten \u00b4Firma\u00b4eingetragen ist, muss man die Angaben nicht erg\u00e4nzen, sie werden aus dem Adressbuch kopiert.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.psc",
                        "</i>Falls der Posten \u00b4Firma\u00b4eingetragen ist, muss man die Angaben nicht erg\u00e4nzen, sie werden aus dem Adressbuch kopiert.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.eanKod",
                        "</i>Falls der Posten \u00b4Firma\u00b4eingetragen ist, muss man die Angaben nicht erg\u00e4nzen, sie werden aus dem Adressbuch kopiert.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.faNazev",
                        "Postalische Adresse wird nur in dem Falle erg\u00e4nzt, wenn bei der Angabe Postalische Identhisch false angezeigt wird. <i>Falls der Posten \u00b4Firma\u00b4 eingetragen ist, wird die Adresse aus dem Adressbuch kopiert und muss nicht eingetragen werden.</i>",
                        null, null, null, null, null, null),
                new WSLangSetting("devdoc.faUlice",
                        "Postalische Adresse wird nur in dem Falle erg\u00e4nzt, wenn bei der Angabe Postalische Identhisch false angezeigt wird. <i>Falls der Posten \u00b4Firma\u00b4 eingetragen ist, wird die Adresse aus dem Adressbuch kopiert und muss nicht eingetragen werden.</i>",
                        null, null, null, null, null, null),
                new WSLangSetting("devdoc.faMesto",
                        "Postalische Adresse wird nur in dem Falle erg\u00e4nzt, wenn bei der Angabe Postalische Identhisch false angezeigt wird. <i>Falls der Posten \u00b4Firma\u00b4 eingetragen ist, wird die Adresse aus dem Adressbuch kopiert und muss nicht eingetragen werden.</i>",
                        null, null, null, null, null, null),
                new WSLangSetting("devdoc.faPsc",
                        "Postalische Adresse wird nur in dem Falle erg\u00e4nzt, wenn bei der Angabe Postalische Identhisch false angezeigt wird. <i>Falls der Posten \u00b4Firma\u00b4 eingetragen ist, wird die Adresse aus dem Adressbuch kopiert und muss nicht eingetragen werden.</i>",
                        null, null, null, null, null, null),
                new WSLangSetting("devdoc.faEanKod",
                        "Postalische Adresse wird nur in dem Falle erg\u00e4nzt, wenn bei der Angabe Postalische Identhisch false angezeigt wird. <i>Falls der Posten \u00b4Firma\u00b4 eingetragen ist, wird die Adresse aus dem Adressbuch kopiert und muss nicht eingetragen werden.</i>",
                        null, null, null, null, null, null),
                new WSLangSetting("devdoc.ic",
                        "</i>Falls Posten \u00b4Firma\u00b4eingetragen ist, muss man die Angaben nicht erg\u00e4nzen,diese werden aus dem Adressbuch kopiert.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.dic",
                        " /i>Falls Posten \u00b4Firma\u00b4eingetragen ist, muss man die Angaben nicht erg\u00e4nzen,diese werden aus dem Adressbuch kopiert.</i>", null, null, null, null, null, null),
                new WSLangSetting("devdoc.postovniShodna",
                        "Falls true angezeigt wird, ist die postalische Adresse mit der Fakturierungsadresse identhisch. <i>Postalische Adresse wird nur in dem Falle erg\u00e4nzt, wenn bei der Angabe Postalische Identhisch false angezeigt wird. <i>Falls der Posten \u00b4Firma\u00b4 eingetragen ist, wird die Adresse aus dem Adressbuch kopiert und muss nicht eingetragen werden.</i>",
                        null, null, null, null, null, null),
                new WSLangSetting("zalohaProgressDownloadTitle", "###Z\u00e1loha bude po chv\u00edli nab\u00eddnuta ke sta\u017een\u00ed.", null, null, null, null, null, null),
                new WSLangSetting("authn.type.INTERNAL.description", "###Je pou\u017e\u00edv\u00e1no jm\u00e9no a heslo ulo\u017een\u00e9 ve FlexiBee.", null, null, null, null, null, null),
                new WSLangSetting("authn.type.GOOGLE.description",
                        "###Autorizace je provedena oproti server\u016fm Google. Lze vyu\u017e\u00edt jak placen\u00e9 tak i zadarmo varianty Google Apps.", null, null, null, null, null, null),
                new WSLangSetting("authn.type.IT_HIGHWAY.description", "###Autorizace prost\u0159ednictv\u00edm s\u00edt\u011b integrovan\u00fdch slu\u017eeb <i>IT Highway</i>.", null, null, null, null, null, null),
                new WSLangSetting("authn.type.UCTUJTE.description", "###Speci\u00e1ln\u00ed autentizace na webu <tt>accounting-portal.example</tt>.", null, null, null, null, null, null),
                new WSLangSetting("authn.type.OPENID.description", "###Autorizace je provedena oproti b\u011b\u017en\u00e9mu OpenID providerovi. Je nutn\u00e9 prov\u00e9st nastaven\u00ed.", null, null, null, null, null, null),
                new WSLangSetting("authn.type.SAML.description", "###Autorizace je provedena oproti b\u011b\u017en\u00e9mu SAMLv2 Identity Providerovi. Je nutn\u00e9 prov\u00e9st nastaven\u00ed.", null, null, null, null, null, null),
                new WSLangSetting("authn.password_quality", "###Vy\u017eadovan\u00e1 kvalita hesla", null, null, null, null, null, null),
                new WSLangSetting("authn.sso_login_url", "###P\u0159ihla\u0161ovac\u00ed URL pro SSO", null, null, null, null, null, null),
                new WSLangSetting("authn.sso_login_url.description",
                        "###URL na kter\u00e9 bude FlexiBee (slu\u017eba) odes\u00edlat po\u017eadavky na autentizaci u\u017eivatele. Po\u017eadavek obsahuje v\u0161echny pot\u0159ebn\u00e9 \u00fadaje k proveden\u00ed autentizace, nicm\u00e9n\u011b \u010dasto je\u0161t\u011b b\u00fdv\u00e1 nutn\u00e9 vytvo\u0159it pro danou slu\u017ebu konfiguraci na stran\u011b poskytovatele ID. Obvykle je zde zapot\u0159eb\u00ed uv\u00e9st URL pro zpracov\u00e1n\u00ed odpov\u011bdi a n\u011bkter\u00e9 dal\u0161\u00ed parametry autentiza\u010dn\u00edho protokolu:",
                        null, null, null, null, null, null),
                new WSLangSetting("authn.sso_logout_url", "###Odhla\u0161ovac\u00ed URL pro SSO", null, null, null, null, null, null),
                new WSLangSetting("authn.sso_chng_passwd_url", "###URL pro zm\u011bnu hesla u SSO", null, null, null, null, null, null),
                new WSLangSetting("authn.sso_chng_passwd_url.description",
                        "###URL na kter\u00e9 bude mo\u017en\u00e9 u\u017eivatele p\u0159esm\u011brovat za \u00fa\u010delem centr\u00e1ln\u00edho odhl\u00e1\u0161en\u00ed nebo zm\u011bny hesla u poskytovatele ID.", null, null, null, null, null, null),
                new WSLangSetting("authn.service_provider_id", "###Service Provider identifik\u00e1tor", null, null, null, null, null, null),
                new WSLangSetting("authn.service_provider_id.description",
                        "###Identifik\u00e1tor poskytovatele slu\u017eby, kter\u00fd figuruje jako \u017eadatel o autentizaci u\u017eivatele. Typicky dom\u00e9na druh\u00e9ho \u0159\u00e1du (nap\u0159. <b><tt>provider.example</tt></b>).", null, null, null, null, null,
                        null),
                new WSLangSetting("authn.sso_cert_fingerprint", "###Otisk certifik\u00e1tu <abbr title=\"Identity Provider\">IDP</abbr>", null, null, null, null, null, null),
                new WSLangSetting("authn.sso_cert_fingerprint.description",
                        "###Zde se zad\u00e1v\u00e1 SHA1 otisk certifik\u00e1tu, kter\u00fdm budou podepisovan\u00e9 odpov\u011bdi. Spr\u00e1vn\u00fd form\u00e1t lze z\u00edskat nap\u0159. p\u0159\u00edkazem: <tt>openssl x509 -noout -in cert.pem -fingerprint -sha1</tt><br/>Pokud se validace certifik\u00e1tu nem\u00e1 prov\u00e1d\u011bt, ponechte pr\u00e1zdn\u00e9.",
                        null, null, null, null, null, null),
                new WSLangSetting("authn.idp_settings.response_consumer_url", "###URL pro p\u0159\u00edjem odpov\u011bdi", null, null, null, null, null, null),
                new WSLangSetting("authn.idp_settings.single_logout_url", "###URL pro odhl\u00e1\u0161en\u00ed u\u017eivatele", null, null, null, null, null, null),
                new WSLangSetting("authn.idp_settings.name_id_format", "###Form\u00e1t identifik\u00e1toru u\u017eivatele", null, null, null, null, null, null),
                new WSLangSetting("authn.ACCESS_CONTROL_ALLOW_ORIGIN", "###S\u00ed\u0165ov\u00fd p\u0159\u00edstup k dat\u016fm FlexiBee", null, null, null, null, null, null),
                new WSLangSetting("authn.ACCESS_CONTROL_ALLOW_ORIGIN.description",
                        "###Ovliv\u0148uje nastaven\u00ed HTTP hlavi\u010dky Access-Control-Allow-Origin (dom\u00e9ny odd\u011blen\u00e9 mezerou)", null, null, null, null, null,
                        null),
                new WSLangSetting("settings.ITH_USERS_MANAGEMENT", "###Spr\u00e1va u\u017eivatel\u016f \"IT Highway\"", null, null, null, null, null, null),
                new WSLangSetting("settings.ITH_USERS_MANAGEMENT.description",
                        "###Omezuje v aplikaci p\u0159i\u0159azov\u00e1n\u00ed role <code>ADMIN</code> a zm\u011bnu \u00fadaj\u016f o u\u017eivateli. Spr\u00e1va u\u017eivatel\u016f prob\u00edh\u00e1 prim\u00e1rn\u011b prost\u0159ednictv\u00edm <i>Batch API</i>.",
                        null, null, null, null, null, null),
        };
        // Returns the label array, rebuilt on each call like the others. Because the literal is
        // long, any entry whose trailing nulls wrap onto a following line is still one
        // eight-argument constructor call. When editing, check that a wrapped entry still ends
        // with exactly six nulls before its closing parenthesis, or the call will no longer match
        // the constructor.
        return LANG_SETTINGS;
    }
}
