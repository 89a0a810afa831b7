/*
 * Concrete variant whose existing output document is typed as DoklSklad.
 */
package cz.talretro.vo.ucto.realizace;

import cz.talretro.vo.dok.DoklSklad;

public class RealizaceObjednavkyPrijateDoExistujiciVydejky extends
		RealizaceObjednavkyDoExistujicihoDokladu<DoklSklad> {

}
