/*
 * Holds the fixed names used by the JMHZ spreadsheet import: three key strings under the
 * "xlsImport.jmhz" prefix, one field name, one column-skip prefix, and three field-name lists. The
 * lists are for the person, the employment relation and the CSSZ sheet. The class keeps no state,
 * and every list method builds a new list on each call.
 */
package cz.talretro.service.mzdy;

import java.util.Arrays;
import java.util.List;

/**
 * Doplňkové konstanty (klíče konfigurace, seznamy podporovaných polí) k
 * importu JMHZ.
 */
public final class JmhzFieldConstants {

	/**
	 * The two keys below extend this one's "xlsImport.jmhz" prefix, and the CSSZ key also extends
	 * the pracPom key.
	 */
	public static final String XLS_IMPORT_SETTING_KEY_OSOBA = "xlsImport.jmhz.osoba";
	public static final String XLS_IMPORT_SETTING_KEY_PRAC_POM = "xlsImport.jmhz.pracPom";
	public static final String XLS_IMPORT_SETTING_KEY_PRAC_POM_CSSZ = "xlsImport.jmhz.pracPom.cssz";
	/**
	 * Same string as the first entry of getCsszPracPomJmhzFields, so that column can be matched by
	 * this constant.
	 */
	public static final String CSSZ_FIELD_ROD_CIS = "csszRodCis";

	/**
	 * Prefix označující přeskakované sloupce CSSZ listu.
	 */
	public static final String CSSZ_SKIP_PREFIX = "_csszSkip";


	/**
	 * Private, so the class cannot be instantiated; it has only static members.
	 */
	private JmhzFieldConstants() {
	}

	/**
	 * Arrays.asList gives a fixed-size list: set works, but add or remove throws
	 * UnsupportedOperationException.
	 */
	public static List<String> getOsobaJmhzFields() {
		return Arrays.asList(
				"id",
				"osbCis",
				"rodCis",
				"oic",
				"platiOd",
				"ecp",
				"cizTypDanIdentifK",
				"cizTaxIdRez",
				"cizTypDokladuK",
				"cizCisDoklTotoznosti",
				"cizDoklTotoznostiVydal",
				"cisPopisne",
				"cisOrientacni",
				"cisPopisneKon",
				"cisOrientacniKon",
				"cisPopisneKonTuz",
				"cisOrientacniKonTuz",
				"cizPojPopisneCis",
				"cizPojOrientacniCis",
				"kodRuian",
				"kodRuianKon",
				"kodRuianKonTuz",
				"zdravOmezeniDo",
				"typZdravOmezeniK",
				"nejvyssiVzdelaniK",
				"cizPojSpecK",
				"volnyPristupTrhPrace",
				"cizVolnyPristupTrhPraceDuvodK",
				"cizDruhPracOpravneniK",
				"pracOpravneniVydalK",
				"idPracOpravneni",
				"pracOpravneniOd",
				"pracOpravneniDo",
				"ciziPravniPredpisy",
				"snizDuchVek",
				"duchVekOd",
				"duchodMimoCssz",
				"duchodJinyNositelPojisteniOd",
				"statRezidentstvi",
				"statVydalDoklTotoznosti",
				"statCiziPravniPredpisy",
				"propsatDoBudoucna");
	}

	public static List<String> getPracPomJmhzFields() {
		return Arrays.asList(
				"id",
				"osoba",
				"kodCsszPP",
				"idPpv",
				"platiOd",
				"ukoncenoSmrti",
				"zamNenastoupil",
				"cizDuvodPredcasUkonceniK",
				"pracovniRezimK",
				"nepretrzityProvoz",
				"praceProbihaK",
				"mistoVykPracePredpokl",
				"mistoVykPracePracSmlouva",
				"mistoVykPracePracSmlouvaObec",
				"mistoVykPraceObecPracSmlouvaKod",
				"mistoVykPraceObec",
				"mistoVykPraceObecKod",
				"statMistoVykPrace",
				"prispevekApz",
				"nastrojApzK",
				"profeseKod",
				"poziceNazev",
				"vedouciPozice",
				"blizsiUrceniPpvK",
				"profeseMinVzdelaniK",
				"postaveniVZamestnani",
				"fondSta");
	}

	/**
	 * Shares "kodCsszPP" and "idPpv" with the pracPom list and "oic" with the osoba list.
	 */
	public static List<String> getCsszPracPomJmhzFields() {
		return Arrays.asList(
				"csszRodCis",
				"konecPomeru",
				"kodCsszPP",
				"idPpv",
				"oic");
	}

}
