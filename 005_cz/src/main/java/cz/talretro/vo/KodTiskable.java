/*
 * Read-only contract for the kodTisk value and its A, B and C variants, with matching
 * property-name constants.
 */
package cz.talretro.vo;

public interface KodTiskable {

	public static final String KOD_TISK = "kodTisk";
	public static final String KOD_TISK_A = "kodTiskA";
    public static final String KOD_TISK_B = "kodTiskB";
    public static final String KOD_TISK_C = "kodTiskC";
    
    
    public String getKodTisk();
    
    public String getKodTiskA();
    
    public String getKodTiskB();

    public String getKodTiskC();
    
}
