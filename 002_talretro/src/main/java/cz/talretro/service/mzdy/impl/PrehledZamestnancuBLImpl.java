package cz.talretro.service.mzdy.impl;

import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.util.WSFilterLocalizator;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.PrehledZamestnancu;

/**
 * Service pro vypocet prehledu zamestnancu behem roku
 * 
 */
public class PrehledZamestnancuBLImpl extends UctoViewBLImpl {

	private static final Class VO_CLAZZ = PrehledZamestnancu.class;

	/** Do roku 2021 se dovolena eviduje ve dnech, pote v hodinach */
    private static final String DOVOL_HOD_DNY = "case when M.rok < 2021 then M.dnyPrac else M.hodiny end";
	/** Do roku 2021 se dovolena eviduje ve dnech, pote v hodinach */
    private static final String DOVOL_HOD_DNY_SL = "case when M.rok < 2021 then SL.dnyPrac else SL.hodiny end";

    /**
     * One row per year, person and relation, built from salary components in the months
     * :mesicOd..:mesicDo. Person and relation versions are the ones valid on 1 December of that
     * year. uvazKoef is weekly hours divided by hours per day times days per week, for example 20
     * / (8 * 5) = 0.5; a zero product or null days divides by 1 instead. odpocetDeti counts linked
     * children plus each filled idditeodpoc slot. dovolZbyva uses the component uuid from 2025 and
     * vyznamk before that. pracPravPrum adds month*1000000 and the modulo removes it again, so 3
     * and 250.5 give 250.5 while the average stays below 1000000. The settings row is the latest
     * one valid by the last day of month :mesicDo. dovolPocatek without a holiday component is the
     * annual holiday entered on the relation.
     */
    private static final String SQL =
			"(select * from "
			+ "(select BigID(min(idmzdsloz), :helpId) as idprehledzamestnancu, rok, O.idosoba, O.osbcis, O.datnaroz, O.funkce, "
			+ "    trim(both ' ' from coalesce(O.prijmeni,'') || ' ' || coalesce(O.jmeno,'')) as jmeno,"
			+ "    P.idpracpom, P.idtyppracpom, P.zacatek, P.konecpomeru, P.uvazHodTydne, (P.uvazHodTydne / CASE \n"
			+ "    WHEN (N.mzdSmenyHodinDenne * coalesce(N.mzdSmenyDnuTydne,0)) = 0 \n"
			+ "         THEN 1 \n"
			+ "    ELSE (N.mzdSmenyHodinDenne * coalesce(N.mzdSmenyDnuTydne,0)) \n"
			+ " END) as uvazKoef,"
			+ "    P.konecZkusDoby as konecZkusDoby, P.konecUrciteDoby as konecUrciteDoby, "
			+ "    ((select count(*) from pditehlav_posoba where idosoba = O.idosoba) "
			+ " + case when O.idditeodpoc1 is not null then 1 else 0 end "
			+ " + case when O.idditeodpoc2 is not null then 1 else 0 end) as odpocetDeti,"
			+ " coalesce((select " + DOVOL_HOD_DNY_SL + " "
			+ " from pmzdsloz as SL inner join pcismzdsloz as C on SL.idcismzdsloz = C.idcismzdsloz "
			+ "       where SL.idpracpom = P.idpracpomhlav and SL.rok = M.rok and "
			+ "       C.vyznamk = 'vyznamSlozky.dovolPocatek' order by SL.rok, SL.mesic desc limit 1), P.dovoleneRocne, 0) as dovolPocatek\n,"
			+ "  coalesce(max(case when C.vyznamk = 'vyznamSlozky.dovolVybrano' then " + DOVOL_HOD_DNY + " else 0 end), 0) as dovolVybrano\n"
			+ ", coalesce( (select ( " + DOVOL_HOD_DNY_SL + ") "
			+ " from pmzdsloz as SL inner join pcismzdsloz as C on SL.idcismzdsloz = C.idcismzdsloz "
			+ "       where SL.idpracpom = P.idpracpomhlav and SL.rok = M.rok "
			+ " and ((C.uuid = 'DOVOLENA_NAROK_AKTUALNI_ZBYVA' and SL.rok >= 2025) or (C.vyznamk = 'vyznamSlozky.dovolZbyva' and sl.rok < 2025)) "
			+ " order by SL.rok, SL.mesic desc limit 1), 0) "
			+ " as dovolZbyva\n"
			+ ",   coalesce(((select ( SL.prumNaHodNem+SL.mesic*1000000) "
			+ " from pmzdsloz as SL inner join pcismzdsloz as C on SL.idcismzdsloz = C.idcismzdsloz "
			+ "       where SL.idpracpom = P.idpracpomhlav and SL.rok = M.rok "
			+ " and C.vyznamk = 'vyznamSlozky.pracPracPrum' "
			+ " order by SL.rok, SL.mesic desc limit 1) "
			+ " % 1000000), 0) as pracPravPrum\n"
			+ ",   coalesce(sum(case when C.vyznamk = 'vyznamSlozky.dobaOdpr' then M.hodiny else 0 end), 0) as dobaOdpr\n"
			+ " from pmzdsloz as M inner join pcismzdsloz as C on (M.idcismzdsloz = C.idcismzdsloz) "
			+ "  inner join posoba as O on (O.idosobahlav = M.idosoba and "
			+ "    (O.platiod is null or O.platiod <= date (M.rok || '-12-01')) and "
			+ "    (O.platido is null or O.platido >= date (M.rok || '-12-01'))) "
			+ "  inner join ppracpom as P on (P.idpracpomhlav = M.idpracpom and "
			+ "    (P.platiod is null or P.platiod <= date (M.rok || '-12-01')) and "
			+ "    (P.platido is null or P.platido >= date (M.rok || '-12-01')))\n"
			+ "   inner join nnastav as N on N.platiOdData is not distinct from ("
			+ "       select max(N2.platiOdData)"
			+ "       from nnastav N2"
			+ "       where N2.platiOdData is null or N2.platiOdData <= (date(M.rok || '-' || :mesicDo || '-01') + interval '1 month' - interval '1 day')"
			+ "   ) "
			+ " where M.idpracpom is not null "
			+ "        and M.mesic >= :mesicOd and M.mesic <= :mesicDo\n"
			+ " group by M.rok, O.idosoba, P.idpracpom, O.osbcis, O.datnaroz, O.funkce, O.prijmeni, O.jmeno, "
			+ "         P.idtyppracpom, P.zacatek, P.konecpomeru, P.konecUrciteDoby, P.konecZkusDoby, P.uvazHodTydne, P.dovoleneRocne, O.idditeodpoc1, O.idditeodpoc2, N.mzdSmenyHodinDenne, N.mzdSmenyDnuTydne) as A )";

