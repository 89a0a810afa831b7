/*
 * Abstract level adding one Bsp reference, sklad, to the inherited typDokl and varSym; it carries
 * no dates or cisDosle.
 */
package cz.talretro.vo.ucto.realizace;

import cz.talretro.vo.dok.Bsp;

import jakarta.persistence.ManyToOne;

public abstract class RealizaceObjednavkyDoNovehoSkladovehoDokladu extends
		RealizaceObjednavkyDoNovehoDokladu {

	public static final String SKLAD = "sklad";

	@ManyToOne
	private Bsp sklad;

	public Bsp getSklad() {
		return sklad;
	}

	public void setSklad(Bsp sklad) {
		this.sklad = sklad;
	}

}
