/*
 * Configures the Sestava form. At init it hides technical fields and locks the previous-period
 * fields. On each change of the edited report it unlocks the definition fields only for
 * non-standard reports or in test mode. Each zobrazitN flag toggles editing of that column's four
 * title fields.
 */
package cz.talretro.service.uses.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.uses.Sestava;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SestavaAccessor extends UctoAccessor<Sestava> {
    private static final Logger LOG = LoggerFactory.getLogger(SestavaAccessor.class);

    public SestavaAccessor(UctoBLImpl<Sestava> sestavaUctoBL) {
        super(sestavaUctoBL);
    }

    @Override
	protected void initDefaults() {
		super.initDefaults();
        setVisible(false, "standard");
        setVisible(false, "datVypocet");
		setVisible(false, "typVypSestavyK");
        setVisible(false, "typJednotkyMikro");
        setVisible(false, "radkaRozdil1");
        setVisible(false, "radkaRozdil2");
        setVisible(false, "radkaZaokr1");
        setVisible(false, "radkaZaokr2");
        // The previous-period fields are never unlocked again in propertyChangeId, so they stay
        // read-only.
        setEditable(false, "predMesicOd");
        setEditable(false, "predMesicDo");
        setEditable(false, "predRokOd");
        setEditable(false, "predRokDo");
    }

    @Override
	public void propertyChangeId(Sestava sestava) {
        super.propertyChangeId(sestava);
        // Example: a standard report with test mode off gives false, which locks every field in
        // both lists below.
        boolean notStandardOrTest = !sestava.isStandard() || this.getUctoProject().getParamProvider().isTestSestav();
		// radkaRozdil1/2 become editable here but stay hidden from initDefaults, since visibility
		// is not changed.
		setEditable(notStandardOrTest, new String[] { "kod", "typSesK", "vypMinObd", "zobrazit1", "zobrazit2", "zobrazit3", "zobrazit4", "zobrazit5",
                                      "zobrazit6", "sloupec3Sum12", "sloupec6Sum45", "platiOd", "platiDo", "radkaCil", "sestavaZdroj", "radkaZdroj",
                "radkaRozdil1", "radkaRozdil2",
                "rokOd", "rokDo", "mesicOd", "mesicDo",
                });
		// The enabled list is a subset of the editable one; kod, the validity dates, the
		// difference rows and the period fields are left out.
		setEnabled(notStandardOrTest, new String[] { "typSesK", "vypMinObd", "zobrazit1", "zobrazit2", "zobrazit3", "zobrazit4", "zobrazit5",
                "zobrazit6", "sloupec3Sum12", "sloupec6Sum45", "radkaCil", "sestavaZdroj", "radkaZdroj",
                });
	}

    /**
     * Column 1 handler; handlers 2–6 below follow the same pattern for their own column.
     */
    public void propertyChangeZobrazit1(Sestava r) {
		setEditable(r.isZobrazit1(), new String[] { "nazevSloup1", "nazevSloupA1", "nazevSloupB1",	"nazevSloupC1" });
	}
    public void propertyChangeZobrazit2(Sestava r) {
		setEditable(r.isZobrazit2(), new String[] { "nazevSloup2", "nazevSloupA2", "nazevSloupB2",	"nazevSloupC2" });
	}
    public void propertyChangeZobrazit3(Sestava r) {
		setEditable(r.isZobrazit3(), new String[] { "nazevSloup3", "nazevSloupA3", "nazevSloupB3",	"nazevSloupC3" });
	}
    public void propertyChangeZobrazit4(Sestava r) {
		setEditable(r.isZobrazit4(), new String[] { "nazevSloup4", "nazevSloupA4", "nazevSloupB4",	"nazevSloupC4" });
	}
    public void propertyChangeZobrazit5(Sestava r) {
		setEditable(r.isZobrazit5(), new String[] { "nazevSloup5", "nazevSloupA5", "nazevSloupB5",	"nazevSloupC5" });
	}
    public void propertyChangeZobrazit6(Sestava r) {
		setEditable(r.isZobrazit6(), new String[] { "nazevSloup6", "nazevSloupA6", "nazevSloupB6",	"nazevSloupC6" });
	}

}
