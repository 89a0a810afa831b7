/*
 * Lists rows of ppracpom whose version is valid today, each joined to the posoba version valid
 * today. Only rows with no konecPomeru, or with a konecPomeru in the current year, are kept. The
 * SQL is handed to the parent view service as a subselect, and its idPrehledPracPomJmhz alias is
 * the primary key. The constructor binds the view to the PER_PRAC_POM form. copyViewVoToVo keeps
 * six relation-style properties out of the parent copy.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.mzdy.PrehledPracPomJmhz;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Service pro prehled platnych pracovnich pomeru pro JMHZ v aktualnim roce
 *
 */
public class PrehledPracPomJmhzBLImpl extends UctoViewBLImpl<PrehledPracPomJmhz> {

    private static final Logger LOG = LoggerFactory.getLogger(PrehledPracPomJmhzBLImpl.class);
	
	private static final Class<PrehledPracPomJmhz> VO_CLAZZ = PrehledPracPomJmhz.class;

	/**
	 * A null platiOd or platiDo counts as an open bound. In a 2024 run, a row ending in 2023 is
	 * dropped, while one with a null konecPomeru stays. idpracpom appears twice, once as the view
	 * key and once as idPracPom.
	 */
	private static final String SQL =
		"(SELECT "
		+ "    P.idpracpom as idPrehledPracPomJmhz, "
		+ "    P.idpracpom as idPracPom, "
		+ "    O.osbCis, "
		+ "    trim(both ' ' from coalesce(O.prijmeni,'') || ' ' || coalesce(O.jmeno,'')) as jmeno, "
		+ "    O.idosoba as idOsoba, "
		+ "    P.idpracpomhlav as idPracPomHlav, "
		+ "    P.idtyppracpom as idTypPracPom, "
		+ "    O.idSkupOsob, "		
		+ "    O.idStredisko, "
		+ "    P.zacatek, P.konecPomeru, P.zamNenastoupil, "
		+ "    P.idPpv, P.pracovniRezimK, P.nepretrzityProvoz, P.praceProbihaK, "
		+ "    P.mistoVykPracePredpokl, P.mistoVykPracePracSmlouva, "
		+ "    P.mistoVykPracePracSmlouvaObec, P.mistoVykPraceObecPracSmlouvaKod, "
		+ "    P.mistoVykPraceObec, P.mistoVykPraceObecKod, "
		+ "    P.prispevekApz, P.nastrojApzK, P.profeseKod, P.poziceNazev, "
		+ "    P.vedouciPozice, P.blizsiUrceniPpvK, P.profeseMinVzdelaniK, P.postaveniVZamestnani "

		+ "FROM ppracpom P "
		+ "INNER JOIN posoba O "
		+ "ON O.idosobahlav = P.idosoba "
		+ "    AND (O.platiOd IS NULL OR O.platiOd <= CURRENT_DATE) "
		+ "AND (O.platiDo IS NULL OR O.platiDo >= CURRENT_DATE) "
		+ "WHERE "
        + "    (P.platiOd IS NULL OR P.platiOd <= CURRENT_DATE) "
        + "AND (P.platiDo IS NULL OR P.platiDo >= CURRENT_DATE) "
        + "    AND (P.konecPomeru IS NULL OR EXTRACT(YEAR FROM P.konecPomeru) = EXTRACT(YEAR FROM CURRENT_DATE)) "
        + ")";

	/**
	 * Vytvori instanci service pro prehled pracovnich pomeru JMHZ
	 * 
	 * @param sessionManager
	 */
	public PrehledPracPomJmhzBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
		setMasterBeanFormId(MzdyFormConstants.PER_PRAC_POM_ID);
		// This name must match the idPrehledPracPomJmhz alias in SQL.
		setPkPropertyName("idPrehledPracPomJmhz");
	}

	public String createSqlSubselect() {
		return SQL;
	}

	@Override
	public void copyParamsFromOtherBL(WSViewBLImpl fromBL) {
		// Only the parent parameters are carried over, because this view has no filter of its own.
		super.copyParamsFromOtherBL(fromBL);
	}

    private static final Set<String> FK_PROPERTIES = Set.of(
            "osoba", "pracPom", "pracPomHlav", "typPracPom", "skupOsob", "stredisko"
    );

    @Override
    public boolean copyViewVoToVo(WSViewVo viewVo, PrehledPracPomJmhz destVo, String propertyName) {
        // For names in FK_PROPERTIES, such as "osoba", it returns false without calling the parent
        // copy. Other names, such as "jmeno", go to super.
        if (FK_PROPERTIES.contains(propertyName)) {
            return false;
        }
        return super.copyViewVoToVo(viewVo, destVo, propertyName);
    }
}
