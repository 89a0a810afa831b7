/*
 * Adjusts the export and editing of document types. At full level it adds the automatic prints
 * collection, served by the automatic print logic. At important level it adds the number series,
 * accounting operation types and other key fields. For the two accounting operation type fields it
 * supplies a receipt or issue movement for filtering. For statDph it limits the offered states
 * according to whether EU state filtering is supported for the record.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.EditInfo;
import cz.talretro.api.ListParameters;
import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBeanAccessibility;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.adr.impl.StatBLImpl;
import cz.talretro.service.dok.impl.AutoTiskBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.TypDokl;

import java.util.List;

/**
 * Exportér pro typy dokladů.<br>
 * Přidává do exportu automatické tisky a klíčové položky typů dokladů.<br>
 * Pro položku statDph provádí filtraci v náhledu podle parametru {@link TypDoklBLImpl#isFiltraceStatuEuSupported(TypDokl)}.
 * 
 */
public class TypDokladuXmlExporter extends UctoXmlExporter {

	public TypDokladuXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}
	
	@Override
	public void modifyExportedPropertiesList(List<String> propertyNames, ListParameters.Info info, WSValueObjectBL logika) {
		super.modifyExportedPropertiesList(propertyNames, info, logika);
		// Both additions come after the parent's list changes. Full adds only autoTisky, and
		// important adds the nine key fields below.
		if(ListParameters.Info.full == info) {
			propertyNames.add("autoTisky");
		}
		if(ListParameters.Info.important == info) {
			propertyNames.add("radaPrijem");
			propertyNames.add("radaVydej");
			
			propertyNames.add("typUcOpPrijem");
			propertyNames.add("typUcOpVydej");
			propertyNames.add("clenKonVykDph");
			propertyNames.add("generovatRecyklacniPoplatky");
			propertyNames.add("typDoklK");
			
			propertyNames.add("primUcet");
			
			propertyNames.add("typProtiDokladuPrijem");
			propertyNames.add("typProtiDokladuVydej");
		}
	}
	
	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propertyName, WSValueObjectBL masterVoBL) {
		// Must match the autoTisky name exported above, or the nested prints would have no logic
		// to read or write them.
		if("autoTisky".equals(propertyName)) {
			return (AutoTiskBLImpl)masterVoBL.getVoBL(UctoFormConstants.AUTOTISK_ID);
		}
		return super.getVoBLForSet(propertyName, masterVoBL);
	}
	
	@Override
	protected String getTypPohybuForTypUcOpFilterValues(WSValueObject valueObject, String propertyName) {
		// Receipt and issue fields map to their own movement key; any other property is left to
		// the parent.
		if("typUcOpPrijem".equals(propertyName)) {
			return "typPohybu.prijem";
		} else if("typUcOpVydej".equals(propertyName)) {
			return "typPohybu.vydej";
		}
		return super.getTypPohybuForTypUcOpFilterValues(valueObject, propertyName);
	}

	@Override
	protected void modifyEditInfo(EditInfo info, String propName, WSBeanAccessibility accessibility, WSValSetting newSetting, WSValueObjectBL logika, WSValueObject valueObject, Object propValue) throws WSBusinessException {
		super.modifyEditInfo(info, propName, accessibility, newSetting, logika, valueObject, propValue);
		if("statDph".equals(propName)) {
			// The logic is cast to TypDoklBLImpl and the record to TypDokl. The support flag for
			// this record chooses which restricted VAT states form the filter.
			StatBLImpl statBL = (StatBLImpl)logika.getVoBL(UctoFormConstants.CIS_STATY_DPH_ID);
			TypDoklBLImpl tdBL = (TypDoklBLImpl)logika;
			modifyEditInfoByFilter(info, statBL.filterOmezeneStatyDph(tdBL.isFiltraceStatuEuSupported((TypDokl)valueObject)));
		}
	}
	
}
