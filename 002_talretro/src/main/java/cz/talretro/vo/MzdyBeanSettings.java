/*
 * Holds a static table describing each value-object type in cz.talretro.vo.mzdy, plus a few
 * related types, and hands callers a cloned copy of it. Each nested holder class keeps one
 * eight-slot SETTING array: the class, a common flag, filter, sort order, foreign keys, linked
 * collections, property names and one-to-many collection names. The int constants name those slot
 * positions. VOS_SETTINGS collects the 28 SETTING arrays in a fixed order, and getVosSettings
 * passes that table through Cloner before returning it. Types are tied to each other only by Class
 * literals and by property names that match across beans, so a relation is read by pairing an FK
 * row in one bean with a OneToMany name in another.
 */
package cz.talretro.vo;

import static cz.talretro.dao.query.WSOrder.asc;
import static cz.talretro.dao.query.WSOrder.desc;

import cz.talretro.util.Cloner;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.Region;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.KonSym;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolSmlouvy;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.mzdy.BanSpojMzdy;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.HlavPodaniJmhz;
import cz.talretro.vo.mzdy.MzdCalc;
import cz.talretro.vo.mzdy.MzdCalcHlav;
import cz.talretro.vo.mzdy.MzdCalcHrom;
import cz.talretro.vo.mzdy.MzdCalcInit;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.MzdVazbaZav;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaBlizka;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PolPodaniJmhz;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.mzdy.PraceStred;
import cz.talretro.vo.mzdy.SkupOsob;
import cz.talretro.vo.mzdy.Smeny;
import cz.talretro.vo.mzdy.Srazka;
import cz.talretro.vo.mzdy.StalaMzdSloz;
import cz.talretro.vo.mzdy.TypPracPom;
import cz.talretro.vo.mzdy.TypPracPomParam;
import cz.talretro.vo.mzdy.Vztah;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.DefiniceUcelu;
import cz.talretro.vo.w.Konektor;
import cz.talretro.vo.w.MzdyExtId;
import cz.talretro.vo.w.Pozadavek;
import cz.talretro.vo.w.PrilohaData;
import cz.talretro.vo.w.PrilohaMzdy;
import cz.talretro.vo.w.Report;
import cz.talretro.vo.w.UcelLog;
import cz.talretro.vo.w.UcelMzdy;
import cz.talretro.vo.w.Uzel;
import cz.talretro.vo.w.Uzivatel;

/**
 * Bean settings for payroll (Mzdy) value objects.
 */
public interface MzdyBeanSettings {

	// must be initialized before VOS_SETTINGS, which pulls in the bean classes that reference it
	Object[][] NONE = new Object[][] { {} };

	/**
	 * Four levels deep: bean, slot, row, value. Entries are positional, with no key by type, so a
	 * type's entry is found through its CLASS_ITEM slot; for example
	 * VOS_SETTINGS[15][CLASS_ITEM][0][0] is PracPom.class. A new holder class contributes nothing
	 * until its SETTING is added here. The private SETTING fields are readable at this point
	 * because the holders are nested in this same interface.
	 */
	Object[][][][] VOS_SETTINGS = { BanSpojMzdyBean.SETTING, CisMzdSlozBean.SETTING,
			HlavPodaniJmhzBean.SETTING, MzdCalcBean.SETTING, MzdCalcHlavBean.SETTING, MzdCalcHromBean.SETTING,
			MzdCalcInitBean.SETTING, MzdSlozBean.SETTING, MzdVazbaZavBean.SETTING, NepritomnostBean.SETTING,
			OsobaBean.SETTING, OsobaBlizkaBean.SETTING, OsobaBlizkaHlavBean.SETTING, OsobaHlavBean.SETTING,
			PolPodaniJmhzBean.SETTING, PracPomBean.SETTING, PracPomHlavBean.SETTING, PraceStredBean.SETTING,
			SkupOsobBean.SETTING, SmenyBean.SETTING, SrazkaBean.SETTING, StalaMzdSlozBean.SETTING,
			TypPracPomBean.SETTING, TypPracPomParamBean.SETTING, VztahBean.SETTING, MzdyExtIdBean.SETTING,
			PrilohaMzdyBean.SETTING, UcelMzdyBean.SETTING,
	};

	/**
	 * Slot 0 holds one row whose only value is the described Class, so settings[CLASS_ITEM][0][0]
	 * yields, for example, Srazka.class.
	 */
	int CLASS_ITEM = 0;
	/**
	 * Slot 1 holds a single Boolean. It is true for ten of the 28 beans (CisMzdSloz, the four
	 * MzdCalc beans, OsobaHlav, SkupOsob, TypPracPom, TypPracPomParam and Vztah) and false for the
	 * rest.
	 */
	int COMMON_ITEM = 1;
	/**
	 * Slot 2 is a single empty row in every bean listed, so no filter values are declared.
	 */
	int FILTER_ITEM = 2;
	/**
	 * Slot 3 is one row of WSOrder objects built by asc and desc, applied in row order, so the
	 * first entry decides before the next is compared. An empty row, as in SrazkaBean, declares no
	 * order.
	 */
	int SORT_ITEM = 3;
	/**
	 * Slot 4 has one triple per foreign key: property name, target Class, then a second name. In
	 * every row here the two strings are equal, e.g. {"banSpoj", BanSpojMzdy.class, "banSpoj"}. An
	 * empty slot means the type declares no foreign keys.
	 */
	int FK_ITEM = 4;
	/**
	 * Slot 5 has one pair per linked property: property name, then collection name. Each property
	 * name ends in K, and several properties can share a collection, as pohlaviK and nezPohlaviK
	 * both map to "pohlavi" in OsobaBean.
	 */
	int LC_ITEM = 5;
	/**
	 * Slot 6 is one row naming the type's properties, with the FK and linked-collection properties
	 * included. For example, Smeny lists rok, mesic, planovane and skutecne, then skupOsob, osoba
	 * and pracPom.
	 */
	int ALLPROPS_ITEM = 6;
	/**
	 * Slot 7 is either one row of collection property names or the shared NONE array, which is a
	 * single empty row. Either way the slot has the same one-row shape.
	 */
	int ONE_TO_MANY_PROPS_ITEM = 7;
	int VALIDATION_MAPPING_ITEM = 8;

	/**
	 * Returns a deep copy of the settings so callers cannot modify the shared arrays.
	 */
	static Object[][][][] getVosSettings() {
		// Callers should go through this method rather than the constant. VOS_SETTINGS is public,
		// and final fixes only its outer reference, so anyone reading the field directly can write
		// its nested arrays. That includes the NONE array, which eleven beans share by reference.
		return Cloner.instance().deepClone(VOS_SETTINGS);
	}


