/*
 * Turns a filled VykazMoss report and its VykMoss rows into MOSS XML, using the Czech Pisemnost
 * schema or the Slovak return schema according to the project's legislation, and writes it to an
 * OutputStream through MossXMLTools. doplnUdajeSubjektuADodavek fills the report and row fields
 * that the XML builders read: company name, VAT number, DIC or registration state, plus per-row
 * currency, state, rate type and VAT or VOES number. The Slovak path splits rows into two lists by
 * comparing each row's VAT id with the report's own number.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.vyk.moss.generated.ObjectFactory;
import cz.talretro.service.vyk.moss.generated.Pisemnost;
import cz.talretro.service.vyk.moss.generated.sk.ZMOSSSWEBVATRETURN;
import cz.talretro.service.vyk.moss.generated.sk.ZVATSWDHEADER;
import cz.talretro.service.vyk.moss.generated.sk.ZVATSWDMSID;
import cz.talretro.service.vyk.moss.generated.sk.ZVATTMSID;
import cz.talretro.service.vyk.moss.xml.MossXMLHodnoty;
import cz.talretro.service.vyk.moss.xml.MossXMLTools;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.vyk.VykMoss;
import cz.talretro.vo.vyk.VykazMoss;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import javax.xml.bind.JAXBElement;

import org.apache.commons.lang3.StringUtils;

/**
 * utils helper class for VykMossBLImpl - make code better readable etc
 */
public class VykMossHelper {

    /**
     * Source of the project: legislation switch, company name, legislation state and settings by
     * date.
     */
    private VykMossBLImpl bl;

    public VykMossHelper(VykMossBLImpl bl) {
        this.bl = bl;
    }

    /**
     * Slovak legislation selects the SK schema; any other project uses the Czech one.
     */
    public void createVykMossXml(VykazMoss vkM, OutputStream os) {
        if (bl.getUctoProject().isSlovenskaLegislativa()) {
            createVykMossXmlSk(vkM, os);
        } else {
            createVykMossXmlCz(vkM, os);
        }
    }

    /**
     * Fills header VetaD from report fields, VetaP with the DIC and one VetaR per VykMoss row,
     * then serializes. Period dates are optional; when absent the VetaD date fields stay unset.
     * Amounts pass through doubleValue before BigDecimal.valueOf, so the XML carries the double's
     * decimal form.
     */
    public void createVykMossXmlCz(VykazMoss vkM, OutputStream os) {
        ObjectFactory f = new ObjectFactory();

        Pisemnost pisemnost = f.createPisemnost();
        pisemnost.setNazevSW(vkM.getNazevSW());
        pisemnost.setVerzeSW(vkM.getVerzeSW());
        Pisemnost.OSSDI1 ossdi1 = f.createPisemnostOSSDI1();
        pisemnost.setOSSDI1(ossdi1);
        ossdi1.setVerzePis(vkM.getVerzePis());

        Pisemnost.OSSDI1.VetaD vetaD = f.createPisemnostOSSDI1VetaD();
        vetaD.setAccountName(vkM.getAccountName());
        vetaD.setBicCode(vkM.getBicCode());
        vetaD.setCompanyName(vkM.getCompanyName());
        vetaD.setDapossForma(vkM.getDapossForma());
        vetaD.setDokument(vkM.getDokument());
        vetaD.setIbanCode(vkM.getIbanCode());
        vetaD.setKUladis(vkM.getkUladis());
        vetaD.setM1SsRezim(vkM.getM1SsRezim());
        vetaD.setObanCode(vkM.getObanCode());
        if (vkM.getPeriodEndDate() != null) {
            vetaD.setPeriodEndDate(WSFormatUtil.formatToShortDate(vkM.getPeriodEndDate()));
        }
        if (vkM.getPeriodStartDate() != null) {
            vetaD.setPeriodStartDate(WSFormatUtil.formatToShortDate(vkM.getPeriodStartDate()));
        }
        vetaD.setQuarter(BigDecimal.valueOf(vkM.getQuarter()));
        vetaD.setTrans(vkM.getTrans());
        vetaD.setVatNumber(vkM.getVatNumber());
        vetaD.setVoesNumber(vkM.getVoesNumber());
        vetaD.setYear(BigDecimal.valueOf(vkM.getYear()));

        ossdi1.setVetaD(vetaD);

        Pisemnost.OSSDI1.VetaP vetaP = f.createPisemnostOSSDI1VetaP();
        vetaP.setDic(vkM.getDic());
        ossdi1.setVetaP(vetaP);

        // Each VetaR gets both vatNumber and voesNumber; doplnUdajeDodavekCz sets only one of them
        // per row, chosen by the regime.
        for (VykMoss vm : vkM.getVykMossList()) {
            Pisemnost.OSSDI1.VetaR vetaR = new Pisemnost.OSSDI1.VetaR();
            vetaR.setCountry(vm.getStatStr().getKodDph());
            vetaR.setKStatSpotr(vm.getStatDok().getKodDph());
            vetaR.setTaxableAmount(BigDecimal.valueOf(vm.getSumZklEur().doubleValue()));
            vetaR.setVatAmount(BigDecimal.valueOf(vm.getSumDphEur().doubleValue()));
            vetaR.setVatNumber(WSFormatUtil.extractVatIdRoot(vm.getVatNumber()));
            vetaR.setVatRate(BigDecimal.valueOf(vm.getSzbDph().doubleValue()));
            vetaR.setVatRateTypeCode(vm.getVatRateTypeCode());
            vetaR.setVoesNumber(vm.getVoesNumber());
            ossdi1.getVetaR().add(vetaR);
        }

        MossXMLTools tools = new MossXMLTools();
        tools.pripravXmlCz(pisemnost, os);
    }

