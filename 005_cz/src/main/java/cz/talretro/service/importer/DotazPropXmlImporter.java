/*
 * Imports DotazProp items of a Dotaz set. setDotaz binds the parent Dotaz, narrows the BL by a
 * dotaz foreign-key filter, and supplies the parent to preInit and getParentVo. dotaz and cisRad
 * are never read from XML.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Dotaz;
import cz.talretro.vo.w.DotazProp;

import java.util.List;
import java.util.Optional;

public class DotazPropXmlImporter extends UctoXmlImporter<DotazProp> {

	private Dotaz dotaz;

	public DotazPropXmlImporter(WSValueObjectBLImpl logika,
			ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}
	
	/**
	 * Call this before importing items; preInit would otherwise set a null dotaz. A null argument
	 * fails at getId.
	 */
	public void setDotaz(Dotaz dotaz) {
		this.dotaz = dotaz;
		logika().setFkFilter("dotaz", dotaz.getId());
	}
	
	@Override
	protected void preInit(DotazProp valueObject) {
		super.preInit(valueObject);
		valueObject.setDotaz(dotaz);
	}
	
	@Override
	protected WSValueObject getSetItemParent(DotazProp vo) {
		return vo.getDotaz();
	}

	@Override
	protected Optional<WSValueObject> getParentVo() {
		return Optional.ofNullable(dotaz);
	}
	
	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		result.remove("dotaz");
		result.remove("cisRad");
	}
}
