package cz.talretro.exportimport;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.ImportResultMessage;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSToXml;
import cz.talretro.util.xml.XmlElementHelper;
import cz.talretro.vo.WSCiselnikAPI;
import cz.talretro.vo.WSEanable;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSPluable;
import cz.talretro.vo.WSSetting;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSVatIdable;
import java.time.Year;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import javax.xml.bind.DatatypeConverter;
import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Element;

/**
 * Base importer that turns XML values into properties of one value object type; subclasses supply
 * saving, external IDs and nested set import. Settings live in the shared import context, so every
 * importer using that context sees the same flags.
 */
public abstract class XmlImporter<T extends WSValueObject> implements AutoCloseable {

	protected final ImportContext ctx;

	private boolean testImport = false;

	protected <U extends WSValueObject> U findSubItemForUpdate(Element itemElem, Set<U> polozky) {
		return null;
	}

	protected WSValueObject getSetItemParent(T vo) {
		return null;
	}

	protected boolean shouldDelayCollectionValidation(String propertyName) {
		return isOdlozenaValidaceEnabled();
	}

	protected <U extends WSValueObject> U addSetItemToSet(T valueObject, String setPropertyName, Set<U> set, U setItem,
			WSValueObjectBLImpl<U> setVoBl) throws WSBusinessException {
		set.add(setItem);
		return setItem;
	}

	protected <U extends WSValueObject> void removeAllSetItemsFromSet(T valueObject, String setPropertyName, Set<U> set,
			Set<U> setItemsToRemove) throws WSBusinessException, WSDaoException {
		set.removeAll(setItemsToRemove);
	}

	@SuppressWarnings("rawtypes")
	public abstract XmlImporter createSetXmlImporter(T valueObject, String setPropertyName, WSValueObjectBLImpl setVoBl)
			throws WSBusinessException;

	protected void notSaveVo(T valueObject) throws WSBusinessException {
	}

	protected abstract ImportSaver.ItemForPersister<T> parseAction(String action, T valueObject)
			throws WSBusinessException;

	public String importString(T valueObject, String propertyName, String propertyValue, WSValSetting valSetting,
			Element voElem) throws WSBusinessException {
		// Localised codelists are not translated during a test import. A blank value becomes null
		// before translation.
		if (valSetting.isLokCiselnik() && !testImport) {
			if ((propertyValue != null) && propertyValue.trim().isEmpty()) {
				propertyValue = null;
			}
			propertyValue = ApiHelper.translateToCz(propertyValue, logika().getBeanSetting().getLokCiselnikDictionary());
			importLokCiselnik(valueObject, propertyName, propertyValue);
		} else if ("stitky".equals(propertyName)) {
			importStitky(valueObject, propertyName, propertyValue, voElem);
		} else {
			// Truncation happens only when errors are ignored and a positive maximum length is
			// set. With a maximum of 5, "abcdefg" is stored as "abcde".
			if (isIgnoreErrors() && (propertyValue != null) && (valSetting.getMaxLength() > 0)) {
				propertyValue = propertyValue.substring(0, Math.min(propertyValue.length(), valSetting.getMaxLength()));
			}
			if (propertyValue != null) { // pro jistotu krome NULL
				if (valSetting.isUpperCase()) {
					propertyValue = propertyValue.toUpperCase();
				} else if (valSetting.isLowerCase()) {
					propertyValue = propertyValue.toLowerCase();
				}
			}
			valueObject.setValue(propertyName, propertyValue);
		}
		return propertyValue;
	}

	public String getString(T valueObject, String propertyName, String propertyValue) throws WSBusinessException {
		if (propertyValue == null) {
			return null;
		}
		// Order matters: "\n\r" and "\r\n" must become "\n" before a lone "\r" is replaced, or
		// each pair would turn into two line breaks. For example "a\r\nb\rc" becomes "a\nb\nc".
		return propertyValue.replace("\n\r", "\n").replace("\r\n", "\n").replace("\r", "\n").replace("\n", "\n");
	}

	public Calendar importDate(T valueObject, String propertyName, Calendar cal) throws WSBusinessException {
		valueObject.setValue(propertyName, cal);
		return cal;
	}

