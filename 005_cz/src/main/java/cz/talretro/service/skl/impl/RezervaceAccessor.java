/*
 * Decides which reservation fields the form may edit. Some fields are always locked, and the rest
 * lock when the reservation is linked to a document item. Firm and price-list editability also
 * depend on two flags fixed at construction.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.skl.Rezervace;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RezervaceAccessor extends UctoAccessor<Rezervace> {
    
    private static final Logger LOG = LoggerFactory.getLogger(RezervaceAccessor.class);

    /**
     * Both flags stay false with the one-argument constructor, so firma and cenik are then never
     * made editable by propertyChangeId.
     */
    private boolean isFirmaEditable;
    private boolean isCenikEditable;
    
    public RezervaceAccessor(UctoBLImpl<Rezervace> rezBL) {
        super(rezBL);
    }
    
    public RezervaceAccessor(UctoBLImpl<Rezervace> rezBL, boolean isFirmaEditable, boolean isCenikEditable) {
        this(rezBL);
        
        this.isFirmaEditable = isFirmaEditable;
        this.isCenikEditable = isCenikEditable;
    }
    
    @Override
    protected void initDefaults() {
        super.initDefaults();
        setEditable(false, "skladMj");
        setEditable(false, "polObch");
    }
    
    @Override
    public void propertyChangeId(Rezervace rezervace) {
        super.propertyChangeId(rezervace);
        // A null reservation also counts as not editable, so with no record shown everything below
        // gets locked; for example a reservation with a linked polObch locks sklad, mnozstvi,
        // datumOd, firma and cenik alike.
        boolean notFromObch = (rezervace != null && rezervace.getPolObch() == null);
        setEditable(notFromObch, new String[] {
            "sklad",
            "mnozstvi",
            "datumOd",
        });
        setEditable(notFromObch && isFirmaEditable, "firma");
        setEditable(notFromObch && isCenikEditable, "cenik");
    }
}
