package cz.talretro.service.maj.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.maj.impl.odpisy.IOdpisyGen;
import cz.talretro.service.w.impl.ZamekBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Odpis;
import cz.talretro.vo.maj.Udalost;

import java.util.Calendar;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstraktní business logika pro Odpisy.
 */
public abstract class OdpisBLImpl<T extends Odpis> extends UctoBLImpl<T> {

	private static final Logger LOG = LoggerFactory.getLogger(OdpisBLImpl.class);

	public OdpisBLImpl(Class clazz, WSSessionManager sessionManager) {
		super(clazz, sessionManager);
	}

	/**********************************************************************************************
	 *                                                                                            *
	 *  Abstract methods                                                                          *
	 *                                                                                            *
	 **********************************************************************************************/

	protected abstract T findOdpisZDB(int id) throws WSDaoException;

	protected abstract IOdpisyGen getOdpisGenerator(Majetek majetek);

	protected abstract Set<T> getOdpisy(Majetek majetek);

	protected abstract String getChybaPriUlozeni();

	protected abstract String getPropertyNameSumZkl();

	protected abstract String getPropertyNameDatVyst();

	/**
	 * Metoda kontroluje zda je datum odpisu v zamcenem obdobi,
	 * pricemz pouzije Datum uctovani, pripadne Datum vystaveni.
	 *
	 * @param odpis Odpis
	 * @param bNewSession boolean
	 *
	 * @return boolean je datum v zamcenem obdobi
	 */
	public boolean isObdobiZamknuto(Odpis odpis, boolean bNewSession) {
		// The accounting date wins; the issue date is used only when datUcto is null.
		Calendar datum = (odpis.getDatUcto() != null) ? odpis.getDatUcto() : odpis.getDatVyst();
		// With bNewSession the static new-session variant is used. Otherwise the BL registered
		// under 30100 checks within the current session.
		if (bNewSession) {
			return ZamekBLImpl.isDatumVZamcenemObdobiNoExcNewSession(datum, getModulKey(), null, getUctoProject());
		} else {
			ZamekBLImpl zamkyBL = (ZamekBLImpl) getVoBL(UctoFormConstants.ZAMKY_ID);
			return zamkyBL.isDatumVZamcenemObdobiNoExc(datum, getModulKey(), true);
		}
	}

	/**********************************************************************************************
	 *                                                                                            *
	 *  Public methods                                                                            *
	 *                                                                                            *
	 **********************************************************************************************/

	/**
	 * Kontroluje, zda zadny odpis od zadaneho data neni v zamcenem obdobi.
	 *
	 * @param odpisy Set
	 * @param datum   Calendar
	 * @throws cz.talretro.service.WSBusinessException
	 */
	public void validateOdpisy(Set<T> odpisy, Calendar datum) throws WSBusinessException {

		boolean ignorovatZamcObd = isIgnorovatZamcObd();
		for (T odpis : odpisy) {
			Calendar datumOdpisu = (odpis.getDatUcto() != null) ? odpis.getDatUcto() : odpis.getDatVyst();
			// Precedence reads as (datum set and odpis before it) or ignored form or period not
			// locked. With datum null no entry is skipped by date, so every entry is checked. The
			// first locked entry aborts with an exception.
			if (datum != null && datumOdpisu.before(datum) || ignorovatZamcObd || !isObdobiZamknuto(odpis, false)) {
				continue;
			}
			String msg = getMessage("odpisyZmenaObdobiZamceno", "Nepodařilo se změnit odpis, protože období (%p) je zamčeno.",
					new Object[]{WSFormatUtil.formatToShortDate(datumOdpisu)});
			throw new WSBusinessException(msg);
		}
	}

	public void vymazOdpisy(Majetek majetek, Calendar odData) throws WSBusinessException {
		Set<T> odpisy = getOdpisy(majetek);
		validateOdpisy(odpisy, odData);
		// clear() empties the whole set. odData only limits which entries are checked for locked
		// periods beforehand.
		odpisy.clear();
	}

