/*
 * Returns a fixed SQL subselect that keeps, for each main serial number, only the record with the
 * highest idvyrobnicislo. It joins that record to its receiving stock item and stock document.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.vo.vyk.VyrCislaHlav;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VyrCislaHlavBLImpl extends UctoViewBLImpl <VyrCislaHlav> {

    private static final Logger LOG=LoggerFactory.getLogger(VyrCislaHlavBLImpl.class);

    private static final Class VO_CLAZZ = VyrCislaHlav.class;
    

    public VyrCislaHlavBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * Vrací poslední záznam výrobního čísla pro každé hlavní výrobní číslo.
     * @return
     */
    public String createSqlSubselect() {
        return SQL;
    }
    

    /**
     * vydano is true when the latest record has any of the three issue columns set; records with a
     * null idvyrobnicislohlav fall into one shared group under group by.
     */
    private static final String SQL="(select idvyrobnicislohlav as idvyrcislahlav, V.kod, V.idcenik, V.idskladu as idsklad, (V.idpolskladvydej is not null or V.idpolfakvydej is not null or V.idpolintvydej is not null) as vydano, " 
        +" P.nazev as nazev, P.datvyst as datPrij, P.cenamj, D.kod as kodPrij "
        +" from svyrobnicislo as V left outer join dpolsklad as P on P.idpolsklad = V.idpolskladprijem " 
        +"   left outer join ddoklsklad as D on P.iddoklsklad = D.iddoklsklad "
        +" where V.idvyrobnicislo in " 
        +"   (select max(idvyrobnicislo) from svyrobnicislo group by idvyrobnicislohlav)"
        +")";
    
}
