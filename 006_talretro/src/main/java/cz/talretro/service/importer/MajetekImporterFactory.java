/*
 * Chooses the XML importer for a Majetek-module form by the form id of the given logic. The odpis
 * importers are created with a null Majetek, and the udalost importer is created without calling
 * setMajetek.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.MajetekFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;

public final class MajetekImporterFactory {

    private MajetekImporterFactory() {}

	/**
	 * The raw voBl is passed to generic constructors, hence the unchecked suppression; the
	 * PrilohaXmlImporter is cast to a raw XmlImporter to fit the return type.
	 */
	@SuppressWarnings({"unchecked"})
	public static XmlImporter<? extends WSValueObject> createXmlImporter(WSValueObjectBLImpl voBl, ImportContext ctx) throws WSBusinessException {
        int formId = voBl.getFormInfo().getId();
        switch (formId) {
			case UctoFormConstants.MAJ_MAJETEK_ID:
				return new MajetekXmlImporter(voBl, ctx);
			case UctoFormConstants.MAJ_DANODPISY_ID:
				return new DanovyOdpisXmlImporter(voBl, ctx, null);
			case UctoFormConstants.MAJ_UCETODPISY_ID:
				return new UcetniOdpisXmlImporter(voBl, ctx, null);
			case UctoFormConstants.MAJ_UDALOSTI_ID:
				return new MajUdalostXmlImporter(voBl, ctx);
			case MajetekFormConstants.MAJ_PRILOHA_ID:
				return (XmlImporter) new PrilohaXmlImporter(voBl, ctx);
			case UctoFormConstants.MAJ_ADRUDALOSTMAJ_ID:
				return new AdrUdalostMajXmlImporter(voBl, ctx);
        }
        // Any other form id, MAJ_ZAPUJCKY_ID among them, yields null.
        return null;
    }

}
