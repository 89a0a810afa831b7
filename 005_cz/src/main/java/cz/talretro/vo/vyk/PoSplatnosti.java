/*
 * Maps each row of its source to an object holding a long id, double amounts fakturovano,
 * sumCelkemAkt and uhrazeno, the Strings symbolSplatnostiK and kod, two Calendar dates datUcto and
 * datSplat, and a lazy many-to-one Adresar joined through idFirmy. Access goes through the
 * annotated getters, and toString builds a short text from fakturovano, uhrazeno and the symbol.
 */
package cz.talretro.vo.vyk;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.adr.Adresar;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import java.util.Calendar;

@SuppressWarnings("serial")
@Entity
public class PoSplatnosti extends AbstractVykaz {

	public static final boolean CACHEABLE = false;
	
	/**
	 * Constants exist for only five properties; the id, kod, datUcto and datSplat have none, so
	 * queries on those use literal property names.
	 */
	public static final String FAKTUROVANO = "fakturovano";
	public static final String SUM_CELKEM_AKT = "sumCelkemAkt";
	public static final String UHRAZENO = "uhrazeno";
	public static final String SYMBOL_SPLATNOSTI_K = "symbolSplatnostiK";
	public static final String FIRMA = "firma";
	
	/**
	 * No constructor is declared, so Java supplies the public no-argument one that JPA uses to
	 * create instances.
	 */
	private long idPoSplatnosti;
	private double fakturovano;
	private double sumCelkemAkt;	
	private double uhrazeno;
	private String symbolSplatnostiK;
	private Adresar firma;
	private String kod;
	private Calendar datUcto;
	private Calendar datSplat;

	
	@Id
    @Column(name = "idPoSplatnosti")
	public long getIdPoSplatnosti() {
		return this.idPoSplatnosti;
	}

	public void setIdPoSplatnosti(long idPoSplatnosti) {
		this.idPoSplatnosti = idPoSplatnosti;
	}

	
	@Column(name = "fakturovano")
	public double getFakturovano() {
		return this.fakturovano;
	}	

	public void setFakturovano(double fakturovano) {
		this.fakturovano = fakturovano;
	}

	
	public double getSumCelkemAkt() {
		return this.sumCelkemAkt;
	}
	
	public void setSumCelkemAkt(double sumCelkemAkt) {
		this.sumCelkemAkt = sumCelkemAkt;
	}
	
	@Column(name = "uhrazeno")
	public double getUhrazeno() {
		return this.uhrazeno;
	}
	
	public void setUhrazeno(double uhrazeno) {
		this.uhrazeno = uhrazeno;
	}
	
	@Column(name = "symbolSplatnostiK")
	public String getSymbolSplatnostiK() {
		return this.symbolSplatnostiK;
	}
	
	public void setSymbolSplatnostiK(String symbolSplatnostiK) {
		this.symbolSplatnostiK = symbolSplatnostiK;
	}
	
	/**
	 * With LAZY fetching the Adresar may stay an unloaded proxy until first accessed; its foreign
	 * key column is idFirmy.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idFirmy")
	public Adresar getFirma() {
		return this.firma;
	}

	public void setFirma(Adresar firma) {
		this.firma = firma;
	}
	
	@Override
	public String toString() {
		// Both amounts pass through WSFormatUtil.format, and a null symbolSplatnostiK is
		// concatenated as the text null, giving "Fakturovano: … Uhrazeno: … Symbol: null". Reading
		// only scalar fields keeps toString from touching the lazy firma reference.
		return "Fakturovano: " + WSFormatUtil.format(this.fakturovano) 
				+ " Uhrazeno: " + WSFormatUtil.format(this.uhrazeno) 
				+ " Symbol: " + this.symbolSplatnostiK;
	}
	
	
	@Column(name = "kod")
	public String getKod() {
		return this.kod;
	}
	
	public void setKod(String kod) {
		this.kod = kod;
	}

	@Column(name = "datUcto")
	public Calendar getDatUcto() {
		return this.datUcto;
	}
	
	public void setDatUcto(Calendar datUcto) {
		this.datUcto = datUcto;
	}
	
	@Column(name = "datSplat")
	public Calendar getDatSplat() {
		return this.datSplat;
	}
	
	public void setDatSplat(Calendar datSplat) {
		this.datSplat = datSplat;
	}
}
