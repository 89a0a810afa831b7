package cz.talretro.exportimport;
import cz.talretro.api.Answer;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.Question;
import cz.talretro.api.QuestionType;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.ConcurrentAccessException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValidationResultListener;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.Dictionary;
import cz.talretro.vo.WSCiselnikAPI;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.WSINable;
import cz.talretro.vo.WSIbanable;
import cz.talretro.vo.WSKlicable;
import cz.talretro.vo.WSUuidable;
import cz.talretro.vo.WSValueObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ObjectUtils;
import org.w3c.dom.Element;

/**
 * Base importer for one evidence. Each instance keeps its own state for the items it processes:
 * aliases, changed-property sets, loaded and unanswered questions.
 */
public abstract class XmlImporter<T extends WSValueObject> implements AutoCloseable {

	/*
	 * 		Předdefinovaná metoda pro ukládání speciálních standardních identifikátorů "in", "uuid", "key", "iban"
	 */
	protected void saveIN(String code, WSValueObject valueObject) throws WSBusinessException {
		// Each save method accepts only objects that implement the matching identifier interface
		// and throws otherwise.
		if (valueObject instanceof WSINable) {
			((WSINable) valueObject).setIc(code);
		} else {
			throw new WSBusinessException(logika().getMessage("inIdNotSupported", "Objekt [%p] nepodporuje IN ID (in:%p).", valueObject, code));
		}
	}

	protected void saveUuid(String code, WSValueObject valueObject) throws WSBusinessException {
		if (valueObject instanceof WSUuidable) {
			((WSUuidable) valueObject).setUuid(code);
		} else {
			throw new WSBusinessException(logika().getMessage("uuidNotSupported", "Objekt [%p] nepodporuje UUID (uuid:%p).", valueObject, code));
		}
	}

	protected void saveKlic(String code, WSValueObject valueObject) throws WSBusinessException {
		if (valueObject instanceof WSKlicable) {
			((WSKlicable) valueObject).setKlic(code);
		} else {
			throw new WSBusinessException(logika().getMessage("keyIdNotSupported", "Objekt [%p] nepodporuje KEY ID (key:%p).", valueObject, code));
		}
	}

	protected void saveIban(String iban, WSValueObject valueObject) throws WSBusinessException {
		if (valueObject instanceof WSIbanable) {
			((WSIbanable) valueObject).setIban(iban);
		} else {
			throw new WSBusinessException(logika().getMessage("ibanIdNotSupported", "Objekt [%p] nepodporuje IBAN ID (iban:%p).", valueObject, iban));
		}
	}

	private final Map<String, String> usedAliases = new HashMap<>();
	private boolean throwExceptionIfNotFound = true;
	private boolean bNacitejIJineEvidence = true;
	protected final ImportContext ctx;
	private boolean testImport = false;
	private boolean strictFinding = false;
	private boolean relationMode = false;
	private ImportProgressListener<String> progressListener;

	private final Set<String> changedPropertiesByImport = new HashSet<>();
	private final Set<String> changedPropertiesByPreviousValue = new HashSet<>();
	private final Set<String> importableProperties = new HashSet<>();

	private final List<Question> loadedQuestions = new ArrayList<>();
	private final List<Question> notAnsweredQuestions = new ArrayList<>();

	protected abstract XmlImporter<? extends WSValueObject> createVoImporter (String evidenceName) throws WSBusinessException;

	/**
	 * Naimportuje jinou evidenci, než zpracovává tento importer.
	 */
	protected final void importOtherEvidence(Element elem) throws WSBusinessException, WSDaoException{
		// The tag is translated to an evidence name first. A tag with no importer rejects the
		// whole node.
		String tagName = ApiHelper.translateEvidencePath(elem.getTagName());
		XmlImporter<? extends WSValueObject> otherVoImporter = createVoImporter(tagName);
		if (otherVoImporter == null) {
			throw new WSBusinessException(logika().getMessage("importXmlNepodporovanyUzel", "Nalezen nepodporovaný uzel %p", tagName));
		}
		Dictionary propsDictionary = otherVoImporter.logika().getBeanSetting().getAllPropertiesDictionary();
		otherVoImporter.processMultiItems(ApiHelper.createElement(elem, propsDictionary), null);
	}