	/**
	 * @param majetek
	 * @param odData
	 * @param smazPredchozi
	 * @param generovaniVsech
	 * @param mazaniUdalosti
	 * @throws cz.talretro.service.WSBusinessException
	 *
	 */
	public void prepoctiOdpisy(Majetek majetek, Calendar odData,
			boolean smazPredchozi, boolean generovaniVsech, boolean mazaniUdalosti) throws WSBusinessException {
		
		// This is a plain recalculation with editaceOdpisu false.
		prepoctiOdpisy(majetek, odData, smazPredchozi, generovaniVsech, mazaniUdalosti, false);
	}
	
	/**
	 * Parametr editaceOdpisu: generovani a mazani odpisu pri editaci
	 * 
	 * @param majetek
	 * @param odData
	 * @param smazPredchozi
	 * @param generovaniVsech
	 * @param mazaniUdalosti
	 * @param editaceOdpisu
	 * @throws WSBusinessException
	 */
	public void prepoctiOdpisy(Majetek majetek, Calendar odData,
			boolean smazPredchozi, boolean generovaniVsech, boolean mazaniUdalosti, boolean editaceOdpisu) throws WSBusinessException {

		IOdpisyGen generator = getOdpisGenerator(majetek);
		Set<Odpis> noveUcetniOdpisy = generator.pocitejOdpisy(
				majetek,
				odData,
				getProject().getUcetniObdobiPlatiOd(),
				smazPredchozi,
				generovaniVsech,
				mazaniUdalosti,
				editaceOdpisu);

		Set<T> odpisy = getOdpisy(majetek);

		// The old entries are checked for locked periods here, after the new ones are generated
		// but before any of them is added.
		vymazOdpisy(majetek, odData);

		for (Odpis odpis : noveUcetniOdpisy) {
			((Set) odpisy).add(odpis);
		}

		// This check runs again so that generated entries falling into a locked period also abort.
		validateOdpisy(odpisy, odData);
	}

	/**
	 * @param odData
	 * @param doData
	 * @param datUctoProp jmeno property Datum uctovani
	 * @return cislo
	 * @throws WSDaoException
	 */
	public int updateDatUcto(Calendar odData, Calendar doData, final String datUctoProp) throws WSDaoException {

		// odpisy vystavene v obdobi bez data uctovani
		WSFilters.WSFilter cond = WSFilters.and(new WSFilters.WSFilter[]{
				WSFilters.ge(getPropertyNameDatVyst(), odData),
				WSFilters.le(getPropertyNameDatVyst(), doData),
				WSFilters.isNull(datUctoProp)});

		// The datVyst range is inclusive at both ends.
		applyValSettingsToFilter(cond);

		return updateDatUcto(odData, doData, cond);
	}

	/**
	 * Nastavi datum uctovani odpisum vyhovujicim podmince.
	 *
	 * @param odData
	 * @param doData
	 * @param cond
	 * @return cislo
	 * @throws WSDaoException
	 */
	public abstract int updateDatUcto(Calendar odData, Calendar doData, WSFilters.WSFilter cond) throws WSDaoException;

