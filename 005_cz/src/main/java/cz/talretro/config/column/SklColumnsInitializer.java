/*
 * Supplies a fixed table of WSColumn entries for the warehouse value classes under
 * cz.talretro.vo.skl, one entry per class property, and builds that table anew on every getColumns
 * call. The constructor hands the key col.ucto.skl to WSAbstractColumnsInitializer, and the class
 * keeps no fields of its own, so that key and the returned array are all it produces. Each entry
 * pairs a property name with a fully qualified class string, then an int, a boolean and a second
 * int. What those three values mean is set by WSColumn and the parent class, not here. The only
 * order needed is construction before getColumns.
 */
package cz.talretro.config.column;

import cz.talretro.vo.WSColumn;

/**
 * Column definitions for the classes in cz.talretro.vo.skl. One variant of DPolSkladF, whose class
 * string carries a $$ suffix, has its own entries separate from the plain DPolSkladF ones. The two
 * sets differ: cenik, datVyst and id take true in the plain set but false in the suffixed one.
 */
public class SklColumnsInitializer extends WSAbstractColumnsInitializer {

	/**
	 * Takes no arguments, so every instance is set up the same way, and the key literal below is
	 * the only input it gives the parent.
	 */
	public SklColumnsInitializer() 
	{
		// Java runs the parent constructor before anything else in this class, so the key has to
		// go through super here. Changing this literal changes what the parent receives, but the
		// entries returned by getColumns stay the same, because that method never reads the key.
		super("col.ucto.skl");
	}
	
