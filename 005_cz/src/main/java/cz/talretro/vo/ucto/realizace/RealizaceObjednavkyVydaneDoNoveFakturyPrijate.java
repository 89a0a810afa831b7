/*
 * Concrete subclass of RealizaceObjednavkyDoNovehoNeskladovehoDokladu; adds no fields or
 * behaviour.
 */
package cz.talretro.vo.ucto.realizace;

public class RealizaceObjednavkyVydaneDoNoveFakturyPrijate extends RealizaceObjednavkyDoNovehoNeskladovehoDokladu {

}
