/*
 * A JPA entity mapped to table dElbanFormat, extending RokCiselnik, that stores settings for
 * electronic banking formats. For statements, domestic orders and foreign orders it keeps a short
 * value and a longer format string, plus the statement encoding and whether a BIC is required. Ids
 * come one at a time from sequence seq_dElbanFormat. Hibernate fetches uninitialized instances in
 * batches of up to 30 and keeps them in the second-level cache. Setters fire property changes
 * under the name constants, as in other entities of this package.
 */
package cz.talretro.vo.dok;

import cz.talretro.service.util.CiselnikFormatUtil;
import cz.talretro.vo.RokCiselnik;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * dElbanFormat
 */
@Entity
@Table(name = "dElbanFormat")
@SequenceGenerator(name = "SEQ_DELBANFORMAT", sequenceName = "seq_dElbanFormat", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class ElBanFormat extends RokCiselnik {

	private static final Logger LOG = LoggerFactory.getLogger(ElBanFormat.class);

	public static final boolean CACHEABLE = true;

	// pro filtrace
	public static final String PRI_VYPIS = "priVypis";
	/**
	 * The constants equal the Java property names used in firePropertyChange. Statement,
	 * domestic-order and foreign-order settings each come as a pri... and format... pair.
	 */
	public static final String PRI_PRIKAZ = "priPrikaz";
	public static final String PRI_PRIKAZ_ZAHR = "priPrikazZahr";
	public static final String FORMAT_VYPIS = "formatVypis";
	public static final String FORMAT_PRIKAZ = "formatPrikaz";
	public static final String FORMAT_PRIKAZ_ZAHR = "formatPrikazZahr";
	public static final String KODOVANI_VYPIS = "kodovaniVypis";
	public static final String BIC_POVINNY = "bicPovinny";

	private String priVypis; 
	private String priPrikaz;
	private String priPrikazZahr; 
	private String formatVypis; 
	private String formatPrikaz; 
	private String formatPrikazZahr; 
	private String kodovaniVypis; 
	/**
	 * Primitive boolean backed by a not-null column with default true. The Java default is set to
	 * true in initDefaults to match.
	 */
	private boolean bicPovinny;

	/**
	 * The superclass defaults run first, then bicPovinny becomes true, so new rows require a BIC
	 * unless it is switched off.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
		bicPovinny = true;
	}

	/**
	 * The display text comes from CiselnikFormatUtil.formatToNazevOrKod instead of the field
	 * values, so lists show the same text as other RokCiselnik entries.
	 */
	@Override
	public String toString() {
		return CiselnikFormatUtil.formatToNazevOrKod(this);
	}

	/**
	 * Overridden only to attach the id mapping to column IdElbanFormat with allocationSize 1, so
	 * each insert takes the next sequence value.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DELBANFORMAT")
	@Column(name = "IdElbanFormat")
	public int getId() {
		return super.getId();
	}

	/**
	 * The three pri... columns are varchar(50), while the format... columns allow varchar(255).
	 */
	@Column(name = "PriVypis", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getPriVypis() {
		return priVypis;
	}
	
	public void setPriVypis(String priVypis) {
		String _old = this.priVypis;
		this.priVypis = priVypis;
		firePropertyChange(PRI_VYPIS, _old, priVypis);
	}

	@Column(name = "PriPrikaz", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getPriPrikaz() {
		return priPrikaz;
	}

	public void setPriPrikaz(String priPrikaz) {
		String _old = this.priPrikaz;
		this.priPrikaz = priPrikaz;
		firePropertyChange(PRI_PRIKAZ, _old, priPrikaz);
	}

	@Column(name = "PriPrikazZahr", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getPriPrikazZahr() {
		return priPrikazZahr;
	}

	public void setPriPrikazZahr(String priPrikazZahr) {
		String _old = this.priPrikazZahr;
		this.priPrikazZahr = priPrikazZahr;
		firePropertyChange(PRI_PRIKAZ_ZAHR, _old, priPrikazZahr);
	}

	/**
	 * Nullable varchar(255), so a format string may be absent or up to 255 characters.
	 */
	@Column(name = "FormatVypis", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getFormatVypis() {
		return formatVypis;
	}

	public void setFormatVypis(String formatVypis) {
		String _old = this.formatVypis;
		this.formatVypis = formatVypis;
		firePropertyChange(FORMAT_VYPIS, _old, formatVypis);
	}
	
	@Column(name = "FormatPrikaz", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getFormatPrikaz() {
		return formatPrikaz;
	}

	public void setFormatPrikaz(String formatPrikaz) {
		String _old = this.formatPrikaz;
		this.formatPrikaz = formatPrikaz;
		firePropertyChange(FORMAT_PRIKAZ, _old, formatPrikaz);
	}

	@Column(name = "FormatPrikazZahr", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getFormatPrikazZahr() {
		return formatPrikazZahr;
	}
	
	public void setFormatPrikazZahr(String formatPrikazZahr) {
		String _old = this.formatPrikazZahr;
		this.formatPrikazZahr = formatPrikazZahr;
		firePropertyChange(FORMAT_PRIKAZ_ZAHR, _old, formatPrikazZahr);
	}
	
	/**
	 * Nullable varchar(50) holding the statement encoding name as plain text; nothing here checks
	 * it against known charsets.
	 */
	@Column(name = "KodovaniVypis", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getKodovaniVypis() {
		return kodovaniVypis;
	}
	
	public void setKodovaniVypis(String kodovaniVypis) {
		String _old = this.kodovaniVypis;
		this.kodovaniVypis = kodovaniVypis;
		firePropertyChange(KODOVANI_VYPIS, _old, kodovaniVypis);
	}
	
	@Column(name = "BicPovinny", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isBicPovinny() {
		return this.bicPovinny;
	}
	
	/**
	 * The old value is read before assignment so the fired event carries both states, e.g. true to
	 * false when a BIC stops being required.
	 */
	public void setBicPovinny(boolean bicPovinny) {
		boolean _old = this.bicPovinny;
		this.bicPovinny = bicPovinny;
		firePropertyChange(BIC_POVINNY, _old, bicPovinny);
	}
}
