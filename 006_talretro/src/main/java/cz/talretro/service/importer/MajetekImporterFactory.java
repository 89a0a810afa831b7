package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;

public final class MajetekImporterFactory {

    private MajetekImporterFactory() {}

	@SuppressWarnings({"unchecked"})
	public static XmlImporter<? extends WSValueObject> createXmlImporter(WSValueObjectBLImpl voBl, ImportContext ctx) throws WSBusinessException {
        int formId = voBl.getFormInfo().getId();
        // Depreciation importers get a null asset here, and the event importer gets none until
        // setMajetek is called. Unknown form ids yield null.
        switch (formId) {
			case 57002:
				return new MajetekXmlImporter(voBl, ctx);
			case 57112:
				return new DanovyOdpisXmlImporter(voBl, ctx, null);
			case 57113:
				return new UcetniOdpisXmlImporter(voBl, ctx, null);
			case 57111:
				return new MajUdalostXmlImporter(voBl, ctx);
			case 57119:
				return (XmlImporter) new PrilohaXmlImporter(voBl, ctx);
			case 57131:
				return new AdrUdalostMajXmlImporter(voBl, ctx);
        }
        return null;
    }

}
