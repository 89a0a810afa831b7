/*
 * Imports user settings with strict finding of existing records. preInit binds each setting to the
 * current project's user. uzivatelId is removed from the imported properties so the XML cannot
 * assign another user.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSSetting;

import java.util.List;

public class WSSettingXmlImporter extends UctoXmlImporter<WSSetting> {
	public WSSettingXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
		setStrictFinding(true);
	}

	@Override
	protected void preInit(WSSetting vo) {
		super.preInit(vo);

		vo.setUzivatelId(logika().getProject().getUzivId());
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		result.remove("uzivatelId");
	}
}
