/*
 * Describes, as nested Object arrays, how sixteen classes are set up: each nested bean class holds
 * a private SETTING table whose outer slots are addressed by the CLASS_ITEM to
 * VALIDATION_MAPPING_ITEM indices declared first. VOS_SETTINGS gathers those tables into one array
 * in a fixed order, and getVosSettings hands callers a copy made through Cloner. Within a table
 * each slot is an Object[][] of rows, so a value is reached as SETTING[slot][row][column], for
 * example MajetekBean.SETTING[FK_ITEM][1][1] is Umisteni.class.
 */
package cz.talretro.vo;

import cz.talretro.dao.query.WSOrder;
import cz.talretro.util.Cloner;
import cz.talretro.vo.adr.AdrUdalostMaj;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.adr.TypAkt;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.PolSmlouvy;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.maj.DanNakl;
import cz.talretro.vo.maj.DanOdpis;
import cz.talretro.vo.maj.Leasing;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Sazba;
import cz.talretro.vo.maj.SplatKal;
import cz.talretro.vo.maj.TypLeas;
import cz.talretro.vo.maj.TypMaj;
import cz.talretro.vo.maj.UcetOdpis;
import cz.talretro.vo.maj.Udalost;
import cz.talretro.vo.maj.Umisteni;
import cz.talretro.vo.maj.Zapujcka;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.uses.TypOrganizace;
import cz.talretro.vo.w.DefiniceUcelu;
import cz.talretro.vo.w.Konektor;
import cz.talretro.vo.w.MajetekExtId;
import cz.talretro.vo.w.Pozadavek;
import cz.talretro.vo.w.PrilohaData;
import cz.talretro.vo.w.PrilohaMajetek;
import cz.talretro.vo.w.Report;
import cz.talretro.vo.w.UcelLog;
import cz.talretro.vo.w.UcelMajetek;
import cz.talretro.vo.w.Uzel;
import cz.talretro.vo.w.Uzivatel;

/**
 * Holds only constants and nested types, all reached statically, e.g.
 * MajetekBeanSettings.getVosSettings(); fields declared in an interface are implicitly public
 * static final and its nested classes are implicitly static.
 */
public interface MajetekBeanSettings{
	/**
	 * Slot whose single row holds the class the table describes, read as
	 * SETTING[CLASS_ITEM][0][0]; for MajetekBean that is Majetek.class.
	 */
	public final static int CLASS_ITEM = 0;
	/**
	 * Slot whose single row holds one autoboxed Boolean; it is true for SazbaBean, TypLeasBean,
	 * TypMajBean and UmisteniBean and false for the other twelve.
	 */
	public final static int COMMON_ITEM = 1;
	/**
	 * Slot that holds one empty row in every table here, so SETTING[FILTER_ITEM][0].length is 0.
	 */
	public final static int FILTER_ITEM = 2;
	/**
	 * Slot with one row that is either empty or holds a single WSOrder; AdrUdalostMajBean sorts
	 * ascending on zahajeni, and every other bean that has one sorts ascending on kod.
	 */
	public final static int SORT_ITEM = 3;
	/**
	 * Slot of rows shaped {property, target class, property}, where the first and last strings are
	 * equal in every row shown; it can have zero rows, as in SazbaBean, so SETTING[FK_ITEM].length
	 * may be 0.
	 */
	public final static int FK_ITEM = 4;
	/**
	 * Slot of {property, string} pairs; the property always appears in the regular list too.
	 * Several beans declare zero rows here, so reading SETTING[LC_ITEM][0] on them throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final static int LC_ITEM = 5;
	/**
	 * Slot with one row listing the plain property names and then the FK_ITEM property names, in
	 * FK order.
	 */
	public final static int ALLPROPS_ITEM = 6;
	/**
	 * Slot with one row of names, or NONE's single empty row when a bean has none.
	 */
	public final static int ONE_TO_MANY_PROPS_ITEM = 7;
	/**
	 * Slot present only in MajetekBean; every other table has length 8, so indexing it there
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public final static int VALIDATION_MAPPING_ITEM = 8;

	/**
	 * Declares no members and is not listed in VOS_SETTINGS.
	 */
	public class Translations {
	}

	/**
	 * One row with zero elements, used as the ONE_TO_MANY_PROPS_ITEM slot of eight beans, so
	 * SETTING[ONE_TO_MANY_PROPS_ITEM][0].length is 0 rather than the row being absent. The same
	 * array object is shared by all eight, so writing into it through VOS_SETTINGS would change
	 * every one of them.
	 */
	public final static Object[][] NONE = new Object[][]{new Object[]{}};

