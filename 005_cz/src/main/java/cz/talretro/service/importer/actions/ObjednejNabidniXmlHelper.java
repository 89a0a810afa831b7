/*
 * Turns an objednej or nabidni XML element into an Action that creates a new document from
 * fromDokl through ParovaniObchoduHelper. Each method first picks a default document type from
 * fromDokl's module. It then lets the element's typDokl override that default via findNullable and
 * builds the action. When the element carries an id, a sub-importer sharing the importer's context
 * saves that id against the new document before the action is returned.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.api.actions.Action;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DoklObchBLImpl;
import cz.talretro.service.dok.impl.ParovaniObchoduHelper;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.ImporterFactory;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.TypDokl;

import org.w3c.dom.Element;

public class ObjednejNabidniXmlHelper extends XmlActionsBase<DoklObch> {

	private XmlImporter importer;
	/**
	 * Source document that both methods derive the new document from; its module decides the
	 * default document type.
	 */
	private DoklObch fromDokl;

	public ObjednejNabidniXmlHelper(XmlImporter<DoklObch> doklObchXmlImporter, DoklObch fromDokl) {
		super(doklObchXmlImporter);
		this.importer = doklObchXmlImporter;
		this.fromDokl = fromDokl;
	}

	public ObjednejNabidniXmlHelper(WSValueObjectBLImpl<DoklObch> voBl, boolean ignoreErrors, DoklObch fromDokl) {
		super(voBl, ignoreErrors);
		this.fromDokl = fromDokl;
	}

	public Action objednej(Element objednejEl) throws WSBusinessException {
		// A Ppp or Nav module selects form 15501 and any other module 15601. That form's BL is
		// what findNullable uses to resolve typDokl or fall back to.
		boolean isObp = new Modul(fromDokl.getModul()).isPpp() || new Modul(fromDokl.getModul()).isNav();
		int newTdId = isObp ? 15501 : 15601;
		TypDokl typDokl = findNullable(objednejEl, "typDokl", (TypDoklBLImpl) voBl().getVoBL(newTdId));
		ParovaniObchoduHelper poh = new ParovaniObchoduHelper((DoklObchBLImpl) voBl());
		ParovaniObchoduHelper.ObchodniAction action = poh.createObjednavku(fromDokl, typDokl);

		// The id element is optional. When it is absent, nothing is registered and the action is
		// returned as built.
		String id = XmlReadValue.stringElem(objednejEl, null, "id");
		if (id != null) {
			// The sub-importer is bound to the new document's BL rather than this helper's, so the
			// id is stored for the newly created document's type.
			XmlImporter subImporter = ImporterFactory.createXmlImporter(action.getNewBL(), importer.ctx(), true, true);
			subImporter.saveId(action.getNewDokl(), id);
		}
		return action;
	}

	public Action nabidni(Element nabidniEl) throws WSBusinessException {
		boolean isPpp = new Modul(fromDokl.getModul()).isPpp();
		// Unlike objednej, only Ppp selects form 15201, so a Nav module falls through to 15101
		// here.
		int newTdId = isPpp ? 15201 : 15101;
		TypDokl typDokl = findNullable(nabidniEl, "typDokl", (TypDoklBLImpl) voBl().getVoBL(newTdId));
		ParovaniObchoduHelper poh = new ParovaniObchoduHelper((DoklObchBLImpl) voBl());
		ParovaniObchoduHelper.ObchodniAction action = poh.createNabidku(fromDokl, typDokl);

		String id = XmlReadValue.stringElem(nabidniEl, null, "id");
		if (id != null) {
			XmlImporter subImporter = ImporterFactory.createXmlImporter(action.getNewBL(), importer.ctx(), true, true);
			subImporter.saveId(action.getNewDokl(), id);
		}
		return action;
	}

}
