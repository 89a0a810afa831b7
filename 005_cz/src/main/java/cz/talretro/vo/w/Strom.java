/*
 * Persistent record in table wStrom that extends RokCiselnik with a required tabulka name, a
 * primarni flag defaulting to true, an optional idzaznamu and a reference to a Uzivatel row. Each
 * setter passes old and new values to the inherited firePropertyChange. The id comes from
 * seq_wStrom, one value per insert.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.Uzivatelable;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wStrom")
@SequenceGenerator(name = "SEQ_WSTROM", sequenceName = "seq_wStrom", allocationSize = 1)
public class Strom extends RokCiselnik implements Uzivatelable {
	private static final Logger LOG = LoggerFactory.getLogger(Strom.class);
	public static final boolean CACHEABLE = false;
	public static final String TABULKA = "tabulka";
	public static final String PRIMARNI = "primarni";
	public static final String IDZAZNAMU = "idzaznamu";
	public static final String UZIVATEL = "uzivatel";
	private String tabulka;
	private boolean primarni;
	/**
	 * Integer rather than int, so a missing record id is null instead of 0.
	 */
	private Integer idzaznamu;
	private Uzivatel uzivatel;

	@Override
	protected void initDefaults() {
		super.initDefaults();
		// Mirrors the column default true, so new in-memory objects agree with the database
		// default.
		primarni = true;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WSTROM")
	@Column(name = "IdStrom")
	public int getId() {
		return super.getId();
	}

	/**
	 * Required and at most 63 characters; must be set before flush.
	 */
	@Column(name = "Tabulka", nullable = false, unique = false, columnDefinition = "varchar (63) not null")
	public String getTabulka() {
		return tabulka;
	}

	public void setTabulka(String tabulka) {
		final String newValue = tabulka;
		final String oldValue = this.tabulka;
		this.tabulka = newValue;
		firePropertyChange("tabulka", oldValue, newValue);
	}

	@Column(name = "Primarni", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isPrimarni() {
		return primarni;
	}

	public void setPrimarni(boolean primarni) {
		final boolean newValue = primarni;
		final boolean oldValue = this.primarni;
		this.primarni = newValue;
		firePropertyChange("primarni", oldValue, newValue);
	}

	@Column(name = "Idzaznamu", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getIdzaznamu() {
		return idzaznamu;
	}

	public void setIdzaznamu(Integer idzaznamu) {
		final Integer newValue = idzaznamu;
		final Integer oldValue = this.idzaznamu;
		this.idzaznamu = newValue;
		firePropertyChange("idzaznamu", oldValue, newValue);
	}

	/**
	 * Foreign key column IdUziv, nullable by default; the user row is fetched with a separate
	 * select rather than a join, and a proxy is requested for the reference.
	 */
	@ManyToOne
	@JoinColumn(name = "IdUziv")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Uzivatel getUzivatel() {
		return uzivatel;
	}

	public void setUzivatel(Uzivatel uzivatel) {
		// Only this reference is replaced; nothing on the Uzivatel side is updated.
		final Uzivatel newValue = uzivatel;
		final Uzivatel oldValue = this.uzivatel;
		this.uzivatel = newValue;
		firePropertyChange("uzivatel", oldValue, newValue);
	}

}
