/*
 * Maps a serial-number header row through JPA property access, with annotations on the getters. It
 * holds the code, name, issued flag, receipt date and code, and a unit price, and has lazy links
 * to the price list entry and the store.
 */
package cz.talretro.vo.vyk;

import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import java.io.Serializable;
import java.util.Calendar;

@Entity
public class VyrCislaHlav extends AbstractVykaz implements Serializable {
	
	public final static boolean CACHEABLE = false;
	public final static String ID_VYR_CISLA_HLAV = "idVyrCislaHlav";
	public final static String KOD = "kod";
	public final static String NAZEV = "nazev";
	public final static String VYDANO = "vydano";
	public final static String DAT_PRIJ = "datPrij";
	public final static String KOD_PRIJ = "kodPrij";
	public final static String CENA_MJ = "cenaMj";
	public final static String CENIK = "cenik";
	public final static String SKLAD = "sklad";
	
	/**
	 * Primitive int, so an unsaved instance reports id 0 rather than null.
	 */
	private int idVyrCislaHlav;
	private String kod;
	private String nazev;
	private boolean vydano;
	private Calendar datPrij;
	private String kodPrij;
	/**
	 * Boxed Double, so a missing unit price stays null instead of defaulting to 0.0.
	 */
	private Double cenaMj;
	private Cenik cenik;
	private Bsp sklad;
	
	public VyrCislaHlav() {
		super();
	}
	
	@Id
	@Column(name="idVyrCislaHlav")
	public int getIdVyrCislaHlav() {
		return idVyrCislaHlav;
	}
	public void setIdVyrCislaHlav(int idVyrCislaHlav) {
		this.idVyrCislaHlav = idVyrCislaHlav;
	}
	
	@Column(name="Kod")
	public String getKod() {
		return kod;
	}
	public void setKod(String kod) {
		this.kod = kod;
	}

	@Column(name="Nazev")
	public String getNazev() {
		return nazev;
	}
	public void setNazev(String nazev) {
		this.nazev = nazev;
	}
		
	@Column(name="Vydano")
	public boolean isVydano() {
		return vydano;
	}
	public void setVydano(boolean vydano) {
		this.vydano = vydano;
	}
	/**
	 * The column names here are written in lower camel case, unlike Kod, Nazev and Vydano above.
	 */
	@Column(name="datPrij")
	public Calendar getDatPrij() {
		return datPrij;
	}
	public void setDatPrij(Calendar datPrij) {
		this.datPrij = datPrij;
	}

	@Column(name="kodPrij")
	public String getKodPrij() {
		return kodPrij;
	}
	public void setKodPrij(String kodPrij) {
		this.kodPrij = kodPrij;
	}

	@Column(name="cenaMj")
	public Double getCenaMj() {
		return cenaMj;
	}
	public void setCenaMj(Double cenaMj) {
		this.cenaMj = cenaMj;
	}

	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="IdCenik")
	public Cenik getCenik() {
		return cenik;
	}
	public void setCenik(Cenik cenik) {
		this.cenik = cenik;
	}
	
	/**
	 * Lazy fetch means the getter may return a proxy that loads the store only when first used.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="IdSklad")
	public Bsp getSklad() {
		return sklad;
	}
	public void setSklad(Bsp sklad) {
		this.sklad = sklad;
	}
	
}
