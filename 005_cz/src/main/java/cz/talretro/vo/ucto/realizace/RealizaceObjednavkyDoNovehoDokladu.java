/*
 * Abstract level that adds a TypDokl reference and a varSym string to the inherited fields, both
 * null until set; RealizaceObjednavkyDoNovehoNeskladovehoDokladu and
 * RealizaceObjednavkyDoNovehoSkladovehoDokladu extend it further.
 */
package cz.talretro.vo.ucto.realizace;

import cz.talretro.vo.dok.TypDokl;

import jakarta.persistence.ManyToOne;

public abstract class RealizaceObjednavkyDoNovehoDokladu extends
		RealizaceObjednavky {

	public static final String VAR_SYM = "varSym";
	public static final String TYP_DOKL = "typDokl";

	private String varSym;
	@ManyToOne
	private TypDokl typDokl;

	public TypDokl getTypDokl() {
		return typDokl;
	}

	public void setTypDokl(TypDokl typDokl) {
		this.typDokl = typDokl;
	}

	public String getVarSym() {
		return varSym;
	}

	public void setVarSym(String varSym) {
		this.varSym = varSym;
	}

}
