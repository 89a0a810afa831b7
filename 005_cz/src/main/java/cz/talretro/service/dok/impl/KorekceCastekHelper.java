package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSLocalizedBL;
import cz.talretro.service.dok.impl.autopol.KorekceTuzPolDoklGenerator;
import cz.talretro.service.dok.impl.autopol.ZaokrPolDoklGenerator;
import cz.talretro.service.dok.impl.autopol.ZaokrZalohPolDoklGenerator;
import cz.talretro.service.util.CastkyUtil;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.ClenDph;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pomocna trida pro generovani zaokrouhlenych polozek pri zadavani celkovych
 * castek na dokladu.
 */
public class KorekceCastekHelper<T extends Doklad> {
	private static final Logger LOG = LoggerFactory.getLogger(KorekceCastekHelper.class);

	public enum TypKorekce {
		CastkyVMeneDokladu, //zadane castky jsou v mene dokladu a budou prepocteny do CZK na zaklade kurzu dokladu (pozor ne na zaklade kurzu z data vystaveni)
		TuzCastkyDokladu, //zadane castky jsou pro generovani tuzkovych polozek
		ZaokrouhleniPoOdpoctu; //celkova castka na dokladu je dorovnana pres korekcni polozku       
	}
	
	private final TypKorekce typKorekce;
	
	/** Soucet castek souhrnem ze vsech normalni polozek. */
	private final CastkyUtil castkyPolUtil;
	/** Soucet castek souhrnem ze vsech zaokrouhlovacich polozek. */
	private final CastkyUtil castkyZaokrUtil;
	/** Soucet normalnich a zaokrouhlovacich polozek zde dohromady. */
	private final CastkyUtil castkyCelkemUtil;

	/** Predchozi castka zaokrouhleni. */
	private CastkyUtil.Castky puvCastkyZaokr;
	
	private DokladBLImpl<T> dokladBL;
	
	private T doklad;
	
	/** Konstruktor, zadani castek celkem povinne. */
	public KorekceCastekHelper(CastkyUtil castkyCelkemUtil) {
		this(castkyCelkemUtil, TypKorekce.CastkyVMeneDokladu);
	}
		
	/**
	 * castkyCelkemUtil is shared with the caller and changed here: its flag now, and its currency
	 * and calculator in setDoklad. The item and rounding utils are created and owned by this
	 * helper.
	 */
	public KorekceCastekHelper(CastkyUtil castkyCelkemUtil, TypKorekce typKorekce) {
		this.typKorekce = typKorekce;
		castkyPolUtil = new CastkyUtil();
		castkyZaokrUtil = new CastkyUtil();
		this.castkyCelkemUtil = castkyCelkemUtil;
		
		// All three utils get the same setting because calcZaokrouhleni and setPolozkyDphCalcUtil
		// add and subtract them against each other.
		castkyPolUtil.setAlwaysRecalculateDphFromZaklad(false);
		castkyZaokrUtil.setAlwaysRecalculateDphFromZaklad(false);
		this.castkyCelkemUtil.setAlwaysRecalculateDphFromZaklad(false);
				
		// Baseline before any doklad is set. Without setDoklad, zaokrouhli compares against these
		// initial amounts and never generates items.
		puvCastkyZaokr = castkyZaokrUtil.getCastky().clone();
	}
	
	public TypKorekce getTypKorekce() {
		return typKorekce;
	}
	
	public CastkyUtil getCastkyPolUtil() {
		return castkyPolUtil;
	}

	public CastkyUtil getCastkyZaokrUtil() {
		return castkyZaokrUtil;
	}
	
	public CastkyUtil getCastkyCelkemUtil() {
		return castkyCelkemUtil;
	}
	
	public DokladBLImpl<T> getDokladBL() {
		return dokladBL;
	}

	public void setDokladBL(DokladBLImpl<T> dokladBL) {
		this.dokladBL = dokladBL;
	}	
	
	public T getDoklad() {
		return doklad;
	}

