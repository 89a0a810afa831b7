/*
 * Extends the bank account importer so that an existing account can be matched by a
 * "virtual-code:" or "iban:" id. A virtual code is the account number and bank code, joined by "/"
 * with all whitespace removed. A matched id element is taken out of the item before the search. If
 * nothing matches, the base class lookup is used. importItem adds a registered=true child to each
 * element that has no registered child.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.xml.XmlElementHelper;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;

import java.util.Set;

import org.w3c.dom.Element;

/**
 * XML importér bankovních spojení, který umí dohledat položku podle virtuálního kódu nebo IBAN.
 */
public class BanSpojXmlImporterSupport extends BanSpojXmlImporter {
    private static final String VIRTUAL_CODE_PREFIX = "virtual-code:";

    public BanSpojXmlImporterSupport(WSValueObjectBLImpl logika, ImportContext ctx, Adresar parent) throws WSBusinessException {
        super(logika, ctx, parent);
    }

    @Override
    protected <U extends WSValueObject> U findSubItemForUpdate(Element itemElem, Set<U> items) {
        XmlElementHelper elemHelper = new XmlElementHelper(itemElem);
        Element idElem = elemHelper.getFirstChildElementByTagName("id");

        if (idElem != null) {
            String idStr = idElem.getTextContent();

            if (idStr.startsWith(VIRTUAL_CODE_PREFIX)) {
                // The prefixed id is removed from the element before matching. If no item matches,
                // the base lookup then runs without this id element.
                itemElem.removeChild(idElem);

                // ziskani kodu. Format ucet/kodBanky
                String accNr = idStr.substring(VIRTUAL_CODE_PREFIX.length());

                for (U item : items) {
                    // Compares against the code built from each item, so both the XML value and
                    // the stored value must follow the account/bank-code form.
                    if (accNr.equals(getVirtualCode((BanSpoj) item))) {
                        return item;
                    }
                }
            }
            else if (idStr.startsWith("iban:")) {
                itemElem.removeChild(idElem);

                String iban = idStr.substring("iban:".length());

                for (U item : items) {
                    if (iban.equals(((BanSpoj) item).getIban())) {
                        return item;
                    }
                }
            }
        }

        return super.findSubItemForUpdate(itemElem, items);
    }

    @Override
    public ImportSaver.ItemForPersister<BanSpoj> importItem(Element voElem, BanSpoj vo) throws WSBusinessException, WSDaoException {
        XmlElementHelper elemHelper = new XmlElementHelper(voElem);

        // Neni-li priznak registered uveden, nastavi se na true.
        if (!elemHelper.hasChild("registered")) {
            // The element is changed before the base import reads it, so a missing flag is
            // imported as true.
            elemHelper.appendChild("registered", "true");
        }

        return super.importItem(voElem, vo);
    }

    /**
     * Example: buc "123 456" and bank code "0100" give "123456/0100". If buc is null, the result
     * is "/0100". If both are null, the result is an empty string.
     */
    private String getVirtualCode(BanSpoj vo) {
        String accNr = "";

        if (vo.getBuc() != null) {
            accNr += vo.getBuc();
        }
        if (vo.getSmerKod() != null) {
            accNr += "/" + vo.getSmerKod().getKod();
        }

        return WSStringUtils.deleteWhitespace(accNr);
    }
}
