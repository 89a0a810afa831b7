package cz.talretro.uiswing.component;

import cz.talretro.uiswing.text.WSTimeDocument;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSUIUtil;

import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Calendar;

import javax.swing.JSpinner;
import javax.swing.UIManager;
import javax.swing.text.Document;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Textove pole pro zadavani casu ve formatu HH:mm.
 *
 * Pro vstup a editaci casu pouziva dokument {@link WSTimeDocument}.
 * Klavesy PageUp/PageDown meni hodiny, sipky nahoru/dolu posouvaji cas
 * o krok v casti, kde je caret (pokud neni pole ovladano spinnerem),
 * a klavesa F3 nastavi aktualni cas.
 */
public class WSTimeField extends WSDateField
{
    private static final Logger LOG = LoggerFactory.getLogger(WSTimeField.class);

    /**
     * Width in pixels that init uses for the preferred size, paired with a fixed height of 20,
     * whichever constructor is used.
     */
    public static final int PREFERRED_WIDTH = 40;

    /**
     * Defaults for new fields: PageUp/PageDown, and the arrows on the hours, move by 1 hour; the
     * arrows on the minutes move by 5 minutes.
     */
    public static final int HOUR_STEP_SIZE = 1;
    public static final int MINUTE_STEP_SIZE = 5;

    private int hourStepSize = HOUR_STEP_SIZE;
    private int minuteStepSize = MINUTE_STEP_SIZE;

    /**
     * The same object as the superclass calDocument once createDefaultModel has run. It is null
     * before that, which setCaretOnTime checks.
     */
    private WSTimeDocument timeDocument;

    /**
     * Created lazily by getSpinner or set by WSTimeSpinner. While it is null, setEditable,
     * setEnabled and setVisible change only the field.
     */
    private JSpinner spinner;
    /**
     * WSTimeSpinner sets this to true; from then on the up and down arrows are left to the
     * spinner.
     */
    private boolean bSpinnerEnabled; 

    /**
     * Konstruktor pro WSTimeField.
     */
    public WSTimeField()
    {
        init();
    }

    /**
     * Konstruktor pro WSTimeField s definovanym poctem sloupcu.
     * @param columns pocet definujici sirku textoveho pole
     */
    public WSTimeField(int columns)
    {
        super(columns);
        init();
    }

    private void init()
    {
        setReverseSelectAllEnabled(true);
        
        setPreferredSize(new Dimension(PREFERRED_WIDTH, 20));
    }


    /**
     * Vytvari model pro dokument WSTimeField, konkretne objekt WSTimeDocument
     * s formatem "HH:mm".
     * @return dokument pole
     */
    @Override
    protected Document createDefaultModel()
    {
        // Both fields must point at the same document, so that superclass code and the hour/minute
        // positions used here see the same text.
        timeDocument = new WSTimeDocument(this, "HH:mm");
        calDocument = timeDocument;

        return calDocument;
    }


    /**
     * Vytvari KeyListener pro WSTimeField, konkretne objekt typu {@link TimeFieldKeyListener}.
     * @return novy TimeFieldKeyListener
     */
    @Override
    protected KeyListener createDefaultKeyListener()
    {
        return new TimeFieldKeyListener();
    }


    /**
     * Trida podporuje funkcionalitu klavesovych zkratek.
     */
    public static class TimeFieldKeyListener extends KeyAdapter
    {
        /**
         * Zpracuje stisk klaves PageUp, PageDown, sipka nahoru, sipka dolu a F3,
         * pokud je pole povolene a editovatelne.
         *
         * @param e udalost stisknuti klavesy
         */
        @Override
        public void keyPressed(KeyEvent e)
        {
            // This listener only works on a WSTimeField; any other component throws
            // ClassCastException here.
            WSTimeField df = (WSTimeField) e.getComponent();
            // When the field is disabled or read-only, every key passes on unconsumed, F3
            // included.
            if (!df.isEnabled() || !df.isEditable()) return;

            int keyCode = e.getKeyCode();

            switch (keyCode)
            {
                case KeyEvent.VK_PAGE_UP :
                    df.incrementHour();
                    e.consume();
                    break;

                case KeyEvent.VK_PAGE_DOWN :
                    df.decrementHour();
                    e.consume();
                    break;

                case KeyEvent.VK_UP :
                    // Left unconsumed in spinner mode, so the spinner steps the value through its
                    // model rather than the field.
                    if (!df.isSpinnerEnabled())
                    {
                        df.incrementTime();
                        e.consume();
                    }
                    break;

                case KeyEvent.VK_DOWN :
                    if (!df.isSpinnerEnabled())
                    {
                        df.decrementTime();
                        e.consume();
                    }
                    break;

                case KeyEvent.VK_F3 :
                    df.setActualTime();
                    e.consume();
                    break;
            }
        }
    }


