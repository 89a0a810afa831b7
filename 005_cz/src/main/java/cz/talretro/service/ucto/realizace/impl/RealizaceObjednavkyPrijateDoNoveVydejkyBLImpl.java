package cz.talretro.service.ucto.realizace.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyPrijateDoNoveVydejky;
import cz.talretro.vo.ucto.realizace.TypCilDoklRealizace;

/**
 * Business logika resici zalozeni realizace objednavky prijate (v kontextu objednavek vydanych,
 * ale respektive z pohledu novych skladovych dokladu) do nove vydejky.
 * 
 */
public class RealizaceObjednavkyPrijateDoNoveVydejkyBLImpl extends RealizaceObjednavkyDoNovehoSkladovehoDokladuBLImpl<RealizaceObjednavkyPrijateDoNoveVydejky> {

	/**
	 * Trida vychoziho value objektu pro Business Logiku 
	 */
	private static final Class<RealizaceObjednavkyPrijateDoNoveVydejky> VO_CLAZZ = RealizaceObjednavkyPrijateDoNoveVydejky.class;
	
	
	



	/**
	 * Konstruktor pro statickou inicializaci instnace business logiky.
	 * 
	 * @param sessionManager 
	 */
	public RealizaceObjednavkyPrijateDoNoveVydejkyBLImpl(WSSessionManager sessionManager) {
		// This passes through the warehouse-document parent, which adds the "sklad" field. The
		// second value is also used by the new receipt realization.
		super(VO_CLAZZ, sessionManager, UctoFormConstants.OBP_DOKL_ID, UctoFormConstants.SKL_TYP_ID);
	}
	
	@Override
	public RealizaceObjednavkyDoNovehoSkladovehoDokladuAccessor<RealizaceObjednavkyPrijateDoNoveVydejky> createAccessor() {
		return new RealizaceObjednavkyDoNovehoSkladovehoDokladuAccessor<RealizaceObjednavkyPrijateDoNoveVydejky>(this);
	}
	
	
	@Override
	protected void initPropertiesActivityState() {
		// Parent defaults first, then these overrides.
		super.initPropertiesActivityState();
		
		// The array holds name/flag pairs. A new issue is itself a warehouse document, so advance
		// deduction and including warehouse documents are both disabled.
		Object[] PROPERTIES_ACCESSIBILITY = {
				"odpocetZaloh", false,
				"zahrnoutSkladoveDoklady", false,
		};
		putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);		
	}


	
	@Override
	public TypCilDoklRealizace getTypCilDoklRealizace() {
		// This is the same warehouse target type as the existing issue realization.
		return TypCilDoklRealizace.TYP_CIL_DOKL_REALIZACE_SKLAD;
	}

	





}