	// implementuje se v každém konkrétním importru!
	protected abstract String createCodeBase(String nazev, int maxLen);

	/**
	 * Only codebook objects are handled. A blank code is generated from the name, and a code that
	 * is already present is just registered.
	 */
	protected void fillCodeFromNazev(T object) throws WSDaoException {
		if (object instanceof WSCiselnikAPI) {
			WSCiselnikAPI ciselnik = (WSCiselnikAPI) object;

			String nazev = ciselnik.getNazev();
			// An object with neither code nor name is left unchanged.
			if (WSValidationUtil.isBlank(ciselnik.getKod()) && !WSValidationUtil.isBlank(nazev)) {
				ImportData.Kody kody = ctx.data().kody(logika());
				String kod = "";
				int postfix = 0;

				int kodMaxLen = logika().getValidationSetting("kod").getMaxLength();
				String kodBase = createCodeBase(nazev, kodMaxLen);

				kod = kodBase;

				// Appends a growing numeric postfix until the code is unused, dropping one
				// trailing character of the base whenever the result exceeds the maximum length.
				// For example, with base "ABCDE", max length 5 and "ABCDE" taken, the next try
				// "ABCDE0" is too long, so it becomes "ABCD0", then "ABCD1", and so on. If the
				// base trims down to empty, the code is the postfix alone.
				while (kody.isUsed(kod)) {
					kod = kodBase + postfix;

					if (kod.length() > kodMaxLen && kodBase.length() > 0) {
						kodBase = kodBase.substring(0, kodBase.length() - 1);
						kod = kodBase + postfix;
					}
					postfix++;
				}

				kody.getKody().add(kod);
				ciselnik.setKod(kod);
			} else {
				// A filled-in code is still registered, so codes generated later for other items
				// in the same import avoid it.
				ImportData.Kody kody = ctx.data().getKody(logika());
				kody.getKody().add(ciselnik.getKod());
			}
		}
	}

	/**
	 * Looks up storage first and rejects evidences without external-id support.
	 */
	protected <U extends WSValueObject> U findItemByExternalId(WSValueObjectBLImpl<U> propertyVoBL, String externalId) throws WSBusinessException {
		U result = null;
		ExtIdHelper<U, ? extends WSExtIdable> helper = propertyVoBL.getExternalIdHelper();
		if (helper == null) {
			String msg = logika().getMessage("importXmlObjektNepodporujeExterniId", "%p nepodporuje externí id.", logika().getVoTitle());
			throw new WSBusinessException(msg);
		}

		try {
			result = helper.findByExternalId(externalId);
		} catch (WSDaoException ex) {
			throw new WSBusinessException(ex);
		}

		if (result == null) {
			// Not in storage yet, so fall back to keys of items created earlier in this import.
			ImportKeysCache.KeyCacheForEvidence keyCache = getKeyCache(propertyVoBL);
			// zkus externí id v aktuálním cachi na položky z importu
			WSExtIdable extId = (WSExtIdable) keyCache.getExtIdable().getKey(externalId);
			// The value is read from the cached external-id entry.
			result = helper.getValue(extId, helper.getExternalIdPropertyName());
		}

		return result;
	}

	public final WSValueObjectBLImpl<T> getVoBL() {
		return logika();
	}


	public void setNacitejIJineEvidence(boolean bNacitejIJineEvidence) {
		this.bNacitejIJineEvidence = bNacitejIJineEvidence;
	}

	public void setTestImport(boolean testImport) {
		this.testImport = testImport;
	}

	public void setProgressListener(ImportProgressListener<String> progressListener) {
		this.progressListener = progressListener;
	}

	public boolean isImportAsGui() {
		return ctx.settings().isAsGui();
	}

	public void setImportAsGui(boolean importAsGui) {
		ctx.settings().setAsGui(importAsGui);
	}

	public boolean isDryRunImport() {
		return ctx.settings().isDryRun();
	}

	public void setDryRunImport(boolean dryRunImport) {
		ctx.settings().setDryRun(dryRunImport);
	}

	public boolean isStitkyAsIds() {
		return ctx.settings().isStitkyAsIds();
	}

