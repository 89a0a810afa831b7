package support;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * The company register that the stand-ins of the support server ({@link SupportServer}) and of the
 * ARES register ({@code ares.AresServer}) answer from: a file of one company a line, the columns
 * separated by semicolons (IČ;DIČ;name;street;number;city;postcode;country;VAT payer 1/0;natural
 * person 1/0;organisation type;legal form code;legal form;file number), lines starting with # left
 * out ({@code stubs/data/register.csv}).
 */
public final class Register {

	/** One company of the register. */
	public record Firma(String ic, String dic, String nazev, String ulice, String cislo, String mesto, String psc,
			String stat, boolean platceDph, boolean fyzOsoba, String typOrganizace, String kodPravniFormy,
			String pravniForma, String spisZnac) {

		/** the street and its number, as one address line of the program */
		public String uliceCislo() {
			return ulice.isEmpty() ? cislo : ulice + " " + cislo;
		}

		/** whether the company is of the country and has the IČ or the DIČ (blank ones match none) */
		public boolean is(String country, String ic, String dic) {
			return stat.equalsIgnoreCase(country) && ((ic != null && ic.equals(this.ic))
					|| (dic != null && !dic.isEmpty() && dic.equalsIgnoreCase(this.dic)));
		}
	}

	private Register() {
	}

	public static List<Firma> read(Path file) throws IOException {
		List<Firma> firmy = new ArrayList<>();
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] c = line.split(";", -1);
			firmy.add(new Firma(c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7], "1".equals(c[8]), "1".equals(c[9]), c[10],
					c[11], c[12], c[13]));
		}
		return firmy;
	}

	/** an element of the text, its characters escaped for XML */
	public static void element(StringBuilder xml, String name, String text) {
		if (text != null && !text.isEmpty()) {
			xml.append('<').append(name).append('>').append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
					.append("</").append(name).append(">\n");
		}
	}
}
