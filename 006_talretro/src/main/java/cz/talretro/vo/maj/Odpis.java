/*
 * Declares, without implementing, the accessors a concrete subclass must provide: getDatVyst,
 * getDatUcto and setDatUcto, getSumZkl, the zustPoOdp pair, the zmena flag pair, setKod and the
 * Majetek pair. DAT_VYST and MAJETEK give two of those property names as strings.
 */
package cz.talretro.vo.maj;

import cz.talretro.vo.WSValueObject;

import java.util.Calendar;

/**
 * Konstanty a metody pro jednotlive odpisy a minimalizovany majetek
 */
public abstract class Odpis extends WSValueObject {
    public static final String DAT_VYST = "datVyst";
    public static final String MAJETEK = "majetek";

    public abstract Calendar getDatVyst();

    public abstract Calendar getDatUcto();

    public abstract double getSumZkl();

    public abstract double getZustPoOdp();

    public abstract boolean isZmena();

    public abstract void setDatUcto(Calendar datUcto);

    public abstract Majetek getMajetek();

    public abstract void setZmena(boolean zmena);

    public abstract void setZustPoOdp(double zustPoOdp);

    public abstract void setKod(String kod);

    public abstract void setMajetek(Majetek majetek);
}
