package cz.talretro.uiswing.component;

import cz.talretro.uiswing.text.WSTimeDocument;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;

import java.awt.Dimension;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.AbstractSpinnerModel;
import javax.swing.JSpinner;
import javax.swing.UIManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Spinner pro editaci casu, jehoz editorem je {@link WSTimeField}.
 *
 * Hodnoty spinneru poskytuje model {@link WSTimeSpinnerModel}.
 */
public class WSTimeSpinner extends JSpinner
{
    private static final Logger LOG = LoggerFactory.getLogger(WSTimeSpinner.class);

    public static final int PREFERRED_WIDTH = 55;
    public static final int PREFERRED_HEIGHT = 20;

    private WSTimeField timeField;

    /**
     * Defaultní konstruktor s inicializací datového modelu a komponenty
     * {@link WSTimeField}, která slouží pro editaci času v textovém poli.
     */
    public WSTimeSpinner()
    {
        // createTimeField is overridable and runs from this constructor, before a subclass's own
        // field initializers.
        init(createTimeField());
    }


    /**
     * Konstruktor spinneru využívající zadaného pole času.
     * @param timeField pole casu pouzite jako editor
     */
    public WSTimeSpinner(WSTimeField timeField)
    {
        init(timeField);
    }


    private void init(WSTimeField timeField)
    {
        this.timeField = timeField;
        // The model reads the field's document in its constructor, so the field must have its
        // document by then. The field itself serves as the editor.
        setModel(new WSTimeSpinnerModel(timeField));
        setEditor(timeField);

        // Hands the up and down arrows to the spinner and links the spinner back, so its enabled
        // and visible state follow the field.
        timeField.setSpinnerEnabled(true);
        timeField.setSpinner(this);
        timeField.getCompSupport().setComponentForBorder(this);

        setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
    }


    /**
     * Vytvori textove pole pro cas.
     * @return nove pole {@link WSTimeField}
     */
    protected WSTimeField createTimeField()
    {
        return new WSTimeField();
    }


    public WSTimeField getTimeField()
    {
        return timeField;
    }


    /**
     * Model spinneru, ktery cte a nastavuje cas v dokumentu pole casu
     * a posouva jej o krok podle pozice caretu.
     */
    public static class WSTimeSpinnerModel extends AbstractSpinnerModel
    {
        private WSTimeField timeField;
        private WSTimeDocument timeDocument;


        /**
         * Konstruktor modelu, ktery si ulozi dokument zadaneho pole casu.
         * @param timeField pole casu
         */
        public WSTimeSpinnerModel(WSTimeField timeField)
        {
            this.timeField = timeField;
            // The document is captured once. It must be a WSTimeDocument, which createDefaultModel
            // provides.
            timeDocument = (WSTimeDocument) timeField.getDocument();
        }


        /**
         * Vraci aktualni hodnotu z dokumentu pole casu.
         * 
         * @return hodnota dokumentu
         */
        @Override
        public Object getValue()
        {
            // getSpinnedTime casts this result to Calendar, so validate must return a Calendar or
            // null.
            return timeDocument.validate();
        }


        /**
         * Nastavi cas do dokumentu; hodnota, ktera neni Calendar, se nastavi jako null.
         * Caret zustane v casti (hodiny/minuty), kde byl.
         *
         * @param val nova hodnota
         */
        @Override
        public void setValue(Object val)
        {
            // Anything that is not a Calendar, null included, clears the field.
            Calendar cal = (val instanceof Calendar) ? (Calendar) val : null;
            if (LOG.isDebugEnabled()) LOG.debug("setValue.cal=" + (WSFormatUtil.formatToShortDateTime(cal)));
            if (timeDocument != null)
            {
                // Read before setCalendar, so the same part is selected again after the text is
                // replaced.
                boolean bMinuteSpinning = timeField.isCaretOnMinutes();
                timeDocument.setCalendar(cal);
                timeField.setCaretOnTime(bMinuteSpinning);
                fireStateChanged();
            }
        }


        /**
         * Vrati cas posunuty o jeden krok dopredu.
         * @return posunuty cas
         */
        @Override
        public Object getNextValue()
        {
            return getSpinnedTime(true);
        }


        /**
         * Vrati cas posunuty o jeden krok zpet.
         * @return posunuty cas
         */
        @Override
        public Object getPreviousValue()
        {
            return getSpinnedTime(false);
        }


        /**
         * Vrati kopii aktualniho casu (nebo novy kalendar, pokud hodnota chybi)
         * posunutou o krok v poli urcenem pozici caretu.
         * @param bIncrement true pro posun dopredu, false pro posun zpet
         * @return posunuty cas
         */
        private Calendar getSpinnedTime(boolean bIncrement)
        {
            Calendar value = (Calendar) getValue();
            // The clone leaves the shown value unchanged until the spinner calls setValue. An
            // empty field starts from the current time in the default zone and is then stepped,
            // unlike the field's own keys.
            value = (value != null) ? (Calendar) value.clone() : new GregorianCalendar();

            int field = timeField.getSpinnerField();
            int stepSize = timeField.getSpinnerStepSize();

            if (!bIncrement) stepSize = -stepSize;

            // Calendar.add carries into larger fields: 10:58 plus 5 minutes gives 11:03, and 00:02
            // minus 5 minutes gives 23:57 of the previous day.
            value.add(field, stepSize);
            return value;
        }
    }


    public static void main(String[] args)
    {
        WSUIUtil.changeLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        WSUISwingUtil.testComponents();
    }
}
