/*
 * Imports address-book events (AdrUdalostAbstract subtypes) from XML, and can bind each one to a
 * Kontakt and a Uzivatel set through the setters before import. The preset links are applied both
 * when a new object is initialised and to the object returned by the superclass lookup. The osoby
 * and kontakty collections are routed to their own business-logic classes and to sub-importers in
 * relation mode. modifyImportedPropertiesList picks the properties to read, which depends on
 * advanced-activity support and on whether a person is preset.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.adr.impl.KontaktBLImpl;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.UzivatelBLImpl;
import cz.talretro.vo.adr.AdrUdalostAbstract;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.w.Uzivatel;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public class AdrUdalostXmlImporter<T extends AdrUdalostAbstract> extends UctoXmlImporter<T> {

	private static final Logger LOG = LoggerFactory.getLogger(AdrUdalostXmlImporter.class);

	private Kontakt kontakt;

	private Uzivatel osoba;


	public AdrUdalostXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx)
			throws WSBusinessException {
		super(logika, ctx);
	}


	public void setKontakt(Kontakt kontakt) {
		this.kontakt = kontakt;
	}


	public void setOsoba(Uzivatel osoba) {
		this.osoba = osoba;
	}


	@Override
	protected void preInit(T udalost) {
		super.preInit(udalost);
		initKontaktyOsoby(udalost);
	}


	@Override
	protected T getValueObject(Element voElem) throws WSBusinessException, WSDaoException {
		T udalost = super.getValueObject(voElem);

		// The links are applied again to the looked-up object, so the preset contact and person
		// are present whichever path produced it.
		initKontaktyOsoby(udalost);

		return udalost;
	}


	private void initKontaktyOsoby(T udalost) {
		if (kontakt != null) {
			udalost.setKontakt(kontakt);
		}
		if (osoba != null) {
			// The person is added to the existing osoby collection rather than replacing it. A
			// null osoba leaves the collection untouched.
			udalost.getOsoby().add(osoba);
		}
	}


	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
		if ("osoby".equals(propertyName)) {
			return (UzivatelBLImpl) logika().getVoBL(UctoFormConstants.CIS_OSOBY_ID);
		}
		else if ("kontakty".equals(propertyName)) {
			return (KontaktBLImpl) logika().getVoBL(UctoFormConstants.ADR_KON_STD_ID);
		}
		return super.getVoBLForSet(propertyName);
	}


	@Override
	protected void importSet(T masterVo, String propertyName, Element itemElement) throws WSBusinessException {
		final WSValueObjectBLImpl voBLForSet = getVoBLForSet(propertyName);

		// Dispatch uses the class returned by getVoBLForSet, so the typed importSet overload
		// receives a concrete UzivatelBLImpl or KontaktBLImpl. Any other property falls back to
		// the generic handling.
		if (voBLForSet instanceof UzivatelBLImpl) {
			UzivatelBLImpl uzivatelBL = (UzivatelBLImpl) voBLForSet;
			importSet(itemElement, masterVo, propertyName, uzivatelBL);
		}
		else if (voBLForSet instanceof KontaktBLImpl) {
			KontaktBLImpl kontaktBL = (KontaktBLImpl) voBLForSet;
			importSet(itemElement, masterVo, propertyName, kontaktBL);
		}
		else {
			super.importSet(masterVo, propertyName, itemElement);
		}
	}


	@Override
	public XmlImporter createSetXmlImporter(T masterVo, String propertyName, WSValueObjectBLImpl setVoBL) throws WSBusinessException {
		if ("osoby".equals(propertyName)) {
			final UzivatelXmlImporter uzivImporter = new UzivatelXmlImporter(setVoBL, ctx);
			uzivImporter.setRelationMode();
			return uzivImporter;
		}
		else if ("kontakty".equals(propertyName)) {
			final KontaktXmlImporter kontaktImporter = new KontaktXmlImporter(setVoBL, ctx);
			kontaktImporter.setRelationMode();
			return kontaktImporter;
		}
		return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
	}


	@Override
	public ImportSaver.ItemForPersister<T> importItem(Element voElem, AdrUdalostAbstract vo) throws WSBusinessException, WSDaoException {
		ImportSaver.ItemForPersister<T> supItem = super.importItem(voElem, (T) vo);

		// Items marked do-not-modify are returned as they are, so the derived druhUdalK is written
		// only to items that will be changed.
		if (supItem != null && !supItem.isMarkedDoNotModify()) {
			T adrUdalost = supItem.getValueObject();

			final UctoProject project = (UctoProject) project();

			// With advanced activities, druhUdalK comes from the activity type rather than from
			// XML. This is why modifyImportedPropertiesList drops druhUdalK in the same case.
			if (project.isPokrocileAktivitySupported() && adrUdalost.getTypAkt() != null) {
				adrUdalost.setDruhUdalK(adrUdalost.getTypAkt().getDruhUdalK());
			}

			return supItem;
		}
		return supItem;
	}


	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);

		final UctoProject project = (UctoProject) project();

		if (project.isPokrocileAktivitySupported()) {
			result.remove("druhUdalK");
		}
		// When a person is preset, osoby is left out of the list, so the preset from
		// initKontaktyOsoby is the only source for that collection.
		if (osoba == null) {
			result.add("osoby");
		}
		result.add("kontakty");

		// These workflow and user properties are removed after the superclass has built the list,
		// so they are never read from XML here.
		result.remove("actRuTask");
		result.remove("processDefinitionId");
		result.remove("taskDefinitionKey");
		result.remove("uzivatel");
	}
}
