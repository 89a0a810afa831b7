package cz.talretro.service.mzdy.impl;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.MzdyBLImpl;
import cz.talretro.service.mzdy.HlavNastavBL;
import cz.talretro.util.WSBeanModel;
import cz.talretro.vo.Platiable;
import cz.talretro.vo.WSValueObject;

import java.util.Calendar;
import java.util.Map;

/**
 * Pomocná třída s algoritmem "nastavPlatnostDo" pro nastavení od/do.
 *
 * @see cz.talretro.vo.Platiable
 */
public class PlatiOdDoHelper<T extends WSValueObject & Platiable> {
    /** Instance třídy, pro kterou vykoná helper metody */
    private final MzdyBLImpl<T> voBL;

    /**
     * Konstruktor třídy.
     *
     * @param voBL instance objektu implementujícího logiku
     */
    public PlatiOdDoHelper(final MzdyBLImpl<T> voBL) {
        this.voBL = voBL;
    }

    /**
     * Splits a setting at platneOd: the copy starts that day and the old one ends the day before.
     * voBL must implement HlavNastavBL, or the cast fails.
     */
    public T createNoveNastaveni(final Calendar platneOd,
        final T nastOld) throws WSBusinessException {
        T nastNew = voBL.cloneVo(nastOld);
        nastNew.setPlatiOd(platneOd);
        nastavPlatnostDo(nastOld, platneOd);
        ((HlavNastavBL)voBL).addNastaveni(nastNew, nastOld);
        return nastNew;
    }

    public T createNoveNastaveni(final Calendar platneOd,
        final T previousNastaveni, final T originalValue, final T sourceNastaveni) throws WSBusinessException {
    	
        T nastNew;
        // Pokud je zadana puvodni hodnota i zdrojove nastaveni, vychazi se ze zdrojoveho nastaveni
        if (originalValue != null && sourceNastaveni != null) {
            // Cloned before revertOld, so the copy keeps the edited values while the source gets
            // its original values back.
            nastNew = voBL.cloneVo(sourceNastaveni);
            // Vratit zdrojovemu nastaveni puvodni hodnoty zmenenych udaju
            revertOld(sourceNastaveni, originalValue);
            // Read before nastavPlatnostDo below overwrites previousNastaveni's platiDo. This
            // matters when previousNastaveni is also the source.
            nastNew.setPlatiDo(previousNastaveni.getPlatiDo()); //preneseni platnosti do
        } else {
            nastNew = voBL.cloneVo(previousNastaveni);
        }
        nastNew.setPlatiOd(platneOd);
        nastavPlatnostDo(previousNastaveni, platneOd);
        ((HlavNastavBL)voBL).addNastaveni(nastNew, previousNastaveni);
        return nastNew;
    }

    
    /**
     * Vrati do nastaveni původní hodnoty změněných vlastností.
     *
     * @param nastOld nastavení, kterému se vracejí hodnoty
     * @param originalValue vo s původními hodnotami
     */
    private void revertOld(final T nastOld, final T originalValue) {
        final Map<String, Object> changedValues = voBL.vratZmeneneHodnoty(nastOld, originalValue);
        // nastOld must be a WSBeanModel. Each changed property is written back by name.
        changedValues.forEach(((WSBeanModel) (Object) nastOld)::setValue);
    }

    /**
     * Nastavi zadanemu nastaveni platnost do na den pred zadanym datem.
     *
     * @param nastOld Puvodni nastaveni
     * @param platneOd Den platnosti zadavaneho nastaveni
     */
    public void nastavPlatnostDo(final T nastOld, final Calendar platneOd) {
        // Cloned so the caller's platneOd is not shifted. A platneOd of 1 March gives 29 February
        // in a leap year and 28 February otherwise.
        Calendar predPlatneDo = (Calendar) platneOd.clone();
        predPlatneDo.add(Calendar.DAY_OF_MONTH, -1);
        nastOld.setPlatiDo(predPlatneDo);
    }

}
