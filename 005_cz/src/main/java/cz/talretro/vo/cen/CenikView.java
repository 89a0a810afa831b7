/*
 * Maps a read-side variant of Cenik that adds aggregated quantity columns (sumStavMj, sumRezerMj,
 * sumPozadavkyMj, sumDostupMj) on top of the state held in CenikAbstract. With no @Table, the
 * entity name CenikView is used as the table name. The id has no generator, so any instance must
 * carry its id already. The child collections are remapped as lazy one-to-many joins whose join
 * columns are neither insertable nor updatable and which have no cascade, so nothing in them is
 * written back through this entity.
 */
package cz.talretro.vo.cen;

import cz.talretro.vo.FillAdditionalValues;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.w.UctoExtId;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToMany;

import java.util.Set;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@FillAdditionalValues
public class CenikView extends CenikAbstract {

    private static final Logger LOG = LoggerFactory.getLogger(CenikView.class);
    public static final boolean CACHEABLE = false;
    /**
     * Each string equals the name of a field of this class, for referring to these properties by
     * name.
     */
    public final static String SUM_STAV_MJ = "sumStavMj";
    public final static String SUM_REZER_MJ = "sumRezerMj";
    public final static String SUM_POZADAVKY_MJ = "sumPozadavkyMj";
    public final static String SUM_DOSTUP_MJ = "sumDostupMj";
    public final static String CENA_ZAKL_BEZ_DPH = "cenaZaklBezDph";
    public final static String CENA_ZAKL_VC_DPH = "cenaZaklVcDph";


    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

	@Override
	@Id
	@Column(name = "IdCenik")
	public int getId() {
		return super.getId();
	}

    /*------------- Properties ---------------*/
	private double sumStavMj;
    private double sumRezerMj;
    private double sumPozadavkyMj;
    private double sumDostupMj;

    private double cenaZaklBezDph;
    private double cenaZaklVcDph;

    @Column(name = "sumStavMj", nullable = true, unique = false, columnDefinition = "")
    public double getSumStavMj() {
        return sumStavMj;
    }

    public void setSumStavMj(double sumStavMj) {
        this.sumStavMj = sumStavMj;
    }

    @Column(name = "sumRezerMj", nullable = true, unique = false, columnDefinition = "")
    public double getSumRezerMj() {
        return sumRezerMj;
    }

    public void setSumRezerMj(double sumRezerMj) {
        this.sumRezerMj = sumRezerMj;
    }

    @Column(name = "sumPozadavkyMj", nullable = true, unique = false, columnDefinition = "")
    public double getSumPozadavkyMj() {
        return sumPozadavkyMj;
    }

    public void setSumPozadavkyMj(double sumPozadavkyMj) {
        this.sumPozadavkyMj = sumPozadavkyMj;
    }

    @Column(name = "sumDostupMj", nullable = true, unique = false, columnDefinition = "")
    public double getSumDostupMj() {
        return sumDostupMj;
    }

    public void setSumDostupMj(double sumDostupMj) {
        this.sumDostupMj = sumDostupMj;
    }

    /*--------------------- RELATIONS ------------------ */

	@Override
	@OneToMany
	@JoinColumn(name = "IdCenikOtec", insertable = false, updatable = false)
	@LazyCollection(LazyCollectionOption.TRUE)
	public Set<Poplatek> getPoplatky() {
		return super.getPoplatky();
	}

	/**
	 * Instead of mappedBy, this set joins on the IdCenikSada column of the Sada table. insertable
	 * and updatable false stop Hibernate from writing that column from this side, so adding a Sada
	 * here changes nothing in the database.
	 */
	@Override
	@OneToMany
	@JoinColumn(name = "IdCenikSada", insertable = false, updatable = false)
	@LazyCollection(LazyCollectionOption.TRUE)
	public Set<Sada> getSady() {
		return super.getSady();
	}

	/**
	 * Dodavatel rows are joined on IdCenik, the column that Dodavatel.getCenik writes, so this
	 * view only reads them.
	 */
	@Override
	@OneToMany
	@JoinColumn(name = "IdCenik", insertable = false, updatable = false)
	@LazyCollection(LazyCollectionOption.TRUE)
	public Set<Dodavatel> getDodavatele() {
		return super.getDodavatele();
	}

	@Override
	@OneToMany
	@JoinColumn(name = "IdCenik", insertable = false, updatable = false)
	@LazyCollection(LazyCollectionOption.TRUE)
	public Set<Odberatel> getOdberatele() {
		return super.getOdberatele();
	}

	@Override
	@OneToMany
	@JoinColumn(name = "IdCenik", insertable = false, updatable = false)
	@LazyCollection(LazyCollectionOption.TRUE)
	public Set<TypSazbyDph> getTypySazebDph() {
		return super.getTypySazebDph();
	}

	/**
	 * This is the same idcenik filter as on Cenik.getExtIds, added to the SQL that loads the
	 * collection.
	 */
	@Override
	@OneToMany
	@JoinColumn(name = "IdCenik", insertable = false, updatable = false)
	@LazyCollection(LazyCollectionOption.TRUE)
	@Where(clause = "idcenik is not null")
	public Set<UctoExtId> getExtIds() {
		return super.getExtIds();
	}

	@Override
	@OneToMany
	@JoinColumn(name = "IdCenik", insertable = false, updatable = false)
	@LazyCollection(LazyCollectionOption.TRUE)
	public Set<SkladKarta> getSkladKarty() {
		return super.getSkladKarty();
	}
}
