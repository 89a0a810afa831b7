/*
 * Holds the fixed settings for a code generator that writes value objects, DAO and service code,
 * SQL resources and Hibernate mapping text. Output paths and package and class names come first,
 * then the Type and Domain enums that describe columns. Several small enums turn mapping options
 * into the attribute strings they return. AddonMapping, Filter and FilterDef build annotation
 * source text in their constructors, and FilterDef checks that its parameters match its condition.
 * Runs of int constants numbered up from 0 close the interface. Apart from the public fields of
 * AdvancedRelation, every value here is fixed once the interface is initialised.
 */
package cz.talretro.vo.generator;

import cz.talretro.util.WSUtils;
import cz.talretro.vo.AdditionalFilledValue;
import cz.talretro.vo.WSColumn;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSOkno;
import cz.talretro.vo.WSSetting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Konstanty pro generator VO stromu.
 */
public interface VoDefinatorConstants {

    /**
     * A relative path that ends in a slash, while JAVA_PATH and SQL_PATH below begin with one.
     */
    String DEFAUTL_PATH = "./generated-resources/";

    String JAVA_PATH = "/src/main/java/cz/talretro";

    String SQL_PATH = "/ws-sql/src/main/resources/cz/talretro/sql/resources";

    AddonMapping ADDITIONAL_FILLED_VALUE = new AddonMapping("@" + AdditionalFilledValue.class.getName());

    /**
     * Holds fully qualified names taken from class literals, so membership tests must use the same
     * getName() form. A simple class name like "WSOkno" would never match.
     */
    Set<String> CORE_CLASS_NAMES = WSUtils.arrayAsSet(
            WSColumn.class.getName(),
            WSLokCiselnik.class.getName(),
            WSOkno.class.getName(),
            WSSetting.class.getName()
    );

    /**
     * Java modifier keywords kept as plain text.
     */
    String ABSTRACT = "abstract";
    String FINAL = "final";

    String DAO_DIR = "dao";
    String BL_DIR = "service";
    String VO_DIR = "vo";

    String WS_PACKAGE = "cz.talretro";

    /**
     * These package strings are compile-time constant expressions built from WS_PACKAGE, so the
     * compiler inlines them into every class that uses them. After changing WS_PACKAGE, those
     * classes need recompiling too.
     */
    String DAO_PACKAGE = WS_PACKAGE + ".dao";
    String BL_PACKAGE = WS_PACKAGE + ".service";
    String VO_PACKAGE = WS_PACKAGE + ".vo";
    String TM_PACKAGE = WS_PACKAGE + ".uiswing.table";

    /**
     * Interface names are kept as strings, not class literals, so the compiler never checks that
     * the named types exist.
     */
    String VALUEOBJECT_CLASSNAME = VO_PACKAGE + ".WSValueObject";

    String VERSIONEDVO_CLASSNAME = VO_PACKAGE + ".WSVersionedValueObject";

    String KODABLE_CLASSNAME = VO_PACKAGE + ".WSKodable";

    String NAZEVABCABLE_CLASSNAME = VO_PACKAGE + ".NazevAbcable";

    String CISELNIKAPI_CLASSNAME = VO_PACKAGE + ".WSCiselnikAPI";

    String MODULABLE_CLASSNAME = VO_PACKAGE + ".WSModulable";

    String TYPPOHYBUKABLE_CLASSNAME = VO_PACKAGE + ".WSTypPohybuKable";

    String ORDERABLE_CLASSNAME = VO_PACKAGE + ".WSOrderable";

    String WSNASTAVENI_CLASSNAME = VO_PACKAGE + ".WSNastaveni";

    /**
     * Unlike its neighbours this name is written out in full rather than built from VO_PACKAGE, so
     * changing VO_PACKAGE leaves it as it is.
     */
    String NASTAVENI_RO_CLASSNAME = "cz.talretro.vo.nast.NastaveniReadOnly";

    String WSEXTIDABLE_CLASSNAME = VO_PACKAGE + ".WSExtIdable";

    String WSEANABLE_CLASSNAME = VO_PACKAGE + ".WSEanable";
    String WSIBANABLE_CLASSNAME = VO_PACKAGE + ".WSIbanable";

