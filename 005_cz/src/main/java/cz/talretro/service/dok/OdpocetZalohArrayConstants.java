/*
 * Array index constants 0 to 3 for the advance-payment deduction values.
 */
package cz.talretro.service.dok;

/**
 * Indexy pole pro odpočet záloh
 *
 */
public interface OdpocetZalohArrayConstants {
	public final static int ZDD_ZKL = 0;
	public final static int ZDD_SNIZ = 1;
	public final static int ZDD_OSV = 2;
	public final static int ZDD_SNIZ2 = 3;
}
