/*
 * Maps each kind of record the server exposes to a primary path string, an English path string, an
 * array of alternative path strings and the fully qualified name of the class that serves it, all
 * fixed when the enum is initialised. Callers resolve an incoming path segment to a constant
 * through matchesPath, which compares case-insensitively against the primary path and every alias
 * but not the English path. translatePath goes the other way, turning an English path into the
 * primary one by scanning the constants in declaration order. The primary path also drives
 * toString and the four template locations under /evidence/. The constructor rejects a null or
 * empty alias array, and since that runs during enum initialisation, one bad entry makes the whole
 * type unusable.
 */
package cz.talretro.api;

import java.io.Serializable;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Java serialises enum constants by name alone, whether or not Serializable is listed here, so
 * none of the four fields is written to a stream. A deserialised value is the same singleton
 * declared below, with the paths and class name it has in the running code. Renaming or removing a
 * constant therefore breaks reading older streams, while editing a path, alias or resource class
 * does not.
 */
public enum EvidenceType implements Serializable, EvidenceTypeContract {

	/**
	 * Every constant passes four arguments in this order: primary path, English path, alias array
	 * and resource class name. The alias array must hold at least one entry, or the constructor
	 * throws while the enum is being initialised. Aliases here mix variants of the path, the path
	 * with an s appended, and English words, so "Contacts", "kontakty" and "KONTAKTS" all resolve
	 * to this constant through matchesPath regardless of case.
	 */
	ADR_KONTAKT("kontakt", "contact", new String[] {"kontakty", "kontakts", "contacts", "contact"}, "cz.talretro.net.server.evidence.KontaktEvidenceResource"),
	/**
	 * The resource class is given as a string, not a class literal, so the compiler does not check
	 * that cz.talretro.net.server.evidence.AdresarEvidenceResource exists. A misspelt name only
	 * shows up at the point where something resolves the string to a class.
	 */
	ADRESAR("adresar", "address-book", new String[] {"adresare", "adresars"}, "cz.talretro.net.server.evidence.AdresarEvidenceResource"),
	ADR_UDALOST("udalost", "event", new String[] {"udalosti", "events"}, "cz.talretro.net.server.evidence.AdrEventEvidenceResource"),
	/**
	 * Many constants name the same SimpleEvidence class, so a resource class name does not
	 * identify a constant; the constant itself or its path has to be used to tell them apart.
	 */
	TYP_AKTIVITY("typ-aktivity", "event-type", new String[] {"typy-aktivit", "typ-aktivities"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	TYP_NAKLADU("typ-nakladu", "expense-type", new String[] {"typy-nakladu", "typ-nakladus"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	NAKLAD("naklad", "expense", new String[] {"naklady", "typ-naklads"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    ADR_BANKOVNI_UCET("adresar-bankovni-ucet", "address-book-bank-account", new String[] {"adresar-bankovni-ucty", "adresar-bankovni-ucets"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	SKUPINA_FIREM("skupina-firem", "company-group", new String[] {"skupiny-firem", "skupina-firems"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	/**
	 * SMLOUVA and DODAVATELSKA_SMLOUVA name the same SmlouvaEvidenceResource class but have
	 * separate primary paths, English paths and aliases, so matchesPath tells them apart even
	 * though getResourceClass returns the same string for both.
	 */
	SMLOUVA("smlouva", "customer-contract", new String[] {"smlouvy","smlouvas"}, "cz.talretro.net.server.evidence.SmlouvaEvidenceResource"),
	DODAVATELSKA_SMLOUVA("dodavatelska-smlouva", "supplier-contract", new String[] {"dodavatelske-smlouvy","dodavatelska-smlouvas"}, "cz.talretro.net.server.evidence.SmlouvaEvidenceResource"),
	TYP_SMLOUVY("typ-smlouvy", "customer-contract-type", new String[] {"typy-smluv","typ-smlouvas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	DODAVATELSKY_TYP_SMLOUVY("dodavatelsky-typ-smlouvy", "supplier-contract-type", new String[] {"dodavatelske-typy-smluv","dodavatelsky-typ-smlouvas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	/**
	 * The alias array may be any length of at least one; STAV_SMLOUVY lists three, and matchesPath
	 * tries each entry in turn until one equals the segment.
	 */
	STAV_SMLOUVY("stav-smlouvy", "contract-status", new String[] {"stavy-smluv","stav-smlouvies","stav-smlouvys"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	SMLOUVA_POLOZKA("smlouva-polozka", "customer-contract-item", new String[] {"smlouvy-polozky","smlouva-polozkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	SMLOUVA_ZURNAL("smlouva-zurnal", "customer-contract-journal", new String[] {"smlouvy-zurnaly","smlouva-zurnals"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	/**
	 * Besides its own variants, OBJEDNAVKA_IN claims the generic segments "order", "orders",
	 * "objednavka" and "objednavky". A request for "Order" therefore matches this constant and not
	 * OBJEDNAVKA_OUT, whose two aliases are both qualified with "vydan".
	 */
	OBJEDNAVKA_IN("objednavka-prijata", "order-received", new String[] {"objednavky-prijate", "orders", "order", "objednavkas", "objednavky", "objednavka", "objednavka-prijatas"}, "cz.talretro.net.server.evidence.DokladEvidenceResource"),
	OBJEDNAVKA_IN_POLOZKA("objednavka-prijata-polozka", "order-received-item", new String[] {"objednavka-prijata-polozky", "objednavka-prijata-polozkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	/**
	 * Series and type constants like this one list three aliases covering alternative spellings of
	 * the plural, so a request using any of them resolves here. A new spelling must be added to
	 * the array to be accepted.
	 */
	OBJEDNAVKA_IN_RADA("rada-objednavky-prijate", "order-received-series", new String[] {"rady-objednavek-prijatych","rada-objednavky-prijates","rady-objednavek-prijate"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	OBJEDNAVKA_IN_TYP("typ-objednavky-prijate", "order-received-type", new String[] {"typy-objednavek-prijatych","typ-objednavky-prijates","typy-objednavek-prijate"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	OBJEDNAVKA_OUT("objednavka-vydana", "order-issued", new String[] {"objednavky-vydane", "objednavka-vydanas"}, "cz.talretro.net.server.evidence.DokladEvidenceResource"),
	OBJEDNAVKA_OUT_POLOZKA("objednavka-vydana-polozka", "order-issued-item", new String[] {"objednavka-vydana-polozky", "objednavka-vydana-polozkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	OBJEDNAVKA_OUT_TYP("typ-objednavky-vydane", "order-issued-type", new String[] {"typy-objednavek-vydanych","typ-objednavky-vydanes","typy-objednavky-vydane"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	OBJEDNAVKA_OUT_RADA("rada-objednavky-vydane", "order-issued-series", new String[] {"rady-objednavek-vydanych","rada-objednavky-vydanes","rady-objednavky-vydane"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	POPTAVKA_OUT("poptavka-vydana", "demand-issued", new String[] {"poptavky-vydane", "poptavka-vydanas"}, "cz.talretro.net.server.evidence.DokladEvidenceResource"),
	POPTAVKA_OUT_POLOZKA("poptavka-vydana-polozka", "demand-issued-item", new String[] {"poptavka-vydana-polozky", "poptavka-vydana-polozkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	POPTAVKA_OUT_TYP("typ-poptavky-vydane", "demand-issued-type", new String[] {"typy-poptavek-vydanych","typ-poptavky-vydanes","typy-poptavky-vydane"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	POPTAVKA_OUT_RADA("rada-poptavky-vydane", "demand-issued-series", new String[] {"rady-poptavek-vydanych","rada-poptavky-vydanes","rady-poptavky-vydane"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	POPTAVKA_IN("poptavka-prijata", "demand-received", new String[] {"poptavky-prijate", "poptavka-prijatas"}, "cz.talretro.net.server.evidence.DokladEvidenceResource"),
	POPTAVKA_IN_POLOZKA("poptavka-prijata-polozka", "demand-received-item", new String[] {"poptavka-prijata-polozky", "poptavka-prijata-polozkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	POPTAVKA_IN_TYP("typ-poptavky-prijate", "demand-received-type", new String[] {"typy-poptavek-prijatych","typ-poptavky-prijates","typy-poptavky-prijate"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	POPTAVKA_IN_RADA("rada-poptavky-prijate", "demand-received-series", new String[] {"rady-poptavek-prijatych","rada-poptavky-prijates","rady-poptavky-prijate"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	NABIDKA_OUT("nabidka-vydana", "offer-issued", new String[] {"nabidky-vydane", "nabidka-vydanas"}, "cz.talretro.net.server.evidence.DokladEvidenceResource"),
	NABIDKA_OUT_POLOZKA("nabidka-vydana-polozka", "offer-issued-item", new String[] {"nabidka-vydana-polozky", "nabidka-vydana-polozkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	NABIDKA_OUT_TYP("typ-nabidky-vydane", "offer-issued-type", new String[] {"typy-nabidek-vydanych","typ-nabidky-vydanes","typy-nabidky-vydane"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	NABIDKA_OUT_RADA("rada-nabidky-vydane", "offer-issued-series", new String[] {"rady-nabidek-vydanych","rada-nabidky-vydanes","rady-nabidky-vydane"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	NABIDKA_IN("nabidka-prijata", "offer-received", new String[] {"nabidky-prijate", "nabidka-prijatas"}, "cz.talretro.net.server.evidence.DokladEvidenceResource"),
	NABIDKA_IN_TYP("typ-nabidky-prijate", "offer-received-type", new String[] {"typy-nabidek-prijatych","typ-nabidky-prijates","typy-nabidky-prijate"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	NABIDKA_IN_POLOZKA("nabidka-prijata-polozka", "offer-received-item", new String[] {"nabidka-prijata-polozky", "nabidka-prijata-polozkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	NABIDKA_IN_RADA("rada-nabidky-prijate", "offer-received-series", new String[] {"rady-nabidek-prijatych","rada-nabidky-prijates","rady-nabidky-prijate"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	/**
	 * FAKTURA_IN also accepts the bare alias "import" and English forms such as "invoice-in" and
	 * "invoices-in". A segment of "import" resolves to this constant even though neither its
	 * primary nor its English path contains that word.
	 */
	FAKTURA_IN("faktura-prijata", "invoice-received", new String[] {"faktury-prijate", "invoice-ins", "invoices-in", "invoice-in", "faktura-prijatas", "import"}, "cz.talretro.net.server.evidence.FakturaEvidenceResource"),
	FAKTURA_IN_POLOZKA("faktura-prijata-polozka", "invoice-received-item", new String[] {"faktura-prijata-polozky","faktura-prijata-polozkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	FAKTURA_IN_TYP("typ-faktury-prijate", "invoice-received-type", new String[] {"typy-faktur-prijatych","typ-faktury-prijates","typy-faktury-prijate"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	FAKTURA_IN_RADA("rada-faktury-prijate", "invoice-received-series", new String[] {"rady-faktur-prijatych","rada-faktury-prijates","rady-faktury-prijate"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	/**
	 * PREDPIS_ZAUCTOVANI carries six aliases, including "typ-ucetni-operace" and
	 * "bookkeeping-method". Segments that share nothing with the primary path "predpis-zauctovani"
	 * still match it.
	 */
	PREDPIS_ZAUCTOVANI("predpis-zauctovani", "posting-function", new String[] {"predpisy-zauctovani", "predpis-zauctovanis", "typ-ucetni-operace", "typ-ucetni-operaces", "typy-ucetnich-operaci", "bookkeeping-method"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	/**
	 * TAX_KEY uses the same string for its primary and English paths. getPathEn equals getPath,
	 * and translatePath("tax-key") returns "tax-key", the same result it gives for any unknown
	 * input.
	 */
	TAX_KEY("tax-key", "tax-key", new String[] {"tax-keys"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	TAX_KEY_ITEM("tax-key-item", "tax-key-item", new String[] {"tax-key-items"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	/**
	 * DEF_STORE's only alias "defStore" is camel-case. matchesPath ignores case, so "defstore" and
	 * "DEFSTORE" match as well, while a form such as "def-stores" matches nothing.
	 */
	DEF_STORE("def-store", "def-store", new String[] {"defStore"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	RADA("rada", "document-series", new String[] {"rady", "radas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	ROCNI_RADA("rocni-rada", "annual-series", new String[] {"rocni-rady", "rocni-radas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	MISTO_URCENI("misto-urceni", "destination", new String[] {"mista-urceni", "mista-urcenis"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	/**
	 * TEXT uses "text" for both paths and adds "texty" and "texts" as aliases, so all three
	 * segments resolve here.
	 */
	TEXT("text", "text", new String[] {"texty", "texts"}, "cz.talretro.net.server.evidence.TextEvidenceResource"),

	/**
	 * NEUHRAZENE_PO_SPLATNOSTI repeats its primary path as its first alias. This changes nothing,
	 * because matchesPath already tests the primary path before the loop. Its neighbour has a
	 * primary path with a "-2" suffix, a different English path and a different resource class.
	 */
	NEUHRAZENE_PO_SPLATNOSTI("neuhrazene-po-splatnosti", "overdue-receivable", new String[] {"neuhrazene-po-splatnosti","neuhrazene-po-splatnostis"}, "cz.talretro.net.server.evidence.NeuhrazenePoSplatnostiEvidenceResource"),
	NEUHRAZENE_PO_SPLATNOSTI_2("neuhrazene-po-splatnosti-2", "overdue-payable", new String[] {"neuhrazene-po-splatnostech-2"}, "cz.talretro.net.server.evidence.NeuhrazenePoSplatnosti2EvidenceResource"),

	/**
	 * POKLADNI_POHYB names BankaPokladnaEvidenceResource, while BANKA below names
	 * BankaEvidenceResource. They are separate strings and are resolved separately, even though
	 * the names look alike.
	 */
	POKLADNI_POHYB("pokladni-pohyb", "cash-movement", new String[] {"pokladni-pohyby", "pokladni-pohybs"}, "cz.talretro.net.server.evidence.BankaPokladnaEvidenceResource"),
	POKLADNI_POHYB_POLOZKA("pokladni-pohyb-polozka", "cash-movement-item", new String[] {"pokladni-pohyb-polozky", "pokladni-pohyb-polozkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	POKLADNI_POHYB_RADA("rada-pokladni-pohyb", "cash-movement-series", new String[] {"rady-pokladni-pohyby","radypokladni-pohybs"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	POKLADNI_POHYB_TYP("typ-pokladni-pohyb", "cash-movement-type", new String[] {"typy-pokladni-pohyby","typ-pokladni-pohybs"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	BANKA("banka", "bank-movement", new String[] {"banky", "bankas"}, "cz.talretro.net.server.evidence.BankaEvidenceResource"),
	BANKA_TYP("typ-banka", "bank-movement-type", new String[] {"typy-banky","typ-bankas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	BANKA_RADA("rada-banka", "bank-movement-series", new String[] {"rady-banky","rada-bankas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    BANKA_POLOZKA("banka-polozka", "bank-movement-item", new String[] {"banka-polozky", "banka-polozkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	FORMAT_ELEKTRONICKEHO_BANKOVNICTVI("format-elektronickeho-bankovnictvi", "electronic-banking-format", new String[] {"formaty-elektronickeho-bankovnictvi","format-elektronickeho-bankovnictvis"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	FORMAT_ELEKTRONICKEHO_PRIKAZU("format-elektronickeho-prikazu", "electronic-order-format", new String[] {"formaty-elektronickeho-prikazu","format-elektronickeho-prikazus"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	POHLEDAVKA("pohledavka", "receivable", new String[] {"pohledavky", "pohledavkas"}, "cz.talretro.net.server.evidence.DokladEvidenceResource"),
	POHLEDAVKA_POLOZKA("pohledavka-polozka", "receivable-item", new String[] {"pohledavka-polozky","pohledavka-polozkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	POHLEDAVKA_TYP("typ-pohledavky", "receivable-type", new String[] {"typy-pohledavek","typ-pohledavkas","typy-pohledavky"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	POHLEDAVKA_RADA("rada-pohledavky", "receivable-series", new String[] {"rady-pohledavek","rada-pohledavkas","rady-pohledavky"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	UPLATNENI_DANE_POHL("uplatneni-dane-pohledavky", "receivable-tax-claim", new String[] {"uplatneni-dane-pohledavky", "uplatneni-dane-pohledavkys"}, "cz.talretro.net.server.evidence.DokladEvidenceResource"),
	UPLATNENI_DANE_POHL_POLOZKA("uplatneni-dane-pohledavky-polozka", "receivable-tax-claim-item", new String[] {"uplatneni-dane-pohledavky-polozky", "uplatneni-dane-pohledavky-polozkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	UPLATNENI_DANE_POHL_TYP("typ-uplatneni-dane-pohledavky", "receivable-tax-claim-type", new String[] {"typy-uplatneni-dane-pohledavky", "typ-uplatneni-dane-pohledavkys", "typy-uplatneni-dane-pohledavky"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	UPLATNENI_DANE_POHL_RADA("rada-uplatneni-dane-pohledavky", "receivable-tax-claim-series", new String[] {"rady-uplatneni-dane-pohledavky", "rada-uplatneni-dane-pohledavkys", "rady-uplatneni-dane-pohledavky"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	UPLATNENI_DANE_ZAV("uplatneni-dane-zavazku", "payable-tax-claim", new String[] {"uplatneni-dane-zavazku", "uplatneni-dane-zavazkus"}, "cz.talretro.net.server.evidence.DokladEvidenceResource"),
	UPLATNENI_DANE_ZAV_POLOZKA("uplatneni-dane-zavazku-polozka", "payable-tax-claim-item", new String[] {"uplatneni-dane-zavazku-polozky", "uplatneni-dane-zavazku-polozkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	UPLATNENI_DANE_ZAV_TYP("typ-uplatneni-dane-zavazku", "payable-tax-claim-type", new String[] {"typy-uplatneni-dane-zavazku", "typ-uplatneni-dane-zavazkus", "typy-uplatneni-dane-zavazku"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	UPLATNENI_DANE_ZAV_RADA("rada-uplatneni-dane-zavazku", "payable-tax-claim-series", new String[] {"rady-uplatneni-dane-zavazku", "rada-uplatneni-dane-zavazkus", "rady-uplatneni-dane-zavazku"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

    /**
     * BANKOVNI_UCET, POKLADNA and the combined constant after them are separate entries.
     * "bankovni-ucet-pokladna" is not an alias of either of the first two, so matchesPath on
     * BANKOVNI_UCET returns false for it.
     */
    BANKOVNI_UCET("bankovni-ucet", "bank-account", new String[] {"bankovni-ucty", "bankovni-ucets"}, "cz.talretro.net.server.evidence.BankovniUcetEvidenceResource"),

    POKLADNA("pokladna", "cash-register", new String[] {"pokladny", "pokladnas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

    BANKOVNI_UCET_POKLADNA("bankovni-ucet-pokladna", "bank-account-cash-register", new String[] {"bankovni-ucty-pokladny", "bankovni-ucets-pokladnas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	/**
	 * PRIKAZ_K_UHRADE and PRIKAZ_K_INKASU below each list three aliases with different endings on
	 * the same stem. The item constants that follow use the "-polozka" suffix on the parent path,
	 * the pattern most header and item pairs in this enum share.
	 */
	PRIKAZ_K_UHRADE("prikaz-k-uhrade", "payment-order", new String[] {"prikazy-k-uhrade", "prikaz-k-uhrades", "prikazy-k-uhradam"}, "cz.talretro.net.server.evidence.PrikazEvidenceResource"),
	PRIKAZ_K_UHRADE_POLOZKA("prikaz-k-uhrade-polozka", "payment-order-item", new String[] {"prikaz-k-uhrade-polozky", "prikaz-k-uhrade-polozkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	PRIKAZ_K_INKASU("prikaz-k-inkasu", "direct-debit-order", new String[] {"prikazy-k-inkasu", "prikaz-k-inkasus", "prikazy-k-inkasum"}, "cz.talretro.net.server.evidence.DokladEvidenceResource"),
	PRIKAZ_K_INKASU_POLOZKA("prikaz-k-inkasu-polozka", "direct-debit-order-item", new String[] {"prikaz-k-inkasu-polozky", "prikaz-k-inkasu-polozkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	/**
	 * DOKLAD_K_UHRADE lists a single alias, which is enough to pass the constructor's non-empty
	 * check.
	 */
	DOKLAD_K_UHRADE("doklad-k-uhrade", "payment-document", new String[] {"doklady-k-uhrade"}, "cz.talretro.net.server.evidence.DokladEvidenceResource"),
	VZAJEMNY_ZAPOCET("vzajemny-zapocet", "mutual-offset", new String[] {"vzajemne-zapocty", "vzajemny-zapocets"}, "cz.talretro.net.server.evidence.DokladEvidenceResource"),
	VZAJEMNY_ZAPOCET_TYP("typ-vzajemnych-zapoctu", "mutual-offset-type", new String[] {"typy-vzajemnych-zapoctu", "typ-vzajemnych-zapoctus", "typ-vzajemny-zapocet"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	BANKOVNI_UCET_SKLAD_POKLADNA("bankovni-ucet-sklad-pokladna", "bank-account-warehouse-cash-register", new String[] {"bankovni-ucet-sklad-pokladna", "bankovni-ucets-sklads-pokladnas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	INTERNI_DOKLAD_TYP("typ-interniho-dokladu", "internal-document-type", new String[] {"typy-internich-dokladu", "typ-interniho-dokladus"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	INTERNI_DOKLAD_RADA("rada-interniho-dokladu", "internal-document-series", new String[] {"rady-internich-dokladu", "rada-interniho-dokladus"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	INTERNI_DOKLAD("interni-doklad", "internal-document", new String[] {"interni-doklady", "interni-doklads"}, "cz.talretro.net.server.evidence.DokladEvidenceResource"),
	INTERNI_DOKLAD_POLOZKA("interni-doklad-polozka", "internal-document-item", new String[] {"interni-doklad-polozky", "interni-doklad-polozkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	/**
	 * DOKLAD_VIEW has primary path "doklad" and English path "document". Its template locations
	 * are built from the primary path, giving "/evidence/doklad/view", and not from the constant
	 * name.
	 */
	DOKLAD_VIEW("doklad", "document", new String[] {"doklady"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    /**
     * VAZBA_MEZI_DOKLADY owns the primary path "vazba", while the constant named VAZBA further
     * down has path "uzivatelska-vazba". Constant names and paths do not line up here, so look
     * these up by path.
     */
    VAZBA_MEZI_DOKLADY("vazba", "link", new String[] {"vazby", "vazbas"}, "cz.talretro.net.server.evidence.VazbaEvidenceResource"),

    /**
     * VAZEBNI_DOKLAD names SubEvidenceResource, the same string that PRISTUPOVE_PRAVO, VAZBA,
     * UMISTENI_UCTU and several other constants below name.
     */
    VAZEBNI_DOKLAD("vazebni-doklad", "link-document", new String[] {"vazebni-doklady"}, "cz.talretro.net.server.evidence.SubEvidenceResource"),

	/**
	 * PRILOHA accepts both the singular "attachment" and the plural "attachments" alongside its
	 * other forms, so either English segment resolves here.
	 */
	PRILOHA("priloha", "attachment", new String[] {"prilohy", "attachments", "attachment", "prilohas"}, "cz.talretro.net.server.evidence.AttachmentEvidenceResource"),

	/**
	 * TYP_DOKLADU lists its English path "document-type" as an alias, so matchesPath accepts the
	 * English segment for this constant. Contrast FAKTURA_OUT, whose English path "invoice-issued"
	 * is not among its aliases and so is not matched.
	 */
	TYP_DOKLADU("typ-dokladu", "document-type", new String[] {"typy-dokladu", "document-type"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

    ZALOHA_K_ODPOCTU("zaloha-k-odpoctu", "advance-deduction", new String[] {"zalohy-k-odpoctu"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    CASTKY_K_ODPOCTU("castky-k-odpoctu", "deduction-amount", new String[] {"castky-k-odpoctu"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	/**
	 * DOPORUCENI's single alias equals its primary path. This meets the constructor's non-empty
	 * check without adding any new segment that matchesPath would accept.
	 */
	DOPORUCENI("doporuceni", "recommendation", new String[] {"doporuceni"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	/**
	 * FAKTURA_OUT takes the generic aliases "invoice", "invoices", "faktura" and "faktury", and
	 * none of FAKTURA_IN's aliases equals any of these four. An unqualified request for invoices
	 * therefore resolves to this constant.
	 */
	FAKTURA_OUT("faktura-vydana", "invoice-issued", new String[] {"faktury-vydane", "invoices", "invoice", "faktury", "fakturas", "faktura", "faktura-vydanas"}, "cz.talretro.net.server.evidence.FakturaVydanaEvidenceResource"),
	FAKTURA_OUT_POLOZKA("faktura-vydana-polozka", "invoice-issued-item", new String[] {"faktura-vydana-polozky","faktura-vydana-polozkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	FAKTURA_OUT_TYP("typ-faktury-vydane", "invoice-issued-type", new String[] {"typy-faktur-vydanych", "typ-faktury-vydanes","typy-faktury-vydane"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	FAKTURA_OUT_RADA("rada-faktury-vydane", "invoice-issued-series", new String[] {"rady-faktur-vydanych","rada-faktury-vydanes","rady-faktury-vydane"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

    PRODEJKA("prodejka", "sales-receipt", new String[] {"prodejky", "prodejkas"}, "cz.talretro.net.server.evidence.ProdejkaEvidenceResource"),
    PRODEJKA_TYP("typ-prodejky", "sales-receipt-type", new String[] {"typy-prodejek", "typ-prodejkys", "typy-prodejky"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    PRODEJKA_PLATBA("prodejka-platba", "sales-receipt-payment", new String[] {"prodejka-platby", "prodejka-platbas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

    /**
     * The order-processing constants in this block each have one alias and name SimpleEvidence.
     * Their English paths spell out source and target; for example,
     * translatePath("received-order-to-new-invoice") returns "objednavka-prijata-do-nove-faktury".
     */
    REALIZACE_OBP_DO_NOVE_FAV("objednavka-prijata-do-nove-faktury", "received-order-to-new-invoice", new String[] {"objednavky-prijate-do-nove-faktury"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    REALIZACE_OBP_DO_EXISTUJICI_FAV("objednavka-prijata-do-exist-faktury", "received-order-to-existing-invoice", new String[] {"objednavky-prijate-do-exist-faktury"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

    REALIZACE_OBP_DO_NOVE_PRODEJKY("objednavka-prijata-do-nove-prodejky", "received-order-to-new-sales-receipt", new String[] {"objednavky-prijate-do-nove-prodejky"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    REALIZACE_OBP_DO_EXISTUJICI_PRODEJKY("objednavka-prijata-do-exist-prodejky", "received-order-to-existing-sales-receipt", new String[] {"objednavky-prijate-do-exist-prodejky"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

    REALIZACE_OBP_DO_NOVE_VYDEJKY("objednavka-prijata-do-nove-vydejky", "received-order-to-new-delivery-note", new String[] {"objednavky-prijate-do-nove-vydejky"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    REALIZACE_OBP_DO_EXISTUJICI_VYDEJKY("objednavka-prijata-do-exist-vydejky", "received-order-to-existing-delivery-note", new String[] {"objednavky-prijate-do-exist-vydejky"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

    REALIZACE_OBV_DO_NOVE_FAP("objednavka-vydana-do-nove-faktury", "issued-order-to-new-invoice", new String[] {"objednavky-vydane-do-nove-faktury"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    REALIZACE_OBV_DO_EXISTUJICI_FAP("objednavka-vydana-do-exist-faktury", "issued-order-to-existing-invoice", new String[] {"objednavky-vydane-do-exist-faktury"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    REALIZACE_OBV_DO_NOVE_PRIJEMKY("objednavka-vydana-do-nove-prijemky", "issued-order-to-new-goods-receipt", new String[] {"objednavky-vydane-do-nove-prijemky"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    REALIZACE_OBV_DO_EXISTUJICI_PRIJEMKY("objednavka-vydana-do-exist-prijemky", "issued-order-to-existing-goods-receipt", new String[] {"objednavky-vydane-do-exist-prijemky"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

    /**
     * REALIZACE_POLOZKA's only alias "polozky-realizace" reverses the word order of the path. Both
     * orders match, but only the primary order appears in the template locations.
     */
    REALIZACE_POLOZKA("realizace-polozka", "order-processing-item", new String[]{"polozky-realizace"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

    UZIVATELE("uzivatel", "user", new String[] {"uzivatele", "uzivateles"}, "cz.talretro.net.server.evidence.UzivatelEvidenceResource"),
    /**
     * ROLE uses "role" as primary path, English path and first alias, so matchesPath and
     * translatePath both yield this constant's path for that string.
     */
    ROLE("role", "role", new String[] {"role", "roles"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    PRISTUPOVE_PRAVO("pristupove-pravo", "access-right", new String[] {"pristupova-prava", "pristupova-pravas"}, "cz.talretro.net.server.evidence.SubEvidenceResource"),
    PRAVO_VIDITELNOSTI("pravo-viditelnosti", "visibility-right", new String[] {"prava-viditelnosti", "pravo-viditelnostis"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

    /**
     * NASTAVENI accepts "settings" and "setting" as aliases, while SETTING further down has path
     * "setting-store" and alias "setting-stores". matchesPath with "setting" therefore hits
     * NASTAVENI, not SETTING.
     */
    NASTAVENI("nastaveni", "settings", new String[] {"nastaveni", "settings", "setting", "nastavenis"}, "cz.talretro.net.server.evidence.NastaveniEvidenceResource"),

    REPORT("report", "report", new String[] {"reporty", "reports"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

    EET_KOMUNIKACE("eet-komunikace", "eet-communication", new String[] {"eet-komunikace"}, "cz.talretro.net.server.evidence.EetKomEvidenceResource"),

    ZAMEK("zamek", "lock", new String[] {"zamky", "zameks"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    /**
     * KURZ_PRO_CENOTVORBU, KURZ_PRO_PRECENENI and INTRASTAT_KURZ all have distinct paths, and none
     * of the three lists "kurz" as an alias. Among these four constants, only KURZ matches the
     * segment "kurz".
     */
    KURZ("kurz", "exchange-rate", new String[] {"kurzy", "kurzies"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	UCET("ucet", "account", new String[] {"ucty", "ucets"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    MENA("mena", "currency", new String[] {"meny", "menas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    STAT("stat", "country", new String[] {"staty", "stats"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    STAT_DPH("stat-dph", "country-vat", new String[] {"staty-dph", "staty-dphs"}, "cz.talretro.net.server.evidence.StatDphEvidenceResource"),
    CINNOST("cinnost", "activity", new String[] {"cinnosti", "cinnosts"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    STREDISKO("stredisko", "centre", new String[] {"strediska", "strediskos"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    SAZBA_DPH("sazba-dph", "vat-rate", new String[] {"sazby-dph", "sazba-dphs"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    ZAKAZKA("zakazka", "project", new String[] {"zakazky", "zakazkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    TYP_ZAKAZKY("typ-zakazky", "project-type", new String[] {"typy-zakazek", "typ-zakazkies"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    STAV_ZAKAZKY("stav-zakazky", "project-status", new String[] {"stavy-zakazek", "stav-zakazkies"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	HODNOCENI_ZAKAZKY("hodnoceni-zakazky", "project-evaluation", new String[] {"hodnoceni-zakazek", "hodnoceni-zakazkies"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	KONST_SYM("konst-symbol", "const-symbol", new String[] {"konst-symboly", "konst-symbols"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	MERNA_JEDNOTKA("merna-jednotka", "unit-of-measure", new String[] {"merne-jednotky", "merna-jednotkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    /**
     * The alias "skupiny-plnění" contains non-ASCII letters, and equalsIgnoreCase compares
     * characters after case folding without stripping accents. The ASCII segment "skupiny-plneni"
     * therefore matches neither this alias nor the path "skupina-plneni" nor "skupina-plnenis".
     */
    SKUPINA_PLNENI("skupina-plneni", "supply-category", new String[] {"skupiny-plnění", "skupina-plnenis"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	SKONTO("skonto", "discount", new String[] {"skontos"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    REGION("region", "region", new String[] {"regions"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    CLENENI_DPH("cleneni-dph", "vat-category", new String[] {"cleneni-dph", "cleneni-dphs"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    CLEN_KON_VYK_DPH("cleneni-kontrolni-hlaseni", "vat-control-row", new String[] {"cleneni-kontrolni-hlaseni", "cleneni-kontrolni-hlasenis"}, "cz.talretro.net.server.evidence.ClenKonVykDphEvidenceResource"),
    UCETNI_OSNOVA("ucetni-osnova", "accounting-classification", new String[] {"ucetni-osnovy", "ucetni-osnovas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    UCETNI_OBDOBI("ucetni-obdobi", "accounting-period", new String[] {"ucetni-obdobi", "ucetni-obdobis"}, "cz.talretro.net.server.evidence.UcetniObdobiEvidenceResource"),
	TYP_ORGANIZACE("typ-organizace", "company-type", new String[] {"typy-organizaci", "typ-organizaces"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	KURZ_PRO_CENOTVORBU("kurz-pro-cenotvorbu", "pricing-exchange-rate", new String[] {"kurzy-pro-cenotvorbu", "kurz-pro-cenotvorbus"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	KURZ_PRO_PRECENENI("kurz-pro-preceneni", "revaluation-exchange-rate", new String[] {"kurzy-pro-preceneni", "kurz-pro-precenenis"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    /**
     * PENEZNI_USTAV carries six aliases in two families: variants of its own path and the
     * "smerovy-kod" forms. Segments from either family resolve to this constant.
     */
    PENEZNI_USTAV("penezni-ustav", "financial-institution", new String[] {"penezni-ustavy","penezni-ustavs", "smerovy-kod", "smerove-kody", "smerovy-kodes", "smerovy-kods"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    /**
     * PSC repeats its path "psc" as an alias and adds "zip" and "zips". The English path
     * "zip-code" is not an alias, so matchesPath rejects it, while translatePath maps it to "psc".
     */
    PSC("psc", "zip-code", new String[] {"psc", "pscs", "zip", "zips"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    STITEK("stitek", "label", new String[] {"stitky", "stiteks"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    SKUPINA_STITKU("skupina-stitku", "label-group", new String[] {"skupiny-stitku", "skupina-stitkus"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    PRENESENI_DPH("preneseni-dph", "vat-transfer", new String[] {"preneseni-dph", "preneseni-dphs"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    UPOMINKA_SABLONA("sablona-upominky", "reminder-template", new String[] {"sablony-upominek", "sablona-upominkys"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    FORMA_UHRADY("forma-uhrady", "settled-type", new String[] {"formy-uhrad", "forma-uhradies", "forma-uhradys"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    STAV_OBCHODNIHO_DOKLADU("stav-obchodniho-dokladu", "trade-document-status", new String[] {"stavy-obchodniho-dokladu", "stav-obchodniho-dokladus"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    FORMA_UHRADY_ZAUCTOVANI("forma-uhrady-zauctovani", "payment-method-posting", new String[] {"formy-uhrad-zauctovani", "forma-uhrady-zauctovanies"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    CERTIFIKACNI_AUTORITA("certifikacni-autorita", "certificate-authority", new String[] {"certifikacni-autority", "certifikacni-autoritas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

    /**
     * This constant and the next two name resource classes in the cz.talretro.net.server.services
     * package, while the constants around them name classes in cz.talretro.net.server.evidence.
     * The package of a resource class cannot be assumed from its neighbours.
     */
    CERTIFIKAT_EET("certifikat-eet", "eet-certificate", new String[] {"certifikaty-eet", "certifikats-eet"}, "cz.talretro.net.server.services.CertifikatEetEvidenceResource"),
    CERTIFIKAT_FINBRICKS("certifikat-finbricks", "finbricks-certificate", new String[] {"certifikaty-finbricks", "certifikats-finbricks"}, "cz.talretro.net.server.services.CertifikatFinbricksEvidenceResource"),
    CERTIFIKAT("certifikat", "certificate", new String[] {"certifikaty", "certifikats"}, "cz.talretro.net.server.services.CertifikatEvidenceResource"),
    FORMA_DOPRAVY("forma-dopravy", "shipping-method", new String[] {"formy-dopravy", "forma-dopravies", "forma-dopravys"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    CISLO_BALIKU("cislo-baliku", "package-number", new String[] {"cisla-baliku", "cislo-balikus"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    VAZBA_TYP("typ-uzivatelske-vazby", "custom-link-type", new String[] {"typ-uzivatelske-vazbys"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    /**
     * VAZBA lists two aliases and names SubEvidenceResource. VAZBA_TYP above has a single alias,
     * "typ-uzivatelske-vazbys", so the segment "typ-uzivatelske-vazby" matches VAZBA_TYP only
     * through its primary path.
     */
    VAZBA("uzivatelska-vazba", "custom-link", new String[] {"uzivatelska-vazbas", "uzivatelske-vazby"}, "cz.talretro.net.server.evidence.SubEvidenceResource"),
    VZTAH("vztah", "relation", new String[] {"vztahy", "vztahs"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    INTRASTAT_KRAJ_URCENI("intrastat-kraj-urceni", "intrastat-destination-region", new String[] {"intrastat-kraje-urceni", "intrastat-kraj-urcenis"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    INTRASTAT_ZVLASTNI_POHYB("intrastat-zvlastni-pohyb", "intrastat-extra-movement", new String[] {"intrastat-zvlastni-pohyby", "intrastat-zvlastni-pohybs"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    INTRASTAT_OBCHODNI_TRANSAKCE("intrastat-obchodni-transakce", "intrastat-transaction", new String[] {"intrastat-obchodni-transakce", "intrastat-obchodni-transakces"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    INTRASTAT_DODACI_PODMINKY("intrastat-dodaci-podminky", "intrastat-delivery-condition", new String[] {"intrastat-dodaci-podminky", "intrastat-dodaci-podminkys"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    INTRASTAT_DRUH_DOPRAVY("intrastat-druh-dopravy", "intrastat-transfer-form", new String[] {"intrastat-druhy-dopravy", "intrastat-druh-dopravies"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    INTRASTAT_KURZ("intrastat-kurz", "intrastat-exchange-rate", new String[] {"intrastat-kurzy", "intrastat-kurzes"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    INTRASTAT_MERNA_JEDNOTKA(	"intrastat-merna-jednotka", "intrastat-unit-of-measure", new String[] {"intrastat-merne-jednotky",  "intrastat-merna-jednotkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    INTRASTAT_KOD_NOMENKLATURY("intrastat-kod-nomenklatury", "intrastat-nomenclature-code", new String[] {"intrastat-kody-nomenklatur", "intrastat-kod-nomenklaturies"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    SKUPINA_PRO_WORKFLOW("skupina-pro-workflow", "workflow-group", new String[] {"skupiny-pro-workflow", "skupina-pro-workflows"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    DEFINICE_WORKFLOW("definice-workflow", "workflow-definition", new String[] {"definice-workflows"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    CLENSTVI_PRO_WORKFLOW("clenstvi-pro-workflow", "workflow-membership", new String[] {"clenstvi-pro-workflows"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    ZASTUPNOST("zastupnost", "substitution", new String[] {"zastupnosti", "zastupnosts"}, "cz.talretro.net.server.evidence.SimpleEvidence"),


    REZERVACE("rezervace", "reservation", new String[] {"rezervace", "rezervaces"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    SKLADOVA_KARTA("skladova-karta", "stock-card", new String[] {"skladove-karty", "skladova-kartas"}, "cz.talretro.net.server.evidence.SkladKartaEvidenceResource"),

	CENIK("cenik", "price-list", new String[] {"ceniky", "ceniks"}, "cz.talretro.net.server.evidence.CenikEvidenceResource"),
	/**
	 * INDIVIDUALNI_CENIK names CenyViewEvidenceResource, not the CenikEvidenceResource used by
	 * CENIK. The two price-list constants are served by different class names despite the shared
	 * stem.
	 */
	INDIVIDUALNI_CENIK("individualni-cenik", "individual-price-list", new String[] {"individualni-ceniky", "individualni-ceniks"}, "cz.talretro.net.server.evidence.CenyViewEvidenceResource"),

    DODAVATEL("dodavatel", "supplier", new String[] {"dodavatele", "dodavatels"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    ODBERATEL("odberatel", "customer", new String[] {"odberatele", "odberatels"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

    /**
     * TYP_SAZBY_DPH's primary path starts with "cenik-". Its aliases include the run-together
     * "ceniktypsazbydph" and the short "typ-sazby-dphs", so segments with quite different shapes
     * resolve here.
     */
    TYP_SAZBY_DPH("cenik-typ-sazby-dph", "price-list-vat-rate-type", new String[] {"cenik-typy-sazeb-dph", "cenik-typy-sazby-dph", "ceniktypsazbydph", "typ-sazby-dphs"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

    VYROBNI_CISLA("vyrobni-cislo", "serial-number", new String[] {"vyrobni-cisla", "vyrobni-cislos"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

    /**
     * CENOVA_UROVEN accepts five aliases covering both the "cenova-uroven" and the
     * "cenova-hladina" wordings, so either wording matches.
     */
    CENOVA_UROVEN("cenova-uroven", "price-level", new String[] {"cenove-urovne", "cenova-urovens", "cenova-hladina", "cenove-hladiny", "cenova-hladinas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    CENIKOVA_SKUPINA("cenikova-skupina", "price-list-group", new String[] {"cenikove-skupiny", "cenikova-skupinas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	POPLATKY("poplatek", "fee", new String[] {"poplatky", "poplatkies", "poplatkys"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	PODOBNE_ZBOZI("podobne-zbozi", "similar-product", new String[] {"podobne-zbozi", "podobne-zbozis"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	SADY_A_KOMPLETY("sady-a-komplety", "set-and-kit", new String[] {"sady-a-komplety", "sady-a-kompleties", "sady-a-kompletys"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	KUSOVNIK("kusovnik", "bill-of-materials", new String[] {"kusovniky", "kusovniks"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	CENIK_OBAL("cenik-obal", "price-list-packaging", new String[] {"cenik-obaly"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	SKUPINA_ZBOZI("skupina-zbozi", "product-group", new String[] {"skupiny-zbozi", "skupina-zbozis"}, "cz.talretro.net.server.evidence.SkupZboziEvidenceResource"),

	/**
	 * SKLADOVY_POHYB is a header constant served by DokladEvidenceResource. The item, series and
	 * type constants after it list three or four aliases each, with several spellings, and all
	 * name SimpleEvidence.
	 */
	SKLADOVY_POHYB("skladovy-pohyb", "stock-movement", new String[] {"skladove-pohyby", "skladovy-pohybs"}, "cz.talretro.net.server.evidence.DokladEvidenceResource"),
	SKLADOVY_POHYB_POLOZKA("skladovy-pohyb-polozka", "stock-movement-item", new String[] {"skladovy-pohyb-polozky", "skladovy-pohyb-polozkas", "skladove-pohyby-polozky"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	SKLADOVY_POHYB_RADA("rada-skladovy-pohyb", "stock-movement-series", new String[] {"rady-skladovych-pohybu", "rada-skladoveho-pohybu","rada-skladovy-pohybs","rady-skladove-pohyby"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	SKLADOVY_POHYB_TYP("typ-skladovy-pohyb", "stock-movement-type", new String[] {"typy-skladovych-pohybu","typy-skladovy-pohybs","typy-skladove-pohyby","typ-skladoveho-pohybu"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	SKLAD("sklad", "warehouse", new String[] {"sklady", "sklads"}, "cz.talretro.net.server.evidence.SkladEvidenceResource"),
    STROM("strom", "tree", new String[] {"stromy", "stroms"}, "cz.talretro.net.server.evidence.StromEvidenceResource"),
    STROM_KOREN("strom-koren", "tree-root", new String[] {"strom-koreny", "strom-korens"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    STROM_CENIK("strom-cenik", "tree-price-list", new String[] {"strom-ceniky", "strom-ceniks"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    MAPOVANI_SKLADU("mapovani-skladu", "warehouse-mapping", new String[] {"mapovani-skladu", "mapovani-skladus"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	UMISTENI_VE_SKLADU("umisteni-ve-skladu", "warehouse-location", new String[] {"umisteni-ve-skladech", "umisteni-ve-skladus"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    UMISTENI_VE_SKLADU_REGAL("umisteni-ve-skladu-regal", "warehouse-location-rack", new String[] {"umisteni-ve-skladu-regaly", "umisteni-ve-skladu-regals"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    UMISTENI_VE_SKLADU_POLICE("umisteni-ve-skladu-police", "warehouse-location-shelf", new String[] {"umisteni-ve-skladu-police", "umisteni-ve-skladu-policies"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    UMISTENI_VE_SKLADU_MISTNOST("umisteni-ve-skladu-mistnost", "warehouse-location-room", new String[] {"umisteni-ve-skladu-mistnosti", "umisteni-ve-skladu-mistnosts"}, "cz.talretro.net.server.evidence.SimpleEvidence"),


	ATRIBUT("atribut", "attribute", new String[] {"atributy", "atributs"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	/**
	 * PRISLUSENSTVI's primary path is spelled "prislustenstvi". Its aliases cover that spelling
	 * and "prislusenstvi", each with two extra endings, so either spelling matches, but getPath,
	 * toString and the template locations always use "prislustenstvi".
	 */
	PRISLUSENSTVI("prislustenstvi", "accessory", new String[] {"prislustenstvi", "prislustenstvies", "prislustenstvis", "prislusenstvi", "prislusenstvies", "prislusenstvis"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	TYP_STAVU_CENIKU("typ-stavu-ceniku", "price-list-status-type", new String[] {"typy-stavu-ceniku", "typ-stavu-cenikus"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	STAV_CENIKU("stav-ceniku", "price-list-status", new String[] {"stavy-ceniku", "stav-cenikus"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

    TYP_ATRIBUTU("typ-atributu", "attribute-type", new String[] {"typy-atributu", "typ-atributus"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    SKUPINA_ATRIBUTU("skupina-atributu", "attribute-group", new String[] {"skupiny-atributu", "skupina-atributus"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	INVENTURA("inventura", "inventory", new String[] {"inventury", "inventuras"}, "cz.talretro.net.server.evidence.InventuraEvidenceResource"),
	INVENTURA_POLOZKA("inventura-polozka", "inventory-item", new String[] {"inventura-polozky", "inventura-polozkas","inventury-polozky"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	STAV_SKLADU_K_DATU("stav-skladu-k-datu", "stock-status-as-of-date", new String[] {"stavy-skladu-k-datu", "stav-skladu-k-datus"}, "cz.talretro.net.server.evidence.StavSkladuKDatuEvidenceResource"),
	SARZE_EXPIRACE("sarze-expirace", "batch-expiration", new String[] {"sarze-expirace", "sarze-expiraces"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	MAJETEK("majetek", "asset", new String[] {"majetky", "majeteks"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	LEASING("leasing", "leasing", new String[] {"leasingy", "leasings"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	SPLATKOVY_KALENDAR("splatkovy-kalendar", "installment-schedule", new String[] {"splatkove-kalendare", "splatkovy-kalendars"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	DANOVY_NAKLAD("danovy-naklad", "tax-expense", new String[] {"danove-naklady", "danovy-naklads"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	MAJETEK_TYP("typ-majetku", "asset-type", new String[] {"typy-majetku", "typ-majetkus"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	LEASING_TYP("typ-leasingu", "leasing-type", new String[] {"typy-leasingu", "typ-leasingus"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	UMISTENI("umisteni", "location", new String[] {"umisteni", "umistenies", "umistenis"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	ODPISOVE_SKUPINY("odpisova-skupina", "depreciation-group", new String[] {"odpisove-skupiny", "odpisova-skupinas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	MAJETEK_UDALOST("majetek-udalost", "asset-event", new String[] {"majetek-udalosti", "majetek-udalosts"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	ZAPUJCKA("zapujcka", "loan", new String[] {"zapujcky", "zapujckas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	DANOVY_ODPIS("danovy-odpis", "tax-depreciation", new String[] {"danove-odpisy", "danovy-odpises"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	UCETNI_ODPIS("ucetni-odpis", "accounting-depreciation", new String[] {"ucetni-odpisy", "ucetni-odpises"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	OSOBA("osoba", "person", new String[] {"osoby", "osobas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	OSOBA_HLAVICKA("osoba-hlavicka", "person-header", new String[] {"osoby-hlavicky", "osoba-hlavickas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	SKUPINA_OSOB("skupina-osob", "person-group", new String[] {"skupiny-osob", "skupina-osobs"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	DITE("dite", "child", new String[] {"deti", "dites"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	OSOBA_BLIZKA("osoba-blizka", "related-person", new String[] {"osoby-blizke", "osoba-blizkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	OSOBA_BLIZKA_HLAV("osoba-blizka-hlav", "related-person-header", new String[] {"osoby-blizke-hlavy", "osoby-blizke-hlavs"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	NEPRITOMNOST("nepritomnost", "absence", new String[] {"nepritomnosti", "nepritomnosts"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	SRAZKA("srazka", "deduction", new String[] {"srazky", "srazkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	TYP_PRACOVNIHO_POMERU("typ-pracovniho-pomeru", "employment-type", new String[] {"typy-pracovnich-pomeru", "typ-pracovniho-pomerus"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	MZDY_BANKOVNI_SPOJENI("mzdy-bankovni-spojeni", "payroll-bank-detail", new String[] {"mzdy-bankovni-spojeni", "mzdy-bankovni-spojenis"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	PRACOVNI_POMER("pracovni-pomer", "employment", new String[] {"pracovni-pomery", "pracovni-pomers"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	PRACOVNI_POMER_HLAVICKA("pracovni-pomer-hlavicka", "employment-header", new String[] {"pracovni-pomery-hlavicky", "pracovni-pomery-hlavicka", "pracovni-pomer-hlavickas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	STALA_MZDOVA_SLOZKA("stala-mzdova-slozka", "permanent-payroll-component", new String[]{"stale-mzdove-slozky", "stala-mzdova-slozkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	MZDOVA_SLOZKA("mzdova-slozka", "payroll-component", new String[]{"mzdove-slozky", "mzdova-slozkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	SMENA("smena", "shift", new String[] {"smeny", "smenas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	CISELNIK_MZDOVYCH_SLOZEK("ciselnik-mzdovych-slozek", "payroll-component-codelist", new String[] {"ciselniky-mzdovych-slozek", "ciselnik-mzdovych-slozeks"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	PRACE("prace", "work", new String[] {"prace", "praces", "pracies"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	PRACE_MESIC("prace-mesic", "work-month", new String[] {"prace-mesice", "prace-mesices"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	/**
	 * MZDA names AktualMzdyEvidenceResource, while the payroll calculation and cancellation
	 * constants after it all name SimpleEvidence and have one alias each.
	 */
	MZDA("mzda", "payroll", new String[] {"mzdy", "mzdas"}, "cz.talretro.net.server.evidence.AktualMzdyEvidenceResource"),
	VYPOCET_MZDY("vypocet-mzdy", "payroll-calculation", new String[] {"vypocty-mzdy"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	ZRUSENI_VYPOCTU_MZDY("zruseni-vypoctu-mzdy", "payroll-calculation-cancellation", new String[] {"zruseni-vypoctu-mzdy"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	VYPOCET_MEZD("vypocet-mezd", "payrolls-calculation", new String[] {"vypocty-mezd"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	GENEROVANI_ZAVAZKU_MEZD("generovani-zavazku-mezd", "payroll-payables-generation", new String[] {"generovani-zavazku-ze-mezd"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	PREHLED_ZAMESTNANCU("prehled-zamestnancu", "employee-overview", new String[] {"prehled-zamestnancu", "prehled-zamestnancus"}, "cz.talretro.net.server.evidence.PrehledZamestnancuEvidenceResource"),

	JMHZ_PODANI_HLAV("jmhz-podani-hlav", "jmhz-submission-header", new String[] {"jmhz-podani-hlavy", "jmhz-podani-hlavs"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	JMHZ_PODANI_POLOZKA("jmhz-podani-polozka","jmhz-submission-item", new String[] {"jmhz-podani-polozky", "jmhz-podani-polozkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	ZAVAZEK("zavazek", "payable", new String[] {"zavazky", "zavazeks"}, "cz.talretro.net.server.evidence.DokladEvidenceResource"),
	ZAVAZEK_POLOZKA("zavazek-polozka", "payable-item", new String[] {"zavazek-polozky", "zavazek-polozkas"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	ZAVAZEK_TYP("typ-zavazku", "payable-type", new String[] {"typy-zavazku", "typ-zavazkus"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	ZAVAZEK_RADA("rada-zavazku", "payable-series", new String[] {"rady-zavazku", "rada-zavazkus"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	FILTR("filtr", "filter", new String[] {"filtry", "filtrs"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	/**
	 * PARAM's primary path is "parametr", and "param" is only an alias. getPath and toString
	 * return "parametr", even though the constant is named PARAM.
	 */
	PARAM("parametr", "parameter", new String[] {"param", "parametrs", "parametry", "params"}, "cz.talretro.net.server.evidence.ParametrEvidenceResource"),
	UZIVATELSKY_DOTAZ("uzivatelsky-dotaz", "custom-query", new String[] {"uzivatelske-dotazy", "uzivatelsky-dotazs"}, "cz.talretro.net.server.evidence.DotazEvidenceResource"),
	UZIVATELSKY_DOTAZ_PARAMETR("uzivatelsky-dotaz-parametr", "custom-query-parameter", new String[] {"uzivatelsky-dotaz-parametry", "uzivatelsky-dotaz-parametrs"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	UZIVATELSKY_DOTAZ_VLASTNOST("uzivatelsky-dotaz-vlastnost", "custom-query-property", new String[] {"uzivatelsky-dotaz-vlastnosti", "uzivatelsky-dotaz-vlastnosts"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	CUSTOM_BUTTON("custom-button", "custom-button", new String[] {"custom-buttons"}, "cz.talretro.net.server.evidence.CustomButtonEvidenceResource"),
	SETTING("setting-store", "setting-store", new String[] {"setting-stores"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	GLOBAL_SETTING("global-store", "global-store", new String[] {"global-stores"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	DASHBOARD_PANEL("dashboard-panel", "dashboard-panel", new String[] {"dashboard-panels"}, "cz.talretro.net.server.evidence.DashboardPanelEvidenceResource"),
	DASHBOARD_SHARING("dashboard-sharing", "dashboard-sharing", new String[] {"dashboard-sharings"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	INSIGHT("insight", "insight", new String[] {"insights"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	AUTOMATIZACE_TYP("automatizace-typ", "automation-type", new	String[] {"automatizace-typy", "automation-types"}, "cz.talretro.net.server.evidence.AutomationTypeEvidenceResource"),
	AUTOMATIZACE("automatizace", "automation", new String[] {"automatizace-seznam", "automations"}, "cz.talretro.net.server.evidence.AutomationEvidenceResource"),

	E_FAKTURACE("e-fakturace", "e-invoicing", new String[] {"e-invoicings"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	E_FAKTURA_STAV("stav-e-fakturace", "e-invoicing-status", new String[] {"stav-e-fakturace"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	PEPPOL_IMPORT("peppol-import", "peppol-import", new String[] {"peppol-importy"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	E_FAKTURA_K_IMPORTU("e-faktura-k-importu", "invoice-to-import", new String[] {"e-faktury-k-importu"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    DOPLNEK("doplnek", "addon", new String[] {"doplnky", "addons"}, "cz.talretro.net.server.evidence.DoplnekEvidenceResource"),
    OBJEKT_DOPLNKU("objekt-doplnku", "addon-object", new String[] {"objekty-doplnku", "addon-objects"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	INTEGRACE("integrace", "integration", new String[] {"integrace", "integrations"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	AUTOTISK("autotisk", "auto-print", new String[] {"autotisky"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	XSLT("xslt", "xslt", new String[] {"xslts"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	SABLONA_MAIL("sablona-mail", "email-template", new String[] {"sablony-mail"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	OBRAT("obrat", "turnover", new String[] {"obraty", "obrats"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	STAV_UCTU("stav-uctu", "account-balance", new String[] {"stavy-uctu", "stav-uctus"}, "cz.talretro.net.server.evidence.StavyUctuEvidenceResource"),
	/**
	 * HLAVNI_KNIHA and OBRATOVA_PREDVAHA name the same ObratovaPredvahaEvidenceResource. STAV_UCTU
	 * likewise shares StavyUctuEvidenceResource with ROZVAHA_PO_UCTECH, VYSLEDOVKA_PO_UCTECH and
	 * VYKAZ_HOSPODARENI, so getResourceClass alone cannot separate them.
	 */
	HLAVNI_KNIHA("hlavni-kniha", "general-ledger", new String[] {"hlavni-knihy", "hlavni-knihas"}, "cz.talretro.net.server.evidence.ObratovaPredvahaEvidenceResource"),
	OBRATOVA_PREDVAHA("obratova-predvaha", "trial-balance", new String[] {"obratove-predvahy", "obratova-predvahas"}, "cz.talretro.net.server.evidence.ObratovaPredvahaEvidenceResource"),
	PODKLADY_DPH("podklady-dph", "vat-document", new String[] {"podklady-dph", "podklady-dphs"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	SOUHRNNE_HLASENI_DPH("souhrnne-hlaseni-dph", "vat-summary-report", new String[] {"souhrnna-hlaseni-dph"}, "cz.talretro.net.server.evidence.HlaseniEvidenceResource"),
	KONTROLNI_HLASENI_DPH("kontrolni-hlaseni-dph", "vat-control-report", new String[] {"kontrolni-hlaseni-dphs"}, "cz.talretro.net.server.evidence.KontrolniHlaseniEvidenceResource"),
	DAN_EVID("danova-evidence", "tax-records", new String[] {"danove-evidence", "danova-evidences", "vykaz-danove-evidence", "vykaz-danove-evidences"}, "cz.talretro.net.server.evidence.VykazDanoveEvidenceResource"),

	ANALYZA_ZAKAZKY("analyza-zakazky", "project-analysis", new String[] {"analyzy-zakazek", "analyza-zakazkies"}, "cz.talretro.net.server.evidence.AnalyzaZakazkyEvidenceResource"),
	POHYB_NA_UCTECH("pohyb-na-uctech", "account-movement", new String[] {"pohyby-na-uctech", "pohyb-na-uctechs", "pohyb-na-ucteches"}, "cz.talretro.net.server.evidence.PohybNaUctechEvidenceResource"),
	UCETNI_DENIK("ucetni-denik", "accounting-journal", new String[] {"ucetni-deniky", "ucetni-deniks"}, "cz.talretro.net.server.evidence.UcetniDenikEvidenceResource"),
	/**
	 * The four constants starting here each have one alias, formed by appending "s" to the primary
	 * path, and each names SubEvidenceResource. For UZIV_PREDPIS the result is "uziv-predpiss",
	 * with a doubled s.
	 */
	UMISTENI_UCTU("umisteni-uctu", "account-placement", new String[] {"umisteni-uctus"}, "cz.talretro.net.server.evidence.SubEvidenceResource"),
	PRICTENI_ROZDILU("pricteni-rozdilu", "difference-addition", new String[] {"pricteni-rozdilus"}, "cz.talretro.net.server.evidence.SubEvidenceResource"),
	ROZPAD_RADKU("rozpad-radku", "rows-disintegration", new String[] {"rozpad-radkus"}, "cz.talretro.net.server.evidence.SubEvidenceResource"),
	UZIV_PREDPIS("uziv-predpis", "user-regulation", new String[] {"uziv-predpiss"}, "cz.talretro.net.server.evidence.SubEvidenceResource"),
	UCETNI_DENIK_ZJEDNODUSENY("ucetni-denik-zjednoduseny", "accounting-journal-simplified", new String[] {"ucetni-deniky-zjednoduseny", "ucetni-denik-zjednodusenys"}, "cz.talretro.net.server.evidence.UcetniDenikZjednodusenyEvidenceResource"),
	OBRAT_POLOZKA_VIEW("obrat-polozky", "turnover-item", new String[] {"obraty-polozky", "obrat-polozkys"}, "cz.talretro.net.server.evidence.ObratPolozkaViewEvidenceResource"),
	SALDO("saldo", "balance", new String[] {"salda", "saldos"}, "cz.talretro.net.server.evidence.SaldoEvidenceResource"),
	ROZVAHA_PO_UCTECH("rozvaha-po-uctech", "balance-sheet-by-account", new String[] {"rozvahy-po-uctech", "rozvaha-po-uctechs"}, "cz.talretro.net.server.evidence.StavyUctuEvidenceResource"),
	VYSLEDOVKA_PO_UCTECH("vysledovka-po-uctech", "income-statement-by-account", new String[] {"vysledovky-po-uctech", "vysledovka-po-uctechs"}, "cz.talretro.net.server.evidence.StavyUctuEvidenceResource"),
    CENIKOVE_POHYBY_NAKUP("cenikovy-pohyb-nakup", "price-list-movement-purchase", new String[] {"cenikove-pohyby-nakup", "cenikovy-pohyb-nakups"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    CENIKOVE_POHYBY_PRODEJ("cenikovy-pohyb-prodej", "price-list-movement-sales", new String[] {"cenikove-pohyby-prodej", "cenikovy-pohyb-prodejs"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    VYKAZ_HOSPODARENI("vykaz-hospodareni", "profit-loss-statement", new String[] {"vykazy-hospodareni", "vykaz-hospodarenies"}, "cz.talretro.net.server.evidence.StavyUctuEvidenceResource"),

	PO_SPLATNOSTI("po-splatnosti", "overdue", new String[] {"po-splatnostech"}, "cz.talretro.net.server.evidence.PoSplatnostiEvidenceResource"),
	SALDO_K_DATU("saldo-k-datu", "balance-as-of-date", new String[] {"salda-k-datu", "saldo-k-datus"}, "cz.talretro.net.server.evidence.SaldoKdatuEvidenceResource"),

	// reporty
	SESTAVA("sestava", "report-template", new String[] {"sestavy"}, "cz.talretro.net.server.evidence.SestavaEvidenceResource"),
	RADEK_SESTAVY("radek-sestavy", "report-template-row", new String[] {"radky-sestavy"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	/**
	 * SUMACE_SESTAVY and STD_PREDPIS_SESTAVY repeat their primary path as their only alias. Only
	 * the primary path and that identical alias match; there is no plural variant.
	 */
	SUMACE_SESTAVY("sumace-sestavy", "report-template-total", new String[] {"sumace-sestavy"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	STD_PREDPIS_SESTAVY("standardni-predpis", "standard-report-definition", new String[] {"standardni-predpis"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	ANALYZA_NAKUPU("analyza-nakupu", "purchase-analysis", new String[] {"analyzy-nakupu", "analyza-nakupus"}, "cz.talretro.net.server.evidence.AnalyzaNakupuProdejeEvidenceResource"),
	ANALYZA_PRODEJE("analyza-prodeje", "sales-analysis", new String[] {"analyzy-prodeje", "analyza-prodejes"}, "cz.talretro.net.server.evidence.AnalyzaNakupuProdejeEvidenceResource"),
    DEFINICE_UCELU("definice-ucelu", "purpose-definition", new String[] {"definice-ucelu"}, "cz.talretro.net.server.evidence.DefiniceUceluResource"),
    UCEL("ucel", "purpose", new String[] {"ucely", "ucels"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    SUBJEKT("subjekt", "subject", new String[] {"subjekty", "subjekts"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
    RADEK_PRIZNANI_DPH("radek-priznani-dph", "vat-return-row", new String[] {"radky-priznani-dph"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	ULOZENE_PRIZNANI_DPH("ulozene-priznani-dph", "saved-vat-return", new String[] {"ulozena-priznani-dph"}, "cz.talretro.net.server.evidence.SimpleEvidence"),
	ULOZENE_PRIZNANI_KON_VYK_DPH("ulozene-priznani-kon-vyk-dph", "saved-vat-control-return", new String[] {"ulozena-priznani-kon-vyk-dph"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	ZURNAL("zurnal", "journal", new String[] {"zurnaly", "zurnals"}, "cz.talretro.net.server.evidence.SimpleEvidence"),

	/**
	 * DEFINICE_SEKVENCE ends the constant list with the semicolon that must separate the constants
	 * from the fields and constructors below. A constant appended after it has to take over the
	 * semicolon and leave a comma here.
	 */
	DEFINICE_SEKVENCE("definice-sekvence", "sequence-definitions", new String[] {"definice-sekvenci", "sekvence-definice"}, "cz.talretro.net.server.evidence.SimpleEvidence");



	/**
	 * path is the primary segment returned by getPath and toString and used in every template
	 * location. pathEn is the English segment that translatePath matches against. Neither field is
	 * final, but only the constructors assign them.
	 */
	private String path, pathEn;
	/**
	 * aliasPaths keeps the exact array each constant passed in, with no copy. getAliasPaths hands
	 * out this same array, so matchesPath sees any change a caller makes to its elements.
	 */
	private String [] aliasPaths;
	/**
	 * resourceClass holds a fully qualified class name as plain text; nothing in this enum loads
	 * or checks it.
	 */
	private String resourceClass;

	/**
	 * Every constant goes through this constructor. It first delegates to the three-argument
	 * constructor, which validates the aliases and stores null in pathEn, and only then assigns
	 * pathEn. Java requires the delegating call to come first, so the null is always overwritten
	 * here.
	 */
	private EvidenceType(String path, String pathEn, String[] aliasPaths, String resourceClass) {
		this(path, aliasPaths, resourceClass);
		this.pathEn = pathEn;
	}

	/**
	 * Holds the shared validation and field setup. ArrayUtils.isEmpty is true for both a null
	 * array and a zero-length one, so both are rejected. An exception thrown from an enum
	 * constructor fails class initialisation, and every later use of EvidenceType fails as well,
	 * not just the offending constant. The message embeds the offending path via %s so the entry
	 * can be found.
	 */
	private EvidenceType(String path, String[] aliasPaths, String resourceClass) {
		if (ArrayUtils.isEmpty(aliasPaths))
			throw new IllegalArgumentException(String.format("Parametr aliasPaths musí obsahovat alespoň 1 prvek (přístup na index 0), očekává se zde název v množném čísle. Evidence: %s", path));
		// Setting pathEn to null here makes getPathEn fall back to the primary path for any
		// constant that is built through this constructor alone.
		this.path = path;
		this.pathEn = null;
		this.resourceClass = resourceClass;
		this.aliasPaths = aliasPaths;
	}

	@Override
	public String getResourceClass() {
        return resourceClass;
    }

	/**
	 * Builds the location from the primary path, not the English one. For FAKTURA_OUT this gives
	 * "/evidence/faktura-vydana/view", and changing a primary path moves all four template
	 * locations with it.
	 */
	public String getViewTemplate() {
		return "/evidence/" + getPath() + "/view";
	}

    /**
     * Same pattern as getViewTemplate with the suffix "/list"; for TEXT this gives
     * "/evidence/text/list".
     */
    public String getListTemplate() {
        return "/evidence/" + getPath() + "/list";
    }

    /**
     * Same pattern with the suffix "/edit"; for PARAM this gives "/evidence/parametr/edit",
     * following the path rather than the constant name.
     */
    public String getEditTemplate() {
        return "/evidence/" + getPath() + "/edit";
    }

    /**
     * Same pattern with the suffix "/delete"; for PRISLUSENSTVI this gives
     * "/evidence/prislustenstvi/delete".
     */
    public String getDeleteTemplate() {
        return "/evidence/" + getPath() + "/delete";
    }

    /**
     * Compares case-insensitively, first against the primary path, then against each alias in
     * array order. The English path is never consulted, so FAKTURA_OUT returns false for
     * "invoice-issued". Traced for "INVOICES": the path "faktura-vydana" fails, the alias
     * "faktury-vydane" fails, and the alias "invoices" matches, so the method returns true. A null
     * argument makes every equalsIgnoreCase call return false, so null matches nothing.
     */
    public boolean matchesPath(String path) {
		if (this.path.equalsIgnoreCase(path)) {
			return true;
		}
		// The loop needs no null check on the array, because the constructor guarantees at least
		// one alias. A null element inside the array would throw NullPointerException at this
		// point.
		for (String alias : aliasPaths) {
			if (alias.equalsIgnoreCase(path)) {
				return true;
			}
		}
		// Reached only when neither the path nor any alias matched.
		return false;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public String getPathEn() {
		// Falls back to the primary path when no English path was stored, so callers never receive
		// null from this method.
		return (pathEn != null) ? pathEn : path;
	}

	@Override
	public String[] getAliasPaths() {
		// Returns the internal array itself. Callers must not modify it, because matchesPath reads
		// the same array on every later call for this constant.
		return aliasPaths;
	}

	@Override
	public String toString() {
		return path;
	}

	/**
	 * Converts an English path to the primary path by exact, case-sensitive comparison with
	 * getPathEn. Null returns null, and an unmatched string is returned unchanged. For example,
	 * "invoice-issued" becomes "faktura-vydana", "Invoice-Issued" stays as it is, and
	 * "faktura-vydana" also comes back unchanged. Callers cannot tell from the result whether any
	 * translation happened. Each call scans a fresh copy of values().
	 */
	public static String translatePath(String pathEn) {
		if (pathEn == null) {
			return null;
		}

		// Constants are tried in declaration order, and the first one whose English path equals
		// the input wins. If two constants ever shared an English path, the one declared earlier
		// would always be chosen.
		for(EvidenceType et : EvidenceType.values()) {
			if (pathEn.equals(et.getPathEn())) {
				return et.getPath();
			}
		}
		// No constant matched, so the input is passed through unchanged; this is also how primary
		// paths and unknown segments come back.
		return pathEn;
	}
}
