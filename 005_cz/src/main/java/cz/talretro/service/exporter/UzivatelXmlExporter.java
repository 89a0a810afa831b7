/*
 * Adjusts the generic export of user records. In a full export under API version 2 it adds an
 * "udalosti" property, and it computes the "hasCompanyAccess" and "udalosti" values itself instead
 * of reading them from the object. modifyExportedPropertiesList decides which names are exported,
 * and getPropValue is then asked for each one. For "udalosti", getPropValue gets the set's
 * business logic through getVoBLForSet and filters it by the exported user.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.ListParameters;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.adr.impl.AdrUdalostBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.UzivatelBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Uzivatel;

import java.util.List;

public class UzivatelXmlExporter extends UctoXmlExporter {

	public UzivatelXmlExporter(int formId, WSProject project,
			RelationHandler relHandler) {
		super(formId, project, relHandler);
	}

	@Override
	public void modifyExportedPropertiesList(List<String> propertyNames,
			ListParameters.Info info, WSValueObjectBL voBL) {
		super.modifyExportedPropertiesList(propertyNames, info, voBL);
		// Both conditions must hold; for any other info level, or under the older API, the list
		// stays as the superclass left it.
		if (ListParameters.Info.full == info && ApiHelper.isV2()) {
			// u full exportu uzivatelu export vsechny jejich udalosti (pouze ve verzi 2)
			if (UctoFormConstants.MAJ_ADRUDALOSTMAJ_ID != parentFormId) {
				propertyNames.add("udalosti");
			}
		}
	}

	@Override
	protected Object getPropValue(WSValueObject vo, String prop,
			WSValueObjectBL voBl) throws WSBusinessException, WSDaoException {
		if (vo instanceof Uzivatel) {
			Uzivatel uzivatel = (Uzivatel) vo;
			if ("hasCompanyAccess".equals(prop)) {
				// The cast requires the logic passed with a Uzivatel to be a UzivatelBLImpl; any
				// other type fails with ClassCastException.
				UzivatelBLImpl uzivatelBL = (UzivatelBLImpl) voBl;
				boolean hasAccess = false;
				try {
					hasAccess = uzivatelBL.hasCompanyAccess(uzivatel);
				} catch (WSServerException e) {
					// The server exception is wrapped so the method keeps its declared
					// WSBusinessException and WSDaoException signature.
					throw new WSBusinessException(e);
				}
				// The computed flag is stored on the value object as well as returned as the
				// exported value.
				uzivatel.setHasCompanyAccess(hasAccess);
				return hasAccess;
			}
		}
		if ("udalosti".equals(prop))
		{
			AdrUdalostBLImpl adrUdalostBL = (AdrUdalostBLImpl) getVoBLForSet(prop, voBl);
			// Selects the records whose "osoby" set contains this value object, so each user gets
			// only the records linked to it.
			WSFilters.WSFilter filter = WSFilters.inElements("osoby", vo);
			return adrUdalostBL.readTO(filter, false);
		}

		return super.getPropValue(vo, prop, voBl);
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(String name,
			WSValueObjectBL masterVoBl) {
		if ("udalosti".equals(name))
		{
			return (AdrUdalostBLImpl) masterVoBl.getVoBL(UctoFormConstants.ADR_ADR_UDA_ID);
		}
		
		// Only the "udalosti" set is resolved here; any other set name yields null.
		return null;
	}
	
}
