package cz.talretro.service.dp;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static definitions: int ids for data-rights rules, the TYP_DAT kinds, and the fixed
 * rule tree in DATA_PRAVA_TYPES. The private constructor blocks instances.
 */
public final class UctoDataPravaDefinitions {

    /**
     * Kind of data a rule in DATA_PRAVA_TYPES filters by. Each rule entry names exactly one value.
     * Entries built with the three-argument constructor (group nodes) name none.
     */
    public enum TYP_DAT {
        RADA,
        PRAZDNY,
        UZIVATEL,
        ZODP_OSOBA,
        ZODP_OSOBA_ADR,
        ZODP_OSOBA_SML,
        SKUPINA_FIREM,
        SKUPINA_ZBOZI,
        BSP,
        TYP_DOKLADU,
        TYP_DOKLADU_PRODEJKY,
        TYP_DOKLADU_ZAPOCTY,
        TYP_LEASINGU,
        TYP_MAJETKU,
        STREDISKA,
        SKUPINA_OSOB,
        TYP_UC_OP,
        TYP_SMLOUVY
    }

	/**
	 * Rule ids use the hundreds digit for the area and the tens digit for the agenda: 1xx
	 * contacts, 2xx stock, 3xx sales, 4xx purchase, 5xx finance, 6xx accounting and shared lists.
	 * Group nodes in the list use other, larger numbers such as 4002 or 51000. A new id must not
	 * clash with any id already in the list.
	 */
	public static final int ADR_SKUP_FIR = 111;

	public static final int ADR_TYP_SMLOUVY = 112;

	public static final int ADR_TYP_DODAV_SMLOUVY = 113;

	/**
	 * Within an agenda the last digit follows one pattern: 1 document type, 2 users, 3 document
	 * series, 4 accounting operation type (4 and 5 when split into P and V), 6 BSP. The other
	 * agendas below keep the same pattern.
	 */
	public static final int ZBO_PV_TYP_DOKL = 211;

	public static final int ZBO_PV_UZIVATELE = 212;
	
	public static final int ZBO_PV_DOKL_RAD = 213;
	
	/**
	 * ZBO_TUO_P and ZBO_TUO_V map the same two real types. They differ only by rule name and by
	 * the "modulSklP" or "modulSklV" string passed to DataPravaType.
	 */
	public static final int ZBO_TUO_P = 214;
	
	public static final int ZBO_TUO_V = 215;

	public static final int ZBO_PV_BSP = 216;

	/**
	 * Tens digit 2 and 3 in the stock area: 221 is filed under the price list node 6003, and 231
	 * under the stock card node 7002, not under 7003.
	 */
	public static final int ZBO_CENIK_SKUP_ZBOZ = 221;

	public static final int ZBO_SKL_KAR_TS = 231;

	/**
	 * Sales area. The tens digit picks the agenda: 31x FAV, 32x PPP, 33x NAV, 34x OBP, 35x PRD.
	 */
	public static final int FAV_TYP_DOKL = 311;

	public static final int FAV_UZIVATELE = 312;

	public static final int FAV_DOKL_RADA = 313;

	public static final int FAV_TUO = 314;

	public static final int PPP_TYP_DOKL = 321;

	public static final int PPP_UZIVATELE = 322;

	public static final int PPP_DOKL_RADA = 323;

	public static final int NAV_TYP_DOKL = 331;

	public static final int NAV_UZIVATELE = 332;

	public static final int NAV_DOKL_RADA = 333;

	public static final int OBP_TYP_DOKL = 341;

	public static final int OBP_UZIVATELE = 342;

	public static final int OBP_DOKL_RADA = 343;

	/**
	 * Filed under node 8013 with agenda code "PRD", not under the FAV node 8002.
	 */
	public static final int PROD_KASA_TYP_DOKL = 351;

	/**
	 * Purchase area. 40x FAP, 41x PPV, 42x NAP, 43x OBV, matching the sales layout one hundred
	 * lower.
	 */
	public static final int FAP_TYP_DOKL = 401;

	public static final int FAP_UZIVATELE = 402;

	public static final int FAP_DOKL_RADA = 403;

	public static final int FAP_TUO = 404;

	public static final int PPV_TYP_DOKL = 411;

	public static final int PPV_UZIVATELE = 412;

	public static final int PPV_DOKL_RADA = 413;

	public static final int NAP_TYP_DOKL = 421;

	public static final int NAP_UZIVATELE = 422;

	public static final int NAP_DOKL_RADA = 423;

	public static final int OBV_TYP_DOKL = 431;

	public static final int OBV_UZIVATELE = 432;

	public static final int OBV_DOKL_RADA = 433;

