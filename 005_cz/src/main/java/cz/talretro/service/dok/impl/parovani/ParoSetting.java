/*
 * Holds the immutable settings of one pairing run: the pairing mode, the accounting-period range,
 * a double difference value and whether the remainder is to be posted.
 */
package cz.talretro.service.dok.impl.parovani;

public class ParoSetting {

    private final Paromod paromod;
    private final ParovaniObdobi parovaniObdobi;
    private final double deltaRozdil;
    private final boolean bZauctovatZbytek;

    public ParoSetting(Paromod paromod, ParovaniObdobi parovaniObdobi, double deltaRozdil, boolean bZauctovatZbytek) {
        this.paromod = paromod;
        this.parovaniObdobi = parovaniObdobi;
        this.deltaRozdil = deltaRozdil;
        this.bZauctovatZbytek = bZauctovatZbytek;
    }

    public ParoSetting(Paromod paromod, double deltaRozdil, boolean bZauctovatZbytek) {
        // Uses ParovaniObdobi.DEFAULT, which is VSECHNA, for the period range.
        this(paromod, ParovaniObdobi.DEFAULT, deltaRozdil, bZauctovatZbytek);
    }

    public ParoSetting() {
        // All defaults: VAR_CAS mode, all periods, zero difference and remainder not posted.
        this(Paromod.DEFAULT, ParovaniObdobi.DEFAULT, 0.0, false);
    }

    public Paromod getParomod() {
        return paromod;
    }

    public ParovaniObdobi getParovaniObdobi() {
        return parovaniObdobi;
    }

    public double getDeltaRozdil() {
        return deltaRozdil;
    }

    public boolean isZauctovatZbytek() {
        return bZauctovatZbytek;
    }
}
