/*
 * Builds the SQL subselect that reports each asset's state as of a calculation date. That state
 * covers prices adjusted by events, tax and accounting depreciation totals, remaining values and
 * the last depreciation amounts. setDatum stores the calculation date and derives the start of the
 * accounting period containing it. createSqlSubselect then pastes both dates as text into the SQL
 * template. The two Calendar fields are the only state, and only setDatum or copyParamsFromOtherBL
 * assign them, so one of these must run before createSqlSubselect.
 */
package cz.talretro.service.maj.impl;

import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFilterLocalizator;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.maj.MajetekStavKDatu;
import cz.talretro.vo.nast.UcetniObdobi;

import java.util.Calendar;

public class MajetekStavKDatuBLImpl extends UctoViewBLImpl<MajetekStavKDatu> {

	private static final Class VO_CLAZZ = MajetekStavKDatu.class;
	/**
	 * Placeholder for the calculation date. It sits inside single quotes in the SQL, so the
	 * formatted date becomes a string literal. It is not a prefix of the period-start placeholder,
	 * so replacing it first leaves that placeholder intact.
	 */
	public static final String DATUM = ":datVypocet";
	public static final String DATUM_ZACATKU_OBDOBI = ":datumZacatkuObdobi";

	private Calendar datum;
	private Calendar datumObdobiOd;

	/**
	 * Remaining tax value, computed as zustDan plus zmenaCenyDan minus danoveOdpisyDb. It drops to
	 * 0.0 once the asset's disposal date is on or before the calculation date; a disposal dated
	 * exactly on that day already counts.
	 */
	private static final String SQL_DAN_ZUST = "    case when  (sub.datUdalVyr is null or sub.datUdalVyr > '"+ DATUM +"') then sub.zustDan + sub.zmenaCenyDan - sub.danoveOdpisyDb else 0.0 end ";
	/**
	 * Accounting counterpart built from zustUcet, zmenaCenyUcet and ucetniOdpisyDb.
	 * sumPoslUcetOdpis and its tax twin are 0.0 when the last depreciation precedes the date and
	 * this remainder is zero; otherwise they take that last record's sumZkl. With no record at all
	 * the last date is null, so the comparison is not true, the lookup by a null date finds no
	 * row, and coalesce still yields 0.0.
	 */
	private static final String SQL_UCET_ZUST = "    case when  (sub.datUdalVyr is null or sub.datUdalVyr > '"+ DATUM +"') then sub.zustUcet + sub.zmenaCenyUcet - sub.ucetniOdpisyDb else 0.0 end ";
	
	/**
	 * Tax price: cenaDanova, falling back to cena when it is null, but only when
	 * rozdilnaCenaDanova is set; otherwise cena. danoveOdpisy adds this price minus zustDan to the
	 * recorded tax depreciation.
	 */
	private static final String SQL_CENA_DANOVA = "(case when m.rozdilnaCenaDanova then COALESCE(m.cenaDanova, m.cena) else m.cena end)";
	
	/**
	 * The inner select sums, per asset, the events (mudalosti), tax depreciation (mDanOdpisy) and
	 * accounting depreciation (mUcetOdpisy) dated on or before the calculation date. Accounting
	 * depreciation is read from mUcetOdpisy only when nahrucetodpk is 'nahrUcet.aPocMes';
	 * otherwise the tax records are used. If the asset was disposed on or before the date,
	 * zmenaCenyZklDan is minus the tax price, so cenaAktualniDan becomes zero. dobaOdpMesic is
	 * dobaOdp times 12 unless typOdpK is 'typOdp.mesic', so 5 gives 60. A row is kept when
	 * datPuvZar is on or before the date and the asset was not disposed before the period start.
	 */
	private static final String SQL = 
		"(select *, " +
		"    ((case when sub.typOdpK = 'typOdp.mesic' then 1 else 12 end) * sub.dobaOdp) as dobaOdpMesic, " +
		
		"    sub.cena + sub.zmenaCenyZkl as cenaAktualni, " +
		"    sub.cenaDanova + sub.zmenaCenyZklDan as cenaAktualniDan, " +
		
