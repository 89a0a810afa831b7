/*
 * Declares, as static data only, a tree of data-rights definitions: one fixed list of
 * DataPravaType entries, plus the int ids and the TYP_DAT kinds those entries use. Group entries
 * take three arguments. Detailed entries add a code string or null, a TYP_DAT kind, a source id
 * from UctoFormConstants, in some cases a module string, and one or two DataPravaRealType arrays.
 * The third argument of each entry is 0 or repeats the first argument of an entry placed earlier.
 * Walking the list in order therefore always meets a group before any entry filed under it.
 * Nothing is computed here, and the list cannot be changed after class initialisation.
 */
package cz.talretro.service.dp;

import cz.talretro.service.UctoFormConstants;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holder for constants only: it is final, its only constructor is private, and every member,
 * including the nested enum, is static.
 */
public final class UctoDataPravaDefinitions {

    /**
     * Kind tag passed as the fifth argument of each detailed DataPravaType entry; group entries
     * built with three arguments carry none. One kind can serve many modules: TYP_DOKLADU tags the
     * type entry of SKL, FAV, PPP, NAV, OBP, FAP, PPV, NAP, OBV, POK, BAN, INT, PHL, ZAV, TXP and
     * TXZ. Reordering the constants changes their ordinal() values and renaming one changes name()
     * and valueOf(), so such edits matter wherever either is stored; appending at the end keeps
     * existing ordinals.
     */
    public enum TYP_DAT {
        /**
         * Tags every series entry (ZBO_PV_DOKL_RAD and each *_DOKL_RADA). Each of these lists
         * exactly one DataPravaRealType: the module's *_RADY_ID paired with "id".
         */
        RADA,
        PRAZDNY,
        /**
         * Tags every users entry. All of them pass CIS_OSOBY_ID as the sixth argument and pair the
         * module's document form with "uzivatel". FAV, FAP, PHL and ZAV also pair
         * VYS_SALDO_KDATU_ID, using their own module code as the middle argument.
         */
        UZIVATEL,
        /**
         * Tags only ZODP_OSOBA_DOKLADY, whose array pairs document forms from many modules with
         * "zodpOsoba".
         */
        ZODP_OSOBA,
        /**
         * Tags only ZODP_OSOBA_ADR, whose single DataPravaRealType is ADR_FIR_ID with "zodpOsoba".
         */
        ZODP_OSOBA_ADR,
        /**
         * Tags only ZODP_OSOBA_SMLOUVY, which pairs ADR_SMLOUVY_ID and the literal ids 4121, 4124
         * and 4125 with "zodpOsoba".
         */
        ZODP_OSOBA_SML,
        /**
         * Used by the ADR_SKUP_FIR entry alone.
         */
        SKUPINA_FIREM,
        /**
         * Used by the ZBO_CENIK_SKUP_ZBOZ entry alone.
         */
        SKUPINA_ZBOZI,
        /**
         * Tags ZBO_PV_BSP, ZBO_SKL_KAR_TS, POK_BSP and BAN_BSP. In each, the sixth argument is
         * that module's *_BSP_ID, and SKL_BSP_ID serves both SKL entries.
         */
        BSP,
        TYP_DOKLADU,
        /**
         * Used by PROD_KASA_TYP_DOKL alone, the entry whose code is "PRD".
         */
        TYP_DOKLADU_PRODEJKY,
        /**
         * Used by VZAJ_ZAP_TYP_DOKL alone; that entry keeps the code "BAN" but reads the
         * *_ZAPOCTY_ID forms.
         */
        TYP_DOKLADU_ZAPOCTY,
        TYP_LEASINGU,
        TYP_MAJETKU,
        /**
         * Used by CIS_STREDISKA alone.
         */
        STREDISKA,
        SKUPINA_OSOB,
        /**
         * Tags every *_TUO, *_TUO_P and *_TUO_V entry. These all pass null as code and
         * CIS_TYPUCOP_ID as the sixth argument. They are also the only entries that add a module
         * string such as "modulFav" before their array.
         */
        TYP_UC_OP,
        /**
         * Tags ADR_TYP_SMLOUVY and ADR_TYP_DODAV_SMLOUVY, whose sixth arguments are the literal
         * ids 4111 and 4126.
         */
        TYP_SMLOUVY
    }

	/**
	 * Detailed-entry ids follow a three-digit scheme. The hundreds digit matches the list section:
	 * 1 under 51000, 2 under 52000, 3 under 54000, 4 under 55000, 5 under 56000, and 6 under 59000
	 * as well as the 1009 and 651 groups. The tens digit follows the parent group within the
	 * section. Every constant except ZODP_OSOBA is the first argument of exactly one entry.
	 * ADR_SKUP_FIR sits under group 4002 and pairs ADR_SKU_ID with "id" and ADR_FIR_ID with
	 * "skupFir".
	 */
	public static final int ADR_SKUP_FIR = 111;

	/**
	 * Entry under group 4101, tagged TYP_SMLOUVY. Its array pairs 4111 with "id" and pairs both
	 * ADR_SMLOUVY_ID and 4121 with "typSml".
	 */
	public static final int ADR_TYP_SMLOUVY = 112;

	/**
	 * Entry under group 4124, built like ADR_TYP_SMLOUVY and sharing its key string
	 * "dPravDefSmlTypSmlouvy". The two are told apart only by id, by group, and by the ids 4126,
	 * 4124 and 4125 in this array.
	 */
	public static final int ADR_TYP_DODAV_SMLOUVY = 113;

	/**
	 * First of the six entries under group 7003. All of them use the code "SKL" except the two TUO
	 * entries, which pass null. In the document modules the units digit is 1 for type, 2 for
	 * users, 3 for series, 4 and 5 for TUO, and 6 for BSP.
	 */
	public static final int ZBO_PV_TYP_DOKL = 211;

