/*
 * Holds the terms of a product licence as a serializable value object: identity, validity dates,
 * version range, seat and item limits, and four blocks of codes for features, legislations,
 * languages and modules. Each block either stores a list of typed codes or is marked as granting
 * everything by an all code whose text is "all", and hasCode checks that mark before the list. The
 * REST API user limit is derived from the stored apiUsers together with the feature block. toMap
 * flattens the whole licence into a map of key to value and label pairs, using a LicenseHelper for
 * numbers, dates and module item counts.
 */
package cz.talretro.vo.license;

import cz.talretro.service.LicenseHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <h1>Licence</h1>
 */
@SuppressWarnings("WeakerAccess")
public class License implements Serializable {

    /**
     * A fixed serial version id lets serialized licences keep deserializing after compatible
     * changes to the class; the nested code and block classes declare none.
     */
    private static final long serialVersionUID = -4973465007161468357L;
    private static final Logger LOG = LoggerFactory.getLogger(License.class);
    /** version */
    private float version;
    private String id;
    private String key;
    private String adminKey;
    private int serial;
    private String name;
    private String variant;
    private String customerNo;
    private Calendar rentTo;
    private Calendar validFrom = null;
    private Calendar validTo = null;
    private Calendar warrantyTo;
    private String versionFrom;
    private String versionTo;
    /**
     * Seven count limits start at -1. The shown code gives -1 a meaning only for apiUsers, where
     * it means no limit, and for namedUsers, where it selects concurrent licensing.
     */
    private int users = -1;
    private int viewers = -1;
    private int writers = -1;
    private int connections = -1;
    private int companies = -1;
    private int items = -1;
    private int mzdyMesicne = -1;
    private FeatureBlock features;
    private LegislationBlock legislations;
    private LanguageBlock languages;
    private ModuleBlock modules = new ModuleBlock();
    private boolean internet;
    private byte[] certBytes;
    private Calendar documentsFrom;
    private Calendar documentsTo;
    /**
     * A namedUsers value above -1 switches getLicencingMethod to named users. An apiUsers value of
     * -1 means no REST API user limit, but only when the feature block grants rest-api-rw.
     */
    private int namedUsers;
    private int apiUsers;
    private String workflow;

    /**
     * All four blocks start non-null and empty, so hasCode and toMap can run on a fresh licence.
     * namedUsers -1 selects concurrent licensing, and apiUsers 0 makes the effective API user
     * count 0.
     */
    public License() {
        features = new FeatureBlock();
        legislations = new LegislationBlock();
        languages = new LanguageBlock();
        documentsFrom = null;
        documentsTo = null;
        namedUsers = -1;
        apiUsers = 0;
        workflow = null;
    }

