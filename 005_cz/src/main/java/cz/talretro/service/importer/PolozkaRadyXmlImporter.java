/*
 * Imports the PolozkaRady items of a Rada, which the caller supplies through setRada. preInit
 * attaches each item to that rada, getParentVo exposes it, and modifyImportedPropertiesList keeps
 * rada and diry out of the imported properties.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.PolozkaRady;
import cz.talretro.vo.dok.Rada;

import java.util.List;
import java.util.Optional;

/**
 * Importer polozek rady zadanych v elementu "polozkyRady" elementu "rada" uctovaci osnovy.
 */
public class PolozkaRadyXmlImporter extends UctoXmlImporter<PolozkaRady> {

	/**
	 * Stays null until setRada is called; in that case preInit assigns a null rada and getParentVo
	 * is empty.
	 */
	private Rada rada;

	public PolozkaRadyXmlImporter( WSValueObjectBLImpl logika, ImportContext ctx ) throws WSBusinessException {
		super( logika, ctx );
	}

	public void setRada( Rada rada ) {
		this.rada = rada;
	}

	@Override
	protected void preInit( PolozkaRady polozkaRady ) {
		super.preInit( polozkaRady );
		polozkaRady.setRada(rada);
	}

	@Override
	protected WSValueObject getSetItemParent( PolozkaRady vo ) {
		return vo.getRada();
	}

	@Override
	protected Optional<WSValueObject> getParentVo() {
		return Optional.ofNullable(rada);
	}

	@Override
	public void modifyImportedPropertiesList( List<String> result ) {
		super.modifyImportedPropertiesList( result );

		// rada is not imported because the parent comes from setRada rather than from the XML.
		result.remove("rada");
		result.remove("diry");
	}

}
