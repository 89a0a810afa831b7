/*
 * Defines string keys for local code lists in the asset module, and keys for the items inside
 * those lists. Each list key is a short name, such as `druhMaj`. Most item keys are built by
 * appending a dot and a suffix to that name, so an item key carries the key of its list as a
 * prefix. The interface extends `UctoLokCiselniky`, so one reference gives access to both its own
 * keys and the accounting keys. All the fields are implicitly `public static final`, and each is a
 * compile-time constant.
 */
package cz.talretro.vo;

/**
 * A type that implements or references this interface sees these keys together with the inherited
 * accounting keys.
 */
public interface MajetekLokCiselniky extends UctoLokCiselniky{


	/**
	 * Klíč ke číselníku členění splátky leasingu.
	 */
	String LC_CLEN_SPLAT = "clenSpl";


	/**
	 * Item keys join the list key, a dot and a suffix. For example, `"clenSpl"` plus `".vstupni"`
	 * gives `"clenSpl.vstupni"`.
	 */
	String CLENENI_SPLATKY_VSTUP_CENA = LC_CLEN_SPLAT + ".vstupni";

	String CLENENI_SPLATKY_FINANCNI_CINOST = LC_CLEN_SPLAT + ".financni";



	/**
	 * Klíč ke číselníku druh leasingu.
	 */
	String LC_DRUH_LEAS = "druhLeas";


	/**
	 * Both leasing kinds share the `"druhLeas."` prefix. Renaming `LC_DRUH_LEAS` changes every
	 * item key below it.
	 */
	String DRUH_LEAS_OPERATIVNI = LC_DRUH_LEAS + ".operativ";

	String DRUH_LEAS_FINANCNI = LC_DRUH_LEAS + ".financni";




	/**
	 * Klíč ke číselníku druh majetku.
	 */
	String LC_DRUH_MAJ = "druhMaj";


	/**
	 * The four asset kinds become `"druhMaj.hmDl"`, `"druhMaj.nehmDl"`, `"druhMaj.drobny"` and
	 * `"druhMaj.neodepis"`.
	 */
	String DRUH_MAJ_HM_DL = LC_DRUH_MAJ + ".hmDl";

	String DRUH_MAJ_NEHM_DL = LC_DRUH_MAJ + ".nehmDl";

	String DRUH_MAJ_DROBNY = LC_DRUH_MAJ + ".drobny";

	String DRUH_MAJ_NEODEPIS = LC_DRUH_MAJ + ".neodepis";



	/**
	 * Klíč ke číselníku frekvence daňových nákladů.
	 */
	String LC_FREK_DAN_NAKLADU = "frDanNakl";


	/**
	 * Frequency items follow the same rule. `FREK_DAN_NAKLADU_ROCNE` evaluates to
	 * `"frDanNakl.rocne"`.
	 */
	String FREK_DAN_NAKLADU_MES = LC_FREK_DAN_NAKLADU + ".mesicne";

	String FREK_DAN_NAKLADU_DVOUMES = LC_FREK_DAN_NAKLADU + ".dvoumesi";

	String FREK_DAN_NAKLADU_CTVRTLETNE = LC_FREK_DAN_NAKLADU + ".ctvrtlet";

	String FREK_DAN_NAKLADU_POLOLET = LC_FREK_DAN_NAKLADU + ".pololet";

	String FREK_DAN_NAKLADU_ROCNE = LC_FREK_DAN_NAKLADU + ".rocne";



	/**
	 * This list key has no descriptive comment, but its items below are built from it in the same
	 * way.
	 */
	String LC_NAHR_UCET_ODP = "nahrUcet";


	/**
	 * The two item keys are `"nahrUcet.ne"` and `"nahrUcet.aPocMes"`.
	 */
	String NAHR_UCET_ODP_NE = LC_NAHR_UCET_ODP + ".ne";

	String NAHR_UCET_ODP_ANO_POC_MES = LC_NAHR_UCET_ODP + ".aPocMes";





	/**
	 * Klíč ke číselníku typ odpisu.
	 */
	String LC_TYP_ODPIS = "typOdp";


	/**
	 * The depreciation-type items are `"typOdp.rovn"`, `"typOdp.zrych"` and `"typOdp.mesic"`.
	 */
	String TYP_ODPIS_ROVN = LC_TYP_ODPIS + ".rovn";

	String TYP_ODPIS_ZRYCH = LC_TYP_ODPIS + ".zrych";

	String TYP_ODPIS_MESICNI = LC_TYP_ODPIS + ".mesic";




	/**
	 * Klíč ke číselníku typ splátky.
	 */
	String LC_TYP_SPLAT = "typSpl";


	/**
	 * Six repayment-type items share the `"typSpl."` prefix.
	 */
	String TYP_SPLATKY_AKONTACE = LC_TYP_SPLAT + ".akontace";

	String TYP_SPLATKY_BEZNA_SPLATKA = LC_TYP_SPLAT + ".bezna";

	String TYP_SPLATKY_PRVNI_SPLATKA = LC_TYP_SPLAT + ".prvni";

	String TYP_SPLATKY_POSL_SPLATKA = LC_TYP_SPLAT + ".posledni";

	String TYP_SPLATKY_MIMOR_FIN_CIN = LC_TYP_SPLAT + ".mimFinCin";

	String TYP_SPLATKY_PREVOD_ZA_ZUSTAT_CENU = LC_TYP_SPLAT + ".prevod";


