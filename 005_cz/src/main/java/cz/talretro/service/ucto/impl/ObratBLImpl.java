/*
 * Business logic for Obrat rows, which hold MD and DAL amounts keyed by year, period, account,
 * currency, centre, activity and accounting period. Overrides of the superclass hooks set which
 * properties are accessible and visible, the default sort and filter, and the default values, and
 * several of them change behaviour when the form id is 2008. Uniqueness is checked in one place,
 * validateUnikatnost, which calls checkDuplicituObratu. It is reached from validate with
 * bValidation true and from each postVal hook with false, and that flag decides whether results go
 * out as validation or post-validation events. Report values come from getObrat, which sums obrMd
 * and obrDal over a year/period interval through getObratZIntervalu, and recalculation runs a
 * stored procedure inside a transaction.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.WSProject;
import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.dao.ucto.ObratDao;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.uses.impl.sestava.ParametryVypoctu;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSBeanSetting;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Obrat;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("serial")
public class ObratBLImpl extends UctoBLImpl<Obrat> {

	private static final Logger LOG = LoggerFactory.getLogger(ObratBLImpl.class);
	private static final Class<Obrat> VO_CLAZZ = Obrat.class;

	/**
	 * Stored procedure - Přepočet obratů
	 */
	public static final String PREPOCET_OBRATY_QUERY = "PREP-OBRATY";

	/**
	 * Looks up the BL registered under UC_DOKL_OBRAT_ID through the given BL and casts it, so a BL
	 * of another type registered there fails with ClassCastException.
	 */
	public static ObratBLImpl instance(WSValueObjectBL bl) {
		return (ObratBLImpl) bl.getVoBL(UctoFormConstants.UC_DOKL_OBRAT_ID);
	}

	/**
	 * Hands the Obrat class to the superclass, which uses it as the value-object type this BL
	 * manages.
	 */
	public ObratBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	protected void initPropertiesActivityState() {
		super.initPropertiesActivityState();
		int formId = getFormInfo().getId();
		boolean bPocStavy = (formId == UctoFormConstants.UC_POC_OBRATY_ID);

		// Flat array of name/flag pairs read two at a time by putPropertiesActivityState; each
		// listed property is flagged true, and a new property must be added as a name followed by
		// its flag, or the pairs shift.
		Object[] PROPERTIES_ACCESSIBILITY = new Object[] {//
				"id", true,//
						"lastUpdate", true,//
						"obdobi", true,//
						"rok", true,//
						"obrDal", true,//
						"obrMd", true,//
						"obrDalBck", true,//
						"obrMdBck", true,//
						"uzivNastav", true,//
						"mena", true,//
						"ucet", true,//
						"stredisko", true,//
						"cinnost", true,//
						"ucetniObdobi", true,//
						"rokMesic", true,//
		};
		putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
	}

	@Override
	protected Set<String> createDefaultLicenseRestrictedProperties() {
		Set<String> set = super.createDefaultLicenseRestrictedProperties();
		// When the project does not support centres, stredisko joins the license-restricted set
		// built by the superclass, so it is limited without the superclass default changing.
		if(!getUctoProject().isStrediskoSupported()) {
			set.add("stredisko");
		}
		return set;
	}

	@Override
	protected Set<String> createDefaultVisibleProperties() {
		Set<String> vp = super.createDefaultVisibleProperties();
		// For form id 2008, rok and obdobi are removed from the default visible set; the other
		// forms keep the superclass set unchanged.
		if (getFormInfo().getId() == 2008) {
			vp.remove("rok");
			vp.remove("obdobi");
		}
		return vp;
	}

	@Override
	public ObratAccessor createAccessor() {
		return new ObratAccessor(this);
	}

	@Override
	public WSReportAdapter<Obrat> createReportAdapter() {
		return new ObratReportAdapterImpl(this);
	}

	@Override
	public String getActualFiltersString(WSBundle bundle) {
		// For form id 2008 the selected accounting period is prepended as a label, a colon and the
		// short-formatted valid-from and valid-to dates; if the superclass returns null, that line
		// alone is the result, otherwise the superclass text follows after a newline.
		String result = super.getActualFiltersString(bundle);
		if (getFormInfo().getId() == 2008) {
			UcetniObdobi obdobi = getUctoProject().getUcetniObdobi();
			String ucetniObdobiStr = bundle.getLabelTitle("vybranaObdobi", "Vybrané účetní období") + ": ";
			ucetniObdobiStr += WSFormatUtil.formatToShortDate(obdobi.getPlatiOdData()) + " - " + WSFormatUtil.formatToShortDate(obdobi.getPlatiDoData());
			result = result == null ? ucetniObdobiStr : ucetniObdobiStr + "\n" + result;
		}
		return result;
	}

	@Override
	public void setBeanSetting(final WSBeanSetting beanSetting) {
		// Applied after super.setBeanSetting so that, for form id 2008, ordering by account number
		// ascending is the order set last.
		super.setBeanSetting(beanSetting);
		if (getFormInfo().getId() == 2008) {
			// radit podle čísla účtu
			setOrder(new IOrder[] {WSOrder.asc("ucet")});
		}
	}

	@Override
	public void setProject(WSProject project) {
		super.setProject(project);
		// Must run after super.setProject, because the filter reads the accounting period from the
		// project it sets; rows are limited to that period's id and obdobi 0, and the filter is
		// stored under the key "pocObraty" with the name "dontLocalize".
		if (getFormInfo().getId() == 2008) {
			WSFilters.WSFilter pocStavyFilter = WSFilters.and(//
					WSFilters.eq("ucetniObdobi", getUctoProject().getUcetniObdobi().getId()), //
					WSFilters.eq("obdobi", 0));
			pocStavyFilter.setName("dontLocalize");
			putPropertyFilter("pocObraty", pocStavyFilter);
		}
	}

	@Override
	public String getLocalizationsResourceKey() {
		return getFormCommonResourceKey();
	}

	@Override
	public String getValidationsResourceKey() {
		return getFormCommonResourceKey();
	}

	@Override
	public List<String> getMasterVirtualSqlAnnotatedProperties() {
		List<String> visPropsAr = super.getMasterVirtualSqlAnnotatedProperties();
		// Adds rokMesic to the list the superclass returns, so it is that list which gains the
		// extra virtual SQL property.
		visPropsAr.add("rokMesic");
		return visPropsAr;
	}

	@Override
	public void initNewVoDefaults(Obrat obrat) throws WSDaoLocalizedException {
		super.initNewVoDefaults(obrat);

		// účetní období
		UcetniObdobi ucetniObdobi;
		try {
			// Reads the accounting period through the session manager first; if that DAO read
			// fails, the period the project already holds is used instead, so creating a new row
			// does not fail on it.
			ucetniObdobi = getUctoProject().getUcetniObdobi(getSessionManager());
		} catch (WSDaoException e) {
			ucetniObdobi = getUctoProject().getUcetniObdobi();
		}
		obrat.setUcetniObdobi(ucetniObdobi);

		// rok
		obrat.setRok(ucetniObdobi.getPlatiOdData().get(Calendar.YEAR));

		// doplnění defaultního střediska, není-li podporováno nebo je-li jen jedno
		try {
			if(obrat.getStredisko() == null) {
				// A default centre is filled only when none is set and either centres are not
				// supported or BL 20001 reports exactly one row; a DAO failure here is swallowed,
				// leaving the new row without a centre instead of failing creation.
				if(!getUctoProject().isStrediskoSupported() || getVoBL(20001).readRowCount() == 1) {
					fillDefaultStredisko0(obrat);
				}
			}
		} catch(WSDaoException e) {
			// ignorujeme
		}

		// nastaveni mena
		obrat.setMena(getUctoProject().getZaklMena());
		// priznak, ze je uzivatelem nastaveny obrat
		obrat.setUzivNastav(true);
	}

	@Override
	public Obrat cloneVo(Obrat srcObr) throws WSBusinessException {
		// The superclass clone also copies the backup amounts, so they are cleared and the copy is
		// flagged user-set; unchecking uzivNastav on the copy then resets MD and DAL to 0, because
		// postValUzivNastav reads a null backup as 0.
		Obrat destObr = super.cloneVo(srcObr);
		// vymazeme hodnoty pro zalohu obratu, protoze se kopiruji i ony
		destObr.setObrMdBck(null);
		destObr.setObrDalBck(null);
		destObr.setUzivNastav(true);
		return destObr;
	}

	public double[] readMdADalProObdobi(UcetniObdobi ucetObd, Mena mena) throws WSDaoException {
		// Wraps the current DAO in an ObratDao and returns its MD and DAL figures for the given
		// period and currency.
		ObratDao dao = new ObratDao(getDao());
		return dao.readMdADalProObdobi(ucetObd, mena);
	}

	/**
	 * Přepočte obraty pro zadané účetní období.
	 *
	 * @param obdobi účetní období
	 * @throws WSDaoException
	 */
	public void prepoctiObraty(UcetniObdobi obdobi) throws WSDaoException {
    // beginTransaction reports whether this call opened the transaction; resultTx turns true only
    // after the procedure returns, so an exception reaches endTransaction with false, and beginTx
    // is handed on so the call can tell whether it owns the transaction.
    final boolean beginTx = beginTransaction();
    boolean resultTx =false;
    try {
			getDao().callStoredProcedureWithComment(PREPOCET_OBRATY_QUERY, "prepoctiobraty", new Object[] {obdobi.getId()});
			resultTx = true;
    }finally{
      endTransaction(resultTx,beginTx);
    }
	}

	/**
	 * Vrací obrat daného účtu za zadaný interval období.
	 *
	 * @param ucet
	 * 						účet, nad kterým se spočítá obrat
	 * @param data
	 * 						data získaná ze zadání sestavy
	 * @return pole, na první pozici součet MD, na druhé součet DAL
	 */
	private Object[] getObratZIntervalu(Ucet ucet, ParametryVypoctu data, int rokOd, int odObdobi, int rokDo, int doObdobi) throws WSDaoException {
		// Lower bound, inclusive, on the (rok, obdobi) pair: a later year, or the same year with
		// obdobi at least odObdobi; with rokOd 0 and odObdobi 0 it admits every row whose rok and
		// obdobi are not negative.
		WSFilters.WSFilter filterOd = WSFilters.or(//
				WSFilters.gt("rok", rokOd), //
				WSFilters.and(//
						WSFilters.eq("rok", rokOd), //
						WSFilters.ge("obdobi", odObdobi)));

		// Upper bound, inclusive, built the same way: with rokDo R and doObdobi 3, every earlier
		// year matches, plus periods 0 to 3 of year R.
		WSFilters.WSFilter filterDo = WSFilters.or(//
				WSFilters.lt("rok", rokDo), //
				WSFilters.and(//
						WSFilters.eq("rok", rokDo), //
						WSFilters.le("obdobi", doObdobi)));

		List<WSFilters.WSFilter> filters = new ArrayList<WSFilters.WSFilter>();
		filters.add(WSFilters.eq("ucet", ucet));
		filters.add(filterOd);
		filters.add(filterDo);
		// Rows with obdobi 99 are always excluded, and only rows of the requested accounting
		// period and currency are summed.
		filters.add(WSFilters.ne("obdobi", 99));
		filters.add(WSFilters.eq("ucetniObdobi", data.getUcetniObdobi()));
		filters.add(WSFilters.eq("mena", data.getMena()));
		// Centre and activity restrictions are added only for non-empty lists; a null or empty
		// list means all centres or all activities.
		if (data.getStrediska() != null && !data.getStrediska().isEmpty())
			filters.add(WSFilters.in("stredisko", data.getStrediska()));
		if (data.getCinnosti() != null && !data.getCinnosti().isEmpty())
			filters.add(WSFilters.in("cinnost", data.getCinnosti()));
		WSFilters.WSFilter filter = WSFilters.and(filters);

		// Both sums use the same combined filter, and readSum returns primitive doubles, so the
		// array holds two boxed Doubles in the order MD, DAL that the getObrat* helpers expect.
		double md = readSum("obrMd", filter, false);
		double dal = readSum("obrDal", filter, false);
		return new Object[] { md, dal };
	}

	/**
	 * Balance is MD minus DAL, for example MD 1500 and DAL 400 give 1100; if either element is
	 * null the result is 0.0, not a partial difference.
	 */
	private Double getObratInt(Object[] result) {
		if (result[0] != null && result[1] != null)
			return (Double) result[0] - (Double) result[1];
		else
			return 0.0;
	}

	/**
	 * Returns element 0, the MD sum, or 0.0 when it is null.
	 */
	private Double getObratMD(Object[] result) {
		if (result[0] != null)
			return (Double) result[0];
		else
			return 0.0;
	}

	/**
	 * Returns element 1, the DAL sum, or 0.0 when it is null.
	 */
	private Double getObratDAL(Object[] result) {
		if (result[1] != null)
			return (Double) result[1];
		else
			return 0.0;
	}

	/**
	 * Vrací obrat daného účtu podle zvoleného způsobu výpočtu.
	 *
	 * @param ucet
	 *            účet, nad kterým se spočítá obrat
	 * @param data
	 *            data získaná ze zadání sestavy
	 * @return vypočtená hodnota, nebo null při neznámém způsobu výpočtu
	 */
	public Double getObrat(Ucet ucet, ParametryVypoctu data) throws WSDaoException {
		// Selects the interval by the mode key; any key not listed below returns null, which
		// callers must handle apart from a zero balance.
		String zpVypoctu = data.getZpusobVypoctu();
		Object[] result = null;

		if (WSValidationUtil.equals(zpVypoctu, "zpusobVypo.stavPoc")) {
			// počáteční stavy
			result = getObratZIntervalu(ucet, data, 0, 0, data.getRokOd(), data.getOdObdobi() - 1);
			return getObratInt(result);
		} else if (WSValidationUtil.equals(zpVypoctu, "zpusobVypo.stavKon")) {
			// konečné stavy
			result = getObratZIntervalu(ucet, data, 0, 0, data.getRokDo(), data.getDoObdobi());
			return getObratInt(result);
		} else if (WSValidationUtil.equals(zpVypoctu, "zpusobVypo.obrat")) {
			// obraty
			result = getObratZIntervalu(ucet, data, data.getRokOd(), data.getOdObdobi(), data.getRokDo(), data.getDoObdobi());
			return getObratInt(result);
		} else if (WSValidationUtil.equals(zpVypoctu, "zpusobVypo.obratMd")) {
			// obraty MD
			result = getObratZIntervalu(ucet, data, data.getRokOd(), data.getOdObdobi(), data.getRokDo(), data.getDoObdobi());
			return getObratMD(result);
		} else if (WSValidationUtil.equals(zpVypoctu, "zpusobVypo.obratDal")) {
			// obraty DAL
			result = getObratZIntervalu(ucet, data, data.getRokOd(), data.getOdObdobi(), data.getRokDo(), data.getDoObdobi());
			return getObratDAL(result);
		} else {
			return null;
		}
	}

	/**
	 * Kontroluje duplicitu obratu.
	 * <p>
	 *
	 * @param obrat
	 * @param rok
	 * @param obdobi
	 * @param ucet
	 * @param mena
	 * @param stredisko
	 * @param cinnost
	 * @param ucetniObdobi
	 * @return null nebo chybová hláška
	 */
	public String checkDuplicituObratu(Obrat obrat, int rok, int obdobi, Ucet ucet, Mena mena, Stredisko stredisko, Cinnost cinnost, UcetniObdobi ucetniObdobi) throws WSDaoException {
		List<WSFilters.WSFilter> filters = new ArrayList<WSFilters.WSFilter>();
		// Excluding the row's own id keeps an edited row from matching itself; each key field must
		// match exactly, including stredisko.
		filters.add(WSFilters.ne("id", obrat.getId()));
		filters.add(WSFilters.eq("rok", rok));
		filters.add(WSFilters.eq("obdobi", obdobi));
		filters.add(WSFilters.eq("ucet", ucet));
		filters.add(WSFilters.eq("mena", mena));
		filters.add(WSFilters.eq("stredisko", stredisko));
		// A null activity or accounting period is matched as IS NULL, so two rows that both lack
		// an activity count as duplicates.
		if (cinnost != null) {
			filters.add(WSFilters.eq("cinnost", cinnost));
		} else {
			filters.add(WSFilters.isNull("cinnost"));
		}
		if (ucetniObdobi != null) {
			filters.add(WSFilters.eq("ucetniObdobi", ucetniObdobi));
		} else {
			filters.add(WSFilters.isNull("ucetniObdobi"));
		}
		WSFilters.WSFilter filter = WSFilters.and(filters);
		// Any single match is enough; form id 2008 gets its own duplicate message text, every
		// other form the generic one, and no match returns null.
		Obrat dbObrat = findFirstTO(filter);
		if (dbObrat != null) {
			if (getFormInfo().getId() == 2008) {
				return getMessage("obratDuplicitaPocZustatku", "Pro zadaný účet, měnu, středisko a činnost již existuje počáteční zůstatek.");
			} else {
				return getMessage("obratDuplicitaObratu", "Pro zadaný účet, měnu, středisko a činnost již existuje obrat.");
			}
		}
		return null;
	}

	/**
	 * Doplní výchozí středisko.
	 *
	 * @param obrat
	 * @throws WSDaoException
	 */
	private void fillDefaultStredisko0(Obrat obrat) throws WSDaoException {
		// Takes the first centre from the centre BL with no filter and hands it to fillStredisko.
		Stredisko stred = (Stredisko) getVoBL(UctoFormConstants.CIS_STR_ID).findFirstTO(null);
		fillStredisko(obrat, stred);
	}

	private void fillStredisko(Obrat obrat, Stredisko newStred) {
		Stredisko oldStred = obrat.getStredisko();
		// The centre is set and post-validated only when it differs from the current one,
		// comparing without the version, so an unchanged value fires no post-validation.
		if (!Stredisko.equalsIgnoreVersion(newStred, oldStred)) {
			obrat.setStredisko(newStred);
			postValidate("stredisko", oldStred, newStred, obrat);
		}
	}

	@Override
	public void validate(Obrat obrat) throws WSValidationException, WSDaoException {
		// Superclass validation runs first; a duplicate then throws WSValidationException before
		// the non-negative check runs.
		super.validate(obrat);

		// kontrola, zda neexistuje další uživatelsky definovaný obrat
		validateUnikatnost(obrat, //
				obrat.getRok(), //
				obrat.getObdobi(), //
				obrat.getUcet(), //
				obrat.getMena(), //
				obrat.getStredisko(), //
				obrat.getCinnost(), //
				obrat.getUcetniObdobi(), //
				"ucet", //
				true);

		validateNoNegative(obrat);
	}

	@SuppressWarnings("unchecked")
	private void validateNoNegative(Obrat obrat) throws WSValidationException {
		// The non-negative rule applies only when the project reports DACH legislation; otherwise
		// amounts may be negative.
		if (!getProject().isDachLegislativa()) {
			return;
		}

		// Maps each amount property to its getter; a null backup amount is read as 0, so it can
		// never fail the check.
		Map<String, Function<Obrat, Double>> props = WSUtils.WSMap.<String, Function<Obrat, Double>>of("obrMd", Obrat::getObrMd).and("obrDal", Obrat::getObrDal).and("obrMdBck", (o) -> o.getObrMdBck() == null ? 0 : o.getObrMdBck()).and("obrDalBck", (o) -> o.getObrDalBck() == null ? 0 : o.getObrDalBck());

		for (Map.Entry<String, Function<Obrat, Double>> prop : props.entrySet()) {
			// Each negative amount is reported through finishValidation as an error on its own
			// property, with 0 as the minimum in the message.
			if (prop.getValue().apply(obrat) < 0) {
				String propName = prop.getKey();
				String msg = getMessage("validace.minValue",//
						"Hodnota pole '%p' nesmí být menší než %p.",//
						getPropertyTitleOrKey(propName), 0);
				finishValidation(propName, msg, true, WSValidationConstants.ERROR_SEVERITY);
			}
		}
	}

	protected void validateUnikatnost(Obrat obrat, //
			int rok, //
			int obdobi, //
			Ucet ucet, //
			Mena mena, //
			Stredisko stredisko, //
			Cinnost cinnost, //
			UcetniObdobi ucetniobdobi, //
			String validatedPropName, //
			boolean bValidation) throws WSValidationException {

		// Without account, currency and centre the check is skipped entirely: no events are fired
		// and nothing is thrown.
		if (ucet == null || mena == null || stredisko == null) {
			// nejsou všechny assoc. prop. vyplněny
			return;
		}

		String errorMsg = null;
		try {
			errorMsg = checkDuplicituObratu(obrat, rok, obdobi, ucet, mena, stredisko, cinnost, ucetniobdobi);
		} catch (WSDaoException ex) {
			String msg = ex.getMessage();
			fireValOrPostValResult(validatedPropName, WSValidationConstants.ERROR_SEVERITY, msg, bValidation);
			throw new WSValidationException(validatedPropName, msg, ex);
		}

		// On a duplicate, the error goes to all seven key fields and then to the validated
		// property before throwing; otherwise those fields get OK severity and the validated
		// property an OK result.
		if (errorMsg != null) {
			fireUnikatnostValOrPostValResult(WSValidationConstants.ERROR_SEVERITY, errorMsg, bValidation);
			fireValOrPostValResult(validatedPropName, WSValidationConstants.ERROR_SEVERITY, errorMsg, bValidation);
			throw new WSValidationException(validatedPropName, errorMsg);
		} else {
			fireUnikatnostValOrPostValResult(WSValidationConstants.OK_SEVERITY, null, bValidation);
			fireOkValOrPostValResult(validatedPropName, bValidation);
		}
	}

	/**
	 * Sends the same severity and message to all seven key fields, so a duplicate marks every
	 * field that takes part in the key.
	 */
	private void fireUnikatnostValOrPostValResult(int severity, String message, boolean bValidation) {
		fireValOrPostValResult("rok", severity, message, bValidation);
		fireValOrPostValResult("obdobi", severity, message, bValidation);
		fireValOrPostValResult("ucet", severity, message, bValidation);
		fireValOrPostValResult("mena", severity, message, bValidation);
		fireValOrPostValResult("stredisko", severity, message, bValidation);
		fireValOrPostValResult("cinnost", severity, message, bValidation);
		fireValOrPostValResult("ucetniObdobi", severity, message, bValidation);
	}

	/**
	 * bValidation routes the OK result to validation events when true and to post-validation
	 * events when false.
	 */
	private void fireOkValOrPostValResult(String propName, boolean bValidation) {
		if (bValidation) {
			fireOkValidationResult(propName);
		} else {
			fireOkPostValidationResult(propName);
		}
	}

	/**
	 * Same routing as above, for results that carry a severity and a message.
	 */
	private void fireValOrPostValResult(String propName, int severity, String message, boolean bValidation) {
		if (bValidation) {
			fireValidationResult(propName, severity, message);
		} else {
			firePostValidationResult(propName, severity, message);
		}
	}

	/**
	 * Each postVal hook checks uniqueness with the incoming value of its own field taken from
	 * newPropState and the row's current values for the rest; a duplicate throws, so the final OK
	 * is fired only when no duplicate is found or the check is skipped.
	 */
	public void postValRok(Obrat obrat, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "rok";
		int newRok = newPropState.intValue();
		validateUnikatnost(obrat, //
				newRok, //
				obrat.getObdobi(), //
				obrat.getUcet(), //
				obrat.getMena(), //
				obrat.getStredisko(), //
				obrat.getCinnost(), //
				obrat.getUcetniObdobi(), //
				propName, //
				false);
		fireOkPostValidationResult(propName);
	}

	public void postValObdobi(Obrat obrat, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "obdobi";
		int newObdobi = newPropState.intValue();
		validateUnikatnost(obrat, //
				obrat.getRok(), //
				newObdobi, //
				obrat.getUcet(), //
				obrat.getMena(), //
				obrat.getStredisko(), //
				obrat.getCinnost(), //
				obrat.getUcetniObdobi(), //
				propName, //
				false);
		fireOkPostValidationResult(propName);
	}

	public void postValUcet(Obrat obrat, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "ucet";
		// Account is one of the required key fields, so clearing it skips the duplicate check and
		// still ends with an OK result.
		Ucet newUcet = (Ucet) newPropState.getValue();
		validateUnikatnost(obrat, //
				obrat.getRok(), //
				obrat.getObdobi(), //
				newUcet, //
				obrat.getMena(), //
				obrat.getStredisko(), //
				obrat.getCinnost(), //
				obrat.getUcetniObdobi(), //
				propName, //
				false);
		fireOkPostValidationResult(propName);
	}

	public void postValMena(Obrat obrat, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "mena";
		Mena newMena = (Mena) newPropState.getValue();
		validateUnikatnost(obrat, //
				obrat.getRok(), //
				obrat.getObdobi(), //
				obrat.getUcet(), //
				newMena, //
				obrat.getStredisko(), //
				obrat.getCinnost(), //
				obrat.getUcetniObdobi(), //
				propName, //
				false);
		fireOkPostValidationResult(propName);
	}

	public void postValStredisko(Obrat obrat, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "stredisko";
		Stredisko newStredisko = (Stredisko) newPropState.getValue();
		validateUnikatnost(obrat, //
				obrat.getRok(), //
				obrat.getObdobi(), //
				obrat.getUcet(), //
				obrat.getMena(), //
				newStredisko, //
				obrat.getCinnost(), //
				obrat.getUcetniObdobi(), //
				propName, //
				false);
		fireOkPostValidationResult(propName);
	}

	public void postValCinnost(Obrat obrat, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "cinnost";
		// A null new activity is checked against rows whose activity IS NULL, not skipped.
		Cinnost newCinnost = (Cinnost) newPropState.getValue();
		validateUnikatnost(obrat, //
				obrat.getRok(), //
				obrat.getObdobi(), //
				obrat.getUcet(), //
				obrat.getMena(), //
				obrat.getStredisko(), //
				newCinnost, //
				obrat.getUcetniObdobi(), //
				propName, //
				false);
		fireOkPostValidationResult(propName);
	}

	public void postValUcetniObdobi(Obrat obrat, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "ucetniObdobi";
		UcetniObdobi newUcetniObdobi = (UcetniObdobi) newPropState.getValue();
		validateUnikatnost(obrat, //
				obrat.getRok(), //
				obrat.getObdobi(), //
				obrat.getUcet(), //
				obrat.getMena(), //
				obrat.getStredisko(), //
				obrat.getCinnost(), //
				newUcetniObdobi, //
				propName, //
				false);
		fireOkPostValidationResult(propName);
	}

	public void postValUzivNastav(Obrat obrat, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "uzivNastav";
		boolean newUzivNastav = newPropState.booleanValue();
		// Unchecking uzivNastav restores MD and DAL from their backups, with a null backup as 0,
		// for example obrMdBck null and obrMd 250 gives obrMd 0; checking it changes no amounts.
		if (!newUzivNastav) {
			// pri odkliku je treba obrat vratit na zalohovanou hodnotu obratu
			double obrMdBck = obrat.getObrMdBck() != null ? obrat.getObrMdBck() : 0d;
			// The setter is called only when the value actually differs.
			if (obrat.getObrMd() != obrMdBck) {
				obrat.setObrMd(obrMdBck);
			}

			double obrDalBck = obrat.getObrDalBck() != null ? obrat.getObrDalBck() : 0d;
			if (obrat.getObrDal() != obrDalBck) {
				obrat.setObrDal(obrDalBck);
			}
		}
		fireOkPostValidationResult(propName);
	}

	public Optional<String> checkPrepocetStavuUctuEnabled() {
		// Reads the POVOLIT_PREPOCET_STAVU_UCTU project parameter; when it is false, the localized
		// refusal message is returned, otherwise an empty Optional.
		boolean isPrepocetDisabled = !getUctoProject().getParamProvider().getBooleanValue(ParamConstants.Parameter.POVOLIT_PREPOCET_STAVU_UCTU);

		return isPrepocetDisabled
			? Optional.of(getMessage("prepocetStavuUctuDisabled",
				"Přepočet stavu účtů není běžně dostupný. Pokud potřebujete tuto operaci provést, kontaktujte prosím technickou podporu."))
			: Optional.empty();
	}

	public List<Obrat> readBalanceTypeAccounts(final UcetniObdobi obdobi) throws WSDaoException {
		// Rows of the given accounting period, excluding obdobi 99, whose account has typUctuK
		// equal to "typUctu.rozvahovy", checked through an exists subfilter on ucet.
		final WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("ucetniObdobi", obdobi),
			WSFilters.ne("obdobi", 99),
			WSFilters.exists("ucet", Ucet.class,
				WSFilters.eq("typUctuK", "typUctu.rozvahovy")));

		return readTO(filter, false);
	}
}
