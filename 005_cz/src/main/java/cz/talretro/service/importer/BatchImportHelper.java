/*
 * Imports XML from a stream through an XmlImporter inside one TransactionalProcess, reading the
 * input in batches and turning each batch's errors, validation events and saved items into
 * ImportResult objects. In atomic mode every batch shares one transaction, which is rolled back if
 * any error was collected or the run is a dry run. In nonatomic mode (ignore errors or the
 * nonatomic flag) each batch holds one item and is committed on its own. Items marked for post
 * import are saved one by one after the transaction. One go call fills the outcome fields that the
 * getters read.
 */
package cz.talretro.service.importer;

import cz.talretro.action.ExportableAction;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.ImportResult;
import cz.talretro.api.ImportResultMessage;
import cz.talretro.api.ImportStats;
import cz.talretro.api.actions.Action;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSPostgreSQLExceptionWrapper;
import cz.talretro.exportimport.MachineReadableMessage;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.LangBundleableException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationExceptionWithPath;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.IgnoreErrorsImportLicenseCompliance;
import cz.talretro.service.impl.ImportLicenseCompliance;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.TransactionalProcess;
import cz.talretro.service.impl.TxAction;
import cz.talretro.service.impl.UctoImportLicenseCompliance;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.stapler.export.XMLStreamReaderWrapper;
import cz.talretro.stapler.export.XmlExportUrlResolver;
import cz.talretro.util.Mutable;
import cz.talretro.util.WSToXml;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.stream.XMLStreamException;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pomocná třída pro provedení importu ze vstupního proudu v jedné nebo více transakcích.
 *
 */
public final class BatchImportHelper {

	private static final Logger LOG = LoggerFactory
			.getLogger(BatchImportHelper.class);

	/**
	 * Fallbacks used by the constructor when the caller passes a non-positive batch size or error
	 * limit.
	 */
	private static final int DEFAULT_MAX_ERRORS_COUNT = 10000;
	private static final int DEFAULT_BATCH_SIZE	= 100;

	private final XmlImporter importer;
	private final boolean failOnWarning;
	private final boolean dryRun;
	private final boolean asGui;
	private final boolean codeInResponse;
	private final XmlExportUrlResolver urlResolver;

	/**
	 * Fixed by the constructor and set again at the start of the transaction; sessionClear can
	 * also be switched off during the import.
	 */
	private boolean nonatomic;
	private boolean sessionClear;
	private int batchSize;
	private int maxErrorsCount;
	private ImportedObjectsWatcher watcher;

	/**
	 * Outcome of the last go call, read through the getters.
	 */
	private boolean wasSuccess;
	private boolean wasInternalError;
	private Integer firstId;
	private List<ImportResult> results;
	private ImportStats importStats;

	public BatchImportHelper(XmlImporter importer, boolean failOnWarning, XmlExportUrlResolver urlResolver) {
		this(importer, failOnWarning, urlResolver, -1, -1, false);
	}

	public BatchImportHelper(XmlImporter importer, boolean failOnWarning, XmlExportUrlResolver urlResolver, boolean codeInResponse) {
		this(importer, failOnWarning, urlResolver, -1, -1, codeInResponse);
	}

	/**
	 * Nonatomic mode forces a batch size of 1 and no error limit. Otherwise non-positive values
	 * fall back to the defaults, so batchSize 0 with maxErrorsCount -1 gives 100 and 10000. The
	 * session is cleared after batches unless this is a dry run.
	 */
	public BatchImportHelper(XmlImporter importer, boolean failOnWarning, XmlExportUrlResolver urlResolver,
	                         int batchSize, int maxErrorsCount, boolean codeInResponse) {

		this.importer = importer;
		this.failOnWarning = failOnWarning;
		this.dryRun = importer.isDryRunImport();
		this.asGui = importer.isImportAsGui();
		this.codeInResponse = codeInResponse;
		this.urlResolver = urlResolver;
		this.nonatomic = importer.isIgnoreErrors() || importer.isNonatomic();
		this.sessionClear = !dryRun;
		this.batchSize = nonatomic ? 1 : (batchSize > 0 ? batchSize : DEFAULT_BATCH_SIZE);
		this.maxErrorsCount = nonatomic ? Integer.MAX_VALUE : (maxErrorsCount > 0 ? maxErrorsCount : DEFAULT_MAX_ERRORS_COUNT);
	}

