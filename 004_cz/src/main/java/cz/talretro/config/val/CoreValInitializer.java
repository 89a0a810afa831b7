/*
 * Supplies a fixed table of validation settings, grouped under string keys, to the
 * WSAbstractValInitializer base class. Each nested holder class keeps one group as a static array
 * of WSValSetting entries. getValSettings pairs each key with its group into a single flat
 * two-dimensional array. The constructor passes the name "val.core" to the base class, and the
 * code shown here does not use that name further.
 */
package cz.talretro.config.val;

import cz.talretro.config.WSValSetting;

public class CoreValInitializer extends WSAbstractValInitializer {

    public CoreValInitializer() {
        super("val.core");
    }

    
    /**
     * Group for the key "vzor-core". Its single "id" entry fills almost every constructor
     * argument, while most entries in the other groups leave them null.
     */
    static class VzorCoreValSettings {
        static Object[] def = {

            new WSValSetting("id", "integer", Boolean.TRUE, 0, 10, "@!", 12, 2, 0.0D, 10000D, "###-######", null)
                    
        };
    }

    /**
     * Empty array, so the key "global" still appears in the table, paired with a zero-length
     * settings row.
     */
    static class GlobalValSettings {
        static Object[] def = {
        };
    }

    /**
     * Group for the key "cz.talretro.vo.WSColumn", with one entry per property name. The third
     * argument is Boolean.TRUE for some entries and null for others.
     */
    static class CzTalretroVoWSColumnValSettings {
        static Object[] def = {

            new WSValSetting("beanKey", "string", Boolean.TRUE, null, null, "@c", null, null, null, null, null, null)
                    ,
            new WSValSetting("filtrId", "integer", null, null, null, null, null, null, null, null, null, null)
                    ,
            new WSValSetting("orderDesc", "logic", null, null, null, null, null, null, null, null, null, null)
                    ,
            new WSValSetting("orderIndex", "integer", null, null, null, null, null, null, null, null, null, null)
                    ,
            new WSValSetting("poradi", "integer", Boolean.TRUE, null, null, null, null, null, null, null, null, null)
                    ,
            new WSValSetting("propName", "string", Boolean.TRUE, null, null, null, null, null, null, null, null, null)
                    ,
            new WSValSetting("sirka", "integer", Boolean.TRUE, null, null, null, null, null, null, null, null, null)
                    ,
            new WSValSetting("system", "logic", Boolean.TRUE, null, null, null, null, null, null, null, null, null)
                    ,
            new WSValSetting("uzivatelId", "integer", Boolean.TRUE, null, null, null, null, null, null, null, null,
                    null)
                    ,
            new WSValSetting("visible", "logic", Boolean.TRUE, null, null, null, null, null, null, null, null, null)
                    
        };
    }

    /**
     * Single entry whose only non-null argument, apart from the name and the type string, is the
     * fifth argument, set to 10.
     */
    static class CzTalretroVoWSLokCiselnikValSettings {
        static Object[] def = {

            new WSValSetting("ciselnik", "string", null, null, 10, null, null, null, null, null, null, null)
                    
        };
    }

    static class CzTalretroVoWSOknoValSettings {
        static Object[] def = {

            new WSValSetting("kodForm", "string", null, null, null, null, null, null, null, null, null, null)
                    ,
            new WSValSetting("sirka", "integer", null, null, null, null, null, null, null, null, null, null)
                    ,
            new WSValSetting("uzivatelId", "integer", null, null, null, null, null, null, null, null, null, null)
                    ,
            new WSValSetting("vyska", "integer", null, null, null, null, null, null, null, null, null, null)
                    ,
            new WSValSetting("x", "numeric", null, null, null, null, null, null, null, null, null, null)
                    ,
            new WSValSetting("y", "numeric", null, null, null, null, null, null, null, null, null, null)
                    
        };
    }

    static class CzTalretroVoWSSettingValSettings {
        static Object[] def = {

            new WSValSetting("hodnota", "string", null, null, null, null, null, null, null, null, null, null)
                    ,
            new WSValSetting("klic", "string", null, null, 50, "@c", null, null, null, null, null, null)
                    ,
            new WSValSetting("uzivatelId", "integer", null, null, null, null, null, null, null, null, null, null)
                    
        };
    }

    /**
     * Builds a new outer array on each call, but its odd rows are the shared static def arrays, so
     * any change made to them is visible to later callers. Even indices hold keys and odd indices
     * hold settings, giving 12 rows for six groups. For example, index 4 is the WSColumn key and
     * index 5 holds its ten entries.
     */
    @Override
    public Object[][] getValSettings() {
        // Alternating entries: a one-element key row followed by that key's settings.
        Object[][] VAL_SETTINGS = {
            {"vzor-core"},  VzorCoreValSettings.def,
            {"global"},  GlobalValSettings.def,
            {"cz.talretro.vo.WSColumn"},  CzTalretroVoWSColumnValSettings.def,
            {"cz.talretro.vo.WSLokCiselnik"},  CzTalretroVoWSLokCiselnikValSettings.def,
            {"cz.talretro.vo.WSOkno"},  CzTalretroVoWSOknoValSettings.def,
            {"cz.talretro.vo.WSSetting"},  CzTalretroVoWSSettingValSettings.def
        };

        return VAL_SETTINGS;
    }
}
