/*
 * Imports Udalost records of a Majetek from XML. The Majetek comes from setMajetek, and preInit
 * and getParentVo see null until it has been called. typUdalostiK, datVyst and zmenaDobyOdpis are
 * taken out of the import list and re-added through secureAddToList from index 0. Each import of
 * them runs logika().postValidate with the old and new value and throws on error severity. Before
 * an element is parsed or a new object is created, the import context date is switched to the date
 * of the event.
 */
package cz.talretro.service.importer;

import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPostValidationResultEvent;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.maj.impl.UdalostBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Udalost;

import java.util.Calendar;
import java.util.List;
import java.util.Optional;

import org.w3c.dom.Element;

public class MajUdalostXmlImporter extends UctoXmlImporter<Udalost> {

	/**
	 * Null until setMajetek is called; the factory creates this importer without setting it.
	 */
	private Majetek majetek;
	
	public MajUdalostXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}
	
	public void setMajetek(Majetek majetek) {
		this.majetek = majetek;
	}

	protected void preInit(Udalost valueObject) {
		super.preInit(valueObject);
		valueObject.setMajetek(majetek);
		// nahrUcetOdpK is copied from the Majetek onto the event; with no Majetek it is set to
		// null.
		valueObject.setNahrUcetOdpK(majetek != null ? majetek.getNahrUcetOdpK() : null);
	}
	
	@Override
	protected WSValueObject getSetItemParent(Udalost vo) {
		return vo.getMajetek();
	}

	@Override
	protected Optional<WSValueObject> getParentVo() {
		return Optional.ofNullable(majetek);
	}

	@Override
	protected String getLokCiselnikName(Udalost valueObject, String propertyName) {
		// The local codebook name for typUdalostiK depends on the event's Majetek, so it comes
		// from UdalostBLImpl; the cast throws ClassCastException if logika() is another class.
		if ("typUdalostiK".equals(propertyName)) {
			return ((UdalostBLImpl) logika()).getTypUdalostiLokCiselnikName(valueObject.getMajetek());
		} else {
			return super.getLokCiselnikName(valueObject, propertyName);
		}
    }

	/**
	 * Post validate, pokud je zmenen Typ udalosti.
	 */
	@Override
	public String importString(Udalost valueObject, String propertyName, String propertyValue, WSValSetting valSetting, Element voElem) throws WSBusinessException {
		// The old value is read before the parent import overwrites it, so postValidate can
		// compare old and new.
		String oldTypUdalosti = valueObject.getTypUdalostiK();
		String result = super.importString(valueObject, propertyName, propertyValue, valSetting, voElem);
		if ("typUdalostiK".equals(propertyName)) {
			// Only typUdalostiK is checked; error severity becomes a WSValidationException on that
			// property, and other severities are ignored here.
			WSPostValidationResultEvent evt = logika().postValidate(propertyName, oldTypUdalosti, result, valueObject);
			if (evt.isSeverityError()) {
				throw new WSValidationException(propertyName, evt.getMessage());
			}
		}
		return result;
	}

	/**
	 * Post validate, pokud je zmenen Datum vystaveni.
	 */
	@Override
	public Calendar importDate(Udalost valueObject, String propertyName, Calendar date) throws WSBusinessException {
		// Same pattern as importString: the old datVyst is captured first, and post-validation
		// runs only when the imported property is datVyst.
		Calendar oldDatVyst = valueObject.getDatVyst();
		Calendar result = super.importDate(valueObject, propertyName, date);
		if ("datVyst".equals(propertyName)) {
			WSPostValidationResultEvent evt = logika().postValidate(propertyName, oldDatVyst, result, valueObject);
			if (evt.isSeverityError()) {
				throw new WSValidationException(propertyName, evt.getMessage());
			}
		}
		return result;

	}

	/**
	 * Post validate, pokud je zmenen zmenaDobyOdpis.
	 */
	@Override
	public int importInt(Udalost valueObject, String propertyName, int i) throws WSBusinessException {
		// getZmenaDobyOdpis is read for every int property, but only zmenaDobyOdpis triggers
		// postValidate.
		int oldZmenaDobyOdpis = valueObject.getZmenaDobyOdpis();
		int result = super.importInt(valueObject, propertyName, i);
		if ("zmenaDobyOdpis".equals(propertyName)) {
			WSPostValidationResultEvent evt = logika().postValidate(propertyName, oldZmenaDobyOdpis, result, valueObject);
			if (evt.isSeverityError()) {
				throw new WSValidationException(propertyName, evt.getMessage());
			}
		}
		return result;
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		result.remove("majetek");
		result.remove("nahrUcetOdpK");
		// The booleans record whether each name was in the list and are passed on, so
		// secureAddToList knows which of the three were present.
		boolean containsTypUdalostiK = result.remove("typUdalostiK");
		boolean containsDatVyst = result.remove("datVyst");
		boolean containsZmenaDobyOdpis = result.remove("zmenaDobyOdpis");
		// index starts at 0 and each call returns the index used by the next, so the three names
		// are handled in the fixed order typUdalostiK, datVyst, zmenaDobyOdpis.
		int index = 0;
		index = this.secureAddToList(result, "typUdalostiK", containsTypUdalostiK, index);
		index = this.secureAddToList(result, "datVyst", containsDatVyst, index);
		index = this.secureAddToList(result, "zmenaDobyOdpis", containsZmenaDobyOdpis, index);
	}

	@Override
	protected void beforeNewVoInstance(Element voElem) throws WSBusinessException {
		super.beforeNewVoInstance(voElem);
		// No object exists yet, so the date can come only from the XML element.
		zmenImportCtxPodleDataUdalosti(voElem, null);
	}

	@Override
	protected void beforeParse(Element voElem, Udalost valueObject) throws WSBusinessException {
		super.beforeParse(voElem, valueObject);
		// With an existing object, its stored dates are used when the element carries none.
		zmenImportCtxPodleDataUdalosti(voElem, valueObject);
	}

	/*========================================   private methods   ========================================*/

	private void zmenImportCtxPodleDataUdalosti(Element voElem, Udalost udalost) throws WSBusinessException {
		// Precedence from lowest to highest: the object's datVyst, the object's datUcto, the
		// element's datVyst, the element's datUcto. For example, an object with datUcto A and an
		// element holding only datVyst B gives B.
		Calendar datum = null;
		if (udalost != null) {
			datum = udalost.getDatUcto();
			if (datum == null) {
				datum = udalost.getDatVyst();
			}
		}
		Calendar datVyst = XmlReadValue.dateElem(voElem, Udalost.class, "datVyst");
		if (datVyst != null) {
			datum = datVyst;
		}
		Calendar datUcto = XmlReadValue.dateElem(voElem, Udalost.class, "datUcto");
		if (datUcto != null) {
			datum = datUcto;
		}
		// When no date is found, the context keeps its current date.
		if (datum != null) {
			ctx.changeDate(datum);
		}
	}

}
