/*
 * Adds a computed "ceniky" collection, the price lists that contain a given price state, to the
 * full export under API v2. modifyExportedPropertiesList decides whether the property appears,
 * getPropValue reads its value and getVoBLForSet supplies the price-list logic. All three must
 * therefore agree on the property name.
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
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;

import java.util.List;

public class StavCenXmlExporter extends UctoXmlExporter {

	public StavCenXmlExporter(int form, WSProject project, RelationHandler relationHandler) {
		super(form, project, relationHandler);
	}

	@Override
	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL logika) {
		super.modifyExportedPropertiesList(propertyList, info, logika);

		if (ListParameters.Info.full == info && ApiHelper.isV2()) {
			// When nested under the current price list form or its view, both returns skip only
			// the ceniky addition; the parent's changes made above are kept.
			if (UctoFormConstants.CEN_AKT_ID == parentFormId) {
				return;
			}

			if (UctoFormConstants.CEN_AKT_VIEW_ID == parentFormId) {
				return;
			}

			propertyList.add("ceniky");
		}
	}

	@Override
	protected Object getPropValue(WSValueObject vo, String propName, WSValueObjectBL logika) throws WSBusinessException, WSDaoException {
		if ("ceniky".equals(propName)) {
			CenikBLImpl cenikBL = (CenikBLImpl)getVoBLForSet(propName, logika);
			// Selects the price lists whose stavyCeniku collection contains this state.
			WSFilters.WSFilter filter = WSFilters.inElements("stavyCeniku", vo);
			return cenikBL.readTO(filter, false);
		}
		return super.getPropValue(vo, propName, logika);
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propName, WSValueObjectBL logika) {
		if ("ceniky".equals(propName)) {
			return (CenikBLImpl)logika.getVoBL(UctoFormConstants.CEN_AKT_ID);
		}

		// Names other than ceniky get null here, not the parent's result.
		return null;
	}
}
