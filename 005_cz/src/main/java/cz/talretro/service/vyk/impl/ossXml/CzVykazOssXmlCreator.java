/*
 * Builds the Czech OSS VAT report XML in three variants: non-EU, EU and import. Each variant
 * creates a Pisemnost root holding one form element (OSSNI1, OSSEI1 or OSSII1). Inside it go a
 * VetaD header, a VetaP with the DIČ, and one VetaR per exported row. The three create methods
 * override hooks of VykazOssXmlCreator and read all data from info. createXml has to run first
 * because it creates doc.
 */
package cz.talretro.service.vyk.impl.ossXml;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.vyk.VykOss;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Element;

public class CzVykazOssXmlCreator extends VykazOssXmlCreator {
    
    
    public CzVykazOssXmlCreator(VykOssInfo info) {
        super(info);
    }
    
    @Override
    protected void createVykOssXmlRezimMimoEu() {
        //root
        createXml(
                null,
                "Pisemnost",
                null);
        Element document = doc.getDocumentElement();
        Element ossei1 = addNewElement(document, "OSSNI1", null);
        Element vetaD = addNewElement(ossei1, "VetaD", null);
        // The document code passed here matches the suffix of the form element created above.
        zpracujCzD(vetaD,"NI1");
        Element vetaP = addNewElement(ossei1, "VetaP", null);
        zpracujCzP(vetaP);            
        // The non-EU and import variants share one row builder; EU rows use zpracujCzEuR, which
        // adds country and VAT-number columns.
        zpracujCzMimoEuDovozR(ossei1);    
    }
    
    @Override
    protected void createVykOssXmlRezimEu() {
        //root
        createXml(
                null,
                "Pisemnost",
                null);
        Element document = doc.getDocumentElement();
        Element ossei1 = addNewElement(document, "OSSEI1", null);
        Element vetaD = addNewElement(ossei1, "VetaD", null);
        zpracujCzD(vetaD,"EI1");
        Element vetaP = addNewElement(ossei1, "VetaP", null);
        zpracujCzP(vetaP);
        zpracujCzEuR(ossei1);      
    }
    
    @Override
    protected void createVykOssXmlDovozniRezim() {
        //root
        createXml(
                null,
                "Pisemnost",
                null);
        Element document = doc.getDocumentElement();
        Element ossei1 = addNewElement(document, "OSSII1", null);
        Element vetaD = addNewElement(ossei1, "VetaD", null);
        zpracujCzD(vetaD,"II1");
        Element vetaP = addNewElement(ossei1, "VetaP", null);
        zpracujCzP(vetaP);
        zpracujCzMimoEuDovozR(ossei1);  
    }

    
    // VetaD
    private void zpracujCzD(Element vetaD, String typDokumentu) {
        addAttributeNNull(vetaD, "k_uladis", "OSS");
        addAttributeNNull(vetaD, "dokument", typDokumentu);
        // The quarter is written only for the EU and non-EU regimes; the import regime writes the
        // month further down instead.
        if (info.isRezimEU() || info.isRezimMimoEu()) addAttributeNNull(vetaD, "quarter", info.getCtvrtleti());
        addAttributeNNull(vetaD, "year", Integer.valueOf(info.getRok()));
        addAttributeNNull(vetaD, "period_start_date", info.getZacObdobi());
        addAttributeNNull(vetaD, "period_end_date", info.getKonecObdobi());
        // Keeps at most the first 70 characters of the account name, so an 85-character name
        // becomes its first 70; StringUtils.substring returns null for a null name.
        addAttributeNNull(vetaD, "account_name", StringUtils.substring(info.getUcet().getNazev(), 0, 70));
        addAttributeNNull(vetaD, "iban_code", info.getUcet().getIban());
        addAttributeNNull(vetaD, "bic_code", info.getUcet().getBic());
        addAttributeNNull(vetaD, "company_name", info.getNazevFirmy());
        // N when isEmptyRows reports no rows, otherwise A.
        addAttributeNNull(vetaD, "trans", isEmptyRows() ? "N" : "A");
        // Each regime flag adds its own identifiers; the values go through extractVatIdRoot like
        // the DIČ.
        if(info.isRezimEU()){
            addAttributeNNull(vetaD, "vat_number", WSFormatUtil.extractVatIdRoot(info.getDic()));//dic
            addAttributeNNull(vetaD, "electronic_interface", info.isElRozhrani() ? "1":"0");
        }
        if(info.isRezimMimoEu()){
            addAttributeNNull(vetaD, "voes_number", WSFormatUtil.extractVatIdRoot(info.getVoes()));
            addAttributeNNull(vetaD, "oban_code", WSFormatUtil.extractVatIdRoot(info.getOban()));
        } 
        if(info.isDovozniRezim()){
            addAttributeNNull(vetaD, "month", info.getMesic());
            addAttributeNNull(vetaD, "int_number", WSFormatUtil.extractVatIdRoot(info.getIn()));
            addAttributeNNull(vetaD, "ioss_number", WSFormatUtil.extractVatIdRoot(info.getIm()));           
            
        }
    }
    
