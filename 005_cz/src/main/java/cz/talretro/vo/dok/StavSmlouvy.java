/*
 * Maps an entity built on RokCiselnik to table dStavSml. It carries external ids and a
 * many-to-many set of VybKlic keys joined through WKLI_DSTAVSML. stitky is not stored: getStitky
 * derives it on demand from the keys with WSFormatUtil.formatToString. The result is kept once
 * setStitky clears the need-init mark for STITKY. Instances may sit in the second-level cache and
 * are batch-loaded 30 at a time.
 */
package cz.talretro.vo.dok;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.w.UctoExtId;
import cz.talretro.vo.w.VybKlic;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reprezentuje cis..stavy smlouvy
 *
 */
@Entity
@Table(name = "dStavSml")
@SequenceGenerator(name = "SEQ_DSTAVSML", sequenceName = "seq_dStavSml", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class StavSmlouvy extends RokCiselnik implements Klicable, ExtIdsHaving {

    private static final Logger LOG = LoggerFactory.getLogger(StavSmlouvy.class);

    /**
     * Priznak cachovani resp. zapisu do cache.
     */
    public static final boolean CACHEABLE = true;
    /**
     * Property id property
     */
    public static final String STITKY = "stitky";
    /**
     * Nazev mnoziny idsExt
     */
    public static final String EXT_IDS_SET = "extIds";
    /**
     * Nazev property vyb klice
     */
    public static final String VYB_KLICE_SET = "vybKlice";

    private String stitky;

    /**
     * id v externim systemu ucta
     */
    private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

    /**
     * Všechny vybrané klíče
     */
    private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();

    /**
     * Vstupni inicializace polozek.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    /**
     * @inheritDoc
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DSTAVSML")
    @Column(name = "IdStavSml")
    public int getId() {
        // Ids come from seq_dStavSml with allocationSize 1, one sequence call per insert.
        return super.getId();
    }

    /**
     * Vrati stitky.
     *
     * @return stitky
     */
    @Transient
    @Override
    public String getStitky() {
        // Recomputes only when isNeedInitVirtualProperty(STITKY) asks for it; setStitky then
        // clears that mark, so later calls return the stored string even after vybKlice changes.
        if (isNeedInitVirtualProperty(STITKY)) {
            // Reading getVybKlice may load the lazy key collection, which needs an open session.
            setStitky(WSFormatUtil.formatToString(getVybKlice()));
        }
        return stitky;
    }

    /**
     * Nastavi stitky.
     *
     * @param stitky stringova reprezentace výběr klíče
     */
    public void setStitky(String stitky) {
        String oldValue = this.stitky;
        String value = stitky;
        this.stitky = value;
        // The mark is cleared before the event fires, so a listener calling getStitky gets this
        // value instead of triggering a recompute.
        setNeedInitVirtualProperty(STITKY, false);
        firePropertyChange(STITKY, oldValue, value);
    }

    /**
     * Vrati id v externim systemu ucta
     *
     * @return idsExt
     */
    @Override
    @OneToMany(mappedBy = "stavSml", orphanRemoval = true)
    @Cascade(value = {CascadeType.ALL})
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "idStavSml is not null")
    public Set<UctoExtId> getExtIds() {
        // Cascades ALL with orphanRemoval, so removing an element deletes its UctoExtId row on
        // flush; rows with a null idStavSml are hidden by @Where.
        firePropertyAccess(EXT_IDS_SET, extIds);
        return extIds;
    }

    /**
     * @param extIds new set of ext ids
     */
    public void setExtIds(Set<UctoExtId> extIds) {
        // Assigns without an event; with orphanRemoval, a loaded entity has to keep the set
        // instance Hibernate supplied.
        this.extIds = extIds;
    }

    /**
     * Vrati výběr klíče.
     *
     * @return vybkli
     */
    @Override
    @ManyToMany(targetEntity = VybKlic.class)
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name = "WKLI_DSTAVSML", joinColumns = @JoinColumn(name = "IdStavSml"), inverseJoinColumns = @JoinColumn(name = "IdVybKlic"))
    public Set<VybKlic> getVybKlice() {
        // Owning side of the many-to-many: changes to this set write or remove (IdStavSml,
        // IdVybKlic) rows in WKLI_DSTAVSML on flush, and with no cascade the VybKlic entities must
        // already be persistent.
        firePropertyAccess(VYB_KLICE_SET, vybKlice);
        return vybKlice;
    }

    /**
     * @param vybKlice the vybKlice to set
     */
    @Override
    public void setVybKlice(Set<VybKlic> vybKlice) {
        // Replacing the set leaves the STITKY mark untouched, so a stitky string already computed
        // stays as it was.
        this.vybKlice = vybKlice;
    }
}
