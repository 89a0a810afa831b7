/*
 * Describes where statements of one electronic banking format are found, as a path and a file
 * extension. The path string becomes a File when the object is built. equals compares the format's
 * getFormatVypis value, the path and the extension.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.vo.dok.ElBanFormat;

import java.io.File;
import java.util.Objects;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class UmisteniVypisu {

    private final ElBanFormat format;
    private final File cesta;
    private final String pripona;

    
    public UmisteniVypisu(ElBanFormat format, String cesta, String pripona) {
        this.format = format;
        // new File throws NullPointerException on a null string, so cesta is never null after
        // construction.
        this.cesta = new File(cesta);
        this.pripona = pripona;
    }
    
    public ElBanFormat getFormat() {
        return format;
    }
    
    public File getCesta() {
        return cesta;
    }
    public String getPripona() {
        return pripona;
    }

    
    @Override
    public boolean equals(Object anObject) {
        // This check runs before the identity check, so an instance with a null format or
        // extension is unequal to every object, even itself.
        if (this.format == null || this.cesta == null || this.pripona == null) {
            return false;
        }

        if (anObject == null) {
            return false;
        }

        if (this == anObject) {
            return true;
        }

        if (!(anObject instanceof UmisteniVypisu)) {
            return false;
        }
        
        UmisteniVypisu compared = (UmisteniVypisu)anObject;
        
        // Formats count as equal when their getFormatVypis values are equal, even if they are
        // different ElBanFormat objects.
        if (!this.format.getFormatVypis().equals(compared.getFormat().getFormatVypis())) {
            return false;
        }
        if (!this.cesta.equals(compared.getCesta())) {
            return false;
        }
        if (!this.pripona.equals(compared.getPripona())) {
            return false;
        }
        
        return true;
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(format, cesta, pripona);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