    /**
     * Builds the SK return: a header with registration state codes, year, quarter and period
     * dates, then two row lists split by whether the row's VAT id equals the report VAT number.
     */
    public void createVykMossXmlSk(VykazMoss vkM, OutputStream os) {
        cz.talretro.service.vyk.moss.generated.sk.ObjectFactory f = new cz.talretro.service.vyk.moss.generated.sk.ObjectFactory();

        // ZVATSWDHEADER => VetaD
        // ZVATTMSID => VetaR
        ZMOSSSWEBVATRETURN zmossswebvatreturn = f.createZMOSSSWEBVATRETURN();
        ZVATSWDHEADER zvatswdheader = f.createZVATSWDHEADER();
        zvatswdheader.setSELECTION("VATRETURNS");
        zvatswdheader.setNAME(vkM.getCompanyName());
        zvatswdheader.setZLAND(vkM.getStatReg().getKodDph());
        zvatswdheader.setCOUNTRYID(vkM.getStatReg().getKodNum());
        zvatswdheader.setGJAHR(String.valueOf(vkM.getYear()));
        zvatswdheader.setQUARTER(String.valueOf(vkM.getQuarter()));
        zvatswdheader.setPERIODSTARTDATE(WSFormatUtil.formatToShortSqlDate(vkM.getPeriodStartDate()));
        zvatswdheader.setPERIODENDDATE(WSFormatUtil.formatToShortSqlDate(vkM.getPeriodEndDate()));

        zmossswebvatreturn.setVAT(zvatswdheader);

        ZVATTMSID msconmsid = new ZVATTMSID();
        zmossswebvatreturn.setMSCONMSID(msconmsid);
        // MSCONMSID takes rows whose VAT id equals the report's own number; with a null report
        // number no row matches and this list stays empty.
        for (VykMoss vm : vkM.getVykMossList()) {
            if ((vkM.getVatNumber() != null) && vkM.getVatNumber().equals(vm.getVatIdMossStatStr())) {
                ZVATSWDMSID z = fillZvatswdmsid(vm);
                msconmsid.getZVATSWDMSID().add(z);
            }
        }

        ZVATTMSID msconmsest = new ZVATTMSID();
        zmossswebvatreturn.setMSCONMSEST(msconmsest);
        // MSCONMSEST takes exactly the rows the previous loop skipped, each also tagged with its
        // own VAT id in VATIDNUM.
        for (VykMoss vm : vkM.getVykMossList()) {
            if ((vkM.getVatNumber() != null) && (vkM.getVatNumber().equals(vm.getVatIdMossStatStr()))) {
                continue;
            }
            ZVATSWDMSID z = fillZvatswdmsid(vm);
            z.setVATIDNUM(vm.getVatIdMossStatStr());
            msconmsest.getZVATSWDMSID().add(z);
        }

        MossXMLTools tools = new MossXMLTools();
        JAXBElement<ZMOSSSWEBVATRETURN> jaxbElement = f.createZMOSSSWEBVATRETURN(zmossswebvatreturn);
        tools.pripravXmlSk(jaxbElement, os);
    }

    /**
     * Row mapping shared by both SK lists: state codes from the document VAT state, rate, EUR
     * taxable base and the row currency.
     */
    private ZVATSWDMSID fillZvatswdmsid(VykMoss vm) {
        ZVATSWDMSID z = new ZVATSWDMSID();
        z.setZLAND(vm.getStatDok().getKodDph());
        z.setCOUNTRYID(vm.getStatDok().getKodNum());
        z.setVATRATE(BigDecimal.valueOf(vm.getSzbDph().doubleValue()));
        z.setTAXABLEAMOUNT(BigDecimal.valueOf(vm.getSumZklEur().doubleValue()));
        z.setWAERS(vm.getWaers());
        return z;
    }

