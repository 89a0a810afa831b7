/*
 * Builds deferred Action objects that add a Ucel to, or remove one from, the value object given at
 * construction. Nothing is looked up when an action is built; all element lookups and checks run
 * inside go(), so their errors surface when the action executes. Both actions first require the
 * company setting read by isZpracovaniGdpr for the current date. vytvorUcel resolves a
 * DefiniceUcelu from the definiceUcelu child and rejects it if it is automatic, bound to another
 * GDPR resource key, or not valid; it then creates the Ucel, logs it and adds it. zrusUcel removes
 * a Ucel only if it points back at the same object.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.api.actions.Action;
import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.DefiniceUceluBLImpl;
import cz.talretro.service.w.impl.UcelBLImpl;
import cz.talretro.service.w.impl.UcelLogBLImpl;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSUcelable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.DefiniceUcelu;
import cz.talretro.vo.w.Ucel;

import java.util.GregorianCalendar;

import org.w3c.dom.Element;

public class UcelXmlHelper extends XmlActionsBase {

	/**
	 * Object both actions modify; it must implement WSUcelable (cast when adding or removing) and,
	 * for the zrusUcel error message, WSKodable.
	 */
	private final WSValueObject vo;

	/**
	 * With an importer, references are searched among the importer's objects before the regular
	 * lookup.
	 */
	public UcelXmlHelper(XmlImporter xmlImporter, WSValueObject vo) {
		super(xmlImporter);
		this.vo = vo;
	}

	/**
	 * Without an importer, references are resolved only through the regular lookup.
	 */
	public UcelXmlHelper(WSValueObjectBLImpl voBl, boolean ignoreErrors, WSValueObject vo) {
		super(voBl, ignoreErrors);
		this.vo = vo;
	}

	/**
	 * Vrátí akci, která při zapnutém zpracování GDPR vytvoří účel podle zadané definice.
	 */
	public Action vytvorUcel(final Element ucelElement) throws WSDaoException {
		Action action = new Action() {
			@Override
			public void go() throws WSBusinessException {
				// The business-logic object must be a UctoBLImpl, or the cast fails when the
				// action runs.
				UctoBLImpl uctoBl = (UctoBLImpl) voBl();
				// Checked before any lookup, so a disabled setting rejects the action even when
				// the element is malformed.
				checkGDPREnabled(uctoBl);

				DefiniceUceluBLImpl defUcelBl = (DefiniceUceluBLImpl) voBl().getVoBL(UctoFormConstants.DEFINICE_UCELU_ID);
				String poznam = XmlReadValue.stringElem(ucelElement, null, "poznam");
				// find throws if the element is missing or names no existing object, so definice
				// is never null below.
				DefiniceUcelu definice = (DefiniceUcelu) find(ucelElement, "definiceUcelu", defUcelBl);

				if (definice.isAutomaticky()) {
					throw new WSBusinessException(voBl().getMessage("definiceUceluNegener",
							"Definice účelu [%p] není manuálně generovatelná.", definice.getKod()));
				}
				if (!definice.getBeanKey().equals(voBl().getGdprResourceKey())) {
					throw new WSBusinessException(voBl().getMessage("definiceUceluNeVEvid",
							"Definice účelu [%p] není použitelná v této evidenci.", definice.getKod()));
				}
				if (!defUcelBl.isPlatny(definice)) {
					throw new WSBusinessException(voBl().getMessage("definiceUceluNeplatna",
							"Definice účelu [%p] není platná.", definice.getKod()));
				}

				UcelBLImpl ucelBl = (UcelBLImpl) voBl().getVoBL(uctoBl.getUcelFormId());
				// The new Ucel is dated now and is logged with the poznam text before it is added
				// to the object's collection.
				Ucel ucel = ucelBl.createUcelForDefinice(new GregorianCalendar(), UcelXmlHelper.this.vo, definice, uctoBl.getVoUcelMapping());
				UcelLogBLImpl logBL = (UcelLogBLImpl) voBl().getVoBL(UctoFormConstants.UCEL_LOG_ID);
				logBL.createUcelLogForUcel(ucel, poznam);
				((WSUcelable) UcelXmlHelper.this.vo).getUcely().add(ucel);
			}
		};
		return action;
	}

	/**
	 * Vrátí akci, která při zapnutém zpracování GDPR zruší účel, pokud je navázaný na importovaný objekt.
	 */
	public Action zrusUcel(final Element ucelElement) throws WSDaoException {
		Action action = new Action() {
			@Override
			public void go() throws WSBusinessException {
				UctoBLImpl uctoBl = (UctoBLImpl) voBl();
				checkGDPREnabled(uctoBl);
				UcelBLImpl ucelBl = (UcelBLImpl) voBl().getVoBL(uctoBl.getUcelFormId());
				Ucel ucel = (Ucel) find(ucelElement, "id", ucelBl);

				// kontrola, že účel je navázaný na importovaný objekt
				String idProp = ucelBl.getPrimaryExternalIdPropertyName(UcelXmlHelper.this.vo.getVoClass());
				// Reads the Ucel property that holds the external id for this object's class;
				// removal is allowed only if that property equals this object.
				if (UcelXmlHelper.this.vo.equals(ucel.getValue(idProp))) {
					((WSUcelable) UcelXmlHelper.this.vo).getUcely().remove(ucel);
				} else {
					throw new WSBusinessException(voBl().getMessage("gdprNeniNavazan",
							"Účel GDPR [%p] není navázán na záznam [%p].", ucel.getId(), ((WSKodable) UcelXmlHelper.this.vo).getKod()));
				}
			}
		};
		return action;
	}

	/**
	 * Uses the settings valid at the current date.
	 */
	private void checkGDPREnabled(UctoBLImpl uctoBl) throws WSBusinessException {
		if (!uctoBl.getUctoProject().getNastaveni(new GregorianCalendar()).isZpracovaniGdpr()) {
			throw new WSBusinessException(voBl().getMessage("gdprVypnuto", "Zpracování GDPR je v nastavení firmy vypnuto."));
		}
	}

}
