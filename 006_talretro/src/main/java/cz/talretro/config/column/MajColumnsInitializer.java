/*
 * Builds a fixed table of WSColumn descriptors for thirteen value types under cz.talretro.vo.maj
 * and hands it out through getColumns, while the no-argument constructor passes the key
 * "col.majetek.maj" up to WSAbstractColumnsInitializer. Each descriptor pairs a property name with
 * the fully qualified name of its owning type, followed by an int, a boolean and a second int. No
 * state is kept between calls: getColumns rebuilds the whole array each time, so there is no call
 * order to respect. The result depends on nothing but the literals written in the method.
 */
package cz.talretro.config.column;

import cz.talretro.vo.WSColumn;

/**
 * Supplies the column list for the types in cz.talretro.vo.maj, one group per type. It declares no
 * fields, so its only per-instance input is the key handed to the base class.
 */
public class MajColumnsInitializer extends WSAbstractColumnsInitializer {

	/**
	 * Takes no arguments, so an instance needs no setup before getColumns can be called. The key
	 * is the same for every instance, and the literal table in getColumns does not read it.
	 */
	public MajColumnsInitializer() {
		// The key is the only value that reaches the base class from here. Changing it changes
		// what the base class is handed, while the column table below stays the same.
		super("col.majetek.maj");
	}

