/*
 * Declares a fixed settings table for each value-object class and collects them in VOS_SETTINGS,
 * which getVosSettings passes to Cloner.instance().deepClone before returning. The *_ITEM
 * constants index the slots of each table. The slots hold the class, a Boolean, names such as
 * modul, sort entries, reference triples, key-to-list pairs, property names with an optional
 * Translations array lined up by position, and collection names. DoklFakBean and DoklSkladBean add
 * a ninth slot. The member tables are private, so code outside the interface reaches them only
 * through VOS_SETTINGS, getVosSettings or DoklFakBean.getSetting.
 */
package cz.talretro.vo;

import cz.talretro.dao.query.WSOrder;
import cz.talretro.util.Cloner;
import cz.talretro.vo.adr.AdrUdalost;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.NaklAkt;
import cz.talretro.vo.adr.Psc;
import cz.talretro.vo.adr.Region;
import cz.talretro.vo.adr.SkupFir;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.adr.TypAkt;
import cz.talretro.vo.adr.TypNaklAkt;
import cz.talretro.vo.cen.Atribut;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.SkupCen;
import cz.talretro.vo.cen.TypAtributu;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.KonSym;
import cz.talretro.vo.dok.PolSmlouvy;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.uses.TypOrganizace;
import cz.talretro.vo.w.Konektor;
import cz.talretro.vo.w.Report;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.vo.cen.Dodavatel;
import cz.talretro.vo.cen.EkoKom;
import cz.talretro.vo.cen.Kusovnik;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.cen.Odberatel;
import cz.talretro.vo.cen.Podobne;
import cz.talretro.vo.cen.Poplatek;
import cz.talretro.vo.cen.Prislusenstvi;
import cz.talretro.vo.cen.Sada;
import cz.talretro.vo.cen.SkupZboz;
import cz.talretro.vo.cen.StavCen;
import cz.talretro.vo.cen.TypSazbyDph;
import cz.talretro.vo.cen.TypZbozi;
import cz.talretro.vo.dok.AutoTisk;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.CisloBal;
import cz.talretro.vo.dok.DiraRady;
import cz.talretro.vo.dok.ElBanFormat;
import cz.talretro.vo.dok.FormaDopravy;
import cz.talretro.vo.dok.PolozkaRady;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.intr.Nomen;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.DphPren;
import cz.talretro.vo.dok.Skonto;
import cz.talretro.vo.intr.DodPodm;
import cz.talretro.vo.intr.DruhDopr;
import cz.talretro.vo.intr.KrajUrc;
import cz.talretro.vo.intr.ObchTrans;
import cz.talretro.vo.intr.ZvlPoh;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.dok.EetKom;
import cz.talretro.vo.dok.FormaUhrady;
import cz.talretro.vo.dok.FormaUhradyZauc;
import cz.talretro.vo.dok.StavDoklObchCis;
import cz.talretro.vo.skl.Inventura;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.SkupPlneni;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.dok.StavSmlouvy;
import cz.talretro.vo.dok.TypSmlouvy;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.dok.ZurnalSmlouvy;
import cz.talretro.vo.eban.PolozkaPrikazu;
import cz.talretro.vo.eban.Prikaz;
import cz.talretro.vo.intr.IntrMerJed;
import cz.talretro.vo.w.SablonaMail;
import cz.talretro.dao.query.WSProjectionOrder;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.vo.mzdy.MzdyParam;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.SequenceDefinition;
import cz.talretro.vo.skl.DPolSkladF;
import cz.talretro.vo.skl.DPolSkladFGroupedBezVC;
import cz.talretro.vo.skl.DPolSkladFbezVC;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.StavZakazky;
import cz.talretro.vo.ucto.StdUcet;
import cz.talretro.vo.ucto.TypZakazky;
import cz.talretro.vo.ucto.VyhZakazky;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.RozpadUce;
import cz.talretro.vo.uses.Sestava;
import cz.talretro.vo.uses.StdPredpis;
import cz.talretro.vo.uses.Sumace;
import cz.talretro.vo.uses.UzivPredpis;
import cz.talretro.vo.w.ActClenstvi;
import cz.talretro.vo.w.ActDefinice;
import cz.talretro.vo.w.ActSkupina;
import cz.talretro.vo.w.AdrCert;
import cz.talretro.vo.w.AdrCertCipher;
import cz.talretro.vo.w.ApiToken;
import cz.talretro.vo.w.ApiTokenEndpoint;
import cz.talretro.vo.w.AutCert;
import cz.talretro.vo.w.AutCertCipher;
import cz.talretro.vo.w.Automation;
import cz.talretro.vo.w.AutomationType;
import cz.talretro.vo.w.CustomButton;
import cz.talretro.vo.w.DashboardPanel;
import cz.talretro.vo.w.DashboardSharing;
import cz.talretro.vo.w.DataPrava;
import cz.talretro.vo.w.DefiniceUcelu;
import cz.talretro.vo.w.Doplnek;
import cz.talretro.vo.w.Dotaz;
import cz.talretro.vo.w.DotazParam;
import cz.talretro.vo.w.DotazProp;
import cz.talretro.vo.w.EInvoicing;
import cz.talretro.vo.w.Filtr;
import cz.talretro.vo.w.Insight;
import cz.talretro.vo.w.Integrace;
import cz.talretro.vo.w.Lock;
import cz.talretro.vo.w.ObjektDoplnku;
import cz.talretro.vo.w.OsCert;
import cz.talretro.vo.w.OsCertCipher;
import cz.talretro.vo.w.Parametr;
import cz.talretro.vo.w.Pozadavek;
import cz.talretro.vo.w.PrilohaData;
import cz.talretro.vo.w.PrilohaUcto;
import cz.talretro.vo.w.PristPravo;
import cz.talretro.vo.w.Role;
import cz.talretro.vo.w.Sablona;
import cz.talretro.vo.w.SkupVybKlic;
import cz.talretro.vo.w.Strom;
import cz.talretro.vo.w.Subjekt;
import cz.talretro.vo.w.TempObject;
import cz.talretro.vo.w.Text;
import cz.talretro.vo.w.UcelLog;
import cz.talretro.vo.w.Uzel;
import cz.talretro.vo.skl.MapSklad;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.TaxKeyItem;
import cz.talretro.vo.w.UcelUcto;
import cz.talretro.vo.w.UctoExtId;
import cz.talretro.vo.w.VazUzel;
import cz.talretro.vo.w.Vazba;
import cz.talretro.vo.w.VazbaTyp;
import cz.talretro.vo.w.VybKlic;
import cz.talretro.vo.w.Xslt;
import cz.talretro.vo.w.Zamek;
import cz.talretro.vo.w.ZarizeniKom;
import cz.talretro.vo.w.Zastupnost;
import cz.talretro.vo.w.Zurnal;

/**
 * Because this is an interface, every field is implicitly public static final and every member
 * class is implicitly public static. The member classes keep SETTING private, yet VOS_SETTINGS can
 * still read them, since private access extends across the whole top-level type. The int constants
 * below are compile-time constants that get copied into the classes that use them. Renumbering a
 * slot therefore means recompiling every such class, not just this one.
 */
public interface UctoBeanSettings {

	// Indexes of the items in a bean's SETTING array.
	int CLASS_ITEM = 0;

	/**
	 * Slot 1 is a one-row array with a single Boolean, so the value sits at
	 * setting[COMMON_ITEM][0][0]. Code lists such as StatBean, MerJedBean and SkupPlneniBean hold
	 * true. AdresarBean, DoklFakBean and the four document item beans hold false.
	 */
	int COMMON_ITEM = 1;

	/**
	 * Slot 2 is one row of property names. The document beans, the item beans, BspBean, RadaBean
	 * and TypDoklBean put modul there, and each of them also lists modul among its slot-6
	 * properties. The other beans leave the row empty. Because the row exists even when empty,
	 * setting[FILTER_ITEM][0].length evaluates to 0 instead of throwing an index error.
	 */
	int FILTER_ITEM = 2;

	/**
	 * Slot 3 is one row of order objects. They are built once, when the member class initialises,
	 * and are shared by everything that reads the table. Most entries are WSOrder.asc or
	 * WSOrder.desc calls. Some beans give several, such as KontaktBean (prijmeni, then jmeno) and
	 * MistUrcBean (nazev, mesto, ulice). An empty row means the bean declares no default order.
	 * NastaveniBean is the one bean whose entry is a WSProjectionOrder.
	 */
	int SORT_ITEM = 3;

	/**
	 * Slot 4 holds one row per reference: a property name, a target class, and a second name. In
	 * the rows shown the second name equals the first, for example faStat, Stat.class, faStat in
	 * AdresarBean. Several properties can share one target, as stat and faStat do. A bean with no
	 * references gives zero rows, not one empty row, so SmerKodBean's setting[FK_ITEM][0] throws
	 * ArrayIndexOutOfBoundsException. Loop over the rows instead of indexing the first.
	 */
	int FK_ITEM = 4;

	/**
	 * Slot 5 holds pairs; in every pair shown the first name ends in K. The list name is chosen
	 * per bean, not per property. For example, typCenyDphK maps to typCenyDef in CenikBean but to
	 * typCenyUzi in PolFakBean. Also, formaUhrK maps to formaUhr, formaUhrPok or formaUhrVse in
	 * DoklFakBean, DoklIntBean and FormaUhradyCisBean respectively. One bean can send two keys to
	 * one list: CenHladBean maps both typCenyVychoziK and typCenyVychozi25K to typCenyVychoziNZ.
	 * As with slot 4, an empty slot 5 has zero rows.
	 */
	int LC_ITEM = 5;

	/**
	 * Slot 6 row 0 lists the property names. Some beans add a second element, a String[] from
	 * Translations, that lines up index for index. For example, AdresarBean index 24 dic pairs
	 * with vatId, and index 25 vatId pairs with vatId2. A bean without a translation gives a slot
	 * of length 1, so check the length before reading [6][1]. That second row is the very array
	 * held by the public Translations field, and because it is a String[], storing a non-String
	 * into it throws ArrayStoreException.
	 */
	int ALLPROPS_ITEM = 6;

	/**
	 * Slot 7 row 0 names collections that are absent from the slot-6 property row; AdresarBean,
	 * for instance, lists kontakty here but not among its properties. An optional row 1 lines up
	 * by position with English names, pairing bankovniSpojeni with bankAccount in AdresarBean.
	 * Beans without collections use NONE, so setting[ONE_TO_MANY_PROPS_ITEM][0] is always
	 * reachable, with length 0.
	 */
	int ONE_TO_MANY_PROPS_ITEM = 7;

	/**
	 * Only DoklFakBean and DoklSkladBean have slot 8. Each holds a single pair: a property name
	 * and a String[] of names from that bean's own slot 7, namely typDokl with polozkyFaktury and
	 * typPohybuSkladK with skladovePolozky. Every other table has eight slots, so
	 * setting[VALIDATION_MAPPING_ITEM] throws ArrayIndexOutOfBoundsException unless the code first
	 * checks that setting.length exceeds 8.
	 */
	int VALIDATION_MAPPING_ITEM = 8;

    /**
     * A single empty row, so its length is one, not zero. It differs from "new Object[][] {}",
     * which the relation and key slots use when empty. Many beans share this one instance in their
     * last slot, so its inner array must never be filled in.
     */
    // no nesting
	public static final Object[][] NONE = new Object[][] { new Object[0] };

