package cz.talretro.service.ucto.realizace.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyVydaneDoNoveFakturyPrijate;
import cz.talretro.vo.ucto.realizace.TypCilDoklRealizace;

/**
 * Business logika resici zalozeni realizace objednavky vydane (v kontextu objednavek prijatych,
 * ale respektive z pohledu novych neskladovych dokladu) do nove faktury prijate.
 * 
 */
public class RealizaceObjednavkyVydaneDoNoveFakturyPrijateBLImpl extends RealizaceObjednavkyDoNovehoNeskladovehoDokladuBLImpl<RealizaceObjednavkyVydaneDoNoveFakturyPrijate> {

	/**
	 * Trida vychoziho value objektu pro Business Logiku 
	 */
	private static final Class<RealizaceObjednavkyVydaneDoNoveFakturyPrijate> VO_CLAZZ = RealizaceObjednavkyVydaneDoNoveFakturyPrijate.class;






	/**
	 * Konstruktor pro statickou inicializaci instnace business logiky.
	 * 
	 * @param sessionManager 
	 */
	public RealizaceObjednavkyVydaneDoNoveFakturyPrijateBLImpl(WSSessionManager sessionManager) {
		// The first value is shared with the other issued-order realizations. The second value
		// identifies a new received invoice.
		super(VO_CLAZZ, sessionManager, UctoFormConstants.OBV_DOKL_ID, UctoFormConstants.FAP_TYP_ID);
	}

	@Override
	public RealizaceObjednavkyDoNovehoNeskladovehoDokladuAccessor<RealizaceObjednavkyVydaneDoNoveFakturyPrijate> createAccessor() {
		return new RealizaceObjednavkyDoNovehoNeskladovehoDokladuAccessor<RealizaceObjednavkyVydaneDoNoveFakturyPrijate>(this);
	}
	
	
	@Override
	protected void initPropertiesActivityState() {
		// The parent state is set first, so these entries are applied after it.
		super.initPropertiesActivityState();
		
		// The array holds name/flag pairs. Unlike the issued invoice, a received invoice disables
		// advance deduction and warehouse documents as well as requests.
		Object[] PROPERTIES_ACCESSIBILITY = {
				"generovatPozadavky", false,
				"odpocetZaloh", false,
				"zahrnoutSkladoveDoklady", false,
		};
		putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);		
	}





	/**
	 * This always returns false, which matches the disabled "generovatPozadavky" entry.
	 */
	@Override
	public boolean isGenerovatPozadavkyRelevant(RealizaceObjednavkyVydaneDoNoveFakturyPrijate realizace) throws WSBusinessException {
		return false;
	}

	
	
	@Override
	public TypCilDoklRealizace getTypCilDoklRealizace() {
		return TypCilDoklRealizace.TYP_CIL_DOKL_REALIZACE_FAKTURA_IN;
	}





}
