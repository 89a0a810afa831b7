/*
 * Builds a GenKusovnikUzelHelper whose nodes are all Kusovnik rows sharing the given node's otec
 * Cenik id and level, read through the business layer. A read failure propagates as
 * WSDaoException.
 */
package cz.talretro.uiswing.util;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.cen.impl.KusovnikBLImpl;
import cz.talretro.vo.cen.Kusovnik;

import java.util.List;

/**
 * Zaobaluje správu kusovníku cen jako uzl.
 * 
 */
public class KusovnikUzelHelper extends GenKusovnikUzelHelper  {

    public KusovnikUzelHelper(KusovnikBLImpl kusovnikBL, Kusovnik kus) throws WSDaoException {
        super(kusovnikBL);
        WSFilters.WSFilter filterHladina = WSFilters.and(
                WSFilters.eq("otecCenik", kus.getOtecCenik().getId()),
                WSFilters.eq("hladina", kus.getHladina()));
        List<Kusovnik> uzly = kusovnikBL.readTO(filterHladina);
        this.setUzly(uzly);
    }
}
