/*
 * Builds the SQL subselect behind the saldo k datu view: invoices still not settled on a chosen
 * date, with the amount paid by then, the amount paid in the invoice currency and the total
 * adjusted by revaluation. createSqlPricteniKr, SQL_UHR and SQL form a template with the
 * placeholders :datVypocet, :datumPole and :moduly. createSqlSubselect fills them from the datum,
 * dleUcto and moduly fields. The moduly field also decides which view properties are active and
 * which report texts are used.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFilterLocalizator;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.vyk.SaldoKdatu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business logika view Saldo k datu.
 *
 */
public class SaldoKdatuBLImpl extends UctoViewBLImpl<SaldoKdatu> {

	private static final Logger LOG = LoggerFactory.getLogger(SaldoKdatuBLImpl.class);
	private static final Class VO_CLAZZ = SaldoKdatu.class;

	/**
	 * Sestavi SQL vyraz, ktery secte castky internich dokladu navazanych na doklad vazbou daneho typu
	 * (kurzove rozdily k uhradam nebo preceneni) k datu vypoctu.
	 * @param typVazbyDokl typ vazby dokladu
	 * @return SQL vyraz se sumou
	 */
	private static String createSqlPricteniKr(String typVazbyDokl) {
		// Sums the internal documents linked from the invoice by the given link type and dated on
		// or before the calculation date, or gives 0.0 when there are none. A document matches
		// when it has the invoice's primary account with a revenue counter account on FAV/PHL, or
		// has the invoice account as counter account with a cost account on FAP/ZAV. For preceneni
		// a matching document adds and any other subtracts; for uhradaKR the signs are reversed.
		String sql = "coalesce((select sum(";
		
		// For uhradaKR an amount counts only when the invoice is in a foreign currency and a
		// 'typVazbyDokl.KR' link of the same internal document leads to a foreign-currency
		// document; otherwise the else added below yields 0.0.
		if( "typVazbyDokl.uhradaKR".equals(typVazbyDokl) ) {
			sql += "case when (ismenacizi(fav.idmeny, fav.datvyst) and (select ismenacizi(u.idmeny, u.datvyst) from dvazebtab vtf inner join ddoklint u on u.iddoklint = vtf.idtaba " +
				"where vtf.idtabb = vt.idtabb and vtf.typvazbyk = 'typVazbyDokl.KR' and ismenacizi(u.idmeny, u.datvyst))) then";
		}
		
		sql += "(case when((int.idPrimUcet = FAV.idPrimUcet and u.druhUctuK = 'druhUctu.vynosy' and FAV.modul in ('FAV','PHL') ) "
				+ " or (int.idProtiUcet = FAV.idPrimUcet and uV.druhUctuK = 'druhUctu.naklady' and FAV.modul in ('FAP','ZAV'))) "
				+ "then int.sumCelkem ";
		
		if( "typVazbyDokl.uhradaKR".equals(typVazbyDokl) ) {
			sql += " * (-1) ";
		}
		
		sql += "else ";
		
		if( "typVazbyDokl.preceneni".equals(typVazbyDokl) ) { 
			sql += " (-1) * ";
		}
		
		sql +="int.sumCelkem end)";
		
		if( "typVazbyDokl.uhradaKR".equals(typVazbyDokl) ) {
			sql += "else 0.0 end";
		}
		
		sql += ") from dvazebtab vt "
				+ " inner join ddoklint int on "
				+ " vt.idtabb = int.iddoklint "
				+ " and vt.typVazbyK = '";
		sql += typVazbyDokl;
		// The date column and date stay as placeholders for createSqlSubselect, so int.:datumPole
		// becomes int.datUcto or int.datVyst.
		sql += "'  "
				+ " inner join utypUcOp tuo on int.idtypUcOp = tuo.idtypucop "
				+ " left join uucty u on tuo.idProtiUcetP = u.iducet "
				+ " left join uucty uV on tuo.idProtiUcetV = uV.iducet "
				+ " where vt.idtaba = FAV.iddoklfak and int.:datumPole <= ':datVypocet'), 0.0)";
		return sql;
	}