	public Calendar getDate(T valueObject, String propertyName, String date) throws WSBusinessException {
		if ((date == null) || date.trim().isEmpty()) {
			return null;
		}
		return XmlReadValue.parseDate(date, propertyName);
	}

	public Calendar importDateTime(T valueObject, String propertyName, Calendar cal) throws WSBusinessException {
		valueObject.setValue(propertyName, cal);
		return cal;
	}

	public Calendar getDateTime(T valueObject, String propertyName, String date) throws WSBusinessException {
		if ((date == null) || date.isEmpty()) {
			return null;
		}
		try {
			// The placeholder is replaced and the time zone is stripped before parsing. Unlike
			// getDate, the text is not trimmed, so a value made only of spaces reaches the parser
			// and is reported as not a date.
			date = date.replace("${currentYear}",
					String.valueOf(Year.now().getValue()));
			date = XmlReadValue.stripTimeZone(date);
			Calendar result = DatatypeConverter.parseDateTime(date);
			XmlReadValue.checkDate(result, propertyName, date);
			return result;
		} catch (IllegalArgumentException ex) {
			throw new WSPropertyImportException(propertyName, date, "Zadaný text '" + date + "' musí být datum", ex);
		}
	}

	public double importDouble(T valueObject, String propertyName, double d) throws WSBusinessException {
		return importDouble(valueObject, propertyName, d, true);
	}

	public double importDouble(T valueObject, String propertyName, double d, boolean zaokr) throws WSBusinessException {
		valueObject.setValue(propertyName, d);
		return d;
	}

	/**
	 * Empty or null text gives 0.0. By default the value is rounded to two decimals, so "3.14159"
	 * becomes 3.14.
	 */
	public double getDouble(T valueObject, String propertyName, String doub, boolean zaokr) throws WSBusinessException {
		if ((doub == null) || doub.isEmpty()) {
			return 0.0;
		}
		try {
			double d = Double.parseDouble(doub);
			if (zaokr) {
				d = roundDouble(propertyName, d);
			}
			return d;
		} catch (NumberFormatException ex) {
			throw new WSPropertyImportException(propertyName, doub, "Zadaný text '" + doub + "' musí být číslo", ex);
		}
	}

	protected double roundDouble(String propertyName, double d) {
		return WSMath.round(d, 2);
	}

	public int importInt(T valueObject, String propertyName, int i) throws WSBusinessException {
		valueObject.setValue(propertyName, i);
		return i;
	}

	/**
	 * Empty or null text gives 0. Values outside the int range, such as "3000000000", fail as not
	 * an integer.
	 */
	public int getInt(T valueObject, String propertyName, String i) throws WSBusinessException {
		if ((i == null) || i.isEmpty()) {
			return 0;
		}
		try {
			return Integer.parseInt(i);
		} catch (NumberFormatException ignore) {
			throw new WSValidationException(propertyName, logika().getMessage("validace.integer",
					"Hodnota pole '%p' musí být celé číslo.", logika().getPropertyTitle(propertyName)));
		}
	}

	public boolean importBoolean(T valueObject, String propertyName, boolean b) throws WSBusinessException {
		valueObject.setValue(propertyName, b);
		return b;
	}

	/**
	 * Only "true", in any case, gives true. Any other text gives false.
	 */
	public boolean getBoolean(T valueObject, String propertyName, String b) throws WSBusinessException {
		if ((b == null) || b.isEmpty()) {
			return false;
		}
		return Boolean.parseBoolean(b);
	}

	protected WSValueObject importValueObject(T valueObject, String propertyName, WSValueObject subVo, Element voElem)
			throws WSBusinessException {
		valueObject.setValue(propertyName, subVo);
		return subVo;
	}

	@SuppressWarnings("rawtypes")
	protected WSValueObjectBLImpl createSubVoBL(String propertyName, String propertyValue) throws WSBusinessException {
		WSValueObjectBLImpl subVoBL;
		if (logika().isMultiEvidenceRelation(propertyName)) {
			// The first logic is used only to learn the form ID of the target evidence. A new
			// logic for that form is what gets returned.
			subVoBL = (WSValueObjectBLImpl) logika().determineMultiEvidenceRelationVoBl(propertyName, propertyValue);
			subVoBL = (WSValueObjectBLImpl) logika().createVoBL(subVoBL.getFormInfo().getId());
		} else {
			subVoBL = (WSValueObjectBLImpl) logika().createVoBL(propertyName);
		}
		return subVoBL;
	}

