/*
 * Base importer for records tied to an employment relation. After setPracPom, preInit gives each
 * record this relation's header as pracPom and, for Osobable records, the relation's person.
 * modifyImportedPropertiesList then drops pracPom and osoba from the XML list so those values
 * cannot override them. Without setPracPom, both come from the XML.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.Osobable;
import cz.talretro.vo.PracPomable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.PracPom;

import java.util.List;

/**
 * abstraktni import value objects, ktere jsou pracPomable
 * 
 * @param <T>
 */
public abstract class PracPomableXmlImporter<T extends WSValueObject & PracPomable> extends MzdyXmlImporter<T>{

	/** pracovní poměr, pro který importujeme */
	private PracPom pracPom;
	
	protected PracPomableXmlImporter(final WSValueObjectBLImpl logika, final ImportContext ctx)
			throws WSBusinessException {
		super(logika, ctx);
	}
	
	/**
	 * pracovní poměr u setu
	 * 
	 * @param pracPom the pracPom to set
	 */
	public void setPracPom(PracPom pracPom) {
		this.pracPom = pracPom;
	}
	
	@Override
	protected void preInit(final T valueObject) {
		super.preInit(valueObject);
		
		if(pracPom != null) {
			((PracPomable)valueObject).setPracPom(pracPom.getPracPomHlav());
			if(valueObject instanceof Osobable) {
				((Osobable)valueObject).setOsoba(pracPom.getOsoba());
			}
		}
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		// Removal happens only if setPracPom was called before the property list is built.
		if(pracPom != null) {
			result.remove("pracPom");
			result.remove("osoba");
		}
	}


}