	/**
	 * Sixteen tables, one per nested bean class except Translations, in listing order, so
	 * VOS_SETTINGS[4] is MajetekBean's table. The private SETTING fields are readable here because
	 * the classes are nested in this interface. Being final fixes only this reference; the nested
	 * arrays stay writable through this public field.
	 */
	public final static Object[][][][] VOS_SETTINGS = {
		AdrUdalostMajBean.SETTING,
		DanNaklBean.SETTING,
		DanOdpisBean.SETTING,
		LeasingBean.SETTING,
		MajetekBean.SETTING,
		SazbaBean.SETTING,
		SplatKalBean.SETTING,
		TypLeasBean.SETTING,
		TypMajBean.SETTING,
		UcetOdpisBean.SETTING,
		UdalostBean.SETTING,
		UmisteniBean.SETTING,
		ZapujckaBean.SETTING,
		MajetekExtIdBean.SETTING,
		PrilohaMajetekBean.SETTING,
		UcelMajetekBean.SETTING
	};

	// returns a deep copy so callers cannot modify the shared settings
	static public Object[][][][] getVosSettings(){
		// Requests a new clone on every call with no caching here; the result is typed
		// Object[][][][] like VOS_SETTINGS and is read with the same slot constants.
		return Cloner.instance().deepClone(VOS_SETTINGS);
	}
	
	/**
	 * Settings for AdrUdalostMaj, the only bean sorted on zahajeni instead of kod; its 18 FK rows
	 * are second only to PrilohaMajetekBean's 20.
	 */
	public class AdrUdalostMajBean{
		/**
		 * The regular row has 38 names: 20 plain ones, then the 18 FK names in FK order. umisteni
		 * is a plain name here with no FK row, so it is not linked to Umisteni.class. The three LC
		 * properties druhUdalK, prioritaK and stavUdalK each pair with their name minus the
		 * trailing K.
		 */
		private final static Object[][][] SETTING = new Object[][][]{
			new Object[][]{new Object[]{AdrUdalostMaj.class}},
			new Object[][]{new Object[]{false}},
			new Object[][]{new Object[]{}},
			new Object[][]{new Object[]{WSOrder.asc("zahajeni")}},
			//FK
			new Object[][]{
				new Object[]{"firma", Adresar.class, "firma"},
				new Object[]{"firmaExterni", Adresar.class, "firmaExterni"},
				new Object[]{"typAkt", TypAkt.class, "typAkt"},
				new Object[]{"zodpPrac", Uzivatel.class, "zodpPrac"},
				new Object[]{"uzivatel", Uzivatel.class, "uzivatel"},
				new Object[]{"zakazka", Zakazka.class, "zakazka"},
				new Object[]{"doklFak", DoklFak.class, "doklFak"},
				new Object[]{"doklInt", DoklInt.class, "doklInt"},
				new Object[]{"doklObch", DoklObch.class, "doklObch"},
				new Object[]{"doklSklad", DoklSklad.class, "doklSklad"},
				new Object[]{"cenik", Cenik.class, "cenik"},
				new Object[]{"kontakt", Kontakt.class, "kontakt"},
				new Object[]{"konektor", Konektor.class, "konektor"},
				new Object[]{"report", Report.class, "report"},
				new Object[]{"smlouva", Smlouva.class, "smlouva"},
				new Object[]{"polSmlouvy", PolSmlouvy.class, "polSmlouvy"},
				new Object[]{"updatedBy", Uzivatel.class, "updatedBy"},
				new Object[]{"majetek", Majetek.class, "majetek"}
			},
			//LC
			new Object[][]{
				new Object[]{"druhUdalK", "druhUdal"},
				new Object[]{"prioritaK", "priorita"},
				new Object[]{"stavUdalK", "stavUdal"}
			},	
			//regular items	
			new Object[][]{
				new Object[]{"id", "lastUpdate", "popis", "poznam", "celodenni", "dokonceni", "druhUdalK", "predmet", "prioritaK", "stavUdalK", 
				"termin", "umisteni", "volno", "zahajeni", "pocetPriloh", "processDefinitionId", "taskDefinitionKey", "actRuTask", "stitky", "createdDate",
				"firma", "firmaExterni", "typAkt", "zodpPrac", "uzivatel", "zakazka", "doklFak", "doklInt", "doklObch", "doklSklad", "cenik", "kontakt",
				"konektor", "report", "smlouva", "polSmlouvy", "updatedBy", "majetek"
				}
			},
			//complex values
			new Object[][]{
				new Object[]{"naklady", "extIds"}
			}
		};
	}
	/**
	 * Settings for DanNakl; like DanOdpisBean and UcetOdpisBean it has no default sort, no LC
	 * pairs and NONE for complex values, but its parent FK is leasing, where those two use
	 * majetek.
	 */
	public class DanNaklBean{
		/**
		 * The comma after the zakazka FK row is a trailing comma, which Java ignores in an array
		 * initializer, so the FK slot still has five rows.
		 */
		private final static Object[][][] SETTING = new Object[][][]{
			new Object[][]{new Object[]{DanNakl.class}},
			new Object[][]{new Object[]{false}},
			new Object[][]{new Object[]{}},
			new Object[][]{new Object[]{}},
			new Object[][]{
				new Object[]{"leasing", Leasing.class, "leasing"},
				new Object[]{"zklMdUcet", Ucet.class, "zklMdUcet"},
				new Object[]{"zklDalUcet", Ucet.class, "zklDalUcet"},
				new Object[]{"stredisko", Stredisko.class, "stredisko"},
				new Object[]{"zakazka", Zakazka.class, "zakazka"},
			},
			new Object[][]{
			},	
			new Object[][]{
				new Object[]{"id", "lastUpdate", "ucetni", "datVyst", "sumZkl", "sumZklMen", "poznam", "modul", "kod", "datUcto", "leasing", "zklMdUcet", "zklDalUcet", "stredisko", "zakazka"}
			},
			NONE
		};
	}

