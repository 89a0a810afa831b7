/*
 * Supplies a fixed list of WSColumn entries for properties of three classes in
 * cz.talretro.vo.nast, one entry per property per class. The constructor hands the base class the
 * string col.ucto.nast. getColumns builds the whole list on each call, with no input and no stored
 * state. Each entry pairs a property name and a fully qualified class name with two integers and a
 * flag, all written as literals, so changing a column means editing its row here.
 */
package cz.talretro.config.column;

import cz.talretro.vo.WSColumn;

/**
 * Column list for three classes in cz.talretro.vo.nast: Nastaveni, SazbaDph and UcetniObdobi.
 */
public class NastColumnsInitializer extends WSAbstractColumnsInitializer {

	/**
	 * Takes no arguments, so every instance is set up the same way.
	 */
	public NastColumnsInitializer() {
		// Java requires this call to come first in the constructor; the string is the only value
		// this subclass passes to WSAbstractColumnsInitializer.
		super("col.ucto.nast");
	}

	/**
	 * Returns 74 entries: 55 for Nastaveni, 9 for SazbaDph and 10 for UcetniObdobi. They are
	 * grouped by class and sorted within each group by property name in case-sensitive character
	 * order, so faUlice comes before fax and platiDoData before platiOdData.
	 */
	public WSColumn[] getColumns() {

		// Within each class the last argument starts at zero and has no gaps or repeats: 0 to 54
		// for Nastaveni, 0 to 8 for SazbaDph and 0 to 9 for UcetniObdobi. Every Nastaveni entry
		// has the flag true. In the other two classes the true entries hold the lowest last
		// numbers (0 to 5 and 0 to 3) and the false ones follow, as with SazbaDph id at 8. In all
		// three classes id has 40 and lastUpdate 150 as the first number. A new Nastaveni row
		// keeps these patterns only if it takes 55.
		final WSColumn[] COLUMNS = {
		new WSColumn("autoZakazka","cz.talretro.vo.nast.Nastaveni",50,true,36),
		new WSColumn("avSmerKod","cz.talretro.vo.nast.Nastaveni",50,true,38),
		new WSColumn("avTranKod","cz.talretro.vo.nast.Nastaveni",50,true,37),
		new WSColumn("cestaLogo","cz.talretro.vo.nast.Nastaveni",50,true,31),
		new WSColumn("cestaTisk","cz.talretro.vo.nast.Nastaveni",50,true,30),
		new WSColumn("cinnost","cz.talretro.vo.nast.Nastaveni",50,true,20),
		new WSColumn("dic","cz.talretro.vo.nast.Nastaveni",70,true,6),
		new WSColumn("elPokExport","cz.talretro.vo.nast.Nastaveni",50,true,39),
		new WSColumn("elPokImport","cz.talretro.vo.nast.Nastaveni",50,true,40),
		new WSColumn("elPokIni","cz.talretro.vo.nast.Nastaveni",50,true,41),
		new WSColumn("email","cz.talretro.vo.nast.Nastaveni",110,true,11),
		new WSColumn("faMesto","cz.talretro.vo.nast.Nastaveni",80,true,16),
		new WSColumn("faPsc","cz.talretro.vo.nast.Nastaveni",50,true,17),
		new WSColumn("faUlice","cz.talretro.vo.nast.Nastaveni",120,true,15),
		new WSColumn("fax","cz.talretro.vo.nast.Nastaveni",70,true,12),
		new WSColumn("finUrad","cz.talretro.vo.nast.Nastaveni",50,true,22),
		new WSColumn("fyzOsoba","cz.talretro.vo.nast.Nastaveni",50,true,21),
		new WSColumn("ic","cz.talretro.vo.nast.Nastaveni",70,true,5),
		new WSColumn("id","cz.talretro.vo.nast.Nastaveni",40,true,0),
		new WSColumn("intrastat","cz.talretro.vo.nast.Nastaveni",50,true,28),
		new WSColumn("lastUpdate","cz.talretro.vo.nast.Nastaveni",150,true,1),
		new WSColumn("mena","cz.talretro.vo.nast.Nastaveni",50,true,44),
		new WSColumn("mesto","cz.talretro.vo.nast.Nastaveni",80,true,8),
		new WSColumn("mobil","cz.talretro.vo.nast.Nastaveni",70,true,13),
		new WSColumn("nazFirmy","cz.talretro.vo.nast.Nastaveni",50,true,4),
		new WSColumn("oprJmeno","cz.talretro.vo.nast.Nastaveni",50,true,25),
		new WSColumn("oprPostav","cz.talretro.vo.nast.Nastaveni",50,true,23),
		new WSColumn("oprPrijmeni","cz.talretro.vo.nast.Nastaveni",50,true,24),
		new WSColumn("platceDph","cz.talretro.vo.nast.Nastaveni",50,true,19),
		new WSColumn("platiDoData","cz.talretro.vo.nast.Nastaveni",50,true,3),
		new WSColumn("platiOdData","cz.talretro.vo.nast.Nastaveni",111,true,2),
		new WSColumn("podpisPrik","cz.talretro.vo.nast.Nastaveni",50,true,26),
		new WSColumn("podvojUcto","cz.talretro.vo.nast.Nastaveni",50,true,27),
		new WSColumn("psc","cz.talretro.vo.nast.Nastaveni",50,true,9),
		new WSColumn("sklFifo","cz.talretro.vo.nast.Nastaveni",50,true,34),
		new WSColumn("sklUcto","cz.talretro.vo.nast.Nastaveni",50,true,33),
		new WSColumn("sklZapor","cz.talretro.vo.nast.Nastaveni",50,true,35),
		new WSColumn("spisZnac","cz.talretro.vo.nast.Nastaveni",50,true,18),
		new WSColumn("splatDny","cz.talretro.vo.nast.Nastaveni",50,true,29),
		new WSColumn("stat","cz.talretro.vo.nast.Nastaveni",100,true,53),
		new WSColumn("statFakturacniAdresy","cz.talretro.vo.nast.Nastaveni",50,true,54),
		new WSColumn("statLegislativa","cz.talretro.vo.nast.Nastaveni",50,true,42),
		new WSColumn("tdBankaKurzovyRozdilNakl","cz.talretro.vo.nast.Nastaveni",50,true,50),
		new WSColumn("tdBankaKurzovyRozdilVynos","cz.talretro.vo.nast.Nastaveni",50,true,49),
		new WSColumn("tdBankaZalohovyDanovyDokl","cz.talretro.vo.nast.Nastaveni",50,true,48),
		new WSColumn("tdEpGeneracePokladnichDokl","cz.talretro.vo.nast.Nastaveni",50,true,51),
		new WSColumn("tdEpGeneraceVydejekZeSkladu","cz.talretro.vo.nast.Nastaveni",50,true,52),
		new WSColumn("tdObchodFV","cz.talretro.vo.nast.Nastaveni",50,true,45),
		new WSColumn("tdObchodGeneraciVydejekZeSkladu","cz.talretro.vo.nast.Nastaveni",50,true,47),
		new WSColumn("tdObchodZalohovyDanDokl","cz.talretro.vo.nast.Nastaveni",50,true,46),
		new WSColumn("tel","cz.talretro.vo.nast.Nastaveni",70,true,14),
		new WSColumn("typOrganizace","cz.talretro.vo.nast.Nastaveni",50,true,43),
		new WSColumn("ulice","cz.talretro.vo.nast.Nastaveni",120,true,7),
		new WSColumn("www","cz.talretro.vo.nast.Nastaveni",95,true,10),
		new WSColumn("zobrLogoK","cz.talretro.vo.nast.Nastaveni",50,true,32),
		new WSColumn("id","cz.talretro.vo.nast.SazbaDph",40,false,8),
		new WSColumn("lastUpdate","cz.talretro.vo.nast.SazbaDph",150,false,6),
		new WSColumn("platiDoData","cz.talretro.vo.nast.SazbaDph",121,true,4),
		new WSColumn("platiOdData","cz.talretro.vo.nast.SazbaDph",97,true,3),
		new WSColumn("popis","cz.talretro.vo.nast.SazbaDph",301,true,5),
		new WSColumn("poznam","cz.talretro.vo.nast.SazbaDph",120,false,7),
		new WSColumn("stat","cz.talretro.vo.nast.SazbaDph",100,true,0),
		new WSColumn("szbDph","cz.talretro.vo.nast.SazbaDph",54,true,2),
		new WSColumn("typSzbDphK","cz.talretro.vo.nast.SazbaDph",104,true,1),
		new WSColumn("chybaPreceneni","cz.talretro.vo.nast.UcetniObdobi",50,false,8),
		new WSColumn("id","cz.talretro.vo.nast.UcetniObdobi",40,false,6),
		new WSColumn("kod","cz.talretro.vo.nast.UcetniObdobi",99,true,0),
		new WSColumn("lastUpdate","cz.talretro.vo.nast.UcetniObdobi",150,false,7),
		new WSColumn("platiDoData","cz.talretro.vo.nast.UcetniObdobi",196,true,2),
		new WSColumn("platiOdData","cz.talretro.vo.nast.UcetniObdobi",176,true,1),
		new WSColumn("popis","cz.talretro.vo.nast.UcetniObdobi",120,false,4),
		new WSColumn("poznam","cz.talretro.vo.nast.UcetniObdobi",120,false,5),
		new WSColumn("rokProRadu","cz.talretro.vo.nast.UcetniObdobi",50,false,9),
		new WSColumn("zmenaZaver","cz.talretro.vo.nast.UcetniObdobi",115,true,3),
		};
		// The array is a local built by the initializer above, so each call returns a new array
		// holding new WSColumn objects. A caller that reorders or replaces elements does not
		// change what the next call returns.
		return COLUMNS;
	}
	
}
