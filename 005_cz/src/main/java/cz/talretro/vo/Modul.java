/*
 * Wraps a module code string and works out, by comparing it with the ModulConstants codes, which
 * document group it belongs to and which features apply to it. Single-code checks such as isFav
 * call the constant's equals, so a null code gives false, not an exception; group checks OR those
 * together, and feature checks combine groups. Many feature checks have three outcomes: listed
 * codes give true, excluded codes give false, and any other code falls through to
 * falseIfModulIsEmptyOrThrowUnsupportedOperation. That method returns false for a null code and
 * throws for a set one. Instances are mutable through setKod and are usually built with of.
 */
package cz.talretro.vo;

import cz.talretro.service.UctoProject;

import java.text.MessageFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Modul implements ModulConstants {

    private static final Logger LOG = LoggerFactory.getLogger(Modul.class);

    /**
     * The raw module code, where null means no module is set. Nothing validates it, and every
     * check is a case-sensitive String.equals comparison.
     */
    private String modul;

    public Modul() {

    }

    public Modul(String kodModulu) {
        this.modul = kodModulu;
    }

    /**
     * Takes the code straight from the document's getModul, so a document with no module code
     * yields an empty Modul.
     */
    public static Modul of(WSModulable doklad) {
        return new Modul(doklad.getModul());
    }

    public String toString() {
        return modul;
    }

    public String getKod() {
        return modul;
    }

    public void setKod(String kodModulu) {
        this.modul = kodModulu;
    }

    /**
     * Only null counts as empty. Any non-null string is treated as a set code and can make the
     * three-way checks throw.
     */
    public boolean isEmpty() {
        return (getKod() == null);
    }

    public boolean isFav() {
        return MODUL_FAV.equals(getKod());
    }

    public boolean isFap() {
        return MODUL_FAP.equals(getKod());
    }

    public boolean isPhl() {
        return MODUL_PHL.equals(getKod());
    }

    public boolean isZav() {
        return MODUL_ZAV.equals(getKod());
    }

    public boolean isTxz() {
        return MODUL_TXZ.equals(getKod());
    }

    public boolean isTxp() {
        return MODUL_TXP.equals(getKod());
    }

    public boolean isBan() {
        return MODUL_BAN.equals(getKod());
    }

    public boolean isInt() {
        return MODUL_INT.equals(getKod());
    }

    public boolean isPok() {
        return MODUL_POK.equals(getKod());
    }

    public boolean isSkl() {
        return MODUL_SKL.equals(getKod());
    }

    public boolean isPpp() {
        return MODUL_PPP.equals(getKod());
    }

    public boolean isPpv() {
        return MODUL_PPV.equals(getKod());
    }

    public boolean isNap() {
        return MODUL_NAP.equals(getKod());
    }

    public boolean isNav() {
        return MODUL_NAV.equals(getKod());
    }

    public boolean isObp() {
        return MODUL_OBP.equals(getKod());
    }

    public boolean isObv() {
        return MODUL_OBV.equals(getKod());
    }

    public boolean isMaj() {
        return MODUL_MAJ.equals(getKod());
    }

    public boolean isLea() {
        return MODUL_LEA.equals(getKod());
    }

    public boolean isMzd() {
        return MODUL_MZD.equals(getKod());
    }

    /**
     * Covers the Prijem group (PPP, NAV, OBP) and the Vydej group (PPV, NAP, OBV).
     */
    public boolean isObchod() {
        return isObchodPrijem() || isObchodVydej();
    }

    public boolean isObchodPrijem() {
        return isPpp() || isNav() || isObp();
    }

    public boolean isObchodVydej() {
        return isPpv() || isNap() || isObv();
    }

    public boolean isFakturaceOrTax() {
        return isFakturace() || isTax();
    }

    public boolean isFakturace() {
        return isFakturacePrijem() || isFakturaceVydej();
    }

    public boolean isFakturaceOrTaxPrijem() {
        return isFakturacePrijem() || isTxp();
    }

    public boolean isFakturacePrijem() {
        return isFav() || isPhl();
    }

    public boolean isFakturaceOrTaxVydej() {
        return isFakturaceVydej() || isTxz();
    }

    public boolean isFakturaceVydej() {
        return isFap() || isZav();
    }

    public boolean isFinance() {
        return isBan() || isPok();
    }

    public boolean isTax() {
        return isTxp() || isTxz();
    }

    /**
     * The doubled apostrophes are MessageFormat's escape for a literal quote. Code MAJ gives the
     * message Unsupported method for modul 'MAJ'.
     */
    public UnsupportedOperationException createUnsupportedOperationException() {
        return new UnsupportedOperationException(MessageFormat.format("Unsupported method for modul ''{0}''", this.getKod()));
    }

    /**
     * Pokud je poskytnuty modul prazdny, metoda vrati false. Jinak vrati vyjimku UnsupportedOperation
     *
     * @return
     * @throws UnsupportedOperationException
     */
    public boolean falseIfModulIsEmptyOrThrowUnsupportedOperation() {
        // An empty module answers false, while a set code with no listed case, such as MAJ, LEA,
        // MZD or DOD, gets the exception below.
        if (this.isEmpty()) {
            return false;
        }
        throw createUnsupportedOperationException();
    }

    /**
     * The true groups are tested first and SKL is the one explicit false. So SKL returns false,
     * MAJ throws UnsupportedOperationException and a null code returns false.
     */
    public boolean isDphSupported() {
        if (isFakturaceOrTax() || isFinance() || isInt() || isObchod()) {
            return true;
        }

        if (isSkl()) {
            return false;
        }

        return falseIfModulIsEmptyOrThrowUnsupportedOperation();
    }

    public boolean isDphSazbySupported() {
        return isDphSupported();
    }

    /**
     * When isDphSazbySupported is false, as for SKL, isUcetniSupported is never called. Trade
     * codes support DPH but fail isUcetniSupported, so they end false.
     */
    public boolean isDphUctySupported() {
        return isDphSazbySupported() && isUcetniSupported();
    }

    /**
     * For a trade Prijem code such as NAV, isDphLegislativaSupported is false because the code is
     * trade, so the second operand supplies true. Trade Vydej codes end false, and ungrouped codes
     * throw inside isDphSupported before the second operand is reached.
     */
    public boolean isStatDphSupported() {
        return isDphLegislativaSupported() || isObchodPrijem();
    }

    public boolean isDphLegislativaSupported() {
        return isDphSupported() && !isObchod();
    }

    /**
     * INT counts as Prijem only and SKL counts as both sides. The Vydej groups are the explicit
     * false cases.
     */
    public boolean isPrijemSupported() {
        if (isFakturaceOrTaxPrijem() || isSkl() || isFinance() || isInt() || isObchodPrijem()) {
            return true;
        }
        if (isFakturaceOrTaxVydej() || isObchodVydej()) {
            return false;
        }
        return falseIfModulIsEmptyOrThrowUnsupportedOperation();
    }

    /**
     * Mirrors isPrijemSupported, except that INT is an explicit false here.
     */
    public boolean isVydejSupported() {
        if (isFakturaceOrTaxVydej() || isSkl() || isFinance() || isObchodVydej()) {
            return true;
        }
        if (isFakturaceOrTaxPrijem() || isInt() || isObchodPrijem()) {
            return false;
        }
        return falseIfModulIsEmptyOrThrowUnsupportedOperation();
    }

    /**
     * Trade codes are the only explicit false, while SKL and INT are true.
     */
    public boolean isUcetniSupported() {
        if (isFakturaceOrTax() || isFinance() || isInt() || isSkl()) {
            return true;
        }
        if (isObchod()) {
            return false;
        }

        return falseIfModulIsEmptyOrThrowUnsupportedOperation();
    }

    public boolean isNeucetniSupported() {
        if (isFakturaceOrTax() || isFinance() || isObchod() || isSkl()) {
            return true;
        }
        if (isInt()) {
            return false;
        }

        return falseIfModulIsEmptyOrThrowUnsupportedOperation();
    }

    public boolean isDeSupported() {
        if (isFakturaceOrTax() || isFinance()) {
            return true;
        }
        if (isInt()) {
            return true;
        }
        if (isSkl() || isObchod()) {
            return false;
        }
        return falseIfModulIsEmptyOrThrowUnsupportedOperation();
    }

    /**
     * Plain OR checks like this one never throw, so a null or unlisted code simply yields false.
     */
    public boolean isZaokrouhleniSupported() {
        return isFav() || isPok() || isObp();
    }

    /**
     * Intersects {FAV, POK, OBP} with {FAV, FAP}, so only FAV returns true.
     */
    public boolean isZaokrouhleniPoOdpoctuSupported() {
        return isZaokrouhleniSupported() && isOdpocetZalohySupported();
    }

    public boolean isOdpocetZalohySupported() {
        return isFav() || isFap();
    }

    /**
     * True for every code except SKL, including a null or unknown one.
     */
    public boolean isDorovnaniTuzMenaSupported() {
        return !isSkl();
    }

    public boolean isCenovaHladinaSupported() {
        return isFav() || isPok() || isObchodPrijem() || isSkl();
    }

    public boolean isNakladySupported() {
        return isFav() || isPok() || isObchodPrijem();
    }

    public boolean isRezervaceSupported() {
        return isObp();
    }

    public boolean isUvodZavTextSupported() {
        return isFav() || isNav() || isObp() || isPpv() || isObv() || isSkl();
    }

    public boolean isDopravaSupported() {
        return isFakturace() || isSkl() || isObchod();
    }

    /**
     * OBV matches the first branch before isObchodVydej in the second, so OBV is true while PPV
     * and NAP are false.
     */
    public boolean isSlevaSupported() {
        if (isFav() || isPok() || isObchodPrijem() || isObv() || isFap()) {
            return true;
        }
        if (isPhl() || isZav() || isTxp() || isTxz() || isBan() || isInt() || isSkl() || isObchodVydej()) {
            return false;
        }
        return falseIfModulIsEmptyOrThrowUnsupportedOperation();
    }

    public boolean isBspSupported() {
        return isBan() || isPok() || isSkl();
    }

    public boolean isEkokomSupported() {
        return isFav() || isFap() || isPok();
    }

    /**
     * Podporovano pouze pro FAV.
     *
     * @return
     */
    public boolean isUserDisplaySupported() {
        return isFav();
    }

    /**
     * Podporovano pro FAV a POK, pokud to projekt povoluje.
     */
    public boolean isEetSupported(UctoProject uctoProject) {
        // Because && short-circuits, the project is consulted only for FAV or POK. For other codes
        // the uctoProject argument is never dereferenced.
        return (isFav() || isPok()) && uctoProject.isEetSupported();
    }

    public boolean isPoplatkySupported() {
        return isFav() || isFap() || isPok() || isObchod();
    }

    public boolean isTypPohybuSupported() {
        return isBan() || isSkl() || isPok();
    }

    public boolean isEanScannerSupported() {
        return isFav() || isFap() || isPok() || isSkl();
    }

    public boolean isSkontoSupported() {
        return isNap() || isNav() || isObp() || isObv() || isFap() || isFav() || isSkl();
    }

    public boolean isActualTaxationSupported() {
        return isFakturace();
    }

    public int getActualTaxationGeneratedDocumentType() {
        // FAV, PHL and TXP get 8102. Every other code gets 11102, including Vydej, null and
        // unknown ones, and this method never throws.
        return isFakturaceOrTaxPrijem() ? 8102 : 11102;
    }

    public int getPoSplatnostiTaxationGeneratedDocumentType() {
        // Uses the same split as getActualTaxationGeneratedDocumentType: FAV, PHL and TXP give
        // 8222, and everything else gives 8202.
        return isFakturaceOrTaxPrijem() ? 8222 : 8202;
    }

    /**
     * @deprecated pouzit of
     */
    @Deprecated
    public static Modul createModul(String kodModulu) {
        return new Modul(kodModulu);
    }

    /**
     * Vytvori {@link Modul} ze zadaneho parametru.
     *
     * @param kodModulu
     * @return
     */
    public static Modul of(String kodModulu) {
        return new Modul(kodModulu);
    }
}
