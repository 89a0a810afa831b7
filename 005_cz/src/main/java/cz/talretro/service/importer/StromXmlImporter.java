/*
 * Imports Uzel nodes from XML and keeps all nodes of one import in a single tree held by a
 * CenikUzelHelper. The helper is set up lazily on the first node seen. It is taken from the shared
 * import context, or else StromBLImpl creates the primary tree for that node, and the new helper
 * is stored back in the context. importItem checks each node against the helper, fills in its tree
 * and parent from the root, and lets the helper insert or update it. It then returns a saving
 * action that also updates every node the helper changed. A delete action removes the node's whole
 * subtree and its links before the node itself.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.StromBLImpl;
import cz.talretro.service.w.impl.UzelBLImpl;
import cz.talretro.service.w.impl.VazUzelBLImpl;
import cz.talretro.util.CenikUzelHelper;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Uzel;
import cz.talretro.vo.w.VazUzel;

import java.util.Collection;
import java.util.List;

import org.w3c.dom.Element;

public class StromXmlImporter extends UctoXmlImporter<Uzel> {

	/**
	 * Null until initStromForUzel runs; getHelper throws while it is null.
	 */
	private CenikUzelHelper helper;

	public StromXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		result.remove("cesta");
		result.remove("hladina");
	}

	@Override
	protected ImportSaver.ItemForPersister<Uzel> parseAction(String action, Uzel uzel) throws WSBusinessException {
		if ("delete".equals(action)) {
			// The delete action is built now but runs only when the persister performs it, so by
			// then the helper must already exist.
			return new ImportSaver.ItemForPersister<>(uzel, new ImportSaver.PersisterItemDeleteAction(false) {
				@Override
				public void perform(WSValueObjectBL voBL, WSValueObject valueObject, Collection<WSValidationResultEvent> validationEvents)
						throws WSBusinessException {
					// The subtree nodes are collected first so that their VazUzel links can be
					// found before any node is removed.
					Uzel uzel = (Uzel) valueObject;
					// smazat uzly pod uzlem
					List<Uzel> remUzly = getHelper().getUzlyByOtecDeep(uzel);
					// vazby mazanych uzlu
					VazUzelBLImpl vazUzelBL = (VazUzelBLImpl) getVoBL().getVoBL(UctoFormConstants.VAZ_UZEL_ID);
					List<VazUzel> remVazUzly = vazUzelBL.findByUzly(remUzly);
					// ale ne selfreferujici uzel
					remUzly.remove(uzel);
					// smazat i z pomocneho seznamu
					getHelper().getUzly().removeAll(remUzly);
					// a smazat v DB
					((UzelBLImpl) logika()).deleteUzlyAVazUzly(remUzly, remVazUzly);
					// The node itself was taken out of remUzly, so the parent delete action
					// removes it here rather than along with its subtree.
					super.perform(voBL, valueObject, validationEvents);
				}
			});
		}
		return super.parseAction(action, uzel);
	}

	@Override
	public Uzel getValueObject(String idString) throws WSBusinessException {
		Uzel uzel = super.getValueObject(idString);
		// Loading an existing node by id also initialises the helper, which the delete action
		// later relies on.
		if (uzel != null) {
			// inicializovat helper
			initStromForUzel(uzel);
		}
		return uzel;
	}

	@Override
	public ImportSaver.ItemForPersister<Uzel> importItem(Element voElem, Uzel vo) throws WSBusinessException {
		ImportSaver.ItemForPersister<Uzel> supItem = super.importItem(voElem, vo);
		// Null items and items marked do-not-modify are returned without any tree checks.
		if (supItem != null && !supItem.isMarkedDoNotModify()) {
			Uzel uzel = supItem.getValueObject();
			initStromForUzel(uzel);
			CenikUzelHelper helper = getHelper();
			if (helper.isUzelJinyStrom(uzel)) {
				// uzel patri jinemu stromu
				String msg = logika().getMessage("importXmlStromUzlyRuzneStromy", "V jednom importu nelze zpracovat uzly patřící různým stromům.");
				throw new WSBusinessException(msg);
			}
			// Validation runs after the same-tree check, so a node from another tree fails with
			// importXmlStromUzlyRuzneStromy first.
			helper.validate(uzel);
			// korenovy uzel stromu
			Uzel root = helper.getRootUzel();
			if (uzel.getStrom() == null) {
				// nastavit aktualni strom objektu, pokud neexistuje
				uzel.setStrom(root.getStrom());
			}
			// The root keeps a null parent; WSValidationUtil.equals decides whether this node is
			// the root.
			if (uzel.getOtec() == null && !WSValidationUtil.equals(root, uzel)) {
				// otce nastavit na root
				uzel.setOtec(helper.getAttachedRootUzel());
			}
			// provest pripadnou aktualizaci stromu
			List<Uzel> changed = uzel.isPersistent() ? helper.updateUzel(uzel) : helper.insertUzel(uzel);
			// Saving is allowed for a stored node, or for a new node that has a parent and ends
			// deeper than level 2. Example: a new node at hladina 3 is saved, while one at hladina
			// 2 or one without a parent reaches the error below.
			if ((uzel.getOtec() != null && uzel.getHladina() > 2) || uzel.isPersistent()) {
				// A stored node that still has no parent must be the root itself; otherwise the
				// tree would gain a second root.
				if (uzel.getOtec() == null && root.getId() != uzel.getId()) {
					String errMsg = logika().getMessage("importXmlStromNelzeViceRootu", "%p - Nelze mít více kořenových složek ve stromu.", uzel);
					throw new WSBusinessException(errMsg);
				}
				// The changed list is captured now, when the item is imported, but it is applied
				// only when the persister runs this action.
				return new ImportSaver.ItemForPersister<>(vo, new ImportSaver.PersisterItemSavingAction() {

					@Override
					public void perform(WSValueObjectBL voBL, WSValueObject valueObject, Collection<WSValidationResultEvent> validationEvents) throws WSBusinessException {
						super.perform(voBL, valueObject, validationEvents);
						// Each node that the helper reported as changed is updated after the node
						// itself has been saved.
						for (Uzel uzel : changed) {
							voBL.update(uzel);
						}
					}
				});
			}
			String errMsg = logika().getMessage("importXmlStromNelzePridavatSystemove", "%p - Složky na prvních dvou úrovních můžete pouze měnit.", uzel);
			throw new WSBusinessException(errMsg);
		}
		return supItem;
	}

	/**
	 * Helper se bere z kontextu importu, jinak se vytvori primarni strom ceniku.
	 */
	private void initStromForUzel(Uzel uzel) throws WSDaoException {
		if (helper != null) {
			return;
		}
		// The helper is shared through the import context, so a tree that another importer has
		// already set up is reused.
		helper = ctxUctoData().getCenikUzelHelper();
		if (helper != null) {
			return;
		}
		StromBLImpl stromBL = (StromBLImpl) getVoBL().getVoBL(UctoFormConstants.STROM_ID);
		// The primary tree is created for the given node only when neither this importer nor the
		// context has a helper. The result is stored in the context so that later importers reuse
		// it.
		helper = stromBL.createPrimarniStromCenikuIfNotExists(uzel);
		ctxUctoData().setCenikUzelHelper(helper);
	}

	/**
	 * Throws importXmlStromUzlyNeznamyStrom instead of returning null, so callers never receive a
	 * missing helper.
	 */
	public CenikUzelHelper getHelper() throws WSBusinessException {
		if (helper == null) {
			String errMsg = logika().getMessage("importXmlStromUzlyNeznamyStrom", "Nepodařilo se identifikovat strom.");
			throw new WSBusinessException(errMsg);
		}
		return helper;
	}
}