		"    case when  (sub.datUdalVyr is null or sub.datUdalVyr > ':datVypocet') then sub.zustDan + sub.zmenaCenyDan - sub.danoveOdpisyDb else 0.0 end  as zustatekDanovy, " +
		"    case when  (sub.datUdalVyr is null or sub.datUdalVyr > ':datVypocet') then sub.zustUcet + sub.zmenaCenyUcet - sub.ucetniOdpisyDb else 0.0 end  as zustatekUcetni, " +
		
		"    case when datPoslDanOdpis < ':datVypocet' and (    case when  (sub.datUdalVyr is null or sub.datUdalVyr > ':datVypocet') then sub.zustDan + sub.zmenaCenyDan - sub.danoveOdpisyDb else 0.0 end ) = 0.0 then 0.0 else coalesce ((select dan.sumZkl from mDanOdpisy dan where dan.idmajetku = sub.idMajetekStavKDatu and dan.datvyst = sub.datPoslDanOdpis), 0.0) end as sumPoslDanOdpis, " +
		"    case when datPoslUcetOdpis < ':datVypocet' and (    case when  (sub.datUdalVyr is null or sub.datUdalVyr > ':datVypocet') then sub.zustUcet + sub.zmenaCenyUcet - sub.ucetniOdpisyDb else 0.0 end ) = 0.0 then 0.0 else coalesce ((select ucet.sumZkl from mUcetOdpisy ucet where ucet.idmajetku = sub.idMajetekStavKDatu and ucet.datvyst = sub.datPoslUcetOdpis), 0.0) end as sumPoslUcetOdpis " +
		
		"from   ( select m.idMajetku as idMajetekStavKDatu, m.kod, m.nazev, m.nazevA, m.nazevB, m.nazevC, " +
		"      m.idtypmaj, m.idsazby, m.cena, (case when m.rozdilnaCenaDanova then COALESCE(m.cenaDanova, m.cena) else m.cena end) as cenaDanova, m.idstred, m.zustDan, m.zustUcet, " +
		"      m.idprimucet, m.idprotiucetzar, m.idodpucet, m.idopravucet, m.idzustvyrazucet, (m.predpisucetodp + (select coalesce(sum( " +
        "      case when udal.typUdalostiK = 'typUdal.zmenDob' then udal.zmenaDobyOdpis else 0.0 end " +
        "      ), 0) from mudalosti udal where udal.idmajetku = m.idmajetku and udal.datvyst <= ':datVypocet')) as predpisucetodp, " +
		
		"      (select coalesce(sum( " +
		"      case when udal.typUdalostiK in ('typUdal.techZhod', 'typUdal.zmenaVstupniCeny', 'typUdal.zmenaVstupniCenyUcet') then udal.sumZkl " +
		"      when udal.typUdalostiK = 'typUdal.zmenaVstupniCenyDan' and udal.ucetni then udal.sumZkl " +
		"      else (case when udal.typUdalostiK = 'typUdal.casVyr' or udal.typUdalostiK = 'typUdal.uplVyr' then -udal.sumZkl " +
		"      else 0.0 " +
		"      end) end " +
		"      ), 0.00) from mudalosti udal where udal.idmajetku = m.idmajetku and udal.datvyst <= ':datVypocet') as zmenaCenyZkl, " +
		"      (case when m.datudalvyr is not null and m.datudalvyr <= ':datVypocet' " +
		"      then -(case when m.rozdilnaCenaDanova then COALESCE(m.cenaDanova, m.cena) else m.cena end) else " +
		"      (select coalesce(sum( " +
		"      case when udal.typUdalostiK in ('typUdal.techZhod', 'typUdal.zmenaVstupniCeny', 'typUdal.zmenaVstupniCenyDan') then udal.sumZkl " +
		"      else (case when udal.typUdalostiK = 'typUdal.casVyr' then -udal.sumZkl " +
		"      else 0.0 " +
		"      end) end " +
		"      ), 0.00) from mudalosti udal where udal.idmajetku = m.idmajetku and udal.datvyst <= ':datVypocet') end) as zmenaCenyZklDan, " +
		"      (select coalesce(sum( " +
		"      case when udal.typUdalostiK = 'typUdal.casVyr' or udal.typUdalostiK = 'typUdal.uplVyr' then udal.sumZkl " +
		"      else 0.0 " +
		"      end), 0.00) from mudalosti udal where udal.idmajetku = m.idmajetku and udal.datvyst <= ':datVypocet') as sumVyrazeni, " +
		"      (select coalesce(sum( " +
		"      case when udal.typUdalostiK = 'typUdal.techZhod' then udal.sumZkl " +
		"      else 0.0 " +
		"      end), 0.00) from mudalosti udal where udal.idmajetku = m.idmajetku and udal.datvyst <= ':datVypocet') as sumTechZhodnoceni, " +
		"      (select coalesce(sum( " +
		"      case when udal.typUdalostiK in ('typUdal.zmenaVstupniCeny', 'typUdal.zmenaVstupniCenyDan') then udal.sumZkl " +
		"      else 0.0 " +
		"      end), 0.00) from mudalosti udal where udal.idmajetku = m.idmajetku and udal.datvyst <= ':datVypocet') as sumZmenaVstupniCenyDan, " +
		