	/**
	 * Takes non-cancelled, non-prodejka invoices of the chosen modules dated up to the calculation
	 * date. juhSumDat converts each uhrada, uhradaZALOHY or vazbaZDD amount: a foreign invoice
	 * uses the payment's rate when the payment has the same foreign currency, else its own rate.
	 * For example, castka 100, kurz 25 and kurzMnozstvi 1 give 2500. KR correction items and
	 * uhradaKR differences are then added. juhSumDatMen is the raw paid sum for foreign invoices
	 * and 0.0 otherwise.
	 */
	public static final String SQL_UHR = 
		"(select *, " 
		/**
		 * suma jiz uhrazeneho k datu vypoctu datVypocet
		 */
		+ " round(coalesce((select sum(case when ismenacizi(FAV.idMeny, FAV.datVyst) then (case when isMenaCizi (uhr.idMeny, uhr.datVyst) and (FAV.idmeny IS NOT DISTINCT FROM uhr.idmeny) then castka*(uhr.kurz/uhr.kurzMnozstvi)  else castka*(FAV.kurz/FAV.kurzMnozstvi) end) else castka end)" + 
		"       from dvazebtab vt inner join ddoklint uhr on vt.idtabb = uhr.iddoklint where vt.idtaba = FAV.idDoklFak " + 
		"       and vt.idtabb in (select iddoklint from ddoklint where :datumPole <= ':datVypocet') " +  
		"             and (vt.typVazbyK = 'typVazbyDokl.uhrada' or vt.typVazbyK = 'typVazbyDokl.uhradaZALOHY' or vt.typVazbyK = 'typVazbyDokl.vazbaZDD') and vt.storno = false) " 
		+ "           , 0.0) + coalesce ("
		+ " ( select sum(sumZkl + sumDph) from dpolfak pf where pf.iddoklfak = FAV.iddoklfak and pf.typPolozkyK  in ('typPolozky.korekceKRZisk', 'typPolozky.korekceKRZtrata') and  pf.datUcto <= ':datVypocet'), 0.0)"
		+ " + "
		// kurzove rozdily k uhradam
		+ createSqlPricteniKr("typVazbyDokl.uhradaKR")
		+ ", 2) as juhSumDat, "

		+ "  round(coalesce(case when ismenacizi(FAV.idMeny, FAV.datVyst) then (select sum(castka) " + 
		"      from dvazebtab " + 
		"    where idtaba = FAV.idDoklFak " + 
		"       and idtabb in (select iddoklint from ddoklint where :datumPole <= ':datVypocet') " +  
		"             and (typVazbyK = 'typVazbyDokl.uhrada' or typVazbyK = 'typVazbyDokl.uhradaZALOHY' or typVazbyK = 'typVazbyDokl.vazbaZDD') and storno = false)" + 
		" else 0.0 end,"
		+ " 0.0), 2) as juhSumDatMen, "
		
		/**
		 * celkova suma aktualizovaneho dokladu
		 */
		+ " round(coalesce(FAV.sumCelkem + " 
		
		// preceneni dokladu
		+ createSqlPricteniKr("typVazbyDokl.preceneni")
		
		+ ", 0.0),2) "		
		+ "as sumCelkemAkt, " 
				
		+"   false as subModul " +
		"from ddoklfak as FAV " +
		"where :datumPole <= ':datVypocet' and storno = false and FAV.prodejka = false and :moduly " + 
				"/*and FAV.ucetni = true*/ )";
	
