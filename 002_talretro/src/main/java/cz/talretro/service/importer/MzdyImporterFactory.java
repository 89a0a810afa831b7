/*
 * Chooses the payroll XML importer for the form that a business-logic object serves. The form id
 * from voBl's form info selects the importer class, each built with the same logic object and
 * import context. Some forms get a specialised subclass, some get the generic payroll importer
 * directly, and one gets an inline variant.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.Smeny;

public final class MzdyImporterFactory {

	private MzdyImporterFactory() {
	}

	@SuppressWarnings("unchecked")
	public static XmlImporter<? extends WSValueObject> createXmlImporter(WSValueObjectBLImpl voBl, ImportContext ctx)
			throws WSBusinessException {
		// The form id alone decides the importer; nothing else about voBl is examined.
		int formId = voBl.getFormInfo().getId();
		switch (formId) {
			case UctoFormConstants.PER_OSOBA_HLAV_ID:
				return new OsobaHlavXmlImporter(voBl, ctx);
			case UctoFormConstants.PER_OSOBA_ID:
				return new OsobaXmlImporter(voBl, ctx);
			// These three related-person forms, like the two work-centre forms below, share one
			// importer class.
			case MzdyFormConstants.PER_OSOBA_BLIZKA_DITE_ID:
			case MzdyFormConstants.PER_OSOBA_BLIZKA_ID:
			case MzdyFormConstants.PER_OSOBA_BLIZKA_OSTATNI_ID:
				return new OsobaBlizkaXmlImporter(voBl, ctx);
			case UctoFormConstants.PER_NEPRITOMNOST_ID:
				return new NepritomnostXmlImporter(voBl, ctx);
			case MzdyFormConstants.PER_SMENY_ID:
				// Směny nelze importem zakládat
				return new MzdyXmlImporter<Smeny>(voBl, ctx) {
					protected boolean isCreateAllowed() {
						return false;
					}
				};
			case MzdyFormConstants.PER_PRACE_STRED_ID:
			case MzdyFormConstants.PER_PRACE_STRED_MESIC_ID:
				return new PraceStredXmlImporter(voBl, ctx);
			case MzdyFormConstants.PER_PRAC_POM_ID:
				return new PracPomXmlImporter(voBl, ctx);
			case UctoFormConstants.PER_MZD_SLOZ_ID:
				return new MzdSlozXmlImporter(voBl, ctx);
			case MzdyFormConstants.PER_VYPOCET_MZDY_ID:
				return new VypocetMzdyXmlImporter(voBl, ctx);
			case MzdyFormConstants.PER_ZRUSENI_VYPOCTU_MZDY_ID:
				return new ZruseniVypoctuMzdyXmlImporter(voBl, ctx);
			case MzdyFormConstants.PER_VYPOCET_MEZD_ID:
				return new VypocetMezdXmlImporter(voBl, ctx);
			case MzdyFormConstants.PER_GENEROVANI_ZAVAZKU_MEZD_ID:
				return new GenerovaniZavazkuMezdXmlImporter(voBl, ctx);
			case MzdyFormConstants.PER_OSOBA_BLIZKA_HLAV_ID:
				// This header form needs no special handling, so it uses the base payroll importer
				// unchanged.
				return new MzdyXmlImporter<>(voBl, ctx);
			case MzdyFormConstants.MZD_VYST_JMHZ_HLAV_ID:
				return new HlavPodaniJmhzXmlImporter(voBl, ctx);
			case MzdyFormConstants.MZD_VYST_JMHZ_POL_ID:
				return new PolPodaniJmhzXmlImporter(voBl, ctx);
			// An unlisted form yields null, so the caller must check the result before importing.
			default:
				return null;
		}
	}
}
