/*
 * Imports report rows from XML, optionally as items of a report given to the constructor. Each new
 * row is tied to that report. Four nested collections (sumace, stdPredpisy, rozpadRadku,
 * uzivPredpisy) are mapped to their own BLs and handled by dedicated importers that receive the
 * row as master. External ids are also copied into the row's temporary id.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.uses.impl.RozpadUceBLImpl;
import cz.talretro.service.uses.impl.StdPredpisBLImpl;
import cz.talretro.service.uses.impl.SumaceBLImpl;
import cz.talretro.service.uses.impl.UzivPredpisBLImpl;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.Sestava;

import java.util.List;
import java.util.Optional;

import org.w3c.dom.Element;

/**
 * XML importer pro radky.
 */
public class RadekXmlImporter extends UctoXmlImporter<Radek> {

    /**
     * Report the rows belong to; it is null when the two-argument constructor was used. In that
     * case preInit leaves the row's report unchanged, and getParentVo returns an empty Optional.
     */
    private final Sestava sestava;

    /**
     * Vytvoří novou instanci importéru.
     *
     * @param logika BL pro zpracování dat
     * @param ctx    kontext importu
     * @throws WSBusinessException pokud se nepodaří inicializovat BL
     */
    public RadekXmlImporter(final WSValueObjectBLImpl logika,
                            final ImportContext ctx) throws WSBusinessException {
        this(logika, ctx, null);
    }

    /**
     * Vytvoří novou instanci importéru.
     *
     * @param logika  BL pro zpracování dat
     * @param ctx     kontext importu
     * @param sestava řádky jsou uloženy k tomuto objektu
     * @throws WSBusinessException pokud se nepodaří inicializovat BL
     */
    public RadekXmlImporter(final WSValueObjectBLImpl logika, final ImportContext ctx, final Sestava sestava) throws WSBusinessException {
        super(logika, ctx);
        this.sestava = sestava;
    }

    @Override
    protected void preInit(final Radek radek) {
        super.preInit(radek);
        if (sestava != null) {
            radek.setUcetniSestava(sestava);
        }
    }

    @Override
    protected WSValueObject getSetItemParent(Radek vo) {
        return vo.getUcetniSestava();
    }

    @Override
    protected Optional<WSValueObject> getParentVo() {
        return Optional.ofNullable(sestava);
    }

    @Override
    public void modifyImportedPropertiesList(final List<String> importedProperties) {
        super.modifyImportedPropertiesList(importedProperties);
        // The owning report comes from the constructor, not from XML, so ucetniSestava is removed.
        // The four nested collections are appended so they are imported with each row.
        importedProperties.remove("ucetniSestava");
        importedProperties.add("sumace");
        importedProperties.add("stdPredpisy");
        importedProperties.add("uzivPredpisy");
        importedProperties.add("rozpadRadku");
    }

    @Override
    public WSValueObjectBLImpl getVoBLForSet(final String propertyName) {
        // Each of the four collection names maps to the BL for its own form constant. Any other
        // name is left to the base class.
        if ("sumace".equals(propertyName)) {
            return (WSValueObjectBLImpl) logika().getVoBL(UctoFormConstants.UC_SEST_SUM_ID);
        } else if ("stdPredpisy".equals(propertyName)) {
            return (WSValueObjectBLImpl) logika().getVoBL(UctoFormConstants.UC_SEST_STD_PRED_ID);
        } else if ("rozpadRadku".equals(propertyName)) {
            return (WSValueObjectBLImpl) logika().getVoBL(UctoFormConstants.UC_SEST_ROZP_UCTY_ID);
        } else if ("uzivPredpisy".equals(propertyName)) {
            return (WSValueObjectBLImpl) logika().getVoBL(UctoFormConstants.UC_SEST_UZIV_PRED_ID);
        }

        return super.getVoBLForSet(propertyName);
    }

    @Override
    protected void importSet(final Radek masterVo, final String propertyName, final Element itemElement) throws WSBusinessException {
        final WSValueObjectBLImpl voBLForSet = getVoBLForSet(propertyName);
        // For the four collection BLs, the set is imported through the generic set import with the
        // resolved BL.
        if (voBLForSet instanceof SumaceBLImpl
                || voBLForSet instanceof StdPredpisBLImpl
                || voBLForSet instanceof UzivPredpisBLImpl
                || voBLForSet instanceof RozpadUceBLImpl
                ) {
            importSet(itemElement, masterVo, propertyName, voBLForSet);
        }
        super.importSet(masterVo, propertyName, itemElement);
    }

    @Override
    public XmlImporter createSetXmlImporter(Radek masterVo, final String propertyName, WSValueObjectBLImpl setVoBL) throws WSBusinessException {
        // Each nested importer receives the row as its master, so sumace, predpisy and rozpadRadku
        // items are bound to this row.
        if ("sumace".equals(propertyName)) {
            return new SumaceXmlImporter(setVoBL, ctx, masterVo);
        } else if ("stdPredpisy".equals(propertyName)) {
            return new StdPredpisXmlImporter(setVoBL, ctx, masterVo);
        } else if ("rozpadRadku".equals(propertyName)) {
            return new RozpadUceXmlImporter(setVoBL, ctx, masterVo);
        } else if ("uzivPredpisy".equals(propertyName)) {
            return new UzivPredpisXmlImporter(setVoBL, ctx, masterVo);
        }

        return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
    }

    @Override
    protected void saveExternalId(String extId, final Radek radek) throws WSBusinessException {
        // The external id is passed to removeStart with the "ws:" prefix, and the result is kept
        // as the row's tmpId before the base class stores the external id.
        radek.setTmpId(WSStringUtils.removeStart(extId, "ws:"));
        super.saveExternalId(extId, radek);
    }

}
