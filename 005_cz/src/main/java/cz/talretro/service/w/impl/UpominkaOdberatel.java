/*
 * Holds the customer data of one document for reminder processing, copied once from a Doklad in
 * the constructor, whether or not the document points to an address-book record. Reminder code
 * reads the name and e-mail through getNazev and getEmail, which prefer the linked Adresar. It
 * groups customers with equals, which treats two instances as one customer when they share an
 * Adresar or when every field entered on the document matches.
 */
package cz.talretro.service.w.impl;

import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Doklad;

/**
 * Pomocna trida odberatele pro upominky. Odberatel z upominek nemusi byt
 * vytvoren jako adresar (klidne se zadava primo ve vystavene fakture)
 */
public class UpominkaOdberatel {
	
	/**
	 * Linked address-book record; null when the customer was typed directly into the document.
	 */
	public Adresar firma;
	private String nazFirmy;
	private String ulice;
	private String mesto;
	private String psc;
	private Stat stat;
	private boolean postovniShodna;
	private String faNazFirmy;
	private String faUlice;
	private String faMesto;
	private String faPsc;
	private Stat faStat;
	private String ic;
	private String dic;
	private String vatId;
	
	/**
	 * Copies each value as the document holds it now, so later edits to the document don't reach
	 * this object; firma and the Stat objects are the document's own references.
	 */
	public UpominkaOdberatel(Doklad doklad) {
		this.firma = doklad.getFirma();
		this.nazFirmy = doklad.getNazFirmy();
		this.ulice = doklad.getUlice();
		this.mesto = doklad.getMesto();
		this.psc = doklad.getPsc();
		this.stat = doklad.getStat();
		this.postovniShodna = doklad.isPostovniShodna();
		this.faNazFirmy = doklad.getFaNazev();
		this.faUlice = doklad.getFaUlice();
		this.faMesto = doklad.getFaMesto();
		this.faPsc = doklad.getFaPsc();
		this.faStat = doklad.getFaStat();
		this.ic = doklad.getIc();
		this.dic = doklad.getDic();
		this.vatId = doklad.getVatId();
	}
	
    public String getEmail() {
    	// Returns null rather than a blank string, so an unlinked customer and a record with an
    	// empty e-mail both read as having no address.
    	return (firma != null && !WSValidationUtil.isBlank(firma.getEmail())) ? firma.getEmail() : null;
    }

    public String getNazev() {
    	// A linked record's name wins over the name typed on the document.
    	return firma != null ? firma.getNazev() : getNazFirmy();
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UpominkaOdberatel) {
        	UpominkaOdberatel odb = (UpominkaOdberatel) obj;
            // shodny adresar staci, jinak se porovnaji udaje zadane na dokladu
            if (odb.firma != null && this.firma != null && Adresar.equalsIgnoreVersion(odb.firma, this.firma)) {
            	return true;
            }
            // Text compares case-insensitively, so "Praha" matches "PRAHA"; countries are compared
            // ignoring version, and the postal-address flag must be identical.
            if (WSValidationUtil.compareToIgnoreCase(odb.getNazFirmy(), this.getNazFirmy()) &&
            	WSValidationUtil.compareToIgnoreCase(odb.getUlice(), this.getUlice()) &&
            	WSValidationUtil.compareToIgnoreCase(odb.getMesto(), this.getMesto()) &&
            	WSValidationUtil.compareToIgnoreCase(odb.getPsc(), this.getPsc()) &&
            	Stat.equalsIgnoreVersion(odb.getStat(), this.getStat()) &&
            	odb.isPostovniShodna() == this.isPostovniShodna() &&
            	WSValidationUtil.compareToIgnoreCase(odb.getFaNazFirmy(), this.getFaNazFirmy()) &&
            	WSValidationUtil.compareToIgnoreCase(odb.getFaUlice(), this.getFaUlice()) &&
            	WSValidationUtil.compareToIgnoreCase(odb.getFaMesto(), this.getFaMesto()) &&
            	WSValidationUtil.compareToIgnoreCase(odb.getFaPsc(), this.getFaPsc()) &&
            	Stat.equalsIgnoreVersion(odb.getFaStat(), this.getFaStat()) &&
            	WSValidationUtil.compareToIgnoreCase(odb.getIc(), this.getIc()) &&
            	WSValidationUtil.compareToIgnoreCase(odb.getDic(), this.getDic()) &&
            	WSValidationUtil.compareToIgnoreCase(odb.getVatId(), this.getVatId())
           ) {
            	return true;
            }
            return false;
        }
        // Any other argument type falls to Object's identity test, which is false for it.
        return super.equals(obj);
    }
    
    @Override
    public int hashCode() {
    	// Equality can hold on the Adresar alone while every other field differs, so no
    	// field-based hash would stay consistent; a constant keeps equal objects in one bucket, at
    	// the cost of hashed lookups becoming linear scans.
    	return 7;
    }
    
	public String getNazFirmy() {
		return nazFirmy;
	}

	public String getUlice() {
		return ulice;
	}

	public String getMesto() {
		return mesto;
	}

	public String getPsc() {
		return psc;
	}

	public Stat getStat() {
		return stat;
	}

	public String getIc() {
		return ic;
	}

	public String getDic() {
		return dic;
	}

	public String getVatId() {
		return vatId;
	}

	public boolean isPostovniShodna() {
		return postovniShodna;
	}

	public String getFaNazFirmy() {
		return faNazFirmy;
	}

	public String getFaUlice() {
		return faUlice;
	}

	public String getFaMesto() {
		return faMesto;
	}

	public String getFaPsc() {
		return faPsc;
	}

	public Stat getFaStat() {
		return faStat;
	}
	
}
