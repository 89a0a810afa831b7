/*
 * A static table of data-rights definitions for the Majetek module, held in a list that cannot be
 * changed at runtime. The third argument of each entry refers to the id of another entry, or is 0
 * for the first one. The first three and the fifth entry carry only an id, a key and that
 * reference. The four detailed entries also carry MAJ_MODUL, a TYP_DAT type, a form id and an
 * array of DataPravaRealType pairs, each made of a form id and a property name.
 */
package cz.talretro.service.dp;

import cz.talretro.service.MajetekFormConstants;

import cz.talretro.service.UctoFormConstants;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MajetekDataPravaDefinitions {

	/**
	 * Public ids of the four detailed entries, so other code can refer to them without repeating
	 * the numbers; the other ids in the list are literals.
	 */
	public static final int MAJ_SEZNAM = 1011;
	public static final int MAJ_UZIVATELE = 1012;
	public static final int LEA_SEZNAM = 1021;
	public static final int LEA_UZIVATELE = 1022;

    /**
     * Arrays.asList already refuses add and remove, and unmodifiableList also refuses set, so the
     * shared static list is read-only for all callers.
     */
    public static final List<DataPravaType> DATA_PRAVA_TYPES = Collections.unmodifiableList(Arrays.asList(
        new DataPravaType(57000,                                    "majetek000",           0),
        new DataPravaType(57002,                                    "majMajetek",           57000),
        new DataPravaType(MAJ_SEZNAM,                               "dPravDefMajSeznam",    57002,               MajetekFormConstants.MAJ_MODUL, UctoDataPravaDefinitions.TYP_DAT.TYP_MAJETKU,   UctoFormConstants.MAJ_TYPMAJ_ID,   new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.MAJ_MAJETEK_ID,             "typMajetku"), new DataPravaRealType(UctoFormConstants.MAJ_TYPMAJ_ID, "id")}),
        new DataPravaType(MAJ_UZIVATELE,                            "dPravDefMajUzivatele", 57002,               MajetekFormConstants.MAJ_MODUL, UctoDataPravaDefinitions.TYP_DAT.UZIVATEL,      UctoFormConstants.CIS_OSOBY_ID, new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.MAJ_MAJETEK_ID, "uzivatel")}              ),
        new DataPravaType(57006,                                    "majLeasing",           57000),
        new DataPravaType(LEA_SEZNAM,                               "dPravDefLeaSeznam",    57006,       MajetekFormConstants.MAJ_MODUL, UctoDataPravaDefinitions.TYP_DAT.TYP_LEASINGU,  UctoFormConstants.MAJ_TYPLEAS_ID,  new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.MAJ_LEASING_ID,  "typLeasingu"), new DataPravaRealType(UctoFormConstants.MAJ_TYPLEAS_ID, "id")}),
        new DataPravaType(LEA_UZIVATELE,                            "dPravDefLeaUzivatele", 57006,       MajetekFormConstants.MAJ_MODUL, UctoDataPravaDefinitions.TYP_DAT.UZIVATEL,      UctoFormConstants.CIS_OSOBY_ID, new DataPravaRealType[]{new DataPravaRealType(UctoFormConstants.MAJ_LEASING_ID, "uzivatel")}             )
        ));

    /*=========================================    constructors    =======================================*/
    private MajetekDataPravaDefinitions(){}

}
