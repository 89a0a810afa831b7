/*
 * Extends the inherited XML document importer so that the stavUzivK property is imported alongside
 * whatever properties the parent selects.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;

import java.util.List;

/**
 * XML importer for FAP documents; additionally imports the stavUzivK property.
 */
public class FapDokladXmlImporter extends DoklFakXmlImporter {

	public FapDokladXmlImporter(WSValueObjectBLImpl logika, ImportContext context)
			throws WSBusinessException {
		super(logika, context);
	}

	@Override
	public void modifyImportedPropertiesList(List<String> defaultImportedProperties) {
		// Parent adjustments run first and stavUzivK is appended after them, so the caller's list
		// must be modifiable.
		super.modifyImportedPropertiesList(defaultImportedProperties);

		defaultImportedProperties.add("stavUzivK");
	}
}
