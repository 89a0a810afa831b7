package cz.talretro.vo.ucto.realizace;

/**
 * Four target kinds, each for a new document. ordinal() follows this declaration order, so
 * reordering the constants changes it.
 */
public enum TypCilDoklRealizace {

	/** Nova faktura */
	TYP_CIL_DOKL_REALIZACE_FAKTURA_OUT,
	/** Nova faktura prijata */
	TYP_CIL_DOKL_REALIZACE_FAKTURA_IN,
	/** Novy skladovy doklad */
	TYP_CIL_DOKL_REALIZACE_SKLAD,
	/** Nova prodejka */
	TYP_CIL_DOKL_REALIZACE_PRODEJKA

}
