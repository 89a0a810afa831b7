/*
 * Builds vCard 3.0 text in an in-memory buffer from Adresar and Kontakt records. setValues walks
 * an iterator and writes one card per Adresar and, when asked, one card per contact of that
 * Adresar through writeKontakt; a Kontakt on its own goes straight to writeKontakt. Formatting of
 * each property line is delegated to static helpers on ICalendarExport. The buffer belongs to the
 * instance and only grows, so getContent returns everything written since construction, and a
 * reused instance appends to earlier output.
 */
package cz.talretro.service.exporter;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSResourceNotFoundException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;

import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VCardExport {

	private static final Logger LOG = LoggerFactory.getLogger(VCardExport.class);

	protected WSValueObjectBLImpl logika;
	/**
	 * Shared by all write methods and never cleared.
	 */
	protected StringBuilder output;

	public VCardExport(WSValueObjectBLImpl logika) {
		this.output = new StringBuilder();
		this.logika = logika;
	}

	/**
	 * Casts the interface to the implementation, so any other WSValueObjectBL implementation fails
	 * here with ClassCastException.
	 */
	public VCardExport(WSValueObjectBL logika) {
		this((WSValueObjectBLImpl) logika);
	}

	/**
	 * Zapise do vystupu data o konkretni osobe.
	 *
	 * @param kontakt
	 */
	public void writeKontakt(Kontakt kontakt) {
		output.append("BEGIN:VCARD\n");
		output.append("VERSION:3.0\n");
		// Title, first name, surname and trailing title are joined with single spaces that are
		// added even when a part is empty.
		ICalendarExport.writeStringNoWrap(output, "FN",
				ICalendarExport.wrapName(kontakt.getTitul()) + ' '
				+ ICalendarExport.wrapName(kontakt.getJmeno()) + ' '
				+ ICalendarExport.wrapName(kontakt.getPrijmeni()) + ' '
				+ ICalendarExport.wrapName(kontakt.getTitulZa()));

		// N follows the vCard structured order: family name, given name, an empty additional-names
		// slot from ";;", prefix title, suffix title.
		ICalendarExport.writeStringNoWrap(output, "N",
				ICalendarExport.wrapName(kontakt.getPrijmeni()) + ';'
				+ ICalendarExport.wrapName(kontakt.getJmeno()) + ";;"
				+ ICalendarExport.wrapName(kontakt.getTitul()) + ';'
				+ ICalendarExport.wrapName(kontakt.getTitulZa()));

		// ORG is always written; without a firm the organization part is empty, so the value
		// starts with ";" followed by the department.
		if (kontakt.getFirma() != null) {
			ICalendarExport.writeStringNoWrap(output, "ORG",
					ICalendarExport.wrapName(kontakt.getFirma().getNazev()) + ';'
					+ ICalendarExport.wrapName(kontakt.getOddeleni()));
		} else {
			ICalendarExport.writeStringNoWrap(output, "ORG",
					";" + ICalendarExport.wrapName(kontakt.getOddeleni()));
		}

		// Optional properties go through the IfNotEmpty helpers, while FN, N, ORG and ADR are
		// written through writeStringNoWrap.
		ICalendarExport.writeStringIfNotEmpty(output, "TITLE", kontakt.getFunkce());
		ICalendarExport.writeStringIfNotEmpty(output, "URL;TYPE=WORK", kontakt.getWww());
		ICalendarExport.writeStringIfNotEmpty(output, "TEL;TYPE=WORK,VOICE", kontakt.getTel());
		ICalendarExport.writeStringIfNotEmpty(output, "TEL;TYPE=CELL", kontakt.getMobil());
		ICalendarExport.writeStringIfNotEmpty(output, "TEL;TYPE=WORK,FAX", kontakt.getFax());
		ICalendarExport.writeCategories(output, "CATEGORIES", kontakt.getVybKlice());
		ICalendarExport.writeDateIfNotEmpty(output, "LAST-MODIFIED", kontakt.getLastUpdate());
		ICalendarExport.writeStringIfNotEmpty(output, "EMAIL;TYPE=PREF,INTERNET", kontakt.getEmail());

		// Fills the seven vCard ADR components in order: firm name in the post office box slot,
		// empty extended address, street, city, empty region, postal code and country, followed by
		// a trailing semicolon.
		ICalendarExport.writeStringNoWrap(output, "ADR;TYPE=WORK",
				((kontakt.getFirma() != null) ? ICalendarExport.wrapName(kontakt.getFirma().getNazev()) : "")
				+ ";;"
				+ ICalendarExport.wrapName(kontakt.getUlice()) + ';'
				+ ICalendarExport.wrapName(kontakt.getMesto()) + ';'
				
				+ ';'// area or region
				
				+ ICalendarExport.wrapName(kontakt.getPsc()) + ';'
				+ ((kontakt.getStat() != null) ? ICalendarExport.wrapName(kontakt.getStat().getNazev()) : "") + ';');

		ICalendarExport.writeStringIfNotEmpty(output, "SUMMARY", kontakt.getPopis());

		ICalendarExport.writeStringIfNotEmpty(output, "NOTE", kontakt.getPoznam());
		// The blank line after END:VCARD separates cards in the concatenated output.
		output.append("END:VCARD\n\n");
	}

	/**
	 * Zapise do vystupu iterator objectu (adresare/kontakty).
	 *
	 * @param data
	 *            data
	 * @param exportKontakty
	 *            pokud true, tak zapise i kontakty firem
	 * @throws WSBusinessException
	 */
	public void setValues(Iterator<? extends WSValueObject> data, boolean exportKontakty) throws WSBusinessException {
		// An item that is neither Adresar nor Kontakt aborts with WSResourceNotFoundException, and
		// any cards already written stay in the buffer.
		while (data.hasNext()) {
			WSValueObject v = data.next();
			if (v instanceof Adresar) {
				Adresar adr = (Adresar) v;
				output.append("BEGIN:VCARD\n");
				output.append("VERSION:3.0\n");

				ICalendarExport.writeStringIfNotEmpty(output, "FN", adr.getNazev());
				ICalendarExport.writeStringIfNotEmpty(output, "ORG", adr.getNazev());
				ICalendarExport.writeStringIfNotEmpty(output, "URL", adr.getWww());
				ICalendarExport.writeStringIfNotEmpty(output, "TEL;TYPE=WORK,VOICE", adr.getTel());
				ICalendarExport.writeStringIfNotEmpty(output, "TEL;TYPE=CELL", adr.getMobil());
				ICalendarExport.writeStringIfNotEmpty(output, "TEL;TYPE=WORK,FAX", adr.getFax());
				ICalendarExport.writeStringIfNotEmpty(output, "X-EAN", adr.getEanKod());
				ICalendarExport.writeCategories(output, "CATEGORIES", adr.getVybKlice());
				ICalendarExport.writeDateIfNotEmpty(output, "LAST-MODIFIED", adr.getLastUpdate());
				ICalendarExport.writeStringIfNotEmpty(output, "EMAIL;TYPE=PREF,INTERNET", adr.getEmail());

				// The main address leaves the first two components empty. The "Fa" fields below
				// form a second ADR;WORK line whose first component is the firm name.
				ICalendarExport.writeStringNoWrap(output, "ADR;WORK", ";;" + ICalendarExport.wrapName(adr.getUlice()) + ';'
						+ ICalendarExport.wrapName(adr.getMesto()) + ";;"
						+ ICalendarExport.wrapName(adr.getPsc()) + ';'
						+ ((adr.getStat() != null) ? ICalendarExport.wrapName(adr.getStat().getNazev()) : "") + ';');

				ICalendarExport.writeStringNoWrap(output, "ADR;WORK",
						ICalendarExport.wrapName(adr.getFaJmenoFirmy()) + ";;" + ICalendarExport.wrapName(adr.getFaUlice()) + ';'
						+ ICalendarExport.wrapName(adr.getFaMesto()) + ";;"
						+ ICalendarExport.wrapName(adr.getFaPsc()) + ';'
						+ ((adr.getFaStat() != null) ? ICalendarExport.wrapName(adr.getFaStat().getNazev()) : "") + ';');
				
				ICalendarExport.writeStringIfNotEmpty(output, "SUMMARY", adr.getPopis());

				ICalendarExport.writeStringIfNotEmpty(output, "NOTE", adr.getPoznam());
				output.append("END:VCARD\n\n");
				// Contacts are written after the firm's END:VCARD, so each contact is a separate
				// card following its firm. Each element of getKontakty is cast to Kontakt.
				if (exportKontakty) {
					for (Object obj : adr.getKontakty()) {
						Kontakt kontakt = (Kontakt) obj;
						writeKontakt(kontakt);
					}
				}
			} else if (v instanceof Kontakt) {
				Kontakt kontakt = (Kontakt) v;
				writeKontakt(kontakt);
			} else {
				throw new WSResourceNotFoundException();
			}
		}
	}

	/**
	 * Vrati obsah vystupu jako string.
	 *
	 * @return string obsahu
	 */
	public String getContent() {
		return output.toString();
	}
	
}
