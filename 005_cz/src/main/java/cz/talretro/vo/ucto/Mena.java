/*
 * Maps table uMeny as a cached RokCiselnik entity with an optional symbol, a required kurzMnozstvi
 * value and an optional text code, each reported through firePropertyChange when set.
 * getSymbolOrKod gives a display value that falls back to the inherited kod.
 */
package cz.talretro.vo.ucto;

import cz.talretro.vo.RokCiselnik;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "uMeny")
@SequenceGenerator(name = "SEQ_UMENY", sequenceName = "seq_uMeny", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Mena extends RokCiselnik {

	private static final Logger LOG = LoggerFactory.getLogger(Mena.class);

	public final static boolean CACHEABLE = true;

	/**
	 * The _EN constants name the same values differently; the setters fire only the plain names,
	 * and SYMBOL and SYMBOL_EN are the same string.
	 */
	public final static String SYMBOL = "symbol"; // CZ field
	public final static String KURZ_MNOZSTVI = "kurzMnozstvi"; // CZ field
	public final static String ZPUSOB_STAH_KURZ_K = "zpusobStahKurzK"; // CZ field

	public final static String SYMBOL_EN = "symbol"; // EN field
	public final static String KURZ_MNOZSTVI_EN = "exchangeRateAmount"; // EN field
	public final static String ZPUSOB_STAH_KURZ_K_EN = "rateDownloadMethod"; // EN field

	private String symbol;
	private double kurzMnozstvi;
	private String zpusobStahKurzK;

	public Mena() {
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();

		kurzMnozstvi = 0D;
	}

	/**
	 * Not mapped: returns symbol unchanged when it has any non-blank character, otherwise
	 * getKod(); null or "  " yields the kod, while " X " comes back with its spaces.
	 */
	@Transient
	public String getSymbolOrKod() {
		return symbol != null && symbol.trim().length() > 0 ? symbol : getKod();
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_UMENY")
	@Column(name = "IdMeny")
	public int getId() {
		return super.getId();
	}

	@Column(name = "Symbol", nullable = true, unique = false, columnDefinition = "varchar (20)")
	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		String oldValue = this.symbol;
		this.symbol = symbol;
		firePropertyChange(SYMBOL, oldValue, symbol);
	}

	/**
	 * numeric(10,6) keeps four integer and six decimal digits, so values of 10000 or more do not
	 * fit.
	 */
	@Column(name = "KurzMnozstvi", nullable = false, unique = false, columnDefinition = "numeric (10,6) not null Default 0.0")
	public double getKurzMnozstvi() {
		return kurzMnozstvi;
	}

	public void setKurzMnozstvi(double kurzMnozstvi) {
		double oldValue = this.kurzMnozstvi;
		this.kurzMnozstvi = kurzMnozstvi;
		firePropertyChange(KURZ_MNOZSTVI, oldValue, kurzMnozstvi);
	}

	@Column(name = "ZpusobStahKurzK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getZpusobStahKurzK() {
		return zpusobStahKurzK;
	}

	public void setZpusobStahKurzK(String zpusobStahKurzK) {
		String oldValue = this.zpusobStahKurzK;
		this.zpusobStahKurzK = zpusobStahKurzK;
		firePropertyChange(ZPUSOB_STAH_KURZ_K, oldValue, zpusobStahKurzK);
	}

}
