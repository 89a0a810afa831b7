/*
 * Validates transport-form records in a year-scoped codebook and hides package-numbering fields
 * when the project's license lacks the matching features. validate() runs the base class checks
 * first, then one check per package-number field in a fixed order. Each check applies only when
 * the record's transport-form key equals "formaDopravy.geis". On failure it fires an error result
 * and then throws WSValidationException. Otherwise it fires an OK result. The bValidation flag
 * chooses between the validation channel and the post-validation channel, and the public postVal*
 * methods reuse the same checks on the post-validation channel.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.dok.FormaDopravy;

import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormaDopravyBLImpl extends RokCiselnikBLImpl<FormaDopravy>
{
	/** Logger */
	private static final Logger LOG = LoggerFactory.getLogger(FormaDopravyBLImpl.class);

	/**
	 * Value-object type handed to the base class through the constructor, so the inherited
	 * machinery works with FormaDopravy records.
	 */
	private static final Class<FormaDopravy> VO_CLAZZ = FormaDopravy.class;

    /**
     * Used in two ways: validateCisBalCislic requires exactly this digit count, while the
     * long-valued fields use it as the maximum length of their decimal string.
     */
    public static final int GEIS_PARCEL_MAX_LENGTH = 11;

	public FormaDopravyBLImpl(final WSSessionManager sessionManager)
	{
		super(VO_CLAZZ, sessionManager);
	}

    @Override
	protected Set<String> createDefaultLicenseRestrictedProperties()
    {
        // The set comes from the base class and is extended in place, so base restrictions stay
        // and the project flags only add names.
        Set<String> set = super.createDefaultLicenseRestrictedProperties();
        // Without the internet-shop feature, the shipping-fee and e-shop export properties become
        // license restricted.
        if (!getUctoProject().isInternetoveObchodySupported()) {
            set.add("dopravne");
            set.add("exportEshop");
        }
        // Without carrier support, every package-numbering property checked below is restricted,
        // together with specialniSluzby, cisBalIdZak and poradoveCislo.
        if (!getUctoProject().isPodporaDopravcuSupported()) {
            set.add("cisBal");
            set.add("cisBalAkt");
            set.add("cisBalOd");
            set.add("cisBalDo");
            set.add("cisBalOdBud");
            set.add("cisBalDoBud");
            set.add("cisBalPrefix");
            set.add("cisBalCislic");
            set.add("cisBalPostfix");
            set.add("cisBalKodZak");
            set.add("cisBalDepo");
            set.add("specialniSluzby");
            set.add("cisBalIdZak");
            set.add("poradoveCislo");
            set.add("cisBalKonCis");
        }
        return set;
    }

    @Override
	public UctoAccessor<FormaDopravy> createAccessor()
	{
		return new FormaDopravyAccessor(this);
	}

    @Override
	public void validate(final FormaDopravy fd) throws WSValidationException, WSDaoException
	{
		// The base validation runs first; an exception from it skips all of the carrier-specific
		// checks.
		super.validate(fd);

        // The order matters because each check throws on its first failure. Later checks then
        // neither run nor fire their OK result. For example, a wrong digit count stops validation
        // before the depot, prefix or range fields are reported.
        validateCisBalCislic(fd, fd.getCisBalCislic(), true);
        validateCisBalKonCis(fd, fd.isCisBalKonCis(), true);
        validateCisBalDepo(fd, fd.getCisBalDepo(), true);
        validateCisBalPrefix(fd, fd.getCisBalPrefix(), true);
        validateCisBalPostfix(fd, fd.getCisBalPostfix(), true);
        // The current number is checked before its interval bounds, so an out-of-range current
        // number is reported ahead of an inverted Od/Do interval.
        validateCisBalAkt(fd, fd.getCisBalAkt(), true);
        validateCisBalDo(fd, fd.getCisBalDo(), true);
        validateCisBalOd(fd, fd.getCisBalOd(), true);
        validateCisBalDoBud(fd, fd.getCisBalDoBud(), true);
        validateCisBalOdBud(fd, fd.getCisBalOdBud(), true);
        validateCisBalKodZak(fd, fd.getCisBalKodZak(), true);

	}

    /**
     * Pro GEIS je povoleno zadat cisBalCislic = 11 a zaroven nesmi nikdy nastat situace, kdy
     * je cisBalCislic vice nez 11. cisBalCislic rika kolik je povoleno mit znaku v ciselne rade pro cisla balicku.
     *
     * @param fd
     * @param cisBalCislic
     */
    private void validateCisBalCislic(final FormaDopravy fd, final int cisBalCislic, final boolean bValidation) throws WSValidationException {
        final String propName = "cisBalCislic";

        // For any other transport-form key the value is not inspected, and the method falls
        // through to the OK result.
        if ("formaDopravy.geis".equals(fd.getFormaDopravyK())) {
            String msg = null;
            // The count must be exactly 11. For example, 10 yields the "has 11 characters"
            // message, 12 yields the message about Cargo not being supported, and 11 leaves msg
            // null.
            if (cisBalCislic < GEIS_PARCEL_MAX_LENGTH) {
                //zadano na balickach mene nez 11 znaku. Vypise ze maji 11.
                msg = getMessage("cisBalCislicInvalidLength", "Čísla balíkových zásilek dopravce %p mají %p znaků.", new Object[]{"GEIS", GEIS_PARCEL_MAX_LENGTH});
            } else if (cisBalCislic > GEIS_PARCEL_MAX_LENGTH) {
                //cisBalCislic je vetsi hodnota nez 11, to znamena, ze by mohla vzniknout zasilka typu cargo, coz neni podporovano
                msg = getMessage("cisBalCislicInvalidLengthGeis", "Při vyplnění číselné řady pro typ zásilky Parcel dopravce GEIS se zadává 11 číslic. Zásilka typu Cargo není podporována.");
            }
            if (msg != null) {
                // The error is fired on the channel chosen by the caller: the validate() path
                // passes true and postValCisBalCislic passes false.
                if (bValidation) {
                    fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                } else {
                    firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                }
                // The result is fired before the throw, so listeners see the error even when the
                // caller handles the exception.
                throw new WSValidationException(propName, msg);
            }
        }
        // Reached for non-matching keys or a valid value, and it marks the property OK on the same
        // channel the error would have used.
        if (bValidation) {
            fireOkValidationResult(propName);
        } else {
            fireOkPostValidationResult(propName);
        }
    }

    public void postValCisBalCislic(final FormaDopravy fd, final WSPropertyState oldPropState, final WSPropertyState newPropState) throws WSValidationException
    {
        // The old and new property states are ignored. The current value is read from the record
        // and reported through the post-validation channel.
        validateCisBalCislic(fd, fd.getCisBalCislic(), false);
    }

    /**
     * Pri spojeni s GEISem forma dopravy musi mit nastaveno, ze pouzivame kontrolni cisla k cislum balickovych zasilek.
     *
     * @param fd
     * @param cisBalKonCis
     * @throws WSValidationException
     */
    private void validateCisBalKonCis(final FormaDopravy fd, final boolean cisBalKonCis, final boolean bValidation) throws WSValidationException {
        final String propName = "cisBalKonCis";

        // For this carrier, check digits must be switched on; a false flag is always an error
        // here.
        if ("formaDopravy.geis".equals(fd.getFormaDopravyK()) && !cisBalKonCis) {
            String msg = getMessage("cisBalKonCisInvalid", "Kontrolní číslo pro číslo balíkové zásilky dopravce %p je vyžadováno.", new Object[]{"GEIS"});
            if (bValidation) {
                fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            } else {
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            }
            throw new WSValidationException(propName, msg);
        }
        if (bValidation) {
            fireOkValidationResult(propName);
        } else {
            fireOkPostValidationResult(propName);
        }
    }

    public void postValCisBalKonCis(final FormaDopravy fd, final WSPropertyState oldPropState, final WSPropertyState newPropState) throws WSValidationException
    {
        validateCisBalKonCis(fd, fd.isCisBalKonCis(), false);
    }

    /**
     * Dopravce vyzaduje zadat cislo depa ve formatu 0XX, kde 0 je stale pevny prefix a XX povoluje zadat dve cislice.
     *
     * @param fd
     * @param cisBalDepo
     */
    private void validateCisBalDepo(final FormaDopravy fd, final String cisBalDepo, final boolean bValidation) throws WSValidationException {
        final String propName = "cisBalDepo";

        // Null or empty fails. A non-empty value must match the whole pattern: a zero followed by
        // exactly two digits. "012" passes, while "12", "0123" and "A12" fail.
        if ("formaDopravy.geis".equals(fd.getFormaDopravyK()) && (StringUtils.isEmpty(cisBalDepo) || (StringUtils.isNotEmpty(cisBalDepo) && !cisBalDepo.matches("0\\d{2}")))) {
            String msg = getMessage("cisBalDepoInvalidFormat", "Číslo svozového depa dopravce %p má formát '%p'.", new Object[]{"GEIS", "0XX"});
            if (bValidation) {
                fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            } else {
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            }
            throw new WSValidationException(propName, msg);
        }
        if (bValidation) {
            fireOkValidationResult(propName);
        } else {
            fireOkPostValidationResult(propName);
        }
    }

    public void postValCisBalDepo(final FormaDopravy fd, final WSPropertyState oldPropState, final WSPropertyState newPropState) throws WSValidationException
    {
        // The post-validation hook re-checks the depot number stored on the record, not a value
        // passed in.
        validateCisBalDepo(fd, fd.getCisBalDepo(), false);
    }

    /**
     * U dopravce GEIS se prefix pro cisla balicku nevyplnuje.
     *
     * @param fd
     * @param cisBalPrefix
     */
    private void validateCisBalPrefix(final FormaDopravy fd, final String cisBalPrefix, final boolean bValidation) throws WSValidationException {
        final String propName = "cisBalPrefix";

        // Any non-empty prefix fails for this carrier, including a whitespace-only one, because
        // isNotEmpty does not trim.
        if ("formaDopravy.geis".equals(fd.getFormaDopravyK()) && StringUtils.isNotEmpty(cisBalPrefix)) {
            String msg = getMessage("cisBalPrefixInvalidNoFill", "Prefix pro číslo balíku se u dopravce %p nevyplňuje.", new Object[]{"GEIS"});
            if (bValidation) {
                fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            } else {
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            }
            throw new WSValidationException(propName, msg);
        }
        if (bValidation) {
            fireOkValidationResult(propName);
        } else {
            fireOkPostValidationResult(propName);
        }
    }

    public void postValCisBalPrefix(final FormaDopravy fd, final WSPropertyState oldPropState, final WSPropertyState newPropState) throws WSValidationException
    {
        // The post-validation hook reuses the prefix check on the record's current value.
        validateCisBalPrefix(fd, fd.getCisBalPrefix(), false);
    }

    /**
     * U dopravce GEIS se postfix pro cisla balicku nevyplnuje.
     *
     * @param fd
     * @param cisBalPostfix
     */
    private void validateCisBalPostfix(final FormaDopravy fd, final String cisBalPostfix, final boolean bValidation) throws WSValidationException {
        final String propName = "cisBalPostfix";

        // Same rule as the prefix: for this carrier any non-empty postfix, whitespace included, is
        // rejected.
        if ("formaDopravy.geis".equals(fd.getFormaDopravyK()) && StringUtils.isNotEmpty(cisBalPostfix)) {
            String msg = getMessage("cisBalPostfixInvalidNoFill", "Postfix pro číslo balíku se u dopravce %p nevyplňuje.", new Object[]{"GEIS"});
            if (bValidation) {
                fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            } else {
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            }
            throw new WSValidationException(propName, msg);
        }
        if (bValidation) {
            fireOkValidationResult(propName);
        } else {
            fireOkPostValidationResult(propName);
        }
    }

    public void postValCisBalPostfix(final FormaDopravy fd, final WSPropertyState oldPropState, final WSPropertyState newPropState) throws WSValidationException
    {
        // The post-validation hook reuses the postfix check on the record's current value.
        validateCisBalPostfix(fd, fd.getCisBalPostfix(), false);
    }

    /**
     * Aktualni cislo baliku musi mit nejvice 11 cislic a lezet v intervalu Od-Do nebo OdBud-DoBud.
     *
     * @param fd
     * @param cisBalAkt
     * @throws WSValidationException
     */
    private void validateCisBalAkt(final FormaDopravy fd, final long cisBalAkt, final boolean bValidation) throws WSValidationException {
        final String propName = "cisBalAkt";

        if ("formaDopravy.geis".equals(fd.getFormaDopravyK())) {
            String msg = null;
            // The length is that of the decimal string of the long, so a minus sign counts as a
            // character. 12345678901 (11 chars) passes and 123456789012 (12 chars) fails.
            if (StringUtils.length(String.valueOf(cisBalAkt)) > GEIS_PARCEL_MAX_LENGTH) {
                msg = getMessage("cisBalCislicInvalidLengthGeis", "Při vyplnění číselné řady pro typ zásilky Parcel dopravce GEIS se zadává nejvíce 11 číslic. Zásilka typu Cargo není podporována.");
            } else if ((cisBalAkt < fd.getCisBalOd() || cisBalAkt > fd.getCisBalDo()) //mimo interval zadany jako Od a Do
                    && (cisBalAkt < fd.getCisBalOdBud() || cisBalAkt > fd.getCisBalDoBud())) { //mimo interval zadany jako OdBud a DoBud
                // The current number fails only if it lies outside both inclusive intervals. With
                // Od=1000, Do=1999, OdBud=2000, DoBud=2999, the value 2500 passes through the
                // second interval, while 3000 lies outside both and fails.
                msg = getMessage("cisBalAktInvalidOutOfRange", "Aktuální číslo balíku je mimo zadaný rozsah.");
            }
            if (msg != null) {
                if (bValidation) {
                    fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                } else {
                    firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                }
                throw new WSValidationException(propName, msg);
            }
        }
        if (bValidation) {
            fireOkValidationResult(propName);
        } else {
            fireOkPostValidationResult(propName);
        }
	}

    /**
     * Checks the upper bound of the current interval: first its decimal length, then that it is
     * not below cisBalOd.
     */
    private void validateCisBalDo(final FormaDopravy fd, final long cisBalDo, final boolean bValidation) throws WSValidationException {
        final String propName = "cisBalDo";

        if ("formaDopravy.geis".equals(fd.getFormaDopravyK())) {
            String msg = null;
            if (StringUtils.length(String.valueOf(cisBalDo)) > GEIS_PARCEL_MAX_LENGTH) {
                msg = getMessage("cisBalCislicInvalidLengthGeis", "Při vyplnění číselné řady pro typ zásilky Parcel dopravce GEIS se zadává nejvíce 11 číslic. Zásilka typu Cargo není podporována.");
            } else if (cisBalDo < fd.getCisBalOd()) {
                msg = getMessage("cisBalIntervalInvalid", "Interval pro čísla balíků je neplatný.");
            }
            if (msg != null) {
                if (bValidation) {
                    fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                } else {
                    firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                }
                throw new WSValidationException(propName, msg);
            }
        }
        if (bValidation) {
            fireOkValidationResult(propName);
        } else {
            fireOkPostValidationResult(propName);
        }
    }

    /**
     * Mirrors validateCisBalDo from the lower bound's side, so one inverted interval yields an
     * error on whichever bound is checked first.
     */
    private void validateCisBalOd(final FormaDopravy fd, final long cisBalOd, final boolean bValidation) throws WSValidationException {
        final String propName = "cisBalOd";

        if ("formaDopravy.geis".equals(fd.getFormaDopravyK())) {
            String msg = null;
            if (StringUtils.length(String.valueOf(cisBalOd)) > GEIS_PARCEL_MAX_LENGTH) {
                msg = getMessage("cisBalCislicInvalidLengthGeis", "Při vyplnění číselné řady pro typ zásilky Parcel dopravce GEIS se zadává nejvíce 11 číslic. Zásilka typu Cargo není podporována.");
            } else if (cisBalOd > fd.getCisBalDo()) {
                msg = getMessage("cisBalIntervalInvalid", "Interval pro čísla balíků je neplatný.");
            }
            if (msg != null) {
                if (bValidation) {
                    fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                } else {
                    firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                }
                throw new WSValidationException(propName, msg);
            }
        }
        if (bValidation) {
            fireOkValidationResult(propName);
        } else {
            fireOkPostValidationResult(propName);
        }
    }

    /**
     * Same pattern as validateCisBalDo, applied to the second (OdBud/DoBud) interval.
     */
    private void validateCisBalDoBud(final FormaDopravy fd, final long cisBalDoBud, final boolean bValidation) throws WSValidationException {
        final String propName = "cisBalDoBud";

        if ("formaDopravy.geis".equals(fd.getFormaDopravyK())) {
            String msg = null;
            if (StringUtils.length(String.valueOf(cisBalDoBud)) > GEIS_PARCEL_MAX_LENGTH) {
                msg = getMessage("cisBalCislicInvalidLengthGeis", "Při vyplnění číselné řady pro typ zásilky Parcel dopravce GEIS se zadává nejvíce 11 číslic. Zásilka typu Cargo není podporována.");
            } else if (cisBalDoBud < fd.getCisBalOdBud()) {
                msg = getMessage("cisBalIntervalInvalid", "Interval pro čísla balíků je neplatný.");
            }
            if (msg != null) {
                if (bValidation) {
                    fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                } else {
                    firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                }
                throw new WSValidationException(propName, msg);
            }
        }
        if (bValidation) {
            fireOkValidationResult(propName);
        } else {
            fireOkPostValidationResult(propName);
        }
    }

    /**
     * Same pattern as validateCisBalOd, applied to the second interval's lower bound.
     */
    private void validateCisBalOdBud(final FormaDopravy fd, final long cisBalOdBud, final boolean bValidation) throws WSValidationException {
        final String propName = "cisBalOdBud";

        if ("formaDopravy.geis".equals(fd.getFormaDopravyK())) {
            String msg = null;
            if (StringUtils.length(String.valueOf(cisBalOdBud)) > GEIS_PARCEL_MAX_LENGTH) {
                msg = getMessage("cisBalCislicInvalidLengthGeis", "Při vyplnění číselné řady pro typ zásilky Parcel dopravce GEIS se zadává nejvíce 11 číslic. Zásilka typu Cargo není podporována.");
            } else if (cisBalOdBud > fd.getCisBalDoBud()) {
                msg = getMessage("cisBalIntervalInvalid", "Interval pro čísla balíků je neplatný.");
            }
            if (msg != null) {
                if (bValidation) {
                    fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                } else {
                    firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                }
                throw new WSValidationException(propName, msg);
            }
        }
        if (bValidation) {
            fireOkValidationResult(propName);
        } else {
            fireOkPostValidationResult(propName);
        }
    }

    /**
     * U dopravce GEIS musi byt vyplnen kod zakaznika.
     *
     * @param fd
     * @param cisBalKodZak
     */
    private void validateCisBalKodZak(final FormaDopravy fd, final String cisBalKodZak, final boolean bValidation) throws WSValidationException {
        final String propName = "cisBalKodZak";

        // Null or an empty string fails for this carrier. A whitespace-only code passes, because
        // isEmpty does not trim.
        if ("formaDopravy.geis".equals(fd.getFormaDopravyK()) && StringUtils.isEmpty(cisBalKodZak)) {
            String msg = getMessage("cisBalKodZakInvalid", "Kód zákazníka dopravce %p musí být vyplněný.", new Object[]{"GEIS"});
            if (bValidation) {
                fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            } else {
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            }
            // Throwing makes this the last check in validate(), so it is reached only when every
            // earlier carrier check has passed.
            throw new WSValidationException(propName, msg);
        }
        if (bValidation) {
            fireOkValidationResult(propName);
        } else {
            fireOkPostValidationResult(propName);
        }
    }

    public void postValCisBalKodZak(final FormaDopravy fd, final WSPropertyState oldPropState, final WSPropertyState newPropState) throws WSValidationException
    {
        // The post-validation hook re-checks the customer code currently stored on the record, not
        // the value in the property states.
        validateCisBalKodZak(fd, fd.getCisBalKodZak(), false);
    }

}
