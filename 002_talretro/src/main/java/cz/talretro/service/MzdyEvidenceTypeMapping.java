/*
 * Registers the payroll module's evidence types, each with an import status and one or more form
 * ids, through the inherited putMappings when the class is initialised.
 * MzdyModulInitializer.initForms calls init(), which only logs, but the call forces that class
 * initialisation. Some entries list several form ids, given either as constants from
 * UctoFormConstants or MzdyFormConstants or as plain numbers.
 */
package cz.talretro.service;

import cz.talretro.api.EvidenceType;
import cz.talretro.api.ImportStatus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The class is final and has a private constructor, so it is never instantiated outside this file;
 * it exists only to hold and register the static table.
 */
public final class MzdyEvidenceTypeMapping extends EvidenceTypeMapping {

	/**
	 * Package-private; within the class it is used only by init().
	 */
	static final Logger LOG = LoggerFactory.getLogger(MzdyEvidenceTypeMapping.class);

	/**
	 * Mapování evidencí mzdového modulu na stav importu a id formulářů.
	 */
	public static EvidenceTypeMapping[] mzdyMappings = {
		new EvidenceTypeMapping(EvidenceType.OSOBA_HLAVICKA, ImportStatus.NOT_DOCUMENTED, UctoFormConstants.PER_OSOBA_HLAV_ID),
		new EvidenceTypeMapping(EvidenceType.OSOBA, ImportStatus.NOT_DOCUMENTED, UctoFormConstants.PER_OSOBA_ID),
		new EvidenceTypeMapping(EvidenceType.SKUPINA_OSOB, ImportStatus.NOT_DOCUMENTED, MzdyFormConstants.PER_SKUP_OSOB_ID),
		new EvidenceTypeMapping(EvidenceType.DITE, ImportStatus.NOT_DOCUMENTED, MzdyFormConstants.PER_OSOBA_BLIZKA_DITE_ID),
		new EvidenceTypeMapping(EvidenceType.OSOBA_BLIZKA, ImportStatus.NOT_DOCUMENTED, MzdyFormConstants.PER_OSOBA_BLIZKA_OSTATNI_ID, MzdyFormConstants.PER_OSOBA_BLIZKA_ID),
		new EvidenceTypeMapping(EvidenceType.OSOBA_BLIZKA_HLAV, ImportStatus.NOT_DOCUMENTED, MzdyFormConstants.PER_OSOBA_BLIZKA_HLAV_ID),
		new EvidenceTypeMapping(EvidenceType.NEPRITOMNOST, ImportStatus.NOT_DOCUMENTED, UctoFormConstants.PER_NEPRITOMNOST_ID, UctoFormConstants.PER_NEPRIT_SAMOSTATNE_ID),
		new EvidenceTypeMapping(EvidenceType.SRAZKA, ImportStatus.NOT_DOCUMENTED, MzdyFormConstants.PER_SRAZKA_ID),
		new EvidenceTypeMapping(EvidenceType.TYP_PRACOVNIHO_POMERU, ImportStatus.DISALLOWED, MzdyFormConstants.PER_TYP_PRAC_POM_ID),
		new EvidenceTypeMapping(EvidenceType.MZDY_BANKOVNI_SPOJENI, ImportStatus.NOT_DOCUMENTED, MzdyFormConstants.PER_BAN_SPOJ_MZDY_ID),
		new EvidenceTypeMapping(EvidenceType.PRACOVNI_POMER, ImportStatus.NOT_DOCUMENTED, 58113, 58123, 58125, 58126, 58127, 58128),
		new EvidenceTypeMapping(EvidenceType.PRACOVNI_POMER_HLAVICKA, ImportStatus.NOT_DOCUMENTED, MzdyFormConstants.PER_PRAC_POM_HLAV_ID ),
		new EvidenceTypeMapping(EvidenceType.STALA_MZDOVA_SLOZKA, ImportStatus.NOT_DOCUMENTED, MzdyFormConstants.PER_STALA_MZD_SLOZ_ID),
		new EvidenceTypeMapping(EvidenceType.MZDOVA_SLOZKA, ImportStatus.NOT_DOCUMENTED, 58117, 58210, 58211, 58212, 58213, 58214, 58215, 58216, 58217, 58218, 58219, 58220, 58221, 58222),
		new EvidenceTypeMapping(EvidenceType.CISELNIK_MZDOVYCH_SLOZEK, ImportStatus.DISALLOWED, MzdyFormConstants.CIS_MZD_SLOZ_ID, MzdyFormConstants.CIS_MZD_SLOZ_NEPRI_ID),
		new EvidenceTypeMapping(EvidenceType.SMENA, ImportStatus.NOT_DOCUMENTED, MzdyFormConstants.PER_SMENY_ID),
		new EvidenceTypeMapping(EvidenceType.PRACE, ImportStatus.NOT_DOCUMENTED, MzdyFormConstants.PER_PRACE_STRED_ID),
		new EvidenceTypeMapping(EvidenceType.PRACE_MESIC, ImportStatus.NOT_DOCUMENTED, MzdyFormConstants.PER_PRACE_STRED_MESIC_ID),
		
		//hlavicku mezd nelze importovat
		new EvidenceTypeMapping(EvidenceType.MZDA, ImportStatus.DISALLOWED, UctoFormConstants.PER_AKTUAL_MZDY_B_ID, MzdyFormConstants.PER_AKTUAL_MZDY_E_ID),
		new EvidenceTypeMapping(EvidenceType.VYPOCET_MZDY, ImportStatus.SUPPORTED, MzdyFormConstants.PER_VYPOCET_MZDY_ID),
		new EvidenceTypeMapping(EvidenceType.ZRUSENI_VYPOCTU_MZDY, ImportStatus.SUPPORTED, MzdyFormConstants.PER_ZRUSENI_VYPOCTU_MZDY_ID),
		new EvidenceTypeMapping(EvidenceType.VYPOCET_MEZD, ImportStatus.SUPPORTED, MzdyFormConstants.PER_VYPOCET_MEZD_ID),
		new EvidenceTypeMapping(EvidenceType.GENEROVANI_ZAVAZKU_MEZD, ImportStatus.SUPPORTED, MzdyFormConstants.PER_GENEROVANI_ZAVAZKU_MEZD_ID),
		new EvidenceTypeMapping(EvidenceType.PREHLED_ZAMESTNANCU, ImportStatus.DISALLOWED, 58912),
		new EvidenceTypeMapping(EvidenceType.VZTAH, ImportStatus.NOT_DOCUMENTED, MzdyFormConstants.PER_VZTAH_ID),
		new EvidenceTypeMapping(EvidenceType.JMHZ_PODANI_HLAV, ImportStatus.NOT_DOCUMENTED, MzdyFormConstants.MZD_VYST_JMHZ_HLAV_ID),
		//polozky podani JMHZ nelze importovat primo
		new EvidenceTypeMapping(EvidenceType.JMHZ_PODANI_POLOZKA, ImportStatus.NOT_DIRECT,  MzdyFormConstants.MZD_VYST_JMHZ_POL_ID)
	};

	static {
		// Static initialisers run in textual order, so this block must stay below mzdyMappings;
		// placed above it, putMappings would receive null.
		putMappings(mzdyMappings);
	}

	/**
	 * The null arguments satisfy the parent constructor; no instance of this class carries mapping
	 * data.
	 */
	private MzdyEvidenceTypeMapping() {
		super(null, null, null);
	}

	/**
	 * Calling this static method triggers class initialisation and so the registration above, once
	 * per class loader; the debug log is its only own effect.
	 */
	public static void init() {
		LOG.debug("init()");
	}

}
