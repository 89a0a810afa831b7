/*
 * Imports inventory items from XML, binding each to its inventory header and a stock card. For a
 * new item, beforeNewVoInstance resolves the inventura reference and stores it, and preInit
 * requires that value and puts it on the item. Both that step and beforeParse move the import
 * context date to the inventory's start date, or to its end date when the start date is missing.
 * beforeParse also keeps a clone of a persisted item; doActionsBeforeSecondPhase uses it to
 * refresh the stock card from old and new values, and validateImportedItem then checks the card
 * against ceník, warehouse and accounting period.
 */
package cz.talretro.service.importer;

import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.actions.FindObjectLikeImport;
import cz.talretro.service.skl.impl.PolInventuraBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.Inventura;
import cz.talretro.vo.skl.PolInventura;
import cz.talretro.vo.skl.SkladKarta;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

/**
 * Import pro položky inventury
 */
public class PolInventuraXmlImporter extends UctoXmlImporter<PolInventura> {

	private static final Logger LOG = LoggerFactory.getLogger(PolInventuraXmlImporter.class);

	/**
	 * Set by beforeNewVoInstance or externally via setInventura; preInit throws
	 * IllegalStateException while it is null.
	 */
	private Inventura inventura;
	/**
	 * State of a persisted item before its properties are imported; null for new items.
	 */
	private PolInventura oldVo;


