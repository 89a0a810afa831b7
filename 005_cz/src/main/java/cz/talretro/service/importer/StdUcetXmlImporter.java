/*
 * Imports StdUcet objects from XML with extra checks. A stored object is refused unless
 * StdUcetBLImpl allows editing its system fields. The same permission is checked again on the item
 * that the parent import returns. The typUctuK value may change only between the podrozvahovy and
 * vnitropodnikovy types, and only when the current type is empty or one of those two. Any other
 * current type must stay as it is. The properties druhUctuK, typOrganizace and ledgerTypeK are
 * left out of the imported property list.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.ucto.impl.StdUcetBLImpl;
import cz.talretro.vo.ucto.StdUcet;

import java.util.List;

import org.w3c.dom.Element;

public class StdUcetXmlImporter extends UctoXmlImporter<StdUcet> {

	public StdUcetXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	@Override
	protected void importLokCiselnik(StdUcet valueObject, String propertyName, String propertyValue) throws WSDaoException, WSBusinessException {
		// Example: a current type of null with incoming typUctu.podrozvahovy passes. A current
		// type X with a different incoming Y fails with typSyntUctuNelzeZmenit, while an incoming
		// X passes.
		if ("typUctuK".equals(propertyName)) {
			String oldTypUctu = valueObject.getTypUctuK();
			if (oldTypUctu == null || "typUctu.podrozvahovy".equals(oldTypUctu) || "typUctu.vnitropodnikovy".equals(oldTypUctu)) {
				// prazdny, podrozvahovy nebo vnitropodnikovy typ lze nastavit jen na podrozvahovy nebo vnitropodnikovy
				if (!("typUctu.podrozvahovy".equals(propertyValue) || "typUctu.vnitropodnikovy".equals(propertyValue))) {
					throw new WSValidationException("typUctuK", logika().getMessage("typSyntUctuLzeNastavit", "Typ syntetického účtu lze nastavit pouze na %p nebo %p.",
							getDialTextOrKey("typUctu.podrozvahovy"), getDialTextOrKey("typUctu.vnitropodnikovy")));
				}
			} else if (!oldTypUctu.equals(propertyValue)) {
				throw new WSValidationException("typUctuK", logika().getMessage("typSyntUctuNelzeZmenit", "Nelze změnit typ syntetického účtu z %p na %p.",
						getDialTextOrKey(oldTypUctu), getDialTextOrKey(propertyValue)));
			}
		}
		// Every property, including an accepted typUctuK, is still passed on to the parent import.
		super.importLokCiselnik(valueObject, propertyName, propertyValue);
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		result.remove("druhUctuK");
		result.remove("typOrganizace");
		result.remove("ledgerTypeK");
	}

	@Override
	public ImportSaver.ItemForPersister<StdUcet> importItem(Element voElem, StdUcet vo) throws WSBusinessException, WSDaoException {
		// The check runs before the parent import, so a stored account whose system fields are
		// locked is rejected before the parent processes the element.
		if (vo.isPersistent() && !((StdUcetBLImpl) getVoBL()).isEditationSystemFieldsAllowed(vo)) {
			throw new WSBusinessException(logika().getMessage("stdUcetNelzeImportovat", "Standardní účetní osnovu %p nelze měnit.", vo.getKod()));
		}
		ImportSaver.ItemForPersister<StdUcet> result = super.importItem(voElem, vo);
		// A null result from the parent skips the check.
		if (result != null) {
			checkNeniStandardniUcet(result.getValueObject());
		}
		return result;
	}

	/**
	 * A failed check is reported as a typUctuK validation error with the same message as the type
	 * rule. So the imported values must leave the system fields editable, even for an account that
	 * is not yet stored.
	 */
	private void checkNeniStandardniUcet(StdUcet vo) throws WSBusinessException {
		if (!((StdUcetBLImpl) getVoBL()).isEditationSystemFieldsAllowed(vo)) {
			throw new WSValidationException("typUctuK", logika().getMessage("typSyntUctuLzeNastavit", "Typ syntetického účtu lze nastavit pouze na %p nebo %p.",
					getDialTextOrKey("typUctu.podrozvahovy"), getDialTextOrKey("typUctu.vnitropodnikovy")));
		}
	}
}
