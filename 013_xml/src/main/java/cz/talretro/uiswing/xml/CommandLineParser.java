/*
 * Parses the command line of a data-conversion tool and runs one of three kinds of work. The first
 * is cash register commands, whose options are only registered on Windows. The second loads an XML
 * config of HTTP actions that upload local files (PUT/POST) or download results (GET) from an
 * HTTPS server. The third is a file pipeline that reads XML, JSON, CSV, DBF, XLS or XLSX into an
 * XML stream, can apply XSLT, deduplication and splitting, and writes the result to a file or to
 * standard output. The static OPTIONS table is built once at class load and serves both parsing
 * and help output; parseCommandLine fills the encoding and delimeter fields before the CSV/DBF
 * readers and writers read them. Callers construct an instance, call parseCommandLine and then
 * check isNeedsHelp, which createParser does before ending the process; many failure paths end the
 * JVM through exit with a distinct code instead of throwing.
 */
package cz.talretro.uiswing.xml;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import cz.cymebex.fixopia.Fixopia;
import cz.cymebex.fixopia.FixopiaIdentifier;
import cz.cymebex.svninfo.SVNInfo;
import cz.cymebex.svninfo.VersionInfo;
import cz.talretro.elcom.ECR;
import cz.talretro.elcom.ECRTool;
import cz.talretro.elcom.EcrException;
import cz.talretro.io.ByteArrayIfExceedFileOutputStream;
import cz.talretro.service.WSBusinessException;
import cz.talretro.stapler.export.xml2csv.XMLParamsParser;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.xml.Action;
import cz.talretro.xml.LoadConfig;
import cz.talretro.xml.SingleValueEnumConverter;
import cz.talretro.xml.XSLTool;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.bind.DatatypeConverter;
import javax.xml.stream.XMLStreamException;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionGroup;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.Parser;
import org.apache.commons.cli.PosixParser;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Instance state covers a single parse: the help flag, the CSV/DBF encoding and delimiter, and the
 * version string printed in banners and per-file logs. The option table, loadFile,
 * fixArgumentsInUrl and the help printers are static.
 */
public class CommandLineParser {

    private static final Logger LOG = LoggerFactory.getLogger(CommandLineParser.class);

    /**
     * Filled only by the static initializer below; parseCommandLine parses against it and
     * printHelp prints it, so an option is accepted only if it is registered there.
     */
    public static final Options OPTIONS = new Options();

    /**
     * Constants declared as char are registered through String.valueOf and checked through
     * CommandLine's char overloads, while the String constants below are used directly as the
     * short option name.
     */
    public static final char OPT_HELP = 'h';

    public static final char OPT_USAGE = 'u';

    public static final char OPT_XSLT = 't';

    public static final char OPT_DEDUPLICATE = 'r';

    public static final char OPT_DELIMETER = 'd';

    public static final char OPT_CSV_NO_HEADER = 'n';

    public static final char OPT_ENCODING = 'e';

    public static final char OPT_EVIDENCE = 'm';

    public static final char OPT_PARAMS = 'p';

    public static final char OPT_ID = 'i';

    public static final char OPT_LOAD = 'l';

    public static final char OPT_FILE = 'f';

    public static final String OPT_SPLIT = "split";

    public static final char OPT_FROM_XML = 'x';

    public static final char OPT_TO_XML = 'o';

    public static final char OPT_FROM_JSON = 'j';

    public static final String OPT_FROM_XLS = "fromxls";

    public static final String OPT_FROM_XLSX = "fromxlsx";

    public static final String OPT_TO_XLS = "toxls";

    public static final String OPT_TO_XLSX = "toxlsx";

    public static final char OPT_FROM_CSV = 'c';

    public static final char OPT_TO_CSV = 's';

    public static final char OPT_FROM_DBF = 'b';

    public static final char OPT_TO_DBF = 'a';

    /**
     * This and the following cash register options are added to OPTIONS only when isWindows is
     * true, so on other systems the parser does not recognize them and parsing ends in a
     * ParseException.
     */
    public static final String OPT_CASH = "cash";

    public static final String OPT_LANG = "lang";

    public static final String OPT_CASH_NUMBER = "cn";

    public static final String OPT_CASH_PORT = "cp";

    public static final String OPT_CASH_LIST = "cl";

    public static final String OPT_CASH_NO_VAT = "cnv";

    public static final String OPT_CASH_SK = "cashsk";

    public static final String OPT_CASH_CZ = "cashcz";

    public static final String OPT_STORE_PLU = "splu";

    public static final String OPT_STORE_TAX = "stax";

    public static final String OPT_STORE_DPT = "sdpt";

    public static final String OPT_LOAD_PLU = "lplu";

    public static final String OPT_CASH_CLOSE = "cc";

    public static final String OPT_CASH_JOURNAL = "cj";

    public static final String OPT_CASH_DETECT = "cd";

    public static final String OPT_CASH_READ_HEADER = "rh";

    public static final String OPT_CASH_READ_VALUES = "rv";

    public static final String OPT_TEST_ACTION_CSV = "ctc";

    public static final String OPT_TEST_MODE = "t";

    public static final String OPT_MEMO = "memo";

    static {
        // Options in one OptionGroup exclude each other: Commons CLI rejects a command line that
        // uses two members of the same group with a ParseException. This group holds both help
        // switches and, further down, the no-header switch.
        OptionGroup group = new OptionGroup();
        group.addOption(new Option(String.valueOf(OPT_USAGE), "help", false, ""));
        group.addOption(new Option(String.valueOf(OPT_HELP), "usage", false, ""));
        // Options built with hasArg true take the next token as their value, which is read later
        // with getOptionValue.
        OPTIONS.addOption(new Option(String.valueOf(OPT_LOAD), "load", true, "Load files and import"));
        OPTIONS.addOption(new Option(String.valueOf(OPT_LOAD), "load", true, "Load files and import"));
        OPTIONS.addOption(new Option(String.valueOf(OPT_PARAMS), "params", true, "Optional parametres for XSLT or LOAD"));
        // The id value is compared case-insensitively with each action's id in loadAndRunActions,
        // and GET actions run only when selected this way.
        OPTIONS.addOption(new Option(String.valueOf(OPT_ID), "id", true, "Run only import with id (must be combined with 'load')"));
        // The file value names the target of a GET action's download; loadAndRunActions prefers it
        // over the to-xml value and falls back to standard output when neither is given.
        OPTIONS.addOption(new Option(String.valueOf(OPT_FILE), "file", true,
                "Write result to this file (must be combined with 'load')"));

        // Because no-header shares the group with help and usage, giving -n together with -h or -u
        // is rejected by the parser.
        group.addOption(new Option(String.valueOf(OPT_CSV_NO_HEADER), "no-header", false, ""));

        // At most one input format may be given; parseCommandLine's if chain also takes only the
        // first input option it finds.
        OptionGroup inGroup = new OptionGroup();
        inGroup.addOption(new Option(String.valueOf(OPT_FROM_XLS), "from-xls", true, "Read from XLS file"));
        inGroup.addOption(new Option(String.valueOf(OPT_FROM_XLSX), "from-xlsx", true, "Read from XLSX file"));
        inGroup.addOption(new Option(String.valueOf(OPT_FROM_XML), "from-xml", true, "Read from XML file"));
        inGroup.addOption(new Option(String.valueOf(OPT_FROM_JSON), "from-json", true, "Read from JSON file"));
        inGroup.addOption(new Option(String.valueOf(OPT_FROM_CSV), "from-csv", true, "Read from CSV file"));
        inGroup.addOption(new Option(String.valueOf(OPT_FROM_DBF), "from-dbf", true, "Read from DBF file"));

        // At most one output format may be given; when none is present the pipeline result goes to
        // standard output.
        OptionGroup outGroup = new OptionGroup();
        outGroup.addOption(new Option(String.valueOf(OPT_TO_XLS), "to-xls", true, "Write to XLS file"));
        outGroup.addOption(new Option(String.valueOf(OPT_TO_XLSX), "to-xlsx", true, "Write to XLSX file"));
        outGroup.addOption(new Option(String.valueOf(OPT_TO_XML), "to-xml", true, "Write to XML file"));
        outGroup.addOption(new Option(String.valueOf(OPT_TO_CSV), "to-csv", true, "Write to CSV file"));
        outGroup.addOption(new Option(String.valueOf(OPT_TO_DBF), "to-dbf", true, "Write to DBF file"));

        // The groups are added after all their members have been created, so each member is
        // registered in OPTIONS together with its group.
        OPTIONS.addOptionGroup(inGroup);
        OPTIONS.addOptionGroup(outGroup);
        OPTIONS.addOptionGroup(group);
        OPTIONS.addOption(new Option(String.valueOf(OPT_XSLT), "run-xslt", true, "Run XSL Transformation"));
        OPTIONS.addOption(new Option(String.valueOf(OPT_DEDUPLICATE), "deduplicate", false, "Deduplicate"));
        OPTIONS.addOption(new Option(String.valueOf(OPT_DELIMETER), "delimeter", true, "CSV file delimeter"));
        // Registered with only the short name split; its value must be an integer, parsed with
        // Integer.parseInt in splitContentToFiles.
        OPTIONS.addOption(new Option(OPT_SPLIT, null, true, "Split XML file"));

        OPTIONS.addOption(new Option(String.valueOf(OPT_ENCODING), "encoding", true, "CSV file encoding"));
        // The evidence value becomes the XML row element name for CSV, DBF and XLS input; the
        // readers use "row" when it is absent.
        OPTIONS.addOption(new Option(String.valueOf(OPT_EVIDENCE), "evidence", true,
                "Evidence (CSV or DBF to XML row node name)"));

        // Registered with a long name only, so it is given as --memo; a blank value means the DBF
        // is read without a memo file.
        OPTIONS.addOption(new Option(null, OPT_MEMO, true, "DBF MEMO file name"));

        // Everything in this block is registered only on Windows, so printHelp on other systems
        // lists none of these options.
        if (isWindows()) {
            OPTIONS.addOption(new Option(OPT_CASH, null, true, "Communicate with EURO CashDesk (ELCOM)"));
            OPTIONS.addOption(new Option(OPT_CASH_PORT, "cash-port", true, "Set serial port"));

            OPTIONS.addOption(new Option(OPT_CASH_NUMBER, "cash-number", true, "CashDesk number"));
            OPTIONS.addOption(new Option(OPT_CASH_DETECT, "cash-detect", false, "Detect the CashDesk (unreliable)"));

            OPTIONS.addOption(new Option(OPT_CASH_LIST, "cash-list", false, "List supported CashDesks"));
            OPTIONS.addOption(new Option(OPT_CASH_NO_VAT, "cash-no-vat", false, "CashDesk free of VAT"));

            // The cz and sk switches exclude each other; either one makes isFiscal true and sets
            // the country when --lang is absent.
            OptionGroup countryGroup = new OptionGroup();
            countryGroup.addOption(new Option(OPT_CASH_CZ, "cash-cz", false, "Czech Fiscal"));
            countryGroup.addOption(new Option(OPT_CASH_SK, "cash-sk", false, "Slovak Fiscal"));
            OPTIONS.addOptionGroup(countryGroup);
            OPTIONS.addOption(new Option(OPT_LANG, "lang", true, "Set language"));

            // Only one cash action may appear per run, although runCashCommand checks each of them
            // in turn.
            OptionGroup cashGroup = new OptionGroup();
            cashGroup.addOption(new Option(OPT_STORE_DPT, "store-dpt", true, "Store DPT to CashDesk"));
            cashGroup.addOption(new Option(OPT_STORE_PLU, "store-plu", true, "Store PLU to CashDesk"));
            cashGroup.addOption(new Option(OPT_STORE_TAX, "store-tax", true, "Store TAX to CashDesk"));
            cashGroup.addOption(new Option(OPT_LOAD_PLU, "load-plu", true, "Load Sales from CashDesk (in XML)"));
            cashGroup.addOption(new Option(OPT_CASH_CLOSE, "cash-close", true,
                    "Close the sales (X - without delete, Z - with delete, 0 - none)"));
            cashGroup.addOption(new Option(OPT_CASH_JOURNAL, "cash-journal", false, "Download text cash journal"));
            cashGroup.addOption(new Option(OPT_CASH_READ_HEADER, "read-header", true, "Read header for action"));
            cashGroup.addOption(new Option(OPT_CASH_READ_VALUES, "read-values", true, "Read values for action"));
            cashGroup.addOption(new Option(OPT_TEST_ACTION_CSV, "cash-test-csv", true, "Process commands from CSV"));
            cashGroup.addOption(new Option(OPT_TEST_MODE, "cash-test", true, "Process in test mode (non fiscal)"));
            OPTIONS.addOptionGroup(cashGroup);
        }
    }