    /**
     * Umoznuje nastavit aktualni cas do pole.
     */
    public void setActualTime()
    {
        Calendar cal = WSCalendarUtil.getActualCalendarTime();
        setDate(cal);
    }


    /**
     * Pricte k hodinam krok hourStepSize.
     * Opak metody {@link #decrementHour() decrementHour}.
     */
    public void incrementHour()
    {
        // False means the field was empty and got the current time instead, so the caret is not
        // moved.
        if (addToDate(Calendar.HOUR_OF_DAY, hourStepSize))
        {
            setCaretOnHours();
        }
    }


    /**
     * Odecte od hodin krok hourStepSize.
     * Opak metody {@link #incrementHour() incrementHour}.
     */
    public void decrementHour()
    {
        if (addToDate(Calendar.HOUR_OF_DAY, -hourStepSize))
        {
            setCaretOnHours();
        }
    }


    /**
     * Navysi cas o jeden krok v casti (hodiny/minuty), kde je caret.
     */
    public void incrementTime()
    {
        addStepToTime(true);
    }


    /**
     * Snizi cas o jeden krok v casti (hodiny/minuty), kde je caret.
     */
    public void decrementTime()
    {
        addStepToTime(false);
    }


    /**
     * Prida nebo odecte jeden krok k casu.
     * Pole i velikost kroku se urcuji podle pozice caretu.
     * @param bIncrement true pro pricteni, false pro odecteni kroku
     */
    public void addStepToTime(boolean bIncrement)
    {
        // The field and the step follow the caret. With the caret in the minutes and default
        // steps, a decrement takes 10:20 to 10:15.
        int field = getSpinnerField();
        int stepSize = getSpinnerStepSize();

        if (!bIncrement) stepSize = -stepSize;

        if (addToDate(field, stepSize))
        {
            // Reselecting the stepped part leaves the caret at its end. isCaretOnMinutes still
            // counts that position, because its upper bound is inclusive, so repeated presses keep
            // stepping the same part.
            boolean bMinuteCaret = field == Calendar.MINUTE;
            setCaretOnTime(bMinuteCaret);
        }
    }


    /**
     * Pricita hodnotu k dane kalendarove polozce.
     * Pokud pole nema hodnotu, nastavi aktualni cas a vrati false,
     * jinak vola nadtridu.
     *
     * @param calField kalendarova polozka, ktera se bude menit (hour, minute, ...)
     * @param amount cislo o ktere se bude navysovat nebo snizovat
     * @return vysledek nadtridy, nebo false pokud byl nastaven aktualni cas
     */
    @Override
    public boolean addToDate(int calField, int amount)
    {
        // An empty field is filled with the current time and not stepped. The false result tells
        // callers to leave the caret alone.
        if (getValue() == null)
        {
            setActualTime();
            return false;
        }

        return super.addToDate(calField, amount);
    }


    public int getHourStepSize()
    {
        return hourStepSize;
    }


    /**
     * Used by PageUp/PageDown, and by the arrow keys and the spinner while the caret is outside
     * the minutes.
     */
    public void setHourStepSize(int stepSize)
    {
        hourStepSize = stepSize;
    }


    public int getMinuteStepSize()
    {
        return minuteStepSize;
    }


    /**
     * Used by the arrow keys and the spinner while the caret is in the minutes.
     */
    public void setMinuteStepSize(int stepSize)
    {
        minuteStepSize = stepSize;
    }


    /**
     * Vraci spinner navazany k tomuto poli.
     * Pokud neexistuje, vytvori novy {@link WSTimeSpinner}.
     * @return spinner
     */
    public JSpinner getSpinner()
    {
        // WSTimeSpinner's constructor calls setSpinner and setSpinnerEnabled(true), so the first
        // call here also hands the up and down arrows to the spinner.
        if (spinner == null)
        {
            spinner = new WSTimeSpinner(this);
        }

        return spinner;
    }


    /**
     * Nastavi spinner navazany k tomuto poli.
     * @param spinner spinner navazany k tomuto komponentu
     */
    public void setSpinner(JSpinner spinner)
    {
        // Does not change isSpinnerEnabled; that flag is set separately.
        this.spinner = spinner;
    }


