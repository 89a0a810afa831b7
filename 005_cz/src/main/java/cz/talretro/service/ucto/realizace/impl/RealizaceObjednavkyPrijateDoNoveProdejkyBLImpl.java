package cz.talretro.service.ucto.realizace.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyPrijateDoNoveProdejky;
import cz.talretro.vo.ucto.realizace.TypCilDoklRealizace;

/**
 * Business logika resici zalozeni realizace objednavky prijate (v kontextu objednavek vydanych,
 * ale respektive z pohledu novych neskladovych dokladu) do nove prodejky.
 * 
 */
public class RealizaceObjednavkyPrijateDoNoveProdejkyBLImpl extends RealizaceObjednavkyDoNovehoNeskladovehoDokladuBLImpl<RealizaceObjednavkyPrijateDoNoveProdejky> {

	/**
	 * Trida vychoziho value objektu pro Business Logiku 
	 */
	private static final Class<RealizaceObjednavkyPrijateDoNoveProdejky> VO_CLAZZ = RealizaceObjednavkyPrijateDoNoveProdejky.class;


	
	
	/**
	 * Konstruktor pro statickou inicializaci instnace business logiky.
	 * 
	 * @param sessionManager 
	 */
	public RealizaceObjednavkyPrijateDoNoveProdejkyBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager, UctoFormConstants.OBP_DOKL_ID, UctoFormConstants.FAV_TYP_PRODEJKY_ID);
	}
	
	@Override
	public RealizaceObjednavkyDoNovehoNeskladovehoDokladuAccessor<RealizaceObjednavkyPrijateDoNoveProdejky> createAccessor() {
		return new RealizaceObjednavkyDoNovehoNeskladovehoDokladuAccessor<RealizaceObjednavkyPrijateDoNoveProdejky>(this);
	}
		
	
	/**
	 * The parent state goes first so that these entries come after it.
	 */
	@Override
	protected void initPropertiesActivityState() {
		super.initPropertiesActivityState();
		
		// The array holds name/flag pairs. Advance deduction is disabled for a new sales receipt,
		// while warehouse documents stay governed by isSkladoveDokladyRelevant.
		Object[] PROPERTIES_ACCESSIBILITY = {
				"odpocetZaloh", false,
		};
		putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);		
	}



	/**
	 * The warehouse-document option is relevant only when a linked warehouse document exists.
	 */
	@Override
	public boolean isSkladoveDokladyRelevant(RealizaceObjednavkyPrijateDoNoveProdejky realizace) {
		return existujeNavazanySkladovyDoklad(realizace);
	}	

	
	@Override
	public TypCilDoklRealizace getTypCilDoklRealizace() {
		return TypCilDoklRealizace.TYP_CIL_DOKL_REALIZACE_PRODEJKA;
	}






}
