/*
 * Collects the string keys and sentinel values that license handling shares: license variant
 * names, feature identifiers, attribute keys for license data, markers for unlimited limits, and
 * the workflow states a license can be in. Every member is static and final, and the private
 * constructor blocks instantiation, so callers read the values straight from the class. The nested
 * Workflow enum pairs each state's stored code with an English code and maps a stored code back to
 * a state through fromCode, while isTrial groups the three trial states. The three
 * WORKFLOW_TESTOVACI strings repeat codes held by enum values, so changing one side means changing
 * the other.
 */
package cz.talretro.vo.license;

import java.util.Calendar;
import java.util.Optional;

/**
 * Final with only a private constructor, so it exists purely as a namespace for constants; adding
 * instance state here would have no way to be used.
 */
public final class LicenseConstants {

	/**
	 * The unregistered start variant's key begins with START_PREFIX, so a prefix test on "start"
	 * matches it as well as the registered start key.
	 */
	public static final String LICENSE_START_UNREGISTRED = "start-unregistered";

	/**
	 * Holds exactly the same text as START_PREFIX, so an equality test and a prefix test on
	 * "start" both accept this variant.
	 */
	public static final String LICENSE_START_REGISTRED = "start";

	public static final String LICENSE_LITE = "lite";

	public static final String LICENSE_BASIC = "basic";

	public static final String LICENSE_BUSINESS = "business";

	public static final String LICENSE_PREMIUM = "premium";

	/**
	 * Same string as FEATURE_ACCOUNT_OFFICE, so a lookup by that text cannot tell whether a
	 * license variant or a feature was meant.
	 */
	public static final String LICENSE_ACCOUNT_OFFICE = "account-office";

	public static final String LICENSE_BASIC_2016 = "basic2016";

	public static final String LICENSE_STANDARD = "standard";

	/**
	 * Feature identifiers from here on are lowercase and hyphen-separated; comparisons against
	 * them are exact, so spelling, case and separators must match the stored key.
	 */
	public static final String FEATURE_DEVELOPER_MODE = "developer-mode";

	public static final String FEATURE_DAN_EVID = "danova-evidence";

	public static final String FEATURE_INTRASTAT = "intrastat";

	public static final String FEATURE_EKOKOM = "ekokom";

	public static final String FEATURE_OBECNY_STROM = "obecny-strom";

	public static final String FEATURE_PODV_UCET = "podvojne-ucetnictvi";

	public static final String FEATURE_POKROCILE_AKTIVITY = "pokrocile-aktivity";

	public static final String FEATURE_AKTIVITY_KALENDAR = "aktivity-kalendar";

	public static final String FEATURE_DASHBOARD = "dashboard";

	public static final String FEATURE_UZIV_DASHBOARD = "uziv-dashboard";

	public static final String FEATURE_HROMADNE_ZMENY = "hromadne-zmeny";

	public static final String FEATURE_ZODPOVEDNA_OSOBA = "zodpovedna-osoba";

	public static final String FEATURE_PRISTUPOVA_PRAVA = "pristupova-prava";

	public static final String FEATURE_PRISTUPOVA_PRAVA_ROLE = "pristupova-prava-role";

	public static final String FEATURE_REZERVACE = "rezervace";

	public static final String FEATURE_ROZSIRENY_CENIK = "rozsireny-cenik";

	public static final String FEATURE_MINIMALNI_MARZE = "minimalni-marze";

	public static final String FEATURE_KUSOVNIK = "kusovnik";

	public static final String FEATURE_SARZE = "sarze";

	public static final String FEATURE_SKLAD_FIFO = "sklad-fifo";

	public static final String FEATURE_SKRIPTOVANI = "skriptovani";

	public static final String FEATURE_STREDISKA = "strediska";

	public static final String FEATURE_STROMOVY_CENIK = "stromovy-cenik";

	public static final String FEATURE_UCTOVANI = "uctovani";

	public static final String FEATURE_VLASTNI_FORMULARE = "vlastni-formulare";

	public static final String FEATURE_UZIV_REPORTY = "uziv-reporty";

