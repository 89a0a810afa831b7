/*
 * Keeps per-entity action-bean settings as nested Object arrays, with one entry for
 * HotovostniUhrada. Callers read them through getVosSettings, not VOS_SETTINGS directly.
 */
package cz.talretro.vo;

import cz.talretro.util.Cloner;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.HotovostniUhrada;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;

public interface UctoActionBeanSettings {

    public static Object[][][][] getVosSettings() {
        // Returns what Cloner's deepClone gives for VOS_SETTINGS, not the shared array itself.
        return Cloner.instance().deepClone(VOS_SETTINGS);
    }
    
    public static final Object[][][][] VOS_SETTINGS = {
        HotovostniUhradaBean.SETTING
    };

    
    public static class HotovostniUhradaBean {
        /**
         * Has eight rows in the order named by the inline comments, and a row's meaning comes from
         * its position. beforeEdit rows are triples of property name, class and name, and
         * afterEdit lists property names.
         */
        private static final Object[][][] SETTING = {
            //entityClass
            {
                new Object[] {
                    HotovostniUhrada.class
                }
            },
            //editControlled
            {
                new Object[] {false}
            },
            //afterDelete
            {
                new Object[] {}
            },
            //beforeCreate
            {
                new Object[] {}
            },
            //beforeEdit
            {
                {"typDokl", TypDokl.class, "typDokl"},
                {"pokladna", Bsp.class, "pokladna"},
                {"rada", Rada.class, "rada"}                    
            },
            //afterCreate
            new Object[][] {},
            //afterEdit
            {
                new Object[] {"castka", "datumUhrady", "kurzKDatuUhrady", "kurzKoef", "kurzMnozstvi", "zbytekZauctovat", "typDokl", "pokladna", "rada"}
            },
            //ajaxAction
            {
                new Object[] {}
            }
      };
      
    }
}