    String WSHASHABLE_CLASSNAME = VO_PACKAGE + ".WSHashable";

    String WSKLICABLE_CLASSNAME = VO_PACKAGE + ".WSKlicable";
    String WSPLUABLE_CLASSNAME = VO_PACKAGE + ".WSPluable";

    String WSVATIDABLE_CLASSNAME = VO_PACKAGE + ".WSVatIdable";

    String WSINABLE_CLASSNAME = VO_PACKAGE + ".WSINable";

    String WSUUIDABLE_CLASSNAME = VO_PACKAGE + ".WSUuidable";

    String WSEMAILABLE_CLASSNAME = VO_PACKAGE + ".WSEmailable";

    String WSEETABLE_CLASSNAME = VO_PACKAGE + ".WSEetable";

    String WSEETABLEPOLDOKL_CLASSNAME = VO_PACKAGE + ".WSEetablePolDokl";

    String WSBANKACCOUNTABLE_CLASSNAME = VO_PACKAGE + ".WSBankAccountable";

    String WSUCELABLE_CLASSNAME = VO_PACKAGE + ".WSUcelable";

    /**
     * Resolves to the same text as TYPPOHYBUKABLE_CLASSNAME, "cz.talretro.vo.WSTypPohybuKable".
     */
    String POHYBUKABLE_CLASSNAME = VO_PACKAGE + ".WSTypPohybuKable";

    String SKONTABLE_CLASSNAME = VO_PACKAGE + ".Skontable";

    /**
     * Points into the dao package but is spelled out instead of being built from DAO_PACKAGE.
     */
    String SESSIONMANAGER_CLASSNAME = "cz.talretro.dao.WSSessionManager";

    /**
     * Comma-separated column names with no spaces between them.
     */
    String UNIQUE_KOD_MODUL = "kod,modul";
    String UNIQUE_LOK_CISELNIK = "kod,ciselnik";

    /**
     * Each constant carries the Java type as source text, the SQL type name, a length, a precision
     * and a scale. A CHAR_ constant and a VARCHAR_ constant of the same size hold identical
     * values; CHAR_10 and VARCHAR_10 are both String, varchar, 10. The Java type is a simple name
     * or a fully qualified one, as TIMESTAMP and BLOB show.
     */
    enum Type {
        //to be used as value object type, db type and column length
        CHAR_3("String", "varchar", 3),
        CHAR_8("String", "varchar", 8),
        CHAR_10("String", "varchar", 10),
        CHAR_20("String", "varchar", 20),
        CHAR_30("String", "varchar", 30),
        CHAR_40("String", "varchar", 40),
        VARCHAR_10("String", "varchar", 10),
        VARCHAR_20("String", "varchar", 20),
        VARCHAR_30("String", "varchar", 30),
        VARCHAR_50("String", "varchar", 50),
        VARCHAR_63("String", "varchar", 63),
        VARCHAR_64("String", "varchar", 64),
        VARCHAR_100("String", "varchar", 100),
        VARCHAR_127("String", "varchar", 127),
        VARCHAR_255("String", "varchar", 255),
        VARCHAR_500("String", "varchar", 500),
        LONGVARCHAR("String", "text"),
        BYTEA("byte[]", "bytea"),
        INT("int", "integer"),
        SMALLINT("int", "smallint"),
        LONG("long", "bigint"),
        INTEGER("Integer", "integer"),
        SMALLINT_OBJ("Integer", "smallint"),
        LONG_OBJ("Long", "bigint"),
        NUMERIC_6_2("double", "numeric", 6, 2), // numeric(6,2)
        NUMERIC_15_2("double", "numeric", 15, 2), // numeric(15,2)
        NUMERIC_15_6("double", "numeric", 15, 6), // numeric(15,6)
        NUMERIC_10_6("double", "numeric", 10, 6), // numeric(10,6)
        NUMERIC_19_6("double", "numeric", 19, 6), // numeric(19,6)
        NUMERIC_6_2_OBJ("Double", "numeric", 6, 2), // numeric(6,2)
        NUMERIC_15_2_OBJ("Double", "numeric", 15, 2), // numeric(15,2)
        NUMERIC_10_6_OBJ("Double", "numeric", 10, 6), // numeric(10,6)
        NUMERIC_19_6_OBJ("Double", "numeric", 19, 6), // numeric(19,6)
        LOGIC("boolean", "boolean"),
        LOGIC_OBJ("Boolean", "boolean"),
        DATE("Calendar", "date"),
        DATETIME("Calendar", "timestamp"),
        TIMESTAMP("java.sql.Timestamp", "timestamp"),
        BLOB("java.sql.Blob", "oid");

