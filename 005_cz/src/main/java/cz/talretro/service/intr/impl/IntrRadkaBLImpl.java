/*
 * Serves IntrRadka rows from an aggregating SQL subselect rather than from a table. setParameters
 * fills the placeholders in SQL: one month's issue-date range, the item view chosen by
 * IntrPolBLImpl, and optional state joins and conditions for the query versions IntrPolBLImpl
 * selects for that period. It also fills the state id, the per-state parameters and an
 * accounting-document filter, then stores the text with setSQLSubselect. Rows group item lines by
 * their reporting attributes and sum the amounts, weights and supplementary quantities.
 */
package cz.talretro.service.intr.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.intr.IntrRadka;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntrRadkaBLImpl extends UctoViewBLImpl {

	private static final Logger LOG = LoggerFactory.getLogger(IntrRadkaBLImpl.class);

	private static final Class VO_CLAZZ = IntrRadka.class;

	private static final String WHERE_DAT_VYST   = ":whereDatVyst";
	private static final String INTR_POL_CLAUSE   = ":intrPolClause";
	private static final String INTR_JOIN_STATY = ":intrJoinStaty";
	// pri MZ a pri prijmu je DIC partnera NULL, prazdny retazec sa nahradza NULL
	public static final String DIC_PARTNERA_EXPRESSION = "case when idzvlpoh = " +
			"(select idzvlpoh from izvlpoh where kod = 'MZ') or typpohybuk = 'typPohybu.prijem' " +
			"then null else nullif(trim(dicpartnera), '') end";

	/**
	 * The non-aggregated columns here must match GROUP_BY_ATTRIBUTES exactly, including the
	 * nullif/trim and partner tax-id expressions, or the grouping query is invalid; the four
	 * measures are summed per group.
	 */
	private static final String SELECT_ATTRIBUTES = "typpohybuk, idnomen, nullif(trim(kodsled), '') as kodsled, idstatodesl, " +
	"idstaturc, idstatpuvod, idkrajurc, iddodpodm, idobchtrans, iddruhdopr, idzvlpoh, " +
	// zohlednuje kodsled prazdnej str. (namiesto nullu)
	DIC_PARTNERA_EXPRESSION + " as dicpartnera, " +
	"sum(fakthodnota) as fakthodnota, sum(stathodnota) as stathodnota, sum(hmotmj) as hmotmj, " +
	"sum(mnozdopln) as mnozdopln ";

	private static final String GROUP_BY_ATTRIBUTES = "typpohybuk, idnomen, nullif(trim(kodsled), ''), idstatodesl, " +
	"idstaturc, idstatpuvod, idkrajurc, iddodpodm, idobchtrans, iddruhdopr, idzvlpoh, " +
	DIC_PARTNERA_EXPRESSION;

	/**
	 * Each group yields one row whose id and name come from its members: the lowest item id and
	 * the smallest name in the group.
	 */
	private final static String SQL =
	"( select bigid(min(pol.idintrpol), 1) as idintrradka, min(pol.nazevpolcen) as nazevpolcen, " + SELECT_ATTRIBUTES + "\n" +
	"  from " + INTR_POL_CLAUSE + " pol " + INTR_JOIN_STATY + "\n" +
	"  where pol.datvyst " + WHERE_DAT_VYST + "\n" +
	"  group by " + GROUP_BY_ATTRIBUTES + " )";

	public IntrRadkaBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	public void setParameters(int mesic, int rok, boolean prijem, boolean vydej, boolean vyloucitNeucetni, double hraniceMaleHodnoty)
	throws WSDaoLocalizedException {
		final boolean bVerze2015 = IntrPolBLImpl.isPouzitVerziDotazu2015(mesic, rok);
		final boolean bVerze2016 = IntrPolBLImpl.isPouzitVerziDotazu2016(mesic, rok, getUctoProject());

		// GregorianCalendar months are zero-based, so mesic 0 means January; the range runs from
		// the 1st to the end of that month, and between includes both bounds.
		final Calendar calFrom = new GregorianCalendar(rok, mesic, 1);
		final Calendar calTo = WSCalendarUtil.getEndOfThisMonth(calFrom);
		String whereDatVyst = "between '" + WSFormatUtil.formatToShortSqlDate(calFrom) + "' and '" +
			WSFormatUtil.formatToShortSqlDate(calTo) + "'";
		if (bVerze2015 || bVerze2016)
			whereDatVyst += IntrPolBLImpl.SQL_2015_WHERE_STATY;

		// replaceAll treats each placeholder as a regex; these placeholder names contain no regex
		// metacharacters, so they match literally.
		String aSql = SQL.replaceAll(WHERE_DAT_VYST, whereDatVyst);
		aSql = aSql.replaceAll(INTR_POL_CLAUSE, IntrPolBLImpl.getIntrPolView(mesic, rok, prijem, vydej, getUctoProject()));
		// The state joins are added only when the extra state condition was appended to the date
		// filter; otherwise the placeholder is blanked.
		if (bVerze2015 || bVerze2016)
			aSql = aSql.replaceAll(INTR_JOIN_STATY,
				"left join astaty statU on statU.idstatu = pol.idstatUrc " +
				" left join astaty statO on statO.idstatu = pol.idstatOdesl "
			);
		else
			aSql = aSql.replaceAll(INTR_JOIN_STATY, "");

		final Calendar cal = new GregorianCalendar(rok, mesic, 1);
		Stat stat;
		// The state comes from the settings valid on the 1st of the month; when those settings
		// name none, the read-only legislative state is used.
		if ((stat = getUctoProject().getNastaveni(cal).getStat()) == null)
			stat = getUctoProject().getNastaveniReadOnly().getStatLegislativa();
		// :idStatu does not occur in SQL itself, so only occurrences brought in by the spliced
		// fragments are filled here.
		aSql = aSql.replaceAll(":idStatu", "" + stat.getId());
		aSql = IntrPolBLImpl.doplnSqlParametersByStat(aSql, getUctoProject().getStatLegislativaKod(), mesic, rok, prijem, vydej,
				WSFormatUtil.formatToSql(hraniceMaleHodnoty,2));
		// Without the filter, the always-true 1=1 keeps the surrounding WHERE syntax valid.
		aSql = aSql.replaceAll(":ucetni", vyloucitNeucetni ? "doklad.ucetni = true" : "1=1");

		setSQLSubselect(aSql);
	}

	/**
	 * Returns an empty string because in this class the query text is supplied by setParameters
	 * through setSQLSubselect.
	 */
	@Override
	public String createSqlSubselect() {
		return "";
	}
}
