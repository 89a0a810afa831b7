/*
 * Exports e-invoice import records. The summary list is built from scratch: id first unless noIds
 * is set, then every visible property except the expensive ones. The autoImport property is
 * computed by the BL instead of being read from the object.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.w.impl.EFakturaKImportuBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.EFakturaKImportu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EFakturaKImportuXmlExporter extends UctoXmlExporter {

	public EFakturaKImportuXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}

	@Override
	protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
		List<String> list = new ArrayList<>();
		// With noIds set, the summary carries no id column at all.
		if (!noIds)
			list.add("id");

		list.addAll(Arrays.asList(logika.getVisibleProperties()));
		list.removeAll(logika.getExpensiveAdditionalFilledProperties());
		return list;
	}

	@Override
	protected Object getPropValue(WSValueObject vo, String propertyName, WSValueObjectBL voBl) throws WSBusinessException {
		if ("autoImport".equals(propertyName)) {
			// The BL returns an Optional, and an empty result is exported as a null value.
			return ((EFakturaKImportuBLImpl) voBl).autoImport((EFakturaKImportu) vo).orElse(null);
		}
		return super.getPropValue(vo, propertyName, voBl);
	}

}
