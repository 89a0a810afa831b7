/*
 * Narrows the choices for radekSum of a summation to the lines allowed by the accounting report
 * that owns the summation's own line. The filtering itself is done by a static helper of
 * SestavaXmlExporter, which receives the edit info, the report, its persistence flag and this
 * exporter.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.EditInfo;
import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSBeanAccessibility;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.uses.Sestava;
import cz.talretro.vo.uses.Sumace;

/**
 * Exportér pro sumace.
 * <li>Filtruje řádky podle účetní sestavy řádku,
 * viz {@link SestavaXmlExporter#modifyRadekInfoByFilterSestava}
 */
public class SumaceXmlExporter extends UctoXmlExporter {

	public SumaceXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}
	
	@Override
	protected void modifyEditInfo(EditInfo info, String propName, WSBeanAccessibility accessibility, WSValSetting newSetting, WSValueObjectBL logika, WSValueObject valueObject, Object propValue) throws WSBusinessException {
		super.modifyEditInfo(info, propName, accessibility, newSetting, logika, valueObject, propValue);
		if("radekSum".equals(propName)) {
			// Expects a non-null Sumace whose line has a report; for other property names nothing
			// here runs.
			final Sumace sumace = (Sumace)valueObject;
			final Sestava sestava = sumace.getRadek().getUcetniSestava();
			SestavaXmlExporter.modifyRadekInfoByFilterSestava(info, sestava, sestava.isPersistent(), this);
		}
	}

}
