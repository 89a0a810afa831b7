/*
 * Turns the calls of ECRDll.INSTANCE into Java methods: strings go out as NUL-terminated Cp1250
 * bytes through fromString and come back from fixed 256-byte buffers through asString. ECRTool
 * keeps no fields of its own, so the settings written by the constructors and the last error code
 * are held behind ECRDll.INSTANCE and read back from there. Many native calls signal failure with
 * a zero or negative return. After such a return, throwError reads errorCode, skips codes 101 and
 * 304, and throws ECRItemIndexWrongException for 221 and 391 or ECRException for any other code,
 * with errorText appended. Some methods also call checkForError afterwards, so a pending code
 * fails them even when the call returned success.
 */
package cz.talretro.elcom;

import java.io.UnsupportedEncodingException;

public class ECRTool
{
    public static final String ECR_TYPE = "ECR_TYPE";
    public static final String ECR_FISCAL = "FISCAL";
    public static final String ECR_NUMBER = "ECR_NUMBER";
    public static final String ECR_LANGUAGE = "LANGUAGE";
    public static final String COM_PORT = "COM_PORT";
    public static final String COM_BAUD = "COM_BAUD";
    /**
     * Charset used in both directions, by fromString for every string sent and by asString for
     * every buffer read back.
     */
    public static final String ENCODING = "Cp1250";

    /**
     * Number format and COM_YN are set for every instance. The fiscal flag and language are
     * written only when isFiscal is true: "CZ" is matched in any case, and any other country, null
     * included, gets 1051.
     */
    public ECRTool(boolean isFiscal, String country) throws ECRException
    {
        configSet("Separator", ",");
        configSet("Decimal", ".");
        configSet("COM_YN", "1");


        if (isFiscal)
        {
            configSet(ECR_FISCAL, "1");

            if ("CZ".equalsIgnoreCase(country))
            {
                configSet(ECR_LANGUAGE, "1029");
            }
            else
            {
                configSet(ECR_LANGUAGE, "1051");
            }
        }
    }

    public ECRTool(String type, String number, String port, boolean isFiscal, String country) throws ECRException
    {
        // Delegation runs first, so the common settings are in place before type, number and port
        // are written; this constructor always fixes the baud rate at 38400.
        this(isFiscal, country);

        configSet(ECR_TYPE, type);
        configSet(ECR_NUMBER, number);
        configSet(COM_PORT, port);
        configSet(COM_BAUD, "38400");
    }

    /**
     * The native ECR library is 32-bit, so it can be loaded only into a 32-bit Java.
     */
    public static void checkRequiredJavaArchitecture() throws ECRException
    {
        // If the property is absent, the comparison with null also fails, so an unknown data model
        // is rejected too.
        if (!"32".equals(System.getProperty("sun.arch.data.model")))
        {
            throw new ECRException("ECR requires 32-bit Java, running " + System.getProperty("sun.arch.data.model") + "-bit");
        }
    }

    /**
     * Reads the pending code itself rather than taking one, so the result reflects whatever the
     * library reports at the moment it is called.
     */
    private void throwError(String msg) throws ECRException
    {
        int errorCode = errorCode();

        switch(errorCode)
        {
            // Returning lets the caller carry on as if the call had succeeded; for example, the
            // constructor then goes on to the next configSet.
            case 101: case 304:
                // to be ignored 
                return;

            case 221: case 391:
                throw new ECRItemIndexWrongException(msg + ": " + errorText(errorCode));

            // Any other code ends up here, 0 included, and errorText is queried with that same
            // code for the message.
            default:
                throw new ECRException(msg + ": " + errorText(errorCode));
        }
    }

    /**
     * Used where the native return value was not treated as failure; a zero code means no
     * exception.
     */
    private void checkForError(String msg) throws ECRException
    {
        int errorCode = errorCode();

        if (errorCode != 0)
        {
            throwError(msg);
        }
    }

    private byte[] fromString(String str) throws ECRException
    {
        try
        {
            // The appended NUL terminates the string for the native side, so "AB" is sent as the
            // three bytes A, B, 0. A null str becomes the text "null" through Java concatenation.
            str = str + '\0';
            return str.getBytes(ENCODING);
        }
        catch(UnsupportedEncodingException e)
        {
            throw new ECRException(e);
        }
    }