	protected WSValueObject getValueObject(T valueObject, String propertyName, String propertyValue, Element voElem)
			throws WSBusinessException {
		@SuppressWarnings("rawtypes")
		WSValueObjectBLImpl subVoBL = null;
		try {
			WSValueObject subVo = null;
			if ((propertyValue != null) && !propertyValue.isEmpty()) {
				subVoBL = createSubVoBL(propertyName, propertyValue);
				try {
					subVo = getValueObject(subVoBL, propertyName, propertyValue);
				} catch (WSObjectNotFoundException ignore) {
					// object se nepodarilo identifikovat
				}
				if (subVo == null) {
					// The mode comes from the "if-not-found" attribute. An unrecognised mode, or
					// "nearest-invalid"/"create" used without a "code:" value, ends in the final
					// error branch.
					String ifNotFound = detectIfNotFoundMode(valueObject, propertyName, voElem);
					if ("null".equals(ifNotFound)) {
						WSValSetting valSetting = logika().getValidationSetting(propertyName);
						if (valSetting.isMandatory()) {
							throw new WSPropertyImportException(propertyName, propertyValue, "Zadaný text '" + propertyValue
									+ "' musí identifikovat objekt, '" + propertyName + "' je povinná položka");
						}
					} else if ("nearest-invalid".equals(ifNotFound) && propertyValue.startsWith("code:")) {
						String code = WSToXml.extractCode(propertyValue);
						subVo = findNearestInvalidByCode(code, subVoBL);
						if (subVo == null) {
							WSValSetting valSetting = logika().getValidationSetting(propertyName);
							if (valSetting.isMandatory()) {
								throw new WSPropertyImportException(propertyName, propertyValue, "Zadaný text '"
										+ propertyValue + "' musí identifikovat objekt, '" + propertyName
										+ "' je povinná položka");
							}
						}
					} else if ("create".equals(ifNotFound) && propertyValue.startsWith("code:")) {
						// The code is normalised by the "kod" validation setting before the second
						// lookup, so the search and the new object use the same form.
						String code = subVoBL.fixStringValueByValidationSetting("kod",
								WSToXml.extractCode(propertyValue));
						subVo = findNearestInvalidByCode(code, subVoBL);
						if (subVo == null) {
							subVo = createVazebniObject(subVoBL, propertyName, code);
							subVoBL.validate(subVo);
							// Only codelist objects are queued for saving and cached by code, so
							// later references to the same code in this import resolve to this
							// object instead of creating another.
							if (subVo instanceof WSCiselnikAPI) {
								ImportSaver.ItemForPersister ifp = new ImportSaver.ItemForPersister<>(subVo, subVoBL
										.getFormInfo().getId(), null);
								ctx().data.voList().add(ifp);
								getKeyCache(subVoBL).getKodable().setKey(code, (WSKodable) subVo);
							} else {
								throw new WSPropertyImportException(propertyName, propertyValue,
										subVoBL.getMessage("notObjectIdentifier",
												"Zadaný text '%p' musí identifikovat objekt", propertyValue));
							}
						}
					} else if ("create-tmp".equals(ifNotFound)) {
						subVo = createVazebniObjectTmp(subVoBL, propertyName, propertyValue);
					} else {
						throw new WSPropertyImportException(propertyName, propertyValue,
								subVoBL.getMessage("notObjectIdentifier",
										"Zadaný text '%p' musí identifikovat objekt", propertyValue));
					}
				}else if(valueObject != null 
						&& voElem != null
						&& "auto-find".equals(detectIfNotFoundMode(valueObject, propertyName, voElem))){
					subVo = autoFind(valueObject, propertyName, subVo, voElem);
				}
			}
			return subVo;
		} finally {
			// The related-object logic is closed on every path, including after a thrown
			// exception.
			if (subVoBL != null) {
				subVoBL.close();
			}
		}
	}