	/**
	 * Finance area. 51x POK, 52x BAN, 53x offsets under the banZapocty node.
	 */
	public static final int POK_TYP_DOKL = 511;

	public static final int POK_UZIVATELE = 512;

	public static final int POK_DOKL_RADA = 513;

	public static final int POK_TUO_P = 514;

	public static final int POK_TUO_V = 515;

	public static final int POK_BSP = 516;

	public static final int BAN_TYP_DOKL = 521;

	public static final int BAN_UZIVATELE = 522;

	public static final int BAN_DOKL_RADA = 523;

	public static final int BAN_TUO_P = 524;

	public static final int BAN_TUO_V = 525;

	public static final int BAN_BSP = 526;

	/**
	 * Uses agenda code "BAN" but hangs under node 13011, not under the bank node 13002.
	 */
	public static final int VZAJ_ZAP_TYP_DOKL = 531;

	/**
	 * Accounting area. 61x INT, 62x PHL, 63x ZAV, then shared rules at 64x and 65x, then 66x TXP
	 * and 67x TXZ.
	 */
	public static final int INT_TYP_DOKL = 611;

	public static final int INT_UZIVATELE = 612;

	public static final int INT_DOKL_RADA = 613;

	public static final int INT_TUO = 614;

	public static final int PHL_TYP_DOKL = 621;

	public static final int PHL_UZIVATELE = 622;

	public static final int PHL_DOKL_RADA = 623;

	public static final int PHL_TUO = 624;

	public static final int ZAV_TYP_DOKL = 631;

	public static final int ZAV_UZIVATELE = 632;

	public static final int ZAV_DOKL_RADA = 633;

	public static final int ZAV_TUO = 634;

	public static final int CIS_STREDISKA = 641;

	public static final int ZODP_OSOBA = 651;

	/**
	 * The three ZODP_OSOBA_* rules below all hang under group node 651 in the list. Each uses
	 * 20024 as its sixth argument, as the user rules do.
	 */
	public static final int ZODP_OSOBA_ADR = 652;

	public static final int ZODP_OSOBA_DOKLADY = 653;

	public static final int ZODP_OSOBA_SMLOUVY = 654;

	public static final int TXP_TYP_DOKL = 661;

	public static final int TXP_UZIVATELE = 662;

	public static final int TXP_DOKL_RADA = 663;

	public static final int TXP_TUO = 664;

	public static final int TXZ_TYP_DOKL = 671;

	public static final int TXZ_UZIVATELE = 672;

	public static final int TXZ_DOKL_RADA = 673;

	public static final int TXZ_TUO = 674;

