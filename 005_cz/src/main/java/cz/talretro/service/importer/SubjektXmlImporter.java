/*
 * Imports Subjekt objects whose DefiniceUcelu is supplied by the caller rather than taken from
 * XML. preInit sets it on each object, and definiceUcel is removed from the imported property
 * list. setDefiniceUcelu should be called before the import runs; otherwise each object gets null.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.w.DefiniceUcelu;
import cz.talretro.vo.w.Subjekt;

import java.util.List;

public class SubjektXmlImporter extends UctoXmlImporter<Subjekt> {

	private DefiniceUcelu definiceUcelu;

	public SubjektXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	public void setDefiniceUcelu(DefiniceUcelu definiceUcelu) {
		this.definiceUcelu = definiceUcelu;
	}

	@Override
	protected void preInit(Subjekt valueObject) {
		super.preInit(valueObject);
		// The value held at preInit time is used, so changing it during an import affects only
		// later objects.
		valueObject.setDefiniceUcel(definiceUcelu);
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		result.remove("definiceUcel");
	}
}