	public static final int ZBO_PV_UZIVATELE = 212;
	
	public static final int ZBO_PV_DOKL_RAD = 213;
	
	/**
	 * ZBO_TUO_P and ZBO_TUO_V have identical arrays (SKL_AKT_ID with "typUcOp", CIS_TYPUCOP_ID
	 * with "id"). They differ only in id, key string and module string ("modulSklP" versus
	 * "modulSklV").
	 */
	public static final int ZBO_TUO_P = 214;
	
	public static final int ZBO_TUO_V = 215;

	/**
	 * Its id 216 is the highest in group 7003, yet the list places this entry second, right after
	 * ZBO_PV_TYP_DOKL, so sibling order in the list does not follow id order. Its array reaches
	 * SKL_AKT_ID with "bsp" and SKL_POL_PR_ID with "sklad".
	 */
	public static final int ZBO_PV_BSP = 216;

	/**
	 * Only entry under group 6003. It pairs CEN_SKU_ID with "id" and pairs both CEN_AKT_VIEW_ID
	 * and CEN_AKT_ID with "skupZboz".
	 */
	public static final int ZBO_CENIK_SKUP_ZBOZ = 221;

	/**
	 * Only entry under group 7002. It is tagged BSP with code "SKL" like ZBO_PV_BSP, but its array
	 * links SKL_BSP_ID only to SKL_KAR_ID ("sklad"), not to SKL_AKT_ID or SKL_POL_PR_ID.
	 */
	public static final int ZBO_SKL_KAR_TS = 231;

	/**
	 * FAV entries sit under group 8002. Besides FAV_AKT_ID, the type, users and TUO entries each
	 * add VYS_SALDO_KDATU_ID through the three-argument DataPravaRealType whose middle argument is
	 * "FAV"; the series entry does not.
	 */
	public static final int FAV_TYP_DOKL = 311;

	public static final int FAV_UZIVATELE = 312;

	public static final int FAV_DOKL_RADA = 313;

	/**
	 * The TUO entries of FAV, FAP, PHL and ZAV each hold three DataPravaRealType items, adding
	 * VYS_SALDO_KDATU_ID with the module code. The item order differs: FAV lists CIS_TYPUCOP_ID
	 * second, while FAP, PHL and ZAV list it last.
	 */
	public static final int FAV_TUO = 314;

	/**
	 * PPP, NAV and OBP, the remaining sales modules under 54000, share one three-entry pattern:
	 * type (1), users (2) and series (3). None has a TUO entry or a VYS_SALDO_KDATU_ID item. Their
	 * tens digits 2, 3 and 4 follow groups 15302, 15202 and 15502.
	 */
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
	 * Only entry under group 8013, with code "PRD". Both of its DataPravaRealType items use the
	 * three-argument form with "PRD" as the middle argument.
	 */
	public static final int PROD_KASA_TYP_DOKL = 351;

	/**
	 * FAP mirrors FAV under group 11002, with tens digit 0 and units 1 to 4. Its
	 * VYS_SALDO_KDATU_ID items carry "FAP" as the middle argument.
	 */
	public static final int FAP_TYP_DOKL = 401;

	public static final int FAP_UZIVATELE = 402;

	public static final int FAP_DOKL_RADA = 403;

	public static final int FAP_TUO = 404;

	/**
	 * PPV, NAP and OBV under 55000 mirror PPP, NAV and OBP under 54000. Each has the same three
	 * entries with units 1 to 3, under groups 15402, 15102 and 15602.
	 */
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
	 * POK entries sit under group 14002 and follow the full set of six. The type entry is the only
	 * entry in the list built with two DataPravaRealType arrays; the second array holds POK_BSP_ID
	 * paired with "bsp".
	 */
	public static final int POK_TYP_DOKL = 511;

	public static final int POK_UZIVATELE = 512;

	public static final int POK_DOKL_RADA = 513;

	/**
	 * The POK TUO pair uses the key strings "dPravDefTypUcOpP" and "dPravDefTypUcOpV", the same as
	 * the BAN pair. Id, group and the module strings "modulPokP" and "modulPokV" tell them apart.
	 */
	public static final int POK_TUO_P = 514;

	public static final int POK_TUO_V = 515;

	/**
	 * Listed right after POK_TYP_DOKL and before the users entry, although 516 is the highest id
	 * in its group.
	 */
	public static final int POK_BSP = 516;

	/**
	 * BAN entries under group 13002 repeat the POK set of six, but the type entry has one array
	 * only. The BSP entry additionally pairs EBAN_PRIKAZ_ID and EBAN_INKASO_ID with "banka".
	 */
	public static final int BAN_TYP_DOKL = 521;

	public static final int BAN_UZIVATELE = 522;

	public static final int BAN_DOKL_RADA = 523;

	public static final int BAN_TUO_P = 524;

	public static final int BAN_TUO_V = 525;

	public static final int BAN_BSP = 526;

	/**
	 * Only entry under group 13011, a second finance group under 56000. It is tagged
	 * TYP_DOKLADU_ZAPOCTY and links BAN_TYP_ZAPOCTY_ID ("id") with BAN_ZAPOCTY_ID ("typDokl").
	 */
	public static final int VZAJ_ZAP_TYP_DOKL = 531;

	/**
	 * INT entries under group 2102 cover type, users, series and TUO. Unlike PHL and ZAV, they
	 * have no VYS_SALDO_KDATU_ID items.
	 */
	public static final int INT_TYP_DOKL = 611;

	public static final int INT_UZIVATELE = 612;

	public static final int INT_DOKL_RADA = 613;

	public static final int INT_TUO = 614;

	/**
	 * PHL (group 8102) and ZAV (group 11102) add VYS_SALDO_KDATU_ID items with their own code as
	 * the middle argument. The same id therefore appears in FAV, FAP, PHL and ZAV entries, told
	 * apart by that code.
	 */
	public static final int PHL_TYP_DOKL = 621;

