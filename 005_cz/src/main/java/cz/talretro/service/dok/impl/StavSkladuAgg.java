/*
 * Holds one aggregated stock record read by position from a BigDecimal array. It covers set size,
 * quantities, stock, available and reserved amounts, requests, and reservation totals split by
 * document item, firm, all firms, other firms and overall, each also in a Skl variant. Values are
 * converted to double once in the constructor and exposed through getters. Only obp and obv are
 * optional.
 */
package cz.talretro.service.dok.impl;

import java.math.BigDecimal;

public class StavSkladuAgg {

	private final double sadaMj;
	private final double mnozMjDb;
	private final double stavMj;
	private final double stavSkladuMj;
	private final double dostupMj;
	private final double rezervMj;
	private final double pozadavky;
	private final double rezervovanoPolObch;
	private final double rezervovanoPolObchSkl;
	private final double rezervovanoFirma;
	private final double rezervovanoFirmaSkl;
	private final double rezervovanoVseFirma;
	private final double rezervovanoVseFirmaSkl;
	private final double rezervovanoVseOstFirma;
	private final double rezervovanoVseOstFirmaSkl;
	private final double rezervovanoCelkem;
	private final double rezervovanoCelkemSkl;

	/**
	 * These stay 0.0 when the array has no optional tail or when those entries are null.
	 */
	private double obp;
	private double obv;

	public StavSkladuAgg(BigDecimal[] array) {
		// Entries 0 to 16 are required and map to the fields in declaration order. A null among
		// them throws NullPointerException, and doubleValue may lose BigDecimal precision.
		int i = 0;
		this.sadaMj = array[i++].doubleValue();
		this.mnozMjDb = array[i++].doubleValue();
		this.stavMj = array[i++].doubleValue();
		this.stavSkladuMj = array[i++].doubleValue();
		this.dostupMj = array[i++].doubleValue();
		this.rezervMj = array[i++].doubleValue();
		this.pozadavky = array[i++].doubleValue();
		this.rezervovanoPolObch = array[i++].doubleValue();
		this.rezervovanoPolObchSkl = array[i++].doubleValue();
		this.rezervovanoFirma = array[i++].doubleValue();
		this.rezervovanoFirmaSkl = array[i++].doubleValue();
		this.rezervovanoVseFirma = array[i++].doubleValue();
		this.rezervovanoVseFirmaSkl = array[i++].doubleValue();
		this.rezervovanoVseOstFirma = array[i++].doubleValue();
		this.rezervovanoVseOstFirmaSkl = array[i++].doubleValue();
		this.rezervovanoCelkem = array[i++].doubleValue();
		this.rezervovanoCelkemSkl = array[i++].doubleValue();

		// volitelne hodnoty obp a obv na konci pole
		if (i < array.length) {
			BigDecimal bsObp = array[i++];
			if (bsObp != null) {
				obp = bsObp.doubleValue();
			}
			BigDecimal bdObv = array[i];
			if (bdObv != null) {
				obv = bdObv.doubleValue();
			}
		}
	}

	public boolean isSada() {
		// A sadaMj of zero or below means the item is not a set.
		return sadaMj > 0;
	}

	public double getMnozMjDb() {
		return mnozMjDb;
	}

	public double getStavMj() {
		return stavMj;
	}

	public double getStavSkladuMj() {
		return stavSkladuMj;
	}

	public double getDostupMj() {
		return dostupMj;
	}

	public double getRezervMj() {
		return rezervMj;
	}

	public double getPozadavky() {
		return pozadavky;
	}

	public double getRezervovanoPolObch() {
		return rezervovanoPolObch;
	}

	public double getRezervovanoPolObchSkl() {
		return rezervovanoPolObchSkl;
	}

	public double getRezervovanoFirma() {
		return rezervovanoFirma;
	}

	public double getRezervovanoFirmaSkl() {
		return rezervovanoFirmaSkl;
	}

	public double getRezervovanoVseFirma() {
		return rezervovanoVseFirma;
	}

	public double getRezervovanoVseFirmaSkl() {
		return rezervovanoVseFirmaSkl;
	}

	public double getRezervovanoVseOstFirma() {
		return rezervovanoVseOstFirma;
	}

	public double getRezervovanoVseOstFirmaSkl() {
		return rezervovanoVseOstFirmaSkl;
	}

	public double getRezervovanoCelkem() {
		return rezervovanoCelkem;
	}

	public double getRezervovanoCelkemSkl() {
		return rezervovanoCelkemSkl;
	}

	public double getObp() {
		return obp;
	}

	public double getObv() {
		return obv;
	}

}
