/*
 * Restricts the choices offered for druhUctuK when editing a standard prescription. After the
 * parent fills the edit info, the prescription logic names a local code list for the given record,
 * and that list's items become the possible values.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.EditInfo;
import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBeanAccessibility;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSLokCiselnikBLImpl;
import cz.talretro.service.uses.impl.StdPredpisBLImpl;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.uses.StdPredpis;

import java.util.ArrayList;
import java.util.List;

/**
 * Exportér pro standardní předpisy.
 * <li>Provádí filtraci možných hodnot pro položku druhUctuK.
 */
public class StdPredpisXmlExporter extends UctoXmlExporter {

	public StdPredpisXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}
	
	@Override
	protected void modifyEditInfo(EditInfo info, String propName, WSBeanAccessibility accessibility, WSValSetting newSetting, WSValueObjectBL logika, WSValueObject valueObject, Object propValue) throws WSBusinessException {
		super.modifyEditInfo(info, propName, accessibility, newSetting, logika, valueObject, propValue);
		
		// The possible values are always set for this property. With no record, or no code list
		// name, the field gets an empty list.
		if ("druhUctuK".equals(propName)) {
			final List<WSLokCiselnik> druhUctuValues = new ArrayList<WSLokCiselnik>();
			if(valueObject != null) {
				// The casts expect the logic to be StdPredpisBLImpl and the record a StdPredpis.
				final String ciselnik = ((StdPredpisBLImpl)logika).getDruhUctuLokCis((StdPredpis)valueObject); 
				if (ciselnik != null) {
					WSLokCiselnikBLImpl lokCisBl = (WSLokCiselnikBLImpl)logika.getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID);
					final List<? extends WSLokCiselnik> lokCiselniks = lokCisBl.readCiselnikItems(ciselnik);
					druhUctuValues.addAll(lokCiselniks);
				}
			}
			info.setPossibleValues(druhUctuValues);
		}
	}
}
