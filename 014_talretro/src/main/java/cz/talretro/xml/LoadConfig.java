/*
 * Holds the settings of one load run as plain mutable fields: server address, company and login,
 * file directory, rename and log settings, default messages, free parameters and the list of
 * actions. Each field is set and read through its own accessor pair, with no validation. Only two
 * getters add logic: getRenameSuffix turns a missing suffix into an empty string, and getActions
 * replaces a null list with an empty one, so callers can iterate and append without a null test.
 */
package cz.talretro.xml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Load configuration of the XML tool, read by XStream from a file like:
 *
 * <pre>
 * &lt;config&gt;
 *   &lt;host&gt;localhost&lt;/host&gt;&lt;port&gt;5434&lt;/port&gt;&lt;company&gt;demo&lt;/company&gt;
 *   &lt;username&gt;...&lt;/username&gt;&lt;password&gt;...&lt;/password&gt;
 *   &lt;action id="faktury" method="PUT"&gt;&lt;url&gt;/faktura-vydana.xml&lt;/url&gt;&lt;mask&gt;.*\.xml&lt;/mask&gt;&lt;/action&gt;
 * &lt;/config&gt;
 * </pre>
 *
 * Actions sit directly under the config element. Message and rename settings here apply to every
 * action that does not give its own.
 */
public class LoadConfig {

    private String host;

    /**
     * Kept as the text given in the file; nothing here parses it or checks that it is a number.
     */
    private String port;

    private String company;

    private String username;

    private String password;

    private String directory;

    private String renameDir;

    private String renamePrefix;

    private String renameSuffix;

    /**
     * Boxed so that a missing element stays null and differs from false; unlike
     * Action.getNoHeader, the getter returns that null unchanged, so unboxing it directly throws
     * NullPointerException.
     */
    private Boolean renameOnFailure;

    private String logDir;

    /**
     * Boxed like renameOnFailure: null when the element is absent, and the getter passes the null
     * on.
     */
    private Boolean showProgress;

    private Boolean sendErrors;

    private String requiredMessage;

    private String successMessage;

    private String failMessage;

    /**
     * Has no default instance, unlike actions: it stays null unless the file or setParams supplies
     * a map, so callers must test for null.
     */
    private Map<String, String> params;

    /**
     * Starts as an empty list, but setActions(null) can also leave it null; getActions repairs
     * that case.
     */
    private List<Action> actions = new ArrayList<>();

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public String getRenameDir() {
        return renameDir;
    }

    public void setRenameDir(String renameDir) {
        this.renameDir = renameDir;
    }

    public String getRenamePrefix() {
        return renamePrefix;
    }

    public void setRenamePrefix(String renamePrefix) {
        this.renamePrefix = renamePrefix;
    }

    /**
     * Not given means no suffix.
     */
    public String getRenameSuffix() {
        // Only the getter substitutes the empty string; the field itself stays null, so after
        // setRenameSuffix(null) the getter again returns "".
        return renameSuffix != null ? renameSuffix : "";
    }

    public void setRenameSuffix(String renameSuffix) {
        this.renameSuffix = renameSuffix;
    }

    public Boolean getRenameOnFailure() {
        return renameOnFailure;
    }

    public void setRenameOnFailure(Boolean renameOnFailure) {
        this.renameOnFailure = renameOnFailure;
    }

    public String getLogDir() {
        return logDir;
    }

    public void setLogDir(String logDir) {
        this.logDir = logDir;
    }

    public Boolean getShowProgress() {
        return showProgress;
    }

    public void setShowProgress(Boolean showProgress) {
        this.showProgress = showProgress;
    }

    public Boolean getSendErrors() {
        return sendErrors;
    }

    public void setSendErrors(Boolean sendErrors) {
        this.sendErrors = sendErrors;
    }

    public String getRequiredMessage() {
        return requiredMessage;
    }

    public void setRequiredMessage(String requiredMessage) {
        this.requiredMessage = requiredMessage;
    }

    public String getSuccessMessage() {
        return successMessage;
    }

    public void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * XStream leaves the list null when the file has no action.
     */
    public List<Action> getActions() {
        // The new list is stored in the field rather than only returned, so actions a caller adds
        // to the returned list remain part of this config.
        if (actions == null) {
            actions = new ArrayList<>();
        }
        return actions;
    }

    public void setActions(List<Action> actions) {
        // Keeps the caller's list object without copying it, so later changes to that list show
        // through getActions.
        this.actions = actions;
    }
}
