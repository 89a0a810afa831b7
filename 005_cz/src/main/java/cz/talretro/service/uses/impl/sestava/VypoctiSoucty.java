/*
 * Contract for computing an account's double total under ParametryVypoctu, and for adding a
 * turnover entry for a year and period.
 */
package cz.talretro.service.uses.impl.sestava;

import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;

public interface VypoctiSoucty
{
	public double pocitej(Ucet ucet, ParametryVypoctu parametryVypoctu) throws WSBusinessException;
	public void pridejObrat(Ucet ucet, int rok, int obdobi, double maDati, double dal, Stredisko stredisko);
}
