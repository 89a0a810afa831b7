package cz.talretro.vo;

import cz.talretro.dao.query.WSOrder;
import cz.talretro.vo.adr.AdrUdalost;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.NaklAkt;
import cz.talretro.vo.adr.Psc;
import cz.talretro.vo.adr.Region;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.adr.TypNaklAkt;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.KonSym;
import cz.talretro.vo.w.Uzivatel;

/**
 * Per-entity setting tables. Rows carry no labels and are read only by position, so every table
 * below keeps the same eight rows. Its entity class comes first, then a boolean flag, an empty
 * row, sort orders, relation triples, name pairs, the property list and the extIds row. An unused
 * row stays as an empty array instead of being dropped, because dropping it would shift every
 * later row.
 */
public interface UctoBeanSettings {

	class DefinitionStoreBean {
		/**
		 * The fullest table shown. It is the only one here with a name-pair row and an optional
		 * translation array after the property list. Its last row repeats "extIds" in two
		 * sub-arrays, where BanSpoj has just one.
		 */
		private static final Object[][][] SETTING = {
				{ { DefinitionStore.class } }, { { false } },
				{ new Object[0] }, { new Object[0] },
				{ { "uzivatel", Uzivatel.class, "uzivatel" }, { "updatedBy", Uzivatel.class, "updatedBy" },
						{ "createdBy", Uzivatel.class, "createdBy" }, },
				{ { "definitionTypeK", "definitionType" } },
				{ { "id", "lastUpdate", "nazev", "nazevA", "nazevB", "nazevC", "privatni", "data", "klic", "showBeanKeys", "definitionTypeK",
						"createdDate", "uzivatel", "updatedBy", "createdBy" }, Translations.DEFINITIONSTORE },
				{ { "extIds" }, { "extIds" } },
		};
	}

	/**
	 * Only the flag (false here), the class and the property list differ between this table and
	 * WSOkno.
	 */
	class WSColumnBean {
		private static final Object[][][] SETTING = {
				{ { WSColumn.class } }, { { false } },
				{ new Object[0] }, { new Object[0] },
				{},
				{},
				{ { "id", "beanKey", "propName", "poradi", "sirka", "visible", "uzivatelId", "orderIndex", "orderDesc", "system",
						"filtrId" }, },
				UctoBeanSettings.NONE,
		};
	}

	class WSLokCiselnikBean {
		private static final Object[][][] SETTING = {
				{ { WSLokCiselnik.class } }, { { true } },
				{ new Object[0] }, { new Object[0] },
				{},
				{},
				{ { "id", "lastUpdate", "kod", "ciselnik", "poradi", "platiOd", "platiDo", "visible" }, },
				UctoBeanSettings.NONE,
		};
	}

	class WSOknoBean {
		private static final Object[][][] SETTING = {
				{ { WSOkno.class } }, { { true } },
				{ new Object[0] }, { new Object[0] },
				{},
				{},
				{ { "id", "kodForm", "x", "y", "vyska", "sirka", "uzivatelId" }, },
				UctoBeanSettings.NONE,
		};
	}

	/**
	 * Its property list and Translations.WSSETTING both have four entries, matched by index. For
	 * example, klic at index 1 pairs with "key", and hodnota at index 2 pairs with "value".
	 */
	class WSSettingBean {
		private static final Object[][][] SETTING = {
				{ { WSSetting.class } }, { { false } },
				{ new Object[0] }, { new Object[0] },
				{},
				{},
				{ { "id", "klic", "hodnota", "uzivatelId" }, Translations.WSSETTING },
				UctoBeanSettings.NONE,
		};
	}