	/**
	 * Settings for DanOdpis, linked to Majetek; its regular list, like UcetOdpisBean's, has no
	 * lastUpdate, while DanNaklBean's does.
	 */
	public class DanOdpisBean{
		/**
		 * The 17 regular names differ from UcetOdpisBean's 16 only by stariMaj and by ordering.
		 */
		private final static Object[][][] SETTING = new Object[][][]{
			new Object[][]{new Object[]{DanOdpis.class}},
			new Object[][]{new Object[]{false}},
			new Object[][]{new Object[]{}},
			new Object[][]{new Object[]{}},
			new Object[][]{
				new Object[]{"majetek", Majetek.class, "majetek"},
				new Object[]{"zklMdUcet", Ucet.class, "zklMdUcet"},
				new Object[]{"zklDalUcet", Ucet.class, "zklDalUcet"},
				new Object[]{"stredisko", Stredisko.class, "stredisko"},
				new Object[]{"zakazka", Zakazka.class, "zakazka"},
			},
			new Object[][]{
			},	
			new Object[][]{
				new Object[]{"id", "ucetni", "zmena", "datVyst", "sumZkl", "stariMaj", "poznam", "zamek", "zustPoOdp", "kod", "modul", "datUcto", "majetek", "zklMdUcet", "zklDalUcet", "stredisko", "zakazka"}
			},
			NONE
		};
	}
		
	/**
	 * Settings for Leasing, sorted ascending on kod. SplatKalBean, DanNaklBean, ZapujckaBean and
	 * MajetekExtIdBean each have a leasing FK row pointing back to Leasing.class.
	 */
	public class LeasingBean{
		/**
		 * Five of the 12 FK rows target Ucet.class, and dodavatel and vyrobce both target
		 * Adresar.class. The LC pair frekDanNaklK maps to frDanNakl, which is not the property
		 * name minus K, so pairs must be read from the table, not derived from names.
		 */
		private final static Object[][][] SETTING = new Object[][][]{
			new Object[][]{new Object[]{Leasing.class}},
			new Object[][]{new Object[]{false}},
			new Object[][]{new Object[]{}},
			new Object[][]{new Object[]{WSOrder.asc("kod")}},
			new Object[][]{
				new Object[]{"typLeasingu", TypLeas.class, "typLeasingu"},
				new Object[]{"mena", Mena.class, "mena"},
				new Object[]{"casUcet", Ucet.class, "casUcet"},
				new Object[]{"zavazUcet", Ucet.class, "zavazUcet"},
				new Object[]{"naklUcet", Ucet.class, "naklUcet"},
				new Object[]{"dphZaklUcet", Ucet.class, "dphZaklUcet"},
				new Object[]{"dphSnizUcet", Ucet.class, "dphSnizUcet"},
				new Object[]{"dodavatel", Adresar.class, "dodavatel"},
				new Object[]{"vyrobce", Adresar.class, "vyrobce"},
				new Object[]{"stredisko", Stredisko.class, "stredisko"},
				new Object[]{"zakazka", Zakazka.class, "zakazka"},
				new Object[]{"uzivatel", Uzivatel.class, "uzivatel"}
			},
			new Object[][]{
				new Object[]{"druhK", "druhLeas"},
				new Object[]{"mjZarukyK", "mjZaruky"},
				new Object[]{"frekDanNaklK", "frDanNakl"}
			},	
			new Object[][]{
				new Object[]{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo",
				"eanKod", "druhK", "cena", "sumSplaceno", "sumZbyva", "cidPoriz", "datKoupe", "datVyroby", "vyrCis", "mjZarukyK", "zaruka", "zamek",
				"pocetSplatek", "pocetDanNakl", "frekDanNaklK", "pocetPriloh", "stitky", "vozCislo", "vozSpz", "vozZnacka", "vozModel", "vozTyp", 
				"vozObjem", "vozHavar", "vozHavarVyse", "vozVybava", "typLeasingu", "mena", "casUcet", "zavazUcet", "naklUcet", "dphZaklUcet", 
				"dphSnizUcet", "dodavatel", "vyrobce", "stredisko", "zakazka", "uzivatel"
				}
			},
			//complex values
			new Object[][]{
				new Object[]{"splatKalendar", "danNaklad", "zapujcky", "extIds"}
			}
		};
	}