	public void setStitkyAsIds(boolean stitkyAsIds) {
		ctx.settings().setStitkyAsIds(stitkyAsIds);
	}

	public boolean isStrictFinding() {
		return strictFinding;
	}

	public void setStrictFinding(boolean strictFinding) {
		this.strictFinding = strictFinding;
	}

	public boolean isThrowExceptionIfNotFound() {
		return throwExceptionIfNotFound;
	}

	public void setThrowExceptionIfNotFound(boolean throwException) {
		this.throwExceptionIfNotFound = throwException;
	}

	@SuppressWarnings("unchecked")
	public <I extends XmlImporter<T>> I setRelationMode() {
		relationMode = true;
		return (I) this;
	}

	public boolean isRelationMode() {
		return relationMode;
	}

	protected abstract boolean isZamceno(T valueObject, Element voElem);

	/**
	 * Došlo v průběhu work k paralelním změnám ?
	 * @throws WSBusinessException
	 */
	protected void checkLastUpdate(T valueObject, Element voElem) throws WSBusinessException {
		if (valueObject.isPersistent() && isImportAsGui()) {
			String lastUpdateStr = getNodeContent(voElem, valueObject, "lastUpdate");

			// The concurrency check runs only for stored records in GUI mode, and only when the
			// XML carries lastUpdate. A mismatch is reported as a concurrent change.
			if (lastUpdateStr != null) {
				// jen v případě, že snažíme doimportovat atribut lastUpdate, provedeme kontrolu paralelního přístupu
				Calendar lastUpdate = getDateTime(valueObject, "lastUpdate", lastUpdateStr);
				if ( ! WSCalendarUtil.eq(lastUpdate, valueObject.getLastUpdate()) ) {
					String msg = logika().getMessage("importXmlKonfliktLastUpdate", "Od otevření záznamu byl záznam změněn jiným uživatelem. (data: %p aktuální: %p)", WSFormatUtil.formatToShortDateTimeInMilis(lastUpdate), WSFormatUtil.formatToShortDateTimeInMilis(valueObject.getLastUpdate()));
					throw new ConcurrentAccessException(msg);
				}
			}
		}
	}


	protected WSValueObject createVazebniObject(WSValueObjectBL voBl, String propertyName, Object propertyValue) throws WSBusinessException {
		// Codebook objects get the imported value as code and a name marked as filled in by the
		// import. Marking the object dirty lets it be saved.
		WSValueObject objekt = voBl.newVoInstance();
		voBl.initNewVoDefaults(objekt);
		if (objekt instanceof WSCiselnikAPI) {
			objekt.setValue("kod", propertyValue);
			objekt.setValue("nazev", propertyValue + " - " + logika().getLabelText("importXlsVyplnenoPriImportu"));
		}
		markDirty(objekt);

		return objekt;
	}

	protected WSValueObject createVazebniObjectTmp(WSValueObjectBL voBl, String propertyName, Object propertyValue) throws WSBusinessException {
		// Unlike createVazebniObject, no defaults are applied and the object is not marked dirty.
		WSValueObject objekt = voBl.newVoInstance();
		return objekt;
	}


	/*
	 *  Při některých importech může být potřeba načítat nějaké parametry z uzlu xml exportu
	 */
	protected Map<String, String> xmlArgs;
	public void setXmlArgs(Map<String, String> xmlArgs) {
		this.xmlArgs = xmlArgs;
	}



	private void rememberAlias(String propertyName, String aliasName) {
		usedAliases.put(propertyName, aliasName);
	}

	private void forgetAliases() {
		usedAliases.clear();
	}

	private String restoreAlias(String propertyName) {
		String aliasName = usedAliases.get(propertyName);
		// A property without a remembered alias maps to itself.
		return aliasName != null ? aliasName : propertyName;
	}

	/**
	 * Je API nastaveno na úroveň verze 2?
	 */
	protected boolean isV2() {
		return ApiHelper.isV2();
	}

	protected boolean isInputFieldsValidationEnabled() {
		// Input field validation is turned off when the API runs at version 2.
		return !isV2();
	}

	public boolean isChangedAnyByPreviousValue(String... propertyNames) {
		return changedPropertiesByPreviousValue.stream().anyMatch(Arrays.asList(propertyNames)::contains);
	}

