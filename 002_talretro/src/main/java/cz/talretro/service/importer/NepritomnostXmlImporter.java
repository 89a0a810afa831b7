/*
 * Imports absences (eNeschopenka) from XML on top of PracPomableXmlImporter. It moves cisMzdSloz
 * to the front of the imported property list. After each item is imported, it checks the optional
 * GUI person and then calls the business layer's fill methods for the employment relationship and
 * the wage component.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.impl.NepritomnostBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.OsobaHlav;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public class NepritomnostXmlImporter extends PracPomableXmlImporter<Nepritomnost> {
	private static final Logger LOG = LoggerFactory.getLogger(NepritomnostXmlImporter.class);

	/**
	 * Osoba, ke které se eNeschopenka importuje z GUI.
	 * Pokud je hodnota vyplněna, je při importu každé jednotlivé Nepřítomnosti porovnáno, zda osoba nepřítomnosti odpovídá osobě z GUI,
	 * pokud ne, je import nepřítomnosti přerušen chybou.
	 * Pokud není hodnota vyplněna, není tato vazba kontrolována.
	 */
	private OsobaHlav osobaHlavImportNeschopenkaGui;

	public NepritomnostXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		// Removing and then inserting at index 0 puts cisMzdSloz first whether or not the parent
		// list had it; for example, [a, cisMzdSloz, b] becomes [cisMzdSloz, a, b].
		result.remove("cisMzdSloz");
		result.add(0, "cisMzdSloz");
	}

	@Override
	public ImportSaver.ItemForPersister<Nepritomnost> importItem(Element voElem, Nepritomnost vo) throws WSBusinessException, WSDaoException {
		ImportSaver.ItemForPersister<Nepritomnost> supItem = super.importItem(voElem, vo);
		// A null item from the parent skips all checks and is returned unchanged.
		if (supItem != null) {
			// Persons are compared ignoring version, and the exception stops the import of this
			// absence.
			if ((osobaHlavImportNeschopenkaGui != null) && (vo.getOsoba() != null) && !WSValueObject.equalsIgnoreVersion(osobaHlavImportNeschopenkaGui, vo.getOsoba())) {
				throw new WSBusinessException(
						nepritomnostBL().getMessage("importNeschopenkaJinaOsoba", "Importovaná data eNeschopenky přísluší osobě '%p.'", new Object[] { vo.getOsoba() })
						);
			}
			Nepritomnost nepritomnost = supItem.getValueObject();
			// Both fill calls work on the value object of the item the parent returned.
			nepritomnostBL().fillPracPomIfNotExists(nepritomnost);
			nepritomnostBL().fillCisMzdSlozIfNotExists(nepritomnost);
		}
		return supItem;
	}

	/**
	 * The cast requires the business layer given to the constructor to be a NepritomnostBLImpl.
	 */
	private NepritomnostBLImpl nepritomnostBL() {
		return (NepritomnostBLImpl) logika();
	}

	/**
	 * Setting null turns the person check in importItem off.
	 */
	public void setOsobaHlavImportNeschopenkaGui(OsobaHlav osobaHlavImportNeschopenkaGui) {
		this.osobaHlavImportNeschopenkaGui = osobaHlavImportNeschopenkaGui;
	}

}
