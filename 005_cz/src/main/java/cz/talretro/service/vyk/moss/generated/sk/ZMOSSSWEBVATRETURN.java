/*
 * Maps the top-level structure of the sk document: one header element followed by two lists of
 * detail rows. Both lists use the same ZVATTMSID type, so each of them holds the same kind of row.
 */
package cz.talretro.service.vyk.moss.generated.sk;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder writes VAT, then MSCON_MSID, then MSCON_MSEST; any of the three left null is simply
 * not written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ZMOSS_S_WEB_VATRETURN", propOrder = {
    "vat",
    "msconmsid",
    "msconmsest"
})
public class ZMOSSSWEBVATRETURN {

    @XmlElement(name = "VAT")
    protected ZVATSWDHEADER vat;
    // MSCON_MSID and MSCON_MSEST share one type and differ only in their element name.
    @XmlElement(name = "MSCON_MSID")
    protected ZVATTMSID msconmsid;
    @XmlElement(name = "MSCON_MSEST")
    protected ZVATTMSID msconmsest;

    public ZVATSWDHEADER getVAT() {
        return vat;
    }

    public void setVAT(ZVATSWDHEADER value) {
        this.vat = value;
    }

    public ZVATTMSID getMSCONMSID() {
        return msconmsid;
    }

    public void setMSCONMSID(ZVATTMSID value) {
        this.msconmsid = value;
    }

    public ZVATTMSID getMSCONMSEST() {
        return msconmsest;
    }

    public void setMSCONMSEST(ZVATTMSID value) {
        this.msconmsest = value;
    }

}
