/*
 * Imports OsobaBlizka items from XML, usually as members of a set owned by an Osoba whose importer
 * passes itself in through setOsoba. Before the generic import runs, importItem resolves the
 * item's OsobaBlizkaHlav from the "osobaBlizkaHlav" node when it is unset. It then points that
 * head at a person, taken first from the owning Osoba, then from the item itself, then from the
 * "osoba" node. After the superclass builds the persister item, the head's person is synced again
 * and saving is wrapped so create and update run under DoWithFlushMode.onWrite.
 */
package cz.talretro.service.importer;

import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.impl.OsobaBlizkaBLImpl;
import cz.talretro.service.mzdy.impl.OsobaBlizkaHlavBLImpl;
import cz.talretro.service.mzdy.impl.OsobaHlavBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.OsobaBlizka;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import cz.talretro.vo.mzdy.OsobaHlav;

import java.util.List;

import org.w3c.dom.Element;

public class OsobaBlizkaXmlImporter extends OsobableXmlImporter<OsobaBlizka>
{
    public OsobaBlizkaXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    public String importString(OsobaBlizka valueObject, String propertyName, String propertyValue, WSValSetting valSetting, Element voElem) throws WSBusinessException {
        // The generic import runs first and its result is returned unchanged; the rodCis branch
        // only adds validation and filling on the value object.
        String importedValue = super.importString(valueObject, propertyName, propertyValue, valSetting, voElem);
        OsobaBlizkaBLImpl osobaBlizkaBL = (OsobaBlizkaBLImpl) logika();
        if ("rodCis".equals(propertyName)) {
            // Receives the raw XML value propertyValue, not the string returned by the superclass
            // import.
            osobaBlizkaBL.validateRodCisThenFillRodCis(valueObject, propertyValue, propertyName);
        }
        return importedValue;
    }

    @Override
    public ImportSaver.ItemForPersister<OsobaBlizka> importItem(final Element voElem, OsobaBlizka vo) throws WSBusinessException, WSDaoException {
        // When the caller passes no value object, one is obtained from the element through
        // getValueObject.
        vo = vo != null ? vo : getValueObject(voElem);
        // Only an unset head is looked up from XML, so a head already attached to an existing item
        // is kept.
        if(vo.getOsobaBlizkaHlav() == null) {
            setOsobaBlizkaHlav(voElem, vo);
        }
        // The head can still be null here if the XML has no "osobaBlizkaHlav" node or the lookup
        // found nothing; in that case no person is assigned to it.
        if(vo.getOsobaBlizkaHlav() != null) {
            // Order of precedence: the OsobaHlav of the owning Osoba set by the parent importer,
            // then the item's own osoba, then a lookup by the "osoba" node.
            if(getOsoba() != null) {
                vo.getOsobaBlizkaHlav().setOsoba(getOsoba().getOsobaHlav());
            }
            else if(vo.getOsoba() != null) {
                vo.getOsobaBlizkaHlav().setOsoba(vo.getOsoba());
            }
            else {
                setOsobaHlav(voElem, vo);
            }
        }

        ImportSaver.ItemForPersister<OsobaBlizka> supItem = super.importItem(voElem, vo);
        // A null result or one marked do-not-modify is returned as is, without the custom saving
        // action.
        if (supItem != null && !supItem.isMarkedDoNotModify()) {
            final OsobaBlizka osobaBlizka = supItem.getValueObject();
            if (osobaBlizka.getOsobaBlizkaHlav() != null) {
                // The generic import may have changed the item's osoba, for example through
                // preInit or an imported "osoba" property, so the head's person is set again to
                // match it.
                osobaBlizka.getOsobaBlizkaHlav().setOsoba(osobaBlizka.getOsoba());
            }
            final OsobaBlizkaBLImpl osobaBlizkaBL = (OsobaBlizkaBLImpl) logika();
            // In create, the parameters are ignored and the captured osobaBlizkaBL and osobaBlizka
            // are used; in update, the parameters of the same names shadow the captured ones and
            // are used instead.
            return new ImportSaver.ItemForPersister<>(osobaBlizka, new ImportSaver.PersisterItemSavingAction() {
                @Override
                protected void update(WSValueObjectBL osobaBlizkaBL, WSValueObject osobaBlizka) throws WSBusinessException {
                    DoWithFlushMode.onWrite(osobaBlizkaBL, () -> osobaBlizkaBL.update(osobaBlizka));
                }
                @Override
                protected void create(WSValueObjectBL voBL, WSValueObject valueObject) throws WSBusinessException {
                    DoWithFlushMode.onWrite(osobaBlizkaBL, () -> osobaBlizkaBL.create(osobaBlizka));
                }
            });
        }
        return supItem;

    }

    /**
     * Looks up the head by the text of the "osobaBlizkaHlav" child through the OsobaBlizkaHlav
     * business logic; the head is left as it is when the node is absent or nothing matches.
     */
    private void setOsobaBlizkaHlav(Element voElem, OsobaBlizka vo) throws WSBusinessException {
        String osobaBlizkaHlav = getNodeContent(voElem, logika(), "osobaBlizkaHlav");
        if (osobaBlizkaHlav != null) {
            OsobaBlizkaHlavBLImpl osobaBlizkaHlavBl = (OsobaBlizkaHlavBLImpl) logika().getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_HLAV_ID);
            if (getValueObject(osobaBlizkaHlavBl, "osobaBlizkaHlav", osobaBlizkaHlav) != null) {
                vo.setOsobaBlizkaHlav(getValueObject(osobaBlizkaHlavBl, "osobaBlizkaHlav", osobaBlizkaHlav));
            }
        }
    }

    /**
     * Called only after importItem has checked that the head is non-null, so getOsobaBlizkaHlav()
     * below does not return null; the person is left unset when the "osoba" node is missing or
     * unmatched.
     */
    private void setOsobaHlav(Element voElem, OsobaBlizka vo) throws WSBusinessException {
        String osobaHlav = getNodeContent(voElem, logika(), "osoba");
        if (osobaHlav != null) {
            OsobaHlavBLImpl osobaHlavBL = (OsobaHlavBLImpl) logika().getVoBL(UctoFormConstants.PER_OSOBA_HLAV_ID);
            if (getValueObject(osobaHlavBL, "osoba", osobaHlav) != null) {
                vo.getOsobaBlizkaHlav().setOsoba(getValueObject(osobaHlavBL, "osoba", osobaHlav));
            }
        }
    }

    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        // The head is resolved by importItem itself, so it is kept out of the generic property
        // import.
        result.remove("osobaBlizkaHlav");
        // Passes platiOd to putOnBeginIfExists so that, when present, it comes ahead of the other
        // properties.
        putOnBeginIfExists(result, "platiOd");
    }

    @Override
    protected void saveExternalId(String extId, OsobaBlizka valueObject) throws WSBusinessException {
        super.saveExternalId(extId, valueObject);

        // The same external id is also stored on the head record, through the OsobaBlizkaHlav
        // business logic.
        OsobaBlizkaHlavBLImpl pracPomHlavBL = (OsobaBlizkaHlavBLImpl) logika().getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_HLAV_ID);
        OsobaBlizkaHlav osobaBlizkaHlav = valueObject.getOsobaBlizkaHlav();
        super.saveExternalId(extId, osobaBlizkaHlav, pracPomHlavBL);
    }
}
