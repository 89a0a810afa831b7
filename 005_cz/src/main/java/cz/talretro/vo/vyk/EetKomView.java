/*
 * Read-only JPA entity holding one row of EET communication data: the document it belongs to (id,
 * form, version, module), the state of sending (storno, sent flag, times, error, warning), the
 * messages sent and received, and the revenue and tax sums reported. Mapping annotations sit on
 * the getters, so the persistence provider reads and writes through the accessors rather than the
 * fields. The string constants give property names for building queries. The @Transient methods
 * isZaznamKomunikace and isSubModul compute flags from the id and the form id and have no column
 * behind them.
 */
package cz.talretro.vo.vyk;

import cz.talretro.service.UctoFormConstants;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Transient;

import java.sql.Timestamp;
import java.util.Calendar;

@Entity
public class EetKomView extends AbstractVykaz implements DoklVykazAPI
{
	/**
	 * V metode {@link #isZaznamKomunikace()} je hardcoded hranice na max int !
	 */
	public static final boolean CACHEABLE = false;
	
    /**
     * Primitive key that starts at 0 on a new instance, so isZaznamKomunikace returns false until
     * an id above zero is set.
     */
    private long ideetkom;
    private String kod;
	/**
	 * Stored as a nullable Integer but read and written through the int accessors required by
	 * DoklVykazAPI.
	 */
	private Integer idDokl;
	private Integer formId;
	private Integer verze;
	private String modul;
	/**
	 * Primitive flags default to false when no value has been set.
	 */
	private boolean storno;
	private boolean odeslano;
	private Calendar datVyst;
	private Timestamp cas;
	private Timestamp casPosl;
	private String eetModK;
	private String eetTypK;
	private String doklEetTypK;
	private String chyba;
	private String varovani;
	private String zprava;
	private String odpoved;
	private String zpravaPosl;
	private String odpovedPosl;
	/**
	 * Money and sum fields are Double wrappers, so a missing value stays null rather than becoming
	 * 0.0.
	 */
	private Double celkTrzba;
	private Double sumOsv;
	private Double sumZklZakl;
	private Double sumDphZakl;
	private Double sumZklSniz;
	private Double sumDphSniz;
	private Double sumZklSniz2;
	private Double sumDphSniz2;
	private Double cestSluz;
	private Double pouzitZboz1;
	private Double pouzitZboz2;
	private Double pouzitZboz3;
	private Double urcenoCerpZuct;
	private Double cerpZuct;
	
	
	/**
	 * These constants hold property names, not column names; for example EET_MOD_K is "eetModK"
	 * while the mapped column is "eetmodk".
	 */
	public static final String IDEETKOM = "ideetkom";
	public static final String KOD = "kod";
	public static final String ID_DOKL = "idDokl";
	public static final String FORM_ID = "formId";
	public static final String VERZE = "verze";
	public static final String MODUL = "modul";
	public static final String STORNO = "storno";
	public static final String ODESLANO = "odeslano";
	public static final String CAS = "cas";
	public static final String CAS_POSL = "casPosl";
	public static final String EET_MOD_K = "eetModK";
	public static final String EET_TYP_K = "eetTypK";
	public static final String DOKL_EET_TYP_K = "doklEetTypK";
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
	public static final String SUM_ZKL_SNIZ2 = "sumZklSniz2";
	public static final String SUM_DPH_SNIZ2 = "sumDphSniz2";
	public static final String CEST_SLUZ = "cestSluz";
	public static final String POUZIT_ZBOZ_1 = "pouzitZboz1";
	public static final String POUZIT_ZBOZ_2 = "pouzitZboz2";
	public static final String POUZIT_ZBOZ_3 = "pouzitZboz3";
	public static final String DAT_VYST = "datVyst";
	public static final String URCENO_CERP_ZUCT = "urcenoCerpZuct";
	public static final String CERP_ZUCT = "cerpZuct";


	/**
	 * JPA needs a no-argument constructor to create the entity when it loads a row.
	 */
	public EetKomView()
	{
	}

	@Id
	@Column(name = "ideetkom")
	public long getIdeetkom()
	{
		return this.ideetkom;
	}
	public void setIdeetkom(long id)
	{
		this.ideetkom = id;
	}
	
