/*
 * Imports filters. After the parent import, the WQL content of each modifiable filter is
 * test-compiled, so invalid content fails the import as an error against its property. The
 * filter's user is then replaced with the current project's user, whatever the XML contained.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.WSPropertyImportException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.w.Filtr;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.wql.Wql;
import cz.talretro.wql.env.WqlEnvironment;

import org.w3c.dom.Element;

/**
 * XML implementace importu filtrů.
 */
public class FiltrXmlImporter extends UctoXmlImporter<Filtr> {
    public FiltrXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    public ImportSaver.ItemForPersister<Filtr> importItem(Element voElem, Filtr vo) throws WSBusinessException, WSDaoException {
        final ImportSaver.ItemForPersister<Filtr> supItem = super.importItem(voElem, vo);
        // Null or do-not-modify items are returned untouched, with no validation and no user
        // change.
        if (supItem!= null && !supItem.isMarkedDoNotModify()) {
            final Filtr filtr = supItem.getValueObject();
            validateWql(filtr);

            //uživatelem filtru je vždy uživatel aktuálního projektu
            int idUziv = project().getUzivId();
            // The user is loaded through the business logic for form CIS_OSOBY_ID, using the
            // project's user id.
            WSValueObjectBL<Uzivatel> uzivatelVoBl = (WSValueObjectBL<Uzivatel>)logika().getVoBL(UctoFormConstants.CIS_OSOBY_ID);
            filtr.setUzivatel(uzivatelVoBl.findByPk(idUziv));
            return supItem;
        }
        return supItem;
    }

    /**
     * A null WQL string passes without checking. A compile failure becomes a property import
     * exception naming obsahFiltru, the offending text and the error message.
     */
    private void validateWql(Filtr filtr) throws WSPropertyImportException {
        String propName = "obsahFiltru";
        String wql = filtr.getObsahFiltru();
        if(wql != null) {
            try {
                // The compiled filter is discarded; the call is made only to detect errors. The
                // environment receives the current user id as a string.
                Wql.toFilter(wql, new WqlEnvironment(null, true, ""+project().getUzivId()));
            } catch (WSBusinessException e) {
                throw new WSPropertyImportException(propName, wql, e.getLocalizedMessage(), e);
            }
        }
    }
}
