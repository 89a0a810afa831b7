/*
 * Business logic for the nodes of a tree (Strom). Each tree starts with three nodes from
 * createRootNodes: a root at path "1/" and two level-2 children, "1/1/" for attached and "1/2/"
 * for non-attached items. findUzlyOrCreateRootNodes creates them the first time a tree has no
 * nodes, and findNonAttachedUzel finds the second child by its path. Multi-step writes share one
 * pattern: beginTransaction, a result flag set only after the last step, and endTransaction in
 * finally, so a thrown exception reaches endTransaction with the flag still false.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.w.UzelDao;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.UzelHelper;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.w.Strom;
import cz.talretro.vo.w.Uzel;
import cz.talretro.vo.w.VazUzel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class UzelBLImpl extends UctoBLImpl<Uzel> implements PrilohableBL {
	
	private static final Class<Uzel> VO_CLAZZ = Uzel.class;
	
	public UzelBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}
	
	@Override
	public UzelAccessor createAccessor() {
		return new UzelAccessor(this);
	}
	
	@Override
	protected Set<String> createDefaultLicenseRestrictedProperties() {
		Set<String> res = super.createDefaultLicenseRestrictedProperties();
		// When the project reports no support for online shops, the descriptive text properties
		// join the license-restricted set.
		if (!getUctoProject().isInternetoveObchodySupported()) {
            res.add("kratkyPopis");
            res.add("klicSlova");
            res.add("popis");
            res.add("txtNad");
            res.add("txtPod");
        }
		return res;
	}

	/**
	 * Najde uzly daneho stromu. Pokud zadne nema, zalozi korenove uzly.
	 */
	public List<Uzel> findUzlyOrCreateRootNodes(Strom strom) throws WSDaoException {
		List<Uzel> uzly = new ArrayList<Uzel>();
		// An id of -1 marks a tree not yet stored, so no query runs and root nodes are created at
		// once.
		if (strom.getId() != -1) {
			WSFilters.WSFilter filter = WSFilters.eq("strom", strom.getId());
			uzly.addAll(readTO(filter));
		}
		if (uzly.isEmpty()) {
			List<Uzel> rootNodes = createRootNodes(strom);
			uzly.addAll(rootNodes);
		}
		return uzly;
	}
	
	public List<Uzel> createRootNodes(Strom strom) throws WSDaoException {
		Uzel root = newVoInstance();
		root.setKod(strom.getKod());
		WSValueObjectUtils.copyNazvy(strom, root);
		root.setCesta("1/");
		root.setHladina(1);
		root.setOtec(null);
		root.setPoradi(1);
		root.setStrom(strom);
		
		Uzel nonAttached = newVoInstance();
		nonAttached.setCesta("1/2/");
		nonAttached.setHladina(2);
		nonAttached.setPoradi(2);
		nonAttached.setStrom(root.getStrom());
		nonAttached.setOtec(root);
		// The name comes from the resource bundle, with the Czech text as fallback.
		nonAttached.setNazev(getBundle().getLabelTitle("uzelNepripojeneSeznam", "Nepřipojené položky"));
		
		Uzel attached = newVoInstance();
		attached.setCesta("1/1/");
		attached.setHladina(2);
		attached.setPoradi(1);
		attached.setStrom(root.getStrom());
		attached.setOtec(root);
		attached.setNazev(getBundle().getLabelTitle("uzelPripojeneSeznam", "Připojené položky"));
		
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			// The root is listed first so it is created before the children that reference it as
			// parent; the returned list keeps this order.
			Uzel[] toCreate = new Uzel[] {root, attached, nonAttached};
			this.create(toCreate);
			resultTx = true;
			return Arrays.asList(toCreate);
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}
	
	/**
	 * Smaze kromě uzlů i navazne vazby uzlu.
	 */
	public void deleteUzlyAVazUzly(List<Uzel> remUzly, List<VazUzel> remVazUzly) throws WSDaoException {
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			// nejdrive se smazou vazby 
			VazUzelBLImpl vazUzelBL = (VazUzelBLImpl) this.getVoBL(UctoFormConstants.VAZ_UZEL_ID);
			vazUzelBL.delete(remVazUzly);
			// potom uzly
			Collections.sort(remUzly, Collections.reverseOrder(UzelHelper.UZELABLE_COMPARATOR));
			for (Uzel uzel : remUzly) {
				this.delete(uzel);
			}
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	public void createOrUpdate(Uzel uzel, List<Uzel> uzly) throws WSDaoException {
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			if (uzel != null) {
				// Only the single node may be new; nodes in the list are updated, so each must
				// already exist. A null argument is skipped.
				createOrUpdate(uzel);
			}
			if (uzly != null) {
				for (Uzel uz : uzly) {
					update(uz);
				}
			}
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	public List<Uzel> findUzlySCenikemOdVyrobce(Strom strom, Adresar vyrobce) throws WSDaoException {
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			UzelDao uzelDao = new UzelDao(getDao());
			List<Uzel> uzly = uzelDao.findUzlySCenikemOdVyrobce(strom, vyrobce);
			resultTx = true;
			return uzly;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}
	
	public Uzel findNonAttachedUzel(Strom strom) throws WSDaoException {
		// Relies on the fixed path "1/2/" set by createRootNodes; returns whatever findFirstTO
		// gives when no node matches.
		WSFilters.WSFilter fil = WSFilters.and(WSFilters.eq("strom", strom), WSFilters.eq("cesta", "1/2/"));
		return findFirstTO(fil);
	}
	
	@Override
	public void validate(Uzel vo) throws WSValidationException, WSDaoException {
		super.validate(vo);
		// The code check runs only after the inherited validation passes.
		validateKod(vo, vo.getKod(), true);
	}
	
}
