package cz.talretro.service.dok.impl;

import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;

/**  
*   Slouží dokladové logice k uchování dat pro automatické zaúčtování.
*/

public class UctovaciGrupa {
    
	/**
	 * Holds the data for one automatic posting entry. Every field starts null and suma starts at
	 * 0, so fields not set by the chosen constructor stay null until a setter is called.
	 */
	private Ucet ucetMD = null;
    private Ucet ucetDal = null;
	private String danEvid = null;
	private TypUcOp typUcOp = null;
    
    private Stredisko stredisko = null;
    private Zakazka zakazka = null;
    private Cinnost cinnost = null;
    
    private double suma = 0;

	/**
	 * Account-based variant: danEvid and typUcOp stay null.
	 */
	public UctovaciGrupa(Ucet ucetMD, Ucet ucetDal, Stredisko stredisko, Zakazka zakazka, Cinnost cinnost, double suma){
		this.ucetMD = ucetMD;
		this.ucetDal = ucetDal;
		this.stredisko = stredisko;
        this.zakazka = zakazka;
        this.suma = suma;
		this.cinnost = cinnost;
    }

	/**
	 * Tax-evidence variant: ucetMD and ucetDal stay null, and the posting is described by danEvid
	 * and typUcOp instead.
	 */
	public UctovaciGrupa(String danovyEvidence, TypUcOp typUcOp, Stredisko stredisko, Zakazka zakazka, Cinnost cinnost, double suma) {
		this.danEvid = danovyEvidence;
		this.stredisko = stredisko;
		this.zakazka = zakazka;
		this.suma = suma;
		this.typUcOp = typUcOp;
		this.cinnost = cinnost;
	}

    /**
     * @param ucetMD The ucetMD to set.
     */
    public void setUcetMD(Ucet ucetMD) {
        this.ucetMD = ucetMD;
    }
    /**
     * @param ucetDal The ucetDal to set.
     */
    public void setUcetDal(Ucet ucetDal) {
        this.ucetDal = ucetDal;
    }
    /**
     * @param stredisko The stredisko to set.
     */
    public void setStredisko(Stredisko stredisko) {
        this.stredisko = stredisko;
    }
    /**
     * @param zakazka The zakazka to set.
     */
    public void setZakazka(Zakazka zakazka) {
        this.zakazka = zakazka;
    }
    /**
     * @param suma The suma to set.
     */
    public void setSuma(double suma) {
        this.suma = suma;
    }
	/**
	 * @param danEvid The danEvid to set.
	 */
	public void setDanEvid(String danEvid) {
		this.danEvid = danEvid;
	}
    /**
     * @return Returns the ucetMD.
     */
    public Ucet getUcetMD() {
        return ucetMD;
    }
    /**
     * @return Returns the ucetDal.
     */
    public Ucet getUcetDal() {
        return ucetDal;
    }
    /**
     * @return Returns the stredisko.
     */
    public Stredisko getStredisko() {
        return stredisko;
    }
    /**
     * @return Returns the zakazka.
     */
    public Zakazka getZakazka() {
        return zakazka;
    }
    /**
     * @return Returns the suma.
     */
    public double getSuma() {
        return suma;
    }
	/**
	 * @return Returns the danEvid.
	 */
	public String getDanEvid() {
		return danEvid;
	}
	/**
	 * @return Returns the typUcOp.
	 */
	public TypUcOp getTypUcOp() {
		return typUcOp;
	}
	/**
	 * @param typUcOp The typUcOp to set.
	 */
	public void setTypUcOp(TypUcOp typUcOp) {
		this.typUcOp = typUcOp;
	}
	/**
	 * @return Returns the cinnost.
	 */
	public Cinnost getCinnost() {
		return cinnost;
	}
	/**
	 * @param cinnost The cinnost to set.
	 */
	public void setCinnost(Cinnost cinnost) {
		this.cinnost = cinnost;
	}
}