	public static final List<DataPravaType> DATA_PRAVA_TYPES = Collections.unmodifiableList(
			Arrays.asList(
				new DataPravaType(0, "root000", 0),
				// Kontakty
				new DataPravaType(51000, "partneri000", 0),
				new DataPravaType(4002, "adrAdresar", 51000),
				new DataPravaType(ADR_SKUP_FIR, "dPravDefAdrSkupFir", 4002, null, TYP_DAT.SKUPINA_FIREM, 4001,
						new DataPravaRealType[]{new DataPravaRealType(4001, "id"), new DataPravaRealType(4002, "skupFir")}),
				new DataPravaType(4101, "adrSmlAkt", 51000),
				new DataPravaType(ADR_TYP_SMLOUVY, "dPravDefSmlTypSmlouvy",
						4101, null, TYP_DAT.TYP_SMLOUVY, 4111,
						new DataPravaRealType[]{new DataPravaRealType(4111, "id"), new DataPravaRealType(4101, "typSml"),
								new DataPravaRealType(4121, "typSml")}),
				new DataPravaType(4124, "adrSmlDodavAkt", 51000),
				new DataPravaType(ADR_TYP_DODAV_SMLOUVY, "dPravDefSmlTypSmlouvy",
						4124, null, TYP_DAT.TYP_SMLOUVY, 4126,
						new DataPravaRealType[]{new DataPravaRealType(4126, "id"), new DataPravaRealType(4124, "typSml"),
								new DataPravaRealType(4125, "typSml")}),

				// Sklady
				new DataPravaType(52000, "zbozi000", 0),
				new DataPravaType(7003, "sklAkt", 52000),
				new DataPravaType(ZBO_PV_TYP_DOKL, "dPravaDefSklTypDokl",
						7003, "SKL", TYP_DAT.TYP_DOKLADU, 7001,
						new DataPravaRealType[]{new DataPravaRealType(7001, "id"), new DataPravaRealType(7003, "typDokl")}),
				new DataPravaType(ZBO_PV_BSP, "dPravDefSklSeznam",
						7003, "SKL", TYP_DAT.BSP, 7020,
						new DataPravaRealType[]{new DataPravaRealType(7020, "id"), new DataPravaRealType(7003, "bsp"),
								new DataPravaRealType(7007, "sklad")}),
				new DataPravaType(ZBO_PV_UZIVATELE, "dPravDefSklUzivVPrijVydej",
						7003, "SKL", TYP_DAT.UZIVATEL, 20024,
						new DataPravaRealType[]{new DataPravaRealType(7003, "uzivatel")}),
				new DataPravaType(ZBO_PV_DOKL_RAD, "dPravDefSklDoklRad",
						7003, "SKL", TYP_DAT.RADA, 7006,
						new DataPravaRealType[]{new DataPravaRealType(7006, "id")}),
				new DataPravaType(ZBO_TUO_P, "dPravDefTypUcOpZboP",
						7003, null, TYP_DAT.TYP_UC_OP, 20101, "modulSklP",
						new DataPravaRealType[]{new DataPravaRealType(7003, "typUcOp"), new DataPravaRealType(20101, "id")}),
				new DataPravaType(ZBO_TUO_V, "dPravDefTypUcOpZboV",
						7003, null, TYP_DAT.TYP_UC_OP, 20101, "modulSklV",
						new DataPravaRealType[]{new DataPravaRealType(7003, "typUcOp"), new DataPravaRealType(20101, "id")}),
				new DataPravaType(6003, "cenAkt", 52000),
				new DataPravaType(ZBO_CENIK_SKUP_ZBOZ, "dPravDefCenikSkupZb",
						6003, null, TYP_DAT.SKUPINA_ZBOZI, 6001,
						new DataPravaRealType[]{new DataPravaRealType(6001, "id"), new DataPravaRealType(6008, "skupZboz"),
								new DataPravaRealType(6003, "skupZboz")}),
				new DataPravaType(7002, "sklKar", 52000),
				new DataPravaType(ZBO_SKL_KAR_TS, "dPravDefSklKarTypSk",
						7002, "SKL", TYP_DAT.BSP, 7020,
						new DataPravaRealType[]{new DataPravaRealType(7020, "id"), new DataPravaRealType(7002, "sklad")}),

				// Prodej
				new DataPravaType(54000, "prodej000", 0),
				new DataPravaType(8002, "favAkt", 54000),
				new DataPravaType(FAV_TYP_DOKL, "dPravDefFavTypDokl",
						8002, "FAV", TYP_DAT.TYP_DOKLADU, 8001,
						new DataPravaRealType[]{new DataPravaRealType(8001, "id"), new DataPravaRealType(24062, "FAV", "typDokl"),
								new DataPravaRealType(8002, "typDokl")}),
				new DataPravaType(FAV_UZIVATELE, "dPravDefFavUzivatele",
						8002, "FAV", TYP_DAT.UZIVATEL, 20024,
						new DataPravaRealType[]{new DataPravaRealType(8002, "uzivatel"),
								new DataPravaRealType(24062, "FAV", "uzivatel")}),
				new DataPravaType(FAV_DOKL_RADA, "dPravDefFavDoklRad",
						8002, "FAV", TYP_DAT.RADA, 8006,
						new DataPravaRealType[]{new DataPravaRealType(8006, "id")}),
				new DataPravaType(FAV_TUO, "dPravDefTypUcOp",
						8002, null, TYP_DAT.TYP_UC_OP, 20101, "modulFav",
						new DataPravaRealType[]{new DataPravaRealType(8002, "typUcOp"), new DataPravaRealType(20101, "id"),
								new DataPravaRealType(24062, "FAV", "typUcOp")}),
				new DataPravaType(8013, "favProdejky", 54000),
				new DataPravaType(PROD_KASA_TYP_DOKL, "dPravDefFavTypProdejky",
						8013, "PRD", TYP_DAT.TYP_DOKLADU_PRODEJKY, 8015,
						new DataPravaRealType[]{new DataPravaRealType(8015, "PRD", "id"),
								new DataPravaRealType(8013, "PRD", "typDokl")}),

				new DataPravaType(15302, "obchodPppDokl", 54000),
				new DataPravaType(PPP_TYP_DOKL, "dPravDefPppTypDokl",
						15302, "PPP", TYP_DAT.TYP_DOKLADU, 15301,
						new DataPravaRealType[]{new DataPravaRealType(15301, "id"), new DataPravaRealType(15302, "typDokl")}),
				new DataPravaType(PPP_UZIVATELE, "dPravDefPppUzivatele",
						15302, "PPP", TYP_DAT.UZIVATEL, 20024,
						new DataPravaRealType[]{new DataPravaRealType(15302, "uzivatel")}),
				new DataPravaType(PPP_DOKL_RADA, "dPravDefPppDoklRad",
						15302, "PPP", TYP_DAT.RADA, 15304,
						new DataPravaRealType[]{new DataPravaRealType(15304, "id")}),

				new DataPravaType(15202, "obchodNavDokl", 54000),
				new DataPravaType(NAV_TYP_DOKL, "dPravDefNavTypDokl",
						15202, "NAV", TYP_DAT.TYP_DOKLADU, 15201,
						new DataPravaRealType[]{new DataPravaRealType(15201, "id"), new DataPravaRealType(15202, "typDokl")}),
				new DataPravaType(NAV_UZIVATELE, "dPravDefNavUzivatele",
						15202, "NAV", TYP_DAT.UZIVATEL, 20024,
						new DataPravaRealType[]{new DataPravaRealType(15202, "uzivatel")}),
				new DataPravaType(NAV_DOKL_RADA, "dPravDefNavDoklRad",
						15202, "NAV", TYP_DAT.RADA, 15204,
						new DataPravaRealType[]{new DataPravaRealType(15204, "id")}),
				new DataPravaType(15502, "obchodObpDokl", 54000),
				new DataPravaType(OBP_TYP_DOKL, "dPravDefObpTypDokl",
						15502, "OBP", TYP_DAT.TYP_DOKLADU, 15501,
						new DataPravaRealType[]{new DataPravaRealType(15501, "id"), new DataPravaRealType(15502, "typDokl")}),
				new DataPravaType(OBP_UZIVATELE, "dPravDefObpUzivatele",
						15502, "OBP", TYP_DAT.UZIVATEL, 20024,
						new DataPravaRealType[]{new DataPravaRealType(15502, "uzivatel")}),
				new DataPravaType(OBP_DOKL_RADA, "dPravDefObpDoklRad",
						15502, "OBP", TYP_DAT.RADA, 15504,
						new DataPravaRealType[]{new DataPravaRealType(15504, "id")}),

				// Nakup
				new DataPravaType(55000, "nakup000", 0),
				new DataPravaType(11002, "fapAkt", 55000),
				new DataPravaType(FAP_TYP_DOKL, "dPravDefFapTypDokl",
						11002, "FAP", TYP_DAT.TYP_DOKLADU, 11001,
						new DataPravaRealType[]{new DataPravaRealType(11001, "id"), new DataPravaRealType(24062, "FAP", "typDokl"),
								new DataPravaRealType(11002, "typDokl")}),
				new DataPravaType(FAP_UZIVATELE, "dPravDefFapUzivatele",
						11002, "FAP", TYP_DAT.UZIVATEL, 20024,
						new DataPravaRealType[]{new DataPravaRealType(11002, "uzivatel"),
								new DataPravaRealType(24062, "FAP", "uzivatel")}),
				new DataPravaType(FAP_DOKL_RADA, "dPravDefFapDoklRad",
						11002, "FAP", TYP_DAT.RADA, 11006,
						new DataPravaRealType[]{new DataPravaRealType(11006, "id")}),
				new DataPravaType(FAP_TUO, "dPravDefTypUcOp",
						11002, null, TYP_DAT.TYP_UC_OP, 20101, "modulFap",
						new DataPravaRealType[]{new DataPravaRealType(11002, "typUcOp"),
								new DataPravaRealType(24062, "FAP", "typUcOp"), new DataPravaRealType(20101, "id")}),

				new DataPravaType(15402, "obchodPpvDokl", 55000),
				new DataPravaType(PPV_TYP_DOKL, "dPravDefPpvTypDokl",
						15402, "PPV", TYP_DAT.TYP_DOKLADU, 15401,
						new DataPravaRealType[]{new DataPravaRealType(15401, "id"), new DataPravaRealType(15402, "typDokl")}),
				new DataPravaType(PPV_UZIVATELE, "dPravDefPpvUzivatele",
						15402, "PPV", TYP_DAT.UZIVATEL, 20024,
						new DataPravaRealType[]{new DataPravaRealType(15402, "uzivatel")}),
				new DataPravaType(PPV_DOKL_RADA, "dPravDefPpvDoklRad",
						15402, "PPV", TYP_DAT.RADA, 15404,
						new DataPravaRealType[]{new DataPravaRealType(15404, "id")}),
				new DataPravaType(15102, "obchodNapDokl", 55000),
				new DataPravaType(NAP_TYP_DOKL, "dPravDefNapTypDokl",
						15102, "NAP", TYP_DAT.TYP_DOKLADU, 15101,
						new DataPravaRealType[]{new DataPravaRealType(15101, "id"), new DataPravaRealType(15102, "typDokl")}),
				new DataPravaType(NAP_UZIVATELE, "dPravDefNapUzivatele",
						15102, "NAP", TYP_DAT.UZIVATEL, 20024,
						new DataPravaRealType[]{new DataPravaRealType(15102, "uzivatel")}),
				new DataPravaType(NAP_DOKL_RADA, "dPravDefNapDoklRad",
						15102, "NAP", TYP_DAT.RADA, 15104,
						new DataPravaRealType[]{new DataPravaRealType(15104, "id")}),
				new DataPravaType(15602, "obchodObvDokl", 55000),
				new DataPravaType(OBV_TYP_DOKL, "dPravDefObvTypDokl",
						15602, "OBV", TYP_DAT.TYP_DOKLADU, 15601,
						new DataPravaRealType[]{new DataPravaRealType(15601, "id"), new DataPravaRealType(15602, "typDokl")}),
				new DataPravaType(OBV_UZIVATELE, "dPravDefObvUzivatele",
						15602, "OBV", TYP_DAT.UZIVATEL, 20024,
						new DataPravaRealType[]{new DataPravaRealType(15602, "uzivatel")}),
				new DataPravaType(OBV_DOKL_RADA, "dPravDefObvDoklRad",
						15602, "OBV", TYP_DAT.RADA, 15604,
						new DataPravaRealType[]{new DataPravaRealType(15604, "id")}),

				// Finance
				new DataPravaType(56000, "penize000", 0),
				new DataPravaType(14002, "pokAkt", 56000),
				new DataPravaType(POK_TYP_DOKL, "dPravDefPokTypDokl",
						14002, "POK", TYP_DAT.TYP_DOKLADU, 14001,
						new DataPravaRealType[]{new DataPravaRealType(14001, "id"), new DataPravaRealType(14002, "typDokl")},
						new DataPravaRealType[]{new DataPravaRealType(14020, "bsp")}),
				new DataPravaType(POK_BSP, "dPravDefPokSeznam",
						14002, "POK", TYP_DAT.BSP, 14020,
						new DataPravaRealType[]{new DataPravaRealType(14020, "id"), new DataPravaRealType(14002, "bsp")}),
				new DataPravaType(POK_UZIVATELE, "dPravDefPokUzivatele",
						14002, "POK", TYP_DAT.UZIVATEL, 20024,
						new DataPravaRealType[]{new DataPravaRealType(14002, "uzivatel")}),
				new DataPravaType(POK_DOKL_RADA, "dPravDefPokDoklRad",
						14002, "POK", TYP_DAT.RADA, 14006,
						new DataPravaRealType[]{new DataPravaRealType(14006, "id")}),
				new DataPravaType(POK_TUO_P, "dPravDefTypUcOpP",
						14002, null, TYP_DAT.TYP_UC_OP, 20101, "modulPokP",
						new DataPravaRealType[]{new DataPravaRealType(14002, "typUcOp"), new DataPravaRealType(20101, "id")}),
				new DataPravaType(POK_TUO_V, "dPravDefTypUcOpV",
						14002, null, TYP_DAT.TYP_UC_OP, 20101, "modulPokV",
						new DataPravaRealType[]{new DataPravaRealType(14002, "typUcOp"), new DataPravaRealType(20101, "id")}),

				new DataPravaType(13002, "banAkt", 56000),
				new DataPravaType(BAN_TYP_DOKL, "dPravDefBanTypDokl",
						13002, "BAN", TYP_DAT.TYP_DOKLADU, 13001,
						new DataPravaRealType[]{new DataPravaRealType(13001, "id"), new DataPravaRealType(13002, "typDokl")}),
				new DataPravaType(BAN_BSP, "dPravDefBanSeznam",
						13002, "BAN", TYP_DAT.BSP, 13020,
						new DataPravaRealType[]{new DataPravaRealType(13020, "id"), new DataPravaRealType(13002, "bsp"),
								new DataPravaRealType(23001, "banka"), new DataPravaRealType(23005, "banka")}),
				new DataPravaType(BAN_UZIVATELE, "dPravDefBanUzivatele",
						13002, "BAN", TYP_DAT.UZIVATEL, 20024,
						new DataPravaRealType[]{new DataPravaRealType(13002, "uzivatel")}),
				new DataPravaType(BAN_DOKL_RADA, "dPravDefBanDoklRad",
						13002, "BAN", TYP_DAT.RADA, 13005,
						new DataPravaRealType[]{new DataPravaRealType(13005, "id")}),
				new DataPravaType(BAN_TUO_P, "dPravDefTypUcOpP",
						13002, null, TYP_DAT.TYP_UC_OP, 20101, "modulBanP",
						new DataPravaRealType[]{new DataPravaRealType(13002, "typUcOp"), new DataPravaRealType(20101, "id")}),
				new DataPravaType(BAN_TUO_V, "dPravDefTypUcOpV",
						13002, null, TYP_DAT.TYP_UC_OP, 20101, "modulBanV",
						new DataPravaRealType[]{new DataPravaRealType(13002, "typUcOp"), new DataPravaRealType(20101, "id")}),
				new DataPravaType(13011, "banZapocty", 56000),
				new DataPravaType(VZAJ_ZAP_TYP_DOKL, "dPravDefBanTypZapocty",
						13011, "BAN", TYP_DAT.TYP_DOKLADU_ZAPOCTY, 13013,
						new DataPravaRealType[]{new DataPravaRealType(13013, "id"), new DataPravaRealType(13011, "typDokl")}),

				// Ucetnictvi
				new DataPravaType(59000, "ucetnictvi000", 0),
				new DataPravaType(2102, "intDokl", 59000),
				new DataPravaType(INT_TYP_DOKL, "dPravDefIntTypDokl",
						2102, "INT", TYP_DAT.TYP_DOKLADU, 2101,
						new DataPravaRealType[]{new DataPravaRealType(2101, "id"), new DataPravaRealType(2102, "typDokl")}),
				new DataPravaType(INT_UZIVATELE, "dPravDefIntUzivatele",
						2102, "INT", TYP_DAT.UZIVATEL, 20024,
						new DataPravaRealType[]{new DataPravaRealType(2102, "uzivatel")}),
				new DataPravaType(INT_DOKL_RADA, "dPravDefIntDoklRad",
						2102, "INT", TYP_DAT.RADA, 2104,
						new DataPravaRealType[]{new DataPravaRealType(2104, "id")}),
				new DataPravaType(INT_TUO, "dPravDefTypUcOp",
						2102, null, TYP_DAT.TYP_UC_OP, 20101, "modulInt",
						new DataPravaRealType[]{new DataPravaRealType(2102, "typUcOp"), new DataPravaRealType(20101, "id")}),
				new DataPravaType(8102, "phlAkt", 59000),
				new DataPravaType(PHL_TYP_DOKL, "dPravDefPhlTypDokl",
						8102, "PHL", TYP_DAT.TYP_DOKLADU, 8101,
						new DataPravaRealType[]{new DataPravaRealType(8101, "id"), new DataPravaRealType(8102, "typDokl"),
								new DataPravaRealType(24062, "PHL", "typDokl")}),
				new DataPravaType(PHL_UZIVATELE, "dPravDefPhlUzivatele",
						8102, "PHL", TYP_DAT.UZIVATEL, 20024,
						new DataPravaRealType[]{new DataPravaRealType(8102, "uzivatel"),
								new DataPravaRealType(24062, "PHL", "uzivatel")}),
				new DataPravaType(PHL_DOKL_RADA, "dPravDefPhlDoklRad",
						8102, "PHL", TYP_DAT.RADA, 8106,
						new DataPravaRealType[]{new DataPravaRealType(8106, "id")}),
				new DataPravaType(PHL_TUO, "dPravDefTypUcOp",
						8102, null, TYP_DAT.TYP_UC_OP, 20101, "modulPhl",
						new DataPravaRealType[]{new DataPravaRealType(8102, "typUcOp"),
								new DataPravaRealType(24062, "PHL", "typUcOp"), new DataPravaRealType(20101, "id")}),
				new DataPravaType(11102, "zavAkt", 59000),
				new DataPravaType(ZAV_TYP_DOKL, "dPravDefZavTypDokl",
						11102, "ZAV", TYP_DAT.TYP_DOKLADU, 11101,
						new DataPravaRealType[]{new DataPravaRealType(11101, "id"), new DataPravaRealType(11102, "typDokl"),
								new DataPravaRealType(24062, "ZAV", "typDokl")}),
				new DataPravaType(ZAV_UZIVATELE, "dPravDefZavUzivatele",
						11102, "ZAV", TYP_DAT.UZIVATEL, 20024,
						new DataPravaRealType[]{new DataPravaRealType(11102, "uzivatel"),
								new DataPravaRealType(24062, "ZAV", "uzivatel")}),
				new DataPravaType(ZAV_DOKL_RADA, "dPravDefZavDoklRad",
						11102, "ZAV", TYP_DAT.RADA, 11106,
						new DataPravaRealType[]{new DataPravaRealType(11106, "id")}),
				new DataPravaType(ZAV_TUO, "dPravDefTypUcOp",
						11102, null, TYP_DAT.TYP_UC_OP, 20101, "modulZav",
						new DataPravaRealType[]{new DataPravaRealType(11102, "typUcOp"),
								new DataPravaRealType(24062, "ZAV", "typUcOp"), new DataPravaRealType(20101, "id")}),
				new DataPravaType(8222, "txpAkt", 59000),
				new DataPravaType(TXP_TYP_DOKL, "dPravDefTxpTypDokl",
						8222, "TXP", TYP_DAT.TYP_DOKLADU, 8221,
						new DataPravaRealType[]{new DataPravaRealType(8221, "id"), new DataPravaRealType(8222, "typDokl")}),
				new DataPravaType(TXP_UZIVATELE, "dPravDefTxpUzivatele",
						8222, "TXP", TYP_DAT.UZIVATEL, 20024,
						new DataPravaRealType[]{new DataPravaRealType(8222, "uzivatel")}),
				new DataPravaType(TXP_DOKL_RADA, "dPravDefTxpDoklRad",
						8222, "TXP", TYP_DAT.RADA, 8224,
						new DataPravaRealType[]{new DataPravaRealType(8224, "id")}),
				new DataPravaType(TXP_TUO, "dPravDefTypUcOp",
						8222, null, TYP_DAT.TYP_UC_OP, 20101, "modulTxp",
						new DataPravaRealType[]{new DataPravaRealType(8222, "typUcOp"), new DataPravaRealType(20101, "id")}),
				new DataPravaType(8202, "txzAkt", 59000),
				new DataPravaType(TXZ_TYP_DOKL, "dPravDefTxzTypDokl",
						8202, "TXZ", TYP_DAT.TYP_DOKLADU, 8201,
						new DataPravaRealType[]{new DataPravaRealType(8201, "id"), new DataPravaRealType(8202, "typDokl")}),
				new DataPravaType(TXZ_UZIVATELE, "dPravDefTxzUzivatele",
						8202, "TXZ", TYP_DAT.UZIVATEL, 20024,
						new DataPravaRealType[]{new DataPravaRealType(8202, "uzivatel")}),
				new DataPravaType(TXZ_DOKL_RADA, "dPravDefTxpDoklRad",
						8202, "TXZ", TYP_DAT.RADA, 8204,
						new DataPravaRealType[]{new DataPravaRealType(8204, "id")}),
				new DataPravaType(TXZ_TUO, "dPravDefTypUcOp",
						8202, null, TYP_DAT.TYP_UC_OP, 20101, "modulTxz",
						new DataPravaRealType[]{new DataPravaRealType(8202, "typUcOp"), new DataPravaRealType(20101, "id")}),

				// Ciselniky - strediska platna napric doklady a agendami
				new DataPravaType(1009, "nCiselniky", 0),
				new DataPravaType(CIS_STREDISKA, "dPravDefCisStrediska", 1009, null, TYP_DAT.STREDISKA, 20001,
						new DataPravaRealType[]{new DataPravaRealType(20001, "id"),
								new DataPravaRealType(4021, "stredisko"), new DataPravaRealType(4101, "stredisko"),
								new DataPravaRealType(7003, "stredisko"), new DataPravaRealType(7007, "stredisko"),
								new DataPravaRealType(7001, "stredisko"), new DataPravaRealType(7020, "stredisko"),
								new DataPravaRealType(8002, "stredisko"), new DataPravaRealType(15302, "stredisko"),
								new DataPravaRealType(15202, "stredisko"), new DataPravaRealType(15502, "stredisko"),
								new DataPravaRealType(8001, "stredisko"), new DataPravaRealType(8015, "PRD", "stredisko"),
								new DataPravaRealType(15301, "stredisko"), new DataPravaRealType(15201, "stredisko"),
								new DataPravaRealType(15501, "stredisko"), new DataPravaRealType(20015, "stredisko"),
								new DataPravaRealType(20002, "stredisko"), new DataPravaRealType(8011, "stredisko"),
								new DataPravaRealType(15307, "stredisko"), new DataPravaRealType(15207, "stredisko"),
								new DataPravaRealType(15507, "stredisko"), new DataPravaRealType(24038, "stredisko"),
								new DataPravaRealType(11002, "stredisko"), new DataPravaRealType(15402, "stredisko"),
								new DataPravaRealType(15102, "stredisko"), new DataPravaRealType(15602, "stredisko"),
								new DataPravaRealType(11001, "stredisko"), new DataPravaRealType(15401, "stredisko"),
								new DataPravaRealType(15101, "stredisko"), new DataPravaRealType(15601, "stredisko"),
								new DataPravaRealType(11011, "stredisko"), new DataPravaRealType(15107, "stredisko"),
								new DataPravaRealType(15407, "stredisko"), new DataPravaRealType(15603, "stredisko"),
								new DataPravaRealType(24037, "stredisko"), new DataPravaRealType(14002, "stredisko"),
								new DataPravaRealType(13002, "stredisko"), new DataPravaRealType(14001, "stredisko"),
								new DataPravaRealType(13001, "stredisko"), new DataPravaRealType(14020, "stredisko"),
								new DataPravaRealType(13020, "stredisko"), new DataPravaRealType(14010, "stredisko"),
								new DataPravaRealType(13010, "stredisko"), new DataPravaRealType(13014, "stredisko"),
								new DataPravaRealType(13015, "stredisko"), new DataPravaRealType(2102, "stredisko"),
								new DataPravaRealType(8102, "stredisko"), new DataPravaRealType(11102, "stredisko"),
								new DataPravaRealType(8222, "stredisko"), new DataPravaRealType(8202, "stredisko"),
								new DataPravaRealType(2101, "stredisko"), new DataPravaRealType(8101, "stredisko"),
								new DataPravaRealType(11101, "stredisko"), new DataPravaRealType(8221, "stredisko"),
								new DataPravaRealType(8201, "stredisko"), new DataPravaRealType(30024, "stredisko"),
								new DataPravaRealType(30035, "stredisko"), new DataPravaRealType(30036, "stredisko"),
								new DataPravaRealType(24062, "stredisko"), new DataPravaRealType(2110, "stredisko"),
								new DataPravaRealType(8110, "stredisko"), new DataPravaRealType(8226, "stredisko"),
								new DataPravaRealType(8206, "stredisko"), new DataPravaRealType(2006, "stredisko"),
								new DataPravaRealType(57002, "stredisko"), new DataPravaRealType(57006, "stredisko"),
								new DataPravaRealType(57004, "stredisko"), new DataPravaRealType(57005, "stredisko"),
								new DataPravaRealType(57111, "stredisko"), new DataPravaRealType(57112, "stredisko"),
								new DataPravaRealType(57113, "stredisko"), new DataPravaRealType(57115, "stredisko"),
								new DataPravaRealType(57003, "stredisko"), new DataPravaRealType(58102, "stredisko"),
								new DataPravaRealType(58201, "stredisko"), new DataPravaRealType(30006, "stredisko"),
								new DataPravaRealType(30050, "stredisko"), new DataPravaRealType(30051, "stredisko"),
								new DataPravaRealType(30052, "stredisko"), new DataPravaRealType(30022, "stredisko")}),
				new DataPravaType(651, "zodpOsoba", 0),
				new DataPravaType(ZODP_OSOBA_ADR, "dPravDefZodpOsobaAdr", 651, null, TYP_DAT.ZODP_OSOBA_ADR, 20024,
						new DataPravaRealType[]{new DataPravaRealType(4002, "zodpOsoba")}),
				new DataPravaType(ZODP_OSOBA_SMLOUVY, "dPravDefZodpOsobaSml", 651, null, TYP_DAT.ZODP_OSOBA_SML, 20024,
						new DataPravaRealType[]{new DataPravaRealType(4101, "zodpOsoba"), new DataPravaRealType(4121, "zodpOsoba"),
								new DataPravaRealType(4124, "zodpOsoba"), new DataPravaRealType(4125, "zodpOsoba")}),
				new DataPravaType(ZODP_OSOBA_DOKLADY, "dPravDefZodpOsobaDokl", 651, null, TYP_DAT.ZODP_OSOBA, 20024,
						new DataPravaRealType[]{new DataPravaRealType(7003, "zodpOsoba"), new DataPravaRealType(2102, "zodpOsoba"),
								new DataPravaRealType(13006, "zodpOsoba"), new DataPravaRealType(14007, "zodpOsoba"),
								new DataPravaRealType(8002, "zodpOsoba"), new DataPravaRealType(8002, "PRD", "zodpOsoba"),
								new DataPravaRealType(8002, "zodpOsoba"), new DataPravaRealType(11002, "zodpOsoba"),
								new DataPravaRealType(8102, "zodpOsoba"), new DataPravaRealType(11102, "zodpOsoba"),
								new DataPravaRealType(15302, "zodpOsoba"), new DataPravaRealType(15202, "zodpOsoba"),
								new DataPravaRealType(15502, "zodpOsoba"), new DataPravaRealType(15402, "zodpOsoba"),
								new DataPravaRealType(15102, "zodpOsoba"), new DataPravaRealType(15602, "zodpOsoba"),
								new DataPravaRealType(7008, "zodpOsoba"), new DataPravaRealType(24062, "zodpOsoba")})
				));
    /**
     * No instances; all members are static.
     */
    private UctoDataPravaDefinitions() {}
}
