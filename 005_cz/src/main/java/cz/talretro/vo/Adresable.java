/*
 * Contract for objects holding a postal address: street, city, postal code, country and region
 * accessors. It also defines the property names used when these values change, and both Adresa and
 * AdrCiselnik repeat these names in their own constants.
 */
package cz.talretro.vo;

import cz.talretro.vo.adr.Region;
import cz.talretro.vo.adr.Stat;

public interface Adresable {

    public static final String ULICE = "ulice";
    public static final String MESTO = "mesto";
    public static final String PSC = "psc";
    public static final String STAT = "stat";
    public static final String REGION = "region";
    
    String getUlice();

    void setUlice(String value);

    String getMesto();

    void setMesto(String value);

    String getPsc();

    void setPsc(String value);

    Stat getStat();

    void setStat(Stat value);

    Region getRegion();

    void setRegion(Region value);
}
