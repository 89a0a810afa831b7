package cz.talretro.vo.mzdy;

import cz.talretro.vo.WSValueObject;

import jakarta.persistence.Entity;

/**
 * Entity for generating the payroll liabilities of a month. The flag, false by default, asks for the
 * existing documents of that month to be deleted first. The constants must match the field names.
 */
@Entity
public class GenerovaniZavazkuMezd extends WSValueObject {

	public static final String ROK = "rok";
	public static final String MESIC = "mesic";
	public static final String SMAZAT_PREDCHOZI = "smazatPredchozi";

	private int rok;
	private int mesic;
	private boolean smazatPredchozi;

	public int getRok() {
		return rok;
	}

	public void setRok(int rok) {
		this.rok = rok;
	}

	public int getMesic() {
		return mesic;
	}

	public void setMesic(int mesic) {
		this.mesic = mesic;
	}

	public boolean isSmazatPredchozi() {
		return smazatPredchozi;
	}

	public void setSmazatPredchozi(boolean smazatPredchozi) {
		this.smazatPredchozi = smazatPredchozi;
	}
}
