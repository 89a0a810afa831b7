/*
 * Maps the cCenik table as a JPA/Hibernate entity whose state is held by CenikAbstract; each
 * overriding getter here only returns the superclass value and exists to carry the mapping
 * annotations. Because @Id sits on a getter, the provider uses property access and reads the
 * entity through these getters. Every child collection is lazy and is loaded on first access,
 * ordered by id, except reservations, which are ordered by datumOd. Cascade settings differ per
 * collection and decide what saving, deleting or refreshing a Cenik does to its children.
 */
package cz.talretro.vo.cen;

import cz.talretro.vo.FillAdditionalValues;
import cz.talretro.vo.skl.Rezervace;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.w.UctoExtId;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.Set;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ids come from sequence seq_cCenik, and allocationSize 1 makes each insert fetch exactly one
 * value from the database instead of a pooled block.
 */
@Entity
@Table(name = "cCenik")
@SequenceGenerator(name = "SEQ_CCENIK", sequenceName = "seq_cCenik", allocationSize = 1)
@FillAdditionalValues
public class Cenik extends CenikAbstract {

    private static final Logger LOG = LoggerFactory.getLogger(Cenik.class);
    public static final boolean CACHEABLE = false;

    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    /**
     * The id is assigned from SEQ_CCENIK when the entity is persisted, not when it is constructed.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE,
            generator = "SEQ_CCENIK")
    @Column(name = "IdCenik")
    public int getId() {
        return super.getId();
    }

    /**
     * Cascade ALL with orphanRemoval means a SkladKarta removed from this set is deleted at flush,
     * and deleting the Cenik deletes its cards. The foreign key belongs to SkladKarta.cenik, so
     * only setting that property links a card in the database.
     */
    @Override
    @OneToMany(mappedBy = "cenik", orphanRemoval = true)
    @Cascade({CascadeType.ALL})
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    public Set<SkladKarta> getSkladKarty() {
        return super.getSkladKarty();
    }

    /**
     * The cascade is narrower and there is no orphanRemoval. Saving or merging a Cenik also saves
     * its Rezervace, but deleting the Cenik or dropping a reservation from this set leaves the
     * reservation row in place.
     */
    @Override
    @OneToMany(mappedBy = "cenik")
    @Cascade({CascadeType.DETACH,
            CascadeType.MERGE,
            CascadeType.PERSIST,
            CascadeType.SAVE_UPDATE})
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("datumOd")
    public Set<Rezervace> getRezervace() {
        return super.getRezervace();
    }

    @Override
    @OneToMany(mappedBy = "cenik", orphanRemoval = true)
    @Cascade({CascadeType.ALL})
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    public Set<Atribut> getAtributy() {
        return super.getAtributy();
    }

    /**
     * This explicit cascade list is Hibernate's ALL without REFRESH, so refreshing a Cenik does
     * not reload these children, while orphanRemoval still deletes any Odberatel removed from the
     * set.
     */
    @Override
    @OneToMany(mappedBy = "cenik", orphanRemoval = true)
    @Cascade({CascadeType.PERSIST, CascadeType.MERGE, CascadeType.DELETE, CascadeType.REMOVE, CascadeType.SAVE_UPDATE, CascadeType.DETACH, CascadeType.REPLICATE, CascadeType.LOCK})
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    public Set<Odberatel> getOdberatele() {
        return super.getOdberatele();
    }

    @Override
    @OneToMany(mappedBy = "cenik", orphanRemoval = true)
    @Cascade({CascadeType.PERSIST, CascadeType.MERGE, CascadeType.DELETE, CascadeType.REMOVE, CascadeType.SAVE_UPDATE, CascadeType.DETACH, CascadeType.REPLICATE, CascadeType.LOCK})
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    public Set<Dodavatel> getDodavatele() {
        return super.getDodavatele();
    }

    /**
     * The set is mapped by Poplatek.cenikOtec rather than a cenik property; the cascade is the
     * same as for odberatele.
     */
    @Override
    @OneToMany(mappedBy = "cenikOtec", orphanRemoval = true)
    @Cascade({CascadeType.PERSIST, CascadeType.MERGE, CascadeType.DELETE, CascadeType.REMOVE, CascadeType.SAVE_UPDATE, CascadeType.DETACH, CascadeType.REPLICATE, CascadeType.LOCK})
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    public Set<Poplatek> getPoplatky() {
        return super.getPoplatky();
    }

    /**
     * The set is mapped by Sada.cenikSada, so the link is written only by that property on each
     * Sada.
     */
    @Override
    @OneToMany(mappedBy = "cenikSada", orphanRemoval = true)
    @Cascade({CascadeType.PERSIST, CascadeType.MERGE, CascadeType.DELETE, CascadeType.REMOVE, CascadeType.SAVE_UPDATE, CascadeType.DETACH, CascadeType.REPLICATE, CascadeType.LOCK})
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    public Set<Sada> getSady() {
        return super.getSady();
    }

    @Override
    @OneToMany(mappedBy = "cenik", orphanRemoval = true)
    @Cascade({CascadeType.PERSIST, CascadeType.MERGE, CascadeType.DELETE, CascadeType.REMOVE, CascadeType.SAVE_UPDATE, CascadeType.DETACH, CascadeType.REPLICATE, CascadeType.LOCK})
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    public Set<TypSazbyDph> getTypySazebDph() {
        return super.getTypySazebDph();
    }


    @Override
    @OneToMany(mappedBy = "cenik", orphanRemoval = true)
    @Cascade({CascadeType.ALL})
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "idcenik is not null")
    public Set<UctoExtId> getExtIds() {
        return super.getExtIds();
    }
}
