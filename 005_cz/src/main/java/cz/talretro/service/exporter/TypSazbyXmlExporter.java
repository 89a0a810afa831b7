/*
 * Limits the states offered for the stat field of a VAT rate type. After the parent fills the edit
 * info, the VAT-state logic's restricted-state filter, built with true, is applied to the choices.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.EditInfo;
import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBeanAccessibility;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.adr.impl.StatBLImpl;
import cz.talretro.vo.WSValueObject;

/**
 * Exportér pro typy sazeb DPH.<br>
 * Provádí filtraci náhledu položky stat podle {@link StatBLImpl#filterOmezeneStatyDph(boolean)}(true). 
 */
public class TypSazbyXmlExporter extends UctoXmlExporter {

	public TypSazbyXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}
	
	@Override
	protected void modifyEditInfo(EditInfo info, String propName, WSBeanAccessibility accessibility, WSValSetting newSetting, WSValueObjectBL logika, WSValueObject valueObject, Object propValue) throws WSBusinessException {
		super.modifyEditInfo(info, propName, accessibility, newSetting, logika, valueObject, propValue);
		
		// Other properties keep the edit info exactly as the parent built it.
		if("stat".equals(propName)) {
			StatBLImpl statBL = (StatBLImpl)logika.getVoBL(UctoFormConstants.CIS_STATY_DPH_ID);
			modifyEditInfoByFilter(info, statBL.filterOmezeneStatyDph(true));
		}
	}
}
