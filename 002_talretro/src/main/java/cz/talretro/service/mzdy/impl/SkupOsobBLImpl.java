/*
 * Service for SkupOsob records built on DatumCiselnikBLImpl. It adds an external-id helper that
 * links MzdyExtId records through the skupOsob property. It also fills defaults for a new record
 * from the settings valid on the current date.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.impl.DatumCiselnikBLImpl;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.mzdy.SkupOsob;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.w.MzdyExtId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Service pro praci s VO {@link cz.talretro.vo.mzdy.SkupOsob SkupOsob}
 * 
 */
public class SkupOsobBLImpl extends DatumCiselnikBLImpl<SkupOsob> {

	private static final Logger LOG = LoggerFactory.getLogger(SkupOsobBLImpl.class);
	
	private static final Class<SkupOsob> VO_CLAZZ = SkupOsob.class;

	public SkupOsobBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	public ExtIdHelper<SkupOsob, ? extends WSExtIdable> getExternalIdHelper() {
		// A new helper is built on each call and reads the records of the MZDY_EXTERNAL_ID form.
		return new ExtIdHelper<SkupOsob, MzdyExtId>(this, MzdyFormConstants.MZDY_EXTERNAL_ID_ID) {
			public String getExternalIdPropertyName() {
				return "skupOsob";
			}
		};
	}
	
	/**
	 * Nastavi vychozi hodnoty pro novou instanci daneho VO
	 * 
	 * @param skupOsob
	 * @throws WSDaoLocalizedException
	 */
	@Override
	public void initNewVoDefaults(SkupOsob skupOsob) throws WSDaoLocalizedException {
		
		// The parent defaults are applied first, so the two settings values below are written
		// after them.
		super.initNewVoDefaults(skupOsob);

		// The settings are looked up for the current calendar date.
		Nastaveni nastav = getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar());
		skupOsob.setFondSta(nastav.getMzdFondSta());
		skupOsob.setTydenPracDobaK(nastav.getMzdTydenPracDobaK());
	}
}
