/*
 * Supplies the English texts for the licence, registration and product-activation screens as four
 * groups of key and text pairs: buttons, dialogs, messages and labels. The constructor passes the
 * superclass a bundle name and the language code, and each of the four overriding getters builds
 * and returns its own array. The getters keep nothing in fields and read nothing from one another,
 * so they can be called in any order and any number of times. Every entry is a WSLangSetting made
 * from a key, the English text and six null arguments. Several texts carry %p marks where a date,
 * a count or another value belongs in the sentence.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Holds no fields and no logic beyond the array literals, so all behaviour it adds to
 * WSAbstractLangInitializer is the choice of texts in its four overrides. To change wording, edit
 * only the second argument of an entry. The first argument is the key the text is filed under, and
 * every getter here returns entries only through that key, so renaming one here alone would leave
 * any code that still uses the old key without its text.
 */
public class UctoLicenseLangInitializer_EN extends WSAbstractLangInitializer {

    /**
     * Takes no parameters; the bundle name and language are fixed as literals in the super call
     * rather than passed in. A class of this shape therefore covers one language of one bundle,
     * and the class name ends in the same language code that the super call passes.
     */
    public UctoLicenseLangInitializer_EN() {
        // These two literals are the only values the class hands up. None of the entries below
        // repeats the bundle name or the language code, so this call is the one place that ties
        // every text in the four arrays to English and to this bundle. A copy of this class for
        // another language would change the second literal and translate the texts, keeping every
        // key the same.
        super("lang.ucto.license", "en");
    }

    /**
     * Returns the captions for the buttons of the licence, start and registration dialogs, ten
     * entries in all. Two different keys share the text "Register" and two others share an import
     * caption with slightly different wording. Each is kept as its own entry so that one button
     * can be reworded without changing the other. The entry for the newsletter opt-in sits in this
     * group although its text reads as a sentence rather than a command.
     */
    @Override
    public WSLangSetting[] getButtons() {
        // The upper-case name looks like a constant but is a local variable, so a new array and
        // new WSLangSetting objects are created on every call. The comma after the last element,
        // followed by a blank line, is legal in a Java array initializer. It lets another entry be
        // appended without touching the line before it.
        WSLangSetting[] LANG_SETTINGS = {
                new WSLangSetting(
                        "registerLicenseDialogRegister",
                        "Register",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "startLicenceDialogPokracovat",
                        "Continue",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "startLicenceDialogImportovat",
                        "Load licence",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "startLicenceDialogAktivovat",
                        "Activate version for free",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "startLicenceDialogBuy",
                        "Buy license",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseDialogZavrit",
                        "Close",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseDialogImportovat",
                        "Import licence",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseDialogRegister",
                        "Register",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "registerLicenseDialogNewsLetter",
                        "I want to receive information about new versions",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseShowUsers",
                        "User login",
                        null, null, null, null, null, null),

        };

        // Hands the caller the array just built. Since no other call ever receives this same
        // array, a caller that sorts, replaces or nulls its elements changes only its own result
        // and not what the next call to this method returns.
        return LANG_SETTINGS;
    }

    /**
     * Returns a single entry holding the title of the product-activation guide. The field
     * captions, prompts and error texts for the same activation form are not here. They sit in
     * getLabels and getMessages under keys that share the same aktivaceProduktu prefix, so a
     * change to the form's wording usually touches all three getters.
     */
    @Override
    public WSLangSetting[] getDialogs() {
        // A one-element array, built the same way as the other groups with the same six trailing
        // nulls. The trailing comma lets a second dialog title be added below without editing this
        // entry.
        WSLangSetting[] LANG_SETTINGS = {
                new WSLangSetting(
                        "aktivaceProduktu",
                        "Guide for activation of product Examplebooks",
                        null, null, null, null, null, null),
        };

        // Returns the new array, so callers share no instance between calls, just as with the
        // other three getters.
        return LANG_SETTINGS;
    }

