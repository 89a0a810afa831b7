package cz.talretro.vo.mzdy;

/**
 * wrapper nad mzdsloz pro info list.
 */
public class MzdSlozInfo {
    
    private MzdSloz mzdSloz;
    /**
     * Stays 0.0 until setCastka is called; the constructor sets only the component.
     */
    private double castka; // hodnota slozky v info listu
    
    public MzdSlozInfo(MzdSloz slozka) {
        this.mzdSloz = slozka;
    }
    
    public MzdSloz getMzdSloz() {
        return mzdSloz;
    }
    
    public double getCastka() {
        return castka;
    }
    
    public void setCastka(double castka) {
        this.castka = castka;
    }
    
    
    
}
