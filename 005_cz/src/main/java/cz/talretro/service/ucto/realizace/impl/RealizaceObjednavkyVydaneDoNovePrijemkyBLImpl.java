package cz.talretro.service.ucto.realizace.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyVydaneDoNovePrijemky;
import cz.talretro.vo.ucto.realizace.TypCilDoklRealizace;

/**
 * Business logika resici zalozeni realizace objednavky vydane (v kontextu objednavek prijatych,
 * ale respektive z pohledu novych skladovych dokladu) do nove prijemky.
 * 
 */
public class RealizaceObjednavkyVydaneDoNovePrijemkyBLImpl extends RealizaceObjednavkyDoNovehoSkladovehoDokladuBLImpl<RealizaceObjednavkyVydaneDoNovePrijemky> {

	/**
	 * Trida vychoziho value objektu pro Business Logiku 
	 */
	private static final Class<RealizaceObjednavkyVydaneDoNovePrijemky> VO_CLAZZ = RealizaceObjednavkyVydaneDoNovePrijemky.class;
	


	/**
	 * Konstruktor pro statickou inicializaci instnace business logiky.
	 * 
	 * @param sessionManager 
	 */
	public RealizaceObjednavkyVydaneDoNovePrijemkyBLImpl(WSSessionManager sessionManager) {
		// This passes through the warehouse-document parent, which adds the "sklad" field. The
		// second value is also used by the new issue realization.
		super(VO_CLAZZ, sessionManager, UctoFormConstants.OBV_DOKL_ID, UctoFormConstants.SKL_TYP_ID);
	}
	
	@Override
	public RealizaceObjednavkyDoNovehoSkladovehoDokladuAccessor<RealizaceObjednavkyVydaneDoNovePrijemky> createAccessor() {
		return new RealizaceObjednavkyDoNovehoSkladovehoDokladuAccessor<RealizaceObjednavkyVydaneDoNovePrijemky>(this);
	}
	
	
	@Override
	protected void initPropertiesActivityState() {
		// Parent defaults first, then these overrides.
		super.initPropertiesActivityState();
		
		// The array holds name/flag pairs. A new receipt disables generating requests, advance
		// deduction and including warehouse documents.
		Object[] PROPERTIES_ACCESSIBILITY = {
				"generovatPozadavky", false,
				"odpocetZaloh", false,
				"zahrnoutSkladoveDoklady", false,
		};
		putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);		
	}



	
	
	/**
	 * This always returns false, which matches the disabled "generovatPozadavky" entry above.
	 */
	@Override
	public boolean isGenerovatPozadavkyRelevant(RealizaceObjednavkyVydaneDoNovePrijemky realizace) throws WSBusinessException {
		return false;
	}

	
	@Override
	public TypCilDoklRealizace getTypCilDoklRealizace() {
		return TypCilDoklRealizace.TYP_CIL_DOKL_REALIZACE_SKLAD;
	}





}
