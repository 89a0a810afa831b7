/*
 * Exports report rows and customises two things. For the row-selection form, internal marker
 * values in "oznaceni" are written as empty text. For full detail, four nested sets are added,
 * each backed by its own child business logic looked up by form id, unless the parent form is the
 * account-placement form. Unknown set names are passed to the parent exporter.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.EditInfo;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.vo.WSValueObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class RadekXmlExporter extends UctoXmlExporter {

	public RadekXmlExporter(int formId, WSProject p, RelationHandler rh) {
		super(formId, p, rh);
	}

	@Override
	protected void writePropertyValue(DataWriter dw, String propName, String value, Class<?> propClass, String xmlTagName, String minValue, Integer internalId, EditInfo ei, WSValueObject vo,
			Map<String, Object> addonParams, WSValueObjectBL voBl) throws IOException, WSBusinessException {
		// non-printable and header markers are exported as empty text
		if (UctoFormConstants.UC_SEST_RADEK_VYBER_ID == getFormId()) {
			// Only exact matches are blanked: "#nonprintable#obrat", "#nonprintable#" and
			// "#header#". Any other text, including markers with a suffix, passes through
			// unchanged.
			if ("oznaceni".equals(propName) && ("#nonprintable#obrat".equals(value) || "#nonprintable#".equals(value)
					|| "#header#".equals(value))) {
				value = "";
			}
		}
		super.writePropertyValue(dw, propName, value, propClass, xmlTagName, minValue, internalId, ei, vo, addonParams, voBl);
	}

	@Override
	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL) {
		// The inherited parentFormId decides this, so rows exported under the account-placement
		// form never carry these sets, even with full info.
		if (UctoFormConstants.UC_SEST_UMISTENI_UCTU_ID != parentFormId && ListParameters.Info.full == info) {
			propertyList.add("sumace");
			propertyList.add("stdPredpisy");
			propertyList.add("uzivPredpisy");
			propertyList.add("rozpadRadku");
		}
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propertyName, WSValueObjectBL mainVoBL) {
		// Each set name maps to the child logic of its form id, which supplies the nested records;
		// names not listed here fall through to the parent.
		if ("sumace".equals(propertyName)) {
			return (WSValueObjectBLImpl) mainVoBL.getVoBL(UctoFormConstants.UC_SEST_SUM_ID);
		}
		else if ("stdPredpisy".equals(propertyName)) {
			return (WSValueObjectBLImpl) mainVoBL.getVoBL(UctoFormConstants.UC_SEST_STD_PRED_ID);
		}
		else if ("rozpadRadku".equals(propertyName)) {
			return (WSValueObjectBLImpl) mainVoBL.getVoBL(UctoFormConstants.UC_SEST_ROZP_UCTY_ID);
		}
		else if ("uzivPredpisy".equals(propertyName)) {
			return (WSValueObjectBLImpl) mainVoBL.getVoBL(UctoFormConstants.UC_SEST_UZIV_PRED_ID);
		}
		else {
			return super.getVoBLForSet(propertyName, mainVoBL);
		}
	}

}
