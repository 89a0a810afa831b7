package cz.talretro.vo;

import cz.talretro.dao.query.WSOrder;

/**
 * Each nested Bean class holds one SETTING table that describes an entity class by position. Every
 * table has the same eight slots in the same order, and nothing labels them, so inserting,
 * dropping or reordering a slot shifts the meaning of every later one. Every name in a slot-4
 * triple, and the first name of every slot-5 pair, also appears in the slot-6 property list.
 */
public interface UctoBeanSettings {

	/**
	 * This is one row with no elements, not zero rows: NONE.length is 1 and NONE[0].length is 0,
	 * unlike new Object[][]{}, whose length is 0. Every bean that uses NONE shares the same array
	 * object, so assigning NONE[0] would change all of them at once.
	 */
	static final Object[][] NONE = new Object[][] {new Object[] {}};

	/**
	 * Property names here are all lower case ("vyrobnicislo", "idpolskladprijem"), while
	 * VyrobniCisloBean uses camel case such as "idPolSkladPrijem". Each table keeps its own
	 * spelling, so copy names exactly as written.
	 */
	static class FifoVazbaBean {
		/**
		 * Slot layout as used throughout: 0 is the entity class, and the trailing comma adds no
		 * element, so the row has length 1. 1 is a single boolean. 2 is one empty row. 3 is one
		 * row of WSOrder values. 4 holds {name, class, name} triples whose two names are equal. 5
		 * holds {nameK, name} pairs. 6 is the property list, optionally followed by a Translations
		 * row. 7 is NONE or rows of names. Slots 2 and 3 keep one row even when empty, while slots
		 * 4 and 5 drop to zero rows.
		 */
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
	 * The triples mj, mj2 and mj3 all point at MerJed. The same class may appear in several
	 * triples, and only the name tells them apart.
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
	 * The triples mistnost, regal and police all point at UmisteniSkl. Each is a separate entry
	 * keyed by its own name.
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
	 * The trailing comma after "typUmisteniK" adds no element, so the list ends with that name.
	 * That name is also the first half of the slot-5 pair.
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
	 * Slots 4 and 5 both have zero rows here. The property list holds only three names and has no
	 * "lastUpdate".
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
	 * Slot 3 lists "poradi" before "kod", so swapping them changes which property leads the
	 * ordering. All four slot-5 names ending in K also appear in the list. The list is followed by
	 * a second row, Translations.CLENDPH.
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
	 * Slot 1 is false, yet slot 3 still carries an order, on "platiOdData". StavZakazkyBean pairs
	 * false with an order on "kod" as well, so slot 3 is not tied to the value in slot 1.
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
	 * Slot 7 has two rows with different names. Elsewhere the two rows repeat the same name, and
	 * most tables have a single row or NONE, so the number of rows in this slot varies between
	 * beans.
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
	 * The triple names "stat" and "region" sit in the middle of the list rather than at its end.
	 * The list order is therefore set per table, not derived from the order of the triples.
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
	 * Each slot-7 row here holds two names, so these rows are not limited to one element.
	 * "updatedBy" and "createdBy" both point at Uzivatel and are told apart only by name.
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
	 * Four triples point at Ucet under different names. The order is on "platiOd" rather than
	 * "kod", which this table also does not list.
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

}