	public static final int PHL_UZIVATELE = 622;

	public static final int PHL_DOKL_RADA = 623;

	public static final int PHL_TUO = 624;

	public static final int ZAV_TYP_DOKL = 631;

	public static final int ZAV_UZIVATELE = 632;

	public static final int ZAV_DOKL_RADA = 633;

	public static final int ZAV_TUO = 634;

	/**
	 * Sole entry under group 1009, tagged STREDISKA. Its array pairs CIS_STR_ID with "id", then
	 * pairs ids from every list section plus the MAJ_*, PER_* and *_MODULFREE_* forms with
	 * "stredisko". FAV_TYP_PRODEJKY_ID is the only item there that uses the three-argument form
	 * with "PRD".
	 */
	public static final int CIS_STREDISKA = 641;

	/**
	 * Holds 651, the same number the list uses as the first argument of the "zodpOsoba" group
	 * entry. The three ZODP_OSOBA_* entries name that group as their third argument.
	 */
	public static final int ZODP_OSOBA = 651;

	/**
	 * The three ZODP_OSOBA_* entries all pass null as code and CIS_OSOBY_ID as the sixth argument.
	 * They differ in TYP_DAT kind and in the ids their arrays pair with "zodpOsoba".
	 */
	public static final int ZODP_OSOBA_ADR = 652;

	/**
	 * Listed last in DATA_PRAVA_TYPES, after ZODP_OSOBA_SMLOUVY. Its array uses BAN_AKT_NP_ID and
	 * POK_AKT_NP_ID for the finance modules, and lists SKL_AKT_NEFILTR_ID next to SKL_AKT_ID.
	 */
	public static final int ZODP_OSOBA_DOKLADY = 653;

	/**
	 * Pairs ADR_SMLOUVY_ID and the literal ids 4121, 4124 and 4125 with "zodpOsoba". It is listed
	 * before ZODP_OSOBA_DOKLADY despite having the higher id.
	 */
	public static final int ZODP_OSOBA_SMLOUVY = 654;

	/**
	 * TXP entries sit under group 8222 with type, users, series and TUO entries, and no
	 * VYS_SALDO_KDATU_ID items. Their TUO module string is "modulTxp".
	 */
	public static final int TXP_TYP_DOKL = 661;

	public static final int TXP_UZIVATELE = 662;

	public static final int TXP_DOKL_RADA = 663;

	public static final int TXP_TUO = 664;

	/**
	 * TXZ entries sit under group 8202 and have the same four-entry shape as TXP, with module
	 * string "modulTxz".
	 */
	public static final int TXZ_TYP_DOKL = 671;

	public static final int TXZ_UZIVATELE = 672;

	public static final int TXZ_DOKL_RADA = 673;

	public static final int TXZ_TUO = 674;