		"      (select coalesce(sum( " +
		"      case when udal.typUdalostiK in ('typUdal.zmenaVstupniCeny', 'typUdal.zmenaVstupniCenyUcet') then udal.sumZkl " +
		"      else 0.0 " +
		"      end), 0.00) from mudalosti udal where udal.idmajetku = m.idmajetku and udal.datvyst <= ':datVypocet') as sumZmenaVstupniCenyUcet, " +
		
		"      (select coalesce(sum( " +
		"      case when udal.typUdalostiK in ('typUdal.techZhod', 'typUdal.zmenaVstupniCeny', 'typUdal.zmenaVstupniCenyDan') then udal.sumZkl " +
		"      else (case when udal.typUdalostiK = 'typUdal.casVyr' then -udal.sumDphDanove " +
		"      else 0.0 " +
		"      end) end " +
		"      ), 0.00) from mudalosti udal where udal.idmajetku = m.idmajetku and udal.datvyst <= ':datVypocet') as zmenaCenyDan, " +
		"      (select coalesce(sum( " +
		"      case when udal.typUdalostiK in ('typUdal.techZhod', 'typUdal.zmenaVstupniCeny', 'typUdal.zmenaVstupniCenyUcet') then udal.sumZkl " +
		"      else (case when udal.typUdalostiK = 'typUdal.casVyr' then -udal.sumDph " +
		"      else 0.0 " +
		"      end) end " +
		"      ), 0.00) from mudalosti udal where udal.idmajetku = m.idmajetku and udal.datvyst <= ':datVypocet') as zmenaCenyUcet, " +
		"      m.datZar, m.stariPor, " +
		"      cast(m.datZar - (m.stariPor*INTERVAL'1 month') as date) as datPuvZar, " +
		"      m.datudalvyr, m.datzacucet, m.datzacdan, " +
		// zustatky a odpisy pro danovy pohled
		 
		"      (select coalesce(sum(dan.sumZkl), 0.00) from mDanOdpisy dan where dan.idmajetku = m.idmajetku and dan.datvyst <= ':datVypocet') as danoveOdpisyDb, " +
		
		"      (select coalesce(sum(dan.sumZkl), 0.00) from mDanOdpisy dan where dan.idmajetku = m.idmajetku and dan.datvyst <= ':datVypocet')+(case when m.rozdilnaCenaDanova then COALESCE(m.cenaDanova, m.cena) else m.cena end)-zustDan as danoveOdpisy, " + 
		
		"      (select coalesce(sum(dan.sumZkl), 0.00) from mDanOdpisy dan where dan.idmajetku = m.idmajetku " +
		"              and dan.datvyst >= ':datumZacatkuObdobi' and dan.datvyst <= ':datVypocet') as danoveOdpisyObdobi, " +
		
