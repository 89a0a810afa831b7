package cz.talretro.service.dok;

import cz.talretro.service.UctoReportAdapter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.CisloBalHelper;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.CisloBal;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.FormaDopravy;
import cz.talretro.vo.ucto.Mena;

import java.util.List;
import java.util.Map;

/**
 * Report adapter pro čísla balíků
 *
 */
public interface CisloBalReportAdapter extends UctoReportAdapter<CisloBal>{

	/**
	 * Vrati poradove cislo stitku pro dane cislo balu
	 * @param doklad Doklad cisla bal
	 * @param cisloBalString Cislo bal
	 * @param celkovySeznamSCiselBal Cisla bal jednotlivych dokladu
	 * @return Poradi stitku
	 */
	public int vratPoradiStitku(Doklad doklad, String cisloBalString, Map<Doklad, List<CisloBal>> celkovySeznamSCiselBal);

	/**
	 * Vrátí číslo depa GEIS podle daného čísla balíku, země a PSČ
	 * @param cisloBalString Číslo balíku
	 * @param stat Země
	 * @param kod PSČ
	 * @return Číslo depa
	 */
	public String findCisloDepaGeis(String cisloBalString, Stat stat, String kod) throws WSBusinessException;

	/**
	 * Spočítá celkovou hmotnost dokladu.
	 */
	@Override
	double calculateCelkovaHmotnost(Doklad doklad);

	/**
	 * Vrátí číslo balíku formátované pro GEIS čárový kód
	 * @param number Číslo balíku
	 * @return Formátované číslo
	 */
	@Deprecated
	String formatCisloBalForGeisBarcode(String number);

	/**
	 * Depot and pickup data depend only on the transport form, not on a document.
	 */
	CisloBalHelper.DepoSvoz getDepoSvoz(FormaDopravy formaDopravy) throws WSBusinessException;

    /**
     * The delivery address is taken from the document alone and returned as a
     * CisloBalHelper.Adresa.
     */
    CisloBalHelper.Adresa getAdresaDoruceni(Doklad doklad);

    /**
     * Checks the named service against both the document and its transport form.
     */
    boolean isSpecialniSluzbaDopravy(Doklad doklad, FormaDopravy formaDopravy, String sluzba);

    /**
     * Returns Object, so callers must cast to the type they expect for the given parameter code.
     */
    Object getParametrDopravy(Doklad doklad, String kod);

    boolean isFormaUhradyDobirka(Doklad doklad);

	/**
	 * Vrací, zda je měna jiná než základní měna systému
	 */
	boolean isCiziMena(Mena mena);
}
