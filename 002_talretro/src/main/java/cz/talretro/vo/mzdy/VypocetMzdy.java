/*
 * Entity whose only own state is a many-to-one link to the AktualMzdy row being calculated.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.WSValueObject;

import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;

@Entity
public class VypocetMzdy extends WSValueObject {

	/**
	 * Property name of the mzda field.
	 */
	public static final String MZDA = "mzda";

	@ManyToOne
	private AktualMzdy mzda;

	public AktualMzdy getMzda() {
		return mzda;
	}

	public void setMzda(AktualMzdy mzda) {
		this.mzda = mzda;
	}
}
