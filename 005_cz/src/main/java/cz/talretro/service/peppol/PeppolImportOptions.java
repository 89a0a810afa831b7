/*
 * Mutable holder of settings for a Peppol import: two code strings that stay null until set, and
 * three boolean flags. All three flags start as true, so a caller only needs setters to turn them
 * off.
 */
package cz.talretro.service.peppol;

/**
 * Options for Peppol import.
 */
public class PeppolImportOptions {

    /**
     * Null until setTypUcOpKod is called; no default value is applied here.
     */
    private String typUcOpKod;
    /**
     * Also null until set, just like typUcOpKod.
     */
    private String skladKod;
    /**
     * Initialised to true, so a fresh instance reports isCheckDuplicate() as true until it is set
     * to false.
     */
    private boolean checkDuplicate = true;
    private boolean createCompany = true;
    private boolean createBankAccount = true;

    public String getTypUcOpKod() {
        return typUcOpKod;
    }

    public void setTypUcOpKod(String typUcOpKod) {
        this.typUcOpKod = typUcOpKod;
    }

    public String getSkladKod() {
        return skladKod;
    }

    public void setSkladKod(String skladKod) {
        this.skladKod = skladKod;
    }

    public boolean isCheckDuplicate() {
        return checkDuplicate;
    }

    public void setCheckDuplicate(boolean checkDuplicate) {
        this.checkDuplicate = checkDuplicate;
    }

    public boolean isCreateCompany() {
        return createCompany;
    }

    public void setCreateCompany(boolean createCompany) {
        this.createCompany = createCompany;
    }

    public boolean isCreateBankAccount() {
        return createBankAccount;
    }

    public void setCreateBankAccount(boolean createBankAccount) {
        this.createBankAccount = createBankAccount;
    }
}
