/*
 * Validates generated XML against an optional XSD and turns any validation exception into a
 * warning dialog instead of throwing; with a null xsd it does nothing.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import cz.talretro.config.WSBundle;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.WSXmlUtil;

import java.net.URL;

import org.w3c.dom.Document;

public final class CsszUtils {

    private CsszUtils() {
    }

    public static void validationWarning(Document xml, URL xsd, WSBundle bundle, String msgExt) {
        try {
            if (xsd != null)
                WSXmlUtil.validateXml(xml, xsd);
        } catch (Exception e) {
            // msgExt fills the %p marker; null becomes an empty string.
            WSHlaseni.showWarning(bundle.getMessageTitle("mzdyVystupSouborChybaXsd",
                            "Vygenerovaný XML soubor%p se nepodařilo ověřit jako validní."
                            + " Doporučujeme jej proto zkontrolovat a případně upravit.",
                            new Object[] { msgExt != null ? msgExt : "" }));
        }
    }
}
