package cz.talretro.service.ucto.realizace.impl;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyDoNovehoSkladovehoDokladu;

/**
 * Rozhrani akci pro uniwerzalni VO {@link RealizaceObjednavkyDoNovehoDokladu},
 * ktere uplatnuje tvorbu skladovych dokladu.
 * 
 * 
 * @param <T> vysledny typ value-objektu
 */
public class RealizaceObjednavkyDoNovehoSkladovehoDokladuAccessor<T extends RealizaceObjednavkyDoNovehoSkladovehoDokladu> extends RealizaceObjednavkyDoNovehoDokladuAccessor<T> {

	
	/**
	 * Konstruktor pro naplneni vychozi instnace business logiky.
	 * 
	 * @param voBL vychozi instace business logiky (pro provolani metod overeni platnosti vlastnosti 
	 *                   a hodnot samotneho value-objektu, nezavisle na konretni akci nad nim)
	 */
	public RealizaceObjednavkyDoNovehoSkladovehoDokladuAccessor(WSValueObjectBL<T> voBL) {
		// The value object is passed through unchanged; this class only adds the rules for the
		// "sklad" (warehouse) field.
		super(voBL);
	}	
	
	
	/**
	 * By default the warehouse field is both hidden and read-only. It becomes usable only through
	 * refreshSklad once a document type is chosen.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();

		setVisible(false, "sklad");
		setEditable(false, "sklad");
	}


	/**
	 * The parent handles the type change first. The warehouse field is then re-evaluated against
	 * the new type.
	 */
	@Override
	public void propertyChangeTypDokl(T realizace) throws WSBusinessException {
		super.propertyChangeTypDokl(realizace);

		refreshSklad(realizace);
	}

	/**
	 * Refresh stavu viditelnosti a editovatelnosti atributu <b>Sklad</b>.
	 * 
	 * @param realizace vychozi nastanveni
	 */
	public void refreshSklad(T realizace) {
		// Visibility and editability always change together. With no document type the warehouse
		// field is hidden and locked; with any type it is shown and editable.
		boolean isTypDoklNotNull = realizace.getTypDokl()!=null;
		setVisible(isTypDoklNotNull, "sklad");
		setEditable(isTypDoklNotNull, "sklad");
	}

    public void propertyChangeSklad(T realizace) {
    }
}
