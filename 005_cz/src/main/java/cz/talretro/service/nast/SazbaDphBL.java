package cz.talretro.service.nast;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.nast.SazbaDph;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Looks up VAT rates valid for a date, rate group and country. A null argument drops that filter.
 */
public interface SazbaDphBL<T extends SazbaDph> extends WSValueObjectBL<T> {

    /**
     * Vrati databazi platnych sazeb DPH podle zadaneho data, typu sazby DPH
     * a statu.
     *
     * @param date platnost k datu date, null znamena, ze se nekontroluje platnost k datu
     * @param typSzbDph skupina platnych sazeb DPH, null znamena, ze se nefiltruje podle typu sazby DPH
     * @param stat stat, za ktery se sazba DPH pouziva. Null znamena, ze se sazba DPH nefiltruje podle statu.
     *
     * @return mapa platnych sazeb DPH k zadanemu datu pro dany typ sazby DPH.
     * @throws TooManySazebDphException V pripade, ze existuje vice sazeb daneho
     * obdobi a dane skupiny
     */
    public Map<String, SazbaDph> findSazbyDph(Calendar date, String typSzbDph, Stat stat) throws TooManySazebDphException,
            WSBusinessException;

    /**
     * Vrati seznam vsech platnych sazeb DPH, ktere se nachazi v urcene skupine k
     * urcenem datu a pro zadany stat.
     *
     * @param datum datum platnosti.
     * Null znamena, ze se nekontroluje platnost k datu
     * @param typSzbDph skupina
     * @param stat stat, za ktery se sazba DPH pouziva. Null znamena, ze se sazba DPH nefiltruje podle statu.
     * @return seznam vsech platnych sazeb DPH v urcene skupine
     */
    public List<SazbaDph> findAllSazbyDph(Calendar datum, String typSzbDph, Stat stat)
            throws WSBusinessException;

}
