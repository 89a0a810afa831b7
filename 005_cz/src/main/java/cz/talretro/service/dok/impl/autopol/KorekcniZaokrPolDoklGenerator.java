/*
 * Abstract base that points the rounding-item map at the document's korekce tuz items. Its
 * generateAutoPolozky throws UnsupportedOperationException, so subclasses such as
 * KorekceTuzPolDoklGenerator cannot generate items through it.
 */
package cz.talretro.service.dok.impl.autopol;

import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;

import java.util.Map;

public abstract class KorekcniZaokrPolDoklGenerator extends ZaokrPolDoklGenerator {
    public KorekcniZaokrPolDoklGenerator(DokladBLImpl dokladBL) {
        super(dokladBL);
    }

    @Override
    public Map<String, PolDokl> getZaokrPolozkyDokladu(Doklad d) {
        return d.getKorekceTuzPolozkyDokladu();
    }

    @Override
    public void generateAutoPolozky(Doklad d) {
        throw new UnsupportedOperationException("Not implemented yet");
    }
}
