package cz.talretro.vo.dok;

import cz.talretro.vo.WSValueObject;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;

/**
 * 	Doporučení
 */
@Entity 
public class Doporuceni extends WSValueObject {

    /**
     * Recommendation attached to an invoice. Its setters assign directly and notify no listeners,
     * unlike the stock document's setters.
     */
    public static final boolean CACHEABLE=false;
    /** Aktuální hodnota */
    public static final String AKTUALNI_HODNOTA = "aktualniHodnota";
    /** Doporučená hodnota */
    public static final String DOPORUCENA_HODNOTA = "doporucenaHodnota";
    /** Typ hodnoty */
    public static final String TYP_HODNOTY = "typHodnoty";
    /** Vlastnost */
    public static final String VLASTNOST = "vlastnost";
    /** Oprava provedena automaticky */
    public static final String AUTOMATICKY = "automaticky";
    /** Popis doporučení */
    public static final String POPIS = "popis";
    /** Číselník: Doporučení cíl */
    public static final String DOPORUCENI_CIL_K = "doporuceniCilK";
    /** Faktura */
    public static final String DOKLAD = "doklad";
    
    /** Aktuální hodnota */
    private String aktualniHodnota;
    /** Doporučená hodnota */
    private String doporucenaHodnota;
    /** Typ hodnoty */
    private String typHodnoty;
    /** Vlastnost */
    private String vlastnost;
    /** Oprava provedena automaticky */
    private boolean automaticky;
    /** Popis doporučení */
    private String popis;
    /** Číselník: Doporučení cíl */
    private String doporuceniCilK;
    /** Faktura */
    private DoklFak doklad;
    
	/**
     * Identifikátor
     * @return Identifikátor
     */
    @Override
    @Id
    public int getId() {
        // No generator is declared, so the id must be assigned before the recommendation is
        // persisted.
        return super.getId();
    }
    /**
     * Aktuální hodnota
     * @return Aktuální hodnota
     */
	public String getAktualniHodnota() {
		return aktualniHodnota;
	}
	/**
	 * Aktuální hodnota
	 * @param aktualniHodnota Aktuální hodnota
	 */
	public void setAktualniHodnota(final String aktualniHodnota) {
		this.aktualniHodnota = aktualniHodnota;
	}
	/**
	 * Doporučená hodnota
	 * @return Doporučená hodnota
	 */
	public String getDoporucenaHodnota() {
		return doporucenaHodnota;
	}
	/**
	 * Doporučená hodnota
	 * @param dopouruceniHodnota Doporučená hodnota
	 */
	public void setDoporucenaHodnota(final String dopouruceniHodnota) {
		this.doporucenaHodnota = dopouruceniHodnota;
	}
	/**
	 * Typ hodnoty
	 * @return Typ hodnoty
	 */
	public String getTypHodnoty() {
		return typHodnoty;
	}
	/**
	 * Typ hodnoty
	 * @param typHodnoty Typ hodnoty
	 */
	public void setTypHodnoty(final String typHodnoty) {
		this.typHodnoty = typHodnoty;
	}
	/**
	 * Vlastnost
	 * @return Vlastnost
	 */
	public String getVlastnost() {
		return vlastnost;
	}
	/**
	 * Vlastnost
	 * @param value vlastnost
	 */
	public void setVlastnost(final String value) {
		this.vlastnost = value;
	}
	/**
	 * Oprava provedena automaticky
	 * @return Oprava provedena automaticky
	 */
	public boolean isAutomaticky() {
		// The field is primitive, so a flag that was never set reads as false.
		return automaticky;
	}
	/**
	 * Oprava provedena automaticky
	 * @param value Oprava provedena automaticky
	 */
	public void setAutomaticky(final boolean value) {
		this.automaticky = value;
	}
	/**
	 * Popis doporučení
	 * @return Popis doporučení
	 */
	public String getPopis() {
		return popis;
	}
	/**
	 * Popis doporučení
	 * @param popis Popis doporučení
	 */
	public void setPopis(final String popis) {
		this.popis = popis;
	}
	/**
	 * Doporučení cíl K
	 * @return Doporučení cíl K
	 */
	public String getDoporuceniCilK() {
		return doporuceniCilK;
	}
	/**
	 * Doporučení cíl K
	 * @param dopouruceniCilK Doporučení cíl K
	 */
	public void setDoporuceniCilK(final String dopouruceniCilK) {
		this.doporuceniCilK = dopouruceniCilK;
	}
	/**
	 * Faktura
	 * @return Faktura
	 */
	@ManyToOne
	public DoklFak getDoklad() {
		// Joined through the default foreign key column derived from the property name. The
		// association is eager, the JPA default for many-to-one.
		return doklad;
	}
	/**
	 * Faktura
	 * @param doklad Faktura
	 */
	public void setDoklad(final DoklFak doklad) {
		this.doklad = doklad;
	}
}
