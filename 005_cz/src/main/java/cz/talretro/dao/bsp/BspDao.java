/*
 * Returns Bsp rows that have a set idmeny different from idTuzMeny and a true vytvaretPreceneni
 * flag. Each must also have at least one ddoklint document of module POK or BAN that is not
 * storno, has a nonzero sumCelkem, and has a set idmeny differing from both the Bsp's and
 * idTuzMeny. Document dates use datUcto when ucetni is true and datVyst otherwise. Rows come back
 * as Bsp entities ordered by idbsp.
 */
package cz.talretro.dao.bsp;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.vo.dok.Bsp;

import java.util.Calendar;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BspDao {
    private static final Logger LOG = LoggerFactory.getLogger(BspDao.class);

    protected WSGenericDao dao;

    public BspDao(WSGenericDao dao) {
        this.dao = dao;
    }

    /**
     * The document date must not exceed datDoUO. When isPU is true and the Bsp has an idPrimUcet,
     * documents dated before datOdPrvnihoNeuzavrenehoUO are also excluded; otherwise there is no
     * lower bound.
     */
    public List<Bsp> getBanAPokSPohybemVJineNetuzemskeMene(Calendar datOdPrvnihoNeuzavrenehoUO, Calendar datOdUO, Calendar datDoUO,
            int idTuzMeny, boolean isPU) throws WSDaoException {
        // The CASE with ELSE true makes the lower date bound conditional inside a single where
        // clause. The period tests keep a Bsp whose iducetobdobiod period starts no later than
        // datDo and whose iducetobdobido period ends no earlier than datOd. A missing period or
        // null bound counts as open.
        String sqlQuery = "SELECT bsp.* FROM dbsp bsp "
                + "LEFT JOIN nucetobdobi ucetniObdobiOd ON ucetniObdobiOd.iducetobdobi = bsp.iducetobdobiod "
                + "LEFT JOIN nucetobdobi ucetniObdobiDo ON ucetniObdobiDo.iducetobdobi = bsp.iducetobdobido "
                + "WHERE EXISTS("
                + "     SELECT doklInt.idbsp"
                + "     FROM ddoklint doklInt"
                + "     WHERE doklInt.modul in ('POK', 'BAN')"
                + "         AND doklInt.idbsp = bsp.idbsp"
                + "         AND ( CASE WHEN :podvojUcto AND bsp.idPrimUcet IS NOT NULL THEN"
                + "                 (CASE "
                + "                 WHEN doklInt.ucetni THEN doklInt.datUcto "
                + "                 ELSE doklInt.datVyst END) >= :datOdPrvniNeuzavrene"
                + "             ELSE true END"
                + "         )"
                + "         AND ( CASE WHEN doklInt.ucetni THEN 	"
                + "                 doklInt.datUcto "
                + "                 ELSE doklInt.datVyst"
                + "             END"
                + "         ) <= :datDo"
                + "         AND NOT doklInt.storno"
                + "        AND doklInt.sumCelkem != 0"
                + "         AND doklInt.idmeny IS NOT NULL AND doklInt.idmeny != bsp.idmeny AND doklInt.idmeny != :idTuzMeny"
                + "     )"
                + "     AND (ucetniObdobiOd.platiOdData IS NULL "
                + "             OR  ucetniObdobiOd.platiOdData <= :datDo)"
                + "     AND (ucetniObdobiDo.platiDoData IS NULL "
                + "             OR  ucetniObdobiDo.platiDoData >= :datOd)"
                + "     AND bsp.vytvaretPreceneni"
                + "    AND bsp.idmeny IS NOT NULL AND bsp.idmeny != :idTuzMeny "
                + "ORDER BY bsp.idbsp";
        Session session = dao.currentSession();
        // addEntity without an alias maps the bsp.* columns onto Bsp, and the Calendar values are
        // bound as parameters.
        NativeQuery q = session.createNativeQuery(sqlQuery).addEntity(Bsp.class)
                .setParameter("podvojUcto", isPU)
                .setParameter("datOdPrvniNeuzavrene", datOdPrvnihoNeuzavrenehoUO)
                .setParameter("datDo", datDoUO)
                .setParameter("datOd", datOdUO)
                .setParameter("idTuzMeny", idTuzMeny);
        return q.list();
    }

}
