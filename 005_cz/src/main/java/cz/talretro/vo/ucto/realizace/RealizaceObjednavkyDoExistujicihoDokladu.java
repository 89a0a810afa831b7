/*
 * Abstract level whose type parameter fixes which Doklad subtype outputDocument may hold; concrete
 * subclasses bind it to DoklFak or DoklSklad.
 */
package cz.talretro.vo.ucto.realizace;

import cz.talretro.vo.dok.Doklad;

import jakarta.persistence.ManyToOne;

public abstract class RealizaceObjednavkyDoExistujicihoDokladu<T extends Doklad>
		extends RealizaceObjednavky {

	public static final String OUTPUT_DOCUMENT = "outputDocument";
	@ManyToOne
	private T outputDocument;

	public T getOutputDocument() {
		return outputDocument;
	}

	public void setOutputDocument(T outputDocument) {
		this.outputDocument = outputDocument;
	}

}