    /**
     * Set when help or usage is requested, when parsing fails, or when no input or command option
     * was found; createParser prints the help text when it is true.
     */
    private boolean needsHelp = false;

    /**
     * Left null unless -e is given, and passed unchanged to the CSV, DBF and CSV-writer helpers.
     */
    private String encoding = null;

    /**
     * Left null unless -d is given, and passed unchanged to loadCSV and writeCSV.
     */
    private String delimeter = null;

    /**
     * Printed in the startup banner and written into each per-file upload log.
     */
    private String version;

    /**
     * Looks up the version of the module passed to fetchVersion and falls back to the literal
     * SNAPSHOT when the lookup returns null.
     */
    public CommandLineParser() {
        VersionInfo info = SVNInfo.fetchVersion("flexibee2xml");
        if (info != null) {
            version = info.getVersion();
        } else {
            version = "SNAPSHOT";
        }
    }

    public boolean isNeedsHelp() {
        return needsHelp;
    }

    public void setNeedsHelp(boolean needsHelp) {
        this.needsHelp = needsHelp;
    }

    /**
     * Lower-cases the os.name system property and looks for the substring win, so "Windows 10"
     * gives true and "Linux" gives false. The static initializer calls this to decide whether the
     * cash options exist.
     */
    public static boolean isWindows() {
        String os = System.getProperty("os.name").toLowerCase();
        return (os.indexOf("win") >= 0);
    }

    /**
     * Sends one HTTP request and copies the response body into response, returning true for a
     * status below 400 and false otherwise. A 401 status ends the process with code 3 instead of
     * returning. The file stream is the request body for PUT and POST. The PrintStream receives
     * the status line and userLog receives the status text of failed calls, which doPut later
     * appends to the action's log file.
     */
    public static boolean loadFile(Action.Method method, LoadConfig config, Action action, String url,
                                   HttpClient client, InputStream file, OutputStream response, PrintStream log, Writer userLog)
            throws IOException {
        HttpMethod httpMethod = null;
        try {
            // A null method counts as PUT, so config actions without a method attribute upload
            // their file.
            if (method == Action.Method.PUT || method == null) {
                PutMethod putMethod = new PutMethod(url);
                putMethod.setRequestBody(file);
                httpMethod = putMethod;
            } else if (method == Action.Method.POST) {
                PostMethod postMethod = new PostMethod(url);
                postMethod.setRequestBody(file);
                httpMethod = postMethod;
            } else { // GET
                httpMethod = new GetMethod(url);
            }
            // The credentials are set by prepareClient for every auth scope, so this request can
            // answer a server challenge with them.
            httpMethod.setDoAuthentication(true);
            if (action.getContentType() != null) {
                httpMethod.setRequestHeader("Content-type", action.getContentType());
            }

            // Transport failures throw IOException out of this method, after the finally block
            // releases the connection.
            client.executeMethod(httpMethod);
            if (log != null) {
                log.println("Response " + httpMethod.getStatusCode() + ": " + httpMethod.getStatusText());
                log.flush();
            }
            // The body is copied before the status is checked, so the server's error text also
            // reaches the caller's stream, where doPut writes it into the log and error dialog.
            InputStream content = httpMethod.getResponseBodyAsStream();
            if (content != null) {
                IOUtils.copy(content, response);
                content.close();
            }
            final int statusCode = httpMethod.getStatusCode();
            // Any status below 400 counts as success, including 3xx redirects that were not
            // followed.
            if (statusCode >= 400) {
                if (userLog != null) {
                    userLog.append(httpMethod.getStatusText() + "\n");
                }
                if (statusCode == 401) {
                    System.err.println("Authorization failed");
                    // System.exit does not return, so the false result below applies only to other
                    // 4xx and 5xx codes.
                    System.exit(3);
                }
                return false; // error
            } else {
                return true; // OK
            }
        } finally {
            // Releases the pooled connection whether the call succeeded, returned false or threw.
            if (httpMethod != null) {
                httpMethod.releaseConnection();
            }
        }
    }

    /**
     * Replaces each ${name} placeholder with the URL-encoded value of name from args and copies
     * the other text unchanged. For example "a/${x}/b" with x = "1 2" gives "a/1+2/b": the text
     * before the placeholder is appended, "1 2" is encoded as "1+2", lastPos moves past the
     * closing brace, and the tail "/b" is appended after the loop. A placeholder without a value
     * throws a RuntimeException. args is read only when a placeholder is found, so a null map
     * works for URLs without any.
     */
    public static String fixArgumentsInUrl(String url, Map<String, String> args) {
        StringBuilder sb = new StringBuilder();
        int lastPos = 0;
        for (int i = 0; i < url.length(); ++i) {
            // The search for the next placeholder starts at the current index, and the loop ends
            // when none remains.
            int pos = url.indexOf("${", i);
            if (pos >= 0) {
                final int pos2 = url.indexOf("}", pos);
                if (pos2 >= 0) {
                    sb.append(url.substring(lastPos, pos));
                    String varName = url.substring(pos + 2, pos2);
                    String value = args.get(varName);
                    if (value == null) {
                        throw new RuntimeException("Missing required parameter '" + varName + "'");
                    } else {
                        // UTF-8 is always supported by the JVM, so the empty catch is never
                        // reached.
                        try {
                            sb.append(URLEncoder.encode(value, StandardCharsets.UTF_8.name()));
                        } catch (UnsupportedEncodingException e) {
                            // no-op
                        }
                    }
                    lastPos = pos2 + 1;
                } else {
                    lastPos = pos;
                }
                // After this the loop's ++i moves the search one character past lastPos.
                i = lastPos;
            } else {
                i = url.length();
            }
        }
        // Copies whatever follows the last handled placeholder, or the whole URL when none was
        // found.
        if (lastPos < url.length()) {
            sb.append(url.substring(lastPos));
        }
        return sb.toString();
    }

