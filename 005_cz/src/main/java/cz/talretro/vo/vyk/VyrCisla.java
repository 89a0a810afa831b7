/*
 * Maps one serial-number record to a database row through JPA property access, with the mapping
 * annotations placed on the getters. Scalar columns hold the code, item id, module, document,
 * issue date, movement type and issued flag. Five lazy many-to-one links point to the price list
 * entry, the store, the company, the document type and the serial-number header. The string
 * constants repeat the property names so that code elsewhere can refer to properties without
 * literal strings.
 */
package cz.talretro.vo.vyk;

import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.skl.VyrobniCisloHlav;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import java.io.Serializable;
import java.util.Calendar;

@Entity
public class VyrCisla extends AbstractDoklVykazAPI implements Serializable {
	
	/**
	 * A public flag kept next to the mapping; this class sets it false, while ActDefinice and
	 * ActSkupina set it true.
	 */
	public final static boolean CACHEABLE = false;
	public final static String ID_VYR_CISLA = "idVyrCisla";
	public final static String KOD = "kod";
	public final static String ID_POL = "idPol";
	public final static String MODUL_K = "modulK";
	public final static String DOKLAD = "doklad";
	public final static String DAT_VYST = "datVyst";
	public final static String TYP_POHYBU_K = "typPohybuK";
	public final static String VYDANO = "vydano";
	public final static String CENIK = "cenik";
	public final static String SKLAD = "sklad";
	public final static String FIRMA = "firma";
	public final static String TYP_DOKL = "typDokl";
	public final static String VYROBNI_CISLO_HLAV = "vyrobniCisloHlav";
	
	/**
	 * Boxed so that an unassigned id is null, but getIdVyrCisla converts that null to 0.
	 */
	private Long idVyrCisla;
	private String kod;
	private int idPol;
	private String modulK;
	private String doklad;
	private Calendar datVyst;
	private String typPohybuK;
	private boolean vydano;
	private Cenik cenik;
	private Bsp sklad;
	private Adresar firma;
	private TypDokl typDokl;
	private VyrobniCisloHlav vyrobniCisloHlav;
		
	public VyrCisla() {
		super();
	}
	
	/**
	 * With the id on a getter, JPA reads and writes every mapped property through getters and
	 * setters rather than through the fields.
	 */
	@Id
	@Column(name="idVyrCisla")
	public long getIdVyrCisla() {
		// For example, a new instance whose id was never set returns 0L here instead of throwing
		// on unboxing null.
		return idVyrCisla == null ? 0L : idVyrCisla;
	}
	/**
	 * Takes a primitive long, so once set through here the field can no longer be null.
	 */
	public void setIdVyrCisla(long idVyrCisla) {
		this.idVyrCisla = idVyrCisla;
	}
	
	@Column(name="Kod")
	public String getKod() {
		return kod;
	}
	public void setKod(String kod) {
		this.kod = kod;
	}

	@Column(name="idPol")
	public int getIdPol() {
		return idPol;
	}
	public void setIdPol(int idPol) {
		this.idPol = idPol;
	}
	
	@Column(name="ModulK")
	public String getModulK() {
		return modulK;
	}
	public void setModulK(String modulK) {
		this.modulK = modulK;
	}

	@Column(name="Doklad")
	public String getDoklad() {
		return doklad;
	}
	public void setDoklad(String doklad) {
		this.doklad = doklad;
	}
	
	@Column(name="DatVyst")
	public Calendar getDatVyst() {
		return datVyst;
	}
	public void setDatVyst(Calendar datVyst) {
		this.datVyst = datVyst;
	}

	@Column(name="TypPohybuK")
	public String getTypPohybuK() {
		return typPohybuK;
	}
	public void setTypPohybuK(String typPohybuK) {
		this.typPohybuK = typPohybuK;
	}
	
	@Column(name="Vydano")
	public boolean isVydano() {
		return vydano;
	}
	public void setVydano(boolean vydano) {
		this.vydano = vydano;
	}
	
	/**
	 * Lazy fetch means the getter may hand back an uninitialised proxy that loads the price list
	 * row on first access.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="IdCenik")
	public Cenik getCenik() {
		return cenik;
	}
	public void setCenik(Cenik cenik) {
		this.cenik = cenik;
	}
	
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="IdSklad")
	public Bsp getSklad() {
		return sklad;
	}
	public void setSklad(Bsp sklad) {
		this.sklad = sklad;
	}

	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="idFirmy")
	public Adresar getFirma() {
		return firma;
	}
	public void setFirma(Adresar firma) {
		this.firma = firma;
	}

	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="IdTypDokl")
	public TypDokl getTypDokl() {
		return typDokl;
	}
	public void setTypDokl(TypDokl typDokl) {
		this.typDokl = typDokl;
	}

	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="IdVyrobniCisloHlav")
	public VyrobniCisloHlav getVyrobniCisloHlav() {
		return vyrobniCisloHlav;
	}
	/**
	 * The parameter name differs from the property name, but the value is stored in
	 * vyrobniCisloHlav as usual.
	 */
	public void setVyrobniCisloHlav(VyrobniCisloHlav vyrobniCislaHlav) {
		this.vyrobniCisloHlav = vyrobniCislaHlav;
	}
	
}