		// posledni vyvolane odpisy
		"      (select max(dan.datVyst) from mDanOdpisy dan " +
		"         where dan.idmajetku = m.idMajetku and dan.datvyst <= ':datVypocet') as datPoslDanOdpis, " +
		// ucetni odpisy
		"      (case when nahrucetodpk is not null and nahrucetodpk = 'nahrUcet.aPocMes' then " +
		"      (select coalesce(sum(ucet.sumZkl), 0.00) from mUcetOdpisy ucet where ucet.idmajetku = m.idmajetku and ucet.datvyst <= ':datVypocet') " +
		"      else " +
		"      (select coalesce(sum(dan.sumZkl), 0.00) from mDanOdpisy dan where dan.idmajetku = m.idmajetku and dan.datvyst <= ':datVypocet') " +
		"      end) as ucetniOdpisyDb, " +
		
		"      (case when nahrucetodpk is not null and nahrucetodpk = 'nahrUcet.aPocMes' then " +
		"      (select coalesce(sum(ucet.sumZkl), 0.00) from mUcetOdpisy ucet where ucet.idmajetku = m.idmajetku and ucet.datvyst <= ':datVypocet') " +
		"      else " +
		"      (select coalesce(sum(dan.sumZkl), 0.00) from mDanOdpisy dan where dan.idmajetku = m.idmajetku and dan.datvyst <= ':datVypocet') " +
		"      end)+cena-zustUcet as ucetniOdpisy, " +
		
		"      (case when nahrucetodpk is not null and nahrucetodpk = 'nahrUcet.aPocMes' then " +
		"      (select coalesce(sum(ucet.sumZkl), 0.00) from mUcetOdpisy ucet where ucet.idmajetku = m.idmajetku " +
		"             and ucet.datvyst >= ':datumZacatkuObdobi' and ucet.datvyst <= ':datVypocet') " +
		"      else " +
		"      (select coalesce(sum(dan.sumZkl), 0.00) from mDanOdpisy dan where dan.idmajetku = m.idmajetku " +
		"              and dan.datvyst >= ':datumZacatkuObdobi' and dan.datvyst <= ':datVypocet') " +
		"      end) as ucetniOdpisyObdobi, " +
		
		"      not(nahrucetodpk is not null and nahrucetodpk = 'nahrUcet.aPocMes') as ucetniStejneJakoDanove, " +

		// doba odpisu - z priloznosti se zjistit, jestli odpisovat v mesicich (sloupec dobaOdpMesic)
		// uplatni se ve vysledku jako vypocitane dobaOdp
		
		"      (select dobaOdp from mSazby os where m.idSazby = os.idsazby) as dobaOdp, " +
		"      (select typOdpK from mSazby os where m.idSazby = os.idsazby) as typOdpK, " +
		
		// posledni vyvolane ucetni odpisy
		" (select max(ucet.datVyst) from mUcetOdpisy ucet " +
		"         where ucet.idmajetku = m.idMajetku and ucet.datvyst <= ':datVypocet') as datPoslUcetOdpis " +
		
		"   from mmajetek m ) as sub where datPuvZar <= ':datVypocet' and (datUdalVyr is null or datUdalVyr >= ':datumZacatkuObdobi')) " ;

	/**
	 * Registers MajetekStavKDatu as the value-object class with the base view logic. Both dates
	 * stay null until setDatum or copyParamsFromOtherBL sets them.
	 */
	public MajetekStavKDatuBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	public String createSqlSubselect() {	
		// replaceAll reads the placeholder as a regular expression. Both placeholders contain only
		// literal characters, so every occurrence is replaced by the short SQL date text.
		String aSQL = SQL.replaceAll(DATUM, WSFormatUtil.formatToShortSqlDate(datum));
		aSQL = aSQL.replaceAll(DATUM_ZACATKU_OBDOBI, WSFormatUtil.formatToShortSqlDate(datumObdobiOd));
		return aSQL;
	}
	
