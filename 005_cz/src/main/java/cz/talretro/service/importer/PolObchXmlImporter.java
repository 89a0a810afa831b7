/*
 * Extends the document-item importer for PolObch items with two sets of rules. Imports of
 * datTermin and kopDatTermin keep the item's date in step with the header document's datTermin.
 * Imports of rezervovat and rezervovatMj are cancelled through resetRezervaceByStavObj when the
 * item's DoklObch state does not allow a reservation. getDouble turns an empty rezervovatMj into
 * the maximum quantity 9.999999999999E12 and rejects explicit values at or above that limit.
 * modifyImportedPropertiesList passes kopDatTermin and datTermin to putAfterIfExists with baleniId
 * as the anchor.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.PolObchBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolObch;

import java.util.Calendar;
import java.util.List;

public class PolObchXmlImporter extends PolDoklXmlImporter {

	public PolObchXmlImporter( WSValueObjectBLImpl<?> logika, ImportContext ctx ) throws WSBusinessException {
		super( logika, ctx );
	}

	@Override
	public Calendar importDate( PolDokl valueObject, String propertyName, Calendar importValue ) throws WSBusinessException {
		PolObch polObch = (PolObch)valueObject;

		// The superclass sets the property first, so the header comparison below runs on the new
		// value; the method returns importValue itself, not anything the superclass produced.
		super.importDate( valueObject, propertyName, importValue );

		if ( "datTermin".equals( propertyName ) ) {
			// A datTermin that differs from the header's date clears kopDatTermin.
			if (!WSValidationUtil.equals(valueObject.getDoklad().getDatTermin(), importValue)) {
				polObch.setKopDatTermin( false );
			}
		}

		return importValue;
	}

	@Override
	public boolean importBoolean( PolDokl vo, String propertyName, boolean importValue ) throws WSBusinessException {
		PolObch polObch = (PolObch)vo;

		// When kopDatTermin is true, the header's datTermin is copied onto the item and overwrites
		// any datTermin imported earlier, so the outcome depends on which of the two properties is
		// imported first.
		boolean result = super.importBoolean( vo, propertyName, importValue );

		// datTermin z hlavicky
		if ( "kopDatTermin".equals( propertyName ) && importValue ) {
			polObch.setDatTermin( vo.getDoklad().getDatTermin() );
		}
		// If the state forbids a reservation, the method returns false even when the superclass
		// returned true, because resetRezervaceByStavObj has already cleared both rezervovat and
		// rezervovatMj.
		if ("rezervovat".equals(propertyName) && importValue) {
			if (resetRezervaceByStavObj(polObch)) {
				return false;
			}
		}
		return result;
	}

	@Override
	public double importDouble( PolDokl vo, String propertyName, double importValue ) throws WSBusinessException {
		double result = super.importDouble( vo, propertyName, importValue );
		// Only positive quantities are checked; zero or negative results pass through unchanged.
		if ("rezervovatMj".equals(propertyName) && result > 0) {
			if (resetRezervaceByStavObj((PolObch)vo)) {
				return 0;
			}
		}
		return result;
	}

	@Override
	public double getDouble( PolDokl valueObject, String propertyName, String value, boolean zaokr ) throws WSBusinessException {
		// nastavenoMax marks the substituted empty value so the limit check below does not reject
		// it: "" becomes 9.999999999999E12 with no error, while an explicit "10000000000000"
		// parses to 1.0E13, which is at least the limit and throws.
		boolean nastavenoMax = false;
		if ("rezervovatMj".equals(propertyName) && "".equals(value)) {
			value = String.valueOf(9.999999999999E12);
			nastavenoMax = true;
		}

		double res = super.getDouble(valueObject, propertyName, value, zaokr);

		if ("rezervovatMj".equals(propertyName) && !nastavenoMax && res >= 9.999999999999E12) {
			String msg = logika().getMessage("polObchViceNezMaxRezervace", "Množství k rezervaci musí být menší než %p.",
					WSFormatUtil.formatValue(9.999999999999E12));
			throw new WSBusinessException(msg);
		}
		return res;
	}

	/**
	 * Clears both reservation fields and returns true only when the item has a DoklObch whose
	 * getStavUzivK fails PolObchBLImpl.isStavForRezervace; when DoklObch is null, nothing changes
	 * and the result is false.
	 */
	private boolean resetRezervaceByStavObj(PolObch polObch) {
		if ((polObch.getDoklObch() != null) && !PolObchBLImpl.isStavForRezervace( polObch.getDoklObch().getStavUzivK() )) {
			polObch.setRezervovat(false);
			polObch.setRezervovatMj(0);
			return true;
		}
		return false;
	}

	@Override
	public void modifyImportedPropertiesList( List<String> importedProperties ) {
		super.modifyImportedPropertiesList(importedProperties);
		putAfterIfExists(importedProperties, "baleniId", new String[]{"kopDatTermin", "datTermin"});
	}
}
