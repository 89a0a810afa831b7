package cz.talretro.service.adr.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.BanSpojAbstract;
import cz.talretro.vo.adr.SmerKod;

/**
 * Spolecny predek business logiky bankovnich spojeni (adresar, mzdy).
 *
 * @param <T> bankovni spojeni
 */
public abstract class BanSpojAbstractBLImpl<T extends BanSpojAbstract> extends UctoBLImpl<T> {

	public BanSpojAbstractBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
		super(voClazz, sessionManager);
	}

	/**
	 * Je bankovni spojeni vyplneno? Staci kterykoli z udaju (cislo uctu, smerovy kod, IBAN, BIC).
	 */
	public static boolean isBanSpojFilled(String buc, SmerKod smerKod, String iban, String bic) {
		return !WSValidationUtil.isBlank(buc) || smerKod != null || !WSValidationUtil.isBlank(iban)
				|| !WSValidationUtil.isBlank(bic);
	}
}