	/**
	 * Counts as a communication record only when the id lies in the range 1 to Integer.MAX_VALUE
	 * inclusive; for example 5 gives true, 0 gives false, and 2147483648 gives false because it is
	 * one above the int maximum.
	 */
	@Transient
	public boolean isZaznamKomunikace()
	{
		return this.ideetkom > 0 && this.ideetkom <= Integer.MAX_VALUE;
	}

	@Column(name = "kod")
	public String getKod()
	{
	    return kod;
	}

	public void setKod(String kod)
	{
	    this.kod = kod;
	}


	@Override
	@Column(name = "idDokl")
	public int getIdDokl()
	{
	    return this.idDokl;
	}

	@Override
	public void setIdDokl(int idDokl)
	{
	    this.idDokl = idDokl;
	}

	@Column(name = "formId")
	public Integer getFormId()
	{
	    return this.formId;
	}

	@Column(name = "verze")
	public Integer getVerze()
	{
	    return this.verze;
	}

	public void setVerze(Integer verze)
	{
	    this.verze = verze;
	}

	@Override
	@Column(name = "modul")
	public String getModul()
	{
	    return this.modul;
	}

	@Override
	public void setModul(String modul)
	{
	    this.modul = modul;
	}

	public void setFormId(Integer formId)
	{
	    this.formId = formId;
	}

	@Column(name = "storno")
	public boolean isStorno()
	{
	    return this.storno;
	}

	public void setStorno(boolean storno)
	{
	    this.storno = storno;
	}

	@Column(name = "odeslano")
	public boolean isOdeslano()
	{
	    return this.odeslano;
	}

	public void setOdeslano(boolean odeslano)
	{
	    this.odeslano = odeslano;
	}

	@Column(name = "datVyst")
	public Calendar getDatVyst()
	{
	    return this.datVyst;
	}

	public void setDatVyst(Calendar datVyst)
	{
	    this.datVyst = datVyst;
	}

	@Column(name = "cas")
	public Timestamp getCas()
	{
	    return this.cas;
	}

	public void setCas(Timestamp cas)
	{
	    this.cas = cas;
	}
	
	@Column(name = "casPosl")
	public Timestamp getCasPosl()
	{
	    return this.casPosl;
	}
	
	/**
	 * Column names on several accessors are in lower case and differ in case from the property
	 * name, so queries should use the constants above rather than column names.
	 */
	@Column(name = "eetmodk")
	public String getEetModK()
	{
	    return this.eetModK;
	}

	public void setEetModK(String eetModK)
	{
	    this.eetModK = eetModK;
	}
	
	@Column(name = "eettypk")
	public String getEetTypK()
	{
	    return this.eetTypK;
	}
	
	public void setEetTypK(String eetTypK)
	{
	    this.eetTypK = eetTypK;
	}
	
	@Column(name = "doklEetTypK")
	public String getDoklEetTypK()
	{
	    return this.doklEetTypK;
	}
	
	public void setDoklEetTypK(String doklEetTypK)
	{
	    this.doklEetTypK = doklEetTypK;
	}

	public void setCasPosl(Timestamp casPosl)
	{
	    this.casPosl = casPosl;
	}

	@Column(name = "chyba")
	public String getChyba()
	{
	    return this.chyba;
	}

	public void setChyba(String chyba)
	{
	    this.chyba = chyba;
	}

	@Column(name = "varovani")
	public String getVarovani()
	{
	    return this.varovani;
	}

	public void setVarovani(String varovani)
	{
	    this.varovani = varovani;
	}

	@Column(name = "zprava")
	public String getZprava()
	{
	    return this.zprava;
	}

	public void setZprava(String zprava)
	{
	    this.zprava = zprava;
	}
	
	@Column(name = "odpoved")
	public String getOdpoved()
	{
	    return this.odpoved;
	}
	
	public void setOdpoved(String odpoved)
	{
	    this.odpoved = odpoved;
	}

	@Column(name = "zpravaPosl")
	public String getZpravaPosl()
	{
	    return this.zpravaPosl;
	}

	public void setZpravaPosl(String zpravaPosl)
	{
	    this.zpravaPosl = zpravaPosl;
	}