	/**
	 * @param odpis
	 * @throws cz.talretro.dao.WSStaleStateException
	 * @throws cz.talretro.dao.WSDaoException
	 */
	@Override
	public void update(T odpis) throws WSStaleStateException, WSDaoException {
		Majetek majetek = odpis.getMajetek();
		// pri zmene zustatku nebo zakladu se odpisy majetku prepocitaji
		try {
            // This compares against the stored copy. Recalculation runs only when the remainder or
            // the base changed. It starts from this odpis's datVyst in edit mode, without deleting
            // earlier entries or events.
            if (isNeedPrepocitat(findOdpisZDB(odpis.getId()), odpis)) {
                prepoctiOdpisy(majetek, odpis.getDatVyst(), false, false, false, true);
            }
		} catch (WSBusinessException ex) {
			// Only the message text is carried over into the DAO exception.
			throw new WSDaoException(ex.getMessage());
		}

		boolean beginTx = beginTransaction();
		// This stays false unless the asset update returns normally, so endTransaction receives a
		// failure on any exception.
		boolean resultTx = false;
		try {
			MajetekBLImpl majetekBLImpl = (MajetekBLImpl) getVoBL(UctoFormConstants.MAJ_MAJETEK_ID);
			// Only the asset is passed to update; the odpis is not saved directly here.
			majetekBLImpl.update(majetek);
			resultTx = true;
		} catch (WSDaoException exc) {
			String errMsg = getChybaPriUlozeni();
			LOG.error(errMsg, exc);
			throw new WSDaoLocalizedException(errMsg);
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	/**
	 * Odpis lze smazat jen pokud to formular povoluje.
	 *
	 * @param vo
	 * @return {@inheritDoc}
	 */
	@Override
	public boolean isVoDeletable(T vo) {
		return super.isVoDeletable(vo) && getFormInfo().isDeleteable();
	}

	/**
	 * Na formularich 57120 a 57121 se zamcena obdobi nekontroluji.
	 *
	 * @return boolean
	 */
	private boolean isIgnorovatZamcObd() {
		return 57120 == getFormInfo().getId() || 57121 == getFormInfo().getId();
	}

	/**
	 * Pri zmene zakladu se rozdil promitne do zustatku po odpisu.
	 */
	public void postValSumZkl(T odpis,
			WSPropertyState oldPropState, WSPropertyState newPropState
	) throws WSValidationException {
		final String propName = getPropertyNameSumZkl();

		// Any change of the base marks the odpis as changed, even when the new value is null.
		if (!odpis.isZmena()) {
			odpis.setZmena(true);
		}

		Double zustatek = odpis.getZustPoOdp();
		Double oldValue = (Double) oldPropState.getValue();
		Double newValue = (Double) newPropState.getValue();
		// Raising the base lowers the remainder by the same amount. For example, a remainder of
		// 1000 with the base changed from 500 to 400 gives 1100. A null new value leaves the
		// remainder unchanged.
		if (newValue != null) {
			// Do zustatku pripocitavam rozdil puvodni a nove hodnoty
			zustatek += ((oldValue != null ? oldValue : 0d) - newValue);
			odpis.setZustPoOdp(zustatek);
		}

		fireOkPostValidationResult(propName);
	}

	/**
	 * Datum vystaveni nesmi byt pred zacatkem ucetniho obdobi.
	 */
	public void postValDatVyst(T odpis, WSPropertyState oldPropertyState, WSPropertyState newPropertyState)
			throws WSValidationException {
		final String propName = getPropertyNameDatVyst();
		if (odpis.getDatVyst().before(getProject().getUcetniObdobiPlatiOd())) {
			final String errMsg = getMessage(
					"majetekDatVystNelzeDoMinulosti",
					"Datum vystavení musí být v aktuálním účetním období nebo mladší.");
			firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
			throw new WSValidationException(propName, errMsg);
		}

		// kod is derived only after the date has passed the period check.
		odpis.setKod(WSCalendarUtil.getKodFromCalendar(odpis.getDatVyst()));

		fireOkPostValidationResult(propName);
	}

	/**
	 * Zjisti, zda se zmenil zustatek po odpisu nebo zaklad.
	 *
	 * @param oldO T
	 * @param newO T
	 * @return boolean
	 */
	public boolean isNeedPrepocitat(T oldO, T newO) {
		// Objects.equals treats two nulls as equal, while null against 0.0 counts as a change.
		return !Objects.equals(oldO.getZustPoOdp(), newO.getZustPoOdp())
				|| !Objects.equals(oldO.getSumZkl(), newO.getSumZkl());
	}

	/**********************************************************************************************
	 *                                                                                            *
	 *  Data access methods                                                                       *
	 *                                                                                            *
	 **********************************************************************************************/

	public Odpis getPosledniOdpisPredDatem(Udalost udalost) throws WSDaoException {
		return getPosledniOdpisPredDatem(udalost, "majetek", "datVyst");
	}

	protected T getPosledniOdpisPredDatem(Udalost udalost, String majProperty, String datProperty) throws WSDaoException {
		// The filter takes only entries strictly earlier than the event's datVyst, so an odpis on
		// the same day is excluded.
		WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{
				WSFilters.eq(majProperty, udalost.getMajetek()),
				WSFilters.lt(datProperty, udalost.getDatVyst())});

		IOrder[] stareRazeni = getOrder();
		// Descending order makes the first match the latest entry before the date.
		IOrder[] noveRazeni = new IOrder[]{ WSOrder.desc(datProperty) };
		try {
			setOrder(noveRazeni);
			return findFirstTO(filter, false);
		} finally {
			// The shared order is restored even when the query throws.
			setOrder(stareRazeni);
		}
	}
}