    /**
     * Urcuje, zda je cas editovan spinnerem; v tom pripade pole
     * neobsluhuje sipky nahoru a dolu.
     *
     * @return true, pokud je editace ovladana spinnerem
     */
    public boolean isSpinnerEnabled()
    {
        return bSpinnerEnabled;
    }


    /**
     * Nastavi, zda je cas editovan spinnerem.
     *
     * @param b true, pokud je editace ovladana spinnerem
     */
    public void setSpinnerEnabled(boolean b)
    {
        bSpinnerEnabled = b;
    }


    /**
     * Vrati kalendarove pole, ktere se edituje podle pozice caretu.
     *
     * @return Calendar.MINUTE nebo Calendar.HOUR_OF_DAY
     */
    public int getSpinnerField()
    {
        int field;

        // Any position outside the minutes counts as hours, the separator included.
        if (isCaretOnMinutes())
            field = Calendar.MINUTE;

        else
            field = Calendar.HOUR_OF_DAY;

        return field;
    }


    /**
     * Vrati velikost kroku pro editovane pole podle pozice caretu.
     *
     * @return velikost kroku
     */
    public int getSpinnerStepSize()
    {
        int stepSize;

        if (isCaretOnMinutes())
            stepSize = minuteStepSize;

        else
            stepSize = hourStepSize;

        return stepSize;
    }


    /**
     * Urcuje, zda je caret aktualne v casti s minutami.
     * @return true, pokud je caret v minutach
     */
    public boolean isCaretOnMinutes()
    {
        int caret = getCaretPosition();
        // The upper bound is inclusive, so a caret just after the minutes, where setCaretOnTime
        // leaves it, still counts as minutes.
        return caret >= timeDocument.getMinutePosition() &&
                caret <= timeDocument.getMinutePosition() + timeDocument.getMinuteLength();
    }


    /**
     * Umisti caret do casti s hodinami.
     */
    public void setCaretOnHours()
    {
        setCaretOnTime(false);
    }


    /**
     * Umisti caret do casti s minutami.
     */
    public void setCaretOnMinutes()
    {
        setCaretOnTime(true);
    }


    /**
     * Oznaci cast s minutami nebo s hodinami.
     * @param bMinuteCaret true pro minuty, false pro hodiny
     */
    public void setCaretOnTime(boolean bMinuteCaret)
    {
        if (timeDocument == null) return;

        int caretPos, caretLen;

        if (bMinuteCaret)
        {
            caretPos = timeDocument.getMinutePosition();
            caretLen = timeDocument.getMinuteLength();
        }
        else
        {
            caretPos = timeDocument.getHourPosition();
            caretLen = timeDocument.getHourLength();
        }

        // Setting and then moving selects the part with the caret at its end. moveCaretPosition
        // keeps the mark placed by the first call.
        setCaretPosition(caretPos);
        moveCaretPosition(caretPos + caretLen);
    }


    /**
     * Nastavi editovatelnost a spinner povoli jen pokud je pole
     * editovatelne i povolene.
     *
     * @param b editovatelnost
     */
    @Override
    public void setEditable(boolean b)
    {
        super.setEditable(b);

        // The spinner is enabled only while the field is both editable and enabled. It may not
        // exist yet, and the call is skipped when its state already matches.
        boolean bEdiAndEna = b && isEnabled();

        if (spinner != null && spinner.isEnabled() != bEdiAndEna)
        {
            spinner.setEnabled(bEdiAndEna);
        }
    }


    /**
     * Nastavi povoleni a spinner povoli jen pokud je pole
     * editovatelne i povolene.
     *
     * @param b povoleni
     */
    @Override
    public void setEnabled(boolean b)
    {
        super.setEnabled(b);

        // isEditable is read after super.setEnabled; the same rule applies as in setEditable.
        boolean bEdiAndEna = isEditable() && b;

        if (spinner != null && spinner.isEnabled() != bEdiAndEna)
        {
            spinner.setEnabled(bEdiAndEna);
        }
    }


    /**
     * Nastavi viditelnost pole i navazaneho spinneru.
     * @param v viditelnost
     */
    @Override
    public void setVisible(boolean v)
    {
        super.setVisible(v);

        // Visibility is mirrored as is, without the editable condition.
        if (spinner != null && spinner.isVisible() != v)
        {
            spinner.setVisible(v);
        }
    }


    /**
     * Testovaci spusteni komponent.
     *
     * @param args argumenty programu
     */
    public static void main(String[] args)
    {
        // Test entry point using the system look and feel.
        WSUIUtil.changeLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        WSUISwingUtil.testComponents();
    }
}
