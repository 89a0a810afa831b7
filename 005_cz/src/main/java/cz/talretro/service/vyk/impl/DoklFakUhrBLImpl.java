/*
 * Lists invoices available for settlement against one internal document, each with the amount
 * still to pay in base and foreign currency. setParameters stores the document id, module list and
 * optional firm, and createSqlSubselect splices them into the SQL. convertToDoklFak turns a result
 * row into a DoklFak.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.vyk.DoklFakUhr;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoklFakUhrBLImpl extends UctoViewBLImpl<DoklFakUhr> implements PrilohableBL{


    private static final Logger LOG = LoggerFactory.getLogger(DoklFakUhrBLImpl.class);
    private static final Class VO_CLAZZ = DoklFakUhr.class;


     /**
      * The first branch returns invoices linked to :idDoklInt through dvazebtab by a payment or
      * deposit-payment link. The second adds non-cancelled invoices in the listed modules that are
      * not marked paid, optionally narrowed by :firma. UNION drops rows that appear in both
      * branches.
      */
     private static final String SQL =
         "(select D.*, (sumcelkem - juhsum) as zbyvauhradit, (sumcelkemmen - juhsummen) as zbyvauhraditmen "+
         "from dvazebtab as V, ddoklfak as D "+
         "where "+
         "  V.idtaba = D.iddoklfak and V.idtabb = :idDoklInt and typvazbyk in ('typVazbyDokl.uhrada', 'typVazbyDokl.uhradaZALOHY') "+

         "union "+

         "select *, (sumcelkem - juhsum) as zbyvauhradit, "+
         "(sumcelkemmen - juhsummen) as zbyvauhraditmen "+
         "from ddoklfak "+
         "where storno = false " +
         "  and (stavuhrk is null or (stavuhrk not in ('stavUhr.uhrazeno', 'stavUhr.uhrazenoRucne'))) "+
         " and modul in (:moduly) :firma)"
         ;

     /**
      * These defaults, -1 as the document id and all four invoice modules, apply until
      * setParameters is called.
      */
     private int idDoklInt = -1;
     private String[] moduly = new String[] {"FAV","FAP","PHL","ZAV"};
     private Adresar firma;

     public DoklFakUhrBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }


    public void setParameters(int idDoklInt, String[] moduly, Adresar firma){
        this.idDoklInt = idDoklInt;
        this.moduly = moduly;
        this.firma = firma;
        this.rebuildParameters();
    }

    public String createSqlSubselect() {
        // Quotes each module and joins them with ", ", e.g. {"FAV","PHL"} becomes 'FAV', 'PHL'.
        // The firm condition lands only in the second branch.
        StringBuilder mod = new StringBuilder("");
        for (String modul:moduly){
            if (mod.length() > 0){
                mod.append(", ");
            }
            mod.append("'");
            mod.append(modul);
            mod.append("'");
        }

        String firmaFil = "";
        if (firma != null){
            firmaFil = " and idfirmy = " + firma.getId();
        }

        String sql = SQL.replace(":moduly", mod.toString());
        sql = sql.replace(":idDoklInt", ""+idDoklInt);
        sql = sql.replace(":firma", firmaFil);
        return sql;
    }

    public DoklFak convertToDoklFak(DoklFakUhr doklUhr) {
        DoklFak df = new DoklFak();
        // Copies each property this BL knows that the row can read and DoklFak can write; all
        // other properties keep their DoklFak defaults.
        for (String propertyName : getAllPropertiesNames()) {
            if (doklUhr.containsReadableProperty(propertyName) && df.containsWritableProperty(propertyName)) {
                Object value = doklUhr.getValue(propertyName);
                df.setValue(propertyName, value);
            }
        }
        return df;
    }

}
