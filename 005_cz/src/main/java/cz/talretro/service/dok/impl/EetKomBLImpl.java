/*
 * Stores the outcome of sending a document's EET message as an EetKom record. findEetKom looks a
 * record up by document id, form id and storno flag, and findOrCreateEetKom falls back to a new
 * unsaved instance. createOrUpdate fills that instance from the document, amounts and
 * conversation, then updates or creates it depending on whether it is already persistent.
 * markSuccess and markFail set the warning and error texts, cut to their column lengths.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.vyk.eet.Conversation;
import cz.talretro.service.vyk.eet.EetCastky;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSTranslationUtil;
import cz.talretro.vo.WSEetable;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.EetKom;

import java.sql.Timestamp;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business logika pro práci s {@link EetKom}.
 */
public class EetKomBLImpl extends WSValueObjectBLImpl<EetKom> {
	
	private static final Logger LOG = LoggerFactory.getLogger(EetKomBLImpl.class);

	private static final Class<EetKom> VO_CLAZZ = EetKom.class;
	
	public EetKomBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}
	
	private void fillEetKom(EetKom vo, EetCastky castky, Doklad d, boolean prvniOdeslani, int formId, int verze, String eetMod, Conversation conversation) throws WSDaoException {
		// Key fields are written only for a record not yet stored, so a loaded record keeps the
		// values it was found by.
		if (!vo.isPersistent()) {
			// matchovaci parametry:
			vo.setIdDokl(d.getId());
			vo.setFormId(formId);
			vo.setModul(d.getModul());
			vo.setStorno(d.isStorno());
		}

		// A null conversation leaves all request, response and time fields as they were.
		if (conversation != null) {
			Timestamp t = conversation.getPrijetiTimestamp();
			String request = conversation.getRequest();
			String response = conversation.getResponse();
			
			// The first send fills zprava, odpoved and cas, while a later send fills only the Posl
			// fields, so the first exchange is kept.
			if (prvniOdeslani) {
				vo.setZprava(request);
				vo.setOdpoved(response);
				// A missing timestamp does not clear a time stored earlier.
				if (t != null) {
					vo.setCas(t);
				}
			}
			else {
				vo.setZpravaPosl(request);
				vo.setOdpovedPosl(response);
				if (t != null) {
					vo.setCasPosl(t);
				}
			}
		}
		
		// nas aktualni stav
		WSEetable dEet = (WSEetable) d;
		vo.setVerze(verze);
		vo.setEetModK(eetMod);
		vo.setEetTypK(dEet.getEetTypK());
		
		fillEetKomByCastky(vo, castky);
	}
	
	/**
	 * Vyplni datovy objekt z castek
	 */
	public void fillEetKomByCastky(EetKom vo, EetCastky castky) {
		// Without amounts, the stored sums stay unchanged.
		if (castky == null) return;
		
		vo.setCelkTrzba			(WSMath.db(castky.getCelkTrzba()));
		vo.setSumOsv			(WSMath.db(castky.getZaklNepodlDph()));
		// Base and tax amounts 1, 2 and 3 map to the Zakl, Sniz and Sniz2 columns respectively.
		vo.setSumZklZakl		(WSMath.db(castky.getZaklDan1()));
		vo.setSumZklSniz		(WSMath.db(castky.getZaklDan2()));
		vo.setSumZklSniz2		(WSMath.db(castky.getZaklDan3()));
		vo.setSumDphZakl		(WSMath.db(castky.getDan1()));
		vo.setSumDphSniz		(WSMath.db(castky.getDan2()));
		vo.setSumDphSniz2		(WSMath.db(castky.getDan3()));
		vo.setUrcenoCerpZuct	(WSMath.db(castky.getUrcenoCerpZuct()));
		vo.setCerpZuct			(WSMath.db(castky.getCerpZuct()));
		vo.setCestSluz			(WSMath.db(castky.getCestSluz()));
		vo.setPouzitZboz1		(WSMath.db(castky.getPouzitZboz1()));
		vo.setPouzitZboz2		(WSMath.db(castky.getPouzitZboz2()));
		vo.setPouzitZboz3		(WSMath.db(castky.getPouzitZboz3()));
	}
	
	public void markSuccess(EetKom vo, List<String> varovani) {
		vo.setChyba(null);
		// Warnings are joined with "; " before truncation, and any earlier error is cleared.
		vo.setVarovani(cutToMaxLength(StringUtils.join(varovani, "; "), "varovani"));
	}

	public void markFail(EetKom vo, String chyba) {
		// Message codes and markers are removed before the text is cut to the column length.
		vo.setChyba(cutToMaxLength(WSTranslationUtil.removeMessageCodesAndMarkers(chyba), "chyba"));
	}
	
	public EetKom findOrCreateEetKom(int doklId, boolean isStorno, int formId) throws WSDaoException {
		EetKom eetKom = findEetKom(doklId, isStorno, formId);
		if (eetKom == null) {
			// The new instance is not saved here; createOrUpdate creates it later.
			eetKom = newVoInstance();
		}
		return eetKom;
	}
	
	public EetKom findEetKom(int doklId, boolean isStorno, int formId) throws WSDaoException {
		return findFirstTO(WSFilters.and(
				WSFilters.eq("idDokl", 	doklId),
				WSFilters.eq("formId", 	formId),
				WSFilters.eq("storno", 	isStorno)
		));
	}
	
	public void createOrUpdate(EetKom vo, EetCastky castky, Doklad d, boolean prvniOdeslani, int eetFormId, String eetModK, Conversation conversation) throws WSDaoException {
		// The version is always written as 4.
		fillEetKom(vo, castky, d, prvniOdeslani, eetFormId, 4, eetModK, conversation);
		
		if (vo.isPersistent()) {
			update(vo);
		} else {
			create(vo);
		}
	}
}