	/**
	 * Settings for Majetek, the only table with a ninth slot. UdalostBean, ZapujckaBean,
	 * DanOdpisBean, UcetOdpisBean and MajetekExtIdBean each carry a majetek FK row to
	 * Majetek.class.
	 */
	public class MajetekBean{
		/**
		 * The FK slot has 16 rows: mistnost, sekce and objekt all target Umisteni.class and five
		 * rows target Ucet.class. zamekK pairs with zamek, which is also its own regular property,
		 * so both names are listed. Each validation row pairs a regular property with a String[]
		 * of complex-value names: datZar and nahrUcetOdpK both map to {"danoveOdpisy"}, so
		 * SETTING[VALIDATION_MAPPING_ITEM][0][1] must be cast to String[].
		 */
		private final static Object[][][] SETTING = new Object[][][]{
			new Object[][]{new Object[]{Majetek.class}},
			new Object[][]{new Object[]{false}},
			new Object[][]{new Object[]{}},
			new Object[][]{new Object[]{WSOrder.asc("kod")}},
			//FK
			new Object[][]{
				new Object[]{"sazba", Sazba.class, "sazba"},
				new Object[]{"mistnost", Umisteni.class, "mistnost"},
				new Object[]{"sekce", Umisteni.class, "sekce"},
				new Object[]{"objekt", Umisteni.class, "objekt"},
				new Object[]{"typMajetku", TypMaj.class, "typMajetku"},
				new Object[]{"zakazka", Zakazka.class, "zakazka"},
				new Object[]{"stredisko", Stredisko.class, "stredisko"},
				new Object[]{"doklFak", DoklFak.class, "doklFak"},
				new Object[]{"dodavatel", Adresar.class, "dodavatel"},
				new Object[]{"vyrobce", Adresar.class, "vyrobce"},
				new Object[]{"primarniUcet", Ucet.class, "primarniUcet"},
				new Object[]{"protiUcetZarazeni", Ucet.class, "protiUcetZarazeni"},
				new Object[]{"opravnyUcet", Ucet.class, "opravnyUcet"},
				new Object[]{"odpisovyUcet", Ucet.class, "odpisovyUcet"},
				new Object[]{"zustVyrazUcet", Ucet.class, "zustVyrazUcet"},
				new Object[]{"uzivatel", Uzivatel.class, "uzivatel"}
			},
			//LC
			new Object[][]{
				new Object[]{"druhK", "druhMaj"},
				new Object[]{"mjZarukyK", "mjZaruky"},
				new Object[]{"zpusOdpK", "zpusobOdp"},
				new Object[]{"zvysZrychK", "zvysZrych"},
				new Object[]{"nahrUcetOdpK", "nahrUcet"},
				new Object[]{"zamekK", "zamek"}
			},
			//regular items
			new Object[][]{
				new Object[]{"id","lastUpdate","kod","nazev","nazevA","nazevB","nazevC","poznam","popis","visible","platiOd","platiDo","cena","cenaDanova","rozdilnaCenaDanova",
				  "kusySoubor","druhK","cidPoriz","zpusPor","datKoupe","datVyroby","vyrCis","mjZarukyK","zaruka","datZar","stariPor","zustUcet","zustDan","techZhod",
				  "datZacDan","datZacUcet","zpusOdpK","zvysZrychK","nahrUcetOdpK","predpisUcetOdp","eanKod","zamek","uctovatZar","stariTechZhod","datUdalZar","datUdalVyr",
				  "zamekK","skp","pocetPriloh","stitky","katastrUzemi","parcela","vozCislo","vozSpz","vozZnacka","vozModel","vozTyp","vozObjem",
				  "vozHavar","vozHavarVyse","vozVybava","sazba","mistnost","sekce","objekt","typMajetku","zakazka",
				  "stredisko","doklFak","dodavatel","vyrobce","primarniUcet","protiUcetZarazeni","opravnyUcet","odpisovyUcet","zustVyrazUcet","uzivatel"
				}
			},
			//complex values
			new Object[][]{
				new Object[]{"ucetniOdpisy","danoveOdpisy","udalosti","zapujcky","extIds"}
			},
			//validation mapping
			new Object[][]{
				new Object[]{"datZar",new String[]{"danoveOdpisy"}},
				new Object[]{"nahrUcetOdpK",new String[]{"danoveOdpisy"}}				
			}
		};
	}
	
