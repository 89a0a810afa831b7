package cz.talretro.service.ucto.realizace.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyPrijateDoExistujiciProdejky;
import cz.talretro.vo.ucto.realizace.TypCilDoklRealizace;

/**
 * Business logika resici zalozeni realizace objednavky prijate (v kontextu objednavek vydanych,
 * ale respektive z pohledu existujicich dokladu) do existujici prodejky.
 * 
 */
public class RealizaceObjednavkyPrijateDoExistujiciProdejkyBLImpl extends RealizaceObjednavkyDoExistujicihoDokladuBLImpl<DoklFak, RealizaceObjednavkyPrijateDoExistujiciProdejky> {

	/**
	 * Trida vychoziho value objektu pro Business Logiku 
	 */
	private static final Class<RealizaceObjednavkyPrijateDoExistujiciProdejky> VO_CLAZZ = RealizaceObjednavkyPrijateDoExistujiciProdejky.class;

	
	/**
	 * Konstruktor pro statickou inicializaci instnace business logiky.
	 * 
	 * @param sessionManager 
	 */
	public RealizaceObjednavkyPrijateDoExistujiciProdejkyBLImpl(WSSessionManager sessionManager) {
		// The first value is shared with the other received-order realizations. The second value
		// is specific to an existing sales receipt.
		super(VO_CLAZZ, sessionManager, UctoFormConstants.OBP_DOKL_ID, UctoFormConstants.FAV_PRODEJKY_ID);
	}
	
	@Override
	public RealizaceObjednavkyDoExistujicihoDokladuAccessor<DoklFak, RealizaceObjednavkyPrijateDoExistujiciProdejky> createAccessor() {
		return new RealizaceObjednavkyDoExistujicihoDokladuAccessor<DoklFak, RealizaceObjednavkyPrijateDoExistujiciProdejky>(this);
	}
	

	/**
	 * Warehouse documents count only when a linked one exists. Advance deduction is not overridden
	 * here, so the parent's rule stays in force for this target.
	 */
	@Override
	public boolean isSkladoveDokladyRelevant(RealizaceObjednavkyPrijateDoExistujiciProdejky realizace) {
		return existujeNavazanySkladovyDoklad(realizace);
	}

	
	@Override
	public TypCilDoklRealizace getTypCilDoklRealizace() {
		// This is the same target type as the new sales receipt realization.
		return TypCilDoklRealizace.TYP_CIL_DOKL_REALIZACE_PRODEJKA;
	}





}
