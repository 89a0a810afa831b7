/*
 * Prepares and checks the data of a CsszPrilohaZadosti attachment. The static normalize returns a
 * clone that is trimmed and cut to field limits. nastavOdeDoDne writes into the passed object the
 * covered period and the periods with scheduled shifts, found by walking the shift records day by
 * day. validate checks a trimmed copy field by field and throws one WSBusinessException that joins
 * every problem found. The bl field is the only shared state: it supplies messages, property
 * titles and the other BL components that are looked up by form id.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.w.impl.UzivatelBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import cz.talretro.vo.mzdy.Smeny;
import cz.talretro.vo.reports.CsszPrilohaZadosti;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class CsszPrilohaZadostiHelper {
    
    //povolené znaky ve jménu: písmena včetně diakritiky, mezera a znaky - , . '
    static final String SIMPLE_A_ZX_SP_TYPE = "([A-Za-zŠŚŤŽŹšśťžźŁĄŞŻłąşĽľżŔÁÂĂÄĹĆÇČÉĘËĚÍÎĎĐŃŇÓÔŐÖŘŮÚŰÜÝŢßŕáâăäĺćçčéęëěíîďđńňóôőöřůúűüýţ\\-,\\.']+( +[A-Za-zŠŚŤŽŹšśťžźŁĄŞŻłąşĽľżŔÁÂĂÄĹĆÇČÉĘËĚÍÎĎĐŃŇÓÔŐÖŘŮÚŰÜÝŢßŕáâăäĺćçčéęëěíîďđńňóôőöřůúűüýţ\\-,\\.']+)*)|";
    /**
     * Used for message and title lookup and for getVoBL access to the shift, absence, person and
     * settings BLs; the static normalize and druhDavky do not use it.
     */
    private WSValueObjectBL bl;

    public CsszPrilohaZadostiHelper(WSValueObjectBL bl) {
        this.bl = bl;
    }

    /**
     * Setters act only on the object returned by clone, and trimming runs before the cuts, so
     * limits apply to trimmed text and blank values are already null.
     */
    public static CsszPrilohaZadosti normalize(CsszPrilohaZadosti data) {
        CsszPrilohaZadosti copy = data.clone();
        copy = trim(copy);
        // Limits 18, 100 and 144 are the same maxima that validate reports, so a normalized object
        // does not fail those length checks.
        copy.setCisloRozhodnuti(WSStringUtils.cut(copy.getCisloRozhodnuti(),18));
        copy.setJmeno(WSStringUtils.cut(copy.getJmeno(),100));
        copy.setPrijmeni(WSStringUtils.cut(copy.getPrijmeni(),100));
        copy.setRc(LegislVystupyHelper.normalizeRc(data.getRc()));
        copy.setZamestnavatel(WSStringUtils.cut(copy.getZamestnavatel(),144));
        copy.setNazevZarizeniSkoly(WSStringUtils.cut(copy.getNazevZarizeniSkoly(), 200));
        return copy;
    }
    /**
     * Each listed text field becomes null when blank; fields not listed here, such as the insured
     * person's phone and e-mail, keep their values unchanged.
     */
    private static CsszPrilohaZadosti trim(CsszPrilohaZadosti data) {
        CsszPrilohaZadosti copy = data.clone();
        copy.setCisloRozhodnuti(WSStringUtils.trimToNull(data.getCisloRozhodnuti()));
        copy.setJmeno(WSStringUtils.trimToNull(data.getJmeno()));
        copy.setPrijmeni(WSStringUtils.trimToNull(data.getPrijmeni()));
        copy.setRc(LegislVystupyHelper.normalizeRc(data.getRc()));
        // The contact phone is passed through deleteWhitespace before trimToNull.
        copy.setKontaktTelefon(WSStringUtils.trimToNull(WSStringUtils.deleteWhitespace(data.getKontaktTelefon())));
        copy.setKontaktEmail(WSStringUtils.trimToNull(data.getKontaktEmail()));
        copy.setVarSymbol(WSStringUtils.trimToNull(data.getVarSymbol()));
        copy.setZamestnavatel(WSStringUtils.trimToNull(data.getZamestnavatel()));
        copy.setNazevZarizeniSkoly(WSStringUtils.trimToNull(data.getNazevZarizeniSkoly()));
        copy.setIcZarizeniSkoly(WSStringUtils.trimToNull(data.getIcZarizeniSkoly()));
        copy.setDuvodPece(WSStringUtils.trimToNull(data.getDuvodPece()));
        return copy;
    }

    /**
     * Mutates data in place and does nothing unless an absence and both payout year and month are
     * present.
     */
    public void nastavOdeDoDne(CsszPrilohaZadosti data) throws WSDaoException {
        Nepritomnost nepritomnost = data.getNepritomnost();
        if (nepritomnost == null) {
            return;
        }
        if (data.getRokVyplaty() != null && data.getMesicVyplaty() != null) {            
            // GregorianCalendar months are zero-based, so getMesicVyplaty is used here as a 0-11
            // value; for example year 2024 and month 2 give 1 March 2024. Shift records below are
            // 1-based instead.
            Calendar mesicVyplaty = new GregorianCalendar(data.getRokVyplaty(), data.getMesicVyplaty(), 1);
            Calendar mesicVyplatyKonec = WSCalendarUtil.getEndOfThisMonth(mesicVyplaty);
            if (data.isDloUkonceni() || data.isOseUkonceni()) {
                //při ukončení (DLO nebo OSE/OCR) se jako konec bere konec nepřítomnosti
                data.setDoDne(data.getNepritomnost().getPlatiDo());
            } else if (data.isDloTrvani() || data.isDloTrvani() == false && data.isOseTrvani()) {
                data.setDoDne(mesicVyplatyKonec);
            }
            
            // Cloned so that replacing or changing odeDne never touches mesicVyplaty.
            Calendar odeDne = (Calendar) mesicVyplaty.clone();
            //pokud nepřítomnost začíná později než měsíc výplaty (nebo jde o ošetřovné mimo trvání), bere se datum od z nepřítomnosti
            if (nepritomnost.getPlatiOd().after(odeDne) || (data.isOsetrovne() && !data.isOseTrvani())) {
                odeDne = (Calendar) nepritomnost.getPlatiOd().clone();
            }
            data.setOdeDne((Calendar) odeDne.clone());
            
            if (data.isOseTrvani() || data.isOseUkonceni() || data.isDloTrvani() || data.isDloUkonceni()) {
                // Both ends are cloned so the stored period does not share Calendar objects with
                // odeDne or doDne.
                CsszPrilohaZadosti.Obdobi o = new CsszPrilohaZadosti.Obdobi((Calendar) data.getOdeDne().clone(), (Calendar) data.getDoDne().clone());
                data.setPecovalVeDnech(o);
            }
            //DLO
            if (data.isDloTrvani() || data.isDloUkonceni()) {
                // Clones are required because getObdobiZeSmen advances its start calendar in
                // place; passing getOdeDne directly would shift the stored start date.
                List<CsszPrilohaZadosti.Obdobi> rozvrhySmen = getObdobiZeSmen(nepritomnost, (Calendar) data.getOdeDne().clone(), (Calendar) data.getDoDne().clone());
                data.setPlanovaneSmeny(!rozvrhySmen.isEmpty());
                data.setRozvrhySmen(rozvrhySmen);
            }
        }
    }
    
    /**
     * Najde souvislá období dnů, ve kterých jsou naplánovány směny.
     * @param nepritomnost Nepřítomnost, pro kterou se zjišťuje.
     * @param datumOd Datum od, pro které se to zjišťuje.
     * @param datumDo Datum do, pro které se to zjišťuje.
     * @return Seznam období se směnami
     * @throws WSDaoException
     */
    private List<CsszPrilohaZadosti.Obdobi> getObdobiZeSmen(Nepritomnost nepritomnost, Calendar datumOd, Calendar datumDo) throws WSDaoException {
        // Works in three steps. It loads the ordered shift records for the absence's employment,
        // clamps the range to the months those records cover, and then walks day by day, opening a
        // period on the first shift day and closing it when the next day has no shift or lies past
        // the end.
        SmenyBLImpl smenyBL = (SmenyBLImpl) bl.getVoBL(MzdyFormConstants.PER_SMENY_ID);

        List<Smeny> smenyIn = smenyBL.findSmenyForPracPomAndDateOrdered(nepritomnost.getPracPom(), datumOd, datumDo);
        List<CsszPrilohaZadosti.Obdobi> obdobi = new ArrayList<CsszPrilohaZadosti.Obdobi>();
        if (smenyIn == null || smenyIn.isEmpty()) {
            return obdobi;
        }

        int aktSmenaI = 0;
        Smeny aktSmena = smenyIn.get(aktSmenaI);
        // Smeny months are 1-based, hence the minus one; this is the first day of the first
        // record's month.
        Calendar calPrvniSmenaOd = new GregorianCalendar(aktSmena.getRok(), aktSmena.getMesic() - 1, 1);
        Smeny poslSmena = smenyIn.get(smenyIn.size() - 1);
        Calendar calPosledniSmenaDo = WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(poslSmena.getRok(), poslSmena.getMesic() - 1, 1));

        // obdobiOd and later calOd are the same object as datumOd when no clamping happens, so the
        // caller's calendar is advanced by the loop.
        Calendar obdobiOd = datumOd;
        if (obdobiOd.before(calPrvniSmenaOd)) {
            obdobiOd = calPrvniSmenaOd;
        }
        if (datumDo.after(calPosledniSmenaDo)) {
            datumDo = calPosledniSmenaDo;
        }
        Calendar prvniSmenaObdCal = null;
        //chceme se vždy podívat 1 den dopředu, pokud to jde.

        Calendar calOd = obdobiOd;
        while (WSCalendarUtil.isBeforeOrSameDay(datumDo, calOd)) {
            //skoc na zaznam o smene v aktualnim mesici
            if (calOd.get(Calendar.MONTH) + 1 != aktSmena.getMesic() || calOd.get(Calendar.YEAR) != aktSmena.getRok()) {
                aktSmenaI++;
                if (aktSmenaI >= smenyIn.size()) {
                    return obdobi;
                }
                aktSmena = smenyIn.get(aktSmenaI);
            }
            // A null result means no shift is planned on that day of the record's month.
            String sD = smenyBL.getSmenuProDen(aktSmena, calOd.get(Calendar.DAY_OF_MONTH));
            if (sD != null) {
                if (prvniSmenaObdCal == null) {
                    prvniSmenaObdCal = (Calendar) calOd.clone();
                }
                //hledej, zda zítra je také ve směně, pokud ne zapiš období
                Calendar poslSmenaObdCal = (Calendar) calOd.clone();
                Calendar calOdPlus1 = (Calendar) calOd.clone();
                calOdPlus1.add(Calendar.DAY_OF_MONTH, 1);
                // Example: shifts on the 3rd, 4th and 5th with datumDo on the 4th give one period
                // from the 3rd to the 4th, because the day after the 4th is past datumDo.
                if (!jeSmenaZitra(smenyIn, aktSmenaI, calOd) || calOdPlus1.after(datumDo)) {
                    // Clones are stored because calOd keeps advancing and prvniSmenaObdCal is
                    // reset to start the next period.
                    obdobi.add(new CsszPrilohaZadosti.Obdobi((Calendar) prvniSmenaObdCal.clone(), (Calendar) poslSmenaObdCal.clone()));
                    prvniSmenaObdCal = null;
                }
            }
            calOd.add(Calendar.DAY_OF_MONTH, 1);
        }
        return obdobi;
    }

    /**
     * Podívá se, zda v ten další den také je ve směně
     */
    private boolean jeSmenaZitra(List<Smeny> smeny, int s, Calendar calOd) {
        // Tomorrow is looked up in the same record unless calOd is the last day of its month, in
        // which case the next record is used with day 1; for example 31 January checks record s+1,
        // day 1.
        SmenyBLImpl smenyBL = (SmenyBLImpl) bl.getVoBL(MzdyFormConstants.PER_SMENY_ID);
        Calendar konecMesice = WSCalendarUtil.getEndOfThisMonth(calOd);
        int sI = s;
        if (WSCalendarUtil.isSameDay(calOd, konecMesice)) {
            sI = s + 1;
        }
        // No next record means tomorrow is treated as having no shift, which closes the current
        // period.
        if (sI >= smeny.size()) {
            return false;
        }
        Calendar cal = (Calendar) calOd.clone();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        return (smenyBL.getSmenuProDen(smeny.get(sI), cal.get(Calendar.DAY_OF_MONTH)) != null);
    }

    /**
     * Runs only for absences accepted by isNempri25; all other absences pass without any check.
     * Errors are collected rather than thrown one by one, so the user sees every problem at once.
     */
    public void validate(CsszPrilohaZadosti data) throws WSBusinessException {        
        if (!NepritomnostBLImpl.isNempri25(data.getNepritomnost())) {
            return;
        }
        String zamTitle = bl.getPropertyTitle("zamestnanec");
        OsobaBlizkaBLImpl osobaBlizkaBL = (OsobaBlizkaBLImpl) bl.getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_ID);
        
        // Reassigning to the trimmed clone keeps the caller's object unchanged and turns blank
        // fields into null, so they are reported as empty.
        data = trim(data);
        
        List<WSValidationException> errors = new ArrayList<WSValidationException>();
        
        WSValidationException ee = validateCisloRozhodnuti(data);
        if (ee != null) {
            errors.add(ee);
        }      
        
        //Jméno
        if (StringUtils.isBlank(data.getJmeno())) {
            errors.add(errorEmpty("jmeno", zamTitle, bl));
        }
        else {
            validateZnakyJmeno(bl, data.getJmeno(), "jmeno", zamTitle, errors);
        }           
        // Length is measured after trimming, so surrounding spaces do not count toward the
        // 100-character limit.
        if (data.getJmeno() != null && data.getJmeno().length() > 100) {
            errors.add(errorMaxLength("jmeno", zamTitle, bl, 100));
        }
        
        //Příjmení
        if (StringUtils.isBlank(data.getPrijmeni())) {
            errors.add(errorEmpty("prijmeni", zamTitle, bl));
        }
        else {
            validateZnakyJmeno(bl, data.getPrijmeni(), "prijmeni", zamTitle, errors);
        }           
        if (data.getPrijmeni() != null && data.getPrijmeni().length() > 100) {
            errors.add(errorMaxLength("prijmeni", zamTitle, bl, 100));
        }        
        
        //Rodné číslo
        if (data.getRc() != null && data.getRc().length() < 9) {
            errors.add(errorMinLength("rodCis", zamTitle, bl, 9));
        }
        if (data.getRc() != null && data.getRc().length() > 10) {
            errors.add(errorMaxLength("rodCis", zamTitle, bl, 10));
        }
        
        //telefon
        if (data.getPojistenecTel() != null && data.getPojistenecTel().length() > 33) {
            errors.add(errorMaxLength("telefon", zamTitle, bl, 33));
        }    
        if (StringUtils.isNotBlank(data.getPojistenecTel()) && !WSValidationUtil.isValidTelephone(data.getPojistenecTel())) {
            String msg = bl.getMessage("mzdyVystupPrilZadNemNeplatnyTelefonPojistence",
              "Osoba nemá platný formát telefonního čísla.");
            errors.add(new WSValidationException("telefon", msg));
        }
        
        //email
        if (data.getPojistenecEmail() != null && data.getPojistenecEmail().length() > 250) {
            errors.add(errorMaxLength("email", zamTitle, bl, 250));
        }      
        if (StringUtils.isNotBlank(data.getPojistenecEmail()) && !WSValidationUtil.isValidEmail(data.getPojistenecEmail())) {
            String msg = bl.getMessage("mzdyVystupPrilZadNemNeplatnyEmailPojistence",
              "Osoba nemá platný formát e-mailové adresy.");
            errors.add(new WSValidationException("email", msg));
        }
        
        //telefon kontakntní osoba
        if (data.getKontaktTelefon() != null && data.getKontaktTelefon().length() > 33) {
            // The contact phone error is labelled with the contact worker title, whereas the
            // contact e-mail error below uses the employee title.
            errors.add(errorMaxLength("telefon", bl.getPropertyTitle("kontaktniPracovnik"), bl, 33));            
        }
        
        //email kontaktní osoba
        if (data.getKontaktEmail() != null && data.getKontaktEmail().length() > 250) {
            errors.add(errorMaxLength("email", zamTitle, bl, 250));
        }   
        
        //variabilní symbol
        BanSpoj banSpoj = data.getBanSpoj();
        // A missing variable symbol and a wrong length exclude each other; the date and bank
        // connection fill the %p placeholders of the message.
        if (data.getVarSymbol() == null) {
            String msg = bl.getMessage("mzdyVystupOzuspojNeniOsszBanSpojVs",
              "U sociálního pojištění není v nastavení firmy platném k %p zadán u bankovního spojení %p pro OSSZ variabilní symbol.\\nBankovní spojení přidáte editací záznamu OSSZ\\nuvedené v Nastavení -&gt; Moduly -&gt; Zaměstnanci -&gt; Pojištění -&gt; Adresa a bankovní spojení.", WSFormatUtil.formatToShortDate(data.getDatum()), banSpoj);
            errors.add(new WSValidationException("varSym", msg));
        }
        if (data.getVarSymbol() != null &&  data.getVarSymbol().length() != 10) {
            String msg = bl.getMessage("mzdyVystupVpdppChybnaDelkaBanSpojVs",
              "U sociálního pojištění v nastavení firmy platném k %p, u bankovního spojení %p pro OSSZ má variabilní symbol %p chybnou délku.\\nOčekávaná délka variabilního symbolu je 10 znaků.",WSFormatUtil.formatToShortDate(data.getDatum()), banSpoj, data.getVarSymbol());
            errors.add(new WSValidationException("varSym", msg));
        }
        
        //zaměstnavatel a údaje o zaměstnání
        NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) bl.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);     
        // A blank employer adds the empty error; a non-null one longer than 144 characters adds
        // the length error.
        if (StringUtils.isBlank(data.getZamestnavatel())) {
            errors.add(errorEmpty("nazFirmy", nastaveniBL.getVoTitle(), bl));
        }        
        if (data.getZamestnavatel() != null) {
            if (data.getZamestnavatel().length() > 144) {
                errors.add(errorMaxLength("nazFirmy", nastaveniBL.getVoTitle(), bl, 144));
            }
        }
        
        // These employment fields use errorEmptyPrilohaZadosti, so their message has no table-name
        // prefix.
        if (data.getNastupDoZam() == null) {
            errors.add(errorEmptyPrilohaZadosti("nastupDoZam", bl));
        }
        if (data.getDruhCinnosti() == null) {
            errors.add(errorEmptyPrilohaZadosti("druhCinnosti", bl));
        }
        if (data.getRozObdOd() == null) {
            errors.add(errorEmptyPrilohaZadosti("rozhodneObdobiOd", bl));
        }
        if (data.getRozObdDo()== null) {
            errors.add(errorEmptyPrilohaZadosti("rozhodneObdobiDo", bl));
        }
        // The pension type is required only when the employee is marked as receiving a pension.
        if (data.isZamPobiraDuchod()) {
            if (data.getDruhDuchodu() == null) {
                errors.add(errorEmptyPrilohaZadosti("druhDuchodu", bl));
            }
        }
        
        //Osoba blízká hlavní
        if (data.getOsobaBlizkaHlav() != null) {
            // For otcovská or peněžitá pomoc v mateřství the close person is labelled as the
            // child, otherwise as the cared-for person; the single person and each person in the
            // list are checked the same way.
            errors.addAll(validateOsobaBlizka(data.getOsobaBlizkaHlav(), osobaBlizkaBL, data.isOtcovska() || data.isPenPomVMat()));
        }
        if (data.getOsobyBlizkeHlav() != null) {
            for (OsobaBlizkaHlav o : data.getOsobyBlizkeHlav()) {
                errors.addAll(validateOsobaBlizka(o, osobaBlizkaBL, data.isOtcovska() || data.isPenPomVMat()));
            }
        }        
        
        //kontakt Pracovnik
        if (StringUtils.isNotBlank(data.getKontaktPracovnik())) {
            // Checked only when filled, using the user BL for the title and message lookup; the
            // literal property text is passed as the property name.
            UzivatelBLImpl uzivatelBL = (UzivatelBLImpl) bl.getVoBL(UctoFormConstants.CIS_OSOBY_ID);   
            validateZnakyJmeno(uzivatelBL, data.getKontaktPracovnik(), "titul/jméno/příjmení ", uzivatelBL.getVoTitle(), errors);
        }
        
        if (!errors.isEmpty()) {
            // Messages are joined with newline characters in the order the checks added them.
            String collect = errors.stream().map(WSBusinessException::getMessage)
              .collect(Collectors.joining("\n"));
            throw new WSBusinessException(collect);
        }       
    }

    /**Validace čísla rozhodnutí podle druhu dávky.*/
    public WSValidationException validateCisloRozhodnuti(CsszPrilohaZadosti data) {
        // druhDavky throws IllegalArgumentException when no benefit flag is set, and that
        // unchecked exception leaves validate unhandled.
        return validateCisloRozhodnuti(data.getCisloRozhodnuti(), druhDavky(data), data.getDuvodPece());
    }
    
    /**Kontrola povolených znaků ve jménu a příjmení.*/
    private void validateZnakyJmeno(WSValueObjectBL bl, String dataJmeno, String properyName, String tabulkaNazev, List<WSValidationException> errors) {
        // Pattern.matches needs the whole value to match, so one digit or other character outside
        // the allowed set makes the name invalid.
        boolean isValid = Pattern.matches(SIMPLE_A_ZX_SP_TYPE, dataJmeno);
        if (!isValid) {
            String propTitle = bl.getPropertyTitle(properyName);
            // The label then falls back to the raw property name, giving for example
            // "table.jmeno".
            if (propTitle.contains(properyName)) {
                propTitle = properyName; //nenašlo property
            }
            errors.add(new WSValidationException("cisloRozhodnuti", bl.getMessage("mzdyVystupPrilZadNemNevalidniZnaky",
                "Pole '%p' obsahuje nepovolené znaky. Povolené znaky jsou písmena, mezera, dále - , . '", tabulkaNazev + "." + propTitle)));                    
        }
    }
    /**
     * Rules by benefit type: PPM needs either a decision number or a care reason but not both;
     * PPM, OPP and VPM may leave the number blank; NEM, OSE, OCR and DLO require it. Example: NEM
     * with a blank number returns the empty error, while PPM with a number and no reason goes on
     * to the length check.
     */
    public WSValidationException validateCisloRozhodnuti(String cisloRoz, DruhDavky druhDavky, String duvodPece) {
        // Errors for a missing number use the absence BL's title and messages.
        NepritomnostBLImpl nepritomnostBL = (NepritomnostBLImpl) bl.getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID);        
        
        if (StringUtils.isBlank(cisloRoz) && druhDavky == DruhDavky.PPM && StringUtils.isBlank(duvodPece)) {
            return errorEmpty("cisloRozhodnuti", nepritomnostBL.getVoTitle(), nepritomnostBL);
        } else if (StringUtils.isNotBlank(cisloRoz) && druhDavky == DruhDavky.PPM && StringUtils.isNotBlank(duvodPece)) {
            return new WSValidationException("cisloRozhodnuti",
                bl.getMessage("mzdyVystupPrilZadNemPpmJeCisloRozhodnutiIDuvod",
                "Pokud je vyplněn důvod převzetí, nesmí být vyplněno číslo rozhodnutí."));
        }
        if (StringUtils.isBlank(cisloRoz) && druhDavky != DruhDavky.PPM && druhDavky != DruhDavky.OPP && druhDavky != DruhDavky.VPM) {
            return errorEmpty("cisloRozhodnuti", nepritomnostBL.getVoTitle(), nepritomnostBL);
        }else if (StringUtils.isBlank(cisloRoz) && (druhDavky == DruhDavky.PPM || druhDavky == DruhDavky.OPP || druhDavky == DruhDavky.VPM)) {
            //ok, nemusí vyplňovat číslo rozhodnutí
            return null;
        }
        // Any number that reaches this point is non-blank; after trimming, more than 18 characters
        // fails, matching the cut in normalize.
        String cisloRozhodnuti = WSStringUtils.trimToEmpty(cisloRoz);
        if (cisloRozhodnuti.length() > 18) {
             return errorMaxLength("cisloRozhodnuti", bl.getVoTitle(), bl,18);
        }        
        return null;
    }
    
    /**
     * The bl parameter shadows the field, so titles and messages here come from the close-person
     * BL; the method returns its own error list.
     */
    private List<WSValidationException> validateOsobaBlizka(OsobaBlizkaHlav o, OsobaBlizkaBLImpl bl, boolean otceDite) {
        String osobaTitle = otceDite ? bl.getPropertyTitle("dite") : bl.getPropertyTitle("osetrovanaOsoba");
        List<WSValidationException> errors = new ArrayList<WSValidationException>();
        if (WSStringUtils.isBlank(o.getJmeno())) {
            errors.add(errorEmpty("jmeno", osobaTitle, bl));        
        } else {
            validateZnakyJmeno(bl, o.getJmeno(), "jmeno", osobaTitle, errors);  
        }
        if (WSStringUtils.isBlank(o.getPrijmeni())) {
            errors.add(errorEmpty("prijmeni", osobaTitle, bl));        
        } else {
            validateZnakyJmeno(bl, o.getPrijmeni(), "prijmeni", osobaTitle, errors);
        }
        // Either a birth number or a birth date is enough; only when both are missing is the error
        // added.
        if (WSStringUtils.isBlank(o.getRodCis()) && o.getDatNaroz() == null) {
            errors.add(new WSValidationException("rodCis", bl.getMessage("mzdyVystupPrilZadNemChybaOsobaBlizkaRcDatNar", "Osoba blízká musí mít vyplněné buď rodné číslo, nebo datum narození.")));
        }            
        if (!WSStringUtils.isBlank(o.getRodCis())) {
            // Length is measured on the normalized form and must be 9 or 10, the same range
            // applied to the employee's RC.
            String rc = LegislVystupyHelper.normalizeRc(o.getRodCis());
            if (rc.length() != 9 && rc.length() != 10) {
                errors.add(new WSValidationException("rodCis", bl.getMessage("mzdyVystupPrilZadNemChybaOsobaBlizkaRcDelka", "Rodné číslo osoby blízké musí mít délku 9 nebo 10 znaků.")));
            }
        }
        return errors;
    }
    
    /**
     * The %p placeholders receive "table.property title" and the limit, for example
     * "Employee.Jméno" and 9.
     */
    private WSValidationException errorMinLength(String propertyName, String tabulkaNazev, WSValueObjectBL bl, int limit) {
        String message = bl.getMessage("validace.minZnaku", "Pole '%p' musí obsahovat minimálně %p znaků.", tabulkaNazev  + "." + bl.getPropertyTitle(propertyName), limit);
        return new WSValidationException(propertyName, message);
    }
    
    private WSValidationException errorMaxLength(String propertyName, String tabulkaNazev, WSValueObjectBL valBL, int limit) {
        String message = valBL.getMessage("validace.maxZnaku", "Pole '%p' musí obsahovat maximálně %p znaků.", tabulkaNazev + "." + valBL.getPropertyTitle(propertyName), limit);
        return new WSValidationException(propertyName, message);
    }

    private WSValidationException errorEmpty(String propertyName, String tabulkaNazev, WSValueObjectBL bl) {
        String message = bl.getMessage("validace.notEmpty", "Pole '%p' musí být vyplněno.", tabulkaNazev + "." + bl.getPropertyTitle(propertyName));
        return new WSValidationException(propertyName, message);
    }  
    /**
     * Unlike errorEmpty, the label is only the property title with no table prefix.
     */
    private WSValidationException errorEmptyPrilohaZadosti(String propertyName, WSValueObjectBL bl) {
        String message = bl.getMessage("validace.notEmpty", "Pole '%p' musí být vyplněno.", bl.getPropertyTitle(propertyName));
        return new WSValidationException(propertyName, message);
    }  
    
    /**     
    * Vrátí druh dávky dle zadaných dat.
    */
    public static DruhDavky druhDavky(CsszPrilohaZadosti data) {
        if (data.isNemocenska()) {
            return DruhDavky.NEM;
        } else if (data.isOsetrovne()) {
            return data.getRokVerze() >= 2025 ? DruhDavky.OSE : DruhDavky.OCR;
        } else if (data.isPenPomVMat()) {
            return DruhDavky.PPM;
        } else if (data.isVyrPrisp()) {
            return DruhDavky.VPM;
        } else if (data.isOtcovska()) {
            return DruhDavky.OPP;
        } else if (data.isDlouhodobeOsetrovne()) {
            return DruhDavky.DLO;
        }  
        // Reached only when no benefit flag is set.
        throw new IllegalArgumentException("Neznamy druhDavky");
    }
    
}
