/*
 * Getter and setter for a string eetTypPlatbyK value, without constants.
 */
package cz.talretro.vo;

public interface WSEetablePolDokl {
    public String getEetTypPlatbyK();

    public void setEetTypPlatbyK(String val);
}