	@Column(name = "odpovedPosl")
	public String getOdpovedPosl()
	{
	    return this.odpovedPosl;
	}

	public void setOdpovedPosl(String odpovedPosl)
	{
	    this.odpovedPosl = odpovedPosl;
	}
	
	@Column(name = "celkTrzba")
	public Double getCelkTrzba()
	{
	    return this.celkTrzba;
	}
	
	public void setCelkTrzba(Double celkTrzba)
	{
	    this.celkTrzba = celkTrzba;
	}

	@Column(name = "sumosv")
	public Double getSumOsv()
	{
	    return this.sumOsv;
	}
	
	public void setSumOsv(Double sumOsv)
	{
	    this.sumOsv = sumOsv;
	}

	@Column(name = "sumzklzakl")
	public Double getSumZklZakl()
	{
	    return this.sumZklZakl;
	}

	public void setSumZklZakl(Double sumZklZakl)
	{
	    this.sumZklZakl = sumZklZakl;
	}

	@Column(name = "sumdphzakl")
	public Double getSumDphZakl()
	{
	    return this.sumDphZakl;
	}

	public void setSumDphZakl(Double sumDphZakl)
	{
	    this.sumDphZakl = sumDphZakl;
	}

	@Column(name = "sumzklsniz")
	public Double getSumZklSniz()
	{
	    return this.sumZklSniz;
	}

	public void setSumZklSniz(Double sumZklSniz)
	{
	    this.sumZklSniz = sumZklSniz;
	}

	@Column(name = "sumdphsniz")
	public Double getSumDphSniz()
	{
	    return this.sumDphSniz;
	}

	public void setSumDphSniz(Double sumDphSniz)
	{
	    this.sumDphSniz = sumDphSniz;
	}

	@Column(name = "sumzklsniz2")
	public Double getSumZklSniz2()
	{
	    return this.sumZklSniz2;
	}

	public void setSumZklSniz2(Double sumZklSniz2)
	{
	    this.sumZklSniz2 = sumZklSniz2;
	}

	@Column(name = "sumdphsniz2")
	public Double getSumDphSniz2()
	{
	    return this.sumDphSniz2;
	}

	public void setSumDphSniz2(Double sumDphSniz2)
	{
	    this.sumDphSniz2 = sumDphSniz2;
	}

	@Column(name = "cestSluz")
	public Double getCestSluz()
	{
	    return this.cestSluz;
	}

	public void setCestSluz(Double cestSluz)
	{
	    this.cestSluz = cestSluz;
	}

	@Column(name = "pouzitZboz3")
	public Double getPouzitZboz3()
	{
	    return this.pouzitZboz3;
	}

	public void setPouzitZboz3(Double pouzitZboz3)
	{
	    this.pouzitZboz3 = pouzitZboz3;
	}

	@Column(name = "pouzitZboz2")
	public Double getPouzitZboz2()
	{
	    return this.pouzitZboz2;
	}

	public void setPouzitZboz2(Double pouzitZboz2)
	{
	    this.pouzitZboz2 = pouzitZboz2;
	}

	@Column(name = "pouzitZboz1")
	public Double getPouzitZboz1()
	{
	    return this.pouzitZboz1;
	}

	public void setPouzitZboz1(Double pouzitZboz1)
	{
	    this.pouzitZboz1 = pouzitZboz1;
	}

	@Column(name = "urcenoCerpZuct")
	public Double getUrcenoCerpZuct()
	{
	    return this.urcenoCerpZuct;
	}

	public void setUrcenoCerpZuct(Double urcenoCerpZuct)
	{
	    this.urcenoCerpZuct = urcenoCerpZuct;
	}

	@Column(name = "cerpZuct")
	public Double getCerpZuct()
	{
	    return this.cerpZuct;
	}

	public void setCerpZuct(Double cerpZuct)
	{
	    this.cerpZuct = cerpZuct;
	}



	@Override
	@Transient
	public boolean isSubModul() {
		return (UctoFormConstants.FAV_PRODEJKY_ID == getFormId() || UctoFormConstants.BAN_ZAPOCTY_ID == getFormId());
	}
}
