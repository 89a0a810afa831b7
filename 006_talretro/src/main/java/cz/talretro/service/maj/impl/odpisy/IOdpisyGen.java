package cz.talretro.service.maj.impl.odpisy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Odpis;
import cz.talretro.vo.nast.UcetniObdobi;

import java.util.Calendar;
import java.util.List;
import java.util.Set;

/**
 * Contract for generating one kind of depreciation (odpis) for a majetek.
 */
public interface IOdpisyGen {

	public OdpisyAdapter getOdpisyAdapter();

	/**
	 * Vypočítá (vygeneruje) odpisy majetku.
	 * @param majetek majetek
	 * @param pocatDatum datum, od kterého se počítá
	 * @return mělo by vracet aktuální odpisy i pokud žádné další neplatí
	 * @throws cz.talretro.service.WSBusinessException
	 */ 
	public Set<Odpis> pocitejOdpisy(Majetek majetek, Calendar pocatDatum) throws WSBusinessException;

	/**
	 * Samotná implementace generování odpisů.
	 * @param majetek majetek
	 * @param pocatDatum počáteční datum, od kterého se počítá
	 * @param doDatumu maximální datum
     * @return výpočty odpisů
	 */
	public abstract Set<Odpis> pocitejOdpisy(Majetek majetek, Calendar pocatDatum, Calendar doDatumu, boolean fixAndSave, boolean nepocitatZHodnoty, boolean majetekMaUd, boolean preskocitTechZhod) throws WSBusinessException;

	/**
	 * Moves cal forward in place by one depreciation period. The monthly implementation ignores
	 * the second argument.
	 */
	public abstract void zvysDatumOdpisuOObdobi(Calendar cal, int pocetMesicuProRok);

	public abstract void zvysDatumNaKonecObdobi(Calendar cal);

	/**
	 * @param cal
	 * @return konec období předcházejícího zadanému datu
	 */
	public abstract Calendar getDatumKoncePredchozihoObdobi(Calendar cal) throws WSDaoException;

	public abstract Calendar getDatZacOdpisu(Majetek majetek);

	/**
	 * Runs on the odpisy after generation.
	 */
	public abstract void repairPostGeneration(Set<? extends Odpis> odpisy);

	public abstract void resetGlobVars();

	/**
	 * Nastaví účetní období použitá při generování odpisů.
	 * @param obdobiList
	 */
	public abstract void setUcetniObdobi(List<UcetniObdobi> obdobiList);
	
	/**
	 * True when each period is one month, as in OdpisyGenMesicniHelper.
	 */
	public abstract boolean isMesicni();
}