	/**
	 * Settings for Sazba, one of four beans whose COMMON_ITEM flag is true; MajetekBean's sazba FK
	 * row targets this class.
	 */
	public class SazbaBean{
		/**
		 * The FK slot has zero rows. Only typOdpK goes through LC; the koefZrOdp and prcRoOdp
		 * names are plain regular properties.
		 */
		private final static Object[][][] SETTING = new Object[][][]{
			new Object[][]{new Object[]{Sazba.class}},
			new Object[][]{new Object[]{true}},
			new Object[][]{new Object[]{}},
			new Object[][]{new Object[]{WSOrder.asc("kod")}},//default sort
			new Object[][]{
			},
			new Object[][]{
				new Object[]{"typOdpK", "typOdp"}
			},	
			new Object[][]{
				new Object[]{"id","lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo",
				 "typOdpK", "dobaOdp", "minDobaOdp", "koefZrOdp1", "koefZrOdpDalsi", "koefZrOdpZvCeny", "prcRoOdp1", "prcRoOdpDalsi", "prcRoOdpZvCeny", "zamek", "zmena"
				}
			},
			NONE
		};
	}
		
	/**
	 * Settings for SplatKal, linked to Leasing; among its 10 FK rows, zavazek targets
	 * DoklFak.class and statDph targets Stat.class, so the property name does not match the target
	 * class name.
	 */
	public class SplatKalBean{
		/**
		 * The three LC pairs each drop the trailing K, for example typSzbDphK to typSzbDph; szbDph
		 * without K is a separate regular property.
		 */
		private final static Object[][][] SETTING = new Object[][][]{
			new Object[][]{new Object[]{SplatKal.class}},
			new Object[][]{new Object[]{false}},
			new Object[][]{new Object[]{}},
			new Object[][]{new Object[]{}},
			new Object[][]{
				new Object[]{"leasing", Leasing.class, "leasing"},
				new Object[]{"zklMdUcet", Ucet.class, "zklMdUcet"},
				new Object[]{"zklDalUcet", Ucet.class, "zklDalUcet"},
				new Object[]{"dphMdUcet", Ucet.class, "dphMdUcet"},
				new Object[]{"dphDalUcet", Ucet.class, "dphDalUcet"},
				new Object[]{"clenDph", ClenDph.class, "clenDph"},
				new Object[]{"stredisko", Stredisko.class, "stredisko"},
				new Object[]{"zakazka", Zakazka.class, "zakazka"},
				new Object[]{"zavazek", DoklFak.class, "zavazek"},
				new Object[]{"statDph", Stat.class, "statDph"}
			},
			new Object[][]{
				new Object[]{"clenSplK", "clenSpl"},
				new Object[]{"typSplK", "typSpl"},
				new Object[]{"typSzbDphK", "typSzbDph"}
			},	
			new Object[][]{
				new Object[]{"id","lastUpdate","ucetni","clenSplK","typSplK","datVyst","poznam","sumDph","sumDphMen","szbDph","typSzbDphK","sumZkl","sumZklMen","modul","kod","datUcto","cisRad","leasing","zklMdUcet","zklDalUcet","dphMdUcet","dphDalUcet","clenDph","stredisko","zakazka","zavazek","statDph"
				}
			},
			NONE
		};
	}
	
	/**
	 * Settings for TypLeas, COMMON_ITEM true and sorted on kod; Leasing's typLeasingu row and
	 * MajetekExtId's typLeas row both target this class.
	 */
	public class TypLeasBean{
		/**
		 * ucetObdobiOd and ucetObdobiDo are FK rows to UcetniObdobi.class, and the platiOd and
		 * platiDo names found in several other beans are absent here. LC maps druhK to druhLeas.
		 */
		private final static Object[][][] SETTING = new Object[][][]{
			new Object[][]{new Object[]{TypLeas.class}},
			new Object[][]{new Object[]{true}},
			new Object[][]{new Object[]{}},
			new Object[][]{new Object[]{WSOrder.asc("kod")}},//default sort
			new Object[][]{
				new Object[]{"ucetObdobiOd", UcetniObdobi.class, "ucetObdobiOd"},
				new Object[]{"ucetObdobiDo", UcetniObdobi.class, "ucetObdobiDo"},
				new Object[]{"dphSnizUcet", Ucet.class, "dphSnizUcet"},
				new Object[]{"dphZaklUcet", Ucet.class, "dphZaklUcet"},
				new Object[]{"zavazUcet", Ucet.class, "zavazUcet"},
				new Object[]{"casUcet", Ucet.class, "casUcet"},
				new Object[]{"naklUcet", Ucet.class, "naklUcet"},
				new Object[]{"stredisko", Stredisko.class, "stredisko"},
				new Object[]{"zakazka", Zakazka.class, "zakazka"},
				new Object[]{"typOrganizace", TypOrganizace.class, "typOrganizace"}
			},
			new Object[][]{
				new Object[]{"druhK", "druhLeas"}
			},	
			new Object[][]{
				new Object[]{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible",
				"ucetObdobiOd", "ucetObdobiDo", "druhK", "workFlow", "dphSnizUcet", "dphZaklUcet", "zavazUcet", "casUcet", 
				"naklUcet", "stredisko", "zakazka", "typOrganizace"
				}
			},
			new Object[][]{
				new Object[]{"extIds"}
			}
		};
	}

