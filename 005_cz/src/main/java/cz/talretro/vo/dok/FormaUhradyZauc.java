package cz.talretro.vo.dok;

import cz.talretro.vo.WSVersionedValueObject;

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

/**
 * Kolekce pro zaúčtování
 *
 * <DL>
 * <DT>Tabulka:</DT>
 * <DD>dFormaUhradyZauc</DD>
 * </DL>
 */
@Entity
@Table(name = "dFormaUhradyZauc")
@SequenceGenerator(name = "SEQ_DFORMAUHRADYZAUC", sequenceName = "seq_dFormaUhradyZauc", allocationSize = 1)
public class FormaUhradyZauc extends WSVersionedValueObject {

    /**
     * Rows are owned by a FormaUhradyCis, which cascades every operation to them. Unlike the
     * parent, this entity is not second-level cached.
     */
    private static final Logger LOG = LoggerFactory.getLogger(FormaUhradyZauc.class);

    /** TABULKA je CACHEABLE */
    public static final boolean CACHEABLE = false;

    /** Atribut navázaného objektu formaUhradyCis */
    public static final String FORMA_UHRADY_CIS = "formaUhradyCis";
    /** Atribut navázaného objektu typDokl */
    public static final String TYP_DOKL = "typDokl";
    /** Atribut navázaného objektu kasa */
    public static final String KASA = "kasa";

    // EN ALIASES
    /** Alias navázaného objektu formaUhradyCis */
    public static final String FORMA_UHRADY_CIS_EN = "settledType";
    /** Alias navázaného objektu typDokl */
    public static final String TYP_DOKL_EN = "documentType";
    /** Alias navázaného objektu kasa */
    public static final String KASA_EN = "pointOfSale";

    /** Odkaz na tabulku formCis. */
    private FormaUhradyCis formaUhradyCis;
    /** Typ dokladu pro zaúčtování. */
    private TypDokl typDokl;
    /** Kasa, pro kterou se zaúčtování platí. */
    private TypDokl kasa;

    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    /**
     * Získej surrogátový primární klíč úhrady.
     *
     * @return surrogátový primární klíč úhrady
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DFORMAUHRADYZAUC")
    @Column(name = "IdFormaUhradyZauc")
    public int getId() {
        // Ids come from seq_dFormaUhradyZauc, one value per insert.
        return super.getId();
    }

    /** Odkaz na tabulku formCis. */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdFormaUhradyCis")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public FormaUhradyCis getFormaUhradyCis() {
            // This side owns the IdFormaUhradyCis column, so adding the row to the parent's
            // zauctovani set alone does not link it. With optional = false, Hibernate rejects
            // saving a row without it.
            return this.formaUhradyCis;
    }

    public void setFormaUhradyCis(FormaUhradyCis value) {
        final FormaUhradyCis oldValue = this.formaUhradyCis;
        this.formaUhradyCis = value;
        firePropertyChange(FORMA_UHRADY_CIS, oldValue, value);
    }

    /** Typ dokladu pro zaúčtování. */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdTypDokl")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypDokl getTypDokl() {
        // Required as well; a row without typDokl is not saved.
        return this.typDokl;
    }

    public void setTypDokl(TypDokl value) {
        final TypDokl oldValue = this.typDokl;
        this.typDokl = value;
        firePropertyChange(TYP_DOKL, oldValue, value);
    }

    /** Kasa, pro kterou se zaúčtování platí. */
    @ManyToOne
    @JoinColumn(name = "IdKasa")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypDokl getKasa() {
            // The only optional link: IdKasa may be null, and a set value is a lazy proxy.
            return this.kasa;
    }

    public void setKasa(TypDokl value) {
        final TypDokl oldValue = this.kasa;
        this.kasa = value;
        firePropertyChange(KASA, oldValue, value);
    }
}
