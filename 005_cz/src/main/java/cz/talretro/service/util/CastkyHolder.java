/*
 * Holds four BigDecimal amounts that start at zero. sum adds them through WSMath.sum, and asMap
 * exports them under keys that name typSzbDph properties.
 */
package cz.talretro.service.util;

import cz.talretro.util.WSMath;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class CastkyHolder {

    private BigDecimal zakl;

    private BigDecimal sniz;

    private BigDecimal sniz2;

    private BigDecimal osv;

    public CastkyHolder() {
        this.zakl = BigDecimal.ZERO;
        this.sniz = BigDecimal.ZERO;
        this.sniz2 = BigDecimal.ZERO;
        this.osv = BigDecimal.ZERO;
    }

    /**
     * Each null argument becomes ZERO, so values built here give sum and asMap no nulls. The
     * setters do not substitute null this way.
     */
    public CastkyHolder(BigDecimal zakl, BigDecimal sniz, BigDecimal sniz2, BigDecimal osv) {
        this.zakl = (zakl != null) ? zakl : BigDecimal.ZERO;
        this.sniz = (sniz != null) ? sniz : BigDecimal.ZERO;
        this.sniz2 = (sniz2 != null) ? sniz2 : BigDecimal.ZERO;
        this.osv = (osv != null) ? osv : BigDecimal.ZERO;
    }

    public BigDecimal sum() {
        return WSMath.sum(new BigDecimal[]{zakl, sniz, sniz2, osv});
    }

    public BigDecimal getZakl() {
        return zakl;
    }

    public void setZakl(BigDecimal zakl) {
        this.zakl = zakl;
    }

    public BigDecimal getSniz() {
        return sniz;
    }

    public void setSniz(BigDecimal sniz) {
        this.sniz = sniz;
    }

    public BigDecimal getSniz2() {
        return sniz2;
    }

    public void setSniz2(BigDecimal sniz2) {
        this.sniz2 = sniz2;
    }

    public BigDecimal getOsv() {
        return osv;
    }

    public void setOsv(BigDecimal osv) {
        this.osv = osv;
    }

    /**
     * A new HashMap is built on every call, so changing it does not alter the holder's fields.
     */
    public Map<String, BigDecimal> asMap() {
        Map<String, BigDecimal> map = new HashMap<String, BigDecimal>();
        map.put("typSzbDph.dphZakl", zakl);
        map.put("typSzbDph.dphSniz", sniz);
        map.put("typSzbDph.dphSniz2", sniz2);
        map.put("typSzbDph.dphOsv", osv);
        return map;
    }
}