	/**
	 * Settings for TypMaj, shaped like TypLeasBean: COMMON_ITEM true, sorted on kod, UcetniObdobi
	 * FK rows, a typOrganizace FK and extIds as the only complex value.
	 */
	public class TypMajBean{
		/**
		 * Its five Ucet FK names, primarniUcet to zustVyrazUcet, match MajetekBean's. druhK maps
		 * to druhMaj here but to druhLeas in TypLeasBean, so one property name resolves per bean.
		 * jeOdpis appears only in this table, and the comma after the druhK row adds no element.
		 */
		private final static Object[][][] SETTING = new Object[][][]{
			new Object[][]{new Object[]{TypMaj.class}},
			new Object[][]{new Object[]{true}},
			new Object[][]{new Object[]{}},
			new Object[][]{new Object[]{WSOrder.asc("kod")}},//default sort
			new Object[][]{
				new Object[]{"ucetObdobiOd", UcetniObdobi.class, "ucetObdobiOd"},
				new Object[]{"ucetObdobiDo", UcetniObdobi.class, "ucetObdobiDo"},
				new Object[]{"stredisko", Stredisko.class, "stredisko"},
				new Object[]{"primarniUcet", Ucet.class, "primarniUcet"},
				new Object[]{"protiUcetZarazeni", Ucet.class, "protiUcetZarazeni"},
				new Object[]{"opravnyUcet", Ucet.class, "opravnyUcet"},
				new Object[]{"odpisovyUcet", Ucet.class, "odpisovyUcet"},
				new Object[]{"zustVyrazUcet", Ucet.class, "zustVyrazUcet"},
				new Object[]{"zakazka", Zakazka.class, "zakazka"},
				new Object[]{"typOrganizace", TypOrganizace.class, "typOrganizace"}
			},
			new Object[][]{
				new Object[]{"druhK", "druhMaj"},
			},		
			new Object[][]{
				new Object[]{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible",
				"ucetObdobiOd", "ucetObdobiDo", "jeOdpis", "druhK", "workFlow", "stredisko", "primarniUcet", "protiUcetZarazeni",
				"opravnyUcet", "odpisovyUcet", "zustVyrazUcet", "zakazka", "typOrganizace"
				}
			},
			new Object[][]{
				new Object[]{"extIds"}
			}
		};
	}
	
	/**
	 * Settings for UcetOdpis, linked to Majetek through its majetek FK row, with no default sort,
	 * LC pairs or complex values.
	 */
	public class UcetOdpisBean{
		/**
		 * zustPoOdp and zamek are plain regular properties; the comma after the zakazka FK row
		 * adds no element.
		 */
		private final static Object[][][] SETTING = new Object[][][]{
			new Object[][]{new Object[]{UcetOdpis.class}},
			new Object[][]{new Object[]{false}},
			new Object[][]{new Object[]{}},
			new Object[][]{new Object[]{}},
			new Object[][]{
				new Object[]{"majetek", Majetek.class, "majetek"},
				new Object[]{"zklMdUcet", Ucet.class, "zklMdUcet"},
				new Object[]{"zklDalUcet", Ucet.class, "zklDalUcet"},
				new Object[]{"stredisko", Stredisko.class, "stredisko"},
				new Object[]{"zakazka", Zakazka.class, "zakazka"},
			},
			new Object[][]{
			},	
			new Object[][]{
				new Object[]{"id","ucetni", "zmena", "datVyst", "sumZkl", "poznam", "kod", "modul", "zamek",
				 "zustPoOdp", "datUcto", "majetek", "zklMdUcet", "zklDalUcet", "stredisko", "zakazka"
				}
			},
			NONE
		};
	}
		
	/**
	 * Settings for Udalost, linked to Majetek; four of its seven FK rows target Ucet.class:
	 * zklMdUcet, zklDalUcet, dphMdUcet and dphDalUcet.
	 */
	public class UdalostBean{
		/**
		 * The pair nahrUcetOdpK to nahrUcet is the same one MajetekBean declares; sumDphDanove and
		 * zmenaDobyOdpis have no LC or FK row.
		 */
		private final static Object[][][] SETTING = new Object[][][]{
			new Object[][]{new Object[]{Udalost.class}},
			new Object[][]{new Object[]{false}},
			new Object[][]{new Object[]{}},
			new Object[][]{new Object[]{}},
			new Object[][]{
				new Object[]{"majetek", Majetek.class, "majetek"},
				new Object[]{"stredisko", Stredisko.class, "stredisko"},
				new Object[]{"dphMdUcet", Ucet.class, "dphMdUcet"},
				new Object[]{"zakazka", Zakazka.class, "zakazka"},
				new Object[]{"zklMdUcet", Ucet.class, "zklMdUcet"},
				new Object[]{"zklDalUcet", Ucet.class, "zklDalUcet"},
				new Object[]{"dphDalUcet", Ucet.class, "dphDalUcet"}
			},
			new Object[][]{
				new Object[]{"typUdalostiK", "typUdal"},
				new Object[]{"nahrUcetOdpK", "nahrUcet"}
			},	
			new Object[][]{
				new Object[]{"id","lastUpdate","ucetni","typUdalostiK","datVyst","poznam","sumZkl",
				"sumZklMen","sumDph","sumDphMen","zamek","kod","modul","zmenaDobyOdpis","datUcto",
				"zmena","sumDphDanove","nahrUcetOdpK", "majetek","stredisko","dphMdUcet","zakazka",
				"zklMdUcet","zklDalUcet","dphDalUcet"
				}
			},
			NONE
		};
	}
		
