/*
 * Drives a cash register through an ECRTool object by actions. Each exchange selects an action,
 * fills the column header and comma-joined data rows, opens the device, sends or receives, and
 * closes again. Received data comes back as maps from column name to value, in column order. The
 * EcrElcom methods build rows for sales, refunds, units and daily closes through the private write
 * and read helpers. The static tools do the same from CSV streams. The instance keeps the tool,
 * the register type, the testing flag, an optional logger and a cached unit table.
 */
package cz.talretro.elcom;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pokladna ELCOM ovládaná přes knihovnu ECR ({@link ECRTool}). Data se předávají po akcích:
 * nejdřív se nastaví akce, pak hlavička (názvy sloupců) a řádky dat oddělené čárkou, které se
 * odešlou do pokladny, nebo se z pokladny přijmou.
 */
public class ECR implements EcrElcom {

	/**
	 * Used only for warnings about tax rates that do not parse.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(ECR.class);

	/** akce knihovny ECR */
	public static final String ACTION_TAX = "TAX";
	/**
	 * Each action name is passed as it is to tool.action, together with a CLOSE_TYPE.
	 */
	public static final String ACTION_DPT = "DPT";
	public static final String ACTION_PLU = "PLU";
	public static final String ACTION_UNIT = "UNIT";
	public static final String ACTION_SALE = "SALE";
	public static final String ACTION_REFUND = "REFUND";
	public static final String ACTION_CLOSE = "CLOSE";
	public static final String ACTION_JOURNAL = "JOURNAL";
	public static final String ACTION_INFO = "INFO";
	public static final String ACTION_CONFIG = "CONFIG";
	public static final String ACTION_FISCAL = "FISCAL";

	/**
	 * Serves both for joining and for splitting rows. No quoting is supported, so a value holding
	 * a comma would shift all later columns.
	 */
	private static final String SEPARATOR = ",";

	/** typ uzávěrky */
	public enum CLOSE_TYPE {
		/**
		 * Every call in this class passes NONE, except makeDailyClose, which passes its argument;
		 * closeDailySummary uses Z.
		 */
		NONE(0), X(1), Z(2);

		private final int code;

		CLOSE_TYPE(int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}
	}

	/** typ daně pokladny */
	public enum TAX_TYPE {
		VAT, TAXFREE
	}

	/** druh platby */
	public enum PAYMENT_TYPE {
		CASH, CARD
	}

	/** daň nastavená v pokladně */
	public static class Tax {
		/**
		 * Only the code is sent in sale rows. The rate is informational, and it is null when the
		 * register gave none or gave one that does not parse.
		 */
		private final String code;
		private final Double taxValue;
		private final TAX_TYPE type;

		public Tax(String code, Double taxValue, TAX_TYPE type) {
			this.code = code;
			this.taxValue = taxValue;
			this.type = type;
		}

		public String getCode() {
			return code;
		}

		public Double getTaxValue() {
			return taxValue;
		}

		public TAX_TYPE getType() {
			return type;
		}

		@Override
		public String toString() {
			return "Tax[" + code + ", " + taxValue + ", " + type + "]";
		}
	}

	/** měrná jednotka pokladny */
	public static class UNIT {
		private final String name;
		/**
		 * In item rows the index is preferred, and the name is used only when the index is null or
		 * empty.
		 */
		private final String index;

		public UNIT(String name, String index) {
			this.name = name;
			this.index = index;
		}

		public String getName() {
			return name;
		}

		public String getIndex() {
			return index;
		}

		@Override
		public String toString() {
			return "UNIT[" + index + ", " + name + "]";
		}
	}

	/** platba dokladu */
	public static class Payment {
		private final BigDecimal amount;
		/**
		 * Sent in the CARD column of a payment row, or empty when null. toString leaves it out.
		 */
		private final String cardNumber;
		private final PAYMENT_TYPE type;

		public Payment(BigDecimal amount, String cardNumber, PAYMENT_TYPE type) {
			this.amount = amount;
			this.cardNumber = cardNumber;
			this.type = type;
		}

