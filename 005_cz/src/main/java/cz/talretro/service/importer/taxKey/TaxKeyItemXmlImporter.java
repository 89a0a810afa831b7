package cz.talretro.service.importer.taxKey;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.UctoXmlImporter;
import cz.talretro.service.ucto.impl.TaxKeyItemBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TaxKeyItem;

import java.util.Calendar;
import java.util.List;
import java.util.Optional;

import org.w3c.dom.Element;

public class TaxKeyItemXmlImporter extends UctoXmlImporter<TaxKeyItem> {

	/**
	 * Set only when items are imported nested under a TaxKey; null for a standalone item import.
	 */
	private TaxKey parent;

	public TaxKeyItemXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	public void setParent(TaxKey parent) {
		this.parent = parent;
	}

	@Override
	protected void preInit(TaxKeyItem item) {
		super.preInit(item);

		//ak mame master TaxKey tak ho dame k importovanej polozke aby ju vedel correctly namapovat
		if (parent != null) {
			item.setTaxKey(parent);
		}
	}

	@Override
	protected WSValueObject getSetItemParent(TaxKeyItem taxKeyItem) {
		return taxKeyItem.getTaxKey();
	}

	@Override
	protected Optional<WSValueObject> getParentVo() {
		return Optional.ofNullable(parent);
	}

	//odstránenie parent elementu pri importe cez master TaxKey, props uuid sa neimportuju
	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);

		// Under a master the parent supplies taxKey, so the element is not imported; uuid is never
		// imported.
		if (parent != null) {
			result.remove("taxKey");
		}
		result.remove("uuid");
	}

	/**
	 * Ak sa polozka nenajde standardne (a nejde o V2), hlada sa polozka parent taxKey,
	 * ktorej platnost sa prekryva s platiOd - platiDo z importu.
	 */
	@Override
	protected TaxKeyItem findValueObject(Element voElem) throws WSBusinessException {
		TaxKeyItem found = super.findValueObject(voElem);
		// The overlap lookup runs only when the standard lookup finds nothing and the import is
		// not V2. Without a parent, from the master or the taxKey element, nothing is found and
		// null is returned.
		if (found == null && !isV2()) {
			TaxKey parentVo = (parent != null) ? parent : getPropertyValue(voElem, getTaxKeyItemBL().getTaxKeyBL(), "taxKey");
			if (parentVo == null) return null;

			Calendar platiOd = getPropertyDate(voElem, "platiOd");
			Calendar platiDo = getPropertyDate(voElem, "platiDo");
			// No item overlapping platiOd to platiDo gives null.
			return getTaxKeyItemBL().findOverlappingItem(parentVo, platiOd, platiDo).orElse(null);
		}
		return found;
	}

	private TaxKeyItemBLImpl getTaxKeyItemBL() {
		return (TaxKeyItemBLImpl) logika();
	}
}
