/*
 * Reuses the inherited document rounding logic but rounds only non-cancelled items of the
 * odpocetZalohy, odpocetZdd and korekceOdpoctu types. It stamps its items with zaokrPoOdpoctu,
 * numbers them at its own offset and always uses zaokrJak.matem.
 */
package cz.talretro.service.dok.impl.autopol;

import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Generátor zaokrouhlovacích položek po odpočtu záloh.<br/>
 * <br/>
 * Zaokrouhluje položky odpočtů záloh, odpočtů ZDD a korekcí odpočtu.
 */
public class ZaokrZalohPolDoklGenerator extends ZaokrPolDoklGenerator {
    
    private static final String ZPUSOB_ZAOKROUHLENI = "zaokrJak.matem";

    public ZaokrZalohPolDoklGenerator(DokladBLImpl dokladBL) {
        super(dokladBL);
        // This is set after super() so that the inherited fillPolozkuWithCommon stamps generated
        // items with this type, which getZaokrPolozkyDokladu then looks up.
        typPolozkyK = "typPolozky.zaokrPoOdpoctu";
    }
    
    @Override
    protected int getRelativeOffset() {
        // Equals 11 (3 + 4 + 4). For example, rows start at 9995 when the data rows stay below
        // 9984.
        return ZAOKROUHLENI_ZALOH_CISLO_RADKY_OFFSET;
    }

    /**
     * @return nestornované položky odpočtů a korekcí odpočtu, které se zaokrouhlují
     */
    @Override
    public List<PolDokl> getPolozkyKZaokrouhleni(Doklad d) {
        List<String> typyKZaokrouhleni = Arrays.asList(new String[] { "typPolozky.odpocetZalohy", "typPolozky.odpocetZdd",
                "typPolozky.korekceOdpoctu" });
        return d.getNestornovanePolozkyDokladu().stream().filter(p -> typyKZaokrouhleni.contains(p.getTypPolozkyK()))
                .collect(Collectors.toList());
    }
    
    @Override
    public Map<String, PolDokl> getZaokrPolozkyDokladu(Doklad d) {
        // Keyed by rate type; two such items with the same type make Collectors.toMap throw
        // IllegalStateException.
        return d.getPolozkyByTyp("typPolozky.zaokrPoOdpoctu").stream()
                .collect(Collectors.toMap(PolDokl::getTypSzbDphK, p -> p));
    }
    
    @Override
    protected boolean canRemoveAllZaokrouhlovaciPolozky(Doklad d) {
        // && binds before ||. All items go when a DoklFak has isZaokrouhlitPoOdpoctu off, or when
        // nothing qualifies for rounding; otherwise the inherited rule decides.
        if (d instanceof DoklFak && !((DoklFak) d).isZaokrouhlitPoOdpoctu() || this.getPolozkyKZaokrouhleni(d).isEmpty()) {
            return true;
        }
        return super.canRemoveAllZaokrouhlovaciPolozky(d);
    }
    
    @Override
    protected String getPolNazevKey() {
        return "polDoklNazevZaokrouhlenoZalohy";
    }
    
    @Override
    protected DphCalculatorUtil roundCalculator(Doklad d, DphCalculatorUtil dphCalc)
    {
        // Both sum and VAT rounding use zaokrJak.matem, with the document's currency and target
        // keys.
        return roundDphCalculator(dphCalc, d.getMena(), ZPUSOB_ZAOKROUHLENI, d.getZaokrNaSumK(), ZPUSOB_ZAOKROUHLENI, d.getZaokrNaDphK());
    }
    
    @Override
    protected boolean isVATCorrectRoundingAllowed(Doklad doklad, boolean docAlreadyRounded) {
        // The document's own VAT-correction flag is added to the inherited condition.
        return super.isVATCorrectRoundingAllowed(doklad, docAlreadyRounded) && doklad.isVATCorrectionAllowed();
    }

}
