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

/**
 * Each SETTING shown has eight slots, CLASS_ITEM through ONE_TO_MANY_PROPS_ITEM, kept in the order
 * of these constants. Moving or dropping a slot would make every later constant point at the wrong
 * slot.
 */
public interface UctoBeanSettings {

	// Indexes of the items in a bean's SETTING array.
	int CLASS_ITEM = 0;

	/**
	 * This slot holds a single Boolean in one row. It is true only for WSLokCiselnik, WSOkno, Psc,
	 * Region, SkupFir, SmerKod and Stat.
	 */
	int COMMON_ITEM = 1;

	/**
	 * Every bean here leaves this slot as one empty row.
	 */
	int FILTER_ITEM = 2;

	/**
	 * This slot holds WSOrder entries in one row, in the listed order. For example, Kontakt lists
	 * prijmeni before jmeno. An empty row means no order is given.
	 */
	int SORT_ITEM = 3;

	/**
	 * Each row is a property name, a target class and a second name. In every row here the two
	 * strings match. A bean with no references uses a table with no rows, not NONE.
	 */
	int FK_ITEM = 4;

	/**
	 * Each row pairs a property ending in K with a second name. The second names need not be
	 * unique: CenHlad maps both typVypCenyK and typVypCeny25K to typVypCenyMRSN.
	 */
	int LC_ITEM = 5;

	/**
	 * Row 0 lists property names, optionally followed by a Translations constant as a second
	 * element. In every bean here, each FK_ITEM name and each LC_ITEM K property also appears in
	 * row 0. A property added to those slots belongs in this list as well.
	 */
	int ALLPROPS_ITEM = 6;

	/**
	 * Row 0 names collections. An optional row 1 gives names at the same positions: Adresar's
	 * bankovniSpojeni at index 0 pairs with bankAccount at index 0. Both rows must therefore keep
	 * equal length and order. Beans without collections use NONE.
	 */
	int ONE_TO_MANY_PROPS_ITEM = 7;

	int VALIDATION_MAPPING_ITEM = 8;

	/**
	 * This holds exactly one empty row, unlike new Object[][] {}, which has none. Row 0 can
	 * therefore be read and has length 0. It is a single array shared by many SETTING tables, so
	 * writing into it would change all of them.
	 */
	Object[][] NONE = new Object[][] { new Object[] {} };

	/**
	 * No sort order, three references to Uzivatel, and a one-to-many slot whose row 1 repeats row
	 * 0 unchanged.
	 */
	class DefinitionStoreBean {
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
	 * No references or K properties, so FK_ITEM and LC_ITEM are tables with no rows. The property
	 * list carries no Translations constant.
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
	 * Same layout as WSColumnBean, but with COMMON_ITEM set to true.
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
	 * COMMON_ITEM is true, and there is no sort order, reference or K property.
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
	 * Among the WS* beans, this is the only one whose property list carries a Translations
	 * constant.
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
	 * Sorted ascending by zahajeni. The one-to-many slot has a single row, so no alternative names
	 * are given. Every FK_ITEM name is repeated in the property list.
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
	 * The only bean here whose one-to-many row 1 differs from row 0. The eight names in each row
	 * stay aligned by position, so adding a collection means adding it at the same index in both
	 * rows.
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
	 * Sorted by buc. There are no K properties, so LC_ITEM has no rows.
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
	 * Two sort keys, prijmeni then jmeno. Both rows of the one-to-many slot are identical.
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
	 * Three sort keys, in order: nazev, mesto, ulice. kontaktOsoba references Kontakt under a name
	 * that differs from the class name.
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
	 * No sort order. The one-to-many slot is NONE because no collections are listed.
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
	 * COMMON_ITEM is true. Sorted by nazev, then castObce.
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
	 * COMMON_ITEM is true. Two references point at Ucet under different property names.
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
	 * fuKraj and fuUzPrac both reference Adresar, so two rows may share a target class as long as
	 * their property names differ.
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
	 * A single K property, druhUdalK, which AdrUdalostBean maps to the same second name.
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
	 * No sort order. Seven references, each under its own property name, and all seven appear in
	 * the property list.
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
	 * The two 25K properties reuse the second names of the plain ones. A lookup by second name
	 * alone therefore finds two K properties each for typCenyVychoziNZ and typVypCenyMRSN.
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
	 * The value comes back through Cloner's deepClone and is cast to Object[][][][]. VOS_SETTINGS
	 * must therefore be a four-level Object array, or the cast throws ClassCastException.
	 */
	public static Object[][][][] getVosSettings() {
		return (Object[][][][]) Cloner.instance().deepClone(VOS_SETTINGS);
	}
}
