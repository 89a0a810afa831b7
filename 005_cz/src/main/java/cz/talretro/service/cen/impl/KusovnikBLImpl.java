/*
 * Implements business logic for bill-of-materials nodes (Kusovnik). It provides lookups by
 * price-list item, transactional save, delete and explode operations, a cycle test through a
 * stored procedure, and validation that forbids adding sets. It also supplies two actions that
 * recompute purchase or sale prices. Most methods follow one pattern: beginTransaction reports
 * whether this call opened the transaction, a success flag is set as the last step of the try
 * block, and endTransaction in finally receives both values. An exception therefore ends the
 * transaction with the flag still false.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.api.ActionDescriptor;
import cz.talretro.api.ActionDescriptorIsService;
import cz.talretro.api.ActionMakesSense;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.cen.KusovnikDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.ActionTask;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.uiswing.util.GenKusovnikUzelHelper;
import cz.talretro.util.PaymentRequiredException;
import cz.talretro.util.UzelHelper;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Kusovnik;
import cz.talretro.vo.cen.RozpadKusovniku;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KusovnikBLImpl extends UctoBLImpl<Kusovnik> {

	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(KusovnikBLImpl.class);

	@SuppressWarnings("unchecked")
	private static final Class<Kusovnik> VO_CLAZZ = Kusovnik.class;

	public static final String ACTION_PREPOCTI_NAKUPNI_CENU = "prepocti-nakupni-cenu";	
	public static final String ACTION_PREPOCTI_PRODEJNI_CENU = "prepocti-prodejni-cenu";	
	
	public KusovnikBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	public KusovnikAccessor createAccessor() {
		return new KusovnikAccessor(this);
	}

	/**
	 * A new DAO wrapper is built on each call around the shared getDao() instance.
	 */
	private KusovnikDao getKusovnikDao() {
		return new KusovnikDao(getDao());
	}

	/**
	 * Uloží seznam uzlů dané kusovníku. Jejich první uzel může být v transakci
	 * založen.
	 *
	 * @param uzel
	 * @param uzly
	 * @throws WSDaoException
	 */
	public void createOrUpdate(Kusovnik uzel, List<Kusovnik> uzly) throws WSDaoException {
		boolean beginTx = beginTransaction();
		boolean resultTx = false;

		try {
			// Only the first node is created when it is not yet persistent; every node in uzly is
			// updated, so those nodes must already be stored.
			if (uzel != null) {
				if (uzel.isPersistent())
					update(uzel);
				else
					create(uzel);
			}

			if (uzly != null) {
				for (Kusovnik uz : uzly) {
					update(uz);
				}
			}

			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	public List<Kusovnik> findDirectKusovnikyFor(List<Cenik> ceniky) throws WSDaoException {
		// Selects nodes whose parent's price-list item is in the list but whose own item is not,
		// which gives the direct children reaching outside the given items.
		WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{
				WSFilters.in("otecCenik", ceniky),
				WSFilters.notIn("cenik", ceniky)});

		return readTO(filter);
	}

	public Kusovnik findMasterKusovnik(Cenik cenik) throws WSDaoException {
		// master kusovník má ceník stejný a otec je prázdný
		WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{
				WSFilters.eq("otecCenik", cenik),
				WSFilters.isNull("otec"),
				WSFilters.eq("cenik", cenik)});

		// Returns the root node, where the parent's price-list item equals the node's own item and
		// there is no parent node.
		return findFirstTO(filter);
	}

	public List<Kusovnik> findKusovnikyFor(Cenik cenik) throws WSDaoException {
		boolean beginTx = beginTransaction();
		boolean resultTx = false;

		List<Kusovnik> result;
		try {
			result = new ArrayList<Kusovnik>();
			List<Integer> ids = getKusovnikDao().findKusovnikyIdsFor(cenik);
			// With no ids the empty ArrayList is returned and no IN query is issued.
			if (!ids.isEmpty()) {
				WSFilters.WSFilter filter = WSFilters.in("id", ids);
				result = readTO(filter);
			}

			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}

		return result;
	}

	public boolean isKusovnik(Cenik cenik) throws WSDaoException {
		boolean beginTx = beginTransaction();
		boolean resultTx = false;

		try {
			boolean result = getKusovnikDao().existsKusovnikFor(cenik);
			resultTx = true;
			return result;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	public boolean canKusovnikHaveCenik(Kusovnik kusovnik, Cenik cenik) throws WSDaoLocalizedException {
		try {
			final boolean beginTx = beginTransaction();
			boolean resultTx = false;

			boolean result = false;

			try {
				// The stored procedure is expected to return a single Boolean. An empty result
				// leaves result false, and any DAO failure is rethrown with a localized message
				// about checking occurrence in the bill of materials.
				List<?> list = getDao().callStoredProcedure("canKusovnikHaveCenik", new Object[]{kusovnik.getId(), cenik.getId()});
				if (list.iterator().hasNext()) {
					result = (Boolean) list.iterator().next();
				}
				resultTx = true;
			} finally {
				endTransaction(resultTx, beginTx);
			}
			return result;
		} catch (WSDaoException exc) {
			String errMsg = getMessage("kusovnikChybaTestuCyklu", "Chyba při ověřování možnosti výskytu položky ceníku v kusovníku.");
			throw new WSDaoLocalizedException(errMsg, exc);
		}
	}

	/**
	 * Sorts the caller's list in place, in reverse node order, before deleting, so removal runs
	 * from the last node backwards.
	 */
	public void deleteAll(List<Kusovnik> uzly) throws WSDaoException {
		// setřídit kusovník, aby se mazal odzadu
		Collections.sort(uzly, Collections.reverseOrder(UzelHelper.UZELABLE_COMPARATOR));

		delete(uzly);
	}

	@Override
	public void initNewVoDefaults(Kusovnik kus) throws WSDaoLocalizedException {
		super.initNewVoDefaults(kus);
		kus.setMnoz(1d);
	}

	public List<RozpadKusovniku> findRozpadyKusovniku(List<Integer> ceniky, List<Integer> strediska, List<Double> mnozstvi, boolean leavesOnly, int maxLevel, boolean jenSkladove) throws WSDaoException {
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			// The DAO explodes the structure for the given items, centres and quantities,
			// optionally keeping only leaves and stopping at maxLevel.
			List<RozpadKusovniku> kus = getKusovnikDao().findRozpadyKusovniku(ceniky, strediska, mnozstvi, leavesOnly, maxLevel);
			
			// When only stock items are wanted, rows whose price-list item is not a stock item are
			// dropped, and the filtered list replaces the DAO result.
			if (jenSkladove) {
				List<RozpadKusovniku> skladove = new ArrayList<RozpadKusovniku>();
				for (RozpadKusovniku rozpad : kus) {
					if (CenikBLImpl.isSkladove(rozpad.getCenik())) {
						skladove.add(rozpad);
					}
				}
				kus = skladove;
			}

			resultTx = true;
			return kus;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	@Override
	public void validate(Kusovnik kus) throws WSValidationException, WSDaoException {
		super.validate(kus);
		// Passes true, while postValCenik passes false, so finishValidation can tell full
		// validation from post-validation of the same rule.
		validateCenik(kus.getCenik(), true);
	}

	public void postValCenik(Kusovnik kus, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "cenik";
		final Cenik cenik = (Cenik) newPropState.getValue();
		validateCenik(cenik, false);
	}

	private void validateCenik(Cenik cenik, boolean validation) throws WSValidationException {
		String errMsg = null;
		// A null item passes; only an item that is a set produces an error message.
		if (cenik != null) {
			if (cenik.isSada()) {
				errMsg = getMessage("kusovnikNelzePridatSadu", "Do kusovníku nelze přidat sadu.");
			}
		}
		finishValidation("cenik", errMsg, validation, WSValidationConstants.ERROR_SEVERITY);
	}

	@Override
	public Collection<ActionDescriptor> getActionDescriptors(Kusovnik instance) throws WSBusinessException {
		Collection<ActionDescriptor> actions = super.getActionDescriptors(instance);
		// Both price recalculation actions are offered only to users with update privilege on this
		// form for the instance.
		if (getProject().hasUpdatePrivilege(getFormInfo().getId(), instance)) {
			actions.add(createAction(ACTION_PREPOCTI_NAKUPNI_CENU, getLabelText("kusovnikPrepoctiNakupniCenu")));
			actions.add(createAction(ACTION_PREPOCTI_PRODEJNI_CENU, getLabelText("kusovnikPrepoctiProdejniCenu")));
		}
		return actions;
	}

	private ActionDescriptor createAction(final String actionId, final String actionName) {
		return new ActionDescriptor(actionId, actionName, ActionMakesSense.ONLY_WITH_INSTANCE, true, ActionDescriptorIsService.YES);
	}
	
	@Override
	public ActionTask<Kusovnik> getActionTask(final String actionName, final Kusovnik vo) throws WSBusinessException, PaymentRequiredException {
		
		if (ACTION_PREPOCTI_NAKUPNI_CENU.equals(actionName) || ACTION_PREPOCTI_PRODEJNI_CENU.equals(actionName)) {
			// The price-list logic, the helper and the full node list for the node's price-list
			// item are loaded when the task is created, not when it runs.
			final WSValueObjectBL<Cenik> cenikBL = getVoBL(UctoFormConstants.CEN_AKT_ID);
			
			final GenKusovnikUzelHelper helper = new GenKusovnikUzelHelper(this);
			final Cenik cenik = vo.getCenik();
			helper.setCenik(cenik);
			
			// načíst všechny uzly
			helper.setUzly(findKusovnikyFor(cenik));
			
			return new ActionTask<Kusovnik>() {
				@Override
				public void perform(Kusovnik vo) {
					if (ACTION_PREPOCTI_NAKUPNI_CENU.equals(actionName)) {
						helper.sumPurchasePrices(cenikBL);
					} else {
						helper.sumSalePrices(cenikBL);
					}
				}
			};
		}
		
		// Any other action name is handled by the superclass.
		return super.getActionTask(actionName, vo);
	}

}
