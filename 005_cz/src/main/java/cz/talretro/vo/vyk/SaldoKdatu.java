/*
 * Maps one row of the balance-at-date table as a Doklad subclass, with its own id, the document
 * id, amounts and a status code at the date. A second group of payment properties fires
 * property-change events on every set. Two remaining-to-pay values are computed on each read from
 * the inherited totals and the payment amounts, and that read also stores the result through the
 * setter. Category keys are a lazy many-to-many collection through a join table.
 */
package cz.talretro.vo.vyk;

import cz.talretro.service.util.MathBL;
import cz.talretro.vo.VirtualFieldSqlExpression;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.w.VybKlic;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.Transient;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/**Saldo k datu*/
@Entity
public class SaldoKdatu extends Doklad implements Serializable , DoklVykazAPI {

    /**
     * Each name constant equals its field name; the first group is also used directly as a column
     * name, and the setters pass the rest as event property names.
     */
    public static final boolean CACHEABLE              = false;

    public static final String  ID_SALDO_KDATU= "idSaldoKdatu";
    public static final String  ID_DOKL            = "idDokl";
    public static final String  JUH_SUM_DAT        = "juhSumDat";
    public static final String  JUH_SUM_DAT_MEN    = "juhSumDatMen";
    public static final String  STAV_UHR_DAT_K     = "stavUhrDatK";
    public static final String  STAV_UHR_K         = "stavUhrK";
    public static final String  JUH_SUM            = "juhSum";
    public static final String  JUH_SUM_MEN        = "juhSumMen";
    public static final String  FORMA_UHR_K        = "formaUhrK";
    public static final String  ZBYVA_UHRADIT         ="zbyvaUhradit";
    public static final String  ZBYVA_UHRADIT_MEN     ="zbyvaUhraditMen";
    public static final String  SUM_CELKEM_AKT        ="sumCelkemAkt";

    private int idSaldoKdatu;
    private int    idDokl;
    private double juhSumDat;
    private double juhSumDatMen;
    private String stavUhrDatK;
    private double sumCelkemAkt;

    private boolean subModul;
    
    //VF
    private String  stavUhrK;     //Stav uhrady dokladu
    private double  juhSum;       //Částka uhrady
    private double  juhSumMen;    //Měnová částka uhrady
    private String  formaUhrK;    //Forma uhrady dokladu
    private double  zbyvaUhradit; //Zbývá uhradit
    private double  zbyvaUhraditMen; //Zbývá uhradit v měně

    private Set<VybKlic> vybKlice= new LinkedHashSet<>();    //Kategorie

    /**
     * Maps the same column as getIdSaldoKdatu but is neither inserted nor updated, so the column
     * is written only once. It returns the same value as getIdSaldoKdatu.
     */
    @Override
	@Column(name = ID_SALDO_KDATU, insertable = false, updatable = false)
    public int getId() {
        return getIdSaldoKdatu();
    }

    @Id
    @Column(name = ID_SALDO_KDATU)
    public int getIdSaldoKdatu() {
        return idSaldoKdatu;
    }

    public void setIdSaldoKdatu(int idSaldoKdatu) {
        this.idSaldoKdatu = idSaldoKdatu;
    }

    @Override
	@Column(name = ID_DOKL)
    public int getIdDokl() {
        return idDokl;
    }

    @Override
	public void setIdDokl(int idDokl) {
        this.idDokl = idDokl;
    }

    @Column(name = JUH_SUM_DAT)
    public double getJuhSumDat() {
        return juhSumDat;
    }

    public void setJuhSumDat(double juhSumDat) {
        this.juhSumDat= juhSumDat;
    }

    @Column(name = JUH_SUM_DAT_MEN)
    public double getJuhSumDatMen() {
        return juhSumDatMen;
    }

    public void setJuhSumDatMen(double juhSumDatMen) {
        this.juhSumDatMen = juhSumDatMen;
    }

    @Column(name = STAV_UHR_DAT_K)
    public String getStavUhrDatK() {
        return stavUhrDatK;
    }

    public void setStavUhrDatK(String stavUhrDatK) {
        this.stavUhrDatK = stavUhrDatK;
    }

   /**
    * Nullable varchar(50); the setter fires STAV_UHR_K with the old and new value.
    */
   @Column(name = "StavUhrK",nullable = true,unique = false,columnDefinition = "varchar (50)")
   public String getStavUhrK() {
       return stavUhrK;
   }

   public void setStavUhrK(String stavUhrK) {
       String oldValue = this.stavUhrK;
       this.stavUhrK = stavUhrK;
       firePropertyChange(STAV_UHR_K, oldValue, stavUhrK);
   }

   public double getSumCelkemAkt() {
       return sumCelkemAkt;
   }

   public void setSumCelkemAkt(double sumCelkemAkt) {
       this.sumCelkemAkt = sumCelkemAkt;
   }

