/*
 * Checks and previews e-mail templates whose subject and body are FreeMarker templates, each tied
 * to a semicolon-separated list of bean keys. validate first resolves the bean keys to form ids
 * through a lazily built map and stops if any key is unknown. It then parses each template under a
 * configuration whose whitelist member access policy is built recursively from the visible getters
 * of the referenced value-object classes, their foreign-key and relation classes, and two fixed
 * global form ids. Each parsed template is rendered against a sample value object per form id, so
 * rendering errors become validation errors.
 */
package cz.talretro.service.w.impl;

import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.freemarker.ConfigurationFactory;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.impl.CiselnikBLImpl;
import cz.talretro.service.mail.MailUtil;
import cz.talretro.util.FreemarkerUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSFormInfoBeanKey;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.vyk.SaldoKdatu;
import cz.talretro.vo.w.SablonaMail;

import freemarker.ext.beans.InvalidPropertyException;
import freemarker.ext.beans.MemberAccessPolicy;
import freemarker.ext.beans.MemberSelectorListMemberAccessPolicy.MemberSelector;
import freemarker.ext.beans.WhitelistMemberAccessPolicy;
import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SablonaMailBLImpl extends CiselnikBLImpl<SablonaMail> {

    private static final Logger LOG = LoggerFactory.getLogger(SablonaMailBLImpl.class);

    private static final Class<SablonaMail> VO_CLAZZ = SablonaMail.class;

    /**
     * Cache filled on the first getBeanKeyMap call and null until then. Keys are evidence resource
     * keys; values pair each key with its form info.
     */
    private Map<String, WSFormInfoBeanKey> beanKeyMap;

    public SablonaMailBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    public Map<String, WSFormInfoBeanKey> getBeanKeyMap() {
        if (beanKeyMap == null) {
            beanKeyMap = createBeanKeyMap();
        }
        return beanKeyMap;
    }

    /**
     * Loads the form infos for getFormIdsWithPdfMail and keys each by its BL's evidence resource
     * key. If two forms share a key, the later one overwrites the earlier. Order follows the
     * HashMap values returned by WSFormInfoSettings.
     */
    private Map<String, WSFormInfoBeanKey> createBeanKeyMap() {
        Map<String, WSFormInfoBeanKey> map = new LinkedHashMap<>();
        HashMap<Integer, WSFormInfo> fis = WSFormInfoSettings.getFormInfos(getFormIdsWithPdfMail());
        for (WSFormInfo fi : fis.values()) {
            WSValueObjectBL bl = getVoBL(fi.getId());
            String beanKey = bl.getEvidenceResourceKey();
            map.put(beanKey, new WSFormInfoBeanKey(bl.getFormInfo(), beanKey));
        }
        return map;
    }

    /**
     * Only these form ids can resolve a bean key through getBeanKeyMap; any other key resolves to
     * -1 and fails validateShowBeanKeys. The list is fixed-size, so callers cannot add to it.
     */
    public static List<Integer> getFormIdsWithPdfMail() {
        return Arrays.asList(
                8002,
                24062,
                15202,
                15502,
                15602,
                15402,
                7003,
                8013,
                15302,
                11002,
                15102,
                14002,
                13002,
                13011,
                2102,
                8102,
                11102,
                8222,
                8202,
                8016,
                58201
        );
    }

    /**
     * A separate immutable list. It does not feed getBeanKeyMap, so these forms get no bean key
     * through this class.
     */
    public static List<Integer> getFormIdsWithXlsxMail() {
        return List.of(
                58131,
                58106
        );
    }

    /**
     * Bean keys are checked before the templates because the template checks need the form ids
     * they resolve to. validateShowBeanKeys throws on a blank or unknown key, so getVoBL is never
     * reached with -1 from here.
     */
    @Override
    public void validate(SablonaMail sm) throws WSValidationException, WSDaoException {
        super.validate(sm);
        validateShowBeanKeys(sm);
        validateSubject(sm);
        validateTextSablona(sm);
        validateDefaultFrom(sm);
    }

    private void validateSubject(SablonaMail sm) throws WSValidationException, WSDaoLocalizedException {
        String propName = "subject";
        validateFreemarkerTemplate(sm, propName);
    }

    private void validateTextSablona(SablonaMail sm) throws WSValidationException, WSDaoLocalizedException {
        String propName = "textSablona";
        validateFreemarkerTemplate(sm, propName);
    }

    /**
     * Resolves the template's own bean keys and renders with generated sample data, since no value
     * object is passed. The return value is the concatenated preview text.
     */
    public String validateFreemarkerTemplate(SablonaMail sm, String propName) throws WSValidationException, WSDaoLocalizedException {
        List<Integer> formIds = getFormIdsForSablona(sm.getBeanKeys());
        return validateFreemarkerTemplateWithVo(sm, null, formIds, propName);
    }

    /**
     * A WSBusinessException from parsing is rethrown against propName. If validateTemplate returns
     * no template, nothing is rendered and null is returned. A non-null vo is reused for every
     * form id. Output is one block per form id, in list order.
     */
    public String validateFreemarkerTemplateWithVo(
            SablonaMail sm,
            WSValueObject vo,
            List<Integer> formIds,
            String propName
    ) throws WSValidationException, WSDaoLocalizedException {
        String text = sm.getString(propName);
        Configuration cfg = new ConfigurationFactory().getMailTemplate(defineAccessPolicy(sm));
        Template template;
        try {
            template = FreemarkerUtil.validateTemplate(sm.getKod(), FreemarkerUtil.readTemplate(text), cfg);
        } catch (WSBusinessException e) {
            throw new WSValidationException(propName, e.getMessage());
        }
        if (template == null) {
            return null;
        }
        // v datovém modelu šablony mohou být proměnné různých evidencí.
        StringBuilder sb = new StringBuilder();
        for (Integer formId : formIds) {
            sb.append(validateFreemarkerTemplateForBl(template, vo, propName, formId));
        }
        return sb.toString();
    }

    /**
     * Renders one form's block: the BL title and a blank line, the processed template, then a line
     * of 50 dashes. InvalidPropertyException is reported under an empty property name. Other
     * template and I/O errors are reported under propName.
     */
    public String validateFreemarkerTemplateForBl(Template template, WSValueObject vo, String propName, int formId) throws WSValidationException, WSDaoLocalizedException {
        WSValueObjectBL voBL = getVoBL(formId);
        // Only when no vo was supplied does the saldo form get the fixed sample from
        // generateSaldoKdatuSample instead of a generated instance.
        if (vo == null && UctoFormConstants.VYS_SALDO_KDATU_ID == formId) {
            vo = generateSaldoKdatuSample();
        }
        if (vo == null) {
            vo = generateVo(voBL);
        }
        MailUtil mu = new MailUtil();
        UctoProject uctoProject = getUctoProject();
        Map<String, Object> templateParams = mu.createTemplateParams(vo, uctoProject, WSCalendarUtil.getActualCalendar(), voBL.getSessionManager());

        StringWriter writer = new StringWriter();
        writer.write(voBL.getVoTitle() + ":\n\n");
        try {
            template.process(templateParams, writer);
        } catch (InvalidPropertyException e) {
            throw new WSValidationException("", e.getMessage());
        } catch (TemplateException | IOException e) {
            throw new WSValidationException(propName, e.getMessage());
        }
        writer.write("\n" + StringUtils.repeat("-", 50) + "\n");
        return writer.toString();
    }


    /**
     * Builds a new instance, applies the BL's defaults, then overwrites with random data. A Doklad
     * also gets three items, so templates that iterate items produce rows. The cast to
     * DokladBLImpl requires every BL producing a Doklad to be that type.
     */
    private WSValueObject generateVo(WSValueObjectBL voBL) throws WSDaoLocalizedException {
        WSValueObject vo = voBL.newVoInstance();
        voBL.initNewVoDefaults(vo);
        fillByRandomData(voBL, vo);
        if (vo instanceof Doklad) {
            // vygenerujeme nekolik polozek
            PolDoklBL polDoklBL = ((DokladBLImpl) voBL).getPolDoklBL();
            for (int i = 0; i < 3; i++) {
                PolDokl pol = (PolDokl) polDoklBL.newVoInstance();
                Doklad doklad = (Doklad) vo;
                // Each item is linked to its document before initNewVoDefaults runs on it, and is
                // added to the item collection only after it is filled.
                pol.setDoklad(doklad);
                polDoklBL.initNewVoDefaults(pol);
                fillByRandomData(polDoklBL, pol);
                doklad.getPolozkyDokladu().add(pol);
            }
        }
        return vo;
    }

    /**
     * Fixed values: code, payment form and state keys, and four sums (250, 10, 200, 8).
     */
    private SaldoKdatu generateSaldoKdatuSample() {
        SaldoKdatu sd = new SaldoKdatu();
        sd.setKod("FAV-01/2021");
        sd.setFormaUhrK("formaUhr.platKart");
        sd.setStavUhrDatK("stavUhr.uhrazeno");
        sd.setJuhSum(250d);
        sd.setJuhSumMen(10d);
        sd.setJuhSumDat(200d);
        sd.setJuhSumDatMen(8d);
        return sd;
    }

    /**
     * Fills properties by their validation type. Strings are set only when still null, to a random
     * UUID shortened by WSStringUtils.cut to 8. Numbers, integers and booleans always overwrite
     * defaults. Numbers lie in [0, Integer.MAX_VALUE). Integers can be negative. Date uses the
     * application's actual calendar; datetime uses the current system time. Other types are left
     * as they are.
     */
    private void fillByRandomData(WSValueObjectBL voBL, WSValueObject vo) {
        Random r = new Random();
        String[] properties = voBL.getAllPropertiesNames();
        for (String property : properties) {
            WSValSetting vs = voBL.getValidationSetting(property);
            if (WSValSettingConstants.TYPE_ID_STRING == vs.getTypeId()) {
                if (vo.getValue(property) == null) {
                    vo.setValue(property, WSStringUtils.cut(UUID.randomUUID().toString(), 8));
                }
            } else if (WSValSettingConstants.TYPE_ID_NUMERIC == vs.getTypeId()) {
                vo.setValue(property, r.nextDouble() * Integer.MAX_VALUE);
            } else if (WSValSettingConstants.TYPE_ID_INTEGER == vs.getTypeId()) {
                vo.setValue(property, r.nextInt());
            } else if (WSValSettingConstants.TYPE_ID_LOGIC == vs.getTypeId()) {
                vo.setValue(property, r.nextBoolean());
            } else if (WSValSettingConstants.TYPE_ID_DATE == vs.getTypeId()) {
                vo.setValue(property, WSCalendarUtil.getActualCalendar());
            } else if (WSValSettingConstants.TYPE_ID_DATETIME == vs.getTypeId()) {
                vo.setValue(property, Calendar.getInstance());
            }
        }
    }


    /**
     * A blank value fails at once. Otherwise every key that resolves to -1 is collected, and all
     * of them are reported together in one newline-joined message. For example, "a;zz" with zz
     * unknown gives a single message naming zz. Only when no key fails is an OK result fired.
     */
    private void validateShowBeanKeys(SablonaMail sm) throws WSValidationException {
        String propName = "beanKeys";
        if (WSValidationUtil.isBlank(sm.getBeanKeys())) {
            String msg = getMessage("beanKeyEmpty", "Místo použití musí být vyplněno.");
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }
        Map<String, Integer> formIds = getFormIdsForBeanKeys(sm.getBeanKeys());
        List<String> errors = new ArrayList<>();
        for (Map.Entry<String, Integer> formId : formIds.entrySet()) {
            if (formId.getValue() == -1) {
                errors.add(getMessage("sablonaMailBeanKeyInvalid",
                        "Vybraná evidence '%p' nepodporuje šablony.", new Object[]{formId.getKey()}));
            }
        }
        if (!errors.isEmpty()) {
            String errorMessage = String.join("\n", errors);
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMessage);
            throw new WSValidationException(propName, errorMessage);
        }
        fireOkValidationResult(propName);
    }

    /**
     * The field is optional, so a blank value passes and gets an OK result. A non-blank value must
     * pass WSValidationUtil.isValidEmail.
     */
    private void validateDefaultFrom(SablonaMail sm) throws WSValidationException {
        String propName = "defaultFrom";
        if (WSValidationUtil.isNotBlank(sm.getDefaultFrom())) {
            if (!WSValidationUtil.isValidEmail(sm.getDefaultFrom())) {
                String msg = getMessage("nastavSmtpServerDefaultFromError",
                        "Výchozí odesílatel musí obsahovat jednu adresu ve tvaru 'Jméno Příjmení <uzivatel@domena.cz>' "
                                + "nebo 'uzivatel@domena.cz'.");
                fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                throw new WSValidationException(propName, msg);
            }
        }
        fireOkValidationResult(propName);
    }

    /**
     * Returns -1 when the key is not in the bean key map. -1 is the sentinel other methods test
     * for.
     */
    private int getFormId(String beanKey) {
        int formId = -1;
        Map<String, WSFormInfoBeanKey> map = getBeanKeyMap();
        WSFormInfoBeanKey info = map.get(beanKey);
        if (info != null) {
            formId = info.getFormInfo().getId();
        }
        return formId;
    }

    /**
     * Values come from a HashMap keyed by bean key, so duplicate keys yield one id, and order does
     * not follow the input. The result is a new mutable list, which
     * defineAccessPolicy(SablonaMail) relies on when it appends the global ids.
     */
    public List<Integer> getFormIdsForSablona(String beanKeys) {
        return new ArrayList<>(getFormIdsForBeanKeys(beanKeys).values());
    }

    /**
     * Every parsed key gets an entry, including unknown keys mapped to -1.
     */
    public Map<String, Integer> getFormIdsForBeanKeys(String beanKeys) {
        Map<String, Integer> formIds = new HashMap<>();
        for (String key : parseBeanKeysString(beanKeys)) {
            formIds.put(key, getFormId(key));
        }
        return formIds;
    }

    /**
     * Returns the first template whose beanKeys match the contains filter for the key. It returns
     * null both when none matches and when the DAO fails; a DAO failure is only logged.
     */
    public SablonaMail findDefaultSablonaForBeanKey(String beanKey) {
        SablonaMail firstTO = null;
        try {
            firstTO = findFirstTO(WSFilters.contains("beanKeys", beanKey));

        } catch (WSDaoException e) {
            LOG.error(e.getMessage(), e);
        }
        return firstTO;
    }

    /**
     * These two form ids are added to every template's access policy, so their members are
     * reachable regardless of bean keys.
     */
    private List<Integer> getFormIdsForGlobalVariable() {
        List<Integer> formIds = new ArrayList<>();
        formIds.add(1004);
        formIds.add(20024);
        return formIds;
    }

    /**
     * Bean keys are rewritten before the superclass runs. For example, " a ; ;b " becomes "a;b".
     */
    @Override
    public void normalizeData(SablonaMail sablonaMail) {
        List<String> beanKeys = parseBeanKeysString(sablonaMail.getBeanKeys());
        sablonaMail.setBeanKeys(StringUtils.join(beanKeys, ";"));
        super.normalizeData(sablonaMail);
    }

    /**
     * Null is treated as empty. StringUtils.split skips adjacent separators, and the trim and
     * filter drop blank entries, so " ; x ; " yields [x].
     */
    private static List<String> parseBeanKeysString(String beanKeys) {
        return Stream.of(StringUtils.split(WSUtils.defaultIfNull(beanKeys, ""), ";"))
                .map(WSStringUtils::trim).filter(WSStringUtils::isNotEmpty)
                .collect(Collectors.toList());
    }

    /**
     * Uses only the given ids, without the global ones. All ids share one visited set, so a class
     * reached from several forms contributes its selectors once.
     */
    public MemberAccessPolicy defineAccessPolicy(int... formIds) {
        List<MemberSelector> selectors = new ArrayList<>();
        Set<Class> voClasses = new HashSet<>();
        for (int formId : formIds) {
            selectors.addAll(accessPoliciesForBl(formId, voClasses));
        }
        return new WhitelistMemberAccessPolicy(selectors);
    }

    /**
     * Covers the template's bean-key forms plus the global form ids, with one shared visited set.
     */
    private MemberAccessPolicy defineAccessPolicy(SablonaMail sm) {
        List<MemberSelector> selectors = new ArrayList<>();
        List<Integer> formIds = getFormIdsForSablona(sm.getBeanKeys());
        formIds.addAll(getFormIdsForGlobalVariable());
        Set<Class> voClasses = new HashSet<>();
        for (Integer formId : formIds) {
            selectors.addAll(accessPoliciesForBl(formId, voClasses));
        }
        return new WhitelistMemberAccessPolicy(selectors);
    }

    /**
     * Recursive whitelist builder. It returns nothing for an already-visited class. If the visible
     * properties cannot be read, it logs and returns nothing without marking the class visited.
     * Document BLs also expose the item property names. The selectors cover toString and each
     * get/is method whose name, without the prefix, equals a visible property ignoring case. It
     * then recurses into the forms of foreign-key properties and visible relations, skipping -1.
     */
    private List<MemberSelector> accessPoliciesForBl(int formId, Set<Class> voClasses) {
        WSValueObjectBL voBL = getVoBL(formId);
        if (voClasses.contains(voBL.getVoClass()))
            return Collections.emptyList();

        List<MemberSelector> selectors = new ArrayList<>();
        List<String> properties;
        try {
            properties = new ArrayList<>(Arrays.asList(voBL.getVisibleProperties()));
            if (voBL instanceof DokladBLImpl) {
                properties.add(((DokladBLImpl) voBL).getPolozkyDokladuPropertyName());
                properties.add("polozkyDokladu");
            }
        } catch (UnsupportedOperationException e) {
            String msg = "accessPoliciesForBl(formId=" + formId + ", voClasses) failed:";
            LOG.error(msg, e);
            return Collections.emptyList();
        }

        voClasses.add(voBL.getVoClass()); // jen naposledy (kvuli nekonecnym smyckam)

        for (Method method : voBL.getBeanSetting().geVoClass().getMethods()) {
            String name = method.getName();
            if ("toString".equals(name)) {
                selectors.add(new MemberSelector(voBL.getVoClass(), method));
            } else {
                // Example: isPrimarni leaves "Primarni", and getKod leaves "Kod", which match the
                // properties primarni and kod. Methods are read from the bean setting's class but
                // registered against voBL.getVoClass().
                Optional<String> prefix = Stream.of("get", "is").filter(name::startsWith).findAny();
                if (prefix.isPresent()) {
                    String s = WSStringUtils.removeStart(name, prefix.get());
                    boolean isVisible = properties.stream().anyMatch(p -> p.equalsIgnoreCase(s));
                    if (isVisible) {
                        selectors.add(new MemberSelector(voBL.getVoClass(), method));
                    }
                }
            }
        }
        String[] fkPropertiesNames = voBL.getFkPropertiesNames();
        for (String fkProperty : fkPropertiesNames) {
            int fkPropertyFormId = voBL.getFkPropertyFormId(fkProperty);
            if (fkPropertyFormId != -1) {
                selectors.addAll(accessPoliciesForBl(fkPropertyFormId, voClasses));
            }
        }
        WSRelation[] relations = voBL.getVisibleRelations();
        for (WSRelation relation : relations) {
            int formId1 = relation.getFormId();
            if (formId1 != -1) {
                selectors.addAll(accessPoliciesForBl(formId1, voClasses));
            }
        }
        return selectors;
    }
}
