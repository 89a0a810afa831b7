/*
 * Entity over a price view that keys each row by a String in column idStr. To the inherited
 * price-level columns it adds lazy links to SkupZboz, Adresar, SkupCen, Odberatel and Stredisko
 * records.
 */
package cz.talretro.vo.vyk;

import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Odberatel;
import cz.talretro.vo.cen.SkupCen;
import cz.talretro.vo.cen.SkupZboz;
import cz.talretro.vo.ucto.Stredisko;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import java.io.Serializable;

@Entity
public class AllCenyView extends AbstractCenHladView implements Serializable {

/**************************************************************************
 * MEMBERS
 **************************************************************************/
	public static final boolean CACHEABLE = false;
	/**
	 * These constants give the property names of the getters declared here. Inherited names such
	 * as KOD come from AbstractCenHladView.
	 */
	public static final String SKUP_ZBOZ = "skupZboz";
	public static final String FIRMA = "firma";
	public static final String SKUP_CEN = "skupCen";
	public static final String ODBERATEL = "odberatel";
	public static final String STREDISKO = "stredisko";

	private String idString;
	private SkupZboz skupZboz;
	private Adresar firma;
	private SkupCen skupCen;
	private Odberatel odberatel;
	private Stredisko stredisko;
	
/**************************************************************************
 * PROPERTIES
 **************************************************************************/
    @Id
    @Column(name="idStr")
	public String getIdString() {
		return idString;
	}
	public void setIdString(String idString) {
		this.idString = idString;
	}
	/**
	 * Unlike cenik and cenHlad in the superclass, these five joins are insertable and updatable.
	 * Replacing a linked object on a managed instance changes its key column on flush.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="idSkupZboz")
	public SkupZboz getSkupZboz() {
		return skupZboz;
	}
	public void setSkupZboz(SkupZboz skupZboz) {
		this.skupZboz = skupZboz;
	}
    /**
     * firma is joined on idFirmy, whereas the Adresar link in AbstractUcetniDenik uses idFirma.
     */
    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="idFirmy")
	public Adresar getFirma() {
		return firma;
	}
	public void setFirma(Adresar firma) {
		this.firma = firma;
	}
    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="idSkupCen")
	public SkupCen getSkupCen() {
		return skupCen;
	}
	public void setSkupCen(SkupCen skupCen) {
		this.skupCen = skupCen;
	}
    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="idOdberatel")
	public Odberatel getOdberatel() {
		return odberatel;
	}
	public void setOdberatel(Odberatel odberatel) {
		this.odberatel = odberatel;
	}
    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="idStred")
	public Stredisko getStredisko() {
		return stredisko;
	}
	public void setStredisko(Stredisko stredisko) {
		this.stredisko = stredisko;
	}

}
