/*
 * Sets up realization of an issued order into an existing warehouse document, typed by DoklSklad,
 * reusing the shared existing-document logic. The constructor passes the issued-order form id and
 * the existing warehouse document form id. The class creates its accessor around itself, marks
 * three properties inactive after the base defaults, and reports the warehouse target type.
 */
package cz.talretro.service.ucto.realizace.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyVydaneDoExistujiciPrijemky;
import cz.talretro.vo.ucto.realizace.TypCilDoklRealizace;

/**
 * Business logika resici zalozeni realizace objednavky vydane (v kontextu objednavek prijatych,
 * ale respektive z pohledu existujicich dokladu) do existujici prijemky.
 * 
 */
public class RealizaceObjednavkyVydaneDoExistujiciPrijemkyBLImpl extends RealizaceObjednavkyDoExistujicihoDokladuBLImpl<DoklSklad, RealizaceObjednavkyVydaneDoExistujiciPrijemky> {

	/**
	 * Trida vychoziho value objektu pro Business Logiku 
	 */
	private static final Class<RealizaceObjednavkyVydaneDoExistujiciPrijemky> VO_CLAZZ = RealizaceObjednavkyVydaneDoExistujiciPrijemky.class;
	



	/**
	 * Konstruktor pro statickou inicializaci instnace business logiky.
	 * 
	 * @param sessionManager 
	 */
	public RealizaceObjednavkyVydaneDoExistujiciPrijemkyBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager, UctoFormConstants.OBV_DOKL_ID, UctoFormConstants.SKL_AKT_ID);
	}

	@Override
	public RealizaceObjednavkyDoExistujicihoDokladuAccessor<DoklSklad, RealizaceObjednavkyVydaneDoExistujiciPrijemky> createAccessor() {
		// Passing this instance lets the accessor call back into this class for its checks.
		return new RealizaceObjednavkyDoExistujicihoDokladuAccessor<DoklSklad, RealizaceObjednavkyVydaneDoExistujiciPrijemky>(this);
	}
	
	
	

	
	
	@Override
	protected void initPropertiesActivityState() {
		// Runs before the puts below, so these flags are applied after the inherited ones.
		super.initPropertiesActivityState();
		
		// Name and flag pairs: generovatPozadavky, odpocetZaloh and zahrnoutSkladoveDoklady all
		// false.
		Object[] PROPERTIES_ACCESSIBILITY = {
				"generovatPozadavky", false,
				"odpocetZaloh", false,
				"zahrnoutSkladoveDoklady", false,
		};
		putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);		
	}




	
	@Override
	public boolean isGenerovatPozadavkyRelevant(RealizaceObjednavkyVydaneDoExistujiciPrijemky realizace) throws WSBusinessException {
		// Returns a constant false whatever the realization holds.
		return false;
	}



	
	@Override
	public TypCilDoklRealizace getTypCilDoklRealizace() {
		// Warehouse target type, the same value the new-receipt variant returns.
		return TypCilDoklRealizace.TYP_CIL_DOKL_REALIZACE_SKLAD;
	}





}
