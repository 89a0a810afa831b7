/*
 * Holds the mutable state of one import run: value objects queued for persisting plus a second,
 * deferred queue, collected error and warning messages, per-row context (row number, current ids,
 * ignore-id flag, ext-id removal string), a per-bean key cache and a per-bean record of existing
 * codes. Codes for a bean type are read lazily on the first kody() call and then tracked through
 * Kody.change, so that isUsed reflects codes freed and reused during the import. clear() empties
 * the queues and messages and resets removeExtIds, but keeps the codes, the row context and the
 * key cache, which is emptied only by clearImportCache().
 */
package cz.talretro.exportimport;

import cz.talretro.api.ImportResultMessage;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.service.WSCiselnikBL;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public abstract class ImportData {

    /**
     * LinkedHashSet keeps items in the order they were added and does not add an item equal to one
     * already queued; the same holds for delayedVoList.
     */
    private final Set<ImportSaver.ItemForPersister<? extends WSValueObject>> voList
            = new LinkedHashSet<ImportSaver.ItemForPersister<? extends WSValueObject>>();

    private final Set<ImportSaver.ItemForPersister<? extends WSValueObject>> delayedVoList
            = new LinkedHashSet<ImportSaver.ItemForPersister<? extends WSValueObject>>();

    private final ImportKeysCache importKeysCache = new ImportKeysCacheImpl();

    /**
     * Zde se sbiraji chyby.
     */
    private final List<ImportResultMessage> errorList = new ArrayList<ImportResultMessage>();

    /**
     * Zde se sbiraji varovani.
     */
    private final List<ImportResultMessage> warningList = new ArrayList<ImportResultMessage>();

    /**
     * Keyed by the BL's bean resource key; clear() does not remove entries, so codes once loaded
     * stay loaded for this instance.
     */
    private final Map<String, Kody> kodyByBeanResourceKey = new HashMap<String, Kody>();

    private int currentRowNum;

    private Set<String> currentIds;

    private boolean ignoreId;

    private String removeExtIds;

    public Set<ImportSaver.ItemForPersister<? extends WSValueObject>> voList() {
        return voList;
    }

    public Set<ImportSaver.ItemForPersister<? extends WSValueObject>> delayedVoList() {
        return delayedVoList;
    }

    public ImportKeysCache importKeysCache() {
        return importKeysCache;
    }

    public List<ImportResultMessage> errorList() {
        return errorList;
    }

    public void clear() {
        voList.clear();
        delayedVoList.clear();
        errorList.clear();
        warningList.clear();
        removeExtIds = null;
    }

    public void clearImportCache() {
        importKeysCache.clear();
    }

    protected final Map<String, Kody> kodyByBeanResourceKey() {
        return kodyByBeanResourceKey;
    }

    /**
     * Returns the Kody registered for the BL's bean resource key, or registers and returns a new
     * empty, uninitialized one; it never reads codes itself, kody() does that.
     */
    public Kody getKody(WSValueObjectBLImpl voBl) {
        String beanResourceKey = voBl.getBeanResourceKey();
        Kody kody = kodyByBeanResourceKey.get(beanResourceKey);
        if (kody == null) {
            kody = new Kody(new HashSet<String>(), false);
            kodyByBeanResourceKey.put(beanResourceKey, kody);
        }
        return kody;
    }

    /**
     * Saves the BL's order and filter flag, switches to the no-argument setOrder() and, for a
     * WSCiselnikBL, turns off the filter reported by isFiltrPlatnostiEnabled for the read; the
     * finally block restores both even when readAll throws, so the BL is left as it was found.
     */
    protected void readAllCodes(WSValueObjectBLImpl voBl, Kody kody) throws WSDaoException {
        IOrder[] order = voBl.getOrder();
        boolean isFiltrPlatnostiEnabled = false;
        if (voBl instanceof WSCiselnikBL) {
            isFiltrPlatnostiEnabled = ((WSCiselnikBL) voBl).isFiltrPlatnostiEnabled();
        }
        try {
            voBl.setOrder();
            if (voBl instanceof WSCiselnikBL) {
                ((WSCiselnikBL) voBl).setFiltrPlatnostiEnabled(false);
            }
            // The raw List is added without a type check, so its elements go into the Set<String>
            // exactly as readAll returns them.
            List codeList = voBl.readAll("kod");
            //noinspection unchecked
            kody.getKody().addAll(codeList);
        } finally {
            voBl.setOrder(order);
            if (voBl instanceof WSCiselnikBL) {
                ((WSCiselnikBL) voBl).setFiltrPlatnostiEnabled(isFiltrPlatnostiEnabled);
            }
        }
    }

    /**
     * Reads codes at most once per bean key; a VO type that is not WSKodable is still marked
     * initialized with an empty set, so isUsed then returns false for every code. If readAllCodes
     * throws, the flag stays false and the next call reads again.
     */
    public Kody kody(WSValueObjectBLImpl voBl) throws WSDaoException {
        Kody kody = getKody(voBl);
        if (!kody.isInicialized()) {
            // A fresh instance is created only to test whether the VO type implements WSKodable.
            WSValueObject pomocnyObjekt = voBl.newVoInstance();
            if (pomocnyObjekt instanceof WSKodable) {
                readAllCodes(voBl, kody);
            }
            kody.setInicialized(true);
        }
        return kody;
    }

    public int getCurrentRowNum() {
        return currentRowNum;
    }

    public void setCurrentRowNum(int currentRowNum) {
        this.currentRowNum = currentRowNum;
    }

    public Set<String> getCurrentIds() {
        return currentIds;
    }

    public void setCurrentIds(Set<String> currentIds) {
        this.currentIds = currentIds;
    }

    public boolean isIgnoreId() {
        return ignoreId;
    }

    public void setIgnoreId(boolean ignoreId) {
        this.ignoreId = ignoreId;
    }

    public String getRemoveExtIds() {
        return removeExtIds;
    }

    public void setRemoveExtIds(String removeExtIds) {
        this.removeExtIds = removeExtIds;
    }

    /**
     * Existing codes of one bean type plus the codes released by rows already processed; the kody
     * set is the one passed in and is filled in place by readAllCodes.
     */
    public static class Kody {
        private boolean inicialized;
        private Set<String> kody;

        private Set<String> released = new HashSet<String>();

        public Kody(Set<String> kody, boolean inicialized) {
            this.kody = kody;
            this.inicialized = inicialized;
        }

        public Set<String> getKody() {
            return kody;
        }

        public boolean isInicialized() {
            return inicialized;
        }

        public void setInicialized(boolean inicialized) {
            this.inicialized = inicialized;
        }

        /**
         * Pokud je jiz nekterymi radky uvolnen kod, je treba jej evidetovat
         *
         * Pokud se v nasledujicim radku spotrebuje dany kod, je jej nutne take evidovat (muze se stat, ze se uvolni a
         * spotrebuje v jednom radku)
         */
        public void change(String kodReleased, String kodAllocated) {
            // A null or empty code is ignored here and below, so either argument may be left out.
            if (StringUtils.isNotEmpty(kodReleased)) {
                released.add(kodReleased);
            }
            if (StringUtils.isNotEmpty(kodAllocated)) {
                released.remove(kodAllocated);
            }
        }

        /**
         * A code counts as used only if it was read and is not currently released; e.g.
         * kody={A,B}: after change("A", null) isUsed("A") is false, after a later change(null,
         * "A") it is true again. Calling before initialization throws IllegalStateException.
         */
        public boolean isUsed(String kod) {
            if (!isInicialized()) {
                throw new IllegalStateException("Kody not initialized!");
            }
            return !released.contains(kod) && kody.contains(kod);
        }

    }

}
