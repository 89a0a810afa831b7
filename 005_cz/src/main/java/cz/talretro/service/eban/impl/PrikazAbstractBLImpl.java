package cz.talretro.service.eban.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;

/**
 * Base for payment and collection order logic. Every grid resource key gets a submodule suffix, so
 * the two kinds keep separate grid settings.
 */
public class PrikazAbstractBLImpl<T extends WSValueObject> extends UctoBLImpl<T> {

	public PrikazAbstractBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
		super(voClazz, sessionManager);
	}

	//In order to make grids in pays and receipts independant we add submodul key to all resourcekeys
	@Override
	public String getUserRelationsResourceKey(){
		// A parent key "K" becomes "K$$PRI" for payment orders and "K$$INK" for collection orders.
		String resKey = super.getUserRelationsResourceKey();
		resKey += "$$" + getSubModulKey();
		return resKey;
	}

	@Override
	public String getSavedSqlQueriesResourceKey(){
		// Uses the same suffix as the relations key, so saved SQL queries are split the same way.
		String resKey = super.getSavedSqlQueriesResourceKey();
		resKey += "$$" + getSubModulKey();
		return resKey;
	}

	@Override
	public String getEvidenceResourceKey(){
		String resKey = super.getEvidenceResourceKey();
		resKey += "$$" + getSubModulKey();
		return resKey;
	}

	/**
	 * returns submodule key, that will be added to resource keys for all grids
	 * (links to relations, sql shortcuts, evidence records)
	 */
	@Override
	public String getSubModulKey(){
		// Depends on the form this BL runs in, not on any record.
		return isInkaso() ? "INK" : "PRI";
	}

	/**
	 * Prikaz zalozen z inkasa
	 */
	public boolean isInkaso(){
		// Only these three form ids count as collection forms. Any other form is treated as a
		// payment order.
		int formId = getFormInfo().getId();
		return formId == UctoFormConstants.PRODEJ_INKASO_ID ||
				formId == UctoFormConstants.EBAN_INKASO_ID ||
				formId == UctoFormConstants.EBAN_INKASO_POLOZKA_ID;
	}

	protected DokladBL<DoklFak> getDoklFakBL(DoklFak doklFak) {
		// The BL is chosen by the form id derived from the invoice object, so each invoice kind
		// gets its own BL.
		final int doklFormId = DokladBLImpl.getFormIdForVO(doklFak);

		// Unchecked generic cast that cannot fail here. A mismatch shows up only later, when the
		// returned BL is used.
		@SuppressWarnings("unchecked")
		DokladBL<DoklFak> dokladBL = (DokladBL<DoklFak>) getVoBL(doklFormId);
		return dokladBL;
	}

}