	public static final String FEATURE_UZIV_DOTAZY = "uziv-dotazy";

	/**
	 * A separate key from FEATURE_UZIV_DOTAZY, so holding one of these features does not, by these
	 * constants alone, imply holding the other.
	 */
	public static final String FEATURE_UZIV_DOTAZY_READ_EXECUTE = "uziv-dotazy-read-and-execute";

	public static final String FEATURE_UZIV_DOTAZY_MAIL = "uziv-dotazy-mail";

	public static final String FEATURE_UZIV_XSLT = "uziv-xslt";

	public static final String FEATURE_VYROBNI_CISLA = "vyrobni-cisla";

	public static final String FEATURE_ZAKAZKY = "zakazky";

	public static final String FEATURE_ZAKLADNI_PRAVA = "zakladni-prava";

	public static final String FEATURE_ZURNAL = "zurnal";

	public static final String FEATURE_JEN_LOKALNI_PRISTUP = "jen-lokalni-pristup";

	public static final String FEATURE_ON_PREMISES_SERVER = "on-premises-server";

	public static final String FEATURE_CINNOSTI = "cinnosti";

	public static final String FEATURE_KASA = "kasa";

	public static final String FEATURE_KASA_FISKAL = "kasa-fiskal"; // fiskální tiskárna u kasy

	public static final String FEATURE_KASA_PAY_TERMINAL = "kasa-pay-terminal"; // platební termíl u kasy

	public static final String FEATURE_EET = "eet";

	public static final String FEATURE_ISPV = "ispv";

	public static final String FEATURE_IFRS = "ifrs";

	public static final String FEATURE_UPOMINKY = "upominky";

	public static final String FEATURE_SLUZBA_UPOMINKY = "sluzba-upominky";

	public static final String FEATURE_MALA_SIT = "mala-sit";

	/**
	 * The key text carries a "wui-" prefix that the constant name omits, so searching the key text
	 * by the name alone will not find it.
	 */
	public static final String FEATURE_EDITOR_FORMULARU = "wui-editor-formularu";

	public static final String FEATURE_AI_VYTEZOVANI = "ai-vytezovani";

	public static final String FEATURE_PRILOHY = "prilohy";

	public static final String FEATURE_SKENER_PRILOH = "skener-priloh";

	public static final String FEATURE_ZAKLADNI_AKTIVITY = "zakladni-aktivity";

	public static final String FEATURE_KONTAKTY = "kontakty";

	public static final String FEATURE_CERTIFIKAT = "certifikat";

	public static final String FEATURE_MAPOVANI_SKLADU = "mapovani-skladu";

	public static final String FEATURE_UMISTENI_VE_SKLADU = "umisteni-ve-skladu";

	public static final String FEATURE_STREDISKOVA_CENOTVORBA = "strediskova-cenotvorba";

	public static final String FEATURE_STREDISKOVA_ADRESA = "strediskova-adresa";

	public static final String FEATURE_ZAMYKANI_POKROCILE = "zamykani-pokrocile"; // zesílena verze

	public static final String FEATURE_ANALYZA_PRODEJE = "analyza-prodeje";

	/**
	 * The key text reads "import-export-xml" although the constant is named only for import.
	 */
	public static final String FEATURE_XML_IMPORT = "import-export-xml";

	public static final String FEATURE_EVIDENCE_OBJEDNAVEK = "evidence-objednavek";

	public static final String FEATURE_INTERNETOVY_OBCHOD = "internetovy-obchod";

	/**
	 * This and FEATURE_SYNC_OLD are two distinct keys with different texts, so a check written
	 * against one does not match the other.
	 */
	public static final String FEATURE_SYNC = "flexibee-sync";

	public static final String FEATURE_SYNC_OLD = "sync";

	public static final String FEATURE_REST_API_RO = "rest-api-ro";

	public static final String FEATURE_REST_API_RW = "rest-api-rw";

	public static final String FEATURE_REST_WEBHOOKS = "rest-webhooks";

	public static final String FEATURE_MOBILNI_PRISTUP = "mobilni-pristup";

