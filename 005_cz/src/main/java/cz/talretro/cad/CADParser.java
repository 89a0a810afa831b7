/*
 * Turns bytes received from the terminal into a CADPacket. parseResponse cuts out the bytes
 * between START_OF_TEXT and END_OF_TEXT, and parsePacket reads the 36-byte header at fixed
 * offsets. The remainder is split on FIELD_SEPARATOR into tokens whose first character names the
 * field.
 */
package cz.talretro.cad;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

public class CADParser {

    /**
     * Names used as data-field keys. Each is a single distinct character, so at most one can
     * prefix a token.
     */
    enum FID {
        B("B"), C("C"), D("D"), E("E"), F("F"), I("I"), J("J"), P("P"), R("R"), S("S"), T("T"), g("g"), i("i"), l("l"), m("m");

        private String name;

        FID(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }
    }

    /**
     * If START_OF_TEXT is absent, indexOf gives -1 and copying starts at index 0. Only the first
     * END_OF_TEXT is used.
     */
    public CADPacket parseResponse(byte[] in) throws ParseException {
        int iStart = ArrayUtils.indexOf(in, CADPacket.START_OF_TEXT) + 1;
        int iEnd = ArrayUtils.indexOf(in, CADPacket.END_OF_TEXT);
        byte[] packet = Arrays.copyOfRange(in, iStart, iEnd);
        return parsePacket(packet);
    }

    protected CADPacket parsePacket(byte[] in) throws ParseException {
        try {
            final CADPacket packet = new CADPacket();
            packet.setProtocolID((char) in[0]);
            packet.setActivityInfoMessage((char) in[1]);
            packet.setProtocolVersion(CADPacket.toString(Arrays.copyOfRange(in, 2, 4)));
            packet.setPosID(CADPacket.toString(Arrays.copyOfRange(in, 4, 12)));
            // The timestamp is parsed and then formatted again, so a bad value throws
            // ParseException to the caller.
            packet.setTimestamp(CADPacket.stringToTimestamp(CADPacket.toString(Arrays.copyOfRange(in, 12, 24))));
            packet.setFlag(CADPacket.toString(Arrays.copyOfRange(in, 24, 28)));
            packet.setDataLength(CADPacket.toString(Arrays.copyOfRange(in, 28, 32)));
            packet.setCRC(CADPacket.toString(Arrays.copyOfRange(in, 32, 36)));
            // Added through addParsedDataFields, so the data-length header keeps the value read
            // from offsets 28 to 32.
            packet.addParsedDataFields(parseDataFields(Arrays.copyOfRange(in, 36, in.length)));
            return packet;
        } catch (ParseException ex) {
            throw ex;
        }
    }

    /**
     * Tokens whose first character is not a FID name are dropped, and a repeated name keeps the
     * last value. For example, "B1234" stores key "B" with the bytes "1234".
     */
    protected Map<String, byte[]> parseDataFields(byte[] dataFields) {
        Map<String, byte[]> map = new HashMap<>();
        List<byte[]> tokens = parseDataFieldsTokens(dataFields);
        for (byte[] token : tokens) {
            String field = CADPacket.toString(token);
            for (FID fid : FID.values()) {
                String name = fid.getName();
                if (field.startsWith(name)) {
                    map.put(name, Arrays.copyOfRange(token, name.length(), field.length()));
                }
            }
        }
        return map;
    }

    /**
     * Expects the data to begin with a separator, which is why index 0 is skipped. For FS T 0 0 FS
     * B 1 2, the separator at index 4 yields "T00" and the last byte at index 7 yields "B12". Data
     * of zero or one byte yields no tokens.
     */
    protected List<byte[]> parseDataFieldsTokens(byte[] dataFields) {
        List<byte[]> list = new ArrayList<>();
        int idxFS = 0;
        for (int i = 0; i < dataFields.length; i++) {
            byte b = dataFields[i];
            boolean isLast = i == dataFields.length - 1;
            if (i != 0 && (b == CADPacket.FIELD_SEPARATOR || isLast)) {
                int from = idxFS + 1;
                int to = isLast ? i + 1 : i;
                byte[] field = Arrays.copyOfRange(dataFields, from, to);
                list.add(field);
                idxFS = i;
            }
        }
        return list;
    }

}
