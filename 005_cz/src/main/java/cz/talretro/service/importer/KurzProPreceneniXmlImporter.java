package cz.talretro.service.importer;

import cz.talretro.api.EvidenceType;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.ucto.Kurz;

/**
 * Import kurzu pro preceneni. Importuje jen kurzy, bez ukladani a vyhledavani externich id.
 */
public class KurzProPreceneniXmlImporter extends KurzXmlImporter {

    public KurzProPreceneniXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
	super(logika, ctx);
    }
    
    /**
     * Only the rate tag is accepted; any other element throws, so no nested records can be
     * imported with this importer.
     */
    @Override
    protected XmlImporter<? extends WSValueObject> createVoImporter(String tagName) {
	if (EvidenceType.KURZ.getPath().equals(tagName)) {
	    return this;
	}
	throw new UnsupportedOperationException("We allow to import only kurz pro preceneni");
    }

    @Override
    protected void saveExternalId(String extId, Kurz valueObject) throws WSBusinessException {

	// externi id se u kurzu pro preceneni neukladaji
    }

    /**
     * Returning null means a reference by external id never resolves to an existing record.
     */
    protected <U extends WSValueObject> U findItemByExternalId(WSValueObjectBLImpl<U> propertyVoBL, String externalId) {

	// externi id se u kurzu pro preceneni nevyhledavaji
        return null;
    }


}