		public BigDecimal getAmount() {
			return amount;
		}

		public String getCardNumber() {
			return cardNumber;
		}

		public PAYMENT_TYPE getType() {
			return type;
		}

		@Override
		public String toString() {
			return "Payment[" + type + ", " + amount + "]";
		}
	}

	/** prodávaná položka */
	public static class SaleItem {
		/**
		 * Commas in the description are replaced by spaces before sending, so the row keeps its
		 * eight columns.
		 */
		private String description;
		private BigDecimal unitPrice;
		private BigDecimal quantity;
		private BigDecimal discount;
		private Tax tax;
		private UNIT unit;

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public BigDecimal getUnitPrice() {
			return unitPrice;
		}

		public void setUnitPrice(BigDecimal unitPrice) {
			this.unitPrice = unitPrice;
		}

		public BigDecimal getQuantity() {
			return quantity;
		}

		public void setQuantity(BigDecimal quantity) {
			this.quantity = quantity;
		}

		public BigDecimal getDiscount() {
			return discount;
		}

		public void setDiscount(BigDecimal discount) {
			this.discount = discount;
		}

		public Tax getTax() {
			return tax;
		}

		public void setTax(Tax tax) {
			this.tax = tax;
		}

		public UNIT getUnit() {
			return unit;
		}

		public void setUnit(UNIT unit) {
			this.unit = unit;
		}

		@Override
		public String toString() {
			return "SaleItem[" + description + ", " + quantity + " x " + unitPrice + ", discount " + discount + ", "
					+ tax + ", " + unit + "]";
		}
	}

	private final ECRTool tool;
	private final String type;
	private final boolean testing;
	/**
	 * Optional. When null, the helpers skip all request, response and error logging.
	 */
	private ECRLogger logger;
	/**
	 * Cache for getUNITS. It is filled on first use or on reload, and replaced by writeUNITs.
	 */
	private Map<String, UNIT> units;

	public ECR(String type, String number, String port, boolean fiscal, String country, boolean testing)
			throws EcrException {
		// The tool is created in the constructor, so a failure there leaves no instance.
		this.tool = new ECRTool(type, number, port, fiscal, country);
		this.type = type;
		this.testing = testing;
	}

	public ECRTool getEcrTool() {
		return tool;
	}

	@Override
	public void setLogger(ECRLogger logger) {
		this.logger = logger;
	}

	// ------------------------------------------------------------------ obecná komunikace

	private static String join(List<String> values) {
		return String.join(SEPARATOR, values);
	}

	private static List<String> split(String row) {
		// The limit -1 keeps trailing empty values. For example, "A,B," splits into three values,
		// so empty last columns still line up with the header.
		return new ArrayList<String>(Arrays.asList(row.split(SEPARATOR, -1)));
	}

	/**
	 * Odešle do pokladny data akce.
	 */
	private static void write(ECRTool tool, String action, CLOSE_TYPE closeType, List<String> head,
			List<List<String>> rows, ECRLogger logger) throws ECRException {
		// Head and data are cleared before refilling, because the tool keeps them from the
		// previous action.
		tool.action(action, closeType);
		tool.headRemoveAll();
		for (String h : head) {
			tool.headAdd(h);
		}
		tool.dataRemoveAll();
		for (List<String> row : rows) {
			tool.dataAdd(join(row));
		}
		// The request is logged before the device is opened, so a failed open still leaves a
		// request entry.
		if (logger != null) {
			logger.logRequest(action + ": " + join(head) + " " + rows);
		}
		tool.open();
		try {
			tool.send();
		} catch (ECRException e) {
			if (logger != null) {
				logger.logError(e.getMessage());
			}
			throw e;
		} finally {
			// The close in finally runs on success and on failure, so a failed send does not leave
			// the device open.
			tool.close();
		}
		// The response is logged only after a send that did not throw.
		if (logger != null) {
			logger.logResponse(action + ": OK");
		}
	}