	@Override
	public WSColumn[] getColumns() {
		// The array holds 177 entries in 13 groups, one group per class string. Groups sort by
		// class string, and entries within a group sort by property name in case-sensitive ordinal
		// order, which puts cenPopis before cenik and stavMJ before stavMen. The trailing int does
		// not follow that order. Inventura's 12 entries carry 0 to 11, and typInventury, listed
		// eleventh, carries 0. The values need not be contiguous either: FifoVazba's five entries
		// carry 0, 2, 3, 4 and 5. Most groups give id false, but the plain DPolSkladF, FifoVazba
		// and VazbaPolSklad give it true.
		WSColumn[] COLUMNS = {
		
		new WSColumn("cenaMj", "cz.talretro.vo.skl.DPolSkladF", 114, true, 4),
		new WSColumn("cenik", "cz.talretro.vo.skl.DPolSkladF", 127, true, 1),
		new WSColumn("datVyst", "cz.talretro.vo.skl.DPolSkladF", 111, true, 7),
		new WSColumn("evidVyrCis", "cz.talretro.vo.skl.DPolSkladF", 108, true, 10),
		new WSColumn("expirace", "cz.talretro.vo.skl.DPolSkladF", 108, true, 6),
		new WSColumn("id", "cz.talretro.vo.skl.DPolSkladF", 64, true, 0),
		new WSColumn("pocet", "cz.talretro.vo.skl.DPolSkladF", 92, true, 3),
		new WSColumn("sarze", "cz.talretro.vo.skl.DPolSkladF", 109, true, 5),
		new WSColumn("sklad", "cz.talretro.vo.skl.DPolSkladF", 108, true, 2),
		new WSColumn("vyrobniCislo", "cz.talretro.vo.skl.DPolSkladF", 102, true, 8),
		new WSColumn("zakazka", "cz.talretro.vo.skl.DPolSkladF", 110, true, 9),
		new WSColumn("cenaMj", "cz.talretro.vo.skl.DPolSkladF$$sklSarzeExpirace$$7019", 114, true, 2),
		new WSColumn("cenik", "cz.talretro.vo.skl.DPolSkladF$$sklSarzeExpirace$$7019", 127, false, 6),
		new WSColumn("datTrvan", "cz.talretro.vo.skl.DPolSkladF$$sklSarzeExpirace$$7019", 84, true, 8),
		new WSColumn("datVyroby", "cz.talretro.vo.skl.DPolSkladF$$sklSarzeExpirace$$7019", 98, true, 9),
		new WSColumn("datVyst", "cz.talretro.vo.skl.DPolSkladF$$sklSarzeExpirace$$7019", 111, false, 7),
		new WSColumn("expirace", "cz.talretro.vo.skl.DPolSkladF$$sklSarzeExpirace$$7019", 108, true, 4),
		new WSColumn("id", "cz.talretro.vo.skl.DPolSkladF$$sklSarzeExpirace$$7019", 64, false, 5),
		new WSColumn("pocet", "cz.talretro.vo.skl.DPolSkladF$$sklSarzeExpirace$$7019", 92, true, 1),
		new WSColumn("sarze", "cz.talretro.vo.skl.DPolSkladF$$sklSarzeExpirace$$7019", 109, true, 3),
		new WSColumn("sklad", "cz.talretro.vo.skl.DPolSkladF$$sklSarzeExpirace$$7019", 108, true, 0),
		new WSColumn("id", "cz.talretro.vo.skl.FifoVazba", 40, true, 0),
		new WSColumn("idpolskladprijem", "cz.talretro.vo.skl.FifoVazba", 50, true, 2),
		new WSColumn("idpolskladvydej", "cz.talretro.vo.skl.FifoVazba", 50, true, 3),
		new WSColumn("idvyrobnicislo", "cz.talretro.vo.skl.FifoVazba", 50, true, 4),
		new WSColumn("kusu", "cz.talretro.vo.skl.FifoVazba", 50, true, 5),
		new WSColumn("datKonec", "cz.talretro.vo.skl.Inventura", 129, true, 4),
		new WSColumn("datZahaj", "cz.talretro.vo.skl.Inventura", 134, true, 3),
		new WSColumn("id", "cz.talretro.vo.skl.Inventura", 40, false, 10),
		new WSColumn("lastUpdate", "cz.talretro.vo.skl.Inventura", 150, false, 11),
		new WSColumn("osoby", "cz.talretro.vo.skl.Inventura", 147, true, 6),
		new WSColumn("popis", "cz.talretro.vo.skl.Inventura", 120, true, 8),
		new WSColumn("popisInventury", "cz.talretro.vo.skl.Inventura", 134, true, 9),
		new WSColumn("poznam", "cz.talretro.vo.skl.Inventura", 120, true, 7),
		new WSColumn("sklad", "cz.talretro.vo.skl.Inventura", 112, true, 2),
		new WSColumn("stavK", "cz.talretro.vo.skl.Inventura", 113, true, 1),
		new WSColumn("typInventury", "cz.talretro.vo.skl.Inventura", 107, true, 0),
		new WSColumn("vedouci", "cz.talretro.vo.skl.Inventura", 119, true, 5),
		new WSColumn("cenik", "cz.talretro.vo.skl.MapSklad", 185, true, 2),
		new WSColumn("id", "cz.talretro.vo.skl.MapSklad", 40, false, 4),
		new WSColumn("lastUpdate", "cz.talretro.vo.skl.MapSklad", 150, false, 5),
		new WSColumn("sklad", "cz.talretro.vo.skl.MapSklad", 99, true, 3),
		new WSColumn("skupZboz", "cz.talretro.vo.skl.MapSklad", 106, true, 1),
		new WSColumn("stredisko", "cz.talretro.vo.skl.MapSklad", 81, true, 0),
		new WSColumn("cenik", "cz.talretro.vo.skl.PolInventura", 113, true, 0),
		new WSColumn("id", "cz.talretro.vo.skl.PolInventura", 40, false, 8),
		new WSColumn("inventura", "cz.talretro.vo.skl.PolInventura", 144, false, 7),
		new WSColumn("lastUpdateTimestamp", "cz.talretro.vo.skl.PolInventura", 150, false, 13),
		new WSColumn("mj", "cz.talretro.vo.skl.PolInventura", 69, true, 4),
		new WSColumn("mj2", "cz.talretro.vo.skl.PolInventura", 65, false, 10),
		new WSColumn("mj3", "cz.talretro.vo.skl.PolInventura", 70, false, 12),
		new WSColumn("mnozMjKarta", "cz.talretro.vo.skl.PolInventura", 105, true, 2),
		new WSColumn("mnozMjReal", "cz.talretro.vo.skl.PolInventura", 92, true, 3),
		new WSColumn("mnozMjReal2", "cz.talretro.vo.skl.PolInventura", 117, false, 9),
		new WSColumn("mnozMjReal2Vlna2", "cz.talretro.vo.skl.PolInventura", 175, false, 18),
		new WSColumn("mnozMjReal2Vlna3", "cz.talretro.vo.skl.PolInventura", 170, false, 21),
		new WSColumn("mnozMjReal2Vlna4", "cz.talretro.vo.skl.PolInventura", 170, false, 24),
		new WSColumn("mnozMjReal3", "cz.talretro.vo.skl.PolInventura", 119, false, 11),
		new WSColumn("mnozMjReal3Vlna2", "cz.talretro.vo.skl.PolInventura", 170, false, 19),
		new WSColumn("mnozMjReal3Vlna3", "cz.talretro.vo.skl.PolInventura", 171, false, 22),
		new WSColumn("mnozMjReal3Vlna4", "cz.talretro.vo.skl.PolInventura", 174, false, 25),
		new WSColumn("mnozMjRealVlna2", "cz.talretro.vo.skl.PolInventura", 154, false, 17),
		new WSColumn("mnozMjRealVlna3", "cz.talretro.vo.skl.PolInventura", 147, false, 20),
		new WSColumn("mnozMjRealVlna4", "cz.talretro.vo.skl.PolInventura", 146, false, 23),
		new WSColumn("sklad", "cz.talretro.vo.skl.PolInventura", 126, false, 5),
		new WSColumn("skladKarta", "cz.talretro.vo.skl.PolInventura", 123, false, 6),
		new WSColumn("skladKarta_mistnost", "cz.talretro.vo.skl.PolInventura", 109, false, 16),
		new WSColumn("skladKarta_nazev", "cz.talretro.vo.skl.PolInventura", 221, true, 1),
		new WSColumn("skladKarta_police", "cz.talretro.vo.skl.PolInventura", 106, false, 15),
		new WSColumn("skladKarta_regal", "cz.talretro.vo.skl.PolInventura", 116, false, 14),
		new WSColumn("cenik", "cz.talretro.vo.skl.Rezervace", 90, true, 1),
		new WSColumn("cenik_nazev", "cz.talretro.vo.skl.Rezervace", 120, false, 12),
		new WSColumn("cenik_nazevA", "cz.talretro.vo.skl.Rezervace", 120, false, 13),
		new WSColumn("cenik_nazevB", "cz.talretro.vo.skl.Rezervace", 120, false, 14),
		new WSColumn("cenik_nazevC", "cz.talretro.vo.skl.Rezervace", 120, false, 15),
		new WSColumn("datumDo", "cz.talretro.vo.skl.Rezervace", 85, true, 6),
		new WSColumn("datumOd", "cz.talretro.vo.skl.Rezervace", 85, true, 5),
		new WSColumn("firma", "cz.talretro.vo.skl.Rezervace", 90, true, 0),
		new WSColumn("firma_nazev", "cz.talretro.vo.skl.Rezervace", 120, false, 16),
		new WSColumn("firma_nazevA", "cz.talretro.vo.skl.Rezervace", 120, false, 17),
		new WSColumn("firma_nazevB", "cz.talretro.vo.skl.Rezervace", 120, false, 18),
		new WSColumn("firma_nazevC", "cz.talretro.vo.skl.Rezervace", 120, false, 19),
		new WSColumn("id", "cz.talretro.vo.skl.Rezervace", 40, false, 9),
		new WSColumn("lastUpdateTimestamp", "cz.talretro.vo.skl.Rezervace", 150, false, 11),
		new WSColumn("mnozstvi", "cz.talretro.vo.skl.Rezervace", 65, true, 3),
		new WSColumn("polObch", "cz.talretro.vo.skl.Rezervace", 104, false, 10),
		new WSColumn("poznamka", "cz.talretro.vo.skl.Rezervace", 110, true, 7),
		new WSColumn("sklad", "cz.talretro.vo.skl.Rezervace", 90, true, 2),
		new WSColumn("skladMj", "cz.talretro.vo.skl.Rezervace", 72, true, 4),
		new WSColumn("uzivatel", "cz.talretro.vo.skl.Rezervace", 70, false, 8),
		new WSColumn("cenPopis", "cz.talretro.vo.skl.SkladKarta", 150, false, 40),
		new WSColumn("cenPopisA", "cz.talretro.vo.skl.SkladKarta", 150, false, 41),
		new WSColumn("cenPopisB", "cz.talretro.vo.skl.SkladKarta", 150, false, 42),
		new WSColumn("cenPopisC", "cz.talretro.vo.skl.SkladKarta", 150, false, 43),
		new WSColumn("cenPoznam", "cz.talretro.vo.skl.SkladKarta", 200, false, 44),
		new WSColumn("cenik", "cz.talretro.vo.skl.SkladKarta", 94, true, 1),
		new WSColumn("cenik_mj1", "cz.talretro.vo.skl.SkladKarta", 50, true, 3),
		new WSColumn("datPosl", "cz.talretro.vo.skl.SkladKarta", 138, true, 10),
		new WSColumn("datStavMJ", "cz.talretro.vo.skl.SkladKarta", 89, true, 19),
		new WSColumn("datStavMen", "cz.talretro.vo.skl.SkladKarta", 110, true, 21),
		new WSColumn("datStavTuz", "cz.talretro.vo.skl.SkladKarta", 95, true, 20),
		new WSColumn("dostupMj", "cz.talretro.vo.skl.SkladKarta", 142, true, 9),
		new WSColumn("id", "cz.talretro.vo.skl.SkladKarta", 40, false, 32),
		new WSColumn("lastUpdateTimestamp", "cz.talretro.vo.skl.SkladKarta", 150, false, 33),
		new WSColumn("maxMJ", "cz.talretro.vo.skl.SkladKarta", 79, true, 12),
		new WSColumn("minMJ", "cz.talretro.vo.skl.SkladKarta", 104, true, 11),
		new WSColumn("mistnost", "cz.talretro.vo.skl.SkladKarta", 50, false, 34),
		new WSColumn("nazev", "cz.talretro.vo.skl.SkladKarta", 120, true, 2),
		new WSColumn("nazevA", "cz.talretro.vo.skl.SkladKarta", 120, false, 37),
		new WSColumn("nazevB", "cz.talretro.vo.skl.SkladKarta", 120, false, 38),
		new WSColumn("nazevC", "cz.talretro.vo.skl.SkladKarta", 120, false, 39),
		new WSColumn("pocatMJ", "cz.talretro.vo.skl.SkladKarta", 88, true, 13),
		new WSColumn("pocatMen", "cz.talretro.vo.skl.SkladKarta", 97, true, 18),
		new WSColumn("pocatTuz", "cz.talretro.vo.skl.SkladKarta", 96, true, 14),
		new WSColumn("police", "cz.talretro.vo.skl.SkladKarta", 50, false, 36),
		new WSColumn("popis", "cz.talretro.vo.skl.SkladKarta", 146, false, 30),
		new WSColumn("popisA", "cz.talretro.vo.skl.SkladKarta", 96, false, 25),
		new WSColumn("popisB", "cz.talretro.vo.skl.SkladKarta", 97, false, 26),
		new WSColumn("popisC", "cz.talretro.vo.skl.SkladKarta", 83, false, 27),
		new WSColumn("poslCenaMen", "cz.talretro.vo.skl.SkladKarta", 120, true, 22),
		new WSColumn("poslCenaTuz", "cz.talretro.vo.skl.SkladKarta", 110, true, 15),
		new WSColumn("pozadavkyMj", "cz.talretro.vo.skl.SkladKarta", 111, true, 7),
		new WSColumn("poznamVelka", "cz.talretro.vo.skl.SkladKarta", 139, false, 28),
		new WSColumn("prumCenaMen", "cz.talretro.vo.skl.SkladKarta", 134, true, 16),
		new WSColumn("prumCenaTuz", "cz.talretro.vo.skl.SkladKarta", 115, true, 5),
		new WSColumn("regal", "cz.talretro.vo.skl.SkladKarta", 50, false, 35),
		new WSColumn("rezervMJ", "cz.talretro.vo.skl.SkladKarta", 50, false, 31),
		new WSColumn("sklad", "cz.talretro.vo.skl.SkladKarta", 88, true, 0),
		new WSColumn("sklad_mena", "cz.talretro.vo.skl.SkladKarta", 107, true, 23),
		new WSColumn("stavMJ", "cz.talretro.vo.skl.SkladKarta", 104, true, 4),
		new WSColumn("stavMen", "cz.talretro.vo.skl.SkladKarta", 116, true, 17),
		new WSColumn("stavMjSPozadavky", "cz.talretro.vo.skl.SkladKarta", 127, true, 8),
		new WSColumn("stavTuz", "cz.talretro.vo.skl.SkladKarta", 102, true, 6),
		new WSColumn("ucetObdobi", "cz.talretro.vo.skl.SkladKarta", 95, true, 24),
		new WSColumn("vydExpir", "cz.talretro.vo.skl.SkladKarta", 50, false, 29),
		new WSColumn("cenik", "cz.talretro.vo.skl.StavSkladu", 165, true, 0),
		new WSColumn("eanKod", "cz.talretro.vo.skl.StavSkladu", 90, true, 9),
		new WSColumn("mj1", "cz.talretro.vo.skl.StavSkladu", 50, true, 5),
		new WSColumn("nazev", "cz.talretro.vo.skl.StavSkladu", 120, true, 8),
		new WSColumn("pozadavkyMJ", "cz.talretro.vo.skl.StavSkladu", 104, true, 4),
		new WSColumn("prumCena", "cz.talretro.vo.skl.StavSkladu", 104, true, 7),
		new WSColumn("skupZboz", "cz.talretro.vo.skl.StavSkladu", 124, true, 1),
		new WSColumn("stavMJ", "cz.talretro.vo.skl.StavSkladu", 108, true, 2),
		new WSColumn("stavMJPozad", "cz.talretro.vo.skl.StavSkladu", 146, true, 3),
		new WSColumn("stitky", "cz.talretro.vo.skl.StavSkladu", 179, true, 10),
		new WSColumn("tuz", "cz.talretro.vo.skl.StavSkladu", 121, true, 6),
		new WSColumn("id", "cz.talretro.vo.skl.UmisteniSkl", 40, false, 4),
		new WSColumn("kod", "cz.talretro.vo.skl.UmisteniSkl", 91, true, 0),
		new WSColumn("lastUpdate", "cz.talretro.vo.skl.UmisteniSkl", 150, false, 5),
		new WSColumn("nazev", "cz.talretro.vo.skl.UmisteniSkl", 172, true, 1),
		new WSColumn("nazevA", "cz.talretro.vo.skl.UmisteniSkl", 120, false, 6),
		new WSColumn("nazevB", "cz.talretro.vo.skl.UmisteniSkl", 120, false, 7),
		new WSColumn("nazevC", "cz.talretro.vo.skl.UmisteniSkl", 120, false, 8),
		new WSColumn("platiDo", "cz.talretro.vo.skl.UmisteniSkl", 50, false, 12),
		new WSColumn("platiOd", "cz.talretro.vo.skl.UmisteniSkl", 50, false, 11),
		new WSColumn("popis", "cz.talretro.vo.skl.UmisteniSkl", 395, true, 3),
		new WSColumn("poznam", "cz.talretro.vo.skl.UmisteniSkl", 120, false, 9),
		new WSColumn("typUmisteniK", "cz.talretro.vo.skl.UmisteniSkl", 110, true, 2),
		new WSColumn("visible", "cz.talretro.vo.skl.UmisteniSkl", 65, false, 10),
		new WSColumn("id", "cz.talretro.vo.skl.VazbaPolSklad", 40, true, 0),
		new WSColumn("idpolskladcil", "cz.talretro.vo.skl.VazbaPolSklad", 50, true, 3),
		new WSColumn("idpolskladzdroj", "cz.talretro.vo.skl.VazbaPolSklad", 50, true, 2),
		new WSColumn("lastUpdate", "cz.talretro.vo.skl.VazbaPolSklad", 150, true, 1),
		new WSColumn("cenik", "cz.talretro.vo.skl.VyrobniCislo", 125, true, 1),
		new WSColumn("doklFakPrijem", "cz.talretro.vo.skl.VyrobniCislo", 95, true, 3),
		new WSColumn("doklFakVydej", "cz.talretro.vo.skl.VyrobniCislo", 100, true, 4),
		new WSColumn("doklIntPrijem", "cz.talretro.vo.skl.VyrobniCislo", 110, true, 5),
		new WSColumn("doklIntVydej", "cz.talretro.vo.skl.VyrobniCislo", 105, true, 6),
		new WSColumn("doklSkladPrijem", "cz.talretro.vo.skl.VyrobniCislo", 80, true, 7),
		new WSColumn("doklSkladVydej", "cz.talretro.vo.skl.VyrobniCislo", 75, true, 8),
		new WSColumn("id", "cz.talretro.vo.skl.VyrobniCislo", 40, false, 9),
		new WSColumn("kod", "cz.talretro.vo.skl.VyrobniCislo", 140, true, 0),
		new WSColumn("sklad", "cz.talretro.vo.skl.VyrobniCislo", 90, true, 2),
		new WSColumn("vyrobniCisloHlav", "cz.talretro.vo.skl.VyrobniCislo", 50, false, 10),
		new WSColumn("cenik", "cz.talretro.vo.skl.VyrobniCisloHlav", 116, true, 1),
		new WSColumn("id", "cz.talretro.vo.skl.VyrobniCisloHlav", 40, false, 2),
		new WSColumn("kod", "cz.talretro.vo.skl.VyrobniCisloHlav", 203, true, 0),
		};
		// The array is a local created inside this call, so each caller gets its own array and its
		// own 177 WSColumn objects. Reordering or replacing elements in one result leaves the next
		// call's result unchanged. No property name repeats within a class string, so a pair of
		// property and class string picks out at most one entry. The suffixed DPolSkladF class
		// string is a separate literal, and a lookup by the plain name alone would not match it.
		return COLUMNS;
	}

}
