/*
 * Imports document types from XML on top of the general accounting importer, adjusting which
 * properties are read and clearing values that the type's current settings do not allow. The
 * property list is trimmed first. Automatic-print items ("autoTisky") are then handled as a set
 * with their own business logic and importer. The boolean and sub-object hooks clear dependent
 * accounting fields after each value is set. importItem stores the current document type in a
 * field, so findByCode, called while the item is parsed, can look up VAT summary-report lines by
 * the type's VAT country.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.ModulableVoBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.AutoTiskBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.ucto.impl.ClenKonVykDphBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.TypDokl;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public class TypDokladuXmlImporter extends UctoXmlImporter<TypDokl> {

    private static final Logger LOG = LoggerFactory.getLogger(TypDokladuXmlImporter.class);
    /**
     * Document type currently being imported; set by importItem and read by findByCode, null until
     * the first item arrives.
     */
    private TypDokl vo;

    public TypDokladuXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx)
            throws WSBusinessException {
        super(logika, ctx);
    }


    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        // remove reports whether "ucetni" was in the list. It is put back at the front only when
        // the module supports both accounting and non-accounting types; otherwise the flag is not
        // imported at all.
        final boolean ucetniRemoved = result.remove("ucetni");
        final ModulableVoBL voBL = (ModulableVoBL) getVoBL();
        if (ucetniRemoved && voBL.getModul().isUcetniSupported() && voBL.getModul().isNeucetniSupported()) {
            result.add(0, "ucetni");
        }

        result.remove("prodejka");
        result.remove("typDoklPok");
        result.remove("modul");
        // The automatic-print set is added explicitly, so importSet and createSetXmlImporter are
        // called for it.
        result.add("autoTisky");
    }

    @Override
    public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
        // Only the "autoTisky" set gets the auto-print business logic; other sets use the parent's
        // choice.
        if ("autoTisky".equals(propertyName)) {
            return (AutoTiskBLImpl) logika().getVoBL(UctoFormConstants.AUTOTISK_ID);
        }
        return super.getVoBLForSet(propertyName);
    }

    @Override
    protected void importSet(TypDokl masterVo, String propertyName, Element itemElement)
            throws WSBusinessException {
        WSValueObjectBLImpl voBLForSet = getVoBLForSet(propertyName);
        // For auto-print items the four-argument importSet runs with the auto-print logic, and
        // then the parent's importSet runs as well, as it does for every property.
        if (voBLForSet instanceof AutoTiskBLImpl) {
            AutoTiskBLImpl autoTiskBL = (AutoTiskBLImpl) voBLForSet;
            importSet(itemElement, masterVo, propertyName, autoTiskBL);
        }
        super.importSet(masterVo, propertyName, itemElement);
    }

    /**
     * Pri vypnuti ucetnosti (z true na false) se vynuluji ucetni vlastnosti typu dokladu.
     */
    @Override
    public boolean importBoolean(TypDokl valueObject, String propertyName, boolean bool)
            throws WSBusinessException {
        // Read before the parent call, which stores the new value, so the old state is still
        // known. Example: stored true and imported false resets the accounting properties; stored
        // false and imported false does not.
        final boolean oldValueIsUcetni = valueObject.isUcetni();
        final boolean result = super.importBoolean(valueObject, propertyName, bool);
        if ("ucetni".equals(propertyName) && oldValueIsUcetni && !bool) {
            ((TypDoklBLImpl) logika()).resetUcetniProp(valueObject);
        }
        return result;
    }

    @Override
    protected WSValueObject importValueObject(TypDokl vo, String propertyName,
            WSValueObject propertyValue, Element voElem) throws WSBusinessException {
        WSValueObject subVo = super.importValueObject(vo, propertyName, propertyValue, voElem);
        final TypDoklBLImpl typDoklBL = (TypDoklBLImpl) logika();
        // Evaluated after the parent has set the sub-object, so it sees the type's state at that
        // moment.
        final boolean isPrimUcetEnabled = typDoklBL.isPrimUcetEnabled(vo);
        if ("primUcet".equals(propertyName) && !isPrimUcetEnabled) {
            vo.setPrimUcet(null);
        }
        // The income and expense operation types are each cleared when either the primary account
        // is disabled or that direction is disabled.
        if ("typUcOpPrijem".equals(propertyName)
                && (!isPrimUcetEnabled || !typDoklBL.isPrijemEnabled(vo))) {
            vo.setTypUcOpPrijem(null);
        }
        if ("typUcOpVydej".equals(propertyName)
                && (!isPrimUcetEnabled || !typDoklBL.isVydejEnabled(vo))) {
            vo.setTypUcOpVydej(null);
        }
        return subVo;
    }

    @Override
    public XmlImporter createSetXmlImporter(TypDokl masterVo, String propertyName,
            WSValueObjectBLImpl setVoBL) throws WSBusinessException {
        if ("autoTisky".equals(propertyName)) {
            // The auto-print importer receives the document type as its master.
            AutoTiskXmlImporter autoTiskImporter = new AutoTiskXmlImporter(setVoBL, ctx, masterVo);
            return autoTiskImporter;
        }
        return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
    }

    @Override
    public ImportSaver.ItemForPersister<TypDokl> importItem(Element voElem, TypDokl vo)
            throws WSBusinessException, WSDaoException {
        this.vo = vo;
        return super.importItem(voElem, vo);
    }

    @Override
    protected <U extends WSValueObject> U findByCode(String code, WSValueObjectBLImpl<U> voBL)
            throws WSBusinessException {
        // Only VAT summary-report line lookups need the type's VAT country. With no current item,
        // or with any other logic, the parent lookup is used.
        if (vo != null && voBL instanceof ClenKonVykDphBLImpl) {
            if (voBL instanceof ClenKonVykDphBLImpl) {
                ClenKonVykDphBLImpl clenBL = (ClenKonVykDphBLImpl) getVoBL()
                                .getVoBL(UctoFormConstants.CIS_CLEN_KON_VYK_DPH_ID);
                return (U) clenBL.findByCodeStatDphTypPohybu(code, vo.getStatDph());
            }
        }
        return super.findByCode(code, voBL);
    }
}
