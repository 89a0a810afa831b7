/*
 * Extends the document XML import for trade documents by collecting follow-up actions from child
 * elements of the document element, chosen by the document's module code. importItem lets the
 * parent build the persister item first, then wraps the parent's persist action together with the
 * collected actions in an ActionsAwarePersisterItemAction. The property hooks read the old value
 * before calling the parent, so they can react to what this import changed.
 * doActionsAfterSecondPhase reacts to state changes after the second phase. The same action
 * element names are allowed under lock and switch the import context date to the current date.
 */
package cz.talretro.service.importer;

import cz.talretro.api.actions.Action;
import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DoklObchBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.PolObchBLImpl;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.actions.ActionsAwarePersisterItemAction;
import cz.talretro.service.importer.actions.ObjednejNabidniXmlHelper;
import cz.talretro.service.importer.actions.RealizaceObjXmlHelper;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklObch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DoklObchXmlImporter extends DokladXmlImporter<DoklObch> {
	private static final Logger LOG = LoggerFactory.getLogger(DoklObchXmlImporter.class);
	
	/**
	 * These four names are used in three places: the action lookup in importItem, the date switch
	 * in zmenImportCtxPodleDataDokladu and the allow-list in getAllowedElementsUnderLock.
	 */
	public static final String ACTION_TVORBA_ZALOHY = "tvorbaZalohy";
	public static final String ACTION_REALIZACE_OBJEDNAVKY = "realizaceObj";
	public static final String ACTION_OBJEDNEJ = "objednej";
	public static final String ACTION_NABIDNI = "nabidni";
	
	public DoklObchXmlImporter(WSValueObjectBLImpl logika,
			ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	@Override
	public ImportSaver.ItemForPersister<DoklObch> importItem(Element voElem, DoklObch vo) throws WSBusinessException {
		ImportSaver.ItemForPersister<DoklObch> supItem = super.importItem(voElem, vo);
		
		// A null item, or one marked do-not-modify, is returned unchanged, so no actions are
		// collected for it.
		if (supItem == null || supItem.isMarkedDoNotModify()) {
			return supItem;
		}
		
		final DoklObch doklObch = supItem.getValueObject();
		
		// Modules OBP and OBV collect ACTION_REALIZACE_OBJEDNAVKY actions. OBP also collects
		// ACTION_TVORBA_ZALOHY actions first, so these come before the realization actions in the
		// list.
		if ("OBP".equals(doklObch.getModul()) || "OBV".equals(doklObch.getModul())) {
			final RealizaceObjXmlHelper realizaceObj = new RealizaceObjXmlHelper(this, doklObch);
			List<Action> actions = new ArrayList<>();
			
			if ("OBP".equals(doklObch.getModul())) {
				actions.addAll(realizaceObj.processActions(voElem, ACTION_TVORBA_ZALOHY));
			}
			
			actions.addAll(realizaceObj.processActions(voElem, realizaceObj::realizaceObj, ACTION_REALIZACE_OBJEDNAVKY));
			
			// Only this branch passes supItem as an extra constructor argument; the
			// PPP/NAV/PPV/NAP branch does not.
			return new ImportSaver.ItemForPersister<>(doklObch, new ActionsAwarePersisterItemAction(supItem.getPersistAction(), actions), supItem);
		} else if ("PPP".equals(doklObch.getModul()) || "NAV".equals(doklObch.getModul()) || "PPV".equals(doklObch.getModul()) || "NAP".equals(doklObch.getModul())) {
			final ObjednejNabidniXmlHelper nabObj = new ObjednejNabidniXmlHelper(this, doklObch);
			// The list returned here is appended to directly in the PPP/PPV case, so
			// processActions must return a mutable list.
			List<Action> actions = nabObj.processActions(voElem, ACTION_OBJEDNEJ);
			
			if ("PPP".equals(doklObch.getModul()) || "PPV".equals(doklObch.getModul())) {
                actions.addAll(nabObj.processActions(voElem, ACTION_NABIDNI));
			}
			
			return new ImportSaver.ItemForPersister<>(doklObch, new ActionsAwarePersisterItemAction(supItem.getPersistAction(), actions));
		}
		
		// Any other module keeps the parent's item without extra actions.
		return supItem;
	}

    @Override
    protected void zmenImportCtxPodleDataDokladu(Element voElem, DoklObch valueObject) throws WSBusinessException {
        LOG.debug("zmenImportCtxPodleDataDokladu(voElem={}, valueObject={})", voElem, valueObject);

        final Set<String> actions = Stream.of(ACTION_REALIZACE_OBJEDNAVKY, ACTION_OBJEDNEJ, ACTION_NABIDNI, ACTION_TVORBA_ZALOHY)
                .collect(Collectors.toSet());

        // If any action element is present, the context date becomes the current calendar instead
        // of being derived from the document data by the parent.
        if (isAnyAction(voElem, actions)) {
            ctx.changeDate(WSCalendarUtil.getActualCalendar());
        }
        else {
            super.zmenImportCtxPodleDataDokladu(voElem, valueObject);
        }
    }

    /**
     * Only direct children of voElem are checked, and only by node name. DOM text nodes are named
     * #text, so they never match an action name.
     */
    private boolean isAnyAction(Element voElem, Set<String> actions) {
        final NodeList childNodes = voElem.getChildNodes();

        for (int i = 0; i < childNodes.getLength(); i++) {
            final Node child = childNodes.item(i);
            if (actions.contains(child.getNodeName())) {
                return true;
            }
        }

        return false;
    }
	
	@Override
	public Calendar importDate(DoklObch valueObject, String propertyName, Calendar date) throws WSBusinessException {
		// The old value is read before the parent imports, so the comparison below sees only the
		// change made by this import.
		final Calendar old = (Calendar) valueObject.getValue(propertyName);
		final Calendar result = super.importDate(valueObject, propertyName, date);
		
		// Item dates are refreshed only when datTermin actually changes; re-importing an equal
		// date triggers nothing.
		if ("datTermin".equals(propertyName) && !WSValidationUtil.equals(old, result)) {
			((DoklObchBLImpl) logika()).getPolObchBL().refreshPolozkyByDatTermin(valueObject, result);
		}
		
		return result;
	}
	
	@Override
	public String importString(DoklObch valueObject, String propertyName,
			String propertyValue, WSValSetting valSetting, Element voElem) throws WSBusinessException {
		final String oldVal = valueObject.getString(propertyName);
		final String res = super.importString(valueObject, propertyName, propertyValue, valSetting, voElem);
		
		// stavUzivK is post-validated with both its value before this import and the value the
		// parent returned.
		if ("stavUzivK".equals(propertyName)) {
			dokladBL().postValidate(propertyName, oldVal, res, valueObject);
		}
		
		return res;
	}
	
	@Override
	protected WSValueObject importValueObject(DoklObch vo, String propertyName,
			WSValueObject propertyValue, Element voElem) throws WSBusinessException {
		final Object oldVal = vo.getValue(propertyName);
		final WSValueObject subVo = super.importValueObject(vo, propertyName, propertyValue, voElem);

		// The same before/after post-validation is applied to the stavDoklObch sub-object.
		if ("stavDoklObch".equals(propertyName)) {
			((DokladBLImpl) dokladBL()).postValidate(propertyName, oldVal, subVo, vo);
		}
		
		return subVo;
	}

	@Override
	protected void doActionsAfterSecondPhase(Element voElement, DoklObch valueObject) {
		final DoklObchBLImpl doklObchBL = (DoklObchBLImpl) dokladBL();
		
		// This runs only if this import changed stavDoklObch or stavUzivK, and it compares the
		// stavUzivK of getOldVo with the new one. Leaving a reservation state calls
		// resetRezervovano, and entering one calls resetRealizovano. If both states or neither are
		// reservation states, nothing is reset.
		if (isChangedAnyByImport("stavDoklObch", "stavUzivK")) {
			final String newStavUzivK = valueObject.getStavUzivK();
			final String oldStavUzivK = getOldVo().getStavUzivK();
			if (!PolObchBLImpl.isStavForRezervace(newStavUzivK) && PolObchBLImpl.isStavForRezervace(oldStavUzivK)) {
				doklObchBL.resetRezervovano(valueObject);
			}
			if (PolObchBLImpl.isStavForRezervace(newStavUzivK) && !PolObchBLImpl.isStavForRezervace(oldStavUzivK)) {
				doklObchBL.resetRealizovano(valueObject);
			}
		}
	}

	@Override
	protected Set<String> getAllowedElementsUnderLock() {
		// The four action element names are added to the parent's set, so these elements are
		// accepted while the document is locked.
		Set<String> allowedElements;
		allowedElements = super.getAllowedElementsUnderLock();
		allowedElements.add(ACTION_TVORBA_ZALOHY);
		allowedElements.add(ACTION_REALIZACE_OBJEDNAVKY);
		allowedElements.add(ACTION_OBJEDNEJ);
		allowedElements.add(ACTION_NABIDNI);
		return allowedElements;
	}

	@Override
	protected PolDoklXmlImporter createPolXmlImporter(
			WSValueObjectBLImpl setVoBL) throws WSBusinessException {
		// Items of trade documents are imported by a PolObchXmlImporter that shares this
		// importer's context.
		return new PolObchXmlImporter(setVoBL, ctx);
	}

}
