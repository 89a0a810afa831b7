/*
 * Lists feature-level access rights. Each right is bound to the class names it applies to, such as
 * value-object or view names, some with a $$ suffix. The constructors take varargs Objects that
 * may mix strings with the shared VSE_DOKL_VSE_POL.VALUES array, and
 * PristPravaFeaturesSettings.getClassNames turns them into the stored list. PRO_CTENI gathers the
 * rights that only allow reading data.
 */
package cz.talretro.service;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Ucetni prava vsech modulu.
 */
public enum UctoPristPravaFeatures implements PristPravaFeaturesable {
	Kusovnik("cCenik","CenikView"),
	/**
	 * VALUES is an Object[], so Java passes it directly as the varargs array, and the constructor
	 * receives its 32 strings as separate elements.
	 */
	Storno(VSE_DOKL_VSE_POL.VALUES),
	SlevaZmenaCeny("dDoklFak$$FAV","dPolFak$$FAV","dTypDokl$$FAV","dDoklInt$$POK","dPolInt$$POK","dTypDokl$$POK","dDoklObch$$NAV","dPolObch$$NAV","dTypDokl$$NAV","dDoklObch$$OBP","dPolObch$$OBP","dTypDokl$$OBP","dDoklObch$$PPP","dPolObch$$PPP","dTypDokl$$PPP"),
	/**
	 * Here the array is followed by another string, so the varargs array holds two elements: the
	 * whole VALUES array and "StavSkladu$$SKL". This mixed input is passed unchanged to
	 * getClassNames.
	 */
	Sumace(VSE_DOKL_VSE_POL.VALUES,"StavSkladu$$SKL"),
	Sluzby(VSE_DOKL_VSE_POL.VALUES),
	Vazby(VSE_DOKL_VSE_POL.VALUES),
	HromZmeny("aAdresar","cCenik","CenikView","dSmlouvy","sKarty$$SKL","dDoklFak$$FAV","dDoklFak$$FAP","dDoklFak$$PHL","dDoklFak$$ZAV","dDoklInt$$BAN","dDoklInt$$POK","dDoklInt$$INT","dDoklSklad$$SKL","dTypDokl$$FAV","dTypDokl$$POK","dDoklFak$$TXP","dDoklFak$$TXZ","dPolFak$$FAV","dPolFak$$FAP","dPolObch$$OBV","dPolObch$$OBP","dPolSklad$$SKL"),
	NakupCena("dDoklFak$$FAV","dPolFak$$FAV","dDoklInt$$POK","dPolInt$$POK","dDoklObch$$NAV","dPolObch$$NAV","dDoklObch$$OBP","dPolObch$$OBP","dDoklObch$$PPP","dPolObch$$PPP"), 
	MenitZauctovani("dDoklSklad$$SKL","dPolSklad$$SKL","dDoklFak$$FAV","dPolFak$$FAV","dDoklFak$$FAP","dPolFak$$FAP","dDoklFak$$PHL","dPolFak$$PHL","dDoklFak$$ZAV","dPolFak$$ZAV","dDoklFak$$TXP","dPolFak$$TXP","dDoklFak$$TXZ","dPolFak$$TXZ","dDoklInt$$BAN","dPolInt$$BAN","dDoklInt$$INT","dPolInt$$INT","dDoklInt$$POK","dPolInt$$POK"),
	MenitTuo("dDoklSklad$$SKL","dPolSklad$$SKL","dDoklFak$$FAV","dPolFak$$FAV","dDoklFak$$FAP","dPolFak$$FAP","dDoklFak$$PHL","dPolFak$$PHL","dDoklFak$$ZAV","dPolFak$$ZAV","dDoklFak$$TXP","dPolFak$$TXP","dDoklFak$$TXZ","dPolFak$$TXZ","dDoklInt$$BAN","dPolInt$$BAN","dDoklInt$$INT","dPolInt$$INT","dDoklInt$$POK","dPolInt$$POK"),
	GenerovatZeSmluv("dSmlouvy","SmlouvaView"),
	PodepsatFaktury("dDoklFak$$FAP", "dDoklFak$$ZAV", "dDoklFak$$FAV"),
	ProdejPodMinMarzi("dDoklFak$$FAV");
	
	/** pristupy, ktere umoznuji cist data */
	public static final Set<PristPravaFeaturesable> PRO_CTENI;
	
	static {
		// The static block runs after all constants have been created, so Sumace and Vazby are set
		// here. Wrapping the set in unmodifiableSet stops callers from changing PRO_CTENI.
		Set<PristPravaFeaturesable> tmp = new HashSet<>();
		tmp.add(AllGroupKeysPristPravaFeatures.OteviratDetail);
		tmp.add(AllGroupKeysPristPravaFeatures.Export);
		tmp.add(Sumace);
		tmp.add(Vazby);
		PRO_CTENI = Collections.unmodifiableSet(tmp);
	}
	
	/**
	 * A nested holder class is used because enum constant arguments cannot refer to a static field
	 * of the enum that is declared later. The holder is initialized the first time a constant's
	 * arguments use it.
	 */
	private static class VSE_DOKL_VSE_POL {
		static final Object[] VALUES = { "dDoklSklad$$SKL", "dPolSklad$$SKL", 
				"dDoklFak$$FAV", "dPolFak$$FAV", "dDoklFak$$FAP", "dPolFak$$FAP", "dDoklFak$$PHL", "dPolFak$$PHL", 
				"dDoklFak$$ZAV", "dPolFak$$ZAV", "dDoklFak$$TXP", "dPolFak$$TXP","dDoklFak$$TXZ", "dPolFak$$TXZ", 
				"dDoklInt$$BAN", "dPolInt$$BAN", "dDoklInt$$INT", "dPolInt$$INT", "dDoklInt$$POK", "dPolInt$$POK",
				"dDoklObch$$NAP", "dPolObch$$NAP", "dDoklObch$$NAV", "dPolObch$$NAV", "dDoklObch$$OBP", "dPolObch$$OBP", 
				"dDoklObch$$OBV", "dPolObch$$OBV", "dDoklObch$$PPP", "dPolObch$$PPP", "dDoklObch$$PPV", "dPolObch$$PPV" 
		};
	}
	
	private List<String> classNames;

	private UctoPristPravaFeatures(Object... classNamesObjects) {
		this.classNames = PristPravaFeaturesSettings.getClassNames(classNamesObjects);
	}
	
	@Override
	public String getFeatureName() {
		// Returns the constant's identifier, for example "MenitTuo", so renaming a constant
		// changes the feature name it reports.
		return name();
	}

	@Override
	public List<String> getClassNames() {
		// Returns the list built by getClassNames in the constructor; no copy is made here.
		return classNames;
	}

}
