package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.vo.mzdy.PrehledPracPom;

/**
 * <b>Třída PrehledPracPomBLImpl.java :: </b> Funkcionalita SQL pohledu na organizační strukturu.
 * 
 */
public class PrehledPracPomBLImpl extends UctoViewBLImpl {
	private static final Class VO_CLAZZ = PrehledPracPom.class;

	/**
	 * Gives one row per pmzdsloz row of type kopie in the doba group. Each joined table is matched
	 * to its version valid on the last day of that row's month, and the left joins keep rows with
	 * no match. The row id is built from idmzdsloz and idstalamzdsloz, with 0 used when no wage
	 * row joins. Only wage components whose pcismzdsloz uuid is one of the four listed are joined.
	 * castMes takes zaklmzd when it is positive and castmzd otherwise, and the monthly wage of the
	 * relation when no wage row joins.
	 * The name is prijmeni followed by jmeno, trimmed so a missing part leaves no stray space.
	 */
	private static final String SQL =
			"(select BigID(S.idmzdsloz, coalesce(M.idstalamzdsloz,0)) as idPrehledPracPom, S.rok, S.mesic, " +
					"O.idosoba, O.idSkupOsob, O.idStredisko, " +
					"    O.funkce, O.osbCis, trim(both ' ' from coalesce(O.prijmeni,'') || ' ' || coalesce(O.jmeno,'')) as jmeno, " +
					"    P.idpracpom, P.zacatek as nastup, P.konecpomeru as ukonceni, P.konecZkusDoby as konecZkusDoby, " +
					"    P.konecUrciteDoby as konecUrciteDoby, P.pracrozvrhk, P.uvazhodtydne as uvazek, " +
					"    M.idstalamzdsloz, coalesce((case when M.zaklmzd > 0 then M.zaklmzd else M.castmzd end), P.mesicnimzda, 0) as castMes, coalesce(M.castkahod, 0) as castHod " +
					"from pmzdsloz as S " +
					"   left outer join pstalamzdsloz as M on (M.idpracpom = S.idpracpom and " +
					"    (M.datumod is null or M.datumod <= (date (S.rok || '-' || S.mesic || '-01') + interval '1 month' - interval '1 day')) and " +
					"    (M.datumdo is null or M.datumdo >= (date (S.rok || '-' || S.mesic || '-01') + interval '1 month' - interval '1 day')) and " +
					"     (select uuid from pcismzdsloz as C where C.idcismzdsloz = M.idcismzdsloz) in " +
					"       ('MESICNI MZDA', 'HODINOVA MZDA', 'UKOLOVA MZDA', 'ODMENA STAT.ORGANU'))" +
					"   left outer join posoba as O on (O.idosobahlav = S.idosoba and " +
					"    (O.platiod is null or O.platiod <= (date (S.rok || '-' || S.mesic || '-01') + interval '1 month' - interval '1 day')) and " +
					"    (O.platido is null or O.platido >= (date (S.rok || '-' || S.mesic || '-01') + interval '1 month' - interval '1 day')))" +
					"   left outer join ppracpom as P on (P.idpracpomhlav = S.idpracpom and " +
					"    (P.platiod is null or P.platiod <= (date (S.rok || '-' || S.mesic || '-01') + interval '1 month' - interval '1 day')) and " +
					"    (P.platido is null or P.platido >= (date (S.rok || '-' || S.mesic || '-01') + interval '1 month' - interval '1 day')))" +
					" where S.typslozkyk = 'typSlozky.kopie' and S.skupslozkyk = 'skupinaSlozky.doba'  " +
					")";

	/**
	 * Instantates a new service implementation.
	 * 
	 * @param sessionManager
	 *            session manager
	 */
	public PrehledPracPomBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	/**
	 * Returns the fixed query; nothing here depends on filters.
	 */
	public String createSqlSubselect() {
		return SQL;
	}

}