	/**
	 * Built once at class initialisation. Collections.unmodifiableList over Arrays.asList makes
	 * add, remove and set throw UnsupportedOperationException. Three-argument entries are groups:
	 * the root (0, parent 0), eight top-level groups with parent 0 (51000, 52000, 54000, 55000,
	 * 56000, 59000, 1009, 651), and second-level groups such as 8002. For example, FAV_TYP_DOKL
	 * (311) names 8002, which names 54000, which names 0. In a DataPravaRealType the first number
	 * is mostly a UctoFormConstants id, the last string a name like "id" or "stredisko", and an
	 * optional middle string a module code.
	 */
	public static final List<DataPravaType> DATA_PRAVA_TYPES = Collections.unmodifiableList(
			Arrays.asList(
				new DataPravaType(0, "root000", 0),
				// Kontakty
				new DataPravaType(51000, "partneri000", 0),
				new DataPravaType(4002, "adrAdresar", 51000),
				new DataPravaType(ADR_SKUP_FIR, "dPravDefAdrSkupFir", 4002, null, TYP_DAT.SKUPINA_FIREM, UctoFormConstants.ADR_SKU_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.ADR_SKU_ID, "id"), new DataPravaRealType(UctoFormConstants.ADR_FIR_ID, "skupFir")}),
				new DataPravaType(4101, "adrSmlAkt", 51000),
				new DataPravaType(ADR_TYP_SMLOUVY, "dPravDefSmlTypSmlouvy",
						4101, null, TYP_DAT.TYP_SMLOUVY, 4111,
						new DataPravaRealType[]{new DataPravaRealType(4111, "id"), new DataPravaRealType(UctoFormConstants.ADR_SMLOUVY_ID, "typSml"),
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
						7003, "SKL", TYP_DAT.TYP_DOKLADU, UctoFormConstants.SKL_TYP_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.SKL_TYP_ID, "id"), new DataPravaRealType(UctoFormConstants.SKL_AKT_ID, "typDokl")}),
				new DataPravaType(ZBO_PV_BSP, "dPravDefSklSeznam",
						7003, "SKL", TYP_DAT.BSP, UctoFormConstants.SKL_BSP_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.SKL_BSP_ID, "id"), new DataPravaRealType(UctoFormConstants.SKL_AKT_ID, "bsp"),
								new DataPravaRealType(UctoFormConstants.SKL_POL_PR_ID, "sklad")}),
				new DataPravaType(ZBO_PV_UZIVATELE, "dPravDefSklUzivVPrijVydej",
						7003, "SKL", TYP_DAT.UZIVATEL, UctoFormConstants.CIS_OSOBY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.SKL_AKT_ID, "uzivatel")}),
				new DataPravaType(ZBO_PV_DOKL_RAD, "dPravDefSklDoklRad",
						7003, "SKL", TYP_DAT.RADA, UctoFormConstants.SKL_RADY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.SKL_RADY_ID, "id")}),
				new DataPravaType(ZBO_TUO_P, "dPravDefTypUcOpZboP",
						7003, null, TYP_DAT.TYP_UC_OP, UctoFormConstants.CIS_TYPUCOP_ID, "modulSklP",
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.SKL_AKT_ID, "typUcOp"), new DataPravaRealType(UctoFormConstants.CIS_TYPUCOP_ID, "id")}),
				new DataPravaType(ZBO_TUO_V, "dPravDefTypUcOpZboV",
						7003, null, TYP_DAT.TYP_UC_OP, UctoFormConstants.CIS_TYPUCOP_ID, "modulSklV",
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.SKL_AKT_ID, "typUcOp"), new DataPravaRealType(UctoFormConstants.CIS_TYPUCOP_ID, "id")}),
				new DataPravaType(6003, "cenAkt", 52000),
				new DataPravaType(ZBO_CENIK_SKUP_ZBOZ, "dPravDefCenikSkupZb",
						6003, null, TYP_DAT.SKUPINA_ZBOZI, UctoFormConstants.CEN_SKU_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.CEN_SKU_ID, "id"), new DataPravaRealType(UctoFormConstants.CEN_AKT_VIEW_ID, "skupZboz"),
								new DataPravaRealType(UctoFormConstants.CEN_AKT_ID, "skupZboz")}),
				new DataPravaType(7002, "sklKar", 52000),
				new DataPravaType(ZBO_SKL_KAR_TS, "dPravDefSklKarTypSk",
						7002, "SKL", TYP_DAT.BSP, UctoFormConstants.SKL_BSP_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.SKL_BSP_ID, "id"), new DataPravaRealType(UctoFormConstants.SKL_KAR_ID, "sklad")}),

				// Prodej
				new DataPravaType(54000, "prodej000", 0),
				new DataPravaType(8002, "favAkt", 54000),
				new DataPravaType(FAV_TYP_DOKL, "dPravDefFavTypDokl",
						8002, "FAV", TYP_DAT.TYP_DOKLADU, UctoFormConstants.FAV_TYP_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.FAV_TYP_ID, "id"), new DataPravaRealType(UctoFormConstants.VYS_SALDO_KDATU_ID, "FAV", "typDokl"),
								new DataPravaRealType(UctoFormConstants.FAV_AKT_ID, "typDokl")}),
				new DataPravaType(FAV_UZIVATELE, "dPravDefFavUzivatele",
						8002, "FAV", TYP_DAT.UZIVATEL, UctoFormConstants.CIS_OSOBY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.FAV_AKT_ID, "uzivatel"),
								new DataPravaRealType(UctoFormConstants.VYS_SALDO_KDATU_ID, "FAV", "uzivatel")}),
				new DataPravaType(FAV_DOKL_RADA, "dPravDefFavDoklRad",
						8002, "FAV", TYP_DAT.RADA, UctoFormConstants.FAV_RADY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.FAV_RADY_ID, "id")}),
				new DataPravaType(FAV_TUO, "dPravDefTypUcOp",
						8002, null, TYP_DAT.TYP_UC_OP, UctoFormConstants.CIS_TYPUCOP_ID, "modulFav",
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.FAV_AKT_ID, "typUcOp"), new DataPravaRealType(UctoFormConstants.CIS_TYPUCOP_ID, "id"),
								new DataPravaRealType(UctoFormConstants.VYS_SALDO_KDATU_ID, "FAV", "typUcOp")}),
				new DataPravaType(8013, "favProdejky", 54000),
				new DataPravaType(PROD_KASA_TYP_DOKL, "dPravDefFavTypProdejky",
						8013, "PRD", TYP_DAT.TYP_DOKLADU_PRODEJKY, UctoFormConstants.FAV_TYP_PRODEJKY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.FAV_TYP_PRODEJKY_ID, "PRD", "id"),
								new DataPravaRealType(UctoFormConstants.FAV_PRODEJKY_ID, "PRD", "typDokl")}),

				new DataPravaType(15302, "obchodPppDokl", 54000),
				new DataPravaType(PPP_TYP_DOKL, "dPravDefPppTypDokl",
						15302, "PPP", TYP_DAT.TYP_DOKLADU, UctoFormConstants.PPP_TYP_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.PPP_TYP_ID, "id"), new DataPravaRealType(UctoFormConstants.PPP_DOKL_ID, "typDokl")}),
				new DataPravaType(PPP_UZIVATELE, "dPravDefPppUzivatele",
						15302, "PPP", TYP_DAT.UZIVATEL, UctoFormConstants.CIS_OSOBY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.PPP_DOKL_ID, "uzivatel")}),
				new DataPravaType(PPP_DOKL_RADA, "dPravDefPppDoklRad",
						15302, "PPP", TYP_DAT.RADA, UctoFormConstants.PPP_RADY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.PPP_RADY_ID, "id")}),

				new DataPravaType(15202, "obchodNavDokl", 54000),
				new DataPravaType(NAV_TYP_DOKL, "dPravDefNavTypDokl",
						15202, "NAV", TYP_DAT.TYP_DOKLADU, UctoFormConstants.NAV_TYP_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.NAV_TYP_ID, "id"), new DataPravaRealType(UctoFormConstants.NAV_DOKL_ID, "typDokl")}),
				new DataPravaType(NAV_UZIVATELE, "dPravDefNavUzivatele",
						15202, "NAV", TYP_DAT.UZIVATEL, UctoFormConstants.CIS_OSOBY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.NAV_DOKL_ID, "uzivatel")}),
				new DataPravaType(NAV_DOKL_RADA, "dPravDefNavDoklRad",
						15202, "NAV", TYP_DAT.RADA, UctoFormConstants.NAV_RADY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.NAV_RADY_ID, "id")}),
				new DataPravaType(15502, "obchodObpDokl", 54000),
				new DataPravaType(OBP_TYP_DOKL, "dPravDefObpTypDokl",
						15502, "OBP", TYP_DAT.TYP_DOKLADU, UctoFormConstants.OBP_TYP_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.OBP_TYP_ID, "id"), new DataPravaRealType(UctoFormConstants.OBP_DOKL_ID, "typDokl")}),
				new DataPravaType(OBP_UZIVATELE, "dPravDefObpUzivatele",
						15502, "OBP", TYP_DAT.UZIVATEL, UctoFormConstants.CIS_OSOBY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.OBP_DOKL_ID, "uzivatel")}),
				new DataPravaType(OBP_DOKL_RADA, "dPravDefObpDoklRad",
						15502, "OBP", TYP_DAT.RADA, UctoFormConstants.OBP_RADY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.OBP_RADY_ID, "id")}),

				// Nakup
				new DataPravaType(55000, "nakup000", 0),
				new DataPravaType(11002, "fapAkt", 55000),
				new DataPravaType(FAP_TYP_DOKL, "dPravDefFapTypDokl",
						11002, "FAP", TYP_DAT.TYP_DOKLADU, UctoFormConstants.FAP_TYP_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.FAP_TYP_ID, "id"), new DataPravaRealType(UctoFormConstants.VYS_SALDO_KDATU_ID, "FAP", "typDokl"),
								new DataPravaRealType(UctoFormConstants.FAP_AKT_ID, "typDokl")}),
				new DataPravaType(FAP_UZIVATELE, "dPravDefFapUzivatele",
						11002, "FAP", TYP_DAT.UZIVATEL, UctoFormConstants.CIS_OSOBY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.FAP_AKT_ID, "uzivatel"),
								new DataPravaRealType(UctoFormConstants.VYS_SALDO_KDATU_ID, "FAP", "uzivatel")}),
				new DataPravaType(FAP_DOKL_RADA, "dPravDefFapDoklRad",
						11002, "FAP", TYP_DAT.RADA, UctoFormConstants.FAP_RADY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.FAP_RADY_ID, "id")}),
				new DataPravaType(FAP_TUO, "dPravDefTypUcOp",
						11002, null, TYP_DAT.TYP_UC_OP, UctoFormConstants.CIS_TYPUCOP_ID, "modulFap",
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.FAP_AKT_ID, "typUcOp"),
								new DataPravaRealType(UctoFormConstants.VYS_SALDO_KDATU_ID, "FAP", "typUcOp"), new DataPravaRealType(UctoFormConstants.CIS_TYPUCOP_ID, "id")}),

				new DataPravaType(15402, "obchodPpvDokl", 55000),
				new DataPravaType(PPV_TYP_DOKL, "dPravDefPpvTypDokl",
						15402, "PPV", TYP_DAT.TYP_DOKLADU, UctoFormConstants.PPV_TYP_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.PPV_TYP_ID, "id"), new DataPravaRealType(UctoFormConstants.PPV_DOKL_ID, "typDokl")}),
				new DataPravaType(PPV_UZIVATELE, "dPravDefPpvUzivatele",
						15402, "PPV", TYP_DAT.UZIVATEL, UctoFormConstants.CIS_OSOBY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.PPV_DOKL_ID, "uzivatel")}),
				new DataPravaType(PPV_DOKL_RADA, "dPravDefPpvDoklRad",
						15402, "PPV", TYP_DAT.RADA, UctoFormConstants.PPV_RADY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.PPV_RADY_ID, "id")}),
				new DataPravaType(15102, "obchodNapDokl", 55000),
				new DataPravaType(NAP_TYP_DOKL, "dPravDefNapTypDokl",
						15102, "NAP", TYP_DAT.TYP_DOKLADU, UctoFormConstants.NAP_TYP_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.NAP_TYP_ID, "id"), new DataPravaRealType(UctoFormConstants.NAP_DOKL_ID, "typDokl")}),
				new DataPravaType(NAP_UZIVATELE, "dPravDefNapUzivatele",
						15102, "NAP", TYP_DAT.UZIVATEL, UctoFormConstants.CIS_OSOBY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.NAP_DOKL_ID, "uzivatel")}),
				new DataPravaType(NAP_DOKL_RADA, "dPravDefNapDoklRad",
						15102, "NAP", TYP_DAT.RADA, UctoFormConstants.NAP_RADY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.NAP_RADY_ID, "id")}),
				new DataPravaType(15602, "obchodObvDokl", 55000),
				new DataPravaType(OBV_TYP_DOKL, "dPravDefObvTypDokl",
						15602, "OBV", TYP_DAT.TYP_DOKLADU, UctoFormConstants.OBV_TYP_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.OBV_TYP_ID, "id"), new DataPravaRealType(UctoFormConstants.OBV_DOKL_ID, "typDokl")}),
				new DataPravaType(OBV_UZIVATELE, "dPravDefObvUzivatele",
						15602, "OBV", TYP_DAT.UZIVATEL, UctoFormConstants.CIS_OSOBY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.OBV_DOKL_ID, "uzivatel")}),
				new DataPravaType(OBV_DOKL_RADA, "dPravDefObvDoklRad",
						15602, "OBV", TYP_DAT.RADA, UctoFormConstants.OBV_RADY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.OBV_RADY_ID, "id")}),

				// Finance
				new DataPravaType(56000, "penize000", 0),
				new DataPravaType(14002, "pokAkt", 56000),
				new DataPravaType(POK_TYP_DOKL, "dPravDefPokTypDokl",
						14002, "POK", TYP_DAT.TYP_DOKLADU, UctoFormConstants.POK_TYP_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.POK_TYP_ID, "id"), new DataPravaRealType(UctoFormConstants.POK_AKT_ID, "typDokl")},
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.POK_BSP_ID, "bsp")}),
				new DataPravaType(POK_BSP, "dPravDefPokSeznam",
						14002, "POK", TYP_DAT.BSP, UctoFormConstants.POK_BSP_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.POK_BSP_ID, "id"), new DataPravaRealType(UctoFormConstants.POK_AKT_ID, "bsp")}),
				new DataPravaType(POK_UZIVATELE, "dPravDefPokUzivatele",
						14002, "POK", TYP_DAT.UZIVATEL, UctoFormConstants.CIS_OSOBY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.POK_AKT_ID, "uzivatel")}),
				new DataPravaType(POK_DOKL_RADA, "dPravDefPokDoklRad",
						14002, "POK", TYP_DAT.RADA, UctoFormConstants.POK_RADY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.POK_RADY_ID, "id")}),
				new DataPravaType(POK_TUO_P, "dPravDefTypUcOpP",
						14002, null, TYP_DAT.TYP_UC_OP, UctoFormConstants.CIS_TYPUCOP_ID, "modulPokP",
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.POK_AKT_ID, "typUcOp"), new DataPravaRealType(UctoFormConstants.CIS_TYPUCOP_ID, "id")}),
				new DataPravaType(POK_TUO_V, "dPravDefTypUcOpV",
						14002, null, TYP_DAT.TYP_UC_OP, UctoFormConstants.CIS_TYPUCOP_ID, "modulPokV",
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.POK_AKT_ID, "typUcOp"), new DataPravaRealType(UctoFormConstants.CIS_TYPUCOP_ID, "id")}),

				new DataPravaType(13002, "banAkt", 56000),
				new DataPravaType(BAN_TYP_DOKL, "dPravDefBanTypDokl",
						13002, "BAN", TYP_DAT.TYP_DOKLADU, UctoFormConstants.BAN_TYP_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.BAN_TYP_ID, "id"), new DataPravaRealType(UctoFormConstants.BAN_AKT_ID, "typDokl")}),
				new DataPravaType(BAN_BSP, "dPravDefBanSeznam",
						13002, "BAN", TYP_DAT.BSP, UctoFormConstants.BAN_BSP_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.BAN_BSP_ID, "id"), new DataPravaRealType(UctoFormConstants.BAN_AKT_ID, "bsp"),
								new DataPravaRealType(UctoFormConstants.EBAN_PRIKAZ_ID, "banka"), new DataPravaRealType(UctoFormConstants.EBAN_INKASO_ID, "banka")}),
				new DataPravaType(BAN_UZIVATELE, "dPravDefBanUzivatele",
						13002, "BAN", TYP_DAT.UZIVATEL, UctoFormConstants.CIS_OSOBY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.BAN_AKT_ID, "uzivatel")}),
				new DataPravaType(BAN_DOKL_RADA, "dPravDefBanDoklRad",
						13002, "BAN", TYP_DAT.RADA, UctoFormConstants.BAN_RADY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.BAN_RADY_ID, "id")}),
				new DataPravaType(BAN_TUO_P, "dPravDefTypUcOpP",
						13002, null, TYP_DAT.TYP_UC_OP, UctoFormConstants.CIS_TYPUCOP_ID, "modulBanP",
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.BAN_AKT_ID, "typUcOp"), new DataPravaRealType(UctoFormConstants.CIS_TYPUCOP_ID, "id")}),
				new DataPravaType(BAN_TUO_V, "dPravDefTypUcOpV",
						13002, null, TYP_DAT.TYP_UC_OP, UctoFormConstants.CIS_TYPUCOP_ID, "modulBanV",
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.BAN_AKT_ID, "typUcOp"), new DataPravaRealType(UctoFormConstants.CIS_TYPUCOP_ID, "id")}),
				new DataPravaType(13011, "banZapocty", 56000),
				new DataPravaType(VZAJ_ZAP_TYP_DOKL, "dPravDefBanTypZapocty",
						13011, "BAN", TYP_DAT.TYP_DOKLADU_ZAPOCTY, UctoFormConstants.BAN_TYP_ZAPOCTY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.BAN_TYP_ZAPOCTY_ID, "id"), new DataPravaRealType(UctoFormConstants.BAN_ZAPOCTY_ID, "typDokl")}),

				// Ucetnictvi
				new DataPravaType(59000, "ucetnictvi000", 0),
				new DataPravaType(2102, "intDokl", 59000),
				new DataPravaType(INT_TYP_DOKL, "dPravDefIntTypDokl",
						2102, "INT", TYP_DAT.TYP_DOKLADU, UctoFormConstants.INT_TYP_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.INT_TYP_ID, "id"), new DataPravaRealType(UctoFormConstants.INT_DOKL_ID, "typDokl")}),
				new DataPravaType(INT_UZIVATELE, "dPravDefIntUzivatele",
						2102, "INT", TYP_DAT.UZIVATEL, UctoFormConstants.CIS_OSOBY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.INT_DOKL_ID, "uzivatel")}),
				new DataPravaType(INT_DOKL_RADA, "dPravDefIntDoklRad",
						2102, "INT", TYP_DAT.RADA, UctoFormConstants.INT_RADY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.INT_RADY_ID, "id")}),
				new DataPravaType(INT_TUO, "dPravDefTypUcOp",
						2102, null, TYP_DAT.TYP_UC_OP, UctoFormConstants.CIS_TYPUCOP_ID, "modulInt",
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.INT_DOKL_ID, "typUcOp"), new DataPravaRealType(UctoFormConstants.CIS_TYPUCOP_ID, "id")}),
				new DataPravaType(8102, "phlAkt", 59000),
				new DataPravaType(PHL_TYP_DOKL, "dPravDefPhlTypDokl",
						8102, "PHL", TYP_DAT.TYP_DOKLADU, UctoFormConstants.PHL_TYP_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.PHL_TYP_ID, "id"), new DataPravaRealType(UctoFormConstants.PHL_AKT_ID, "typDokl"),
								new DataPravaRealType(UctoFormConstants.VYS_SALDO_KDATU_ID, "PHL", "typDokl")}),
				new DataPravaType(PHL_UZIVATELE, "dPravDefPhlUzivatele",
						8102, "PHL", TYP_DAT.UZIVATEL, UctoFormConstants.CIS_OSOBY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.PHL_AKT_ID, "uzivatel"),
								new DataPravaRealType(UctoFormConstants.VYS_SALDO_KDATU_ID, "PHL", "uzivatel")}),
				new DataPravaType(PHL_DOKL_RADA, "dPravDefPhlDoklRad",
						8102, "PHL", TYP_DAT.RADA, UctoFormConstants.PHL_RADY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.PHL_RADY_ID, "id")}),
				new DataPravaType(PHL_TUO, "dPravDefTypUcOp",
						8102, null, TYP_DAT.TYP_UC_OP, UctoFormConstants.CIS_TYPUCOP_ID, "modulPhl",
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.PHL_AKT_ID, "typUcOp"),
								new DataPravaRealType(UctoFormConstants.VYS_SALDO_KDATU_ID, "PHL", "typUcOp"), new DataPravaRealType(UctoFormConstants.CIS_TYPUCOP_ID, "id")}),
				new DataPravaType(11102, "zavAkt", 59000),
				new DataPravaType(ZAV_TYP_DOKL, "dPravDefZavTypDokl",
						11102, "ZAV", TYP_DAT.TYP_DOKLADU, UctoFormConstants.ZAV_TYP_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.ZAV_TYP_ID, "id"), new DataPravaRealType(UctoFormConstants.ZAV_AKT_ID, "typDokl"),
								new DataPravaRealType(UctoFormConstants.VYS_SALDO_KDATU_ID, "ZAV", "typDokl")}),
				new DataPravaType(ZAV_UZIVATELE, "dPravDefZavUzivatele",
						11102, "ZAV", TYP_DAT.UZIVATEL, UctoFormConstants.CIS_OSOBY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.ZAV_AKT_ID, "uzivatel"),
								new DataPravaRealType(UctoFormConstants.VYS_SALDO_KDATU_ID, "ZAV", "uzivatel")}),
				new DataPravaType(ZAV_DOKL_RADA, "dPravDefZavDoklRad",
						11102, "ZAV", TYP_DAT.RADA, UctoFormConstants.ZAV_RADY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.ZAV_RADY_ID, "id")}),
				new DataPravaType(ZAV_TUO, "dPravDefTypUcOp",
						11102, null, TYP_DAT.TYP_UC_OP, UctoFormConstants.CIS_TYPUCOP_ID, "modulZav",
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.ZAV_AKT_ID, "typUcOp"),
								new DataPravaRealType(UctoFormConstants.VYS_SALDO_KDATU_ID, "ZAV", "typUcOp"), new DataPravaRealType(UctoFormConstants.CIS_TYPUCOP_ID, "id")}),
				new DataPravaType(8222, "txpAkt", 59000),
				new DataPravaType(TXP_TYP_DOKL, "dPravDefTxpTypDokl",
						8222, "TXP", TYP_DAT.TYP_DOKLADU, UctoFormConstants.TXP_TYP_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.TXP_TYP_ID, "id"), new DataPravaRealType(UctoFormConstants.TXP_AKT_ID, "typDokl")}),
				new DataPravaType(TXP_UZIVATELE, "dPravDefTxpUzivatele",
						8222, "TXP", TYP_DAT.UZIVATEL, UctoFormConstants.CIS_OSOBY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.TXP_AKT_ID, "uzivatel")}),
				new DataPravaType(TXP_DOKL_RADA, "dPravDefTxpDoklRad",
						8222, "TXP", TYP_DAT.RADA, UctoFormConstants.TXP_RADY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.TXP_RADY_ID, "id")}),
				new DataPravaType(TXP_TUO, "dPravDefTypUcOp",
						8222, null, TYP_DAT.TYP_UC_OP, UctoFormConstants.CIS_TYPUCOP_ID, "modulTxp",
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.TXP_AKT_ID, "typUcOp"), new DataPravaRealType(UctoFormConstants.CIS_TYPUCOP_ID, "id")}),
				new DataPravaType(8202, "txzAkt", 59000),
				new DataPravaType(TXZ_TYP_DOKL, "dPravDefTxzTypDokl",
						8202, "TXZ", TYP_DAT.TYP_DOKLADU, UctoFormConstants.TXZ_TYP_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.TXZ_TYP_ID, "id"), new DataPravaRealType(UctoFormConstants.TXZ_AKT_ID, "typDokl")}),
				new DataPravaType(TXZ_UZIVATELE, "dPravDefTxzUzivatele",
						8202, "TXZ", TYP_DAT.UZIVATEL, UctoFormConstants.CIS_OSOBY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.TXZ_AKT_ID, "uzivatel")}),
				new DataPravaType(TXZ_DOKL_RADA, "dPravDefTxpDoklRad",
						8202, "TXZ", TYP_DAT.RADA, UctoFormConstants.TXZ_RADY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.TXZ_RADY_ID, "id")}),
				new DataPravaType(TXZ_TUO, "dPravDefTypUcOp",
						8202, null, TYP_DAT.TYP_UC_OP, UctoFormConstants.CIS_TYPUCOP_ID, "modulTxz",
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.TXZ_AKT_ID, "typUcOp"), new DataPravaRealType(UctoFormConstants.CIS_TYPUCOP_ID, "id")}),

				// Ciselniky - strediska platna napric doklady a agendami
				new DataPravaType(1009, "nCiselniky", 0),
				new DataPravaType(CIS_STREDISKA, "dPravDefCisStrediska", 1009, null, TYP_DAT.STREDISKA, UctoFormConstants.CIS_STR_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.CIS_STR_ID, "id"),
								new DataPravaRealType(UctoFormConstants.ADR_FIR_ODB_DOD_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.ADR_SMLOUVY_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.SKL_AKT_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.SKL_POL_PR_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.SKL_TYP_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.SKL_BSP_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.FAV_AKT_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.PPP_DOKL_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.NAV_DOKL_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.OBP_DOKL_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.FAV_TYP_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.FAV_TYP_PRODEJKY_ID, "PRD", "stredisko"),
								new DataPravaRealType(UctoFormConstants.PPP_TYP_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.NAV_TYP_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.OBP_TYP_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.CIS_TYP_ZAK_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.CIS_ZAK_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.FAV_POL_PR_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.PPP_POL_PR_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.NAV_POL_PR_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.OBP_POL_PR_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.VYS_CENIKOVE_POHYBY_PRO_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.FAP_AKT_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.PPV_DOKL_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.NAP_DOKL_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.OBV_DOKL_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.FAP_TYP_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.PPV_TYP_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.NAP_TYP_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.OBV_TYP_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.FAP_POL_PR_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.NAP_POL_PR_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.PPV_POL_PR_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.OBV_POL_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.VYS_CENIKOVE_POHYBY_NAK_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.POK_AKT_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.BAN_AKT_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.POK_TYP_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.BAN_TYP_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.POK_BSP_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.BAN_BSP_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.POK_POL_PR_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.BAN_POL_PR_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.BAN_POL_ZAPOCTY_PR_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.BAN_POL_BAN_ZAPOCTY_PR_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.INT_DOKL_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.PHL_AKT_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.ZAV_AKT_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.TXP_AKT_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.TXZ_AKT_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.INT_TYP_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.PHL_TYP_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.ZAV_TYP_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.TXP_TYP_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.TXZ_TYP_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.POLFAK_MODULFREE_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.POLINT_MODULFREE_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.POLSKL_MODULFREE_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.VYS_SALDO_KDATU_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.INT_POL_PR_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.PHL_POL_PR_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.TXP_POL_PR_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.TXZ_POL_PR_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.UC_DOKL_OBRAT_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.MAJ_MAJETEK_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.MAJ_LEASING_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.MAJ_TYPMAJ_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.MAJ_TYPLEAS_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.MAJ_UDALOSTI_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.MAJ_DANODPISY_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.MAJ_UCETODPISY_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.MAJ_DANNAKL_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.MAJ_SPLATKAL_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.PER_OSOBA_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.PER_AKTUAL_MZDY_B_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.TYP_DOKL_MODULFREE_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.TYP_DOKL_UHRADA_MODULFREE_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.TYP_DOKL_ZDD_MODULFREE_ID, "stredisko"),
								new DataPravaRealType(UctoFormConstants.TYP_DOKL_DOBR_MODULFREE_ID, "stredisko"), new DataPravaRealType(UctoFormConstants.BSP_MODULFREE_ID, "stredisko")}),
				new DataPravaType(651, "zodpOsoba", 0),
				new DataPravaType(ZODP_OSOBA_ADR, "dPravDefZodpOsobaAdr", 651, null, TYP_DAT.ZODP_OSOBA_ADR, UctoFormConstants.CIS_OSOBY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.ADR_FIR_ID, "zodpOsoba")}),
				new DataPravaType(ZODP_OSOBA_SMLOUVY, "dPravDefZodpOsobaSml", 651, null, TYP_DAT.ZODP_OSOBA_SML, UctoFormConstants.CIS_OSOBY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.ADR_SMLOUVY_ID, "zodpOsoba"), new DataPravaRealType(4121, "zodpOsoba"),
								new DataPravaRealType(4124, "zodpOsoba"), new DataPravaRealType(4125, "zodpOsoba")}),
				new DataPravaType(ZODP_OSOBA_DOKLADY, "dPravDefZodpOsobaDokl", 651, null, TYP_DAT.ZODP_OSOBA, UctoFormConstants.CIS_OSOBY_ID,
						new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.SKL_AKT_ID, "zodpOsoba"), new DataPravaRealType(UctoFormConstants.INT_DOKL_ID, "zodpOsoba"),
								new DataPravaRealType(UctoFormConstants.BAN_AKT_NP_ID, "zodpOsoba"), new DataPravaRealType(UctoFormConstants.POK_AKT_NP_ID, "zodpOsoba"),
								new DataPravaRealType(UctoFormConstants.FAV_AKT_ID, "zodpOsoba"), new DataPravaRealType(UctoFormConstants.FAV_AKT_ID, "PRD", "zodpOsoba"),
								new DataPravaRealType(UctoFormConstants.FAV_AKT_ID, "zodpOsoba"), new DataPravaRealType(UctoFormConstants.FAP_AKT_ID, "zodpOsoba"),
								new DataPravaRealType(UctoFormConstants.PHL_AKT_ID, "zodpOsoba"), new DataPravaRealType(UctoFormConstants.ZAV_AKT_ID, "zodpOsoba"),
								new DataPravaRealType(UctoFormConstants.PPP_DOKL_ID, "zodpOsoba"), new DataPravaRealType(UctoFormConstants.NAV_DOKL_ID, "zodpOsoba"),
								new DataPravaRealType(UctoFormConstants.OBP_DOKL_ID, "zodpOsoba"), new DataPravaRealType(UctoFormConstants.PPV_DOKL_ID, "zodpOsoba"),
								new DataPravaRealType(UctoFormConstants.NAP_DOKL_ID, "zodpOsoba"), new DataPravaRealType(UctoFormConstants.OBV_DOKL_ID, "zodpOsoba"),
								new DataPravaRealType(UctoFormConstants.SKL_AKT_NEFILTR_ID, "zodpOsoba"), new DataPravaRealType(UctoFormConstants.VYS_SALDO_KDATU_ID, "zodpOsoba")})
				));
    /**
     * Blocks instantiation; with the class final, the constants, the enum and the list are reached
     * only statically.
     */
    private UctoDataPravaDefinitions() {}
}
