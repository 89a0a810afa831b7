/*
 * Lists documents linked to a master document or to an order, in one of two modes chosen by the
 * SQL template. For a document, findVazbyDokladu gets its id, module and a depth limit; for an
 * order, four document tables are unioned on idZakazky. All setters end in setParameters, which
 * requires a depth exactly when the template contains :urovenLimit, stores the values and rebuilds
 * parameters. createSqlSubselect then fills the stored values into the template.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.vo.UctoLokCiselniky;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.vyk.VazebniDoklad;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VazebniDokladBLImpl extends WSViewBLImpl<VazebniDoklad> implements UctoLokCiselniky {
	
	private static final Logger LOG = LoggerFactory.getLogger(VazebniDokladBLImpl.class);

    private static final Class<VazebniDoklad> VO_CLAZZ = VazebniDoklad.class;

    /**
     * Whether the stored SQL contains this placeholder decides whether a depth limit applies.
     */
    private static final String UROVEN_LIMIT_PARAMETER = ":urovenLimit";
    private static final String SQL_REK = "(select * from findVazbyDokladu(:idDokl, ':modulDokl', :urovenLimit))";
    /**
     * Each branch passes BigID a different second argument, 0 to 3, for its table, and every row
     * gets level 1 and idVazby -1.
     */
    private static final String SQL_ZAK = "(select BigID(D.idDoklFak, 0) as idVazebniDoklad, -1 as idVazby, null as typVazbyK, D.idDoklFak as idDokl, D.modul, 'modulUcetni.'||D.Modul as ModulK, D.storno, D.kod, D.varSym, D.datVyst, D.datUcto, D.sumCelkem, D.sumCelkemMen, D.popis, D.poznam, D.idTypDokl, D.idMeny, D.idUziv, 1 as uroven, D.stavUhrK as stavK,D.nazFirmy, D.mesto, D.juhSum, D.juhSumMen, D.prodejka as subModul from dDoklFak as D where D.idZakazky=:idDokl union \nselect BigID(D.idDoklInt, 1) as idVazebniDoklad, -1 as idVazby, null as typVazbyK, D.idDoklInt as idDokl, D.modul, 'modulUcetni.'||D.Modul as ModulK, D.storno, D.kod, D.varSym, D.datVyst, D.datUcto, D.sumCelkem, D.sumCelkemMen, D.popis, D.poznam, D.idTypDokl, D.idMeny, D.idUziv, 1 as uroven, D.stavUzivK as stavK,D.nazFirmy, D.mesto, 0 as juhSum, 0 as juhSumMen, D.zapocet as subModul from dDoklInt as D where D.idZakazky=:idDokl union \nselect BigID(D.idDoklSklad, 2) as idVazebniDoklad, -1 as idVazby, null as typVazbyK, D.idDoklSklad as idDokl, D.modul, 'modulUcetni.'||D.Modul as ModulK, D.storno, D.kod, D.varSym, D.datVyst, D.datUcto, D.sumCelkem, D.sumCelkemMen, D.popis, D.poznam, D.idTypDokl, D.idMeny, D.idUziv, 1 as uroven, D.stavUzivK as stavK,D.nazFirmy, D.mesto, 0 as juhSum, 0 as juhSumMen, false as subModul from dDoklSklad as D where D.idZakazky=:idDokl union \nselect BigID(D.idDoklObch, 3) as idVazebniDoklad, -1 as idVazby, null as typVazbyK, D.idDoklObch as idDokl, D.modul, 'modulUcetni.'||D.Modul as ModulK, D.storno, D.kod, D.varSym, D.datVyst, D.datUcto, D.sumCelkem, D.sumCelkemMen, D.popis, D.poznam, D.idTypDokl, D.idMeny, D.idUziv, 1 as uroven, D.stavUzivK as stavK,D.nazFirmy, D.mesto, D.juhSum, D.juhSumMen, false as subModul from dDoklObch as D where D.idZakazky=:idDokl)";

    private String sql;
    private int idDokl;
    private String modul;
    /**
     * Null in order mode, where no depth applies.
     */
    private Integer urovenParameter;

	public VazebniDokladBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
        // Starts in document mode with id -1, an empty module and depth 5.
        setParameters(SQL_REK, -1 , "", 5);
    }

    public void setMasterVO(Doklad doklad, Zakazka zakazka) {
        // A document takes precedence when both are given; with neither, the previous parameters
        // stay.
        if(doklad != null) {
            setMasterDoklad(doklad, 5);
        } else if(zakazka != null) {
            setZakazka(zakazka);
        }
    }

    public void setMasterDoklad(Doklad doklad, int uroven) {
        int id = doklad.getId();
        String sql = SQL_REK;
        String modul = doklad.getModul();
        setParameters(sql, id, modul, uroven);
    }

    public void setZakazka(Zakazka zakazka) {
        int id = zakazka.getId();
        String sql = SQL_ZAK;
        // The depth must be null here because SQL_ZAK has no :urovenLimit, so passing a number
        // would throw.
        setParameters(sql, id, "", null);
    }

    public boolean isUrovenParameterSupported() {
        return urovenParameter != null;
    }

    /**
     * Reruns with the depth one higher, for example 5 to 6, keeping the SQL, id and module. In
     * order mode it does nothing.
     */
    public void incrementUroven() {
        if(isUrovenParameterSupported()) {
            setParameters(sql, idDokl, modul, urovenParameter + 1);
        }
    }

    private void setParameters(String sql, int idDokl, String modul, Integer uroven) {
        final boolean urovenParameterSupported = sql.contains(UROVEN_LIMIT_PARAMETER);

        // These checks run before any field changes, so a rejected call keeps the previous
        // parameters. SQL_REK with null throws, and so does SQL_ZAK with a number.
        if(urovenParameterSupported && uroven == null) {
            throw new IllegalArgumentException("uroven is required");
        }
        if(!urovenParameterSupported && uroven != null) {
            throw new IllegalArgumentException("uroven is not supported");
        }

        this.sql = sql;
        this.idDokl = idDokl;
        this.modul = modul;
        this.urovenParameter = uroven;

        rebuildParameters();
    }

    public String createSqlSubselect() {
        String aSQL = sql.replace(":idDokl", "" + idDokl);
        // Id 17, module X and depth 5 give findVazbyDokladu(17, 'X', 5). SQL_ZAK has no module
        // placeholder, so its empty module changes nothing, while all four of its :idDokl are
        // replaced.
        aSQL = aSQL.replace(":modulDokl", modul);

        if(isUrovenParameterSupported()) {
            aSQL = aSQL.replace(UROVEN_LIMIT_PARAMETER, String.valueOf(urovenParameter));
        }

        return aSQL;
    }

}
