/*
 * Holds one packaging variant as plain values: an id, a name, a count of measure units and an EAN
 * code. It is not a JPA entity, and only the id can change after construction.
 */
package cz.talretro.vo.cen;

import cz.talretro.vo.WSIdable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("PMD.AbstractClassWithoutAnyMethod") // POJO
public class Baleni implements WSIdable {

	private static final Logger LOG = LoggerFactory.getLogger(Baleni.class);

	private int id;
	private String nazev;
	private double pocetMj;
	private String eanKod;

	public Baleni(int id, String nazev, double pocetMj, String eanKod) {
		this.id = id;
		this.nazev = nazev;
		this.pocetMj = pocetMj;
		this.eanKod = eanKod;
	}

	@Override
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public String getNazev() {
		return nazev;
	}

	public double getPocetMj() {
		return pocetMj;
	}

	public String getEanKod() {
		return eanKod;
	}

	/**
	 * Only a positive count counts as filled in: 0, negative values and NaN all give false.
	 */
	public boolean isVyplneno() {
		return getPocetMj() > 0; 
	}

	@Override
	public String toString() {
		// Example: a null name with a count of 12 gives "{nevyplněno} (12.0)", because the double
		// is printed with its decimal part.
		String text = this.nazev != null ? this.nazev : "{nevyplněno}";
		return text + " (" + this.pocetMj + ")";
	}

}