	/**
	 * Settings for DefinitionStore. Three references (uzivatel, updatedBy, createdBy) all target
	 * Uzivatel, and one key pair links definitionTypeK to definitionType.
	 * Translations.DEFINITIONSTORE lines up with the fifteen property names: nazev becomes name,
	 * privatni becomes private and klic becomes key, while uzivatel, updatedBy and createdBy keep
	 * their names. UctoExtIdBean refers to this class through defStore.
	 */
	class DefinitionStoreBean {		/**
		 * The fullest table shown. It is the only one here with a name-pair row and an optional
		 * translation array after the property list. Its last row repeats "extIds" in two
		 * sub-arrays, where BanSpoj has just one.
		 */

		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][] { new Object[] { DefinitionStore.class } },
				new Object[][] { new Object[] { false } },
				new Object[][] { new Object[] {} },
				new Object[][] { new Object[] {} },
				new Object[][] {
						new Object[] { "uzivatel", Uzivatel.class, "uzivatel" },
						new Object[] { "updatedBy", Uzivatel.class,
								"updatedBy" },
						new Object[] { "createdBy", Uzivatel.class,
								"createdBy" } },
				new Object[][] { new Object[] { "definitionTypeK",
						"definitionType" } },
				new Object[][] {
						new Object[] { "id", "lastUpdate", "nazev", "nazevA",
								"nazevB", "nazevC", "privatni", "data", "klic",
								"showBeanKeys", "definitionTypeK",
								"createdDate", "uzivatel", "updatedBy",
								"createdBy" }, Translations.DEFINITIONSTORE },
				new Object[][] { new Object[] { "extIds" },
						new Object[] { "extIds" } } };

	}

	/**
	 * Settings for WSColumn, with no references and no key pairs; both slots are zero-row arrays.
	 * uzivatelId and filtrId appear only in the property row, not in slot 4, so this table gives
	 * no class for them. There is no Translations row, so slot 6 has length 1, and slot 7 is the
	 * shared NONE.
	 */
	class WSColumnBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][] { new Object[] { WSColumn.class } },
				new Object[][] { new Object[] { false } },
				new Object[][] { new Object[] {} },
				new Object[][] { new Object[] {} },
				new Object[][] {},
				new Object[][] {},
				new Object[][] { new Object[] { "id", "beanKey", "propName",
						"poradi", "sirka", "visible", "uzivatelId",
						"orderIndex", "orderDesc", "system", "filtrId" } },
				NONE };

	}

	/**
	 * Settings for WSLokCiselnik, with Boolean true, no default order and no references. The
	 * property row carries poradi, platiOd, platiDo and visible after kod and ciselnik. Slot 7 is
	 * NONE.
	 */
	class WSLokCiselnikBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][] { new Object[] { WSLokCiselnik.class } },
				new Object[][] { new Object[] { true } },
				new Object[][] { new Object[] {} },
				new Object[][] { new Object[] {} },
				new Object[][] {},
				new Object[][] {},
				new Object[][] { new Object[] { "id", "lastUpdate", "kod",
						"ciselnik", "poradi", "platiOd", "platiDo", "visible" } },
				NONE };

	}

	/**
	 * Settings for WSOkno, shaped like WSLokCiselnikBean with Boolean true. x, y, vyska, sirka and
	 * uzivatelId are plain properties with no reference, key pair or translation.
	 */
	class WSOknoBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][] { new Object[] { WSOkno.class } },
				new Object[][] { new Object[] { true } },
				new Object[][] { new Object[] {} },
				new Object[][] { new Object[] {} },
				new Object[][] {}, new Object[][] {},
				new Object[][] { new Object[] { "id", "kodForm", "x", "y",
						"vyska", "sirka", "uzivatelId" } }, NONE };

	}

	/**
	 * Settings for WSSetting. Its four properties are followed by Translations.WSSETTING, giving
	 * slot 6 a second row of the same length. Unlike WSOknoBean and WSLokCiselnikBean, the Boolean
	 * here is false.
	 */
	class WSSettingBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][] { new Object[] { WSSetting.class } },
				new Object[][] { new Object[] { false } },
				new Object[][] { new Object[] {} },
				new Object[][] { new Object[] {} },
				new Object[][] {},
				new Object[][] {},
				new Object[][] { new Object[] { "id", "klic", "hodnota",
						"uzivatelId" }, Translations.WSSETTING }, NONE };

	}

	/**
	 * Settings for AdrUdalost, ordered by zahajeni ascending. Slot 4 reaches many tables: two
	 * Adresar references (firma, firmaExterni), three Uzivatel references (zodpPrac, uzivatel,
	 * updatedBy) and one per document class. Each reference name also closes the property row.
	 * NaklAktBean, UcelUctoBean, PrilohaUctoBean and UctoExtIdBean refer back here through
	 * adrUdalost. No Translations row follows the properties.
	 */
	class AdrUdalostBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][] { new Object[] { AdrUdalost.class } },
				new Object[][] { new Object[] { false } },
				new Object[][] { new Object[] {} },
				new Object[][] { new Object[] { WSOrder.asc("zahajeni") } },
				new Object[][] {
						new Object[] { "firma", Adresar.class, "firma" },
						new Object[] { "firmaExterni", Adresar.class,
								"firmaExterni" },
						new Object[] { "typAkt", TypAkt.class, "typAkt" },
						new Object[] { "zodpPrac", Uzivatel.class, "zodpPrac" },
						new Object[] { "uzivatel", Uzivatel.class, "uzivatel" },
						new Object[] { "zakazka", Zakazka.class, "zakazka" },
						new Object[] { "doklFak", DoklFak.class, "doklFak" },
						new Object[] { "doklInt", DoklInt.class, "doklInt" },
						new Object[] { "doklObch", DoklObch.class, "doklObch" },
						new Object[] { "doklSklad", DoklSklad.class,
								"doklSklad" },
						new Object[] { "cenik", Cenik.class, "cenik" },
						new Object[] { "kontakt", Kontakt.class, "kontakt" },
						new Object[] { "konektor", Konektor.class, "konektor" },
						new Object[] { "report", Report.class, "report" },
						new Object[] { "smlouva", Smlouva.class, "smlouva" },
						new Object[] { "polSmlouvy", PolSmlouvy.class,
								"polSmlouvy" },
						new Object[] { "updatedBy", Uzivatel.class,
								"updatedBy" } },
				new Object[][] { new Object[] { "druhUdalK", "druhUdal" },
						new Object[] { "prioritaK", "priorita" },
						new Object[] { "stavUdalK", "stavUdal" } },
				new Object[][] {
						new Object[] { "id", "lastUpdate", "popis", "poznam",
								"celodenni", "dokonceni", "druhUdalK",
								"predmet", "prioritaK", "stavUdalK", "termin",
								"umisteni", "volno", "zahajeni", "pocetPriloh",
								"processDefinitionId", "taskDefinitionKey",
								"actRuTask", "stitky", "createdDate", "firma",
								"firmaExterni", "typAkt", "zodpPrac",
								"uzivatel", "zakazka", "doklFak", "doklInt",
								"doklObch", "doklSklad", "cenik", "kontakt",
								"konektor", "report", "smlouva", "polSmlouvy",
								"updatedBy" } }, new Object[][] { new Object[] {
						"naklady", "extIds", "ucely" } } };
	}

	/**
	 * Settings for Adresar, ordered by kod. faStat and faRegion target the same classes as stat
	 * and region, and zodpOsoba, updatedBy and createdBy all target Uzivatel. Slot 7's two rows
	 * line up by position: udalosti pairs with events and atributy with attributes, while ucely
	 * and extIds keep their names. StatBean refers back to Adresar through fuKraj and fuUzPrac, so
	 * following slot-4 classes from either table leads back to the other.
	 */
	class AdresarBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][] { new Object[] { Adresar.class } },
				new Object[][] { new Object[] { false } },
				new Object[][] { new Object[] {} },
				new Object[][] { new Object[] { WSOrder.asc("kod") } },
				new Object[][] {
						new Object[] { "stat", Stat.class, "stat" },
						new Object[] { "region", Region.class, "region" },
						new Object[] { "skupFir", SkupFir.class, "skupFir" },
						new Object[] { "stredisko", Stredisko.class,
								"stredisko" },
						new Object[] { "faStat", Stat.class, "faStat" },
						new Object[] { "faRegion", Region.class, "faRegion" },
						new Object[] { "zodpOsoba", Uzivatel.class,
								"zodpOsoba" },
						new Object[] { "skupCen", SkupCen.class, "skupCen" },
						new Object[] { "formaUhradyCis",
								FormaUhradyCis.class, "formaUhradyCis" },
						new Object[] { "updatedBy", Uzivatel.class,
								"updatedBy" },
						new Object[] { "createdBy", Uzivatel.class,
								"createdBy" } },
				new Object[][] { new Object[] { "formExportK", "formExport" },
						new Object[] { "typVztahuK", "typVztahu" },
						new Object[] { "creditCheckK", "creditCheck" },
						new Object[] { "isdocPrilohaMailuK",
								"isdocPrilohaMailu" } },
				new Object[][] {
						new Object[] { "id", "lastUpdate", "kod", "nazev",
								"nazevA", "nazevB", "nazevC", "poznam",
								"popis", "visible", "platiOd", "platiDo",
								"ulice", "mesto", "psc", "tel", "mobil", "fax",
								"email", "www", "stat", "region", "eanKod",
								"ic", "dic", "vatId", "peppolId",
								"peppolIdScheme", "postovniShodna", "faEanKod",
								"faJmenoFirmy", "faUlice", "faMesto",
								"faPsc", "splatDny", "limitFak",
								"limitPoSplatDny", "limitPoSplatZakaz",
								"platceDph", "bonita", "formExportK",
								"specSym", "typVztahuK", "kodPojistovny",
								"nazevPojistovny", "osloveni", "slevaDokl",
								"obpAutomHotovo", "nazev2", "nazev2A",
								"nazev2B", "nazev2C", "insolvence",
								"nespolehlivyPlatce", "revize", "stitky",
								"pocetPriloh", "katastrUzemi", "parcela",
								"datNaroz", "rodCis", "datZaloz",
								"skrytNeuhrFaktNaTisku", "creditCheckK",
								"canceled", "isdocPrilohaMailuK",
								"customerNumber", "supplierNumber",
								"customerNumberGenerated",
								"supplierNumberGenerated", "createdDate",
								"skupFir", "stredisko", "faStat", "faRegion",
								"zodpOsoba", "skupCen", "formaUhradyCis",
								"updatedBy", "createdBy" }, Translations.ADRESAR },
				new Object[][] { new Object[] { "bankovniSpojeni", "kontakty",
						"mistaUrceni", "udalosti", "rezervace", "ucely",
						"extIds", "atributy" }, new Object[] { "bankAccount",
						"contacts", "destinations", "events", "reservations",
						"ucely", "extIds", "attributes" } } };
	}

	/**
	 * Settings for BanSpoj, ordered by buc, with no key pairs and no Translations row. Its firma
	 * reference targets Adresar, whose slot 7 lists bankovniSpojeni. Slot 7 here is a single row
	 * holding extIds with no English counterpart. Reading row 1 would therefore throw, whereas it
	 * works for KontaktBean.
	 */
	class BanSpojBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][] { new Object[] { BanSpoj.class } },
				new Object[][] { new Object[] { false } },
				new Object[][] { new Object[] {} },
				new Object[][] { new Object[] { WSOrder.asc("buc") } },
				new Object[][] {
						new Object[] { "stat", Stat.class, "stat" },
						new Object[] { "region", Region.class, "region" },
						new Object[] { "firma", Adresar.class, "firma" },
						new Object[] { "smerKod", SmerKod.class, "smerKod" },
						new Object[] { "konSym", KonSym.class, "konSym" } },
				new Object[][] {},
				new Object[][] {
						new Object[] { "id", "lastUpdate", "ulice", "mesto",
								"psc", "stat", "region", "popis", "poznam",
								"nazBanky", "buc", "iban", "bic", "specSym",
								"varSym", "primarni", "firma", "smerKod",
								"konSym", "registered" } }, new Object[][] { new Object[] {
						"extIds" } } };

	}

	/**
	 * Settings for Kontakt, with a two-entry default order: prijmeni first, then jmeno.
	 * Translations.KONTAKT lines up with the properties, so prijmeni becomes surname, jmeno
	 * becomes name and firma becomes company. MistUrcBean, DoklFakBean and ZakazkaBean refer here
	 * through kontaktOsoba, and PrilohaUctoBean through kontakt.
	 */
	class KontaktBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][] { new Object[] { Kontakt.class } },
				new Object[][] { new Object[] { false } },
				new Object[][] { new Object[] {} },
				new Object[][] { new Object[] { WSOrder.asc("prijmeni"),
						WSOrder.asc("jmeno") } },
				new Object[][] {
						new Object[] { "stat", Stat.class, "stat" },
						new Object[] { "region", Region.class, "region" },
						new Object[] { "firma", Adresar.class, "firma" },
						new Object[] { "updatedBy", Uzivatel.class,
								"updatedBy" },
						new Object[] { "createdBy", Uzivatel.class,
								"createdBy" } },
				new Object[][] {},
				new Object[][] {
						new Object[] { "id", "lastUpdate", "ulice", "mesto",
								"psc", "stat", "region", "tel", "mobil", "fax",
								"email", "www", "popis", "poznam", "prijmeni",
								"jmeno", "osloveni", "titul", "titulZa",
								"funkce", "oddeleni", "primarni",
								"odesilatFak", "odesilatObj", "odesilatNab",
								"odesilatPpt", "odesilatSkl", "odesilatPok",
								"datNaroz", "rodCis", "stitky", "pocetPriloh",
								"username", "password", "blocked",
								"blockedText", "createdDate", "firma",
								"updatedBy", "createdBy" }, Translations.KONTAKT },
				new Object[][] { new Object[] { "extIds", "ucely" },
						new Object[] { "extIds", "ucely" } } };
	}

	/**
	 * Settings for MistUrc, with a three-entry order (nazev, mesto, ulice). Besides Stat, Region
	 * and Adresar, it refers to Kontakt through kontaktOsoba, and to Uzivatel for updatedBy and
	 * createdBy. Slot 7 names extIds and ucely in one row with no English row.
	 */
	class MistUrcBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][] { new Object[] { MistUrc.class } },
				new Object[][] { new Object[] { false } },
				new Object[][] { new Object[] {} },
				new Object[][] { new Object[] { WSOrder.asc("nazev"),
						WSOrder.asc("mesto"), WSOrder.asc("ulice") } },
				new Object[][] {
						new Object[] { "stat", Stat.class, "stat" },
						new Object[] { "region", Region.class, "region" },
						new Object[] { "firma", Adresar.class, "firma" },
						new Object[] { "kontaktOsoba", Kontakt.class,
								"kontaktOsoba" },
						new Object[] { "updatedBy", Uzivatel.class,
								"updatedBy" },
						new Object[] { "createdBy", Uzivatel.class,
								"createdBy" } },
				new Object[][] {},
				new Object[][] {
						new Object[] { "id", "lastUpdate", "ulice", "mesto",
								"psc", "stat", "region", "tel", "mobil", "fax",
								"email", "www", "eanKod", "nazev", "popis",
								"poznam", "nazev2", "stitky", "primarni",
								"mistoPlneni", "createdDate", "firma",
								"kontaktOsoba", "updatedBy", "createdBy" } },
				new Object[][] { new Object[] { "extIds", "ucely" } } };
	}

	/**
	 * Settings for NaklAkt, with no default order. adrUdalost points back at AdrUdalost, whose
	 * slot 7 lists naklady. typNaklAkt targets TypNaklAkt, cenik targets Cenik and zodpPrac
	 * targets Uzivatel. There are no key pairs and no Translations row, and slot 7 is NONE.
	 */
	class NaklAktBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][] { new Object[] { NaklAkt.class } },
				new Object[][] { new Object[] { false } },
				new Object[][] { new Object[] {} },
				new Object[][] { new Object[] {} },
				new Object[][] {
						new Object[] { "typNaklAkt", TypNaklAkt.class,
								"typNaklAkt" },
						new Object[] { "cenik", Cenik.class, "cenik" },
						new Object[] { "zodpPrac", Uzivatel.class,
								"zodpPrac" },
						new Object[] { "adrUdalost", AdrUdalost.class,
								"adrUdalost" } },
				new Object[][] {},
				new Object[][] {
						new Object[] { "id", "lastUpdate", "faktMnoz",
								"fakturovat", "fakturovano", "poznam",
								"realMnoz", "termin", "typNaklAkt", "cenik",
								"zodpPrac", "adrUdalost" } }, NONE };

	}

	/**
	 * Settings for Psc, with Boolean true, ordered by nazev and then castObce, and a single
	 * reference (stat). After the common code-list names, the property row adds castObce,
	 * kodOkresu, okres and obec, with no English row.
	 */
	class PscBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][] { new Object[] { Psc.class } },
				new Object[][] { new Object[] { true } },
				new Object[][] { new Object[] {} },
				new Object[][] { new Object[] { WSOrder.asc("nazev"),
						WSOrder.asc("castObce") } },
				new Object[][] { new Object[] { "stat", Stat.class, "stat" } },
				new Object[][] {},
				new Object[][] {
						new Object[] { "id", "lastUpdate", "kod", "nazev",
								"nazevA", "nazevB", "nazevC", "poznam",
								"popis", "visible", "platiOd", "platiDo",
								"castObce", "kodOkresu", "okres", "obec",
								"stat" } }, NONE };

	}

	/**
	 * Settings for Region, ordered by nazev, with one reference (stat). Translations.REGION
	 * renders stat as state, while ADRESAR and KONTAKT render the same property name as country.
	 * An English name therefore cannot be derived from the property name alone.
	 */
	class RegionBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][] { new Object[] { Region.class } },
				new Object[][] { new Object[] { true } },
				new Object[][] { new Object[] {} },
				new Object[][] { new Object[] { WSOrder.asc("nazev") } },
				new Object[][] { new Object[] { "stat", Stat.class, "stat" } },
				new Object[][] {},
				new Object[][] {
						new Object[] { "id", "lastUpdate", "kod", "nazev",
								"nazevA", "nazevB", "nazevC", "poznam",
								"popis", "visible", "platiOd", "platiDo",
								"kodTisk", "kodTiskA", "kodTiskB", "kodTiskC",
								"stat" }, Translations.REGION }, NONE };

	}

	/**
	 * Settings for SkupFir, ordered by kod. ucetPrimVfa and ucetPrimPfa both target Ucet, and a
	 * third reference targets TypOrganizace. Slot 7 lists firmy and extIds. AdresarBean refers
	 * here through skupFir.
	 */
	class SkupFirBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][] { new Object[] { SkupFir.class } },
				new Object[][] { new Object[] { true } },
				new Object[][] { new Object[] {} },
				new Object[][] { new Object[] { WSOrder.asc("kod") } },
				new Object[][] {
						new Object[] { "ucetPrimVfa", Ucet.class,
								"ucetPrimVfa" },
						new Object[] { "ucetPrimPfa", Ucet.class,
								"ucetPrimPfa" },
						new Object[] { "typOrganizace", TypOrganizace.class,
								"typOrganizace" } },
				new Object[][] {},
				new Object[][] {
						new Object[] { "id", "lastUpdate", "kod", "nazev",
								"nazevA", "nazevB", "nazevC", "poznam",
								"popis", "visible", "platiOd", "platiDo",
								"workFlow", "ucetPrimVfa", "ucetPrimPfa",
								"typOrganizace" } }, new Object[][] { new Object[] {
						"firmy", "extIds" } } };
	}

	/**
	 * Settings for SmerKod, holding only the twelve common code-list properties (id through
	 * platiDo) with zero reference rows and zero key rows. Translations.SMERKOD gives the same
	 * twelve English names that KONSYM, DODPODM and similar arrays repeat.
	 */
	class SmerKodBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][] { new Object[] { SmerKod.class } },
				new Object[][] { new Object[] { true } },
				new Object[][] { new Object[] {} },
				new Object[][] { new Object[] { WSOrder.asc("kod") } },
				new Object[][] {},
				new Object[][] {},
				new Object[][] {
						new Object[] { "id", "lastUpdate", "kod", "nazev",
								"nazevA", "nazevB", "nazevC", "poznam",
								"popis", "visible", "platiOd", "platiDo" },
						Translations.SMERKOD }, NONE };
	}

	/**
	 * Settings for Stat, ordered by nazev. mena targets Mena, while fuKraj and fuUzPrac target
	 * Adresar, which in turn refers to Stat. Translations.STAT lines up with all the properties:
	 * kodAlpha3 becomes alpha3Code, mena becomes currency and fuKraj becomes
	 * regionRevenueAuthority.
	 */
	class StatBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][] { new Object[] { Stat.class } },
				new Object[][] { new Object[] { true } },
				new Object[][] { new Object[] {} },
				new Object[][] { new Object[] { WSOrder.asc("nazev") } },
				new Object[][] {
						new Object[] { "mena", Mena.class, "mena" },
						new Object[] { "fuKraj", Adresar.class, "fuKraj" },
						new Object[] { "fuUzPrac", Adresar.class,
								"fuUzPrac" } },
				new Object[][] {},
				new Object[][] {
						new Object[] { "id", "lastUpdate", "kod", "nazev",
								"nazevA", "nazevB", "nazevC", "poznam",
								"popis", "visible", "platiOd", "platiDo",
								"kodDph", "kodNum", "kodAlpha3", "nazZemeC25",
								"clenEu", "vatId", "vatIdMoss", "telPredvolba",
								"mena", "fuKraj", "fuUzPrac" },
						Translations.STAT }, NONE };
	}

	/**
	 * Settings for TypAkt, ordered by kod. Its druhUdalK pair uses the same list, druhUdal, as
	 * AdrUdalostBean, and its one reference is zodpPrac to Uzivatel. AdrUdalostBean refers here
	 * through typAkt, and slot 7 holds extIds.
	 */
	class TypAktBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][] { new Object[] { TypAkt.class } },
				new Object[][] { new Object[] { false } },
				new Object[][] { new Object[] {} },
				new Object[][] { new Object[] { WSOrder.asc("kod") } },
				new Object[][] { new Object[] { "zodpPrac", Uzivatel.class,
						"zodpPrac" } },
				new Object[][] { new Object[] { "druhUdalK", "druhUdal" } },
				new Object[][] {
						new Object[] { "id", "lastUpdate", "kod", "nazev",
								"nazevA", "nazevB", "nazevC", "poznam",
								"popis", "visible", "platiOd", "platiDo",
								"druhUdalK", "stitky", "zodpPrac" } },
				new Object[][] { new Object[] { "extIds" } } };
	}

	/**
	 * Settings for TypNaklAkt, ordered by kod, with one reference (cenik). Unlike most code lists
	 * here, its property row has no platiOd or platiDo; after visible it adds only fakturovat and
	 * cenik.
	 */
	class TypNaklAktBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][] { new Object[] { TypNaklAkt.class } },
				new Object[][] { new Object[] { false } },
				new Object[][] { new Object[] {} },
				new Object[][] { new Object[] { WSOrder.asc("kod") } },
				new Object[][] { new Object[] { "cenik", Cenik.class,
						"cenik" } },
				new Object[][] {},
				new Object[][] {
						new Object[] { "id", "lastUpdate", "kod", "nazev",
								"nazevA", "nazevB", "nazevC", "poznam",
								"popis", "visible", "fakturovat", "cenik" } },
				new Object[][] { new Object[] { "extIds" } } };
	}

	/**
	 * Settings for Atribut, with no order and no key pairs. It can refer to Cenik, each of the
	 * four document classes, Adresar and TypAtributu. The value columns valBoolean, valInteger,
	 * valNumeric, valString and valDatCas are plain properties. CenikBean, AdresarBean and the
	 * four document beans list atributy in slot 7.
	 */
	class AtributBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][] { new Object[] { Atribut.class } },
				new Object[][] { new Object[] { false } },
				new Object[][] { new Object[] {} },
				new Object[][] { new Object[] {} },
				new Object[][] {
						new Object[] { "cenik", Cenik.class, "cenik" },
						new Object[] { "doklObch", DoklObch.class,
								"doklObch" },
						new Object[] { "doklFak", DoklFak.class, "doklFak" },
						new Object[] { "doklSklad", DoklSklad.class,
								"doklSklad" },
						new Object[] { "doklInt", DoklInt.class, "doklInt" },
						new Object[] { "adresar", Adresar.class, "adresar" },
						new Object[] { "typAtributu", TypAtributu.class,
								"typAtributu" } },
				new Object[][] {},
				new Object[][] {
						new Object[] { "id", "lastUpdate", "valBoolean",
								"valInteger", "valNumeric", "valString",
								"valDatCas", "hodnota", "mj", "cenik",
								"doklObch", "doklFak", "doklSklad", "doklInt",
								"adresar", "typAtributu" } }, NONE };
	}

	/**
	 * Settings for CenHlad, ordered by kod, with one reference (stredisko). Its six key pairs
	 * reuse lists. typCenyVychoziK and typCenyVychozi25K both map to typCenyVychoziNZ, and
	 * typVypCenyK and typVypCeny25K both map to typVypCenyMRSN. CenikBean, by contrast, sends
	 * typCenyVychoziK to typCenyVychoziN and typVypCenyK to typVypCenyMR.
	 */
	class CenHladBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][] { new Object[] { CenHlad.class } },
				new Object[][] { new Object[] { false } },
				new Object[][] { new Object[] {} },
				new Object[][] { new Object[] { WSOrder.asc("kod") } },
				new Object[][] { new Object[] { "stredisko", Stredisko.class,
						"stredisko" } },
				new Object[][] {
						new Object[] { "typCenyVychoziK",
								"typCenyVychoziNZ" },
						new Object[] { "typVypCenyK", "typVypCenyMRSN" },
						new Object[] { "typCenyVychozi25K",
								"typCenyVychoziNZ" },
						new Object[] { "typVypCeny25K", "typVypCenyMRSN" },
						new Object[] { "zaokrJakK", "zaokrJak" },
						new Object[] { "zaokrNaK", "zaokrNa" } },
				new Object[][] {
						new Object[] { "id", "lastUpdate", "kod", "nazev",
								"nazevA", "nazevB", "nazevC", "poznam",
								"popis", "visible", "platiOd", "platiDo",
								"docasnost", "platiOdData", "platiDoData",
								"typCenyVychoziK", "typVypCenyK", "procZakl",
								"typCenyVychozi25K", "typVypCeny25K",
								"limMnoz2", "limMnoz3", "limMnoz4",
								"limMnoz5", "procento2", "procento3",
								"procento4", "procento5", "rucneVybrat",
								"zaokrJakK", "zaokrNaK", "vsechnySkupZboz",
								"vsechnyFirmy", "zakazSlevaDokl",
								"stredisko" } }, new Object[][] { new Object[] { "extIds" } } };
	}

	/**
	 * Passes VOS_SETTINGS to Cloner.instance().deepClone and returns that call's result. Invoking
	 * this static interface method initialises UctoBeanSettings, and through the VOS_SETTINGS
	 * initialiser every member class listed there. VOS_SETTINGS remains a public field, so code
	 * that reads it directly gets the arrays that the member SETTING fields also hold.
	 */
	public static Object[][][][] getVosSettings() {
		return Cloner.instance().deepClone(VOS_SETTINGS);
	}


    
    /**
     * Settings for Cenik, ordered by kod. Six references (mj1, mj2, mj3, mjHmot, mjObj,
     * mjDodaciLhuta) target MerJed, and two (dodavatel, vyrobce) target Adresar. Both slot-7 rows
     * list the same nine names in the same order, so no collection takes a different English name.
     * DodavatelBean, OdberatelBean, PoplatekBean and SadaBean refer back through cenik.
     */
    public static class CenikBean {

        /**
         * This table is written without new-expressions, so brace depth alone sets the shape.
         * {{{Cenik.class}}} is one row with one element. {new Object[0]} in slot 2 is one empty
         * row, the same shape as new Object[][] { new Object[] {} } in the older beans.
         * Translations.CENIK follows the property row in slot 6.
         */
        private static final Object[][][] SETTING = {{{Cenik.class}}, {{false}}, {new Object[0]},
                {{WSOrder.asc("kod")}},
                {{"skupZboz", SkupZboz.class, "skupZboz"}, {"mj1", MerJed.class, "mj1"}, {"mj2", MerJed.class, "mj2"},
                {"mj3", MerJed.class, "mj3"}, {"mjHmot", MerJed.class, "mjHmot"}, {"mjObj", MerJed.class, "mjObj"},
                {"stat", Stat.class, "stat"}, {"nomen", Nomen.class, "nomen"},
                {"dodavatel", Adresar.class, "dodavatel"}, {"vyrobce", Adresar.class, "vyrobce"},
                {"dphPren", DphPren.class, "dphPren"}, {"mjDodaciLhuta", MerJed.class, "mjDodaciLhuta"},
                {"updatedBy", Uzivatel.class, "updatedBy"}, {"createdBy", Uzivatel.class, "createdBy"}},
                {{"typCenyDphK", "typCenyDef"}, {"zaokrJakK", "zaokrJak"}, {"zaokrNaK", "zaokrNa"},
                {"typSzbDphK", "typSzbDph"}, {"typCenyVychoziK", "typCenyVychoziN"}, {"typVypCenyK", "typVypCenyMR"},
                {"typCenyVychozi25K", "typCenyVychoziNZ"}, {"typVypCeny25K", "typVypCenyMRSN"},
                {"mjZarukyK", "mjZaruky"}, {"typProdejK", "typProdej"}, {"typZasobyK", "typZasoby"},
                {"typVypoctuHlidatMinK", "typVypCenyMP"}, {"eetTypPlatbyK", "eetTypPlatby"}},
                {{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible",
                "platiOd", "platiDo", "eanKod", "kodPlu", "cenaZakl", "cenaZaklBezDph", "cenaZaklVcDph",
                "cenaZaklBezDphTmp", "cenaZaklVcDphTmp", "typCenyDphK", "procZakl", "individCena", "stavMj", "limMnoz2",
                "limMnoz3", "limMnoz4", "limMnoz5", "procento2", "procento3", "procento4", "procento5", "cena2",
                "cena3", "cena4", "cena5", "procZaklSkut", "proc2Skut", "proc3Skut", "proc4Skut", "proc5Skut",
                "zaokrJakK", "zaokrNaK", "typSzbDphK", "desetinMj", "nakupCena", "cenJednotka", "typCenyVychoziK",
                "typVypCenyK", "typCenyVychozi25K", "typVypCeny25K", "evidVyrCis", "unikVyrCis",
                "vyloucitZJednaPlusJedna", "zaruka", "mjZarukyK", "mjKoef2", "mjKoef3", "prodejMj", "hmotMj",
                "hmotObal", "objem", "zatrid", "skladove", "typProdejK", "typZasobyK", "baleniNazev1", "baleniNazev2",
                "baleniNazev3", "baleniNazev4", "baleniNazev5", "baleniMj1", "baleniMj2", "baleniMj3", "baleniMj4",
                "baleniMj5", "baleniEan1", "baleniEan2", "baleniEan3", "baleniEan4", "baleniEan5", "dokCesta",
                "dokProgram", "inEvid", "inKoefMj", "inKoefStat", "inKodSled", "wnahrat", "wzmena", "wkatalog",
                "wtopCena", "skontoApplicable", "wsleva", "wslevaOd", "wslevaDo", "www", "wobrNormal", "wobrMini",
                "wskladem", "wpriprav", "wnovinka", "wvyprodej", "wneni", "popisA", "popisB", "popisC", "cenaBezna",
                "stitky", "stavy", "pocetPriloh", "exportNaEshop", "minMarzeCenik", "minMarze", "typVypoctuHlidatMinK",
                "evidSarze", "evidExpir", "sada", "dnyTrvanPoExpir", "neseskupovatObj", "kratkyPopis", "klicSlova",
                "techParam", "dodaciLhuta", "prodejKasa", "ciselnyKodZbozi", "druhZbozi", "eetTypPlatbyK",
                "kodGenerated", "createdDate", "skupZboz", "mj1", "mj2", "mj3", "mjHmot", "mjObj", "stat", "nomen",
                "dodavatel", "vyrobce", "dphPren", "mjDodaciLhuta", "updatedBy", "createdBy"}, Translations.CENIK},
                {{"skladKarty", "rezervace", "atributy", "odberatele", "dodavatele", "poplatky", "sady", "typySazebDph",
                "extIds"},
                {"skladKarty", "rezervace", "atributy", "odberatele", "dodavatele", "poplatky", "sady", "typySazebDph",
                "extIds"}}};
    }

    /**
     * Settings for Dodavatel, with no order. Slot 2 is one empty row while slot 5 is new
     * Object[0][], zero rows, so the two empty-looking slots differ in length (1 versus 0).
     * nakupCena2 to nakupCena5 sit beside limMnoz2 to limMnoz5 as plain properties, and mena
     * targets Mena.
     */
    public static class DodavatelBean {

        private static final Object[][][] SETTING = {{{Dodavatel.class}}, {{false}}, {new Object[0]}, {new Object[0]},
                {{"cenik", Cenik.class, "cenik"}, {"firma", Adresar.class, "firma"},
                {"mjDodaciLhuta", MerJed.class, "mjDodaciLhuta"}, {"mena", Mena.class, "mena"}}, new Object[0][],
                {{"id", "lastUpdate", "kodIndi", "nakupCena", "poznam", "primarni", "stavMJ", "dodaciLhuta", "stitky",
                "limMnoz2", "limMnoz3", "limMnoz4", "limMnoz5", "nakupCena2", "nakupCena3", "nakupCena4", "nakupCena5",
                "cenik", "firma", "mjDodaciLhuta", "mena"}}, {{"extIds"}}};
    }

    /**
     * Settings for EkoKom, with eight key pairs and one reference (cenik). Slot 7 is
     * UctoBeanSettings.NONE, the same array object as NONE. This bean therefore shares that single
     * empty row with every other bean that uses NONE.
     */
    public static class EkoKomBean {

        private static final Object[][][] SETTING = {{{EkoKom.class}}, {{false}}, {new Object[0]}, {new Object[0]},
                {{"cenik", Cenik.class, "cenik"}},
                {{"mjHmotK", "mjHmot"}, {"typObaluK", "typObalu"}, {"typVznikuK", "typVzniku"},
                {"typPouzitiK", "typPouziti"}, {"materialK", "material"}, {"surovinaK", "surovina"},
                {"barvaMaterialuK", "barvaMaterialu"}, {"litterObalK", "litterObal"}},
                {{"id", "lastUpdate", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd",
                "platiDo", "hmotnost", "mjHmotK", "typObaluK", "typVznikuK", "typPouzitiK", "materialK", "surovinaK",
                "barvaMaterialuK", "obsahujeNapoje", "litterObalK", "litterObalHmotnostPlast", "cenik"}},
                UctoBeanSettings.NONE};
    }

    /**
     * Settings for Kusovnik. Its otec reference targets Kusovnik itself, so following slot-4
     * classes from this table leads straight back to it. otecCenik and cenik both target Cenik,
     * while hladina, poradi and cesta are plain properties.
     */
    public static class KusovnikBean {

        private static final Object[][][] SETTING = {{{Kusovnik.class}}, {{false}}, {new Object[0]}, {new Object[0]},
                {{"otecCenik", Cenik.class, "otecCenik"}, {"cenik", Cenik.class, "cenik"},
                {"otec", Kusovnik.class, "otec"}}, new Object[0][],
                {{"id", "lastUpdate", "nazev", "nazevA", "nazevB", "nazevC", "mnoz", "hladina", "poradi", "cesta",
                "otecCenik", "cenik", "otec"}}, {{"extIds"}}};
    }

    /**
     * Settings for MerJed, with Boolean true, ordered by kod, zero reference rows and two key
     * pairs. Translations.MERJED renders typMjK as unitTypeK and normalMjK as standardUnitK. Slot
     * 7 has two rows that both read extIds.
     */
    public static class MerJedBean {

        private static final Object[][][] SETTING = {{{MerJed.class}}, {{true}}, {new Object[0]},
                {{WSOrder.asc("kod")}}, new Object[0][], {{"typMjK", "typMj"}, {"normalMjK", "normalMj"}},
                {{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible",
                "platiOd", "platiDo", "typMjK", "normalMjK", "kodTisk", "kodTiskA", "kodTiskB", "kodTiskC"},
                Translations.MERJED}, {{"extIds"}, {"extIds"}}};
    }

    /**
     * Settings for Odberatel, shaped like DodavatelBean but with prodejCena to prodejCena5. It
     * adds skupCen and stredisko references beside cenik, firma and mena. Here, platiOdData and
     * platiDoData serve as plain properties.
     */
    public static class OdberatelBean {

        private static final Object[][][] SETTING = {{{Odberatel.class}}, {{false}}, {new Object[0]}, {new Object[0]},
                {{"cenik", Cenik.class, "cenik"}, {"firma", Adresar.class, "firma"},
                {"skupCen", SkupCen.class, "skupCen"}, {"stredisko", Stredisko.class, "stredisko"},
                {"mena", Mena.class, "mena"}}, new Object[0][],
                {{"id", "lastUpdate", "kodIndi", "prodejCena", "poznam", "platiOdData", "platiDoData", "rucneVybrat",
                "limMnoz2", "limMnoz3", "limMnoz4", "limMnoz5", "prodejCena2", "prodejCena3", "prodejCena4",
                "prodejCena5", "cenik", "firma", "skupCen", "stredisko", "mena"}}, {{"extIds"}}};
    }

    /**
     * Settings for Podobne: two references to Cenik (cenikOtec and cenik), and beyond id and
     * lastUpdate only poznam. Slot 7 holds extIds.
     */
    public static class PodobneBean {

        private static final Object[][][] SETTING = {{{Podobne.class}}, {{false}}, {new Object[0]}, {new Object[0]},
                {{"cenikOtec", Cenik.class, "cenikOtec"}, {"cenik", Cenik.class, "cenik"}}, new Object[0][],
                {{"id", "lastUpdate", "poznam", "cenikOtec", "cenik"}}, {{"extIds"}}};
    }

    /**
     * Settings for Poplatek, with the same two Cenik references as PodobneBean plus one key pair,
     * typPoplatkuK to typPoplatku. parentTypSzbDph is a plain property here and appears in neither
     * slot 4 nor slot 5.
     */
    public static class PoplatekBean {

        private static final Object[][][] SETTING = {{{Poplatek.class}}, {{false}}, {new Object[0]}, {new Object[0]},
                {{"cenikOtec", Cenik.class, "cenikOtec"}, {"cenik", Cenik.class, "cenik"}},
                {{"typPoplatkuK", "typPoplatku"}},
                {{"id", "lastUpdate", "mnozMj", "poznam", "typPoplatkuK", "parentTypSzbDph", "cenikOtec", "cenik"}},
                {{"extIds"}}};
    }

    /**
     * Settings for Prislusenstvi, matching PodobneBean slot for slot except that slot 7 is NONE
     * instead of a row holding extIds.
     */
    public static class PrislusenstviBean {

        private static final Object[][][] SETTING = {{{Prislusenstvi.class}}, {{false}}, {new Object[0]},
                {new Object[0]}, {{"cenikOtec", Cenik.class, "cenikOtec"}, {"cenik", Cenik.class, "cenik"}},
                new Object[0][], {{"id", "lastUpdate", "poznam", "cenikOtec", "cenik"}}, UctoBeanSettings.NONE};
    }

    /**
     * Settings for Sada, with references cenikSada and cenik, both to Cenik. baleniId and
     * mnozBaleni are plain properties, as they are in the four item beans.
     */
    public static class SadaBean {

        private static final Object[][][] SETTING = {{{Sada.class}}, {{false}}, {new Object[0]}, {new Object[0]},
                {{"cenikSada", Cenik.class, "cenikSada"}, {"cenik", Cenik.class, "cenik"}}, new Object[0][],
                {{"id", "lastUpdate", "mnozMj", "poznam", "baleniId", "mnozBaleni", "cenikSada", "cenik"}},
                {{"extIds"}}};
    }

    /**
     * Settings for SkupCen, with Boolean false, ordered by kod, only the common code-list
     * properties, no references or key pairs, and NONE in slot 7. AdresarBean and OdberatelBean
     * refer here through skupCen.
     */
    public static class SkupCenBean {

        private static final Object[][][] SETTING = {{{SkupCen.class}}, {{false}}, {new Object[0]},
                {{WSOrder.asc("kod")}}, new Object[0][], new Object[0][],
                {{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible",
                "platiOd", "platiDo"}}, UctoBeanSettings.NONE};
    }

    /**
     * Settings for SkupZboz, ordered by kod. Six references, ucetProtiPfa through
     * ucetProtiSklPrevv, target Ucet, and one targets TypOrganizace. Its key pairs include
     * danEvidK to danEvid, as in DoklFakBean and DoklIntBean, and typCenyDphK to typCenyDef, as in
     * CenikBean.
     */
    public static class SkupZbozBean {

        private static final Object[][][] SETTING = {{{SkupZboz.class}}, {{true}}, {new Object[0]},
                {{WSOrder.asc("kod")}},
                {{"ucetProtiPfa", Ucet.class, "ucetProtiPfa"}, {"ucetProtiVfa", Ucet.class, "ucetProtiVfa"},
                {"ucetProtiSklp", Ucet.class, "ucetProtiSklp"}, {"ucetProtiSklv", Ucet.class, "ucetProtiSklv"},
                {"ucetProtiSklHolyv", Ucet.class, "ucetProtiSklHolyv"},
                {"ucetProtiSklPrevv", Ucet.class, "ucetProtiSklPrevv"},
                {"typOrganizace", TypOrganizace.class, "typOrganizace"}},
                {{"typCenyDphK", "typCenyDef"}, {"typCenyVychoziK", "typCenyVychoziN"}, {"typVypCenyK", "typVypCenyMR"},
                {"typCenyVychozi25K", "typCenyVychoziNZ"}, {"typVypCeny25K", "typVypCenyMRSN"},
                {"zaokrJakK", "zaokrJak"}, {"zaokrNaK", "zaokrNa"}, {"typVypoctuHlidatMinK", "typVypCenyMP"},
                {"danEvidK", "danEvid"}},
                {{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible",
                "platiOd", "platiDo", "typCenyDphK", "typCenyVychoziK", "typVypCenyK", "procZakl", "typCenyVychozi25K",
                "typVypCeny25K", "limMnoz2", "limMnoz3", "limMnoz4", "limMnoz5", "procento2", "procento3", "procento4",
                "procento5", "zaokrJakK", "zaokrNaK", "skontoApplicable", "hlidatMinMarzi", "minMarze",
                "typVypoctuHlidatMinK", "workFlow", "danEvidK", "stitky", "ucetProtiPfa", "ucetProtiVfa",
                "ucetProtiSklp", "ucetProtiSklv", "ucetProtiSklHolyv", "ucetProtiSklPrevv", "typOrganizace"}},
                {{"extIds"}}};
    }

    /**
     * Settings for StavCen: the common code-list properties plus neprodejne and stitky, with no
     * references, no key pairs and NONE in slot 7.
     */
    public static class StavCenBean {

        private static final Object[][][] SETTING = {{{StavCen.class}}, {{false}}, {new Object[0]},
                {{WSOrder.asc("kod")}}, new Object[0][], new Object[0][],
                {{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible",
                "platiOd", "platiDo", "neprodejne", "stitky"}}, UctoBeanSettings.NONE};
    }

    /**
     * Settings for TypAtributu, with one reference (mj to MerJed) and one key pair (typAtributK to
     * typAtribut). beanKeysA, standard and uuid close the plain properties. AtributBean refers
     * here through typAtributu.
     */
    public static class TypAtributuBean {

        private static final Object[][][] SETTING = {{{TypAtributu.class}}, {{false}}, {new Object[0]},
                {{WSOrder.asc("kod")}}, {{"mj", MerJed.class, "mj"}}, {{"typAtributK", "typAtribut"}},
                {{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible",
                "platiOd", "platiDo", "typAtributK", "beanKeysA", "standard", "uuid", "mj"}}, UctoBeanSettings.NONE};
    }

    /**
     * Settings for TypSazbyDph, with references cenik and stat. Its kodPlneniK pair uses
     * kodPlneniTypUcOp, as TypUcOpBean does, while ClenDphBean and RadekPriznaniOssBean map
     * kodPlneniK to kodPlneni. Translations.TYPSAZBYDPH lines up with its eight properties; cenik
     * becomes priceList.
     */
    public static class TypSazbyDphBean {

        private static final Object[][][] SETTING = {{{TypSazbyDph.class}}, {{false}}, {new Object[0]}, {new Object[0]},
                {{"cenik", Cenik.class, "cenik"}, {"stat", Stat.class, "stat"}},
                {{"typSzbDphK", "typSzbDph"}, {"kodPlneniK", "kodPlneniTypUcOp"}},
                {{"id", "lastUpdate", "typSzbDphK", "kodPlneniK", "platiOd", "platiDo", "cenik", "stat"},
                Translations.TYPSAZBYDPH}, {{"extIds"}, {"extIds"}}};
    }

    /**
     * Settings for TypZbozi, shaped like StavCenBean but ending with beanKeysA, standard and uuid,
     * the same trio that TypAtributuBean carries.
     */
    public static class TypZboziBean {

        private static final Object[][][] SETTING = {{{TypZbozi.class}}, {{false}}, {new Object[0]},
                {{WSOrder.asc("kod")}}, new Object[0][], new Object[0][],
                {{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible",
                "platiOd", "platiDo", "stitky", "beanKeysA", "standard", "uuid"}}, UctoBeanSettings.NONE};
    }

    /**
     * Settings for AutoTisk, with one reference (typDokl) and one key pair (typTiskDoklK). Here
     * report is a plain property, whereas AdrUdalostBean and PrilohaUctoBean list report as a
     * reference to Report. TypDoklBean names autoTisky in its slot 7.
     */
    public static class AutoTiskBean {

        private static final Object[][][] SETTING = {{{AutoTisk.class}}, {{false}}, {new Object[0]}, {new Object[0]},
                {{"typDokl", TypDokl.class, "typDokl"}}, {{"typTiskDoklK", "typTiskDokladu"}},
                {{"id", "lastUpdate", "pocet", "typTiskDoklK", "report", "sumovany", "rozsireny", "typDokl"}},
                UctoBeanSettings.NONE};
    }

    /**
     * Settings for Bsp, ordered by kod, with modul in slot 2. Several references come as two of
     * one class. ucetObdobiOd and ucetObdobiDo target UcetniObdobi, radaPrijem and radaVydej
     * target Rada, mena and menaBanky target Mena, and elBanFormatVypis and elBanFormatPrikaz
     * target ElBanFormat. Its dativeryStatusK pair uses statusDoplnku, the same list as
     * DoplnekBean's statusK.
     */
    public static class BspBean {

        private static final Object[][][] SETTING = {{{Bsp.class}}, {{true}}, {{"modul"}}, {{WSOrder.asc("kod")}},
                {{"ucetObdobiOd", UcetniObdobi.class, "ucetObdobiOd"},
                {"ucetObdobiDo", UcetniObdobi.class, "ucetObdobiDo"}, {"radaPrijem", Rada.class, "radaPrijem"},
                {"radaVydej", Rada.class, "radaVydej"}, {"stredisko", Stredisko.class, "stredisko"},
                {"mena", Mena.class, "mena"}, {"menaBanky", Mena.class, "menaBanky"},
                {"elBanFormatVypis", ElBanFormat.class, "elBanFormatVypis"},
                {"elBanFormatPrikaz", ElBanFormat.class, "elBanFormatPrikaz"}, {"smerKod", SmerKod.class, "smerKod"},
                {"stat", Stat.class, "stat"}, {"region", Region.class, "region"}, {"primUcet", Ucet.class, "primUcet"},
                {"typOrganizace", TypOrganizace.class, "typOrganizace"}},
                {{"vypisDuplicitaK", "elVypisDuplicita"}, {"dativeryStatusK", "statusDoplnku"}},
                {{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible",
                "ucetObdobiOd", "ucetObdobiDo", "modul", "platiOd", "platiDo", "eanKod", "buc", "iban", "bic",
                "specSym", "bucPrimarni", "besrId", "nazBanky", "ulice", "mesto", "psc", "tel", "mobil", "fax", "email",
                "www", "zkrKlienta", "sloVypis", "priVypis", "sloPrikaz", "priPrikaz", "priPrikazZahr", "prikPopKlient",
                "prikPopPopis", "vypisDuplicitaK", "tokenVypis", "tokenPrikaz", "tokenVypisPlatiDo",
                "tokenPrikazPlatiDo", "stahovatVypisOd", "dativeryNapojeno", "automatickySklad", "vytvaretPreceneni",
                "stitky", "dativeryStatusK", "radaPrijem", "radaVydej", "stredisko", "mena", "menaBanky",
                "elBanFormatVypis", "elBanFormatPrikaz", "smerKod", "stat", "region", "primUcet", "typOrganizace"}},
                {{"extIds"}}};
    }

    /**
     * Settings for CisloBal, with one reference to FormaDopravy and one to each of DoklFak,
     * DoklSklad and DoklObch. cislo is its only other data property.
     */
    public static class CisloBalBean {

        private static final Object[][][] SETTING = {{{CisloBal.class}}, {{false}}, {new Object[0]}, {new Object[0]},
                {{"formaDopravy", FormaDopravy.class, "formaDopravy"}, {"doklFak", DoklFak.class, "doklFak"},
                {"doklSklad", DoklSklad.class, "doklSklad"}, {"doklObch", DoklObch.class, "doklObch"}}, new Object[0][],
                {{"id", "lastUpdate", "cislo", "formaDopravy", "doklFak", "doklSklad", "doklObch"}},
                UctoBeanSettings.NONE};
    }

    /**
     * Settings for DiraRady, with one reference: polRady to PolozkaRady, whose slot 7 names diry.
     */
    public static class DiraRadyBean {

        private static final Object[][][] SETTING = {{{DiraRady.class}}, {{false}}, {new Object[0]}, {new Object[0]},
                {{"polRady", PolozkaRady.class, "polRady"}}, new Object[0][],
                {{"id", "lastUpdate", "cisDira", "polRady"}}, UctoBeanSettings.NONE};
    }

  /**
   * Settings for DoklFak, one of two nine-slot tables and the only bean with its own accessor.
   * Slot 4 holds the references shared by the document beans and ends with formaUhradyCisKasa,
   * formaUhradyCis and skonto. Slot 6 is followed by Translations.DOKLFAK. Slot 7's two rows pair
   * polozkyFaktury with invoiceItems. Slot 8 ties the slot-4 reference typDokl to the
   * polozkyFaktury collection.
   */
  public class DoklFakBean {

    // Bean mapping settings: bean class, flags, related objects, enumeration keys, fields and item lists
    private static final Object[][][] SETTING = {
        {
            { DoklFak.class } },
        {
            { false } },
        {
             { "modul" } },
        {
            new Object[0] },
        {
            { "typDokl", TypDokl.class, "typDokl" },
            { "mena", Mena.class, "mena" },
            { "konSym", KonSym.class, "konSym" },
            { "firma", Adresar.class, "firma" },
            { "stat", Stat.class, "stat" },
            { "faStat", Stat.class, "faStat" },
            { "region", Region.class, "region" },
            { "faRegion", Region.class, "faRegion" },
            { "mistUrc", MistUrc.class, "mistUrc" },
            { "banSpojDod", BanSpoj.class, "banSpojDod" },
            { "bsp", Bsp.class, "bsp" },
            { "bspBan", Bsp.class, "bspBan" },
            { "typDoklSkl", TypDokl.class, "typDoklSkl" },
            { "typUcOp", TypUcOp.class, "typUcOp" },
            { "primUcet", Ucet.class, "primUcet" },
            { "protiUcet", Ucet.class, "protiUcet" },
            { "dphZaklUcet", Ucet.class, "dphZaklUcet" },
            { "dphSnizUcet", Ucet.class, "dphSnizUcet" },
            { "dphSniz2Ucet", Ucet.class, "dphSniz2Ucet" },
            { "taxKeyZakl", TaxKey.class, "taxKeyZakl" },
            { "taxKeySniz", TaxKey.class, "taxKeySniz" },
            { "taxKeySniz2", TaxKey.class, "taxKeySniz2" },
            { "taxKeyOsv", TaxKey.class, "taxKeyOsv" },
            { "smerKod", SmerKod.class, "smerKod" },
            { "statDph", Stat.class, "statDph" },
            { "clenDph", ClenDph.class, "clenDph" },
            { "stredisko", Stredisko.class, "stredisko" },
            { "zakazka", Zakazka.class, "zakazka" },
            { "statOdesl", Stat.class, "statOdesl" },
            { "statUrc", Stat.class, "statUrc" },
            { "statPuvod", Stat.class, "statPuvod" },
            { "dodPodm", DodPodm.class, "dodPodm" },
            { "obchTrans", ObchTrans.class, "obchTrans" },
            { "druhDopr", DruhDopr.class, "druhDopr" },
            { "zvlPoh", ZvlPoh.class, "zvlPoh" },
            { "krajUrc", KrajUrc.class, "krajUrc" },
            { "uzivatel", Uzivatel.class, "uzivatel" },
            { "zodpOsoba", Uzivatel.class, "zodpOsoba" },
            { "kontaktOsoba", Kontakt.class, "kontaktOsoba" },
            { "rada", Rada.class, "rada" },
            { "polozkaRady", PolozkaRady.class, "polozkaRady" },
            { "sazbaDphOsv", SazbaDph.class, "sazbaDphOsv" },
            { "sazbaDphSniz", SazbaDph.class, "sazbaDphSniz" },
            { "sazbaDphSniz2", SazbaDph.class, "sazbaDphSniz2" },
            { "sazbaDphZakl", SazbaDph.class, "sazbaDphZakl" },
            { "cinnost", Cinnost.class, "cinnost" },
            { "smlouva", Smlouva.class, "smlouva" },
            { "formaDopravy", FormaDopravy.class, "formaDopravy" },
            { "dodatNa", Adresar.class, "dodatNa" },
            { "clenKonVykDph", ClenKonVykDph.class, "clenKonVykDph" },
            { "updatedBy", Uzivatel.class, "updatedBy" },
            { "formaUhradyCisKasa", FormaUhradyCis.class, "formaUhradyCisKasa" },
            { "formaUhradyCis", FormaUhradyCis.class, "formaUhradyCis" },
            { "skonto", Skonto.class, "skonto" },
        },
        {
            { "typPohybuK", "typPohybu" },
            { "stavUzivK", "stavUziv" },
            { "zamekK", "zamek" },
            { "zaokrJakSumK", "zaokrJak" },
            { "zaokrNaSumK", "zaokrNa" },
            { "zaokrJakDphK", "zaokrJak" },
            { "zaokrNaDphK", "zaokrNa" },
            { "ekokomK", "ekokom" },
            { "danEvidK", "danEvid" },
            { "formaUhrK", "formaUhr" },
            { "stavUhrK", "stavUhr" },
            { "stavOdpocetK", "stavOdp" },
            { "stavMailK", "stavMail" },
            { "stavEFakturaceK", "stavEFakturace" },
            { "eetTypK", "eetTyp" },
            { "eetStavK", "eetStav" },
            { "metodaZaokrDoklK", "metodaZaokr" },
        },
        {
            { "id", "lastUpdate", "kod", "modul", "typPohybuK", "cisDosle", "varSym", "cisSml", "cisObj", "datObj", "cisDodak", "doprava", "datVyst", "duzpPuv", "duzpUcto", "datSplat", "datUhr", "datTermin", "datReal", "popis", "poznam", "uvodTxt", "zavTxt", "sumOsv", "sumZklSniz", "sumZklSniz2", "sumZklZakl", "sumZklCelkem", "sumDphSniz", "sumDphSniz2", "sumDphZakl", "sumDphCelkem", "sumCelkSniz", "sumCelkSniz2", "sumCelkZakl", "sumCelkem", "sumOsvMen", "sumZklSnizMen", "sumZklSniz2Men", "sumZklZaklMen", "sumZklCelkemMen", "sumDphZaklMen", "sumDphSniz2Men", "sumDphSnizMen", "sumDphCelkemMen", "sumCelkSnizMen", "sumCelkSniz2Men", "sumCelkZaklMen", "sumCelkemMen", "sumNaklady", "dphSnizKoef", "dphSniz2Koef", "dphZaklKoef", "slevaDokl", "kurz", "kurzMnozstvi", "stavUzivK", "nazFirmy", "ulice", "mesto", "psc", "eanKod", "ic", "dic", "vatId", "postovniShodna", "faNazev", "faUlice", "faMesto", "faPsc", "faEanKod", "buc", "iban", "bic", "specSym", "bezPolozek", "ucetni", "szbDphSniz", "szbDphSniz2", "szbDphZakl", "uzpTuzemsko", "zuctovano", "datUcto", "datSazbyDph", "vyloucitSaldo", "storno", "zamekK", "zaokrJakSumK", "zaokrNaSumK", "zaokrJakDphK", "zaokrNaDphK", "stitky", "pocetPriloh", "uuid", "source", "kontaktJmeno", "kontaktTel", "kontaktEmail", "ekokomK", "balikPocet", "branchId", "balikZacislovan", "balikVytvXml", "faNazev2", "createdDate", "typDokl", "mena", "konSym", "firma", "stat", "faStat", "region", "faRegion", "mistUrc", "banSpojDod", "bsp", "bspBan", "typDoklSkl", "typUcOp", "primUcet", "protiUcet", "dphZaklUcet", "dphSnizUcet", "dphSniz2Ucet", "taxKeyZakl", "taxKeySniz", "taxKeySniz2", "taxKeyOsv", "smerKod", "statDph", "clenDph", "stredisko", "zakazka", "statOdesl", "statUrc", "statPuvod", "dodPodm", "obchTrans", "druhDopr", "zvlPoh", "krajUrc", "uzivatel", "zodpOsoba", "kontaktOsoba", "rada", "polozkaRady", "sazbaDphOsv", "sazbaDphSniz", "sazbaDphSniz2", "sazbaDphZakl", "cinnost", "smlouva", "formaDopravy", "dodatNa", "clenKonVykDph", "updatedBy", "datUp1", "datUp2", "datSmir", "datPenale", "podpisPrik", "prikazSum", "prikazSumMen", "danEvidK", "idJournal", "juhSum", "juhSumMen", "juhDat", "juhDatMen", "formaUhrK", "stavUhrK", "juhSumPp", "juhSumPpMen", "zbyvaUhradit", "zbyvaUhraditMen", "sumPrepl", "sumPreplMen", "sumZalohy", "sumZalohyMen", "stavOdpocetK", "sumCelkemBezZaloh", "sumCelkemBezZalohMen", "generovatSkl", "zdrojProSkl", "hromFakt", "zaokrouhlitPoOdpoctu", "prodejka", "stavMailK", "stavEFakturaceK", "zakazPlatba", "dobropisovano", "osobUpravaDph", "osobUpravaDphDodavatel", "odpocAuto", "eetPokladniZarizeni", "eetEvidJednotka", "eetEicPoverujiciho", "eetPovereniVicePopl", "eetTypK", "eetStavK", "eetPok", "eetPkp", "eetDatCasTrzby", "eetTisknoutPkp", "eetBkp", "metodaZaokrDoklK", "vytvaretKorPol", "skontoDatum", "skontoSleva", "sumCelkemSkonto", "sumCelkemSkontoMen", "formaUhradyCisKasa", "formaUhradyCis", "skonto" },
             Translations.DOKLFAK
            },
        {
            { "polozkyFaktury", "atributy", "ucely", "extIds" },
            { "invoiceItems", "attributes", "ucely", "extIds" } },
        {
            { "typDokl", new String[] {
                "polozkyFaktury"
            } } } };

    /**
     * Passes this bean's SETTING to Cloner.instance().deepClone and returns that call's result.
     * The initialiser of this class reads only class literals, Translations and WSOrder-free
     * literals, so calling this method alone does not initialise UctoBeanSettings. The same
     * SETTING object is also an element of VOS_SETTINGS.
     */
    public static Object[][][] getSetting() {
      return Cloner.instance().deepClone(SETTING);
    }

  }

  /**
   * Settings for DoklInt. Its slot 4 follows DoklFakBean's up to updatedBy, then ends with
   * formaUhradyCis and a second Mena reference (menaAlt), with no formaUhradyCisKasa or skonto.
   * Its key pairs add jakUhrK and send formaUhrK to formaUhrPok instead of formaUhr. Slot 7 pairs
   * polozkyIntDokladu with internalDocItems. This table has no slot 8.
   */
  public class DoklIntBean {

  // Bean mapping settings: bean class, flags, related objects, enumeration keys, fields and item lists
  private static final Object[][][] SETTING = {
      {
          { DoklInt.class } },
      {
          { false } },
      {
           { "modul" } },
      {
          new Object[0] },
      {
          { "typDokl", TypDokl.class, "typDokl" },
          { "mena", Mena.class, "mena" },
          { "konSym", KonSym.class, "konSym" },
          { "firma", Adresar.class, "firma" },
          { "stat", Stat.class, "stat" },
          { "faStat", Stat.class, "faStat" },
          { "region", Region.class, "region" },
          { "faRegion", Region.class, "faRegion" },
          { "mistUrc", MistUrc.class, "mistUrc" },
          { "banSpojDod", BanSpoj.class, "banSpojDod" },
          { "bsp", Bsp.class, "bsp" },
          { "bspBan", Bsp.class, "bspBan" },
          { "typDoklSkl", TypDokl.class, "typDoklSkl" },
          { "typUcOp", TypUcOp.class, "typUcOp" },
          { "primUcet", Ucet.class, "primUcet" },
          { "protiUcet", Ucet.class, "protiUcet" },
          { "dphZaklUcet", Ucet.class, "dphZaklUcet" },
          { "dphSnizUcet", Ucet.class, "dphSnizUcet" },
          { "dphSniz2Ucet", Ucet.class, "dphSniz2Ucet" },
          { "taxKeyZakl", TaxKey.class, "taxKeyZakl" },
          { "taxKeySniz", TaxKey.class, "taxKeySniz" },
          { "taxKeySniz2", TaxKey.class, "taxKeySniz2" },
          { "taxKeyOsv", TaxKey.class, "taxKeyOsv" },
          { "smerKod", SmerKod.class, "smerKod" },
          { "statDph", Stat.class, "statDph" },
          { "clenDph", ClenDph.class, "clenDph" },
          { "stredisko", Stredisko.class, "stredisko" },
          { "zakazka", Zakazka.class, "zakazka" },
          { "statOdesl", Stat.class, "statOdesl" },
          { "statUrc", Stat.class, "statUrc" },
          { "statPuvod", Stat.class, "statPuvod" },
          { "dodPodm", DodPodm.class, "dodPodm" },
          { "obchTrans", ObchTrans.class, "obchTrans" },
          { "druhDopr", DruhDopr.class, "druhDopr" },
          { "zvlPoh", ZvlPoh.class, "zvlPoh" },
          { "krajUrc", KrajUrc.class, "krajUrc" },
          { "uzivatel", Uzivatel.class, "uzivatel" },
          { "zodpOsoba", Uzivatel.class, "zodpOsoba" },
          { "kontaktOsoba", Kontakt.class, "kontaktOsoba" },
          { "rada", Rada.class, "rada" },
          { "polozkaRady", PolozkaRady.class, "polozkaRady" },
          { "sazbaDphOsv", SazbaDph.class, "sazbaDphOsv" },
          { "sazbaDphSniz", SazbaDph.class, "sazbaDphSniz" },
          { "sazbaDphSniz2", SazbaDph.class, "sazbaDphSniz2" },
          { "sazbaDphZakl", SazbaDph.class, "sazbaDphZakl" },
          { "cinnost", Cinnost.class, "cinnost" },
          { "smlouva", Smlouva.class, "smlouva" },
          { "formaDopravy", FormaDopravy.class, "formaDopravy" },
          { "dodatNa", Adresar.class, "dodatNa" },
          { "clenKonVykDph", ClenKonVykDph.class, "clenKonVykDph" },
          { "updatedBy", Uzivatel.class, "updatedBy" },
          { "formaUhradyCis", FormaUhradyCis.class, "formaUhradyCis" },
          { "menaAlt", Mena.class, "menaAlt" },
      },
      {
          { "typPohybuK", "typPohybu" },
          { "stavUzivK", "stavUziv" },
          { "zamekK", "zamek" },
          { "zaokrJakSumK", "zaokrJak" },
          { "zaokrNaSumK", "zaokrNa" },
          { "zaokrJakDphK", "zaokrJak" },
          { "zaokrNaDphK", "zaokrNa" },
          { "ekokomK", "ekokom" },
          { "danEvidK", "danEvid" },
          { "jakUhrK", "jakUhrazeno" },
          { "formaUhrK", "formaUhrPok" },
          { "eetTypK", "eetTyp" },
          { "eetStavK", "eetStav" },
          { "metodaZaokrDoklK", "metodaZaokr" },
      },
      {
          { "id", "lastUpdate", "kod", "modul", "typPohybuK", "cisDosle", "varSym", "cisSml", "cisObj", "datObj", "cisDodak", "doprava", "datVyst", "duzpPuv", "duzpUcto", "datSplat", "datUhr", "datTermin", "datReal", "popis", "poznam", "uvodTxt", "zavTxt", "sumOsv", "sumZklSniz", "sumZklSniz2", "sumZklZakl", "sumZklCelkem", "sumDphSniz", "sumDphSniz2", "sumDphZakl", "sumDphCelkem", "sumCelkSniz", "sumCelkSniz2", "sumCelkZakl", "sumCelkem", "sumOsvMen", "sumZklSnizMen", "sumZklSniz2Men", "sumZklZaklMen", "sumZklCelkemMen", "sumDphZaklMen", "sumDphSniz2Men", "sumDphSnizMen", "sumDphCelkemMen", "sumCelkSnizMen", "sumCelkSniz2Men", "sumCelkZaklMen", "sumCelkemMen", "sumNaklady", "dphSnizKoef", "dphSniz2Koef", "dphZaklKoef", "slevaDokl", "kurz", "kurzMnozstvi", "stavUzivK", "nazFirmy", "ulice", "mesto", "psc", "eanKod", "ic", "dic", "vatId", "postovniShodna", "faNazev", "faUlice", "faMesto", "faPsc", "faEanKod", "buc", "iban", "bic", "specSym", "bezPolozek", "ucetni", "szbDphSniz", "szbDphSniz2", "szbDphZakl", "uzpTuzemsko", "zuctovano", "datUcto", "datSazbyDph", "vyloucitSaldo", "storno", "zamekK", "zaokrJakSumK", "zaokrNaSumK", "zaokrJakDphK", "zaokrNaDphK", "stitky", "pocetPriloh", "uuid", "source", "kontaktJmeno", "kontaktTel", "kontaktEmail", "ekokomK", "balikPocet", "branchId", "balikZacislovan", "balikVytvXml", "faNazev2", "createdDate", "typDokl", "mena", "konSym", "firma", "stat", "faStat", "region", "faRegion", "mistUrc", "banSpojDod", "bsp", "bspBan", "typDoklSkl", "typUcOp", "primUcet", "protiUcet", "dphZaklUcet", "dphSnizUcet", "dphSniz2Ucet", "taxKeyZakl", "taxKeySniz", "taxKeySniz2", "taxKeyOsv", "smerKod", "statDph", "clenDph", "stredisko", "zakazka", "statOdesl", "statUrc", "statPuvod", "dodPodm", "obchTrans", "druhDopr", "zvlPoh", "krajUrc", "uzivatel", "zodpOsoba", "kontaktOsoba", "rada", "polozkaRady", "sazbaDphOsv", "sazbaDphSniz", "sazbaDphSniz2", "sazbaDphZakl", "cinnost", "smlouva", "formaDopravy", "dodatNa", "clenKonVykDph", "updatedBy", "danEvidK", "idJournal", "sparovano", "jakUhrK", "formaUhrK", "generovatSkl", "zdrojProSkl", "zapocet", "vypisHash", "vypisCisDokl", "osobUpravaDph", "cisSouhrnne", "eetPokladniZarizeni", "eetEvidJednotka", "eetEicPoverujiciho", "eetPovereniVicePopl", "eetTypK", "eetStavK", "eetPok", "eetPkp", "eetDatCasTrzby", "eetTisknoutPkp", "eetBkp", "metodaZaokrDoklK", "vytvaretKorPol", "sumCelkemAlt", "formaUhradyCis", "menaAlt" },
           Translations.DOKLINT
          },
      {
          { "polozkyIntDokladu", "atributy", "ucely", "extIds" },
          { "internalDocItems", "attributes", "ucely", "extIds" } },};

}

    /**
     * Settings for DoklObch. It adds typDoklNabFak, skladCil (to Bsp), stavDoklObch and skonto to
     * the shared document references. Slot 6 has no Translations row and slot 7 has a single row,
     * so index 1 of either throws, unlike in DoklFakBean. Its slot 3 is {{}}, one empty row, the
     * same shape as new Object[0] elsewhere.
     */
    static class DoklObchBean {
        private static final Object[][][] SETTING = {
                {
                        // BeanClass
                        {DoklObch.class},
                },
                // BeanDeleted
                { {false} },
                // BeanPath
                { {"modul"} },
                // BeanOrder
                { {} },
                // BeanBeans
                {
                        { "typDokl", TypDokl.class, "typDokl" },
                        { "mena", Mena.class, "mena" },
                        { "konSym", KonSym.class, "konSym" },
                        { "firma", Adresar.class, "firma" },
                        { "stat", Stat.class, "stat" },
                        { "faStat", Stat.class, "faStat" },
                        { "region", Region.class, "region" },
                        { "faRegion", Region.class, "faRegion" },
                        { "mistUrc", MistUrc.class, "mistUrc" },
                        { "banSpojDod", BanSpoj.class, "banSpojDod" },
                        { "bsp", Bsp.class, "bsp" },
                        { "bspBan", Bsp.class, "bspBan" },
                        { "typDoklSkl", TypDokl.class, "typDoklSkl" },
                        { "typUcOp", TypUcOp.class, "typUcOp" },
                        { "primUcet", Ucet.class, "primUcet" },
                        { "protiUcet", Ucet.class, "protiUcet" },
                        { "dphZaklUcet", Ucet.class, "dphZaklUcet" },
                        { "dphSnizUcet", Ucet.class, "dphSnizUcet" },
                        { "dphSniz2Ucet", Ucet.class, "dphSniz2Ucet" },
                        { "taxKeyZakl", TaxKey.class, "taxKeyZakl" },
                        { "taxKeySniz", TaxKey.class, "taxKeySniz" },
                        { "taxKeySniz2", TaxKey.class, "taxKeySniz2" },
                        { "taxKeyOsv", TaxKey.class, "taxKeyOsv" },
                        { "smerKod", SmerKod.class, "smerKod" },
                        { "statDph", Stat.class, "statDph" },
                        { "clenDph", ClenDph.class, "clenDph" },
                        { "stredisko", Stredisko.class, "stredisko" },
                        { "zakazka", Zakazka.class, "zakazka" },
                        { "statOdesl", Stat.class, "statOdesl" },
                        { "statUrc", Stat.class, "statUrc" },
                        { "statPuvod", Stat.class, "statPuvod" },
                        { "dodPodm", DodPodm.class, "dodPodm" },
                        { "obchTrans", ObchTrans.class, "obchTrans" },
                        { "druhDopr", DruhDopr.class, "druhDopr" },
                        { "zvlPoh", ZvlPoh.class, "zvlPoh" },
                        { "krajUrc", KrajUrc.class, "krajUrc" },
                        { "uzivatel", Uzivatel.class, "uzivatel" },
                        { "zodpOsoba", Uzivatel.class, "zodpOsoba" },
                        { "kontaktOsoba", Kontakt.class, "kontaktOsoba" },
                        { "rada", Rada.class, "rada" },
                        { "polozkaRady", PolozkaRady.class, "polozkaRady" },
                        { "sazbaDphOsv", SazbaDph.class, "sazbaDphOsv" },
                        { "sazbaDphSniz", SazbaDph.class, "sazbaDphSniz" },
                        { "sazbaDphSniz2", SazbaDph.class, "sazbaDphSniz2" },
                        { "sazbaDphZakl", SazbaDph.class, "sazbaDphZakl" },
                        { "cinnost", Cinnost.class, "cinnost" },
                        { "smlouva", Smlouva.class, "smlouva" },
                        { "formaDopravy", FormaDopravy.class, "formaDopravy" },
                        { "dodatNa", Adresar.class, "dodatNa" },
                        { "clenKonVykDph", ClenKonVykDph.class, "clenKonVykDph" },
                        { "updatedBy", Uzivatel.class, "updatedBy" },
                        { "typDoklNabFak", TypDokl.class, "typDoklNabFak" },
                        { "formaUhradyCis", FormaUhradyCis.class, "formaUhradyCis" },
                        { "skladCil", Bsp.class, "skladCil" },
                        { "stavDoklObch", StavDoklObchCis.class, "stavDoklObch" },
                        { "skonto", Skonto.class, "skonto" }
                },
                // BeanTranslation
                {
                        {"typPohybuK", "typPohybu"},
                        {"stavUzivK", "stavUziv"},
                        {"zamekK", "zamek"},
                        {"zaokrJakSumK", "zaokrJak"},
                        {"zaokrNaSumK", "zaokrNa"},
                        {"zaokrJakDphK", "zaokrJak"},
                        {"zaokrNaDphK", "zaokrNa"},
                        {"ekokomK", "ekokom"},
                        {"formaUhrK", "formaUhr"},
                        {"metodaZaokrDoklK", "metodaZaokr"}
                },
                // BeanField
                {
                        {
                        "id", "lastUpdate", "kod", "modul", "typPohybuK", "cisDosle", "varSym",
                        "cisSml", "cisObj", "datObj", "cisDodak", "doprava", "datVyst", "duzpPuv",
                        "duzpUcto", "datSplat", "datUhr", "datTermin", "datReal", "popis",
                        "poznam", "uvodTxt", "zavTxt", "sumOsv", "sumZklSniz", "sumZklSniz2",
                        "sumZklZakl", "sumZklCelkem", "sumDphSniz", "sumDphSniz2", "sumDphZakl",
                        "sumDphCelkem", "sumCelkSniz", "sumCelkSniz2", "sumCelkZakl", "sumCelkem",
                        "sumOsvMen", "sumZklSnizMen", "sumZklSniz2Men", "sumZklZaklMen", "sumZklCelkemMen",
                        "sumDphZaklMen", "sumDphSniz2Men", "sumDphSnizMen", "sumDphCelkemMen", "sumCelkSnizMen",
                        "sumCelkSniz2Men", "sumCelkZaklMen", "sumCelkemMen", "sumNaklady", "dphSnizKoef", "dphSniz2Koef",
                        "dphZaklKoef", "slevaDokl", "kurz", "kurzMnozstvi", "stavUzivK", "nazFirmy",
                        "ulice", "mesto", "psc", "eanKod", "ic", "dic",
                        "vatId", "postovniShodna", "faNazev", "faUlice", "faMesto", "faPsc", "faEanKod",
                        "buc", "iban", "bic", "specSym", "bezPolozek", "ucetni", "szbDphSniz", "szbDphSniz2",
                        "szbDphZakl", "uzpTuzemsko", "zuctovano", "datUcto", "datSazbyDph", "vyloucitSaldo", "storno",
                        "zamekK", "zaokrJakSumK", "zaokrNaSumK", "zaokrJakDphK", "zaokrNaDphK", "stitky", "pocetPriloh",
                        "uuid", "source", "kontaktJmeno", "kontaktTel", "kontaktEmail", "ekokomK",
                        "balikPocet", "branchId", "balikZacislovan", "balikVytvXml", "faNazev2", "createdDate",
                        "typDokl", "mena", "konSym", "firma", "stat", "faStat", "region", "faRegion", "mistUrc", "banSpojDod", "bsp",
                        "bspBan", "typDoklSkl", "typUcOp", "primUcet", "protiUcet", "dphZaklUcet", "dphSnizUcet",
                        "dphSniz2Ucet", "taxKeyZakl", "taxKeySniz", "taxKeySniz2", "taxKeyOsv", "smerKod", "statDph",
                        "clenDph", "stredisko", "zakazka", "statOdesl", "statUrc", "statPuvod", "dodPodm", "obchTrans",
                        "druhDopr", "zvlPoh", "krajUrc", "uzivatel", "zodpOsoba", "kontaktOsoba", "rada", "polozkaRady",
                        "sazbaDphOsv", "sazbaDphSniz", "sazbaDphSniz2", "sazbaDphZakl", "cinnost", "smlouva", "formaDopravy", "dodatNa",
                        "clenKonVykDph", "updatedBy", "juhSum", "juhSumMen", "formaUhrK", "procReal", "faktSouhrn",
                        "faktTxt", "metodaZaokrDoklK", "vytvaretKorPol", "sumCelkemSkonto", "sumCelkemSkontoMen",
                        "typDoklNabFak", "formaUhradyCis", "skladCil", "stavDoklObch", "skonto"
                        }
                },
                // BeanProps
                {
                        { "polozkyObchDokladu", "atributy", "extIds", "ucely" }
                }
        };
    }

    /**
     * Settings for DoklSklad, the other nine-slot table. Its slot-8 key typPohybuSkladK is a
     * key-pair property in slot 5, whereas DoklFakBean's slot-8 key typDokl is a slot-4 reference.
     * Its slot-7 English row renders ucely as purposes, while DoklFakBean and DoklIntBean keep
     * ucely. skladCil targets Bsp and inventura targets Inventura.
     */
    static class DoklSkladBean {
        private static final Object[][][] SETTING = {
                {
                        // BeanClass
                        {DoklSklad.class},
                },
                // BeanDeleted
                { {false} },
                // BeanPath
                { {"modul"} },
                // BeanOrder
                { {} },
                // BeanBeans
                {
                        { "typDokl", TypDokl.class, "typDokl" },
                        { "mena", Mena.class, "mena" },
                        { "konSym", KonSym.class, "konSym" },
                        { "firma", Adresar.class, "firma" },
                        { "stat", Stat.class, "stat" },
                        { "faStat", Stat.class, "faStat" },
                        { "region", Region.class, "region" },
                        { "faRegion", Region.class, "faRegion" },
                        { "mistUrc", MistUrc.class, "mistUrc" },
                        { "banSpojDod", BanSpoj.class, "banSpojDod" },
                        { "bsp", Bsp.class, "bsp" },
                        { "bspBan", Bsp.class, "bspBan" },
                        { "typDoklSkl", TypDokl.class, "typDoklSkl" },
                        { "typUcOp", TypUcOp.class, "typUcOp" },
                        { "primUcet", Ucet.class, "primUcet" },
                        { "protiUcet", Ucet.class, "protiUcet" },
                        { "dphZaklUcet", Ucet.class, "dphZaklUcet" },
                        { "dphSnizUcet", Ucet.class, "dphSnizUcet" },
                        { "dphSniz2Ucet", Ucet.class, "dphSniz2Ucet" },
                        { "taxKeyZakl", TaxKey.class, "taxKeyZakl" },
                        { "taxKeySniz", TaxKey.class, "taxKeySniz" },
                        { "taxKeySniz2", TaxKey.class, "taxKeySniz2" },
                        { "taxKeyOsv", TaxKey.class, "taxKeyOsv" },
                        { "smerKod", SmerKod.class, "smerKod" },
                        { "statDph", Stat.class, "statDph" },
                        { "clenDph", ClenDph.class, "clenDph" },
                        { "stredisko", Stredisko.class, "stredisko" },
                        { "zakazka", Zakazka.class, "zakazka" },
                        { "statOdesl", Stat.class, "statOdesl" },
                        { "statUrc", Stat.class, "statUrc" },
                        { "statPuvod", Stat.class, "statPuvod" },
                        { "dodPodm", DodPodm.class, "dodPodm" },
                        { "obchTrans", ObchTrans.class, "obchTrans" },
                        { "druhDopr", DruhDopr.class, "druhDopr" },
                        { "zvlPoh", ZvlPoh.class, "zvlPoh" },
                        { "krajUrc", KrajUrc.class, "krajUrc" },
                        { "uzivatel", Uzivatel.class, "uzivatel" },
                        { "zodpOsoba", Uzivatel.class, "zodpOsoba" },
                        { "kontaktOsoba", Kontakt.class, "kontaktOsoba" },
                        { "rada", Rada.class, "rada" },
                        { "polozkaRady", PolozkaRady.class, "polozkaRady" },
                        { "sazbaDphOsv", SazbaDph.class, "sazbaDphOsv" },
                        { "sazbaDphSniz", SazbaDph.class, "sazbaDphSniz" },
                        { "sazbaDphSniz2", SazbaDph.class, "sazbaDphSniz2" },
                        { "sazbaDphZakl", SazbaDph.class, "sazbaDphZakl" },
                        { "cinnost", Cinnost.class, "cinnost" },
                        { "smlouva", Smlouva.class, "smlouva" },
                        { "formaDopravy", FormaDopravy.class, "formaDopravy" },
                        { "dodatNa", Adresar.class, "dodatNa" },
                        { "clenKonVykDph", ClenKonVykDph.class, "clenKonVykDph" },
                        { "updatedBy", Uzivatel.class, "updatedBy" },
                        { "skladCil", Bsp.class, "skladCil" },
                        { "inventura", Inventura.class, "inventura" }
                },
                // BeanTranslation
                {
                        {"typPohybuK", "typPohybu"},
                        {"stavUzivK", "stavUziv"},
                        {"zamekK", "zamek"},
                        {"zaokrJakSumK", "zaokrJak"},
                        {"zaokrNaSumK", "zaokrNa"},
                        {"zaokrJakDphK", "zaokrJak"},
                        {"zaokrNaDphK", "zaokrNa"},
                        {"ekokomK", "ekokom"},
                        {"stavSkladK", "stavSklad"},
                        {"typPohybuSkladK", "typPohybuSklad"}
                },
                // BeanField
                {
                        {
                        "id", "lastUpdate", "kod", "modul", "typPohybuK", "cisDosle", "varSym",
                        "cisSml", "cisObj", "datObj", "cisDodak", "doprava", "datVyst", "duzpPuv",
                        "duzpUcto", "datSplat", "datUhr", "datTermin", "datReal", "popis",
                        "poznam", "uvodTxt", "zavTxt", "sumOsv", "sumZklSniz", "sumZklSniz2",
                        "sumZklZakl", "sumZklCelkem", "sumDphSniz", "sumDphSniz2", "sumDphZakl",
                        "sumDphCelkem", "sumCelkSniz", "sumCelkSniz2", "sumCelkZakl", "sumCelkem",
                        "sumOsvMen", "sumZklSnizMen", "sumZklSniz2Men", "sumZklZaklMen", "sumZklCelkemMen",
                        "sumDphZaklMen", "sumDphSniz2Men", "sumDphSnizMen", "sumDphCelkemMen", "sumCelkSnizMen",
                        "sumCelkSniz2Men", "sumCelkZaklMen", "sumCelkemMen", "sumNaklady", "dphSnizKoef", "dphSniz2Koef",
                        "dphZaklKoef", "slevaDokl", "kurz", "kurzMnozstvi", "stavUzivK", "nazFirmy",
                        "ulice", "mesto", "psc", "eanKod", "ic", "dic",
                        "vatId", "postovniShodna", "faNazev", "faUlice", "faMesto", "faPsc", "faEanKod",
                        "buc", "iban", "bic", "specSym", "bezPolozek", "ucetni", "szbDphSniz", "szbDphSniz2",
                        "szbDphZakl", "uzpTuzemsko", "zuctovano", "datUcto", "datSazbyDph", "vyloucitSaldo", "storno",
                        "zamekK", "zaokrJakSumK", "zaokrNaSumK", "zaokrJakDphK", "zaokrNaDphK", "stitky", "pocetPriloh",
                        "uuid", "source", "kontaktJmeno", "kontaktTel", "kontaktEmail", "ekokomK",
                        "balikPocet", "branchId", "balikZacislovan", "balikVytvXml", "faNazev2", "createdDate",
                        "typDokl", "mena", "konSym", "firma", "stat", "faStat", "region", "faRegion", "mistUrc", "banSpojDod", "bsp",
                        "bspBan", "typDoklSkl", "typUcOp", "primUcet", "protiUcet", "dphZaklUcet", "dphSnizUcet",
                        "dphSniz2Ucet", "taxKeyZakl", "taxKeySniz", "taxKeySniz2", "taxKeyOsv", "smerKod", "statDph",
                        "clenDph", "stredisko", "zakazka", "statOdesl", "statUrc", "statPuvod", "dodPodm", "obchTrans",
                        "druhDopr", "zvlPoh", "krajUrc", "uzivatel", "zodpOsoba", "kontaktOsoba", "rada", "polozkaRady",
                        "sazbaDphOsv", "sazbaDphSniz", "sazbaDphSniz2", "sazbaDphZakl", "cinnost", "smlouva", "formaDopravy",
                        "dodatNa", "clenKonVykDph", "updatedBy", "hromFakt", "idJournal", "zdrojProFak", "stavSkladK",
                        "typPohybuSkladK", "skladCil", "inventura"
                        },
                        Translations.DOKLSKLAD
                },
                // BeanProps
                {
                        { "skladovePolozky", "atributy", "ucely", "extIds" },
                        { "stockItems", "attributes", "purposes", "extIds" }
                },
                // BeanMigrateReferences
                {
                        { "typPohybuSkladK", new String[] { "skladovePolozky" } }
                }
        };
    }

    /**
     * Settings for EetKom, ordered descending by cas; ZarizeniKomBean is the other table here with
     * a descending default. It has no references and no lastUpdate. idDokl and formId are plain
     * properties, so this table names no class for them.
     */
    static class EetKomBean {
        private static final Object[][][] SETTING = {
                {
                        // BeanClass
                        {EetKom.class},
                },
                // BeanDeleted
                { {false} },
                // BeanPath
                { {} },
                // BeanOrder
                { {WSOrder.desc("cas")} },
                // BeanBeans
                {
                        // prazdne
                },
                // BeanTranslation
                {
                        {"eetModK", "eetMod"},
                        {"eetTypK", "eetTyp"}
                },
                // BeanField
                {
                        {
                        "id", "idDokl", "formId", "verze", "modul", "storno",
                        "cas", "casPosl", "eetModK", "eetTypK", "chyba", "varovani",
                        "zprava", "odpoved", "zpravaPosl", "odpovedPosl", "celkTrzba", "sumOsv",
                        "sumZklZakl", "sumDphZakl", "sumZklSniz", "sumDphSniz", "sumZklSniz2",
                        "sumDphSniz2", "cestSluz", "pouzitZboz1", "pouzitZboz2", "pouzitZboz3",
                        "urcenoCerpZuct", "cerpZuct"
                        }
                },
                // BeanProps
                UctoBeanSettings.NONE
        };
    }

    /**
     * Settings for ElBanFormat, with Boolean true, ordered by kod, and no references or key pairs.
     * BspBean refers here twice, through elBanFormatVypis and elBanFormatPrikaz.
     */
    class ElBanFormatBean {

        private static final Object[][][] SETTING = {
                {
                        // BeanClass
                        {ElBanFormat.class},
                },
                // BeanDeleted
                { {true} },
                // BeanPath
                { {}},
                // BeanOrder
                { {WSOrder.asc("kod")} },
                // BeanBeans
                {
                        // prazdne
                },
                // BeanTranslation
                {
                        // prazdne
                },
                // BeanField
                {
                        {
                        "id", "lastUpdate", "kod", "nazev", "nazevA",
                        "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd",
                        "platiDo", "priVypis", "priPrikaz", "priPrikazZahr", "formatVypis",
                        "formatPrikaz", "formatPrikazZahr", "kodovaniVypis", "bicPovinny"
                        }
                },
                // BeanProps
                UctoBeanSettings.NONE
        };
    }

    /**
     * Settings for FormaDopravy, with one reference (dopravne to Cenik) and one key pair
     * (formaDopravyK). CisloBalBean, DoklFakBean and TypDoklBean refer here through formaDopravy.
     */
    static class FormaDopravyBean {
        private static final Object[][][] SETTING = {
                {
                        // BeanClass
                        {FormaDopravy.class},
                },
                // BeanDeleted
                { {true} },
                // BeanPath
                { {} },
                // BeanOrder
                { {WSOrder.asc("kod")} },
                // BeanBeans
                {
                        { "dopravne", Cenik.class, "dopravne" },
                },
                // BeanTranslation
                {
                        {"formaDopravyK", "formaDopravy"}
                },
                // BeanField
                {
                        {
                        "id", "lastUpdate", "kod", "nazev", "nazevA",
                        "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd",
                        "platiDo", "exportEshop", "cisBal", "cisBalPrefix", "cisBalPostfix",
                        "cisBalCislic", "cisBalOd", "cisBalDo", "cisBalAkt", "cisBalOdBud",
                        "cisBalDoBud", "cisBalKodZak", "cisBalDepo", "formaDopravyK", "specialniSluzby",
                        "cisBalIdZak", "poradoveCislo", "cisBalKonCis", "stitky", "dopravne"
                        }
                },
                // BeanProps
                UctoBeanSettings.NONE
        };
    }

    /**
     * Settings for FormaUhrady, with references formaUhradyCis, doklFak and mena.
     * Translations.FORMAUHRADY lines up with the properties and renders those three as
     * settledType, invoice and currency. Its Boolean is false, while FormaUhradyCisBean's is true.
     */
    static class FormaUhradyBean {
        private static final Object[][][] SETTING = {
                {
                        // BeanClass
                        {FormaUhrady.class},
                },
                // BeanDeleted
                { {false} },
                // BeanPath
                { {} },
                // BeanOrder
                { {} },
                // BeanBeans
                {
                        { "formaUhradyCis", FormaUhradyCis.class, "formaUhradyCis"},
                        { "doklFak", DoklFak.class, "doklFak" },
                        { "mena", Mena.class, "mena" },
                },
                // BeanTranslation
                {
                        // prazdne
                },
                // BeanField
                {
                        {
                                "id", "lastUpdate", "kurz", "kurzMnozstvi",
                                "castka", "castkaMen", "mnozCenin", "castkaCenin",
                                "strojParamUhr", "cisloKarty", "vratit", "stitky",
                                "formaUhradyCis", "doklFak", "mena"
                        },
                        Translations.FORMAUHRADY
                },
                // BeanProps
                UctoBeanSettings.NONE
        };
    }

    /**
     * Settings for FormaUhradyCis, ordered by kod, with one reference (mena). Its formaUhrK pair
     * targets formaUhrVse, a third list for the same property name. Slot 7 pairs zauctovani with
     * bookkeeping. FormaUhradyZaucBean refers here through formaUhradyCis.
     */
    class FormaUhradyCisBean {

        private static final Object[][][] SETTING = {
                {
                        // BeanClass
                        {FormaUhradyCis.class},
                },
                // BeanDeleted
                { {true} },
                // BeanPath
                { {}},
                // BeanOrder
                { {WSOrder.asc("kod")} },
                // BeanBeans
                {
                        { "mena", Mena.class, "mena" },
                },
                // BeanTranslation
                {
                        {"formaUhrK", "formaUhrVse"},
                        {"metodaZaokrDoklK", "metodaZaokr"},
                        {"zaokrNaSumK", "zaokrNa"}
                },
                // BeanField
                {
                        {
                        "id", "lastUpdate", "kod", "nazev", "nazevA",
                        "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd",
                        "platiDo", "formaUhrK", "kurz", "kurzMnozstvi", "limitVratky",
                        "vsbFak", "vsbPok", "vsbKasa", "metodaZaokrDoklK", "zaokrNaSumK",
                        "stitky", "mena"
                        },
                        Translations.FORMAUHRADYCIS
                },
                // BeanProps
                {
                        {"zauctovani"},
                        {"bookkeeping"}
                }
        };
    }

    /**
     * Settings for FormaUhradyZauc. typDokl and kasa both target TypDokl.
     * Translations.FORMAUHRADYZAUC renders them as documentType and pointOfSale, and renders
     * formaUhradyCis as settledType.
     */
    static class FormaUhradyZaucBean {
        private static final Object[][][] SETTING = {
                {
                        // BeanClass
                        {FormaUhradyZauc.class},
                },
                // BeanDeleted
                { {false} },
                // BeanPath
                { {} },
                // BeanOrder
                { {} },
                // BeanBeans
                {
                        { "formaUhradyCis", FormaUhradyCis.class, "formaUhradyCis"},
                        { "typDokl", TypDokl.class, "typDokl" },
                        { "kasa", TypDokl.class, "kasa" },
                },
                // BeanTranslation
                {
                        // prazdne
                },
                // BeanField
                {
                        {
                                "id", "lastUpdate", "formaUhradyCis", "typDokl",
                                "kasa"
                        },
                        Translations.FORMAUHRADYZAUC
                },
                // BeanProps
                UctoBeanSettings.NONE
        };
    }

    /**
     * Settings for KonSym in the tersest form. {{}} in slot 2 is one empty row, while {} in slots
     * 4 and 5 is zero rows, so their lengths are 1 and 0. Translations.KONSYM supplies the twelve
     * common English names.
     */
    public class KonSymBean {
        private static final Object[][][] SETTING = {
                {{KonSym.class}},
                {{true}},
                {{}},
                {{WSOrder.asc("kod")}},
                {},
                {},
                {{"id","lastUpdate","kod","nazev","nazevA","nazevB","nazevC","poznam","popis","visible","platiOd","platiDo"},Translations.KONSYM},
                NONE
        };
    }

    /**
     * Settings for PolFak, ordered by datVyst and then id. poplatekParentPolFak targets PolFak
     * itself, and slot 7 names poplatkyPolFak, so rows of this table relate to other rows of the
     * same table. doklFak targets DoklFak, whose slot 7 lists polozkyFaktury. Its twelve key pairs
     * add danEvidK and eetTypPlatbyK to the ten that PolObchBean and PolSkladBean carry.
     */
    public class PolFakBean {
        private static final Object[][][] SETTING = {
                {{PolFak.class}},
                {{false}},
                {{"modul"}}, //read-only const field values
                {{WSOrder.asc("datVyst"),WSOrder.asc("id")}}, //default order
                {{"sklad", Bsp.class, "sklad"},{"stredisko", Stredisko.class, "stredisko"},{"mena", Mena.class, "mena"},{"typUcOp", TypUcOp.class, "typUcOp"},{"zklMdUcet", Ucet.class, "zklMdUcet"},{"zklDalUcet", Ucet.class, "zklDalUcet"},{"dphMdUcet", Ucet.class, "dphMdUcet"},{"dphDalUcet", Ucet.class, "dphDalUcet"},{"taxKey", TaxKey.class, "taxKey"},{"cenHlad", CenHlad.class, "cenHlad"},{"zakazka", Zakazka.class, "zakazka"},{"dodavatel", Adresar.class, "dodavatel"},{"clenDph", ClenDph.class, "clenDph"},{"cenik", Cenik.class, "cenik"},{"mj", MerJed.class, "mj"},{"mjObjem", MerJed.class, "mjObjem"},{"sazbaDph", SazbaDph.class, "sazbaDph"},{"sazbaDphPuv", SazbaDph.class, "sazbaDphPuv"},{"cinnost", Cinnost.class, "cinnost"},{"dphPren", DphPren.class, "dphPren"},{"clenKonVykDph", ClenKonVykDph.class, "clenKonVykDph"},{"skupPlneni", SkupPlneni.class, "skupPlneni"},{"updatedBy", Uzivatel.class, "updatedBy"},{"createdBy", Uzivatel.class, "createdBy"},{"doklFak", DoklFak.class, "doklFak"},{"poplatekParentPolFak", PolFak.class, "poplatekParentPolFak"}}, //foreign keys
                {{"typPolozkyK", "typPolozky"},{"typCenyDphK", "typCenyUzi"},{"typSzbDphK", "typSzbDph"},{"typVypCenyK", "typVypCenyMRSN"},{"zaokrJakK", "zaokrJak"},{"zaokrNaK", "zaokrNa"},{"stavUzivK", "stavUziv"},{"objednatK", "objednat"},{"ekokomK", "ekokom"},{"typVypoctuHlidatMinK", "typVypCenyMP"},{"danEvidK", "danEvid"},{"eetTypPlatbyK", "eetTypPlatby"}}, //enums
                {{"id","lastUpdate","ucetni","modul","kod","eanKod","nazev","nazevA","nazevB","nazevC","cisRad","typPolozkyK","baleniId","mnozBaleni","typCenyDphK","typSzbDphK","szbDph","cenaMj","slevaPol","uplSlevaDokl","skontoApplicable","sumZkl","sumDph","sumCelkem","sumZklMen","sumDphMen","sumCelkemMen","mnozMjPrijem","mnozMjVydej","objem","cenJednotka","typVypCenyK","cenaMjNakup","cenaMjProdej","cenaMjCenikTuz","procZakl","slevaMnoz","zaokrJakK","zaokrNaK","sarze","expirace","datTrvan","datVyroby","stavUzivK","objednatK","rezervovat","mnozMjReal","mnozMjZbyva","autoZaokr","autogen","poznam","slevaDokl","datVyst","kopZklMdUcet","kopZklDalUcet","kopDphMdUcet","kopDphDalUcet","kopTaxKey","kopTypUcOp","kopZakazku","kopStred","kopKlice","kopClenDph","kopClenKonVykDph","kopCinnost","kopDatUcto","datUcto","storno","stornoPol","vyrobniCislaOk","idPolDobropis","stitky","source","ekokomK","kopEkokom","ciselnyKodZbozi","druhZbozi","marze","minMarze","prirazka","typVypoctuHlidatMinK","stavSkladu","rezervovano","idPolObchZdroj","createdDate","sklad","stredisko","mena","typUcOp","zklMdUcet","zklDalUcet","dphMdUcet","dphDalUcet","taxKey","cenHlad","zakazka","dodavatel","clenDph","cenik","mj","mjObjem","sazbaDph","sazbaDphPuv","cinnost","dphPren","clenKonVykDph","skupPlneni","updatedBy","createdBy","kopDanEvid","danEvidK","zdrojProSkl","prodejka","zaloha","sumVedlNaklIntrMen","eetTypPlatbyK","mnozMjPlan","mnozMj","doklFak","poplatekParentPolFak"},Translations.POLFAK},
                {{"poplatkyPolFak","extIds"},{"chargesInvoiceItem","extIds"}}
        };
    }

    /**
     * Settings for PolInt, parallel to PolFakBean but with doklInt and poplatekParentPolInt (again
     * a self reference) in place of the invoice rows. The property row ends with zapocet,
     * eetTypPlatbyK, mnozMjPlan, mnozMj and those two reference names. Slot 7 pairs poplatkyPolInt
     * with chargesInt.
     */
    public class PolIntBean {
        private static final Object[][][] SETTING = {
                {{PolInt.class}},
                {{false}},
                {{"modul"}}, //read-only const field values
                {{WSOrder.asc("datVyst"),WSOrder.asc("id")}}, //default order
                {{"sklad", Bsp.class, "sklad"},{"stredisko", Stredisko.class, "stredisko"},{"mena", Mena.class, "mena"},{"typUcOp", TypUcOp.class, "typUcOp"},{"zklMdUcet", Ucet.class, "zklMdUcet"},{"zklDalUcet", Ucet.class, "zklDalUcet"},{"dphMdUcet", Ucet.class, "dphMdUcet"},{"dphDalUcet", Ucet.class, "dphDalUcet"},{"taxKey", TaxKey.class, "taxKey"},{"cenHlad", CenHlad.class, "cenHlad"},{"zakazka", Zakazka.class, "zakazka"},{"dodavatel", Adresar.class, "dodavatel"},{"clenDph", ClenDph.class, "clenDph"},{"cenik", Cenik.class, "cenik"},{"mj", MerJed.class, "mj"},{"mjObjem", MerJed.class, "mjObjem"},{"sazbaDph", SazbaDph.class, "sazbaDph"},{"sazbaDphPuv", SazbaDph.class, "sazbaDphPuv"},{"cinnost", Cinnost.class, "cinnost"},{"dphPren", DphPren.class, "dphPren"},{"clenKonVykDph", ClenKonVykDph.class, "clenKonVykDph"},{"skupPlneni", SkupPlneni.class, "skupPlneni"},{"updatedBy", Uzivatel.class, "updatedBy"},{"createdBy", Uzivatel.class, "createdBy"},{"doklInt", DoklInt.class, "doklInt"},{"poplatekParentPolInt", PolInt.class, "poplatekParentPolInt"}}, //foreign keys
                {{"typPolozkyK", "typPolozky"},{"typCenyDphK", "typCenyUzi"},{"typSzbDphK", "typSzbDph"},{"typVypCenyK", "typVypCenyMRSN"},{"zaokrJakK", "zaokrJak"},{"zaokrNaK", "zaokrNa"},{"stavUzivK", "stavUziv"},{"objednatK", "objednat"},{"ekokomK", "ekokom"},{"typVypoctuHlidatMinK", "typVypCenyMP"},{"danEvidK", "danEvid"},{"eetTypPlatbyK", "eetTypPlatby"}}, //enums
                {{"id","lastUpdate","ucetni","modul","kod","eanKod","nazev","nazevA","nazevB","nazevC","cisRad","typPolozkyK","baleniId","mnozBaleni","typCenyDphK","typSzbDphK","szbDph","cenaMj","slevaPol","uplSlevaDokl","skontoApplicable","sumZkl","sumDph","sumCelkem","sumZklMen","sumDphMen","sumCelkemMen","mnozMjPrijem","mnozMjVydej","objem","cenJednotka","typVypCenyK","cenaMjNakup","cenaMjProdej","cenaMjCenikTuz","procZakl","slevaMnoz","zaokrJakK","zaokrNaK","sarze","expirace","datTrvan","datVyroby","stavUzivK","objednatK","rezervovat","mnozMjReal","mnozMjZbyva","autoZaokr","autogen","poznam","slevaDokl","datVyst","kopZklMdUcet","kopZklDalUcet","kopDphMdUcet","kopDphDalUcet","kopTaxKey","kopTypUcOp","kopZakazku","kopStred","kopKlice","kopClenDph","kopClenKonVykDph","kopCinnost","kopDatUcto","datUcto","storno","stornoPol","vyrobniCislaOk","idPolDobropis","stitky","source","ekokomK","kopEkokom","ciselnyKodZbozi","druhZbozi","marze","minMarze","prirazka","typVypoctuHlidatMinK","stavSkladu","rezervovano","idPolObchZdroj","createdDate","sklad","stredisko","mena","typUcOp","zklMdUcet","zklDalUcet","dphMdUcet","dphDalUcet","taxKey","cenHlad","zakazka","dodavatel","clenDph","cenik","mj","mjObjem","sazbaDph","sazbaDphPuv","cinnost","dphPren","clenKonVykDph","skupPlneni","updatedBy","createdBy","kopDanEvid","danEvidK","zdrojProSkl","zapocet","eetTypPlatbyK","mnozMjPlan","mnozMj","doklInt","poplatekParentPolInt"},Translations.POLINT},
                {{"poplatkyPolInt","extIds"},{"chargesInt","extIds"}}
        };
    }

    /**
     * Settings for PolObch. It keeps ten key pairs, without danEvidK or eetTypPlatbyK, and its
     * properties add rezervovatMj, objednanoMj, neseskupovatObj, datTermin and kopDatTermin.
     * RezervaceBean refers here through polObch, and UctoExtIdBean through polObch.
     */
    public class PolObchBean {
        private static final Object[][][] SETTING = {
                {{PolObch.class}},
                {{false}},
                {{"modul"}}, //read-only const field values
                {{WSOrder.asc("datVyst"),WSOrder.asc("id")}}, //default order
                {{"sklad", Bsp.class, "sklad"},{"stredisko", Stredisko.class, "stredisko"},{"mena", Mena.class, "mena"},{"typUcOp", TypUcOp.class, "typUcOp"},{"zklMdUcet", Ucet.class, "zklMdUcet"},{"zklDalUcet", Ucet.class, "zklDalUcet"},{"dphMdUcet", Ucet.class, "dphMdUcet"},{"dphDalUcet", Ucet.class, "dphDalUcet"},{"taxKey", TaxKey.class, "taxKey"},{"cenHlad", CenHlad.class, "cenHlad"},{"zakazka", Zakazka.class, "zakazka"},{"dodavatel", Adresar.class, "dodavatel"},{"clenDph", ClenDph.class, "clenDph"},{"cenik", Cenik.class, "cenik"},{"mj", MerJed.class, "mj"},{"mjObjem", MerJed.class, "mjObjem"},{"sazbaDph", SazbaDph.class, "sazbaDph"},{"sazbaDphPuv", SazbaDph.class, "sazbaDphPuv"},{"cinnost", Cinnost.class, "cinnost"},{"dphPren", DphPren.class, "dphPren"},{"clenKonVykDph", ClenKonVykDph.class, "clenKonVykDph"},{"skupPlneni", SkupPlneni.class, "skupPlneni"},{"updatedBy", Uzivatel.class, "updatedBy"},{"createdBy", Uzivatel.class, "createdBy"},{"doklObch", DoklObch.class, "doklObch"},{"poplatekParentPolObch", PolObch.class, "poplatekParentPolObch"}}, //foreign keys
                {{"typPolozkyK", "typPolozky"},{"typCenyDphK", "typCenyUzi"},{"typSzbDphK", "typSzbDph"},{"typVypCenyK", "typVypCenyMRSN"},{"zaokrJakK", "zaokrJak"},{"zaokrNaK", "zaokrNa"},{"stavUzivK", "stavUziv"},{"objednatK", "objednat"},{"ekokomK", "ekokom"},{"typVypoctuHlidatMinK", "typVypCenyMP"}}, //enums
                {{"id","lastUpdate","ucetni","modul","kod","eanKod","nazev","nazevA","nazevB","nazevC","cisRad","typPolozkyK","baleniId","mnozBaleni","typCenyDphK","typSzbDphK","szbDph","cenaMj","slevaPol","uplSlevaDokl","skontoApplicable","sumZkl","sumDph","sumCelkem","sumZklMen","sumDphMen","sumCelkemMen","mnozMjPrijem","mnozMjVydej","objem","cenJednotka","typVypCenyK","cenaMjNakup","cenaMjProdej","cenaMjCenikTuz","procZakl","slevaMnoz","zaokrJakK","zaokrNaK","sarze","expirace","datTrvan","datVyroby","stavUzivK","objednatK","rezervovat","mnozMjReal","mnozMjZbyva","autoZaokr","autogen","poznam","slevaDokl","datVyst","kopZklMdUcet","kopZklDalUcet","kopDphMdUcet","kopDphDalUcet","kopTaxKey","kopTypUcOp","kopZakazku","kopStred","kopKlice","kopClenDph","kopClenKonVykDph","kopCinnost","kopDatUcto","datUcto","storno","stornoPol","vyrobniCislaOk","idPolDobropis","stitky","source","ekokomK","kopEkokom","ciselnyKodZbozi","druhZbozi","marze","minMarze","prirazka","typVypoctuHlidatMinK","stavSkladu","rezervovano","idPolObchZdroj","createdDate","sklad","stredisko","mena","typUcOp","zklMdUcet","zklDalUcet","dphMdUcet","dphDalUcet","taxKey","cenHlad","zakazka","dodavatel","clenDph","cenik","mj","mjObjem","sazbaDph","sazbaDphPuv","cinnost","dphPren","clenKonVykDph","skupPlneni","updatedBy","createdBy","rezervovatMj","objednanoMj","neseskupovatObj","datTermin","kopDatTermin","mnozMjPlan","mnozMj","doklObch","poplatekParentPolObch"},Translations.POLOBCH},
                {{"poplatkyPolObch","extIds"},{"chargesOrderItem","extIds"}}
        };
    }

    /**
     * Settings for PolSklad. Instead of a self reference it refers to SkladKarta through
     * skladovaKarta, and slot 7 holds extIds alone. VyrobniCisloBean refers here through
     * idPolSkladPrijem and idPolSkladVydej.
     */
    public class PolSkladBean {
        private static final Object[][][] SETTING = {
                {{PolSklad.class}},
                {{false}},
                {{"modul"}}, //read-only const field values
                {{WSOrder.asc("datVyst"),WSOrder.asc("id")}}, //default order
                {{"sklad", Bsp.class, "sklad"},{"stredisko", Stredisko.class, "stredisko"},{"mena", Mena.class, "mena"},{"typUcOp", TypUcOp.class, "typUcOp"},{"zklMdUcet", Ucet.class, "zklMdUcet"},{"zklDalUcet", Ucet.class, "zklDalUcet"},{"dphMdUcet", Ucet.class, "dphMdUcet"},{"dphDalUcet", Ucet.class, "dphDalUcet"},{"taxKey", TaxKey.class, "taxKey"},{"cenHlad", CenHlad.class, "cenHlad"},{"zakazka", Zakazka.class, "zakazka"},{"dodavatel", Adresar.class, "dodavatel"},{"clenDph", ClenDph.class, "clenDph"},{"cenik", Cenik.class, "cenik"},{"mj", MerJed.class, "mj"},{"mjObjem", MerJed.class, "mjObjem"},{"sazbaDph", SazbaDph.class, "sazbaDph"},{"sazbaDphPuv", SazbaDph.class, "sazbaDphPuv"},{"cinnost", Cinnost.class, "cinnost"},{"dphPren", DphPren.class, "dphPren"},{"clenKonVykDph", ClenKonVykDph.class, "clenKonVykDph"},{"skupPlneni", SkupPlneni.class, "skupPlneni"},{"updatedBy", Uzivatel.class, "updatedBy"},{"createdBy", Uzivatel.class, "createdBy"},{"doklSklad", DoklSklad.class, "doklSklad"},{"skladovaKarta", SkladKarta.class, "skladovaKarta"}}, //foreign keys
                {{"typPolozkyK", "typPolozky"},{"typCenyDphK", "typCenyUzi"},{"typSzbDphK", "typSzbDph"},{"typVypCenyK", "typVypCenyMRSN"},{"zaokrJakK", "zaokrJak"},{"zaokrNaK", "zaokrNa"},{"stavUzivK", "stavUziv"},{"objednatK", "objednat"},{"ekokomK", "ekokom"},{"typVypoctuHlidatMinK", "typVypCenyMP"}}, //enums
                {{"id","lastUpdate","ucetni","modul","kod","eanKod","nazev","nazevA","nazevB","nazevC","cisRad","typPolozkyK","baleniId","mnozBaleni","typCenyDphK","typSzbDphK","szbDph","cenaMj","slevaPol","uplSlevaDokl","skontoApplicable","sumZkl","sumDph","sumCelkem","sumZklMen","sumDphMen","sumCelkemMen","mnozMjPrijem","mnozMjVydej","objem","cenJednotka","typVypCenyK","cenaMjNakup","cenaMjProdej","cenaMjCenikTuz","procZakl","slevaMnoz","zaokrJakK","zaokrNaK","sarze","expirace","datTrvan","datVyroby","stavUzivK","objednatK","rezervovat","mnozMjReal","mnozMjZbyva","autoZaokr","autogen","poznam","slevaDokl","datVyst","kopZklMdUcet","kopZklDalUcet","kopDphMdUcet","kopDphDalUcet","kopTaxKey","kopTypUcOp","kopZakazku","kopStred","kopKlice","kopClenDph","kopClenKonVykDph","kopCinnost","kopDatUcto","datUcto","storno","stornoPol","vyrobniCislaOk","idPolDobropis","stitky","source","ekokomK","kopEkokom","ciselnyKodZbozi","druhZbozi","marze","minMarze","prirazka","typVypoctuHlidatMinK","stavSkladu","rezervovano","idPolObchZdroj","createdDate","sklad","stredisko","mena","typUcOp","zklMdUcet","zklDalUcet","dphMdUcet","dphDalUcet","taxKey","cenHlad","zakazka","dodavatel","clenDph","cenik","mj","mjObjem","sazbaDph","sazbaDphPuv","cinnost","dphPren","clenKonVykDph","skupPlneni","updatedBy","createdBy","cenaMjSkl","cenaMjNeskl","cenaMjPoriz","cenaMjNakl","prevodka","zdrojProFak","cenyRucne","mnozMjPlan","mnozMj","doklSklad","skladovaKarta"},Translations.POLSKLAD},
                {{"extIds"},{"extIds"}}
        };
    }

	/**
	 * Settings for PolSmlouvy, with no default order. valorPolSml targets PolSmlouvy itself, and
	 * smlouva targets Smlouva, whose slot 7 lists polozkySmlouvy. sklad targets Bsp and misto
	 * targets MistUrc, so a reference name need not match its target class.
	 */
	static class PolSmlouvyBean {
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
	 * Settings for PolozkaRady, referring to Rada and UcetniObdobi. Slot 7 names diry, which
	 * DiraRadyBean links back to through polRady. RadaBean in turn lists polozkyRady in its own
	 * slot 7.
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
	 * Settings for Rada, with modul in slot 2 and typPohybuK paired with typPohybu. It has no
	 * references of its own, while BspBean and TypDoklBean refer here through radaPrijem and
	 * radaVydej. Slot 7 pairs polozkyRady with seriesItems.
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
	 * Settings for Skonto, with Boolean true, ordered by kod, and pocetDni and slevaProcento after
	 * the common names. Translations.SKONTO renders these as numberOfDays and discountPercentage.
	 * DoklFakBean and DoklObchBean refer here through skonto.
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
	 * Settings for SkupPlneni: common code-list properties, Translations.SKUPPLNENI, and two
	 * slot-7 rows that both read extIds. The four item beans refer here through skupPlneni.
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
	 * Settings for Smlouva, ordered by kod. firma and firmaFakt both target Adresar, typSml
	 * targets TypSmlouvy and stavSml targets StavSmlouvy. Slot 7 lists four collections in one row
	 * with no English names.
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
	 * Settings for StavDoklObchCis, ordered by poradi instead of kod. Its stavUzivK maps to
	 * stavUzivDoklObch, not to the stavUziv list that the document and item beans use for the same
	 * property name. DoklObchBean refers here through stavDoklObch.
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
	 * Settings for StavSmlouvy, with Boolean true, ordered by kod, the common code-list properties
	 * plus stitky, and extIds in slot 7. SmlouvaBean refers here through stavSml.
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
	 * Settings for TypDokl, with modul in slot 2. Four references (typDoklPok, typDoklFak,
	 * typProtiDokladuPrijem, typProtiDokladuVydej) target TypDokl itself, and sablonaMail targets
	 * SablonaMail. Translations.TYPDOKL lines up with the properties. Slot 7 has two identical
	 * rows, autoTisky and extIds.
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
	 * Settings for TypSmlouvy, ordered by kod. typDoklFak and typDoklFakPenale both target
	 * TypDokl, and zpusFaktK maps to zpusobFakt as it does in SmlouvaBean and PolSmlouvyBean.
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
	 * Settings for VazbaDokl, with no lastUpdate and no references. idTabA and idTabB are plain
	 * ids with modulA and modulB beside them, so this table names no class for the rows it links.
	 * typVazbyK maps to typVazbyDokl.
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
	 * Settings for ZurnalSmlouvy, with one reference (uzivatel) and transakceK mapped to
	 * operaceZurnalSmlouvy. ZurnalBean maps the same property name to transakceTyp instead.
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
	 * Settings for PolozkaPrikazu. prikaz targets Prikaz, whose slot 7 lists polozky, and faStat
	 * and baStat both target Stat. konSym is a plain property here, whereas the document beans
	 * list konSym as a reference to KonSym.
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
	 * Settings for Prikaz. banka targets Bsp, and the pairs stavPrikazK and typPrikazK map to
	 * elPrikazStav and typPrikazu. konSym is a plain property, as in PolozkaPrikazuBean.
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
	 * Settings for DodPodm: the common twelve properties, Translations.DODPODM, and NONE.
	 * DoklFakBean and TypDoklBean refer here through dodPodm.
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
	 * Settings for DruhDopr, identical in shape to DodPodmBean, with Translations.DRUHDOPR. The
	 * document beans refer here through druhDopr.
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
	 * Settings for IntrMerJed, shaped like DodPodmBean, with Translations.INTRMERJED. NomenBean
	 * refers here through intrMerJed.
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
	 * Settings for KrajUrc, shaped like DodPodmBean, with Translations.KRAJURC. The document beans
	 * and TypDoklBean refer here through krajUrc.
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
	 * Settings for Nomen, with Boolean false, unlike the other code lists in this group.
	 * intrMerJed targets IntrMerJed, and Translations.NOMEN renders it as intrUnit. CenikBean
	 * refers here through nomen.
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
	 * Settings for ObchTrans, shaped like DodPodmBean, with Translations.OBCHTRANS. The document
	 * beans refer here through obchTrans.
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
	 * Settings for ZvlPoh, shaped like DodPodmBean, with Translations.ZVLPOH. The document beans
	 * and TypDoklBean refer here through zvlPoh.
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

	/**
	 * Settings for MzdyParam, with Boolean true and the properties id, lastUpdate, klic and
	 * hodnota. It has no references, key pairs, translation or collections; both empty slots are
	 * zero rows.
	 */
	public static class MzdyParamBean {
		private static final Object[][][] SETTING = {
				/* Bean */{ { MzdyParam.class } },
				/* AccountId */{ { true } },
				/* Setters */{ new Object[0] },
				/* Order */{ new Object[0] },
				/* RefsWS */new Object[0][],
				/* RefsKeys */new Object[0][],
				/* DirectProperties */{ { "id", "lastUpdate", "klic", "hodnota" } },
				/* Restrictions */NONE };
	}

	/**
	 * Settings for Nastaveni. Most of its references target TypDokl or TypUcOp; others target
	 * Stat, Region, Mena, Ucet, Adresar, BanSpoj and SequenceDefinition. The reference names close
	 * the property row, starting with statLegislativa, as in slot 4. cinnost is a plain property
	 * here, although other beans use that name as a reference to Cinnost. Slot 7 is NONE.
	 */
	public static class NastaveniBean {
		/**
		 * Slot 3 holds the table's one WSProjectionOrder. Its sort expression is
		 * WSProjections.coalesce over platiOdData and a quoted literal, labelled platiOdData, with
		 * true as the third argument. In slot 5, jazyk1K maps to jazyk while jazyk2K to jazyk4K
		 * map to jazykWithNone, all fourteen jakyTyp keys map to jakyTypDokl, and
		 * fapDatProDuzpUctoK maps to a list of its own name.
		 */
		private static final Object[][][] SETTING = {
				/* Bean */{ { Nastaveni.class } },
				/* AccountId */{ { true } },
				/* Setters */{ new Object[0] },
				/* Order */{ { new WSProjectionOrder(WSProjections.coalesce("platiOdData", "'1316-05-14'"), "platiOdData", true) } },
				/* RefsWS */{ { "statLegislativa", Stat.class, "statLegislativa" }, { "typOrganizace", TypOrganizace.class, "typOrganizace" },
						{ "mena", Mena.class, "mena" }, { "tdObchodFav", TypDokl.class, "tdObchodFav" },
						{ "tdObchodFavZal", TypDokl.class, "tdObchodFavZal" }, { "tdObchodFap", TypDokl.class, "tdObchodFap" },
						{ "tdObchodSklPri", TypDokl.class, "tdObchodSklPri" }, { "tdObchodSklVyd", TypDokl.class, "tdObchodSklVyd" },
						{ "tdObchodNav", TypDokl.class, "tdObchodNav" }, { "tdObchodObp", TypDokl.class, "tdObchodObp" },
						{ "tdObchodObpEdi", TypDokl.class, "tdObchodObpEdi" }, { "tdObchodPpv", TypDokl.class, "tdObchodPpv" },
						{ "tdObchodNap", TypDokl.class, "tdObchodNap" }, { "tdObchodObv", TypDokl.class, "tdObchodObv" },
						{ "tdFavZalohovyDanDokl", TypDokl.class, "tdFavZalohovyDanDokl" },
						{ "tdFapZalohovyDanDokl", TypDokl.class, "tdFapZalohovyDanDokl" }, { "tdFapEdi", TypDokl.class, "tdFapEdi" },
						{ "tdSklEdi", TypDokl.class, "tdSklEdi" }, { "tdKurzovyRozdilNaklad", TypDokl.class, "tdKurzovyRozdilNaklad" },
						{ "tdKurzovyRozdilVynos", TypDokl.class, "tdKurzovyRozdilVynos" }, { "tdZbytekNaklad", TypDokl.class, "tdZbytekNaklad" },
						{ "tdZbytekVynos", TypDokl.class, "tdZbytekVynos" }, { "tdPreplatekPhl", TypDokl.class, "tdPreplatekPhl" },
						{ "tdPreplatekZav", TypDokl.class, "tdPreplatekZav" },
						{ "tdEpGeneracePokladnichDokl", TypDokl.class, "tdEpGeneracePokladnichDokl" },
						{ "tdEpGeneraceVydejekZeSkladu", TypDokl.class, "tdEpGeneraceVydejekZeSkladu" }, { "stat", Stat.class, "stat" },
						{ "statFakturacniAdresy", Stat.class, "statFakturacniAdresy" },
						{ "statPostovniAdresy", Stat.class, "statPostovniAdresy" }, { "region", Region.class, "region" },
						{ "regionFakturacniAdresy", Region.class, "regionFakturacniAdresy" },
						{ "regionPostovniAdresy", Region.class, "regionPostovniAdresy" }, { "menaDual", Mena.class, "menaDual" },
						{ "ucetZaokrNaklad", Ucet.class, "ucetZaokrNaklad" }, { "ucetZaokrVynos", Ucet.class, "ucetZaokrVynos" },
						{ "ucetKrOdpoctuNaklad", Ucet.class, "ucetKrOdpoctuNaklad" },
						{ "ucetKrOdpoctuVynos", Ucet.class, "ucetKrOdpoctuVynos" }, { "ucetPocStavVeritel", Ucet.class, "ucetPocStavVeritel" },
						{ "ucetPocStavDluznik", Ucet.class, "ucetPocStavDluznik" }, { "ucetPocStavRozvaha", Ucet.class, "ucetPocStavRozvaha" },
						{ "finUrad", Adresar.class, "finUrad" }, { "fuKraj", Adresar.class, "fuKraj" },
						{ "fuUzemPrac", Adresar.class, "fuUzemPrac" }, { "tdBanPrijem", TypDokl.class, "tdBanPrijem" },
						{ "tdBanVydej", TypDokl.class, "tdBanVydej" }, { "tdSkontoZtrata", TypDokl.class, "tdSkontoZtrata" },
						{ "tdSkontoZisk", TypDokl.class, "tdSkontoZisk" }, { "tdPocatecniStavUctu", TypDokl.class, "tdPocatecniStavUctu" },
						{ "seqDefCustomer", SequenceDefinition.class, "seqDefCustomer" },
						{ "seqDefSupplier", SequenceDefinition.class, "seqDefSupplier" },
						{ "seqDefProduct", SequenceDefinition.class, "seqDefProduct" }, { "mzdAdrSocPoj", Adresar.class, "mzdAdrSocPoj" },
						{ "mzdAdrDan", Adresar.class, "mzdAdrDan" }, { "mzdBanDanZal", BanSpoj.class, "mzdBanDanZal" },
						{ "mzdBanDanSra", BanSpoj.class, "mzdBanDanSra" }, { "mzdBanDanRez", BanSpoj.class, "mzdBanDanRez" },
						{ "mzdTdZavSoc", TypDokl.class, "mzdTdZavSoc" }, { "mzdTuoZavSocZam", TypUcOp.class, "mzdTuoZavSocZam" },
						{ "mzdTuoZavSocFir", TypUcOp.class, "mzdTuoZavSocFir" }, { "mzdTdZavZdrav", TypDokl.class, "mzdTdZavZdrav" },
						{ "mzdTuoZavZdrZam", TypUcOp.class, "mzdTuoZavZdrZam" }, { "mzdTuoZavZdrFir", TypUcOp.class, "mzdTuoZavZdrFir" },
						{ "mzdTdZavDanZal", TypDokl.class, "mzdTdZavDanZal" }, { "mzdTdZavDanSra", TypDokl.class, "mzdTdZavDanSra" },
						{ "mzdTdZavDanRez", TypDokl.class, "mzdTdZavDanRez" }, { "mzdTdZavZaloha", TypDokl.class, "mzdTdZavZaloha" },
						{ "mzdTdZavSrazka", TypDokl.class, "mzdTdZavSrazka" }, { "mzdTdZavDobirka", TypDokl.class, "mzdTdZavDobirka" },
						{ "mzdTdIntHruba", TypDokl.class, "mzdTdIntHruba" }, { "mzdTdIntNahrad", TypDokl.class, "mzdTdIntNahrad" },
						{ "mzdTdIntCestDoLim", TypDokl.class, "mzdTdIntCestDoLim" }, { "mzdTdIntCestNadLim", TypDokl.class, "mzdTdIntCestNadLim" },
						{ "mzdTdIntStravPausDoLim", TypDokl.class, "mzdTdIntStravPausDoLim" },
						{ "mzdTdIntStravPausNadLim", TypDokl.class, "mzdTdIntStravPausNadLim" },
						{ "mzdTdIntHomeofficeDoLim", TypDokl.class, "mzdTdIntHomeofficeDoLim" },
						{ "mzdTdIntHomeofficeNadLim", TypDokl.class, "mzdTdIntHomeofficeNadLim" },
						{ "mzdTdSrazkaStrav", TypDokl.class, "mzdTdSrazkaStrav" }, { "mzdTdStravenka", TypDokl.class, "mzdTdStravenka" },
						{ "mzdTuoStravZam", TypUcOp.class, "mzdTuoStravZam" }, { "mzdTuoStravFirDoLim", TypUcOp.class, "mzdTuoStravFirDoLim" },
						{ "mzdTuoStravFirNadLim", TypUcOp.class, "mzdTuoStravFirNadLim" },
						{ "mzdTdIntPrispevky", TypDokl.class, "mzdTdIntPrispevky" }, { "mzdTdZavPrispevky", TypDokl.class, "mzdTdZavPrispevky" },
						{ "taxTdDanPohl", TypDokl.class, "taxTdDanPohl" }, { "taxTdDanZav", TypDokl.class, "taxTdDanZav" },
						{ "tdOsUpravaPrijem", TypDokl.class, "tdOsUpravaPrijem" }, { "tdOsUpravaVydej", TypDokl.class, "tdOsUpravaVydej" } },
				/* RefsKeys */{ { "typUcJednotkyK", "typUcJednotky" }, { "zobrLogoK", "zobrLogo" }, { "jazyk1K", "jazyk" },
						{ "jazyk2K", "jazykWithNone" }, { "jazyk3K", "jazykWithNone" }, { "jazyk4K", "jazykWithNone" },
						{ "logoPoziceK", "logoPozice" }, { "rezimRezervaciK", "rezimRezervaci" }, { "zastupceTypK", "zastupceTyp" },
						{ "mzdTydenPracDobaK", "tydenPracDoba" }, { "denniKurzK", "denniKurz" }, { "rocniKurzK", "rocniKurz" },
						{ "jakyTypFavK", "jakyTypDokl" }, { "jakyTypPhlK", "jakyTypDokl" }, { "jakyTypFapK", "jakyTypDokl" },
						{ "jakyTypZavK", "jakyTypDokl" }, { "jakyTypIntK", "jakyTypDokl" }, { "jakyTypPppK", "jakyTypDokl" },
						{ "jakyTypNavK", "jakyTypDokl" }, { "jakyTypObpK", "jakyTypDokl" }, { "jakyTypPpvK", "jakyTypDokl" },
						{ "jakyTypNapK", "jakyTypDokl" }, { "jakyTypObvK", "jakyTypDokl" }, { "jakyTypSklK", "jakyTypDokl" },
						{ "jakyTypBanK", "jakyTypDokl" }, { "jakyTypPokK", "jakyTypDokl" }, { "prepocetCenK", "prepocetCen" },
						{ "fapDatProDuzpUctoK", "fapDatProDuzpUctoK" }, { "eetTypK", "eetTyp" }, { "eetModK", "eetMod" },
						{ "autoSendMailModK", "autoSendMailMod" }, { "zobrazWebModK", "zobrazWebKompMod" }, { "mzdTypKolSmlouvaK", "mzdKolSmlouva" },
						{ "mzdFormaKontrolyK", "mzdFormaKontroly" } },
				/* DirectProperties */{ { "id", "lastUpdate", "platiOdData", "nazFirmy", "ic", "dic", "eanKod", "vatId", "peppolId",
						"peppolIdScheme", "uliceNazev", "cisPop", "cisOr", "mesto", "psc", "www", "email", "datovaSchranka", "fax", "mobil", "tel",
						"postovniShodna", "faUliceNazev", "faCisPop", "faCisOr", "faMesto", "faPsc", "fakturacniShodna", "postUliceNazev",
						"postCisPop", "postCisOr", "postMesto", "postPsc", "spisZnac", "spisZnacA", "spisZnacB", "spisZnacC", "platceDph",
						"typUcJednotkyK", "moss", "ossEU", "ossMimoEU", "ossDovoz", "omezovatVyberStatu", "cinnost", "fyzOsoba", "fyzOsJmeno",
						"fyzOsPrijmeni", "fyzOsTitul", "fyzOsTitulZa", "oprPostav", "oprPrijmeni", "oprJmeno", "podpisPrik", "podvojUcto",
						"intrastat", "splatDny", "splatDnyNakup", "pravFormaPodnik", "zobrLogoK", "sklUcto", "sklFifo", "sklGenerovatPozadavky",
						"adrKontrolovatFirmy", "sklAktualNakupCena", "autoZakazka", "avTranKod", "avSmerKod", "elPokExport", "elPokImport",
						"elPokIni", "kurzDualMena", "doplnText", "jazyk1K", "jazyk2K", "jazyk3K", "jazyk4K", "logoPoziceK", "rezimRezervaciK",
						"postMigrace", "firmaUUID", "rezervovatZapor", "zastupceTypK", "zastupceKod", "zastupceNazev", "zastupceIc",
						"zastupcePrijmeni", "zastupceJmeno", "zastupceDatNar", "zastupceEvCislo", "mzdDnuDovolAbs", "mzdKratitDovolAbs",
						"mzdPenzPrip", "mzdPenzPripProc", "mzdSmenyDnuTydne", "mzdSmenyHodinDenne", "mzdSmenyPocPracDoby", "mzdSmenySvatkyPrum",
						"mzdNemocProplatAuto", "mzdNemocProplatVarov", "mzdRefundNahrNemoc", "mzdIspvOkres", "mzdPromilePovPojisteni",
						"mzdProcentoKurzarbeit", "mzdSplatSocPoj", "mzdSplatZdravPoj", "mzdSplatDanZal", "mzdSplatDanSra", "mzdSplatDanRez",
						"mzdSplatDobirka", "mzdSplatPrispevky", "mzdTydenPracDobaK", "mzdFondSta", "denniKurzK", "rocniKurzK", "jakyTypFavK",
						"jakyTypPhlK", "jakyTypFapK", "jakyTypZavK", "jakyTypIntK", "jakyTypPppK", "jakyTypNavK", "jakyTypObpK", "jakyTypPpvK",
						"jakyTypNapK", "jakyTypObvK", "jakyTypSklK", "jakyTypBanK", "jakyTypPokK", "prepocetCenK", "manualCisDokl",
						"parovaniOtoceniUhrady", "prenFirStred", "odpocNeuhrZalFav", "odpocNeuhrZalFap", "zaokrNulovaSazba", "eanRealizaceObj",
						"eanTvorbaFak", "eanTvorbaSkl", "nace", "osobUpravaDph", "fapDatProDuzpUctoK", "eetEvidJednotka", "eetLimit", "eetTypK",
						"eetModK", "autoSendMailModK", "autoSendMailBccEmail", "zobrazWebModK", "sifrovaniPdf", "versionForCaching",
						"nastaveniFlexiApp", "zpracovaniGdpr", "polozkyCenikObrazky", "datZacNovelyZdph19", "skontoExtraDays", "mzdTypKolSmlouvaK",
						"mzdFormaKontrolyK", "mzdChranTrhPrace", "statLegislativa", "typOrganizace", "mena", "tdObchodFav", "tdObchodFavZal",
						"tdObchodFap", "tdObchodSklPri", "tdObchodSklVyd", "tdObchodNav", "tdObchodObp", "tdObchodObpEdi", "tdObchodPpv",
						"tdObchodNap", "tdObchodObv", "tdFavZalohovyDanDokl", "tdFapZalohovyDanDokl", "tdFapEdi", "tdSklEdi",
						"tdKurzovyRozdilNaklad", "tdKurzovyRozdilVynos", "tdZbytekNaklad", "tdZbytekVynos", "tdPreplatekPhl", "tdPreplatekZav",
						"tdEpGeneracePokladnichDokl", "tdEpGeneraceVydejekZeSkladu", "stat", "statFakturacniAdresy", "statPostovniAdresy",
						"region", "regionFakturacniAdresy", "regionPostovniAdresy", "menaDual", "ucetZaokrNaklad", "ucetZaokrVynos",
						"ucetKrOdpoctuNaklad", "ucetKrOdpoctuVynos", "ucetPocStavVeritel", "ucetPocStavDluznik", "ucetPocStavRozvaha",
						"finUrad", "fuKraj", "fuUzemPrac", "tdBanPrijem", "tdBanVydej", "tdSkontoZtrata", "tdSkontoZisk", "tdPocatecniStavUctu",
						"seqDefCustomer", "seqDefSupplier", "seqDefProduct", "mzdAdrSocPoj", "mzdAdrDan", "mzdBanDanZal", "mzdBanDanSra",
						"mzdBanDanRez", "mzdTdZavSoc", "mzdTuoZavSocZam", "mzdTuoZavSocFir", "mzdTdZavZdrav", "mzdTuoZavZdrZam",
						"mzdTuoZavZdrFir", "mzdTdZavDanZal", "mzdTdZavDanSra", "mzdTdZavDanRez", "mzdTdZavZaloha", "mzdTdZavSrazka",
						"mzdTdZavDobirka", "mzdTdIntHruba", "mzdTdIntNahrad", "mzdTdIntCestDoLim", "mzdTdIntCestNadLim", "mzdTdIntStravPausDoLim",
						"mzdTdIntStravPausNadLim", "mzdTdIntHomeofficeDoLim", "mzdTdIntHomeofficeNadLim", "mzdTdSrazkaStrav", "mzdTdStravenka",
						"mzdTuoStravZam", "mzdTuoStravFirDoLim", "mzdTuoStravFirNadLim", "mzdTdIntPrispevky", "mzdTdZavPrispevky",
						"taxTdDanPohl", "taxTdDanZav", "tdOsUpravaPrijem", "tdOsUpravaVydej" } },
				/* Restrictions */NONE };
	}

	/**
	 * Settings for SazbaDph, with Boolean true, ordered by platiOdData, and one reference (stat).
	 * Translations.SAZBADPH lines up with its ten properties: szbDph becomes vatRateAmount and
	 * platiOdData becomes validFromDate. Slot 7 has two rows that both read extIds.
	 */
	public static class SazbaDphBean {
		private static final Object[][][] SETTING = {
				/* Bean */{ { SazbaDph.class } },
				/* AccountId */{ { true } },
				/* Setters */{ new Object[0] },
				/* Order */{ { WSOrder.asc("platiOdData") } },
				/* RefsWS */{ { "stat", Stat.class, "stat" } },
				/* RefsKeys */{ { "typSzbDphK", "typSzbDph" } },
				/* DirectProperties */{ {
						"id", "lastUpdate", "typSzbDphK", "szbDph", "platiOdData", "platiDoData", "popis", "poznam", "uuid", "stat" }, Translations.SAZBADPH },
				/* Restrictions */{ { "extIds" }, { "extIds" } }
		};
	}

	/**
	 * Settings for SequenceDefinition, ordered by kod. updatedBy and createdBy target Uzivatel,
	 * and targetK maps to target. NastaveniBean refers here three times, through seqDefCustomer,
	 * seqDefSupplier and seqDefProduct.
	 */
	public static class SequenceDefinitionBean {
		private static final Object[][][] SETTING = {
				/* Bean */{ { SequenceDefinition.class } },
				/* AccountId */{ { false } },
				/* Setters */{ new Object[0] },
				/* Order */{ { WSOrder.asc("kod") } },
				/* RefsWS */{ { "updatedBy", Uzivatel.class, "updatedBy" }, { "createdBy", Uzivatel.class, "createdBy" } },
				/* RefsKeys */{ { "targetK", "target" } },
				/* DirectProperties */{ {
						"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "nextValue", "targetK", "uuid",
						"createdDate", "updatedBy", "createdBy" }, Translations.SEQUENCEDEFINITION },
				/* Restrictions */NONE };
	}

	/**
	 * Settings for UcetniObdobi, ordered by platiOdData, with no references or key pairs.
	 * Translations.UCETNIOBDOBI lines up with its ten properties; rokProRadu becomes
	 * yearCodeSeries. BspBean, TypDoklBean and TypUcOpBean refer here through ucetObdobiOd and
	 * ucetObdobiDo.
	 */
	public static class UcetniObdobiBean {
		private static final Object[][][] SETTING = {
				/* Bean */{ { UcetniObdobi.class } },
				/* AccountId */{ { true } },
				/* Setters */{ new Object[0] },
				/* Order */{ { WSOrder.asc("platiOdData") } },
				/* RefsWS */new Object[0][],
				/* RefsKeys */new Object[0][],
				/* DirectProperties */{ { "id", "lastUpdate", "platiOdData", "platiDoData", "popis", "poznam", "kod", "zmenaZaver", "chybaPreceneni",
						"rokProRadu" }, Translations.UCETNIOBDOBI },
				/* Restrictions */NONE };
	}

	/**
	 * Settings for DPolSkladF, with neither lastUpdate nor a default order. Its five references
	 * include skladKarta to SkladKarta and vyrobniCislo to VyrobniCislo. The remaining properties
	 * are quantities, prices, dates and batch fields.
	 */
	public static class DPolSkladFBean {
		private static final Object[][][] SETTING = {
				/* Bean */{ { DPolSkladF.class } },
				/* AccountId */{ { false } },
				/* Setters */{ new Object[0] },
				/* Order */{ new Object[0] },
				/* RefsWS */{ { "cenik", Cenik.class, "cenik" }, { "sklad", Bsp.class, "sklad" }, { "skladKarta", SkladKarta.class, "skladKarta" },
						{ "vyrobniCislo", VyrobniCislo.class, "vyrobniCislo" }, { "zakazka", Zakazka.class, "zakazka" } },
				/* RefsKeys */new Object[0][],
				/* DirectProperties */{ { "id", "pocet", "cenaMj", "datVyst", "expirace", "datTrvan", "datVyroby", "sarze", "evidVyrCis",
						"evidSarze", "evidexpir", "cenik", "sklad", "skladKarta", "vyrobniCislo", "zakazka" } },
				/* Restrictions */NONE };
	}

	/**
	 * Settings for DPolSkladFGroupedBezVC: two references (sklad to Bsp, cenik to Cenik), no key
	 * pairs, and a property row without cenaMj or datVyroby.
	 */
	public static class DPolSkladFGroupedBezVCBean {
		private static final Object[][][] SETTING = {
				/* Bean */{ { DPolSkladFGroupedBezVC.class } },
				/* AccountId */{ { false } },
				/* Setters */{ new Object[0] },
				/* Order */{ new Object[0] },
				/* RefsWS */{ { "sklad", Bsp.class, "sklad" }, { "cenik", Cenik.class, "cenik" } },
				/* RefsKeys */new Object[0][],
				/* DirectProperties */{ { "id", "pocet", "datVyst", "datTrvan", "expirace", "sarze", "sklad", "cenik" } },
				/* Restrictions */NONE };
	}

	/**
	 * Settings for DPolSkladFbezVC, with references zakazka, sklad and cenik. It has the one key
	 * pair of the three DPolSkladF tables: typPohybuK to typPohybu.
	 */
	public static class DPolSkladFbezVCBean {
		private static final Object[][][] SETTING = {
				/* Bean */{ { DPolSkladFbezVC.class } },
				/* AccountId */{ { false } },
				/* Setters */{ new Object[0] },
				/* Order */{ new Object[0] },
				/* RefsWS */{ { "zakazka", Zakazka.class, "zakazka" }, { "sklad", Bsp.class, "sklad" }, { "cenik", Cenik.class, "cenik" } },
				/* RefsKeys */{ { "typPohybuK", "typPohybu" } },
				/* DirectProperties */{ { "id", "pocet", "cenaMj", "datVyst", "datSklad", "datTrvan", "datVyroby", "expirace", "sarze", "typPohybuK",
						"zakazka", "sklad", "cenik" } },
				/* Restrictions */NONE };
	}

	/**
	 * Settings for FifoVazba, written with fully qualified class names instead of imports; a class
	 * literal gives the same Class object either way. idpolskladprijem and idpolskladvydej are
	 * plain properties, and vyrobnicislo is the table's one reference.
	 */
	static class FifoVazbaBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.skl.FifoVazba.class, }},
				new Object[][]{{false}},
				new Object[][]{{}},
				new Object[][]{{}},
				new Object[][]{{"vyrobnicislo", cz.talretro.vo.skl.VyrobniCislo.class, "vyrobnicislo"}},
				new Object[][]{},
				new Object[][]{{"id", "idpolskladprijem", "idpolskladvydej", "kusu", "vyrobnicislo"}},
				NONE
		};
	}

	/**
	 * Settings for Inventura, with one reference (sklad to Bsp) and stavK mapped to stavInventury.
	 * DoklSkladBean refers here through inventura, and PolInventuraBean through inventura.
	 */
	static class InventuraBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.skl.Inventura.class, }},
				new Object[][]{{false}},
				new Object[][]{{}},
				new Object[][]{{}},
				new Object[][]{{"sklad", cz.talretro.vo.dok.Bsp.class, "sklad"}},
				new Object[][]{{"stavK", "stavInventury"}},
				new Object[][]{{"id", "lastUpdate", "popisInventury", "typInventury", "datZahaj", "datKonec", "vedouci", "osoby", "poznam", "popis", "stavK", "sklad"}},
				NONE
		};
	}

	/**
	 * Settings for MapSklad, with four references (stredisko, skupZboz, cenik, sklad) and extIds
	 * in slot 7. UctoExtIdBean refers here through mapSklad.
	 */
	static class MapSkladBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.skl.MapSklad.class, }},
				new Object[][]{{false}},
				new Object[][]{{}},
				new Object[][]{{}},
				new Object[][]{{"stredisko", cz.talretro.vo.ucto.Stredisko.class, "stredisko"}, {"skupZboz", cz.talretro.vo.cen.SkupZboz.class, "skupZboz"}, {"cenik", cz.talretro.vo.cen.Cenik.class, "cenik"}, {"sklad", cz.talretro.vo.dok.Bsp.class, "sklad"}},
				new Object[][]{},
				new Object[][]{{"id", "lastUpdate", "stredisko", "skupZboz", "cenik", "sklad"}},
				new Object[][]{{"extIds"}},
		};
	}

	/**
	 * Settings for PolInventura. mj, mj2 and mj3 all target MerJed. The quantity properties repeat
	 * in groups for the three units and for the Vlna2 to Vlna4 suffixes.
	 */
	static class PolInventuraBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.skl.PolInventura.class, }},
				new Object[][]{{false}},
				new Object[][]{{}},
				new Object[][]{{}},
				new Object[][]{{"skladKarta", cz.talretro.vo.skl.SkladKarta.class, "skladKarta"}, {"cenik", cz.talretro.vo.cen.Cenik.class, "cenik"}, {"sklad", cz.talretro.vo.dok.Bsp.class, "sklad"}, {"inventura", cz.talretro.vo.skl.Inventura.class, "inventura"}, {"mj", cz.talretro.vo.cen.MerJed.class, "mj"}, {"mj2", cz.talretro.vo.cen.MerJed.class, "mj2"}, {"mj3", cz.talretro.vo.cen.MerJed.class, "mj3"}},
				new Object[][]{},
				new Object[][]{{"id", "lastUpdate", "mnozMjReal", "mnozMjKarta", "mnozMjReal2", "mnozMjReal3", "mnozMjRealVlna2", "mnozMjReal2Vlna2", "mnozMjReal3Vlna2", "mnozMjRealVlna3", "mnozMjReal2Vlna3", "mnozMjReal3Vlna3", "mnozMjRealVlna4", "mnozMjReal2Vlna4", "mnozMjReal3Vlna4", "sarze", "expirace", "skladKarta", "cenik", "sklad", "inventura", "mj", "mj2", "mj3"}},
				NONE
		};
	}

	/**
	 * Settings for Rezervace, with references firma, cenik, sklad, polObch and uzivatel.
	 * AdresarBean and CenikBean both name rezervace in their slot 7.
	 */
	static class RezervaceBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.skl.Rezervace.class, }},
				new Object[][]{{false}},
				new Object[][]{{}},
				new Object[][]{{}},
				new Object[][]{{"firma", cz.talretro.vo.adr.Adresar.class, "firma"}, {"cenik", cz.talretro.vo.cen.Cenik.class, "cenik"}, {"sklad", cz.talretro.vo.dok.Bsp.class, "sklad"}, {"polObch", cz.talretro.vo.dok.PolObch.class, "polObch"}, {"uzivatel", cz.talretro.vo.w.Uzivatel.class, "uzivatel"}},
				new Object[][]{},
				new Object[][]{{"id", "lastUpdate", "datumOd", "datumDo", "mnozstvi", "skladMj", "poznamka", "firma", "cenik", "sklad", "polObch", "uzivatel"}},
				NONE
		};
	}

	/**
	 * Settings for SkladKarta. mistnost, regal and police all target UmisteniSkl, and ucetObdobi
	 * targets UcetniObdobi. CenikBean lists skladKarty in slot 7, and PolSkladBean refers here
	 * through skladovaKarta.
	 */
	static class SkladKartaBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.skl.SkladKarta.class, }},
				new Object[][]{{false}},
				new Object[][]{{}},
				new Object[][]{{}},
				new Object[][]{{"ucetObdobi", cz.talretro.vo.nast.UcetniObdobi.class, "ucetObdobi"}, {"cenik", cz.talretro.vo.cen.Cenik.class, "cenik"}, {"sklad", cz.talretro.vo.dok.Bsp.class, "sklad"}, {"mistnost", cz.talretro.vo.skl.UmisteniSkl.class, "mistnost"}, {"regal", cz.talretro.vo.skl.UmisteniSkl.class, "regal"}, {"police", cz.talretro.vo.skl.UmisteniSkl.class, "police"}},
				new Object[][]{},
				new Object[][]{{"id", "lastUpdate", "prumCenaTuz", "prumCenaMen", "stavMJ", "stavTuz", "stavMen", "datPosl", "pocatMJ", "pocatTuz", "pocatMen", "minMJ", "maxMJ", "rezervMJ", "datStavMJ", "datStavTuz", "datStavMen", "poslCenaTuz", "poslCenaMen", "vydExpir", "popis", "popisA", "popisB", "popisC", "poznamVelka", "nazev", "nazevA", "nazevB", "nazevC", "cenPopis", "cenPopisA", "cenPopisB", "cenPopisC", "cenPoznam", "pozadavkyMj", "stavMjSPozadavky", "dostupMj", "ucetObdobi", "cenik", "sklad", "mistnost", "regal", "police"}},
				new Object[][]{{"extIds"}},
		};
	}

	/**
	 * Settings for UmisteniSkl, with Boolean true, ordered by kod, no references, and typUmisteniK
	 * mapped to typUmisteniSklad.
	 */
	static class UmisteniSklBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.skl.UmisteniSkl.class, }},
				new Object[][]{{true}},
				new Object[][]{{}},
				new Object[][]{{WSOrder.asc("kod")}},
				new Object[][]{},
				new Object[][]{{"typUmisteniK", "typUmisteniSklad"}},
				new Object[][]{{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo", "typUmisteniK", }},
				NONE
		};
	}

	/**
	 * Settings for VazbaPolSklad: zero references, zero key pairs, and three properties (id,
	 * idpolskladzdroj, idpolskladcil), none of which is paired with a class here.
	 */
	static class VazbaPolSkladBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.skl.VazbaPolSklad.class, }},
				new Object[][]{{false}},
				new Object[][]{{}},
				new Object[][]{{}},
				new Object[][]{},
				new Object[][]{},
				new Object[][]{{"id", "idpolskladzdroj", "idpolskladcil"}},
				NONE
		};
	}

	/**
	 * Settings for VyrobniCislo. Six references target item tables in pairs: idPolSkladPrijem and
	 * idPolSkladVydej target PolSklad, and the Fak and Int pairs target PolFak and PolInt.
	 * vyrobniCisloHlav targets VyrobniCisloHlav.
	 */
	static class VyrobniCisloBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.skl.VyrobniCislo.class, }},
				new Object[][]{{false}},
				new Object[][]{{}},
				new Object[][]{{}},
				new Object[][]{{"cenik", cz.talretro.vo.cen.Cenik.class, "cenik"}, {"sklad", cz.talretro.vo.dok.Bsp.class, "sklad"}, {"idPolSkladPrijem", cz.talretro.vo.dok.PolSklad.class, "idPolSkladPrijem"}, {"idPolSkladVydej", cz.talretro.vo.dok.PolSklad.class, "idPolSkladVydej"}, {"idPolFakPrijem", cz.talretro.vo.dok.PolFak.class, "idPolFakPrijem"}, {"idPolFakVydej", cz.talretro.vo.dok.PolFak.class, "idPolFakVydej"}, {"idPolIntPrijem", cz.talretro.vo.dok.PolInt.class, "idPolIntPrijem"}, {"idPolIntVydej", cz.talretro.vo.dok.PolInt.class, "idPolIntVydej"}, {"vyrobniCisloHlav", cz.talretro.vo.skl.VyrobniCisloHlav.class, "vyrobniCisloHlav"}},
				new Object[][]{},
				new Object[][]{{"id", "kod", "cenik", "sklad", "idPolSkladPrijem", "idPolSkladVydej", "idPolFakPrijem", "idPolFakVydej", "idPolIntPrijem", "idPolIntVydej", "vyrobniCisloHlav"}},
				NONE
		};
	}

	/**
	 * Settings for VyrobniCisloHlav: just id, kod and a cenik reference. VyrobniCisloBean refers
	 * here through vyrobniCisloHlav.
	 */
	static class VyrobniCisloHlavBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.skl.VyrobniCisloHlav.class, }},
				new Object[][]{{false}},
				new Object[][]{{}},
				new Object[][]{{}},
				new Object[][]{{"cenik", cz.talretro.vo.cen.Cenik.class, "cenik"}},
				new Object[][]{},
				new Object[][]{{"id", "kod", "cenik"}},
				NONE
		};
	}

	/**
	 * Settings for Cinnost, with Boolean true, ordered by kod, typCinnostiK mapped to typCinnosti,
	 * and extIds in slot 7.
	 */
	static class CinnostBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.ucto.Cinnost.class, }},
				new Object[][]{{true}},
				new Object[][]{{}},
				new Object[][]{{WSOrder.asc("kod")}},
				new Object[][]{},
				new Object[][]{{"typCinnostiK", "typCinnosti"}},
				new Object[][]{{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo", "typCinnostiK", "stitky"}},
				new Object[][]{{"extIds"}},
		};
	}

	/**
	 * Settings for ClenDph, ordered by poradi and then kod. It has one stat reference and four key
	 * pairs. Translations.CLENDPH lines up with its twenty properties, ending with #typPlneniEetK
	 * and country.
	 */
	static class ClenDphBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.ucto.ClenDph.class, }},
				new Object[][]{{true}},
				new Object[][]{{}},
				new Object[][]{{WSOrder.asc("poradi"), WSOrder.asc("kod")}},
				new Object[][]{{"stat", cz.talretro.vo.adr.Stat.class, "stat"}},
				new Object[][]{{"typPlneniK", "typPlneni"}, {"typObchoduK", "typObchodu"}, {"kodPlneniK", "kodPlneni"}, {"typPlneniEetK", "typPlneniEet"}},
				new Object[][]{{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo", "typPlneniK", "typObchoduK", "kodPlneniK", "jeDph", "poradi", "kodPlneniSH", "typPlneniEetK", "stat"}, Translations.CLENDPH},
				NONE
		};
	}

	/**
	 * Settings for ClenKonVykDph, with one stat reference and typPohybuK mapped to typPohybu.
	 * Translations.CLENKONVYKDPH renders the three vypln and kod properties as fillGoodsCode,
	 * fillGoodsType and transactionCode.
	 */
	static class ClenKonVykDphBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.ucto.ClenKonVykDph.class, }},
				new Object[][]{{true}},
				new Object[][]{{}},
				new Object[][]{{WSOrder.asc("kod")}},
				new Object[][]{{"stat", cz.talretro.vo.adr.Stat.class, "stat"}},
				new Object[][]{{"typPohybuK", "typPohybu"}},
				new Object[][]{{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo", "vyplnCisKod", "vyplnDruh", "kodTransakce", "typPohybuK", "uuid", "stat"}, Translations.CLENKONVYKDPH},
				NONE
		};
	}

	/**
	 * Settings for DanEvid, with no lastUpdate and seven references, including doklInt and
	 * doklFak. danEvidK maps to danEvid, as in DoklFakBean and SkupZbozBean.
	 */
	static class DanEvidBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.ucto.DanEvid.class, }},
				new Object[][]{{false}},
				new Object[][]{{}},
				new Object[][]{{}},
				new Object[][]{{"doklInt", cz.talretro.vo.dok.DoklInt.class, "doklInt"}, {"doklFak", cz.talretro.vo.dok.DoklFak.class, "doklFak"}, {"mena", cz.talretro.vo.ucto.Mena.class, "mena"}, {"typUcOp", cz.talretro.vo.ucto.TypUcOp.class, "typUcOp"}, {"stredisko", cz.talretro.vo.ucto.Stredisko.class, "stredisko"}, {"zakazka", cz.talretro.vo.ucto.Zakazka.class, "zakazka"}, {"cinnost", cz.talretro.vo.ucto.Cinnost.class, "cinnost"}},
				new Object[][]{{"danEvidK", "danEvid"}},
				new Object[][]{{"id", "danEvidK", "sumZkl", "sumDph", "sumZklMen", "sumDphMen", "kurz", "kurzMnozstvi", "doklInt", "doklFak", "mena", "typUcOp", "stredisko", "zakazka", "cinnost"}},
				NONE
		};
	}

	/**
	 * Settings for DphPren, with Boolean true, ordered by kod, and one key pair.
	 * Translations.DPHPREN renders omezPrenDanPovK as vatTransferLimit.
	 */
	static class DphPrenBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.ucto.DphPren.class, }},
				new Object[][]{{true}},
				new Object[][]{{}},
				new Object[][]{{WSOrder.asc("kod")}},
				new Object[][]{},
				new Object[][]{{"omezPrenDanPovK", "omezPrenDanPov"}},
				new Object[][]{{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo", "omezPrenDanPovK"}, Translations.DPHPREN},
				NONE
		};
	}

	/**
	 * Settings for Kurz, ordered by platiOdData, with one reference (mena) and typKurzuK mapped to
	 * typKurzu. Slot 7 holds extIds; UctoExtIdBean refers here through kurz.
	 */
	static class KurzBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.ucto.Kurz.class, }},
				new Object[][]{{false}},
				new Object[][]{{}},
				new Object[][]{{WSOrder.asc("platiOdData")}},
				new Object[][]{{"mena", cz.talretro.vo.ucto.Mena.class, "mena"}},
				new Object[][]{{"typKurzuK", "typKurzu"}},
				new Object[][]{{"id", "lastUpdate", "platiOdData", "kurz", "kurzMnozstvi", "devNakup", "devProdej", "valNakup", "valProdej", "typKurzuK", "predbeznyDo", "mena"}},
				new Object[][]{{"extIds"}},
		};
	}

	/**
	 * Settings for Mena, with Boolean true, ordered by kod, no references, and zpusobStahKurzK
	 * mapped to zpusobStahKurz. Translations.MENA renders it as rateDownloadMethod.
	 */
	static class MenaBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.ucto.Mena.class, }},
				new Object[][]{{true}},
				new Object[][]{{}},
				new Object[][]{{WSOrder.asc("kod")}},
				new Object[][]{},
				new Object[][]{{"zpusobStahKurzK", "zpusobStahKurz"}},
				new Object[][]{{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo", "symbol", "kurzMnozstvi", "zpusobStahKurzK"}, Translations.MENA},
				NONE
		};
	}

	/**
	 * Settings for Obrat, with five references (mena, ucet, stredisko, cinnost, ucetniObdobi), no
	 * key pairs and no order.
	 */
	static class ObratBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.ucto.Obrat.class, }},
				new Object[][]{{false}},
				new Object[][]{{}},
				new Object[][]{{}},
				new Object[][]{{"mena", cz.talretro.vo.ucto.Mena.class, "mena"}, {"ucet", cz.talretro.vo.ucto.Ucet.class, "ucet"}, {"stredisko", cz.talretro.vo.ucto.Stredisko.class, "stredisko"}, {"cinnost", cz.talretro.vo.ucto.Cinnost.class, "cinnost"}, {"ucetniObdobi", cz.talretro.vo.nast.UcetniObdobi.class, "ucetniObdobi"}},
				new Object[][]{},
				new Object[][]{{"id", "lastUpdate", "obdobi", "rok", "obrDal", "obrMd", "obrDalBck", "obrMdBck", "uzivNastav", "rokMesic", "mena", "ucet", "stredisko", "cinnost", "ucetniObdobi"}},
				NONE
		};
	}

	/**
	 * Settings for PriznaniKonVykDph, with references uzivatel and stat and stavK mapped to
	 * stavPriznaniKonVykDph. stavK maps to a different list in each bean that uses it.
	 */
	static class PriznaniKonVykDphBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.ucto.PriznaniKonVykDph.class, }},
				new Object[][]{{false}},
				new Object[][]{{}},
				new Object[][]{{}},
				new Object[][]{{"uzivatel", cz.talretro.vo.w.Uzivatel.class, "uzivatel"}, {"stat", cz.talretro.vo.adr.Stat.class, "stat"}},
				new Object[][]{{"stavK", "stavPriznaniKonVykDph"}},
				new Object[][]{{"id", "lastUpdate", "rok", "mesic", "ctvrtleti", "datum", "stavK", "xml", "uzivatel", "stat"}},
				NONE
		};
	}

	/**
	 * Settings for RadekPriznaniDph, with references uzivatel, clenDph and stat. stavK maps to
	 * stavPriznaniDph and typSzbDphK to typSzbDph.
	 */
	static class RadekPriznaniDphBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.ucto.RadekPriznaniDph.class, }},
				new Object[][]{{false}},
				new Object[][]{{}},
				new Object[][]{{}},
				new Object[][]{{"uzivatel", cz.talretro.vo.w.Uzivatel.class, "uzivatel"}, {"clenDph", cz.talretro.vo.ucto.ClenDph.class, "clenDph"}, {"stat", cz.talretro.vo.adr.Stat.class, "stat"}},
				new Object[][]{{"stavK", "stavPriznaniDph"}, {"typSzbDphK", "typSzbDph"}},
				new Object[][]{{"id", "lastUpdate", "rok", "mesic", "ctvrtleti", "datum", "stavK", "zaklad", "dph", "typSzbDphK", "uzivatel", "clenDph", "stat"}},
				NONE
		};
	}

	/**
	 * Settings for RadekPriznaniOss. statSpotreby targets Stat and mena targets Mena, and
	 * kodPlneniK maps to kodPlneni, as in ClenDphBean.
	 */
	static class RadekPriznaniOssBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.ucto.RadekPriznaniOss.class, }},
				new Object[][]{{false}},
				new Object[][]{{}},
				new Object[][]{{}},
				new Object[][]{{"uzivatel", cz.talretro.vo.w.Uzivatel.class, "uzivatel"}, {"statSpotreby", cz.talretro.vo.adr.Stat.class, "statSpotreby"}, {"mena", cz.talretro.vo.ucto.Mena.class, "mena"}},
				new Object[][]{{"kodPlneniK", "kodPlneni"}, {"typSzbDphK", "typSzbDph"}},
				new Object[][]{{"id", "lastUpdate", "rok", "mesic", "ctvrtleti", "datum", "sumDphEur", "sumZklEur", "sumDphVypocteno", "kurz", "kodPlneniK", "typSzbDphK", "opravny", "uzivatel", "statSpotreby", "mena"}},
				NONE
		};
	}

	/**
	 * Settings for StavZakazky, with Boolean false, ordered by kod, and druhStavuZakK mapped to
	 * druhStavuZakazky. Its properties stop at visible plus that key, with no platiOd or platiDo.
	 */
	static class StavZakazkyBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.ucto.StavZakazky.class, }},
				new Object[][]{{false}},
				new Object[][]{{}},
				new Object[][]{{WSOrder.asc("kod")}},
				new Object[][]{},
				new Object[][]{{"druhStavuZakK", "druhStavuZakazky"}},
				new Object[][]{{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "druhStavuZakK"}},
				NONE
		};
	}

	/**
	 * Settings for StdUcet, ordered by kod. druhUctuK maps to druhUctuSyntUcty here, to
	 * druhUctuAnalUcty in UcetBean and to druhUctuStdPredpis in StdPredpisBean. Slot 7 pairs
	 * ucetniRozvrh with accountingSchedule.
	 */
	static class StdUcetBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.ucto.StdUcet.class, }},
				new Object[][]{{true}},
				new Object[][]{{}},
				new Object[][]{{WSOrder.asc("kod")}},
				new Object[][]{{"typOrganizace", cz.talretro.vo.uses.TypOrganizace.class, "typOrganizace"}},
				new Object[][]{{"druhUctuK", "druhUctuSyntUcty"}, {"typUctuK", "typUctu"}, {"ledgerTypeK", "ledgerType"}},
				new Object[][]{{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo", "druhUctuK", "typUctuK", "saldo", "ledgerTypeK", "typOrganizace"}, Translations.STDUCET},
				new Object[][]{{"ucetniRozvrh"}, {"accountingSchedule"}},
		};
	}

	/**
	 * Settings for Stredisko, with references stat and region. Translations.STREDISKO maps ic, dic
	 * and vatId to companyId, vatId and vatId2, the same shift as in ADRESAR. Slot 7 has two rows
	 * reading extIds.
	 */
	static class StrediskoBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.ucto.Stredisko.class, }},
				new Object[][]{{true}},
				new Object[][]{{}},
				new Object[][]{{WSOrder.asc("kod")}},
				new Object[][]{{"stat", cz.talretro.vo.adr.Stat.class, "stat"}, {"region", cz.talretro.vo.adr.Region.class, "region"}},
				new Object[][]{{"eetTypK", "eetTyp"}},
				new Object[][]{{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo", "ulice", "mesto", "psc", "tel", "mobil", "fax", "email", "www", "stat", "region", "ic", "dic", "vatId", "tisknout", "nazev2", "nazev2A", "nazev2B", "nazev2C", "eetEvidJednotka", "eetLimit", "eetTypK", "stitky"}, Translations.STREDISKO},
				new Object[][]{{"extIds"}, {"extIds"}},
		};
	}

	/**
	 * Settings for TaxKey, ordered by kod, with updatedBy and createdBy referencing Uzivatel. Slot
	 * 7 lists extIds and taxKeyItems in both rows. TaxKeyItemBean refers back through taxKey.
	 */
	static class TaxKeyBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.ucto.TaxKey.class, }},
				new Object[][]{{true}},
				new Object[][]{{}},
				new Object[][]{{WSOrder.asc("kod")}},
				new Object[][]{{"updatedBy", cz.talretro.vo.w.Uzivatel.class, "updatedBy"}, {"createdBy", cz.talretro.vo.w.Uzivatel.class, "createdBy"}},
				new Object[][]{{"typSzbDphK", "typSzbDph"}, {"typPlneniK", "typPlneni"}},
				new Object[][]{{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo", "typSzbDphK", "typPlneniK", "createdDate", "uuid", "updatedBy", "createdBy"}, Translations.TAXKEY},
				new Object[][]{{"extIds", "taxKeyItems"}, {"extIds", "taxKeyItems"}},
		};
	}

	/**
	 * Settings for TaxKeyItem, ordered by platiOd. Four references (taxAccount, notDueAccount,
	 * reverseChargeAccount, discountAccount) target Ucet. Translations.TAXKEYITEM renders platiOd
	 * and platiDo as validFrom and validTo.
	 */
	static class TaxKeyItemBean {
		private static final Object[][][] SETTING = new Object[][][] {
				new Object[][]{{cz.talretro.vo.ucto.TaxKeyItem.class, }},
				new Object[][]{{true}},
				new Object[][]{{}},
				new Object[][]{{WSOrder.asc("platiOd")}},
				new Object[][]{{"taxKey", cz.talretro.vo.ucto.TaxKey.class, "taxKey"}, {"taxAccount", cz.talretro.vo.ucto.Ucet.class, "taxAccount"}, {"notDueAccount", cz.talretro.vo.ucto.Ucet.class, "notDueAccount"}, {"reverseChargeAccount", cz.talretro.vo.ucto.Ucet.class, "reverseChargeAccount"}, {"discountAccount", cz.talretro.vo.ucto.Ucet.class, "discountAccount"}, {"updatedBy", cz.talretro.vo.w.Uzivatel.class, "updatedBy"}, {"createdBy", cz.talretro.vo.w.Uzivatel.class, "createdBy"}},
				new Object[][]{},
				new Object[][]{{"id", "lastUpdate", "createdDate", "platiOd", "platiDo", "uuid", "taxKey", "taxAccount", "notDueAccount", "reverseChargeAccount", "discountAccount", "updatedBy", "createdBy"}, Translations.TAXKEYITEM},
				new Object[][]{{"extIds"}, {"extIds"}},
		};
	}

    /**
     * Settings for TypUcOp, ordered by kod. protiUcetPrijem, protiUcetVydej and the three dph
     * accounts target Ucet, and four taxKey references target TaxKey. Thirteen modul flags form
     * plain properties. kodPlneniK maps to kodPlneniTypUcOp, as in TypSazbyDphBean.
     */
    static class TypUcOpBean {
        private static final Object[][][] SETTING = {
                { { TypUcOp.class } },
                { { true } },
                { new Object[0] },
                { { WSOrder.asc("kod") } },
                {
                        { "ucetObdobiOd", UcetniObdobi.class, "ucetObdobiOd" },
                        { "ucetObdobiDo", UcetniObdobi.class, "ucetObdobiDo" },
                        { "protiUcetPrijem", Ucet.class, "protiUcetPrijem" },
                        { "protiUcetVydej", Ucet.class, "protiUcetVydej" },
                        { "dphSnizUcet", Ucet.class, "dphSnizUcet" },
                        { "dphSniz2Ucet", Ucet.class, "dphSniz2Ucet" },
                        { "dphZaklUcet", Ucet.class, "dphZaklUcet" },
                        { "taxKeyOsv", TaxKey.class, "taxKeyOsv" },
                        { "taxKeySniz", TaxKey.class, "taxKeySniz" },
                        { "taxKeySniz2", TaxKey.class, "taxKeySniz2" },
                        { "taxKeyZakl", TaxKey.class, "taxKeyZakl" },
                },
                {
                        { "danEvidK", "danEvid" },
                        { "kodPlneniK", "kodPlneniTypUcOp" },
                },
                {
                        {
                                "id",
                                "lastUpdate",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "poznam",
                                "popis",
                                "visible",
                                "ucetObdobiOd",
                                "ucetObdobiDo",
                                "modulFav",
                                "modulFap",
                                "modulPhl",
                                "modulZav",
                                "modulTxp",
                                "modulTxz",
                                "modulBanP",
                                "modulBanV",
                                "modulPokP",
                                "modulPokV",
                                "modulSklP",
                                "modulSklV",
                                "modulInt",
                                "danEvidK",
                                "kodPlneniK",
                                "protiUcetPrijem",
                                "protiUcetVydej",
                                "dphSnizUcet",
                                "dphSniz2Ucet",
                                "dphZaklUcet",
                                "taxKeyOsv",
                                "taxKeySniz",
                                "taxKeySniz2",
                                "taxKeyZakl",
                        }, Translations.TYPUCOP
                },
                {
                        { "extIds" }, { "extIds" },
                },
        };
    }

    /**
     * Settings for TypZakazky, with Boolean false, ordered by kod, references stredisko and
     * zodpPrac, and druhZakK mapped to typZak. ZakazkaBean refers here through typZakazky.
     */
    static class TypZakazkyBean {
        private static final Object[][][] SETTING = {
                { { TypZakazky.class } },
                { { false } },
                { new Object[0] },
                { { WSOrder.asc("kod") } },
                {
                        { "stredisko", Stredisko.class, "stredisko" },
                        { "zodpPrac", Uzivatel.class, "zodpPrac" },
                },
                {
                        { "druhZakK", "typZak" },
                },
                {
                        {
                                "id",
                                "lastUpdate",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "poznam",
                                "popis",
                                "visible",
                                "platiOd",
                                "platiDo",
                                "druhZakK",
                                "workFlow",
                                "stredisko",
                                "zodpPrac",
                        }
                },
                {
                        { "extIds" },
                },
        };
    }

    /**
     * Settings for Ucet, ordered by kod. stdUcet targets StdUcet, mena targets Mena, and two
     * references target UcetniObdobi. Translations.UCET lines up with its properties, so stdUcet
     * becomes syntheticAccount and typOrganizace becomes companyType.
     */
    static class UcetBean {
        private static final Object[][][] SETTING = {
                { { Ucet.class } },
                { { true } },
                { new Object[0] },
                { { WSOrder.asc("kod") } },
                {
                        { "ucetObdobiOd", UcetniObdobi.class, "ucetObdobiOd" },
                        { "ucetObdobiDo", UcetniObdobi.class, "ucetObdobiDo" },
                        { "mena", Mena.class, "mena" },
                        { "stdUcet", StdUcet.class, "stdUcet" },
                        { "typOrganizace", TypOrganizace.class, "typOrganizace" },
                },
                {
                        { "typUctuK", "typUctu" },
                        { "druhUctuK", "druhUctuAnalUcty" },
                        { "ledgerTypeK", "ledgerType" },
                },
                {
                        {
                                "id",
                                "lastUpdate",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "poznam",
                                "popis",
                                "visible",
                                "ucetObdobiOd",
                                "ucetObdobiDo",
                                "danovy",
                                "saldo",
                                "typUctuK",
                                "druhUctuK",
                                "prijemFav",
                                "vydejFap",
                                "prijemSkl",
                                "vydejSkl",
                                "prijemBan",
                                "vydejBan",
                                "prijemPok",
                                "vydejPok",
                                "ledgerTypeK",
                                "mena",
                                "stdUcet",
                                "typOrganizace",
                        }, Translations.UCET
                },
                {
                        { "extIds" }, { "extIds" },
                },
        };
    }

    /**
     * Settings for VyhZakazky, holding only the common code-list properties with
     * Translations.VYHZAKAZKY. Both empty slots are zero rows, and slot 7 is NONE.
     */
    static class VyhZakazkyBean {
        private static final Object[][][] SETTING = {
                { { VyhZakazky.class } },
                { { false } },
                { new Object[0] },
                { { WSOrder.asc("kod") } },
                new Object[0][],
                new Object[0][],
                {
                        {
                                "id",
                                "lastUpdate",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "poznam",
                                "popis",
                                "visible",
                                "platiOd",
                                "platiDo",
                        }, Translations.VYHZAKAZKY
                },
                NONE,
        };
    }

    /**
     * Settings for Zakazka, ordered by kod, with eleven references and no key pairs.
     * Translations.ZAKAZKA lines up with its properties: stavZakazky becomes contractStatus and
     * vyhZakazky becomes contractEvaluation. Slot 7 has two rows of extIds and ucely.
     */
    static class ZakazkaBean {
        private static final Object[][][] SETTING = {
                { { Zakazka.class } },
                { { false } },
                { new Object[0] },
                { { WSOrder.asc("kod") } },
                {
                        { "firma", Adresar.class, "firma" },
                        { "mistUrc", MistUrc.class, "mistUrc" },
                        { "stredisko", Stredisko.class, "stredisko" },
                        { "stavZakazky", StavZakazky.class, "stavZakazky" },
                        { "typZakazky", TypZakazky.class, "typZakazky" },
                        { "zodpPrac", Uzivatel.class, "zodpPrac" },
                        { "vyhZakazky", VyhZakazky.class, "vyhZakazky" },
                        { "kontaktOsoba", Kontakt.class, "kontaktOsoba" },
                        { "mena", Mena.class, "mena" },
                        { "updatedBy", Uzivatel.class, "updatedBy" },
                        { "createdBy", Uzivatel.class, "createdBy" },
                },
                new Object[0][],
                {
                        {
                                "id",
                                "lastUpdate",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "poznam",
                                "popis",
                                "visible",
                                "platiOd",
                                "platiDo",
                                "datZahaj",
                                "datKonec",
                                "procVyh",
                                "termin",
                                "splatDny",
                                "rozsah",
                                "nakladyPredpoklad",
                                "ziskPredpoklad",
                                "pocetPriloh",
                                "varSym",
                                "stitky",
                                "cisObj",
                                "cisSml",
                                "datZahajPlan",
                                "datPredaniPlan",
                                "datPredani",
                                "zaruka",
                                "datZaruky",
                                "createdDate",
                                "firma",
                                "mistUrc",
                                "stredisko",
                                "stavZakazky",
                                "typZakazky",
                                "zodpPrac",
                                "vyhZakazky",
                                "kontaktOsoba",
                                "mena",
                                "updatedBy",
                                "createdBy",
                        }, Translations.ZAKAZKA
                },
                {
                        { "extIds", "ucely" }, { "extIds", "ucely" },
                },
        };
    }

    /**
     * Settings for Radek. ucetniSestava targets Sestava, whose own references target Radek, so
     * following slot-4 classes from either table leads to the other. Slot 7 lists stdPredpisy,
     * uzivPredpisy, sumace, rozpadRadku and extIds, matching the tables that refer back here
     * through radek.
     */
    static class RadekBean {
        private static final Object[][][] SETTING = {
                { { Radek.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "ucetniSestava", Sestava.class, "ucetniSestava" },
                },
                new Object[0][],
                {
                        {
                                "id",
                                "lastUpdate",
                                "cisRad",
                                "kodRad",
                                "cisRadXml",
                                "oznaceni",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "zjednodusena",
                                "zakladni",
                                "poznam",
                                "popis",
                                "hod1",
                                "hod2",
                                "hod3",
                                "hod4",
                                "hod5",
                                "hod6",
                                "ucetniSestava",
                        }
                },
                {
                        { "stdPredpisy", "uzivPredpisy", "sumace", "rozpadRadku", "extIds" },
                },
        };
    }

    /**
     * Settings for RozpadUce, with references radek and ucet. hod1 to hod6 repeat the six value
     * columns that RadekBean carries.
     */
    static class RozpadUceBean {
        private static final Object[][][] SETTING = {
                { { RozpadUce.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "radek", Radek.class, "radek" },
                        { "ucet", Ucet.class, "ucet" },
                },
                new Object[0][],
                {
                        {
                                "id",
                                "lastUpdate",
                                "hod1",
                                "hod2",
                                "hod3",
                                "hod4",
                                "hod5",
                                "hod6",
                                "nazevUctu",
                                "radek",
                                "ucet",
                        }
                },
                NONE,
        };
    }

    /**
     * Settings for Sestava, ordered by kod. Six references (radkaCil, radkaZdroj and the Rozdil
     * and Zaokr pairs) target Radek, and sestavaZdroj targets Sestava itself. The property row
     * repeats nazevSloup, the A/B/C variants and zobrazit for columns 1 to 6.
     */
    static class SestavaBean {
        private static final Object[][][] SETTING = {
                { { Sestava.class } },
                { { false } },
                { new Object[0] },
                { { WSOrder.asc("kod") } },
                {
                        { "typOrganizace", TypOrganizace.class, "typOrganizace" },
                        { "radkaCil", Radek.class, "radkaCil" },
                        { "sestavaZdroj", Sestava.class, "sestavaZdroj" },
                        { "radkaZdroj", Radek.class, "radkaZdroj" },
                        { "radkaRozdil1", Radek.class, "radkaRozdil1" },
                        { "radkaRozdil2", Radek.class, "radkaRozdil2" },
                        { "radkaZaokr1", Radek.class, "radkaZaokr1" },
                        { "radkaZaokr2", Radek.class, "radkaZaokr2" },
                },
                {
                        { "typSesK", "typSestavy" },
                        { "typVypSestavyK", "typVypSestavy" },
                },
                {
                        {
                                "id",
                                "lastUpdate",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "poznam",
                                "popis",
                                "visible",
                                "platiOd",
                                "platiDo",
                                "typSesK",
                                "standard",
                                "vypMinObd",
                                "nazevSloup1",
                                "nazevSloupA1",
                                "nazevSloupB1",
                                "nazevSloupC1",
                                "zobrazit1",
                                "nazevSloup2",
                                "nazevSloupA2",
                                "nazevSloupB2",
                                "nazevSloupC2",
                                "zobrazit2",
                                "nazevSloup3",
                                "nazevSloupA3",
                                "nazevSloupB3",
                                "nazevSloupC3",
                                "zobrazit3",
                                "nazevSloup4",
                                "nazevSloupA4",
                                "nazevSloupB4",
                                "nazevSloupC4",
                                "zobrazit4",
                                "nazevSloup5",
                                "nazevSloupA5",
                                "nazevSloupB5",
                                "nazevSloupC5",
                                "zobrazit5",
                                "nazevSloup6",
                                "nazevSloupA6",
                                "nazevSloupB6",
                                "nazevSloupC6",
                                "zobrazit6",
                                "sloupec3Sum12",
                                "sloupec6Sum45",
                                "rokOd",
                                "rokDo",
                                "mesicOd",
                                "mesicDo",
                                "predRokOd",
                                "predRokDo",
                                "predMesicOd",
                                "predMesicDo",
                                "datVypocet",
                                "strediska",
                                "typVypSestavyK",
                                "typJednotkyMikro",
                                "typOrganizace",
                                "radkaCil",
                                "sestavaZdroj",
                                "radkaZdroj",
                                "radkaRozdil1",
                                "radkaRozdil2",
                                "radkaZaokr1",
                                "radkaZaokr2",
                        }
                },
                {
                        { "radkySestavy", "extIds" },
                },
        };
    }

    /**
     * Settings for StdPredpis, with references radek and cisloUctuSyn (to StdUcet). zpusobVypK
     * maps to zpusobVypo, the same list as in UzivPredpisBean.
     */
    static class StdPredpisBean {
        private static final Object[][][] SETTING = {
                { { StdPredpis.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "radek", Radek.class, "radek" },
                        { "cisloUctuSyn", StdUcet.class, "cisloUctuSyn" },
                },
                {
                        { "druhUctuK", "druhUctuStdPredpis" },
                        { "zpusobVypK", "zpusobVypo" },
                },
                {
                        {
                                "id",
                                "lastUpdate",
                                "druhUctuK",
                                "cisSloup",
                                "zpusobVypK",
                                "prevratZnam",
                                "jenKladne",
                                "radek",
                                "cisloUctuSyn",
                        }
                },
                {
                        { "extIds" },
                },
        };
    }

    /**
     * Settings for Sumace: radek and radekSum both target Radek, and prevratZnam is its only other
     * data property.
     */
    static class SumaceBean {
        private static final Object[][][] SETTING = {
                { { Sumace.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "radek", Radek.class, "radek" },
                        { "radekSum", Radek.class, "radekSum" },
                },
                new Object[0][],
                {
                        { "id", "lastUpdate", "prevratZnam", "radek", "radekSum" },
                },
                {
                        { "extIds" },
                },
        };
    }

    /**
     * Settings for TypOrganizace, with Boolean true, ordered by kod, and one stat reference.
     * Translations.TYPORGANIZACE lines up with its thirteen properties. Many beans, SkupFirBean
     * and UcetBean among them, refer here through typOrganizace.
     */
    static class TypOrganizaceBean {
        private static final Object[][][] SETTING = {
                { { TypOrganizace.class } },
                { { true } },
                { new Object[0] },
                { { WSOrder.asc("kod") } },
                {
                        { "stat", Stat.class, "stat" },
                },
                new Object[0][],
                {
                        {
                                "id",
                                "lastUpdate",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "poznam",
                                "popis",
                                "visible",
                                "platiOd",
                                "platiDo",
                                "stat",
                        }, Translations.TYPORGANIZACE
                },
                NONE,
        };
    }

    /**
     * Settings for UzivPredpis, parallel to StdPredpisBean but with cisloUctuAna targeting Ucet
     * and no druhUctuK pair.
     */
    static class UzivPredpisBean {
        private static final Object[][][] SETTING = {
                { { UzivPredpis.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "radek", Radek.class, "radek" },
                        { "cisloUctuAna", Ucet.class, "cisloUctuAna" },
                },
                {
                        { "zpusobVypK", "zpusobVypo" },
                },
                {
                        {
                                "id",
                                "lastUpdate",
                                "cisSloup",
                                "zpusobVypK",
                                "prevratZnam",
                                "jenKladne",
                                "radek",
                                "cisloUctuAna",
                        }
                },
                {
                        { "extIds" },
                },
        };
    }

    /**
     * Settings for ActClenstvi, with five references including actSkupina to ActSkupina. typRoleK
     * maps to typRole, the same list as in ActSkupinaBean.
     */
    static class ActClenstviBean {
        private static final Object[][][] SETTING = {
                { { ActClenstvi.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "actSkupina", ActSkupina.class, "actSkupina" },
                        { "uzivatel", Uzivatel.class, "uzivatel" },
                        { "zakazka", Zakazka.class, "zakazka" },
                        { "firma", Adresar.class, "firma" },
                        { "stredisko", Stredisko.class, "stredisko" },
                },
                {
                        { "typRoleK", "typRole" },
                },
                {
                        {
                                "id",
                                "lastUpdate",
                                "typRoleK",
                                "actSkupina",
                                "uzivatel",
                                "zakazka",
                                "firma",
                                "stredisko",
                        }
                },
                NONE,
        };
    }


    /**
     * Settings for ActDefinice, with Boolean true, ordered by kod, and one reference (uzivatel).
     * beanKeys and autorun follow the common code-list names.
     */
    static class ActDefiniceBean {
        private static final Object[][][] SETTING = {
                { { ActDefinice.class } },
                { { true } },
                { new Object[0] },
                { { WSOrder.asc("kod") } },
                {
                        { "uzivatel", Uzivatel.class, "uzivatel" },
                },
                new Object[0][],
                {
                        {
                                "id",
                                "lastUpdate",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "poznam",
                                "popis",
                                "visible",
                                "platiOd",
                                "platiDo",
                                "beanKeys",
                                "autorun",
                                "uzivatel",
                        }
                },
                NONE,
        };
    }

    /**
     * Settings for ActSkupina, with Boolean true, ordered by kod, no references, and typRoleK
     * mapped to typRole.
     */
    static class ActSkupinaBean {
        private static final Object[][][] SETTING = {
                { { ActSkupina.class } },
                { { true } },
                { new Object[0] },
                { { WSOrder.asc("kod") } },
                new Object[0][],
                {
                        { "typRoleK", "typRole" },
                },
                {
                        {
                                "id",
                                "lastUpdate",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "poznam",
                                "popis",
                                "visible",
                                "platiOd",
                                "platiDo",
                                "typRoleK",
                        }
                },
                NONE,
        };
    }

    /**
     * Settings for AdrCert, with one adresar reference and duveryhodnostK mapped to duverCert.
     * AdrCertCipherBean refers here through adrCertifikat.
     */
    static class AdrCertBean {
        private static final Object[][][] SETTING = {
                { { AdrCert.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "adresar", Adresar.class, "adresar" },
                },
                {
                        { "duveryhodnostK", "duverCert" },
                },
                {
                        {
                                "id",
                                "lastUpdate",
                                "uzivNazev",
                                "certNazev",
                                "certOrgan",
                                "platiOd",
                                "platiDo",
                                "duveryhodnostK",
                                "adresar",
                        }
                },
                NONE,
        };
    }

    /**
     * Settings for AdrCertCipher, with no lastUpdate: certifikat, otisk and a reference to
     * AdrCert.
     */
    static class AdrCertCipherBean {
        private static final Object[][][] SETTING = {
                { { AdrCertCipher.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "adrCertifikat", AdrCert.class, "adrCertifikat" },
                },
                new Object[0][],
                {
                        {
                                "id",
                                "certifikat",
                                "otisk",
                                "adrCertifikat",
                        }
                },
                NONE,
        };
    }

    /**
     * Settings for ApiToken, with no lastUpdate and owner referencing Uzivatel.
     * Translations.APITOKEN repeats the property names unchanged. Slot 7 holds endpoints in both
     * rows, and ApiTokenEndpointBean refers back through apiToken.
     */
    static class ApiTokenBean {
        private static final Object[][][] SETTING = {
                { { ApiToken.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "owner", Uzivatel.class, "owner" },
                },
                new Object[0][],
                {
                        {
                                "id",
                                "tokenHash",
                                "active",
                                "description",
                                "consumerType",
                                "consumerId",
                                "createdDate",
                                "revokedDate",
                                "revokedReason",
                                "owner",
                        }, Translations.APITOKEN
                },
                {
                        { "endpoints" }, { "endpoints" },
                },
        };
    }

    /**
     * Settings for ApiTokenEndpoint: endpoint, httpMethod and an apiToken reference. Its
     * Translations array is identical to its property names.
     */
    static class ApiTokenEndpointBean {
        private static final Object[][][] SETTING = {
                { { ApiTokenEndpoint.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "apiToken", ApiToken.class, "apiToken" },
                },
                new Object[0][],
                {
                        {
                                "id",
                                "endpoint",
                                "httpMethod",
                                "apiToken",
                        }, Translations.APITOKENENDPOINT
                },
                NONE,
        };
    }

    /**
     * Settings for AutCert, shaped like AdrCertBean but with no references and no key pairs.
     * AutCertCipherBean refers here through autCertifikat.
     */
    static class AutCertBean {
        private static final Object[][][] SETTING = {
                { { AutCert.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                new Object[0][],
                new Object[0][],
                {
                        {
                                "id",
                                "lastUpdate",
                                "uzivNazev",
                                "certNazev",
                                "certOrgan",
                                "platiOd",
                                "platiDo",
                        }
                },
                NONE,
        };
    }

    /**
     * Settings for AutCertCipher, with no lastUpdate: certifikat and a reference to AutCert.
     */
    static class AutCertCipherBean {
        private static final Object[][][] SETTING = {
                { { AutCertCipher.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "autCertifikat", AutCert.class, "autCertifikat" },
                },
                new Object[0][],
                {
                        {
                                "id",
                                "certifikat",
                                "autCertifikat",
                        }
                },
                NONE,
        };
    }

    /**
     * Settings for Automation. automatizaceTyp targets AutomationType, and Translations.AUTOMATION
     * renders it as automationType. owner, updatedBy and createdBy target Uzivatel. httpMethodK
     * maps to automationHttpMethod, the same list as in AutomationTypeBean.
     */
    static class AutomationBean {
        private static final Object[][][] SETTING = {
                { { Automation.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "automatizaceTyp", AutomationType.class, "automatizaceTyp" },
                        { "owner", Uzivatel.class, "owner" },
                        { "updatedBy", Uzivatel.class, "updatedBy" },
                        { "createdBy", Uzivatel.class, "createdBy" },
                },
                {
                        { "httpMethodK", "automationHttpMethod" },
                        { "scheduleFrequencyK", "automationFrequency" },
                        { "scheduleTimeSlotK", "automationTimeSlot" },
                },
                {
                        {
                                "id",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "targetEndpoint",
                                "httpMethodK",
                                "parameters",
                                "scheduleFrequencyK",
                                "scheduleTimeSlotK",
                                "scheduleWeekday",
                                "scheduleDayOfMonth",
                                "scheduleRunAt",
                                "cronicleJobId",
                                "active",
                                "createdDate",
                                "automatizaceTyp",
                                "owner",
                                "updatedBy",
                                "createdBy",
                        }, Translations.AUTOMATION
                },
                NONE,
        };
    }

    /**
     * Settings for AutomationType, with updatedBy and createdBy referencing Uzivatel. It has two
     * key pairs; ownerTypeK maps to automationOwnerType. Its Translations array repeats the
     * property names unchanged.
     */
    static class AutomationTypeBean {
        private static final Object[][][] SETTING = {
                { { AutomationType.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "updatedBy", Uzivatel.class, "updatedBy" },
                        { "createdBy", Uzivatel.class, "createdBy" },
                },
                {
                        { "httpMethodK", "automationHttpMethod" },
                        { "ownerTypeK", "automationOwnerType" },
                },
                {
                        {
                                "id",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "popis",
                                "targetEndpointPattern",
                                "targetEvidence",
                                "httpMethodK",
                                "parameters",
                                "allowHourly",
                                "allowDaily",
                                "allowWeekly",
                                "allowMonthly",
                                "allowOneTime",
                                "active",
                                "standard",
                                "category",
                                "ownerTypeK",
                                "createdDate",
                                "updatedBy",
                                "createdBy",
                        }, Translations.AUTOMATIONTYPE
                },
                NONE,
        };
    }

    /**
     * Settings for CustomButton, with no lastUpdate, no references and no key pairs, and extIds in
     * slot 7.
     */
    static class CustomButtonBean {
        private static final Object[][][] SETTING = {
                { { CustomButton.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                new Object[0][],
                new Object[0][],
                {
                        {
                                "id",
                                "kod",
                                "url",
                                "title",
                                "description",
                                "evidence",
                                "location",
                                "browser",
                        }
                },
                {
                        { "extIds" },
                },
        };
    }

    /**
     * Settings for DashboardPanel, with author referencing Uzivatel and visibilityK mapped to
     * dashboardPanelVisibility. Slot 7 names sharing, and DashboardSharingBean refers back through
     * dashboardpanel.
     */
    static class DashboardPanelBean {
        private static final Object[][][] SETTING = {
                { { DashboardPanel.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "author", Uzivatel.class, "author" },
                },
                {
                        { "visibilityK", "dashboardPanelVisibility" },
                },
                {
                        {
                                "id",
                                "lastUpdate",
                                "kod",
                                "nazev",
                                "nazevA",
                                "nazevB",
                                "nazevC",
                                "popis",
                                "popisA",
                                "popisB",
                                "popisC",
                                "definition",
                                "visibilityK",
                                "priority",
                                "standard",
                                "author",
                        }
                },
                {
                        { "sharing" },
                },
        };
    }

    /**
     * Settings for DashboardSharing, with references user and dashboardpanel, plus the plain flags
     * hidden and priority.
     */
    static class DashboardSharingBean {
        private static final Object[][][] SETTING = {
                { { DashboardSharing.class } },
                { { false } },
                { new Object[0] },
                { new Object[0] },
                {
                        { "user", Uzivatel.class, "user" },
                        { "dashboardpanel", DashboardPanel.class, "dashboardpanel" },
                },
                new Object[0][],
                {
                        {
                                "id",
                                "hidden",
                                "priority",
                                "user",
                                "dashboardpanel",
                        }
                },
                NONE,
        };
    }

    /**
     * Settings for DataPrava, with Boolean true and two key pairs. idUzivatel and idObjektu are
     * plain properties, not slot-4 references.
     */
    static class DataPravaBean {
        private static final Object[][][] SETTING = {
                { { DataPrava.class } },
                { { true } },
                { new Object[0] },
                { new Object[0] },
                new Object[0][],
                {
                        { "typDatK", "dataPravaTyp" },
                        { "modulK", "dataPravaModul" },
                },
                {
                        {
                                "id",
                                "idUzivatel",
                                "typDatK",
                                "modulK",
                                "idObjektu",
                                "editovat",
                        }
                },
                NONE,
        };
    }

    /**
     * Settings for DefiniceUcelu, ordered by kod, with zodpOsoba referencing Uzivatel and three
     * key pairs. Slot 7 names subjekty. SubjektBean refers back through definiceUcel and
     * UcelUctoBean through definiceUcelu.
     */
    class DefiniceUceluBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { {DefiniceUcelu.class } },
            new Object[][] { {false} },
            new Object[][] { new Object[0] },
            new Object[][] { {WSOrder.asc("kod")} },
            new Object[][] { {"zodpOsoba", Uzivatel.class, "zodpOsoba"} },
            new Object[][] { {"typPravniTitulK", "gdprPravTit"},{"typVztahuK", "gdprTypVztahu"},{"typPlatnostiK", "gdprPlatnost"} },
            new Object[][] { {"id","lastUpdate","kod","nazev","nazevA","nazevB","nazevC","poznam","popis","visible",
                    "platiOd","platiDo","platnostDen","platnostMesic","platnostRok",
                    "beanKey","columnKeys","postupPoVyprseni","typOsobniUdaje","zpusobPraceData","relationKeys",
                    "typPravniTitulK","typVztahuK","typPlatnostiK","standard","automaticky",
                    "platceDph","vsechnySubjekty","zodpOsoba"
                } },
            new Object[][] { { "subjekty" } },
        };
    }

    /**
     * Settings for Doplnek. integrace targets Integrace, and apiUser, updatedBy and createdBy
     * target Uzivatel. statusK maps to statusDoplnku, the same list as BspBean's dativeryStatusK.
     * Slot 7 names objektyDoplnku in both rows.
     */
    class DoplnekBean {
        private static final Object[][][] SETTING = new Object[][][] {
                new Object[][] { { Doplnek.class } },
                new Object[][] { { false } },
                new Object[][] { new Object[0] },
                new Object[][] { new Object[0] },
                new Object[][] { { "integrace", Integrace.class, "integrace" },
                    { "apiUser", Uzivatel.class, "apiUser" },
                    { "updatedBy", Uzivatel.class, "updatedBy" },
                    { "createdBy", Uzivatel.class, "createdBy" } },
                new Object[][] { { "statusK", "statusDoplnku" } },
                new Object[][] { { "id","kod","nazev","integratorAddonId","statusK","version",
                        "price","priceUrl","activateUrl",
                        "configUrl","pauseUrl","unpauseUrl","statusUrl","statusMessage",
                        "deactivateUrl","cenikKodFakturace","addonStoreId","createdDate",
                        "integrace","apiUser","updatedBy","createdBy"
                }, Translations.DOPLNEK },
                new Object[][] { {"objektyDoplnku" }, {"objektyDoplnku" } }
        };
    }

    /**
     * Settings for Dotaz, with Boolean true, ordered by kod, and one uzivatel reference. Slot 7
     * lists params, props and extIds. DotazParamBean and DotazPropBean refer back through dotaz.
     */
    class DotazBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { Dotaz.class } },
            new Object[][] { { true } },
            new Object[][] { new Object[0] },
            new Object[][] { { WSOrder.asc("kod") } },
            new Object[][] { { "uzivatel", Uzivatel.class, "uzivatel" }, },
            new Object[][] {},
            new Object[][] { { "id","lastUpdate","kod","nazev","nazevA","nazevB","nazevC","poznam","popis","visible",
                "dotaz","masterBeanKey","showBeanKeys","privatni","report","uuid","masterFormId","uzivatel" } },
            new Object[][] { { "params","props","extIds" } },
        };
    }

    /**
     * Settings for DotazParam, ordered by cisRad, with one dotaz reference and typParamK mapped to
     * datazTypParam.
     */
    class DotazParamBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { DotazParam.class } },
            new Object[][] { { true } },
            new Object[][] { new Object[0] },
            new Object[][] { { WSOrder.asc("cisRad") } },
            new Object[][] { { "dotaz", Dotaz.class, "dotaz" }, },
            new Object[][] { { "typParamK", "datazTypParam"}, },
            new Object[][] { { "id","lastUpdate","kod","nazev","nazevA","nazevB","nazevC","poznam","popis","visible",
                "cisRad","typParamK","vychozi","mohutnostN","beanKey","povinny","dotaz" } },
            new Object[][] { { "extIds" } },
        };
    }

    /**
     * Settings for DotazProp, ordered by cisRad, with one dotaz reference and typPropK mapped to
     * datazTypProp.
     */
    class DotazPropBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { DotazProp.class } },
            new Object[][] { { true } },
            new Object[][] { new Object[0] },
            new Object[][] { { WSOrder.asc("cisRad") } },
            new Object[][] { { "dotaz", Dotaz.class, "dotaz" }, },
            new Object[][] { { "typPropK", "datazTypProp"}, },
            new Object[][] { { "id","lastUpdate","kod","nazev","nazevA","nazevB","nazevC","poznam","popis","visible",
                "cisRad","typPropK","hideColumn","beanKeyOpen","width","resourceBeanKey","resourcePropName","dotaz" } },
            new Object[][] { { "extIds" } },
        };
    }

    /**
     * Settings for EInvoicing, with references updatedBy and createdBy and two key pairs.
     * Translations.EINVOICING repeats the property names unchanged.
     */
    class EInvoicingBean {
        private static final Object[][][] SETTING = new Object[][][] {
                new Object[][] { { EInvoicing.class } },
                new Object[][] { { false } },
                new Object[][] { new Object[0] },
                new Object[][] { new Object[0] },
                new Object[][] { { "updatedBy", Uzivatel.class, "updatedBy" },
                    { "createdBy", Uzivatel.class, "createdBy" } },
                new Object[][] { { "statusK", "integrationStatus" }, { "providerK", "eInvoicingProvider" } },
                new Object[][] { { "id","statusK","providerK","documentsStatusTime","peppolIdScheme",
                        "peppolIdValue","providerClientId","providerSecret","companyName","companyId",
                        "vatId","taxId","country","address","contactPerson","contactPhone","contactEmail",
                        "suggestRegistration","importActive","exportActive","createdDate","updatedBy","createdBy" },
                        Translations.EINVOICING },
                NONE,
        };
    }

    /**
     * Settings for Filtr, with Boolean true, ordered by nazev, and one uzivatel reference.
     * lastUsage and usageCnt are plain properties.
     */
    class FiltrBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { Filtr.class } },
            new Object[][] { { true } },
            new Object[][] { new Object[0] },
            new Object[][] { { WSOrder.asc("nazev") } },
            new Object[][] { { "uzivatel", Uzivatel.class, "uzivatel" }, },
            new Object[][] {},
            new Object[][] { { "id","lastUpdate","kod","nazev","beanKey","obsahFiltru","privatni","navrhar",
                "saveColumns","lastUsage","usageCnt","uzivatel" } },
            NONE,
        };
    }

    /**
     * Settings for Insight, ordered by kod, with no references or key pairs. data, lastRun,
     * resultKey and state follow the common names.
     */
    class InsightBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { Insight.class } },
            new Object[][] { { false } },
            new Object[][] { new Object[0] },
            new Object[][] { { WSOrder.asc("kod") } },
            new Object[][] {},
            new Object[][] {},
            new Object[][] { { "id","lastUpdate","kod","nazev","nazevA","nazevB","nazevC","poznam","popis","visible",
                "data","lastRun","resultKey","state" } },
            NONE,
        };
    }

    /**
     * Settings for Integrace, with no references. statusK maps to statusIntegrace, not to the
     * statusDoplnku list that DoplnekBean uses for the same name. Slot 7 lists doplnky and extIds.
     */
    class IntegraceBean {
        private static final Object[][][] SETTING = new Object[][][] {
                new Object[][] { { Integrace.class } },
                new Object[][] { { false } },
                new Object[][] { new Object[0] },
                new Object[][] { new Object[0] },
                new Object[][] {},
                new Object[][] { { "statusK", "statusIntegrace" } },
                new Object[][] { { "id","nazev","kod","registerUrl","authTokenPart","orgId","instanceId",
                        "addonStoreId","statusK", } },
                new Object[][] { { "doplnky","extIds" } },
        };
    }

    /**
     * Settings for Konektor. typDoklObj targets TypDokl and skladPolObj targets Bsp, and it has
     * three key pairs. AdrUdalostBean and PrilohaUctoBean refer here through konektor.
     */
    class KonektorBean {
        private static final Object[][][] SETTING = new Object[][][] {
                new Object[][] { { Konektor.class } },
                new Object[][] { { false } },
                new Object[][] { new Object[0] },
                new Object[][] { new Object[0] },
                new Object[][] { { "typDoklObj", TypDokl.class, "typDoklObj" }, { "skladPolObj", Bsp.class, "skladPolObj" } },
                new Object[][] { { "frekvenceK", "frekAkt" }, { "typKonK", "typKonektoru" }, { "typSynchCenikK", "typSynchCenik" } },
                new Object[][] { { "id","lastUpdate","adresa","nazev","organizace","typ","frekvenceK",
                        "poslSynch","typKonK","login","heslo","lastImportStock","lastExportStock",
                        "lastImportOrder","lastExportOrder","typSynchCenikK","typDoklObj","skladPolObj",} },
                NONE,
        };
    }

    /**
     * Settings for Lock: no references, no key pairs, and the plain properties idZaznamu, beanKey,
     * typ, doba and platiDo.
     */
    class LockBean {
        private static final Object[][][] SETTING = new Object[][][] {
                new Object[][] { { Lock.class } },
                new Object[][] { { false } },
                new Object[][] { new Object[0] },
                new Object[][] { new Object[0] },
                new Object[][] {},
                new Object[][] {},
                new Object[][] { { "id","idZaznamu","beanKey","typ","doba","platiDo" } },
                NONE,
        };
    }

    /**
     * Settings for ObjektDoplnku, with one doplnek reference. Translations.OBJEKTDOPLNKU renders
     * doplnek as addon.
     */
    class ObjektDoplnkuBean {
        private static final Object[][][] SETTING = new Object[][][] {
                new Object[][] { { ObjektDoplnku.class } },
                new Object[][] { { false } },
                new Object[][] { new Object[0] },
                new Object[][] { new Object[0] },
                new Object[][] { { "doplnek", Doplnek.class, "doplnek" }, },
                new Object[][] {},
                new Object[][] { { "id","objektId","beanResourceKey","isOwner","doplnek" }, Translations.OBJEKTDOPLNKU },
                NONE,
        };
    }

    /**
     * Settings for OsCert, with one uzivatel reference. typCertK maps to typCert, and ucelCertK to
     * a list of its own name. OsCertCipherBean refers here through osCertifikat.
     */
    class OsCertBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { OsCert.class } },
            new Object[][] { { false } },
            new Object[][] { new Object[0] },
            new Object[][] { new Object[0] },
            new Object[][] { { "uzivatel", Uzivatel.class, "uzivatel" }, },
            new Object[][] { { "typCertK", "typCert" }, { "ucelCertK", "ucelCertK"} },
            new Object[][] { { "id","lastUpdate","uzivNazev","certNazev","certOrgan","platiOd","platiDo",
                "typCertK","ucelCertK","cesta","eetEvidJednotka","uzivatel" } },
            NONE,
        };
    }

    /**
     * Settings for OsCertCipher: certifikat and a reference to OsCert, with no lastUpdate.
     */
    class OsCertCipherBean {
        private static final Object[][][] SETTING = new Object[][][] {
                new Object[][] { { OsCertCipher.class } },
                new Object[][] { { false } },
                new Object[][] { new Object[0] },
                new Object[][] { new Object[0] },
                new Object[][] { { "osCertifikat", OsCert.class, "osCertifikat" }, },
                new Object[][] {},
                new Object[][] { { "id","certifikat","osCertifikat" } },
                NONE,
        };
    }

    /**
     * Settings for Parametr, with Boolean true and eight references, including role to Role, bsp
     * to Bsp, firma to Adresar and skupFir to SkupFir. paramK maps to paramTyp.
     */
    class ParametrBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { Parametr.class } },
            new Object[][] { { true } },
            new Object[][] { new Object[0] },
            new Object[][] { new Object[0] },
            new Object[][] { { "uzivatel", Uzivatel.class, "uzivatel" }, { "role", Role.class, "role" },
                { "stredisko", Stredisko.class, "stredisko" }, { "bsp", Bsp.class, "bsp" },
                { "typDokl", TypDokl.class, "typDokl" }, { "firma", Adresar.class, "firma" },
                { "skupFir", SkupFir.class, "skupFir" }, { "zakazka", Zakazka.class, "zakazka" } },
            new Object[][] { { "paramK", "paramTyp" } },
            new Object[][] { { "id","lastUpdate","paramK","hodnota","kodReportu","enabled","uzivatel","role",
                "stredisko","bsp","typDokl","firma","skupFir","zakazka" } },
            NONE,
        };
    }

    /**
     * Settings for Pozadavek. uzivatel and resitel both target Uzivatel, and adresar targets
     * Adresar. stavK maps to pozadavekStav and typK to pozadavekTyp. PrilohaUctoBean refers here
     * through pozadavek.
     */
    class PozadavekBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { Pozadavek.class } },
            new Object[][] { { false } },
            new Object[][] { new Object[0] },
            new Object[][] { new Object[0] },
            new Object[][] { { "uzivatel", Uzivatel.class, "uzivatel" }, { "resitel", Uzivatel.class, "resitel" },
                { "adresar", Adresar.class, "adresar" } },
            new Object[][] { { "stavK", "pozadavekStav" }, { "typK", "pozadavekTyp" } },
            new Object[][] { { "id","kod","poznam","stavK","typK","vyreseni","termin","zahajeni",
                "okolnosti","komunikace","pocetPriloh","uzivatel","resitel","adresar" } },
            NONE,
        };
    }

    /**
     * Settings for PrilohaData: id, byteData and blobData, with no references. PrilohaUctoBean
     * refers here through data.
     */
    class PrilohaDataBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { PrilohaData.class } },
            new Object[][] { { false } },
            new Object[][] { new Object[0] },
            new Object[][] { new Object[0] },
            new Object[][] {  },
            new Object[][] {  },
            new Object[][] { { "id", "byteData","blobData" } },
            NONE,
        };
    }

    /**
     * Settings for PrilohaUcto, with references to the data row, the four document classes,
     * Nastaveni, Cenik, Adresar, Kontakt and more, plus typK mapped to typPrilohy. ReportBean
     * refers here through hlavniReport while this table refers to Report through report, so the
     * two tables reference each other.
     */
    class PrilohaUctoBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { PrilohaUcto.class } },
            new Object[][] { { false } },
            new Object[][] { new Object[0] },
            new Object[][] { new Object[0] },
            new Object[][] { { "uzivatel", Uzivatel.class, "uzivatel" }, { "data", PrilohaData.class, "data" },
                { "doklFak", DoklFak.class, "doklFak" }, { "doklInt", DoklInt.class, "doklInt" },
                { "doklObch", DoklObch.class, "doklObch" }, { "doklSklad", DoklSklad.class, "doklSklad" },
                { "nastaveni", Nastaveni.class, "nastaveni" }, { "cenik", Cenik.class, "cenik" },
                { "adresar", Adresar.class, "adresar" }, { "kontakt", Kontakt.class, "kontakt" },
                { "konektor", Konektor.class, "konektor" }, { "report", Report.class, "report" },
                { "zakazka", Zakazka.class, "zakazka" }, { "smlouva", Smlouva.class, "smlouva" },
                { "polSmlouvy", PolSmlouvy.class, "polSmlouvy" }, { "uzel", Uzel.class, "uzel" },
                { "pozadavek", Pozadavek.class, "pozadavek" }, { "adrUdalost", AdrUdalost.class, "adrUdalost" }
            },
            new Object[][] { { "typK", "typPrilohy" } },
            new Object[][] { { "id", "lastUpdate", "nazSoub", "poznam", "contentType", "preview", "typK", "prilozit",
                "pictureRate", "dataSize", "exportNaEshop", "link", "linkPicture", "mainAttachment", "dataHash",
                "pictureWidth", "pictureHeight", "uzivatel", "data", "doklFak", "doklInt", "doklObch",
                "doklSklad", "nastaveni", "cenik", "adresar", "kontakt", "konektor", "report", "zakazka",
                "smlouva", "polSmlouvy", "uzel", "pozadavek", "adrUdalost"
                } },
            new Object[][] { { "extIds" } },
        };
    }

    /**
     * Settings for PristPravo, with one role reference and typeK mapped to pravoTyp. RoleBean
     * lists pristPrava in slot 7.
     */
    class PristPravoBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { PristPravo.class } },
            new Object[][] { { false } },
            new Object[][] { new Object[0] },
            new Object[][] { new Object[0] },
            new Object[][] { { "role", Role.class, "role" }, },
            new Object[][] { { "typeK", "pravoTyp" }, },
            new Object[][] { { "id","lastUpdate","typeK","groupKey","featuresText","role" } },
            NONE,
        };
    }

    /**
     * Settings for Report, with Boolean true and no order. hlavniReport targets PrilohaUcto, and
     * stat and typOrganizace are its other references. predvybranyPocetK maps to predvybranyPocet.
     */
    class ReportBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { Report.class } },
            new Object[][] { { true } },
            new Object[][] { new Object[0] },
            new Object[][] { new Object[0] },
            new Object[][] { { "hlavniReport", PrilohaUcto.class, "hlavniReport" }, { "stat", Stat.class, "stat" },
                             { "typOrganizace", TypOrganizace.class, "typOrganizace" } },
            new Object[][] { { "predvybranyPocetK", "predvybranyPocet" } },
            new Object[][] { { "id","lastUpdate","kod","nazev","formInfoCode","nazevPrilohy","rozsiritelny",
                    "sumovany","ordering","addonLocales","predvybranyPocetK","pocetPriloh","versionForCaching",
                    "configurable","hlavniReport","stat","typOrganizace" } },
            new Object[][] { { "extIds" } },
        };
    }

    /**
     * Settings for Role, ordered by kod. standardRole and otecRole both target Role itself.
     * Translations.ROLE renders pristupK as accessK and otecRole as parentRole. Slot 7 pairs
     * pristPrava with accessRights.
     */
    class RoleBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { Role.class } },
            new Object[][] { { false } },
            new Object[][] { new Object[0] },
            new Object[][] { { WSOrder.asc("kod") } },
            new Object[][] { { "standardRole", Role.class, "standardRole" }, { "otecRole", Role.class, "otecRole" } },
            new Object[][] { { "pristupK", "typPrav" }, },
            new Object[][] { { "id","lastUpdate","kod","nazev","nazevA","nazevB","nazevC","poznam","popis","visible","standard",
                                    "pristupK","standardRole","otecRole"}, Translations.ROLE },
            new Object[][] { { "pristPrava","extIds" },{ "accessRights","extIds" } },
        };
    }

    /**
     * Settings for Sablona, with no references and one key pair. Each text field repeats with a, b
     * and c suffixes: datum, hlavicka, odberatel, uvod, textNad, textPod and zapati.
     */
    class SablonaBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { Sablona.class } },
            new Object[][] { { false } },
            new Object[][] { new Object[0] },
            new Object[][] { new Object[0] },
            new Object[][] {  },
            new Object[][] { { "typSablonyK", "typSablony" }, },
            new Object[][] { { "id","lastUpdate","datum","datuma","datumb","datumc","hlavicka",
                    "hlavickaa","hlavickab","hlavickac","odberatel","odberatela","odberatelb","odberatelc",
                    "uvod","uvoda","uvodb","uvodc","textNad","textNada","textNadb","textNadc","textPod",
                    "textPoda","textPodb","textPodc","zapati","zapatia","zapatib","zapatic","typSablonyK" } },
            NONE,
        };
    }

    /**
     * Settings for SablonaMail, ordered by kod, with no references or key pairs. TypDoklBean
     * refers here through sablonaMail.
     */
    class SablonaMailBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { SablonaMail.class } },
            new Object[][] { { false } },
            new Object[][] { new Object[0] },
            new Object[][] { { WSOrder.asc("kod") } },
            new Object[][] {},
            new Object[][] {},
            new Object[][] { { "id","lastUpdate","kod","nazev","nazevA","nazevB","nazevC",
                    "poznam","popis","visible",
                    "beanKeys","textSablona","defaultFrom","subject" } },
            NONE,
        };
    }

    /**
     * Settings for SkupVybKlic, with Boolean true, ordered by kod, and the plain flag pouzeJeden.
     * VybKlicBean refers here through skupVybKlic.
     */
    class SkupVybKlicBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { SkupVybKlic.class } },
            new Object[][] { { true } },
            new Object[][] { new Object[0] },
            new Object[][] { { WSOrder.asc("kod") } },
            new Object[][] {},
            new Object[][] {},
            new Object[][] { { "id","lastUpdate","kod","nazev","nazevA","nazevB","nazevC","poznam","popis","visible",
                                    "platiOd","platiDo","pouzeJeden" } },
            new Object[][] { { "extIds" } },
        };
    }

    /**
     * Settings for Strom, ordered by kod, with one uzivatel reference. tabulka and idzaznamu are
     * plain properties. UzelBean refers here through strom.
     */
    class StromBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { Strom.class } },
            new Object[][] { { false } },
            new Object[][] { new Object[0] },
            new Object[][] { { WSOrder.asc("kod") } },
            new Object[][] { { "uzivatel", Uzivatel.class, "uzivatel" }, },
            new Object[][] {},
            new Object[][] { { "id","lastUpdate","kod","nazev","nazevA","nazevB","nazevC","poznam","popis","visible",
                                    "platiOd","platiDo","tabulka","primarni","idzaznamu","uzivatel" } },
            NONE,
        };
    }

    /**
     * Settings for Subjekt, with references adresar and definiceUcel. typVztahuK maps to
     * gdprTypVztahu, as in DefiniceUceluBean, whereas AdresarBean maps typVztahuK to typVztahu.
     */
    class SubjektBean {
        private static final Object[][][] SETTING = new Object[][][] {
                new Object[][] { { Subjekt.class } },
                new Object[][] { { false } },
                new Object[][] { new Object[0] },
                new Object[][] { new Object[0] },
                new Object[][] { { "adresar", Adresar.class, "adresar" }, { "definiceUcel", DefiniceUcelu.class, "definiceUcel" },  },
                new Object[][] { { "typVztahuK", "gdprTypVztahu" } },
                new Object[][] { { "id","platiOd","platiDo","typVztahuK","definice","poznam","tretiZeme",
                        "adresar","definiceUcel" } },
                NONE,
        };
    }

    /**
     * Settings for TempObject, with one uzivatel reference and purposeK mapped to tempObjPurpose.
     * It has no lastUpdate.
     */
    class TempObjectBean {
        private static final Object[][][] SETTING = new Object[][][] {
                new Object[][] { { TempObject.class } },
                new Object[][] { { false } },
                new Object[][] { new Object[0] },
                new Object[][] { new Object[0] },
                new Object[][] { { "uzivatel", Uzivatel.class, "uzivatel" }, },
                new Object[][] { { "purposeK", "tempObjPurpose" } },
                new Object[][] { { "id", "storageKey","storagePath","contentType","validTo","createdDate",
                                    "purposeK","uzivatel" } },
                NONE,
        };
    }

    /**
     * Settings for Text, with Boolean true, no references, and a row of vsb flags after popis and
     * nazev. Slot 7 holds extIds; UctoExtIdBean refers here through texty.
     */
    class TextBean {
        private static final Object[][][] SETTING = new Object[][][] {
            new Object[][] { { Text.class } },
            new Object[][] { { true } },
            new Object[][] { new Object[0] },
            new Object[][] { new Object[0] },
            new Object[][] {  },
            new Object[][] {  },
            new Object[][] { { "id", "lastUpdate","popis","nazev","vsbFav","vsbPhl","vsbFap","vsbZav",
                                    "vsbTxp","vsbTxz","vsbSkl","vsbBan","vsbPok","vsbInt",
                                    "vsbObp","vsbNav","vsbPpp","vsbObv","vsbNap","vsbPpv",
                                    "vsbPopis","vsbPoznamka","vsbDoprava",
                                    "vsbUvod","vsbZaver","vsbNazevPol","vsbPoznamPol" } },
            new Object[][] { { "extIds" } },
        };
    }

    /**
     * Settings for UcelLog, with one uzivatel reference. UcelUctoBean refers here through ucelLog.
     */
    class UcelLogBean {
        private static final Object[][][] SETTING = new Object[][][] {
                new Object[][] { { UcelLog.class } },
                new Object[][] { { false } },
                new Object[][] { new Object[0] },
                new Object[][] { new Object[0] },
                new Object[][] { { "uzivatel", Uzivatel.class, "uzivatel" }, },
                new Object[][] {},
                new Object[][] { { "id","poznam","datVznik", "uzivatel" } },
                NONE,
        };
    }

  /**
   * Settings for UcelUcto, with no lastUpdate, no key pairs and fourteen references, including
   * dodatNa to Adresar besides adresar. Beans such as AdresarBean, KontaktBean and ZakazkaBean
   * name ucely in their slot 7.
   */
  public static class UcelUctoBean {
    private static final Object[][][] SETTING = //
    {{{ UcelUcto.class }}, //
        { { false } }, //
        { new Object[0] }, //
        { new Object[0] }, // no order
        { // foreign keys
            { "definiceUcelu", DefiniceUcelu.class, "definiceUcelu" }, //
            { "doklFak", DoklFak.class, "doklFak" }, //
            { "adresar", Adresar.class, "adresar" }, //
            { "doklObch", DoklObch.class, "doklObch" }, //
            { "doklSklad", DoklSklad.class, "doklSklad" }, //
            { "doklInt", DoklInt.class, "doklInt" }, //
            { "kontakt", Kontakt.class, "kontakt" }, //
            { "mistUrc", MistUrc.class, "mistUrc" }, //
            { "dodatNa", Adresar.class, "dodatNa" }, //
            { "smlouva", Smlouva.class, "smlouva" }, //
            { "zakazka", Zakazka.class, "zakazka" }, //
            { "zodpOsoba", Uzivatel.class, "zodpOsoba" }, //
            { "ucelLog", UcelLog.class, "ucelLog" }, //
            { "adrUdalost", AdrUdalost.class, "adrUdalost" }, //
        }, //
        { //
        }, //
        { // properties
            { "id", "platiOd", "platiDo", "pozastaveno", "vyreseno", "definiceUcelu", "doklFak", "adresar", "doklObch", "doklSklad", "doklInt", "kontakt", "mistUrc", "dodatNa", "smlouva", "zakazka", "zodpOsoba", "ucelLog", "adrUdalost" } }, //
        NONE // sub-endpoint names
    };
  }

  /**
   * Settings for UctoExtId, whose references reach most tables that list extIds in slot 7. For
   * example, adresar targets Adresar, smlouvy targets Smlouva, texty targets Text, priloha targets
   * PrilohaUcto and defStore targets DefinitionStore. The properties are id, extId, tabulka and
   * then every reference name in slot-4 order.
   */
  public static class UctoExtIdBean {
    private static final Object[][][] SETTING = //
    {{{ UctoExtId.class }}, //
        { { false } }, //
        { new Object[0] }, //
        { new Object[0] }, // no order
        { // foreign keys
            { "adresar", Adresar.class, "adresar" }, //
            { "cenik", Cenik.class, "cenik" }, //
            { "doklObch", DoklObch.class, "doklObch" }, //
            { "doklFak", DoklFak.class, "doklFak" }, //
            { "doklSklad", DoklSklad.class, "doklSklad" }, //
            { "doklInt", DoklInt.class, "doklInt" }, //
            { "polObch", PolObch.class, "polObch" }, //
            { "polFak", PolFak.class, "polFak" }, //
            { "polSklad", PolSklad.class, "polSklad" }, //
            { "polInt", PolInt.class, "polInt" }, //
            { "skladKarta", SkladKarta.class, "skladKarta" }, //
            { "kurz", Kurz.class, "kurz" }, //
            { "odberatel", Odberatel.class, "odberatel" }, //
            { "dodavatel", Dodavatel.class, "dodavatel" }, //
            { "sada", Sada.class, "sada" }, //
            { "poplatek", Poplatek.class, "poplatek" }, //
            { "podobne", Podobne.class, "podobne" }, //
            { "kusovnik", Kusovnik.class, "kusovnik" }, //
            { "priloha", PrilohaUcto.class, "priloha" }, //
            { "cenHlad", CenHlad.class, "cenHlad" }, //
            { "stredisko", Stredisko.class, "stredisko" }, //
            { "cinnost", Cinnost.class, "cinnost" }, //
            { "merJed", MerJed.class, "merJed" }, //
            { "vybKlic", VybKlic.class, "vybKlic" }, //
            { "typUcOp", TypUcOp.class, "typUcOp" }, //
            { "texty", Text.class, "texty" }, //
            { "adrUdalost", AdrUdalost.class, "adrUdalost" }, //
            { "banSpoj", BanSpoj.class, "banSpoj" }, //
            { "mistUrc", MistUrc.class, "mistUrc" }, //
            { "kontakt", Kontakt.class, "kontakt" }, //
            { "skupFir", SkupFir.class, "skupFir" }, //
            { "skupZboz", SkupZboz.class, "skupZboz" }, //
            { "typDokl", TypDokl.class, "typDokl" }, //
            { "mapSklad", MapSklad.class, "mapSklad" }, //
            { "zakazka", Zakazka.class, "zakazka" }, //
            { "ucet", Ucet.class, "ucet" }, //
            { "report", Report.class, "report" }, //
            { "uzel", Uzel.class, "uzel" }, //
            { "vazUzel", VazUzel.class, "vazUzel" }, //
            { "sazbaDph", SazbaDph.class, "sazbaDph" }, //
            { "bsp", Bsp.class, "bsp" }, //
            { "dotaz", Dotaz.class, "dotaz" }, //
            { "dotazParam", DotazParam.class, "dotazParam" }, //
            { "typSazbyDph", TypSazbyDph.class, "typSazbyDph" }, //
            { "dotazProp", DotazProp.class, "dotazProp" }, //
            { "smlouvy", Smlouva.class, "smlouvy" }, //
            { "polSml", PolSmlouvy.class, "polSml" }, //
            { "typSml", TypSmlouvy.class, "typSml" }, //
            { "stavSml", StavSmlouvy.class, "stavSml" }, //
            { "uzivatel", Uzivatel.class, "uzivatel" }, //
            { "typAkt", TypAkt.class, "typAkt" }, //
            { "typNaklAkt", TypNaklAkt.class, "typNaklAkt" }, //
            { "typZakazky", TypZakazky.class, "typZakazky" }, //
            { "vazbaTyp", VazbaTyp.class, "vazbaTyp" }, //
            { "vazba", Vazba.class, "vazba" }, //
            { "skupVybKlic", SkupVybKlic.class, "skupVybKlic" }, //
            { "zastupnost", Zastupnost.class, "zastupnost" }, //
            { "customButton", CustomButton.class, "customButton" }, //
            { "radek", Radek.class, "radek" }, //
            { "sumace", Sumace.class, "sumace" }, //
            { "stdPredpis", StdPredpis.class, "stdPredpis" }, //
            { "ucetniSestava", Sestava.class, "ucetniSestava" }, //
            { "uzivPredpis", UzivPredpis.class, "uzivPredpis" }, //
            { "skupPlneni", SkupPlneni.class, "skupPlneni" }, //
            { "taxKey", TaxKey.class, "taxKey" }, //
            { "taxKeyItem", TaxKeyItem.class, "taxKeyItem" }, //
            { "defStore", DefinitionStore.class, "defStore" }, //
            { "role", Role.class, "role" }, //
            { "doplnek", Doplnek.class, "doplnek" }, //
            { "integrace", Integrace.class, "integrace" }, //
        }, //
        { //
        }, //
        { // properties
            { "id", "extId", "tabulka", "adresar", "cenik", "doklObch", "doklFak", "doklSklad", "doklInt", "polObch", "polFak", "polSklad", "polInt", "skladKarta", "kurz", "odberatel", "dodavatel", "sada", "poplatek",
                "podobne", "kusovnik", "priloha", "cenHlad", "stredisko", "cinnost", "merJed", "vybKlic", "typUcOp", "texty", "adrUdalost", "banSpoj", "mistUrc", "kontakt", "skupFir", "skupZboz", "typDokl", "mapSklad",
                "zakazka", "ucet", "report", "uzel", "vazUzel", "sazbaDph", "bsp", "dotaz", "dotazParam", "typSazbyDph", "dotazProp", "smlouvy", "polSml", "typSml", "stavSml", "uzivatel", "typAkt", "typNaklAkt",
                "typZakazky", "vazbaTyp", "vazba", "skupVybKlic", "zastupnost", "customButton", "radek", "sumace", "stdPredpis", "ucetniSestava", "uzivPredpis", "skupPlneni", "taxKey", "taxKeyItem", "defStore", "role",
                "doplnek", "integrace" } }, NONE // sub-endpoint names
    };
  }

  /**
   * Settings for Uzel. strom targets Strom and otec targets Uzel itself. hladina, poradi and cesta
   * are plain properties, as in KusovnikBean.
   */
  public static class UzelBean {
    private static final Object[][][] SETTING = //
    {{{ Uzel.class }}, //
        { { false } }, //
        { new Object[0] }, //
        { new Object[0] }, // no order
        { // foreign keys
            { "strom", Strom.class, "strom" }, //
            { "otec", Uzel.class, "otec" }, //
        }, //
        { //
        }, //
        { // properties
            { "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "strobr", "hladina", "poradi", "cesta", "kratkyPopis", "klicSlova", "popis", "txtNad", "txtPod", "pocetPriloh", "strom", "otec" } }, //
        { { "extIds" } } // sub-endpoint names
    };
  }

  /**
   * Settings for Uzivatel, ordered by prijmeni and then jmeno, as in KontaktBean. updatedBy and
   * createdBy target Uzivatel itself. jazykK maps to jazyk, the list NastaveniBean uses for
   * jazyk1K. Translations.UZIVATEL renders pravoZamykat as rightLock.
   */
  public static class UzivatelBean {
    private static final Object[][][] SETTING = //
    {{{ Uzivatel.class }}, //
        { { true } }, //
        { new Object[0] }, //
        { { WSOrder.asc("prijmeni"), WSOrder.asc("jmeno") } }, //
        { // foreign keys
            { "stat", Stat.class, "stat" }, //
            { "region", Region.class, "region" }, //
            { "role", Role.class, "role" }, //
            { "updatedBy", Uzivatel.class, "updatedBy" }, //
            { "createdBy", Uzivatel.class, "createdBy" } }, //
        { //
            { "jazykK", "jazyk" }, //
        }, //
        { // properties
            { "id", "lastUpdate", "ulice", "mesto", "psc", "stat", "region", "kod", "prijmeni", "jmeno", "titul", "titulZa", "funkce", "tel", "mobil", "fax", "email", "www", "poznam", "popis", "platiOd", "platiDo", "jazykK",
                "pravoZamykat", "addUser", "dbUserName", "deleted", "systemUser", "stitky", "hasCompanyAccess", "createdDate", "role", "updatedBy", "createdBy" }, //
            Translations.UZIVATEL }, //
        { { "extIds", "ucely" }, { "extIds", "ucely" } } // sub-endpoint names
    };
  }

  /**
   * Settings for VazUzel, with one uzel reference and idZaznamu as a plain property.
   */
  public static class VazUzelBean {
    private static final Object[][][] SETTING = //
    {{{ VazUzel.class }}, //
        { { false } }, //
        { new Object[0] }, //
        { new Object[0] }, // no order
        { // foreign keys
            { "uzel", Uzel.class, "uzel" } }, //
        { //
        }, //
        { // properties
            { "id", "lastUpdate", "idZaznamu", "uzel" } }, //
        { { "extIds" } } // sub-endpoint names
    };
  }

  /**
   * Settings for Vazba, ordered by kod, with one vazbaTyp reference. beanKeyA and beanKeyB, idTabA
   * and idTabB, and the table and key names are plain properties.
   */
  public static class VazbaBean {
    private static final Object[][][] SETTING = //
    {{{ Vazba.class }}, //
        { { false } }, //
        { new Object[0] }, //
        { { WSOrder.asc("kod") } }, //
        { // foreign keys
            { "vazbaTyp", VazbaTyp.class, "vazbaTyp" } }, //
        { //
        }, //
        { // properties
            { "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "beanKeyA", "beanKeyB", "visibleA", "visibleB", "idTabA", "idTabB", "tableNameA", "tableNameB", "pkDbNameA",
                "pkDbNameB", "vazbaTyp" } }, //
        { { "extIds" } } // sub-endpoint names
    };
  }

  /**
   * Settings for VazbaTyp, with Boolean true, ordered by kod, and no references or key pairs.
   * VazbaBean refers here through vazbaTyp.
   */
  public static class VazbaTypBean {
    private static final Object[][][] SETTING = //
    {{{ VazbaTyp.class }}, //
        { { true } }, //
        { new Object[0] }, //
        { { WSOrder.asc("kod") } }, //
        { // foreign keys
        }, //
        { //
        }, //
        { // properties
            { "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo", "automaticka", "beanKeysA", "beanKeysB", "visibleA", "visibleB", "fkNameB", "tableNameB",
                "fkDbNameB", "pkDbNameB", "modulB", "stitky" } }, //
        { { "extIds" } } // sub-endpoint names
    };
  }

  /**
   * Settings for VybKlic, with Boolean true, ordered by kod, and one skupVybKlic reference,
   * followed by a row of vsb flags.
   */
  public static class VybKlicBean {
    private static final Object[][][] SETTING = //
    {{{ VybKlic.class }}, //
        { { true } }, //
        { new Object[0] }, //
        { { WSOrder.asc("kod") } }, //
        { // foreign keys
            { "skupVybKlic", SkupVybKlic.class, "skupVybKlic" } }, //
        { //
        }, //
        { // properties
            { "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo", "vsbAdr", "vsbKatalog", "vsbSkl", "vsbFav", "vsbPhl", "vsbFap", "vsbZav", "vsbTxp",
                "vsbTxz", "vsbBan", "vsbPok", "vsbInt", "vsbMaj", "vsbObp", "vsbNav", "vsbPpp", "vsbObv", "vsbNap", "vsbPpv", "vsbMzd", "vsbCis", "skupVybKlic" } }, //
        { { "extIds" } } // sub-endpoint names
    };

  }

  /**
   * Settings for Xslt, with Boolean true, ordered by kod, no references, and transformace after
   * the common names. Slot 7 is NONE.
   */
  public static class XsltBean {
    private static final Object[][][] SETTING = //
    {{{ Xslt.class }}, //
        { { true } }, //
        { new Object[0] }, //
        { { WSOrder.asc("kod") } }, //
        { // foreign keys
        }, //
        { //
        }, //
        { // properties
            { "id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "transformace" } }, //
        NONE // sub-endpoint names
    };
  }

  /**
   * Settings for Zamek, ordered by platiOdData. zamekK maps to zamekObdobi here but to zamek in
   * the document beans. The modul flags and neucetni are plain properties.
   */
  public static class ZamekBean {
    private static final Object[][][] SETTING = //
    {{{ Zamek.class }}, //
        { { true } }, //
        { new Object[0] }, //
        { { WSOrder.asc("platiOdData") } }, //
        { // foreign keys
        }, //
        { //
            { "zamekK", "zamekObdobi" } }, //
        { // properties
            { "id", "lastUpdate", "zamekK", "platiOdData", "platiDoData", "modulFav", "modulFap", "modulPhl", "modulZav", "modulTxp", "modulTxz", "modulBan", "modulPok", "modulInt", "modulSkl", "modulPpp", "modulPpv",
                "modulNap", "modulNav", "modulObp", "modulObv", "modulMaj", "modulLea", "modulMzd", "neucetni" } }, //
        NONE // sub-endpoint names
    };
  }

  /**
   * Settings for ZarizeniKom, ordered descending by casZprava, with one uzivatel reference and no
   * lastUpdate.
   */
  public static class ZarizeniKomBean {
    private static final Object[][][] SETTING = //
    {{{ ZarizeniKom.class }}, //
        { { false } }, //
        { new Object[0] }, //
        { { WSOrder.desc("casZprava") } }, //
        { // foreign keys
            { "uzivatel", Uzivatel.class, "uzivatel" } }, //
        { //
        }, //
        { // properties
            { "id", "idDokl", "formId", "identifikace", "casZprava", "casOdpoved", "zprava", "odpoved", "chyba", "uzivatel" } }, //
        NONE // sub-endpoint names
    };
  }

  /**
   * Settings for Zastupnost. uzivatelKdo and uzivatelKoho both target Uzivatel. Each of schvaleno,
   * vyuzito and zablokovano has a matching date property.
   */
  public static class ZastupnostBean {
    private static final Object[][][] SETTING = //
    {{{ Zastupnost.class }}, //
        { { true } }, //
        { new Object[0] }, //
        { new Object[0] }, // no order
        { // foreign keys
            { "uzivatelKdo", Uzivatel.class, "uzivatelKdo" }, //
            { "uzivatelKoho", Uzivatel.class, "uzivatelKoho" } }, //
        { //
        }, //
        { // properties
            { "id", "lastUpdate", "datumOd", "datumDo", "schvaleno", "datumSchvaleni", "vyuzito", "datumVyuziti", "zablokovano", "datumZablokovani", "uzivatelKdo", "uzivatelKoho" } }, //
        { { "extIds" } } // sub-endpoint names
    };
  }

  /**
   * Settings for Zurnal, with no references and no order. transakceK maps to transakceTyp, and
   * uziv is a plain property, not a reference to Uzivatel.
   */
  public static class ZurnalBean {
    private static final Object[][][] SETTING = //
    {{{ Zurnal.class }}, //
        { { false } }, //
        { new Object[0] }, //
        { new Object[0] }, // no order
        { // foreign keys
        }, //
        { //
            { "transakceK", "transakceTyp" } }, //
        { // properties
            { "id", "tabulka", "idZaznamu", "sloupec", "novaHod", "staraHod", "op", "transakceK", "uziv", "datCas" } }, //
        NONE // sub-endpoint names
    };
  }

	/**
	 * Each element is the same array object as the listed member's SETTING, since an array
	 * initialiser stores references. This field must stay after NONE. Reading a member's SETTING
	 * here initialises that member class, whose initialiser reads NONE while UctoBeanSettings is
	 * still initialising, so NONE must already be set. A member class missing from this list
	 * cannot be reached through getVosSettings.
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

    // Field names of several entity types.
	class Translations {
		/**
		 * Lines up index for index with DefinitionStoreBean's fifteen properties. For example,
		 * index 6 privatni becomes private and index 8 klic becomes key, while uzivatel, updatedBy
		 * and createdBy stay as they are. This array is public and mutable, and it is the same
		 * object that sits in that bean's slot 6.
		 */
		public static final String[] DEFINITIONSTORE = { "id", "lastUpdate", "name", "nameA", "nameB", "nameC", "private", "data", "key", "showBeanKeys",
				"definitionTypeK", "createdDate", "uzivatel", "updatedBy", "createdBy" };
		/**
		 * Lines up with WSSettingBean's four properties: klic becomes key, hodnota becomes value
		 * and uzivatelId becomes userId.
		 */
		public static final String[] WSSETTING = { "id", "key", "value", "userId" };
		/**
		 * Lines up with AdresarBean's property row. From index 22 on, eanKod, ic, dic and vatId
		 * become barCode, companyId, vatId and vatId2, so the name vatId means a different
		 * property on each side. The closing reference names become companyGroup, centre,
		 * personInCharge, priceGroup and settledType before updatedBy and createdBy.
		 */
		public static final String[] ADRESAR = { "id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show", "validFrom",
				"validTill", "street", "city", "postCode", "phone", "mobile", "fax", "email", "www", "country", "region", "barCode", "companyId",
				"vatId", "vatId2", "peppolId", "peppolIdScheme", "postalIdentical", "postalBarCode", "postalCompanyName", "postalStreet", "postalCity",
				"postalPostCode", "dueDateDays", "limitInvoice", "overDueDateDays", "overDueDateDenied", "vatPayer", "standing", "exportFormatK", "specSym",
				"relationTypeK", "insuranceCompanyCode", "insuranceCompanyName", "salutation", "docDiscount", "orderAutoReady", "name2", "name2A", "name2B",
				"name2C", "insolvence", "irresponsiblePayer", "revision", "tags", "attachmentCount", "cadastralArea", "parcela", "birthDate", "personalIdNumber",
				"establishmentDate", "disableAdvanceDoc", "creditCheckK", "canceled", "isdocPrilohaMailuK", "customerNumber", "supplierNumber", "customerNumberGenerated",
				"supplierNumberGenerated", "createdDate", "companyGroup", "centre", "postalCounry", "postalRegion", "personInCharge", "priceGroup",
				"settledType", "updatedBy", "createdBy" };
		/**
		 * Lines up with KontaktBean's property row: prijmeni becomes surname, jmeno becomes name,
		 * the six odesilat flags become sendInvoices to sendCashDocs, and firma becomes company.
		 */
		public static final String[] KONTAKT = { "id", "lastUpdate", "street", "city", "postCode", "country", "region", "phone", "mobile", "fax", "email", "www",
				"description", "note", "surname", "name", "salutation", "title", "suffix", "function", "department", "primary", "sendInvoices", "sendOrders",
				"sendOffers", "sendDemands", "sendStockDocs", "sendCashDocs", "birthDate", "personalIdNumber", "tags", "attachmentCount", "username", "password",
				"blocked", "blockedText", "createdDate", "company", "updatedBy", "createdBy" };
		/**
		 * Lines up with RegionBean's seventeen properties; kodTisk to kodTiskC become printCode to
		 * printCodeC, and stat becomes state.
		 */
		public static final String[] REGION = { "id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show", "validFrom", "validTill",
				"printCode", "printCodeA", "printCodeB", "printCodeC", "state" };
		/**
		 * Holds the twelve common code-list names, from id to validTill, in the order SmerKodBean
		 * lists kod, nazev, poznam, popis, visible, platiOd and platiDo.
		 */
		public static final String[] SMERKOD = { "id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show", "validFrom",
				"validTill" };
		/**
		 * Lines up with StatBean's properties. kodDph, kodNum and kodAlpha3 become vatCode,
		 * numericCode and alpha3Code, and the three references become currency,
		 * regionRevenueAuthority and areaRevenueAuthority.
		 */
		public static final String[] STAT = { "id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show", "validFrom", "validTill",
				"vatCode", "numericCode", "alpha3Code", "nameShortened", "memberEU", "vatId", "vatIdMoss", "phoneCode", "currency", "regionRevenueAuthority",
				"areaRevenueAuthority" };
		/**
		 * Lines up with CenikBean's property row. The first twelve names are translated. From
		 * #eanKod on, most entries repeat the property name with a leading #, except
		 * skontoApplicable, codeGenerated (for kodGenerated), createdDate and the reference names,
		 * which appear bare.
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
		/**
		 * Lines up with MerJedBean's eighteen properties: typMjK becomes unitTypeK, normalMjK
		 * becomes standardUnitK and kodTisk becomes printCode.
		 */
		public static final String[] MERJED = { "id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show", "validFrom",
				"validTill", "unitTypeK", "standardUnitK", "printCode", "printCodeA", "printCodeB", "printCodeC" };
		/**
		 * Lines up with TypSazbyDphBean's eight properties: typSzbDphK becomes vatRateTypeK,
		 * kodPlneniK becomes fulfilmentCodeK, cenik becomes priceList and stat becomes country.
		 */
		public static final String[] TYPSAZBYDPH = { "id", "lastUpdate", "vatRateTypeK", "fulfilmentCodeK", "validFrom", "validTill", "priceList", "country" };



        /**
         * Lines up with TypDoklBean's property row. Only the early names and a few references are
         * translated. For example, radaPrijem and radaVydej become seriesIn and seriesOut,
         * typUcOpPrijem and typUcOpVydej become bookMethodIn and bookMethodOut, and mena becomes
         * currency; most other entries keep the property name unchanged.
         */
        public static final String[] TYPDOKL = {"id", "lastUpdate", "code", "name", "nameA",
     "nameB", "nameC", "note",
     "description", "show",
     "accountingPeriodFrom",
     "accountingPeriodTill", "modul",
     "ucetni", "typDoklK", "primarni",
     "typPohybuK", "typPohybuSkladK",
     "slevaDokl",
     "zaokrJakSumK", "zaokrNaSumK",
     "zaokrJakDphK", "zaokrNaDphK",
     "splatDny", "formaUhrK",
     "doprava", "popisDoklad",
     "uvodTxt", "zavTxt",
     "generovatSkl",
     "zaokrouhlitPoOdpoctu",
     "razeniProTiskK", "tiskAutomat",
     "workFlow", "prodejka", "cashRegister",
     "zapocet", "faktSouhrn",
     "faktAuto", "uhrAuto",
     "zapAuto", "autoMail",
     "emailTxt", "umoznitRefun",
     "eanAkceNahrat", "eanAkcePopis",
     "platiOd", "platiDo", "ekokomK",
     "vsCisObj", "odpocAuto",
     "jednaPlusJedna",
     "eetPokladniZarizeni",
     "eetEvidJednotka",
     "eetEicPoverujiciho",
     "eetPovereniVicePopl",
     "eetLimit", "eetTypK",
     "nekatalPolDoAnalyzy",
     "metodaZaokrDoklK",
     "vytvaretKorPol", "generovatRecyklacniPoplatky", "statDphTd", "isdocPrilohaMailu", "seriesIn", "seriesOut", "stredisko", "cinnost", "konSym", "primUcet", "bookMethodIn", "bookMethodOut", "currency", "statDph", "statOdesl", "statUrc", "statPuvod", "dodPodm", "zvlPoh", "obchTrans", "druhDopr", "krajUrc", "typOrganizace", "typDoklPok", "typDoklFak", "bspSkl", "typProtiDokladuPrijem", "typProtiDokladuVydej", "bsp", "bspBan", "formaUhradyCis", "formaDopravy", "clenKonVykDph", "sablonaMail"};

        /**
         * The twelve common code-list names for DodPodmBean, identical in content to KONSYM and
         * SMERKOD but held as a separate array object.
         */
        public static final String[] DODPODM = {"id", "lastUpdate", 
        	"code", "name", "nameA", "nameB", "nameC", 
        	"note", "description", 
        	"show", "validFrom", "validTill"};

        /**
         * The twelve common code-list names for DruhDoprBean; a separate array, so writing into it
         * does not affect DODPODM.
         */
        public static final String[] DRUHDOPR = {"id", "lastUpdate", 
        	 "code", "name", "nameA", "nameB", "nameC", 
        	 "note", "description", "show", 
        	 "validFrom", "validTill"};

        /**
         * The twelve common code-list names for IntrMerJedBean.
         */
        public static final String[] INTRMERJED = {"id", "lastUpdate", 
        	 "code", "name", "nameA", "nameB", "nameC", 
        	 "note", "description", "show", 
        	 "validFrom", "validTill"};

        /**
         * The twelve common code-list names for KrajUrcBean.
         */
        public static final String[] KRAJURC = {"id", "lastUpdate", 
        	 "code", "name", "nameA", "nameB", "nameC", 
        	 "note", "description", "show", "validFrom", "validTill"};

        /**
         * Lines up with NomenBean's thirteen properties: the common twelve, then intrMerJed
         * rendered as intrUnit.
         */
        public static final String[] NOMEN = {"id", "lastUpdate", "code", 
        	 "name", "nameA", "nameB", "nameC", "note", "description", 
        	 "show", "validFrom", "validTill", "intrUnit"};

        /**
         * The twelve common code-list names for ObchTransBean.
         */
        public static final String[] OBCHTRANS = {"id", "lastUpdate", 
        	 "code", "name", "nameA", "nameB", "nameC", 
        	 "note", "description", "show", 
        	 "validFrom", "validTill"};

        /**
         * The twelve common code-list names for ZvlPohBean.
         */
        public static final String[] ZVLPOH = {"id", "lastUpdate", "code", 
        	 "name", "nameA", "nameB", "nameC", "note", "description", 
        	 "show", "validFrom", "validTill"};

        /**
         * Lines up with SazbaDphBean's ten properties: szbDph becomes vatRateAmount, platiOdData
         * and platiDoData become validFromDate and validTillDate, and stat becomes country.
         */
        public static final String[] SAZBADPH = {"id", "lastUpdate", 
                "vatRateTypeK", "vatRateAmount", 
                "validFromDate", "validTillDate", 
                "description", "note",
                "uuid","country"};

        /**
         * Lines up with SequenceDefinitionBean's sixteen properties. Only the common names are
         * translated; nextValue, targetK, uuid and the audit names stay as they are.
         */
        public static final String[] SEQUENCEDEFINITION = {"id", "lastUpdate", 
             "code", "name", "nameA", "nameB", "nameC",
             "note", "description", "show",
             "nextValue", "targetK",
             "uuid", "createdDate"
             , "updatedBy", "createdBy"
        };

        /**
         * Lines up with UcetniObdobiBean's ten properties: zmenaZaver becomes changeAfter,
         * chybaPreceneni becomes revaluationError and rokProRadu becomes yearCodeSeries.
         */
        public static final String[] UCETNIOBDOBI = {"id", "lastUpdate", 
                "validFromDate", "validTillDate", "description",
                "note", "code",
                "changeAfter", "revaluationError", "yearCodeSeries"};

        /**
         * Lines up with ClenDphBean's twenty properties: typPlneniK, typObchoduK and kodPlneniK
         * become fulfilmentTypeK, businessTypeK and fulfilmentCodeK, jeDph becomes isVat, poradi
         * becomes order, and typPlneniEetK is kept with a leading #.
         */
        public static final String[] CLENDPH = {"id", "lastUpdate", "code", 
            "name", "nameA", "nameB", "nameC", "note", "description", "show",
            "validFrom", "validTill",
            "fulfilmentTypeK", "businessTypeK", "fulfilmentCodeK", "isVat",
            "order", "fulfilmentCodeSR", "#typPlneniEetK"
            ,"country"
        };

        /**
         * Lines up with ClenKonVykDphBean's eighteen properties; typPohybuK becomes moveTypeK and
         * stat becomes country.
         */
        public static final String[] CLENKONVYKDPH = {"id", "lastUpdate", "code", 
            "name", "nameA", "nameB", "nameC", "note", "description", "show",
            "validFrom", "validTill", "fillGoodsCode", "fillGoodsType", "transactionCode",
            "moveTypeK",
            "uuid",
            "country"
        };

        /**
         * Lines up with DphPrenBean's thirteen properties; omezPrenDanPovK becomes
         * vatTransferLimit.
         */
        public static final String[] DPHPREN = {"id", "lastUpdate", "code", "name", "nameA",
                "nameB", "nameC", "note", "description", "show",
                "validFrom", "validTill",
                "vatTransferLimit"};

        /**
         * Lines up with MenaBean's fifteen properties: kurzMnozstvi becomes exchangeRateAmount and
         * zpusobStahKurzK becomes rateDownloadMethod.
         */
        public static final String[] MENA = {"id", "lastUpdate",
                "code", "name", "nameA", "nameB", "nameC", "note", "description", "show",
                "validFrom", "validTill",
                "symbol", "exchangeRateAmount", "rateDownloadMethod"
        };

        /**
         * Lines up with StdUcetBean's seventeen properties. druhUctuK and typUctuK become
         * accountClassK and accountTypeK, saldo becomes balance and typOrganizace becomes
         * companyType.
         */
        public static final String[] STDUCET = {"id", "lastUpdate",
                "code", "name", "nameA", "nameB", "nameC", "note", "description", "show",
                "validFrom", "validTill",
                "accountClassK", "accountTypeK", "balance", "ledgerTypeK", "companyType"
        };

        /**
         * Lines up with StrediskoBean's properties, with the same ic, dic and vatId shift as
         * ADRESAR (companyId, vatId, vatId2). tisknout becomes print and stitky becomes tags.
         */
        public static final String[] STREDISKO = {"id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show",
                "validFrom", "validTill", "street", "city", "postCode", "phone", "mobile", "fax",
                "email", "www", "country", "region", "companyId", "vatId", "vatId2", "print",
                "name2", "name2A", "name2B", "name2C", "eetEvidJednotka", "eetLimit", "eetTypK", "tags"};

        /**
         * Lines up with TaxKeyBean's eighteen properties. platiOd and platiDo stay as they are
         * here, while TAXKEYITEM renders them as validFrom and validTo.
         */
        public static final String[] TAXKEY = {"id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC",
            "note", "description", "show", "platiOd", "platiDo",
            "vatRateTypeK", "fulfilmentTypeK",
            "createdDate" ,"uuid", "updatedBy", "createdBy"
        };

        /**
         * Lines up with TaxKeyItemBean's thirteen properties; only platiOd and platiDo are
         * renamed, as validFrom and validTo.
         */
        public static final String[] TAXKEYITEM = {"id", "lastUpdate",
            "createdDate", "validFrom", "validTo", "uuid", "taxKey", "taxAccount",
            "notDueAccount", "reverseChargeAccount", "discountAccount",
            "updatedBy", "createdBy"
        };

        /**
         * Lines up with TypUcOpBean's properties. The thirteen modul flags become moduleInvoiceOut
         * to moduleInternalDoc, protiUcetPrijem and protiUcetVydej become offsetAccountCredit and
         * offsetAccountDebit, and taxKeyOsv becomes taxKeyFree.
         */
        public static final String[] TYPUCOP = {"id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC",
                "note", "description", "show", "accountingPeriodFrom", "accountingPeriodTill",
                "moduleInvoiceOut", "moduleInvoiceIn", "moduleReceivables", "moduleLiabilieties",
                "moduleTaxReceivables", "moduleTaxLiabilieties", "moduleBankIn", "moduleBankOut",
                "moduleCashDeskIn", "moduleCashDeskOut", "moduleStockIn", "moduleStockOut", "moduleInternalDoc",
                "taxK", "fulfilmentCodeK",
                "offsetAccountCredit", "offsetAccountDebit",
                "vatReducedAccount", "vatReduced2Account", "vatBaseAccount",
                "taxKeyFree", "taxKeyReduced", "taxKeyReduced2",
                "taxKeyBase"
        };

        /**
         * Lines up with UcetBean's twenty-eight properties: danovy becomes tax, the eight prijem
         * and vydej flags become income and issue names, and stdUcet becomes syntheticAccount.
         */
        public static final String[] UCET = {"id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note",
                "description", "show", "accountingPeriodFrom", "accountingPeriodTill",
                "tax", "balance", "accountTypeK", "accountClassK",
                "incomeInvoiceOut", "issueInvoicesIn", "incomeStock", "issueStock",
                "incomeBank", "issueBank", "incomeCashDesk", "issueCashDesk",
                "ledgerTypeK", "currency", "syntheticAccount", "companyType"
        };

        /**
         * The twelve common code-list names for VyhZakazkyBean.
         */
        public static final String[] VYHZAKAZKY = {"id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show",
                "validFrom", "validTill"};

        /**
         * Lines up with ZakazkaBean's properties: procVyh becomes evaluationPercent, the
         * references become company, destination, centre, contractStatus, contractType,
         * responsEmployee, contractEvaluation, contact and currency, and updatedBy and createdBy
         * stay as they are.
         */
        public static final String[] ZAKAZKA = {"id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show",
                "validFrom", "validTill", "startDate", "finishDate", "evaluationPercent", "deadline",
                "dueDateDays", "range", "expectedExpenses", "expectedProfit", "attachmentCount",
                "varSym", "tags", "orderNum", "agreementNum", "startDatePlan", "handoverDatePlan",
                "handoverDate", "guarantee", "guaranteeDate", "createdDate",
                "company", "destination", "centre", "contractStatus", "contractType",
                "responsEmployee", "contractEvaluation", "contact", "currency"
                , "updatedBy", "createdBy"
        };

        /**
         * Lines up with TypOrganizaceBean's thirteen properties: the common twelve and stat
         * rendered as country.
         */
        public static final String[] TYPORGANIZACE = {"id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show",
                "validFrom", "validTill", "country"
        };

        /**
         * Repeats ApiTokenBean's ten property names unchanged, so each entry lines up with the
         * same name.
         */
        public static final String[] APITOKEN = {"id", "tokenHash"
                ,"active"
                ,"description"
                ,"consumerType"
                ,"consumerId"
                ,"createdDate"
                ,"revokedDate"
                ,"revokedReason"
                ,"owner"
        };

        /**
         * Repeats ApiTokenEndpointBean's four property names unchanged.
         */
        public static final String[] APITOKENENDPOINT = {"id", "endpoint"
                ,"httpMethod"
                ,"apiToken"
        };

        /**
         * Lines up with AutomationBean's properties and differs from them in a single entry:
         * automatizaceTyp becomes automationType.
         */
        public static final String[] AUTOMATION = {"id", "kod"
            ,"nazev"
            ,"nazevA"
            ,"nazevB"
            ,"nazevC"
            ,"targetEndpoint"
            ,"httpMethodK"
            ,"parameters"
            ,"scheduleFrequencyK"
            ,"scheduleTimeSlotK"
            ,"scheduleWeekday"
            ,"scheduleDayOfMonth"
            ,"scheduleRunAt"
            ,"cronicleJobId"
            ,"active"
            ,"createdDate"
            ,"automationType"
            ,"owner"
            ,"updatedBy"
            ,"createdBy"
        };

        /**
         * Repeats AutomationTypeBean's twenty-three property names unchanged.
         */
        public static final String[] AUTOMATIONTYPE = {"id", "kod"
            ,"nazev"
            ,"nazevA"
            ,"nazevB"
            ,"nazevC"
            ,"popis"
            ,"targetEndpointPattern"
            ,"targetEvidence"
            ,"httpMethodK"
            ,"parameters"
            ,"allowHourly"
            ,"allowDaily"
            ,"allowWeekly"
            ,"allowMonthly"
            ,"allowOneTime"
            ,"active"
            ,"standard"
            ,"category"
            ,"ownerTypeK"
            ,"createdDate"
            ,"updatedBy"
            ,"createdBy"
        };

        /**
         * Lines up with DoplnekBean's properties and differs in one entry: integrace becomes
         * integration.
         */
        public static final String[] DOPLNEK = {"id", "kod"
            ,"nazev"
            ,"integratorAddonId"
            ,"statusK"
            ,"version"
            ,"price"
            ,"priceUrl"
            ,"activateUrl"
            ,"configUrl"
            ,"pauseUrl"
            ,"unpauseUrl"
            ,"statusUrl"
            ,"statusMessage"
            ,"deactivateUrl"
            ,"cenikKodFakturace"
            ,"addonStoreId"
            ,"createdDate"
            ,"integration"
            ,"apiUser"
            ,"updatedBy"
            ,"createdBy"
        };

        /**
         * Repeats EInvoicingBean's property names unchanged, from id through createdBy.
         */
        public static final String[] EINVOICING = {"id"
            ,"statusK"
            ,"providerK"
            ,"documentsStatusTime"
            ,"peppolIdScheme"
            ,"peppolIdValue"
            ,"providerClientId"
            ,"providerSecret"
            ,"companyName"
            ,"companyId"
            ,"vatId"
            ,"taxId"
            ,"country"
            ,"address"
            ,"contactPerson"
            ,"contactPhone"
            ,"contactEmail"
            ,"suggestRegistration"
            ,"importActive"
            ,"exportActive"
            ,"createdDate"
            ,"updatedBy"
            ,"createdBy"
        };

        /**
         * Lines up with ObjektDoplnkuBean's five properties; doplnek becomes addon.
         */
        public static final String[] OBJEKTDOPLNKU = {"id", "objektId"
            ,"beanResourceKey"
            ,"isOwner"
            ,"addon"
        };

        /**
         * Lines up with RoleBean's fourteen properties: pristupK becomes accessK and otecRole
         * becomes parentRole, while standardRole keeps its name.
         */
        public static final String[] ROLE = {"id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show",
                "standard", "accessK", "standardRole", "parentRole"
                 };

        /**
         * Lines up with UzivatelBean's properties. kod becomes code, prijmeni becomes surname,
         * jmeno becomes name and jazykK becomes languageK. pravoZamykat becomes rightLock and
         * stitky becomes tags.
         */
        public static final String[] UZIVATEL = {"id", "lastUpdate", "street", "city", "postCode", "country", "region",
                "code", "surname", "name",
                "title", "suffix", "function", "phone", "mobile", "fax", "email", "www", "note", "description",
                "validFrom", "validTill", "languageK", "rightLock",
                "addUser", "dbUserName", "deleted", "systemUser",
                "tags", "hasCompanyAccess", "createdDate", "role"
                 , "updatedBy", "createdBy"
        };
		/**
		 * Names taken from the _EN constants of the value objects; "#" marks a name kept as it stands.
		 */
		public static final String[] DOKLFAK = { "id", "lastUpdate", "code", "module", "moveTypeK", "incomingNum", "varSym", "agreementNum", "orderNum", "orderDate", "deliveryNum",
				"transport", "issueDate", "taxDate", "taxDateAcc", "dueDate", "settleDate", "deadlineDate", "realDate", "description", "note", "leadText",
				"finalText", "sumVatFree", "sumBaseReduced", "sumBaseReduced2", "sumBaseBasic", "sumBaseTotal", "sumVatReduced", "sumVatReduced2",
				"sumVatBasic", "sumVatTotal", "sumTotalReduced", "sumTotalReduced2", "sumTotalBasic", "sumTotal", "sumVatFreeCurr", "sumBaseReducedCurr",
				"sumBaseReduced2Curr", "sumBaseBasicCurr", "sumBaseTotalCurr", "sumVatBasicCurr", "sumVatReduced2Curr", "sumVatReducedCurr",
				"sumVatTotalCurr", "sumTotalReducedCurr", "sumTotalReduced2Curr", "sumTotalBasicCurr", "sumTotalCurr", "sumExpense", "vatCoeffReduced",
				"vatCoeffReduced2", "vatCoeffBasic", "docDiscount", "rate", "exchangeRateAmount", "userStatusK", "companyName", "street", "city", "postCode",
				"barCode", "companyId", "vatId", "vatId2", "postalIdentical", "postalCompanyName", "postalStreet", "postalCity", "postalPostCode",
				"postalBarCode", "bankAccount", "iban", "bic", "specSym", "noItems", "accounting", "vatRateReduced", "vatRateReduced2", "vatRateBasic",
				"taxDomestic", "inBook", "bookDate", "taxRateDate", "noBalance", "cancel", "lockK", "roundMethodK", "roundDegreeK", "roundMethodTaxK",
				"roundDegreeTaxK", "tags", "attachmentCount", "uuid", "source", "contactName", "contactPhone", "contactEmail", "ekokomK", "packageCount",
				"branchId", "packageRegistered", "packageExported", "postalCompanyName2", "createdDate", "documentType", "currency", "constSym", "company",
				"country", "postalCountry", "region", "postalRegion", "destination", "bankDetailsSupl", "bsc", "bscBank", "stockDocType", "bookMethod",
				"primaryAccount", "offsetAccount", "vatBaseAcc", "vatReducedAcc", "vatReduced2Acc", "taxKeyBase", "taxKeyReduced", "taxKeyReduced2",
				"taxKeyFree", "bankCode", "vatCountry", "vatCategory", "centre", "order", "sendingCountry", "destinationCountry", "originCountry",
				"deliveryCondition", "transaction", "formTransfer", "extraMove", "destinationRegion", "user", "personInCharge", "contact", "series",
				"seriesItem", "vatFreeRate", "vatReducedRate", "vatReduced2Rate", "vatBaseRate", "activity", "contract", "transportType", "deliveryAddress",
				"vatControlRow", "updatedBy", "dateDemand1", "dateDemand2", "dateConc", "datePenalty", "orderSignatuture", "sumOrder", "sumOrderCurr",
				"taxK", "idJournal", "sumSettled", "sumSettledCurr", "dateSettled", "dateSettledCurr", "settledMethodK", "settledStatusK", "sumSettledOver",
				"sumSettledOverCurr", "settledRemain", "settledRemainCurr", "sumOverPay", "sumOverPayCurr", "sumAdvance", "sumAdvanceCurr", "deductionK",
				"sumTotalWithoutAdvance", "sumTotalWithoutAdvanceCurr", "stockGenerate", "stockSource", "multipleInvoice", "roundAfterAdvance", "salesDraft",
				"emailStatusK", "eInvoicingStatusK", "noOrder", "creditNote", "customTax", "customTaxSupplier", "autoDeduction", "#eetPokladniZarizeni",
				"#eetEvidJednotka", "#eetEicPoverujiciho", "#eetPovereniVicePopl", "#eetTypK", "#eetStavK", "#eetPok", "#eetPkp", "#eetDatCasTrzby",
				"#eetTisknoutPkp", "#eetBkp", "docRoundMethodK", "createCorectionItem", "skontoDate", "skontoDiscount", "sumTotalSkonto", "sumTotalSkontoCurr",
				"settledTypeCashDesk", "settledType", "skonto" };
		/**
		 * Lines up with DoklIntBean's property row. The shared document part matches DOKLFAK, and
		 * the tail differs: sparovano becomes coupled, jakUhrK becomes formPaymentK, and the row
		 * ends with sumCelkemAlt, formaUhradyCis and menaAlt rendered as sumTotalAlt, settledType
		 * and currencyAlt.
		 */
		public static final String[] DOKLINT = { "id", "lastUpdate", "code", "module", "moveTypeK", "incomingNum", "varSym", "agreementNum", "orderNum", "orderDate", "deliveryNum",
				"transport", "issueDate", "taxDate", "taxDateAcc", "dueDate", "settleDate", "deadlineDate", "realDate", "description", "note", "leadText",
				"finalText", "sumVatFree", "sumBaseReduced", "sumBaseReduced2", "sumBaseBasic", "sumBaseTotal", "sumVatReduced", "sumVatReduced2",
				"sumVatBasic", "sumVatTotal", "sumTotalReduced", "sumTotalReduced2", "sumTotalBasic", "sumTotal", "sumVatFreeCurr", "sumBaseReducedCurr",
				"sumBaseReduced2Curr", "sumBaseBasicCurr", "sumBaseTotalCurr", "sumVatBasicCurr", "sumVatReduced2Curr", "sumVatReducedCurr",
				"sumVatTotalCurr", "sumTotalReducedCurr", "sumTotalReduced2Curr", "sumTotalBasicCurr", "sumTotalCurr", "sumExpense", "vatCoeffReduced",
				"vatCoeffReduced2", "vatCoeffBasic", "docDiscount", "rate", "exchangeRateAmount", "userStatusK", "companyName", "street", "city", "postCode",
				"barCode", "companyId", "vatId", "vatId2", "postalIdentical", "postalCompanyName", "postalStreet", "postalCity", "postalPostCode",
				"postalBarCode", "bankAccount", "iban", "bic", "specSym", "noItems", "accounting", "vatRateReduced", "vatRateReduced2", "vatRateBasic",
				"taxDomestic", "inBook", "bookDate", "taxRateDate", "noBalance", "cancel", "lockK", "roundMethodK", "roundDegreeK", "roundMethodTaxK",
				"roundDegreeTaxK", "tags", "attachmentCount", "uuid", "source", "contactName", "contactPhone", "contactEmail", "ekokomK", "packageCount",
				"branchId", "packageRegistered", "packageExported", "postalCompanyName2", "createdDate", "documentType", "currency", "constSym", "company",
				"country", "postalCountry", "region", "postalRegion", "destination", "bankDetailsSupl", "bsc", "bscBank", "stockDocType", "bookMethod",
				"primaryAccount", "offsetAccount", "vatBaseAcc", "vatReducedAcc", "vatReduced2Acc", "taxKeyBase", "taxKeyReduced", "taxKeyReduced2",
				"taxKeyFree", "bankCode", "vatCountry", "vatCategory", "centre", "order", "sendingCountry", "destinationCountry", "originCountry",
				"deliveryCondition", "transaction", "formTransfer", "extraMove", "destinationRegion", "user", "personInCharge", "contact", "series",
				"seriesItem", "vatFreeRate", "vatReducedRate", "vatReduced2Rate", "vatBaseRate", "activity", "contract", "transportType", "deliveryAddress",
				"vatControlRow", "updatedBy", "taxK", "idJournal", "coupled", "formPaymentK", "settledMethodK", "stockGenerate", "stockSource", "#zapocet",
				"hashCode", "bandDocNum", "customTax", "sumNumber", "#eetPokladniZarizeni", "#eetEvidJednotka", "#eetEicPoverujiciho",
				"#eetPovereniVicePopl", "#eetTypK", "#eetStavK", "#eetPok", "#eetPkp", "#eetDatCasTrzby", "#eetTisknoutPkp", "#eetBkp", "docRoundMethodK",
				"createCorectionItem", "sumTotalAlt", "settledType", "currencyAlt" };
		/**
		 * Lines up with DoklSkladBean's property row. The shared document part matches DOKLFAK.
		 * Its tail renders hromFakt, zdrojProFak, stavSkladK, typPohybuSkladK, skladCil and
		 * inventura as multipleInvoice, invoiceSource, stockStatusK, stockMoveTypeK, stockTarget
		 * and stockTaking.
		 */
		public static final String[] DOKLSKLAD = { "id", "lastUpdate", "code", "module", "moveTypeK", "incomingNum", "varSym", "agreementNum", "orderNum", "orderDate", "deliveryNum",
				"transport", "issueDate", "taxDate", "taxDateAcc", "dueDate", "settleDate", "deadlineDate", "realDate", "description", "note", "leadText",
				"finalText", "sumVatFree", "sumBaseReduced", "sumBaseReduced2", "sumBaseBasic", "sumBaseTotal", "sumVatReduced", "sumVatReduced2",
				"sumVatBasic", "sumVatTotal", "sumTotalReduced", "sumTotalReduced2", "sumTotalBasic", "sumTotal", "sumVatFreeCurr", "sumBaseReducedCurr",
				"sumBaseReduced2Curr", "sumBaseBasicCurr", "sumBaseTotalCurr", "sumVatBasicCurr", "sumVatReduced2Curr", "sumVatReducedCurr",
				"sumVatTotalCurr", "sumTotalReducedCurr", "sumTotalReduced2Curr", "sumTotalBasicCurr", "sumTotalCurr", "sumExpense", "vatCoeffReduced",
				"vatCoeffReduced2", "vatCoeffBasic", "docDiscount", "rate", "exchangeRateAmount", "userStatusK", "companyName", "street", "city", "postCode",
				"barCode", "companyId", "vatId", "vatId2", "postalIdentical", "postalCompanyName", "postalStreet", "postalCity", "postalPostCode",
				"postalBarCode", "bankAccount", "iban", "bic", "specSym", "noItems", "accounting", "vatRateReduced", "vatRateReduced2", "vatRateBasic",
				"taxDomestic", "inBook", "bookDate", "taxRateDate", "noBalance", "cancel", "lockK", "roundMethodK", "roundDegreeK", "roundMethodTaxK",
				"roundDegreeTaxK", "tags", "attachmentCount", "uuid", "source", "contactName", "contactPhone", "contactEmail", "ekokomK", "packageCount",
				"branchId", "packageRegistered", "packageExported", "postalCompanyName2", "createdDate", "documentType", "currency", "constSym", "company",
				"country", "postalCountry", "region", "postalRegion", "destination", "bankDetailsSupl", "bsc", "bscBank", "stockDocType", "bookMethod",
				"primaryAccount", "offsetAccount", "vatBaseAcc", "vatReducedAcc", "vatReduced2Acc", "taxKeyBase", "taxKeyReduced", "taxKeyReduced2",
				"taxKeyFree", "bankCode", "vatCountry", "vatCategory", "centre", "order", "sendingCountry", "destinationCountry", "originCountry",
				"deliveryCondition", "transaction", "formTransfer", "extraMove", "destinationRegion", "user", "personInCharge", "contact", "series",
				"seriesItem", "vatFreeRate", "vatReducedRate", "vatReduced2Rate", "vatBaseRate", "activity", "contract", "transportType", "deliveryAddress",
				"vatControlRow", "updatedBy", "multipleInvoice", "idJournal", "invoiceSource", "stockStatusK", "stockMoveTypeK", "stockTarget",
				"stockTaking" };
		/**
		 * Lines up with FormaUhradyBean's fifteen properties; castkaCenin becomes stampAmount and
		 * vratit becomes payBack.
		 */
		public static final String[] FORMAUHRADY = { "id", "lastUpdate", "rate", "exchangeRateAmount", "amount", "amountCurrency", "stampQuantity", "stampAmount", "settlementParameter",
				"atmCardNumber", "payBack", "tags", "settledType", "invoice", "currency" };
		/**
		 * Lines up with FormaUhradyCisBean's twenty-three properties; the vsb flags become
		 * visibleInvoice, visibleCash and visibleCashDesk.
		 */
		public static final String[] FORMAUHRADYCIS = { "id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show", "validFrom", "validTill", "settledMethodK",
				"rate", "exchangeRateAmount", "payBackLimit", "visibleInvoice", "visibleCash", "visibleCashDesk", "docRoundMethodK", "roundDegreeK", "tags",
				"currency" };
		/**
		 * Lines up with FormaUhradyZaucBean's five properties; kasa becomes pointOfSale.
		 */
		public static final String[] FORMAUHRADYZAUC = { "id", "lastUpdate", "settledType", "documentType", "pointOfSale" };
		/**
		 * The twelve common code-list names for KonSymBean.
		 */
		public static final String[] KONSYM = { "id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show", "validFrom", "validTill" };
		/**
		 * Lines up with PolFakBean's property row. mnozMjZbyva and eetTypPlatbyK are kept with a
		 * leading #, and the final doklFak and poplatekParentPolFak become invoice and
		 * chargeParentInvoiceItem.
		 */
		public static final String[] POLFAK = { "id", "lastUpdate", "accounting", "module", "code", "barCode", "name", "nameA", "nameB", "nameC", "itemNumber", "itemTypeK", "packingId",
				"packingQuantity", "priceTypeVatK", "vatRateTypeK", "vatRateAmount", "unitPrice", "itemDiscount", "claimDocDiscount", "skontoApplicable",
				"sumBase", "sumVat", "sumTotal", "sumBaseCurrency", "sumVatCurrency", "sumTotalCurr", "quantityIn", "quantityOut", "volume", "priceUnit",
				"calculationFormK", "unitPricePurchase", "unitPriceSale", "unitPriceDomestic", "percentBase", "quantityDiscount", "roundMethodK",
				"roundDegreeK", "batch", "expiration", "bestBefore", "made", "userStatusK", "orderK", "reserve", "quantityReal", "#mnozMjZbyva", "autoRound",
				"autoGen", "note", "docDiscount", "issueDate", "copyDebitBase", "copyCreditBase", "copyDebitVat", "copyCreditVat", "copyTaxKey",
				"copyBookMethod", "copyContract", "copyCentre", "copyTags", "copyVatCategory", "copyVatControlRow", "copyActivity", "copyDateBook",
				"bookDate", "cancel", "itemCancel", "serialNoOk", "creditNoteItemId", "tags", "source", "ekokomK", "copyEkokom", "codeListGoods",
				"typeGoods", "margin", "minMargin", "markup", "calcTypCheckMinK", "stockStatus", "reserved", "orderItemIdOrig", "createdDate", "stock",
				"centre", "currency", "bookMethod", "accDebitBase", "accCreditBase", "accDebitVat", "accCreditVat", "taxKey", "priceLevel", "order",
				"supplier", "vatCategory", "priceList", "unit", "unitVolume", "vatRate", "vatRateOrig", "activity", "vatTransfered", "vatControlRow",
				"fulfilmentGroup", "updatedBy", "createdBy", "copySingleEntry", "taxK", "stockSource", "salesDraft", "advance", "sumExtraExpenses",
				"#eetTypPlatbyK", "quantityPlan", "unitQuantity", "invoice", "chargeParentInvoiceItem" };
		/**
		 * Lines up with PolIntBean's property row. zapocet and eetTypPlatbyK are kept with a
		 * leading #, and doklInt and poplatekParentPolInt become internalDoc and chargeParentInt.
		 */
		public static final String[] POLINT = { "id", "lastUpdate", "accounting", "module", "code", "barCode", "name", "nameA", "nameB", "nameC", "itemNumber", "itemTypeK", "packingId",
				"packingQuantity", "priceTypeVatK", "vatRateTypeK", "vatRateAmount", "unitPrice", "itemDiscount", "claimDocDiscount", "skontoApplicable",
				"sumBase", "sumVat", "sumTotal", "sumBaseCurrency", "sumVatCurrency", "sumTotalCurr", "quantityIn", "quantityOut", "volume", "priceUnit",
				"calculationFormK", "unitPricePurchase", "unitPriceSale", "unitPriceDomestic", "percentBase", "quantityDiscount", "roundMethodK",
				"roundDegreeK", "batch", "expiration", "bestBefore", "made", "userStatusK", "orderK", "reserve", "quantityReal", "#mnozMjZbyva", "autoRound",
				"autoGen", "note", "docDiscount", "issueDate", "copyDebitBase", "copyCreditBase", "copyDebitVat", "copyCreditVat", "copyTaxKey",
				"copyBookMethod", "copyContract", "copyCentre", "copyTags", "copyVatCategory", "copyVatControlRow", "copyActivity", "copyDateBook",
				"bookDate", "cancel", "itemCancel", "serialNoOk", "creditNoteItemId", "tags", "source", "ekokomK", "copyEkokom", "codeListGoods",
				"typeGoods", "margin", "minMargin", "markup", "calcTypCheckMinK", "stockStatus", "reserved", "orderItemIdOrig", "createdDate", "stock",
				"centre", "currency", "bookMethod", "accDebitBase", "accCreditBase", "accDebitVat", "accCreditVat", "taxKey", "priceLevel", "order",
				"supplier", "vatCategory", "priceList", "unit", "unitVolume", "vatRate", "vatRateOrig", "activity", "vatTransfered", "vatControlRow",
				"fulfilmentGroup", "updatedBy", "createdBy", "copySingleEntry", "taxK", "stockSource", "#zapocet", "#eetTypPlatbyK", "quantityPlan",
				"unitQuantity", "internalDoc", "chargeParentInt" };
		/**
		 * Lines up with PolObchBean's property row. Its last two entries keep doklObch and
		 * poplatekParentPolObch with a leading #, whereas POLFAK translates the matching pair.
		 */
		public static final String[] POLOBCH = { "id", "lastUpdate", "accounting", "module", "code", "barCode", "name", "nameA", "nameB", "nameC", "itemNumber", "itemTypeK", "packingId",
				"packingQuantity", "priceTypeVatK", "vatRateTypeK", "vatRateAmount", "unitPrice", "itemDiscount", "claimDocDiscount", "skontoApplicable",
				"sumBase", "sumVat", "sumTotal", "sumBaseCurrency", "sumVatCurrency", "sumTotalCurr", "quantityIn", "quantityOut", "volume", "priceUnit",
				"calculationFormK", "unitPricePurchase", "unitPriceSale", "unitPriceDomestic", "percentBase", "quantityDiscount", "roundMethodK",
				"roundDegreeK", "batch", "expiration", "bestBefore", "made", "userStatusK", "orderK", "reserve", "quantityReal", "#mnozMjZbyva", "autoRound",
				"autoGen", "note", "docDiscount", "issueDate", "copyDebitBase", "copyCreditBase", "copyDebitVat", "copyCreditVat", "copyTaxKey",
				"copyBookMethod", "copyContract", "copyCentre", "copyTags", "copyVatCategory", "copyVatControlRow", "copyActivity", "copyDateBook",
				"bookDate", "cancel", "itemCancel", "serialNoOk", "creditNoteItemId", "tags", "source", "ekokomK", "copyEkokom", "codeListGoods",
				"typeGoods", "margin", "minMargin", "markup", "calcTypCheckMinK", "stockStatus", "reserved", "orderItemIdOrig", "createdDate", "stock",
				"centre", "currency", "bookMethod", "accDebitBase", "accCreditBase", "accDebitVat", "accCreditVat", "taxKey", "priceLevel", "order",
				"supplier", "vatCategory", "priceList", "unit", "unitVolume", "vatRate", "vatRateOrig", "activity", "vatTransfered", "vatControlRow",
				"fulfilmentGroup", "updatedBy", "createdBy", "reserveUnits", "orderedUnits", "doNotGroupItems", "deadlineDate", "copyDeadline",
				"quantityPlan", "unitQuantity", "#doklObch", "#poplatekParentPolObch" };
		/**
		 * Lines up with PolSkladBean's property row; the closing doklSklad and skladovaKarta
		 * become stockDoc and stockCard.
		 */
		public static final String[] POLSKLAD = { "id", "lastUpdate", "accounting", "module", "code", "barCode", "name", "nameA", "nameB", "nameC", "itemNumber", "itemTypeK", "packingId",
				"packingQuantity", "priceTypeVatK", "vatRateTypeK", "vatRateAmount", "unitPrice", "itemDiscount", "claimDocDiscount", "skontoApplicable",
				"sumBase", "sumVat", "sumTotal", "sumBaseCurrency", "sumVatCurrency", "sumTotalCurr", "quantityIn", "quantityOut", "volume", "priceUnit",
				"calculationFormK", "unitPricePurchase", "unitPriceSale", "unitPriceDomestic", "percentBase", "quantityDiscount", "roundMethodK",
				"roundDegreeK", "batch", "expiration", "bestBefore", "made", "userStatusK", "orderK", "reserve", "quantityReal", "#mnozMjZbyva", "autoRound",
				"autoGen", "note", "docDiscount", "issueDate", "copyDebitBase", "copyCreditBase", "copyDebitVat", "copyCreditVat", "copyTaxKey",
				"copyBookMethod", "copyContract", "copyCentre", "copyTags", "copyVatCategory", "copyVatControlRow", "copyActivity", "copyDateBook",
				"bookDate", "cancel", "itemCancel", "serialNoOk", "creditNoteItemId", "tags", "source", "ekokomK", "copyEkokom", "codeListGoods",
				"typeGoods", "margin", "minMargin", "markup", "calcTypCheckMinK", "stockStatus", "reserved", "orderItemIdOrig", "createdDate", "stock",
				"centre", "currency", "bookMethod", "accDebitBase", "accCreditBase", "accDebitVat", "accCreditVat", "taxKey", "priceLevel", "order",
				"supplier", "vatCategory", "priceList", "unit", "unitVolume", "vatRate", "vatRateOrig", "activity", "vatTransfered", "vatControlRow",
				"fulfilmentGroup", "updatedBy", "createdBy", "unitPriceStock", "unitPriceNonStock", "unitPriceBuy", "unitPriceExpense", "transfer",
				"invoiceSource", "manualPrices", "quantityPlan", "unitQuantity", "stockDoc", "stockCard" };
		/**
		 * Lines up with RadaBean's fourteen properties; modul becomes module and typPohybuK
		 * becomes moveTypeK.
		 */
		public static final String[] RADA = { "id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show", "validFrom", "validTill", "module",
				"moveTypeK" };
		/**
		 * Lines up with SkontoBean's fourteen properties; pocetDni becomes numberOfDays and
		 * slevaProcento becomes discountPercentage.
		 */
		public static final String[] SKONTO = { "id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show", "validFrom", "validTill", "numberOfDays",
				"discountPercentage" };
		/**
		 * The twelve common code-list names for SkupPlneniBean.
		 */
		public static final String[] SKUPPLNENI = { "id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show", "validFrom", "validTill" };
	}
}
/* vi: set tabstop=4 shiftwidth=4 expandtab: */
