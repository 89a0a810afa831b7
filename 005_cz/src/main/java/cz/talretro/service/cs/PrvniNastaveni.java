/*
 * Builds and saves the first company settings record (Nastaveni) for a new UctoProject. create
 * opens a WSBaseService bound to the project and takes its NastaveniBLImpl. It resolves the
 * organization type through getTypOrganizace and applies defaults. It then fills the record in
 * layers: address-book item, the organization type's state, currency, database info, and lastly a
 * CompanySettingsLoader when a registration or VAT number is known. Later layers overwrite earlier
 * ones for the same field. The record is persisted through nastaveniBL.create, and the service is
 * closed whether creation succeeds or throws.
 */
package cz.talretro.service.cs;

import cz.talretro.api.MockBundleAccessor;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.adr.impl.AdresarSearch;
import cz.talretro.service.cs.impl.CompanySettingsLoader;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.ucto.impl.MenaBLImpl;
import cz.talretro.service.uses.impl.TypOrganizaceBLImpl;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.CompanyInfo;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.TypOrgInfo;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.uses.TypOrganizace;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static-only holder; the private constructor prevents instances.
 */
public final class PrvniNastaveni {

    private static final Logger LOG = LoggerFactory.getLogger(PrvniNastaveni.class);

    private PrvniNastaveni() {
    }

    /**
     * Looks up the organization type by its code through the business layer registered under
     * UC_SEST_TYP_ORG_ID, so callers never receive null.
     */
    private static TypOrganizace getTypOrganizace(NastaveniBLImpl nastaveniBL, String kodTypOrg)
            throws WSDaoException {
        LOG.debug("getTypOrganizace(nastaveniBL={}, kodTypOrg={})", nastaveniBL, kodTypOrg);

        TypOrganizaceBLImpl typOrganizaceBL =
                (TypOrganizaceBLImpl) nastaveniBL.getVoBL(UctoFormConstants.UC_SEST_TYP_ORG_ID);
        LOG.trace("Using typOrganizaceBL={}", typOrganizaceBL);

        TypOrganizace typOrganizace =
                typOrganizaceBL.findByCode(kodTypOrg);
        LOG.trace("Using typOrganizace={}", typOrganizace);

        // An unknown code becomes a localized DAO exception whose title comes from WSConfig, with
        // the Czech text as fallback.
        if (typOrganizace == null) {
            throw new WSDaoLocalizedException(
                    WSConfig.
                            getMessageTitle("novaFirmaChybaOrganizaceNenalezena",
                            "Nebyl nalezen typ organizace."));
        }

        return typOrganizace;
    }

    public static UctoProject create(DatabaseInfo dbInfo, CompanyInfo companyInfo,
            AdresarSearch.AdresarItem adresar) throws WSBusinessException {
        // The cast picks the four-argument overload; a null key makes create use the UctoProject
        // no-argument constructor.
        return create(dbInfo, companyInfo, adresar, (String) null);
    }

