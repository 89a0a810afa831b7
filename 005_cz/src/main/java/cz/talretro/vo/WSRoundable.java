/*
 * Contract for objects carrying eight properties, each with a getter, setter and property-name
 * constant. They are four zaokr code strings, metodaZaokrDoklK, the formaUhrK code, a
 * FormaUhradyCis link and the vytvaretKorPol flag.
 */
package cz.talretro.vo;

import cz.talretro.vo.dok.FormaUhradyCis;

public interface WSRoundable {
    
    public static final String ZAOKR_JAK_SUM_K = "zaokrJakSumK";
    public static final String ZAOKR_NA_SUM_K = "zaokrNaSumK";
    public static final String ZAOKR_JAK_DPH_K = "zaokrJakDphK";
    public static final String ZAOKR_NA_DPH_K = "zaokrNaDphK";
    public static final String METODA_ZAOKR_DOKL_K = "metodaZaokrDoklK";
    public static final String FORMA_UHR_K = "formaUhrK";
    public static final String FORMA_UHRADY_CIS = "formaUhradyCis";
    /**
     * Backed by a primitive boolean, so unlike the string codes this property has no null state.
     */
    public static final String VYTVARET_KOR_POL = "vytvaretKorPol";   
    
    String getZaokrJakSumK();

    void setZaokrJakSumK( String zaokrJakSumK );

    String getZaokrNaSumK();

    void setZaokrNaSumK( String zaokrNaSumK );

    String getZaokrJakDphK();

    void setZaokrJakDphK( String zaokrJakDphK );

    String getZaokrNaDphK();

    void setZaokrNaDphK( String zaokrNaDphK );

    String getMetodaZaokrDoklK();

    void setMetodaZaokrDoklK( String metodaZaokrDoklK );

    String getFormaUhrK();

    void setFormaUhrK( String formaUhrK );

    FormaUhradyCis getFormaUhradyCis();

    void setFormaUhradyCis( FormaUhradyCis formaUhradyCis );

    boolean isVytvaretKorPol();

    void setVytvaretKorPol( boolean vytvaretKorPol );
    
}
