/*
 * Imports Poplatek entries that belong to a Cenik given through setCenik. When a cenik is set,
 * preInit assigns it as cenikOtec and cenikOtec is dropped from the imported properties. When no
 * cenik is set, the item's cenikOtec is left untouched and stays importable from the XML.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Poplatek;

import java.util.List;
import java.util.Optional;

/**
 * Importer poplatku zadanych v elementu "poplatek" elementu "cenik".
 */
public class PoplatekXmlImporter extends UctoXmlImporter<Poplatek> {

	private Cenik cenik;

	public PoplatekXmlImporter( final WSValueObjectBLImpl logika, final ImportContext ctx ) throws WSBusinessException {
		super(logika, ctx);
	}

	public void setCenik( final Cenik cenik ) {
		this.cenik = cenik;
	}

	@Override
	protected void preInit( final Poplatek poplatek ) {
		super.preInit(poplatek);
		// Without a cenik, any cenikOtec set by the superclass or imported later is left as is.
		if (cenik != null) {
			poplatek.setCenikOtec(cenik);
		}
	}

	@Override
	protected WSValueObject getSetItemParent( final Poplatek vo ) {
		return vo.getCenikOtec();
	}

	@Override
	protected Optional<WSValueObject> getParentVo() {
		return Optional.ofNullable(cenik);
	}

	@Override
	public void modifyImportedPropertiesList( final List<String> result ) {
		super.modifyImportedPropertiesList(result);

		// Tied to the same null check as preInit, so cenikOtec is never both assigned from the
		// parent and imported.
		if (cenik != null) {
			result.remove("cenikOtec");
		}
	}
}
