/*
 * Holds a fixed list of data-right types that the static initializer builds once.
 */
package cz.talretro.service.dp;

import cz.talretro.service.MzdyFormConstants;

import cz.talretro.service.UctoFormConstants;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MzdyDataPravaDefinitions extends MzdyFormConstants {



	public static final List<DataPravaType> DATA_PRAVA_TYPES;
	static {
		final List<DataPravaType> types = new ArrayList<DataPravaType>();
		types.add(new DataPravaType(58000, "zamestnanc000", 0));
		// Passes 58000, the number of the entry above, in the slot where that entry passes 0, and
		// lists three DataPravaRealType pairs: its own form with "id" and two other forms with
		// "skupOsob".
		types.add(
				new DataPravaType(58116, "dPravDefSkupOsob", 58000,
						"MZD", UctoDataPravaDefinitions.TYP_DAT.SKUPINA_OSOB, MzdyFormConstants.PER_SKUP_OSOB_ID, new DataPravaRealType[]{new DataPravaRealType(MzdyFormConstants.PER_SKUP_OSOB_ID,"id"),
						new DataPravaRealType(UctoFormConstants.PER_OSOBA_ID,"skupOsob"),
						new DataPravaRealType(UctoFormConstants.PER_AKTUAL_MZDY_B_ID,"skupOsob")
						}));
		// The list is wrapped as unmodifiable, so callers cannot add or remove types after class
		// initialization.
		DATA_PRAVA_TYPES = Collections.unmodifiableList(types);
	}
}