	/**
	 * Sorted ascending by buc. Its osoba FK targets OsobaHlav, whose OneToMany row lists
	 * banSpojeni, and Srazka and StalaMzdSloz each reach this type through an FK named banSpoj. It
	 * is the only bean here that references KonSym.
	 */
	class BanSpojMzdyBean {
		/**
		 * The eight rows follow the order CLASS_ITEM through ONE_TO_MANY_PROPS_ITEM, and every
		 * holder in this interface uses the same layout.
		 */
		private static final Object[][][] SETTING = new Object[][][] {
			{ {BanSpojMzdy.class} }, //Class
			{ {false} }, //Common
			{ {} }, //Filter
			{ {asc("buc")} }, //Sort
			{ //FK
				{"stat", Stat.class, "stat"}, {"region", Region.class, "region"}, 
				{"firma", Adresar.class, "firma"}, {"smerKod", SmerKod.class, "smerKod"}, 
				{"konSym", KonSym.class, "konSym"}, {"osoba", OsobaHlav.class, "osoba"}, 
			},
			{ //LinkedCollection
				
			},
			{ //AllProps
				{"id", "lastUpdate", "ulice", "mesto", "psc", "stat", "region", "popis", "poznam", "nazBanky", "buc", "iban", "bic", "specSym", "varSym", "primarni", "firma", "smerKod", "konSym", "osoba"}
			},
			{ //OneToMany
				{"extIds"} 
			}
		};
	}

