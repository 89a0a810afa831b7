/*
 * Business logic for Sestava objects covers several jobs: persisting a Sestava with its Radek rows
 * and sumace, computing the row values, balancing differences and rounding, reassigning user and
 * standard predpis entries, and auditing the definitions. A computation enters through
 * vypoctiSestavu, which first computes any source Sestava recursively, using the pocitaneSestavy
 * field to stop cycles. It then calls vypoctiSestavuInt, which fills the non-sum rows through
 * RadekBLImpl, adds the source row, rounds, and lets checkRekurze propagate sumace through
 * ResitelRekurze. The balancing methods change one row, run checkRekurze again and compare against
 * rounded targets that ParametryVypoctu recorded during an unrounded first pass. create, delete,
 * vypoctiSestavu and vytvorUzivatelskyPredpis bracket their writes in beginTransaction and
 * endTransaction, and commit only after every step has returned.
 */
package cz.talretro.service.uses.impl;

import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.eq;
import static cz.talretro.dao.query.WSFilters.ge;
import static cz.talretro.dao.query.WSFilters.in;
import static cz.talretro.dao.query.WSFilters.le;
import static cz.talretro.dao.query.WSFilters.notIn;
import static cz.talretro.dao.query.WSFilters.or;

import cz.talretro.WSProject;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSLocalizedBL;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.service.ucto.impl.CinnostBLImpl;
import cz.talretro.service.ucto.impl.ObratBLImpl;
import cz.talretro.service.ucto.impl.StdUcetBLImpl;
import cz.talretro.service.ucto.impl.UcetBLImpl;
import cz.talretro.service.uses.impl.sestava.ParametryVypoctu;
import cz.talretro.service.uses.impl.sestava.ResitelRekurze;
import cz.talretro.service.uses.impl.sestava.VypoctiSoucty;
import cz.talretro.service.uses.impl.sestava.VypoctiSouctyDotazy;
import cz.talretro.service.uses.impl.sestava.ZacykleniException;
import cz.talretro.service.uses.impl.sestava.Zavislosti;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.StdUcet;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.RozpadUce;
import cz.talretro.vo.uses.Sestava;
import cz.talretro.vo.uses.StdPredpis;
import cz.talretro.vo.uses.Sumace;
import cz.talretro.vo.uses.TypOrganizace;
import cz.talretro.vo.uses.UzivPredpis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SestavaBLImpl extends RokCiselnikBLImpl<Sestava> {

	private final static Logger LOG = LoggerFactory.getLogger(SestavaBLImpl.class);

	private final static Class<Sestava> VO_CLAZZ = Sestava.class;
	
	/**
	 * Account kod values that findDefaultniUcty treats as the obrat group: for these it accepts
	 * only a predpis whose Radek oznaceni is exactly "#nonprintable#obrat", and for every other
	 * account it accepts any "#nonprintable#" marking except that one.
	 */
	private final static List<String> UCTY_OBRAT = Collections.unmodifiableList(Arrays.asList("601","602","603","604"));
	
	/** Číslo řádku obratu ve výsledovce. */
	public static final int VZZ_2025_CISLO_RADKU_OBRAT = 80;

	public SestavaBLImpl(final WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	public SestavaAccessor createAccessor() {
		return new SestavaAccessor(this);
	}

	/**
	 * The parent's import checks run first and their error wins; this override adds one rule of
	 * its own, so anything that passes both returns an empty Optional.
	 */
	@Override
	public Optional<String> getImportCollectionItemError(WSValueObject vo, Class<?> collectionItemClass) {
		Optional<String> insertCollectionItemError = super.getImportCollectionItemError(vo, collectionItemClass);
		
		if (insertCollectionItemError.isPresent()) {
			return insertCollectionItemError;
		}
		// A standard Sestava refuses imported Radek items of any subclass, while other collection
		// item classes still pass here.
		if (((Sestava)vo).isStandard()) {
			if (Radek.class.isAssignableFrom(collectionItemClass)) {
				return Optional.of(
						getMessage("sestavaStandardRadkySestavy","Do standardní sestavy nelze vložit řádek."));
			}
		}
		return Optional.empty();
	}

	/**
	 * Only the Radek relation is exposed, linking the radkySestavy collection to each row's
	 * ucetniSestava back-reference.
	 */
	@Override
	public WSRelation[] getVisibleRelations() {
		List<WSRelation> list = new ArrayList<>();
		list.add(new WSRelation(UctoFormConstants.UC_SEST_RADEK_ID, "radkySestavy", "ucetniSestava"));
		return list.toArray(new WSRelation[list.size()]);
	}

	/**
	 * Starts from the parent's default set and hides strediska and typOrganizace; the set that is
	 * returned is the same one the parent built.
	 */
	@Override
	protected Set<String> createDefaultVisibleProperties() {
		Set<String> vp = super.createDefaultVisibleProperties();
		vp.remove("strediska");
		vp.remove("typOrganizace");
		return vp;
	}

	@Override
	public void setProject(final WSProject project) {
		super.setProject(project);
		// The filter is skipped in test mode. Otherwise, when the project lacks IFRS support, the
		// typSesK filter hides the two IFRS types, but only for standard Sestava objects, because
		// the or lets any non-standard one through.
		if (!WSUIUtil.TEST) {
			if (!getUctoProject().isIfrsSupported()) {
				WSFilter filter = or(notIn("typSesK", "typSestavy.rozvahaIfrs","typSestavy.vysledovIfrs"), 
										eq("standard", false));
				putPropertyFilter("typSesK", filter);
			}
		}
	}

	/**
	 * Each new Sestava starts as a non-standard "typSestavy.obecna" that carries the current
	 * organisation type, after the parent's defaults have been applied.
	 */
	@Override
	public void initNewVoDefaults(final Sestava sesSeznam) throws WSDaoLocalizedException {
		super.initNewVoDefaults(sesSeznam);
		sesSeznam.setTypSesK("typSestavy.obecna");
		sesSeznam.setStandard(false);
		sesSeznam.setTypOrganizace(getTypOrganizace());
	}

	/**
	 * The sumace of every row are detached before the parent create and reattached afterwards,
	 * matched by cisRad, and then written with an update inside the same transaction. If two rows
	 * share a cisRad, the later row's set replaces the earlier one in the map, and both rows
	 * receive that set on reattachment.
	 */
	@Override
	public void create(final Sestava transientObject) throws WSStaleStateException,
			WSDaoException {
		Map<Integer, Set<Sumace>> sumace = new HashMap<>();
		for (Radek radek : transientObject.getRadkySestavy()) {
			if (radek.getSumace().size() > 0) {
				// sumace si odlozim podle cisla radku a vlozim je az po vytvoreni sestavy
				Set<Sumace> sumaceRadky = new LinkedHashSet<>();
				sumaceRadky.addAll(radek.getSumace());
				sumace.put(radek.getCisRad(), sumaceRadky);
				// Clearing the live collection means super.create persists the rows with no sumace
				// yet.
				radek.getSumace().clear();
			}
		}

		boolean beginTx = beginTransaction(); // zacatek transakce
		boolean resultTx = false; // pro commit transakce
		try {
			super.create(transientObject);
			// When no row had sumace, the extra update is skipped and the create is a single
			// write.
			if (sumace.size() > 0){
				for (Radek radek : transientObject.getRadkySestavy()) {
					Set<Sumace> sumaceRadky = sumace.get(radek.getCisRad());
					if (sumaceRadky != null) {
						radek.getSumace().addAll(sumaceRadky);
					}
				}
				update(transientObject);
			}
		} catch (Throwable e) {
			endTransaction(resultTx, beginTx); // rollback vykonani transakce
			throw e;
		}
		// v rezimu neuspechu se nikdy nedostane do tohoto mista
		resultTx = true;
		endTransaction(resultTx, beginTx); // commit vykonani transakce
	}

	/**
	 * The parent's rule is widened: with the test-sestav parameter switched on, any Sestava that
	 * the user may write also becomes deletable.
	 */
	@Override
	public boolean isVoDeletable(Sestava vo) {
		return super.isVoDeletable(vo) || (getUctoProject().getParamProvider().isTestSestav() && hasDataWritePrivilege(vo));
	}

	@Override
	public void delete(Sestava persistentObject) throws WSStaleStateException, WSDaoException {
		boolean beginTx = beginTransaction(); // zacatek transakce
		boolean resultTx = false;
		try {
			// nejdriv musi vynulovat kolekci sumaci
			for (Radek radek : persistentObject.getRadkySestavy()) {
				radek.getSumace().clear();
			}
			// Writing the emptied sumace before the delete removes the references between rows
			// first, and the Sestava itself is deleted afterwards in the same transaction.
			super.update(persistentObject);
			super.delete(persistentObject);
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	/**
	 * The copy is always non-standard and gets freshly cloned rows. Every reference into rows
	 * (rozdil, zaokr, cil and each sumace radekSum) is then rebound from the source's rows to the
	 * clone with the same cisRad, so nothing in the copy points at the original's rows.
	 */
	@Override
	public Sestava cloneVo(final Sestava sourceVo) throws WSBusinessException {
		Sestava sest = super.cloneVo(sourceVo);
		sest.setStandard(false);
		RadekBLImpl radekBL = getRadekBL();
		for (Radek srcRadek : sourceVo.getRadkySestavy()) {
			Radek radek = radekBL.cloneVo(srcRadek);
			radek.setUcetniSestava(sest);
			sest.getRadkySestavy().add(radek);
		}

		Radek rozdil1 = null;
		Radek rozdil2 = null;
		Radek zaokr1 = null;
		Radek zaokr2 = null;
		Radek radekCil = null;

		// Any row reference of the source that is null, or that has no clone with the same cisRad,
		// leaves the copy's reference null.
		for (Radek radek : sest.getRadkySestavy()) {
			if ((sourceVo.getRadkaRozdil1() != null)
					&& (radek.getCisRad() == sourceVo.getRadkaRozdil1()
							.getCisRad())) {
				rozdil1 = radek;
			}
			if ((sourceVo.getRadkaRozdil2() != null)
					&& (radek.getCisRad() == sourceVo.getRadkaRozdil2()
							.getCisRad())) {
				rozdil2 = radek;
			}
			if ((sourceVo.getRadkaZaokr1() != null)
					&& (radek.getCisRad() == sourceVo.getRadkaZaokr1()
							.getCisRad())) {
				zaokr1 = radek;
			}
			if ((sourceVo.getRadkaZaokr2() != null)
					&& (radek.getCisRad() == sourceVo.getRadkaZaokr2()
							.getCisRad())) {
				zaokr2 = radek;
			}
			if ((sourceVo.getRadkaCil() != null)
					&& (radek.getCisRad() == sourceVo.getRadkaCil()
							.getCisRad())) {
				radekCil = radek;
			}
		}
		sest.setRadkaRozdil1(rozdil1);
		sest.setRadkaRozdil2(rozdil2);
		sest.setRadkaZaokr1(zaokr1);
		sest.setRadkaZaokr2(zaokr2);

		// The cloned sumace still point at the source's rows; each one is resolved again by cisRad
		// within the copy. For example, a sumace that targets source row 12 ends up targeting the
		// cloned row 12.
		for (Radek radek : sest.getRadkySestavy()) {
			for (Sumace sumace : radek.getSumace()) {
				int hledame = sumace.getRadekSum().getCisRad();
				// The reference is nulled before the search, so a target with no matching cisRad
				// in the copy stays null rather than pointing into the source Sestava.
				sumace.setRadekSum(null);
				for (Radek radekSum : sest.getRadkySestavy()) {
					if (hledame == radekSum.getCisRad()) {
						sumace.setRadekSum(radekSum);
						break;
					}
				}
			}
		}

		// sestavaZdroj and radkaZdroj are copied as they stand, because they belong to another
		// Sestava and are shared, not cloned.
		sest.setSestavaZdroj(sourceVo.getSestavaZdroj());
		sest.setRadkaZdroj(sourceVo.getRadkaZdroj());
		sest.setRadkaCil(radekCil);

		return sest;
	}

	/**
	 * Returns three numbers: the two totals from readMdADalProObdobi for the period, read in the
	 * currency of the settings valid at the period's end date, followed by their absolute
	 * difference rounded by roundFraction. For example, 1200.40 and 1000.10 give {1200.40,
	 * 1000.10, 200.30}.
	 */
	public double[] readRozdilMdADalProObdobi(UcetniObdobi ucetniObdobi)
			throws WSBusinessException {
		ObratBLImpl obratBL = (ObratBLImpl) getVoBL(UctoFormConstants.UC_DOKL_OBRAT_ID);
		Calendar obdPlatiDo = ucetniObdobi.getPlatiDoData();
		Nastaveni nastProObd = getUctoProject().getNastaveni(obdPlatiDo);
		double[] obraty = obratBL.readMdADalProObdobi(ucetniObdobi, nastProObd
				.getMena());
		return new double[] { obraty[0], obraty[1],
				WSMath.roundFraction(Math.abs(obraty[0] - obraty[1])) };
	}

	/**
	 * Maps a column number from 1 to 6 onto hod1 through hod6; any other number, such as 0 or 7,
	 * yields 0.0 and never throws.
	 */
	public double getHodnotuRadky(Radek radek, int sloupec) {
		switch (sloupec) {
		case 1:
			return radek.getHod1();
		case 2:
			return radek.getHod2();
		case 3:
			return radek.getHod3();
		case 4:
			return radek.getHod4();
		case 5:
			return radek.getHod5();
		case 6:
			return radek.getHod6();
		default:
			return 0.0;
		}
	}

	/**
	 * Returns 0.0 when the Sestava or either rozdil row is missing. Otherwise it subtracts rozdil2
	 * from rozdil1 in the given column and rounds to 3 places, so 1000.5 minus 999.25 gives 1.25.
	 */
	private double getRozdilSestavy(Sestava sestava, int sloupec) {
		if (sestava == null) {
			return 0.0;
		}
		if (sestava.getRadkaRozdil1() == null) {
			return 0.0;
		}
		if (sestava.getRadkaRozdil2() == null) {
			return 0.0;
		}
		double rozdil = getHodnotuRadky(sestava.getRadkaRozdil1(), sloupec)
				- getHodnotuRadky(sestava.getRadkaRozdil2(), sloupec);

		return WSMath.round(rozdil, 3);
	}

	/**
	 * The difference is taken in column 3 (hod3).
	 */
	public double getRozdilSestavy(Sestava sestava) {
		return getRozdilSestavy(sestava, 3);
	}

	/**
	 * The same difference is taken in column 6 (hod6), which the balancing methods pass as
	 * rozdilMin.
	 */
	public double getRozdilSestavyMin(Sestava sestava) {
		return getRozdilSestavy(sestava, 6);
	}

	/**
	 * rozdil goes to hod3, and also to hod1 when the Sestava keeps hod3 as hod1 plus hod2.
	 * rozdilMin goes to hod6 in the same way, and also to hod4 under sloupec6Sum45, so that hod3
	 * and hod6 stay consistent once the sums are recomputed.
	 */
	private void prictiRozdilKRadku(Radek radek, double rozdil,
			double rozdilMin) {
		if(radek.getUcetniSestava().isSloupec3Sum12()){
			radek.setHod1(radek.getHod1() + rozdil);
		}
		radek.setHod3(radek.getHod3() + rozdil);
		if(radek.getUcetniSestava().isSloupec6Sum45()){
			radek.setHod4(radek.getHod4() + rozdilMin);
		}
		radek.setHod6(radek.getHod6() + rozdilMin);
		
		//Prepocitam sumace, zacykleni se zde neresi
		try {
			// Recomputing every sum row propagates the change to all rows that include this one. A
			// cycle here is swallowed, so the adjustment stands even when the sums could not be
			// completed.
			checkRekurze(radek.getUcetniSestava());
		}
		catch (ZacykleniException e) {
			// Neberu v potaz
		}
	}

	/**
	 * Adds the difference to the chosen row. If the Sestava difference is still non-zero
	 * afterwards, it subtracts twice the amount, which leaves the row with the opposite sign. For
	 * example, with rozdil 5 the first try gives +5; if that fails, the row ends at -5. The amount
	 * is recorded in poznam and the Sestava is saved in either case.
	 */
	public void prictiRozdil(Sestava sestava, Radek radek, double rozdil,
			double rozdilMin) throws WSDaoException {
		prictiRozdilKRadku(radek, rozdil, rozdilMin);
		if ((getRozdilSestavy(sestava) != 0.0)
				|| (getRozdilSestavyMin(sestava) != 0.0)) {
			// The second call only flips the sign and does not check again, so the row keeps
			// -rozdil even when that does not balance the Sestava either.
			prictiRozdilKRadku(radek, -rozdil * 2.0, -rozdilMin * 2.0);
		}
		String msg = getMessage("sestavaDorovnaniPopis","Řádka do které bylo provedeno dorovnání a dorovnaná částka:");
		sestava.setPoznam(msg+"\n" + radek.toString() + ": " + rozdil);
		update(sestava);
	}

	/**
	 * Returns the target minus the current value in the column, or 0.0 when no target was
	 * recorded. For example, a target of 1000 against 999 in hod3 gives 1.
	 */
	private double getRozdilRadkuZaokr(Radek radek, int sloupec,
			Double nezaokrVysl) {
		if (nezaokrVysl == null) {
			return 0.0;
		}
		double skutecne = getHodnotuRadky(radek, sloupec);
		double rozdil = nezaokrVysl - skutecne;
		return rozdil;
	}

	public double getRozdilRadkuZaokr(Radek radek, Double nezaokrVysl) {
		return getRozdilRadkuZaokr(radek, 3, nezaokrVysl);
	}

	public double getRozdilRadkuZaokrMin(Radek radek, Double nezaokrVysl) {
		return getRozdilRadkuZaokr(radek, 6, nezaokrVysl);
	}

	/**
	 * Returns null when the adjustment leaves every checked row matching its rounded target.
	 * Otherwise it returns a message saying that the chosen radek itself still fails, or, when it
	 * is some other row, naming the first failing one.
	 */
	public String prictiRozdilZaokr(Radek radek, Radek radekPricti,
			double rozdil, double rozdilMin, ParametryVypoctu params,
			Radek... radkyKontrola) throws WSDaoException {
		List<Radek> spatne = prictiRozdilZaokr(radekPricti, rozdil, rozdilMin,
				params, radkyKontrola);
		if (!spatne.isEmpty()) {
			if (spatne.contains(radek)) {
				return getMessage("sestavaVypocet.zaokrRadkaNevyresila","Změna na zadané řádce nevyřešila problém. Vyberte jinou řádku.");
			} else {
				return getMessage("sestavaVypocet.zaokrRadkaRozbila","Po změně na zadané řádce nastal problém na řádce '%p'.\nVyberte jinou řádku.", new Object[]{spatne.get(0).getNazev()});
			}
		} else {
			return null;
		}
	}

	/**
	 * Tries +rozdil first and then -rozdil, and returns an empty list as soon as one sign makes
	 * every checked row match. If both signs fail, the row goes back to +rozdil and the failures
	 * from the negative try are returned. The Sestava is not saved in that case.
	 */
	private List<Radek> prictiRozdilZaokr(Radek radekPricti, double rozdil,
			double rozdilMin, ParametryVypoctu params, Radek... radkyKontrola)
			throws WSDaoException {
		prictiRozdilKRadku(radekPricti, rozdil, rozdilMin);
		List<Radek> nesouhlasneRadky1 = najdiNesouhlasneRadky(params,
				radkyKontrola);
		if (!nesouhlasneRadky1.isEmpty()) {
			// Subtracting twice the amount reverses the first try and applies the opposite sign in
			// a single step, because each call adds to the current values.
			prictiRozdilKRadku(radekPricti, -rozdil * 2.0, -rozdilMin * 2.0);
			List<Radek> nesouhlasneRadky2 = najdiNesouhlasneRadky(params,
					radkyKontrola);
			if (!nesouhlasneRadky2.isEmpty()) {
				prictiRozdilKRadku(radekPricti, rozdil, rozdilMin);
				return nesouhlasneRadky2;
			}
		}
		// The update runs only on success, whether the positive or the negative sign worked.
		update(radekPricti.getUcetniSestava());
		return Collections.emptyList();
	}

	/**
	 * A row counts as failing if either hod3 or hod6 differs at all from the target recorded in
	 * params. The comparison is exact, so a residual of 0.001 already counts. Rows with no
	 * recorded target contribute 0.0 and never fail.
	 */
	private List<Radek> najdiNesouhlasneRadky(ParametryVypoctu params,
			Radek... radkyKontrola) {
		List<Radek> nesouhlasneRadky = new ArrayList<Radek>();
		for (Radek radek : radkyKontrola) {

			double rozdil = getRozdilRadkuZaokr(radek, params
					.getNezakrHod(radek));
			double rozdilMin = getRozdilRadkuZaokrMin(radek, params
					.getNezakrHodMin(radek));

			if ((rozdil != 0.0) || (rozdilMin != 0.0)) {
				nesouhlasneRadky.add(radek);
			}
		}
		return nesouhlasneRadky;
	}

	/**
	 * Despite the name, the rows kept are those for which jeSumacniRadek returns false, in the
	 * iteration order of the Sestava's rows.
	 */
	public Set<Radek> vyberSumacniRadky(Sestava sestava) {
		RadekBLImpl radekBL = (RadekBLImpl) getVoBL(UctoFormConstants.UC_SEST_RADEK_ID);

		Set<Radek> radky = new LinkedHashSet<>();
		for (Radek radek : sestava.getRadkySestavy()) {
			if (!radekBL.jeSumacniRadek(radek)) {
				radky.add(radek);
			}
		}
		return radky;
	}

	/**
	 * Runs the full computation in test mode, so the generated row values are not saved row by
	 * row; the caller supplies the VypoctiSoucty source.
	 */
	public void vypoctiSestavu4Test(Sestava sestava, VypoctiSoucty soucty,
			ParametryVypoctu parametryVypoctu) throws WSBusinessException,
			ZacykleniException {
		vypoctiSestavuInt(sestava, true, soucty, parametryVypoctu);
	}

	/**
	 * Order matters here. First the non-sum rows are generated, then the source row is added to
	 * radkaCil, then the rows are rounded, and only then does checkRekurze rebuild the sum rows,
	 * so that the sums include the rounded and carried-over values.
	 */
	private void vypoctiSestavuInt(Sestava sestava, boolean isTest,
			VypoctiSoucty soucty, ParametryVypoctu parametryVypoctu)
			throws WSBusinessException, ZacykleniException {
		RadekBLImpl formularSesBLImpl = null;
		try {
			// A separate RadekBLImpl is created from the factory here, rather than taken from
			// getVoBL, and the finally block closes it.
			formularSesBLImpl = (RadekBLImpl) WSBLFactory.createBL(UctoFormConstants.UC_SEST_RADEK_ID,
					getSessionManager(), getProject());
			for (Radek formular : sestava.getRadkySestavy()) {
				// Sum rows are skipped because they get their values from checkRekurze below, not
				// from the VypoctiSoucty source.
				if (!formularSesBLImpl.jeSumacniRadek(formular)) {
					formularSesBLImpl.generujSestavuInt(formular, soucty,
							parametryVypoctu);
					if (!isTest) {
						formularSesBLImpl.update(formular);
					}
				}
			}
			// The carry-over needs all three references, the target row, the source Sestava and
			// the source row; if any one is missing, nothing is added.
			if ((sestava.getRadkaCil() != null)
					&& (sestava.getSestavaZdroj() != null)
					&& (sestava.getRadkaZdroj() != null)) {

				// When rounding is on but rows are not rounded one by one, only the source row is
				// rounded before it is added, so the target row receives a rounded amount.
				if (parametryVypoctu.isZaokrouhleni()
						&& !parametryVypoctu.isZaokrouhlovatRadky()) {
					formularSesBLImpl.zaokrouhlitRadek(
							sestava.getRadkaZdroj(), parametryVypoctu);
				}
				// The source row's values are added to radkaCil without first clearing radkaCil.
				prictiRadku(sestava.getRadkaCil(), sestava.getRadkaZdroj());
				formularSesBLImpl.update(sestava.getRadkaCil());
			}
			// With per-row rounding, every row is rounded, including sum rows, although
			// checkRekurze below writes the sum rows again from their inputs.
			if (parametryVypoctu.isZaokrouhleni()
					&& parametryVypoctu.isZaokrouhlovatRadky()) {
				for (Radek radek : sestava.getRadkySestavy()) {
					formularSesBLImpl.zaokrouhlitRadek(radek, parametryVypoctu);
				}
			}
			// Recomputes every sum row from its inputs; a cycle in sumace stops the calculation
			// with ZacykleniException. The year is taken first, because the 2024 profit and loss
			// check on each finished row reads it.
			sestava.setRokDo(parametryVypoctu.getRokDo());
			checkRekurze(sestava);

			// The period bounds are copied onto the Sestava for display after the computation,
			// together with the current time in datVypocet, which checkSestavyVypoctene later
			// tests.
			sestava.setRokOd(parametryVypoctu.getRokOd());
			sestava.setRokDo(parametryVypoctu.getRokDo());
			sestava.setMesicOd(parametryVypoctu.getOdObdobi());
			sestava.setMesicDo(parametryVypoctu.getDoObdobi());
			sestava.setPredRokOd(parametryVypoctu.getRokOdPred());
			sestava.setPredRokDo(parametryVypoctu.getRokDoPred());
			sestava.setPredMesicOd(parametryVypoctu.getOdObdobiPred());
			sestava.setPredMesicDo(parametryVypoctu.getDoObdobiPred());
			sestava.setDatVypocet(WSCalendarUtil.getActualCalendar());

			// Three outcomes: rounding to thousands, rounding to units, or exact values when
			// rounding is off, whatever the thousands flag says.
			if (parametryVypoctu.isZaokrouhleni()) {
				if (parametryVypoctu.isZaokrouhleniNaTisice()) {
					sestava.setTypVypSestavyK("typVypSestavy.vTisicich");
				} else {
					sestava.setTypVypSestavyK("typVypSestavy.vJednotkach");
				}
			} else {
				sestava.setTypVypSestavyK("typVypSestavy.vKcPresne");
			}
			
			// Called once more with no row, so the obrat row is zeroed even when it is not a sum
			// row and checkRekurze never reached it.
			nulujMinuleObdobiVzz24(sestava, null);
		} finally {
			if (formularSesBLImpl != null) {
				formularSesBLImpl.close();
			}
		}

	}

	/** U výsledovky 2024 vynuluje hodnoty minulého období na řádku obratu (zadaném nebo nalezeném v sestavě). */
	private void nulujMinuleObdobiVzz24(Sestava sestava, Radek radek) {
		// Applies only when the Sestava kod is exactly "VÝSLEDOVKA2024" and rokDo equals 2024; for
		// anything else the method does nothing.
		boolean vzz2024 = "VÝSLEDOVKA2024".equals(sestava.getKod()) && sestava.getRokDo() == 2024;
		if (vzz2024) {
			Radek radekObrat;
			// A row passed in is used directly only if it carries the obrat number. Otherwise the
			// rows of the Sestava are searched, so a call for any other row still zeroes row 80
			// when it exists.
			if (radek != null && radek.getCisRad() == VZZ_2025_CISLO_RADKU_OBRAT) {
				radekObrat = radek;
			} else {
				radekObrat = sestava.getRadkySestavy().stream()
						.filter(r->r != null && r.getCisRad() == VZZ_2025_CISLO_RADKU_OBRAT)
						.findFirst().orElse(null);
			}
			
			if (radekObrat != null) {
				radekObrat.setHod4(0.0);
				radekObrat.setHod6(0.0);
			}
		}
	}

	/**
	 * Adds the Sestava to the set of Sestava objects being computed, or throws ZacykleniException
	 * if it is already there. For example, if A takes values from B and B from A, computing A adds
	 * A and then B, and the attempt to add A again throws.
	 */
	public void checkRekurzeSestavy(Sestava sestava,
			Collection<Sestava> zpracovaneSestavy) throws ZacykleniException {
		if (zpracovaneSestavy.contains(sestava)) {
			throw new ZacykleniException(getMessage("sestavaZacykleniVypoctuSParametrem", "Při zpracování účetní sestavy %p došlo k zacyklení.", new Object[]{sestava}));
		} else {
			zpracovaneSestavy.add(sestava);
		}
	}

	/**
	 * The same three-reference condition that vypoctiSestavuInt and vypoctiSestavu test inline
	 * before carrying a row over.
	 */
	public boolean hasSestavaZdroj(Sestava sestava) {
		return (sestava.getRadkaCil() != null)
				&& (sestava.getSestavaZdroj() != null)
				&& (sestava.getRadkaZdroj() != null);
	}

	/**
	 * Hands every row of the Sestava to ResitelRekurze, which the code uses as the engine that
	 * adds each row's sumace into it. The callbacks below report which rows each row depends on,
	 * add a dependency's six values into an accumulator, and write the accumulator back once the
	 * row is finished. The engine signals a cycle with ZacykleniException.
	 */
	public void checkRekurze(final Sestava sestava) throws ZacykleniException {
		ResitelRekurze<Radek> res = new ResitelRekurze<Radek>(
				new Zavislosti<Radek>() {

					@Override
					public Set<Zavislost<Radek>> naCemZavisi(Radek e) {
						// A row without sumace returns null, not an empty set, and so has no
						// dependencies.
						if (e.getSumace().isEmpty()) {
							return null;
						}
						Set<Zavislost<Radek>> zav = new HashSet<>();
						for (Sumace sum : e.getSumace()) {
								// The prevratZnam flag travels with each dependency and comes back
								// as the third argument of prictiCastky.
								zav.add(new Zavislost<Radek>(sum.getRadekSum(), sum.isPrevratZnam()));
						}
						return zav;
					}

					@Override
					public Collection<Radek> vsechnyRadky() {
						return sestava.getRadkySestavy();
					}

					@Override
					public void prictiCastky(double[] value, Radek e, Object prevratZnamO) {
						// A flagged dependency is subtracted. For example, hod1 = 100 with
						// prevratZnam true takes 100 away from value[0].
						double prevrat = ((Boolean)prevratZnamO)?-1:1;
						value[0] += e.getHod1() * prevrat;
						value[1] += e.getHod2() * prevrat;
						value[2] += e.getHod3() * prevrat;
						value[3] += e.getHod4() * prevrat;
						value[4] += e.getHod5() * prevrat;
						value[5] += e.getHod6() * prevrat;
					}

					@Override
					public void radekHotov(double[] value, Radek e) {
						// value[2] and value[5] are left out of this early test because hod3 and
						// hod6 may be derived below; they are compared after the write-back
						// instead.
						if (value[0] != e.getHod1()
								|| value[1] != e.getHod2()
								|| value[3] != e.getHod4()
								|| value[4] != e.getHod5()) {
							e.setDirty(true);
						}
						
						// The old hod3 and hod6 are kept so that the later test sees any change
						// caused by the derivation or by the 2024 zeroing.
						double hod3 = e.getHod3();
						double hod6 = e.getHod6();
						
						e.setHod1(value[0]);
						e.setHod2(value[1]);
						// When the Sestava flag is set, hod3 becomes hod1 plus hod2 of the new
						// sums and the summed value[2] is ignored; hod6 works the same way from
						// hod4 and hod5.
						if(e.getUcetniSestava().isSloupec3Sum12()){
							e.setHod3(value[0] + value[1]);
						} else {
							e.setHod3(value[2]);
						}
						e.setHod4(value[3]);
						e.setHod5(value[4]);
						if(e.getUcetniSestava().isSloupec6Sum45()){
							e.setHod6(value[3] + value[4]);
						} else {
							e.setHod6(value[5]);
						}
						
						// Zeroing is applied as each row is finished, so rows that sum row 80
						// later see 0 in hod4 and hod6.
						nulujMinuleObdobiVzz24(sestava, e);
						
						if (hod3 != e.getHod3()
								|| hod6 != e.getHod6()) {
							e.setDirty(true);
						}
					}
				});

		res.delej();
	}

	/**
	 * Adds every column of co into kam. Where hod3 is kept as hod1 plus hod2 (and hod6 as hod4
	 * plus hod5), that column is recomputed from the new parts instead of added. For example, kam
	 * (10, 5, 15) plus co (1, 2, 3) gives (11, 7, 18).
	 */
	private void prictiRadku(Radek kam, Radek co) {
		kam.setHod1(kam.getHod1() + co.getHod1());
		kam.setHod2(kam.getHod2() + co.getHod2());
		if(kam.getUcetniSestava().isSloupec3Sum12()){
			kam.setHod3(kam.getHod1() + kam.getHod2());
		} else {
			kam.setHod3(kam.getHod3() + co.getHod3());
		}
		kam.setHod4(kam.getHod4() + co.getHod4());
		kam.setHod5(kam.getHod5() + co.getHod5());
		if(kam.getUcetniSestava().isSloupec6Sum45()){
			kam.setHod6(kam.getHod4() + kam.getHod5());
		} else {
			kam.setHod6(kam.getHod6() + co.getHod6());
		}
	}

	/**
	 * Holds the Sestava objects in the current chain of source computations. It stays null between
	 * calls, is created by the outermost vypoctiSestavu, and is shared with nested calls on the
	 * same instance.
	 */
	private Set<Sestava> pocitaneSestavy = null;

	public void vypoctiSestavu(Sestava sestava,
			ParametryVypoctu parametryVypoctu) throws WSBusinessException,
			ZacykleniException {

		// nastavím měnu aktuálního a případně minulého období
		Calendar obdPlatiDo = parametryVypoctu.getUcetniObdobi().getPlatiDoData();
		// The currency comes from the settings valid at the period's end date, and the previous
		// period's currency from its own end date, when a previous period is set.
		Nastaveni nastProObd = getUctoProject().getNastaveni(obdPlatiDo);
		parametryVypoctu.setMena(nastProObd.getMena());
		if (parametryVypoctu.getMinuleUcetniObdobi() != null) {
			obdPlatiDo = parametryVypoctu.getMinuleUcetniObdobi().getPlatiDoData();
			nastProObd = getUctoProject().getNastaveni(obdPlatiDo);
			parametryVypoctu.setMinulaMena(nastProObd.getMena());
		}
		
		boolean bHlavniSes = false;

		// Only the outermost call sets bHlavniSes, and only that call clears the set afterwards.
		if (pocitaneSestavy == null) {
			pocitaneSestavy = new HashSet<>();
			pocitaneSestavy.add(sestava);
			bHlavniSes = true;

		} else {
			// A nested call, which computes a source Sestava, throws here if this Sestava is
			// already in the chain.
			checkRekurzeSestavy(sestava, pocitaneSestavy);
		}

		try {
			if ((sestava.getRadkaCil() != null)
					&& (sestava.getSestavaZdroj() != null)
					&& (sestava.getRadkaZdroj() != null)) {

				// The source is computed on a clone with rounding switched off, so the amount
				// carried over is exact and the caller's parameters stay unchanged.
				ParametryVypoctu newParam = parametryVypoctu.clone();
				newParam.setZaokrouhleniNaTisice(false);
				newParam.setZaokrouhleni(false);

				vypoctiSestavu(sestava.getSestavaZdroj(), newParam);
			}
		} finally {
			// The set is cleared as soon as the source chain has finished, before this Sestava's
			// own computation, and also when the recursion threw.
			if (bHlavniSes) {
				pocitaneSestavy = null;
			}
		}

		// hospodarske is reset on each call, so a list left from an earlier Sestava does not carry
		// over. It is filled only for a vysledov Sestava in ROZPOCTOVE or NEZISKOVE organisations
		// that have at least one activity of type "typCinnosti.hospodar".
		parametryVypoctu.setHospodarske(null);
		boolean rozpoctove = getUctoProject().isTypOrganizace("ROZPOCTOVE");
		boolean neziskove = getUctoProject().isTypOrganizace("NEZISKOVE");
		if ("typSestavy.vysledov".equals(sestava.getTypSesK()) &&
				(rozpoctove || neziskove)) {

			CinnostBLImpl cinBL = (CinnostBLImpl) getVoBL(UctoFormConstants.CIS_CINNOST_ID);
			List<Cinnost> cinHosp = cinBL.readTO(eq("typCinnostiK",
					"typCinnosti.hospodar"), false);
			if (cinHosp.size() > 0) {
				parametryVypoctu.setHospodarske(cinHosp);
			}
		}

		boolean beginTx = beginTransaction(); // zacatek transakce
		boolean resultTx = false; // pro commit transakce
		try {
			ObratBLImpl obratBL = (ObratBLImpl) getVoBL(UctoFormConstants.UC_DOKL_OBRAT_ID);

			// With rounding requested and at least one zaokr row present, an unrounded pass runs
			// first. The rounded forms of the exact hod3 and hod6 of the zaokr rows are stored as
			// targets, and the rounded pass below then computes values that the balancing methods
			// compare against those targets.
			if (((parametryVypoctu.isZaokrouhleniNaTisice()) || (parametryVypoctu
					.isZaokrouhleni()))
					&& ((sestava.getRadkaZaokr1() != null) || (sestava
							.getRadkaZaokr2() != null))) {
				ParametryVypoctu newParam = parametryVypoctu.clone();
				newParam.setZaokrouhleniNaTisice(false);
				newParam.setZaokrouhleni(false);
				vypoctiSestavuInt(sestava, false,
						new VypoctiSouctyDotazy(obratBL), newParam);

				if (sestava.getRadkaZaokr1() != null) {
					Radek radek = sestava.getRadkaZaokr1();
					// The target is the exact value rounded in one step, for example 1234.6
					// rounded to units gives 1235, while the rows summed from rounded parts may
					// add up to something else.
					parametryVypoctu.setNezakrHod(radek,
							getRadekBL().zaokrouhliHodnotu(radek.getHod3(),
									parametryVypoctu));
					parametryVypoctu.setNezakrHodMin(radek,
							getRadekBL().zaokrouhliHodnotu(radek.getHod6(),
									parametryVypoctu));
				}

				if (sestava.getRadkaZaokr2() != null) {
					Radek radek = sestava.getRadkaZaokr2();
					parametryVypoctu.setNezakrHod(radek,
							getRadekBL().zaokrouhliHodnotu(radek.getHod3(),
									parametryVypoctu));
					parametryVypoctu.setNezakrHodMin(radek,
							getRadekBL().zaokrouhliHodnotu(radek.getHod6(),
									parametryVypoctu));
				}
			}
			// The main pass overwrites the values left by the unrounded pass, because it runs on
			// the same rows.
			vypoctiSestavuInt(sestava, false,
					new VypoctiSouctyDotazy(obratBL), parametryVypoctu);

			// The centre ids are stored on the Sestava before the single update, so they are
			// committed together with the computed values.
			doplnDoSestavySeznamStredisek(sestava, parametryVypoctu.getStrediska());
			
			update(sestava);
			resultTx = true;
		} catch (WSBusinessException exc) {
			LOG.error("Nepodarilo se vygenerovat uziv predpis", exc);
			throw new WSBusinessException(getMessage("generovaniUzivPredpisuSelhalo","Nepodařilo se vygenerovat uživatelský předpis.", new Object[]{exc}));
		} finally {
			endTransaction(resultTx, beginTx); // ukonceni transakce
		}
	}

	/**
	 * Použitá střediska uloží do sestavy jako řetězec jejich id oddělených středníkem (;).
	 * @param sestava sestava
	 * @param strediska množina použitých středisek k výpočtu sestavy
	 */
	public void doplnDoSestavySeznamStredisek(Sestava sestava, Set<Stredisko> strediska) {
		// A null or empty set stores null rather than an empty string.
		if (strediska == null || strediska.isEmpty()) {
			sestava.setStrediska(null);
		} else {
			String idStredisek = "";
			for (Stredisko stredisko : strediska) {
				// Each id is followed by a semicolon, so ids 3 and 7 give "3;7;", in the iteration
				// order of the set.
				idStredisek += stredisko.getId()+";";
				
			}
			sestava.setStrediska(idStredisek);
		}
	}

	/**
	 * Collects every user predpis on any row whose analytic account matches ucet under
	 * Ucet.equals, in row order.
	 */
	private List<UzivPredpis> findUzivPredpisProUcet(Sestava sestava,Ucet ucet) {
		List<UzivPredpis> uzivPredpisy = new ArrayList<>();
		for (Radek radek : sestava.getRadkySestavy()) {
			for (UzivPredpis predpis : radek.getUzivPredpisy()) {
				if (Ucet.equals(predpis.getCisloUctuAna(), ucet)) {
					uzivPredpisy.add(predpis);
				}
			}
		}
		
		return uzivPredpisy;
	}
	
	/**
	 * Only the first existing predpis for the account is considered. If it sits on a different row
	 * from the chosen one, a new predpis is generated from the chosen row's standard predpis for
	 * the same standard account, the old one is removed from its row, and the old row loses its
	 * first RozpadUce for that account.
	 */
	private void nastavUcetDleVyberu(Sestava sestava, Ucet ucet, Radek radek) throws WSDaoLocalizedException {
		List<UzivPredpis> uzivPredpisy = findUzivPredpisProUcet(sestava, ucet);
		UzivPredpis predpis = null;
		if (!uzivPredpisy.isEmpty()) {
			predpis = uzivPredpisy.get(0);
		}
		// Nothing happens if the account has no user predpis yet or if it already sits on the
		// chosen row.
		if (predpis != null && !predpis.getRadek().equals(radek)) {
			for (StdPredpis stdPredpis : radek.getStdPredpisy()) {
				if (Ucet.equals(ucet.getStdUcet(),stdPredpis.getCisloUctuSyn())){
					// Only the first standard predpis that matches gets a new user predpis; if
					// none matches, the old one is still removed below.
					UzivPredpisBLImpl uzivPredpisSesBLImpl = (UzivPredpisBLImpl)getVoBL(UctoFormConstants.UC_SEST_UZIV_PRED_ID);
					uzivPredpisSesBLImpl.generujUzivPredpis(ucet, stdPredpis);
					break;
				}
			}
			//Smažu
			if (!predpis.getRadek().getUzivPredpisy().remove(predpis)) {
				// A failed removal throws an unchecked exception, which unwinds the surrounding
				// transaction in vytvorUzivatelskyPredpis through its finally block with no
				// commit.
				throw new WSBusinessRTException("Nepodařilo se odstranit uživatelský předpis.");
			}
			//Odeberu rozpad pro účet z původního řádku
			for (RozpadUce rozpad : predpis.getRadek().getRozpadRadku()) {
				if (Ucet.equals(rozpad.getUcet(), ucet)) {
					predpis.getRadek().getRozpadRadku().remove(rozpad);
					// Breaking right after remove means the loop never advances over the changed
					// set.
					break;
				}
			}
		}
	}

	/**
	 * First every row generates its own user predpis entries, then the user's choices move
	 * accounts between rows, and finally older saved predpis entries for accounts that received a
	 * new one are removed. The RadekBLImpl is always closed.
	 */
	public void generujUzivPredpis(Sestava sestava,	Map<Ucet, Radek> vybrane) throws WSBusinessException{
		RadekBLImpl radekSesBLImpl = (RadekBLImpl) createVoBL(UctoFormConstants.UC_SEST_RADEK_ID);
		try {
			// The map is shared across all rows, so what one row records in it is visible when the
			// next row generates.
			Map<String, List<Boolean>> apDleVysledku = new HashMap<>();
			List<UzivPredpis> novePredpisy = new ArrayList<>();
			for (Radek radek : sestava.getRadkySestavy()) {
				List<UzivPredpis> predpis = radekSesBLImpl.generujJedenUzivPredpis(radek, apDleVysledku);
				novePredpisy.addAll(predpis);
			}
			
			// A null map of choices skips the reassignment step.
			if(vybrane != null){
				for(Ucet ucet : vybrane.keySet()){
					nastavUcetDleVyberu(sestava, ucet, vybrane.get(ucet));
				}
			}
			
			//Odstraním uložené předpisy pro účty, pro které vznikl nový předpis
			if (!novePredpisy.isEmpty()) {
				for (UzivPredpis novyPredpis : novePredpisy) {
					List<UzivPredpis> predpisyProAnUc = findUzivPredpisProUcet(sestava,novyPredpis.getCisloUctuAna());
					for (UzivPredpis predpis : predpisyProAnUc) {
						// Only persisted entries are removed (id other than -1), and never the new
						// predpis itself, so unsaved entries created in this run stay in place.
						if (predpis.getId() != -1 
								&& !novyPredpis.equals(predpis)) {
							predpis.getRadek().getUzivPredpisy().remove(predpis);
						}
					}
				}
			}
		} finally {
			radekSesBLImpl.close();
		} 
	}
	
	/**
	 * The Sestava is refreshed before the transaction, so any unsaved changes the caller made to
	 * it are replaced by the stored state before generation.
	 */
	public void vytvorUzivatelskyPredpis(Sestava sestava, Map<Ucet, Radek> vybrane) throws WSBusinessException {
		refresh(sestava);

		boolean beginTx = beginTransaction(); // zacatek transakce
		boolean resultTx = false; // pro commit transakce
		try {
			generujUzivPredpis(sestava, vybrane);

			update(sestava);
			resultTx = true;
		} catch (WSBusinessException exc) {
			LOG.error("Nepodarilo se vygenerovat uziv predpis", exc);
			throw new WSBusinessException(getMessage("generovaniUzivPredpisuSelhalo","Nepodařilo se vygenerovat uživatelský předpis.", new Object[]{exc}));
		} finally {
			endTransaction(resultTx, beginTx); // ukonceni transakce
		}
	}


	/**
	 * Reads in one query the user predpis entries that lie on this Sestava's rows and belong to
	 * the given accounts, then keys each one by the requested account it matches under
	 * equalsIgnoreVersion. If several entries match one account, the last one read wins.
	 */
	public Map<Ucet,UzivPredpis> findUzivPredpisyProUcty(Sestava sestava, Set<Ucet> ucty) throws WSBusinessException {
		Map<Ucet,UzivPredpis> vybrane = new HashMap<>();
		WSFilter filterRadky = in("radek", sestava.getRadkySestavy());
		WSFilter filterUcty = in("cisloUctuAna", ucty);
		WSFilter filterUzivPred = and(filterRadky,filterUcty);
		UzivPredpisBLImpl uzivPredpisBL = (UzivPredpisBLImpl)getVoBL(UctoFormConstants.UC_SEST_UZIV_PRED_ID);
		List<UzivPredpis> uzivPredpisy = uzivPredpisBL.readTO(filterUzivPred);
		
		for(UzivPredpis uzivPredpis : uzivPredpisy){
			for(Ucet ucet : ucty){
				if(uzivPredpis.getCisloUctuAna().equalsIgnoreVersion(ucet)){
					vybrane.put(ucet, uzivPredpis);
					break;
				}
			}
		}
		return vybrane;
	}
	
	/**
	 * Keeps radkaZdroj consistent with the new source: it is cleared when the source is cleared or
	 * when the current row is not among the new source's rows, and left as it is otherwise. The
	 * result always reports success.
	 */
	public void postValSestavaZdroj(final Sestava sestava, final WSPropertyState oldPropState,
			final WSPropertyState newPropState) throws WSValidationException {
		final String propName = "sestavaZdroj";
		Sestava newSestavaZdroj = (Sestava) newPropState.getValue();
		if (newSestavaZdroj == null) {
			sestava.setRadkaZdroj(null);
		} else if (sestava.getRadkaZdroj() != null &&
				!newSestavaZdroj.getRadkySestavy().contains(sestava.getRadkaZdroj())) {
			sestava.setRadkaZdroj(null);
		}
		fireOkPostValidationResult(propName);
	}

	/**
	 * Only vysledov Sestava objects get defaults; every other type returns an empty map. For each
	 * analytic account whose standard account has several predpis options, the option on a
	 * "#nonprintable#" row of the matching obrat kind is chosen. An account is left out when two
	 * or more options qualify, and mapped to null when none does.
	 */
	public Map<Ucet, StdPredpis> findDefaultniUcty(Sestava sestava) throws WSDaoException {
		Map<Ucet,StdPredpis> vysledek = new HashMap<>();
		
		if (!"typSestavy.vysledov".equals(sestava.getTypSesK())) {
			return vysledek;
		}
		
		Map<StdUcet,List<StdPredpis>> kolize = findUctySViceMoznostmi(sestava);
		
		List<Ucet> analUcty = getAnalUctyKolize(kolize);
		for (Ucet analUcet : analUcty) {
			for (StdUcet ucet : kolize.keySet()) {
				if (ucet.equalsIgnoreVersion(analUcet.getStdUcet())) {
					StdPredpis predpis = null;
					boolean viceMoznosti = false;
					boolean doObratu = false;
					// doObratu depends on the standard account kod, as listed in UCTY_OBRAT.
					if (UCTY_OBRAT.contains(ucet.getKod())) {
						doObratu = true;
					}
					List<StdPredpis> moznostiStd = kolize.get(ucet);
					for(StdPredpis sp : moznostiStd) {
						String oznaceni = sp.getRadek().getOznaceni();
						if(!StringUtils.isEmpty(sp.getRadek().getOznaceni())
								//Jen řádky označené jako netisknutelné
								&& oznaceni.contains("#nonprintable#")
								//Kontroluji správný typ doobratu nebo nedoobratu
								&& (doObratu == "#nonprintable#obrat".equals(oznaceni))) {
							//Pro jistotu, když jsou dvě se stejným oznaceni
							viceMoznosti = (predpis != null);
							predpis = sp;
						}
					}
					// When no option qualifies, predpis is still null, so the map gets a null
					// value for that account.
					if (!viceMoznosti) {
						vysledek.put(analUcet, predpis);
					}
					// Each analytic account matches at most one standard account, so the search
					// stops at the first match.
					break;
				}
			}
		}
		
		return vysledek;
	}


	/**
	 * Returns the analytic accounts whose standard account has more than one option; an empty
	 * conflict map skips the query entirely.
	 */
	private List<Ucet> getAnalUctyKolize(Map<StdUcet, List<StdPredpis>> kolize) throws WSDaoException {
		if (kolize.isEmpty()) {
			return new ArrayList<>();
		}
		WSFilter filterAnalUcty = in("stdUcet", kolize.keySet());
		UcetBLImpl ucetBL = (UcetBLImpl) getVoBL(UctoFormConstants.UC_DOKL_UCTY_ID);
		return ucetBL.readTO(filterAnalUcty);
	}

	
	
	
	/**
	 * Looks up by organisation type, type, standard flag and mikro flag the Sestava whose platiOd
	 * to platiDo range includes rok, both ends inclusive. It returns null when there is none and
	 * throws when there are several.
	 */
	public Sestava findSestava(final TypOrganizace organizace, final String typSestavy, int rok,
			final boolean standard, final boolean mikro) throws WSBusinessException {
		
		final WSFilter orgFilter = eq("typOrganizace", organizace);
		final WSFilter typSestFilter = eq("typSesK", typSestavy);
		// For example, rok 2024 matches platiOd 2020 and platiDo 2025, and also platiOd and
		// platiDo both equal to 2024.
		final WSFilter rokMensiFilter = ge("platiDo", rok);
		final WSFilter rokVetsiFilter = le("platiOd", rok);
		final WSFilter standardFilter = eq("standard", standard);
		final WSFilter jednotkaMikro = eq("typJednotkyMikro", mikro);
		final WSFilter allFilter = and(orgFilter, typSestFilter, rokMensiFilter, rokVetsiFilter, standardFilter, jednotkaMikro);

		final List<Sestava> sestavy = readTO(allFilter);
		if (sestavy.size() > 1) {
			final String errMsg = getMessage("sestavaNeniUnikatni", "Nalezeno více sestav stejného typu %p platných v roce %p", new Object[]{typSestavy, rok});
			LOG.error(errMsg);
			throw new WSBusinessException(errMsg);
		}
		else if (sestavy.isEmpty()) {
			return null;
		}
		else {
			return sestavy.iterator().next();
		}
	}


	/**
	 * Groups every standard predpis of every row by its getCisloUctuSyn account, so one account
	 * can collect options from several rows.
	 */
	private Map<StdUcet, List<StdPredpis>> findMoznostiVsechUctu(Sestava sestava){
		Set<Radek> radky = sestava.getRadkySestavy();

		Map<StdUcet,List<StdPredpis>> moznosti = new HashMap<>();
		for (Radek radek : radky) {
			Set<StdPredpis> stdPredpisy = radek.getStdPredpisy();
			for (StdPredpis stdPredpis : stdPredpisy) {
				StdUcet stdUcet = stdPredpis.getCisloUctuSyn();
				if (moznosti.containsKey(stdUcet)) {
					moznosti.get(stdUcet).add(stdPredpis);
				} else {
					List<StdPredpis> novy = new ArrayList<>();
					novy.add(stdPredpis);
					moznosti.put(stdUcet, novy);
				}
			}
		}
		return moznosti;
	}

	/**
	 * Keeps only the accounts with two or more options; an account listed on a single row is never
	 * a conflict.
	 */
	private Map<StdUcet, List<StdPredpis>> findUctySViceMoznostmi(Sestava sestava) {
		Map<StdUcet,List<StdPredpis>> moznosti = findMoznostiVsechUctu(sestava);
		Map<StdUcet,List<StdPredpis>> kolize = new HashMap<>();
		for (StdUcet ucet : moznosti.keySet()) {
			if (moznosti.get(ucet).size() > 1) {
				kolize.put(ucet, moznosti.get(ucet));
			}
		}
		return kolize;
	}

	/**
	 * Decides whether a predpis of one druh may apply to an account of another druh. A null or
	 * equal druh is always allowed. An aktivni predpis fits any account other than pasivni or
	 * pasivhvy, and a pasivni predpis fits only pasivni or pasivhvy accounts. Every other pair is
	 * refused.
	 */
	private boolean isDruhPredpisuPovolenProDruhUctu(final String druhUctu, final String druhPredpisu){
		if(druhPredpisu == null || druhUctu.equals(druhPredpisu)){
			//pokud je předpis bez druhu účtu nebo se shoduje s uctem je povolen
			return true;
		} else {
			//Pokud není stejné ale jedná se aktivní nebo pasivní
			if("druhUctu.aktivni".equals(druhPredpisu) || "druhUctu.pasivni".equals(druhPredpisu)){
				//Aktivní předpis je povolen pro nepasivní účet, pasivní předpis pro pasivní účet (včetně pasivhvy)
				boolean aktivniPred = "druhUctu.aktivni".equals(druhPredpisu);
				boolean pasivniUcet = "druhUctu.pasivni".equals(druhUctu) || "druhUctu.pasivhvy".equals(druhUctu);
				// For example, an aktpasvy account gives aktivniPred true and pasivniUcet false,
				// so it is allowed; a pasivni predpis on the same account gives false and false,
				// so it is refused.
				if(aktivniPred != pasivniUcet){
					return true;
				}
			}
			
			return false;
		}
	}
	
	/**
	 * For each analytic account with a conflicting standard account, returns the options that are
	 * still allowed for its druh, and only when two or more remain.
	 */
	public Map<Ucet, List<StdPredpis>> findKolizeStandartnihoPredpisu(Sestava sestava) throws WSBusinessException {
		Map<StdUcet,List<StdPredpis>> kolize = findUctySViceMoznostmi(sestava);
		Map<Ucet, List<StdPredpis>> vysledek = new HashMap<>();
		if (kolize.isEmpty()) {
			return vysledek;
		}

		List<Ucet> analUcty = getAnalUctyKolize(kolize);
		for (Ucet analUcet : analUcty) {
			for (StdUcet ucet : kolize.keySet()) {
				if (ucet.equalsIgnoreVersion(analUcet.getStdUcet())) {
					List<StdPredpis> moznostiStd = kolize.get(ucet);
					List<StdPredpis> moznostiAna = new ArrayList<>();
					String druhAnal = analUcet.getDruhUctuK();
					// An account without druh receives every option, even where filtering would
					// have left fewer.
					if( druhAnal == null){
						//Jednoduše přidám, protože není potřeba řešit
						vysledek.put(analUcet, moznostiStd);
						break;
					}
					//Ponechám jen předpisy povolené pro druh analytického účtu
					for(StdPredpis moznostStd : moznostiStd){

						String druhStd = moznostStd.getDruhUctuK();
						if(isDruhPredpisuPovolenProDruhUctu(druhAnal, moznostStd.getDruhUctuK())){
							moznostiAna.add(moznostStd);
						}
					}

					// If one option remains there is no conflict, and if none remains the account
					// is left out.
					if (moznostiAna.size() > 1) {
						vysledek.put(analUcet, moznostiAna);
					}

					break;
				}
			}
		}
		return vysledek;
	}

	/**
	 * Rounding is switched on by default only for rozvaha, vysledov and cashflow under Slovak
	 * legislation; every other field keeps the defaults of ParametryVypoctu.
	 */
	public ParametryVypoctu initVychoziParametryVypoctu(Sestava sestava) {
		ParametryVypoctu pv = new ParametryVypoctu();
		
		if (getUctoProject().isSlovenskaLegislativa() 
				&& ("typSestavy.rozvaha".equals(sestava.getTypSesK())
						|| "typSestavy.vysledov".equals(sestava.getTypSesK())
						|| "typSestavy.cashflow".equals(sestava.getTypSesK()))) {
			pv.setZaokrouhleni(true);
		}
		
		return pv;
	}

	/**
	 * Checks every Sestava against the full list of standard accounts, collecting the findings of
	 * the type-specific checks and of the source-row rule into one text, which is thrown as a
	 * WSBusinessException.
	 */
	public void testSestavy() throws WSDaoException, WSBusinessException {

		// A separate service with its own BL instances is used here and closed in finally, so the
		// reads do not go through this instance's session.
		WSBaseService sestavaBs = new WSBaseService(UctoFormConstants.UC_SEST_UCET_ID, null, getProject());
		try {
			StdUcetBLImpl ucetBL = (StdUcetBLImpl) sestavaBs.getVoBL(UctoFormConstants.CIS_UCEROZ_ID);
			SestavaBLImpl sestavaBL = (SestavaBLImpl) sestavaBs.getVoBL(UctoFormConstants.UC_SEST_UCET_ID);

			//Načítám účty
			List<StdUcet> ucty = ucetBL.readAll();

			//Načítám sestavy
			List<Sestava> sestavy = sestavaBL.readAll();


			StringBuilder chyba = new StringBuilder("");

			for (Sestava sestava : sestavy) {
				if("typSestavy.rozvaha".equals(sestava.getTypSesK())) {
					StringBuilder chybaRoz =  overRozvahu(sestava, ucty);
					if (chybaRoz.length() > 0) {
						chyba.append("\nChyby v rozvaze: (" + sestava.getNazev()
								+ ")\n");
						chyba.append("===============================\n");
						chyba.append(chybaRoz);
					}
				}
				else if ("typSestavy.vysledov".equals(sestava
						.getTypSesK())) {
					StringBuilder chybaVysl =  overVysledovku(sestava, ucty);
					if (chybaVysl.length() > 0) {
						chyba.append("\nChyby ve vysledovce: ("
								+ sestava.getNazev() + ")\n");
						chyba.append("===============================\n");
						chyba.append(chybaVysl);
					}
				}
				else if ("typSestavy.cashflow".equals(sestava
						.getTypSesK())) {
					StringBuilder chybaCashflow =  overCashflow(sestava, ucty);
					if (chybaCashflow.length() > 0) {
						chyba.append("\nChyby v cashflow: ("
								+ sestava.getNazev() + ")\n");
						chyba.append("===============================\n");
						chyba.append(chybaCashflow);
					}
				}

				// A target row that has sumace would receive the carried value and then be
				// overwritten by checkRekurze, so this case is reported.
				if((sestava.getRadkaCil() != null)
						&& (sestava.getRadkaZdroj() != null)
						&& sestava.getSestavaZdroj() != null) {
					if(!sestava.getRadkaCil().getSumace().isEmpty()) {
						chyba.append("\nSestava s kodem '" + sestava.getKod()
								+ "' pricita hodnotu z jine sestavy k sumacni radce.\n");
					}
				}

			}

			if (chyba.length() > 0) {
				throw new WSBusinessException(chyba.toString());
			}
		} finally {
			if (sestavaBs != null) {
				sestavaBs.close();
			}
		}
	}

	/**
	 * Every vysledkovy account must appear on some row. Then the common checks follow, expecting
	 * every standard predpis to use "zpusobVypo.obrat".
	 */
	private StringBuilder overVysledovku(Sestava vysled, List<StdUcet> ucty) {
		StringBuilder chyba = new StringBuilder("");

		Map<StdUcet, Set<StdPredpis>> uctyRozvahy = analyzeSestava(vysled);
		for (StdUcet ucet : ucty) {
			if("typUctu.vysledkovy".equals(ucet.getTypUctuK())) {
				if(!uctyRozvahy.containsKey(ucet)) {
					chyba.append("Nasleduji ucet neni obsazen ve vysledovce: ");
					chyba.append(ucet.getKod());
					chyba.append(" ");
					chyba.append(ucet.getNazev());
					chyba.append("\n");
				}
			}
		}

		overPrazdneRadky(vysled, chyba);

		overPlatnostUctu(ucty, uctyRozvahy.keySet(), chyba);

		checkNesumovaneRadky(vysled, chyba);
		overZpusobVypoctu(vysled, "zpusobVypo.obrat", chyba);

		return chyba;
	}

	/**
	 * Every rozvahovy account must appear. An aktpasvy account must have exactly one active and
	 * one passive placement, and any other account is checked for its jenKladne and sign settings.
	 * The standard predpis entries are expected to use "zpusobVypo.stavKon".
	 */
	private StringBuilder overRozvahu(Sestava rozvaha, List<StdUcet> ucty) {
		StringBuilder chyba = new StringBuilder("");

		Map<StdUcet, Set<StdPredpis>> uctyRozvahy = analyzeSestava(rozvaha);
		for (StdUcet ucet : ucty) {
			if("typUctu.rozvahovy".equals(ucet.getTypUctuK())) {
				if(!uctyRozvahy.containsKey(ucet)) {
					chyba.append("Nasleduji ucet neni obsazen v rozvaze: ");
					chyba.append(ucet.getKod());
					chyba.append(" ");
					chyba.append(ucet.getNazev());
					chyba.append("\n");
				} else {
					Set<StdPredpis> predpisy = uctyRozvahy.get(ucet);

					if("druhUctu.aktpasvy".equals(ucet.getDruhUctuK())) {
						overAktPasVysl(ucet, predpisy, chyba);
					} else {
						overNeAktPasVysl(ucet, predpisy, chyba);
					}
				}
			}
		}

		overPrazdneRadky(rozvaha, chyba);

		overPlatnostUctu(ucty, uctyRozvahy.keySet(), chyba);

		checkNesumovaneRadky(rozvaha, chyba);
		overZpusobVypoctu(rozvaha, "zpusobVypo.stavKon", chyba);

		return chyba;
	}

	/**
	 * The account kod values that a cashflow Sestava must contain. overCashflow also reports any
	 * account outside this list that appears in the Sestava.
	 */
	private String[] cashFlowUcty = {
			"010", "011", "012", "013", "014", "015", "016", "019",
			"020", "021", "022", "025", "026", "027", "029",
			"030", "031", "032", "040", "041", "042", "043",
			"050", "051", "052", "053",
			"060", "061", "062", "063", "064", "065", "066", "067", "068", "069",
			"110", "111", "112", "119",
			"120", "121", "122", "123", "124",
			"130", "131", "132", "139",
			"150", "151", "152", "153", "155", "156",
			"210", "211", "213", "220", "221",
			"230", "231", "232",
			"250", "251", "252", "253", "254", "255", "256", "257", "259",
			"260", "261", "262",
			"310", "311", "312", "313", "314", "315", "316",
			"320", "321", "322", "323", "324", "325", "326",
			"330", "331", "333", "335", "336",
			"340", "341", "342", "343", "345", "346", "347",
			"350", "351", "352", "353", "354", "355", "358",
			"360", "361", "362", "364", "365", "366", "367", "368",
			"370", "371", "372", "373", "374", "375", "376", "377", "378", "379",
			"380", "381", "382", "383", "384", "385", "386", "387", "388", "389", "390", "398",
			"410", "411", "412", "413", "419",
			"420", "421", "422", "423", "427",
			"460", "461", "462",
			"470", "471", "472", "473", "474", "475", "476", "478", "479",
			"490", "491",
			"540", "541", "543",
			"550", "551", "552", "554", "557", "558", "559",
			"560", "561", "562", "563",
			"570", "574",
			"579", "580", "589", "590", "591",
			"640", "641", "647", "660", "663", "661", "662", "665", "666", "668"
    };
	private StringBuilder overCashflow(Sestava vysled, List<StdUcet> ucty) {
		StringBuilder chyba = new StringBuilder("");

		Map<StdUcet, Set<StdPredpis>> uctyRozvahy = analyzeSestava(vysled);
		List<String> cashFlowUctyList = Arrays.asList(cashFlowUcty);
		for (StdUcet ucet : ucty) {
			// Both directions are checked: a listed account that is missing is reported, and so is
			// an unlisted account that is present.
			if(cashFlowUctyList.contains(ucet.getKod())) {
				if(!uctyRozvahy.containsKey(ucet)) {
					chyba.append("Nasleduji ucet neni obsazen v cashflow: ");
					chyba.append(ucet.getKod());
					chyba.append(" ");
					chyba.append(ucet.getNazev());
					chyba.append("\n");
				} 
			} else {
				if(uctyRozvahy.containsKey(ucet)) {
					chyba.append("Nasleduji ucet nema byt obsazen v cashflow: ");
					chyba.append(ucet.getKod());
					chyba.append(" ");
					chyba.append(ucet.getNazev());
					chyba.append("\n");
				}
			}
		}

		overPrazdneRadky(vysled, chyba);

		overPlatnostUctu(ucty, uctyRozvahy.keySet(), chyba);

		checkNesumovaneRadky(vysled, chyba);
		overZpusobVypoctu(vysled, "zpusobVypo.obrat", chyba);

		return chyba;
	}

	/**
	 * A row counts as summed if some sumace anywhere targets it, and header rows are exempt. A
	 * leftover row that has standard predpis entries is reported as unsummed. A leftover row
	 * without them is reported only when several such rows remain, since one final total is
	 * expected. A row summed by more than one row is reported as a warning.
	 */
	private void checkNesumovaneRadky(final Sestava ses, final StringBuilder chyby) {
		final SestavaReportAdapterImpl adapter = (SestavaReportAdapterImpl) getReportAdapter();
		final Set<Radek> nesumRad = new HashSet<>();
		nesumRad.addAll(ses.getRadkySestavy());

		Map<Radek, Set<Radek>> sumVickrat = new HashMap<>();

		for (final Radek rad : ses.getRadkySestavy()) {
			if (adapter.isRadekHeader(rad)) {
				nesumRad.remove(rad);
			} else {
				for (final Sumace sum : rad.getSumace()) {
					nesumRad.remove(sum.getRadekSum());
					Set<Radek> set = sumVickrat.get(sum.getRadekSum());
					if (set == null) {
						set = new HashSet<>();
						sumVickrat.put(sum.getRadekSum(), set);
					}
					// The value stored is the row that owns the sumace, so the set records every
					// row into which radekSum is added.
					set.add(sum.getRadek());
				}
			}
		}

		//Nesumovaný sumační řádek se hlásí, jen když jich je víc než jeden
		final boolean mocNesum = nesumRad.size() > 1;

		final StringBuilder sbNesum = new StringBuilder();
		final StringBuilder sbMoc = new StringBuilder();

		for (final Radek radek : nesumRad) {
			//Řádek se std. předpisy, který se nikam nesčítá
			if (radek.getStdPredpisy().size() > 0) {
				if (sbNesum.length() > 0) {
					sbNesum.append(", ");
				}
				sbNesum.append(radek.getCisRad());
			} else if (mocNesum) {
				if (sbMoc.length() > 0) {
					sbMoc.append(", ");
				}
				sbMoc.append(radek.getCisRad());
			}
		}

		if (sbNesum.length() > 0) {
			chyby.append("V sestave se nikam nesumuji nasledujici nesumacni radky: \n");
			chyby.append(sbNesum);
			chyby.append("\n\n");
		}

		if (sbMoc.length() > 0) {
			chyby.append("V sestave se dale nesumuji nasledujici sumacni radky: \n");
			chyby.append(sbMoc);
			chyby.append("\n\n");
		}

		final StringBuilder sbSum = new StringBuilder();

		// For example, row 5 summed into rows 10 and 20 prints "5 (10 20 )". The order follows the
		// HashSet and is not fixed.
		for (final Radek radek : sumVickrat.keySet()) {
			final Set<Radek> kdeSum = sumVickrat.get(radek);
			if (kdeSum.size() > 1) {
				if (sbSum.length() > 0) {
					sbSum.append(", ");
				}
				sbSum.append(radek.getCisRad());
				sbSum.append(" (");
				for (final Radek radSum : kdeSum) {
					sbSum.append(radSum.getCisRad());
					sbSum.append(" ");
				}
				sbSum.append(")");
			}
		}

		if (sbSum.length() > 0) {
			chyby.append("Varovani. V sestave se nasledujici radky pricitaji vice nez jednou: \n");
			chyby.append(sbSum);
			chyby.append("\n\n");
		}
	}

	/**
	 * Reports every non-header row that has neither standard predpis entries nor sumace, since
	 * such a row can only ever be zero.
	 */
	private void overPrazdneRadky(final Sestava sestava, final StringBuilder chyba) {
		for (Radek radek :sestava.getRadkySestavy()) {
			final SestavaReportAdapterImpl adapter = (SestavaReportAdapterImpl) getReportAdapter();
			if (radek.getStdPredpisy().isEmpty()
					&& radek.getSumace().isEmpty()
					&& !adapter.isRadekHeader(radek)) {
				chyba.append("Nasledujici radek nema žádné std. předpisy ani sumace: ");
				chyba.append(radek.getCisRad());
				chyba.append(" ");
				chyba.append(radek.getNazev());
				chyba.append("\n");
			}
		}
		chyba.append("\n");
	}

	/**
	 * Accounts used in the Sestava but missing from the current account list are reported. The
	 * working copy keeps the caller's key set unchanged.
	 */
	private void overPlatnostUctu(final List<StdUcet> ucty, final Set<StdUcet> uctySes, final StringBuilder chyba) {

		Set<StdUcet> uctySes0 = new HashSet<>(uctySes);
		uctySes0.removeAll(ucty);

		if (uctySes0.size() > 0) {
			chyba.append("Nasledujici neplatne ucty jsou v sestave: ");
			for (StdUcet stdUcet : uctySes0) {
				chyba.append(stdUcet.getKod());
				chyba.append(" ");
				chyba.append(stdUcet.getNazev());
				chyba.append(", ");
			}
			chyba.append("\n");
		}
	}

	/**
	 * Every standard predpis on every row must carry the given method key; each mismatch is
	 * reported with the row number and the key found.
	 */
	private void overZpusobVypoctu(final Sestava sestava, final String zpusobVypoctuK, final StringBuilder chyba) {
		for (final Radek radek : sestava.getRadkySestavy()) {
			for (final StdPredpis predpis : radek.getStdPredpisy()) {
				if (!zpusobVypoctuK.equals(predpis.getZpusobVypK())) {
					chyba.append("Na radce " + radek.getCisRad() + " je standardní předpis s jiným způsobem výpočtu než "
							+ getDialText(zpusobVypoctuK) + " (" + predpis.getZpusobVypK() + ").\n");
				}
			}
		}
	}

	/**
	 * A placement that is not aktpasvy must have jenKladne false. Its sign is checked against its
	 * own druh only when the account itself is aktivni or pasivni.
	 */
	private void overNeAktPasVysl(final StdUcet ucet, final Set<StdPredpis> predpisy, final StringBuilder chyba) {
		for (StdPredpis predpis : predpisy) {
			if (predpis.isJenKladne()) {
				chyba.append("Na radce " + predpis.getRadek().getCisRad() + " by standartni predpis pro ucet " + ucet.getKod() + " mel mit vlastnost jenKladne nastavenou na false.\n");
			}
			if("druhUctu.aktivni".equals(ucet.getDruhUctuK())) {
				overAktivniPrevratZnam(ucet, chyba, predpis);
			} else if("druhUctu.pasivni".equals(ucet.getDruhUctuK())) {
				overPasivniPrevratZnam(ucet, chyba, predpis);
			}
		}
	}

	/**
	 * Each placement must be aktivni or pasivni, jenKladne must be true, and the sign must match
	 * the druh. prevratZnam decides which side a placement counts for, so exactly one placement on
	 * each side passes.
	 */
	private void overAktPasVysl(final StdUcet ucet, final Set<StdPredpis> predpisy, final StringBuilder chyba) {
		int aktiv = 0;
		int pasiv = 0;
		String aktivRadky = "";
		String pasivRadky = "";
		for (StdPredpis predpis : predpisy) {
			if (!"druhUctu.aktivni".equals(predpis.getDruhUctuK())
					&& !"druhUctu.pasivni".equals(predpis.getDruhUctuK()) ) {
				chyba.append("Na radce " + predpis.getRadek().getCisRad() + " by standartni predpis pro ucet " + ucet.getKod() + " mel byt bud aktivni nebo pasivni.\n");
			}
			if (!predpis.isJenKladne()) {
				chyba.append("Na radce " + predpis.getRadek().getCisRad() + " by standartni predpis pro ucet " + ucet.getKod() + " mel mit vlastnost jenKladne nastavenou na true.\n");
			}
			overAktivniPrevratZnam(ucet, chyba, predpis);
			overPasivniPrevratZnam(ucet, chyba, predpis);

			// Placements are counted by their sign flag and not by their druh, so a placement
			// flagged with the wrong sign is also counted on the wrong side.
			if(predpis.isPrevratZnam()) {
				pasiv++;
				pasivRadky += (predpis.getRadek().getCisRad() + ", ");
			} else {
				aktiv++;
				aktivRadky += (predpis.getRadek().getCisRad() + ", ");
			}
		}

		if (aktiv == 0) {
			chyba.append("Ucet " + ucet.getKod() + " se nevyskytuje ani jednou v aktivech. Pocet vyskytu v pasivech: " + pasiv + "\n");
		}

		if (pasiv == 0) {
			chyba.append("Ucet " + ucet.getKod() + " se nevyskytuje ani jednou v pasivech. Pocet vyskytu v aktivech: " + aktiv + "\n");
		}

		if (aktiv > 1) {
			chyba.append("Ucet " + ucet.getKod() + " se vyskytuje vice nez jednou v aktivech. U aktivni/pasivni dle vysledku neni podporovano. Radky: " + aktivRadky + "\n");
		}

		if (pasiv > 1) {
			chyba.append("Ucet " + ucet.getKod() + " se vyskytuje vice nez jednou v pasivech. U aktivni/pasivni dle vysledku neni podporovano. Radky: " + pasivRadky + "\n");
		}
	}

	/**
	 * A pasivni predpis must reverse the sign.
	 */
	private void overPasivniPrevratZnam(final StdUcet ucet, final StringBuilder chyba, StdPredpis predpis) {
		if (!predpis.isPrevratZnam() && "druhUctu.pasivni".equals(predpis.getDruhUctuK())) {
			chyba.append("Na radce " + predpis.getRadek().getCisRad() + " by standartni predpis pro ucet " + ucet.getKod() + " mel mit vlastnost prevratZnam nastavenou na true jelikoz je pasivni.\n");
		}
	}

	/**
	 * An aktivni predpis must not reverse the sign.
	 */
	private void overAktivniPrevratZnam(final StdUcet ucet, final StringBuilder chyba, StdPredpis predpis) {
		if(predpis.isPrevratZnam() && "druhUctu.aktivni".equals(predpis.getDruhUctuK())) {
			chyba.append("Na radce " + predpis.getRadek().getCisRad() + " by standartni predpis pro ucet " + ucet.getKod() + " nemel mit vlastnost prevratZnam nastavenou na true a zaroven byt aktivni.\n");
		}
	}

	/**
	 * The same grouping as findMoznostiVsechUctu, but into sets, so a predpis seen twice counts
	 * once; every map key has at least one predpis.
	 */
	private Map<StdUcet, Set<StdPredpis>> analyzeSestava(Sestava sest) {
		Map<StdUcet,Set<StdPredpis>> out = new HashMap<>();

		for(Radek radek : sest.getRadkySestavy()) {
			for(StdPredpis stdPredpis : radek.getStdPredpisy()) {
				Set<StdPredpis> predpisy = out.get(stdPredpis.getCisloUctuSyn());
				if(predpisy == null) {
					predpisy = new HashSet<>();
				}
				predpisy.add(stdPredpis);
				out.put(stdPredpis.getCisloUctuSyn(), predpisy);
			}
		}

		return out;
	}

	public RadekBLImpl getRadekBL() {
		return (RadekBLImpl)getVoBL(UctoFormConstants.UC_SEST_RADEK_ID);
	}

	/**
	 * Keeps the rows whose oznaceni starts with "P", in input order. A null oznaceni makes
	 * startsWith throw a NullPointerException.
	 */
	public Set<Radek> selectPasiva(Set<Radek> radkySestavy) {
		Set<Radek> pasiva = new LinkedHashSet<>();
		for (Radek radek : radkySestavy) {
			if (radek.getOznaceni().startsWith("P")) {
				pasiva.add(radek);
			}
		}
		return pasiva;
	}

	/**
	 * Keeps the rows whose oznaceni starts with "A", in input order, under the same null rule as
	 * selectPasiva.
	 */
	public Set<Radek> selectAktiva(Set<Radek> radkySestavy) {
		Set<Radek> aktiva = new LinkedHashSet<>();
		for (Radek radek : radkySestavy) {
			if (radek.getOznaceni().startsWith("A")) {
				aktiva.add(radek);
			}
		}
		return aktiva;
	}

	@Override
	public WSReportAdapter<Sestava> createReportAdapter() {
		return new SestavaReportAdapterImpl(this);
	}

	/**
	 * With the test-sestav parameter on, most defining fields of a standard Sestava become
	 * editable as well; otherwise the parent's set is returned unchanged.
	 */
	@Override
	protected Set<String> createEditableStandardProperties() {
		Set<String> esp = super.createEditableStandardProperties();
		if (getUctoProject().getParamProvider().isTestSestav()) {
			esp.addAll(Set.of("kod", "typSesK", "typOrganizace", "vypMinObd", "zobrazit1", "zobrazit2", "zobrazit3", "zobrazit4", "zobrazit5", "zobrazit6", 
					"sloupec3Sum12", "sloupec6Sum45", "platiOd","platiDo", "radkaCil", "sestavaZdroj", "radkaZdroj", "radkaRozdil1", "radkaRozdil2", "datVypocet", 
					"rokOd", "rokDo", "mesicOd", "mesicDo"));
		}
		return esp;
	}

	/**
	 * Builds a new set on each call by going through the overridable factory.
	 */
	public final Set<String> getEditableStandardProperties() {
		return createEditableStandardProperties();
	}
	
	/**
	 * True only when every given Sestava has a calculation time set; with no arguments it returns
	 * true.
	 */
	public static boolean checkSestavyVypoctene(Sestava... sestava) {
		for (Sestava s : sestava) {
			if (s.getDatVypocet() == null) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Concatenates the kod values in argument order, so "R" and "V" give "RV"; a null kod appends
	 * the text "null".
	 */
	public static String createBasicName(Sestava... sestava) {
		String kod = "";
		for (Sestava s : sestava) {
			kod += s.getKod();
		}
		return kod;
	}
	
    /**
     * Applies only to standard rozvaha or vysledov under Slovak legislation. These are shown only
     * when their mikro flag matches the unit type in the settings valid today, and every other
     * Sestava is always shown.
     */
    public boolean showSestavaInFormData(final Sestava sestava) throws WSDaoLocalizedException {
		boolean skLegislativa = getUctoProject().isSlovenskaLegislativa();
    	boolean mikro = "typUcJednotky.mikro".equals(getUctoProject().getNastaveni(new GregorianCalendar()).getTypUcJednotkyK());
    	if (skLegislativa && sestava.isStandard() &&
    			("typSestavy.rozvaha".equals(sestava.getTypSesK())
    					|| "typSestavy.vysledov".equals(sestava.getTypSesK()))) {
    		return mikro == sestava.isTypJednotkyMikro();
    	}
    	return true;
    }

	public String createDisplayName(Sestava sestava) {
		String displayName;
		if (sestava.isStandard()) {
			// Standard Sestava objects take their name from the reports bundle under a key built
			// from typSesK, with "-MUJ" appended for mikro, such as
			// "sestavaDisplayName-typSestavy.rozvaha-MUJ".
			displayName = getBundle().getTitle(WSBundleConstants.GID_REPORTS, "global", "sestavaDisplayName-"+sestava.getTypSesK()+(sestava.isTypJednotkyMikro()?"-MUJ":""), true);
		} else {
			displayName = sestava.getNazev(getProject().getLangsType(), 
					Locale.forLanguageTag(getBundle().getLocaleCode()));
			// If there is no name in the bundle's locale, the plain nazev is used.
			if (displayName == null) {
				displayName = sestava.getNazev();
			}
		}
		return displayName;
	}

	/**
	 * Metoda vrátí seznam zkratek jazyků, ve kterých je sestava definována
	 * @param sestava sestava
	 * @return seznam zkratek jazyků
	 */
	public List<String> getSupportedLanguages(Sestava sestava) {
		List<String> langTypes = Arrays.asList(getProject().getLangsType());
		List<String> languages = new ArrayList<>();
		// The names of the first row in iteration order decide which languages count; only a
		// Sestava without rows falls back to its own names.
		final Radek prvniRadekSestavy = sestava.getRadkySestavy().isEmpty() ? null
				: sestava.getRadkySestavy().iterator().next();
		for (int i = 0; i < langTypes.size(); i++) {
			final String langType = langTypes.get(i);
			if (prvniRadekSestavy != null) {
				// Index i of nazvy is assumed to line up with position i of the project's
				// langsType array, so a language counts when that slot is not blank.
				if (WSValidationUtil.isNotBlank(prvniRadekSestavy.getNazvy()[i])) {
					languages.add(langType);
				}
			} else {
				if (WSValidationUtil.isNotBlank(sestava.getNazvy()[i])) {
					languages.add(langType);
				}
			}
		}
		return languages;
	}

	/**
	 * Besides the parent's checks, radkaZdroj must belong to sestavaZdroj, or an error is raised
	 * when no source Sestava is set, and radkaCil must belong to this Sestava. Both are reported
	 * as errors on their own property.
	 */
	@Override
	public void validate(Sestava ses) throws WSValidationException, WSDaoException {
		super.validate(ses);
		
		final Radek radkaZdroj = ses.getRadkaZdroj();
		
		if (radkaZdroj != null) {
			String errorMsg;
			final Sestava sestavaZdroj = ses.getSestavaZdroj();
			if (sestavaZdroj != null) {
				errorMsg = validateRadekSestavyAndGetError(sestavaZdroj, radkaZdroj, this);
			} else {
				// Without a source Sestava the message is built with the text "sestavaZdroj" as
				// its argument, so any radkaZdroj is refused.
				errorMsg = getErrorPouzeRadekSestavy("sestavaZdroj",this);
			}
			finishValidation("radkaZdroj", errorMsg, true, WSValidationConstants.ERROR_SEVERITY);
		}
		
		final Radek radkaCil = ses.getRadkaCil();
		if (radkaCil != null) {
			final String errorMsg = validateRadekSestavyAndGetError(ses, radkaCil, this);
			finishValidation("radkaCil", errorMsg, true, WSValidationConstants.ERROR_SEVERITY);
		}
		
		
	}
	
	/**
	 * Returns the Sestava's toString, which is used as the message argument, when the row has no
	 * owner or is owned by a Sestava with a different id; it returns null when the row belongs.
	 */
	private static String validateRadekSestavy(Sestava sestava, Radek radekSestavy) {
		Sestava ucetniSestava = radekSestavy.getUcetniSestava();
		if (ucetniSestava == null || ucetniSestava.getId() != sestava.getId()) {
			return sestava.toString();
		}
		return null;
	}
	
	/**
	 * Tato metoda slouží k validaci hodnot nastavených v atributu radek 
	 * @param sestava zadaná účetní sestava
	 * @param radekSestavy radek účetní sestavy
	 * @param bl výkonná třída Báze
	 * @return chybové hlášení
	 */
	public static String validateRadekSestavyAndGetError(Sestava sestava, Radek radekSestavy, WSLocalizedBL bl) {
		// The result is null when the row belongs; otherwise it is the localized
		// "pouzeRadekSestavy" message naming the expected Sestava.
		return getErrorPouzeRadekSestavy(validateRadekSestavy(sestava, radekSestavy), bl);
	}

	/**
	 * A null input passes straight through as null, so callers can hand the result to
	 * finishValidation without checking it.
	 */
	private static String getErrorPouzeRadekSestavy(String errorRadek, WSLocalizedBL bl) {
		if (errorRadek != null) {
			return bl.getMessage("pouzeRadekSestavy", "Je možné zvolit pouze řádek sestavy '%p'.", new Object[]{errorRadek});
		}
		return null;
	}
	
}
