/*
 * Builds a table that pairs each EvidenceType with an ImportStatus and one or more int
 * identifiers, some written as literals and some taken from UctoFormConstants, and hands the whole
 * table to the inherited putMappings during class initialization. The class is final, and its
 * constructor is private, so no code outside it can create an instance; all of its work happens in
 * static initialization. The JVM runs that initialization once, on first active use, in textual
 * order: the logger, then the array, then the static block. Calling init() forces that step at a
 * chosen moment; until some static member is touched, nothing from this table is registered.
 */
package cz.talretro.service;

import cz.talretro.api.EvidenceType;
import cz.talretro.api.ImportStatus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * \~ Umozňuje zjistit, jaké evidence je možné v Uctu pomocí
 * zjednodušeného importu nahrát.
 */
public final class UctoEvidenceTypeMapping extends EvidenceTypeMapping {
	/**
	 * Initialized before the mapping array because static field initializers run in textual order.
	 * In the shown code it is read only by init(), which logs at debug level, so the message
	 * appears only when debug logging is enabled for this class.
	 */
	static final Logger LOG = LoggerFactory.getLogger(UctoEvidenceTypeMapping.class);

	/**
	 * The annotation silences deprecation warnings raised by references inside this initializer;
	 * removing it changes compiler output only, not behaviour. Entries call several
	 * EvidenceTypeMapping constructor shapes: type, status and an int array; type, status and two
	 * plain ints; type, status and a single UctoFormConstants value; and type, status, two
	 * constants and then an int array, as for CENIK and DODAVATEL. A new entry must match one of
	 * these overloads. The statuses in use are SUPPORTED, NOT_DIRECT, NOT_DOCUMENTED and
	 * DISALLOWED. Blank lines and the short group comments separate the areas.
	 */
	@SuppressWarnings("deprecation")
	private static EvidenceTypeMapping[] uctoMappings = {
			// evidence, status, Treasure.ImportUnitType, Treasure.EntityType...
			new EvidenceTypeMapping(EvidenceType.TYP_AKTIVITY, ImportStatus.SUPPORTED, new int[]{4026}),
			new EvidenceTypeMapping(EvidenceType.TYP_NAKLADU, ImportStatus.SUPPORTED, new int[]{4027}),
			new EvidenceTypeMapping(EvidenceType.NAKLAD, ImportStatus.NOT_DOCUMENTED, new int[]{4028}),
			new EvidenceTypeMapping(EvidenceType.SMLOUVA, ImportStatus.SUPPORTED, UctoFormConstants.ADR_SMLOUVY_ID, 4121),
			new EvidenceTypeMapping(EvidenceType.DODAVATELSKA_SMLOUVA, ImportStatus.SUPPORTED, 4124, 4125),
			new EvidenceTypeMapping(EvidenceType.TYP_SMLOUVY, ImportStatus.SUPPORTED, new int[]{4111}),
			new EvidenceTypeMapping(EvidenceType.DODAVATELSKY_TYP_SMLOUVY, ImportStatus.SUPPORTED, new int[]{4126}),
			new EvidenceTypeMapping(EvidenceType.STAV_SMLOUVY, ImportStatus.SUPPORTED, new int[]{4112}),
			new EvidenceTypeMapping(EvidenceType.SMLOUVA_POLOZKA, ImportStatus.NOT_DIRECT,
					new int[]{4102, 4104, 4103, 4105, 4106, 4107}),
			new EvidenceTypeMapping(EvidenceType.SMLOUVA_ZURNAL, ImportStatus.DISALLOWED, new int[]{4113}),

			new EvidenceTypeMapping(EvidenceType.ADRESAR, ImportStatus.SUPPORTED,
					new int[]{4002, 4022, 4023, 4025, 4024, 4021, 4008, 4007}),
			new EvidenceTypeMapping(EvidenceType.ADR_KONTAKT, ImportStatus.SUPPORTED, new int[]{4029, 4003, 4009}),

			new EvidenceTypeMapping(EvidenceType.OBJEDNAVKA_IN, ImportStatus.SUPPORTED, new int[]{15502, 15506, 15508}),
			new EvidenceTypeMapping(EvidenceType.OBJEDNAVKA_IN_POLOZKA, ImportStatus.NOT_DIRECT,
					new int[]{15503, 15507}),
			new EvidenceTypeMapping(EvidenceType.OBJEDNAVKA_IN_TYP, ImportStatus.NOT_DOCUMENTED, new int[]{15501}),
			new EvidenceTypeMapping(EvidenceType.OBJEDNAVKA_IN_RADA, ImportStatus.NOT_DOCUMENTED, new int[]{15504}),

			new EvidenceTypeMapping(EvidenceType.OBJEDNAVKA_OUT, ImportStatus.SUPPORTED,
					new int[]{15602, 15606, 15608}),
			new EvidenceTypeMapping(EvidenceType.OBJEDNAVKA_OUT_POLOZKA, ImportStatus.NOT_DIRECT,
					new int[]{15603, 15607}),
			new EvidenceTypeMapping(EvidenceType.OBJEDNAVKA_OUT_TYP, ImportStatus.NOT_DOCUMENTED, new int[]{15601}),
			new EvidenceTypeMapping(EvidenceType.OBJEDNAVKA_OUT_RADA, ImportStatus.NOT_DOCUMENTED, new int[]{15604}),

			new EvidenceTypeMapping(EvidenceType.POPTAVKA_IN, ImportStatus.SUPPORTED, new int[]{15302, 15306}),
			new EvidenceTypeMapping(EvidenceType.POPTAVKA_IN_POLOZKA, ImportStatus.NOT_DIRECT,
					new int[]{15303, 15307}),
			new EvidenceTypeMapping(EvidenceType.POPTAVKA_IN_TYP, ImportStatus.NOT_DOCUMENTED, new int[]{15301}),
			new EvidenceTypeMapping(EvidenceType.POPTAVKA_IN_RADA, ImportStatus.NOT_DOCUMENTED, new int[]{15304}),

			new EvidenceTypeMapping(EvidenceType.POPTAVKA_OUT, ImportStatus.SUPPORTED, new int[]{15402, 15406}),
			new EvidenceTypeMapping(EvidenceType.POPTAVKA_OUT_POLOZKA, ImportStatus.NOT_DIRECT,
					new int[]{15403, 15407}),
			new EvidenceTypeMapping(EvidenceType.POPTAVKA_OUT_TYP, ImportStatus.NOT_DOCUMENTED, new int[]{15401}),
			new EvidenceTypeMapping(EvidenceType.POPTAVKA_OUT_RADA, ImportStatus.NOT_DOCUMENTED, new int[]{15404}),

			new EvidenceTypeMapping(EvidenceType.NABIDKA_IN, ImportStatus.SUPPORTED, new int[]{15102, 15106}),
			new EvidenceTypeMapping(EvidenceType.NABIDKA_IN_POLOZKA, ImportStatus.NOT_DIRECT,
					new int[]{15103, 15107}),
			new EvidenceTypeMapping(EvidenceType.NABIDKA_IN_TYP, ImportStatus.NOT_DOCUMENTED, new int[]{15101}),
			new EvidenceTypeMapping(EvidenceType.NABIDKA_IN_RADA, ImportStatus.NOT_DOCUMENTED, new int[]{15104}),

			new EvidenceTypeMapping(EvidenceType.NABIDKA_OUT, ImportStatus.SUPPORTED, new int[]{15202, 15206}),
			new EvidenceTypeMapping(EvidenceType.NABIDKA_OUT_POLOZKA, ImportStatus.NOT_DIRECT,
					new int[]{15203, 15207}),
			new EvidenceTypeMapping(EvidenceType.NABIDKA_OUT_TYP, ImportStatus.NOT_DOCUMENTED, new int[]{15201}),
			new EvidenceTypeMapping(EvidenceType.NABIDKA_OUT_RADA, ImportStatus.NOT_DOCUMENTED, new int[]{15204}),

			new EvidenceTypeMapping(EvidenceType.CENIK, ImportStatus.SUPPORTED, UctoFormConstants.CEN_AKT_ID, UctoFormConstants.CEN_AKT_VIEW_ID,
					new int[]{6007, 6004, 6005, 6041, 6042}),

			new EvidenceTypeMapping(EvidenceType.INVENTURA, ImportStatus.NOT_DOCUMENTED, new int[]{7026}),
			new EvidenceTypeMapping(EvidenceType.INVENTURA_POLOZKA, ImportStatus.NOT_DOCUMENTED, new int[]{7027}),

			new EvidenceTypeMapping(EvidenceType.STAV_SKLADU_K_DATU, ImportStatus.DISALLOWED, new int[]{7017, 7018}),

			new EvidenceTypeMapping(EvidenceType.SARZE_EXPIRACE, ImportStatus.DISALLOWED, new int[]{7031, 7032}),

			// workflow
			new EvidenceTypeMapping(EvidenceType.SKUPINA_PRO_WORKFLOW, ImportStatus.NOT_DOCUMENTED, new int[]{1103}),
			new EvidenceTypeMapping(EvidenceType.DEFINICE_WORKFLOW, ImportStatus.NOT_DOCUMENTED, new int[]{1102}),
			new EvidenceTypeMapping(EvidenceType.CLENSTVI_PRO_WORKFLOW, ImportStatus.NOT_DOCUMENTED, new int[]{1104}),

			new EvidenceTypeMapping(EvidenceType.ZASTUPNOST, ImportStatus.NOT_DOCUMENTED, new int[]{20041}),
			new EvidenceTypeMapping(EvidenceType.NEUHRAZENE_PO_SPLATNOSTI, ImportStatus.DISALLOWED,
					new int[]{24110, 24210}),
			new EvidenceTypeMapping(EvidenceType.NEUHRAZENE_PO_SPLATNOSTI_2, ImportStatus.DISALLOWED,
					new int[]{24111, 24211}),
			// ciselniky
			new EvidenceTypeMapping(EvidenceType.ATRIBUT, ImportStatus.NOT_DOCUMENTED, new int[]{6043}),
			new EvidenceTypeMapping(EvidenceType.PRISLUSENSTVI, ImportStatus.NOT_DOCUMENTED, new int[]{6044}),
			new EvidenceTypeMapping(EvidenceType.STAV_CENIKU, ImportStatus.NOT_DOCUMENTED, new int[]{6049}),
			new EvidenceTypeMapping(EvidenceType.TYP_STAVU_CENIKU, ImportStatus.NOT_DOCUMENTED, new int[]{6045}),
			new EvidenceTypeMapping(EvidenceType.TYP_ATRIBUTU, ImportStatus.NOT_DOCUMENTED, new int[]{6046}),
			new EvidenceTypeMapping(EvidenceType.SKUPINA_ATRIBUTU, ImportStatus.NOT_DOCUMENTED, new int[]{6047}),
			new EvidenceTypeMapping(EvidenceType.INDIVIDUALNI_CENIK, ImportStatus.DISALLOWED, new int[]{24051, 24052}),

			new EvidenceTypeMapping(EvidenceType.CENOVA_UROVEN, ImportStatus.NOT_DOCUMENTED, new int[]{6002}),

			new EvidenceTypeMapping(EvidenceType.CENIKOVA_SKUPINA, ImportStatus.SUPPORTED, new int[]{6026}),

			// doklady
			new EvidenceTypeMapping(EvidenceType.DOKLAD_VIEW, ImportStatus.DISALLOWED, new int[]{30059}),

			// vystupni faktury
			new EvidenceTypeMapping(EvidenceType.FAKTURA_OUT, ImportStatus.SUPPORTED, new int[]{8002, 8009}),
			new EvidenceTypeMapping(EvidenceType.FAKTURA_OUT_POLOZKA, ImportStatus.NOT_DIRECT,
					new int[]{8003, 8018, 8011, 8012}),

			// vstupni faktury
			new EvidenceTypeMapping(EvidenceType.FAKTURA_IN_POLOZKA, ImportStatus.NOT_DIRECT, new int[]{11003, 11012}),
			new EvidenceTypeMapping(EvidenceType.FAKTURA_IN, ImportStatus.SUPPORTED, new int[]{11002, 11009}),
			// vystupni prodejky
			new EvidenceTypeMapping(EvidenceType.PRODEJKA, ImportStatus.NOT_DOCUMENTED, new int[]{8013}),
			new EvidenceTypeMapping(EvidenceType.PRODEJKA_PLATBA, ImportStatus.NOT_DOCUMENTED, new int[]{8017}),

			// doklady
			new EvidenceTypeMapping(EvidenceType.TYP_DOKLADU, ImportStatus.DISALLOWED, new int[]{30006}),

			// nastaveni
			new EvidenceTypeMapping(EvidenceType.NASTAVENI, ImportStatus.NOT_DOCUMENTED, new int[]{1004}),
			new EvidenceTypeMapping(EvidenceType.PRILOHA, ImportStatus.NOT_DOCUMENTED, new int[]{1029, 58120, 57119}),

			new EvidenceTypeMapping(EvidenceType.MENA, ImportStatus.NOT_DOCUMENTED, new int[]{20005}),
			new EvidenceTypeMapping(EvidenceType.STREDISKO, ImportStatus.SUPPORTED, new int[]{20001}),
			new EvidenceTypeMapping(EvidenceType.STAT, ImportStatus.NOT_DOCUMENTED, new int[]{20004}),
			new EvidenceTypeMapping(EvidenceType.STAT_DPH, ImportStatus.DISALLOWED, new int[]{20020}),
			new EvidenceTypeMapping(EvidenceType.FAKTURA_OUT_TYP, ImportStatus.NOT_DOCUMENTED, new int[]{8001}),
			new EvidenceTypeMapping(EvidenceType.FAKTURA_OUT_RADA, ImportStatus.NOT_DOCUMENTED, new int[]{8006}),
			new EvidenceTypeMapping(EvidenceType.FAKTURA_IN_TYP, ImportStatus.NOT_DOCUMENTED, new int[]{11001}),
			new EvidenceTypeMapping(EvidenceType.FAKTURA_IN_RADA, ImportStatus.NOT_DOCUMENTED, new int[]{11006}),
			new EvidenceTypeMapping(EvidenceType.PRODEJKA_TYP, ImportStatus.NOT_DOCUMENTED, new int[]{8015}),
			new EvidenceTypeMapping(EvidenceType.KONST_SYM, ImportStatus.NOT_DOCUMENTED, new int[]{20009}),

			new EvidenceTypeMapping(EvidenceType.SAZBA_DPH, ImportStatus.NOT_DOCUMENTED, new int[]{1003}),
			new EvidenceTypeMapping(EvidenceType.PRENESENI_DPH, ImportStatus.NOT_DOCUMENTED, new int[]{20032}),
			new EvidenceTypeMapping(EvidenceType.ZAKAZKA, ImportStatus.SUPPORTED, new int[]{20002, 20003}),
			new EvidenceTypeMapping(EvidenceType.TYP_ZAKAZKY, ImportStatus.SUPPORTED, new int[]{20015}),
			new EvidenceTypeMapping(EvidenceType.STAV_ZAKAZKY, ImportStatus.SUPPORTED, new int[]{20016, 20018}),
			new EvidenceTypeMapping(EvidenceType.HODNOCENI_ZAKAZKY, ImportStatus.SUPPORTED, new int[]{20017}),
			new EvidenceTypeMapping(EvidenceType.MERNA_JEDNOTKA, ImportStatus.NOT_DOCUMENTED, new int[]{20011}),
			new EvidenceTypeMapping(EvidenceType.SKUPINA_PLNENI, ImportStatus.SUPPORTED, new int[]{20043}),
			new EvidenceTypeMapping(EvidenceType.SKONTO, ImportStatus.SUPPORTED, new int[]{20044}),
			new EvidenceTypeMapping(EvidenceType.TAX_KEY, ImportStatus.SUPPORTED, new int[]{20045}),
			new EvidenceTypeMapping(EvidenceType.TAX_KEY_ITEM, ImportStatus.SUPPORTED, new int[]{20046}),
			new EvidenceTypeMapping(EvidenceType.DEF_STORE, ImportStatus.SUPPORTED, new int[]{20047}),
			new EvidenceTypeMapping(EvidenceType.MAPOVANI_SKLADU, ImportStatus.NOT_DOCUMENTED, new int[]{7011}),

			new EvidenceTypeMapping(EvidenceType.PREDPIS_ZAUCTOVANI, ImportStatus.NOT_DOCUMENTED,
					new int[]{20101, 20111, 20112, 20131, 20132, 20133, 20134, 20145, 20146, 20135, 20136, 20137,
							20138, 20139, 20140, 20141, 20142, 20143, 20144}),

			new EvidenceTypeMapping(EvidenceType.REGION, ImportStatus.NOT_DOCUMENTED, new int[]{20021}),
			new EvidenceTypeMapping(EvidenceType.INTRASTAT_DRUH_DOPRAVY, ImportStatus.NOT_DOCUMENTED, new int[]{21009}),
			new EvidenceTypeMapping(EvidenceType.INTRASTAT_KRAJ_URCENI, ImportStatus.NOT_DOCUMENTED, new int[]{21010}),
			new EvidenceTypeMapping(EvidenceType.INTRASTAT_ZVLASTNI_POHYB, ImportStatus.NOT_DOCUMENTED,
					new int[]{21014}),
			new EvidenceTypeMapping(EvidenceType.INTRASTAT_OBCHODNI_TRANSAKCE, ImportStatus.NOT_DOCUMENTED,
					new int[]{21013}),
			new EvidenceTypeMapping(EvidenceType.INTRASTAT_DODACI_PODMINKY, ImportStatus.NOT_DOCUMENTED,
					new int[]{21008}),
			new EvidenceTypeMapping(EvidenceType.INTRASTAT_KOD_NOMENKLATURY, ImportStatus.NOT_DOCUMENTED,
					new int[]{21011}),
			new EvidenceTypeMapping(EvidenceType.INTRASTAT_MERNA_JEDNOTKA, ImportStatus.NOT_DOCUMENTED,
					new int[]{21012}),
			new EvidenceTypeMapping(EvidenceType.INTRASTAT_KURZ, ImportStatus.NOT_DOCUMENTED, new int[]{21015}),
			new EvidenceTypeMapping(EvidenceType.RADA, ImportStatus.NOT_DOCUMENTED, new int[]{30007}),
			new EvidenceTypeMapping(EvidenceType.ROCNI_RADA, ImportStatus.NOT_DOCUMENTED, new int[]{30001}),
			new EvidenceTypeMapping(EvidenceType.MISTO_URCENI, ImportStatus.SUPPORTED, new int[]{4006, 4030}),
			new EvidenceTypeMapping(EvidenceType.REZERVACE, ImportStatus.NOT_DOCUMENTED, new int[]{7009, 7030, 7029}),
			new EvidenceTypeMapping(EvidenceType.TEXT, ImportStatus.NOT_DOCUMENTED, new int[]{20028}),
			new EvidenceTypeMapping(EvidenceType.ROLE, ImportStatus.DISALLOWED, new int[]{20029, 20031}),
			new EvidenceTypeMapping(EvidenceType.PRISTUPOVE_PRAVO, ImportStatus.DISALLOWED, new int[]{20030}),
			new EvidenceTypeMapping(EvidenceType.PRAVO_VIDITELNOSTI, ImportStatus.NOT_DOCUMENTED, new int[]{1013}),
			new EvidenceTypeMapping(EvidenceType.REPORT, ImportStatus.NOT_DOCUMENTED, new int[]{1035}),
			new EvidenceTypeMapping(EvidenceType.EET_KOMUNIKACE, ImportStatus.DISALLOWED, 54005, 54006),
			new EvidenceTypeMapping(EvidenceType.ZAMEK, ImportStatus.NOT_DOCUMENTED, UctoFormConstants.ZAMKY_ID),
			new EvidenceTypeMapping(EvidenceType.UCET, ImportStatus.SUPPORTED, new int[]{2001}),
			new EvidenceTypeMapping(EvidenceType.SKLADOVA_KARTA, ImportStatus.SUPPORTED, new int[]{7002}),
			new EvidenceTypeMapping(EvidenceType.SKUPINA_FIREM, ImportStatus.SUPPORTED, new int[]{4001}),
			new EvidenceTypeMapping(EvidenceType.CLENENI_DPH, ImportStatus.DISALLOWED, new int[]{20025}),
			new EvidenceTypeMapping(EvidenceType.CLEN_KON_VYK_DPH, ImportStatus.DISALLOWED, new int[]{20042}),
			new EvidenceTypeMapping(EvidenceType.UCETNI_OSNOVA, ImportStatus.NOT_DOCUMENTED, new int[]{20023}),
			new EvidenceTypeMapping(EvidenceType.UCETNI_OBDOBI, ImportStatus.NOT_DOCUMENTED, new int[]{1005}),
			new EvidenceTypeMapping(EvidenceType.SKUPINA_ZBOZI, ImportStatus.SUPPORTED, new int[]{6001}),
			new EvidenceTypeMapping(EvidenceType.SKLADOVY_POHYB, ImportStatus.NOT_DOCUMENTED,
					new int[]{7003, 7008, 7012, 7014}),
			new EvidenceTypeMapping(EvidenceType.SKLADOVY_POHYB_RADA, ImportStatus.NOT_DOCUMENTED, new int[]{7006}),
			new EvidenceTypeMapping(EvidenceType.SKLADOVY_POHYB_POLOZKA, ImportStatus.NOT_DIRECT, new int[]{7004, 7007}),
			new EvidenceTypeMapping(EvidenceType.SKLAD, ImportStatus.NOT_DOCUMENTED, new int[]{7020, 7028}),
			new EvidenceTypeMapping(EvidenceType.UMISTENI_VE_SKLADU, ImportStatus.NOT_DOCUMENTED, new int[]{7021}),
			new EvidenceTypeMapping(EvidenceType.UMISTENI_VE_SKLADU_REGAL, ImportStatus.NOT_DOCUMENTED,
					new int[]{7023}),
			new EvidenceTypeMapping(EvidenceType.UMISTENI_VE_SKLADU_POLICE, ImportStatus.NOT_DOCUMENTED,
					new int[]{7024}),
			new EvidenceTypeMapping(EvidenceType.UMISTENI_VE_SKLADU_MISTNOST, ImportStatus.NOT_DOCUMENTED,
					new int[]{7022}),
			new EvidenceTypeMapping(EvidenceType.SKLADOVY_POHYB_TYP, ImportStatus.NOT_DOCUMENTED, new int[]{7001}),
			new EvidenceTypeMapping(EvidenceType.INTERNI_DOKLAD, ImportStatus.NOT_DOCUMENTED, new int[]{2102}),
			new EvidenceTypeMapping(EvidenceType.INTERNI_DOKLAD_TYP, ImportStatus.NOT_DOCUMENTED, new int[]{2101}),
			new EvidenceTypeMapping(EvidenceType.INTERNI_DOKLAD_RADA, ImportStatus.NOT_DOCUMENTED, new int[]{2104}),
			new EvidenceTypeMapping(EvidenceType.INTERNI_DOKLAD_POLOZKA, ImportStatus.NOT_DIRECT, new int[]{2103, 2110}),
			new EvidenceTypeMapping(EvidenceType.POKLADNI_POHYB, ImportStatus.SUPPORTED, new int[]{14002}),
			new EvidenceTypeMapping(EvidenceType.POKLADNI_POHYB_TYP, ImportStatus.NOT_DOCUMENTED, new int[]{14001}),
			new EvidenceTypeMapping(EvidenceType.POKLADNI_POHYB_POLOZKA, ImportStatus.NOT_DIRECT,
					new int[]{14003, 14010}),
			new EvidenceTypeMapping(EvidenceType.POKLADNI_POHYB_RADA, ImportStatus.NOT_DOCUMENTED, new int[]{14006}),

			new EvidenceTypeMapping(EvidenceType.POKLADNA, ImportStatus.NOT_DOCUMENTED, new int[]{14020}),
			new EvidenceTypeMapping(EvidenceType.BANKA, ImportStatus.SUPPORTED, new int[]{13002}),
			new EvidenceTypeMapping(EvidenceType.BANKA_POLOZKA, ImportStatus.NOT_DIRECT, new int[]{13015}),
			new EvidenceTypeMapping(EvidenceType.BANKA_RADA, ImportStatus.NOT_DOCUMENTED, new int[]{13005}),
			new EvidenceTypeMapping(EvidenceType.BANKA_TYP, ImportStatus.NOT_DOCUMENTED, new int[]{13001}),

			new EvidenceTypeMapping(EvidenceType.BANKOVNI_UCET_POKLADNA, ImportStatus.DISALLOWED, new int[]{30061}),
			new EvidenceTypeMapping(EvidenceType.FORMAT_ELEKTRONICKEHO_BANKOVNICTVI, ImportStatus.DISALLOWED,
					new int[]{20026}),
			new EvidenceTypeMapping(EvidenceType.FORMAT_ELEKTRONICKEHO_PRIKAZU, ImportStatus.DISALLOWED,
					new int[]{20050}),
			new EvidenceTypeMapping(EvidenceType.BANKOVNI_UCET, ImportStatus.NOT_DOCUMENTED, new int[]{13020}),

			new EvidenceTypeMapping(EvidenceType.KURZ, ImportStatus.SUPPORTED, new int[]{20006, 20007}),
			new EvidenceTypeMapping(EvidenceType.KURZ_PRO_CENOTVORBU, ImportStatus.NOT_DOCUMENTED, new int[]{20008}),
			new EvidenceTypeMapping(EvidenceType.KURZ_PRO_PRECENENI, ImportStatus.DISALLOWED, new int[]{20019}),
			new EvidenceTypeMapping(EvidenceType.PENEZNI_USTAV, ImportStatus.NOT_DOCUMENTED, new int[]{20010}),
			new EvidenceTypeMapping(EvidenceType.PSC, ImportStatus.DISALLOWED, new int[]{20012}),
			new EvidenceTypeMapping(EvidenceType.STITEK, ImportStatus.NOT_DOCUMENTED, new int[]{20027}),
			new EvidenceTypeMapping(EvidenceType.SKUPINA_STITKU, ImportStatus.NOT_DOCUMENTED, new int[]{20039}),
			new EvidenceTypeMapping(EvidenceType.CINNOST, ImportStatus.NOT_DOCUMENTED, new int[]{20013}),
			new EvidenceTypeMapping(EvidenceType.UZIVATELE, ImportStatus.NOT_DOCUMENTED, new int[]{20024}),
			new EvidenceTypeMapping(EvidenceType.ADR_BANKOVNI_UCET, ImportStatus.NOT_DOCUMENTED, new int[]{4005}),
			new EvidenceTypeMapping(EvidenceType.POHLEDAVKA, ImportStatus.NOT_DOCUMENTED, new int[]{8102, 8107}),
			new EvidenceTypeMapping(EvidenceType.POHLEDAVKA_POLOZKA, ImportStatus.NOT_DIRECT, new int[]{8103, 8110}),
			new EvidenceTypeMapping(EvidenceType.POHLEDAVKA_TYP, ImportStatus.NOT_DOCUMENTED, new int[]{8101}),
			new EvidenceTypeMapping(EvidenceType.POHLEDAVKA_RADA, ImportStatus.NOT_DOCUMENTED, new int[]{8106}),

			new EvidenceTypeMapping(EvidenceType.UPLATNENI_DANE_POHL, ImportStatus.NOT_DOCUMENTED,
					new int[]{8222, 8225}),
			new EvidenceTypeMapping(EvidenceType.UPLATNENI_DANE_POHL_POLOZKA, ImportStatus.NOT_DIRECT,
					new int[]{8223, 8226}),
			new EvidenceTypeMapping(EvidenceType.UPLATNENI_DANE_POHL_TYP, ImportStatus.NOT_DOCUMENTED,
					new int[]{8221}),
			new EvidenceTypeMapping(EvidenceType.UPLATNENI_DANE_POHL_RADA, ImportStatus.NOT_DOCUMENTED,
					new int[]{8224}),

			new EvidenceTypeMapping(EvidenceType.UPLATNENI_DANE_ZAV, ImportStatus.NOT_DOCUMENTED,
					new int[]{8202, 8205}),
			new EvidenceTypeMapping(EvidenceType.UPLATNENI_DANE_ZAV_POLOZKA, ImportStatus.NOT_DIRECT,
					new int[]{8203, 8206}),
			new EvidenceTypeMapping(EvidenceType.UPLATNENI_DANE_ZAV_TYP, ImportStatus.NOT_DOCUMENTED, new int[]{8201}),
			new EvidenceTypeMapping(EvidenceType.UPLATNENI_DANE_ZAV_RADA, ImportStatus.NOT_DOCUMENTED,
					new int[]{8204}),

			new EvidenceTypeMapping(EvidenceType.BANKOVNI_UCET_SKLAD_POKLADNA, ImportStatus.DISALLOWED,
					new int[]{30022}),
			new EvidenceTypeMapping(EvidenceType.DODAVATEL, ImportStatus.SUPPORTED, UctoFormConstants.CEN_DODAVATELE_ID, UctoFormConstants.CEN_DODAVATELE_VIEW_ID, new int[]{6053}),
			new EvidenceTypeMapping(EvidenceType.ODBERATEL, ImportStatus.SUPPORTED, new int[]{6023}),
			new EvidenceTypeMapping(EvidenceType.TYP_SAZBY_DPH, ImportStatus.SUPPORTED, new int[]{6027}),
			new EvidenceTypeMapping(EvidenceType.VYROBNI_CISLA, ImportStatus.NOT_DOCUMENTED, new int[]{7010, 7025}),
			new EvidenceTypeMapping(EvidenceType.POPLATKY, ImportStatus.SUPPORTED, new int[]{6024}),
			new EvidenceTypeMapping(EvidenceType.PODOBNE_ZBOZI, ImportStatus.NOT_DOCUMENTED, new int[]{6025}),
			new EvidenceTypeMapping(EvidenceType.SADY_A_KOMPLETY, ImportStatus.SUPPORTED, new int[]{6011}),
			new EvidenceTypeMapping(EvidenceType.KUSOVNIK, ImportStatus.NOT_DOCUMENTED, new int[]{6031}),
			new EvidenceTypeMapping(EvidenceType.STROM_KOREN, ImportStatus.NOT_DOCUMENTED, new int[]{30012}),
			new EvidenceTypeMapping(EvidenceType.STROM, ImportStatus.NOT_DOCUMENTED, new int[]{30013}),
			new EvidenceTypeMapping(EvidenceType.STROM_CENIK, ImportStatus.NOT_DOCUMENTED, new int[]{30014}),
			new EvidenceTypeMapping(EvidenceType.CENIK_OBAL, ImportStatus.NOT_DOCUMENTED, new int[]{6050}),
			new EvidenceTypeMapping(EvidenceType.VAZBA_MEZI_DOKLADY, ImportStatus.DISALLOWED, new int[]{30003}),
			new EvidenceTypeMapping(EvidenceType.VAZEBNI_DOKLAD, ImportStatus.DISALLOWED, new int[]{24090}),
			new EvidenceTypeMapping(EvidenceType.TYP_ORGANIZACE, ImportStatus.DISALLOWED, new int[]{3101}),
			new EvidenceTypeMapping(EvidenceType.ZAVAZEK, ImportStatus.NOT_DOCUMENTED, new int[]{11102, 11107}),
			new EvidenceTypeMapping(EvidenceType.ZAVAZEK_POLOZKA, ImportStatus.NOT_DIRECT, new int[]{11103, 11110}),
			new EvidenceTypeMapping(EvidenceType.ZAVAZEK_TYP, ImportStatus.NOT_DOCUMENTED, new int[]{11101}),
			new EvidenceTypeMapping(EvidenceType.ZAVAZEK_RADA, ImportStatus.NOT_DOCUMENTED, new int[]{11106}),
			new EvidenceTypeMapping(EvidenceType.UPOMINKA_SABLONA, ImportStatus.NOT_DOCUMENTED, new int[]{8016}),
			new EvidenceTypeMapping(EvidenceType.FORMA_UHRADY, ImportStatus.NOT_DOCUMENTED,
					new int[]{20033, 20035, 20036, 20037}),

			new EvidenceTypeMapping(EvidenceType.STAV_OBCHODNIHO_DOKLADU, ImportStatus.SUPPORTED,
					new int[]{20150, 20151, 20152, 20153, 20154, 20155, 20156}),

			new EvidenceTypeMapping(EvidenceType.FORMA_UHRADY_ZAUCTOVANI, ImportStatus.NOT_DOCUMENTED,
					new int[]{20034}),
			new EvidenceTypeMapping(EvidenceType.CERTIFIKACNI_AUTORITA, ImportStatus.NOT_DOCUMENTED,
					new int[]{1023, 1024}),
			new EvidenceTypeMapping(EvidenceType.CERTIFIKAT_EET, ImportStatus.SUPPORTED, new int[]{1042}),
			new EvidenceTypeMapping(EvidenceType.CERTIFIKAT_FINBRICKS, ImportStatus.DISALLOWED, new int[]{1044}),
			new EvidenceTypeMapping(EvidenceType.CERTIFIKAT, ImportStatus.DISALLOWED, new int[]{1015, 1016, 1022}),
			new EvidenceTypeMapping(EvidenceType.FORMA_DOPRAVY, ImportStatus.NOT_DOCUMENTED, new int[]{20038}),
			new EvidenceTypeMapping(EvidenceType.CISLO_BALIKU, ImportStatus.NOT_DOCUMENTED, new int[]{20040, 54004}),
			new EvidenceTypeMapping(EvidenceType.VAZBA_TYP, ImportStatus.NOT_DOCUMENTED, new int[]{30027}),
			new EvidenceTypeMapping(EvidenceType.VAZBA, ImportStatus.NOT_DOCUMENTED, UctoFormConstants.VAZBA_ID, UctoFormConstants.VAZBA_VIEW_ID),
			new EvidenceTypeMapping(EvidenceType.FILTR, ImportStatus.SUPPORTED, new int[]{30017}),
			new EvidenceTypeMapping(EvidenceType.PARAM, ImportStatus.NOT_DOCUMENTED, new int[]{30030}),
			new EvidenceTypeMapping(EvidenceType.UZIVATELSKY_DOTAZ, ImportStatus.SUPPORTED, new int[]{30018}),
			new EvidenceTypeMapping(EvidenceType.UZIVATELSKY_DOTAZ_PARAMETR, ImportStatus.NOT_DIRECT,
					new int[]{30019}),
			new EvidenceTypeMapping(EvidenceType.UZIVATELSKY_DOTAZ_VLASTNOST, ImportStatus.NOT_DIRECT,
					new int[]{30020}),
			new EvidenceTypeMapping(EvidenceType.CUSTOM_BUTTON, ImportStatus.NOT_DOCUMENTED, new int[]{30032}),
			new EvidenceTypeMapping(EvidenceType.SETTING, ImportStatus.NOT_DOCUMENTED, new int[]{104}),
			new EvidenceTypeMapping(EvidenceType.GLOBAL_SETTING, ImportStatus.NOT_DOCUMENTED, new int[]{106}),
			new EvidenceTypeMapping(EvidenceType.DASHBOARD_PANEL, ImportStatus.NOT_DOCUMENTED, new int[]{30033}),
			new EvidenceTypeMapping(EvidenceType.DASHBOARD_SHARING, ImportStatus.NOT_DOCUMENTED, new int[]{30034}),
			new EvidenceTypeMapping(EvidenceType.INSIGHT, ImportStatus.NOT_DOCUMENTED, new int[]{30037}),
			new EvidenceTypeMapping(EvidenceType.DOPLNEK, ImportStatus.DISALLOWED, new int[]{30039}),
			new EvidenceTypeMapping(EvidenceType.OBJEKT_DOPLNKU, ImportStatus.DISALLOWED, new int[]{30075}),
			new EvidenceTypeMapping(EvidenceType.INTEGRACE, ImportStatus.DISALLOWED, new int[]{30038}),
			new EvidenceTypeMapping(EvidenceType.AUTOMATIZACE_TYP, ImportStatus.NOT_DOCUMENTED, new int[]{30080}),
			new EvidenceTypeMapping(EvidenceType.AUTOMATIZACE, ImportStatus.NOT_DOCUMENTED, new int[]{30081}),
			new EvidenceTypeMapping(EvidenceType.E_FAKTURACE, ImportStatus.NOT_DOCUMENTED, new int[]{30084}),
			new EvidenceTypeMapping(EvidenceType.AUTOTISK, ImportStatus.NOT_DOCUMENTED, new int[]{30016}),
			new EvidenceTypeMapping(EvidenceType.XSLT, ImportStatus.NOT_DOCUMENTED, new int[]{30058}),
			new EvidenceTypeMapping(EvidenceType.SABLONA_MAIL, ImportStatus.NOT_DOCUMENTED, new int[]{1053}),

			new EvidenceTypeMapping(EvidenceType.PRIKAZ_K_UHRADE, ImportStatus.NOT_DOCUMENTED,
					new int[]{23001, 23004}),
			new EvidenceTypeMapping(EvidenceType.PRIKAZ_K_UHRADE_POLOZKA, ImportStatus.NOT_DIRECT, new int[]{23002}),
			new EvidenceTypeMapping(EvidenceType.PRIKAZ_K_INKASU, ImportStatus.NOT_DOCUMENTED,
					new int[]{23005, 23008}),
			new EvidenceTypeMapping(EvidenceType.PRIKAZ_K_INKASU_POLOZKA, ImportStatus.NOT_DIRECT, new int[]{23006}),
			new EvidenceTypeMapping(EvidenceType.DOKLAD_K_UHRADE, ImportStatus.DISALLOWED, new int[]{30015}),
			new EvidenceTypeMapping(EvidenceType.VZAJEMNY_ZAPOCET, ImportStatus.NOT_DOCUMENTED, new int[]{13011}),
			new EvidenceTypeMapping(EvidenceType.VZAJEMNY_ZAPOCET_TYP, ImportStatus.NOT_DOCUMENTED, new int[]{13013}),

			// ucto
			new EvidenceTypeMapping(EvidenceType.OBRAT, ImportStatus.NOT_DOCUMENTED, new int[]{2006}),
			new EvidenceTypeMapping(EvidenceType.STAV_UCTU, ImportStatus.DISALLOWED, new int[]{24005, 24006}),
			new EvidenceTypeMapping(EvidenceType.HLAVNI_KNIHA, ImportStatus.DISALLOWED, new int[]{24020}),
			new EvidenceTypeMapping(EvidenceType.OBRATOVA_PREDVAHA, ImportStatus.DISALLOWED, new int[]{24009, 24010}),
			new EvidenceTypeMapping(EvidenceType.PODKLADY_DPH, ImportStatus.DISALLOWED, new int[]{24007, 24008}),
			new EvidenceTypeMapping(EvidenceType.SOUHRNNE_HLASENI_DPH, ImportStatus.DISALLOWED,
					new int[]{24029, 24032}),
			new EvidenceTypeMapping(EvidenceType.KONTROLNI_HLASENI_DPH, ImportStatus.DISALLOWED,
					new int[]{24084, 24085}),
			new EvidenceTypeMapping(EvidenceType.DAN_EVID, ImportStatus.DISALLOWED, new int[]{24030, 24031}),
			new EvidenceTypeMapping(EvidenceType.ANALYZA_ZAKAZKY, ImportStatus.DISALLOWED, new int[]{24033, 24034}),
			new EvidenceTypeMapping(EvidenceType.POHYB_NA_UCTECH, ImportStatus.DISALLOWED, new int[]{24003, 24004}),
			new EvidenceTypeMapping(EvidenceType.UCETNI_DENIK, ImportStatus.DISALLOWED, new int[]{24001, 24002}),
			new EvidenceTypeMapping(EvidenceType.UCETNI_DENIK_ZJEDNODUSENY, ImportStatus.DISALLOWED, UctoFormConstants.VYS_UCETNIDENIK_ZJEDNODUSENY_ID),
			new EvidenceTypeMapping(EvidenceType.OBRAT_POLOZKA_VIEW, ImportStatus.DISALLOWED, new int[]{24093}),
			new EvidenceTypeMapping(EvidenceType.SALDO, ImportStatus.DISALLOWED, new int[]{24021, 24022}),
			new EvidenceTypeMapping(EvidenceType.ROZVAHA_PO_UCTECH, ImportStatus.DISALLOWED, new int[]{24025}),
			new EvidenceTypeMapping(EvidenceType.VYSLEDOVKA_PO_UCTECH, ImportStatus.DISALLOWED, new int[]{24026}),
			new EvidenceTypeMapping(EvidenceType.CENIKOVE_POHYBY_NAKUP, ImportStatus.DISALLOWED, new int[]{24037}),
			new EvidenceTypeMapping(EvidenceType.CENIKOVE_POHYBY_PRODEJ, ImportStatus.DISALLOWED, new int[]{24038}),
			new EvidenceTypeMapping(EvidenceType.VYKAZ_HOSPODARENI, ImportStatus.DISALLOWED, new int[]{24054}),
			new EvidenceTypeMapping(EvidenceType.PO_SPLATNOSTI, ImportStatus.DISALLOWED, new int[]{24036}),
			new EvidenceTypeMapping(EvidenceType.SALDO_K_DATU, ImportStatus.DISALLOWED, new int[]{24062, 24063}),

			new EvidenceTypeMapping(EvidenceType.SESTAVA, ImportStatus.SUPPORTED, new int[]{3102}),
			new EvidenceTypeMapping(EvidenceType.RADEK_SESTAVY, ImportStatus.NOT_DIRECT, new int[]{3103}),
			new EvidenceTypeMapping(EvidenceType.SUMACE_SESTAVY, ImportStatus.NOT_DIRECT, new int[]{3107}),
			new EvidenceTypeMapping(EvidenceType.STD_PREDPIS_SESTAVY, ImportStatus.NOT_DIRECT, new int[]{3105}),
			new EvidenceTypeMapping(EvidenceType.UMISTENI_UCTU, ImportStatus.DISALLOWED, new int[]{3108}),
			new EvidenceTypeMapping(EvidenceType.PRICTENI_ROZDILU, ImportStatus.DISALLOWED, new int[]{3109}),
			new EvidenceTypeMapping(EvidenceType.ROZPAD_RADKU, ImportStatus.DISALLOWED, new int[]{3104}),
			new EvidenceTypeMapping(EvidenceType.UZIV_PREDPIS, ImportStatus.NOT_DIRECT, new int[]{3106}),

			new EvidenceTypeMapping(EvidenceType.RADEK_PRIZNANI_DPH, ImportStatus.DISALLOWED, new int[]{24061}),
			new EvidenceTypeMapping(EvidenceType.ULOZENE_PRIZNANI_DPH, ImportStatus.DISALLOWED, new int[]{30062}),
			new EvidenceTypeMapping(EvidenceType.ULOZENE_PRIZNANI_KON_VYK_DPH, ImportStatus.DISALLOWED,
					new int[]{30063}),
			new EvidenceTypeMapping(EvidenceType.ANALYZA_NAKUPU, ImportStatus.DISALLOWED,
					new int[]{24064, 24065, 24066, 24067, 24080, 24068, 24069, 24070, 24071, 24072, 24073, 24081,
							24074, 24075, 24076, 24077}),
			new EvidenceTypeMapping(EvidenceType.ANALYZA_PRODEJE, ImportStatus.DISALLOWED,
					new int[]{24027, 24028, 24043, 24044, 24078, 24045, 24046, 24047, 24048, 24055, 24056, 24079,
							24057, 24058, 24059, 24060}),
			new EvidenceTypeMapping(EvidenceType.DEFINICE_UCELU, ImportStatus.SUPPORTED, UctoFormConstants.DEFINICE_UCELU_ID),
			new EvidenceTypeMapping(EvidenceType.UCEL, ImportStatus.DISALLOWED, UctoFormConstants.UCEL_ID),
			new EvidenceTypeMapping(EvidenceType.SUBJEKT, ImportStatus.DISALLOWED, UctoFormConstants.SUBJEKT_ID),
			new EvidenceTypeMapping(EvidenceType.ZURNAL, ImportStatus.DISALLOWED, new int[]{30101}),

			new EvidenceTypeMapping(EvidenceType.ZALOHA_K_ODPOCTU, ImportStatus.DISALLOWED, new int[]{8019}),
			new EvidenceTypeMapping(EvidenceType.CASTKY_K_ODPOCTU, ImportStatus.DISALLOWED, new int[]{8020}),
			new EvidenceTypeMapping(EvidenceType.DOPORUCENI, ImportStatus.DISALLOWED, new int[]{8021}),
			new EvidenceTypeMapping(EvidenceType.E_FAKTURA_STAV, ImportStatus.DISALLOWED, new int[]{8023}),
			new EvidenceTypeMapping(EvidenceType.PEPPOL_IMPORT, ImportStatus.SUPPORTED, new int[]{30085}),
			new EvidenceTypeMapping(EvidenceType.E_FAKTURA_K_IMPORTU, ImportStatus.DISALLOWED, new int[]{30089}),
			new EvidenceTypeMapping(EvidenceType.REALIZACE_OBP_DO_NOVE_FAV, ImportStatus.SUPPORTED, new int[]{30064}),
			new EvidenceTypeMapping(EvidenceType.REALIZACE_OBP_DO_EXISTUJICI_FAV, ImportStatus.SUPPORTED,
					new int[]{30065}),
			new EvidenceTypeMapping(EvidenceType.REALIZACE_OBP_DO_NOVE_PRODEJKY, ImportStatus.SUPPORTED,
					new int[]{30066}),
			new EvidenceTypeMapping(EvidenceType.REALIZACE_OBP_DO_EXISTUJICI_PRODEJKY, ImportStatus.SUPPORTED,
					new int[]{30067}),
			new EvidenceTypeMapping(EvidenceType.REALIZACE_OBP_DO_NOVE_VYDEJKY, ImportStatus.SUPPORTED,
					new int[]{30068}),
			new EvidenceTypeMapping(EvidenceType.REALIZACE_OBP_DO_EXISTUJICI_VYDEJKY, ImportStatus.SUPPORTED,
					new int[]{30069}),
			new EvidenceTypeMapping(EvidenceType.REALIZACE_OBV_DO_NOVE_FAP, ImportStatus.SUPPORTED, new int[]{30070}),
			new EvidenceTypeMapping(EvidenceType.REALIZACE_OBV_DO_EXISTUJICI_FAP, ImportStatus.SUPPORTED,
					new int[]{30071}),
			new EvidenceTypeMapping(EvidenceType.REALIZACE_OBV_DO_NOVE_PRIJEMKY, ImportStatus.SUPPORTED,
					new int[]{30072}),
			new EvidenceTypeMapping(EvidenceType.REALIZACE_OBV_DO_EXISTUJICI_PRIJEMKY, ImportStatus.SUPPORTED,
					new int[]{30073}),
			new EvidenceTypeMapping(EvidenceType.DEFINICE_SEKVENCE, ImportStatus.SUPPORTED, new int[]{30074}),
			new EvidenceTypeMapping(EvidenceType.REALIZACE_POLOZKA, ImportStatus.NOT_DIRECT, new int[]{30077})
			};

	static {
		// Registers the table once per class loader, after the array above has been filled. Static
		// blocks run in textual order, and reading uctoMappings by simple name before its
		// declaration is a compile-time illegal forward reference, so this block must stay below
		// the field. If putMappings throws, initialization fails with ExceptionInInitializerError.
		// Any later use of the class in the same loader then fails with NoClassDefFoundError
		// instead of retrying the registration.
		putMappings(uctoMappings);
	}

	/**
	 * Passes three nulls to the superclass constructor only to satisfy its signature. Being
	 * private, this constructor stops outside code from creating instances. Nothing in the shown
	 * class calls it, so no instance of this type exists from this code.
	 */
	private UctoEvidenceTypeMapping() {
		super(null, null, null);
	}

	/**
	 * Calling any static method triggers class initialization if it has not happened yet. Calling
	 * this method therefore runs the static block and registers the table before returning; the
	 * debug line is only a trace of the call. Repeated calls are cheap, because initialization
	 * runs once, so later calls just log again. Callers that depend on these mappings being
	 * present should call this before their first lookup.
	 */
	public static void init() {
		LOG.debug("init()");
	}
}