	/**
	 * Settings for Umisteni: COMMON_ITEM true, sorted on kod, zero FK and LC rows. Three
	 * MajetekBean FK rows and MajetekExtIdBean's umisteni row target this class.
	 */
	public class UmisteniBean{
		/**
		 * The regular list is the twelve names from id to platiDo that SazbaBean and LeasingBean
		 * also begin with.
		 */
		private final static Object[][][] SETTING = new Object[][][]{
			new Object[][]{new Object[]{Umisteni.class}},
			new Object[][]{new Object[]{true}},
			new Object[][]{new Object[]{}},
			new Object[][]{new Object[]{WSOrder.asc("kod")}},//default sort
			new Object[][]{
			},
			new Object[][]{
			},	
			new Object[][]{
				new Object[]{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo"}
			},
			new Object[][]{
				new Object[]{"extIds"}
			}
		};
	}

	/**
	 * Settings for Zapujcka, which has FK rows to both majetek and leasing; its only complex value
	 * is ucely, and UcelMajetekBean's zapujcka row targets this class.
	 */
	public class ZapujckaBean{
		/**
		 * osoba, updatedBy and createdBy all target Uzivatel.class, while jmeno through tel are
		 * plain regular names; the comma after the createdBy row adds no element.
		 */
		private final static Object[][][] SETTING = new Object[][][]{
			new Object[][]{new Object[]{Zapujcka.class}},
			new Object[][]{new Object[]{false}},
			new Object[][]{new Object[]{}},
			new Object[][]{new Object[]{}},
			new Object[][]{
				new Object[]{"majetek", Majetek.class, "majetek"},
				new Object[]{"leasing", Leasing.class, "leasing"},
				new Object[]{"osoba", Uzivatel.class, "osoba"},
				new Object[]{"stat", Stat.class, "stat"},
				new Object[]{"updatedBy", Uzivatel.class, "updatedBy"},
				new Object[]{"createdBy", Uzivatel.class, "createdBy"},
			},
			new Object[][]{
			},	
			new Object[][]{
				new Object[]{
					"id","lastUpdate","jmeno","prijmeni","ulice","mesto","psc",
					"www","email","fax","mobil","tel","datZahaj",
					"datKonec","poznam","createdDate", "majetek",
					"leasing","osoba","stat","updatedBy", "createdBy"
				}
			},
			new Object[][]{
				new Object[]{"ucely"}
			}
		};
	}	

	/**
	 * Settings for MajetekExtId; its six FK rows target the classes of the six beans that list
	 * extIds as a complex value and appear here as FKs, while PrilohaMajetekBean lists extIds
	 * without a matching row here.
	 */
	public class MajetekExtIdBean{
		/**
		 * extId and tabulka are plain regular names, followed by the six FK names in FK order.
		 */
		private final static Object[][][] SETTING = new Object[][][]{
			new Object[][]{new Object[]{MajetekExtId.class}},
			new Object[][]{new Object[]{false}},
			new Object[][]{new Object[]{}},
			new Object[][]{new Object[]{}},
			new Object[][]{
				new Object[]{"typMaj", TypMaj.class, "typMaj"},
				new Object[]{"majetek", Majetek.class, "majetek"},
				new Object[]{"typLeas", TypLeas.class, "typLeas"},
				new Object[]{"leasing", Leasing.class, "leasing"},
				new Object[]{"umisteni", Umisteni.class, "umisteni"},
				new Object[]{"adrUdalost", AdrUdalostMaj.class, "adrUdalost"},
			},
			new Object[][]{
			},	
			new Object[][]{
				new Object[]{"id", "extId", "tabulka", "typMaj", "majetek", "typLeas", "leasing", "umisteni", "adrUdalost"}
			},
			NONE
		};
	}	