	protected WSValueObject autoFind(T valueObject, String propertyName, WSValueObject subVo, Element voElem) throws WSBusinessException {
		return subVo;
	}
	
	protected String detectIfNotFoundMode(T valueObject, String propertyName, Element voElem) {
		return readAttributeXMLOrJson(valueObject, voElem, propertyName, "if-not-found");
	}

	/**
	 * Prefixes are matched case-insensitively, but the value after the prefix is cut from the
	 * original text, so its case is kept. A bare value with no known prefix is read as a numeric
	 * ID. An empty string returns null.
	 */
	protected <U extends WSValueObject> U getValueObject(WSValueObjectBLImpl<U> subVoBL, String propertyName,
			String propertyValue) throws WSBusinessException {
		if(MultiIdsResolver.isMultiIds(propertyValue)){
			return MultiIdsResolver.getValueObject(subVoBL, propertyName, propertyValue, this);
		}
		try {
			U subVo = null;
			if ((propertyValue == null)) {
				return subVo;
			} else if (!propertyValue.isEmpty()) {
				String lowerPropertyValue = propertyValue.toLowerCase();
				if (lowerPropertyValue.startsWith("tmp:")) {
					subVo = findItemByTemporaryId(subVoBL, propertyValue);
				} else if (lowerPropertyValue.startsWith("ext:")
						|| lowerPropertyValue.startsWith("uuid:")) {
					subVo = findItemByExternalId(subVoBL, propertyValue);
				} else if (lowerPropertyValue.startsWith("ws:")) {
					// The expected form is "ws:<company UUID>:<pk>"; any other number of
					// colon-separated parts is rejected. Only IDs of this company are looked up by
					// primary key. Others are treated as external IDs.
					String[] subStr = propertyValue.split(":");
					if (subStr.length != 3) {
						throw new WSBusinessException(logika().getMessage("invalidTalretroId",
								"Talretro ID (%p) má nesprávný formát.", propertyValue));
					}
					if (subStr[1].equals(project().getNastaveniAPI().getFirmaUUID())) {
						int pk = Integer.parseInt(subStr[2]);
						subVo = subVoBL.findByPk(pk);
					} else {
						subVo = findItemByExternalId(subVoBL, propertyValue);
					}
				} else if (lowerPropertyValue.startsWith("code:")) {
					subVo = findByCode(WSToXml.extractCode(propertyValue), subVoBL);
				} else if (lowerPropertyValue.startsWith("ean:")) {
					String eanValue = propertyValue.substring("ean:".length());
					subVo = findByEan(eanValue, subVoBL);
				} else if (lowerPropertyValue.startsWith("vatid:")) {
					String vatIdValue = propertyValue.substring("vatid:".length());
					subVo = findByVatId(vatIdValue, subVoBL);
				} else if (lowerPropertyValue.startsWith("iban:")) {
					String ibanValue = propertyValue.substring("iban:".length());
					subVo = findByIban(ibanValue, subVoBL);
				} else if (lowerPropertyValue.startsWith("in:")) {
					String inValue = propertyValue.substring("in:".length());
					subVo = findByIN(inValue, subVoBL);
				} else if (lowerPropertyValue.startsWith("plu:")) {
					String pluValue = propertyValue.substring("plu:".length());
					subVo = findByPLU(pluValue, subVoBL);
				} else if (lowerPropertyValue.startsWith("key:")) {
					String uuidValue = propertyValue.substring("key:".length());
					subVo = findByUuid(uuidValue, subVoBL);
				} else {
					subVo = findById(Integer.parseInt(propertyValue), subVoBL, propertyName);
				}
			}
			return subVo;
		} catch (NumberFormatException ex) {
			throw new WSPropertyImportException(propertyName, propertyValue, "Je očekáváno číselné ID, ale '"
					+ propertyValue + "' není číslo", ex);
		} catch (WSBusinessException ex) {
			throw new WSPropertyImportException(propertyName, propertyValue, ex.getLocalizedMessage(), ex);
		}
	}

	public List<ImportResultMessage> getErrorListWithProperties() {
		return ctx.data().errorList();
	}