	/**
	 * Přijme z pokladny data akce; řádky jako mapy sloupec -> hodnota.
	 */
	private static List<Map<String, String>> read(ECRTool tool, String action, ECRLogger logger) throws ECRException {
		tool.action(action, CLOSE_TYPE.NONE);
		tool.headRemoveAll();
		// Both lists are emptied so that the receive does not start with data left from an earlier
		// send.
		tool.dataRemoveAll();
		if (logger != null) {
			logger.logRequest(action);
		}
		List<Map<String, String>> result = new ArrayList<Map<String, String>>();
		tool.open();
		try {
			// When receive answers false, the result stays empty and no rows are built.
			if (tool.receive()) {
				List<String> head = new ArrayList<String>();
				for (int i = 0; i < tool.headCount(); i++) {
					head.add(tool.headGet(i));
				}
				// Each data row is split and paired with the header by position.
				for (int i = 0; i < tool.dataCount(); i++) {
					List<String> values = split(tool.dataGet(i));
					Map<String, String> row = new LinkedHashMap<String, String>();
					for (int c = 0; c < head.size(); c++) {
						// Missing trailing values become null, and extra values beyond the header
						// are dropped. With head CODE,VALUE and data "A", the row is {CODE=A,
						// VALUE=null}.
						row.put(head.get(c), c < values.size() ? values.get(c) : null);
					}
					result.add(row);
				}
			}
		} catch (ECRException e) {
			if (logger != null) {
				logger.logError(e.getMessage());
			}
			throw e;
		} finally {
			tool.close();
		}
		if (logger != null) {
			logger.logResponse(action + ": " + result);
		}
		return result;
	}

