/*
 * Implements VypoctiSoucty by passing pocitej straight to ObratBLImpl.getObrat. The total
 * therefore comes from that service, and any WSBusinessException it throws propagates to the
 * caller.
 */
package cz.talretro.service.uses.impl.sestava;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.ucto.impl.ObratBLImpl;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;

public class VypoctiSouctyDotazy implements VypoctiSoucty {

	private ObratBLImpl obratBL;
	
	public VypoctiSouctyDotazy(ObratBLImpl obratBL) {
		this.obratBL = obratBL;
	}

	public double pocitej(Ucet ucet, ParametryVypoctu parametryVypoctu) throws WSBusinessException {
		return obratBL.getObrat(ucet, parametryVypoctu);
	}

	public void pridejObrat(Ucet ucet, int rok, int obdobi, double maDati, double dal, Stredisko stredisko) {
	}
}
