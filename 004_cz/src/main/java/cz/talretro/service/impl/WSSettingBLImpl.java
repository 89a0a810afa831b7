/*
 * Stores per-user settings as string values under text keys, with form 106 treated as a global
 * scope whose rows belong to user -1. Every lookup, save and the data filter resolve the user
 * through getUzivId, so the form decides the scope of every operation. Scalar values go through
 * saveValue, and integer lists go through saveValues. saveValues splits a list into numbered keys,
 * reuses or deletes the old rows and does it in one transaction. createOrUpdate and validate run
 * on each write and check report configuration keys for valid JSON.
 */
package cz.talretro.service.impl;

import cz.talretro.api.EvidenceType;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoExceptionUtil;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSDaoRTException;
import cz.talretro.dao.WSNotUniqueIndexException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.reports.impl.CfgReportAttachment;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectAccessor;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.WSSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business logic for WSSetting rows, which are keyed by the pair (klic, uzivatelId).
 */
public class WSSettingBLImpl extends WSValueObjectBLImpl<WSSetting>{

        private static final Logger LOG = LoggerFactory.getLogger(WSSettingBLImpl.class);

	private static final Class<WSSetting> VO_CLAZZ = WSSetting.class;

	public WSSettingBLImpl(WSSessionManager sessionManager){
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	public WSValueObjectAccessor<WSSetting> createAccessor(){
		return new WSSettingAccessor(this);
	}

	/**
	 * Adds the user restriction to the inherited filter with AND, so a user only sees their own
	 * rows. In the global form the user is -1, so only global rows are visible.
	 */
	@Override
	public WSFilter getPravaDataFilter(){
		List<WSFilter> filters = new ArrayList<WSFilter>();

		WSFilter pravaDataFilter = super.getPravaDataFilter();
		if (pravaDataFilter != null){
			filters.add(pravaDataFilter);
		}

		WSFilter uzivatel = WSFilters.eq("uzivatelId", getUzivId());
		filters.add(uzivatel);

		return WSFilters.and(filters);
	}


        @Override
        public String getEvidenceResourceKey() {
                String resKey = super.getEvidenceResourceKey();
                // Form 106 is the global settings form, so it gets a separate resource key suffix.
                if (this.getFormInfo().getId() == 106){         // !!! global setting !!!
                        resKey += "$$global";
                }
                return resKey;
        }


	/**
	 * Zapise hodnotu 'value' s klicem 'key' do nastaveni pro aktualniho uzivatele.
	 *
	 * value je: String, Integer, nebo Double
	 *
	 */
	public void saveValue(String key, Object value) throws WSDaoLocalizedException{
            // Looks up the existing row first so that a second save of the same key updates that
            // row rather than inserting another one.
            WSSetting setting = findSetting(key, getUzivId());
            if (setting == null) {
                setting = new WSSetting();
                setting.setKlic(key);
                setting.setUzivatelId(this.getUzivId());
            }

            // A null value clears the stored text but keeps the row. Integer 5 is stored as "5"
            // and Double 2.5 as "2.5". Any other type is rejected before anything is written.
            if (value == null) {
                setting.setHodnota (null);
            } else
            if (value instanceof Integer){
                setting.setHodnota (((Integer) value).toString());
            } else
            if (value instanceof Double){
                setting.setHodnota(((Double) value).toString());
            } else
            if (value instanceof String) {
                setting.setHodnota(value.toString());
            } else {
                    //nejde zapsat !
                throw new UnsupportedOperationException("Nepodporovana hodnota pro ulozeni.");
            }

            this.createOrUpdate(setting);
	}

        /**
	 * Vrati aktualizovane ID uzivatele, pod kterym se aplikuji nastaveni.
         */
        private int getUzivId() {
            // Same id check as getEvidenceResourceKey. Returning -1 makes reads and writes hit the
            // shared global rows instead of the project's current user.
            if (getFormInfo().getId() == 106){ // !!! GLOBAL SETTING
                // pro uzivatele s ID = -1 se nastaveni projevi na vsechny uzivatele
                return -1;
            }
            return getProject().getUzivId();
        }

	/**
	 * Pro vlastnost 'prefix' ulozi seznam hodnot a rozlozi je do nastaveni se stejnym klicem.
	 * Prvni cast ke klici, dalsi k 'klic.2', 'klic.3' atd.
	 */
	public void saveValues(String prefix, List<Integer> values) throws WSDaoLocalizedException, WSDaoException{

		// vyber vsechny existujici hodnoty
		List<WSSetting> oldSetting = new ArrayList<WSSetting>();
		// The prefix filter also matches keys such as "colsX" for prefix "cols", so isPartKey
		// keeps only the exact prefix and its numbered parts.
		for (WSSetting found : findValueStringsWithPrefix(prefix)) {
			if (isPartKey(found.getKlic(), prefix)) {
				oldSetting.add(found);
			}
		}

		// !!! otevre transakci !!!!
		boolean beginTx = beginTransaction();
		// Set to true only after every write and delete has succeeded. endTransaction then
		// receives false on any exception.
		boolean resultTx = false;
                try {
                    try {
                        // uloz
                        String strValues = values.toString();

                        // The maximum length of the "hodnota" column limits the size of each
                        // chunk, so one list can span several rows.
                        Map<String, WSValSetting> valSetting = WSConfig.getDefaultValidationSettings(WSSetting.class.getName());

                        WSValSetting hodnotaSett = valSetting.get("hodnota");

                        List<String> valuesList = WSFormatUtil.splitIntList(strValues, hodnotaSett.getMaxLength());

                        int poradi = 1; // indexujeme od 1
                        for (String value : valuesList) {

                            // The first chunk keeps the bare key and later chunks get ".2", ".3"
                            // and so on. For prefix "cols" with three chunks the keys are "cols",
                            // "cols.2" and "cols.3".
                            String saveKey = (poradi == 1) ? prefix : (prefix + "." + poradi);

                            WSSetting upSett = null; // mas nejaky, rovnou uloz
                            for (WSSetting old : oldSetting) {
                                if (old.getKlic().equals(saveKey)) {
                                    upSett = old;
                                    // Removing a matched row while iterating is only allowed
                                    // because the loop breaks right after. Rows still left after
                                    // all chunks are stale parts of a longer earlier list.
                                    oldSetting.remove(old);
                                    break;
                                }
                            }

                            if (upSett != null) {
                                upSett.setHodnota(value);
                                createOrUpdate(upSett);
                            } else {
                                saveValue(saveKey, value);
                            }
                            poradi++;
                        }

                        // smaz zbytky
                        for (WSSetting old : oldSetting) {
                            // Deletes old numbered parts that the new, shorter list no longer
                            // fills.
                            delete(old);
                        }

                    } catch (WSDaoException ex) {
                        String errMsg = getMessage("settingsWriteError", "Selhalo ukládání vlastnosti '%p' pro uživatele '%p'.", prefix, getUzivId());
                        throw new WSDaoLocalizedException(errMsg, ex);

                    } catch (RuntimeException ex) {
                        // Runtime errors are only wrapped after this check on their cause.
                        WSDaoExceptionUtil.requireHibernateCause(ex);
                        String errMsg = getMessage("settingsWriteError", "Selhalo ukládání vlastnosti '%p' pro uživatele '%p'.", prefix, getUzivId());
                        throw new WSDaoRTException(errMsg, ex);

                    }
                    resultTx = true;

                } finally {
                    // ukonci transakci
                    endTransaction(resultTx, beginTx);
                }
	}

	@Override
	public void validate(WSSetting vo) throws WSValidationException, WSDaoException {
		super.validate(vo);

		 // {Reports} vyzaduj json
                if (WSStringUtils.endsWith(vo.getKlic(), CfgReportAttachment.CONFIGURATION.getFileName())){
		// pokud evidence nedovoluje zadavat reporty ale pouziva se 'hack' pro reporty (klic == {Reports}), ohlas to
			if (WSBaseFormConstants.SETTING_ID == getFormId()){

				String msg = getMessage("settingsReportConfigNotAllowed", "Evidence '%p' nedovoluje konfigurovat reporty. Použijte '%p'.", EvidenceType.SETTING, EvidenceType.GLOBAL_SETTING);
				throw new WSValidationException("klic", msg);
			}

			// zkontroluj json
			try {

				// Only parsed to check it; the JSON object is discarded.
				new JSONObject(vo.getHodnota());

			} catch(JSONException e){
				String msg = getMessage("invalidJson", "JSON je nevalidní.");
				msg += " "+ e.getMessage();
				throw new WSValidationException("hodnota", msg, e);
			}
		}
	}


	public static boolean isPartKey(String key, String prefix) {
		if (key == null) {
			return false;
		}
		if (key.equals(prefix)) {
			return true;
		}
		// The suffix must be digits only: "cols.2" matches, while "cols.", "cols.a" and "cols2" do
		// not.
		return key.startsWith(prefix + ".") && key.substring(prefix.length() + 1).matches("\\d+");
	}

	/**
	 * Vrati vlastnost zapsanou pod danym klicem ve tvaru Stringu.
	 */
	public String findValueString(String key) throws WSDaoLocalizedException{

		// Returns null both when no row exists and when the row's value is null.
		WSSetting vys = findSetting(key, getUzivId());
		return (vys != null) ? vys.getHodnota(): null;
	}

	public List<WSSetting> findValueStringsWithPrefix(String prefix) throws WSDaoLocalizedException{

		try {

			// Matches every key starting with the prefix for the current scope user, including
			// keys that are not numbered parts.
			WSFilter all =
				WSFilters.and(
						WSFilters.begins("klic", prefix),
						WSFilters.eq("uzivatelId", getUzivId())
				);

			return readTO(all);

		} catch(WSDaoException exc){
			String errMsg = getMessage("settingsReadError", "Selhalo načítání vlastnosti '%p' pro uživatele '%p'.", prefix, getUzivId());
			throw new WSDaoLocalizedException(errMsg, exc);
		}

	}

	/**
	 * Vrati vlastnost zapsanou pod danym klicem ve tvaru double.
	 */
	public Double findValueDouble(String key) throws WSDaoLocalizedException{

		WSSetting vys = findSetting(key, getUzivId());
		if (vys == null){
			return null;
		} else {
			// A stored value that is not a number makes this throw instead of returning null.
			return new Double(vys.getHodnota());
		}
	}

	/**
	 * Vrati vlastnost zapsanou pod danym klicem ve tvaru int.
	 */
	public Integer findValueInteger(String key) throws WSDaoLocalizedException{

		WSSetting vys = findSetting(key, getUzivId());
		if (vys == null){
			return null;
		} else {
			// Same as findValueDouble: "12" gives 12, while "1.5" or other text throws.
			return new Integer(vys.getHodnota());
		}
	}

	/**
	 * Nactene nastaveni s danym klicem.
	 */
	private WSSetting findSetting(String key, int userId) throws WSDaoLocalizedException{

		try {
			WSFilter all = WSFilters.and(
					WSFilters.eq("klic", key),
					WSFilters.eq("uzivatelId", userId)
			);
			// Takes the first row matching key and user. If duplicates exist, which row comes
			// first depends on the DAO.
			return findFirstTO(all);

		} catch(WSDaoException exc){
			String errMsg = getMessage("settingsReadError", "Selhalo načítání vlastnosti '%p' pro uživatele '%p'.", key, userId);
			throw new WSDaoLocalizedException(errMsg, exc);
		}
	}

    @Override
    public void createOrUpdate(WSSetting setting) throws WSDaoLocalizedException {
        try {
            super.createOrUpdate(setting);
        } catch (WSNotUniqueIndexException exc) {
            LOG.error("Ignored exception.", exc);
        } catch (WSDaoException exc) {
            String errMsg = getMessage("settingsWriteError", "Selhalo ukládání vlastnosti '%p' pro uživatele '%p'.", setting.getKlic(), setting.getUzivatelId());
            throw new WSDaoLocalizedException(errMsg, exc);
        }
    }
}
