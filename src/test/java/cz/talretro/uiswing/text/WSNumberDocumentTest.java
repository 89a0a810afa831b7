package cz.talretro.uiswing.text;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import javax.swing.JTextField;

import org.junit.Test;

/**
 * The number document of the amount fields.
 */
public class WSNumberDocumentTest {

    /**
     * Under a locale that groups with a period (German), a value set from code with a grouping
     * pattern keeps its size: 1234.5 is shown as 1.234,50 and read back as 1234.5.
     */
    @Test
    public void setDoubleKeepsValueWhenPeriodGroups() {
        Locale old = Locale.getDefault();
        Locale.setDefault(new Locale("de", "DE"));
        try {
            JTextField tf = new JTextField();
            WSNumberDocument doc = new WSNumberDocument(tf, "#,##0.00");
            tf.setDocument(doc);
            doc.setDouble(1234.5);
            assertEquals(1234.5, doc.getDouble(), 0.001);
        } finally {
            Locale.setDefault(old);
        }
    }
}
