/*
 * Holds a list of ZVATSWDMSID rows, each written as one ZVAT_S_WDMSID child element in list order.
 */
package cz.talretro.service.vyk.moss.generated.sk;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ZVAT_T_MSID", propOrder = {
    "zvatswdmsid"
})
public class ZVATTMSID {

    @XmlElement(name = "ZVAT_S_WDMSID")
    protected List<ZVATSWDMSID> zvatswdmsid;

    // Creates the list on first call; callers add rows to it directly, since there is no setter.
    public List<ZVATSWDMSID> getZVATSWDMSID() {
        if (zvatswdmsid == null) {
            zvatswdmsid = new ArrayList<ZVATSWDMSID>();
        }
        return this.zvatswdmsid;
    }

}
