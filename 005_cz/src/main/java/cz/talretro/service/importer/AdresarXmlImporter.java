/*
 * Imports address-book firms (Adresar) from XML. Under DACH legislation, importItem first derives
 * the relation type from a source of the form wui:TAG[:movement]. It then runs the standard import
 * and generates any missing customer and supplier numbers. Nested price levels, bank accounts,
 * contacts and attributes go to dedicated business-logic classes and sub-importers; the support
 * source gets its own bank-account importer and has registered flags cleared first. importString
 * drops generated-number flags that the XML does not back up, and state lookups accept code: names
 * for support imports.
 */
package cz.talretro.service.importer;

import cz.talretro.api.ApiHelper;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.UctoEvidenceTypeMapping;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.adr.impl.BanSpojBLImpl;
import cz.talretro.service.adr.impl.KontaktBLImpl;
import cz.talretro.service.adr.impl.StatBLImpl;
import cz.talretro.service.cen.impl.AtributBLImpl;
import cz.talretro.service.cen.impl.CenHladBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.xml.XmlElementHelper;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.Stat;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public class AdresarXmlImporter extends UctoXmlImporter<Adresar> {

	private static final Logger LOG = LoggerFactory.getLogger(AdresarXmlImporter.class);


	public AdresarXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}


	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
		if ("cenHladiny".equals(propertyName)) {
			return (CenHladBLImpl) logika().getVoBL(UctoFormConstants.CEN_HLAD_ID);
		}
		else if ("bankovniSpojeni".equals(propertyName)) {
			return (BanSpojBLImpl) logika().getVoBL(UctoFormConstants.ADR_BAN_ID);
		}
		else if ("kontakty".equals(propertyName)) {
			return (KontaktBLImpl) logika().getVoBL(UctoFormConstants.ADR_KON_ID);
		}
		else if ("atributy".equals(propertyName)) {
			return (AtributBLImpl) logika().getVoBL(UctoFormConstants.CEN_ATRIBUT_ID);
		}
		return super.getVoBLForSet(propertyName);
	}


	@Override
	public ImportSaver.ItemForPersister<Adresar> importItem(Element voElem, Adresar vo) throws WSBusinessException, WSDaoException {
		if (project().isDachLegislativa() && getSource() != null) {
			// For a source like wui:TAG:typPohybu.vydej, the parts are the wui marker, a tag name
			// and a movement type. The tag is lowercased and mapped to a master form id, and a
			// non-positive id skips the document lookup.
			final String[] sourceParts = getSource().split(":");
			if (sourceParts.length > 1 && "wui".equalsIgnoreCase(sourceParts[0])) {
				final int formId = UctoEvidenceTypeMapping.getMasterFormIdForTagName(sourceParts[1].toLowerCase());
				String typVztahuK = null;
				if (formId > 0) {
					// The optional third part tells the document logic whether the movement is
					// incoming or outgoing. Any other value passes false for both.
					final String typPohybu = sourceParts.length > 2 ? sourceParts[2] : null;

					final DokladBLImpl dokladBL = (DokladBLImpl) this.getVoBL()
							.getVoBL(formId);

					typVztahuK = dokladBL.getAdrTypVztahu(
							"typPohybu.prijem".equalsIgnoreCase(typPohybu),
							"typPohybu.vydej".equalsIgnoreCase(typPohybu));

				}
				// Any wui source overwrites typVztahuK. It falls back to typVztahu.odberDodav when
				// no form matched or the document logic returned null.
				vo.setTypVztahuK(typVztahuK == null ? "typVztahu.odberDodav" : typVztahuK);
			}

		}
		final ImportSaver.ItemForPersister<Adresar> item = super.importItem(voElem, vo);


		// Numbers are generated after the superclass import, so numbers read from XML are kept.
		// Only a null number whose property is visible on this record gets a new value.
		if (vo != null) {
			final AdresarBLImpl adrBl = (AdresarBLImpl) this.getVoBL();
			if (vo.getCustomerNumber() == null && AdresarBLImpl.isPropertyVisible(vo, "customerNumber")) {
				adrBl.generateNewNumber(vo, "customerNumber", false, true);
			}

			if (vo.getSupplierNumber() == null && AdresarBLImpl.isPropertyVisible(vo, "supplierNumber")) {
				adrBl.generateNewNumber(vo, "supplierNumber", false, true);
			}
		}
		return item;
	}

	@Override
	protected void importSet(Adresar masterVo, String propertyName, Element itemElement) throws WSBusinessException {
		final WSValueObjectBLImpl voBLForSet = this.getVoBLForSet(propertyName);
		// Price levels, contacts and attributes all take the same typed route. Bank accounts
		// differ only in the pre-step for the support source.
		if (voBLForSet instanceof CenHladBLImpl) {
			this.importSet(itemElement, masterVo, propertyName, voBLForSet);
		}
		else if (voBLForSet instanceof BanSpojBLImpl) {
			// For the support source, every existing account loses its registered flag before the
			// XML accounts are merged into the set.
			if ("support".equals(getSource())) {
				final Object ucty = masterVo.getValue(propertyName);
				if (ucty instanceof Set) {
					this.dropRegisteredFlag((Set<BanSpoj>) ucty);
				}
			}

			this.importSet(itemElement, masterVo, propertyName, voBLForSet);
		}
		else if (voBLForSet instanceof KontaktBLImpl) {
			this.importSet(itemElement, masterVo, propertyName, voBLForSet);
		}
		else if (voBLForSet instanceof AtributBLImpl) {
			this.importSet(itemElement, masterVo, propertyName, voBLForSet);
		}
		else {
			super.importSet(masterVo, propertyName, itemElement);
		}
	}

	protected void dropRegisteredFlag(final Set<BanSpoj> ucty) {
		for (final BanSpoj u : ucty) {
			if (u.isRegistered()) {
				u.setRegistered(false);
			}
		}
	}


	@Override
	public XmlImporter createSetXmlImporter(Adresar masterVo, String propertyName, WSValueObjectBLImpl setVoBL) throws WSBusinessException {
		if ("cenHladiny".equals(propertyName)) {
			final CenHladXmlImporter cenHladImporter = new CenHladXmlImporter(setVoBL, ctx);
			return cenHladImporter;
		}
		else if ("bankovniSpojeni".equals(propertyName)) {
			// Support imports use BanSpojXmlImporterSupport, other sources use BanSpojXmlImporter,
			// and both receive the master firm.
			return "support".equals(getSource()) ? new BanSpojXmlImporterSupport(setVoBL, ctx,
					masterVo) : new BanSpojXmlImporter(setVoBL, ctx, masterVo);
		}
		else if ("atributy".equals(propertyName)) {
			final AtributXmlImporter atributXmlImporter = new AtributXmlImporter(setVoBL, ctx,
					masterVo);
			return atributXmlImporter;
		}
		else if ("kontakty".equals(propertyName)) {
			final KontaktXmlImporter kontaktImporter = new KontaktXmlImporter(setVoBL, ctx, masterVo);
			return kontaktImporter;
		}
		return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		result.add("cenHladiny");
		result.add("kontakty");
		result.add("atributy");

		// Bank accounts are imported only for the support source or API v2. Otherwise the
		// bankovniSpojeni collection in the XML is not read.
		if ("support".equals(getSource()) || ApiHelper.isV2()) {
			result.add("bankovniSpojeni");
		}
		this.putOnBeginIfExists(result,
				new String[]{"customerNumber", "supplierNumber", "customerNumberGenerated", "supplierNumberGenerated"});
	}

	@Override
	public String importString(Adresar valueObject, String propertyName, String propertyValue, WSValSetting valSetting, Element voElem) throws WSBusinessException {
		// ic and dic skip all superclass conversion: the value is only trimmed and stored.
		if (!StringUtils.equals(propertyName, "ic") && !StringUtils.equals(propertyName, "dic")) {
			if ("customerNumber".equals(propertyName)) {
				final XmlElementHelper xmlElementHelperCustomer = new XmlElementHelper(voElem);

				// A code counts as explicit when the element has a kod child, or an id child whose
				// text starts with code:.
				final boolean isKodExplicitlySet = xmlElementHelperCustomer.hasChild("kod") || hasCodeId(xmlElementHelperCustomer);

				if (valueObject.isCustomerNumberGenerated()) {
					// A generated customer number is kept only when the XML repeats
					// customerNumberGenerated and the record is either already stored or has an
					// explicit code. For example, a new record with the flag but no kod or code id
					// loses the flag and has its kod cleared.
					if (!(xmlElementHelperCustomer.hasChild("customerNumberGenerated")
					&& (isKodExplicitlySet || valueObject.isPersistent()))) {
						/**
						 * There is no node with "customerNumberGenerated", or
						 * a new record has no explicitly set kod
						 */
						valueObject.setCustomerNumberGenerated(false);
						if (!isKodExplicitlySet) {
							valueObject.setKod(null);
						}
					}
				}
			}

			else if ("supplierNumber".equals(propertyName)) {
				final XmlElementHelper xmlElementHelperSupplier = new XmlElementHelper(voElem);
				final boolean isKodExplicitlySet = xmlElementHelperSupplier.hasChild("kod") || hasCodeId(xmlElementHelperSupplier);
				if (valueObject.isSupplierNumberGenerated()) {
					// Same rule as for the customer number, applied to the supplier flag and the
					// supplier number.
					if (!(xmlElementHelperSupplier.hasChild("supplierNumberGenerated")
					&& (isKodExplicitlySet || valueObject.isPersistent()))) {
						/**
						 * There is no node with "supplierNumberGenerated", or
						 * a new record has no explicitly set kod
						 */
						valueObject.setSupplierNumberGenerated(false);
						if (!isKodExplicitlySet) {
							valueObject.setKod(null);
						}
					}
				}
			}

			// The flag handling above runs before the superclass parses the number value itself.
			return super.importString(valueObject, propertyName, propertyValue, valSetting, voElem);
		}
		else {
			propertyValue = WSStringUtils.trim(propertyValue);
			valueObject.setValue(propertyName, propertyValue);
			return propertyValue;
		}
	}

	/**
	 * Cache of all states, loaded on the first support code: lookup and reused for later items
	 * handled by the same importer.
	 */
	private List<Stat> staty = null;

	@Override
	protected WSValueObject getValueObject(Adresar valueObject, String propertyName, String propertyValue, Element voElem) throws WSBusinessException {
		/**
		 * Podpora importu skrze support.
		 */
		if ("stat".equals(propertyName) && "support".equals(getSource()) && propertyValue != null && propertyValue.startsWith("code:")) {
			if (staty == null) {
				final StatBLImpl statBL = (StatBLImpl) logika().getVoBL(UctoFormConstants.CIS_STATY_ID);
				staty = statBL.readAll();
			}
			// For a value such as code:X, the text X is compared with both nazev and nazevA of
			// each state and the first match wins. No match falls back to the standard lookup.
			final String statValue = WSStringUtils.substringAfter(propertyValue, "code:");
			final Optional<Stat> selectedStat = staty.stream().filter(s -> statValue.equals(s.getNazev()) || statValue.equals(s.getNazevA())).findFirst();
			if (selectedStat.isPresent()) {
				return selectedStat.get();
			}
		}
		return super.getValueObject(valueObject, propertyName, propertyValue, voElem);
	}

	@Override
	protected void fillCodeFromNazev(Adresar object) throws WSDaoException {
		// Without customer/supplier numbers, the code is filled from the name as usual. Otherwise
		// the business logic fills it using both numbers.
		if (!project().isCustomerSupplierNumbersSupported()) {
			super.fillCodeFromNazev(object);
		}
		else {
			((AdresarBLImpl) getVoBL()).fillKodForCustomerSupplier(object, object.getCustomerNumber(),
					object.getSupplierNumber());
		}
	}

	/**
	 * Scans every id child of the element; a value starting with code: in any letter case counts.
	 */
	private static boolean hasCodeId(XmlElementHelper xmlElementHelper) {
		for (final Element idElem : xmlElementHelper.getChildElementsByTagName("id")) {
			final String idValue = idElem.getTextContent();
			if (idValue != null && StringUtils.startsWithIgnoreCase(idValue, "code:")) {
				return true;
			}
		}
		return false;
	}

}
