package cz.talretro.service.ucto.realizace.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyDoNovehoSkladovehoDokladu;

/**
 * Business logika resici zalozeni realizace do noveho skladoveho dokladu, dodane 
 * typem odvozeneho dokladu.
 * 
 * 
 * @param <T> vysledny typ value-objektu
 */
public abstract class RealizaceObjednavkyDoNovehoSkladovehoDokladuBLImpl<T extends RealizaceObjednavkyDoNovehoSkladovehoDokladu> extends RealizaceObjednavkyDoNovehoDokladuBLImpl<T> {

		
	/**
	 * Konstruktor pro statickou inicializaci instnace business logiky.
	 * 
	 * @param voClazz trida value-object-u, kterou se zabyva tato BL 
	 * @param sessionManager 
	 * @param inputDocumentFormId ID daneho formulare, ve kterem zachazime
	 * @param typDoklFormId ID formulare jednotlivych dokumentu
	 */
	public RealizaceObjednavkyDoNovehoSkladovehoDokladuBLImpl(Class<T> voClazz, WSSessionManager sessionManager, int inputDocumentFormId, int typDoklFormId) {
		super(voClazz, sessionManager, inputDocumentFormId, typDoklFormId);
	}

	/**
	 * "sklad" is always reported as having form ID support for new warehouse documents. Every
	 * other property name, including null, is decided by the parent.
	 */
	@Override
	public boolean isFormIdSupported(String propertyName) {
		if ("sklad".equals(propertyName)) {
			return true;
		}

		return super.isFormIdSupported(propertyName);
	}



}
