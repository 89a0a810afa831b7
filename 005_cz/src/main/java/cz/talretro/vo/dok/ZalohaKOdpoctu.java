/*
 * Entity extending AbstractKOdpoctu with one extra list of Doporuceni that is held only in memory,
 * since its getter is @Transient.
 */
package cz.talretro.vo.dok;

import jakarta.persistence.Entity;
import jakarta.persistence.Transient;

import java.util.List;

@Entity
public class ZalohaKOdpoctu extends AbstractKOdpoctu {

	public static final String	DOPORUCENI_SET		= "doporuceni";

	private List<Doporuceni> doporuceni;

	@Transient
	public List<Doporuceni> getDoporuceni() {
		// Reports the read under DOPORUCENI_SET before returning the list, which may be null
		// because nothing here initializes it.
		firePropertyAccess(DOPORUCENI_SET, doporuceni);
		return doporuceni;
	}

	public void setDoporuceni(List<Doporuceni> doporuceni) {
		this.doporuceni = doporuceni;
	}

}