    private String asString(byte[] msg) throws ECRException
    {
        // Starts at the full length, so a buffer with no NUL is decoded whole; for the bytes A, B,
        // 0, C the loop stops at 2 and yields "AB".
        int pos = msg.length;

        for (int i = 0; i < msg.length; i++)
        {
            if (msg[i] == '\0')
            {
                pos = i;
                break;
            }
        }
        
        try
        {
            return new String(msg, 0, pos, ENCODING);
        }
        catch(UnsupportedEncodingException e)
        {
            throw new ECRException(e);
        }
    }

    public int typeCount()
    {
        return ECRDll.INSTANCE.ECR_TypeCount();
    }

    public String typeGet(int type) throws ECRException
    {
        // Each getter passes a fixed 256-byte buffer and its length, so the library can fill at
        // most 256 bytes; the native return value is not inspected.
        byte[] msg = new byte[256];
        ECRDll.INSTANCE.ECR_TypeGet(type, msg, msg.length);

        return asString(msg);
    }

    public int ECR_GetPluMaxCount(String f_ecr) throws ECRException
    {
        // A negative result signals failure. If throwError meets an ignored code, the negative
        // value, for example -1, is returned to the caller unchanged.
        int result = ECRDll.INSTANCE.ECR_GetPluMaxCount(fromString(f_ecr));

        if (result < 0)
        {
            throwError("Error getting PLU max count for '" + f_ecr + "'");
        }

        return result;
    }

    public void configSet(String m_item, String m_var) throws ECRException
    {
        // Zero means the setting was refused, which throws unless the pending code is one of the
        // ignored ones.
        if (ECRDll.INSTANCE.ECR_ConfigSet(fromString(m_item), fromString(m_var)) == 0)
        {
            throwError("Error Setting " + m_item + " to '" + m_var + "'");
        }
    }

    public String configGet(String m_item) throws ECRException
    {
        byte[] msg = new byte[256];
        ECRDll.INSTANCE.ECR_ConfigGet(fromString(m_item), msg, msg.length);

        return asString(msg);
    }

    void clear()
    {
        ECRDll.INSTANCE.ECR_Clear();
    }

    public boolean actionCorrect(String m_ect, String m_action) throws ECRException
    {
        // A zero result is ambiguous: checkForError throws only for a pending code that is not
        // ignored, and otherwise the action is reported as not allowed.
        if (ECRDll.INSTANCE.ECR_ActionCorrect(fromString(m_ect), fromString(m_action)) == 0)
        {
            checkForError("Can't detect if action allowed");

            return false;
        }
        else
        {
            return true;
        }
    }

    public void action(String m_action, ECR.CLOSE_TYPE closeType) throws ECRException
    {
        // The call is checked twice: a zero result goes through throwError, and afterwards
        // checkForError still throws for a pending code even after a non-zero result.
        if (ECRDll.INSTANCE.ECR_Action(fromString(m_action), closeType.getCode()) == 0)
        {
            throwError("Error calling action " + m_action);
        }

        checkForError("Can't close");
    }

    public void open() throws ECRException
    {
        if (ECRDll.INSTANCE.ECR_Open() == 0)
        {
            throwError("Can't open");
        }
    }

