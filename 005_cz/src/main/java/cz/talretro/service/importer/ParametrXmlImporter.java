/*
 * Imports system parameter records from XML and checks each value against its parameter
 * definition. The key property "paramK" is stored as plain text instead of being resolved as a
 * codebook value. validateImportedItem skips items marked as not to be modified, rejects unknown
 * keys and numeric values that fail to parse for the declared type, runs the dedicated validators
 * for the two payment-pairing document-type parameters, and limits the default payment-order fee
 * to the codes of its codebook. Parameters that hold SQL fragments are additionally scanned for
 * forbidden keywords.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.impl.parovani.ParovaniUhradHromDragonValidator;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.AbstractParametr;
import cz.talretro.service.w.impl.ParamConstants.Parameter;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.w.Parametr;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.w3c.dom.Element;

public class ParametrXmlImporter extends UctoXmlImporter<Parametr> {
    public ParametrXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    protected void importLokCiselnik(Parametr valueObject, String propertyName, String propertyValue) throws WSDaoException, WSBusinessException {
        // Any other codebook property still goes through the superclass lookup.
        if ("paramK".equals(propertyName)) {
            valueObject.setValue(propertyName, propertyValue);
        } else {
            super.importLokCiselnik(valueObject, propertyName, propertyValue);
        }
    }

    @Override
    protected void validateImportedItem(ImportSaver.ItemForPersister<Parametr> item, Element elem) throws WSBusinessException {
        super.validateImportedItem(item, elem);
        // Items kept unchanged bypass every check below.
        if (item.isMarkedDoNotModify()) {
            return;
        }
        Parametr vo = item.getValueObject();
        // The definition is found by the key text; a null result means the key is unknown.
        AbstractParametr paramDef = Parameter.findByName(vo.getParamK());
        if (paramDef == null) {
            throw new WSBusinessException(logika().getMessage("unknownPropertyValue", "Neznámá hodnota \"%p\" vlastnosti \"%p\".", new Object[]{vo.getParamK(), "paramK"}));
        }
        try {
            // Parse results are discarded, only the NumberFormatException matters. Integer, Long
            // and Short are tested before the Double fallback, so "1.5" fails for an Integer
            // parameter but passes for any other Number type; non-numeric types are not checked
            // here.
            if (Number.class.isAssignableFrom(paramDef.getType())) {
                if (Integer.class.isAssignableFrom(paramDef.getType())) {
                    Integer.parseInt(vo.getHodnota());
                } else if (Long.class.isAssignableFrom(paramDef.getType())) {
                    Long.parseLong(vo.getHodnota());
                } else if (Short.class.isAssignableFrom(paramDef.getType())) {
                    Short.parseShort(vo.getHodnota());
                } else {
                    Double.parseDouble(vo.getHodnota());
                }
            }
        } catch (NumberFormatException ex) {
            throw new WSBusinessException(logika().getMessage("invalidParameterValue", "Naplatná hodnota \"%p\" parametru \"%p\" (%p).",
                    new Object[]{vo.getHodnota(), paramDef.getType().getSimpleName(), vo.getParamK()}));
        }
        if (Parameter.PAROVANI_UHRAD_TYP_DOKL_PREPLATEK_DRGN.getNameK().equals(vo.getParamK())) {
            // The validators are built on the business object cast to UctoBLImpl.
            ParovaniUhradHromDragonValidator validator = new ParovaniUhradHromDragonValidator((UctoBLImpl) getVoBL());
            validator.validateTypDoklPreplatek(vo.getHodnota());
        }
        if (Parameter.PAROVANI_UHRAD_TYP_DOKL_NEDOPLATEK_DRGN.getNameK().equals(vo.getParamK())) {
            ParovaniUhradHromDragonValidator validator = new ParovaniUhradHromDragonValidator((UctoBLImpl) getVoBL());
            validator.validateTypDoklNedoplatek(vo.getHodnota());
        }

        if (Parameter.EL_PRIKAZ_POPLATEK_VYCHOZI.getNameK().equals(vo.getParamK())) {

            // Allowed values are the codes of the "elPrikazPoplatek" codebook read for property
            // "hodnota"; a blank or unlisted value fails and the message lists all allowed codes.
            List<String> poplatky = logika().readImportableLokCiselnikValues("hodnota", "elPrikazPoplatek", vo).stream()
                .map(WSLokCiselnik::getKod)
                .collect(Collectors.toList());

            if (WSStringUtils.isBlank(vo.getHodnota()) || !poplatky.contains(vo.getHodnota())) {
                final String message = logika().getMessage("validace.notAvailableValue", "Pole '%p' musí být vyplněno jednou z hodnot %p.", new Object[]{"hodnota", WSStringUtils.join(poplatky, ", ")});
                throw new WSValidationException("hodnota", message);
            }
        }

        if (getParametersWithSQL().stream().anyMatch(p -> p.getNameK().equals(vo.getParamK()))) {
            // A null value is not scanned and passes.
            String forbiddenWord = vo.getHodnota() != null ? WSUtils.findSQLForbiddenKeyWord(vo.getHodnota()) : null;
            if (forbiddenWord != null) {
                String msg = logika().getMessage(
                        "dotaz.NepovoleneSlovo",
                        "V zadaném dotazu se nachází nepovolené slovo '%p'.", new Object[]{forbiddenWord});
                throw new WSBusinessException(msg);
            }
        }

        super.validateImportedItem(item, elem);
    }

    /**
     * Parameters whose values are SQL fragments; a new list is built on each call.
     */
    public List<Parameter> getParametersWithSQL(){
        return Arrays.asList(
                Parameter.UCETNI_DENIK_DOKLINT_DOKLAD,
                Parameter.UCETNI_DENIK_LEASING_POPIS,
                Parameter.UCETNI_DENIK_POPIS,
                Parameter.UCETNI_DENIK_DEFAULT_FILTER
        );
    }
}