        /**
         * These fill in whatever a constant leaves out. CHAR_20 ends up with length 20, precision
         * 19 and scale 2. NUMERIC_15_2 gets length -1, precision 15 and scale 2. LONGVARCHAR gets
         * -1, 19 and 2.
         */
        public final static int DEFAULT_LENGTH = -1;
        public final static int DEFAULT_PRECISION = 19;
        public final static int DEFAULT_SCALE = 2;

        private String javaType;
        private String sqlType;
        private int length;
        private int precision;
        private int scale;

        /**
         * With no size given, the length falls to DEFAULT_LENGTH and the call then goes through
         * the three-argument constructor, which fills in the precision and scale defaults.
         */
        private Type(String javaType, String sqlType) {
            this(javaType, sqlType, DEFAULT_LENGTH);
        }

        /**
         * One int means a length. The precision and scale still get their defaults, so even string
         * types report precision 19 and scale 2.
         */
        private Type(String javaType, String sqlType, int length) {
            this(javaType, sqlType, length, DEFAULT_PRECISION, DEFAULT_SCALE);
        }

        /**
         * Two ints mean precision and scale, never a length. The overloads differ only in how many
         * ints they take, so adding a third int to a constant would move its values into different
         * fields.
         */
        private Type(String javaType, String sqlType, int precision, int scale) {
            this(javaType, sqlType, DEFAULT_LENGTH, precision, scale);
        }

        /**
         * Every other constructor ends here, so this is the only place the fields are set.
         */
        private Type(String javaType, String sqlType, int length, int precision, int scale) {
            this.javaType = javaType;
            this.sqlType = sqlType;
            this.length = length;
            this.precision = precision;
            this.scale = scale;
        }

        /**
         * The accessors return the stored values unchanged, including -1 for types built without a
         * length.
         */
        public String javaType() {
            return javaType;
        }

        public String sqlType() {
            return sqlType;
        }

        public int length() {
            return length;
        }

        public int precision() {
            return precision;
        }

        public int scale() {
            return scale;
        }
    }