    /**
     * Doplni udaje subjektu do vykazu a do jednotlivych dodavek.
     */
    public void doplnUdajeSubjektuADodavek(VykazMoss vykazMoss) throws WSDaoException {
        // The company name is cut to at most 100 characters; StringUtils.substring returns null
        // for a null name.
        vykazMoss.setCompanyName(StringUtils.substring(bl.getUctoProject().getNazevFirmy(), 0, 100));

        if (bl.getUctoProject().isSlovenskaLegislativa()) {
            // SK takes the legislation state valid now, not at the period end, and uses its
            // vatIdMoss as the report VAT number that later splits the rows.
            Stat statLegislativa = bl.getUctoProject().getStatLegislativa(Calendar.getInstance());
            vykazMoss.setVatNumber(statLegislativa.getVatIdMoss());
            vykazMoss.setStatReg(statLegislativa);
            doplnUdajeDodavekSk(vykazMoss);
        } else {
            // CZ keeps the VAT number already on the report but passes it through
            // extractVatIdRoot; the DIC comes from the settings valid on the period end date.
            vykazMoss.setVatNumber(WSFormatUtil.extractVatIdRoot(vykazMoss.getVatNumber()));
            vykazMoss.setDic(WSFormatUtil.extractVatIdRoot(getNastaveni(vykazMoss.getPeriodEndDate()).getDic()));
            doplnUdajeDodavekCz(vykazMoss);
        }
    }

    /**
     * Every SK row is reported in EUR. A missing state or a blank VAT id is taken from the
     * settings valid at the period end, which also decides the row split in createVykMossXmlSk.
     */
    private void doplnUdajeDodavekSk(VykazMoss vykazMoss) throws WSDaoLocalizedException {
        for (VykMoss vm : vykazMoss.getVykMossList()) {
            vm.setWaers("EUR");
            if (null == vm.getStatStr()) {
                vm.setStatStr(getNastaveni(vykazMoss.getPeriodEndDate()).getStat());
            }
            if (StringUtils.isBlank(vm.getVatIdMossStatStr())) {
                vm.setVatIdMossStatStr(getNastaveni(vykazMoss.getPeriodEndDate()).getVatId());
            }
        }
    }

    private void doplnUdajeDodavekCz(VykazMoss vykazMoss) throws WSDaoLocalizedException {
        // zjistit, ktera cast xml patri k IOSS / OSS a nastavit patricny identifikator
        // + zkonvetrovat typSzbDphK na kod podle MossXMLHodnoty.VatRateTypeCode

        List<VykMoss> vykMossList = vykazMoss.getVykMossList();
        for (VykMoss vykMoss : vykMossList) {
            MossXMLHodnoty.VatRateTypeCode typeCode;

            // Only the exact code typSzbDph.dphZakl maps to ZAKLADNI; any other value, null
            // included, gives SNIZENA.
            if ("typSzbDph.dphZakl".equals(vykMoss.getTypSzbDphK())) {
                typeCode = MossXMLHodnoty.VatRateTypeCode.ZAKLADNI;
            } else {
                // ostatni sazby se povazuji za snizene
                typeCode = MossXMLHodnoty.VatRateTypeCode.SNIZENA;
            }
            vykMoss.setVatRateTypeCode(typeCode.getKod());

            if (vykMoss.getStatStr() == null) {
                vykMoss.setStatStr(getNastaveni(vykazMoss.getPeriodEndDate()).getStat());
            }

            // A null or unknown m1SsRezim also takes the voesNumber branch, since equals is called
            // on the EU code, not on the regime value.
            String m1SsRezim = vykazMoss.getM1SsRezim();
            if (MossXMLHodnoty.M1ssRezim.EU.getKod().equals(m1SsRezim)) {
                vykMoss.setVatNumber(vykMoss.getVatIdMossStatStr());
            } else {
                // ostatni rezimy nastavuji voesNumber
                vykMoss.setVoesNumber(vykMoss.getVatIdMossStatStr());
            }
        }
    }

    /**
     * Every settings lookup in this class goes through this method, so overriding it changes all
     * of them.
     */
    protected Nastaveni getNastaveni(Calendar date) throws WSDaoLocalizedException {
        return bl.getUctoProject().getNastaveni(date);
    }

}