	public boolean isUsedPreviousValue() {
		return !changedPropertiesByPreviousValue.isEmpty();
	}

	public boolean isChangedAnyByImport(String... propertyNames) {
		return changedPropertiesByImport.stream().anyMatch(Arrays.asList(propertyNames)::contains);
	}

	public interface ItemsChangeInfo<T extends WSValueObject> {
		boolean isChangedAny(T valueObject, String... propertyNames);

		static <T extends WSValueObject> ItemsChangeInfo from(Map<T, Set<String>> changesMap) {
			// Objects absent from the map, or with no changes, never count as changed.
			return (valueObject, propertyNames) -> {
				Set<String> changedProperties = changesMap.get(valueObject);
				if (WSUtils.isNullOrEmpty(changedProperties)) {
					return false;
				}
				return changedProperties.stream().anyMatch(Arrays.asList(propertyNames)::contains);
			};
		}

	}

	protected boolean isChangedAny(String... propertyNames) {
		return isChangedAnyByImport(propertyNames) || isChangedAnyByPreviousValue(propertyNames);
	}

	protected boolean isNotChangedAnyByPreviousValue(String... propertyNames) {
		return !isChangedAnyByPreviousValue(propertyNames);
	}

	protected boolean isNotChangedAnyByImport(String... propertyNames) {
		return !isChangedAnyByImport(propertyNames);
	}

	protected boolean isAnythingChanged() {
		return !changedPropertiesByImport.isEmpty() || !changedPropertiesByPreviousValue.isEmpty();
	}

	public void valueChangedByImport(String propertyName) {
		changedPropertiesByImport.add(propertyName);
	}

	public void valueChangedByImport(String propertyName, Object newValue, Object oldValue) {
		WSValSetting vs = logika().getValidationSetting(propertyName);
		// Recorded only when the type-specific comparison reports a real change.
		if (isPropertyChanged(vs.getTypeId(), newValue, oldValue)) {
			changedPropertiesByImport.add(propertyName);
		}
	}

	public boolean isImportableProperty(String propertyName) {
		return importableProperties.contains(propertyName);
	}

	protected void doActionsBeforeSecondPhase(Element voElement, T valueObject) throws WSBusinessException {
		// do nothing by default, override in descendants if needed
	}

	protected void doActionsAfterSecondPhase(Element voElement, T valueObject) throws WSBusinessException {
		// do nothing by default, override in descendants if needed
	}

	public static Set<ImportSaver.ItemForPersister<? extends WSValueObject>> getPostImportItems(Collection allItems) {
		// LinkedHashSet keeps the order of allItems and drops repeats. Every element must be an
		// ItemForPersister, or the cast fails.
		Set<ImportSaver.ItemForPersister<? extends WSValueObject>> postImportItems = new LinkedHashSet<>();
		for (Object obj : allItems) {
			ImportSaver.ItemForPersister<? extends WSValueObject> itemForPersister = (ImportSaver.ItemForPersister) obj;
			if (itemForPersister.isMarkedDoNotModify() && itemForPersister.isPostImport()) {
				postImportItems.add(itemForPersister);
			}
		}
		return postImportItems;
	}


	/**
	 * Odebere properties, ktere existuji v seznamu a vlozi je za prvni vyskyt propToPutAfter
	 * @param propertiesList
	 * @param propToPutAfter propName to insert after
	 * @param propertyToPut propName to insert
	 */
	protected void putAfterIfExists(List<String> propertiesList, String propToPutAfter, String... propertyToPut) {
		// Matching properties are removed first, so the anchor index is looked up in the shortened
		// list. For example, [a, b, c] with anchor "a" and "c" to put gives [a, c, b]. Names not
		// in the list are not added. A missing anchor, including one that was itself moved,
		// appends them at the end.
		List<String> existingProperties = getExistingProperties(propertiesList, propertyToPut);

		int i = propertiesList.indexOf(propToPutAfter);
		i = (i == -1) ? propertiesList.size() : i + 1;
		propertiesList.addAll(i, existingProperties);
	}

	protected void putOnBeginIfExists(List<String> propertiesList, String... propertyToPut) {
		propertiesList.addAll(0, getExistingProperties(propertiesList, propertyToPut));
	}

