package cz.talretro.service.mail;

import cz.talretro.mailer.Mailer;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;

/**
 * Utility pro podporu posílání emailů mzdové agendy. Podle instance objektu se poskládá správný kód templatu.
 *
 */
public class MzdyMailUtil extends MailUtil {

    @Override
    public String keyForGrouping(Object vo) {
        String key = super.keyForGrouping(vo);
        // This applies only when the parent finds no key. AktualMzdy are grouped per OsobaHlav: id
        // 42 gives the OsobaHlav class name followed by 42.
        if ((key == null) && (vo instanceof AktualMzdy)
                && (((AktualMzdy)vo).getOsobaHlav() != null)) {
            OsobaHlav osobaHlav = ((AktualMzdy)vo).getOsobaHlav();
            key = OsobaHlav.class.getName()+osobaHlav.getId();
        }
        return key;
    }

    @Override
    protected String getVoCode(WSValueObject vo) {
        final String kod;
        if (vo instanceof AktualMzdy) {
            AktualMzdy am = (AktualMzdy) vo;
            // The month comes first and is not padded: mesic 3 gives "3/" followed by the year.
            kod = String.format("%s/%s", am.getMesic(), am.getRok());
        } else {
            kod = super.getVoCode(vo);
        }
        return kod;
    }

    /** Nalezení správného kódu templatu pro email podle instance objektu. */
    @Override
    protected String getTemplateCode(WSValueObject vo) {
        if (vo instanceof AktualMzdy) {
            // Every AktualMzdy uses this one template, regardless of its month or person.
            return "odeslani-mzdy";
        } else {
            return super.getTemplateCode(vo);
        }
    }

    /**
     * Sestavení jména a emailové adresy osoby pro odeslání emailu.
     * @param osoba cílová osoba
     * @return jméno a příjmení spolu s emailovou adresou
     * nebo <code>null</code>, pokud je osoba <code>null</code> nebo nemá vyplněný
     * email.
     */
    public static String composeEmailForSending(Osoba osoba) {
        // A null person or a blank email means there is nothing to send to, so callers get null.
        if ((osoba == null) || (WSValidationUtil.isBlank(osoba.getEmail())) ) {
            return null;
        }

        // The first and last name joined by a single space form the display name.
        final String join = WSStringUtils.join(new String[]{osoba.getJmeno(), osoba.getPrijmeni()}, " ");
        return Mailer.formatEmailAdress(join, osoba.getEmail());
    }

}
