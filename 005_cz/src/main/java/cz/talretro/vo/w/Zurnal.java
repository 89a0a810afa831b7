/*
 * Persistent Hibernate entity for table wZurnal: one journal row per recorded data change. It
 * names the table, the record id and optionally the column, with the new and old values as text,
 * plus the op, transakceK, uziv and datCas values. Each setter stores the value and passes the
 * previous and new value to firePropertyChange under its name constant. The class is marked not
 * cacheable, carries no cache annotation, and takes ids from sequence seq_wZurnal one per insert.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.WSValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.sql.Timestamp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mapovany objekt pro tabulku wZurnal. Vyuziva se pro trackovani zmen v datech aplikace.
 * 
 */
@Entity
@Table(name = "wZurnal")
@SequenceGenerator(
        name = "SEQ_WZURNAL",
        sequenceName = "seq_wZurnal", 
        allocationSize = 1
)
@SuppressWarnings("serial")
public class Zurnal extends WSValueObject {

	private static final Logger LOG = LoggerFactory.getLogger(Zurnal.class);

	/** Identifikace cachebility. */
	public static final boolean CACHEABLE = false;

	/**
	 * Nazvy zaznamu pro notifikacni mechanizmus.
	 */
	public static final String TABULKA = "tabulka";
	/**
	 * Each constant equals the property name derived from its getter, so a rename must change
	 * both.
	 */
	public static final String ID_ZAZNAMU = "idZaznamu";
	public static final String SLOUPEC = "sloupec";
	public static final String NOVA_HOD = "novaHod";
	public static final String STARA_HOD = "staraHod";
	public static final String OP = "op";
	public static final String TRANSAKCE_K = "transakceK";
	public static final String UZIV = "uziv";
	public static final String DAT_CAS = "datCas";

	/**
	 * Tabulka, IdZaznamu and DatCas map to not null columns; the rest may stay null, for example
	 * sloupec when an entry covers a whole record.
	 */
	private String tabulka;
	private Integer idZaznamu;
	private String sloupec;
	private String novaHod;
	private String staraHod;
	private String op;
	private String transakceK;
	private String uziv;
	private Timestamp datCas;

	/**
	 * Adds no defaults of its own, so every journal field starts as null until set.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
	}

	/**
	 * Overridden only to attach the id mapping and the seq_wZurnal generator.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WZURNAL")
	@Column(name="IdZurnal")
	public int getId() {
		return super.getId();
	}

	@Column(name = "Tabulka", nullable = false, unique = false, columnDefinition = "varchar (255) not null")
	public String getTabulka() {
		return this.tabulka;
	}

	/**
	 * Nastavi hodnotu tabulky (objektu), nad kterym byla provedena operace.
	 * 
	 * @param aTabulka
	 *            the aTabulka to set
	 */
	public void setTabulka(String aTabulka) {
		// NOTIF
		String o = this.tabulka;
		this.tabulka = aTabulka;
		this.firePropertyChange(TABULKA, o, aTabulka);
	}

	/**
	 * Integer allows null in memory, but the column is not null, so the id must be set before the
	 * entry is saved.
	 */
	@Column(name = "IdZaznamu", nullable = false, unique = false, columnDefinition = "integer not null")
	public Integer getIdZaznamu() {
		return this.idZaznamu;
	}

	public void setIdZaznamu(Integer aIdZaznamu) {
		// NOTIF
		Integer o = this.idZaznamu;
		this.idZaznamu = aIdZaznamu;
		this.firePropertyChange(ID_ZAZNAMU, o, aIdZaznamu);
	}

	@Column(name = "Sloupec", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getSloupec() {
		return this.sloupec;
	}

	public void setSloupec(String aSloupec) {
		// NOTIF
		String o = this.sloupec;
		this.sloupec = aSloupec;
		this.firePropertyChange(SLOUPEC, o, aSloupec);
	}

	/**
	 * Values are held as strings in text columns, so a change of any column type is journaled as
	 * its text form, and the length is not capped the way varchar columns are.
	 */
	@Column(name = "NovaHod", nullable = true, unique = false, columnDefinition = "text")
	public String getNovaHod() {
		return this.novaHod;
	}

	public void setNovaHod(String aNovaHod) {
		// NOTIF
		String o = this.novaHod;
		this.novaHod = aNovaHod;
		this.firePropertyChange(NOVA_HOD, o, aNovaHod);
	}

	@Column(name = "StaraHod", nullable = true, unique = false, columnDefinition = "text")
	public String getStaraHod() {
		return this.staraHod;
	}

	public void setStaraHod(String aStaraHod) {
		// NOTIF
		String o = this.staraHod;
		this.staraHod = aStaraHod;
		this.firePropertyChange(STARA_HOD, o, aStaraHod);
	}

	/**
	 * Limited to 50 characters by the column definition, the same as TransakceK.
	 */
	@Column(name = "Op", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getOp() {
		return this.op;
	}

	public void setOp(String aOp) {
		// NOTIF
		String o = this.op;
		this.op = aOp;
		this.firePropertyChange(OP, o, aOp);
	}

	@Column(name = "TransakceK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTransakceK() {
		return this.transakceK;
	}

	public void setTransakceK(String aTransakceK) {
		// NOTIF
		String o = this.transakceK;
		this.transakceK = aTransakceK;
		this.firePropertyChange(TRANSAKCE_K, o, aTransakceK);
	}

	/**
	 * Limited to 63 characters by the column definition; a longer user name is rejected or cut by
	 * the database, not by this class.
	 */
	@Column(name = "Uziv", nullable = true, unique = false, columnDefinition = "varchar (63)")
	public String getUziv() {
		return this.uziv;
	}

	/**
	 * Nastavi hodnotu uzivatele, ktery operaci provedl.
	 * 
	 * @param aUziv
	 *            the aUziv to set
	 */
	public void setUziv(String aUziv) {
		// NOTIF
		String o = this.uziv;
		this.uziv = aUziv;
		this.firePropertyChange(UZIV, o, aUziv);
	}

	/**
	 * A Timestamp in a not null timestamp column, so it keeps the full time of the change and must
	 * be set before saving.
	 */
	@Column(name = "DatCas", nullable = false, unique = false, columnDefinition = "timestamp not null")
	public Timestamp getDatCas() {
		return this.datCas;
	}

	/**
	 * @param aDatCas
	 *            the aDatCas to set
	 */
	public void setDatCas(Timestamp aDatCas) {
		// NOTIF
		Timestamp o = this.datCas;
		// Same three-step order as the other setters: previous value captured, field assigned,
		// change reported.
		this.datCas = aDatCas;
		this.firePropertyChange(DAT_CAS, o, aDatCas);
	}

}
