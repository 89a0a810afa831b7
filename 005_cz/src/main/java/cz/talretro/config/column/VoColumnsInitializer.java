/*
 * Supplies, through getColumns, the column table for the single class cz.talretro.vo.WSLokCiselnik
 * under the key "col.ucto.vo", in the same shape as UsesColumnsInitializer.
 */
package cz.talretro.config.column;

import cz.talretro.vo.WSColumn;

public class VoColumnsInitializer extends WSAbstractColumnsInitializer {
    public VoColumnsInitializer() {
        super("col.ucto.vo");
    }

    @Override
    public WSColumn[] getColumns() {
        // Every flag here is true, and id and lastUpdate take last values 0 and 1, unlike their
        // false, higher-numbered entries in the uses table.
        final WSColumn[] COLUMNS = {
        	new WSColumn("ciselnik","cz.talretro.vo.WSLokCiselnik",176,true,3),
        	new WSColumn("id","cz.talretro.vo.WSLokCiselnik",40,true,0),
        	new WSColumn("kod","cz.talretro.vo.WSLokCiselnik",110,true,2),
        	new WSColumn("lastUpdate","cz.talretro.vo.WSLokCiselnik",150,true,1),
        	new WSColumn("platiDo","cz.talretro.vo.WSLokCiselnik",50,true,6),
        	new WSColumn("platiOd","cz.talretro.vo.WSLokCiselnik",50,true,5),
        	new WSColumn("poradi","cz.talretro.vo.WSLokCiselnik",50,true,4),
        	new WSColumn("visible","cz.talretro.vo.WSLokCiselnik",70,true,7)
        };
        return COLUMNS;
    }

}
