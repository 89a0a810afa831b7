/*
 * Marks "typDoklSkl" as having a form id and otherwise inherits the parent's foreign-key mapping
 * and rules.
 */
package cz.talretro.service.ucto.realizace.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyDoNovehoNeskladovehoDokladu;

public abstract class RealizaceObjednavkyDoNovehoNeskladovehoDokladuBLImpl<T extends RealizaceObjednavkyDoNovehoNeskladovehoDokladu> extends RealizaceObjednavkyDoNovehoDokladuBLImpl<T> {

	public RealizaceObjednavkyDoNovehoNeskladovehoDokladuBLImpl(Class<T> voClazz, WSSessionManager sessionManager,
	    int inputDocumentFormId, int typDoklFormId) {
		super(voClazz, sessionManager, inputDocumentFormId, typDoklFormId);
	}

	public boolean isFormIdSupported(String propertyName) {
		if ("typDoklSkl".equals(propertyName))
			return true;

		return super.isFormIdSupported(propertyName);
	}

}
