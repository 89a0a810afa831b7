/*
 * Sets which fields of an OsobaBlizka (related person) form can be edited or seen. The defaults
 * depend on the form id, and the student field is shown only when the record is a dite.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.mzdy.OsobaBlizka;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OsobaBlizkaAccessor extends UctoAccessor<OsobaBlizka> {

    private static final Logger LOG = LoggerFactory.getLogger(OsobaBlizkaAccessor.class);

    public OsobaBlizkaAccessor(UctoBLImpl<OsobaBlizka> diteUctoBL) {
        super(diteUctoBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();

        setEditable(false, "dite", "osobaBlizkaHlav");
        // Only form id 58103 locks vztah; any other id leaves it editable.
        boolean isDite = getVoBL().getFormInfo().getId() == 58103;
        setEditable(!isDite, "vztah");
    }

    @Override
    public void propertyChangeId(OsobaBlizka vo) {
        // The superclass handling runs first, then student is shown or hidden from vo.isDite().
        super.propertyChangeId(vo);
        setVisible(vo.isDite(), "student");
    }

    public void propertyChangeZtp_P(OsobaBlizka osobaBlizka) {
        // Both date bounds follow the same flag.
        boolean enabled = osobaBlizka.isZtp_P();
        setEditable(enabled, "ztp_POd");
        setEditable(enabled, "ztp_PDo");
    }
}
