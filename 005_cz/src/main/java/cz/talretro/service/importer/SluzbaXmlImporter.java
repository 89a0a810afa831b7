/*
 * Base for importers whose items must run an extra Action besides being stored. After the
 * inherited importItem builds the item, the subclass builds an Action from the element and the
 * object. The item is returned wrapped in an ActionsAwarePersisterItemAction that combines the
 * inherited persist action with that action list.
 */
package cz.talretro.service.importer;

import cz.talretro.api.actions.Action;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.actions.ActionsAwarePersisterItemAction;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Element;

public abstract class SluzbaXmlImporter<T extends WSValueObject> extends UctoXmlImporter<T> {

	public SluzbaXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx)
			throws WSBusinessException {
		super(logika, ctx);
	}

	/**
	 * Called once per imported item, after the object has been filled and given a tmpId.
	 */
	protected abstract Action createAction(Element voElem, T vo) throws WSBusinessException;

	@Override
	public ImportSaver.ItemForPersister<T> importItem(Element voElem, T vo) throws WSBusinessException {
		ImportSaver.ItemForPersister<T> supItem = super.importItem(voElem, vo);
		if (supItem == null) {
			return null;
		}
		// Assigns a random UUID only when tmpId is empty, so an existing temporary id is kept.
		if (vo.getTmpId() == null) {
			vo.setTmpId(UUID.randomUUID().toString());
		}
		List<Action> actions = new ArrayList<>();
		try {
			actions.add(createAction(voElem, vo));
		} catch (WSBusinessException e) {
			ImportSaver.ItemForPersister<T> result = new ImportSaver.ItemForPersister<T>(vo, new ActionsAwarePersisterItemAction(
					supItem.getPersistAction(), actions), supItem);
			result.init(this.logika().getFormId(), new ArrayList<>());
			result.setOutputParameters(StringUtils.trimToNull(voElem.getAttribute("outputParameters")));
			ctx().data().voList().add(result);
			throw e;
		}
		return new ImportSaver.ItemForPersister<T>(vo, new ActionsAwarePersisterItemAction(supItem.getPersistAction(),
				actions), supItem);
	}

}
