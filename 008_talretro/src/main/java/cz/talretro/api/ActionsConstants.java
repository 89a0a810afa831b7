/*
 * Holds each action name as a Czech constant with its English counterpart and, when the class is
 * loaded, fills one shared dictionary with the seven Czech-English pairs.
 */
package cz.talretro.api;

import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.Dictionary;
import cz.talretro.vo.UnknownPropertyException;

/**
 * Names of the record actions (see ActionDescriptor) in Czech and English forms.
 * ACTIONS_DICTIONARY pairs each Czech name with its English name; names that are the same in both
 * languages are not in it.
 */
public final class ActionsConstants {

    /**
     * Each Czech constant is paired with the _EN constant after it; a new action needs both
     * constants plus an insert call in the static block.
     */
    public static final String STORNO = "storno";

    public static final String STORNO_EN = "cancel";

    public static final String LOCK_FOR_UCETNI = "lock-for-ucetni";

    public static final String LOCK_FOR_UCETNI_EN = "lock-for-accountant";

    public static final String DOKONCIT_PREVODKU = "dokoncit-prevodku";

    public static final String DOKONCIT_PREVODKU_EN = "finish-transfer";

    public static final String ODESLAT_E_FAKTURU = "odeslat-e-fakturu";

    public static final String ODESLAT_E_FAKTURU_EN = "send-e-invoice";

    public static final String UHRAD_PREPLATKY = "uhrad-preplatky";

    public static final String UHRAD_PREPLATKY_EN = "pay-overpayments";

    public static final String UHRAD_ZAPOCTEM = "uhrad-zapoctem";

    public static final String UHRAD_ZAPOCTEM_EN = "pay-by-offset";

    public static final String AKTUALIZOVAT_STAV_ODESLANYCH = "aktualizovat-stav-odeslanych";

    public static final String AKTUALIZOVAT_STAV_ODESLANYCH_EN = "update-sent-state";

    public static final Dictionary ACTIONS_DICTIONARY = new Dictionary() {
        // Overrides the Dictionary hook so that it throws UnknownPropertyException carrying the
        // Czech text it is given.
        @Override
        protected void throwUnknownTextException(String cs) throws WSBusinessException {
            throw new UnknownPropertyException(cs);
        }
    };

    static {
        // Runs once when the class is loaded, after the field initializer has created
        // ACTIONS_DICTIONARY, so all seven pairs are present before code outside the class can
        // read the dictionary.
        ACTIONS_DICTIONARY.insert(STORNO, STORNO_EN);
        ACTIONS_DICTIONARY.insert(LOCK_FOR_UCETNI, LOCK_FOR_UCETNI_EN);
        ACTIONS_DICTIONARY.insert(DOKONCIT_PREVODKU, DOKONCIT_PREVODKU_EN);
        ACTIONS_DICTIONARY.insert(ODESLAT_E_FAKTURU, ODESLAT_E_FAKTURU_EN);
        ACTIONS_DICTIONARY.insert(UHRAD_PREPLATKY, UHRAD_PREPLATKY_EN);
        ACTIONS_DICTIONARY.insert(UHRAD_ZAPOCTEM, UHRAD_ZAPOCTEM_EN);
        ACTIONS_DICTIONARY.insert(AKTUALIZOVAT_STAV_ODESLANYCH, AKTUALIZOVAT_STAV_ODESLANYCH_EN);
    }

    /**
     * Private so that this constants-only class is never instantiated.
     */
    private ActionsConstants() {
    }
}
