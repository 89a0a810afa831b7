package cz.talretro.vo.nast;
import cz.talretro.vo.Adresable;
import cz.talretro.vo.Regionable;
import cz.talretro.vo.TypOrganizaceable;
import cz.talretro.vo.VersionForCachingable;
import cz.talretro.vo.WSNastaveni;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.TypUcOp;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;

/**
 * Settings entity. Holds, among others, lazily loaded references to document
 * types and accounting operation types, each with a getter and a setter that
 * reports property changes.
 */
@Entity
@Table(name = "nNastav")
@SequenceGenerator(name="SEQ_NNASTAV", sequenceName="seq_nNastav", allocationSize = 1)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Nastaveni extends WSVersionedValueObject implements WSNastaveni, NastaveniReadOnly, TypOrganizaceable, VersionForCachingable, Adresable, Regionable
{

	/**
	 * Every reference starts as null and stays unset until a setter or the persistence layer fills
	 * it. The getters return the field as it is, with no default substituted. TypUcOp and TypDokl
	 * fields are interleaved, so check the declared type before copying a neighbouring accessor
	 * pair.
	 */
	private TypUcOp mzdTuoZavSocFir;
	private TypDokl mzdTdZavZdrav;
	private TypUcOp mzdTuoZavZdrZam;
	private TypUcOp mzdTuoZavZdrFir;
	private TypDokl mzdTdZavDanZal;
	private TypDokl mzdTdZavDanSra;
	private TypDokl mzdTdZavDanRez;
	private TypDokl mzdTdZavZaloha;
	private TypDokl mzdTdZavSrazka;
	private TypDokl mzdTdZavDobirka;
	private TypDokl mzdTdIntHruba;
	private TypDokl mzdTdIntNahrad;
	private TypDokl mzdTdIntCestDoLim;
	private TypDokl mzdTdIntCestNadLim;
	private TypDokl mzdTdIntStravPausDoLim;
	private TypDokl mzdTdIntStravPausNadLim;
	private TypDokl mzdTdIntHomeofficeDoLim;
	private TypDokl mzdTdIntHomeofficeNadLim;
	private TypDokl mzdTdSrazkaStrav;
	private TypDokl mzdTdStravenka;
	private TypUcOp mzdTuoStravZam;
	private TypUcOp mzdTuoStravFirDoLim;
	private TypUcOp mzdTuoStravFirNadLim;
	private TypDokl mzdTdIntPrispevky;
	private TypDokl mzdTdZavPrispevky;
	private TypDokl taxTdDanPohl;
	private TypDokl taxTdDanZav;
	private TypDokl tdOsUpravaPrijem;
	private TypDokl tdOsUpravaVydej;

	/**
	 * The mapping annotations sit on the getter rather than on the field, and every association
	 * below follows the same pattern. Each reference is loaded by its own select, and only when
	 * first needed. Until then the getter may return a Hibernate proxy that holds just the key, so
	 * reading other state from it after the session has closed fails with a lazy initialization
	 * error. No optional flag is given, so the association is optional and a null value is stored
	 * as a null join column.
	 */
	@ManyToOne
	@JoinColumn(name="IdMzdTuoZavSocFir")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getMzdTuoZavSocFir() {
		return mzdTuoZavSocFir;
	}
	public void setMzdTuoZavSocFir(TypUcOp mzdTuoZavSocFir) {
		// The previous value is captured before the field is overwritten. If these two lines were
		// swapped, the new value would be reported as both old and new, and listeners would see no
		// change. Every setter below relies on the same order.
		TypUcOp oldValue = this.mzdTuoZavSocFir;
		this.mzdTuoZavSocFir = mzdTuoZavSocFir;
		// The property name is passed as a plain string and must match the property exactly, or
		// listeners keyed on that name stay silent. Renaming a getter and setter pair means
		// updating this literal by hand, because the compiler does not check it. A null argument
		// is accepted and reported as a change to null.
		firePropertyChange("mzdTuoZavSocFir", oldValue, mzdTuoZavSocFir);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTdZavZdrav")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdZavZdrav() {
		return mzdTdZavZdrav;
	}
	public void setMzdTdZavZdrav(TypDokl mzdTdZavZdrav) {
		TypDokl oldValue = this.mzdTdZavZdrav;
		this.mzdTdZavZdrav = mzdTdZavZdrav;
		firePropertyChange("mzdTdZavZdrav", oldValue, mzdTdZavZdrav);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTuoZavZdrZam")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getMzdTuoZavZdrZam() {
		return mzdTuoZavZdrZam;
	}
	public void setMzdTuoZavZdrZam(TypUcOp mzdTuoZavZdrZam) {
		TypUcOp oldValue = this.mzdTuoZavZdrZam;
		this.mzdTuoZavZdrZam = mzdTuoZavZdrZam;
		firePropertyChange("mzdTuoZavZdrZam", oldValue, mzdTuoZavZdrZam);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTuoZavZdrFir")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getMzdTuoZavZdrFir() {
		return mzdTuoZavZdrFir;
	}
	public void setMzdTuoZavZdrFir(TypUcOp mzdTuoZavZdrFir) {
		TypUcOp oldValue = this.mzdTuoZavZdrFir;
		this.mzdTuoZavZdrFir = mzdTuoZavZdrFir;
		firePropertyChange("mzdTuoZavZdrFir", oldValue, mzdTuoZavZdrFir);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTdZavDanZal")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdZavDanZal() {
		return mzdTdZavDanZal;
	}
	public void setMzdTdZavDanZal(TypDokl mzdTdZavDanZal) {
		TypDokl oldValue = this.mzdTdZavDanZal;
		this.mzdTdZavDanZal = mzdTdZavDanZal;
		firePropertyChange("mzdTdZavDanZal", oldValue, mzdTdZavDanZal);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTdZavDanSra")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdZavDanSra() {
		return mzdTdZavDanSra;
	}
	public void setMzdTdZavDanSra(TypDokl mzdTdZavDanSra) {
		TypDokl oldValue = this.mzdTdZavDanSra;
		this.mzdTdZavDanSra = mzdTdZavDanSra;
		firePropertyChange("mzdTdZavDanSra", oldValue, mzdTdZavDanSra);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTdZavDanRez")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdZavDanRez() {
		return mzdTdZavDanRez;
	}
	public void setMzdTdZavDanRez(TypDokl mzdTdZavDanRez) {
		TypDokl oldValue = this.mzdTdZavDanRez;
		this.mzdTdZavDanRez = mzdTdZavDanRez;
		firePropertyChange("mzdTdZavDanRez", oldValue, mzdTdZavDanRez);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTdZavZaloha")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdZavZaloha() {
		return mzdTdZavZaloha;
	}
	public void setMzdTdZavZaloha(TypDokl mzdTdZavZaloha) {
		TypDokl oldValue = this.mzdTdZavZaloha;
		this.mzdTdZavZaloha = mzdTdZavZaloha;
		firePropertyChange("mzdTdZavZaloha", oldValue, mzdTdZavZaloha);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTdZavSrazka")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdZavSrazka() {
		return mzdTdZavSrazka;
	}
	public void setMzdTdZavSrazka(TypDokl mzdTdZavSrazka) {
		TypDokl oldValue = this.mzdTdZavSrazka;
		this.mzdTdZavSrazka = mzdTdZavSrazka;
		firePropertyChange("mzdTdZavSrazka", oldValue, mzdTdZavSrazka);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTdZavDobirka")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdZavDobirka() {
		return mzdTdZavDobirka;
	}
	public void setMzdTdZavDobirka(TypDokl mzdTdZavDobirka) {
		TypDokl oldValue = this.mzdTdZavDobirka;
		this.mzdTdZavDobirka = mzdTdZavDobirka;
		firePropertyChange("mzdTdZavDobirka", oldValue, mzdTdZavDobirka);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTdIntHruba")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdIntHruba() {
		return mzdTdIntHruba;
	}
	public void setMzdTdIntHruba(TypDokl mzdTdIntHruba) {
		TypDokl oldValue = this.mzdTdIntHruba;
		this.mzdTdIntHruba = mzdTdIntHruba;
		firePropertyChange("mzdTdIntHruba", oldValue, mzdTdIntHruba);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTdIntNahrad")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdIntNahrad() {
		return mzdTdIntNahrad;
	}
	public void setMzdTdIntNahrad(TypDokl mzdTdIntNahrad) {
		TypDokl oldValue = this.mzdTdIntNahrad;
		this.mzdTdIntNahrad = mzdTdIntNahrad;
		firePropertyChange("mzdTdIntNahrad", oldValue, mzdTdIntNahrad);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTdIntCestDoLim")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdIntCestDoLim() {
		return mzdTdIntCestDoLim;
	}
	public void setMzdTdIntCestDoLim(TypDokl mzdTdIntCestDoLim) {
		TypDokl oldValue = this.mzdTdIntCestDoLim;
		this.mzdTdIntCestDoLim = mzdTdIntCestDoLim;
		firePropertyChange("mzdTdIntCestDoLim", oldValue, mzdTdIntCestDoLim);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTdIntCestNadLim")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdIntCestNadLim() {
		return mzdTdIntCestNadLim;
	}
	public void setMzdTdIntCestNadLim(TypDokl mzdTdIntCestNadLim) {
		TypDokl oldValue = this.mzdTdIntCestNadLim;
		this.mzdTdIntCestNadLim = mzdTdIntCestNadLim;
		firePropertyChange("mzdTdIntCestNadLim", oldValue, mzdTdIntCestNadLim);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTdIntStravPausDoLim")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdIntStravPausDoLim() {
		return mzdTdIntStravPausDoLim;
	}
	public void setMzdTdIntStravPausDoLim(TypDokl mzdTdIntStravPausDoLim) {
		TypDokl oldValue = this.mzdTdIntStravPausDoLim;
		this.mzdTdIntStravPausDoLim = mzdTdIntStravPausDoLim;
		firePropertyChange("mzdTdIntStravPausDoLim", oldValue, mzdTdIntStravPausDoLim);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTdIntStravPausNadLim")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdIntStravPausNadLim() {
		return mzdTdIntStravPausNadLim;
	}
	public void setMzdTdIntStravPausNadLim(TypDokl mzdTdIntStravPausNadLim) {
		TypDokl oldValue = this.mzdTdIntStravPausNadLim;
		this.mzdTdIntStravPausNadLim = mzdTdIntStravPausNadLim;
		firePropertyChange("mzdTdIntStravPausNadLim", oldValue, mzdTdIntStravPausNadLim);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTdIntHomeofficeDoLim")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdIntHomeofficeDoLim() {
		return mzdTdIntHomeofficeDoLim;
	}
	public void setMzdTdIntHomeofficeDoLim(TypDokl mzdTdIntHomeofficeDoLim) {
		TypDokl oldValue = this.mzdTdIntHomeofficeDoLim;
		this.mzdTdIntHomeofficeDoLim = mzdTdIntHomeofficeDoLim;
		firePropertyChange("mzdTdIntHomeofficeDoLim", oldValue, mzdTdIntHomeofficeDoLim);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTdIntHomeofficeNadLim")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdIntHomeofficeNadLim() {
		return mzdTdIntHomeofficeNadLim;
	}
	public void setMzdTdIntHomeofficeNadLim(TypDokl mzdTdIntHomeofficeNadLim) {
		TypDokl oldValue = this.mzdTdIntHomeofficeNadLim;
		this.mzdTdIntHomeofficeNadLim = mzdTdIntHomeofficeNadLim;
		firePropertyChange("mzdTdIntHomeofficeNadLim", oldValue, mzdTdIntHomeofficeNadLim);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTdSrazkaStrav")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdSrazkaStrav() {
		return mzdTdSrazkaStrav;
	}
	public void setMzdTdSrazkaStrav(TypDokl mzdTdSrazkaStrav) {
		TypDokl oldValue = this.mzdTdSrazkaStrav;
		this.mzdTdSrazkaStrav = mzdTdSrazkaStrav;
		firePropertyChange("mzdTdSrazkaStrav", oldValue, mzdTdSrazkaStrav);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTdStravenka")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdStravenka() {
		return mzdTdStravenka;
	}
	public void setMzdTdStravenka(TypDokl mzdTdStravenka) {
		TypDokl oldValue = this.mzdTdStravenka;
		this.mzdTdStravenka = mzdTdStravenka;
		firePropertyChange("mzdTdStravenka", oldValue, mzdTdStravenka);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTuoStravZam")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getMzdTuoStravZam() {
		return mzdTuoStravZam;
	}
	public void setMzdTuoStravZam(TypUcOp mzdTuoStravZam) {
		TypUcOp oldValue = this.mzdTuoStravZam;
		this.mzdTuoStravZam = mzdTuoStravZam;
		firePropertyChange("mzdTuoStravZam", oldValue, mzdTuoStravZam);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTuoStravFirDoLim")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getMzdTuoStravFirDoLim() {
		return mzdTuoStravFirDoLim;
	}
	public void setMzdTuoStravFirDoLim(TypUcOp mzdTuoStravFirDoLim) {
		TypUcOp oldValue = this.mzdTuoStravFirDoLim;
		this.mzdTuoStravFirDoLim = mzdTuoStravFirDoLim;
		firePropertyChange("mzdTuoStravFirDoLim", oldValue, mzdTuoStravFirDoLim);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTuoStravFirNadLim")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getMzdTuoStravFirNadLim() {
		return mzdTuoStravFirNadLim;
	}
	public void setMzdTuoStravFirNadLim(TypUcOp mzdTuoStravFirNadLim) {
		TypUcOp oldValue = this.mzdTuoStravFirNadLim;
		this.mzdTuoStravFirNadLim = mzdTuoStravFirNadLim;
		firePropertyChange("mzdTuoStravFirNadLim", oldValue, mzdTuoStravFirNadLim);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTdIntPrispevky")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdIntPrispevky() {
		return mzdTdIntPrispevky;
	}
	public void setMzdTdIntPrispevky(TypDokl mzdTdIntPrispevky) {
		TypDokl oldValue = this.mzdTdIntPrispevky;
		this.mzdTdIntPrispevky = mzdTdIntPrispevky;
		firePropertyChange("mzdTdIntPrispevky", oldValue, mzdTdIntPrispevky);
	}
	
	@ManyToOne
	@JoinColumn(name="IdMzdTdZavPrispevky")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdZavPrispevky() {
		return mzdTdZavPrispevky;
	}
	public void setMzdTdZavPrispevky(TypDokl mzdTdZavPrispevky) {
		TypDokl oldValue = this.mzdTdZavPrispevky;
		this.mzdTdZavPrispevky = mzdTdZavPrispevky;
		firePropertyChange("mzdTdZavPrispevky", oldValue, mzdTdZavPrispevky);
	}
	
	/**
	 * The tax references use the prefix Tax in their column names, where the payroll references
	 * above use Mzd. The column prefix follows the property prefix, and that link has to be kept
	 * when new references are added.
	 */
	@ManyToOne
	@JoinColumn(name="IdTaxTdDanPohl")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTaxTdDanPohl() {
		return taxTdDanPohl;
	}
	public void setTaxTdDanPohl(TypDokl taxTdDanPohl) {
		TypDokl oldValue = this.taxTdDanPohl;
		this.taxTdDanPohl = taxTdDanPohl;
		firePropertyChange("taxTdDanPohl", oldValue, taxTdDanPohl);
	}
	
	@ManyToOne
	@JoinColumn(name="IdTaxTdDanZav")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTaxTdDanZav() {
		return taxTdDanZav;
	}
	public void setTaxTdDanZav(TypDokl taxTdDanZav) {
		TypDokl oldValue = this.taxTdDanZav;
		this.taxTdDanZav = taxTdDanZav;
		firePropertyChange("taxTdDanZav", oldValue, taxTdDanZav);
	}
	
	/**
	 * Unlike the other associations, this join column does not follow the property name. The
	 * property is tdOsUpravaPrijem, but the column is IdTypDoklOsUpravaPrijem, so the column name
	 * cannot be derived from the property. Keep the column names as written when renaming the Java
	 * side, since they name existing database columns.
	 */
	@ManyToOne
	@JoinColumn(name="IdTypDoklOsUpravaPrijem")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTdOsUpravaPrijem() {
		return tdOsUpravaPrijem;
	}
	public void setTdOsUpravaPrijem(TypDokl tdOsUpravaPrijem) {
		TypDokl oldValue = this.tdOsUpravaPrijem;
		this.tdOsUpravaPrijem = tdOsUpravaPrijem;
		firePropertyChange("tdOsUpravaPrijem", oldValue, tdOsUpravaPrijem);
	}
	
	/**
	 * The same naming exception as tdOsUpravaPrijem applies here. The column is
	 * IdTypDoklOsUpravaVydej, not a name built from the property tdOsUpravaVydej.
	 */
	@ManyToOne
	@JoinColumn(name="IdTypDoklOsUpravaVydej")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTdOsUpravaVydej() {
		return tdOsUpravaVydej;
	}
	public void setTdOsUpravaVydej(TypDokl tdOsUpravaVydej) {
		TypDokl oldValue = this.tdOsUpravaVydej;
		this.tdOsUpravaVydej = tdOsUpravaVydej;
		firePropertyChange("tdOsUpravaVydej", oldValue, tdOsUpravaVydej);
	}
}