	protected List<String> getExistingProperties(List<String> propertiesList, String... propertyToPut) {
		// remove is called for its side effect: it drops the first occurrence, and only names that
		// were present are kept, in argument order.
		return Arrays.stream(propertyToPut).filter(propertiesList::remove).collect(Collectors.toList());
	}

	protected boolean xmlContains(Element voElem, String tagName) throws WSBusinessException {
		try {
			return WSXMLLoader.isChild(voElem, tagName);
		} catch (WSXMLUncorrectException e) {
			throw new WSBusinessException(e);
		}
	}


	public String getDialTextOrKey(String key) {
		// Outside GUI mode, raw keys are returned instead of localized texts.
		if (isImportAsGui()) {
			return logika().getDialText(key);
		} else {
			return key;
		}
	}

	public String getPropertyTitleOrKey(String key) {
		if (isImportAsGui()) {
			return logika().getPropertyTitle(key);
		} else {
			return key;
		}
	}

	public void addWarning(WSValueObject valueObject, String message) {
		addWarning(valueObject, null, message);
	}

	public void addWarning(WSValueObject valueObject, String propertyName, String message) {
		addWarning(valueObject, propertyName, message, false);
	}

	public void addWarning(WSValueObject valueObject, String propertyName, String message, boolean isUrgent) {
		WSValidationResultListener listener = getImportValidationResultListener();
		WSValidationResultEvent event = new WSValidationResultEvent(valueObject, propertyName, 110, message);
		event.setUrgentMessage(isUrgent);

		listener.validationResultFired(event);
	}

	public void addWarning(WSValueObject valueObject, String propertyName, String message, String path) {
		WSValidationResultListener listener = getImportValidationResultListener();
		WSValidationResultEvent event = new WSValidationResultEvent(valueObject, propertyName, 110, message);
		if (path != null) {
			event.addPathPart(path);
		}

		listener.validationResultFired(event);
	}

	public void addValidationEvents(List<WSValidationResultEvent> events) {
		CollectingValidationResultListener listener = getImportValidationResultListener();
		listener.addChildrenValidationEvents(events);
	}

	protected CollectingValidationResultListener getImportValidationResultListener() {
		// Warnings go to the most recently pushed collecting listener. Each createNew… call must
		// be balanced by getAndRemove…, or warnings land in the wrong listener. With none pushed,
		// an IllegalStateException is thrown.
		return ctx.getSharedValidationListener().optLastListener()
				.map(CollectingValidationResultListener.class::cast)
				.orElseThrow(() -> new IllegalStateException("CollectingValidationResultListener not found"));
	}

	protected void createNewImportValidationResultListener() {
		ctx.getSharedValidationListener().pushListener(new CollectingValidationResultListener());
	}

	protected CollectingValidationResultListener getAndRemoveImportValidationResultListener() {
		return (CollectingValidationResultListener) ctx.getSharedValidationListener().popListener();
	}

	protected <P extends WSValueObject> P getPropertyValue(Element voElem, WSValueObjectBLImpl<P> propertyBl, String propertyName) throws WSBusinessException {
		try {
			String propVal = getNodeContent(voElem, logika().getVoClass(), propertyName);
			return getValueObject(propertyBl, propertyName, propVal);
		} catch (WSXMLUncorrectException e) {
			throw new WSBusinessException(e);
		}
	}

	protected Calendar getPropertyDate(Element voElem, String propertyName) throws WSBusinessException {
		try {
			String propVal = getNodeContent(voElem, logika().getVoClass(), propertyName);
			// A missing or unparsed date falls back to the current date and time.
			return ObjectUtils.defaultIfNull(getDate(null, propertyName, propVal), WSCalendarUtil.getActualCalendar());
		} catch (WSXMLUncorrectException e) {
			throw new WSBusinessException(e);
		}
	}

	public Answer askQuestion(String propName, String questionCode, String question, String... params) throws WSBusinessException {
		return askQuestion(Question.DEFAULT_QUESTION_TYPE, propName, questionCode, question, params);
	}

	public Answer askQuestion(QuestionType type, String propName, String questionCode, String question, String... params) throws WSBusinessException {
		String questionMsg = getVoBL().getMessage(questionCode, question, params);
		return askQuestion(type, propName, questionCode, questionMsg);
	}

