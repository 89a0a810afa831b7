/*
 * Concrete subclass of RealizaceObjednavkyDoNovehoSkladovehoDokladu; adds no fields or behaviour.
 */
package cz.talretro.vo.ucto.realizace;

public class RealizaceObjednavkyPrijateDoNoveVydejky extends RealizaceObjednavkyDoNovehoSkladovehoDokladu{

}
