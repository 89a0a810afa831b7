package cz.talretro.service.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.nast.UcetniObdobi;

import java.util.Calendar;

/**
 * Pohledova obdoba RokCiselnikBLImpl: číselník, u kterého lze nastavit platnost pouze v rozmezí let
 * zpracovávaných účetních období.
 */
public abstract class RokCiselnikViewBLImpl<T extends RokCiselnik> extends CiselnikViewBLImpl<T> implements RokCiselnikBL<T> {

	public RokCiselnikViewBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
		super(voClazz, sessionManager);
		// only the flag: a view has no project yet, and postInit applies the filter once it has
		filtrPlatnostiEnabled = true;
	}

	@Override
	public boolean isPlatny(T cis, UcetniObdobi uo) {
		// A missing period date leaves that end open: 0 for the start and 9999 for the end.
		int rokOd = uo.getPlatiOdData() != null ? uo.getPlatiOdData().get(Calendar.YEAR) : 0;
		int rokDo = uo.getPlatiDoData() != null ? uo.getPlatiDoData().get(Calendar.YEAR) : 9999;

		return cis.getPlatiOd() <= rokDo && cis.getPlatiDo() >= rokOd;
	}
}
