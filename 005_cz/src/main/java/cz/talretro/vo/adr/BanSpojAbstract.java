package cz.talretro.vo.adr;

import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Adresa;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.WSBankAccountable;
import cz.talretro.vo.dok.KonSym;

import jakarta.persistence.Column;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Value object BanSpojAbstract.
 * Banking connection.
 */
@MappedSuperclass
public abstract class BanSpojAbstract extends Adresa implements  WSBankAccountable, ExtIdsHaving {

	private static final Logger LOG = LoggerFactory.getLogger(BanSpojAbstract.class);
	
    /**
     * Property names passed to firePropertyChange by the setters below. Each must match the name
     * of its getter's property.
     */
    public static final String POPIS = "popis";
                
    public static final String POZNAM = "poznam";
                
    public static final String NAZ_BANKY = "nazBanky";
                
    public static final String BUC = "buc";
                
    public static final String IBAN = "iban";
                
    public static final String BIC = "bic";
                
    public static final String SPEC_SYM = "specSym";
                
    public static final String VAR_SYM = "varSym";
                
    public static final String PRIMARNI = "primarni";
                
    public static final String FIRMA = "firma";
                
    public static final String SMER_KOD = "smerKod";
                
    public static final String KON_SYM = "konSym";
                
    private String popis;
    private String poznam;
    private String nazBanky;
    private String buc;
    private String iban;
    private String bic;
    private String specSym;
    private String varSym;
    private boolean primarni ;
    /**
     * The three associations below are loaded as proxies by separate selects. Reading their
     * contents outside a session may fail.
     */
    private Adresar firma;
    private SmerKod smerKod;
    private KonSym konSym;
    
    /**
     * Returns a new instance of {@link BanSpojAbstract}.
     */
    public BanSpojAbstract() {
        super();
    }
    
    /**
     * Sets default values.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
        // Matches the column default false, so a new object and a row inserted without Primarni
        // agree.
        primarni = false;
    }

    /**
     * Creates a textual representation of BanSpoj.
     * Prints the value of buc and smerKod, or the iban when both are empty.
     * 
     * @return String.
     */
    @Override
    public String toString(){
        // A null buc and a null smerKod both become empty strings, so an empty buc is treated the
        // same as a missing one.
        String bucStr = (this.getBuc() != null) ? this.getBuc() : "";
        // getKod() is called on the lazily proxied smerKod, so this may load it and can need an
        // open session.
        String smerKodStr = (this.getSmerKod() != null) ? this.getSmerKod().getKod() : "";
        // IBAN is returned only when both domestic parts are empty and the IBAN is not blank. For
        // example, buc "123456789" with kod "0800" gives "123456789/0800". No buc and no smerKod
        // with an IBAN present gives the IBAN. Buc "123" alone gives "123/", and all three empty
        // gives "/".
        if ("".equals(bucStr) && "".equals(smerKodStr) && WSValidationUtil.isNotBlank(this.getIban())) {
        	return this.getIban();
        }
        else {
        	// The slash is always present in this branch, even when one or both parts are empty.
        	return bucStr + "/" + smerKodStr;  
        }
    }                

    /**
     * Gets the value for attribute Popis. Database column name {Popis}.
     * A more detailed description of the bank account.
     * 
     * @return popis Attribute's value.
     */
    @Column(name = "Popis", nullable = true, unique = false, columnDefinition = "text")        
    public String getPopis() {
        return popis;
    }
    
    public void setPopis(final String popis) {
        // Every setter in this class reads the old value before assigning, so firePropertyChange
        // receives both the previous and the new value under the matching constant name.
        final String oldValue = this.popis;
        this.popis = popis;
        firePropertyChange(POPIS, oldValue, this.popis);
    }
                
    /**
     * Gets the value for attribute Poznam. Database column name {Poznam}.
     * Comment for bank account.
     * 
     * @return poznam Attribute's value.
     */
    @Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")        
    public String getPoznam() {
        return poznam;
    }
    
    public void setPoznam(final String poznam) {
        final String oldValue = this.poznam;
        this.poznam = poznam;
        firePropertyChange(POZNAM, oldValue, this.poznam);
    }
                
    /**
     * Gets the value for attribute nazBanky. Database column name {NazBanky}.
     * A name of the bank.
     * 
     * @return nazBanky Attribute's value.
     */
    @Column(name = "NazBanky", nullable = true, unique = false, columnDefinition = "varchar (255)")        
    public String getNazBanky() {
        return nazBanky;
    }
    
    public void setNazBanky(final String nazBanky) {
        final String oldValue = this.nazBanky;
        this.nazBanky = nazBanky;
        firePropertyChange(NAZ_BANKY, oldValue, this.nazBanky);
    }
                