	public List<String> getErrorList() {
		List<String> msgs = new ArrayList<>();
		for (ImportResultMessage m : ctx.data().errorList()) {
			// Messages with a positive item number get a row prefix. Others are returned as they
			// are.
			if (m.getItemNumber() > 0) {
				msgs.add(logika().getMessage("importXmlErrorRow", "Řádek %p - %p", Integer.valueOf(m.getItemNumber()),
						m.toString()));
			} else {
				msgs.add(m.toString());
			}
		}
		return msgs;
	}

	public boolean isMigration() {
		return ctx.settings().isMigration();
	}

	public void setMigration(boolean migration) {
		this.ctx.settings().setMigration(migration);
	}

	public boolean isIgnoreErrors() {
		return ctx.settings().isIgnoreErrors();
	}

	public void setIgnoreErrors(boolean ignoreErrors) {
		this.ctx.settings().setIgnoreErrors(ignoreErrors);
	}

	public boolean isNonatomic() {
		return ctx.settings().isNonatomic();
	}

	/**
	 * Atomic is simply the opposite of the nonatomic setting.
	 */
	public boolean isAtomic() {
		return !isNonatomic();
	}

	public void setNonatomic(boolean nonatomic) {
		this.ctx.settings().setNonatomic(nonatomic);
	}

	public boolean isBatch() {
		return ctx.settings().isBatch();
	}

	public void setBatch(boolean batch) {
		this.ctx.settings().setBatch(batch);
	}

	public String getSource() {
		return ctx.settings().getSource();
	}

	public void setSource(String source) {
		ctx().settings().setSource(source);
	}

	/**
	 * List importovanych parametru
	 */
	public final List<String> getImportedPropetiesList() {
		// "id" is always excluded, and "lastUpdate" is excluded unless API v2 is active.
		// Subclasses adjust the list last.
		List<String> propertyNames = new ArrayList<>(Arrays.asList(logika().getVisibleProperties()));

		propertyNames.remove("id");
		if (!ApiHelper.isV2()) {
			propertyNames.remove("lastUpdate");
		}

		modifyImportedPropertiesList(propertyNames);
		return propertyNames;
	}

	/**
	 * Seznam importovanych vazeb ve vazebnich objektech
	 */
	public List<String> getIndirectlyImportedPropertiesList() {
		return new ArrayList<>();
	}

	/**
	 * A negative index disables insertion. The returned index points past the inserted item, so
	 * chained calls keep their order. For example, index 2 inserts at 2 and returns 3.
	 */
	protected int secureAddToList(List<String> result, String property, boolean add, int index) {
		if ((add) && (index >= 0)) {
			result.add(index, property);
			++index;
		}
		return index;
	}

	/**
	 * Upravi list importovanych parametru
	 */
	public void modifyImportedPropertiesList(List<String> propertyList) {
		propertyList.remove("uuid");
	}

	/**
	 * Every id element is applied in document order. Only the first temporary-id is used, and it
	 * is stored with a "tmp:" prefix.
	 */
	private void parseId(XmlElementHelper voElem, T valueObject) throws WSBusinessException {
		List<Element> idElements = voElem.getChildElementsByTagName("id");
		for (Element idElem : idElements) {
			saveId(valueObject, getIdElementValue(idElem));
		}

		Element tmpId = voElem.getFirstChildElementByTagName("temporary-id");
		if (tmpId != null) {
			saveId(valueObject, "tmp:" + getIdElementValue(tmpId));
		}
	}

