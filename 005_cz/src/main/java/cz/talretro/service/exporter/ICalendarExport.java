/*
 * Builds iCalendar text from a stream of value objects. setValues writes the VCALENDAR wrapper and
 * hands each item to writeAdrUdalost or writeDoklFak, which append components to the shared output
 * buffer through the static write* helpers. Records of AdrUdalostAbstract become an event, a task
 * or a journal entry depending on their kind code, and an invoice's due date becomes a one-day
 * event. Text values go through wrapName for escaping. The buffer is never cleared, so one
 * instance serves one export and getContent is read at the end.
 */
package cz.talretro.service.exporter;

import cz.talretro.config.WSBundle;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSResourceNotFoundException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.AdrUdalostAbstract;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.vo.w.VybKlic;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

public class ICalendarExport  {

    /**
     * Used by writeDoklFak for the bundle's country code and for the project's base currency code.
     */
    protected WSValueObjectBLImpl logika;

    public ICalendarExport(WSValueObjectBLImpl logika) {
        this.logika = logika;
    }

    public ICalendarExport(WSValueObjectBL voBL) {
        // The cast throws ClassCastException when voBL is not a WSValueObjectBLImpl.
        this((WSValueObjectBLImpl) voBL);
    }

    /**
     * Shared buffer that every instance write method appends to; getContent returns it whole.
     */
    protected StringBuilder output = new StringBuilder();