    /**
     * Wraps a Type with column rules: whether the column is nullable, whether it is unique, and a
     * default value in both Java and SQL form. Several constants share identical settings; INTEGER
     * and INTEGER_NULL are both nullable, non-unique Integer with a null default, and KOD matches
     * CHAR_20_NNULL_UNIQUE.
     */
    enum Domain {
        CHAR_3(Type.CHAR_3, null),
        CHAR_8(Type.CHAR_8, null),
        CHAR_10(Type.CHAR_10, null),
        CHAR_20(Type.CHAR_20, null),
        CHAR_30(Type.CHAR_30, null),
        CHAR_40(Type.CHAR_40, null),
        VARCHAR_10(Type.VARCHAR_10, null),
        VARCHAR_20(Type.VARCHAR_20, null),
        VARCHAR_30(Type.VARCHAR_30, null),
        VARCHAR_50(Type.VARCHAR_50, null),
        VARCHAR_63(Type.VARCHAR_63, null),
        VARCHAR_100(Type.VARCHAR_100, null),
        VARCHAR_127(Type.VARCHAR_127, null),
        VARCHAR_255(Type.VARCHAR_255, null),
        VARCHAR_500(Type.VARCHAR_500, null),
        LONGVARCHAR(Type.LONGVARCHAR, null),
        BYTEA(Type.BYTEA, null),
        CHAR_3_NNULL(Type.CHAR_3, false, null),
        CHAR_8_NNULL(Type.CHAR_8, false, null),
        CHAR_10_NNULL(Type.CHAR_10, false, null),
        CHAR_20_NNULL(Type.CHAR_20, false, null),
        CHAR_30_NNULL(Type.CHAR_30, false, null),
        VARCHAR_10_NNULL(Type.VARCHAR_10, false, null),
        VARCHAR_20_NNULL(Type.VARCHAR_20, false, null),
        VARCHAR_30_NNULL(Type.VARCHAR_30, false, null),
        VARCHAR_50_NNULL(Type.VARCHAR_50, false, null),
        VARCHAR_63_NNULL(Type.VARCHAR_63, false, null),
        VARCHAR_100_NNULL(Type.VARCHAR_100, false, null),
        VARCHAR_127_NNULL(Type.VARCHAR_127, false, null),
        VARCHAR_255_NNULL(Type.VARCHAR_255, false, null),
        VARCHAR_500_NNULL(Type.VARCHAR_500, false, null),
        LONGVARCHAR_NNULL(Type.LONGVARCHAR, false, null),
        INT0(Type.INT, "0"),
        INT9999(Type.INT, "9999"),
        SMALLINT(Type.SMALLINT, "0"),
        LONG(Type.LONG, "0"),
        INT_NNULL(Type.INT, false),
        INT_MINUS1_NNULL(Type.INT, false, "-1"),
        INT0_NNULL(Type.INT, false, "0"),
        INT9999_NNULL(Type.INT, false, "9999"),
        SMALLINT0_NNULL(Type.SMALLINT, false, "0"),
        LONG0_NNULL(Type.LONG, false, "0"),
        INTEGER(Type.INTEGER, null),
        INTEGER_NULL(Type.INTEGER, true, null),
        INTEGER_NNULL(Type.INTEGER, false, null),
        SMALLINT_NULL(Type.SMALLINT_OBJ, true, null),
        SMALLINT_NNULL(Type.SMALLINT_OBJ, false, null),
        LONG_NULL(Type.LONG_OBJ, true, null),
        LONG_NNULL(Type.LONG_OBJ, false, null),
        NUMERIC_6_2(Type.NUMERIC_6_2, "0.0"),
        NUMERIC_15_2(Type.NUMERIC_15_2, "0.0"),
        NUMERIC_15_6(Type.NUMERIC_15_6, "0.0"),
        NUMERIC_10_6(Type.NUMERIC_10_6, "0.0"),
        NUMERIC_19_6(Type.NUMERIC_19_6, "0.0"),
        NUMERIC_6_2_NULL(Type.NUMERIC_6_2_OBJ, true, null),
        NUMERIC_15_2_NULL(Type.NUMERIC_15_2_OBJ, true, null),
        NUMERIC_10_6_NULL(Type.NUMERIC_10_6_OBJ, true, null),
        NUMERIC_19_6_NULL(Type.NUMERIC_19_6_OBJ, true, null),
        NUMERIC_6_2_NNULL(Type.NUMERIC_6_2, false, "0.0"),
        NUMERIC_15_2_NNULL(Type.NUMERIC_15_2, false, "0.0"),
        NUMERIC_10_6_NNULL(Type.NUMERIC_10_6, false, "0.0"),
        NUMERIC_19_6_NNULL(Type.NUMERIC_19_6, false, "0.0"),
        LOGIC0(Type.LOGIC, "false"),
        LOGIC1(Type.LOGIC, "true"),
        LOGIC_NULL(Type.LOGIC_OBJ, true, null),
        LOGIC0_NNULL(Type.LOGIC, false, "false"),
        LOGIC1_NNULL(Type.LOGIC, false, "true"),
        DATE(Type.DATE, true, null),
        DATE_NNULL(Type.DATE, false, null),
        DATETIME(Type.DATETIME, true, null),
        DATETIME_NNULL(Type.DATETIME, false, null),
        TIMESTAMP(Type.TIMESTAMP, true, null),
        TIMESTAMP_NNULL(Type.TIMESTAMP, false, null),
        BLOB(Type.BLOB, null),
        CHAR_20_NNULL_UNIQUE(Type.CHAR_20, false, true, null),
        UZIVATEL_KOD(Type.VARCHAR_255, false, true, null),
        KOD(Type.CHAR_20, false, true, null),
        KOD_CENIKU(Type.VARCHAR_64, true, false, null),
        KOD_CENIKU_NNULL(Type.VARCHAR_64, false, false, null),
        KOD_NUNIQUE(Type.CHAR_20, false, false, null),
        MODUL(Type.CHAR_3, false, null),
        LOK_CISELNIK(Type.VARCHAR_50, true, false, null),
        LOK_CISELNIK_NNULL(Type.VARCHAR_50, false, false, null),
        POPIS(Type.LONGVARCHAR, true, false, null),
        POZNAMKA(Type.LONGVARCHAR, true, false, null),
        @Deprecated POPIS_LONG(Type.LONGVARCHAR, true, false, null),
        POZNAMKA_LONG(Type.LONGVARCHAR, true, false, null),
        USERNAME_UNIQUE(Type.VARCHAR_255, true, true, null),