	public static final String FEATURE_WEBOVY_PRISTUP = "webovy-pristup";

	public static final String FEATURE_EDI = "komunikace-edi";

	public static final String FEATURE_EFAKTURACE = "efakturace";

	public static final String FEATURE_INKASO = "inkaso";

	public static final String FEATURE_SIPO = "sipo";

	public static final String FEATURE_PAYPAL = "paypal";

	public static final String FEATURE_POSTOVNI_POUKAZKA_A = "postovni-poukazka-a";

	public static final String FEATURE_BEZDOKLADOVA_DOBIRKA = "bezdokladova-dobirka";

	public static final String FEATURE_SMLOUVY = "smlouvy";

	public static final String FEATURE_PREPLATKY = "preplatky";

	public static final String FEATURE_CLUSTER = "cluster";

	public static final String FEATURE_AUTH_SSO_OPENID = "auth-sso-openid";

	public static final String FEATURE_AUTH_SSO_SAML = "auth-sso-saml";

	public static final String FEATURE_AUTH_IT_HIGHWAY = "auth-it-highway";

	public static final String FEATURE_AUTH_OTP = "auth-otp";

	public static final String FEATURE_AUTH_GOOGLE = "auth-google";

	public static final String FEATURE_PENALE = "penale";

	public static final String FEATURE_AUTOMATICKA_KOMUNIKACE = "automaticka-komunikace";

	public static final String FEATURE_AUTOMATIZACE_EVIDENCE = "automatizace-evidence";

	public static final String FEATURE_OFFLINE_CTECKA = "offline-ctecka";

	public static final String FEATURE_OBJEDNANI_DOTAZEM = "objednani-dotazem";

	public static final String FEATURE_WORKFLOW = "workflow";

	public static final String FEATURE_PODPORA_DOPRAVCU = "podpora-dopravcu";

	public static final String FEATURE_PODPORA_DOPRAVCU_PPL = "podpora-dopravcu-ppl";

	public static final String FEATURE_PODPORA_DOPRAVCU_GEIS = "podpora-dopravcu-geis";

	public static final String FEATURE_PODPORA_DOPRAVCU_CESKA_POSTA = "podpora-dopravcu-ceska-posta";

	public static final String FEATURE_ROZSIRENE_SKLADOVE_FUNKCE = "rozsirene-skladove-funkce";

	public static final String FEATURE_DODAT_NA = "dodat-na";

	public static final String FEATURE_VICE_REGISTRACI_DPH = "vice-registraci-dph";

	public static final String FEATURE_VYKAZ_XML = "vykaz-xml";

	public static final String FEATURE_MAIL_TEMPLATES = "mail-templates";

	public static final String FEATURE_SKONTO = "skonto";

	public static final String FEATURE_DISABLE_USAGE_INFO = "disable-usage-info";

	public static final String FEATURE_BANKY_OD_DATIVERY = "banky-od-dativery";

	public static final String FEATURE_PRISTUP_APLIKACI = "pristup-aplikaci";

	public static final String FEATURE_FLEXI_APP = "flexi-app";

	public static final String FEATURE_INTERNAL = "internal";

	/**
	 * Unlike the other feature keys, this one and FEATURE_OSS use an underscore and a "feature_"
	 * prefix; code that builds or parses keys by a hyphen pattern has to allow for them.
	 */
	public static final String FEATURE_MOSS = "feature_moss";

	public static final String FEATURE_OSS = "feature_oss";

	public static final String FEATURE_ACCOUNT_OFFICE = "account-office";

	public static final String FEATURE_MIGRACE_S3 = "migrace-s3";

	public static final String FEATURE_MIGRACE_POHODA = "migrace-pohoda";

	public static final String FEATURE_ATCOMP_ADAPTER = "atcomp-adapter";

	public static final String FEATURE_RB_ADAPTER = "rb-adapter";

	public static final String FEATURE_FIO_ADAPTER = "fio-adapter";

	public static final String FEATURE_FINBRICKS = "finbricks-adapter";