	public Answer askQuestion(QuestionType type, String propName, String questionCode, String question) throws WSBusinessException {
		return askQuestion(new Question()
				.setType(type)
				.setMessageCode(questionCode)
				.setMessage(WSUtils.parseMessageCode(question).getMsg())
				.setPropertyName(propName));
	}

	private Answer askQuestion(Question question) throws WSBusinessException {
		// In the first phase no question is put to the caller. A property already set by its
		// previous value gets INTERNAL_EMPTY, and any other gets the type's default answer.
		final boolean isFirstPhaseImport = !ctx().settings().isCallPostValidateOnImportPropertyValueChange();
		final boolean hasPreviousValue = isChangedAnyByPreviousValue(question.getPropertyName());

		if (isFirstPhaseImport) {
			return hasPreviousValue
					? Answer.INTERNAL_EMPTY
					: question.getType().getDefaultAnswer()
					;
		}

		if (!ApiHelper.isQuestionsSupported()) {
			// Without question support, the default answer is used and nothing is recorded.
			return question.getType().getDefaultAnswer();
		}

		// Answer texts are localized in place on the question type's possible answers.
		question.getType().getPossibleAnswers().forEach(answer ->
			answer.setAnswer(WSUtils.parseMessageCode(getVoBL().getMessage(answer.getKey(), answer.getAnswer())).getMsg())
		);

		List<Question> loadedQuestions = this.loadedQuestions;
		Optional<Question> loadedQuestion = loadedQuestions.stream()
				.filter(q -> q.isQuestionSame(question)).findFirst();

		// A stored answer that is not valid is replaced by this question and recorded as
		// unanswered, so the caller is told which question to answer again.
		if (loadedQuestion.isPresent()) {
			if (!loadedQuestion.get().isValidAnswer()) {
				loadedQuestions.set(loadedQuestions.indexOf(loadedQuestion.get()), question);
				notAnsweredQuestions.add(question); // take wrong
				throw new WSBusinessException(getVoBL().getMessage("questionWrongAnswer",
						"Odpověď na dotaz \"%p\" není validní. Možné hodnoty jsou: [%p].", question.getMessageCode(),
						WSStringUtils.join(question.getType().getPossibleAnswersKeys(), ", ")));
			}

			return loadedQuestion.get().getAnswer();
		} else {
			// With no stored answer, the question is recorded for getNotAnsweredQuestions and the
			// import stops with an exception.
			notAnsweredQuestions.add(question);
			throw new WSBusinessException(getVoBL().getMessage("answerQuestionRequired",
					"Pro pokračování je nejprve nutné odpovědět na dotaz."));
		}
	}

	private void loadAnswers(Element voElem) throws WSBusinessException {
		String answers = voElem.getAttribute("answers");
		// Only alphanumeric "code=answer" pairs are taken, and any other characters between them
		// are skipped. A missing attribute reads as an empty string and yields no answers.
		Pattern pattern = Pattern.compile("([a-zA-Z0-9]+)=([a-zA-Z0-9]+)");
		List<Question> questions = pattern.matcher(answers).results()
				.map(m -> new Question().setMessageCode(m.group(1)).setAnswer(m.group(2)))
				.collect(Collectors.toList());

		Set<String> seenCodes = new HashSet<>();
		// A code given twice rejects the whole attribute before any answer is stored.
		if (questions.stream().anyMatch(q -> !seenCodes.add(q.getMessageCode()))) {
			throw new WSBusinessException(getVoBL().getMessage("duplicitAnswer", "Duplicitní odpověď na otázku."));
		}
		loadedQuestions.addAll(questions);
	}

	public Collection<Question> getNotAnsweredQuestions() {
		return notAnsweredQuestions;
	}

	public boolean isPreviousValueImport(String propertyName) {
		boolean isFirstPhaseImport = !ctx().settings().isCallPostValidateOnImportPropertyValueChange();
		boolean hasPreviousValue = isChangedAnyByPreviousValue(propertyName);

		// True only in the first phase, for a property filled from its previous value.
		return hasPreviousValue && isFirstPhaseImport;
	}

}
