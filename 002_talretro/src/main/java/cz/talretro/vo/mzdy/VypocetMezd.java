package cz.talretro.vo.mzdy;

import cz.talretro.vo.WSValueObject;

import jakarta.persistence.Entity;

/**
 * Entity for the payroll calculation of a whole month. ROK and MESIC must match the field names.
 */
@Entity
public class VypocetMezd extends WSValueObject {

	public static final String ROK = "rok";
	public static final String MESIC = "mesic";

	private int rok;
	private int mesic;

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
}
