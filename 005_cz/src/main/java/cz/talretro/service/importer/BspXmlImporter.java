/*
 * Imports Bsp objects through the shared importer, removing tokenPrikazPlatiDo and
 * tokenVypisPlatiDo from the list of imported properties. After the mena property is imported, the
 * business logic post-validates it against its earlier value.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Bsp;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public class BspXmlImporter extends UctoXmlImporter<Bsp> {
	private static final Logger LOG = LoggerFactory.getLogger(BspXmlImporter.class);

	public BspXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		
		result.remove("tokenPrikazPlatiDo");
		result.remove("tokenVypisPlatiDo");
	}

	@Override
	protected WSValueObject importValueObject(Bsp vo, String propertyName,
			WSValueObject propertyValue,
			Element voElem) throws WSBusinessException {
		
		// Read before the import so that the post-validation receives the value the property held
		// before.
		final Object oldVal = vo.getValue(propertyName);
		final WSValueObject subVo = super.importValueObject(vo, propertyName, propertyValue, voElem);
		
		// po importu meny se provede post-validace
		if ("mena".equals(propertyName)) {
			logika().postValidate(propertyName, oldVal, subVo, vo);
		}
		
		return subVo;
	}
}
