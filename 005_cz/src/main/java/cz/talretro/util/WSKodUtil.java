package cz.talretro.util;

import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.WSDataStoreBLImpl;
import cz.talretro.vo.WSValueObject;

/**
 * Pomocna trida pro zvysovani kodu, ktere v ciselne casti obsahuji nuly.
 **/
public class WSKodUtil {
    public static final int DEFAULT_MAX_KOD_LENGTH = 20;
    private String initialValue;
    private int maxLength;

    /**
     * Konstruktor s pomoci nastaveni validace.
     * 
     * @param initialValue pocatecni kod, pokud je puvodni prazdny
     * @param vs nastaveni, ze ktereho zjistuje max. delku
     */
    public WSKodUtil(String initialValue, WSValSetting vs) {
        this(initialValue, vs != null ? vs.getMaxLength() : DEFAULT_MAX_KOD_LENGTH);
    }

    /**
     * Hlavni konstruktor.
     * 
     * @param initialValue pocatecni kod pokud je puvodni prazdny, nebo nelze zvysit
     * @param maxLength maximalni delka kodu
     */
    public WSKodUtil(String initialValue, int maxLength) {
        this.initialValue = initialValue;
        this.maxLength = maxLength;
    }

    /**
     * Zvysi o jednu prvni ciselnou cast kodu; prefix a postfix zustanou beze zmeny a pocet uvodnich nul se zachova.
     * Pokud je kod null, prazdny nebo neobsahuje cislo, vraci inicialni hodnotu.
     * Pokud novy kod presahne maximalni delku, vraci prazdny retezec.
     * 
     * @param kod puvodni kod
     * @return novy kod
     */
    public String getNewKod(String kod) {
        // Example: "FA0099/X" splits into prefix "FA", number "0099" with 2 leading zeros, and
        // postfix "/X". 99+1 padded gives "00100", which is longer than 4 digits, so one zero is
        // dropped and the result is "FA0100/X".
        String prefix = "";
        boolean ciselnaCastKonec = false;
        String aktualniCisloStr = "";
        String noveCisloStr = "";
        StringBuilder postfix = new StringBuilder();
        int pocetNul = 0;

        if (kod == null || kod.length() == 0) {
            // kontrola nema smysl, vratime inicialni hodnotu
            return initialValue;
        }

        char[] chars = kod.toCharArray();
        for (char ch : chars) {
            if (!Character.isDigit(ch)) {
                if (aktualniCisloStr.length() > 0) {
                    // Only the first run of digits is incremented; any later digits pass unchanged
                    // into the postfix.
                    ciselnaCastKonec = true;
                }
                if (ciselnaCastKonec) {
                    postfix.append(ch);
                } else {
                    prefix += ch;
                }
            } else { // znak je cislo
                if (ciselnaCastKonec) { //jsme za cislem
                    postfix.append(ch);  //pridej cislo k postfixu
                }
                else {
                    aktualniCisloStr += ch;
                    // Counts only the zeros before the first non-zero digit: "0101" gives 1, while
                    // "000" gives 3, and "000" becomes "001".
                    if (ch == '0' && pocetNul == aktualniCisloStr.length() - 1) {
                        pocetNul++;       //pocet uvodnich nul zajistuje udrzeni poctu v novem cisle
                    }
                }
            }
        }

        if (aktualniCisloStr.length() == 0) {
            // whole kod is not number, so we cannot increment it
            return initialValue;
        }

        // A digit run beyond the range of long makes parseLong throw NumberFormatException.
        long aktualniCislo = Long.parseLong(aktualniCisloStr);
        long noveCislo = aktualniCislo + 1;
        //v pripade, ze se naplni nejnizsi rad dozici, a v dusledku vznikne cislo se stejnym poctem nul jako na zacatku,
        // musi se prvni nula zlikvidovat
        noveCisloStr = doplnCisloNulami(noveCislo, pocetNul);
        if (noveCisloStr.length() > aktualniCisloStr.length()) {
            pocetNul--;
        }

        noveCisloStr = prefix + doplnCisloNulami(noveCislo, pocetNul) + postfix;
        // Length is measured with calcLength, not String.length. Exceeding maxLength returns an
        // empty string, not initialValue.
        int length = WSValidationUtil.calcLength(noveCisloStr, true);
        if (length > maxLength) { // maximum is exceed, return empty
            noveCisloStr = "";
        }
        return noveCisloStr;
    }

    private String doplnCisloNulami(long cisloBezNul, int pocetNul) {
        String cisloStr = String.valueOf(cisloBezNul);
        for (int i = 0; i < pocetNul; i++) {
            cisloStr = "0" + cisloStr;
        }
        return cisloStr;
    }

    /**
     * Metoda, ktera nalezne novy kod, ktery neni v databazi obsazen. Postupne pridava ciselnici na konec kodu.
     * 
     * @param bl bl pro overeni polozek v databazi
     * @return unikatni novy kod
     * @throws WSValidationException pokud se nepodari overit kod v databazi
     */
    public String getUniqueKod(WSDataStoreBLImpl<? extends WSValueObject> bl) throws WSValidationException {
        // Tries initialValue, then initialValue followed by 0, 1, 2 and so on. When a candidate is
        // too long, the initialValue field itself loses its last character. For example, "ABC"
        // with maxLength 4 goes to "AB10" after "ABC9".
        String uniqueKod = initialValue;
        int iterator = 0;
        try {
            while (bl.findByCode(uniqueKod) != null) {
                uniqueKod = initialValue + iterator;
                if (uniqueKod.length() > maxLength && initialValue.length() > 0) {
                    initialValue = initialValue.substring(0, initialValue.length() - 1);
                    uniqueKod = initialValue + iterator;
                }
                iterator++;
            }
        } catch (WSDaoException e) {
            // DAO failures are reported as a validation error on the kod field.
            throw new WSValidationException("kod", e.getMessage(), e);
        }
        return uniqueKod;
    }
}
