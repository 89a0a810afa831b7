package cz.talretro.service.dp;

import cz.talretro.service.MajetekFormConstants;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MajetekDataPravaDefinitions {

	public static final int MAJ_SEZNAM = 1011;
	public static final int MAJ_UZIVATELE = 1012;
	public static final int LEA_SEZNAM = 1021;
	public static final int LEA_UZIVATELE = 1022;

    /**
     * Each entry's third argument is its parent id: 57000 has parent 0, and the others hang under
     * 57002 or 57006. The list is unmodifiable, so callers cannot change it.
     */
    public static final List<DataPravaType> DATA_PRAVA_TYPES = Collections.unmodifiableList(Arrays.asList(
        new DataPravaType(57000,                                    "majetek000",           0),
        new DataPravaType(57002,                                    "majMajetek",           57000),
        new DataPravaType(MAJ_SEZNAM,                               "dPravDefMajSeznam",    57002,               MajetekFormConstants.MAJ_MODUL, UctoDataPravaDefinitions.TYP_DAT.TYP_MAJETKU,   57004,   new DataPravaRealType[]{new DataPravaRealType(57002,             "typMajetku"), new DataPravaRealType(57004, "id")}),
        new DataPravaType(MAJ_UZIVATELE,                            "dPravDefMajUzivatele", 57002,               MajetekFormConstants.MAJ_MODUL, UctoDataPravaDefinitions.TYP_DAT.UZIVATEL,      20024, new DataPravaRealType[]{new DataPravaRealType(57002, "uzivatel")}              ),
        new DataPravaType(57006,                                    "majLeasing",           57000),
        new DataPravaType(LEA_SEZNAM,                               "dPravDefLeaSeznam",    57006,       MajetekFormConstants.MAJ_MODUL, UctoDataPravaDefinitions.TYP_DAT.TYP_LEASINGU,  57005,  new DataPravaRealType[]{new DataPravaRealType(57006,  "typLeasingu"), new DataPravaRealType(57005, "id")}),
        new DataPravaType(LEA_UZIVATELE,                            "dPravDefLeaUzivatele", 57006,       MajetekFormConstants.MAJ_MODUL, UctoDataPravaDefinitions.TYP_DAT.UZIVATEL,      20024, new DataPravaRealType[]{new DataPravaRealType(57006, "uzivatel")}             )
        ));

    /*=========================================    constructors    =======================================*/
    private MajetekDataPravaDefinitions(){}

}
