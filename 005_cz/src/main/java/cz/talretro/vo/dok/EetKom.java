/*
 * A JPA entity mapped to table dEetKom that stores one EET communication record tied to a document
 * by idDokl, with its form id, version and module code. It holds the first and last send times,
 * the communication mode and type, fault and warning text, the sent and received message bodies
 * (first and last), and the monetary totals of the receipt. The JPA annotations sit on the
 * getters, together with @Id, so the provider uses property access and loads values through the
 * setters. Each setter keeps the old value, assigns the new one and fires a property change under
 * the matching name constant. isSubModul is computed from formId and never stored.
 */
package cz.talretro.vo.dok;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.vyk.DoklVykazAPI;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.sql.Timestamp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Communication class to check EET communication parameters send/received by application.
 */
@Entity
@Table(name = "dEetKom")
@SequenceGenerator(name = "SEQ_DEETKOM", sequenceName = "seq_dEetKom", allocationSize = 1)
public class EetKom extends WSValueObject implements DoklVykazAPI {

	private static final Logger LOG = LoggerFactory.getLogger(EetKom.class);
	
	public static final boolean CACHEABLE = false;

	// properties
	public static final String ID_DOKL = "idDokl";
	/**
	 * Each constant spells the Java property name, not the column name, e.g. FORM_ID is "formId"
	 * while the column is "FormId". The setters pass these names to firePropertyChange, so a
	 * renamed field needs its constant renamed too, or listeners keep hearing the old name.
	 */
	public static final String FORM_ID = "formId";
	public static final String VERZE = "verze";
	public static final String MODUL = "modul";
	public static final String STORNO = "storno";
	public static final String CAS = "cas";
	public static final String CAS_POSL = "casPosl";
	public static final String EET_MOD_K = "eetModK";
	public static final String EET_TYP_K = "eetTypK";
	public static final String CHYBA = "chyba";
	public static final String VAROVANI = "varovani";
	public static final String ZPRAVA = "zprava";
	public static final String ODPOVED = "odpoved";
	public static final String ZPRAVA_POSL = "zpravaPosl";
	public static final String ODPOVED_POSL = "odpovedPosl";
	public static final String CELK_TRZBA = "celkTrzba";
	public static final String SUM_OSV = "sumOsv";
	public static final String SUM_ZKL_ZAKL = "sumZklZakl";
	public static final String SUM_DPH_ZAKL = "sumDphZakl";
	public static final String SUM_ZKL_SNIZ = "sumZklSniz";
	public static final String SUM_DPH_SNIZ = "sumDphSniz";
	public static final String SUM_ZKL_SNIZ_2 = "sumZklSniz2";
	public static final String SUM_DPH_SNIZ_2 = "sumDphSniz2";
	public static final String CEST_SLUZ = "cestSluz";
	public static final String POUZIT_ZBOZ_1 = "pouzitZboz1";
	public static final String POUZIT_ZBOZ_2 = "pouzitZboz2";
	public static final String POUZIT_ZBOZ_3 = "pouzitZboz3";
	public static final String URCENO_CERP_ZUCT = "urcenoCerpZuct";
	public static final String CERP_ZUCT = "cerpZuct";

	/**
	 * Primitive int starts at 0, the same value as the column default "integer not null Default
	 * 0".
	 */
	private int idDokl;
	private Integer formId;
	private Integer verze;
	private String modul; // DKL=document vs. AML = webareal
	private boolean storno;
	private Timestamp cas; // Date-time of receipt creation fis:Datum_Trzby
	private Timestamp casPosl; // Date-time of PKP code eet:PKP = last sent
	private String eetModK; // EET mód komunikace
	private String eetTypK; // EET typ komunikace B|0|1|P|T|S|N|Z
	private String chyba; // EET fault bkp:Chyba or varovani
	private String varovani; // EET warning
	private String zprava; // EET send message data
	private String odpoved; // EET response message data
	private String zpravaPosl; // EET last send message data
	private String odpovedPosl; // EET last response message data
	/**
	 * Amount fields are boxed Doubles, so null stands for a NULL column value rather than zero.
	 */
	private Double celkTrzba; // fis:Celk_Trzba
	private Double sumOsv; // fis:Rezim == 1 & fis:Typ_Tržby == 3
	private Double sumZklZakl; // fis:Zakl_Zakl_Dan fis:Zakl_Dan1
	private Double sumDphZakl; // fis:Dan_Zakl fis:Dan1
	private Double sumZklSniz; // fis:Zakl_Snizena_Sazba
	private Double sumDphSniz; // fis:Dan_Snizena_Sazba
	private Double sumZklSniz2; // fis:Zakl_Snizena_Sazba2
	private Double sumDphSniz2; // fis:Dan_Snizena_Sazba2
	private Double cestSluz;
	private Double pouzitZboz1;
	private Double pouzitZboz2;
	private Double pouzitZboz3;
	private Double urcenoCerpZuct;
	private Double cerpZuct;

