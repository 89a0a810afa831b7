/*
 * Imports bank account records (BanSpoj) for a firm, which is passed in from a parent import or
 * read from XML. Marking an account as primary clears the primary flag on the firm's other
 * accounts. The firm property is imported first, or not at all when a parent firm is given.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;

import java.util.List;

public class BanSpojXmlImporter extends UctoXmlImporter<BanSpoj> {
    private final Adresar firma;

    public BanSpojXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        this(logika, ctx, null);
    }

    public BanSpojXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx, final Adresar parent) throws WSBusinessException {
        super(logika, ctx);
        this.firma = parent;
    }

    @Override
    protected void preInit(BanSpoj valueObject) {
        super.preInit(valueObject);

        if (firma != null) {
            // The parent firm is set before any property is read, so later steps such as the
            // primary check can already see it.
            valueObject.setFirma(firma);
        }
    }

    @Override
    public boolean importBoolean(BanSpoj banSpoj, String propertyName, boolean bool) throws WSBusinessException {
        boolean val = super.importBoolean(banSpoj, propertyName, bool);

        // The effective value returned by the base class is used, not the raw flag. After this
        // loop, only this account is primary among the accounts in the firm's set.
        if ("primarni".equals(propertyName) && val && banSpoj.getFirma() != null) {
            for (BanSpoj ostatniBanSpoj : banSpoj.getFirma().getBankovniSpojeni()) {
                if (!ostatniBanSpoj.equals(banSpoj) && ostatniBanSpoj.isPrimarni()) {
                    ostatniBanSpoj.setPrimarni(false);
                }
            }
        }

        return val;
    }

    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);

        // Vlastnost 'firma' se importuje jako prvni.
        // Je-li firma predana z nadrazeneho importu, neimportuje se vubec.
        if (result.remove("firma") && firma == null) {
            // remove returns true only if firma was listed. It is put back at the front only when
            // there is no parent firm; otherwise it is left out.
            result.add(0, "firma");
        }
    }
}