    /**
     * Gets the value for attribute buc. Database column name {Buc}.
     * The bank account number.
     * 
     * @return buc Attribute's value.
     */
    @Override    
    @Column(name = "Buc", nullable = true, unique = false, columnDefinition = "varchar (255)")        
    public String getBuc() {
        return buc;
    }
    
    public void setBuc(final String buc) {
        final String oldValue = this.buc;
        this.buc = buc;
        firePropertyChange(BUC, oldValue, this.buc);
    }
                
    /**
     * Gets the value for attribute iban. Database column name {Iban}.
     * An attribute describing International Bank Account Number.
     * 
     * @return iban Attribute's value.
     */
    @Override    
    @Column(name = "Iban", nullable = true, unique = false, columnDefinition = "varchar (255)")        
    public String getIban() {
        return iban;
    }
    
    public void setIban(final String iban) {
        final String oldValue = this.iban;
        this.iban = iban;
        firePropertyChange(IBAN, oldValue, this.iban);
    }
                
    /**
     * Gets the value for attribute bic. Database column name {Bic}.
     * An attribute describing Business Identifier Code.
     * 
     * @return bic Attribute's value.
     */
    @Override    
    @Column(name = "Bic", nullable = true, unique = false, columnDefinition = "varchar (255)")        
    public String getBic() {
        return bic;
    }
    
    public void setBic(final String bic) {
        final String oldValue = this.bic;
        this.bic = bic;
        firePropertyChange(BIC, oldValue, this.bic);
    }
                
    /**
     * Gets the value for attribute specSym. Database column name {SpecSym}.
     * The specific symbol.
     * 
     * @return specSym Attribute's value.
     */
    @Override    
    @Column(name = "SpecSym", nullable = true, unique = false, columnDefinition = "varchar (255)")        
    public String getSpecSym() {
        return specSym;
    }
    
    public void setSpecSym(final String specSym) {
        final String oldValue = this.specSym;
        this.specSym = specSym;
        firePropertyChange(SPEC_SYM, oldValue, this.specSym);
    }
                
    /**
     * Gets the value for attribute varSym. Database column name {VarSym}.
     * A variable symbol.
     * 
     * @return varSym Attribute's value.
     */
    @Column(name = "VarSym", nullable = true, unique = false, columnDefinition = "varchar (30)")        
    public String getVarSym() {
        return varSym;
    }
    
    /**
     * The VarSym column holds at most 30 characters, while the other symbol columns hold 255.
     * Length is not checked here, so longer values are rejected only by the database.
     */
    public void setVarSym(final String varSym) {
        final String oldValue = this.varSym;
        this.varSym = varSym;
        firePropertyChange(VAR_SYM, oldValue, this.varSym);
    }
                
    /**
     * Gets the value for attribute Primarni. Database column name {Primarni}.
     * Indicator, that is the bank account primarily assigned to partner.
     * 
     * @return primarni Attribute's value.
     */
    @Column(name = "Primarni", nullable = false, unique = false, columnDefinition = "boolean not null Default false")        
    public boolean isPrimarni() {
        return primarni;
    }
    
    public void setPrimarni(final boolean primarni) {
        final boolean oldValue = this.primarni;
        this.primarni = primarni;
        firePropertyChange(PRIMARNI, oldValue, this.primarni);
    }
                
    /**
     * Gets {@link Adresar} value for attribute firma.
     * A link to the company.
     *
     * @return {@link Adresar}
     */
    @ManyToOne
    @JoinColumn(name = "IdFirmy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)       
    public Adresar getFirma() {
        return firma;
    }
    
    public void setFirma(final Adresar firma) {
        final Adresar oldValue = this.firma;
        this.firma = firma;
        firePropertyChange(FIRMA, oldValue, this.firma);
    }
                
    /**
     * Gets {@link SmerKod} value for attribute smerKod.
     * Bank sorting code.
     *
     * @return {@link SmerKod}
     */
    @Override    
    @ManyToOne
    @JoinColumn(name = "IdSmerKod")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)            
    public SmerKod getSmerKod() {
        return smerKod;
    }
    
    public void setSmerKod(final SmerKod smerKod) {
        final SmerKod oldValue = this.smerKod;
        this.smerKod = smerKod;
        firePropertyChange(SMER_KOD, oldValue, this.smerKod);
    }
                
    /**
     * Gets {@link KonSym} value for attribute konSym.
     * A constant symbol.
     *
     * @return {@link KonSym}
     */
    @ManyToOne
    @JoinColumn(name = "IdKonSym")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)                 
    public KonSym getKonSym() {
        return konSym;
    }
    
    public void setKonSym(final KonSym konSym) {
        final KonSym oldValue = this.konSym;
        this.konSym = konSym;
        firePropertyChange(KON_SYM, oldValue, this.konSym);
    }
                            
}
