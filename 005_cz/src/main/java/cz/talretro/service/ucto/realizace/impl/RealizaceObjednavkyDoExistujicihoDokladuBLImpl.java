/*
 * Business logic for realizing into an existing document. It adds the output document's form id to
 * the foreign-key mapping and to form-id support. It also exposes the business layer behind that
 * form id, which the parent uses for the stock check when deciding on request generation.
 */
package cz.talretro.service.ucto.realizace.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyDoExistujicihoDokladu;

public abstract class RealizaceObjednavkyDoExistujicihoDokladuBLImpl<S extends Doklad, T extends RealizaceObjednavkyDoExistujicihoDokladu<S>> extends RealizaceObjednavkyBLImpl<T> {

	/**
	 * Form id returned for "outputDocument"; "inputDocument" and every other key fall through to
	 * the parent.
	 */
	private final int outputDocumentFormId;

	public RealizaceObjednavkyDoExistujicihoDokladuBLImpl(Class<T> voClazz, WSSessionManager sessionManager,
	    int inputDocumentFormId, int outputDocumentFormId) {
		super(voClazz, sessionManager, inputDocumentFormId);
		this.outputDocumentFormId = outputDocumentFormId;
	}

	public int getFkPropertyFormId(String fkPropName) throws IllegalArgumentException {
		if ("outputDocument".equals(fkPropName))
			return this.outputDocumentFormId;

		return super.getFkPropertyFormId(fkPropName);
	}

	public WSValueObjectBLImpl getOutputDocumentBL() {
		// Resolved through getFkPropertyFormId, so any subclass override of the mapping is
		// followed.
		return (WSValueObjectBLImpl) getVoBL(getFkPropertyFormId("outputDocument"));
	}

	public boolean isFormIdSupported(String propertyName) {
		if ("outputDocument".equals(propertyName))
			return true;

		return super.isFormIdSupported(propertyName);
	}

}
