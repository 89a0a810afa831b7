/*
 * Mapped superclass for entities that keep summed amounts per TypSazby value, split into base, DPH
 * and total, plus an ucetni flag and a lazily loaded link to a DoklFak. The three switch getters
 * map a TypSazby value to its matching field. getCastkyOdpocet runs every TypSazby value through
 * getSumZkl and getSumCelk to fill a ParovaniZalohHelper.CastkyOdpocet. Mapping annotations sit on
 * the getters, and the computed getters are marked @Transient so they are not mapped as columns.
 */
package cz.talretro.vo.dok;

import cz.talretro.service.dok.impl.TypSazby;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.vo.WSValueObject;

import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.Transient;

/**
 * Uschovava castky z vyuctovacich dokladu k ulozene zaloze
 */
@MappedSuperclass
public abstract class AbstractKOdpoctu extends WSValueObject {

    // Cache settings
	public static final boolean CACHEABLE = false;

    /**
     * Property-name constants; each string equals the name of the matching field below.
     */
    public static final String UCETNI = "ucetni";
    public static final String SUM_OSV = "sumOsv";
    public static final String SUM_ZKL_ZAKL = "sumZklZakl";
    public static final String SUM_ZKL_SNIZ = "sumZklSniz";
    public static final String SUM_ZKL_SNIZ2 = "sumZklSniz2";
    public static final String SUM_DPH_ZAKL = "sumDphZakl";
    public static final String SUM_DPH_SNIZ = "sumDphSniz";
    public static final String SUM_DPH_SNIZ2 = "sumDphSniz2";
    public static final String SUM_CELK_ZAKL = "sumCelkZakl";
    public static final String SUM_CELK_SNIZ = "sumCelkSniz";
    public static final String SUM_CELK_SNIZ2 = "sumCelkSniz2";

    public static final String ZALOHA = "zaloha";

    private boolean ucetni;
    private double sumOsv;
    private double sumZklZakl;
    private double sumZklSniz;
    private double sumZklSniz2;
    private double sumDphZakl;
    private double sumDphSniz;
    private double sumDphSniz2;
    private double sumCelkZakl;
    private double sumCelkSniz;
    private double sumCelkSniz2;
    private DoklFak zaloha;

    @Override
    @Id
    public int getId() {
        return super.getId();
    }

    /**
     * Bude se nasledne sumovat do rozboru, nebo je uschovan bokem
     */
    public boolean isUcetni() {
        return ucetni;
    }

    public void setUcetni(boolean ucetni) {
        this.ucetni = ucetni;
    }

    /**
     * Castka v nulove % sazbe
     */
    public double getSumOsv() {
        return sumOsv;
    }

    public void setSumOsv(double sumOsv) {
        this.sumOsv = sumOsv;
    }

    /**
     * Zaklad ze zakladni sazby
     */
    public double getSumZklZakl() {
        return sumZklZakl;
    }

    public void setSumZklZakl(double zklZakl) {
        this.sumZklZakl = zklZakl;
    }

    /**
     * zaklad ze snizene sazby
     */
    public double getSumZklSniz() {
        return sumZklSniz;
    }

    public void setSumZklSniz(double sumZklSniz) {
        this.sumZklSniz = sumZklSniz;
    }

    /**
     * zaklad z druhe snizene sazby
     */
    public double getSumZklSniz2() {
        return sumZklSniz2;
    }

    public void setSumZklSniz2(double sumZklSniz2) {
        this.sumZklSniz2 = sumZklSniz2;
    }

    /**
     * DPH ze zakladni sazby
     */
    public double getSumDphZakl() {
        return sumDphZakl;
    }

    public void setSumDphZakl(double sumDphZakl) {
        this.sumDphZakl = sumDphZakl;
    }

    /**
     * DPH ze snizene sazby
     */
    public double getSumDphSniz() {
        return sumDphSniz;
    }

    public void setSumDphSniz(double sumDphSniz) {
        this.sumDphSniz = sumDphSniz;
    }

    /**
     * Dph z druhe snizene sazby
     */
    public double getSumDphSniz2() {
        return sumDphSniz2;
    }

    public void setSumDphSniz2(double sumDphSniz2) {
        this.sumDphSniz2 = sumDphSniz2;
    }

