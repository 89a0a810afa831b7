/*
 * Business logic for realizing into a new document: it maps the "typDokl" foreign key to its own
 * form id and reports that property as having a form id, passing everything else to the parent.
 */
package cz.talretro.service.ucto.realizace.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyDoNovehoDokladu;

public abstract class RealizaceObjednavkyDoNovehoDokladuBLImpl<T extends RealizaceObjednavkyDoNovehoDokladu> extends RealizaceObjednavkyBLImpl<T> {

	/**
	 * Form id for choosing the document type, fixed by the constructor.
	 */
	private final int typDoklFormId;

	public RealizaceObjednavkyDoNovehoDokladuBLImpl(Class<T> voClazz, WSSessionManager sessionManager,
	    int inputDocumentFormId, int typDoklFormId) {
		super(voClazz, sessionManager, inputDocumentFormId);
		this.typDoklFormId = typDoklFormId;
	}

	public int getFkPropertyFormId(String fkPropName) throws IllegalArgumentException {
		if ("typDokl".equals(fkPropName))
			return this.typDoklFormId;

		return super.getFkPropertyFormId(fkPropName);
	}

	public boolean isFormIdSupported(String propertyName) {
		if ("typDokl".equals(propertyName))
			return true;

		return super.isFormIdSupported(propertyName);
	}

}