	/**
	 * Rows are sorted by buc alone. Each relation name (stat, region, firma, smerKod, konSym) also
	 * appears in the property list, and that pattern holds for every table shown.
	 */
	class BanSpojBean {
		private static final Object[][][] SETTING = {
				{ { BanSpoj.class } }, { { false } },
				{ new Object[0] }, { { WSOrder.asc("buc") } },
				{ { "stat", Stat.class, "stat" }, { "region", Region.class, "region" }, { "firma", Adresar.class, "firma" },
						{ "smerKod", SmerKod.class, "smerKod" }, { "konSym", KonSym.class, "konSym" }, },
				{},
				{ { "id", "lastUpdate", "ulice", "mesto", "psc", "stat", "region", "popis", "poznam", "nazBanky", "buc", "iban", "bic",
						"specSym", "varSym", "primarni", "firma", "smerKod", "konSym", "registered" }, },
				{ { "extIds" } },
		};
	}

	/**
	 * zodpPrac points at Uzivatel, the same class DefinitionStore uses for its user relations.
	 */
	class NaklAktBean {
		private static final Object[][][] SETTING = {
				{ { NaklAkt.class } }, { { false } },
				{ new Object[0] }, { new Object[0] },
				{ { "typNaklAkt", TypNaklAkt.class, "typNaklAkt" }, { "cenik", Cenik.class, "cenik" }, { "zodpPrac", Uzivatel.class, "zodpPrac" },
						{ "adrUdalost", AdrUdalost.class, "adrUdalost" }, },
				{},
				{ { "id", "lastUpdate", "faktMnoz", "fakturovat", "fakturovano", "poznam", "realMnoz", "termin", "typNaklAkt", "cenik",
						"zodpPrac", "adrUdalost" }, },
				UctoBeanSettings.NONE,
		};
	}

	/**
	 * castObce is listed after nazev in the order row, so nazev is the first sort key and castObce
	 * comes second. Swapping them changes which key leads.
	 */
	class PscBean {
		private static final Object[][][] SETTING = {
				{ { Psc.class } }, { { true } },
				{ new Object[0] }, { { WSOrder.asc("nazev"), WSOrder.asc("castObce") } },
				{ { "stat", Stat.class, "stat" }, },
				{},
				{ { "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo",
						"castObce", "kodOkresu", "okres", "obec", "stat" }, },
				UctoBeanSettings.NONE,
		};
	}

	/**
	 * The property list has 17 entries and lines up with Translations.REGION by index. For
	 * example, kodTisk at index 12 pairs with "printCode", and stat at index 16 pairs with
	 * "state". Adding a property here means adding its translation at the same index.
	 */
	class RegionBean {
		private static final Object[][][] SETTING = {
				{ { Region.class } }, { { true } },
				{ new Object[0] }, { { WSOrder.asc("nazev") } },
				{ { "stat", Stat.class, "stat" }, },
				{},
				{ { "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo",
						"kodTisk", "kodTiskA", "kodTiskB", "kodTiskC", "stat" }, Translations.REGION },
				UctoBeanSettings.NONE,
		};
	}