        ;

        /**
         * DEFAULT_DEFAULT is used only by the constructors that take no default string. Among the
         * constants here, only INT_NNULL goes that way, so it gets DEFAULT_DEFAULT instead of
         * null.
         */
        public static final boolean DEFAULT_NULL = true;
        public static final boolean DEFAULT_UNIQUE = false;
        public static final String DEFAULT_DEFAULT = "";

        private Type type;
        private boolean nullValue;
        private boolean unique;
        private String defaultValue;
        private String defaultSQLValue;

        /**
         * Together these overloads fill any argument that is left out from the DEFAULT_ constants
         * above and pass everything on to the five-argument constructor.
         */
        private Domain(Type type) {
            this(type, DEFAULT_NULL, DEFAULT_UNIQUE, DEFAULT_DEFAULT);
        }

        private Domain(Type type, boolean nullValue) {
            this(type, nullValue, DEFAULT_UNIQUE, DEFAULT_DEFAULT);
        }

        /**
         * A bare null second argument, as in CHAR_3(Type.CHAR_3, null), chooses this overload,
         * because null cannot convert to boolean. The result is a nullable, non-unique column with
         * a null default.
         */
        private Domain(Type type, String defaultValue) {
            this(type, DEFAULT_NULL, DEFAULT_UNIQUE, defaultValue);
        }

        /**
         * Used by the _NNULL constants such as MODUL or INT0_NNULL. The first gives a non-nullable
         * column with a null default, the second one defaulting to "0".
         */
        private Domain(Type type, boolean nullValue, String defaultValue) {
            this(type, nullValue, DEFAULT_UNIQUE, defaultValue);
        }

        private Domain(Type type, boolean nullValue, boolean unique) {
            this(type, nullValue, unique, DEFAULT_DEFAULT);
        }

        /**
         * The Java default is passed twice, so every constant declared here has getSQLDefault()
         * equal to getDefault().
         */
        private Domain(Type type, boolean nullValue, boolean unique, String defaultValue) {
            this(type, nullValue, unique, defaultValue, defaultValue);
        }

        private Domain(Type type, boolean nullValue, boolean unique, String defaultValue, String defaultSQLValue) {
            this.type = type;
            this.nullValue = nullValue;
            this.unique = unique;
            this.defaultValue = defaultValue;
            this.defaultSQLValue = defaultSQLValue;
        }

        public Type getType() {
            return type;
        }

        /**
         * true means the column may hold NULL. The _NNULL constants pass false.
         */
        public boolean isNull() {
            return nullValue;
        }

        public boolean isUnique() {
            return unique;
        }

        public String getDefault() {
            return defaultValue;
        }

        public String getSQLDefault() {
            return defaultSQLValue;
        }
    }

    /**
     * Each constant returns the lower-case text used as Hibernate's lazy attribute value.
     */
    enum Lazy {
        TRUE("true"),
        FALSE("false"),
        PROXY("proxy");

        private final String lazy;

        private Lazy(String lazy) {
            this.lazy = lazy;
        }

        public String getHibernateLazyTypeString() {
            return lazy;
        }
    }

    /**
     * Returns the Hibernate fetch strategy name for the constant.
     */
    enum Fetch {
        JOIN("join"),
        SELECT("select"),
        SUBSELECT("subselect");

        private String fetchStrategy;

        private Fetch(String fetchStrategy) {
            this.fetchStrategy = fetchStrategy;
        }

        public String getHibernateFetchTypeString() {
            return fetchStrategy;
        }
    }