	/**
	 * The common flag is true, and there are no FK or OneToMany entries, so this type's own links
	 * are only its four K properties. Many beans point at it: MzdSloz, Nepritomnost, Srazka,
	 * StalaMzdSloz and TypPracPomParam through cisMzdSloz, and the MzdCalc beans through
	 * mzdSlozIn, mzdSlozIn2 or mzdSlozOut.
	 */
	class CisMzdSlozBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {CisMzdSloz.class} }, //Class
			{ {true} }, //Common
			{ {} }, //Filter
			{ {asc("cisRad")} }, //Sort
			{ //FK
				
			},
			{ //LinkedCollection
				{"typSlozkyK", "typSlozky"}, {"skupSlozkyK", "skupinaSlozky"}, 
				{"vyznamK", "vyznamSlozky"}, {"doplatZdravK", "doplatZdrav"}, 
			},
			{ //AllProps
				{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo", "cisRad", "typSlozkyK", "skupSlozkyK", "naOsobu", "vsDatOd", "vsDatDo", "vsDnyKal", "vsDnyPrac", "vsDnySvatek", "vsHodiny", "vsHodinySvatek", "vsCastNaHod", "vsCastNaDen", "vsProcMzd", "vsZaklMzd", "vsZaklJeKracen", "vsCastMzd", "vsZmenaCastMzd", "vsPocetMes", "vsCisDoklNem", "vsDoplatZdrPoj", "vsPrumNaDenNem", "vsPrumNaHodNem", "vyznamK", "dnyPrac", "dnyKal", "dnySvatek", "hodiny", "castkaHod", "castkaDen", "procMzd", "zaklMzd", "zaklJeKracen", "castMzd", "zmenaCastMzd", "pocetMes", "cisDoklNem", "prumNaDenNem", "prumNaHodNem", "doplatZdravK", "pracovni", "ukladatNulove", "paskaMala", "paskaVelka", "paskaPole", "zapoctovyList", "uuid"}
			},
			NONE //OneToMany
		};
	}

	/**
	 * Sorted by rok, then by mesic, so entries within one year order by month. The
	 * polPodaniJmhzSet collection pairs with the hlavPodaniJmhz FK in PolPodaniJmhzBean, and both
	 * types map typPodaniK to the typPodaniMh collection. Its AllProps row has no lastUpdate.
	 */
	class HlavPodaniJmhzBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {HlavPodaniJmhz.class} }, //Class
			{ {false} }, //Common
			{ {} }, //Filter
			{ {asc("rok"), asc("mesic")} }, //Sort
			{ //FK
				
			},
			{ //LinkedCollection
				{"typPodaniK", "typPodaniMh"}, 
			},
			{ //AllProps
				{"id", "rok", "mesic", "datumPodani", "guid", "xml", "typPodaniK"}
			},
			{ //OneToMany
				{"polPodaniJmhzSet"} 
			}
		};
	}

	/**
	 * Rows sort by cisRad. CisMzdSloz is the target of three FK rows here, mzdSlozIn, mzdSlozIn2
	 * and mzdSlozOut, which differ only by property name. The mzdCalcHlav FK and MzdCalcHlav's
	 * radkaHromadne FK point at each other's types.
	 */
	class MzdCalcBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {MzdCalc.class} }, //Class
			{ {true} }, //Common
			{ {} }, //Filter
			{ {asc("cisRad")} }, //Sort
			{ //FK
				{"mzdCalcHlav", MzdCalcHlav.class, "mzdCalcHlav"}, {"mzdSlozIn", CisMzdSloz.class, "mzdSlozIn"}, 
				{"mzdSlozIn2", CisMzdSloz.class, "mzdSlozIn2"}, {"mzdSlozOut", CisMzdSloz.class, "mzdSlozOut"}, 
			},
			{ //LinkedCollection
				{"zaokrJakK", "zaokrJak"}, {"zaokrNaK", "zaokrNa"}, 
				{"operaceK", "mzdCalcOper"}, {"sumTypK", "mzdCalcSuma"}, 
			},
			{ //AllProps
				{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "cisRad", "koeficient", "koeficient2", "koeficient3", "zaokrJakK", "zaokrNaK", "poleIn", "poleIn2", "poleOut", "odHodnoty", "doHodnoty", "vyslOdHodnoty", "vyslDoHodnoty", "operaceK", "vyhodnotRocne", "sumTypK", "sumMesicu", "ispv", "vstupNapricPomery", "mzdCalcHlav", "mzdSlozIn", "mzdSlozIn2", "mzdSlozOut"}
			},
			NONE //OneToMany
		};
	}

	/**
	 * Four beans shown here carry an FK named mzdCalcHlav back to this type: MzdCalcInit, MzdCalc,
	 * TypPracPomParam and MzdCalcHrom. Its OneToMany row names four collections to match. Its
	 * single FK, radkaHromadne, targets MzdCalc, so the two types reference each other in both
	 * directions.
	 */
	class MzdCalcHlavBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {MzdCalcHlav.class} }, //Class
			{ {true} }, //Common
			{ {} }, //Filter
			{ {asc("kod")} }, //Sort
			{ //FK
				{"radkaHromadne", MzdCalc.class, "radkaHromadne"}, 
			},
			{ //LinkedCollection
				
			},
			{ //AllProps
				{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo", "radkaHromadne"}
			},
			{ //OneToMany
				{"radkyMzdCalcInit", "radkyMzdCalc", "typPracPomParams", "radkyMzdCalcHrom"} 
			}
		};
	}

	/**
	 * Shares with MzdCalc the cisRad sort and the zaokrJakK/zaokrNaK pairs mapped to the same
	 * collections. It has only the mzdSlozIn and mzdSlozOut FKs, without mzdSlozIn2, operaceK or
	 * sumTypK.
	 */
	class MzdCalcHromBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {MzdCalcHrom.class} }, //Class
			{ {true} }, //Common
			{ {} }, //Filter
			{ {asc("cisRad")} }, //Sort
			{ //FK
				{"mzdCalcHlav", MzdCalcHlav.class, "mzdCalcHlav"}, {"mzdSlozIn", CisMzdSloz.class, "mzdSlozIn"}, 
				{"mzdSlozOut", CisMzdSloz.class, "mzdSlozOut"}, 
			},
			{ //LinkedCollection
				{"zaokrJakK", "zaokrJak"}, {"zaokrNaK", "zaokrNa"}, 
			},
			{ //AllProps
				{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "cisRad", "zaokrJakK", "zaokrNaK", "poleIn", "poleOut", "mzdCalcHlav", "mzdSlozIn", "mzdSlozOut"}
			},
			NONE //OneToMany
		};
	}

	/**
	 * Besides the mzdCalcHlav and mzdSlozOut FKs it shares with MzdCalc, it references TypPracPom.
	 * Its three K properties map to collections named with the mzdCalc prefix.
	 */
	class MzdCalcInitBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {MzdCalcInit.class} }, //Class
			{ {true} }, //Common
			{ {} }, //Filter
			{ {asc("cisRad")} }, //Sort
			{ //FK
				{"mzdCalcHlav", MzdCalcHlav.class, "mzdCalcHlav"}, {"typPracPom", TypPracPom.class, "typPracPom"}, 
				{"mzdSlozOut", CisMzdSloz.class, "mzdSlozOut"}, 
			},
			{ //LinkedCollection
				{"zdrojK", "mzdCalcZdroj"}, {"platnostK", "mzdCalcPlatnost"}, 
				{"zpracDatumK", "mzdCalcZpracDatum"}, 
			},
			{ //AllProps
				{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "cisRad", "zdrojK", "poleIn", "poleOut", "platnostK", "zpracDatumK", "mzdCalcHlav", "typPracPom", "mzdSlozOut"}
			},
			NONE //OneToMany
		};
	}

	/**
	 * Nine FKs, one of which, odmena, targets MzdSloz itself, so a record can point at another
	 * record of the same type. The stalaMzdSloz, srazka and nepritomnost FKs reach types whose
	 * settings are also defined in this interface. Person and employment references go to
	 * OsobaHlav and PracPomHlav.
	 */
	class MzdSlozBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {MzdSloz.class} }, //Class
			{ {false} }, //Common
			{ {} }, //Filter
			{ {asc("cisRad")} }, //Sort
			{ //FK
				{"osoba", OsobaHlav.class, "osoba"}, {"pracPom", PracPomHlav.class, "pracPom"}, 
				{"cisMzdSloz", CisMzdSloz.class, "cisMzdSloz"}, {"stredisko", Stredisko.class, "stredisko"}, 
				{"zakazka", Zakazka.class, "zakazka"}, {"stalaMzdSloz", StalaMzdSloz.class, "stalaMzdSloz"}, 
				{"srazka", Srazka.class, "srazka"}, {"nepritomnost", Nepritomnost.class, "nepritomnost"}, 
				{"odmena", MzdSloz.class, "odmena"}, 
			},
			{ //LinkedCollection
				{"typSlozkyK", "typSlozky"}, {"skupSlozkyK", "skupinaSlozky"}, 
				{"doplatZdravK", "doplatZdrav"}, 
			},
			{ //AllProps
				{"id", "lastUpdate", "cisRad", "kod", "nazev", "poznam", "typSlozkyK", "skupSlozkyK", "rok", "mesic", "datumOd", "datumDo", "dnyPrac", "dnyKal", "dnyKalReal", "dnySvatek", "hodiny", "hodinySvatek", "castkaHod", "castkaDen", "procMzd", "zaklMzd", "zaklJeKracen", "castMzd", "zmenaCastMzd", "zmenaCasu", "pocetMes", "cisDoklNem", "prumNaDenNem", "prumNaHodNem", "doplatZdravK", "pracovni", "datumDoklad", "rokPlatba", "mesicPlatba", "doubleX", "osoba", "pracPom", "cisMzdSloz", "stredisko", "zakazka", "stalaMzdSloz", "srazka", "nepritomnost", "odmena"}
			},
			{ //OneToMany
				{"extIds"} 
			}
		};
	}

	/**
	 * Declares no sort order and uses NONE for OneToMany. Its FKs target OsobaHlav, DoklFak,
	 * PolFak and DoklInt, while rok, mesic and vyznamK are its own properties.
	 */
	class MzdVazbaZavBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {MzdVazbaZav.class} }, //Class
			{ {false} }, //Common
			{ {} }, //Filter
			{ {} }, //Sort
			{ //FK
				{"osoba", OsobaHlav.class, "osoba"}, {"doklFak", DoklFak.class, "doklFak"}, 
				{"polFak", PolFak.class, "polFak"}, {"doklInt", DoklInt.class, "doklInt"}, 
			},
			{ //LinkedCollection
				{"vyznamK", "vyznamSlozky"}, 
			},
			{ //AllProps
				{"id", "lastUpdate", "rok", "mesic", "vyznamK", "osoba", "doklFak", "polFak", "doklInt"}
			},
			NONE //OneToMany
		};
	}

	/**
	 * Sorted by platiOd ascending. All three K properties map to collections prefixed cssz.
	 * MzdSloz, MzdyExtId and PrilohaMzdy each hold an FK named nepritomnost that targets this
	 * type.
	 */
	class NepritomnostBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {Nepritomnost.class} }, //Class
			{ {false} }, //Common
			{ {} }, //Filter
			{ {asc("platiOd")} }, //Sort
			{ //FK
				{"osoba", OsobaHlav.class, "osoba"}, {"cisMzdSloz", CisMzdSloz.class, "cisMzdSloz"}, 
				{"pracPom", PracPomHlav.class, "pracPom"}, 
			},
			{ //LinkedCollection
				{"csszDuvodOsetrovneK", "csszDuvodOsetrovne"}, {"csszDuvodOtcovskeK", "csszDuvodOtcovske"}, 
				{"csszDuvodPrevzetiPpmK", "csszDuvodPrevzeti"}, 
			},
			{ //AllProps
				{"id", "lastUpdate", "platiOd", "platiDo", "trvani", "hodin1Den", "hodinXDen", "poznam", "cisloRozhodnuti", "csszDuvodOsetrovneK", "csszNazevSkoly", "csszIcSkoly", "csszDuvodOtcovskeK", "csszDuvodPrevzetiPpmK", "pocetPriloh", "stitky", "osoba", "cisMzdSloz", "pracPom"}
			},
			{ //OneToMany
				{"extIds"} 
			}
		};
	}

	/**
	 * Has 19 FK rows, nine of them targeting Stat under different names, such as statNaroz and
	 * statKon. osobaHlav and nadzizeny both target OsobaHlav, and diteOdpoc1, diteOdpoc2 and
	 * osobaVyzivDeti target OsobaBlizkaHlav. Unlike OsobaHlav, its AllProps row includes platiOd
	 * and platiDo.
	 */
	class OsobaBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {Osoba.class} }, //Class
			{ {false} }, //Common
			{ {} }, //Filter
			{ {asc("osbCis")} }, //Sort
			{ //FK
				{"osobaHlav", OsobaHlav.class, "osobaHlav"}, {"skupOsob", SkupOsob.class, "skupOsob"}, 
				{"nadzizeny", OsobaHlav.class, "nadzizeny"}, {"statNaroz", Stat.class, "statNaroz"}, 
				{"statObcan", Stat.class, "statObcan"}, {"stredisko", Stredisko.class, "stredisko"}, 
				{"stat", Stat.class, "stat"}, {"statKon", Stat.class, "statKon"}, 
				{"statKonTuz", Stat.class, "statKonTuz"}, {"zdravPoj", Adresar.class, "zdravPoj"}, 
				{"cizPojStat", Stat.class, "cizPojStat"}, {"tdDobirka", TypDokl.class, "tdDobirka"}, 
				{"tdZaloha", TypDokl.class, "tdZaloha"}, {"diteOdpoc1", OsobaBlizkaHlav.class, "diteOdpoc1"}, 
				{"diteOdpoc2", OsobaBlizkaHlav.class, "diteOdpoc2"}, {"osobaVyzivDeti", OsobaBlizkaHlav.class, "osobaVyzivDeti"}, 
				{"statRezidentstvi", Stat.class, "statRezidentstvi"}, {"statVydalDoklTotoznosti", Stat.class, "statVydalDoklTotoznosti"}, 
				{"statCiziPravniPredpisy", Stat.class, "statCiziPravniPredpisy"}, 
			},
			{ //LinkedCollection
				{"pohlaviK", "pohlavi"}, {"typVztahuK", "typVztahuOsoba"}, 
				{"rodStavK", "rodStav"}, {"nezPohlaviK", "pohlavi"}, 
				{"zpusPlatbyK", "zpusobPlatby"}, {"cizTypDanIdentifK", "mzdTypDanIdentifOsoba"}, 
				{"cizTypDokladuK", "mzdTypDokladuCiz"}, {"typZdravOmezeniK", "mzdTypZdravOmezeni"}, 
				{"nejvyssiVzdelaniK", "mzdKatDosazVzdelani"}, {"cizPojSpecK", "mzdCizNositelPojisteni"}, 
				{"cizVolnyPristupTrhPraceDuvodK", "mzdCizVolnyTrhPrace"}, {"cizDruhPracOpravneniK", "mzdCizDruhPracOpravneni"}, 
				{"pracOpravneniVydalK", "mzdPobockaUP"}, 
			},
			{ //AllProps
				{"id", "lastUpdate", "platiOd", "platiDo", "osbCis", "osbCisAlter", "prijmeni", "jmeno", "titul", "datNaroz", "rodCis", "ecp", "pohlaviK", "kvalifikace", "funkce", "typVztahuK", "prijmeniRod", "prijmeniPred", "mistoNaroz", "rodStavK", "starobniDuch", "starobniPredDuch", "vdovskyDuch", "sirotciDuch", "zahranicniDuch", "duchodOd", "nezPartner", "nezZTP", "nezZTPOd", "nezZTPDo", "nezPrijmeni", "nezJmeno", "nezPrijmeniRod", "nezTitul", "nezDatNaroz", "nezRodCis", "nezPohlaviK", "nezOd", "nezDo", "poznam", "ispvVzdelani", "ispvZamest", "ispvOkres", "ispvPostaveni", "ispvVedouci", "ulice", "psc", "posta", "mesto", "uliceKon", "pscKon", "postaKon", "mestoKon", "email", "fax", "mobil", "telefon", "uliceKonTuz", "pscKonTuz", "postaKonTuz", "mestoKonTuz", "zpusPlatbyK", "podpisProhl", "danNerezid", "zdrPojDoplat", "zdrPojDoplatVzdy", "zdrPojDoplatRozdel", "cisPojist", "prukazZTP", "cisPrukaz", "odpracRokuPred", "odpracDnuPred", "minuleSoc", "minuleZdrav", "invalOd", "invalCast", "invalPlna", "student", "slevaPoplat", "odpocetDeti", "odpocetDeti3", "snizVymZaklZp", "password", "predNemPoj", "soucNemPoj", "ucastnikDuchSpor", "cisUcastDuchSpor", "slevaSpPracDuchodce", "cizPojNazev", "cizPojUlice", "cizPojMesto", "cizPojPsc", "cizPojCislo", "pocetPriloh", "stitky", "oic", "statRezidOd", "cizVcp", "cizTypDanIdentifK", "cizTaxIdRez", "cizTypDokladuK", "cizCisDoklTotoznosti", "cizDoklTotoznostiVydal", "cisPopisne", "cisOrientacni", "cisPopisneKon", "cisOrientacniKon", "cisPopisneKonTuz", "cisOrientacniKonTuz", "cizPojPopisneCis", "cizPojOrientacniCis", "kodRuian", "kodRuianKon", "kodRuianKonTuz", "zdravOmezeniDo", "typZdravOmezeniK", "nejvyssiVzdelaniK", "cizPojSpecK", "volnyPristupTrhPrace", "cizVolnyPristupTrhPraceDuvodK", "cizDruhPracOpravneniK", "pracOpravneniVydalK", "idPracOpravneni", "pracOpravneniOd", "pracOpravneniDo", "ciziPravniPredpisy", "snizDuchVek", "duchVekOd", "duchodMimoCssz", "duchodJinyNositelPojisteniOd", "detiVyzivujeJinaOsoba", "hesloVyplneno", "nepobiraDuchodVPlneVysi", "osobaHlav", "skupOsob", "nadzizeny", "statNaroz", "statObcan", "stredisko", "stat", "statKon", "statKonTuz", "zdravPoj", "cizPojStat", "tdDobirka", "tdZaloha", "diteOdpoc1", "diteOdpoc2", "osobaVyzivDeti", "statRezidentstvi", "statVydalDoklTotoznosti", "statCiziPravniPredpisy"}
			},
			{ //OneToMany
				{"extIds"} 
			}
		};
	}

	/**
	 * No sort order is declared. The osoba FK targets OsobaHlav and the osobaBlizkaHlav FK targets
	 * OsobaBlizkaHlav, and each of those types lists osobyBlizke in its OneToMany row.
	 */
	class OsobaBlizkaBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {OsobaBlizka.class} }, //Class
			{ {false} }, //Common
			{ {} }, //Filter
			{ {} }, //Sort
			{ //FK
				{"osoba", OsobaHlav.class, "osoba"}, {"vztah", Vztah.class, "vztah"}, 
				{"osobaBlizkaHlav", OsobaBlizkaHlav.class, "osobaBlizkaHlav"}, 
			},
			{ //LinkedCollection
				{"pohlaviK", "pohlavi"}, 
			},
			{ //AllProps
				{"id", "lastUpdate", "prijmeni", "jmeno", "datNaroz", "pohlaviK", "rodCis", "ztp_P", "ztp_POd", "ztp_PDo", "poznam", "dite", "student", "platiOd", "platiDo", "stitky", "osoba", "vztah", "osobaBlizkaHlav"}
			},
			{ //OneToMany
				{"extIds"} 
			}
		};
	}

	/**
	 * Apart from id and lastUpdate, its five properties (prijmeni, jmeno, rodCis, datNaroz and
	 * osoba) all appear in OsobaBlizka's AllProps row too. The osobyBlizke collection pairs with
	 * OsobaBlizka's FK of the same type.
	 */
	class OsobaBlizkaHlavBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {OsobaBlizkaHlav.class} }, //Class
			{ {false} }, //Common
			{ {} }, //Filter
			{ {} }, //Sort
			{ //FK
				{"osoba", OsobaHlav.class, "osoba"}, 
			},
			{ //LinkedCollection
				 
			},
			{ //AllProps
				{"id", "lastUpdate", "prijmeni", "jmeno", "rodCis", "datNaroz", "osoba"}
			},
			{ //OneToMany
				{"extIds", "osobyBlizke"} 
			}
		};
	}

	/**
	 * Its AllProps row is a subset of Osoba's, without platiOd or platiDo, and most beans here
	 * that refer to a person target this type rather than Osoba. The banSpojeni and ucely
	 * collections pair with the osoba FK in BanSpojMzdyBean and the osobaHlav FK in UcelMzdyBean.
	 */
	class OsobaHlavBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {OsobaHlav.class} }, //Class
			{ {true} }, //Common
			{ {} }, //Filter
			{ {asc("osbCis")} }, //Sort
			{ //FK
				
			},
			{ //LinkedCollection
				 
			},
			{ //AllProps
				{"id", "lastUpdate", "osbCis", "prijmeni", "jmeno", "titul", "password", "email", "rodCis", "ecp", "oic", "duchodOd"}
			},
			{ //OneToMany
				{"nastaveni", "osobyBlizke", "banSpojeni", "extIds", "ucely"} 
			}
		};
	}

	/**
	 * AllProps holds only id, guid, typPodaniK and the two FKs. hlavPodaniJmhz attaches each
	 * record to a HlavPodaniJmhz, and pracPomHlav targets PracPomHlav rather than PracPom.
	 */
	class PolPodaniJmhzBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {PolPodaniJmhz.class} }, //Class
			{ {false} }, //Common
			{ {} }, //Filter
			{ {} }, //Sort
			{ //FK
				{"hlavPodaniJmhz", HlavPodaniJmhz.class, "hlavPodaniJmhz"}, {"pracPomHlav", PracPomHlav.class, "pracPomHlav"}, 
			},
			{ //LinkedCollection
				{"typPodaniK", "typPodaniMh"}, 
			},
			{ //AllProps
				{"id", "guid", "typPodaniK", "hlavPodaniJmhz", "pracPomHlav"}
			},
			NONE //OneToMany
		};
	}

	/**
	 * Sorted by hlavni descending, then kod ascending, the same keys as PracPomHlav. Of its 18
	 * FKs, nine target TypDokl and five target TypUcOp, and those fourteen names recur as FKs in
	 * SkupOsobBean. profeseMinVzdelaniK shares the mzdKatDosazVzdelani collection with Osoba's
	 * nejvyssiVzdelaniK.
	 */
	class PracPomBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {PracPom.class} }, //Class
			{ {false} }, //Common
			{ {} }, //Filter
			{ {desc("hlavni"), asc("kod")} }, //Sort
			{ //FK
				{"pracPomHlav", PracPomHlav.class, "pracPomHlav"}, {"osoba", OsobaHlav.class, "osoba"}, 
				{"typPracPom", TypPracPom.class, "typPracPom"}, {"tdIntHruba", TypDokl.class, "tdIntHruba"}, 
				{"tdIntNahrad", TypDokl.class, "tdIntNahrad"}, {"tdIntCestDoLim", TypDokl.class, "tdIntCestDoLim"}, 
				{"tdIntCestNadLim", TypDokl.class, "tdIntCestNadLim"}, {"tdIntStravPausDoLim", TypDokl.class, "tdIntStravPausDoLim"}, 
				{"tdIntStravPausNadLim", TypDokl.class, "tdIntStravPausNadLim"}, {"tdIntHomeofficeDoLim", TypDokl.class, "tdIntHomeofficeDoLim"}, 
				{"tdIntHomeofficeNadLim", TypDokl.class, "tdIntHomeofficeNadLim"}, {"tuoZavSocZam", TypUcOp.class, "tuoZavSocZam"}, 
				{"tuoZavSocFir", TypUcOp.class, "tuoZavSocFir"}, {"tuoZavZdrZam", TypUcOp.class, "tuoZavZdrZam"}, 
				{"tuoZavZdrFir", TypUcOp.class, "tuoZavZdrFir"}, {"tuoZavDan", TypUcOp.class, "tuoZavDan"}, 
				{"tdSrazkaStrav", TypDokl.class, "tdSrazkaStrav"}, {"statMistoVykPrace", Stat.class, "statMistoVykPrace"}, 
			},
			{ //LinkedCollection
				{"pracRozvrhK", "pracRozvrh"}, {"plneniOdprDobyK", "plneniOdprDoby"}, 
				{"typMzdyK", "typMzdy"}, {"duvodSlevaSPFirmaK", "duvodSlevaSpFirma"}, 
				{"tydenPracDobaK", "tydenPracDoba"}, {"duvodUkonceniCsszK", "csszDuvodUkonceni"}, 
				{"duvodNeposkytnutiCsszK", "csszDuvodNeposkytnuti"}, {"cizDuvodPredcasUkonceniK", "mzdDuvodPredcasKonceZam"}, 
				{"pracovniRezimK", "mzdPracRezim"}, {"praceProbihaK", "mzdPrubehPrace"}, 
				{"nastrojApzK", "mzdNastrojAPZ"}, {"blizsiUrceniPpvK", "mzdyBlizsiUrceniPPV"}, 
				{"profeseMinVzdelaniK", "mzdKatDosazVzdelani"}, 
			},
			{ //AllProps
				{"id", "lastUpdate", "platiOd", "platiDo", "kod", "nazev", "aktivniOd", "aktivniDo", "hlavni", "pracRozvrhK", "plneniOdprDobyK", "typMzdyK", "mesicniMzda", "hodinovaMzda", "zacatek", "skutecnyNastup", "nastup", "tarifTrida", "uvazHodTydne", "uvazHodDenne", "uvazDnuTydne", "zacPracDoby", "svatkyPrumer", "procMinMzd", "predHrubPrijem", "malyRozsah", "prominutiSPFirma", "slevaSPFirma", "duvodSlevaSPFirmaK", "slevaSpFirmaOd", "slevaSpFirmaDo", "konecPomeru", "konecZkusDoby", "konecUrciteDoby", "zlistSdeleni", "zlistUkonceni", "zlistDuvod", "kodELDP", "kodCsszPP", "dovoleneRocne", "dovoleneRocneHod", "tydenPracDobaK", "fondSta", "uvazPo", "uvazUt", "uvazSt", "uvazCt", "uvazPa", "uvazSo", "uvazNe", "narokOdstupne", "odstupnePlnaVyse", "odstupneNasobek", "duvodUkonceniCsszK", "duvodNeposkytnutiCsszK", "stitky", "ukoncenoSmrti", "zamNenastoupil", "cizDuvodPredcasUkonceniK", "idPpv", "pracovniRezimK", "nepretrzityProvoz", "praceProbihaK", "mistoVykPracePredpokl", "mistoVykPracePracSmlouva", "mistoVykPracePracSmlouvaObec", "mistoVykPraceObecPracSmlouvaKod", "mistoVykPraceObec", "mistoVykPraceObecKod", "prispevekApz", "nastrojApzK", "profeseKod", "poziceNazev", "vedouciPozice", "blizsiUrceniPpvK", "profeseMinVzdelaniK", "postaveniVZamestnani", "dppOvocnarstvi", "rizikPrace3sk", "pracPomHlav", "osoba", "typPracPom", "tdIntHruba", "tdIntNahrad", "tdIntCestDoLim", "tdIntCestNadLim", "tdIntStravPausDoLim", "tdIntStravPausNadLim", "tdIntHomeofficeDoLim", "tdIntHomeofficeNadLim", "tuoZavSocZam", "tuoZavSocFir", "tuoZavZdrZam", "tuoZavZdrFir", "tuoZavDan", "tdSrazkaStrav", "statMistoVykPrace"}
			},
			{ //OneToMany
				{"extIds"} 
			}
		};
	}

	/**
	 * Its AllProps row is a subset of PracPom's. MzdSloz, Nepritomnost, PraceStred, Smeny,
	 * StalaMzdSloz and PolPodaniJmhz point at this type instead of PracPom. Its only FK, osoba,
	 * targets OsobaHlav.
	 */
	class PracPomHlavBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {PracPomHlav.class} }, //Class
			{ {false} }, //Common
			{ {} }, //Filter
			{ {desc("hlavni"), asc("kod")} }, //Sort
			{ //FK
				{"osoba", OsobaHlav.class, "osoba"}, 
			},
			{ //LinkedCollection
				 
			},
			{ //AllProps
				{"id", "lastUpdate", "aktivniOd", "aktivniDo", "kod", "nazev", "hlavni", "zamNenastoupil", "zacatek", "skutecnyNastup", "konecPomeru", "konecZkusDoby", "konecUrciteDoby", "idPpv", "osoba"}
			},
			{ //OneToMany
				{"extIds"} 
			}
		};
	}

	/**
	 * Declares no sort and no linked collections. Its FKs target OsobaHlav, PracPomHlav,
	 * Stredisko, Zakazka and Cinnost, and the period and amount fields (rok, mesic, datumOd,
	 * datumDo, hodin, procento) are its own properties.
	 */
	class PraceStredBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {PraceStred.class} }, //Class
			{ {false} }, //Common
			{ {} }, //Filter
			{ {} }, //Sort
			{ //FK
				{"osoba", OsobaHlav.class, "osoba"}, {"pracPom", PracPomHlav.class, "pracPom"}, 
				{"stredisko", Stredisko.class, "stredisko"}, {"zakazka", Zakazka.class, "zakazka"}, 
				{"cinnost", Cinnost.class, "cinnost"}, 
			},
			{ //LinkedCollection
				 
			},
			{ //AllProps
				{"id", "lastUpdate", "rok", "mesic", "datumOd", "datumDo", "hodin", "poznam", "procento", "osoba", "pracPom", "stredisko", "zakazka", "cinnost"}
			},
			{ //OneToMany
				{"extIds"} 
			}
		};
	}

	/**
	 * The common flag is true, and rows sort by kod. Its 16 FKs are PracPom's TypDokl and TypUcOp
	 * set plus tdIntPrispevky and tdZavPrispevky. Osoba and Smeny each reach this type through an
	 * FK named skupOsob.
	 */
	class SkupOsobBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {SkupOsob.class} }, //Class
			{ {true} }, //Common
			{ {} }, //Filter
			{ {asc("kod")} }, //Sort
			{ //FK
				{"tdIntHruba", TypDokl.class, "tdIntHruba"}, {"tdIntNahrad", TypDokl.class, "tdIntNahrad"}, 
				{"tdIntCestDoLim", TypDokl.class, "tdIntCestDoLim"}, {"tdIntCestNadLim", TypDokl.class, "tdIntCestNadLim"}, 
				{"tdIntStravPausDoLim", TypDokl.class, "tdIntStravPausDoLim"}, {"tdIntStravPausNadLim", TypDokl.class, "tdIntStravPausNadLim"}, 
				{"tdIntHomeofficeDoLim", TypDokl.class, "tdIntHomeofficeDoLim"}, {"tdIntHomeofficeNadLim", TypDokl.class, "tdIntHomeofficeNadLim"}, 
				{"tuoZavSocZam", TypUcOp.class, "tuoZavSocZam"}, {"tuoZavSocFir", TypUcOp.class, "tuoZavSocFir"}, 
				{"tuoZavZdrZam", TypUcOp.class, "tuoZavZdrZam"}, {"tuoZavZdrFir", TypUcOp.class, "tuoZavZdrFir"}, 
				{"tuoZavDan", TypUcOp.class, "tuoZavDan"}, {"tdSrazkaStrav", TypDokl.class, "tdSrazkaStrav"}, 
				{"tdIntPrispevky", TypDokl.class, "tdIntPrispevky"}, {"tdZavPrispevky", TypDokl.class, "tdZavPrispevky"}, 
			},
			{ //LinkedCollection
				{"tydenPracDobaK", "tydenPracDoba"}, 
			},
			{ //AllProps
				{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo", "tydenPracDobaK", "fondSta", "workFlow", "tdIntHruba", "tdIntNahrad", "tdIntCestDoLim", "tdIntCestNadLim", "tdIntStravPausDoLim", "tdIntStravPausNadLim", "tdIntHomeofficeDoLim", "tdIntHomeofficeNadLim", "tuoZavSocZam", "tuoZavSocFir", "tuoZavZdrZam", "tuoZavZdrFir", "tuoZavDan", "tdSrazkaStrav", "tdIntPrispevky", "tdZavPrispevky"}
			},
			{ //OneToMany
				{"extIds"} 
			}
		};
	}

	/**
	 * Sorted by rok, then mesic, as in HlavPodaniJmhzBean. Its FKs target SkupOsob, OsobaHlav and
	 * PracPomHlav, and planovane and skutecne are plain properties.
	 */
	class SmenyBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {Smeny.class} }, //Class
			{ {false} }, //Common
			{ {} }, //Filter
			{ {asc("rok"), asc("mesic")} }, //Sort
			{ //FK
				{"skupOsob", SkupOsob.class, "skupOsob"}, {"osoba", OsobaHlav.class, "osoba"}, 
				{"pracPom", PracPomHlav.class, "pracPom"}, 
			},
			{ //LinkedCollection
				 
			},
			{ //AllProps
				{"id", "lastUpdate", "rok", "mesic", "planovane", "skutecne", "skupOsob", "osoba", "pracPom"}
			},
			{ //OneToMany
				{"extIds"} 
			}
		};
	}

	/**
	 * Declares no sort order. The banSpoj, typOstZav and typIntDokl FKs recur unchanged in
	 * StalaMzdSlozBean. zpusobPlatbyK maps to the zpusobPlatby collection that Osoba's zpusPlatbyK
	 * uses too. MzdSloz points back to this type through its srazka FK.
	 */
	class SrazkaBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {Srazka.class} }, //Class
			{ {false} }, //Common
			{ {} }, //Filter
			{ {} }, //Sort
			{ //FK
				{"osoba", OsobaHlav.class, "osoba"}, {"cisMzdSloz", CisMzdSloz.class, "cisMzdSloz"}, 
				{"banSpoj", BanSpojMzdy.class, "banSpoj"}, {"typOstZav", TypDokl.class, "typOstZav"}, 
				{"typIntDokl", TypDokl.class, "typIntDokl"}, 
			},
			{ //LinkedCollection
				{"typSlozkyK", "typSlozky"}, {"skupSlozkyK", "skupinaSlozky"}, 
				{"zpusobPlatbyK", "zpusobPlatby"}, 
			},
			{ //AllProps
				{"id", "lastUpdate", "prednostni", "poradi", "kod", "nazev", "poznam", "typSlozkyK", "skupSlozkyK", "srazkaOd", "srazkaDo", "deponovatDo", "procMzd", "zpusobPlatbyK", "castka", "pocatek", "celkem", "zbyva", "kdatu", "splatnost", "osoba", "cisMzdSloz", "banSpoj", "typOstZav", "typIntDokl"}
			},
			{ //OneToMany
				{"extIds"} 
			}
		};
	}

	/**
	 * Its eight FKs combine the stredisko and zakazka targets found in MzdSloz with the banSpoj,
	 * typOstZav and typIntDokl trio from Srazka. typPodilK maps to typPodil, and MzdSloz refers
	 * back to this type through stalaMzdSloz.
	 */
	class StalaMzdSlozBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {StalaMzdSloz.class} }, //Class
			{ {false} }, //Common
			{ {} }, //Filter
			{ {} }, //Sort
			{ //FK
				{"osoba", OsobaHlav.class, "osoba"}, {"pracPom", PracPomHlav.class, "pracPom"}, 
				{"cisMzdSloz", CisMzdSloz.class, "cisMzdSloz"}, {"stredisko", Stredisko.class, "stredisko"}, 
				{"zakazka", Zakazka.class, "zakazka"}, {"banSpoj", BanSpojMzdy.class, "banSpoj"}, 
				{"typOstZav", TypDokl.class, "typOstZav"}, {"typIntDokl", TypDokl.class, "typIntDokl"}, 
			},
			{ //LinkedCollection
				{"typSlozkyK", "typSlozky"}, {"skupSlozkyK", "skupinaSlozky"}, 
				{"typPodilK", "typPodil"}, 
			},
			{ //AllProps
				{"id", "lastUpdate", "kod", "nazev", "poznam", "typSlozkyK", "skupSlozkyK", "datumOd", "datumDo", "castkaHod", "castkaDen", "procMzd", "zaklMzd", "castMzd", "dnyKal", "dnyPrac", "dnySvatek", "hodiny", "hodinySvatek", "prumNaDenNem", "prumNaHodNem", "zaklJeKracen", "pocetMes", "podil", "typPodilK", "stitky", "osoba", "pracPom", "cisMzdSloz", "stredisko", "zakazka", "banSpoj", "typOstZav", "typIntDokl"}
			},
			{ //OneToMany
				{"extIds"} 
			}
		};
	}

	/**
	 * The common flag is true, rows sort by kod, and there are no FK, linked-collection or
	 * OneToMany entries. AllProps stops at the twelve columns that also open the rows of
	 * CisMzdSloz, MzdCalcHlav, SkupOsob, TypPracPomParam and Vztah. PracPom, MzdCalcInit and
	 * TypPracPomParam point at this type.
	 */
	class TypPracPomBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {TypPracPom.class} }, //Class
			{ {true} }, //Common
			{ {} }, //Filter
			{ {asc("kod")} }, //Sort
			{ //FK
				
			},
			{ //LinkedCollection
				 
			},
			{ //AllProps
				{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo"}
			},
			NONE //OneToMany
		};
	}

	/**
	 * Sorted by cisRad, and backs the typPracPomParams collection listed by MzdCalcHlav. Its FKs
	 * target MzdCalcHlav, TypPracPom and CisMzdSloz, and the rest of its AllProps are its own
	 * properties.
	 */
	class TypPracPomParamBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {TypPracPomParam.class} }, //Class
			{ {true} }, //Common
			{ {} }, //Filter
			{ {asc("cisRad")} }, //Sort
			{ //FK
				{"mzdCalcHlav", MzdCalcHlav.class, "mzdCalcHlav"}, {"typPracPom", TypPracPom.class, "typPracPom"}, 
				{"cisMzdSloz", CisMzdSloz.class, "cisMzdSloz"}, 
			},
			{ //LinkedCollection
				 
			},
			{ //AllProps
				{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo", "cisRad", "odHodnoty", "doHodnoty", "koeficient", "poleTest", "poleNuluj", "actMalyRoz", "actVelkyRoz", "actMaProhl", "actNemaProhl", "actDanNerez", "actDanRez", "actZdrDopl", "actZdrNedopl", "typRovno", "mzdCalcHlav", "typPracPom", "cisMzdSloz"}
			},
			NONE //OneToMany
		};
	}

	/**
	 * The common flag is true, and rows sort by kod. Both K properties map to collections prefixed
	 * cssz. OsobaBlizka references this type through its vztah FK.
	 */
	class VztahBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {Vztah.class} }, //Class
			{ {true} }, //Common
			{ {} }, //Filter
			{ {asc("kod")} }, //Sort
			{ //FK
				
			},
			{ //LinkedCollection
				{"csszRodVztahKodK", "csszRodVztahKod"}, {"csszVztahKodK", "csszVztahKod"}, 
			},
			{ //AllProps
				{"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "platiOd", "platiDo", "csszRodVztahKodK", "csszVztahKodK"}
			},
			NONE //OneToMany
		};
	}

	/**
	 * Each FK property name is its target's simple class name with a lowercase first letter. Here
	 * osoba targets Osoba and pracPom targets PracPom, whereas most other beans use those names
	 * for OsobaHlav and PracPomHlav. The targets are types whose OneToMany row lists extIds. extId
	 * and tabulka are its only other properties besides id.
	 */
	class MzdyExtIdBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {MzdyExtId.class} }, //Class
			{ {false} }, //Common
			{ {} }, //Filter
			{ {} }, //Sort
			{ //FK
				{"banSpojMzdy", BanSpojMzdy.class, "banSpojMzdy"}, {"osobaBlizka", OsobaBlizka.class, "osobaBlizka"}, 
				{"osobaBlizkaHlav", OsobaBlizkaHlav.class, "osobaBlizkaHlav"}, {"nepritomnost", Nepritomnost.class, "nepritomnost"}, 
				{"osoba", Osoba.class, "osoba"}, {"osobaHlav", OsobaHlav.class, "osobaHlav"}, 
				{"pracPom", PracPom.class, "pracPom"}, {"pracPomHlav", PracPomHlav.class, "pracPomHlav"}, 
				{"skupOsob", SkupOsob.class, "skupOsob"}, {"smeny", Smeny.class, "smeny"}, 
				{"srazka", Srazka.class, "srazka"}, {"stalaMzdSloz", StalaMzdSloz.class, "stalaMzdSloz"}, 
				{"praceStred", PraceStred.class, "praceStred"}, {"mzdSloz", MzdSloz.class, "mzdSloz"}, 
			},
			{ //LinkedCollection
				 
			},
			{ //AllProps
				{"id", "extId", "tabulka", "banSpojMzdy", "osobaBlizka", "osobaBlizkaHlav", "nepritomnost", "osoba", "osobaHlav", "pracPom", "pracPomHlav", "skupOsob", "smeny", "srazka", "stalaMzdSloz", "praceStred", "mzdSloz"}
			},
			NONE //OneToMany
		};
	}

	/**
	 * Has 19 FKs spread across the adr, cen, dok, nast, ucto, w and mzdy packages. Only osoba
	 * (targeting OsobaHlav) and nepritomnost come from mzdy. typK maps to typPrilohy, and the
	 * OneToMany row lists extIds.
	 */
	class PrilohaMzdyBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {PrilohaMzdy.class} }, //Class
			{ {false} }, //Common
			{ {} }, //Filter
			{ {} }, //Sort
			{ //FK
				{"uzivatel", Uzivatel.class, "uzivatel"}, {"data", PrilohaData.class, "data"}, 
				{"doklFak", DoklFak.class, "doklFak"}, {"doklInt", DoklInt.class, "doklInt"}, 
				{"doklObch", DoklObch.class, "doklObch"}, {"doklSklad", DoklSklad.class, "doklSklad"}, 
				{"nastaveni", Nastaveni.class, "nastaveni"}, {"cenik", Cenik.class, "cenik"}, 
				{"adresar", Adresar.class, "adresar"}, {"kontakt", Kontakt.class, "kontakt"}, 
				{"konektor", Konektor.class, "konektor"}, {"report", Report.class, "report"}, 
				{"zakazka", Zakazka.class, "zakazka"}, {"smlouva", Smlouva.class, "smlouva"}, 
				{"polSmlouvy", PolSmlouvy.class, "polSmlouvy"}, {"uzel", Uzel.class, "uzel"}, 
				{"pozadavek", Pozadavek.class, "pozadavek"}, {"osoba", OsobaHlav.class, "osoba"}, 
				{"nepritomnost", Nepritomnost.class, "nepritomnost"}, 
			},
			{ //LinkedCollection
				{"typK", "typPrilohy"}, 
			},
			{ //AllProps
				{"id", "lastUpdate", "nazSoub", "poznam", "contentType", "preview", "typK", "prilozit", "pictureRate", "dataSize", "exportNaEshop", "link", "linkPicture", "mainAttachment", "dataHash", "pictureWidth", "pictureHeight", "uzivatel", "data", "doklFak", "doklInt", "doklObch", "doklSklad", "nastaveni", "cenik", "adresar", "kontakt", "konektor", "report", "zakazka", "smlouva", "polSmlouvy", "uzel", "pozadavek", "osoba", "nepritomnost"}
			},
			{ //OneToMany
				{"extIds"} 
			}
		};
	}

	/**
	 * Has 14 FKs. adresar and dodatNa both target Adresar, so only the property name separates
	 * those two rows. osobaHlav pairs with the ucely collection that OsobaHlavBean lists. AllProps
	 * has no lastUpdate, and OneToMany uses NONE.
	 */
	class UcelMzdyBean {
		private static final Object[][][] SETTING = new Object[][][] {
			{ {UcelMzdy.class} }, //Class
			{ {false} }, //Common
			{ {} }, //Filter
			{ {} }, //Sort
			{ //FK
				{"definiceUcelu", DefiniceUcelu.class, "definiceUcelu"}, {"doklFak", DoklFak.class, "doklFak"}, 
				{"adresar", Adresar.class, "adresar"}, {"doklObch", DoklObch.class, "doklObch"}, 
				{"doklSklad", DoklSklad.class, "doklSklad"}, {"doklInt", DoklInt.class, "doklInt"}, 
				{"kontakt", Kontakt.class, "kontakt"}, {"mistUrc", MistUrc.class, "mistUrc"}, 
				{"dodatNa", Adresar.class, "dodatNa"}, {"smlouva", Smlouva.class, "smlouva"}, 
				{"zakazka", Zakazka.class, "zakazka"}, {"zodpOsoba", Uzivatel.class, "zodpOsoba"}, 
				{"ucelLog", UcelLog.class, "ucelLog"}, {"osobaHlav", OsobaHlav.class, "osobaHlav"}, 
			},
			{ //LinkedCollection
				 
			},
			{ //AllProps
				{"id", "platiOd", "platiDo", "pozastaveno", "vyreseno", "definiceUcelu", "doklFak", "adresar", "doklObch", "doklSklad", "doklInt", "kontakt", "mistUrc", "dodatNa", "smlouva", "zakazka", "zodpOsoba", "ucelLog", "osobaHlav"}
			},
			NONE //OneToMany
		};
	}

	/**
	 * Declares no members and contributes no entry to VOS_SETTINGS.
	 */
	class Translations {
	};
}
