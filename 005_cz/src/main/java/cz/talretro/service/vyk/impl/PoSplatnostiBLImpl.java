/*
 * Builds the SQL subselect for a report of unpaid invoices, sorting each invoice into a bucket by
 * how many days past its due date it is on a calculation date. The configured state is the
 * calculation date (datVypocet), the module list and six ascending day thresholds. That state is
 * set through the setters or copied from another instance by copyParamsFromOtherBL.
 * createSqlSubselect puts the thresholds into the CASE expression, puts that expression into the
 * main query, and then fills in the date. getStavLabel reuses the same thresholds to turn each
 * bucket key back into a day-range label for the report adapter. validaceRozmezi checks that the
 * thresholds are in ascending order.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSLokCiselnikBL;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.util.WSFilterLocalizator;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.vyk.PoSplatnosti;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*******************************************************************************
 *
 * PoSplatnosti - generuje data pro výkaz poSplatnosti
 *
 ******************************************************************************/

public class PoSplatnostiBLImpl extends UctoViewBLImpl<PoSplatnosti>
{
    private static final Logger LOG = LoggerFactory.getLogger(PoSplatnosti.class);
    private static final Class VO_CLAZZ
                 = PoSplatnosti.class;
    private static final String SQL_360_180_90_30_0_PART =
		"   (case when datSplat is null then   "+
		" 'symbolSplatnosti.stavZnevyplneno' else   "+
		" (case when datsplat  + 360 < ':datVypocet' then   "+
		" 'symbolSplatnosti.stavA360aVice' else   "+
		" (case when datsplat  + 360 >= ':datVypocet' and datsplat  + 180 < ':datVypocet'  then   "+
		" 'symbolSplatnosti.stavB360az180' else   "+
		" (case when datsplat  + 180 >= ':datVypocet' and datsplat  + 90 < ':datVypocet'  then   "+
		" 'symbolSplatnosti.stavC180az90' else   "+
		" (case when datsplat  + 90 >= ':datVypocet' and datsplat  + 30 < ':datVypocet'  then   "+
		" 'symbolSplatnosti.stavD90az30' else   "+
		" (case when datsplat  + 30 >= ':datVypocet' and datsplat  < ':datVypocet'  then   "+
		" 'symbolSplatnosti.stavE30az0' else   "+
		" 'symbolSplatnosti.stavFnejsou'   end) end) end) end) end) end) as symbolSplatnostiK "
		;
    public static final String STAV_Z_NEVYPLNENO="symbolSplatnosti.stavZnevyplneno";
    public static final String STAV_7="symbolSplatnosti.stav7";
    public static final String STAV_6="symbolSplatnosti.stav6";
    public static final String STAV_5="symbolSplatnosti.stav5";
    public static final String STAV_4="symbolSplatnosti.stav4";
    public static final String STAV_3="symbolSplatnosti.stav3";
    public static final String STAV_2="symbolSplatnosti.stav2";
    public static final String STAV_1="symbolSplatnosti.stav1";
    public static final String STAV_0="symbolSplatnosti.stav0";
    public static final String STAV_VICE="symbolSplatnosti.stavVice";
    /**
     * Nested CASE that yields a bucket key from the gap between datSplat and the calculation date,
     * with the :kriteriumN markers filled in by createSqlSubselect. With the initial thresholds
     * 180 and 360, an invoice 200 days past due fails "datsplat + 180 >= date" and passes
     * "datsplat + 360 >= date", so it lands in stav2. stav0 means not yet past due, stav7 means
     * more than kriterium6 days, and a null datSplat gives stavZnevyplneno.
     */
    private static final String SQL_KRITERIUM_PART =	
    	"   (case when datSplat is null then   "+
    	" 'symbolSplatnosti.stavZnevyplneno' else   "+
    	" (case when datsplat  + :kriterium6 < ':datVypocet' then   "+
    	" 'symbolSplatnosti.stav7' else   "+
    	" (case when datsplat  + :kriterium6 >= ':datVypocet' and datsplat  + :kriterium5 < ':datVypocet'  then   "+
    	" 'symbolSplatnosti.stav6' else   "+
    	" (case when datsplat  + :kriterium5 >= ':datVypocet' and datsplat  + :kriterium4 < ':datVypocet'  then   "+
    	" 'symbolSplatnosti.stav5' else   "+
    	" (case when datsplat  + :kriterium4 >= ':datVypocet' and datsplat  + :kriterium3 < ':datVypocet'  then   "+
    	" 'symbolSplatnosti.stav4' else   "+
    	" (case when datsplat  + :kriterium3 >= ':datVypocet' and datsplat  + :kriterium2 < ':datVypocet'  then   "+
    	" 'symbolSplatnosti.stav3' else   "+
    	" (case when datsplat  + :kriterium2 >= ':datVypocet' and datsplat  + :kriterium1 < ':datVypocet'  then   "+
    	" 'symbolSplatnosti.stav2' else   "+
    	" (case when datsplat  + :kriterium1 >= ':datVypocet' and datsplat  < ':datVypocet'  then   "+
    	" 'symbolSplatnosti.stav1' else   "+
    	" 'symbolSplatnosti.stav0'   end) end) end) end) end) end) end) end) as symbolSplatnostiK "
    	;
    /**
     * Selects invoices that are still open on the calculation date and are not sales receipts
     * (prodejka = false). An invoice is open if its paid sum differs from its total, compared in
     * foreign currency when juhSumDatMen is non-zero and in base currency otherwise, and it is not
     * marked as manually paid. An invoice marked manually paid is kept only if its due date is
     * after the calculation date. Only rows whose document type is null, an invoice or a credit
     * note are kept, and they are ordered by the bucket key.
     */
    private static final String SQL = 
		"(select "+
		"FAK.idDoklFak as idPoSplatnosti, "+
		"FAK.idFirmy as idfirmy, "+
		"FAK.sumCelkem as fakturovano, "+
		"FAK.sumCelkemAkt as sumCelkemAkt, "+
		"FAK.juhSumDat as uhrazeno, "+
		"FAK.kod as kod, "+
		"FAK.datUcto as datUcto, "+
		"FAK.datSplat as datSplat, "+
		":rozdeleniPart "+
		"from "+SaldoKdatuBLImpl.SQL_UHR+" as FAK "+
		"join dtypdokl TD on FAK.idTypDokl = TD.idTypDokl "+
		"WHERE "+
		"((("+
		"(juhSumDatMen = 0 and sumcelkem <> juhSumDat) "+
		"or (juhSumDatMen <> 0 and sumcelkemmen <> juhSumDatMen)) "+
		"and (FAK.stavUhrK is null or FAK.stavUhrK <> 'stavUhr.uhrazenoRucne')) "+
		"        or (FAK.stavUhrK is not null and FAK.stavUhrK = 'stavUhr.uhrazenoRucne' and FAK.datSplat > ':datVypocet')) "+
		"     and FAK.prodejka = false "+
		"     and (TD.typdoklk is null or TD.typdoklk in ('typDokladu.faktura' "+
		"       , 'typDokladu.dobropis'))"+
		"order by symbolSplatnostiK)";
	public static final Integer KRITERIUM_1_DEFAULT_DAYS = 30;
	public static final Integer KRITERIUM_2_DEFAULT_DAYS = 60;
	public static final Integer KRITERIUM_3_DEFAULT_DAYS = 90;
	public static final Integer KRITERIUM_4_DEFAULT_DAYS = 180;
	public static final Integer KRITERIUM_5_DEFAULT_DAYS = 360;
	public static final Integer KRITERIUM_6_DEFAULT_DAYS = 720;
	private Calendar datVypocet;
	/**
	 * Day thresholds that must ascend for the buckets to make sense. stav1 covers 1 to kriterium1
	 * overdue days, stav2 covers kriterium1+1 to kriterium2, and so on up to stav7 beyond
	 * kriterium6. These initial values stay in force until a setter or copyParamsFromOtherBL
	 * replaces them.
	 */
	private int kriterium1 = 180;
	private int kriterium2 = 360;
	private int kriterium3 = 540;
	private int kriterium4 = 720;
	private int kriterium5 = 900;
	private int kriterium6 = 1080;
	private String[] moduly;

