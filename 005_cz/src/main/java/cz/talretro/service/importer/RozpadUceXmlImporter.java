/*
 * Imports the account breakdown items of a report row, optionally bound to a parent row given to
 * the three-argument constructor. With a row, preInit attaches it to each new item and getParentVo
 * exposes it. The radek property is always removed from the imported list, and parseAction rejects
 * every action.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.RozpadUce;

import java.util.List;
import java.util.Optional;

/**
 * Import položek {@link RozpadUce} řádku sestavy
 */
public class RozpadUceXmlImporter extends UctoXmlImporter<RozpadUce> {

    /**
     * Null when built with the two-argument constructor; preInit then leaves the item's row alone
     * and getParentVo is empty.
     */
    private final Radek radek;

    public RozpadUceXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        this(logika, ctx, null);
    }

    public RozpadUceXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx, Radek radek) throws WSBusinessException {
        super(logika, ctx);
        this.radek = radek;
    }

    @Override
    protected void preInit(RozpadUce rozpadUce) {
        super.preInit(rozpadUce);
        if (radek != null) {
            rozpadUce.setRadek(radek);
        }
    }

    @Override
    protected WSValueObject getSetItemParent(RozpadUce vo) {
        return vo.getRadek();
    }

    @Override
    protected Optional<WSValueObject> getParentVo() {
        return Optional.ofNullable(radek);
    }

    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        result.remove("radek");
    }

    @Override
    protected ImportSaver.ItemForPersister<RozpadUce> parseAction(String action, RozpadUce vo) throws WSBusinessException {
        // Never returns normally: any action requested for a breakdown item aborts the import with
        // the message that row breakdowns cannot be edited.
        throw new WSBusinessException(logika().getMessage("sestavaRadekRozpadUce",
                "Rozpad řádků sestavy na účty nelze upravit."));
    }


}
