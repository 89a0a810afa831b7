package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.Smeny;

public final class MzdyImporterFactory {

	private MzdyImporterFactory() {
	}

	/**
	 * Picks the payroll importer by the form id of the given logic. Several ids share one
	 * importer. An unknown id returns null, so callers must handle that.
	 */
	@SuppressWarnings("unchecked")
	public static XmlImporter<? extends WSValueObject> createXmlImporter(WSValueObjectBLImpl voBl, ImportContext ctx)
			throws WSBusinessException {
		int formId = voBl.getFormInfo().getId();
		switch (formId) {
			case 58101:
				return new OsobaHlavXmlImporter(voBl, ctx);
			case 58102:
				return new OsobaXmlImporter(voBl, ctx);
			case 58103:
			case 58935:
			case 58936:
				return new OsobaBlizkaXmlImporter(voBl, ctx);
			case 58106:
				return new NepritomnostXmlImporter(voBl, ctx);
			case 58108:
				// Směny nelze importem zakládat
				return new MzdyXmlImporter<Smeny>(voBl, ctx) {
					protected boolean isCreateAllowed() {
						return false;
					}
				};
			case 58109:
			case 58122:
				return new PraceStredXmlImporter(voBl, ctx);
			case 58113:
				return new PracPomXmlImporter(voBl, ctx);
			case 58117:
				return new MzdSlozXmlImporter(voBl, ctx);
			case 58306:
				return new VypocetMzdyXmlImporter(voBl, ctx);
			case 58307:
				return new ZruseniVypoctuMzdyXmlImporter(voBl, ctx);
			case 58308:
				return new VypocetMezdXmlImporter(voBl, ctx);
			case 58309:
				return new GenerovaniZavazkuMezdXmlImporter(voBl, ctx);
			case 58937:
				// This form uses the payroll importer without special handling.
				return new MzdyXmlImporter<>(voBl, ctx);
			case 58939:
				return new HlavPodaniJmhzXmlImporter(voBl, ctx);
			case 58941:
				return new PolPodaniJmhzXmlImporter(voBl, ctx);
			default:
				return null;
		}
	}
}