    public boolean openCorrect(String m_ecr, String m_com) throws ECRException
    {
        // No error code is consulted, so a failure and a negative answer both come out as false.
        if (ECRDll.INSTANCE.ECR_OpenCorrect(fromString(m_ecr), fromString(m_com)) == 0)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    public void close() throws ECRException
    {
        // ECR_Close yields no result, so success is judged only by the pending error code.
        ECRDll.INSTANCE.ECR_Close();
        checkForError("Can't close");
    }

    public void abort()
    {
        ECRDll.INSTANCE.ECR_Abort();
    }

    public void send() throws ECRException
    {
        // Same double check as action: the return value first, then any pending code.
        if (ECRDll.INSTANCE.ECR_Send() == 0)
        {
            throwError("Can't send");
        }

        checkForError("Can't send");
    }

    public void update() throws ECRException
    {
        // Only the return value is checked; a pending code after a non-zero result is not looked
        // at.
        if (ECRDll.INSTANCE.ECR_Update() == 0)
        {
            throwError("Can't update");
        }
    }

    public boolean receive() throws ECRException
    {
        if (ECRDll.INSTANCE.ECR_Receive() == 0)
        {
            // no error code set: nothing was received
            if (errorCode() == 0)
            {
                return false;
            }
            // Reached only with a non-zero code. For an ignored code such as 101, throwError
            // returns and the method goes on to report true.
            throwError("Can't receive data");
        }

        return true;
    }

    public void headRemoveAll()
    {
        ECRDll.INSTANCE.ECR_HeadRemoveAll();
    }

    public void headAdd(String m_item) throws ECRException
    {
        // The native result is not read, so no error check follows this or the other head and data
        // add and set calls.
        ECRDll.INSTANCE.ECR_HeadAdd(fromString(m_item));
    }

    public String headGet(int m_index) throws ECRException
    {
        byte[] msg = new byte[256];
        ECRDll.INSTANCE.ECR_HeadGet(m_index, msg, msg.length);

        return asString(msg);
    }

    public int headCount()
    {
        return ECRDll.INSTANCE.ECR_HeadCount();
    }

    public void dataRemoveAll()
    {
        ECRDll.INSTANCE.ECR_DataRemoveAll();
    }

    public void dataHeadSet(String m_head, String m_var) throws ECRException
    {
        ECRDll.INSTANCE.ECR_DataHeadSet(fromString(m_head), fromString(m_var));
    }

    public String dataHeadGet(String m_head) throws ECRException
    {
        byte[] msg = new byte[256];
        ECRDll.INSTANCE.ECR_DataHeadGet(fromString(m_head), msg, msg.length);
        
        return asString(msg);
    }

    public void dataAdd(String m_var) throws ECRException
    {
        ECRDll.INSTANCE.ECR_DataAdd(fromString(m_var));
    }

    public String dataGet(int m_index) throws ECRException
    {
        byte[] msg = new byte[256];
        ECRDll.INSTANCE.ECR_DataGet(m_index, msg, msg.length);
        
        return asString(msg);
    }

    public int dataCount()
    {
        return ECRDll.INSTANCE.ECR_DataCount();
    }

    /**
     * The pending code that throwError, checkForError and receive branch on.
     */
    public int errorCode()
    {
        return ECRDll.INSTANCE.ECR_ErrorCode();
    }

    public int errorLevel()
    {
        return ECRDll.INSTANCE.ECR_ErrorLevel();
    }

    public String errorText(int error) throws ECRException
    {
        byte[] msg = new byte[256];
        ECRDll.INSTANCE.ECR_ErrorText(msg, msg.length, error);
        
        return asString(msg);
    }

    public void errorWrite(int error)
    {
        ECRDll.INSTANCE.ECR_ErrorWrite(error);
    }

    public void deleteLog()
    {
        ECRDll.INSTANCE.ECR_DeleteLog();
    }

    public boolean typePluCorrect(String m_ecr, String m_Pluid, String m_ean) throws ECRException
    {
        if (ECRDll.INSTANCE.ECR_TypePluCorrect(fromString(m_ecr), fromString(m_Pluid), fromString(m_ean)) == 0)
        {
            // With an empty message, a pending error gives exception text that starts with ": "
            // followed by errorText.
            checkForError("");
            return false;
        }
        else
        {
            return true;
        }
    }

    public void autoDetect() throws ECRException
{
    // Only the return value is checked, with ignored codes passing silently.
    if (ECRDll.INSTANCE.ECR_AutoDetect() == 0)
    {
        throwError("Can't autodetect");
    }
}

    public void indexFieldSet(String m_from, String m_to) throws ECRException
    {
        // The return value is not read; only the pending error code decides whether this throws.
        ECRDll.INSTANCE.ECR_IndexFieldSet(fromString(m_from), fromString(m_to));

        checkForError("");
    }

    public void indexFieldRemoveAll()
    {
        ECRDll.INSTANCE.ECR_IndexFieldRemoveAll();
    }

    public String getIndex() throws ECRException
    {
        byte[] msg = new byte[256];

        // As in typeGet, the text is cut at the first NUL in the 256-byte buffer.
        ECRDll.INSTANCE.ECR_GetIndex(msg, msg.length);
        return asString(msg);
    }
}
