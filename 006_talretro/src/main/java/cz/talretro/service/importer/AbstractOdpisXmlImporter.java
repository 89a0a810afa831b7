/*
 * Shared XML import logic for Odpis records belonging to the Majetek given as master object in the
 * constructor. preInit attaches that Majetek to each object it receives, and the same Majetek
 * serves as the parent of set items. Bookkeeping properties are dropped from the import list and
 * every delete is refused with a validation error. An imported item is marked with setZmena(true)
 * when anything changed.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Odpis;

import java.util.List;
import java.util.Optional;

import org.w3c.dom.Element;

abstract class AbstractOdpisXmlImporter<T extends Odpis> extends UctoXmlImporter<T> {

	/**
	 * May be null, as MajetekImporterFactory passes; getParentVo is then empty and preInit sets a
	 * null majetek.
	 */
	private Majetek majetek;

	public AbstractOdpisXmlImporter(WSValueObjectBLImpl<T> logika,
									ImportContext ctx,
									Majetek masterVo) throws WSBusinessException {
		super(logika, ctx);
		majetek = masterVo;
	}

	protected void preInit(T valueObject) {
		super.preInit(valueObject);
		valueObject.setMajetek(majetek);
	}

	@Override
	protected WSValueObject getSetItemParent(T vo) {
		return vo.getMajetek();
	}

	@Override
	protected Optional<WSValueObject> getParentVo() {
		return Optional.ofNullable(majetek);
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		result.remove("majetek");
		result.remove("modul");
		result.remove("zmena");
		result.remove("zamek");
		result.remove("datUcto");
	}

	/**
	 * Subclasses name their set property, which becomes the field of the validation error raised
	 * on delete.
	 */
	protected abstract String getSetPropertyName();

	protected void beforeDeleteVoInstance(T valueObject) throws WSBusinessException {
		// Every delete attempt fails here; the text comes from getVoBL().getMessage with the key
		// "nelzeMazatOdpisy" and the literal message.
		throw new WSValidationException(getSetPropertyName(), getVoBL().getMessage("nelzeMazatOdpisy", "Odpisy nelze mazat, jsou generovány automaticky."));
	}

	@Override
	public ImportSaver.ItemForPersister<T> importItem(Element voElem, T vo) throws WSBusinessException {
		ImportSaver.ItemForPersister<T> item = super.importItem(voElem, vo);
		// The flag is only ever set here and never cleared, so an item that was already marked
		// keeps its mark when nothing changed.
		if (isAnythingChanged()) {
			item.getValueObject().setZmena(true);
		}
		return item;
	}

	protected boolean isAccessorSupported() {
		return true;
	}

}