	/**
	 * Keeps an invoice whose paid sum differs from its total and that is not marked uhrazenoRucne.
	 * The comparison is in currency when juhSumDatMen is non-zero, otherwise in domestic amounts.
	 * A manually paid invoice is also kept when the first of datUhr, datSplat, datVyst falls after
	 * the date. Example: total 1000 with juhSumDat 400 stays, with stavuhrdatk 'stavUhr.castUhr';
	 * juhSumDat 1000 drops it.
	 */
	public static final String SQL = "(select iddoklfak as idSaldoKdatu, iddoklfak as idDokl, *, (case when juhSumDat = 0.0 then '' else 'stavUhr.castUhr' end) " +
			"as stavuhrdatk " + 
		" from " + SQL_UHR + " as FAK " + 
		" where (("
		+ "   (   ((juhSumDatMen = 0 and sumcelkem <> juhSumDat) or (juhSumDatMen <> 0 and sumcelkemmen <> juhSumDatMen)) " + 
				"               and (FAK.stavUhrK is null or FAK.stavUhrK <> 'stavUhr.uhrazenoRucne'  ) ) " + 
		" or (FAK.stavUhrK is not null and FAK.stavUhrK = 'stavUhr.uhrazenoRucne' and coalesce(FAK.datUhr, FAK.datSplat, FAK.datVyst) > ':datVypocet') " +
		"   ))) ";
	
	/**
	 * FAV and PHL are the modules isVynosy looks for; FAP and ZAV appear with FAV and PHL in the
	 * account rules of createSqlPricteniKr.
	 */
	public static final String[] VSECHNY_MODULY = new String[] { "FAV", "PHL", "FAP", "ZAV" };
	/**
	 * Added to the active set before any form's visible properties in
	 * buildPropertiesActivityState.
	 */
	public static final String[] ALWAYS_ACTIVE_PROPERTIES_IN_SALDO = new String[] { "idSaldoKdatu", "idDokl",
			"juhSumDat", "juhSumDatMen", "stavUhrDatK", "sumCelkemAkt" };

	/**
	 * When null, createSqlSubselect sets it to the current date and keeps it.
	 */
	private Calendar datum;
	/**
	 * Must be set by initParameters or setModuly before createSqlSubselect, isVynosy or the
	 * property-activity build, since each of them iterates it.
	 */
	private String[] moduly;
	/**
	 * Chooses the column substituted for :datumPole: datUcto when true, datVyst when false.
	 */
	private boolean dleUcto = true;

	public SaldoKdatuBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	public void initParameters() {
		setModuly(VSECHNY_MODULY);
	}

	public void setDatum(Calendar datum) {
		this.datum = datum;
	}

	public Calendar getDatum() {
		return this.datum;
	}

	/**
	 * Active properties depend on the chosen modules, so the inherited activity state is
	 * invalidated.
	 */
	public final void setModuly(String... moduly) {
		this.moduly = moduly;
		invalidatePropertiesActivityState();
	}

	public void setDleUcto(boolean bUcto) {
		this.dleUcto = bUcto;
	}

	/**
	 * Each module becomes (modul = 'X'), with AND and the rights filter on alias FAV when one
	 * exists, and the parts are joined by OR. For example, FAV and PHL without filters give
	 * ((modul = 'FAV') OR (modul = 'PHL')).
	 */
	public String createSqlSubselect() {
		if (datum == null)
			datum = WSCalendarUtil.getActualCalendar();

		StringBuilder modulStr = new StringBuilder();

		for (String mod : moduly) {
			// podminka pro jednotlive moduly spojena pres OR
			if (modulStr.length() == 0)
				modulStr.append("(");
			else
				modulStr.append(" OR ");

			WSFilters.WSFilter filter = getProject().getPravaDataFilter(SaldoKdatu.class, mod,
					isFilterDataPravaForEditEnabled());

			modulStr.append("(modul = '").append(mod).append("'");

			if (filter != null)
				modulStr.append(" AND ").append(filter.toSqlString(getMapping(), SaldoKdatu.class, "FAV"));

			modulStr.append(")");
		}
		modulStr.append(")");

		// dosadi datum k vypoctu do libovolnych mist
		String sql = SQL.replace(":datVypocet", WSFormatUtil.formatToShortSqlDate(datum));

		// ..a doplni vybrane moduly
		sql = sql.replace(":moduly", modulStr.toString());
		if (this.dleUcto)
			sql = sql.replace(":datumPole", "datUcto");
		else
			sql = sql.replace(":datumPole", "datVyst");
		return sql;
	}

