/*
 * Concrete variant whose existing output document is typed as DoklFak.
 */
package cz.talretro.vo.ucto.realizace;

import cz.talretro.vo.dok.DoklFak;

public class RealizaceObjednavkyPrijateDoExistujiciFakturyVydane
		extends RealizaceObjednavkyDoExistujicihoDokladu<DoklFak> {

}
