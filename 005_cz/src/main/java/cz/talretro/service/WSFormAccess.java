/*
 * Decides whether a role may open a form by keeping, for each role key, a list of form IDs that
 * role is denied. A static block builds these lists once at class load from hard-coded ID groups
 * and from module lookups in WSFormInfoSettings, so that registry must already be filled when this
 * class is first touched. hasPristupNaFormular only reads the map: an empty list grants every
 * form, and a missing role grants none. Each role list is built by adding whole groups to a fresh
 * list and then removing the IDs that role may still use.
 */
package cz.talretro.service;

import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.ModulConstants;
import cz.talretro.vo.UctoLokCiselniky;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Služba umožňující zjistit, zda zadaná role má přístup na služby daného
 * formuláře
 */
@SuppressWarnings({"serial","nls"})
public final class WSFormAccess implements UctoLokCiselniky, ModulConstants {

    /**
     * Role (typ práv) -> seznam formulářů, ke kterým role nemá přístup
     */
    private static final Map<String, List<Integer>> ROLE_RESTRICTED_FORMS_MAP;
    static {
	// Filled only in this block, and no list stored here is changed after it has been put into the
	// map.
	ROLE_RESTRICTED_FORMS_MAP = new HashMap<String, List<Integer>>();

	// A snapshot of every form ID registered at class load, used only for the blocked role.
	Set<Integer> setFormsIds = WSFormInfoSettings.getFormsInfo().keySet();
	List<Integer> liFormIds = Arrays
		.asList(setFormsIds.toArray(new Integer[setFormsIds.size()]));
	final List<Integer> allFormsIds = Collections
		.unmodifiableList(liFormIds);

	List<Integer> penize = Arrays.asList(new Integer[] { 56000, 14002,
		14008, 14003, 13002, 13007, 13003, 13006, 14007, 14001, 13001,
		13005, 14006, 13008, 14009 });
	// getFormIdsForModul returns a fresh ArrayList, so the add and addAll calls below work, unlike
	// on the fixed-size Arrays.asList groups.
	List<Integer> majetek = getFormIdsForModul("MAJ");
	majetek.addAll(getFormIdsForModul("LEA"));
	majetek.add(57000);
	List<Integer> mzdy = getFormIdsForModul("MZD");
	mzdy.add(58000);
	List<Integer> ucetnictvi = Arrays.asList(new Integer[] { 59000, 2102,
		2105, 2103, 8102, 8107, 8103, 11102, 11107, 11103, 2101, 2104,
		8101, 8106, 11101, 11106, 8222, 8225, 8223, 8221, 8224, 8202,
		8205, 8203, 8201, 8204 });
	List<Integer> ucetniVystupy = Arrays.asList(new Integer[] { 63000,
		24001, 24002, 24003, 24004, 24021, 24022, 24005, 24006, 24007,
		24008, 24011, 24009, 24010, 24020, 24023, 24024, 24095, 4004,
		8010, 8011, 15307, 15207, 15507, 8012, 11010, 11011, 15407,
		15107, 7007 });

	// Appended to the list of every other role except the blocked one, which gets all registered
	// IDs instead.
	List<Integer> pouzeAdmin = Arrays.asList(new Integer[] { 1035 });

	// typPrav.admin - vidí vše
	List<Integer> pom = new ArrayList<Integer>();
	pom.clear();
	// An empty list means contains never matches, so admin passes every form check.
	ROLE_RESTRICTED_FORMS_MAP.put("typPrav.admin", pom);

	pom = new ArrayList<Integer>();
	pom.addAll(Arrays.asList(new Integer[] { 20024, 30999, 1004, 1011,
		62006, 62008, 50008, 1014, 50003, 24028, 1032 }));
	pom.addAll(pouzeAdmin);
	ROLE_RESTRICTED_FORMS_MAP.put("typPrav.jenCist", pom);

	// typPrav.obchodnik
	pom = new ArrayList<Integer>();
	pom.addAll(penize);
	pom.addAll(majetek);
	pom.addAll(mzdy);
	// konfigurace
	pom.addAll(Arrays.asList(new Integer[] { 20024, 58000, 1004, 62006,
		62008, 50008, 1014, 50003 }));
	pom.addAll(Arrays.asList(new Integer[] { 20101, 20111, 20112, 20131,
		20132, 20133, 20134, 20145, 20146, 20135, 20136, 20137, 20138,
		20139, 20140, 20141, 20142, 20143, 20144, 20023, 2001 }));
	pom.addAll(ucetnictvi);
	pom.addAll(ucetniVystupy);
	// removeAll drops every occurrence, so of the 15 IDs in penize this role stays denied only the
	// seven 1300x IDs plus 14006. pouzeAdmin is added afterwards so that no removal can touch it.
	pom.removeAll(Arrays.asList(new Integer[] { 56000, 14002, 14008,
		14003, 14007, 14009, 14001 }));
	pom.addAll(pouzeAdmin);
	ROLE_RESTRICTED_FORMS_MAP.put("typPrav.obchodnik", pom);

	// typPrav.skladnik
	List<Integer> skladnikPom = new ArrayList<Integer>();
	// Some IDs repeat, for example 20134 to 20143. Repeats only make the list longer and do not
	// change the contains check.
	skladnikPom.addAll(Arrays.asList(new Integer[] { 6002, 20141, 20142,
		20143, 54000, 8002, 8009, 8007, 8003, 8010, 4008, 15302, 15306,
		15303, 15202, 15206, 15203, 15502, 15506, 15503, 8001, 15301,
		15201, 15501, 8006, 15304, 15204, 15504, 55000, 11002, 11009,
		11007, 11003, 11010, 4007, 23004, 23001, 23002, 23003, 15402,
		15406, 15403, 15102, 15106, 15103, 15602, 15606, 15603, 11001,
		15401, 15101, 15601, 11006, 15404, 15104, 15604, 13002, 13006,
		13007, 13003, 14002, 14007, 14008, 14004, 14003, 14001, 13001,
		13005, 14006, 13008, 14009, 20135, 20136, 20137, 20138, 20139,
		20140, 20001, 20002, 20004, 20005, 20006, 20007, 20008, 20009,
		20010, 20023, 20024, 20025, 20026, 20101, 20111, 20112, 20131,
		20132, 20133, 20134, 20145, 20134, 20135, 20136, 20137, 20138,
		20139, 20140, 20141, 20142, 20143, 20144, 1003, 1023, 1024,
		1025, 24028, 1032 }));

	skladnikPom.addAll(majetek);

	skladnikPom.addAll(mzdy);

	// konfigurace
	skladnikPom.addAll(Arrays.asList(new Integer[] { 20024, 58000, 1004,
		62006, 62008, 50008, 1014, 50003 }));

	skladnikPom.addAll(ucetnictvi);

	skladnikPom.addAll(ucetniVystupy);

	// Integer.valueOf selects remove(Object), because remove(int) would treat 7007 as an index.
	// Only the first match goes, and 7007 occurs once here, through ucetniVystupy, so this role
	// may open form 7007.
	skladnikPom.remove(Integer.valueOf(7007));

	skladnikPom.addAll(pouzeAdmin);

	ROLE_RESTRICTED_FORMS_MAP.put("typPrav.skladnik", skladnikPom);

	// skladník s pokladou
	List<Integer> skladnik2Pom = new ArrayList<Integer>();
	// Copied from the finished skladnik list, pouzeAdmin included, and then the 140xx cash forms
	// are removed so this variant may use them.
	skladnik2Pom.addAll(skladnikPom);
	skladnik2Pom.removeAll(Arrays.asList(new Integer[] { 14002, 14007,
		14008, 14004, 14003, 14001, 14006, 14009 }));
	ROLE_RESTRICTED_FORMS_MAP.put("typPrav.skladnikSPokladnou", skladnik2Pom);

	pom = new ArrayList<Integer>();
	pom.add(20024);
	pom.addAll(pouzeAdmin);
	// Denied only form 20024 and the admin-only form.
	ROLE_RESTRICTED_FORMS_MAP.put("typPrav.superUzivatel", pom);

	// typPrav.ucetni, typPrav.mzdovyUcetni
	List<Integer> ucetniPom = new ArrayList<Integer>();
	ucetniPom.addAll(mzdy);

	ucetniPom.addAll(Arrays
		.asList(new Integer[] { 6003, 6004, 6041, 6042, 6001, 6002,
			7002, 7011, 15302, 15306, 15303, 15202, 15206, 15203,
			15502, 15506, 15503, 15301, 15201, 15501, 15304,
			15204, 15504, 23004, 23001, 23002, 23003, 15402,
			15406, 15403, 15102, 15106, 15103, 15602, 15606,
			15603, 15401, 15101, 15601, 15404, 15104, 15604 }));

	ucetniPom.addAll(Arrays.asList(new Integer[] { 20024, 62006, 62008,
		50008, 1014, 50003, 1032 }));
	ucetniPom.addAll(pouzeAdmin);
	ROLE_RESTRICTED_FORMS_MAP.put("typPrav.ucetni", ucetniPom);
	pom = new ArrayList<Integer>();
	// A copy, so removing mzdy here leaves the list already stored for typPrav.ucetni unchanged.
	pom.addAll(ucetniPom);
	// mzdový účetní má oproti účetnímu přístup i ke mzdám
	pom.removeAll(mzdy);
	ROLE_RESTRICTED_FORMS_MAP.put("typPrav.mzdovyUcetni", pom);

	pom = new ArrayList<Integer>();
	pom.addAll(mzdy);
	pom.addAll(Arrays.asList(new Integer[] { 20024, 1004, 62006, 62008,
		50008, 1014, 50003, 24028 }));
	pom.addAll(pouzeAdmin);
	ROLE_RESTRICTED_FORMS_MAP.put("typPrav.uzivatel", pom);

	// zablokovaný uživatel nemá přístup k žádnému formuláři
	pom = new ArrayList<Integer>();
	// Every form registered at class load is denied. An ID missing from WSFormInfoSettings at that
	// moment is not in this list and so still passes hasPristupNaFormular.
	pom.addAll(allFormsIds);
	ROLE_RESTRICTED_FORMS_MAP.put("typPrav.zablokovan", pom);
    }

