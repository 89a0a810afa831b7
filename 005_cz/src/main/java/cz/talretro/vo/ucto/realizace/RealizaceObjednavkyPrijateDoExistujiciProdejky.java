/*
 * Concrete variant; its existing output document is also typed DoklFak.
 */
package cz.talretro.vo.ucto.realizace;

import cz.talretro.vo.dok.DoklFak;

public class RealizaceObjednavkyPrijateDoExistujiciProdejky extends
		RealizaceObjednavkyDoExistujicihoDokladu<DoklFak> {

}
