/*
 * Presents the document rounding generator and the rounding-after-deduction generator as one
 * generator. Construction builds both and runs initGenerator, generation runs them in a fixed
 * order, and the VAT member without VAT effect is pushed to both.
 */
package cz.talretro.service.dok.impl.autopol;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.ucto.ClenDph;

/**
 * Obalovací implementace pro {@link PolDoklGenerator} vracená metodou
 * {@link PolDoklGenerator#createZaokrPolDoklGenerator}. Spojuje
 * {@link ZaokrPolDoklGenerator} a {@link ZaokrZalohPolDoklGenerator}.
 */
class ZaokrPolDoklGeneratorWrapper extends PolDoklGenerator {

    private final ZaokrPolDoklGenerator zaokrPolDoklGenerator;
    private final ZaokrZalohPolDoklGenerator zaokrZalohPolDoklGenerator;

    ZaokrPolDoklGeneratorWrapper(DokladBLImpl dokladBL) {
        super(dokladBL);
        this.zaokrPolDoklGenerator = new ZaokrPolDoklGenerator(dokladBL);
        this.zaokrZalohPolDoklGenerator = new ZaokrZalohPolDoklGenerator(dokladBL);
        initGenerator(dokladBL);
    }

    @Override
    public void initGenerator(DokladBLImpl<?> dokladBL) {
        // The main generator is initialised first because the second generator then copies its
        // cost and revenue rounding accounts. In the reverse order it would copy whatever the main
        // generator held before initialisation.
        zaokrPolDoklGenerator.initGenerator(dokladBL);
        // generátor zaokrouhlení záloh přebírá účty zaokrouhlení z hlavního generátoru
        zaokrZalohPolDoklGenerator.setUcetZaokrNaklad(zaokrPolDoklGenerator.getUcetZaokrNaklad());
        zaokrZalohPolDoklGenerator.setUcetZaokrVynos(zaokrPolDoklGenerator.getUcetZaokrVynos());
    }

    @Override
    protected int getRelativeOffset() {
        // Only the main generator's offset is reported here; each inner generator keeps its own
        // offset.
        return zaokrPolDoklGenerator.getRelativeOffset();
    }

    @Override
    public void generateAutoPolozky(Doklad d) throws WSDaoLocalizedException {
        // nejdříve zaokrouhlovací položky dokladu, potom zaokrouhlení po odpočtu záloh
        zaokrPolDoklGenerator.generateAutoPolozky(d);
        zaokrZalohPolDoklGenerator.generateAutoPolozky(d);
    }

    /**
     * The value is stored on all three instances because each generator reads it from its own
     * field.
     */
    @Override
    public void setClenDphBezVlivuNaDph(ClenDph clenDph) {
        super.setClenDphBezVlivuNaDph(clenDph);
        zaokrPolDoklGenerator.setClenDphBezVlivuNaDph(clenDph);
        zaokrZalohPolDoklGenerator.setClenDphBezVlivuNaDph(clenDph);
    }
}
