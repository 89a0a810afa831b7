/*
 * Imports PolozkaPrikazu items of a Prikaz; the caller binds the parent with withParentVo before
 * importing. preInit attaches each item to that prikaz, and importing doklFak fills the item from
 * the invoice document through PolozkaPrikazuBLImpl. Delete actions are refused for items that are
 * not deletable. After an item is validated in a real (non-dry-run) import, its linked DoklFak
 * gets a new state and is queued on the context's delayed list to be persisted.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.eban.impl.PolozkaPrikazuBLImpl;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.eban.PolozkaPrikazu;
import cz.talretro.vo.eban.Prikaz;

import java.util.List;
import java.util.Optional;

import org.w3c.dom.Element;

public class PolozkaPrikazuXmlImporter extends UctoXmlImporter<PolozkaPrikazu> {

	private Prikaz prikaz;

	public PolozkaPrikazuXmlImporter( WSValueObjectBLImpl logika, ImportContext ctx ) throws WSBusinessException {
		super( logika, ctx );
	}

	/**
	 * Returns this so the call can be chained onto the constructor, as
	 * PrikazXmlImporter.createSetXmlImporter does.
	 */
	public PolozkaPrikazuXmlImporter withParentVo( Prikaz prikaz ) {
		this.prikaz = prikaz;
		return this;
	}

	protected boolean isAccessorSupported() {
		return true;
	}

	@Override
	protected void preInit( PolozkaPrikazu valueObject ) {
		super.preInit( valueObject );
		valueObject.setPrikaz( prikaz );
	}

	@Override
	protected WSValueObject getSetItemParent( PolozkaPrikazu vo ) {
		return vo.getPrikaz();
	}

	@Override
	protected Optional<WSValueObject> getParentVo() {
		return Optional.ofNullable(prikaz);
	}

	@Override
	public void modifyImportedPropertiesList( List<String> result ) {
		super.modifyImportedPropertiesList( result );
		// doklFak moves to index 0 only if it was present, so the document fill happens before
		// other properties; transakceVBanceId is dropped from import entirely.
		if(result.remove("doklFak"))
			result.add(0, "doklFak");
		result.remove( "transakceVBanceId" );
	}

	@Override
	protected ImportSaver.ItemForPersister<PolozkaPrikazu> parseAction( String action, PolozkaPrikazu valueObject ) throws WSBusinessException {
		// The deletability check runs before super.parseAction; any other action passes straight
		// through.
		if("delete".equals(action) && !logika().isVoDeletable(valueObject))
			throw new WSBusinessException( logika().getMessage( "ebanGeneracePolDeleteNotAllowed", "Položku odeslaného příkazu nelze smazat." ));
		return super.parseAction( action, valueObject );
	}

	@Override
	protected WSValueObject importValueObject( PolozkaPrikazu valueObject, String propertyName, WSValueObject propertyValue, Element voElem )
			throws WSBusinessException {
		PolozkaPrikazuBLImpl polozkaPrikazuBL = (PolozkaPrikazuBLImpl)logika();
		WSValueObject subVo = super.importValueObject( valueObject, propertyName, propertyValue, voElem );
		if( "doklFak".equals( propertyName ) ) {
			DoklFak doklad = (DoklFak)subVo;
			// Uses the importer's prikaz field rather than reading the parent from the item.
			polozkaPrikazuBL.fillPolPrikazuDokladem( prikaz, valueObject, doklad );
		}

		return subVo;
	}

	@Override
	public void afterValidationImportedItem( ImportContext ctx, WSValueObject vo ) {
		super.afterValidationImportedItem( ctx, vo );
		// Runs after the superclass and skips dry runs, a null vo, and items that have no doklFak.
		if(isDryRunImport() || vo == null)
			return;

		PolozkaPrikazu polozkaPrikazu = (PolozkaPrikazu)vo;
		DoklFak doklFak = polozkaPrikazu.getDoklFak();

		if(doklFak == null)
			return;

		PolozkaPrikazuBLImpl polozkaPrikazuBL = (PolozkaPrikazuBLImpl)logika();
		// The state is set first, then the document is queued with the business logic found by its
		// form id and a PersisterItemSavingAction instead of being saved here.
		polozkaPrikazuBL.setStavUzivK( doklFak );
		ctx.data().delayedVoList().add( new ImportSaver.ItemForPersister(doklFak,
				(DoklFakBLImpl)logika().getVoBL( DokladBLImpl.getFormIdForVO( doklFak )), new ImportSaver.PersisterItemSavingAction() ));
	}
}