    /**
     * Returns the error, warning, confirmation and success texts for licence loading, signing,
     * limit checks, registration and activation. Some are questions that expect a yes or no
     * answer, such as the ones about overwriting an existing licence or logging out elsewhere.
     * Others state a limit through a %p mark. For example, replacing the %p in the users-limit
     * text with 5 gives a sentence saying the licence lets you administer only 5 users.
     */
    @Override
    public WSLangSetting[] getMessages() {
        // Four of the limit and validity texts embed a newline escape, so each one reads as a
        // first line stating what failed and a second line giving the licence rule, with %p in
        // that second line. The warranty text and the licence-expiry text each carry a single %p
        // in the place of a date. The last two entries, urlBuy and urlActivate, hold web addresses
        // rather than sentences, yet they are filed in this messages group with the same six
        // nulls.
        WSLangSetting[] LANG_SETTINGS = {
                new WSLangSetting(
                        "licenceChybaPodepisovani",
                        "Licence signing failed.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenceChybaNacitani",
                        "Error has occurred during licence reading.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenceChybaStruktury",
                        "Licence has damaged structure.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licencePrepsat",
                        "Licence already exists in data source. Do you wish to rewrite it?",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenceChybaVytvareni",
                        "Error has occured during licence creation.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenceNeniPlatnyTyp",
                        "File with licence is invalid. Is it really signed?",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenceNeniPlatna",
                        "Licence is invalid. Please enter valid licence.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenceNotOnPremisesServer",
                        "Your license does not allow operation on your own server. To change the license, please contact the sales department.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseProslaZaruka",
                        "The license, you are trying to upload, expired warranty on %p. The application is, however, a newer and therefore the license cannot be upload.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenceImportDotaz",
                        "You launched file with Examplebooks licence. Do you wish to import it?",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseImportTitleOk",
                        "Licence was imported.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseImportMessageOk",
                        "Licence was successfully imported.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenceCheckLimitChybaPriKontrole",
                        "It wasn't possible to carry out check of number of records according to licence.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenceCheckLimitVycerpanNelzeNovyZaznam",
                        "It is not possible to create new record.\nYour3 licence enables to create only %p records in this module.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenceCheckLimitVycerpanNelzeNovyDoklad",
                        "It is not possible to create new document.\nYour licence enables to create only %p documents in this module.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenceCheckValidToPrekrocenNaDokladech",
                        "Licence will expire %p.\nIt's not possible to enter documents with date of issue following after this date.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenceCheckUsersLimitVycerpan",
                        "It is not possible to add another user.\nYour licence enables to administer only %p users.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenceCheckCompaniesLimitVycerpan",
                        "It is not possible to add another company.\nAccording to your licence, maximum number of established companies is: %p.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenceNeumoznujePodvojneUcetnictvi",
                        "You are trying to create company with double-entry bookkeeeping but you are not allowed to do so with current licence.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenceChybaPriOverovaniLicence",
                        "Non-specific error has occured during licence verifying.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenceCheckApplicationCount",
                        "Maximum number of users allowed by licence was exceeded.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenceUzivatelPrihlasenYindeChceteYindeOdhlasit",
                        "You are logged on to another device. Do you want to log out?",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "registerLicenseDialogPodekovaniTitle",
                        "Registration was successful",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "registerLicenseDialogPodekovaniText",
                        "Thank you for registering Examplebooks Start!",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "registerLicenseDialogNotMandatory",
                        "You must fill in all fields that have caption marked with asterisk (*).",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "registerLicenseDialogUnvalidEmail",
                        "Invalid email format. Enter email in format: name@server.domain",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "registerLicenseDialogUnvalidTelephone",
                        "Invalid phone format. Enter +420 XXX XXX XXX, where X substitutes your telephone number.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "registerLicenseDialogRegisterError",
                        "Error has occured during registration through application. Please register through web interface.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "aktivaceProduktuTestNotMandatory",
                        "You must fill all fields both selling and activation code.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "aktivaceProduktuNotMandatory",
                        "You must fill all bold fields.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "aktivaceProduktuJizProbehla",
                        "Entered code has already been activated once.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "aktivaceProduktuChybaServeru",
                        "Activation cannot be done at the moment. Please try again later.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenceNepodporujePristupSpecAplikaci",
                        "Your license does not support access with specialized application.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "urlBuy",
                        "https://support.examplebooks.example/redirect/buy/",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "urlActivate",
                        "https://support.examplebooks.example/redirect/use-for-free/",
                        null, null, null, null, null, null),
        };

        // Returns the freshly built message array. Nothing in this class caches it, so each call
        // rebuilds every entry from its literals.
        return LANG_SETTINGS;
    }