	public static final String FEATURE_CUSTOM_PAIRING_DRGN = "custom-pairing-drgn";

	/**
	 * The import-xls keys share one prefix and differ only in their last part, so a new import
	 * type follows the same "import-xls-" pattern.
	 */
	public static final String FEATURE_IMPORT_XLS_FAV = "import-xls-fav";

	public static final String FEATURE_IMPORT_XLS_FAP = "import-xls-fap";

	public static final String FEATURE_IMPORT_XLS_POK = "import-xls-pok";

	public static final String FEATURE_IMPORT_XLS_BAN = "import-xls-ban";

	public static final String FEATURE_IMPORT_XLS_INT = "import-xls-int";

	public static final String FEATURE_IMPORT_XLS_SKL = "import-xls-skl";

	public static final String FEATURE_IMPORT_XLS_OBP = "import-xls-obp";

	public static final String FEATURE_IMPORT_XLS_OBV = "import-xls-obv";

	public static final String FEATURE_IMPORT_XLS_NAP = "import-xls-nap";

	public static final String FEATURE_IMPORT_XLS_NAV = "import-xls-nav";

	public static final String FEATURE_IMPORT_XLS_PPP = "import-xls-ppp";

	public static final String FEATURE_IMPORT_XLS_PPV = "import-xls-ppv";

	public static final String FEATURE_IMPORT_XLS_KUSOVNIK = "import-xls-kusovnik";

	public static final String FEATURE_IMPORT_XLS_ZAKAZKA = "import-xls-zakazka";

	/**
	 * Null marks an unlimited date, so any date limit left null reads the same as unlimited.
	 */
	public static final Calendar UNLIMITED_CAL = null;

	/**
	 * Minus one marks an unlimited count, so a count limit compares to this value before any
	 * arithmetic; treating it as a real number would give a negative limit.
	 */
	public static final int UNLIMITED_INT = -1;

	/**
	 * Text form of an unlimited value, standing beside the null date and the minus-one count as
	 * the third way the same meaning is written.
	 */
	public static final String UNLIMITED_XML = "unlimited";

	public static final String START_PREFIX = "start";

	/**
	 * Attribute keys for license data start here; most are camelCase, but WARRANTY_TO is written
	 * "warranty-to", so keys cannot be derived from names by one rule.
	 */
	public static final String VERSION = "version";

	public static final String ID = "id";

	public static final String KEY = "key";

	public static final String SERIAL = "serial";

	public static final String NAME = "name";

	public static final String VARIANT = "variant";

	public static final String CUSTOMER_NO = "customerNo";

	public static final String VALID_FROM = "validFrom";

	public static final String RENT_TO = "rentTo";

	public static final String VALID_TO = "validTo";

	public static final String VERSION_FROM = "versionFrom";

	public static final String VERSION_TO = "versionTo";

	public static final String USERS = "users";

	public static final String VIEWERS = "viewers";

	public static final String WRITERS = "writers";

	public static final String CONNECTIONS = "connections";

	public static final String COMPANIES = "companies";

	public static final String ITEMS = "items";

	public static final String MZDY_MESICNE = "mzdyMesicne";

	public static final String MODULES = "modules";

	public static final String FEATURES = "features";

	public static final String LEGISLATIONS = "legislations";

	public static final String LANGUAGES = "languages";

	public static final String INTERNET = "internet";

	public static final String CERT_BYTES = "certBytes";

	public static final String WARRANTY_TO = "warranty-to";

	public static final String DOCUMENTS_FROM = "documentsFrom";

	public static final String DOCUMENTS_TO = "documentsTo";

	public static final String NAMED_USERS = "namedUsers";

	public static final String API_USERS = "apiUsers";

	/**
	 * Same text as FEATURE_WORKFLOW, though this one names a license attribute rather than a
	 * feature.
	 */
	public static final String WORKFLOW = "workflow";
	
	/**
	 * A license key is appended directly to this string, since it already ends with the "key="
	 * query parameter.
	 */
	public static final String OBJEDNAT_OSTROU_VERZI_URL = "https://www.vendor.example/potvrzeni-objednavky/?key=";
	
