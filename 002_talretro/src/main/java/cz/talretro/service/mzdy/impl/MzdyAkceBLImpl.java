/*
 * Abstract base for payroll-calculation actions built on SluzbaBLImpl. The calculation work is
 * delegated to the AktualMzdyBLImpl registered under a fixed form id, and results come back as
 * lists of warning texts. Validation helpers check the month, the accounting period, the lock,
 * components that have ended, the monthly licence limit and a social-insurance setting, and report
 * each failure through fireError. Warning helpers record messages that do not block through
 * fireWarning, which ties them to no property.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectAccessor;
import cz.talretro.service.ucto.impl.SluzbaBLImpl;
import cz.talretro.service.w.impl.ZamekBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.AktualMzdy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class MzdyAkceBLImpl<T extends WSValueObject> extends SluzbaBLImpl<T> {

    public MzdyAkceBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
        super(voClazz, sessionManager);
    }

    public WSValueObjectAccessor<T> createAccessor() {
        return new WSValueObjectAccessor<>(this);
    }

    public List<String> vypoctiMzdu(AktualMzdy mzda) throws WSBusinessException {
        AktualMzdyBLImpl bl = getAktualMzdyBL();
        List<String> warnings = new ArrayList<String>();

        // The setting is read before and after the calculation. If the calculation flipped it, for
        // example false before and true after, an extra recalculation notice is appended after the
        // calculation's own warnings.
        boolean oldVytvoreno = bl.getProject().getDbSettingHelper().getValueBoolean("POM_SLOZ_ODMEN_VYTVORENY");
        warnings.addAll(bl.vypoctiMzdu(mzda.getOsoba().getId(), mzda.getRok(), mzda.getMesic()));
        boolean newVytvoreno = bl.getProject().getDbSettingHelper().getValueBoolean("POM_SLOZ_ODMEN_VYTVORENY");
        if(oldVytvoreno != newVytvoreno) {
            warnings.add(bl.getMessage("mzdyVypocetInfoOdmenyPrepocet", "Došlo k aktualizaci mzdových složek, které mají vliv na výpočet PPP.\n"
                    + "Pokud jste v minulém roce použili odměny za více měsíců a v aktuálním roce máte vypočtené mzdy, přepočtěte pro správný "
                    + "PPP mzdy."));
        }

        return warnings;
    }

    public List<String> vypoctiMzdy(final int rok, final int mesic) throws WSBusinessException {
        AktualMzdyBLImpl bl = getAktualMzdyBL();
        List<String> warnings = new ArrayList<String>();

        String[] vypocetWarnings = bl.vypoctiMzdy(rok, mesic);
        // A null array from the calculation gives an empty list.
        if (vypocetWarnings != null) {
            warnings.addAll(Arrays.asList(vypocetWarnings));
        }

        return warnings;
    }

    protected AktualMzdyBLImpl getAktualMzdyBL() {
        return (AktualMzdyBLImpl) getVoBL(UctoFormConstants.PER_AKTUAL_MZDY_B_ID);
    }

    protected void validateMesic(int mesic, final String errorProp) throws WSValidationException {
        // Values 1 to 12 are accepted; 0 or 13 is reported against errorProp.
        if (mesic < 1 || mesic > 12) {
            fireError(errorProp, getMessage("souhrnneHlaseni.mesicError", "Zadaný parametr měsíc není v rozmezí povolených hodnot (1 - 12)."));
        }
    }

    protected void validateVypocetMzdy(AktualMzdyBLImpl bl, final int rok, final int mesic, AktualMzdy mzda, boolean kontrolaLimitu) throws WSBusinessException, WSValidationException {
        // Errors are attached to the mzda field for a single-person calculation and to the month
        // field for a whole-month one.
        String errorProp = (mzda != null) ? "mzda" : "mesic";
        validateMesic(mesic, errorProp);

        // musi byt v ucetnim obdobi
        if (bl.isVypocetMimoUcetniObdobi(rok, mesic)) {
            fireError(errorProp, bl.getMessage("mzdyVypocetMimoUcetniObdobi",
                    "Není možné spočítat mzdu mimo aktuálně vytvořené účetní období. Nejprve je nutné vytvořit nové účetní období."));
        }

        // nemusi bejt zamcene
        final ZamekBLImpl zamekBL = (ZamekBLImpl) bl.getVoBL(UctoFormConstants.ZAMKY_ID);
        if (zamekBL.isMzdyZamcene(rok, mesic)) {
            fireError(errorProp, bl.getMessage("mzdyVypocetZamceno",
                    "Výpočet mezd nelze provést, protože zvolené období je zamčené."));
        }

        // The person is passed only for a single-person calculation, and null is passed otherwise.
        String errMsgNeplatneSlozky = bl.getErrorSlozkyUkoncene2024Exists(rok, mesic, mzda != null ? mzda.getOsobaHlav() : null);
        if (errMsgNeplatneSlozky != null) {
            fireError(errorProp, errMsgNeplatneSlozky);
        }

        final int maxOsob = bl.getUctoProject().getMzdyMesicneCountLimit();
        // A limit of -1 or below turns the check off. When the check is on, mzda must be non-null
        // because the person id is read from it. With a limit of 5 and 5 already counted, the
        // error fires and always targets the mzda field.
        if (kontrolaLimitu && (maxOsob > -1)) {
            int spoctenych = bl.readSpoctenychOsobMimoZadane(mzda.getOsobaHlav().getId(), rok, mesic);
            if (spoctenych >= maxOsob) {
                fireError("mzda", bl.getMessage("mzdyVypocetJedneLicenceNespocteno",
                        "Není možné spočítat mzdu z důvodu licenčního omezení na %p spočtených mezd měsíčně.",
                        new Object[]{maxOsob}));
            }
        }

        if (bl.mameZobrazitUpozorneniNastaveniPracPomProminutiSPFirmaKonec(rok, mesic)) {
            fireError(errorProp, bl.getMessage("mzdyVypocetUpozorneniVypnutiProminutiSPFirma",
                    "Za období červen - srpen 2020 bylo možné využít prominutí sociálního pojištění za firmu..."));
        }
    }

    protected void fireVypocetMzdyWarnings(AktualMzdyBLImpl bl, AktualMzdy mzda) throws WSBusinessException {
        fireVypocetMzdyWarnings(bl, mzda.getRok(), mzda.getMesic(), mzda);
    }

    protected void fireVypocetMzdyWarnings(AktualMzdyBLImpl bl, final int rok, final int mesic, AktualMzdy mzda) throws WSBusinessException {
        if (bl.mameZobrazitUpozorneniNastaveniDeti(rok, mesic)) {
            fireWarning(bl.getMessage("mzdyVypocetNastaveniDetiVarov",
                    "Pokud u některého zaměstnance nejsou správně nastavené děti pro odpočet slev na dani, nebudou " +
                    "spočtená daňová zvýhodnění odpovídat platným zákonům."));
        }

        // With a single person the flag comes from that person; otherwise the business object
        // decides it for the month.
        boolean vypocetProUcastnikaIIPilire = (mzda != null) ? mzda.getOsoba().isUcastnikDuchSpor() : bl.getIsVypocetProUcastnikaIIPilire(rok, mesic);

        // The warning applies only from 2016 on, so for 2015 it is skipped even for a participant.
        if (rok >= 2016 && vypocetProUcastnikaIIPilire) {
            fireWarning(bl.getMessage("mzdyVypocetNastaveniDruhyPilirVarov",
                    "Vzhledem ke zrušení II. pilíře od 1.1.2016 je nutné u zaměstnanců, kteří byli účastníky " +
                    "II. pilíře, přidat v Personalistice nové nastavení zaměstnance a zrušit II. pilíř."));
        }
    }

    protected void fireVypocetMzdyDovolenaWarning(AktualMzdyBLImpl bl, final int rok, final int mesic) {
        // The check is keyed by INFO_DOVOLENA_X and the year 2021, together with the requested
        // period.
        if (bl.mameZobrazitUpozorneniDovolena("INFO_DOVOLENA_X", 2021, rok, mesic)) {
            fireWarning(bl.getMessage("mzdyVypocetDovolena2021Info",
                    "Pro správný výpočet dovolené v roce 2021 je potřeba nastavit na pracovním poměru počet hodin dovolené."));
        }
    }

    protected void fireWarning(String message) {
        // The warning is tied to no property and is raised at warning severity.
        fireValidationResult(null, WSValidationConstants.WARNING_SEVERITY, message);
    }

    protected void fireError(String propertyName, String message) throws WSValidationException {
        // All errors in this class are raised with the VALIDATION type.
        fireAndThrowError(propertyName, message, WSValidationConstants.ValidationType.VALIDATION);
    }
}
