/*
 * Sets the VAT rate on an imported document item and, together with it, the rate value and rate
 * type, reporting each old/new pair to the importer. When no rate is passed in, the type and value
 * (filled from the validator when neither was changed) are used to find the newest rate valid on
 * the issue date for the document's VAT country. A missing rate always raises a localized error.
 * The changes are applied only once per item until reset is called, so a caller reusing the helper
 * for another item must reset it first.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.SazbaDph;

import java.util.Calendar;

public final class ImportSazbaDphHelper {
    private final PolDoklXmlImporter importer;
    /**
     * Set in a finally block, so it becomes true after the first call that has an issue date, even
     * if that call threw.
     */
    private boolean processed;

    public ImportSazbaDphHelper(PolDoklXmlImporter importer) {
        this.importer = importer;
    }

    void process(PolDokl polDokl, SazbaDph sazbaDph, String typSzbDphK, Double szbDph, Doklad doklad) throws WSBusinessException {
        final Calendar datVyst = polDokl.getDatVyst();
        // Without an issue date no rate can be dated, so nothing is done and processed stays
        // unchanged.
        if (datVyst == null) {
            return;
        }
        final PolDoklBLImpl polDoklBL = (PolDoklBLImpl)importer.getVoBL();
        try {
            final Stat stat = doklad == null ? null : doklad.getStatDph();
            XmlValidatorHelper validator = importer.getValidator();
            // Validator values fill the gaps only when neither field was changed against its
            // previous value.
            if (!importer.isChangedAnyByPreviousValue(new String[]{"typSzbDphK", "szbDph"})) {
                typSzbDphK = WSUtils.defaultIfNull(typSzbDphK, validator.getString("typSzbDphK"));
                szbDph = WSUtils.defaultIfNull(szbDph, validator.getDouble("szbDph"));
            }
            if (sazbaDph == null) {
                sazbaDph = findSazbaDph(datVyst, typSzbDphK, szbDph, stat, polDoklBL);
            }
            // Validation runs on every call, so a missing rate throws even when the item was
            // already processed.
            throwIfNotFound(sazbaDph, datVyst, typSzbDphK, szbDph, stat, polDoklBL);
            if (processed) {
                return;
            }
            final SazbaDph sazbaDphold = polDokl.getSazbaDph();
            polDokl.setSazbaDph(sazbaDph);
            importer.valueChangedByImport("sazbaDph", polDokl.getSazbaDph(), sazbaDphold);

            final double szbDphOld = polDokl.getSzbDph();
            // Value and type are overwritten from the found rate, so they always match it,
            // whatever the XML carried.
            polDokl.setSzbDph(sazbaDph.getSzbDph());
            importer.valueChangedByImport("szbDph", polDokl.getSzbDph(), szbDphOld);

            final String typSzbDphKOld = polDokl.getTypSzbDphK();
            polDokl.setTypSzbDphK(sazbaDph.getTypSzbDphK());
            importer.valueChangedByImport("typSzbDphK", polDokl.getTypSzbDphK(), typSzbDphKOld);

            // With a document, the tax key is filled if it is in use; otherwise accounts are
            // copied from the document for the new rate type.
            if (doklad != null) {
                if (polDoklBL.isTaxKeyUsed()) {
                    polDoklBL.fillTaxKey(polDokl);
                } else {
                    polDoklBL.copyUctyFromDoklad(polDokl, doklad, polDokl.getTypSzbDphK());
                }
            }
        } finally {
            processed = true;
        }
    }

    /**
     * Najde nejnovejsi sazbu DPH platnou k datu podle typu sazby, hodnoty sazby a statu.
     * Pokud zadna neexistuje, vraci null.
     */
    public static SazbaDph findSazbaDph(Calendar datVyst, String typSzbDphK, Double szbDph, Stat stat,
            WSValueObjectBL bl) throws WSDaoException {
        SazbaDphBLImpl sazbaDphBL = (SazbaDphBLImpl)bl.getVoBL(UctoFormConstants.NASTAV_DPH_ID);
        // The shared rate business logic's ordering is saved and restored in finally, so other
        // users of it keep their own order.
        IOrder[] origOrder = sazbaDphBL.getOrder();
        // od nejnovejsi sazby DPH
        sazbaDphBL.setOrder(new IOrder[]{WSOrder.desc("platiOdData")});
        try {
            // Sorting by validity start descending makes the first match the most recently valid
            // rate; an empty result gives null.
            return sazbaDphBL.findAllSazbyDph(datVyst, typSzbDphK, stat, true, szbDph)
                    .stream()
                    .findFirst()
                    .orElse(null);
        } finally {
            sazbaDphBL.setOrder(origOrder);
        }
    }

    private void throwIfNotFound(SazbaDph sazbaDph, Calendar datVyst, String typSzbDphK, Double szbDph, Stat stat,
            PolDoklBLImpl polDoklBL) throws WSBusinessException {
        if (sazbaDph != null) {
            return;
        }
        String errMsg;
        // Message choice example: with type "Z" and value null the type message is used; with type
        // null and value 21.0 the value message is used; with both null the type message is used.
        if (szbDph == null || typSzbDphK == null) {
            errMsg = (szbDph == null)
                ? polDoklBL.getMessage("sazbaDphNotFoundDateTypeState",
                    "Pro daný typ sazby [%p], datum [%p] a stát [%p] neexistuje platná sazba DPH.",
                    new Object[]{typSzbDphK, WSFormatUtil.formatToShortDate(datVyst), stat})
                : polDoklBL.getMessage("sazbaDphNotFoundDateValueState",
                    "Pro danou hodnotu sazby [%p], datum [%p] a stát [%p] neexistuje platná sazba DPH.",
                    new Object[]{szbDph, WSFormatUtil.formatToShortDate(datVyst), stat});
        } else {
            errMsg = polDoklBL.getMessage("sazbaDphNotFoundDateValueTypeState",
                    "Pro danou hodnotu sazby [%p], typ [%p], datum [%p] a stát [%p] neexistuje platná sazba DPH.",
                    new Object[]{szbDph, typSzbDphK, WSFormatUtil.formatToShortDate(datVyst), stat});
        }
        throw new WSBusinessException(errMsg);
    }

    /**
     * Resetuje helper pro dalsi pouziti pro jinou polozku.
     */
    public void reset() {
        // Lets the next call apply its rate again.
        this.processed = false;
    }
}
