/*
 * Static helpers for collections of value objects: summing, finding a minimum, mapping, grouping,
 * lookup by code, comparing sets while ignoring versions, and reading nested properties by a
 * dotted path. Most of them take a WSValueObjectGetter that pulls one value from each item, so a
 * single loop can serve any property. The remaining helpers build import validation messages and
 * readable object titles through the business logic objects.
 */
package cz.talretro.util;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.NazevAbcable;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSModulable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public final class WSValueObjectUtils {

    private WSValueObjectUtils() {
        // Pomocna trida, neinicializovat
    }

    public static <T extends WSValueObject> BigDecimal calcSum(Collection<T> items, WSValueObjectGetter<T, Double> valueGetter) {
        BigDecimal sum = BigDecimal.ZERO;

        for (T item : items) {
            // BigDecimal.valueOf goes through the double's shortest decimal string, so items of
            // 0.1 and 0.2 sum to exactly 0.3. A getter that returns null fails when the Double is
            // unboxed.
            sum = sum.add(BigDecimal.valueOf(valueGetter.getValue(item)));
        }

        return sum;
    }

    public static <T extends WSValueObject> BigDecimal findMin(List<T> items, WSValueObjectGetter<T, BigDecimal> valueGetter) {
        BigDecimal min = null;
        for (T item : items) {
            BigDecimal bd = valueGetter.getValue(item);
            // Null values are skipped, so the result is null only when the list is empty or every
            // value is null.
            if (bd == null)
                continue;
            min = min == null ? bd : WSMath.min(min, bd);
        }

        return min;
    }

    public static <T extends WSValueObject, O> List<O> getListOfPropertyValues(Collection<T> items, WSValueObjectGetter<T, O> valueGetter) {
        List<O> list = new ArrayList<>();

        for (T item : items) {
            // Keeps the iteration order of items and adds nulls as well, so the result always has
            // one entry per item.
            list.add(valueGetter.getValue(item));
        }

        return list;
    }

    public static <T extends WSValueObject, O> Map<O, List<T>> groupByKey(List<T> items, WSValueObjectGetter<T, O> valueGetter) {
        // A HashMap puts groups in no fixed order and accepts null as a key. Within each group,
        // items keep their input order.
        Map<O, List<T>> map = new HashMap<>();

        for (T vo : items) {
            O groupByValue = valueGetter.getValue(vo);
            List<T> ts = map.get(groupByValue);
            if (ts == null) {
                ts = new ArrayList<>();
                map.put(groupByValue, ts);
            }
            ts.add(vo);
        }

        return map;
    }

    public static WSValueObjectComparator byTransiency(boolean bAscending) {
        return new WSValueObjectComparator<>("id", new Comparator<Integer>() {

            NumberComparator comparator = new NumberComparator();

            @Override
            public int compare(Integer o1, Integer o2) {
                // Every -1 id ties with another -1, and every positive id ties with another
                // positive id. Other pairs, such as -1 against 5 or 0 against 3, fall through to
                // NumberComparator, so a sort splits -1 ids from positive ids without reordering
                // within either group.
                if (o1 == -1 && o2 == -1)
                    return 0;
                if (o1 > 0 && o2 > 0)
                    return 0;

                return comparator.compare(o1, o2);
            }
        }, bAscending);
    }

    public static <T extends WSValueObject> List<Integer> getListOfVosIds(Collection<T> items) {

        return getListOfPropertyValues(items, new WSValueObjectGetter<T, Integer>() {

            @Override
            public Integer getValue(WSValueObject vo) {
                return vo.getId();
            }

        });
    }

    public static boolean equalsIfDefined(WSValueObject vo1, WSValueObject vo2) {
        // Returns false when either object is null, including when both are null.
        return vo1 != null && vo2 != null && WSValueObject.equalsIgnoreVersion(vo1, vo2);
    }

    public static boolean equalsIgnoreVersionSets(Set<? extends WSValueObject> set1, Set<? extends WSValueObject> set2) {

        // Matching uses equalsIgnoreVersion, so Set.contains, which relies on equals, cannot be
        // used. Each element of set1 is searched for linearly in set2, so the cost is size
        // squared.
        if (set1.size() != set2.size())
            return false;

        for (WSValueObject o1 : set1) {
            boolean found = false;
            for (WSValueObject o2 : set2) {
                if (o1.equalsIgnoreVersion(o2)) {
                    found = true;
                    break;
                }
            }
            if (!found)
                return false;
        }
        return true;
    }

    public static boolean equalsByCode(WSKodable vo1, WSKodable vo2) {
        return WSStringUtils.equals(vo1.getKod(), vo2.getKod());
    }

    public static <T extends WSKodable> T findByCode(Collection<T> items, String code) {
        // Returns the first match in the collection's iteration order, or null when no item has
        // the code.
        return items.stream().filter(i -> WSStringUtils.equals(i.getKod(), code)).findFirst().orElse(null);
    }

    public static void copyNazvy(NazevAbcable from, NazevAbcable to) {
        to.setNazev(from.getNazev());
        to.setNazevA(from.getNazevA());
        to.setNazevB(from.getNazevB());
        to.setNazevC(from.getNazevC());
    }

    public static String getModulValue(WSValueObject vo) {
        if (vo == null)
            throw new IllegalArgumentException("vo is null");
        // Only classes that implement WSModulable are asked for "modul"; any other class returns
        // null without reading the property.
        return WSModulable.class.isAssignableFrom(vo.getVoClass()) ? (String) vo.getValue("modul") : null;
    }

    public static WSValueObject ensureVo(WSValueObjectBL<WSValueObject> bl, WSValueObject vo) {
        // View objects are converted into full value objects through the business logic, and any
        // other object is returned as the same instance.
        if (vo instanceof WSViewVo) {
            return bl.convertToVo((WSViewVo) vo);
        } else {
            return vo;
        }
    }

    public static String buildImportValidationMessage(String path, String propertyName, String message) {
        // Drops the property when the path already ends with it, so it is not named twice. With
        // all parts present, path "doklad", property "kod" and message "required" give
        // "doklad.kod: required".
        if (WSStringUtils.endsWith(path, propertyName))
            propertyName = null;
        final String pathAndProperty = WSStringUtils.joinNotEmpty(".", path, propertyName);
        final String messageWithProperty = WSStringUtils.joinNotEmpty(": ", pathAndProperty, message);
        return messageWithProperty;
    }

    public static String getVoTitle(Set<String> ids, int voId, int formId, WSValueObjectBL<?> logika) {
        String beanName = getBeanName(formId, logika);
        // A non-empty id set wins, and only its first element in iteration order is shown.
        // Otherwise the numeric voId is used.
        Object id = ids != null && !ids.isEmpty() ? ids.iterator().next() : voId;
        return String.format("%s [ID: %s]:", beanName, id);
    }

    public static String getBeanName(int formId, WSValueObjectBL<?> logika) {
        // A formId below 1 names no specific form, so the generic localized "object" label is
        // returned.
        if (formId < 1)
            return logika.getMessage("importXmlObject", "Objekt");
        WSValueObjectBL<?> voBL = logika.getVoBL(formId);
        String title = voBL.getBundle().getTitle(WSBundleConstants.GID_FORMS_INFO, voBL.getFormInfo().getCodeForVisual(), false);
        // The form's bundle title is preferred, and the value object's own title is used only if
        // the bundle has none.
        return title != null ? title : voBL.getVoTitle();
    }
    
    /**
     * Get value of field based on given path (e.g. vsPlatciId.dic represents vsPlatciId.getValue("dic")).
     */
    public static Object getValueByFieldName(WSValueObject vo, String fieldName, char separator) {
        if (StringUtils.isBlank(fieldName))
            throw new IllegalArgumentException("Field name cannot be null or empty.");
        // The separator is quoted because String.split takes a regex, and an unquoted '.' would
        // match any character.
        String regexSeparator = Pattern.quote(String.valueOf(separator));
        String[] splitted = fieldName.split(regexSeparator);
        // A path made only of separators, such as ".", splits into an empty array and reaches this
        // branch, because isBlank lets it through.
        if (splitted.length == 0)
            throw new WSBeanUtils.WSPropertyNotFoundException("Invalid field path: "+fieldName, vo);
        String firstPart = splitted[0];
        Object value = vo.getValue(firstPart);
        // Recurses with the rest of the path. For "vsPlatciId.dic", this reads vsPlatciId and then
        // looks up "dic" on that object.
        if (value instanceof WSValueObject && splitted.length > 1) {
            String join = String.join(String.valueOf(separator), Arrays.copyOfRange(splitted, 1, splitted.length));
            return getValueByFieldName((WSValueObject) value, join, separator);
        } else if (splitted.length > 1) {
            throw new WSBeanUtils.WSPropertyNotFoundException("Invalid field path: "+fieldName, vo);
        } else {
            return value;
        }
    }
}
