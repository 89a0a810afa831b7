package cz.talretro.service.ucto.realizace.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyPrijateDoExistujiciFakturyVydane;
import cz.talretro.vo.ucto.realizace.TypCilDoklRealizace;

/**
 * Business logika resici zalozeni realizace objednavky prijate (v kontextu objednavek vydanych,
 * ale respektive z pohledu existujicich dokladu) do existujici faktury vydane.
 * 
 */
public class RealizaceObjednavkyPrijateDoExistujiciFakturyVydaneBLImpl extends RealizaceObjednavkyDoExistujicihoDokladuBLImpl<DoklFak, RealizaceObjednavkyPrijateDoExistujiciFakturyVydane> {

	/**
	 * Trida vychoziho value objektu pro Business Logiku 
	 */
	private static final Class<RealizaceObjednavkyPrijateDoExistujiciFakturyVydane> VO_CLAZZ = RealizaceObjednavkyPrijateDoExistujiciFakturyVydane.class;

	/**
	 * Konstruktor pro statickou inicializaci instnace business logiky.
	 * 
	 * @param sessionManager 
	 */
	public RealizaceObjednavkyPrijateDoExistujiciFakturyVydaneBLImpl(WSSessionManager sessionManager) {
		// Every received-order realization passes the same first value. Among these targets the
		// second value changes per target, so a new or existing invoice, receipt or issue each
		// uses its own.
		super(VO_CLAZZ, sessionManager, UctoFormConstants.OBP_DOKL_ID, UctoFormConstants.FAV_AKT_ID);
	}
	
	@Override
	public RealizaceObjednavkyDoExistujicihoDokladuAccessor<DoklFak, RealizaceObjednavkyPrijateDoExistujiciFakturyVydane> createAccessor() {
		return new RealizaceObjednavkyDoExistujicihoDokladuAccessor<DoklFak, RealizaceObjednavkyPrijateDoExistujiciFakturyVydane>(this);
	}
	

	/**
	 * Advance deduction is relevant only when a linked advance exists for this realization.
	 * Without one the option has no effect.
	 */
	@Override
	public boolean isOdpocetZalohRelevant(RealizaceObjednavkyPrijateDoExistujiciFakturyVydane realizace) {
		return existujeNavazanaZaloha(realizace);
	}



	/**
	 * Including warehouse documents is relevant only when a linked warehouse document exists.
	 */
	@Override
	public boolean isSkladoveDokladyRelevant(RealizaceObjednavkyPrijateDoExistujiciFakturyVydane realizace) {
		return existujeNavazanySkladovyDoklad(realizace);
	}

	
	/**
	 * This is the same target type as the new issued invoice realization, so both are handled as
	 * issued invoices.
	 */
	@Override
	public TypCilDoklRealizace getTypCilDoklRealizace() {
		return TypCilDoklRealizace.TYP_CIL_DOKL_REALIZACE_FAKTURA_OUT;
	}






}
