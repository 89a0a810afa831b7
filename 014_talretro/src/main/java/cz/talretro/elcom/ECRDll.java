package cz.talretro.elcom;

import com.sun.jna.Library;
import com.sun.jna.Native;

/**
 * Binding of the native ECR library (Windows only) that drives the cash desks. Strings go in as
 * NUL-terminated Cp1250 bytes and texts come back in the given buffers (see ECRTool); most calls
 * return 0 on failure. The library is loaded on first use.
 */
public interface ECRDll extends Library {

    ECRDll INSTANCE = Native.load("ECR", ECRDll.class);

    int ECR_TypeCount();

    void ECR_TypeGet(int type, byte[] msg, int length);

    int ECR_GetPluMaxCount(byte[] ecr);

    int ECR_ConfigSet(byte[] item, byte[] value);

    void ECR_ConfigGet(byte[] item, byte[] msg, int length);

    void ECR_Clear();

    int ECR_ActionCorrect(byte[] ecr, byte[] action);

    int ECR_Action(byte[] action, int closeType);

    int ECR_Open();

    int ECR_OpenCorrect(byte[] ecr, byte[] com);

    void ECR_Close();

    void ECR_Abort();

    int ECR_Send();

    int ECR_Update();

    int ECR_Receive();

    void ECR_HeadRemoveAll();

    void ECR_HeadAdd(byte[] item);

    void ECR_HeadGet(int index, byte[] msg, int length);

    int ECR_HeadCount();

    void ECR_DataRemoveAll();

    void ECR_DataHeadSet(byte[] head, byte[] value);

    void ECR_DataHeadGet(byte[] head, byte[] msg, int length);

    void ECR_DataAdd(byte[] value);

    void ECR_DataGet(int index, byte[] msg, int length);

    int ECR_DataCount();

    int ECR_ErrorCode();

    int ECR_ErrorLevel();

    void ECR_ErrorText(byte[] msg, int length, int error);

    void ECR_ErrorWrite(int error);

    void ECR_DeleteLog();

    int ECR_TypePluCorrect(byte[] ecr, byte[] pluId, byte[] ean);

    int ECR_AutoDetect();

    void ECR_IndexFieldSet(byte[] from, byte[] to);

    void ECR_IndexFieldRemoveAll();

    void ECR_GetIndex(byte[] msg, int length);
}
