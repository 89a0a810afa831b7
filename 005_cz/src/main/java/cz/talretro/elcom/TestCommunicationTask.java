/*
 * Runs as a WSRunnableTask that opens the cash register configured by PosInitializer and reads its
 * device info, which the caller gets from getDeviceInfo once the run has finished.
 */
package cz.talretro.elcom;

import cz.talretro.config.WSBundle;
import cz.talretro.rxtx.PosInitializer;
import cz.talretro.service.WSBusinessException;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSStringUtils;

/**
 * Úloha, která otestuje komunikaci s hardwarovou prodejní kasou 
 * a načte z ní informace o zařízení.
 */
public class TestCommunicationTask extends WSRunnableTask {

    private String deviceInfo;

    public TestCommunicationTask() {
        String msg = WSBundle.getDefaultBundle().getMessageTitle("ecrTest", "Probíhá test komunikace s hardwarovou kasou");
        setMessage(msg);
    }

    @Override
    public void processRun() throws Throwable {

        try {
            EcrElcom ecr = PosInitializer.createCashRegister();
            // A blank reply is stored as null, so null means the register gave no usable info.
            deviceInfo = WSStringUtils.trimToNull(ecr.getDeviceInfo());
            
        } catch (EcrException e) {
            // Register errors are rewrapped as business errors, so callers catch a single
            // exception type.
            throw new WSBusinessException(e);
        }
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }
}
