package cz.talretro.xml;

/**
 * One action of a load configuration (see LoadConfig): which files to send to which URL of the
 * company, and how to convert them first. Read from the config file by XStream; id and method are
 * attributes of the action element, the rest are child elements.
 */
public class Action {

    /**
     * HTTP method of the action. No method means PUT.
     */
    public enum Method {
        GET, PUT, POST
    }

    private String id;

    private Method method;

    private String url;

    private String directory;

    private String mask;

    private String contentType;

    private String csv2xml;

    private String delimeter;

    private String encoding;

    private Boolean noHeader;

    private String xslt;

    private String log;

    private Boolean renameOnFailure;

    private String requiredMessage;

    private String successMessage;

    private String failMessage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Row element name when the files are CSV to be converted to XML; null for XML files.
     */
    public String getCsv2xml() {
        return csv2xml;
    }

    public void setCsv2xml(String csv2xml) {
        this.csv2xml = csv2xml;
    }

    public String getDelimeter() {
        return delimeter;
    }

    public void setDelimeter(String delimeter) {
        this.delimeter = delimeter;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * True when the CSV files have no header line; not given means they have one.
     */
    public Boolean getNoHeader() {
        return noHeader != null && noHeader;
    }

    public void setNoHeader(Boolean noHeader) {
        this.noHeader = noHeader;
    }

    public String getXslt() {
        return xslt;
    }

    public void setXslt(String xslt) {
        this.xslt = xslt;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public Boolean getRenameOnFailure() {
        return renameOnFailure;
    }

    public void setRenameOnFailure(Boolean renameOnFailure) {
        this.renameOnFailure = renameOnFailure;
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
}
