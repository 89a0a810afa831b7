/*
 * Holds one terminal packet as fixed-width ASCII header fields plus named data fields, and writes
 * it out as bytes. getInstance fills every header field with defaults for an outgoing request,
 * while CADParser fills them from received bytes instead. addDataField recomputes the hex
 * data-length header after each add, whereas addParsedDataFields keeps the length that was read.
 * getBytes frames the header and fields between START_OF_TEXT and END_OF_TEXT, with
 * FIELD_SEPARATOR before each field.
 */
package cz.talretro.cad;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CADPacket {

    private static final Logger LOG = LoggerFactory.getLogger(CADPacket.class);
    public static final byte START_OF_TEXT = 2;
    public static final byte END_OF_TEXT = 3;
    public static final byte FIELD_SEPARATOR = 28;
    private static final Charset CHARSET = StandardCharsets.US_ASCII;
    /**
     * Used by CADOperationProcessorHelper.getValueOfFID for text fields; header fields and codes
     * use the US-ASCII CHARSET.
     */
    public static final Charset CHARSET_ERROR_DETAIL = Charset.forName("ISO8859-2");

    /**
     * Byte 0 is the protocol ID and byte 1 the activity type. The array is final, so the setters
     * change these bytes in place.
     */
    private final byte[] protocolType = new byte[2];
    protected byte[] protocolVersion = new byte[2];
    private byte[] posID = new byte[8];
    private byte[] timestamp = new byte[12];
    private byte[] flag = new byte[4];
    /**
     * Four ASCII hex digits, such as "000A" for 10 bytes of data.
     */
    private byte[] dataLength = new byte[4];
    private byte[] crc = new byte[4];
    /**
     * A TreeMap, so getBytes and toString emit fields in key order, upper-case names before
     * lower-case ones, whatever order they were added in.
     */
    private final Map<String, byte[]> dataFields = new TreeMap<>();

    private static final String YYMMDDHHMMSS = "yyMMddHHmmss";

    /**
     * Defaults for an outgoing transaction request: protocol 'B', type '1', eight spaces for the
     * POS ID, version "01", the current time, a fixed CRC string, flags "0000" and no data.
     */
    public static CADPacket getInstance() {
        CADPacket packet = new CADPacket();
        packet.setProtocolID('B');
        packet.setActivityInfoMessage('1');
        String space = " ";
        packet.setPosID(StringUtils.repeat(space, 8));
        packet.setProtocolVersion("01");
        packet.setTimestamp(new Date());
        packet.setCRC("A5A5");
        packet.setFlag("0000");
        packet.setDataLength(0);
        return packet;
    }

    /**
     * @return B=CAD protokol
     */
    public char getProtocolID() {
        return (char) protocolType[0];
    }

    /**
     * @param ID B=CAD protokol
     */
    public void setProtocolID(char ID) {
        protocolType[0] = (byte) ID;
    }

    /**
     * @return Identifikace logického kanálu (typu zprávy)
     */
    protected char getActivityInfoMessage() {
        return (char) protocolType[1];
    }

    /**
     * @param AIM '0'=Potvrzení aktivity, '1'=Transakční požadavek, '2'=Transakční odpověď, '3'=Žádost o tisknutelná data, '4'=Odpoveď na žádost o tisknutelná data
     */
    public void setActivityInfoMessage(char AIM) {
        protocolType[1] = (byte) AIM;
    }

    public boolean isActivityConfirmationPacket() {
        return '0' == getActivityInfoMessage();
    }

    public boolean isTransactionRequest() {
        return '1' == getActivityInfoMessage();
    }

    public boolean isTransactionResponse() {
        return '2' == getActivityInfoMessage();
    }

    public boolean isTicketRequest() {
        return '3' == getActivityInfoMessage();
    }

    public boolean isTicketResponse() {
        return '4' == getActivityInfoMessage();
    }

    public String getProtocolVersion() {
        return toString(protocolVersion);
    }

    public void setProtocolVersion(String version) {
        this.protocolVersion = toBytes(version);
    }

    public String getPosID() {
        return toString(posID);
    }

    public void setPosID(String posID) {
        this.posID = toBytes(posID);
    }

    /**
     * @return časová známka, nebo null, pokud ji nelze načíst
     */
    public Date getTimestamp() {
        try {
            return stringToTimestamp(toString(timestamp));
        } catch (ParseException ex) {
            LOG.error("", ex);
        }
        return null;
    }

    public void setTimestamp(Date date) {
        timestamp = toBytes(timestampToString(date));
    }

    /**
     * Flag bits are read from the raw flag bytes. With the default "0000", each byte is the ASCII
     * digit zero, whose bits 0, 2 and 7 are clear, so all three checks start out false.
     */
    public boolean isSignatureRequired() {
        return isBitValueOne(flag[0], 7);
    }

    /**
     * ORs the bit in, after which the byte is no longer an ASCII digit; none of these methods
     * clears a flag bit again.
     */
    public void setIsSignatureRequired() {
        flag[0] |= 0b10000000;
    }

    public boolean isCashRegisterToPrintSlip() {
        return isBitValueOne(flag[0], 2);
    }

    public void setIsCashRegisterToPrintSlip() {
        flag[0] |= 0b00000100;
    }

    public boolean isCashRegisterExplicitConfirmRequired() {
        return isBitValueOne(flag[1], 0);
    }

    public void setIsCashRegisterExplicitConfirmRequired() {
        flag[1] |= 0b00000001;
    }

    /**
     * Replaces the whole array. The bit accessors read bytes 0 and 1, so the flag string needs at
     * least two characters.
     */
    public void setFlag(String flag) {
        this.flag = toBytes(flag);
    }

    /**
     * Reads the header as hex, so "000A" gives 10. Throws NumberFormatException when the header is
     * not hex.
     */
    public int getDataLength() {
        return Integer.parseInt(toString(dataLength), 16);
    }

    public void setDataLength(String dataLength) {
        this.dataLength = toBytes(dataLength);
    }

    /**
     * Writes four upper-case hex digits, so 10 becomes "000A". A length above 65535 gives more
     * digits and therefore a longer header.
     */
    public void setDataLength(int dataLength) {
        this.dataLength = toBytes(String.format("%04X", dataLength));
    }

    /**
     * @return CRC packetu
     */
    public String getCRC() {
        return toString(crc);
    }

    /**
     * @param CRC 4 byty v hex
     */
    public void setCRC(String CRC) {
        this.crc = toBytes(CRC);
    }

    //data fields
    public void addParsedDataFields(Map<String, byte[]> dataFields) {
        this.dataFields.putAll(dataFields);
    }

    /**
     * Replaces any value already stored under the key, then recomputes the length header from all
     * fields.
     */
    public void addDataField(String key, byte[] value) {
        this.dataFields.put(key, value);
        setDataLength(countDataLength());
    }

    public void addDataField(CADParser.FID fid, byte[] value) {
        this.dataFields.put(fid.getName(), value);
        setDataLength(countDataLength());
    }

    public Map<String, byte[]> getDataFields() {
        return dataFields;
    }

    /**
     * Each field counts one separator byte, the key length and the value length. T="00" gives 4
     * and B="1234" gives 6, so 10 in total.
     */
    protected int countDataLength() {
        int sum = 0;
        for (Map.Entry<String, byte[]> entry : dataFields.entrySet()) {
            sum += 1 + entry.getKey().length() + entry.getValue().length;
        }
        return sum;
    }

    //support methodes
    protected static boolean isBitValueOne(byte b, int shift) {
        return ((b >> shift) & 1) == 1;
    }

    /**
     * Creates a new SimpleDateFormat for each call. The 12-character yyMMddHHmmss form fills the
     * 12-byte timestamp field exactly.
     */
    protected static String timestampToString(Date date) {
        DateFormat df = new SimpleDateFormat(YYMMDDHHMMSS);
        return df.format(date);
    }

    protected static Date stringToTimestamp(String date) throws ParseException {
        DateFormat df = new SimpleDateFormat(YYMMDDHHMMSS);
        return df.parse(date);
    }

    //output
    @Override
    public String toString() {
        return "IngenicoPacket{"
                + "protocolType=" + toString(protocolType)
                + ", protocolVersion=" + toString(protocolVersion)
                + ", posID=" + toString(posID)
                + ", timestamp=" + toString(timestamp)
                + ", flag=" + toString(flag)
                + ", dataLength=" + toString(dataLength)
                + ", crc=" + toString(crc)
                + ", dataFields=" + mapToString(dataFields)
                + '}';
    }

    private String mapToString(Map<String, byte[]> map) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator<Map.Entry<String, byte[]>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, byte[]> entry = iter.next();
            sb.append(entry.getKey());
            sb.append('=').append('"');
            sb.append(toString(entry.getValue()));
            sb.append('"');
            if (iter.hasNext()) {
                sb.append(',').append(' ');
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * @return byte array of package
     * @throws IOException IOException
     */
    public byte[] getBytes() throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        os.write(START_OF_TEXT);
        os.write(protocolType);
        os.write(protocolVersion);
        os.write(posID);
        os.write(timestamp);
        os.write(flag);
        os.write(dataLength);
        os.write(crc);
        for (Map.Entry<String, byte[]> entry : dataFields.entrySet()) {
            os.write(FIELD_SEPARATOR);
            os.write(toBytes(entry.getKey()));
            os.write(entry.getValue());
        }
        os.write(END_OF_TEXT);
        return os.toByteArray();
    }

    /**
     * Each byte becomes two upper-case hex digits and a space, so START_OF_TEXT prints as "02 "
     * and the result ends with a space.
     */
    public String getBytesInHex() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (byte b : getBytes()) {
            sb.append(String.format("%02X ", b));
        }
        return sb.toString();
    }

    //utils
    protected static String toString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return new String(bytes, CHARSET);
    }

    protected static byte[] toBytes(String string) {
        if (string == null) {
            return null;
        }
        return string.getBytes(CHARSET);
    }

}
