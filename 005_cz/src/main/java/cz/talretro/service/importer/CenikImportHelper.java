/*
 * Static helpers that find a Cenik by its EAN code and classify an item by whether it has a Cenik
 * and whether that Cenik is skladove.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.vo.cen.Cenik;

public final class CenikImportHelper {

	private CenikImportHelper() {
    }

	/**
	 * Najde ceník, pomocí EANu
	 */
	public static Cenik getCenikForEAN(WSValueObjectBL voBL, String eanKod) throws WSDaoLocalizedException {
		// A null voBL and a CenikNotFoundException both end in null, so callers cannot tell "no
		// logic" from "no match".
		if (voBL != null) {
			CenikBLImpl cenikBL2 = (CenikBLImpl) voBL.getVoBL(UctoFormConstants.CEN_AKT_ID);
			try {
				return cenikBL2.findCenik(eanKod, true);
	        } catch (CenikBLImpl.CenikNotFoundException e) {
	            //nic

	        }
		}
		return null;
	}

    public static TypPolozky getTypPolozky(Cenik cenik) {

        // A null cenik gives NECENIK; a Cenik with isSkladove() true gives CENIK_SKLAD, otherwise
        // CENIK_NESKLAD.
        return cenik != null ? (cenik.isSkladove() ? TypPolozky.CENIK_SKLAD : TypPolozky.CENIK_NESKLAD) : TypPolozky.NECENIK;
    }

    public enum TypPolozky {
        CENIK_SKLAD,
        CENIK_NESKLAD,
        NECENIK;

        /**
         * True for both Cenik-backed kinds; only NECENIK is not katalogova.
         */
        public boolean isKatalogova() {
            return this == CENIK_SKLAD || this == CENIK_NESKLAD;
        }

        public boolean isSkladova() {
            return this == CENIK_SKLAD;
        }
    }

}
