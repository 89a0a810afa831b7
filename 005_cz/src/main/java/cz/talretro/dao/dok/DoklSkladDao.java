/*
 * Answers yes/no questions about a stock document. Each check hands a native subquery to exists,
 * which wraps it in select exists(...) and binds the document id to the idDokl parameter. The
 * result is a single boolean per call.
 */
package cz.talretro.dao.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.vo.dok.DoklSklad;

import org.hibernate.Session;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * DAO pro skladový doklad
 */
public class DoklSkladDao {
    
    private static final Logger LOG = LoggerFactory.getLogger( DoklSkladDao.class );
        
    protected WSGenericDao dao;

    /**
     * Both query constants and the binding in exists use this parameter name, so all three must
     * change together.
     */
    private static final String ID_DOKL_SKLAD = "idDokl";
    /**
     * Starts from the given transfer issue, follows its hlavaSklPrevod link to the linked document
     * (idtabb), and is true when some FIFO link consumes any receipt line of that linked document.
     */
    private static final String IS_PREVODKA_VYDEJ_A_PREVODKA_PRIJEM_JE_VYSKLADNENA = 
        "select d.iddoklsklad, vt.idvazby from ddoklsklad as d " +
        "    join dvazebtab vt on d.iddoklsklad = vt.idtaba and vt.modula = 'SKL' " +
        "         and vt.modulb = 'SKL' " +
        "         and vt.typvazbyk = 'typVazbyDokl.hlavaSklPrevod' " +
        "where d.iddoklsklad = :"+ID_DOKL_SKLAD+" and " +
        "                    exists(select f.idfifovazby " +
        "                           from sfifovazby as f " +
        "                           where f.idpolskladprijem in " +
        "                                (select p.idpolsklad " +
        "                                 from dpolsklad as p " +
        "                                 where p.iddoklsklad = vt.idtabb))";
    /**
     * Here the given document must be the target side (idtabb) of an SKL-to-SKL hlavaSklKus link,
     * the opposite direction from the transfer check.
     */
    private static final String IS_VYDEJ_MATERIALU_DO_VYROBY =
        "select v.idvazby from dvazebtab as v where v.modula = 'SKL' and v.modulb = 'SKL' "+
        "   and v.typvazbyk = 'typVazbyDokl.hlavaSklKus' and v.idtabb = :"+ID_DOKL_SKLAD;

    
    public DoklSkladDao( WSGenericDao dao) {
        this.dao = dao;
    }

    /** Je k převodce (výdeji) navázaná převodka (příjem), ze které už bylo vyskladněno? */
    public boolean isPrevodkaVydejAPrevodkaPrijemJeVyskladnena( DoklSklad vo ) throws WSDaoException {
        return exists(vo, IS_PREVODKA_VYDEJ_A_PREVODKA_PRIJEM_JE_VYSKLADNENA );
    }
    
    /** Je skladový doklad výdej materiálu do výroby? */
    public boolean isVydejMaterialuDoVyroby(DoklSklad vo) throws WSDaoException {
        return exists(vo, IS_VYDEJ_MATERIALU_DO_VYROBY );
    }



    /** Existuje výsledek předaného dotazu? */
    private boolean exists(DoklSklad vo, String query) throws WSDaoException {
        final Session session = dao.currentSession();
        // Wrapping the query in exists returns one boolean row, however many rows the inner query
        // would produce.
        final Query q = session.createNativeQuery( String.format("select exists(%s)", query));
        q.setParameter(ID_DOKL_SKLAD, vo.getId());
        // Comparing with Boolean.TRUE turns a null result, or any non-Boolean one, into false.
        return (Boolean.TRUE.equals(q.uniqueResult()));
    }

}