    /**
     * suma ze zakladni sazby
     */
    public double getSumCelkZakl() {
        return sumCelkZakl;
    }

    public void setSumCelkZakl(double sumCelkemZakl) {
        this.sumCelkZakl = sumCelkemZakl;
    }

    /**
     * Suma ze snizene sazby
     */
    public double getSumCelkSniz() {
        return sumCelkSniz;
    }

    public void setSumCelkSniz(double sumCelkemSniz) {
        this.sumCelkSniz = sumCelkemSniz;
    }

    /**
     * suma z druhe snizene sazby
     */
    public double getSumCelkSniz2() {
        return sumCelkSniz2;
    }

    public void setSumCelkSniz2(double sumCelkemSniz2) {
        this.sumCelkSniz2 = sumCelkemSniz2;
    }

    /**
     * JIz proparovana zaloha
     */
    @ManyToOne(fetch = FetchType.LAZY)
    public DoklFak getZaloha() {
        // The lazy fetch loads the linked DoklFak on first access, not together with this row.
        return zaloha;
    }

    public void setZaloha(DoklFak zaloha) {
        this.zaloha = zaloha;
    }

    /**
     * Vrati sumu ze zakladu (zdaneneho plneni) pro danou sazbu
     *
     * @return {double}
     */
    @Transient
    public double getSumZkl(TypSazby sazba) {

        // A null sazba throws NullPointerException at the switch, and a TypSazby constant not
        // listed reaches the default and throws IllegalArgumentException.
        switch (sazba) {
            case OSVOBOZENA:
                // The zero rate has no separate base field, so sumOsv serves as its base.
                return getSumOsv();
            case SNIZENA:
                return getSumZklSniz();
            case SNIZENA2:
                return getSumZklSniz2();
            case ZAKLADNI:
                return getSumZklZakl();
            default:
                throw new IllegalArgumentException("Unknown sazba: " + sazba);
        }
    }

    /**
     * Vrati sumu DPH pro danou sazbu
     *
     * @return {double}
     */
    @Transient
    public double getSumDph(TypSazby sazba) {

        switch (sazba) {
            case OSVOBOZENA:
                // The zero rate carries no DPH, so 0 is returned without reading any field.
                return 0;
            case SNIZENA:
                return getSumDphSniz();
            case SNIZENA2:
                return getSumDphSniz2();
            case ZAKLADNI:
                return getSumDphZakl();
            default:
                throw new IllegalArgumentException("Unknown sazba: " + sazba);
        }
    }

    /**
     * Vrati sumu celkem pro danou sazbu (vcetne zakladu a DPH)
     *
     * @return suma za danou sazbu
     */
    @Transient
    public double getSumCelk(TypSazby sazba) {

        switch (sazba) {
            case OSVOBOZENA:
                // The total equals the base here, so for OSVOBOZENA getSumZkl and getSumCelk
                // return the same number.
                return getSumOsv();
            case SNIZENA:
                return getSumCelkSniz();
            case SNIZENA2:
                return getSumCelkSniz2();
            case ZAKLADNI:
                return getSumCelkZakl();
            default:
                throw new IllegalArgumentException("Unknown sazba: " + sazba);
        }
    }

    /**
     * Vrati soucty v nomalizovanem tvaru podle sazby
     *
     * @return Castky v normalizovanem tvaru
     */
    @Transient
    public ParovaniZalohHelper.CastkyOdpocet getCastkyOdpocet() {
        // Starts from an empty set of amounts and adds one base and one total for each rate;
        // getSumDph is not used.
        ParovaniZalohHelper.CastkyOdpocet castky = ParovaniZalohHelper.CastkyOdpocet.empty();
        // Loops over every TypSazby constant, so adding a constant without extending the switches
        // in getSumZkl and getSumCelk makes this method throw IllegalArgumentException.
        for (TypSazby sazba : TypSazby.values()) {
            // Example: with sumZklZakl 100 and sumCelkZakl 121, ZAKLADNI adds 100 without DPH and
            // 121 with DPH, while OSVOBOZENA adds sumOsv to both.
            castky.addBezDph(sazba, getSumZkl(sazba));
            castky.addVcetneDph(sazba, getSumCelk(sazba));
        }

        return castky;
    }

}