	/**
	 * Each entry refers to a nested class's private SETTING. Java allows this only because all of
	 * those classes sit inside this interface. A Bean class moved out of it would no longer
	 * compile here. Referencing SETTING also initializes each nested class when this field is
	 * first initialized.
	 */
	Object[][][][] VOS_SETTINGS = { DefinitionStoreBean.SETTING, WSColumnBean.SETTING, WSLokCiselnikBean.SETTING, WSOknoBean.SETTING,
			WSSettingBean.SETTING, AdrUdalostBean.SETTING, AdresarBean.SETTING, BanSpojBean.SETTING, KontaktBean.SETTING, MistUrcBean.SETTING,
			NaklAktBean.SETTING, PscBean.SETTING, RegionBean.SETTING, SkupFirBean.SETTING, SmerKodBean.SETTING, StatBean.SETTING, TypAktBean.SETTING,
			TypNaklAktBean.SETTING, AtributBean.SETTING, CenHladBean.SETTING, CenikBean.SETTING, DodavatelBean.SETTING, EkoKomBean.SETTING,
			KusovnikBean.SETTING, MerJedBean.SETTING, OdberatelBean.SETTING, PodobneBean.SETTING, PoplatekBean.SETTING, PrislusenstviBean.SETTING,
			SadaBean.SETTING, SkupCenBean.SETTING, SkupZbozBean.SETTING, StavCenBean.SETTING, TypAtributuBean.SETTING, TypSazbyDphBean.SETTING,
			TypZboziBean.SETTING, AutoTiskBean.SETTING, BspBean.SETTING, CisloBalBean.SETTING, DiraRadyBean.SETTING, DoklFakBean.SETTING,
			DoklIntBean.SETTING, DoklObchBean.SETTING, DoklSkladBean.SETTING, EetKomBean.SETTING, ElBanFormatBean.SETTING, FormaDopravyBean.SETTING,
			FormaUhradyBean.SETTING, FormaUhradyCisBean.SETTING, FormaUhradyZaucBean.SETTING, KonSymBean.SETTING, PolFakBean.SETTING, PolIntBean.SETTING,
			PolObchBean.SETTING, PolSkladBean.SETTING, PolSmlouvyBean.SETTING, PolozkaRadyBean.SETTING, RadaBean.SETTING, SkontoBean.SETTING,
			SkupPlneniBean.SETTING, SmlouvaBean.SETTING, StavDoklObchCisBean.SETTING, StavSmlouvyBean.SETTING, TypDoklBean.SETTING, TypSmlouvyBean.SETTING,
			VazbaDoklBean.SETTING, ZurnalSmlouvyBean.SETTING, PolozkaPrikazuBean.SETTING, PrikazBean.SETTING, DodPodmBean.SETTING, DruhDoprBean.SETTING,
			IntrMerJedBean.SETTING, KrajUrcBean.SETTING, NomenBean.SETTING, ObchTransBean.SETTING, ZvlPohBean.SETTING, MzdyParamBean.SETTING,
			NastaveniBean.SETTING, SazbaDphBean.SETTING, SequenceDefinitionBean.SETTING, UcetniObdobiBean.SETTING, DPolSkladFBean.SETTING,
			DPolSkladFGroupedBezVCBean.SETTING, DPolSkladFbezVCBean.SETTING, FifoVazbaBean.SETTING, InventuraBean.SETTING, MapSkladBean.SETTING,
			PolInventuraBean.SETTING, RezervaceBean.SETTING, SkladKartaBean.SETTING, UmisteniSklBean.SETTING, VazbaPolSkladBean.SETTING,
			VyrobniCisloBean.SETTING, VyrobniCisloHlavBean.SETTING, CinnostBean.SETTING, ClenDphBean.SETTING, ClenKonVykDphBean.SETTING,
			DanEvidBean.SETTING, DphPrenBean.SETTING, KurzBean.SETTING, MenaBean.SETTING, ObratBean.SETTING, PriznaniKonVykDphBean.SETTING,
			RadekPriznaniDphBean.SETTING, RadekPriznaniOssBean.SETTING, StavZakazkyBean.SETTING, StdUcetBean.SETTING, StrediskoBean.SETTING,
			TaxKeyBean.SETTING, TaxKeyItemBean.SETTING, TypUcOpBean.SETTING, TypZakazkyBean.SETTING, UcetBean.SETTING, VyhZakazkyBean.SETTING,
			ZakazkaBean.SETTING, RadekBean.SETTING, RozpadUceBean.SETTING, SestavaBean.SETTING, StdPredpisBean.SETTING, SumaceBean.SETTING,
			TypOrganizaceBean.SETTING, UzivPredpisBean.SETTING, ActClenstviBean.SETTING, ActDefiniceBean.SETTING, ActSkupinaBean.SETTING,
			AdrCertBean.SETTING, AdrCertCipherBean.SETTING, ApiTokenBean.SETTING, ApiTokenEndpointBean.SETTING, AutCertBean.SETTING,
			AutCertCipherBean.SETTING, AutomationBean.SETTING, AutomationTypeBean.SETTING, CustomButtonBean.SETTING, DashboardPanelBean.SETTING,
			DashboardSharingBean.SETTING, DataPravaBean.SETTING, DefiniceUceluBean.SETTING, DoplnekBean.SETTING, DotazBean.SETTING, DotazParamBean.SETTING,
			DotazPropBean.SETTING, EInvoicingBean.SETTING, FiltrBean.SETTING, InsightBean.SETTING, IntegraceBean.SETTING, KonektorBean.SETTING,
			LockBean.SETTING, ObjektDoplnkuBean.SETTING, OsCertBean.SETTING, OsCertCipherBean.SETTING, ParametrBean.SETTING, PozadavekBean.SETTING,
			PrilohaDataBean.SETTING, PrilohaUctoBean.SETTING, PristPravoBean.SETTING, ReportBean.SETTING, RoleBean.SETTING, SablonaBean.SETTING,
			SablonaMailBean.SETTING, SkupVybKlicBean.SETTING, StromBean.SETTING, SubjektBean.SETTING, TempObjectBean.SETTING, TextBean.SETTING,
			UcelLogBean.SETTING, UcelUctoBean.SETTING, UctoExtIdBean.SETTING, UzelBean.SETTING, UzivatelBean.SETTING, VazUzelBean.SETTING,
			VazbaBean.SETTING, VazbaTypBean.SETTING, VybKlicBean.SETTING, XsltBean.SETTING, ZamekBean.SETTING, ZarizeniKomBean.SETTING,
			ZastupnostBean.SETTING, ZurnalBean.SETTING };

