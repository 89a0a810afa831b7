package cz.talretro.uiswing.text;

import java.util.UnknownFormatConversionException;

import javax.swing.JTextField;

import org.junit.Test;

/**
 * The time document of the time fields (HH:mm).
 */
public class WSTimeDocumentTest {

    /**
     * A minute part above 59 is refused, not carried into the next hour (12:75 is not 13:15).
     */
    @Test(expected = UnknownFormatConversionException.class)
    public void minutesAboveFiftyNineAreRefused() throws Exception {
        JTextField tf = new JTextField();
        WSTimeDocument doc = new WSTimeDocument(tf, WSTimeDocument.TIME_IN_MINUTES);
        tf.setDocument(doc);
        doc.insertString(0, "12:75", null);
        doc.validate();
    }
}
