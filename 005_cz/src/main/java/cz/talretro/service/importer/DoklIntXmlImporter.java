/*
 * Imports DoklInt documents from XML on top of the generic document importer. importItem wraps
 * every item that is not skipped with actions read from sparovani, odparovani, preplatek and
 * vytvorZDD elements. getValueObject rewrites two placeholder values before the reference lookup:
 * bsp takes its value from an XML argument, and typDokl.zNastaveni is resolved from company
 * settings by typPohybuK. Other hooks reject item sets on documents that must have no items, check
 * the imported typDokl, and trim the property list per module.
 */
package cz.talretro.service.importer;

import cz.talretro.api.actions.Action;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.actions.ActionsAwarePersisterItemAction;
import cz.talretro.service.importer.actions.ParovaniUhradXmlHelper;
import cz.talretro.service.importer.actions.ParovaniZalohXmlHelper;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;

import java.util.List;

import org.w3c.dom.Element;

public class DoklIntXmlImporter extends DokladXmlImporter<DoklInt> {

    public static final String ACTION_SPAROVANI = "sparovani";
    public static final String ACTION_ODPAROVANI = "odparovani";
    public static final String ACTION_PREPLATEK = "preplatek";
    public static final String ACTION_VYTVOR_ZDD = "vytvorZDD";
    public static final String SOURCE_IMPORT_VYPISU = "importVypisu";
    public static final String BANKOVNI_UCET_FROM_URL_PARAMS = "bankovniUcet.urlParam";

    public DoklIntXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    public ImportSaver.ItemForPersister<DoklInt> importItem(Element voElem, DoklInt vo)
            throws WSBusinessException {
        ImportSaver.ItemForPersister<DoklInt> supItem = super.importItem(voElem, vo);
        // A null or not-to-be-modified item is returned as it is, so no actions are attached to
        // it.
        if (supItem == null || supItem.isMarkedDoNotModify()) return supItem;
        DoklInt doklInt = supItem.getValueObject();
        ParovaniUhradXmlHelper parovaniUhrad = new ParovaniUhradXmlHelper(this).forUhrazujiciDokl(doklInt);
        // The list returned here receives the vytvorZDD actions through addAll, so it must be
        // mutable.
        List<Action> actions = parovaniUhrad.processActions(voElem, ACTION_SPAROVANI, ACTION_ODPAROVANI, ACTION_PREPLATEK);
        ParovaniZalohXmlHelper parovaniZaloh = new ParovaniZalohXmlHelper(this, doklInt);
        actions.addAll(parovaniZaloh.processActions(voElem, ACTION_VYTVOR_ZDD));
        // The persist action is wrapped even when the action list is empty, and the two-argument
        // constructor is used.
        return new ImportSaver.ItemForPersister<DoklInt>(doklInt, new ActionsAwarePersisterItemAction(supItem
                .getPersistAction(), actions));
    }

    @Override
    protected WSValueObject getValueObject(DoklInt valueObject, String propertyName, String propertyValue,
            Element voElem) throws WSBusinessException {
        if ("bsp".equals(propertyName)) {
            // The placeholder value is swapped for the XML argument stored under that same key
            // before the reference lookup.
            if ((BANKOVNI_UCET_FROM_URL_PARAMS.equals(propertyValue))) {
                propertyValue = xmlArgs.get(propertyValue);
            }
        } else if ("typDokl".equals(propertyName) && "typDokl.zNastaveni".equals(propertyValue)
                    && dokladBL().getModul().isBan()) {
                UctoProject up = (UctoProject) logika().getProject();
                Nastaveni nast = up.getNastaveni(logika().getSessionManager());
                TypDokl typDokl = null;
                String typPohybuK = null;
                if (valueObject != null) {
                    typPohybuK = valueObject.getTypPohybuK();
                }
                if (typPohybuK == null) {
                    typPohybuK = XmlReadValue.stringElem(voElem, Doklad.class, "typPohybuK");
                }
                if ("typPohybu.prijem".equals(typPohybuK)) {
                    typDokl = nast.getTdBanPrijem();
                } else if ("typPohybu.vydej".equals(typPohybuK)) {
                    typDokl = nast.getTdBanVydej();
                }
                if (typDokl == null)
                    throw new WSBusinessException("V nastavení firmy nebyl nalezen požadovaný typ dokladu (typDokl.zNastaveni)");
                propertyValue = "code:" + typDokl.getKod();
            }
        return super.getValueObject(valueObject, propertyName, propertyValue, voElem);
    }

    @Override
    protected void importSet(DoklInt masterVo, String propertyName, Element itemElement)
            throws WSBusinessException {
        // polozkyIntDokladu is rejected with a message naming the document code whenever
        // musiBytBezpolozkovy holds. All other sets go to the superclass.
        if ("polozkyIntDokladu".equals(propertyName)
                && ((DoklIntBLImpl) logika()).musiBytBezpolozkovy(masterVo)) {
            String error = logika().getMessage("importBankaPolozky",
                    "Na bankovní doklad %p není možné přidat položky.", new Object[] { masterVo.getKod() });
            throw new WSBusinessException(error);
        } else {
            super.importSet(masterVo, propertyName, itemElement);
        }
    }

    @Override
    public boolean isSourceImportVypisu() {
        Modul modul = ((DoklIntBLImpl) logika()).getModul();
        // True only for the importVypisu source in a Ban module that is not a zapocet module. A
        // null module gives false.
        return SOURCE_IMPORT_VYPISU.equals(getSource()) && modul != null && modul.isBan()
                && !((DoklIntBLImpl) logika()).isZapocetModul();
    }

    @Override
    protected WSValueObject importValueObject(DoklInt vo, String propertyName,
            WSValueObject propertyValue, Element voElem) throws WSBusinessException {
        WSValueObject subVo = super.importValueObject(vo, propertyName, propertyValue, voElem);
        // The type check is skipped when isPreviousValueImport reports typDokl as a previous-value
        // import, and it checks the imported TypDokl rather than the returned object.
        if ("typDokl".equals(propertyName) && !isPreviousValueImport(propertyName)) {
            ((DoklIntBLImpl) getVoBL()).checkTypDoklAndThrow((TypDokl) propertyValue);
        }
        return subVo;
    }

    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        Modul modul = dokladBL().getModul();
        // bspBan is dropped only in the Int module. The other three properties are always
        // excluded.
        if (modul.isInt()) {
            result.remove("bspBan");
        }
        result.remove("idJournal");
        result.remove("sumCelkemAlt");
        result.remove("menaAlt");
    }

}