	/**
	 * Konstruktor není dostupný, protože všechny metody jsou statické
	 */
    private WSFormAccess() {
    };

    /**
     * Zjistí, zda zadaný [pristup] má přístup k zadanému formuláři
     *
     * @param pristup
     * @param formId
     *            - Id formuláře
     */
    public static boolean hasPristupNaFormular(String pristup, int formId) {
		// A null or unknown role gets null from the map and falls through to false. formId is
		// boxed, so contains compares by value.
		List<Integer> restrictedForms = ROLE_RESTRICTED_FORMS_MAP.get(pristup);
		if (restrictedForms != null && !restrictedForms.contains(formId)) {
		// role je známá a formulář není mezi omezenými
		return true;
	    }
		// neznámá role nebo formulář je pro roli omezen
		return false;
    }

    /**
     * Vytvori list Id-cek pro zadaný [modulName]
     */
    private static List<Integer> getFormIdsForModul(String modulName) {
	HashMap<Integer, WSFormInfo> formsInfo = WSFormInfoSettings
		.getFormsInfo();

	// A new list on each call, so callers may extend it. Its order follows the HashMap iteration
	// of formsInfo.
	List<Integer> toReturn = new ArrayList();
	for (WSFormInfo fi : formsInfo.values()) {
	    if (WSValidationUtil.equals(modulName, fi.getModul())) {
		toReturn.add(fi.getId());
	    }
	}
	return toReturn;
    }
}