	/**
	 * Klíč ke číselníku typ události.
	 */
	String LC_TYP_UDAL = "typUdal";

	/**
	 * These keys append a suffix without a dot, so they are separate list keys rather than items.
	 * For example, `LC_TYP_UDAL_DAN` is `"typUdalDan"`.
	 */
	String LC_TYP_UDAL_DAN = LC_TYP_UDAL + "Dan";

	String LC_TYP_UDAL_ZH = LC_TYP_UDAL + "ZH";

	String LC_TYP_UDAL_D = LC_TYP_UDAL + "D";

	String LC_TYP_UDAL_UO = LC_TYP_UDAL + "UO";

	String LC_TYP_UDAL_UO_ZH = LC_TYP_UDAL + "UOZH";

	String LC_TYP_UDAL_MIM_2009 = LC_TYP_UDAL + "MIM2009";

	String LC_TYP_UDAL_MIM_2020 = LC_TYP_UDAL + "MIM2020";

	String LC_TYP_UDAL_NEODEP = LC_TYP_UDAL + "NEODEP";

	String LC_TYP_UDAL_HM_DAN = LC_TYP_UDAL + "HMDan";

	String LC_TYP_UDAL_HM_UO = LC_TYP_UDAL + "HMUO";

	String LC_TYP_UDAL_HM_UO_ZH = LC_TYP_UDAL + "HMUOZH";



	/**
	 * The item keys for event types use a dot after `"typUdal"`, as in `"typUdal.zarazeni"`. They
	 * never start with the longer list keys above, such as `"typUdalDan"`.
	 */
	String TYP_UDAL_ZAR = LC_TYP_UDAL + ".zarazeni";

	String TYP_UDAL_UPL_VYR = LC_TYP_UDAL + ".uplVyr";

	String TYP_UDAL_CAS_VYR = LC_TYP_UDAL + ".casVyr";

	String TYP_UDAL_TECH_ZHOD = LC_TYP_UDAL + ".techZhod";

	String TYP_UDAL_ZMENA_VSTUPNI_CENY = LC_TYP_UDAL + ".zmenaVstupniCeny";

	String TYP_UDAL_ZMENA_VSTUPNI_CENY_DAN = LC_TYP_UDAL + ".zmenaVstupniCenyDan";

	String TYP_UDAL_ZMENA_VSTUPNI_CENY_UCET = LC_TYP_UDAL + ".zmenaVstupniCenyUcet";

	String TYP_UDAL_ZMENA_DOBY = LC_TYP_UDAL + ".zmenDob";

	String TYP_UDAL_ZMENA_HODNOTY_DAN = LC_TYP_UDAL + ".zmenHodDan";

	String TYP_UDAL_ZMENA_HODNOTY_UCET = LC_TYP_UDAL + ".zmenHodUcet";

	String TYP_UDAL_ROZDIL_CENY_A_ZUSTATKU = LC_TYP_UDAL + ".rozdilCenyAZustatku";

	String TYP_UDAL_UZIVATELSKA = LC_TYP_UDAL + ".uzivatelska";

	String TYP_UDAL_PRER_ODP_DAN = LC_TYP_UDAL + ".prerOdpDan";

	String TYP_UDAL_ZAH_ODP_DAN = LC_TYP_UDAL + ".zahOdpDan";

	String TYP_UDAL_PRER_ODP_UCET = LC_TYP_UDAL + ".prerOdpUcet";

	String TYP_UDAL_ZAH_ODP_UCET = LC_TYP_UDAL + ".zahOdpUcet";


	/**
	 * Klíč ke druhu odpisu drobný dlouhodobý majetek pro číselník.
	 */
	String LC_ZPUSOB_ODPIS_DROBNY = "zpusobOdpDR";

	/**
	 * Klíč ke druhu odpisu neodepisovaný majetek pro číselník.
	 */
	String LC_ZPUSOB_ODPIS_NEODEPISOVATELNY = "zpusobOdpNE";


	/**
	 * These three item keys are written as literals with the `"zpusobOdp."` prefix. That prefix
	 * matches `LC_ZPUSOB_ODPIS` and not the `"zpusobOdpDR"` value of `LC_ZPUSOB_ODPIS_DROBNY`.
	 */
	String ZPUSOB_ODPIS_DROB_100 = "zpusobOdp.zar100";

	String ZPUSOB_ODPIS_DROB_50 = "zpusobOdp.zar5050";

	String ZPUSOB_ODPIS_DROB_ROCNE = "zpusobOdp.rocne";


	/**
	 * Klíč ke druhu odpisu pro daňový majetek pro číselník.
	 */
	String LC_ZPUSOB_ODPIS = "zpusobOdp";


	/**
	 * Klíč ke koeficientu zvýšení odepisovací sazby v případě vybrané kategorie.
	 */
	String LC_ZVYS_ZRYCH = "zvysZrych";

	/**
	 * The four items run from `"zvysZrych.proc0"` to `"zvysZrych.proc20"`.
	 */
	String ZVYS_ZRYCH_PROC_0 = LC_ZVYS_ZRYCH + ".proc0";

	String ZVYS_ZRYCH_PROC_10 = LC_ZVYS_ZRYCH + ".proc10";

	String ZVYS_ZRYCH_PROC_15 = LC_ZVYS_ZRYCH + ".proc15";

	String ZVYS_ZRYCH_PROC_20 = LC_ZVYS_ZRYCH + ".proc20";

}
