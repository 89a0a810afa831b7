/*
 * Business logic for child records. It supplies the accessor that toggles field editability and
 * lists the personal fields given GDPR handling. It also derives birth date and sex from the birth
 * number. fillRodCis is called both by the XML importer and by post-validation of rodCis, so both
 * paths fill the same fields the same way.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.gdpr.GdprFieldType;
import cz.talretro.service.impl.MzdyBLImpl;
import cz.talretro.util.MzdyUtil;
import cz.talretro.util.WSConvertUtil;
import cz.talretro.vo.mzdy.Dite;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiteBLImpl extends MzdyBLImpl<Dite> {

	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory
			.getLogger(DiteBLImpl.class);

	private static final Class<Dite> VO_CLAZZ = Dite.class;

	public DiteBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	public DiteAccessor createAccessor() {
		return new DiteAccessor(this);
	}

	/**
	 * Marks all six listed properties OSOBNI and builds a fresh map on every call, so callers may
	 * modify it. poznam and vybKlice are not listed.
	 */
	protected Map<String, GdprFieldType> getGdprRestrictedFieldsInternal() {
		Map<String, GdprFieldType> fields = new HashMap<String, GdprFieldType>();
		fields.put("jmeno", GdprFieldType.OSOBNI);
		fields.put("prijmeni", GdprFieldType.OSOBNI);
		fields.put("datNaroz", GdprFieldType.OSOBNI);
		fields.put("pohlaviK", GdprFieldType.OSOBNI);
		fields.put("rodCis", GdprFieldType.OSOBNI);
		fields.put("ztp_P", GdprFieldType.OSOBNI);
		return fields;
	}
	
	/**
	 * The birth number is always stored, even if null. Birth date and sex are overwritten only
	 * when their conversion returns non-null, so an unparsable number keeps the earlier values.
	 */
	public void fillRodCis(Dite dite, String rodCis) {
		dite.setRodCis(rodCis);

		// datum narození
		Calendar datNar = WSConvertUtil.convertRcToDatNar(rodCis);
		if (datNar != null) {
			dite.setDatNaroz(datNar);
		}

		// pohlaví
		String pohlK = MzdyUtil.convertRcToPohlavi(rodCis);
		if (pohlK != null) {
			dite.setPohlaviK(pohlK);
		}
	}
	
	public void postValRodCis(Dite dite, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "rodCis";
		String newRodCis = newPropState.stringValue();
		fillRodCis(dite, newRodCis);
		// Success is reported for rodCis whether or not the birth date and sex could be derived.
		fireOkPostValidationResult(propName);
	}
	
}