	/**
	 * Calls the superclass defaults first, then resets idDokl to 0 and storno to false so a new
	 * instance matches the column defaults declared below.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
		idDokl = 0;
		storno = false;
	}

	@Override
	@Transient
	public boolean isSubModul() {
		return UctoFormConstants.FAV_PRODEJKY_ID == getFormId() || UctoFormConstants.BAN_ZAPOCTY_ID == getFormId();
	}
	
	/**
	 * Overridden only to attach the id mapping. Keys come from sequence seq_dEetKom with
	 * allocationSize 1, so every insert takes the next sequence value with no preallocated block.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DEETKOM")
	@Column(name = "Ideetkom")
	public int getId() {
		return super.getId();
	}

	/**
	 * Declared not null with default 0, so a record saved without a document link carries 0 rather
	 * than NULL.
	 */
	@Override
	@Column(name = "IdDokl", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
	public int getIdDokl() {
		return idDokl;
	}

	/**
	 * The old value must be read before the assignment; if it were read afterwards, old and new
	 * would be equal and the change event would report no change.
	 */
	@Override
	public void setIdDokl(int idDokl) {
		int _old = this.idDokl;
		this.idDokl = idDokl;
		firePropertyChange(ID_DOKL, _old, idDokl);
	}

	/**
	 * The column is not null, but the field is a boxed Integer. A null formId must be replaced by
	 * a real value before the entity is persisted.
	 */
	@Column(name = "FormId", nullable = false, unique = false, columnDefinition = "integer not null")
	public Integer getFormId() {
		return formId;
	}
	
	public void setFormId(Integer formId) {
		Integer _old = this.formId;
		this.formId = formId;
		firePropertyChange(FORM_ID, _old, formId);
	}

	/**
	 * Not-null integer column, so verze needs a value before saving, like formId.
	 */
	@Column(name = "Verze", nullable = false, unique = false, columnDefinition = "integer not null")
	public Integer getVerze() {
		return verze;
	}
	
	public void setVerze(Integer verze) {
		Integer _old = this.verze;
		this.verze = verze;
		firePropertyChange(VERZE, _old, verze);
	}
	
	/**
	 * The column is varchar(3) and not null, so the module code must be set and at most three
	 * characters long.
	 */
	@Override
	@Column(name = "Modul", nullable = false, unique = false, columnDefinition = "varchar (3) not null")
	public String getModul() {
		return modul;
	}

	@Override
	public void setModul(String modul) {
		String _old = this.modul;
		this.modul = modul;
		firePropertyChange(MODUL, _old, modul);
	}

	/**
	 * The column allows NULL and defaults to false, while the Java side is a primitive boolean
	 * that initDefaults sets to false.
	 */
	@Column(name = "Storno", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isStorno() {
		return storno;
	}

	public void setStorno(boolean storno) {
		boolean _old = this.storno;
		this.storno = storno;
		firePropertyChange(STORNO, _old, storno);
	}

	/**
	 * Maps to a plain timestamp column. The value is a java.sql.Timestamp, so it keeps sub-second
	 * precision as far as the column supports it.
	 */
	@Column(name = "Cas", nullable = true, unique = false, columnDefinition = "timestamp")
	public Timestamp getCas() {
		return cas;
	}

	public void setCas(Timestamp cas) {
		Timestamp _old = this.cas;
		this.cas = cas;
		firePropertyChange(CAS, _old, cas);
	}

	/**
	 * Holds the time of the last send, alongside cas for the original one. Together they separate
	 * a repeated transmission from the first.
	 */
	@Column(name = "CasPosl", nullable = true, unique = false, columnDefinition = "timestamp")
	public Timestamp getCasPosl() {
		return casPosl;
	}

	public void setCasPosl(Timestamp casPosl) {
		Timestamp _old = this.casPosl;
		this.casPosl = casPosl;
		firePropertyChange(CAS_POSL, _old, casPosl);
	}
	
	@Column(name = "EetModK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getEetModK() {
		return eetModK;
	}
	
	public void setEetModK(String eetModK) {
		String _old = this.eetModK;
		this.eetModK = eetModK;
		firePropertyChange(EET_MOD_K, _old, eetModK);
	}

	/**
	 * Stored as varchar(50) even though the field comment lists single-character codes, so longer
	 * text fits as well.
	 */
	@Column(name = "EetTypK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getEetTypK() {
		return eetTypK;
	}
	
	public void setEetTypK(String eetTypK) {
		String _old = this.eetTypK;
		this.eetTypK = eetTypK;
		firePropertyChange(EET_TYP_K, _old, eetTypK);
	}
	
	/**
	 * Fault text is limited to varchar(255), and so are warnings; longer fault messages will not
	 * fit in this column.
	 */
	@Column(name = "Chyba", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getChyba() {
		return chyba;
	}

	public void setChyba(String chyba) {
		String _old = this.chyba;
		this.chyba = chyba;
		firePropertyChange(CHYBA, _old, chyba);
	}

	@Column(name = "Varovani", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getVarovani() {
		return varovani;
	}

	public void setVarovani(String varovani) {
		String _old = this.varovani;
		this.varovani = varovani;
		firePropertyChange(VAROVANI, _old, varovani);
	}
	
	/**
	 * Message bodies use the unbounded text type, unlike the fault and warning columns, so whole
	 * request and response payloads fit.
	 */
	@Column(name = "Zprava", nullable = true, unique = false, columnDefinition = "text")
	public String getZprava() {
		return zprava;
	}
	
	public void setZprava(String zprava) {
		String _old = this.zprava;
		this.zprava = zprava;
		firePropertyChange(ZPRAVA, _old, zprava);
	}

	@Column(name = "Odpoved", nullable = true, unique = false, columnDefinition = "text")
	public String getOdpoved() {
		return odpoved;
	}

	public void setOdpoved(String odpoved) {
		String _old = this.odpoved;
		this.odpoved = odpoved;
		firePropertyChange(ODPOVED, _old, odpoved);
	}

	/**
	 * The ...Posl pair (zpravaPosl, odpovedPosl) holds the latest exchange next to zprava and
	 * odpoved, so a resend leaves the first exchange intact.
	 */
	@Column(name = "ZpravaPosl", nullable = true, unique = false, columnDefinition = "text")
	public String getZpravaPosl() {
		return zpravaPosl;
	}

	public void setZpravaPosl(String zpravaPosl) {
		String _old = this.zpravaPosl;
		this.zpravaPosl = zpravaPosl;
		firePropertyChange(ZPRAVA_POSL, _old, zpravaPosl);
	}

	@Column(name = "OdpovedPosl", nullable = true, unique = false, columnDefinition = "text")
	public String getOdpovedPosl() {
		return odpovedPosl;
	}

	public void setOdpovedPosl(String odpovedPosl) {
		String _old = this.odpovedPosl;
		this.odpovedPosl = odpovedPosl;
		firePropertyChange(ODPOVED_POSL, _old, odpovedPosl);
	}
	
	/**
	 * Every amount column is numeric(15,2): two decimal places and at most 13 digits before the
	 * point, so 1234.5 is stored as 1234.50. Larger magnitudes do not fit.
	 */
	@Column(name = "CelkTrzba", nullable = true, unique = false, columnDefinition = "numeric (15,2)")
	public Double getCelkTrzba() {
		return celkTrzba;
	}
	
	public void setCelkTrzba(Double celkTrzba) {
		Double _old = this.celkTrzba;
		this.celkTrzba = celkTrzba;
		firePropertyChange(CELK_TRZBA, _old, celkTrzba);
	}

	/**
	 * The field comment ties this sum to one regime and sale type. The entity only stores the
	 * figure; nothing here computes it.
	 */
	@Column(name = "SumOsv", nullable = true, unique = false, columnDefinition = "numeric (15,2)")
	public Double getSumOsv() {
		return sumOsv;
	}

	public void setSumOsv(Double sumOsv) {
		Double _old = this.sumOsv;
		this.sumOsv = sumOsv;
		firePropertyChange(SUM_OSV, _old, sumOsv);
	}

	@Column(name = "SumZklZakl", nullable = true, unique = false, columnDefinition = "numeric (15,2)")
	public Double getSumZklZakl() {
		return sumZklZakl;
	}
	
	public void setSumZklZakl(Double sumZklZakl) {
		Double _old = this.sumZklZakl;
		this.sumZklZakl = sumZklZakl;
		firePropertyChange(SUM_ZKL_ZAKL, _old, sumZklZakl);
	}
	
	@Column(name = "SumDphZakl", nullable = true, unique = false, columnDefinition = "numeric (15,2)")
	public Double getSumDphZakl() {
		return sumDphZakl;
	}
	
	public void setSumDphZakl(Double sumDphZakl) {
		Double _old = this.sumDphZakl;
		this.sumDphZakl = sumDphZakl;
		firePropertyChange(SUM_DPH_ZAKL, _old, sumDphZakl);
	}
	
	@Column(name = "SumZklSniz", nullable = true, unique = false, columnDefinition = "numeric (15,2)")
	public Double getSumZklSniz() {
		return sumZklSniz;
	}
	
	public void setSumZklSniz(Double sumZklSniz) {
		Double _old = this.sumZklSniz;
		this.sumZklSniz = sumZklSniz;
		firePropertyChange(SUM_ZKL_SNIZ, _old, sumZklSniz);
	}
	
	@Column(name = "SumDphSniz", nullable = true, unique = false, columnDefinition = "numeric (15,2)")
	public Double getSumDphSniz() {
		return sumDphSniz;
	}

	public void setSumDphSniz(Double sumDphSniz) {
		Double _old = this.sumDphSniz;
		this.sumDphSniz = sumDphSniz;
		firePropertyChange(SUM_DPH_SNIZ, _old, sumDphSniz);
	}

	/**
	 * The second reduced-rate base and tax pair follows the same numeric(15,2) rule as the other
	 * sums.
	 */
	@Column(name = "SumZklSniz2", nullable = true, unique = false, columnDefinition = "numeric (15,2)")
	public Double getSumZklSniz2() {
		return sumZklSniz2;
	}

	public void setSumZklSniz2(Double sumZklSniz2) {
		Double _old = this.sumZklSniz2;
		this.sumZklSniz2 = sumZklSniz2;
		firePropertyChange(SUM_ZKL_SNIZ_2, _old, sumZklSniz2);
	}

	@Column(name = "SumDphSniz2", nullable = true, unique = false, columnDefinition = "numeric (15,2)")
	public Double getSumDphSniz2() {
		return sumDphSniz2;
	}

	public void setSumDphSniz2(Double sumDphSniz2) {
		Double _old = this.sumDphSniz2;
		this.sumDphSniz2 = sumDphSniz2;
		firePropertyChange(SUM_DPH_SNIZ_2, _old, sumDphSniz2);
	}

	/**
	 * Like every amount below it, this is a nullable Double mapped to numeric(15,2).
	 */
	@Column(name = "CestSluz", nullable = true, unique = false, columnDefinition = "numeric (15,2)")
	public Double getCestSluz() {
		return cestSluz;
	}

	public void setCestSluz(Double cestSluz) {
		Double _old = this.cestSluz;
		this.cestSluz = cestSluz;
		firePropertyChange(CEST_SLUZ, _old, cestSluz);
	}

	@Column(name = "PouzitZboz1", nullable = true, unique = false, columnDefinition = "numeric (15,2)")
	public Double getPouzitZboz1() {
		return pouzitZboz1;
	}

	public void setPouzitZboz1(Double pouzitZboz1) {
		Double _old = this.pouzitZboz1;
		this.pouzitZboz1 = pouzitZboz1;
		firePropertyChange(POUZIT_ZBOZ_1, _old, pouzitZboz1);
	}

	@Column(name = "PouzitZboz2", nullable = true, unique = false, columnDefinition = "numeric (15,2)")
	public Double getPouzitZboz2() {
		return pouzitZboz2;
	}
	
	public void setPouzitZboz2(Double pouzitZboz2) {
		Double _old = this.pouzitZboz2;
		this.pouzitZboz2 = pouzitZboz2;
		firePropertyChange(POUZIT_ZBOZ_2, _old, pouzitZboz2);
	}

	@Column(name = "PouzitZboz3", nullable = true, unique = false, columnDefinition = "numeric (15,2)")
	public Double getPouzitZboz3() {
		return pouzitZboz3;
	}

	public void setPouzitZboz3(Double pouzitZboz3) {
		Double _old = this.pouzitZboz3;
		this.pouzitZboz3 = pouzitZboz3;
		firePropertyChange(POUZIT_ZBOZ_3, _old, pouzitZboz3);
	}

	/**
	 * Nullable like the other totals, so null here means no value was recorded rather than zero.
	 */
	@Column(name = "UrcenoCerpZuct", nullable = true, unique = false, columnDefinition = "numeric (15,2)")
	public Double getUrcenoCerpZuct() {
		return urcenoCerpZuct;
	}
	
	public void setUrcenoCerpZuct(Double urcenoCerpZuct) {
		Double _old = this.urcenoCerpZuct;
		this.urcenoCerpZuct = urcenoCerpZuct;
		firePropertyChange(URCENO_CERP_ZUCT, _old, urcenoCerpZuct);
	}

	@Column(name = "CerpZuct", nullable = true, unique = false, columnDefinition = "numeric (15,2)")
	public Double getCerpZuct() {
		return cerpZuct;
	}
	
	/**
	 * Last setter of the property-change pattern: capture the old value, assign, then fire under
	 * CERP_ZUCT.
	 */
	public void setCerpZuct(Double cerpZuct) {
		Double _old = this.cerpZuct;
		this.cerpZuct = cerpZuct;
		firePropertyChange(CERP_ZUCT, _old, cerpZuct);
	}
}
