package cz.talretro.vo;

import cz.talretro.vo.mzdy.OsobaBlizkaHlav;

import java.util.Set;

/**
 * OsobyBlizkeHaving.
 */
public interface OsobyBlizkeHaving {

    /** OSOBY_BLIZKE_HLAV_SET. */
    public static final String OSOBY_BLIZKE_HLAV_SET = "osobyBlizkeHlav";

    /**
     * Getter.
     * @return  set
     */
    Set<OsobaBlizkaHlav> getOsobyBlizkeHlav();

    /** Set dirty.
     * @param dirty dirty
     */
    void setDirty(boolean dirty);

}
