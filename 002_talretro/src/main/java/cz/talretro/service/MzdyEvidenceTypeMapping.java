package cz.talretro.service;

import cz.talretro.api.EvidenceType;
import cz.talretro.api.ImportStatus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each entry pairs an evidence type with its import status and one or more form ids. The ids
 * follow the numbers in FORMS_IDS_MAPPINGS of MzdyModulInitializer, e.g. 58116 for SKUPINA_OSOB
 * there mapped to SkupOsob.
 */
public final class MzdyEvidenceTypeMapping extends EvidenceTypeMapping {

	static final Logger LOG = LoggerFactory.getLogger(MzdyEvidenceTypeMapping.class);

	/**
	 * Mapování evidencí mzdového modulu na stav importu a id formulářů.
	 */
	public static EvidenceTypeMapping[] mzdyMappings = {
		new EvidenceTypeMapping(EvidenceType.OSOBA_HLAVICKA, ImportStatus.NOT_DOCUMENTED, 58101),
		new EvidenceTypeMapping(EvidenceType.OSOBA, ImportStatus.NOT_DOCUMENTED, 58102),
		new EvidenceTypeMapping(EvidenceType.SKUPINA_OSOB, ImportStatus.NOT_DOCUMENTED, 58116),
		new EvidenceTypeMapping(EvidenceType.DITE, ImportStatus.NOT_DOCUMENTED, 58103),
		new EvidenceTypeMapping(EvidenceType.OSOBA_BLIZKA, ImportStatus.NOT_DOCUMENTED, 58936, 58935),
		new EvidenceTypeMapping(EvidenceType.OSOBA_BLIZKA_HLAV, ImportStatus.NOT_DOCUMENTED, 58937),
		new EvidenceTypeMapping(EvidenceType.NEPRITOMNOST, ImportStatus.NOT_DOCUMENTED, 58106, 58131),
		new EvidenceTypeMapping(EvidenceType.SRAZKA, ImportStatus.NOT_DOCUMENTED, 58119),
		new EvidenceTypeMapping(EvidenceType.TYP_PRACOVNIHO_POMERU, ImportStatus.DISALLOWED, 58111),
		new EvidenceTypeMapping(EvidenceType.MZDY_BANKOVNI_SPOJENI, ImportStatus.NOT_DOCUMENTED, 58110),
		new EvidenceTypeMapping(EvidenceType.PRACOVNI_POMER, ImportStatus.NOT_DOCUMENTED, 58113, 58123, 58125, 58126, 58127, 58128),
		new EvidenceTypeMapping(EvidenceType.PRACOVNI_POMER_HLAVICKA, ImportStatus.NOT_DOCUMENTED, 58112 ),
		new EvidenceTypeMapping(EvidenceType.STALA_MZDOVA_SLOZKA, ImportStatus.NOT_DOCUMENTED, 58118),
		new EvidenceTypeMapping(EvidenceType.MZDOVA_SLOZKA, ImportStatus.NOT_DOCUMENTED, 58117, 58210, 58211, 58212, 58213, 58214, 58215, 58216, 58217, 58218, 58219, 58220, 58221, 58222),
		new EvidenceTypeMapping(EvidenceType.CISELNIK_MZDOVYCH_SLOZEK, ImportStatus.DISALLOWED, 58115, 58132),
		new EvidenceTypeMapping(EvidenceType.SMENA, ImportStatus.NOT_DOCUMENTED, 58108),
		new EvidenceTypeMapping(EvidenceType.PRACE, ImportStatus.NOT_DOCUMENTED, 58109),
		new EvidenceTypeMapping(EvidenceType.PRACE_MESIC, ImportStatus.NOT_DOCUMENTED, 58122),
		
		//hlavicku mezd nelze importovat
		new EvidenceTypeMapping(EvidenceType.MZDA, ImportStatus.DISALLOWED, 58201, 58202),
		new EvidenceTypeMapping(EvidenceType.VYPOCET_MZDY, ImportStatus.SUPPORTED, 58306),
		new EvidenceTypeMapping(EvidenceType.ZRUSENI_VYPOCTU_MZDY, ImportStatus.SUPPORTED, 58307),
		new EvidenceTypeMapping(EvidenceType.VYPOCET_MEZD, ImportStatus.SUPPORTED, 58308),
		new EvidenceTypeMapping(EvidenceType.GENEROVANI_ZAVAZKU_MEZD, ImportStatus.SUPPORTED, 58309),
		new EvidenceTypeMapping(EvidenceType.PREHLED_ZAMESTNANCU, ImportStatus.DISALLOWED, 58912),
		new EvidenceTypeMapping(EvidenceType.VZTAH, ImportStatus.NOT_DOCUMENTED, 58934),
		new EvidenceTypeMapping(EvidenceType.JMHZ_PODANI_HLAV, ImportStatus.NOT_DOCUMENTED, 58939),
		//polozky podani JMHZ nelze importovat primo
		new EvidenceTypeMapping(EvidenceType.JMHZ_PODANI_POLOZKA, ImportStatus.NOT_DIRECT,  58941)
	};

	static {
		// Registration runs once, when the class is loaded, not when an instance is made.
		putMappings(mzdyMappings);
	}

	/**
	 * The class is not meant to be instantiated. The null arguments only satisfy the superclass
	 * constructor.
	 */
	private MzdyEvidenceTypeMapping() {
		super(null, null, null);
	}

	/**
	 * The method does nothing but log. Calling it loads the class, and loading runs the static
	 * block that registers mzdyMappings.
	 */
	public static void init() {
		LOG.debug("init()");
	}

}
