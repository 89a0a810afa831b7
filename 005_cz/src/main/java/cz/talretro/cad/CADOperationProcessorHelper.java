/*
 * Builds request packets for the card terminal and interprets its responses. Each create method
 * starts from CADPacket.getInstance and adds fields keyed by CADParser.FID names, and the reader
 * methods decode single fields by name. Response classification rests on field R: approved codes
 * are checked first, then the DECLINED or TERMINAL_ERROR codes listed in the Code enum, then a
 * digits-only or minus-and-digits pattern. ErrorCode turns a code string into a Czech message
 * using the same enum and patterns. Info maps an operation code to a labelled description.
 */
package cz.talretro.cad;

import cz.talretro.util.WSMath;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CADOperationProcessorHelper {

    private static final Logger LOG = LoggerFactory.getLogger(CADOperationProcessorHelper.class);
    /**
     * Pattern.matches needs the whole string to match, so this accepts a minus followed by one or
     * more digits, such as "-01" or "-30", and rejects "-1a".
     */
    private static final String TERMINAL_ERR_PATTERN = "-\\d+";
    /**
     * Digits only, with no sign: "051" and "999" match but "-01" does not. Approved codes such as
     * "000" match too, which is why isErrorResponse tests for success first.
     */
    private static final String SERVER_ERR_PATTERN = "\\d+";
    /**
     * Built from the Code enum when the class is initialised, so a new enum constant with a group
     * appears in these arrays with no other change.
     */
    private static final String[] TERMINAL_ERROR_CODES = getListOfCodesForGroup(Code.Group.TERMINAL_ERROR);
    private static final String[] DECLINED_CODES = getListOfCodesForGroup(Code.Group.DECLINED);

    /**
     * Pairs a raw response code with a display message; instances come only from getErrorCode
     * because the constructor is private.
     */
    static final class ErrorCode {
        private final String code;
        private final String mesg;

        private ErrorCode(String code, String mesg) {
            this.code = code;
            this.mesg = mesg;
        }

        public String getCode() {
            return code;
        }

        public String getMesg() {
            return mesg;
        }

        /**
         * Looks up errorCode in Code by exact string. A known code yields its message, which is
         * replaced for "-22" when errorMsg is exactly "last not found". An unknown code falls back
         * on the patterns: "999" gives the server-error text, "-30" the terminal-error text, and
         * anything else, such as "abc", an empty message. errorCode must not be null, because the
         * fallback passes it to Pattern.matches, which throws NullPointerException.
         */
        public static ErrorCode getErrorCode(String errorCode, String errorMsg){
            String mesg;
            Code code = Code.getCodeForCodeString(errorCode);
            if (code != null) {
                mesg = code.getMesg();
                if (CADOperationProcessorHelper.Code.__22.getCode().equals(code.getCode()) && "last not found".equals(errorMsg)) {
                    mesg = "Poslední transakce nebyla nalezena";
                }
            } else {
                if (Pattern.matches(CADOperationProcessorHelper.SERVER_ERR_PATTERN, errorCode)) {
                    mesg = "Chyba serveru";
                } else if (Pattern.matches(CADOperationProcessorHelper.TERMINAL_ERR_PATTERN, errorCode)) {
                    mesg = "Chyba terminálu";
                } else {
                    mesg = "";
                }
            }
            return new ErrorCode(errorCode, mesg);
        }

        @Override
        public String toString() {
            return "ErrorCode{" +
                    "code='" + code + '\'' +
                    ", mesg='" + mesg + '\'' +
                    '}';
        }
    }

    /**
     * Known response codes with their Czech messages. Codes are compared as exact strings, so "50"
     * does not find _050.
     */
    public enum Code {
        _050("050", "Zamítnuto", Group.DECLINED),
        _051("051", "Chyba spojení", Group.DECLINED),
        _052("052", "Překročen počet pokusů při zadání PIN", Group.DECLINED),
        _053("053", "Připojeno, chybný požadavek", Group.DECLINED),
        _055("055", "Chybná transakce, opakuj", Group.DECLINED),
        _056("056", "Transakce zrušena EMV čipem", Group.DECLINED),
        _058("058", "Neplatná karta", Group.DECLINED),
        _060("060", "Zrušeno obchodníkem", Group.DECLINED),
        _061("061", "Zrušeno zákazníkem", Group.DECLINED),
        _062("062", "Zákazník nepotrvdil částku", Group.DECLINED),
        _063("063", "Vypršel čas spojení", Group.DECLINED),
        _070("070", "Zamítnuto, vydavatel nenalezen", Group.DECLINED),
        _100("100", "Nepovolená transakce", Group.DECLINED),
        _101("101", "Neplatná karta", Group.DECLINED),
        _102("102", "Expirovaná karta", Group.DECLINED),
        _103("103", "Chyba formátu dat", Group.DECLINED),
        _104("104", "Chyba CVC", Group.DECLINED),
        _201("201", "Nesprávný PIN", Group.DECLINED),
        _205("205", "Neplatná částka", Group.DECLINED),
        __01("-01", "Ukončeno uživatelem", Group.TERMINAL_ERROR),
        __02("-02", "Nelze provést", Group.TERMINAL_ERROR),
        __03("-03", "Nejsou definovány parametry karty", Group.TERMINAL_ERROR),
        __04("-04", "Chyba v parametrech karty", Group.TERMINAL_ERROR),
        __05("-05", "Obecná chyba tabulky", Group.TERMINAL_ERROR),
        __06("-06", "Nelze se dovolat", Group.TERMINAL_ERROR),
        __07("-07", "Neznámý typ karty", Group.TERMINAL_ERROR),
        __08("-08", "Chybí oprávnění", Group.TERMINAL_ERROR),
        __09("-09", "Chyba karty", Group.TERMINAL_ERROR),
        __10("-10", "Prošlá karta", Group.TERMINAL_ERROR),
        __11("-11", "Karta zatím není platná", Group.TERMINAL_ERROR),
        __12("-12", "Příliš malá částka", Group.TERMINAL_ERROR),
        __13("-13", "Příliš velká částka", Group.TERMINAL_ERROR),
        __14("-14", "Dvě operace se stejnou kartou po sobě", Group.TERMINAL_ERROR),
        __15("-15", "Chyba servisního kódu", Group.TERMINAL_ERROR),
        __16("-16", "Chyba klávesnice", Group.TERMINAL_ERROR),
        __17("-17", "Chyba transportního klíče", Group.TERMINAL_ERROR),
        __18("-18", "Vypršel čas. limit požadavku", Group.TERMINAL_ERROR),
        __19("-19", "Chyba autorizace", Group.TERMINAL_ERROR),
        __20("-20", "Paměť je plná", Group.TERMINAL_ERROR),
        __21("-21", "Interní chyba", Group.TERMINAL_ERROR),
        __22("-22", "Chyba v datech získaných od pokladny", Group.TERMINAL_ERROR),
        __23("-23", "Podpisy se neshodují", Group.TERMINAL_ERROR),
        __24("-24", "Chyba EMV karty", Group.TERMINAL_ERROR),
        __25("-25", "EMV karta odmítnuta", Group.TERMINAL_ERROR),
        __29("-29", "EMV karta zablokována", Group.TERMINAL_ERROR);

        private final String code;
        private final String mesg;
        private final Group group;

        Code(String code, String mesg, Group group) {
            this.code = code;
            this.mesg = mesg;
            this.group = group;
        }

        public String getCode() {
            return code;
        }

        public String getMesg() {
            return mesg;
        }

        public Group getGroup() {
            return group;
        }

        public static enum Group{
            DECLINED,TERMINAL_ERROR;
        }

        /**
         * Linear scan over all constants. Returns null when no code string is equal, which
         * includes a null argument.
         */
        public static Code getCodeForCodeString(String code) {
            for (Code c : Code.values()) {
                if (c.getCode().equals(code)) {
                    return c;
                }
            }
            return null;
        }
    }

    /**
     * The R values that isSucces treats as approval, "000" to "009".
     */
    private static final String[] APPROVED_CODES = new String[]{"000", "001", "002", "003", "004", "005", "006", "007", "008", "009"};

    /**
     * Collects the code strings of one group in enum declaration order.
     */
    private static String[] getListOfCodesForGroup(Code.Group group) {
        Code[] values = Code.values();
        List<String> tecodes = new ArrayList<>();
        for (Code value : values) {
            if (value.getGroup() == group) {
                tecodes.add(value.getCode());
            }
        }
        return tecodes.toArray(new String[0]);
    }

    /**
     * The request carries only field T with "80", the value isGetApplicationInfo looks for in a
     * reply.
     */
    public CADPacket createGetApplicationInfoPacket() {
        CADPacket packet = CADPacket.getInstance();
        packet.addDataField(CADParser.FID.T, CADPacket.toBytes("80"));
        return packet;
    }

    public CADPacket createGetLastTransactionPacket() {
        CADPacket packet = CADPacket.getInstance();
        packet.addDataField(CADParser.FID.T, CADPacket.toBytes("82"));
        return packet;
    }

    /**
     * T is "00" and B holds the amount as amountDoubleToString formats it. S is added only when an
     * invoice number is present, so the packet has two or three data fields, and each add
     * recomputes the length header.
     */
    public CADPacket createPurchasePacket(CADOperation op) {
        CADPacket packet = CADPacket.getInstance();
        packet.addDataField(CADParser.FID.T, CADPacket.toBytes("00"));
        String amountSt = amountDoubleToString(op.getAmount());
        packet.addDataField(CADParser.FID.B, CADPacket.toBytes(amountSt));
        if (op.getInvoiceNumber() != null) {
            packet.addDataField(CADParser.FID.S, CADPacket.toBytes(op.getInvoiceNumber()));
        }
        return packet;
    }

    /**
     * Activity confirmation of type '0' with no data fields, so the data length stays at the
     * "0000" set by getInstance.
     */
    public CADPacket createConfirmationPacket() {
        CADPacket packet = CADPacket.getInstance();
        packet.setActivityInfoMessage('0');
        return packet;
    }

    /**
     * Takes the absolute value, so an amount of -5 is sent the same as 5. It then multiplies by
     * WSMath.BD_100 and passes the result to WSMath.round with scale 0 before printing it as a
     * string.
     */
    protected String amountDoubleToString(double amount) {
        BigDecimal round = WSMath.round(WSMath.bd(amount).abs().multiply(WSMath.BD_100), 0);
        return String.valueOf(round);
    }

    /**
     * Reverse of amountDoubleToString: divides by WSMath.BD_100. A null amount gives 0, and text
     * that BigDecimal cannot parse is logged and also gives 0, so callers cannot tell a failure
     * from a zero amount.
     */
    protected double amountStringToDouble(String amount) {
        double d = 0;
        try {
            if (amount != null) {
                d = WSMath.db(WSMath.divide(new BigDecimal(amount), WSMath.BD_100));
            }
        } catch (NumberFormatException e) {
            LOG.error(e.getMessage(), e);
        }
        return d;
    }

    /**
     * True only when field R exists and equals one of APPROVED_CODES; a packet with no R field
     * does not count as a success.
     */
    public boolean isSucces(CADPacket packet) {
        return isPositiveMatch(packet.getDataFields(), CADParser.FID.R, APPROVED_CODES);
    }

    public boolean isGetApplicationInfo(CADPacket packet) {
        return "80".equals(getOperationCode(packet));
    }

    protected String getInvoiceNumber(CADPacket packet) {
        return getValueOfFID(packet, CADParser.FID.S);
    }

    protected String getAmount(CADPacket packet) {
        return getValueOfFID(packet, CADParser.FID.B);
    }

    protected String getCardNumber(CADPacket packet) {
        return getValueOfFID(packet, CADParser.FID.P);
    }

    protected String getApprovalCode(CADPacket packet) {
        return getValueOfFID(packet, CADParser.FID.F);
    }

    protected String getTransactionId(CADPacket packet) {
        return getValueOfFID(packet, CADParser.FID.i);
    }

    protected String getOperationCode(CADPacket packet) {
        return getValueOfFID(packet, CADParser.FID.T);
    }

    protected String getErrorCode(CADPacket packet) {
        return getValueOfFID(packet, CADParser.FID.R);
    }

    protected String getErroMsg(CADPacket packet) {
        return getValueOfFID(packet, CADParser.FID.g);
    }

    /**
     * A response counts as an error when either check matches; a packet that is not a transaction
     * response is never an error.
     */
    public boolean isError(CADPacket packet) {
        return isTerminalError(packet) || isServerError(packet);
    }

    public boolean isTerminalError(CADPacket packet) {
        return isErrorResponse(packet, TERMINAL_ERROR_CODES, TERMINAL_ERR_PATTERN);
    }

    public boolean isServerError(CADPacket packet) {
        return isErrorResponse(packet, DECLINED_CODES, SERVER_ERR_PATTERN);
    }

    /**
     * Applies only to transaction responses (type '2'). Success is tested first because approved
     * codes such as "004" also match the digits-only pattern. After that, a listed code and then
     * the pattern decide. For the server check, R="051" is listed and "999" matches the pattern,
     * so both give true. For the terminal check, "-30" gives true through the pattern alone.
     */
    private boolean isErrorResponse(CADPacket packet, String[] declinedCodes, String errPattern) {
        if (packet.isTransactionResponse()) {
            if (isSucces(packet)) {
                return false;
            }
            if (isPositiveMatch(packet.getDataFields(), CADParser.FID.R, declinedCodes)) {
                return true;
            }
            return isPositivePatternMatch(packet.getDataFields(), CADParser.FID.R, errPattern);
        }
        return false;
    }

    /**
     * Returns null when the field is absent. Otherwise it decodes with ISO8859-2, which keeps
     * Czech letters in message fields, unlike the US-ASCII decoding used for code matching.
     */
    protected String getValueOfFID(CADPacket packet, CADParser.FID fid) {
        byte[] value = packet.getDataFields().get(fid.getName());
        if (value == null) {
            return null;
        }
        return new String(value, CADPacket.CHARSET_ERROR_DETAIL);
    }

    /**
     * Compares the US-ASCII text of the field with each option exactly; a missing field gives
     * false.
     */
    private boolean isPositiveMatch(Map<String, byte[]> dataFields, CADParser.FID fid, String... options) {
        byte[] value = dataFields.get(fid.getName());
        if (value == null) {
            return false;
        }
        return Arrays.asList(options).contains(CADPacket.toString(value));
    }

    /**
     * Whole-string regex match on the field's US-ASCII text; false when the field or the pattern
     * is null.
     */
    private boolean isPositivePatternMatch(Map<String, byte[]> dataFields, CADParser.FID fid, String pattern) {
        byte[] value = dataFields.get(fid.getName());
        if (value == null) {
            return false;
        }
        return pattern != null && Pattern.matches(pattern, CADPacket.toString(value));
    }


    /**
     * Labels for the three operation codes this helper builds or recognises.
     */
    public enum Info {
        T00("T00 - Odesílání transakce"),
        T80("T80 - Inicializace spojení"),
        T82("T82 - Zjištění poslední provedené transakce");

        private String name;

        Info(String name) {
            this.name = name;
        }

        /**
         * Matches by substring of the label and returns the first constant, in declaration order,
         * whose label contains the given code. For example, "82" gives T82, and a code found in no
         * label gives null.
         */
        public static Info getInfoForOperation(String getOperationCode) {
            for (Info value : values()) {
                if (value.name.contains(getOperationCode)) return value;
            }
            return null;
        }

        public String getName() {
            return name;
        }
    }
}
