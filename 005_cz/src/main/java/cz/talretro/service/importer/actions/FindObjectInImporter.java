/*
 * Resolves a textual identifier to a value object using the import keys cache of an existing
 * XmlImporter, so that objects created or referenced earlier in the same import can be found.
 * forString optionally swaps in the business-logic object for a type tag and then checks the
 * identifier's prefix in a fixed order. Each prefix selects one key index of the bean's cache. The
 * ext:, uuid: and foreign ws: identifiers share findByExternalIdInKeyCache. Identifiers with no
 * recognised prefix return null.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.exportimport.ImportKeysCache;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.WSValueObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FindObjectInImporter<T extends WSValueObject> {
    private static final Logger LOG = LoggerFactory.getLogger(FindObjectInImporter.class);
    private final XmlImporter<? extends WSValueObject> importer;
    private final WSValueObjectBL<T> voBl;

    public FindObjectInImporter(XmlImporter<? extends WSValueObject> importer, WSValueObjectBL<T> voBl) {
        // The importer is required because every lookup reads the keys cache through its context.
        if (importer == null) throw new IllegalArgumentException("Importer must not be null!");
        this.importer = importer;
        this.voBl = voBl;
    }

    /**
     * Prefixes are matched after lowercasing, so "EXT:" and "ext:" behave alike. The tmp:, ext:,
     * uuid: and ws: keys are looked up with the prefix kept, while code:, vatid:, in:, ean:, plu:
     * and key: are looked up with it stripped.
     */
    public T forString(String stringId, String type) throws WSBusinessException {
        WSValueObjectBL<T> actualVoBl = voBl;
        //Hledani datového objektu podle typu
        if (type != null && !type.isEmpty()) {
            // A tag name that maps to ROOT_ID is treated as an unknown type.
            int formId = EvidenceTypeMapping.getMasterFormIdForTagName(type);
            if (formId == WSBaseFormConstants.ROOT_ID)
                throw new WSBusinessException(voBl.getMessage("typNeexistuje", "Typ '%p' neexistuje.", new Object[]{type}));
            //noinspection unchecked
            actualVoBl = (WSValueObjectBL<T>) voBl.getVoBL(formId);
            // The type may only select a form whose value-object class matches the original BL's
            // class, so the unchecked cast and the return type T still hold.
            if (!voBl.getVoClass().equals(actualVoBl.getVoClass()))
                throw new WSBusinessException(voBl.getMessage("typNeplatnyObjekt", "Typ '%p' není platným typem objektu %p.", new Object[]{type, voBl.getVoTitle()}));
        }

        if (stringId.toLowerCase().startsWith("tmp:")) {
            return (T) importer.ctx().data().importKeysCache().getCache(actualVoBl.getBeanResourceKey()).getTmpIdable().getKey(stringId);
        }
        if (stringId.toLowerCase().startsWith("ext:") || stringId.toLowerCase().startsWith("uuid:")) {
            return findByExternalIdInKeyCache(importer.ctx().data().importKeysCache(), actualVoBl, stringId);
        }
        if (stringId.toLowerCase().startsWith("code:")) {
            String value = stringId.substring("code:".length());
            // The code is normalised by the validation settings of field "kod" so that it matches
            // the form under which codes were cached.
            String codeStr = actualVoBl.fixStringValueByValidationSetting("kod", value);
            return (T) importer.ctx().data().importKeysCache().getCache(actualVoBl.getBeanResourceKey()).getKodable().getKey(codeStr);
        }
        if (stringId.toLowerCase().startsWith("vatid:")) {
            String vatIdStr = stringId.substring("vatid:".length());
            return (T) importer.ctx().data().importKeysCache().getCache(actualVoBl.getBeanResourceKey()).getVatIdable().getKey(vatIdStr);
        }
        if (stringId.toLowerCase().startsWith("in:")) {
            String inStr = stringId.substring("in:".length());
            return (T) importer.ctx().data().importKeysCache().getCache(actualVoBl.getBeanResourceKey()).getINable().getKey(inStr);
        }
        if (stringId.toLowerCase().startsWith("ean:")) {
            String eanStr = stringId.substring("ean:".length());
            return (T) importer.ctx().data().importKeysCache().getCache(actualVoBl.getBeanResourceKey()).getEanable().getKey(eanStr);
        }
        if (stringId.toLowerCase().startsWith("plu:")) {
            String pluStr = stringId.substring("plu:".length());
            return (T) importer.ctx().data().importKeysCache().getCache(actualVoBl.getBeanResourceKey()).getPluable().getKey(pluStr);
        }
        if (stringId.toLowerCase().startsWith("key:")) {
            String uuidStr = stringId.substring("key:".length());
            return (T) importer.ctx().data().importKeysCache().getCache(actualVoBl.getBeanResourceKey()).getUuidable().getKey(uuidStr);
        }
        if (stringId.toLowerCase().startsWith("ws:")) {
            //ws:{uuid firmy}:{id objektu}
            String[] subStr = stringId.split(":");
            // For example, "ws:abc:42" splits into three parts and passes, while "ws:abc" gives
            // two parts and is rejected.
            if (subStr.length != 3)
                throw new WSBusinessException(voBl.getMessage("invalidTalretroId", "Talretro ID (%p) má nesprávný formát.", new Object[]{stringId}));
            //our talretro ID?
            if (!subStr[1].equals(actualVoBl.getProject().getNastaveniAPI().getFirmaUUID())) {
                //then it is extId!
                return findByExternalIdInKeyCache(importer.ctx().data().importKeysCache(), actualVoBl, stringId);
            }
        }
        // This is also reached by a ws: identifier whose firm UUID equals our own.
        return null;
    }

    @SuppressWarnings("unchecked")
    private T findByExternalIdInKeyCache(ImportKeysCache cache, WSValueObjectBL<T> voBL, String externalId) throws WSBusinessException {
        // The cast requires the BL to be a WSValueObjectBLImpl, and a ClassCastException is raised
        // otherwise.
        ExtIdHelper<T, ? extends WSExtIdable> helper = ((WSValueObjectBLImpl<T>) voBL).getExternalIdHelper();
        WSExtIdable extId = cache.getCache(voBL.getBeanResourceKey()).getExtIdable().getKey(externalId);
        // The helper reads the value object from the cached external-id record through its
        // external-id property.
        return helper.getValue(extId, helper.getExternalIdPropertyName());
    }
}
