package cz.talretro.rxtx;

/**
 * Object for POS settings. Class for holding configuration settings for some POS features
 * like cash register, user display, card acceptance etc.
 * 
 */
public class PosSettings {

    /**
     * Port name for user display.
     */
    private String userDisplayPort;

    /**
     * Type of user display.
     */
    private String userDisplayType;

    /**
     * Port name for card acceptance device.
     */
    private String cardAcceptanceDevicePort;

    /**
     * Type of card acceptance device.
     */
    private String cardAcceptanceDeviceType;

    /**
     * Port name for cash register.
     */
    private String cashRegisterPort;

    /**
     * Type of cash register.
     */
    private String cashRegisterType;

    /**
     * Cash register numer.
     */
    private String cashRegisterNumber;

    /**
     * If cash register is fiscal.
     */
    private Boolean cashRegisterFiscal;

    /**
     * Cash register country setting.
     */
    private String cashRegisterCountry;

    /**
     * Cash register test option.
     */
    private Boolean cashRegisterTest;


    /**
     * Every field starts as null and the setters store whatever they are given without any checks,
     * so null or empty port and type values reach callers unchanged.
     */
    public String getUserDisplayPort() {
        return userDisplayPort;
    }

    public void setUserDisplayPort(String userDisplayPort) {
        this.userDisplayPort = userDisplayPort;
    }

    public String getCardAcceptanceDevicePort() {
        return cardAcceptanceDevicePort;
    }

    public void setCardAcceptanceDevicePort(String cardAcceptanceDevicePort) {
        this.cardAcceptanceDevicePort = cardAcceptanceDevicePort;
    }

    public String getCardAcceptanceDeviceType() {
        return cardAcceptanceDeviceType;
    }

    public void setCardAcceptanceDeviceType(String cardAcceptanceDeviceType) {
        this.cardAcceptanceDeviceType = cardAcceptanceDeviceType;
    }

    public String getUserDisplayType() {
        return userDisplayType;
    }

    public void setUserDisplayType(String userDisplayType) {
        this.userDisplayType = userDisplayType;
    }

    public String getCashRegisterPort() {
        return cashRegisterPort;
    }

    public void setCashRegisterPort(String cashRegisterPort) {
        this.cashRegisterPort = cashRegisterPort;
    }

    public String getCashRegisterType() {
        return cashRegisterType;
    }

    public void setCashRegisterType(String cashRegisterType) {
        this.cashRegisterType = cashRegisterType;
    }

    /**
     * The number is kept as text, so leading zeros and non-digit characters are preserved as
     * entered.
     */
    public String getCashRegisterNumber() {
        return cashRegisterNumber;
    }

    public void setCashRegisterNumber(String cashRegisterNumber) {
        this.cashRegisterNumber = cashRegisterNumber;
    }

    /**
     * Returns the wrapper, which is null until set; unboxing it directly, as in if
     * (isCashRegisterFiscal()), throws NullPointerException.
     */
    public Boolean isCashRegisterFiscal() {
        return cashRegisterFiscal;
    }

    public void setCashRegisterFiscal(Boolean cashRegisterFiscal) {
        this.cashRegisterFiscal = cashRegisterFiscal;
    }

    public String getCashRegisterCountry() {
        return cashRegisterCountry;
    }

    public void setCashRegisterCountry(String cashRegisterCountry) {
        this.cashRegisterCountry = cashRegisterCountry;
    }

    /**
     * Also null until set, so check it for null before unboxing.
     */
    public Boolean isCashRegisterTest() {
        return cashRegisterTest;
    }

    public void setCashRegisterTest(Boolean cashRegisterTest) {
        this.cashRegisterTest = cashRegisterTest;
    }


}
