/*
 * Implements the business logic for trade documents (DoklObch) on top of DokladBLImpl, with module
 * flags from Modul deciding which properties are active, which default document type is filled in
 * and whether item reservations apply. Saving runs through create and update, which clear or add
 * item reservations and, for create, may generate and persist an order (Zakazka) in the same
 * transaction as the document. A second group of methods builds bulk-ordering data keyed by
 * price-list entry and warehouse. prepareHromadnaInfo or prepareHromadnaInfoProVyrobu builds it,
 * zohlednitRezervace adjusts it against stock, and getZboziMj flattens it. Validation,
 * post-validation hooks that keep the two state properties in sync, and filter groups for the
 * document list complete the class.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSInfoException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSWarningException;
import cz.talretro.service.cen.impl.KusovnikBLImpl;
import cz.talretro.service.ucto.impl.ZakazkaBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.RozpadKusovniku;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.Skonto;
import cz.talretro.vo.dok.StavDoklObchCis;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Zakazka;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.eq;
import static cz.talretro.dao.query.WSFilters.isNull;
import static cz.talretro.dao.query.WSFilters.ne;
import static cz.talretro.dao.query.WSFilters.or;
import static cz.talretro.util.WSMath.bd;
import static java.util.stream.Collectors.toSet;

public class DoklObchBLImpl extends DokladBLImpl<DoklObch> {

	private static final Logger LOG = LoggerFactory.getLogger(DoklObchBLImpl.class);

	private static final Class<DoklObch> VO_CLAZZ = DoklObch.class;

	public static final String PREPOCET_REALIZOVATELNOSTI_QUERY = "PREP-REAL";

	public DoklObchBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	public DokladAccessor<DoklObch> createAccessor() {
		return new DoklObchAccessor(this);
	}

	@Override
	protected void initPropertiesActivityState() {
		super.initPropertiesActivityState();
		Modul modul = getModul();
		if (modul.isEmpty()) {
			return;
		}
		boolean bObchPrijem = modul.isObchodPrijem();
		boolean bTypDoklNabFak = true; // vse povoleno
		// Alternating name/boolean pairs passed to putPropertiesActivityState. juhSum and
		// juhSumMen are always inactive, stavDoklObch and typDoklNabFak are always active, and the
		// rest depend on the module.
		final Object[] PROPERTIES_ACCESSIBILITY = {
				"juhSum", false,
				"juhSumMen", false,
				"formaUhrK", modul.isObp() || modul.isNap() || modul.isObv(),
				"formaUhradyCis", modul.isObp() || modul.isNap() || modul.isObv(),
				"procReal", bObchPrijem,
				"faktSouhrn", modul.isObp(),
				"faktTxt", modul.isObp(),
                "typDoklNabFak", bTypDoklNabFak,
                "stavDoklObch", true,
                "skladCil", modul.isObp(),
				"skonto", modul.isSkontoSupported()
		};
		putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
	}

	@Override
	protected Set<String> createDefaultLicenseRestrictedProperties() {
		Set<String> restricted = super.createDefaultLicenseRestrictedProperties();
		// skonto is license-restricted whenever the project does not support it, on top of
		// whatever the parent restricts.
		if (!getProject().isSkontoSupported()) {
			restricted.add("skonto");
		}
		return restricted;
	}

	@Override
	protected Set<String> createDefaultVisibleProperties() {
		Set<String> vp = super.createDefaultVisibleProperties();
		vp.remove("formaUhrK");
		return vp;
	}

	@Override
	public void initNewVoDefaults(DoklObch dokl) throws WSDaoLocalizedException {
		super.initNewVoDefaults(dokl);

		Nastaveni nastav = getNastaveni(dokl.getDatVyst());
		TypDokl typDokl = null;

		// A type already set on the document is kept. Otherwise the module picks the default type
		// from the settings valid on the issue date, and a module matching no branch leaves it
		// null.
		if (dokl.getTypDoklNabFak() == null) {
			if (getModul().isPpp()) { // napln defaultni typ nabidky
				typDokl = nastav.getTdObchodNav();
			} else if (getModul().isNav()) { // objednavka prijata - napln defaultni typ potvrzeni objednavky
				typDokl = nastav.getTdObchodObp();
			} else if (getModul().isObp()) { // faktura vydana
				typDokl = nastav.getTdObchodFav();
			} else if (getModul().isPpv()) { // napln defaultni typ nabidky
				typDokl = nastav.getTdObchodNap();
			} else if (getModul().isNap()) { // objednavka vydana - napln defaultni typ potvrzeni objednavky
				typDokl = nastav.getTdObchodObv();
			} else if (getModul().isObv()) { // prijemka
				typDokl = nastav.getTdObchodSklPri();
			}
			dokl.setTypDoklNabFak(typDokl);
		}
	}

	@Override
	public void create(DoklObch doklObch) throws WSStaleStateException, WSDaoException {
		ZakazkaBLImpl zakBL = (ZakazkaBLImpl) getVoBL(UctoFormConstants.CIS_ZAK_ID);
		Zakazka zak = null;

		// pokud je nastaveno automaticke generovani zakazek v parametrech nastaveni
		// a nemame zadnou zakazku na dokladu a jde o prijatou objednavku
		// generuj zakazku!
		if (new Modul(doklObch.getModul()).isObp() && doklObch.getZakazka() == null && getNastaveni(doklObch.getDatVyst()).isAutoZakazka()) {
			zak = zakBL.createZakazkaFromDoklad(doklObch);
		}

		// Reservations are cleared before the transaction so the items are saved without them when
		// the module lacks reservation support or no address is set.
		zrusRezervaceIfNeeded(doklObch);

		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			// The new order is saved first so it can be assigned to the document, and
			// refreshPolozkyByZakazka then updates the items before super.create stores
			// everything. If any step throws, resultTx stays false and endTransaction receives the
			// failure.
			if (zak != null) {
				zakBL.create(zak);
				doklObch.setZakazka(zak);
				getPolDoklBL().refreshPolozkyByZakazka(doklObch, null, zak);
			}

			super.create(doklObch);
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	@Override
	public void update(DoklObch doklObch) throws WSStaleStateException, WSDaoException {
		// Clearing runs before adding. A document whose address was removed loses its
		// reservations, and one whose address was just added gets maximal reservations before the
		// inherited update persists it.
		zrusRezervaceIfNeeded(doklObch);
		zarezervujIfNeeded(doklObch);
		super.update(doklObch);
    }

    /**
     * Rezervaci adresa pridana
     */
	private void zarezervujIfNeeded(DoklObch newDokl) throws WSDaoException {
		// Does nothing for modules without reservation support.
		Modul modul = new Modul(newDokl.getModul());
		if (!modul.isRezervaceSupported()) return;

		DoklObch oldDokl;
		// Reads the stored version through a separately created BL instance, closed by
		// try-with-resources, so the comparison uses the saved address rather than the edited one
		// in memory. A document not yet stored gives null, which counts as having had no address.
		try (DoklObchBLImpl doklObchBLnewSession = (DoklObchBLImpl) WSBLFactory.createBL(this.getFormId(), this.getUctoProject())) {
			oldDokl = doklObchBLnewSession.findByPk(newDokl.getId());
		}
		Adresar oldFirma = oldDokl != null ? oldDokl.getFirma() : null;
		Adresar newFirma = newDokl.getFirma();

		// Reserves only when an address was added (none before, one now) and the user state allows
		// reservations.
		if (oldFirma == null && newFirma != null && PolObchBLImpl.isStavForRezervace(newDokl.getStavUzivK())) {
			for (PolObch polObch : newDokl.getPolozkyObchDokladu()) {

				// Any item whose reservation quantity is nonzero is skipped, so only items with
				// zero reserved get setMaximalniRezervace.
				if ((polObch.getRezervovatMj() > 0) || (polObch.getRezervovatMj() != 0)) continue;
				getPolObchBL().setMaximalniRezervace(polObch);
			}
		}
	}

	/**
	 * Rezervaci adresa odebrana
	 */
	private void zrusRezervaceIfNeeded(DoklObch dokl) {
		Modul modul = new Modul(dokl.getModul());
		// Effectively true when the module lacks reservation support or the document has no
		// address. Every item then gets its reservation flag and quantity reset to zero.
		if (!modul.isRezervaceSupported() ||
				modul.isRezervaceSupported() && dokl.getFirma() == null) {
			for (PolObch polObch : dokl.getPolozkyObchDokladu()) {
				polObch.setRezervovat(false);
				polObch.setRezervovatMj(0);
			}
		}
	}


	/**
	 * Runs the stored procedure registered under PREPOCET_REALIZOVATELNOSTI_QUERY with no
	 * arguments, inside a transaction that is committed only if the call returns normally.
	 */
	public void updateRefreshRealizovano() throws WSDaoException {
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			getDao().callStoredProcedureWithComment(PREPOCET_REALIZOVATELNOSTI_QUERY, "drefreshrealizovatelnost", new Object[0]);
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	@Override
	public void fillDokladTypemDokladu(DoklObch d, TypDokl newTd, TypDokl oldTd,
			boolean generateNewCisloDokladu, boolean setTypPohybuK)
			throws WSBusinessException {
		// Copies the faktSouhrn flag from the new type before the inherited filling. A null new
		// type leaves the flag unchanged.
		if (newTd != null) {
			d.setFaktSouhrn(newTd.isFaktSouhrn());
		}
		super.fillDokladTypemDokladu(d, newTd, oldTd, generateNewCisloDokladu, setTypPohybuK);
	}

	/**
	 * Sums sumCelkem over this module's non-cancelled documents for the given address whose user
	 * state is empty or anything other than stavDoklObch.hotovo.
	 */
	public double readSumNeuzavreno(Adresar adresar) throws WSDaoException {
		WSFilter filter = and(
				eq("modul", getModulKey()),
				eq("firma", adresar),
				eq("storno", false),
				or( isNull("stavUzivK"), ne("stavUzivK", "stavDoklObch.hotovo") )
		);
		return readSum("sumCelkem", filter, false);
	}

	@Override
	public void copyDokladToDoklad(DoklObch oldDokl, DoklObch newDokl) throws WSDaoException, WSBusinessException {
		DokladCopyUtil.copyDoklObchToDoklObch(oldDokl, newDokl, this);
	}

	/**
	 * Sets the realized quantity of every item to zero. Nothing is saved here.
	 */
	public void resetRealizovano(DoklObch doklObch) {
		for (PolObch polObch : doklObch.getPolozkyObchDokladu()) {
			polObch.setMnozMjReal(0);
		}
	}

    /**
     * Clears the reservation flag and quantity on every item in memory only, like
     * zrusRezervaceIfNeeded but without its module and address check.
     */
    public void resetRezervovano(DoklObch doklObch) {
        for (PolObch polObch : doklObch.getPolozkyObchDokladu()) {
            polObch.setRezervovat(false);
            polObch.setRezervovatMj(0.0);
        }
    }

	@Override
	public WSReportAdapter<DoklObch> createReportAdapter() {
		return new DoklObchReportAdapterImpl(this);
	}

	@Override
	public int getFkPropertyFormId(String fkPropName) throws IllegalArgumentException {
		// skladCil maps to a fixed form id, and every other property uses the parent mapping.
		if ("skladCil".equals(fkPropName)) {
			return 7028;
		} else {
			return super.getFkPropertyFormId(fkPropName);
		}
	}

	public PolObchBLImpl getPolObchBL() {
		// Casts, so it relies on the parent's item BL being a PolObchBLImpl for this document
		// type.
		return (PolObchBLImpl)getPolDoklBL();
	}

	public Set<Bsp> readSklady() throws WSDaoException {
		BspBLImpl sklBL = (BspBLImpl) getVoBL(UctoFormConstants.SKL_BSP_ID);
		// Only warehouses that pass the filter returned by getPravaDataFilter for the warehouse
		// module are read. The set collapses duplicates.
		WSFilters.WSFilter pravaFilter = getUctoProject().getPravaDataFilter(Bsp.class, sklBL.getModulKey(), false);
		return new HashSet<>(sklBL.readTO(pravaFilter));
	}

	/**
	 * Splits the input in place. necenik is emptied and then receives every item without a
	 * price-list entry, those items are removed from polozky, and one info per removed item is
	 * returned in the same order.
	 */
	public List<DokladCopyUtil.HromadnaObjInfo> prepareHromadnaInfo(List<PolObch> polozky, List<PolObch> necenik) {
		List<DokladCopyUtil.HromadnaObjInfo> necenInfa = new ArrayList<>();

		necenik.clear();
		for (PolObch pol : polozky) {
			if (pol.getCenik() == null) {
				necenik.add(pol);
				necenInfa.add(new DokladCopyUtil.HromadnaObjInfo(pol));
			}
		}
		polozky.removeAll(necenik);
		return necenInfa;
	}

	public Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> prepareHromadnaInfo(List<PolObch> polozky, Set<Bsp> sklady) {
		// LinkedHashMap keeps price-list entries in the order they first appear in polozky.
		Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> mj = new LinkedHashMap<>();

		for (PolObch polozka : polozky) {
			// Remaining quantity is ordered quantity minus already ordered minus realized. For
			// example, 10 - 3 - 2 = 5 is kept, while 10 - 6 - 4 = 0 is skipped.
			if (polozka.getMnozMj() - polozka.getObjednanoMj() - polozka.getMnozMjReal() <= 0) {
				continue;
			}

			Cenik cenik = polozka.getCenik();
			Bsp sklad = polozka.getSklad();

			// Items without a warehouse pass and are grouped under a null key. Items in a
			// warehouse outside sklady are dropped.
			if (sklad != null && !sklady.contains(sklad)) {
				continue;
			}

			Map<Bsp, DokladCopyUtil.HromadnaObjInfo> mjCen = mj.get(cenik);
			if (mjCen == null) {
				mjCen = new HashMap<>();
			}

			DokladCopyUtil.HromadnaObjInfo mjSkl = mjCen.get(sklad);
			if (mjSkl == null) {
				mjSkl = new DokladCopyUtil.HromadnaObjInfo(cenik, sklad);
			}

			// Items flagged isNeseskupovatObj get their own info nested under the group and are
			// not added to the group total. The group entry is still stored, possibly with zero
			// quantity.
			if (polozka.isNeseskupovatObj()) {
				DokladCopyUtil.HromadnaObjInfo polInf = new DokladCopyUtil.HromadnaObjInfo(cenik, sklad);

				polInf.setMnozstvi(polozka.getMnozMj() - polozka.getObjednanoMj() - polozka.getMnozMjReal());
				polInf.setMjObjednat(polInf.getMnozstvi());
				polInf.getZdrojPol().add(polozka);

				mjSkl.addNeseskupPol(polInf);
			} else {
				// Other items add their remaining quantity to the group, and mjObjednat follows
				// the running total. Two items with 5 and 3 remaining give 8.
				mjSkl.setMnozstvi(mjSkl.getMnozstvi() + polozka.getMnozMj() - polozka.getObjednanoMj() - polozka.getMnozMjReal());
				mjSkl.setMjObjednat(mjSkl.getMnozstvi());
				mjSkl.getZdrojPol().add(polozka);
			}
			mjCen.put(sklad, mjSkl);
			mj.put(cenik, mjCen);
		}
		return mj;
	}

	public Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> prepareHromadnaInfoProVyrobu(List<Integer> doklObchIds) throws WSBusinessException {
		return prepareHromadnaInfoProVyrobu(doklObchIds.toArray(new Integer[0]));
	}

	public Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> prepareHromadnaInfoProVyrobu(Integer[] doklObchIds) throws WSBusinessException {
		// No items, or no bill-of-materials breakdown for them, ends with an informational
		// exception rather than an empty map.
		List<PolObch> polozky = getPolObchBL().findObjednatProVyrobu(doklObchIds);
		if (WSUtils.isNullOrEmpty(polozky)) {
			throwNenalezeneProObjednani();
		}

		Map<Integer, Map<Integer, List<PolObch>>> trideni = roztridPolDleCenikStredisko(polozky);

		List<Integer> ceniky = new ArrayList<>();
		List<Integer> strediska = new ArrayList<>();
		List<Double> mnozstvi = new ArrayList<>();

		// Builds three parallel lists, one entry per (price list, cost centre) pair, with quantity
		// summed as mnozMj - mnozMjReal, leaving out already ordered amounts. For example, items
		// with 4 - 1 and 6 - 0 in the same pair give 9.
		for (Integer cenik : trideni.keySet()) {
			Map<Integer, List<PolObch>> mapStred = trideni.get(cenik);

			for (Integer stredisko : mapStred.keySet()) {
				double mnoz = 0;

				for (PolObch pol : mapStred.get(stredisko)) {
					mnoz += pol.getMnozMj() - pol.getMnozMjReal();
				}

				ceniky.add(cenik);
				strediska.add(stredisko);
				mnozstvi.add(mnoz);
			}
		}

		KusovnikBLImpl kusBL = (KusovnikBLImpl) getVoBL(UctoFormConstants.CEN_KUSOVNIK_ID);
		List<RozpadKusovniku> rozpady = kusBL.findRozpadyKusovniku(ceniky, strediska, mnozstvi, true, 0, true);

		if (WSUtils.isNullOrEmpty(rozpady)) {
			throwNenalezeneProObjednani();
		}

		Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> mj = new HashMap<>();

		for (RozpadKusovniku rozpad : rozpady) {
			Cenik cenik = rozpad.getCenik();
			Bsp sklad = rozpad.getSklad();

			// Every breakdown row must resolve to a warehouse. The first row without one aborts
			// the whole preparation with a warning naming the price-list code.
			if (sklad == null) {
				String msg = getMessage("mapSkladChybi", "Pro položku ceníku '%p' není nastaveno mapování skladů.", new Object[]{cenik.getKod()});
				throw new WSWarningException(msg);
			}

			Map<Bsp, DokladCopyUtil.HromadnaObjInfo> mjCen = mj.computeIfAbsent(cenik, k -> new HashMap<>());

			DokladCopyUtil.HromadnaObjInfo mjSkl = mjCen.computeIfAbsent(sklad,
                    s -> new DokladCopyUtil.HromadnaObjInfo(cenik, s));

			// Rows for the same component and warehouse accumulate, so rows of 2 and 3 give 5 to
			// order.
			mjSkl.setMnozstvi(mjSkl.getMnozstvi() + rozpad.getMnozstvi());
			mjSkl.setMjObjednat(mjSkl.getMnozstvi());

			// Links the source items back through the original price-list id and cost centre of
			// the row. Rows from several sources can add source items to the same info.
			Map<Integer, List<PolObch>> polCen = trideni.get(rozpad.getIdCenikPuv());
			if (polCen != null) {
				List<PolObch> polStred = polCen.get(rozpad.getIdStredisko());
				if (polStred != null) {
					mjSkl.getZdrojPol().addAll(polStred);
				}
			}
		}
		return mj;
	}


	public Double getSklMinimum(DokladCopyUtil.HromadnaObjInfo mj) {
		// Minimum stock applies only when a warehouse is set. Otherwise the result is null.
		return mj.getSklad() != null ? mj.getMinMj() : null;
	}

	public List<DokladCopyUtil.HromadnaObjInfo> getZboziMj(DokladCopyUtil.HromadnaObjInfo mj) {
		List<DokladCopyUtil.HromadnaObjInfo> zboziMj = new ArrayList<>();

		// The group itself is listed when it has grouped source items or has no separate entries.
		// Its separately ordered entries follow, so a group holding only such entries yields just
		// those.
		if (!mj.getZdrojPol().isEmpty() || mj.getNeseskupPol() == null) {
			zboziMj.add(mj);
		}
		if (mj.getNeseskupPol() != null) {
			zboziMj.addAll(mj.getNeseskupPol());
		}
		return zboziMj;
	}

	private void throwNenalezeneProObjednani() throws WSInfoException {
		String msg = getMessage("obchodGenerNicProHromObj", "Nebyly nalezeny žádné položky vhodné pro objednání.");
		throw new WSInfoException(msg);
	}

	private Map<Integer, Map<Integer, List<PolObch>>> roztridPolDleCenikStredisko(List<PolObch> polozky) {
		Map<Integer, Map<Integer, List<PolObch>>> cenikPol = new HashMap<>();

		for (PolObch pol : polozky) {
			// Assumes every item has a price-list entry. Items without a cost centre are collected
			// under a null key.
			Map<Integer, List<PolObch>> stred = cenikPol.computeIfAbsent(pol.getCenik().getId(), k -> new HashMap<>());

			Integer idStred = pol.getStredisko() != null ? pol.getStredisko().getId() : null;
			List<PolObch> pols = stred.computeIfAbsent(idStred, k -> new ArrayList<>());
			pols.add(pol);
		}
		return cenikPol;
	}

    public void zohlednitRezervace(PolObchBLImpl polBL, Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> mj, boolean dleDotazu) throws WSDaoException {
        if (WSUtils.isNullOrEmpty(mj)) return;

        // Runs before the loop, which reads the ordered, stock, minimum and reserved figures from
        // each info.
        polBL.readNaSkladeRezervovanoObjednano(mj, dleDotazu);
        ParamProvider paramProvider = polBL.getUctoProject().getParamProvider();
        boolean neomezovatMnozstviObvVyroba = getModul().isObv() && paramProvider.isTrue(ParamConstants.Parameter.NEOMEZOVAT_MNOZSTVI_OBV_VYROBA);

        for (Map<Bsp, DokladCopyUtil.HromadnaObjInfo> map : mj.values()) {
            for (DokladCopyUtil.HromadnaObjInfo info : map.values()) {
                if (dleDotazu) {
                    double objednano = (double) WSUtils.defaultIfNull(info.getMjObjednano(), 0.0);
                    // Query mode orders only what exceeds what is already ordered, floored at
                    // zero. For example, 8 to order with 3 ordered gives 5, and a missing ordered
                    // figure counts as 0.
                    info.setMnozstvi(Math.max(info.getMjObjednat() - objednano, 0.0));
                } else {
                    // With the isObv module and the parameter set, quantities are left unreduced
                    // by stock and reservations.
                    if (neomezovatMnozstviObvVyroba) continue; //nerezervuj
                    double skl = Math.max(info.getMnozstviSkl() - info.getMinMj(), 0.0); //zohledni min.množství
                    // Stock above the minimum is usable, and that plus reserved is subtracted. For
                    // example, 10 needed, 6 in stock, minimum 2 and 3 reserved gives 10 - 4 - 3 =
                    // 3.
                    info.setMnozstvi(Math.max(info.getMnozstvi() - skl - info.getMjRezervovano(), 0.0));
                }
            }
        }
    }


	public Set<PolObch> getRealizovatelnePolozkyDokladu(DoklObch fromDokl) {
		// Text-type items are kept alongside the ones the realizovatelna predicate accepts.
		// Returned as a set, so order is not preserved.
		return fromDokl.getPolozkyObchDokladu().stream()
				.filter(polObch -> PolDoklBLImpl.realizovatelna().test(polObch)
						|| "typPolozky.text".equals(polObch.getTypPolozkyK()))
				.collect(toSet());
	}

    @Override
    protected BigDecimal getSkontoSlevaProcento(DoklObch dokl) {
        Skonto skonto = dokl.getSkonto();
        // No discount terms means a zero percentage.
        return skonto != null ? bd(skonto.getSlevaProcento()) : BigDecimal.ZERO;
    }

	@Override
	public void validate(DoklObch d) throws WSValidationException, WSDaoException {
		super.validate(d);
		validateTypDoklNabFak(d);
	}

	public void validateTypDoklNabFak(DoklObch d) throws WSValidationException {
		String propName = "typDoklNabFak";
		// With 1+1 active, every data item that is not a fee child, not cancelled and has positive
		// quantity must have exactly 1. For example, quantity 2 fails while 1 or -1 passes. The
		// first offender fires an error result and then throws.
		if (d.getTypDoklNabFak() != null && d.getTypDoklNabFak().isJednaPlusJedna()) {
			List<PolDokl> polozky = d.getDatovePolozkyDokladu();
			for (PolDokl p : polozky) {
				if (p.getPoplatekParentPolDokl() == null && p.getMnozMj() > 0
						&& p.getMnozMj() != 1 && !p.isStornoPol()) {
					String msg = getMessage("generovanyTypDoklJednaPlusJednaError", "Na generovaném typu dokladu je aktivní akce 1+1 zdarma, ale doklad obsahuje výdej položky s množstvím ≠ 1.");
					fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
					throw new WSValidationException(propName, msg);
				}
			}
		}
	}

	@Override
	public void postValDatVyst(DoklObch d,
			WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		super.postValDatVyst(d, oldPropState, newPropState);
		// After the inherited date handling, calls generateZaokrPolDoklSilently on the document.
		generateZaokrPolDoklSilently(d);
	}

	public void postValDatTermin(DoklObch doklad, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "datTermin";
		Calendar datTermin = newPropState.calendarValue();
		// Passes the new deadline to every item through refreshPolozkyByDatTermin and then reports
		// success.
		getPolObchBL().refreshPolozkyByDatTermin(doklad, datTermin);
		fireOkPostValidationResult(propName);
	}

	public void postValStavDoklObch(DoklObch doklad, WSPropertyState oldPropertyState, WSPropertyState newPropertyState) throws WSValidationException {
		final String propName = "stavDoklObch";
		StavDoklObchCis newStav = (StavDoklObchCis) newPropertyState.getValue();
		// Mirrors the chosen state entry into its key, and clearing the entry clears the key.
		// postValStavUzivK does the reverse lookup, keeping both properties consistent.
		doklad.setStavUzivK(newStav == null ? null : newStav.getStavUzivK());
		fireOkPostValidationResult(propName);
	}

	public void postValStavUzivK(DoklObch doklad, WSPropertyState oldPropertyState, WSPropertyState newPropertyState) throws WSValidationException, WSDaoException {
		final String propName = "stavUzivK";
		String newStav = (String)newPropertyState.getValue();
		// The state BL is found through the form id of stavDoklObch, and findByStavUzivK resolves
		// the entry for the new key.
		StavDoklObchCisBLImpl stavBL = (StavDoklObchCisBLImpl)getVoBL(getFkPropertyFormId("stavDoklObch"));
		doklad.setStavDoklObch(stavBL.findByStavUzivK(newStav));
		fireOkPostValidationResult(propName);
	}

	@Override
	protected boolean isFormaUhradyCisPropertyName(String propertyName) {
		return "formaUhradyCis".equals(propertyName);
	}

	@Override
	public DoklObchFilterGroupsPreparer createFiltersPreparer() {
		return new DoklObchFilterGroupsPreparer();
	}

	public class DoklObchFilterGroupsPreparer extends DokladFilterGroupsPreparer {

		public DoklObchFilterGroupsPreparer() {
			super();
		}

		@Override
		public WSFilterGroups prepare() {
			// Returns an empty group set when filters are not supported. Otherwise it adds date,
			// type, user-state, state-entry and user groups in that order.
			WSFilterGroups fgroups = new WSFilterGroups(service);

			if (!isFiltersSupported()) {
				return fgroups;
			}

			addDateFilters(fgroups, false);
			fgroups.add(createTypDoklFilterGroup());
			fgroups.add(createStavUzivKFilterGroup());
			fgroups.add(createStavDoklObchFilterGroup());
            fgroups.add(createUzivatelFilterGroup());

			return fgroups;
		}

		protected WSFilterGroup<Object> createStavUzivKFilterGroup() {
			WSFilterGroup<Object> fgroup = new WSFilterGroup<>("filterStavDoklObch", getService(), "stavUzivK");
			fgroup.setToolTipKey("filterStavDoklObchDesc");
			fgroup.addNeomezenoItem("filterStavDoklObchNeomezen");
			// The nehotovo item keeps non-cancelled documents whose user state is empty or is
			// neither stavDoklObch.storno nor stavDoklObch.hotovo. Neomezeno applies no
			// restriction.
			WSFilter nehotovoFilter = and(	eq("storno", false),
											or(	isNull("stavUzivK"),
												and(	ne("stavUzivK", "stavDoklObch.storno"),
														ne("stavUzivK", "stavDoklObch.hotovo"))));
			fgroup.addItem("filterStavDoklObchNehotovo", nehotovoFilter, WSFilterObject.KeyType.LABEL);
			return fgroup;
		}

		protected WSFilterGroup<StavDoklObchCis> createStavDoklObchFilterGroup() {
			WSFilterGroup<StavDoklObchCis> fgroup = new WSFilterGroup<>("stavDoklObch", service, "stavDoklObch");
			fgroup.setToolTipKey("filterStavDoklObchCisDesc");
			fgroup.addNeomezenoItem("filterStavDoklObchCisNeomezen");
			// The form id for picking state entries depends on the outer BL's module key, so each
			// module lists its own states.
			fgroup.setFormId(StavDoklObchCisBLImpl.getStavDoklObchCisFormId(DoklObchBLImpl.this.getModulKey()));
			return fgroup;
		}
	}
}
