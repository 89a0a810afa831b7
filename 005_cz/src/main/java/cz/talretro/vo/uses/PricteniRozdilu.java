/*
 * JPA entity that adds to VyberRadku only an @Id property, which reads and writes the inherited
 * id.
 */
package cz.talretro.vo.uses;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;

@Entity
public class PricteniRozdilu extends VyberRadku {
	public static final boolean CACHEABLE = false;

	@Id
	public int getIdPricteniRozdilu() {
		return getId();
	}

	public void setIdPricteniRozdilu(final int id) {
		setId(id);
	}

}