	/**
	 * Default is the whole year with helpId 0; its empty title adds no text to the filter
	 * description.
	 */
	private FilterMesic filterMesic = new FilterMesic("", 1, 12, 0);

	/**
	 * Vytvori instanci service pro prehled zamestnancu
	 * 
	 * @param sessionManager
	 */
	public PrehledZamestnancuBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	public void setFilterMesice(FilterMesic filter) {
		filterMesic = filter;
		rebuildParameters();
	}

	/**
	 * Placeholders are replaced as plain text, and only int values are inserted. replaceAll
	 * replaces both occurrences of :mesicDo. The names contain no regex metacharacters, so they
	 * match literally.
	 */
	public String createSqlSubselect() {
		String sql = SQL;
		sql = sql.replaceAll(":mesicOd", "" + filterMesic.getFrom());
		sql = sql.replaceAll(":mesicDo", "" + filterMesic.getTo());
		sql = sql.replaceAll(":helpId", "" + filterMesic.getHelpId());
		return sql;
	}

	/**
	 * Třída pro uložení hodnot filtrů období
	 */
	public static class FilterMesic {

		private final String title;
		private final int from;
		private final int to;
		private final int helpId;

		public FilterMesic(String title, int from, int to, int helpId) {
			this.title = title;
			this.from = from;
			this.to = to;
			this.helpId = helpId;
		}

		@Override
		public String toString() {
			return title;
		}

		public int getFrom() {
			return from;
		}

		public int getTo() {
			return to;
		}

		public int getHelpId() {
			return helpId;
		}
	}

	@Override
	public void copyParamsFromOtherBL(WSViewBLImpl fromBL) {
		super.copyParamsFromOtherBL(fromBL);

		if (fromBL instanceof PrehledZamestnancuBLImpl) {
			PrehledZamestnancuBLImpl prehledZamestnancuFromBL = (PrehledZamestnancuBLImpl) fromBL;
			// The same FilterMesic instance is shared, and because its fields are final neither
			// view can alter the other's months.
			filterMesic = prehledZamestnancuFromBL.filterMesic;
		}
	}

	@Override
	public String getActualFiltersString(WSBundle bundle) {
		String result = super.getActualFiltersString(bundle);

		WSFilterLocalizator.ViewFilterLocalizator fl = WSFilterLocalizator.getViewFilterLocalizatorInstance(bundle);
		fl.addString(result);
		// A null filter or a blank title adds nothing to the description.
		if (filterMesic != null && !WSValidationUtil.isBlank(filterMesic.toString())) {
			String filterMesicStr = bundle.getLabelTitle("vybranaObdobiOdDo");
			filterMesicStr += ": " + filterMesic.toString();
			fl.addString(filterMesicStr);
		}
		return fl.getResult();
	}
}