   /**
    * Declared not null with a database default of 0.0, which matches the primitive double that can
    * never be null.
    */
   @Column(name = "JuhSum",nullable = false,unique = false,columnDefinition = "numeric (15,2) not null Default 0.0")
   public double getJuhSum() {
       return juhSum;
   }

   public void setJuhSum(double juhSum) {
       double oldValue = this.juhSum;
       this.juhSum = juhSum;
       firePropertyChange(JUH_SUM, oldValue, juhSum);
   }

   @Column(name = "JuhSumMen",nullable = false,unique = false,columnDefinition = "numeric (15,2) not null Default 0.0")
   public double getJuhSumMen() {
       return juhSumMen;
   }

   public void setJuhSumMen(double juhSumMen) {
       double oldValue = this.juhSumMen;
       this.juhSumMen = juhSumMen;
       firePropertyChange(JUH_SUM_MEN, oldValue, juhSumMen);
   }

   @Column(name = "FormaUhrK",nullable = true,unique = false,columnDefinition = "varchar (50)")
   public String getFormaUhrK() {
       return formaUhrK;
   }

   public void setFormaUhrK(String formaUhrK) {
       String oldValue = this.formaUhrK;
       this.formaUhrK = formaUhrK;
       firePropertyChange(FORMA_UHR_K, oldValue, formaUhrK);
   }

   /**
    * Every read recomputes the value and stores it through setZbyvaUhradit, so a getter call also
    * fires a change event and clears the need-init flag. Example: sumCelkem 1000.00 and juhSum
    * 250.40 give roundFraction(749.60); with juhSum 0 the result is sumCelkem, not rounded. The
    * annotation holds the same difference as an SQL expression, and it also gives sumCelkem when
    * juhSum is 0.
    */
   @Transient
   @VirtualFieldSqlExpression("{a}.sumCelkem - {a}.juhSum")
   public double getZbyvaUhradit() {
       setZbyvaUhradit(getJuhSum()!=0.0?
               MathBL.roundFraction(getSumCelkem() - getJuhSum()) : getSumCelkem());
       return zbyvaUhradit;
   }

   /**
    * Clears the need-init flag for ZBYVA_UHRADIT before firing, so a value set here counts as
    * initialised.
    */
   public void setZbyvaUhradit(double zbyvaUhradit) {
       double oldValue = this.zbyvaUhradit;
       this.zbyvaUhradit = zbyvaUhradit;
       setNeedInitVirtualProperty(ZBYVA_UHRADIT,false);
       firePropertyChange(ZBYVA_UHRADIT, oldValue, zbyvaUhradit);
   }

   /**
    * Works like getZbyvaUhradit but uses the currency totals, sumCelkemMen and juhSumMen. Example:
    * sumCelkemMen 500 and juhSumMen 0 return 500 unchanged.
    */
   @Transient
   @VirtualFieldSqlExpression("{a}.sumCelkemMen - {a}.juhSumMen")
   public double getZbyvaUhraditMen() {
       setZbyvaUhraditMen(getJuhSumMen()!=0.0?
               MathBL.roundFraction(getSumCelkemMen() - getJuhSumMen()) : getSumCelkemMen());
       return zbyvaUhraditMen;
   }

   public void setZbyvaUhraditMen(double zbyvaUhraditMen) {
       double oldValue = this.zbyvaUhraditMen;
       this.zbyvaUhraditMen = zbyvaUhraditMen;
       setNeedInitVirtualProperty(ZBYVA_UHRADIT_MEN,false);
       firePropertyChange(ZBYVA_UHRADIT_MEN, oldValue, zbyvaUhraditMen);
   }

   /**
    * Loaded lazily through WKLI_DOKLFAK, which links IdDoklFak to IdVybKlic. The initial
    * LinkedHashSet keeps insertion order for new instances, and the setter replaces the whole set
    * reference.
    */
   @Override
   @ManyToMany(targetEntity = VybKlic.class)
   @LazyCollection(LazyCollectionOption.TRUE)
   @JoinTable(name = "WKLI_DOKLFAK",joinColumns = @JoinColumn(name = "IdDoklFak"),
   inverseJoinColumns = @JoinColumn(name = "IdVybKlic"))
   public Set<VybKlic> getVybKlice() {
       return vybKlice;
   }

   @Override
   public void setVybKlice(Set<VybKlic> vybKlic) {
       this.vybKlice = vybKlic;
   }

	@Override
	@Transient
	public Set<PolDokl> getPolozkyDokladu() {
		return null;
	}

	/**
	 * Maps the inherited flag to the subModul column, backed by this class's own field.
	 */
	@Override
	@Column(name = "subModul")
	public boolean isSubModul() {
		return subModul;
	}
	
	public void setSubModul(boolean subModul) {
		this.subModul = subModul;
	}

}