	/**
	 * Multi-ID values are resolved before prefix checks. A ws ID of this company is not stored,
	 * and unknown prefixes are ignored without error.
	 */
	public void saveId(T valueObject, String id) throws WSBusinessException {	
		if(MultiIdsResolver.isMultiIds(id)){
			MultiIdsResolver.saveId(valueObject, id, this);
			return;
		}
		String lowerPropertyValue = id.toLowerCase();
		if (lowerPropertyValue.startsWith("tmp:")) {
			saveTmpId(id, valueObject);
		} else if (lowerPropertyValue.startsWith("ext:")
				|| lowerPropertyValue.startsWith("uuid:")) {
			if (getAndCheckExternalIdHelper(valueObject) != null) {
				saveExternalId(id, valueObject);
			}
		} else if (lowerPropertyValue.startsWith("ws:")) {
			String[] subStr = id.split(":");
			if (subStr.length != 3) {
				throw new WSBusinessException(logika().getMessage("invalidTalretroId",
						"Talretro ID (%p) má nesprávný formát.", id));
			}
			if (!subStr[1].equals(project().getNastaveniAPI().getFirmaUUID())) {
				if (getAndCheckExternalIdHelper(valueObject) != null) {
					saveExternalId(id, valueObject);
				}
			}
		} else if (lowerPropertyValue.startsWith("code:")) {
			String codeValue = WSToXml.extractCode(id);
			saveCode(codeValue, valueObject);
		} else if (lowerPropertyValue.startsWith("vatid:")) {
			String vatIdValue = id.substring("vatid:".length());
			saveVatId(vatIdValue, valueObject);
		} else if (lowerPropertyValue.startsWith("ean:")) {
			String eanValue = id.substring("ean:".length());
			saveEAN(eanValue, valueObject);
		} else if (lowerPropertyValue.startsWith("plu:")) {
			String pluValue = id.substring("plu:".length());
			savePLU(pluValue, valueObject);
		} else if (lowerPropertyValue.startsWith("in:")) {
			String inValue = id.substring("in:".length());
			saveIN(inValue, valueObject);
		} else if (lowerPropertyValue.startsWith("key:")) {
			String uuidValue = id.substring("key:".length());
			// For settings objects a key ID is stored as the key, not as the UUID.
			if (logika().getVoClass() == WSSetting.class) {
				saveKlic(uuidValue, valueObject);
			} else {
				saveUuid(uuidValue, valueObject);
			}
		} else if (lowerPropertyValue.startsWith("iban:")) {
			String ibanValue = id.substring("iban:".length());
			saveIban(ibanValue, valueObject);
		}
	}

	/**
	 * The object keeps the ID without its prefix, while the cache key keeps "tmp:", which matches
	 * how temporary IDs are looked up.
	 */
	private void saveTmpId(String tmpId, T valueObject) {
		valueObject.setTmpId(StringUtils.removeStart(tmpId, "tmp:"));
		getKeyCache().getTmpIdable().setKey(tmpId, valueObject);
	}

	protected abstract void saveExternalId(String extId, T valueObject) throws WSBusinessException;

	protected void saveVatId(String code, WSValueObject valueObject) throws WSBusinessException {
		if (valueObject instanceof WSVatIdable) {
			// The value goes to vatId when that property is visible, and to dic otherwise.
			boolean vatIdVisible = logika().isVisibleProperty("vatId");
			if (vatIdVisible) {
				((WSVatIdable) valueObject).setVatId(code);
			} else {
				((WSVatIdable) valueObject).setDic(code);
			}
		} else {
			throw new WSBusinessException(logika().getMessage("vatIdNotSupported",
					"Objekt [%p] nepodporuje VAT ID (vatid:%p).", valueObject, code));
		}
	}

	protected void saveCode(String code, WSValueObject valueObject) throws WSBusinessException {
		if (valueObject instanceof WSKodable) {
			// Codes are stored in upper case.
			code = code.toUpperCase();
			((WSKodable) valueObject).setKod(code);
		} else {
			throw new WSBusinessException(logika().getMessage("codeIdNotSupported",
					"Objekt [%p] nepodporuje CODE ID (code:%p).", valueObject, code));
		}
	}

	protected void saveEAN(String code, WSValueObject valueObject) throws WSBusinessException {
		if (valueObject instanceof WSEanable) {
			((WSEanable) valueObject).setEanKod(code);
		} else {
			throw new WSBusinessException(logika().getMessage("eanIdNotSupported",
					"Objekt [%p] nepodporuje EAN ID (ean:%p).", valueObject, code));
		}
	}

	protected void savePLU(String code, WSValueObject valueObject) throws WSBusinessException {
		if (valueObject instanceof WSPluable) {
			((WSPluable) valueObject).setKodPlu(code);
		} else {
			throw new WSBusinessException(logika().getMessage("pluIdNotSupported",
					"Objekt [%p] nepodporuje PLU ID (plu:%p).", valueObject, code));
		}
	}
}
