/*
 * Imports PraceStred records, including the praceProStrediska set that PracPomXmlImporter creates.
 * importValueObject copies the person from the imported pracPom header, and the property list
 * moves pracPom and osoba to the front. After the inherited validation, validateImportedItem
 * checks the percentage through overProcento, checks that the person matches the relation, and in
 * monthly mode requires year and month.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.impl.PraceStredBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.mzdy.PraceStred;

import java.util.List;

import org.w3c.dom.Element;

/**
 *  import PraceStred
 * 
 *
 */
public class PraceStredXmlImporter extends PracPomableXmlImporter<PraceStred> {

	public PraceStredXmlImporter(final WSValueObjectBLImpl logika, final ImportContext ctx)
			throws WSBusinessException {
		super(logika, ctx);
	}
	/**
	 * provede post validace importovaneho PraceStred zaznamu
	 * 
	 * @param item importovany zaznam
	 * @param elem 
	 * @throws WSBusinessException
	 */
	@Override
	protected void validateImportedItem(final ImportSaver.ItemForPersister<PraceStred> item, final Element elem)
			throws WSBusinessException {
		super.validateImportedItem(item, elem);
		
		final PraceStred vo = item.getValueObject();
		final PraceStredBLImpl voBL = getPraceStredBL();
		voBL.overProcento(vo, vo.getPracPom(), vo.getProcento(), vo.getDatumOd(), vo.getDatumDo(), "procento");

		checkOsobaInPracovniPomerIsNotDifferent(vo.getOsoba(), vo.getPracPom());
		
		// In monthly mode rok must be non-null and mesic must be non-zero; a month of 0 counts as
		// not filled.
		if(voBL.isMesicni()) {
			//pro měsíční uložení pracoviště je nutné vyplnit měsíc a rok
			if(vo.getRok() == null) {
				final String msg =  logika().getMessage("validace.notEmpty", "Pole '%p' musí být vyplněno.", new Object[] {logika().getPropertyTitle("rok")});
				throw new WSBusinessException(msg);
			}
			if(vo.getMesic() == 0) {
				final String msg =  logika().getMessage("validace.notEmpty", "Pole '%p' musí být vyplněno.", new Object[] {logika().getPropertyTitle("mesic")});
				throw new WSBusinessException(msg);
			}
		}
	}

	private PraceStredBLImpl getPraceStredBL() {
		return (PraceStredBLImpl)logika();
	}
	
	@Override
	protected  WSValueObject importValueObject(final PraceStred praceStred, final String propertyName, final WSValueObject subVo, final Element voElem)
			throws WSBusinessException {
		final WSValueObject result = super.importValueObject(praceStred, propertyName, subVo, voElem);
		
		if("pracPom".equals(propertyName)) {
			// Treats the imported pracPom value as a PracPomHlav; its person overwrites the
			// record's osoba, and validateImportedItem later checks that the two agree.
			praceStred.setOsoba(((PracPomHlav)result).getOsoba());
		}
		return result;
	}
	
	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		// pracovní poměr a osoba se importují jako první
		putOnBeginIfExists(result, new String[] {"pracPom", "osoba"});
	}
}
