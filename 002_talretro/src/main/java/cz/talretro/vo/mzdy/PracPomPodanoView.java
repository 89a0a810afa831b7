/*
 * Entity that adds the boolean column podano, named by PODANO, to the columns inherited from
 * PracPomViewAbstract.
 */
package cz.talretro.vo.mzdy;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;

@Entity
public class PracPomPodanoView extends PracPomViewAbstract {
	public static final String PODANO = "podano";
	private boolean podano;
		
	@Column(name = PODANO)
	public boolean getPodano() {
		return podano;
	}

	public void setPodano(boolean podano) {
		this.podano = podano;
	}
}
