package cz.talretro.uiswing.component;

import cz.talretro.config.WSValSetting;
import cz.talretro.service.WSPropertyState;
import cz.talretro.uiswing.text.WSLongFormat;
import cz.talretro.uiswing.text.WSNumberDocument;
import cz.talretro.uiswing.util.WSBindManager;
import cz.talretro.util.WSUIUtil;

import javax.swing.text.Document;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Used pro Long field.
 *
 */
public class WSLongField extends WSTextField {
    
    private static final Logger LOG = LoggerFactory.getLogger(WSLongField.class);
    
    /**
     * Maximální počet celých číslic.
     */
    private static final int MAX_INTEGER_DIGITS = 18;

    /**
     * Maximální počet desetinných číslic.
     */
    private static final int MAX_FRACTION_DIGITS = 0;
    
    private WSNumberDocument numberDocument;

    /**
     * Formát použitý pro binding hodnoty.
     */
    protected WSLongFormat format;

    /* Explicitně nastavená hodnota nullable, null pokud nebyla nastavena.
     */
        private Boolean bNullable;

    /**
     * C'stor
     */
    public WSLongField() {
        init();
    }
    
    /**
     * C'stor
     * @param columns
     */
    public WSLongField(int columns) {
        super(columns);
        init();
    }
    
    /**
     * Init funkce...
     */
    private void init() {
        // The number document already exists here because the text field constructor calls
        // createDefaultModel.
        setSelectAllEnabled(true);
    }

    /**
     * Použije validační nastavení pro dokument a povinnost pole.
     * @param vs
     */
    @Override
    protected void useValidationSettings(WSValSetting vs) {
        if(vs == null) {
            LOG.error("Chybějící validační nastavení pro '"
                    + getBeanPropertyName() + "'");
            return;
        }
        
        Document doc = getDocument();
        if (doc != null && (doc instanceof WSNumberDocument)) {
            WSNumberDocument ndoc = (WSNumberDocument)doc;
            
            // Reseni Digitů
            if (vs.getDigits() != -1) {
                // A value of -1 means not set. Digits counts the decimals, so digits 10 with
                // decimal 2 allows 8 integer digits. With no decimal set, all digits are integer
                // digits.
                int fraDigits = vs.getDecimal() != -1 ? vs.getDecimal() : 0;
                int intDigits = vs.getDigits() - (fraDigits > 0 ? fraDigits : 0);
                ndoc.setMaximumIntegerDigits(intDigits);
            }
            
            // Reseni decimals
            if (vs.getDecimal() != -1) {
                ndoc.setMaximumFractionDigits(vs.getDecimal() != -1
                                            ? vs.getDecimal() : 0);
            }
        } else {
            LOG.error("WSNumberDocument nebyl vytvoren.");
        }
        
        if (vs.isMandatory()) {
            // This only ever makes the field mandatory. A later setting cannot turn it back off.
            compSupport.setMandatory(true);
            updateBackgroundAndBorder();
        }

        if (WSUIUtil.testMarkUnbind) {
            setBackground(WSUIUtil.BACKGROUND_UNBIND);
        }
    }
    
    /**
     * Vraci datový dokument jako text.
     * @return dokument jako text.
     */
    @Override
    public String getText() {
        // Returns the number document's text, not the plain text field's.
        return numberDocument.getText();
    }
    
    /**
     * @return Hodnota pole jako Long.
     */
    @Override
    public Object getValue() {
        return numberDocument.getLong();
    }
    
    /**
     * @return true pokud pole smí být prázdné. Pokud nebylo nastaveno
     * explicitně, je pole prázdné povoleno jen bez bindingu.
     */
    public boolean isNullable() {
        if(bNullable != null) {
            return bNullable;
        }
        // With no explicit setting, a field is nullable only while it is unbound.
        return compSupport == null || compSupport.getBindManager() == null;
    }
    
    /**
     * Nastavuje, zda pole smí být prázdné.
     * @param bNullable
     */
    public void setNullable(boolean bNullable) {
        this.bNullable = bNullable;
        // The format exists only after bind. Before that, the value is applied when bind runs.
        if(format != null) format.setNullable( isNullable() );
    }

    /**
     * Zaregistruje se na datovy zdroj a propojí data komponenty s modelem.
     * <p>
     * <b>Tahle metoda vždy volá commit</b>
     * 
     * @param bindManager BindManager impl.
     */
    @Override
    public void bind(WSBindManager bindManager) {
        if (LOG.isDebugEnabled()) {
            LOG.debug(getClass().getSimpleName()
                + ".bind() pro '" + getBeanPropertyName() + "'");
        }
        
        // The format is rebuilt on every bind from the document's current pattern.
        format = new WSLongFormat(numberDocument.getPattern());
        bindManager.bind(this, getPropertyName(), getDocument(), format);
        commit();
        compSupport.setBindManager(bindManager);
        // Runs after setBindManager because isNullable depends on it. Without an explicit setting,
        // a bound field therefore becomes non-nullable.
        format.setNullable( isNullable() );
        
        if (WSUIUtil.testMarkUnbind) {
            updateBackgroundAndBorder();
        }
    }
    
    /**
     * Vytvoření defaultního číselného dokumentu.
     * @return 
     */
    @Override
    protected Document createDefaultModel() {
        numberDocument = new WSNumberDocument(this, "####.##;-####.##");
        numberDocument.setMaximumIntegerDigits(MAX_INTEGER_DIGITS);
        numberDocument.setMaximumFractionDigits(MAX_FRACTION_DIGITS);
        return numberDocument;
    }

    /**
     * Validace obsahu komponenty.
     * <p>
     * @return Instance PropertyState.
     */
    @Override
    protected WSPropertyState preValidate() {
        LOG.debug("preValidate()");

        if (numberDocument == null) {
            String message = "U pole '" + getName() + "' nebyl vytvořen "
                    + "WSNumberDocument.";
            LOG.error("preValidate() - " + message);
            throw new NullPointerException(message);
        }

        // Získaní vstupních hodnot
        Long h = numberDocument.validateLong();
        if (h == null && !isNullable() ) {
            // An empty value on a non-nullable field is replaced with 0 and revalidated, so the
            // state carries 0 instead of null.
            numberDocument.setInteger(0);
            h = numberDocument.validateLong();
        }
        String text = numberDocument.getText();
        return new WSPropertyState(getName(), text, h);
    }
}
