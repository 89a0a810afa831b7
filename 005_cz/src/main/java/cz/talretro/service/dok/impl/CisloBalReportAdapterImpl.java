/*
 * Supplies values for package label reports over CisloBal records. These include a label's
 * position, the delivery depot and route found by postal code, the pickup depot of a carrier, the
 * total weight, the delivery address and the shipping parameters of a document. Most lookups
 * delegate to a CisloBalHelper created lazily from the owning CisloBalBLImpl. The pickup depot
 * table is loaded once per adapter instance and then cached.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.cen.impl.AtributyHelper;
import cz.talretro.service.dok.CisloBalReportAdapter;
import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.cen.Atribut;
import cz.talretro.vo.dok.CisloBal;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.FormaDopravy;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.ucto.Mena;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class CisloBalReportAdapterImpl extends UctoReportAdapterImpl<CisloBal> implements CisloBalReportAdapter {

    /**
     * Cache of pickup depots keyed by depot number; it stays null until the first successful load.
     */
    private Map<String, CisloBalHelper.DepoSvoz> svozDepa;

    private CisloBalHelper helper;

    private final FormaDopravyHelper formaDopravyHelper;

    private CisloBalBLImpl cbBL;

    public CisloBalReportAdapterImpl(CisloBalBLImpl cbBL) {
        super(cbBL);
        this.cbBL = cbBL;
        this.formaDopravyHelper = new FormaDopravyHelper();
    }

    @Override
    public int vratPoradiStitku(Doklad doklad, String cislo, Map<Doklad, List<CisloBal>> mapa) {
        // Returns the 1-based position of cislo in the document's list, size + 1 when it is
        // absent, and 1 when the list is missing or empty. Example: for the list A, B, C, cislo B
        // gives 2 and cislo Z gives 4.
        int poradi = 1;
        final List<CisloBal> cislaBaliku = mapa.get(doklad);
        if (cislaBaliku == null || cislaBaliku.isEmpty()) {
            return poradi;
        }
        for (CisloBal cisloBal : cislaBaliku) {
            if (WSValidationUtil.equals(cislo, cisloBal.getCislo())) {
                return poradi;
            }
            poradi++;
        }
        return poradi;
    }

    protected CisloBalHelper getHelper() {
        if (helper == null) {
            // This helper is separate from the one cbBL.getCisloBalHelper creates, although both
            // are built from the same cbBL.
            helper = new CisloBalHelper(cbBL);
        }
        return helper;
    }

    private Map<String, CisloBalHelper.DepoSvoz> getSvozDepa() throws WSBusinessException {
        if (svozDepa == null) {
            // If initDepaSvoz returns null nothing is cached, so the next call tries again and
            // getDepoSvoz reports the failure.
            svozDepa = getHelper().initDepaSvoz();
        }
        return svozDepa;
    }

    @Override
    public String findCisloDepaGeis(String psc, Stat stat, String property) throws WSBusinessException {
        if (WSValidationUtil.isBlank(psc)) {
            return null;
        }
        String kodStatu;
        if (stat != null) {
            kodStatu = stat.getKod();
        } else {
            // When no state is given, the legislation state from the settings is used as the
            // country for the lookup.
            kodStatu = getNastaveni().getStatLegislativyCode();
        }
        CisloBalHelper.DepoATrasa depoATrasa = getHelper().findDepoATrasuByPsc(kodStatu, psc);
        if(depoATrasa != null) {
            // Any property value other than dorucovaciTrasa selects the depot number.
            if ("dorucovaciTrasa".equals(property)) {
                return depoATrasa.dorucovaciTrasa;
            } else {
                String cisloDepa = depoATrasa.cisloDepa;
                // One leading zero is dropped only from depot numbers longer than two characters:
                // 012 becomes 12, while 01 stays 01.
                if (cisloDepa != null && cisloDepa.length() > 2 && cisloDepa.charAt(0) == '0') {
                    cisloDepa = cisloDepa.substring(1);
                }
                return cisloDepa;
            }
        }
        return null;
    }

    @Override
    public double calculateCelkovaHmotnost(Doklad doklad) {
        return CisloBalHelper.calculateCelkovaHmotnostDokladu(doklad);
    }

    @Override
    @Deprecated
    public String formatCisloBalForGeisBarcode(String cislo) {
        String result = WSFormatUtil.replaceNonDigitsCharsWithChar(cislo, '0');
        // The value is left-padded with zeros to 12 characters, so 123 gives 000000000123; leftPad
        // does not shorten longer strings.
        result = StringUtils.leftPad(result, 12, '0');
        return result;
    }

    @Override
    public CisloBalHelper.DepoSvoz getDepoSvoz(FormaDopravy fd) throws WSBusinessException {
        final Map<String, CisloBalHelper.DepoSvoz> svozDepa = getSvozDepa();
        if (svozDepa == null) {
            String msg = cbBL.getMessage("errorGeisInit", "Nepodařilo se inicializovat svozová depa pro dopravce GEIS.");
            throw new WSBusinessException(msg);
        }
        // The depot key is the carrier's cisBalDepo without its first character, trimmed, so X42
        // followed by a space gives 42. A null cisBalDepo yields a null key, because both
        // StringUtils calls pass null through.
        String cisloDepa = StringUtils.trim(StringUtils.substring(fd.getCisBalDepo(), 1));
        return svozDepa.get(cisloDepa);
    }

    @Override
    public CisloBalHelper.Adresa getAdresaDoruceni(Doklad doklad) {
        return getHelper().getAdresaDoruceni(doklad);
    }

    @Override
    public boolean isSpecialniSluzbaDopravy(Doklad doklad, FormaDopravy fd, String sluzba) {
        return formaDopravyHelper.isSpecialniSluzbaDopravy(doklad, fd, sluzba);
    }

    @Override
    public Object getParametrDopravy(Doklad doklad, String parametr) {
        AtributyHelper atributyHelper = new AtributyHelper();
        // The document's atributy set is turned into a name-to-value map, and the value for
        // parametr is returned, or null if absent.
        Set<Atribut> attrs = (Set<Atribut>) doklad.getValue("atributy");
        Map<String, Object> attrMap = atributyHelper.atributySetToMap(attrs);
        return attrMap.get(parametr);
    }

    @Override
    public boolean isFormaUhradyDobirka(Doklad doklad) {
        // Only DoklFak carries a payment form here, and any other document type fails on this
        // cast.
        FormaUhradyCis fu = ((DoklFak) doklad).getFormaUhradyCis();
        if (fu != null) {
            return "formaUhr.dobirka".equals(fu.getFormaUhrK());
        }
        return false;
    }

    @Override
    public boolean isCiziMena(Mena mena) {
        return ((UctoProject) getVoBL().getProject()).isCiziMena(mena);
    }
}