	public PolInventuraXmlImporter(WSValueObjectBLImpl<PolInventura> logika,
	                               ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	public void setInventura(Inventura inventura) {
		this.inventura = inventura;
	}

	@Override
	protected void beforeParse(Element voElem, PolInventura valueObject) throws WSBusinessException {
		super.beforeParse(voElem, valueObject);

		// The clone is taken before any property import, so it holds the previous card, batch,
		// expiry and inventory.
		oldVo = valueObject.isPersistent() ? (PolInventura) valueObject.clone() : null;
		zmenImportCtxPodleDataInventury(voElem, valueObject);
	}

	@Override
	protected void doActionsBeforeSecondPhase(Element voElement, PolInventura valueObject) throws WSBusinessException {
		super.doActionsBeforeSecondPhase(voElement, valueObject);
		try {
			// DAO failures are logged and rethrown as business exceptions.
			doplnSkladKartu(getBL(), valueObject);
		} catch (WSDaoException e) {
			LOG.error(e.getMessage(), e);
			throw new WSBusinessException(e.getMessage(), e);
		}
	}

	@Override
	public void modifyImportedPropertiesList(List<String> importedProperties) {
		super.modifyImportedPropertiesList(importedProperties);
		// Card, ceník and warehouse are imported first; mnozMjKarta is removed and never imported.
		putOnBeginIfExists(importedProperties, "skladKarta", "cenik", "sklad", "sarze", "expirace");
		importedProperties.remove("mnozMjKarta");
	}

	@Override
	protected void beforeNewVoInstance(Element voElem) throws WSBusinessException {
		super.beforeNewVoInstance(voElem);
		zmenImportCtxPodleDataInventury(voElem, null);
		nastavInventuruZPolozky(voElem, "inventura");
	}

	/**
	 * Nastavi inventuru podle vazby uvedene v elementu polozky.
	 *
	 * @param inventuraAttributeName nazev xml tagu s vazbou na zaznam inventury
	 * @throws WSBusinessException pokud vazba na inventuru chybi
	 */
	private void nastavInventuruZPolozky(Element voElem, String inventuraAttributeName) throws WSBusinessException {
		String inventuraId;
		try {
			inventuraId = getNodeContent(voElem, (Class) null, inventuraAttributeName);
			// A missing reference fails with a message naming the item's ceník reference and the
			// tag name.
			if (StringUtils.isEmpty(inventuraId)) {
				String cenikRef = getNodeContent(voElem, (Class) null, "cenik");
				throw new WSBusinessException(getVoBL().getMessage("naPolozceChybiVazbaInventury", "Na položce (%p) není vyplněna vazba na hlavičku inventury (%p).", new Object[]{cenikRef, inventuraAttributeName}));
			}
		} catch (WSXMLUncorrectException e) {
			throw new WSBusinessException(e);
		}

		// The header's BL is found through the form id of the foreign-key property.
		int inventuraFormId = logika().getFkPropertyFormId(inventuraAttributeName);
		WSValueObjectBL<Inventura> inventuraBL = (WSValueObjectBL<Inventura>) logika().getVoBL(inventuraFormId);
		setInventura((Inventura) getValueObject((WSValueObjectBLImpl) inventuraBL,
				inventuraAttributeName, inventuraId));
	}

	@Override
	protected void preInit(PolInventura valueObject) {
		super.preInit(valueObject);
		if (inventura == null) {
			throw new IllegalStateException(String.format("%s has not set \"inventura\"",
					getClass().getSimpleName()));
		}
		valueObject.setInventura(inventura);
	}

	private UcetniObdobi getUcetniObdobi() throws WSDaoException {
		return ((UctoProject) project()).getUcetniObdobi(logika().getSessionManager());
	}

	private void doplnSkladKartu(PolInventuraBLImpl bl, PolInventura vo) throws WSDaoException {
		SkladKarta oldSkladKarta = null;
		String oldSarze = null;
		Calendar oldExpirace = null;
		if (oldVo != null) {
			oldSkladKarta = oldVo.getSkladKarta();
			oldSarze = oldVo.getSarze();
			oldExpirace = oldVo.getExpirace();
		}

		// Previous values (null for new items) and current values of card, batch and expiry are
		// passed together with the current accounting period.
		bl.refreshSkladKartu(vo, oldSkladKarta, vo.getSklad(),
				vo.getCenik(), vo.getSarze(), oldSarze, vo.getExpirace(), oldExpirace, getUcetniObdobi());
	}

	@Override
	protected WSValueObject importValueObject(PolInventura vo, String propertyName,
	                                          WSValueObject propertyValue, Element voElem) throws WSBusinessException {
		WSValueObject subVo = super.importValueObject(vo, propertyName, propertyValue, voElem);
		// A null sub-object causes no follow-up changes.
		if (subVo == null) {
			return null;
		}

		if ("cenik".equals(propertyName)) {
			// A changed ceník may reset batch and expiry.
			getBL().resetSarzeAExpiraceIfNeeded(vo, (Cenik) subVo);
		} else if ("skladKarta".equals(propertyName)) {
			// An imported card overwrites ceník and warehouse; explicitly sent values imported
			// later are checked against the card in validateSkladKarta.
			vo.setCenik(((SkladKarta) subVo).getCenik());
			vo.setSklad(((SkladKarta) subVo).getSklad());
		}

		// For existing items, the old and new inventory start dates are checked against the
		// accounting period.
		if (("inventura".equals(propertyName)) && !vo.isTransient()) {
			validateDatumVUcetnimObdobi(oldVo.getInventura().getDatZahaj(), vo.getInventura().getDatZahaj(), "datZahaj");
		}

		return subVo;
	}

	private PolInventuraBLImpl getBL() {
		return (PolInventuraBLImpl) logika();
	}


	@Override
	public Calendar importDate(PolInventura pol, String propertyName, Calendar cal)
			throws WSBusinessException {

		// When expiry is disabled for the item, the value is returned without being imported;
		// sarze is handled the same way below.
		if (("expirace".equals(propertyName)) && (!getBL().isEnabledExpirace(pol))) {
			return cal;
		}

		return super.importDate(pol, propertyName, cal);
	}

	@Override
	public String importString(PolInventura pol, String propertyName, String value,
	                           WSValSetting valSetting, Element voElem) throws WSBusinessException {
		if (("sarze".equals(propertyName)) && (!getBL().isEnabledSarze(pol))) {
			return value;
		}

		return super.importString(pol, propertyName, value, valSetting, voElem);
	}

	@Override
	protected void validateImportedItem(ImportSaver.ItemForPersister<PolInventura> item, Element elem) throws WSBusinessException {
		super.validateImportedItem(item, elem);

		PolInventura vo = item.getValueObject();
		// Deletions skip the stock-card checks.
		if (item.isDeleteAction()) {
			return;
		}

		validateSkladKarta(vo, elem);
	}


	private void validateSkladKarta(PolInventura vo, Element elem) throws WSBusinessException {
		Cenik cenik = vo.getCenik();
		Bsp sklad = vo.getSklad();
		UcetniObdobi ucetniObdobi = getUcetniObdobi();

		// The card must belong to the item's ceník, warehouse and the current accounting period,
		// with versions ignored.
		if (!Cenik.equalsIgnoreVersion(cenik, vo.getSkladKarta().getCenik())
				|| !Bsp.equalsIgnoreVersion(sklad, vo.getSkladKarta().getSklad())
				|| !UcetniObdobi.equalsIgnoreVersion(ucetniObdobi, vo.getSkladKarta().getUcetObdobi())) {
			throw new WSBusinessException(logika().getMessage("polInventuraValidaceSkladCenikUcObd",
					"Pro inventurní položku ceník [%p], sklad [%p], účetní období [%p] je nastavena nekompatibilní skladová karta [ID=%p].",
					new Object[]{cenik.getKod(), sklad.getKod(), ucetniObdobi.getKod(), vo.getSkladKarta().getId()}));
		}

		// radek na inventure ma specifikovany sklad, sklad polozky mu musi odpovidat
		if (vo.getInventura() != null && vo.getInventura().getSklad() != null &&
				!Bsp.equalsIgnoreVersion(sklad, vo.getInventura().getSklad())) {
			throw new WSBusinessException(logika().getMessage("polInventuraValidaceOdlisnySklad",
					"Sklad [%p] na položce inventury neodpovídá skladu [%p] na inventuře.",
					new Object[]{sklad.getKod(), vo.getInventura().getSklad().getKod()}));
		}

		// A card named explicitly in the XML must not have been replaced by a different card when
		// it was refreshed from warehouse and ceník.
		String skladKartaValue = XmlReadValue.stringElem(elem, PolInventura.class, "skladKarta");
		SkladKarta importedSkladKarta = null;
		if (WSValidationUtil.isNotBlank(skladKartaValue)) {
			SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) logika().getVoBL(UctoFormConstants.SKL_KAR_ID);
			importedSkladKarta = new FindObjectLikeImport<>(skladKartaBL).forString(skladKartaValue);

		}

		SkladKarta skladKarta = vo.getSkladKarta();
		if (skladKarta != null && importedSkladKarta != null && skladKarta.getId() != importedSkladKarta.getId()) {
			throw new WSBusinessException(logika().getMessage("polInventuraValidaceOdlisnaSkladovaKarta",
					"Byla importována skladová karta [ID=%p], ale import ji na základě skladu a ceníku změnil na jinou skladovou kartu [ID=%p].",
					new Object[]{importedSkladKarta.getId(), skladKarta.getId()}));
		}
	}

	/**
	 * Zmeni datum importniho kontextu podle data zahajeni, pripadne konce inventury.
	 *
	 * @throws WSBusinessException
	 */
	private void zmenImportCtxPodleDataInventury(Element voElem, PolInventura vo) throws WSBusinessException {
		// Existing items take the date from their inventory; new items resolve the inventory from
		// the XML reference. If the start date is null, the end date is used instead.
		Calendar datum = null;
		if (vo != null) {
			datum = vo.getInventura().getDatZahaj();
			if (datum == null) {
				datum = vo.getInventura().getDatKonec();
			}
		} else {
			String polI = XmlReadValue.stringElem(voElem, PolInventura.class, "inventura");
			if (polI != null) {
				int inventuraId = logika().getFkPropertyFormId("inventura");
				WSValueObjectBLImpl invVoBl = ((WSValueObjectBLImpl) logika().getVoBL(inventuraId));
				Inventura inv = (Inventura) getValueObject(invVoBl, "inventura", polI);
				if (inv != null) {
					datum = inv.getDatZahaj();
					if (datum == null) {
						datum = inv.getDatKonec();
					}
				}
			}
		}
		// Without any date, the context date is left unchanged.
		if (datum != null) {
			ctx.changeDate(datum);
		}
	}

}
