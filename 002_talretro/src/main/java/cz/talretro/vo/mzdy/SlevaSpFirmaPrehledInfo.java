/*
 * Holds one read-only report row (WSReportable) for a person, a month and a PracPom. The
 * constructor copies its values from two MzdSloz records and turns numeric markers into flags.
 * After construction there are only getters, so every field keeps the value the constructor gave
 * it.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.WSReportable;

public class SlevaSpFirmaPrehledInfo implements WSReportable
{
	private OsobaHlav	osoba;
	private PracPom		pracPom;
	private int			rok;
	private int			mesic;
	private boolean				sleva;
	private boolean				podmMesMzda;
	private boolean				podmHodMzda;
	private boolean				podmPocetHodin;
	private double				pocetHodin;
	private double				mesMzda;
	private double				hodMzda;
	private int					stropHodinMesic;
	private boolean				podmSplneny;
	
	/**
	 * All values come from sloz except podmSplneny, which comes from slozAN. pracPom comes from
	 * the parameter, not from sloz. A flag is true only when its source equals exactly 1, so 0 or
	 * 2 give false. stropHodinMesic truncates getCastkaDen, so 160.75 becomes 160.
	 */
	public SlevaSpFirmaPrehledInfo(MzdSloz sloz, MzdSloz slozAN, PracPom pracPom)
	{
		osoba = sloz.getOsoba();
		rok = sloz.getRok();
		mesic = sloz.getMesic();
		podmMesMzda = sloz.getPrumNaDenNem() == 1;
		podmHodMzda = sloz.getDnySvatek() == 1;
		podmPocetHodin = sloz.getPrumNaHodNem() == 1;
		stropHodinMesic = (int)sloz.getCastkaDen();
		mesMzda = sloz.getZaklMzd();
		hodMzda = sloz.getCastkaHod();
		pocetHodin = sloz.getHodinySvatek();
		this.pracPom = pracPom;
		podmSplneny = slozAN.getProcMzd() == 1;
	}

	public OsobaHlav getOsoba()
	{
		return osoba;
	}

	public PracPom getPracPom()
	{
		return pracPom;
	}

	public int getRok()
	{
		return rok;
	}

	public int getMesic()
	{
		return mesic;
	}

	public boolean isSleva()
	{
		return sleva;
	}

	public boolean isPodmMesMzda()
	{
		return podmMesMzda;
	}

	public boolean isPodmHodMzda()
	{
		return podmHodMzda;
	}

	public boolean isPodmPocetHodin()
	{
		return podmPocetHodin;
	}

	public double getPocetHodin()
	{
		return pocetHodin;
	}

	public double getMesMzda()
	{
		return mesMzda;
	}

	public double getHodMzda()
	{
		return hodMzda;
	}

	public int getStropHodinMesic()
	{
		return stropHodinMesic;
	}
	
	public boolean isPodmSplneny()
	{
		return podmSplneny;
	}	
}