	/**
	 * Odešle do pokladny data akce ze souboru CSV (první řádek je hlavička).
	 */
	private static void writeCsv(ECRTool tool, String action, InputStream in) throws ECRException, IOException {
		List<String> head = null;
		List<List<String>> rows = new ArrayList<List<String>>();
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(in, Charset.forName(ECRTool.ENCODING)))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// Blank lines are skipped everywhere, so the first non-blank line is taken as the
				// header.
				if (line.trim().isEmpty()) {
					continue;
				}
				if (head == null) {
					head = split(line);
				} else {
					rows.add(split(line));
				}
			}
		}
		// An input with no non-blank line sends nothing at all, not even the action.
		if (head == null) {
			return;
		}
		// CSV writes pass a null logger, so they are never logged, even when a logger is set.
		write(tool, action, CLOSE_TYPE.NONE, head, rows, null);
	}

	/**
	 * Returns the first of the keys whose value is non-blank, trimmed. This lets one reader accept
	 * alternative column names, such as CODE or ID.
	 */
	private static String value(Map<String, String> row, String... keys) {
		for (String key : keys) {
			String v = row.get(key);
			if (v != null && !v.trim().isEmpty()) {
				return v.trim();
			}
		}
		return null;
	}

	private static String num(BigDecimal value) {
		// Gives a plain decimal without trailing zeros: 12.500 becomes "12.5" and 100 stays "100",
		// not "1E+2". A null becomes "0".
		return value == null ? "0" : value.stripTrailingZeros().toPlainString();
	}

	// ------------------------------------------------------------------ statické operace (nástroje)

	/** zapíše sazby DPH ze souboru CSV */
	public static void writeTAX(ECRTool tool, InputStream in) throws ECRException, IOException {
		writeCsv(tool, ACTION_TAX, in);
	}

	/** zapíše skupiny zboží ze souboru CSV */
	public static void writeDPT(ECRTool tool, InputStream in) throws ECRException, IOException {
		writeCsv(tool, ACTION_DPT, in);
	}

	/** stáhne textový žurnál do souboru */
	public static void downloadTextJournal(ECRTool tool, File file) throws ECRException, IOException {
		List<Map<String, String>> rows = read(tool, ACTION_JOURNAL, null);
		try (PrintWriter out = new PrintWriter(Files.newBufferedWriter(file.toPath(), Charset.forName(ECRTool.ENCODING)))) {
			for (Map<String, String> row : rows) {
				// Values are joined by spaces in header order, and a null value prints as "null".
				out.println(String.join(" ", row.values()));
			}
		}
	}

	/** vypíše hlavičku (názvy sloupců) akce */
	public static void readHeaderForAction(ECRTool tool, String action, PrintStream out) throws ECRException {
		// Only the head is cleared here, and the result of receive is ignored. The header is
		// printed whatever receive returned.
		tool.action(action, CLOSE_TYPE.NONE);
		tool.headRemoveAll();
		tool.open();
		try {
			tool.receive();
			for (int i = 0; i < tool.headCount(); i++) {
				out.println(tool.headGet(i));
			}
		} finally {
			tool.close();
		}
	}

	/**
	 * Provede příkazy ze souboru CSV: každý řádek je akce následovaná hodnotami; výsledek akce se
	 * vypíše.
	 */
	public static void processCommandsFromCsv(ECRTool tool, InputStream in, PrintStream out)
			throws ECRException, IOException {
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(in, Charset.forName(ECRTool.ENCODING)))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().isEmpty()) {
					continue;
				}
				List<String> values = split(line);
				// The first value names the action. For example, "INFO" reads and prints rows,
				// while "CONFIG,VAT,0" sends the single data row "VAT,0".
				String action = values.remove(0).trim();
				out.println("> " + line);
				if (values.isEmpty()) {
					for (Map<String, String> row : read(tool, action, null)) {
						out.println(row);
					}
				} else {
					// A send here uses no header and no logger, and its errors propagate without
					// logging.
					tool.action(action, CLOSE_TYPE.NONE);
					tool.headRemoveAll();
					tool.dataRemoveAll();
					tool.dataAdd(join(values));
					tool.open();
					try {
						tool.send();
					} finally {
						tool.close();
					}
					out.println("OK");
				}
			}
		}
	}

	// ------------------------------------------------------------------ operace instance (nástroje)

	/**
	 * Zapíše zboží (PLU) ze souboru CSV. První proud slouží ke kontrole počtu položek, druhý k
	 * zápisu.
	 *
	 * @param vat zboží se zapisuje s DPH; jinak se sazby vynulují
	 */
	public void writePLUs(InputStream countIn, InputStream dataIn, boolean vat) throws ECRException, IOException {
		// Every non-blank line is counted, the header included, so count - 1 is the number of
		// items. The first stream is read only for this count.
		int count = 0;
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(countIn, Charset.forName(ECRTool.ENCODING)))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (!line.trim().isEmpty()) {
					count++;
				}
			}
		}
		int max = tool.ECR_GetPluMaxCount(type);
		// A negative maximum is taken as "no limit". With 101 lines and a maximum of 99, the 100
		// items are rejected before anything is written.
		if (max >= 0 && count - 1 > max) {
			throw new ECRException("Too many PLU items: " + (count - 1) + " > " + max);
		}
		if (!vat) {
			// The configuration is set before the PLU rows are written, so the rows are sent with
			// VAT already at zero.
			tool.configSet("VAT", "0");
		}
		writeCsv(tool, ACTION_PLU, dataIn);
	}

	/**
	 * Načte zboží a prodeje z pokladny do souboru CSV.
	 */
	public void receivePLUs(File out) throws ECRException, IOException {
		List<Map<String, String>> rows = read(tool, ACTION_PLU, logger);
		try (PrintWriter w = new PrintWriter(Files.newBufferedWriter(out.toPath(), Charset.forName(ECRTool.ENCODING)))) {
			if (!rows.isEmpty()) {
				// The header is taken from the key order of the first row. All rows share the head
				// of one receive, so every row has the same keys.
				w.println(String.join(SEPARATOR, rows.get(0).keySet()));
			}
			for (Map<String, String> row : rows) {
				w.println(String.join(SEPARATOR, row.values()));
			}
		}
	}

	/** vypíše hodnoty akce */
	public void readValuesForAction(String action, PrintStream out) throws ECRException {
		for (Map<String, String> row : read(tool, action, logger)) {
			out.println(row);
		}
	}

	/** denní uzávěrka zadaného typu */
	public void makeDailyClose(CLOSE_TYPE closeType) throws ECRException {
		// The close is sent with an empty header and no rows. The close type alone selects the
		// kind of close.
		write(tool, ACTION_CLOSE, closeType, new ArrayList<String>(), new ArrayList<List<String>>(), logger);
	}

	// ------------------------------------------------------------------ EcrElcom

	@Override
	public void saleItemOnline(List<SaleItem> items, List<Payment> payments) throws EcrException {
		List<String> head = Arrays.asList("TYPE", "DESCRIPTION", "PRICE", "QUANTITY", "DISCOUNT", "TAX", "UNIT",
				"CARD");
		List<List<String>> rows = new ArrayList<List<String>>();
		for (SaleItem item : items) {
			rows.add(itemRow("ITEM", item));
		}
		for (Payment p : payments) {
			// A payment row reuses the item columns. It carries the payment type in DESCRIPTION,
			// the amount in PRICE, a quantity of 1, a discount of 0 and the card number in the
			// last column.
			rows.add(Arrays.asList("PAYMENT", p.getType().name(), num(p.getAmount()), "1", "0", "", "",
					p.getCardNumber() != null ? p.getCardNumber() : ""));
		}
		write(tool, ACTION_SALE, CLOSE_TYPE.NONE, head, rows, logger);
	}

	@Override
	public void refundItemOnline(List<SaleItem> items, String refId) throws EcrException {
		List<String> head = Arrays.asList("TYPE", "DESCRIPTION", "PRICE", "QUANTITY", "DISCOUNT", "TAX", "UNIT",
				"REFERENCE");
		List<List<String>> rows = new ArrayList<List<String>>();
		for (SaleItem item : items) {
			List<String> row = itemRow("ITEM", item);
			// Column 7 is the last one, and it is empty from itemRow. For refunds it holds the
			// reference under the REFERENCE header, and a null reference is sent as empty.
			row.set(7, refId != null ? refId : "");
			rows.add(row);
		}
		write(tool, ACTION_REFUND, CLOSE_TYPE.NONE, head, rows, logger);
	}

	private List<String> itemRow(String rowType, SaleItem item) {
		// Builds eight values that match the header order in saleItemOnline and refundItemOnline.
		// A null tax or unit leaves its column empty.
		return new ArrayList<String>(Arrays.asList(rowType,
				item.getDescription() != null ? item.getDescription().replace(SEPARATOR, " ") : "",
				num(item.getUnitPrice()), num(item.getQuantity()), num(item.getDiscount()),
				item.getTax() != null ? item.getTax().getCode() : "",
				item.getUnit() != null ? (item.getUnit().getIndex() != null && !item.getUnit().getIndex().isEmpty()
						? item.getUnit().getIndex() : item.getUnit().getName()) : "",
				""));
	}

	@Override
	public void closeSale() throws EcrException {
		// Closing the receipt is a single SALE row of type CLOSE under a one-column header.
		write(tool, ACTION_SALE, CLOSE_TYPE.NONE, Arrays.asList("TYPE"),
				java.util.Collections.singletonList(Arrays.asList("CLOSE")), logger);
	}

	@Override
	public FiscalInfo readFiscalInfo() throws EcrException {
		List<Map<String, String>> rows = read(tool, ACTION_FISCAL, logger);
		if (rows.isEmpty()) {
			return null;
		}
		// The last received row is used when the register sends several. OPENED counts as true
		// only for the exact value "1".
		Map<String, String> row = rows.get(rows.size() - 1);
		return new FiscalInfo(value(row, "UID"), value(row, "OKP"), "1".equals(value(row, "OPENED")));
	}

	@Override
	public Map<String, Tax> getDPH() throws EcrException {
		Map<String, Tax> result = new LinkedHashMap<String, Tax>();
		for (Map<String, String> row : read(tool, ACTION_TAX, logger)) {
			// A missing code gives a null key, and a repeated code replaces the earlier entry
			// while keeping its first position.
			String code = value(row, "CODE", "ID");
			String rate = value(row, "VALUE", "RATE");
			String taxType = value(row, "TYPE");
			Double taxValue = null;
			try {
				taxValue = rate != null ? Double.valueOf(rate) : null;
			} catch (NumberFormatException e) {
				LOG.warn("Invalid tax value {} for {}", rate, code);
			}
			// The TYPE column decides the type. "0" or "TAXFREE" in any case mean TAXFREE, and
			// anything else, including a missing type, means VAT.
			TAX_TYPE t = "0".equals(taxType) || "TAXFREE".equalsIgnoreCase(taxType) ? TAX_TYPE.TAXFREE : TAX_TYPE.VAT;
			result.put(code, new Tax(code, taxValue, t));
		}
		return result;
	}

	@Override
	public Map<String, UNIT> getUNITS(boolean reload) throws EcrException {
		// Units are read from the register only once unless reload is set. Later calls return the
		// same cached map.
		if (units == null || reload) {
			Map<String, UNIT> result = new LinkedHashMap<String, UNIT>();
			for (Map<String, String> row : read(tool, ACTION_UNIT, logger)) {
				String index = value(row, "INDEX", "ID");
				String name = row.get("NAME");
				// The index is trimmed and taken from INDEX or ID; a null name becomes "". A
				// missing index gives a null key.
				result.put(index, new UNIT(name != null ? name.trim() : "", index));
			}
			units = result;
		}
		return units;
	}

	@Override
	public void writeUNITs(Map<String, UNIT> newUnits) throws EcrException {
		List<List<String>> rows = new ArrayList<List<String>>();
		for (Map.Entry<String, UNIT> e : newUnits.entrySet()) {
			// Entries with a null key are not sent, yet they stay in the map that becomes the
			// cache.
			if (e.getKey() != null) {
				rows.add(Arrays.asList(e.getKey(), e.getValue().getName() != null ? e.getValue().getName() : ""));
			}
		}
		write(tool, ACTION_UNIT, CLOSE_TYPE.NONE, Arrays.asList("INDEX", "NAME"), rows, logger);
		// The given map becomes the cache, and it is set only after a write that did not throw.
		units = newUnits;
	}

	@Override
	public boolean isNeedPersistUnits() {
		return true;
	}

	@Override
	public boolean isIndexedByZero() {
		return false;
	}

	@Override
	public boolean isDiscountOnItem() {
		return true;
	}

	@Override
	public boolean isZeroItemPossible() {
		return false;
	}

	@Override
	public boolean isCloseDailySummaryEnabled() {
		// In testing mode the daily summary is reported as disabled.
		return !testing;
	}

	@Override
	public void closeDailySummary() throws EcrException {
		makeDailyClose(CLOSE_TYPE.Z);
	}

	@Override
	public Map<String, String> getConfigs() throws EcrException {
		Map<String, String> result = new LinkedHashMap<String, String>();
		for (Map<String, String> row : read(tool, ACTION_CONFIG, logger)) {
			// Rows with no NAME or KEY are skipped, and a value that is missing or blank maps to
			// null.
			String key = value(row, "NAME", "KEY");
			if (key != null) {
				result.put(key, value(row, "VALUE"));
			}
		}
		return result;
	}

	@Override
	public String getDeviceInfo() throws EcrException {
		StringBuilder sb = new StringBuilder();
		for (Map<String, String> row : read(tool, ACTION_INFO, logger)) {
			for (Map.Entry<String, String> e : row.entrySet()) {
				// The output puts all rows on one line, as "KEY: value" pairs separated by commas,
				// with no boundary between rows.
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(e.getKey()).append(": ").append(e.getValue());
			}
		}
		return sb.toString();
	}

	@Override
	public void close() throws EcrException {
		// Closing the instance calls abort on the tool rather than its close method.
		tool.abort();
	}
}