	/**
	 * Equal to the code of Workflow.TESTOVACI; the same pairing holds for the two constants below
	 * and their enum values.
	 */
	public static final String WORKFLOW_TESTOVACI = "testovaci";

	public static final String WORKFLOW_TESTOVACI_EXPIRED = "testovaci_expired";

	public static final String WORKFLOW_TESTOVACI_POTVRZENA = "testovaci_potvrzena";

	/**
	 * Each state carries a stored code and an English code; fromCode searches stored codes only,
	 * so fromCode("trial") returns empty even though TESTOVACI has that English code.
	 */
	public enum Workflow {

		/**
		 * Code separators are not uniform: most codes use underscores, but OBJEDNAVKA_PRE uses a
		 * hyphen, so fromCode("objednavka_pre") returns empty while fromCode("objednavka-pre")
		 * returns OBJEDNAVKA_PRE.
		 */
		TESTOVACI("testovaci", "trial"),

		TESTOVACI_EXPIRED("testovaci_expired", "trial-expired"),

		TESTOVACI_POTVRZENA("testovaci_potvrzena", "trial-confirmed"),

		DEVELOPERS("developers", "developers"),

		DEVELOPERS_EXPIRED("developers_expired", "developers-expired"),

		OBJEDNAVKA_PRE("objednavka-pre", "pre-ordered"),

		OBJEDNAVKA("objednavka", "ordered"),

		OBJEDNAVKA_POSLANA_VYZVA("objednavka_poslana_vyzva", "ordered-payment-requested"),

		/**
		 * Lookups go by the code string, so fromCode needs "objednavka_poslana_uhrazeno" here.
		 */
		OBJEDNAVKA_UHRAZENO("objednavka_poslana_uhrazeno", "ordered-paid"),

		AKTIVACE_NAKONFIGUROVANA("aktivace_nakonfigurovana", "activation-configured"),

		ZAKAZNIK("zakaznik", "paid"),

		POZASTAVENO("pozastaveno", "paused"),

		VYPRSELA_ZARUKA("vyprsela_zaruka", "expired-warranty"),

		POUZIVA_BEZ_ZARUK("pouziva_bez_zaruk", "without-warranty"),

		BYVALY_ZAKAZNIK("byvaly_zakaznik", "ex-customer"),

		KLIENT_UCETNI_KANCELARE("klient_ucetni_kancelare", "account-office-client"),

		SMAZANO("smazano", "deleted");

		/**
		 * Stored code matched by fromCode; all seventeen codes are distinct, so at most one value
		 * matches any input.
		 */
		private final String code;

		/**
		 * English counterpart of the code, read only through getEnCode; nothing in this file looks
		 * a state up by it.
		 */
		private final String enCode;

		Workflow(final String code, final String enCode) {
			this.code = code;
			this.enCode = enCode;
		}

		public String getCode() {
			return code;
		}

		public String getEnCode() {
			return enCode;
		}

		/**
		 * Scans the values in declaration order and returns the first whose code equals the
		 * argument exactly, case included. A null argument makes every equals call false, so it
		 * yields empty rather than throwing, and any unknown string also yields empty, leaving the
		 * caller to choose a fallback.
		 */
		public static Optional<Workflow> fromCode(String code) {
			for (final Workflow workflow : values()) {
				if (workflow.code.equals(code)) {
					return Optional.of(workflow);
				}
			}
			return Optional.empty();
		}

		/**
		 * Identity comparison is enough because enum values are singletons. TESTOVACI_EXPIRED
		 * counts as a trial here, while DEVELOPERS and DEVELOPERS_EXPIRED do not, so an expired
		 * trial still takes trial paths.
		 */
		public boolean isTrial() {
            return TESTOVACI == this || TESTOVACI_EXPIRED == this || TESTOVACI_POTVRZENA == this;
		}
	}

	/**
	 * Private and empty so the class cannot be created from outside; all access goes through the
	 * static members.
	 */
	private LicenseConstants() {
	}
}