	public void setWatcher(ImportedObjectsWatcher watcher) {
		this.watcher = watcher;
	}

	/**
	 * Opens the file and delegates to the stream variant, closing the stream in finally. A missing
	 * file or a failed close surfaces as WSBusinessException.
	 */
	public void go(final WSValueObject vo, String fileName) throws WSBusinessException {
		FileInputStream in = null;
		try {
			in = new FileInputStream(fileName);
			go(vo, in);
		} catch (FileNotFoundException e) {
			throw new WSBusinessException(e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					throw new WSBusinessException(e);
				}
			}
		}
	}

	/**
	 * Results are collected in local lists and published to the fields only at the end.
	 * WSBusinessException from the transactional process is recorded as an error result, not
	 * rethrown.
	 */
	public void go(final WSValueObject vo, final InputStream is) {
		final WSValueObjectBLImpl logika = importer.getVoBL();
		final List<ImportResult> errorResults = new ArrayList<ImportResult>();
		final List<ImportResult> okResult = new ArrayList<ImportResult>();
		final List<ImportResult> postImportErrors = new ArrayList<ImportResult>();
		// Held in Mutable because the anonymous TxAction cannot assign the enclosing locals.
		final Mutable<Integer> firstId = new Mutable<Integer>();
		final Mutable<Boolean> success = new Mutable<Boolean>(true);
		// Collects post-import items across all batches; the linked set keeps their first-seen
		// order and drops duplicates. They are saved only after the transaction.
		final Set<ImportSaver.ItemForPersister<? extends WSValueObject>> postImportItems =
				new LinkedHashSet<ImportSaver.ItemForPersister<? extends WSValueObject>>();
		
		// Items whose returned content must be reloaded after a flush because database triggers
		// change them.
		final List<ImportSaver.ItemForPersister<? extends WSValueObject>> savedInContentToRefresh =
				new ArrayList<ImportSaver.ItemForPersister<? extends WSValueObject>>();
		
		final ImportLicenseCompliance licenseCompliance = importer.isIgnoreErrors() ?
				new IgnoreErrorsImportLicenseCompliance() : new UctoImportLicenseCompliance();

		try {
			new TransactionalProcess(logika).process(
				new TxAction() {

					public void exec() throws WSBusinessException, TransactionalProcess.Rollback {
						final XMLStreamReaderWrapper reader = importer.prepareForImport(is);
						try {
							// Recomputed here with the same rule as the constructor, so batch size
							// and error limit match the mode inside the transaction.
							nonatomic = importer.isIgnoreErrors() || importer.isNonatomic();
							if (nonatomic) {
								batchSize = 1;
								maxErrorsCount = Integer.MAX_VALUE;
							}

							// Each pass imports one batch; importXmlPartial returning null ends
							// the loop.
							while (true) {
								// Tracks only the current batch, while success covers the whole
								// import and, once false, stays false.
								boolean elementSuccess = true;

								try {
									final Set<ImportSaver.ItemForPersister<? extends WSValueObject>> resultSet =
											importer.importXmlPartial(reader, vo, batchSize);
									if (resultSet == null) break; // konec importu

									final List<ImportResultMessage> errors = importer.getErrorListWithProperties();
									if (errors != null && !errors.isEmpty()) {
										// chyby se sbiraji, rollback se provede az po zpracovani
										Map<Integer, ImportResult> resultItems = new HashMap<Integer, ImportResult>();
										for(ImportResultMessage msg : errors) {
											ImportResult ir;

											if (resultItems.containsKey(msg.getItemNumber())) {
												ir = resultItems.get(msg.getItemNumber());
											} else {
												ir = new ImportResult();
												resultItems.put(msg.getItemNumber(), ir);
											}

											ir.setRequestIds(msg.getIds());
											ir.getErrors().add(msg);

											if (ApiHelper.isQuestionsSupported()) {
												ir.getQuestions().addAll(importer.getNotAnsweredQuestions());
											}

											// In GUI mode the content of the batch's first item is
											// attached to every error result.
											if (asGui && !resultSet.isEmpty()) {
												ImportSaver.ItemForPersister<? extends WSValueObject> result = resultSet.iterator().next();
												ir.setContent(result.getFormId(), result.getValueObject(), result.getOutputParameters());
											}
										}

										errorResults.addAll(resultItems.values());
										success.set(false);
										elementSuccess = false;
									}

									// Only warnings and errors are considered. A warning fails the
									// batch only with failOnWarning; an error fails it unless it
									// is soft or errors are ignored. An event that does not fail
									// the batch is not added to errorResults.
									for(ImportSaver.ItemForPersister<? extends WSValueObject> item : resultSet) {
										for(WSValidationResultEvent event : item.getValidationEvents()) {
											if (!event.isSeverityWarning() && !event.isSeverityError()) {
												continue;
											}

											final ImportResult ir = new ImportResult();
											ir.setRequestIds(item.getIds());

											if (event.isSeverityWarning()) {
												ir.getWarnings().add(event.toImportResultMessage(item));
											} else if (event.isSeverityError()) {
												ir.getErrors().add(event.toImportResultMessage(item));
											}

											if ((failOnWarning && event.isSeverityWarning())
													|| (event.isSeverityError() && !event.isSoft() && !importer.isIgnoreErrors())) {
												errorResults.add(ir);
												success.set(false);
												elementSuccess = false;
											}
										}
									}

									// After any failure in atomic mode nothing more is saved, and
									// the loop keeps reading only to collect more errors. With a
									// limit of 100, once errorResults holds 100 entries a limit
									// message is added as the 101st and the loop stops.
									if (!success.get() && !nonatomic) {
										if (errorResults.size() >= maxErrorsCount) {
											final ImportResult errorsCountLimit = new ImportResult();
											errorsCountLimit.getErrors().add(new ImportResultMessage(null, null,
													"Počet chyb při importu překročil limit [" + maxErrorsCount + "], zpracování bylo ukončeno",
													MachineReadableMessage.tooManyErrors(errorResults.size())));
											errorResults.add(errorsCountLimit);
											break; // nema cenu pokracovat kvuli limitu chyb
										} else {
											continue; // pokracujeme hledat dalsi chyby v dokumentu
										}
									}

									if (!dryRun) {
										// separace post-imported vstupu
										postImportItems.addAll(XmlImporter.getPostImportItems(resultSet));
										resultSet.removeAll(postImportItems);
									}

									if (!dryRun) {
										// ulozi dokumenty do databaze
										final ImportSaver persister = new ImportSaver(logika, licenseCompliance);
										persister.saveVoList(new ArrayList<ImportSaver.ItemForPersister>(resultSet));
									}

									// An ok result is kept only when the importer reported no
									// errors for this batch, but the watcher is notified for every
									// item that has a result.
									for (ImportSaver.ItemForPersister<? extends WSValueObject> item : resultSet) {
										final ImportResult ir = buildImportResultFromPersisterItem(item);
										if (ir != null) {
											if (WSUtils.isNullOrEmpty(errors)) {
												okResult.add(ir);
											}
											
											if (watcher != null) {
												watcher.objectImported(item.getValueObject());
											}
											
											// Once any result carries content, the session is no
											// longer cleared for the rest of the import.
											if (ir.getContent() != null) {
												sessionClear = false;
												if (isRestampedByDbTriggers(item.getValueObject())) {
													// obsah se pred vracenim nacte znovu z databaze
													savedInContentToRefresh.add(item);
												}
											}
										}

										// Records the first positive id seen; items with an id of
										// 0 or less are skipped.
										if (firstId.get() == null) {
											final int id = item.getValueObject().getId();
											if (id > 0) {
												firstId.set(id);
											}
										}

										// In a dry run nothing is saved, but the exportable
										// actions of the item and its parents are still prepared.
										if (dryRun) {
											List<Action> allExportableActions = getAllExportableActions(item);
											for (Action a: allExportableActions) {
												((ExportableAction)a).prepare();
											}
										}
									}

									final Session session = logika.getSessionManager().currentSession();
									// The flush happens only when the batch succeeded or errors
									// are ignored. In nonatomic mode the refresh happens right
									// away because this batch is committed next.
									if (!dryRun && (elementSuccess || importer.isIgnoreErrors())) {
										session.flush();

										if (nonatomic) {
											refreshFromDatabase(logika, savedInContentToRefresh);
										}
									}

									if (sessionClear) session.clear();

									if (nonatomic) {
										importer.getVoBL().getSessionManager().commitTransaction();
									}

									// Clearing the importer's cache after each batch keeps cached
									// data from being reused by the next batch.
									importer.ctx().data().clearImportCache();
								} catch (Exception e) {
									handleErrorException(e, errorResults, success);
									if (!nonatomic) {
										if (e instanceof RuntimeException) {
											throw (RuntimeException) e;
										} else if (e instanceof WSBusinessException) {
											throw (WSBusinessException) e;
										} else {
											throw new WSBusinessException(e);
										}
									} else {
										// pro xml import je dost komplikovany pokracovat po chybe XML streamu
										if (e instanceof WSBusinessException && e.getCause() instanceof XMLStreamException) break;
									}
								} finally{
									// In nonatomic mode each pass ends with a rollback and a new
									// transaction. After a commit the rollback is expected to
									// discard nothing, but after a failure it discards the failed
									// batch.
									if (nonatomic) {
										savedInContentToRefresh.clear();
										if (sessionClear) {
											importer.getVoBL().getSessionManager().currentSession().clear();
										}
										importer.getVoBL().getSessionManager().rollbackTransaction();
										importer.getVoBL().getSessionManager().beginTransaction();
									}
								}
							}

							// In atomic mode the refresh waits until every batch has been flushed.
							if (success.get() && !nonatomic && !dryRun) {
								// refresh az po zapsani vsech polozek
								refreshFromDatabase(logika, savedInContentToRefresh);
							}
						} finally {
							// A Rollback thrown from this finally replaces any exception still
							// propagating from the loop.
							if ((!success.get() && !nonatomic) || dryRun) {
								throw new TransactionalProcess.Rollback();
							}
						}
					}
				});

			// Each post-import item is saved on its own, so one failure becomes an error result
			// with that item's request ids and the others are still saved.
			if (!dryRun && (success.get() || nonatomic)) {
				final ImportSaver persister = new ImportSaver(logika, licenseCompliance);
				for (ImportSaver.ItemForPersister<? extends WSValueObject> item : postImportItems) {
					try {
						persister.saveVoList(Collections.<ImportSaver.ItemForPersister>singletonList(item));
					} catch (Exception e) {
						final ImportResult ir = errorResultFor(e);
						ir.setRequestIds(item.getIds());
						postImportErrors.add(ir);
					}
				}
			}

			if (success.get() && this.watcher != null) {
				this.watcher.importSuccessful();
			}
		}
		catch (WSBusinessException e) {
			handleErrorException(e, errorResults, success);
		}

		wasSuccess = success.get();
		this.firstId = firstId.get();
		this.results = okResult;

		// Under the V2 API errors are appended after the ok results; otherwise the errors replace
		// them.
		if (!errorResults.isEmpty()) {
			if (ApiHelper.isV2()) {
				results.addAll(errorResults);
			} else {
				// bez informace o pripadnem id prosleho zaznamu vraci jen chyby
				results = errorResults;
			}
		}
		if (wasSuccess && nonatomic) {
			// neatomicky import neni uspesny, pokud nektery vysledek obsahuje chyby
			for (ImportResult result : results) {
				if (result.getErrorsOrNull() != null) {
					wasSuccess = false;
					break;
				}
			}
		}

		// The stats object comes from the importer context. Post-import errors below mark failure
		// but leave the stats unchanged.
		importStats = importer.ctx().stats();
		if (!wasSuccess && !nonatomic) {
			// transakce se rollbackovala, takze statistiky nulujeme
			importStats.setCreated(0);
			importStats.setUpdated(0);
			importStats.setDeleted(0);
		}
		if (!postImportErrors.isEmpty()) {
			results.addAll(postImportErrors);
			wasSuccess = false;
		}
	}

	/**
	 * Selects the objects whose content is reloaded from the database before it is returned.
	 */
	private static boolean isRestampedByDbTriggers(WSValueObject vo) {
		return vo instanceof DoklSklad
				|| (vo instanceof DoklObch && "OBP".equals(((DoklObch) vo).getModul()));
	}

	/**
	 * Reloads each item through the business logic for its form id.
	 */
	private static void refreshFromDatabase(final WSValueObjectBL logika,
			final List<ImportSaver.ItemForPersister<? extends WSValueObject>> items) throws WSDaoException {
		
		for (ImportSaver.ItemForPersister<? extends WSValueObject> item : items) {
			logika.getVoBL(item.getFormId()).refresh(item.getValueObject());
		}
	}

	/**
	 * Vytvoří z {@link cz.talretro.service.impl.ImportSaver.ItemForPersister} objekt
	 * {@link cz.talretro.api.ImportResult} obsahující ID, detailní URL, chyby, atd.
	 *
	 * @param item vstupní item
	 * @return výsledek importu nebo <code>null</code>, pokud se vůbec nemá vrátit
	 */
	private ImportResult buildImportResultFromPersisterItem(ImportSaver.ItemForPersister<? extends WSValueObject> item) {
		// Items with the external-id form get no result at all.
		if (item.getFormId() == UctoFormConstants.EXTERNAL_ID_ID) {
			return null;
		}

		final ImportResult result = new ImportResult();
		final WSValueObject vo = item.getValueObject();
		final int id = vo.getId();
		// Id, detail URL and code are filled only for saved objects with a positive id; the URL
		// needs a resolver.
		if (id > 0) {
			result.setId(id);
			if (urlResolver != null) {
				result.setRef(urlResolver.getDetailUrl(item.getFormId(), vo));
			}
			if (codeInResponse && vo instanceof WSKodable) {
				result.setKod(((WSKodable) vo).getKod());
			}
		}

		final Set<String> fixedItemsIds = fixItemsIds(item.getIds());
		result.setRequestIds(fixedItemsIds);

		// Severity decides the list: ok events become infos with the message code cleared, then
		// warnings and errors.
		if (item.getValidationEvents() != null) {
			for (WSValidationResultEvent event : item.getValidationEvents()) {
				final ImportResultMessage resultMessage = event.toImportResultMessage(item);

				if (event.isSeverityOk()) {
					resultMessage.clearMessageCode();
					result.getInfos().add(resultMessage);
				} else if (event.isSeverityWarning()) {
					result.getWarnings().add(resultMessage);
				} else if (event.isSeverityError()) {
					result.getErrors().add(resultMessage);
				}
			}
		}

		// A dry run always returns content. Under V2, GUI mode also returns it, but a delete
		// action never does, so V2 with asGui and a delete gives false, while a non-V2 dry-run
		// delete gives true.
		boolean addContent = dryRun;
		if (ApiHelper.isV2()) {
			addContent |= asGui;

			// u mazanych zaznamu se obsah nevraci
			addContent &= !(item.getPersistAction() instanceof ImportSaver.PersisterItemDeleteAction);
		}
		if (addContent) {
			result.setContent(item.getFormId(), vo, item.getOutputParameters());
			result.setActions(getAllExportableActions(item));
		}

		result.setFormId(item.getFormId());

		return result;
	}
	
	/**
	 * Walks from the item up through its parents, listing the item's own actions first.
	 */
	private List<Action> getAllExportableActions(ImportSaver.ItemForPersister<? extends WSValueObject> itemForPersister) {
		List<Action> exportableActions = new ArrayList<Action>();
		ImportSaver.ItemForPersister<? extends WSValueObject> currentItem = itemForPersister;
		while (currentItem != null) {
			if (currentItem.getPersistAction() != null) {
				// slucuji se akce polozky i vsech jejich rodicu
				exportableActions.addAll(currentItem.getPersistAction().getExportableActions());
			}
			
			currentItem = currentItem.getParentIFP();
		}
		return exportableActions;
	}

	/**
	 * Null or empty input is returned as is. Otherwise a new unordered set is built, so ids that
	 * become equal after normalization merge into one.
	 */
	private Set<String> fixItemsIds(final Set<String> originals) {
		if (originals == null || originals.isEmpty()) return originals;
		
		final Set<String> fixed = new HashSet<String>();
		for (String id : originals) {
			fixed.add(fixOneId(id));
		}
		return fixed;
	}

	/**
	 * Only ids starting with "code:" change: the extracted code is upper-cased and the prefix put
	 * back, so ids that differ only in letter case end up equal.
	 */
	private String fixOneId(final String id) {
		if (StringUtils.isNotBlank(id) && id.startsWith("code:")) {
			return "code:" + StringUtils.upperCase(WSToXml.extractCode(id));
		}
		return id;
	}

	private void handleErrorException(Exception e, List<ImportResult> errorResults, Mutable<Boolean> success) {
		errorResults.add(errorResultFor(e));
		success.set(false);
	}

	/**
	 * A HibernateException is passed to the PostgreSQL wrapper, and a WSDaoException it throws
	 * becomes the reported exception. Null pointer, illegal argument and Hibernate exceptions are
	 * logged, get a generic internal-error message and set wasInternalError. All others get a
	 * localized message and detail. Validation exceptions with a path add the property name and
	 * path.
	 */
	private ImportResult errorResultFor(Exception e) {
		final ImportResult ir = new ImportResult();

		if (e instanceof HibernateException) {
			try {
				new WSPostgreSQLExceptionWrapper((HibernateException) e);
			} catch (WSDaoException e1) {
				e = e1;
			}
		}

		String message = null;
		String detail = null;
		if (e instanceof NullPointerException
				|| e instanceof IllegalArgumentException
				|| e instanceof HibernateException) {
			LOG.error(e.getMessage(), e);
			message = WSConfig.getMessageTitle("importXmlInternalError", "Interní chyba aplikace.");
			wasInternalError = true;
		}
		if (message == null) {
			message = getLocalizedMessageForImportException(e,
					importer.getVoBL());
			detail = getLocalizedDetailForImportException(e,
					importer.getVoBL());
		}
		
		String forItem = null;
		String path = null;
		if (e instanceof WSValidationExceptionWithPath) {
			final WSValidationExceptionWithPath ve = (WSValidationExceptionWithPath) e;
			forItem = ve.getPropertyName();
			path = ve.getPathString();
		}

		ir.getErrors().add(new ImportResultMessage(forItem, path, null, message, detail, 0, null,
				MachineReadableMessage.forException(e)));

		return ir;
	}

	/**
	 * Bundle-aware exceptions use their own trimmed message; any other exception gets the messages
	 * of its whole chain.
	 */
	private static String getLocalizedMessageForImportException(Throwable e, WSValueObjectBLImpl voBL) {
		if (e instanceof LangBundleableException) {
			return ((LangBundleableException) e).getLocalizedMessage(voBL.getBundle()).trim();
		}
		return combineErrors(e, voBL);
	}

	/**
	 * Walks the chain one message per line, following getNextException for SQLException and
	 * getCause otherwise; a null message falls back to the class name. A null start yields an
	 * empty string.
	 */
	private static String combineErrors(Throwable e, WSValueObjectBLImpl voBL) {
		StringBuilder result = new StringBuilder();

		while (e != null) {
			String localizedMessage;
			if (e instanceof LangBundleableException) {
				localizedMessage = ((LangBundleableException) e).getLocalizedMessage(voBL.getBundle());
				if (((LangBundleableException) e).getDetailMessage() != null) {
					localizedMessage += "\n" + ((LangBundleableException) e).getDetailMessage();
				}
			} else {
				localizedMessage = e.getLocalizedMessage();
			}
			if (localizedMessage == null) {
				localizedMessage = e.getClass().getName();
			}

			result.append(localizedMessage).append("\n");
			if (e instanceof SQLException) {
				e = ((SQLException) e).getNextException();
			} else {
				e = e.getCause();
			}
		}

		return result.toString().trim();
	}

	/**
	 * Only bundle-aware exceptions have a detail: their own detail message, then the combined
	 * messages of their causes on a new line. Others yield null.
	 */
	private static String getLocalizedDetailForImportException(Throwable e, WSValueObjectBLImpl voBL) {
		if (e instanceof LangBundleableException) {
			StringBuilder exceptions = new StringBuilder();
			if (((LangBundleableException) e).getDetailMessage() != null) {
				exceptions.append(((LangBundleableException) e).getDetailMessage());
			}
			
			String combinedErrors = combineErrors(e.getCause(), voBL);
			
			if (!combinedErrors.isEmpty()) {
				if (exceptions.length() != 0) {
					exceptions.append("\n");
				}
				exceptions.append(combinedErrors);
			}
			return exceptions.toString();
		}
		return null;
	}

	public boolean isWasSuccess() {
		return wasSuccess;
	}

	/**
	 * Set in errorResultFor and never reset, so once true it stays true across later go calls.
	 */
	public boolean isWasInternalError() {
		return wasInternalError;
	}

	public Integer getFirstId() {
		return firstId;
	}
	
	/**
	 * Vrací výsledky posledního importu.
	 * @return seznam výsledků importu
	 */
	public List<ImportResult> getResults() {
		// Null until go has run.
		return results;
	}

	/**
	 * Flattens the error messages of all results into plain strings; warnings and infos are left
	 * out.
	 */
	public List<String> getStringResults() {
		List<String> stringResults = new ArrayList<String>();
		for (ImportResult result : results) {
			if (result.getErrorsOrNull() != null) {
				for(ImportResultMessage message : result.getErrors()) {
					stringResults.add(message.getMessage());
				}
			}
		}
		return stringResults;
	}

	public ImportStats getImportStats() {
		return importStats;
	}
}