    public static UctoProject create(DatabaseInfo dbInfo, CompanyInfo companyInfo,
            AdresarSearch.AdresarItem adresar, String companyKey)
            throws WSBusinessException {
        LOG.debug("create(dbInfo={}, companyInfo={}, adresar={}, companyKey={})",
                dbInfo, companyInfo, adresar, companyKey);

        CompanySettingsLoader settingsLoader = null;
        // The loader is built only when a registration number or VAT id is present, and it is
        // applied last, just before saving.
        if (!WSValidationUtil.isEmpty(companyInfo.getRegNo()) || !WSValidationUtil.isEmpty(companyInfo.getVatId()))
            settingsLoader =
                    new CompanySettingsLoader(companyInfo.getKodStat(), companyInfo.getRegNo(), companyInfo.getVatId());

        UctoProject uctoProject =
                (companyKey != null) ? new UctoProject(companyKey) : new UctoProject();
        WSBaseService baseService = new WSBaseService(UctoFormConstants.NASTAV_NASTAVENI_ID, null, uctoProject);
        try {
            NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) baseService.getMasterVoBL();
            Nastaveni nastaveni = nastaveniBL.newVoInstance();

            TypOrganizace typOrganizace = getTypOrganizace(nastaveniBL,
                    companyInfo.getKodTypOrg());
            uctoProject.setIdTypOrganizace(typOrganizace.getId());
            nastaveni.setTypOrganizace(typOrganizace);
            // Throws NullPointerException with the given message if the setter did not keep the
            // type.
            Objects.requireNonNull(nastaveni.getTypOrganizace(),
                    "Nepodařilo se založit firmu. Chybí typ organizace.");

            uctoProject.setNastaveni(nastaveni);
            // Defaults are applied before the field assignments below, so those assignments win
            // over any default for the same field.
            nastaveniBL.initNastaveniDefaults(nastaveni);

            // FirmaUUID
            nastaveni.setFirmaUUID(NastaveniBLImpl.generateUuidFirmy());

            // CompanyInfo -> Nastaveni
            boolean isVatPayerChangeable = TypOrgInfo.getByDbKod(new MockBundleAccessor(),
                    companyInfo.getKodTypOrg())
                    .map(TypOrgInfo::isVatPayerChangeable)
                    .orElse(true);
            // When TypOrgInfo has no entry for the code, the VAT-payer flag counts as changeable,
            // so the address-book value is copied.
            if (adresar != null) {
                nastaveni.setNazFirmy(adresar.getNazev());
                nastaveni.setIc(adresar.getIc());
                nastaveni.setDic(adresar.getDic());
                nastaveni.setVatId(adresar.getVatId());
                nastaveni.setUliceNazev(adresar.getUlice());
                nastaveni.setMesto(adresar.getMesto());
                nastaveni.setPsc(adresar.getPsc());
                if (isVatPayerChangeable)
                    nastaveni.setPlatceDph(adresar.isPlatceDph());
            }
            // Both legislation state and state come from the organization type, which
            // getTypOrganizace guarantees is non-null.
            nastaveni.setStatLegislativa(typOrganizace.getStat());
            Objects.requireNonNull(nastaveni.getStatLegislativa(),
                    "Nepodařilo se založit firmu. Chybí stát legistlativy.");
            nastaveni.setPodvojUcto(companyInfo.isPodvojUcto());

            // Nastavení nového data zavedení nové ZDPH
            nastaveni.setDatZacNovelyZdph19(new GregorianCalendar(2019, Calendar.OCTOBER, 1));

            nastaveni.setStat(typOrganizace.getStat());

            // Nastaveni meny
            MenaBLImpl menaBL = (MenaBLImpl) nastaveniBL.getVoBL(UctoFormConstants.CIS_MENY_ID);
            // The primary currency is required; an unknown code ends creation with
            // NullPointerException.
            nastaveni.setMena(menaBL.findByCode(companyInfo.getKodMena()));
            Objects.requireNonNull(nastaveni.getMena(), "Nepodařilo se založit firmu. Chybí měna.");
            // Nastaveni duální měny
            if (companyInfo.getKodMenaDual() != null) {
                nastaveni.setMenaDual(
                        menaBL.findByCode(companyInfo.getKodMenaDual()));
                nastaveni.setKurzDualMena(companyInfo.getKurzDualMena());
            }

            // Database info runs after the address-book copy, so a non-empty name or number here
            // replaces the address-book values.
            if (dbInfo != null) {
                if (!WSValidationUtil.isEmpty(dbInfo.getNazev()))
                    nastaveni.setNazFirmy(dbInfo.getNazev());
                if (!WSValidationUtil.isEmpty(companyInfo.getRegNo()))
                    nastaveni.setIc(companyInfo.getRegNo());
                if (!WSValidationUtil.isEmpty(companyInfo.getVatId())) {
                    // For an organization type whose state code is SK, in any letter case, the VAT
                    // id goes to the VAT-id field; otherwise it is stored as DIC.
                    if ("SK".equalsIgnoreCase(typOrganizace.getStat().getKod())) {
                        nastaveni.setVatId(companyInfo.getVatId());
                    } else {
                        nastaveni.setDic(companyInfo.getVatId());
                    }
                }
            }

            if (settingsLoader != null) {
                settingsLoader.updateNastaveni(nastaveniBL, nastaveni, true, isVatPayerChangeable);
            }

            // Persists the record; it is then set on the project again so the project holds the
            // instance that was saved.
            nastaveniBL.create(null, nastaveni, false, true, null);
            uctoProject.setNastaveni(nastaveni);

            return uctoProject;
        } finally {
            // Runs on both return and exception, so the service opened above is always closed.
            baseService.close();
        }
    }

}