    /**
     * Uploads every file in the action's directory whose name matches the action's regex mask, one
     * request per file in sorted order, and returns false if any file failed. Each file gets its
     * own timestamped log file holding the URL, version, server response and any stack trace.
     * After a successful upload, or after any upload when renameOnFailure is set, the file is
     * moved into the rename directory. Settings follow one rule: the action's value first, then
     * the config's, then a default.
     */
    public boolean doPut(LoadConfig config, Action action, Map<String, String> args) {
        String directory = action.getDirectory();
        // The directory falls back from the action to the config and then to the working
        // directory; loadAndRunActions sets the config directory to the config file's folder when
        // it is empty.
        if (directory == null) {
            directory = config.getDirectory();
        }
        if (directory == null) {
            directory = ".";
        }
        File dir = new File(directory);
        if (!dir.isDirectory()) {
            throw new RuntimeException(directory + " is not directory");
        }
        // matches requires the whole file name to fit the mask: ".*\\.xml" accepts a.xml but not
        // a.xml.bak.
        final Pattern mask = Pattern.compile(action.getMask());
        File[] files = dir.listFiles(new FilenameFilter() {

            @Override
            public boolean accept(File dir, String name) {
                return mask.matcher(name).matches();
            }

        });

        // Sorting gives a fixed upload order by pathname.
        Arrays.sort(files);
        // One client with the configured credentials is shared by all uploads of this action.
        final HttpClient client = prepareClient(config);
        String renameDir = config.getRenameDir();
        // An empty rename directory counts as absent, and the files are then renamed inside their
        // source folder.
        if (renameDir != null && !renameDir.isEmpty()) {
            new File(renameDir).mkdirs();
        } else { // none given, use origin dir
            renameDir = dir.getAbsolutePath();
        }
        String logDir = config.getLogDir();
        // Without a log directory the per-file logs are written next to the uploaded files.
        if (logDir != null && !logDir.isEmpty()) {
            new File(logDir).mkdirs();
        } else { // no log dir, use origin dir
            logDir = directory; // original directory
        }
        String requiredMsg = action.getRequiredMessage();
        if (requiredMsg == null) {
            requiredMsg = config.getRequiredMessage();
        }
        String successMsg = action.getSuccessMessage();
        if (successMsg == null) {
            successMsg = config.getSuccessMessage();
        }
        String failMsg = action.getFailMessage();
        if (failMsg == null) {
            failMsg = config.getFailMessage();
        }
        // The required message only warns when no file matched; the loop then has nothing to do
        // and the method still returns true.
        if (requiredMsg != null && files.length == 0) {
            GUI.showErrorMessage(requiredMsg);
        }
        boolean showGui = false;
        if (config.getShowProgress() != null && config.getShowProgress()) {
            showGui = true;
        }
        boolean renameOnFailure = false;
        // The action's setting is used whenever it is present, even when false, and the config's
        // is consulted only if the action has none.
        if (action.getRenameOnFailure() != null) {
            renameOnFailure = action.getRenameOnFailure();
        } else if (config.getRenameOnFailure() != null) {
            renameOnFailure = config.getRenameOnFailure();
        }
        boolean isEverythingOk = true;
		int cnt = 1; // count
        for (File file : files) {
        	boolean wasError = false;
            if (showGui) {
                GUI.showProgress(null, file.getName(), 1, files.length);
            }
            // Colons become '-' and '+' becomes '_' so that the timestamp can be part of a file
            // name, since colons are not allowed in Windows file names.
            String dt = DatatypeConverter.printDateTime(Calendar.getInstance()).replace(":", "-").replace("+", "_");
            final String logFile = logDir + File.separator + file.getName() + "-" + dt + ".log";
            try {
                // A log file that cannot be created throws an IOException, which the outer catch
                // handles without sending anything for this file.
                PrintStream writer = new PrintStream(logFile, StandardCharsets.UTF_8.name());
                try {
                    // Built fresh for each file, so the xml-args query and placeholder values
                    // always come from the same args map.
                    String url = "https://" + config.getHost() + ":" + config.getPort() + "/c/" + config.getCompany()
                            + action.getUrl();
                    // The whole args map also travels as one URL-encoded xml-args query parameter,
                    // appended with & when the action URL already has a query string and with ?
                    // otherwise.
                    if (args != null && !args.isEmpty()) {
                        if (url.contains("?")) {
                            url += "&";
                        } else {
                            url += "?";
                        }
                        url += "xml-args=" + URLEncoder.encode(XMLParamsParser.toString(args), StandardCharsets.UTF_8.name());
                    }
                    // Runs after xml-args is appended; because that value is URL-encoded, its
                    // dollar signs and braces are escaped and cannot be taken for placeholders.
                    url = fixArgumentsInUrl(url, args);
                    System.err.println("Loading " + file.getAbsolutePath() + " [" + logFile + "] to " + url);
                    writer.println("Loading " + (action.getId() != null ? action.getId() : "") + " " + file.getAbsolutePath()
                            + " to " + url);
                    writer.println("Date: " + DatatypeConverter.printDateTime(Calendar.getInstance()));
                    writer.println("FlexiBee2XML tool (" + version + ")");
                    // Each conversion step below replaces in with a new stream and closes the
                    // previous one, so the finally block only has to close the last stream.
                    InputStream in = new FileInputStream(file);
                    try {
                        // When csv2xml is set, the CSV is turned into XML with that value as the
                        // row element name, and the action's encoding is handed to the CSV reader
                        // instead of the recoding branch.
                        if (action.getCsv2xml() != null) { // should we convert CSV to XML ?
                            InputStream csv = in;
                            in = FlexiBee2XML.loadCSV(csv, action.getDelimeter(), action.getEncoding(), action.getCsv2xml(),
                                    !action.getNoHeader());
                            csv.close();
                        } else if (action.getEncoding() != null) { // should we convert file encoding ?
                            // Reads the whole file into memory, decodes it with the action's
                            // encoding and re-encodes it as UTF-8; an unknown charset name throws
                            // UnsupportedEncodingException, which the Throwable handler below
                            // catches.
                            ByteArrayOutputStream recode = new ByteArrayOutputStream();
                            IOUtils.copy(in, recode);
                            in.close();
                            String str = new String(recode.toByteArray(), action.getEncoding());
                            in = new ByteArrayInputStream(str.getBytes(StandardCharsets.UTF_8));
                        }
                        if (action.getXslt() != null) {
                            final String INTERNAL = "internal:";
                            InputStream xsl;
                            // An internal: prefix loads a stylesheet from the classpath under
                            // /xslt/, inside a subfolder named after csv2xml when that is set. For
                            // example, "internal:a.xsl" with csv2xml "items" loads
                            // "/xslt/items/a.xsl". Any other value is opened as a file path.
                            if (action.getXslt().startsWith(INTERNAL)) {
                                String fileName = action.getXslt().substring(INTERNAL.length());
                                if (action.getCsv2xml() != null) {
                                    fileName = "/xslt/" + action.getCsv2xml() + "/" + fileName;
                                } else {
                                    fileName = "/xslt/" + fileName;
                                }
                                xsl = getClass().getResourceAsStream(fileName);
                            } else {
                                xsl = new FileInputStream(action.getXslt());
                            }
                            InputStream data = in;
                            in = FlexiBee2XML.applyXslt(data, xsl, args);
                            data.close();
                            xsl.close();
                        }

                        final ByteArrayOutputStream response = new ByteArrayOutputStream();
                        final StringWriter userLog = new StringWriter();
                        // The response is buffered in memory so it can be written to the log,
                        // shown in the error dialog and passed to writeToLog afterwards.
                        boolean success = loadFile(action.getMethod(), config, action, url, client, in, response, writer, userLog);
                        // Renaming happens before the response is logged; the target is renameDir,
                        // then the optional prefix, the original name and the suffix. The result
                        // of renameTo is not checked.
                        if (success || renameOnFailure) {
                            file.renameTo(new File(renameDir + File.separator
                                    + (config.getRenamePrefix() != null ? config.getRenamePrefix(): "")
                                    + file.getName() + config.getRenameSuffix()));
                        }
                        writer.print(new String(response.toByteArray(), StandardCharsets.UTF_8));
                        writer.flush();
                        if (success) {
                            System.err.println("----------------------------------------------");
                            System.err.println("Success: " + (successMsg != null ? successMsg : ""));
                            System.err.println("----------------------------------------------");
                        	// Progress is hidden before any message dialog so that the dialog is
                        	// not covered.
                        	GUI.hideProgress();
                            if (successMsg != null) {
                                GUI.showInformationMessage(successMsg);
                            }
                        } else {
                            System.err.println("----------------------------------------------");
                            System.err.println("Fail: " + (failMsg != null ? failMsg : ""));
                            System.err.println("----------------------------------------------");
                            wasError = true;
                            isEverythingOk = false;
                        	GUI.hideProgress();
                            if (failMsg != null) {
                                GUI.showErrorMessage(failMsg, response.toByteArray());
                            }
                            // Only failed uploads append to the action's log file, and only when
                            // its log path is not blank.
                            if (action.getLog() != null && action.getLog().trim().length() > 0) {
                                writeToLog(action, response, userLog);
                            }
                        }
                    } finally {
                        in.close();
                    }
                } catch (Throwable e) {
                    LOG.error(e.getMessage(), e);
                    e.printStackTrace();
                    e.printStackTrace(writer);
                    writer.flush();
                    if (config.getSendErrors() != null && config.getSendErrors()) {
                        // The error mail is sent from a new thread, so the loop does not wait for
                        // it before the next file.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Fixopia.sendErrorMail(e);
                            }
                        }).start();
                    }
                    wasError = true;
                    isEverythingOk = false;
                    if (failMsg != null) {
                        GUI.showErrorMessage(failMsg + "\n\nPopis chyby: \"" + e.getLocalizedMessage() + "\"");
                    }
                } finally {
                	// Runs for success and failure alike; the writer must be closed before the log
                	// file is read back below.
                	GUI.hideProgress();
                    writer.close();
                    if (wasError) {
                        // On error the finished log file is read back in full and mailed with a
                        // fresh identifier when sendErrors is enabled, in addition to the
                        // exception mail sent above.
                        ByteArrayOutputStream logout = new ByteArrayOutputStream();
                        FileInputStream login = new FileInputStream(logFile);
                        IOUtils.copy(login, logout);
                        login.close();
                        if (config.getSendErrors() != null && config.getSendErrors()) {
                            FixopiaIdentifier id = Fixopia.generateIdentifier();
                            Fixopia.sendErrorMail(id, logout.toString(StandardCharsets.UTF_8.name()));
                        }
                    }
                }
            } catch (IOException e) {
                LOG.error(e.getMessage(), e);
                e.printStackTrace(System.err);
                isEverythingOk = false;
                if (config.getSendErrors() != null && config.getSendErrors()) {
                    Fixopia.sendErrorMail(e);
                }
                if (failMsg != null) {
                    GUI.showErrorMessage(failMsg + "\n\nPopis chyby: \"" + e.getLocalizedMessage() + "\"");
                }
            }
        }
        return isEverythingOk;
    }

    /**
     * Appends to the action's log file in UTF-8, first the status texts collected by loadFile and
     * then the message GUI.getErrorMessage derives from the response bytes. The file is opened in
     * append mode, so entries from earlier runs are kept.
     */
    private void writeToLog(Action action, ByteArrayOutputStream response, StringWriter userLog) throws IOException {
        try (Writer logWriter = new OutputStreamWriter(new FileOutputStream(action.getLog(), true), StandardCharsets.UTF_8)) {
            String msg = GUI.getErrorMessage(response.toByteArray());
            logWriter.append(userLog.toString());
            logWriter.append(msg);
        }
    }

    /**
     * Builds a client that sends the configured user name and password with the first request,
     * without waiting for a 401 challenge, for any host, port and realm (AuthScope.ANY).
     */
    public HttpClient prepareClient(LoadConfig config) {
        final HttpClient client = new HttpClient();
        client.getParams().setAuthenticationPreemptive(true);
        client.getState().setCredentials(AuthScope.ANY,
                new UsernamePasswordCredentials(config.getUsername(), config.getPassword()));
        return client;
    }

    /**
     * Downloads one GET action and writes the result to outFile when it is not null, or else to
     * outStream. The server response is buffered, then optionally transformed with the action's
     * XSLT file and converted to CSV when csv2xml is set. This is the reverse order of doPut,
     * which converts CSV to XML before uploading. Returns false when the request or any step
     * fails.
     */
    public boolean doGet(LoadConfig config, Action action, File outFile, OutputStream outStream, Map<String, String> args) {
        final HttpClient client = prepareClient(config);
        String logDir = config.getLogDir();
        // The directory is created but no log file is written to it here; progress and errors go
        // to standard error.
        if (logDir != null && !logDir.isEmpty()) {
            new File(logDir).mkdirs();
        } else { // no log dir, use current dir
            logDir = ".";
        }
        boolean isEverythingOk = true;
        boolean wasError = false;
        String successMsg = action.getSuccessMessage();
        if (successMsg == null) {
            successMsg = config.getSuccessMessage();
        }
        String failMsg = action.getFailMessage();
        if (failMsg == null) {
            failMsg = config.getFailMessage();
        }
        // The progress window is shown only when a success or fail message is configured, since
        // only then does the user get a closing dialog.
        if (successMsg != null || failMsg != null) {
            GUI.showProgress(null, action.getId(), 0, 1);
        }
        try {
            InputStream in = null;
            try {
                String url = "https://" + config.getHost() + ":" + config.getPort() + "/c/" + config.getCompany()
                        + action.getUrl();
                // Query building and placeholder substitution follow the same rules as in doPut.
                if (args != null && !args.isEmpty()) {
                    if (url.contains("?")) {
                        url += "&";
                    } else {
                        url += "?";
                    }
                    url += "xml-args=" + URLEncoder.encode(XMLParamsParser.toString(args), StandardCharsets.UTF_8.name());
                }

                url = fixArgumentsInUrl(url, args);

                System.err.println("Getting " + url + " to " + (outFile != null ? outFile.getAbsolutePath() : ""));
                // The response goes into a ByteArrayIfExceedFileOutputStream and is read back
                // through getData only after close, so the stream must be closed first.
                ByteArrayIfExceedFileOutputStream out = new ByteArrayIfExceedFileOutputStream();
                final StringWriter userLog = new StringWriter();
                // A null body is passed because loadFile sends no body for GET, the only method
                // loadAndRunActions routes here.
                if (loadFile(action.getMethod(), config, action, url, client, null, out, System.err, userLog)) {
                    ByteArrayIfExceedFileOutputStream ppout = null;
                    out.close();
                    in = out.getData();

                    if (action.getXslt() != null) { // should we convert using XSLT ?
                        // Unlike doPut, no internal: prefix is handled here; the XSLT value is
                        // always opened as a file path.
                        InputStream xsl = new FileInputStream(action.getXslt());
                        InputStream content = in;
                        in = FlexiBee2XML.applyXslt(content, xsl, args);
                        content.close();
                        xsl.close();
                    }

                    // Here csv2xml only switches the output to CSV written with the action's
                    // delimiter and encoding; its value is not used as a row name.
                    if (action.getCsv2xml() != null) { // should we convert XML to CSV ?
                        InputStream csv = in;
                        ppout = new ByteArrayIfExceedFileOutputStream();
                        FlexiBee2XML.writeCSV(csv, action.getDelimeter(), action.getEncoding(), ppout);
                        ppout.close();
                        csv.close();
                        in = ppout.getData();
                    }

                    // Exactly one of outFile and outStream is set by loadAndRunActions, with
                    // outFile taking priority here.
                    if (outFile != null) {
                        try (OutputStream fout = new FileOutputStream(outFile)) {
                            IOUtils.copy(in, fout);
                        }
                    } else {
                        IOUtils.copy(in, outStream);
                    }
                    System.err.println("----------------------------------------------");
                    System.err.println("Success: " + (successMsg != null ? successMsg : ""));
                    System.err.println("----------------------------------------------");
                    GUI.hideProgress();
                    if (successMsg != null) {
                        GUI.showInformationMessage(successMsg);
                    }
                } else {
                    System.err.println("----------------------------------------------");
                    System.err.println("Fail: " + (failMsg != null ? failMsg : ""));
                    System.err.println("----------------------------------------------");
                    wasError = true;
                    isEverythingOk = false;
                    GUI.hideProgress();
                    if (failMsg != null) {
                        GUI.showErrorMessage(failMsg);
                    }
                }
            } catch (Throwable e) {
                LOG.error(e.getMessage(), e);
                e.printStackTrace(System.err);
                if (config.getSendErrors() != null && config.getSendErrors()) {
                    Fixopia.sendErrorMail(e);
                }
                wasError = true;
                isEverythingOk = false;
                if (failMsg != null) {
                    GUI.showErrorMessage(failMsg + "\n\nPopis chyby: \"" + e.getLocalizedMessage() + "\"");
                }
            } finally {
                // in holds only the last stream in the chain; each conversion step closed the one
                // before it.
                if (in != null) {
                    in.close();
                }
                GUI.hideProgress();
                if (wasError) {
                    ByteArrayOutputStream logout = new ByteArrayOutputStream();
                    if (config.getSendErrors() != null && config.getSendErrors()) {
                        FixopiaIdentifier id = Fixopia.generateIdentifier();
                        Fixopia.sendErrorMail(id, logout.toString(StandardCharsets.UTF_8.name()));
                    }
                }
            }
        } catch (IOException e) {
            LOG.error(e.getMessage(), e);
            e.printStackTrace(System.err);
            if (config.getSendErrors() != null && config.getSendErrors()) {
                Fixopia.sendErrorMail(e);
            }
            if (failMsg != null) {
                GUI.showErrorMessage(failMsg + "\n\nPopis chyby: \"" + e.getLocalizedMessage() + "\"");
            }
        }
        return isEverythingOk;
    }

    /**
     * Prints the exit code to standard error and ends the JVM. Callers depend on it not returning:
     * code after an exit call in a failing branch never runs.
     */
    static void exit(int code) {
        System.err.println("Exiting with " + code);
        System.exit(code);
    }

    /**
     * Parses args against OPTIONS and runs at most one mode: cash detection, cash type listing, a
     * cash command, config loading, or reading one input file into content. After that the XSLT,
     * deduplication, split and output steps run for whatever content exists. If no mode option
     * matched, only the help flag is set. XML stream and XML content errors end the process with
     * codes 18 and 17; parse errors only set the help flag. The content stream is closed at the
     * end whatever happened.
     */
    public void parseCommandLine(String[] args) {
        Parser parser = new PosixParser();
        System.err.println("FlexiBee2XML - data loading tool version " + version);
        System.err.println();
        InputStream content = null;
        try {
            CommandLine cl = parser.parse(OPTIONS, args);
            // Help returns before any other option is handled, so the other options on that
            // command line are ignored.
            if (cl.hasOption(OPT_HELP) || cl.hasOption(OPT_USAGE)) {
                setNeedsHelp(true);
                return;
            }
            boolean commandPerformed = false;
            if (cl.hasOption(OPT_ENCODING)) {
                encoding = cl.getOptionValue(OPT_ENCODING);
            }
            if (cl.hasOption(OPT_DELIMETER)) {
                delimeter = cl.getOptionValue(OPT_DELIMETER);
            }

            // The no-header switch affects both CSV or XLS reading and XLS writing.
            boolean useHeader = true;

            if (cl.hasOption(OPT_CSV_NO_HEADER)) {
                useHeader = false;
            }
            Map<String, String> params = new HashMap<String, String>();
            if (cl.hasOption(OPT_PARAMS)) {
                // Spaces are replaced with %20 before parsing, so a value such as "a=b c" reaches
                // parseXmlParams without a bare space.
                String pars = cl.getOptionValue(OPT_PARAMS);
                // encode spaces
                pars = pars.replace(" ", "%20");
                params.putAll(XMLParamsParser.parseXmlParams(pars));
                System.err.println("Using parameters from (" + pars + "): " + params.toString());
            }
            final String country = getCountry(cl);

            // Both values are computed even for non-cash modes, because the three cash branches
            // below need them.
            final boolean isFiscal = isFiscal(cl);
            // The first matching option wins: cash detection, then listing, cash commands, config
            // loading and the input formats. The three cash branches and the config branch either
            // end the process through exit or return with content still null.
            if (cl.hasOption(OPT_CASH_DETECT)) {
                commandPerformed = true;
                runCashOsDetection(isFiscal, country);
            } else if (cl.hasOption(OPT_CASH_LIST)) {
            	commandPerformed = true;
                runCashListCommand(isFiscal, country);
            } else if (cl.hasOption(OPT_CASH)) {
            	commandPerformed = true;
                runCashCommand(cl, isFiscal, country);
            } else if (cl.hasOption(OPT_LOAD)) {
                commandPerformed = true;
                loadAndRunActions(cl, params);
            } else if (cl.hasOption(OPT_FROM_XML)) {
                commandPerformed = true;
                // content is null here; each reader returns the new stream or ends the process.
                content = parseContentFromXml(content, cl);
            } else if (cl.hasOption(OPT_FROM_JSON)) {
                commandPerformed = true;
                content = parseContentFromJson(content, cl);
            } else if (cl.hasOption(OPT_FROM_CSV)) {
                commandPerformed = true;
                content = parseContentFromCsv(content, cl, useHeader);
            } else if (cl.hasOption(OPT_FROM_DBF)) {
                commandPerformed = true;
                content = parseContentFromDbf(content, cl);
            } else if (cl.hasOption(OPT_FROM_XLS) || cl.hasOption(OPT_FROM_XLSX)) {
                commandPerformed = true;
                content = parseContentFromXls(content, cl, useHeader);
            
            }
            // The post-processing steps run whether or not an input option was given, so they may
            // receive a null content.
            if (cl.hasOption(OPT_XSLT)) {
                content = transform(content, cl, params);
            }
            if (cl.hasOption(OPT_DEDUPLICATE)) {
                content = deduplicate(content);
            }
            // A successful split ends the process with exit(0), so no output step runs after it.
            if (cl.hasOption(OPT_SPLIT)) {
                splitContentToFiles(content, cl);
            }
            // Only one output option can be present because of outGroup; when none is, the content
            // is printed to standard output.
            if (cl.hasOption(OPT_TO_XML)) {
                writeContentToXml(content, cl);
            } else if (cl.hasOption(OPT_TO_CSV)) {
                writeContentToCsv(content, cl);
            } else if (cl.hasOption(OPT_TO_DBF)) {
                writeContentToDbf(content, cl);
            } else if (cl.hasOption(OPT_TO_XLS) || cl.hasOption(OPT_TO_XLSX)) {
                writeOutputToXls(content, cl, useHeader);
            } else {
                // print to stdout
                writeContentToStdout(content);
            }
            // Options such as -t or -o alone do not count as a command, so such runs end by
            // printing usage.
            if (!commandPerformed) {
                setNeedsHelp(true); // print usage
            }
        } catch (XMLStreamException e) {
            LOG.error(e.getMessage(), e);
            System.err.println();
            System.err.println(e.getLocalizedMessage());
            System.err.println();
            e.printStackTrace(System.err);
            System.err.println();
            setNeedsHelp(true);
            exit(18);
        } catch (WSXMLUncorrectException e) {
            LOG.error(e.getMessage(), e);
            System.err.println();
            System.err.println(e.getLocalizedMessage());
            System.err.println();
            e.printStackTrace(System.err);
            System.err.println();
            setNeedsHelp(true);
            exit(17);
        } catch (ParseException e) {
            LOG.error(e.getMessage(), e);
            System.err.println();
            System.err.println(e.getLocalizedMessage());
            System.err.println();
            e.printStackTrace(System.err);
            System.err.println();
            setNeedsHelp(true);
        } finally {
            try {
                if (content != null) {
                    content.close();
                }
            } catch (IOException e) {
                LOG.error(e.getMessage(), e);
                System.err.println();
                System.err.println(e.getLocalizedMessage());
                System.err.println();
            }
        }

    }

    /**
     * --lang takes precedence over the country switches, so "--lang sk -cashcz" yields "sk" while
     * isFiscal still yields true. Returns null when none of the three is given.
     */
    private String getCountry(CommandLine cl) {
        if (cl.hasOption(OPT_LANG)) {
            return cl.getOptionValue(OPT_LANG);
        } else if (cl.hasOption(OPT_CASH_CZ)) {
            return "cz";
        } else if (cl.hasOption(OPT_CASH_SK)) {
            return "sk";
        } else {
            return null;
        }
    }

    /**
     * True when either country switch is present, independent of --lang.
     */
    private boolean isFiscal(CommandLine cl) {
        return cl.hasOption(OPT_CASH_CZ) || cl.hasOption(OPT_CASH_SK);
    }

    /**
     * Lets ECRTool detect the register and prints the detected type, port and baud rate from its
     * config. An EcrException is wrapped in a RuntimeException, which parseCommandLine does not
     * catch, so it reaches that method's caller.
     */
    private void runCashOsDetection(final boolean isFiscal, final String country) {
        try {
            ECRTool ecr = new ECRTool(isFiscal, country);
            ecr.autoDetect();
            System.err.println("CashDesk type: " + ecr.configGet("ECR_TYPE"));
            System.err.println("CashDesk port: " + ecr.configGet("COM_PORT"));
            System.err.println("CashDesk port speed: " + ecr.configGet("COM_BAUD"));
        } catch (EcrException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints every supported register type as "index: name", indexes from 0 to typeCount() - 1, to
     * standard error.
     */
    private void runCashListCommand(final boolean isFiscal, final String country) {
        try {
            ECRTool ecr = new ECRTool(isFiscal, country);
            for (int i = 0; i < ecr.typeCount(); ++i) {
                System.err.println(i + ": " + ecr.typeGet(i));
            }
        } catch (EcrException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Connects to the register given by --cash, with number defaulting to "1" and the port taken
     * from --cp, which may be null, then runs whichever cash action options are present in a fixed
     * order. On success the process always ends with exit(0). I/O errors end it with code 20 and
     * register errors with code 21. A missing or unreadable input file ends it with code 1.
     */
    private void runCashCommand(CommandLine cl, boolean isFiscal, String country) throws XMLStreamException {
        String number;
        if (cl.hasOption(OPT_CASH_NUMBER)) {
            number = cl.getOptionValue(OPT_CASH_NUMBER);
        } else {
            number = "1";
        }
        String port = cl.getOptionValue(OPT_CASH_PORT);
        String type = cl.getOptionValue(OPT_CASH);
        // Test mode is only detected by the presence of the option; its value is not read.
        boolean isTesting = cl.hasOption(OPT_TEST_MODE);
        try {
            ECR ecr = new ECR(type, number, port, isFiscal, country, isTesting);
            // The static ECR helpers take this tool object, while the instance methods work on ecr
            // itself.
            ECRTool tool = ecr.getEcrTool();
            if (cl.hasOption(OPT_STORE_TAX)) {
                String file = cl.getOptionValue(OPT_STORE_TAX);
                File f = new File(file);
                // The file is checked before opening so that a missing file gives exit code 1
                // instead of an IOException with code 20.
                if (!f.exists() || !f.canRead()) {
                    System.err.println("Can't read file " + file);
                    exit(1);
                } else {
                    FileInputStream in = new FileInputStream(file);
                    try {
                        // Every cash action is wrapped in show/hide progress calls, with the hide
                        // in finally, so an exception still closes the progress window.
                        GUI.showProgress("Ukládám sazby DPH do pokladny ...", null, 0, 0);
                        ECR.writeTAX(tool, in);
                    } finally {
                        GUI.hideProgress();
                    }
                }
            }
            if (cl.hasOption(OPT_STORE_DPT)) {
                String file = cl.getOptionValue(OPT_STORE_DPT);
                File f = new File(file);
                if (!f.exists() || !f.canRead()) {
                    System.err.println("Can't read file " + file);
                    exit(1);
                } else {
                    FileInputStream in = new FileInputStream(file);
                    try {
                        GUI.showProgress("Ukládám skupiny zboží do pokladny ...", null, 0, 0);
                        ECR.writeDPT(tool, in);
                    } finally {
                        GUI.hideProgress();
                    }
                }
            }
            if (cl.hasOption(OPT_STORE_PLU)) {
                String file = cl.getOptionValue(OPT_STORE_PLU);
                File f = new File(file);
                if (!f.exists() || !f.canRead()) {
                    System.err.println("Can't read file " + file);
                    exit(1);
                }
                try {
                    GUI.showProgress("Ukládám zboží do pokladny ...", null, 0, 0);
                    // writePLUs receives two independent streams over the same file, along with a
                    // VAT flag that is false only when --cnv is given.
                    ecr.writePLUs(new FileInputStream(file), new FileInputStream(file), !cl.hasOption(OPT_CASH_NO_VAT));
                } finally {
                    GUI.hideProgress();
                }
            }
            if (cl.hasOption(OPT_LOAD_PLU)) {
                String file = cl.getOptionValue(OPT_LOAD_PLU);
                File out = new File(file);
                try {
                    GUI.showProgress("Načítám zboží a prodeje z pokladny ...", null, 0, 0);
                    // The load-plu value names the output file that receives the sales data.
                    ecr.receivePLUs(out);
                } finally {
                    GUI.hideProgress();
                }
            }
            if (cl.hasOption(OPT_CASH_JOURNAL)) {
                Calendar cal = Calendar.getInstance();
                // The journal file name is built from the raw Calendar fields plus the register
                // number, for example "zurnal-<year>-<month>-<day>-<hour>-<minute>--1.txt", and is
                // written to the working directory. HOUR is the 12-hour field, so 14:05 gives hour
                // 2.
                String file = "zurnal-" + cal.get(Calendar.YEAR) + "-" + cal.get(Calendar.MONTH) + "-"
                        + cal.get(Calendar.DAY_OF_MONTH) + "-" + cal.get(Calendar.HOUR) + "-" + cal.get(Calendar.MINUTE)
                        + "--" + number + ".txt";
                try {
                    GUI.showProgress("Stahuji textový žurnál z pokladny ...", null, 0, 0);
                    ECR.downloadTextJournal(tool, new File(file));
                } finally {
                    GUI.hideProgress();
                }
            }
            if (cl.hasOption(OPT_CASH_CLOSE)) {
                ECR.CLOSE_TYPE mode = ECR.CLOSE_TYPE.NONE;
                // The comparison is case-insensitive, so "z" selects Z, while "0" or any other
                // text leaves NONE.
                if ("X".equalsIgnoreCase(cl.getOptionValue(OPT_CASH_CLOSE))) {
                    mode = ECR.CLOSE_TYPE.X;
                } else if ("Z".equalsIgnoreCase(cl.getOptionValue(OPT_CASH_CLOSE))) {
                    mode = ECR.CLOSE_TYPE.Z;
                }
                try {
                    GUI.showProgress("Provádím denní uzávěrku " + mode + " ...", null, 0, 0);
                    ecr.makeDailyClose(mode);
                } finally {
                    GUI.hideProgress();
                }
            }

            if (cl.hasOption(OPT_CASH_READ_HEADER)) {
                // StringUtils.upperCase accepts null, so a missing value reaches the helper as
                // null instead of failing here.
                String action = StringUtils.upperCase(cl.getOptionValue(OPT_CASH_READ_HEADER));
                try {
                    GUI.showProgress("Čtu hlavičku pro akci " + action, null, 0, 0);
                    ECR.readHeaderForAction(tool, action, System.err);
                } finally {
                    GUI.hideProgress();
                }
            }

            if (cl.hasOption(OPT_CASH_READ_VALUES)) {
                String action = StringUtils.upperCase(cl.getOptionValue(OPT_CASH_READ_VALUES));
                try {
                    GUI.showProgress("Čtu hodnoty pro akci " + action, null, 0, 0);
                    ecr.readValuesForAction(action, System.err);
                } finally {
                    GUI.hideProgress();
                }
            }


            if (cl.hasOption(OPT_TEST_ACTION_CSV)) {
                String file = cl.getOptionValue(OPT_TEST_ACTION_CSV);
                try {
                    GUI.showProgress("Test pokladny", null, 0, 0);
                    // Commands are read from the CSV and their output goes to standard error.
                    ECR.processCommandsFromCsv(tool, new FileInputStream(file), System.err);
                } finally {
                    GUI.hideProgress();
                }
            }
        	exit(0);
        } catch (IOException e) {
            LOG.error(e.getMessage(), e);
            System.err.println();
            System.err.println(e.getLocalizedMessage());
            System.err.println();
            e.printStackTrace(System.err);
            System.err.println();
        	exit(20);
        } catch (EcrException e) {
            LOG.error(e.getMessage(), e);
            System.err.println();
            System.err.println(e.getLocalizedMessage());
            System.err.println();
            e.printStackTrace(System.err);
            System.err.println();
        	exit(21);
        }
    }

    /**
     * Reads an XML config of actions and runs them against the server. Non-GET actions go to
     * doPut; GET actions go to doGet and run only when selected with -i. Parameters from the
     * config are merged over the command-line ones. The process ends with code 1 when the config
     * is missing or cannot be parsed, 6 on an I/O error, 7 on any other error and 5 when any
     * action reported failure. Otherwise it returns normally.
     */
    private void loadAndRunActions(CommandLine cl, Map<String, String> params) {
        String configFile = cl.getOptionValue(OPT_LOAD);
        XStream xs = new XStream(new DomDriver());
        // allowTypes limits deserialization to the config, action and method classes; the aliases
        // make <config> the root element and <action> the entries.
        xs.allowTypes(new Class[] { LoadConfig.class, Action.class, Action.Method.class });
        xs.alias("config", LoadConfig.class);
        xs.alias("action", Action.class);
        // The implicit collection lets <action> elements sit directly under <config> without a
        // wrapping actions element.
        xs.addImplicitCollection(LoadConfig.class, "actions");
        // id and method are read from attributes of <action>, and the enum converter turns the
        // method attribute into an Action.Method value.
        xs.useAttributeFor(Action.class, "id");
        xs.useAttributeFor(Action.class, "method");
        xs.registerConverter(new SingleValueEnumConverter(Action.Method.class));
        File f = new File(configFile);
        if (!f.exists() || !f.canRead()) {
            System.err.println("Can't read file " + configFile);
            exit(1);
        } else {
            boolean isOk = true;
            try (FileInputStream in = new FileInputStream(f)) {
                LoadConfig config = parseLoadConfigFromXml(configFile, xs, in, null);
                // putAll runs after the -p parameters were added, so a config parameter with the
                // same key replaces the command-line value.
                if (config.getParams() != null && !config.getParams().isEmpty()) {
                    params.putAll(config.getParams());
                }
                // A missing or empty directory defaults to the config file's own folder, so
                // relative actions find their files next to the config.
                if (config.getDirectory() == null || config.getDirectory().isEmpty()) {
                    config.setDirectory(f.getAbsoluteFile().getParentFile().getAbsolutePath());
                }
                for (Action action : config.getActions()) {
                    boolean limitApplied = false;
                    // With -i, every action whose id differs, ignoring case, is skipped; without
                    // -i, limitApplied stays false.
                    if (cl.hasOption(OPT_ID)) { // check action ID
                        String requestId = cl.getOptionValue(OPT_ID);
                        if (requestId != null && requestId.equalsIgnoreCase(action.getId())) {
                            limitApplied = true;
                        } else {
                            continue;
                        }
                    }
                    // GET actions run only when chosen with -i, because their output has one
                    // target; unselected GET actions are skipped silently.
                    if (Action.Method.GET.equals(action.getMethod())) {
                        if (!limitApplied) {
                            continue;
                        }
                        final File fout;
                        final OutputStream fstream;
                        // The download target is -f first, then -o, then standard output.
                        if (cl.getOptionValue(OPT_FILE) != null) {
                            fout = new File(cl.getOptionValue(OPT_FILE));
                            fstream = null;
                        } else if (cl.getOptionValue(OPT_TO_XML) != null) {
                            fout = new File(cl.getOptionValue(OPT_TO_XML));
                            fstream = null;
                        } else {
                            fout = null;
                            fstream = System.out;
                        }
                        if (!doGet(config, action, fout, fstream, params)) {
                            isOk = false;
                        }
                    }
                    // doPut runs for every selected action except GET ones.
                    if (!Action.Method.GET.equals(action.getMethod()) && !doPut(config, action, params)) {
                        isOk = false;
                    }
                }
            } catch (IOException e) {
                LOG.error(e.getMessage(), e);
                System.err.println("Generic IO error during working on " + configFile);
                e.printStackTrace(System.err);
                exit(6);
            } catch (Throwable e) {
                LOG.error(e.getMessage(), e);
                System.err.println("Error: " + e.getMessage());
                e.printStackTrace(System.err);
                exit(7);
            }
            // Every action is still attempted before a single failure makes the process exit with
            // 5.
            if (!isOk) {
                exit(5); // terminate with non ZERO code
            }
        }
    }

    /**
     * Opens the XML file as a raw stream without parsing it, so malformed XML only fails in a
     * later step. The process ends with code 4 when the file is missing or unreadable and 5 when
     * opening fails. The returned stream is closed later by transform or by parseCommandLine.
     */
    private InputStream parseContentFromXml(InputStream content, CommandLine cl) {
        String configFile = cl.getOptionValue(OPT_FROM_XML);
        File f = new File(configFile);
        if (!f.exists() || !f.canRead()) {
            System.err.println("Can't read file " + configFile);
            exit(4);
        } else {
            try {
                content = new FileInputStream(f);
            } catch (IOException e) {
                LOG.error(e.getMessage(), e);
                System.err.println("Can't parse  file " + configFile);
                e.printStackTrace(System.err);
                exit(5);
            }
        }
        return content;
    }

    /**
     * Converts the whole JSON file to XML bytes in memory and returns them as a stream. The
     * process ends with code 4 for a missing file and 5 for an I/O or JSON error.
     */
    private InputStream parseContentFromJson(InputStream content, CommandLine cl) {
        String configFile = cl.getOptionValue(OPT_FROM_JSON);
        File f = new File(configFile);
        if (!f.exists() || !f.canRead()) {
            System.err.println("Can't read file " + configFile);
            exit(4);
        } else {
            // The file is closed when the try ends, so only the byte array produced by loadJSON is
            // returned.
            try (FileInputStream in = new FileInputStream(f)) {
                content = new ByteArrayInputStream(FlexiBee2XML.loadJSON(in));
            } catch (IOException e) {
                LOG.error(e.getMessage(), e);
                System.err.println("Can't parse  file " + configFile);
                e.printStackTrace(System.err);
                exit(5);
            } catch (JSONException e) {
                LOG.error(e.getMessage(), e);
                System.err.println("Can't parse  file " + configFile);
                e.printStackTrace(System.err);
                exit(5);
            }
        }
        return content;
    }

    /**
     * Converts the CSV file to an XML stream using the instance delimiter and encoding, with -m as
     * the row element name, defaulting to "row". The process ends with code 6 when the file is
     * missing and 7 on an I/O error. XML stream errors reach parseCommandLine, which exits with
     * 18.
     */
    private InputStream parseContentFromCsv(InputStream content, CommandLine cl, boolean useHeader)
            throws XMLStreamException {
        String configFile = cl.getOptionValue(OPT_FROM_CSV);
        File f = new File(configFile);
        if (!f.exists() || !f.canRead()) {
            System.err.println("Can't read file " + configFile);
            exit(6);
        } else {
            // The input file is closed as soon as loadCSV returns, so later steps read only the
            // stream it returns.
            try (FileInputStream in = new FileInputStream(f)) {
                String rowNode = cl.getOptionValue(OPT_EVIDENCE);
                if (rowNode == null) {
                    rowNode = "row";
                }
                content = FlexiBee2XML.loadCSV(in, delimeter, encoding, rowNode, useHeader);
            } catch (IOException e) {
                LOG.error(e.getMessage(), e);
                System.err.println("Can't parse file " + configFile);
                e.printStackTrace(System.err);
                exit(7);
            }
        }
        return content;
    }

    /**
     * Converts a DBF file, with its optional memo file from --memo, to an XML stream using the
     * instance encoding and the -m row element name, defaulting to "row". The process ends with
     * code 8 when the DBF is missing and 9 on an I/O error.
     */
    private InputStream parseContentFromDbf(InputStream content, CommandLine cl) throws XMLStreamException {
        String configFile = cl.getOptionValue(OPT_FROM_DBF);
        File f = new File(configFile);
        if (!f.exists() || !f.canRead()) {
            System.err.println("Can't read file " + configFile);
            exit(8);
        } else {
            try (FileInputStream in = new FileInputStream(f)) {
                String rowNode = cl.getOptionValue(OPT_EVIDENCE);
                if (rowNode == null) {
                    rowNode = "row";
                }
                String memoFileName = cl.getOptionValue(OPT_MEMO);
                // try-with-resources accepts a null resource, so a missing memo option skips the
                // close; both files are closed once loadDBF returns.
                try (InputStream memoIn = openIfNotNull(memoFileName)) {
                    content = FlexiBee2XML.loadDBF(in, memoIn, encoding, rowNode);
                }
            } catch (IOException e) {
                LOG.error(e.getMessage(), e);
                System.err.println("Can't parse file " + configFile);
                e.printStackTrace(System.err);
                exit(9);
            }
        }
        return content;
    }

    /**
     * Returns null for a null, empty or whitespace-only name, so the memo file is optional. An
     * unreadable name ends the process with code 8, the same code as an unreadable DBF. Otherwise
     * the file is opened and wrapped in a BufferedInputStream.
     */
    private InputStream openIfNotNull(String fileName) throws FileNotFoundException {
        if (StringUtils.isBlank(fileName)) {
            return null;
        }
        File memoFile = new File(fileName);
        if (!memoFile.exists() || !memoFile.canRead()) {
            System.err.println("Can't read file " + fileName);
            exit(8);
        }
        
        FileInputStream memoInFile = new FileInputStream(memoFile);
        
        return new BufferedInputStream(memoInFile);
    }

    /**
     * Reads an XLS or XLSX workbook into an XML stream. The format is chosen by which input option
     * was given; the options share a group, so at most one is present. Row element naming and exit
     * codes 8 and 9 follow parseContentFromDbf.
     */
    private InputStream parseContentFromXls(InputStream content, CommandLine cl, boolean useHeader)
            throws XMLStreamException {
        final boolean xlsx = cl.hasOption(OPT_FROM_XLSX);
        String configFile = cl.getOptionValue(xlsx ? OPT_FROM_XLSX : OPT_FROM_XLS);
        File f = new File(configFile);
        if (!f.exists() || !f.canRead()) {
            System.err.println("Can't read file " + configFile);
            exit(8);
        } else {
            try (FileInputStream in = new FileInputStream(f)) {
                String rowNode = cl.getOptionValue(OPT_EVIDENCE);
                if (rowNode == null) {
                    rowNode = "row";
                }
                content = FlexiBee2XML.loadXLS(in, rowNode, useHeader, xlsx);
            } catch (IOException e) {
                LOG.error(e.getMessage(), e);
                System.err.println("Can't parse file " + configFile);
                e.printStackTrace(System.err);
                exit(9);
            }
        }
        return content;
    }

    /**
     * Applies the -t stylesheet file to content with the -p parameters and returns the new stream.
     * The input stream is always closed in finally, even on failure, so the caller must only use
     * the returned stream. The process ends with code 10 when the stylesheet is missing or an I/O
     * error occurs.
     */
    private InputStream transform(InputStream content, CommandLine cl, Map<String, String> params) {
        String configFile = cl.getOptionValue(OPT_XSLT);
        File f = new File(configFile);
        InputStream stream = null;
        if (!f.exists() || !f.canRead()) {
            System.err.println("Can't read file " + configFile);
            exit(10);
        } else {
            try (FileInputStream xsl = new FileInputStream(f)) {
                stream = FlexiBee2XML.applyXslt(content, xsl, params);
            } catch (IOException e) {
                LOG.error(e.getMessage(), e);
                System.err.println("Can't parse  file " + configFile);
                e.printStackTrace(System.err);
                exit(10);
                // exit does not return, so this return is never reached; the finally block still
                // closes content first if exit were to return.
                return null;
            } finally {
                IOUtils.closeQuietly(content);
            }
        }
        return stream;
    }

    /**
     * Passes the XML through XSLTool.deduplicate and returns its result. I/O and business errors
     * end the process with code 10, so the final null is never returned.
     */
    private InputStream deduplicate(InputStream content) throws XMLStreamException {
        try {
            return XSLTool.deduplicate(content);
        } catch (IOException e) {
            LOG.error(e.getMessage(), e);
            System.err.println("Can't deduplicate");
            e.printStackTrace(System.err);
            exit(10);
        } catch (WSBusinessException e) {
            LOG.error(e.getMessage(), e);
            System.err.println("Can't deduplicate");
            e.printStackTrace(System.err);
            exit(10);
        }
        return null;
    }

    /**
     * Splits the XML into files using the -split count, then ends the process with exit(0) so no
     * output step follows. Null content ends it with code 10.
     */
    private void splitContentToFiles(InputStream content, CommandLine cl) throws XMLStreamException {
        if (content == null) {
            System.err.println("Need XML to split (use -x)");
            exit(10);
        } else {
            String fileName;
            // The base name for the split files comes from -o first, then from the input file
            // options in the listed order, with output.xml as the last fallback.
            if (cl.hasOption(OPT_TO_XML)) {
                fileName = cl.getOptionValue(OPT_TO_XML);
            } else if (cl.hasOption(OPT_FROM_XML)) {
                fileName = cl.getOptionValue(OPT_FROM_XML);
            } else if (cl.hasOption(OPT_FROM_JSON)) {
                fileName = cl.getOptionValue(OPT_FROM_JSON);
            } else if (cl.hasOption(OPT_FROM_CSV)) {
                fileName = cl.getOptionValue(OPT_FROM_CSV);
            } else if (cl.hasOption(OPT_FROM_DBF)) {
                fileName = cl.getOptionValue(OPT_FROM_DBF);
            } else if (cl.hasOption(OPT_FROM_XLS)) {
                fileName = cl.getOptionValue(OPT_FROM_XLS);
            } else {
                fileName = "output.xml";
            }
            // A non-numeric value throws NumberFormatException, which parseCommandLine does not
            // catch.
            int split = Integer.parseInt(cl.getOptionValue(OPT_SPLIT));
            try {
                XSLTool.split(content, fileName, split);
                exit(0);
            } catch (IOException ex) {
                LOG.error(ex.getMessage(), ex);
                System.err.println("Can't split " + ex.getLocalizedMessage());
                ex.printStackTrace(System.err);
                exit(10);
            } catch (WSBusinessException ex) {
                LOG.error(ex.getMessage(), ex);
                System.err.println("Can't split " + ex.getLocalizedMessage());
                ex.printStackTrace(System.err);
                exit(10);
            }
        }
    }

    /**
     * Copies content unchanged to the -o file. The process ends with code 11 when an existing file
     * is not writable and 12 on an I/O error. Null content returns before the file is opened, so
     * no file is created or truncated.
     */
    private void writeContentToXml(InputStream content, CommandLine cl) {
        String configFile = cl.getOptionValue(OPT_TO_XML);
        File f = new File(configFile);
        if (f.exists() && !f.canWrite()) {
            System.err.println("Can't write file " + configFile);
            exit(11);
        } else {
            if (content == null) {
                return;
            }
            try (FileOutputStream out = new FileOutputStream(f)) {
                IOUtils.copy(content, out);
            } catch (IOException e) {
                LOG.error(e.getMessage(), e);
                System.err.println("Can't write file " + configFile);
                e.printStackTrace(System.err);
                exit(12);
            }
        }
    }

    /**
     * Converts the XML content to CSV in the -s file using the instance delimiter and encoding.
     * Exit code 13 means the file is not writable and 14 means an I/O error; null content writes
     * nothing. Errors in the XML structure reach parseCommandLine as exceptions.
     */
    private void writeContentToCsv(InputStream content, CommandLine cl) throws XMLStreamException,
            WSXMLUncorrectException {
        String configFile = cl.getOptionValue(OPT_TO_CSV);
        File f = new File(configFile);
        if (f.exists() && !f.canWrite()) {
            System.err.println("Can't write file " + configFile);
            exit(13);
        } else {
            if (content == null) {
                return;
            }
            try (FileOutputStream out = new FileOutputStream(f)) {
                FlexiBee2XML.writeCSV(content, delimeter, encoding, out);
            } catch (IOException e) {
                LOG.error(e.getMessage(), e);
                System.err.println("Can't write file " + configFile);
                e.printStackTrace(System.err);
                exit(14);
            }
        }
    }

    /**
     * Converts the XML content to a DBF file using the instance encoding. Exit code 15 means the
     * file is not writable and 16 means an I/O error; null content returns before the file is
     * opened.
     */
    private void writeContentToDbf(InputStream content, CommandLine cl) throws XMLStreamException,
            WSXMLUncorrectException {
        String configFile = cl.getOptionValue(OPT_TO_DBF);
        File f = new File(configFile);
        if (f.exists() && !f.canWrite()) {
            System.err.println("Can't write file " + configFile);
            exit(15);
        } else {
            if (content == null) {
                return;
            }
            try (FileOutputStream out = new FileOutputStream(f)) {
                FlexiBee2XML.writeDBF(content, encoding, out);
            } catch (IOException e) {
                LOG.error(e.getMessage(), e);
                System.err.println("Can't write file " + configFile);
                e.printStackTrace(System.err);
                exit(16);
            }
        }
    }

    /**
     * Decodes content as UTF-8 and writes it to standard output in the platform's default charset,
     * so the console shows the text in its own encoding. Null content prints nothing. An I/O error
     * becomes a RuntimeException.
     */
    private void writeContentToStdout(InputStream content) {
        if (content == null) {
            return;
        }
        try (InputStreamReader inputStreamReader = new InputStreamReader(content, StandardCharsets.UTF_8)){
        	IOUtils.copy(inputStreamReader, System.out, Charset.defaultCharset().name());
		} catch (IOException e) {
			LOG.error(e.getMessage(), e);
            throw new RuntimeException(e);
		}
    }

    /**
     * Writes the XML content to an XLS or XLSX file, chosen by whether the XLSX option was given,
     * with the header row controlled by the no-header switch. Exit codes 15 and 16 are shared with
     * the DBF writer.
     */
    private void writeOutputToXls(InputStream content, CommandLine cl, boolean useHeader) throws XMLStreamException,
            WSXMLUncorrectException {
        final boolean xlsx = cl.hasOption(OPT_TO_XLSX);
        String configFile = cl.getOptionValue(xlsx ? OPT_TO_XLSX : OPT_TO_XLS);
        File f = new File(configFile);
        if (f.exists() && !f.canWrite()) {
            System.err.println("Can't write file " + configFile);
            exit(15);
        } else {
            if (content == null) {
                return;
            }
            try (FileOutputStream out = new FileOutputStream(f)) {
                FlexiBee2XML.writeXLS(content, out, useHeader, xlsx);
            } catch (IOException e) {
                LOG.error(e.getMessage(), e);
                System.err.println("Can't write file " + configFile);
                e.printStackTrace(System.err);
                exit(16);
            }
        }
    }

    /**
     * Deserializes the config with the prepared XStream and returns it. The config argument is
     * only a holder that the parse result replaces. Any Throwable, including rejection of a class
     * not allowed by allowTypes, ends the process with code 1.
     */
    private LoadConfig parseLoadConfigFromXml(String configFile, XStream xs, FileInputStream in, LoadConfig config) {
        try {
            config = (LoadConfig) xs.fromXML(in);
        } catch (Throwable e) {
            LOG.error(e.getMessage(), e);
            System.err.println("Can't parse  file " + configFile);
            e.printStackTrace(System.err);
            exit(1);
        }
        return config;
    }

    /**
     * HelpFormatter prints a usage line of the form "<appName> [options]" followed by every option
     * registered in OPTIONS, so the Windows-only options appear only on Windows.
     */
    public static void printHelp(String appName) {
        HelpFormatter formatter = new HelpFormatter();
        formatter.printHelp(appName + " [options]", OPTIONS);
    }
    
    public static void printHelp() {
    	printHelp("flexibee2xml");
    }

    /**
     * Runs a full parse. It prints the help text when the parse asked for it, then always ends the
     * process with code 0, unless an earlier exit has already ended it with its own code.
     */
    public static void createParser(String[] args) {
        CommandLineParser clp = new CommandLineParser();
        clp.parseCommandLine(args);
        if (clp.isNeedsHelp()) {
            printHelp();
        }
        exit(0);
    }

}
