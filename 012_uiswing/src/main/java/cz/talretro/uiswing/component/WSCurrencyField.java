/*
 * Right-aligned numeric field for money amounts that selects its whole text. Its document accepts
 * up to 50 integer digits with both fraction limits set to 2, and binding builds a WSDoubleFormat
 * from the same pattern and limits, so the bound text and the document follow one shape.
 */
package cz.talretro.uiswing.component;

import cz.talretro.uiswing.text.WSDoubleFormat;
import cz.talretro.uiswing.text.WSNumberDocument;
import cz.talretro.uiswing.util.WSBindManager;
import cz.talretro.util.WSUIUtil;

import java.text.NumberFormat;

import javax.swing.SwingConstants;
import javax.swing.text.Document;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Komponenta pro zobrazeni a editaci peneznich udaju.
 */
public class WSCurrencyField extends WSDoubleField {

    private static final Logger LOG = LoggerFactory.getLogger(WSCurrencyField.class);

    private static final int MAX_INTEGER_DIGITS = 50;

    private static final int MAX_FRACTION_DIGITS = 2;

    private static final int MIN_FRACTION_DIGITS = 2;

    public WSCurrencyField() {
        init();
    }

    public WSCurrencyField(int columns) {
        super(columns);
        init();
    }

    private void init() {
        setHorizontalAlignment(SwingConstants.RIGHT);
        setSelectAllEnabled(true);
    }

    /**
     * Vraci zakladni model dokumentu.
     */
    @Override
    protected Document createDefaultModel() {
        // Both fraction limits are 2, which fixes two decimal places; the pattern's second part
        // covers negative amounts.
        numberDocument = new WSNumberDocument(this, "####.##;-####.##");

        numberDocument.setMaximumIntegerDigits(MAX_INTEGER_DIGITS);
        numberDocument.setMaximumFractionDigits(MAX_FRACTION_DIGITS);
        numberDocument.setMinimumFractionDigits(MIN_FRACTION_DIGITS);

        return numberDocument;
    }

    /**
     * Vazba s formatem odvozenym z nastaveni dokumentu.
     */
    @Override
    public void bind(WSBindManager b) {
        if (LOG.isDebugEnabled()) {
            LOG.debug(getClass().getSimpleName() + ".bind() pro '" + getBeanPropertyName() + "'");
        }

        // The format is rebuilt from the document's pattern and integer and fraction maxima at
        // every bind, so later document settings are picked up.
        format = new WSDoubleFormat(numberDocument.getPattern());
        NumberFormat decimalFormat = format.getDecimalFormat();
        decimalFormat.setMaximumIntegerDigits(numberDocument.getMaximumIntegerDigits());
        decimalFormat.setMaximumFractionDigits(numberDocument.getMaximumFractionDigits());

        // The binding is made before the bind manager is registered, and nullability is applied to
        // the format afterwards.
        b.bind(this, getPropertyName(), getDocument(), format);
        commit();
        compSupport.setBindManager(b);

        format.setNullable(isNullable());

        if (WSUIUtil.testMarkUnbind) {
            updateBackgroundAndBorder();
        }

    }
}
