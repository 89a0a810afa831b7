/*
 * Imports a DefiniceUcelu with its "subjekty" set. modifyImportedPropertiesList adds the set name
 * and getVoBLForSet maps it to SubjektBLImpl. createSetXmlImporter builds a SubjektXmlImporter
 * bound to the master object. importSet runs the set import when the logic object is a
 * SubjektBLImpl.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.SubjektBLImpl;
import cz.talretro.vo.w.DefiniceUcelu;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Importer definice účelu včetně množiny subjektů.
 */
public class DefiniceUceluXmlImporter extends UctoXmlImporter<DefiniceUcelu> {

	public DefiniceUceluXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
		
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		// Appended after the parent's list so that "subjekty" is among the imported properties.
		result.add("subjekty");
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
		if ("subjekty".equals(propertyName)) {
			return (SubjektBLImpl) logika().getVoBL(UctoFormConstants.SUBJEKT_ID);
		} else {
			return super.getVoBLForSet(propertyName);
		}
	}

	@Override
	public XmlImporter createSetXmlImporter(DefiniceUcelu masterVo, String propertyName, WSValueObjectBLImpl setVoBL) throws WSBusinessException {
		if("subjekty".equals(propertyName)){
			SubjektXmlImporter subjektXmlImporter = new SubjektXmlImporter(setVoBL, ctx);
			// Each nested importer gets the master DefiniceUcelu it is importing subjects for.
			subjektXmlImporter.setDefiniceUcelu(masterVo);
			return subjektXmlImporter;
		}else{
			return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
		}
	}

	@Override
	protected void importSet(DefiniceUcelu masterVo, String propertyName, Element itemElement) throws WSBusinessException {
		WSValueObjectBLImpl voBLForSet = getVoBLForSet(propertyName);
		// Only a SubjektBLImpl triggers the typed overload; the check is on the logic object, not
		// the property name.
		if( voBLForSet instanceof SubjektBLImpl){
			importSet(itemElement, masterVo, propertyName, voBLForSet);
		}
		// No else branch, so the parent's importSet runs for every property, including after the
		// "subjekty" branch above.
		super.importSet(masterVo, propertyName, itemElement);
	}
    
	
}
