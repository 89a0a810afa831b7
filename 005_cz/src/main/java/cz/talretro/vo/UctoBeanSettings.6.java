package cz.talretro.vo;

import cz.talretro.dao.query.WSOrder;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.Region;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.FormaDopravy;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.KonSym;
import cz.talretro.vo.dok.PolSmlouvy;
import cz.talretro.vo.dok.PolozkaRady;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.Skonto;
import cz.talretro.vo.dok.SkupPlneni;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.dok.StavDoklObchCis;
import cz.talretro.vo.dok.StavSmlouvy;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.TypSmlouvy;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.dok.ZurnalSmlouvy;
import cz.talretro.vo.eban.PolozkaPrikazu;
import cz.talretro.vo.eban.Prikaz;
import cz.talretro.vo.intr.DodPodm;
import cz.talretro.vo.intr.DruhDopr;
import cz.talretro.vo.intr.IntrMerJed;
import cz.talretro.vo.intr.KrajUrc;
import cz.talretro.vo.intr.Nomen;
import cz.talretro.vo.intr.ObchTrans;
import cz.talretro.vo.intr.ZvlPoh;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.uses.TypOrganizace;
import cz.talretro.vo.w.SablonaMail;
import cz.talretro.vo.w.Uzivatel;

/**
 * Nastavení beanů pro účetnictví.
 */
public interface UctoBeanSettings {

	/**
	 * One row of length zero, so NONE.length is 1 and NONE[0].length is 0. Group 7 takes this form
	 * when empty, unlike new Object[0][], which has no row at all. Every bean that uses NONE
	 * shares this one array, so writing into it would change all of them.
	 */
	public static final Object[][] NONE = new Object[][] { new Object[0] };

	/**
	 * Each SETTING holds eight groups in a fixed order, and a group's position is its only label.
	 * 0 is the class the bean is named after. 1 is a single boolean. 2 holds names such as
	 * "modul". 3 holds WSOrder sort orders. 4 holds rows of {name, referenced class, name}. 5
	 * holds rows of {name ending in K, second name}. 6 is the name list, optionally followed by a
	 * Translations row. 7 holds further names such as "extIds". Inserting or dropping a group
	 * shifts every later one.
	 */
	static class PolSmlouvyBean {
		/**
		 * Empty groups come in two shapes. Groups 2 and 3 are one empty row (length 1), and groups
		 * 4 and 5 are no rows (length 0). In every bean, each first name in group 4 and each K
		 * name in group 5 also appears in group 6. In group 4 the first and last entries of a row
		 * are always equal.
		 */
		private static final Object[][][] SETTING = new Object[][][] {
			{ { PolSmlouvy.class } }, 
			{ { false } }, 
			{ new Object[0] }, 
			{ new Object[0] },
			{
				{ "smlouva", Smlouva.class, "smlouva" },
				{ "cenik", Cenik.class, "cenik" },
				{ "sklad", Bsp.class, "sklad" },
				{ "misto", MistUrc.class, "misto" },
				{ "typUcOp", TypUcOp.class, "typUcOp" },
				{ "typDoklFak", TypDokl.class, "typDoklFak" },
				{ "stredisko", Stredisko.class, "stredisko" },
				{ "cinnost", Cinnost.class, "cinnost" },
				{ "zakazka", Zakazka.class, "zakazka" },
				{ "banSpoj", BanSpoj.class, "banSpoj" },
				{ "firmaFakt", Adresar.class, "firmaFakt" },
				{ "valorPolSml", PolSmlouvy.class, "valorPolSml" } },
			{ { "zpusFaktK", "zpusobFakt" }, 
				{ "typCenyDphK", "typCenyUzi" }, 
				{ "typSzbDphK", "typSzbDph" } },
			{
				{ "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "popis", 
						"poznam", "cisRad", "platiOdData", "platiDoData", "frekFakt", 
						"den", "mesic", "zpusFaktK", "dnyFakt", "varSym", "cenaRucne",
						"cenaMj", "mnozMj", "cenaCelkem", "dphRucne", "typCenyDphK", "typSzbDphK",
						"sleva", "extGener", "datPoslFaktObd", "vypovedniLhuta", "autoGen",
						"valorizovat", "valorizovatMesic", "stitky", "pocetPriloh", "cisDosle", 
						"smlouva", "cenik", "sklad", "misto", "typUcOp", 
						"typDoklFak", "stredisko", "cinnost", "zakazka", "banSpoj", 
						"firmaFakt", "valorPolSml" } },
			{ { "extIds" } } };
	}

