/*
 * Builds an RSS 2.0 feed from an iterator of value objects and returns it as an InputStream. A
 * stream writer writes XML into a buffering output stream, which is read only after the writer is
 * closed. The channel header takes its link and title from the form's list URL and the project's
 * company name. Each object becomes one item with a link, title, description and pubDate. Doklad
 * objects also get an author line and a formatted amount. IO and XML stream failures are rethrown
 * as WSBusinessException.
 */
package cz.talretro.service.exporter;

import cz.talretro.AppConstants;
import cz.talretro.io.ByteArrayIfExceedFileOutputStream;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.stapler.export.XmlExportUrlResolver;
import cz.talretro.util.WSToXml;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.w.Uzivatel;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class exports and formats data as RSS feed.
 */
public class RSSExporter {

	private static final Logger LOG = LoggerFactory.getLogger(RSSExporter.class);

	protected WSValueObjectBLImpl logika;
	protected XmlExportUrlResolver urlResolver;
	/**
	 * Used only to format item amounts; dates always use the English locale.
	 */
	protected Locale locale;

	public RSSExporter(WSValueObjectBLImpl vol, XmlExportUrlResolver uhr, Locale locale) {
		this.logika = vol;
		this.urlResolver = uhr;
		this.locale = locale;
	}

	/**
	 * Casts to the implementation type, so a WSValueObjectBL of another class fails here with
	 * ClassCastException.
	 */
	public RSSExporter(WSValueObjectBL vol, XmlExportUrlResolver uhr, Locale locale) {
		this((WSValueObjectBLImpl) vol, uhr, locale);
	}

	/**
	 * Turns null into an empty string so that concatenations below never print the text "null".
	 */
	private String wrap(String str) {
		if (str == null) {
			return "";
		}
		else {
			return str;
		}
	}

	public InputStream setValues(Iterator<? extends WSValueObject> data, boolean exportKontakty) throws WSBusinessException {

		try {
			ByteArrayIfExceedFileOutputStream out = new ByteArrayIfExceedFileOutputStream();
			XMLStreamWriter file = WSToXml.createXMLStreamWriter(out);
			file.writeStartDocument("utf-8", "1.0");

			file.writeStartElement("rss");
			file.writeAttribute("version", "2.0");

			file.writeStartElement("channel");

			file.writeStartElement("link");
			// The channel link is the form's list URL with ".rss" appended, and the image block
			// below repeats the same link and title.
			file.writeCharacters(urlResolver.getListUrl(logika.getFormInfo().getId()) + ".rss");
			file.writeEndElement();

			file.writeStartElement("title");
			file.writeCharacters(AppConstants.getApplicationTitle() + ": " + logika.getVoTitle() + " - " + logika.getProject().getNazevFirmy());
			file.writeEndElement();

			// The English locale keeps month abbreviations independent of the exporter's locale.
			// The same formatter serves lastBuildDate and every item's pubDate.
			SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);

			file.writeStartElement("lastBuildDate");
			file.writeCharacters(formatter.format(new Date()));
			file.writeEndElement();

			file.writeStartElement("generator");
			file.writeCharacters("ledger.example");
			file.writeEndElement();

			file.writeStartElement("image");

			file.writeStartElement("link");
			file.writeCharacters(urlResolver.getListUrl(logika.getFormInfo().getId()) + ".rss");
			file.writeEndElement();

			file.writeStartElement("title");
			file.writeCharacters(AppConstants.getApplicationTitle() + ": " + logika.getVoTitle() + " - " + logika.getProject().getNazevFirmy());
			file.writeEndElement();

			file.writeStartElement("url");
			file.writeCharacters("/flexibee-static/img/talretro-flexibee-icon.png");
			file.writeEndElement();

			file.writeEndElement();

			// Writes one item per object; an empty iterator still produces a valid channel with no
			// items.
			while (data.hasNext()) {
				WSValueObject vo = data.next();
				file.writeStartElement("item");

				file.writeStartElement("link");
				file.writeCharacters(urlResolver.getDetailUrl(logika.getFormInfo().getId(), vo));
				file.writeEndElement();

				if (vo instanceof Doklad) {
					Doklad dok = (Doklad) vo;

					Uzivatel u = dok.getUzivatel();

					if (u != null) {
						file.writeStartElement("author");

						StringBuilder sb = new StringBuilder();
						// The author is written as "first last <email> (code)", and the email part
						// appears only when it is non-empty. The final trim removes the space left
						// by a missing first name: null, "X", no email and code "ADM" give " X
						// (ADM)", which is trimmed to "X (ADM)".
						sb.append(wrap(u.getJmeno()) + " " + wrap(u.getPrijmeni()));
						if (u.getEmail() != null && !u.getEmail().isEmpty()) {
							sb.append(" <" + wrap(u.getEmail()) + ">");
						}

						sb.append(" (" + wrap(u.getKod()) + ")");

						file.writeCharacters(sb.toString().trim());
						file.writeEndElement();
					}

					// The foreign-currency total wins whenever it is non-zero. With totals 1210
					// and 50 the item shows 50; with 1210 and 0 it shows 1210.
					double amount = dok.getSumCelkem();
					if (dok.getSumCelkemMen() != 0) {
						amount = dok.getSumCelkemMen();
					}

					// Always two decimals in the exporter's locale, for example 1210 in an English
					// locale becomes "1,210.00", followed by the currency symbol or code.
					NumberFormat nf = NumberFormat.getNumberInstance(locale);
					nf.setMinimumFractionDigits(2);
					nf.setMaximumFractionDigits(2);
					String stramount = nf.format(amount) + " " + dok.getMena().getSymbolOrKod();

					file.writeStartElement("title");
					file.writeCharacters(vo.toString() + " " + wrap(dok.getNazFirmy()) + " " + stramount);
					file.writeEndElement();

					file.writeStartElement("description");
					// The description puts the form title with the object description, the company
					// name, the note and the amount on separate lines.
					file.writeCharacters(logika.getVoTitle() + " " + vo.toDescription() + "\n" + wrap(dok.getNazFirmy()) + "\n" + wrap(dok.getPopis()) + "\n" + stramount);
					file.writeEndElement();
				}
				else {
					file.writeStartElement("title");
					file.writeCharacters(vo.toString());
					file.writeEndElement();

					file.writeStartElement("description");
					file.writeCharacters(logika.getVoTitle() + " " + vo.toDescription());
					file.writeEndElement();
				}
				file.writeStartElement("pubDate");
				// The item's publication date is the object's last update time.
				file.writeCharacters(formatter.format(vo.getLastUpdate().getTime()));
				file.writeEndElement();

				file.writeEndElement();
			}

			file.writeEndElement(); // end channel
			file.writeEndElement(); // end rss

			file.writeEndDocument();
			// The writer must be closed before the buffered data is read; otherwise trailing
			// output may be missing.
			file.close();

			return out.getData();
		}
		catch (IOException ex) {
			throw new WSBusinessException(ex);
		}
		catch (XMLStreamException ex) {
			throw new WSBusinessException(ex);
		}

	}

}
