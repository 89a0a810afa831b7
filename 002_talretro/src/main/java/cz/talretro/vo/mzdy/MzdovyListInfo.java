package cz.talretro.vo.mzdy;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.vo.WSReportable;

import java.util.Locale;

/**
 * Mzdovy list osoby (zamestnance) za zvolene obdobi.
 * Slouzi i pro pracovni pomery.
 *
 */
public class MzdovyListInfo implements WSReportable {

     /** rezim kdy se zobrazuje celkova suma za rok */ 
    public static final int SUMA_SHOW = 0; 
    /** rezim kdy se nezobrazuje celkova suma za rok */ 
    public static final int SUMA_HIDE = 1; 
    /** rezim kdy se zobrazuje suma za posledni mesic */ 
    public static final int SUMA_LAST_MONTH = 2;
    
    private Osoba osoba; 
    private PracPomHlav pracPom;
    private int rok;
    private String vyznam;            
    /**
     * Twelve slots, one per month, at index month - 1. Null means no value for that month, which
     * is different from 0.
     */
    private Double[] sumMesic = new Double[12];
    private String slozProp;
    private int showSuma = SUMA_SHOW; // viz. SUMA_SHOW etc 
    private String socPojVs;
    private String localKod;  // kod lokalizace
    private CisMzdSloz cisSloz; // pro lokalizaci nazvu
    private String[] langCodes;
    
    
    
    

    /**
     * The title is taken from vyznam first, then localKod, then the cisSloz name. With none of
     * them set it is an empty string.
     */
    public String getTitle(WSBundle bundle) {
        if(vyznam != null) {
            return  bundle.getTitle(WSBundleConstants.GID_BEANS, AktualMzdy.class.getName(), vyznam, true); 
        }
        if(localKod != null) {
            return  bundle.getTitle(WSBundleConstants.GID_REPORTS, "zamMzdovyList", localKod, true); 
        }
        if (cisSloz != null) {
            return cisSloz.getNazev(langCodes, new Locale(bundle.getLocaleCode()));
        }
        return "";
    }

    public MzdovyListInfo() {
    	super();
    }

    public Osoba getOsoba() {
        return this.osoba;
    }

    public void setOsoba( Osoba osoba) {
        this.osoba = osoba;
    }

    public int getRok() {
        return this.rok;
    }

    public void setRok( int rok) {
        this.rok = rok;
    }

    /**
     * Kod odkazovaneho Vyznamu.
     */
    public String getVyznam() {
        return this.vyznam;
    }

    public void setVyznam( String vyznam) {
        this.vyznam = vyznam;
    }
    
    public void setSlozProp(String slozProp){
        this.slozProp = slozProp;
    }
    

    /**
     * This returns the internal array itself, so changes made by the caller change this object.
     */
    public Double[] getSumMesic() {
        return sumMesic;
    }
    
    public void setSumMesic(Double[] sumMesic ) {
        this.sumMesic = sumMesic;
    }
    
    /**
     * pricte castku ke stavajicimu stavu v aktualni pozici sumMesic
     * 
     * @param miraMesic
     * @param sum
     */
    public void addSumToMesic( int miraMesic, double sum) {
         // miraMesic must be 1 to 12, or the array index fails. The first add to an empty month
         // stores sum as is: null + 100 gives 100, then + 50 gives 150.
         Double vysl = sumMesic[miraMesic-1]; 
         vysl = vysl != null ? vysl.doubleValue()+sum : sum;
         sumMesic[miraMesic-1] = vysl;
    }
    
    /**
     * Celkova suma za zvolene obdobi
     * @return suma hodnot za vsechny mesice (chybejici mesice se nepocitaji)
     */
    public Double getSumCelkem() {
        // This adds the rounded values that are shown, so the total agrees with the monthly
        // columns. Empty months are skipped, and with all months empty the result is 0.0, not
        // null.
        double result = 0;
        for (int i = 0; i < sumMesic.length; i++) {
            Double mes = getSumMesic(i+1);
            if (mes != null) {
                result += mes.doubleValue(); 
            }
        }
        
        return result; 
    }

    /**
     * vraci hodnotu pro mesic tak zaokrouhlenou, jak bude zobrazena
     * @param miraMesic
     */
    private Double getSumMesic( int miraMesic) {
         Double hod = sumMesic[miraMesic-1];
         // Only castMzd, zaklMzd and doubleX values go through WSMath.roundUp. Other properties
         // are returned as stored.
         if(hod != null && ("castMzd".equals(slozProp) 
                    || "zaklMzd".equals(slozProp) 
                    || "doubleX".equals(slozProp)) ){
             return WSMath.roundUp(hod.doubleValue());   
         } else {
            return hod;
         }

    }
    
    /**
     * text pro zobrazeni hodnoty mesice
     * @return pokud mes. hodnota neni, bude vracen empty string 
     */
    public String getTextMesic( int miraMesic, Locale locale) {
       return formatToString(getSumMesic( miraMesic), locale);
    }

    public String getTextSum(Locale locale) {
      if(showSuma == SUMA_SHOW) {
        return formatToString(getSumCelkem(), locale);
      }
      if (showSuma == SUMA_LAST_MONTH) {

          // Walks from December back and shows the latest month that has a value. With none it
          // falls through to the empty string.
          for (int i = sumMesic.length; i > 0; i-- ) {
            Double d = getSumMesic(i); 
            if (d != null) {
                return formatToString( d, locale);  
            }
          }
      }
      // default
      return ""; 
    }

    private String formatToString(Double hod, Locale locale) {
        if(hod == null) {
            return "";
        }
        return WSFormatUtil.format(hod.doubleValue());
    }


    public MzdovyListInfo getThis(){
      return this;
    }


    public PracPomHlav getPracPom() {
        return pracPom;
    }


    public void setPracPom(PracPomHlav pracPom) {
        this.pracPom = pracPom;
    }

    public void setShowSuma(int showSuma) {
       this.showSuma = showSuma; 
    }

    public void setLocalKod(String localKod) {
        this.localKod = localKod;
    }

    public void setCisMzdSlozForLok(CisMzdSloz cisSloz, String[] langCodes) {
        this.cisSloz = cisSloz;
        this.langCodes = langCodes;
    }

    /**
     * zkopiruje lokalizacni udaje z jine instance
     * 
     * @param infoFrom 
     */
    public void copyLokFrom(MzdovyListInfo infoFrom) {
        // References are copied, so both instances share the same cisSloz and the same langCodes
        // array.
        this.vyznam = infoFrom.vyznam; 
        this.localKod = infoFrom.localKod;
        this.cisSloz = infoFrom.cisSloz;
        this.langCodes = infoFrom.langCodes;
    }

    public String getSocPojVs() {
        return socPojVs;
    }
    public void setSocPojVs(String socPojVs) {
        this.socPojVs = socPojVs;
    }

    /**
     * 
     * @return uuid cisSloz 
     */
    public String getCisMzdSlozUuid() {
        return (cisSloz == null) ? null : cisSloz.getUuid();  
    }

}
