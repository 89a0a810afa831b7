/*
 * Exports statements with their rows as the nested set "radkySestavy" at full info, with the rows
 * served by the report-row logic. For API v2 the edit info of the source-row and target-row fields
 * is limited by a filter on "ucetniSestava". The source row is filtered by the statement's source
 * statement, and the target row by the statement itself. Both fields become read-only with an id
 * of -1 when that statement is missing or not yet saved.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.EditInfo;
import cz.talretro.api.ListParameters;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBeanAccessibility;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSIdable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.uses.Sestava;

import java.util.List;

public class SestavaXmlExporter extends UctoXmlExporter {

	public SestavaXmlExporter(int formId, WSProject p, RelationHandler rh) {
		super(formId, p, rh);
	}

	@Override
	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL) {
		if (ListParameters.Info.full == info) {
			propertyList.add("radkySestavy");
		}
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propertyName, WSValueObjectBL mainVoBL) {
		if ("radkySestavy".equals(propertyName)) {
			return (WSValueObjectBLImpl) mainVoBL.getVoBL(UctoFormConstants.UC_SEST_RADEK_ID);
		}
		return super.getVoBLForSet(propertyName, mainVoBL);
	}

	@Override
	protected void modifyEditInfo(EditInfo ei, String propName, WSBeanAccessibility wsBean, WSValSetting valSettings, WSValueObjectBL voBL, WSValueObject vo, Object propertyValue)
			throws WSBusinessException {
		super.modifyEditInfo(ei, propName, wsBean, valSettings, voBL, vo, propertyValue);
		// A null source statement turns off the id lookup, so null is never dereferenced.
		if ("radkaZdroj".equals(propName)) {
			Sestava zdroj = ((Sestava) vo).getSestavaZdroj();
			modifyRadekInfoByFilterSestava(ei, zdroj, zdroj != null, this);
		}
		if ("radkaCil".equals(propName)) {
			// An unsaved statement has no usable id yet, so the target field is locked.
			modifyRadekInfoByFilterSestava(ei, vo, vo.isPersistent(), this);
		}
	}

	/**
	 * Package-visible and generic so that other exporters can apply the same row filter through
	 * their own modifyEditInfoByFilter. It does nothing outside API v2.
	 */
	static <E extends UctoXmlExporter> void modifyRadekInfoByFilterSestava(final EditInfo ei, final WSIdable vo, boolean getId, E exporter) {
		if (!ApiHelper.isV2()) {
			return;
		}
		final int filterId;
		// Without an id the filter uses -1 and the field is made read-only; the filter is still
		// applied in both cases.
		if (getId) {
			filterId = vo.getId();
		} else {
			filterId = -1;
			ei.setEditable(false);
		}
		exporter.modifyEditInfoByFilter(ei, WSFilters.eq("ucetniSestava", filterId));
	}
}