	/**
	 * Each array is positional. It must have the same length and order as the property list of the
	 * table that names it. DEFINITIONSTORE and DEFINITIONSTORE's property list both hold 15
	 * entries, so "nazev" maps to "name" and "privatni" maps to "private". Names that need no
	 * translation, such as "id", "data" and "definitionTypeK", are repeated unchanged so the
	 * indexes stay aligned.
	 */
	class Translations {
		public static final String[] DEFINITIONSTORE = { "id", "lastUpdate", "name", "nameA", "nameB", "nameC", "private", "data", "key", "showBeanKeys",
				"definitionTypeK", "createdDate", "uzivatel", "updatedBy", "createdBy" };
		public static final String[] WSSETTING = { "id", "key", "value", "userId" };
		public static final String[] ADRESAR = { "id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show", "validFrom",
				"validTill", "street", "city", "postCode", "phone", "mobile", "fax", "email", "www", "country", "region", "barCode", "companyId",
				"vatId", "vatId2", "peppolId", "peppolIdScheme", "postalIdentical", "postalBarCode", "postalCompanyName", "postalStreet", "postalCity",
				"postalPostCode", "dueDateDays", "limitInvoice", "overDueDateDays", "overDueDateDenied", "vatPayer", "standing", "exportFormatK", "specSym",
				"relationTypeK", "insuranceCompanyCode", "insuranceCompanyName", "salutation", "docDiscount", "orderAutoReady", "name2", "name2A", "name2B",
				"name2C", "insolvence", "irresponsiblePayer", "revision", "tags", "attachmentCount", "cadastralArea", "parcela", "birthDate", "personalIdNumber",
				"establishmentDate", "disableAdvanceDoc", "creditCheckK", "canceled", "isdocPrilohaMailuK", "customerNumber", "supplierNumber", "customerNumberGenerated",
				"supplierNumberGenerated", "createdDate", "companyGroup", "centre", "postalCounry", "postalRegion", "personInCharge", "priceGroup",
				"settledType", "updatedBy", "createdBy" };
		public static final String[] KONTAKT = { "id", "lastUpdate", "street", "city", "postCode", "country", "region", "phone", "mobile", "fax", "email", "www",
				"description", "note", "surname", "name", "salutation", "title", "suffix", "function", "department", "primary", "sendInvoices", "sendOrders",
				"sendOffers", "sendDemands", "sendStockDocs", "sendCashDocs", "birthDate", "personalIdNumber", "tags", "attachmentCount", "username", "password",
				"blocked", "blockedText", "createdDate", "company", "updatedBy", "createdBy" };
		public static final String[] REGION = { "id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show", "validFrom", "validTill",
				"printCode", "printCodeA", "printCodeB", "printCodeC", "state" };
		public static final String[] SMERKOD = { "id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show", "validFrom",
				"validTill" };
		public static final String[] STAT = { "id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show", "validFrom", "validTill",
				"vatCode", "numericCode", "alpha3Code", "nameShortened", "memberEU", "vatId", "vatIdMoss", "phoneCode", "currency", "regionRevenueAuthority",
				"areaRevenueAuthority" };
		/**
		 * Entries marked with "#" are kept as they stand. The unmarked ones among them, such as
		 * "skontoApplicable", "codeGenerated" and "skupZboz", are written without the mark.
		 */
		public static final String[] CENIK = { "id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show", "validFrom", "validTill",
				"#eanKod", "#kodPlu", "#cenaZakl", "#cenaZaklBezDph", "#cenaZaklVcDph", "#cenaZaklBezDphTmp", "#cenaZaklVcDphTmp", "#typCenyDphK", "#procZakl", "#individCena", "#stavMj",
				"#limMnoz2", "#limMnoz3", "#limMnoz4", "#limMnoz5", "#procento2", "#procento3", "#procento4", "#procento5", "#cena2", "#cena3", "#cena4", "#cena5",
				"#procZaklSkut", "#proc2Skut", "#proc3Skut", "#proc4Skut", "#proc5Skut", "#zaokrJakK", "#zaokrNaK", "#typSzbDphK", "#desetinMj", "#nakupCena",
				"#cenJednotka", "#typCenyVychoziK", "#typVypCenyK", "#typCenyVychozi25K", "#typVypCeny25K", "#evidVyrCis", "#unikVyrCis", "#vyloucitZJednaPlusJedna",
				"#zaruka", "#mjZarukyK", "#mjKoef2", "#mjKoef3", "#prodejMj", "#hmotMj", "#hmotObal", "#objem", "#zatrid", "#skladove", "#typProdejK", "#typZasobyK",
				"#baleniNazev1", "#baleniNazev2", "#baleniNazev3", "#baleniNazev4", "#baleniNazev5", "#baleniMj1", "#baleniMj2", "#baleniMj3", "#baleniMj4", "#baleniMj5",
				"#baleniEan1", "#baleniEan2", "#baleniEan3", "#baleniEan4", "#baleniEan5", "#dokCesta", "#dokProgram", "#inEvid", "#inKoefMj", "#inKoefStat",
				"#inKodSled", "#wnahrat", "#wzmena", "#wkatalog", "#wtopCena", "skontoApplicable", "#wsleva", "#wslevaOd",
				"#wslevaDo", "#www", "#wobrNormal", "#wobrMini", "#wskladem", "#wpriprav", "#wnovinka", "#wvyprodej", "#wneni", "#popisA", "#popisB",
				"#popisC", "#cenaBezna", "#stitky", "#stavy", "#pocetPriloh", "#exportNaEshop", "#minMarzeCenik", "#minMarze",
				"#typVypoctuHlidatMinK", "#evidSarze", "#evidExpir", "#sada", "#dnyTrvanPoExpir", "#neseskupovatObj", "#kratkyPopis", "#klicSlova",
				"#techParam", "#dodaciLhuta", "#prodejKasa", "#ciselnyKodZbozi", "#druhZbozi", "#eetTypPlatbyK", "codeGenerated", "createdDate", "skupZboz",
				"mj1", "mj2", "mj3", "mjHmot", "mjObj", "stat", "nomen", "dodavatel", "vyrobce", "dphPren", "mjDodaciLhuta", "updatedBy", "createdBy" };
		public static final String[] MERJED = { "id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show", "validFrom",
				"validTill", "unitTypeK", "standardUnitK", "printCode", "printCodeA", "printCodeB", "printCodeC" };
		/**
		 * Unlike most arrays here, this one skips the code, name and validity block. It holds only
		 * eight entries.
		 */
		public static final String[] TYPSAZBYDPH = { "id", "lastUpdate", "vatRateTypeK", "fulfilmentCodeK", "validFrom", "validTill", "priceList", "country" };

	}
}
