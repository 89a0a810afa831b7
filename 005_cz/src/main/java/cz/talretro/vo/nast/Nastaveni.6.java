package cz.talretro.vo.nast;
import cz.talretro.vo.Adresable;
import cz.talretro.vo.Regionable;
import cz.talretro.vo.TypOrganizaceable;
import cz.talretro.vo.VersionForCachingable;
import cz.talretro.vo.WSNastaveni;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.Region;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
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
 * Persistent settings record stored in table nNastav. With allocationSize = 1 the generator takes
 * one value from seq_nNastav for each new row and never reserves a block of ids ahead.
 * NONSTRICT_READ_WRITE lets the second-level cache return a copy that can be briefly stale after
 * another transaction updates the row. Code that must see the latest settings should not rely on
 * the cached entity.
 */
@Entity
@Table(name = "nNastav")
@SequenceGenerator(name = "SEQ_NNASTAV", sequenceName = "seq_nNastav", allocationSize = 1)
@Cache(usage= CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Nastaveni extends WSVersionedValueObject implements WSNastaveni, NastaveniReadOnly, TypOrganizaceable, VersionForCachingable, Adresable, Regionable
{
	private TypDokl tdEpGeneraceVydejekZeSkladu;
	private Stat stat;
	private Stat statFakturacniAdresy;
	private Stat statPostovniAdresy;
	private Region region;
	private Region regionFakturacniAdresy;
	private Region regionPostovniAdresy;
	private Mena menaDual;
	private Ucet ucetZaokrNaklad;
	private Ucet ucetZaokrVynos;
	private Ucet ucetKrOdpoctuNaklad;
	private Ucet ucetKrOdpoctuVynos;
	private Ucet ucetPocStavVeritel;
	private Ucet ucetPocStavDluznik;
	private Ucet ucetPocStavRozvaha;
	private Adresar finUrad;
	private Adresar fuKraj;
	private Adresar fuUzemPrac;
	private TypDokl tdBanPrijem;
	private TypDokl tdBanVydej;
	private TypDokl tdSkontoZtrata;
	private TypDokl tdSkontoZisk;
	private TypDokl tdPocatecniStavUctu;
	private SequenceDefinition seqDefCustomer;
	private SequenceDefinition seqDefSupplier;
	private SequenceDefinition seqDefProduct;
	private Adresar mzdAdrSocPoj;
	private Adresar mzdAdrDan;
	private BanSpoj mzdBanDanZal;
	private BanSpoj mzdBanDanSra;
	private BanSpoj mzdBanDanRez;
	private TypDokl mzdTdZavSoc;
	private TypUcOp mzdTuoZavSocZam;

	public void setTdEpGeneraceVydejekZeSkladu(
			TypDokl tdEpGeneraceVydejekZeSkladu) {
		final TypDokl oldValue = this.tdEpGeneraceVydejekZeSkladu;
		this.tdEpGeneraceVydejekZeSkladu = tdEpGeneraceVydejekZeSkladu;
		firePropertyChange("tdEpGeneraceVydejekZeSkladu", oldValue, this.tdEpGeneraceVydejekZeSkladu);
	}
	/**
	 * The mapping annotations sit on the getters, not on the fields, so a new association needs
	 * its annotations on its getter to be mapped in the same way. FetchMode.SELECT loads each
	 * referenced row with its own select instead of a join. getStat and setStat override a
	 * supertype method, so their names and types are fixed by that supertype and cannot be renamed
	 * alone.
	 */
	@Override
	@ManyToOne
	@JoinColumn(name="IdStatu")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Stat getStat() {
		return stat;
	}
	/**
	 * Every setter keeps this order: save the old value, assign the field, then fire the change
	 * with the field's new value. If the old value were read after the assignment, the event would
	 * carry the new value twice and listeners could not see what it replaced. The name string must
	 * match the property name exactly, or listeners bound to that property are not notified. No
	 * setter checks for null, so passing null clears the reference and leaves the join column
	 * empty.
	 */
	@Override
	public void setStat(Stat stat)
	{
		final Stat oldValue = this.stat;
		this.stat = stat;
		firePropertyChange("stat", oldValue, this.stat);
	}
	/**
	 * The billing and postal addresses each keep their own state column, IdFaStatu and
	 * IdPostStatu, next to IdStatu. Setting one of these leaves the other two unchanged, and
	 * nothing here copies one into the others.
	 */
	@ManyToOne
	@JoinColumn(name="IdFaStatu")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Stat getStatFakturacniAdresy() {
		return statFakturacniAdresy;
	}
	public void setStatFakturacniAdresy(Stat statFakturacniAdresy)
	{
		final Stat oldValue = this.statFakturacniAdresy;
		this.statFakturacniAdresy = statFakturacniAdresy;
		firePropertyChange("statFakturacniAdresy", oldValue, this.statFakturacniAdresy);		
	}
	@ManyToOne
	@JoinColumn(name="IdPostStatu")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Stat getStatPostovniAdresy() {
		return statPostovniAdresy;
	}
	public void setStatPostovniAdresy(Stat statPostovniAdresy)
	{
		final Stat oldValue = this.statPostovniAdresy;
		this.statPostovniAdresy  = statPostovniAdresy;
		firePropertyChange("statPostovniAdresy", oldValue, this.statPostovniAdresy);		
	}
	/**
	 * getRegion and setRegion override a supertype method, so their signatures are fixed by that
	 * supertype.
	 */
	@Override
	@ManyToOne
	@JoinColumn(name="Idregion")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Region getRegion() {
		return region;
	}
	@Override
	public void setRegion(Region region)
	{
		final Region oldValue = this.region;
		this.region = region;
		firePropertyChange("region", oldValue, this.region);
	}
	/**
	 * The three region references are independent columns: Idregion, IdFaRegion and IdPostRegion.
	 * Nothing here requires them to agree with each other or with the matching state column.
	 */
	@ManyToOne
	@JoinColumn(name="IdFaRegion")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Region getRegionFakturacniAdresy() {
		return regionFakturacniAdresy;
	}
	public void setRegionFakturacniAdresy(Region regionFakturacniAdresy)
	{
		final Region oldValue = this.regionFakturacniAdresy;
		this.regionFakturacniAdresy = regionFakturacniAdresy;
		firePropertyChange("regionFakturacniAdresy", oldValue, this.regionFakturacniAdresy);
	}
	@ManyToOne
	@JoinColumn(name="IdPostRegion")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Region getRegionPostovniAdresy() {
		return regionPostovniAdresy;
	}
	public void setRegionPostovniAdresy(Region regionPostovniAdresy)
	{
		final Region oldValue = this.regionPostovniAdresy;
		this.regionPostovniAdresy = regionPostovniAdresy;
		firePropertyChange("regionPostovniAdresy", oldValue, this.regionPostovniAdresy);
	}
	@ManyToOne
	@JoinColumn(name="IdMenyDual")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Mena getMenaDual() {
		return menaDual;
	}

	public void setMenaDual(Mena menaDual)
	{
		final Mena oldValue = this.menaDual;
		this.menaDual = menaDual;
		firePropertyChange("menaDual", oldValue, this.menaDual);
	}
	/**
	 * ucetZaokrNaklad and ucetZaokrVynos map to separate columns. Nothing here checks that both
	 * are set or that they point to different accounts. The same holds for the other Naklad and
	 * Vynos pairs and for the three PocStav accounts.
	 */
	@ManyToOne
	@JoinColumn(name="IdUcetZaokrNaklad")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getUcetZaokrNaklad() {
		return ucetZaokrNaklad;
	}
	public void setUcetZaokrNaklad(Ucet ucetZaokrNaklad) {
		final Ucet oldValue = this.ucetZaokrNaklad;
		this.ucetZaokrNaklad = ucetZaokrNaklad;
		firePropertyChange("ucetZaokrNaklad", oldValue, this.ucetZaokrNaklad);
	}
	@ManyToOne
	@JoinColumn(name="IdUcetZaokrVynos")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getUcetZaokrVynos() {
		return ucetZaokrVynos;
	}
	public void setUcetZaokrVynos(Ucet ucetZaokrVynos) {
		final Ucet oldValue = this.ucetZaokrVynos;
		this.ucetZaokrVynos = ucetZaokrVynos;
		firePropertyChange("ucetZaokrVynos", oldValue, this.ucetZaokrVynos);
	}
	@ManyToOne
	@JoinColumn(name="IdUcetKrOdpoctuNaklad")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getUcetKrOdpoctuNaklad() {
		return ucetKrOdpoctuNaklad;
	}
	public void setUcetKrOdpoctuNaklad(Ucet ucetKrOdpoctuNaklad) {
		final Ucet oldValue = this.ucetKrOdpoctuNaklad;
		this.ucetKrOdpoctuNaklad = ucetKrOdpoctuNaklad;
		firePropertyChange("ucetKrOdpoctuNaklad", oldValue, this.ucetKrOdpoctuNaklad);
	}
	@ManyToOne
	@JoinColumn(name="IdUcetKrOdpoctuVynos")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getUcetKrOdpoctuVynos() {
		return ucetKrOdpoctuVynos;
	}
	public void setUcetKrOdpoctuVynos(Ucet ucetKrOdpoctuVynos) {
		final Ucet oldValue = this.ucetKrOdpoctuVynos;
		this.ucetKrOdpoctuVynos = ucetKrOdpoctuVynos;
		firePropertyChange("ucetKrOdpoctuVynos", oldValue, this.ucetKrOdpoctuVynos);
	}
	@ManyToOne
	@JoinColumn(name="IdUcetPocStavVeritel")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getUcetPocStavVeritel() {
		return ucetPocStavVeritel;
	}
	public void setUcetPocStavVeritel(Ucet ucetPocStavVeritel) {
		final Ucet oldValue = this.ucetPocStavVeritel;
		this.ucetPocStavVeritel = ucetPocStavVeritel;
		firePropertyChange("ucetPocStavVeritel", oldValue, this.ucetPocStavVeritel);
	}
	@ManyToOne
	@JoinColumn(name="IdUcetPocStavDluznik")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getUcetPocStavDluznik() {
		return ucetPocStavDluznik;
	}
	public void setUcetPocStavDluznik(Ucet ucetPocStavDluznik) {
		final Ucet oldValue = this.ucetPocStavDluznik;
		this.ucetPocStavDluznik = ucetPocStavDluznik;
		firePropertyChange("ucetPocStavDluznik", oldValue, this.ucetPocStavDluznik);
	}
	@ManyToOne
	@JoinColumn(name="IdUcetPocStavRozvaha")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getUcetPocStavRozvaha() {
		return ucetPocStavRozvaha;
	}
	public void setUcetPocStavRozvaha(Ucet ucetPocStavRozvaha) {
		final Ucet oldValue = this.ucetPocStavRozvaha;
		this.ucetPocStavRozvaha = ucetPocStavRozvaha;
		firePropertyChange("ucetPocStavRozvaha", oldValue, this.ucetPocStavRozvaha);
	}
	@ManyToOne
	@JoinColumn(name="IdFinUrad")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Adresar getFinUrad() {
		return finUrad;
	}
	public void setFinUrad(Adresar finUrad) {
		final Adresar oldValue = this.finUrad;
		this.finUrad = finUrad;
		firePropertyChange("finUrad", oldValue, this.finUrad);
	}

	@ManyToOne
	@JoinColumn(name="IdFuKraj")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Adresar getFuKraj() {
		return fuKraj;
	}
	public void setFuKraj(Adresar fuKraj) {
		final Adresar oldValue = this.fuKraj;
		this.fuKraj = fuKraj;
		firePropertyChange("fuKraj", oldValue, this.fuKraj);
	}
	@ManyToOne
	@JoinColumn(name="IdFuUzemPrac")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Adresar getFuUzemPrac() {
		return fuUzemPrac;
	}
	public void setFuUzemPrac(Adresar fuUzemPrac) {
		final Adresar oldValue = this.fuUzemPrac;
		this.fuUzemPrac = fuUzemPrac;
		firePropertyChange("fuUzemPrac", oldValue, this.fuUzemPrac);
	}
	@ManyToOne
	@JoinColumn(name="IdTdBanPrijem")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTdBanPrijem() {
		return tdBanPrijem;
	}
	public void setTdBanPrijem(TypDokl tdBanPrijem) {
		final TypDokl oldValue = this.tdBanPrijem;
		this.tdBanPrijem = tdBanPrijem;
		firePropertyChange("tdBanPrijem", oldValue, this.tdBanPrijem);
	}
	@ManyToOne
	@JoinColumn(name="IdTdBanVydej")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTdBanVydej() {
		return tdBanVydej;
	}
	public void setTdBanVydej(TypDokl tdBanVydej) {
		final TypDokl oldValue = this.tdBanVydej;
		this.tdBanVydej = tdBanVydej;
		firePropertyChange("tdBanVydej", oldValue, this.tdBanVydej);
	}
	@ManyToOne
	@JoinColumn(name="IdTdSkontoZtrata")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTdSkontoZtrata() {
		return tdSkontoZtrata;
	}
	public void setTdSkontoZtrata(TypDokl tdSkontoZtrata) {
		final TypDokl oldValue = this.tdSkontoZtrata;
		this.tdSkontoZtrata = tdSkontoZtrata;
		firePropertyChange("tdSkontoZtrata", oldValue, this.tdSkontoZtrata);
	}
	@ManyToOne
	@JoinColumn(name="IdTdSkontoZisk")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTdSkontoZisk() {
		return tdSkontoZisk;
	}
	public void setTdSkontoZisk(TypDokl tdSkontoZisk) {
		final TypDokl oldValue = this.tdSkontoZisk;
		this.tdSkontoZisk = tdSkontoZisk;
		firePropertyChange("tdSkontoZisk", oldValue, this.tdSkontoZisk);
	}
	/**
	 * The column name IdTdPocStav does not follow the property name tdPocatecniStavUctu. Native
	 * SQL must use the column name, while HQL and JPQL must use the property name. Renaming either
	 * one does not rename the other.
	 */
	@ManyToOne
	@JoinColumn(name="IdTdPocStav")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTdPocatecniStavUctu() {
		return tdPocatecniStavUctu;
	}
	public void setTdPocatecniStavUctu(TypDokl tdPocatecniStavUctu) {
		final TypDokl oldValue = this.tdPocatecniStavUctu;
		this.tdPocatecniStavUctu = tdPocatecniStavUctu;
		firePropertyChange("tdPocatecniStavUctu", oldValue, this.tdPocatecniStavUctu);
	}
	/**
	 * seqDefCustomer, seqDefSupplier and seqDefProduct each have their own column. They may point
	 * to the same SequenceDefinition row, because nothing here keeps them distinct.
	 */
	@ManyToOne
	@JoinColumn(name="IdSeqDefCustomer")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public SequenceDefinition getSeqDefCustomer() {
		return seqDefCustomer;
	}
	/**
	 * All three sequence setters name their parameter seqDef. The event name must still be the
	 * specific property, for example "seqDefCustomer". A shared name would let a listener on one
	 * property react to changes in another.
	 */
	public void setSeqDefCustomer(SequenceDefinition seqDef) {
		final SequenceDefinition oldValue = this.seqDefCustomer;
		this.seqDefCustomer = seqDef;
		firePropertyChange("seqDefCustomer", oldValue, this.seqDefCustomer);
	}
	@ManyToOne
	@JoinColumn(name="IdSeqDefSupplier")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public SequenceDefinition getSeqDefSupplier() {
		return seqDefSupplier;
	}
	public void setSeqDefSupplier(SequenceDefinition seqDef) {
		final SequenceDefinition oldValue = this.seqDefSupplier;
		this.seqDefSupplier = seqDef;
		firePropertyChange("seqDefSupplier", oldValue, this.seqDefSupplier);
	}
	@ManyToOne
	@JoinColumn(name="IdSeqDefProduct")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public SequenceDefinition getSeqDefProduct() {
		return seqDefProduct;
	}
	public void setSeqDefProduct(SequenceDefinition seqDef) {
		final SequenceDefinition oldValue = this.seqDefProduct;
		this.seqDefProduct = seqDef;
		firePropertyChange("seqDefProduct", oldValue, this.seqDefProduct);
	}
	@ManyToOne
	@JoinColumn(name="IdMzdAdrSocPoj")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Adresar getMzdAdrSocPoj() {
		return mzdAdrSocPoj;
	}
	public void setMzdAdrSocPoj(Adresar mzdAdrSocPoj) {
		final Adresar oldValue = this.mzdAdrSocPoj;
		this.mzdAdrSocPoj = mzdAdrSocPoj;
		firePropertyChange("mzdAdrSocPoj", oldValue, this.mzdAdrSocPoj);
	}
	@ManyToOne
	@JoinColumn(name="IdMzdAdrDan")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Adresar getMzdAdrDan() {
		return mzdAdrDan;
	}
	public void setMzdAdrDan(Adresar mzdAdrDan) {
		final Adresar oldValue = this.mzdAdrDan;
		this.mzdAdrDan = mzdAdrDan;
		firePropertyChange("mzdAdrDan", oldValue, this.mzdAdrDan);
	}
	@ManyToOne
	@JoinColumn(name="IdMzdBanDanZal")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public BanSpoj getMzdBanDanZal() {
		return mzdBanDanZal;
	}
	public void setMzdBanDanZal(BanSpoj mzdBanDanZal) {
		final BanSpoj oldValue = this.mzdBanDanZal;
		this.mzdBanDanZal = mzdBanDanZal;
		firePropertyChange("mzdBanDanZal", oldValue, this.mzdBanDanZal);
	}
	@ManyToOne
	@JoinColumn(name="IdMzdBanDanSra")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public BanSpoj getMzdBanDanSra() {
		return mzdBanDanSra;
	}
	public void setMzdBanDanSra(BanSpoj mzdBanDanSra) {
		final BanSpoj oldValue = this.mzdBanDanSra;
		this.mzdBanDanSra = mzdBanDanSra;
		firePropertyChange("mzdBanDanSra", oldValue, this.mzdBanDanSra);
	}
	@ManyToOne
	@JoinColumn(name="IdMzdBanDanRez")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public BanSpoj getMzdBanDanRez() {
		return mzdBanDanRez;
	}
	public void setMzdBanDanRez(BanSpoj mzdBanDanRez) {
		final BanSpoj oldValue = this.mzdBanDanRez;
		this.mzdBanDanRez = mzdBanDanRez;
		firePropertyChange("mzdBanDanRez", oldValue, this.mzdBanDanRez);
	}
	@ManyToOne
	@JoinColumn(name="IdMzdTdZavSoc")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdZavSoc() {
		return mzdTdZavSoc;
	}
	public void setMzdTdZavSoc(TypDokl mzdTdZavSoc) {
		final TypDokl oldValue = this.mzdTdZavSoc;
		this.mzdTdZavSoc = mzdTdZavSoc;
		firePropertyChange("mzdTdZavSoc", oldValue, this.mzdTdZavSoc);
	}
	@ManyToOne
	@JoinColumn(name="IdMzdTuoZavSocZam")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getMzdTuoZavSocZam() {
		return mzdTuoZavSocZam;
	}
	public void setMzdTuoZavSocZam(TypUcOp mzdTuoZavSocZam) {
		final TypUcOp oldValue = this.mzdTuoZavSocZam;
		this.mzdTuoZavSocZam = mzdTuoZavSocZam;
		firePropertyChange("mzdTuoZavSocZam", oldValue, this.mzdTuoZavSocZam);
	}
}
