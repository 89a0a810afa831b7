/*
 * Adds to an organisation type whether the current license supports it, emitted as
 * supported-by-license. It copies the origin's fields but takes the BundleAccessor separately,
 * since TypOrgInfo exposes no getter for it.
 */
package cz.talretro.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import cz.talretro.api.BundleAccessor;

import javax.xml.bind.annotation.XmlElement;

public final class TypOrgInfoExt extends TypOrgInfo {

    @JsonProperty("supported-by-license")
    @XmlElement(name = "supported-by-license")
    private final boolean supportedByLicense;

    /**
     * The flag is stored as given; the inherited equals and hashCode ignore it.
     */
    public TypOrgInfoExt(TypOrgInfo origin, BundleAccessor bundleAccessor, boolean supportedByLicense) {
        super(origin.getKodStat(), origin.getDbKod(), origin.isPodvojUcto(), origin.isDemo(), origin.isVatPayerChangeable(), bundleAccessor);
        this.supportedByLicense = supportedByLicense;
    }
}