	// zacatek ucetniho obdobi obsahujiciho datum; neni-li takove, posouva se po celych letech
	public void setDatum(Calendar datum) {
		this.datum = datum;
		UcetniObdobiBLImpl uoBL = 
			(UcetniObdobiBLImpl) getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
		UcetniObdobi uo = null;
		try {
			// A failed lookup is treated like no match: the exception is dropped and uo stays
			// null.
			uo = uoBL.findUcetniObdobiKDatu(datum);
		} catch (WSDaoException e) {
			// nop
		}
		if (uo == null) {
			// Falls back to the project's current accounting period, which need not contain datum.
			// The branches below then shift its bounds by whole years to reach the period that
			// does.
			uo = getUctoProject().getUcetniObdobi();
		}
		if ((WSCalendarUtil.diffCalendars(Calendar.DAY_OF_YEAR,
				uo.getPlatiOdData(), datum) <= 0)
				&& (WSCalendarUtil.diffCalendars(Calendar.DAY_OF_YEAR,
						uo.getPlatiDoData(), datum) >= 0)) {
			// datum lies within the found period, so that period's start is used as it is.
			datumObdobiOd = uo.getPlatiOdData();
		} else if ((WSCalendarUtil.diffCalendars(Calendar.DAY_OF_YEAR,
				uo.getPlatiOdData(), datum) > 0)) {
			// datum precedes the period start. The code steps the start back one year at a time on
			// a clone, so the period object's own date is left unchanged. Example: for a
			// calendar-year period of year Y and a datum in Y-2, it steps back twice and gives the
			// start of Y-2.
			Calendar uoOd = (Calendar) uo.getPlatiOdData().clone();
			while (WSCalendarUtil.diffCalendars(Calendar.DAY_OF_YEAR, uoOd,
					datum) > 0) {
				uoOd.add(Calendar.YEAR, -1);
			}
			datumObdobiOd = uoOd;
		} else if ((WSCalendarUtil.diffCalendars(Calendar.DAY_OF_YEAR,
				uo.getPlatiDoData(), datum) < 0)) {
			// datum follows the period end. The code steps a clone of the end forward one year at
			// a time until it is no longer before datum, then moves back one year and forward one
			// day. That lands on the start of the year-long period holding datum. Example: period
			// Y with a datum in Y+2 moves the end to Y+1 and then to Y+2, and the result is the
			// end of Y+1 plus one day, the start of Y+2.
			Calendar uoDo = (Calendar) uo.getPlatiDoData().clone();
			while (WSCalendarUtil.diffCalendars(Calendar.DAY_OF_YEAR, uoDo,
					datum) < 0) {
				uoDo.add(Calendar.YEAR, 1);
			}
			uoDo.add(Calendar.YEAR, -1);
			uoDo.add(Calendar.DAY_OF_YEAR, 1);
			datumObdobiOd = uoDo;
		} else {
			throw new IllegalArgumentException(
					"Nepodarilo se najit ani vymyslet ucetni obdobi pro datum "
							+ WSFormatUtil.formatToShortDate(datum));
		}
	}
	
	@Override
	public void copyParamsFromOtherBL(WSViewBLImpl<MajetekStavKDatu> fromBL) {
		super.copyParamsFromOtherBL(fromBL);
		// Only another instance of this class carries the two dates; for any other view logic,
		// this object keeps its own. The Calendar references are assigned, not cloned, so both
		// objects point at the same Calendar instances.
		if (fromBL instanceof MajetekStavKDatuBLImpl) {
			this.datum = ((MajetekStavKDatuBLImpl)fromBL).datum;
			this.datumObdobiOd = ((MajetekStavKDatuBLImpl)fromBL).datumObdobiOd;
		}
	}
	
	@Override
	public String getActualFiltersString(WSBundle bundle) {
		// Starts from the inherited filter text and appends one line for the calculation date and
		// one for the period start. Each line is added only when its field is set.
		String result = super.getActualFiltersString(bundle);
		WSFilterLocalizator.ViewFilterLocalizator fl = 
			WSFilterLocalizator.getViewFilterLocalizatorInstance(bundle);
		fl.addString(result);
		if (datum != null) {
			fl.addString(bundle.getLabelTitle("majetekStavKDatu.datum",
				"Datum výpočtu:") + " "
					+ WSFormatUtil.formatToShortDate(datum));
		}
		if (datumObdobiOd != null) {
			fl.addString(bundle.getLabelTitle("majetekStavKDatu.datumObdobiOd",
				"Počátek období:") + " "
					+ WSFormatUtil.formatToShortDate(datumObdobiOd));
		}
		return fl.getResult();
	}

	
}
