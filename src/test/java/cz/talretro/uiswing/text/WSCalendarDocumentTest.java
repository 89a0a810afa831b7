package cz.talretro.uiswing.text;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextField;

import org.junit.Test;

/**
 * The date document of the date fields (dd.MM.yyyy, typed place by place).
 */
public class WSCalendarDocumentTest {

    /**
     * Month and year are filled; the user types a one-digit day and a period. The period ends the
     * day, and the month keeps both its digits.
     */
    @Test
    public void periodAfterOneDigitDayKeepsMonth() throws Exception {
        JTextField tf = new JTextField();
        WSCalendarDocument doc = new WSCalendarDocument(tf, WSCalendarDocument.DATE_FORMAT);
        tf.setDocument(doc);
        tf.setCaretPosition(3);
        doc.insertString(3, "12.2023", null);
        tf.setCaretPosition(0);
        doc.insertString(0, "1", null);
        tf.setCaretPosition(1);
        doc.insertString(1, ".", null);
        assertEquals("1 .12.2023", doc.getText(0, doc.getLength()));
    }
}
