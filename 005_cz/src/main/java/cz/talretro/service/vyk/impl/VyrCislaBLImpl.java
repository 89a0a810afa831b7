/*
 * Builds a SQL subselect that lists serial-number records together with the document item and
 * document each one is linked to. It produces one query per entry of SLOUPCE and joins them with
 * union. setFilterVyrCislaHlav stores an optional main serial number and then calls
 * rebuildParameters. createSqlSubselect reads that stored value to narrow every branch. The
 * default table view hides the internal id columns.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.vo.vyk.VyrCisla;

import java.util.Set;

public class VyrCislaBLImpl extends UctoViewBLImpl {

    private static final Class VO_CLAZZ = VyrCisla.class;
    

    /**
     * Slouží pro tvorbu dotazu: vlastnost; table; subModulColumn
     */
    private static final String[][] SLOUPCE=new String[][]{
        //skladové doklady
        new String[]{"idpolskladprijem","sklad","false"},
        new String[]{"idpolskladvydej","sklad","false"},  

        //faktury
        new String[]{"idpolfakprijem","fak","D.prodejka"},
        new String[]{"idpolfakvydej","fak","D.prodejka"},
        
        //interní doklady
        new String[]{"idpolintprijem","int","D.zapocet"},
        new String[]{"idpolintvydej","int","D.zapocet"}
    };

    /**
     * Null means no filter, so every main serial number is listed; only setFilterVyrCislaHlav
     * assigns it.
     */
    private Integer idHlav;
    
    public VyrCislaBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    
    public void setFilterVyrCislaHlav(Integer idHlav) {
        this.idHlav = idHlav;
    	// Called after the field is assigned, so that whatever it rebuilds already sees the new
    	// filter value.
    	rebuildParameters();
    }
    /**
     * Sestaví sjednocení dotazů pro všechny sloupce SLOUPCE,
     * volitelně omezené na hlavní výrobní číslo.
     * @return
     */
    public String createSqlSubselect() {
        StringBuilder sql=new StringBuilder("(");
        //spoj
        for(int i=0;i<SLOUPCE.length;i++){
            // The separator goes only before the second and later branches, so the text never
            // starts with union.
            if(i>0)sql.append("\n union \n");
            // For example, i = 2 yields poradi 2, C.idpolfakprijem, joins to dpolfak and ddoklfak,
            // and subModul D.prodejka; poradi is the second BigID argument, so each branch passes
            // a different value.
            String subSql=SQL
                    .replace(":poradi", i+"")
                    .replace(":vlastnost", SLOUPCE[i][0])
                    .replace(":table", SLOUPCE[i][1])
                    .replace(":subModulColumn", SLOUPCE[i][2]);
            sql.append(subSql);
        }
        sql.append(")");
        
        // An empty string makes the :nextWhere placeholder vanish when no main number is set.
        String nextWhere="";
        if (this.idHlav != null) {
            nextWhere=" and C.idvyrobnicislohlav = "+ this.idHlav;
        }
        // :nextWhere is replaced once in the joined text, so the filter lands in every union
        // branch.
        return sql.toString().replace(":nextWhere", nextWhere);
    }
    
    /**
     * The C2 join looks for records of the same main number that have none of the three issue
     * columns set; vydano is true when no such record is found.
     */
    private static final String SQL="select BigID(C.idvyrobnicislo, :poradi) as idvyrcisla, C.kod, C.idcenik, C.idskladu as idsklad, C.idvyrobnicislohlav,  C.:vlastnost as idPol, D.iddokl:table as idDokl, P.modul as modul, 'modulUcetni.'||P.modul as modulK,  D.kod as doklad, D.idfirmy, D.idtypdokl, D.datvyst, D.typpohybuk,  (C2.idvyrobnicislo is null) as vydano,  :subModulColumn as subModul  from svyrobnicislo as C left outer join dpol:table as P on C.:vlastnost = P.idpol:table "
    + "    left outer join ddokl:table as D on P.iddokl:table = D.iddokl:table "
    + "    left outer join svyrobnicislo as C2 on C.idvyrobnicislohlav = C2.idvyrobnicislohlav and "
    + "        (C2.idpolskladvydej is null and C2.idpolfakvydej is null and C2.idpolintvydej is null) "
    + "where C.:vlastnost is not null :nextWhere";
    
    
    @Override
    protected Set<String> createDefaultVisibleProperties() {
        // Removes id and module columns from the inherited default set so they stay out of the
        // table.
        Set<String> vp = super.createDefaultVisibleProperties();
     // Skryj v tabulce
        vp.remove("idVyrCisla");
        vp.remove("idDokl");
        vp.remove("idPol");
        vp.remove("modul");
        vp.remove("vyrobniCisloHlav");
        return vp;
    }
}
