/*
 * A read-only view of program-wide settings: apart from the constants, every member is a getter
 * and none is a setter, so the implementation decides how values are stored and changed. The
 * string constants hold camel-case property names that callers can use to refer to a setting by
 * name instead of calling its getter.
 */
package cz.talretro.vo;

import java.util.Calendar;

/**
 * Obecné nastavení programu.
 *
 */
public interface WSNastaveni
{

	/**
	 * Constant values are the getter names with the get or is prefix dropped and the first letter
	 * lowered, e.g. FA_PSC is "faPsc" for getFaPsc and SKL_FIFO is "sklFifo" for isSklFifo.
	 */
	String AUTO_ZAKAZKA = "autoZakazka";
	String AV_SMER_KOD = "avSmerKod";
	String AV_TRAN_KOD = "avTranKod";
	String CESTA_TISK = "cestaTisk";
	String CINNOST = "cinnost";
	String DIC = "dic";
	String EL_POK_EXPORT = "elPokExport";
	String EL_POK_IMPORT = "elPokImport";
	String EL_POK_INI = "elPokIni";
	String EMAIL = "email";
	String FAX = "fax";
	String FA_MESTO = "faMesto";
	String FA_PSC = "faPsc";
	String FA_ULICE = "faUlice";
	String FYZ_OSOBA = "fyzOsoba";
	String FYZ_OS_JMENO = "fyzOsJmeno";
	String FYZ_OS_PRIJMENI = "fyzOsPrijmeni";
	String FYZ_OS_TITUL = "fyzOsTitul";
	String IC = "ic";
	String INTRASTAT = "intrastat";
	String MESTO = "mesto";
	String MOBIL = "mobil";
	String NAZ_FIRMY = "nazFirmy";
	String OPR_JMENO = "oprJmeno";
	String OPR_POSTAV = "oprPostav";
	String OPR_PRIJMENI = "oprPrijmeni";
	String PLATCE_DPH = "platceDph";
	String PLATI_DO_DATA = "platiDoData";
	String PLATI_OD_DATA = "platiOdData";
	String PODPIS_PRIK = "podpisPrik";
	String PODVOJ_UCTO = "podvojUcto";
	String PSC = "psc";
	String SKL_FIFO = "sklFifo";
	String SKL_UCTO = "sklUcto";
	String SPIS_ZNAC = "spisZnac";
	String SPLAT_DNY = "splatDny";
	String TEL = "tel";
	String ULICE = "ulice";
	String WWW = "www";
	String ZOBR_LOGO_K = "zobrLogoK";

	String getAvSmerKod();

	String	 getAvTranKod();

	String getCinnost();

	/**
	 * Interface methods are implicitly public, so this modifier changes nothing.
	 */
	public String getNace();

	String getDic();

	String getElPokExport();

	String	 getElPokImport();

	String getElPokIni();

	String getEmail();

	String getFaMesto();

	String getFaPsc();

	String getFaUlice();

	String getFaUliceNazev();

	String getFax();

	String getIc();

	/**
	 * Returns a primitive int, as getSplatDny does, so an unset value cannot be reported as null.
	 */
	int    getId();

	String getMesto();

	String getMobil();

	String getNazFirmy();

	String getOprJmeno();

	String getOprPostav();

	String getOprPrijmeni();

	/**
	 * The only getter here that returns a date, as a java.util.Calendar.
	 */
	Calendar  getPlatiOdData();

	String getPsc();

	String getSpisZnac();

	String getSpisZnacA();

	String getSpisZnacB();

	String getSpisZnacC();

	int    getSplatDny();

	String getTel();

	String getUlice();

	String getWww();

	String getZobrLogoK();

	/**
	 * Boolean settings use is-prefixed getters whose constants follow the same rule, such as
	 * PLATCE_DPH for isPlatceDph.
	 */
	boolean isAutoZakazka();

	boolean isFyzOsoba();

	String getFyzOsJmeno();

	String getFyzOsPrijmeni();

	String getFyzOsTitul();

	boolean isIntrastat();

	boolean isPlatceDph();

	boolean isPodpisPrik();

	boolean isPodvojUcto();

	boolean isSklFifo();

	boolean isSklUcto();

	/**
	 * None of the getters from here to the end has a name constant above.
	 */
	String getCisloPopisAOrient();

	String getUliceBezCisla();

	String getFirmaUUID();

	String getStatLegislativyCode();

	String getTypOrganizaceCode();

	String getZastupceKod();

	String getZastupceNazev();

	String getZastupceIc();

	boolean isFakturacniShodna();

	boolean isSifrovaniPdf();

	String getRegionCode();

}
