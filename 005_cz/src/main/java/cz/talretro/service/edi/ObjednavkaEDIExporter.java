/*
 * Writes a purchase order as fixed-width EDI ORDERS records: one HDR header record from the
 * document and company settings, then one LIN record per item. Each field is written at the given
 * width, and each record is checked against a fixed column count (193 for the header, 563 for a
 * line) before writeLN ends it.
 */
package cz.talretro.service.edi;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoProject;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.Nastaveni;

import java.io.PrintWriter;

public class ObjednavkaEDIExporter extends EDIExporter<Doklad> {

	public ObjednavkaEDIExporter(UctoProject project) {
		super(project);
	}


	@Override
	public String getEDIType() {
		return "ORDERS";
	}

	@Override
	public void writeHeader(PrintWriter writer, Doklad dokl, Nastaveni naset) throws EDIException, WSDaoLocalizedException {
		// The company's own EAN from the settings fills the buyer, delivery-place and
		// invoicing-place fields; the supplier EAN comes from the document.
		final String eanDodavatele = naset.getEanKod();

		writeString(writer, 3, true, "HDR", "uvození 'HDR'");
		writeString(writer, 15, true, dokl.getKod(), "Číslo objednávky");
		writeDate(writer, true, dokl.getDatVyst(), "Datum vystavení objednávky");
		writeString(writer, 17, true, eanDodavatele, "EAN kupujícího - objednatele");
		writeString(writer, 17, false, eanDodavatele, "EAN místa dodání");
		writeString(writer, 17, false, eanDodavatele, "EAN fakturačního místa");
		writeString(writer, 17, true, dokl.getEanKod(), "EAN dodavatele");
		// Written empty so that the fields after it stay at their columns.
		writeString(writer, 17, false, "", "EAN distribučního skladu dodavatele");

		writeDate(writer, false, dokl.getDatTermin(), "Požadované datum dodání");
		writeTime(writer, false, dokl.getDatTermin(), "Požadovaný čas dodání");

		// Description, phone, email and fax are each added with a leading space and blank parts
		// are skipped; trim drops the first space, e.g. "X" and "123" give "X 123", in a field 70
		// columns wide.
		String text = "";
		if (!WSValidationUtil.isBlank(dokl.getPopis())) {
			text += " " + dokl.getPopis();
		}

		if (!WSValidationUtil.isBlank(naset.getTel())) {
			text += " " + naset.getTel();
		}
		if (!WSValidationUtil.isBlank(naset.getEmail())) {
			text += " " + naset.getEmail();
		}
		if (!WSValidationUtil.isBlank(naset.getFax())) {
			text += " " + naset.getFax();
		}
		writeString(writer, 70, false, text.trim(), "Volný text - kontaktní osoba, telefon, fax atd.");

		assertPosition(193);
		writeLN(writer);
	}

	@Override
	public void writeLine(int position, PrintWriter writer, Doklad dokl, PolDokl poldokl) throws EDIException {
		writeString(writer, 3, true, "LIN", "uvození 'LIN'");
		// The line number comes from the caller.
		writeNumber(writer, 6, true, position, "Číslo řádku");
		writeString(writer, 25, true, poldokl.getEanKod(), "EAN zboží");
		writeString(writer, 25, false, poldokl.getKod(), "Číslo zboží dodavatele");

		writeDouble(writer, 12, 3, true, this.getDodaneMnozstvi(poldokl), "Množství");
		// Unit, delivery date and delivery time are always written empty in item records.
		writeString(writer, 3, false, "", "Měrná jednotka množství");

		writeDate(writer, false, null, "Požadované datum dodání");
		writeTime(writer, false, null, "Požadovaný čas dodání");

		writeString(writer, 45, false, poldokl.getNazev(), "Specifikace");

		// 420 blank columns separate the specification from the pack-count field.
		writeEmptySpace(writer, 420);

		writeDouble(writer, 12, 3, false, this.getPocetSpotrebitelskychJednotekVBaleni(poldokl), "Počet spotřebitelských jedn. v objednané jednotce");
		assertPosition(563);
		writeLN(writer);
	}

}
