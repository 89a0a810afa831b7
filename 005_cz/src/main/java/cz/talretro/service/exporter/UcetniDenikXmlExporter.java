/*
 * For the idPolozek property of an accounting journal, adds an "evidencePath" attribute holding
 * the path to the items' register, on top of any attributes from the parent.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.vyk.UcetniDenik;

import java.util.HashMap;
import java.util.Map;

/**
 * Exportuje účetní deník. Přidává položce idPolozek atribut s cestou k evidenci položek.
 */
public class UcetniDenikXmlExporter extends UctoXmlExporter {

	public UcetniDenikXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}

	@Override
	protected Map<String, Object> getExtraAttrsForProperty(WSValueObject vo, String propName, WSValueObjectBL logika) throws WSBusinessException {
		Map<String, Object> extraAttrs = super.getExtraAttrsForProperty(vo, propName, logika);
		if ("idPolozek".equals(propName) && vo instanceof UcetniDenik) {
			// The parent may return null, so a new map is made only when something must be put in
			// it. Other properties and other objects get the parent's result unchanged, null
			// included.
			if (extraAttrs == null) {
				extraAttrs = new HashMap<>();
			}
			extraAttrs.put("evidencePath", ((UcetniDenik)vo).getEvidencePolozek());
		}
		return extraAttrs;
	}

}
