/*
 * Sets up realization of an issued order into an existing received invoice on top of the shared
 * existing-document logic. The constructor passes the issued-order form id and the invoice form id
 * to the base. The class builds its accessor around itself, records three properties as inactive
 * after the inherited defaults, and reports the inbound invoice target type.
 */
package cz.talretro.service.ucto.realizace.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyVydaneDoExistujiciFakturyPrijate;
import cz.talretro.vo.ucto.realizace.TypCilDoklRealizace;

/**
 * Business logika resici zalozeni realizace objednavky vydane (v kontextu objednavek prijatych,
 * ale respektive z pohledu existujicich dokladu) do existujici faktury prijate.
 * 
 */
public class RealizaceObjednavkyVydaneDoExistujiciFakturyPrijateBLImpl extends RealizaceObjednavkyDoExistujicihoDokladuBLImpl<DoklFak, RealizaceObjednavkyVydaneDoExistujiciFakturyPrijate> {

	/**
	 * Trida vychoziho value objektu pro Business Logiku 
	 */
	private static final Class<RealizaceObjednavkyVydaneDoExistujiciFakturyPrijate> VO_CLAZZ = RealizaceObjednavkyVydaneDoExistujiciFakturyPrijate.class;
	


	/**
	 * Konstruktor pro statickou inicializaci instnace business logiky.
	 * 
	 * @param sessionManager 
	 */
	public RealizaceObjednavkyVydaneDoExistujiciFakturyPrijateBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager, UctoFormConstants.OBV_DOKL_ID, UctoFormConstants.FAP_AKT_ID);
	}

	@Override
	public RealizaceObjednavkyDoExistujicihoDokladuAccessor<DoklFak, RealizaceObjednavkyVydaneDoExistujiciFakturyPrijate> createAccessor() {
		// The accessor gets this instance as its business logic, so its checks call back into this
		// class.
		return new RealizaceObjednavkyDoExistujicihoDokladuAccessor<DoklFak, RealizaceObjednavkyVydaneDoExistujiciFakturyPrijate>(this);
	}
	
	
	@Override
	protected void initPropertiesActivityState() {
		// The base state is filled first, so the pairs below are put after the inherited entries.
		super.initPropertiesActivityState();
		
		// Alternating property name and activity flag pairs: three pairs, six elements, each
		// marked false.
		Object[] PROPERTIES_ACCESSIBILITY = {
				"generovatPozadavky", false,
				"odpocetZaloh", false,
				"zahrnoutSkladoveDoklady", false,
		};
		putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);		
	}




	
	@Override
	public boolean isGenerovatPozadavkyRelevant(RealizaceObjednavkyVydaneDoExistujiciFakturyPrijate realizace) throws WSBusinessException {
		// Returns false for any input, matching the inactive generovatPozadavky entry above.
		return false;
	}

	
	
	@Override
	public TypCilDoklRealizace getTypCilDoklRealizace() {
		// Classifies the target as an inbound invoice for the shared realization code.
		return TypCilDoklRealizace.TYP_CIL_DOKL_REALIZACE_FAKTURA_IN;
	}



	
	


}