	/**
	 * Settings for PrilohaMajetek, with 20 FK rows, the most here; data targets PrilohaData.class
	 * and the rest target classes from the adr, cen, dok, maj, nast, ucto and w packages.
	 */
	public class PrilohaMajetekBean{
		/**
		 * The LC pair maps typK to typPrilohy; the regular row has 17 plain names before the 20 FK
		 * names, 37 in all.
		 */
		private final static Object[][][] SETTING = new Object[][][]{
			new Object[][]{new Object[]{PrilohaMajetek.class}},
			new Object[][]{new Object[]{false}},
			new Object[][]{new Object[]{}},
			new Object[][]{new Object[]{}},
			new Object[][]{
				new Object[]{"uzivatel", Uzivatel.class, "uzivatel"},
				new Object[]{"data", PrilohaData.class, "data"},
				new Object[]{"doklFak", DoklFak.class, "doklFak"},
				new Object[]{"doklInt", DoklInt.class, "doklInt"},
				new Object[]{"doklObch", DoklObch.class, "doklObch"},
				new Object[]{"doklSklad", DoklSklad.class, "doklSklad"},
				new Object[]{"nastaveni", Nastaveni.class, "nastaveni"},
				new Object[]{"cenik", Cenik.class, "cenik"},
				new Object[]{"adresar", Adresar.class, "adresar"},
				new Object[]{"kontakt", Kontakt.class, "kontakt"},
				new Object[]{"konektor", Konektor.class, "konektor"},
				new Object[]{"report", Report.class, "report"},
				new Object[]{"zakazka", Zakazka.class, "zakazka"},
				new Object[]{"smlouva", Smlouva.class, "smlouva"},
				new Object[]{"polSmlouvy", PolSmlouvy.class, "polSmlouvy"},
				new Object[]{"uzel", Uzel.class, "uzel"},
				new Object[]{"pozadavek", Pozadavek.class, "pozadavek"},
				new Object[]{"majetek", Majetek.class, "majetek"},
				new Object[]{"leasing", Leasing.class, "leasing"},
				new Object[]{"adrUdalost", AdrUdalostMaj.class, "adrUdalost"}
			},
			new Object[][]{
				new Object[]{"typK", "typPrilohy"}
			},	
			new Object[][]{
				new Object[]{"id", "lastUpdate", "nazSoub", "poznam", "contentType", "preview", 
				"typK", "prilozit", "pictureRate", "dataSize", "exportNaEshop", "link", 
				"linkPicture", "mainAttachment", "dataHash", "pictureWidth","pictureHeight","uzivatel","data","doklFak", 
				"doklInt", "doklObch", "doklSklad", "nastaveni", "cenik", "adresar", "kontakt", 
				"konektor", "report","zakazka","smlouva","polSmlouvy","uzel","pozadavek","majetek","leasing","adrUdalost"
				} 
			},
			new Object[][]{
				new Object[]{"extIds"}
			}
		};
	}
	
	/**
	 * Settings for UcelMajetek, the last entry of VOS_SETTINGS; among its 14 FK rows, adresar and
	 * dodatNa both target Adresar.class.
	 */
	public class UcelMajetekBean{
		/**
		 * The regular row has no lastUpdate; its five plain names, id, platiOd, platiDo,
		 * pozastaveno and vyreseno, come before the 14 FK names, and the complex values slot is
		 * NONE.
		 */
		private final static Object[][][] SETTING = new Object[][][]{
			new Object[][]{new Object[]{UcelMajetek.class}},
			new Object[][]{new Object[]{false}},
			new Object[][]{new Object[]{}},
			new Object[][]{new Object[]{}},
			new Object[][]{
				new Object[]{"definiceUcelu", DefiniceUcelu.class, "definiceUcelu"},
				new Object[]{"doklFak", DoklFak.class, "doklFak"},
				new Object[]{"adresar", Adresar.class, "adresar"},
				new Object[]{"doklObch", DoklObch.class, "doklObch"},
				new Object[]{"doklSklad", DoklSklad.class, "doklSklad"},
				new Object[]{"doklInt", DoklInt.class, "doklInt"},
				new Object[]{"kontakt", Kontakt.class, "kontakt"},
				new Object[]{"mistUrc", MistUrc.class, "mistUrc"},
				new Object[]{"dodatNa", Adresar.class, "dodatNa"},
				new Object[]{"smlouva", Smlouva.class, "smlouva"},
				new Object[]{"zakazka", Zakazka.class, "zakazka"},
				new Object[]{"zodpOsoba", Uzivatel.class, "zodpOsoba"},
				new Object[]{"ucelLog", UcelLog.class, "ucelLog"},
				new Object[]{"zapujcka", Zapujcka.class, "zapujcka"}
			},
			new Object[][]{
			},	
			new Object[][]{
				new Object[]{ "id", "platiOd", "platiDo", "pozastaveno", "vyreseno", "definiceUcelu", "doklFak", "adresar", "doklObch", "doklSklad",
				 "doklInt", "kontakt", "mistUrc", "dodatNa", "smlouva", "zakazka", "zodpOsoba", "ucelLog", "zapujcka" }
			},
			NONE
		};
	}		
}