    /**
     * The getter returns the Hibernate cascade name, not the enum name. REMOVE gives the same
     * "delete" as DELETE, DETACH gives "evict", and SAVE_UPDATE gives "save-update".
     */
    enum CascadeType {
        ALL("all"),
        PERSIST("persist"),
        MERGE("merge"),
        DELETE("delete"),
        REMOVE("delete"),
        SAVE_UPDATE("save-update"),
        DETACH("evict"),
        REPLICATE("replicate"),
        LOCK("lock"),
        REFRESH("refresh"),
        DELETE_ORPHAN("delete-orphan"),
        ALL_DELETE_ORPHAN("all-delete-orphan");

        private String hibernateCascadeType;

        private CascadeType(String hibernateCascadeType) {
            this.hibernateCascadeType = hibernateCascadeType;
        }

        public String getHibernateCascadeTypeString() {
            return hibernateCascadeType;
        }
    }

    enum Relation {
        ASSOCIATION,
        AGGREGATION,
        AGGREGATION_WITHOUT_REFRESH,
        COMPOSITION,
        COMPOSITION_WITHOUT_REFRESH,
        COMPOSITION_WITHOUT_CASCADE,
        COMPOSITION_CASCADE_SAVE_UPDATE,
        M_N_DEFAULT,
        M_N_DEFAULT_NO_CASCADE,
        M_N_WITH_REFRESH,;
    }

    enum OneToManyMappingMode {
        DEFAULT,
        DECLARE_ONLY,
        OVERRIDE_INHERITED
    }

    /**
     * Holds a Relation along with an SQL where fragment and an orphan-removal flag. Unlike the
     * rest of this interface, its fields are public and not final, so holders of an instance can
     * change them.
     */
    static class AdvancedRelation {
        public static final String TABLE_PLACEHOLDER = "%TABLE%";

        public Relation relation;
        public String where;
        public boolean orphanRemoval;

        public AdvancedRelation(Relation relation, String where, boolean orphanRemoval) {
            this.relation = relation;
            this.where = where;
            this.orphanRemoval = orphanRemoval;
        }

        /**
         * Defaults the relation to COMPOSITION.
         */
        public static AdvancedRelation getRelationForColumn(String idColumn) {
            return getRelationForColumn(Relation.COMPOSITION, idColumn);
        }

        /**
         * Builds a not-null where clause from the column name and always turns on orphan removal.
         * For "id_doklad" the where text is "id_doklad is not null".
         */
        public static AdvancedRelation getRelationForColumn(Relation relation, String idColumn) {
            return new AdvancedRelation(relation, idColumn + " is not null", true);
        }
    }

    /**
     * Returns the flag as the text "true" or "false", not as a boolean.
     */
    enum Mandatory {
        TRUE("true"),
        FALSE("false");

        private String mandatory;

        private Mandatory(String mandatory) {
            this.mandatory = mandatory;
        }

        public String getMandatory() {
            return mandatory;
        }
    }

    /**
     * Returns "true" or "false" as text.
     */
    enum Insertable {
        TRUE("true"),
        FALSE("false");

        private String value;

