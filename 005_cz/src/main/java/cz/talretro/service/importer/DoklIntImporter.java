/*
 * Configures the import of DoklInt objects: it reuses VoImporter and adds to the list of
 * properties the import leaves out.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.VoImporter;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.dok.DoklInt;

import java.util.List;

public class DoklIntImporter extends VoImporter<DoklInt>
{
	public DoklIntImporter()
	{
		// Delegates to the other constructor with a null business logic object.
		this(null);
	}

	public DoklIntImporter(WSValueObjectBL voBl)
	{
		super(voBl);
	}

	/**
	 * Appends four DoklInt properties to the superclass list, modifying it in place, so that list
	 * must accept additions.
	 */
	@Override
	public List<String> getNotImportedProperties()
	{
		List<String> result = super.getNotImportedProperties();
		result.add("modul");
		result.add("rada");
		result.add("polozkaRady");
		result.add("zuctovano");
		return result;
	}

}
