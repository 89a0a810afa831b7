/*
 * Wraps one statement movement together with its outcome: a created document, an ignored movement,
 * an error message or a duplicate. Each factory method sets one flag. markAsDuplicate can be
 * applied afterwards and drops the document.
 */
package cz.talretro.service.eban.impl;

import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklInt;

/**
 * Pohyb na účtě. Položka v BSP.
 *
 */
public class Transakce {

    private final Bsp bsp;
    private DoklInt doklad;
    private final String msg;
    private boolean ignored;
    private boolean duplicit;
    private boolean error;


    public Transakce(Bsp bsp, DoklInt doklad) {
        this.bsp = bsp;
        this.doklad = doklad;
        this.msg = null;
    }

    private Transakce(Bsp bsp, String msg) {
        this.bsp = bsp;
        this.msg = msg;
        this.doklad = null;
    }

    public Bsp getBsp() {
        return bsp;
    }

    public DoklInt getDoklad() {
        return doklad;
    }

    public String getMsg() {
        return msg;
    }

    public static Transakce ignored(Bsp bsp) {
        // The cast selects the public constructor, because a bare null would be ambiguous between
        // the DoklInt and String overloads.
        final Transakce transakce = new Transakce(bsp, (DoklInt)null);
        transakce.ignored = true;
        return transakce;
    }

    public static Transakce error(Bsp bsp, String error) {
        final Transakce transakce = new Transakce(bsp, error);
        transakce.error = true;
        return transakce;
    }

    public static Transakce error(Bsp bsp, Exception e) {
        // The message comes from getMessage, so it may be null for exceptions created without one.
        return error(bsp, e.getMessage());
    }

    public void markAsDuplicate() {
        this.duplicit = true;
        // Clearing doklad means callers see no document for a duplicate, whatever document was set
        // before.
        this.doklad = null;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public boolean isDuplicit() {
        return duplicit;
    }

    public boolean isError() {
        return error;
    }

    @Override
    public String toString() {
        return "Transakce{" +
                "bsp=" + bsp +
                ", doklad=" + doklad +
                ", msg='" + msg + '\'' +
                '}';
    }
}
