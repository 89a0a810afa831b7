/*
 * Persistent record in table wSablonaMail that adds four optional strings, beanKeys, textSablona,
 * defaultFrom and subject, to what Ciselnik provides. Mapping sits on the getters, and the id
 * comes from seq_wSablonaMail one value per insert into column Idsablona. Each setter passes old
 * and new values to the inherited firePropertyChange.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.Ciselnik;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wSablonaMail")
@SequenceGenerator(name = "SEQ_WSABLONAMAIL", sequenceName = "seq_wSablonaMail", allocationSize = 1)
public class SablonaMail extends Ciselnik {
	private static final Logger LOG = LoggerFactory.getLogger(SablonaMail.class);
	public static final boolean CACHEABLE = false;
	/**
	 * Each constant equals the field name and the literal its setter fires, so they must be
	 * renamed together.
	 */
	public static final String BEAN_KEYS = "beanKeys";
	public static final String TEXT_SABLONA = "textSablona";
	public static final String DEFAULT_FROM = "defaultFrom";
	public static final String SUBJECT = "subject";
	private String beanKeys;
	private String textSablona;
	private String defaultFrom;
	private String subject;

	@Override
	protected void initDefaults() {
		// Only delegates, so all four strings start null.
		super.initDefaults();
	}

	/**
	 * The column name is Idsablona, with a lower-case s, unlike the IdSablony column of Sablona.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WSABLONAMAIL")
	@Column(name = "Idsablona")
	public int getId() {
		return super.getId();
	}

	/**
	 * BeanKeys and TextSablona are unbounded text; DefaultFrom and Subject are varchar(255), so
	 * only the latter two refuse values longer than 255 characters.
	 */
	@Column(name = "BeanKeys", nullable = true, unique = false, columnDefinition = "text")
	public String getBeanKeys() {
		return beanKeys;
	}

	public void setBeanKeys(String beanKeys) {
		final String newValue = beanKeys;
		// The old value is captured before the assignment so the event carries the previous
		// string, e.g. ("beanKeys", null, "k") on the first set.
		final String oldValue = this.beanKeys;
		this.beanKeys = newValue;
		firePropertyChange("beanKeys", oldValue, newValue);
	}

	@Column(name = "TextSablona", nullable = true, unique = false, columnDefinition = "text")
	public String getTextSablona() {
		return textSablona;
	}

	public void setTextSablona(String textSablona) {
		final String newValue = textSablona;
		final String oldValue = this.textSablona;
		this.textSablona = newValue;
		firePropertyChange("textSablona", oldValue, newValue);
	}

	@Column(name = "DefaultFrom", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getDefaultFrom() {
		return defaultFrom;
	}

	public void setDefaultFrom(String defaultFrom) {
		final String newValue = defaultFrom;
		final String oldValue = this.defaultFrom;
		this.defaultFrom = newValue;
		firePropertyChange("defaultFrom", oldValue, newValue);
	}

	@Column(name = "Subject", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		final String newValue = subject;
		final String oldValue = this.subject;
		this.subject = newValue;
		firePropertyChange("subject", oldValue, newValue);
	}

}