    public static String formatDate(Calendar dt) {
        // Reads the fields in the calendar's own time zone, with no time part. Calendar.MONTH is
        // zero-based, so March (2) is printed as 03.
        return String.format("%04d%02d%02d", dt.get(Calendar.YEAR), dt.get(Calendar.MONTH) + 1, dt.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The instant of `dt` is read in UTC and followed by a literal Z. `dt` itself is not
     * changed.
     */
    public static String formatDateTime(Calendar dt) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(dt.getTimeInMillis());
        return String.format("%04d%02d%02dT%02d%02d%02dZ", utc.get(Calendar.YEAR), utc.get(Calendar.MONTH) + 1, utc.get(Calendar.DAY_OF_MONTH),
            utc.get(Calendar.HOUR_OF_DAY), utc.get(Calendar.MINUTE), utc.get(Calendar.SECOND));
    }

    public static String wrapName(String name) {
        if (name == null)
            name = "";
        // Backslash-escapes newline, colon, semicolon, comma and double quote, so "A;B,C" becomes
        // "A\;B\,C". A null name gives an empty string.
        return name.replace("\n", "\\n").replace(":", "\\:").replace(";", "\\;").replace(",", "\\,").replace("\"", "\\\"");
    }

    /**
     * Name and value are appended exactly as given, so the caller must escape them; this is how
     * the ORGANIZER and ATTENDEE lines keep their own colons and semicolons.
     */
    public static void writeStringNoWrap(StringBuilder output, String name, String value) {
        output.append(name);
        output.append(":");
        output.append(value);
        output.append("\n");
    }

    public static void writeStringIfNotEmpty(StringBuilder output, String name, String value) {
        // Null or whitespace-only values write nothing; any other value is trimmed before it is
        // escaped.
        if (value != null && !value.trim().isEmpty()) {
            output.append(name);
            output.append(":");
            output.append(wrapName(value.trim()));
            output.append("\n");
        }
    }

    public static void writeDateIfNotEmpty(StringBuilder output, String name, Calendar value) {
        if (value != null) {
            output.append(name);
            // VALUE=DATE marks a date-only value, so formatDate gives just yyyymmdd.
            output.append(";VALUE=DATE:");
            output.append(formatDate(value));
            output.append("\n");
        }
    }

    public static void writeDateTimeIfNotEmpty(StringBuilder output, String name, Calendar value) {
        if (value != null) {
            output.append(name);
            output.append(":");
            output.append(formatDateTime(value));
            output.append("\n");
        }
    }

    public static void writeCategories(StringBuilder output, String name, Collection<VybKlic> vybKlice) {
        if (vybKlice != null && !vybKlice.isEmpty()) {
            output.append(name);
            output.append(":");
            // Every name is escaped and followed by a comma.
            for (VybKlic k : vybKlice) {
                output.append(wrapName(k.getNazev()));
                output.append(",");
            }
            output.append("\n");
        }
    }

    /**
     * Writes the properties shared by every AdrUdalostAbstract component. getKontakty() and
     * getOsoby() are iterated with no null check, so both must return collections.
     */
    public void writeCommon(Locale locale, AdrUdalostAbstract adr) {
        writeCategories(output, "CATEGORIES", adr.getVybKlice());
        writeDateIfNotEmpty(output, "LAST-MODIFIED", adr.getLastUpdate());

        if (adr.getZodpPrac() != null)
            writeStringNoWrap(output, "ORGANIZER;CN=" + wrapName(adr.getZodpPrac().getJmeno()) + " " + wrapName(adr.getZodpPrac().getPrijmeni()) + ":MAILTO", wrapName(adr.getZodpPrac().getEmail()));

        for (Kontakt kontakt : adr.getKontakty()) {
                writeStringNoWrap(output, "ATTENDEE;CN=" + wrapName(kontakt.getJmeno()) + " " + wrapName(kontakt.getPrijmeni()) + ":MAILTO", wrapName(kontakt.getEmail()));
        }

        for (Uzivatel kontakt : adr.getOsoby()) {
            writeStringNoWrap(output, "ATTENDEE;CN=" + wrapName(kontakt.getJmeno()) + " " + wrapName(kontakt.getPrijmeni()) + ":MAILTO", wrapName(kontakt.getEmail()));
        }

        writeStringIfNotEmpty(output, "SUMMARY", adr.getPredmet());
        writeStringIfNotEmpty(output, "DESCRIPTION", adr.getPopis());
        writeStringIfNotEmpty(output, "LOCATION", adr.getUmisteni());
    }


    public void writeAdrUdalost(Locale locale, AdrUdalostAbstract adr) {
        // The kind code picks the component: druhUdal.udal gives VEVENT, ukol and workflow give
        // VTODO, and every other value, null included, gives VJOURNAL.
        if ("druhUdal.udal".equals(adr.getDruhUdalK())) {
            output.append("BEGIN:VEVENT\n");
            writeDateIfNotEmpty(output, "DTSTAMP", adr.getZahajeni());
            writeCommon(locale, adr);
            // Free time is TRANSPARENT so that it does not block the calendar; any other event is
            // OPAQUE.
            if (adr.isVolno())
                writeStringIfNotEmpty(output, "TRANSP", "TRANSPARENT");
            else
                writeStringIfNotEmpty(output, "TRANSP", "OPAQUE");
            // All-day events write plain dates; other events write UTC date-times through
            // formatDateTime.
            if (adr.isCelodenni()) {
                writeStringIfNotEmpty(output, "X-MICROSOFT-CDO-ALLDAYEVENT", "TRUE");
                writeDateIfNotEmpty(output, "DTSTART", adr.getZahajeni());
                writeDateIfNotEmpty(output, "DTEND", adr.getDokonceni());
            } else {
                writeDateTimeIfNotEmpty(output, "DTSTART", adr.getZahajeni());
                writeDateTimeIfNotEmpty(output, "DTEND", adr.getDokonceni());
            }
            output.append("END:VEVENT\n\n");
        } else if ("druhUdal.ukol".equals(adr.getDruhUdalK()) || "druhUdal.workflow".equals(adr.getDruhUdalK())) {
            output.append("BEGIN:VTODO\n");
            writeDateTimeIfNotEmpty(output, "DTSTAMP", adr.getZahajeni());
            writeDateTimeIfNotEmpty(output, "COMPLETED", adr.getDokonceni());
            writeDateTimeIfNotEmpty(output, "DUE", adr.getTermin());

            // A null status writes no STATUS; a status code not matched below becomes
            // NEEDS-ACTION.
            if (adr.getStavUdalK() != null) {
                if ("stavUdal.zamitnuto".equals(adr.getStavUdalK())) {
                    writeStringIfNotEmpty(output, "STATUS", "CANCELLED");
                } else if ("stavUdal.hotovo".equals(adr.getStavUdalK())) {
                    writeStringIfNotEmpty(output, "STATUS", "COMPLETED");
                } else if ("stavUdal.rozprac".equals(adr.getStavUdalK())) {
                    writeStringIfNotEmpty(output, "STATUS", "IN-PROCESS");
                } else {
                    writeStringIfNotEmpty(output, "STATUS", "NEEDS-ACTION");
                }
            }
            // Maps the five priority codes to 9, 7, 5, 3, 1, from the lowest to the critical one;
            // an unknown code writes no PRIORITY.
            if (adr.getPrioritaK() != null) {
                if ("priorita.velmiNizka".equals(adr.getPrioritaK())) {
                    writeStringIfNotEmpty(output, "PRIORITY", "9");
                } else if ("priorita.nizka".equals(adr.getPrioritaK())) {
                    writeStringIfNotEmpty(output, "PRIORITY", "7");
                } else if ("priorita.stredni".equals(adr.getPrioritaK())) {
                    writeStringIfNotEmpty(output, "PRIORITY", "5");
                } else if ("priorita.vysoka".equals(adr.getPrioritaK())) {
                    writeStringIfNotEmpty(output, "PRIORITY", "3");
                } else if ("priorita.kriticka".equals(adr.getPrioritaK())) {
                    writeStringIfNotEmpty(output, "PRIORITY", "1");
                }
            }

            writeCommon(locale, adr);
            output.append("END:VTODO\n\n");
        } else {
            output.append("BEGIN:VJOURNAL\n");
            writeDateIfNotEmpty(output, "DTSTAMP", adr.getZahajeni());
            writeCommon(locale, adr);
            output.append("END:VJOURNAL\n\n");
        }
    }

    /**
     * Writes an invoice as an event that starts and ends on its due date; with no due date neither
     * line is written.
     */
    public void writeDoklFak(Locale locale, DoklFak doklFak) {
        output.append("BEGIN:VEVENT\n");
        writeDateIfNotEmpty(output, "DTSTART", doklFak.getDatSplat());
        writeDateIfNotEmpty(output, "DTEND", doklFak.getDatSplat());
        writeCategories(output, "CATEGORIES", doklFak.getVybKlice());
        writeDateIfNotEmpty(output, "LAST-MODIFIED", doklFak.getLastUpdate());

        StringBuilder summary = new StringBuilder();
        // Looks up the label for the locale's language and the project's country, with "Splatnost
        // faktury" as the default text.
        summary.append(WSBundle.getBundle(locale.getLanguage(), logika.getLegislationCountryCode())
                .getLabelTitle("doklFakSplatnostFaktury", "Splatnost faktury"));
        summary.append(": ");

        if (doklFak.getPopis() != null) {
            summary.append(doklFak.getPopis()).append(": ");
        }

        NumberFormat df = DecimalFormat.getInstance(locale);
        // The amount in the invoice's currency is used when it is non-zero; otherwise the total in
        // the base currency is used.
        if (doklFak.getSumCelkemMen() != 0) {
            summary.append(df.format(doklFak.getSumCelkemMen()));
        } else {
            summary.append(df.format(doklFak.getSumCelkem()));
        }

        summary.append(" ");
        // Without a currency on the invoice, the project's base currency code follows the amount.
        if (doklFak.getMena() != null) {
            summary.append(doklFak.getMena().getSymbol());
        } else {
            summary.append(logika.getProject().getKodZaklMeny());
        }

        // The summary is escaped here: with an English locale, a label of Splatnost faktury and a
        // total of 1234.5 give "Splatnost faktury\: 1\,234.5 " followed by the currency.
        writeStringIfNotEmpty(output, "SUMMARY", summary.toString());
        writeStringIfNotEmpty(output, "DESCRIPTION", doklFak.getPoznam());
        output.append("END:VEVENT\n\n");
    }

    /**
     * Nastaveni dat.
     *
     * @param data         data
     * @param locale locale
     * @throws cz.talretro.service.WSBusinessException chyba
     */
    public void setValues(Iterator<? extends WSValueObject> data, Locale locale)
        throws WSBusinessException {
        // The header is written before any item is read, so an empty iterator still gives a
        // complete VCALENDAR with no components.
        output.append("BEGIN:VCALENDAR\n");
        output.append("VERSION:2.0\n");
        output.append("PRODID:-//erp-vendor.example/ERP//NONSGML v1.0//EN\n");
        while (data.hasNext()) {
            WSValueObject valueObject = data.next();
            if (valueObject instanceof AdrUdalostAbstract) {
                AdrUdalostAbstract adr = (AdrUdalostAbstract) valueObject;
                writeAdrUdalost(locale, adr);
            } else if (valueObject instanceof DoklFak) {
                DoklFak doklFak = (DoklFak) valueObject;
                writeDoklFak(locale, doklFak);
            } else {
                // Any other type stops the export here; the output keeps what was appended so far
                // and lacks END:VCALENDAR.
                throw new WSResourceNotFoundException();
            }
        }
        output.append("END:VCALENDAR\n");
    }

    public String getContent() {
        return output.toString();
    }
}
