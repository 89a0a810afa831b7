package cz.talretro.api;

import cz.talretro.service.WSBusinessException;

/**
 * SouhrnneHlaseni
 */
public interface SouhrnneHlaseniEvidence extends Evidence {

    /**
     * Stát
     */
    public static final String PARAM_STAT = "stat";


    /**
     * Nastaví Obdobi čtvrtletí
     * @param rok rok
     * @param ctvrtleti ctvrtleti
     * @param hodnota hodnota
     * @throws cz.talretro.service.WSBusinessException
     */
    public void setObdobiCtvrtleti(String rok, String ctvrtleti, String hodnota, RequestContext ctx) throws WSBusinessException;

    /**
     * Nastaví Stát
     * @param stat Stát
     * @throws cz.talretro.service.WSBusinessException
     */
    public void setStat(String stat, RequestContext ctx) throws WSBusinessException;


}
