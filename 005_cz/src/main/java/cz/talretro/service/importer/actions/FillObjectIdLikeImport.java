/*
 * Sets a value object's id from a string through a temporary XmlImporter's saveId, then performs
 * the persist actions that the importer queued. The importer is disposed in finally, also when a
 * step throws. The constructor cast requires a WSValueObjectBLImpl.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.ImporterFactory;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;

public class FillObjectIdLikeImport<T extends WSValueObject> {

	private final WSValueObjectBLImpl<T> voBl;

	public FillObjectIdLikeImport(WSValueObjectBL<T> voBl) {
		this.voBl = (WSValueObjectBLImpl<T>) voBl;
	}

	public void forString(T vo, final String stringId) throws WSBusinessException {
		XmlImporter<T> importer = (XmlImporter<T>) (XmlImporter) ImporterFactory.createXmlImporter(voBl, false, false);

		try {
			importer.saveId(vo, stringId);

			// Each delayed item is persisted with the BL of its own form id, not necessarily the
			// one given here.
			for (ImportSaver.ItemForPersister ifp : importer.ctx().data().delayedVoList()) {
				WSValueObjectBL ifpVoBl = voBl.getVoBL(ifp.getFormId());

				ifp.getPersistAction().perform(ifpVoBl, ifp.getValueObject(), new ArrayList<>());
			}
		} finally {
			importer.dispose();
		}
	}
}
