/*
 * Caches the enabled parameter records that apply to one user and answers typed lookups from
 * memory. loadAll reads the records through ParametrBLImpl and groups them by parameter code in
 * cacheMap. Lookups made before loadAll find empty lists and fall back to the definition's default
 * value. When a definition has addon keys, the lookup narrows the cached records against the
 * context objects passed by the caller, one property at a time. Records whose value matches the
 * context come before records with no value, so getParametrItem returns the most specific record
 * and the typed getters convert its string.
 */
package cz.talretro.service.w.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.SkupFir;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.Parametr;
import cz.talretro.vo.w.Role;
import cz.talretro.vo.w.Uzivatel;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParamProvider implements ParamConstants {

    private static final Logger LOG = LoggerFactory.getLogger(ParamProvider.class);

    private WSProject project;
    /**
     * The user whose records are in cacheMap; loadAll compares it with the requested user to
     * decide whether to reload.
     */
    private Uzivatel uzivatel;
    /**
     * Parameter code (getParamK) to its records, in the order readParametry returned them; filled
     * only by loadAll and emptied only by clearCaches.
     */
    private Map<String, List<Parametr>> cacheMap = new LinkedHashMap<String, List<Parametr>>();

    public ParamProvider(WSProject project) {
        this.project = project;
    }

    public Uzivatel getUzivatel() {
        return uzivatel;
    }

    public void loadAll(Uzivatel uzivatel) throws WSDaoLocalizedException {
        LOG.debug("loadAll(uzivatel={})", uzivatel);
        // The same user, compared without version, keeps the current cache, so records changed in
        // the database are not seen until a different user is loaded.
        if (Uzivatel.equalsIgnoreVersion(uzivatel, this.uzivatel)) {
            return;
        }
        this.uzivatel = uzivatel;
        // Cleared before reading so that records of the previous user cannot leak into the new
        // user's lookups.
        clearCaches();
        WSBaseService service = new WSBaseService(UctoFormConstants.PARAM_ID, null, project);
        // The master BL of a service built for the parameter form is the ParametrBLImpl that holds
        // readParametry; the service is closed in finally whatever the outcome.
        ParametrBLImpl paramBL = (ParametrBLImpl) service.getMasterVoBL();
        try {
            List<Parametr> params = paramBL.readParametry(uzivatel);
            for (Parametr param : params) {
                // Run while the service is still open, before close() in finally, so that the
                // related objects can be read later from the cache.
                invokeLazyLoading(param);
                getCache(param.getParamK()).add(param);
            }
        } catch (WSDaoException ex) {
            // The localized message falls back to the Czech text, and the DAO cause is kept inside
            // the thrown exception.
            final String msg = paramBL.getMessage("parametryLoadError", "Selhalo načtení pokročilých parametrů");
            throw new WSDaoLocalizedException(msg, ex);
        } finally {
            service.close();
        }
    }

    /**
     * Calls toString on each non-null related object (user, role, stredisko, bsp, typDokl, firma,
     * skupFir, zakazka) so that each one is touched once; nulls are skipped.
     */
    protected final void invokeLazyLoading(Parametr p) {
        LOG.trace("invokeLazyLoading(p={})", p);
        if (p.getUzivatel() != null) {
            p.getUzivatel().toString();
        }
        if (p.getRole() != null) {
            p.getRole().toString();
        }
        if (p.getStredisko() != null) {
            p.getStredisko().toString();
        }
        if (p.getBsp() != null) {
            p.getBsp().toString();
        }
        if (p.getTypDokl() != null) {
            p.getTypDokl().toString();
        }
        if (p.getFirma() != null) {
            p.getFirma().toString();
        }
        if (p.getSkupFir() != null) {
            p.getSkupFir().toString();
        }
        if (p.getZakazka() != null) {
            p.getZakazka().toString();
        }
    }

    private void clearCaches() {
        cacheMap.clear();
    }

    /**
     * Returns the live list for the code and creates and stores an empty one when it is missing,
     * so looking up an unknown code also adds an empty entry. Callers that change the list must
     * copy it first, as getParametrList does.
     */
    private List<Parametr> getCache(String kod) {
        List<Parametr> result = cacheMap.get(kod);
        if (result == null) {
            cacheMap.put(kod, result = new ArrayList<Parametr>());
        }
        return result;
    }

    /**
     * The first entry of the priority-ordered list is the most specific match; returns null when
     * nothing matches.
     */
    public Parametr getParametrItem(AbstractParametr param, Object... addonParams) {
        List<Parametr> rslt = getParametrList(param, addonParams);
        return !rslt.isEmpty() ? rslt.get(0) : null;
    }

    /**
     * Works on a copy of the cached list so the narrowing never changes the cache. A definition
     * with no addon keys returns every record for its code, in load order.
     */
    private List<Parametr> getParametrList(AbstractParametr param, Object[] addonParams) {
        LOG.trace("getParametrList(param={}, addonParams={})", param, addonParams);
        List<Parametr> allItems = getCache(param.getNameK());
        List<Parametr> rslt = new ArrayList<Parametr>(allItems);
        if (param.getAddonParams() == null || param.getAddonParams().isEmpty()) {
        } else {
            RealParametr actValues = createRealParametr(param, addonParams);
            // Copied because findItemsByAddonKeys removes names from the list it receives.
            List<String> reqProperties = new ArrayList<String>(actValues.reqProperties);
            rslt = findItemsByAddonKeys(param, reqProperties, actValues, rslt);
        }
        return rslt;
    }

    /**
     * Returns the values of all matching records in priority order, with local matches before
     * global ones; the definition's default is not used here.
     */
    public List<String> getStringList(Parameter param, Object... addonParams) {
        List<Parametr> rslt = getParametrList(param, addonParams);
        List<String> vysledek = new ArrayList<String>();
        for (Parametr item : rslt) {
            vysledek.add(item.getHodnota());
        }
        return vysledek;
    }

    /**
     * Builds a probe holding the context values and the ordered list of property names to match.
     * For each addon key, a passed value object whose type maps to the key is used first (for
     * example a Stredisko for "stredisko"), and for "kodReportu" a passed String is used. Next it
     * tries an object that has a property of that name, stored under the name derived from the
     * property's type. Otherwise the key is recorded with a null value.
     */
    private RealParametr createRealParametr(AbstractParametr param, Object... addonValues) {
        RealParametr p = new RealParametr();
        if (addonValues != null && addonValues.length > 0) {
            for (String addonKey : param.getAddonParams()) {
                String ppropName = null;
                //search propertyName and value for current addonKey
                for (Object addonValue : addonValues) {
                    if (addonValue instanceof WSValueObject) {
                        WSValueObject voVal = (WSValueObject) addonValue;
                        String propName = getParametrVoPropertyName(voVal.getClass());
                        if (WSValidationUtil.compareTo(propName, addonKey)) {
                            //the passed object's type maps to the requested standard property, so ppropName & field is same
                            p.setValue(addonKey, voVal);
                            ppropName = addonKey;
                            break;
                        }
                    } else if (addonValue instanceof String) {
                        String strVal = (String) addonValue;
                        if ("kodReportu".equals(addonKey)) {
                            p.setKodReportu(strVal);
                            ppropName = addonKey;
                            break;
                        }
                    }
                }
                //in case that I didn't find any common property, check if some passed object contains requested propertyName
                if (ppropName == null) {
                    for (Object addonValue : addonValues) {
                        if (addonValue instanceof WSValueObject) {
                            WSValueObject voVal = (WSValueObject) addonValue;
                            if (voVal.containsProperty(addonKey)) {
                                Object ppropVal = voVal.getValue(addonKey);
                                Class<?> ppropType = voVal.getPropertyType(addonKey);
                                //localize name for Parametr standard vo property
                                ppropName = getParametrVoPropertyName(ppropType);
                                p.setValue(ppropName, ppropVal);
                                break;
                            }
                        }
                    }
                }
                //in case that no property found, I will create custom parameter
                if (ppropName == null) {
                    ppropName = addonKey;
                    p.setValue(ppropName, null);
                }
                // The order of reqProperties follows the definition's addon keys and sets the
                // matching priority in findItemsByAddonKeys.
                p.reqProperties.add(ppropName);
            }
        } else {
            // bez parametru se vzdy berou vsechny parametry jako globalni
            p.reqProperties.add("stredisko");
            p.reqProperties.add("bsp");
            p.reqProperties.add("typDokl");
            p.reqProperties.add("firma");
            p.reqProperties.add("skupFir");
            p.reqProperties.add("zakazka");
            p.reqProperties.add("kodReportu");
        }
        return p;
    }

    /**
     * A Parametr used only as a probe: its property values carry the context, and reqProperties
     * lists the property names to compare, in priority order.
     */
    private class RealParametr extends Parametr {

        List<String> reqProperties = new ArrayList<String>();
    }

    /**
     * Takes the first required property and splits the remaining records into local ones (value
     * equals the context value) and global ones (value null); records with another non-null value
     * are dropped. Each group is narrowed on the remaining properties and then joined, local
     * first. Example with keys [stredisko, bsp] and context S1/B1: A(S1, null), B(null, B1),
     * C(null, null) and D(S2) give [A, B, C], and D is dropped.
     */
    private List<Parametr> findItemsByAddonKeys(AbstractParametr param, List<String> reqProperties, RealParametr actValues, List<Parametr> zbyvaItems) {
        // Recursion ends when no records or no properties remain, and the list comes back in its
        // current order.
        if (!zbyvaItems.isEmpty() && !reqProperties.isEmpty()) {
            String propName = reqProperties.remove(0);
            List<Parametr> lokItems = new ArrayList<Parametr>();
            List<Parametr> gloItems = new ArrayList<Parametr>();
            Object actValue = actValues.getValue(propName);
            for (Parametr p : zbyvaItems) {
                Object reqValue = p.getValue(propName);
                if (reqValue == null) {
                    gloItems.add(p);
                } else if (WSValidationUtil.equals(reqValue, actValue)) {
                    lokItems.add(p);
                }
            }
            // Each branch gets its own copy of the remaining names so that the removals in one
            // recursion do not shorten the other's list.
            lokItems = findItemsByAddonKeys(param, new ArrayList<String>(reqProperties), actValues, lokItems);
            gloItems = findItemsByAddonKeys(param, new ArrayList<String>(reqProperties), actValues, gloItems);
            zbyvaItems = new ArrayList<Parametr>();
            zbyvaItems.addAll(lokItems);
            zbyvaItems.addAll(gloItems);
        }
        return zbyvaItems;
    }

    /**
     * Maps a value-object class, including subclasses, to the matching Parametr property name. The
     * first matching type in this order wins, and any other type gives null.
     */
    private String getParametrVoPropertyName(Class<?> type) {
        if (Stredisko.class.isAssignableFrom(type)) {
            return "stredisko";
        } else if (Bsp.class.isAssignableFrom(type)) {
            return "bsp";
        } else if (TypDokl.class.isAssignableFrom(type)) {
            return "typDokl";
        } else if (Adresar.class.isAssignableFrom(type)) {
            return "firma";
        } else if (SkupFir.class.isAssignableFrom(type)) {
            return "skupFir";
        } else if (Zakazka.class.isAssignableFrom(type)) {
            return "zakazka";
        } else if (Role.class.isAssignableFrom(type)) {
            return "role";
        } else if (Uzivatel.class.isAssignableFrom(type)) {
            return "uzivatel";
        }
        return null;
    }

    /**
     * Uses the most specific record's value when a record matches, even if that value is null. The
     * definition's default, as a string, is used only when no record matches.
     */
    public String getStringValue(AbstractParametr param, Object... addonParams) {
        Parametr p = getParametrItem(param, addonParams);
        final String retHodn;
        if (p != null) {
            retHodn = p.getHodnota();
        } else if (param.getDefaultValue() != null) {
            retHodn = param.getDefaultValue().toString();
        } else {
            retHodn = null;
        }
        return retHodn;
    }

    /**
     * Matches the enum constant name exactly and case-sensitively; gives null for a missing value
     * or an unknown name.
     */
    public <T extends Enum> T getEnumValue(Class<T> enumClass, Parameter param, Object... addonParams) {
        T[] enums = enumClass.getEnumConstants();
        String stringVal = getStringValue(param, addonParams);
        for (T en : enums) {
            if (en.name().equals(stringVal)) {
                return en;
            }
        }
        return null;
    }

    public Boolean getBooleanValue(Parameter param, Object... addonParams) {
        String stringValue = getStringValue(param, addonParams);
        // Boolean.valueOf gives true only for "true" in any case, so any other stored text reads
        // as false rather than null.
        return stringValue == null ? null : Boolean.valueOf(stringValue);
    }

    public Double getDoubleValue(Parameter param, Object... addonParams) {
        String stringValue = getStringValue(param, addonParams);
        // An unparseable stored value makes Double.valueOf throw NumberFormatException.
        return stringValue == null ? null : Double.valueOf(stringValue);
    }

    public Integer getIntegerValue(Parameter param, Object... addonParams) {
        String stringValue = getStringValue(param, addonParams);
        // An unparseable stored value makes Integer.valueOf throw NumberFormatException.
        return stringValue == null ? null : Integer.valueOf(stringValue);
    }

    public LocalDate getDateValue(Parameter param, Object... addonParams) {
        String stringValue = getStringValue(param, addonParams);
        return stringValue == null ? null : WSCalendarUtil.parseLocalDate(stringValue);
    }

    public boolean isTrue(Parameter param, Object... addonParams) {
        // A missing value and any text other than "true" both count as not true.
        return Boolean.TRUE.equals(getBooleanValue(param, addonParams));
    }

    public boolean isNotTrue(Parameter param, Object... addonParams) {
        return !isTrue(param, addonParams);
    }

    public boolean isTestSestav() {
        final Boolean test = getBooleanValue(Parameter.TESTOVACI_REZIM_NA_SESTAVY);
        // The global WSUIUtil.TEST flag turns report test mode on whatever the parameter says.
        return WSUIUtil.TEST || (test != null && test);
    }
}
