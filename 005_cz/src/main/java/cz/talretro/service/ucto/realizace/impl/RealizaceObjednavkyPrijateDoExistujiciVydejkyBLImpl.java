package cz.talretro.service.ucto.realizace.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyPrijateDoExistujiciVydejky;
import cz.talretro.vo.ucto.realizace.TypCilDoklRealizace;

/**
 * Business logika resici zalozeni realizace objednavky prijate (v kontextu objednavek vydanych,
 * ale respektive z pohledu existujicich dokladu) do existujici vydejky.
 * 
 */
public class RealizaceObjednavkyPrijateDoExistujiciVydejkyBLImpl extends RealizaceObjednavkyDoExistujicihoDokladuBLImpl<DoklSklad, RealizaceObjednavkyPrijateDoExistujiciVydejky> {

	/**
	 * Trida vychoziho value objektu pro Business Logiku 
	 */
	private static final Class<RealizaceObjednavkyPrijateDoExistujiciVydejky> VO_CLAZZ = RealizaceObjednavkyPrijateDoExistujiciVydejky.class;
	
	
	/**
	 * Konstruktor pro statickou inicializaci instnace business logiky.
	 * 
	 * @param sessionManager 
	 */
	public RealizaceObjednavkyPrijateDoExistujiciVydejkyBLImpl(WSSessionManager sessionManager) {
		// The first value is shared with the other received-order realizations. The second value
		// is also used by the existing receipt realization.
		super(VO_CLAZZ, sessionManager, UctoFormConstants.OBP_DOKL_ID, UctoFormConstants.SKL_AKT_ID);
	}
	
	@Override
	public RealizaceObjednavkyDoExistujicihoDokladuAccessor<DoklSklad, RealizaceObjednavkyPrijateDoExistujiciVydejky> createAccessor() {
		return new RealizaceObjednavkyDoExistujicihoDokladuAccessor<DoklSklad, RealizaceObjednavkyPrijateDoExistujiciVydejky>(this);
	}
	

	
	
	@Override
	protected void initPropertiesActivityState() {
		// The parent state is set first, so these entries are applied after the parent's defaults.
		super.initPropertiesActivityState();
		
		// The array holds name/flag pairs. A warehouse issue target disables advance deduction and
		// the inclusion of warehouse documents.
		Object[] PROPERTIES_ACCESSIBILITY = {
				"odpocetZaloh", false,
				"zahrnoutSkladoveDoklady", false,
		};
		putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);		
	}






	@Override
	public TypCilDoklRealizace getTypCilDoklRealizace() {
		// This is the warehouse target type shared with the new issue and receipt realizations.
		return TypCilDoklRealizace.TYP_CIL_DOKL_REALIZACE_SKLAD;
	}

	



}
