/*
 * Imports Prikaz headers together with their polozky set. The property list puts banka, zahranicni
 * and mena first, drops computed fields and appends polozky last, so items are imported after the
 * header. polozky go through a PolozkaPrikazuXmlImporter bound to the prikaz, and celCastka is
 * recomputed by sumCelCastkaByPolozky after each such set import. Items about to be removed from
 * the set get beforeDelete first, and deleting a prikaz that is not deletable is refused. Changes
 * to banka or zahranicni are passed to postValidate with their old and new values.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.eban.impl.PolozkaPrikazuBLImpl;
import cz.talretro.service.eban.impl.PrikazBLImpl;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.eban.PolozkaPrikazu;
import cz.talretro.vo.eban.Prikaz;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;

public class PrikazXmlImporter extends UctoXmlImporter<Prikaz> {

	public PrikazXmlImporter( WSValueObjectBLImpl logika, ImportContext ctx ) throws WSBusinessException {
		super( logika, ctx );
	}

	protected boolean isAccessorSupported() {
		return true;
	}

	@Override
	public void modifyImportedPropertiesList( List<String> result ) {
		super.modifyImportedPropertiesList( result );

		// Passes a null anchor to putAfterIfExists for banka, zahranicni and mena.
		putAfterIfExists( result, null, new String[] { "banka", "zahranicni", "mena" } );

		// These fields are not imported; celCastka in particular is recomputed from the items in
		// importSet.
		result.removeAll( Arrays.asList( "stavPrikazK", "celCastka", "datVytvor", "poradiPrikaz", "jmenoSoub" ) );

		// Added unconditionally at the end, so the item set is imported after every header
		// property.
		result.add("polozky");
	}

	@Override
	protected ImportSaver.ItemForPersister<Prikaz> parseAction( String action, Prikaz valueObject ) throws WSBusinessException {
		if("delete".equals(action) && !logika().isVoDeletable(valueObject))
			throw new WSBusinessException( logika().getMessage( "ebanGeneraceDeleteNotAllowed", "Odeslaný příkaz nelze smazat." ));
		return super.parseAction( action, valueObject );
	}

	@Override
	protected WSValueObject importValueObject( Prikaz valueObject, String propertyName, WSValueObject propertyValue, Element voElem )
			throws WSBusinessException {
		// The old value is read before super.importValueObject so postValidate receives a real
		// before-and-after pair.
		Object oldValue = valueObject.getValue( propertyName );
		WSValueObject result = super.importValueObject( valueObject, propertyName, propertyValue, voElem );
		Object newValue = valueObject.getValue( propertyName );
		// Only banka triggers this, and only when the context setting
		// isCallPostValidateOnImportPropertyValueChange is off; with it on, this override adds no
		// call.
		if( !ctx().settings().isCallPostValidateOnImportPropertyValueChange() && "banka".equals( propertyName ) ) {
			getVoBL().postValidate( propertyName, oldValue, newValue, valueObject );
		}
		return result;
	}

	@Override
	public boolean importBoolean( Prikaz valueObject, String propertyName, boolean importValue ) throws WSBusinessException {
		Object oldValue = valueObject.getValue( propertyName );
		boolean val = super.importBoolean( valueObject, propertyName, importValue );
		Object newValue = valueObject.getValue( propertyName );
		// Unlike banka, zahranicni calls postValidate whatever the context setting is.
		if( "zahranicni".equals( propertyName ) ) {
			getVoBL().postValidate( propertyName, oldValue, newValue, valueObject );
		}
		return val;
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet( String propertyName ) {
		// The business logic for polozky is looked up by the form id that PrikazBLImpl supplies;
		// the cast throws if it is not a PolozkaPrikazuBLImpl.
		if( "polozky".equals( propertyName ) )
			return (PolozkaPrikazuBLImpl)logika().getVoBL( getPrikazBL().getPolozkyPrikazuFormId() );
		return super.getVoBLForSet( propertyName );
	}

	@Override
	protected void importSet( Prikaz prikaz, String propertyName, Element itemElement ) throws WSBusinessException {
		WSValueObjectBLImpl voBLForSet = getVoBLForSet( propertyName );
		// Only a PolozkaPrikazuBLImpl set takes the four-argument importSet path followed by
		// recomputing the total; all other sets are handled by the superclass.
		if( voBLForSet instanceof PolozkaPrikazuBLImpl ) {
			importSet(itemElement, prikaz, propertyName, voBLForSet);
			getPrikazBL().sumCelCastkaByPolozky( prikaz );
		}
		else
			super.importSet( prikaz, propertyName, itemElement );
	}

	@Override
	public XmlImporter createSetXmlImporter( Prikaz masterVo, String propertyName, WSValueObjectBLImpl setVoBL ) throws WSBusinessException {
		// A new importer is created on every call and bound to masterVo, so its items attach to
		// this prikaz.
		if("polozky".equals(propertyName))
			return new PolozkaPrikazuXmlImporter( setVoBL, ctx ).withParentVo( masterVo );
		return super.createSetXmlImporter( masterVo, propertyName, setVoBL );
	}

	private PrikazBLImpl getPrikazBL() {
		return (PrikazBLImpl)logika();
	}

	@Override
	protected <U extends WSValueObject> void removeAllSetItemsFromSet( Prikaz valueObject, String setPropertyName, Set<U> set, Set<U> setItemsToRemove ) throws WSBusinessException, WSDaoException {
		// beforeDelete runs for every item to be removed before the superclass removes any of
		// them; other sets go straight to the superclass.
		if("polozky".equals(setPropertyName)) {
			PolozkaPrikazuBLImpl polozkaBL = (PolozkaPrikazuBLImpl)getVoBLForSet( setPropertyName );
			for (U polozka : setItemsToRemove) {
				polozkaBL.beforeDelete((PolozkaPrikazu)polozka);
			}
		}
		super.removeAllSetItemsFromSet( valueObject, setPropertyName, set, setItemsToRemove );
	}
}