    /**
     * Returns the largest group: headings, body texts, links and captions for the licence-state
     * screen, the licence detail dialog, the registration form, the start dialog and the
     * activation form. The licenseService keys follow a stem plus a part (Nadpis, Text1, Text2,
     * Link, Accept, Cancel) plus a case suffix. Not every case has every part. The JesteNeplatna
     * case has a heading, a first text and an accept caption, but no second text and no link
     * entry. The two Mini cases have second texts and links but no first text.
     */
    @Override
    public WSLangSetting[] getLabels() {
        // Three texts embed %p in the place of a date: the first texts for the Konci, UzNeplatna
        // and JesteNeplatna cases, and the expiry title. The licence-detail link template holds
        // two %p marks in consecutive path segments, so whatever fills it must supply two values.
        // For example, filling them with 12 and 34 would end the path with /12/34. The
        // licenseDialogOdkazAktHtml text uses HTML markup with a break tag to split its caption
        // across two lines, unlike the newline escapes used in the messages. The registration and
        // activation field captions end in a colon. Several link entries repeat the same address
        // under different keys, and one link is written without a scheme. Keeping these as
        // separate keys lets each case's target be changed on its own.
        WSLangSetting[] LANG_SETTINGS = {
                new WSLangSetting(
                        "importLicenseJenomLicenseMgmt",
                        "Import of licenses is permitted only for authorized administrators.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceNadpisKonci",
                        "Licence will expire soon.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceNadpisNemaJinaVerze",
                        "Licence import.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceNadpisUzNeplatna",
                        "Licence is already invalid.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceNadpisJesteNeplatna",
                        "Licence isn't valid yet.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceNadpisMiniNeViceJazyku",
                        "Licence Mini does not allow this language.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceNadpisNeVzdalenyPristup",
                        "Licence doesn't enable remote approach.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceText1Konci",
                        "Licence, that you use, will expire on the date %p.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceText1NemaJinaVerze",
                        "Application doesn't have valid licence.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceText1UzNeplatna",
                        "Licence validity expired on the date %p.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceText1JesteNeplatna",
                        "Licence validity starts on the date %p.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceText2MiniNeViceJazyku",
                        "To use other languages buy licence from address:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceText2MiniNeVzdalenyPristup",
                        "To use remote access buy licence from address:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceText2Konci",
                        "Please ask for licence extension on address:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceText2NemaJinaVerze",
                        "Import licence, that you acquire on address:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceText2UzNeplatna",
                        "Please acquire new licence on address:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceLinkKonci",
                        "http://www.examplebooks.example",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceLinkNemaJinaVerze",
                        "http://www.examplebooks.example/licence",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceLinkUzNeplatna",
                        "http://www.examplebooks.example/licence",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceLinkMiniNeViceJazyku",
                        "http://www.examplebooks.example/licence",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceLinkMiniNeVzdalenyPristup",
                        "http://www.examplebooks.example/licence",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceAcceptKonci",
                        "Import licence",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceAcceptNemaJinaVerze",
                        "Import licence",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceAcceptUzNeplatna",
                        "Import new licence",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceAcceptJesteNeplatna",
                        "Import another licence",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceAcceptMiniNeViceJazyku",
                        "Import different licence",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceAcceptMiniNeVzdalenyPristup",
                        "Import different licence",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceCancelUkonci",
                        "Quit application",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseServiceCancelPokracuj",
                        "Continue",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseDialogNapis",
                        "Licence",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseDialogVarianta",
                        "Licence version:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseDialogRegistrovan",
                        "Registration for:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseDialogCisloZakaznika",
                        "Client #:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseDialogPlatnostDo",
                        "Valid until:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseDialogZarukaDo",
                        "One-year support until:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseDialogPronajemDo",
                        "Rental until:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseDialogFirem",
                        "Number of companies:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseDialogAktualne",
                        "Currently:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseDialogPripojeno",
                        "Connected:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseDialogUzivatelu",
                        "Number of application users:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseDialogLicUzivatelu",
                        "Number of licensed users:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseDialogOdkazAktHtml",
                        "<html>License can be updated<br>on address:<html>",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseDialogOdkaz",
                        "http://www.examplebooks.example",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseDialogOdkazLink",
                        "http://www.examplebooks.example/licence/info/%p/%p",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseUnlimited",
                        "Unlimited",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseNeuvedeno",
                        "Unspecified",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseFileFilter",
                        "Files with licence",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "licenseKonciTitle",
                        "Licence will expire on the date %p",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "registerLicenseDialogAdress",
                        "Address:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "registerLicenseDialogCompany",
                        "Company:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "registerLicenseDialogEmail",
                        "E-mail:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "registerLicenseDialogFirstname",
                        "Name:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "registerLicenseDialogJobPosition",
                        "Position:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "registerLicenseDialogFillDataRequest",
                        "Please fill in following data:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "registerLicenseDialogSurname",
                        "Last name:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "registerLicenseDialogTelephone",
                        "Telephone:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "registerLicenseDialogTitle",
                        "Registration Examplebooks Start",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "registerLicenseDialogZipcode",
                        "Post code:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "registerLicenseDialogInfo",
                        "You are using unregistered application of Examplebooks Start at the moment. By registration you acquire the possibility of recording more items and acquiring automatically info about new software versions.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "registerLicenseDialogStartRegisterLink",
                        "support.examplebooks.example/redirect/register-start/",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "registerLicenseDialogStartLicenseServerLink",
                        "http://support.examplebooks.example/remote/register/start/",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "startLicenceDialogNadpis",
                        "Unregistered version",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "startLicenceDialogKoupit",
                        "Buy application",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "startLicenceDialogTextImportovatNeboAktivovat",
                        "If you already bought licence you can:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "startLicenceDialogTextImportovat",
                        "If you already bought the licence, load it in application.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "startLicenceDialogTextInfo",
                        "You have performed the installation of accounting software Exampleco Examplebooks.\nYou are currently in a basic limited mode, where not all functions are available.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "startLicenceDialogKoupitLink",
                        "http://www.examplebooks.example/licence/",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "startLicenceDialogImportovatTooltip",
                        "Enables to select licence file.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "buyLicenceDialogKoupit",
                        "You can execute all operations with limited number of records in version Start. If you buy full version, you will remove all restrictions.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "aktivaceProduktuNadpis",
                        "Product activation with help of activation code",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "aktivaceProduktuKontrolaProlog",
                        "If you bought product in a store it is necessary to activate it. Then you will be able to use technical support and receive updates.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "aktivaceProduktuVyzva",
                        "Activation code entering",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "aktivaceProduktuProdejKod",
                        "Selling code:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "aktivaceProduktuAktivaceKod",
                        "Activation code:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "aktivaceProduktuAktivaceProlog",
                        "In order to provide you with technical support and application updates we need to fill following data.",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "aktivaceProduktuIc",
                        "IN:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "aktivaceProduktuDic",
                        "VAT ID:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "aktivaceProduktuMesto",
                        "Town:",
                        null, null, null, null, null, null),
                new WSLangSetting(
                        "aktivaceProduktuServerLink",
                        "support.examplebooks.example/remote/activation/",
                        null, null, null, null, null, null),
        };

        // Returns the label array, built anew on this call like every other group in the class,
        // with each entry carrying its key, its English text and the same six null arguments.
        return LANG_SETTINGS;
    }
}
