/*
 * Sets which fields of an absence record (Nepritomnost) can be edited and used. Five CSSZ detail
 * fields start locked. On a new record id, a change of component or a change of the care reason,
 * these fields open only for the matching component or reason. The person field stays changeable
 * only until the record is saved.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.mzdy.Nepritomnost;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NepritomnostAccessor extends UctoAccessor<Nepritomnost> {

    private static final Logger LOG = LoggerFactory.getLogger(NepritomnostAccessor.class);

    public NepritomnostAccessor(UctoBLImpl<Nepritomnost> nepritomnostUctoBL) {
        super(nepritomnostUctoBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();

        // Editable and enabled are always switched together for each field in this accessor.
        setEditable(false, "csszDuvodOsetrovneK");
        setEnabled(false, "csszDuvodOsetrovneK");
        setEditable(false, "csszNazevSkoly");
        setEnabled(false, "csszNazevSkoly");
        setEditable(false, "csszIcSkoly");
        setEnabled(false, "csszIcSkoly");
        setEditable(false, "csszDuvodPrevzetiPpmK");
        setEnabled(false, "csszDuvodPrevzetiPpmK");
        setEditable(false, "csszDuvodOtcovskeK");
        setEnabled(false, "csszDuvodOtcovskeK");
    }

    @Override
    public void propertyChangeId(Nepritomnost vo) {
        super.propertyChangeId(vo);
        refreshAccessibility(vo);
    }

    public void propertyChangeCisMzdSloz(Nepritomnost vo) {
        refreshAccessibility(vo);
    }

    public void propertyChangeCsszDuvodOsetrovneK(Nepritomnost vo) {
        refreshAccessibility(vo);
    }

    private void refreshAccessibility(Nepritomnost vo) {
        if (vo == null) {
            return;
        }

        NepritomnostBLImpl bl = (NepritomnostBLImpl) getVoBL();

        // With no component chosen, the three fields that depend on the component keep their
        // previous state.
        if (vo.getCisMzdSloz() != null) {
            String cisMzdSlozUuid = vo.getCisMzdSloz().getUuid();

            boolean isOCR = bl.isDuvodNepritOCR(cisMzdSlozUuid);
            setEditable(isOCR, "csszDuvodOsetrovneK");
            setEnabled(isOCR, "csszDuvodOsetrovneK");

            // These two tests compare the component uuid with fixed literals, while the
            // care-reason test is asked of the business object.
            boolean isMaterska = "MATERSKA DOVOLENA".equals(cisMzdSlozUuid);
            setEditable(isMaterska, "csszDuvodPrevzetiPpmK");
            setEnabled(isMaterska, "csszDuvodPrevzetiPpmK");

            boolean isOtcovska = "OTCOVSKA_DOVOLENA".equals(cisMzdSlozUuid);
            setEditable(isOtcovska, "csszDuvodOtcovskeK");
            setEnabled(isOtcovska, "csszDuvodOtcovskeK");
        }

        // This is checked whether or not a component is set, so clearing the reason locks
        // csszNazevSkoly and csszIcSkoly at once.
        boolean isUzavrenaSkola = "csszDuvodOsetrovne.uzavrenaSkola".equals(vo.getCsszDuvodOsetrovneK());
        setEditable(isUzavrenaSkola, new String[]{"csszNazevSkoly", "csszIcSkoly"});
        setEnabled(isUzavrenaSkola, new String[]{"csszNazevSkoly", "csszIcSkoly"});

        // osobu lze zmenit jen u dosud neulozeneho zaznamu
        if (vo.isPersistent()) {
            setEditable(false, "osoba");
            setEnabled(false, "osoba");
        } else {
            setEditable(true, "osoba");
            setEnabled(true, "osoba");
        }
    }
}
