/*
 * Imports bill-of-materials tree nodes (Kusovnik) from XML, deriving each node's level (hladina),
 * path (cesta) and parent price list (otecCenik) from its parent while properties are read. The
 * imported property order is rearranged so that poradi, otec and cenik come first, in that order,
 * because the derivation depends on it. After the inherited item import, a tree helper validates
 * the order number and inserts or updates the node. The nodes the helper reports as changed are
 * updated by the returned item's saving action, after the inherited saving step.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.cen.impl.KusovnikBLImpl;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.uiswing.util.KusovnikUzelHelper;
import cz.talretro.util.UzelHelper;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Kusovnik;

import java.util.Collection;
import java.util.List;

import org.w3c.dom.Element;

public class KusovnikXmlImporter extends UctoXmlImporter<Kusovnik> {

	public KusovnikXmlImporter(WSValueObjectBLImpl kusovnikBL, ImportContext ctx) throws WSBusinessException {
		super(kusovnikBL, ctx);
	}

	@Override
	protected void preInit(Kusovnik kusovnik) {
		super.preInit(kusovnik);
		// Root placeholder: a node without a parent keeps level 1 and path "1/", while a parent
		// read from the XML overwrites both in importValueObject.
		kusovnik.setCesta("1/"); // musim vyplnit nahodne a pozdej doplnim
		kusovnik.setHladina(1);
	}

	@Override
	protected WSValueObject importValueObject(Kusovnik kusovnik, String propertyName, WSValueObject subVo, Element voElem) throws WSBusinessException {
		subVo = super.importValueObject(kusovnik, propertyName, subVo, voElem);
		if ("otec".equals(propertyName) && subVo != null) {
			Kusovnik otec = (Kusovnik) subVo;
			kusovnik.setHladina(otec.getHladina() + 1);
			kusovnik.setOtecCenik(otec.getCenik());
			// Example: a parent at level 2 with path "1/3/" and this node's poradi 5 give level 3
			// and path "1/3/5/". This only works because poradi is imported before otec.
			kusovnik.setCesta(otec.getCesta() + kusovnik.getPoradi() + "/");
		} else if ("cenik".equals(propertyName)) {
			// A price list inherited from the parent wins, and only a node with no parent price
			// list uses its own cenik as otecCenik.
			if (kusovnik.getOtecCenik() == null) {
				Cenik cenik = (Cenik) subVo;
				kusovnik.setOtecCenik(cenik);
			}
		}
		return subVo;
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		result.remove("poradi");
		result.remove("otec");
		result.remove("cenik");

		// poradi musi byt zname pred otcem kvuli sestaveni cesty
		result.add(0, "poradi");
		result.add(1, "otec");
		// musim importovat kvuli otecCenik, okamzite po otci
		result.add(2, "cenik");
	}

	@Override
	public ImportSaver.ItemForPersister<Kusovnik> importItem(Element voElem, Kusovnik vo) throws WSBusinessException {
		ImportSaver.ItemForPersister<Kusovnik> supItem = super.importItem(voElem, vo);
		if (supItem != null) {
			// A null item or one marked do-not-modify is returned as super produced it, with no
			// tree update.
			if (!supItem.isMarkedDoNotModify()) {
				final Kusovnik kusovnik = supItem.getValueObject();
				UzelHelper<Kusovnik> helper = new KusovnikUzelHelper((KusovnikBLImpl) getVoBL(), kusovnik);
				helper.validatePoradi(kusovnik);
				final List<Kusovnik> changed;
				if (kusovnik.isPersistent()) {
					changed = helper.updateUzel(kusovnik);
				} else {
					changed = helper.insertUzel(kusovnik);
				}
				// The new item wraps vo and replaces supItem's saving action. super.perform runs
				// first, then each node shifted by the insert or update is saved.
				return new ImportSaver.ItemForPersister<>(vo, new ImportSaver.PersisterItemSavingAction() {
					@Override
					public void perform(WSValueObjectBL voBL, WSValueObject valueObject, Collection<WSValidationResultEvent> validationEvents) throws WSBusinessException {
						super.perform(voBL, valueObject, validationEvents);
						for (Kusovnik uzel : changed) {
							voBL.update(uzel);
						}
					}
				});
			}
		}
		return supItem;
	}

	protected IOrder[] getFilterOrder() {
		// Deepest nodes come first (hladina descending), and ties are ordered by id descending.
		return new IOrder[]{ WSOrder.desc("hladina"), WSOrder.desc("id")};
	}
}
