package cz.talretro.service.ucto.realizace.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyPrijateDoNoveFakturyVydane;
import cz.talretro.vo.ucto.realizace.TypCilDoklRealizace;

/**
 * Business logika resici zalozeni realizace objednavky prijate (v kontextu objednavek vydanych,
 * ale respektive z pohledu novych neskladovych dokladu) do nove faktury vydane.
 * 
 */
public class RealizaceObjednavkyPrijateDoNoveFakturyVydaneBLImpl extends RealizaceObjednavkyDoNovehoNeskladovehoDokladuBLImpl<RealizaceObjednavkyPrijateDoNoveFakturyVydane> {

	/**
	 * Trida vychoziho value objektu pro Business Logiku 
	 */
	private static final Class<RealizaceObjednavkyPrijateDoNoveFakturyVydane> VO_CLAZZ = RealizaceObjednavkyPrijateDoNoveFakturyVydane.class;

	


	/**
	 * Konstruktor pro statickou inicializaci instnace business logiky.
	 * 
	 * @param sessionManager 
	 */
	public RealizaceObjednavkyPrijateDoNoveFakturyVydaneBLImpl(WSSessionManager sessionManager) {
		// The first value is shared with the other received-order realizations. The second value
		// identifies the new issued invoice target.
		super(VO_CLAZZ, sessionManager, UctoFormConstants.OBP_DOKL_ID, UctoFormConstants.FAV_TYP_ID);
	}

	@Override
	public RealizaceObjednavkyDoNovehoNeskladovehoDokladuAccessor<RealizaceObjednavkyPrijateDoNoveFakturyVydane> createAccessor() {
		return new RealizaceObjednavkyDoNovehoNeskladovehoDokladuAccessor<RealizaceObjednavkyPrijateDoNoveFakturyVydane>(this);
	}
	

	/**
	 * Advance deduction is offered only when a linked advance exists. This is the same rule as for
	 * the existing issued invoice.
	 */
	@Override
	public boolean isOdpocetZalohRelevant(RealizaceObjednavkyPrijateDoNoveFakturyVydane realizace) {
		return existujeNavazanaZaloha(realizace);
	}


	/**
	 * Warehouse documents can be included only when a linked warehouse document exists.
	 */
	@Override
	public boolean isSkladoveDokladyRelevant(RealizaceObjednavkyPrijateDoNoveFakturyVydane realizace) {		
		return existujeNavazanySkladovyDoklad(realizace);
	}

	
	
	@Override
	public TypCilDoklRealizace getTypCilDoklRealizace() {
		return TypCilDoklRealizace.TYP_CIL_DOKL_REALIZACE_FAKTURA_OUT;
	}



	
	


}