	/**
	 * Group 6 ends with both group 4 names, rada and ucetObdobi. "diry" in group 7 is not in group
	 * 6.
	 */
	static class PolozkaRadyBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ { PolozkaRady.class } }, 
			{ { false } }, 
			{ new Object[0] }, 
			{ new Object[0] },
			{
				{ "rada", Rada.class, "rada" },
				{ "ucetObdobi", UcetniObdobi.class, "ucetObdobi" } },
			new Object[0][], 
			{ { "id", "lastUpdate", "cisDelka", "zobrazNuly", "cisAkt", "cisPoc", 
						"prefix", "postfix", "rada", "ucetObdobi"} },
			{ { "diry" } } };
	}

	/**
	 * Only Rada and TypDokl fill group 2, both with "modul", which also sits in their group 6.
	 * Group 7 here has two rows with different names.
	 */
	static class RadaBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ { Rada.class } }, 
			{ { false } }, 
			{ { "modul" } }, 
			{ { WSOrder.asc("kod") } },
			new Object[0][], 
			{ { "typPohybuK", "typPohybu" } },
			{	{ "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", 
						"poznam", "popis", "visible", "platiOd", "platiDo", 
						"modul", "typPohybuK"}, 
							Translations.RADA }, 
			{ { "polozkyRady" },
						 { "seriesItems" } } };
	}

	/**
	 * A plain code list: the flag is true, it is sorted by kod ascending, groups 4 and 5 are
	 * empty, and group 7 is NONE. Since group 6 holds more than one row, Translations.SKONTO must
	 * be an array.
	 */
	static class SkontoBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ { Skonto.class } }, 
			{ { true } }, 
			{ new Object[0] }, 
			{ { WSOrder.asc("kod") } },
			new Object[0][], 
			new Object[0][],
			{ { "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", 
						"popis", "visible", "platiOd", "platiDo", "pocetDni", "slevaProcento"}, 
							Translations.SKONTO },
			UctoBeanSettings.NONE };
	}

	/**
	 * Group 7 repeats the same row twice, as TypDoklBean does.
	 */
	static class SkupPlneniBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ { SkupPlneni.class } }, 
			{ { true } }, 
			{ new Object[0] }, 
			{ { WSOrder.asc("kod") } },
			new Object[0][], 
			new Object[0][],
			{ { "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", 
						"poznam", "popis", "visible", "platiOd", "platiDo" }, Translations.SKUPPLNENI },
			{ { "extIds" },
					{ "extIds" } } };
	}

	/**
	 * Two relations point to Adresar (firma, firmaFakt), so the class alone does not identify a
	 * group 4 row.
	 */
	static class SmlouvaBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ { Smlouva.class } }, 
			{ { false } }, 
			{ new Object[0] }, 
			{ { WSOrder.asc("kod") } },
			{ 
				{ "typSml", TypSmlouvy.class, "typSml" },
				{ "firma", Adresar.class, "firma" },
				{ "firmaFakt", Adresar.class, "firmaFakt" },
				{ "zakazka", Zakazka.class, "zakazka" },
				{ "stredisko", Stredisko.class, "stredisko" },
				{ "typDoklFak", TypDokl.class, "typDoklFak" },
				{ "konSym", KonSym.class, "konSym" },
				{ "stavSml", StavSmlouvy.class, "stavSml" },
				{ "zodpOsoba", Uzivatel.class, "zodpOsoba" },
				{ "kontaktOsoba", Kontakt.class, "kontaktOsoba" } },
			{ 
				{ "zpusFaktK", "zpusobFakt" }, 
				{ "typPohybuK", "typPohybu" } },
			{ { "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", 
						"poznam", "popis", "visible", "sablona", "smlouvaOd", "smlouvaDo", 
						"datumPodepsani", "datumUcinnosti", "frekFakt", "den", "mesic", "zpusFaktK", 
						"dnyFakt", "varSym", "typPohybuK", "cisSmlProti",	"autoProdl", 
						"autoProlong", "autoZakazka", "autoGen", "preplatky", "autoMail", "varSymFakt",
						"datVystZDuzp", "generovatNuloveFaktury", "ignorovatTypSml", "stitky",
						"pocetPriloh", "katastrUzemi", "parcela", "valorizovat", "valorizovatMesic", 
						"vypovedniLhuta", "datZaloz", "datVypoz", "cisDosle",
						"typSml", "firma", "firmaFakt", "zakazka", "stredisko", "typDoklFak", 
						"konSym", "stavSml", "zodpOsoba", "kontaktOsoba" } },
			{ { "polozkySmlouvy", "polozkySmlouvyExt", "extIds", "ucely" } } };
	}

	/**
	 * Sorted by poradi rather than kod, and poradi is also in group 6. Group 6 has no Translations
	 * row.
	 */
	static class StavDoklObchCisBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ { StavDoklObchCis.class } }, 
			{ { true } }, 
			{ new Object[0] }, 
			{ { WSOrder.asc("poradi") } },
			new Object[0][], 
			{ { "stavUzivK", "stavUzivDoklObch" } },
			{ { "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", 
						"poznam", "popis", "visible", "platiOd", "platiDo",
				  	"stavUzivK", "standard", "poradi",
						"modulPpp", "modulPpv", "modulNap", "modulNav", "modulObp", "modulObv"} },
			UctoBeanSettings.NONE };
	}

	/**
	 * Same shape as a plain code list, but group 6 has no Translations row and group 7 holds
	 * extIds instead of NONE.
	 */
	static class StavSmlouvyBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ { StavSmlouvy.class } }, 
			{ { true } }, 
			{ new Object[0] }, 
			{ { WSOrder.asc("kod") } },
			new Object[0][], 
			new Object[0][],
			{ { "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", 
						"poznam", "popis", "visible", "platiOd", "platiDo",
						"stitky" } },
			{ { "extIds" } } };
	}

	/**
	 * In group 5, zaokrJakSumK and zaokrJakDphK both map to zaokrJak, and the two zaokrNa K names
	 * both map to zaokrNa, so second names need not be unique. Several relations share a class:
	 * four point to Stat, four to TypDokl itself, and three to Bsp.
	 */
	static class TypDoklBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ { TypDokl.class } }, 
			{ { true } }, 
			{ { "modul" } }, 
			{ { WSOrder.asc("kod") } },
			{ 
				{ "ucetObdobiOd", UcetniObdobi.class, "ucetObdobiOd" }, 
				{ "ucetObdobiDo", UcetniObdobi.class, "ucetObdobiDo" }, 
				{ "radaPrijem", Rada.class, "radaPrijem" }, 
				{ "radaVydej", Rada.class, "radaVydej" }, 
				{ "stredisko", Stredisko.class, "stredisko" }, 
				{ "cinnost", Cinnost.class, "cinnost" }, 
				{ "konSym", KonSym.class, "konSym" }, 
				{ "primUcet", Ucet.class, "primUcet" }, 
				{ "typUcOpPrijem", TypUcOp.class, "typUcOpPrijem" }, 
				{ "typUcOpVydej", TypUcOp.class, "typUcOpVydej" }, 
				{ "mena", Mena.class, "mena" }, 
				{ "statDph", Stat.class, "statDph" }, 
				{ "statOdesl", Stat.class, "statOdesl" }, 
				{ "statUrc", Stat.class, "statUrc" }, 
				{ "statPuvod", Stat.class, "statPuvod" }, 
				{ "dodPodm", DodPodm.class, "dodPodm" }, 
				{ "zvlPoh", ZvlPoh.class, "zvlPoh" }, 
				{ "obchTrans", ObchTrans.class, "obchTrans" }, 
				{ "druhDopr", DruhDopr.class, "druhDopr" }, 
				{ "krajUrc", KrajUrc.class, "krajUrc" }, 
				{ "typOrganizace", TypOrganizace.class, "typOrganizace" }, 
				{ "typDoklPok", TypDokl.class, "typDoklPok" },
				{ "typDoklFak", TypDokl.class, "typDoklFak" },
				{ "bspSkl", Bsp.class, "bspSkl" },
				{ "typProtiDokladuPrijem", TypDokl.class, "typProtiDokladuPrijem" },
				{ "typProtiDokladuVydej", TypDokl.class, "typProtiDokladuVydej" },
				{ "bsp", Bsp.class, "bsp" },
				{ "bspBan", Bsp.class, "bspBan" },
				{ "formaUhradyCis", FormaUhradyCis.class, "formaUhradyCis" },
				{ "formaDopravy", FormaDopravy.class, "formaDopravy" }, 
				{ "clenKonVykDph", ClenKonVykDph.class, "clenKonVykDph" },
				{ "sablonaMail", SablonaMail.class, "sablonaMail" }},
			{ 
				{ "typDoklK", "typDokladu" },
				{ "typPohybuK", "typPohybu" }, 
				{ "typPohybuSkladK", "typPohybuSklad" }, 
				{ "zaokrJakSumK", "zaokrJak" }, 
				{ "zaokrNaSumK", "zaokrNa" }, 
				{ "zaokrJakDphK", "zaokrJak" }, 
				{ "zaokrNaDphK", "zaokrNa" }, 
				{ "formaUhrK", "formaUhr" }, 
				{ "razeniProTiskK", "razeniProTisk" }, 
				{ "ekokomK", "ekokom" }, 
				{ "eetTypK", "eetTyp" }, 
				{ "metodaZaokrDoklK", "metodaZaokr" } },
			{ { "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", 
						"poznam", "popis", "visible", "ucetObdobiOd", "ucetObdobiDo",
						"modul", "ucetni", "typDoklK", "primarni", "typPohybuK",
						"typPohybuSkladK", "slevaDokl", "zaokrJakSumK", "zaokrNaSumK", 
						"zaokrJakDphK", "zaokrNaDphK", "splatDny", "formaUhrK", 
						"doprava", "popisDoklad", "uvodTxt", "zavTxt", "generovatSkl",
						"zaokrouhlitPoOdpoctu", "razeniProTiskK", "tiskAutomat",
						"workFlow", "prodejka", "cashRegister", 
						"zapocet", "faktSouhrn", "faktAuto", "uhrAuto", "zapAuto",
						"autoMail", "emailTxt", "umoznitRefun", 
						"eanAkceNahrat", "eanAkcePopis", "platiOd", "platiDo", 
						"ekokomK", "vsCisObj", "odpocAuto", "jednaPlusJedna",
						"eetPokladniZarizeni", "eetEvidJednotka", "eetEicPoverujiciho", "eetPovereniVicePopl",
						"eetLimit", "eetTypK", "nekatalPolDoAnalyzy", "metodaZaokrDoklK", "vytvaretKorPol", 
						"generovatRecyklacniPoplatky", "statDphTd", "isdocPrilohaMailu",
						"radaPrijem", "radaVydej", "stredisko", "cinnost", "konSym", "primUcet",
						"typUcOpPrijem", "typUcOpVydej", "mena", "statDph", "statOdesl",
						"statUrc", "statPuvod", "dodPodm", "zvlPoh", "obchTrans", "druhDopr",
						"krajUrc", "typOrganizace", "typDoklPok", "typDoklFak", "bspSkl",
						"typProtiDokladuPrijem", "typProtiDokladuVydej", "bsp", 
						"bspBan", "formaUhradyCis", "formaDopravy", "clenKonVykDph",
						"sablonaMail" }, 
						Translations.TYPDOKL },
			{ { "autoTisky", "extIds" },
					{ "autoTisky", "extIds" } } };
	}

	/**
	 * Both relations point to TypDokl and differ only by name.
	 */
	static class TypSmlouvyBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ { TypSmlouvy.class } }, 
			{ { true } }, 
			{ new Object[0] }, 
			{ { WSOrder.asc("kod") } },
			{ 
				{ "typDoklFak", TypDokl.class, "typDoklFak" },
				{ "typDoklFakPenale", TypDokl.class, "typDoklFakPenale" } },
			{ 
				{ "zpusFaktK", "zpusobFakt" },
				{ "typPohybuK", "typPohybu" } },
			{ { "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", 
						"poznam", "popis", "visible", "platiOd", "platiDo", "autoProdl", 
						"autoZakazka", "autoGen", "den", "mesic", "posUpom", "dnyUpom", 
						"genPenale", "procPenale", "preplatky", "zpusFaktK", "dnyFakt", "autoMail", 
						"varSymFakt", "datVystZDuzp", "generovatNuloveFaktury",
						"workFlow", "typPohybuK", "stitky", "typDoklFak", "typDoklFakPenale" } },
			{ { "extIds" } } };
	}

	/**
	 * Flag false with no sort order. idTabA and idTabB are plain names in group 6, not group 4
	 * relations.
	 */
	static class VazbaDoklBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ { VazbaDokl.class } }, 
			{ { false } }, 
			{ new Object[0] }, 
			{ new Object[0] },
			new Object[0][], 
			{ { "typVazbyK", "typVazbyDokl" } },
			{ { "id", "idTabA", "idTabB", "modulA", "modulB", "typVazbyK", "castka", "storno"} },
			UctoBeanSettings.NONE };
	}

	/**
	 * The only relation is uzivatel. transakceK is the only K name and maps to
	 * operaceZurnalSmlouvy.
	 */
	static class ZurnalSmlouvyBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ { ZurnalSmlouvy.class } }, 
			{ { false } }, 
			{ new Object[0] }, 
			{ new Object[0] },
			{ { "uzivatel", Uzivatel.class, "uzivatel" } },
			{ { "transakceK", "operaceZurnalSmlouvy" } },
			{ { "id", "lastUpdate", "datCas", "transakceK", "pocetOk", "pocetErr", "chyby", "uzivatel" } },
			UctoBeanSettings.NONE };
	}

	/**
	 * konSym is a plain name here and in PrikazBean, while SmlouvaBean and TypDoklBean list it as
	 * a relation to KonSym. The prikaz relation points to the bean whose group 7 holds "polozky".
	 */
	static class PolozkaPrikazuBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ { PolozkaPrikazu.class } }, 
			{ { false } }, 
			{ new Object[0] }, 
			{ new Object[0] },
			{ 
				{ "prikaz", Prikaz.class, "prikaz" },
				{ "faStat", Stat.class, "faStat" },
				{ "baStat", Stat.class, "baStat" },
				{ "mena", Mena.class, "mena" },
				{ "smerKod", SmerKod.class, "smerKod" }, 
				{ "doklFak", DoklFak.class, "doklFak" }},
			{ { "poplatekK", "elPrikazPoplatek" } },
			{ { "id", "lastUpdate", "buc", "bic", 
						"iban", "nazBanky", "mestoBanky", 
						"pscBanky", "uliceBanky", "nazPrijem", 
						"mestoPrijem", "pscPrijem", "ulicePrijem", 
						"castka", "varSymPrijem", "specSymPrijem", 
						"varSymPrikaz", "specSymPrikaz", "kod", 
						"datSplat", "popis", "poznam", "kontakt", 
						"poplatekK", "konSym", "transakceVBanceId", 
						"datSplatPrik", "prikaz", "faStat", "baStat", "mena", "smerKod", "doklFak"} },
			UctoBeanSettings.NONE };
	}

	/**
	 * Group 7 holds "polozky". PolozkaPrikazuBean points back here through its prikaz relation.
	 */
	static class PrikazBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ { Prikaz.class } }, 
			{ { false } }, 
			{ new Object[0] }, 
			{ new Object[0] },
			{ 
				{ "mena", Mena.class, "mena" },
				{ "banka", Bsp.class, "banka" },
				{ "faStat", Stat.class, "faStat" },
				{ "faRegion", Region.class, "faRegion" } },
			{ 
				{ "stavPrikazK", "elPrikazStav" },
				{ "typPrikazK", "typPrikazu" }},
			{ { "id", "lastUpdate", "datVytvor", "datSplat",
						"celCastka", "jmenoSoub", "poradiPrikaz", "stavPrikazK",
						"nazFirmy", "faUlice", "faMesto",
						"faPsc", "konSym",
						"zahranicni", "typPrikazK",
						"bezPopisu", "datSplatZHlavicky", "mena", "banka", "faStat", "faRegion" } }, 
			{ { "polozky" } } };
	}

	/**
	 * Same shape as SkontoBean; only the class and the Translations constant differ.
	 */
	static class DodPodmBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ { DodPodm.class } }, 
			{ { true } }, 
			{ new Object[0] }, 
			{ { WSOrder.asc("kod") } },
			new Object[0][], 
			new Object[0][],
			{{ "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", 
						"poznam", "popis", "visible", "platiOd", "platiDo"}, Translations.DODPODM },
			UctoBeanSettings.NONE };
	}

	/**
	 * Same shape as SkontoBean; only the class and the Translations constant differ.
	 */
	static class DruhDoprBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ { DruhDopr.class } }, 
			{ { true } }, 
			{ new Object[0] }, 
			{ { WSOrder.asc("kod") } },
			new Object[0][], 
			new Object[0][],
			{{ "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", 
						"poznam", "popis", "visible", "platiOd", "platiDo"}, Translations.DRUHDOPR },
			UctoBeanSettings.NONE };
	}

	/**
	 * Same shape as SkontoBean; only the class and the Translations constant differ.
	 */
	static class IntrMerJedBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ { IntrMerJed.class } }, 
			{ { true } }, 
			{ new Object[0] }, 
			{ { WSOrder.asc("kod") } },
			new Object[0][], 
			new Object[0][],
			{{ "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", 
				"poznam", "popis", "visible", "platiOd", "platiDo"}, Translations.INTRMERJED },
			UctoBeanSettings.NONE };
	}

	/**
	 * Same shape as SkontoBean; only the class and the Translations constant differ.
	 */
	static class KrajUrcBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ { KrajUrc.class } }, 
			{ { true } }, 
			{ new Object[0] }, 
			{ { WSOrder.asc("kod") } },
			new Object[0][], 
			new Object[0][],
			{{ "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", 
						"poznam", "popis", "visible", "platiOd", "platiDo"}, Translations.KRAJURC },
			UctoBeanSettings.NONE };
	}

	/**
	 * Unlike the other beans of this shape, the flag is false and group 4 holds one relation, to
	 * IntrMerJed. The other beans of this shape have that relation's class as their own.
	 */
	static class NomenBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ { Nomen.class } }, 
			{ { false } }, 
			{ new Object[0] }, 
			{ { WSOrder.asc("kod") } },
			{ { "intrMerJed", IntrMerJed.class, "intrMerJed" } },
			new Object[0][], 
			{{ "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB",
						"nazevC", "poznam", "popis", "visible", 
						"platiOd", "platiDo", "intrMerJed"}, Translations.NOMEN },
			UctoBeanSettings.NONE };
	}

	/**
	 * Same shape as SkontoBean; only the class and the Translations constant differ.
	 */
	static class ObchTransBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ { ObchTrans.class } }, 
			{ { true } }, 
			{ new Object[0] }, 
			{ { WSOrder.asc("kod") } },
			new Object[0][], 
			new Object[0][],
			{{ "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", 
						"poznam", "popis", "visible", "platiOd", "platiDo"}, Translations.OBCHTRANS },
			UctoBeanSettings.NONE };
	}

	/**
	 * Same shape as SkontoBean; only the class and the Translations constant differ.
	 */
	static class ZvlPohBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ { ZvlPoh.class } }, 
			{ { true } }, 
			{ new Object[0] }, 
			{ { WSOrder.asc("kod") } },
			new Object[0][], 
			new Object[0][],
			{{ "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", 
						"poznam", "popis", "visible", "platiOd", "platiDo"}, Translations.ZVLPOH },
			UctoBeanSettings.NONE };
	}
}