	/** Set doklad, initialize desired values. */
	public void setDoklad(T d) {
		doklad = d;
		boolean bCiziMena;
		DphCalculatorUtil polDphCalcUtil, zaokrDphCalcUtil;
		if (typKorekce == TypKorekce.CastkyVMeneDokladu) {
		//jinak jsou dosud neznamy a defaultni hodnoty					
			bCiziMena = dokladBL.isCiziMena(d);
			polDphCalcUtil = dokladBL.createDphCalculator(d, d.getDatovePolozkyDokladu());
			zaokrDphCalcUtil = dokladBL.createDphCalculator(d, d.getZaokrPolozkyDokladu().values());			
		} else if (typKorekce == TypKorekce.TuzCastkyDokladu) {
			bCiziMena  = false; //cizi mena se neresi
			//nastavi vysledek do dph calculatoru busines polozek - jinak by se muselo delat rucne
			polDphCalcUtil = dokladBL.createDphCalculator(d, d.getPolozkyDokladu());
			// Foreign-currency values are cleared because this type never uses a foreign currency.
			polDphCalcUtil.getMultiDphCalcProCiziMenu().resetAllValues();
			//nastavi vysledek do dph calculatoru korekceTuz polozek
			zaokrDphCalcUtil = dokladBL.createDphCalculator(d, d.getKorekceTuzPolozkyDokladu().values());			
			//nejde to prepocitat z ostatnich utilu, aby nebyl prepocitan z castek (auto zaokr polozky), 
			//takze se musi rovnou napocitat
			polDphCalcUtil = DphCalculatorUtil.minus(polDphCalcUtil, zaokrDphCalcUtil);
		} else {
			throw new IllegalStateException("Neznamy typ korekce (value=" + typKorekce + ")");
		}

		castkyPolUtil.setCiziMena(bCiziMena);
		castkyZaokrUtil.setCiziMena(bCiziMena);
		castkyCelkemUtil.setCiziMena(bCiziMena);

		// This also resets the baseline, so a later zaokrouhli detects only changes against the
		// document's current rounding items.
		setPolozkyDphCalcUtil(polDphCalcUtil, zaokrDphCalcUtil);
	}
	
	/**
	 * Rounding = entered total - item sums, e.g. total 121.00 and items 120.60 give rounding 0.40.
	 */
	public void calcZaokrouhleni() {
		minus(castkyZaokrUtil, castkyCelkemUtil, castkyPolUtil);
	}	
	
	private void plus(CastkyUtil vysledek, CastkyUtil a, CastkyUtil b) {
		CastkyUtil.plus(vysledek.getCastky(), a.getCastky(), b.getCastky());
		vysledek.refreshDphCalcByCastky();
	}

	private void minus(CastkyUtil vysledek, CastkyUtil a, CastkyUtil b) {
		CastkyUtil.minus(vysledek.getCastky(), a.getCastky(), b.getCastky());
		vysledek.refreshDphCalcByCastky();
	}
		
	private void setPolozkyDphCalcUtil(DphCalculatorUtil polDphCalcUtil, DphCalculatorUtil zaokrDphCalcUtil) {
		// The total starts as a zeroed clone of the item calculator. Item and rounding amounts
		// must be refreshed before the plus below, which reads them to fill the total.
		DphCalculatorUtil celkemDphCalcUtil = polDphCalcUtil.clone();
		celkemDphCalcUtil.resetAllValues();
		castkyPolUtil.setDphCalculatorUtil(polDphCalcUtil);
		castkyPolUtil.refreshCastkyByDphCalc();
		
		castkyZaokrUtil.setDphCalculatorUtil(zaokrDphCalcUtil);
		castkyZaokrUtil.refreshCastkyByDphCalc();
				
		castkyCelkemUtil.setDphCalculatorUtil(celkemDphCalcUtil);
		castkyCelkemUtil.refreshCastkyByDphCalc();
				
		plus(castkyCelkemUtil, castkyPolUtil, castkyZaokrUtil);
		
		// New baseline for the change check in zaokrouhli.
		puvCastkyZaokr = castkyZaokrUtil.getCastky().clone();
	}
	
	/**
	 * Spocita zaokrouhleni. Pokud byl nastaven doklad a zaokrouhleni se zmenilo,
	 * vytvori zaokr polozky dokladu podle rozdilu castky celkem na dokladu
	 * a celkove ceny polozek.
	 */
	public void zaokrouhli() throws WSBusinessException {
		calcZaokrouhleni();
		// Compares whole amount sets. When rounding is unchanged, no items are generated.
		boolean bChanged = !puvCastkyZaokr.equals(castkyZaokrUtil.getCastky());
		if (LOG.isInfoEnabled()) {
			LOG.info("Zmena=" + bChanged);
		}
		if (bChanged && doklad != null) {
			DphCalculatorUtil diffCalcUtil = calcDiffDphCalcUtil();			
			zaokrouhliDoklad(doklad, diffCalcUtil);
		}
	}

	private DphCalculatorUtil calcDiffDphCalcUtil() {
		// Converts both calculators in place to local currency at the document rate, before the
		// difference is taken.
		if (castkyPolUtil.isCiziMena()) {
			//prepocitej polozkove castky na castky v CZK podle kurzu dokladu
			castkyPolUtil.getDphCalculatorUtil().applyKurz();
			castkyCelkemUtil.getDphCalculatorUtil().applyKurz();
		}
		DphCalculatorUtil diffCalcUtil = DphCalculatorUtil
				.diff(castkyCelkemUtil.getDphCalculatorUtil(), castkyPolUtil.getDphCalculatorUtil());
		return diffCalcUtil;
	}
	