    public PoSplatnostiBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
		// The calculation date defaults to the moment of construction, and the module list
		// defaults to FAV and PHL.
		this.datVypocet = new GregorianCalendar();
		this.moduly = new String[]{"FAV","PHL"};
    }

    public String createSqlSubselect() {
		String modulyStr = "";
		// Each module keeps only the text after its first dot and is quoted, so
		// {"modulUcetni.FAV", "PHL"} becomes "'FAV', 'PHL'". A module with no dot is kept whole
		// because indexOf returns -1.
		for (String modul : moduly) {
			modulyStr += ( modulyStr.isEmpty() ? "" : ", " )+"'"+modul.substring(modul.indexOf(".")+1)+"'";
		}
		String rozdeleniSQL = SQL_KRITERIUM_PART;
		// replaceAll treats the first argument as a regex, which is harmless here because the
		// markers and the numbers contain no regex metacharacters.
		rozdeleniSQL = rozdeleniSQL.replaceAll(":kriterium1",""+kriterium1);
		rozdeleniSQL = rozdeleniSQL.replaceAll(":kriterium2",""+kriterium2);
		rozdeleniSQL = rozdeleniSQL.replaceAll(":kriterium3",""+kriterium3);
		rozdeleniSQL = rozdeleniSQL.replaceAll(":kriterium4",""+kriterium4);
		rozdeleniSQL = rozdeleniSQL.replaceAll(":kriterium5",""+kriterium5);
		rozdeleniSQL = rozdeleniSQL.replaceAll(":kriterium6",""+kriterium6);
        // The bucket expression has to be inserted before the :datVypocet replacement below,
        // because the expression itself contains that marker; in the other order it would reach
        // the database unfilled.
        String aSQL = SQL.replace(":rozdeleniPart", rozdeleniSQL);
		// These two replacements only change the text where :datumPole or :moduly actually occurs
		// in the assembled query.
		aSQL = aSQL.replace(":datumPole","datvyst");
		aSQL = aSQL.replace(":datVypocet", WSFormatUtil.formatToShortSqlDate(datVypocet));
		aSQL = aSQL.replace(":moduly", "modul in ("+modulyStr+")");
        return aSQL;
    }
	
	public void setKriterium1(int kriterium1) {
		this.kriterium1 = kriterium1;
	}
	public void setKriterium2(int kriterium2) {
		this.kriterium2 = kriterium2;
	}
	public void setKriterium3(int kriterium3) {
		this.kriterium3 = kriterium3;
	}
	public void setKriterium4(int kriterium4) {
		this.kriterium4 = kriterium4;
	}
	public void setKriterium5(int kriterium5) {
		this.kriterium5 = kriterium5;
	}
	public void setKriterium6(int kriterium6) {
		this.kriterium6 = kriterium6;
	}
	
	public void setDatVypocet(Calendar datVypocet) {
	    this.datVypocet = datVypocet;
	}
	
	public void setModuly(String[] moduly) {
	    this.moduly = moduly;
	}

    @Override
    public void copyParamsFromOtherBL(WSViewBLImpl<PoSplatnosti> fromBL) {
        super.copyParamsFromOtherBL(fromBL);
        // Only another PoSplatnostiBLImpl supplies the report-specific state. The Calendar and the
        // module array are assigned by reference, so both instances then share the same objects.
        if (fromBL instanceof PoSplatnostiBLImpl) {
            PoSplatnostiBLImpl poSplatnostiFromBL = (PoSplatnostiBLImpl) fromBL;
            this.datVypocet = poSplatnostiFromBL.datVypocet;
            this.moduly = poSplatnostiFromBL.moduly;
            this.kriterium1 = poSplatnostiFromBL.kriterium1;
            this.kriterium2 = poSplatnostiFromBL.kriterium2;
            this.kriterium3 = poSplatnostiFromBL.kriterium3;
            this.kriterium4 = poSplatnostiFromBL.kriterium4;
            this.kriterium5 = poSplatnostiFromBL.kriterium5;
            this.kriterium6 = poSplatnostiFromBL.kriterium6;
        }
    }
	
    @Override
	public String getActualFiltersString(WSBundle bundle) {
		String result = super.getActualFiltersString(bundle);
		WSFilterLocalizator.ViewFilterLocalizator fl = WSFilterLocalizator.getViewFilterLocalizatorInstance(bundle);
		fl.addString(result);
		fl.addModules(this.moduly);
		// The base filter text comes first, then the modules, and the calculation date is left out
		// when it is null.
		if (datVypocet != null) {
			fl.addString(bundle.getLabelTitle("poSplatnosti.datumVypoctu", "Datum výpočtu:")+" "+WSFormatUtil.formatToShortDate(datVypocet));
		}
		return fl.getResult();
	}
	
	public String getStavLabel(String stav, WSBundle bundle) {
	    // Builds the label from the current thresholds, so it matches the SQL only if the
	    // thresholds have not changed since the query was built. For example, stav3 with
	    // kriterium2 = 360 and kriterium3 = 540 gets the "rozmezi" label with 361 and 540.
	    if (STAV_Z_NEVYPLNENO.equals(stav)
	            || STAV_0.equals(stav)) {
            return bundle.getTitle(WSBundleConstants.GID_REPORTS, "poSplatnosti", stav,true);
        }
	    if (STAV_1.equals(stav)) {
	        return bundle.getTitle(WSBundleConstants.GID_REPORTS, "poSplatnosti", "rozmezi", true,1,kriterium1);
	    }
	    if (STAV_2.equals(stav)) {
            return bundle.getTitle(WSBundleConstants.GID_REPORTS, "poSplatnosti", "rozmezi", true,kriterium1+1,kriterium2);
	    }
	    if (STAV_3.equals(stav)) {
	        return bundle.getTitle(WSBundleConstants.GID_REPORTS, "poSplatnosti", "rozmezi", true, kriterium2+1,kriterium3);
	    }
	    if (STAV_4.equals(stav)) {
            return bundle.getTitle(WSBundleConstants.GID_REPORTS, "poSplatnosti", "rozmezi", true,kriterium3+1,kriterium4);
	    }
	    if (STAV_5.equals(stav)) {
            return bundle.getTitle(WSBundleConstants.GID_REPORTS, "poSplatnosti", "rozmezi", true,kriterium4+1,kriterium5);
	    }
	    if (STAV_6.equals(stav)) {
            return bundle.getTitle(WSBundleConstants.GID_REPORTS, "poSplatnosti", "rozmezi", true,kriterium5+1,kriterium6);
	    }
	    if (STAV_7.equals(stav)) {
            return bundle.getTitle(WSBundleConstants.GID_REPORTS, "poSplatnosti", "rozmeziKonec", true,kriterium6+1);
	    }
	    if (STAV_VICE.equals(stav)) {
            return bundle.getTitle(WSBundleConstants.GID_REPORTS, "poSplatnosti", "rozmeziKonec", true,kriterium5+1);
        }
	    
		// Fallback text for any key not matched above, including null.
		return "###CHYBA###";
	}
	
	
	@Override
    public WSReportAdapter<PoSplatnosti> createReportAdapter() {
		// The adapter keeps this instance, so its label calls come back to getStavLabel and use
		// this instance's thresholds.
		return new PoSplatnostiReportAdapterImpl(this);
	}

	public List<String> getAktivniModuly() {
		return Arrays.asList("modulUcetni.FAV", 
				             "modulUcetni.PHL", 
				             "modulUcetni.FAP", 
				             "modulUcetni.ZAV");
	}

	public List<WSLokCiselnik> readUcetniModuly() throws WSDaoException {
		WSLokCiselnikBL lokCisBL = (WSLokCiselnikBL) getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID);
		List<WSLokCiselnik> modulList = lokCisBL.readCiselnikItems("modulUcetni");
		// Keeps only the items of the "modulUcetni" code list whose code is one of the four fixed
		// codes from getAktivniModuly.
		return modulList.stream().filter(c -> getAktivniModuly().contains(c.getKod())).collect(Collectors.toList());
	}

	public void validaceRozmezi(int rozmezi1, int rozmezi2, int rozmezi3, int rozmezi4, int rozmezi5, int rozmezi6) throws WSBusinessException {

        String roz1 = null, roz2 = null;

        // Each adjacent pair is checked in turn and later hits overwrite earlier ones, so the
        // message names the last descending pair. For 100, 50, 200, 150, 300, 400 both pairs 1-2
        // and 3-4 fail, and the error reports 3 and 4. Equal neighbours pass.
        if (rozmezi1 > rozmezi2) {
            roz1 ="1";
            roz2 ="2";
        }
        if (rozmezi2 > rozmezi3) {
            roz1 ="2";
            roz2 ="3";
        }
        if (rozmezi3 > rozmezi4) {
            roz1 ="3";
            roz2 ="4";
        }
        if (rozmezi4 > rozmezi5) {
            roz1 ="4";
            roz2 ="5";
        }
        if (rozmezi5 > rozmezi6) {
            roz1 ="5";
            roz2 ="6";
        }
        // A single exception is thrown after all pairs are checked, with the pair numbers filling
        // the two %p slots.
        if (roz1 != null && roz2 != null) {
            String msg = getMessage("poSplatnosti.predchoziHodnotaVetsi", 
                                    "Hodnota rozmezí %p je vyšší než hodnota rozmezí %p. Opravte prosím hodnoty tak, aby každá hodnota byla stejná nebo větší než hodnota předešlá.", 
                                    roz1, roz2);
            throw new WSBusinessException(msg);
        } 
	    
	}
	
	
}