	/**
	 * Gets its result purely from the array initializer below, with no branching and no reads of
	 * fields. Groups follow the alphabetical order of the simple type names, from DanNakl through
	 * Zapujcka. Within each group, rows are sorted by property name with case-sensitive ordering,
	 * so "zustVyrazUcet" comes before "zustatekDanovy" because uppercase letters sort before
	 * lowercase ones. That alphabetical layout means array position does not match the fifth
	 * argument, which follows its own order.
	 */
	public WSColumn[] getColumns() {
		// The type and property names are plain strings, so the compiler does not check them. If a
		// class or property in cz.talretro.vo.maj is renamed, this code still compiles, and the
		// matching literals have to be edited by hand. Within a group the fifth argument is a
		// permutation starting at zero. For DanNakl, fifteen rows carry each of 0 to 14 exactly
		// once, with datVyst at 0 and modul at 14. Leasing's 47 rows likewise cover 0 to 46, so a
		// row added to a group needs the next unused number there. Several rows repeat the same
		// values across groups. Every "id" row uses 40 and false, every "lastUpdate" row uses 150
		// and false, and every nazevA, nazevB and nazevC row uses 120 and false. Java accepts the
		// trailing comma after the last element, so a row appended at the end needs no change to
		// the line before it.
		final WSColumn[] COLUMNS = { //
		new WSColumn("datUcto", "cz.talretro.vo.maj.DanNakl", 85, true, 12),//
		new WSColumn("datVyst", "cz.talretro.vo.maj.DanNakl", 90, true, 0),//
		new WSColumn("id", "cz.talretro.vo.maj.DanNakl", 40, false, 7),//
		new WSColumn("kod", "cz.talretro.vo.maj.DanNakl", 75, true, 13),//
		new WSColumn("lastUpdate", "cz.talretro.vo.maj.DanNakl", 150, false, 8),//
		new WSColumn("leasing", "cz.talretro.vo.maj.DanNakl", 50, false, 11),//
		new WSColumn("modul", "cz.talretro.vo.maj.DanNakl", 50, true, 14),//
		new WSColumn("poznam", "cz.talretro.vo.maj.DanNakl", 120, false, 10),//
		new WSColumn("stredisko", "cz.talretro.vo.maj.DanNakl", 84, true, 5),//
		new WSColumn("sumZkl", "cz.talretro.vo.maj.DanNakl", 83, true, 1),//
		new WSColumn("sumZklMen", "cz.talretro.vo.maj.DanNakl", 50, false, 9),//
		new WSColumn("ucetni", "cz.talretro.vo.maj.DanNakl", 75, true, 2),//
		new WSColumn("zakazka", "cz.talretro.vo.maj.DanNakl", 91, true, 6),//
		new WSColumn("zklDalUcet", "cz.talretro.vo.maj.DanNakl", 111, true, 4),//
		new WSColumn("zklMdUcet", "cz.talretro.vo.maj.DanNakl", 110, true, 3),//

		new WSColumn("datUcto", "cz.talretro.vo.maj.DanOdpis", 88, true, 4),//
		new WSColumn("datVyst", "cz.talretro.vo.maj.DanOdpis", 83, true, 2),//
		new WSColumn("id", "cz.talretro.vo.maj.DanOdpis", 40, false, 12),//
		new WSColumn("kod", "cz.talretro.vo.maj.DanOdpis", 93, true, 3),//
		new WSColumn("majetek", "cz.talretro.vo.maj.DanOdpis", 50, false, 16),//
		new WSColumn("modul", "cz.talretro.vo.maj.DanOdpis", 50, false, 15),//
		new WSColumn("poznam", "cz.talretro.vo.maj.DanOdpis", 120, false, 13),//
		new WSColumn("stariMaj", "cz.talretro.vo.maj.DanOdpis", 73, true, 0),//
		new WSColumn("stredisko", "cz.talretro.vo.maj.DanOdpis", 68, true, 9),//
		new WSColumn("sumZkl", "cz.talretro.vo.maj.DanOdpis", 93, true, 5),//
		new WSColumn("ucetni", "cz.talretro.vo.maj.DanOdpis", 68, true, 11),//
		new WSColumn("zakazka", "cz.talretro.vo.maj.DanOdpis", 66, true, 10),//
		new WSColumn("zamek", "cz.talretro.vo.maj.DanOdpis", 50, false, 14),//
		new WSColumn("zklDalUcet", "cz.talretro.vo.maj.DanOdpis", 71, true, 8),//
		new WSColumn("zklMdUcet", "cz.talretro.vo.maj.DanOdpis", 69, true, 7),//
		new WSColumn("zmena", "cz.talretro.vo.maj.DanOdpis", 81, true, 1),//
		new WSColumn("zustPoOdp", "cz.talretro.vo.maj.DanOdpis", 91, true, 6),//

		new WSColumn("casUcet", "cz.talretro.vo.maj.Leasing", 73, true, 17),//
		new WSColumn("cena", "cz.talretro.vo.maj.Leasing", 83, true, 5),//
		new WSColumn("cidPoriz", "cz.talretro.vo.maj.Leasing", 80, true, 7),//
		new WSColumn("datKoupe", "cz.talretro.vo.maj.Leasing", 79, true, 4),//
		new WSColumn("datVyroby", "cz.talretro.vo.maj.Leasing", 69, true, 13),//
		new WSColumn("dodavatel", "cz.talretro.vo.maj.Leasing", 88, true, 11),//
		new WSColumn("dphSnizUcet", "cz.talretro.vo.maj.Leasing", 85, true, 21),//
		new WSColumn("dphZaklUcet", "cz.talretro.vo.maj.Leasing", 86, true, 20),//
		new WSColumn("druhK", "cz.talretro.vo.maj.Leasing", 79, true, 3),//
		new WSColumn("eanKod", "cz.talretro.vo.maj.Leasing", 90, false, 35),//
		new WSColumn("frekDanNaklK", "cz.talretro.vo.maj.Leasing", 96, true, 10),//
		new WSColumn("id", "cz.talretro.vo.maj.Leasing", 40, false, 26),//
		new WSColumn("kod", "cz.talretro.vo.maj.Leasing", 99, true, 1),//
		new WSColumn("lastUpdate", "cz.talretro.vo.maj.Leasing", 150, false, 27),//
		new WSColumn("mena", "cz.talretro.vo.maj.Leasing", 50, false, 37),//
		new WSColumn("mjZarukyK", "cz.talretro.vo.maj.Leasing", 72, true, 16),//
		new WSColumn("naklUcet", "cz.talretro.vo.maj.Leasing", 102, true, 19),//
		new WSColumn("nazev", "cz.talretro.vo.maj.Leasing", 182, true, 2),//
		new WSColumn("nazevA", "cz.talretro.vo.maj.Leasing", 120, false, 28),//
		new WSColumn("nazevB", "cz.talretro.vo.maj.Leasing", 120, false, 29),//
		new WSColumn("nazevC", "cz.talretro.vo.maj.Leasing", 120, false, 30),//
		new WSColumn("platiDo", "cz.talretro.vo.maj.Leasing", 50, false, 34),//
		new WSColumn("platiOd", "cz.talretro.vo.maj.Leasing", 50, false, 33),//
		new WSColumn("pocetDanNakl", "cz.talretro.vo.maj.Leasing", 74, true, 9),//
		new WSColumn("pocetPriloh", "cz.talretro.vo.maj.Leasing", 50, true, 25),//
		new WSColumn("pocetSplatek", "cz.talretro.vo.maj.Leasing", 70, true, 8),//
		new WSColumn("popis", "cz.talretro.vo.maj.Leasing", 120, false, 32),//
		new WSColumn("poznam", "cz.talretro.vo.maj.Leasing", 120, false, 31),//
		new WSColumn("stitky", "cz.talretro.vo.maj.Leasing", 130, true, 6),//
		new WSColumn("stredisko", "cz.talretro.vo.maj.Leasing", 71, true, 22),//
		new WSColumn("typLeasingu", "cz.talretro.vo.maj.Leasing", 110, true, 0),//
		new WSColumn("uzivatel", "cz.talretro.vo.maj.Leasing", 50, true, 24),//
		new WSColumn("vozCislo", "cz.talretro.vo.maj.Leasing", 50, false, 38),//
		new WSColumn("vozHavar", "cz.talretro.vo.maj.Leasing", 50, false, 44),//
		new WSColumn("vozHavarVyse", "cz.talretro.vo.maj.Leasing", 50, false, 45),//
		new WSColumn("vozModel", "cz.talretro.vo.maj.Leasing", 50, false, 41),//
		new WSColumn("vozObjem", "cz.talretro.vo.maj.Leasing", 50, false, 43),//
		new WSColumn("vozSpz", "cz.talretro.vo.maj.Leasing", 50, false, 39),//
		new WSColumn("vozTyp", "cz.talretro.vo.maj.Leasing", 50, false, 42),//
		new WSColumn("vozVybava", "cz.talretro.vo.maj.Leasing", 50, false, 46),//
		new WSColumn("vozZnacka", "cz.talretro.vo.maj.Leasing", 50, false, 40),//
		new WSColumn("vyrCis", "cz.talretro.vo.maj.Leasing", 80, true, 14),//
		new WSColumn("vyrobce", "cz.talretro.vo.maj.Leasing", 65, true, 12),//
		new WSColumn("zakazka", "cz.talretro.vo.maj.Leasing", 76, true, 23),//
		new WSColumn("zamek", "cz.talretro.vo.maj.Leasing", 50, false, 36),//
		new WSColumn("zaruka", "cz.talretro.vo.maj.Leasing", 56, true, 15),//
		new WSColumn("zavazUcet", "cz.talretro.vo.maj.Leasing", 76, true, 18),//

		new WSColumn("cena", "cz.talretro.vo.maj.Majetek", 81, true, 6),//
		new WSColumn("cidPoriz", "cz.talretro.vo.maj.Majetek", 95, true, 17),//
		new WSColumn("datKoupe", "cz.talretro.vo.maj.Majetek", 75, true, 15),//
		new WSColumn("datUdalVyr", "cz.talretro.vo.maj.Majetek", 79, true, 5),//
		new WSColumn("datUdalZar", "cz.talretro.vo.maj.Majetek", 79, false, 41),//
		new WSColumn("datVyroby", "cz.talretro.vo.maj.Majetek", 75, true, 20),//
		new WSColumn("datZacDan", "cz.talretro.vo.maj.Majetek", 87, true, 10),//
		new WSColumn("datZacUcet", "cz.talretro.vo.maj.Majetek", 85, true, 12),//
		new WSColumn("datZar", "cz.talretro.vo.maj.Majetek", 73, true, 4),//
		new WSColumn("dodavatel", "cz.talretro.vo.maj.Majetek", 77, true, 14),//
		new WSColumn("doklFak", "cz.talretro.vo.maj.Majetek", 95, true, 18),//
		new WSColumn("druhK", "cz.talretro.vo.maj.Majetek", 85, true, 3),//
		new WSColumn("eanKod", "cz.talretro.vo.maj.Majetek", 90, false, 53),//
		new WSColumn("id", "cz.talretro.vo.maj.Majetek", 40, false, 42),//
		new WSColumn("katastrUzemi", "cz.talretro.vo.maj.Majetek", 50, false, 56),//
		new WSColumn("kod", "cz.talretro.vo.maj.Majetek", 94, true, 1),//
		new WSColumn("kusySoubor", "cz.talretro.vo.maj.Majetek", 50, false, 51),//
		new WSColumn("lastUpdate", "cz.talretro.vo.maj.Majetek", 150, false, 43),//
		new WSColumn("mistnost", "cz.talretro.vo.maj.Majetek", 77, true, 30),//
		new WSColumn("mjZarukyK", "cz.talretro.vo.maj.Majetek", 50, false, 52),//
		new WSColumn("nahrUcetOdpK", "cz.talretro.vo.maj.Majetek", 76, true, 11),//
		new WSColumn("nazev", "cz.talretro.vo.maj.Majetek", 176, true, 2),//
		new WSColumn("nazevA", "cz.talretro.vo.maj.Majetek", 120, false, 44),//
		new WSColumn("nazevB", "cz.talretro.vo.maj.Majetek", 120, false, 45),//
		new WSColumn("nazevC", "cz.talretro.vo.maj.Majetek", 120, false, 46),//
		new WSColumn("objekt", "cz.talretro.vo.maj.Majetek", 55, true, 32),//
		new WSColumn("odpisovyUcet", "cz.talretro.vo.maj.Majetek", 58, true, 35),//
		new WSColumn("opravnyUcet", "cz.talretro.vo.maj.Majetek", 57, true, 36),//
		new WSColumn("parcela", "cz.talretro.vo.maj.Majetek", 50, false, 57),//
		new WSColumn("platiDo", "cz.talretro.vo.maj.Majetek", 50, false, 50),//
		new WSColumn("platiOd", "cz.talretro.vo.maj.Majetek", 50, false, 49),//
		new WSColumn("pocetPriloh", "cz.talretro.vo.maj.Majetek", 50, true, 40),//
		new WSColumn("popis", "cz.talretro.vo.maj.Majetek", 120, false, 48),//
		new WSColumn("poznam", "cz.talretro.vo.maj.Majetek", 120, false, 47),//
		new WSColumn("predpisUcetOdp", "cz.talretro.vo.maj.Majetek", 83, true, 13),//
		new WSColumn("primarniUcet", "cz.talretro.vo.maj.Majetek", 71, true, 33),//
		new WSColumn("protiUcetZarazeni", "cz.talretro.vo.maj.Majetek", 82, true, 34),//
		new WSColumn("sazba", "cz.talretro.vo.maj.Majetek", 70, true, 9),//
		new WSColumn("sekce", "cz.talretro.vo.maj.Majetek", 59, true, 31),//
		new WSColumn("skp", "cz.talretro.vo.maj.Majetek", 50, false, 55),//
		new WSColumn("stariPor", "cz.talretro.vo.maj.Majetek", 76, true, 23),//
		new WSColumn("stariTechZhod", "cz.talretro.vo.maj.Majetek", 91, true, 26),//
		new WSColumn("stitky", "cz.talretro.vo.maj.Majetek", 130, true, 7),//
		new WSColumn("stredisko", "cz.talretro.vo.maj.Majetek", 69, true, 37),//
		new WSColumn("techZhod", "cz.talretro.vo.maj.Majetek", 68, true, 25),//
		new WSColumn("typMajetku", "cz.talretro.vo.maj.Majetek", 112, true, 0),//
		new WSColumn("uctovatZar", "cz.talretro.vo.maj.Majetek", 104, true, 24),//
		new WSColumn("uzivatel", "cz.talretro.vo.maj.Majetek", 50, true, 39),//
		new WSColumn("vozCislo", "cz.talretro.vo.maj.Majetek", 50, false, 58),//
		new WSColumn("vozHavar", "cz.talretro.vo.maj.Majetek", 50, false, 64),//
		new WSColumn("vozHavarVyse", "cz.talretro.vo.maj.Majetek", 50, false, 65),//
		new WSColumn("vozModel", "cz.talretro.vo.maj.Majetek", 50, false, 61),//
		new WSColumn("vozObjem", "cz.talretro.vo.maj.Majetek", 50, false, 63),//
		new WSColumn("vozSpz", "cz.talretro.vo.maj.Majetek", 50, false, 59),//
		new WSColumn("vozTyp", "cz.talretro.vo.maj.Majetek", 50, false, 62),//
		new WSColumn("vozVybava", "cz.talretro.vo.maj.Majetek", 50, false, 66),//
		new WSColumn("vozZnacka", "cz.talretro.vo.maj.Majetek", 50, false, 60),//
		new WSColumn("vyrCis", "cz.talretro.vo.maj.Majetek", 83, true, 21),//
		new WSColumn("vyrobce", "cz.talretro.vo.maj.Majetek", 74, true, 19),//
		new WSColumn("zakazka", "cz.talretro.vo.maj.Majetek", 68, true, 38),//
		new WSColumn("zamekK", "cz.talretro.vo.maj.Majetek", 80, false, 54),//
		new WSColumn("zaruka", "cz.talretro.vo.maj.Majetek", 50, true, 22),//
		new WSColumn("zpusOdpK", "cz.talretro.vo.maj.Majetek", 88, true, 8),//
		new WSColumn("zpusPor", "cz.talretro.vo.maj.Majetek", 74, true, 16),//
		new WSColumn("zustDan", "cz.talretro.vo.maj.Majetek", 74, true, 27),//
		new WSColumn("zustUcet", "cz.talretro.vo.maj.Majetek", 72, true, 28),//
		new WSColumn("zustVyrazUcet", "cz.talretro.vo.maj.Majetek", 50, false, 67),//
		new WSColumn("zvysZrychK", "cz.talretro.vo.maj.Majetek", 74, true, 29),//

		new WSColumn("cena", "cz.talretro.vo.maj.MajetekStavKDatu", 87, true, 2),//
		new WSColumn("cenaAktualni", "cz.talretro.vo.maj.MajetekStavKDatu", 104, true, 3),//
		new WSColumn("danoveOdpisy", "cz.talretro.vo.maj.MajetekStavKDatu", 114, true, 4),//
		new WSColumn("danoveOdpisyObdobi", "cz.talretro.vo.maj.MajetekStavKDatu", 154, false, 23),//
		new WSColumn("datPuvZar", "cz.talretro.vo.maj.MajetekStavKDatu", 85, true, 8),//
		new WSColumn("datUdalVyr", "cz.talretro.vo.maj.MajetekStavKDatu", 94, true, 9),//
		new WSColumn("datZacDan", "cz.talretro.vo.maj.MajetekStavKDatu", 100, true, 10),//
		new WSColumn("datZacUcet", "cz.talretro.vo.maj.MajetekStavKDatu", 94, true, 11),//
		new WSColumn("datZar", "cz.talretro.vo.maj.MajetekStavKDatu", 104, false, 15),//
		new WSColumn("dobaOdpMesic", "cz.talretro.vo.maj.MajetekStavKDatu", 141, false, 25),//
		new WSColumn("idMajetekStavKDatu", "cz.talretro.vo.maj.MajetekStavKDatu", 110, false, 16),//
		new WSColumn("kod", "cz.talretro.vo.maj.MajetekStavKDatu", 75, true, 0),//
		new WSColumn("nazev", "cz.talretro.vo.maj.MajetekStavKDatu", 120, true, 1),//
		new WSColumn("nazevA", "cz.talretro.vo.maj.MajetekStavKDatu", 120, false, 19),//
		new WSColumn("nazevB", "cz.talretro.vo.maj.MajetekStavKDatu", 120, false, 20),//
		new WSColumn("nazevC", "cz.talretro.vo.maj.MajetekStavKDatu", 120, false, 21),//
		new WSColumn("odpUcet", "cz.talretro.vo.maj.MajetekStavKDatu", 102, false, 28),//
		new WSColumn("opravUcet", "cz.talretro.vo.maj.MajetekStavKDatu", 96, false, 29),//
		new WSColumn("predpisUcetOdp", "cz.talretro.vo.maj.MajetekStavKDatu", 95, false, 22),//
		new WSColumn("primUcet", "cz.talretro.vo.maj.MajetekStavKDatu", 102, false, 26),//
		new WSColumn("protiUcetZar", "cz.talretro.vo.maj.MajetekStavKDatu", 104, false, 27),//
		new WSColumn("sazba", "cz.talretro.vo.maj.MajetekStavKDatu", 87, true, 12),//
		new WSColumn("stariPor", "cz.talretro.vo.maj.MajetekStavKDatu", 96, false, 17),//
		new WSColumn("stredisko", "cz.talretro.vo.maj.MajetekStavKDatu", 82, true, 14),//
		new WSColumn("typMajetku", "cz.talretro.vo.maj.MajetekStavKDatu", 129, true, 13),//
		new WSColumn("ucetniOdpisy", "cz.talretro.vo.maj.MajetekStavKDatu", 109, true, 6),//
		new WSColumn("ucetniOdpisyObdobi", "cz.talretro.vo.maj.MajetekStavKDatu", 151, false, 24),//
		new WSColumn("ucetniStejneJakoDanove", "cz.talretro.vo.maj.MajetekStavKDatu", 174, false, 18),//
		new WSColumn("zustVyrazUcet", "cz.talretro.vo.maj.MajetekStavKDatu", 92, false, 30),//
		new WSColumn("zustatekDanovy", "cz.talretro.vo.maj.MajetekStavKDatu", 125, true, 5),//
		new WSColumn("zustatekUcetni", "cz.talretro.vo.maj.MajetekStavKDatu", 119, true, 7),//

		new WSColumn("dobaOdp", "cz.talretro.vo.maj.Sazba", 83, true, 2),//
		new WSColumn("id", "cz.talretro.vo.maj.Sazba", 40, false, 17),//
		new WSColumn("kod", "cz.talretro.vo.maj.Sazba", 97, true, 0),//
		new WSColumn("koefZrOdp1", "cz.talretro.vo.maj.Sazba", 90, true, 8),//
		new WSColumn("koefZrOdpDalsi", "cz.talretro.vo.maj.Sazba", 87, true, 9),//
		new WSColumn("koefZrOdpZvCeny", "cz.talretro.vo.maj.Sazba", 90, true, 10),//
		new WSColumn("lastUpdate", "cz.talretro.vo.maj.Sazba", 150, false, 18),//
		new WSColumn("minDobaOdp", "cz.talretro.vo.maj.Sazba", 50, true, 3),//
		new WSColumn("nazev", "cz.talretro.vo.maj.Sazba", 185, true, 4),//
		new WSColumn("nazevA", "cz.talretro.vo.maj.Sazba", 120, false, 19),//
		new WSColumn("nazevB", "cz.talretro.vo.maj.Sazba", 120, false, 20),//
		new WSColumn("nazevC", "cz.talretro.vo.maj.Sazba", 120, false, 21),//
		new WSColumn("platiDo", "cz.talretro.vo.maj.Sazba", 55, true, 15),//
		new WSColumn("platiOd", "cz.talretro.vo.maj.Sazba", 64, true, 14),//
		new WSColumn("popis", "cz.talretro.vo.maj.Sazba", 171, true, 13),//
		new WSColumn("poznam", "cz.talretro.vo.maj.Sazba", 191, true, 12),//
		new WSColumn("prcRoOdp1", "cz.talretro.vo.maj.Sazba", 79, true, 5),//
		new WSColumn("prcRoOdpDalsi", "cz.talretro.vo.maj.Sazba", 87, true, 6),//
		new WSColumn("prcRoOdpZvCeny", "cz.talretro.vo.maj.Sazba", 92, true, 7),//
		new WSColumn("typOdpK", "cz.talretro.vo.maj.Sazba", 85, true, 1),//
		new WSColumn("zamek", "cz.talretro.vo.maj.Sazba", 50, false, 16),//
		new WSColumn("zmena", "cz.talretro.vo.maj.Sazba", 83, true, 11),//

		new WSColumn("cisRad", "cz.talretro.vo.maj.SplatKal", 50, true, 11),//
		new WSColumn("clenDph", "cz.talretro.vo.maj.SplatKal", 50, false, 23),//
		new WSColumn("clenSplK", "cz.talretro.vo.maj.SplatKal", 100, true, 4),//
		new WSColumn("datUcto", "cz.talretro.vo.maj.SplatKal", 85, true, 7),//
		new WSColumn("datVyst", "cz.talretro.vo.maj.SplatKal", 88, true, 0),//
		new WSColumn("dphDalUcet", "cz.talretro.vo.maj.SplatKal", 50, false, 22),//
		new WSColumn("dphMdUcet", "cz.talretro.vo.maj.SplatKal", 50, false, 21),//
		new WSColumn("id", "cz.talretro.vo.maj.SplatKal", 40, false, 13),//
		new WSColumn("kod", "cz.talretro.vo.maj.SplatKal", 75, true, 8),//
		new WSColumn("lastUpdate", "cz.talretro.vo.maj.SplatKal", 150, false, 14),//
		new WSColumn("leasing", "cz.talretro.vo.maj.SplatKal", 50, false, 18),//
		new WSColumn("modul", "cz.talretro.vo.maj.SplatKal", 50, false, 26),//
		new WSColumn("poznam", "cz.talretro.vo.maj.SplatKal", 120, false, 15),//
		new WSColumn("statDph", "cz.talretro.vo.maj.SplatKal", 63, true, 9),//
		new WSColumn("stredisko", "cz.talretro.vo.maj.SplatKal", 50, false, 24),//
		new WSColumn("sumDph", "cz.talretro.vo.maj.SplatKal", 71, true, 2),//
		new WSColumn("sumDphMen", "cz.talretro.vo.maj.SplatKal", 50, false, 16),//
		new WSColumn("sumZkl", "cz.talretro.vo.maj.SplatKal", 76, true, 1),//
		new WSColumn("sumZklMen", "cz.talretro.vo.maj.SplatKal", 50, false, 17),//
		new WSColumn("szbDph", "cz.talretro.vo.maj.SplatKal", 65, false, 12),//
		new WSColumn("typSplK", "cz.talretro.vo.maj.SplatKal", 79, true, 3),//
		new WSColumn("typSzbDphK", "cz.talretro.vo.maj.SplatKal", 74, true, 5),//
		new WSColumn("ucetni", "cz.talretro.vo.maj.SplatKal", 76, true, 6),//
		new WSColumn("zakazka", "cz.talretro.vo.maj.SplatKal", 50, false, 25),//
		new WSColumn("zavazek", "cz.talretro.vo.maj.SplatKal", 73, true, 10),//
		new WSColumn("zklDalUcet", "cz.talretro.vo.maj.SplatKal", 50, false, 20),//
		new WSColumn("zklMdUcet", "cz.talretro.vo.maj.SplatKal", 50, false, 19),//

		new WSColumn("casUcet", "cz.talretro.vo.maj.TypLeas", 177, true, 9),//
		new WSColumn("dphSnizUcet", "cz.talretro.vo.maj.TypLeas", 95, true, 6),//
		new WSColumn("dphZaklUcet", "cz.talretro.vo.maj.TypLeas", 95, true, 7),//
		new WSColumn("druhK", "cz.talretro.vo.maj.TypLeas", 87, true, 2),//
		new WSColumn("id", "cz.talretro.vo.maj.TypLeas", 40, false, 11),//
		new WSColumn("kod", "cz.talretro.vo.maj.TypLeas", 75, true, 0),//
		new WSColumn("lastUpdate", "cz.talretro.vo.maj.TypLeas", 150, false, 12),//
		new WSColumn("naklUcet", "cz.talretro.vo.maj.TypLeas", 139, true, 10),//
		new WSColumn("nazev", "cz.talretro.vo.maj.TypLeas", 260, true, 1),//
		new WSColumn("nazevA", "cz.talretro.vo.maj.TypLeas", 120, false, 13),//
		new WSColumn("nazevB", "cz.talretro.vo.maj.TypLeas", 120, false, 14),//
		new WSColumn("nazevC", "cz.talretro.vo.maj.TypLeas", 120, false, 15),//
		new WSColumn("popis", "cz.talretro.vo.maj.TypLeas", 120, true, 4),//
		new WSColumn("poznam", "cz.talretro.vo.maj.TypLeas", 120, true, 5),//
		new WSColumn("stredisko", "cz.talretro.vo.maj.TypLeas", 71, true, 3),//
		new WSColumn("typOrganizace", "cz.talretro.vo.maj.TypLeas", 50, true, 19),//
		new WSColumn("ucetObdobiDo", "cz.talretro.vo.maj.TypLeas", 50, false, 17),//
		new WSColumn("ucetObdobiOd", "cz.talretro.vo.maj.TypLeas", 50, false, 18),//
		new WSColumn("workFlow", "cz.talretro.vo.maj.TypLeas", 193, false, 20),//
		new WSColumn("zakazka", "cz.talretro.vo.maj.TypLeas", 50, false, 16),//
		new WSColumn("zavazUcet", "cz.talretro.vo.maj.TypLeas", 101, true, 8),//

		new WSColumn("druhK", "cz.talretro.vo.maj.TypMaj", 116, true, 2),//
		new WSColumn("id", "cz.talretro.vo.maj.TypMaj", 40, false, 12),//
		new WSColumn("jeOdpis", "cz.talretro.vo.maj.TypMaj", 125, true, 3),//
		new WSColumn("kod", "cz.talretro.vo.maj.TypMaj", 99, true, 0),//
		new WSColumn("lastUpdate", "cz.talretro.vo.maj.TypMaj", 150, false, 13),//
		new WSColumn("nazev", "cz.talretro.vo.maj.TypMaj", 193, true, 1),//
		new WSColumn("nazevA", "cz.talretro.vo.maj.TypMaj", 120, false, 14),//
		new WSColumn("nazevB", "cz.talretro.vo.maj.TypMaj", 120, false, 15),//
		new WSColumn("nazevC", "cz.talretro.vo.maj.TypMaj", 120, false, 16),//
		new WSColumn("odpisovyUcet", "cz.talretro.vo.maj.TypMaj", 86, true, 9),//
		new WSColumn("opravnyUcet", "cz.talretro.vo.maj.TypMaj", 93, true, 8),//
		new WSColumn("popis", "cz.talretro.vo.maj.TypMaj", 172, true, 4),//
		new WSColumn("poznam", "cz.talretro.vo.maj.TypMaj", 120, true, 5),//
		new WSColumn("primarniUcet", "cz.talretro.vo.maj.TypMaj", 95, true, 6),//
		new WSColumn("protiUcetZarazeni", "cz.talretro.vo.maj.TypMaj", 117, true, 7),//
		new WSColumn("stredisko", "cz.talretro.vo.maj.TypMaj", 69, true, 10),//
		new WSColumn("typOrganizace", "cz.talretro.vo.maj.TypMaj", 50, true, 19),//
		new WSColumn("ucetObdobiDo", "cz.talretro.vo.maj.TypMaj", 50, false, 17),//
		new WSColumn("ucetObdobiOd", "cz.talretro.vo.maj.TypMaj", 50, false, 18),//
		new WSColumn("workFlow", "cz.talretro.vo.maj.TypMaj", 193, false, 20),//
		new WSColumn("zakazka", "cz.talretro.vo.maj.TypMaj", 64, true, 11),//
		new WSColumn("zustVyrazUcet", "cz.talretro.vo.maj.TypMaj", 50, false, 21),//

		new WSColumn("datUcto", "cz.talretro.vo.maj.UcetOdpis", 83, true, 2),//
		new WSColumn("datVyst", "cz.talretro.vo.maj.UcetOdpis", 81, true, 1),//
		new WSColumn("id", "cz.talretro.vo.maj.UcetOdpis", 40, false, 14),//
		new WSColumn("kod", "cz.talretro.vo.maj.UcetOdpis", 89, true, 3),//
		new WSColumn("majetek", "cz.talretro.vo.maj.UcetOdpis", 78, false, 10),//
		new WSColumn("modul", "cz.talretro.vo.maj.UcetOdpis", 50, false, 12),//
		new WSColumn("poznam", "cz.talretro.vo.maj.UcetOdpis", 120, false, 11),//
		new WSColumn("stredisko", "cz.talretro.vo.maj.UcetOdpis", 70, true, 8),//
		new WSColumn("sumZkl", "cz.talretro.vo.maj.UcetOdpis", 96, true, 4),//
		new WSColumn("ucetni", "cz.talretro.vo.maj.UcetOdpis", 66, true, 15),//
		new WSColumn("zakazka", "cz.talretro.vo.maj.UcetOdpis", 69, true, 9),//
		new WSColumn("zamek", "cz.talretro.vo.maj.UcetOdpis", 50, false, 13),//
		new WSColumn("zklDalUcet", "cz.talretro.vo.maj.UcetOdpis", 66, true, 7),//
		new WSColumn("zklMdUcet", "cz.talretro.vo.maj.UcetOdpis", 68, true, 6),//
		new WSColumn("zmena", "cz.talretro.vo.maj.UcetOdpis", 82, true, 0),//
		new WSColumn("zustPoOdp", "cz.talretro.vo.maj.UcetOdpis", 92, true, 5),//

		new WSColumn("datUcto", "cz.talretro.vo.maj.Udalost", 85, true, 1),//
		new WSColumn("datVyst", "cz.talretro.vo.maj.Udalost", 78, true, 0),//
		new WSColumn("dphDalUcet", "cz.talretro.vo.maj.Udalost", 111, true, 11),//
		new WSColumn("dphMdUcet", "cz.talretro.vo.maj.Udalost", 106, true, 10),//
		new WSColumn("id", "cz.talretro.vo.maj.Udalost", 40, false, 20),//
		new WSColumn("kod", "cz.talretro.vo.maj.Udalost", 89, true, 2),//
		new WSColumn("lastUpdate", "cz.talretro.vo.maj.Udalost", 150, false, 21),//
		new WSColumn("majetek", "cz.talretro.vo.maj.Udalost", 50, false, 19),//
		new WSColumn("modul", "cz.talretro.vo.maj.Udalost", 50, false, 18),//
		new WSColumn("poznam", "cz.talretro.vo.maj.Udalost", 120, false, 16),//
		new WSColumn("stredisko", "cz.talretro.vo.maj.Udalost", 69, true, 12),//
		new WSColumn("sumDph", "cz.talretro.vo.maj.Udalost", 89, true, 5),//
		new WSColumn("sumDphMen", "cz.talretro.vo.maj.Udalost", 89, false, 15),//
		new WSColumn("sumZkl", "cz.talretro.vo.maj.Udalost", 72, true, 4),//
		new WSColumn("sumZklMen", "cz.talretro.vo.maj.Udalost", 101, false, 14),//
		new WSColumn("typUdalostiK", "cz.talretro.vo.maj.Udalost", 254, true, 3),//
		new WSColumn("ucetni", "cz.talretro.vo.maj.Udalost", 76, true, 7),//
		new WSColumn("zakazka", "cz.talretro.vo.maj.Udalost", 62, true, 13),//
		new WSColumn("zamek", "cz.talretro.vo.maj.Udalost", 50, false, 17),//
		new WSColumn("zklDalUcet", "cz.talretro.vo.maj.Udalost", 100, true, 9),//
		new WSColumn("zklMdUcet", "cz.talretro.vo.maj.Udalost", 101, true, 8),//
		new WSColumn("zmena", "cz.talretro.vo.maj.Udalost", 74, false, 22),//
		new WSColumn("zmenaDobyOdpis", "cz.talretro.vo.maj.Udalost", 87, true, 6),//

		new WSColumn("id", "cz.talretro.vo.maj.Umisteni", 40, false, 9),//
		new WSColumn("kod", "cz.talretro.vo.maj.Umisteni", 121, true, 0),//
		new WSColumn("lastUpdate", "cz.talretro.vo.maj.Umisteni", 150, false, 10),//
		new WSColumn("nazev", "cz.talretro.vo.maj.Umisteni", 261, true, 1),//
		new WSColumn("nazevA", "cz.talretro.vo.maj.Umisteni", 120, false, 4),//
		new WSColumn("nazevB", "cz.talretro.vo.maj.Umisteni", 120, false, 5),//
		new WSColumn("nazevC", "cz.talretro.vo.maj.Umisteni", 120, false, 6),//
		new WSColumn("platiDo", "cz.talretro.vo.maj.Umisteni", 50, false, 8),//
		new WSColumn("platiOd", "cz.talretro.vo.maj.Umisteni", 50, false, 7),//
		new WSColumn("popis", "cz.talretro.vo.maj.Umisteni", 310, true, 2),//
		new WSColumn("poznam", "cz.talretro.vo.maj.Umisteni", 242, true, 3),//

		new WSColumn("datKonec", "cz.talretro.vo.maj.Zapujcka", 73, true, 3),//
		new WSColumn("datZahaj", "cz.talretro.vo.maj.Zapujcka", 78, true, 2),//
		new WSColumn("email", "cz.talretro.vo.maj.Zapujcka", 110, true, 5),//
		new WSColumn("fax", "cz.talretro.vo.maj.Zapujcka", 70, true, 11),//
		new WSColumn("id", "cz.talretro.vo.maj.Zapujcka", 40, false, 13),//
		new WSColumn("jmeno", "cz.talretro.vo.maj.Zapujcka", 88, true, 0),//
		new WSColumn("lastUpdate", "cz.talretro.vo.maj.Zapujcka", 150, false, 14),//
		new WSColumn("leasing", "cz.talretro.vo.maj.Zapujcka", 50, false, 18),//
		new WSColumn("majetek", "cz.talretro.vo.maj.Zapujcka", 50, false, 17),//
		new WSColumn("mesto", "cz.talretro.vo.maj.Zapujcka", 80, true, 7),//
		new WSColumn("mobil", "cz.talretro.vo.maj.Zapujcka", 70, false, 15),//
		new WSColumn("osoba", "cz.talretro.vo.maj.Zapujcka", 50, false, 12),//
		new WSColumn("poznam", "cz.talretro.vo.maj.Zapujcka", 120, false, 16),//
		new WSColumn("prijmeni", "cz.talretro.vo.maj.Zapujcka", 109, true, 1),//
		new WSColumn("psc", "cz.talretro.vo.maj.Zapujcka", 50, true, 8),//
		new WSColumn("stat", "cz.talretro.vo.maj.Zapujcka", 100, true, 9),//
		new WSColumn("tel", "cz.talretro.vo.maj.Zapujcka", 78, true, 4),//
		new WSColumn("ulice", "cz.talretro.vo.maj.Zapujcka", 142, true, 6),//
		new WSColumn("www", "cz.talretro.vo.maj.Zapujcka", 95, true, 10),//
		};
		// The array and every WSColumn in it are created by this call through the local
		// initializer, so a caller may reorder or overwrite entries without affecting later calls,
		// which build a new table. The price is rebuilding every descriptor on each call.
		return COLUMNS;
	}
}