	private void zaokrouhliDoklad(T doklad, DphCalculatorUtil diffCalcUtil) throws WSBusinessException {
		if (doklad == null) throw new NullPointerException();
		try {//prida polozky
			processZaokrPolDoklGeneration(doklad, diffCalcUtil, dokladBL, typKorekce);
		} catch (WSDaoLocalizedException ex) {
			String message = dokladBL.getMessage("dokladKorekceCastekChybaGeneraceZaokrouhleni",
					"Ceny na dokladu se nepodařilo zaokrouhlit.");
			throw new WSBusinessException(message);
		}
	}
	
	/**
	 * Generace dopocitanych polozek pro zaokrouhleni nebo korekci ceny.
	 * @param d doklad
	 * @param diffCalcUtil rozdil castek, ktery maji generovane polozky pokryt
	 * @param doklBL business logika dokladu
	 * @param typKorekce typ korekce
	 * @throws WSDaoLocalizedException pri chybe generovani polozek
	 */
	@SuppressWarnings("unchecked")
	public static void processZaokrPolDoklGeneration(Doklad d, DphCalculatorUtil diffCalcUtil
			, DokladBLImpl doklBL, TypKorekce typKorekce) 
					throws WSDaoLocalizedException {
		ZaokrPolDoklGenerator polDoklGen;		
		if (typKorekce == TypKorekce.CastkyVMeneDokladu) {
			polDoklGen = new ZaokrPolDoklGenerator(doklBL) {
				/** Vraci zaokr polozky modifikovane o vlastnost 'korekceCenNaFav' */
				@Override
				protected Map<String, PolDokl> getZaokrPolozkyDokladu(Doklad d) {
					if (isKorekceCenNaFav()) {
						return new HashMap<>();
					}
					return super.getZaokrPolozkyDokladu(d);
				}				
				/** Doplnuje zaokr polozky modifikovane o vlastnost 'korekceCenNaFav' */
				@Override
				public void fillZaokrPolozkuDokladu(PolDokl pol, Doklad d, Map<String, SazbaDph> sazbyDphMap, String typySzbDph, double diffZkl, double diffDph, double diffZklMen, double diffDphMen, int relativePoradi) {
					super.fillZaokrPolozkuDokladu(pol, d, sazbyDphMap, typySzbDph, diffZkl, diffDph, diffZklMen, diffDphMen, relativePoradi);
					if (isKorekceCenNaFav()) {
						pol.setAutoZaokr(false); //korekce cen jsou 'volne'
					}
				}
				private boolean isKorekceCenNaFav() {
					return this.doklBL.getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.ZAOKROUHLENI_CEN_NA_FAV)
							&& this.doklBL.getModul().isFav(); 
				}
			};
		} else if (typKorekce == TypKorekce.ZaokrouhleniPoOdpoctu) {
			polDoklGen = new ZaokrZalohPolDoklGenerator(doklBL);
		} else if (typKorekce == TypKorekce.TuzCastkyDokladu) {
			polDoklGen = new KorekceTuzPolDoklGenerator(doklBL);
		} else {
			throw new IllegalStateException("Neznamy typ korekce (value=" + typKorekce + ")");	
		}

		polDoklGen.initGenerator(doklBL);
		
		if (doklBL.getModul().isDphLegislativaSupported()) {
			ClenDph clenDphBezDph = doklBL.findClenDphBezDph(d);				
			polDoklGen.setClenDphBezVlivuNaDph(clenDphBezDph);
		}

		polDoklGen.generateAutoPolozky(d, diffCalcUtil);
		// Runs after generateAutoPolozky, so it sees the items just generated.
		doklBL.generateTuzMenaDorovnaniPolDokl(d);
								
		// Marked dirty even when the generators added nothing.
		d.setDirty(true);
	}		
	
    /**
     * Rejects only documents without items. A null document passes without error.
     */
    public static <T extends Doklad> void checkKorekceCastekAvailability(WSLocalizedBL<T> dokladBL, Doklad d) throws WSBusinessException {
    	if (d != null && d.isBezPolozek()) {
    		String msg = dokladBL.getMessage("dokladKorekceCastekJenProPolozkovyDoklad", "Zaokrouhlení cen dokladu lze použít jen u položkového dokladu");
    		throw new WSBusinessException(msg);
    	}
    }
    
}
