/*
 * A JPA entity for table wReport that describes a report by its code, name, form code, attachment
 * name, flags, ordering and locale strings. It links lazily to a PrilohaUcto, a Stat and a
 * TypOrganizace, and it owns a set of UctoExtId rows. Three columns (PocetPriloh,
 * VersionForCaching and Configurable) are mapped as read-only, so their values come only from the
 * database and Hibernate never writes them. Setters record the old value, assign the new one and
 * then fire a property change under the matching name constant. The extIds getter fires a
 * property-access event before it returns the live set.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.VersionForCachingable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.uses.TypOrganizace;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wReport")
@SequenceGenerator(name = "SEQ_WREPORT", sequenceName = "seq_wReport", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Report extends WSVersionedValueObject implements ExtIdsHaving, VersionForCachingable {
	private static final Logger LOG = LoggerFactory.getLogger(Report.class);

	public static final boolean CACHEABLE = true;
	
	public static final String KOD = "kod";
	
	public static final String NAZEV = "nazev";
	
	public static final String FORM_INFO_CODE = "formInfoCode";
	
	public static final String NAZEV_PRILOHY = "nazevPrilohy";
	public static final String ROZSIRITELNY = "rozsiritelny";
	public static final String SUMOVANY = "sumovany";
	public static final String ORDERING = "ordering";
	public static final String ADDON_LOCALES = "addonLocales";
	public static final String PREDVYBRANY_POCET_K = "predvybranyPocetK";
	public static final String POCET_PRILOH = "pocetPriloh";
	public static final String VERSION_FOR_CACHING = "versionForCaching";
	public static final String CONFIGURABLE = "configurable";
	public static final String HLAVNI_REPORT = "hlavniReport";

	public static final String STAT = "stat";

	public static final String TYP_ORGANIZACE = "typOrganizace";
	
	public static final String EXT_IDS_SET = "extIds";

	private String kod;
	private String nazev;
	private String formInfoCode;
	private String nazevPrilohy;
	private boolean rozsiritelny;
	private boolean sumovany;
	private String ordering;
	private String addonLocales;
	private String predvybranyPocetK;
	private int pocetPriloh;
	private int versionForCaching;
	private boolean configurable;
	private PrilohaUcto hlavniReport;
	private Stat stat;
	private TypOrganizace typOrganizace;
	private Set<UctoExtId> extIds = new LinkedHashSet<>();

	/**
	 * The superclass defaults are applied first. Then both flags are set to false and both
	 * counters to 0, so a new instance matches the column defaults that the DDL declares.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
		
		this.rozsiritelny = false;
		this.sumovany = false;
		this.pocetPriloh = 0;
		this.versionForCaching = 0;
		this.configurable = false;
	}

	/**
	 * The method is overridden only to attach the id mapping. With allocationSize = 1, each insert
	 * takes exactly one value from seq_wReport and none are cached in memory.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WREPORT")
	@Column(name = "IdReport")
	public int getId() {
		return super.getId();
	}

	@Column(name = "Kod", nullable = false)
	public String getKod(){
		return kod;
	}
	
	public void setKod(String kod){
		String newValue = kod;
		String oldValue = this.kod;
		this.kod = newValue;
		firePropertyChange(KOD, oldValue, newValue);
	}

	@Column(name = "Nazev", nullable = false, columnDefinition = "varchar (255) not null")
	public String getNazev(){
		return nazev;
	}
	
	public void setNazev(String nazev){
		String newValue = nazev;
		String oldValue = this.nazev;
		this.nazev = newValue;
		firePropertyChange(NAZEV, oldValue, newValue);
	}

	@Column(name = "FormInfoCode", nullable = false, columnDefinition = "varchar (255) not null")
	public String getFormInfoCode(){
		return formInfoCode;
	}
	
	public void setFormInfoCode(String formInfoCode){
		String newValue = formInfoCode;
		String oldValue = this.formInfoCode;
		this.formInfoCode = newValue;
		firePropertyChange(FORM_INFO_CODE, oldValue, newValue);
	}

	@Column(name = "NazevPrilohy", columnDefinition = "varchar (50)")
	public String getNazevPrilohy(){
		return nazevPrilohy;
	}
	
	public void setNazevPrilohy(String nazevPrilohy){
		String newValue = nazevPrilohy;
		String oldValue = this.nazevPrilohy;
		this.nazevPrilohy = newValue;
		firePropertyChange(NAZEV_PRILOHY, oldValue, newValue);
	}

	/**
	 * The column default of false matters only for rows that are inserted outside Hibernate,
	 * because Hibernate always writes the primitive field's value.
	 */
	@Column(name = "Rozsiritelny", columnDefinition = "boolean Default false")
	public boolean isRozsiritelny(){
		return rozsiritelny;
	}
	
	public void setRozsiritelny(boolean rozsiritelny){
		boolean newValue = rozsiritelny;
		boolean oldValue = this.rozsiritelny;
		this.rozsiritelny = newValue;
		firePropertyChange(ROZSIRITELNY, oldValue, newValue);
	}

	@Column(name = "Sumovany", columnDefinition = "boolean Default false")
	public boolean isSumovany(){
		return sumovany;
	}
	
	public void setSumovany(boolean sumovany){
		boolean newValue = sumovany;
		boolean oldValue = this.sumovany;
		this.sumovany = newValue;
		firePropertyChange(SUMOVANY, oldValue, newValue);
	}

	@Column(name = "Ordering", columnDefinition = "varchar (255)")
	public String getOrdering(){
		return ordering;
	}
	
	public void setOrdering(String ordering){
		String newValue = ordering;
		String oldValue = this.ordering;
		this.ordering = newValue;
		firePropertyChange(ORDERING, oldValue, newValue);
	}

	@Column(name = "AddonLocales", columnDefinition = "varchar (255)")
	public String getAddonLocales(){
		return addonLocales;
	}
	
	public void setAddonLocales(String addonLocales){
		String newValue = addonLocales;
		String oldValue = this.addonLocales;
		this.addonLocales = newValue;
		firePropertyChange(ADDON_LOCALES, oldValue, newValue);
	}

	@Column(name = "PredvybranyPocetK", columnDefinition = "varchar (50)")
	public String getPredvybranyPocetK(){
		return predvybranyPocetK;
	}
	
	public void setPredvybranyPocetK(String predvybranyPocetK){
		String newValue = predvybranyPocetK;
		String oldValue = this.predvybranyPocetK;
		this.predvybranyPocetK = newValue;
		firePropertyChange(PREDVYBRANY_POCET_K, oldValue, newValue);
	}

	/**
	 * Because of insertable = false and updatable = false, Hibernate leaves this column out of its
	 * INSERT and UPDATE statements. After an insert, the stored value is the database default of
	 * 0, and setPocetPriloh changes only the in-memory copy and fires an event, but nothing is
	 * persisted. A reload picks up whatever the database holds.
	 */
	@Column(name = "PocetPriloh", columnDefinition = "integer Default 0", insertable = false, updatable = false)
	public int getPocetPriloh(){
		return pocetPriloh;
	}
	
	public void setPocetPriloh(int pocetPriloh){
		int newValue = pocetPriloh;
		int oldValue = this.pocetPriloh;
		this.pocetPriloh = newValue;
		firePropertyChange(POCET_PRILOH, oldValue, newValue);
	}

	/**
	 * This column is read-only in the same way as PocetPriloh: the value is never written by
	 * Hibernate. It is not null, with a default of 0, so a freshly inserted row reads back 0 until
	 * something outside this mapping changes it.
	 */
	@Column(name = "VersionForCaching", nullable = false, columnDefinition = "integer not null Default 0", insertable = false, updatable = false)
	public int getVersionForCaching(){
		return versionForCaching;
	}
	
	public void setVersionForCaching(int versionForCaching){
		int newValue = versionForCaching;
		int oldValue = this.versionForCaching;
		this.versionForCaching = newValue;
		firePropertyChange(VERSION_FOR_CACHING, oldValue, newValue);
	}

	/**
	 * This column is also read-only for Hibernate: the setter only updates the field and notifies
	 * listeners, and the stored value stays at the database default of false unless it is changed
	 * elsewhere.
	 */
	@Column(name = "Configurable", nullable = false, columnDefinition = "boolean not null Default false", insertable = false, updatable = false)
	public boolean isConfigurable(){
		return configurable;
	}
	
	public void setConfigurable(boolean configurable){
		boolean newValue = configurable;
		boolean oldValue = this.configurable;
		this.configurable = configurable;
		firePropertyChange(CONFIGURABLE, oldValue, newValue);
	}

	/**
	 * The relation is optional, so IdPriloha may be null. The PrilohaUcto is loaded by a separate
	 * select behind a proxy, which means accessing it outside an open session can fail for a proxy
	 * that was never initialised.
	 */
	@ManyToOne
	@JoinColumn(name = "IdPriloha")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public PrilohaUcto getHlavniReport(){
		return hlavniReport;
	}
	
	public void setHlavniReport(PrilohaUcto hlavniReport){
		PrilohaUcto newValue = hlavniReport;
		PrilohaUcto oldValue = this.hlavniReport;
		this.hlavniReport = newValue;
		firePropertyChange(HLAVNI_REPORT, oldValue, newValue);
	}

	@ManyToOne
	@JoinColumn(name = "IdStatu")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stat getStat(){
		return stat;
	}
	
	public void setStat(Stat stat){
		Stat newValue = stat;
		Stat oldValue = this.stat;
		this.stat = newValue;
		firePropertyChange(STAT, oldValue, newValue);
	}

	@ManyToOne
	@JoinColumn(name = "IdTypOrg")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypOrganizace getTypOrganizace(){
		return typOrganizace;
	}
	
	public void setTypOrganizace(TypOrganizace typOrganizace){
		TypOrganizace newValue = typOrganizace;
		TypOrganizace oldValue = this.typOrganizace;
		this.typOrganizace = newValue;
		firePropertyChange(TYP_ORGANIZACE, oldValue, newValue);
	}
	
	@Override
	@OneToMany(mappedBy = "report", orphanRemoval = true)
    @Cascade({CascadeType.ALL})
    @LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "idReport is not null")
	public Set<UctoExtId> getExtIds() {
		firePropertyAccess(EXT_IDS_SET, extIds);
		return extIds;
	}

	/**
	 * Replaces the reference to the set without firing any property event, in contrast to the
	 * scalar setters.
	 */
	public void setExtIds(Set<UctoExtId> extIds) {
		this.extIds = extIds;
	}
	
}