    public float getVersion() {
        return version;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getAdminKey() {
        return adminKey;
    }

    public int getSerial() {
        return serial;
    }

    public String getName() {
        return name;
    }

    public String getVariant() {
        return variant;
    }

    public Calendar getRentTo() {
        return rentTo;
    }

    public void setRentTo(Calendar rentTo) {
        this.rentTo = rentTo;
    }

    public Calendar getValidFrom() {
        return validFrom;
    }

    public Calendar getValidTo() {
        return validTo;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public Calendar getWarrantyTo() {
        return warrantyTo;
    }

    public String getVersionFrom() {
        return versionFrom;
    }

    public String getVersionTo() {
        return versionTo;
    }

    public int getUsers() {
        return users;
    }

    public int getViewers() {
        return viewers;
    }

    public int getWriters() {
        return writers;
    }

    public int getConnections() {
        return connections;
    }

    public int getCompanies() {
        return companies;
    }

    public int getItems() {
        return items;
    }

    public int getMzdyMesicne() {
        return mzdyMesicne;
    }

    public ModuleBlock getModules() {
        return modules;
    }

    public FeatureBlock getFeatures() {
        return features;
    }

    public LegislationBlock getLegislations() {
        return legislations;
    }

    public LanguageBlock getLanguages() {
        return languages;
    }

    public boolean getInternet() {
        return internet;
    }

    public byte[] getCertBytes() {
        return certBytes;
    }

    public Calendar getDocumentsFrom() {
        return documentsFrom;
    }

    public Calendar getDocumentsTo() {
        return documentsTo;
    }

    public int getNamedUsers() {
        return namedUsers;
    }

    public int getApiUsers() {
        return apiUsers;
    }

    /**
     * Returns the stored count, except that unlimited (-1) collapses to 0 when the feature block
     * neither holds rest-api-rw nor is set to all. Example: apiUsers -1 with empty features gives
     * 0, apiUsers -1 with features set to all gives -1, and apiUsers 50 gives 50 whatever the
     * features.
     */
    public int getEffectiveApiUsers() {
        if (apiUsers == -1 && !features.hasCode("rest-api-rw")) {
            return 0;
        } else {
            return apiUsers;
        }
    }

    /**
     * True for every effective count other than -1, so both 0 and 50 count as limited.
     */
    public boolean isLimitRestApiUsers() {
        return getEffectiveApiUsers() != -1;
    }

    /**
     * Access can be enabled when API users are unlimited or when at least 100 are licensed: -1 and
     * 100 give true, while 99 and 0 give false.
     */
    public boolean isRestApiAccessEnableable() {
        int effectiveApiUsers = getEffectiveApiUsers();
        return effectiveApiUsers == -1 || effectiveApiUsers >= 100;
    }

    /**
     * Any namedUsers value from 0 upward yields named users; the default -1 yields concurrent
     * users.
     */
    public LicencingMethod getLicencingMethod() {
        return getNamedUsers() > -1 ? LicencingMethod.NAMED_USERS : LicencingMethod.CONCURRENT_USERS;
    }

    public String getWorkflow() {
        return workflow;
    }

    /**
     * Delegates with the "premium" variant.
     */
    public static License createTestLicense() {
        return createTestLicense("premium");
    }

    /**
     * Builds a sample licence with no validity dates, a version range starting at 10.0.0, empty
     * blocks and internet access. Although apiUsers is -1, the empty feature block makes
     * getEffectiveApiUsers return 0. connections and mzdyMesicne keep their -1 defaults from the
     * constructor. Fields are assigned directly because the class has no setters for most of them.
     */
    public static License createTestLicense(String variant) {
        License test = new License();

        test.version = 1.0f;
        test.id = "devel";
        test.key = "bflmpsvz";
        test.serial = 1;
        test.name = "Sample Company";
        test.variant = variant;
        test.validFrom = null;
        test.validTo = null;
        test.versionFrom = "10.0.0";
        test.versionTo = "10.9999.9999";
        test.users = -1;
        test.viewers = -1;
        test.writers = -1;
        test.companies = -1;
        test.items = -1;
        test.modules = new ModuleBlock();
        test.features = new FeatureBlock();
        test.legislations = new LegislationBlock();
        test.languages = new LanguageBlock();
        test.internet = true;
        test.namedUsers = -1;
        test.apiUsers = -1;
        test.workflow = "testovaci";

        return test;
    }

    /**
     * Builds key to two-element arrays, with the value text first and a label second. Counts and
     * dates go through licenseHelper.getStringValue, and the flag and version go through Boolean
     * and Float toString. String fields are put as they are, so unset ones such as customerNo
     * yield a null value. A new map is built on each call.
     */
    public Map<String,String[]> toMap(LicenseHelper licenseHelper) {
        Map<String,String[]> licenseParams = new HashMap<String,String[]>();
        StringBuilder buff = new StringBuilder();

        // The combined text is id-serial (variant), for example devel-1 (premium) for the test
        // licence; it is stored under both id and key.
        buff.append(this.getId()).append("-").append(this.getSerial()).append(" (").append(this.getVariant()).append(")");
        licenseParams.put("id", new String[]{buff.toString(), "Licence - cislo"});
        licenseParams.put("key", new String[]{buff.toString(), "Licence - klic"});
        licenseParams.put("name", new String[]{this.getName(), "Licence - spolecnost"});
        licenseParams.put("companies", new String[]{licenseHelper.getStringValue(this.getCompanies()), "Licence - pocet povolenych spolecnosti"});
        licenseParams.put("connections", new String[]{licenseHelper.getStringValue(this.getConnections()), "License - pocet povolenych spojeni"});
        licenseParams.put("documentsFrom", new String[]{licenseHelper.getStringValue(this.getDocumentsFrom()), "Dokumenty od"});
        licenseParams.put("documentsTo", new String[]{licenseHelper.getStringValue(this.getDocumentsTo()), "Dokumenty do"});
        licenseParams.put("internet", new String[]{Boolean.toString(this.getInternet()), "Licence - pristup na internet"});
        licenseParams.put("items", new String[]{licenseHelper.getStringValue(this.getItems()), "Licence - pocet polozek v modulu"});
        licenseParams.put("mzdyMesicne", new String[]{licenseHelper.getStringValue(this.getMzdyMesicne()), "Licence - mezd mesicne"});

        // Modules are listed with their item counts taken from the helper, while features,
        // legislations and languages list only their codes.
        licenseParams.put("modules", new String[]{getModulesAsString(licenseHelper), "Licence - (modul-pocet polozek)*"});
        licenseParams.put("features", new String[]{getCodesAsString(this.getFeatures()), "Licence - doplnky*"});
        licenseParams.put("legislations", new String[]{getCodesAsString(this.getLegislations()), "Licence - legislativy*"});
        licenseParams.put("languages", new String[]{getCodesAsString(this.getLanguages()), "License - jazyky"});
        licenseParams.put("serial", new String[]{licenseHelper.getStringValue(this.getSerial()), "Licence - serial"});
        licenseParams.put("users", new String[]{licenseHelper.getStringValue(this.getUsers()), "Licence - uzivatelu v tabulce"});
        licenseParams.put("validFrom", new String[]{licenseHelper.getStringValue(this.getValidFrom()), "Licence - platna od"});
        licenseParams.put("validTo", new String[]{licenseHelper.getStringValue(this.getValidTo()), "Licence - platna do"});
        licenseParams.put("rentTo", new String[]{licenseHelper.getStringValue(this.getRentTo()), "Licence - pronajem do"});
        licenseParams.put("warranty-to", new String[]{licenseHelper.getStringValue(this.getWarrantyTo()), "Licence - platnost z\u00e1ruky do"});
        licenseParams.put("variant", new String[]{this.getVariant(), "Licence - varianta"});
        licenseParams.put("customerNo", new String[]{this.getCustomerNo(), "Licence - cislo zakaznika"});
        licenseParams.put("version", new String[]{Float.toString(this.getVersion()), "Licence - verze"});
        licenseParams.put("versionFrom", new String[]{this.getVersionFrom(), "Licence - platna od verze"});
        licenseParams.put("versionTo", new String[]{this.getVersionTo(), "Licence - platna do verze"});
        licenseParams.put("viewers", new String[]{licenseHelper.getStringValue(this.getViewers()), "Licence - uzivatelu pro cteni"});
        licenseParams.put("writers", new String[]{licenseHelper.getStringValue(this.getWriters()), "Licence - uzivatelu pro zapis"});
        licenseParams.put("namedUsers", new String[]{licenseHelper.getStringValue(this.getNamedUsers()), "Licence - pojmenovan\u00fdch u\u017eivatel\u016f"});
        // The effective count is exported, not the stored one, so a stored -1 without rest-api-rw
        // shows as the helper's text for 0.
        licenseParams.put("apiUsers", new String[]{licenseHelper.getStringValue(this.getEffectiveApiUsers()), "Licence - pojmenovan\u00fdch API u\u017eivatel\u016f"});
        licenseParams.put("workflow", new String[]{this.getWorkflow(), "Licence - testovaci status uzivatele"});
        return licenseParams;
    }

    @Override
    public String toString() {
        // The text is only id and name, for example devel - Sample Company for the test licence.
        return this.getId() + " - " + this.getName();
    }

    /**
     * Renders modules as (code-count) groups joined by commas, with counts from
     * licenseHelper.getModuleItemsCount shown through getStringValue. A null block gives an empty
     * string and an all block gives (all). Example: modules A and B give (A-x),(B-y), where x and
     * y are the helper's text for their counts.
     */
    private String getModulesAsString(LicenseHelper licenseHelper) {
        StringBuilder buff = new StringBuilder();
        int moduleItemsCount;

        if (this.getModules() == null) {
            return "";
        }

        if (this.getModules().isAllSet()) {
            return "(all)";
        }

        for (Code modul : this.getModules().getContent()) {
            moduleItemsCount = licenseHelper.getModuleItemsCount(modul.getCode());
            buff.append("(").append(modul.getCode()).append("-").append(licenseHelper.getStringValue(moduleItemsCount)).append("),");
        }
        // Drops the comma after the last group; the check avoids deleting from an empty buffer
        // when there are no modules.
        if (!this.getModules().getContent().isEmpty()) {
            buff.delete(buff.length() - 1, buff.length());
        }
        return buff.toString();
    }

    /**
     * Joins the codes of any block with commas, so codes a and b give a,b. An all block gives all
     * without parentheses, and an empty block gives an empty string. Because the Block type is raw
     * here, the loop checks that each element is a Code before casting.
     */
    @SuppressWarnings({"unchecked"})
    private String getCodesAsString(Block block) {
        StringBuilder buff = new StringBuilder();


        if (block.isAllSet()) {
            return "all";
        }

        for (Object featObj : block.getContent()) {
            if (featObj instanceof Code) {
                buff.append(((Code) featObj).getCode()).append(",");
            }
        }

        if (!block.getContent().isEmpty()) {
            buff.delete(buff.length() - 1, buff.length());
        }
        return buff.toString();
    }

    /**
     * Base of the typed codes. Equality needs the same concrete class and equal code strings, with
     * two nulls counting as equal, so a FeatureCode and a LanguageCode with the same text are not
     * equal.
     */
    public static abstract class Code implements Serializable {

        public abstract String getCode();

        public abstract void setCode(String code);

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Code code = (Code) o;

            //noinspection SimplifiableIfStatement
            if (getCode() != null ? !getCode().equals(code.getCode()) : code.getCode() != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // based on the class and code only, consistent with equals
            int result = getClass().hashCode();
            result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
            return result;
        }
    }

    /**
     * Carries the marker text that decides isAllSet; the no-argument form starts empty, which does
     * not count as all.
     */
    public static class AllCode extends Code {

        private String code;

        public AllCode() {
            this.code = "";
        }

        public AllCode(String code) {
            this.code = code;
        }

        @Override
        public String getCode() {
            return code;
        }

        @Override
        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * Each of the four typed codes only wraps a string; the separate classes keep codes from
     * different blocks unequal under Code.equals.
     */
    public static class FeatureCode extends Code {

        private String feature;

        public FeatureCode(String code) {
            this.feature = code;
        }

        @Override
        public String getCode() {
            return feature;
        }

        @Override
        public void setCode(String code) {
            this.feature = code;
        }
    }

    public static class LegislationCode extends Code {

        private String legislation;

        public LegislationCode(String code) {
            this.legislation = code;
        }

        @Override
        public String getCode() {
            return legislation;
        }

        @Override
        public void setCode(String code) {
            this.legislation = code;
        }
    }

    public static class LanguageCode extends Code {

        private String lang;

        public LanguageCode(String code) {
            this.lang = code;
        }

        @Override
        public String getCode() {
            return lang;
        }

        @Override
        public void setCode(String code) {
            this.lang = code;
        }
    }

    public static class ModuleCode extends Code {

        private String module;

        public ModuleCode(String code) {
            this.module = code;
        }

        @Override
        public String getCode() {
            return module;
        }

        @Override
        public void setCode(String code) {
            this.module = code;
        }
    }

    /**
     * Pairs a list of typed codes with an all marker, and subclasses supply the storage. isAllSet
     * compares the marker's text with all ignoring case, so ALL also counts, while an empty or
     * null text does not.
     */
    public static abstract class Block<T extends Code> implements Serializable {

        public boolean isAllSet() {
            return "all".equalsIgnoreCase(getAllCode().getCode());
        }

        public abstract AllCode getAllCode();

        public abstract void setAllCode(AllCode all);

        public abstract List<T> getContent();

        /**
         * @param code please, ensure that the code is without "flexi-" or any other prefix
         */
        public boolean hasCode(String code) {
            // A block set to all answers true for any code before the list is read. Otherwise the
            // match ignores case, so REST-API-RW finds rest-api-rw.
            if (this.isAllSet()) {
                return true;
            }
            for (Code c : getContent()) {
                if (c.getCode().equalsIgnoreCase(code)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The feature, language and module blocks create their all marker and list on first access and
     * keep them. After that, getContent returns the same mutable list on each call, and callers
     * add codes to it.
     */
    public static class FeatureBlock extends Block<FeatureCode> {

        private AllCode all;
        private List<FeatureCode> featureItems;

        public AllCode getAllCode() {
            if (all == null) {
                all = new AllCode();
            }
            return all;
        }

        public void setAllCode(AllCode all) {
            this.all = all;
        }

        public List<FeatureCode> getContent() {
            if (featureItems == null) {
                featureItems = new ArrayList<FeatureCode>();
            }
            return featureItems;
        }
    }

    public static class LegislationBlock extends Block<LegislationCode> {

        private AllCode all;
        private List<LegislationCode> legislationItems;

        public AllCode getAllCode() {
            // Unlike the other blocks, a missing marker is not stored here: each call returns a
            // new empty AllCode. Setting a code on the returned object therefore has no lasting
            // effect, and setAllCode is the only way to mark this block as all.
            return all == null ? new AllCode() : all;
        }

        public void setAllCode(AllCode all) {
            this.all = all;
        }

        public List<LegislationCode> getContent() {
            if (legislationItems == null) {
                legislationItems = new ArrayList<LegislationCode>();
            }
            return legislationItems;
        }
    }

    public static class LanguageBlock extends Block<LanguageCode> {

        private AllCode all;
        private List<LanguageCode> languageItems;

        public AllCode getAllCode() {
            if (all == null) {
                all = new AllCode();
            }
            return all;
        }

        public void setAllCode(AllCode all) {
            this.all = all;
        }

        public List<LanguageCode> getContent() {
            if (languageItems == null) {
                languageItems = new ArrayList<LanguageCode>();
            }
            return languageItems;
        }
    }

    public static class ModuleBlock extends Block<ModuleCode> {

        private AllCode all;
        private List<ModuleCode> moduleItems;

        public AllCode getAllCode() {
            if (all == null) {
                all = new AllCode();
            }
            return all;
        }

        public void setAllCode(AllCode all) {
            this.all = all;
        }

        public List<ModuleCode> getContent() {
            if (moduleItems == null) {
                moduleItems = new ArrayList<ModuleCode>();
            }
            return moduleItems;
        }
    }
}
