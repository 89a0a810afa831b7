/*
 * Getter and setter contract for the faUlice, faMesto and faPsc strings, the Stat and Region
 * references, and the postovniShodna flag.
 */
package cz.talretro.vo;

import cz.talretro.vo.adr.Region;
import cz.talretro.vo.adr.Stat;

public interface FaAdresable {

	/**
	 * Property-name strings that match the accessors declared below.
	 */
	public static final String FA_ULICE = "faUlice";
	public static final String FA_MESTO = "faMesto";
	public static final String FA_PSC = "faPsc";
	public static final String FA_STAT = "faStat";
	public static final String FA_REGION = "faRegion";

	public String getFaUlice();

	public void setFaUlice(String faUlice);

	public String getFaMesto();

	public void setFaMesto(String faMesto);

	public String getFaPsc();

	public void setFaPsc(String faPsc);

	public Stat getFaStat();

	public void setFaStat(Stat faStat);

	public Region getFaRegion();

	public void setFaRegion(Region faRegion);

	public boolean isPostovniShodna();

	public void setPostovniShodna(boolean shodna);

}
