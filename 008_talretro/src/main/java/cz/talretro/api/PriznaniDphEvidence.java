/*
 * Declares a virtual evidence that offers year, month and quarter options with defaults, a default
 * coefficient and report descriptors, and derives a period code from year, month or quarter. It
 * produces either a FileResult or FormData. The PARAM_ constants are string keys whose values
 * match the argument names of priznaniDph.
 */
package cz.talretro.api;

import cz.talretro.service.WSBusinessException;

import java.util.Collection;
import java.util.List;

public interface PriznaniDphEvidence extends VirtualEvidence {
    String PARAM_ROK = "rok";
    String PARAM_MESIC = "mesic";
    String PARAM_CTVRTLETI = "ctvrtleti";
    /**
     * No argument of priznaniDph is named perioda, and the vyporadani and vyrovnani flags have no
     * constant here.
     */
    String PARAM_PERIODA = "perioda";
    String PARAM_KOEFICIENT = "koeficient";
    String PARAM_VYPORADACI_KOEFICIENT = "vyporadaciKoeficient";
    String PARAM_ZMENA_ODPOCTU = "zmenaOdpoctu";
    String PARAM_KOD_ZDAN_OBD = "kodZdanObd";
    String PARAM_DRUH = "druh";
    String PARAM_DODATECNE_OPROTI = "dodatecneOproti";
    String PARAM_DUVODY_PRO_DODATECNE = "duvodyProDodatecne";
    String PARAM_DATUM_ZJISTENI = "datumZjisteni";
    String PARAM_STAT = "stat";
    String PARAM_DAN_K_UHRADE = "danKUhrade";
    String PARAM_SPLNENI_PODMINEK = "splneniPodminek";
    String PARAM_VYSTUP = "vystup";
    String PARAM_FORMAT = "format";

    boolean jeSlovenskaLegislativa(RequestContext requestContext);

    List<SimpleValue> roky(RequestContext requestContext);

    Integer vychoziRok(RequestContext requestContext);

    List<SimpleValue> mesice(RequestContext requestContext);

    List<SimpleValue> ctvrtleti(RequestContext requestContext);

    String vychoziCtvrtleti();

    String vychoziMesic();

    Double vychoziKoeficient(RequestContext requestContext);

    Collection<ReportDescriptor> getReports(RequestContext requestContext);

    ReportDescriptor vychoziReport(RequestContext requestContext);

    /**
     * Takes the same rok, mesic and ctvrtleti trio as priznaniDphFormData, each as a separate
     * boxed Integer.
     */
    String kodZdanovacihoObdobi(Integer rok, Integer mesic, Integer ctvrtleti, RequestContext requestContext);

    /**
     * Most arguments are boxed types, but danKUhrade and the boolean flags are primitives that
     * always carry a value. dodatecneOproti is an Integer here, whereas KonVykDphVirtualEvidence
     * takes it as a String.
     */
    FileResult priznaniDph(Integer rok,
                           Integer mesic,
                           Integer ctvrtleti,
                           Double koeficient,
                           Double vyporadaciKoeficient,
                           Double zmenaOdpoctu,
                           String kodZdanObd,
                           String druh,
                           Integer dodatecneOproti,
                           String duvodyProDodatecne,
                           String datumZjisteni,
                           String stat,
                           double danKUhrade,
                           boolean splneniPodminek,
                           boolean vyporadani,
                           boolean vyrovnani,
                           String vystup,
                           String format,
                           RequestContext requestContext) throws WSBusinessException;

    FormData priznaniDphFormData(RequestContext requestContext, Integer rok, Integer mesic, Integer ctvrtleti) throws WSBusinessException;
}