        private Insertable(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Returns "true" or "false" as text.
     */
    enum Updatable {
        TRUE("true"),
        FALSE("false");

        private String value;

        private Updatable(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Returns the Hibernate cache concurrency strategy name, such as "nonstrict-read-write".
     */
    enum Cache {
        READ_ONLY("read-only"),
        NONSTRICT_READ_WRITE("nonstrict-read-write"),
        READ_WRITE("read-write"),
        TRANSACTIONAL("transactional");

        private String cacheConcurrencyStrategy;

        private Cache(String cacheConcurrencyStrategy) {
            this.cacheConcurrencyStrategy = cacheConcurrencyStrategy;
        }

        public String getHibernateCacheTypeString() {
            return cacheConcurrencyStrategy;
        }
    }

    /**
     * Holds one piece of annotation source text exactly as given, with no parsing or checking.
     */
    static class AddonMapping {
        private String annotationStr;

        public AddonMapping(String annotationStr) {
            this.annotationStr = annotationStr;
        }

        public String getAnnotation() {
            return annotationStr;
        }

        public static AddonMapping create(String annotationStr) {
            return new AddonMapping(annotationStr);
        }
    }

    static class Filter extends AddonMapping {
        private String name;
        private String condition;

        public Filter(String name, String condition) {
            super("@Filter(name=\"" + name + "\", condition=\"" + condition + "\")");
            this.name = name;
            this.condition = condition;
        }

        /**
         * Leaves the condition null and writes only the name attribute.
         */
        public Filter(String name) {
            super("@Filter(name=\"" + name + "\")");
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getCondition() {
            return condition;
        }

        public static Filter create(String name) {
            return new Filter(name);
        }

        public static Filter create(String name, String condition) {
            return new Filter(name, condition);
        }
    }

    static class FilterDef extends AddonMapping {
        private String name;
        private String condition;
        private boolean hasParams;

        /**
         * With only a name, the call resolves here rather than to the varargs constructor. The
         * condition stays null and hasParams is false.
         */
        public FilterDef(String name) {
            super("@FilterDef(name=\"" + name + "\")");
            this.name = name;
        }

        /**
         * processParams must be static, because it runs inside the super(...) argument before the
         * object exists. If it throws, no FilterDef is created.
         */
        public FilterDef(String name, String condition, String... paramTypes) {
            super("@FilterDef(name=\"" + name + "\", defaultCondition=\"" + condition + "\"" + processParams(condition, paramTypes)
                    + ")");
            this.name = name;
            this.condition = condition;
            // Once processParams has returned, the number of types equals the number of :name
            // words in the condition, so this flag is also true exactly when the condition names
            // any parameter.
            this.hasParams = paramTypes.length > 0;
        }

        public String getName() {
            return name;
        }

        public String getCondition() {
            return condition;
        }

        public boolean hasParams() {
            return hasParams;
        }

        // parameter names are the space-separated words of the condition that start with ':'
        private static String processParams(String condition, String[] paramTypes) {
            List<String> paramNames = new ArrayList<String>(paramTypes.length);
            // Tokens are split on single spaces only. "(:rok" does not start with ':' and is
            // skipped, while ":rok)" is taken as the name "rok)". Double spaces give empty tokens,
            // which are ignored.
            for (String s : condition.split(" ")) {
                if (s.startsWith(":")) {
                    paramNames.add(s.substring(1));
                }
            }
            // Names and types are paired by position, so a parameter that appears twice in the
            // condition needs two types. A condition with no :words must come with no types, or
            // this throws.
            if (paramNames.size() != paramTypes.length) {
                throw new IllegalArgumentException("Different count of parameters specified in condition '" + condition
                        + "' and different parameter types given: " + Arrays.toString(paramTypes));
            }
            // Without parameters no parameters attribute is added. new FilterDef("f", "aktivni =
            // true") gives just name and defaultCondition.
            if (paramNames.isEmpty()) {
                return "";
            }
            // For condition "modul = :modul and rok = :rok" with types "string", "int" this
            // appends: , parameters={@ParamDef(name="modul", type=String.class),
            // @ParamDef(name="rok", type=Integer.class)}.
            String result = ", parameters={";
            int i = 0;
            for (String paramName : paramNames) {
                result += (i > 0 ? ", " : "");
                result += "@ParamDef(name=\"" + paramName + "\", type=" + getParamTypeClassLiteral(paramTypes[i++]) + ")";
            }
            return result + "}";
        }

        /**
         * Trims the type name and matches it regardless of case, so " INT " and "Integer" both
         * give Integer.class. A null type is treated as blank and ends in the exception below.
         */
        private static String getParamTypeClassLiteral(String paramType) {
            String type = paramType == null ? "" : paramType.trim();
            switch (type.toLowerCase()) {
                case "int":
                case "integer":
                    return "Integer.class";
                case "long":
                    return "Long.class";
                case "double":
                    return "Double.class";
                case "float":
                    return "Float.class";
                case "boolean":
                    return "Boolean.class";
                case "string":
                    return "String.class";
                default:
                    // A value that is already a class literal, such as "java.util.Date.class", is
                    // passed through unchanged.
                    if (type.endsWith(".class")) {
                        return type;
                    }
                    // Any other dotted name is taken as a qualified class name: "java.util.Date"
                    // becomes "java.util.Date.class". A simple name such as "Calendar" has no dot
                    // and is rejected.
                    if (type.contains(".")) {
                        return type + ".class";
                    }
                    throw new IllegalArgumentException("Unsupported @ParamDef type: " + paramType);
            }
        }
    }

    /**
     * Each constant counts up from an earlier one, so inserting a constant shifts every later one
     * in the same chain. The SP, OM and MM constants branch from different bases and share values.
     * PROP_SP_INITCODE and PROP_OM_ORDER_BY are both 4, PROP_MM_DBNAME2 equals PROP_SP_LOKCISNAME
     * at 3, and PROP_MM_BRIDGETABLE is 4.
     */
    int PROP_DBNAME = 0;
    int PROP_NAME = PROP_DBNAME + 1;
    int PROP_TYPE = PROP_NAME + 1;
    int PROP_SP_LOKCISNAME = PROP_TYPE + 1;
    int PROP_SP_INITCODE = PROP_SP_LOKCISNAME + 1;
    int PROP_SP_INITCODESQL = PROP_SP_INITCODE + 1;
    /**
     * This chain starts again from PROP_SP_LOKCISNAME rather than following PROP_SP_INITCODESQL,
     * giving 4, 5, 6 and 7 for ORDER_BY, DBNAME, DBNAME2 and BRIDGETABLE.
     */
    int PROP_OM_ORDER_BY = PROP_SP_LOKCISNAME + 1;
    int PROP_OM_DBNAME = PROP_OM_ORDER_BY + 1;
    int PROP_OM_DBNAME2 = PROP_OM_DBNAME + 1;
    int PROP_OM_BRIDGETABLE = PROP_OM_DBNAME2 + 1;
    /**
     * Begins right after PROP_TYPE, so it reuses value 3.
     */
    int PROP_MM_DBNAME2 = PROP_TYPE + 1;
    int PROP_MM_BRIDGETABLE = PROP_MM_DBNAME2 + 1;
    /**
     * Follows PROP_OM_BRIDGETABLE, which makes it 8, the highest PROP_ value.
     */
    int PROP_NAME_EN = PROP_OM_BRIDGETABLE + 1;

    /**
     * One unbroken chain from 0 to 24, CLASS_VALIDATION_MAPPINGS being 24. Using every constant
     * therefore needs 25 positions, and adding a constant in the middle moves every later one.
     */
    int CLASS_NAME = 0;
    int CLASS_TABLE = CLASS_NAME + 1;
    int CLASS_PK_DBNAME = CLASS_TABLE + 1;
    int CLASS_EXTENDS = CLASS_PK_DBNAME + 1;
    int CLASS_BATCH_SIZE = CLASS_EXTENDS + 1;
    int CLASS_CACHE = CLASS_BATCH_SIZE + 1;
    int CLASS_VAR_NAME = CLASS_CACHE + 1;
    int CLASS_SORT_PROPS = CLASS_VAR_NAME + 1;
    int CLASS_FILTER_PROPS = CLASS_SORT_PROPS + 1;
    int CLASS_ZURNAL = CLASS_FILTER_PROPS + 1;
    int CLASS_CHANGELOG = CLASS_ZURNAL + 1;
    int CLASS_PACKAGE = CLASS_CHANGELOG + 1;
    int CLASS_MODIFIER = CLASS_PACKAGE + 1;
    int CLASS_DESC = CLASS_MODIFIER + 1;
    int CLASS_CREATED = CLASS_DESC + 1;
    int CLASS_ADDED = CLASS_CREATED + 1;
    /**
     * The relationship positions, SIMPLE_PROPS to MANY_TO_MANY, are 16 to 19.
     */
    int CLASS_SIMPLE_PROPS = CLASS_ADDED + 1;
    int CLASS_MANY_TO_ONE = CLASS_SIMPLE_PROPS + 1;
    int CLASS_ONE_TO_MANY = CLASS_MANY_TO_ONE + 1;
    int CLASS_MANY_TO_MANY = CLASS_ONE_TO_MANY + 1;
    int CLASS_IMPLEMENTS = CLASS_MANY_TO_MANY + 1;
    int CLASS_UNIQUE = CLASS_IMPLEMENTS + 1;
    int CLASS_ANNOTATIONS = CLASS_UNIQUE + 1;
    int CLASS_SETTINGS_ACCESIBLE = CLASS_ANNOTATIONS + 1;
    int CLASS_VALIDATION_MAPPINGS = CLASS_SETTINGS_ACCESIBLE + 1;

}
