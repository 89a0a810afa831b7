/*
 * Imports settings (Nastaveni) records from XML elements and keeps the import context's settings
 * cache in step with them. getValueObject finds an existing record or starts a copy from the id in
 * sourceId or in an optional puvodniNastaveni action element. importItem then wraps the record in
 * a saving action that creates or updates it through the settings logic. When the action element
 * is present, importItem also queues an update of the original settings. Atomic and dry-run
 * imports refresh the cache right after validation, while non-atomic ones refresh it after each
 * write. previousPlatiOdData is set in importItem and read later by the validation hook and the
 * update action, so importItem must run first for each stored record.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.actions.FindObjectLikeImport;
import cz.talretro.service.importer.actions.PuvodniNastaveni;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.vo.WSNastaveni;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.nast.Nastaveni;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.JAXBException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public class NastaveniXmlImporter extends UctoXmlImporter<Nastaveni> {

	private static final Logger LOG = LoggerFactory.getLogger(NastaveniXmlImporter.class);

	public static final String ACTION_PUVODNI_NASTAVENI = "puvodniNastaveni";

	/** Cache datumu minuleho platnosti nastaveni, ktery pouzijeme pri modifikaci existujiciho nastaveni */
	private Calendar previousPlatiOdData;

	public NastaveniXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	/**
	 * Drops the cache entry for the given start date, then adds the given settings under the
	 * current project.
	 */
	private void refreshCache(Calendar removeNastaveniPlatiOdData, WSNastaveni nastaveniToCache) {
		ctx().removeNastaveniFromCache(removeNastaveniPlatiOdData);
		ctx().addNastaveniToCache(project(), nastaveniToCache);
	}

	@Override
	public void afterValidationImportedItem(ImportContext ctx, WSValueObject vo) {
		// We must override to change the behaviour
		if (vo instanceof WSNastaveni && (isAtomic() || isDryRunImport())) {
			WSNastaveni nastaveni = (WSNastaveni) vo;
			// Replace the cached settings with the imported one
			if (vo.isTransient()) {
				refreshCache(nastaveni.getPlatiOdData(), nastaveni);
			} else {
				refreshCache(previousPlatiOdData, nastaveni);
			}
		}

		super.afterValidationImportedItem(ctx, vo);
	}

	@Override
	public ImportSaver.ItemForPersister<Nastaveni> importItem(Element voElem, Nastaveni vo) throws WSBusinessException {
		// Captured before super.importItem fills in the XML values.
		if (!vo.isTransient())
			previousPlatiOdData = vo.getPlatiOdData();
		final ImportSaver.ItemForPersister<Nastaveni> supItem = super.importItem(voElem, vo);
		// Null or do-not-modify items are returned untouched, so no saving action and no update of
		// the original are set up.
		if (supItem == null || supItem.isMarkedDoNotModify())
			return supItem;

		final Nastaveni nastaveni = supItem.getValueObject();

		// Check if will need to update the original Nastaveni (it was cloned)
		final PuvodniNastaveni puvNast = parseActionPuvodniNastaveni(voElem);
		final NastaveniBLImpl nastaveniBL = getNastaveniBL();
		if (puvNast != null) {
			// Update its plat. do date
			final Nastaveni puvodni = (new FindObjectLikeImport<>(nastaveniBL, ctx)
					.throwExceptionIfNotFound()
					.forString(puvNast.getId()));
			// createWithoutSave builds the changed original from the original and the new
			// settings, using the first-settings flag and the parsed end date. update() does
			// nothing if this returns null.
			Nastaveni toUpdate = nastaveniBL.createWithoutSave(puvodni, nastaveni, false, //
					Boolean.TRUE.equals(puvNast.getPrvniNastaveni()), // first settings
					XmlReadValue.parseDate(puvNast.getPrvniNastaveniPlatiDoData(), "platiDoData"));
			update(voElem, puvodni, toUpdate);
		}
		// The returned item wraps the same value object with its own saving action, so writes go
		// through the settings logic rather than the generic path.
		return new ImportSaver.ItemForPersister<>(nastaveni, new ImportSaver.PersisterItemSavingAction() {
			@Override
			public void perform(WSValueObjectBL voBL, WSValueObject valueObject, Collection<WSValidationResultEvent> validationEvents) throws WSBusinessException {
				super.perform(voBL, valueObject, validationEvents);
				// In non-atomic imports the cache is refreshed after the superclass has saved,
				// keyed by the record's own start date.
				if (isNonatomic()) {
					refreshCache(((WSNastaveni) valueObject).getPlatiOdData(), ((WSNastaveni) valueObject));
				}
			}

			protected void update(final WSValueObjectBL voBL, final WSValueObject valueObject) throws WSBusinessException {
				DoWithFlushMode.onWrite(nastaveniBL, () -> {
					nastaveniBL.update(nastaveni);
				});

				// And refresh existing
				if (isNonatomic()) {
					// Keyed by the start date the record had before the import, so the old entry
					// does not stay cached.
					refreshCache(previousPlatiOdData, ((WSNastaveni) valueObject));
				}

				// If the company name has changed
				if (isChangedAny("nazFirmy")) {
					// Change nastaveni's name in the same way as updating the row
					try {
						nastaveniBL.zmenitNazevFirmy(nastaveni.getNazFirmy());
					} catch (WSServerException e) {
						throw new WSBusinessException(e);
					}
				}
			}

			protected void create(final WSValueObjectBL voBL, final WSValueObject valueObject) throws WSBusinessException {
				final PuvodniNastaveni puvNast = parseActionPuvodniNastaveni(voElem);
				// The start-date validity check is skipped when the action marks this as the first
				// settings, matching validateImportedItem.
				if (puvNast == null || !Boolean.TRUE.equals(puvNast.getPrvniNastaveni())) {
					nastaveniBL.checkPlatnostNovehoNastaveni((WSNastaveni) valueObject, nastaveni.getPlatiOdData());
				}

				DoWithFlushMode.onWrite(nastaveniBL, () -> {
					nastaveniBL.create(nastaveni);
				});

				// And add the new one into the cache
				if (isNonatomic()) {
					refreshCache(nastaveni.getPlatiOdData(), (WSNastaveni) valueObject);
				}

				// The original is looked up again by the action id only to compare company names.
				// Without the action it stays null, which makes zmenitNazevFirmyIfChanged always
				// rename.
				final Nastaveni puvodni;
				if (puvNast != null)
					puvodni = ((new FindObjectLikeImport<Nastaveni>(nastaveniBL, ctx)).throwExceptionIfNotFound()
							.forString(puvNast.getId()));
				else
					puvodni = null;
				zmenitNazevFirmyIfChanged(puvodni, nastaveni);
			}
		});
	}

	/**
	 * Queues a second persister item that saves the modified original. Its start date is read once
	 * here, before any save, so every cache refresh removes the entry under the original date.
	 */
	private void update(Element voElem, final Nastaveni puvodni, final Nastaveni toUpdate) throws WSBusinessException {
		if (toUpdate == null)
			return;
		final NastaveniBLImpl nastaveniBL = getNastaveniBL();
		final Calendar puvodniPlatiOdData = puvodni.getPlatiOdData();

		final ImportSaver.ItemForPersister<Nastaveni> ifpToUpdate = new ImportSaver.ItemForPersister<>(toUpdate, nastaveniBL,
				new ImportSaver.PersisterItemSavingAction() {
					@Override
					public void perform(WSValueObjectBL voBL, WSValueObject valueObject, Collection<WSValidationResultEvent> validationEvents) throws WSBusinessException {
						super.perform(voBL, valueObject, validationEvents);
						if (isNonatomic()) {
							refreshCache(puvodniPlatiOdData, toUpdate);
						}
					}

					protected void update(final WSValueObjectBL voBL, final WSValueObject valueObject) throws WSBusinessException {
						DoWithFlushMode.onWrite(nastaveniBL, () -> {
							nastaveniBL.update(toUpdate);
						});

						// And refresh existing
						if (isNonatomic()) {
							refreshCache(puvodniPlatiOdData, toUpdate);
						}
					}
				});

		// must be checked and cached here, because setting is not yet inserted to databade,
		// and so it is not able to validate it if it already exists => not allow overlapping.
		if (isAtomic() || isDryRunImport()) {
			// only here we check if this setting does not overlap any existing one.
			validateImportedItem(ifpToUpdate, voElem);

			// important for tracking if any addition of new accounting year or period does not overlay existing.
			refreshCache(puvodniPlatiOdData, toUpdate);
		}

		// Added straight to the context's list of items to persist, alongside the item importItem
		// returns.
		ctx().data().voList().add(ifpToUpdate);
	}

	private void zmenitNazevFirmyIfChanged(final Nastaveni puvodniNastaveni, final Nastaveni noveNastaveni) throws WSBusinessException {
		try {
			final String novyNazevFirmy = noveNastaveni.getNazFirmy();
			// With no original the name is always set. Otherwise it is set only when the names
			// differ.
			if (puvodniNastaveni == null || !puvodniNastaveni.getNazFirmy().equals(novyNazevFirmy))
				getNastaveniBL().zmenitNazevFirmy(novyNazevFirmy);
		} catch (WSServerException e) {
			throw new WSBusinessException(e);
		}
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		// Don't import UUID
		// and obsolete properties.
		result.remove("firmaUUID");
		result.remove("podvojUcto");
		result.remove("statLegislativa");
	    result.remove("typOrganizace");
		result.remove("versionForCaching");

		// The four personal-name properties are handed to putAfterIfExists with fyzOsoba as the
		// anchor.
		putAfterIfExists(result, "fyzOsoba", new String[] { //
				"fyzOsJmeno", "fyzOsPrijmeni",
				"fyzOsTitul", "fyzOsTitulZa" });
	}

	@Override
	protected Nastaveni getValueObject(Element voElem) throws WSBusinessException {
		LOG.debug("getValueObject(voElem={})", voElem);
		final Nastaveni result = findValueObject(voElem);
		if (result != null)
			return result;

		// sourceId wins over the action id. For example, sourceId "12" with action id "7" copies
		// 12; a blank sourceId with action id "7" copies 7; both blank creates a new object.
		PuvodniNastaveni puvNast = parseActionPuvodniNastaveni(voElem);
		String sourceIdString = voElem.getAttribute("sourceId");
		String puvNastId = (puvNast != null && StringUtils.isNotBlank(puvNast.getId()) ? puvNast.getId() : null);
		String vychoziNastaveniId = (StringUtils.isNotBlank(sourceIdString) ? sourceIdString : puvNastId);
		if (StringUtils.isNotBlank(vychoziNastaveniId)) {
			return getValueObjectCopy(vychoziNastaveniId, voElem);
		} else
			return getNewValueObject(voElem);
	}

	@Override
	protected void importLokCiselnik(Nastaveni valueObject, String propertyName, String propertyValue) throws WSBusinessException {
		super.importLokCiselnik(valueObject, propertyName, propertyValue);
		boolean isJazyk = Arrays.asList(
				"jazyk1K",
				"jazyk2K",
				"jazyk3K",
				"jazyk4K"
		).contains(propertyName);
		// Only the four language-code properties warn, and the value has already been imported by
		// super before the warning is added.
		if (isJazyk) {
			// zmena jazyku nezmeni jiz vyplnene texty, proto jen varujeme
			final String message = getVoBL().getMessage("languageOrderChangeWarning", "\u00daprava jazyk\u016f nezm\u011bn\u00ed ji\u017e vypln\u011bn\u00e9 texty.");
			addWarning(valueObject, propertyName, message);
		}
	}

	@Override
	protected void validateImportedItem(ImportSaver.ItemForPersister<Nastaveni> item, Element elem) throws WSBusinessException {
		super.validateImportedItem(item, elem);

		final NastaveniBLImpl nastaveniBL = getNastaveniBL();

		final PuvodniNastaveni puvNast = parseActionPuvodniNastaveni(elem);
		// For the first settings only the end date is checked. For any other settings only the
		// start date is validated, so exactly one of the two checks runs.
		if (puvNast != null && Boolean.TRUE.equals(puvNast.getPrvniNastaveni())) {
			nastaveniBL.checkPlatnostPrvnihoNastaveni(XmlReadValue.parseDate(puvNast.getPrvniNastaveniPlatiDoData(), "platiDoData"));
		}
		// datum platnosti validujeme pouze tehdy, pokud nejde o prvni nastaveni
		if (puvNast == null || !Boolean.TRUE.equals(puvNast.getPrvniNastaveni())) {
			nastaveniBL.validatePlatiOdData((WSNastaveni) item.getValueObject(), item.getValueObject().getPlatiOdData());
		}
	}

	private PuvodniNastaveni parseActionPuvodniNastaveni(Element voElem) throws WSBusinessException {
		// getElementsByTagName searches all descendants, and only the first match is used. A
		// missing element yields null, and a JAXB failure becomes a WSBusinessException. Each
		// caller parses the element again.
		Element puvNastEl = (Element) voElem.getElementsByTagName(ACTION_PUVODNI_NASTAVENI).item(0);
		PuvodniNastaveni puvNast = null;
		if (puvNastEl != null) {
			try {
				puvNast = WSXMLLoader.unmarshal(puvNastEl, PuvodniNastaveni.class);
			} catch (JAXBException e) {
				throw new WSBusinessException(e.getMessage(), e);
			}
		}
		return puvNast;
	}

	private NastaveniBLImpl getNastaveniBL() {
		// Assumes the logic passed to the constructor is a NastaveniBLImpl, otherwise the cast
		// throws ClassCastException.
		return ((NastaveniBLImpl) getVoBL());
	}

	@Override
	protected WSValueObject importValueObject(Nastaveni valueObject, String propertyName, WSValueObject propertyValue, Element voElem) throws WSBusinessException {
		WSValueObject subVo = super.importValueObject(valueObject, propertyName, propertyValue, voElem);
		// A billing or postal country passes its matching region property to
		// removeRegionWhenStatesAreNoEquals along with the new country. The superclass result is
		// returned unchanged.
		if ("statFakturacniAdresy".equals(propertyName)) {
			getNastaveniBL().removeRegionWhenStatesAreNoEquals(valueObject, "regionFakturacniAdresy", propertyValue);
		} else if ("statPostovniAdresy".equals(propertyName)){
			getNastaveniBL().removeRegionWhenStatesAreNoEquals(valueObject, "regionPostovniAdresy", propertyValue);
		}
		return subVo;
	}
}