	@Override
	public void copyParamsFromOtherBL(WSViewBLImpl<SaldoKdatu> fromBL) {
		super.copyParamsFromOtherBL(fromBL);

		// The Calendar reference is shared, not copied. Modules go through setModuly so the
		// activity state is invalidated.
		if (fromBL instanceof SaldoKdatuBLImpl) {
			SaldoKdatuBLImpl saldoFromBL = (SaldoKdatuBLImpl)fromBL;

			this.datum = saldoFromBL.datum;
			setModuly(saldoFromBL.moduly);
			this.dleUcto = saldoFromBL.dleUcto;
		}
	}

	@Override
	public String getActualFiltersString(WSBundle bundle) {
		// After the base filter text comes the calculation date when one is set, then the date
		// basis chosen by dleUcto.
		String result = super.getActualFiltersString(bundle);

		WSFilterLocalizator.ViewFilterLocalizator fl = WSFilterLocalizator.getViewFilterLocalizatorInstance(bundle);
		// nejprve pridam filtry ze zakladu
		fl.addString(result);

		if (datum != null) {
			fl.addString(bundle.getLabelTitle("poSplatnosti.datumVypoctu") + " "
					+ WSFormatUtil.formatToShortDate(datum));
		}

		fl.addString(bundle.getLabelTitle("saldoKdatu.datumyNadpis") + " "
				+ (this.dleUcto ? bundle.getButtonTitle("saldoKdatu.uctovaniRB") : bundle.getButtonTitle("saldoKdatu.vystaveniRB")));

		return fl.getResult();
	}

	@Override
	public WSReportAdapter<SaldoKdatu> createReportAdapter() {
		return new SaldoKdatuReportAdapterImpl(this);
	}

	/**
	 * The report adapter uses this to choose between Phl and Zav texts.
	 */
	public boolean isVynosy() {
		List<String> modulyVynos = Arrays.asList(this.moduly);
		return modulyVynos.contains("PHL") || modulyVynos.contains("FAV");
	}
	
	/**
	 * Aktivni jsou vzdy zobrazovane vlastnosti salda a viditelne vlastnosti formularu vybranych modulu.
	 */
	private HashMap<String, Boolean> buildPropertiesActivityState() {
		HashMap<String, Boolean> propertiesActivityState = new LinkedHashMap<>();
		Set<String> activeProperties = new HashSet<>(Arrays.asList(ALWAYS_ACTIVE_PROPERTIES_IN_SALDO));
		for (String modul : this.moduly) {
			int formId = WSFormInfoSettings.getDefaultFormId(DoklFak.class, modul, null);
			boolean closeBl = false;
			WSValueObjectBL voBL = null;

			// Uses the base service's BL when a base service exists; otherwise it creates a BL and
			// closes it in finally once its visible properties are read.
			try {
				if (getBaseService() != null) {
					voBL = getVoBL(formId);
				} else {
					voBL = WSBLFactory.createBL(formId, getSessionManager(), getProject());
					closeBl = true;
				}

				activeProperties.addAll(Arrays.asList(voBL.getVisibleProperties()));
			} finally {
				if (closeBl) {
					voBL.close();
				}
			}
		}
		// Every view property gets an entry, true only when it is always active or visible in some
		// chosen module's default invoice form.
		for (String propertyName : getAllPropertiesNames()) {
			propertiesActivityState.put(propertyName, activeProperties.contains(propertyName));
		}
		return propertiesActivityState;
	}

	@Override
	protected void initPropertiesActivityState() {
		super.initPropertiesActivityState();
		// Flattens the ordered map into alternating name and flag entries for
		// putPropertiesActivityState.
		List<Object> state = new ArrayList<>();
		buildPropertiesActivityState().forEach((k,v) -> {
			state.add(k);
			state.add(v);
		});
		putPropertiesActivityState(state.toArray());
	}

	@Override
	protected Set<String> createDefaultVisibleProperties() {
		Set<String> vp = super.createDefaultVisibleProperties();
		vp.remove("polozkaRady");
		return vp;
	}

}