    // VetaP
    private void zpracujCzP(Element vetaD) {
        addAttributeNNull(vetaD, "dic", WSFormatUtil.extractVatIdRoot(info.getDic()));//dic             
    }
    
    // VetaR
    private void zpracujCzEuR(Element ossei1) {
        // Only rows accepted by isExportRowToXml are written, each as its own VetaR under the form
        // element.
        for(VykOss vo : WSUtils.filter(info.getVykOssRadek(), this::isExportRowToXml)){
            Element vetaR = addNewElement(ossei1, "VetaR", null);
            // Uses the establishment's state when the row has one, otherwise the state from the
            // settings.
            addAttributeNNull(vetaR, "country", vo.getStatProvozovny() == null ? info.getStatNastaveni().getKodDph() : vo.getStatProvozovny().getKodDph());
            addAttributeNNull(vetaR, "vat_number", WSFormatUtil.extractVatIdRoot(info.getDic()));//dic
            addAttributeNNull(vetaR, "state_consumption", vo.getStatSpotreby().getKodDph());
            // Only the code typSzbDph.dphZakl maps to Z; any other rate type, including null,
            // gives S.
            addAttributeNNull(vetaR, "vat_rate_type_code",  "typSzbDph.dphZakl".equals(vo.getTypSzbDphK()) ? "Z" : "S"); 
            addAttributeNNull(vetaR, "vat_rate",formatNumber(vo.getSzbDph().doubleValue()));
            addAttributeNNull(vetaR, "taxable_amount", formatNumber(vo.getSumZklEur().doubleValue()));
            addAttributeNNull(vetaR, "vat_amount",formatNumber(vo.getSumDphVypocteno().doubleValue()));
            addAttributeNNull(vetaR, "supply_type_code", vo.getTypDodani());  
        }
        
    }
    
    // VetaO
    private void zpracujCzEuO(Element vetaO) {
    }
    
    
    // VetaR
    private void zpracujCzMimoEuDovozR(Element ossei1) {
        for(VykOss vo : WSUtils.filter(info.getVykOssRadek(), this::isExportRowToXml)){
            Element vetaR = addNewElement(ossei1, "VetaR", null);
            addAttributeNNull(vetaR, "state_consumption", vo.getStatSpotreby().getKodDph());
            addAttributeNNull(vetaR, "taxable_amount", formatNumber(vo.getSumZklEur().doubleValue()));
            addAttributeNNull(vetaR, "vat_amount",formatNumber(vo.getSumDphVypocteno().doubleValue()));
            addAttributeNNull(vetaR, "vat_rate",formatNumber(vo.getSzbDph().doubleValue()));
            addAttributeNNull(vetaR, "vat_rate_type_code",  "typSzbDph.dphZakl".equals(vo.getTypSzbDphK()) ? "Z" : "S");
        }
        
    }
    
    /**
     * Shared by every rate and amount so they all pass the same two digit-count arguments to
     * formatToXml.
     */
    private String formatNumber(double number){
        return WSFormatUtil.formatToXml(Double.valueOf(number), 2, 2);
    }
    
    
}
